/**
 *  A ProxySuit variant that refers to another bid.
 */

@SuppressWarnings("serial")
public class LengthSuit
  extends ProxySuit
  implements LayoutConstants
{
  /**
   * All constructors pass straight through to ProxySuit.
   */
  public LengthSuit(String name)
  {
    super(name);
  }

  public LengthSuit(String name, String descr, Bid target)
  {
    super(name, descr, target);
  }

  public LengthSuit(LengthSuit original, Bid newTarget)
  {
    super(original, newTarget);
  }
}
