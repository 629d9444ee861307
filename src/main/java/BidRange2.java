/*
 * Holds a numeric value or a low-to-high range as a rule variable, rewriting its display name as
 * text such as 3 or 3 to 5 whenever a bound changes. parseSuitRule reads one from parsed words and
 * applyChoice updates it from an edit. buildLines offers completion strings for the edited block,
 * taken from the enclosing expression or from condition and qualifier lists plus the
 * numberZeroToThirteen entries. When resolved, the name is parsed back to a number and applied to
 * the record's tally.
 */
import java.util.Arrays;
import java.util.Vector;

public class BidRange2
        extends Variable
        implements BridgeConstants2,BiddingSystemStrings,NamedItem
{
    /**
     * Returned by isOptional; parseSuitRule sets it true only when every parsed bound was an
     * integer.
     */
    private boolean integer;
    private double low3;
    private double high3;

    public BidRange2(String label, double low, double high, boolean integer)
    {
        super(label);
        // status starts as the parsed text.
        this.status = label;
        this.low3 = low;
        this.high3 = high;
        this.integer = integer;
    }

    @Override
    public double getScore()
    {
        // The score is the low bound, so a range scores as its minimum.
        return low3;
    }
    public void setSingleValue(double value)
    {
        low3 = value;
        high3 = value;
        name = Counters.formatDouble(value);
    }
    public double getLowValue()
    {
        return low3;
    }
    public String lowText()
    {
        return Counters.formatDouble(low3);
    }
    /**
     * Both bound setters rewrite name in low to high form, even when the two bounds end up equal.
     */
    public void setLow(double value)
    { low3 = value;
      name = Counters.formatDouble(low3)+" to "+Counters.formatDouble(high3);
    }
    public double getHigh()
    {
        return high3;
    }
    public String highText()
    {
        return Counters.formatDouble(high3);
    }
    public void setHigh(double value)
    { high3 = value;
      name = Counters.formatDouble(low3)+" to "+Counters.formatDouble(high3);
    }
    public void collapseToLow() { high3 = low3;
      name = Counters.formatDouble(low3);
    }
    public void stepApart()
    {
        // Opens a one-unit gap: low 0 and high 0 become 0 to 1, while low 5 and high 5 become 4 to
        // 5.
        if (low3==0) high3 = low3+1;
        else low3 = high3-1;
        name = Counters.formatDouble(low3)+" to "+Counters.formatDouble(high3);
    }
    @Override
    public boolean isPlayable() { return false; }

    @Override
    public boolean isReady() { return false; }

    @Override
    public boolean isOptional() { return integer; }
    @Override
    public boolean isRange()
    {
        // A range only when high is strictly above low; a collapsed single value is not.
        return (high3>low3);
    }

    @Override
    public String[] buildLines(Ruleset rootRule, TextBlock block)
    {
        // Inside an arithmetic node the candidates come from the enclosing group's values; the
        // cast requires that group to be a MacroCounter.
        if (block.rule instanceof AddCommandNode
                || block.rule instanceof SubNode
                || block.rule instanceof MultiplyNode
                || block.rule instanceof DivElement)
        { return getFallbackCompletions(block); }

        // The right-hand side is asked first; any answer other than the shared EMPTY_STRINGS array
        // is used, otherwise control falls through to buildCompletions.
        if (block.rule instanceof IfRule)
        { String[] strings = ((IfRule)block.rule).getComparison().getRight()
              .buildLines(rootRule, block);
          if (strings!=EMPTY_STRINGS) return strings;
        }
        if (block.rule instanceof SetOperation)
        { String[] strings = ((SetOperation)block.rule).getRightOperand()
              .buildLines(rootRule, block);
          if (strings!=EMPTY_STRINGS) return strings;
        }
        return buildCompletions(rootRule,block);
    }

    private String[] getFallbackCompletions(TextBlock block)
    {
        MacroCounter ancestor = (MacroCounter)block.rule.findEnclosingGroup();
        return ancestor.getValues();
    }
    private String[] buildCompletions(Ruleset rootRule, TextBlock block)
    {
        Vector<String> suggestions = new Vector<>();
        boolean isRightCondition = block.isRightCondition();
        if (isRightCondition)
        {
            IfRule ifStatement = (IfRule)block.rule;
            suggestions.addAll(ifStatement.getOptionType().getValidRightConds(rootRule));
        }
        else if (block.isRightQualifier())
        { SetOperation setItem = (SetOperation)block.rule;
          suggestions.addAll(setItem.getRightOperand().getValidRightQuals(rootRule));
        }
        // Records how many condition or qualifier entries lead the list, ahead of the numbers.
        block.leadingEntryCount = suggestions.size();
        block.addAlternative("a number");
        // not set is offered except for a right condition on a TricksLeftCondition.
        if (!isRightCondition
            || !(((IfRule)block.rule).getOptionType() instanceof TricksLeftCondition))
        { suggestions.addElement("not set");
        }

        Vector<String> availableNumbers = new Vector<>(Arrays.asList(numberZeroToThirteen));
        suggestions.addAll(availableNumbers);
        return suggestions.toArray(new String[0]);
    }

    @Override
    public void handleAction(Player human)
    { status = name;
      resolved = true;
    }

    @Override
    public void setStatusResolved(BidRecord record)
    { Tally levelCounter = record.tally;
      // The name is parsed back as a number with 0 as the default and applied through the tally.
      double score = Counters.parseDoubleOrDefault(name,0);
      record.redoubled = true;
      status = Counters.formatDouble(score);
      levelCounter.applyOperation(record, score);
    }

    @Override
    public boolean applyChoice(Ruleset rootRule, EditSessionFrame currentSession, TextBlock sourceBlock)
    {
        String value = sourceBlock.changeText;
        // Non-numeric text returns false and leaves the bounds unchanged.
        if (Counters.isInteger(value) || Counters.isDouble(value))
        {
            int category = sourceBlock.subject;
            double score = Counters.parseDoubleOrDefault(value,0);
            // Subject 14 edits the low bound, 15 the high bound, and anything else sets both to
            // one value.
            switch(category)
            { case 14:
                setLow(score);
                break;
              case 15:
                setHigh(score);
                break;
              default:
                setSingleValue(score);
                break;
            }
            return true;
        }
        return false;
    }

    public static void parseSuitRule(ParseBlock parseData)
    { if (parseData.remainingWords()<1) return;
      boolean integer = true;
      String firstToken = parseData.words[parseData.currWord];
      double primaryValue;
      try
      { primaryValue = Double.parseDouble(firstToken);
        // integer stays true only when each bound also parses as an int, so 2.5 clears it.
        try
        { Integer.parseInt(firstToken); }
        catch (NumberFormatException e)
        { integer = false; }
      }
      catch (NumberFormatException e) { return; }

      boolean singleValueOnly;
      // The range form needs at least three words left: the first bound, the keyword word and the
      // second bound.
      if (parseData.remainingWords()<2) singleValueOnly = true;
      else
      { String potentialRangeKeyword = parseData.words[parseData.currWord+1];
        if (potentialRangeKeyword!="to") singleValueOnly = true;
        else
        { if (parseData.remainingWords()<3) singleValueOnly = true;
          else singleValueOnly = false;
      } }
      double highValue;
      String rangeText;
      if (singleValueOnly)
      { highValue = primaryValue;
        rangeText = firstToken;
        parseData.currWord++;
      }
      else
      { String secondToken = parseData.words[parseData.currWord+2];
        try
        { highValue = Double.parseDouble(secondToken);
          rangeText = firstToken;
          rangeText +=" to ";
          rangeText+=secondToken;
          parseData.currWord+=3;
          try
          { Integer.parseInt(secondToken); }
          catch (NumberFormatException e)
          {  integer = false; }
        }
        catch (NumberFormatException e)
        { highValue = primaryValue;
          rangeText = firstToken;
          parseData.currWord++;
      } }
      BidRange2 result = new BidRange2(rangeText, primaryValue, highValue, integer);
      // The result is handed back through nextBlock.
      parseData.nextBlock = result;
    }
}
