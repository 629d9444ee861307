/*
 * Polls for a popup on a background loop: each pass runs MousePositionTask on the event thread,
 * waits for it, then sleeps about 10 ms, until stopped is set. checkOutside decides whether a
 * given point has left the watched areas; if it has, it starts a MouseOutRunner for the view,
 * model and element and sets stopped, which ends the loop after the current pass.
 */
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public class TimedPoller implements Runnable, BiddingSystemStrings, Clickable,
	DebugMenuConstants
{
private ButtonListPopup view;
private TrickPlayer model;
private TextBlock element;
private Rectangle mainArea, secondArea, thirdArea;
private MousePositionTask pollTask;
public boolean stopped;

//==============================================================================
public TimedPoller (ButtonListPopup view, TrickPlayer model,
	TextBlock element, Rectangle mainArea, Rectangle secondArea,
	Rectangle thirdArea)
//==============================================================================
{
this.view = view;
this.model = model;
this.element = element;
this.mainArea = mainArea;
this.secondArea = secondArea;
this.thirdArea = thirdArea;
pollTask = new MousePositionTask (this);
stopped = false;
}

public void run()
{
while (true)
	{
	try { SwingUtilities.invokeAndWait (pollTask); }
	catch (Exception e) {}
	// stopped is checked right after the task, so a stop set during the task ends the loop without
	// another sleep.
	if (stopped) break;
	try { Thread.sleep (10); } catch (Exception e) {}
	}
}

public void checkOutside (Point pt)
{
boolean outside = false;
// Outside means not in mainArea and either there is no secondArea, or the point is not in
// secondArea, or it is in thirdArea; e.g. a point in both secondArea and thirdArea counts as
// outside.
if (!mainArea.contains (pt))
	{
	if (secondArea == null)
		outside = true;
	else
		{
		if (!secondArea.contains (pt))
			outside = true;
		if (thirdArea != null)
			if (thirdArea.contains (pt))
			outside = true;
		}
	}
if (outside)
	{
	MouseOutRunner.start (view, model, element);
	stopped = true;
	}
}

}
