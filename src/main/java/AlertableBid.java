/**
 * Wraps a BidPhrase and an alert flag as a rule component, and most getters just forward to that
 * phrase. createBid builds a concrete AbstractBid for one seat from the phrase, either directly
 * from the seat-specific suit text or through resolveLevelAndSuit. registerHandler uses that bid
 * for a legality check and records it in the execution state, while registerListener compares it
 * with the bidding held by the Resolver. Both record an outcome sentence in executionStatus, which
 * getStringForm returns and resetModified clears. getStatusMessage reads rawLevel, rawSuit and the
 * display fields that createBid last wrote, so it must run after createBid for the same seat.
 */
public class AlertableBid extends ComponentBase implements BridgeStrings {

    /**
     * Status index 0 in getStatusMessage selects the "was not made" wording, used when createBid
     * yields no bid.
     */
    private static final int PASS_INDEX = 0;

    private static final int DOUBLE_INDEX = 1;

    private static final int REDOUBLE_INDEX = 2;
    
    /**
     * Source of most getters; it is replaced by setBid, by applyValue after a successful parse,
     * and in clones by cloneNode.
     */
    private BidPhrase bid5;

    /**
     * Passed as the last argument to every bid object createBid builds, and written as yes/no by
     * convertValue.
     */
    private boolean alerted;

    /**
     * Seat-specific level and suit texts written by createBid; they stay null until createBid
     * first runs, and getStatusMessage reads them.
     */
    private String rawLevel;
    private String rawSuit;
    /**
     * Written by resolveLevelAndSuit; the display fields start as " (default)" so a status message
     * built before resolution still has text.
     */
    private String levelValue;
    private String levelDisplay;
    private String suitValue;
    private String suitDisplay;
    /**
     * Sentence returned by getStringForm; it stays "not executed" until registerHandler or
     * registerListener reaches the bidding phase.
     */
    private String executionStatus;
    
    /**
     * Starts true and is overwritten only by validateBid and registerHandler.
     */
    private boolean legal;
    /**
     * Set only by registerListener, and only when the built bid matches the Resolver's bidding.
     */
    private boolean bidAccepted;

    public AlertableBid(BidPhrase bid5, boolean alerted) {
        this.bid5 = bid5;
        this.alerted = alerted;
        this.levelDisplay = " (default)";
        this.suitDisplay = " (default)";
        legal = true;
        bidAccepted = false;
        executionStatus = "not executed";
    }

    public String getVersion() {
        return "1";
    }

    public String getCallName() {
        return bid5.suitText();
    }

    public String getDescription6() {
        return bid5.fullName();
    }

    public BidPhrase2 getBidType() {
        return bid5.getLevel();
    }

    public HoldingsHandler getSuitType() {
        return bid5.getComponent();
    }

    public String getCallSymbol() {
        return bid5.levelText();
    }

    public String getBidName() {
        return bid5.levelText();
    }

    public String getLevel() {
        return bid5.levelDigits();
    }

    public String getLevelFor(Player p) {
        return bid5.levelDigitsFor(p);
    }

    public String getSuit() {
        return bid5.getHint();
    }

    public String getSuitFor(Player p) {
        return bid5.suitNameFor(p);
    }

    public String getOptionName() {
        return bid5.getSuitLabelOrName();
    }

    public boolean isForced() {
        return bid5.isEllipsis();
    }


    public boolean isCritical() {
        return bid5.isEnabled();
    }

    public boolean isDouble() {
        return bid5.isEmpty();
    }

    public boolean isConvention() {
        return bid5.hasPartialSuit();
    }

    public boolean hasNoParts() {
        return bid5.hasNoParts();
    }

    public int getScore() {
        return bid5.stepCount();
    }

    public String getText() {
        return bid5.connectorWord();
    }

    public boolean isAlerted() {
        return alerted;
    }

    public String getAlertText() {
        // Text form of the flag, embedded in the alert element that convertValue writes.
        if (alerted) return "yes";
        return "no";
    }

    public void setAlerted(boolean value) {
        alerted = value;
    }

    public BidPhrase getBid() {
        return bid5;
    }

    public void setBid(BidPhrase newBid) {
        bid5 = newBid;
    }

    public String getRawLevel() {
      return rawLevel;
    }

    public String getLevelValue() {
      return levelValue;
    }

    public String getLevelDisplay() {
      return levelDisplay;
    }

    public String getRawSuit() {
      return rawSuit;
    }

    public boolean isLegal() {
      return legal;
    }

    public boolean isBidAccepted() {
      return bidAccepted;
    }

    public String getSuitValue() {
      return suitValue;
    }

    public String getSuitDisplay() {
      return suitDisplay;
    }

    @Override
    public String toString() {
        // label is inherited and is prefixed directly, so any separator must already be part of
        // it.
        return label + "Bid " + bid5.toString();
    }

    @Override
    public String getTypeName() {
        String call = bid5.toString();
        if (call == "pass" || call == "double" || call == "redouble") return call;
        return "Bid " + call;
    }

    @Override
    public String getDescription() {
        return bid5.toString();
    }

    @Override
    public String getDisplayText() {
        String call = bid5.toString();
        if (call == "pass" || call == "double" || call == "redouble") return call;
        return "bid " + call;
    }

    @Override
    public String describeWithClass() {
        return "  " + getClass().getName() + "   " + getDescription();
    }

    @Override
    public String getHint() {
        return bid5.toString();
    }

    public String getBidText() {
        return bid5.toString();
    }

    public String getBidTextFor(Player p) {
        return bid5.describeFor(p);
    }

    @Override
    public boolean isValidValue(String trialValue) {
        return bid5.isSupported(trialValue);
    }

    @Override
    public void replaceText(String mask, String replacement) {
        bid5.matches(mask, replacement);
    }

    @Override
    public void applyValue(Ruleset context, EditSessionFrame session, TextBlock region) {
        // The region's first variable gets the first chance to apply the choice; only when it
        // declines is the edited text translated and parsed, and bid5 changes only if the parse
        // yields a BidPhrase.
        if (!region.variables[0].applyChoice(context, session, region)) {
            String text = region.changeText;
            text = PhraseTranslator.translatePhrase(text, context.options.firstOption, context.options.secondOption);
            Variable converted = NodeFactory.parseBidValue(text, context);
            if (converted instanceof BidPhrase) bid5 = (BidPhrase)converted;
        }
    }

    @Override
    public String getStringForm() {
        return executionStatus;
    }

    @Override
    public void resetModified() {
        // The status is cleared before the superclass resets its own state.
        executionStatus = "not executed";
        super.resetModified();
    }

    /**
     * Sets legal to false when no bid can be built for the seat; otherwise the game view decides.
     */
    public void validateBid(BridgePlayer seat) {
        AbstractBid pastBid = createBid(seat);
        if (pastBid == null) {
            legal = false;
        }
        else {
            legal = BridgeGameMain.gameView.isBidLegal(pastBid);
        }
    }

    @Override
    public void registerHandler(BridgePlayer gameState, RuleExecutionState execution) {
        // The rule is marked modified and done before the bidding check, so outside the bidding
        // phase it still counts as run while executionStatus is left as it was.
        modified = true;
        execution.done = true;
        if (!BridgeGameMain.gameView.isBidding()) return;
        AbstractBid entry = createBid(gameState);
        if (entry == null) {
            executionStatus = label + getStatusMessage(PASS_INDEX);
            return;
        }
        // The legal field is updated here as a side effect, the same way validateBid updates it.
        legal = BridgeGameMain.gameView.isBidLegal(entry);
        if (!legal) {
            executionStatus = label + getStatusMessage(1);
            return;
        }
        // Only a legal bid reaches this point: it is tagged with the phrase's label, then stored
        // with this component in the execution state before the playing order is set.
        entry.setStatus(bid5.getSuitLabelOrName());
        executionStatus = label + getStatusMessage(2);
        acceptVisitor(gameState.getCurrentSystem(), gameState.getPlayState());
        execution.currSaveData = this;
        execution.rulesBid = entry;
        gameState.setPlayingOrder(BridgeGameMain.dealInProgress);
    }

    @Override
    public void registerListener(Resolver bid) {
        // bidAccepted is cleared first, so a call outside the bidding phase or one with no
        // buildable bid leaves it false.
        bidAccepted = false;
        bid5.getSuitLabelOrName();
        modified = true;
        if (!BridgeGameMain.gameView.isBidding()) return;
        AbstractBid myBid = createBid(bid);
        if (myBid == null) {
            executionStatus = label + getStatusMessage(PASS_INDEX);
            return;
        }
        String status;
        // Acceptance depends on isSameKind against the Resolver's current bidding, not on any
        // legality check.
        if (bid.getBidding().isSameKind(myBid)) {
            bidAccepted = true;
            status = getStatusMessage(2);
        }
        else {
            // For example, a phrase "2H" that builds bid "2 Hearts" against partner's "1 Spade"
            // gives "A bid of 2H was not made. This bid, 2 Hearts, did not match partner's bid of
            // 1 Spade".
            status = "A bid of "
                + bid5.toString()
                + " was not made. This bid, "
                + myBid.toString()
                + ", did not match partner's bid of "
                + bid.getBidding().toString();
        }
        myBid.setStatus(bid5.getSuitLabelOrName());
        executionStatus = label + status;
    }

    /**
     * The phrase is first resolved to level and suit texts for the seat; the first branch that
     * matches decides the bid type, and null means no bid could be built.
     */
    private AbstractBid createBid(Player seat) {
        bid5.describeFor(seat);
        rawLevel = bid5.levelDigitsFor(seat);
        rawSuit = bid5.suitNameFor(seat);
        // When BridgeBidUtil.isLevel accepts the suit text, it is mapped by name to a bid class;
        // if none of the five names match, control falls through to name translation.
        if (BridgeBidUtil.isLevel(rawSuit)) {
            if (BridgeBidUtil.isSuitName(rawSuit)) return new ContractBid(seat, rawLevel, rawSuit, false, alerted);
            if (rawSuit.equalsIgnoreCase("Notrump")) return new NotrumpBid(seat, rawLevel, false, alerted);
            if (rawSuit.equalsIgnoreCase("pass")) return new PassOutcome(seat, false, alerted);
            if (rawSuit.equalsIgnoreCase("double")) return new DoubleBid(seat, false, alerted);
            if (rawSuit.equalsIgnoreCase("redouble")) return new RedoubleBid(seat, false, alerted);
        }
        // This fills levelValue and suitValue through the seat's name translation; an untranslated
        // suit yields no bid.
        resolveLevelAndSuit(seat);
        if (suitValue == null) {
            return null;
        }
        // A translated suit value that isLevelIgnoreCase accepts is rejected rather than used as a
        // suit.
        if (BridgeBidUtil.isLevelIgnoreCase(suitValue)) return null;
        return new ContractBid(seat, levelValue, suitValue, false, alerted);
    }

    /**
     * Index 0 builds "not made", 1 "not higher than the previous bid", 2 "was made", and any other
     * value a generic sentence; the raw texts are used when isLevel accepts rawSuit, otherwise the
     * display texts.
     */
    public String getStatusMessage(int status) {
        boolean isSuitName = BridgeBidUtil.isLevel(rawSuit);
        switch (status) {
            case PASS_INDEX:
                {
                    if (isSuitName) {
                        return "A bid of " + rawLevel + " " + rawSuit + " was not made";
                    }
                    else if (rawSuit == "undecided") {
                        return "No bid was made, \"" + getOptionName() + "\" was \"" + rawSuit + "\"";
                    }
                    else {
                        return "A bid of " + levelDisplay + suitDisplay + " was not made";
                    }
                }
            case 1:
                {
                    if (isSuitName) {
                        return "A bid of " + rawLevel + " " + rawSuit + " was not higher than the previous bid";
                    }
                    else {
                        return "A bid of " + levelDisplay + suitDisplay + " was not higher than the previous bid";
                    }
                }
            case 2:
                {
                    // An empty level drops the level, for example rawSuit "pass" gives "A bid of
                    // pass was made".
                    if (rawLevel.equals("")) {
                        return "A bid of " + rawSuit + " was made";
                    }
                    // For example, raw texts "1" and "Hearts" become "A bid of 1 Heart was made",
                    // while "2" and "Spades" stay plural.
                    String specificLevel = isSuitName ? rawLevel : levelDisplay;
                    String specificSuit = isSuitName ? rawSuit : suitDisplay;
                    // a one-level bid names the suit in the singular
                    if (specificLevel.equals("1")) {
                        if (specificSuit.equals("Clubs")) specificSuit = "Club";
                        if (specificSuit.equals("Hearts")) specificSuit = "Heart";
                        if (specificSuit.equals("Diamonds")) specificSuit = "Diamond";
                        if (specificSuit.equals("Spades")) specificSuit = "Spade";
                    }
                    return "A bid of " + specificLevel + " " + specificSuit + " was made";
                }
            default:
                return "Bid " + rawLevel + " of " + rawSuit + " was made";
        }
    }

    /**
     * For example, toString "x" with a spelled name "y" gives "Bid x (y)".
     */
    public String describeBid(Player seat) {
        String spelledName = bid5.describeFor(seat);
        if (spelledName == "") return "Bid " + bid5.toString();
        return "Bid " + bid5.toString() + " (" + spelledName + ")";
    }

    protected void resolveLevelAndSuit(Player seat) {
        // Level and suit results are reset before each resolution, so values from an earlier seat
        // never carry over.
        this.levelValue = null;
        this.levelDisplay = " (default)";
        if (rawLevel == "") {
            levelValue = "";
            levelDisplay = "";
        }
        else {
            try {
                // Numeric text is normalised, so "03" gives levelValue "3" while levelDisplay
                // keeps "03".
                int level = Integer.parseInt(rawLevel);
                levelValue = Integer.toString(level);
                levelDisplay = rawLevel;
            }
            catch (Exception e) {
                // Non-numeric level text is translated by the seat, falling back to translating
                // the suit text, and the display shows the raw text with its translation or a "not
                // set" note.
                levelValue = seat.translateName(rawLevel);
                if (levelValue == null) levelValue = seat.translateName(rawSuit);
                if (levelValue == null) levelDisplay = " (" + rawLevel + " not set)";
                else levelDisplay = rawLevel + " (" + levelValue + ")";
            }
        }
        this.suitValue = null;
        this.suitDisplay = " (default)";
        // A suit text that isLevel accepts is shown as is, and suitValue stays null.
        if (BridgeBidUtil.isLevel(rawSuit)) {
            suitDisplay = rawSuit;
        }
        else {
            suitValue = seat.translateName(rawSuit);
            if (suitValue == null) suitValue = seat.translateName(rawSuit);
            // The "not set" note names the phrase's label rather than the raw suit text.
            if (suitValue == null) suitDisplay = " (" + bid5.getSuitLabelOrName() + " not set)";
            else suitDisplay = " of " + rawSuit + " (" + suitValue + ")";
        }
    }

    @Override
    public String convertValue(String callTable) {
        String changedTable = callTable;
        // Appends one bid element to the given text, for example
        // "...<bid><description>F</description><alert>no</alert></bid>" for full name F without an
        // alert.
        changedTable += "<bid><description>" + bid5.getFullName() + "</description><alert>" + getAlertText() + "</alert></bid>";
        return changedTable;
    }

    @Override
    protected Object cloneNode() {
        AlertableBid copy = (AlertableBid)super.cloneNode();
        // The copy's phrase is rebuilt by parsing bid5's full name in owningRuleset; the cast
        // assumes the parse yields a BidPhrase.
        copy.setBid((BidPhrase)NodeFactory.parseBidValue(bid5.getFullName(), owningRuleset));
        return copy;
    }

    @Override
    public String getEmptyText() {
        String call = bid5.toString();
        if (call != "pass" && call != "double" && call != "redouble") call = "bid " + call;
        return call;
    }

    @Override
    public String getValueString() {
        String call = bid5.toString();
        if (call != "pass" && call != "double" && call != "redouble") call = "bid " + call;
        return call;
    }

    @Override
    public void setExpanded(boolean newExpanded) {
        super.setExpanded(newExpanded);
    }
}
