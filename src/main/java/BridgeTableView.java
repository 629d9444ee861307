import java.util.Vector;

/**
 * BridgeTableView holds the static hand tables for the current deal,
 * publishes them to the suit state windows and prints them for debugging.
 */
public class BridgeTableView implements BridgeConstants2, BridgeBidConstants, BridgeConstants, DebugMenuConstants {

    protected static BridgePlayer firstPlayer;
    protected static BridgePlayer secondPlayer;
    protected static BridgePlayer thirdPlayer;
    protected static SuitState[] displays;
    protected static BridgePlayer currentPlayer;
    protected static int seatIndex;
    protected static int leadSeat;
    protected static int[] cardRanks;
    protected static int[] suitRanks;
    protected static int[][] hands;
    protected static int roundNumber;
    protected static int trickIndex;

    public static DealInference gameState;

    /**
     * Set up the players, seat information and deck information
     * for a new round.
     * @param playerA first player
     * @param playerB second player
     * @param playerC third player
     * @param state array of four suit state windows
     * @param showResults whether to show cards in clear
     */
    protected static void setupGame(
            BridgePlayer playerA, BridgePlayer playerB,
            BridgePlayer playerC, SuitState[] state,
            boolean showResults) {

        // The players and displays are stored in this class's static fields.
        BridgeTableView.firstPlayer = playerA;
        BridgeTableView.secondPlayer = playerB;
        BridgeTableView.thirdPlayer = playerC;
        BridgeTableView.displays = state;

        // The inference is built from playerA, while fillDisplays below is given playerB.
        gameState = new DealInference(playerA);

        // Set up the arrays that record our info.
        gameState.initialize();

        // Examine the auction, and update inferences.
        gameState.readBiddingInfo();

        // Count cards in our own hand.
        gameState.countOwnCards();

        // Create the ranks table.
        gameState.updateSeatCards(showResults);

        // Assign the played cards we know.
        gameState.recordPlayedCards();

        // Fill in all the unknown cards.
        gameState.assignRemainingCards();

        // Copy the hands to the Suit State windows.
        gameState.fillDisplays(playerB, state);
    }

    /**
     * Build the card tables for each row of the hands
     * and hand them to the suit state windows.
     */
    protected static void publishHandTables() {

        int xseat;             // index of the seat
        int cardCounter;       // number of cards found
        int threeCount;        // index of the last card found
        String threeFlag;      // "true" if the lead seat holds the flagged suit
        int indexOfCardPlayed; // position of a card in the last trick
        int suitIndex;         // Suit number
        int cardNumber;

        // Arrays declared here, created fresh for each seat.
        int[] sizes;
        int[] suits;
        int[] SuitCounts;
        int[] prevCards;

        // Rows are handled from index 3 down to 0, and each row gets fresh arrays.
        for (xseat = 3; xseat > -1; xseat--) {

            threeCount = -1;
            threeFlag = "false";

            // Init Rank, Suit, SuitCounts and prevCards arrays.
            sizes = new int[13];
            suits = new int[13];
            // A value of -1 marks an unused slot in sizes and suits.
            for (int j = 0; j < 13; j++) {
                sizes[j] = -1;
                suits[j] = -1;
            }
            SuitCounts = new int[4];
            prevCards = new int[4];
            // prevCards keeps -1 for every trick position that has no card from this row.
            for (int j = 0; j < 4; j++) {
                SuitCounts[j] = 0;
                prevCards[j] = -1;
            }

            // Place positions in sizes with corresponding suits in suits.
            // Also count the cards of each suit in SuitCounts.
            for (int j = 12; j > -1; j--) {

                // Get the card value and strip its marker offset.
                cardNumber = hands[xseat][j];
                // Stored values carry a marker offset of 12, 8, 4 or 0 above a suit index of 0 to
                // 3, for example 14 becomes suit 2; values from 8 to 11 are dropped.
                if (cardNumber >= 12) {
                    cardNumber = cardNumber - 12;
                } else if (cardNumber >= 8) {
                    // Cards marked this way are skipped.
                    cardNumber = -1;
                } else if (cardNumber >= 4) {
                    cardNumber = cardNumber - 4;
                }

                if (cardNumber > -1) {
                    suitIndex = cardNumber;
                    cardNumber = j;
                    threeCount++;
                    // The position j is stored in sizes, and the stripped value is stored in
                    // suits.
                    sizes[threeCount] = cardNumber;
                    suits[threeCount] = suitIndex;
                    SuitCounts[suitIndex]++;
                }

            }
            // cardCounter is the number of cards kept, which is 0 when threeCount stays at -1.
            cardCounter = threeCount + 1;

            // Get the tricks played so far.
            Vector t = BridgeGameMain.gameView.getTricks();

            // Record the cards of the last trick that belong to this row.
            if (t.size() > 0) {
                TrickState prevTrickRem =
                        (TrickState) (t.elementAt(t.size() - 1));
                int CardsRemCount = prevTrickRem.getCardCount();
                // Trick card indexes are 1-based, while prevCards is 0-based.
                for (indexOfCardPlayed = 1;
                        indexOfCardPlayed <= CardsRemCount;
                        indexOfCardPlayed++) {
                    Card playedCard = prevTrickRem.getCardAt(indexOfCardPlayed);
                    // A card is recorded only when its suit index equals this row's index.
                    if (playedCard.getSuitIndex() == xseat) {
                        prevCards[indexOfCardPlayed - 1] =
                                playedCard.getRankIndex();
                    }
                }
            }

            // Set flag if this is the lead seat and it holds cards of the looked-up suit.
            if (leadSeat == xseat
                    && SuitCounts[ROTATION_MATRIX[secondPlayer.getSeatIndex()][seatIndex]] > 0) {
                // The flag is passed to setState as a string, "true" or "false".
                threeFlag = "true";
            }
            // Publish this bridge table for this seat.
            displays[xseat].setState(threeCount, cardCounter, sizes, suits,
                SuitCounts, prevCards, threeFlag);
        }
    }

    /**
     * This routine prints the hand to stdout.
     */
    protected static void printHandsFull() {

        String hand;

        // Rows print from index 3 down to 0, one line per row.
        for (int xseat = 3; xseat > -1; xseat--) {

            // Print Suit Name at beginning of line
            hand = SUIT_NAMES_4_PADDED[(xseat)];

            for (int j = 0; j < 13; j++) {

                int cardRank = hands[xseat][j];

                // Strip the marker offset and print its letter.
                if (cardRank >= 12) {
                    cardRank = cardRank - 12;
                    hand = hand + " N";

                } else if (cardRank >= 8) {
                    cardRank = cardRank - 8;
                    hand = hand + " G";

                } else if (cardRank >= 4) {
                    cardRank = cardRank - 4;
                    hand = hand + " P";

                } else if (cardRank >= 0) {
                    cardRank = cardRank - 0;
                    hand = hand + " H";

                    // Otherwise there is no card here.
                } else {
                    // A negative value marks an empty place and prints as XX with no letter.
                    hand = hand + " XX";
                }

                if (cardRank > -1) {
                    hand = hand + SEAT_LETTERS_UPPER[cardRank];
                }
            }
            // Print hand for this Suit.
            BridgeGameMain.startupStage++;
            System.out.println(TextUtils.indent() + hand);
            BridgeGameMain.startupStage -= 1;
        }
    }

    /**
     * This routine prints the hand to stdout.
     */
    protected static void printHandsBlank() {

        String hand;

        for (int xseat = 3; xseat > -1; xseat--) {

            // Print Seat Name at beginning of line
            hand = SUIT_NAMES_4_PADDED[(xseat)];

            for (int j = 0; j < 13; j++) {

                int cardRank = hands[xseat][j];

                // Strip the marker offset and print its letter.
                if (cardRank >= 12) {
                    cardRank = cardRank - 12;
                    hand = hand + " N";

                } else if (cardRank >= 8) {
                    cardRank = cardRank - 8;
                    hand = hand + " G";

                } else if (cardRank >= 4) {
                    cardRank = cardRank - 4;
                    hand = hand + " P";

                } else if (cardRank >= 0) {
                    cardRank = cardRank - 0;
                    hand = hand + " H";

                    // Otherwise there is no card here.
                } else {
                    // Unlike printHandsFull, an empty place prints as blanks here.
                    hand = hand + "   ";
                }

                if (cardRank > -1) {
                    hand = hand + SEAT_LETTERS_UPPER[cardRank];
                }
            }
            // Print hand for this Suit.
            BridgeGameMain.startupStage++;
            System.out.println(TextUtils.indent() + hand);
            BridgeGameMain.startupStage -= 1;
        }
    }

    /**
     * This routine prints the empty places of the hand to stdout.
     */
    protected static void printHandsMarks() {

        String hand;

        for (int xseat = 3; xseat > -1; xseat--) {

            // Print Seat Name at beginning of line
            hand = SUIT_NAMES_4_PADDED[(xseat)];

            for (int j = 0; j < 13; j++) {

                int cardRank = hands[xseat][j];

                // Cards are left blank; only empty places are marked.
                if (cardRank >= 12) {
                    cardRank -= 12;
                    hand = hand + "   ";

                } else if (cardRank >= 8) {
                    cardRank = cardRank - 8;
                    hand = hand + "   ";

                } else if (cardRank >= 4) {
                    cardRank = cardRank - 4;
                    hand = hand + "   ";

                } else if (cardRank >= 0) {
                    cardRank = cardRank - 0;
                    hand = hand + "   ";

                } else if (j > 8) {
                    hand = hand + " XX";
                } else {
                    hand = hand + " xx";
                }
            }
            // Print hand for this Suit.
            BridgeGameMain.startupStage++;
            System.out.println(TextUtils.indent() + hand);
            BridgeGameMain.startupStage -= 1;
        }
    }

    /**
     * This routine prints the hand to stdout, showing only
     * the N cards with one of the two given values.
     * @param seat1 first place
     * @param seat2 second place
     */
    protected static void printHighlight(int seat1, int seat2) {

        String hand;

        for (int xseat = 3; xseat > -1; xseat--) {

            // Print Seat Name at beginning of line
            hand = SUIT_NAMES_4_PADDED[(xseat)];

            for (int j = 0; j < 13; j++) {

                int cardRank = hands[xseat][j];
                int threeRank;
                boolean subset;

                // Only values in the 12 band whose stripped value equals seat1 or seat2 are shown.
                if (cardRank >= 12) {
                    threeRank = cardRank - 12;
                    subset = threeRank == seat1 || threeRank == seat2;
                    if (subset) {
                        hand = hand + " N" + SEAT_LETTERS_UPPER[threeRank];
                    } else {
                        hand = hand + "   ";
                    }

                } else if (cardRank >= 8) {
                    cardRank -= 8;
                    hand = hand + "   ";

                } else if (cardRank >= 4) {
                    cardRank -= 4;
                    hand = hand + "   ";

                } else if (cardRank >= 0) {
                    cardRank -= 0;
                    hand = hand + "   ";

                    // Otherwise mark the empty place.
                } else if (j > 8) {
                    hand = hand + " XX";
                } else {
                    hand = hand + " xx";
                }
            }
            // Print hand for this Suit.
            BridgeGameMain.startupStage++;
            System.out.println(TextUtils.indent() + hand);
            BridgeGameMain.startupStage -= 1;
        }
    }

    /**
     * Print a trick.
     * @param lead index of the name printed first
     * @param display1 ignored
     * @param cardCounter Cards in trick
     * @param sizes Cards in trick
     * @param suits Cards in trick
     * @param counts four counts printed on the last line
     */
    protected static void printTrick(int lead, int display1, int cardCounter, int[] sizes, int[] suits, int[] counts) {

        System.out.println("");

        // Print suit and Cards played.
        String lines = suitNamesPluralOrder[lead];
        // Both continuation lines are padded to the width of the leading name so that the columns
        // line up.
        String Cards = TextUtils.padRight(" ", lines.length());
        String nums = TextUtils.padRight(" ", lines.length());

        for (int j = 0; j < cardCounter; j++) {
            // sizes and suits must hold valid indexes for their first cardCounter entries.
            lines = lines + " " + CARD_RANK_NAMES_NUMERIC[sizes[j]];
            Cards = Cards + " " + ORDINAL_NAMES[suits[j]];
        }

        for (int j = 0; j < 4; j++) {
            // counts must hold at least four entries.
            nums = nums + " " + counts[j];
        }

        System.out.println(lines);
        System.out.println(Cards);
        System.out.println(nums);
    }

    /**
     * This routine prints the current trick to stdout.
     * @param xseat seat that was on lead
     * @param prevCards Cards from CardsRemaining
     */
    protected static void printPlayedCards(int xseat, int[] prevCards) {

        String hand;

        // Print Seat Name at beginning of line
        if (xseat == leadSeat) {
            hand = "           led    cards";
        } else {
            hand = "           played cards";
        }

        // Print all Cards in trick.
        int cardRank;
        for (int j = 0; j < 4; j++) {
            // Print only Cards played.
            cardRank = prevCards[j];
            // Positions of -1 are left out, so a partial trick prints fewer cards.
            if (cardRank > -1) {
                hand = hand + " " + CARD_RANK_NAMES_NUMERIC[cardRank];
            }
        }

        // Print hand for this Suit.
        System.out.println(hand);
    }

    /**
     * Loop through this player and right and left opponent,
     * showing their respective inference suit and bid tables.
     * @param thisPlayer current player we are doing everything for
     */
    private static void showProxyInfo(BridgePlayer thisPlayer) {
        // Put out a message to appear before anything else.
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent()
            + "bbeetinfer showProxyInfo a thisPlayer = "
            + thisPlayer.getName());
        BridgeGameMain.startupStage++;

        // Go through the three tables to count partner's suits.
        for (int hand = 0; hand < 3; hand++) {

            BridgePlayer tplayer;
            // Set the player to this or an opponent.
            if (hand == 0) {
                tplayer = thisPlayer;
            } else if (hand == 1) {
                tplayer = thisPlayer.getRightOpponent();
            } else {
                tplayer = thisPlayer.getLeftOpponent();
            }
            System.out.println(TextUtils.indent()
                + "bbeetinfer showProxyInfo b tplayer = " + tplayer);

            Resolver proxy = tplayer.getInference();
            System.out.println(TextUtils.indent()
                + "bbeetinfer showProxyInfo c proxy = " + proxy);
            if (proxy == null) {
                System.out.println(TextUtils.indent()
                    + "bbeetinfer showProxyInfo d proxy = null");
                // An early return here skips the lowerings of startupStage, so the indent stays
                // raised.
                return;
            }

            Assignment execproxy = proxy.getAssignment();
            if (execproxy == null) {
                System.out.println(TextUtils.indent()
                    + "bbeetinfer showProxyInfo e execproxy = null");
                return;
            }

            CounterSet totPartnersCounts = execproxy.ownBids;
            if (totPartnersCounts == null) {
                System.out.println(TextUtils.indent()
                    + "bbeetinfer showProxyInfo f totPartnersCounts = null");
                return;
            }

            ProxySuits totPartnersSuits = execproxy.mySequence;
            if (totPartnersSuits == null) {
                System.out.println(TextUtils.indent()
                    + "bbeetinfer showProxyInfo g totPartnersSuits = null");
                return;
            }

            // Indents the table dumps one step deeper, and the step is undone after each hand.
            BridgeGameMain.startupStage++;
            totPartnersCounts.dumpCounters();

            totPartnersSuits.showSuits();

            BridgeGameMain.startupStage--;
        }
        BridgeGameMain.startupStage--;
        System.out.println(TextUtils.indent()
            + "bbeetinfer showProxyInfo h done");
        BridgeGameMain.startupStage--;
    }


}
