/*
 * Closes its dialog through the dialog's own closeWindow when the user closes it; for a
 * RuleEditorFrame only, it then also starts the close-pump thread.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CloseWindowListener
   extends WindowAdapter
   implements Clickable, DebugMenuConstants
{
   private BaseDialog window;

   public CloseWindowListener(BaseDialog inWindow )
   {
      window = inWindow;
   }

   @Override
   public void windowClosing(WindowEvent wEvent)
   {
      window.closeWindow();
      if (window instanceof RuleEditorFrame)
         ClosePumpTask.startClosePumpThread();
   }
}
