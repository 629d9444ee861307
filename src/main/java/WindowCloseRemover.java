/*
 * Removes a dialog from a HelpWindow's children list when its window is closing, locking on that
 * list while the removal runs.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseRemover extends WindowAdapter
{
   private HelpWindow parentWindow;
   private TextPopupDialog registeredListener;
   
   public WindowCloseRemover(HelpWindow window, TextPopupDialog dialog)
   {
      parentWindow = window;
      registeredListener = dialog;
   }
   
   @Override
   public void windowDeactivated(WindowEvent we)
   {
   }

   @Override
   public void windowClosing(WindowEvent we)
   {
      // Locks the shared children list so the removal does not clash with other code that uses it.
      synchronized (parentWindow.children)
      {
         parentWindow.children.removeElement(registeredListener);
      }
   }
   
}
