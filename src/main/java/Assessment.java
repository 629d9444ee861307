import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 *   Assessment
 *   <P>A named assessment node holding its rule children.</P>
 */
public class Assessment extends ExpressionNode  implements BridgeConstants2, HtmlConstants, RuleXmlConstants  {

// ===============================================================
// FIELD MEMBERS
// ===============================================================
protected String		name;								// the assessment name
protected String		notName;							// the assessment negative name
/**
 * Decides whether convertValue writes a notName element; only setNotName sets it to true.
 */
public boolean			hasNotName;							// true if explicitly specified

// ===============================================================
// CONSTRUCTION
// ===============================================================
/**
*	Constructor
*/
public Assessment(String newName, String newNotName, int newDepth) {
	super(newDepth);
		// field members
		name = newName;
		notName = newNotName;
		// Names given here are not marked explicit, so the XML output leaves out the negative
		// name.
		hasNotName = false;
}

/**
 * Both names start as the placeholder "not set", and hasNotName keeps its default of false.
 */
public Assessment(int newDepth) {
	super(newDepth);
		// field members
		name = "not set";
		notName = "not set";
}

// ===============================================================
// METHODS
// ===============================================================
public void setNames(String newName, String newNotName) {
	name = newName;
	notName = newNotName;
}

public void setNotName(String name) {
	notName = name;
	hasNotName = true;
}

public void computeNotName() {
	// A negative name derived from the name is not marked explicit, so it is not written to XML.
	notName = NegationRewriter.negate(name);
	hasNotName = false;
}

@Override
public boolean matches(Ruleset rs) {
	// True only when the ruleset has a group with exactly this assessment name.
	return rs.findGroupByName(name) != null;			// returns NULL if not found
}

@Override
public boolean isEmpty() {
	return false;
}

@Override
public String getName() {
	return name;
}

@Override
public String getLabel() {
	return notName;
}

@Override
public String getUnsetText() {
	return name;
}

@Override
public String getName(boolean value) {
	if (value)
		return name;
	else
		return notName;
}

public String getName(String value) {
	if (value == "true")
		return name;
	else
		return notName;
}

@Override
public boolean matchesName(String token) {
	if (token == name)
		return true;
	return false;
}

public boolean matchesNotName(String token) {
	if (token == notName)
		return true;
	return false;
}

public String getNameFor(String value) {
	if (value == "true")
		return getNameFor(true);
	else
		return getNameFor(false);
}

public String getNameFor(boolean value) {
	if (value)
		return name;
	else
		return notName;
}


/**
 * prefixName
 * <p>Replace the first word of the name with the given prefix; the negative name becomes the same.</p>
 */
public void prefixName(String prefixName) {
	// Keeps the words from the second word onward. For example, the name "3. balanced hand" with
	// the prefix "4." becomes "4. balanced hand".
	name = prefixName + " " + TextUtils.getWordsFrom(name, 2);
	// Any separate negative name is discarded, so both names read the same afterwards.
	notName = name;
}

/**
 * applyNegation
 * <p>apply a negation to this assessment condition, replacing 'you' and 'me' value.
 */
public void applyNegation(boolean isNegated) {
	// Both names are converted before camel casing, so the camel case is applied to the converted
	// text.
	name = BidDescriber.convertYouMe(name, isNegated);
	notName = BidDescriber.convertYouMe(notName, isNegated);
	if (isPackagePrefix()) {
		name = TextUtils.toCamelCase(name);
		notName = TextUtils.toCamelCase(notName);
	}
}

/**
 * toString
 * <p>Get the string value of this instance.</p>
 */
@Override
public String toString() {
	return label + "Assess: " + name + "\r\n" + super.toString() + "\r\n";
}

// ===============================================================
// PUBLIC METHODS - Define the abstract methods
// ===============================================================
/**
 * getTypeName
 * <p>Get the type label and name for the node.</p>
 */
@Override
public String getTypeName() {
	return "Assess: " + name + "\r\n" + super.toString() + "\r\n";
}

/**
 * getDescription
 * <p>Get a description for this node.</p>
 */
@Override
public String getDescription() {
	return name;
}

/**
 * isCounter
 * <p>Get whether this assessment is a counter, whose rules give it a value.</p>
 */
public boolean isCounter() {
	return this instanceof MacroCounter;
}

/**
 * isWildcard
 * <p>Get whether the name contains any separator.</p>
 */
@Override
public boolean isWildcard() {
	for (int i=0; i<SEPARATORS.length; i++) {
		if (name.indexOf(SEPARATORS[i]) > -1)
			return true;
	}
	return false;
}

/**
 * hasUniformValues
 * <p>Get whether all children are single-conclusion if rules with the same option type and value.</p>
 */
public boolean hasUniformValues() {
	// An assessment with no children never counts as uniform.
	if (children.size() == 0)
		return false;
	ComponentBase child = elementAt(0);
	// Throughout this class, isHidden is the test that comes before casting a child to IfRule.
	// Likewise, isReadOnly comes before casting to BooleanConclusion. Each cast relies on its
	// test.
	if (!child.isHidden())
		return false;
	// get the first if rule
	IfRule ifRule = (IfRule)child;
	if (ifRule.size() != 1)
		return false;
	// and the if rule conclusion
	ComponentBase comp = ifRule.elementAt(0);
	if (!comp.isReadOnly())
		return false;
	BooleanConclusion conclusion = (BooleanConclusion)comp;
	// compare the remaining children with the first one
	for (int i=1; i<children.size(); i++) {
		child = elementAt(i);
		// must be an if rule
		if (!child.isHidden())
			return false;
		IfRule ifRule2 = (IfRule)child;
		// must have one and only one child
		if (ifRule2.size() != 1)
			return false;
		// must be a boolean conclusion
		comp = ifRule2.elementAt(0);
		if (!comp.isReadOnly())
			return false;
		// compare values
		BooleanConclusion conclusion2 = (BooleanConclusion)comp;
		// Every later rule must match the first rule's option type and the first conclusion's
		// value.
		if (!ifRule.getOptionType().equals(ifRule2.getOptionType()))
			return false;
		if (conclusion.getValue() != conclusion2.getValue())
			return false;
	}
	return true;
}

/**
 * isSimpleCondition
 * <p>Get whether this assessment can be represented using an if rule.</p>
 */
public boolean isSimpleCondition() {
	// can have only one child
	if (children.size() != 1)
		return false;
	ComponentBase child = elementAt(0);
	// second level must be an if rule
	if (!child.isHidden())
		return false;
	// must have a single true/false as its child
	IfRule ifRule = (IfRule)child;
	if (ifRule.size() != 1)
		return false;
	// The rule's hint must be one of ATTRIBUTE_PATTERN_SEAT_NUMBER.
	if (TextUtils.isNotInList(ifRule.getHint(), ATTRIBUTE_PATTERN_SEAT_NUMBER))
		return false;
	// branch by first two child types
	ComponentBase firstGrandchild = ifRule.elementAt(0);
	// A conclusion directly under the rule is simple. Otherwise, exactly one nested rule with the
	// same option type and a single conclusion is allowed.
	if (firstGrandchild.isReadOnly())
		return true;
	if (!firstGrandchild.isHidden())
		return false;
	// the second level must be an if rule
	IfRule ifRule2 = (IfRule)firstGrandchild;
	if (!ifRule.getOptionType().equals(ifRule2.getOptionType()))
		return false;
	if (ifRule2.size() != 1)
		return false;
	ComponentBase secondGrandchild = ifRule2.elementAt(0);
	if (secondGrandchild.isReadOnly())
		return true;
	return false;
}

/**
 * hasOnlyLeafTerms
 * <p>Get whether every child is an if rule with a single boolean conclusion.</p>
 * @return	true if all children are leaf terms.
 */
public boolean hasOnlyLeafTerms() {
	for (int i=0; i<children.size(); i++) {
		ComponentBase child = elementAt(i);
		if (!child.isHidden())
			return false;
		IfRule ifRule = (IfRule)child;
		// must have one and only one child
		if (ifRule.size() != 1)
			return false;
		if (TextUtils.isNotInList(ifRule.getHint(), ATTRIBUTE_PATTERN_SEAT_NUMBER))
			return false;
		// must be a boolean conclusion
		ComponentBase comp = ifRule.elementAt(0);
		if (!comp.isReadOnly())
			return false;
	}
	return true;
}

/**
 * isSimpleNegation
 * <p>Get whether the assessment is a negation of a single term.</p>
 */
public boolean isSimpleNegation() {
	// can have only one child
	if (children.size() != 1)
		return false;
	ComponentBase child = elementAt(0);
	// second level must be an if rule
	if (!child.isHidden())
		return false;
	// must have a single true/false as its child
	IfRule ifRule = (IfRule)child;
	if (ifRule.size() != 1)
		return false;
	// Only a rule whose option type is a NamedTerm can be a simple negation.
	if (!(ifRule.getOptionType() instanceof NamedTerm))
		return false;
	// branch by first two child types
	ComponentBase firstGrandchild = ifRule.elementAt(0);
	if (firstGrandchild.isReadOnly())
		return true;
	if (!firstGrandchild.isHidden())
		return false;
	// the second level must be an if rule
	IfRule ifRule2 = (IfRule)firstGrandchild;
	if (!ifRule.getOptionType().equals(ifRule2.getOptionType()))
		return false;
	if (ifRule2.size() != 1)
		return false;
	ComponentBase secondGrandchild = ifRule2.elementAt(0);
	if (secondGrandchild.isReadOnly())
		return true;
	return false;
}

/**
 * evaluateSeatOrder
 * <p>Get whether the assessment is a reference to the seat order, and if so evaluate it for the player.</p>
 * @return	true if any seat order rule is defined for the player.
 */
public boolean evaluateSeatOrder(BridgePlayer p) {
	// must have one or two children
	if (children.size() < 1)
		return false;
	// One or two order-of-seat rules are accepted; any other count returns false.
	if (children.size() > 2)
		return false;
	for (int i=0; i<children.size(); i++) {
		// child must be a hidden rule
		ComponentBase child = elementAt(i);
		if (!child.isHidden())
			return false;
		IfRule ifRule = (IfRule)child;
		// must test 'order of seat' attribute
		if (!ifRule.getHint().equalsIgnoreCase("order of seat"))
			return false;
		if (!ifRule.getTooltip().equalsIgnoreCase("is"))
			return false;
		// must have one and only one child
		if (ifRule.size() != 1)
			return false;
		// must be a boolean conclusion
		ComponentBase comp = ifRule.elementAt(0);
		if (!comp.isReadOnly())
			return false;
		// Every conclusion must be true. A false one rejects the whole assessment before anything
		// is evaluated.
		if (!((BooleanConclusion)comp).getValue())
			return false;
	}
	// set the answers into the child terms
	for (int i=0; i<children.size(); i++) {
		IfRule ifRule = (IfRule)elementAt(i);
		ifRule.evaluateCondition(p);
		if (ifRule.isDefined())
			return true;
	}
	return false;
}

/**
 * hasOnlyAllowedTerms
 * <p>Get whether every child is a single-conclusion if rule on an allowed seat or number attribute.</p>
 * @return	true if all children are allowed terms.
 */
public boolean hasOnlyAllowedTerms() {
	for (int i=0; i<children.size(); i++) {
		ComponentBase child = elementAt(i);
		if (!child.isHidden())
			return false;
		IfRule ifRule = (IfRule)child;
		// must have one and only one child
		if (ifRule.size() != 1)
			return false;
		if (TextUtils.isNotInList(ifRule.getHint(), ATTRIBUTE_SEAT_AND_NUMBER))
			return false;
		// must be a boolean conclusion
		ComponentBase comp = ifRule.elementAt(0);
		if (!comp.isReadOnly())
			return false;
	}
	return true;
}

/**
 * isTrivial
 * <p>Get whether any child has a deep counter or a default set.</p>
 * @return	true if trivial.
 */
@Override
public boolean isTrivial() {
	// evaluate all children
	for (int i=0; i<children.size(); i++) {
		ComponentBase child = elementAt(i);
		// Rule children are checked for a deep counter. Any other child counts when it has a
		// default set.
		if (child.isHidden()) {
			// if any CounterDeep children stop
			IfRule ifRule = (IfRule)child;
			if (ifRule.hasCounterDeep())
				return true;
		} else // if any default children stop
			if (child.isDefaultSet())
				return true;
	}
	return false;
}

/**
 * dependsOn
 * <p>Get whether this assessment depends on items of the ruleset, directly or through conventions.</p>
 * @return	true if a dependency was found.
 */
public boolean dependsOn(Ruleset rs) {
	// Direct references are checked first. Convention references are checked only when none is
	// found.
	if (hasDirectDependency(rs))
		return true;
	if (referencesConventionDeep(rs))
		return true;
	return false;
}

/**
 * hasDirectDependency
 * <p>Get whether any child rule, or an assessment it refers to, references an item of the ruleset.</p>
 * @return	true if a reference was found.
 */
private boolean hasDirectDependency(Ruleset rs) {
	// evaluate all children
	for (int i=0; i<children.size(); i++) {
		ComponentBase child = elementAt(i);
		if (child.isHidden()) {
			// follow a reference to another assessment
			Variable var = ((IfRule)children.elementAt(i)).getComparison().getLeft();
			if (var instanceof AssessRule) {
				ExpressionNode item = rs.findSelectorOrAssessment(var.getFullName());
				if ((item != null) && item.referencesItemDeep(rs))
					return true;
			}
			// check the rule itself
			IfRule ifRule = (IfRule)child;
			if (ifRule.referencesItemDeep(rs))
				return true;
		} else if (child.isOptional())
			return true;
	}
	return false;
}

/**
 * referencesConventionDeep
 * <p>See if a child rule, or an assessment it refers to, references a convention.</p>
 * @return	true if a convention reference was found.
 */
@Override
public boolean referencesConventionDeep(Ruleset rs) {
	// evaluate all children
	for (int i=0; i<children.size(); i++) {
		ComponentBase child = elementAt(i);
		if (child.isHidden()) {
			// follow a reference to another assessment
			Variable var = ((IfRule)children.elementAt(i)).getComparison().getLeft();
			if (var instanceof AssessRule) {
				ExpressionNode item = rs.findSelectorOrAssessment(var.getFullName());
				if ((item != null) && item.referencesConventionDeep(rs))
					return true;
			}
			// check the rule itself
			IfRule ifRule = (IfRule)child;
			if (ifRule.referencesConventionDeep(rs))
				return true;
		} 
	}
	return false;
}

/**
 * buildPathString
 * <p>Build a path string for a condition from the root.</p>
 */
public String buildPathString(BooleanConclusion term) {
	// create a vector of parents
	ContainerNode node = term.getParent();
	Vector parents = new Vector();
	String path = "";
	// go to top node
	while (node != null) {
		// Inserting at the front leaves the list ordered from the root down to the term's direct
		// parent.
		parents.insertElementAt(node, 0);
		node = node.getParent();
	}
	// add each if rule from the root down
	for (int i=0; i<parents.size(); i++) {
		node = (ContainerNode)parents.elementAt(i);
		// Only IfRule ancestors add a line. Other containers, such as this assessment, are passed
		// over.
		if (node instanceof IfRule)
			path = path + node.getDescription() + "\n";
	}
	return path;
}

/**
 * isPrefix
 * <p>Get whether the assessment matches the name given.</p>
 */
@Override
public boolean isPrefix(String value) {
	// Matches either name, ignoring case.
	if (name.equalsIgnoreCase(value))
		return true;
	if (notName.equalsIgnoreCase(value))
		return true;
	return false;
}

/**
 * matchesShortForm
 * <p>Get whether the given command matches a short form for this assessment.</p>
 */
public boolean matchesShortForm(String value) {
	
	// For example, "3. balanced hand" matches "balanced hand" because its first word "3." is an
	// integer with a trailing dot. A name whose first word lacks that form never matches.
	if (!TextUtils.getWordsFrom(name, 2).equalsIgnoreCase(value))
		return false;
	return Counters.isTrailingDotInteger(TextUtils.getWord(name, 1));
}

// ===============================================================
// X.M.L. METHODS
// ===============================================================

/**
 * convertValue
 * <p>Write an X.M.L. representation of this node and all of its children.</p>
 * @param		currentTab	the indentation prefix.
 */
@Override
public String convertValue(String currentTab) {
	// The two branches differ only in the notName element, which is written only for an explicitly
	// set negative name.
	if (hasNotName)
		return  currentTab +		"<macro>" +
									"<name>" + TokenConverter.unescapeText(name) + "</name>" +
									"<notName>" + TokenConverter.unescapeText(notName) + "</notName>" +
									"<level>" + Integer.toString(depth) + "</level>\r\n" +
									toFormattedTextSpaced(currentTab + "  ") +
							currentTab +	"</macro>\r\n";
	else
		return  currentTab +		"<macro>" +
									"<name>" + TokenConverter.unescapeText(name) + "</name>" +
									"<level>" + Integer.toString(depth) + "</level>\r\n" +
									toFormattedTextSpaced(currentTab + "  ") +
							currentTab +	"</macro>\r\n";
}

// ===============================================================
// FILE METHODS
// ===============================================================

/**
 * 	Write the assessment to file in a readable format.
 *	@param	file	the random access file.
 *	@return	An error string for failures, NULL for success.
 */
public String writeDescription(RandomAccessFile file) {
	String value;
	String[] fragments = new String[2];
	// The heading is indented 4 spaces, child lines 6, and nested rule content 9.
	String line = "    " + TextUtils.capitalize(name) + "\r\n\r\n";
	try {
		file.writeBytes(line);
	} catch (IOException e) {return e.toString();}
	// simple loop children
	if (children.size() > 0)
		for (int i=0; i<children.size(); i++) {
			ComponentBase child = children.elementAt(i);
			if (child instanceof IfRule) {
				if (((IfRule)child).hasOnlyNestedGroup())
					value = child.parseValue("         ", true, this);
				else
					value = child.parseValue("         ", true, this);
			} else {
				value = child.getEmptyText();
				// expand true/false into the assessment names
				if ((value == "true") || (value == "false"))
					if (value == "true")
						value = this.name;
					else
						value = this.notName;
				// now check for lines too long
				if (value.length() > 80) {
					fragments[0] = value;
					fragments[1] = null;
					TextUtils.splitAtWidth(fragments, 80);
					value = fragments[1];
					while (!fragments[0].equals("")) {
						TextUtils.splitAtWidth(fragments, 80);
						value += "\r\n      " + fragments[1];
					}
				}
			}
			// write line
			try {
				file.writeBytes("      " + TextUtils.capitalize(value) + "\r\n");
			} catch (IOException e) {return e.toString();}
			// nest for if rules
			if (child instanceof IfRule) {
				// The rule's nested content is written after the rule's own line, so it appears
				// beneath it.
				String error = child.readValue(file, "         ", true, this);
				if (error != null)
					return error;
			}
			// separate by blank if not last
			if (i != (children.size() - 1)) {
				line = "\r\n";
				try {
					file.writeBytes(line);
				} catch (IOException e) {return e.toString();}
			}
		}
	else {
		// show empty message
		line = "      (empty)\r\n";
		try {
			file.writeBytes(line);
		} catch (IOException e) {return e.toString();}
	}
	return null;
}

/**
 * writeHtml
 * <p>Write the assessment as a javascript section and html text entry.</p>
 * @param	file		the file written to
 * @param	ruleset		the ruleset used to resolve group names
 * @param	itemCount		the section index
 * @param	topic		the current topic (not used)
 * @return	An error string for failures, NULL for success.
 */
public String writeHtml(RandomAccessFile file, Ruleset ruleset, String itemCount, String topic) {
	// The positive name is used as the section title.
	String value;
	// print the name
	String line = TextUtils.capitalize(TokenConverter.translateText(getName("true")));
	// start child nodes
	String error = writeLine(file, 
		  "  sect[" + TextUtils.padLeft(itemCount, 3) + "] = \"" + line + "\";\r\n" +
		  "\r\n" +
		  "  text[" + TextUtils.padLeft(itemCount, 3) + "] = \"<center><b><font size=+2>" + line + "</font></b></center>\" +\r\n" +
		  "              \"&nbsp;<br>\" +\r\n" +
		  "              \"<table border=0 cellspacing=0 cellpadding=0>\" +\r\n");
	if (error != null) return error;
	// simple loop children
	if (children.size() > 0) {
		for (int i=0; i<children.size(); i++) {
			ComponentBase child = children.elementAt(i);
			// start the row
			error = writeLine(file, 
				  "              \"  <tr>\" +\r\n" +
				  "              \"    <td></td>\" +\r\n" +
				  "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n");
			if (error != null) return  error;
			// print the value
			if (child instanceof Comment) {
				error = writeLine(file, 
					  "              \"     <pre><font face=\\\"Courier\\\" size=2>\" +\r\n" +
					  "              \"" + child.getValueString(allChildrenComments()) + "\" +\r\n" +
					  "              \"     </pre>\" +\r\n");
				if (error != null) return  error;
				error = writeLine(file, 
					  "              \"    </td>\" +\r\n" +
					  "              \"  </tr>\" +\r\n");
				if (error != null) return  error;
			} else {
				if (child instanceof IfRule)
					value = child.formatValue(1, true, ruleset, itemCount, this);
				else {
					value = child.getValueString();
					if (value == "true" || (value == "false"))
						if (matches(ruleset))
							if (value == "true")
								value = "Use the group " + TokenConverter.translateText(getName(value));
							else
								value = "Do not use the group " + TokenConverter.translateText(getName(value));
						else {
							value = TokenConverter.translateText(getName(value));
						}
				}
				// complete line
				error = writeLine(file, 
					  "              \"     " + value + "\" +\r\n");
				if (error != null) return  error;
				error = writeLine(file, 
					  "              \"    </td>\" +\r\n" +
					  "              \"  </tr>\" +\r\n");
				if (error != null) return error;
				// nest if we are an if rule
				if (child instanceof IfRule) {
					// Nested rows come after this rule's own row, in the same table.
					error = child.readFormattedValue(file, 1, true, ruleset, itemCount, this);
					if (error != null)
						return error;
				}
				// separate by blank if not last
				if (i != (children.size() - 1)) {
					error = writeLine(file, 
						  "              \"  <tr><td></td><td><font face=\\\"Courier\\\" size=0>&nbsp;</td></tr>\" +\r\n");
					if (error != null) return  error;
				}
			}
		}
	} else {
		// write the empty message
		error = writeLine(file, 
			  "              \"  <tr>\" +\r\n" +
			  "              \"    <td></td>\" +\r\n" +
			  "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n" +
			  "              \"This assessment does not contain any rules\" +\r\n" +
			  "              \"    </td>\" +\r\n" +
			  "              \"  </tr>\" +\r\n");
		// An empty assessment still produces one row, so the table is never empty.
		if (error != null) return  error;
	}
	// end child options table
	error = writeLine(file, 
		  "              \"</table>\";\r\n");
	if (error != null) return error;
	return null;
}

/**
	Write a string to file as bytes.
	* @param	file	the random access file to which to write.
	* @param	value	the string to be written.
	* @return	An error string for failures, NULL for success.
	*/
private String writeLine(RandomAccessFile file, String value) {
	// Turns an IOException into its string form, so that callers can return it as their error
	// result.
	try {file.writeBytes(value);
	} catch (IOException e) {return e.toString();}
	return null;
}

}
