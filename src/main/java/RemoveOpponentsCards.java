/**
 * Rule that removes opponents' cards from the cards to follow according to a split mode,
 * optionally separating losers.
 */
public class RemoveOpponentsCards extends ConventionBase {

  /** Split mode: 0 no, 1 half, 2 probable. */
  public int splitMode;
  /** Separate mode: 0 do not separate, 1 separate losers. */
  public int separateMode;

  /**
   * Constructs a new RemoveOpponentsCards instance.
   * @param description the description of the rule
   * @param splitMode the split mode
   * @param separateMode whether losers are separated
   */
  public RemoveOpponentsCards (String description, int splitMode, int separateMode) {
    // Start with the superclass
    super (description);

    // Save the instance variables
    this.splitMode = splitMode;
    this.separateMode = separateMode;

  } // End of RemoveOpponentsCards constructor

  /**
   * Builds the human-readable description based on split and separate mode.
   */
  public void buildDescription () {
    // Start with the rule label
    name = "remove opponents' cards ";
    // Add split type
    if (splitMode == 0)
      // No split
      name = name + "no";
    else if (splitMode == 1)
      // half split
      name = name + "half";
    else
      // Probable split
      name = name + "probable";
    // Add trailer
    name += " split";
    // Add separation if requested
    if (separateMode == 1)
      name = name + " separate losers";
  } // End of buildDescription method

  /**
   * @return the name of the split mode
   */
  public String splitModeName () {
    // Any value other than 0 or 1 reads as "probable", matching buildDescription.
    return (splitMode == 0 ? "no" : splitMode == 1 ? "half" : "probable");
  } // End of splitModeName method

  /**
   * @return the name of the separate mode
   */
  public String separateModeName () {
    // Describe the method
    return (separateMode == 0 ? "do not separate" : "separate");
  } // End of separateModeName method

  /**
   * Accepts every variable except setting actions.
   * @return true if the rule can be accepted
   */
  @Override
  public boolean accepts (Variable sample) {
    // Everything is accepted except settings
    return (!(sample instanceof AbstractSettingAction));
  } // End of accepts method

  /**
   * Build the choices to display for this rule.
   * @param rule the Ruleset
   * @param owner the text block whose subject selects the choices
   * @return the choices
   */
  @Override
  public String[] buildLines (Ruleset rule, TextBlock owner) {
    // Start with no choices
    String[] choices = EMPTY_STRINGS;

   // Subject 1 picks split choices, 2 picks separation choices; any other subject yields
   // EMPTY_STRINGS.
   switch (owner.subject) {
      case 1:
        // Add the split mode choices
        choices = splitModeOptions();
        break;

      case 2:
        // Add the separate mode choices
        choices = separateModeOptions();
        break;
   } // End of switch based on choices

    // Return the choices
    return (choices);
  } // End of buildLines method

  /**
   * @return an array of all the split mode options.
   */
  private String[] splitModeOptions () {

    // Build choices for the modes
    String[] choices = new String[3];
    choices[0] = "no";
    choices[1] = "half";
    choices[2] = "probable";
    return choices;
  }

  /**
   * @return an array of all the separate mode options.
   */
  private String[] separateModeOptions() {
    // Build choices for the method
    String[] choices = new String[2];
    choices[0] = "do not separate";
    choices[1] = "separate";
    return choices;
  }

  /**
   * Assign this accepted rule to the bid's parent.
   * @param bid bid into which this rule is inserted
   */
  @Override
  public void setStatusResolved (BidRecord bid) {
    // Register this rule
    bid.parent.lines.secondAction = this;
  } // End of setStatusResolved method

  /**
   * Remove the cards of two hands from the cards to follow, then drop cards by the lead cards and split.
   * @param play the current Play
   * @param context the context of the rule
   * @param partnerNextCardToFollow first hand whose cards are removed
   * @param opponentsNextCardToFollow second hand whose cards are removed
   * @param leadCards cards to lead
   * @param nextCardToFollow cards to follow
   * @param voidLeadCards separated lead cards
   */
  @Override
  public void initialize (HoldingSpec play, Player context, int probeResult, int probeSuit, int useProbe, Hand partnerNextCardToFollow,
                          Hand opponentsNextCardToFollow, Hand leadCards, Hand nextCardToFollow, Hand voidLeadCards) {
    // Remove all occurrences of the first hand's cards
    for (int lead = 0; lead < partnerNextCardToFollow.length (); lead++) {
      // Find the index of this card
      int index = nextCardToFollow.indexOfCard (partnerNextCardToFollow.findCardAt (lead));
      // Cards absent from the cards to follow are skipped, so duplicates or unrelated cards are
      // harmless.
      if (index != -1)
        // Remove this card
        nextCardToFollow.removeCard (index);
    }
    // Now also remove the second hand's cards
    for (int follow = 0; follow < opponentsNextCardToFollow.length (); follow++) {
      // Find the index of this card
      int index = nextCardToFollow.indexOfCard (opponentsNextCardToFollow.findCardAt (follow));
      if (index != -1)
        // Remove this card
        nextCardToFollow.removeCard (index);
    }

    // Remove split cards from next cards to follow, based on split mode
    // First obtain a count of the total number of cards to remove
    int toRemove = removalCount (nextCardToFollow.length ());

    // Each lead card that does not stop the loop drops one card from the end, plus one more while
    // split removals remain; for example 3 leads with toRemove 2 can drop up to 5 cards.
    if (separateMode == 0)
      // Drop a card to follow for each lead card until a lead card ranks above
        for (int lead = 0; lead < leadCards.length (); lead++) {
        // Stop when out of cards or the lead card ranks above
        if (nextCardToFollow.length () == 0 || leadCards.findCardAt (lead).isRankAbove (nextCardToFollow.findCardAt (0)))
          break;
        nextCardToFollow.removeLast ();
        // Have we cards to remove
        if (toRemove > 0) {
          nextCardToFollow.removeLast ();
          toRemove--;
        }
      } // End of for each lead card
    else if (separateMode == 1) {
      int lead = 0;
      // lead advances only when the lead card beats; otherwise takeCard shrinks leadCards, so the
      // same index then refers to the next card.
      while (lead < leadCards.length ()) {
        // Have we run out of cards
        if (leadCards.length () == 0 || nextCardToFollow.length () == 0)
          break;
        if (leadCards.findCardAt (lead).isRankAbove (nextCardToFollow.findCardAt (0))) {
          // Remove the next card
          nextCardToFollow.removeLast ();
          if (toRemove > 0) {
            nextCardToFollow.removeLast ();
            toRemove--;
          }
          lead++;
        } else {
          // Move this lead card into the separate losers
          voidLeadCards.addCard (leadCards.takeCard (lead));
          // Remove the first card to follow
          nextCardToFollow.takeCard (0);
          if (toRemove > 0) {
            nextCardToFollow.removeLast ();
            toRemove--;
          }
        } // End of if not able to remove this lead card
      } // End of while lead cards remain
    } else {
      int lead = 0;
      while (leadCards.length () != 0 && nextCardToFollow.length () != 0 && lead < leadCards.length ()) {
        // Here the lead card stays at the same index after removal, and continue rechecks the loop
        // bounds before moving on.
        if (leadCards.findCardAt (lead).isRankAbove (nextCardToFollow.findCardAt (0))) {
          nextCardToFollow.pollFirst ();
          voidLeadCards.addCard (leadCards.peekFirst ());
          leadCards.removeLast ();
          if (toRemove > 0) {
            nextCardToFollow.removeLast ();
            toRemove--;
          }
          continue;
        }
        nextCardToFollow.removeLast ();
        if (toRemove > 0) {
          nextCardToFollow.removeLast ();
          toRemove--;
        }
        lead++;
      } // End of while lead cards remain
    }

    // Add the leader cards
    for (int lead = 0; lead < leadCards.length (); lead++)
      nextCardToFollow.addCard (leadCards.findCardAt (lead));

    // Add the separate losers at the end
    for (int lead = 0; lead < voidLeadCards.length (); lead++)
      nextCardToFollow.addCard (voidLeadCards.findCardAt (lead));
    // Leave
  } // End of initialize method

  /**
   * Returns the number of extra cards to drop for the split mode.
   * @param length the number of cards to follow.
   */
  private int removalCount (int length) {
    // Split mode 0 or any value other than 1 and 2 removes no extra cards.
    if (splitMode == 1) {
      return halfRemovalCount(length);
    } else if (splitMode == 2) { // probable
      return probableRemovalCount(length);
    }
    return 0;
  }

  // Number of cards to remove for a half split
  private int halfRemovalCount (int length) {
    // Half of the length rounded down, from 2 to 13 cards; for example 9 gives 4. Any other length
    // gives 0.
    switch (length) {
      case 2:
      case 3:
        return 1;

      case 4:
      case 5:
        return 2;

      case 6:
      case 7:
        return 3;

      case 8:
      case 9:
        return 4;

      case 10:
      case 11:
        return 5;

      case 12:
      case 13:
        return 6;
    } // End of switch based on number of cards in suit
    return 0;
  }

  // Number of cards to remove for a probable split
  private int probableRemovalCount (int length) {
    // About half rounded up minus one; for example 4 gives 1 and 13 gives 6. Lengths below 2 or
    // above 13 give 0.
    switch (length) {
      // 2 to 4 cards: remove one
      case 2:
      case 3:
      case 4:
        return 1;

      // 5 or 6 cards: remove two
      case 5:
      case 6:
        return 2;

      // 7 or 8 cards: remove three
      case 7:
      case 8:
        return 3;

      // 9 or 10 cards: remove four
      case 9:
      case 10:
        return 4;
      // 11 or 12 cards: remove five
      case 11:
      case 12:
        return 5;
      // 13 cards: remove 6
      case 13:
        return 6;
    } // End of switch based on number of cards in suit
    return 0;
  }

  /**
   * Apply a chosen change in this rule.
   * @param rule the Ruleset
   * @param editor current EditSessionFrame
   * @param owner the text block for the choice
   * @return true if the change was applied
   */
  @Override
  public boolean applyChoice (Ruleset rule, EditSessionFrame editor, TextBlock owner) {
    // No change yet
    boolean changed = false;

    switch (owner.subject) {
      case 1:
        // Both apply methods always report a change, so the description is rebuilt after every
        // subject 1 or 2 choice.
        changed = applySplitMode(owner.changeText);
        break;

      case 2:
        changed = applySeparateMode(owner.changeText);
        break;
    } // End switch based on choice

    // If the change was applied, then rebuild the description
    if (changed)
      buildDescription ();

    // Return the result of the change
    return (changed);
  } // End of applyChoice method

  private boolean applySplitMode(String choiceValue) {
    // Compared by reference, so only the same string objects produced by splitModeOptions match;
    // any other string falls through to probable.
    if (choiceValue == "no")
      splitMode = 0;
    else if (choiceValue == "half")
      splitMode = 1;
    else // == "probable"
      splitMode = 2;
    // Indicate successful change
    return true;
  }

  private boolean applySeparateMode(String choiceValue) {
    // Any text other than that exact "do not separate" object selects separate.
    if (choiceValue == "do not separate")
      separateMode = 0;
    else
      separateMode = 1;

    // Indicate successful change
    return true;
  }

  /**
   * Parses a rule that determines whether or not to remove opponent cards.
   * @param arg the ParseBlock with the current progress
   */
  public static void parseSuitRule (ParseBlock arg) {
    // Only a rule at the very first word is parsed; otherwise nothing is built and arg is left
    // unchanged.
    int splitMode = 0;

    // remove opponents' cards <no/half/probable> split [separate losers]
    if (arg.currWord != 0)
      return;

    if (arg.remainingWords () == 5) {
      // Word tests use reference equality, so the parser's words must be the same string objects
      // as these literals.
      if (arg.words[arg.currWord] != "remove" || arg.words[arg.currWord + 1] != "opponents'" || arg.words[arg.currWord + 2] != "cards"
          || arg.words[arg.currWord + 4] != "split")
        return;
      // Parse the split mode
      if (arg.words[arg.currWord + 3] == "no")
        splitMode = 0;
      else if (arg.words[arg.currWord + 3] == "half")
        splitMode = 1;
      else if (arg.words[arg.currWord + 3] == "probable")
        splitMode = 2;
      else
        return;
      // Skip over the words
      arg.currWord += 5;
      // Allocate the structure
      arg.nextBlock = new RemoveOpponentsCards (arg.description, splitMode, 0);
    } else if (arg.remainingWords () == 7) {
      // The seven-word form differs only in the trailing "separate losers", which sets separate
      // mode 1.
      if (arg.words[arg.currWord] != "remove" || arg.words[arg.currWord + 1] != "opponents'" || arg.words[arg.currWord + 2] != "cards"
          || arg.words[arg.currWord + 4] != "split" || arg.words[arg.currWord + 5] != "separate"
          || arg.words[arg.currWord + 6] != "losers")
        return;
      // Parse the split mode
      if (arg.words[arg.currWord + 3] == "no")
        splitMode = 0;
      else if (arg.words[arg.currWord + 3] == "half")
        splitMode = 1;
      else if (arg.words[arg.currWord + 3] == "probable")
        splitMode = 2;
      else
        return;
      // Skip over the words
      arg.currWord += 7;
      // Allocate the structure
      arg.nextBlock = new RemoveOpponentsCards (arg.description, splitMode, 1);
    } // End of if seven words are left
  } // End of parseSuitRule method

} // End of RemoveOpponentsCards
