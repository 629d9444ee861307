import java.util.Vector;

/**
 Gathers counters that depend on one another, sorts them
 by their dependencies and evaluates them into tallies.
 */
public class CounterDependencies
    implements BridgeConstants2, BridgeTerms, BridgeBidConstants,
    LayoutConstants, DisplayListener, DebugMenuConstants {

    //-------- Update portions of list when something changes ------

    /**
     The counter has had something done with it,
     need to update anything that could possibly depend on it.
     */
    public static void updateDependents(
        BridgePlayer player,
        MacroCounter updated,
        Vector<MacroCounter> allCounters,
        Vector<Tally> tallies) {


        // The result is already sorted by dependency, so each counter is evaluated after those it
        // relies on.
        Vector touched = collectConnected(updated, allCounters, true);
        for (int j = 0; j < touched.size(); j++) {
            MacroCounter mc = (MacroCounter) touched.elementAt(j);
            Tally tally = null;
            // Tallies are found by identity of their scorer; a counter without one gets a new
            // tally added to the shared list.
            for (int i = 0; i < tallies.size(); i++) {
                if (mc == tallies.elementAt(i).scorer) {
                    tally = tallies.elementAt(i);
                    break;
                }
            }
            if (tally == null) {
                tally = new Tally(mc);
                tallies.addElement(tally);
            }
            evaluateCounter(player, tally, mc, tallies);
        }
    }


    //------------- Rebuild list in response to change in variable assignments ----------

    /**
     Evaluate just the counters that are not valid, in
     the order given by their dependencies.
     */
    public static void updateUnlocked(
        BridgePlayer player,
        Vector<MacroCounter> allCounters,
        Vector<Tally> tallies) {
        Vector sorted = CounterDependencies.topologicalSort(allCounters);
        MacroCounter mc;
        for (int j = 0; j < sorted.size(); j++) {
            mc = (MacroCounter) sorted.elementAt(j);
            // Counters with isValid2 true are skipped, so only the others are recomputed.
            if (!mc.isValid2()) {
                Tally tally = null;
                for (int i = 0; i < tallies.size(); i++) {
                    if (mc == tallies.elementAt(i).scorer) {
                        tally = tallies.elementAt(i);
                        break;
                    }
                }
                if (tally == null) {
                    tally = new Tally(mc);
                    tallies.addElement(tally);
                }
                evaluateCounter(player, tally, mc, tallies);
            }
        }
    }

    /**
     Rebuild the tally list to match the set of counters,
     evaluating any valid==false counters that are missing.

     @param player the player to evaluate the counters for
     @param counters source set of counters
     @param tallies state vector of tallies, valid and unvalid ones both
     @param masterList result vector of tallies, in the proper order
     */
    public static void rebuildOrder(
        BridgePlayer player,
        Vector<MacroCounter> counters,
        Vector<Tally> tallies,
        Vector<Tally> masterList) {

        Vector sorted = topologicalSort(counters);
        Vector copy;

        boolean found = false;
        Tally tally;
        MacroCounter mc;

        for (int j = 0; j < sorted.size(); j++) {
            mc = (MacroCounter) sorted.elementAt(j);
            found = false;
            for (int i = 0; i < tallies.size(); i++) {
                if (tallies.elementAt(i).scorer == mc) {
                    // Existing tallies are copied, so masterList entries do not share state with
                    // the tallies vector.
                    tally = (Tally) tallies.elementAt(i).copyTally();
                    masterList.addElement(tally);
                    found = true;
                    break;
                }
            }
            if (!found) {
                tally = new Tally(mc);
                masterList.addElement(tally);
                // New tallies are evaluated only for counters with isValid2 false; others are left
                // as freshly made.
                if (!mc.isValid2()) {
                    evaluateCounter(player, tally, mc, masterList);
                }
            }
        }

        // -------- Now reorder to match the order of the counters ----------

        copy = new Vector(masterList);
        masterList.clear();
        for (int j = 0; j < counters.size(); j++) {
            mc = counters.elementAt(j);
            for (int i = 0; i < copy.size(); i++) {
                if ( ( (Tally) copy.elementAt(i)).scorer == mc) {
                    masterList.addElement( (Tally) copy.elementAt(i));
                    break;
                }
            }
        }
    }

    //-------- Update in response to change in set of counters ------

    /**
     The set of counters has been updated.  We can evaluate just the
     counters with the given name.
     If the name maps to more than one, we just evaluate them all.

     @param updatedName the name of the counters to be evaluated,
     along with any related ones
     @param tallies state vector of tallies, valid and unvalid ones both.
     */
    public static void updateByName(
        BridgePlayer player,
        String updatedName, Vector<Tally> tallies,
        Vector<MacroCounter> allCounters) {

        Vector touched = findByName(updatedName, allCounters);
        if (touched.size() > 0) {

            // ---------- Get tallies to be affected -----------------

            Vector updateTallies = new Vector();
            Tally tally;
            MacroCounter mc;
            for (int i = 0; i < touched.size(); i++) {
                mc = (MacroCounter) touched.elementAt(i);
                tally = null;
                for (int j = 0; j < tallies.size(); j++) {
                    if (mc == tallies.elementAt(j).scorer) {
                        tally = tallies.elementAt(j);
                        break;
                    }
                }
                if (tally == null) {
                    tally = new Tally(mc);
                    tallies.addElement(tally);
                }
                updateTallies.addElement(tally);
            }

            // ---------- Now do the evaluations -----------------

            for (int i = 0; i < updateTallies.size(); i++) {
                evaluateCounter(player,
                                (Tally) updateTallies.elementAt(i),
                                ( (Tally) updateTallies.elementAt(i)).scorer,
                                tallies);
            }

        }
    }


    /**
     Find any and all counters which reference the given counter,
     including any indirectly connected to them, and evaluate them.
     */
    public static void updateByReference(
        BridgePlayer player,
        MacroCounter changed, Vector<Tally> tallies,
        Vector<MacroCounter> allCounters) {

        Vector touched = findReferencing(changed, allCounters);
        if (touched.size() > 0) {

            // ---------- Get tallies to be affected -----------------

            Vector updateTallies = new Vector();
            Tally tally;
            MacroCounter mc;
            for (int i = 0; i < touched.size(); i++) {
                mc = (MacroCounter) touched.elementAt(i);
                tally = null;
                for (int j = 0; j < tallies.size(); j++) {
                    if (mc == tallies.elementAt(j).scorer) {
                        tally = tallies.elementAt(j);
                        break;
                    }
                }
                if (tally == null) {
                    tally = new Tally(mc);
                    tallies.addElement(tally);
                }
                updateTallies.addElement(tally);
            }

            // ---------- Now do the evaluations -----------------

            for (int i = 0; i < updateTallies.size(); i++) {
                evaluateCounter(player,
                                (Tally) updateTallies.elementAt(i),
                                ( (Tally) updateTallies.elementAt(i)).scorer,
                                tallies);
            }

        }
    }

    //------------ Atomic operation: evaluate one counter -------------

    /**
     Evaluate a single tally the way we usually do.

     @param player the player to evaluate tallies for
     @param tally the tally to be evaluated, and updated with its score info
     @param mc the counter to be used for the evaluation
     @param masterList list of other tallies for this
     counting operation, may have already been filled
     */
    public static void evaluateCounter(
        BridgePlayer player,
        Tally tally, MacroCounter mc, Vector<Tally> masterList) {

        // The tally is cleared first so totals from an earlier run do not add into this one.
        tally.clear();

        RuleExecutionState state = new RuleExecutionState(player);
        mc.applyTo(state);
        state.bidRules = new BidRecord(player, tally,
                                       player.getCurrentSystem(), mc.getName(),
                                       masterList);
        // Steps until a command sets done; a counter that never does so keeps this loop running.
        do {
            mc.stepEvaluation(player, state);
        }
        while (!state.done);

        // For example a total of 3.5 becomes count 3.5 and is formatted by Counters.formatDouble
        // into the label.
        tally.count = tally.total;
        tally.label = Counters.formatDouble(tally.count);
    }



    // ------------------ Fundamental operations -----------------

    /**
     Sort an entire counter set.
     */
    public static Vector<MacroCounter> topologicalSort(
        Vector<MacroCounter> allCounters) {

        // Sorting empties its unsorted argument, so it works on a copy to leave allCounters
        // untouched.
        Vector<MacroCounter> toBeSorted = new Vector(allCounters);
        Vector<MacroCounter> fullyEvaluated = new Vector();
        Vector<MacroCounter> topSorted = new Vector();
        sortByDependency(toBeSorted, fullyEvaluated, topSorted);
        return topSorted;
    }

    /**
     Collect all counters that reference or are referenced by
     the given counter, directly or indirectly.
     The result set contains a list of all levels of dependencies
     that have been found.
     */
    public static Vector<MacroCounter> collectConnected(
        MacroCounter updated,
        Vector<MacroCounter> allCounters,
        boolean isSort) {

        Vector dependents = new Vector();
        Vector sourceCounters = new Vector();
        Vector dependentsFound = new Vector();
        Vector updatedLevel = new Vector();

        // -----------------------------

        dependents.addElement(updated);
        int startIndex = 0;
        int endIndex;
        int nNew = 0;
        MacroCounter mc, rebuilt;
        // Breadth-first search: each pass scans only the counters added in the previous pass,
        // between startIndex and endIndex.
        do {
            endIndex = dependents.size();
            nNew = 0;
            for (int j = startIndex; j < endIndex; j++) {
                mc = (MacroCounter) dependents.elementAt(j);
                for (int i = 0; i < allCounters.size(); i++) {
                    rebuilt = allCounters.elementAt(i);
                    if (rebuilt == mc) {
                        continue;
                    }
                    if (dependents.contains(rebuilt)) {
                        continue;
                    }
                    // A link either way counts, so both referencing and referenced counters are
                    // gathered.
                    if ( (rebuilt.contains(mc) || mc.contains(rebuilt))) {
                        nNew++;
                        // Counters with isValid2 true become fixed sources for sorting and are not
                        // searched further; only the others join the next level.
                        if (rebuilt.isValid2()) {
                            sourceCounters.addElement(rebuilt);
                        }
                        else {
                            updatedLevel.addElement(rebuilt);
                        }
                    }
                }
            }

            startIndex = endIndex;
            if (nNew != 0) {
                // A counter reached from two members of one level may be added twice, because the
                // check only looks at dependents.
                dependents.addAll(updatedLevel);
                updatedLevel.clear();
            }
        }
        while (nNew != 0);

        if (isSort) {
            sortByDependency(dependents, sourceCounters, dependentsFound);
            return dependentsFound;
        }

        return dependents;
    }

    /**
     Get all counters that match the given name.
     The result will contain a list of all counters that match
     the name plus everything directly or indirectly connected to
     those counters.
     */
    public static Vector<MacroCounter> findByName(String name,
        Vector<MacroCounter> allCounters) {

        Vector returns = new Vector();
        Vector previous = new Vector();
        Vector followingCounters;
        MacroCounter mc;
        for (int i = 0; i < allCounters.size(); i++) {
            mc = allCounters.elementAt(i);
            // Counters with isValid2 true act as already resolved names when sorting the found
            // set.
            if (mc.isValid2()) {
                previous.addElement(mc);
            }
            else if (mc.matchesName(name)) {
                followingCounters = collectConnected(mc,
                    allCounters, false);
                for (int j = 0; j < followingCounters.size(); j++) {
                    if (!returns.contains(followingCounters.elementAt(j))) {
                        returns.addElement( (MacroCounter) followingCounters.elementAt(j));
                    }
                }
            }
        }
        Vector sorted = new Vector();
        sortByDependency(returns, previous, sorted);
        return sorted;
    }

    /**
     Get all counters that reference the given counter,
     plus everything that's connected to them indirectly.
     */
    public static Vector<MacroCounter> findReferencing(MacroCounter changed,
        Vector<MacroCounter> allCounters) {

        Vector returns = new Vector();
        Vector previous = new Vector();
        Vector followingCounters;
        MacroCounter mc;
        for (int i = 0; i < allCounters.size(); i++) {
            mc = allCounters.elementAt(i);
            if (mc.isValid2()) {
                previous.addElement(mc);
            }
            else if (mc == changed
                     || returns.contains(mc)) {
                continue;
            }
            else if (mc.contains(changed)) {
                followingCounters = collectConnected(mc,
                    allCounters, false);
                for (int j = 0; j < followingCounters.size(); j++) {
                    if (!returns.contains(followingCounters.elementAt(j))) {
                        returns.addElement( (MacroCounter) followingCounters.elementAt(j));
                    }
                }
            }
        }
        Vector sorted = new Vector();
        sortByDependency(returns, previous, sorted);
        return sorted;
    }



    // ------------------ Sorting --------------------------

    /**
     Sort a set of counters based on dependencies, putting independent
     cases at first and then adding on ones that have had their parents
     resolved.  Counters whose dependencies cannot be resolved are
     reported in an error dialog.

     @param unsorted vector of counters needing sorting
     @param oldSort set of counters at a known lower level, that don't
     need re-sorting
     @param topSorted result vector: for an original counter in the list,
     all its parents (if any) will be earlier in the list, and all of its
     children will be later
     */
    public static void sortByDependency(
        Vector<MacroCounter> unsorted, Vector<MacroCounter> oldSort,
        Vector<MacroCounter> topSorted) {

        // Counters with no applicable names go first; roots temporarily holds the rest for each
        // pass.
        Vector roots = new Vector();
        MacroCounter mc;
        for (int i = 0; i < unsorted.size(); i++) {
            mc = unsorted.elementAt(i);
            if (mc.countApplicable() == 0) {
                topSorted.addElement(mc);
            }
            else {
                roots.addElement(mc);
            }
        }
        unsorted.clear();
        unsorted.addAll(roots);
        roots.clear();

        Vector childNames;
        String childName;
        // The pass limit is the number of dependent counters plus one, enough for a chain of that
        // length; a cycle is left unsorted after that.
        int maxPasses = unsorted.size();
        boolean foundName;
        do {
            maxPasses--;
            for (int j = 0; j < unsorted.size(); j++) {
                mc = unsorted.elementAt(j);
                childNames = mc.getApplicableNames();
                // A counter with no names to resolve stays true and is placed at once.
                foundName = true;
                for (int i = 0; i < childNames.size(); i++) {
                    childName = (String) childNames.elementAt(i);
                    foundName = false;

                    // ---------- found as an updated counter?----------

                    for (int k = 0; k < topSorted.size(); k++) {
                        // Names match counter descriptions ignoring case, either among those
                        // placed so far or among the already resolved ones.
                        if (childName.equalsIgnoreCase(
                            ( (topSorted.elementAt(k))).getDescription())) {
                            foundName = true;
                            break;
                        }
                    }

                    // ---------- found as an old resolved counter?----------

                    if (!foundName) {
                        for (int k = 0; k < oldSort.size(); k++) {
                            if (childName.equalsIgnoreCase(
                                ( (oldSort.elementAt(k))).getDescription())) {
                                foundName = true;
                                break;
                            }
                        }
                    }
                    if (!foundName) {
                        break;
                    }
                }

                // A counter is placed only when every name it uses is resolved, so its parents
                // precede it.
                if (foundName) {
                    topSorted.addElement(mc);
                }
                else {
                    roots.addElement(mc);
                }
            }
            unsorted.clear();
            unsorted.addAll(roots);
            roots.clear();
        }
        while (unsorted.size() != 0
               && maxPasses >= 0);

        // Counters still left after the passes are never put in topSorted and are reported in a
        // modal error dialog.
        if (unsorted.size() > 0) {
            String reason;


            if (unsorted.size() == 1) {
                reason = "This counter, " + unsorted.elementAt(0)
                    + " has a problem with dependencies";
            }
            else {
                reason = "These counters (";
                for (int i = 0; i < unsorted.size(); i++) {
                    reason += ( unsorted.elementAt(i)).getName();
                    if (i < unsorted.size() - 1) {
                        reason += ", ";
                    }
                }
                reason += ") have a problem with dependencies.";
                reason += " They could reference each other "
                    + "in a circular fashion.";
            }
            DialogLauncher2.show(BridgeGameMain.mainFrame, "Error",
                                      reason, true);
        }
    }
}
