import javax.swing.SwingUtilities;

/**
* This class implements a standard button to deny an action.
* An instance of this class always uses the name " No ".
*/

public class NoButton
extends StyledButton
implements DebugMenuConstants
{

  private BaseDialog dialog;
  
  public static final long serialVersionUID = 5875618;
  
  /*---------------------------- constructor -------------------------*/
  /**
  *  @param parentDialog the ancestral dialog.
  */
  
  public NoButton(BaseDialog parentDialog)
  {
    super(" No ");
    
    dialog = parentDialog;
    setForeground(Colors.noButtonForeground);
    setBackground(Colors.noButtonBackground);
  }
  
  /*--------------------------- onAction() ---------------------------*/
  /**
  *  This method is called on the action.
  */
  
  @Override
  public void onAction()
  {
    // Both panels and the caches are reset before the rule set is reverted, and the end action is
    // run after that.
    dialog.ownerFrame.getLeftPanel().resetPanel();
    dialog.ownerFrame.getRightPanel().resetHandler();
    
    CacheReloader.refreshCaches();

    BridgeGameMain.ruleSetManager.updateVisibility();
    
    try
    {
      // invokeAndWait throws if it is called on the event thread itself, and that failure, like
      // any other, is silently ignored.
      SwingUtilities.invokeAndWait(new PickEndAction(this,dialog));
    }
    catch (Exception e) {}
 }  //  end of onAction()

}  //  end of class NoButton
