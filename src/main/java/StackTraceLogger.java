/**
 * Utility for printing stack traces of the current thread to standard output.
 */
public class StackTraceLogger {

  /** Print the stack trace, skipping frames starting with java or bbstackutil. */
  public static void printCallerStack() {
    // Capture the current stack
    StackTraceElement[] stack = Thread.currentThread().getStackTrace();
    // Indent items
    BridgeGameMain.startupStage++;
    // Print caption
    System.out.println(TextUtils.indent() + "Stack trace:");
    // Indent items
    BridgeGameMain.startupStage++;
    // Iterate backwards and print out items
    for (int loop = stack.length - 1; loop > -1; loop--) {
      // Skip Java library frames and this utility's frames
      if (!stack[loop].toString().startsWith("java") && !stack[loop].toString().startsWith("bbstackutil"))
        System.out.println(TextUtils.indent() + stack[loop]);
    }
    // Set back
    BridgeGameMain.startupStage--;
    // Two decrements undo the two increments so the caller's indent is restored.
    BridgeGameMain.startupStage--;
  }

  /** Print the full stack trace, including internal calls. */
  public static void printFullStack() {
    StackTraceElement[] stack = Thread.currentThread().getStackTrace ();
    // Indent
    BridgeGameMain.startupStage++;
    System.out.println(TextUtils.indent() + "Stack trace all:");
    // Indent
    BridgeGameMain.startupStage++;
    for (int loop = stack.length - 1; loop > -1; loop--)
      System.out.println(TextUtils.indent() + stack[loop]);
    // Set back
    BridgeGameMain.startupStage--;
    BridgeGameMain.startupStage--;
  }
}
