/*
 * Models one bid in the text of a bidding rule and turns it back into display text. parseSuitRule
 * builds a phrase from a run of words, and the phrase keeps one of three shapes: a step bid, a
 * level with a suit and an optional connector word, or a bare call. refreshText rebuilds name from
 * the current parts. applyChoice and parseBid replace the parts from edited text and then call
 * refreshText. annotateFor and annotateForTarget resolve the parts for a player or resolver into
 * status, and several readers take their answer from the shared BidCalculator.bidLevel or bidSuit
 * fields, which are read right after their own computeBid call.
 */
import java.util.Vector;

/**
 * A bid phrase holds at most one of three shapes: a step bid (stepBid set), a level plus suit
 * (levelPart and suitPart set), or a bare call such as pass, double or redouble (all three null, the
 * call kept in name).
 */
public class BidPhrase extends Variable implements BiddingSystemStrings, Renderable
{
   /**
    * Level words that join a suit with "in" instead of "of"; toString, describeFor and
    * connectorWord check the level text against this list, so a level "jump" reads "jump in ..."
    * while any level not listed reads "... of ...".
    */
   private static final String[] callWords = {
      "jump", "double jump", "triple jump",
      "lowest level over steps", "jump over steps", "double jump over steps",
      "triple jump over steps", "invite game", "game" };

   /**
    * Level of a level-and-suit bid; null for step bids and bare calls, and applyChoice can clear
    * it while keeping suitPart.
    */
   private BidPhrase2    levelPart;
   /**
    * Suit half of a level-and-suit bid; it can also stand alone after applyChoice drops the level,
    * which is why refreshText has a suit-only branch.
    */
   private HoldingsHandler     suitPart;
   /**
    * Connector word "in" or "of" as it was parsed, or "" when the words had none; only the
    * four-argument constructor sets it.
    */
   private String connector;
   /**
    * When non-null this takes precedence over the other parts in nearly every accessor below.
    */
   private StepBid2    stepBid;

   /**
    * With every part null the phrase acts as a bare call, and its text is the name passed in.
    */
   public BidPhrase(String name)      // constructor for empty BidPhrase
   {
      super(name);
      levelPart = null;
      suitPart = null;
      connector = "";
      stepBid = null;
   }

   public BidPhrase(String name, BidPhrase2 vlevel, HoldingsHandler visuit, String connector)
   {
      super(name);
      levelPart = vlevel;
      suitPart = visuit;
      this.connector = connector;
      stepBid = null;
   }

   public BidPhrase(String name, StepBid2 vstep)
   {
      super(name);
      levelPart = null;
      suitPart = null;
      connector = "";
      stepBid = vstep;
   }

   /**
    * Step bid text wins; otherwise the level, a connector padded with spaces (or one space when
    * none), then the suit. For example, level "3", connector "in" and suit "Hearts" give "3 in
    * Hearts", and with no connector "3 Hearts". With no parts at all, name is left as it is.
    */
   public void refreshText()
   {
      if (stepBid != null)
         name = stepBid.getFullName();
      else if (levelPart != null)
      {
         String level = levelPart.getFullName();
         String s;
         if (connector == "")
            s = " ";
         else
            s = " " + connector + " ";
         // Only level "1" passes its suit through toPrimaryName, the same rule parseSuitRule uses,
         // so the rebuilt text matches the text first parsed.
         if (level.equals("1"))
            name = level + s + BridgeBidUtil.toPrimaryName(suitPart.getFullName());
         else
            name = level + s + suitPart.getFullName();
      }
      else if (suitPart != null)
         name = suitPart.getFullName();
   }

   @Override
   public String toString()
   {
      // Only a level plus a SuitBid3 whose component is a SuitTerm is rebuilt with a connector;
      // step bids, bare calls and every other suit kind return name unchanged.
      if (levelPart == null || !(suitPart instanceof SuitBid3) ||
            !(((SuitBid3) suitPart).getComponent() instanceof SuitTerm))
         return name;
      else if (TextUtils.isInList(levelPart.getFullName(), callWords))
         return levelPart.toString() + " in " + suitPart.toString();
      else
         return levelPart.toString() + " of " + suitPart.toString(); }

   /**
    * Resolves the suit before the level, because levelPart.resolve needs the resolved suit text in
    * suit2.
    */
   public String describeFor(Player player)
   {
      if (levelPart != null)
      {
         // Level and suit texts are taken before handleAction runs, so they hold the unresolved
         // wording, which is then compared with the resolved description.
         String level = levelPart.toString();
         String suitName = suitPart.toString();
         suitPart.handleAction(player);
         String suitDescription = suitPart.getCurrentStatus();
         levelPart.resolve(player, suitDescription);
         String status = levelPart.getCurrentStatus();
         String of = " of ";
         if (TextUtils.isInList(level, callWords))
            of = " in ";
         String co;
         // A numeric level before a plain suit name gets only a space ("2 Hearts"); a numeric
         // level before anything else gets the connector; a worded level also shows its resolved
         // status in brackets, so if status were "3" the level "jump" over "Hearts" gives "jump
         // (3) in Hearts".
         if (Counters.isInteger(level))
         {
            if (BridgeBidUtil.isSuitName(suitName))
               co = level + " ";
            else
               co = level + of;
         }
         else
            co = level + " (" + status + ")" + of;
         // The resolved suit description is added in brackets only when it differs, ignoring case,
         // from the suit text as written.
         if (suitName.equalsIgnoreCase(suitDescription))
            return co + suitName;
         else
            return co + suitName + " (" + suitDescription + ")";
      }
      else
         return name;
   }

// ---------------------- descendants of Variable

   @Override
   public boolean acceptsOther(Variable other)
   {
      // A match is by identity with this phrase's own level or step bid; the suit part is never
      // accepted here.
      if (other == levelPart) return true;
      if (other == stepBid) return true;
      return false;
   }

   /**
    * Ellipsis comes from the level; enabled and supported come from the suit; a missing part
    * answers false.
    */
   @Override
   public boolean isEllipsis() { if (levelPart == null) return false; return levelPart.isEllipsis(); }

   @Override
   public boolean isEnabled() { if (suitPart == null) return false; return suitPart.isEnabled(); }
      
   @Override
   public boolean isSupported(String text) { if (suitPart == null) return false; return suitPart.isSupported(text); }

   @Override
   public boolean matches(String text, String suit2)
   {
      // Only the suit part decides the match; on success name is rebuilt so the text follows the
      // current parts.
      if (suitPart == null) return false;
      if (!suitPart.matches(text, suit2)) return false;
      refreshText();
      return true;
   }

   @Override
   public String formatEntry(BridgePlayer info, String rule, String player, IfRule clause)
   {
      // A step bid formats itself and a suit without level formats alone. Otherwise level and suit
      // are joined with "of", whatever the connector or the callWords list says.
      if (stepBid != null) return stepBid.formatEntry(info, rule, player, clause);
      if (levelPart == null) return suitPart == null ? name : suitPart.formatEntry(info, rule, player, clause);
      return levelPart.formatEntry(info, rule, player, clause) + " of " + suitPart.formatEntry(info, rule, player, clause); }

   @Override
   public String describeIs(BridgePlayer info, IfRule clause)
   {
      // The modified flag is reset before evaluating, and the result is built only from the
      // clause's left value, operator and right value; this phrase's parts take no part.
      clause.resetModified();
      clause.evaluateCondition(info);
      return clause.getLeftValue() + " " + clause.getOperator() + " " + clause.getRightValue();
   }
   
   @Override
   public String[] buildOutput(Ruleset ruleset, IfRule rule, Player context) { return EMPTY_STRINGS; }

   @Override
   public String[] buildLines(Ruleset ruleset, TextBlock lines)
   {
      // When another variable follows this one in the block, that variable builds the lines; only
      // the last variable handles the subject itself.
      Variable next = lines.getNextVariable(this);
      if (next != null)
         return next.buildLines(ruleset, lines);
      // Subjects 1 and 2 both list level options, with 1 adding popup options first; 10 lists step
      // options; any other subject gives no options.
      switch (lines.subject)
      {
      case  1: return levelOptions(ruleset, lines, true);
      case  2: return levelOptions(ruleset, lines, false);
      case 10: return stepOptions(ruleset, lines);
      }
      return EMPTY_STRINGS;
   }

   /**
    * Builds the menu as optional popup options, the three bid kinds, then the calls. For the short
    * form with no popup entries, leadingEntryCount grows by 3.
    */
   private String[] levelOptions(Ruleset ruleset, TextBlock lines, boolean longOptions)
   {
      Vector loptions = new Vector();
      if (longOptions) PopupMenuOptions.addOptions(this, lines, loptions);
      loptions.addElement("a level and suit bid");
      loptions.addElement("a step bid");
      loptions.addElement("a non-contract bid");
      // leadingEntryCount is advanced by the full option count, including any popup options added above for
      // the long form.
      lines.leadingEntryCount += loptions.size();
      // "a non-contract bid" is registered as an alternative so that wording is accepted as well.
      lines.addAlternative("a non-contract bid");
      // When this phrase is the left side of a condition whose right side is a step bid or a level
      // clause, "pass" is left out; parseBid keeps the same rule by turning a typed "pass" into
      // "double".
      if (lines.isLeftCondition())
      {
         Variable right = ((IfRule) lines.rule).getRightOperand();
         if (!(right instanceof StepBid2) && !(right instanceof LevelOfClause))
            loptions.addElement("pass");
      }
      else
         loptions.addElement("pass");
      loptions.addElement("double");
      loptions.addElement("redouble");
      return (String[]) loptions.toArray(new String[0]);
   }

   /**
    * The list depends on the shape held now. A level offers "a level" and "a step bid" and sets
    * leadingEntryCount to 2; the other two shapes offer four entries and register "a step bid" as
    * an alternative without touching leadingEntryCount.
    */
   private String[] stepOptions(Ruleset ruleset, TextBlock lines)
   {
      Vector loptions = new Vector();
      ((IfRule) lines.rule).getRightOperand();
      // leadingEntryCount is set here rather than advanced, unlike levelOptions.
      if (levelPart != null)    // is a level
      {
         loptions.addElement("a level");
         loptions.addElement("a step bid");
         lines.leadingEntryCount = loptions.size();
      }
      else if (stepBid != null)   // is a step bid
      {
         loptions.addElement("a level and suit bid");
         loptions.addElement("a step bid");
         loptions.addElement("a non-contract bid");
         loptions.addElement("???? 2 ????");
         lines.addAlternative("a step bid");
      }
      else    // is a non-contract bid
      {
         loptions.addElement("a level and suit bid");
         loptions.addElement("a step bid");
         loptions.addElement("a non-contract bid");
         loptions.addElement("???? 3 ????");
         lines.addAlternative("a step bid");
      }
      return (String[]) loptions.toArray(new String[0]);
   }

   @Override
   public String[] getLines()
   {
      return symbolAndWordPhrases;
   }

   public boolean hasPartialSuit()
   {
      // True only when the suit part is a NamedSuit; a null suit part gives false.
      return suitPart instanceof NamedSuit;
   }

   public boolean hasLevel()  { return levelPart != null; }

   /**
    * A step bid counts as empty, and so does a SuitBid3 that is itself empty; a bare call or any
    * other suit kind does not. hasNoParts instead checks that no part is set at all.
    */
   @Override
   public boolean isEmpty()
   {
      if (stepBid != null)
         return true;
      else if (suitPart == null || !(suitPart instanceof SuitBid3))
         return false;
      else
         return ((SuitBid3) suitPart).isEmpty();
   }

   public boolean hasNoParts()
   {
      // True only for a bare call, unlike isEmpty, which is also true for step bids.
      return levelPart == null && suitPart == null && stepBid == null;
   }
   
   public String levelText()
   {
      // Gives the step bid's description, "" when there is no level, or else the level text as
      // written, not resolved.
      if (stepBid != null)
         return stepBid.describe();
      else if (levelPart == null)
         return "";
      else
         return levelPart.toString(); }

   @Override
   public String getLabelFor(Player player)
   {
      // Follows the same order as levelText: the step bid's short label first, "" without a level,
      // and otherwise the level's label for this player.
      if (stepBid != null)
         return stepBid.getShortLabel();
      else if (levelPart == null)
         return "";
      else
         return levelPart.getLabelFor(player); }
            
      @Override
      public String describe()
      {
         // Any shape other than a step bid describes itself as "0".
         if (stepBid != null)
            return stepBid.describe();
         else
            return "0";
      }

   public String levelDigits()
   {
      // Uses the resolved level status; a non-numeric status falls back to "1". A step bid gives
      // its short label and a phrase without a level gives "".
      if (stepBid != null)
         return stepBid.getShortLabel();
      else if (levelPart == null)
         return "";
      String status = levelPart.getCurrentStatus();
      if (Counters.isInteger(status))
         return status;
      else
         return "1"; }

   public String levelDigitsFor(Player player)
   {
      if (stepBid != null)
         return stepBid.getShortLabel();
      else if (levelPart == null)
         return "";
      String level = levelPart.getCurrentStatus();
      if (Counters.isInteger(level))
         return level;
      // Unlike levelDigits, a non-numeric status is computed: the words from
      // TextUtils.getWordsFrom(level, 3) go to computeBid, and the answer is read from the shared
      // bidLevel field that this call has just set.
      BidCalculator.computeBid(player, TextUtils.getWordsFrom(level, 3));
      return BidCalculator.bidLevel; }

   public String suitText()
   {
      // A bare call gives null here, where levelText gives "".
      if (stepBid != null)
         return stepBid.getKey();
      if (suitPart != null) return suitPart.getKey();
      return null;
   }

   @Override
   public String getHint()
   { 
      if (stepBid != null)
         return stepBid.getKey();
      else if (suitPart == null) 
         return name;
      else 
      {
         // A numeric suit key passes through; any other key gives "Clubs"; a bare call gives its
         // name.
         String key = suitPart.getKey();
         if (Counters.isInteger(key))
            return key;
         else
            return "Clubs";
      }
   }

   public String suitNameFor(Player player)
   {
      if (stepBid != null)
         return stepBid.getKey();
      else if (suitPart == null) 
         return name;
      else 
      {
         // Only an empty SuitBid3 is computed through BidCalculator, with the answer read from
         // bidSuit; every other suit returns its key.
         String key = suitPart.getKey();
         if (suitPart != null && suitPart instanceof SuitBid3 &&
            ((SuitBid3) suitPart).isEmpty())
         {
            BidCalculator.computeBid(player, TextUtils.getWordsFrom(key, 3));
            return BidCalculator.bidSuit;
         }
         else
            return key;
      }
   }
   
   @Override
   public String getSuitLabelOrName()
   {
      // Step bids and bare calls both answer with name; only a suit part supplies a label.
      if (stepBid != null)
         return name;
      if (suitPart == null)
         return name;
      else
         return suitPart.getSuitLabel(); }

   /**
    * Uses the resolved level status rather than the parsed text. Status "1" uses toPrimaryName,
    * any other status uses toAlternateName, and a suit with no level returns just its key.
    */
   public String fullName()
   {
      if (stepBid != null)
         return stepBid.getShortLabel() + " " + stepBid.getKey();
      if (suitPart == null) return name;
      if (levelPart == null) return suitPart.getKey();
      String level = levelPart.getCurrentStatus();
      if (level.equals("1"))
         return level + " " + BridgeBidUtil.toPrimaryName(suitPart.getKey());
      else
         return level + " " + BridgeBidUtil.toAlternateName(suitPart.getKey()); }

   public int stepCount()
   {
      // Only step bids have a step count; every other shape gives 0.
      if (stepBid != null)
         return stepBid.getStepNumber();
      if (suitPart == null) return 0;
      return 0; }

   public BidPhrase2 getLevel()
   {
      return levelPart; }
            
   @Override
   public HoldingsHandler getComponent()
   {
      return suitPart; }
            
   public StepBid2 getStepBid() { return stepBid; }
            
   public String connectorWord()
   {
      // Works the word out from callWords instead of returning the parsed connector field, so it
      // can differ from getConnector.
      if (stepBid != null) return "";
      else if (levelPart != null)
      {
         if (TextUtils.isInList(levelPart.getFullName(), callWords))
            return "in";
         else
            return "of";
      }
      else return "";
   }
   
   public String getConnector()
   { 
      return connector;
   }
   
   @Override
   public void render(Player player, BidPhrase2 call)
   {
   }   
   
   @Override
   public void handleAction(Player player)
   {
      // Callers must pass either a BridgePlayer or a Resolver, because any other player is cast to
      // Resolver.
      if (player instanceof BridgePlayer)
         annotateFor((BridgePlayer) player);
      else
         annotateForTarget((Resolver) player);
   }
   
   /**
    * Fills status for a player. A bare call uses its name, and a step bid uses its short label and
    * key after handling. A level and suit resolves the suit first, because levelPart.resolve takes
    * the suit text.
    */
   public void annotateFor(BridgePlayer player)
   {
      if (stepBid == null)
         if (levelPart == null)
            status = name;
         else
         {
            suitPart.handleAction(player);
            String suitName = suitPart.getKey();
            // An empty SuitBid3 that does not allow doubles gets its suit from
            // BidCalculator.bidSuit.
            if (suitPart instanceof SuitBid3 &&
            !((SuitBid3) suitPart).allowsDouble() &&
               ((SuitBid3) suitPart).isEmpty())
            {
               BidCalculator.computeBid(player, TextUtils.getWordsFrom(suitName, 3));
               suitName = BidCalculator.bidSuit;
            }
            levelPart.resolve(player, suitName);
            String level = levelPart.getCurrentStatus();
            // A level that did not resolve to a number is worked out through BidCalculator and
            // read from bidLevel.
            if (!Counters.isInteger(level))
            {
               BidCalculator.computeBid(player, TextUtils.getWordsFrom(level, 3));
               level = BidCalculator.bidLevel;
            }
            // The "any suit" wording skips BridgeBidUtil.describe and becomes, for example, "2 in
            // any suit".
            if (suitName == "any suit")
               status = level + " in any suit";
            else
            {
               // Suits that allow doubles, and a BeatRule with its suit set, get an "in " prefix
               // before being described.
               if (suitPart instanceof SuitBid3 && ((SuitBid3) suitPart).allowsDouble())
                  suitName = "in " + suitName;
               else if (suitPart instanceof BeatRule && ((BeatRule) suitPart).isSuitSet())
                  suitName = "in " + suitName;
               status = BridgeBidUtil.describe(null, level, suitName);
            }
         }
      else
      {
         stepBid.handleAction(player);
         status = (stepBid.getShortLabel() + " " + stepBid.getKey()).trim();
      }
      // Set on every branch, including the bare-call branch.
      resolved = true;
   }
   
   /**
    * Mirrors annotateFor for a Resolver, with two differences: an enabled suit keyed "undecided"
    * is replaced by its translated label, and a BeatRule gets no "in " prefix.
    */
   public void annotateForTarget(Resolver resolver)
   {
      if (stepBid == null)
         if (levelPart == null)
            status = name;
         else
         {
            suitPart.handleAction(resolver);
            String suitName = suitPart.getKey();
            if (suitName == "undecided" && suitPart.isEnabled())
            {
               suitName = suitPart.getSuitLabel();
               suitName = resolver.translateName(suitName);
               // An empty translation falls back to "undecided", so the suit name is never left
               // blank.
               if (suitName == "")
                  suitName = "undecided";
            }
            else if (suitPart instanceof SuitBid3 &&
               !((SuitBid3) suitPart).allowsDouble() &&
                  ((SuitBid3) suitPart).isEmpty())
            {
               BidCalculator.computeBid(resolver, TextUtils.getWordsFrom(suitName, 3));
               suitName = BidCalculator.bidSuit;
            }
            levelPart.resolve(resolver, suitName);
            String level = levelPart.getCurrentStatus();
            if (!Counters.isInteger(level))
            {
               BidCalculator.computeBid(resolver, TextUtils.getWordsFrom(level, 3));
               level = BidCalculator.bidLevel;
            }
            if (suitName == "any suit")
               status = level + " in any suit";
            else
            {
               if (suitPart instanceof SuitBid3 && ((SuitBid3) suitPart).allowsDouble())
                  suitName = "in " + suitName;
               status = BridgeBidUtil.describe(null, level, suitName);
            }
         }
      else
      {
         stepBid.handleAction(resolver);
         status = (stepBid.getShortLabel() + " " + stepBid.getKey()).trim();
      }
      resolved = true;
   }
   
   @Override
   public int getPriority()
   {
      // A phrase with no suit part, such as a step bid or bare call, has priority 1.
      if (suitPart == null)
         return 1;
      else
         return suitPart.getPriority();
   }
      
   @Override
   public boolean applyChoice(Ruleset ruleset, EditSessionFrame sframe, TextBlock lines)
   {
      boolean success;
      Variable next = lines.getNextVariable(this);
      // The following variable gets the choice first; if it fails, the edited text is parsed here
      // as a whole bid.
      if (next != null)
      {
         success = next.applyChoice(ruleset, sframe, lines);
         if (!success) success = parseBid(ruleset, lines, lines.changeText);
      }
      else
         switch (lines.subject)
         {
         case  1: success = parseBid(ruleset, lines, lines.changeText); break;
         case  2: success = parseBid(ruleset, lines, lines.changeText); break;
         case 10: success = recordNote(lines); break;
         default: success = false; break;
         }
      if (success)
      {
         // A SuitBid3 over a call word (PlayerNameArgument) other than Notrump loses its level, so the phrase then
         // shows only the suit.
         if (suitPart instanceof SuitBid3 &&
         ((SuitBid3) suitPart).getComponent() instanceof PlayerNameArgument)
            if (!suitPart.getFullName().equalsIgnoreCase("Notrump"))
            {
               levelPart = null;
            }
         // Runs after every success, including after the level was dropped, so name matches the
         // parts.
         refreshText();
      }
      return success;
   }
      
   /**
    * Tries in order: the raw text as a call, the raw text as a suit, the translated text as a
    * call, then the translated text as a suit or step bid. Each success leaves one shape only, and
    * a suit keeps any existing level or defaults to level "1".
    */
   private boolean parseBid(Ruleset ruleset, TextBlock lines, String call)
   {
      int ix = TextUtils.indexOfIgnoreCase(call, CALL_KINDS);
      if (ix > -1)
      {
         name = CALL_KINDS[ix];
         levelPart = null;
         suitPart = null;
         stepBid = null;
         return true;
      }
      // NodeFactory.parseSuit is called with false for its last argument.
      Variable any = NodeFactory.parseSuit(call, ruleset, false);
      if (any instanceof HoldingsHandler )                  // named suit
      {
         if (levelPart == null)
            levelPart = (BidPhrase2) NodeFactory.parseLevel("1", ruleset);
         suitPart = (HoldingsHandler) any;
         stepBid = null;
         return true;
      }
      String translatedCall = PhraseTranslator.translatePhrase(call, ruleset.options.phraseA, ruleset.options.phraseB);
      if (translatedCall == "") return false;            // nonstandard phrase cannot be translated
      ix = TextUtils.indexOfIgnoreCase(translatedCall, CALL_KINDS);
      if (ix > -1)                                        // acceptable call found
      {
         // As in levelOptions, "pass" against a step-bid or level-clause right side becomes
         // "double"; a level clause is also reset to "1 step bid".
         if (translatedCall == "pass" && lines.isLeftCondition())
         {
            Variable right = ((IfRule) lines.rule).getRightOperand();
            if (right instanceof StepBid2 || right instanceof LevelOfClause)
            {
               ix = TextUtils.indexOfIgnoreCase("double", CALL_KINDS); 
               if (right instanceof LevelOfClause)
                  ((IfRule) lines.rule).getComparison().setRightFromText("1 step bid", ruleset);
            }
         }
         name = CALL_KINDS[ix];
         levelPart = null;
         suitPart = null;
         stepBid = null;
         return true;
      }
      any = NodeFactory.parseSuit(translatedCall, ruleset, false);
      // A ValueToken marks a failed parse, so the step-bid parser is tried next, and a second
      // ValueToken rejects the text.
      if (any instanceof ValueToken)
      {
         any = NodeFactory.parseBbvxStepBid(translatedCall, ruleset);
         if (any instanceof ValueToken) return false;
      }
      
      if (any instanceof StepBid2)
      {
         levelPart = null;
         suitPart = null;
         stepBid = (StepBid2) any;
         // A step-bid right side is reset to "1" when this side becomes a step bid.
         if (lines.isLeftCondition() && ((IfRule) lines.rule).getRightOperand() instanceof StepBid2)
            ((IfRule) lines.rule).getComparison().setRightFromText("1", ruleset);
      }
      else if (any instanceof HoldingsHandler)
      {
         if (levelPart == null)
            levelPart = (BidPhrase2) NodeFactory.parseLevel("1", ruleset);
         suitPart = (HoldingsHandler) any;
         stepBid = null;
      }
      else // what ever it is, it's not recognized
         return false;
      return true;
   }
      
   private boolean recordNote(TextBlock lines)
   {
      // The translated phrase is stored when translation gives text; otherwise the raw edited text
      // is stored. Either way the note is accepted.
      String note = PhraseTranslator.translatePhrase(lines.changeText);
      if (note == "")
         ((IfRule) lines.rule).getComparison().setRightFromText(lines.changeText, null);
      else
         ((IfRule) lines.rule).getComparison().setRightFromText(note, null);
      return true;
   }
   
   @Override
   public void warnNoComponents()
   {
      // Prints each part's class name and full name, or a null marker, then recurses into it;
      // startupStage is raised for the dump and restored at the end.
      BridgeGameMain.startupStage++;
      if (levelPart == null) System.out.println(TextUtils.indent() + "vlevel == null");
      else
      {
         System.out.println(TextUtils.indent() + TextUtils.padRight(levelPart.getClass().getName(), 12) + " " + levelPart.getFullName());
         levelPart.warnNoComponents();
      }
      if (suitPart == null) System.out.println(TextUtils.indent() + "visuit == null");
      else
      {
         System.out.println(TextUtils.indent() + TextUtils.padRight(suitPart.getClass().getName(), 12) + " " + suitPart.getFullName());
         ((Variable) suitPart).warnNoComponents();
      }
      if (stepBid == null) System.out.println(TextUtils.indent() + "vstepbid == null");
      else
      {
         System.out.println(TextUtils.indent() + TextUtils.padRight(stepBid.getClass().getName(), 12) + " " + stepBid.getFullName());
         stepBid.warnNoComponents();
      }
      BridgeGameMain.startupStage--;
   }
   
   @Override
   public Variable parseRightSide(ParseBlock info)
   {
      // The three parsers are tried in turn, and info.advance() decides whether the next one runs
      // and whether the superclass parser is the last resort.
      BidPhrase2.parseSuitRule(info);
      if (info.advance())
         StepBid2.parseSuitRule(info);
      if (info.advance())
         SuitSpecifier.parseSuitRule(info);
      if (info.advance())
         return super.parseRightSide(info);
      else if (info.nextBlock instanceof SuitSpecifier &&
         !info.description.equalsIgnoreCase("not set"))
            return new ValueToken(name + " (bbvxbiddef) does not use " + info.description
            + " for the right side of an if rule");
      else
      {
         if (!(info.nextBlock instanceof Placeholder))
            BridgeGameMain.gameLog.addToActive(info.nextBlock);
         return info.nextBlock;
      }
   }
   
   // parses a lone call, a step bid, or a level followed by an optional "in"/"of" and a suit
   public static void parseSuitRule(ParseBlock info)
   {
      // The phrase must start at the first word, so a match never begins partway through the
      // input.
      if (info.currWord != 0) return;
      if (info.currWord >= info.numWords) return;
      // pass, double and redouble count only when they are the last word; for the input "pass" the
      // word is consumed and a bare-call phrase named after info.description is made.
      if ((info.words[info.currWord] == "pass" ||
      info.words[info.currWord] == "double" ||
      info.words[info.currWord] == "redouble") &&
         info.currWord == info.numWords - 1)
      {
         info.currWord++;            // word is consumed
         info.nextBlock = new BidPhrase(info.description);
         return;
      }
      int savei = info.currWord;
      StepBid2.parseSuitRule(info);
      // A step bid is accepted only if it uses every word; otherwise the position is restored and
      // nextBlock cleared, so the caller sees no match.
      if (info.nextBlock != null) // StepBid alone is ok as suit rule, but additional words are not
      {
         if (info.currWord == info.numWords)
            info.nextBlock = new BidPhrase(info.description, (StepBid2) info.nextBlock);
         else
         {
            info.currWord = savei;
            info.nextBlock = null;
         }
         return;
      }
      BidPhrase2.parseSuitRule(info);
      if (info.nextBlock == null)
      {
         info.currWord = savei;
         return;
      }
      BidPhrase2 vlevel = (BidPhrase2) info.nextBlock;
      info.nextBlock = null;
      if (info.remainingWords() < 1) return;
      String levelText = "";
      // An optional "in" or "of" is kept as the connector; a connector with nothing after it
      // restores the position and fails.
      if (info.words[info.currWord] == "in" || info.words[info.currWord] == "of")
      {
         levelText = info.words[info.currWord];    // save connector word
         info.currWord++;
         if (info.remainingWords() < 1)
         {
            info.currWord = savei;
            return;
         }
         levelText = " " + levelText + " ";
      }
      else levelText = " ";
      // The suit parsers run in this order, and the first one that sets nextBlock wins.
      SuitBid3.parseSuitRule(info);
      if (info.nextBlock == null) NamedSuit.parseSuitRule(info);
      if (info.nextBlock == null) BeatRule.parseSuitRule(info);
      // The suit must end the input. If the level's full name is "2", the connector is "in" and
      // the suit is "Hearts", the phrase is named "2 in Hearts" and stores the connector "in".
      if (info.nextBlock != null && info.currWord == info.numWords)
      {
         BridgeGameMain.gameLog.addToActive(vlevel);                                
         BridgeGameMain.gameLog.addToActive(info.nextBlock);
         String level = vlevel.getFullName();
         String suitName = ((HoldingsHandler) info.nextBlock).getFullName();
         if (level.equals("1"))
            info.nextBlock = new BidPhrase(level + levelText + BridgeBidUtil.toPrimaryName(suitName),
               vlevel,
               (HoldingsHandler) info.nextBlock, 
               levelText.equals(" ") ? "" : levelText.trim());
         else
            info.nextBlock = new BidPhrase(level + levelText + suitName,
               vlevel,
               (HoldingsHandler) info.nextBlock,
               levelText.equals(" ") ? "" : levelText.trim());
      }
      else
      {
         info.currWord = savei;
         info.nextBlock = null;
      }
   }
}

//////////////  end class BidPhrase  //////////////////////////////
