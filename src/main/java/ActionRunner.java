/**
 * Runnable that forwards a stored action to its target view.
 */
public class ActionRunner implements Runnable, DebugMenuConstants {
  /**
   * target decides the branch in run: a ShowFilesPanel receives argument, and any other target is
   * cast to ShowDealsPanel and receives context.
   */
  public ViewTask target;
  public String actionName;
  public String argument;
  public TextBlock context;

  public ActionRunner(ViewTask obj, String actionCommand, String arg) {
    target = obj;
    actionName = actionCommand;
    argument = arg;
  }
  /**
   * Leaves argument null, so this form fits the deal-window branch of run.
   */
  public ActionRunner(ViewTask obj, String actionCommand, TextBlock info) {
    target = obj;
    actionName = actionCommand;
    context = info;
  }
  @Override
  public void run() {
    if (target instanceof ShowFilesPanel)
      ((ShowFilesPanel)target).openFile(argument);
    else
      ((ShowDealsPanel)target).openDealWindow(context);
  }
}
