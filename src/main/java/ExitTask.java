/** exit handler run on the event queue
  */

public class ExitTask implements Runnable, DebugMenuConstants
{
  public ExitTask()
    {
    }

  /** asks the table view to exit
    * @see BridgeGameMain#tableView
    */
  public void run()
    {
    // Runs on the event queue and hands the exit over to the table view.
    BridgeGameMain.tableView.exitApplication() ;
    }

}
