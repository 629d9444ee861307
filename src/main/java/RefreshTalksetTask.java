import javax.swing.SwingUtilities;

/**
 * This task refreshes the pane that displays the rules.
 */
public class RefreshTalksetTask implements Runnable, Describable, BridgeConstants2, DebugMenuConstants
{
  private RulesetTalksetMenu owner;

  public RefreshTalksetTask(RulesetTalksetMenu owner)
  {
    this.owner = owner;
  }

  /**
   * This method describes the task for logging.
   */
  public String describe()
  {
    return "refresh talkset";
  }

  /**
   * This method builds the displayed rules and waits for the display to be updated.
   */
  public void run()
  {
    // The refreshing flag is cleared before the rebuild, so a refresh requested while this task
    // runs is recorded again.
    owner.clearRefreshing();
    owner.reportMissingTalk("bbrunrefrset run");

    TextPaneUpdater what = new TextPaneUpdater(owner.getMessages(), owner.getTable(), "  No rules were found", false);
    // Blocks this thread until the Swing event thread has updated the pane; an interruption or
    // update failure ends the task silently.
    try { SwingUtilities.invokeAndWait(what); }
    catch (Exception e) { }  // Nothing to do here, this is the end.
  }
}
