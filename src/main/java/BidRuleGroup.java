import java.util.Vector;

public class BidRuleGroup extends XpathRuleSet implements BridgeBidConstants, TeachingConstants
{
	public RuleGroup							context;
	public Vector <ChoiceGroup>			bidGroups;
	public ChoiceGroup	pendingBid;
	public boolean							hasConflicts;
	public BidSelector lastCall;
	
	public BidRuleGroup (RuleGroup context)
	{
		super (context);

		this.context = context;

		bidGroups = new Vector <ChoiceGroup> ();

		pendingBid = null;

		hasConflicts = false;

		lastCall = null;
	}
	
	@Override
	public void processRule (KnowledgeBase knowledge)
	{
		super.processRule (knowledge);
		
		// Process the bids
		
		if (context != null)
		{
			BidSummaryBuilder.applyAuctionRules (this, knowledge);
		}
	}
	
	@Override
	public void evaluate (BidSelector call, KnowledgeBase knowledge)
	{
		// pendingEvent must be set before describeBid and the branches below, because they read
		// it.
		pendingEvent = call;

		BidExplanationBuilder.describeBid (this, knowledge, knowledge.doubleRestrictions);

		Vector <TextBlock> fragments = knowledge.redoubleRestrictions;

		// Ensure the group is defined
		
		if (context == null)
		{
			// Without a main group nothing can be asked, so only an error and a Quit choice are
			// offered.
			fragments.addElement (new TextBlock (81920, 0));
			fragments.addElement (new TextBlock (knowledge.session + " did not find a main group for their bid.\n\n"));
			fragments.addElement (new TextBlock ("Quit", 4, new BidSelector(6)));
			return;
		}

		// A child rule set is pending: ask its question
		
		if (childRuleSet != null)
		{
			// Messages are cleared so that the child's question replaces any earlier text.
			knowledge.messages.clear ();
			
			// Display bid name if found
			
			if (pendingBid != null)
			{
				knowledge.messages.addElement (pendingBid.toString ());
			}
			
			// Generate question
			
			knowledge.messages.addElement (NegationRewriter.toQuestion (childRuleSet.localize ("true")));
			
			// Let the child rule set add its fragments
			
			childRuleSet.displayPrompt (pendingEvent, fragments, knowledge, 1);
		}
		
		else
		{
			// Menu popup or help call
			
			if ((pendingEvent != null) && ((pendingEvent.kind == 2) || (pendingEvent.kind == 3)))
			{
				// Event kinds 2 and 3 (menu popup or help) go to the select loop instead of to
				// rule selection.
				LoopSelectHandler.handleSelectLoop (this, knowledge);
			}
			
			// Otherwise select rules from the rule groups if none are selected yet
			
			else if ((ruleGroups.size () > 0) && (selectedRules.size () == 0))
			{
				// Rules are selected only once, while the selection is still empty.
				selectCandidates (knowledge);
			}
			
			// Describe the bid being considered
			
			if (pendingBid != null)
			{
				fragments.addElement (new TextBlock(20480, 0));
				
				String description =
					TextUtils.capitalize (knowledge.session.getSelfLongName ()) + " " +
					knowledge.session.getSelfPlural () + " considering ";
				
				String callText = pendingBid.toString ();
				
				if (callText.equalsIgnoreCase ("pass"))
				{
					description += "passing";
				}
				else
				{
					description += "bidding " + callText;
				}
				description += " on " + context.getPurpose () + ".\n\n";
	
				fragments.addElement (new TextBlock (description));
			}

			// Ask about the selected rules
			
			if (selectedRules.size () != 0)
			{
				// The first selected rule decides how the question is put.
				if (selectedRules.elementAt (0).isFixed ())
				{
					BidExplanationRenderer.renderQuestion (this, fragments, knowledge);
				}
				
				else if ((ruleGroups.size () > 0) && (ruleGroups.elementAt (0).lastIsCall ()))
				{
					RuleDispatcher.evaluateRule (this, fragments, knowledge);
				}
				
				else
				{
					QuestionPrinter2.printQuestion (this, fragments, knowledge);
				}
			}
			
			// Otherwise act on the rule groups according to the mode
			
			else if (ruleGroups.size () != 0)
			{
				switch (mode)
				{
					case 101:
						
						BidExplanation.buildExplanation (this, fragments, knowledge);
						break;
						
					case 102:
						
						BidQuestionWriter.writeBidQuestion (this, fragments, knowledge);
						break;
						
					case 301:
						
						QuestionRenderer.renderQuestion (this, fragments, knowledge);
						break;
						
					case 302:
						
						RuleDispatcher.evaluateRule (this, fragments, knowledge);
						break;
						
					default:
						
						fragments.addElement (new TextBlock (81920, 0));
						fragments.addElement (new TextBlock ("Unknown type of xpath: " + mode + ".\n\n"));
						fragments.addElement (new TextBlock ("Quit", 4, new BidSelector(6)));
						break;
				}
			}
			
			// Nothing more to ask: drop the pending bid and prompt for the next bid
			
			else
			{
				// Clearing the fragments discards what was written for the dropped bid before the
				// next prompt is added.
				if (pendingBid != null)
				{
					pendingBid = null;
					fragments.clear ();
				}
	
				BidPromptBuilder.appendBidPrompt (this, fragments, knowledge);
			}
		}
	}
	
	protected void updateChildren (KnowledgeBase knowledge)
	{
		for (int i=0; i<ruleGroups.size (); i++)
		{
			ruleGroups.elementAt (i).markKnownBids (knowledge);
		}
	}
		
	/* Accept every path except an unsuccessful alert path
	 * while there are conflicts
	 */
	
	@Override
	protected boolean acceptsGroup (BidPath path)
	{
		// An alert path is rejected only when there are conflicts and the path failed; every other
		// path is accepted.
		if (path.lastIsAlert ())
		{
			if (!hasConflicts)
			{
				return true;
			}
			else
			{
				if (path.isSuccessful ())
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		}
		
		return true;
	}
	
	/* Evaluate the nodes of each path for the player and
	 * mark failing nodes and their paths
	 */

	@Override
	protected void handleResult (BridgePlayer player)
	{
		for (int i=0; i<elements.size (); i++)
		{
			BidPath alert = elements.elementAt (i);
			
			// Initialize flags
			
			alert.executionResult = 1;

			for (int j=0; j<alert.size (); j++)
			{
				BidRuleNode node = alert.elementAt (j);
				
				if (node.isAlertable () || node.isConvention ())
				{
					// Propagate requirement from condition to node
					
					RuleCondition condition = (RuleCondition) node;
					condition.rule.evaluateCondition (player);

					// Any value other than "true" fails both this condition and its whole path.
					if (condition.rule.getStatus () == "true")
					{
						condition.executionResult = 1;
					}
					else
					{
						condition.executionResult = 2;
						
						// Flag the whole path as failed
						
						alert.executionResult = 2;
					}
				}
				else
				{
					if (node.isCompetitive ())
					{
						QualifierConstraint constraint = (QualifierConstraint) node;
						constraint.bidItem.registerHandler (player);
					}
					else if (node.isSuitBid ())
					{
						CanMakeBidRule suitRule = (CanMakeBidRule) node;
						// A suit bid whose term does not resolve marks both the node and its path
						// as failed.
						suitRule.bid.validateBid (player);
						
						// Check if term is not found

						if (!suitRule.bid.isLegal ())
						{
							// Mark node and path as failure
							
							suitRule.executionResult = 2;
							alert.executionResult = 2;
						}
					}

					// Copy flag to node
					
					node.executionResult = alert.executionResult;
				}
			}
		}
	}
	
	/* Collect candidates if there are no rule groups yet,
	 * then resolve references
	 */
		
	@Override
	protected void runChecks (KnowledgeBase knowledge)
	{
		if (ruleGroups.size () == 0)
		{
			collectCandidates (knowledge);
		}
		
		if (ruleGroups.size () != 0)
		{
			resolveReferences (knowledge);
		}
	}
	
	/* Add the paths not yet taught that belong with the first
	 * one to the rule groups, then update the mode
	 */
	
	private void collectCandidates (KnowledgeBase knowledge)
	{
		BidPath first = null;
		
		for (int i=0; i<elements.size (); i++)
		{
			// Include paths not yet taught
			
			BidPath path = elements.elementAt (i);
			// Only paths not yet taught can join the rule groups.
			boolean include = path.isNotTaught ();

			if (include)
			{
				// Remember first item in group
				
				if (ruleGroups.size () == 0)
				{
					// The first included path seeds the group, and later paths must belong with
					// it.
					first = path;
				}
				
				// Otherwise only if it belongs with the first path
				
				else if (!sameGroup (first, path))
				{
					include = false;
				}
			}
		
			// Accept the candidate
		
			if (include)
			{
				ruleGroups.addElement (path);
				// Each accepted path starts with teachState 0.
				path.teachState = 0;
			}
		}
		
		// Determine the teaching mode
		
		updateState ();
	}
	
	/* Return true if both paths end in alerts and either start
	 * with the same condition or both pass.
	 */
	
	private boolean sameGroup (BidPath first, BidPath current)
	{
		// Both paths must end in alerts before they can share a group, which also guarantees the
		// casts in bothPass.
		if (first.lastIsAlert () && current.lastIsAlert ())
		{
			if (sameCall (first, current))
			{
				return true;
			}
			
			if (bothPass (first, current))
			{
				return true;
			}
		}
				
		return false;
	}

	/* Return true if first condition (entry condition) is for same call.
	 */
	
	private boolean sameCall (BidPath first, BidPath current)
	{
		// Both entry nodes must be alertable before they can be compared as conditions.
		if (!first.elementAt (0).isAlertable ())
		{
			return false;
		}
		
		if (!current.elementAt (0).isAlertable ())
		{
			return false;
		}
		
		if (((RuleCondition)first.elementAt (0)).equals ((RuleCondition)current.elementAt (0)))
		{
			return true;
		}
		
		return false;
	}
	
	/* Return true if both results are for a call of passing
	 */
	
	private boolean bothPass (BidPath first, BidPath current)
	{
		if (((CanMakeBidRule)first.lastElement ()).bid.getOptionName ().equalsIgnoreCase ("pass"))
		{
			if (((CanMakeBidRule)current.lastElement ()).bid.getOptionName ().equalsIgnoreCase ("pass"))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/* Flag conflicts and choose the mode from the first rule group.
	 */
	
	private void updateState ()
	{
		// Any successful path after the first is a conflict
		
		hasConflicts = false;
		// The loop starts at 1 because the first group is the reference; any later successful path
		// counts as a conflict.
		for (int i=1; i<ruleGroups.size (); i++)
		{
			if (ruleGroups.elementAt (i).isSuccessful ())
			{
				hasConflicts = true;
			}
		}

		// Assume nothing to do until we find something
		
		mode = 1;
		
		// With no rule groups, mode stays 1, meaning nothing to do.
		if (ruleGroups.size () == 0)
		{
			return;
		}
		
		// Infer state from first rule group
		
		BidPath alert = ruleGroups.elementAt (0);
		
		if (alert.lastIsAlert ())
		{
			mode = 101;
			
			// Switch mode if the alerts are not all for the same call
			
			CanMakeBidRule lastRule = (CanMakeBidRule)alert.lastElement ();
			
			// If any later alert is for a different call text, the mode switches from 101 to 102.
			for (int i=1; i<ruleGroups.size (); i++)
			{
				CanMakeBidRule rule = (CanMakeBidRule)ruleGroups.elementAt (i).lastElement ();

				if (!lastRule.bid.getBidText ().equals (rule.bid.getBidText ()))
				{
					mode = 102;
				}
			}
			
			return;
		}
		
		else if (alert.lastIsCall ())
		{
			// A path ending in a call uses mode 302; any other ending keeps mode 1.
			mode = 302;
			return;
		}
	}
}
