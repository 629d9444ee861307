/*
 * Handles a click on a separate named thread: it has the event thread run a WaitCursorTask and
 * waits for it, calls the host's onClick, refreshes caches and rule set contents, and then queues
 * a display update on the shared worker task's pendingTasks list.
 */
import java.awt.Point;

import javax.swing.SwingUtilities;

public class TextRunTask implements Runnable, BridgeConstants2, DebugMenuConstants
{
   public ClickListener2 host;
   public Point location;
   public boolean showDialog;

   public TextRunTask(ClickListener2 host, Point location, boolean showDialog)
   { this.host = host;
     this.location = location;
     this.showDialog = showDialog;
   }

   public static void launch(ClickListener2 host, Point location, boolean showDialog)
   { TextRunTask runner = new TextRunTask(host, location, showDialog);

     Thread worker = new Thread(runner, "runtxtownr");
     worker.setUncaughtExceptionHandler(new ExceptionLogger("bbruntxtownr"));
     worker.start();
   }

   @Override public void run()
   {
      try {
         // Exceptions from the wait are ignored, so the click is still handled.
         SwingUtilities.invokeAndWait(new WaitCursorTask(false));
      } catch (Exception e) {}

     host.onClick(location, showDialog);

     CacheReloader.refreshCaches();
     BridgeGameMain.ruleSetManager.updateContents();

     UpdateDisplayRunnable displayer = new UpdateDisplayRunnable("bbruntxtownr");

     // hand the display update to the worker thread and wake it
     synchronized (BridgeGameMain.workerTask.pendingTasks)
     { BridgeGameMain.workerTask.pendingTasks.addElement(displayer);
       // Adding and notifying under the list's own lock wakes a thread waiting on that list to
       // take the new task.
       BridgeGameMain.workerTask.pendingTasks.notify();
     }
   }
}
