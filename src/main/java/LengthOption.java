/*
 * A rule variable for the minimum or maximum suit length a seat's bidding implies, written
 * "min|max length <seat> implied in <suit>". parseSuitRule recognises that phrase and builds the
 * object. buildLines and applyChoice supply the editor's popup lists and let min and max be
 * switched. resolve finds the seat's bid through the game view and stores the matching mySequence
 * suit in cachedResult, plus a bound description in status. Most other queries pass through to the
 * wrapped source.
 */
import java.util.Arrays;
import java.util.Vector;

public class LengthOption extends LengthExpression implements BridgeConstants2, 
   HoldingsHandler 
{
   /**
    * Seat names accepted after "length" in parseSuitRule; any other designation makes the parse
    * rewind.
    */
   private static final String[] SEAT_NAMES = {
      "I", "you", "partner", "left opponent", "right opponent", "declarer",
      "dummy", "left defender", "right defender", "leader", 
      "second hand", "third hand", "fourth hand"};
   /**
    * Chooses which bound describeBound reports and is the first word of the rebuilt description.
    */
   private String valueName;  // min | max
   
   public LengthOption (String name, PlayerDesignation playerDesignation, HoldingsHandler source, String numericValue) 
   { 
      super(name, playerDesignation, source); 
      valueName = numericValue;
   }
   
   public String getValueName ()
   {  return valueName;
   }
   
   @Override
   public void updateDescription ()
   { //  min length clubs implied in heart raise
      // With valueName "min", seat "partner" and source "hearts", this gives "min length partner
      // implied in hearts".
      name = valueName + " length " + playerDesignation.getFullName() + " implied in " + source.getFullName();
   }
        
   @Override
   public String[] buildLines (Ruleset ruleSets, TextBlock choiceFrags)
   {
      // a nested variable builds its own lines
      Variable field = choiceFrags.getNextVariable(this);
      if (field != null)
         return field.buildLines(ruleSets, choiceFrags);
      String[] choices;
      // The fragment's subject code picks which list to build; an unlisted code gives
      // EMPTY_STRINGS.
      switch (choiceFrags.subject)
      {  case 1:
            choices = buildOptions(ruleSets, choiceFrags, true);
            break;
         case 2:
            choices = buildOptions(ruleSets, choiceFrags, false);
            break;
         case 28:
            choices = notSetOptions(ruleSets, choiceFrags);
            break;
         case 29:
            choices = seatOptions(ruleSets, choiceFrags);
            break;
         default:
            choices = EMPTY_STRINGS;
      }
      return choices;
   }
   
   private String[] buildOptions (Ruleset ruleSets, TextBlock choiceFrags, boolean leftHandSide)
   {
      Vector choices = new Vector();
      if (leftHandSide)
         PopupMenuOptions.addOptions(this, choiceFrags, choices);
      if (choiceFrags.isRightCondition())
         choices.addAll(((IfRule) choiceFrags.rule).getOptionType().getValidRightConds(ruleSets));
      else if (choiceFrags.isRightQualifier())
         choices.addAll(((SetOperation) choiceFrags.rule).getLeftOperand().getValidRightQuals(ruleSets));
      // Records how many entries come before "min" and "max", so those two sit at
      // leadingEntryCount and leadingEntryCount + 1.
      choiceFrags.leadingEntryCount = choices.size();
      choices.addElement("min");
      choices.addElement("max");
      // The current bound is registered as an alternative so the editor can match it against the
      // list.
      choiceFrags.addAlternative(valueName);
      return (String[]) choices.toArray(new String[0]);
   }
   
   protected String[] notSetOptions (Ruleset ruleSets, TextBlock choiceFrags)
   {
      Vector<String> choices = new Vector<String>();
      choices.addElement("not set");
      // "not set" always comes first, ahead of the numberZeroToThirteen entries.
      choices.addAll(Arrays.asList(numberZeroToThirteen));
      return choices.toArray(new String[0]);
   }
   
   protected String[] seatOptions (Ruleset ruleSets, TextBlock choiceFrags)
   {
      Vector choices = new Vector();
      if (choiceFrags.isRightCondition())
         choices.addAll(((IfRule) choiceFrags.rule).getOptionType().getValidRightConds(ruleSets));
      else if (choiceFrags.isRightQualifier())
         choices.addAll(((SetOperation) choiceFrags.rule).getLeftOperand().getValidRightQuals(ruleSets));
         
      choiceFrags.leadingEntryCount = choices.size();
      // The four table seats are always offered, with self shown by the ruleset's long name; the
      // play roles are added only while playing.
      choices.addElement(ruleSets.options.getSelfLongName());
      choices.addElement("left opponent");
      choices.addElement("partner");
      choices.addElement("right opponent");
      if (ruleSets.isPlaying())
      {
         choices.addElement("declarer");
         choices.addElement("left defender");
         choices.addElement("dummy");
         choices.addElement("right defender");
         choices.addElement("leader");
         choices.addElement("second hand");
         choices.addElement("third hand");
         choices.addElement("fourth hand");
      }
      return (String[]) choices.toArray(new String[0]);
   }
   
   public String getHolderName ()
   {  return playerDesignation.getFullName();
   }
   
   public String getHaveVerb ()
   {  if (playerDesignation.getCode() == 0)
         return "have";
      else
         return "has";
   }

   @Override
   public String[] getLines ()
   {
      Vector results = new Vector();
      results.addAll(Arrays.asList(symbolAndWordPhrases));
      return (String[]) results.toArray(new String[0]);
   }
   
   @Override
   public int getPriority ()
   {  return 1;
   }
   
   @Override
   public BridgeHandView getParent ()
   {  return cachedResult;
   }
   
   @Override
   public BridgeHandView getParentFor (Resolver resolver)
   {
      // The source is resolved first so that its parent is current before it is cached.
      source.handleAction(resolver);
      cachedResult = source.getParent();
      return cachedResult;
   }
   
   @Override
   public HoldingsHandler getComponent ()
   {  return source;
   }
   
   @Override
   public String getKey ()
   {  return source.getKey();
   }
   
   @Override
   public String getSuitLabel ()
   {  return source.getSuitLabel();
   }
   
   @Override
   public void handleAction (Player prevPlayer)
   {  
      // Dispatches to the resolve overload that matches the runtime type of the argument.
      if (prevPlayer instanceof BridgePlayer)
         resolve((BridgePlayer) prevPlayer);
      else
         resolve((Resolver) prevPlayer);
   }
   
   @Override
   public void resolve (BridgePlayer presenter)
   {
      // Missing seats, bids or contexts all end in cachedResult null and status "not set".
      BridgePlayer player = presenter.getPlayerByIndex(playerDesignation.getCode());
      AbstractBid hand;
      if (player == null)
         hand = null;
      else
         hand = BridgeGameMain.gameView.findBidFor(player, null);
      // The source is resolved even when no hand is found, so its own status stays up to date.
      source.handleAction(presenter);
      if (hand == null)
         cachedResult = null;
      else
      {
         Assignment assignment = hand.context;
         if (assignment == null)
            cachedResult = null;
         else 
            cachedResult = assignment.mySequence
               .findSuit(source.getKey());
      }
      if (cachedResult == null)
         status = "not set";
      else
         status = ((Bid) cachedResult).describeBound(valueName);
      // Of the two resolve overloads, only this one sets resolved.
      resolved = true;
   }
   
   @Override
   public void resolve (Resolver resolver)
   {
      // using an appropriate handview, see whether there is a current count
      int index = playerDesignation.getCode();
      BridgePlayer presenter = resolver
         .getPlayerByIndex(index);
      AbstractBid bid;
      // Only designation 0 passes the resolver's current bidding to findBidFor; every other seat
      // passes null.
      if (index == 0)
         bid = resolver.getBidding();
      else
         bid = null;
      AbstractBid hand;
      if (presenter == null)
         hand = null;
      else
         hand = BridgeGameMain.gameView.findBidFor(presenter, bid);
      source.handleAction(resolver);
      if (hand == null)
         cachedResult = null;
      else
      {
         // As in the BridgePlayer overload, a null context ends in status "not set".
         Assignment assignment = hand.getContext();
         if (assignment == null)
            cachedResult = null;
         else
            cachedResult = assignment
               .mySequence.findSuit(source.getKey());
      }
      if (cachedResult == null)
         status = "not set";
      else
         status = ((Bid) cachedResult).describeBound(valueName);
   }
   
   @Override
   public String getCurrentStatus ()
   {  return source.getCurrentStatus();
   }
   
   @Override
   public String getStatus (BridgePlayer player)
   {  return source.getStatus(player);
   }
   
   @Override
   public Player getTarget ()
   {  return source.getTarget();
   }
   
   @Override
   public boolean isEmpty2 ()
   {  return source.isEmpty2();
   }
   
   @Override
   public boolean applyChoice (Ruleset ruleSets, EditSessionFrame session, TextBlock choiceFrags)
   {
      // The base class gets the first chance; if it handles the choice, this class changes
      // nothing.
      if (super.applyChoice(ruleSets, session, choiceFrags)) return true;
      boolean doUpdate;
      switch (choiceFrags.subject)
      {  case 1:
            doUpdate = setValueName(choiceFrags.changeText);
            break;
         case 2:
            doUpdate = setValueName(choiceFrags.changeText);  
            break;
         default:
            doUpdate = false;
      }
      // The name is rebuilt only after a successful switch, so it always follows valueName.
      if (doUpdate)
         updateDescription();
      return doUpdate;
   }
   
   private boolean setValueName (String name)
   {
      // On a match, valueName is replaced and the caller rebuilds the name; otherwise valueName
      // stays unchanged and false is returned.
      if (name == "max" || name == "min")
      {  valueName = name;
         return true;
      }
      else return false;
   }
   
   @Override
   public void warnNoComponents ()
   { 
      // startupStage is raised for the nested dump and lowered afterwards, around both child
      // dumps.
      BridgeGameMain.startupStage++;
      System.out.println(TextUtils.indent() + "String       whichVal");
      System.out.println(TextUtils.indent() + TextUtils.padRight(playerDesignation.getClass().getName(), 12)  
         + " " + playerDesignation.getFullName());
      playerDesignation.warnNoComponents();
      System.out.println(TextUtils.indent() + TextUtils.padRight(source.getClass().getName(), 12)  
      + " " + source.getFullName());
      ((Variable) source).warnNoComponents();
      BridgeGameMain.startupStage--;
   }
   
   @Override
   public Variable parseRightSide (ParseBlock rule)
   {
      // The BidRange2 parser runs first, then this class's parser; if the rule can still advance,
      // the base class parses the rest.
      BidRange2.parseSuitRule(rule);
      if (rule.advance())
         parseSuitRule(rule);
      if (rule.advance())
         return super.parseRightSide(rule);
      else
      {
         BridgeGameMain.gameLog.addToActive(rule.nextBlock);
         return rule.nextBlock;
      }
   }
   
   public static void parseSuitRule (ParseBlock rule)
   {
      // The phrase needs at least three words: the bound, "length" and a seat.
      if (rule.remainingWords() < 3) return;
      String words = rule.words[rule.currWord];
      if (words != "max" 
      && words != "min") return;
      if (rule.words[rule.currWord + 1] != "length" ) return;
      // The start position is saved so that each failed step can rewind to it.
      int originalWord = rule.currWord;
      rule.currWord += 2;
      PlayerDesignation.parseSuitRule(rule);
      if (rule.nextBlock == null)
      {  rule.currWord = originalWord;
         return;
      }
      PlayerDesignation seatDesignation = (PlayerDesignation) rule.nextBlock;
      // nextBlock is cleared so the suit parsers below start without a leftover result.
      rule.nextBlock = null;
      String keyword = seatDesignation.getFullName();
      if (TextUtils.isNotInList(keyword, SEAT_NAMES)
      || rule.remainingWords() < 3)
      {  rule.currWord = originalWord;
         return;
      }
      if (rule.words[rule.currWord] != "implied"
      || rule.words[rule.currWord + 1] != "in")
      {  rule.currWord = originalWord;
         return;
      }
      rule.currWord += 2;
      // The suit parsers are tried in order until one sets nextBlock.
      SuitBid3.parseSuitRule(rule);
      if (rule.nextBlock == null)
         NamedSuit.parseSuitRule(rule);
      if (rule.nextBlock == null)
         SuitReference.parseSuitRule(rule);
      if (rule.nextBlock == null)
         BeatRule.parseSuitRule(rule);
      // The suit must use up every remaining word; otherwise the parse rewinds and yields nothing.
      if (rule.nextBlock == null
      || rule.currWord != rule.numWords)
      {  rule.currWord = originalWord;
         rule.nextBlock = null;
         return;
      }
      HoldingsHandler component = (HoldingsHandler) rule.nextBlock;
      String name = words + " length " + keyword + " implied in " + component.getFullName();
      rule.nextBlock = new LengthOption(name, seatDesignation, component, words);
   }
}
