/*
 * Models the suit of a card selection as a rule variable. Parsing builds it from the words "suit
 * of" plus a CardSelection. The rule editor asks it for menu choices, and evaluation resolves it
 * to a BridgeHandView. Menu building goes down a chain through block.getNextVariable: this
 * variable either lists its own choices or lets the next variable build the lines. handleAction
 * evaluates the wrapped card selection first, then maps that card's status to a suit on the player
 * and caches it in suitValue. getParent, getKey and getPartnerName read that cache until the next
 * evaluation or resolver lookup.
 */
import java.util.Arrays;
import java.util.Vector;

/**
 * A variable for the suit of a card variable.
 */
public class SuitVariable extends Variable
        implements HoldingsHandler, DebugMenuConstants {
    /**
     * The card whose suit this variable stands for; handleAction evaluates it before reading its
     * status, and updateName rebuilds the name from it.
     */
    private CardSelection cardSelection;
    /**
     * Read only by the rank accessors, which return "not set" or 0 while it is null, as it is
     * after construction.
     */
    private Card rankCard;

    /**
     * Resolved suit, null until handleAction finds one or getParentFor looks one up; getKey and
     * getPartnerName return "" while it is null.
     */
    private BridgeHandView suitValue;
    public SuitVariable(String name, CardSelection selection) {
        super(name);
        cardSelection = selection;
        rankCard = null;
        suitValue = null;
    }

    public void updateName() {
        // Note - This resets the original name
        name = "suit of " + cardSelection.getFullName();
    }

    public CardSelection getCard() {
        return cardSelection;
    }

    @Override
    public void swap(Player a, Player b) {
        // No data
    }
    @Override
    public boolean isSuit() {
        return true;
    }

    @Override
    public String[] getChoicesWithFilter(Ruleset ruleset
            , TextBlock block, BidOption bidFilterIn) {
        return buildLines(ruleset, block);
    }

    public String[] getChoicesForState(Ruleset ruleset, TextBlock block) {
        // Branches the same way as buildLines except for the case where the next variable is this
        // one, so it never offers the card-suit list.
        if (block.subject2 == 10)
            return getSuitNameChoices(ruleset, block);
        else
            return getNestedChoices(ruleset, block);
    }

    @Override
    public String[] buildLines(Ruleset vars, TextBlock block) {
        // Only action == this picks the card-suit list; a different next variable and a null one
        // both fall through to the same subject2 test, so subject2 of 10 gives the suit-name list
        // either way.
        Variable action = block.getNextVariable(this);
        String[] choices = EMPTY_STRINGS;
        if (action != null) {
            if (action == this)
                choices = getCardSuitChoices(vars, block);
            else if (block.subject2 == 10)
                choices = getSuitNameChoices(vars, block);
            else
                choices = getNestedChoices(vars, block);
        } else if (block.subject2 == 10)
            choices = getSuitNameChoices(vars, block);
        else {
            choices = getNestedChoices(vars, block);
        }
        return choices;
    }
    private String[] getCardSuitChoices(Ruleset ruleset, TextBlock block) {
        Vector<String> choices = new Vector<String>();
        // Popup options come first, and only for a block that is not already selected.
        if (!block.selected)
            PopupMenuOptions.addOptions(this, block, choices);
        if (ruleset.isBidding()) {
            choices.addAll(Arrays.asList(suitSourceNames));
        } else {
            choices.addAll(Arrays.asList(suitSourceNamesFull));
        }
        block.addAlternative("the suit of a card variable");
        return choices.toArray(new String[0]);
    }
    private String[] getSuitNameChoices(Ruleset vars, TextBlock block) {
        Vector<String> choices = new Vector<String>();
        choices.addElement("a suit by name");
        choices.addElement("a suit by nickname");
        choices.addElement("a suit variable");
        choices.addElement("a previously bid suit");
        // With the four fixed entries above and the final one below, bidding adds one entry and
        // play adds four, so leadingEntryCount grows by 6 when bidding and by 9 otherwise.
        if (vars.isBidding()) {
            choices.addElement("the suit of a step bid");
        } else {
            choices.addElement("the suit of a played card");
            choices.addElement("the suit of a card variable");
            choices.addElement("a suit someone used");
            choices.addElement("a suit with a particular attribute");
        }
        choices.addElement("a win x lose x suit");
        // leadingEntryCount is advanced by the count before "undecided" is added, so that entry is not
        // included.
        block.leadingEntryCount += choices.size();
        // A right-hand condition of an IfRule whose hint is in SUIT_NAMES_PLURAL_4 also gets "a
        // suit by name" as an alternative; getNestedChoices repeats the same test.
        if (block.rule instanceof IfRule) {
            if (block.isRightCondition()) {
                String hint = ((IfRule) block.rule).getHint();
                if (TextUtils.isInList(hint, SUIT_NAMES_PLURAL_4)) {
                    block.addAlternative("a suit by name");
                }
            }
        }
        choices.addElement("undecided");
        block.addAlternative("undecided");
        block.addAlternative("the suit of a card variable");
        return choices.toArray(new String[0]);
    }
    public String[] getNestedChoices(Ruleset vars, TextBlock block) {
        Vector<String> nextChoices = new Vector<String>();
        // The vector is still empty here, so leadingEntryCount is not changed.
        block.leadingEntryCount += nextChoices.size();
        if (block.rule instanceof IfRule) {
            if (block.isRightCondition()) {
                String hint = ((IfRule) block.rule).getHint();
                if (TextUtils.isInList(hint, SUIT_NAMES_PLURAL_4)) {
                    block.addAlternative("a suit by name");
                }
            }
        }
        // Asks the next variable to build its lines, which can recurse further down the chain;
        // with no next variable the result is empty and only this variable's name is added as an
        // alternative.
        Variable action = block.getNextVariable(this);
        if (action != null) {
            String[] gen = action.buildLines(vars, block);
            for (int index = 0; index < gen.length; index++)
                nextChoices.addElement(gen[index]);
        }
        block.addAlternative(name);
        return nextChoices.toArray(new String[0]);
    }

    @Override
    public String[] buildOutput(Ruleset vars
            , IfRule rule, Player player) {
        return suitRankNamesPlay;
    }

    @Override
    public String[] getOptionsForIndex(Ruleset vars, IfRule rule
            , Player player, int index) {
        return suitRankNamesPlay;
    }

    @Override
    public String getDefaultOption(Ruleset vars, IfRule rule, Player player) {
        // A fixed default, unlike Variable.getDefaultOption, which takes the first entry of
        // buildOutput.
        return "Spades";
    }

    @Override
    public String[] getSuggestionsAt(int index) {
        return higherLowerPhrases;
    }
    @Override
    public String[] getLines() {
        return rankPhrases;
    }

    public Card getRank() {
        return rankCard;
    }

    @Override
    public String getSuitLabel() {
        return name;
    }
    @Override
    public String getSeatName() {
        if (rankCard == null) {
            return "not set";
        } else {
            return rankCard.getRankLetter();
        }
    }

    @Override
    public String getPartnerName() {
        if (suitValue == null)
            return "";
        else {
            return suitValue.describeContract();
        }
    }
    @Override
    public String getKey() {
        if (suitValue == null)
            return "";
        else {
            return suitValue.describeContract();
        }
    }
    @Override
    public BridgeHandView getParent() {
        return suitValue;
    }

    @Override
    public BridgeHandView getParentFor(Resolver resolver) {
        // Caches the resolver's result over whatever handleAction stored; getParent and
        // getResolvedSuit then return it.
        suitValue = resolver.lookupByName(name);
        return suitValue;
    }

    public BridgeHandView getResolvedSuit() {
        return suitValue;
    }

    public int getRankIndex() {
        if (rankCard == null)
            return 0;
        else {
            return rankCard.getRankIndex();
        }
    }

    public String getRankName() {
        if (rankCard == null) {
            return "not set";
        } else {
            return rankCard.getRankLetter();
        }
    }
    public String getPreposition() {
        return "on the";
    }

    @Override
    public void handleAction(Player subject) {
        // Clears the previous result first, so on any early return below the suit stays null and
        // the status stays "undecided". Because resolved is set here, Variable.resolveStatus will
        // not run this again until clearResolved, whatever the player type.
        suitValue = null;
        status = "undecided";
        resolved = true;
        // The card selection must be evaluated before its status is read on the next line.
        cardSelection.handleAction(subject);
        // Matches the card's status by identity against CardVariableNames; cardSuitNames is then
        // read at the same index, so the two arrays are used in parallel.
        int index = TextUtils.indexOfIdentity(cardSelection.getCurrentStatus()
                , CardVariableNames);
        if (index == -1)
            return;
        // The player translates the name, and a case-insensitive lookup in suitNamesOrdered gives
        // the index passed to getSuit; a name not in that list leaves the suit unset.
        String suitName = subject.translateName(cardSuitNames[index]);
        index = TextUtils.indexOfIgnoreCase(suitName
                , suitNamesOrdered);
        if (index > -1) {
            suitValue = subject.getSuit(index);
            status = suitValue.describeContract();
        }
    }
    @Override
    public boolean applyChoice(Ruleset vars
            , EditSessionFrame frame, TextBlock block) {
        // Work up the tree
        boolean result = false;
        // Only the next variable in the chain applies the choice; this one just refreshes its name
        // when that succeeds.
        Variable action = block.getNextVariable(this);
        if (action != null) {
            result = action.applyChoice(vars, frame, block);
        }
        if (result) {
            updateName();
        }
        return result;
    }

    @Override
    public Variable parseRightSide(ParseBlock block) {
        // Each later parser runs only while block.advance() returns true. If every call returns
        // true, the text is rejected through Variable.parseRightSide; otherwise the block left in
        // nextBlock is returned.
        SuitBid3.parseSuitRule(block);
        if (block.advance()) {
            NamedSuit.parseSuitRule(block);
        }
        if (block.advance()) {
            SuitReference.parseSuitRule(block);
        }
        if (block.advance()) {
            BeatRule.parseSuitRule(block);
        }
        if (block.advance()) {
            SuitVariable.parseSuitRule(block);
        }
        if (block.advance()) {
            ParseBlockProxy.parseSuitRule(block);
        }
        if (block.advance()) {
            SuitSpecifier.parseSuitRule(block);
        }
        if (block.advance()) {
            return super.parseRightSide(block);
        } else {
            // Placeholder blocks are still returned but are not added to the game log's active
            // list.
            if (!(block.nextBlock instanceof Placeholder)) {
                BridgeGameMain.gameLog.addToActive(block.nextBlock);
            }
            return block.nextBlock;
        }
    }

    /**
     * Parses "suit of" followed by a card selection,
     * when there are 3 or more words left.
     */
    public static void parseSuitRule(ParseBlock block) {
        if (block.remainingWords() < 3)
            return;
        if (block.words[block.currWord] == "suit"
                && block.words[block.currWord + 1] == "of") {
            // Saves the start position so that a failed card-selection parse rewinds currWord to
            // before "suit of" and leaves nextBlock null for the caller.
            int offset = block.currWord;
            block.currWord += 2;
            CardSelection.parseSuitRule(block);
            if (block.nextBlock == null) {
                block.currWord = offset;
                return;
            }
            CardSelection cardSelection = (CardSelection) block.nextBlock;
            String name = "suit of " + cardSelection.getFullName();
            // Wraps the parsed card selection and replaces it in nextBlock; the name is built the
            // same way as in updateName.
            block.nextBlock = new SuitVariable(name, cardSelection);
        }
    }

}
