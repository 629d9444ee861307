/*
 * Evaluates and edits a rule phrase of the form "<pusher> lowest card to push <pushed> <rank> card
 * in <suit>". The static parseSuitRule builds an instance from words, buildLines and applyChoice
 * supply and apply editor menu options, and handleAction resolves the three designations and then
 * picks a card. To pick a card it reads two parallel arrays from the hand's suit holding, one of
 * ranks and one of owning seats, and scans them by position for a pusher card that follows the
 * pushed seat's first or second run of cards and comes before another pushed card. Which scan runs
 * depends on how many cards the current trick already holds in that suit. Results land in
 * cardIndex, resultCard and trickIndex, and failures land in pushMessage.
 */
import java.util.Vector;

public class LowestCardPush extends Variable implements BiddingState,DebugMenuConstants {
    /**
     * Designation names that parseSuitRule accepts for both players; buildNamedOptions offers
     * entries from index 2 onward, and only while play is in progress.
     */
    private static final String[] possessives = new String[]{"my","your","left opponent's","partner's","right opponent's","declarer's","left defender's","dummy's","right defender's","leader's","second hand's","third hand's","fourth hand's"};
    /**
     * Reason codes passed to setFailure; each one selects a single pushMessage text.
     */
    private static final int FAIL_PUSHER_UNKNOWN = 1;
    private static final int FAIL_PUSHED_UNKNOWN = 2;
    private static final int FAIL_SUIT_UNKNOWN = 3;
    private static final int FAIL_PUSH_SUIT = 4;
    private static final int FAIL_HAND_OPTION = 5;
    private static final int FAIL_PUSHED_SUIT = 6;
    private static final int FAIL_LAST_PLAY = 7;
    private static final int FAIL_ALREADY_PLAYED = 8;
    private static final int FAIL_TRUMP_PLAYED = 9;
    private static final int FAIL_NO_SATISFACTORY = 10;
    /**
     * Replaced by bindPushCard and bindPushedCard when the rule is edited; handleAction resolves
     * both before reading their targets.
     */
    private PlayerDesignation pusher;
    private PlayerDesignation pushed;
    /**
     * Only "highest" or "second highest" gets past bindRank and parseSuitRule; when its
     * getBaseLength() is 1, every scan skips one more run of the pushed seat's cards.
     */
    private OrdinalHolding cardRank;
    private HoldingsHandler cardSuit;
    /**
     * Card looked up for cardIndex in suitInPlay, or null while nothing is chosen; read by
     * getDescription and getSeatName.
     */
    private Card resultCard;
    /**
     * Rank index of the chosen card into CARD_RANK_NAMES_NUMERIC; -1 until handleAction finds one.
     */
    private int cardIndex;
    /**
     * Rank of the nearest pushed-seat card at a position before the chosen card; -1 when unset.
     */
    private int trickIndex;
    private BridgePlayer pusherHand;
    private BridgePlayer pushedHand;
    private BridgeHandView suitInPlay;
    /**
     * Holds suitInPlay.countTricks(), which is then used as the suit index into suitHoldings and
     * compared with the led suit and with card suits.
     */
    private int seatId;
    private BridgeHand sourceHand;
    private SuitState holderHand;
    /**
     * Current trick from the game view, read again on every handleAction; it decides the stage and
     * supplies the led card for stages 2 and 3.
     */
    private TrickState priorPush;
    /**
     * Parallel arrays taken from holderHand: position i has a card rank in cardRanks and the seat
     * that owns it in cardHolders. Every scan walks them by position from 0 upward.
     */
    private int[] cardRanks;
    private int[] cardHolders;
    /**
     * Pusher's seat index; it selects the ROTATION_MATRIX row read below.
     */
    private int pusherSeat;
    /**
     * suitLed, secondSuit and oppositeSuit hold seat numbers from columns 1, 2 and 3 of the
     * pusher's ROTATION_MATRIX row, and they are compared with cardHolders entries.
     */
    private int suitLed;
    private int secondSuit;
    private int oppositeSuit;
    /**
     * Position in cardHolders and cardRanks of the chosen pusher card, or -1 when no scan accepted
     * one.
     */
    private int pushCardIndex;
    /**
     * 1 when the pushed seat equals suitLed, 3 when it equals oppositeSuit; any other seat fails
     * before a scan runs.
     */
    private int pushMode;
    /**
     * Failure text built by setFailure and returned by getNote; empty after a successful
     * handleAction.
     */
    private String pushMessage;

    /**
     * Starts with no chosen card (cardIndex and trickIndex at -1) and an empty note; the display
     * name comes from the description passed in.
     */
    public LowestCardPush(String description,PlayerDesignation pusher,PlayerDesignation pushed,OrdinalHolding rank,HoldingsHandler suit) {
        super(description);
        this.pusher = pusher;
        this.pushed = pushed;
        cardRank = rank;
        cardSuit = suit;
        resultCard = null;
        cardIndex = -1;
        trickIndex = -1;
        pushMessage = "";
    }

    /**
     * Rebuilds name from the current parts; matches and applyChoice call it after a change so the
     * label follows the edit.
     */
    public void updateDescription() {
        name = pusher.toString()+" lowest card to push "+pushed.toString()+" "+cardRank.toString()+" card in "+cardSuit.getFullName();
    }

    /**
     * describeRule and describeSuit together give the same text as name, split before " in ".
     */
    public String describeRule() {
        return pusher.toString()+" lowest card to push "+pushed.toString()+" "+cardRank.toString()+" card ";
    }

    public String describeSuit() {
        return " in "+cardSuit.getFullName();
    }

    @Override
    public HoldingsHandler getComponent() {
        return cardSuit;
    }

    @Override
    public boolean isPassed() {
        return false;
    }

    @Override
    public boolean isReady() {
        // Ready only when the pusher designation's code is 0.
        return pusher.getCode()==0;
    }

    @Override
    public boolean isEnabled() {
        return cardSuit.isEnabled();
    }

    @Override
    public boolean isSupported(String text) {
        return cardSuit.isSupported(text);
    }

    @Override
    public boolean matches(String key,String value) {
        // The suit component decides the match; the name is refreshed only on success.
        if (!cardSuit.matches(key,value)) {
            return false;
        }
        updateDescription();
        return true;
    }

    public Player getPusherHand() {
        return pusher.getTarget();
    }

    @Override
    public String getStatus() {
        return pusher.toString();
    }

    @Override
    public String getDescription5() {
        return pushed.toString();
    }

    @Override
    public int getMinLevel() {
        return -1;
    }

    public String getRankName() {
        return cardRank.getFullName();
    }

    @Override
    public String getOpening() {
        return cardRank.getFullName();
    }

    @Override
    public String getResponse() {
        return "";
    }

    @Override
    public void setName(String text) {
    }

    @Override
    public Card getDescription() {
        // Returns the card picked by the last handleAction, or null if none was picked.
        return resultCard;
    }

    @Override
    public BridgeHandView getSuit() {
        return cardSuit.getParent();
    }

    @Override
    public BridgeHandView getHistory() {
        return cardSuit.getParent();
    }

    @Override
    public String getSuitLabel() {
        return cardSuit.getFullName();
    }

    @Override
    public String getSeatName() {
        // Rank letter of the chosen card, or empty text before a card is chosen or after a
        // failure.
        if (resultCard==null) {
            return "";
        }
        return resultCard.getRankLetter();
    }

    @Override
    public String getPartnerName() {
        return cardSuit.getKey();
    }

    @Override
    public int getMaxLevel() {
        // Exposes the chosen rank index; -1 means no card.
        return cardIndex;
    }

    @Override
    public String getRange() {
        if (cardIndex==-1) {
            return "undecided";
        }
        // cardIndex is a valid index here because handleAction sets it only from cardRanks values.
        return CARD_RANK_NAMES_NUMERIC[cardIndex];
    }

    public String describeSecond() {
        if (trickIndex==-1) {
            return "not set";
        }
        // Rank name of the pushed card found just before the chosen card.
        return CARD_RANK_NAMES_NUMERIC[trickIndex];
    }

    public String describeSecondSuit() {
        if (trickIndex==-1) {
            return "not set";
        }
        // Same as describeSecond with the suit key appended, for example "<rank> of <key>".
        return CARD_RANK_NAMES_NUMERIC[trickIndex]+" of "+cardSuit.getKey();
    }

    @Override
    public String getCompetitive() {
        return "";
    }

    @Override
    public String getNote() {
        return pushMessage;
    }

    @Override
    public String[] buildLines(Ruleset ruleset,TextBlock block) {
        Variable next;
        // A later variable in the same block takes over the menu, so this object builds options
        // only when it is the last one.
        next = block.getNextVariable(this);
        if (next!=null) {
            return next.buildLines(ruleset,block);
        }
        // Subjects 1 and 2 offer pusher choices (only 1 adds popup variables), 3 offers ranks, 4
        // and 5 offer pushed choices, and 10 offers card kinds; any other subject gets no options.
        switch (block.subject) {
        case 1:
            return buildNamedOptions(ruleset,block,true);

        case 2:
            return buildNamedOptions(ruleset,block,false);

        case 3:
            return buildRankOptions(block);

        case 4:
            return buildSuitOptions(ruleset,block);

        case 5:
            return buildSuitOptions(ruleset,block);

        case 10:
            return buildCardOptions(ruleset,block);

        default:
            return EMPTY_STRINGS;
        }
    }

    /**
     * Lists card-kind choices first and player possessives after them. The play-only kinds and the
     * possessives past the self entry appear only while ruleset.isPlaying(). "A forcing card" is
     * also registered as an alternative phrase for the block.
     */
    private String[] buildNamedOptions(Ruleset ruleset,TextBlock block,boolean withVars) {
        Vector vector;
        int code;
        vector = new Vector();
        if (withVars) {
            PopupMenuOptions.addOptions(this,block,vector);
        }
        vector.addElement("a named card");
        vector.addElement("a ranked card");
        vector.addElement("a card variable");
        if (ruleset.isPlaying()) {
            vector.addElement("a winning card");
            vector.addElement("a forcing card");
            vector.addElement("a card on a trick");
            vector.addElement("a card that can be finessed");
            vector.addElement("a card from possible tricks");
            block.addAlternative("a forcing card");
        }
        // leadingEntryCount marks where the player possessives start, after the card-kind choices.
        block.leadingEntryCount = vector.size();
        vector.addElement(ruleset.options.getSelfPossessive());
        if (ruleset.isPlaying()) {
            // Starting at 2 leaves out "my" and "your"; the self possessive from the ruleset
            // options, added above, is the only first-person entry.
            for (code = 2; code<possessives.length; code++) {
                vector.addElement(possessives[code]);
            }
        }
        return (String[])vector.toArray(new String[0]);
    }

    /**
     * Offers the two ranks that bindRank accepts, and registers the current rank's name as an
     * alternative.
     */
    private String[] buildRankOptions(TextBlock block) {
        Vector vector;
        vector = new Vector();
        vector.addElement("highest");
        vector.addElement("second highest");
        block.addAlternative(cardRank.getFullName());
        return (String[])vector.toArray(new String[0]);
    }

    /**
     * Offers the two possessives paired with the pusher's code, so the pushed seat can only be
     * chosen from that pair. Codes 0..3, 4..7 and 8..11 index ROTATION_PAIRS, ROTATION_PAIRS_B and
     * ROTATION_PAIRS_C with offsets 0, 4 and 8; for example code 5 reads ROTATION_PAIRS_B[1]. Any
     * other code gives an empty list.
     */
    private String[] buildSuitOptions(Ruleset ruleset,TextBlock block) {
        Vector vector;
        String[] closePossessives;
        int code;
        vector = new Vector();
        // firstPerson picks the "my" or the "your" wording for the same pair entries.
        if (ruleset.options.firstPerson) {
            closePossessives = POSSESSIVE_ALL_MY;
        }
        else {
            closePossessives = POSSESSIVE_ALL_YOUR;
        }
        code = pusher.getCode();
        if (code>=0&&code<=3) {
            vector.addElement(closePossessives[ROTATION_PAIRS[code][0]]);
            vector.addElement(closePossessives[ROTATION_PAIRS[code][1]]);
        }
        else {
            if (code>=4&&code<=7) {
                vector.addElement(closePossessives[ROTATION_PAIRS_B[code-4][0]]);
                vector.addElement(closePossessives[ROTATION_PAIRS_B[code-4][1]]);
            }
            else if (code>=8&&code<=11) {
                vector.addElement(closePossessives[ROTATION_PAIRS_C[code-8][0]]);
                vector.addElement(closePossessives[ROTATION_PAIRS_C[code-8][1]]);
            }
        }
        return (String[])vector.toArray(new String[0]);
    }

    /**
     * Card-kind choices, then every CardVariableNames entry, then "undecided" last.
     * leadingEntryCount marks where the variable names begin.
     */
    private String[] buildCardOptions(Ruleset ruleset,TextBlock block) {
        Vector vector;
        int code;
        vector = new Vector();
        vector.addElement("a named card");
        vector.addElement("a ranked card");
        vector.addElement("a card variable");
        if (ruleset.isPlaying()) {
            vector.addElement("a winning card");
            vector.addElement("a forcing card");
            // "A card on a trick" is offered only when the block's rule is an IfRule.
            if (block.rule instanceof IfRule) {
                vector.addElement("a card on a trick");
            }
            vector.addElement("a card that can be finessed");
            vector.addElement("a card from possible tricks");
        }
        block.leadingEntryCount = vector.size();
        for (code = 0; code<CardVariableNames.length; code++) {
            vector.addElement(CardVariableNames[code]);
        }
        vector.addElement("undecided");
        return (String[])vector.toArray(new String[0]);
    }

    @Override
    public String getDefaultOption(Ruleset ruleset,IfRule rule,Player player) {
        return "the highest card of best suit";
    }

    @Override
    public String[] getSuggestionsAt(int code) {
        return mixedPhrases;
    }

    @Override
    public String[] getLines() {
        return mixedPhrases;
    }

    @Override
    public void applyAt(Player player,int code,int extra) {
        // code and extra are ignored; every apply re-evaluates the whole phrase.
        handleAction(player);
    }

    @Override
    public void handleAction(Player player) {
        int stage;
        int pushedSeat;
        int trumpSuit;
        Card highCard;
        resultCard = null;
        cardIndex = -1;
        trickIndex = -1;
        status = "undecided";
        pushMessage = "";
        // The designation must be resolved before getTarget is read; a seat index of -1 means the
        // target has no seat.
        pusher.handleAction(player);
        pusherHand = (BridgePlayer)pusher.getTarget();
        if(pusherHand.getSeatIndex()==-1) {
            setFailure(player,FAIL_PUSHER_UNKNOWN);
            resolved = true;
            return;
        }
        pushed.handleAction(player);
        pushedHand = (BridgePlayer)pushed.getTarget();
        if (pushedHand.getSeatIndex()==-1) {
            setFailure(player,FAIL_PUSHED_UNKNOWN);
            resolved = true;
            return;
        }
        cardSuit.handleAction(player);
        suitInPlay = cardSuit.getParent();
        if (suitInPlay==null) {
            setFailure(player,FAIL_SUIT_UNKNOWN);
            resolved = true;
            return;
        }
        // Uses the suit view's countTricks() value as the suit index for the holding lookup and
        // for the trick comparisons below.
        seatId = suitInPlay.countTricks();
        pushCardIndex = -1;
        pusherSeat = pusherHand.getSeatIndex();
        // Reads the pusher's row of ROTATION_MATRIX; the pushed seat must match column 1 or column
        // 3 of that row.
        suitLed = ROTATION_MATRIX[pusherSeat][1];
        secondSuit = ROTATION_MATRIX[pusherSeat][2];
        oppositeSuit = ROTATION_MATRIX[pusherSeat][3];
        pushedSeat = pushedHand.getSeatIndex();
        if (pushedSeat==suitLed) {
            pushMode = 1;
        }
        else if (pushedSeat==oppositeSuit) {
            pushMode = 3;
        }
        else {
            pushMode = -1;
        }
        if (pushMode==-1) {
            setFailure(player,FAIL_PUSH_SUIT);
            resolved = true;
            return;
        }
        // The boundsMode setting "actual" reads the player's left hand, and any other value reads
        // the right hand.
        if(BridgeGameMain.iniSettings.boundsMode=="actual") {
            sourceHand = player.getLeftHand();
        }
        else {
            sourceHand = player.getRightHand();
        }
        if (sourceHand==null) {
            setFailure(player,FAIL_HAND_OPTION);
            resolved = true;
            return;
        }
        // The holding's length entry for the pushed seat must be at least 2; a length of 0 or 1
        // fails with FAIL_PUSHED_SUIT, and describeVoid words the message.
        holderHand = sourceHand.suitHoldings[seatId];
        if (pushMode==1) {
            if (holderHand.suitLengths[suitLed]<2) {
                setFailure(player,FAIL_PUSHED_SUIT);
                resolved = true;
                return;
            }
        }
        else {
            if (holderHand.suitLengths[oppositeSuit]<2) {
                setFailure(player,FAIL_PUSHED_SUIT);
                resolved = true;
                return;
            }
        }
        priorPush = BridgeGameMain.gameView.getCurrentTrick();
        cardRanks = holderHand.copyCardValues();
        cardHolders = holderHand.copyOwners();
        stage = 1;
        // When a trick is under way in this suit, the stage becomes its card count plus one, so 1
        // card means stage 2 and 2 cards mean stage 3. With no trick, an empty trick, or a trick
        // led in another suit, the stage stays 1.
        if (priorPush!=null&&priorPush.getCardCount()>0&&seatId==priorPush.getLedSuit()) {
            // With 3 cards already on the trick, only one play remains and no push is possible.
            if (priorPush.getCardCount()==3) {
                setFailure(player,FAIL_LAST_PLAY);
                resolved = true;
                return;
            }
            if (priorPush.hasPlayerPlayed(pushedHand)) {
                setFailure(player,FAIL_ALREADY_PLAYED);
                resolved = true;
                return;
            }
            highCard = priorPush.getHighestCard();
            trumpSuit = BridgeGameMain.gameView.getTrumpSuit();
            // If the trick's highest card is a trump and this suit is not trumps, a card in this
            // suit cannot take the trick, so the push fails.
            if ((highCard.getSuitIndex()==trumpSuit)&&(seatId!=trumpSuit)) {
                setFailure(player,FAIL_TRUMP_PLAYED);
                resolved = true;
                return;
            }
            stage = priorPush.getCardCount()+1;
        }
        // Each chooser sets pushCardIndex and cardIndex; if none succeeds, cardIndex stays at the
        // -1 set at the top.
        if (stage==1) {
            chooseSingleCard();
        }
        else if (stage==2) {
            chooseSecondCard();
        }
        else if (stage==3) {
            chooseThirdCard();
        }
        if (cardIndex==-1) {
            setFailure(player,FAIL_NO_SATISFACTORY);
        }
        else {
            status = CARD_RANK_NAMES_NUMERIC[cardIndex]+" of "+cardSuit.getKey();
            // Maps the chosen rank back to the actual card in the suit view.
            resultCard = suitInPlay.findCardAtStrict(cardIndex,true);
            pushedSeat = pushedHand.getSeatIndex();
            if (pushedSeat>-1) {
                // Walks backward from the position just before the chosen card to the nearest
                // position owned by the pushed seat. For example, with holders [1,2,0,1], pushed
                // seat 2 and the chosen card at position 3, it checks position 2 (seat 0), then
                // position 1 (seat 2), and sets trickIndex to cardRanks[1].
                for (int idx = pushCardIndex-1; idx>-1; idx--) {
                    if (cardHolders[idx]==pushedSeat) {
                        trickIndex = cardRanks[idx];
                        break;
                    }
                }
            }
        }
        resolved = true;
    }

    /**
     * Stage 1: mode 1 uses findFirstPushCard and mode 3 uses findTrumpPush, then the chosen
     * position is turned into a rank.
     */
    private void chooseSingleCard() {
        if (pushMode==1) {
            findFirstPushCard();
        }
        else if (pushMode==3) {
            findTrumpPush();
        }
        if (pushCardIndex==-1) {
            return;
        }
        cardIndex = cardRanks[pushCardIndex];
    }

    /**
     * Finds the pusher card that comes after the pushed seat's first run of cards, or its second
     * run when the rank base length is 1, and before another pushed card. For example, with
     * holders [1,2,2,0,3,2,1,3], pushed seat 2, pusher 0 and secondSuit 1: the run at 1..2 ends,
     * position 3 is the pusher's, position 4 (seat 3) ends the stretch, and a pushed card at 5
     * follows, so pushCardIndex is 3.
     */
    private void findFirstPushCard() {
        int stillPusher;
        int itLeft;
        int lastIndex;
        int potential;
        int clear;
        int endIndex;
        int passed;
        passed = -1;
        // Keeping the run scans below length-2 means each passed+1 read below stays inside the
        // arrays.
        lastIndex = cardHolders.length-2;
        for (int idx = 0; idx<lastIndex; idx++) {
            if (cardHolders[idx]==suitLed) {
                passed = idx;
                break;
            }
        }
        if (passed==-1) {
            return;
        }
        // Extends passed to the last card of a run of consecutive pushed-seat cards.
        if (cardHolders[passed+1]==suitLed) {
            passed++;
            for (int idx = passed+1; idx<lastIndex; idx++) {
                if (cardHolders[idx]!=suitLed) {
                    break;
                }
                passed = idx;
            }
        }
        // If the run is still going where the scan stopped, it has no end before the tail and no
        // card is chosen.
        if (cardHolders[passed+1]==suitLed) {
            return;
        }
        // Base length 1 repeats the run search once more, so the push is aimed past the pushed
        // seat's second run.
        if (cardRank.getBaseLength()==1) {
            itLeft = -1;
            for (int idx = passed+1; idx<lastIndex; idx++) {
                if (cardHolders[idx]==suitLed) {
                    itLeft = idx;
                    break;
                }
            }
            if (itLeft==-1) {
                return;
            }
            if (cardHolders[itLeft+1]==suitLed) {
                itLeft++;
                for (int idx = itLeft+1; idx<lastIndex; idx++) {
                    if (cardHolders[idx]!=suitLed) {
                        break;
                    }
                    itLeft = idx;
                }
            }
            if (cardHolders[itLeft+1]==suitLed) {
                return;
            }
            passed = itLeft;
        }
        stillPusher = -1;
        endIndex = cardHolders.length-1;
        // The first pusher card must come before the next pushed card; reaching a pushed card
        // first means nothing is chosen.
        for (int idx = passed+1; idx<endIndex; idx++) {
            if (cardHolders[idx]==pusherSeat) {
                stillPusher = idx;
                break;
            }
            if (cardHolders[idx]==suitLed) {
                break;
            }
        }
        if (stillPusher==-1) {
            return;
        }
        // Moves stillPusher to the last pusher card of the stretch that follows; a card of any
        // holder other than the pusher or the secondSuit seat ends the stretch.
        for (int idx = stillPusher+1; idx<endIndex; idx++) {
            if (cardHolders[idx]==pusherSeat) {
                stillPusher = idx;
                continue;
            }
            if (cardHolders[idx]==secondSuit) {
                clear = 1;
                for (int next = idx+1; next<cardHolders.length-2; next++) {
                    if (cardHolders[idx]==secondSuit) {
                        clear = 0;
                        break;
                    }
                }
                if (clear==0) {
                    continue;
                }
            }
            break;
        }
        potential = -1;
        // A pushed-seat card must still come after the chosen position; without one, the push has
        // nothing to force.
        for (int idx = stillPusher+1; idx<cardHolders.length; idx++) {
            if (cardHolders[idx]==suitLed) {
                potential = idx;
                break;
            }
        }
        if (potential==-1) {
            return;
        }
        pushCardIndex = stillPusher;
    }

    /**
     * Mode-3 scan for a pushed seat at column 3. idx carries over from one loop to the next, so
     * each search resumes where the previous one stopped. For example, with holders [3,0,3],
     * oppositeSuit 3 and pusher 0: itRight is 0, the pusher scan sets stillPusher to 1 and stops
     * at position 2, lastOpposite is 2 and lastPusher is 1, so pushCardIndex becomes 1.
     */
    private void findTrumpPush() {
        int itRight;
        int idx;
        int stillPusher;
        int lastPusher;
        int lastOpposite;

        itRight = -1;
        // Looks for the pushed seat's first card, but gives up if a card of the column-1 seat
        // comes first.
        for (idx = 0; idx<cardHolders.length; idx++) {
            if (cardHolders[idx]==oppositeSuit) {
                itRight = idx;
                break;
            }
            if (cardHolders[idx]==suitLed) {
                break;
            }
        }
        if (itRight==-1) {
            return;
        }
        for (idx = idx+1; idx<cardHolders.length; idx++) {
            if (cardHolders[idx]!=oppositeSuit) {
                break;
            }
            itRight = idx;
        }
        // With base length 1, the run search is repeated from where the first run ended.
        if (cardRank.getBaseLength()==1) {
            itRight = -1;
            for (; idx<cardHolders.length; idx++) {
                if (cardHolders[idx]==oppositeSuit) {
                    itRight = idx;
                    break;
                }
                if (cardHolders[idx]==suitLed) {
                    break;
                }
            }
            if (itRight==-1) {
                return;
            }
            for (; idx<cardHolders.length; idx++) {
                if (cardHolders[idx]!=oppositeSuit) {
                    break;
                }
                itRight = idx;
            }
        }
        stillPusher = -1;
        // Takes the last pusher card reached before a card of the column-1 or the pushed seat;
        // cards of other seats are passed over.
        for (; idx<cardHolders.length; idx++) {
            if (cardHolders[idx]==pusherSeat) {
                stillPusher = idx;
                continue;
            }
            if (cardHolders[idx]==suitLed) {
                break;
            }
            if (cardHolders[idx]==oppositeSuit) {
                break;
            }
        }
        if (stillPusher==-1) {
            return;
        }
        for (; idx<cardHolders.length&&cardHolders[idx]==pusherSeat; idx++) {
            stillPusher = idx;
        }
        lastOpposite = -1;
        // The last positions of the pushed seat and the pusher across the whole array bound the
        // acceptance test below.
        for (int pos = cardHolders.length-1; pos>-1; pos--) {
            if (cardHolders[pos]==oppositeSuit) {
                lastOpposite = pos;
                break;
            }
        }
        lastPusher = -1;
        for (int pos = cardHolders.length-1; pos>-1; pos--) {
            if (cardHolders[pos]==pusherSeat) {
                lastPusher = pos;
                break;
            }
        }
        // Accepts only a pusher card that lies after the pushed seat's counted run and before its
        // last card.
        if (itRight<stillPusher&&stillPusher<lastOpposite&&stillPusher<=lastPusher) {
            pushCardIndex = stillPusher;
        }
    }

    /**
     * Runs the same search as findFirstPushCard with oppositeSuit as the pushed seat. It returns
     * the chosen position, or -1, instead of setting pushCardIndex, and here the pusher stretch
     * ends at the first card of any other holder.
     */
    private int findPushSuitIndex() {
        int stillPusher;
        int nextIndex;
        int lastIndex;
        int potential;
        int passed;
        passed = -1;
        lastIndex = cardHolders.length-2;
        for (int idx = 0; idx<lastIndex; idx++) {
            if (cardHolders[idx]==oppositeSuit) {
                passed = idx;
                break;
            }
        }
        if (passed==-1) {
            return -1;
        }
        if (cardHolders[passed+1]==oppositeSuit) {
            passed++;
            for (int idx = passed+1; idx<lastIndex; idx++) {
                if (cardHolders[idx]!=oppositeSuit) {
                    break;
                }
                passed = idx;
            }
        }
        if (cardHolders[passed+1]==oppositeSuit) {
            return -1;
        }
        if (cardRank.getBaseLength()==1) {
            nextIndex = -1;
            for (int idx = passed+1; idx<lastIndex; idx++) {
                if (cardHolders[idx]==oppositeSuit) {
                    nextIndex = idx;
                    break;
                }
            }
            if (nextIndex==-1) {
                return -1;
            }
            if (cardHolders[nextIndex+1]==oppositeSuit) {
                nextIndex++;
                for (int idx = nextIndex+1; idx<lastIndex; idx++) {
                    if (cardHolders[idx]!=oppositeSuit) {
                        break;
                    }
                    nextIndex = idx;
                }
            }
            if (cardHolders[nextIndex+1]==oppositeSuit) {
                return -1;
            }
            passed = nextIndex;
        }
        stillPusher = -1;
        potential = cardHolders.length-1;
        for (int idx = passed+1; idx<potential; idx++) {
            if (cardHolders[idx]==pusherSeat) {
                stillPusher = idx;
                break;
            }
            if (cardHolders[idx]==oppositeSuit) {
                break;
            }
        }
        if (stillPusher==-1) {
            return -1;
        }
        for (int idx = stillPusher+1; idx<potential; idx++) {
            if (cardHolders[idx]!=pusherSeat) {
                break;
            }
            stillPusher = idx;
        }
        nextIndex = -1;
        for (int idx = stillPusher+1; idx<cardHolders.length; idx++) {
            if (cardHolders[idx]==oppositeSuit) {
                nextIndex = idx;
                break;
            }
        }
        if (nextIndex==-1) {
            return -1;
        }
        return stillPusher;
    }

    /**
     * Stage 2: after one card has been played, uses the variant searches that respect the led
     * card.
     */
    private void chooseSecondCard() {
        if (pushMode==1) {
            findAltPush();
        }
        else if (pushMode==3) {
            findTrumpAltPush();
        }
        if (pushCardIndex==-1) {
            return;
        }
        cardIndex = cardRanks[pushCardIndex];
    }

    /**
     * Stage-2 form of findFirstPushCard. The searches for the pushed seat's first card, its second
     * run and the pusher's card also stop at the position whose rank equals the led card's rank.
     * Between pusher cards, other holders' cards are passed over unless they are pushed cards or
     * that led-rank position.
     */
    private void findAltPush() {
        int stillPusher;
        int nextIndex;
        int lastIndex;
        int potential;
        int passed;
        int ledIndex;

        // Rank index of the card already led; matching positions in cardRanks act as a stop marker
        // in the scans.
        ledIndex = priorPush.getLedCard().getRankIndex();
        passed = -1;
        lastIndex = cardHolders.length-2;
        // The holder test comes before the rank test, so a pushed-seat card at the led rank's
        // position still counts as the run start.
        for (int idx = 0; idx<lastIndex; idx++) {
            if (cardHolders[idx]==suitLed) {
                passed = idx;
                break;
            }
            if (cardRanks[idx]==ledIndex) {
                break;
            }
        }
        if (passed==-1) {
            return;
        }
        if (cardHolders[passed+1]==suitLed) {
            passed++;
            for (int idx = passed+1; idx<lastIndex; idx++) {
                if (cardHolders[idx]!=suitLed) {
                    break;
                }
                passed = idx;
            }
        }
        if (cardHolders[passed+1]==suitLed) {
            return;
        }
        if (cardRank.getBaseLength()==1) {
            nextIndex = -1;
            for (int idx = passed+1; idx<lastIndex; idx++) {
                if (cardHolders[idx]==suitLed) {
                    nextIndex = idx;
                    break;
                }
                if (cardRanks[idx]==ledIndex) {
                    break;
                }
            }
            if (nextIndex==-1) {
                return;
            }
            if (cardHolders[nextIndex+1]==suitLed) {
                nextIndex++;
                for (int idx = nextIndex+1; idx<lastIndex; idx++) {
                    if (cardHolders[idx]!=suitLed) {
                        break;
                    }
                    nextIndex = idx;
                }
            }
            if (cardHolders[nextIndex+1]==suitLed) {
                return;
            }
            passed = nextIndex;
        }
        stillPusher = -1;
        potential = cardHolders.length-1;
        for (int idx = passed+1; idx<potential; idx++) {
            if (cardHolders[idx]==pusherSeat) {
                stillPusher = idx;
                break;
            }
            if ((cardHolders[idx]==suitLed)||(cardRanks[idx]==ledIndex)) {
                break;
            }
        }
        if (stillPusher==-1) {
            return;
        }
        for (int idx = stillPusher+1; idx<potential; idx++) {
            if (cardHolders[idx]!=pusherSeat) {
                if ((cardHolders[idx]!=suitLed)&&(cardRanks[idx]!=ledIndex)) {
                    continue;
                }
                break;
            }
            stillPusher = idx;
        }
        nextIndex = -1;
        // The following pushed card may sit anywhere after the chosen position, including past the
        // led card.
        for (int idx = stillPusher+1; idx<cardHolders.length; idx++) {
            if (cardHolders[idx]==suitLed) {
                nextIndex = idx;
                break;
            }
        }
        if (nextIndex==-1) {
            return;
        }
        pushCardIndex = stillPusher;
    }

    /**
     * Stage-2 form of the mode-3 search. It has the same layout as findAltPush with oppositeSuit
     * as the pushed seat, and it stops at the led card's rank in the same places.
     */
    private void findTrumpAltPush() {
        int stillPusher;
        int nextIndex;
        int lastIndex;
        int potential;
        int passed;
        int ledIndex;
        ledIndex = priorPush.getLedCard().getRankIndex();
        lastIndex = cardHolders.length-2;
        passed = -1;
        for (int idx = 0; idx<lastIndex; idx++) {
            if (cardHolders[idx]==oppositeSuit) {
                passed = idx;
                break;
            }
            if (cardRanks[idx]==ledIndex) {
                break;
            }
        }
        if (passed==-1) {
            return;
        }
        if (cardHolders[passed+1]==oppositeSuit) {
            passed++;
            for (int idx = passed+1; idx<lastIndex; idx++) {
                if (cardHolders[idx]!=oppositeSuit) {
                    break;
                }
                passed = idx;
            }
        }
        if (cardHolders[passed+1]==oppositeSuit) {
            return;
        }
        if (cardRank.getBaseLength()==1) {
            nextIndex = -1;
            for (int idx = passed+1; idx<lastIndex; idx++) {
                if (cardHolders[idx]==oppositeSuit) {
                    nextIndex = idx;
                    break;
                }
                if (cardRanks[idx]==ledIndex) {
                    break;
                }
            }
            if (nextIndex==-1) {
                return;
            }
            if (cardHolders[nextIndex+1]==oppositeSuit) {
                nextIndex++;
                for (int idx = nextIndex+1; idx<lastIndex; idx++) {
                    if (cardHolders[idx]!=oppositeSuit) {
                        break;
                    }
                    nextIndex = idx;
                }
            }
            if (cardHolders[nextIndex+1]==oppositeSuit) {
                return;
            }
            passed = nextIndex;
        }
        stillPusher = -1;
        potential = cardHolders.length-1;
        for (int idx = passed+1; idx<potential; idx++) {
            if (cardHolders[idx]==pusherSeat) {
                stillPusher = idx;
                break;
            }
            if ((cardHolders[idx]==oppositeSuit)||(cardRanks[idx]==ledIndex)) {
                break;
            }
        }
        if (stillPusher==-1) {
            return;
        }
        for (int idx = stillPusher+1; idx<potential; idx++) {
            if (cardHolders[idx]!=pusherSeat) {
                if ((cardHolders[idx]!=oppositeSuit)&&(cardRanks[idx]!=ledIndex)) {
                    continue;
                }
                break;
            }
            stillPusher = idx;
        }
        nextIndex = -1;
        for (int idx = stillPusher+1; idx<cardHolders.length; idx++) {
            if (cardHolders[idx]==oppositeSuit) {
                nextIndex = idx;
                break;
            }
        }
        if (nextIndex==-1) {
            return;
        }
        pushCardIndex = stillPusher;
    }

    /**
     * Stage 3 has a scan only for mode 1; in mode 3 cardIndex stays -1, and handleAction reports
     * FAIL_NO_SATISFACTORY.
     */
    private void chooseThirdCard() {
        if (pushMode==1) {
            findLeadPush();
        }
        if (pushCardIndex==-1) {
            return;
        }
        cardIndex = cardRanks[pushCardIndex];
    }

    /**
     * Stage-3 form of findAltPush; the card returned by getCardAt(2) also acts as a stop marker
     * when it is in this suit.
     */
    private void findLeadPush() {
        int stillPusher;
        int nextIndex;
        int lastIndex;
        int potential;
        int passed;
        int ledIndex;
        int thirdRank;

        ledIndex = priorPush.getLedCard().getRankIndex();
        Card thirdCard = priorPush.getCardAt(2);
        // A card in another suit gets rank -1, so only the led card's rank works as a stop marker.
        if (thirdCard.getSuitIndex()==seatId) {
            thirdRank = thirdCard.getRankIndex();
        }
        else {
            thirdRank = -1;
        }
        passed = -1;
        lastIndex = cardHolders.length-2;
        for (int idx = 0; idx<lastIndex; idx++) {
            if (cardHolders[idx]==suitLed) {
                passed = idx;
                break;
            }
            if ((cardRanks[idx]==ledIndex)||(cardRanks[idx]==thirdRank)) {
                break;
            }
        }
        if (passed==-1) {
            return;
        }
        if (cardHolders[passed+1]==suitLed) {
            passed++;
            for (int idx = passed+1; idx<lastIndex; idx++) {
                if (cardHolders[idx]!=suitLed) {
                    break;
                }
                passed = idx;
            }
        }
        if (cardHolders[passed+1]==suitLed) {
            return;
        }
        if (cardRank.getBaseLength()==1) {
            nextIndex = -1;
            for (int idx = passed+1; idx<lastIndex; idx++) {
                if (cardHolders[idx]==suitLed) {
                    nextIndex = idx;
                    break;
                }
                if ((cardRanks[idx]==ledIndex)||(cardRanks[idx]==thirdRank)) {
                    break;
                }
            }
            if (nextIndex==-1) {
                return;
            }
            if (cardHolders[nextIndex+1]==suitLed) {
                nextIndex++;
                for (int idx = nextIndex+1; idx<lastIndex; idx++) {
                    if (cardHolders[idx]!=suitLed) {
                        break;
                    }
                    nextIndex = idx;
                }
            }
            if (cardHolders[nextIndex+1]==suitLed) {
                return;
            }
            passed = nextIndex;
        }
        stillPusher = -1;
        potential = cardHolders.length-1;
        for (int idx = passed+1; idx<potential; idx++) {
            if (cardHolders[idx]==pusherSeat) {
                stillPusher = idx;
                break;
            }
            if ((cardHolders[idx]==suitLed)||(cardRanks[idx]==ledIndex)||(cardRanks[idx]==thirdRank)) {
                break;
            }
        }
        if (stillPusher==-1) {
            return;
        }
        for (int idx = stillPusher+1; idx<potential; idx++) {
            if (cardHolders[idx]!=pusherSeat) {
                if ((cardHolders[idx]!=suitLed)&&(cardRanks[idx]!=ledIndex)&&(cardRanks[idx]!=thirdRank)) {
                    continue;
                }
                break;
            }
            stillPusher = idx;
        }
        nextIndex = -1;
        for (int idx = stillPusher+1; idx<cardHolders.length; idx++) {
            if (cardHolders[idx]==suitLed) {
                nextIndex = idx;
                break;
            }
        }
        if (nextIndex==-1) {
            return;
        }
        pushCardIndex = stillPusher;
    }

    /**
     * Prints both arrays as digit strings with no separators, so ranks {12,3} print as "card held
     * 123". startupStage is raised only while printing, to indent the output.
     */
    private void dumpDebug() {
        String held = "card held ";
        String holders = "who holds ";
        for (int idx = 0; idx<cardHolders.length; idx++) {
            held = held + cardRanks[idx];
            holders = holders + cardHolders[idx];
        }
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent()+held);
        System.out.println(TextUtils.indent()+holders);
        BridgeGameMain.startupStage--;
    }

    /**
     * Combines the common prefix from buildFailurePrefix with the text for one reason code; an
     * unknown code clears pushMessage instead.
     */
    private void setFailure(Player player,int reason) {
        String prefix = buildFailurePrefix(player);
        String playerName;
        // Seated players are named by their long self name, and anyone else is addressed as "you".
        if (player instanceof BridgePlayer) {
            playerName = ((BridgePlayer)player).getSelfLongName();
        }
        else {
            playerName = "you";
        }
        switch (reason) {
        case FAIL_PUSHER_UNKNOWN:
            pushMessage = prefix+"The player doing the pushing "+pusher+" could not be determined.";
            break;
        case FAIL_PUSHED_UNKNOWN:
            pushMessage = prefix+"The player doing being pushed "+pushed+" could not be determined.";
            break;
        case FAIL_SUIT_UNKNOWN:
            pushMessage = prefix+"The suit "+cardSuit+" could not be determined.";
            break;
        case FAIL_PUSH_SUIT:
            pushMessage = prefix+"There is a problem with "+pusherHand+" pushing "+pushedHand+" in "+suitInPlay+".";
            break;
        case FAIL_HAND_OPTION:
            pushMessage = prefix+"There is a problem with "+pusherHand+"'s hand.";
            break;
        case FAIL_PUSHED_SUIT:
            // The void and singleton wording comes from describeVoid; for other counts only the
            // prefix is left.
            pushMessage = prefix+describeVoid(player);
            break;
        case FAIL_LAST_PLAY:
            pushMessage = prefix+playerName+" can't push anyone, "+playerName+" play last.";
            break;
        case FAIL_ALREADY_PLAYED:
            pushMessage = prefix+playerName+" can't push anyone, "+playerName+" have already played.";
            break;
        case FAIL_TRUMP_PLAYED:
            pushMessage = prefix+playerName+" can't push anyone, trump has been played.";
            break;
        case FAIL_NO_SATISFACTORY:
            pushMessage = prefix+playerName+" A satisfactory card was not found.";
            break;
        default:
            pushMessage = "";
        }
    }

    /**
     * Names the pusher, the pushed player and the suit, adding the resolved name in parentheses
     * when it prints differently from the designation. For example, when pushed prints as
     * "partner's" and its hand prints the same after trimming, only "partner" appears.
     */
    private String buildFailurePrefix(Player player) {
        String prefix;
        String designation;
        String handName;
        String text;
        if (player instanceof BridgePlayer) {
            prefix = ((BridgePlayer)player).getSelfLongName()+" can not push ";
        }
        else {
            designation = pusher.toString();
            handName = pusherHand.toString();
            if (designation.equals(handName)) {
                prefix = designation+" can not push ";
            }
            else {
                prefix = designation+" ("+handName+") can not push ";
            }
        }
        designation = pushed.toString();
        // the pushed hand is not known yet when the pusher could not be determined
        handName = pushedHand==null ? null : pushedHand.toString();
        // Drops a trailing "'s" so the name reads as an object, for example "partner's" becomes
        // "partner".
        if (designation.endsWith("'s")) {
        	designation = designation.substring(0,designation.length()-2);
        }
        if (handName==null||designation.equals(handName)) {
            text = prefix+designation+" in ";
        }
        else {
            text = prefix+designation+" ("+handName+") in ";
        }
        // suitInPlay is null when the suit could not be resolved; then only the rule's own suit
        // text is used.
        if (suitInPlay==null||cardSuit.toString().equals(suitInPlay.toString())) {
            return text+cardSuit+". ";
        }
        else {
            return text+cardSuit+" ("+suitInPlay+"). ";
        }
    }

    /**
     * Counts the pushed hand's cards in the suit again: 0 gives a void message, 1 gives a
     * singleton message, and any other count gives empty text.
     */
    private String describeVoid(Player player) {
        String message = "";
        String pushedName = pushedHand.toString();
        int count = pushedHand.getSuit(suitInPlay.countTricks()).getTrickCount();
        if (count==0) {
            message = pushedName+" is void in "+suitInPlay+".";
        }
        else {
            if (count==1) {
                message = pushedName+" only has 1 card in "+suitInPlay+".";
            }
        }
        return message;
    }

    /**
     * Lowers BridgeGameMain.startupStage before printing and again after, so the indent comes from
     * the lowered level.
     */
    private void logLine(String message) {
        BridgeGameMain.startupStage--;
        System.out.println(TextUtils.indent()+message);
        BridgeGameMain.startupStage--;
    }

    @Override
    public boolean applyChoice(Ruleset ruleset,EditSessionFrame frame,TextBlock block) {
        boolean applied;
        Variable next;
        applied = false;
        next = block.getNextVariable(this);
        if (next!=null) {
            applied = next.applyChoice(ruleset,frame,block);
            if(!applied) {
                applied = applyValue(ruleset,block.changeText);
            }
        }
        if(!applied) {
            // Subjects 1 and 2 set the pusher, 3 the rank, and 4 and 5 the pushed player, matching
            // the menus from buildLines.
            switch (block.subject) {
            case 1:
                applied = bindPushCard(ruleset,block.changeText);
                break;
            case 2:
                applied = bindPushCard(ruleset,block.changeText);
                break;

            case 3:
                applied = bindRank(ruleset,block.changeText);
                break;

            case 4:
                applied = bindPushedCard(ruleset,block.changeText);
                break;

            case 5:
                applied = bindPushedCard(ruleset,block.changeText);
                break;
            }
            if(!applied) {
                applied = applyValue(ruleset,block.changeText);
            }
        }
        if (applied) {
            updateDescription();
        }
        return applied;
    }

    /**
     * Sets the pusher from the text; a ValueToken result means the text did not parse and no field
     * changes. If the current pushed code is not in the new pusher's pair, pushed is reset to the
     * pair's first seat so the phrase stays one handleAction can accept.
     */
    private boolean bindPushCard(Ruleset ruleset,String text) {
        Variable node;
        String altName;
        node = NodeFactory.parsePlayer(text,ruleset);
        if (node instanceof ValueToken) {
            return false;
        }
        pusher = (PlayerDesignation)node;
        altName = alternateCardName(ruleset,pusher.getCode(),pushed.getCode());
        if (altName!=null) {
            node = NodeFactory.parsePlayer(altName,ruleset);
            if (node instanceof ValueToken) {
                // The new pusher is already stored when this second parse fails.
                return false;
            }
            pushed = (PlayerDesignation)node;
        }
        return true;
    }

    private boolean bindPushedCard(Ruleset ruleset,String text) {
        Variable node;
        node = NodeFactory.parsePlayer(text,ruleset);
        if (node instanceof ValueToken) {
            return false;
        }
        pushed = (PlayerDesignation)node;
        return true;
    }

    /**
     * Accepts only the two ranks offered by buildRankOptions; any other text leaves cardRank
     * unchanged.
     */
    private boolean bindRank(Ruleset ruleset,String text) {
        if (!text.equals("highest")&&!text.equals("second highest")) {
            return false;
        }
        cardRank = (OrdinalHolding)NodeFactory.parseRank(text,ruleset);
        return true;
    }

    /**
     * Runs the text through the phrase translator set up in the ruleset options before parsing it
     * as a suit; a ValueToken result leaves cardSuit unchanged.
     */
    private boolean applyValue(Ruleset ruleset,String text) {
        Variable node;
        text = PhraseTranslator.translatePhrase(text,ruleset.options.phraseSource,ruleset.options.phraseTarget);
        if (text=="") {
            return false;
        }
        node = NodeFactory.parseSuit(text,ruleset,true);
        if (node instanceof ValueToken) {
            return false;
        }
        cardSuit = (HoldingsHandler)node;
        return true;
    }

    /**
     * Prints the class and full name of each of the three components, and lets each report on its
     * own parts one indent level deeper.
     */
    @Override
    public void warnNoComponents() {
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent()+TextUtils.padRight(pusher.getClass().getName(),12)+" "+pusher.getFullName());
        pusher.warnNoComponents();
        System.out.println(TextUtils.indent()+TextUtils.padRight(pushed.getClass().getName(),12)+" "+pushed.getFullName());
        pushed.warnNoComponents();
        System.out.println(TextUtils.indent()+TextUtils.padRight(cardSuit.getClass().getName(),12)+" "+cardSuit.getFullName());
        ((Variable)cardSuit).warnNoComponents();
        BridgeGameMain.startupStage--;
    }

    @Override
    public Variable parseRightSide(ParseBlock block) {
        CardReferencePhrase.parseSuitRule(block);
        if (block.advance()) {
            RuleCardPredicate.parseSuitRule(block);
        }
        if (block.advance()) {
            parseSuitRule(block);
        }
        if (block.advance()) {
            CardOnCardPhrase.parseSuitRule(block);
        }
        if (block.advance()) {
            CardPreference.parseSuitRule(block);
        }
        if (block.advance()) {
            FinesseRule.parseSuitRule(block);
        }
        if (block.advance()) {
            CardFromTrickRule.parseSuitRule(block);
        }
        if (block.advance()) {
            SuitSpecifier.parseSuitRule(block);
        }
        if (block.advance()) {
            return super.parseRightSide(block);
        }
        // A SuitSpecifier on the right side is rejected with an explanatory ValueToken unless its
        // description is "undecided".
        if ((block.nextBlock instanceof SuitSpecifier)&&block.description!="undecided") {
            return new ValueToken(name+" (bbvxcardpush) does not use "+block.description+" for the right side of an if rule");
        }
        // Registers the parsed right side as active in the game log before returning it.
        BridgeGameMain.gameLog.addToActive(block.nextBlock);
        return block.nextBlock;
    }

    /**
     * Parses the words in order: pusher designation, "lowest card to push", pushed designation,
     * rank, "card in", suit. The suit must consume every remaining word. Any mismatch restores
     * currWord and leaves nextBlock null, so other parsers can try the same words.
     */
    public static void parseSuitRule(ParseBlock block) {
        PlayerDesignation pusherNode;
        int savedWord;
        String altName;
        String description;
        OrdinalHolding rankNode;
        HoldingsHandler suitNode;
        PlayerDesignation pushedNode;
        // Fewer than 10 remaining words cannot hold the full phrase.
        if (block.remainingWords()<10) {
            return;
        }
        savedWord = block.currWord;
        PlayerDesignation.parseSuitRule(block);
        if (block.nextBlock==null) {
            block.currWord = savedWord;
            return;
        }
        pusherNode = (PlayerDesignation)block.nextBlock;
        block.nextBlock = null;
        // The pusher must be one of the possessives, and at least 8 words must remain for the rest
        // of the phrase.
        if (TextUtils.isNotInList(pusherNode.getFullName(),possessives)||block.remainingWords()<8) {
            block.currWord = savedWord;
            return;
        }
        if ((block.words[block.currWord]!="lowest")||(block.words[block.currWord+1]!="card")||(block.words[block.currWord+2]!="to")||(block.words[block.currWord+3]!="push")) {
            block.currWord = savedWord;
            return;
        }
        block.currWord = block.currWord+4;
        PlayerDesignation.parseSuitRule(block);
        if (block.nextBlock==null) {
            block.currWord = savedWord;
            return;
        }
        pushedNode = (PlayerDesignation)block.nextBlock;
        block.nextBlock = null;
        if (TextUtils.isNotInList(pushedNode.getFullName(),possessives)||block.remainingWords()<4) {
            block.currWord = savedWord;
            return;
        }
        // If the pushed seat is not one of the pusher's pair, it is renamed to the pair's first
        // seat, the same adjustment that bindPushCard makes.
        altName = alternateCardName(block.ruleset,pusherNode.getCode(),pushedNode.getCode());
        if (altName!=null) {
            pushedNode.setFromName(altName);
        }
        OrdinalHolding.parseSuitRule(block);
        if (block.nextBlock==null) {
            block.currWord = savedWord;
            return;
        }
        rankNode = (OrdinalHolding)block.nextBlock;
        block.nextBlock = null;
        // Only "highest" and "second highest" are allowed, followed by at least "card in" and one
        // suit word.
        if (!rankNode.getFullName().equals("highest")&&!rankNode.getFullName().equals("second highest")||block.remainingWords()<3) {
            block.currWord = savedWord;
            return;
        }
        if ((block.words[block.currWord]!="card")||(block.words[block.currWord+1]!="in")) {
            block.currWord = savedWord;
            return;
        }
        block.currWord = block.currWord+2;
        // Suit parsers are tried in order, and the first one that yields a node wins.
        SuitBid3.parseSuitRule(block);
        if (block.nextBlock==null) {
            NamedSuit.parseSuitRule(block);
        }
        if (block.nextBlock==null) {
            SuitReference.parseSuitRule(block);
        }
        if (block.nextBlock==null) {
            BeatRule.parseSuitRule(block);
        }
        if (block.nextBlock==null) {
            SuitPreference.parseSuitRule(block);
        }
        if (block.nextBlock==null) {
            SuitVariable.parseSuitRule(block);
        }
        // A suit that leaves words unread rejects the whole phrase, and nextBlock is cleared along
        // with the word position.
        if (block.nextBlock==null||block.currWord!=block.numWords) {
            block.currWord = savedWord;
            block.nextBlock = null;
            return;
        }
        suitNode = (HoldingsHandler)block.nextBlock;
        description = pusherNode.toString()+" lowest card to push "+pushedNode.toString()+" "+rankNode.toString()+" card in "+suitNode.getFullName();
        block.nextBlock = new LowestCardPush(description,pusherNode,pushedNode,rankNode,suitNode);
    }

    /**
     * Returns null when pushedCode is already one of the two seats paired with pusherCode;
     * otherwise it returns the possessive for the pair's first seat. Codes 0..11 pick a row from
     * the three pair tables as in buildSuitOptions, and any other pusher code gives
     * closePossessives[1].
     */
    private static String alternateCardName(Ruleset ruleset,int pusherCode,int pushedCode) {
        String[] closePossessives;
        int code;
        if (ruleset.options.firstPerson) {
            closePossessives = POSSESSIVE_ALL_MY;
        }
        else {
            closePossessives = POSSESSIVE_ALL_YOUR;
        }
        code = pusherCode;
        if (code>=0&&code<=3) {
            if ((ROTATION_PAIRS[code][0]==pushedCode)||(ROTATION_PAIRS[code][1]==pushedCode)) {
                return null;
            }
            return closePossessives[ROTATION_PAIRS[code][0]];
        }
        else if (code>=4&&code<=7) {
            if ((ROTATION_PAIRS_B[code-4][0]==pushedCode)||(ROTATION_PAIRS_B[code-4][1]==pushedCode)) {
                return null;
            }
            return closePossessives[ROTATION_PAIRS_B[code-4][0]];
        }
        else if (code>=8&&code<=11) {
            if ((ROTATION_PAIRS_C[code-8][0]==pushedCode)||(ROTATION_PAIRS_C[code-8][1]==pushedCode)) {
                return null;
            }
            return closePossessives[ROTATION_PAIRS_C[code-8][0]];
        }
        return closePossessives[1];
    }
}
