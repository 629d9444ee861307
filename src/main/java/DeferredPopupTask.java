/*
 * Under the panel's monitor, and only while the panel is not blocked, each call runs
 * SliderValueSync with this task on the AWT dispatch thread, works out where the popup goes,
 * builds a ButtonListPopup, registers it as the panel's active popup and then runs ActionRunner2
 * with it on the dispatch thread. reopen does the same after first running ShowTask on the panel.
 * Every invokeAndWait failure is swallowed, so later steps still run when an earlier one throws.
 */
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

/**
 * Shows a button list popup for a text block, waiting on the AWT dispatch
 * thread for each step while holding the panel's lock.
 */
public class DeferredPopupTask implements Runnable, BridgeBidConstants, DebugMenuConstants
{private EditSessionFrame frame;
 private RuleFilesPanel panel;
 private EditBlockState editState;
 private TextBlock block;
 private String[] choices;
 private Point location;
 
 public int state;
  
 public DeferredPopupTask(EditSessionFrame sessionFrame,
                          RuleFilesPanel filesPanel,
                          EditBlockState editState,
                          TextBlock textBlock, 
                          String[] choices, 
                          Point location)
 {frame = sessionFrame;
  panel = filesPanel;
  this.editState = editState;
  block = textBlock;
  this.choices = choices;  
  this.location = location;
  state = 0;
 }
 
 public void run()
 {synchronized (panel)
  {if (!panel.isBlocked())
   {try
	{javax.swing.SwingUtilities.invokeAndWait(new SliderValueSync(this, editState));   
	}
	catch (Exception ex)
	{}
	
	// x always comes from the stored location, while y and height come from the text pane's view
	// of the block's options offset.
	int x = location.x;
	int y;
	int height;
	try
	{Rectangle rect = (Rectangle) editState.textPane.modelToView2D(block.options);
	 y = rect.y;
	 height = rect.height;
	}
	catch (Exception e)
	{y = location.y;
	 height = 0;
	}
	ButtonListPopup popup = new ButtonListPopup(frame
										  ,panel
										  ,block
										  ,choices
										  ,null
										  ,editState.scrollPane
										  ,x
										  ,y
										  ,200
										  ,140
										  ,height
										  ,true);

	// The popup is registered with the panel before the dispatch-thread step runs, so the panel
	// already holds it while that step executes.
	panel.setActivePopup(popup);   
	try
	{javax.swing.SwingUtilities.invokeAndWait(new ActionRunner2(popup));
	}
	catch (Exception e)
	{}
   }
  }
 }
 
 /**
  * Repeats run() after first waiting for ShowTask on the panel, all inside the same lock and
  * blocked check.
  */
 public void reopen()
 {synchronized (panel)
  {if (!panel.isBlocked())
   {try
	{SwingUtilities.invokeAndWait(new ShowTask(panel));
	}
	catch (Exception e)
	{}	   
	   
	   
	try
	{javax.swing.SwingUtilities.invokeAndWait(new SliderValueSync(this, editState));
	}
	catch (Exception ex)
	{}
	   
	   
	int x = location.x;
	int y;
	int height;
	try
	{Rectangle rect = (Rectangle) editState.textPane.modelToView2D(block.options);
	 y = rect.y;
	 height = rect.height;
	}
	catch (Exception e)
   	{y = location.y;
	 height = 0;
	}
	ButtonListPopup popup = new ButtonListPopup(frame
										   ,panel
										   ,block
										   ,choices
										   ,null
										   ,editState.scrollPane
										   ,x
										   ,y
										   ,200
										   ,140
										   ,height
										   ,true);
    panel.setActivePopup(popup);   
	try
	{javax.swing.SwingUtilities.invokeAndWait(new ActionRunner2(popup));
	}
	catch (Exception e)
	{}
   }
  }
 }
 
}
