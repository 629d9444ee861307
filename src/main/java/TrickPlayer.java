/**
 * Contract for making calls, and for showing, resetting, getting and setting a BidListView hand.
 */
public interface TrickPlayer {
  void makeCall(
    TextBlock owner,
    String callType,
    boolean withDebugPauses,
    BidListView publicBidList);

  void showHand( BidListView bidList);

  void reset();

  BidListView getHand();
  void setHand( BidListView bidList);
}
