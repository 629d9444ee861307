import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CardHand2 implements BridgeConstants2, BridgeStrings,
		ComparisonPhrases, LayoutConstants, DebugMenuConstants {

    private BridgePlayer player;

    private Hand[] suits;

    private int[] primaryOrder, secondaryOrder, tertiaryOrder, quaternaryOrder;

    private Hashtable<String, Integer> suitIndexByName;

    private boolean fullDeck;

    public CardHand2() {
        this(null, false);
    }

    public CardHand2(boolean full) {
        this(null, full);
    }

    public CardHand2(BridgePlayer player) {
        this(player, false);
    }

    public CardHand2(BridgePlayer p, boolean full) {
        player = p;
        fullDeck = full;
        suits = new Hand[SUIT_COUNT];
        primaryOrder = new int[4];
        secondaryOrder = new int[4];
        tertiaryOrder = new int[4];
        quaternaryOrder = new int[4];
        suitIndexByName = new Hashtable<>();
        suits[0] = new Hand(0, "Club", "Clubs", "C", "&clubs;",
                "\u0005");
        suits[1] = new Hand(1, "Diamond", "Diamonds", "D",
                "&diams;", "\u0004");
        suits[2] = new Hand(2, "Heart", "Hearts", "H", "&hearts;",
                "\u0003");
        suits[3] = new Hand(3, "Spade", "Spades", "S", "&spades;",
                "\u0006");
    }

    public boolean hasMinimumCards() {
        if (fullDeck)
            return suits[0].length() + suits[2].length()
                    + suits[1].length() + suits[3].length() >= 52;
        else
            return suits[0].length() + suits[2].length()
                    + suits[1].length() + suits[3].length() >= 13;
    }

    public boolean isEmpty() {
        return suits[0].length() + suits[2].length()
                + suits[1].length() + suits[3].length() == 0;
    }

    public int totalCards() {
        int total = 0;
        for (int i = 0; i < 4; i++) {
            total += suits[i].length();
        }
        return total;
    }

    public void clear() {
        for (int i = 0; i < 4; i++) {
            suits[i].clear();
        }
    }

    public boolean equals(Object other) {
        if (!(other instanceof CardHand2))
            return false;
        Hand[] otherSuits = ((CardHand2) other).getSuits();
        for (int i = 0; i < 4; i++) {
            if (!suits[i].equals(otherSuits[i]))
                return false;
        }
        return true;
    }

    public void setPlayer(BridgePlayer p) {
        player = p;
    }

    public BridgePlayer getPlayer() {
        return player;
    }

    public String resolveSuitName(String key) {
        return player.translateName(key);
    }

    public int getSuitIndex(String suitKey) {
        return player.lookupSuitIndex(suitKey);
    }

    public boolean addCard(Card card) {
        // Only a full deck may hold more than 13 cards
        if (fullDeck
                || suits[0].length() + suits[2].length()
                        + suits[1].length() + suits[3].length() < 13)
            return suits[card.getSuitIndex()].insertCard(card);
        else
            return false;
    }

    public boolean hasCard(Card card) {
        return suits[card.getSuitIndex()].indexOfCard(card) > -1;
    }

    public Hand[] getSuits() {
        return suits;
    }

    public BridgeHandView getSuit(int suit) {
        if (suit > -1 && suit < 4)
            return suits[suit];
        else
            return null;
    }

    public BridgeHandView getSuit(AbstractBid bid) {
        if (bid == null)
            return null;
        int s = bid.getSuitIndex();
        if (s >= 0 && s <= 3)
            return suits[s];
        else
            return null;
    }

    public boolean hasSuitCard(String cardName, String suitName) {
        Hand hand = null;
        int suit = TextUtils.indexOfIgnoreCase(suitName, SUIT_NAMES_SINGULAR_ALT,
				SUIT_NAMES_PLURAL_ALT);
        if (suit > -1)
            hand = suits[suit];
        suit = TextUtils.indexOfIgnoreCase(suitName, SUIT_RANKS_BY_LENGTH);
        if (suit > -1)
            hand = suits[primaryOrder[suit]];
        suit = TextUtils.indexOfIgnoreCase(suitName, SUIT_RANKS_BY_LENGTH_DEALT);
        if (suit > -1)
            hand = suits[tertiaryOrder[suit]];
        suit = TextUtils.indexOfIgnoreCase(suitName, MAJOR_MINOR_RANKS);
        if (suit > -1)
            hand = suits[secondaryOrder[suit]];
        suit = TextUtils.indexOfIgnoreCase(suitName, MAJOR_MINOR_RANKS_DEALT);
        if (suit > -1)
            hand = suits[quaternaryOrder[suit]];
        if (hand == null)
            return false;
        return hand.findCardByName(cardName) != null;
    }

    public boolean suitHasCards(int suit) {
        return suits[suit].getTrickCount() > 0;
    }

    public void setSuit(int suit, Hand hand) {
        suits[suit].setCards(new Vector<Card>(hand.getCards()));
    }

    public boolean hasCardsOutsideSuit(int suit) {
        for (int i = 0; i < 4; i++) {
            if (i != suit && suits[i].getTrickCount() > 0)
                return true;
        }
        return false;
    }

    public void clearSuitNames() {
        suitIndexByName.clear();
    }

    public Hashtable<String, Integer> getSuitNames() {
        return suitIndexByName;
    }

    public void setSuitNames(Hashtable<String, Integer> names) {
        suitIndexByName = names;
    }

    public void addSuitName(String name, int suit, String source) {
        player.registerName(name, source);
        suitIndexByName.put(name.toUpperCase(), Integer.valueOf(suit));
    }

    public void notifySuitAdded(int index, String name) {
    }

    public void notifySuitRemoved(int index, String name) {
    }

    public void setPrimaryOrder(int a, int b, int c, int d) {
        primaryOrder[0] = a;
        primaryOrder[1] = b;
        primaryOrder[2] = c;
        primaryOrder[3] = d;
    }

    public void setSecondaryOrder(int a, int b, int c, int d) {
        secondaryOrder[0] = a;
        secondaryOrder[1] = b;
        secondaryOrder[2] = c;
        secondaryOrder[3] = d;
    }

    public void setTertiaryOrder(int a, int b, int c, int d) {
        tertiaryOrder[0] = a;
        tertiaryOrder[1] = b;
        tertiaryOrder[2] = c;
        tertiaryOrder[3] = d;
    }

    public void setQuaternaryOrder(int a, int b, int c, int d) {
        quaternaryOrder[0] = a;
        quaternaryOrder[1] = b;
        quaternaryOrder[2] = c;
        quaternaryOrder[3] = d;
    }

    public int[] getPrimaryOrder() {
        return primaryOrder;
    }

    public int[] getSecondaryOrder() {
        return secondaryOrder;
    }

    public int[] getTertiaryOrder() {
        return tertiaryOrder;
    }

    public int[] getQuaternaryOrder() {
        return quaternaryOrder;
    }

    public BridgeHandView getSuitByName(String key) {
        Integer idx = suitIndexByName.get(key.toUpperCase());
        if (idx == null)
            return null;
        if (idx != -1 && idx < 4)
            return suits[idx];
        else
            return null;
    }

    public String getSuitDisplayByName(String key) {
        Integer idx = suitIndexByName.get(key.toUpperCase());
        if (idx == null)
            return "";
        if (idx != -1 && idx < 4)
            return suits[idx].describeContract();
        else
            return "";
    }

    public String getPrimarySuitName(int rank) {
        if (primaryOrder[rank] < 0)
            return "";
        if (suits[primaryOrder[rank]] == null)
            return "";
        return suits[primaryOrder[rank]].describeContract();
    }

    public String getSecondarySuitName(int rank) {
        if (tertiaryOrder[rank] < 0)
            return "";
        if (suits[tertiaryOrder[rank]] == null)
            return "";
        return suits[tertiaryOrder[rank]].describeContract();
    }

    public BridgeHandView getPrimarySuit(int rank) {
        return suits[primaryOrder[rank]];
    }

    public BridgeHandView getSecondarySuit(int rank) {
        return suits[secondaryOrder[rank]];
    }

    public BridgeHandView getTertiarySuit(int rank) {
        return suits[tertiaryOrder[rank]];
    }

    public BridgeHandView getQuaternarySuit(int rank) {
        return suits[quaternaryOrder[rank]];
    }

    public int getPrimarySuitValue(int rank) {
        if (primaryOrder[rank] < 0)
            return 0;
        if (suits[primaryOrder[rank]] == null)
            return 0;
        return suits[primaryOrder[rank]].countTricks();
    }

    public int getSecondarySuitValue(int rank) {
        if (tertiaryOrder[rank] < 0)
            return 0;
        if (suits[tertiaryOrder[rank]] == null)
            return 0;
        return suits[tertiaryOrder[rank]].countTricks();
    }

    public BridgeHandView getSuit(String key) {
        // Follow the alias chain at most five levels deep
        int depth = 5;
        String current = key;
        while (BridgeBidUtil.isSuitNameIgnoreCase(current) && depth > 0) {
            String resolved = resolveSuitName(current);
            if (resolved == null)
                return null;
            current = resolved;
            depth--;
        }
        int suit = TextUtils.indexOfIgnoreCase(current,
				SUIT_NAMES_SINGULAR_ALT, SUIT_NAMES_PLURAL_ALT);
        if (suit == -1)
            return null;
        else
            return suits[suit];
    }

    public String resolveSuitAlias(String key) {
        int depth = 5;
        String current = key;
        while (BridgeBidUtil.isSuitNameIgnoreCase(current) && depth > 0) {
            String resolved = resolveSuitName(current);
            if (resolved == null)
                return null;
            current = resolved;
            depth--;
        }
        return current;
    }

    public Card takeCard(String suitKey, String cardKey) {
        BridgeHandView suit = getSuit(suitKey);
        if (suit == null)
            return null;
        Card card = suit.findCardByName(cardKey);
        if (card == null)
            return null;
        suit.removeCard(card);
        DealUtils.sortHandsByLength(this);
        return card;
    }

    public Card addCard(String suitKey, String cardKey) {
        BridgeHandView suit = getSuit(suitKey);
        if (suit == null)
            return null;
        Card card = suit.findCardByName(cardKey);
        if (card == null)
            return null;
        suit.addCard(card);
        DealUtils.sortHandsByLength(this);
        return card;
    }

    public String getCardValue(String suitKey, int index) {
        Hand suit = (Hand) getSuit(suitKey);
        if (suit == null)
            return null;
        return suit.getRelativeCardName(index);
    }

    public Card getCard(String suitKey, String cardName) {
        BridgeHandView suit = getSuit(suitKey);
        if (suit == null)
            return null;
        return suit.findCardByName(cardName);
    }

    public Card getCardAt(int suit, int rankIndex) {
        return suits[suit].takeCard(CARD_RANK_NAMES_NUMERIC[rankIndex]);
    }

    public Card getCardByIndex(int index) {
        int remaining = index;
        for (int i = 0; i < 4; i++) {
            if (suits[i].length() > remaining)
                return suits[i].takeCard(remaining);
            remaining -= suits[i].length();
        }
        return null;
    }

    public Card getFirstCard() {
        for (int i = 0; i < 4; i++) {
            if (suits[i].getTrickCount() > 0) {
                return suits[i].takeFirstUnplayed();
            }
        }
        return null;
    }

    public void removeCardFromSuit(String suitKey, Card card) {
        Hand suit = (Hand) getSuit(suitKey);
        if (suit == null) {
            return;
        }
        suit.removeCard(card);
        DealUtils.sortHandsByLength(this);
    }

    public void insertCardIntoSuit(String suitKey, Card card) {
        Hand suit = (Hand) getSuit(suitKey);
        if (suit == null) {
            return;
        }
        suit.insertCard(card);
    }

    public String[] getAllSuitStrings() {
        String[] list = new String[4];
        for (int i = 0; i < 4; i++) {
            list[i] = suits[i].getCardsText();
        }
        return list;
    }

    public String getSuitString(int index) {
        return suits[index].getCardsText();
    }

    public Card selectCard(TrickState previousTrick, CardGrid options) {
        ContractModel game = BridgeGameMain.gameView;
        TrickState current = previousTrick;
        int suit = current.getLedSuit();
        int trump = current.getTrumpSuit();
        boolean own = player == game.getHumanPlayer()
                || player.getPartnerPlayer() == game.getHumanPlayer();
        if (suit > -1) {
            if (suits[suit].getTrickCount() > 0) {
                if (current.isTrumpPlayed())
                    return suits[suit].lastUnplayed();
                if (current.getWinningSeat() == player.getPartnerPlayer())
                    return suits[suit].lastUnplayed();
                Card beat = suits[suit].findUnplayedBelow(current
                        .getHighestCard());
                if (beat != null)
                    return beat;
                return suits[suit].lastUnplayed();
            } else if (trump != 4 && suits[trump].getTrickCount() > 0) {
                if (current.isTrumpPlayed()
                        && current.getWinningSeat() != player.getPartnerPlayer()) {
                    Card beat = suits[trump].findUnplayedBelow(current
                            .getHighestCard());
                    if (beat != null)
                        return beat;
                } else if (current.getWinningSeat() != player.getPartnerPlayer()) {
                    return suits[trump].lastUnplayed();
                }
            }
        } else {
            if (own && trump != 4) {
                Card choice = suits[trump].findUnplayedInGrid(options);
                if (choice != null)
                    return choice;
            }
            for (int i = 0; i < 4; i++) {
                Card choice = suits[primaryOrder[i]].findUnplayedInGrid(options);
                if (choice != null)
                    return choice;
            }
        }
        for (int i = 0; i < 4; i++) {
            if (suits[i].getTrickCount() > 0)
                return suits[i].lastUnplayed();
        }
        return null;
    }

    public void sortCards() {
        for (int i = 3; i >= 0; i--) {
            suits[i].updateAll();
        }
    }

    public void sortHand() {
        sortBySuit();
        DealUtils.setSortedPatterns(this);
    }

    public void sortBySuit() {
        for (int i = 3; i >= 0; i--) {
            suits[i].update();
        }
    }

    public void displayCards(SeatPanel panel) {
        ContractModel game = BridgeGameMain.gameView;
        int limit = 10;
        boolean hasSuit = false;
        int desiredSuit = -1;
        if (!game.isPaused() && game.getCurrentPlayer() == player) {
            TrickState trick = game.getCurrentTrick();
            if (trick != null) {
                desiredSuit = trick.getLedSuit();
                if (desiredSuit != -1)
                    hasSuit = suits[desiredSuit].getTrickCount() > 0;
            }
        }
        // Suits that cannot follow the led suit are shown with a smaller limit
        for (int i = 3; i >= 0; i--) {
            if (hasSuit && desiredSuit != i)
                limit = 8;
            else
                limit = 10;
            suits[i].renderInto(panel, limit);
        }
    }

    public int countCardsContaining(String text) {
        int total = 0;
        for (int i = 0; i < 4; i++) {
            if (suits[i].getCardsText().indexOf(text) != -1)
                total++;
        }
        return total;
    }

    public void copyCards(CardHand2 source, CardHand2 target) {
        Hand[] sourceSuits = source.getSuits();
        for (int suit = 0; suit < 4; suit++) {
            for (int i = 0; i < sourceSuits[suit].length(); i++) {
                addCard(target.getCardAt(suit, sourceSuits[suit]
                        .findCardAt(i).getRankIndex()));
            }
        }
    }

    public void showHand() {
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + "Show hand");
        BridgeGameMain.startupStage++;
        for (int i = 3; i > -1; i--) {
            suits[i].reset();
        }
        BridgeGameMain.startupStage--;
        BridgeGameMain.startupStage--;
    }

    public void showAllCards() {
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + "Show hand");
        BridgeGameMain.startupStage++;
        for (int i = 3; i > -1; i--) {
            suits[i].printUnplayed();
        }
        BridgeGameMain.startupStage--;
        BridgeGameMain.startupStage--;
    }

    public void showPreferences() {
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + "Show pref suit values");
        BridgeGameMain.startupStage++;
        Enumeration<String> keys = suitIndexByName.keys();
        Object key;
        while (keys.hasMoreElements()) {
            key = keys.nextElement();
            System.out
                    .println(TextUtils.indent() + key + " = " + suitIndexByName.get(key));
        }
        BridgeGameMain.startupStage--;
        BridgeGameMain.startupStage--;
    }
}
