/**
 *  Update the Set Contract Dialog, in UI thread
 */

public class ContractDialogUpdater
  implements Runnable, DebugMenuConstants
{
  private ContractModel contractModel;

  /**
   *  Constructor
   */

  public ContractDialogUpdater(ContractModel contractModel)
  {
     this.contractModel = contractModel;
  }

  public void run()
  {
    // Any existing dialog is closed through update() first. Outside batch runs, a new
    // SetContractDialog then replaces it in the model; during a batch run, the old reference stays
    // in the model.
    if (contractModel.dialog != null)
      contractModel.dialog.update();
    if (!BridgeGameMain.batchRunning)
      contractModel.dialog = new SetContractDialog(contractModel);
  }
}
