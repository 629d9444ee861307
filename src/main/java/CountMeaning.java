/*
 * Represents the rule phrase "min/max count we have in <counter>", optionally narrowed to one suit
 * by a sub-bid held in subBid. parseSuitRule builds instances from a rule's words. buildLines and
 * its helpers supply the menu entries offered for the next block while a rule is being written.
 * computeValueFor evaluates the phrase, numerically for a BridgePlayer or as a range for a
 * Resolver. Evaluation writes status, range and cachedRange, which getBidText returns and the
 * format methods read, so those methods report the most recent evaluation. buildChoicesAbove and
 * buildChoicesBelow switch limit flags on only for the length of one buildNumberChoices call.
 */
import java.util.Arrays;
import java.util.Vector;

public class CountMeaning extends AbstractNumericBid implements DebugMenuConstants
{
  /**
   * Range found by the last evaluation: partner's entry in numeric mode, the proxy counter entry
   * in range mode; null means the format methods fall back to raw numbers.
   */
  private BidRange cachedRange;

  /**
   * parseSuitRule passes the full phrase, the leading word ("min" or "max") and the counter name;
   * a null subBid means the count covers the whole hand.
   */
  public CountMeaning(String suitChoice, String word, String suitName, HoldingsHandler subBid)
  {
    super(suitChoice, word, suitName);
    this.subBid = subBid;
  }

  /**
   * Rebuilds name from the current sub-bid; formatEntry and describeIs read name from its second
   * word on, so the wording order here matters to them.
   */
  public void onChanged()
  {
    if (subBid == null) name = text + " count we have in " + suitName;
    else name = text + " count we have in " + suitName + " of " + subBid.getFullName();
  }

  /**
   * Unlike onChanged, a NamedSuit sub-bid is shown by its key rather than its full name.
   */
  public String getText()
  {
    if (subBid == null) return text + " count we have in " + suitName;
    else if (subBid instanceof NamedSuit) return text + " count we have in " + suitName + " of " + subBid.getKey();
    else return text + " count we have in " + suitName + " of " + subBid.getFullName();
  }

  public HoldingsHandler getComponent() { return subBid; }

  public String getSuitLabel()
  {
    if (subBid == null) return "";
    else return subBid.getSuitLabel();
  }

  /**
   * A NamedSuit contributes its key; any other sub-bid contributes its suit label.
   */
  public String getSuffix()
  {
    if (subBid == null) return "";
    else if (subBid instanceof NamedSuit) return subBid.getKey();
    else return subBid.getSuitLabel();
  }

  public String getPartnerName()
  {
    if (subBid == null) return "";
    else return subBid.getKey();
  }

  /**
   * "not set" is also the text computeNumericValue reports for an unknown suit.
   */
  public String getKey()
  {
    if (subBid == null) return "not set";
    else return subBid.getKey();
  }

  public String getDefaultLabel() { return text + " count we have in " + suitName; }

  /**
   * Returns -1 when there is no sub-bid, or when the sub-bid still has no parent hand after
   * handleAction; otherwise the trick count of that hand.
   */
  public int resolveLevel(BridgePlayer player)
  {
    if (subBid == null) return -1;

    // Resolve the sub-bid first when it has no parent yet
    if (subBid.getParent() == null) subBid.handleAction(player);

    BridgeHandView hand = subBid.getParent();
    if (hand == null) return -1;

    return hand.countTricks();
  }

  /**
   * Never accepts another variable in its place.
   */
  public boolean acceptsOther(Variable other) { return false; }

  public String formatEntry(BridgePlayer player, String subject, String verb, IfRule container)
  {
    return player.getSelfPossessive() + " contracters " + TextUtils.getWordsFrom(name, 2) + " " + subject + " " + verb;
  }

  public String describeIs(BridgePlayer player, IfRule container)
  {
    return player.getSelfPossessive() + " contracters " + TextUtils.getWordsFrom(name, 2) + " is " + resolveStatus(player);
  }

  // CONSTRUCTION HELP
  public boolean hasThirdComponent() { return true; }

  /**
   * The same phrases start the list built by buildCountChoices.
   */
  public String[] getLines() { return symbolAndWordPhrases; }

  // Options shown for the next block
  public String[] buildLines(Ruleset ruleset, TextBlock block)
  {
    // When another variable follows this one in the block, that variable supplies the choices, so
    // only the last variable answers.
    Variable next = block.getNextVariable(this);
    if (next != null) return next.buildLines(ruleset, block);

    // Each subject code maps to one builder; any code not listed yields no choices.
    switch (block.subject)
    {
    case 4: return buildSuitChoices(ruleset, block);
    case 27: return buildCountChoices(block);
    case 13: return buildNumberChoices(ruleset, block);
    case 15: return buildChoicesAbove(ruleset, block);
    case 14: return buildChoicesBelow(ruleset, block);
    case 3: return getSuitOptions(ruleset, block, false);
    case 1: return getMinMaxOptions(block, true);
    case 2: return getMinMaxOptions(block, false);
    default: return EMPTY_STRINGS;
    }
  }

  /**
   * Fixed entries come first and leadingEntryCount records how many there are, so the counter
   * names appended at the end can be told apart. With no playing and no right-hand condition that
   * is 7 entries; playing adds 2, a right-hand condition adds 4 more.
   */
  private String[] buildSuitChoices(Ruleset ruleset, TextBlock block)
  {
    Vector choices = new Vector();
    choices.addElement(suitName + " of the hand");
    choices.addElement(suitName + " of a suit by name");
    choices.addElement(suitName + " of a suit by nickname");
    choices.addElement(suitName + " of a suit variable");
    choices.addElement(suitName + " of a previously bid suit");
    if (ruleset.isPlaying())
    {
      choices.addElement(suitName + " of the suit of a played card");
      choices.addElement(suitName + " of the suit of a card variable");
    }
    choices.addElement("min count another player implied in " + suitName);
    choices.addElement("min count we have in " + suitName);
    // Conditions and Options:
    if (block.isRightCondition())
    {
      choices.addElement("a number");
      choices.addElement("someone's suit length");
      choices.addElement("the length someone implied in a suit");
      choices.addElement("not set");
      // "not set" is offered as an alternative unless the option type is an ImpliedCount or
      // LengthOption.
      if (block.rule instanceof IfRule)
      {
        Variable optionType = ((IfRule) block.rule).getOptionType();
        if (!(optionType instanceof ImpliedCount) && !(optionType instanceof LengthOption)) block.addAlternative("not set");
      }
    }
    block.leadingEntryCount = choices.size();
    // Taken before the counter names are added, so the count excludes them.
    if (!ruleset.isBidding() && (range == null || !range.isRoot())) block.addAlternative("min count another player implied in " + suitName);
    block.addAlternative("min count we have in " + suitName);
    block.addAlternative(ruleset.options.getSelfPossessive() + " " + suitName);
    // Misc counters:
    choices.addAll(ruleset.getCounterNames());
    return (String[]) choices.toArray(new String[0]);
  }

  /**
   * Lists every whole number from min to max, with fractional steps in between, after optional
   * header entries. With no range the bounds are 0 to 40 in steps of 1, which adds no fractions.
   * With min 0, max 2 and step 0.5 the numbers are "0", "0.5", "1", "1.5", "2".
   */
  public String[] buildNumberChoices(Ruleset ruleset, TextBlock block)
  {
    int min, max;
    double step;
    if (range == null)
    {
      min = 0;
      max = 40;
      step = 1;
    }
    else
    {
      min = range.getMin();
      max = range.getMax();
      step = range.getIncrement();
    }
    // An inverted range gives no choices at all, not even the header entries.
    if (min > max) return EMPTY_STRINGS;
    Vector choices = new Vector();

    if (block.isRightCondition())
    {
      // Conditions and Options:
      if (ruleset.isBidding())
      {
        choices.addElement("a number");
        choices.addElement("a counter");
        choices.addElement("someone's suit length");
        choices.addElement("the length someone implied in a suit");
      }
      else
      {
        choices.addElement("a number");
        choices.addElement("a counter");
        choices.addElement("a trick count");
        choices.addElement("someone's suit length");
        choices.addElement("the length someone implied in a suit");
        choices.addElement("number of cards played from a suit");
        choices.addElement("number of cards held or played above some card");
      }
      choices.addElement("not set");

      if (block.rule instanceof IfRule)
      {
        Variable optionType = ((IfRule) block.rule).getOptionType();
        if (!(optionType instanceof ImpliedCount) && !(optionType instanceof LengthOption)) block.addAlternative("not set");
      }

      // Counts only the header entries, not the numbers that follow.
      block.leadingEntryCount = choices.size();
      block.addAlternative("a number");
    }

    // Whole numbers, with fractional steps between them
    for (int i = min; i <= max; i++)
    {
      // With a lower limit only values strictly above it are kept; with an upper limit only values
      // strictly below. With step 0.5 and lower limit 5, "5" is dropped but "5.5" is kept.
      if (!usingLowerLimit && !usingUpperLimit) choices.addElement(Integer.toString(i));
      else if (usingLowerLimit && i > lowerLimit) choices.addElement(Integer.toString(i));
      else if (usingUpperLimit && i < upperLimit) choices.addElement(Integer.toString(i));

      // No fractions follow the last whole number, so max is always the final entry when it passes
      // the limits.
      if (step > 0 && i < max)
      {
        for (double j = i + step; j < i + 1; j += step)
        {
          if (!usingLowerLimit && !usingUpperLimit) choices.addElement(Double.toString(j));
          else if (usingLowerLimit && j > lowerLimit) choices.addElement(Double.toString(j));
          else if (usingUpperLimit && j < upperLimit) choices.addElement(Double.toString(j));
        }
      }
    }

    if (choices.size() == 0) return EMPTY_STRINGS;
    else return (String[]) choices.toArray(new String[0]);
  }

  /**
   * Requires the block's rule to be an IfRule whose right operand is a BidRange2; its high value
   * bounds the list, and the flag is cleared again so later calls list every number.
   */
  public String[] buildChoicesBelow(Ruleset ruleset, TextBlock block)
  {
    upperLimit = ((BidRange2) ((IfRule) block.rule).getRightOperand()).getHigh();
    usingUpperLimit = true;
    String[] result = buildNumberChoices(ruleset, block);
    usingUpperLimit = false;
    return result;
  }

  /**
   * Same as buildChoicesBelow, but the right operand's low value becomes an exclusive lower bound.
   */
  public String[] buildChoicesAbove(Ruleset ruleset, TextBlock block)
  {
    lowerLimit = ((BidRange2) ((IfRule) block.rule).getRightOperand()).getLowValue();
    usingLowerLimit = true;
    String[] result = buildNumberChoices(ruleset, block);
    usingLowerLimit = false;
    return result;
  }

  private String[] buildCountSuitChoices(TextBlock block)
  {
    Vector choices = new Vector();
    String base = text + " count we have in " + suitName;
    choices.addElement(base + " of the hand");
    choices.addElement(base + " of a suit by name");
    choices.addElement(base + " of a suit by nickname");
    choices.addElement(base + " of a suit variable");
    choices.addElement(base + " of a previously bid suit");
    choices.addElement(base + " of the suit of a step bid");
    block.leadingEntryCount = choices.size();
    // The alternative chosen names the entry matching the current sub-bid's type, with a SuitBid3
    // split by whether it is enabled.
    if (subBid == null) block.addAlternative(base + " of the hand");
    else if (subBid instanceof SuitBid3)
    {
      if (subBid.isEnabled()) block.addAlternative(base + " of a suit variable");
      else block.addAlternative(base + " of a suit by name");
    }
    else if (subBid instanceof NamedSuit) block.addAlternative(base + " of a previously bid suit");
    else if (subBid instanceof SuitReference) block.addAlternative(base + " of the suit of a played card");
    else if (subBid instanceof SuitOfPhrase) block.addAlternative(base + " of the suit of a step bid");

    return (String[]) choices.toArray(new String[0]);
  }

  // Builds the name options for a counter
  public String[] buildCountChoices(TextBlock block)
  {
    Vector choices = new Vector();

    // Range phrases are appended only when the rule's right operand is a BidRange2; block.rule is
    // cast to IfRule either way.
    choices.addAll(Arrays.asList(symbolAndWordPhrases));

    if (((IfRule) block.rule).getRightOperand() instanceof BidRange2) choices.addAll(Arrays.asList(rangePhrases));

    return (String[]) choices.toArray(new String[0]);
  }

  /**
   * Any player that is not a BridgePlayer is treated as a Resolver.
   */
  public void computeValueFor(Player player, IfRule container)
  {
    if (player instanceof BridgePlayer) computeNumericValue((BridgePlayer) player);
    else computeRangeValue((Resolver) player, container);
  }

  public void computeNumericValue(BridgePlayer player)
  {
    int suitIndex;

    if (subBid == null) suitIndex = -1;
    else
    {
      // The sub-bid is handled first so its key reflects this player before it is matched against
      // the suit names.
      subBid.handleAction(player);

      // find the array index for named suit:
      suitIndex = TextUtils.indexOfIgnoreCase(subBid.getKey(), SUIT_NAMES_PLURAL_4, SUIT_NAMES_SINGULAR_4);
      // An unrecognised suit stops evaluation with status "not set"; resolved is not set on this
      // path.
      if (suitIndex == -1)
      {
        status = "not set";
        return;
      }
    }

    double value = 0;
    // The counter is looked up by name in the player's current system.
    range = player.getCurrentSystem().getCounter(suitName);
    if (player.getCurrentSystem().isBidding())
    {
      Tally tally = player.findHolding(range, 30);
      if (tally == null)
      {
        // When no holding exists yet, a counter passing isValid2 gets a fresh Tally; otherwise its
        // dependents are brought up to date before getOrCreateHolding supplies one.
        if (range.isValid2())
        {
          tally = new Tally(range);
          player.getHoldings().addElement(tally);
        }
        else
        {
          CounterDependencies.updateDependents(player, range, player.getCurrentSystem().getCounters(), player.getHoldings());
          tally = player.getOrCreateHolding(range, 31);
        }
      }
      // With no suit the whole tally count is used, otherwise that suit's entry in suitCounts.
      if (suitIndex == -1) value = tally.count;
      else value = tally.suitCounts[suitIndex];
    }

    // While playing, the counter is looked up in the bidding system
    else if (range != null && range.isRoot())
    {
      // While playing, the counter is read from the bidding system, and usePlayingSystem below
      // switches back before the partner lookup.
      player.useBiddingSystem();
      range = player.getCurrentSystem().getCounter(suitName);

      if (range != null)
      {
        Tally tally = player.findHolding(range, 35);
        if (tally == null)
        {
          if (range.isValid2())
          {
            tally = new Tally(range);
            player.getHoldings().addElement(tally);
          }
          else
          {
            CounterDependencies.updateDependents(player, range, player.getCurrentSystem().getCounters(), player.getHoldings());
            tally = player.getOrCreateHolding(range, 36);
          }
        }
        if (suitIndex == -1) value = tally.count;
        else value = tally.suitCounts[suitIndex];
      }
      player.usePlayingSystem();
    }
    else range = null;

    // Get partner's bid to add to result.
    AbstractBid partnerBid = BridgeGameMain.gameView.getBidFor(player.getPartner(), null);
    // cachedRange ends null when partner has no bid, when no counter was found, or when partner's
    // bid has no context.
    if (partnerBid == null) cachedRange = null;
    else if (range == null) cachedRange = null;
    else
    {
      Assignment context = partnerBid.context;
      if (context == null) cachedRange = null;
      else
      {
        String key;
        // The key matches partner's own bids by counter name, with " of " and the plural suit name
        // added for a suit count.
        if (suitIndex == -1) key = suitName;
        else key = suitName + " of " + SUIT_NAMES_PLURAL_4[suitIndex];
        cachedRange = context.ownBids.findByName(key);
      }
    }
    if (cachedRange != null)
    {
      // A "min" phrase adds partner's minimum, otherwise partner's maximum; a tally of 12 plus a
      // partner minimum of 6 gives status "18".
      if (text == "min") value += cachedRange.minValue;
      else value += cachedRange.maxValue;
    }

    status = Counters.formatDouble(value);
    resolved = true;
  }

  /**
   * Range-mode evaluation: status starts as "not set" and stays so on each early return, but
   * cachedRange is always replaced by the proxy counter entry first.
   */
  public void computeRangeValue(Resolver resolver, IfRule container)
  {
    status = "not set";

    Assignment context = resolver.getAssignment();

    CounterSet counterSet = context.getBidInfo().proxyCounters;

    String key;
    String bidName;
    // bidName is the counter name alone, or "<counter> of <sub-bid key>" when a suit is given; the
    // same name is used for every lookup below.
    if (subBid == null)
    {
      key = "";
      bidName = range.getName();
    }
    else
    {
      key = subBid.getKey();
      bidName = range.getName() + " of " + key;
    }

    cachedRange = counterSet.getOrCreateEntry(range.getName(), bidName, key, context.gameState);

    // Get partner's bid
    AbstractBid partnerBid = BridgeGameMain.gameView.getBidFor(context.player, null);
    if (partnerBid == null) return;

    BidRange partnerRange = partnerBid.getContext().ownBids.findByName(bidName);
    if (partnerRange == null) return;

    // The second lookup passes the first bid as its second argument; no dummy range is used when
    // it finds nothing.
    AbstractBid dummySide = BridgeGameMain.gameView.getBidFor(context.partner, null);
    AbstractBid decSide = BridgeGameMain.gameView.getBidFor(context.partner, dummySide);

    BidRange dummyRange;
    if (decSide == null) dummyRange = null;
    else dummyRange = decSide.getContext().ownBids.findByName(bidName);

    // -Double.MAX_VALUE marks an unset minimum. Both unset gives "not set", one unset gives the
    // other value, otherwise the sum: a proxy minimum of 4 and a partner minimum of 6 give "10".
    if (text == "min")
    {
      cachedRange.updateMin(container.getTooltip(), container.getDefaultText(), partnerRange.minValue, partnerRange.maxValue);

      if (cachedRange.minValue == -Double.MAX_VALUE)
      {
        if (partnerRange.minValue == -Double.MAX_VALUE) status = "not set";
        else status = Counters.formatDouble(partnerRange.minValue);
      }
      else if (partnerRange.minValue == -Double.MAX_VALUE) status = Counters.formatDouble(cachedRange.minValue);
      else status = Counters.formatDouble(cachedRange.minValue + partnerRange.minValue);

      // active records whether partner's plus the second bid's minimum satisfies the rule's own
      // comparison operator and right-hand text.
      if (dummyRange != null) cachedRange.active = Counters.compareValues(partnerRange.minValue + dummyRange.minValue,
                                                                 container.getComparison().getOperatorIndex(),
                                                                 container.getComparison().getRightText());
    }
    else
    {
      // Mirrors the min branch for maximums, with Double.MAX_VALUE marking an unset maximum.
      cachedRange.updateMax(container.getTooltip(), container.getDefaultText(), partnerRange.minValue, partnerRange.maxValue);

      if (cachedRange.maxValue == Double.MAX_VALUE)
      {
        if (partnerRange.maxValue == Double.MAX_VALUE) status = "not set";
        else status = Counters.formatDouble(partnerRange.maxValue);
      }
      else if (partnerRange.maxValue == Double.MAX_VALUE) status = Counters.formatDouble(cachedRange.maxValue);
      else status = Counters.formatDouble(cachedRange.maxValue + partnerRange.maxValue);

      if (dummyRange != null) cachedRange.active = Counters.compareValues(partnerRange.maxValue + dummyRange.maxValue,
                                                                 container.getComparison().getOperatorIndex(),
                                                                 container.getComparison().getRightText());
    }
  }

  public String resolveStatus(Player player) { return getBidText(player, null); }

  /**
   * Recomputes on every call, so status and cachedRange always reflect this player.
   */
  public String getBidText(Player player, IfRule container)
  {
    computeValueFor(player, container);
    return status;
  }

  public String formatRange()
  {
    // With no cached range the raw lower limit is shown instead of an adjusted value.
    if (cachedRange == null) return Double.toString(lowerLimit);
    else return cachedRange.getAdjustedMin();
  }

  public String formatRangeValue(double value)
  {
    if (cachedRange == null) return Double.toString(value);
    else return cachedRange.getAdjustedMin(value);
  }

  public String formatUpper()
  {
    if (cachedRange == null) return Double.toString(upperLimit);
    else return cachedRange.getAdjustedMax();
  }

  public String formatUpperValue(double value)
  {
    if (cachedRange == null) return Double.toString(value);
    else return cachedRange.getAdjustedMax(value);
  }

  public int getPriority() { return 3; }

  /**
   * Only tries a match at the first word, with at least six words present, starting with "min" or
   * "max".
   */
  public static void parseSuitRule(ParseBlock parseBlock)
  {
    if (parseBlock.currWord != 0 || parseBlock.remainingWords() < 6) return;
    String word = parseBlock.words[0];
    if (word != "min" && word != "max") return;

    // details
    if (parseBlock.words[1] == "count" && parseBlock.words[2] == "we" && parseBlock.words[3] == "have" && parseBlock.words[4] == "in")
    {
      parseBlock.currWord += 5;
      String namePrefix = word + " count we have in ";

      // Find the longest counter name that starts the rest of the description
      String command = TextUtils.getWordsFrom(parseBlock.description, parseBlock.currWord + 1).toUpperCase();
      String counterName = "";
      int index = -1;
      Vector upperItems = parseBlock.ruleset.getCounterNamesUpper();
      for (int i = 0; i < upperItems.size(); i++)
      {
        String item = (String) upperItems.elementAt(i);
        if (command.startsWith(item)) { if (item.length() > counterName.length()) { index = i; counterName = item; } }
      }

      // Resetting currWord to 0 leaves the block as found, marking that this parser did not match.
      if (index == -1)
      {
        parseBlock.currWord = 0;
        return;
      }

      // The index found in the upper-case list picks the original-case name, so both lists must
      // keep the same order.
      Vector shortItems = parseBlock.ruleset.getCounterNames();
      counterName = (String) shortItems.elementAt(index);

      parseBlock.currWord += TextUtils.wordCount(counterName);

      // Nothing after the counter name means a whole-hand count.
      if (parseBlock.remainingWords() == 0) parseBlock.nextBlock = new CountMeaning(namePrefix + counterName, word, counterName, null);

      // Drop a trailing " of the hand":
      else if (parseBlock.remainingWords() == 3 && parseBlock.words[parseBlock.currWord] == "of" && parseBlock.words[parseBlock.currWord + 1] == "the" && parseBlock.words[parseBlock.currWord + 2] == "hand")
      {
        // A trailing "of the hand" is parsed away and treated the same as no suit.
        parseBlock.parseText(TextUtils.getFirstWords(parseBlock.description, parseBlock.currWord));
        parseBlock.nextBlock = new CountMeaning(namePrefix + counterName, word, counterName, null);
      }

      else
      {
        TextUtils.getWordsFrom(parseBlock.description, parseBlock.currWord + 1);
        // skip "in" or "of":
        if (parseBlock.words[parseBlock.currWord] == "in" || parseBlock.words[parseBlock.currWord] == "of")
        {
          parseBlock.currWord++;
          if (parseBlock.remainingWords() < 1)
          {
            parseBlock.currWord = 0;
            return;
          }
        }

        // Suit parsers are tried in turn; the first that sets nextBlock wins.
        SuitBid3.parseSuitRule(parseBlock);
        if (parseBlock.nextBlock == null) NamedSuit.parseSuitRule(parseBlock);
        if (parseBlock.nextBlock == null) SuitReference.parseSuitRule(parseBlock);
        if (parseBlock.nextBlock == null) BeatRule.parseSuitRule(parseBlock);

        // The match stands only if the suit phrase used every remaining word; otherwise the parse
        // is undone.
        if (parseBlock.nextBlock != null && parseBlock.currWord == parseBlock.numWords) parseBlock.nextBlock =
            new CountMeaning(namePrefix + counterName + " of " + parseBlock.nextBlock.name, word, counterName, (HoldingsHandler) parseBlock.nextBlock);
        else
        {
          parseBlock.currWord = 0;
          parseBlock.nextBlock = null;
        }
      }
    }
  }
}
