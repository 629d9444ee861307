import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/* 
    Repositions a dialog when its owner window moves.
 */

public class WindowMoveAdapter extends ComponentAdapter {
   /// The dialog this listener is constructed to monitor for its owner.
   private CommentsDialog target;

   public WindowMoveAdapter(CommentsDialog frame) {
       target = frame;
   }

   @Override
   public void componentMoved(ComponentEvent e) {
       target.repositionToOwner();
   }
 }
