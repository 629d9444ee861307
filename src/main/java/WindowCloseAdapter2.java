/*
 * Calls update on the review frame when its window is closing; deactivation does nothing.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseAdapter2 extends WindowAdapter
{private AssessmentReviewFrame target;

 public WindowCloseAdapter2(AssessmentReviewFrame c)
 {super();
  target = c;
 }
	
 @Override
 public void windowDeactivated(WindowEvent e)
 {
 }

 @Override
 public void windowClosing(WindowEvent e)
 {target.update();
 }
	
}
