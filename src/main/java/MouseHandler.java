import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

/**
 * Mouse listener for the dealer frame's text pane: a click is handed to the frame on its own
 * thread (shift extends it), and selected text is copied on release.
 */
public class MouseHandler extends MouseAdapter implements DebugMenuConstants {

   private DealerFrame frame;
   private JTextPane textPane;

   public MouseHandler( DealerFrame frame, JTextPane pane ) {
      this.frame = frame;
      textPane = pane;
   }

   @Override
   public void mouseClicked( MouseEvent e ) {
      boolean clickAllowed = false;
      // A click is dropped until the display update of the one before has run.
      synchronized ( BridgeGameMain.uiLock ) {
         // Reading and clearing the flag in one locked block lets only one of two quick clicks
         // through.
         clickAllowed = BridgeGameMain.startupComplete;
         if ( clickAllowed ) {
            BridgeGameMain.startupComplete = false;
         }
      }
      if ( !clickAllowed ) {
         return;
      }
      // The runner queues a display update, which lets the next click act again.
      DealerRunner.start( frame, e.getPoint(), e.isShiftDown() );
   }

   @Override
   public void mouseReleased( MouseEvent e ) {
      // Equal start and end positions mean nothing is selected.
      if ( textPane.getSelectionStart() != textPane.getSelectionEnd() ) {
         textPane.copy();
         // Moving the start to the end clears the selection, so the next release does not copy the
         // same text again.
         textPane.setSelectionStart( textPane.getSelectionEnd() );
      }
   }
}
