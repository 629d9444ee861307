/*
 * Runs one UpdateDisplayRunnable on the Swing event thread while holding
 * TaskQueueRunner.threadLock, blocks until it finishes, and then wakes one thread waiting on that
 * lock.
 */
import javax.swing.SwingUtilities;

public class InvokeAndWaitRunner implements Runnable, DebugMenuConstants
   {
   private UpdateDisplayRunnable task;
   
   public InvokeAndWaitRunner(UpdateDisplayRunnable task)
      {
      this.task = task;
      }
   
   @Override
   public void run()
      {
      synchronized (TaskQueueRunner.threadLock)
         {
         try
            {
            SwingUtilities.invokeAndWait(task);// runs the passed task in the UI thread
            }
         catch (Exception e)
            {
            // An interrupted wait is dropped silently; any other exception prints its text, its
            // cause and the caller stack.
            if (!(e instanceof InterruptedException))
               {
               System.out.println("Error: R1 " + e.toString());
               Throwable cause = e.getCause();
               if (cause == null)
                  System.out.println("Error: R2 cause = null");
               else
                  System.out.println("Error: R2 cause = " + cause.toString());
               
               StackTraceLogger.printCallerStack();
               }
            }

         // Reached whether the task succeeded or threw an Exception, so a waiter on threadLock is
         // woken either way.
         TaskQueueRunner.threadLock.notify();
         }
      }
   
   }
