import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

//  The listener registered to handle mouse click and release
//  events for a pane.  A click is passed on to the popup
//  launcher.  On a release, any selected text is copied
//  immediately to the clipboard.

public class PanePointerHandler extends MouseAdapter

      implements DebugMenuConstants {

//------------------------------------------------------------------

//  Private data.

   private BidSequenceDialog board;
   /**
    * The pane whose selection is copied on release; the board is only passed on to the popup
    * launcher.
    */
   private JTextPane pane;
   
//------------------------------------------------------------------

//  Constructor.

   public PanePointerHandler(BidSequenceDialog localBoard, JTextPane localPane) {
      board = localBoard;
      pane = localPane;
   }
   
//------------------------------------------------------------------

//  The following method reacts to a mouse click by passing the
//  board, the click point and whether the left button was used
//  to the popup launcher.  It proceeds only when the shared
//  flag is set, and it clears the flag when it does.

   public void mouseClicked(MouseEvent mouseEvent) {
      boolean completed;
      // The flag is read and cleared under the shared lock, so of several clicks racing on it only
      // one sees it set and opens a popup.
      synchronized(BridgeGameMain.uiLock) {
         completed = BridgeGameMain.startupComplete;
         if (completed) BridgeGameMain.startupComplete = false;
      }
      if (!completed) return;
      // Any button other than the first, including none, counts as not left.
      final boolean isLeftButton = (mouseEvent.getButton() == MouseEvent.BUTTON1);
      PopupMenuLauncher.showPopupAsync(board, mouseEvent.getPoint(), isLeftButton);
   }

//------------------------------------------------------------------

//  The following method reacts to a release of a mouse button
//  and immediately places any selected text into the system
//  clipboard.

   public void mouseReleased(MouseEvent mouseEvent) {
      int start = pane.getSelectionStart();
      int end   = pane.getSelectionEnd();
      // An empty selection has start equal to end; nothing is copied then, so the clipboard keeps
      // its prior contents.
      if (start != end) {
         pane.copy();
         // Collapsing the selection to its end keeps a later release without a new drag from
         // copying the same text again.
         pane.setSelectionStart(pane.getSelectionEnd());
      }
   }
}
