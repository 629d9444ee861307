import java.util.Vector;

/**
 * Rule variable that answers yes or no to whether the wrapped player designation opened the
 * bidding; its display name is rebuilt from that designation.
 */
public class OpenedBiddingRule extends Variable implements BridgeConstants2, DebugMenuConstants {
    private PlayerDesignation wrapped; // the player this rule asks about

    // constructor
    public OpenedBiddingRule(String text, PlayerDesignation designation) {
        super(text);

        wrapped = designation;
    } // constructor(String, PlayerDesignation)

    public void refreshOpenerText() {
        // Must be called again whenever the wrapped designation changes or is replaced, or the
        // display name goes stale.
        name = wrapped.getFullName() + " opened the bidding";
    } // refreshOpenerText()

    // Passes the selection state to the wrapped designation and refreshes the text.
    @Override public void setSelected(boolean mode) {
        wrapped.setSelected(mode);

        refreshOpenerText();
    } // setSelected

    // Checks whether the wrapped designation has code zero.
    public boolean isNoBids() {
        // A code of zero in the wrapped designation is what this method treats as "no bids".
        return (wrapped.getCode() == 0);
    } // isNoBids

    // This method is accessed to populate a popup menu.
    @Override public String[] buildLines(Ruleset knowledge, TextBlock text) {
        String[] options;

        // identify options depending on the subject of the text
        switch (text.subject) {
            // Subject 10 is the yes/no value on the right side, so only the fixed yes/no labels
            // are offered.
            case 10:
                options = YES_NO_LABELS;
                break;
            // Subjects 28 and 29 both list players; only 28 also prepends the variable choices.
            case 28:
                options = buildChoices(knowledge, text, true);
                break;
            case 29:
                options = buildChoices(knowledge, text, false);
                break;
            default:
                options = EMPTY_STRINGS;
                break;
        } // switch()

        return options;
    } // buildLines

    // Constructs the options used to populate popup menus.
    private String[] buildChoices(Ruleset knowledge, TextBlock text, boolean useVars) {

        Vector<String> candidates = new Vector<String>();

        // optionally start with the variable choices
        if (useVars) {
            // Variable choices go first so they lead the popup list ahead of the fixed player
            // entries.
            PopupMenuOptions.addOptions(this, text, candidates);
        } // if

        // Always add the entries relative to the player.
        candidates.addElement(knowledge.options.getSelfLongName());
        candidates.addElement("left opponent");
        candidates.addElement("partner");
        candidates.addElement("right opponent");

        // during bidding there are no declarer/defender roles
        if (knowledge.isBidding()) {
            candidates.addElement("anyone");
            candidates.addElement("no one");
        } // if
        else {
            candidates.addElement("declarer");
            candidates.addElement("left defender");
            candidates.addElement("dummy");
            candidates.addElement("right defender");
            candidates.addElement("leader");
            candidates.addElement("second hand");
            candidates.addElement("third hand");
            candidates.addElement("fourth hand");
        } // else

        return candidates.toArray(new String[0]);
    } // buildChoices

    // This method returns the default value used when an IfRule is created.
    @Override public String getDefaultOption(Ruleset knowledge, IfRule provider,
            Player callTarget) {
        // New rules start as "no", the same value evaluation gives when the player did not open.
        return "no";
    } // getDefaultOption

    // Returns the phrase list for this variable.
    @Override public String[] getLines() {
        return isPhrases;
    } // getLines

    public PlayerDesignation getWrapped() {
        return wrapped;
    } // getWrapped

	// This method returns the name of the wrapped designation.
	public String getWrappedName() {
		return wrapped.getFullName();
	} // getWrappedName

    // Evaluates the rule for a player or for an alert.
    @Override public void handleAction(Player target) {
        // Any target that is not a BridgePlayer is assumed to be a Resolver; a different Player
        // subtype would fail the cast.
        if (target instanceof BridgePlayer) {
            evaluateCall((BridgePlayer) target);
        } // if
        else {
            evaluateAlert((Resolver) target);
        } // else
    } // handleAction

    // Evaluates the receipt of a bid to determine whether it matches a particular rule.
    public void evaluateCall(BridgePlayer agent) {
        // The designation must be resolved against the agent before getTarget is read, since the
        // target depends on who is asking.
        wrapped.handleAction(agent);
        Player leaving = wrapped.getTarget();

        AbstractBid bid = BridgeGameMain.gameView.getBid();

        // With no bid yet, only a designation that resolves to no player (the "no one" case)
        // counts as yes.
        if (bid == null) {
            if (leaving == null)
                status = "yes";
            else
                status = "no";
        } // if
        else
            if (leaving == null)
                status = "no";
            else
                if (leaving.getTrickCount() == 18)
                    status = "yes";
                else
                    if (leaving == bid.board)
                        status = "yes";
                    else
                        status = "no";

        // Marks the variable as evaluated; status alone is not read as the result until this is
        // set.
        resolved = true;
    } // evaluateCall

    // Evaluates an alerted bid to determine whether it matches a particular rule.
    public void evaluateAlert(Resolver resolver) {
        // Same decision table as evaluateCall, but the bid is looked up by the alerting source
        // player's index rather than taken from the current bid.
        wrapped.handleAction(resolver.getWestPlayer());
        Player actor = wrapped.getTarget();

        AbstractBid bid = BridgeGameMain.gameView.getBidForPlayer(
                BridgeGameMain.gameView.getPlayerIndex(resolver.getWestPlayer()));

        if (bid == null)
            if (actor == null)
                status = "yes";
            else
                status = "no";
        else
            if (actor == null)
                status = "no";
            else
                if (actor.getTrickCount() == 18)
                    status = "yes";
                else
                    if (actor == bid.board)
                        status = "yes";
                    else
                        status = "no";

        resolved = true;
    } // evaluateAlert

    // This method sets the priority for resolving IfRules involving this Variable.
    @Override public int getPriority() {
        // Priority 1 fixes where this variable falls in the order IfRules are resolved.
        return 1;
    } // getPriority

    // This method will accept a user's choice.
    @Override public boolean applyChoice(Ruleset knowledge, EditSessionFrame source, TextBlock accept) {
        boolean done;

        switch (accept.subject) {
            case 10:
                // Subject 10 changes the comparison value; 28 and 29 replace the wrapped
                // designation.
                done = runAction(accept);
                break;
            case 28:
            case 29:
                done = loadRule(knowledge, accept.changeText);
                break;
            default:
                done = false;
                break;
        } // switch

        // Apply the change to the name when successful.
        if (done)
            refreshOpenerText();

        return done;
    } // applyChoice

    // Attempts to parse and store a player designation.
    private boolean loadRule(Ruleset knowledge, String change) {
        // The parser reports failure by returning a ValueToken holding the error text instead of a
        // designation.
        Variable inner = NodeFactory.parsePlayer(change, knowledge);

        if (inner instanceof ValueToken) // error text
            return false;
        else
            wrapped = (PlayerDesignation) inner;

        return true;
    } // loadRule

    // Stores a simple change requested in the edit form.
    private boolean runAction(TextBlock accept) {
        ((IfRule) accept.rule).getComparison().setRightFromText(accept.changeText, null);

        return true;
    } // runAction

    // Parses the right side of an if rule; only the yes/no values are accepted.
    public Variable parseRightSide(ParseBlock base) {
        // Any right-side word outside the no/yes list is rejected with an error token rather than
        // parsed.
        if (!TextUtils.isInList(base.description, NO_YES_LABELS))
            return new ValueToken(name + " (bbvxopener) does not use " +
                base.description + " for the right side of an if rule");

        SuitSpecifier.parseSuitRule(base);

        // If the block cannot advance, whatever the sentence parse left in nextBlock is returned
        // as the result.
        if (!base.advance())
            return base.nextBlock;

        return super.parseRightSide(base);
    } // parseRightSide

    // Parses sentences like "partner opened the bidding".
    public static void parseSuitRule(ParseBlock base) {
        // Only matches when the sentence starts at word zero and has at least a one-word player
        // plus "opened the bidding".
        if (base.currWord != 0 || base.remainingWords() < 4)
            return;

        // Saved so a failed match can restore the parse position for other parsers.
        int backup = base.currWord;

        PlayerDesignation.parseSuitRule(base);
        if (base.nextBlock == null)
            return;
        PlayerDesignation participant = (PlayerDesignation) base.nextBlock;
        // The designation is taken out of nextBlock so a non-matching sentence does not leave it
        // behind as a result.
        base.nextBlock = null;

        // verify the sentence-style tail
        if (base.remainingWords() == 3 && base.words[base.currWord] == "opened" &&
                base.words[base.currWord + 1] == "the" &&
                base.words[base.currWord + 2] == "bidding") {
            base.currWord += 3;
            base.nextBlock = new OpenedBiddingRule(base.description, participant);
            return;
        } // if

        // This is not the correct sentence style; reset the current parse position
        base.currWord = backup;
    } // parseSuitRule
} // OpenedBiddingRule
