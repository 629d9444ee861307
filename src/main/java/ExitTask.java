/** deal files handler run on the event queue
  */

public class ExitTask implements Runnable, DebugMenuConstants
{
  public ExitTask()
    {
    }

  /** asks the table view to open the deal files window
    * @see BridgeGameMain#tableView
    */
  public void run()
    {
    // Runs on the event queue and hands the deal files window over to the table view.
    BridgeGameMain.tableView.openOptions() ;
    }

}
