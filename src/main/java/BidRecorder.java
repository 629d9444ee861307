/**
 * A deal that records its auctions: setShowAll(true) starts a new recorded auction, false
 * restarts the current one.
 */
public interface BidRecorder {
  void setShowAll(boolean showAll);
}
