import java.awt.Point;

/**
 * Handles clicks at a point
 */
public abstract class ClickHandler {

  public abstract void handleClick(Point location, boolean westSouth, boolean isRightMouse);

  /**
   * Does nothing unless a subclass overrides it.
   */
  public void reset3() {

  }

}
