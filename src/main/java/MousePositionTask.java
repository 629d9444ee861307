/*
 * Runnable that reads the current mouse pointer location and passes it to the target poller's
 * checkOutside, silently ignoring any exception raised along the way.
 */
import java.awt.MouseInfo;
import java.awt.Point;

public class MousePositionTask
  implements Runnable {

  private TimedPoller target;

  public MousePositionTask(TimedPoller target) {
    this.target = target;
  }

  @Override
  public void run() {
    Point pnt;

    try {
      pnt = MouseInfo.getPointerInfo().getLocation();
      target.checkOutside(pnt);
    }
    catch (Exception ex) {
      ;
    }
  }
}
