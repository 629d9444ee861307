/*
 * Opens an editor window for an expression node the first time and brings the existing window
 * forward on later runs, using the node's handler field as the record of its window. A new
 * EditSessionFrame takes the parent's ruleset, name and version, along with the group-on-open
 * setting for bidding or for playing rules. It shows a wait cursor and is initialised before it is
 * linked to its parent and registered as an active window.
 */
import java.awt.Cursor;

public class OpenWindowTask2
   implements Runnable, DebugMenuConstants
{
   public EditSessionFrame parentWindow;
   public ExpressionNode   target;
   public String           title;

   public OpenWindowTask2(EditSessionFrame inParent, ExpressionNode inTarget,
                          String inTitle)
   {
      parentWindow   = inParent;
      target = inTarget;
      title  = inTitle;
   }

   @Override
   public void run()
   {
      EditSessionFrame   newWindow;
      Ruleset            rules;
      String             rulesetName, rulesetVersion;
      WindowRaiser       raiser;

      if (target.handler == null)                       // open window
      {
         rules          = parentWindow.getRuleset();
         rulesetName    = parentWindow.getRulesetName();
         rulesetVersion = parentWindow.getRulesetVersion();
         if (rules.isBidding())
            newWindow = new EditSessionFrame(parentWindow, rulesetName, rulesetVersion,
                                      rules, target, BridgeGameMain.iniSettings.biddingGroupOnOpen);
         else
            newWindow = new EditSessionFrame(parentWindow, rulesetName, rulesetVersion,
                                      rules, target, BridgeGameMain.iniSettings.playingGroupOnOpen);
         newWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
         newWindow.initRulesetWindow();
         if (newWindow.isChildEditor())
            parentWindow.addChildFrame(newWindow);
         // Setting handler is what makes a later run raise this window instead of opening a second
         // one.
         target.handler = newWindow;
         target.handler.setTitle();
         BridgeGameMain.uiLock.addActiveWindow(target.handler);
      }
      else                                              // bring window to front
      {
         raiser = new WindowRaiser(target.handler);
         // Raising is not done here; a WindowRaiser is queued on uiLock's queuedTasks instead,
         // added under that lock.
         synchronized (BridgeGameMain.uiLock)
                                         { BridgeGameMain.uiLock.queuedTasks.addElement(raiser);
      }
   }
   }
}
