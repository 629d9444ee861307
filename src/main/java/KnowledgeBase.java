import java.util.Random;
import java.util.Vector;

/**
 * Stores a maintains an eval (top level assessment) object, a vector of the 
 * used variables (primary members of blocks in the evaluation object), and the 
 * history of bidding and of states set in rules evaluation.
 * 
 */
public class KnowledgeBase 
implements BridgeConstants2, BridgeBidConstants, LayoutConstants, TeachingConstants {
public BridgePlayer session;
public Ruleset seatConfig;
public AbstractBid evaluator; // for partner in session
public Vector<TeachVariable> usedVariables;
public Random random; // random number generator
public BidRuleGroup ruleEngine;
public Vector<String> messages;
public EditBlockState lastOpeningBid; 
public EditBlockState lastOvercall; 
public EditBlockState lastDouble;
public EditBlockState lastRedouble;
public EditBlockState lastPass;
public EditBlockState lastBidMade;

public Vector<TextBlock> passRestrictions;
public Vector<TextBlock> openingRestrictions;
public Vector<TextBlock> overcallRestrictions;
public Vector<TextBlock> doubleRestrictions;
public Vector<TextBlock> redoubleRestrictions;
public Vector<TextBlock> suitRestrictions;
public Vector<TextBlock> levelRestrictions;
public Vector<TextBlock> strainRestrictions;
public boolean initialized;

public KnowledgeBase(BridgePlayer player, RuleGroup evaluation) {
	session = player;
	seatConfig = player.getBiddingSystem();  
	evaluator = BridgeGameMain.gameView.createEvaluator(player.getPartner(), null); 
	usedVariables = new Vector<TeachVariable>();
	random = new Random(); // random number generator
	ruleEngine = new BidRuleGroup(evaluation);
	messages = new Vector<String>();
	lastOpeningBid = null; 
	lastOvercall = null; 
	lastDouble = null;
	lastRedouble = null;
	lastPass = null;
	lastBidMade = null;
	passRestrictions = new Vector<TextBlock>();
	openingRestrictions = new Vector<TextBlock>();
	overcallRestrictions = new Vector<TextBlock>();
	doubleRestrictions = new Vector<TextBlock>();
	redoubleRestrictions = new Vector<TextBlock>();
	suitRestrictions = new Vector<TextBlock>();
	levelRestrictions = new Vector<TextBlock>();
	strainRestrictions = new Vector<TextBlock>();
	initialized = false;
}

/**
 * Resets state associated with a hand.
 */
public void reset() {
	// processRule runs before the seat and boolean variables are added, so those are added after
	// whatever it sets up. The global history lists are cleared afterwards.
	ruleEngine.processRule(this);
	addSeatVariables();
	addBooleanVariables();
	BridgeGameMain.gameLog.resetItems();
	session.resetForSeat(session); 
	
	BridgeGameMain.logLines.clear();
	BridgeGameMain.biddingHistoryEntries.clear();
	BridgeGameMain.biddingCallTexts.clear();
	BridgeGameMain.playHistoryEntries.clear();
	BridgeGameMain.playCardTexts.clear();
	BridgeGameMain.trickEntries.clear();
	BridgeGameMain.contractTexts.clear();
	BridgeGameMain.contractEntries.clear();
	BridgeGameMain.vulnerabilityTexts.clear();
	BridgeGameMain.vulnerabilityEntries.clear();
	BridgeGameMain.dealerTexts.clear();
	BridgeGameMain.dealerEntries.clear();
	
	
	BridgeGameMain.seatIndex = 0;
	session.getStrategy().clearSuitNames();
}

/**
 * Evaluates all top level single rule assessments in current rule group, 
 * placed in used variables (root variables of each rule) array. 
 */
public void onEvent(BidSelector ruleGroup) {
	ruleEngine.evaluate(ruleGroup, this);
}

protected void onEventInternal(BidSelector ruleGroup) {
	ruleEngine.detachRule(ruleGroup);
}

/**
 * Records a variable in the used variables table unless it is of a kind
 * that is not tracked there.
 * @param variable the variable.
 */
public void recordConcept(Variable variable) { 

	// These kinds are never tracked. Only variables passing every check reach
	// findOrAddUsedVariable.
	if (variable instanceof SelectionTerm) return;	
	
	if (variable instanceof SuitSpecifier) return;
	
	if (variable instanceof BidConvention) return; 
		
	if (variable instanceof PlayerDesignation) return; 
	 
	if (variable instanceof BidOption4) return;
			
	if (variable instanceof BidPhrase2) return; 
	
	if (variable instanceof LevelOfClause) return;

	if (variable instanceof OrdinalHolding) return;
	
	if (variable instanceof UnplayedHolding) return; 
	
	if (variable instanceof BidRange2) return; 
			
	if (variable instanceof Bid2) {
		return;
	}
	if (variable instanceof StepBid) return;
	
	if (variable instanceof LengthExpression) return;
	
	if (variable instanceof NamedSuit) return;
	
	if (variable instanceof WrappedNoun) return;
	
	if (variable instanceof CountMeaning) return;

	if (variable instanceof BidPhrase) return;	

	if (variable instanceof SuitBid3) return;
	
	findOrAddUsedVariable(variable);
}

/**
 * Finds a used variable matching variable or inserts a record of the new used item.
 * Under certain conditions, custom counters and other variables have to be 
 * inserted after pre-existing variables in order that they be evaluated after 
 * the pre-existing variables, which may be modified in their state as a side effect. 
 * This method always returns the TeachVariable representing the used concept, 
 * which may be newly created. 
 * @param variable the guts.
 * @return the TeachVariable
 */
public TeachVariable findOrAddUsedVariable(Variable variable) { 	
	// Holds the last index whose entry contains variable. The new parent is inserted there, ahead
	// of that child, so it comes before the child in evaluation order.
	int containsIt = -1;
	for (int i=0; i < usedVariables.size(); i++) { 
		TeachVariable used = usedVariables.elementAt(i);
		// Returns the first plain (non-choice) record for an equal variable. A choice record
		// defined by defineVariable is skipped here, so the same variable can hold both a plain
		// and a choice record.
		if (used.item.equals(variable) && !used.hasChoices) {
			return used;
		}
		if (used.contains(variable))containsIt = i;	
	}
	// we have a new one but is it a compound variable?
	TeachVariable teachVar = new TeachVariable(variable, session, random); 
	
	if (containsIt > -1){
		// new parent
		usedVariables.insertElementAt(teachVar, containsIt);
	}
	else { 
		if (!teachVar.isGroup()) {
			usedVariables.addElement(teachVar);
		}
		else {
			// insert after the last group defined 
			int insertItHere = -1; 
			// Finds the last choice or group entry, e.g. entries [choice, plain, group, plain]
			// give index 2 and the new group goes in at 3. With none, it goes in at 0.
			for (int k = 0; k < usedVariables.size(); k++) { 
				if (usedVariables.elementAt(k).hasChoices) {
					insertItHere = k;
				}
				else { 
					if (usedVariables.elementAt(k).isGroup()){ 
						insertItHere = k; // just passed a group
					}
				}
			}
			usedVariables.insertElementAt(teachVar, insertItHere + 1);
		}
	}
	return teachVar;
}

/**
 * Inserts a modified version of a non-default variable in the used variables vector.
 * @param variable the variable.
 * @param choices array of possible values for random assignment, if not computed. 
 * @param correctChoice the index of the correct choice slot.
 * @param role one of primary, holder, secondary holder, teacher, etc.
 */
public void defineVariable(Variable variable, String[] choices, 
		int correctChoice, String role) { 
	for (int i=0; i < usedVariables.size(); i++) { 
		TeachVariable used = usedVariables.elementAt(i);
		// Updates the choice record in place when there is one. Otherwise the new record goes at
		// the front, so defined variables come before the others.
		if (used.item.equals(variable) && used.hasChoices) {
			used.choices = choices;
			used.rightChoice = correctChoice;
			used.qualifier = role;
			return;
		}
	}
	TeachVariable teachVar = new TeachVariable(variable, choices, correctChoice, role,
			seatConfig);
	usedVariables.insertElementAt(teachVar, 0); 
}

/**
 * Finds the used variable matching a key, without adding.
 * @param key the key.
 * @return the used variable (decoration) or null.
 */
public TeachVariable findUsedVariable(Variable key) {
	for (int i = 0; i < usedVariables.size(); i++) { 
		TeachVariable used = usedVariables.elementAt(i);
		if (used.item.equals(key)) {
			return used;
		}
	}
	return null;
}

/**
 * Finds a defined variable (hasChoices is true) ignoring case
 * @param systemName the name of the variable.
 * @return the defined variable or null.
 */
public TeachVariable findDefinedVariableIgnoreCase(String systemName) {
	for (int i=0; i < usedVariables.size(); i++) { 
		TeachVariable used = usedVariables.elementAt(i);
		if (used.hasChoices) {
			String string = used.item.getFullName();
			// Only records with choices are searched. Names are compared with case ignored, and
			// the first match wins.
			if (string.equalsIgnoreCase(systemName)) return used;
		}
	}
	return null;
}

/**
 * Returns true if the key is already represented in used variable table.
 * @param key the key.
 * @return true if present.
 */
public boolean hasUsedVariable(Variable key) {
	for (int i = 0; i < usedVariables.size(); i++) { 
		TeachVariable used = usedVariables.elementAt(i);
		if (used.item.equals(key)) {
			return true;
		}
	}
	return false;
}

/**
 * Finds ignoring case the used variable matching an input name.
 * @param name the name
 * @return the used variable or null.
 */
public TeachVariable findUsedVariableByName(String name) {
	for (int i = 0; i < usedVariables.size(); i++) { 
		TeachVariable used = usedVariables.elementAt(i);		
		if (used.item.getFullName().equalsIgnoreCase(name)) {
			return used;
		}
	}
	return null;
}

/**
 * Adds any seat order dependent top level assessments to used variables.
 */
private void addSeatVariables() {
	for (int i = 0; i < seatConfig.assessmentCount(); i++) { 
		Assessment assess = seatConfig.getAssessment(i);
		String assessName = assess.getName();
		// Group names are skipped. hasUsedVariable stops duplicates when reset runs more than
		// once.
		if (seatConfig.isGroupName(assessName))continue;
		boolean isVerify = assess.evaluateSeatOrder(session);
		if (isVerify){
			AssessRule key = new AssessRule(assessName);
			if (!hasUsedVariable(key)) {
				TeachVariable added = findOrAddUsedVariable(key);
				added.flagged = true;
				// The index must be > 0: "seat" as the first word still counts as checked.
				if (TextUtils.indexOfWord("seat",  assessName) > 0) {
					added.checked = false;
				}
				else {
					added.checked = true;
				}	
			}
		}
	}
}

/**
 * Adds any simple negation boolean top level assessments to used variables.
 */
private void addBooleanVariables() {
	for (int i = 0; i < seatConfig.assessmentCount(); i++) { 
		Assessment assess = seatConfig.getAssessment(i);
		String assessName = assess.getName();
		if (seatConfig.isGroupName(assessName))continue;
		boolean isVerify = assess.isSimpleNegation();
		if (isVerify){
			AssessRule key = new AssessRule(assessName);
			if (!hasUsedVariable(key)) {
				TeachVariable added = findOrAddUsedVariable(key);
				added.flagged = false;
				added.checked = false;
				added.marked = true; 
				added.extraInfo = new TeachMacro(assess, "true"); 
				// The macro is processed before its choices are copied, so children receive the
				// values that processing computed.
				added.extraInfo.processRule(this);
				//transfers choices to main array for subsequent display
				for (int j = 0; j < added.extraInfo.elements.size(); j++) { 
					added.extraInfo.elements.elementAt(j).collectSymbols(added.children);
				}
			}
		}
	}
}

/**
 * This method shows, for debugging, as much as is known about all input variables known.
 * @param indent the number of spaces to indent.
 */

public void showUsedVariables(int indent) { 
	System.out.println();
	System.out.println(TextUtils.padRight(" ",  indent) 
			+ "bbexecteach showUsedVars usedVars.size() = " 
			+ usedVariables.size() + 
			" userKnows showInHeader basicSimpleMacro qualSetting"
			);
	indent += 2;
	for (int k = 0; k < usedVariables.size(); k++) { 
		TeachVariable rule = usedVariables.elementAt(k);
		rule.printState(session, k, indent);
	}
}
}
