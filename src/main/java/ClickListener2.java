import java.awt.Point;

/**
 * Receives a point and a flag.
 * 
 **/
public interface ClickListener2
{
  /**
   * isRightClick separates right clicks from other clicks.
   */
  public void onClick(Point clickedPoint, boolean isRightClick);
}
