/*
 * Calls update on the given HintWindow whenever a close is requested on a window this listener is
 * registered with.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseListener3 extends WindowAdapter {
   //INSTANCE VARIABLES
   private HintWindow frame;

   //CONSTRUCTOR
   public WindowCloseListener3(HintWindow frame) {
      this.frame = frame;
   }

   //PUBLIC INSTANCE METHODS
   @Override
   public void windowClosing(WindowEvent event) {
      frame.update();
   }
}
