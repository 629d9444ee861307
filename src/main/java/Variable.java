/*
 * Base type for rule variables. It holds a name, a status string and a resolved flag, and gives
 * neutral defaults (empty strings, false, null or EMPTY_STRINGS) for the many queries that
 * subclasses override. Evaluation goes through resolveStatus, which calls handleAction and keeps
 * the result in status; for a BridgePlayer this happens once until clearResolved forces a fresh
 * run. Editing hooks such as buildLines, applyChoice and parseRightSide default to doing nothing
 * or to reporting the variable as unsupported. The setter fallbacks show a warning dialog on the
 * main frame instead of changing anything.
 */
import java.util.Vector;

public abstract class Variable implements BridgeConstants2, BridgeTerms, BridgeBidConstants
        , RuleXmlConstants {
    // Firstly the data of a variable goes here.
    // Variables have a protected name
    protected String name;
    // and a status which has different meanings for different types of variables.
    protected String status;
    /**
     * Set once a handleAction result is kept; applyStatus skips evaluation while it is true.
     */
    protected boolean resolved;

    /**
     * Starts with an empty status and unresolved, so the first resolveStatus call evaluates.
     */
    public Variable(String name) {
        this.name = name;
        status = "";
        resolved = false;
    }

    @Override
    public String toString() {
        return name;
    }
    public String toString(String indent) {
        return name;
    }
    public String getFullName() {
        return name;
    }
    public String getText() {
        return name;
    }
    /**
     * Replaces the name used by toString, getFullName, getText and equals.
     */
    public void setFullName(String word) {
        name = word;
    }

    // The main purpose of the Variable class is to define methods
    // that return information about the variable that depends on its type.

    public String getTitle() {
        return "";
    }

    public String getSuitLabelOrName() {
        return "";
    }

    public String formatEntry(BridgePlayer player
            , String operatorPhrase, String varPhrase, IfRule rule) {
        if (operatorPhrase == null) {
            return name;
        } else {
            // A symbol operator is swapped for the symbolAndWordPhrases entry at the same index,
            // matched case-insensitively; a phrase not found is kept as given. For example, name
            // "x", operator "foo" (not in the list) and varPhrase "y" give "x foo y".
            int index = TextUtils.indexOfIgnoreCase(operatorPhrase, symbolPhrases);
            if (index > -1) {
                operatorPhrase = symbolAndWordPhrases[index];
            }
            return name + " " + operatorPhrase + " " + varPhrase;
        }
    }

    public String describeIs(BridgePlayer player, IfRule rule) {
        // Resolving may run handleAction, so this call can change status as a side effect.
        return name + " is " + resolveStatus(player);
    }
    public String getHint() {
        return "";
    }

    public String getLastCall() {
        return "";
    }

    public String getOpening() {
        return "";
    }

    /**
     * Unlike getFullName, this passes the name through TokenConverter.unescapeText.
     */
    public String getOpponentName() {
        return TokenConverter.unescapeText(name);
    }

    public String getSeatName() {
        return "";
    }

    public String getPartnerName() {
        return "";
    }

    public String getKey() {
        return "";
    }

    public String getSuitLabel() {
        return "";
    }

    public String getSuffix() {
        return "";
    }

    public HoldingsHandler getComponent() {
        return null;
    }

    public String getAttributeName() {
        return "";
    }

    public String getErrorText() {
         return "";
    }

    public String getLabelFor(Player player) {
        return "";
    }

    public String getStatus(BridgePlayer player) {
        return "";
    }

    public String getCategory() {
        return "";
    }
    public boolean acceptsOther(Variable inputSignal) {
        return true;
    }
    public boolean acceptsRule(KnowledgeBase inputSignal) {
        return true;
    }
    public String getBody() {
        return "";
    }

    /**
     * Compares this name, ignoring case, with the other variable's getFullName. It takes a
     * Variable parameter, so calls through an Object reference use Object.equals instead.
     */
    public boolean equals(Variable inputSignal) {
        return name.equalsIgnoreCase(inputSignal.getFullName());
    }
    public Player getTarget() {
        return null;
    }

    public boolean isSelectable() {
        return false;
    }

    public void setSelected(boolean newSelected) {
    }

    public boolean hasAnyComponent() {
        return  hasComponent()
                || hasAnyChoice();
    }

    public boolean hasComponent() {
        return hasFirstComponent()
                || hasSecondComponent()
                || hasThirdComponent();
    }
    public boolean hasFirstComponent() {
        return false;
    }
    public boolean hasSecondComponent() {
        return false;
    }
    public boolean hasThirdComponent() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }
    public boolean isSupported(String phrase) {
        return false;
    }
    public boolean isNegated() {
        return false;
    }

    public boolean matchesPrefix(String phrase) {
        return false;
    }
    public boolean isEllipsis() {
        return false;
    }

    public boolean matchesSuffix(String phrase) {
        return false;
    }
    public boolean isWildcard() {
        return false;
    }

    public boolean matchesPattern(String phrase) {
        return false;
    }
    public boolean isOptionalWord() {
        return false;
    }
    public boolean matchesWord(String phrase) {
        return false;
    }
    /**
     * Compares runtime class names, so a subclass and its parent count as different kinds.
     */
    public boolean isSameKind(Variable inputSignal) {
        return getClass().getName().equals(inputSignal.getClass().getName());
    }

    public boolean matches(String partName, String value) {
        return false;
    }
    public boolean matchesRange(String partName, String value) {
        return false;
    }
    public boolean matchesEither(String partName, String value) {
        return false;
    }
    public boolean isCompound() {
        return false;
    }
    public void prepare(Ruleset vars) {
    }

    public void finish(Ruleset vars) {
    }

    public boolean isEmpty2() {
        return false;
    }

    public void clearResolved() {
        resolved = false;
    }

    public boolean isResolved() {
        return resolved;
    }

    public void setStatus(String value) {
        status = value;
    }

    public String getCurrentStatus() {
        return status;
    }

    public boolean hasStatus() {
        // True only when Counters.isInteger accepts the status text.
        return Counters.isInteger(status);
    }

    public boolean isRange() {
        return false;
    }

    public int getStatusLength() {
        return Counters.parseIntOrDefault(status);
    }
    /**
     * Once resolved, the status is returned as it is, without calling handleAction. Only a
     * BridgePlayer marks the result resolved here; for other players handleAction runs on every
     * resolveStatus call unless the subclass sets resolved itself.
     */
    private void applyStatus(Player player) {
        // Bypass the rest of this
        if (resolved)
            return;
        handleAction(player);
        if (player instanceof BridgePlayer)
            // For a bridge player the status is only resolved once, unless reset.
            resolved = true;
    }

    public String resolveStatus(Player player) {
        applyStatus(player);
        return status;
    }

    public void setStatusResolved(BidRecord inputSignal) {
        // Makes the name itself the status and blocks later evaluation until clearResolved.
        status = name;
        resolved = true;
    }

    public void handleAction(Player player) {
        // Default evaluation: the status becomes the name.
        status = name;
    }

    public String[] describeHoldings(Ruleset vars, SetOperation setOperationIn) {
        return EMPTY_STRINGS;
    }

    public boolean hasAnyChoice() {
        return hasFirstChoice()
                || hasSecondChoice()
                || hasThirdChoice();
    }

    public boolean hasFirstChoice() {
        return false;
    }

    public boolean hasSecondChoice() {
        return false;
    }

    public boolean hasThirdChoice() {
        return false;
    }

    public boolean isMultiValued() {
        return false;
    }

    public String[] getOptions() {
        return null;
    }

    public boolean isSuit() {
        return false;
    }

    public boolean canCombineWith(Variable inputSignal) {
        return false;
    }

    public boolean isCompatibleWith(Variable inputSignal) {
        return true;
    }

    public boolean isEditable() {
        return false;
    }

    public String[] getExtraOptions() {
        return null;
    }

    /**
     * Default empty list, which SuitVariable.getNestedChoices copies through as no entries.
     */
    public String[] buildLines(Ruleset vars, TextBlock block) {
        return EMPTY_STRINGS;
    }

    public String[] getChoicesWithFilter(Ruleset vars, TextBlock block
            , BidOption bidFilter) {
        return EMPTY_STRINGS;
    }

    // If a Variable has a few pre-defined valid options, they can be listed here.
    public String[] buildOutput(Ruleset vars, IfRule rule, Player player) {
        return null;
    }

    public String[] getOptionsForIndex(Ruleset vars, IfRule rule
            , Player player, int index) {
        return null;
    }

    public String getDefaultOption(Ruleset vars, IfRule rule
            , Player player) {
        // Takes the first entry of buildOutput, or "" when it gives null or an empty array; with
        // the default buildOutput here that is "".
        String[] lines = buildOutput(vars, rule, player);
        if (lines == null) {
            return "";
        } else if (lines.length == 0) {
            return "";
        } else
            return lines[0];
    }

    public String[] getLines() {
        return null;
    }

    public String[] getSuggestionsAt(int index) {
        // The index is ignored by default: every position gets the same getLines list, which is
        // null unless overridden.
        return getLines();
    }
    public boolean isValidIndex(int index) {
        return false;
    }
    public boolean isValidIndexFor(Variable ruleFloor, int index) {
        return false;
    }

    public void applyAtIndex(Ruleset vars, Variable ruleFloor, int index) {
    }

    public void removeAtIndex(Ruleset vars, Variable ruleFloor, int index) {
    }

    public void setValue(Player player, String optionsIn) {
        // Shows a warning naming the player, the runtime class, this variable and the requested
        // value; no state is changed.
        String body = player.getName() + " " + getClass().getName()
                + " does not know how to set " + name + " to " + optionsIn + ".";
        DialogLauncher2.show(BridgeGameMain.mainFrame, "Warning"
                , body, false);
    }

    public void warnCannotSet(Player player, HoldingsHandler currSnapshot) {
        String body = player.getName() + " " + getClass().getName()
                + " does not know how to set " + name + ".";
        DialogLauncher2.show(BridgeGameMain.mainFrame, "Warning"
                , body, false);
    }

    public void warnCannotSetWithSuit(Resolver resolver
            , String status, BridgeHandView suitIn) {
        String body = resolver.getName() + " " + getClass().getName()
                + " does not know how to set " + name + " to " + status + " with a suit.";
        DialogLauncher2.show(BridgeGameMain.mainFrame, "Warning"
                , body, false);
    }

    /**
     * The resolver is ignored by default, and the fixed priority 3 is returned.
     */
    public int getPriority(Resolver resolver) {
        return getPriority();
    }

    public int getPriority() {
        return 3;
    }

    public boolean applyChoice(Ruleset vars,
                               EditSessionFrame frame,
                               TextBlock block) {
        // Returning false means no choice was applied; SuitVariable.applyChoice then skips its
        // name update.
        return false;
    }

    public void warnNoComponents() {
        // startupStage is raised only around the print and lowered again, so its value is
        // unchanged afterwards.
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent()
                + "Variable has no components");
        BridgeGameMain.startupStage--;
    }

    public Vector<String> getValidRightConds(Ruleset vars) {
        // The result is never empty: its single entry names the class that lacks support.
        Vector<String> out = new Vector<String>();
        out.addElement(getClass().getName() + " does not support getValidRightConds");
        return out;
    }

    public Vector<String> getValidRightQuals(Ruleset vars) {
        Vector<String> out = new Vector<String>();
        out.addElement(getClass().getName() + " does not support getValidRightQuals");
        return out;
    }

    public void addChoiceListener(Ruleset vars, Condition ruleFloor) {
    }

    public void linkVariable(Ruleset vars, Variable flowCall) {
    }

    public static void parseSuitRule(ParseBlock block) {
    }

    public Variable parseRightSide(ParseBlock block) {
        // Rejection comes back as a ValueToken holding the message, not as null or an exception;
        // debug mode adds the runtime class name.
        if (BridgeGameMain.debugMode)
            return new ValueToken(
                    name + " (" + getClass().getName() + ") does not accept \""
                            + block.description + "\" on the right side of a rule");
        else
            return new ValueToken(
                    name + " does not accept \""
                            + block.description + "\" on the right side of a rule");
    }
}
