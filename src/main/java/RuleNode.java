/**
 * Base node of a rule tree that records a parent link and three integer codes, with query and text
 * methods over them. executionResult runs -1 not executed, 0 being executed, 1 success, 2 failed;
 * teachState runs -1, 0, 1 for not taught, being taught, taught; both start at -1 with
 * explanationCode 0. getResultText picks its message key by subclass, and getExplanation maps
 * codes 101-108, 201-212 and 301-326 to keys and anything else to unknownError with the number.
 * hasFailedAncestor, hasSuccessfulAncestor and getRoot only recurse through parent, so unless
 * overridden they end at the parentless node with false or null.
 */
public class RuleNode implements BiddingSystemStrings, PlayConstants {

	/*
	 * Fields
	 */
	public RuleNode			parent;			// Parent node of this one

	public int				executionResult;// Result of running
											// this rule

	public int				explanationCode;// Code explaining the result


	public int				teachState;			// State of teaching this rule
												// to user


	/*
	 * RuleNode Constructor
	 */
	public RuleNode(RuleNode parentToAdd) {

		parent = parentToAdd;

		// Set state to not executed, no explanation, not taught
		executionResult = -1;
		explanationCode = 0;
		teachState = -1;
	}

	/*
	 * =================================================================== query
	 * methods
	 * ===================================================================
	 */
	public boolean isNotExecuted() {
		return (executionResult == -1);
	}

	public boolean isSuccessful() {
		return (executionResult == 1);
	}

	public boolean isNotSuccessful() {
		return (executionResult != 1);
	}

	public boolean isNotTaught()
	{
		return teachState == -1;
	}

	public boolean isBeingTaught()
	{
		return teachState == 0;
	}

	public boolean isTaught()
	{
		return teachState == 1;
	}

	// Delegates up the tree; false when there is no parent
	public boolean hasFailedAncestor() {
		if ( parent == null ) {
			return false;
		}
		return parent.hasFailedAncestor();
	}

	// Delegates up the tree; false when there is no parent
	public boolean hasSuccessfulAncestor() {
		if ( parent == null ) {
			return false;
		}
		return parent.hasSuccessfulAncestor();
	}

	public Assignment getRoot()
	{
		if ( parent == null ) {
			return null;
		} else {
			return parent.getRoot();
		}
	}

	protected String getResultText() {
		switch( executionResult ) {
		case -1:
			return "hasNotBeenXecuted";
		case 0:
			return "beingXecuted";
		case 1:
			// Message depends on the kind of item
			if( this instanceof SegmentGroup )
				return "xgrupSuccess";
			else
				if( this instanceof BidPath )
				return "xpathSuccess";
			else
				if( this instanceof BidRuleNode )
				return "xruleSuccess";
			else
				return "xxxxxSuccess";
		case 2:
			// Message depends on the kind of item
			if( this instanceof SegmentGroup )
				return "xgrupFailed";
			else
				if( this instanceof BidPath )
				return "xpathFailed";
			else
				if( this instanceof BidRuleNode )
				return "xruleFailed";
			else
				return "xxxxxFailed";

		default:
			return "unknownResult";
		}
	}

	protected String getExplanation() {

		switch( explanationCode ) {

		case 0:
			return "noExplanation";

		// Group 101-108
		case 101:
			return "grupGroupInALoop";
		case 102:
			return "grupGroupHasNoPaths";
		case 103:
			return "grupExpectTrueNoneFound";
		case 104:
			return "grupExpectFalseNoneFound";
		case 105:
			return "grupCanBeTrueOrFalse";
		case 106:
			return "grupFoundSuccessfulConc";
		case 107:
			return "grupFoundFailedConc";
		case 108:
			return "grupTurnedOffByConfig";

		// BidPath 201-212
		case 201:
			return "pathPathsInALoop";
		case 202:
			return "pathBidDoesNotMatchLevel";
		case 203:
			return "pathBidDoesNotMatchSuit";
		case 204:
			return "pathBidDoesNotMatch";
		case 205:
			return "pathPrefSuitNotSet";
		case 206:
			return "pathPrefSuitNotTested";
		case 207:
			return "pathWasCommonKnowledge";
		case 208:
			return "pathWasFalseInOwningRuleGrup";
		case 209:
			return "pathHasInvalidParallelMacro";
		case 210:
			return "pathStraightBidFound";
		case 211:
			return "pathCounterDoesNotMatchPrevBid";
		case 212:
			return "pathProbablyNotExecuted";

		// BidRuleNode 301-326
		case 301:
			return "ruleGroupInALoop";
		case 302:
			return "ruleEvaluatedFalse";
		case 303:
			return "ruleNotCommonKnowledge";
		case 304:
			return "ruleExpectTrueFoundTrue"; 
		case 305:
			return "ruleExpectTrueFoundFalse";
		case 306:
			return "ruleExpectFalseFoundTrue"; 
		case 307:
			return "ruleExpectFalseFoundFalse";
		case 308:
			return "ruleDoesNotMeetConstraint";
		case 309:
			return "ruleConcRestrainedByPrevQual";
		case 310:
			return "ruleConclusionNotUsed";
		case 311:
			return "ruleLinkedConclusionFailed";
		case 312:
			return "ruleCanNotMakeThisBid";
		case 313:
			return "rulePsSuitNotFound";
		case 314:
			return "rulePsLenTestBeforeBid";
		case 315:
			return "rulePsLenTestNoSuit";
		case 316:
			return "rulePsLenTestSuitNotSet";
		case 317:
			return "rulePsLenTestSuitValOrLess";
		case 318:
			return "rulePsCountTestBeforeBid";
		case 319:
			return "rulePsCountTestNoCount";
		case 320:
			return "rulePsCountTestCountNotSet";
		case 321:
			return "rulePsCountTestCountValOrLess";
		case 322:
			return "ruleFailedQualInSamePath";
		case 323:
			return "ruleCountOfSpotsCardsTooHigh";
		case 324:
			return "ruleInvalidLengthSuitSetting";
		case 325:
			return "ruleSettingInsideFailedConc";
		case 326:
			return "ruleProbablyNotExecuted";

		default:
			return "unknownError: " + explanationCode;
		}
	}


	protected String getTeachText()
	{
		switch( teachState ) {
		case -1:
			return "hasNotBeenTaught"; 
		case 0:
			return "beingTaught";
		case 1:
			return "hasBeenTaught";
		default:
			return "unknownTeach: " + teachState;
		}
	}
}
