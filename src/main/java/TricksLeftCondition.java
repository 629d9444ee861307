/*
 * Models a rule variable read as "<total|contested|length> tricks left in <suit>". parseSuitRule
 * builds it from parsed words, and handleAction evaluates it against a player's bidding bounds for
 * that suit. quantity selects how the four seats' figures are combined. source, a HoldingsHandler,
 * supplies the suit, and most overrides delegate enabling, feature support, matching and labels to
 * it. In the rule editor, buildLines offers choices and applyChoice changes either the quantity or
 * the source, then refreshes the name through updateDescription. parseRightSide tries a fixed
 * series of parsers for the value on the right side of an if rule.
 */
import java.util.Vector;

    //*********************************************************************************************
    // a trick count relating to a single suit
    //*********************************************************************************************

public  class TricksLeftCondition extends Variable implements DebugMenuConstants {

    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;

    /**
     * One of the words "total", "contested" or "length", as accepted by parseSuitRule and
     * setQuantity; it selects the arithmetic in handleAction.
     */
    private String quantity;
    private HoldingsHandler source;

    //*********************************************************************************************

    public TricksLeftCondition(String name2, String quantity2, HoldingsHandler source2) {
        super(name2);
        quantity = quantity2;
        source = source2;
    }

    public void updateDescription() {
       // Must be rerun whenever quantity or source changes; matches and applyChoice both do this,
       // so the name tracks the source's current full name.
       name = quantity + " tricks left in " + source.getFullName();
    }

    public String getQuantity() {
        return quantity;
    }

    //**********************************************************************************************

    @Override
    public boolean acceptsOther(Variable therule) {
        // Any other variable is accepted; no check is made on it.
        return true;
    }

    @Override
    public boolean isEnabled() {
        return source.isEnabled();
    }

    @Override
    public boolean isSupported(String features) {
        return source.isSupported(features);
    }

    @Override
    public boolean matches(String parseText, String extraText) {
        // Matching is decided entirely by the source; on success the name is rebuilt so it
        // reflects whatever the source now describes.
        if (!source.matches(parseText, extraText)) {
            return false;
        }
         updateDescription();
         return true;
    }

    @Override
    public HoldingsHandler getComponent() {
        return source;
    }

    @Override
    public String getSuitLabel() {
        return source.getSuitLabel();
    }

   @Override
   public String getPartnerName() {
        // The source's key is what is reported as the partner name.
        return source.getKey();
   }

   @Override
   public boolean hasAnyComponent() {
       return true;
   }

   //**************************************************************************************

    @Override
    public String[] buildLines(Ruleset ruleset, TextBlock textBlock) {
        String[] choices;
      
        // A following variable in the text block supplies the lines. Otherwise subjects 1 and 2
        // get the rule's right-side options plus the quantity words, subject 13 gets the numbers,
        // and any other subject gets an empty list.
        Variable nextVariable = textBlock.getNextVariable(this);
        if (nextVariable != null) {
            choices = nextVariable.buildLines(ruleset, textBlock);
        }
        else {
            switch(textBlock.subject) {
                case 1:
                   choices = buildChoices(ruleset, textBlock);
                   break;
                case 2:
                   choices = buildChoices(ruleset, textBlock);
                   break;
                case 13:
                   choices = numberZeroToThirteen;
                   break;

                default:
                   choices = EMPTY_STRINGS;
                   break;

            }
            // For subject 13 the valid right-condition phrases come first, followed by every
            // number. In a bidding ruleset, for example, the four phrases from getValidRightConds
            // lead the list.
            if (textBlock.subject == 13) {
                   Vector rightConds = getValidRightConds(ruleset);
                   String[] merged  = new String[choices.length + rightConds.size()];
                   int counter = 0;
                   for (int i = 0; i < rightConds.size(); i++) {
                      merged[i] = (String) rightConds.elementAt(i);
                      counter++;
                   }
                   for (int i = 0; i < choices.length; i++) {
                       merged[counter] = choices[i];
                       counter++;
                   }
                   choices = merged;
            }

        }
        // suit-valued choices do not apply here and are filtered out
        int count = 0;
        // Two passes: the first counts excluded entries so the result array is sized exactly, and
        // the second copies the remaining entries in their original order. Entries are compared by
        // reference against these literals.
        for (int i = 0; i < choices.length; i++) {
              if ( choices[i] == "a suit someone used" ||
                   choices[i] == "a suit with a particular attribute" ||
                   choices[i] == "a win x lose x suit" ||
                   choices[i] == "the suit of a card variable" ||
                   choices[i] == "a non-contract bid" ||
                   choices[i] == "all suits" ) {
                    count++;
            }
        }
        String[] filtered = new String[choices.length - count];
        int index = 0;
        for (int i = 0; i < choices.length; i++) {
                if ( choices[i] != "a suit someone used" &&
                    choices[i] != "a suit with a particular attribute" &&
                    choices[i] != "a win x lose x suit" &&
                    choices[i] != "the suit of a card variable" &&
                    choices[i] != "a non-contract bid" &&
                    choices[i] != "all suits") {
                    filtered[index] = choices[i];
                    index++;
            }
        }

        return filtered;
    }

    @SuppressWarnings("unchecked")
	private String[] buildChoices(Ruleset ruleset, TextBlock textBlock) {
        // Example: a right condition whose option type yields 4 options gives leadingEntryCount 4,
        // with "total" at index 4, "contested" at 5 and "length" at 6.
        Vector options = new Vector();
        if (textBlock.isRightCondition()) {
            // The casts rely on textBlock.rule being an IfRule for a right condition and a
            // SetOperation for a right qualifier.
            IfRule therule = (IfRule) textBlock.rule;
            options.addAll(therule.getOptionType().getValidRightConds(ruleset));
        }
        else if (textBlock.isRightQualifier()) {
            SetOperation setOperation = (SetOperation) textBlock.rule;
            options.addAll(setOperation.getLeftOperand().getValidRightQuals(ruleset));
        }

        // leadingEntryCount marks where the quantity words start in the returned list.
        textBlock.leadingEntryCount = options.size();

        options.addElement("total");
        options.addElement("contested");
        options.addElement("length");
        // Registers the current quantity as an alternative on the text block before the list is
        // returned.
        textBlock.addAlternative(quantity);
        return (String[]) options.toArray(new String[0]);
    }

  //*************************************************************************************

    @Override
    public String getDefaultOption(Ruleset ruleset, IfRule therule, Player gameplayer) {
        // New rules start from the value "0".
        return "0";
    }

    @Override
    public String[] buildOutput(Ruleset ruleset, IfRule therule, Player gameplayer) {
        return numberZeroToThirteen;
    }

  //****************************************************************************************

  @Override
  public   String[] getSuggestionsAt(int subject) {
      // Both methods return the same phrase list whatever the subject.
      return symbolAndWordPhrases;
  }

  @Override
  public  String[] getLines() {
     return symbolAndWordPhrases;
  }



 //**********************************************************************************************

    @Override
    public void handleAction(Player gameplayer) {
        // The source is acted on first so that its status and parent are current before they are
        // read below.
        source.handleAction(gameplayer);
        // With no decided suit, or none held in a hand (notrump, a bid not made), the result is 0
        // and the condition still counts as resolved.
        if (source.getCurrentStatus() == "undecided" || source.getParent() == null) {
             status = "0";
             resolved = true;
             return;
        }
        // The value returned by countTricks is used both as the index into suitHoldings and for
        // comparison with the game view's current suit.
        int suitIndex = source.getParent().countTricks();
        BridgeHand hugeBounds;
        // The "actual" bounds mode takes the player's bidding bounds, and any other mode takes the
        // inferred ones; either way the player must be a BridgePlayer.
        if (BridgeGameMain.iniSettings.boundsMode == "actual") {
           hugeBounds = ((BridgePlayer) gameplayer).getBiddingBounds();
        }
        else {
            hugeBounds = ((BridgePlayer)(gameplayer)).getBiddingInferredBounds();
        }
        SuitState suitBounds = hugeBounds.suitHoldings[suitIndex];

        gameplayer.getTrickCount();
        int result = 0;

        // In the current suit the figures come from suitLengths, otherwise from suitCounts; the
        // arithmetic is the same in both. "total" is the largest of the four seats. Otherwise A is
        // the larger of seats 0 and 2 and B the larger of seats 1 and 3; "contested" takes the
        // smaller of A and B, and any other quantity takes their difference. Example: figures 3,
        // 1, 5, 2 give total 5; A=5 and B=2, so contested is 2 and length is 3.
        if (suitIndex == BridgeGameMain.gameView.getCurrentSuit()) {
             if (quantity == "total") {
                  // result starts at 0 and is only raised, so negative figures never lower it.
                  if (suitBounds.suitLengths[0] > result) {
                      result = suitBounds.suitLengths[0];
            }
            if (suitBounds.suitLengths[1] > result) {
                result = suitBounds.suitLengths[1];
            }
            if (suitBounds.suitLengths[2] > result) {
                result = suitBounds.suitLengths[2];
            }
            if (suitBounds.suitLengths[3] > result) {
                result = suitBounds.suitLengths[3];
            }
        }
        else {
            if (suitBounds.suitLengths[0] > result) {
               result = suitBounds.suitLengths[0];
            }
            if (suitBounds.suitLengths[2] > result) {
                result = suitBounds.suitLengths[2];
            }

            int second = 0;
            if (suitBounds.suitLengths[1] > second) {
                second = suitBounds.suitLengths[1];
            }
            if (suitBounds.suitLengths[3] > second) {
                second = suitBounds.suitLengths[3];
            }
            // If B is not below A, A is kept, which makes this the minimum of the two.
            if (quantity == "contested") {
               if (second < result) {
                   result = second;
               }
            }
            else if (second < result) {
                result -= second;
            }
            else {
                result = second - result;
            }
        }
     }
     else {
         // Same combination as above, applied to suitCounts.
         if (quantity == "total") {
              if (suitBounds.suitCounts[0] > result) {
                  result = suitBounds.suitCounts[0];
            }
            if (suitBounds.suitCounts[1] > result) {
                result = suitBounds.suitCounts[1];
            }
            if (suitBounds.suitCounts[2] > result) {
                result = suitBounds.suitCounts[2];
            }
            if (suitBounds.suitCounts[3] > result) {
                result = suitBounds.suitCounts[3];
            }
        }
        else {
            if (suitBounds.suitCounts[0] > result) {
               result = suitBounds.suitCounts[0];
            }
            if (suitBounds.suitCounts[2] > result) {
                result = suitBounds.suitCounts[2];
            }

            int second = 0;
            if (suitBounds.suitCounts[1] > second) {
                second = suitBounds.suitCounts[1];
            }
            if (suitBounds.suitCounts[3] > second) {
                second = suitBounds.suitCounts[3];
            }
            if (quantity == "contested") {
               if (second < result) {
                   result = second;
               }
            }
            else if (second < result) {
                result -= second;
            }
            else {
                result = second - result;
            }
        }
     }
     // result indexes numberZeroToThirteen, so the combined figure must fall within that array;
     // the condition is marked resolved whatever value results.
     status = numberZeroToThirteen[result];
    resolved = true;
  }

    //**********************************************************************************************
    // make various types of changes
    //**********************************************************************************************

    @Override
    @SuppressWarnings("static-access")
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame owner, TextBlock textBlock) {
        // The next variable gets the first chance at the change, then the text is tried as a new
        // suit source. After that, subjects 1 and 2 try it as a quantity word, and finally as a
        // source again. The name is refreshed only when something actually changed.
        Variable nextVariable = textBlock.getNextVariable(this);
        boolean changed = false;
        if (nextVariable != null) {
            changed = nextVariable.applyChoice(ruleset, owner, textBlock);
            if (!changed) {
                changed = resolveSource(ruleset, textBlock.changeText);
            }
        }
        if (!changed) {
           switch (textBlock.subject) {
                case 1:
                   changed = setQuantity(textBlock.changeText);
                   break;
                case 2:
                   changed = setQuantity(textBlock.changeText);
                   break;
                default:
                   break;
          }
          if (!changed) {
              changed = resolveSource(ruleset, textBlock.changeText);
          }
       }
       if (changed) {
            updateDescription();
       }
       return changed;
    }

    private boolean setQuantity(String input) {
        // Any word other than the three quantity words is rejected and the current quantity is
        // kept.
        if (input != "total"
            && input != "contested"
            && input != "length") {
                return false;
        }
        quantity = input;
        return true;
    }

    private boolean resolveSource(Ruleset ruleset, String input) {
        // The input is translated according to the ruleset's options, and an empty translation is
        // rejected.
        String translatedInput = PhraseTranslator.translatePhrase(input,
                                 ruleset.options.translateFrom,
                                 ruleset.options.translateTo);
        if (translatedInput == "") {
            return false;
        }
        Variable sourceRule = NodeFactory.parseSuit(translatedInput, ruleset, true);
        // A ValueToken from parseSuit is treated as a failure and leaves the source unchanged; any
        // other result must be a HoldingsHandler.
        if (sourceRule instanceof ValueToken) {
               return false;
        }
        source = (HoldingsHandler) sourceRule;
        return true;
    }

    //*********************************************************************************************

    @Override
    public Vector<String> getValidRightConds(Ruleset ruleset) {
        Vector results = new Vector();
        // Bidding rulesets offer four comparison phrases, and play rulesets offer thirteen,
        // including this condition's own "number of tricks left in a suit".
        if (ruleset.isBidding()) {
            results.addElement("a number");
            results.addElement("a counter");
            results.addElement("someone's suit length");
            results.addElement("the length someone implied in a suit");
        }
        else {
            results.addElement("a number");
            results.addElement("a counter");
            results.addElement("a trick count");
            results.addElement("someone's suit length");
            results.addElement("the length someone implied in a suit");
            results.addElement("number of cards played from a suit");
            results.addElement("number of cards held or played above some card");
            results.addElement("number of tricks someone can take in a suit");
            results.addElement("number of tricks someone can take at 1 pass in a suit");
            results.addElement("number of suits of win x lose x");
            results.addElement("number of tricks left in a suit");
            results.addElement("number of entries someone has in a suit");
            results.addElement("number of cards someone needs for a stopper");
        }
        return results;
    }

    //***********************************************************************************************

    @Override
    public Variable parseRightSide(ParseBlock parseBlock) {
        // Each parser runs only while parseBlock.advance() returns true, in this fixed order,
        // which includes this class's own parseSuitRule. If advance() is still true after the last
        // one, the superclass handles the right side.
        BidRange2.parseSuitRule(parseBlock);
        if (parseBlock.advance()) {
            NamedTerm.parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
            TrickCountCondition.parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
           TricksTakeableRule.parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
            TricksCountRule.parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
             parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
           LengthPhrase.parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
           LengthOption.parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
           CardCountConstraint.parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
           NumberPlayedCondition.parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
           EntryCountPhrase.parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
           StopperLength.parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
           SuitAttributeCount.parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
           NumberOfRule.parseSuitRule(parseBlock);
        }
        if (parseBlock.advance()) {
              return super.parseRightSide(parseBlock);
        }
        // A BidRange2 result scoring below 0 or above 13, for example 14, is rejected with an
        // explanatory ValueToken.
        if (parseBlock.nextBlock instanceof BidRange2) {
            double right = ((BidRange2) parseBlock.nextBlock).getScore();
            if (right  < 0 || right > 13) {
            return new ValueToken ( name + " (bbvxtrixleft) does not use " + parseBlock.description + " for the right side of an if rule");
            }
        }

        // A Scorer is applied to the ruleset, and the result is registered with the game log
        // before it is returned.
        if (parseBlock.nextBlock instanceof Scorer) {
            ((Scorer)(parseBlock.nextBlock)).applyTo(parseBlock.ruleset);
        }
        BridgeGameMain.gameLog.addToActive(parseBlock.nextBlock);
        return parseBlock.nextBlock;
    }


   // parses "<total|contested|length> tricks left in <suit>"

    public static void parseSuitRule(ParseBlock parseBlock) {
        // Accepted only from the first word with at least five remaining: the quantity word,
        // "tricks", "left", "in" and one or more suit words.
        if (parseBlock.currWord != 0) {
            return;
        }
        int numWords = parseBlock.remainingWords();
        if (numWords < 5) {
            return;
        }

        String[] words = parseBlock.words;
        int currWord = parseBlock.currWord;

        if (words[currWord] != "total" &&
            words[currWord] != "contested" &&
            words[currWord] != "length") {
            return;
       }
       String quantity = words[parseBlock.currWord];

       if (words[currWord + 1] != "tricks" ||
            words[currWord + 2] != "left" ||
            words[currWord + 3] != "in"
            ) {
             return;
       }

       // The start position is saved; the four fixed words are skipped, and the suit parsers are
       // tried in turn until one sets nextBlock.
       int falseCurrWord = parseBlock.currWord;
       parseBlock.currWord = parseBlock.currWord + 4;
       SuitBid3.parseSuitRule(parseBlock);
       if (parseBlock.nextBlock == null) {
          NamedSuit.parseSuitRule(parseBlock);
       }
       if (parseBlock.nextBlock == null) {
          SuitReference.parseSuitRule(parseBlock);
       }

       if (parseBlock.nextBlock == null) {
          BeatRule.parseSuitRule(parseBlock);
       }

      // The suit phrase must consume every remaining word; otherwise the position is restored and
      // nextBlock is cleared, so later parsers see the block untouched.
      if (parseBlock.nextBlock == null ||
             parseBlock.currWord != parseBlock.numWords) {
            parseBlock.currWord = falseCurrWord;
            parseBlock.nextBlock = null;
            return;
      }
      // On success nextBlock is replaced by the new condition, which wraps the parsed suit holder
      // and is named the same way updateDescription builds names.
      HoldingsHandler source = (HoldingsHandler)(parseBlock.nextBlock);
      String theDescription = quantity + " tricks left in " + source.getFullName();

      parseBlock.nextBlock = new TricksLeftCondition(theDescription, quantity, source);
      return;
  }

}
