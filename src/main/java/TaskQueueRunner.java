/*
 * Worker loop that takes UpdateDisplayRunnable tasks from pendingTasks in first-in order and runs
 * them one at a time, each on a new thread wrapped in InvokeAndWaitRunner. The loop does not take
 * the next task until threadLock is notified.
 */
import java.util.Vector;

public class TaskQueueRunner implements Runnable, DebugMenuConstants
{
    public Vector<UpdateDisplayRunnable> pendingTasks;
    public static Object threadLock;


    public TaskQueueRunner()
    {
        pendingTasks = new Vector<UpdateDisplayRunnable>();
        threadLock = new Object();
    }

    @Override
    public void run()
    {
        UpdateDisplayRunnable task;

        while (true)
        {
            task = null;
            synchronized (pendingTasks)
            {
                // An empty queue blocks on pendingTasks until a producer notifies it; the loop
                // then checks the queue again, since task is still null.
                if (pendingTasks.size() > 0)
                {
                    task = pendingTasks.remove(0);
                }
                else
                {
                    try
                    {
                        pendingTasks.wait();
                    }
                    catch (InterruptedException e)
                    {
                    }
                }
            }

            if (task != null)
            {
                // run each task on its own thread and wait until it signals completion
                synchronized (threadLock)
                {
                    // The thread starts while this lock is held, and notify needs the same lock,
                    // so its signal cannot arrive before wait releases the lock and cannot be
                    // missed.
                    InvokeAndWaitRunner helper = new InvokeAndWaitRunner(task);
                    Thread newThread = new Thread(helper, "rundsputil");
                    newThread.setUncaughtExceptionHandler(new ExceptionLogger("bbrundsputil"));
                    newThread.start();

                    try
                    {
                        threadLock.wait();
                    }
                    catch (InterruptedException f)
                    {
                    }
                }
            }
        }
    }

}
