import java.util.Vector;

/**
 * Contract for a popup window that shows a list of text blocks for its owner (a TrickPlayer):
 * the owner pushes new text with setText and closes the window with update, after which the
 * window tells its owner through showHand that it is gone.
 */
public interface BidListView {
  /**
   * Called by the owner whenever the shown blocks change.
   */
  void setText( Vector<TextBlock> textBlocks);

  void update();
}
