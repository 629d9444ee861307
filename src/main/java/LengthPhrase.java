import java.util.Vector;

public class LengthPhrase extends LengthExpression
   implements BridgeConstants2,HoldingsHandler,DebugMenuConstants
{
// Private Class Constants
   private static final String[] POSSESSIVES_SHORT = {"my","your",
      "left opponent's","partner's","right opponent's","our","their",
      "total","outstanding","the"};

   private static final String[] POSSESSIVES_FULL = {"my","your",
   "left opponent's","partner's","right opponent's",
   "declarer's","left defender's","dummy's","right defender's",
   "our","their","contracters'","defenders'","total","outstanding","the"};

// Private Fields
   private int suitIndex;

// Constructor
   public LengthPhrase(String text,PlayerDesignation suit,
   HoldingsHandler source,int suitIndex)
   {
      super(text,suit,source);
      this.suitIndex = suitIndex;
   }//constructor

// Required Interface Methods
   /** This method updates the phrase text.
   */
   public void updateDescription()
   {
      name = playerDesignation.getFullName() + " length "
         + CARD_LOCATIONS[suitIndex] + " in "
         + source.getFullName();
   }//updateDescription

   /** This method returns the CARD_LOCATIONS word selected by the internal
   *   suit index of this phrase.
   */
   public String getSuitWord() { return CARD_LOCATIONS[suitIndex]; }

// Public methods
   /** This method formats a string array for the explain viewer and menu
   *   choices. The number of phrases will depend on the edit subject passed.
   *   @return The return value is a set of explainPanel word block that
   *           represent all the choices available for the posted edit subject.
   */
   public String[] buildLines(Ruleset r, TextBlock b)
   { //LengthPhrase.buildLines
      String[] results = super.buildLines(r,b);
      // Identity check: extra options are added only when the superclass returned the shared
      // EMPTY_STRINGS instance.
      if (results == EMPTY_STRINGS)
      { //Add other options by test code
         switch(b.subject)
         { //LengthPhrase.buildLines
            case 1 : //
               results = addDealtOptions(r,b); break;
            default : results = EMPTY_STRINGS; break;
         }//end switch with option to add edit menus
      }//endif Add suit name options
      return results;
   }//buildLines

   protected String[] addDealtOptions(Ruleset r, TextBlock b)
   {
      Vector options = new Vector();
      options.addElement("held");
      options.addElement("left");
      options.addElement("dealt");
      // The current location word is offered as the alternative, at order 1.
      b.leadingEntryCount = 1;
      b.addAlternative(LengthPhrase.CARD_LOCATIONS[suitIndex]);
      return (String[])options.toArray(new String[0]);
   }//addDealtOptions(TextBlock)

   protected String[] collectNames(Ruleset r,TextBlock b,boolean useIfChoice)
   { //LengthPhrase.collectNames
      // Length phrases offer no name choices while bidding.
      if (r.isBidding()) return EMPTY_STRINGS;//Bidding not allowed
      Vector nameChoices = new Vector();
      //See if we need to add the If... menu choice
      if (useIfChoice) PopupMenuOptions.addOptions(this,b,nameChoices);
      if (b.isRightCondition())
      { //We are creating results from a named If-Then rule
         IfRule rule = (IfRule)b.rule;
         nameChoices.addAll(rule.getOptionType().getValidRightConds(r));
      }//endif Current block created by an If-then rule
      else if (b.isRightQualifier())
      { //We need to add the dynamic names of the current rule statement
         SetOperation exp = (SetOperation)b.rule;
         nameChoices.addAll(exp.getLeftOperand().getValidRightQuals(r));
      }//endif Current block is operand of a repeating statement
      //Collect the standard choices
      b.leadingEntryCount = nameChoices.size();
      //Add the possessive to the list of name choices
      nameChoices.addElement(r.options.getSelfPossessive());
      //Section 4, includes the player names and possessives
      if (r.isPlaying())
      { //Put all possiblities on one menu
         // Starts at 2 to skip "my" and "your"; the self possessive has already been added above.
         for (int p=2;p<POSSESSIVES_FULL.length;p++)
            nameChoices.addElement(POSSESSIVES_FULL[p]);
      }//endif Ruleset is playing
      return (String[])nameChoices.toArray(new String[0]);
   }//collectNames

   /** This method returns the formatted phrases for the word and symbol forms
   *   of this rule.
   *   @return The return value is an array of 2 phrases with the word form
   *   in the first phrase and the symbol form in the second.
   */
   public String[] getLines() { return symbolAndWordPhrases; }

   /** This method returns the interface to the player holding this statement.
   *   Holdings handler interface
   */
   public PlayerDesignation getSuit() { return playerDesignation; }

   /** This method returns a reference to the last element calculated from this
   *   Rule.
   *   Part of the holdings handler interface
   */
   public BridgeHandView getParent() { return cachedResult; }

   /** This method returns a reference to the last element calculated from this
   *   Rule.
   *   @param r  the Resolver calling for this view (POV).
   */
   public BridgeHandView getParentFor(Resolver r)
   { source.handleAction(r);
     cachedResult = source.getParent();
     return cachedResult;
   }//getParentFor(Resolver)

   /** This method returns the suit holdings handler that spawned this result.
   */
   public HoldingsHandler getComponent() { return source; }

   /** This method returns a unique key for referencing this suit.
   */
   public String getKey() { return source.getKey(); }

   /** This method returns the caption for the data value associated with this
   *   rule.
   *@return the string caption of the source
   */
   public String getSuitLabel() { return source.getSuitLabel(); }

   /** This method resolves this phrase for the given player or resolver.
   ***/
   public void handleAction(Player p)
   { //LengthPhrase.handleAction
      //Make sure this is a player and not a resolver check
      if (p instanceof BridgePlayer)
      { //We may have a collector request for total suit count items
         // Compared by reference, not by content, so this branch runs only when getFullName returns
         // the same String instance as the "each suit" literal.
         if (source.getFullName() == "each suit")
            { sumSuitLengths((BridgePlayer)p); }
         else{ resolve((BridgePlayer)p); }
      }//endif Real player
      else resolve((Resolver)p);
   }//handleAction

   /** This method adds up the trick counts for all 4 suits of the
   *   calling player hand and returns the sum as the result of the clause.
   */
   public void sumSuitLengths(BridgePlayer p)
   { int totalTricks=0;
     for (int suit = 0;suit < 4;suit++)
     { //Add up the tricks for this player
       cachedResult = p.getSuit(suit);//bounds
       totalTricks += cachedResult.getTrickCount();
     }//endfor
     this.status = Integer.toString(totalTricks);
   }//sumSuitLengths(BridgePlayer)

   public void resolve(BridgePlayer p)
   { //Lengthphrase.resolve
      //First calculate the pov for any expressions in the player
      this.playerDesignation.handleAction(p);
      Player pov = playerDesignation.getTarget();
      if (pov == null) pov = p;//use the same player as holdings pov
      //Collect the bounds of the view player
      BridgeHand bounds = null;
      // Reference comparison: any basis string that is not the same instance as "actual" selects
      // the inferred bounds.
      if (BridgeGameMain.iniSettings.boundsMode == "actual")
         bounds = p.getBiddingBounds();
      else bounds = p.getBiddingInferredBounds();
      // With no bounds to read, the length is taken as "0" and marked resolved, so later
      // evaluation does not treat it as unresolved.
      if (bounds == null)
      { //There is no holdings statement to guide declarer
        this.status = "0";
        this.resolved = true;
        return;
      }//endif No bids - use 0
      // Reference comparison with a literal: only a label that is that interned constant selects
      // the all-suits path; an equal but separately built string falls to the single-suit branch.
      if (this.source.getSuitLabel() == "all suits")
      { //Add up all marked card counts for all suits
        // One 13-slot array is reused for each suit and reset to -1 before each pass, so tricks
        // builds up a total over four suits. That total could exceed 13, which is past the end of
        // numberZeroToThirteen.
        int[] units = new int[13];
        int tricks = 0;
        for (int s=0;s < 4; s++)
        { //Mark the cards of this suit
           // Reset is required: markSuitCards only writes slots for matching cards, and stale
           // entries from the previous suit would be counted again.
           for (int n=0;n<13;n++) units[n] = -1;
           markSuitCards(p,bounds.suitHoldings[s],pov.getSeatIndex(),p.getSeatIndex(),units);
           if (this.suitIndex == 2)
              markMatchingCards(units,p,s,pov.getSeatIndex());
           for (int n=0;n<13;n++)
              if (units[n] > -1) tricks++;
        }//endfor
        this.status = tricks < numberZeroToThirteen.length
           ? numberZeroToThirteen[tricks] : Integer.toString(tricks);
      }//endif Calling method for Test length all suits
      else
      { //Single suit selected by the source
        // A BeatRule source is loaded through setBid with this phrase's suit index, not through
        // the general resolve.
        if (this.source instanceof BeatRule)
           ((BeatRule)source).setBid(p,suitIndex);  // Resolve beat phrase
        else source.handleAction(p);//load the cached view on the source
        BridgeHandView opening = source.getParent();//localize resolvers
        // No cached view on the source means there is no holding to measure, so the result is
        // zero.
        if (opening == null)
        {  status = "0";
           resolved=true;
           return;
        }//endif No actual play - use zero length
        // The suit row of the bounds is chosen by the count returned from countTricks on the
        // opening view, so that value must lie between 0 and 3 or the array access throws.
        SuitState suit = bounds.suitHoldings[opening.countTricks()];//localize suit instance
        int dummySeat = pov.getSeatIndex();
        int[] units;
        // Seats 0 to 3 and the partnership and all-seat codes are marked from the bounds by
        // markSuitCards, as for all suits above.
        { //Player is to play the suit
           units = new int[13];
           for (int n=0;n<13;n++) units[n] = -1;
           markSuitCards(p,suit,dummySeat,p.getSeatIndex(),units);
        }//endif Player is to play
        // suitIndex 2 also marks the cards actually seen in the named seats on the game view, on
        // top of the cards implied by the bounds.
        if (suitIndex == 2)
           markMatchingCards(units,p,opening.countTricks(),dummySeat);
        // A slot counts as a card only when it holds 0 or more, so every array entry must start at
        // -1.
        int major=0;
        for (int n=0;n<13;n++)
           if (units[n] > -1) major++;

        // The count lies in 0..13 because the array has 13 slots, so it always indexes
        // numberZeroToThirteen.
        this.status = numberZeroToThirteen[major];
      }//endif Find a suit holding to satisfy text
      this.resolved = true;
   }//LengthPhrase.handleAction

   private void markMatchingCards(int[] units, Player p,int selection,int dummySeat)
   { // LengthPhrase.markMatchingCards
      //marks the cards in the suit held by the seats named by the role code
      if (dummySeat > -1 && dummySeat < 4)
         {  BridgeGameMain.gameView.markSeatCards(units,selection,dummySeat); } // Input "Whose suit" response
      else if (dummySeat == 16 || dummySeat == 17 || dummySeat == 18 )
      { // Mark all four seats
         // Codes 16 to 18 mark the cards of the calling player, the north player, the partner and
         // the east player on the game view.
         dummySeat = p.getSeatIndex();
         BridgeGameMain.gameView.markSeatCards(units,selection,dummySeat);
         dummySeat =  p.getNorthPlayer().getSeatIndex();
         BridgeGameMain.gameView.markSeatCards(units,selection,dummySeat);
         dummySeat =  p.getPartnerPlayer().getSeatIndex();
         BridgeGameMain.gameView.markSeatCards(units,selection,dummySeat);
         dummySeat =  p.getEastPlayer().getSeatIndex();
         BridgeGameMain.gameView.markSeatCards(units,selection,dummySeat);
      }//endif Swap in attributes by using the dummySeat number
      else if (dummySeat == 6)
      { BridgePlayer pW = BridgeGameMain.gameView.getDummy();
         if (pW != null)
         { //Mark the dummy's cards
            dummySeat = pW.getSeatIndex();
            BridgeGameMain.gameView.markSeatCards(units,selection,dummySeat);
         }//endif dummy is seated
      }//endif dummy suit is to be marked
      else if (dummySeat == 4)
      { BridgePlayer pD = BridgeGameMain.gameView.getDeclarer();
        if (pD != null)
        { //Mark the declarer's cards
           dummySeat = pD.getSeatIndex();
           BridgeGameMain.gameView.markSeatCards(units,selection,dummySeat);
        }//endif declarer is seated
      }//endif declarer suit is to be marked
      else if (dummySeat == 5)
      { BridgePlayer pE = BridgeGameMain.gameView.getLeftDefender();
        if (pE != null)
        { //Mark the left defender's cards
           dummySeat = pE.getSeatIndex();
           BridgeGameMain.gameView.markSeatCards(units,selection,dummySeat);
        }//endif left defender is seated
      }//endif left defender suit to be marked
      else if (dummySeat == 7)
      { BridgeGameMain.gameView.getRightDefender();
      }
      else if (dummySeat == 14)
      { BridgeGameMain.gameView.getDeclarer();
        BridgeGameMain.gameView.getDummy();
      }
      else if (dummySeat == 15)
      { BridgeGameMain.gameView.getLeftDefender();
        BridgeGameMain.gameView.getRightDefender();
      }
   }//markMatchingCards

   private void markSuitCards(BridgePlayer p,SuitState suit,int dummySeat,int bidderSeat,int[] units)
   { //Collects the cards in the suit involved
     int a,b;
     // Seat code 18 counts every card in the suit whatever its owner. With suitIndex 0 it counts
     // only cards that have a play order.
     if (dummySeat == 18)
     { // Use all cards in suit no matter who owns them
       // suitIndex 0 matches seats on playOrder; every other index matches on owners.
       if (this.suitIndex == 0)
       { for (int x = 0; x < suit.cardCount;x++)
            if (suit.playOrder[x] > -1)
               units[suit.cardValues[x]] = x;
       }
       else
       { for (int x = 0; x < suit.cardCount;x++)
            units[suit.cardValues[x]] = x;
       }//endif count cards in play order and owner order
       return;
     }//marks all cards in the suit no matter who owns them
     // a and b are the up to two seats whose cards are collected; -1 means unused.
     a = -1;b=-1;
     // Codes below 12 are a single seat index used directly. Codes 12 to 15 name a pair made of a
     // seat and its column-2 rotation partner.
     if (dummySeat < 12) a = dummySeat; // single player
     else if (dummySeat == 12)
     { a = bidderSeat;
       b = this.ROTATION_MATRIX[a][2];
     }
     else if (dummySeat == 13)
     { a = this.ROTATION_MATRIX[bidderSeat][1];
       b = this.ROTATION_MATRIX[a][2];
     }
     else if (BridgeGameMain.gameView.getDeclarer() != null)
     {//Suits relative to the declarer
        if (dummySeat == 14)
        { a = BridgeGameMain.gameView.getDeclarer().getSeatIndex();
          b = this.ROTATION_MATRIX[a][2];
        }
        else if (dummySeat == 15)
        { a = this.ROTATION_MATRIX[BridgeGameMain.gameView.getDeclarer().getSeatIndex()][1];
          b = this.ROTATION_MATRIX[a][2];
        }
     }//endif Find player direction
    // Each marked slot, indexed by card value, records the card's position x in the suit, so the
    // value is 0 or more, which means present.
    if (a > -1)
     { if (this.suitIndex == 0)
       { for (int x = 0; x < suit.cardCount;x++)
          if (suit.playOrder[x] == a) units[suit.cardValues[x]] = x;
       }
       else
       { for (int x = 0; x < suit.cardCount;x++)
          if (suit.owners[x] == a) units[suit.cardValues[x]] = x;
       }//endif count cards in play order and owner order
     }
     if (b > -1)
     { if (this.suitIndex == 0)
       { for (int x = 0; x < suit.cardCount;x++)
          if (suit.playOrder[x] == b) units[suit.cardValues[x]] = x;
       }
       else
       { for (int x = 0; x < suit.cardCount;x++)
          if (suit.owners[x] == b) units[suit.cardValues[x]] = x;
       }//endif count the play order
     }
   }//markSuitCards

   /**
    * Prints one mark per card slot with a value of 0 or more.
    */
   private void debugPrintCards(int[] units)
   { //Prints X present if a card was found in the hand (for debugging only)
     String output = "Cards = [";
     for (int x = 0; x < 13;x++)
     { if (units[x] > -1)
         output += "x";
       else output += " ";
     }
     output += "]";
     System.out.println(TextUtils.indent() + output);
   }//debugPrintCards

   public void resolve(Resolver r)
   { //LengthPhrase.resolve
      this.source.handleAction(r);
      this.cachedResult = source.getParent();
      this.status = r.describeAssignment(this,(Bid)cachedResult);
      // Reference comparison with the "not set" literal; the fallback only runs when lookupValue
      // returns that same instance.
      if (this.status == "not set")
      { if (cachedResult == null)
           status = "0";
        else this.status = this.cachedResult.getOpeningBid();
      }//endif No results and no play - use 0
   }//LengthPhrase.resolve(Resolver)

// Add accessors to satisfy RuleWrapper interface
      /** This method returns the portion of the text that represents
      *   everything after the suit key. Accessor method.
      */
      public String getBody() { return source.getBody(); }

      /** This method returns a string that describes the current status of a
      *   variable relative to a player.
      */
      public String getStatus(BridgePlayer p)
      { return source.getStatus(p); }

      /** This method returns the target player of the source.
      */
      public Player getTarget() { return source.getTarget(); }

      /** This method returns the empty state of the source.
      */
      public boolean isEmpty2() { return source.isEmpty2(); }

      /** This method applys the option selected by the user from the
      *   explainPanelPopup
      *   @return The return value is true if the current word can accept
      *   changes and false otherwise.
      */
      public boolean applyChoice(Ruleset rules, //Parent's rules
         EditSessionFrame menu, //Parent - has the choice to apply
         TextBlock block) //Result selected by user
      { //LengthPhrase.applyChoice
         boolean success = false;
         // A following variable gets the first chance to take the choice; when it fails, the text
         // is tried as a new source suit reference.
         Variable obj = block.getNextVariable(this);
         if (obj != null)
         { //we returned a variable to try
           success = obj.applyChoice(rules,menu,block);
           if (!success)
           //if this variable works we are done
             success = tryLoadSourceRef(rules, block.changeText);
         }//endif Another variable exists to try
         if (!success)
         switch (block.subject)
         { //LengthPhrase.appplyChoice
            case 1 :
            case 2 : // Change the suit name
               success = tryLoadSuitIndex(block.changeText);
               break;
            case 28 :
            case 29 :
               // Use the text to change which player we are looking for
               success = resolveSuit(rules,block.changeText);   break;
            default : success = false; break;
         }//end switch
         // The description is rebuilt only after a successful change, so the name always matches
         // playerDesignation, suitIndex and source.
         if (success) this.updateDescription();//update background text field
         return success;
      }//applyChoice

   private boolean resolveSuit(Ruleset r, String keyword)
   {
      Variable key = NodeFactory.parsePlayer(keyword,r);
      // A ValueToken means the keyword did not parse as a player, so the current owner is left
      // unchanged.
      if (key instanceof ValueToken) return false;
      this.playerDesignation = (PlayerDesignation)key;
      return true;
   }//resolveSuit

   private boolean tryLoadSuitIndex(String keyword)
   {
      int where = TextUtils.indexOfIdentity(keyword,CARD_LOCATIONS);
      // An unknown location word leaves suitIndex unchanged.
      if (where==-1) return false;
      this.suitIndex = where;
      return true;
   }//tryLoadSuitIndex

   private boolean tryLoadSourceRef(Ruleset r, String keyword)
   {
      keyword = PhraseTranslator.translatePhrase(keyword,r.options.selfName,r.options.partnerName);
      // Reference comparison with the empty literal; a translated result that is empty but a
      // different instance passes on to parseSuit.
      if (keyword == "")
        return false;
      Variable key = NodeFactory.parseSuit(keyword,r,true);
      if (key instanceof ValueToken) return false;
      this.source = (HoldingsHandler)key;
      return true;
   }//tryLoadSuitRef

// Child handoff methods
     /** This method looks for the next component in the parse string and
     *   converts it to a suit response. The top level expression calls this
     *   method in order from lowest to highest in the response line.
     */
     public Variable parseRightSide(ParseBlock input)
     {
        BidRange2.parseSuitRule(input);
        if (input.advance())
           NamedTerm.parseSuitRule(input);
        if (input.advance())
           EntryCountPhrase.parseSuitRule(input);
        if (input.advance())
           TricksTakeableRule.parseSuitRule(input);
        if (input.advance())
           TricksCountRule.parseSuitRule(input);
        if (input.advance())
           TricksLeftCondition.parseSuitRule(input);
        if (input.advance())
           parseSuitRule(input);
        if (input.advance())
           LengthOption.parseSuitRule(input);
        if (input.advance())
           CardCountConstraint.parseSuitRule(input);
        if (input.advance())
           TrickCountCondition.parseSuitRule(input);
        // Each parser runs only while advance reports more to try. A match ends the chain, and the
        // remaining input falls back to the superclass.
        if (input.advance())
           return super.parseRightSide(input);
        if (input.nextBlock instanceof Scorer)
           ((Scorer)input.nextBlock).applyTo(input.ruleset);
        BridgeGameMain.gameLog.addToActive(input.nextBlock);
        return input.nextBlock;
     }//parseAsSuit

   public static void parseSuitRule(ParseBlock input)
   { //LengthPhrase.parseSuitRule
      // The legacy "length of/in" form is tried first when enabled. Only a full match skips the
      // possessive form.
      if (BridgeGameMain.enabledFeatures.contains("use old method"))
      { parseLengthOfPhrase(input);
        if (input.nextBlock != null) return;//Found a length of method
      }//endif Use old code to try to parse the phrase

      // The possessive form needs at least an owner plus "length", a location word, "in" and a
      // suit.
      if (input.remainingWords() < 5) return; // Not enough tokens
      //Have to check for PlayerDesignation
      int startToken = input.currWord;
      PlayerDesignation.parseSuitRule(input);
      if (input.nextBlock == null) return;
      PlayerDesignation pd = (PlayerDesignation)input.nextBlock;
      String suitOwner = pd.getFullName();
      // The owner block is cleared so the suit parsers below start from an empty result.
      input.nextBlock = null;
      // Only owners that appear in POSSESSIVES_FULL are accepted.
      if (!TextUtils.isNotInList(suitOwner,POSSESSIVES_FULL) &&
          input.remainingWords() >= 4 )
      { // tokens 1st "length" is a required identifer
	      // Words are matched by reference, so this relies on the tokenizer yielding the same
	      // String instances as these literals. Reading currWord+2 is in range because at least 4
	      // words remain here.
	      if (input.words[input.currWord] == "length" &&
	          input.words[input.currWord+2] == "in")
	      {
	         // test second token against a list of possible suit names
	         int suit = TextUtils.indexOfIdentity(input.words[input.currWord+1],CARD_LOCATIONS);
	         // An unknown location word rewinds to the owner so other rules can parse the phrase.
	         if (suit == -1)
	         { input.currWord = startToken; return; }
	         input.currWord+=3;//Advance token to next suit name
	         if (input.nextBlock == null)
	            SuitBid3.parseSuitRule(input);
	         //Try to add any other properties to this response parse
	         if (input.nextBlock == null)
	            NamedSuit.parseSuitRule(input);
	         if (input.nextBlock == null)
	            SuitReference.parseSuitRule(input);// Try suit key or bid name phrase
	         if (input.nextBlock == null)
	            BeatRule.parseSuitRule(input);
	         // The phrase is accepted only when a suit parser matched and every word was consumed.
	         // Otherwise both the position and the result are rewound.
	         if (input.nextBlock != null && input.currWord == input.numWords)
	         {
	           HoldingsHandler srcSuit = (HoldingsHandler)input.nextBlock;
	           String text = suitOwner + " length "
	               + CARD_LOCATIONS[suit] + " in "
	               + srcSuit.getFullName();
	           input.nextBlock =
	              new LengthPhrase(text,pd,srcSuit,suit);
	         }//Got source suit holding expression statement
	         else
	         { input.currWord = startToken;// reset input array pointer
	           input.nextBlock = null;//Set parse frame back to no action
	         }
	     }// end check of "length" and "in" words
	   else input.currWord = startToken;
     }// finished scanning for suit length rules
     else input.currWord = startToken;
   }//parseSuitRule

   private static void parseLengthOfPhrase(ParseBlock input)
   { if (input.remainingWords() < 3) return; // Not enough tokens
      // tokens 1st "length of" is a required identifer
      if (input.words[input.currWord] == "length")
         if (input.words[input.currWord+1] == "of" ||
             input.words[input.currWord+1] == "in")
         {
         int startToken = input.currWord;
         input.currWord+=2;//Advance token to next suit name
         SuitBid3.parseSuitRule(input);
            //Try to add any other properties to this response parse
            if (input.nextBlock == null)
               NamedSuit.parseSuitRule(input);
         if (input.nextBlock == null)
            SuitReference.parseSuitRule(input);// Try suit key or bid name phrase
         if (input.nextBlock == null)
            BeatRule.parseSuitRule(input);
         if (input.nextBlock != null && input.currWord == input.numWords)
         {
            // create a pd to hold the owner info (default is self)
            PlayerDesignation pd = new PlayerDesignation(input.ruleset.options.getSelfPossessive(),0);
            HoldingsHandler srcSuit = (HoldingsHandler)input.nextBlock;
            String text = pd.getFullName() + " length "
                + CARD_LOCATIONS[2] + " in "
                + srcSuit.getFullName();
            input.nextBlock =
               new LengthPhrase(text,pd,srcSuit,2);
                           }//new suit holdings expression object
          else
          { input.currWord = startToken;// reset input array pointer
            input.nextBlock = null;//Set parse frame back to no action
          }
       }//end looking for 'length of' and 'length in'
   }//parseLengthOfPhrase
}//LengthPhrase
