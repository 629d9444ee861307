import java.util.Vector;

//
// Static methods for building a summary of the possible
// bids that can be made at a given point.
//
public class BidSummaryBuilder implements BridgeBidConstants, LayoutConstants {
    //
    // Process the auction rules associated with a rule group.
    // This adds to the group's bidGroups field and to the knowledge
    // base's strainRestrictions field, then orders the groups.
    //
    public static void applyAuctionRules(BidRuleGroup group, KnowledgeBase kb) {
        //
        // Gather up the bids
        //      
        collectBidEntries(group, kb);
        //
        // Number the groups in order of their appearance
        // in the successful paths.
        //
        assignGroupIndices(group);
    }

    //
    // Collect the individual bid descriptions and add them to the
    // group's bidGroups vector.  Add restriction comments to the
    // knowledge base's strainRestrictions vector.
    //
    public static void collectBidEntries(BidRuleGroup group, KnowledgeBase kb) {
        BidPath path;
        CanMakeBidRule rule;
        CommentRule comm;
        int pathIndex, bidIndex;
        String term;           // the alert term such as "best level"
        String explanation;    // explanation text (usually terse enough for a button caption)
        String groupName;      // for grouping "strain" bids by strain
        boolean doit;
        AbstractBid bidderBid;         // used for applying Possible() rules
        boolean listing = true;
        boolean strainAddedAlready = false;
        for (pathIndex=0; pathIndex<group.elements.size(); pathIndex++) {
            path = group.elements.elementAt(pathIndex);
            // Paths after the first alert path can still add bids, but restriction comments are no
            // longer collected from them.
            if (path.lastIsAlert() && !path.anyPriorNeedsStop()) {
                rule = (CanMakeBidRule)path.lastElement();
                term = rule.bid.getBidName();
                String bidCall = rule.bid.getOptionName();
                groupName = rule.bid.getBid().getFullName();
                explanation = rule.explain(kb.session);
                //
                // Add elements to the bidGroups vector
                // 
                doit = false;
                // strain bid
                if (term.equalsIgnoreCase("best level")) {
                    doit = true;
                }
                // step bid
                else if (bidCall.equalsIgnoreCase("step bid")) {
                    doit = true;
                }
                // non-descriptive bid such as "jump (single raise)"
                else if (TextUtils.isInList(term, levelRelationNames)) {
                    // Competitive level-relation raises are always offered. Others must pass the
                    // isPossible check on the level they name.
                    if (rule.isCompetitive2())
                        doit = true; // include fixed-level competitive raises
                    else {
                        // determine level from something like "jump (single raise)"
                        int open_paren = explanation.indexOf("(");
                        if (open_paren > -1) {
                            String rest = explanation.substring(open_paren+1);
                            int close_paren = rest.indexOf(")");
                            if (close_paren > -1) {
                                String meaning = rest.substring(0, close_paren);
                                String levelName = TextUtils.getWord(meaning, 1);
                                String suitName = TextUtils.getWord(meaning, 2);
                                ContractBid levelBid = new ContractBid(null, levelName, suitName, false, false);
                                // Only a level bid the game view reports as possible is listed.
                                doit = BridgeGameMain.gameView.isPossible(levelBid);
                            }
                        }                               
                    }
                }
                // fixed bid
                else {
                    // construct a bidderBid -- maybe for using in Possible()
                    bidderBid = null;
                    // Each call name matches at most one of these tests. If none matches,
                    // bidderBid stays null and goes to isPossible that way.
                    if (BridgeBidUtil.isLevel(bidCall)) {
                        if (BridgeBidUtil.isSuitName(bidCall))
                            bidderBid = new ContractBid(null, term, bidCall, false, false);
                        if (bidCall.equalsIgnoreCase("Notrump"))
                            bidderBid = new NotrumpBid(null, term, false, false);
                        if (bidCall.equalsIgnoreCase("pass"))
                            bidderBid = new PassOutcome(null, false, false);
                        if (bidCall.equalsIgnoreCase("double"))
                            bidderBid = new DoubleBid(null, false, false);
                        if (bidCall.equalsIgnoreCase("redouble"))
                            bidderBid = new RedoubleBid(null, false, false);
                    }
                    else {
                        // bidCall is Suit
                        bidderBid = new ContractBid(null, term, "Spades", false, false);
                    }
                    // See if bid is Possible()
                    doit = BridgeGameMain.gameView.isPossible(bidderBid);
                }
                if (doit) {
                    // check if GroupName already exists in bidGroups
                    for (bidIndex=0; bidIndex<group.bidGroups.size(); bidIndex++) {
                        // Group names compare without regard to case, so names differing only in
                        // case share one ChoiceGroup and add their paths to it.
                        if (groupName.equalsIgnoreCase(group.bidGroups.elementAt(bidIndex).toString())) {
                            // Add the unique (new) group path for the button
                            group.bidGroups.elementAt(bidIndex).choices.addElement(path);
                            // Clearing doit here keeps the check below from also creating a new
                            // group for a name that already exists.
                            doit = false;
                            break;
                        }
                    }
                    if (doit) {
                        // Add a new unique Group to the group
                        group.bidGroups.addElement(new ChoiceGroup(groupName, explanation, rule.isCompetitive2(), path));
                    }
                }
                // restrictions are only collected before the first alert path
                listing = false; 
            }
            // collect strainRestrictions
            else if (path.lastIsSelection() && listing) {
                // Separators go in only once something is already listed. A follow-up restriction
                // gets a single newline if the previous comment had content, otherwise a blank
                // line.
                if (kb.strainRestrictions.size() > 0)
                    if (strainAddedAlready) {
                        kb.strainRestrictions.addElement(new TextBlock("\n"));
                    }
                    else {
                        kb.strainRestrictions.addElement(new TextBlock("\n\n"));
                    }
                comm = (CommentRule)path.lastElement(); 
                comm.appendContent(kb.strainRestrictions);
                // The next separator depends on whether this comment actually produced content.
                strainAddedAlready = comm.hasContent();
            }
        }
    }

    //
    // Groups are numbered by the order in which they first
    // appear in the successful alert paths.
    //
    private static void assignGroupIndices(BidRuleGroup group) {
        // Names are kept in first-appearance order, and duplicates are skipped, so each group gets
        // exactly one index.
        Vector names = new Vector();
        
        // add unique groups to names in path order
        for (int i=0; i<group.elements.size(); i++) {
            BidPath path = group.elements.elementAt(i);
            // This pass uses isSuccessful, while collection used anyPriorNeedsStop, so the two
            // sets of paths can differ.
            if (path.lastIsAlert() && path.isSuccessful()) {
                CanMakeBidRule rule = (CanMakeBidRule)path.lastElement();
                String groupName = rule.bid.getBid().getFullName();
                // Vector.contains is case-sensitive, unlike the match below. Names differing only
                // in case get separate numbers, and the later number wins.
                if (!names.contains(groupName))
                    names.addElement(groupName);
            }
        }
          
        // set groups to arrangement order
        for (int i=0; i<names.size(); i++) {
            String groupName = (String)names.elementAt(i);
            for (int j=0; j<group.bidGroups.size(); j++) {
                ChoiceGroup bidx = group.bidGroups.elementAt(j);
                if (bidx.toString().equalsIgnoreCase(groupName)) {
                    // Group numbers start at 1, in the order names first appear among successful
                    // alert paths. Example: names B, A, B give B=1, A=2. A group with no
                    // successful path keeps its current state.
                    bidx.state = i + 1;
                }
            }
        }
    }
}
