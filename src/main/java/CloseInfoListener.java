/*
 * Answers a close request on its window with an info dialog over the main frame that names the
 * Debug menu option which closes the window.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CloseInfoListener
   extends WindowAdapter
{
   @Override
   public void windowClosing(WindowEvent wEvent)
   {
      String promptText = "To close this window, go to \"Debug\" in the menu bar, "
                        + "and uncheck \"Show Finesse Choice's\".";
      DialogLauncher2.show(BridgeGameMain.mainFrame, "Info", promptText, true);
   }
}
