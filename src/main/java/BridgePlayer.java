/*
 * Models one seat at a bridge table: its name and seat index, links to partner and both opponents,
 * its bidding and playing rule systems, a per-seat quality store, and the attribute, boolean and
 * holding lists that rule execution fills in. A deal runs through startDeal, then restartBidding
 * and setPassedFlag for each call with resetAfterBid passed around the table, then startPlaying,
 * startBidding (which runs the playing system to choose a card) and resetBidding to commit it,
 * with resetForNewDeal and advanceTrick between plays. Several reset methods recurse through
 * leftOpponent until they reach a given lastPlayer, so the four seats must be linked in a ring
 * before those methods run. Much shared game state lives in static fields of BridgeGameMain, which
 * many of these methods read, fill or clear. The text helpers turn relative seat references into
 * names taken from the current system's options, with fixed tables as the fallback when no system
 * is current.
 */
import java.util.Vector;
import java.util.stream.IntStream;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Besides Player, the other implemented interfaces supply the constant tables used below, such as
 * SETTING_NAMES, SEAT_NAMES_COMPASS, ROTATION_MATRIX, the seat-reference tables and the
 * optionFlags indexes used by the trace helpers.
 */
public class BridgePlayer implements Player, BiddingQualities, BridgeConstants2, ComparisonPhrases, LayoutConstants, DebugMenuConstants {
    /**
     * Indexes BridgeGameMain.players and the hands array passed to startDeal; 0 and 2 count as the
     * N/S side in describeWord, replaceSystem and loadBiddingSystem, and 12 to 15 make getSuit
     * merge the holdings of two seats.
     */
    private int seatIndex;
    private String playerName;
    /**
     * Compared by identity with padded literals such as "North " in isDealer and isPassed, so the
     * value passed in must be that same constant instance for those checks to succeed.
     */
    private String seatName;
    /**
     * Named string values for this seat; registerAlias stores a name here only when it is known,
     * and resetQualities replaces the whole store with one that keeps only the ATTRIBUTE_NAMES_ALL
     * entries.
     */
    private Qualities qualities;
    /**
     * Each entry pairs a level with a name and a description; getAttributeValues uses the level as
     * an index into a four-slot array, so levels are expected to be 0 to 3.
     */
    private Vector<TextTriple> attributes;
    private Vector<StringPair> booleans;
    /**
     * At most one Tally per MacroCounter when filled through getOrCreateHolding, which matches on
     * the identity of the Tally's scorer.
     */
    private Vector<Tally> holdings;
    private Vector<Tally> savedHoldings;
    private SeatPanel handDisplay;
    private CardLabelPanel displayPanel;
    /**
     * The partner and the two opponents form the ring that the recursive reset methods walk
     * through leftOpponent.
     */
    private BridgePlayer partner;
    private BridgePlayer leftOpponent;
    private BridgePlayer rightOpponent;
    /**
     * Rebuilt by setPartner and again in resetAfterBid when the partner has just bid, each time
     * with the biddingSystem current at that moment.
     */
    private Resolver inference;
    private Ruleset biddingSystem;
    private Ruleset playingSystem;
    /**
     * Points at biddingSystem or playingSystem, or at a system swapped in for a moment by the
     * collectRules methods and getHoldingFor; the name helpers fall back to fixed tables when it
     * is null.
     */
    private Ruleset currentSystem;
    private String systemName;
    /**
     * Set by bidFromRules around gameView.fillMissingBid; while it is true, startBidding neither
     * opens the edit session nor commits a play through resetBidding.
     */
    public boolean searching;
    private String label;
    private String description;
    private CardHand2 strategy;
    /**
     * The four bounds and four PlayGrid fields below are always replaced together by the same
     * rebuild sequence, the actual ones built with flag true and the inferred ones with flag
     * false.
     */
    private BridgeHand biddingActualBounds;
    private BridgeHand biddingInferredBounds;
    private BridgeHand playingActualBounds;
    private BridgeHand playingInferredBounds;
    private PlayGrid actualBidTable;
    private PlayGrid inferredBidTable;
    private PlayGrid actualPlayTable;
    private PlayGrid inferredPlayTable;
    /**
     * The play that resetBidding last committed, user play first and rules play second;
     * setPlayInfo copies it to suggestedPlay for display.
     */
    private CardPlay currentBidChoice;
    /**
     * Starts at 1 in startDeal and startPlaying and grows in advanceTrick; the solver and the
     * future-trick display only run while it is below 13.
     */
    private int trickNumber;
    /**
     * Calls made by this seat in order; isDeclarer reads its first entry, and inferHand and the
     * display read its last.
     */
    private Vector<AbstractBid> bidHistory;
    /**
     * Position of this seat in calling order, 0 for the first seat to call; isDeclarer relies on
     * rightOpponent holding the previous position.
     */
    private int orderOfSeat;
    /**
     * Holds the rules and user bids and plays for the current decision; the commit methods read it
     * and then clear it.
     */
    private RuleExecutionState bidState;
    private ExecData playState;
    public Vector<TextBlock> savedSeats;
    public int savedSeatNumber;
    public String savedSeatText;
    public int savedSeatIndex;
    public String savedOwner;
    public String savedTag;
    /**
     * One-shot marker: when set, the next committed bid or play resets "show bidding decisions" to
     * "no" and clears the marker.
     */
    private boolean showDecisionsMarked;
    private boolean debugWindowOpen;
    /**
     * One-shot request read by restartBidding, which clears it and opens the bid explanation
     * dialog instead of committing the bid.
     */
    private boolean explainRequested;
    /**
     * False until startBidding; the inferred bounds are updated with this value as their second
     * flag.
     */
    private boolean playingPhase;
    public boolean viewingOnly;
    public CardPlay suggestedPlay;
    public boolean isOwnTurn;
    public String displayMode;
    public int cursorRow;
    public boolean isViewer;
    /**
     * Latest solver result for this seat; attached to each CardPlay that resetBidding or
     * bidFromRules builds and shown on the hand display when highlighting is enabled.
     */
    public FutureTricks futureTricks;
    /**
     * When true, resetForNewDeal keeps futureTricks instead of nulling it; solving a new board
     * sets it back to false.
     */
    public boolean suggestionLocked;

    /**
     * Leaves links, systems, the hand and all bounds null, so setPartner and the opponent setters,
     * initSystems or loadDefaults, startDeal and attachDisplay must run before most other methods,
     * which dereference these fields without checks.
     */
    public BridgePlayer(int seatIndex, String playerName, String seatName) {
        this.seatIndex = seatIndex;
        this.playerName = playerName;
        this.seatName = seatName;
        this.qualities = new Qualities();
        this.attributes = new Vector();
        this.booleans = new Vector();
        this.holdings = new Vector();
        this.savedHoldings = new Vector();
        this.handDisplay = null;
        this.displayPanel = null;
        this.partner = null;
        this.leftOpponent = null;
        this.rightOpponent = null;
        this.inference = null;
        this.biddingSystem = null;
        this.playingSystem = null;
        this.currentSystem = null;
        this.searching = false;
        this.systemName = "not set";
        this.label = "";
        this.description = "";
        this.strategy = null;
        this.biddingActualBounds = null;
        this.biddingInferredBounds = null;
        this.playingActualBounds = null;
        this.playingInferredBounds = null;
        this.actualBidTable = null;
        this.inferredBidTable = null;
        this.actualPlayTable = null;
        this.inferredPlayTable = null;
        this.currentBidChoice = null;
        this.trickNumber = 1;
        this.bidHistory = new Vector();
        // Both execution states take this player, so they are created here once and only cleared
        // afterwards, never replaced.
        this.bidState = new RuleExecutionState(this);
        this.playState = new ExecData(this);
        this.savedSeats = null;
        this.savedSeatNumber = -1;
        this.savedSeatText = "";
        this.savedSeatIndex = -1;
        this.savedOwner = "";
        this.savedTag = "";
        this.showDecisionsMarked = false;
        this.debugWindowOpen = false;
        this.explainRequested = false;
        this.playingPhase = false;
        this.viewingOnly = false;
        this.suggestedPlay = null;
        this.isOwnTurn = false;
        this.displayMode = "show";
        this.cursorRow = -1;
        this.futureTricks = null;
        this.suggestionLocked = false;
    }

    /**
     * Uses the ini value for each system label. When that value is missing, it falls back to the
     * loader's bidding default (i == 0), its playing default (i == 1) or SETTING_DEFAULTS. Blank
     * values are not registered.
     */
    public void loadDefaults() {
        // Runs first so every non-suit quality has its seeded value and the system files are
        // loaded before the ini values are applied on top of them.
        this.ensureSystemFiles();

        for(int i = 0; i < SETTING_NAMES.length; ++i) {
            String value = BridgeGameMain.iniProperties.getValue(this.seatIndex, SETTING_NAMES[i]);
            if (value == null) {
                if (i == 0) {
                    value = BridgeGameMain.ruleFileLoader.getDefaultBiddingFile();
                } else if (i == 1) {
                    value = BridgeGameMain.ruleFileLoader.getDefaultPlayingFile();
                } else {
                    value = SETTING_DEFAULTS[i];
                }
            }

            // A value that is only spaces is skipped, so the seeded value from ensureSystemFiles
            // stays in effect for that setting.
            if (!value.trim().equals("")) {
                // Registering either system file label here loads that system as a side effect,
                // through registerAlias.
                this.registerAlias(SETTING_NAMES[i], value);
            }
        }

        this.registerAlias("name of seat", this.seatName);
        // translateName dereferences currentSystem, so a current system must exist by this point;
        // the earlier loads normally make the bidding system current when none was set before.
        Ruleset bidding = BridgeGameMain.ruleFileLoader.loadRuleset(this.translateName("bidding system file"), 1);
        if (bidding != null) {
            // Registering the file again reloads the bidding system through registerAlias, so the
            // stored quality holds the file name the loader reports rather than the raw ini text.
            this.registerAlias("bidding system name", bidding.getName());
            this.registerAlias("bidding system file", bidding.getFileName());
        }

        Ruleset playing = BridgeGameMain.ruleFileLoader.loadRuleset(this.translateName("playing system file"), 2);
        if (playing != null) {
            this.registerAlias("playing system name", playing.getName());
            this.registerAlias("playing system file", playing.getFileName());
        }

    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public Vector<StringPair> getBooleans() {
        return this.booleans;
    }

    /**
     * Insertion sort by first, ignoring case, into a new Vector that shares the pair objects; a
     * pair goes before the first entry that compares greater, so equal keys keep their input
     * order. Example: b, A, a gives A, then a goes before b, ending with A, a, b.
     */
    public Vector<StringPair> getBooleansSorted() {
        Vector sorted = new Vector();
        if (this.booleans.size() > 0) {
            sorted.addElement(this.booleans.elementAt(0));

            for(int i = 1; i < this.booleans.size(); ++i) {
                StringPair pair = this.booleans.elementAt(i);

                for(int j = 0; j < sorted.size(); ++j) {
                    if (pair.first.compareToIgnoreCase(((StringPair)sorted.elementAt(j)).first) < 0) {
                        sorted.insertElementAt(pair, j);
                        pair = null;
                        break;
                    }
                }

                if (pair != null) {
                    sorted.addElement(pair);
                }
            }
        }

        return sorted;
    }

    public void setBooleans(Vector<StringPair> booleans) {
        this.booleans = booleans;
    }

    public Vector<TextTriple> getAttributes() {
        return this.attributes;
    }

    /**
     * Same insertion sort as getBooleansSorted, keyed on name, so attributes that share a name at
     * different levels keep their stored order.
     */
    public Vector<TextTriple> getAttributesSorted() {
        Vector sorted = new Vector();
        if (this.attributes.size() > 0) {
            sorted.addElement(this.attributes.elementAt(0));

            for(int i = 1; i < this.attributes.size(); ++i) {
                TextTriple attribute = this.attributes.elementAt(i);

                for(int j = 0; j < sorted.size(); ++j) {
                    if (attribute.name.compareToIgnoreCase(((TextTriple)sorted.elementAt(j)).name) < 0) {
                        sorted.insertElementAt(attribute, j);
                        attribute = null;
                        break;
                    }
                }

                if (attribute != null) {
                    sorted.addElement(attribute);
                }
            }
        }

        return sorted;
    }

    public void setAttributes(Vector<TextTriple> attributes) {
        this.attributes = attributes;
    }

    /**
     * Returns the live Vector, so callers that change it change this seat's holdings directly.
     */
    public Vector<Tally> getHoldings() {
        return this.holdings;
    }

    public int getHoldingCount() {
        return this.holdings.size();
    }

    public void setHoldings(Vector<Tally> holdings) {
        this.holdings = holdings;
    }

    public void addHolding(Tally holding) {
        this.holdings.addElement(holding);
    }

    public Vector<Tally> getSavedHoldings() {
        return this.savedHoldings;
    }

    public void setSavedHoldings(Vector<Tally> savedHoldings) {
        this.savedHoldings = savedHoldings;
    }

    @Override
    public String toString() {
        return this.playerName;
    }

    @Override
    public String getName() {
        return this.playerName;
    }

    @Override
    public int getSeatIndex() {
        return this.seatIndex;
    }

    /**
     * Returns 0 while the game view is reviewing or when there is no current trick; otherwise the
     * trick's status code for this seat, the same code updateDisplayState uses to pick what to
     * show.
     */
    public int getTrickWinnerSeat() {
        if (BridgeGameMain.gameView.isReviewing()) {
            return 0;
        } else {
            TrickState trick = BridgeGameMain.gameView.getCurrentTrick();
            return trick == null ? 0 : trick.getBidStatus(this);
        }
    }

    public void useBiddingSystem() {
        this.currentSystem = this.biddingSystem;
    }

    public void usePlayingSystem() {
        this.currentSystem = this.playingSystem;
    }

    @Override
    public Ruleset getCurrentSystem() {
        return this.currentSystem;
    }

    @Override
    public Ruleset getBiddingSystem() {
        return this.biddingSystem;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    @Override
    public String getSystemName() {
        return this.systemName;
    }

    @Override
    public Ruleset getPlayingSystem() {
        return this.playingSystem;
    }

    @Override
    public FutureTricks getTrickCard() {
        return this.futureTricks;
    }

    /**
     * With no current system, the options come from the review player while reviewing and from the
     * current player otherwise, and that player must itself have a current system.
     */
    @Override
    public BidDescriber getContract() {
        if (this.currentSystem != null) {
            return this.currentSystem.options;
        } else {
            return BridgeGameMain.gameView.isReviewing() ? BridgeGameMain.gameView.getReviewPlayer().getCurrentSystem().options : BridgeGameMain.gameView.getCurrentPlayer().getCurrentSystem().options;
        }
    }

    /**
     * Matches systems by identity and updates each of the three references separately, so a
     * current system equal to the old one follows the swap whether it was used for bidding or
     * playing. Seats 0 and 2 take the new system's primary label as their name, the others its
     * secondary label.
     */
    public void replaceSystem(Ruleset oldSystem, Ruleset newSystem) {
        if (this.biddingSystem == oldSystem) {
            this.biddingSystem = newSystem;
            if (this.seatIndex == 0 || this.seatIndex == 2) {
                this.setSystemName(newSystem.getPrimaryLabel());
            } else {
                this.setSystemName(newSystem.getSecondaryLabel());
            }
        }

        if (this.playingSystem == oldSystem) {
            this.playingSystem = newSystem;
        }

        if (this.currentSystem == oldSystem) {
            this.currentSystem = newSystem;
        }

    }

    /**
     * Side 0 writes systemName into the bidding system's primary label and any other side into its
     * secondary label, independent of seatIndex.
     */
    public void initSystems(Ruleset biddingSystem, Ruleset playingSystem, Ruleset currentSystem, int side, String systemName) {
        this.biddingSystem = biddingSystem;
        this.currentSystem = currentSystem;
        this.systemName = systemName;
        if (side == 0) {
            this.biddingSystem.setPrimaryLabel(this.systemName);
        } else {
            this.biddingSystem.setSecondaryLabel(this.systemName);
        }

        // Registering the system file reloads the bidding system through loadBiddingSystem, so
        // biddingSystem and systemName end up as the loader's result for that file name rather
        // than the object passed in.
        this.registerAlias("bidding system name", this.biddingSystem.getName());
        this.registerAlias("bidding system file", this.biddingSystem.getFileName());
        // A null playingSystem leaves the previously loaded playing system in place.
        if (playingSystem != null) {
            this.playingSystem = playingSystem;
            this.registerAlias("playing system name", this.playingSystem.getName());
            this.registerAlias("playing system file", this.playingSystem.getFileName());
        }

    }

    @Override
    public boolean isDealer() {
        return this.seatName == "North " || this.seatName == "South ";
    }

    @Override
    public boolean isPassed() {
        return this.seatName == "East  " || this.seatName == "West  ";
    }

    /**
     * Without a current system the answer is false; otherwise it is the system option first2.
     */
    @Override
    public boolean isBidding() {
        return this.currentSystem != null ? this.currentSystem.options.first2 : false;
    }

    /**
     * Without a playing system the answer is true.
     */
    public boolean isPlayingSystemOpen() {
        return this.playingSystem != null ? this.playingSystem.options.doubled : true;
    }

    /**
     * Answers true when the given player is the left or the right opponent of this seat.
     */
    @Override
    public boolean isPartnerOf(Player player) {
        return player == this.rightOpponent || player == this.leftOpponent;
    }

    public void markShowDecisions() {
        this.showDecisionsMarked = true;
    }

    public void explainRequested() {
        this.explainRequested = true;
    }

    /**
     * Asks the seats in the order self, partner, left, right and names the first that isDeclarer
     * accepts, or "no one" when none does.
     */
    public String getContractOwner() {
        if (this.isDeclarer()) {
            return this.getSelfLongName();
        } else if (this.partner.isDeclarer()) {
            return this.getPartnerName();
        } else if (this.leftOpponent.isDeclarer()) {
            return this.getLeftName();
        } else {
            return this.rightOpponent.isDeclarer() ? this.getRightName() : "no one";
        }
    }

    /**
     * Picks the earliest seat in calling order whose first call was not a pass. A seat whose first
     * call passed answers false; the first seat to call answers true; any later seat defers to the
     * seat before it through the right, partner and left links. Example: the first caller passed
     * and the second caller bid, so the second caller finds its right opponent false and answers
     * true.
     */
    public boolean isDeclarer() {
        if (this.bidHistory.size() == 0) {
            return false;
        } else if (this.bidHistory.elementAt(0).getSuit().equalsIgnoreCase("pass")) {
            return false;
        } else if (this.orderOfSeat == 0) {
            return true;
        } else if (this.rightOpponent.isDeclarer()) {
            return false;
        } else if (this.orderOfSeat == 1) {
            return true;
        } else if (this.partner.isDeclarer()) {
            return false;
        } else if (this.orderOfSeat == 2) {
            return true;
        } else {
            return this.leftOpponent.isDeclarer() ? false : true;
        }
    }

    /**
     * Codes 0 to 3 are self, left, partner, right, matching getSeatCode; 4 to 7 ask the game view
     * for the declarer, next player, dummy and previous player; 17 gives null and any other code
     * gives this seat.
     */
    @Override
    public BridgePlayer getPlayerByIndex(int index) {
        switch(index) {
            case 0:
                return this;
            case 1:
                return this.leftOpponent;
            case 2:
                return this.partner;
            case 3:
                return this.rightOpponent;
            case 4:
                return BridgeGameMain.gameView.getDeclarer();
            case 5:
                return BridgeGameMain.gameView.getNextPlayer(this);
            case 6:
                return BridgeGameMain.gameView.getDummy();
            case 7:
                return BridgeGameMain.gameView.getPreviousPlayer(this);
            case 17:
                return null;
            default:
                return this;
        }
    }

    /**
     * The partner is named through the system's partner text, opponents by their player names
     * through toString, and any other player, this seat included, by the self long name.
     */
    public String getNameFromPartner(BridgePlayer player) {
        if (player == this.partner) {
            return this.getPartnerName();
        } else if (player == this.leftOpponent) {
            return this.leftOpponent.toString();
        } else {
            return player == this.rightOpponent ? this.rightOpponent.toString() : this.getSelfLongName();
        }
    }

    @Override
    public String formatForPlayer(BridgePlayer player) {
        return this.getNameFromPartner(player);
    }

    /**
     * Inverse of getPlayerByIndex for codes 0 to 3: partner 2, left 1, right 3, and 0 for this
     * seat or any player outside the ring.
     */
    public int getSeatCode(BridgePlayer player) {
        if (player == this.partner) {
            return 2;
        } else if (player == this.leftOpponent) {
            return 1;
        } else {
            return player == this.rightOpponent ? 3 : 0;
        }
    }

    @Override
    public String formatForPartner(BridgePlayer player) {
        if (player == this.partner) {
            return this.getPartnerName();
        } else if (player == this.leftOpponent) {
            return this.getLeftName();
        } else {
            return player == this.rightOpponent ? this.getRightName() : this.getSelfLongName();
        }
    }

    /**
     * Opponents get the fixed words "left opponent" and "right opponent" here instead of the
     * system names used by formatForPartner.
     */
    @Override
    public String formatForOpponent(BridgePlayer player) {
        if (player == this.partner) {
            return this.getPartnerName();
        } else if (player == this.leftOpponent) {
            return "left opponent";
        } else {
            return player == this.rightOpponent ? "right opponent" : this.getSelfLongName();
        }
    }

    /**
     * Words are matched with ==, so callers must pass the same literal instances. The six self
     * words map through column 0 of this seat's ROTATION_MATRIX row, left, partner and right
     * through columns 1 to 3, and the possessive forms add "'s". For seat index 1, "we" gives
     * "E/W" and "they" gives "N/S"; any other word gives "".
     */
    public String describeWord(String word) {
        if (word == "myself") {
            return SEAT_NAMES_COMPASS[ROTATION_MATRIX[this.seatIndex][0]];
        } else if (word == "I") {
            return SEAT_NAMES_COMPASS[ROTATION_MATRIX[this.seatIndex][0]];
        } else if (word == "me") {
            return SEAT_NAMES_COMPASS[ROTATION_MATRIX[this.seatIndex][0]];
        } else if (word == "you") {
            return SEAT_NAMES_COMPASS[ROTATION_MATRIX[this.seatIndex][0]];
        } else if (word == "my") {
            return SEAT_NAMES_COMPASS[ROTATION_MATRIX[this.seatIndex][0]];
        } else if (word == "your") {
            return SEAT_NAMES_COMPASS[ROTATION_MATRIX[this.seatIndex][0]];
        } else if (word == "left opponent") {
            return SEAT_NAMES_COMPASS[ROTATION_MATRIX[this.seatIndex][1]];
        } else if (word == "partner") {
            return SEAT_NAMES_COMPASS[ROTATION_MATRIX[this.seatIndex][2]];
        } else if (word == "right opponent") {
            return SEAT_NAMES_COMPASS[ROTATION_MATRIX[this.seatIndex][3]];
        } else if (word == "left opponent's") {
            return SEAT_NAMES_COMPASS[ROTATION_MATRIX[this.seatIndex][1]] + "'s";
        } else if (word == "partner's") {
            return SEAT_NAMES_COMPASS[ROTATION_MATRIX[this.seatIndex][2]] + "'s";
        } else if (word == "right opponent's") {
            return SEAT_NAMES_COMPASS[ROTATION_MATRIX[this.seatIndex][3]] + "'s";
        } else if (word == "we") {
            return this.seatIndex != 0 && this.seatIndex != 2 ? "E/W" : "N/S";
        } else if (word == "they") {
            return this.seatIndex != 0 && this.seatIndex != 2 ? "N/S" : "E/W";
        } else {
            return "";
        }
    }

    @Override
    public String formatForLeft(BridgePlayer player) {
        if (player == this.partner) {
            return "partner";
        } else if (player == this.leftOpponent) {
            return "left opponent";
        } else {
            return player == this.rightOpponent ? "right opponent" : this.getSelfShortName();
        }
    }

    /**
     * Same as formatForLeft except that this seat is described by getOpponentPossessive instead of
     * getSelfShortName.
     */
    @Override
    public String formatForRight(BridgePlayer player) {
        if (player == this.partner) {
            return "partner";
        } else if (player == this.leftOpponent) {
            return "left opponent";
        } else {
            return player == this.rightOpponent ? "right opponent" : this.getOpponentPossessive();
        }
    }

    /**
     * Each name getter below takes its text from the current system's options, and with no current
     * system from a fixed table at column 0 for self, 1 for left, 2 for partner and 3 for right.
     */
    public String getSelfShortName() {
        return this.currentSystem == null ? SEAT_NAMES_YOU[0] : this.currentSystem.options.seatNames[0];
    }

    public String getSelfLongName() {
        return this.currentSystem == null ? SEAT_REFERENCES_YOU[0] : this.currentSystem.options.getSelfLongName();
    }

    public String getSelfPlural() {
        return this.currentSystem == null ? VERB_BE_FOR_SEAT_YOU[0] : this.currentSystem.options.getSelfPlural();
    }

    public String getSelfPossessive() {
        return this.currentSystem == null ? POSSESSIVE_FOR_SEAT_YOU[0] : this.currentSystem.options.getSelfPossessive();
    }

    public String getSelfAlias() {
        return this.currentSystem == null ? VERB_HAVE_FOR_SEAT_YOU[0] : this.currentSystem.options.getSelfAlias();
    }

    /**
     * The fallback here is column 0 of OBJECT_FOR_SEAT_YOU.
     */
    public String getOpponentPossessive() {
        return this.currentSystem == null ? OBJECT_FOR_SEAT_YOU[0] : this.currentSystem.options.getOpponentPossessive();
    }

    public String getLeftName() {
        return this.currentSystem == null ? SEAT_REFERENCES_YOU[1] : this.currentSystem.options.getLeftName();
    }

    public String getLeftPlural() {
        return this.currentSystem == null ? VERB_BE_FOR_SEAT_YOU[1] : this.currentSystem.options.getLeftPlural();
    }

    public String getLeftPossessive() {
        return this.currentSystem == null ? POSSESSIVE_FOR_SEAT_YOU[1] : this.currentSystem.options.getLeftPossessive();
    }

    public String getLeftAlias() {
        return this.currentSystem == null ? VERB_HAVE_FOR_SEAT_YOU[1] : this.currentSystem.options.getLeftAlias();
    }

    public String getPartnerName() {
        return this.currentSystem == null ? SEAT_REFERENCES_YOU[2] : this.currentSystem.options.getPartnerName();
    }

    public String getPartnerPlural() {
        return this.currentSystem == null ? VERB_BE_FOR_SEAT_YOU[2] : this.currentSystem.options.getPartnerPlural();
    }

    public String getPartnerPossessive() {
        return this.currentSystem == null ? POSSESSIVE_FOR_SEAT_YOU[2] : this.currentSystem.options.getPartnerPossessive();
    }

    public String getPartnerAlias() {
        return this.currentSystem == null ? VERB_HAVE_FOR_SEAT_YOU[2] : this.currentSystem.options.getPartnerAlias();
    }

    public String getRightName() {
        return this.currentSystem == null ? SEAT_REFERENCES_YOU[3] : this.currentSystem.options.getRightName();
    }

    public String getRightPlural() {
        return this.currentSystem == null ? VERB_BE_FOR_SEAT_YOU[3] : this.currentSystem.options.getRightPlural();
    }

    public String getRightPossessive() {
        return this.currentSystem == null ? POSSESSIVE_FOR_SEAT_YOU[3] : this.currentSystem.options.getRightPossessive();
    }

    public String getRightAlias() {
        return this.currentSystem == null ? VERB_HAVE_FOR_SEAT_YOU[3] : this.currentSystem.options.getRightAlias();
    }

    /**
     * Seat codes follow getSeatCode, so starting at 2 asks the partner and then the right
     * opponent; each call's result is dropped and this method returns null on every path.
     */
    @Override
    public AbstractBid makeBid(int seat, boolean flag, int level, boolean flag2) {
        // falls through so that every seat from the given one onwards is asked
        switch(seat) {
            case 0:
                this.makeBid(flag, level, flag2, (AbstractBid)null);
            case 1:
                this.leftOpponent.makeBid(flag, level, flag2, (AbstractBid)null);
            case 2:
                this.partner.makeBid(flag, level, flag2, (AbstractBid)null);
            case 3:
                this.rightOpponent.makeBid(flag, level, flag2, (AbstractBid)null);
            default:
                return null;
        }
    }

    /**
     * The bid itself comes from the game view; this seat only supplies the vulnerable flag, taken
     * from its own system or, when it has none, from the review or current player's system.
     */
    @Override
    public AbstractBid makeBid(boolean flag, int level, boolean flag2, AbstractBid previousBid) {
        AbstractBid bid;
        if (this.currentSystem == null) {
            if (BridgeGameMain.gameView.isReviewing()) {
                bid = BridgeGameMain.gameView.makeBid(this, flag, level, flag2, previousBid, BridgeGameMain.gameView.getReviewPlayer().getCurrentSystem().options.vulnerable);
            } else {
                bid = BridgeGameMain.gameView.makeBid(this, flag, level, flag2, previousBid, BridgeGameMain.gameView.getCurrentPlayer().getCurrentSystem().options.vulnerable);
            }
        } else {
            bid = BridgeGameMain.gameView.makeBid(this, flag, level, flag2, previousBid, this.currentSystem.options.vulnerable);
        }

        return bid;
    }

    /**
     * An empty history makes elementAt throw, and the catch turns that into null.
     */
    public AbstractBid getFirstBid() {
        try {
            return this.bidHistory.elementAt(0);
        } catch (Exception e) {
            return null;
        }
    }

    public AbstractBid getLastBid() {
        try {
            return this.bidHistory.elementAt(this.bidHistory.size() - 1);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * With fewer than two bids the index is -1 or less, and the catch turns the failure into null.
     */
    public AbstractBid getSecondLastBid() {
        try {
            return this.bidHistory.elementAt(this.bidHistory.size() - 2);
        } catch (Exception e) {
            return null;
        }
    }

    public int getBidCount() {
        return this.bidHistory.size();
    }

    /**
     * Requires startDeal to have set the hand.
     */
    public void addBidNote(int suit, Hand hand) {
        this.strategy.setSuit(suit, hand);
    }

    /**
     * Names in ATTRIBUTE_NAMES_A are refused: a warning appears on this seat's own frame if it
     * exists, otherwise on the main frame, and without either the name is dropped silently. If a
     * system file label were in that list, ensureSystemFiles would only warn instead of loading.
     */
    @Override
    public void registerName(String name, String value) {
        for(int i = 0; i < ATTRIBUTE_NAMES_A.length; ++i) {
            if (name.equals(ATTRIBUTE_NAMES_A[i])) {
                JFrame frame;
                if (BridgeGameMain.players[this.seatIndex] != null) {
                    frame = BridgeGameMain.players[this.seatIndex];
                } else if (BridgeGameMain.mainFrame != null) {
                    frame = BridgeGameMain.mainFrame;
                } else {
                    frame = null;
                }

                if (frame != null) {
                    DialogLauncher2.show(frame, "Warning", "You can not change the quality: " + ATTRIBUTE_NAMES_A[i], true);
                }

                return;
            }
        }

        this.registerAlias(name, value);
    }

    /**
     * A name counts as known when the current system indexes its upper-cased form, or it equals a
     * quality definition label or a TEMP_SUIT_LABELS entry; only known names are stored, while the
     * two system file labels trigger a load whether or not they are known. A null name or value
     * only prints an error.
     */
    @Override
    public void registerAlias(String name, String value) {
        if (name != null && value != null) {
            int known;
            if (this.currentSystem != null && this.currentSystem.upperNameIndex.containsKey(name.toUpperCase())) {
                known = 1;
            } else {
                known = 0;
            }

            if (known == 0) {
                for(int i = 0; i < qualityDefinitions.length; ++i) {
                    if (name.equals(qualityDefinitions[i].label)) {
                        known = 1;
                        break;
                    }
                }
            }

            if (known == 0) {
                for(int i = 0; i < TEMP_SUIT_LABELS.length; ++i) {
                    if (name.equals(TEMP_SUIT_LABELS[i])) {
                        known = 1;
                        break;
                    }
                }
            }

            if (known != 0) {
                this.qualities.put(name, value);
            }

            if (name.equals("bidding system file")) {
                this.loadBiddingSystem(value);
            } else if (name.equals("playing system file")) {
                this.loadPlayingSystem(value);
            }

            return;
        }

        System.out.println("Error - " + name + " setting quality " + name + " to " + value);
    }

    /**
     * startDeal sets "bid number" and "trick number" to "1", and setPassedFlag and advanceTrick
     * move them on through this call.
     */
    public void touchQuality(String name) {
        this.qualities.advance(name);
    }

    public void clearQuality(String name) {
        this.qualities.retreat(name);
    }

    public Qualities getQualityStore() {
        return this.qualities;
    }

    public void setQualityStore(Qualities qualities) {
        this.qualities = qualities;
    }

    /**
     * Names outside ATTRIBUTE_NAMES_PARTIAL give "", and the others are looked up through
     * translateName(name); the flag does not change the result.
     */
    @Override
    public String translateName(String name, boolean flag) {
        return TextUtils.isNotInList(name, ATTRIBUTE_NAMES_PARTIAL) ? "" : this.translateName(name);
    }

    @Override
    public String translateName(String name) {
        // Lookup order is system names first, shown through the hand's suit display, then stored
        // qualities, then "suit led" from the game view, else "". Needs a current system, and for
        // system names a hand.
        if (this.currentSystem.upperNameIndex.containsKey(name.toUpperCase())) {
            return this.strategy.getSuitDisplayByName(name);
        } else if (this.qualities.contains(name)) {
            return this.qualities.get(name);
        } else if (name.equalsIgnoreCase("suit led")) {
            return BridgeGameMain.gameView.getLedSuitName();
        } else {
            return "";
        }
    }

    /**
     * Returns -1 when the quality is absent, otherwise the parsed value with -1 as the parse
     * fallback.
     */
    @Override
    public int lookupSuitIndex(String name) {
        if (this.qualities.contains(name)) {
            return Counters.parseIntOrDefault(this.qualities.get(name), -1);
        } else {
            return -1;
        }
    }

    /**
     * While reviewing, lists ATTRIBUTE_LEVELS, otherwise ATTRIBUTE_NAMES_PLAY, followed by the
     * system's preferred suits. The pad width is the longest of all these names so the equals
     * signs line up; with names of length 12 and a suit name of length 6, every name is padded to
     * 12.
     */
    public String[] listQualities() {
        Vector lines = new Vector();
        String[] names;
        if (BridgeGameMain.gameView.isReviewing()) {
            names = ATTRIBUTE_LEVELS;
        } else {
            names = ATTRIBUTE_NAMES_PLAY;
        }

        int width = 0;

        for(int i = 0; i < names.length; ++i) {
            if (names[i].length() > width) {
                width = names[i].length();
            }
        }

        for(int i = 0; i < this.currentSystem.preferredSuits.size(); ++i) {
            String suitName = this.currentSystem.preferredSuits.elementAt(i);
            if (suitName.length() > width) {
                width = suitName.length();
            }
        }

        for(int i = 0; i < names.length; ++i) {
            String value = this.translateName(names[i]);
            // Empty values of listed names are shown as "not set"; the preferred suit lines below
            // have no such replacement.
            if (value == "") {
                value = "not set";
            }

            lines.addElement(TextUtils.padRight(names[i], width) + " = " + value);
        }

        for(int i = 0; i < this.currentSystem.preferredSuits.size(); ++i) {
            String suitName = this.currentSystem.preferredSuits.elementAt(i);
            String value = this.translateName(suitName.toUpperCase());
            lines.addElement(TextUtils.padRight(suitName, width) + " = " + value);
        }

        return (String[])lines.toArray(new String[0]);
    }

    /**
     * Width comes from the caller so this line can line up with the output of listQualities.
     */
    public String[] listPattern(int width) {
        Vector lines = new Vector();
        String value = this.translateName("pattern");
        if (value == "") {
            value = "not set";
        }

        lines.addElement(TextUtils.padRight("pattern", width) + " = " + value);
        return (String[])lines.toArray(new String[0]);
    }

    /**
     * While reviewing this describes the bidding system's holdings, otherwise the playing
     * system's.
     */
    public String[] listRules() {
        return BridgeGameMain.gameView.isReviewing() ? BridgeReport.describeHoldings(this.biddingSystem, this) : BridgeReport.describeHoldings(this.playingSystem, this);
    }

    /**
     * The system is swapped in as current for the call because the name helpers and translateName
     * read currentSystem while the report is written; the saved value is put back after.
     */
    public void collectRulesForNorth(Vector<TextBlock> blocks, String name, boolean flag) {
        Ruleset saved = this.currentSystem;
        this.currentSystem = this.biddingSystem;
        BridgeReport.writeAllCounters(this.biddingSystem.getRulesetFor(name), this, this.biddingSystem, blocks, flag);
        this.currentSystem = saved;
    }

    public void collectRulesForEast(Vector<TextBlock> blocks, String name) {
        Ruleset saved = this.currentSystem;
        this.currentSystem = this.playingSystem;
        BridgeReport.writeAllCounters(this.playingSystem.getRulesetFor(name), this, this.playingSystem, blocks, true);
        this.currentSystem = saved;
    }

    public void collectRulesForSouth(Vector<TextBlock> blocks, String name) {
        Ruleset saved = this.currentSystem;
        this.currentSystem = this.biddingSystem;
        BridgeReport.writeCounterSummary(this.biddingSystem.getRulesetFor(name), this, this.biddingSystem, blocks);
        this.currentSystem = saved;
    }

    public void collectRulesForWest(Vector<TextBlock> blocks, String name) {
        Ruleset saved = this.currentSystem;
        this.currentSystem = this.playingSystem;
        BridgeReport.writeCounterSummary(this.playingSystem.getRulesetFor(name), this, this.playingSystem, blocks);
        this.currentSystem = saved;
    }

    /**
     * Forces the bidding system as current for the lookup, then restores it; the int passed to
     * getOrCreateHolding is not read by the lookup.
     */
    public Tally getHoldingFor(MacroCounter counter) {
        Ruleset saved = this.currentSystem;
        this.currentSystem = this.biddingSystem;
        Tally holding = this.getOrCreateHolding(counter, 10);
        this.currentSystem = saved;
        return holding;
    }

    /**
     * Linear search by identity of scorer; a miss appends a new Tally, so at most one entry per
     * counter comes from here, although addHolding appends without this check.
     */
    public Tally getOrCreateHolding(MacroCounter counter, int caller) {
        for(int i = 0; i < this.holdings.size(); ++i) {
            if (this.holdings.elementAt(i).scorer == counter) {
                return this.holdings.elementAt(i);
            }
        }

        Tally holding = new Tally(counter);
        this.holdings.addElement(holding);
        return holding;
    }

    public Tally findHolding(MacroCounter counter, int caller) {
        for(int i = 0; i < this.holdings.size(); ++i) {
            if (this.holdings.elementAt(i).scorer == counter) {
                return this.holdings.elementAt(i);
            }
        }

        return null;
    }

    /**
     * Needs a current system; the holdings Vector is passed in and updated in place by
     * CounterDependencies.
     */
    public void computeHoldings() {
        CounterDependencies.updateUnlocked(this, this.currentSystem.getCounters(), this.holdings);
    }

    /**
     * Reading a value for a counter with no entry creates one, so these getters can grow the
     * holdings list.
     */
    public double getHoldingValue(MacroCounter counter) {
        return this.getOrCreateHolding(counter, 11).count;
    }

    public String getHoldingText(MacroCounter counter) {
        return this.getOrCreateHolding(counter, 12).label;
    }

    /**
     * slot indexes the Tally's suitCounts array and must lie inside it.
     */
    public double getHoldingSlot(MacroCounter counter, int slot) {
        return this.getOrCreateHolding(counter, 13).suitCounts[slot];
    }

    /**
     * Matches on level and on name identity; an existing entry gets the new description, otherwise
     * a new triple is appended, so each level and name pair occurs once.
     */
    public void setAttributeValue(int level, String name, String description) {
        for(int i = 0; i < this.attributes.size(); ++i) {
            TextTriple attribute = this.attributes.elementAt(i);
            if (attribute.level == level && attribute.name == name) {
                attribute.description = description;
                return;
            }
        }

        TextTriple attribute = new TextTriple(level, name, description);
        this.attributes.addElement(attribute);
    }

    /**
     * Returns the description stored for that level and name, or the string "false" when none
     * exists.
     */
    @Override
    public String formatSuit(int level, String name) {
        for(int i = 0; i < this.attributes.size(); ++i) {
            TextTriple attribute = this.attributes.elementAt(i);
            if (attribute.level == level && attribute.name == name) {
                return attribute.description;
            }
        }

        return "false";
    }

    /**
     * Builds one slot per level, each "false" until an attribute with that name fills it; a level
     * outside 0 to 3 would index past the array.
     */
    public String[] getAttributeValues(String name) {
        String[] values = new String[]{"false", "false", "false", "false"};

        for(int i = 0; i < this.attributes.size(); ++i) {
            TextTriple attribute = this.attributes.elementAt(i);
            if (attribute.name == name) {
                values[attribute.level] = attribute.description;
            }
        }

        return values;
    }

    public boolean hasAttribute(int level, String name) {
        for(int i = 0; i < this.attributes.size(); ++i) {
            TextTriple attribute = this.attributes.elementAt(i);
            if (attribute.level == level && attribute.name == name) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same upsert as setAttributeValue, keyed only on the identity of the name.
     */
    public void setBoolean(String name, String value) {
        for(int i = 0; i < this.booleans.size(); ++i) {
            StringPair pair = this.booleans.elementAt(i);
            if (pair.first == name) {
                pair.second = value;
                return;
            }
        }

        StringPair pair = new StringPair(name, value);
        this.booleans.addElement(pair);
    }

    /**
     * Returns the stored value for the name, or "false" when no pair with that name instance
     * exists.
     */
    @Override
    public String normalizeName(String name) {
        for(int i = 0; i < this.booleans.size(); ++i) {
            StringPair pair = this.booleans.elementAt(i);
            if (pair.first == name) {
                return pair.second;
            }
        }

        return "false";
    }

    public boolean hasBoolean(String name) {
        for(int i = 0; i < this.booleans.size(); ++i) {
            if (this.booleans.elementAt(i).first == name) {
                return true;
            }
        }

        return false;
    }

    public String getEmptyText(int index) {
        return "";
    }

    public SeatPanel getHandDisplay() {
        return this.handDisplay;
    }

    /**
     * The refresher is queued rather than run here; uiLock guards queuedTasks, which other threads
     * also add to.
     */
    public void queueDisplayUpdate() {
        synchronized(BridgeGameMain.uiLock) {
            BridgeGameMain.uiLock.queuedTasks.addElement(new PanelRefresher(this.handDisplay));
        }
    }

    /**
     * Must run before refreshDisplay, redrawDisplay and queueDisplayUpdate, which use these panels
     * without null checks.
     */
    public void attachDisplay(SeatPanel handDisplay, CardLabelPanel displayPanel) {
        this.handDisplay = handDisplay;
        this.displayPanel = displayPanel;
        handDisplay.setSeatInfo(this.seatIndex, this.seatName, this);
    }

    public void refreshDisplay() {
        this.handDisplay.resetLabelColor();
    }

    public void setLeftOpponent(BridgePlayer leftOpponent) {
        this.leftOpponent = leftOpponent;
    }

    public BridgePlayer getLeftOpponent() {
        return this.leftOpponent;
    }

    /**
     * Returns the left opponent, the same link as getLeftOpponent.
     */
    public BridgePlayer getNorthPlayer() {
        return this.leftOpponent;
    }

    public void setRightOpponent(BridgePlayer rightOpponent) {
        this.rightOpponent = rightOpponent;
    }

    public BridgePlayer getRightOpponent() {
        return this.rightOpponent;
    }

    public BridgePlayer getEastPlayer() {
        return this.rightOpponent;
    }

    /**
     * The new Resolver captures biddingSystem as it is now, so calling this before a bidding
     * system is loaded gives a resolver built with null; resetAfterBid later builds a fresh one.
     */
    public void setPartner(BridgePlayer partner) {
        this.partner = partner;
        this.inference = new Resolver(this, partner, this.biddingSystem);
    }

    public BridgePlayer getPartner() {
        return this.partner;
    }

    @Override
    public BridgePlayer getPartnerPlayer() {
        return this.partner;
    }

    @Override
    public BridgePlayer getWestPlayer() {
        return this.partner;
    }

    public Resolver getInference() {
        return this.inference;
    }

    /**
     * When no systems are loaded both fields are null and compare equal, so the first bidding load
     * becomes the current system. A null result from the loader leaves systemName unchanged but
     * still nulls currentSystem if it was the bidding one. Seats 0 and 2 take the primary label,
     * the others the secondary.
     */
    private void loadBiddingSystem(String fileName) {
        boolean wasCurrent = this.biddingSystem == this.currentSystem;
        this.biddingSystem = BridgeGameMain.ruleFileLoader.loadRuleset(fileName, 1);
        if (this.biddingSystem != null && this.seatIndex != 0 && this.seatIndex != 2) {
            this.systemName = this.biddingSystem.getSecondaryLabel();
        } else if (this.biddingSystem != null) {
            this.systemName = this.biddingSystem.getPrimaryLabel();
        }

        if (wasCurrent) {
            this.currentSystem = this.biddingSystem;
        }

    }

    /**
     * Same rule as loadBiddingSystem: the current system follows only when it was the playing
     * system before the load.
     */
    private void loadPlayingSystem(String fileName) {
        boolean wasCurrent = this.playingSystem == this.currentSystem;
        this.playingSystem = BridgeGameMain.ruleFileLoader.loadRuleset(fileName, 2);
        if (wasCurrent) {
            this.currentSystem = this.playingSystem;
        }

    }

    @Override
    public CardHand2 getHand() {
        return this.strategy;
    }

    public CardHand2 getStrategy() {
        return this.strategy;
    }

    /**
     * Left and right here are the actual and inferred bidding bounds; updateDisplayState reads the
     * reference player's inferred bounds through getRightHand.
     */
    @Override
    public BridgeHand getLeftHand() {
        return this.biddingActualBounds;
    }

    @Override
    public BridgeHand getRightHand() {
        return this.biddingInferredBounds;
    }

    public BridgeHand getBiddingBounds() {
        return this.biddingActualBounds;
    }

    public BridgeHand getBiddingInferredBounds() {
        return this.biddingInferredBounds;
    }

    public BridgeHand getPlayingBounds() {
        return this.playingActualBounds;
    }

    public BridgeHand getPlayingInferredBounds() {
        return this.playingInferredBounds;
    }

    public PlayGrid getActualBidTable() {
        return this.actualBidTable;
    }

    public PlayGrid getInferredBidTable() {
        return this.inferredBidTable;
    }

    public PlayGrid getActualPlayTable() {
        return this.actualPlayTable;
    }

    public PlayGrid getInferredPlayTable() {
        return this.inferredPlayTable;
    }

    public CardPlay getBidChoice() {
        return this.currentBidChoice;
    }

    public void clearBidChoice() {
        this.currentBidChoice = null;
        this.suggestedPlay = null;
    }

    /**
     * Each call for a combined seat makes a new Hand and registers it as a listener on each source
     * suit, so repeated calls add more listeners to those suits.
     */
    @Override
    public BridgeHandView getSuit(int suit) {
        if (this.seatIndex != 12 && this.seatIndex != 13 && this.seatIndex != 14 && this.seatIndex != 15) {
            return this.strategy.getSuit(suit);
        } else {
            // combined seats collect the suit holdings of two players
            Hand combined = new Hand(suit);
            if (this.seatIndex == 12) {
                this.strategy.getSuit(suit).addListener(combined);
                this.partner.getSuit(suit).addListener(combined);
            } else if (this.seatIndex == 13) {
                this.leftOpponent.getSuit(suit).addListener(combined);
                this.rightOpponent.getSuit(suit).addListener(combined);
            } else if (this.seatIndex == 14) {
                BridgePlayer declarer = BridgeGameMain.gameView.getDeclarer();
                if (declarer != null) {
                    declarer.getSuit(suit).addListener(combined);
                }

                BridgePlayer dummy = BridgeGameMain.gameView.getDummy();
                if (dummy != null) {
                    dummy.getSuit(suit).addListener(combined);
                }
            } else {
                // Next and previous player here are asked of the game view without this seat as an
                // argument, unlike getPlayerByIndex.
                BridgePlayer next = BridgeGameMain.gameView.getNextPlayer();
                if (next != null) {
                    next.getSuit(suit).addListener(combined);
                }

                BridgePlayer previous = BridgeGameMain.gameView.getPreviousPlayer();
                if (previous != null) {
                    previous.getSuit(suit).addListener(combined);
                }
            }

            return combined;
        }
    }

    @Override
    public boolean hasSuitCard(String suit, String card) {
        return this.strategy.hasSuitCard(suit, card);
    }

    @Override
    public boolean hasSuitCards(int suit) {
        return this.strategy.suitHasCards(suit);
    }

    /**
     * Bounds come from the actual or inferred bidding bounds by boundsMode. The answer is false
     * when the chosen bounds give this seat a positive length in the suit, with 3 read from
     * spades, 2 hearts, 1 diamonds and 0 clubs; any other suit index gives true.
     */
    public boolean useBidAllowed(int suit) {
        BridgeHand bounds;
        if (BridgeGameMain.iniSettings.boundsMode == "actual") {
            bounds = this.biddingActualBounds;
        } else {
            bounds = this.biddingInferredBounds;
        }

        if (suit == 3 && bounds.spades.suitLengths[this.seatIndex] > 0) {
            return false;
        } else if (suit == 2 && bounds.hearts.suitLengths[this.seatIndex] > 0) {
            return false;
        } else if (suit == 1 && bounds.diamonds.suitLengths[this.seatIndex] > 0) {
            return false;
        } else {
            return suit != 0 || bounds.clubs.suitLengths[this.seatIndex] <= 0;
        }
    }

    /**
     * True when some trick led by another seat in this suit got a card of a different suit from
     * this seat, that is, this seat showed out of the suit.
     */
    public boolean hasConflictingSeat(int suit) {
        Vector tricks = BridgeGameMain.gameView.getTrickStates();

        for(int i = 0; i < tricks.size(); ++i) {
            TrickState trick = (TrickState)tricks.elementAt(i);
            if (trick.getLeader() != this && trick.getCardCount() > 0 && trick.getLedCard().getSuitIndex() == suit) {
                Card card = trick.getCardPlayedBy(this);
                if (card != null && card.getSuitIndex() != suit) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test as hasConflictingSeat but returns the index of the first matching trick in the
     * game view's list, or -1; with matches at indexes 2 and 5 it returns 2.
     */
    public int findConflictingSeat(int suit) {
        Vector tricks = BridgeGameMain.gameView.getTrickStates();

        for(int i = 0; i < tricks.size(); ++i) {
            TrickState trick = (TrickState)tricks.elementAt(i);
            if (trick.getLeader() != this && trick.getCardCount() > 0 && trick.getLedCard().getSuitIndex() == suit) {
                Card card = trick.getCardPlayedBy(this);
                if (card != null && card.getSuitIndex() != suit) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public int getTrickCount() {
        return this.seatIndex;
    }

    public String getSeatName() {
        return this.seatName;
    }

    @Override
    public RuleExecutionState getCardPile() {
        return this.bidState;
    }

    @Override
    public ExecData getPlayState() {
        return this.playState;
    }

    @Override
    public void setPlayingOrder(boolean flag) {
        this.playState.flushRulePath(flag);
    }

    /**
     * A null hands array keeps the existing hand, which must then already be set. Qualities are
     * reset before the counters are set to "1", "bid role" is set to "not set" so setPassedFlag
     * can assign roles once, and decisions display starts at "no".
     */
    public void startDeal(CardHand2[] hands, int orderOfSeat) {
        this.orderOfSeat = orderOfSeat;
        if (hands != null) {
            this.strategy = hands[this.seatIndex];
        }

        this.strategy.setPlayer(this);
        this.bidHistory.clear();
        this.trickNumber = 1;
        this.resetQualities();
        this.registerAlias("bid number", "1");
        this.registerAlias("trick number", "1");
        this.registerAlias("order of seat", SEAT_ORDINALS[orderOfSeat]);
        this.registerAlias("bid role", "not set");
        this.registerAlias("show bidding decisions", "no");
    }

    public void refreshBidding() {
        this.handDisplay.clearRows();
    }

    /**
     * Walks leftward from this seat up to and including lastPlayer and answers true as soon as one
     * hand holds the card; lastPlayer must be reachable through leftOpponent or the recursion does
     * not stop.
     */
    public boolean canBidOver(Card card, BridgePlayer lastPlayer) {
        if (this.strategy.hasCard(card)) {
            return true;
        } else {
            return this == lastPlayer ? false : this.leftOpponent.canBidOver(card, lastPlayer);
        }
    }

    public void sortCards() {
        this.strategy.sortCards();
    }

    /**
     * Resets this seat and then each seat to its left, stopping after lastPlayer.
     */
    public void resetForSeat(BridgePlayer lastPlayer) {
        this.resetQualities();
        this.attributes.clear();
        this.booleans.clear();
        this.holdings.clear();
        this.savedHoldings.clear();
        if (this != lastPlayer) {
            this.leftOpponent.resetForSeat(lastPlayer);
        }

    }

    /**
     * Requires a bidding system, whose observers are cleared; the seat's own frame, when one
     * exists, is pointed at this player again.
     */
    public void resetForPlay() {
        this.currentSystem = this.biddingSystem;
        this.currentSystem.observers.clear();
        this.bidState.clear();
        this.playState.clear();
        this.strategy.sortHand();
        this.attributes.clear();
        this.booleans.clear();
        this.holdings.clear();
        this.savedHoldings.clear();
        this.playingPhase = false;
        if (BridgeGameMain.players[this.seatIndex] != null) {
            BridgeGameMain.players[this.seatIndex].setSeat(this);
        }

    }

    /**
     * Builds each bounds object, then its PlayGrid, updates the bounds, computes cells, clears
     * entry flags against that grid and resets suits and blocks; the grid is built before update
     * and read by clearEntryFlags after, so this order matters. restartBidding, resetAfterBid,
     * prepareHandToPlay, startBidding and resetForNewDeal repeat the same sequence.
     */
    public void rebuildTables() {
        this.biddingActualBounds = new BridgeHand(this, true);
        this.actualBidTable = new PlayGrid(this, true, false);
        this.biddingActualBounds.update(false, false);
        this.actualBidTable.computeCells();
        this.biddingActualBounds.clearEntryFlags(this.actualBidTable);
        this.biddingActualBounds.resetSuits();
        this.biddingActualBounds.resetBlocks(false);
        this.playingActualBounds = new BridgeHand(this, true);
        this.actualPlayTable = new PlayGrid(this, true, true);
        this.playingActualBounds.update(true, false);
        this.actualPlayTable.computeCells();
        this.playingActualBounds.clearEntryFlags(this.actualPlayTable);
        this.playingActualBounds.resetDirtySuits();
        this.playingActualBounds.resetBlocks(true);
        this.biddingInferredBounds = new BridgeHand(this, false);
        this.inferredBidTable = new PlayGrid(this, false, false);
        this.biddingInferredBounds.update(false, this.playingPhase);
        this.inferredBidTable.computeCells();
        this.biddingInferredBounds.clearEntryFlags(this.inferredBidTable);
        this.biddingInferredBounds.resetSuits();
        this.biddingInferredBounds.resetBlocks(false);
        this.playingInferredBounds = new BridgeHand(this, false);
        this.inferredPlayTable = new PlayGrid(this, false, true);
        this.playingInferredBounds.update(true, this.playingPhase);
        this.inferredPlayTable.computeCells();
        this.playingInferredBounds.clearEntryFlags(this.inferredPlayTable);
        this.playingInferredBounds.resetDirtySuits();
        this.playingInferredBounds.resetBlocks(true);
        // Only the start player fills the distribution table, and only when statistics are not
        // being shown.
        if (!BridgeGameMain.showStatistics && this == BridgeGameMain.gameView.getStartPlayer()) {
            this.computeDistributionTable();
            BridgeGameMain.optionsPanel.refreshText();
        }

    }

    /**
     * Returns early with an error dialog when no bidding system is set; otherwise the system
     * becomes current before anything is rebuilt.
     */
    public void restartBidding(boolean commit) {
        if (!this.selectSystem(this.biddingSystem, this.bidState)) {
            return;
        }

        this.biddingSystem.observers.clear();
        BridgeGameMain.slowMode = false;
        this.biddingActualBounds = new BridgeHand(this, true);
        this.actualBidTable = new PlayGrid(this, true, false);
        this.biddingActualBounds.update(false, false);
        this.actualBidTable.computeCells();
        this.biddingActualBounds.clearEntryFlags(this.actualBidTable);
        this.biddingActualBounds.resetSuits();
        this.biddingActualBounds.resetBlocks(false);
        this.playingActualBounds = new BridgeHand(this, true);
        this.actualPlayTable = new PlayGrid(this, true, true);
        this.playingActualBounds.update(true, false);
        this.actualPlayTable.computeCells();
        this.playingActualBounds.clearEntryFlags(this.actualPlayTable);
        this.playingActualBounds.resetDirtySuits();
        this.playingActualBounds.resetBlocks(true);
        this.biddingInferredBounds = new BridgeHand(this, false);
        this.inferredBidTable = new PlayGrid(this, false, false);
        this.biddingInferredBounds.update(false, this.playingPhase);
        this.inferredBidTable.computeCells();
        this.biddingInferredBounds.clearEntryFlags(this.inferredBidTable);
        this.biddingInferredBounds.resetSuits();
        this.biddingInferredBounds.resetBlocks(false);
        this.playingInferredBounds = new BridgeHand(this, false);
        this.inferredPlayTable = new PlayGrid(this, false, true);
        this.playingInferredBounds.update(true, this.playingPhase);
        this.inferredPlayTable.computeCells();
        this.playingInferredBounds.clearEntryFlags(this.inferredPlayTable);
        this.playingInferredBounds.resetDirtySuits();
        this.playingInferredBounds.resetBlocks(true);
        BridgeGameMain.gameLog.resetItems();
        this.resetQualities();
        this.attributes.clear();
        this.booleans.clear();
        this.holdings.clear();
        this.savedHoldings.clear();
        BridgeGameMain.logLines.clear();
        BridgeGameMain.biddingHistoryEntries.clear();
        BridgeGameMain.biddingCallNames.clear();
        BridgeGameMain.biddingCallTexts.clear();
        BridgeGameMain.playHistoryEntries.clear();
        BridgeGameMain.playCardNames.clear();
        BridgeGameMain.playCardTexts.clear();
        BridgeGameMain.trickEntries.clear();
        BridgeGameMain.contractNames.clear();
        BridgeGameMain.contractTexts.clear();
        BridgeGameMain.contractEntries.clear();
        BridgeGameMain.vulnerabilityNames.clear();
        BridgeGameMain.vulnerabilityTexts.clear();
        BridgeGameMain.vulnerabilityEntries.clear();
        BridgeGameMain.dealerNames.clear();
        BridgeGameMain.dealerTexts.clear();
        BridgeGameMain.dealerEntries.clear();
        BridgeGameMain.seatNames.clear();
        this.strategy.clearSuitNames();
        // With decisions set to "bid", the system runs once and an edit session opens on the event
        // thread with the selected group, if any, as its handler; no bid is committed on this
        // path.
        if (this.translateName("show bidding decisions") == "bid") {
            this.runSystem(this.biddingSystem, this.bidState);
            this.biddingSystem.copySelectorsTo(this.bidState.history);
            RuleGroup group = (RuleGroup)this.biddingSystem.getSelected();
            if (group == null) {
                BridgeGameMain.leadCard = new EditSessionFrame(this.biddingSystem.getName(), this.biddingSystem.getFileName(), this.biddingSystem, group, this, this.bidState);
                EdtRunner.runOnEdt(BridgeGameMain.leadCard);
            } else {
                group.handler = new EditSessionFrame(this.biddingSystem.getName(), this.biddingSystem.getFileName(), this.biddingSystem, group, this, this.bidState);
                BridgeGameMain.leadCard = group.handler;
                EdtRunner.runOnEdt(BridgeGameMain.leadCard);
            }
        } else {
            // Steps the rules until the state reports done or a rules bid appears; when applyRule
            // returns false the stepping is skipped and setPassedFlag later falls back to a pass.
            if (this.runSystem(this.biddingSystem, this.bidState)) {
                this.playState.autoExecute = false;

                do {
                    this.biddingSystem.forwardRule(this, this.bidState);
                } while(!this.bidState.done && this.bidState.rulesBid == null);
            }

            if (this.debugWindowOpen) {
                if (BridgeGameMain.dealer == null) {
                    BridgeGameMain.dealer = new TeachingFrame(this, (RuleGroup)this.biddingSystem.getSelected());

                    try {
                        // invokeAndWait blocks until the frame has been set up and then
                        // awaitCompletion waits for it; invokeAndWait cannot be called from the
                        // event thread, so this path must run on another thread.
                        SwingUtilities.invokeAndWait(new ActionRunner3(BridgeGameMain.dealer));
                    } catch (Exception e) {
                    }

                    BridgeGameMain.dealer.awaitCompletion();
                }
            } else if (this.explainRequested) {
                // Clears the one-shot request before the dialog opens, so the next call commits
                // normally.
                this.explainRequested = false;
                BidDialog dialog = new BidDialog(this, this.seatName, this.bidState);

                try {
                    SwingUtilities.invokeAndWait(new DelegatingRunnable(dialog));
                } catch (Exception e) {
                }
            } else if (commit) {
                this.setPassedFlag(true);
            }
        }

    }

    /**
     * A user bid wins over a rules bid; with neither, a PassOutcome is created so a call is always
     * recorded.
     */
    @Override
    public void setPassedFlag(boolean record) {
        if (this.bidState.usersBid == null && this.bidState.rulesBid == null) {
            this.bidState.rulesBid = new PassOutcome(this, false, true);
        }

        AbstractBid bid;
        if (this.bidState.usersBid == null) {
            bid = this.bidState.rulesBid;
        } else {
            bid = this.bidState.usersBid;
        }

        this.bidHistory.addElement(bid);
        this.touchQuality("bid number");
        // The bid role is assigned once, by the first seat to make a non-pass call, or any call
        // when vulnerable is set. That seat becomes bidder and its partner becomes responder.
        if (this.translateName("bid role") == "not set" && (this.currentSystem.options.vulnerable || !bid.isPass())) {
            this.registerAlias("bid role", "bidder");
            this.partner.registerAlias("bid role", "responder");
        }

        // The group info and counter order read playState.executor, so they must come before
        // playState is cleared below. The group's purpose is stored along with the new history
        // size as the bid number.
        if (this.biddingSystem.getSelected() == null) {
            bid.setGroupInfo(this.playState.executor, "No main group found", this.bidHistory.size());
        } else {
            bid.setGroupInfo(this.playState.executor, this.biddingSystem.getSelected().getPurpose(), this.bidHistory.size());
        }

        CounterDependencies.rebuildOrder(this, this.biddingSystem.getCounters(), this.holdings, this.playState.executor.rules);
        if (BridgeGameMain.scoreboard != null) {
            BridgeGameMain.scoreboard.setBid(bid);
        }

        this.bidState.clear();
        this.playState.clear();
        // Only a recorded call adds a cell to the score view; the game view is told of the bid
        // either way.
        if (record) {
            BridgeGameMain.scoreView.addCell(bid);
        }

        BridgeGameMain.gameView.notifyBidAdded(bid);
        if (this.showDecisionsMarked) {
            this.registerAlias("show bidding decisions", "no");
            this.showDecisionsMarked = false;
        }

    }

    /**
     * Each seat from here to lastPlayer clears the shared logs, and every seat other than the
     * bidder drops its own state. The partner of the bidder keeps holdings that pass isValid2,
     * derives holdings, feeds the bid to a new Resolver and stores its assignment in the bid, then
     * clears holdings.
     */
    public void resetAfterBid(BridgePlayer bidder, AbstractBid bid, BridgePlayer lastPlayer) {
        BridgeGameMain.gameLog.resetItems();
        BridgeGameMain.logLines.clear();
        BridgeGameMain.biddingHistoryEntries.clear();
        BridgeGameMain.biddingCallTexts.clear();
        BridgeGameMain.playHistoryEntries.clear();
        BridgeGameMain.playCardTexts.clear();
        BridgeGameMain.trickEntries.clear();
        BridgeGameMain.contractTexts.clear();
        BridgeGameMain.contractEntries.clear();
        BridgeGameMain.vulnerabilityTexts.clear();
        BridgeGameMain.vulnerabilityEntries.clear();
        BridgeGameMain.dealerTexts.clear();
        BridgeGameMain.dealerEntries.clear();
        this.strategy.clearSuitNames();
        if (this != bidder) {
            this.resetQualities();
            this.attributes.clear();
            this.booleans.clear();
            if (bidder == this.partner) {
                this.keepPartnerHoldings();
            } else {
                this.holdings.clear();
            }

            this.savedHoldings.clear();
        }

        if (bidder == this.partner) {
            this.computeHoldings();
            this.inference = new Resolver(this, this.partner, this.biddingSystem);
            this.inference.startBoard(bid);
            bid.setContext(this.inference.getAssignment());
            this.holdings.clear();
        }

        this.bidState.done = false;
        // lastPlayer calls gameView.restartBidding before any seat in the chain has rebuilt its
        // bounds; the rebuilds below happen as the recursion unwinds from lastPlayer back to the
        // first caller.
        if (this == lastPlayer) {
            BridgeGameMain.gameView.restartBidding();
        } else {
            this.leftOpponent.resetAfterBid(bidder, bid, lastPlayer);
        }

        this.biddingActualBounds = new BridgeHand(this, true);
        this.actualBidTable = new PlayGrid(this, true, false);
        this.biddingActualBounds.update(false, false);
        this.actualBidTable.computeCells();
        this.biddingActualBounds.clearEntryFlags(this.actualBidTable);
        this.biddingActualBounds.resetSuits();
        this.biddingActualBounds.resetBlocks(false);
        this.playingActualBounds = new BridgeHand(this, true);
        this.actualPlayTable = new PlayGrid(this, true, true);
        this.playingActualBounds.update(true, false);
        this.actualPlayTable.computeCells();
        this.playingActualBounds.clearEntryFlags(this.actualPlayTable);
        this.playingActualBounds.resetDirtySuits();
        this.playingActualBounds.resetBlocks(true);
        this.biddingInferredBounds = new BridgeHand(this, false);
        this.inferredBidTable = new PlayGrid(this, false, false);
        this.biddingInferredBounds.update(false, this.playingPhase);
        this.inferredBidTable.computeCells();
        this.biddingInferredBounds.clearEntryFlags(this.inferredBidTable);
        this.biddingInferredBounds.resetSuits();
        this.biddingInferredBounds.resetBlocks(false);
        this.playingInferredBounds = new BridgeHand(this, false);
        this.inferredPlayTable = new PlayGrid(this, false, true);
        this.playingInferredBounds.update(true, this.playingPhase);
        this.inferredPlayTable.computeCells();
        this.playingInferredBounds.clearEntryFlags(this.inferredPlayTable);
        this.playingInferredBounds.resetDirtySuits();
        this.playingInferredBounds.resetBlocks(true);
    }

    /**
     * Keeps the holdings whose scorer passes isValid2, in their original order, and drops the
     * rest.
     */
    public void keepPartnerHoldings() {
        Vector kept = new Vector();

        for(int i = 0; i < this.holdings.size(); ++i) {
            if (this.holdings.elementAt(i).scorer.isValid2()) {
                kept.addElement(this.holdings.elementAt(i));
            }
        }

        this.holdings.clear();
        this.holdings.addAll(kept);
    }

    /**
     * Switches to the playing system and clears all per-decision state before
     * setContractAttributes and the playing order registration, which need the current system to
     * store their names.
     */
    public void startPlaying(TrickState trick) {
        this.currentSystem = this.playingSystem;
        this.bidState.clear();
        this.playState.clear();
        this.attributes.clear();
        this.booleans.clear();
        this.holdings.clear();
        this.savedHoldings.clear();
        this.currentBidChoice = null;
        this.trickNumber = 1;
        this.registerAlias("trick number", "1");
        this.playingPhase = false;
        this.strategy.sortHand();
        this.setContractAttributes();
        this.registerAlias("playing order", trick.getRoleOf(this));
    }

    /**
     * Rebuilds all bounds, then solves the board for the current player when firstRun is set,
     * statistics are hidden and fewer than 13 tricks have been reached, using the bounds chosen by
     * boundsMode.
     */
    public void prepareHandToPlay() {
        this.biddingActualBounds = new BridgeHand(this, true);
        this.actualBidTable = new PlayGrid(this, true, false);
        this.biddingActualBounds.update(false, false);
        this.actualBidTable.computeCells();
        this.biddingActualBounds.clearEntryFlags(this.actualBidTable);
        this.biddingActualBounds.resetSuits();
        this.biddingActualBounds.resetBlocks(false);
        this.playingActualBounds = new BridgeHand(this, true);
        this.actualPlayTable = new PlayGrid(this, true, true);
        this.playingActualBounds.update(true, false);
        this.actualPlayTable.computeCells();
        this.playingActualBounds.clearEntryFlags(this.actualPlayTable);
        this.playingActualBounds.resetDirtySuits();
        this.playingActualBounds.resetBlocks(true);
        this.biddingInferredBounds = new BridgeHand(this, false);
        this.inferredBidTable = new PlayGrid(this, false, false);
        this.biddingInferredBounds.update(false, this.playingPhase);
        this.inferredBidTable.computeCells();
        this.biddingInferredBounds.clearEntryFlags(this.inferredBidTable);
        this.biddingInferredBounds.resetSuits();
        this.biddingInferredBounds.resetBlocks(false);
        this.playingInferredBounds = new BridgeHand(this, false);
        this.inferredPlayTable = new PlayGrid(this, false, true);
        this.playingInferredBounds.update(true, this.playingPhase);
        this.inferredPlayTable.computeCells();
        this.playingInferredBounds.clearEntryFlags(this.inferredPlayTable);
        this.playingInferredBounds.resetDirtySuits();
        this.playingInferredBounds.resetBlocks(true);
        if (BridgeGameMain.firstRun && !BridgeGameMain.showStatistics && this.trickNumber < 13 && this == BridgeGameMain.gameView.getCurrentPlayer()) {
            if (BridgeGameMain.iniSettings.boundsMode == "actual") {
                this.futureTricks = BoardSolver.solve(this, this.biddingActualBounds, -1, -1);
            } else {
                this.futureTricks = BoardSolver.solve(this, this.biddingInferredBounds, -1, -1);
            }

            this.suggestionLocked = false;
        } else if (this.futureTricks == null) {
        }

        // A batch task is queued under uiLock for another thread unless a batch is already
        // running.
        if (!BridgeGameMain.batchRunning) {
            BatchRunner task = new BatchRunner("bbplayer prepareHandToPlay");
            synchronized(BridgeGameMain.uiLock) {
                BridgeGameMain.uiLock.pendingTasks.addElement(task);
            }
        }

    }

    /**
     * Requires a declarer from the game view. The playing role indexes DEFENDER_ROLES by the seat
     * distance from the declarer, with 4 added so the remainder stays non-negative: seat 1 with
     * declarer seat 3 gives (1 - 3 + 4) % 4 = 2.
     */
    private void setContractAttributes() {
        BridgePlayer declarer = BridgeGameMain.gameView.getDeclarer();
        String level = BridgeGameMain.gameView.getContractLevelText();
        String suit = BridgeGameMain.gameView.getContractSuit();
        if (declarer != this && declarer != this.getPartnerPlayer()) {
            this.registerAlias("owner of contract", "they");
        } else {
            this.registerAlias("owner of contract", "we");
        }

        this.registerAlias("playing role", DEFENDER_ROLES[(this.seatIndex - declarer.getSeatIndex() + 4) % 4]);

        // Level "1" joins the suit's primary name and other levels its alternate name; the result
        // is matched against BID_NAMES_ALL ignoring case and stored as "Unknown" when not found.
        if (level != null && suit != null) {
            String contract = level + " ";
            if (level.equals("1")) {
                contract = contract + BridgeBidUtil.toPrimaryName(suit);
            } else {
                contract = contract + BridgeBidUtil.toAlternateName(suit);
            }

            int index = TextUtils.indexOfIgnoreCase(contract, BID_NAMES_ALL);
            if (index == -1) {
                this.registerAlias("contract by level and suit", "Unknown");
            } else {
                this.registerAlias("contract by level and suit", BID_NAMES_ALL[index]);
            }
        }

        if (level != null) {
            this.registerAlias("level of contract", level);
        }

    }

    /**
     * playingPhase is set before the rebuild so the inferred bounds update with it set; an unset
     * playing system ends the call with an error dialog.
     */
    public void startBidding() {
        this.playingPhase = true;
        if (!this.selectSystem(this.playingSystem, this.bidState)) {
            return;
        }

        this.playingSystem.observers.clear();
        this.biddingActualBounds = new BridgeHand(this, true);
        this.actualBidTable = new PlayGrid(this, true, false);
        this.biddingActualBounds.update(false, false);
        this.actualBidTable.computeCells();
        this.biddingActualBounds.clearEntryFlags(this.actualBidTable);
        this.biddingActualBounds.resetSuits();
        this.biddingActualBounds.resetBlocks(false);
        this.playingActualBounds = new BridgeHand(this, true);
        this.actualPlayTable = new PlayGrid(this, true, true);
        this.playingActualBounds.update(true, false);
        this.actualPlayTable.computeCells();
        this.playingActualBounds.clearEntryFlags(this.actualPlayTable);
        this.playingActualBounds.resetDirtySuits();
        this.playingActualBounds.resetBlocks(true);
        this.biddingInferredBounds = new BridgeHand(this, false);
        this.inferredBidTable = new PlayGrid(this, false, false);
        this.biddingInferredBounds.update(false, this.playingPhase);
        this.inferredBidTable.computeCells();
        this.biddingInferredBounds.clearEntryFlags(this.inferredBidTable);
        this.biddingInferredBounds.resetSuits();
        this.biddingInferredBounds.resetBlocks(false);
        this.playingInferredBounds = new BridgeHand(this, false);
        this.inferredPlayTable = new PlayGrid(this, false, true);
        this.playingInferredBounds.update(true, this.playingPhase);
        this.inferredPlayTable.computeCells();
        this.playingInferredBounds.clearEntryFlags(this.inferredPlayTable);
        this.playingInferredBounds.resetDirtySuits();
        this.playingInferredBounds.resetBlocks(true);
        BridgeGameMain.gameLog.resetItems();
        BridgeGameMain.logLines.clear();
        BridgeGameMain.biddingHistoryEntries.clear();
        BridgeGameMain.biddingCallNames.clear();
        BridgeGameMain.biddingCallTexts.clear();
        BridgeGameMain.playHistoryEntries.clear();
        BridgeGameMain.playCardNames.clear();
        BridgeGameMain.playCardTexts.clear();
        BridgeGameMain.trickEntries.clear();
        BridgeGameMain.contractNames.clear();
        BridgeGameMain.contractTexts.clear();
        BridgeGameMain.contractEntries.clear();
        BridgeGameMain.vulnerabilityNames.clear();
        BridgeGameMain.vulnerabilityTexts.clear();
        BridgeGameMain.vulnerabilityEntries.clear();
        BridgeGameMain.dealerNames.clear();
        BridgeGameMain.dealerTexts.clear();
        BridgeGameMain.dealerEntries.clear();
        BridgeGameMain.seatNames.clear();
        this.strategy.clearSuitNames();
        // pruneQualities restores defaults for card pip and suit qualities before resetQualities
        // keeps only the ATTRIBUTE_NAMES_ALL entries.
        this.pruneQualities();
        this.resetQualities();
        this.attributes.clear();
        this.booleans.clear();
        this.holdings.clear();
        this.savedHoldings.clear();
        int handsAttached = 0;
        // Opens the edit session only when decisions are set to "bid" and no search is running; a
        // search always takes the rules path.
        if (this.translateName("show bidding decisions") == "bid" && !this.searching) {
            this.runSystem(this.playingSystem, this.bidState);
            this.playingSystem.copySelectorsTo(this.bidState.history);
            RuleGroup group = (RuleGroup)this.playingSystem.getSelected();
            if (group == null) {
                BridgeGameMain.leadCard = new EditSessionFrame(this.playingSystem.getName(), this.playingSystem.getFileName(), this.playingSystem, group, this, this.bidState);
                EdtRunner.runOnEdt(BridgeGameMain.leadCard);
            } else {
                group.handler = new EditSessionFrame(this.playingSystem.getName(), this.playingSystem.getFileName(), this.playingSystem, group, this, this.bidState);
                BridgeGameMain.leadCard = group.handler;
                EdtRunner.runOnEdt(BridgeGameMain.leadCard);
            }
        } else {
            // Steps the playing rules until done or a rules play exists, then attaches both
            // bidding bounds and both bidding tables to that play.
            if (this.runSystem(this.playingSystem, this.bidState)) {
                do {
                    this.playingSystem.forwardRule(this, this.bidState);
                } while(!this.bidState.done && this.bidState.rulesPlay == null);
            }

            if (this.bidState.rulesPlay != null) {
                this.bidState.rulesPlay.setActualHand(this.biddingActualBounds);
                this.bidState.rulesPlay.setInferredHand(this.biddingInferredBounds);
                this.bidState.rulesPlay.setPrimaryNotes(this.actualBidTable);
                this.bidState.rulesPlay.setSecondaryNotes(this.inferredBidTable);
                handsAttached = 1;
            }

            // During a search the chosen play is left in bidState without being committed.
            if (!this.searching) {
                this.resetBidding();
            }
        }

        // Covers the edit-session path, and a play that resetBidding created after the loop, by
        // attaching the same four references.
        if (handsAttached == 0 && this.bidState.rulesPlay != null) {
            this.bidState.rulesPlay.setActualHand(this.biddingActualBounds);
            this.bidState.rulesPlay.setInferredHand(this.biddingInferredBounds);
            this.bidState.rulesPlay.setPrimaryNotes(this.actualBidTable);
            this.bidState.rulesPlay.setSecondaryNotes(this.inferredBidTable);
        }

    }

    /**
     * With neither a user nor a rules play, the hand picks a card for the current trick and card
     * selector and a rules play is built from it, so a play is always committed. The user play
     * wins over the rules play; trick number, seat and analysis are stamped on it before the game
     * view receives it.
     */
    @Override
    public void resetBidding() {
        if (this.bidState.usersPlay == null && this.bidState.rulesPlay == null) {
            Card card = this.strategy.selectCard(BridgeGameMain.gameView.getCurrentTrick(), BridgeGameMain.gameView.getCardSelector());
            this.bidState.rulesPlay = new CardPlay(this, card.getRankLetter(), card.getSuitName(), true, this.futureTricks);
            this.bidState.rulesPlay.setActualHand(this.biddingActualBounds);
            this.bidState.rulesPlay.setInferredHand(this.biddingInferredBounds);
            this.bidState.rulesPlay.setPrimaryNotes(this.actualBidTable);
            this.bidState.rulesPlay.setSecondaryNotes(this.inferredBidTable);
        }

        if (this.bidState.usersPlay == null) {
            this.currentBidChoice = this.bidState.rulesPlay;
        } else {
            this.currentBidChoice = this.bidState.usersPlay;
        }

        this.currentBidChoice.setTrickAndSeat(this.trickNumber, BridgeGameMain.gameView.getCurrentSeat());
        this.currentBidChoice.setAnalysis(this.playState.executor);
        if (BridgeGameMain.scoreboard != null) {
            BridgeGameMain.scoreboard.setRuleEntry(this.currentBidChoice);
        }

        this.resetQualities();
        this.attributes.clear();
        this.booleans.clear();
        this.holdings.clear();
        this.savedHoldings.clear();
        BridgeGameMain.gameView.addPlay(this.currentBidChoice);
        if (this.showDecisionsMarked) {
            this.registerAlias("show bidding decisions", "no");
            this.showDecisionsMarked = false;
        }

    }

    /**
     * When no rules play exists yet, searching is set while the game view fills in the missing
     * choice, then the rules play's card is taken out of the hand before the user's card is
     * wrapped and committed through resetBidding.
     */
    public void bidFromRules(Card card) {
        if (this.bidState.rulesPlay == null) {
            this.searching = true;
            BridgeGameMain.gameView.fillMissingBid();
            this.searching = false;
        }

        if (this.bidState.rulesPlay != null) {
            this.strategy.removeCardFromSuit(this.bidState.rulesPlay.getSuit(), this.bidState.rulesPlay.getCard());
        }

        this.bidState.usersPlay = new CardPlay(this, card.getRankLetter(), card.getSuitName(), true, this.futureTricks);
        this.bidState.usersPlay.setActualHand(this.biddingActualBounds);
        this.bidState.usersPlay.setInferredHand(this.biddingInferredBounds);
        this.bidState.usersPlay.setPrimaryNotes(this.actualBidTable);
        this.bidState.usersPlay.setSecondaryNotes(this.inferredBidTable);
        this.resetBidding();
    }

    /**
     * Works like resetAfterBid: each seat up to lastPlayer clears the shared logs, every seat
     * except player drops its own state, and lastPlayer asks the game view to reset play state
     * before the rebuilds run on the way back.
     */
    public void resetForNewDeal(BridgePlayer player, TrickState trick, CardPlay play, BridgePlayer lastPlayer) {
        BridgeGameMain.gameLog.resetItems();
        BridgeGameMain.logLines.clear();
        BridgeGameMain.biddingHistoryEntries.clear();
        BridgeGameMain.biddingCallTexts.clear();
        BridgeGameMain.playHistoryEntries.clear();
        BridgeGameMain.playCardTexts.clear();
        BridgeGameMain.trickEntries.clear();
        BridgeGameMain.contractTexts.clear();
        BridgeGameMain.contractEntries.clear();
        BridgeGameMain.vulnerabilityTexts.clear();
        BridgeGameMain.vulnerabilityEntries.clear();
        BridgeGameMain.dealerTexts.clear();
        BridgeGameMain.dealerEntries.clear();
        this.strategy.clearSuitNames();
        if (this != player) {
            this.resetQualities();
            this.attributes.clear();
            this.booleans.clear();
            this.holdings.clear();
            this.savedHoldings.clear();
        }

        this.bidState.done = false;
        if (this == lastPlayer) {
            BridgeGameMain.gameView.resetPlayState();
        } else {
            this.leftOpponent.resetForNewDeal(player, trick, play, lastPlayer);
        }

        this.biddingActualBounds = new BridgeHand(this, true);
        this.actualBidTable = new PlayGrid(this, true, false);
        this.biddingActualBounds.update(false, false);
        this.actualBidTable.computeCells();
        this.biddingActualBounds.clearEntryFlags(this.actualBidTable);
        this.biddingActualBounds.resetSuits();
        this.biddingActualBounds.resetBlocks(false);
        this.playingActualBounds = new BridgeHand(this, true);
        this.actualPlayTable = new PlayGrid(this, true, true);
        this.playingActualBounds.update(true, false);
        this.actualPlayTable.computeCells();
        this.playingActualBounds.clearEntryFlags(this.actualPlayTable);
        this.playingActualBounds.resetDirtySuits();
        this.playingActualBounds.resetBlocks(true);
        this.biddingInferredBounds = new BridgeHand(this, false);
        this.inferredBidTable = new PlayGrid(this, false, false);
        this.biddingInferredBounds.update(false, this.playingPhase);
        this.inferredBidTable.computeCells();
        this.biddingInferredBounds.clearEntryFlags(this.inferredBidTable);
        this.biddingInferredBounds.resetSuits();
        this.biddingInferredBounds.resetBlocks(false);
        this.playingInferredBounds = new BridgeHand(this, false);
        this.inferredPlayTable = new PlayGrid(this, false, true);
        this.playingInferredBounds.update(true, this.playingPhase);
        this.inferredPlayTable.computeCells();
        this.playingInferredBounds.clearEntryFlags(this.inferredPlayTable);
        this.playingInferredBounds.resetDirtySuits();
        this.playingInferredBounds.resetBlocks(true);
        if (BridgeGameMain.firstRun && !BridgeGameMain.showStatistics && this.trickNumber < 13 && this == BridgeGameMain.gameView.getCurrentPlayer()) {
            if (BridgeGameMain.iniSettings.boundsMode == "actual") {
                this.futureTricks = BoardSolver.solve(this, this.biddingActualBounds, -1, -1);
            } else {
                this.futureTricks = BoardSolver.solve(this, this.biddingInferredBounds, -1, -1);
            }

            this.suggestionLocked = false;
        } else if (!this.suggestionLocked) {
            this.futureTricks = null;
        }

    }

    @Override
    public void declareName(String name, String value) {
        this.biddingActualBounds.addCard(name, value);
    }

    /**
     * Moves every seat from here to lastPlayer on by one trick and clears their per-decision
     * state.
     */
    public void advanceTrick(BridgePlayer lastPlayer) {
        ++this.trickNumber;
        this.touchQuality("trick number");
        this.bidState.clear();
        this.playState.clear();
        if (this != lastPlayer) {
            this.leftOpponent.advanceTrick(lastPlayer);
        }

    }

    public void setCursorRow(int cursorRow) {
        this.cursorRow = cursorRow;
    }

    /**
     * Only the "infer" display mode uses the last bid; with no bids the panel receives null from
     * getLastBid.
     */
    public void inferHand() {
        if (this.displayMode.equals("infer")) {
            this.handDisplay.applyHandState(this.getLastBid());
        }

    }

    public void setViewer(BridgePlayer viewer, boolean viewingOnly) {
        this.isViewer = this == viewer;
        this.viewingOnly = viewingOnly;
    }

    /**
     * viewingOnly is recomputed from the review state here, overriding any value setViewer stored.
     * The suggestion is kept only while there is a current player, and a null current player also
     * clears the pending choice.
     */
    public void setPlayInfo(TrickState trick, BridgePlayer currentPlayer) {
        this.viewingOnly = BridgeGameMain.gameView.isReviewing();
        this.isOwnTurn = this == currentPlayer;
        if (currentPlayer != null && this.currentBidChoice != null) {
            this.suggestedPlay = this.currentBidChoice;
        } else {
            this.suggestedPlay = null;
        }

        if (currentPlayer == null) {
            this.currentBidChoice = null;
        }

        if (trick != null) {
            this.registerAlias("playing order", trick.getRoleOf(this));
        }

    }

    /**
     * updateDisplayState sets displayMode before it is compared here, and the seat's frame is
     * asked to update only when that mode is not "show".
     */
    public void redrawDisplay() {
        this.updateDisplayState();
        if (this.suggestedPlay != null) {
            this.displayPanel.setText(this.suggestedPlay);
        } else {
            this.displayPanel.clear(this.viewingOnly);
        }

        this.displayPanel.setHighlighted(this.isOwnTurn);
        this.updateDisplayRole();
        if (BridgeGameMain.players[this.seatIndex] != null && this.displayMode != "show") {
            BridgeGameMain.players[this.seatIndex].update();
        }

    }

    /**
     * Returns at once when no panel is attached. The trick's status for this seat picks the card
     * labels: statuses 1 and 3 show future tricks over the whole hand when highlighting is on and
     * trick data exists, status 2 limits the display to the led suit, anything else clears them;
     * from trick 13 the status is shown as a trick count instead.
     */
    private void updateDisplayState() {
        if (this.handDisplay == null) {
            return;
        }

        this.handDisplay.clearRows();
        this.handDisplay.highlightRow(this.cursorRow);
        if (this.strategy != null) {
            this.displayMode = this.getDisplayMode();
            if (this.displayMode == "show") {
                this.strategy.displayCards(this.handDisplay);
            } else if (this.displayMode == "infer") {
                if (BridgeGameMain.gameView.isReviewing()) {
                    this.handDisplay.applyHandState(this.getLastBid());
                } else {
                    BridgeHand inferred = BridgeGameMain.gameView.getReferencePlayer().getRightHand();
                    if (inferred != null) {
                        inferred.displayCards(this, this.handDisplay);
                    }
                }
            }

            TrickState trick = BridgeGameMain.gameView.getCurrentTrick();
            if (trick == null) {
                this.handDisplay.clearCardLabels();
            } else {
                int status = trick.getBidStatus(this);
                if (this.trickNumber < 13) {
                    if (status == 1) {
                        if (BridgeGameMain.iniSettings.highlightPlay && this.futureTricks != null) {
                            this.handDisplay.showFutureTricks(this.futureTricks);
                        } else {
                            this.handDisplay.clearCardLabels();
                        }
                    } else if (status == 3) {
                        if (BridgeGameMain.iniSettings.highlightPlay && this.futureTricks != null) {
                            this.handDisplay.showFutureTricks(this.futureTricks);
                        } else {
                            this.handDisplay.clearCardLabels();
                        }
                    } else if (status == 2) {
                        if (BridgeGameMain.iniSettings.highlightPlay && this.futureTricks != null) {
                            this.handDisplay.showSuitFutures(trick.getLedSuit(), this.futureTricks);
                        } else {
                            this.handDisplay.showSuitOnly(trick.getLedSuit());
                        }
                    } else {
                        this.handDisplay.clearCardLabels();
                    }
                } else {
                    this.handDisplay.showTrickCount(status);
                }
            }
        }
    }

    /**
     * A seat whose player name matches the bottom seat always shows. So does every seat when other
     * cards are set to "show", and, while hands are shown, the dummy and the partner of a dummy
     * that is the bottom seat; everything else uses the visibility setting.
     */
    public String getDisplayMode() {
        if (this.playerName.equals(BridgeGameMain.iniSettings.atBottom)) {
            return "show";
        } else if (BridgeGameMain.iniSettings.otherCardsVisibility == "show") {
            return "show";
        } else {
            if (BridgeGameMain.gameView.isShowingHands()) {
                if (this == BridgeGameMain.gameView.getDummy()) {
                    return "show";
                }

                if (this.getPartnerPlayer() == BridgeGameMain.gameView.getDummy() && BridgeGameMain.gameView.getDummy().getName().equals(BridgeGameMain.iniSettings.atBottom)) {
                    return "show";
                }
            }

            return BridgeGameMain.iniSettings.otherCardsVisibility;
        }
    }

    public void updateDisplayRole() {
        if (this.viewingOnly) {
            this.handDisplay.setNoteText("");
        } else {
            this.handDisplay.setNoteText(this.translateName("playing role"));
        }

        this.handDisplay.updateLabelStyle(this.isViewer, this.viewingOnly);
    }

    /**
     * Cycles the setting: "bid" goes to "review" while reviewing and to "no" otherwise, "review"
     * goes to "no", and any other value goes to "bid".
     */
    public void toggleShowDecisions() {
        if (this.translateName("show bidding decisions") == "bid") {
            if (BridgeGameMain.gameView.isReviewing()) {
                this.registerAlias("show bidding decisions", "review");
            } else {
                this.registerAlias("show bidding decisions", "no");
            }
        } else if (this.translateName("show bidding decisions") == "review") {
            this.registerAlias("show bidding decisions", "no");
        } else {
            this.registerAlias("show bidding decisions", "bid");
        }

    }

    public void clearShowDecisions() {
        if (this.showDecisionsMarked) {
            this.registerAlias("show bidding decisions", "no");
            this.showDecisionsMarked = false;
        }

    }

    public void enableShowDecisions() {
        this.registerAlias("show bidding decisions", "bid");
    }

    public void disableShowDecisions() {
        this.registerAlias("show bidding decisions", "no");
    }

    /**
     * Seeds defaults for every quality not named in SUIT_NAMES_DESCENDING. If a system file quality
     * is still empty after seeding, it is set through registerName, which also loads that system.
     */
    private void ensureSystemFiles() {
        for(int i = 0; i < qualityDefinitions.length; ++i) {
            if (!TextUtils.containsIdentity(qualityDefinitions[i].label, SUIT_NAMES_DESCENDING)) {
                this.qualities.put(qualityDefinitions[i].label, qualityDefinitions[i].firstName);
            }
        }

        // The default system file is registered only when the seeded value is empty; registerName
        // then loads the system through registerAlias.
        if (this.qualities.get("bidding system file") == "") {
            this.registerName("bidding system file", BridgeGameMain.ruleFileLoader.getDefaultBiddingFile());
        }

        if (this.qualities.get("playing system file") == "") {
            this.registerName("playing system file", BridgeGameMain.ruleFileLoader.getDefaultPlayingFile());
        }

    }

    /**
     * Builds a new store holding only the ATTRIBUTE_NAMES_ALL entries present now; every other
     * quality, such as contract details not in that list, is dropped. The hand's suit names are
     * cleared when a hand exists.
     */
    private void resetQualities() {
        Qualities kept = new Qualities();

        for(int i = 0; i < ATTRIBUTE_NAMES_ALL.length; ++i) {
            if (this.qualities.contains(ATTRIBUTE_NAMES_ALL[i])) {
                kept.put(ATTRIBUTE_NAMES_ALL[i], this.qualities.get(ATTRIBUTE_NAMES_ALL[i]));
            }
        }

        this.qualities = kept;
        if (this.strategy != null) {
            this.strategy.clearSuitNames();
        }

    }

    /**
     * Restores the default value of each present quality that is named in the card pip or suit
     * name lists.
     */
    private void pruneQualities() {
        for(int i = 0; i < qualityDefinitions.length; ++i) {
            if (this.qualities.contains(qualityDefinitions[i].label) && TextUtils.containsIdentity(qualityDefinitions[i].label, cardPipsNames, cardSuitNames)) {
                this.qualities.put(qualityDefinitions[i].label, qualityDefinitions[i].firstName);
            }
        }

    }

    /**
     * The state argument is not read; the check only guards against a missing system and makes a
     * present one current.
     */
    private boolean selectSystem(Ruleset system, RuleExecutionState state) {
        if (system == null) {
            if (BridgeGameMain.players[this.seatIndex] != null) {
                DialogLauncher2.show(BridgeGameMain.players[this.seatIndex], "Error", "No rules were selected for this player", true);
            }

            return false;
        } else {
            this.currentSystem = system;
            return true;
        }
    }

    private boolean runSystem(Ruleset system, RuleExecutionState state) {
        return system.applyRule(this, state) ? true : false;
    }

    @Override
    public String[] getSuitStrings() {
        return this.currentSystem.options.bestSuitWords;
    }

    @Override
    public String[] getCardStrings() {
        return this.currentSystem.options.seatNames;
    }

    @Override
    public String[] getRankStrings() {
        return this.currentSystem == null ? SEAT_REFERENCES_YOU : this.currentSystem.options.firstForms;
    }

    /**
     * Clears each bid object but leaves them in the history, so the bid count is unchanged.
     */
    public void clearBidHistory() {
        if (this.bidHistory != null) {
            for(int i = 0; i < this.bidHistory.size(); ++i) {
                this.bidHistory.elementAt(i).clear();
            }
        }
    }

    public void clear() {
        this.bidState.clear();
        this.playState.clear();
        this.resetQualities();
        this.attributes.clear();
        this.booleans.clear();
        this.holdings.clear();
        this.savedHoldings.clear();
    }

    /**
     * Prints one console line: the partner's seat name and the bid label, then the bid context's
     * own choice descriptions, then its partner sequence texts and uncertain suits, each empty
     * text skipped; a missing context prints a short marker instead.
     */
    private void debugPrintBid(AbstractBid bid) {
        String line = "  " + this.partner.getSeatName() + bid.getLabel();
        Assignment context = bid.getContext();
        if (context == null) {
            String message = line + " execproxy null";
            System.out.println(message);
            return;
        }

        for(int i = 0; i < context.ownChoices.size(); ++i) {
            String text = context.ownChoices.elementAt(i).getDescriptionText();
            if (text != "") {
                line = line + " " + text;
            }
        }

        for(int i = 0; i < context.partnerSequence.size(); ++i) {
            String text = context.partnerSequence.elementAt(i).describeUncertain();
            if (text != "") {
                line = line + " " + text;
            }
        }

        for(int i = 0; i < context.partnerSequence.size(); ++i) {
            String text = context.partnerSequence.elementAt(i).describeUncertainSuit();
            if (text != "") {
                line = line + " " + text;
            }
        }

        System.out.println(line);
    }

    /**
     * Prints the holdings to the console; startupStage is raised for the output and lowered again,
     * so its net change is zero.
     */
    @Override
    public void resetPlayer() {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer showMyCounts size = " + this.holdings.size());

        for(int i = 0; i < this.holdings.size(); ++i) {
            this.holdings.elementAt(i).printDebug();
        }

        BridgeGameMain.startupStage -= 1;
    }

    /**
     * Prints attributes grouped by level from 3 down to 0, naming each level through
     * SUIT_NAMES_PLURAL_ALT; startupStage is raised twice and lowered twice.
     */
    public void showMyAttributes() {
        BridgeGameMain.startupStage += 1;
        String header = "bbplayer showMyAttributes a size = " + this.attributes.size();
        System.out.println(TextUtils.indent() + TextUtils.padRight(header, 50) + "xty xtx");
        BridgeGameMain.startupStage += 1;

        for(int level = 3; level > -1; --level) {
            for(int i = 0; i < this.attributes.size(); ++i) {
                TextTriple attribute = this.attributes.elementAt(i);
                if (attribute.level == level) {
                    String line = SUIT_NAMES_PLURAL_ALT[level] + " " + attribute.name + " is " + attribute.description;
                    System.out.println(TextUtils.indent() + TextUtils.padRight(line, 50) + "xty");
                }
            }
        }

        BridgeGameMain.startupStage -= 1;
        System.out.println(TextUtils.indent() + TextUtils.padRight("bbplayer showMyAttributes b done", 50) + "xty");
        BridgeGameMain.startupStage -= 1;
    }

    public void showMyBooleans() {
        BridgeGameMain.startupStage += 1;
        String header = "bbplayer showMyBooleans a size = " + this.booleans.size();
        System.out.println(TextUtils.indent() + TextUtils.padRight(header, 50) + "xty xtx");
        BridgeGameMain.startupStage += 1;

        for(int i = 0; i < this.booleans.size(); ++i) {
            StringPair pair = this.booleans.elementAt(i);
            String line = pair.first + " is " + pair.second;
            System.out.println(TextUtils.indent() + TextUtils.padRight(line, 50) + "xty");
        }

        BridgeGameMain.startupStage -= 1;
        System.out.println(TextUtils.indent() + TextUtils.padRight("bbplayer showMyBooleans b done", 50) + "xty");
        BridgeGameMain.startupStage -= 1;
    }

    private void showCurrentExecution(ExpressionNode group) {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer showCurrentExecution a");
        this.showExecutionGroup(group);
        System.out.println(TextUtils.indent() + "bbplayer showCurrentExecution b done");
        BridgeGameMain.startupStage -= 1;
    }

    /**
     * Prints items up to the group's position, capped at its last index: with position 5 and size
     * 3 it prints items 0 to 2.
     */
    private void showExecutionGroup(ExpressionNode group) {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "group " + TextUtils.hashCode(group) + " " + group.getClass().getName() + " " + group.getUnsetText() + " start");

        for(int i = 0; i <= group.getPosition() && i <= group.size() - 1; ++i) {
            this.showExecutionItem(group.elementAt(i), true);
        }

        System.out.println(TextUtils.indent() + "group " + TextUtils.hashCode(group) + " end");
        BridgeGameMain.startupStage -= 1;
    }

    /**
     * Hidden items are cast to IfRule and print their status; assessment tests recurse into their
     * group, and hidden rules recurse into their own items up to their position.
     */
    private void showExecutionItem(ComponentBase item, boolean topLevel) {
        BridgeGameMain.startupStage += 1;
        if (item.isHidden()) {
            IfRule rule = (IfRule)item;
            if (topLevel) {
                System.out.println(TextUtils.indent() + TextUtils.hashCode(item) + " " + item.getClass().getName() + " " + item.getDisplayText() + " " + item.isModified() + " " + rule.getStatus());
            } else {
                System.out.println(TextUtils.indent() + TextUtils.hashCode(item) + " " + item.getClass().getName() + " " + item.getDescription() + " " + item.isModified() + " " + rule.getStatus());
            }
        } else if (topLevel) {
            System.out.println(TextUtils.indent() + TextUtils.hashCode(item) + " " + item.getClass().getName() + " " + item.getDisplayText() + " " + item.isModified());
        } else {
            System.out.println(TextUtils.indent() + TextUtils.hashCode(item) + " " + item.getClass().getName() + " " + item.getDescription() + " " + item.isModified());
        }

        if (item.isAssessmentTest()) {
            this.showExecutionGroup(((AssessRule)((IfRule)item).getOptionType()).getGroup());
        }

        if (item.isHidden()) {
            IfRule rule = (IfRule)item;

            for(int i = 0; i <= rule.getPosition() && i <= rule.size() - 1; ++i) {
                this.showExecutionItem(rule.elementAt(i), false);
            }
        }

        BridgeGameMain.startupStage -= 1;
    }

    private void computeDistributionTable() {
        DistributionTable table = new DistributionTable();
        BridgeGameMain.gameView.distributionTable = table;

        // the strains are solved side by side, each on a thread of its own
        IntStream.range(0, 5).parallel().forEach(i -> {
            int suit = SolverConstants.suitRankOrder[i];

            for(int j = 0; j < 4; ++j) {
                int seat = SEAT_SHIFT[j];
                FutureTricks tricks;
                if (BridgeGameMain.iniSettings.boundsMode == "actual") {
                    tricks = BoardSolver.solve(this, this.biddingActualBounds, suit, seat);
                } else {
                    tricks = BoardSolver.solve(this, this.biddingInferredBounds, suit, seat);
                }

                // Stores 13 minus the solver's first score; a score of 9 gives 4.
                table.cells[j][i] = 13 - tricks.scores[0];
            }
        });

    }

    /**
     * Each trace Start method raises startupStage twice, prints its header and sets the debug
     * flags; its Stop partner clears those flags and lowers the stage twice, so pairs must be
     * called in matching order.
     */
    private void traceBidStart() {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer setDebugTraceAllPlayStart a player = " + this.playerName);
        BridgeGameMain.startupStage += 1;
        this.enableDebugFlags();
    }

    private void traceBidStop() {
        this.clearCardsInUse();
        BridgeGameMain.startupStage -= 1;
        System.out.println(TextUtils.indent() + "bbplayer setDebugTraceAllPlayStop f done");
        BridgeGameMain.startupStage -= 1;
    }

    private void tracePlayStart() {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer playHand1 a player = " + this.playerName + " using actual hand, not discarding");
        BridgeGameMain.startupStage += 1;
        this.enableDebugFlags();
    }

    private void tracePlayStop() {
        this.clearCardsInUse();
        BridgeGameMain.startupStage -= 1;
        System.out.println(TextUtils.indent() + "bbplayer playHand1 f done");
        BridgeGameMain.startupStage -= 1;
    }

    private void traceDiscardStart() {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer playHand2 a player = " + this.playerName + " using actual hand, is discarding");
        BridgeGameMain.startupStage += 1;
        this.enableDebugFlags();
    }

    private void traceDiscardStop() {
        this.clearCardsInUse();
        BridgeGameMain.startupStage -= 1;
        System.out.println(TextUtils.indent() + "bbplayer playHand2 g done");
        BridgeGameMain.startupStage -= 1;
    }

    private void traceInferredStart() {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer playHand3 a player = " + this.playerName + " using inferred hand, not discarding");
        BridgeGameMain.startupStage += 1;
        this.enableDebugFlags();
    }

    private void traceInferredStop() {
        this.clearCardsInUse();
        BridgeGameMain.startupStage -= 1;
        System.out.println(TextUtils.indent() + "bbplayer playHand3 f done");
        BridgeGameMain.startupStage -= 1;
    }

    private void traceInferredDiscardStart() {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer playHand4 a player = " + this.playerName + " using inferred hand, is discarding");
        BridgeGameMain.startupStage += 1;
        this.enableDebugFlags();
    }

    private void traceInferredDiscardStop() {
        this.clearCardsInUse();
        BridgeGameMain.startupStage -= 1;
        System.out.println(TextUtils.indent() + "bbplayer playHand4 f done");
        BridgeGameMain.startupStage -= 1;
    }

    private void traceReviewStart(TrickState trick) {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay aa player = " + this.playerName + " using actual hand, not discarding");
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ab this = " + this);
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ac currPlayer = " + BridgeGameMain.gameView.getCurrentPlayer() + " CurrPlayer.NextPlayer = " + BridgeGameMain.gameView.getCurrentPlayer().getLeftOpponent());
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ad currTrick size = " + trick.getCardCount() + " winner = " + trick.getWinningSeat());
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ae cardsRulesUse = " + BridgeGameMain.iniSettings.boundsMode + " otherPlayersCards = " + BridgeGameMain.iniSettings.otherCardsVisibility);
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay af .playTrik() player = " + this.playerName);
        this.enableDebugFlags();
    }

    private void traceReviewStop() {
        this.clearCardsInUse();
        BridgeGameMain.startupStage -= 1;
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ag done");
        BridgeGameMain.startupStage -= 1;
    }

    private void traceReviewDiscardStart(TrickState trick) {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ah player = " + this.playerName + " using actual hand, is discarding");
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ai this = " + this);
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay aj currPlayer = " + BridgeGameMain.gameView.getCurrentPlayer() + " CurrPlayer.NextPlayer = " + BridgeGameMain.gameView.getCurrentPlayer().getLeftOpponent());
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ak currTrick size = " + trick.getCardCount() + " winner = " + trick.getWinningSeat());
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay al cardsRulesUse = " + BridgeGameMain.iniSettings.boundsMode + " otherPlayersCards = " + BridgeGameMain.iniSettings.otherCardsVisibility);
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay am .playTrik() player = " + this.playerName);
        this.enableDebugFlags();
    }

    private void traceReviewDiscardStop() {
        this.clearCardsInUse();
        BridgeGameMain.startupStage -= 1;
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay an done");
        BridgeGameMain.startupStage -= 1;
    }

    private void traceReviewInferredStart(TrickState trick) {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ao player = " + this.playerName + " using inferred hand, not discarding");
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ap this = " + this);
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay aq currPlayer = " + BridgeGameMain.gameView.getCurrentPlayer() + " CurrPlayer.NextPlayer = " + BridgeGameMain.gameView.getCurrentPlayer().getLeftOpponent());
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ar currTrick size = " + trick.getCardCount() + " winner = " + trick.getWinningSeat());
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay as cardsRulesUse = " + BridgeGameMain.iniSettings.boundsMode + " otherPlayersCards = " + BridgeGameMain.iniSettings.otherCardsVisibility);
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay at .playTrik() player = " + this.playerName);
        this.enableDebugFlags();
    }

    private void traceReviewInferredStop() {
        this.clearCardsInUse();
        BridgeGameMain.startupStage -= 1;
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay au done");
        BridgeGameMain.startupStage -= 1;
    }

    private void traceReviewInferredDiscardStart(TrickState trick) {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay av player = " + this.playerName + " using inferred hand, is discarding");
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay aw this = " + this);
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ax currPlayer = " + BridgeGameMain.gameView.getCurrentPlayer() + " CurrPlayer.NextPlayer = " + BridgeGameMain.gameView.getCurrentPlayer().getLeftOpponent());
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ay currTrick size = " + trick.getCardCount() + " winner = " + trick.getWinningSeat());
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay az cardsRulesUse = " + BridgeGameMain.iniSettings.boundsMode + " otherPlayersCards = " + BridgeGameMain.iniSettings.otherCardsVisibility);
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ba .playTrik() player = " + this.playerName);
        this.enableDebugFlags();
    }

    private void traceReviewInferredDiscardStop() {
        this.clearCardsInUse();
        BridgeGameMain.startupStage -= 1;
        System.out.println(TextUtils.indent() + "bbplayer reviewPlay ba done");
        BridgeGameMain.startupStage -= 1;
    }

    private void traceActualBidStart() {
        BridgeGameMain.startupStage += 1;
        System.out.println(TextUtils.indent() + "bbplayer setDebugActualNotDiscdBidStart a player = " + this.playerName + " using actual hand, not discarding");
        BridgeGameMain.startupStage += 1;
        this.enableDebugFlags();
    }

    private void traceActualBidStop() {
        this.clearCardsInUse();
        BridgeGameMain.startupStage -= 1;
        System.out.println(TextUtils.indent() + "bbplayer setDebugActualNotDiscdBidStop f done");
        BridgeGameMain.startupStage -= 1;
    }

    /**
     * Each switch in optionFlagsB from 10 to 22 that is on turns on one matching flag in
     * optionFlagsA or optionFlagsC; switches that are off leave their target unchanged.
     */
    private void enableDebugFlags() {
        if (BridgeGameMain.optionFlagsB[11]) {
            BridgeGameMain.optionFlagsA[2] = true;
        }

        if (BridgeGameMain.optionFlagsB[12]) {
            BridgeGameMain.optionFlagsA[3] = true;
        }

        if (BridgeGameMain.optionFlagsB[13]) {
            BridgeGameMain.optionFlagsA[4] = true;
        }

        if (BridgeGameMain.optionFlagsB[14]) {
            BridgeGameMain.optionFlagsA[5] = true;
        }

        if (BridgeGameMain.optionFlagsB[15]) {
            BridgeGameMain.optionFlagsA[6] = true;
        }

        if (BridgeGameMain.optionFlagsB[16]) {
            BridgeGameMain.optionFlagsC[8] = true;
        }

        if (BridgeGameMain.optionFlagsB[17]) {
            BridgeGameMain.optionFlagsC[11] = true;
        }

        if (BridgeGameMain.optionFlagsB[18]) {
            BridgeGameMain.optionFlagsC[6] = true;
        }

        if (BridgeGameMain.optionFlagsB[19]) {
            BridgeGameMain.optionFlagsC[7] = true;
        }

        if (BridgeGameMain.optionFlagsB[20]) {
            BridgeGameMain.optionFlagsA[9] = true;
        }

        if (BridgeGameMain.optionFlagsB[21]) {
            BridgeGameMain.optionFlagsA[7] = true;
        }

        if (BridgeGameMain.optionFlagsB[22]) {
            BridgeGameMain.optionFlagsA[8] = true;
        }

        if (BridgeGameMain.optionFlagsB[10]) {
            BridgeGameMain.optionFlagsA[1] = true;
        }

    }

    /**
     * Mirrors enableDebugFlags with false, so after a Start and Stop pair a target flag whose
     * switch is on ends false even if it was true before the Start.
     */
    private void clearCardsInUse() {
        if (BridgeGameMain.optionFlagsB[11]) {
            BridgeGameMain.optionFlagsA[2] = false;
        }

        if (BridgeGameMain.optionFlagsB[12]) {
            BridgeGameMain.optionFlagsA[3] = false;
        }

        if (BridgeGameMain.optionFlagsB[13]) {
            BridgeGameMain.optionFlagsA[4] = false;
        }

        if (BridgeGameMain.optionFlagsB[14]) {
            BridgeGameMain.optionFlagsA[5] = false;
        }

        if (BridgeGameMain.optionFlagsB[15]) {
            BridgeGameMain.optionFlagsA[6] = false;
        }

        if (BridgeGameMain.optionFlagsB[16]) {
            BridgeGameMain.optionFlagsC[8] = false;
        }

        if (BridgeGameMain.optionFlagsB[17]) {
            BridgeGameMain.optionFlagsC[11] = false;
        }

        if (BridgeGameMain.optionFlagsB[18]) {
            BridgeGameMain.optionFlagsC[6] = false;
        }

        if (BridgeGameMain.optionFlagsB[19]) {
            BridgeGameMain.optionFlagsC[7] = false;
        }

        if (BridgeGameMain.optionFlagsB[20]) {
            BridgeGameMain.optionFlagsA[9] = false;
        }

        if (BridgeGameMain.optionFlagsB[21]) {
            BridgeGameMain.optionFlagsA[7] = false;
        }

        if (BridgeGameMain.optionFlagsB[22]) {
            BridgeGameMain.optionFlagsA[8] = false;
        }

        if (BridgeGameMain.optionFlagsB[10]) {
            BridgeGameMain.optionFlagsA[1] = false;
        }

    }
}
