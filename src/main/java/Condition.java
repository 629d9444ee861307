import java.util.Vector;

/**
 * Represents a condition expression with left operand, operator, and right operand.
 * Provides assessment functionality for decision making.
 */
public class Condition implements BridgeConstants2, BridgeTerms, BridgeBidConstants, DebugMenuConstants, Cloneable {

    // Operand information
    private Variable left;           // Left operand
    private Variable right;          // Right operand
    private String leftValue;        // Left operand value
    private String rightValue;       // Right operand value
    private String[] leftTags;       // Left operand tags
    private String[] rightTags;      // Right operand tags

    // Card ranks, lowest first, as card values show them ("10", "Queen", "Ace of Spades"); the
    // comparisons also match their plurals ("Queens")
    private static final String[] rankNames = CARD_RANK_NAMES_NUMERIC;
    private static final String[] rankNamesPlural = {"2s", "3s", "4s", "5s", "6s", "7s", "8s", "9s",
            "10s", "Jacks", "Queens", "Kings", "Aces"};
    private static final String[] cardRankNames = rankNames;
    private static final String[] cardRankNamesPlural = rankNamesPlural;

    // Operator information
    private String operator;         // Comparison operator
    private String operatorText;     // Display text for operator
    private int operatorIndex;       // Operator index in comparison table

    // Evaluation state
    private boolean result;          // Evaluation result
    private boolean positive;        // True for positive, false for negated
    private IfRule evaluator;        // Reference to evaluating rule
    private Player hand;             // Player hand being evaluated

    // Scope reference for parsing
    public Ruleset scope;

    public Condition(String op, Variable left, Variable right) {
        this.left = left;
        this.right = right;
        setOperator(op);
        this.operatorText = op;
        positive = true;
    }

    /**
     * setRightFromText reads the left field, so left is assigned before the right text is parsed.
     */
    public Condition(Variable left, String op, String rightText, Ruleset scope) {
        this.left = left;
        // The right side is parsed against the left operand, so a different left can produce a
        // different right node from the same text.
        setRightFromText(rightText, scope);
        setOperator(op);
        this.operatorText = op;
        positive = true;
    }

    /**
     * Each branch joins the same left, operator and right pieces in a different order. An
     * AssessRule left formats the whole clause itself, given the right text. PlayerChoice names
     * are joined to the operator with no space between them.
     */
    @Override
    public String toString() {
        if (left instanceof AssessRule) {
            return left.toString(right.toString());
        } else if (left instanceof PlayerChoice) {
            return left.getFullName() + " " + operator + right.getFullName();
        } else if (operator == "begins") {
            return left.toString() + " " + operator + " with " + right.toString();
        } else if (operator == "ends") {
            return left.toString() + " " + operator + " with " + right.toString();
        } else {
            return left.toString() + " " + operator + " " + right.toString();
        }
    }

    public String getOperatorAndRight() {
        return operator + " " + right.toString();
    }

    public String toFullString() {
        return left.toString() + " " + operatorText + " " + right.toString();
    }

    /**
     * An operator that was not found in phraseListIs leaves the index at -1. evaluate and
     * getOperatorName index tables with it, so call this before either of them.
     */
    public boolean isValid() {
        return (operatorIndex != -1);
    }

    public String getOperator() {
        return operator;
    }

    public int getOperatorIndex() {
        return operatorIndex;
    }

    /**
     * A match is stored as the table's own string, ignoring case, so later code compares against
     * the canonical form. Text with no match is kept as given, and its index stays -1.
     */
    public void setOperator(String op) {
        operatorIndex = TextUtils.indexOfIgnoreCase(op, phraseListIs);
        if (operatorIndex == -1) {
            operator = op;
        } else {
            operator = phraseListIs[operatorIndex];
        }
        // Any earlier setOperatorRaw negation is cleared here. Call setOperatorRaw after this
        // method when negation is wanted.
        positive = true;
    }

    /**
     * The operator is set first because applyAtIndex receives the newly computed index.
     */
    public void setOperatorWithScope(Ruleset scope, String op) {
        setOperator(op);
        left.applyAtIndex(scope, right, operatorIndex);
    }

    /**
     * This leaves operatorIndex unchanged and only replaces the text. It marks the condition
     * negated, so evaluate inverts the computed result.
     */
    public void setOperatorRaw(String suit) {
        operator = suit;
        positive = false;
    }

    public void setLeft(Variable left) {
        this.left = left;
    }

    /**
     * Each of these setters links the new left to the current right. Set right first if both are
     * changing.
     */
    public void setLeftWithScope(Variable left, Ruleset scope) {
        this.left = left;
        left.linkVariable(scope, right);
    }

    public void setLeftFromText(String text, Ruleset scope) {
        left = NodeFactory.parseAssessment(text, scope);
        left.linkVariable(scope, right);
    }

    public void setLeftFromName(String text, Ruleset scope) {
        left = NodeFactory.parseBoolean(text, scope);
        left.linkVariable(scope, right);
    }
    public void setLeftFromValue(String text, Ruleset scope) {
        left = NodeFactory.parseAttribute(text, scope);
        left.linkVariable(scope, right);
    }

    public void setLeftFromPair(String text, String contextText, Ruleset scope) {
        left = NodeFactory.parseLeftDescription(text, scope, contextText);
        left.linkVariable(scope, right);
    }

    public Variable getLeft() {
        return left;
    }

    public String getLeftText() {
        return left.toString();
    }

    public String getLeftDescription() {
        return left.getOpponentName();
    }

    /**
     * Renders the left operand for the given player, passing the evaluating rule
     * to the operand types that need it.
     */
    public String renderLeft(Player hand) {
        if (left instanceof CountMeaning) {
            return ((CountMeaning) left).getBidText(hand, evaluator);
        } else if (left instanceof LeaderElement) {
            return ((LeaderElement) left).displayFor(hand, evaluator);
        } else if (left instanceof WinnerBid) {
            return ((WinnerBid) left).resolveName(hand, evaluator);
        } else if (left instanceof CardDistribution) {
            return ((CardDistribution) left).buildText(hand, evaluator);
        } else if (left instanceof NumCardsCondition) {
            return ((NumCardsCondition) left).describe(hand, evaluator);
        } else {
            return left.resolveStatus(hand);
        }
    }    public void setRight(Variable right) {
        this.right = right;
    }

    /**
     * defaultVariant is a shared scope field. It is changed before parsing so the right text
     * resolves against the left's variant. The change stays in the scope after this call returns.
     */
    public void setRightFromText(String text, Ruleset scope) {
        // Adjust scope for player choice variables
        if (scope != null && left instanceof PlayerChoice) {
            scope.defaultVariant = scope.findVariant(left.getFullName());
        }

        // Delegate parsing to the node factory
        right = NodeFactory.parseRightDescription(text, scope, left);
    }

    public Variable getRight() {
        return right;
    }

    public String getRightText() {
        return right.toString();
    }

    public boolean isNotTrue() {
        if (right.toString() == "true") {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The key chosen here matches the context strings that copy passes to parseLeftDescription for
     * the same operand kinds.
     */
    public String getBoolKey() {
        // Boolean and attribute operands map to a key chosen by whether the right side is "true".
        if (left instanceof VariantMatcher) {
            if (right.getFullName() == "true") {
                return "booltrue";
            } else {
                return "boolfalse";
            }
        }

        if (left instanceof NamedAttribute) {
            if (right.getFullName() == "true") {
                return "attrtrue";
            }
            else {
                return "attrfalse";
            }
        }

        return right.getOpponentName();
    }

    /**
     * Renders the right operand of a condition back into English.
     * A block proxy is rendered with the evaluating rule as well.
     */
    public String renderRight(Player hand) {
        if (right instanceof ParseBlockProxy) {
            return ((ParseBlockProxy)right).resolveFor(hand, evaluator);
        } else {
            return right.resolveStatus(hand);
        }
    }

    public String getOperatorText() {
        return operatorText;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * This throws when operatorIndex is -1, that is, when the operator was not recognised.
     */
    public String getOperatorName() {
        return phraseListEscaped[operatorIndex];
    }

    /**
     * This overloads equals(Object) rather than overriding it. Hash-based collections do not call
     * it.
     */
    public boolean equals(Condition other) {
        Variable otherLeft = other.getLeft();

        // When the right is an UnplayedHolding, the comparison uses names rather than full text
        // and skips the cross-kind checks below.
        if (right instanceof UnplayedHolding) {
            return (left.toString().equalsIgnoreCase(otherLeft.toString()) && operatorIndex == other.getOperatorIndex() &&
                    right.getFullName().equalsIgnoreCase(other.getRight().getFullName()));
        }

        // The four left kinds AssessRule, VariantMatcher, NamedAttribute and SuitBid3 never equal
        // one another, even when their texts are the same. Left kinds outside this group fall
        // through to the plain text comparison.
        if (left instanceof AssessRule) {
            if (otherLeft instanceof VariantMatcher) {
                return false;
            }
            if (otherLeft instanceof NamedAttribute) {
                return false;
            }
            if (otherLeft instanceof SuitBid3) {
                return false;
            }
        } 
        
        else if (left instanceof VariantMatcher) {
            if (otherLeft instanceof AssessRule) {
                return false;
            }
            if (otherLeft instanceof NamedAttribute) {
                return false;
            }
            if (otherLeft instanceof SuitBid3) {
                return false;
            }
        } 
        
        else if (left instanceof NamedAttribute) {
            if (otherLeft instanceof AssessRule) {
                return false;
            }
            if (otherLeft instanceof VariantMatcher) {
                return false;
            }
            if (otherLeft instanceof SuitBid3) {
                return false;
            }
        } 
        
        else if (left instanceof SuitBid3) {
            if (otherLeft instanceof AssessRule) {
                return false;
            }
            if (otherLeft instanceof VariantMatcher) {
                return false;
            }
            if (otherLeft instanceof NamedAttribute) {
                return false;
            }
        }

        // Left text, operator index and right text are all compared ignoring case. Two conditions
        // whose operator strings differ but map to the same index count as equal.
        return (left.toString().equalsIgnoreCase(otherLeft.toString()) && operatorIndex == other.getOperatorIndex() &&
                right.toString().equalsIgnoreCase(other.getRight().toString()));
    }    /**
     * Evaluates this condition for the given player and rule context.
     * Sets up evaluation state and computes the result based on operands and operator.
     */
    public boolean evaluate(Player hand, IfRule evaluator) {

        // 1. Initialize evaluation context
        this.hand = hand;
        this.evaluator = evaluator;

        // 2. Execute the evaluation logic
        result = computeResult(hand);

        // 3. Invert the result for operators set without lookup
        if (!positive) {
            if (result) {
                result = false;
            } else {
                result = true;
            }
        }

        // 4. Format the boolean result into English
        if (result) {
            operatorText = phraseListWas[operatorIndex];
        } else {
            operatorText = phraseListWasNot[operatorIndex];
        }

        return result;
    }


    /**
     * Computes the result of this condition.
     * Resolves left and right sides and performs comparison based on operator index.
     */
    private boolean computeResult(Player hand) {

        boolean result;

        // 1. Context-Specific Setup (AssessRule)
        // Hand the right operand's text to the assessment
        if (left instanceof AssessRule) {
            ((AssessRule)left).assessName = right.toString();
        }

        // 2. Resolve the Left Operand (Routed by Class Type)
        if (left instanceof BidPhrase) {
            // handleAction runs before the level digits and suit name are read from the left.
            left.handleAction(hand);

            // Calculate steps between bids
            if (right instanceof BidConvention || right instanceof StepBid2) {
                // A right bid convention or step bid is compared as a count of steps from a
                // reference bid. A BridgePlayer uses the game's single reference bid. Other
                // players are cast to Resolver and use the reference bid for their own position.
                if (hand instanceof BridgePlayer) {
                    leftValue = BidCalculator.countStepsBetween(((BidPhrase)left).levelDigitsFor(hand),
                            ((BidPhrase)left).suitNameFor(hand),
                            BridgeGameMain.gameView.getReferenceBid());
                } else {
                    leftValue = BidCalculator.countStepsBetween(((BidPhrase)left).levelDigitsFor(hand),
                            ((BidPhrase)left).suitNameFor(hand),
                            BridgeGameMain.gameView.getReferenceBidFor((Resolver)hand));
                }
            } else {
                leftValue = ((BidPhrase)left).levelDigitsFor(hand);
            }
        } else if (left instanceof CountMeaning) {
            leftValue = ((CountMeaning)left).getBidText(hand, evaluator);
        } else if (left instanceof LeaderElement) {
            leftValue = ((LeaderElement)left).displayFor(hand, evaluator);
        } else if (left instanceof WinnerBid) {
            leftValue = ((WinnerBid)left).resolveName(hand, evaluator);
        } else if (left instanceof CardDistribution) {
            leftValue = ((CardDistribution)left).buildText(hand, evaluator);
        } else if (left instanceof NumCardsCondition) {
            leftValue = ((NumCardsCondition)left).describe(hand, evaluator);
        } else {
            leftValue = left.resolveStatus(hand);
        }        // A left value ending in "bid suit" is re-parsed and, if it names a suit, resolved again
        // A value such as "... bid suit" is parsed again against the hand's preferred bid. It is
        // replaced only when that parse yields a NamedSuit. Otherwise the text is kept as is.
        if (leftValue.endsWith("bid suit")) {
            Variable leftTerm = NodeFactory.parseLeftDescription(leftValue, hand.getCurrentSystem(), "");
            if (leftTerm instanceof NamedSuit) {
                leftValue = leftTerm.resolveStatus(hand);
            }
        }

        // 3. Resolve the Right Operand (Routed by Class Type)
        if (left instanceof BidPhrase) {
            // The right side of a bid comparison takes its value text from the left's suit, its
            // step text, or its own name before its description is read.
            if (right instanceof BidPhrase2) {
                ((BidPhrase2)right).resolve(hand, ((BidPhrase)left).suitText());
                rightValue = right.getCurrentStatus();
            }
            else if (right instanceof StepBid2) {
                right.setStatus(((StepBid2)right).describe());
                rightValue = right.getCurrentStatus();
            }
            else {
                right.setStatus(right.getFullName());
                rightValue = right.getCurrentStatus();
            }
        } else if (left instanceof CardReferencePhrase && 
                   (right instanceof CardReferencePhrase || right instanceof SuitBid || right instanceof CardChoice)) {
            
            // CardReferencePhrase is driven through BiddingState, and the other two kinds through
            // ConventionState. Each cast relies on the right having that type.
            if (right instanceof CardReferencePhrase) {
                ((BiddingState)right).handleAction(hand);
            } else {
                ((ConventionState)right).applyAt(hand, -1, -1); 
            }
            rightValue = right.resolveStatus(hand);
        } else if (left instanceof CardOnCardPhrase && 
                   (right instanceof CardReferencePhrase || right instanceof SuitBid || right instanceof CardChoice)) {
                   
            if (right instanceof CardReferencePhrase) {
                ((BiddingState)right).handleAction(hand);
            } else {
                ((ConventionState)right).applyAt(hand, -1, -1);
            }
            rightValue = right.resolveStatus(hand);
        } else if (left instanceof LedOnPhrase) {
            setFromTricks(right);
        } else if (left instanceof SelectionTerm && TextUtils.isInList(left.getFullName(), bestTrickNames)) {
            setFromTricks(right);
        } else if (right instanceof ParseBlockProxy) {
            rightValue = ((ParseBlockProxy)right).resolveFor(hand, evaluator);
        } else {
            rightValue = right.resolveStatus(hand);
        }

        // 4. Resolve available context tags for matching
        leftTags = left.getOptions();
        rightTags = right.getOptions();

        // These operand types evaluate the operator themselves
        if (left instanceof WrappedNoun) {
            result = left.isValidIndexFor(right, operatorIndex);
            return result;
        }        else if (left instanceof NumCardsCondition) {
            result = left.isValidIndexFor(right, operatorIndex);
            return result;
        }

        if (right instanceof ParseBlockProxy) {
            result = right.isValidIndex(operatorIndex);
            return result;
        }

        // 5. Evaluate the Boolean Result using the Operator Index
        switch (operatorIndex) {
            case 0:
                result = matchesSuitCategory();
                break;

            case 1:
                result = matchesSuitCategory();
                break;

            case 2:
                result = matchesSuitCategory();
                break;

            case 3:
                result = !matchesSuitCategory();
                break;

            case 4:
                result = !matchesSuitCategory();
                break;

            case 5:
                result = compareNumbers();
                break;

            case 6:
                result = compareNumbers();
                break;

            case 7:
                result = compareNumbers();
                break;

            case 8:
                result = compareNumbers();
                break;

            case 9:
                result = evalNumericOrStrain();
                break;

            case 10:
                result = evalNumericOrStrain();
                break;

            case 11:
                result = compareNumbers();
                break;

            case 12:
                result = compareNumbers();
                break;

            case 13:
                result = compareNumbers();
                break;

            case 14:
                result = compareNumbers();
                break;

            case 15:
                result = compareNumbers();
                break;

            case 16:
                result = evalGreaterLevel();
                break;

            case 17:
                result = evalLessLevel();
                break;

            case 18:
                result = evalGreaterOrEqual();
                break;

            case 19:
                result = evalLessOrEqual();
                break;

            case 20:
                result = isAdjacentLevel();
                break;

            case 21:
                result = !isAdjacentLevel();
                break;

            case 22:
                result = isAdjacentLevel();
                break;

            case 23:
                result = !isAdjacentLevel();
                break;

            case 24:
                result = isAdjacentLevel();
                break;

            case 25:
                result = !isAdjacentLevel();
                break;

            case 26:
                result = isAdjacentLevel();
                break;

            case 27:
                result = !isAdjacentLevel();
                break;

            case 28:
                result = evalSuitDoubleLevel();
                break;

            case 29:
                result = !evalSuitDoubleLevel();
                break;

            case 30:
                result = evalSuitDoubleLevel();
                break;

            case 31:
                result = !evalSuitDoubleLevel();
                break;

            case 32:
                result = evalSuitDoubleLevel();
                break;

            case 33:
                result = !evalSuitDoubleLevel();
                break;

            case 34:
                result = evalSuitDoubleLevel();
                break;

            case 35:
                result = !evalSuitDoubleLevel();
                break;

            case 36:
                result = evalCompareLevels();
                break;

            case 37:
                result = !evalCompareLevels();
                break;

            case 38:
                result = evalSameSuitLevels();
                break;

            case 39:
                result = !evalSameSuitLevels();
                break;

            case 40:
                result = evalSuitCount();
                break;

            case 41:
                result = !evalSuitCount();
                break;

            case 42:
                result = evalSuitCount();
                break;

            case 43:
                result = !evalSuitCount();
                break;

            case 44:
                result = evalSuitCount();
                break;

            case 45:
                result = !evalSuitCount();
                break;

            case 46:
                result = evalSuitCount();
                break;

            case 47:
                result = !evalSuitCount();
                break;

            case 48:
                result = matchesSuitCategory();
                break;

            case 49:
                result = !matchesSuitCategory();
                break;
            default:
                result = false;
                break;
        }

        return result;
    }    /**
     * Evaluates numeric or strain comparison.
     * Determines if values match for numeric or strain operators.
     */
    private boolean evalNumericOrStrain() {

        boolean result;

        // 1. Check if values are numeric
        int numericCount = 1;

        try {
            Double.parseDouble(leftValue);
        } catch (NumberFormatException e) {
            numericCount = 0;
        }

        try {
            Double.parseDouble(rightValue);
        } catch (NumberFormatException e) {
            numericCount = 0;
        }

        // 2. Evaluate result based on numeric check
        if (numericCount != 0) {
            result = compareNumbers();
        } else if (operatorIndex == 9) {
            result = matchesSuitCategory();
        } else {
            result = !matchesSuitCategory();
        }

        return result;
    }

    /**
     * Evaluates if strains match for condition.
     * Compares strain values using appropriate matching logic.
     */
    private boolean matchesSuitCategory() {

        boolean result;

        // 1. Evaluate suit category matching
        if (rightValue.equals("any suit")) {
            result = matchesSuitRange();
        } else if (rightValue.equals("any suit or notrump")) {
            result = matchesSuitRange();
        } else if (rightValue.equals("a major suit")) {
            result = matchesSuitRange();
        } else if (rightValue.equals("a minor suit")) {
            result = matchesSuitRange();
        } else {
            result = matchesSameSuit();
        }

        return result;
    }

    /**
     * Checks if strain values match based on range criteria.
     * Evaluates suit category constraints for condition matching.
     */
    private boolean matchesSuitRange() {

        // 1. Check for exact match
        if (leftValue.equalsIgnoreCase(rightValue)) {
            return true;
        }

        // 2. Find index of left strain value
        int leftIndex = TextUtils.indexOfIgnoreCase(leftValue, suitNamesSingularOrder, suitNamesPluralOrder);

        // 3. Evaluate strain category matching
        if (rightValue.equals("any suit")) {
            return leftIndex >= 0;
        }

        if (rightValue.equals("any suit or notrump")) {
            // Notrump is only accepted under "any suit or notrump", and is not looked up in the
            // suit lists.
            if (leftValue.equalsIgnoreCase("Notrump")) {
                return true;
            }
            return leftIndex >= 0;
        }

        if (rightValue.equals("a major suit")) {
            return leftIndex >= 2;
        }

        // This is reached only for "a minor suit", since matchesSuitCategory calls this method for
        // the four category phrases alone.
        return leftIndex >= 0 && leftIndex <= 1;
    }

    /**
     * Checks if strain values are exactly the same.
     * Compares strain values for exact match.
     */
    private boolean matchesSameSuit() {

        // 1. Check for exact match
        if (leftValue.equalsIgnoreCase(rightValue)) {
            return true;
        }

        // 2. Find index of left strain value
        int leftIndex = TextUtils.indexOfIdentity(leftValue, suitNamesSingularOrder, suitNamesPluralOrder);

        if (leftIndex > -1) {
            // 3. Check if strain values match
            if (leftIndex == TextUtils.indexOfIdentity(rightValue, suitNamesSingularOrder, suitNamesPluralOrder)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares two numeric values.
     * Evaluates numeric condition based on operator and operand values.
     */
    private boolean compareNumbers() {

        // 1. Check for mixed value comparisons (ranges)
        if (TextUtils.wordCount(leftValue) == 3 || TextUtils.wordCount(rightValue) == 3) {
            return compareMixedValues();
        }

        // 2. Parse operands as numbers or indices
        double leftNum = -1.0, rightNum = -1.0;

        boolean isNumeric = true;

        // "not set" becomes the lowest possible double, so it is below every number. For example,
        // "not set" is less than 0 is true.
        if (leftValue == "not set") {
            leftNum = -Double.MAX_VALUE;
        } else {
            try {
                leftNum = Double.parseDouble(leftValue);
            } catch (NumberFormatException e) {
                isNumeric = false;
            }
        }

        if (rightValue == "not set") {
            rightNum = -Double.MAX_VALUE;
        } else {
            try {
                rightNum = Double.parseDouble(rightValue);
            } catch (NumberFormatException e) {
                isNumeric = false;
            }
        }

        // A non-numeric value falls back to comparing positions in an option list. A missing list
        // borrows the other side's list. The two lists must then be the same array, or the result
        // is false. For example, positions 1 and 3 make "is less than" true. A value missing from
        // the list gets position -1.
        if (!isNumeric) {
            if (leftTags == null && rightTags == null) {

                // No option lists to compare positions in
                return false;
            }
            if (leftTags == null && rightTags != null) {
                leftTags = rightTags;
            }
            if (leftTags != null && rightTags == null) {
                rightTags = leftTags;
            }
            if (leftTags != rightTags) {
                return false;
            }

            leftNum = TextUtils.indexOfIdentity(leftValue, leftTags);
            rightNum = TextUtils.indexOfIdentity(rightValue, rightTags);
        }

        // 3. Evaluate based on index-specific operator
        boolean result;
        // Cases 11 to 14 repeat 5 to 8. Case 15 is handled only in the range comparisons.
        switch (operatorIndex) {
            // is less than
            case 5:
                result = leftNum < rightNum;
                break;

            case 6:
                result = leftNum <= rightNum;
                break;

            case 7:
                result = leftNum > rightNum;
                break;

            case 8:
                result = leftNum >= rightNum;
                break;

            case 9:
                result = leftNum == rightNum;
                break;

            case 10:
                result = leftNum != rightNum;
                break;

            case 11:
                result = leftNum < rightNum;
                break;

            case 12:
                result = leftNum <= rightNum;
                break;

            case 13:
                result = leftNum > rightNum;
                break;

            case 14:
                result = leftNum >= rightNum;
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Compares mixed value types (ranges vs. scalars).
     * Routes to appropriate range comparison method based on operand formats.
     */
    private boolean compareMixedValues() {

        // 1. Route to appropriate range comparison method
        if (TextUtils.wordCount(leftValue) == 3 && TextUtils.wordCount(rightValue) == 1) {
            return compareLeftRange();
        } else if (TextUtils.wordCount(leftValue) == 1 && TextUtils.wordCount(rightValue) == 3) {
            return compareRightRange();
        } else {
            return compareBothRanges();
        }
    }

    /**
     * Compares left range against right scalar value.
     * Checks if range values satisfy the operator condition.
     */
    private boolean compareLeftRange() {

        // With the left as a range, "less" tests its maximum and "greater" tests its minimum. The
        // whole range must satisfy the operator. For example, "12 to 14" is less than 15 is true,
        // but it is not less than 14.
        double leftMin = 0.0, leftMax = 0.0, rightNum = 0.0;

        // 1. Parse left range values
        try {
            leftMin = Double.parseDouble(TextUtils.getWord(leftValue, 1));
            leftMax = Double.parseDouble(TextUtils.getWord(leftValue, 3));
        } catch (NumberFormatException e) {
            return false;
        }

        // 2. Parse right scalar value
        if (rightValue == "not set") {
            rightNum = -Double.MAX_VALUE;
        } else {
            try {
                rightNum = Double.parseDouble(rightValue);
            } catch (NumberFormatException e) {
                return false;
            }
        }

        // 3. Evaluate based on operator
        boolean result;
        switch (operatorIndex) {
            case 5:
                result = leftMax < rightNum;
                break;

            case 6:
                result = leftMax <= rightNum;
                break;


            case 7:
                result = leftMin > rightNum;
                break;

            case 8:
                result = leftMin >= rightNum;
                break;

            case 9:
                result = leftMin == rightNum && leftMax == rightNum;
                break;

            case 10:
                result = leftMin != rightNum || leftMax != rightNum;
                break;

            case 11:
                result = leftMax < rightNum;
                break;

            case 12:
                result = leftMax <= rightNum;
                break;


            case 13:
                result = leftMin > rightNum;
                break;

            case 14:
                result = leftMin >= rightNum;
                break;

            // A range on the left is never within a single number.
            case 15:
                result = false;
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Compares right range against left scalar value.
     * Checks if scalar value satisfies the operator condition with range.
     */
    private boolean compareRightRange() {

        double leftNum = 0.0, rightMin = 0.0, rightMax = 0.0;

        // 1. Parse left scalar value
        if (leftValue == "not set") {
            leftNum = -Double.MAX_VALUE;
        } else {
            try {
                leftNum = Double.parseDouble(leftValue);
            } catch (NumberFormatException e) {
                return false;
            }
        }

        // 2. Parse right range values
        try {
            rightMin = Double.parseDouble(TextUtils.getWord(rightValue, 1));
            rightMax = Double.parseDouble(TextUtils.getWord(rightValue, 3));
        } catch (NumberFormatException e) {
            return false;
        }

        // 3. Evaluate based on operator
        boolean result;
        switch (operatorIndex) {
            case 5:
                result = leftNum < rightMin;
                break;

            case 6:
                result = leftNum <= rightMin;
                break;

            // The scalar must lie beyond the whole right range. For example, 15 is greater than
            // "12 to 14", but 14 is not.
            case 7:
                result = leftNum > rightMax;
                break;

            case 8:
                result = leftNum >= rightMax;
                break;

            // Equality holds only when the range is a single point, such as "5 to 5".
            case 9:
                result = leftNum == rightMin && leftNum == rightMax;
                break;

            case 10:
                result = leftNum != rightMin || leftNum != rightMax;
                break;

            case 11:
                result = leftNum < rightMin;
                break;

            case 12:
                result = leftNum <= rightMin;
                break;

            case 13:
                result = leftNum > rightMax;
                break;

            case 14:
                result = leftNum >= rightMax;
                break;

            // The range test is inclusive at both ends. For example, 12 and 14 are both within "12
            // to 14".
            case 15:
                result = leftNum >= rightMin && leftNum <= rightMax;
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Compares two range values.
     * Checks if two numeric ranges satisfy the operator condition.
     */
    private boolean compareBothRanges() {

        double leftMin = 0.0, leftMax = 0.0, rightMin = 0.0, rightMax = 0.0;

        // 1. Parse both range operands
        try {
            // Parse left range values
            leftMin = Double.parseDouble(TextUtils.getWord(leftValue, 1));
            leftMax = Double.parseDouble(TextUtils.getWord(leftValue, 3));

            // Parse right range values
            rightMin = Double.parseDouble(TextUtils.getWord(rightValue, 1));
            rightMax = Double.parseDouble(TextUtils.getWord(rightValue, 3));
        } catch (NumberFormatException e) {
            return false;
        }

        // 2. Evaluate based on operator
        boolean result;
        switch (operatorIndex) {
            case 5:
                result = leftMax < rightMin;
                break;

            case 6:
                result = leftMax <= rightMin;
                break;

            case 7:
                result = leftMin > rightMax;
                break;

            // Besides the plain minimum-above-maximum test, equal maximums also count as greater
            // or equal. For example, "10 to 14" against "12 to 14" is true.
            case 8:
                result = leftMin >= rightMax || leftMax == rightMax;
                break;

            case 9:
                result = leftMin == rightMin && leftMax == rightMax;
                break;

            case 10:
                result = leftMin != rightMin || leftMax != rightMax;
                break;

            case 11:
                result = leftMax < rightMin;
                break;

            case 12:
                result = leftMax <= rightMin;
                break;

            case 13:
                result = leftMin > rightMax;
                break;

            case 14:
                result = leftMin >= rightMax || leftMax == rightMax;
                break;

            // The left range must lie inside the right range, ends included.
            case 15:
                result = leftMin >= rightMin && leftMax <= rightMax;
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Evaluates if current bid level is greater than last bid.
     * Compares bid levels to determine progression.
     */
    private boolean evalGreaterLevel() {

        // 1. Route to appropriate comparison method
        if (left instanceof BiddingState) {
            return compareNamedGreater();
        } else {
            return compareRankGreater();
        }
    }

    /**
     * Compares trick or score values for greater than.
     * Checks if left value is greater than right value.
     */
    private boolean compareRankGreater() {

        // 1. Find indices of operand values
        int leftIndex = TextUtils.indexOfIgnoreCase(leftValue, rankNames, rankNamesPlural);
        int rightIndex = TextUtils.indexOfIgnoreCase(rightValue, rankNames, rankNamesPlural);

        // 2. Compare indices
        return (leftIndex > rightIndex);
    }

    /**
     * Compares two named trick values for greater than.
     * Evaluates trick comparisons based on terminology.
     */
    private boolean compareNamedGreater() {

        // 1. Check for not found cases
        if (leftValue == "not found") {
            return false;
        }
        if (rightValue == "not found") {
            return true;
        }

        // 2. Validate suit compatibility for multi-word values
        if ((TextUtils.wordCount(leftValue) > 1) && (TextUtils.wordCount(rightValue) > 1)) {
            if (!BridgeBidUtil.isSameSuit(TextUtils.getWord(leftValue, TextUtils.wordCount(leftValue)), 
                    TextUtils.getWord(rightValue, TextUtils.wordCount(rightValue)))) {
                return false;
            }
        }

        // 3. Compare first comparison labels
        int leftIndex = TextUtils.indexOfIgnoreCase(TextUtils.getWord(leftValue, 1), cardRankNames, cardRankNamesPlural);
        int rightIndex = TextUtils.indexOfIgnoreCase(TextUtils.getWord(rightValue, 1), cardRankNames, cardRankNamesPlural);

        // 4. Evaluate comparison
        return (leftIndex > rightIndex);
    }

    /**
     * Evaluates if current bid level is less than last bid.
     * Compares bid levels to determine progression.
     */
    private boolean evalLessLevel() {

        // 1. Route to appropriate comparison method
        if (left instanceof BiddingState) {
            return compareNamedLess();
        } else {
            return compareRankLess();
        }
    }

    /**
     * Compares trick or score values for less than.
     * Checks if left value is less than right value.
     */
    private boolean compareRankLess() {

        // 1. Find indices of operand values
        int leftIndex = TextUtils.indexOfIgnoreCase(leftValue, rankNames, rankNamesPlural);
        int rightIndex = TextUtils.indexOfIgnoreCase(rightValue, rankNames, rankNamesPlural);

        // 2. Compare indices
        return (leftIndex < rightIndex);
    }

    /**
     * Compares two named trick values for less than.
     * Evaluates trick comparisons based on terminology.
     */
    private boolean compareNamedLess() {

        // 1. Check for not found cases
        if (leftValue == "not found") {
            return false;
        }
        if (rightValue == "not found") {
            return false;
        }

        // 2. Validate suit compatibility for multi-word values
        if ((TextUtils.wordCount(leftValue) > 1) && (TextUtils.wordCount(rightValue) > 1)) {
            if (!BridgeBidUtil.isSameSuit(TextUtils.getWord(leftValue, TextUtils.wordCount(leftValue)), 
                                      TextUtils.getWord(rightValue, TextUtils.wordCount(rightValue)))) {
                return false;
            }
        }

        // 3. Compare first comparison labels
        int leftIndex = TextUtils.indexOfIgnoreCase(TextUtils.getWord(leftValue, 1), cardRankNames, cardRankNamesPlural);
        int rightIndex = TextUtils.indexOfIgnoreCase(TextUtils.getWord(rightValue, 1), cardRankNames, cardRankNamesPlural);

        // 4. Evaluate comparison
        return (leftIndex < rightIndex);
    }

    /**
     * Evaluates if current bid level is greater than or equal to last bid.
     * Compares bid levels to determine progression.
     */
    private boolean evalGreaterOrEqual() {

        // 1. Route to appropriate comparison method
        if (left instanceof BiddingState) {
            return compareNamedGreaterOrEqual();
        } else {
            return compareRankGreaterOrEqual();
        }
    }

    /**
     * Compares trick or score values for greater than or equal.
     * Checks if left value is greater than or equal to right value.
     */
    private boolean compareRankGreaterOrEqual() {

        // 1. Find indices of operand values
        int leftIndex = TextUtils.indexOfIgnoreCase(leftValue, rankNames, rankNamesPlural);
        int rightIndex = TextUtils.indexOfIgnoreCase(rightValue, rankNames, rankNamesPlural);

        // 2. Compare indices
        return (leftIndex >= rightIndex);
    }

    /**
     * Compares two named trick values for greater than or equal.
     * Evaluates trick comparisons based on terminology.
     */
    private boolean compareNamedGreaterOrEqual() {

        // 1. Check for not found cases
        if (leftValue == "not found") {
            return false;
        }
        if (rightValue == "not found") {
            return true;
        }

        // 2. Validate suit compatibility for multi-word values
        if ((TextUtils.wordCount(leftValue) > 1) && (TextUtils.wordCount(rightValue) > 1)) {
            if (!BridgeBidUtil.isSameSuit(TextUtils.getWord(leftValue, TextUtils.wordCount(leftValue)), 
                                      TextUtils.getWord(rightValue, TextUtils.wordCount(rightValue)))) {
                return false;
            }
        }

        // 3. Compare first comparison labels
        int leftIndex = TextUtils.indexOfIgnoreCase(TextUtils.getWord(leftValue, 1), cardRankNames, cardRankNamesPlural);
        int rightIndex = TextUtils.indexOfIgnoreCase(TextUtils.getWord(rightValue, 1), cardRankNames, cardRankNamesPlural);

        // 4. Evaluate comparison
        return (leftIndex >= rightIndex);
    }

    /**
     * Evaluates if current bid level is less than or equal to last bid.
     * Compares bid levels to determine progression.
     */
    private boolean evalLessOrEqual() {

        // 1. Route to appropriate comparison method
        if (left instanceof BiddingState) {
            return compareNamedLessOrEqual();
        } else {
            return compareRankLessOrEqual();
        }
    }

    /**
     * Compares trick or score values for less than or equal.
     * Checks if left value is less than or equal to right value.
     */
    private boolean compareRankLessOrEqual() {

        // 1. Find indices of operand values
        int leftIndex = TextUtils.indexOfIgnoreCase(leftValue, rankNames, rankNamesPlural);
        int rightIndex = TextUtils.indexOfIgnoreCase(rightValue, rankNames, rankNamesPlural);

        // 2. Compare indices
        return (leftIndex <= rightIndex);
    }

    /**
     * Compares two named trick values for less than or equal.
     * Evaluates trick comparisons based on terminology.
     */
    private boolean compareNamedLessOrEqual() {

        // 1. Check for not found cases
        if (leftValue == "not found") {
            return false;
        }
        if (rightValue == "not found") {
            return false;
        }

        // 2. Validate suit compatibility for multi-word values
        if ((TextUtils.wordCount(leftValue) > 1) && (TextUtils.wordCount(rightValue) > 1)) {
            if (!BridgeBidUtil.isSameSuit(TextUtils.getWord(leftValue, TextUtils.wordCount(leftValue)), 
                                      TextUtils.getWord(rightValue, TextUtils.wordCount(rightValue)))) {
                return false;
            }
        }

        // 3. Compare first comparison labels
        int leftIndex = TextUtils.indexOfIgnoreCase(TextUtils.getWord(leftValue, 1), cardRankNames, cardRankNamesPlural);
        int rightIndex = TextUtils.indexOfIgnoreCase(TextUtils.getWord(rightValue, 1), cardRankNames, cardRankNamesPlural);

        // 4. Evaluate comparison
        return (leftIndex <= rightIndex);
    }

    /**
     * Evaluates if current bid is at same level or adjacent level to last bid.
     * Validates bid progression constraints based on game rules.
     */
    private boolean isAdjacentLevel() {

        // 1. Get current bid from left operand
        if (!(left instanceof BiddingState)) {
            return false;
        }        Card leftCard = ((BiddingState)left).getDescription();
        if (leftCard == null) {
            return false;
        }

        // 2. Get last bid from right operand
        if (!(right instanceof BiddingState)) {
            return false;
        }        Card rightCard = ((BiddingState)right).getDescription();
        if (rightCard == null) {
            return false;
        }

        // 3. Validate suit consistency
        if (leftCard.getSuitIndex() != rightCard.getSuitIndex()) {
            return false;
        }

        // 4. Evaluate operator-specific rules
        if (operatorIndex == 20 || operatorIndex == 21) {
            return (leftCard.getRankIndex() == rightCard.getRankIndex() + 1);
        } else if (operatorIndex == 22 || operatorIndex == 23) {
            return (leftCard.getRankIndex() == rightCard.getRankIndex() + 2);
        } else if (operatorIndex == 24 || operatorIndex == 25) {
            return (leftCard.getRankIndex() == rightCard.getRankIndex() - 1);
        } else if (operatorIndex == 26 || operatorIndex == 27) {
            return (leftCard.getRankIndex() == rightCard.getRankIndex() - 2);
        } else {
            return false;
        }
    }

    /**
     * Compares two bid levels for the condition.
     * Determines which bid is higher or lower.
     */
    private boolean evalCompareLevels() {

        // 1. Validate both operands are bidding states
        if (!(left instanceof BiddingState)) {
            return false;
        }
        if (!(right instanceof BiddingState)) {
            return false;
        }        // 2. Handle case where the left side has no card
        Card leftCard = ((BiddingState)left).getDescription();
        // With no card on the left, the values are compared by name as in compareNamedGreater.
        if (leftCard == null) {
            return compareNamedFallback();
        }

        // 3. Compare current bid against last bid
        return compareLevelsOrder();
    }

    /**
     * Compares named values when no card is available.
     */
    private boolean compareNamedFallback() {

        // 1. Check for not found cases
        if (leftValue == "not found") {
            return false;
        }
        if (rightValue == "not found") {
            return true;
        }

        // 2. Validate suit compatibility for multi-word values
        if ((TextUtils.wordCount(leftValue) > 1) && (TextUtils.wordCount(rightValue) > 1)) {
            if (!BridgeBidUtil.isSameSuit(TextUtils.getWord(leftValue, TextUtils.wordCount(leftValue)), 
                                      TextUtils.getWord(rightValue, TextUtils.wordCount(rightValue)))) {
                return false;
            }
        }

        // 3. Compare first comparison labels
        int leftIndex = TextUtils.indexOfIgnoreCase(TextUtils.getWord(leftValue, 1), cardRankNames, cardRankNamesPlural);
        int rightIndex = TextUtils.indexOfIgnoreCase(TextUtils.getWord(rightValue, 1), cardRankNames, cardRankNamesPlural);

        // 4. Evaluate comparison
        return (leftIndex > rightIndex);
    }

    /**
     * Compares two bidding state levels for order.
     * Evaluates which one is higher based on trump suit, led suit and level.
     */
    private boolean compareLevelsOrder() {

        // 1. Get current bid and its hand
        BiddingState curr = (BiddingState)left;
        if (curr.isReady()) {
            if (curr.getDescription() == null) {
                return false;
            }
        }
        BridgeHandView currHand = curr.getHistory();
        if (currHand == null) {
            return false;
        }

        // 2. Read the suit of the current side
        int currTricks = currHand.countTricks();

        // 3. Get last bid and its hand
        BiddingState last = (BiddingState)right;
        BridgeHandView lastHand = last.getHistory();
        // A ready right side with no card, or with no hand or history, counts as beaten only when
        // it is a CardReferencePhrase.
        if (last.isReady()) {
            if (last.getDescription() == null) {
                if (right instanceof CardReferencePhrase) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        // The history is used as the fallback source when the right has no hand view.
        if (lastHand == null) {
           lastHand = last.getHistory();
        }
        if (lastHand == null) {
            if (right instanceof CardReferencePhrase) {
                return true;
            } else {
                return false;
            }
        }

        // 4. Read the suit of the last side
        int lastTricks = lastHand.countTricks();

        int trickSuit = BridgeGameMain.gameView.getTrumpSuit();
        // -1 means no led suit was found from either operand, which selects the branch without a
        // led suit below.
        int suit = -1;

        if (left instanceof CardOnCardPhrase) {
            TrickState trick = ((CardOnCardPhrase)left).getCardRef();
            if (trick != null) {
               suit = trick.getLedSuit();
            }
        }
        else if (right instanceof CardOnCardPhrase) {
           TrickState trick = ((CardOnCardPhrase)right).getCardRef();
           if (trick != null) {
              suit = trick.getLedSuit();
           }
        }
  
        // 5. Handle special not found cases
        if (leftValue == "not found") {
            return false;
        }
        if (rightValue == "not found") {
            return true;
        }

        // 6. Compare suits and levels
        if (currTricks == trickSuit) {
            if (lastTricks == trickSuit) {
                int currLevel = ((BiddingState)left).getDescription().getRankIndex();
                int lastLevel = ((BiddingState)right).getDescription().getRankIndex();
                return (currLevel > lastLevel);
            } else {
                return true;
            }
        } else if (lastTricks == trickSuit) {
            return false;
        } else if (suit == -1) {

            // 7. Compare levels within the same suit
            if (currTricks == lastTricks) {

                int currLevel = ((BiddingState)left).getDescription().getRankIndex();
                int lastLevel = ((BiddingState)right).getDescription().getRankIndex();
                return (currLevel > lastLevel);
            } else {

                return true;
            }            
        } else {
            if (currTricks == suit && lastTricks == suit) {

                int currLevel = ((BiddingState)left).getDescription().getRankIndex();
                int lastLevel = ((BiddingState)right).getDescription().getRankIndex();
                return (currLevel > lastLevel);

            } else if (currTricks == suit) {

               return true;  

            } else {

               return false;  
            }
        }
    }

    /**
     * Checks whether two cards of the same suit are equivalent, given the cards
     * still unseen from the viewing player's side.
     */
    private boolean evalSameSuitLevels() {

        // 1. Validate both operands are bidding states
        if (!(left instanceof BiddingState)) {
            return false;
        }
        if (!(right instanceof BiddingState)) {
            return false;
        }

        // 2. Get both cards with a known rank
        Card leftCard = ((BiddingState)left).getDescription();
        if (leftCard == null) {
            return false;
        }
        if (leftCard.getRankIndex() == -1) {
            return false;
        }
        Card rightCard = ((BiddingState)right).getDescription();
        if (rightCard == null) {
            return false;
        }
        if (rightCard.getRankIndex() == -1) {
            return false;
        }

        // 3. Validate suit consistency
        if (leftCard.getSuitIndex() != rightCard.getSuitIndex()) {
            return false;
        }
        if (leftCard.getRankIndex() == rightCard.getRankIndex()) {
            return true;
        }

        // 4. Pick the player whose view is used
        Player viewer;
        // A left that names its own player (its target) uses that player's view. Otherwise the
        // view is that of the hand being evaluated, saved by evaluate.
        if (left.getTarget() != null) {
            viewer = left.getTarget();
        } else {
            viewer = hand;
        }

        // 5. Compare the cards, higher one first
        Hand handSet = resolveCompetition(leftCard, rightCard, viewer);
        // The higher card is passed first because areTouching takes the cards in that order.
        if (leftCard.isRankAbove(rightCard)) {
            return handSet.isSequence(leftCard, rightCard);
        }
        return handSet.isSequence(rightCard, leftCard);
    }

    private void clearPending(int color) {
    }

    /**
     * Collects the cards of one suit that are known to the given player,
     * then removes the two compared cards.
     */
    private Hand resolveCompetition(Card left, Card right, Player player) {

        // 1. Create a hand for the suit of the cards
        Hand handSet = new Hand(left.getSuitIndex());

        // 2. Add the player's suit
        player.getSuit(handSet.countTricks()).addListener(handSet);

        // 3. Add partner's suit if applicable
        if (BridgeGameMain.gameView.getDeclarer() == player || BridgeGameMain.gameView.getDummy() == player) {
            player.getPartnerPlayer().getSuit(handSet.countTricks()).addListener(handSet);
        }

        // 4. Add the dummy's suit when another player is active
        if (BridgeGameMain.gameView.getFirstDefender() == player) {
            BridgePlayer next = BridgeGameMain.gameView.getActivePlayer();
            if (next != null && next != player) {
                BridgeGameMain.gameView.getDummy().getSuit(handSet.countTricks()).addListener(handSet);
            }
        }

        // 5. Add the dummy's suit when the dummy is active
        if (BridgeGameMain.gameView.getSecondDefender() == player) {
            BridgePlayer next = BridgeGameMain.gameView.getActivePlayer();
            if (next != null && next == BridgeGameMain.gameView.getDummy()) {
                BridgeGameMain.gameView.getDummy().getSuit(handSet.countTricks()).addListener(handSet);
            }
        }

        // 6. Add cards from all tricks
        Vector<TrickState> sequences = BridgeGameMain.gameView.getTricks();
        for (int j = 0; j < sequences.size(); j++) {
            TrickState sequence = sequences.elementAt(j);
            sequence.collectPlayableCards(player, handSet.countTricks(), handSet);
        }

        // 7. Remove both cards from the hand set
        handSet.removeCard(left);
        handSet.removeCard(right);

        return handSet;
    }

    /**
     * Evaluates if current and last bids are at same level and suit.
     * Validates double level constraints based on game rules.
     */
    private boolean evalSuitDoubleLevel() {

        // 1. Get current bid from left operand
        if (!(left instanceof BiddingState)) {
            return false;
        }        Card leftCard = ((BiddingState)left).getDescription();
        if (leftCard == null) {
            return false;
        }

        // 2. Get last bid from right operand
        if (!(right instanceof BiddingState)) {
            return false;
        }        Card rightCard = ((BiddingState)right).getDescription();
        if (rightCard == null) {
            return false;
        }

        // 3. Validate suit consistency
        if (leftCard.getSuitIndex() != rightCard.getSuitIndex()) {
            return false;
        }

        // 4. Validate rank difference
        if (leftCard.getRankIndex() == rightCard.getRankIndex()) {
            return false;
        }

        // 5. Create a hand for analysis
        int suit = leftCard.getSuitIndex();
        Hand handSet = new Hand(suit);

        // 6. Add all players' cards in this suit
        for (int k = 0; k <= 3; k++) {
            BridgeGameMain.gameView.getPlayerAt(k).getSuit(suit).addListener(handSet);
        }

        // 7. Add the cards on the table
        if (BridgeGameMain.gameView.getCurrentTrick() != null) {
            BridgeGameMain.gameView.getCurrentTrick().collectCardsOfSuit(handSet, suit);
        }

        // 8. Evaluate operator-specific rules
        if (operatorIndex == 28 || operatorIndex == 29) {
            return handSet.isCardBefore(leftCard, rightCard, 1);
        } else if (operatorIndex == 30 || operatorIndex == 31) {
            return handSet.isCardBefore(leftCard, rightCard, 2);
        } else if (operatorIndex == 32 || operatorIndex == 33) {
            return handSet.isCardAfter(rightCard, leftCard, 1);
        } else if (operatorIndex == 34 || operatorIndex == 35) {
            return handSet.isCardAfter(rightCard, leftCard, 2);
        } else {
            return false;
        }
    }

    /**
     * Builds a hand holding all players' cards of the given suit.
     */
    private Hand buildIndexedContext(int index) {

        // 1. Create a new hand
        Hand handSet = new Hand(index);

        // 2. Add all players' cards in this suit
        for (int j = 0; j <= 3; j++) {
            BridgeGameMain.gameView.getPlayerAt(j).getSuit(handSet.countTricks()).addListener(handSet);
        }

        return handSet;
    }

    /**
     * Sets the right value from a trick reference.
     * Routes to appropriate handling based on term type.
     */
    private void setFromTricks(Variable path) {

        // 1. Route based on term type
        if (TextUtils.isInList(path.getFullName(), lastTrickNames)) {
            path.setStatus(BridgeGameMain.gameView.resolveTrickName(path.getFullName()));
            rightValue = path.getCurrentStatus();
        } else if (TextUtils.isInList(path.getFullName(), bestOrdinalNames)) {
            path.setStatus(hand.translateName(path.getFullName() + " trick"));
            rightValue = path.getCurrentStatus();
            if (TextUtils.isInList(rightValue, lastTrickNames)) {
                path.setStatus(BridgeGameMain.gameView.resolveTrickName(rightValue));
                rightValue = path.getCurrentStatus();
            }
        } else {
            rightValue = path.resolveStatus(hand);
        }
    }

    /**
     * The left must be an InPhrase, or the cast below throws. "?" marks a left with no value,
     * which fails before negation.
     */
    private boolean evalSuitCount() {

        // 1. Check if left operand has a value
        if (left.getCurrentStatus() == "?") {
            return false;
        }

        // 2. Evaluate based on operator
        int index = TextUtils.indexOfIdentity(operator, ComparisonPhrases.tensePhraseMatchList);
        // ComparisonPhrases.tensePhraseMatchList repeats four comparisons twice, so 4 to 7 map onto 0 to 3. For example,
        // 5 becomes 1.
        if (index > 3) {// indices above 3 map back onto 0..3
            index = index - 4;
        }

        // 3. Get the current context
        String[][] data = ((InPhrase)left).getRows();

        // 4. Evaluate based on operator and right operand
        if (CardPatternMatcher.matches(index, right.getCurrentStatus(), data)) {
            return true;
        } else {
            return false;
        }
    }    protected Object copy() {
        // 1. Open a log step
        BridgeGameMain.gameLog.useTempList();
        try {
            Condition copy = ((Condition)clone());
            String leftText = left.getFullName();
            String rightText = right.getFullName();
            Variable concept = null;

            // The "is set to" operators parse the left as a selection. The others parse a
            // description keyed like getBoolKey for boolean and attribute lefts, or by the right
            // text otherwise.
            if (operator != "is set to" && operator != "is not set to") {
                if (left instanceof VariantMatcher) {
                    if (rightText == "true") {
                        concept = NodeFactory.parseLeftDescription(leftText, scope, "booltrue");
                    } else {
                        concept = NodeFactory.parseLeftDescription(leftText, scope, "boolfalse");
                    }
                } else if (left instanceof NamedAttribute) {
                    if (rightText == "true") {
                        concept = NodeFactory.parseLeftDescription(leftText, scope, "attrtrue");
                    } else {
                        concept = NodeFactory.parseLeftDescription(leftText, scope, "attrfalse");
                    }
                } else {
                    concept = NodeFactory.parseLeftDescription(leftText, scope, rightText);
                }
            } else {
                concept = NodeFactory.parseSelection(leftText, scope);
            }

            // Parsing contextual overrides
            if (left instanceof PlayerChoice) {
                scope.defaultVariant = scope.findVariant(leftText);
            }
            Variable rightConcept = NodeFactory.parseRightDescription(rightText, scope, concept);

            // Update fields
            copy.setLeft(concept);
            copy.setRight(rightConcept);

            // 2. Close the log step (success)
            BridgeGameMain.gameLog.restoreList(true);
            return copy;

        } catch (Exception e) {
            // 3. Close the log step (failure)
            BridgeGameMain.gameLog.restoreList(false);
            return null;
        }
    }
}
