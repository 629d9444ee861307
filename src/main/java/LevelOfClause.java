import java.util.Arrays;
import java.util.Vector;

/** A rule clause standing for the level of a wrapped bid, as in "level of <bid>". */

public class LevelOfClause extends Variable {
    /**
     * The clause starts unresolved; getCachedKey must not be called before one of the handleAction
     * forms has set the cached call.
     */
    public LevelOfClause(String name, ChoiceItem wrappedBid) {
        super(name);
        this.wrappedBid = wrappedBid;
        cachedCall = null;
    }

    public void refreshDescription() {
        // Rebuilt from the wrapped bid whenever the bid or its selection changes, so the name
        // always starts with the words "level of".
        name = "level of " + wrappedBid.getFullName();
    }

    // getters
    public ChoiceItem getWrappedBid() {
        return wrappedBid;
    }

    @Override
    public void setSelected(boolean selected) {
        wrappedBid.setSelected(selected);
        refreshDescription();
    }

    // task methods..........................................................
    @Override
    public String formatEntry(BridgePlayer sponsor, String comparator, String levelName, IfRule is_tpe) {
        // Drops the leading "level of" words, keeping the bid phrase that follows them.
        String expr = TextUtils.getWordsFrom(name, 3);
        // Adds the sponsor's possessive only when the phrase does not already begin with it, so it
        // never appears twice.
        if (!TextUtils.getWord(expr, 1).equalsIgnoreCase(sponsor.getSelfPossessive())) {
            expr = sponsor.getSelfPossessive()+" "+expr;
        }
        String sentence = "";
        // The index picks the comparator from the phrase tables; any unmatched comparator falls
        // through to the plain "at the level" wording.
        switch (TextUtils.indexOfIdentity(comparator, symbolPhrases, symbolAndWordPhrases)) {
        case 2:
            sentence = expr+" was lower than the "+levelName+" level";
            break;
        case 4:
            sentence = expr+" was higher than the "+levelName+" level";
            break;
        case 3:
            sentence = expr+" was at the "+levelName+" level or below";
            break;
        case 5:
            sentence = expr+" was at the "+levelName+" level or above";
            break;
        case 1:
            sentence = expr+" was not equal to "+levelName+" level";
            break;
        case 0:
        default:
            sentence = expr+" was at the "+levelName+" level";
            break;
        }
        return sentence;
    }

    /** Describe the clause as a sentence about the sponsor's level. */
    @Override
    public String describeIs(BridgePlayer sponsor, IfRule is_tpe) {
        // Same possessive handling as formatEntry, so both sentences read alike.
        String expr = TextUtils.getWordsFrom(name, 3);
        if (!TextUtils.getWord(expr, 1).equalsIgnoreCase(sponsor.getSelfPossessive())) {
            expr = sponsor.getSelfPossessive()+" "+expr;
        }
        return expr+" was at the "+resolveStatus(sponsor)+" level";
    }

    /** Build the descriptions of the choices for the rest of the line, deferring to the next variable of the
        block when there is one.

    @param  blk  left-hand side of a rule
    */
    @Override
    public String[] buildLines(Ruleset rule_set, TextBlock blk) {
        // A later variable in the block takes over the choice list, so this clause only offers
        // level options when it is the last variable.
        Variable next = blk.getNextVariable(this);
        if (null != next) {
            return next.buildLines(rule_set, blk);
        }
        String result[] = null;
        // Only subject 10 has level options; every other subject gets an empty list.
        switch (blk.subject) {
        case 10:
            result = buildLevelOptions(rule_set, blk);
            break;
        default:
            result = EMPTY_STRINGS;
        }
        return result;
    }
    private String[] buildLevelOptions(Ruleset rule_set, TextBlock blk) {
        Vector choices = new Vector();
        choices.addElement("a level number");
        choices.addElement("the level of a previous bid");
        // Step bids are offered only while the ruleset is in bidding mode.
        if (rule_set.isBidding()) {
            choices.addElement("the level of a step bid");
        }
        choices.addElement("a level variable");
        blk.addAlternative("a level number");
        // Records where the fixed choices end, so the level names appended next start at this
        // index; with bidding on it is 4, otherwise 3.
        blk.leadingEntryCount = choices.size();
        choices.addAll(Arrays.asList(levelNamesUndecidedAlt));
        return (String[])choices.toArray(new String[0]);
    }

    /** Get the menu entries allowed for expanding this variable.
        @return array of strings for each menu entry
    */
    @Override
    public String[] getLines() {
        return symbolAndWordPhrases;
    }

    /** @return level of the bid cached by the last resolution */
    public String getCachedKey() {
        // Throws if called before resolution, since the cached call is null until then.
        return cachedCall.getLevel();
    }

    /** @return title of the wrapped bid */
    @Override
    public String getTitle() {
        return wrappedBid.getTitle();
    }

    /** Dispatch to the BridgePlayer or the Resolver form. */
    @Override
    public void handleAction(Player sponsor) {
        // Any participant that is not a BridgePlayer is cast to Resolver, so other types fail here
        // with a cast error.
        if (sponsor instanceof BridgePlayer) {
            handleAction((BridgePlayer)sponsor);
        } else {
            handleAction((Resolver)sponsor);
        }
    }

    /** Resolve the wrapped bid for the given player. */
    public void handleAction(BridgePlayer sponsor) {
        wrappedBid.handleAction(sponsor);
        // Cache and status are taken only after the wrapped bid has been resolved, so they reflect
        // this resolution.
        cachedCall = wrappedBid.getPlayer();
        status = wrappedBid.getShortLabel();
        resolved = true;
    }

    /** Resolve the wrapped bid through the given resolver. */
    public void handleAction(Resolver sponsor) {
        // The resolver is paired with the player sitting in its seat in the current game view.
        wrappedBid.setValueFrom(sponsor, BridgeGameMain.gameView.getBidForPlayer(sponsor.getTrickCount()));
        cachedCall = wrappedBid.getPlayer();
        status = wrappedBid.getShortLabel();
        resolved = true;
    }

    /** Return the priority of this variable among others in an expression.
        @return number representing the priority */
    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getBody() {
        return wrappedBid.getBody();
    }

    /** Status of the wrapped bid for the sponsor. */
    @Override
    public String getStatus(BridgePlayer sponsor) {
        return wrappedBid.getStatus(sponsor);
    }

    /** Return the target of the wrapped bid. */
    @Override
    public BridgePlayer getTarget() {
        return wrappedBid.getTarget();
    }
    /** Always true for a level clause.
        @return true
    */
    @Override
    public boolean isEmpty2() {
        // Always true, whatever the wrapped bid holds.
        return true;
    }
    public boolean wrapsSuitBid() {
        // Checks whether the wrapped bid is a step bid.
        return wrappedBid instanceof StepBid2;
    }


    // editing methods.......................................................
    /** Apply the choice made in the text block, either through the next variable or by replacing the wrapped bid.
        @param  rule_set  ruleset being edited
        @param  tobj edit frame
        @param  blk  block for the left-hand side of the rule
        @return true if the choice was accepted
     */
    @Override
    public boolean applyChoice(Ruleset rule_set, EditSessionFrame tobj, TextBlock blk) {
        boolean success = false;
        Variable next = blk.getNextVariable(this);
        if (null != next) {
            // If the next variable rejects the choice, the text is tried as a replacement bid for
            // this clause instead.
            success = next.applyChoice(rule_set, tobj, blk);
            if (!success) {
                success = replaceWrappedBid(rule_set, blk);
            }
        } else {
            switch (blk.subject) {
            case 10:
                success = applyNamedBid(rule_set, blk);
                break;
            default:
            }
        }
        // The name is rebuilt only on success, so a rejected edit leaves the description
        // untouched.
        if (success) {
            refreshDescription();
        }
        return success;
    }
    private boolean replaceWrappedBid(Ruleset rule_set, TextBlock blk) {
        // Strings are compared by reference here, so these branches only match interned constants
        // returned by the translator.
        String converted = PhraseTranslator.translatePhrase(blk.changeText);
        if (converted == "") {
            converted = blk.changeText;
        }
        else if (converted == "suit of 1 step bid") {
            converted = "1 step bid";
        }
        Variable var = NodeFactory.parseBidLevel(converted, rule_set);
        // A plain value token is not a bid, so the choice is rejected and the wrapped bid kept.
        if (var instanceof ValueToken) {
            return false;
        }
        wrappedBid = (ChoiceItem)var;
        return true;
    }
    /** Named level of a previous bid alternative selected. */
    public boolean applyNamedBid(Ruleset rule_set, TextBlock blk) {
        String converted = PhraseTranslator.translatePhrase(blk.changeText);
        if (converted == "") {
            converted = blk.changeText;
        }
        // A parsed level becomes the right operand of the rule's comparison; this clause itself is
        // unchanged.
        Variable var = NodeFactory.parseLevelValue(converted, rule_set);
        if (var instanceof ValueToken) {
            return false;
        }
        ((IfRule)blk.rule).getComparison().setRight(var);
        return true;
    }

    // parsing methods.....................................................
    /** Parse the right side of a comparison from the remaining words of the parse block.
        @param  parseBlock  block of the input text to be processed
        @return             the parsed variable
    */
    @Override
    public Variable parseRightSide(ParseBlock parseBlock) {
        // Gives a "level of" phrase the first chance to parse; otherwise the general parser
        // handles the rest.
        BidPhrase2.parseSuitRule(parseBlock);
        if (parseBlock.advance()) {
            return super.parseRightSide(parseBlock);
        }
        BridgeGameMain.gameLog.addToActive(parseBlock.nextBlock);
        return parseBlock.nextBlock;
    }

    /** Try to parse "level of" followed by a compound term or a step bid from the remaining words of the
        ParseBlock. On success the block's next block is a new LevelOfClause.

        @param  parseBlock  block of the input text to be processed
    */
    public static void parseSuitRule(ParseBlock parseBlock) {
        // only at the start of the block
        if (parseBlock.currWord != 0) {
            return;
        }
        // need at least three words
        if (parseBlock.remainingWords() < 3) {
            return;
        }

        int entryIndex = parseBlock.currWord;
        // Words are compared by reference, so this matches only when the parser supplies interned
        // strings.
        if (parseBlock.words[parseBlock.currWord]=="level" &&
            parseBlock.words[parseBlock.currWord+1]=="of") {
            parseBlock.currWord = parseBlock.currWord+2;
            CompoundTerm.parseSuitRule(parseBlock);
            // A step bid is tried only when no compound term was found.
            if (null == parseBlock.nextBlock) {
                StepBid2.parseSuitRule(parseBlock);
            }
            // The whole rest of the block must be consumed, or the phrase is not accepted.
            if (parseBlock.nextBlock != null && parseBlock.currWord == parseBlock.numWords) {
                parseBlock.nextBlock = new LevelOfClause(parseBlock.description,
                                                         (ChoiceItem)parseBlock.nextBlock);
                return;
            }
            // On failure the position and result are restored, so later parsers see the block as
            // it was.
            parseBlock.currWord = entryIndex;
            parseBlock.nextBlock = null;
        }
    }

    private AbstractBid cachedCall;
    private ChoiceItem wrappedBid;
}
