/**
 * This class represents a "leader of" element that refers to the player who leads
 * for a given position.
 */
public class LeaderElement extends Variable implements BridgeConstants2
{
   private BidSource position;
   private TrickState trickState;
   private BridgePlayer leadingPlayer;

/*
 * The constructor surrounds a position-valued element, to reference the player
 * who currently holds that position.
 */
public LeaderElement(String name, BidSource position)
{
   super(name);
   this.position = position;
   trickState = null;
   leadingPlayer = null;
}

public void updateName()
{
   name = "leader of " + position.getFullName();
}

public BidSource getPosition()
{
   return position;
}

@Override
public String[] buildLines(Ruleset gameState, TextBlock owner)
{
   Variable nextBlock = owner.getNextVariable(this);
   String[] lines;

   if (nextBlock != null)
      lines = nextBlock.buildLines(gameState, owner);
   else
      lines = EMPTY_STRINGS;

   return lines;
}

@Override
public String[] buildOutput(Ruleset gameState, IfRule currRule, Player player)
{
   return getOptionsForIndex(gameState, currRule, player, -1);
}

@Override
public String[] getOptionsForIndex(Ruleset gameState, IfRule currRule,
   Player player, int currIndex)
{
   // The first option is the first configured system name, and it is also the default option.
   String[] results = new String[8];

   results[0] = gameState.options.getSystemNames[0];
   results[1] = "left opponent";
   results[2] = "partner";
   results[3] = "right opponent";
   results[4] = "dummy";
   results[5] = "declarer";
   results[6] = "left defender";
   results[7] = "right defender";

   return results;
}

@Override
public String getDefaultOption(Ruleset gameState, IfRule currRule,
   Player player)
{
   return getOptionsForIndex(gameState, currRule, player, -1)[0];
}

@Override
public String[] getSuggestionsAt(int offset)
{
   return EMPTY_STRINGS;
}

@Override
public String[] getLines()
{
   return EMPTY_STRINGS;
}

public String displayFor(Player player, IfRule rule)
{
   // handleAction resets status and leadingPlayer before each display.
   handleAction(player);
   if (leadingPlayer == null)
      return "not set";
   else
   {
      // Defender roles are shown through the game view instead of the plain player name.
      if (TextUtils.isInList(rule.getDefaultText(), DEFENDER_ROLES))
         status = BridgeGameMain.gameView.describePlayer(leadingPlayer);

      return status;
   }
}

@Override
public void handleAction(Player player)
{
   status = "undecided";
   resolved = true;

   position.handleAction(player);
   trickState = position.getRange();

   // With no range or no leader, status stays "undecided".
   if (trickState == null) return;

   leadingPlayer = trickState.getLeader();

   if (leadingPlayer == null) return;

   status = leadingPlayer.getName();
}

/*
 * This method updates the leader and its display text for the given player.
 */
public void refresh(Player player)
{
   position.handleAction(player);
   trickState = position.getRange();

   if (trickState == null)
      leadingPlayer = null;
   else
      leadingPlayer = trickState.getLeader();
   if (leadingPlayer == null)
      status = "undecided";
   else
      status = player.formatForLeft(leadingPlayer);

   resolved = true;
}

/*
 * This method prints the position element at the current indentation and
 * passes the call on to it.
 */
@Override
public void warnNoComponents()
{
   // startupStage is raised and lowered around the nested call, apparently to set the indentation
   // depth of the printout.
   BridgeGameMain.startupStage++;
   System.out.println(TextUtils.indent() +
      TextUtils.padRight(position.getClass().getName(), 12) + " " + position.getFullName());
   ((Variable)position).warnNoComponents();
   BridgeGameMain.startupStage--;
}

@Override
public boolean applyChoice(Ruleset gameState, EditSessionFrame owner, TextBlock block)
{
   boolean applied;

   Variable nextBlock = block.getNextVariable(this);

   if (nextBlock != null)
      applied = nextBlock.applyChoice(gameState, owner, block);
   else
      applied = false;

   // When the following element does not take the choice, the edit text is parsed as a replacement
   // position.
   if (!applied)
   {
      String work = PhraseTranslator.translatePhrase(block.changeText);

      // This is a reference compare with the empty literal.
      if (work != "")
      {
         Variable newPosition = NodeFactory.parseTrick(work, gameState);
         if (newPosition != null)
         {
            position = (BidSource)newPosition;
            applied = true;
         }
      }
   }

   if (applied) updateName();

   return applied;
}

/*
 * This method parses the right side of a rule, starting with a seat reference.
 */
@Override
public Variable parseRightSide(ParseBlock parse)
{
   SeatReference.parseSuitRule(parse);
   if (parse.advance())
      return super.parseRightSide(parse);
   else
   {
      BridgeGameMain.gameLog.addToActive(parse.nextBlock);
      return parse.nextBlock;
   }
}

/*
 * This static method scans an input array of strings for a leader element.
 */
public static void parseSuitRule(ParseBlock parse)
{
   // At least four words are needed: "leader", "of", and a position that is at least two words
   // long.
   if (parse.remainingWords() < 4) return;
   int start = parse.currWord;

   String line = parse.words[parse.currWord];

   // Words are compared by reference, so they only match strings that are the same instances as
   // these literals.
   if (line == "leader")
   {
      line = parse.words[parse.currWord+1];

      if (line != "of")
         return;

      parse.currWord += 2;

      NodeFactory.applyTrick(parse);

      // The position must use up every remaining word; otherwise the parse position is rewound and
      // no element is produced.
      if (parse.nextBlock != null && parse.remainingWords() == 0)
      {
         BidSource position = (BidSource)parse.nextBlock;
         parse.nextBlock = new LeaderElement("leader of " + position.getFullName(), position);
      }
      else
      {
         parse.currWord = start;
         parse.nextBlock = null;
      }
   }
}

} // End class LeaderElement.
