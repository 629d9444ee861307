/**
 * Reports an exception that escaped a thread: the name given at the thread's start (such as
 * "bbmain" or "bbrunmakebid"), the thread and the stack trace go to standard error, and the
 * message is kept in BridgeGameMain.pendingErrors.
 */
public class ExceptionLogger implements Thread.UncaughtExceptionHandler
{
  private String name;

  public ExceptionLogger(String name)
  {
    this.name = name;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable exception)
  {
    // The name given at start can differ from the thread's own name, as with bbrundeal for the
    // thread named rundeal.
    String message = "Uncaught exception in " + name + " (thread " + thread.getName() + "): " + exception;
    System.err.println(message);
    exception.printStackTrace();
    // Without the list the message goes to standard error only.
    if (BridgeGameMain.pendingErrors != null)
      BridgeGameMain.pendingErrors.addElement(message);
  }
}
