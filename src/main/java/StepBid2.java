/*
 * Models a bid given as a step number from 1 to 15, and builds the choice lists an editor offers
 * for it. buildLines picks a builder by block.subject and then by the kind of rule in the block.
 * Each builder adds named entries, records their count in block.leadingEntryCount, then appends
 * the numbers 1 to 15. A chosen text goes through applyChoice and setValueFromText, which keep the
 * step in range and rename the variable. The bind and render methods pass the step to
 * BidCalculator and copy its computed level and suit into reasonText and conditionText, which
 * getShortLabel and getKey return.
 */
import java.util.Vector;

public class StepBid2
        extends Variable
        implements BridgeConstants2, HoldingsHandler, Renderable, ChoiceItem
{
    /**
     * Kinds that defaultOptions derives from the block's first variable to pick which entries to
     * offer; when none of its tests match, the kind stays -1 and no kind entries are added.
     */
    private static final int KIND_NONE  = 0;
    private static final int KIND_LEVEL = 1;
    private static final int KIND_SUIT  = 2;
    private static final int KIND_STEP  = 3;

    /**
     * Step as text; setValueFromText and parseSuitRule set it together with stepNumber from the
     * same word, so the two agree, e.g. "3" and 3.
     */
    private String bidValue;
    private int    stepNumber;

    /**
     * Hand view resolved from the computed suit by the bind methods, or from the name by
     * getParentFor; null until one of them runs.
     */
    private BridgeHandView variable;

    /**
     *  The bid's actual suit, such as "Spades"
     */
    private String conditionText;

    /**
     *  The bid's actual level
     */
    private String reasonText;

    /**
     * The label goes to the superclass; both text values start empty, so getKey and getShortLabel
     * return "" before any binding.
     */
    public StepBid2 (String label, String value, int step) {
        super(label);
        bidValue    = value;
        stepNumber  = step;
        variable    = null;
        conditionText = "";
        reasonText  = "";
    }

    /**
     * Builds the name from the step text, e.g. "4" gives "4 step bid", the same form of label that
     * parseSuitRule creates.
     */
    public void refreshName() {
        name = bidValue + " step bid";
    }

    @Override
    public String describe() {
        return bidValue;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    /**
     * Returns the bid's suit.
     */
    @Override
    public String getKey() {
        // Empty until a bind or render method copies BidCalculator.bidSuit here.
        return conditionText;
    }

    @Override
    public String getSuitLabel() {
        // Returns the variable name, not the suit; the suit is returned by getKey.
        return name;
    }

    @Override
    public String getShortLabel() {
        // The computed level, empty until a bind or render method runs.
        return reasonText;
    }

    @Override
    public BridgeHandView getParent() {
        // Returns the last resolved view without resolving again, so it may be null.
        return variable;
    }

    @Override
    public BridgeHandView getParentFor (Resolver resolver) {
        // Looks up by the variable's name rather than by the suit, and caches the result,
        // replacing any view set by an earlier binding.
        variable = resolver.lookupByName(name);
        return variable;
    }

    @Override
    public BridgePlayer getTarget() {
        return null;
    }

    @Override
    public AbstractBid getPlayer() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        // Reports empty whatever the step or bound values are.
        return true;
    }

    @Override
    public String[] getChoicesWithFilter (Ruleset ruleset, TextBlock block, BidOption option) {
        // The option argument does not change the result; the choices are the same as from
        // buildLines.
        return buildLines(ruleset, block);
    }

    /**
     * Selection items for step bid.
     */
    @Override
    public String[] buildLines (Ruleset ruleset, TextBlock block) {
        String[] choices;
        // Subjects 1 and 2 use the same builders and differ only in addMenu, which only
        // defaultOptions reads; any other subject gives EMPTY_STRINGS and leaves leadingEntryCount
        // alone.
        switch ( block.subject ) {
            case 1:
                choices = collectOptions(ruleset, block, true);
                break;

            case 2:
                choices = collectOptions(ruleset, block, false);
                break;

            default:
                choices = EMPTY_STRINGS;
        }
        return choices;
    }

    private String[] collectOptions (Ruleset ruleset, TextBlock block, boolean addMenu) {
        // Tests run in this order, so a rule matching several types takes the first branch; a rule
        // matching none falls to defaultOptions, which looks at the block's variables instead.
        if ( block.rule instanceof AlertableBid ) {
            return suitOptions(ruleset, block, addMenu);
        }
        if ( block.rule instanceof PlayRule ) {
            return extendedSuitOptions(ruleset, block, addMenu);
        }
        if ( block.rule instanceof PairPhrase ) {
            return levelOrSuitOptions(ruleset, block, addMenu);
        }
        if ( block.rule instanceof IfRule ) {
            return suitOptionsNoPlay(ruleset, block, addMenu);
        }
        return defaultOptions(ruleset, block, addMenu);
    }

    /**
     * Creates the pulldown item string list of suit options.
     */
    private String[] suitOptions (Ruleset ruleset, TextBlock block, boolean addMenu) {
        Vector options = new Vector();
        options.addElement("a suit by name");
        options.addElement("a suit by nickname");
        options.addElement("a suit variable");
        options.addElement("a previously bid suit");
        options.addElement("the suit of a step bid");
        // leadingEntryCount is increased by the count of named entries only, before the 15 step numbers are
        // appended, so it marks where the numbers begin.
        block.leadingEntryCount += options.size();

        // "a suit by name" becomes an alternative only for an IfRule on the right of a condition
        // whose hint is in SUIT_NAMES_PLURAL_4; the step-bid entry is added as an alternative in
        // every case.
        if ( block.rule instanceof IfRule
                && block.isRightCondition()
                && TextUtils.isInList(((IfRule) block.rule).getHint(), SUIT_NAMES_PLURAL_4) )
        {
            block.addAlternative("a suit by name");
        }
        block.addAlternative("the suit of a step bid");
        // With five named entries the result has 20 items, and the step numbers sit at indices 5
        // to 19.
        for ( int i = 1; i <= 15; i++ ) {
            options.addElement(Integer.toString(i));
        }
        return (String[])options.toArray(new String[0]);
    }

    /**
     * Suit options, including those that refer to played cards.
     */
    private String[] extendedSuitOptions (Ruleset ruleset, TextBlock block, boolean addMenu) {
        // Same layout as suitOptions plus four card-based entries: nine named entries, so
        // leadingEntryCount grows by 9 and the numbers sit at indices 9 to 23.
        Vector options = new Vector();
        options.addElement("a suit by name");
        options.addElement("a suit by nickname");
        options.addElement("a suit variable");
        options.addElement("a previously bid suit");
        options.addElement("the suit of a step bid");
        options.addElement("the suit of a played card");
        options.addElement("the suit of a card variable");
        options.addElement("a suit someone used");
        options.addElement("a suit with a particular attribute");
        block.leadingEntryCount += options.size();
        if ( block.rule instanceof IfRule
                && block.isRightCondition()
                && TextUtils.isInList(((IfRule) block.rule).getHint(), SUIT_NAMES_PLURAL_4) )
        {
            block.addAlternative("a suit by name");
        }
        block.addAlternative("the suit of a step bid");
        for ( int i = 1; i <= 15; i++ ) {
            options.addElement(Integer.toString(i));
        }
        return (String[])options.toArray(new String[0]);
    }

    private String[] levelOrSuitOptions (Ruleset ruleset, TextBlock block, boolean addMenu) {
        Vector options = new Vector();
        // A suit-bid left operand selects the five suit entries; any other left operand gets the
        // four level entries.
        if ( ((PairPhrase) block.rule).getLeftOperand() instanceof SuitBid3 ) {
            options.addElement("a suit by name");
            options.addElement("a suit by nickname");
            options.addElement("a suit variable");
            options.addElement("a previously bid suit");
            options.addElement("the suit of a step bid");
            if ( block.rule instanceof IfRule
                    && block.isRightCondition()
                    && TextUtils.isInList(((IfRule) block.rule).getHint(), SUIT_NAMES_PLURAL_4) )
            {
                block.addAlternative("a suit by name");
            }
            block.addAlternative("the suit of a step bid");
        }
        else {
            options.addElement("a level number");
            options.addElement("the level of a previous bid");
            options.addElement("the level of a step bid");
            options.addElement("a level variable");
            block.addAlternative("the level of a step bid");
        }
        // Counted here, after either branch, so leadingEntryCount covers whichever set of entries was added.
        block.leadingEntryCount += options.size();
        for ( int i = 1; i <= 15; i++ ) {
            options.addElement(Integer.toString(i));
        }
        return (String[])options.toArray(new String[0]);
    }

    private String[] suitOptionsNoPlay (Ruleset ruleset, TextBlock block, boolean addMenu) {
        // Same entries, alternatives and counting as suitOptions; this builder is reached for
        // IfRule blocks.
        Vector options = new Vector();
        options.addElement("a suit by name");
        options.addElement("a suit by nickname");
        options.addElement("a suit variable");
        options.addElement("a previously bid suit");
        options.addElement("the suit of a step bid");
        block.leadingEntryCount += options.size();
        if ( block.rule instanceof IfRule
                && block.isRightCondition()
                && TextUtils.isInList(((IfRule) block.rule).getHint(), SUIT_NAMES_PLURAL_4) )
        {
            block.addAlternative("a suit by name");
        }
        block.addAlternative("the suit of a step bid");
        for ( int i = 1; i <= 15; i++ ) {
            options.addElement(Integer.toString(i));
        }
        return (String[])options.toArray(new String[0]);
    }

    /**
     * Creates options based on the kind of the block's first variable.
     */
    private String[] defaultOptions (Ruleset ruleset, TextBlock block, boolean addMenu) {
        Vector options = new Vector();
        // With kind left at -1, the switch adds nothing, so only menu items, numbers and possibly
        // "not set" remain.
        int    kind    = -1;

        if ( block.variables[0] instanceof LevelOfClause ) {
            kind = KIND_LEVEL;
        }
        else if ( block.variables[0] instanceof BidPhrase ) {
            // Reads variables[1], so a block whose first variable is a BidPhrase needs at least
            // two variables; a suit bid there makes the kind a suit, and anything else gives
            // KIND_NONE.
            if ( block.variables[1] instanceof SuitBid3 ) {
                kind = KIND_SUIT;
            }
            else {
                kind = KIND_NONE;
            }
        }
        else if ( block.variables[0] instanceof SuitBid3) {
            kind = KIND_SUIT;
        }
        else if ( block.variables[0] == this ) {
            kind = KIND_STEP;
        }
        if ( addMenu ) {
            // Menu items go in first, so they count toward leadingEntryCount below.
            PopupMenuOptions.addOptions(this, block, options);
        }
        switch ( kind ) {
            case KIND_LEVEL:
                // "a level number" appears only on the right of a condition or qualifier, and the
                // step-bid level only while the ruleset is bidding.
                if ( block.isRightCondition()
                        || block.isRightQualifier() )
                {   
                    options.addElement("a level number");
                }
                options.addElement("the level of a previous bid");
                if ( ruleset.isBidding() ) {
                    options.addElement("the level of a step bid");
                }
                options.addElement("a level variable");
                block.addAlternative("the level of a step bid");
                break;
                
            case KIND_NONE:
                options.addElement("a number");
                options.addElement("a level and suit bid");
                options.addElement("a step bid");
                block.addAlternative("a step bid");
                break;
                
            case KIND_SUIT:
                options.addElement("a suit by name");
                options.addElement("a suit by nickname");
                options.addElement("a suit variable");
                options.addElement("a previously bid suit");
                options.addElement("the suit of a step bid");
                // Card-based suit entries are added only when the ruleset is playing.
                if ( ruleset.isPlaying() ) {
                    options.addElement("the suit of a played card");
                    options.addElement("the suit of a card variable");
                    options.addElement("a suit someone used");
                    options.addElement("a suit with a particular attribute");
                }
                block.addAlternative("the suit of a step bid");
                break;
                
            case KIND_STEP:
                // Casts block.rule to IfRule, so this kind needs an IfRule as the block's rule.
                if ( ((IfRule) block.rule).getOptionType() instanceof BidPhrase ) {
                    options.addElement("a level");
                }
                else {
                    options.addElement("a level bid");
                }
                options.addElement("a step bid");
                block.addAlternative("a step bid");
                break;
        }
        if ( block.rule instanceof IfRule
                && block.isRightCondition()
                && TextUtils.isInList(((IfRule) block.rule).getHint(), SUIT_NAMES_PLURAL_4) )
        {
            block.addAlternative("a suit by name");
        }
        // Unlike the other builders, leadingEntryCount is assigned rather than added to, and includes any
        // menu items.
        block.leadingEntryCount = options.size();
        // For example, with no menu items and KIND_SUIT while not playing, leadingEntryCount is 5
        // and the numbers sit at indices 5 to 19.
        for ( int i = 1; i <= 15; i++ ) {
            options.addElement(Integer.toString(i));
        }
        // "not set" comes after the step numbers, so it falls outside the range marked by leadingEntryCount.
        if ( block.isRightCondition()
                && ((IfRule) block.rule).getOptionType() instanceof BidPhrase )
        {
            options.addElement("not set");
        }
        return (String[])options.toArray(new String[0]);
    }

    @Override
    public String[] getLines() {
        // Returns the inherited rankPhrases, not a choice list built by buildLines.
        return rankPhrases;
    }

    @Override
    public void handleAction (Player player) {
        // Passes no bid, so each binding path falls back to its own choice of reference.
        setValueFrom(player, null);
    }

    @Override
    public void setValueFrom (Player player, AbstractBid bid) {
        // Any player that is not a BridgePlayer is cast to Resolver, so it must be one, or the
        // cast throws ClassCastException.
        if ( player instanceof BridgePlayer ) {
            bindToCommand((BridgePlayer)player, bid);
        }
        else {
            bindToTask((Resolver)player, bid);
        }
    }

    public void bindToCommand (BridgePlayer player, AbstractBid bid) {
        // computeBid leaves its results in the static bidLevel and bidSuit, which are read
        // straight after, before any other call can overwrite them.
        BidCalculator.computeBid(player, bidValue);
        reasonText = BidCalculator.bidLevel;
        conditionText = BidCalculator.bidSuit;
        // The hand view comes from the player's strategy, keyed by the computed suit.
        variable = player.getStrategy().getSuit(conditionText);
    }

    public void bindToTask (Resolver resolver, AbstractBid bid) {
        // With no bid given, the last bid of the resolver's west player serves as the reference.
        if ( bid != null ) {
            BidCalculator.computeBid(resolver, bidValue, bid);
        }
        else {
            BidCalculator.computeBid(resolver, bidValue, BridgeGameMain.gameView.getLastBidFor(resolver.getWestPlayer()));
        }
        conditionText = BidCalculator.bidSuit;
        reasonText = BidCalculator.bidLevel;
        // The hand view is resolved by the suit name through the resolver.
        variable = resolver.lookupByName(conditionText);
    }

    /**
     * Sets the value from a BidPhrase2 and changes the text it displays
     * to the computed bid level.
     */
    @Override
    public void render (Player player, BidPhrase2 phrase) {
        // Same dispatch as setValueFrom: a non-BridgePlayer must be a Resolver.
        if ( player instanceof BridgePlayer ) {
            bindToCommandContext((BridgePlayer)player, phrase);
        }
        else {
            bindToTaskContext((Resolver)player, phrase);
        }
    }

    /**
     * Captures the bid suit value, and saves it locally for future substitutions.
     * bidSuit is used to look up the hand from which the bid is drawn.
     */
    public void bindToCommandContext (BridgePlayer player, BidPhrase2 phrase) {
        // Uses the phrase's current status rather than bidValue, so the phrase decides which step
        // is computed; the phrase then shows the level, and status takes the suit.
        BidCalculator.computeBid(player, phrase.getCurrentStatus());
        phrase.setText(BidCalculator.bidLevel);
        status = BidCalculator.bidSuit;
        reasonText = BidCalculator.bidLevel;
        conditionText = BidCalculator.bidSuit;
        variable = player.getStrategy().getSuit(conditionText);
    }

    public void bindToTaskContext (Resolver resolver, BidPhrase2 phrase) {
        // Always uses the last bid of the resolver's west player as the reference.
        BidCalculator.computeBid(resolver, phrase.getCurrentStatus(), BridgeGameMain.gameView.getLastBidFor(resolver.getWestPlayer()));
        phrase.setText(BidCalculator.bidLevel);
        status = BidCalculator.bidSuit;
        reasonText = BidCalculator.bidLevel;
        conditionText = BidCalculator.bidSuit;
        variable = resolver.lookupByName(conditionText);
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean applyChoice (Ruleset ruleset, EditSessionFrame frame, TextBlock block) {
        boolean changed;
        // Both subjects apply the text the same way; refreshName runs only on success, so the name
        // keeps matching bidValue.
        switch ( block.subject ) {
            case 1:
                changed = setValueFromText(block.changeText);
                break;

            case 2:
                changed = setValueFromText(block.changeText);
                break;

            default:
                changed = false;
        }
        if ( changed ) {
            refreshName();
        }
        return changed;        
    }

    // accepts a step number from 1 to 15
    public boolean setValueFromText (String text) {
        // A text that does not parse yields parseIntOrDefault's default and is accepted only if
        // that lies in 1 to 15; e.g. "7" sets step 7, while "0" or "16" returns false and leaves
        // both fields unchanged.
        int step = Counters.parseIntOrDefault(text);
        if ( step < 1
                || step > 15 )
        {
            return false;
        }
        bidValue = text;
        stepNumber = step;
        return true;
    }

    @Override
    public void swap (Player first, Player second) {
    }

    @Override
    public Variable parseRightSide (ParseBlock block) {
        // A level from 1 to 7 on the right side yields an error token instead of being parsed.
        if ( TextUtils.isInList(block.description, LEVELS_1_TO_7) ) {
            return new ValueToken("invalid step bid value");
        }
        // Calls BidPhrase2's parseSuitRule, not the one in this class.
        BidPhrase2.parseSuitRule(block);
        // When advance returns false, the nextBlock that a parse rule may have set is logged and
        // returned; otherwise parsing goes on in the superclass.
        if ( !block.advance() ) {
            BridgeGameMain.gameLog.addToActive(block.nextBlock);
            return block.nextBlock;
        }
        return super.parseRightSide(block);
    }

    /**
     * Parses "<number> step bid" at the current word.
     */
    public static void parseSuitRule (ParseBlock block) {
        // Needs the number word plus "step" and "bid", three words in all.
        if ( block.remainingWords() < 3 ) {
            return;
        }
        // Matches only when the next two words are "step" and "bid".
        if ( block.words[block.currWord + 1] == "step"
                && block.words[block.currWord + 2] == "bid" )
        {
            String word = block.words[block.currWord];
            int step = Counters.parseIntOrDefault(word);
            // An out-of-range number leaves currWord and nextBlock untouched, so the caller sees
            // no match.
            if ( step >= 1
                    && step <= 15 )
            {
                // Consumes three words; e.g. "5 step bid" makes a StepBid2 labelled "5 step bid"
                // with value "5" and step 5.
                block.currWord += 3;
                block.nextBlock = new StepBid2(word + " step bid", word, step);
            }
            return;
        }
    }

}
