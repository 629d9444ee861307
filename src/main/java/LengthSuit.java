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

  // Range tests that ProxySuits reads to classify the hand pattern. An unset range passes only
  // isUndefinedRange; a maxLength of Integer.MAX_VALUE means exactly minLength (see Bid).

  private int upperLength()
  {
    return (maxLength == Integer.MAX_VALUE) ? minLength : maxLength;
  }

  private boolean isExactly(int length)
  {
    return isSet() && minLength == length && upperLength() == length;
  }

  public boolean isUndefinedRange()
  {
    return !isSet();
  }

  public boolean isThreeCardRange()
  {
    return isExactly(3);
  }

  public boolean isFourCardRange()
  {
    return isExactly(4);
  }

  public boolean isFiveCardRange()
  {
    return isExactly(5);
  }

  public boolean isSixCardRange()
  {
    return isExactly(6);
  }

  // four or more cards
  public boolean isFourPlusRange()
  {
    return isSet() && minLength == 4 && upperLength() == 13;
  }

  public boolean isSevenPlusRange()
  {
    return isSet() && minLength >= 7;
  }

  // six cards or more
  public boolean isVeryLongRange()
  {
    return isSet() && minLength >= 6;
  }

  // eight cards or more: the other suits hold at most five
  public boolean isExtremeRange()
  {
    return isSet() && minLength >= 8;
  }

  // at most three cards
  public boolean isShortRange()
  {
    return isSet() && minLength >= 0 && upperLength() <= 3;
  }
}
