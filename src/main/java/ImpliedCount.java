import java.util.Arrays;
import java.util.Vector;

/**
 * A numeric variable for the minimum or maximum count that another
 * player implied in a counter, optionally for a particular suit.
 */
public class ImpliedCount extends AbstractNumericBid {

    ///////////////////////////////////////////////////////////////////////
    /////////////////////////// D A T A ///////////////////////////////////
    ///////////////////////////////////////////////////////////////////////
    
    private static final String[] positionNames = { 
        "I", "you", "partner", 
        "left opponent", "right opponent", "declarer", "dummy",
        "left defender", "right defender", "leader",
        "second hand", "third hand", "fourth hand"
    };
    
    /** The player who's hand we are examining */
    private PlayerDesignation baseCount = null;
    
    /** The range found for the implied count when last resolved for a player, if any */
    private BidRange resolvedRange;
        
    /** Constructs the count operation - 
     * @param name The application-friendly name of the item
     */
    public ImpliedCount(String name, PlayerDesignation basecount, 
                String text, String suit, HoldingsHandler innercount) {
        super(name, text, suit);
        baseCount = basecount;
        subBid = innercount;
    }

    /** Forces a recalculation of the name. This method can be used
     * if another object that is referred to in the name changes
     * names.
     */
    @Override
    public void onChanged() {
        // The " of " part is added only when there is a suit component.
        if (subBid == null) {
            name = text + 
                " count " + baseCount.getFullName() + 
                                " implied in " + suitName;
        }
        else {
            name = text + 
                " count " + baseCount.getFullName() + 
                                " implied in " + suitName + 
                                " of " + subBid.getFullName();
        }
    }


    /**
     * Returns the text of the variable.
     */
    @Override
    public String getText() {
        String fullText;
        if (subBid == null) {
            fullText = text + 
                " count " + baseCount.getFullName() + 
                                " implied in " + suitName;
        }
        else if (subBid instanceof NamedSuit) {
            fullText = text + 
                " count " + baseCount.getFullName() + 
                                " implied in " + suitName + 
                                " of " + subBid.getKey();
        }
        else {
            fullText = text + 
                " count " + baseCount.getFullName() + 
                                " implied in " + suitName + 
                                " of " + subBid.getFullName();
        }
        return fullText;
    }

    /**
     * Marks the variable as selected or de-selected for playout.
     */
    @Override
    public void setSelected(boolean selected) {
        // Without a base player nothing is selected and the name is not rebuilt.
        if (baseCount == null) return;
        
        baseCount.setSelected(selected);
        onChanged();
    }



    /**
     * Returns the object that contains the count value used as the base for
     * counting for this object.
     */
    public PlayerDesignation getBaseCount() {
        return baseCount;
    }

    /**
     * Gets a description of what the value of the variable was during the game for the
     * specified player.
     *
     * @param forPlayer The player whose view is described
     *
     * @return Returns the text that would be used for the variable in playout.
     */
    @Override
    public String getStatus(BridgePlayer forPlayer) {
        if ( baseCount == null ) return "";
        return baseCount.getStatus(forPlayer);
    }


    /**
     * Returns the suit component of the variable
     *
     * @return The suit hand that the length relators should relate to.
     */
    @Override
    public HoldingsHandler getComponent() {
        return subBid;
    }


    /**
     * Gets the modifier portion of the text for this bid, if any
     */
    @Override
    public String getSuitLabel() {
        if (subBid == null) return "";
        return subBid.getSuitLabel();
    }


    /**
     * Gets the suit portion of the text for this bid, if any
     */
    @Override
    public String getSuffix() {
        if (subBid == null) return "";
        
        // As in getText, a NamedSuit contributes its key and other components their label.
        if (subBid instanceof NamedSuit) {
            return subBid.getKey();
        }
        
        return subBid.getSuitLabel();
    }

    
    /**
     * Gets the player portion of the text for this bid
     */
    @Override
    public String getPartnerName() {
        if (subBid == null) return "";
        
        return subBid.getKey();
    }    
    
    /** 
     * Gets the name of the variable for purposes of expressing it in
     * scripting and parsing.
     */
    @Override
    public String getKey() {
        // "not set" is returned as the key when there is no suit component.
        if (subBid == null) return "not set";
        
        return subBid.getKey();
    }

    /** 
     * Gets the default label of the variable in the textual description.  
     */
    @Override
    public String getDefaultLabel() {
        return text + " count " + baseCount.getFullName() + 
                " implied in " + suitName;
    }
    
    /** Returns the count from the view of the suit component, resolving
     * the component for the player first if needed.
     *
     * @param forPlayer The player to resolve the component for
     * @return the count, or -1 if there is no component or view
     */
    public int countFor(BridgePlayer forPlayer) {
        // Returns -1 when there is no component, or when resolving the component still leaves it
        // with no hand view. The component is resolved only when it has no parent yet.
        if (subBid == null) return -1;
        if (subBid.getParent() == null) {
            subBid.handleAction(forPlayer);
        }
        BridgeHandView hv = subBid.getParent();
        if (hv == null) return -1;
        return hv.countTricks();
    }

    
    /**
    * Only the base count variable is acceptable
    */
    @Override
    public boolean acceptsOther(Variable other) {
        // This is an identity comparison, so only the very same base object is accepted.
        return (other == baseCount);
    }


    ////////////////////////////////////////////////////////////////////////
    //////////////////// Parsing and Rule Operations ///////////////////////
    ////////////////////////////////////////////////////////////////////////

    /**
     * Returns the list of options for the holdings of this variable.
     */
    @Override
    public String[] describeHoldings(Ruleset ruleset, SetOperation op) {
        return getOptions();
    }

    /** 
     * Returns the basic lines for the phrase.
     */
    @Override
    public String[] getLines() {
        return symbolAndWordPhrases;
    }

    /**
     * Returns a list of the lines that can be used in the text block, 
     * based on the current contents of the block. Any lines added must 
     * have a corresponding set of child components in the same order - 
     * one node per line.
     */
    @Override
    public String[] buildLines(
        Ruleset ruleset, TextBlock block
    ) {
        String[] options;
        //  if we have any following variables in this block, let them decide
        //  what to provide as options
        Variable sibling = block.getNextVariable(this);
        // A follow-on variable in the block supplies all the lines itself, and none of this
        // variable's options are used.
        if (sibling != null) {
            return sibling.buildLines(ruleset, block);
        }
        else {
            // These subject codes must stay in step with the switch in applyChoice, which applies
            // the same codes and also handles 27.
            switch (block.subject) {
                case 1:
                    options = getMinMaxOptions(block, true);
                    break;
                case 2:
                    options = getMinMaxOptions(block, false);
                    break;
                case 3: 
                        //  return a list of hands/suits
                    options = buildHandOptions(ruleset, block);
                    break;
                case 13: 
                        //  a number. return list of numbers
                    options = buildNumberOptions(ruleset, block);
                    break;
                case 14: 
                    options = buildNumberOptionsFrom(ruleset, block);
                    break;
                case 15: 
                    options = buildNumberOptionsBelow(ruleset, block);
                    break;
                case 29:
                    options = getSuitOptions(ruleset, block, false);
                    break;
                default:
                    options = EMPTY_STRINGS;
                    break;
            }
        }
        
        return options;
    }

    /** Builds the list of options to use for the various types of reference
     * to a suit (hand length, hand count, etc.)
     */
    private String[] buildHandOptions(Ruleset ruleset, TextBlock block) {
        Vector options = new Vector();
        
        options.addElement(suitName + " of the hand");
        options.addElement(suitName + " of a suit by name");
        options.addElement(suitName + " of a suit by nickname");
        options.addElement(suitName + " of a suit variable");
        options.addElement(suitName + " of a previously bid suit");
        if (ruleset.isPlaying()) {
            options.addElement(suitName + " of the suit of a played card");
            options.addElement(suitName + " of the suit of a card variable");
        }
        options.addElement("min count another player implied in " + suitName);
        options.addElement("min count we have in " + suitName);        
        
        //  and provide a list of different types of rule that can go into the 
        //  box on the right
        if (block.isRightCondition()) {
            options.addElement("a number");
            options.addElement("someone's suit length");
            options.addElement("the length someone implied in a suit");
            options.addElement("not set");
            
            if (block.rule instanceof IfRule) {
                Variable rvar = ((IfRule) block.rule).getOptionType();
                // "not set" is offered as an alternative only when the rule's option type is
                // neither an ImpliedCount nor a LengthOption.
                if (!(rvar instanceof ImpliedCount) && 
                            !(rvar instanceof LengthOption)) {
                    block.addAlternative("not set");
                }
            }
        }
            
        //  flag the ones *after* this that can be set as default
        //  when clearing the rhs of an if
        block.leadingEntryCount = options.size();
        
        // These alternatives, and the counter names appended below, come after the leadingEntryCount index
        // recorded just above.
        block.addAlternative("min count another player implied in " + suitName);
        block.addAlternative(ruleset.options.getSelfPossessive() + " " + suitName);
        // The counter names go last, so their positions depend on how many fixed entries were
        // added before them.
        options.addAll(ruleset.getCounterNames());

        return (String[]) options.toArray(new String[0]);
    }

    /** 
     * Builds out a list of the numeric options, based on the range of
     * the counter, or 0 to 40 if there is none.
     *
     * @param ruleset the current ruleset, which limits what types of values can be used
     * @param block the text block being assigned.
     */
    public String[] buildNumberOptions(Ruleset ruleset, TextBlock block) {
        int nlow, nhigh; double ninc;
        
        if (range == null) {
            nlow = 0; nhigh = 40; ninc = 1.0;
        }
        else {
            nlow = range.getMin();
            nhigh = range.getMax();
            ninc = range.getIncrement();
        }

        // An inverted range returns an empty list before any of the right-hand choice entries are
        // added.
        if (nlow > nhigh) return EMPTY_STRINGS;
        
        Vector numbers = new Vector();

        if (block.isRightCondition()) {
            if (ruleset.isBidding()) {
                numbers.addElement("a number");
                numbers.addElement("a counter");
                numbers.addElement("someone's suit length");
                numbers.addElement("the length someone implied in a suit");
            }
            else {
                numbers.addElement("a number");
                numbers.addElement("a counter");
                numbers.addElement("a trick count");
                numbers.addElement("someone's suit length");
                numbers.addElement("the length someone implied in a suit");
                numbers.addElement("number of cards played from a suit");
                numbers.addElement("number of cards held or played above some card");
            }
            
            numbers.addElement("not set");
            if (block.rule instanceof IfRule) {
                Variable rvar = ((IfRule) block.rule).getOptionType();
                if (!(rvar instanceof ImpliedCount) && 
                            !(rvar instanceof LengthOption)) {
                    block.addAlternative("not set");
                }
            }
            // This records how many fixed choice entries come first, so the entries from this
            // index on are the numeric values.
            block.leadingEntryCount = numbers.size();
            block.addAlternative("a number");
        }
        
        for (int value=nlow; value<=nhigh; value++) {
            // With no limit in force every whole number is listed. A lower limit keeps only values
            // strictly above it, and an upper limit only values strictly below it. For example,
            // range 0..40 with lowerLimit 5 lists 6..40. The same filter is applied to the
            // fractional steps below.
            if (!usingLowerLimit && !usingUpperLimit) {
                numbers.addElement(Integer.toString(value));
            }
            else if (usingLowerLimit && value > lowerLimit) {
                numbers.addElement(Integer.toString(value));
            }
            else if (usingUpperLimit && value < upperLimit) {
                numbers.addElement(Integer.toString(value));
            }
            
            //  fractional steps between this number and the next
            if (ninc > 0 && value < nhigh) {
                // The counter is stepped before the test, so only strictly fractional values
                // between value and value+1 are added. For example, a step of 0.5 at value=3 adds only
                // "3.5", and a step of 1.0 adds nothing. The value < nhigh guard keeps fractions from
                // going past the top of the range.
                for (double fraction=(double) value; (fraction+=ninc)<value+1; ) {                
                    if (!usingLowerLimit && !usingUpperLimit) {
                        numbers.addElement(Double.toString(fraction));
                    }
                    else if (usingLowerLimit && fraction > lowerLimit) {
                        numbers.addElement(Double.toString(fraction));
                    }
                    else if (usingUpperLimit && fraction < upperLimit) {
                        numbers.addElement(Double.toString(fraction));
                    }
                }
            }
        }

        // The list can end up empty when the limits exclude every value in the range.
        if (numbers.size() == 0) return EMPTY_STRINGS;
        return (String[]) numbers.toArray(new String[0]);
        
    }

    /** Builds the number list limited to values below the high end of the
     * rule's right-hand range.
     */
    public String[] buildNumberOptionsFrom(Ruleset ruleset, TextBlock block) {
        // The rule must be an IfRule whose right operand is a BidRange2, or the casts fail. The
        // flag is cleared again after the build so that later plain calls to buildNumberOptions
        // stay unfiltered.
        upperLimit = ((BidRange2) ((IfRule) block.rule).getRightOperand()).getHigh();
        usingUpperLimit = true;
        String[] list = buildNumberOptions(ruleset, block);
        usingUpperLimit = false;
        return list;
    }
    
    /** Builds the number list limited to values above the low end of the
     * rule's right-hand range.
     */
    public String[] buildNumberOptionsBelow(Ruleset ruleset, TextBlock block) {
        // This mirrors buildNumberOptionsFrom, using the low end of the right-hand range as a
        // strict lower bound for the listed numbers.
        lowerLimit = ((BidRange2) ((IfRule) block.rule).getRightOperand()).getLowValue();
        usingLowerLimit = true;
        String[] list = buildNumberOptions(ruleset, block);
        usingLowerLimit = false;
        return list;
    }

    
    
    /**
     * Returns the basic phrases, plus the range phrases if the rule's
     * right-hand operand is a range.
     */
    public String[] buildCountOptions(TextBlock block) {
        Vector options = new Vector();
        options.addAll(Arrays.asList(symbolAndWordPhrases));
        if (((IfRule) block.rule).getRightOperand() instanceof BidRange2) {
            options.addAll(Arrays.asList(rangePhrases));
        }
        return (String[]) options.toArray(new String[0]);
    }
    


    /**
     * Resolves the value of the variable for the given player, using
     * the counter of the player's preferred bid.
     */
    @Override
    public void handleAction(Player p, IfRule ifrule) {
        // The range is taken from the counter named suitName on the player's preferred bid before
        // dispatching, because both resolvers read it.
        range = p.getCurrentSystem().getCounter(suitName);
        
        if (p instanceof BridgePlayer) {
            handleAction((BridgePlayer) p);
        }
        else {
            handleAction((Resolver) p, ifrule);
        }
    }


    /** 
     * Resolves the implied range of the base player for the given player,
     * and sets the status text from it.
     */
    public void handleAction(BridgePlayer forPlayer) {
        // The base player is resolved first so that getTarget returns the player seen from
        // forPlayer's view.
        baseCount.handleAction(forPlayer);
        Player target = baseCount.getTarget();
        
        int suitNo = -1;
        
        if (subBid == null) {
            suitNo = -1;
        }
        else {
            subBid.handleAction(forPlayer);
            // The component key is matched against the plural and singular suit names, ignoring
            // case. An unknown key gives "not set" and returns without marking the variable
            // resolved.
            suitNo = TextUtils.indexOfIgnoreCase(
                subBid.getKey(), SUIT_NAMES_PLURAL_4, SUIT_NAMES_SINGULAR_4);
            if (suitNo == -1) {
                status = "not set";
                return;
            }
        }
        
        AbstractBid ab = BridgeGameMain.gameView.getBidFor(target, null);
        
        //  find the range that corresponds to the requested one
        if (ab == null) {
            resolvedRange = null;
        }
        else if (range == null) {
            resolvedRange = null;
        }
        else if (ab.context == null) {
            resolvedRange = null;
        }
        else {
            // The lookup name is the range's player name, optionally followed by " of " and the
            // plural suit name, e.g. the counter name + " of " + SUIT_NAMES_PLURAL_4[2].
            String bidName;
            if (suitNo == -1) bidName = range.getName();
            else bidName = 
                    range.getName() + " of " + SUIT_NAMES_PLURAL_4[suitNo]; 
            resolvedRange = ab.context.ownBids.findByName(bidName);
        }
        
        // A missing bid, range, context or entry shows as "not set" rather than failing.
        if (resolvedRange == null) {
            status = "not set";
        }
        else {
            status = resolvedRange.getBoundText(text);
        }
        
        // The variable is marked resolved even when the status is "not set".
        resolved = true;
    }


    /**
     * Looks up the value for the variable through the resolver's assignment.
     */
    public void handleAction(Resolver rslv, IfRule ifrule) {
    
        // This default status stands on every early return below.
        status = "not set";
        
        Assignment assignment = rslv.getAssignment();
        CounterSet counters = assignment.getBidInfo().proxyCounters;
        AbstractBid pa = BridgeGameMain.gameView.getBidFor(assignment.player, null);

        if (pa == null || pa.getContext() == null) return;
        if (range == null) return;
        
        //  find the range that corresponds to the requested one
        String bidName;
        // With no suit component the range's full name is looked up. With a component, the plural
        // suit name matching its key is appended after " of ".
        if (subBid == null) bidName = range.getName();
        else {
            int suitNo = TextUtils.indexOfIgnoreCase(
                subBid.getKey(), SUIT_NAMES_PLURAL_4, SUIT_NAMES_SINGULAR_4);
            if (suitNo == -1) return;
            bidName = 
                range.getName() + " of " + SUIT_NAMES_PLURAL_4[suitNo]; 
        }
        BidRange bidRange = pa.getContext().ownBids.findByName(bidName);
        
        if (bidRange == null) return;

        // The "min" text reads the lower bound, and anything else reads the upper bound. A bound
        // of -Double.MAX_VALUE or Double.MAX_VALUE means unbounded and is shown as "not set".
        if (text == "min") {
            double val = bidRange.minValue;
            if (val == -Double.MAX_VALUE) {
                status = "not set";
            }
            else {
                status = Counters.formatDouble(val);
            }
        }
        else {
            double val = bidRange.maxValue;
            if (val == Double.MAX_VALUE) {
                status = "not set";
            }
            else {
                status = Counters.formatDouble(val);
            }
        }
    }

    
    /**
     * Returns the resolved value text for the given player.
     */
    @Override
    public String resolveStatus(Player forPlayer) {
        return getBidText(forPlayer, null);
    }


    /**
     * Resolves the variable for the given player and rule, and returns
     * the resulting value text.
     */
    @Override
    public String getBidText(Player forPlayer, IfRule ruleref) {
        handleAction(forPlayer, ruleref);
        return status;
    }


    /**
     * Returns the minimum explicit bid for the variable, if any
     */
    public String getMinText() {
        if (resolvedRange == null) return "not set";
        return resolvedRange.getMinText();
    }

    /**
     * Returns the maximum explicit bid for the variable, if any
     */
    public String getMaxText() {
        if (resolvedRange == null) return "not set";
        return resolvedRange.getMaxText();
    }


    /**
     * Returns the resolution priority for the variable.
     * This is an ordering position that defines the sequence
     * in which objects will be resolved, if it matters.
     */
    @Override
    public int getPriority() {
        return 3;
    }



    /**
     * A menu has just been selected from the list of options generated
     * by buildLines().  This method actually engages the change.
     *
     * @param ruleset The current ruleset
     * @param frame The editing frame
     * @param block The text block holding the chosen text
     */
    @Override
    public boolean applyChoice(
        Ruleset ruleset, EditSessionFrame frame, TextBlock block
    ) {
        boolean changed = false;
        
        //  if there is a follow-on variable, let it decide what to do
        Variable nextvar = block.getNextVariable(this);
        // The following variable gets the first chance to apply the choice. If it declines and is
        // suit-like, the text is taken as a suit variable instead.
        if (nextvar != null) {
            changed = nextvar.applyChoice(ruleset, frame, block);
            //  force an interpretation of a suit variable
            if (!changed && (nextvar instanceof SuitBid3 
                                        || nextvar instanceof BeatRule
                                        || nextvar instanceof NamedSuit)) {
                changed = setSuitVariable(ruleset, block.changeText);
            }
        }
       
        if (!changed) {    
            switch (block.subject) {
                case 1:
                    changed = setTextFromArg(block); 
                    break;
                case 2:
                    changed = setTextFromArg(block); 
                    break;
                case 3: 
                    changed = setSuitByName(ruleset, block.changeText); 
                    break;
                case 13: 
                    changed = setLengthLeft(ruleset, block); 
                    break;
                case 14: 
                    changed = addCounter(block); 
                    break;
                case 15: 
                    changed = subtractCounter(block); 
                    break;
                case 27:
                    changed = applyRangeChange(ruleset, block); 
                    break;
                case 29:
                    changed = resolveBase(ruleset, block.changeText);             
                    break;
                default: changed = false;
            }
        }
        
        // The name is rebuilt only when something actually changed.
        if (changed) {
            onChanged();
        }
        
        return changed;
    }

    /** Resolve the base possessor variable that this operation points to.
     */
    private boolean resolveBase(Ruleset ruleset, String changeText) {
        Variable basevar = NodeFactory.parsePlayer(changeText, ruleset);
        
        // A ValueToken means the text did not parse as a player, so the current base is kept.
        if (basevar instanceof ValueToken) {
            return false;
        }
        
        baseCount = (PlayerDesignation) basevar;    
        return true;
    }


    /**
     * Parses a description of the form
     *
     * ("max"|"min") "count" PlayerDesignation "implied in" counter
     *      [["in"|"of"] (SuitBid3 | NamedSuit | SuitReference | BeatRule)]
     *
     * where the player designation may also be "another player", and
     * leaves the result in the block's next block.
     */
    public static void parseSuitRule(ParseBlock block) {
        
        // This format is recognised only at the start of the description.
        if (block.currWord != 0) return;

        //  If there are less than six words remaining, 
        //  we don't support this format
        if (block.remainingWords() < 6) {
            // The shortest form has six words: min/max, "count", the player, "implied", "in" and
            // the counter.
            return;
        }
        
        //  must start with min or max
        String counttype = block.words[block.currWord];
        if (counttype != "max"
                        && counttype != "min") {
            return;
        }
        
        if (block.words[block.currWord+1] != "count") {
            return;
        }
        block.currWord += 2;
        
        //  Parse the player reference for the base count. Remove the sub-blocks 
        //  from the result
        PlayerDesignation.parseSuitRule(block);
        PlayerDesignation baseCount = null;
        String countofname = null;
        // If no player block was parsed, only the literal "another player" at words 2 and 3 is
        // accepted, and it maps to a default PlayerDesignation.
        if (block.nextBlock == null) {
            if (!block.words[2].equals("another")
                        || block.words[3] != "player") {
                // Resetting currWord to 0 reports no match, so the next parser can start from the
                // beginning.
                block.currWord = 0;                
                return;
            }
            baseCount = new PlayerDesignation();
            countofname = baseCount.getFullName();
            block.currWord += 2;
        }
        else {
            baseCount = (PlayerDesignation) block.nextBlock;
            // The player block is detached so it is not taken as this parse's result.
            block.nextBlock = null;
            countofname = baseCount.getFullName();
        }

        //  must have "implied in" at this point
        if (block.remainingWords() < 3
                        || block.words[block.currWord] != "implied"
                        || block.words[block.currWord+1] != "in") {
            block.currWord = 0;
            return;
        }
        
        //  the player must be one of the position names
        if (TextUtils.isNotInList(countofname, positionNames)) {
            block.currWord = 0;
            return;
        }
        block.currWord+=2;
        
        //  the next field should be a counter name; take the longest match
        String suit = TextUtils.getWordsFrom(
                block.description, block.currWord+1).toUpperCase();
        String base = "";
        int found  = -1;
        // The longest counter name that prefixes the rest wins. For example, with counters "HCP"
        // and "HCP TOTAL", the text "HCP TOTAL OF X" picks "HCP TOTAL". The match is made
        // upper-case, and the original name is then read at the same index, so both lists must
        // share one order.
        Vector suits = block.ruleset.getCounterNamesUpper();
        for (int i=0; i<suits.size(); i++){
            String counterName = (String) suits.elementAt(i);
            if (suit.startsWith(counterName) 
                        && counterName.length()>base.length()) {
                found = i;
                base = counterName;
            }
        }
        if (found == -1) {
            block.currWord = 0;
            return;
        } 
        suit = block.ruleset.getCounterNames().elementAt(found);
        // The parser moves past as many words as the chosen counter name contains.
        block.currWord += TextUtils.wordCount(suit);
    
        //  nothing more, or "of the hand": no suit component
        if (block.remainingWords() == 0) {
            block.nextBlock = new ImpliedCount(
                counttype + " count " + countofname + " implied in " + suit,
                baseCount, counttype, suit, null);
            return;
        }
        else if (block.remainingWords() == 3
                        && block.words[block.currWord] == "of"
                        && block.words[block.currWord + 1] == "the"
                        && block.words[block.currWord + 2] == "hand") {
            block.parseText(TextUtils.getFirstWords(
                        block.description, block.currWord));
            block.nextBlock = new ImpliedCount(
                        counttype + " count " + countofname + " implied in " + suit,
                        baseCount, counttype, suit, null);
            return;
        }

        //  we probably have a suit reference, so parse past the next
        //  word if we have "of" or "in"
        TextUtils.getWordsFrom(
                        block.description, block.currWord + 1);
        // An optional "in" or "of" is skipped, and failing when nothing follows it.
        if (block.words[block.currWord] == "in" 
                        || block.words[block.currWord] == "of") {
            block.currWord++;
            if (block.remainingWords() == 0) {
                block.currWord = 0;
                return;
            }
        }
    
        //  parse the remainder as a suit variable, name, or 
        //  simple length comparison
        SuitBid3.parseSuitRule(block);
        if (block.nextBlock == null) {
            NamedSuit.parseSuitRule(block);
        }
        if (block.nextBlock == null) {
            SuitReference.parseSuitRule(block);
        }
        if (block.nextBlock == null) {
            BeatRule.parseSuitRule(block);
        }

        //  if we saw a sub-component, then this is our suit.
        if (block.nextBlock == null || block.remainingWords() != 0) {
            block.currWord = 0;
            block.nextBlock = null;
            return;
        } 
    
        //  create our object with the suit component
        block.nextBlock = new ImpliedCount(
            counttype + " count " + countofname + " implied in " + suit + 
            " of " + block.nextBlock.name,
            baseCount, counttype, suit, (HoldingsHandler) block.nextBlock);
    
    }

}
