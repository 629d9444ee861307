/**
 * Variable naming a suit that is derived from a compound term,
 * written as the term followed by "suit".
 */
public class NamedSuit extends Variable
        implements BridgeConstants2, BridgeStrings,
            HoldingsHandler, DebugMenuConstants {

    // fields
    /** encapsulated subobject to be used to discover one suit */
    private CompoundTerm baseSuit;

    /** result suit, defined only after exercise */
    private AbstractBid resolvedSuit;

    /** phrase for resolved bid, after good lookup */
    private BridgeHandView resolvedPhrase;

    /** bid to exclude, otherwise null */
    private AbstractBid filterSuit;

    // constructor
    /** Creates the variable around a base suit term. */
    public NamedSuit(String name, CompoundTerm baseSuit) {
        super(name);
        this.baseSuit = baseSuit;
        resolvedSuit = null;
        resolvedPhrase = null;

        filterSuit = null;
        }

    // methods:
    /**
     * Rebuilds the name from the base suit's name.
     */
    public void updateName() {
        name = baseSuit.getFullName() + " suit";
        }


    /**
     * Passes the highlighting flag to the base suit and updates the name.
     *
     * @param selected new value for highlighting
     */
    @Override
    public void setSelected(boolean selected) {
        baseSuit.setSelected(selected);
        updateName();
        }


    /**
     * Creates a string representing this object as part of a displayed clause,
     * in form "<em>possessive</em> subject predicate", like "my first suit raises".
     *
     * @param player for access to labels
     * @param predicate the predicate text, like "raises", or null
     * @param subject the compared text, like "bid"; when non-null, the last
     * word of the name is left out
     * @return spoken expression of this object
     */
    @Override
    public String formatEntry(BridgePlayer player, String predicate, String subject,
            IfRule rule) {
        String subj = null;
        if (subject == null) {
            subj = name;
            }
        else {
            // With a subject given, the last word of the name is dropped; for "my first suit" the
            // stem is "my first".
            String stem = TextUtils.getWord(name, 1);
            for (int i = 2; i <= TextUtils.wordCount(name) - 1; i++) {
                stem += " " + TextUtils.getWord(name, i);
                }
            subj = stem;
            }
        // player-sensitive possessive
        String player_string = null;
        // The possessive is added only when the text does not already start with it or with "the".
        if (TextUtils.getWord(subj, 1).equalsIgnoreCase(
                player.getSelfPossessive())) {
            player_string = subj;
            }
        else if (TextUtils.getWord(subj, 1).equalsIgnoreCase("the")) {
            player_string = subj;
            }
        else {
            player_string = player.getSelfPossessive() + " " + subj;
            }
        String out = null;
        if (predicate == null) {
            out = player_string ;
            }
        else {
            // The subject is appended after the predicate, as in "my first raises bid".
            out = player_string + " " + predicate + " " + subject;
            }
        return out;
        }


    /**
     * Creates a string representing this object as part of a condition 
     * clause, in form "<em>possessive</em> subject is status", like 
     * "partner's first suit is hearts".
     *
     * @param player service access to labels and suit codes
     * @param rule the enclosing rule
     * @return spoken expression of this object
     */
    @Override
    public String describeIs(BridgePlayer player, IfRule rule) {
        // Resolved values are cleared before the status text is built.
        clearResolved();
        // The last word of the name, "suit" for parsed names, is always dropped here.
        String subj = TextUtils.getWord(name, 1);
        for (int i = 2; i <= TextUtils.wordCount(name) - 1; i++) {
            subj += " " + TextUtils.getWord(name, i);
            }
        // player-sensitive possessive
        String player_string = null;
        if (TextUtils.getWord(subj, 1).equalsIgnoreCase(
                player.getSelfPossessive())) {
            player_string = subj;
            }
        else if (TextUtils.getWord(subj, 1).equalsIgnoreCase("the")) {
            player_string = subj;
            }
        else {
            player_string = player.getSelfPossessive() + " " + subj;
            }
        return player_string + " is " + getStatus(player);
        }
    

    /**
     * Generates a plain-language description that seems reasonable
     * as a suggestion for the user.
     *
     * @return possessive, first ordinal, bid word and "suit"
     */
    @Override
    public String getDefaultOption(Ruleset ruleset, IfRule rule, Player player) {
        String out = ruleset.options.getSelfPossessive()
                + " " + ordinalNamesThirteen[0]
                + " " + ruleset.options.bidWord + " suit";
        return out;
        }


    /**
     * Delegates to the two-argument form.
     */
    @Override
    public String[] getChoicesWithFilter(Ruleset ruleset, TextBlock ts, BidOption mine) {
        return buildLines(ruleset, ts);
        }
    
    /**
     * Delegates to the next variable of the text block.
     *
     * @param ts  the parent text stripe associated with this object
     * @return plain-language line(s) representing this object
     */
    @Override
    public String[] buildLines(Ruleset set, TextBlock ts) {
        String[] out;
        Variable v = ts.getNextVariable(this);
        if (v != null) {
            out = v.buildLines(set, ts);
            }
        else {
            out = EMPTY_STRINGS;
            }
        // drop the last line when the right operand counts tricks left
        if (ts.rule instanceof IfRule) {
            Object o = ((IfRule) ts.rule).getRightOperand();
            if (o instanceof TricksLeftCondition) {
                // This assumes at least one line; with no lines the array size becomes -1 and
                // throws NegativeArraySizeException.
                String copy[] = new String[out.length - 1];
                for (int i = 0; i < out.length - 1; i++) {
                    copy[i] = out[i];
                    }
                out = copy;
                }
            }
        return out;
        }

    
    /**
     * Getter.
     * 
     * @return the line keywords
     */
    @Override
    public String[] getLines() {
        return higherLowerPhrases;
        }


    /**
     * Getter.
     *
     * @return the other subobject
     */
    public CompoundTerm getBaseSuit() {
        return baseSuit;
        }


    /**
     * Getter.
     *
     * @return evaluated outcome after a resolve() call
     */
    public AbstractBid getResolvedSuit() {
        return resolvedSuit;
        }


    /**
     * Tells a superior object what to show as phrase in a clause.
     *
     * @return resolved phrase, or null
     */
    @Override
    public BridgeHandView getParent() {
        return resolvedPhrase;
        }


    /**
     * Tells a superior object what to show as phrase in a clause.
     *
     * @param ne the phrase owner
     * @return resolved phrase, or null
     */
    @Override
    public BridgeHandView getParentFor(Resolver ne) {
        // Each call resolves the base suit again for the resolver's seat and overwrites the cached
        // suit and phrase.
        baseSuit.setValueFrom(ne,
                BridgeGameMain.gameView.getBidForPlayer(ne.getTrickCount()));
        resolvedSuit = baseSuit.getPlayer();
        if (resolvedSuit == null) {
            return null;
            }
        resolvedPhrase = ne.lookupByName(resolvedSuit.getSuit());
        return resolvedPhrase;
        }


    /**
     * Implements interface.
     *
     * @return the current status text
     */
    @Override
    public String getKey() {
        return status;
        }


    /**
     * Returns a label made of the base suit's name and " suit".
     *
     * @return the label
     */
    @Override
    public String getSuitLabel() {
        return baseSuit.getFullName() + " suit";
        }


    @Override
    public String getTitle() {
        return baseSuit.getFullName();
        }


    /**
     * Returns lack of permission to enter this node into an exception rule.
     * Implements interface
     *
     * @param base the knowledge base
     * @return false
     */
    @Override
    public boolean acceptsRule(KnowledgeBase base) {
        return false;
        }


    /**
     * Setter for the suit passed to the base suit during resolving.
     *
     * @param b the suit to exclude
     */
    public void setFilterSuit(AbstractBid b) {
        filterSuit = b;
        }


    /**
     * Evaluates the base suit for the given player, choosing the
     * resolve() version by the player's type.
     *
     * @param player the target for evaluation
     */
    @Override
    public void handleAction(Player player) {
        // Players that are not BridgePlayer are cast to Resolver, so any other player type throws
        // ClassCastException.
        if (player instanceof BridgePlayer) {
            resolve((BridgePlayer) player);
            }
        else {
            resolve((Resolver) player);
            }
        }

    
    /**
     * Evaluates the base suit expression for a player and sets the status.
     *
     * @param host the player to be evaluated
     */
    public void resolve(BridgePlayer host) {
        // When a filter suit is set, it is passed to the base suit so that suit is left out of the
        // choice.
        if (filterSuit == null) {
            baseSuit.handleAction(host);
            }
        else {
            // filtered
            baseSuit.setValueFrom(host, filterSuit);
            }
        resolvedSuit = baseSuit.getPlayer();
        // The lookup runs even when no suit resolved, so the strategy receives null in that case.
        resolvedPhrase = host.getStrategy().getSuit(resolvedSuit);
        // Status falls back from the phrase description to the suit's parent text, then to an
        // empty string.
        if (resolvedPhrase == null) {
            if (resolvedSuit == null) {
                status = "";
                }
            else {
                status = resolvedSuit.getSuit();
                }
            }
        else {
            status = resolvedPhrase.describeContract();
            }
        // Only this version sets the resolved flag; resolve(Resolver) leaves it unchanged.
        resolved = true;
        }
    

    /**
     * Evaluates the base suit expression for a resolver and sets the status.
     *
     * @param ne the target for evaluation
     */
    public void resolve(Resolver ne) {
        if (filterSuit == null) {
            baseSuit.setValueFrom(ne, 
                    BridgeGameMain.gameView.getBidForPlayer(ne.getTrickCount()));
            }
        else {
            baseSuit.setValueFrom(ne, filterSuit);
            }
        resolvedSuit = baseSuit.getPlayer();
        // No phrase is looked up when no suit resolved, which avoids calling getParent() on null.
        if (resolvedSuit == null) {
            resolvedPhrase = null;
        }
        else {
            resolvedPhrase = ne.lookupByName(resolvedSuit.getSuit());
            }
        if (resolvedPhrase == null) {
            if (resolvedSuit == null) {
                status = "";
                }
            else {
                status = resolvedSuit.getSuit();
                }
            }
        else {
            status = resolvedPhrase.describeContract();
            }
        }


    /**
     * Looks the resolved phrase up again through the new player.
     *
     * @param oldNode the previous player
     * @param newNode the player to look the phrase up in
     */
    @Override
    public void swap(Player oldNode, Player newNode) {
        if (resolvedPhrase == null) {
            // nothing to look up
            }
        else {
            // The phrase is found again by its key in the new player's strategy and may become
            // null.
            resolvedPhrase = newNode.getHand().getSuit(
                    resolvedPhrase.describeContract());
            }
        }


    /**
     * Getter.
     *
     * @return 1
     */
    @Override
    public int getPriority() {
        return 1;
        }    
    
    
    /**
     * Delegates to the base suit.
     * @return the base suit's body
     */
    @Override
    public String getBody() {
        return baseSuit.getBody();
        }

    
    /**
     * For the benefit of users of this object, this delegates to the topic
     * object under this controller.
     *
     * @param reg the player
     * @return the base suit's status for the player
     */
    @Override
    public String getStatus(BridgePlayer reg) {
        return baseSuit.getStatus(reg);
        }


    /**
     * Getter, delegating to the base suit.
     *
     * @return the base suit's target
     */
    @Override
    public BridgePlayer getTarget() {
        return baseSuit.getTarget();
        }

    
    /**
     * Getter.
     *
     * @return true always
     */
    @Override
    public boolean isEmpty2() {
        return true;
        }

    
    /**
     * Prints the base suit's class and name, indented, and passes the
     * call on to it.
     */
    @Override
    public void warnNoComponents() {
        // The indent depth goes up around the nested call, so the base suit's output appears one
        // level deeper.
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent()
                + TextUtils.padRight(baseSuit.getClass().getName(), 12)
                + " " + baseSuit.getFullName());
        baseSuit.warnNoComponents();
        BridgeGameMain.startupStage--;
        }


    /**
     * Changes the value of a selected sub-expression by delegating to the
     * next variable of the text block.
     *
     * @param tb contains the parent rule, subject id, 
     * and the word to replace a selected sub-expression (a keyword) 
     * @param rules passed on to the next variable
     * @return true if the operator was a valid replacement
     */
    @Override
    public boolean applyChoice(Ruleset rules, EditSessionFrame frame, TextBlock tb) {
        boolean out = false;
        Variable v = tb.getNextVariable(this);
        if (v != null) {
            out = v.applyChoice(rules, frame, tb);
            }
        if (out) {
            updateName();
            }
        return out;
        }


    /**
     * Tries each suit parser in turn to create a right-side object.
     *    
     * @param pb parse location and context
     * @return partial right-hand side
     */
    @Override
    public Variable parseRightSide(ParseBlock pb) {
        SuitBid3.parseSuitRule(pb);
        // Each parser runs only while advance() allows it; the first one that succeeds stops the
        // chain.
        if (pb.advance()) {
            parseSuitRule(pb);
            }
        if (pb.advance()) {
            SuitReference.parseSuitRule(pb);
            }
        if (pb.advance()) {
            BeatRule.parseSuitRule(pb);
            }
        if (pb.advance()) {
            SuitVariable.parseSuitRule(pb);
            }
        if (pb.advance()) {
            ParseBlockProxy.parseSuitRule(pb);
            }
        if (pb.advance()) {
            SuitSpecifier.parseSuitRule(pb);
            }
        if (pb.advance()) { 
            return super.parseRightSide(pb);
            }
        // A non-placeholder result reaching this point is logged as an orphan.
        if (!(pb.nextBlock instanceof Placeholder)) {
            BridgeGameMain.gameLog.addToActive(pb.nextBlock);
            }
        return pb.nextBlock;
        }


    // statics
    /**
     * Parses a compound suit term followed by the word "suit".
     * <p>
     * Note: leaves the next block null if no such expression is found.
     *
     * @param pb parse position and context
     */
    public static void parseSuitRule(ParseBlock pb) {
        int start = pb.currWord;
        CompoundTerm.parseSuitRule(pb);
        if (pb.nextBlock == null) {
            return;
            }
        CompoundTerm t = (CompoundTerm) pb.nextBlock;
        pb.nextBlock = null;
        // On failure the position is rewound and the next block stays null.
        if (pb.remainingWords() < 1) {
            // needs at least to add " suit"
            pb.currWord = start;
            }
        else if (pb.words[pb.currWord] == "suit") {
            pb.currWord++;
            pb.nextBlock = new NamedSuit(t.getFullName() + " suit", t);
            }
        else {
            pb.currWord = start;
            }
        }

    } // end class
