/*
 * Implements the rule phrase "possible|discard win X lose Y suit(s) ... if <player> lead(s)" as a
 * Variable, and judges whether a player's predicted result in one suit matches it. parseSuitRule
 * reads the phrase word by word and leaves a new SuitRank in block.nextBlock, and setLeadState
 * must then supply the suit index before any evaluation. handleAction and evaluateFor pick the
 * player's bounds hand and find the HandPlay for the leading seat. For the group leads we, they
 * and anyone they merge several seats, then write status together with the shared fields minRank,
 * maxRank, their raised flags, the limits and the suffixes. isValidIndex compares those fields
 * with the rank and sign parsed from each stored count. buildLines and applyChoice supply and
 * apply the editor's choices for each text block subject.
 */
import java.util.Arrays;
import java.util.Vector;

/**
 * One instance carries both the editable parts of the phrase and the result of its latest
 * evaluation; each handleAction or evaluateFor call overwrites the evaluation fields.
 */
public class SuitRank extends Variable implements BridgeConstants2, DebugMenuConstants {
    /**
     * possible picks bidding bounds and the word "possible"; when false the word is "discard" and
     * playing bounds are tried first. win says whether the first count is the win count.
     * partnerHolds selects the "suits <subject> hold(s) if" wording.
     */
    private boolean possible, win, partnerHolds;
    /**
     * firstSpec and secondSpec are entries of countNamesWithPlusMinus; only their first character
     * is parsed into a rank, and a second character, if present, sets firstSign or secondSign.
     * leadNote is only shown in the explanation when no suit index is set.
     */
    private String firstSpec, secondSpec, subject, firstSign, secondSign, leadNote;
    /**
     * leadCondition decides whose lead is tested: its code chooses "lead" or "leads" in the text,
     * and its target's seat index picks the HandPlay.
     */
    private PlayerDesignation leadCondition;
    /**
     * trickIndex indexes hand.suitHoldings and stays -1 until setLeadState gives it a value; -1
     * makes every evaluation end as "undecided".
     */
    private int     trickIndex, firstRank, secondRank;
    /**
     * winsOutcome is true when the computed winning side is the player's own side, worked out from
     * suitIndex and isDealer; isValidIndex compares it with win.
     */
    private boolean winsOutcome;
    /**
     * Set while the result text is assembled: firstPart and secondPart are the count names placed
     * in status, and firstSuffix and secondSuffix are "+" when merging seats changed the count,
     * else empty.
     */
    private String firstPart, secondPart, firstSuffix, secondSuffix;
    /**
     * firstLimit and secondLimit keep minRank and maxRank for isValidIndex; they stay -1 until the
     * first full evaluation.
     */
    private int     firstLimit, secondLimit;
    /**
     * tricksWon and partnerTricks come from suitState.winnerCounts for the player's seat and the
     * partner's seat, and both go back to 0 at the start of each evaluation.
     */
    public int      tricksWon, partnerTricks;
    /**
     * explanation holds the readable reason for the latest result; its detailed parts are only
     * built while BridgeGameMain.explainMode is set.
     */
    public String  explanation;
    /**
     * outcome is the HandPlay of the primary leading seat, and otherOutcome is the one being
     * merged into it. mergeOtherOutcome reads both and sets outcome to null when their winning
     * sides differ.
     */
    private HandPlay outcome, otherOutcome;
    /**
     * suitIndex holds outcome.winningSide and indexes the win/lose tables, so it must be 0 or 1
     * there. minRank and maxRank start as runCounts[0] and runCounts[1] and can only go down while
     * seats are merged.
     */
    private int     suitIndex, minRank, maxRank;
    /**
     * A set flag selects countNamesPlus instead of countNamesZeroThirteen and the "+" suffix for
     * that count.
     */
    private boolean minRaised, maxRaised;
    /**
     * Indexed [playerSide][winningSide], with playerSide 0 for the dealer and 1 otherwise: a
     * dealer with side 0 reads "win", and a non-dealer with side 0 reads "lose". LOSE_WIN_TABLE
     * gives the opposite word for the second count.
     */
    private static final String[][] WIN_LOSE_TABLE = { { "win", "lose" }, { "lose", "win" } };
    private static final String[][] LOSE_WIN_TABLE = { { "lose", "win" }, { "win", "lose" } };
    /**
     * Indexed by gameView.getTrickNumber(). Entries 0 and 1 both read "1st", so indexes 0 to 13
     * are valid; trick number 3, for example, gives "3rd".
     */
    private static final String[] ORDINAL_NAMES = {
        "1st", "1st", "2nd", "3rd", "4th", "5th", "6th", "7th", "8th", "9th", "10th", "11th", "12th", "13th"
    };

    /**
     * The given name becomes the Variable name; firstSpec and secondSpec must be non-empty, or
     * substring(0, 1) throws in initialise.
     */
    public SuitRank(
        String      name,
        boolean     possible,
        boolean     win,
        boolean     partnerHolds,
        String      firstSpec,
        String      secondSpec,
        String      subject,
        PlayerDesignation leadCondition)
    {
        super(name);
        this.possible = possible;
        this.win = win;
        this.partnerHolds = partnerHolds;
        this.firstSpec = firstSpec;
        this.secondSpec = secondSpec;
        this.subject = subject;
        this.leadCondition = leadCondition;

        // Runs only after the spec fields are assigned, because it reads them.
        initialise();
    }

    /**
     * Splits each spec into a rank and a sign and resets the evaluation fields. For "3+" the rank
     * comes from "3" and the sign is "+". A two-character spec with any other second character
     * gives "-", and any other length gives an empty sign.
     */
    private void initialise() {
        firstRank = Counters.parseIntOrDefault(firstSpec.substring(0, 1));
        if (firstSpec.length() == 2) {
            if (firstSpec.substring(1, 2).equals("+")) {
                firstSign = "+";
            }
            else {
                firstSign = "-";
            }
        }
        else {
            firstSign = "";
        }
        secondRank = Counters.parseIntOrDefault(secondSpec.substring(0, 1));
        if (secondSpec.length() == 2) {
            if (secondSpec.substring(1, 2).equals("+")) {
                secondSign = "+";
            }
            else {
                secondSign = "-";
            }
        }
        else {
            secondSign = "";
        }
        // -1 means no suit has been chosen yet, which handleAction and evaluateFor turn into
        // "undecided".
        this.trickIndex = -1;
        this.leadNote = "";
        this.winsOutcome = false;
        this.firstPart = "";
        this.secondPart = "";
        this.firstLimit = -1;
        this.secondLimit = -1;
        this.explanation = "";
    }

    public boolean isPartnerHolds() {
        return partnerHolds;
    }

    /**
     * Must be called before evaluation: trickIndex is the index into hand.suitHoldings, and
     * leadNote only matters while that index is -1.
     */
    public void setLeadState(int trickIndex, String leadNote) {
        this.trickIndex = trickIndex;
        this.leadNote = leadNote;
    }

    /**
     * Rebuilds the Variable name from the current fields. possible, win, no partnerHolds and a
     * lead of code 0 give "possible win X lose Y suit if <full name> lead", where X and Y are the
     * two specs.
     */
    public void refreshDescription() {
        if (possible) {
            name = "possible ";
        }
        else {
            name = "discard ";
        }
        if (win) {
            name += "win " + firstSpec + " lose " + secondSpec;
        }
        else {
            name += "lose " + firstSpec + " win " + secondSpec;
        }
        if (partnerHolds) {
            // Only the subject "partner" takes the singular verb "holds"; every other subject
            // reads "hold".
            if (subject == "partner") {
                name += " suits " + subject + " holds if ";
            }
            else {
                name += " suits " + subject + " hold if ";
            }
        }
        else {
            name += " suit if ";
        }
        // Lead codes 0, 12 and 13 take the plural verb "lead", and every other code takes "leads".
        // handleAction, evaluateFor and parseSuitRule apply the same rule, so the stored name and
        // the evaluated text read alike.
        if (leadCondition.getCode() == 0
        ||  leadCondition.getCode() == 12 // "we"
        ||  leadCondition.getCode() == 13)  // "they"
        {
            name += leadCondition.getFullName() + " lead";
        }
        else {
            name += leadCondition.getFullName() + " leads";
        }
   }

    @Override
    public void setSelected(boolean selected) {
        // Selection is passed to leadCondition first, so the rebuilt name reads the lead's current
        // full name.
        leadCondition.setSelected(selected);
        refreshDescription();
    }

    /**
     * Lead code 0 is the first-trick case; refreshDescription also gives this code the plural
     * verb.
     */
    public boolean isFirstTrick() {
        return leadCondition.getCode() == 0;
    }

    // Getters.

    @Override
    public boolean hasAnyComponent() {
        return true;
    }

    public String possibleText() {
        if (possible) {
            return "possible";
        }
        else {
            return "discard";
        }
    }

    /**
     * winText and loseText return the two count words in phrase order, so when win is false the
     * phrase reads "lose" before "win".
     */
    public String winText() {
        if (win) {
            return "win";
        }
        else {
            return "lose";
        }
    }

    public String loseText() {
        if (win) {
            return "lose";
        }
        else {
            return "win";
        }
    }

    public String firstSpecText() {
        return firstSpec;
    }

    public String secondSpecText() {
        return secondSpec;
    }

    public String subjectText() {
        return subject;
    }

    /**
     * block.subject numbers the parts of the phrase 1 to 6 in the same order that applyChoice
     * uses: possible/discard, win/lose, first count, second count, subject, lead. Any other
     * subject gets EMPTY_STRINGS.
     */
    @Override
    public String[] buildLines(final Ruleset ruleset, final TextBlock block) {
        switch (block.subject) {
            case 1: return declarerChoices(ruleset, block);
            case 2: return winLoseChoices(block);
            // Both counts share one list, the same list that parseSuitRule matches count words
            // against.
            case 3: return countNamesWithPlusMinus;
            case 4: return countNamesWithPlusMinus;
            case 5: return partnerChoices(ruleset);
            case 6: return seatChoices(ruleset, block);
            default: return EMPTY_STRINGS;
        }
    }

    /**
     * The leading entries depend on the type of the block's first variable, and
     * block.leadingEntryCount records how many there are; "possible" and "discard" always end the
     * list. If variables[0] is neither type, no leading entries are added and leadingEntryCount is
     * left unchanged.
     */
    private String[] declarerChoices(
        final Ruleset ruleset,
        final TextBlock block)
    {
        Vector choices = new Vector();
        if (block.variables[0] instanceof ParseBlockProxy) {
            // Bidding rulesets get the short suit source names; all others get the full names.
            if (ruleset.isBidding()) {
                choices.addAll(Arrays.asList(suitSourceNames));
            }
            else {
                choices.addAll(Arrays.asList(suitSourceNamesFull));
            }
            choices.addElement("a win x lose x suit");
            // leadingEntryCount holds the number of choices listed before "possible" and "discard" are
            // appended.
            block.leadingEntryCount = choices.size();
            block.addAlternative("a win x lose x suit");
            // "a suit by name" is offered only on the right side of an IfRule whose hint is one of
            // SUIT_NAMES_PLURAL_4.
            if (block.rule instanceof IfRule) {
                if (block.isRightCondition()) {    
                    if (TextUtils.isInList(((IfRule)block.rule).getHint(), SUIT_NAMES_PLURAL_4)) {
                        block.addAlternative("a suit by name");
                    }
                }
            }
        }
        else if (block.variables[0] instanceof NumberOfRule) {
            // The casts assume that a right condition belongs to an IfRule and a right qualifier
            // to a SetOperation. When neither applies, no entries are added and leadingEntryCount
            // becomes 0.
            if (block.isRightCondition()) {
                choices.addAll(((IfRule)block.rule).getOptionType().getValidRightConds(ruleset));
            }
            else if (block.isRightQualifier()) {
                choices.addAll(((SetOperation)block.rule).getLeftOperand().getValidRightQuals(ruleset));
            }
            block.leadingEntryCount = choices.size();
            block.addAlternative("number of suits of win x lose x");
        }

        choices.addElement("possible");
        choices.addElement("discard");
        return (String[])choices.toArray(new String[0]);
    }

    /**
     * The block argument is not used; the order win, lose matches the two words setWin accepts.
     */
    private String[] winLoseChoices(final TextBlock block) {
        Vector choices = new Vector();
        choices.addElement("win");
        choices.addElement("lose");
        return (String[])choices.toArray(new String[0]);
    }

    /**
     * Subject choices are the player's own long name from the ruleset options, then "partner" and
     * "we"; the last two are also among the words parseSuitRule accepts before "hold(s)".
     */
    private String[] partnerChoices(final Ruleset ruleset) {        
        Vector choices = new Vector();
        choices.addElement(ruleset.options.getSelfLongName());
        choices.addElement("partner");
        choices.addElement("we");
        return (String[])choices.toArray(new String[0]);
    }

    /**
     * A fixed list of fifteen seat and side names headed by the player's own long name, ending
     * with "we", "they" and "anyone".
     */
    private String[] seatChoices(
        final Ruleset ruleset,
        final TextBlock block)
    {
        Vector choices = new Vector();
        choices.addElement(ruleset.options.getSelfLongName());
        choices.addElement("left opponent");
        choices.addElement("partner");
        choices.addElement("right opponent");
        choices.addElement("declarer");
        choices.addElement("left defender");
        choices.addElement("dummy");
        choices.addElement("right defender");
        choices.addElement("leader");
        choices.addElement("second hand");
        choices.addElement("third hand");
        choices.addElement("fourth hand");
        choices.addElement("we");
        choices.addElement("they");
        choices.addElement("anyone");
        // The current lead's full name is registered as a block alternative, alongside the fixed
        // list.
        block.addAlternative(leadCondition.getFullName());
        return (String[])choices.toArray(new String[0]);
    }

    @Override
    public String getDefaultOption(
        final Ruleset ruleset,
        final IfRule rule,
        final Player player)
    {
        return "0";
    }

    @Override
    public String[] getLines() {
        return isPhrases;
    }

    public PlayerDesignation getLeadCondition() {
        return leadCondition;
    }

    public String leadText() {
        return leadCondition.getFullName();
    }

    /**
     * The detailed reason is left in the explanation field; only status is returned.
     */
    public String explainFor(final Player player, final IfRule rule) {
        handleAction(player);
        return status;
    }

    /**
     * Every exit sets resolved to true. status is "undecided" when the suit index, bounds hand,
     * suit state or leading HandPlay is missing, or when merged seats disagree on the winning
     * side. Otherwise status becomes the phrase rebuilt from the computed counts, which
     * isValidIndex later compares with the stored specs.
     */
    @Override
    public void handleAction(final Player player) {
        // Reset first, so an early return never leaves counts or a reason from an earlier player
        // or suit.
        tricksWon = 0;
        partnerTricks = 0;
        explanation = "";

        // Cleared when the seats combined for we, they or anyone have different winning sides. It
        // is checked only after the explanation is built, so the explanation still describes each
        // seat.
        boolean valid = true;

        // With no suit index there is nothing to look up; only the wording of the reason varies.
        if (trickIndex == -1) {
            status = "undecided";
            resolved = true;
            // The note "suit led" gets a reason tied to the current trick; any other note is named
            // as a suit variable that has not been set.
            if (leadNote == "suit led") {
                // A suit led of -1 gives the "has not led" reason; the leader is named in first or
                // second person, as the player's system options select.
                if (BridgeGameMain.gameView.getSuitLed() == -1) {
                    if (BridgeGameMain.gameView.getLeader() == player) {
                        if (player.getCurrentSystem().options.firstPerson) {
                            explanation = "I have not led to the "
                                    + ORDINAL_NAMES[BridgeGameMain.gameView.getTrickNumber()]
                                    + " trick";
                        } else {
                            explanation = "you have not led to the "
                                    + ORDINAL_NAMES[BridgeGameMain.gameView.getTrickNumber()]
                                    + " trick";
                        }
                    } else {
                        // For any other leader the Player object is joined straight into the
                        // string, so its toString supplies the name.
                        explanation = BridgeGameMain.gameView.getLeader()
                                + " has not led to the "
                                + ORDINAL_NAMES[BridgeGameMain.gameView.getTrickNumber()]
                                + " trick";
                    }
                }
                else {
                    explanation = "Suit led was not set";
                }
            }
            else {
                explanation = "The suit variable " + leadNote
                        + " has not been set";
            }
            return;
        }

        BridgeHand hand;
        // boundsMode "actual" reads the actual bounds, and any other value reads the inferred
        // ones. In both cases "possible" uses bidding bounds, while "discard" uses playing bounds
        // and falls back to bidding bounds when none exist.
        if (BridgeGameMain.iniSettings.boundsMode == "actual") {
            if (possible) {
                hand = ((BridgePlayer)player).getBiddingBounds();
            }
            else {
                hand = ((BridgePlayer)player).getPlayingBounds();
                if (hand == null) {
                    hand = ((BridgePlayer)player).getBiddingBounds();
                }
            }
        }
        else {
            if (possible) {
                hand = ((BridgePlayer)player).getBiddingInferredBounds();
            }
            else {
                hand = ((BridgePlayer)player).getPlayingInferredBounds();
                if (hand == null) {
                    hand = ((BridgePlayer)player).getBiddingInferredBounds();
                }
            }
        }
        // Without a bounds hand nothing can be judged, so the result stays undecided.
        if (hand == null) {
            status = "undecided";
            resolved = true;
            return;
        }
        // trickIndex must be within hand.suitHoldings; an empty slot for that suit is treated like
        // a missing hand.
        SuitState suitState = hand.suitHoldings[trickIndex];
        if (suitState == null) {
            status = "undecided";
            resolved = true;
            return;
        }

        // Both public counts are filled before the lead check, so they are set even when the
        // result later turns out undecided.
        tricksWon = suitState.winnerCounts[player.getSeatIndex()];
        partnerTricks = suitState.winnerCounts[
            player.getPartnerPlayer().getSeatIndex()];

        // The lead condition is evaluated for this player before its target is read. The target's
        // seat index doubles as a code: 12 for we, 13 for they, 18 for anyone, and otherwise a
        // real seat.
        leadCondition.handleAction(player);
        int leadIndex = leadCondition.getTarget().getSeatIndex();

        // For the group codes the primary HandPlay comes from one member: the player's own seat
        // for we and anyone, the getNorthPlayer seat for they. The other members are compared
        // further down.
        if (leadIndex == 12) { // we
            outcome = suitState.findHand(player.getSeatIndex());
        }
        else if (leadIndex == 13) { // they
            outcome = suitState.findHand(
                player.getNorthPlayer().getSeatIndex());
        }
        else if (leadIndex == 18) { // anyone
            outcome = suitState.findHand(player.getSeatIndex());
        }
        else {
            outcome = suitState.findHand(leadIndex);
        }

        // No HandPlay for the leading seat leaves the result undecided.
        if (outcome == null) {
            status = "undecided";
            resolved = true;
            return;
        }

        // playerSide is compared with each outcome's winningSide to
        // choose between "win" and "lose".
        final int playerSide = player.isDealer() ? 0 : 1;
        // Start from the primary seat's side and counts; the flags are cleared so that a previous
        // evaluation cannot carry over.
        suitIndex = outcome.winningSide;
        minRank = outcome.runCounts[0];
        maxRank = outcome.runCounts[1];
        minRaised = false;
        maxRaised = false;
        // For we, the player's and partner's outcomes must share a winning side. Each count
        // becomes the smaller of the two, and its flag is set when the partner's value was lower.
        // Own runCounts {3, 2} with partner {2, 2} give minRank 2 with minRaised true, and maxRank
        // 2 with maxRaised false.
        if (leadIndex == 12) {
            HandPlay outcome2 = outcome;
            HandPlay outcome3 = suitState.findHand(
                player.getPartnerPlayer().getSeatIndex());
            if (outcome2.winningSide == outcome3.winningSide) {
                minRank = outcome2.runCounts[0];
                if (outcome3.runCounts[0] < minRank) {
                    minRank = outcome3.runCounts[0];
                }
                if (minRank < outcome2.runCounts[0]) {
                    minRaised = true;
                }
                maxRank = outcome2.runCounts[1];
                if (outcome3.runCounts[1] < maxRank) {
                    maxRank = outcome3.runCounts[1];
                }
                if (maxRank < outcome2.runCounts[1]) {
                    maxRaised = true;
                }
            }
            else {
                valid = false;
            }
            // Identical seats give a single "if we lead" clause. Otherwise the player's counts
            // come first, in first or second person, followed by the partner's.
            if (BridgeGameMain.explainMode)
            {
                if (outcome2.winningSide == outcome3.winningSide
                &&  outcome2.runCounts[0] == outcome3.runCounts[0]
                &&  outcome2.runCounts[1] == outcome3.runCounts[1])
                {
                    // The words depend on playerSide and the side: a dealer with winningSide 0 and
                    // runCounts {3, 2} reads "It is a win 3 lose 2 suit if we lead".
                    explanation += "It is a "
                            + WIN_LOSE_TABLE[playerSide][suitIndex] + " "
                            + outcome2.runCounts[0] + " "
                            + LOSE_WIN_TABLE[playerSide][suitIndex] + " "
                            + outcome2.runCounts[1]
                            + " suit if we lead";
                }
                else {
                    explanation += "It is a "
                            + WIN_LOSE_TABLE[playerSide][suitIndex] + " "
                            + outcome2.runCounts[0] + " "
                            + LOSE_WIN_TABLE[playerSide][suitIndex] + " "
                            + outcome2.runCounts[1]
                            + " suit if ";
                    if (player.getCurrentSystem().options.firstPerson) {
                        explanation += "I lead and a ";
                    }
                    else {
                        explanation += "you lead and a ";
                    }
                    explanation += WIN_LOSE_TABLE
                                [playerSide][outcome3.winningSide] + " "
                            + outcome3.runCounts[0] + " "
                            + LOSE_WIN_TABLE
                                [playerSide][outcome3.winningSide] + " "
                            + outcome3.runCounts[1]
                            + " suit if partner leads";
                }
            }
        }
        else if (leadIndex == 13) {
            // For they, the getNorthPlayer and getEastPlayer outcomes are merged the same way as
            // for we: equal winning sides are required, and each count drops to the smaller value
            // with its flag set.
            HandPlay outcome2 = outcome;
            HandPlay outcome3 = suitState.findHand(
                player.getEastPlayer().getSeatIndex());
            if (outcome2.winningSide == outcome3.winningSide) {
                minRank = outcome2.runCounts[0];
                if (outcome3.runCounts[0] < minRank) {
                    minRank = outcome3.runCounts[0];
                }
                if (minRank < outcome2.runCounts[0]) {
                    minRaised = true;
                }
                maxRank = outcome2.runCounts[1];
                if (outcome3.runCounts[1] < maxRank) {
                    maxRank = outcome3.runCounts[1];
                }
                if (maxRank < outcome2.runCounts[1]) {
                    maxRaised = true;
                }
            }
            else {
                valid = false;
            }
            if (BridgeGameMain.explainMode)
            {
                if (outcome2.winningSide == outcome3.winningSide
                &&  outcome2.runCounts[0] == outcome3.runCounts[0]
                &&  outcome2.runCounts[1] == outcome3.runCounts[1])
                {
                    explanation += "It is a "
                            + WIN_LOSE_TABLE[playerSide][suitIndex] + " "
                            + outcome2.runCounts[0] + " "
                            + LOSE_WIN_TABLE[playerSide][suitIndex] + " "
                            + outcome2.runCounts[1]
                            + " suit if they lead";
                }
                else {
                    // When the two seats differ, the getNorthPlayer outcome is worded as the left
                    // opponent's and the getEastPlayer outcome as the right opponent's.
                    explanation += "It is a "
                            + WIN_LOSE_TABLE[playerSide][suitIndex] + " "
                            + outcome2.runCounts[0] + " "
                          + LOSE_WIN_TABLE[playerSide][suitIndex] + " "
                            + outcome2.runCounts[1]
                            + " suit if left opponent leads";
                    explanation += " and a "
                                + WIN_LOSE_TABLE
                                    [playerSide][outcome3.winningSide] + " "
                                + outcome3.runCounts[0] + " "
                                + LOSE_WIN_TABLE
                                    [playerSide][outcome3.winningSide] + " "
                                + outcome3.runCounts[1]
                                + " suit if right opponent leads";
                }
            }
        }
        else if (leadIndex == 18) {
            // For anyone, all four seats (own, getNorthPlayer, partner, getEastPlayer) must share
            // one winning side, and each count is the minimum over the four. runCounts[0] values
            // of 3, 2, 3 and 1 give minRank 1 with minRaised true.
            HandPlay outcome2 = outcome;
            HandPlay outcome3 = suitState.findHand(
                player.getNorthPlayer().getSeatIndex());
            HandPlay outcome4 = suitState.findHand(
                player.getPartnerPlayer().getSeatIndex());
            HandPlay outcome5 = suitState.findHand(
                player.getEastPlayer().getSeatIndex());
            if (outcome2.winningSide == outcome3.winningSide
            &&  outcome2.winningSide == outcome4.winningSide
            &&  outcome2.winningSide == outcome5.winningSide)
            {
                minRank = outcome2.runCounts[0];
                if (outcome3.runCounts[0] < minRank) {
                    minRank = outcome3.runCounts[0];
                }
                if (outcome4.runCounts[0] < minRank) {
                    minRank = outcome4.runCounts[0];
                }
                if (outcome5.runCounts[0] < minRank) {
                    minRank = outcome5.runCounts[0];
                }
                if (minRank < outcome2.runCounts[0]) {
                    minRaised = true;
                }
                maxRank = outcome2.runCounts[1];
                if (outcome3.runCounts[1] < maxRank) {
                    maxRank = outcome3.runCounts[1];
                }
                if (outcome4.runCounts[1] < maxRank) {
                    maxRank = outcome4.runCounts[1];
                }
                if (outcome5.runCounts[1] < maxRank) {
                    maxRank = outcome5.runCounts[1];
                }
                if (maxRank < outcome2.runCounts[1]) {
                    maxRaised = true;
                }
            }
            else {
                valid = false;
            }
            if (BridgeGameMain.explainMode)
            {
                // The reason becomes one clause only when all four seats match in side and in both
                // counts; otherwise each side is described either as a pair or seat by seat.
                if (outcome2.winningSide == outcome4.winningSide
                &&  outcome2.runCounts[0] == outcome4.runCounts[0]
                &&  outcome2.runCounts[1] == outcome4.runCounts[1]
                &&  outcome2.winningSide == outcome3.winningSide
                &&  outcome2.runCounts[0] == outcome3.runCounts[0]
                &&  outcome2.runCounts[1] == outcome3.runCounts[1]
                &&  outcome2.winningSide == outcome5.winningSide
                &&  outcome2.runCounts[0] == outcome5.runCounts[0]
                &&  outcome2.runCounts[1] == outcome5.runCounts[1])
                {
                    explanation += "It is a "
                            + WIN_LOSE_TABLE[playerSide][suitIndex] + " "
                            + outcome2.runCounts[0] + " "
                            + LOSE_WIN_TABLE[playerSide][suitIndex] + " "
                            + outcome2.runCounts[1]
                            + " suit if anyone leads";
                }
                else {
                    // Own seat and partner share a "we" clause when they match; otherwise each
                    // gets its own clause.
                    if (outcome2.winningSide == outcome4.winningSide
                    &&  outcome2.runCounts[0] == outcome4.runCounts[0]
                    &&  outcome2.runCounts[1] == outcome4.runCounts[1])
                    {
                        explanation += "It is a "
                                + WIN_LOSE_TABLE[playerSide][suitIndex] + " "
                                + outcome2.runCounts[0] + " "
                                + LOSE_WIN_TABLE[playerSide][suitIndex] + " "
                                + outcome2.runCounts[1]
                                + " suit if we lead";
                    }
                    else {
                        explanation += "It is a "
                                + WIN_LOSE_TABLE[playerSide][suitIndex] + " "
                                + outcome2.runCounts[0] + " "
                                + LOSE_WIN_TABLE[playerSide][suitIndex] + " "
                                + outcome2.runCounts[1]
                                + " suit if ";
                        if (player.getCurrentSystem().options.firstPerson) {
                            explanation += "I lead, a ";
                        }
                        else {
                            explanation += "you lead, a ";
                        }
                        explanation += WIN_LOSE_TABLE
                                    [playerSide][outcome4.winningSide] + " "
                                + outcome4.runCounts[0] + " "
                                + LOSE_WIN_TABLE
                                    [playerSide][outcome4.winningSide] + " "
                                + outcome4.runCounts[1]
                                + " suit if partner leads";
                    }
                    // getNorthPlayer and getEastPlayer are paired the same way: one "they" clause
                    // when equal, or else left and right opponent clauses.
                    if (outcome3.winningSide == outcome5.winningSide
                    &&  outcome3.runCounts[0] == outcome5.runCounts[0]
                    &&  outcome3.runCounts[1] == outcome5.runCounts[1])
                    {
                            explanation += ", and a "
                                + WIN_LOSE_TABLE
                                    [playerSide][outcome3.winningSide] + " "
                                + outcome3.runCounts[0] + " "
                                + LOSE_WIN_TABLE
                                    [playerSide][outcome3.winningSide] + " "
                                + outcome3.runCounts[1]
                                + " suit if they lead";
                   }
                    else {
                        explanation += ", a "
                                + WIN_LOSE_TABLE
                                    [playerSide][outcome3.winningSide] + " "
                                + outcome3.runCounts[0] + " "
                                + LOSE_WIN_TABLE
                                    [playerSide][outcome3.winningSide] + " "
                                + outcome3.runCounts[1]
                                + " suit if left opponent leads";
                        explanation += ", and a "
                                   + WIN_LOSE_TABLE
                                        [playerSide][outcome5.winningSide] + " "
                                    + outcome5.runCounts[0] + " "
                                    + LOSE_WIN_TABLE
                                        [playerSide][outcome5.winningSide] + " "
                                    + outcome5.runCounts[1]
                                    + " suit if right opponent leads";
                    }
                }
            }
        }
        else {
            // A single named seat needs no merging, so only the reason is built here.
            if (BridgeGameMain.explainMode)
            {
                HandPlay outcome2 = outcome;
                explanation += "It is a "
                            + WIN_LOSE_TABLE[playerSide][suitIndex] + " "
                            + outcome2.runCounts[0] + " "
                            + LOSE_WIN_TABLE[playerSide][suitIndex] + " "
                            + outcome2.runCounts[1];
                // formatForOpponent gives the leader's name as this player sees it; "I" and "you"
                // take the verb "lead", and all other names take "leads".
                String leadName = player.formatForOpponent(
                        BridgeGameMain.gameView.getPlayerByIndex(leadIndex));
                if (leadName != "I" && leadName != "you") {    
                    explanation += " suit if "
                                + player.formatForOpponent(
                                    BridgeGameMain.gameView.getPlayerByIndex(leadIndex))
                                + " leads";
                }
                else {
                    explanation += " suit if "
                                + player.formatForOpponent(
                                    BridgeGameMain.gameView.getPlayerByIndex(leadIndex))
                                + " lead";
                }
            }
        }

        // Disagreeing group seats end here with status undecided, after the reason has been filled
        // in.
        if (!valid) {
            status = "undecided";
            resolved = true;
            return;
        }

        // Side 0 counts as a win for the dealer and any other side as a win for a non-dealer,
        // which matches WIN_LOSE_TABLE; a non-dealer with suitIndex 1 gets winsOutcome true.
        if (suitIndex == 0) {
            if (player.isDealer()) {
                winsOutcome = true;
            }
            else {
                winsOutcome = false;
            }
        }
        else {
            if (player.isDealer()) {
                winsOutcome = false;
            }
            else {
                winsOutcome = true;
            }
        }

        // Assemble the overall result string.

        String text = "";
        // The text follows refreshDescription's phrase but uses the computed counts, so status and
        // the stored phrase can be compared.
        if (possible) {
            text = "possible ";
        }
        else {
            text = "discard ";
        }
        if (winsOutcome) {
            text += "win ";
        }
        else {
            text += "lose ";
        }

        // A lowered count is named from countNamesPlus with the suffix "+", and an unchanged one
        // from countNamesZeroThirteen with an empty suffix. The count must be a valid index for
        // whichever array is used.
        firstLimit = minRank;
        if (minRaised) {
            firstPart = countNamesPlus[firstLimit];
            firstSuffix = "+";
        }
        else {
            firstPart = countNamesZeroThirteen[firstLimit];
            firstSuffix = "";
        }
        text += firstPart;

        // The second word is always the opposite of the first, as in the stored phrase.
        if (winsOutcome) {
            text += " lose ";
        }
        else {
            text += " win ";
        }
        // The second count follows the same naming rule, using maxRank and maxRaised.
        secondLimit = maxRank;
        if (maxRaised) {
            secondPart = countNamesPlus[secondLimit];
            secondSuffix = "+";
        }
        else {
            secondPart = countNamesZeroThirteen[secondLimit];
            secondSuffix = "";
        }
        text += secondPart;
        // The text always uses the " suit if " form, even when the stored phrase used the
        // partnerHolds wording.
        text += " suit if ";

        if (leadCondition.getCode() == 0
        ||  leadCondition.getCode() == 12 // "we"
        ||  leadCondition.getCode() == 13)  // "they"
        {
            text += leadCondition.getFullName() + " lead";
        }
        else {
            text += leadCondition.getFullName() + " leads";
        }

        // status is written only after every field that isValidIndex reads has been set.
        status = text;
        resolved = true;
    }

    /**
     * Folds otherOutcome into the running minRank and maxRank. Different winning sides set outcome
     * to null, which evaluateFor reads as undecided. A lower count replaces the current one and a
     * higher count keeps it, but any difference sets the raised flag: minRank 3 against
     * runCounts[0] of 5 stays 3 with minRaised true. outcome and otherOutcome must both be set
     * before the call.
     */
    private void mergeOtherOutcome() {
        if (otherOutcome.winningSide != suitIndex) {
            outcome = null;
        }
        else {
            if (otherOutcome.runCounts[0] != minRank) {
                if (otherOutcome.runCounts[0] < minRank) {
                    minRank = otherOutcome.runCounts[0];
                    minRaised = true;
                }
                else {
                    minRaised = true;
                }
            }
            if (otherOutcome.runCounts[1] != maxRank) {
                if (otherOutcome.runCounts[1] < maxRank) {
                    maxRank = otherOutcome.runCounts[1];
                    maxRaised = true;
                }
                else {
                    maxRaised = true;
                }
            }
        }
    }

    /**
     * Evaluates like handleAction but merges seats through mergeOtherOutcome, so a seat with a
     * higher count also sets the raised flag. In explain mode the reason is assigned with = and
     * starts with ". It is a". status follows the same rules: undecided on any missing piece or
     * side mismatch, else the rebuilt phrase.
     */
    public void evaluateFor(final Player player) {
        // Only the two trick counts are reset here; explanation keeps its value unless explain
        // mode assigns a new one.
        tricksWon = 0;
        partnerTricks = 0;

        // Unlike handleAction, no reason is built when the suit index is missing.
        if (trickIndex == -1) {
            status = "undecided";
            resolved = true;
            return;
        }

        // The bounds hand is chosen the same way as in handleAction.
        BridgeHand hand;
        if (BridgeGameMain.iniSettings.boundsMode == "actual") {
            if (possible) {
                hand = ((BridgePlayer)player).getBiddingBounds();
            }
            else {
                hand = ((BridgePlayer)player).getPlayingBounds();
                if (hand == null) {
                    hand = ((BridgePlayer)player).getBiddingBounds();
                }
            }
        }
        else {
            if (possible) {
                hand = ((BridgePlayer)player).getBiddingInferredBounds();
            }
            else {
                hand = ((BridgePlayer)player).getPlayingInferredBounds();
                if (hand == null) {
                    hand = ((BridgePlayer)player).getBiddingInferredBounds();
                }
            }
        }
        if (hand == null) {
            status = "undecided";
            resolved = true;
            return;
        }
        final SuitState suitState = hand.suitHoldings[trickIndex];
        if (suitState == null) {
            status = "undecided";
            resolved = true;
            return;
        }

        tricksWon = suitState.winnerCounts[player.getSeatIndex()];
        partnerTricks = suitState.winnerCounts[
            player.getPartnerPlayer().getSeatIndex()];

        // As in handleAction, the lead target's seat index selects a real seat or one of the group
        // codes 12, 13 and 18.
        leadCondition.handleAction(player);
        int leadIndex = leadCondition.getTarget().getSeatIndex();

        if (leadIndex == 12) { // we
            outcome = suitState.findHand(player.getSeatIndex());
        }
        else if (leadIndex == 13) { // they
            outcome = suitState.findHand(
                player.getNorthPlayer().getSeatIndex());
        }
        else if (leadIndex == 18) { // anyone
            outcome = suitState.findHand(player.getSeatIndex());
        }
        else {
            outcome = suitState.findHand(leadIndex);
        }

        if (outcome == null) {
            status = "undecided";
            resolved = true;
            return;
        }

        suitIndex = outcome.winningSide;
        minRank = outcome.runCounts[0];
        maxRank = outcome.runCounts[1];
        minRaised = false;
        maxRaised = false;
        if (leadIndex == 12) {
            // For we, the partner's outcome is merged into the player's. On a side mismatch
            // outcome becomes null, and the reason falls back to the counts gathered so far.
            otherOutcome = suitState.findHand(
                player.getPartnerPlayer().getSeatIndex());
            mergeOtherOutcome();
            if (BridgeGameMain.explainMode)
            {
                // After a mismatch outcome is null, so the first clause uses suitIndex, minRank
                // and maxRank instead of outcome's fields; winOrLose and loseOrWin supply the
                // words.
                if (outcome == null) {
                    explanation = ". It is a "
                            + winOrLose(player, suitIndex) + " "
                            + minRank + " "
                            + loseOrWin(player, suitIndex) + " "
                            + maxRank
                            + " suit if I lead and a "
                            + winOrLose(player, otherOutcome.winningSide) + " "
                            + otherOutcome.runCounts[0] + " "
                            + loseOrWin(player, otherOutcome.winningSide) + " "
                            + otherOutcome.runCounts[1]
                            + " suit if partner leads";
                }
                else {
                    explanation = ". It is a "
                            + winOrLose(player, outcome.winningSide) + " "
                            + outcome.runCounts[0] + " "
                            + loseOrWin(player, outcome.winningSide) + " "
                            + outcome.runCounts[1]
                            + " suit if I lead and a "
                            + winOrLose(player, otherOutcome.winningSide) + " "
                            + otherOutcome.runCounts[0] + " "
                            + loseOrWin(player, otherOutcome.winningSide) + " "
                            + otherOutcome.runCounts[1]
                            + " suit if partner leads";
                }
            }
        }
        else if (leadIndex == 13) {
            // For they, the getEastPlayer outcome is merged into the getNorthPlayer one, and the
            // clauses call them LHO and RHO.
            otherOutcome = suitState.findHand(
                player.getEastPlayer().getSeatIndex());
            mergeOtherOutcome();
            if (BridgeGameMain.explainMode)
            {
                if (outcome == null) {
                    explanation = ". It is a "
                            + winOrLose(player, suitIndex) + " " + minRank
                            + " " + loseOrWin(player, suitIndex) + " "
                            + maxRank
                            + " suit if LHO leads and a "
                            + winOrLose(player, otherOutcome.winningSide) + " "
                            + otherOutcome.runCounts[0] + " "
                            + loseOrWin(player, otherOutcome.winningSide) + " "
                            + otherOutcome.runCounts[1]
                            + " suit if RHO leads";
                }
                else {
                    explanation = ". It is a "
                            + winOrLose(player, outcome.winningSide) + " "
                            + outcome.runCounts[0] + " "
                            + loseOrWin(player, outcome.winningSide) + " "
                            + outcome.runCounts[1]
                            + " suit if LHO leads and a "
                            + winOrLose(player, otherOutcome.winningSide) + " "
                            + otherOutcome.runCounts[0] + " "
                            + loseOrWin(player, otherOutcome.winningSide) + " "
                            + otherOutcome.runCounts[1]
                            + " suit if RHO leads";
                }
            }
        }
        else if (leadIndex == 18) {
            // For anyone, seats are merged in the order partner, getNorthPlayer, getEastPlayer,
            // stopping at the first side mismatch. The reason then sets the merged counts against
            // the seat that stopped the merge, or against the getEastPlayer seat when all three
            // were merged.
            otherOutcome = suitState.findHand(
                player.getPartnerPlayer().getSeatIndex());
            mergeOtherOutcome();
            if (outcome != null) {
                otherOutcome = suitState.findHand(
                    player.getNorthPlayer().getSeatIndex());
                mergeOtherOutcome();
                if (outcome != null) {
                    otherOutcome = suitState.findHand(
                        player.getEastPlayer().getSeatIndex());
                    mergeOtherOutcome();
                    if (BridgeGameMain.explainMode)
                    {
                        // A mismatch at the last seat leaves outcome null, so the merged fields
                        // stand in for outcome's own counts.
                        if (outcome == null) {
                            explanation = ". It is a "
                                    + winOrLose(player, suitIndex) + " "
                                    + minRank + " "
                                    + loseOrWin(player, suitIndex) + " "
                                    + maxRank
                                    + " suit if we lead and a "
                                    + winOrLose(player, otherOutcome.winningSide) + " "
                                    + otherOutcome.runCounts[0] + " "
                                    + loseOrWin(player, otherOutcome.winningSide) + " "
                                    + otherOutcome.runCounts[1]
                                    + " suit if RHO leads";
                        }
                        else {
                            explanation = ". It is a "
                                    + winOrLose(player, outcome.winningSide) + " "
                                    + outcome.runCounts[0] + " "
                                    + loseOrWin(player, outcome.winningSide) + " "
                                    + outcome.runCounts[1]
                                    + " suit if we lead and a "
                                    + winOrLose(player, otherOutcome.winningSide) + " "
                                    + otherOutcome.runCounts[0] + " "
                                    + loseOrWin(player, otherOutcome.winningSide) + " "
                                    + otherOutcome.runCounts[1]
                                    + " suit if RHO leads";
                        }
                    }
                }
                else {
                    // The getNorthPlayer seat broke the merge, so that seat is the one described
                    // as LHO.
                    if (BridgeGameMain.explainMode)
                    {
                        explanation = ". It is a "
                                + winOrLose(player, suitIndex) + " "
                                + minRank + " "
                                + loseOrWin(player, suitIndex) + " "
                                + maxRank
                                + " suit if we lead and a "
                                + winOrLose(player, otherOutcome.winningSide) + " "
                                + otherOutcome.runCounts[0] + " "
                                + loseOrWin(player, otherOutcome.winningSide) + " "
                                + otherOutcome.runCounts[1]
                                + " suit if LHO leads";
                    }
                }
            }
            else {
                // The partner broke the merge at the first step.
                if (BridgeGameMain.explainMode)
                {
                    explanation = ". It is a "
                                + winOrLose(player, suitIndex) + " "
                                + minRank + " "
                                + loseOrWin(player, suitIndex) + " "
                                + maxRank
                                + " suit if I lead and a "
                                + winOrLose(player, otherOutcome.winningSide) + " "
                                + otherOutcome.runCounts[0] + " "
                                + loseOrWin(player, otherOutcome.winningSide) + " "
                                + otherOutcome.runCounts[1]
                                + " suit if partner leads";
                }
            }
        }

        // A side mismatch from mergeOtherOutcome leaves outcome null and the result undecided.
        if (outcome == null) {
            status = "undecided";
            resolved = true;
            return;
        }

        // From here on the steps match handleAction: the winner comes from side and dealer, then
        // the phrase from the merged counts.
        if (suitIndex == 0) {
            if (player.isDealer()) {
                winsOutcome = true;
            }
            else {
                winsOutcome = false;
            }
        }
        else {
            if (player.isDealer()) {
                winsOutcome = false;
            }
            else {
                winsOutcome = true;
            }
        }

        // Assemble the overall result string.

        String text = "";
        if (possible) {
            text = "possible ";
        }
        else {
            text = "discard ";
        }
        if (winsOutcome) {
            text += "win ";
        }
        else {
            text += "lose ";
        }

        // The naming rule for counts is the same as in handleAction: "+" names when the count was
        // changed by merging.
        firstLimit = minRank;
        if (minRaised) {
            firstPart = countNamesPlus[firstLimit];
            firstSuffix = "+";
        }
        else {
            firstPart = countNamesZeroThirteen[firstLimit];
            firstSuffix = "";
        }        
        text += firstPart;

        if (winsOutcome) {
            text += " lose ";
        }
        else {
            text += " win ";
        }
        secondLimit = maxRank;
        if (maxRaised) {
            secondPart = countNamesPlus[secondLimit];
            secondSuffix = "+";
        }
        else {
            secondPart = countNamesZeroThirteen[secondLimit];
            secondSuffix = "";
        }
        text += secondPart;
        text += " suit if ";

        if (leadCondition.getCode() == 0
        ||  leadCondition.getCode() == 12 // "we"
        ||  leadCondition.getCode() == 13)  // "they"
        {
            text += leadCondition.getFullName() + " lead";
        }
        else {
            text += leadCondition.getFullName() + " leads";
        }

        status = text;
        resolved = true;
    }

    /**
     * Prints runState, winningSide and runCounts[0] to [2] for the seats of the player,
     * getNorthPlayer, partner and getEastPlayer, in that order. Each seat needs a HandPlay, and
     * runCounts must have at least three entries.
     */
    private void logOutcomes(
        final Player  player,
        final SuitState suitState)
    {
        // startupStage goes up by two around the seat lines and back down by two at the end, so it
        // is unchanged on return.
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + "bbvtrixordr showEetledrs a");
        BridgeGameMain.startupStage++;
        // Print the outcome for you, LHO, partner and RHO in turn.
        HandPlay handPlay = suitState.findHand(player.getSeatIndex());
        System.out.println(
            TextUtils.indent() + "bbvtrixordr showEetledrs b you = "
                    + handPlay.runState + " "
                    + handPlay.winningSide + " "
                    + handPlay.runCounts[0] + " " + handPlay.runCounts[1]
                + " " + handPlay.runCounts[2]);
        handPlay = suitState.findHand(player.getNorthPlayer().getSeatIndex());
        System.out.println(
            TextUtils.indent() + "bbvtrixordr showEetledrs c lho = "
                    + handPlay.runState + " "
                    + handPlay.winningSide + " "
                    + handPlay.runCounts[0] + " " + handPlay.runCounts[1]
                + " " + handPlay.runCounts[2]);
        handPlay = suitState.findHand(
            player.getPartnerPlayer().getSeatIndex());
        System.out.println(
            TextUtils.indent() + "bbvtrixordr showEetledrs d prt = "
                    + handPlay.runState + " "
                    + handPlay.winningSide + " "
                    + handPlay.runCounts[0] + " " + handPlay.runCounts[1]
                + " " + handPlay.runCounts[2]);
        handPlay = suitState.findHand(player.getEastPlayer().getSeatIndex());
        System.out.println(
            TextUtils.indent() + "bbvtrixordr showEetledrs e rho = "
                + handPlay.runState + " "
                + handPlay.winningSide + " "
                + handPlay.runCounts[0] + " " + handPlay.runCounts[1]
                + " " + handPlay.runCounts[2]);
        BridgeGameMain.startupStage--;
        System.out.println(TextUtils.indent() + "bbvtrixordr showEetledrs f done");
        BridgeGameMain.startupStage--;
    }

    /**
     * Word for the first count of a seat's result: "win" when side 0 meets a dealer or any nonzero
     * side meets a non-dealer, else "lose". For sides 0 and 1 this equals
     * WIN_LOSE_TABLE[playerSide][side].
     */
    private String winOrLose(final Player player, int useWin) {
        if (useWin == 0) {
            if (player.isDealer()) {
                return "win";
            }
            else {
                return "lose";
            }
        }
        else {
            if (player.isDealer()) {
                return "lose";
            }
            else {
                return "win";
            }
        }
    }

    /**
     * Opposite of winOrLose, used for the second count; a dealer with side 0 gets "lose".
     */
    private String loseOrWin(final Player player, int useWin) {
        if (useWin == 0) {
            if (player.isDealer()) {
                return "lose";
            }
            else {
                return "win";
            }
        }
        else {
            if (player.isDealer()) {
                return "win";
            }
            else {
                return "lose";
            }
        }
    }

    /**
     * While the result is undecided, index 0 is refused and every other index accepted. Otherwise
     * choiceValid says whether the computed result meets the stored phrase; index 0 returns it and
     * any other index returns its negation.
     */
    @Override
    public boolean isValidIndex(int choiceIndex) {
        if (status == "undecided") {
            if (choiceIndex == 0) {
                return false;
            }
            else {
                return true;
            }
        }
        else {
            boolean choiceValid = true;
            // The win/lose order of the phrase must match the computed winner before either count
            // is checked.
            if (win != winsOutcome) {
                choiceValid = false;
            }
            else {
                // A sign and a suffix that are both set must be equal. Because the suffix is only
                // ever "" or "+", a "-" spec against a count changed by merging fails here.
                if (firstSign == "" || firstSuffix == ""
                        || firstSign == firstSuffix) {
                    // An empty sign needs an exact, unchanged count; "+" needs the computed count
                    // to be at least the rank; "-" needs it to be at most the rank. Spec "3+" with
                    // firstLimit 4 passes, while plain "3" with firstLimit 3 and suffix "+" fails.
                    if (firstSign == "") {
                        if (firstLimit != firstRank) {
                            choiceValid = false;
                        } else if (firstSuffix != "") {
                            choiceValid = false;
                        }
                    }
                    else if (firstSign == "+") {
                        if (firstLimit < firstRank) {
                            choiceValid = false;
                        }
                    } 
                    else {
                        if (firstLimit > firstRank) {
                            choiceValid = false;
                        }
                        else if (firstSuffix == "+") {
                            choiceValid = false;
                        }
                    }
                }
                else {
                    choiceValid = false;
                }
                // The second count is checked only if the first passed, using the same rules with
                // secondSign, secondSuffix, secondLimit and secondRank.
                if (choiceValid) {
                    if (secondSign == "" || secondSuffix == ""
                            || secondSign == secondSuffix)
                    {
                        if (secondSign == "") {
                            if (secondLimit != secondRank) {
                                choiceValid = false;
                            }
                            else if (secondSuffix != "") {
                                choiceValid = false;
                            }
                        }
                        else if (secondSign == "+") {
                            if (secondLimit < secondRank) {
                                choiceValid = false;
                            }
                        }
                        else {
                            if (secondLimit > secondRank) {
                                choiceValid = false;
                            }
                            else if (secondSuffix == "+") {
                                choiceValid = false;
                            }
                        }
                    }
                    else {
                        choiceValid = false;
                    }
                }
            }
            // Index 0 asks whether the result matches, and any other index asks whether it does
            // not.
            if (choiceIndex == 0) {
                return choiceValid;
            }
            else {
                return !choiceValid;
            }
        }
    }

    /**
     * editLine.subject uses the same numbering as buildLines, and the name is rebuilt only when
     * the setter reports a change.
     */
    @Override
    public boolean applyChoice(
        final Ruleset rule,
        final EditSessionFrame oidEditor,
        final TextBlock editLine)
    {        
        boolean updated;
        switch (editLine.subject) {
            case 1: updated = setPossible(editLine.changeText); break;
            case 2: updated = setWin(editLine.changeText); break;
            case 3: updated = setFirstSpec(editLine.changeText); break;
            case 4: updated = setSecondSpec(editLine.changeText); break;
            case 5: updated = setSubject(editLine.changeText); break;
            case 6: updated = delegateLead(rule, oidEditor, editLine); break;
            default: updated = false;
        }
        if (updated) {
            refreshDescription();
            return true;
        }
        return false;
    }

    /**
     * Any text other than "possible" or "discard" leaves the field unchanged and returns false, so
     * applyChoice skips the rename.
     */
    private boolean setPossible(final String text) {
        if (text == "possible") {
            possible = true;
            return true;
        }
        else if (text == "discard") {
            possible = false;
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Any text other than "win" or "lose" returns false with no change.
     */
    private boolean setWin(final String text) {
        if (text == "win") {
            win = true;
            return true;
        }
        else if (text == "lose") {
            win = false;
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Parses the new text the same way initialise does; it always reports a change, and the text
     * must be non-empty.
     */
    private boolean setFirstSpec(final String text) {
        firstSpec = text;
        firstRank = Counters.parseIntOrDefault(firstSpec.substring(0, 1));
        if (firstSpec.length() == 2) {
            if (firstSpec.substring(1, 2).equals("+")) {
                firstSign = "+";
            }
            else {
                firstSign = "-";
            }
        }
        else {
            firstSign = "";
        }
        return true;
    }

    /**
     * Parses the second count in the same way as the first.
     */
    private boolean setSecondSpec(final String text) {        
        secondSpec = text;
        secondRank = Counters.parseIntOrDefault(secondSpec.substring(0, 1));
        if (secondSpec.length() == 2) {
            if (secondSpec.substring(1, 2).equals("+")) {
                secondSign = "+";
            }
            else {
                secondSign = "-";
            }
        }
        else {
            secondSign = "";
        }
        return true;
    }

    /**
     * Any subject text is accepted; in refreshDescription only "partner" changes the verb to
     * "holds".
     */
    private boolean setSubject(final String text) {        
        subject = text;
        return true;
    }

    /**
     * leadCondition edits the lead part itself, and its result decides whether the name is
     * rebuilt.
     */
    private boolean delegateLead(
        final Ruleset rule,
        final EditSessionFrame oidEditor,
        final TextBlock editLine)
    {
        return leadCondition.applyChoice(rule, oidEditor, editLine);
    }

    /**
     * Replaces leadCondition with the player parsed from choice; a ValueToken result counts as a
     * failed parse and leaves the old lead in place.
     */
    private boolean loadLead(
         final Ruleset ruleset,
         final String choice)
     {
              Variable v = NodeFactory.parsePlayer(choice, ruleset);
              if (v instanceof ValueToken) {
                  return false;
              }
              leadCondition = (PlayerDesignation)v;
              return true;
        }

    /**
     * On success, leaves a new SuitRank in block.nextBlock with currWord just past "lead(s)". The
     * expected words are: possible|discard, win|lose, a count, the other of win|lose, a count,
     * suit|suits, then either "if" or I|you|partner|we followed by hold|holds and if, then a
     * player and lead|leads. Failures after the first two checks reset currWord to 0.
     */
    public static void parseSuitRule(final ParseBlock block) {

        if (block.remainingWords() < 9) {
            return;
        }

        // The keywords "possible" or "discard".
        if (  block.words[block.currWord] != "possible"
        && block.words[block.currWord] != "discard")
        {
            // The two early returns leave currWord where it was, since no word has been consumed
            // yet.
            return;
        }
        if (block.words[block.currWord + 1] != "win"
        && block.words[block.currWord + 1] != "lose")
        {
            return;
        }

        final boolean possible, win;
        final String    firstSpec, secondSpec;
        if (block.words[block.currWord] == "possible") {
            possible = true;
        }
        else {
            possible = false;
        }
        block.currWord++;
        if (block.words[block.currWord] == "win") {
            win = true;
        }
        else {
            win = false;
        }
        block.currWord++;
        // The count word is matched ignoring case, and the list's own entry is stored, so the spec
        // keeps the list's spelling.
        int spec = TextUtils.indexOfIgnoreCase(block.words[block.currWord],
                                       countNamesWithPlusMinus);
        if (spec == -1) {
            block.currWord = 0;
            return;
        }
        firstSpec = countNamesWithPlusMinus[spec];
        block.currWord++;
        // The second keyword must be the opposite of the first: win pairs with lose, and lose with
        // win.
        if (win) {
            if (block.words[block.currWord] != "lose") {
                block.currWord = 0;
                return;
            }
        }
        else {
            if (block.words[block.currWord] != "win") {
                block.currWord = 0;
                return;
            }
        }
        block.currWord++;
        spec = TextUtils.indexOfIgnoreCase(block.words[block.currWord],
                                       countNamesWithPlusMinus);
        if (spec == -1) {
            block.currWord = 0;
            return;
        }
        secondSpec = countNamesWithPlusMinus[spec];
        block.currWord++;
        // Either the singular or the plural noun is accepted, whatever follows it.
        if (!(block.words[block.currWord] == "suit"
              || block.words[block.currWord] == "suits"))
        {
            block.currWord = 0;
            return;
        }
        block.currWord++;
        final String leadChoice;
        boolean partnerHolds;
        // partnerHolds stays false in this branch, so the text uses the plain " suit if " form.
        if (block.words[block.currWord] == "if") {
            // Must be "I".
            leadChoice = "I";
            block.currWord++;
            partnerHolds = false;
        }
        else if (block.words[block.currWord] == "I"
                    || block.words[block.currWord] == "you"
                    || block.words[block.currWord] == "partner"
                    || block.words[block.currWord] == "we")
                {
                    leadChoice = block.words[block.currWord];
                    block.currWord++;
                    // A subject must be followed by hold or holds and then if, and both words are
                    // consumed together.
                    if ( (block.words[block.currWord] == "hold"
                          || block.words[block.currWord] == "holds")
                    && block.words[block.currWord + 1] == "if")
                    {
                        block.currWord += 2;
                        partnerHolds = true;
                    }
                    else {
                        block.currWord = 0;
                        return;
                    }
                }
            else {
            block.currWord = 0;
            return;
        }
        // PlayerDesignation.parseSuitRule reads the lead player and leaves it in block.nextBlock;
        // exactly one word, the lead verb, must remain after it.
        PlayerDesignation.parseSuitRule(block);
        PlayerDesignation lead;
        if (  block.nextBlock == null
        || block.remainingWords() != 1)
        {
            block.currWord = 0;
            block.nextBlock = null;
            return;
        }
        // nextBlock is cleared at once, so at the end it holds either the new SuitRank or nothing.
        lead = (PlayerDesignation)block.nextBlock;
        block.nextBlock = null;
        // Lead codes above 13 are refused, except 19.
        if (lead.getCode() > 13
        &&  lead.getCode() != 19)
        {
            block.currWord = 0;
            return;
        }
        // Either verb form is accepted, whichever player was named.
        if (block.words[block.currWord] != "lead"
        && block.words[block.currWord] != "leads")
        {
            block.currWord = 0;
            return;
        }
        block.currWord++;

        // This is a suit rank.
        String text = "";
        // Builds the same text that refreshDescription would produce from these values and passes
        // it as the new variable's name.
        if (possible) {
            text = "possible ";
        }
        else {
            text = "discard ";
        }
        if (win) {
            text += "win " + firstSpec + " lose " + secondSpec;
        }
        else {
            text += "lose " + firstSpec + " win " + secondSpec;
        }
        if (partnerHolds) {
            if (leadChoice == "partner") {
                text += " suits " + leadChoice + " holds if ";
            }
            else {
                text += " suits " + leadChoice + " hold if ";
            }
        }
        else {
            text += " suit if ";
        }
        if (lead.getCode() == 0
        ||  lead.getCode() == 12 // "we"
        ||  lead.getCode() == 13)  // "they"
        {
            text += lead.getFullName() + " lead";
        }
        else {
            text += lead.getFullName() + " leads";
        }
        // leadChoice becomes the subject, so a phrase without hold(s) stores "I".
        block.nextBlock = new SuitRank(text, possible, win, partnerHolds,
           firstSpec, secondSpec, leadChoice, lead);
    }
}
