/*
 * Represents one conditional node in a tree of rules. It holds a Condition that compares a left
 * and a right Variable, and its children (kept by ContainerNode) are nested rules or conclusions
 * that apply when the test holds. Editing code calls resolveChoices and applyValue to offer and
 * apply new operand text, and loading code calls findUndefinedVariable or collectNames to bind
 * named operands to the ruleset's counters and assessments. At run time, registerHandler,
 * evaluateCondition or registerListener evaluate the condition and cache readable left, operator,
 * right and status strings, which resetModified puts back to their defaults. The remaining methods
 * search and rename operands, and write the tree either as indented text (parseValue, readValue)
 * or as HTML table rows built from quoted string fragments (formatValue, readFormattedValue).
 */
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class IfRule extends ContainerNode implements Cloneable, BridgeBidConstants, HtmlConstants, DebugMenuConstants {
	/**
	 * The test this node applies. Nearly every method below dereferences it, or its left and right
	 * operands, without a null check, so a rule must always be built with a complete Condition.
	 */
	private Condition comparison;
	/**
	 * These three fields hold the left value, operator and right value as rendered by the last
	 * evaluation. A null rendering is stored as the text "null", so display code such as toSummary
	 * never receives a null reference.
	 */
	private String leftValue;
	private String operator;
	private String rightValue;
	/**
	 * Holds "rule has not been executed" until an evaluate method sets it to "true" or "false",
	 * and resetModified puts the initial text back.
	 */
	private String status;

	/**
	 * Starts with placeholder display values, which stay until an evaluation or resetModified
	 * replaces them; the condition is stored as given and is not copied.
	 */
	public IfRule(Condition tree) {
		comparison = tree;
		leftValue = "null";
		operator = "null";
		rightValue = "null";
		status = "rule has not been executed";
	}

	@Override
	public boolean isHidden() {
		return true;
	}

	@Override
	public boolean isAssessmentTest() {
		// Classified only by the runtime type of the left operand; the right operand plays no part
		// in this or in isBooleanTest.
		return comparison.getLeft() instanceof AssessRule;
	}

	public boolean isBooleanTest() {
		return comparison.getLeft() instanceof VariantMatcher;
	}

	public boolean isEmptyRule() {
		return children.size() == 0;
	}

	/**
	 * A plain chain of tests: each level holds one nested rule and the innermost holds at most one
	 * item. Only such a rule's tests can be inserted or pasted around another rule, since that
	 * replaces what its innermost group holds.
	 */
	public boolean isSimpleRule() {
		// Only the item count of whatever getInnermostGroup returns is checked: 0 or 1 items
		// qualify, and 2 or more do not.
		return getInnermostGroup().size() <= 1;
	}

	public boolean isSuitOnlyRule() {
		// Only a top-level rule, meaning one whose parent is not an IfRule, can qualify, and then
		// only when it has exactly one child and that child is a SetAction; isGroupOnlyRule
		// applies the same test for a BooleanConclusion.
		if (parent instanceof IfRule) {
			return false;
		}
		else if (children.size() == 1
			  && children.elementAt(0) instanceof SetAction) {
			return true;
		}
		return false;
	}

	public boolean isGroupOnlyRule() {
		if (parent instanceof IfRule) {
			return false;
		}
		else if (children.size() == 1
			  && children.elementAt(0) instanceof BooleanConclusion) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isEditable() {
		// Editable when the rule wraps exactly one nested IfRule, or when it sits under a parent
		// rule whose size() is at most 1. A top-level rule whose children are not a single nested
		// rule is not editable.
		if (children.size() == 1
				  && children.elementAt(0) instanceof IfRule) {
			return true;
		}
		else if (parent instanceof IfRule) {
			if (((IfRule)parent).size() > 1) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean isVisible() {
		// Visible only when the parent is an IfRule whose size() is exactly 1; a top-level rule,
		// or one with sibling items under its parent, returns false.
		if (parent instanceof IfRule == false
				  || ((IfRule)parent).size() != 1) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isRequired() {
		// Required only when the sole child is a nested IfRule, which is the same first case that
		// makes isEditable return true.
		if (children.size() == 1
				  && children.elementAt(0) instanceof IfRule) {
			return true;
		}
		return false;
	}

	public boolean isSatisfiedBy(Resolver userBids) {
		// Both operands must report a priority of exactly 1 for the given bids. Any other value on
		// either side fails the test, and the right side is not queried once the left has failed.
		if (comparison.getLeft().getPriority(userBids) != 1) {
			return false;
		}
		if (comparison.getRight().getPriority(userBids) != 1) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Unlike getTypeName, this adds the node label in front and a trailing CRLF, so
		// consecutive rules print on separate lines.
		return label + "If " + comparison.toString() + "\r\n" + super.toString() + "\r\n";
	}

	@Override
	public String getTypeName() {
		return "If " + comparison.toString() + "\r\n" + super.toString();
	}

	@Override
	public String getDisplayText() {
		// A rule for which isEmpty() is true reads as "Use <condition>"; any other reads as "If
		// <condition>". getUnsetText and parseValue use the same wording.
		if (isEmpty()) {
			return "Use " + comparison.toString();
		}
		else {
			return "If " + comparison.toString();
		}
	}

	@Override
	public String getUnsetText() {
		if (isEmpty()) {
			return "Use " + comparison.toString();
		}
		else {
			return "If " + comparison.toString();
		}
	}

	@Override
	public String getDescription() {
		return comparison.toString();
	}

	@Override
	public String describeWithClass() {
		// Debug description that also shows the runtime class of the left operand, for example to
		// tell a counter test from an assessment test.
		return "  " + getClass().getName() + "  " + getDisplayText()
			+ " (" + getOptionType().getClass().getName() + ")";
	}

	public void setComparison(Condition node) {
		comparison = node;
	}

	public Condition getComparison() {
		return comparison;
	}

	@Override
	public String getHint() {
		// The hint is the left text, the tooltip is the operator, and getDefaultText is the right
		// text. The shape predicates further down, such as isRangeTest and isSimpleEquality,
		// compare against these three strings.
		return comparison.getLeftText();
	}

	@Override
	public String getTooltip() {
		return comparison.getOperator();
	}

	public int getLeftIndex() {
		// Despite the method name, the value comes from the condition's operator index and not
		// from the left operand.
		return comparison.getOperatorIndex();
	}

	@Override
	public String getDefaultText() {
		return comparison.getRightText();
	}

	public boolean isRightSideTrue() {
		return comparison.isNotTrue();
	}

	public String getLeftValue() {
		return leftValue;
	}

	@Override
	public Variable getOptionType() {
		return comparison.getLeft();
	}

	public String getOperator() {
		return operator;
	}

	public String getRightValue() {
		return rightValue;
	}

	public Variable getRightOperand() {
		return comparison.getRight();
	}

	public Variable getLeft() {
		return comparison.getLeft();
	}

	public Variable getRight() {
		return comparison.getRight();
	}

	public String getOperatorName() {
		return comparison.getLeft().getFullName();
	}

	/**
	 * Returns the group that the left AssessRule is bound to. It is null for any other kind of
	 * left operand and may also be null before findUndefinedVariable or collectNames has bound it.
	 */
	public Assessment getAssessmentValue() {
		if (comparison.getLeft() instanceof AssessRule) {
			return ((AssessRule)comparison.getLeft()).getGroup();
		}
		return null;
	}

	public boolean containsOperand(Variable item) {
		// Only the left operand is compared; a match on the right side does not count.
		return comparison.getLeft().isCompatibleWith(item);
	}

	public boolean equals(IfRule other) {
		// Compares only the conditions; children are not considered. Because the parameter type is
		// IfRule, this is a separate overload and not an override of Object.equals.
		return comparison.equals(other.getComparison());
	}

	@Override
	public String[] resolveChoices(Ruleset ruleset, TextBlock textBlock) {
		// Choices are looked up in three steps, and a result that is still the very EMPTY_STRINGS
		// instance means "try the next step". For a right-side text block, a suit operand builds
		// its own lines and a HoldingsHandler filters through a temporary BidOption. After that
		// the superclass is asked, and last the left operand. If a step returns its own empty
		// array, the search stops there.
		String[] choices = EMPTY_STRINGS;
		if (textBlock.isRightCondition()) {
			Variable item = comparison.getRight();
			if (item.isSuit()) {
				choices = comparison.getRight().buildLines(ruleset, textBlock);
			}
			else if (item instanceof HoldingsHandler) {
				BidOption result = new BidOption(null, ruleset, textBlock, textBlock.text);
				choices = comparison.getRight().getChoicesWithFilter(ruleset, textBlock, result);
			}
		}
		if (choices == EMPTY_STRINGS) {
			choices = super.resolveChoices(ruleset, textBlock);
		}
		if (choices == EMPTY_STRINGS) {
			choices = comparison.getLeft().buildLines(ruleset, textBlock);
		}
		return choices;
	}

	@Override
	public void applyValue(Ruleset ruleset, EditSessionFrame session, TextBlock textBlock) {
		// Applies edited text to the condition and stops at the first step that succeeds. The
		// first three branches handle subject 10, subject 34 and delegation to the block's first
		// variable. If none of them handled it, the raw text is parsed, then a translated form,
		// then further translated fallbacks resolved against the block's first variable. A
		// ValueToken from any parse is treated as unusable and moves on to the next attempt.
		String prev = null;
		Variable replacement;

		boolean localDone = false;
		// Subject 10 always sets the right side from text. It uses the translated phrase when the
		// translation returned something and the raw changeText otherwise, then marks the edit as
		// done.
		if (textBlock.subject == 10
				&& textBlock.text != "not set") {
			String temp = PhraseTranslator.translatePhrase(textBlock.changeText, ruleset.getFirstCounterName(), ruleset.options.firstSubstitute, ruleset.options.secondSubstitute, "", "", ruleset.getFirstAttributeName(), "", "");
			if (temp == "") {
				comparison.setRightFromText(textBlock.changeText, ruleset);
			}
			else {
				comparison.setRightFromText(temp, ruleset);
			}
			localDone = true;
		}
		else {
			boolean other = false;
			// Subject 34 parses a new left operand, except when the right side is a
			// TricksLeftCondition. A parse that yields a ValueToken leaves the left side
			// unchanged, but the edit still counts as done.
			if (comparison.getRight() instanceof TricksLeftCondition == false) {
				if (textBlock.subject == 34) {
					other = true;
				}
			}
			if (other && textBlock.text != "not set") {
				String phrase = PhraseTranslator.translatePhrase(textBlock.changeText);
				Variable item = NodeFactory.parseLeftDescription(phrase, ruleset, rightValue);
				if (item instanceof ValueToken == false) {
					comparison.setLeftWithScope(item, ruleset);
				}
				localDone = true;
			}
			else {
				// Any other subject goes to the first variable of the text block, whose
				// applyChoice reports whether it handled the edit; when it returns false, the
				// parsing fallbacks below run.
				localDone = textBlock.variables[0].applyChoice(ruleset, session, textBlock);
			}
		}
		if (localDone) {
			return;
		}
		if (textBlock.isLeftCondition()) {
			// First attempt: parse the raw text. A left parse gets the cached right value as
			// context, and a right parse gets the current left operand, so the two sides stay
			// consistent.
			replacement = NodeFactory.parseLeftDescription(textBlock.changeText, ruleset, rightValue);
		}
		else {
			replacement = NodeFactory.parseRightDescription(textBlock.changeText, ruleset, comparison.getLeft());
		}
		if (replacement instanceof ValueToken == false) {
			if (textBlock.isLeftCondition()) {
				comparison.setLeftWithScope(replacement, ruleset);
			}
			else {
				comparison.setRight(replacement);
			}
			return;
		}
		String rewritten;
		if (textBlock.changeText == "not set") {
			rewritten = "not set";
		}
		else {
			// Second attempt: translate the phrase with the option substitutes and the first
			// attribute name, but with no counter name; the later fallback adds the counter name.
			rewritten = PhraseTranslator.translatePhrase(textBlock.changeText, "", ruleset.options.firstSubstitute, ruleset.options.secondSubstitute, "", "", ruleset.getFirstAttributeName(), "", "");
			if (textBlock.isLeftCondition()) {
				String p;
				// The generic left choices "a boolean variable" and "a suit attribute" are
				// resolved with a hint built from the last rendered right value. For example, a
				// right value of "true" with "a boolean variable" passes "booltrue", and anything
				// else passes "boolfalse".
				if (textBlock.changeText == "a boolean variable") {
					if (rightValue == "true") {
						p = "booltrue";
					}
					else {
						p = "boolfalse";
					}
				}
				else if (textBlock.changeText == "a suit attribute") {
					if (rightValue == "true") {
						p = "attrtrue";
					}
					else {
						p = "attrfalse";
					}
				}
				else {
					p = rightValue;
				}
				replacement = NodeFactory.parseLeftDescription(rewritten, ruleset, p);
			}
			else {
				replacement = NodeFactory.parseRightDescription(rewritten, ruleset, comparison.getLeft());
			}
			if (replacement instanceof ValueToken == false) {
				if (textBlock.isLeftCondition()) {
					comparison.setLeftWithScope(replacement, ruleset);
					// A multi-valued left operand facing a SuitSpecifier on the right gets its
					// right side replaced by a parse of "highest card held in best suit", with the
					// new left operand as context. A single-valued left operand instead registers
					// the condition as a choice listener.
					if (replacement.isMultiValued()) {
						if (comparison.getRight() instanceof SuitSpecifier) {
							Variable extra = NodeFactory.parseRightDescription("highest card held in best suit", ruleset, replacement);
							comparison.setRight(extra);
						}
					}
					else {
						replacement.addChoiceListener(ruleset, comparison);
					}
				}
				else {
					comparison.setRight(replacement);
				}
				return;
			}
		}
		// These fallbacks are tried in order: translating with the counter name, translating as a
		// length phrase, and finally the raw changeText. Text that arrived as "not set" reaches
		// this point directly from the earlier branch.
		if (rewritten == "") {
			rewritten = PhraseTranslator.translatePhrase(textBlock.changeText, ruleset.getFirstCounterName(), "", "", "", "", ruleset.getFirstAttributeName(), "", "");
		}
		if (rewritten == "") {
			rewritten = PhraseTranslator.translateLengthPhrase(ruleset, textBlock.changeText);
		}
		if (rewritten == "") {
			rewritten = textBlock.changeText;
		}
		// The rewritten text is resolved against the block's first variable and the current left
		// operand. If that variable is the left operand, the left side is rebuilt from the result
		// paired with the existing right text; otherwise the result becomes the new right side.
		prev = PhraseTranslator.translateTermInContext(ruleset, textBlock.variables[0], comparison.getLeft(), rewritten);
		Variable item = comparison.getLeft();
		if (item == textBlock.variables[0]) {
			comparison.setLeftFromPair(prev, comparison.getRightText(), ruleset);
			if (item instanceof NamedTerm) {
				// A counter test whose right side is still "not set" receives the counter's
				// minimum score, formatted by Counters.formatDouble, so the new comparison starts
				// with a usable value.
				if (comparison.getRightText() == "not set") {
					comparison.setRightFromText(Counters.formatDouble(((NamedTerm) item).getMinScore()), ruleset);
				}
			}
			else if (item instanceof SuitBid3) {
				PhraseTranslator.addLongestSuitAliases((SuitBid3) item, getRightOperand(), comparison, ruleset);
			}
		}
		else {
			comparison.setRightFromText(prev, ruleset);
		}
	}

	/**
	 * Binds the named operands of this rule and every nested rule to the ruleset's assessments and
	 * counters. It returns the first problem as a message that includes the rule's position, or
	 * null when everything resolves. Left operands are checked before right ones, and the child
	 * scan stops at the first child that reports a problem, so later children stay unbound.
	 */
	public String findUndefinedVariable(Ruleset ruleset) {
		String message;
		Variable leftValue = getOptionType();
		if (leftValue instanceof AssessRule) {
			// The assessment is looked up by the operand's text. Only when it is found does
			// bindGroup run, so getAssessmentValue depends on this step.
			Assessment assessment = ruleset.findSelectorOrAssessment(leftValue.toString());
			if (assessment == null) {
				message = "Invalid assessment variable: \"" + leftValue.toString() + "\" on line " + position;
				return message;
			}
			((AssessRule)leftValue).bindGroup(assessment);
		}
		else if (leftValue instanceof NamedTerm) {
			MacroCounter counter = ruleset.getCounter(((NamedTerm)leftValue).getLabel());
			if (counter == null) {
				message = "Invalid counter variable: \"" + leftValue.toString() + "\" on line " + position;
				return message;
			}
			((NamedTerm)leftValue).setSymbol(counter);
		}
		else if (leftValue instanceof AbstractNumericBid) {
			// Operands of type AbstractNumericBid are looked up by getSuitName rather than
			// getLabel, and their error text says "PS counter" so they can be told apart from
			// plain counter failures.
			MacroCounter counter = ruleset.getCounter(((AbstractNumericBid)leftValue).getSuitName());
			if (counter == null) {
				message = "Invalid PS counter variable: \"" + leftValue.toString() + "\" on line " + position;
				return message;
			}
			((AbstractNumericBid)leftValue).setRange(counter);
		}

		Variable rightValue = getRightOperand();
		// Only NamedTerm and AbstractNumericBid are checked on the right side; an assessment on
		// the right is not looked up here.
		if (rightValue instanceof NamedTerm) {
			MacroCounter counter = ruleset.getCounter(((NamedTerm)rightValue).getLabel());
			if (counter == null) {
				message = "Invalid counter variable: \"" + rightValue.toString() + "\" on line " + position;
				return message;
			}
			((NamedTerm)rightValue).setSymbol(counter);
		}
		else if (rightValue instanceof AbstractNumericBid) {
			MacroCounter counter = ruleset.getCounter(((AbstractNumericBid)rightValue).getSuitName());
			if (counter == null) {
				message = "Invalid PS counter variable: \"" + rightValue.toString() + "\" on line " + position;
				return message;
			}
			((AbstractNumericBid)rightValue).setRange(counter);
		}

		message = null;
		// Only nested IfRule and SetOperation children are checked; any other child type is passed
		// over without error.
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof IfRule) {
				message = ((IfRule)children.elementAt(i)).findUndefinedVariable(ruleset);
				if (message != null) {
					break;
				}
			}
			else if (children.elementAt(i) instanceof SetOperation) {
				message = ((SetOperation)children.elementAt(i)).resolveCounters(ruleset);
				if (message != null) {
					break;
				}
			}
		}
		return message;
	}

	@Override
	public void collectNames(Ruleset ruleset, Vector<String> names) {
		String entry;
		Variable leftValue = getOptionType();
		if (leftValue instanceof AssessRule) {
			Assessment assessment = ruleset.findSelectorOrAssessment(leftValue.toString());
			if (assessment == null) {
				entry = "A " + leftValue.toString();
				if (!names.contains(entry)) {
					names.addElement(entry);
				}
			}
			else {
				((AssessRule)leftValue).bindGroup(assessment);
			}
		}
		else if (leftValue instanceof NamedTerm) {
			MacroCounter counter = ruleset.getCounter(((NamedTerm)leftValue).getLabel());
			if (counter == null) {
				entry = "C " + leftValue.toString();
				if (!names.contains(entry)) {
					names.addElement(entry);
				}
			}
			else {
				((NamedTerm)leftValue).setSymbol(counter);
			}
		}
		else if (leftValue instanceof AbstractNumericBid) {
			MacroCounter counter = ruleset.getCounter(((AbstractNumericBid)leftValue).getSuitName());
			if (counter == null) {
				entry = "C " + leftValue.toString();
				if (!names.contains(entry)) {
					names.addElement(entry);
				}
			}
			else {
				((AbstractNumericBid)leftValue).setRange(counter);
			}
		}

		Variable rightValue = getRightOperand();
		if (rightValue instanceof NamedTerm) {
			MacroCounter counter = ruleset.getCounter(((NamedTerm)rightValue).getLabel());
			if (counter == null) {
				entry = "C " + rightValue.toString();
				if (!names.contains(entry)) {
					names.addElement(entry);
				}
			}
			else {
				((NamedTerm)rightValue).setSymbol(counter);
			}
		}
		else if (rightValue instanceof AbstractNumericBid) {
			MacroCounter counter = ruleset.getCounter(((AbstractNumericBid)rightValue).getSuitName());
			if (counter == null) {
				entry = "C " + rightValue.toString();
				if (!names.contains(entry)) {
					names.addElement(entry);
				}
			}
			else {
				((AbstractNumericBid)rightValue).setRange(counter);
			}
		}

		// Recursion reaches only IfRule and SetOperation children, matching the scope of
		// findUndefinedVariable.
		for (int i = 0; i < children.size(); i++) {
			if (children.elementAt(i) instanceof IfRule) {
				((IfRule)children.elementAt(i)).collectNames(ruleset, names);
			}
			else if (children.elementAt(i) instanceof SetOperation) {
				((SetOperation)children.elementAt(i)).collectNames(ruleset, names);
			}
		}
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String string, boolean flag) {
		// The flag is stored in the condition, and isDefined reads it back; registerHandler uses
		// isDefined to decide whether a repeat visit steps through the rule.
		status = string;
		comparison.setResult(flag);
	}

	public boolean isDefined() {
		return comparison.isResult();
	}

	public String describeComparison() {
		return label + comparison.toFullString();
	}

	/**
	 * Counter names that start with oldName keep their suffix. Example: oldName "hcp", newName "pts" and
	 * the name "hcp2" give "pts2".
	 */
	@Override
	public void renameItems(Assessment assessment, String oldName, String newName) {
		// Only the left operand is renamed for an AssessRule, and only on a case-insensitive
		// full-name match. For a counter, the symbol must be the same assessment object, and then
		// the right-hand counter is handled the same way.
		Variable item = getOptionType();
		if (item instanceof AssessRule) {
			if (item.getFullName().equalsIgnoreCase(oldName)) {
				item.setFullName(newName);
			}
		}
		else if (item instanceof NamedTerm) {
			if (((NamedTerm)item).getSymbol() == assessment) {
				if (item.getFullName().equalsIgnoreCase(oldName)) {
					item.setFullName(newName);
				}
				else {
					// This branch assumes the full name begins with oldName;
					// substring(oldName.length()) keeps whatever follows, as in the example above.
					item.setFullName(newName + item.getFullName().substring(oldName.length()));
				}
				((NamedTerm)item).setName(newName);
			}

			Variable rightOperand = getRightOperand();
			if (rightOperand instanceof NamedTerm) {
				if (((NamedTerm)rightOperand).getSymbol() == assessment) {
					if (rightOperand.getFullName().equalsIgnoreCase(oldName)) {
						rightOperand.setFullName(newName);
					}
					else {
						rightOperand.setFullName(newName + rightOperand.getFullName().substring(oldName.length()));
					}
					((NamedTerm)rightOperand).setName(newName);
				}
			}
		}
		// Children are renamed by the superclass after this rule's own operands, and this happens
		// whichever branch ran.
		super.renameItems(assessment, oldName, newName);
	}

	@Override
	public void replaceTextInGroups(String oldName, String newName) {
		Variable item = getOptionType();
		// Only a NamedConvention on the left is renamed, and only on a case-insensitive match; the
		// superclass then handles the children.
		if (item instanceof NamedConvention) {
			String name = ((NamedConvention)item).getName();
			if (name.equalsIgnoreCase(oldName)) {
				((NamedConvention)item).setName(newName);
			}
		}
		super.replaceTextInGroups(oldName, newName);
	}

	@Override
	public void replaceKeyInGroups(String oldName, String newName) {
		Variable item = getOptionType();
		if (item instanceof PlayerChoice) {
			if (((PlayerChoice)item).getName().equalsIgnoreCase(oldName)) {
				((PlayerChoice)item).setName(newName);
			}
		}
		super.replaceKeyInGroups(oldName, newName);
	}

	@Override
	public void replaceTextInGroupsTriple(String bidType, String oldName, String newName) {
		Variable item = getOptionType();
		Variable r = getRightOperand();
		// The right-hand ChoiceConvention is renamed only when the left PlayerChoice's full name
		// matches bidType and the convention's getText3 matches oldName; both checks ignore case.
		if (item instanceof PlayerChoice) {
			if (((PlayerChoice)item).getFullName().equalsIgnoreCase(bidType)) {
				if (r instanceof ChoiceConvention) {
					if (((ChoiceConvention)r).getText3().equalsIgnoreCase(oldName)) {
						((ChoiceConvention)r).setText(newName);
					}
				}
			}
		}
		super.replaceTextInGroupsTriple(bidType, oldName, newName);
	}

	@Override
	public boolean containsItemNamed(String convName) {
		boolean found = false;
		Variable item = getOptionType();
		if (item instanceof NamedConvention) {
			if (((NamedConvention)item).getName().equalsIgnoreCase(convName)) {
				found = true;
			}
		}
		return found || super.containsItemNamed(convName);
	}

	@Override
	public boolean containsItemTyped(String itemName) {
		boolean found = false;
		Variable item = getOptionType();
		if (item instanceof PlayerChoice) {
			if (((PlayerChoice)item).getName().equalsIgnoreCase(itemName)) {
				found = true;
			}
		}
		return found || super.containsItemTyped(itemName);
	}

	@Override
	public boolean containsItemPair(String bidType, String itemName) {
		boolean found = false;
		// The pair matches only when the left PlayerChoice's full name equals itemName and the
		// right ChoiceConvention's full name equals bidType, both ignoring case. Note that the
		// argument order is reversed relative to the operands.
		Variable rv = getOptionType();
		if (rv instanceof PlayerChoice) {
			if (((PlayerChoice)rv).getFullName().equalsIgnoreCase(itemName)) {
				Variable itemValue = getRightOperand();
				if (itemValue instanceof ChoiceConvention) {
					if (((ChoiceConvention)itemValue).getFullName().equalsIgnoreCase(bidType)) {
						found = true;
					}
				}
			}
		}
		return found || super.containsItemPair(bidType, itemName);
	}

	@Override
	public boolean isValidValue(String value) {
		// Accepted if either operand supports the value; only when neither does is the superclass
		// asked. matchesKeyword below is the same test without that fallback.
		if (getOptionType().isSupported(value)) {
			return true;
		}
		if (getRightOperand().isSupported(value)) {
			return true;
		}
		return super.isValidValue(value);
	}

	@Override
	public boolean matchesKeyword(String text) {
		if (getOptionType().isSupported(text)) {
			return true;
		}
		if (getRightOperand().isSupported(text)) {
			return true;
		}
		return false;
	}

	@Override
	public void replaceText(String oldText, String newText) {
		// The operands' matches method is called only for its effect and its result is discarded;
		// children are then handled by the superclass.
		getOptionType().matches(oldText, newText);
		getRightOperand().matches(oldText, newText);
		super.replaceText(oldText, newText);
	}

	@Override
	public boolean isSupportedName(String text) {
		if (getOptionType().matchesPrefix(text)) {
			return true;
		}
		if (getRightOperand().matchesPrefix(text)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean canAssign(String text) {
		if (getOptionType().matchesSuffix(text)) {
			return true;
		}
		if (getRightOperand().matchesSuffix(text)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isLegalValue(String value) {
		return super.isLegalValue(value);
	}

	@Override
	public boolean isExcludedValue(String value) {
		if (getOptionType().matchesPattern(value)) {
			return true;
		}
		if (getRightOperand().matchesPattern(value)) {
			return true;
		}
		return super.isExcludedValue(value);
	}

	@Override
	public boolean canSelectValue(String value) {
		if (getOptionType().matchesPattern(value)) {
			return true;
		}
		if (getRightOperand().matchesPattern(value)) {
			return true;
		}
		return false;
	}

	@Override
	public void setPairValue(String s1, String s2) {
		// Each operand receives the pair only if it reports itself as a wildcard; children always
		// receive it.
		if (getOptionType().isWildcard()) {
			getOptionType().matchesRange(s1, s2);
		}
		if (getRightOperand().isWildcard()) {
			getRightOperand().matchesRange(s1, s2);
		}
		super.setPairValue(s1, s2);
	}

	@Override
	public boolean isAllowedValue(String s) {
		// Only a VariantMatcher on the left can accept the value here; the right operand is not
		// consulted.
		if (getOptionType() instanceof VariantMatcher && getOptionType().matchesWord(s)) {
			return true;
		}
		return super.isAllowedValue(s);
	}

	@Override
	public boolean isMatchingString(String s) {
		if (getOptionType().matchesWord(s)) {
			return true;
		}
		if (getRightOperand().matchesWord(s)) {
			return true;
		}
		return false;
	}

	@Override
	public void putProperty(String text, String tag) {
		if (getOptionType() instanceof VariantMatcher) {
			getOptionType().matchesEither(text, tag);
		}
		super.putProperty(text, tag);
	}

	@Override
	public void attachTo(Ruleset ruleset) {
		// The left operand is prepared before the children attach, and in detachFrom it is
		// finished before they detach. The right operand takes part in neither.
		getOptionType().prepare(ruleset);
		super.attachTo(ruleset);
	}

	@Override
	public void detachFrom(Ruleset ruleset) {
		getOptionType().finish(ruleset);
		super.detachFrom(ruleset);
	}

	public boolean isLeftCardTest() {
		if (getOptionType() instanceof SuitLengthCondition) {
			return true;
		}
		return false;
	}

	public boolean isLeftLevelTest() {
		// Either an ImpliedCount or a CountMeaning on the left counts as a level test.
		if (getOptionType() instanceof ImpliedCount) {
			return true;
		}
		else if (getOptionType() instanceof CountMeaning) {
			return true;
		}
		return false;
	}

	public boolean isLeftAssessmentTest() {
		if (getOptionType() instanceof LengthExpression) {
			return true;
		}
		return false;
	}

	public boolean isLeftCounterTest() {
		if (getOptionType() instanceof NamedTerm) {
			return true;
		}
		return false;
	}

	public boolean isLeftCounterCalculated() {
		if (getOptionType() instanceof NamedTerm) {
			// A counter on the left counts as calculated only if its bound symbol is numeric, so
			// this depends on the binding done by findUndefinedVariable or collectNames.
			return ((NamedTerm)getOptionType()).isNumericSymbol();
		}
		return false;
	}

	public boolean isRightCounterCalculated() {
		if (getRightOperand() instanceof NamedTerm) {
			return ((NamedTerm)getRightOperand()).isNumericSymbol();
		}
		return false;
	}

	public boolean isRangeTest() {
		// Recognises a range written as two nested tests on the same left text, with a lower bound
		// outside and an upper bound inside. For example, "x > 3" wrapping only "x < 6" qualifies,
		// while the reverse order, or different left texts, does not.
		if (getOptionType() instanceof LengthExpression) {
			if (hasOnlyNestedGroup()) {
				IfRule subRule = (IfRule)getChildAt(0);
				if (getHint().equals(subRule.getHint())) {
					String outerOperator = getTooltip();
					if (outerOperator == "is greater than"
							|| outerOperator == "is greater than or equal to"
							|| outerOperator == ">"
							|| outerOperator == ">=") {
						String innerOperator = subRule.getTooltip();
						if (innerOperator == "is less than"
								|| innerOperator == "is less than or equal to"
								|| innerOperator == "<"
								|| innerOperator == "<=") {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public boolean isSimpleEquality() {
		if (getOptionType() instanceof LengthExpression == false) {
			return false;
		}
		// Holds only for a special-suit length test against exactly "4" with an equality operator
		// in any of its three spellings. isAtLeastTest is the same check against "5" with the two
		// ">=" spellings.
		if (((LengthExpression)getOptionType()).isSpecialSuit()
				&& getDefaultText().equals("4")) {
			String key = getTooltip();
			if (key.equals("is")) {
				return true;
			}
			else if (key.equals("is equal to")) {
				return true;
			}
			else if (key.equals("=")) {
				return true;
			}
		}
		return false;
	}

	public boolean isAtLeastTest() {
		if (getOptionType() instanceof LengthExpression == false) {
			return false;
		}
		if (((LengthExpression)getOptionType()).isSpecialSuit()
				&& getDefaultText().equals("5")) {
			String key = getTooltip();
			if (key.equals("is greater than or equal to")) {
				return true;
			}
			else if (key.equals(">=")) {
				return true;
			}
		}
		return false;
	}

	public boolean isLongestSuitLength4() {
		String key;
		// Both this and the next three tests match fixed wording: the left text ignoring case, the
		// right text exactly, and one of the listed operator spellings. Any other phrasing of the
		// same idea returns false.
		if (getHint().equalsIgnoreCase("length of longest suit")
				&& getDefaultText().equals("4")) {
			key = getTooltip();
			if (key.equals("is")) {
				return true;
			}
			else if (key.equals("is equal to")) {
				return true;
			}
			else if (key.equals("=")) {
				return true;
			}
		}
		return false;
	}

	public boolean isSecondLongestSuitLess() {
		String key;
		if (getHint().equalsIgnoreCase("length of second longest suit")
				&& getDefaultText().equals("4")) {
			key = getTooltip();
			if (key.equals("is less than")) {
				return true;
			}
			else if (key.equals("<")) {
				return true;
			}
		}
		return false;
	}

	public boolean isLongestSuitMinor() {
		String key;
		// Unlike the two tests above, the left side is compared through the operand's suit label
		// and not through getHint.
		if (getOptionType().getSuitLabel().equalsIgnoreCase("longest suit")
				&& getDefaultText().equals("a minor suit")) {
			key = getTooltip();
			if (key.equals("is")) {
				return true;
			}
			else if (key.equals("is equal to")) {
				return true;
			}
			else if (key.equals("=")) {
				return true;
			}
		}
		return false;
	}

	public boolean usesDynamicValue() {
		Variable leftValue = getOptionType();
		Variable rightValue = getRightOperand();
		// True when either side may change from one evaluation to another: a counter on the left,
		// a card preference on either side, an enabled operand or one with any choice, or a full
		// name found in LevelVariableNames.
		if (leftValue instanceof NamedTerm) {
			return true;
		}
		if (leftValue instanceof CardPreference) {
			return true;
		}
		if (rightValue instanceof CardPreference) {
			return true;
		}
		if (leftValue.isEnabled()) {
			return true;
		}
		if (rightValue.isEnabled()) {
			return true;
		}
		if (leftValue.hasAnyChoice()) {
			return true;
		}
		if (rightValue.hasAnyChoice()) {
			return true;
		}
		if (TextUtils.containsIdentity(leftValue.getFullName(), LevelVariableNames)) {
			return true;
		}
		if (TextUtils.containsIdentity(rightValue.getFullName(), LevelVariableNames)) {
			return true;
		}
		return false;
	}

	/**
	 * Adds the left operand's full name to one of the name lists, chosen by the operand's type,
	 * without duplicates; a SuitBid3 is added only when enabled. treeLimit -1 recurses without
	 * limit, a positive limit recurses with one less, and 0 stops. With treeLimit 1, direct child
	 * rules are visited with 0, so they add their own names but go no deeper.
	 */
	public void collectVariables(RuleIdentity itemLists, int treeLimit) {
		Variable leftValue = comparison.getLeft();
		String name = leftValue.getFullName();
		if (leftValue instanceof VariantMatcher) {
			if (!itemLists.ruleNames.contains(name)) {
				itemLists.ruleNames.addElement(name);
			}
		}
		else if (leftValue instanceof NamedTerm) {
			if (((NamedTerm)leftValue).isSuitSymbol()) {
				if (!itemLists.macroNames.contains(name)) {
					itemLists.macroNames.addElement(name);
				}
			}
			else if (!itemLists.countNames.contains(name)) {
				itemLists.countNames.addElement(name);
			}
		}
		else if (leftValue instanceof NamedAttribute) {
			if (!itemLists.groupNames.contains(name)) {
				itemLists.groupNames.addElement(name);
			}
		}
		else if (leftValue instanceof AssessRule) {
			if (!itemLists.showNames.contains(name)) {
				itemLists.showNames.addElement(name);
			}
		}
		else if (leftValue instanceof SuitBid3) {
			if (((SuitBid3)leftValue).isEnabled()) {
				if (!itemLists.editorNames.contains(name)) {
					itemLists.editorNames.addElement(name);
				}
			}
		}

		if (treeLimit == -1) {
			for (int i = 0; i < children.size(); i++) {
				ComponentBase child = children.elementAt(i);
				if (child instanceof IfRule) {
					((IfRule)child).collectVariables(itemLists, treeLimit);
				}
			}
		}
		else if (treeLimit > 0) {
			for (int i = 0; i < children.size(); i++) {
				ComponentBase child = children.elementAt(i);
				if (child instanceof IfRule) {
					((IfRule)child).collectVariables(itemLists, treeLimit - 1);
				}
			}
		}
	}

	/**
	 * Restores the placeholder texts so the next registerHandler call evaluates afresh. The
	 * operands' resolved state is cleared only when debug info is shown.
	 */
	@Override
	public void resetModified() {
		leftValue = "null";
		operator = "null";
		rightValue = "null";
		status = "rule has not been executed";
		if (BridgeGameMain.showDebugInfo) {
			getOptionType().clearResolved();
			getRightOperand().clearResolved();
		}
		super.resetModified();
	}

	/**
	 * Evaluates the condition for the player and caches the rendered operands and the status.
	 * Unlike registerHandler, it does not change execution state or the modified flag.
	 */
	public void evaluateCondition(Player player) {
		boolean condition = comparison.evaluate(player, this);
		if (condition) {
			status = "true";
		}
		else {//!condition
			status = "false";
		}
		leftValue = comparison.renderLeft(player);
		operator = comparison.getOperatorText();
		rightValue = comparison.renderRight(player);
		if (leftValue == null) {
			leftValue = "null";
		}
		if (rightValue == null) {
			rightValue = "null";
		}
	}

	@Override
	public void registerHandler(BridgePlayer player, RuleExecutionState state) {
		boolean condition;
		Variable term = comparison.getLeft();
		Variable wildcard = comparison.getRight();
		String description = term.getFullName();
		String back = wildcard.getFullName();
		// On the first visit after a reset, the player's current seat number and owner text move
		// into the saved-previous fields before this rule's position and text replace them. The
		// condition is then evaluated and the next step is chosen: true goes on to the current
		// child, and false marks the state done. Either way, lastExecute is set to this rule.
		if (modified == false) {
			player.savedSeatIndex = player.savedSeatNumber;
			player.savedSeatText = player.savedOwner;
			player.savedSeatNumber = position;
			player.savedOwner = getUnsetText();
			if (findEnclosingGroup() == null) {
				player.savedTag = "no owning group";
			}
			else {//findEnclosingGroup() != null
				player.savedTag = findEnclosingGroup().getUnsetText();
			}
			// The evaluation happens before the values are rendered, so the cached strings reflect
			// the same evaluation that chose the branch.
			condition = comparison.evaluate(player, this);
			if (condition) {
				status = "true";
				state.nextExecute = getCurrentChild();
			}
			else {//!condition
				status = "false";
				state.done = true;
			}
			state.lastExecute = this;
			leftValue = comparison.renderLeft(player);
			operator = comparison.getOperatorText();
			rightValue = comparison.renderRight(player);
			if (leftValue == null) {
				leftValue = "null";
			}
			if (rightValue == null) {
				rightValue = "null";
			}
			if (!BridgeGameMain.showBidding) {
				if (BridgeGameMain.leadCard == null) {
					recordVariableUse(player, term, wildcard, description, back);
				}
				else if (!BridgeGameMain.dealInProgress) {
					if (state.lastExecute != this) {
						if (state.nextExecute != this) {
							recordVariableUse(player, term, wildcard, description, back);
						}
					}
				}
			}
			// Marks the rule as visited. Later calls skip evaluation and run stepEvaluation, but
			// only when the condition's stored result is defined.
			modified = true;
		}
		else if (isDefined()) {
			stepEvaluation(player, state);
		}
	}

	/**
	 * When unset-variable reporting is enabled, it runs first. Then, if the player's system is
	 * being checked, up to two ConstraintTokens are added, one for the left operand and one for
	 * the right. They share the same arguments except the fifth, which is 0 for the left and 1 for
	 * the right.
	 */
	private void recordVariableUse(BridgePlayer player, Variable term, Variable wildcard, String description, String back) {
		if (BridgeGameMain.iniSettings.showUntestedVars) {
			reportUnsetVariable(player, term, wildcard, description, back);
		}
		Ruleset system = player.getCurrentSystem();
		if (system.checked) {
			ConstraintToken observer;
			// The third argument depends on the first property that holds, checked in this order:
			// enabled gives 1, negated gives 4, ellipsis gives 5, wildcard gives 2, and optional
			// word gives 3. An operand with none of these adds no token.
			if (term.isEnabled()) {
				observer = new ConstraintToken(this, position, 1, 1, 0, null, description, leftValue, getEffectiveText());
			}
			else {
				if (term.isNegated()) {
					observer = new ConstraintToken(this, position, 4, 1, 0, null, description, leftValue, getEffectiveText());
				}
				else if (term.isEllipsis()) {
					observer = new ConstraintToken(this, position, 5, 1, 0, null, description, leftValue, getEffectiveText());
				}
				else if (term.isWildcard()) {
					observer = new ConstraintToken(this, position, 2, 1, 0, null, description, leftValue, getEffectiveText());
				}
				else if (term.isOptionalWord()) {
					observer = new ConstraintToken(this, position, 3, 1, 0, null, description, leftValue, getEffectiveText());
				}
				else {
					observer = null;
				}
			}
			if (observer != null) {
				system.observers.addElement(observer);
			}
			if (wildcard.isEnabled()) {
				observer = new ConstraintToken(this, position, 1, 1, 1, null, back, rightValue, getEffectiveText());
			}
			else {
				if (wildcard.isNegated()) {
					observer = new ConstraintToken(this, position, 4, 1, 1, null, back, rightValue, getEffectiveText());
				}
				else if (wildcard.isEllipsis()) {
					observer = new ConstraintToken(this, position, 5, 1, 1, null, back, rightValue, getEffectiveText());
				}
				else if (wildcard.isWildcard()) {
					observer = new ConstraintToken(this, position, 2, 1, 1, null, back, rightValue, getEffectiveText());
				}
				else if (wildcard.isOptionalWord()) {
					observer = new ConstraintToken(this, position, 3, 1, 1, null, back, rightValue, getEffectiveText());
				}
				else {
					observer = null;
				}
			}
			if (observer != null) {
				system.observers.addElement(observer);
			}
		}
	}

	/**
	 * Picks the first matching case in the order written, so at most one problem is reported per
	 * call. Each case adds the name to its own global list, so a given variable is reported only
	 * once. When hideUnsetVars is on, a name already recorded in the matching history list is also
	 * left out.
	 */
	private void reportUnsetVariable(BridgePlayer player, Variable term, Variable wildcard, String description, String back) {
		int posn;
		String problemText = "";
		if (term instanceof NamedTerm) {
			if (((NamedTerm)term).isSuitSymbol()) {
				if (!BridgeGameMain.logLines.contains(description)) {
					if (BridgeGameMain.iniSettings.hideUnsetVars == false
							|| BridgeGameMain.biddingHistoryEntries.contains(new NamedValue2(description, description)) == false) {
						if (!BridgeGameMain.biddingCallNames.contains(description)) {
							BridgeGameMain.biddingCallNames.addElement(description);
							problemText = "The counter \"" + description + "\", which is set by assessment, was not set.";
						}
					}
				}
			}
		}
		else if (term instanceof CardPreference) {
			// A card preference on the left is reported only while the right side's full name is
			// not "undecided"; the same guard applies to suit variables further down.
			if (back != "undecided") {
				if (!BridgeGameMain.playCardTexts.contains(description)) {
					if (BridgeGameMain.iniSettings.hideUnsetVars == false
							|| BridgeGameMain.trickEntries.contains(new NamedValue2(description, description)) == false) {
						if (!BridgeGameMain.contractNames.contains(description)) {
							BridgeGameMain.contractNames.addElement(description);
							problemText = "The card variable \"" + description + "\" was not set.";
						}
					}
				}
			}
		}
		else if (wildcard instanceof CardPreference) {
			if (!BridgeGameMain.playCardTexts.contains(back)) {
				if (BridgeGameMain.iniSettings.hideUnsetVars == false
						|| BridgeGameMain.trickEntries.contains(new NamedValue2(back, back)) == false) {
					if (!BridgeGameMain.contractNames.contains(back)) {
						BridgeGameMain.contractNames.addElement(back);
						problemText = "The card variable \"" + back + "\" was not set.";
					}
				}
			}
		}
		else if (term instanceof SuitBid3) {
			if (((SuitBid3)term).getComponent() instanceof SuitTerm) {
				if (back != "undecided") {
					if (!BridgeGameMain.biddingCallTexts.contains(description)) {
						if (BridgeGameMain.iniSettings.hideUnsetVars == false
								|| BridgeGameMain.trickEntries.contains(new NamedValue2(description, description)) == false) {
							if (!BridgeGameMain.playCardNames.contains(description)) {
								BridgeGameMain.playCardNames.addElement(description);
								problemText = "The suit variable \"" + description + "\" was not set.";
							}
						}
					}
				}
			}
		}
		else if (wildcard instanceof SuitTerm) {
			if (!BridgeGameMain.biddingCallTexts.contains(back)) {
				if (BridgeGameMain.iniSettings.hideUnsetVars == false
						|| BridgeGameMain.playHistoryEntries.contains(new NamedValue2(back, back)) == false) {
					if (!BridgeGameMain.playCardNames.contains(back)) {
						BridgeGameMain.playCardNames.addElement(back);
						problemText = "The suit variable \"" + back + "\" was not set.";
					}
				}
			}
		}
		else if (term instanceof NamedAttribute) {
			String prefix = term.getPartnerName();
			// Suit attributes are reported only when the partner name is one of the singular or
			// plural suit names, and they are reported under the attribute name alone.
			if (TextUtils.isInList(prefix, suitNamesPlural, suitNamesSingular)) {
				String identifier = term.getAttributeName();
				String cardName = prefix + " " + identifier;
				if (!BridgeGameMain.contractTexts.contains(identifier)) {
					if (BridgeGameMain.iniSettings.hideUnsetVars == false
							|| BridgeGameMain.contractEntries.contains(new NamedValue2(identifier, identifier)) == false) {
						if (!BridgeGameMain.vulnerabilityNames.contains(identifier)) {
							BridgeGameMain.vulnerabilityNames.addElement(identifier);
							problemText = "The suit attribute \"" + identifier + "\" was not set.";
						}
					}
				}
			}
		}
		else if (term instanceof SuitAttributeCount) {
			String prefix = term.getPartnerName();
			if (TextUtils.isInList(prefix, suitNamesPlural, suitNamesSingular)) {
				String identifier = term.getAttributeName();
				String cardName = prefix + " " + identifier;
				if (!BridgeGameMain.contractTexts.contains(identifier)) {
					if (BridgeGameMain.iniSettings.hideUnsetVars == false
							|| BridgeGameMain.contractEntries.contains(new NamedValue2(identifier, identifier)) == false) {
						if (!BridgeGameMain.vulnerabilityNames.contains(identifier)) {
							BridgeGameMain.vulnerabilityNames.addElement(identifier);
							problemText = "The suit attribute \"" + identifier + "\" was not set.";
						}
					}
				}
			}
		}
		else if (term instanceof VariantMatcher) {
			if (!BridgeGameMain.vulnerabilityTexts.contains(description)) {
				if (BridgeGameMain.iniSettings.hideUnsetVars == false
						|| BridgeGameMain.vulnerabilityEntries.contains(new NamedValue2(description, description)) == false) {
					if (!BridgeGameMain.dealerNames.contains(description)) {
						BridgeGameMain.dealerNames.addElement(description);
						problemText = "The boolean variable \"" + description + "\" was not set.";
					}
				}
			}
		}
		else if (wildcard instanceof NamedTerm) {
			if (((NamedTerm)wildcard).isSuitSymbol()) {
				if (!BridgeGameMain.logLines.contains(back)) {
					if (BridgeGameMain.iniSettings.hideUnsetVars == false
							|| BridgeGameMain.biddingHistoryEntries.contains(new NamedValue2(back, back)) == false) {
						if (!BridgeGameMain.biddingCallNames.contains(back)) {
							BridgeGameMain.biddingCallNames.addElement(back);
							problemText = "The counter \"" + back + "\", which is set by assessment, was not set.";
						}
					}
				}
			}
		}
		else if (TextUtils.containsIdentity(description, LevelVariableNames)) {
			if (!BridgeGameMain.dealerTexts.contains(description)) {
				if (BridgeGameMain.iniSettings.hideUnsetVars == false
						|| BridgeGameMain.dealerEntries.contains(new NamedValue2(description, description)) == false) {
					if (!BridgeGameMain.seatNames.contains(description)) {
						BridgeGameMain.seatNames.addElement(description);
						problemText = "The level variable \"" + description + "\" was not set.";
					}
				}
			}
		}
		else if (TextUtils.containsIdentity(back, LevelVariableNames)) {
			if (!BridgeGameMain.dealerTexts.contains(back)) {
				if (BridgeGameMain.iniSettings.hideUnsetVars == false
						|| BridgeGameMain.dealerEntries.contains(new NamedValue2(back, back)) == false) {
					if (!BridgeGameMain.seatNames.contains(back)) {
						BridgeGameMain.seatNames.addElement(back);
						problemText = "The level variable \"" + back + "\" was not set.";
					}
				}
			}
		}

		// Every new problem advances a shared counter, and the problem is shown only while the
		// counter stays below 6. When the counter reaches 6, the "too many errors" message is
		// shown once instead; from 7 on, nothing is shown. In batch mode each message goes to
		// standard output instead of a dialog.
		if (problemText != "") {
			BridgeGameMain.seatIndex++;
			if (BridgeGameMain.seatIndex < 7) {
				if (BridgeGameMain.seatIndex < 6) {
					// The message names the bid number while bidding and the trick number during
					// play, then adds the line position and the group text.
					if (BridgeGameMain.gameView.isBidding()) {
						problemText = "Error on " + player.getName()
							+ "'s " + getOrdinal(player.getBidCount()) + " bid. " + problemText;
					}
					else {
						problemText = "Error on " + player.getName()
							+ "'s card on the " + getOrdinal(BridgeGameMain.gameView.getTrickNumber()) + " trick. " + problemText;
					}
					problemText += " It is being tested on line " + position + " in the group of rules \"" + getEffectiveText() + "\".";
					if (BridgeGameMain.batchRunning) {
						System.out.println(problemText);
					}
					else {
						DialogLauncher2.show(BridgeGameMain.mainFrame, "Error", problemText, false);
					}
				}
				else {//BridgeGameMain.seatIndex > 5
					String message = "Too many errors of variables being used or tested before being set. Fix those errors already shown and run again.";
					if (BridgeGameMain.batchRunning) {
						System.out.println(message);
					}
					else {
						DialogLauncher2.show(BridgeGameMain.mainFrame, "Error", message, false);
					}
				}
			}
		}
	}

	/**
	 * Counts below 0 or above 12 give "?th" without touching the table; for example, 13 gives
	 * "?th". Other counts index NUMBER_WORDS_ORDINAL directly.
	 */
	private String getOrdinal(int count) {
		if (count < 0) return "?th";
		if (count > 12) return "?th";
		return NUMBER_WORDS_ORDINAL[count];
	}

	/**
	 * Evaluates against a Resolver rather than a player and caches the status. The cached left and
	 * right texts that remain are the ones from renderLeft and renderRight, with null stored as
	 * "null".
	 */
	@Override
	public void registerListener(Resolver container) {
		boolean condition = comparison.evaluate(container, this);
		leftValue = comparison.getLeft().getCurrentStatus();
		operator = comparison.getOperatorText();
		rightValue = comparison.getRight().getCurrentStatus();
		if (leftValue == null) {
			leftValue = "null";
		}
		if (rightValue == null) {
			rightValue = "null";
		}
		if (condition) {
			status = "true";
		}
		else {//!condition
			status = "false";
		}
		leftValue = comparison.renderLeft(container);
		operator = comparison.getOperatorText();
		rightValue = comparison.renderRight(container);
		if (leftValue == null) {
			leftValue = "null";
		}
		if (rightValue == null) {
			rightValue = "null";
		}
	}

	public ResultExplanation toSummary() {
		// Pairs the condition's written texts with the cached rendered values and the status, so
		// the summary is only as current as the last evaluation.
		return new ResultExplanation(this, comparison.getLeftText(), leftValue, operator, comparison.getRightText(), rightValue, status);
	}

	@Override
	public String convertValue(String padding) {
		// Writes an if element with name, comparison and value, then the children indented by two
		// more spaces than the padding.
		return padding + "<if><name>" + comparison.getLeftDescription()
			+ "</name><comparison>" + comparison.getOperatorName()
			+ "</comparison><value>" + comparison.getBoolKey()
			+ "</value>\r\n"
			+ super.convertValue(padding + "  ")
			+ padding
			+ "</if>";
	}

	@Override
	protected Object cloneNode() {
		// The clone's condition is replaced by the result of comparison.copy(), and this rule's
		// condition has its scope set to owningRuleset before it is copied.
		IfRule rule = (IfRule)super.cloneNode();
		comparison.scope = owningRuleset;
		rule.setComparison((Condition)comparison.copy());
		return rule;
	}

	@Override
	public String parseValue(String text, boolean flag, Assessment optionSet) {
		String line;
		String prefix;
		// The flag chooses whether the "Use " or "If " keyword is written. Nested single rules
		// call this with false, so "If a and b" names the keyword only once.
		if (flag) {
			if (isEmpty()) {
				prefix = "Use ";
			}
			else {
				prefix = "If ";
			}
		}
		else {
			prefix = "";
		}
		// An assessment test is written with its condition in double quotes; every other test is
		// written bare.
		if (getOptionType() instanceof AssessRule) {
			line = prefix + "\"" + comparison.toString() + "\"";
		}
		else {
			line = prefix + comparison.toString();
		}
		// Only a rule with exactly one child continues on the same line: a nested rule is joined
		// with " and", and a conclusion follows a comma. Rules with several children are written
		// later by readValue.
		if (!isEmpty()) {
			if (hasSingleChild()) {
				String end;
				ComponentBase child = getChildAt(0);
				if (hasOnlyNestedGroup()) {
					line += " and";
					end = child.parseValue(text, false, optionSet);
				}
				else {
					line += ",";
					end = child.getEmptyText();
					if (end != null) {
						if (child.getOptionType() instanceof AssessRule) {
							end = child.getOptionType().toString(end);
						}
						else if (child instanceof BooleanConclusion) {
							if (optionSet != null) {
								end = optionSet.getName(end);
							}
						}
					}
				}
				// The 80-column limit counts the indent, the text so far and the tail. For
				// example, an indent of 6, a line of 50 and a tail of 30 make 86, so the tail
				// moves to a new line after the indent, and any leading CRLF on the tail is
				// dropped first.
				if (text.length() + line.length() + end.length() < 80) {
					line += " " + end;
				}
				else {
					if (end.startsWith("\r\n")) {
						end = end.substring(2);
					}
					line += "\r\n" + text + end;
				}
			}
		}
		return line;
	}

	@Override
	public String readValue(RandomAccessFile file, String text, boolean flag, Assessment optionSet) {
		// Writes the lines below this rule's own line. A rule with no children or with a single
		// conclusion writes nothing, since parseValue already put that on its line, and a single
		// nested rule passes the work on to that child.
		if (isEmpty()) {
			return null;
		}
		if (hasOnlyNestedGroup()) {
			return children.elementAt(0).readValue(file, text, flag, optionSet);
		}
		else if (hasSingleChild()) {
			return null;
		}
		String line;
		String error;
		ComponentBase child;
		boolean elseFound = false;
		for (int i = 0; i < children.size(); i++) {
			child = children.elementAt(i);
			if (child instanceof IfRule) {
				line = text;
				// With more than one group, each nested rule gets a label: numbers when flag is
				// true, passed through TextUtils.padLeft to width 2 once there are more than 9
				// groups, and otherwise characters from alphanumericSpaceCharacters at the child's
				// index. The wrap indent passed on grows by one space in the padded case.
				if (countGroups() > 1) {
					String prefix;
					if (flag) {
						if (countGroups() > 9) {
							prefix = line + TextUtils.padLeft(Integer.toString(i + 1), 2) + ": ";
						}
						else {
							prefix = line + Integer.toString(i + 1) + ": ";
						}
					}
					else {
						prefix = line + BridgeGameMain.alphanumericSpaceCharacters.charAt(i) + ": ";
					}
					if (flag && countGroups() > 9) {
						line = prefix + child.parseValue(text + "       ", true, optionSet);
					}
					else {
						line = prefix + child.parseValue(text + "      ", true, optionSet);
					}
				}
				else if (countGroups() == 1) {
					line += child.parseValue(text + "   ", true, optionSet);
				}
				else {
					line += child.parseValue(text + "   ", true, optionSet);
				}
			}
			else {
				line = child.getEmptyText();
				if (line != null) {
					if (child instanceof BooleanConclusion) {
						if (optionSet != null) {
							line = optionSet.getName(line);
						}
					}
					line = TextUtils.capitalize(line);
					// A conclusion placed after nested rules is introduced with "otherwise: " when
					// there are several groups and "else " when there is one. Later conclusions
					// get blanks of the same width, 11 or 5 characters, so they line up under the
					// first.
					if (countGroups() > 0) {
						if (countGroups() > 1) {
							if (elseFound) {
								line = text + "           " + line;
							}
							else {
								line = text + "otherwise: " + line;
							}
						}
						else {
							if (elseFound) {
								line = text + "     " + line;
							}
							else {
								line = text + "else " + line;
							}
						}
						elseFound = true;
					}
					else {
						line = text + line;
					}
				}
			}
			if (line != null) {
				try {
					// RandomAccessFile.writeBytes keeps only the low eight bits of each character,
					// so each line is written as one byte per character.
					file.writeBytes(line + "\r\n");
				}
				catch (IOException e) {
					return e.toString();
				}
			}
			if (child instanceof IfRule) {
				int groupCount = ((IfRule)child).countEffectiveGroups();
				String nested;
				// A child with 0 or 1 effective groups is indented six spaces and one with several
				// groups three. The flag is inverted for each level, so numbered and lettered
				// labels alternate by depth.
				if (groupCount == 0 || groupCount == 1) {
					nested = text + "      ";
				}
				else {
					nested = text + "   ";
				}
				if (flag) {
					if (countGroups() > 9) {
						nested = nested + " ";
					}

				}
				// The first write error found anywhere in the subtree is returned at once and the
				// rest of the tree is not written.
				error = child.readValue(file, nested, !flag, optionSet);
				if (error != null) {
					return error;
				}
			}
		}
		return null;
	}

	@Override
	public String formatValue(int inner, boolean flag, Ruleset ruleset, String tableID, Assessment optionSet) {
		String prefix;
		String line;
		if (flag) {
			if (isEmpty()) {
				prefix = "Use ";
			}
			else {
				prefix = "If ";
			}
		}
		else {
			prefix = "";
		}
		if (getOptionType() instanceof AssessRule) {
			String index = "0";
			Assessment matching = ruleset.findSelectorOrAssessment(getOptionType().toString());
			if (matching != null) {
				int i = ruleset.itemNumber(matching);
				index = Integer.toString(i + 2);
				line = prefix + "<a href=\\\"javascript:swap(" + index + ", " + tableID + ")\\\">"
					+ TokenConverter.translateText(matching.getName(getRightOperand().toString())) + "</a>";
			}
			else {
				line = prefix + "<a href=\\\"javascript:swap(" + index + ", " + tableID + ")\\\">"
					+ comparison.toString() + "</a>";
			}
		}
		else if (getOptionType() instanceof NamedTerm) {
			String index = "0";
			MacroCounter matchingMacro = ruleset.getCounter(getOptionType().toString());
			if (matchingMacro != null) {
				int j = ruleset.counterNumber(matchingMacro);
				index = Integer.toString(j + 2);
				line = prefix + "<a href=\\\"javascript:swap(" + index + ", " + tableID + ")\\\">\\\""
					+ TokenConverter.translateText(matchingMacro.getName()) + "\\\"</a> " + comparison.getOperatorAndRight();
			}
			else {
				line = prefix + "<a href=\\\"javascript:swap(" + index + ", " + tableID + ")\\\">"
					+ comparison.toString() + "</a>";
			}
		}
		else {
			line = prefix + comparison.toString();
		}
		// As in parseValue, only a single child continues the line: a nested rule is added after "
		// and" with the depth raised by one, and a conclusion follows a comma.
		if (!isEmpty()) {
			if (hasSingleChild()) {
				ComponentBase child = getChildAt(0);
				String nested;
				if (hasOnlyNestedGroup()) {
					line += " and";
					nested = child.formatValue(inner + 1, false, ruleset, tableID, optionSet);
				}
				else {
					line += ",";
					if (child instanceof AlertableBid) {
						nested = child.getValueString();
					}
					else if (child instanceof Comment && optionSet != null) {
						nested = child.getValueString(optionSet.allChildrenComments());
					}
					else {
						nested = child.getValueString();
					}
					if (nested != null) {
						if (child.getOptionType() instanceof AssessRule) {
							nested = child.getOptionType().toString(nested);
						}
						else if (child instanceof BooleanConclusion) {
							if (optionSet != null) {
								// When the option set matches the ruleset, a true conclusion adds
								// "use the group" and any other adds "do not use the group". The
								// value is then replaced by the option set's name for it.
								if (optionSet.matches(ruleset)) {
									if (nested == "true") {
										line += " use the group";
									}
									else {
										line += " do not use the group";
									}
								}
								nested = TokenConverter.translateText(optionSet.getName(nested));
							}
						}
					}
				}
				line += " " + nested;
			}
		}
		return line;
	}

	@Override
	public String readFormattedValue(RandomAccessFile file, int inner, boolean flag, Ruleset ruleset, String tableID, Assessment optionSet) {
		if (isEmpty()) {
			return null;
		}
		if (hasOnlyNestedGroup()) {
			return children.elementAt(0).readFormattedValue(file, inner, flag, ruleset, tableID, optionSet);
		}
		else if (hasSingleChild()) {
			return null;
		}
		String cell;
		String valueText;
		String line;
		String error;
		ComponentBase child;
		boolean elseFound = false;
		error = writeText(file, "              \"  <tr>\" +\r\n"
				+ "              \"    <td></td>\" +\r\n"
				+ "              \"    <td><table border=0 cellspacing=2 cellpadding=0>\" +\r\n");
		if (error != null) {
			return error;
		}
		for (int i = 0; i < children.size(); i++) {
			child = children.elementAt(i);
			error = writeText(file, "              \"  <tr>\" +\r\n");
			if (error != null) {
				return error;
			}
			if (child instanceof IfRule) {
				// The label cell is empty when there is one group. Otherwise it shows a number or
				// a letter, following the same alternation as readValue, with three extra
				// non-breaking spaces at depth 1.
				if (countGroups() == 1) {
					cell = "              \"    <td></td>\" +\r\n";
				}
				else {
					String next;
					if (flag) {
						next = Integer.toString(i + 1) + ":&nbsp;";
					}
					else {
						next = BridgeGameMain.alphanumericSpaceCharacters.charAt(i) + ":&nbsp;";
					}
					if (inner == 1) {
						cell = "              \"    <td align=right valign=top><font face=\\\"Courier\\\" size=2>\" +\r\n"
								+ "              \"    &nbsp;&nbsp;&nbsp;" + next + "\" +\r\n"
								+ "              \"    </td>\" +\r\n";
					}
					else {
						cell = "              \"    <td align=right valign=top><font face=\\\"Courier\\\" size=2>\" +\r\n"
								+ "              \"    " + next + "\" +\r\n"
								+ "              \"    </td>\" +\r\n";
					}
				}
				error = writeText(file, cell);
				if (error != null) {
					return error;
				}
				error = writeText(file, "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n"
						+ "              \"     " + child.formatValue(inner + 1, true, ruleset, tableID, optionSet) + "\" +\r\n"
						+ "              \"    </td>\" +\r\n");
				if (error != null) {
					return error;
				}
			}
			else {
				// A conclusion after several groups is labelled "def:", a single group gets an
				// empty cell, and no groups gets a padded cell.
				if (countGroups() > 1) {
					if (inner == 1) {
						cell = "              \"    <td align=right valign=top><font face=\\\"Courier\\\" size=2>\" +\r\n"
								+ "              \"    &nbsp;&nbsp;&nbsp;def:&nbsp;\" +\r\n"
								+ "              \"    </td>\" +\r\n";
					}
					else {
						cell = "              \"    <td align=right valign=top><font face=\\\"Courier\\\" size=2>\" +\r\n"
								+ "              \"    def:&nbsp;\" +\r\n"
								+ "              \"    </td>\" +\r\n";
					}
				}
				else if (countGroups() == 1) {
					cell = "              \"    <td></td>\" +\r\n";
				}
				else {
					cell = "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n"
							+ "              \"&nbsp;&nbsp;&nbsp;\" +\r\n"
							+ "              \"    </td>\" +\r\n";
				}
				error = writeText(file, cell);
				if (error != null) {
					return error;
				}
				if (child instanceof AlertableBid) {
					valueText = child.getValueString();
				}
				else if (child instanceof Comment && optionSet != null) {
					valueText = child.getValueString(optionSet.allChildrenComments());
				}
				else {
					valueText = child.getValueString();
				}
				if (valueText != null) {
					if (child instanceof BooleanConclusion) {
						if (optionSet != null) {
							if (optionSet.matches(ruleset)) {
								if (valueText == "true") {
									cell = cell + " use the group";
								}
								else {
									cell = cell + " do not use the group";
								}
							}
							valueText = TokenConverter.translateText(optionSet.getName(valueText));
						}
					}
					line = TextUtils.capitalize(valueText);
					// The "else" wording applies only when there is exactly one group; with
					// several groups, the "def:" label cell does that job.
					if (countGroups() == 1) {
						if (elseFound) {
							line = "     " + line;
						}
						else {
							line = "else " + line;
						}
						elseFound = true;
					}
					error = writeText(file, "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n"
							+ "              \"     " + line + "\" +\r\n"
							+ "              \"    </td>\" +\r\n");
					if (error != null) {
						return error;
					}
				}
			}
			if (child instanceof IfRule) {
				// A nested rule's own rows are written right after its label and text cells,
				// inside the same table row, with the depth raised and the flag inverted.
				error = child.readFormattedValue(file, inner + 1, !flag, ruleset, tableID, optionSet);
				if (error != null) {
					return error;
				}
			}
			error = writeText(file, "              \"  </tr>\" +\r\n");
			if (error != null) {
				return error;
			}
		}//for i

		// Closes the table opened before the loop. An early return on an error leaves it unclosed.
		error = writeText(file, "              \"    </table></td>\" +\r\n"
				+ "              \"  </tr>\" +\r\n");
		if (error != null) {
			return error;
		}
		return null;
	}

	@Override
	public void setExpanded(boolean theState) {
		// Both operands take the new selection state before the children are expanded or
		// collapsed.
		comparison.getLeft().setSelected(theState);
		comparison.getRight().setSelected(theState);
		super.setExpanded(theState);
	}

	//debug
	public void dumpTree() {
		// startupStage is raised for the duration of the dump and for each nested warnNoComponents
		// call, then lowered again, so it ends unchanged after a normal return.
		BridgeGameMain.startupStage++;
		String msg;
		Variable part;
		part = getOptionType();
		msg = TextUtils.indent() + "left:   " + TextUtils.padRight(part.getClass().getName(), 13)
			+ part.getFullName();
		System.out.println(msg);
		BridgeGameMain.startupStage += 4;
		part.warnNoComponents();
		BridgeGameMain.startupStage -= 4;
		part = getRightOperand();
		// A ValueToken on the right is shown by its error text instead of its full name.
		if (part instanceof ValueToken) {
			msg = TextUtils.indent() + "right:  " + TextUtils.padRight(part.getClass().getName(), 13)
				+ ((ValueToken)part).getErrorText();
		}
		else {
			msg = TextUtils.indent() + "right:  " + TextUtils.padRight(part.getClass().getName(), 13)
				+ part.getFullName();
		}
		System.out.println(msg);
		BridgeGameMain.startupStage += 4;
		part.warnNoComponents();
		BridgeGameMain.startupStage -= 4;
		BridgeGameMain.startupStage--;
	}

	// writes the text and returns the error message, or null on success
	private String writeText(RandomAccessFile file, String text) {
		try {
			// writeBytes writes the low eight bits of each character, one byte each.
			file.writeBytes(text);
			return null;
		}
		catch (IOException e) {
			return e.toString();
		}
	}

}
