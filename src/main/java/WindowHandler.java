import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the closing of a dealer frame to the frame, which removes its listeners and closes.
 */
public class WindowHandler extends WindowAdapter {

   private DealerFrame frame;

   public WindowHandler( DealerFrame frame ) {
      this.frame = frame;
   }

   @Override
   public void windowClosing( WindowEvent e ) {
      // Other window events fall to WindowAdapter's empty methods and do nothing.
      frame.windowClosing();
   }
}
