import java.util.Vector;

/**
 * Rule tree path.
 */
public class NodePath
		implements Cloneable, BridgeConstants2, BridgeBidConstants,
		LayoutConstants, HintConstants, DebugMenuConstants {
	/**
	 * Items run from the first path element to the last; many methods below read only the first or
	 * last item.
	 */
	public Vector<NamedVariable> items;
	public boolean valid;
	public boolean modified;
	public int depth;
	
	public NodePath (boolean valid) {
		items = new Vector<NamedVariable> ();
		this.valid = valid;
		modified = false;
		// A new path starts unmodified with depth 3.
		depth = 3; }
	
	/**
	 * Check if path matches component list.
	 * @param pathDataClause components to compare with the path items
	 * @return true if matches
	 */
	public boolean equals (Vector<ComponentBase> pathDataClause) {
		int m;
		
		// Compares by reference: each item's value must be the very same component as the one at
		// the same position.
		if (items.size () != pathDataClause.size ()) { return false; }
		for (m = 0; m < items.size (); m++) {
			if (items.elementAt (m).value != pathDataClause.elementAt (m)) {
				return false; }}
		return true; }
		
	/**
	 * Check if two paths are equal.
	 * @param pathData path to compare with
	 * @return true if equal
	 */
	public boolean equals (NodePath pathData) {
		int m;
		
		// Two paths are equal when their item values are identical objects in the same order;
		// display text is not compared.
		if (items.size () != pathData.size ()) { return false; }
		for (m = 0; m < items.size (); m++) {
			if (items.elementAt (m).value !=
					pathData.elementAt (m).value) { return false; }}
		return true; }
		
	/**
	 * Get path size.
	 * @return size
	 */
	public int size () { return items.size (); }
	
	/**
	 * Get element at index.
	 * @return element
	 */
	public NamedVariable elementAt (int index) {
		return items.elementAt (index); }
	
	/**
	 * Get first element.
	 * @return element
	 */
	public NamedVariable first () {
		if (items.size () == 0) {
			return null; }
		else {
			return items.elementAt (0); }}
		
	/**
	 * Get last element.
	 * @return element
	 */
	public NamedVariable last () {
		if (items.size () == 0) {
			return null; }
		else {
			return items.elementAt (items.size () - 1); }}
	
	/**
	 * Check if first item is dynamic.
	 * @return true if first is dynamic
	 */
	public boolean firstIsDynamic () {
		if (items.size () == 0) {
			return false; }
		else {
			return items.elementAt (0).isTrumpValue (); }}
		
	/**
	 * Get rule group from first element.
	 * @return rule group
	 */
	public RuleGroup firstRule () {
		if (items.size () == 0) {
			return null; }
		else {
			return items.elementAt (0).getTrumpValue (); }}
	
	/**
	 * Get names of first item, or "not set".
	 * @return name
	 */
	public String firstName () {
		// Empty paths give "not set" instead of null so callers can print the result directly.
		if (items.size () == 0) {
			return "not set"; }
		else {
			return items.elementAt (0).getTrumpName (); }}
	
	/**
	 * Check for first item that has the specified prefix.
	 * @param prefix text to search for at the start of a name
	 * @return matching name, or empty string
	 */
	public String findWithPrefix (String prefix) {
		int n;
		String name;

		// Only assessment entries are checked. The name is upper-cased before the test but the
		// prefix is not, so a prefix with lower-case letters never matches.
		for (n = 0; n < items.size (); n++) {
			if (items.elementAt (n) instanceof AssessmentEntry) {
				name = ((AssessmentEntry) items.elementAt
					(n)).getText ();
				if (name.toUpperCase ().startsWith (prefix)) {
					return name; }}}
		return ""; }

	/**
	 * Check if first is optional.
	 * @return true if optional
	 */
	public boolean firstIsOptional () {
		if (items.size () == 0) {
			return false; }
		else {
			return items.elementAt (0).isSuitValue (); }}
	
	/**
	 * Get owner of first item.
	 * @return owner if found
	 */
	public Assessment firstOwner () {
		if (items.size () == 0) {
			return null; }
		else {
			return items.elementAt (0).getSuitValue (); }}
	
	/**
	 * Get values of first item, or "not set".
	 * @return value
	 */
	public String firstValue () {
		if (items.size () == 0) {
			return "not set"; }
		else {
			return items.elementAt (0).getSuitName (); }}
	
	/**
	 * Get label of first item, or "not set".
	 * @return label
	 */
	public String firstLabel () {
		if (items.size () == 0) {
			return "not set"; }
		else {
			return items.elementAt (0).getSuitSymbol (); }}
	
	/**
	 * Get source text of last item if it is an alert value, else of the
	 * first item.
	 * @return source text
	 */
	public String lastText () {
		// If the last item is an alert value its own text is used; otherwise the first item's text
		// is used, never a middle one.
		if (items.size () == 0) {
			return "not set"; }
		else if (items.elementAt (items.size () - 1).isAlertValue ()) {
			return items.elementAt (items.size () - 1).getSourceText (); }
		else {
			return items.elementAt (0).getSourceText (); }}
	
	/**
	 * Check if last item is call value.
	 * @return true if call value
	 */
	public boolean lastIsFinal () {
		if (items.size () == 0) {
			return false; }
		else {
			return items.elementAt (items.size () - 1).isCallValue (); }}
	
	/**
	 * Check if last item is double value.
	 * @return true if double value
	 */
	public boolean lastIsGroup () {
		if (items.size () == 0) {
			return false; }
		else {
			return items.elementAt (items.size () - 1).isDoubleValue (); }}
	
	/**
	 * Check if path has two items and the second is a pass call.
	 * @return true if pass call
	 */
	public boolean isPairWithSecondMatch () {
		// True only for paths of exactly two items, not for longer ones whose second item is a
		// pass call.
		if (items.size () != 2) {
			return false; }
		else {
			return items.elementAt (1).isPassCall (); }}
	
	/**
	 * Check if last item is alert value.
	 * @return true if alert value
	 */
	public boolean lastIsLeaf () {
		if (items.size () == 0) {
			return false; }
		else {
			return items.elementAt (items.size () - 1).isAlertValue (); }}
	
	/**
	 * Check if last item is step value.
	 * @return true if step value
	 */
	public boolean lastIsVariable () {
		if (items.size () == 0) {
			return false; }
		else {
			return items.elementAt (items.size () - 1).isStepValue (); }}
	
	/**
	 * Check last item value against name.
	 * @return true if matches name
	 */
	public boolean lastMatches (String name) {
		if (items.size () == 0) {
			return false; }
		else {
			return items.elementAt (items.size () - 1).isNamedAs (name); }}

	/**
	 * Check if path has two items and the second is a step value.
	 * @return true if step value
	 */
	public boolean secondIsVariable () {
		// Also requires exactly two items.
		if (items.size () != 2) {
			return false; }
		else {
			return items.elementAt (1).isStepValue (); }}

	/**
	 * Check whether last item is count value.
	 * @return true if count value
	 */
	public boolean endsWithSelector () {
		if (items.size () == 0) {
			return false; }
		else {
			return items.elementAt (items.size () - 1).isCountValue (); }}

	/**
	 * Check whether first item has the specified trump name and last item
	 * is count value.
	 * @return true if both hold
	 */
	public boolean startsAndEndsWith (String name) {
		// Both the first item's trump name and the last item's count value must hold; a one-item
		// path tests the same item twice.
		if (items.size () == 0) {
			return false; }
		else if (!items.elementAt (0).hasTrumpName (name)) {
			return false; }
		else {
			return items.elementAt (items.size () - 1).isCountValue (); }}

	/**
	 * Check if path has a filter node.
	 * @return true if filter node
	 */
	public boolean hasSpecialNode () {
		int n;
		
		for (n = 0; n < items.size (); n++) {
			if (items.elementAt (n) instanceof AbstractFilterBase) {
				return true; }}
		return false; }

	/**
	 * Check if path has an assessment entry.
	 * @return true if assessment entry
	 */
	public boolean hasNamedNode () {
		int n;
		
		for (n = 0; n < items.size (); n++) {
			if (items.elementAt (n) instanceof AssessmentEntry) {
				return true; }}
		return false; }

	/**
	 * Check if first is match in logic list.
	 * @param comboNodes list of special nodes
	 * @return true if first is match
	 */
	public boolean firstMatchesAny (Vector<AbstractFilterBase> comboNodes) {
		if (items.size () == 0) {
			return false; }
		else {
			return items.elementAt (0).matchesAnyName (comboNodes); }}

	/**
	 * Get index of item within its predecessor.
	 * @param index index
	 * @return child index, or -1 if index is out of range
	 */
	public int linkLength (int index) {
		// Index 0 has no predecessor, so valid indices run from 1 to size minus 1; for example,
		// with 3 items only 1 and 2 give a child index.
		if (index <= 0) {
			return -1; }
		else if (index >= items.size ()) {
			return -1; }
		else {
			return items.elementAt (index - 1).value.indexOfChild
					(items.elementAt (index).value); }}
		
	/**
	 * Add node.
	 * @param keyNode node on path from root to branch
	 * @param branch player used to evaluate values
	 */
	public void addNode (ComponentBase keyNode, BridgePlayer branch) {
		NamedVariable pathNode;
		
		// The checks are not exclusive: when a node is an instance of several of these types the
		// last matching builder wins. A node matching none appends a null item, so the path length
		// still grows by one.
		pathNode = null;
		if (keyNode instanceof IfRule) {
			pathNode = buildStandardNode ((IfRule) keyNode, branch); }
		if (keyNode instanceof BooleanConclusion) {
			pathNode = buildFieldNode ((BooleanConclusion) keyNode); }
		if (keyNode instanceof SetOperation) {
			pathNode = buildMethodNode ((SetOperation) keyNode, branch); }
		if (keyNode instanceof AlertableBid) {
			pathNode = buildIndexNode ((AlertableBid) keyNode, branch); }
		if (keyNode instanceof PlayRule) {
			pathNode = buildCastNode ((PlayRule) keyNode); }
		if (keyNode instanceof Comment) {
			pathNode = buildArrayNode ((Comment) keyNode); }
		if (keyNode instanceof RuleGroup) {
			pathNode = buildRuleNode ((RuleGroup) keyNode); }
		if (keyNode instanceof Assessment) {
			pathNode = buildOwnerNode ((Assessment) keyNode); }
		items.addElement (pathNode); }

	/**
	 * Build standard node.
	 * @param keyNode standard node
	 * @param branch player used to evaluate values
	 * @return display node
	 */
	private NamedVariable buildStandardNode (IfRule keyNode,
			BridgePlayer branch) {
		NamedTerm computed;
		MacroCounter info;
		String name, text, fileName, condition, action, lineText;
		Variable variable;
		String listText, valueText, displayText, description, key;
		
		computed = null;
		info = null;
		// The parts fill the filter entry's name, value, verb, operand, alias and extra text.
		name = keyNode.getOperatorName ();
		text = keyNode.getRightValue ();
		fileName = keyNode.getOperator ();
		condition = keyNode.getLeftValue ();
		action = keyNode.getRight ().getFullName ();
		lineText = keyNode.getDisplayText ();
		variable = keyNode.getOptionType ();
		listText = "";
		valueText = "";
		displayText = "";
		description = "";
		key = "";
		// Only a computed variable is evaluated; the player is refreshed first so the value
		// reflects the current state.
		if (variable instanceof AssessRule) {
			listText = ((AssessRule) variable).toString ("false"); }
		else if (variable instanceof NamedTerm) {
			computed = (NamedTerm) variable;
			info = computed.getSymbol ();
			branch.computeHoldings ();
			valueText = Double.toString (computed.getSymbolValue (branch));
			if (computed.isNumericSymbol ()) {
				displayText = computed.getText ();
				description = computed.getCurrentStatus ();
				key = computed.getKey (); }}
		else if (variable != null) {
			description = variable.getCurrentStatus ();
			key = variable.getKey (); }
		// Each branch returns, so test order matters: a computed variable never reaches the later
		// checks, and a variable of no listed type becomes a plain filter node.
		if (variable instanceof NamedTerm) {
			if (computed.isNumericSymbol ()) {
				// range entries show the computed value as both bounds
				return new CountCriterion (keyNode, name, text, fileName,
						condition, action, lineText, valueText, "0",
						valueText, "0", info); }
			return new ConstraintDescription (keyNode, name, text, fileName,
					condition, action, lineText, displayText, description,
					key, info); }
		if (variable instanceof AssessRule) {
			return new AssessmentEntry (keyNode, name, text, fileName,
					condition, action, lineText, listText); }
		if (variable instanceof VariantMatcher) {
			return new BooleanChoice (keyNode, name, text, fileName,
					condition, action, lineText); }
		if (variable instanceof NamedConvention) {
			return new ConventionInfo (keyNode, name, text, fileName,
					condition, action, lineText); }
		if (variable instanceof LengthExpression) {
			return new LengthCriterion (keyNode, name, text, fileName,
					condition, action, lineText, description, key); }
		if (variable instanceof StopperLength) {
			return new LengthRule (keyNode, name, text, fileName,
					condition, action, lineText, description, key); }
		if (variable instanceof LengthLeftInSuit) {
			return new NumericCriterion (keyNode, name, text, fileName,
					condition, action, lineText, description, key); }
		// Suit names are shown with the same entry type as suit terms.
		if (variable instanceof SuitTerm) {
			return new SuitEntry (keyNode, name, text, fileName,
					condition, action, lineText); }
		if (variable instanceof SuitName) {
			return new SuitEntry (keyNode, name, text, fileName,
					condition, action, lineText); }
		return new AbstractFilterBase (keyNode, name, text, fileName,
				condition, action, lineText); }

	/**
	 * Build conclusion node.
	 * @param keyNode conclusion
	 * @return display node
	 */
	private NamedVariable buildFieldNode (BooleanConclusion keyNode) {
		return new MacroConclusion (keyNode, keyNode.getName (),
				keyNode.formatValue (), keyNode.getDescription ()); }

	/**
	 * Build set operation node.
	 * @param keyNode set operation
	 * @param branch player used to evaluate values
	 * @return display node
	 */
	private NamedVariable buildMethodNode (SetOperation keyNode,
			BridgePlayer branch) {
		String name;
		String operator;
		String valueText;
		Variable target;
		
		name = keyNode.getName ();
		operator = keyNode.getSuffix ();
		valueText = keyNode.evaluate (branch);
		target = keyNode.getLeftOperand ();
		// Every target type gives the same operation entry; the checks do not change the result.
		if (target instanceof SuitTerm) {
			return new OperationEntry (keyNode, name, operator, valueText); }
		if (target instanceof BiddingSetting) {
			return new OperationEntry (keyNode, name, operator, valueText); }
		if (target instanceof CountCondition) {
			return new OperationEntry (keyNode, name, operator, valueText); }
		return new OperationEntry (keyNode, name, operator, valueText); }

	/**
	 * Build bid node.
	 * @param keyNode alertable bid
	 * @param branch player used to evaluate values
	 * @return display node
	 */
	private NamedVariable buildIndexNode (AlertableBid keyNode,
			BridgePlayer branch) {
		return new BidAction (keyNode, keyNode.getLevelFor (branch),
				keyNode.getBidName (), keyNode.getSuitFor (branch),
				keyNode.getOptionName ()); }

	/**
	 * Build play rule node.
	 * @param keyNode play rule
	 * @return display node
	 */
	private NamedVariable buildCastNode (PlayRule keyNode) {
		return new PlayVariable (keyNode, keyNode.describeCard ()); }

	/**
	 * Build comment node.
	 * @param keyNode comment
	 * @return display node
	 */
	private NamedVariable buildArrayNode (Comment keyNode) {
		return new CommentEntry (keyNode, keyNode.getText ()); }

	/**
	 * Build rule group node.
	 * @param keyNode rule group
	 * @return display node
	 */
	private NamedVariable buildRuleNode (RuleGroup keyNode) {
		return new GroupItem (keyNode, keyNode.getPurpose ()); }

	/**
	 * Build assessment node.
	 * @param keyNode assessment
	 * @return display node
	 */
	private NamedVariable buildOwnerNode (Assessment keyNode) {
		return new MacroEntry (keyNode, keyNode.getName ()); }

	/**
	 * Print path items with their node hashes.
	 */
	public void printPath () {
		int n;
		NamedVariable pathNode;
		
		System.out.println (TextUtils.indent () + "bbzpath showPath");
		// The indent level is shared global state; each increment here is matched by a decrement
		// so later output keeps its indent.
		BridgeGameMain.indentLevel++;
		for (n = 0; n < items.size (); n++) {
			pathNode = items.elementAt (n);
			System.out.println (TextUtils.indent () +
					pathNode.toString ().trim () + " " +
					TextUtils.hashCode (pathNode.value)); }
		BridgeGameMain.indentLevel--; }

	/**
	 * Print path header and items.
	 */
	public void printTree () {
		int n;
		NamedVariable pathNode;
		
		System.out.println ("");
		BridgeGameMain.indentLevel++;
		System.out.println (TextUtils.indent () + "bbzpath showPath " +
				TextUtils.hashCode (this));
		BridgeGameMain.indentLevel++;
		for (n = 0; n < items.size (); n++) {
			pathNode = items.elementAt (n);
			System.out.println (TextUtils.indent () +
					pathNode.toString ().trim ()); }
		BridgeGameMain.indentLevel--;
		BridgeGameMain.indentLevel--; }

	/**
	 * Print path header and source text.
	 */
	public void printLastTree () {
		System.out.println ("");
		BridgeGameMain.indentLevel++;
		System.out.println (TextUtils.indent () + "bbzpath showPath " +
				TextUtils.hashCode (this));
		BridgeGameMain.indentLevel++;
		System.out.println (TextUtils.indent () + lastText ());
		BridgeGameMain.indentLevel--;
		BridgeGameMain.indentLevel--; }

	/**
	 * Append path header and items to styled text list.
	 * @param vector styled text list
	 */
	public void collectTree (Vector<TextBlock> vector) {
		int n;
		NamedVariable pathNode;
		
		// Each indent-style entry captures the indent level at the moment it is created, so the
		// increments must come before them and the decrements after.
		BridgeGameMain.indentLevel++;
		vector.addElement (new TextBlock ("\n", 0));
		vector.addElement (new TextBlock (20480, BridgeGameMain.indentLevel));
		vector.addElement (new TextBlock ("bbzpath showPath " +
				TextUtils.hashCode (this) + "\n", 0));
		BridgeGameMain.indentLevel++;
		vector.addElement (new TextBlock ("\n", 0));
		vector.addElement (new TextBlock (20480, BridgeGameMain.indentLevel));
		BridgeGameMain.indentLevel--;
		BridgeGameMain.indentLevel--;
		for (n = 0; n < items.size (); n++) {
			pathNode = items.elementAt (n);
			vector.addElement (new TextBlock (pathNode.toString ().trim () +
					"\n", 0)); }}

	/**
	 * Append path header and last item summary to styled text list.
	 * @param vector styled text list
	 */
	public void collectLastTree (Vector<TextBlock> vector) {
		int n;
		NamedVariable pathNode;
		
		BridgeGameMain.indentLevel++;
		vector.addElement (new TextBlock (20480, BridgeGameMain.indentLevel));
		vector.addElement (new TextBlock ("bbzpath showPath " +
				TextUtils.hashCode (this) + "\n", 0));
		BridgeGameMain.indentLevel++;
		vector.addElement (new TextBlock (20480, BridgeGameMain.indentLevel));
		BridgeGameMain.indentLevel--;
		BridgeGameMain.indentLevel--;
		// The loop runs only over the last item. On an empty path it starts at minus 1, and the
		// element lookup throws.
		for (n = items.size () - 1; n < items.size (); n++) {
			pathNode = items.elementAt (n);
			vector.addElement (new TextBlock (pathNode.toString () +
					"\n", 0)); }}

	/**
	 * Copy path with new item objects.
	 * @return copy, or null on failure
	 */
	protected Object copyPath () {
		NodePath pathCopy;
		NamedVariable pathNode;
		int n;
		
		try {
			// The clone copies the flags and depth; a fresh item list is made so changes to the
			// copy's list do not affect this path.
			pathCopy = (NodePath) super.clone ();
			pathCopy.items = new Vector<NamedVariable> ();
			for (n = 0; n < items.size (); n++) {
				pathNode = items.elementAt (n);
				// Each item is rebuilt as a plain named variable from its value and display text,
				// so the copy's items lose their entry subtype; the values themselves are shared.
				pathCopy.items.addElement (new NamedVariable (pathNode.value,
						pathNode.variableName)); }
			return pathCopy; }
		catch (Exception exc) {
			return null; }}
}
