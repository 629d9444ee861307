/*
 * Writes a text breakdown of a bid's point range into a list of TextBlocks. After a header, it
 * adds one of three bodies: a line per applicable sub-counter with optional per-suit figures, the
 * counter's own per-suit table, or the table of the counter found by the counter's description,
 * followed by a note. formatNumber aligns each figure on its decimal point.
 */
import java.util.Vector;

public class ScoreReport
  implements BridgeConstants2, BridgeBidConstants, LayoutConstants, PlayConstants, TeachingConstants
{
  public static void appendPointsBreakdown(AbstractNumericBid bid, Vector<TextBlock> section, KnowledgeBase kb)
  {
    MacroCounter counter = bid.getRange();
    kb.session.getSeatIndex();
    String indexStr = counter.describe();
    String contentStr = kb.session.getHoldingText(counter);

    String headerStr = TextUtils.capitalize(kb.session.getSelfPossessive()) + " " + bid.getLabel() + " is " + contentStr + "\n";
    section.addElement(new TextBlock(20480, 0));
    section.addElement(new TextBlock(headerStr));
    section.addElement(new TextBlock(20480, 2));

    if (counter.isEnabled())
    {
      // When every rule is resolved, each sub-counter that applies to the current system gets a
      // line. The line says "point" when the title is exactly "1" and "points" otherwise, and is
      // followed by the sub-counter's suit table when that sub-counter is enabled.
      if (counter.allRulesResolved())
      {
          MacroCounter myCounter;
        for (myCounter = counter.firstApplicable(kb.session.getCurrentSystem());
             myCounter != null; myCounter = counter.nextApplicable(kb.session.getCurrentSystem()))
        {
          String title = formatNumber(kb.session.getHoldingText(myCounter));
          String line;

          if (title.equals("1")) {
            line = title + " point for " + myCounter.getName();
          }
          else
            line = title + " points for " + myCounter.getName();
          section.addElement(new TextBlock(line + "\n"));

          if (myCounter.isEnabled())
          {
            section.addElement(new TextBlock(20480, 4));
            int x;
            for (x = 3; x >= 0; x--)
            {
              line = " " + TextUtils.padRight(SUIT_NAMES_PLURAL_4[x], 8) +
                      " - " + formatNumber(Double.toString(
                      kb.session.getHoldingSlot(myCounter, x)));
              section.addElement(new TextBlock(line + "\n"));
            }
          section.addElement(new TextBlock(20480, 2));
        }
      }
     }
      else {
        // When rules are unresolved, prints the counter's own per-suit figures, suits from index 3
        // down to 0, with no newline after the last line.
        for (int k = 3; k >= 0; k--)
        {
          String line = TextUtils.padRight(SUIT_NAMES_PLURAL_4[k], 8) +
                  " - " +
                  formatNumber(Double.toString(kb.session
                  .getHoldingSlot(counter, k)));
          if (k != 0)
            section.addElement(new TextBlock(line + "\n"));
          else
            section.addElement(new TextBlock(line));
        }
      }
    }
    else
    {
      // A disabled counter is swapped for the counter that the current system returns under the
      // name given by describe().
      MacroCounter subCounter = kb.session.getCurrentSystem().getCounter(indexStr);

      if (subCounter.isEnabled())
      {
        section.addElement(new TextBlock(20480, 4));
        int k;
        for (k = 3; k >= 0; k--)
        {
          String line = TextUtils.padRight(SUIT_NAMES_PLURAL_4[k], 8) +
                  " - " + formatNumber(Double.toString(kb.session
                  .getHoldingSlot(subCounter, k)));
          section.addElement(new TextBlock(line + "\n"));
        }
        section.addElement(new TextBlock(20480, 2));
      }

      String line = "counting only points for " + indexStr;
      section.addElement(new TextBlock(line));
    }
  }

  private static String formatNumber(String number)
  {
    // Pads by the position of the dot so figures line up in a column. ".5" gets two spaces and
    // "3.5" gets one. Text with the dot further right, or with no dot, goes through padLeft to
    // width 2.
    int i = number.indexOf(".");

    if (i == 0)
      number = "  " + number;
    else if (i == 1)
      number = " " + number;
    else {
      number = TextUtils.padLeft(number, 2);
    }
    return number;
  }
}
