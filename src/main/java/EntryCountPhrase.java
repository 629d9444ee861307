/*
 * Represents and evaluates the rule phrase "number of entries X has in Y", pairing a player
 * designation with a suit handler. The static parseSuitRule matches the words and builds the term,
 * and parseRightSide then tries a fixed chain of right-side parsers. During editing, buildLines
 * and applyChoice pass control to the next variable in the TextBlock when there is one; otherwise
 * subjects 28 and 29 offer and accept player names. handleAction resolves both parts against a
 * scratch player and stores the entry count as a string in status. updateDescription rebuilds name
 * whenever the player or suit changes.
 */
import java.util.Vector;

// number of entries X has in Y
public class EntryCountPhrase extends Variable implements SuitHolder {

    /**
     * Player whose entries are counted; a code of 0 makes the phrase use "have" instead of "has".
     * Several methods allow it to be null.
     */
    private PlayerDesignation designation;
    /**
     * Suit being examined; handleAction reads its key as either one plural suit name or "all
     * suits". resolveSuit can replace it.
     */
    private HoldingsHandler suit;

    public EntryCountPhrase(String longName, PlayerDesignation who, HoldingsHandler suit) {
        super(longName);
        designation = who;
        this.suit = suit;
    }

    /**
     * Uses the same wording as parseSuitRule, so an edited term reads like a freshly parsed one.
     */
    public void updateDescription() {
        if (designation.getCode() == 0)
            name = "number of entries " + designation.getFullName() + " have in " + suit.getFullName();
        else name = "number of entries " + designation.getFullName() + " has in " + suit.getFullName();
    }

    @Override
    public void setSelected(boolean flag) {
        if (designation == null) return;
        designation.setSelected(flag);
        updateDescription();
    }

    /**
     * True exactly when the designation's code is 0, the same test updateDescription uses to pick
     * "have".
     */
    public boolean isZeroEntries() {
        return (designation.getCode() == 0);
    }

    @Override
    public boolean isEnabled() {
        return suit.isEnabled();
    }

    @Override
    public boolean isSupported(String lineType) {
        return suit.isSupported(lineType);
    }

    @Override
    public boolean matches(String keyword, String nextWord) {
        // The suit decides the match, and the name is refreshed only after a successful match.
        if (!(suit.matches(keyword, nextWord))) return false;
        updateDescription();
        return true;
    }

    @Override
    public String[] buildLines(Ruleset ruleset, TextBlock c) {
        String[] lines;
        // A later variable in the block takes priority. This term offers its own choices only when
        // it is the last one.
        Variable nextToken = c.getNextVariable(this);
        if (nextToken != null)
            lines = nextToken.buildLines(ruleset, c);
        else {
            switch (c.subject) {
                case 28: {
                    lines = buildLabels(ruleset, c, true);
                    break;
                }
                case 29: {
                    lines = buildLabels(ruleset, c, false);
                    break;
                }
                default:
                    lines = EMPTY_STRINGS;
            }
        }
        return lines;
    }

    /**
     * Choices are ordered as optional popup next-line options, then right-side conditions or
     * qualifiers, then twelve fixed player and role names.
     */
    private String[] buildLabels(Ruleset ruleset, TextBlock c, boolean generateNextLines) {
        Vector choices = new Vector();
        if (generateNextLines) PopupMenuOptions.addOptions(this, c, choices);
        // c.rule is cast to IfRule for a right condition and to SetOperation for a right
        // qualifier. When neither applies, no right-side choices are added.
        if (c.isRightCondition()) {
            IfRule rule = (IfRule) c.rule;
            choices.addAll(rule.getOptionType().getValidRightConds(ruleset));
        }
        else if (c.isRightQualifier()) {
            SetOperation rule = (SetOperation) c.rule;
            choices.addAll(rule.getLeftOperand().getValidRightQuals(ruleset));
        }
        // leadingEntryCount records how many next-line and right-side choices come first, so the player names
        // that follow start at that index.
        c.leadingEntryCount = choices.size();
        // The first and third player names come from the ruleset options; the rest are literal.
        choices.addElement(ruleset.options.getSelfLongName());
        choices.addElement("left opponent");
        choices.addElement(ruleset.options.getPartnerName());
        choices.addElement("right opponent");
        choices.addElement("declarer");
        choices.addElement("left defender");
        choices.addElement("dummy");
        choices.addElement("right defender");
        choices.addElement("leader");
        choices.addElement("second hand");
        choices.addElement("third hand");
        choices.addElement("fourth hand");
        return (String[]) choices.toArray(new String[0]);
    }

    @Override
    public String getDefaultOption(Ruleset ruleset, IfRule ifRule, Player p) {
        return "0";
    }

    @Override
    public String[] getLines() {
        return symbolAndWordPhrases;
    }

    public PlayerDesignation getEntries() {
        return designation;
    }

    public String getEntriesText() {
        if (designation == null) return "";
        else return designation.getFullName();
    }

    @Override
    public String getSuitLabel() {
        if (suit == null) return "";
        return suit.getSuitLabel();
    }

    @Override
    public String getPartnerName() {
        if (suit == null) return "";
        return suit.getKey();
    }

    @Override
    public HoldingsHandler getComponent() {
        return suit;
    }

    public BridgeHandView getSuitBounds() {
        if (suit == null) return null;
        return suit.getParent();
    }

    @Override
    public void handleAction(Player scratch) {
        // Both parts are resolved against the scratch player first, so getTarget and getKey
        // reflect its state before the table lookup.
        designation.handleAction(scratch);
        Player entriesHolder = designation.getTarget();

        suit.handleAction(scratch);
        // The result is -1 when the key is not one of the four plural suit names.
        int suitNum = TextUtils.indexOfIdentity(suit.getKey(), SUIT_NAMES_PLURAL_4);
        int count = 0;

        // Requires scratch to be a BridgePlayer. boundsMode "actual" reads the bidding bounds, and
        // any other value reads the inferred bounds.
        BridgeHand suitBounds = (BridgeGameMain.iniSettings.boundsMode == "actual") ?
            ((BridgePlayer) scratch).getBiddingBounds() : ((BridgePlayer) scratch).getBiddingInferredBounds();

        // Example: if the holder's row of entries2 is 1,0,2,1, then "all suits" gives 4 and status
        // becomes "4". A key that is neither a suit nor "all suits" leaves the count at 0.
        if (suitNum > -1) count = suitBounds.entries2[entriesHolder.getSeatIndex()][suitNum];
        else if (suit.getKey() == "all suits")
            for (int i = 0; i < 4; i++) count += suitBounds.entries2[entriesHolder.getSeatIndex()][i];
        status = Integer.toString(count);
        resolved = true;
    }

    @Override
    public boolean applyChoice(Ruleset ruleset, EditSessionFrame window, TextBlock c) {
        boolean successful;
        // Tries the next variable first. If it rejects the text, the text is read as a new suit
        // instead.
        Variable nextToken = c.getNextVariable(this);

        if (nextToken != null) {
            successful = nextToken.applyChoice(ruleset, window, c);
            if (!successful)
                successful = resolveSuit(ruleset, c.changeText);
        }
        else successful = false;

        // Reached when there is no next variable or both earlier attempts failed. Subjects 28 and
        // 29 then read the text as a player.
        if (!successful) {
            switch (c.subject) {
                case 28: {
                    successful = resolveEntries(ruleset, c.changeText);
                    break;
                }
                case 29: {
                    successful = resolveEntries(ruleset, c.changeText);
                    break;
                }
                default:
                    successful = false;
            }
        }

        if (successful) updateDescription();

        return successful;
    }

    private boolean resolveSuit(Ruleset ruleset, String rolledText) {
        // The text is translated using the self and partner names before parsing. An empty
        // translation fails without touching suit.
        String phrase = PhraseTranslator.translatePhrase(rolledText, ruleset.options.selfName, ruleset.options.partnerName);
        if (phrase == "") return false;
        Variable newSuit = NodeFactory.parseSuit(phrase, ruleset, false);
        // A ValueToken result counts as failure, so suit is replaced only by a real suit handler.
        if (newSuit instanceof ValueToken) return false;
        suit = (HoldingsHandler) newSuit;
        return true;
    }

    private boolean resolveEntries(Ruleset ruleset, String phrase) {
        Variable newEntries = NodeFactory.parsePlayer(phrase, ruleset);
        // Same rule as resolveSuit: a ValueToken leaves designation unchanged.
        if (newEntries instanceof ValueToken) return false;
        designation = (PlayerDesignation) newEntries;
        return true;
    }

    @Override
    public Vector<String> getValidRightConds(Ruleset ruleset) {
        Vector conditions = new Vector();

        // Bidding rulesets get four comparison kinds. Other rulesets get eleven, including trick
        // and entry counts.
        if (ruleset.isBidding()) {
            conditions.addElement("a number");
            conditions.addElement("a counter");
            conditions.addElement("someone's suit length");
            conditions.addElement("the length someone implied in a suit");
        }

        else {
            conditions.addElement("a number");
            conditions.addElement("a counter");
            conditions.addElement("a trick count");
            conditions.addElement("someone's suit length");
            conditions.addElement("the length someone implied in a suit");
            conditions.addElement("number of cards held or played above some card");
            conditions.addElement("number of tricks someone can take in a suit");
            conditions.addElement("number of tricks someone can take at 1 pass in a suit");
            conditions.addElement("number of suits of win x lose x");
            conditions.addElement("number of tricks left in a suit");
            conditions.addElement("number of entries someone has in a suit");
        }

        return conditions;
    }

    @Override
    public Variable parseRightSide(ParseBlock parseBlock) {

        // Eleven parsers are tried in order. Each later one runs only while parseBlock.advance()
        // returns true, and the superclass parser is the last fallback.
        BidRange2.parseSuitRule(parseBlock);
        if (parseBlock.advance()) NamedTerm.parseSuitRule(parseBlock);
        if (parseBlock.advance()) parseSuitRule(parseBlock);
        if (parseBlock.advance()) TricksTakeableRule.parseSuitRule(parseBlock);
        if (parseBlock.advance()) TricksCountRule.parseSuitRule(parseBlock);
        if (parseBlock.advance()) TricksLeftCondition.parseSuitRule(parseBlock);
        if (parseBlock.advance()) LengthPhrase.parseSuitRule(parseBlock);
        if (parseBlock.advance()) LengthOption.parseSuitRule(parseBlock);
        if (parseBlock.advance()) CardCountConstraint.parseSuitRule(parseBlock);
        if (parseBlock.advance()) TrickCountCondition.parseSuitRule(parseBlock);
        if (parseBlock.advance()) SuitAttributeCount.parseSuitRule(parseBlock);
        if (parseBlock.advance()) return super.parseRightSide(parseBlock);
        // A Scorer result is applied to the ruleset before being logged and returned.
        if (parseBlock.nextBlock instanceof Scorer)
            ((Scorer) parseBlock.nextBlock).applyTo(parseBlock.ruleset);

        BridgeGameMain.gameLog.addToActive(parseBlock.nextBlock);
        return parseBlock.nextBlock;
    }

    // inputs: number of entries X has in Y
    public static void parseSuitRule(ParseBlock parseBlock) {

        // Seven words is the minimum: three for "number of entries", one for the player,
        // "has"/"have" and "in", and one for the suit.
        if (parseBlock.remainingWords() < 7) return;

        int restartWord;
        if (parseBlock.words[parseBlock.currWord] != "number") return;
        if (parseBlock.words[parseBlock.currWord +1] != "of") return;
        if (parseBlock.words[parseBlock.currWord +2] != "entries") return;

        // Every failure path below rewinds currWord to this point and leaves nextBlock null, so
        // other parsers can retry the same words.
        restartWord = parseBlock.currWord;
        parseBlock.currWord += 3;
        PlayerDesignation.parseSuitRule(parseBlock);

        if (parseBlock.nextBlock == null) {
            parseBlock.currWord = restartWord;
            parseBlock.nextBlock = null;
            return;
        }

        PlayerDesignation who = (PlayerDesignation) parseBlock.nextBlock;
        // Cleared so the suit parsers below start with an empty result.
        parseBlock.nextBlock = null;

        // There must still be room for the verb, "in" and at least one suit word.
        if (parseBlock.remainingWords() < 3) {
            parseBlock.currWord = restartWord;
            return;
        }

        if (parseBlock.words[parseBlock.currWord] != "has" && parseBlock.words[parseBlock.currWord] != "have") {
            parseBlock.currWord = restartWord;
            return;
        }

        if (parseBlock.words[parseBlock.currWord+1] != "in") {
            parseBlock.currWord = restartWord;
            return;
        }
        parseBlock.currWord += 2;

        // Suit parsers are tried in turn until one sets nextBlock.
        SuitBid3.parseSuitRule(parseBlock);
        if (parseBlock.nextBlock == null) NamedSuit.parseSuitRule(parseBlock);
        if (parseBlock.nextBlock == null) SuitReference.parseSuitRule(parseBlock);
        if (parseBlock.nextBlock == null) BeatRule.parseSuitRule(parseBlock);

        // The suit must use up every remaining word; trailing words make the whole phrase fail.
        if(parseBlock.nextBlock == null || parseBlock.currWord != parseBlock.numWords) {
            parseBlock.currWord = restartWord;
            parseBlock.nextBlock = null;
            return;
        }

        HoldingsHandler suitHandler = (HoldingsHandler) parseBlock.nextBlock;
        parseBlock.nextBlock = null;

        String fullName;
        // Builds the same wording as updateDescription, so the constructor's name matches later
        // refreshes.
        if (who.getCode() == 0) fullName = "number of entries " + who.getFullName() + " have in " +  suitHandler.getFullName();
        else fullName = "number of entries " + who.getFullName() + " has in " +  suitHandler.getFullName();

        parseBlock.nextBlock = new EntryCountPhrase(fullName, who, suitHandler);
    }
}
