/*
 * Represents a suit in a rule, optionally owned by a possessive player designation, and resolves
 * it against a player at play time. parseSuitRule builds it from text by trying an owner prefix
 * and then a suit term, and keeps the owner only when the suit term is special. While editing,
 * buildLines fills the popup menu and applyChoice swaps the suit or the owner's seat, then
 * realigns a BeatRule on the right side of an if rule through chooseSuitName. At play time setBid
 * or getParentFor applies the suit term to a player and caches the result in resolvedBid, which
 * getParent returns and status summarises.
 */
import java.util.Vector;

public class BeatRule
    extends Variable
    implements BridgeConstants2, HoldingsHandler, DebugMenuConstants {

    /**
     * Possessive names that parseSuitRule checks a parsed player designation against before
     * accepting it as the owner of the suit.
     */
    private static final String[] ownerPrefixes = {"my", "your", "partner's", "left opponent's", "right opponent's"};
    /**
     * Adds declarer, dummy and defender possessives to the seat list; both lists go to
     * TextUtils.isNotInList together.
     */
    private static final String[] allOwnerPrefixes = {"my", "your", "partner's", "left opponent's", "right opponent's", "declarer's", "dummy's", "left defender's",
        "right defender's"};

    /**
     * Null means the suit has no owner; special suit terms get a default "my" or "your"
     * designation with code 0, and other suit terms have it cleared.
     */
    private PlayerDesignation partner4;
    private BidSuitCall2 suitTerm;
    /**
     * Written by setBid and getParentFor and read by getParent; setBid(BridgePlayer, int) clears
     * it before resolving.
     */
    private BridgeHandView resolvedBid;  // cache

    public BeatRule(String name, PlayerDesignation partner4, BidSuitCall2 suitTerm) {
        super(name);
        this.partner4 = partner4;
        this.suitTerm = suitTerm;
    }

    /**
     * Rebuilds name from owner and suit, e.g. "partner's" and "longest suit" give "partner's
     * longest suit"; call it after changing partner4 or suitTerm so the shown text matches.
     */
    public void updateDescription() {
        if (partner4 == null) {
            name = suitTerm.getFullName();
        }
        else {
            name = partner4.getFullName() + " " + suitTerm.getFullName();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // With no owner there is nothing to select, and name is left as it is.
        if (partner4 == null) {
            return;
        }
        partner4.setSelected(selected);
        updateDescription();
    }

    @Override
    public boolean isSuit() {
        return true;
    }

    @Override
    public String getDefaultOption(Ruleset ruleset, IfRule ifRule, Player vplayer) {
        // Offers "shorter major" for the shortest suit, "longer major" for the longest suit, and
        // "longest suit" for any other suit term.
        if (suitTerm.getFullName() == "shortest suit") {
            return "shorter major";
        }
        else if (suitTerm.getFullName() == "longest suit") {
            return "longer major";
        }

        return "longest suit";
    }

    /** Returns the descriptions to be used in the contextual popup menu for the given text block */
    @Override
    public String[] buildLines(Ruleset ruleset, TextBlock textBlock) {
        Vector<String> vector = new Vector<>();

        // Generic popup options come first, and only for a block that is not selected.
        if (!textBlock.selected) {
            PopupMenuOptions.addOptions(this, textBlock, vector);
        }

        Variable nextVar = textBlock.getNextVariable(this);
        // Suit choices appear when the suit has no owner or when the next variable is a player
        // designation.
        if (partner4 == null || nextVar instanceof PlayerDesignation) {
            vector.addElement("a suit by name");
            vector.addElement("a suit by nickname");
            vector.addElement("a suit variable");
            vector.addElement("a previously bid suit");

            if (ruleset.isBidding()) {
                vector.addElement("the suit of a step bid");
            }
            else {
                vector.addElement("the suit of a played card");
                vector.addElement("the suit of a card variable");
                vector.addElement("a suit someone used");
                vector.addElement("a suit with a particular attribute");
            }

            // The win/lose entry is offered only on the right side of an if rule whose first
            // variable is not a CardFromTrickRule.
            if (textBlock.rule instanceof IfRule && textBlock.isRightCondition() && !(textBlock.variables[0] instanceof CardFromTrickRule)) {
                vector.addElement("a win x lose x suit");
            }

            // Adds the whole vector size, so the count covers the popup options as well as the
            // suit choices; in bidding with no popup options and no win/lose entry it grows by 5.
            textBlock.leadingEntryCount = textBlock.leadingEntryCount + vector.size();

            textBlock.addAlternative("a suit by nickname");
            // "a suit by name" becomes an alternative only when the if rule's hint is one of
            // SUIT_NAMES_PLURAL.
            if (textBlock.rule instanceof IfRule && textBlock.isRightCondition() && TextUtils.isInList((((IfRule) textBlock.rule).getHint()), SUIT_NAMES_PLURAL)) {
                textBlock.addAlternative("a suit by name");
            }
        }

        // A following player designation gets the four seat possessives instead of its own menu
        // lines.
        if (nextVar instanceof PlayerDesignation) {
            addPartnerOptions(ruleset, vector);
        }
        else if (nextVar != null) {
            // Any other next variable contributes its own menu lines after the suit choices;
            // when there is no next variable nothing more is added.
            String[] choiceMenu = nextVar.buildLines(ruleset, textBlock);
            for (int i = 0; i < choiceMenu.length; i++) {
                vector.addElement(choiceMenu[i]);
            }
        }

        // The current name and each alternative call of the suit term are registered as
        // alternatives of the block.
        textBlock.addAlternative(name);
        for (int i = 0; i < suitTerm.alternativeCalls.size(); i++) {
            textBlock.addAlternative(suitTerm.alternativeCalls.elementAt(i));
        }

        return vector.toArray(new String[0]);
    }

    private void addPartnerOptions(Ruleset ruleset, Vector<String> vector) {
        // The first seat comes from the ruleset options, so it follows the first-person or
        // second-person setting.
        vector.addElement(ruleset.options.getSelfPossessive());
        vector.addElement("left opponent's");
        vector.addElement("partner's");
        vector.addElement("right opponent's");
    }

    @Override
    public String formatEntry(BridgePlayer vplayer, String opText, String stext, IfRule ifRule) {
        // "trump suit" and "suit led" stand alone; any other name gets the player's possessive,
        // the operator text and the value, so "my", "longest suit", "is" and "hearts" join as "my
        // longest suit is hearts".
        if (name == "trump suit" || name == "suit led") {
            return name;
        }
        return vplayer.getSelfPossessive() + " " + name + " " + opText + " " + stext;
    }

    @Override
    public String[] getLines() {
        return mixedPhrases;
    }

    public PlayerDesignation getPartner() {
        return partner4;
    }

    public BidSuitCall2 getSuit() {
        return suitTerm;
    }

    public String getPartnerName2() {
        if (partner4 == null) {
            return "";
        }
        return partner4.getFullName();
    }

    @Override
    public BridgeHandView getParent() {
        return resolvedBid;
    }

    @Override
    public BridgeHandView getParentFor(Resolver vplayer) {
        // Unlike getParent, this resolves again through applyToPlain and refreshes the cache.
        suitTerm.applyToPlain(vplayer);
        resolvedBid = suitTerm.getParent();
        return resolvedBid;
    }

    @Override
    public String getKey() {
        return suitTerm.getKey();
    }

    @Override
    public String getSuitLabel() {
        return suitTerm.getSuitLabel();
    }

    /**
     * True only when an owner exists with code 0, the code given to the default "my" or "your"
     * owner.
     */
    public boolean isPartnerFirst() {
        if (partner4 == null) {
            return false;
        }
        else if (partner4.getCode() == 0) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isSuitSet() {
        return suitTerm.isStepBid();
    }

    @Override
    public void handleAction(Player player) {
        // A BridgePlayer resolves with a table size of 1; any other player must be a Resolver for
        // the cast to succeed.
        if (player instanceof BridgePlayer) {
            setBid((BridgePlayer) player, 1);
        }
        else {
            setBid((Resolver) player);
        }
    }

    /**
     * Same dispatch as handleAction, but it passes the caller's table size, which the Resolver
     * path does not use.
     */
    public void setBid(Player player, int tableSize) {
        if (player instanceof BridgePlayer) {
            setBid((BridgePlayer) player, tableSize);
        }
        else {
            setBid((Resolver) player);
        }
    }

    public void setBid(BridgePlayer bridgePlayer, int tableSize) {
        // Cleared first so that if applying the suit term throws, no earlier result is left
        // behind.
        resolvedBid = null;

        int relPos;
        if (partner4 == null) {
            relPos = -1;
        }
        else {
            relPos = partner4.getCode();
        }
        // With no owner (-1) or code 0 the suit is applied in the player's own context; any other
        // code is passed on as a relative position together with tableSize.
        if (relPos == -1 || relPos == 0) {
            suitTerm.applyToContext(bridgePlayer);
        }
        else {
            suitTerm.applyToContextAt(bridgePlayer, relPos, tableSize);
        }
        resolvedBid = suitTerm.getParent();
        // When nothing resolves, status shows the suit's full name, with "trump suit" shown as
        // "Notrump"; otherwise it shows the resolved view's lead text.
        if (resolvedBid == null) {
            status = suitTerm.getFullName();
            if (status == "trump suit") {
                status = "Notrump";
            }
        }
        else {
            status = resolvedBid.getLeadText();
        }
    }

    public void setBid(Resolver vplayer) {
        suitTerm.applyToPlain(vplayer);
        resolvedBid = suitTerm.getParent();

        // A LengthSuit result takes its status from the resolver's counterpart; "not set" from
        // there, or any other result, falls back to the suit term's key.
        if (resolvedBid instanceof LengthSuit) {
            status = vplayer.resolveCounterpart(this, (LengthSuit) resolvedBid);

            if (status == "not set") {
                status = suitTerm.getKey();
            }
        }
        else {
            status = suitTerm.getKey();
        }
    }

    @Override
    public int getPriority() {
        return suitTerm.getPriority();
    }

    @Override
    public void swap(Player playerA, Player playerB) {
    }

    @Override
    public boolean applyChoice(Ruleset ruleset, EditSessionFrame frame, TextBlock textBlock) {
        boolean result;

        // A following variable handles the choice first; only when it declines is the chosen text
        // tried as a suit nickname.
        Variable nextVar = textBlock.getNextVariable(this);
        if (nextVar != null) {
            result = nextVar.applyChoice(ruleset, frame, textBlock);
            if (!result) {
                result = replaceSuit(ruleset, textBlock.changeText);
            }
        }
        else {
            // With no following variable, only subject 29 is handled, as a seat choice; every
            // other subject leaves the rule unchanged and returns false.
            switch (textBlock.subject) {
            case 29:
                result = applyPartnerSeat(ruleset, textBlock.changeText);
                break;
            default:
                result = false;
                break;
            }
        }

        if (result) {
            // Keep a "beat" operand on the right side consistent with the suit chosen here
            if (textBlock.rule instanceof IfRule && textBlock.isLeftCondition()) {
                Variable otherSide = ((IfRule) textBlock.rule).getRightOperand();
                if (otherSide instanceof BeatRule) {
                    String oldName = otherSide.getSuitLabel();
                    // The text just chosen is passed as the suit; if the right-hand suit's label
                    // is missing from the options listed for it under this comparison, the first
                    // option replaces it.
                    String newName = chooseSuitName(oldName, textBlock.changeText, ruleset, ((IfRule) textBlock.rule).getComparison().getOperatorIndex());
                    if (newName != oldName) {
                        ((BeatRule) otherSide).replaceSuit(ruleset, newName);
                    }
                }
            }
            // After an accepted change the same ownership rule as in parsing applies, and name is
            // rebuilt to match.
            if (suitTerm.isSpecialSuitTerm()) {
                if (partner4 == null) {
                    if (ruleset.options.firstPerson) {
                        partner4 = new PlayerDesignation("my", 0);
                    }
                    else {
                        partner4 = new PlayerDesignation("your", 0);
                    }
                }
            }
            else {
                partner4 = null;
            }

            updateDescription();
        }

        return result;
    }

    /**
     * Parses the text as a suit nickname; a ValueToken means no suit matched, and false is
     * returned with nothing changed. Name is not rebuilt here, so applyChoice calls
     * updateDescription afterwards.
     */
    public boolean replaceSuit(Ruleset ruleset, String stext) {
        Variable newSuit = NodeFactory.parseSuitNickname(stext, ruleset);
        if (newSuit instanceof ValueToken) {
            return false;
        }
        else if (!((BidSuitCall2) newSuit).isSpecialSuitTerm()) {
            partner4 = null;
        }
        else if (partner4 == null) {
            if (ruleset.options.firstPerson) {
                partner4 = new PlayerDesignation("my", 0);
            }
            else {
                partner4 = new PlayerDesignation("your", 0);
            }

        }

        suitTerm = (BidSuitCall2) newSuit;
        return true;
    }

    private boolean applyPartnerSeat(Ruleset ruleset, String newName) {
        // A ValueToken means the text is not a player; otherwise the result is used as the new
        // owner.
        Variable newPlayer = NodeFactory.parsePlayer(newName, ruleset);
        if (newPlayer instanceof ValueToken) {
            return false;
        }
        partner4 = (PlayerDesignation) newPlayer;
        return true;
    }

    @Override
    public void warnNoComponents() {
        // Prints this variable's owner and suit term along with their own dumps, raising
        // startupStage for the nested output and restoring it at the end.
        BridgeGameMain.startupStage++;
        if (partner4 == null) {
            System.out.println(TextUtils.indent() + "vplayer == null");
        }
        else {
            System.out.println(TextUtils.indent() + TextUtils.padRight(partner4.getClass().getName(), 12) + " " + partner4.getFullName());
            partner4.warnNoComponents();
        }
        System.out.println(TextUtils.indent() + TextUtils.padRight(suitTerm.getClass().getName(), 12) + " " + suitTerm.getFullName());
        suitTerm.warnNoComponents();
        BridgeGameMain.startupStage--;
    }

    //==============================================================================================================================================================================
    // Parser
    //==============================================================================================================================================================================

    @Override
    public Variable parseRightSide(ParseBlock block) {
        // Each later parser runs only when block.advance() returns true after the one before, so
        // the order sets precedence; this class's own parseSuitRule is fourth, and the superclass
        // parser is the last fallback.
        SuitBid3.parseSuitRule(block);
        if (block.advance()) {
            NamedSuit.parseSuitRule(block);
        }
        if (block.advance()) {
            SuitReference.parseSuitRule(block);
        }
        if (block.advance()) {
            parseSuitRule(block);
        }
        if (block.advance()) {
            SuitVariable.parseSuitRule(block);
        }
        if (block.advance()) {
            ParseBlockProxy.parseSuitRule(block);
        }
        if (block.advance()) {
            BidSuitCall.parseSuitRule(block);
        }

        if (block.advance()) {
            SuitSpecifier.parseSuitRule(block);
        }

        if (block.advance()) {
            return super.parseRightSide(block);
        }

        // Any result other than a Placeholder is added to the active game log before being
        // returned.
        if (!(block.nextBlock instanceof Placeholder)) {
            BridgeGameMain.gameLog.addToActive(block.nextBlock);
        }
        return block.nextBlock;
    }

    @Override
    public void applyAtIndex(Ruleset ruleset, Variable other, int opIndex) {
        // Realigns another BeatRule with this suit's label under operator index opIndex;
        // linkVariable below does the same.
        if (other instanceof BeatRule) {
            String oldName = other.getSuitLabel();
            String newName = chooseSuitName(oldName, suitTerm.getSuitLabel(), ruleset, opIndex);
            if (newName != oldName) {
                ((BeatRule) other).replaceSuit(ruleset, newName);
            }
        }
    }

    public void linkVariable(Ruleset ruleset, Variable other, int opIndex) {
        if (other instanceof BeatRule) {
            String oldName = other.getSuitLabel();
            String newName = chooseSuitName(oldName, suitTerm.getSuitLabel(), ruleset, opIndex);
            if (newName != oldName) {
                ((BeatRule) other).replaceSuit(ruleset, newName);
            }
        }
    }

    @Override
    public void addChoiceListener(Ruleset ruleset, Condition slot) {
        // A SuitSpecifier on the right side is replaced by a parsed "Spades" suit.
        if (slot.getRight() instanceof SuitSpecifier) {
            slot.setRight(NodeFactory.parseSuit("Spades", ruleset, false));
        }
    }

    private String chooseSuitName(String oldName, String chosenSuitName, Ruleset ruleset, int opIndex) {
        BridgeGameMain.showZyxs = false;
        // Lists the suit names allowed opposite the chosen suit for this operator, with a flag set
        // when the ruleset is in mode 2.
        String[] suitNames = suitTerm.listOptionsWith(this, false, true, ruleset.getMode() == 2, false, chosenSuitName, opIndex, ruleset);
        // Keeps the old name when it is still allowed or when the list is empty; otherwise the
        // first option wins, so options "Hearts" and "Spades" with old "Clubs" give "Hearts".
        if (suitNames.length > 0 && !TextUtils.isInList(oldName, suitNames)) {
            return suitNames[0];
        }
        return oldName;
    }

    public static void parseSuitRule(ParseBlock block) {
        PlayerDesignation vplayer = null;

        // Saved so the word position can be rewound whenever no BeatRule is produced.
        int cword = block.currWord;

        PlayerDesignation parse;

        PlayerDesignation.parseSuitRule(block);

        if (block.nextBlock != null) {
            parse = (PlayerDesignation) block.nextBlock;
            String pname = parse.getFullName();
            // Cleared so the player designation is not taken as this parser's result.
            block.nextBlock = null;

            // An unlisted owner, or no word left for the suit, rewinds the position and produces
            // nothing.
            if (TextUtils.isNotInList(pname, ownerPrefixes, allOwnerPrefixes) || block.remainingWords() < 1) {
                block.currWord = cword;
                return;
            }

            vplayer = parse;
        }

        BidSuitCall2.parseSuitRule(block);
        // With no suit term the position is rewound and nextBlock stays null.
        if (block.nextBlock == null) {
            block.currWord = cword;
            return;
        }

        BidSuitCall2 suit = (BidSuitCall2) block.nextBlock;
        block.nextBlock = null;

        // Only special suit terms keep an owner; a special term with none gets "my" or "your" to
        // match the first-person option.
        if (!suit.isSpecialSuitTerm()) {
            vplayer = null;
        }
        else if (vplayer == null) {
            if (block.ruleset.options.firstPerson) {
                vplayer = new PlayerDesignation("my", 0);
            }
            else {
                vplayer = new PlayerDesignation("your", 0);
            }
        }

        String sname;
        if (vplayer == null) {
            sname = suit.getFullName();
        }
        else {
            sname = vplayer.getFullName() + " " + suit.getFullName();
        }

        // The result is left in nextBlock, named like updateDescription would name it.
        block.nextBlock = new BeatRule(sname, vplayer, suit);
    }
}
