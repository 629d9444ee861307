import java.util.Vector;

/**
 * A bid rule node that sets the named variable of its SetOperation; its outcome is stored in
 * executionResult as 1 = set, 2 = not set.
 */
public class QualifierConstraint extends BidRuleNode
implements BridgeBidConstants,DebugMenuConstants
{
/*********************************************************************
 Qualifier constraint node: sets a named variable to a value within
 its bid path.
**********************************************************************/

public SetOperation bidItem;


public QualifierConstraint(RuleNode parent, SetOperation /*in*/item)
{super(parent,item);
 bidItem = item;}


@Override
public String describeBid()
{return "qual " + bidItem.position + " " + bidItem.getDisplayText();}

@Override
public boolean isForcing()
{return true;}

@Override
public boolean isCompetitive()
{return true;}

public String getName()
{return bidItem.getName();}

public String getValue()
{return bidItem.getOutcome();}

public String getValueText (Resolver /*in*/resolv)
/*********************************************************************
 The value of a constraint can be a suit bid, which has to be
 expanded using an explicit suit.
**********************************************************************/
{Variable var;
 var = bidItem.getRightOperand();
 // Named suits are expanded through the resolver into an explicit suit; the other variable kinds
 // use their stored labels.
 if (var instanceof NamedSuit)
    return ((NamedSuit)var).resolveStatus(resolv);
 else if (var instanceof SuitBid3) return var.getSuitLabel();
 else if (var instanceof BeatRule) return var.getSuitLabel();
 return var.getFullName();
}

public String getSetValue() {return bidItem.getRightOperandText();}

public boolean isResolved() {return bidItem.getLeftOperand().isEnabled();}

public boolean isDecided()
/*********************************************************************
 True when the handler is enabled and the value is decided.
***********************************************************************/
{if (bidItem.getLeftOperand().isEnabled()
 &&  !bidItem.getOutcome().equals("undecided")) return true;
 return false;
}

public boolean isUndecided()
/*********************************************************************
 True when the handler is enabled and the value is undecided.
**********************************************************************/
{if (bidItem.getLeftOperand().isEnabled()
 &&  bidItem.getOutcome().equals("undecided")) return true;
 return false;
}

public boolean isInSuitList()
/*********************************************************************
 True when the handler is enabled and the value is a ranked suit.
**********************************************************************/
{if (bidItem.getLeftOperand().isEnabled()
 &&  TextUtils.isInList(bidItem.getOutcome(),SUIT_RANKS_BY_LENGTH)) return true;
 return false;
}

public boolean isResolved (String /*in*/name)
/*********************************************************************
 True when the name matches.
**********************************************************************/
{if (bidItem.getName().equals(name)) return true;
 return false;
}

public boolean isResolved (Resolver /*in*/resolv, String /*in*/name, String /*in*/value)
/*********************************************************************
 Are the name and expanded value equal to the target name and value
**********************************************************************/
{Variable var;
 String str;
 // The comparison value is expanded the same way as in getValueText, so matches agree with the
 // displayed text.
 if (bidItem.getName().equals(name))
   {var = bidItem.getRightOperand();
    if (var instanceof NamedSuit)
        str = ((NamedSuit)var).resolveStatus(resolv);
    else if (var instanceof SuitBid3)
        str = var.getSuitLabel();
    else if (var instanceof BeatRule)
        str = var.getSuitLabel();
    else str = var.getFullName();
    return BridgeBidUtil.isEquivalentBid(str,value);
   }
 return false;
}

public boolean isInSpecialList()
/*********************************************************************
 True when the name is in the level variable list.
**********************************************************************/
{return TextUtils.isInList(bidItem.getName(),LevelVariableNames);}

public boolean nameMatches (String /*in*/name)
{if (bidItem.getName().equals(name)) return true;
 return false;
}

public boolean hasName (String /*in*/name)
{if (bidItem.getName().equals(name)) return true;
 return false;
}

public String getNameIfAccepted (Ruleset /*in*/rules)
/*********************************************************************
 This node has a variable name of interest only if it contains a
 name the system recognizes.
**********************************************************************/
{
String  name;
name = bidItem.getName();
if (rules.startsWithCounterName(name)) return name;
return "";
}

public boolean isDecided (String /*in*/name)
/*********************************************************************
 True when the name matches and the value is decided.
**********************************************************************/
{if (bidItem.getName().equals(name)
 &&  !bidItem.getOutcome().equals("undecided")) return true;
 return false;
}

public boolean isUndecided (String /*in*/name)
/*********************************************************************
 True when the name matches and the value is undecided.
**********************************************************************/
{if (bidItem.getName().equals(name)
 &&   bidItem.getOutcome().equals("undecided")) return true;
 return false;
}

public boolean matchesName (String /*in*/name)
/*********************************************************************
 Returns true iff the name matches.
**********************************************************************/
{
if (!bidItem.getName().equals(name)) return false;
return true;
}

public String getExplicitValue (String /*in*/name)
{if (!bidItem.getName().equals(name)) return "";
 if (!(bidItem.getRightOperand() instanceof NamedSuit)) return "";
 return bidItem.getOutcome();
}

@Override
public int compareCallTo (ComponentBase /*in*/other, boolean /*in*/samePath)
/*********************************************************************
 If this node is constrained then the path is also constrained.
**********************************************************************/
{
// Any call other than this node's own means a logic failure and sorts as -1. Otherwise 8 is the
// default, and the same-path results 6 and 7 rank a failed or succeeded parent differently from a
// different path.
if (bidCall != other) return -1;  //  logic failure
if (bidItem.isEmpty() && ((BidPath)parent).isSingleOtherOpening())
  return 8;
if (parent.executionResult == 2)
  {if (samePath) return 6;
   return 8;
  }
if (parent.executionResult == 1)
  {if (samePath) return 7;
   return 0;
  }
return 8;
}

@Override
public void setFlag (Assignment assign, int playerIdx)
/*********************************************************************
 Test for possible execution.
**********************************************************************/
{if (canBeSet(assign)) executionResult = 1;
 else executionResult = 2;
 if (TextUtils.isInList(bidItem.getName(),LevelVariableNames))
   {String temp;
    temp = bidItem.getRightOperandText();
    // Reference comparisons against "not set" and the variable name: only those same string
    // objects are excluded.
    if (temp != "not set")
      assign.context.registerName (bidItem.getName(),temp);
   }
 // Explicit Variable should be carried to adjacent branches.
 if ((bidItem.getRightOperand() instanceof NamedSuit)
 && !((BidPath)parent).isMultiStep())
   {String varName = bidItem.getName();
    if (bidItem.getLeftOperand().isEnabled())  //  explicit suit
      {String varValue = bidItem.getRightOperandText();
       if (varValue != "not set"  &&  varValue != varName)
          ((AssessmentGroup)parent.parent).propagateFrom (
             ((BidPath)parent),varName,varValue);
      }
   }
}

public boolean canBeSet (Assignment /*in*/assign)
/*******************************************************************
 Test for possible execution.

 Success condition :
   1. The value can be obtained in this context and passes the
      appropriate test stored in Constraints under this name.
   2. The value obtained for this name does not violate the Suits
      condition.
 Failure route          Result code set
   1. Pass Rule         308
   2. Suit Conflict     324
**********************************************************************/
{
// An empty item fails without an explanation code, so addAttributes falls back to the path's own
// error text.
if (bidItem.isEmpty()) return false;  // value was not set

if (!passesRuleCheck(assign))
  {explanationCode = 308;
   return false;
  }

if (!checkSuitConflict(assign)) return false;

return true;
}


public boolean passesRuleCheck (Assignment /*in*/assign)
/*********************************************************************
 Calls bidItem verifier using correct parameters set in this bid path.
**********************************************************************/
{
int direction;
// The item is applied to the context before canSetConstraint reads the values it sets.
bidItem.computeValue (assign.context,false);
direction = BridgeGameMain.gameView.getPlayerSuits (assign.context.getWestPlayer(), assign.bidding);
return assign.getBidInfo().constraints.canSetConstraint (
 bidItem.getName(),bidItem.getOutcome(),bidItem.getRightOperand(),
 bidItem.getRightOperandText(),assign.bidding,assign.context,assign);
}


private boolean checkSuitConflict (Assignment /*in*/assign)
/*********************************************************************
 There is no test unless a prior competitive bid exists and there
 has been no prior signoff.

 Otherwise the value being set is checked against the ranked suits
 and a conflict sets explanation code 324.

 Param0  :  Assignment whose context has values for names
returns   :  true if setting the suit is possible
**********************************************************************/
{String namedSuit;
 // The suit-ranking test applies only after a competitive bid with no signoff before it.
 if (!((BidPath)parent).anyPriorCompetitive()) return true;
 if (((BidPath)parent).anyPriorSignoff()) return true;

 namedSuit = bidItem.getOutcome();
 String priorText = bidItem.getRightOperandText().toUpperCase();
 boolean conflict = false;
 // Rank positions 0..2 are the longest to third-longest suits. A suit is refused at a rank when
 // the prior setting names a suit that would have to rank at or above it. Other ranks are not
 // tested.
 switch (TextUtils.indexOfIgnoreCase(namedSuit,SUIT_RANKS_BY_LENGTH))
   {case 0  :
      if (priorText.startsWith ("CLUB")) conflict = true;
      break;

    case 1  :
      if (priorText.startsWith ("SPADE")) conflict = true;
      break;

    case 2  :
      if (priorText.startsWith ("SPADE")
      ||  priorText.startsWith ("HEART")) conflict = true;
      break;

    default :  break;
   }

 // Only a conflict found in this call fails this check; it sets explanation code 324.
 if (conflict) {explanationCode = 324; return false;}
 return true;
}


/* ---------------------------------------------------------------*
 |           Alert response next two methods                      |
 * ---------------------------------------------------------------*/

@Override
public void addAttributes (
String /*in*/        bidString,
boolean /*in*/       approachNV,
Ruleset /*in*/       bidSystem,
ProxySuits /*in*/    approachMap,
Vector<TextBlock> /*io*/ alertMessages)
/*********************************************************************
 Add the outcome of this constraint to the Alert message.
**********************************************************************/
{
String phrase;  // explanation
// Formatting block with indent 0, put ahead of the phrase.
alertMessages.addElement (new TextBlock(20480,0));  // indent 0

if (parent.executionResult == 1)
  {phrase = "Set " + bidCall.getDisplayText() + ".";}
else if (parent.executionResult == 2)
  {phrase = TextUtils.capitalize(bidItem.getName())
   + " could not be set to " + bidItem.getOutcome() + ". ";

   switch (explanationCode)
     {case 308 :  // rule check failed
        String alertValue;  // used to generate error message
        // Suggests the first legal value found in this path or any enclosing path; an empty result
        // means no path constrains the name.
        alertValue = findFirstPossibleValue (bidItem.getName());
        if (alertValue == "")
          phrase = phrase
          + TextUtils.capitalize(bidItem.getName())
          + " is not used in the bid."; 
        else phrase = phrase
          + TextUtils.capitalize(bidItem.getName())
          + " must be set to "
          + BridgeBidUtil.toAlternateName(alertValue) + "."; 
        break;
      case 324 :  // suit conflict
        phrase = phrase
            + "This is not possible when the longest suit is 4 cards"
            + " and the second longest suit may also be 4 cards. ";
        switch (TextUtils.indexOfIgnoreCase(
                bidItem.getOutcome(),SUIT_RANKS_BY_LENGTH))
          {case 0 :
              phrase = phrase + "Clubs cannot be the longest suit.";
              break;
           case 1 :
              phrase = phrase + "Spades cannot be the second longest suit.";
              break;
           case 2 :
              phrase = phrase
                 + "Neither Spades nor Hearts can be the third longest suit.";
              break;
          }//switch
        break;
      case 311 :
        phrase = phrase + "The conclusion which follows this setting failed.";
        break;
      case 325 :
        phrase = phrase + "The conclusion which encloses this setting failed.";
        break;
      default  :  // take from path node
        String displayText;
        displayText = ((BidPath)parent).firstErrorAlert();
        if (displayText.equals("")) displayText = parent.getExplanation();
        phrase = phrase + " " + displayText;
     }//switch
  }//if
else if (parent.executionResult == -1)
  {phrase = "This path was never executed.";}
else {phrase = "The results of this path could not be determined.";}

alertMessages.addElement (new TextBlock(phrase));
// For a successful setting, adds what partner's hand is implied to hold, but only when the
// subtrees produce calls or fallback text.
if (parent.executionResult == 1)
  {SuitTree stree;
  CounterSet hCalls;
   ProxySuits approaches;
   stree = new SuitTree((BidPath)parent,false);
   stree.buildSubTrees (bidSystem,approachMap);
   hCalls = stree.collectCalls();
   approaches = stree.collectPlays(bidString,approachNV);
   if (hCalls.size()>0 || approaches.hasAnyText())
    {phrase = "\n\nTo set " + bidItem.getName() + " to "
         + bidItem.getOutcome()+" means partner has:";
     alertMessages.addElement (new TextBlock(phrase+"\n"));
     // The following lines are indented by 2.
     alertMessages.addElement (new TextBlock(20480,2));  // indent 2
     hCalls.addDisplayLines (alertMessages);
     approaches.collectFallbackTexts (alertMessages);
    }//endif
  }//if
}


private String findFirstPossibleValue (String /*in*/name)
/*********************************************************************
 Look through the enclosing paths to find a legal value for the name
**********************************************************************/
{
BidPath branch;   // current bid path
String temp;      // found legal value

branch = (BidPath)parent;
// Walks outward through the parent paths; it returns "" when no level gives a value.
do
{temp = branch.constraints.getConstraint(name);
 if (temp != "") return temp;
 branch = branch.getParent();
}//do
while (branch != null);

return temp;
}


@Override
public void printDebug()
/*********************************************************************
 Print this node
**********************************************************************/
{
// startupStage is raised and then restored around the print.
BridgeGameMain.startupStage = BridgeGameMain.startupStage + 1;
System.out.println(TextUtils.indent()
  + "bbxrulequal " + " " + bidCall.position + "  "
  + "Set " + bidCall.getDescription() + " "
  + TextUtils.hashCode(this) + " "
  + getResultText() + " " + getExplanation() );
BridgeGameMain.startupStage = BridgeGameMain.startupStage - 1;
}

}//endclass
