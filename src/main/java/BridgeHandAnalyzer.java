public class BridgeHandAnalyzer
implements BridgeConstants2, BiddingSystemStrings
{

/**
 * Returns the first explicit value found for text along this path, or "" when none is found.
 * Convention entries are expanded into sub-paths and searched depth first by recursion, so a
 * convention that leads back to itself would not terminate.
 */
public static String findResult(BidPath path, String text, KnowledgeBase base)
{

  int num;
  RuleCondition rc;
  String s;
  Assessment a;
  TeachMacro macro;
  int elementIndex;
  String result;

    //  alerted entries whose rule reads "passed" or "did not pass"
		//  must hold, or this path gives no result
		
		for (num = 0;num < path.size();num++)
		{
		  // Only alertable entries are checked here; each one is assumed to be a RuleCondition, or
		  // the cast below throws.
		  if (!path.elementAt(num).isAlertable())
				continue;
			
			rc = (RuleCondition)path.elementAt(num);
			
			s = rc.rule.getTooltip();
			
			// Entries whose tooltip is anything other than these two words are ignored, whatever
			// their state.
			if (!s.equalsIgnoreCase("passed") &&
			    !s.equalsIgnoreCase("did not pass"))
        continue;
        
		  // The session listener is registered before isDefined is asked, so the check runs
		  // against the current session.
		  rc.rule.registerListener(base.session.getInference());
		  
		  if (!rc.rule.isDefined())
        return "";
			
		}
		
		// A path that ends in a call answers directly; conventions earlier in it are not expanded.
		if (path.lastIsCall())  //  we found a result
		{
      return ((QualifierConstraint)path.lastElement()).getExplicitValue(text);
		}
		
		//  otherwise expand each convention entry and search its paths
		
		for (num = 0;num < path.size();num++)
		{
		  if (!path.elementAt(num).isConvention())
        continue;
        
      rc = (RuleCondition)path.elementAt(num);
			
      // The operator name picks the selector or assessment that the convention expands into.
      a = base.seatConfig.findSelectorOrAssessment(rc.getOperatorName());
      
		  macro = new TeachMacro(a,rc.getState());
		  
		  macro.processRule(base);
		    
		  for (elementIndex = 0;elementIndex < macro.elements.size();elementIndex++)
		  {
        result =
          findResult(macro.elements.elementAt(elementIndex),text,base);
          
        // This compares references, not contents; it works because every empty result in this
        // method is the literal "", and a sub-path that returns any other empty string would end
        // the search.
        if (result != "")
          return result;
		  }
		
		} //  end of loop on path entries which are conventions
		
		return "";
}

/*-------------------------- addSuitWarnings() --------------------------*/
/**
*  This method adds warnings about the choice between two suits of
*  equal length.
*
*  @param path the current BidPath
*
*  @param tm the TeachMacro whose following paths are compared
*
*  @param kb the KnowledgeBase
*/

public static void addSuitWarnings(BidPath path,TeachMacro tm,KnowledgeBase kb)
{

  int oldsize;
  BidPath followingPath;
  BridgeHandView otherSuit;
  String s;
  CardHand2 hand;
  BridgeHandView suit;
  int num;
  String message;

    // The size is saved so the fallback below runs only if no pairwise comparison added a warning.
    oldsize = kb.suitRestrictions.size();
    
		for (num = 0;num < tm.followingXpathsQual.size();num++)
		{
		  followingPath = tm.followingXpathsQual.elementAt(num);
			
			if (!followingPath.isSuccessful())
        continue;
        
		  // Only successful paths that end in a call are compared, so the last entry cast in
		  // compareSuits is a QualifierConstraint.
		  if (followingPath.lastIsCall())
        compareSuits(path,followingPath,kb);
			
		}
		
		//  no warnings added above => compare against the other suits in hand
		if (oldsize == kb.suitRestrictions.size() && path.anyPriorForced())
		{
		  s = ((QualifierConstraint)path.lastElement()).getSetValue();
		
		  hand = kb.session.getHand();
			
			suit = hand.getSuit(s);
			
			// This checks all four suits of the hand and skips the chosen suit itself.
			for (num = 0;num < 4;num++)
			{
			  otherSuit = hand.getSuit(num);
				
				if (otherSuit == suit)
          continue;
          
        if (otherSuit.length() != suit.length())
          continue;
          
				// A warning is added only when the chosen suit outranks another of equal length;
				// several equal suits can add several warnings.
				if (!BridgeBidUtil.isHigherRank(suit.getLeadText(),otherSuit.getLeadText()))
					continue;
				
				//  two suits of the same length: prefer the higher ranking
			  message =
          "\n\n"+TextUtils.capitalize(kb.session.getSelfShortName())+" have another "+
          suit.length()+ "-card suit, "+kb.session.getSelfPossessive()+
          " second longest suit, "+otherSuit.getLeadText()+". Between two "+
          suit.length()+"-card suits, "+kb.session.getSelfShortName()+
          " prefer the higher ranking.";
          
				kb.suitRestrictions.addElement(new TextBlock(message));
			
			} //  rest of suits
		
		}  //  path.anyPriorForced()
		
}

/*---------------------- compareSuits() ---------------------------------*/
/**
*  This method is a utility for addSuitWarnings() above.
*  If the last constraints of both paths name suits of the same length,
*  it adds a warning where the other suit should have been preferred.
*
*  @param path1 the current path
*
*  @param path2 the path whose choice of suit we're testing
*
*  @param kb the KnowledgeBase that collects the warnings
*
*/

public static void compareSuits(BidPath path1,BidPath path2,KnowledgeBase kb)
{
  QualifierConstraint qc1;
  QualifierConstraint qc2;
  String bid2;
  BridgeHandView suit1;
  BridgeHandView suit2;
  String message;
  String s1;
  String s2;

    qc1 = (QualifierConstraint)path1.lastElement();
    qc2 = (QualifierConstraint)path2.lastElement();
		
		//  if the last question is unrelated to the preferred suit, skip
		if (!qc2.isResolved(qc1.getName()))
		  return;
		  
		// The return value is ignored; the call is kept only for whatever effect getValue has.
		qc1.getValue();
		bid2 = qc2.getValue();
		
		s1 = qc1.getSetValue();
		s2 = qc2.getSetValue();
		
		suit1 = kb.session.getHand().getSuit(s1);
		suit2 = kb.session.getHand().getSuit(s2);
		
		// Suits of different length never get a warning.
		if (suit1.length() != suit2.length())
      return;
      
		// For six or more cards the higher suit is preferred and both paths must be forcing.
		// Five-card suits fall through to the four-card test below and so never warn.
		if (suit1.length() > 5)
		{
			//  both paths must be forcing
			if (!path1.anyPriorForced() || !path2.anyPriorForced())
				return;
			
			//  between two long suits prefer the higher ranking
			if (BridgeBidUtil.isHigherRank(s1,s2))
			{
        message =
          "\n\n"+TextUtils.capitalize(kb.session.getSelfShortName())+" have another "+
          suit1.length()+ "-card suit, "+kb.session.getSelfPossessive()+
          " "+bid2+", "+s2+". Between two "+
          suit1.length()+"-card suits, "+kb.session.getSelfShortName()+
          " prefer the higher ranking.";
          
				kb.suitRestrictions.addElement(new TextBlock(message));
			}
			
			return;
		
		}  //  suitLength > 5
		
		// For exactly four cards the lower suit is preferred, the reverse of the long-suit rule,
		// and both paths must be flagged instead of forced.
		if (suit1.length() != 4)
      return;
      
		//  here exactly four-card suits
		
		//  both paths must be flagged
		if (!path1.anyPriorFlagged() || !path2.anyPriorFlagged())
			return;
		
		//  between two 4-card suits prefer the lower ranking
		if (BridgeBidUtil.isHigherRank(s2,s1))
		{
		  message =
        "\n\n"+TextUtils.capitalize(kb.session.getSelfShortName())+" have another "+
        "4-card suit, "+kb.session.getSelfPossessive()+
        " "+bid2+", "+s2+". "+
        "Between two 4-card suits, "+kb.session.getSelfShortName()+
        " prefer the lower ranking.";
        
			kb.suitRestrictions.addElement(new TextBlock(message));
		}
}

}
