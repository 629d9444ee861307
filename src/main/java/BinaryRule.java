/** Binary rule element
  * <p>This class supplies basic functionality for a rule element whose
  * status is governed by a comparison operator
  */
public class BinaryRule extends Variable implements DebugMenuConstants
{
	// Variables
	private HoldingSpec leftSide;
	private int operator;
	private UnplayedHolding rightSide;
	private BidRange2 value;
	private boolean dirty;


/** Constructor
  * @param label3 header text describing subject of rule
  * @param left3 left hand side of comparison
  * @param operator3 relational operator used for comparison
  * @param right3 right hand side of comparison
  * @param value3 score assigned if comparison returns true
  */
public BinaryRule(String label3,HoldingSpec left3,int operator3,
	UnplayedHolding right3,BidRange2 value3)
{
	super(label3);
	leftSide=left3;
	operator=operator3;
	rightSide=right3;
	value=value3;
	dirty=false;
}

/** Update rule text to incorporate current relational positions
  */
public void updateText()
{
	// Rebuilds the display name in the same left, operator, right, value order that parseSuitRule
	// uses for its initial label.
	String s=leftSide.getFullName()+" "+ComparisonPhrases.tensePhraseMatchList[operator]+" "+
		rightSide.getFullName()+" "+value.getFullName();
	name=s;
}

/** Set the selection state of a rule element.
  * @param set if true, set flag
  */
@Override
public void setSelected(boolean set)
{
	// Only the left-hand node carries the selection; the text is rebuilt so the name shows its new
	// state.
	leftSide.setSelected(set);
	updateText();
}

/** Get left hand side HoldingSpec node
  * @return left hand side HoldingSpec node
  */
public HoldingSpec getLeft()
{
	return leftSide;
}

/** Get right hand side UnplayedHolding node
  * @return right hand side UnplayedHolding node
  */
public UnplayedHolding getRight()
{
	return rightSide;
}

/** Construct available choices for this element
  * @param ruleset governing ruleset
  * @param tb Textblock in progress
  * @return available choices as array of strings
  */
@Override
public String[] buildLines(Ruleset ruleset,TextBlock tb)
{
	// Defer to next level down
	String[] lines=null;
	Variable nv=tb.getNextVariable(this);
	if (nv!=null) lines=nv.buildLines(ruleset,tb);

	else
	{
		// At end of variable tree - supply choices
		switch(tb.subject)
		{
		// Operator choice
		case 1:
			// Subject 1 offers the operator list and subject 2 the value list; any other subject
			// gets no choices.
			lines=ComparisonPhrases.tensePhraseMatchList;
			break;

		// Value choice bounded by MacroCounter element's values
		case 2:
			// Value choices come from the enclosing group, which is cast to MacroCounter, so a
			// rule inside any other group type throws ClassCastException here.
			MacroCounter mc=(MacroCounter)tb.rule.findEnclosingGroup();
			lines=mc.getValues();
			break;

		default:
			lines=EMPTY_STRINGS;
		}
	}
	return lines;
}

/** Return label describing left hand side of rule
  * @return label describing left hand side of rule
  */
public String getLabel()
{
	return leftSide.getLabel();
}

/** Get value of left hand side of rule
  * @return value of left hand side of rule
  */
public int getLeftValue()
{
	return leftSide.getSeat();
}

/** Get choice of operator rule uses in calculation
  * @return choice of operator rule uses in calculation
  */
public int getOperator()
{
	return operator;
}

/** Get value this rule calculates
  * @return value this rule calculates
  */
public BidRange2 getValueNode()
{
	return value;
}

/** Get text value this rule calculates
  * @return text value this rule calculates
  */
public String getValueText()
{
	return value.toString();
}

/** Set rule resolved status of supplied Bidded record
  * @param record the Bidded record to be resolved
  */
@Override
public void setStatusResolved(BidRecord record)
{
	Tally bc=record.tally;
	int ply=record.suitIndex;
	LineList trump=record.parent.lines;
	// The left-hand holdings must be refreshed for this bidder, level and trump before getRows is
	// read below.
	leftSide.updateHoldings(record.bidder,ply,trump);
	String[][] leftRows=leftSide.getRows();
	double score=0.0;
	rightSide.handleAction(record.bidder);
	boolean allowed;
	// Operators above 3 are the negated forms of operators 0-3
	if (operator>3) allowed=!CardPatternMatcher.matches(operator-4,
		rightSide.getFullName(),leftRows);
	else allowed=CardPatternMatcher.matches(operator,rightSide.getFullName(),
		leftRows);
	// A failed comparison still records a score of 0.0 through applyOperation; only a match adds
	// the value's score and sets redoubled.
	if (allowed==true)
	{
		score=value.getScore();
		record.redoubled=true;
	}
	status=Counters.formatDouble(score);
	bc.applyOperation(record,score);
}

/** Apply user choice to rule element
  * @param ruleset provides context for operation (e.g. MacroGroup.getValue())
  * @param session governing EditSessionFrame
  * @param tb Textblock which has been applied
  * @return true: user choice is accepted
  */
@Override
public boolean applyChoice(Ruleset ruleset,EditSessionFrame session,
	TextBlock tb)
{
	boolean ok;

	// Defer to derived level
	Variable nv=tb.getNextVariable(this);
	if (nv!=null) ok=nv.applyChoice(ruleset,session,tb);

	// At bottom for the variable tree - action finally required
	else
	{
		switch(tb.subject)
		{
		case 1:
			ok=setOperator(tb.changeText);
			break;

		case 2:
			ok=resolveValue(ruleset,tb.changeText);
			break;

		default:
			ok=false;
		}
	}

	// The text is rebuilt only on success, so a rejected choice leaves the displayed name
	// unchanged.
	if (ok) updateText();
	return ok;
}

/** Change value of relationship operator
  * @param value user-specified operator value
  */
private boolean setOperator(String value)
{
	// An unmatched label is not rejected; whatever index the lookup returns is stored and true is
	// returned.
	operator=TextUtils.indexOfIgnoreCase(value,ComparisonPhrases.tensePhraseMatchList);
	return true;
}

/** Resolve free variables in user choice validating against current rule context
  * @param ruleset provides context for operation (e.g. MacroGroup.getValue())
  * @param value user-specified value
  * @return true: user choice is accepted
  */
private boolean resolveValue(Ruleset ruleset,String value)
{
	// See what the new parse gives
	Variable nv=NodeFactory.parseNumber(value,ruleset);
	// Any parse result that is not a BidRange2, null included, is rejected and the current value
	// is kept.
	if (nv instanceof BidRange2)
	{
		this.value=(BidRange2)nv;
	}

	else return false;
	return true;
}

/** Parsing method - left side, operator, right side and value
  * @param pb ParseBlock driving operation
  */
public static void parseSuitRule(ParseBlock pb)
{
	// Parse left hand side
	if (pb.remainingWords()<1) return;
	// Every failure after the left side has been read rewinds to this word so the caller can try
	// another rule form.
	int save=pb.currWord;
	HoldingSpec.parseSuitRule(pb);
	if (pb.nextBlock==null) return;
	HoldingSpec leftSide=(HoldingSpec)pb.nextBlock;
	pb.nextBlock=null;

	// Get relational operator and check for parsing error
	if (pb.remainingWords()<1)
	{
		pb.currWord=save;
        return;
    }
	// Single-word operators need an exact match; if none is found, three words are joined and
	// matched ignoring case, e.g. "a b c".
	int op=TextUtils.indexOfIdentity(pb.words[pb.currWord],ComparisonPhrases.tensePhraseMatchList);

	// Relational operator is possibly 3 words long
	if (op<0)
	{
		if (pb.remainingWords()<3)
		{
			pb.currWord=save;
			return;
		}

		String test=pb.words[pb.currWord]+" "+pb.words[pb.currWord+1]+
			" "+pb.words[pb.currWord+2];
		op=TextUtils.indexOfIgnoreCase(test,ComparisonPhrases.tensePhraseMatchList);
		if (op<0)
		{
			pb.currWord=save;
	        return;
	    }
		pb.currWord+=3;
	}
	else pb.currWord++;

	// Parse right hand side
	if (pb.remainingWords()<1)
	{
		pb.currWord=save;
		return;
	}
	UnplayedHolding.parseSuitRule(pb);
	if (pb.nextBlock==null)
	{
		pb.currWord=save;
		return;
	}
	UnplayedHolding rightSide=(UnplayedHolding)pb.nextBlock;
	pb.nextBlock=null;

	// Parse assigned value
	BidRange2.parseSuitRule(pb);
	if (pb.nextBlock==null)
	{
		pb.currWord=save;
		return;
	}
	// The value's nextBlock is left set here and cleared only if words remain, so success returns
	// the new rule and failure returns null.
	BidRange2 value=(BidRange2)pb.nextBlock;

	// Construct element if there are no words left to parse
	if (pb.currWord==pb.numWords)
	{
		String label=leftSide.getFullName()+" "+ComparisonPhrases.tensePhraseMatchList[op]+" "+
			rightSide.getFullName()+" "+value.getFullName();
		pb.nextBlock=new BinaryRule(label,leftSide,op,rightSide,value);
	}
	else
	{
		pb.currWord=save;
		pb.nextBlock=null;
	}
}
}
