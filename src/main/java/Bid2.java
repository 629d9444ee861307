public class Bid2 extends Variable implements NamedItem
{
   private int level10;
   private String modifier;

/*
 * The constructor builds a node to represent one bid.
 */
public Bid2(String suitName, int level, String modifier)
{
   super(suitName);
   this.level10 = level;
   this.modifier = modifier;
}

@Override
public double getScore()
{
   return level10;
}

public int getLevel()
{
   return level10;
}

@Override
public boolean isPlayable()
{
   // The compare is by reference, so it holds only for the "+" and "-" literals that parseSuitRule
   // passes.
   return modifier == "+";
}

@Override
public boolean isReady()
{
   return modifier == "-";
}

@Override
public boolean isOptional()
{
   return true;
}

@Override
public void handleAction(Player player)
{
   status = name;
   resolved = true;
}

/*
 * This static method scans an input array of strings for a number followed by
 * a + or - modifier.
 */
public static void parseSuitRule(ParseBlock parse)
{
   if (parse.remainingWords() < 1) return;
   String line = parse.words[parse.currWord];
   String modifier;

   if (line.endsWith("+"))
      modifier = "+";
   else if (line.endsWith("-"))
      modifier = "-";
   else
      return;

   // The trailing modifier is cut off, so "3+" gives "3" to parse as the level.
   String work = TextUtils.padRight(line, line.length()-1);
   int level;

   try
   {
      level = Integer.parseInt(work);
      // The node keeps the whole word, modifier included, as its name.
      parse.nextBlock = new Bid2(parse.words[parse.currWord], level, modifier);
      parse.currWord++;
   }
   catch (NumberFormatException e)
   {
      // A non-numeric prefix leaves the parse position and nextBlock as they were.
      return;
   }
}

} // End class Bid2.
