/**
 * Declares what a hand or deal view offers: text for the contract, bid, lead, auction, play and
 * score; trick, card and length counts; card lookup by index, rank or name, with strict variants
 * taking a createIfMissing flag; adding and removing cards; registering and notifying Hand
 * listeners; a string-array form; and reset and finish.
 */
public interface BridgeHandView {
    int countTricks();

    String describeContract();

    String describeContractAt(int animIndex);

    String getBidText();

    String getLeadText();

    String getPlayerName();

    String getDummyName();

    int length();

    String getOpeningBid();

    String getAuctionText();

    String getPlayText();

    String getScoreText();

    int getTrickCount();

    int getCardCount();

    int indexOfCard(Card card);

    void addCard(Card card);

    void removeCard(Card card);

    Card findCardAt(int index);

    Card getCardAt(int suitNum);

    Card findCardByName(String name);

    Card findCardByNameStrict(String name, boolean createIfMissing);

    Card findCardAtStrict(int rank, boolean createIfMissing);

    void addListener(Hand listener);

    void removeListener(Hand listener);

    void notifyListeners(Hand event);

    String[][] toStringArrays();

    void reset();

    void finish();
}
