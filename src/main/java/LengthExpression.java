/*
 * Models a rule variable whose value is the length of a holding taken from a HoldingsHandler
 * source, paired with a player designation. Most queries (key, suit label, body, status, target,
 * enablement, support) are passed on to the source. Resolving makes the source act first, then
 * caches the source's parent hand view in cachedResult and derives status from it. The text
 * methods turn the description in name plus a comparison code into English. The editing methods
 * (buildLines, applyChoice) defer to the next variable in the TextBlock before falling back on the
 * text's subject code to replace the source or the player designation.
 */
import java.util.Arrays;
import java.util.Vector;

/// A variable for the length of a holding, built from a holdings source
/// and a player designation.
///
public abstract class LengthExpression extends Variable
implements HoldingsHandler, DebugMenuConstants    {
    /**
     * May be null: setSelected and hasSecondChoice check for that, and applyChoice can replace it
     * through resolveSuit.
     */
    protected PlayerDesignation playerDesignation;
    protected HoldingsHandler source;
    /**
     * Stays null until getParentFor or a resolve overload runs; getParent returns it unchanged, so
     * reading it before any resolve yields null.
     */
    protected BridgeHandView cachedResult; // retains result when resolved

    public LengthExpression(String label, PlayerDesignation suit, HoldingsHandler source)
    {
        super(label);
        this.playerDesignation = suit;
        this.source = source;
        this.cachedResult = null;
    }

    // Update the variable description
    // to reflect its current components.
    public void updateDescription()
    {
        // formatEntry and describeIs read this text from word 3 on, the source's full name, so
        // call this again whenever the source changes.
        name = "length of " + source.getFullName();
    }

    // Passes the selection to the player designation and refreshes the description.
    @Override
    public void setSelected(boolean selected)
    {
        // With no designation, neither the selection nor the description changes.
        if (playerDesignation == null) return;
        playerDesignation.setSelected(selected);
        updateDescription();
    }

    // Is the given variable this expression's player designation?
    @Override
    public boolean acceptsOther(Variable var)
    {
        // This is an identity test, so an equal but distinct designation object is not accepted.
        return (var == playerDesignation);
    }

// -------------------------- TEXT METHODS --------------------------

    @Override
    public String formatEntry(BridgePlayer player, String remainder,
            String value, IfRule rule)
    {
        // Skips the leading "length of" that updateDescription puts in name, leaving the source's
        // full name as the suit phrase.
        String suitPhrase = TextUtils.getWordsFrom(name, 3);
        // With no remainder the bare phrase is returned; otherwise a leading word equal to the
        // player's self-possessive is dropped, because the branches below may add that possessive
        // again.
        if (remainder == null)
            return suitPhrase;
        else if ((TextUtils.getWord(suitPhrase, 1)).equalsIgnoreCase(
                player.getSelfPossessive()))
            suitPhrase = TextUtils.getWordsFrom(suitPhrase, 2);

        String result;
        if (Counters.isInteger(value))   {
            String sgnPhrase = player.getSelfLongName() + " " + player.getSelfAlias() + " ";
            // sgnCode is where remainder falls among the comparison phrases; codes 0 to 5 read
            // equal, not equal, less, at most, more, at least, and any other code leaves sgnPhrase
            // as just the name and alias.
            int sgnCode = TextUtils.indexOfIdentity(remainder, symbolPhrases,
                    symbolAndWordPhrases);
            switch(sgnCode) {
                case 0:	sgnPhrase += value;
                    break;
                case 1: sgnPhrase += "is not equal to " + value;
                    break;
                case 2:	sgnPhrase += "less than " + value;
                    break;
                case 3:	sgnPhrase += value + " or less";
                    break;
                case 4:	sgnPhrase += "more than " + value;
                    break;
                case 5:	sgnPhrase += value + " or more";
                    break;
            }

            // A plain suit name takes the primary name only for value "1" with code 0, 1 or 3,
            // e.g. value "1", code 3 gives name, alias, "1 or less", then the primary name; other
            // cases take the alternate name, and non-suit phrases get "cards in" plus the
            // possessive.
            if (BridgeBidUtil.isSuitName(suitPhrase))
                if ((value.equals("1")) &&
                        ((sgnCode == 0)
                        || (sgnCode == 1)
                        || (sgnCode == 3)))
                    result = sgnPhrase + " " + BridgeBidUtil.toPrimaryName(
                            suitPhrase);
                else result = sgnPhrase + " " + BridgeBidUtil.toAlternateName(
                        suitPhrase);
            else result = sgnPhrase + " cards in " + player.getSelfPossessive()
                + " " + suitPhrase;
        }
        else   {
            // A non-integer value is treated as another holding, so both sides become "the length
            // of" phrases; an unknown code leaves result without any comparison.
            result = "the length of "
                + player.getSelfPossessive() + " " + suitPhrase;
            String valuePhrase = "the length of "
                + player.getSelfPossessive() + " " + value;
            switch(TextUtils.indexOfIdentity(remainder, symbolPhrases,
                    symbolAndWordPhrases)) {
                case 0:	result += " is equal to " + valuePhrase;
                    break;
                case 1: result += " is not equal to " + valuePhrase;
                    break;
                case 2:	result += " is less than " + valuePhrase;
                    break;
                case 3:	result += " " + valuePhrase + " or less";
                    break;
                case 4:	result += " is more than " + valuePhrase;
                    break;
                case 5:	result += " " + valuePhrase + " or more";
                    break;
            }
        }

        return result;
    }

    @Override
    public String describeIs(BridgePlayer player, IfRule rule)
    {
        String result = "";
        String suitPhrase = TextUtils.getWordsFrom(name, 3);
        String value = getStatus(player);
        String relation = " is ";
        Variable rval = rule.getRightOperand();
        String rightResult;
        // The right operand being this expression itself is the counter case, which has no
        // right-hand text.
        if (this == rval) rightResult = ""; // counter case
        else if (rval instanceof LengthExpression)  {
            rightResult = rval.describeIs(player, rule);
            // The relation becomes " is not " only when the right operand is another length
            // expression and the rule is not defined.
            if (!rule.isDefined()) relation = " is not ";
        }
        else {
            rightResult = "";
            // For a NamedSuit source facing a number-like operand, the whole sentence is built
            // here with the player's own value.
            if (source instanceof NamedSuit)
                result = player.getSelfLongName() + " " + player.getSelfAlias() + " " +
                    value + " cards in " + player.getSelfPossessive()
                    + " " + suitPhrase;
        }

        // Otherwise a subject phrase is built, then the value and relation are appended according
        // to what the right operand was.
        if (result == "")   {
            if (source instanceof NamedSuit)
                result = "the length " + player.getSelfLongName()
                    + " have in " + suitPhrase;
            else result = "the length of "
                + player.getSelfPossessive() + " " + suitPhrase;

            if (this == rval)  {
                // In the counter case the value is shown only while the rule is undefined.
                if (!rule.isDefined()) result += ", " + value;
            }
            else if (rightResult == "") result += relation + value;
            else result += ", " + value + ", " + relation +
                rightResult;
        }
        return result;
    }

    /// Builds the menu lines from the next variable in the text,
    /// or else from the text's subject.
    @Override
    public String[] buildLines(Ruleset rules, TextBlock text)
    {
        String[] result;
        // The next variable in the text decides the lines when there is one; otherwise subject
        // codes 28 and 29 call collectNames with plaintiff true or false, and every other subject
        // gets EMPTY_STRINGS.
        Variable nextTok = text.getNextVariable(this);
        if (nextTok != null)
            result = nextTok.buildLines(rules, text);
        else switch (text.subject)
            {
            case 28:
                result = collectNames(rules, text, true);
                break;
            case 29:
                result = collectNames(rules, text, false);
                break;
            default: result = EMPTY_STRINGS;
                break;
            }
        return result;
    }

    //// Supplies menu lines for a subject; none by default.
    protected String[] collectNames(Ruleset rules,
            TextBlock text, boolean plaintiff)
    {
        // Being protected, this can be overridden in subclasses to supply real names for subjects
        // 28 and 29.
        return EMPTY_STRINGS;
    }

    @Override
    public String getDefaultOption(Ruleset rules,
            IfRule parent, Player owner)
    {
        // The default option is always "0", whatever the rules, rule or owner.
        return "0";
    }

    @Override
    public String[] getLines()
    {
        // The lines are the symbol-and-word phrases first, followed by the range phrases.
        Vector result = new Vector();
        result.addAll(Arrays.asList(symbolAndWordPhrases));
        result.addAll(Arrays.asList(rangePhrases));
        return (String[])result.toArray(new String[0]);
    }

    @Override
    public BridgeHandView getParent()
    {
        return cachedResult;
    }

    @Override
    public BridgeHandView getParentFor(Resolver environ)
    {
        // getParent on the source is read only after the source has handled the resolver, and the
        // result is kept for later getParent calls.
        source.handleAction(environ);
        cachedResult = source.getParent();
        return cachedResult;
    }

    @Override
    public HoldingsHandler getComponent()
    {
        return source;
    }

    @Override
    public String getKey()
    {
        return source.getKey();
    }

    @Override
    public String getSuitLabel()
    {
        return source.getSuitLabel();
    }

    public PlayerDesignation getSuit()
    {
        return playerDesignation;
    }

    @Override
    public boolean acceptsRule(KnowledgeBase ruleset)
    {
        return false;
    }

    @Override
    public void handleAction(Player player)
    {
        // Any player that is not a BridgePlayer is cast to Resolver, so a Player that is neither
        // throws ClassCastException.
        if (player instanceof BridgePlayer)
            resolve((BridgePlayer)player);
        else resolve((Resolver)player);
    }

    public void resolve(BridgePlayer player)
    {
        source.handleAction(player);
        cachedResult = source.getParent();
        // No hand view gives status "0"; otherwise the view's opening bid string becomes the
        // status.
        if (cachedResult == null)
            status = "0";
        else status = cachedResult.getOpeningBid();
        resolved = true;
    }

    public void resolve(Resolver environ)
    {
        source.handleAction(environ);
        cachedResult = source.getParent();
        // The resolver's description of the assignment comes first; only a "not set" answer falls
        // back to the same "0" or opening-bid rule as the other overload.
        status = environ.describeAssignment(this, (Bid)cachedResult);
        if (status == "not set")
            if (cachedResult == null)
                status = "0";
            else status = cachedResult.getOpeningBid();
    }

    @Override
    public String getBody()
    {
        return source.getBody();
    }

    @Override
    public String getStatus(BridgePlayer player)
    {
        // Text uses the source's status for the player, not the status field set by resolve.
        return source.getStatus(player);
    }

    @Override
    public Player getTarget()
    {
        return source.getTarget();
    }

    @Override
    public boolean isEmpty2()
    {
        return source.isEmpty2();
    }

    @Override
    public boolean hasFirstChoice()
    {
        return true;
    }

    @Override
    public boolean hasSecondChoice()
    {
        if (source == null)
            return false;
        if (playerDesignation == null)
            return false;
        // A second choice needs both parts present, a source whose isEmpty2 is true and a
        // designation whose code is not 0.
        return (source.isEmpty2() && (playerDesignation.getCode() != 0));
    }

    /// True when the source is a special suit component
    /// whose label names a double call.
    public boolean isSpecialSuit()
    {
        // Both component types are judged the same way by their suit label; any other source gives
        // false.
        if (source instanceof BidSuitCall2)
            return BridgeBidUtil.isDoubleCall(source.getSuitLabel());
        else if (source instanceof SuitBid3)
            return BridgeBidUtil.isDoubleCall(source.getSuitLabel());
        else return false;
    }

    @Override
    public boolean isEnabled()
    {
        if (source == null)
            return false;
        return source.isEnabled();
    }

    @Override
    public boolean isSupported(String verb)
    {
        if (source == null)
            return false;
        return source.isSupported(verb);
    }

    /// Matches the source against a category and suit,
    /// refreshing the description on success.
    @Override
    public boolean matches(String category, String suit)
    {
        if (source == null)
            return false;
        // The description is refreshed only on a match, so a failed match leaves name as it was.
        if (!source.matches(category, suit))
            return false;
        updateDescription();
        return true;
    }

    @Override
    public void swap(Player a, Player b)
    {}

    @Override
    public boolean applyChoice(Ruleset rules,
            EditSessionFrame parent, TextBlock text)
    {
        boolean matched;
        Variable nextTok = text.getNextVariable(this);
        if (nextTok != null)   {
            // The next variable gets the first try; if it refuses, changeText is parsed as a new
            // source. With no next variable nothing matches yet.
            matched = nextTok.applyChoice(rules, parent, text);
            if (!matched)
                matched = resolveSource(rules, text.changeText);
        }
        else matched = false;

        // When still unmatched, subject codes 28 and 29 both parse changeText as a player
        // designation; every other subject fails.
        if (matched)
            matched = true;
        else switch (text.subject)
            {
            case 28:
                matched = resolveSuit(rules, text.changeText);
                break;
            case 29:
                matched = resolveSuit(rules, text.changeText);
                break;
            default: matched = false;
                break;
            }

        // Any successful change to the source or designation is reflected in name here.
        if (matched)
            updateDescription();
        return matched;
    }

    private boolean resolveSource(Ruleset rules, String label)
    {
        // Self and partner names are put into the label before parsing; an empty label makes no
        // change.
        label = PhraseTranslator.translatePhrase(label,
                rules.options.selfName, rules.options.partnerName);
        if (label == "") return false;
        Variable var = NodeFactory.parseSuit(label, rules, true);
        // A ValueToken means the label named no holding and the old source stays; any other result
        // must be a HoldingsHandler, or the cast throws.
        if (var instanceof ValueToken)
            return false;
        else source = (HoldingsHandler)var;
        return true;
    }

    private boolean resolveSuit(Ruleset rules, String label)
    {
        // The same rule as resolveSource: a ValueToken keeps the old designation, anything else
        // must be a PlayerDesignation.
        Variable var = NodeFactory.parsePlayer(label, rules);
        if (var instanceof ValueToken)
            return false;
        else playerDesignation = (PlayerDesignation)var;
        return true;
    }

    @Override
    public Vector<String> getValidRightConds(Ruleset rules)
    {
        Vector result = new Vector();
        // Bidding rulesets offer four right-side conditions; other rulesets offer twelve, starting
        // with the same first two.
        if (rules.isBidding())
            {
            result.addElement("a number");
            result.addElement("a counter");
            result.addElement("someone's suit length");
            result.addElement("the length someone implied in a suit");
        }
        else    {
            result.addElement("a number");
            result.addElement("a counter");
            result.addElement("a trick count");
            result.addElement("someone's suit length");
            result.addElement("the length someone implied in a suit");
            result.addElement("number of cards held or played above some card");
            result.addElement("number of tricks someone can take in a suit");
            result.addElement("number of tricks someone can take at 1 pass in a suit");
            result.addElement("number of suits of win x lose x");
            result.addElement("number of tricks left in a suit");
            result.addElement("number of entries someone has in a suit");
            result.addElement("number of cards someone needs for a stopper");
        }
        return result;
    }

    /// Tries each right-operand parser in turn and falls back
    /// to the superclass when none of them took the input.
    @Override
    public Variable parseRightSide(ParseBlock parse)
    {
        // parse.advance() is called before each later parser, which runs only when that call
        // returns true; the last call chooses between the superclass and the parse's own next
        // block, which is applied if it is a Scorer, logged and returned.
        BidRange2.parseSuitRule(parse);
        if (parse.advance()) LengthOption.parseSuitRule(parse);
        if (parse.advance()) LengthPhrase.parseSuitRule(parse);
        if (parse.advance()) CardCountConstraint.
            parseSuitRule(parse);
        if (parse.advance()) NamedTerm.parseSuitRule(parse);
        if (parse.advance()) TrickCountCondition.
            parseSuitRule(parse);
        if (parse.advance()) TricksTakeableRule.
            parseSuitRule(parse);
        if (parse.advance()) TricksCountRule.parseSuitRule(parse);
        if (parse.advance()) TricksLeftCondition.
            parseSuitRule(parse);
        if (parse.advance())  EntryCountPhrase.
            parseSuitRule(parse);
        if (parse.advance()) StopperLength.parseSuitRule(parse);
        if (parse.advance())
            return super.parseRightSide(parse);
        else if (parse.nextBlock instanceof Scorer)
            ((Scorer)parse.nextBlock).applyTo(parse.ruleset);
        BridgeGameMain.gameLog.addToActive(parse.nextBlock);
        return parse.nextBlock;
    }

    /**
     * Does nothing here, unlike the parsers of the same name called by parseRightSide.
     */
    public static void parseSuitRule(ParseBlock parse)
    {}
}
