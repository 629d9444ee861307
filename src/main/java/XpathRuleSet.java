import java.util.Random;
import java.util.Vector;

/* 
 * Represents a set of xpaths being constructed or evaluated.  
 * This may be a top-level xpaths operator, or it may be a subexpression of a more complex expression.
 */
public abstract class XpathRuleSet extends SegmentGroup implements BridgeBidConstants, TeachingConstants {
	// the selected variable(s) that are referred to in the expression trees
	public Vector<TeachVariable> selectedRules = new Vector<TeachVariable>();
	// variables in this tree already processed
	public Vector<TeachVariable> processedRules = new Vector<TeachVariable>();
	// representation of the expression trees (first level of BidPaths, second level of rule factors)
    public Vector<BidPath> ruleGroups = new Vector<BidPath>();
    // expression trees set aside while another one is processed
    public Vector<BidPath> archivedGroups = new Vector<BidPath>();
	// state of the object (see modeName())
    public int mode = 1;
	// state of the object to be restored when finished with extra processing
	public int previousMode = 1;
	/**
	 * Event waiting to be processed; evaluate() receives a selector of the same type.
	 */
	public BidSelector pendingEvent = null;
	// rule waiting to be handed to the selector on detach
	public TeachVariable pendingRule = null;
	// child rule set that owns the pending rule
	public TeachMacro childRuleSet = null;
	/**
	 * Starts false and is never set by the code in this class.
	 */
	public boolean isDirty = false;

    /**
     * Passes null as the first argument to the base constructor; the dialog is kept by the base
     * class.
     */
    public XpathRuleSet(ExpressionNode expDlg){
        super(null, expDlg);
    }
    
	/*
	 * Converts the rules to a data structure that can be queried for reasoning to do in the GUI.
	 */
	public void processRule(KnowledgeBase kb) {
		// Does nothing when there is no owner, so handleResult is only reached after a successful
		// evaluation.
		if (owner != null) {
			owner.resetModified();
			// evaluate the subtree from this point
			if (owner.evaluateWith(null, kb.seatConfig, this, elements, 1)) {
				// Called only when evaluateWith returns true; a failed evaluation leaves the
				// session untouched.
				handleResult(kb.session);
			}
		}
	}

	/*
	 * Returns whether at least one group of rule factors is fulfilled.
	 */
	protected boolean anyGroupActive() {
		// Never changes; the loop returns true on the first successful group, so an empty
		// ruleGroups gives false.
		boolean result = false;
		for (int i = 0; i < ruleGroups.size(); i++) {
			BidPath b = ruleGroups.elementAt(i);
			if (b.isSuccessful())
				return true;
		}
		return result;
	}
	
	/*
	 * Returns whether no group of rule factors is fulfilled.
	 */
	protected boolean noGroupActive() {
		// With no groups at all this returns true, so it is not simply the negation of a non-empty
		// check.
		for (int i = 0; i < ruleGroups.size(); i++) {
			BidPath b = ruleGroups.elementAt(i);
			if (b.isSuccessful())
				return false;
		}
		return true;
	}
	
	/*
	 *  Converts a bid to a rule that is part of the expression tree.
	 */
	public void attachRule(TeachVariable rule, TeachMacro group) {	    
		// Only one pending rule is held per level; a further attach is pushed down the chain of
		// child rule sets, which forms a linked list ending at the first free slot.
		if (childRuleSet == null) {
			childRuleSet = group;
			pendingRule = rule;
		}
		else {
			childRuleSet.attachRule(rule, group);
		}
	}
	
	/*
	 * Converts a rule that is part of the expression tree to a bid.
	 */
	public void detachRule(BidSelector selector) {
		TeachVariable freshNode = null;
		TeachMacro group = selector.bidGroup;
		// Identity comparison: the selector must carry the exact TeachMacro that was attached,
		// otherwise the search recurses into the child.
		if (childRuleSet == group) {
			freshNode = pendingRule;
			// selector.bidValue is read just below, so a null pendingRule here would throw when
			// the groups contain an alertable factor not yet in state 1.
			selector.bidValue = freshNode;
			pendingRule = null;
			childRuleSet = null;
			// indicate that the original source of the selection is no longer true
			RuleCondition origin = null;
			for (int j = 0; j < ruleGroups.size(); j++) {
				BidPath b = ruleGroups.elementAt(j);
				for (int i = 0; i < b.size(); i++) {
					BidRuleNode f = b.elementAt(i);
					if (f.isAlertable()) {
						if (f.teachState != 1
								&& ((RuleCondition)f).getLeft() == selector.bidValue.item) {
							origin = (RuleCondition)f;
							// State 1 marks the factor as handled; factors already in state 1 are
							// skipped so origin is the last match not yet handled.
							f.teachState = 1;
						}
					}
				}
			}
			// fix the state of the tree so the deleted rule can be added again later
			if (freshNode != null) {
				freshNode.flagged = true;
				freshNode.checked = true;
			}
			// ensure that all other variables used elsewhere are processed again too
			selectedRules.clear();
			// remove the entire expression tree if we were in the middle of processing it
			if (group != null && group.isSuccessful() == false) {
				// Compares by reference with a string literal, so this only matches when
				// desiredResult holds that same interned "false".
				if (origin != null && group.desiredResult == "false") {
					ruleGroups.clear();
				}
			}
		}
		// continue searching for the rule to detach
		else {
			// A null childRuleSet here throws, so detach must only be called for a group that was
			// attached somewhere down the chain.
			childRuleSet.detachRule(selector);
		}
	}

	// abstract methods
	public abstract void evaluate(BidSelector pendingEvent, KnowledgeBase kb);
	
	/*
	 * Write out rules for producing a bid in this context.
	 */
	protected int describeRules(Vector<TextBlock> description, KnowledgeBase kb) {
		// Literal status compared by reference below against resolveStatus results.
		String wanted = "true";
		// get the appropriate tree of BidPaths to use
		Vector v = ruleGroups;
		if (usesAlternateGroups()) {
			wanted = "false";
			// Subclasses that return true from usesAlternateGroups must be TeachMacro instances,
			// or this cast fails.
			v = (Vector)((TeachMacro)this).precedingXpathsConc;
		}
		// represents all of the rules with the ones actually used to select the bid
		Vector sources = new Vector();
		Vector rules = new Vector();
		for (int i = 0; i < v.size(); i++) {
			BidPath b = (BidPath) v.elementAt(i);
			// Subclass filter; the default accepts every group.
			if (acceptsGroup(b) == false)
				continue;
			for (int j = 0; j < b.nodes.size(); j++) {
				BidRuleNode f = b.nodes.elementAt(j);
				// make sure this is a factor that is included in the description
				if (f.isAlertable()) {
					// rules and sources are kept index-aligned so each rule is later phrased with
					// the condition it came from.
					Variable s = ((RuleCondition)f).getLeft();
					TeachVariable source = kb.findUsedVariable(s);
					// only describe rules that are unknown, already checked or fixed
					if (source == null || source.checked || source.isFixed()) {
						// use the rule factor instead of the rule if it has a choice
						if (source != null && source.marked) {
							for (int k = 0; k < kb.usedVariables.size(); k++) {
								TeachVariable usedVariable = kb.usedVariables.elementAt(k);
								if (usedVariable.marked && usedVariable.sameChildren(source)) {
									if (usedVariable.item.resolveStatus(kb.session) == wanted) {
										s = usedVariable.item;
										break;
									}
								}
							}
						}
						// avoid including the same rule twice
						boolean alreadyIncluded = false;
						for (int k = 0; k < rules.size(); k++) {
							Variable t = (Variable) rules.elementAt(k);
							if (s.equals(t))
								alreadyIncluded = true;
						}
						// add the rule to the collection if it represents a different value
						if (alreadyIncluded == false) {
							rules.addElement(s);
							sources.addElement((RuleCondition)f);
						}
					}
				}
				// stop processing when the end of the rule requirements is reached
				if (f.isNotSuccessful()) {
					// Factors after the first unsuccessful one in a group are not described, even
					// if alertable.
					break;
				}
			}
		}
		for (int i = 0; i < rules.size(); i++) {
			Variable r = (Variable) rules.elementAt(i);
			// get rid of rules with an empty answer
			String status;
			// A variable for which isEmpty2 is false gets "not set" and is kept; only an empty
			// resolved status is dropped.
			if (r.isEmpty2())
				status = r.resolveStatus(kb.session);
			else
				status = "not set";
			if (status == "") {
				// Removing at i and stepping back keeps the loop on the element that moved into
				// slot i; sources is trimmed alike, so each rule keeps its own source.
				rules.removeElementAt(i);
				sources.removeElementAt(i);
				i--;
			}
			// remove artificial rules (i.e. level of suit) if a more straightforward one has
			// already been included in the description
			else if (r instanceof LevelOfClause || r instanceof NamedSuit) {
				boolean repeated = false;
				for (int j = 0; j < rules.size() && repeated == false; j++) {
					Variable t = (Variable) rules.elementAt(j);
					if (t instanceof WrappedNoun == false)
						continue;
					// For example "level of hearts" is dropped when a WrappedNoun named "hearts"
					// is present, and "hearts suit" likewise.
					if ((r instanceof LevelOfClause && r.getFullName().equalsIgnoreCase("level of " + t.getFullName()))
							|| (r instanceof NamedSuit && r.getFullName().equalsIgnoreCase(t.getFullName() + " suit"))) {
						repeated = true;
					}
				}
				if (repeated) {
					rules.removeElementAt(i);
					sources.removeElementAt(i);
					i--;
				}
			}
		}
		// stop the method from running if there is no text to write out
		if (rules.size() == 0)
			return 0;
		// based on the type of condition, write the appropriate token for phrasing it
		description.addElement(new TextBlock(20480, 0));
		// Requires at least one source, which the empty check above guarantees.
		if (((RuleCondition)sources.elementAt(0)).rule.getLeft().isSelectable())
			description.addElement(new TextBlock("When "));
		else
			description.addElement(new TextBlock("If "));
		for (int i = 0; i < rules.size(); i++) {
			Variable r = (Variable) rules.elementAt(i);
			description.addElement(new TextBlock(r.describeIs(kb.session, ((RuleCondition)sources.elementAt(i)).rule)));
			// The last rule is followed by a comma, the one before it by " and ", so three rules
			// read "A, B and C, ".
			if (i == rules.size()- 1) {
				description.addElement(new TextBlock(", "));
			}
			else if (i == rules.size() - 2) {
				description.addElement(new TextBlock(" and "));
			}
			else {
				description.addElement(new TextBlock(", "));
			}
		}
		return rules.size();
	}

	protected boolean acceptsGroup(BidPath group) {
		return true;
	}

	public boolean usesAlternateGroups() {
		return false;
	}

	protected abstract void handleResult(BridgePlayer declarer);

	protected abstract void runChecks(KnowledgeBase kb);
	
	/*
	 * Records the variables referred to by the rule factors of all groups, building
	 * nested rule sets for selectable factors.
	 */
	protected void resolveReferences(KnowledgeBase kb) {
		for (int i = 0; i < ruleGroups.size(); i++) {
			BidPath group = ruleGroups.elementAt(i);
			for (int j = 0; j < group.size(); j++) {
				String defstring;
				if (group.elementAt(j).isAlertable()) {
					RuleCondition f = (RuleCondition) group.elementAt(j);
					if (f.getLeft().isSelectable()) {
						// get the assessment indicated by the reference
						Assessment assessment = kb.seatConfig.findSelectorOrAssessment(f.getOperatorName());
						// Throws if no assessment has the operator's name.
						String assessmentName = assessment.getName();
						// create the faux expression tree and add it to the used variables
						AssessRule resolver = new AssessRule(assessmentName);
						// Builds the nested rule set only once per assessment name; later
						// references reuse the existing used variable.
						if (!kb.hasUsedVariable(resolver)) {
							TeachVariable wv = kb.findOrAddUsedVariable(resolver);
							wv.checked = false;
							wv.extraInfo = new TeachMacro(assessment, f.getState());
							// include the subexpression entities to the symbol table too
							wv.extraInfo.processRule(kb);
							for (int k = 0; k < wv.extraInfo.elements.size(); k++) {
								wv.extraInfo.elements.elementAt(k).collectSymbols(wv.children);
							}
						}
					}
					else {	
						kb.recordConcept(f.getLeft());
						kb.recordConcept(f.getRight());
					}
				}
				// Only successful groups define suit names; a competitive factor is assumed to be
				// a QualifierConstraint.
				if (group.elementAt(j).isCompetitive() && group.isSuccessful()) {
					QualifierConstraint constraint = (QualifierConstraint) group.elementAt(j);
					Variable leftOperand = constraint.bidItem.getLeftOperand();
					Variable rightOperand = constraint.bidItem.getRightOperand();
					// capture the named suit mentioned in the bidding
					defstring = leftOperand.getFullName();
					// Names not listed in definedNames (checked upper case) are skipped.
					if (kb.seatConfig.upperNameIndex.containsKey(defstring.toUpperCase()) == false)
						continue;
					String othername = rightOperand.resolveStatus(kb.session);
					String[] suits = suitNamesNotrump;
					// A status not found among the suit names gives the search's not-found index,
					// which is passed on unchanged.
					int rightChoice = TextUtils.indexOfIgnoreCase(othername, suits);
					kb.defineVariable(leftOperand, suits, rightChoice, rightOperand.getFullName());
				}
			}
		}
	}

	/*
	 * Sequences the choices in this context.
	 */
	protected void selectCandidates(KnowledgeBase kb) {
		// Each strategy runs only if the previous one moved nothing to processedRules; the order
		// sets priority.
		if (processedRules.size() == 0)
			switchToAlternate(kb);
		if (processedRules.size() == 0)
			collectMatches(kb);
		if (processedRules.size() == 0)
			adjustPreviousGroup(kb);
	}
	
	/*
	 * Reset the list of rules that are easily augmented by the variables in this expression tree.
	 */
	private void collectMatches(KnowledgeBase kb) {
		boolean actives = false;
		for (int i = 0; i < ruleGroups.size(); i++) {
			BidPath group = ruleGroups.elementAt(i);
				if (group.isSuccessful())
					actives = true;
		}
		for (int i = 0; i < kb.usedVariables.size(); i++) {
			TeachVariable r = kb.usedVariables.elementAt(i);
			boolean got = false;
			// don't try to explain a rule that has already been included in the code
			if (r.flagged)
				continue;
			for (int j = 0; j < ruleGroups.size(); j++) {
				BidPath group = ruleGroups.elementAt(j);
				// select a rule factor only from a successful branch groups
				if (actives && actives && group.isSuccessful() == false)
					continue;
				if (r.hasChoices) {
					// select groups ending in a qualifier named like the variable
					if (group.lastElement().isCompetitive() && ((QualifierConstraint)group.lastElement()).getName()
							.equalsIgnoreCase(r.item.getFullName())) {
						got = true;
					}
				}
				// normal alternative: condition matches choice indicated in the rule
				else  { 
					if (group.isBlockedBy(r.item, kb)) {
						got = true;
					}
				}
			}
			if (got) {
				// Only the first match is ever added, since shouldAddRule always returns false.
				if (selectedRules.size() == 0) {
					selectedRules.addElement(r);
				}
				else if (shouldAddRule(r)) {
					selectedRules.addElement(r);
				}
			}
		}
	}
	
	private boolean shouldAddRule(TeachVariable r) {
		boolean result;
		result = false;
		return result;
	}

	/*
	 * Traverses backwards from the first group to find the latest rule factor that has a choice,
	 * reduces the list of rules to a set with the one alternative as well as the tree(s), and
	 * switches the processing mode to processing a single rule.
	 */
	private void adjustPreviousGroup(KnowledgeBase kb) {
		// Throws when ruleGroups is empty.
		BidPath self = ruleGroups.elementAt(0);
		int last = -1;
		for (int i = 0; i < elements.size(); i++) {
			BidPath u = elements.elementAt(i);
			if (u == self) {
				last = i - 1;
				break;
			}
		}
		// Also returns when the first group is at index 0 of elements, since nothing precedes it.
		if (last == -1)
			return;
		BidPath separate = null;
		for (int i = last; i >= 0; i--) {
			BidPath other = elements.elementAt(i);
			boolean spanned = false;
			String rulestr = other.describeAs(kb.seatConfig);
			// preceding rules only apply if they are referred to by the first group
			if (rulestr != "" && ruleGroups.size() > 0) {
				BidPath group = ruleGroups.elementAt(0);
				if (group.mentionsSymbol(rulestr))
					spanned = true;
			}
			if (spanned == false)
				continue;
			boolean added = false;
			QualifierConstraint rule = null;
				// The preceding group is assumed to end in a QualifierConstraint.
				rule = (QualifierConstraint) other.lastElement();
				Variable item = rule.bidItem.getLeftOperand();
				Variable alt = rule.bidItem.getRightOperand();
				// locate the named bid somewhere in the tree(s)
				TeachVariable found = null;
				if (selectedRules.size() > 0) {
					found = selectedRules.elementAt(0);
					if (found.item instanceof NamedTerm) {
						if (rulestr.equalsIgnoreCase(((NamedTerm)found.item).getFullName()) == false) {
							found = null;
						}
					}
					else {
						found = null;
					}
				}
				if (found == null)
					found = kb.findOrAddUsedVariable(item);;
				NamedTerm target = (NamedTerm) found.item;
				// add the new rule
				TeachVariable wanted = kb.findDefinedVariableIgnoreCase(rulestr);
				if (wanted != null) {
					wanted.pending = true;
				}
				// the name of the variable is the same, but the qualifier has changed
				if (wanted != null && wanted.qualifier.equalsIgnoreCase(alt.getFullName()) == false) {
					wanted.qualifier = alt.getFullName();
					wanted.rightChoice = TextUtils.indexOfIgnoreCase(wanted.qualifier, wanted.choices);
					wanted.flagged = false;
					wanted.checked = false;
					added = true;
				}
				if (added) {
					found.item.handleAction(kb.session);
					found.flagged = false;
					found.checked = false;
					found.initialize(kb.session, new Random());
					found.findRightChoice(kb.session);
					// make sure the variable with right choice is analyzed first
					if (selectedRules.size() == 0)
						selectedRules.addElement(found);
					else if (selectedRules.elementAt(0) != found)
						selectedRules.insertElementAt(found, 0);
				}
			// perform analysis on the variable
			if (wanted != null && wanted.flagged == false) {
				for (int k = 0; k < selectedRules.size(); k++)
					processedRules.addElement(selectedRules.elementAt(k));
				selectedRules.clear();
					selectedRules.addElement(wanted);
				// stash the groups worked on so far and continue with the preceding group only
				for (int k = 0; k < ruleGroups.size(); k++)
					archivedGroups.addElement(ruleGroups.elementAt(k));
				ruleGroups.clear();
					ruleGroups.addElement(other);
				previousMode = mode;
				// Switches to the single-qualifier mode after archiving the current groups;
				// previousMode allows returning.
				mode = 302;
			}
			// Only the nearest preceding group that the first group mentions is handled.
			return;
		}
	}

	/*
	 * Alternative to looking for a bid factor that can be required for conditions: if a rule has
	 * a choice, don't require any rule factors that mention the variable, then switch to processing
	 * the rule as if it had just been added to the code.
	 */
	private void switchToAlternate(KnowledgeBase kb) {
		TeachVariable found = null;
		for (int i = 0; i < kb.usedVariables.size(); i++) {
			TeachVariable r = kb.usedVariables.elementAt(i);
			if (r.marked == false)
				continue;
			if (r.flagged)
				continue;
			for (int j = 0; j < ruleGroups.size(); j++) {
				BidPath group = ruleGroups.elementAt(j);
				// The last marked, unflagged variable that any group mentions wins, since the
				// outer loop keeps going.
				if (group.contains(r.item) || group.containsInNested(r.item)) {
					found = r;
					break;
				}
			}
		}
		if (found != null) {
			for (int k = 0; k < selectedRules.size(); k++)
				processedRules.addElement(selectedRules.elementAt(k));
			selectedRules.clear();
			for (int k = 0; k < ruleGroups.size(); k++)
				archivedGroups.addElement(ruleGroups.elementAt(k));
			ruleGroups.clear();
			previousMode = mode;
			for (int i = 0; i < kb.usedVariables.size(); i++) {
				TeachVariable r = kb.usedVariables.elementAt(i);
				// ensure that all options for this choice are potentially added to the processing
				if (r.marked && r.sameChildren(found)) {
					// Every marked variable sharing found's children contributes its nested
					// groups, so all options of the choice are processed.
					for (int k = 0; k < r.extraInfo.elements.size(); k++)
						ruleGroups.addElement(r.extraInfo.elements.elementAt(k));
				}
			}
			// Mode is set before the reference and match passes so they run in the basic-xpaths
			// state.
			mode = 301;
			// reset the bid factors and get their options based on the choices they reference
			resolveReferences(kb);
			// get the list of rules that the factors might relate to
			collectMatches(kb);
		}
	}

	/*
	 * Mark all rules as set (from the set of those that defined this tree) so that they aren't
	 * explained with the current rule statement, but later when a standalone rule is explained.
	 */
	public void finalizeRules(KnowledgeBase kb) {
		int loops = selectedRules.size();
		// A leading group entry followed by one other rule is finalized alone, leaving the second
		// for later.
		if (loops == 2 && selectedRules.elementAt(0).isGroup())
			loops = 1;
		for (int i = 0; i < loops; i++) {
			TeachVariable r = selectedRules.elementAt(i);
			boolean gotMe = true;
			// gotMe is true on every path, so checked always ends up true.
			if (r.hasChoices) {
				gotMe = true;
			}
			else {
				for (int k = 0; k < ruleGroups.size(); k++) {
					BidPath group = ruleGroups.elementAt(k);
					if (group.isSuccessful() && group.contains(r.item)) {
						gotMe = true;
					}
				}
			}
			r.flagged = true;
			r.checked = gotMe;
			// apply the logic of setting the rule in the actual rules used outside the expression tree
			if (r.isFixed()) {
				for (int k = 0; k < r.children.size(); k++) {
					Variable v = r.children.elementAt(k);
					for (int m = 0; m < kb.usedVariables.size(); m++) {
						TeachVariable s = kb.usedVariables.elementAt(m);
						// Only unregistered used variables for the same item take their value from
						// the session.
						if (s.item.equals(v) && s.isRegistered() == false) {
							s.flagged = true;
							s.checked = s.isTrue(kb.session);
						}
					}
				}
			}
		}
		// clear selectedRules if all of the items had been handled
		if (loops == selectedRules.size())
			selectedRules.clear();
		else
			selectedRules.removeElementAt(0);
	}
	
	/*
	 * Returns the string uniquely representing the state of this rule set.
	 */
	protected String modeName() {
		String result;
		// Mode codes: 1 is the initial state; 301 and 302 are set by switchToAlternate and
		// adjustPreviousGroup.
		switch (mode) {
		case 1:
			result = "toxSingleXpath";
			break;
		case 101:
			result = "toxSingleBid";
			break;
		case 102:
			result = "toxMultiBids";
			break;
		case 201:
			result = "toxSingleMacro";
			break;
		case 202:
			result = "toxMultiMacros";
			break;
		case 301:
			result = "toxBasicXpaths";
			break;
		case 302:
			result = "toxRulequal";
			break;
		default:
			result = "unknownXpathsType: " + mode;
			break;
		}
		return result;
	}
}
