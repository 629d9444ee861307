/*******************************************************************
 Redraws the four players when run.
*********************************************************************/

public class BatchRunner
implements Runnable,BridgeConstants2,DebugMenuConstants
{
private String label;
public boolean enabled;


public BatchRunner (String /*in*/headerText)
{label = headerText;
 enabled = true;
}


@Override
public void run()
{
// All four seats, indexes 0 to 3, are redrawn; label and enabled are not read here.
BridgeGameMain.gameView.getPlayerByIndex (0).redrawDisplay();
BridgeGameMain.gameView.getPlayerByIndex (1).redrawDisplay();
BridgeGameMain.gameView.getPlayerByIndex (2).redrawDisplay();
BridgeGameMain.gameView.getPlayerByIndex (3).redrawDisplay();
}

}//endclass
