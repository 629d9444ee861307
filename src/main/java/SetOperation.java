/*
 * Assigns a value to a named counter, attribute or setting: the left operand is the target and the
 * right operand supplies the value. The static createSetOperation parses three strings into one of
 * four concrete node classes; when a part cannot be parsed it returns null and leaves the failing
 * token in keyError, counterError or valueError. At run time, computeValue resolves the right
 * operand into valueText and valueSuffix, and the registerHandler overloads and registerListener
 * then push that value into the left operand, the solver or shared lists on BridgeGameMain. Most
 * query and edit hooks forward to one or both operands, and several of them reset the cached value
 * to "not set" when an operand matches.
 */
import java.util.Vector;

// --------------------------------------------------------------------
// Set operation, such as "set difficulty to 3".
// --------------------------------------------------------------------

public abstract class SetOperation extends ComponentBase
   implements BridgeBidConstants, BridgeTerms, DebugMenuConstants
{

   /**
    * Set by createSetOperation to the unparsed left token just before it returns null; nothing in
    * this class clears it, so read it only right after a null result.
    */
   public static ValueToken keyError = null;
   /**
    * Holds the unparsed operation token when createSetOperation fails on its middle argument.
    */
   public static ValueToken counterError = null;
   /**
    * Holds the unparsed value token when createSetOperation fails on its right argument, after
    * every parser tried for that argument has returned a ValueToken.
    */
   public static ValueToken valueError = null;

   // --------------------------------------------------------------------
   // Data members
   // --------------------------------------------------------------------

   protected Variable leftOperand;    // counter name
   protected Variable rightOperand;   // value name or counter name

   /**
    * Cached result of computeValue; the text "not set" marks it as not yet computed, and isEmpty
    * tests for it.
    */
   protected String valueText;    // actual value
   /**
    * Shown after the value by describeWithSuffix and getStringForm; computeValue empties it when
    * the value equals the right operand's text, so the summary shows the plain assignment.
    */
   protected String valueSuffix;  // decoration for value

   // --------------------------------------------------------------------
   // Constructors
   // --------------------------------------------------------------------

   public SetOperation(Variable leftOperand, Variable rightOperand)
   {
      // --------------------------------------------------------------------
      // Constructor.
      // --------------------------------------------------------------------

      this.leftOperand = leftOperand;
      this.rightOperand = rightOperand;

      // This pair is the reset state; setOperands, refresh, replaceText, setPairValue and
      // putProperty write exactly the same two values.
      this.valueText = "not set";
      this.valueSuffix = " (explicit value)";
   }

   /**
    * cloneNode uses this to install freshly parsed operands, and the reset keeps the copy from
    * showing a value computed for the old operands.
    */
   public void setOperands(Variable leftOperand, Variable rightOperand)
 {
 // --------------------------------------------------------------------
 // Replace operands and reset value.
 // --------------------------------------------------------------------

 this.leftOperand = leftOperand;
 this.rightOperand = rightOperand;

 this.valueText = "not set";
 this.valueSuffix = " (explicit value)";
 }

   // --------------------------------------------------------------------
   // Description
   // --------------------------------------------------------------------

   @Override
   public boolean isOptional()
   {
      // --------------------------------------------------------------------
      // Return whether node can be suppressed.
      // --------------------------------------------------------------------

      return true;
   }

   /**
    * Same text as getTypeName, but prefixed with the inherited label.
    */
   @Override
   public String toString()
  {
 // --------------------------------------------------------------------
 // Return text.
 // --------------------------------------------------------------------

 return label + "Set " +
  leftOperand.toString() + " to " +
  rightOperand.toString();
 }

   /**
    * Shares its format with getUnsetText and describeAlt; for operands that print as "points" and
    * "3" the result is "Set points to 3".
    */
   @Override
   public String getTypeName()
   {
      // --------------------------------------------------------------------
      // Return text of operation.
      // --------------------------------------------------------------------

      return "Set " +
         leftOperand.toString() + " to " +
         rightOperand.toString();
   }

   @Override
   public String getUnsetText()
  {
 // --------------------------------------------------------------------
 // Return text that user sees for unset operand.
 // --------------------------------------------------------------------

 return "Set " +
  leftOperand.toString() + " to " +
  rightOperand.toString();
 }

   @Override
   public String getDescription()
   {
      // --------------------------------------------------------------------
      // Return operation as text without keyword.
      // --------------------------------------------------------------------

      return leftOperand.toString() + " to " + rightOperand.toString();
   }

   /**
    * Two spaces, the runtime class name, two spaces, then getTypeName, so each subclass is listed
    * under its own class name.
    */
   @Override
   public String describeWithClass()
   {
      // --------------------------------------------------------------------
      // Return name of class and text of operation.
      // --------------------------------------------------------------------

      return
         "  " +
         this.getClass().getName() +
         "  " +
         getTypeName();
   }

   public String describeAlt()
  {
 // --------------------------------------------------------------------
 // Return text of operation.
 // --------------------------------------------------------------------

 return "Set "
    + leftOperand.toString()
    + " to " + rightOperand.toString();
 }

   /**
    * With operands "points" and "3" and the reset suffix, this gives "points to 3 (explicit
    * value)"; after computeValue the suffix may be empty or a parenthesised value instead.
    */
   public String describeWithSuffix()
   {
      // --------------------------------------------------------------------
      // Return operation without keyword, followed by value decoration.
      // --------------------------------------------------------------------

      return
         leftOperand.toString()
         + " to "
         + rightOperand.toString()
         + valueSuffix
         ;
   }

   /**
    * The summary therefore reflects whichever ran last, computeValue or a reset.
    */
   @Override
   public String getSummary()
   {
      // --------------------------------------------------------------------
      // Return summary text.
      // --------------------------------------------------------------------

      return describeWithSuffix();
   }

   /**
    * The parameters v1 and v2 are not read here; the work depends only on s, the ruleset and the
    * current right operand.
    */
   public void loadTarget(String s, Ruleset ruleset,
      Vector<String> v1, Vector<String> v2)
   {
      // --------------------------------------------------------------------
      // Parse left operand from text and adjust right operand if it is
      // not one of the values the left operand offers.
      // --------------------------------------------------------------------

      leftOperand = NodeFactory.parseCounter(s, ruleset);
      // The parsers report failure by returning a ValueToken rather than null, so a failed counter
      // parse falls back to a simple left description.
      if (leftOperand instanceof ValueToken)
         leftOperand = NodeFactory.parseLeftDescriptionSimple(s, ruleset);

      // A named term is bound to the ruleset before it is asked for its holdings.
      if (leftOperand instanceof NamedTerm)
         ((NamedTerm) leftOperand).applyTo(ruleset);

	  // describeHoldings lists the values the new left operand offers; the right operand is
	  // replaced by the first of them only when its full name is not in the list and the two
	  // operands cannot combine.
	  String[] instances = leftOperand.describeHoldings(ruleset, this);
	  // This is a reference test against the shared EMPTY_STRINGS array, so only that exact array
	  // skips the check.
	  if (instances != EMPTY_STRINGS)
         if (TextUtils.isNotInList(rightOperand.getFullName(), instances))
            if (!leftOperand.canCombineWith(rightOperand))
               assignFromText(instances[0], ruleset);
   }

   // --------------------------------------------------------------------
   // Name lookup
   // --------------------------------------------------------------------

   public String getName()
 {
 // The left operand's text serves as the node's name; hasItemNamedDeep compares names against it,
 // ignoring case.
 return leftOperand.toString();
 }

   public boolean hasItemNamedDeep(String name)
 {
 if (name.equalsIgnoreCase(leftOperand.toString()))
    return true;

 return false;
 }

   // --------------------------------------------------------------------
   // Matching
   // --------------------------------------------------------------------

   public boolean hasItemPairDeep(String name, String value)
 {
 // Both tests are case-sensitive, unlike hasItemNamedDeep, and both operands must match.
 if (!name.equals(leftOperand.toString()))
    return false;

 if (!value.equals(rightOperand.toString()))
    return false;

 return true;
 }

   public boolean hasItemDeep(String pattern)
 {
 // Only the left operand takes part in pattern matching.
 return leftOperand.matchesPattern(pattern);
 }

   public boolean hasItemWithPrefixDeep(String pattern)
 {
      // An assignment whose right operand is named "false" never matches, whatever the pattern.
      return rightOperand.getFullName().equals("false") ? false : leftOperand.matchesPattern(pattern);
}

   public boolean hasItemWithSuffixDeep(String pattern)
 {
      // The reverse of hasItemWithPrefixDeep: an assignment whose right operand is named "true"
      // never matches.
      return rightOperand.getFullName().equals("true") ? false : leftOperand.matchesPattern(pattern);
}

   public boolean hasItemContainsDeep(String word)
 {
 // Word matching looks only at the left operand.
 return leftOperand.matchesWord(word);
 }

   public boolean hasItemEqualsDeep(String word)
 {
      // Same rule as hasItemWithPrefixDeep, but it matches a whole word: a "false" right operand
      // excludes the node.
      return rightOperand.getFullName().equals("false") ? false : leftOperand.matchesWord(word);
 }

   public boolean hasItemMatchesDeep(String word)
 {
      // Same rule as hasItemWithSuffixDeep, but word-based: a "true" right operand excludes the
      // node.
      return rightOperand.getFullName().equals("true") ? false : leftOperand.matchesWord(word);
}

   // --------------------------------------------------------------------
   // Actions
   // --------------------------------------------------------------------

   public void registerUsage()
   {
      // --------------------------------------------------------------------
      // Collect counter name on left in the matching list of entries.
      // --------------------------------------------------------------------

      NamedValue2 entry = new NamedValue2(leftOperand.getFullName(),
	     parent.getEffectiveText());

      // Each call updates at most one list, chosen by the left operand's type: card preferences go
      // to trickEntries, suit bids wrapping a SuitTerm to playHistoryEntries, and selection terms
      // named in LevelVariableNames to dealerEntries; any other operand records nothing.
      if (leftOperand instanceof CardPreference)
	  {
         NamedValue2 entry2 = new NamedValue2(leftOperand.getFullName(),
	        parent.getEffectiveText());

         // The contains test relies on NamedValue2 equality to keep each name and effective-text
         // pair from being listed twice.
         if (!BridgeGameMain.trickEntries.contains(entry2))
            BridgeGameMain.trickEntries.addElement(entry2);
      }
      else if (leftOperand instanceof SuitBid3)
	  {
         // A SuitBid3 whose component is not a SuitTerm is skipped entirely.
         if (((SuitBid3) leftOperand).getComponent() instanceof SuitTerm)
		 {
            NamedValue2 entry2 = new NamedValue2(leftOperand.getFullName(),
		      parent.getEffectiveText());

            if (!BridgeGameMain.playHistoryEntries.contains(entry2))
               BridgeGameMain.playHistoryEntries.addElement(entry2);
         }
      }
      else if (leftOperand instanceof SelectionTerm
	     && TextUtils.containsIdentity(leftOperand.getFullName(), LevelVariableNames))
	  {
         NamedValue2 entry2 = new NamedValue2(leftOperand.getFullName(),
		    parent.getEffectiveText());

         // As in the other branches, the pair pairs the counter's full name with the parent's
         // effective text.
         if (!BridgeGameMain.dealerEntries.contains(entry2))
            BridgeGameMain.dealerEntries.addElement(entry2);
      }
   }

   /**
    * Called from loadTarget and applyValue; it changes only rightOperand, so the cached valueText
    * stays as it was until computeValue runs again.
    */
   public void assignFromText(String s, Ruleset ruleset)
  {
 // --------------------------------------------------------------------
 // Reset right operand from text.  Keeps the old value if the text
 // can not be parsed.
 // --------------------------------------------------------------------

 Variable value2 = null;

 // --------------------------------------------------------------------
 // Named terms parse the value against the left operand; other
 // operands try a card variant first.
 // --------------------------------------------------------------------

 if (leftOperand instanceof NamedTerm)
  {
  // A named term parses the text in the context of the left operand, with no card-variant attempt.
  value2 = NodeFactory.parseRightDescription
  (s, ruleset, leftOperand);
  }
 else
  {
  // The left operand's isEnabled result is passed to the card-variant parser; a ValueToken result
  // sends the text on to the right-description parser.
  value2 = NodeFactory.parseCardVariant
  (s, ruleset, leftOperand.isEnabled());
  if (value2 instanceof ValueToken)
   value2 = NodeFactory.parseRightDescription
   (s, ruleset, leftOperand);

  }

 // Text that neither parser accepts leaves rightOperand untouched; for example, a user choice that
 // fails to parse keeps the previous value in place.
 if (!(value2 instanceof ValueToken))
 rightOperand = value2;
 }

   public String getRightOperandText()
 {
 // A suit bid on the right shows its suit label rather than its full text.
 if (rightOperand instanceof SuitBid3)
  return rightOperand.getSuitLabel();

 return rightOperand.toString();
 }

   /**
    * Resolves the right operand directly for the player; it neither reads nor updates valueText or
    * valueSuffix.
    */
   public String evaluate(Player player)
  {
 // --------------------------------------------------------------------
 // Return result as text.
 // --------------------------------------------------------------------

 return rightOperand.resolveStatus(player);
 }

   public Variable getLeftOperand()
  {
 // --------------------------------------------------------------------
 // Return left operand.
 // --------------------------------------------------------------------

 return leftOperand;
 }

   /**
    * The base class has no operation term and returns null, so callers must handle null here.
    */
   public Variable getOperation()
  {
 // --------------------------------------------------------------------
 // Return operation.
 // --------------------------------------------------------------------

 return null;
 }

   public Variable getRightOperand()
  {
 // --------------------------------------------------------------------
 // Return right operand.
 // --------------------------------------------------------------------

 return rightOperand;
 }

   /**
    * Any NamedTerm on the left counts as internal, whatever the right operand is.
    */
   public boolean isInternal()
  {
 // --------------------------------------------------------------------
 // Return whether internal.
 // --------------------------------------------------------------------

 return leftOperand instanceof NamedTerm;
 }

   public boolean isVisible2()
  {
 // --------------------------------------------------------------------
 // Return whether rule appears as optional choice.
 // --------------------------------------------------------------------

 return false;
 }

   /**
    * Read-only status depends only on the left operand's full name.
    */
   public boolean isReadOnly2()
  {
 // --------------------------------------------------------------------
 // Return whether user may modify.
 // --------------------------------------------------------------------

 return (leftOperand.getFullName() == "how to calculate steps");
 }

   /**
    * Returns the cached text, which stays "not set" until computeValue runs or after any reset.
    */
   public String getOutcome()
  {
 // --------------------------------------------------------------------
 // Return outcome of operation.
 // --------------------------------------------------------------------

 return valueText;
 }

   /**
    * Either the decoration from computeValue or the reset default " (explicit value)".
    */
   public String getSuffix() { return valueSuffix; }

   /** True while no value has been set or computed since the last reset. */
   public boolean isEmpty() { return valueText == "not set"; }

   /** Drops the cached value, so that it is computed anew from the operands. */
   public void refresh()
   {
 // Writing the reset pair makes isEmpty true again, so the next computeValue fills the cache anew.
 this.valueText = "not set";
 this.valueSuffix = " (explicit value)";
   }

   @Override
   public String getHint()
 {
 // The hint is just the left operand's text.
 return leftOperand.toString();
 }

   // --------------------------------------------------------------------
   // Choice methods.
   // --------------------------------------------------------------------

   @Override
   public String getDefaultText() { return rightOperand.toString(); }

   @Override
   public String [] resolveChoices(Ruleset ruleset, TextBlock renderTokens)
  {
 // --------------------------------------------------------------------
 // Return list of choices, such as every possible value that a
 // counter can have.
 // --------------------------------------------------------------------

 String [] choices = null;

 // The choice source is picked in this order: a named left operand, a suit right operand, a
 // holdings right operand with a filter, and otherwise the inherited default list.
 if (leftOperand instanceof NamedTerm)
  {
  choices = leftOperand.buildLines(ruleset, renderTokens);
  }
   else if (rightOperand.isSuit())
  {
  // A suit on the right builds its own lines, even when the left operand could offer choices too.
  choices = rightOperand.buildLines(ruleset, renderTokens);
  }
 else
  {
  if (rightOperand instanceof HoldingsHandler)
   {
   // The filter is a BidOption made from the render tokens and their text, with a null first
   // argument.
   BidOption filter = new BidOption
   (null, ruleset, renderTokens, renderTokens.text);

   choices = rightOperand.getChoicesWithFilter
   (ruleset, renderTokens, filter);
   }
  else
   {
   // --------------------------------------------------------------------
   // Use the default choices; fall back to choices of left operand.
   // --------------------------------------------------------------------

   choices = super.resolveChoices(ruleset, renderTokens);
   // Like loadTarget, this tests by reference against the shared empty array before falling back
   // to the left operand's lines.
   if (choices == EMPTY_STRINGS)
    choices = leftOperand.buildLines(ruleset, renderTokens);
   }
  }

 return choices;
 }

   @Override
   public void applyValue(Ruleset ruleset,
    EditSessionFrame session, TextBlock renderTokens)
   {
      // --------------------------------------------------------------------
      // Assign value.  Invoked from User Interface.
      // --------------------------------------------------------------------

      if (renderTokens.subject == 10)
      {
         // Subject 10 skips every variable hook: the text is translated, and the translation, or
         // the raw text when translation returns the empty literal, is parsed as the new right
         // operand.
         String phrase = PhraseTranslator.translatePhrase
	        (renderTokens.changeText,
	           "",
	           ruleset.options.phraseContext,
	           ruleset.options.phraseVariant,
	           "",
	           "",
	           ruleset.getFirstAttributeName(),
	           "",
	           "");

         if (phrase != "")
            assignFromText(phrase, ruleset);

         else
            assignFromText(renderTokens.changeText, ruleset);

         // Returning here keeps the general path below from parsing the same text a second time.
         return;
      }

      // --------------------------------------------------------------------
      // Let the first variable handle the change for a few special cases,
      // or when two variables are present.
      // --------------------------------------------------------------------

      boolean done = false;
      // variables[0] handles the change itself when it is one of six card or setting types, or
      // when a second variable is also present; done records whether it accepted the change.
      if (renderTokens.variables[0] != null)
      {
         if (renderTokens.variables[0] instanceof CardReferencePhrase
            || (renderTokens.variables[0] instanceof RuleCardPredicate)
            || (renderTokens.variables[0] instanceof LowestCardPush)
            || (renderTokens.variables[0] instanceof LedOnPhrase)
            || (renderTokens.variables[0] instanceof OperationArgument)
            || (renderTokens.variables[0] instanceof BiddingSetting))
         {
            done = renderTokens.variables[0].applyChoice(ruleset, session, renderTokens);
         }
         else if (renderTokens.variables[0] != null && renderTokens.variables[1] != null)
	     {
            // With two variables present, the first one handles the change even when it is none of
            // the six types above.
            done = renderTokens.variables[0].applyChoice(ruleset, session, renderTokens);
         }
      }

      // --------------------------------------------------------------------
      // Run selected string through phrase translator.
      // --------------------------------------------------------------------

      if (!done)
	  {
         // Reached when no variable is present or the variable declined, so the text is handled
         // here instead.
         String phrase = PhraseTranslator.translatePhrase
	        (renderTokens.changeText,
	           "",
	           ruleset.options.phraseContext,
	           ruleset.options.phraseVariant,
	           "",
	           "",
	           ruleset.getFirstAttributeName(),
	           "",
	           "");

         // When translation gives nothing, variables[0] gets another applyChoice call; a variable
         // that declined above is asked again, and the raw text is parsed only if it is absent or
         // declines a second time.
         if (phrase != "")
            assignFromText(phrase, ruleset);
         else if (renderTokens.variables[0] == null
            || !renderTokens.variables[0].applyChoice(ruleset, session, renderTokens))
	         assignFromText(renderTokens.changeText, ruleset);
      }
   }

   @Override
   public String getStringForm()
   {
      // The string form is only the value decoration, not the assignment text.
      return valueSuffix;
   }

   public void describeUnused(PrintContext describer, String name, String value)
  {
 }

   public boolean acceptsValue()
 {
 // Values are accepted only when the left operand is enabled.
 return leftOperand.isEnabled();
 }

   @Override
   public boolean isValidValue(String value)
 {
 // Validity depends only on the right operand.
 return rightOperand.isSupported(value);
 }

   @Override
   public boolean matchesKeyword(String name)
  {
 // --------------------------------------------------------------------
 // Return whether left operand or right operand matches keyword.
 // --------------------------------------------------------------------

 if (leftOperand.isSupported(name))
    return true;

 else if (rightOperand.isSupported(name))
    return true;

 else
    return false;
 }

   @Override
   public void replaceText(String oldName, String newName)
  {
 // --------------------------------------------------------------------
 // Name can occur in either leftOperand or rightOperand.
 // --------------------------------------------------------------------

 if (leftOperand.matches(oldName, newName)
   | rightOperand.matches(oldName, newName))
 {
 this.valueText = "not set";
 valueSuffix = " (explicit value)";
 }
 }

   /**
    * Renames a counter this operation names. The base form drops the cached value when either
    * operand matches, as replaceText does; SetAction renames its counter terms as well.
    */
   public void renameCounter(Assessment renamed, String oldName, String newName)
   {
 replaceText(oldName, newName);
   }

   @Override
   public boolean isSupportedName(String name)
  {
 // --------------------------------------------------------------------
 // Return whether left operand or right operand matches name.
 // --------------------------------------------------------------------

 if (leftOperand.matchesSuffix(name))
    return true;

 if (rightOperand.matchesSuffix(name))
    return true;

 return false;
 }

   @Override
   public boolean canAssign(String name)
 {
 // Either operand matching the prefix allows the assignment.
 return leftOperand.matchesPrefix(name)
  || rightOperand.matchesPrefix(name);
 }

   @Override
   public boolean isLegalValue(String value)
 {
 // Legality is judged by the left operand alone, while isExcludedValue below looks only at the
 // right operand.
 return leftOperand.matchesPattern(value);
 }

   @Override
   public boolean isExcludedValue(String value)
 {
 return rightOperand.matchesPattern(value);
 }

   @Override
   public boolean canSelectValue(String value)
 {
 // Accepts a value that matches either operand's pattern.
 return leftOperand.matchesPattern(value)
  || rightOperand.matchesPattern(value);
 }

   @Override
   public void setPairValue(String name, String value)
  {
 // --------------------------------------------------------------------
 // Reset value if left operand or right operand matches.
 // --------------------------------------------------------------------

 if (leftOperand.matchesRange(name, value))
  {
  valueText = "not set";
  valueSuffix = " (explicit value)";
  }

 if (rightOperand.matchesRange(name, value))
  {
  valueText = "not set";
  valueSuffix = " (explicit value)";
  }
 }

   @Override
   public boolean isPreferredValue(String value)
 {
 // Preference is judged by the left operand and allowance by the right operand; isMatchingString
 // accepts either one.
 return leftOperand.matchesWord(value);
 }

   @Override
   public boolean isAllowedValue(String value)
 {
 return rightOperand.matchesWord(value);
 }

   @Override
   public boolean isMatchingString(String value)
 {
 return leftOperand.matchesWord(value)
  || rightOperand.matchesWord(value);
 }

   @Override
   public void putProperty(String name, String value)
  {
 // --------------------------------------------------------------------
 // Reset value if left operand or right operand matches.
 // --------------------------------------------------------------------

 if (leftOperand.matchesEither(name, value)
  | rightOperand.matchesEither(name, value))
  {
  valueText = "not set";
  valueSuffix = " (explicit value)";
  }
 }

   @Override
   public void attachTo(Ruleset ruleset)
  {
 // Both operands are prepared left then right on attach, and detachFrom finishes them in the same
 // order.
 leftOperand.prepare(ruleset);
 rightOperand.prepare(ruleset);
 }

   @Override
   public void detachFrom(Ruleset ruleset)
  {
 leftOperand.finish(ruleset);
 rightOperand.finish(ruleset);
 }

   // --------------------------------------------------------------------
   // Execution
   // --------------------------------------------------------------------

   public void registerHandler(BridgePlayer player)
  {
 // The one-argument form only computes and stores the value; unlike the two-argument form it skips
 // card preferences, counter dependencies, warnings, the visitor and shared state.
 computeValue(player, false);

 leftOperand.setValue(player, valueText);

 modified = true;
 }

   @Override
   public void registerHandler(BridgePlayer player, RuleExecutionState sharedState)
   {
      // --------------------------------------------------------------------
      // Assign value.
      // --------------------------------------------------------------------

      computeValue(player, true);

      // --------------------------------------------------------------------
      // If counter of card preference, assign as keyword.
      // --------------------------------------------------------------------

      if (leftOperand instanceof CardPreference)
      {
         // A card preference takes its value straight from the right operand's type: a card
         // reference stores its component and subject, three status-bearing types pass their
         // status, a suit specifier stores "undecided", and anything else resolves its status for
         // the player; valueText is not used.
         CardPreference cardPref = (CardPreference) leftOperand;

         if (rightOperand instanceof CardReferencePhrase)
            cardPref.storeResult(player,
               ((CardReferencePhrase) rightOperand).getComponent(),
               ((CardReferencePhrase) rightOperand).getSubject());

         else if (rightOperand instanceof RuleCardPredicate)
            cardPref.setValue(player, ((RuleCardPredicate) rightOperand)
               .getStatus());

         else if (rightOperand instanceof LowestCardPush)
            cardPref.setValue(player,
               ((LowestCardPush) rightOperand).getStatus());

         else if (rightOperand instanceof CardPreference)
            cardPref.setValue(player,
               ((CardPreference) rightOperand).getStatus());

         else if (rightOperand instanceof SuitSpecifier)
            cardPref.setValue(player, "undecided");

         else
            cardPref.setValue(player, rightOperand.resolveStatus(player));
      }

      // --------------------------------------------------------------------
      // Otherwise assign the computed value text.
      // --------------------------------------------------------------------

      else
      {
         // Other targets receive the text cached by computeValue at the top of this method, which
         // is why that call must come first; an enabled left operand then has the counters that
         // depend on it updated by name from the player's holdings and system counters.
         leftOperand.setValue(player, valueText);

         // --------------------------------------------------------------------
         // If counter, update counters depending on it.
         // --------------------------------------------------------------------

         if (leftOperand.isEnabled())
            CounterDependencies.updateByName
              (
                 player,
                 leftOperand.getFullName(),
                 player.getHoldings(),
                 player.getCurrentSystem().getCounters()
            );
      }

      // --------------------------------------------------------------------
      // Record warning unless this statement is the last or next one executed.
      // --------------------------------------------------------------------

      if (!BridgeGameMain.isModelTime)
         if (BridgeGameMain.leadCard == null)
            recordWarning(player, leftOperand, rightOperand);
         else if (!BridgeGameMain.dealInProgress &&
            (sharedState.lastExecute != this)
            && (sharedState.nextExecute != this))
            recordWarning(player, leftOperand, rightOperand);

      // At this point a warning has already been recorded, unless in model time, or a lead card
      // exists and either a deal is in progress or this node is the last or next executed
      // statement; the visitor hook then gets the ruleset and play state after the assignment.
      acceptVisitor(
         player.getCurrentSystem(), player.getPlayState());

      // --------------------------------------------------------------------
      // Remember last statement.
      // --------------------------------------------------------------------

      sharedState.currSaveData = this;

      // The playing order follows BridgeGameMain.dealInProgress as it stands when this statement
      // finishes.
      player.setPlayingOrder(BridgeGameMain.dealInProgress);

      // Must set done flag since blocks execution of parent block.

      modified = true;
      // done and currSaveData are kept in sharedState, so they outlast this call and stay visible
      // to whatever passed that state in.
      sharedState.done = true;
   }

   private void recordWarning(BridgePlayer player,
      Variable leftTerm, Variable rightTerm)
   {
      // --------------------------------------------------------------------
      // Register for keyword counters.
      // --------------------------------------------------------------------

      String counterName = leftTerm.getFullName();

      // The name is listed only when showUntestedVars is on, and in at most one of three lists,
      // chosen by the same type tests that later pick the note kind.
      if (BridgeGameMain.iniSettings.showUntestedVars)
      {
         if (leftTerm instanceof CardPreference)
         {
            if (!BridgeGameMain.playCardTexts.contains(counterName))
               BridgeGameMain.playCardTexts.addElement(counterName);
         }
         else if (leftTerm instanceof SuitBid3
            && ((SuitBid3) leftTerm).getComponent() instanceof SuitTerm
            ||
               leftTerm instanceof SuitTerm)
         {
            // && binds tighter than ||, so this branch takes a SuitBid3 whose component is a
            // SuitTerm, or any SuitTerm.
            if (!BridgeGameMain.biddingCallTexts.contains(counterName))
               BridgeGameMain.biddingCallTexts.addElement(counterName);
         }
         else if (TextUtils.containsIdentity(counterName, LevelVariableNames))
         {
            if (!BridgeGameMain.dealerTexts.contains(counterName))
               BridgeGameMain.dealerTexts.addElement(counterName);
         }
      }

      Ruleset ruleset = player.getCurrentSystem();
      // An unchecked ruleset stops here, after the untested-name lists have already been updated.
      if (!ruleset.checked)
         return;

      // --------------------------------------------------------------------
      // Decide on message.
      // --------------------------------------------------------------------

      ConstraintToken msgNote = null;

      // Keyword preference.

      if (leftTerm instanceof CardPreference)
      {
         // The third argument is 4 here, 1 for bidding calls and 5 for level names; every note
         // also carries the counter name, the right operand's full name and this node's effective
         // text.
         msgNote = new ConstraintToken(this, position, 4,
            0, 0, null, counterName, rightTerm.getFullName(), getEffectiveText());
      }

      // Bidding call.

      else if (leftTerm instanceof SuitBid3
         && ((SuitBid3) leftTerm).getComponent() instanceof SuitTerm
         ||
            leftTerm instanceof SuitTerm)
      {
         msgNote = new ConstraintToken(this, position, 1,
            0, 0, null, counterName, rightTerm.getFullName(), getEffectiveText());
      }

      // Dealer.

      else if (TextUtils.containsIdentity(counterName, LevelVariableNames))
      {
         // A left operand that passes none of the three tests leaves msgNote null, so nothing is
         // queued.
         msgNote = new ConstraintToken(this, position, 5,
            0, 0, null, counterName, rightTerm.getFullName(), getEffectiveText());
      }

      // --------------------------------------------------------------------
      // Store message.
      // --------------------------------------------------------------------

      if (msgNote != null)
         ruleset.observers.addElement(msgNote);
   }

   @Override
   public void registerListener(Resolver solver)
  {
 // The solver-side counterpart of registerHandler: it computes the value, checks it against any
 // local value already held under the left name, writes a note to the solver's assignment, and
 // then assigns.
 computeValue(solver, false);

 String valueText2 = solver.lookupLocalValue(leftOperand.toString());
 boolean isTypeOK = false;
 // A lookup result equal to the empty literal passes with no further checks.
 if (valueText2 == "")
  isTypeOK = true;

 // --------------------------------------------------------------------
 // Validate setting local suit.
 // --------------------------------------------------------------------

 else if (solver.ruleset.upperNameIndex.containsKey
  (leftOperand.toString().toUpperCase()))
  {
  // For a name in upperNameIndex the new value passes if it is "undecided" or the same suit as the
  // local value; a name missing from the index fails because isTypeOK stays false.
  if (valueText == "undecided")
   isTypeOK = true;
  else if (BridgeBidUtil.isSameSuit(valueText2, valueText))
   isTypeOK = true;
  }

 if (!isTypeOK)
  {
  // The right operand's text appears only when it differs from the computed value, for example
  // "Can not set trumps to partner's suit, hearts." against "Can not set trumps to hearts.".
  if (valueText.equalsIgnoreCase(rightOperand.toString()))
   solver.getAssignment().notes.addElement
   ("Can not set " + leftOperand + " to " + valueText + ".");
  else
   solver.getAssignment().notes.addElement
   ("Can not set " + leftOperand
   + " to " + rightOperand
   + ", " + valueText + ".");

  // modified is still set on failure, and the return skips both the success note and the
  // assignment.
  modified = true;
  return;
  }

 // --------------------------------------------------------------------
 // Announce local assignment.
 // --------------------------------------------------------------------

 if (valueText.equalsIgnoreCase(rightOperand.toString()))
  solver.getAssignment().notes.addElement
  ("Set " + leftOperand + " to " + valueText + ".");
 else
  solver.getAssignment().notes.addElement
  ("Set " + leftOperand
  + " to " + rightOperand
  + ", " + valueText + ".");

 // --------------------------------------------------------------------
 // Assign value.
 // --------------------------------------------------------------------

 if (leftOperand instanceof SuitBid3
  && solver.ruleset.upperNameIndex.containsKey
  (leftOperand.toString().toUpperCase()))
  {
  // --------------------------------------------------------------------
  // Local suit variable; look up hand view for the suit.
  // --------------------------------------------------------------------

  BridgeHandView lastSuitHoldings = null;
  // For a local suit variable nothing is stored through setValue; warnCannotSetWithSuit gets the
  // hand view instead, and no view is looked up for "undecided" or "Notrump".
  if (valueText == "undecided"
   || valueText == "Notrump")
   ;
  else if (rightOperand instanceof SuitBid3)
	  lastSuitHoldings = solver.lookupByName
     (rightOperand.toString());
  else
   lastSuitHoldings = solver.lookupByName(valueText);

  // With no view, "Notrump" passes the computed value and any other case passes the right
  // operand's text; a view that is found is always paired with the right operand's text.
  if (lastSuitHoldings == null)
   if (valueText == "Notrump")
    leftOperand.warnCannotSetWithSuit(solver, valueText, lastSuitHoldings);
   else
    leftOperand.warnCannotSetWithSuit
    (solver, rightOperand.toString(), lastSuitHoldings);
  else
   leftOperand.warnCannotSetWithSuit
   (solver, rightOperand.toString(), lastSuitHoldings);
  }
 else
  leftOperand.setValue(solver, valueText);

 modified = true;
 }

   /**
    * The isDealerSide flag is not read in this method. Three cases fill the cache: an attribute or
    * level name whose Renderable right operand is empty computes a bid; two NamedTerms or two
    * BidSources copy the right text; anything else resolves the right operand and decorates the
    * result.
    */
   public void computeValue(Player player, boolean isDealerSide)
  {
 // --------------------------------------------------------------------
 // Resolve and cache value text and its decoration in fields.
 // --------------------------------------------------------------------

 String unsetText = "not set";

 int value = 0;

 // The name is upper-cased before the lookup, as the other upperNameIndex checks in this class do.
 boolean leftOperandIsAttribute = player.getCurrentSystem().upperNameIndex.containsKey(leftOperand.getFullName().toUpperCase());
 // showAsSuit holds only for a non-attribute left operand whose name is in LevelVariableNames.
 boolean showAsSuit = !leftOperandIsAttribute && TextUtils.listContains(leftOperand.getFullName(), LevelVariableNames);
 // noGenerator needs a Renderable right operand whose isEmpty is true; any other right operand
 // goes to the later cases.
 boolean noGenerator = rightOperand instanceof Renderable
    && ((Renderable) rightOperand).isEmpty();

 if ((leftOperandIsAttribute ||
    showAsSuit) && noGenerator)
 {
// --------------------------------------------------------------------
// Compute bid from description of right operand.
// --------------------------------------------------------------------

BidCalculator.computeBid(player,
 ((Renderable) rightOperand).describe());

// computeBid leaves its result in static BidCalculator fields; an attribute takes bidSuit and a
// level name takes bidLevel, with no suffix either way.
if (leftOperandIsAttribute)
 valueText = BidCalculator.bidSuit;
else
 valueText = BidCalculator.bidLevel;

valueSuffix = "";
}

 else if
  ((leftOperand instanceof NamedTerm && rightOperand instanceof NamedTerm)
  || (leftOperand instanceof BidSource && rightOperand instanceof BidSource))
  {
  // --------------------------------------------------------------------
  // Both operands are names; value is the right operand's text.
  // --------------------------------------------------------------------

  valueText = rightOperand.toString();
  // Copying names gives no decoration, because the value equals the right operand's text.
  valueSuffix = "";
  }
 else
 {
  // --------------------------------------------------------------------
  // Resolve value of right operand.
  // --------------------------------------------------------------------

  if (rightOperand instanceof CardOnCardPhrase)
  {
   // A CardOnCardPhrase runs its action before its status is read, so the status reflects that
   // action.
   rightOperand.handleAction(player);
   // Both paths store whatever resolveStatus returns, null included; a null result keeps the
   // default suffix below and makes isEmpty false.
   valueText = rightOperand.resolveStatus(player);
  }
 else
  valueText = rightOperand.resolveStatus(player);

 // --------------------------------------------------------------------
 // Build decoration for value.
 // --------------------------------------------------------------------

 if (valueText == null)
  valueSuffix = " (explicit value)";

 else if (valueText.equalsIgnoreCase(rightOperand.toString()))
  valueSuffix = "";

 else if (valueText.equalsIgnoreCase("undecided"))
  {
  // An undecided result can get a note from a BiddingState right operand; without one the suffix
  // reads like "Trumps will be set to Partner's suit (undecided).", and with one the note is
  // followed by a sentence naming the default.
  String predicateText = "";
  if (rightOperand instanceof BiddingState)
   predicateText = ((BiddingState) rightOperand).getNote();
  if (predicateText == "")
   {
   valueSuffix = TextUtils.capitalize(leftOperand.toString()) + " will be set to ";
   valueSuffix += TextUtils.capitalize(rightOperand.toString()) + " (undecided).";
   }
  else
   {
   valueSuffix = predicateText;
   valueSuffix += " "
    + TextUtils.capitalize(leftOperand.toString())
    + " will be set to \"undecided\" by default. ";
   }
  }
 else
  {
  // Any other result is shown in brackets: "4" from a right operand printed "points plus one"
  // gives the suffix " (4)".
  String valueText2 = valueText;
  valueSuffix = " (" + valueText2 + ")";
  }
   }
 }

   /**
    * Appends rather than replaces: with attrValue "<rules>" and opponent names "a" and "b" the
    * result is "<rules><set><name>a</name><value>b</value></set>".
    */
   @Override
   public String convertValue(String attrValue)
  {
 // --------------------------------------------------------------------
 // Append operation as a <set> element.
 // --------------------------------------------------------------------

 return attrValue
  + "<set>"
  + "<name>" + leftOperand.getOpponentName() + "</name>"
  + "<value>" + rightOperand.getOpponentName() + "</value>"
  + "</set>";
 }

   @Override
   protected Object cloneNode()
  {
 // --------------------------------------------------------------------
 // Copy node and parse operands again against the ruleset.
 // --------------------------------------------------------------------

 Ruleset ruleset = findEnclosingGroup().scope;
 ruleset.getCounterNamesUpper();
 ruleset.getCounterNames();

 // The copy starts from the inherited clone and then has both operands replaced by ones parsed
 // from their full names.
 SetOperation copy = (SetOperation) super.cloneNode();

 // Parse left argument.
 Variable left = null;
 // Left parsing follows loadTarget's counter-then-simple-description order, except that a
 // BiddingSetting is looked up by name.
 if (leftOperand instanceof BiddingSetting)
  left = BiddingSetting.lookup(leftOperand.getFullName());
 else
  {
  left = NodeFactory.parseCounter(leftOperand.getFullName(), ruleset);
  if (left instanceof ValueToken)
   left = NodeFactory.parseLeftDescriptionSimple
    (leftOperand.getFullName(), ruleset);
  }

  if (left instanceof NamedTerm)
 ((NamedTerm) left).applyTo(ruleset);

 // Parse right argument.
 Variable right = null;
 // Right parsing follows assignFromText, with a BiddingSetting left taking the right-description
 // path like a NamedTerm; the context is this node's leftOperand, not the newly parsed left.
 if (leftOperand instanceof BiddingSetting)
  right = NodeFactory.parseRightDescription
  (rightOperand.getFullName(), ruleset, leftOperand);
 else if (leftOperand instanceof NamedTerm)
  right = NodeFactory.parseRightDescription
  (rightOperand.getFullName(), ruleset, leftOperand);
 else
  {
  right = NodeFactory.parseCardVariant
  (rightOperand.getFullName(), ruleset, leftOperand.isEnabled());
  if (right instanceof ValueToken)
   right = NodeFactory.parseRightDescription
   (rightOperand.getFullName(), ruleset, leftOperand);
  }

 // setOperands also resets the copy's cached value and suffix to their defaults.
 copy.setOperands(left, right);

 return copy;
 }


   // --------------------------------------------------------------------
   // Setting text
   // --------------------------------------------------------------------

   @Override
   public String getValueString()
   {
      return describeSetting();
   }

   @Override
   public String getEmptyText()
   {
      // The empty text is the same "set ..." phrase passed through TextUtils.capitalize.
      return TextUtils.capitalize(describeSetting());
   }

   public String describeSetting()
   {
      return "set " + leftOperand.toString()
               + " to " + rightOperand.toString();
   }

   public String resolveCounters(Ruleset ruleset)
   {
      // --------------------------------------------------------------------
      // Verify reference to counters.
      // --------------------------------------------------------------------

      // Left side of assignment.

      if (leftOperand instanceof NamedTerm)
      {
         // Returns a message for the first unknown counter, left before right, or null when every
         // NamedTerm resolves; an early left failure leaves the right side unbound.
         MacroCounter counter = ruleset.getCounter
            (((NamedTerm) leftOperand).getName());

         if (counter == null)
            return "rule attempting to set unknown counter " +
               leftOperand.getFullName();

         else
            ((NamedTerm) leftOperand).setSymbol(counter);
      }

      // Right side of assignment.

      if (rightOperand instanceof NamedTerm
   && !rightOperand.getFullName().equalsIgnoreCase("don't add additional points"))
  {
  // A right NamedTerm named "don't add additional points", in any case, never reaches this lookup;
  // the right side is looked up by full name, while the left uses getName.
  MacroCounter counter = ruleset.getCounter(rightOperand.getFullName());
  if (counter == null)
   return "rule attempting to set counter "
    + leftOperand.getFullName()
    + " to unknown value "
    + rightOperand.getFullName();

  else
   ((NamedTerm) rightOperand).setSymbol(counter);
  }

      // Reaching here means each NamedTerm operand found its counter and was bound with setSymbol.
      return null;
  }

   @Override
   public void collectNames(Ruleset ruleset, Vector<String> problems)
   {
      // --------------------------------------------------------------------
      // Collect names of missing counters.
      // --------------------------------------------------------------------

      // Left side of assignment.

      if (leftOperand instanceof NamedTerm)
  {
  // Unlike resolveCounters, this never stops early: each missing counter adds "C " plus its full
  // name to problems once, and each counter found is bound.
  MacroCounter counter = ruleset.getCounter
   (((NamedTerm) leftOperand).getName());

  if (counter == null)
      {
   String message = "C " + leftOperand.getFullName();
      if (!problems.contains(message))
       problems.addElement(message);
      }

  else
   ((NamedTerm) leftOperand).setSymbol(counter);
  }

      // Right side of assignment.

      if (rightOperand instanceof NamedTerm
         && !rightOperand.getFullName().equalsIgnoreCase("don't add additional points"))
      {
         MacroCounter counter = ruleset.getCounter(rightOperand.getFullName());
         if (counter == null)
         {
            // The same "don't add additional points" exemption as in resolveCounters applies
            // before this lookup.
            String message = "C " + rightOperand.getFullName();
   if (!problems.contains(message))
   problems.addElement(message);
   }

  else
   ((NamedTerm) rightOperand).setSymbol(counter);
  }
  }

   // --------------------------------------------------------------------
   // Class methods.
   // --------------------------------------------------------------------

   public static SetOperation createSetOperation
      (String leftArg, String operationArg, String rightArg, Ruleset ruleset)
   {
      // --------------------------------------------------------------------
      // Build node from strings.  Return null if a part can not be parsed;
      // the failing token is stored in keyError, counterError or valueError.
      // --------------------------------------------------------------------

      SetOperation statement = null;

      // --------------------------------------------------------------------
      // Non-empty operation means counter set operation.
      // --------------------------------------------------------------------

      if (operationArg != "")
      {
         // --------------------------------------------------------------------
         // Parse left argument.  Must be counter.
         // --------------------------------------------------------------------

         Variable leftTerm = NodeFactory.parseCounter(leftArg, ruleset);
         // With an operation present, the left side must parse as a counter with no fallback, and
         // is then used as a NamedTerm.
         if (leftTerm instanceof ValueToken)
         {
            keyError = (ValueToken) leftTerm;
            return null;
         }

         ((NamedTerm) leftTerm).applyTo(ruleset);

         // --------------------------------------------------------------------
         // Parse operation argument.
         // --------------------------------------------------------------------

         Variable operation = NodeFactory.parseSetCounterOperation(operationArg, ruleset);
         // The middle term is handed to the SetAction constructor as an OperationArgument.
         if (operation instanceof ValueToken)
         {
            counterError = (ValueToken) operation;
            return null;
         }

         // --------------------------------------------------------------------
         // Parse right argument.
         // --------------------------------------------------------------------

         Variable rightTerm = NodeFactory.parseSetCounterValue(rightArg, ruleset);
         // Counter values have their own parser; a NamedTerm value is bound to the ruleset just as
         // the left side is.
         if (rightTerm instanceof ValueToken)
         {
            valueError = (ValueToken) rightTerm;
            return null;
         }

         if (rightTerm instanceof NamedTerm)
            ((NamedTerm) rightTerm).applyTo(ruleset);

         // --------------------------------------------------------------------
         // Succeeded so build node from parsed terms.
         // --------------------------------------------------------------------

         statement = new SetAction(leftTerm, (OperationArgument) operation, rightTerm);
      }

      // --------------------------------------------------------------------
      // Empty operation means plain assignment of a value.
      // --------------------------------------------------------------------

      else
      {
         // --------------------------------------------------------------------
         // Parse left argument.  The kind of right argument decides how.
         // --------------------------------------------------------------------

         Variable leftTerm = null;
         // Marker words in the right argument pick the left parser: "booltrue" or "boolfalse" a
         // boolean, "attrtrue" or "attrfalse" an attribute, and anything else a counter with
         // fallbacks.
         if (rightArg.equalsIgnoreCase("booltrue")
            || rightArg.equalsIgnoreCase("boolfalse"))
            leftTerm = NodeFactory.parseBoolean(leftArg, ruleset);
         else if (rightArg.equalsIgnoreCase("attrtrue")
            || rightArg.equalsIgnoreCase("attrfalse"))
            leftTerm = NodeFactory.parseAttribute(leftArg, ruleset);
         else
         {
            leftTerm = NodeFactory.parseCounter(leftArg, ruleset);
            if (leftTerm instanceof ValueToken)
            {
               leftTerm = NodeFactory.parseLeftDescriptionSimple(leftArg, ruleset);
            }

            // A bidding setting is the last resort, and only when
            // BridgeGameMain.allowBiddingSettings is on.
            if (leftTerm instanceof ValueToken && BridgeGameMain.allowBiddingSettings)
            {
               leftTerm = BiddingSetting.lookup
                  (leftArg);
            }
         }

         // Boolean and attribute parses have no fallback, so their failures land here directly.
         if (leftTerm instanceof ValueToken)
         {
            keyError = (ValueToken) leftTerm;
            return null;
         }

         // --------------------------------------------------------------------
         // Parse right argument.
         // --------------------------------------------------------------------

         Variable rightTerm = null;
         // The three spellings of true, and likewise of false, each reduce to the plain text
         // "true" or "false" for parseAdjustCounterValue.
         if (rightArg.equalsIgnoreCase("true")
            || rightArg.equalsIgnoreCase("booltrue")
            || rightArg.equalsIgnoreCase("attrtrue"))
            rightTerm = NodeFactory.parseAdjustCounterValue("true", ruleset);
         else if (rightArg.equalsIgnoreCase("false")
            || rightArg.equalsIgnoreCase("boolfalse")
            || rightArg.equalsIgnoreCase("attrfalse"))
            rightTerm = NodeFactory.parseAdjustCounterValue("false", ruleset);
         else
         {
            // Any other text goes first to the card-variant parser, which gets the left term's
            // isEnabled result.
            rightTerm =
               NodeFactory.parseCardVariant(rightArg, ruleset, leftTerm.isEnabled());
         }

         // This fallback also runs when a true or false value failed, parsing the original
         // argument text.
         if (rightTerm instanceof ValueToken)
            rightTerm = NodeFactory.parseRightDescription(rightArg, ruleset, leftTerm);

         // When this check passes, the node class follows the left term: NamedAttribute gives
         // SetAttributeStatement, VariantMatcher gives SetBoolNode, and anything else PairPhrase.
         if (rightTerm instanceof ValueToken)
         {
            valueError = (ValueToken) rightTerm;
            return null;
         }

         // --------------------------------------------------------------------
         // Succeed so build node from parsed terms.
         // --------------------------------------------------------------------

         if (leftTerm instanceof NamedAttribute)
            statement = new SetAttributeStatement(leftTerm, rightTerm);
         else if (leftTerm instanceof VariantMatcher)
            statement = new SetBoolNode(leftTerm, rightTerm);
         else
            statement = new PairPhrase(leftTerm, rightTerm);
      }

      // --------------------------------------------------------------------
      // Return new node.
      // --------------------------------------------------------------------

      return statement;
   }

   private static void logLine(String line)
   {
      BridgeGameMain.startupStage--;
      // Writes the line to standard output, prefixed with TextUtils.indent().
      System.out.println(TextUtils.indent() + line);
      BridgeGameMain.startupStage--;
   }

}
