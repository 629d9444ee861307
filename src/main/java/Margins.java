/**
 * Holds four margin values.
 **/
public class Margins
{
  /**
   * All four margins default to 0.
   */
  public int left = 0;

  public int top = 0;

  public int right = 0;

  public int bottom = 0;
}
