import java.io.RandomAccessFile;
import java.util.Vector;

/** Implements a node of the rules parse tree.  The output of parsing
	is a tree of these nodes.  */

public abstract class ComponentBase implements Cloneable, BridgeConstants2, BridgeStrings, DebugMenuConstants {
	/** The outer node in which this is embedded.  Can be null for root node.  */
	protected ContainerNode parent = null;  
	/** Caption text of this node. */
	protected String label = "";
	
	/** Activity flag. */
	protected boolean active = false;
	/** Selection flag. */
	protected boolean selected = false;
	/** Modification flag.  */
	protected boolean modified = false;
	/** Position index of this node. */
	public int position;
	/** Last index; reset to INDEX_NONE by resetModified. */
	public int lastIndex = -1;
	
	/** The owning ruleset, if any. */
	public Ruleset owningRuleset;  
	
	public static final int INDEX_NONE = -1;  
	
	public static final int MODE_FIRST = 0;  
	public static final int MODE_SECOND = 1;  
	
	/** Returns an empty string; subclasses may override.  */
	public String toString() { return ""; }
	
	/** Text to display to pick the rule from GUI.  Defaults to the
		full description.  */
	public String getDisplayText() { return getDescription(); }
	
	/** Default text to describe in complete sentence or phrases.  */
	public String getSummary() { return getDescription(); }
	
	/** Text to show java class name for debugging.  */
	public String describeWithClass() { 
		return "  " + getClass().getName() + " " + getDescription();
	}

	/** Value to display when unset...  For use with null-allowed rules.  */
	public String getUnsetText() { return "not set"; }
	
	/** Value to display when the parent would by default provide...  
		For use with null-allowed rules.  */
	public String getParentText() { 
		// A RuleGroup parent answers directly; otherwise the text comes from the grandparent when
		// there is one. Throws NullPointerException when this node has no parent.
		if (parent instanceof RuleGroup) return parent.getUnsetText();
		// A parent at the root of the tree has no grandparent to ask, so it answers itself.
		if (parent.getParent() == null) return parent.getUnsetText();  
		return parent.getParent().getUnsetText();
	}
	
	/** Value to display when the parent or default provides...
		For use with null-allowed rules.  */
	public String getEffectiveText() { 
		// The root ends the recursion; each ancestor is asked in turn until one overrides this.
		if (parent == null) return getUnsetText();
		return parent.getEffectiveText();
	}
	
	/** Returns true to permit editing.  */
	public boolean isEditable() { return false; }
	
	/** Returns true to permit display.  */
	public boolean isVisible() { return false; }
	
	/** Returns true to require specification.  */
	public boolean isRequired() { return false; }
	
	/** Asks the parent whether this node is its first child.  */
	public boolean isAllowedByParent() { return parent.isFirstChild(this); }
	
	/** Asks the parent whether this node is its last child.  */
	public boolean isPermittedByParent() { return parent.isLastChild(this); }
	/**
	 * Same test as isPermittedByParent; also requires a non-null parent.
	 */
	public boolean isPermittedByParentAlt() { return parent.isLastChild(this); }
	
	/** Returns true if hidden from initial display.  */
	public boolean isHidden() { return false; }
	
	/** Returns true if content cannot be changed.  */
	public boolean isReadOnly() { return false; }
	
	/** Returns true to permit unspecified.  */
	public boolean isOptional() { return false; }
	
	/** Returns true if default value has been set explicitly.  */
	public boolean isDefaultSet() { return false; }

	public boolean isAssessmentTest() {
		return false;
	}
	
	/** Define the container node in which this node is embedded.
		Defaults to null for root node.  */
	public void setParent(ContainerNode node) {
		parent = node;
	}
	
	/** Return embedding container node.  If none, returns null. */
	public ContainerNode getParent () { return parent; }
	
	/** Return enclosing ExpressionNode, if any.  If none, returns null.  */
	public ExpressionNode findEnclosingGroup() {
		// A node that is itself an ExpressionNode counts as its own enclosing group.
		if (this instanceof ExpressionNode) return (ExpressionNode) this;
		ComponentBase p;
		for (p = parent; p != null; p = p.getParent()) {
			if (p instanceof ExpressionNode) return (ExpressionNode) p;
		}
		// Reached only when the loop ran off the root, so p is null here and the method returns
		// null.
		return (ExpressionNode) p;
	}
	
	/** Returns true if the expression is finalized; asks the parent.  */
	public boolean isFinal() {
		// A detached node or the root is never final unless a subclass overrides this.
		if (parent == null) return false;
		return parent.isFinal();
	}
	
	/** Returns true only if this rule accepts the value passed.
		Defaults to false.  */
	public boolean acceptsValue(String value) {
		return false;
	}
	
	/** Returns true only if the supplied value is a valid value for
		this rule.  Defaults to false.  */
	public boolean isValidValue(String value) {
		return false;
	}
	
	/** Returns true only if the supplied value matches a keyword.
		Defaults to false.  */
	public boolean matchesKeyword(String value) {
		return false;
	}
	
	/** Returns true if the name is supported.  Defaults to false.  */
	public boolean isSupportedName(String value) {
		return false;
	}
	
	/** Returns true only if the supplied value can be assigned.
		Defaults to false.  */
	public boolean canAssign(String value) {
		return false;
	}
	
	/** Replace keyword or value text.  Does nothing by default.  */
	public void replaceText(String oldText, String newText) {
	}
	
	/** Default is false.  */
	public boolean isLegalValue(String s) { return false; }
	
	/** Default is false.  */
	public boolean isExcludedValue(String s) { return false; }
	
	/** Indicates whether a GUI selection aid should be enabled for the
		supplied value.  */
	public boolean canSelectValue(String s) { return false; }
	
	/** Sets a pair of values.  Does nothing by default.  */
	public void setPairValue(String s, String t) { }

	/** Tests whether a GUI selection aid should be set to default to 
		the supplied value.  */
	public boolean isPreferredValue(String s) { return false; }

	/** Tests whether the supplied value would be acceptable.
		Defaults to false.  */
	public boolean isAllowedValue(String s) { return false; }
	
	/** Test whether the subject matches a supplied string.
		Defaults to false.  */
	public boolean isMatchingString(String s) { return false; }
	
	/** Sets a property.  Does nothing by default.  */
	public void putProperty(String key, String value) { }
	
	/** Incorporate node into a ruleset.  Does nothing by default.  */
	public void attachTo(Ruleset r) { }
	
	/** Remove node from a ruleset.  Does nothing by default.  */
	public void detachFrom(Ruleset r) { }
	
	/** Reports index, if any, of a specific child.  Expected to be
		overridden as needed, defaults to INDEX_NONE.  */
	public int indexOfChild(ComponentBase child) { return INDEX_NONE; }
	
	/** Reports indices of a child.  Defaults to null.  */
	public Vector<Integer> findChildIndices(ComponentBase component, boolean add) {
		return null;
	}
	
	/** Sets the label to new caption.  */
	public void setLabel(String label) { this.label = label; }
	
	/** Mark current entry as active.  */
	public void markActive() { active = true; }
	/** Clear activity flag.  */
	public void clearActive() { active = false; }
	
	/** Reports the activity flag.  */
	public boolean isActive() { return active; }
	
	/** Mark current entry as selected.  */
	public void markSelected() { selected = true; }
	/** Clear selected flag.  */
	public void clearSelected() { selected = false; }
	/** Mark current entry and its ancestors as selected.  */
	public void selectRecursively() { 
		// Walks to the root, so every ancestor ends up selected, not just this node.
		selected = true;
		if (parent != null) parent.selectRecursively();
	}
	/** Mark current entry and its ancestors NOT as selected.  */
	public void deselectRecursively() { 
		// Clears the flag on every ancestor as well, even ones selected through another child.
		selected = false;
		if (parent != null) parent.deselectRecursively();
	}
	/** Reports whether a node is selected for user commands.  */
	public boolean isSelected() { return selected; }
	
	/** Sets modified to false and lastIndex to INDEX_NONE.  */
	public void resetModified() { modified = false; lastIndex = INDEX_NONE; }
	/** Sets modified to true.  */
	public void markModified() { modified = true; }
	/** Get condition of changed state. */
	public boolean isModified() { return modified; }
	
	/** Applies an index.  Does nothing by default.  */
	public void applyIndex(int idx) { }
	
	/** Applies an index name.  Does nothing by default.  */
	public void applyName(String s) { }
	
	/** Returns number of choices.  Defaults to 0.  */
	public int getCount() { return 0; }
	
	/** Returns short caption to describe the meaning of the rule.  */
	public String getHint() { return ""; }
	
	/** Returns the variable used to choose a text item.  Defaults to null.  */
	public Variable getOptionType() { return null; }
	
	/** Returns text to help user understand rule or viewable section of it.  */
	public String getTooltip() { return ""; }
	
	/** Returns default text.  */
	public String getDefaultText() { return ""; }
	
	/** Builds lines of text that are choices to edit rules, using the
		first variable of the text block.  */
	public String[] resolveChoices(Ruleset r, TextBlock t) {
		// Requires at least one variable in the text block; an empty array throws
		// ArrayIndexOutOfBoundsException.
		return t.variables[0].buildLines(r, t);
	}
	
	public String[] getStaticChoices(Ruleset r, TextBlock t) {
		return EMPTY_STRINGS;
	}
	
	/** Applies a value to the current rule.  Does nothing by default.  */
	public void applyValue(Ruleset r, EditSessionFrame f, TextBlock tb) {
	}
	
	/** Return short form of text.  Defaults to toString.  */
	public String getStringForm() { return toString(); }
	
	/** Passes the visitor up the parent chain, then adds this node to
		the rule path.  */
	public void acceptVisitor(Ruleset r, ExecData e) {
		int i = 0;
		// Ancestors are visited first so the rule path runs from the root down to this node.
		if (parent != null) parent.acceptVisitor(r, e);
		e.addToRulePath(this);
	} 
	
	/** Traverse ancestor nodes, then add this node to the path.  */
	public void traverseNode(BidPath path, Assignment assignment,
			int side, IfRule init) {
		// The root itself is never added to the path; only nodes below it are.
		if (parent == null) return;
		parent.traverseNode(path, assignment, side, init);
		// Added after the recursive call so the path is ordered root-first.
		path.addNode(this, side, init);
	}
	
	/** Resolve string form into new state.  Returns null by default.  */ 
	public String parseValue(String data, boolean rules, Assessment a) {
		return null;  
	}
	
	/** Parse text returning rest of remainder, or null.  */
	public String readValue(RandomAccessFile f, String data, boolean rules, Assessment a) {
		return null;		
	}

	/** String used to explain lack of value.  */
	public String getEmptyText() {
		return "not set";
	}

	public String formatValue(int radix, boolean look, Ruleset r, String s, Assessment a) {
		return null;
	}
	
	/** Returns null by default.  */
	public String readFormattedValue(RandomAccessFile f, int radix, boolean rules, Ruleset r, 
			String data, Assessment a) {
		return null;
	}

	public String getValueString() {
		return null;
	}
	
	public String getValueString(boolean has_prefix) {
		return null;
	}

	
	/** Return associated type name.  */
	public abstract String getTypeName();
	
	/** Return verbose description of the rule.  */
	public abstract String getDescription();  
	
	/** Converts a string to this node's value form.  */
	public abstract String convertValue(String s);
	
	/**
	 * A shallow copy: the clone shares the parent and owningRuleset references with this node. Returns
	 * null if cloning fails.
	 */
	protected Object cloneNode() {
		try {
			return super.clone();
		} catch (Exception e) {  }
		return null;
	}
	
	public void registerHandler(BridgePlayer h, RuleExecutionState s) {
		return;
	}
	
	public void registerListener(Resolver l) {
		return;
	}
	
	/**
	 * Debug output; each call draws the next value from Counters so markers can be told apart.
	 */
	protected void printMarker(String s) {
		System.out.println("");
		System.out.println(TextUtils.indent() + "=============== Marker " + Counters.nextCounter() + " " + s);
		System.out.println("");
	}
	

	/** Return true if the subclass is a composite node in the expression
	tree.  Defaults to false. */
	public boolean isComposite() {
		return false;
	}

	/** Returns an empty string by default.  */
	public String getAnnotation() {
		return "";
	}
	 
	public void setExpanded(boolean e) {
		return;
	}

	/** Collects names into the supplied list.  Does nothing by default.  */
	public void collectNames(Ruleset r, Vector<String> v) {
	}
}
