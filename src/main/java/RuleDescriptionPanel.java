/*
 * Builds a styled, clickable text description of one rule group or assessment, then edits the
 * ruleset in response to clicks on that text. setDefaultRules clears the inherited rules list and
 * refills it with TextBlock runs: a title, optional "used in" link lists, then the child rules.
 * appendRules handles top-level children and appendRuleGroup handles nested ones; both save and
 * restore the shared level2, offset and retries indent state around each IfRule, and setIndentFor
 * sets indent and bidIndent before each item is written. handleClick finds the run under the
 * pointer, routes it through handleLeftClick or handleRightClick to open a link, start an editor
 * or queue a popup menu. makeCall then sends the chosen menu text by the run's subject code to a
 * handler that changes the ruleset and calls session.reloadRuleset.
 */
import java.awt.Point;
import java.util.Vector;

/**
 * A ViewTask that uses the inherited rules list as its output buffer and the inherited level2,
 * offset and retries fields as the indent state shared by the layout methods below.
 */
class RuleDescriptionPanel extends ViewTask
	implements BridgeConstants2, LayoutConstants, BridgeBidConstants, BridgeTerms,
		Clickable, DebugMenuConstants
{
	/**
	 * The ruleset that every lookup, picker call and ActionDescriber call in this class goes
	 * through.
	 */
	protected Ruleset      bidSystem;
	/**
	 * The node whose children are described; the menu handlers also use it as the parent for
	 * moveUp, moveDown and removeChild, and deleteItem uses it when an item has no parent.
	 */
	protected ExpressionNode selectedNode;
	
	// True if the selected node is a selector group.
	protected boolean selectorMode;
	
	// True if the selected node is used in any selector.
	protected boolean hasUsages;
	
	// Indent for rule text.
	protected int indent;
	
	// Indent for bid and play text.
	protected int bidIndent;
	
	// Indent for comments; 0 when every child of the selected node is a comment.
	protected int commentIndent;
	
	/**
	 * Set by handleClick only when the clicked run has no subject (-1) but does carry a rule;
	 * every processed click first resets it to null.
	 */
	public ComponentBase clickedItem;
	
	/**
	 * selectorMode and hasUsages get their real values only in setDefaultRules, so that method
	 * must run before any layout or click handling.
	 */
	public RuleDescriptionPanel ( EditSessionFrame _session,
		Ruleset _bidSystem, ExpressionNode _selectedNode )
	{
		super( _session, null );
		
		bidSystem    = _bidSystem;
		selectedNode = _selectedNode;
		selectorMode = false;
		
		clickedItem = null;
		indent      = 0;
		bidIndent   = 0;
		
		// commentIndent is computed once here, not on each rebuild; setIndentFor gives it to
		// unselected Comment items, so 320 pushes comments right of the rule text unless the node
		// holds nothing but comments.
		if ( selectedNode.allChildrenComments() )
			commentIndent = 0;
		else
			commentIndent = 320;
	}
	
	/**
	 * Uses the runtime class, so a subclass reports its own name.
	 */
	@Override
	public String toString ()
	{
		return this.getClass().getName();
	}
	
	public ExpressionNode getSelectedNode ()
	{
		return selectedNode;
	}
	
	/**
	 * Has no effect for this panel; setDefaultRules rebuilds all of its state.
	 */
	@Override
	public void resetPanel ()
	{
	}
	
	/**
	 * The result text is not read; the position is saved before the current rules list is queued
	 * so the redisplay can return to it.
	 */
	@Override
	public void dispatchResult ( String result )
	{
		view.saveViewPosition();
		session.queueRuleList( rules, view, false );
		
		if ( BridgeGameMain.biddingRules != null )
		{
			// All three tutorial fields are written under uiLock so that a reader holding the same
			// lock never sees a mix of old and new values.
			synchronized ( BridgeGameMain.uiLock )
			{
				BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject    = this;
				BridgeGameMain.uiLock.tutorialStep    = 23;
			}
		}
	}
	
	/**
	 * Rebuilds the whole description; the view position and scroll value are saved before clear()
	 * so they can be restored after redisplay.
	 */
	@Override
	public void setDefaultRules ( String index )
	{
		view.saveViewPosition();
		view.saveScrollValue();
		rules.clear();
		
		// Both flags are derived again below and are read later by setIndentFor and appendSetting,
		// so stale values from an earlier node must not survive.
		selectorMode = false;
		hasUsages    = false;
		
		rules.addElement( new TextBlock( 20480, 0 ) );
		
		int    titleFormat, subtitleFormat;
		String title, ordinal;
		
		// Group branch: the title comes from the unset text, and the selector of the same name
		// decides the title formats.
		if ( selectedNode instanceof RuleGroup )
		{
			// isEmpty is called on this result without a null check, so this branch requires a
			// selector with the group's unset text to exist.
			ExpressionNode selector = bidSystem.findSelectorByName( selectedNode.getUnsetText() );
			
			title = selectedNode.getUnsetText();
			ordinal = "";
			
			// Split a trailing "(...)" part off the title.
			
			if ( title.endsWith(")") )
			{
				// Example: "Opening bids (2)" gives parenPos 13, ordinal "(2)" and title "Opening
				// bids"; a title ending in ")" with no "(" keeps parenPos -1 and stays whole.
				int parenPos = title.lastIndexOf("(");
				if ( parenPos > -1 )
				{
					ordinal = title.substring(parenPos).trim();
					title   = title.substring( 0, parenPos ).trim();
				}
			}
			
			// An empty selector picks the 83608/83528 format pair, a non-empty one the 83600/83520
			// pair.
			if ( selector.isEmpty() )
			{
				titleFormat    = 83608;
				subtitleFormat = 83528;
			}
			else
			{
				titleFormat    = 83600;
				subtitleFormat = 83520;
			}
			
			// Subject 1002 makes the title a link: isLinkItem accepts it and openLinkedItem
			// resolves it to the selector named by selectedNode's unset text, not by the run text.
			rules.addElement( new TextBlock( 1002, title, titleFormat ) );
			
			// The ordinal, when present, goes on its own line in the subtitle format.
			if ( ordinal != "" )
			{
				rules.addElement( new TextBlock( "\n" ) );
				rules.addElement( new TextBlock( ordinal, subtitleFormat ) );
			}
			
			rules.addElement( new TextBlock( "\n\n" ) );
		}
		else	// selectedNode instanceof RuleGroup == false
		{
			// A non-group node that shares its name with a group is treated as a selector; this
			// turns off the usage lists and switches the rule formats to 33 and the "use the
			// group" wording.
			if ( bidSystem.findGroupByName( selectedNode.getName() ) != null )
				selectorMode = true;
			
			title = selectedNode.getName();
			ordinal = "";
			
			if ( title.endsWith(")") )
			{
				int parenPos = title.lastIndexOf("(");
				if ( parenPos > -1 )
				{
					ordinal = title.substring(parenPos).trim();
					title   = title.substring( 0, parenPos ).trim();
				}
			}
			
			// Here the title and ordinal both use format 83520 whatever the node's contents.
			rules.addElement( new TextBlock( title, 83520 ) );
			if ( ordinal != "" )
			{
				rules.addElement( new TextBlock( "\n" ) );
				rules.addElement( new TextBlock( ordinal, 83520 ) );
			}
			
			rules.addElement( new TextBlock( "\n\n" ) );
			
			// Show where this assessment is used.
			
			if ( BridgeGameMain.iniSettings.showWhereUsed && ! selectorMode )
			{
				// Each match becomes a run with subject 64, 65 or 66; isLinkItem treats these as
				// links and openLinkedItem looks the trimmed run text up with findGroupByName,
				// findSelectorByName or findGlobalAssessment in turn.
				Vector bigGroups  = bidSystem.findGroups( selectedNode.getName(), false );
				Vector selectors  = bidSystem.findSelectorsMatching( selectedNode.getName(), false );
				Vector conditions = bidSystem.findAssessmentsMatching( selectedNode.getName(), false );
				
				// One indent, 90 when underlining and 0 otherwise, is shared by all three lists.
				if ( BridgeGameMain.iniSettings.underlineSelectable )
					indent = 90;
				else
					indent = 0;
				
				if ( bigGroups.size() > 0 )
				{
					rules.addElement( new TextBlock( 20480, 0 ) );
					rules.addElement( new TextBlock( "Used in these main groups:\n", 320 ) );
					rules.addElement( new TextBlock( 20480, 2 ) );
					
					for ( int i=0; i < bigGroups.size(); i++ )
					{
						ExpressionNode item = (ExpressionNode) bigGroups.elementAt(i);
						rules.addElement( new TextBlock( 64, item.getUnsetText(), indent ) );
						rules.addElement( new TextBlock( " \n" ) );
					}
				}
				
				if ( selectors.size() > 0 )
				{
					rules.addElement( new TextBlock( 20480, 0 ) );
					rules.addElement( new TextBlock( "Used in these selectors:\n", 320 ) );
					rules.addElement( new TextBlock( 20480, 2 ) );
					
					for ( int i=0; i < selectors.size(); i++ )
					{
						ExpressionNode item = (ExpressionNode) selectors.elementAt(i);
						rules.addElement( new TextBlock( 65, item.getUnsetText(), indent ) );
						rules.addElement( new TextBlock( " \n" ) );
					}
					
					// Only selector usages set hasUsages; group and assessment usages do not, and
					// the flag later changes link indents in setIndentFor and appendSetting.
					hasUsages = true;
				}
				
				if ( conditions.size() > 0 )
				{
					rules.addElement( new TextBlock( 20480, 0 ) );
					rules.addElement( new TextBlock( "Used in these assessments:\n", 320 ) );
					rules.addElement( new TextBlock( 20480, 2 ) );
					
					for ( int i=0; i < conditions.size(); i++ )
					{
						ExpressionNode item = (ExpressionNode) conditions.elementAt(i);
						rules.addElement( new TextBlock( 66, item.getUnsetText(), indent ) );
						rules.addElement( new TextBlock( " \n" ) );
					}
				}
				
				// The "not being used" note appears only when all three searches come back empty.
				if ( bigGroups.size() == 0 && selectors.size() == 0 && conditions.size() == 0 )
				{
					rules.addElement( new TextBlock( 20480, 0 ) );
					rules.addElement( new TextBlock( "This assessment is not being used\n", 320 ) );
				}
				
				rules.addElement( new TextBlock( "\n" ) );
			}
			else if ( ! selectorMode )
			{
				if ( bidSystem.findSelectorsMatching( selectedNode.getName(), false ).size() > 0 )
					hasUsages = true;
			}
		}
		
		Vector rootItems = selectedNode.getChildren();
		
		// An empty node gets a single message whose wording follows selectorMode.
		if ( rootItems.size() == 0 )
		{
			rules.addElement( new TextBlock( 20480, 3 ) );
			
			if ( selectorMode )
				rules.addElement( new TextBlock( "This selector does not contain any rules" ) );
			else
				rules.addElement( new TextBlock( "This group does not contain any rules" ) );
		}
		else	// rootItems.size() != 0
		{
			// The recursion starts from indent level zero; appendRules restores these fields after
			// each IfRule, so they are back at zero when it returns.
			level2  = 0;
			offset  = 0;
			retries = 0;
			
			appendRules( rootItems );
		}
		
		// Called once, after every block is appended, so it sees the finished list.
		TextPaneUtil.updateOffsets( rules );
	}
	
	/**
	 * Walks the top-level children. Each IfRule gets a layout block, an "If" or "Use" header, its
	 * step description and then its nested items through appendRuleGroup. A separating newline is
	 * then chosen from the neighbouring items. Every other item gets its own layout block at
	 * (retries, retries+2) and is written by kind, followed by a newline and usually a second one.
	 */
	private void appendRules( Vector<ComponentBase> items )
	{
		for ( int i=0; i < items.size(); i++ )
		{
			ComponentBase item = items.elementAt(i);
			
			if ( item instanceof IfRule )
			{
				IfRule rule = (IfRule) item;
				
				// sizeCount counts only direct IfRule children, the same count appendRuleGroup
				// computes as groupCount for these children; at 10 or more, offset grows by one
				// extra step.
				int sizeCount = 0;
				
				Vector subRules = rule.getChildren();
				for ( int j=0; j < subRules.size(); j++ )
				{
					ComponentBase subItem = (ComponentBase) subRules.elementAt(j);
					if ( subItem instanceof IfRule )
						sizeCount++;
				}
				
				// Save the indent levels; nested rules are indented 3 more.
				
				int level2Save = level2;
				int offsetSave = offset;
				int oldRetries = retries;
				
				// The nested level starts at the parent's retries. Example: at top level all three
				// fields are 0, so level2 is 0, offset 3 and retries 3; with 12 nested rules
				// offset becomes 4 while retries stays 3.
				level2 = oldRetries;
				if ( sizeCount < 10 )
				{
					offset  = level2 + 3;
					retries = level2 + 3;
				}
				else	// sizeCount >= 10
				{
					offset  = level2 + 4;
					retries = level2 + 3;
				}
				rules.addElement( new TextBlock( 40960, level2, offset ) );
				
				// indent and bidIndent must be set for this rule before any of its blocks are
				// built.
				setIndentFor( item );
				
				// Subjects 33 and 32 are also the ones isCreateSimilarItem accepts and makeCall
				// sends to handleRuleEditMenu.
				int formatType;
				if ( selectorMode )
					formatType =  33;
				else
					formatType =  32;
				
				String prefix;
				if ( rule.isEmptyRule() )
					prefix = "Use";
				else
					prefix = "If";
				
				rules.addElement( new TextBlock( rule, formatType, prefix, indent ) );
				rules.addElement( new TextBlock( " " ) );
				
				// Appends the blocks that describe the rule itself into rules at the indents just
				// set.
				ActionDescriber.describeStep( bidSystem, rule, rules, indent, bidIndent, true,
					bidSystem.isBidding() );
				
				// The last block appended, which is the end of the step description, becomes the
				// view's selected element.
				if ( item.isSelected() )
				{
					view.selectedElement = rules.elementAt( rules.size() - 1 );
				}
				
				// No trailing space is added when the rule ends in a pass or end, a named item or
				// a break child.
				boolean lastOnLine = rule.hasPassOrEnd() || rule.hasNamedItem() || rule.hasBreakChild();
				if ( ! lastOnLine )
					rules.addElement( new TextBlock( " " ) );
				
				// A rule whose size is 1 keeps its nested item on the same line as its header.
				if ( rule.size() != 1 )
					rules.addElement( new TextBlock( "\n" ) );
				
				// initNumbering is true here, so the first nested level is numbered with digits.
				appendRuleGroup( rule.getChildren(), rule.isFlatList(),
					rule.hasOneNestedGroupCount(), true );
				
				// The separator is decided only when another item follows. An empty rule gets a
				// newline before a non-empty rule unless a setting precedes it, and always before
				// a Comment or setting. Two empty rules in a row get none, and neither do two
				// suit-only rules. Two group-only rules get one only after a setting, and then not
				// when a third group-only rule follows. Every other pair gets one.
				if ( i < items.size() - 1 )
				{
					ComponentBase next = items.elementAt( i + 1 );
					if ( rule.isEmptyRule() )
					{
						if ( next instanceof IfRule && ((IfRule)next).isEmptyRule() )
						{
							if ( i > 0 && (items.elementAt(i - 1)) instanceof SetOperation )
							{
								if ( i < items.size() - 2 )
								{
									ComponentBase afterNext = items.elementAt( i + 2 );
									if ( afterNext instanceof IfRule && ((IfRule)afterNext).isEmptyRule()
										|| ! (afterNext instanceof SetOperation) )
									{
									}
								}
							}
						}
						else if ( next instanceof IfRule && ! ((IfRule)next).isEmptyRule() )
						{
							if ( i > 0 && (items.elementAt(i - 1)) instanceof SetOperation )
							{
								// No newline directly after a setting.
							}
							else	// Not following a setting.
							{
								rules.addElement( new TextBlock( "\n" ) );
							}
						}
						else if ( next instanceof Comment || next instanceof SetOperation )
						{
							rules.addElement( new TextBlock( "\n" ) );
						}
					}
					else	// ! rule.isEmptyRule()
					{
						if ( rule.isSuitOnlyRule() 
							&& next instanceof IfRule
							&& (((IfRule) next).isSuitOnlyRule()) ) 
						{							
							;
						}
						else if ( rule.isGroupOnlyRule() && next instanceof IfRule
							&& (((IfRule) next).isGroupOnlyRule()) )
						{
							if ( i > 0 && (items.elementAt(i - 1)) instanceof SetOperation )
							{
								if ( i < items.size() - 2 )
								{
									ComponentBase afterNext = items.elementAt( i + 2 );
									if ( afterNext instanceof IfRule && ((IfRule)afterNext).isGroupOnlyRule() )
										;
									else
										rules.addElement( new TextBlock( "\n" ) );
								}
								else
								{
									rules.addElement( new TextBlock( "\n" ) );
								}
							}
						}
						else
						{
							rules.addElement( new TextBlock( "\n" ) );
						}
					}
				}
				
				// Restore indent.
				
				level2  = level2Save;
				offset  = offsetSave;
				retries = oldRetries;
			}
			else	// item instanceof IfRule == false
			{
				// A non-rule item sits two steps right of the current retries level.
				rules.addElement( new TextBlock( 40960, retries, retries + 2 ) );
				
				setIndentFor( item );
				
				// A comment is written as a "Comment:" label with subject 36, a line break, then
				// the text with subject 37 on a deeper layout block at retries+2 to retries+4.
				if ( item instanceof Comment )
				{
					// setIndentFor has already added 80 when underlining, so the label gets 80 on
					// top. Example: unselected, commentIndent 320, underlining on: 320 + 80 + 80 =
					// 480 for the label, and the second setIndentFor resets the text to 400.
					if ( BridgeGameMain.iniSettings.underlineSelectable )
						indent += 80;
					
					TextBlock label = new TextBlock( item, 36, "Comment:", indent );
					rules.addElement( label );
					
					rules.addElement( new TextBlock( " " ) );
					rules.addElement( new TextBlock( "\n" ) );
					
					rules.addElement( new TextBlock( 40960, retries + 2, retries + 4 ) );
					setIndentFor( item );
					
					String remText = item.getDescription();
					TextBlock remark = new TextBlock( item, 37, remText, indent );
					
					// Line breaks are left out of the stored length. Example: "a\nb" has length 3
					// and one break, giving 2.
					remark.textLength = remText.length() - TextPaneUtil.countLineBreaks( remText );
					rules.addElement( remark );
				}
				else if ( item instanceof AlertableBid || item instanceof PlayRule )
				{
					// These steps add to what setIndentFor just set. Example: unselected with
					// underlining gives indent 80 and bidIndent 0; an active, alerted bid then has
					// indent 247 and bidIndent 167.
					if ( item instanceof AlertableBid )
					{
						AlertableBid bid = (AlertableBid) item;
						if ( bid.isActive() )
						{
							indent    += 7;
							bidIndent += 7;
						}
						
						if ( bid.isAlerted() )
						{
							indent    += 160;
							bidIndent += 160;
						}
						
						String bidText = bid.getBidText();
						
						if ( bidText != "pass" && bidText != "double" && bidText != "redouble" )
						{
							// Subject 72 sends this label's later menu choices to handleBidAction
							// in makeCall.
							rules.addElement( new TextBlock( item, 72, "Bid", bidIndent ) );
							rules.addElement( new TextBlock( " " ) );
						}
						
						ActionDescriber.describeTarget( bid, rules, indent, bidIndent, true );
					}
					else	// item instanceof PlayRule
					{
						PlayRule play = (PlayRule) item;
						if ( play.isActive() )
						{
							indent    += 7;
							bidIndent += 7;
						}
						
						// Subject 73 sends menu choices on this label to handlePlayAction.
						rules.addElement( new TextBlock( item, 73, "Play ", bidIndent ) );
						
						BiddingState card = play.getPlay();
						
						// Only CardPreference and CardReferencePhrase plays get a leading word:
						// the ruleset's card prefix when isReady, otherwise "the "; the other two
						// kinds and any other type get none.
						if ( card instanceof RuleCardPredicate )
							;
						else if ( card instanceof LowestCardPush )
							;
						else if ( card instanceof CardPreference || card instanceof CardReferencePhrase )
						{
							if ( card.isReady() )
								rules.addElement( new TextBlock( bidSystem.options.getCardPrefix() + " " ) );
							else
								rules.addElement( new TextBlock( "the " ) );
						}
						
						ActionDescriber.describeCondition( play, rules, indent, bidIndent, true );
					}
				}
				else if ( item instanceof BooleanConclusion )
				{
					BooleanConclusion conclusion = (BooleanConclusion) item;
					if ( conclusion.isActive() )
					{
						indent    += 7;
						bidIndent += 7;
					}
					
					// In selector mode the conclusion uses subject 62, one of isGroupMenuItem's
					// subjects; otherwise its base name uses subject 59, which isMovableItem
					// accepts. makeCall sends both to handleConclusionAction.
					if ( selectorMode )
					{
						if ( conclusion.getValue() )
							rules.addElement( new TextBlock( TextUtils.capitalize("use the group") + " " ) );
						else
							rules.addElement( new TextBlock( TextUtils.capitalize("do not use the group") + " " ) );
						
						rules.addElement( new TextBlock( item, 62,
							conclusion.getName(), indent ) );
					}
					else
					{
						rules.addElement( new TextBlock( item, 59,
							TextUtils.capitalize( conclusion.getBaseName() ), indent ) );
					}
				}
				else if ( item instanceof SetOperation )
				{
					// -1 selects appendSetting's top-level form, with the capitalised verb and
					// subject 47.
					appendSetting( (SetOperation) item, -1 );
				}
				else	// none of the rule types above
					rules.addElement( new TextBlock( item, item.getTypeName(), indent ) );
				
				if ( item.isSelected() )
				{
					view.selectedElement = rules.elementAt( rules.size() - 1 );
				}
				
				rules.addElement( new TextBlock( "\n" ) );
				
				// The comment's text moved the layout to retries+2; this block returns it to the
				// current level2 and offset.
				if ( item instanceof Comment )
				{
					rules.addElement( new TextBlock( 40960, level2, offset ) );
				}
				
				// Only a setting gets a conditional second newline. Another setting adds one only
				// when its class differs, and a conclusion, play or empty rule adds none. A
				// non-empty rule is decided below. Any other following item adds one, and so does
				// anything that follows a non-setting.
				if ( i < items.size() - 1 )
				{
					if ( item instanceof SetOperation )
					{
						ComponentBase next = items.elementAt( i + 1 );
						if ( next instanceof SetOperation )
						{
							Class itemType = item.getClass();
							Class nextType = next.getClass();
							
							if ( itemType != nextType )
								rules.addElement( new TextBlock( "\n" ) );
						}
						else if ( next instanceof BooleanConclusion
							|| next instanceof PlayRule )
						{
							// No newline required.
						}
						else if ( next instanceof IfRule )
						{
							IfRule nextRule = (IfRule) next;
							
							if ( ! nextRule.isEmptyRule() )
							{
								ComponentBase afterNext;
								if ( i < items.size() - 2 )
									afterNext = items.elementAt( i + 2 );
								else
									afterNext =  null;
								
								// When an item follows the next rule and it is a setting, a
								// conclusion or a group-only rule, only the group-only case adds a
								// newline. Otherwise, unless the next rule is last, a newline is
								// added except after the pattern setting then rule two places
								// back. Example: [Set, If, Set, If, Comment] at i=2: the Comment
								// fails the first test, and items 0 and 1 match the pattern, so no
								// newline.
								if ( i < items.size() - 2 && (   afterNext instanceof SetOperation
									|| afterNext instanceof BooleanConclusion
									||   afterNext instanceof IfRule
										&& (((IfRule) afterNext).isGroupOnlyRule()) ) )
								{
									if  (   (afterNext instanceof IfRule)
										&& (((IfRule) afterNext).isGroupOnlyRule()) )
									{
										rules.addElement( new TextBlock( "\n" ) );
									}
								}
								else if ( i != items.size() - 2 )
								{
									if ( i > 1 )
									{
										if ( ! (items.elementAt(i - 2) instanceof SetOperation)
											|| ! (items.elementAt(i - 1) instanceof IfRule) )
											rules.addElement( new TextBlock( "\n" ) );
									}
									else
									{
										rules.addElement( new TextBlock( "\n" ) );
									}
								}
							}
						}
						else
						{
							rules.addElement( new TextBlock( "\n" ) );
						}
					}
					else	// item instanceof SetOperation == false
					{
						rules.addElement( new TextBlock( "\n" ) );
					}
				}
			}
		}
	}
	
	/**
	 * Lays out one rule's children. testCount is the number of children and groupCount how many
	 * are IfRules. wordWrap joins a lone non-rule item with a comma instead of "else"/"otherwise".
	 * orderNumber drops numbering and tightens indents. initNumbering chooses digits (true) or
	 * letters (false) for the numbers. Each nested IfRule is handled by recursion with the same
	 * save and restore of level2, offset and retries that appendRules uses.
	 */
	private void appendRuleGroup( Vector<ComponentBase> items, boolean
		wordWrap, boolean orderNumber, boolean initNumbering )
	{
		// testCount always ends equal to items.size().
		int testCount = 0, groupCount = 0;
		
		for ( int i=0; i < items.size(); i++ )
		{
			ComponentBase item = items.elementAt(i);
			testCount++;
			if ( item instanceof IfRule )
				groupCount++;
		}
		
		// numbering becomes the opposite of initNumbering once a rule is numbered, so the children
		// of digit-numbered rules get letters and the reverse; if nothing is numbered it passes on
		// unchanged.
		boolean numbering = initNumbering;
		// Only IfRules advance ruleNumber, so non-rule items between rules do not take up a
		// number.
		int ruleNumber = 0;
		
		for ( int i=0; i < items.size(); i++ )
		{
			ComponentBase item = items.elementAt(i);
			if ( item instanceof IfRule )
			{
				IfRule rule = (IfRule) item;
				ruleNumber++;
				
				int level2SaveFor  = level2;
				int level3SaveFor  = offset;
				int retriesSaveFor = retries;
				
				setIndentFor( item );
				
				// A lone child rule is joined to its parent's line with "and " instead of getting
				// its own header.
				if ( testCount == 1 )
				{
					rules.addElement( new TextBlock( "and ", indent ) );
					if ( BridgeGameMain.iniSettings.oneTestPerLine )
					{
						rules.addElement( new TextBlock( "\n" ) );
						// Example: appendRules sets offset to level2+3 when there are under 10
						// nested rules, giving the gap 3 and the block (retries, retries+3); the
						// +4 case gives (retries+3, retries+6).
						if ( offset - level2 == 3 )
							rules.addElement( new TextBlock( 40960, retries, retries + 3 ) );
						else
							rules.addElement( new TextBlock( 40960, retries + 3, retries + 6 ) );
					}
					
				}
				else	// testCount != 1
				{
					// Without numbers, both offset and retries sit three steps past the new
					// level2.
					if ( orderNumber )
					{
						if ( offset - level2 == 3 )
							level2 = retries;
						else
							level2 = retries + 3;
						
						offset  = level2 + 3;
						retries = level2 + 3;
					} 
					else	// ! orderNumber
					{
						// Numbered rules leave offset six steps in, or seven when there are 10 or
						// more rules to make room for two-digit numbers, while retries is only
						// three.
						level2 = retries;
						if ( groupCount < 10 )
						{
							offset  = level2 + 6;
							retries = level2 + 3;
						}
						else	// groupCount >= 10
						{
							offset  = level2 + 7;
							retries = level2 + 3;
						}
					}
					
					rules.addElement( new TextBlock( 40960, level2, offset ) );
					
					if ( ! orderNumber )
					{
						// Number the rules, or letter them.
						
						if ( initNumbering )
						{
							// With 10 or more rules the number goes through TextUtils.padLeft with
							// width 2 before the ": ".
							if ( groupCount < 10 )
							{
								rules.addElement( new TextBlock( ruleNumber + ": ", indent ) );
							}
							else
								rules.addElement( new TextBlock( TextUtils.padLeft( Integer.toString( ruleNumber ), 2 ) + ": ", indent ) );
						}
						else	// ! initNumbering
							rules.addElement( new TextBlock( BridgeGameMain.alphanumericSpaceCharacters.charAt( ruleNumber - 1 ) + ": ", indent ) );
						
						numbering = ! initNumbering;
					}
					
					int formatType;
					if ( selectorMode )
						formatType =  33;
					else
						formatType =  32;
					
					String prefix;
					if ( rule.isEmptyRule() )
						prefix = "Use";
					else
						prefix = "If";
					rules.addElement( new TextBlock( rule, formatType, prefix, indent ) );
					
					rules.addElement( new TextBlock( " " ) );
					
				}
				
				// Runs for every rule, including the lone "and " case, which gets no header.
				ActionDescriber.describeStep( bidSystem, rule, rules, indent, bidIndent, true,
					bidSystem.isBidding() );

				boolean lastOnLine = rule.hasPassOrEnd() || rule.hasNamedItem() || rule.hasBreakChild();
				if ( ! lastOnLine )
					rules.addElement( new TextBlock( " " ) );
				
				if ( item.isSelected() )
				{
					view.selectedElement = rules.elementAt( rules.size() - 1 );
				}
				
				if ( rule.size() != 1 )
					rules.addElement( new TextBlock( "\n" ) );
				
				appendRuleGroup( rule.getChildren(), rule.isFlatList(),
					rule.hasOneNestedGroupCount(), numbering );
				
				// Restore indent.
				
				level2  = level2SaveFor;
				offset  = level3SaveFor;
				retries = retriesSaveFor;
			}
			else	// item instanceof IfRule == false
			{
				setIndentFor( item );
				
				// A bid or play written first is joined to the parent header with ", ". A later
				// one gets a prefix only when it is the only non-rule item: ", " when wordWrap is
				// set, otherwise a layout block and "else " or "otherwise: ". With several
				// non-rule items nothing is prefixed.
				if ( item instanceof AlertableBid || item instanceof PlayRule )
				{
					if ( i == 0 )
					{
						rules.addElement( new TextBlock( ", ", indent ) );
						if ( BridgeGameMain.iniSettings.oneTestPerLine )
						{
							rules.addElement( new TextBlock( "\n" ) );
							if ( offset - level2 == 3 )
								rules.addElement( new TextBlock( 40960, retries, retries + 3 ) );
							else
								rules.addElement( new TextBlock( 40960, retries + 3, retries + 6 ) );
						}
					}
					else	// i != 0
					{
						if ( testCount - groupCount == 1 )
						{
							if ( wordWrap )
							{
								rules.addElement( new TextBlock( ", ", indent ) );
								if ( BridgeGameMain.iniSettings.oneTestPerLine )
								{
									rules.addElement( new TextBlock( "\n" ) );
									if ( offset - level2 == 3 )
										rules.addElement( new TextBlock( 40960, retries, retries + 3 ) );
									else
										rules.addElement( new TextBlock( 40960, retries + 3, retries + 6 ) );
								}
							}
							else	// ! wordWrap
							{
								if ( offset - level2 == 3 )
									rules.addElement( new TextBlock( 40960, retries, retries ) );
								else
									rules.addElement( new TextBlock( 40960, retries + 3, retries +  6 ) );
								
								if ( orderNumber )
									rules.addElement( new TextBlock( "else ", indent ) );
								else
									rules.addElement( new TextBlock( "otherwise: ", indent ) );
							}
						}
					}
					
					if ( item instanceof AlertableBid )
					{
						AlertableBid bid = (AlertableBid) item;
						if ( bid.isActive() )
						{
							indent    += 7;
							bidIndent += 7;
						}
						
						if ( bid.isAlerted() )
						{
							indent    += 160;
							bidIndent += 160;
						}
						
						String bidText = bid.getBidText();
						if ( bidText != "pass" && bidText != "double" && bidText != "redouble" )
						{
							if ( bid.isDouble() && testCount - groupCount == 0)
							{
								rules.addElement( new TextBlock( item, 72, "bid", bidIndent ) );
							}
							else if ( testCount - groupCount == 1)
							{
								rules.addElement( new TextBlock( item, 72, "bid", bidIndent ) );
							}
							else
							{
								rules.addElement( new TextBlock( item, 72, "Bid", bidIndent ) );
							}
							rules.addElement( new TextBlock( " " ) );
						}
						
						ActionDescriber.describeTarget( bid, rules, indent, bidIndent, true );
					}
					else	// item instanceof PlayRule == true
					{
						PlayRule play = (PlayRule) item;
						if ( play.isActive() )
						{
							indent    += 7;
							bidIndent += 7;
						}
						
						rules.addElement( new TextBlock( item, 73, "play ", bidIndent ) );
						
						BiddingState card = play.getPlay();
						
						if ( card instanceof RuleCardPredicate )
							;
						else if ( card instanceof LowestCardPush )
							;
						else if ( card instanceof CardPreference || card instanceof CardReferencePhrase )
						{
							// Unlike appendRules, these prefixes carry the current indent.
							if ( card.isReady() )
								rules.addElement( new TextBlock( bidSystem.options.getCardPrefix() + " ", indent ) );
							else
								rules.addElement( new TextBlock( "the ", indent ) );
						}
						
						ActionDescriber.describeCondition( play, rules, indent, bidIndent, true );
					}
				}
				else if ( item instanceof BooleanConclusion )
				{
					BooleanConclusion conclusion = (BooleanConclusion) item;
					
					// In selector mode an active conclusion is not shifted by 7, unlike in
					// appendRules.
					if ( ! selectorMode && conclusion.isActive() )
					{
						indent    += 7;
						bidIndent += 7;
					}
					
					// With several children the conclusion starts its own block with capitalised
					// wording; as the only child it is joined with ", " in lower case. Subjects 63
					// and 60 both reach handleConclusionAction through makeCall.
					if ( testCount > 1 )
					{
						rules.addElement( new TextBlock( 20480, retries ) );
						
						if ( selectorMode )
						{
							if ( conclusion.getValue() )
								rules.addElement( new TextBlock( "Use the group ",        indent ) );
							else
								rules.addElement( new TextBlock( "Do not use the group ", indent ) );
							
							rules.addElement( new TextBlock( item, 63,
								TextUtils.capitalize( conclusion.getName() ), indent ) );
						}
						else
						{
							rules.addElement( new TextBlock( item, 60,
									TextUtils.capitalize( conclusion.getBaseName() ), indent ) );
						}
					}
					else	// testCount <= 1
					{
						rules.addElement( new TextBlock( ", ", indent ) );
						if ( BridgeGameMain.iniSettings.oneTestPerLine )
						{
							rules.addElement( new TextBlock( "\n" ) );
							if ( offset - level2 == 3 )
								rules.addElement( new TextBlock( 40960, retries, retries + 3 ) );
							else
								rules.addElement( new TextBlock( 40960, retries + 3, retries + 6 ) );
						}
						
						if ( selectorMode )
						{
							if ( conclusion.getValue() )
								rules.addElement( new TextBlock( "use the group ",        indent ) );
							else
								rules.addElement( new TextBlock( "do not use the group ", indent ) );
							
							rules.addElement( new TextBlock( item, 63,
								conclusion.getName(), indent ) );
						}
						else
						{
							rules.addElement( new TextBlock( item, 60,
								conclusion.getBaseName(), indent ) );
						}
					}
				}
				else if ( item instanceof SetOperation )
				{
					// testCount is at least 1 here, so the -1 top-level form is reached only from
					// appendRules.
					appendSetting( (SetOperation) item, testCount );
				}
				else	// none of the rule types above
				{
					// Each other item starts its own block only when the group has more than one
					// child.
					if ( testCount > 1 )
						rules.addElement( new TextBlock( 20480, retries ) );
					
					if ( item instanceof Comment )
					{
						if ( BridgeGameMain.iniSettings.underlineSelectable )
							indent += 80;
						
						TextBlock label = new TextBlock( item, 36, "Comment:", indent );
						rules.addElement( label );
						
						rules.addElement( new TextBlock( " " ) );
						
						rules.addElement( new TextBlock( "\n" ) );
						
						rules.addElement( new TextBlock( 40960, retries + 2, retries + 4 ) );
						
						setIndentFor( item );
						
						String remText = item.getDescription();
						TextBlock remark = new TextBlock( item, 37, remText, indent );
						remark.textLength = remText.length() - TextPaneUtil.countLineBreaks( remText );
						
						rules.addElement( remark );
					}
					else
					{
						rules.addElement( new TextBlock( item, item.getTypeName(), indent ) );
					}
				}
				
				if ( item.isSelected() )
				{
					view.selectedElement = rules.elementAt( rules.size() - 1 );
				}
				
				rules.addElement( new TextBlock( "\n" ) );
				
				if ( item instanceof Comment )
				{
					rules.addElement( new TextBlock( 40960, level2, offset ) );
				}
			}
		}
	}
	
	/**
	 * Sets indent and bidIndent for one item. bidIndent never gets the underline 80. Examples: an
	 * unselected non-comment with underlining gives 80 and 0; a selected one gives 84 and 4; an
	 * unselected Comment with commentIndent 320 gives 400 and 0.
	 */
	private void setIndentFor ( ComponentBase item )
	{
		// Rules that refer to linked items get a fixed indent.
		
		if ( item instanceof IfRule
			&& (selectorMode || hasUsages) 
			&& BridgeGameMain.iniSettings.underlineSelectable )
		{
			// Both operands are read without null checks, so any IfRule reaching this branch must
			// have both.
			Variable optionType = ((IfRule) item).getOptionType();
			Variable rightSide  = ((IfRule) item).getRightOperand();
			
			boolean referenceFound = false;
			
			// The first check that matches decides. Values of 6 mark a link, 4 marks the
			// selection, and 0 or commentIndent is used otherwise; underlining then adds 80.
			if ( optionType instanceof BidListView )
				referenceFound = isReferencedGroup( optionType.getFullName() );
			else if ( optionType instanceof NamedTerm )
				referenceFound = ((NamedTerm) optionType).isSuitSymbol();
			else if ( optionType.isEnabled() )
				referenceFound = true;
			else if ( rightSide.isEnabled() )
				referenceFound = true;
			else if ( optionType instanceof CardPreference )
				referenceFound = true;
			else if ( rightSide instanceof CardPreference )
				referenceFound = true;
			else if ( TextUtils.containsIdentity( optionType.getFullName(), LevelVariableNames ) )
				referenceFound = true;
			else if ( TextUtils.containsIdentity( rightSide.getFullName(), LevelVariableNames ) )
				referenceFound = true;
			
			// The early return skips the underline addition below, so linked rules stay at 6
			// even when underlining.
			if ( referenceFound )
			{
				indent    = 6;
				bidIndent = 6;
				return;
			}
		} 
		
		if ( item.isSelected() )
		{
			indent = 4;
			bidIndent = 4;
		}
		else
		{
			if ( item instanceof Comment )
				indent = commentIndent;
			else
				indent = 0;
			
			bidIndent = 0;
		}
		
		if ( BridgeGameMain.iniSettings.underlineSelectable )
			indent += 80;
	}
	
	/**
	 * False when no selector or assessment has the name; otherwise true only if it references an
	 * item or a convention at any depth.
	 */
	private boolean isReferencedGroup ( String groupName )
	{
		ExpressionNode group = bidSystem.findSelectorOrAssessment( groupName );
		
		if ( group == null )
			return false;
		
		if ( group.referencesItemDeep( bidSystem ) )
			return true;
		
		if ( group.referencesConventionDeep( bidSystem ) )
			return true;
		
		return false;
	}
	
	/**
	 * Works on local copies so the shared indent and bidIndent stay as setIndentFor left them.
	 * Example: an active setting at indent 80 is written at 87; in link mode with underlining an
	 * inactive one is written at 86.
	 */
	private void appendSetting ( SetOperation rule, int testCount )
	{
		int localIndent;
		int localBidIndent;
		
		if ( rule.isActive() )
		{
			localIndent    = indent + 7;
			localBidIndent = bidIndent + 7;
		}
		else if ( (selectorMode || hasUsages) && BridgeGameMain.iniSettings.underlineSelectable )
		{
			localIndent    = indent + 6;
			localBidIndent = bidIndent + 6;
		}
		else
		{
			localIndent    = indent;
			localBidIndent = bidIndent;
		}
		
		String optionText;
		// The verb is "to" only for a PairPhrase whose left operand's full name compares equal to
		// that literal; every other setting uses "set".
		if ( rule instanceof SetAction )
			optionText = "set";
		else if ( rule instanceof PairPhrase )
		{
			if (   rule.getLeftOperand().getFullName() ==
				"how to calculate steps" )
				optionText = "to";
			else
				optionText = "set";
		}
		else
			optionText = "set";
		
		// -1 is the top-level form, capitalised with subject 47. More than one sibling gives its
		// own layout block, capitalised, with subject 48. A lone child is joined with ", " and
		// written in lower case with subject 48. isMovableItem accepts 47, 48 and 92, and makeCall
		// sends 47 and 48 to handleSettingMenu.
		if ( testCount == -1 ) 
		{
			rules.addElement( new TextBlock( rule, 47,
				TextUtils.capitalize(optionText), localIndent ) );
			
			rules.addElement( new TextBlock( rule, 92, " " ) );
		}
		else if ( testCount > 1 )
		{
			rules.addElement( new TextBlock( 40960, retries, retries + 2 ) );
			rules.addElement( new TextBlock( rule, 48,
				TextUtils.capitalize(optionText), localIndent ) );
			
			rules.addElement( new TextBlock( rule, 92, " " ) );
		}
		else	// testCount <= 1
		{
			rules.addElement( new TextBlock( rule, 92, ", " ) );
			
			if ( BridgeGameMain.iniSettings.oneTestPerLine )
			{
				rules.addElement( new TextBlock( "\n" ) );
				if ( offset - level2 == 3 )
					rules.addElement( new TextBlock( 40960, retries, retries + 3 ) );
				else
					rules.addElement( new TextBlock( 40960, retries + 3, retries + 6 ) );
			}
			rules.addElement( new TextBlock( rule, 48, optionText, localIndent ) );
			rules.addElement( new TextBlock( rule, 92, " " ) );
		}
		
		// The setting's value is described at the local indents, so active or linked offsets also
		// apply to its parts.
		ActionDescriber.describeTurn( bidSystem, rule, rules, localIndent,
			localBidIndent, true, bidSystem.isBidding() );
	}
	
	/**
	 * Ignores clicks once panelHost is finished. Otherwise it saves the view, finds the run under
	 * the point and either resets (no run, or subject -1) or hands the run to the button handlers,
	 * then posts tutorial updates.
	 */
	@Override
	public void handleClick ( Point where, boolean mouseLeft, boolean mouseRight )
	{
		if ( panelHost.isFinished() ) 
		{
			return;
		}
		
		view.saveViewPosition();
		view.saveScrollValue();
		
		TextBlock start = TextPaneUtil.findRunAt( view.textPane, where, rules );
		
		clickedItem = null;
		
		// A miss or a run with subject -1 resets the panel; clickedItem still records the run's
		// rule when there is one.
		if ( start == null || start.subject == -1 )
		{
			reset();
			
			if ( start != null && start.rule != null )
				clickedItem = start.rule;
			
			return;
		}
		
		// The run keeps which button was used: true for a left click.
		start.shown = mouseLeft;
		
		// The leftMouseEdits setting swaps the roles of the two buttons.
		if ( mouseLeft )
		{
			if ( BridgeGameMain.iniSettings.leftMouseEdits )
				handleLeftClick( start, mouseRight, where );
			else
				handleRightClick( start, mouseRight, where );
		}
		else	// ! mouseLeft
		{
			if ( BridgeGameMain.iniSettings.leftMouseEdits )
				handleRightClick( start, mouseRight, where );
			else
				handleLeftClick( start, mouseRight, where );
		}
		
		// Tutorial step 24 is published under uiLock, as in dispatchResult.
		if ( BridgeGameMain.biddingRules != null )
		{
			synchronized ( BridgeGameMain.uiLock )
			{
				BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject    = this;
				BridgeGameMain.uiLock.tutorialStep    = 24;
			}
		}
		
		if ( BridgeGameMain.playingRules != null )
		{
			RuleIdentity identity;	
			// With an editor picker open the tutor event uses code 13 and sends its result to the
			// picker dialog; otherwise it uses code 15.
			if ( session.hasEditorPicker() )
			{
				identity = new RuleIdentity( 1000, 0,
					13, session, bidSystem, this, selectedNode, start.rule );
				
				identity.resultHolder = session.pickerDialog;
			}
			else
				identity = new RuleIdentity( 1000, 0,
					15, session, bidSystem, this, selectedNode, start.rule );
			
			synchronized ( BridgeGameMain.uiLock )
			{
				BridgeGameMain.uiLock.laterRunnables.addElement( 
					new TutorRunTask( identity, true ) );
			}
		}
	}
	
	/**
	 * The first matching test wins: link, comment text, counter run, editable rule, and otherwise
	 * a menu with clickSide 1. The shiftWasDown parameter receives handleClick's mouseRight.
	 */
	private void handleLeftClick ( TextBlock start, boolean shiftWasDown, Point where )
	{
		if ( isLinkItem( start ) )
			openLinkedItem(start);
		else if ( isCommentItem( start ) )
			handleCommentAction( (Comment) start.rule, "change comment" );
		else if ( isEditableBid( start ) )
			editGroup( (SetOperation) start.rule, start );
		else if ( isEditableRule( start ) )
			editAssessment( (IfRule) start.rule, start );
		else
			showItemMenu( start, where, shiftWasDown, 1 );
	}
	
	/**
	 * variables must be non-null here since element 0 is read; outside simple mode, subjects 54,
	 * 56 and 57 count unless the first variable is a BidRange2.
	 */
	private boolean isEditableBid ( TextBlock start )
	{
		if ( BridgeGameMain.iniSettings.simpleMode )
			return false;
		if ( start.variables[0] instanceof BidRange2 )
			return false;
		
		switch ( start.subject )
		{
			case 54:
			case 56:
			case 57:
				return true;
			
			default :
				return false;
		}
	}
	/**
	 * The advanced-mode twin of isEditableValue: the same isVariableItem test, allowed only when
	 * simpleMode is off and the rule is editable.
	 */
	private boolean isEditableRule ( TextBlock start )
	{
		if ( ! (start.rule instanceof IfRule) )
			return false;
		if ( ! ((IfRule) start.rule).isEditable() )
			return false;
		if ( BridgeGameMain.iniSettings.simpleMode )
			return false;
		
		if ( isVariableItem( start ) )
			return true;
		else
			return false;
	}
	
	/**
	 * Tests are tried in order. Because isCreateSimilarItem accepts 54, 56 and 57 outside simple
	 * mode, isUsableConclusion can only succeed in simple mode; isEditableValue likewise needs
	 * simple mode.
	 */
	private void handleRightClick ( TextBlock start, boolean shiftWasDown, Point where )
	{
		if ( isLinkItem( start ) )
			openLinkedItem(start);
		else if ( isCommentItem( start ) )
			handleCommentAction( (Comment) start.rule, "create a similar comment" );
		else if ( isCreateSimilarItem( start ) )
			showItemMenu( start, where, shiftWasDown, 2 );
		else if ( isMovableItem( start ) )
			showEditDialog( start, shiftWasDown );
		else if ( isGroupMenuItem( start ) )
			showEditDialog( start, shiftWasDown );
		else if ( isUsableConclusion( start ) )
			editGroup( (SetOperation) start.rule, start );
		else if ( isEditableValue( start ) )
			editAssessment( (IfRule) start.rule, start );
		else
			showItemMenu( start, where, shiftWasDown, 3 );
	}
	
	/**
	 * Outside simple mode subjects 54 to 57 qualify; in any mode 32, 33, 36 (the comment label)
	 * and 55 do.
	 */
	private boolean isCreateSimilarItem ( TextBlock start )
	{
		if ( ! BridgeGameMain.iniSettings.simpleMode )
		{
			if ( ((start)).subject == 54 )
				return true;
			if ( ((start)).subject == 55 )
				return true;
			if ( ((start)).subject == 56 )
				return true;
			if ( ((start)).subject == 57 )
				return true;
		}
		
		switch ( ((start)).subject )
		{
		case 32:
		case 33:
		case 36:
		case 55:
			return true;
		default :
			return false;
		}
	}
	
	/**
	 * Any run belonging to a bid or play qualifies, whatever its subject, as do settings and
	 * conclusions with subjects 47, 48, 58, 59, 60 and 92.
	 */
	private boolean isMovableItem ( TextBlock start )
	{
		ComponentBase rule = ((start)).rule;
		
		if ( rule instanceof AlertableBid )
			return true;
		else if ( rule instanceof PlayRule )
			return true;
		else if ( ((start)).subject == 47 )
			return true;
		else if ( ((start)).subject == 48 )
			return true;
		else if ( ((start)).subject == 58 )
			return true;
		else if ( ((start)).subject == 59 )
			return true;
		else if ( ((start)).subject == 60 )
			return true;
		else if ( ((start)).subject == 92 )
			return true;
		else
			return false;
	}
	private boolean isGroupMenuItem ( TextBlock start )
	{
		if ( ((start)).subject == 61 )
			return true;
		else if ( ((start)).subject == 62 )
			return true;
		else if ( ((start)).subject == 63 )
			return true;
		else
			return false;
	}
	/**
	 * True only for subjects 54, 56 or 57 whose text starts with one of the ruleset's counter
	 * names.
	 */
	private boolean isUsableConclusion ( TextBlock start )
	{
		if ( ((start)).subject == 54
			|| ((start)).subject == 56 
			|| ((start)).subject == 57 )
			;
		else
			return false;
		
		if ( bidSystem.startsWithCounterName( ((start)).text ) )
			;					
		else
			return false;
		
		return true;
	}
	
	private boolean isEditableValue ( TextBlock start )
	{
		if ( BridgeGameMain.iniSettings.simpleMode
			&&   isVariableItem( start ) )
			return true;
		else
			return false;
	}
	
	private boolean isLinkItem ( TextBlock start )
	{
		return 
			((start)).subject == 1002
			|| ((start)).subject == 64
			|| ((start)).subject == 65 
			|| ((start)).subject == 66;
	}
	private boolean isCommentItem ( TextBlock start )
	{
		return ((start)).subject == 37;
	}
	/**
	 * The checks run in order, so a text naming an assessment returns true before the default-text
	 * test can exclude "true" or "false" rules. Later, a counter prefix, a compound option type or
	 * an illegal symbol each return true.
	 */
	private boolean isVariableItem ( TextBlock start )
	{
		if ( ((start)).rule instanceof IfRule )
		{
			if ( bidSystem.hasAssessmentNamed( start.text ) )
				return true;
			
			if ( ((IfRule)((start)).rule).getDefaultText() == "true"
				|| ((IfRule)((start)).rule).getDefaultText() == "false")
				return false;
			
			if ( bidSystem.startsWithCounterName( start.text ) )
				return true;
			
			if ( ((IfRule) start.rule).getOptionType().isCompound() )
				return true;
			
			if ( ((IfRule) start.rule).hasIllegalSymbol() )
				return true;
		}
		
		return false;
	}
	
	private void showEditDialog ( TextBlock start, boolean shiftLeft )
	{
		panelHost.onMessage( start, shiftLeft );
	}
	
	/**
	 * Resets the panel, then builds the menu entries for the clicked run and queues a PopupTask.
	 * Subject 35 never gets a menu.
	 */
	private void showItemMenu ( TextBlock start, Point where, boolean shiftLeft, int clickSide )
	{
		reset();
		
		if ( start.subject == 35 )
		{
			return;
		}
		
		IfRule test             = null;
		Variable optionType     = null;
		Condition optionValue  = null;
		Variable compareTo     = null;
		
		BooleanConclusion conclusion = null;
		SetOperation setting = null;
		
		// Only the part matching the rule's kind is filled in; the rest stay null for
		// getPopupOptions.
		if ( ((start)).rule instanceof IfRule )
		{
			test = (IfRule) ((start)).rule;
			optionType  = test.getOptionType();
			optionValue = test.getComparison();
			compareTo   = test.getRightOperand();
		}
		else if ( ((start)).rule instanceof BooleanConclusion )
			conclusion = ((BooleanConclusion) ((start)).rule);
		else if ( ((start)).rule instanceof SetOperation )
			setting = (SetOperation) ((start)).rule;
		else if ( ((start)).rule instanceof AlertableBid )
			optionType = ((AlertableBid) ((start)).rule).getBid();
		
		int location;
		if ( ((start)).rule == null )
			location = 0;
		else
			location = ((start)).rule.position;
		
		int wrap = -1;
		
		String[] items;
		
		// Runs without variables get fixed option lists seeded with EMPTY_STRINGS. Runs with
		// variables start from the rule's resolved choices, which are extended with list, bid or
		// play options when the run is locked or continues onto the next run.
		if ( ((start)).variables[0] == null )
		{
			if ( ((start)).rule instanceof AlertableBid )
				items = PopupMenuOptions.getAlertableBidOptions( (AlertableBid) ((start)).rule, start, EMPTY_STRINGS );
			else if ( ((start)).rule instanceof PlayRule )
				items = PopupMenuOptions.getPlayOptions( (PlayRule) ((start)).rule, start, EMPTY_STRINGS );
			else
				items = PopupMenuOptions.getPopupOptions( null, bidSystem, selectedNode,
					test, optionType, optionValue, compareTo,
					conclusion, setting, null, null, start, ((start)).subject, wrap,
					location, shiftLeft, false );
		}
		else	// start.variables[0] != null
		{
			items = ((start)).rule.resolveChoices( bidSystem, start );
			
			boolean continuedLine = TextPaneUtil.canContinueRun( start, rules );
			
			if ( ((start)).locked || continuedLine )
			{
				if ( ((start)).rule instanceof IfRule )
					items = PopupMenuOptions.getListOptions( (IfRule) ((start)).rule, start, items );
				else if ( ((start)).rule instanceof AlertableBid )
					items = PopupMenuOptions.getAlertableBidOptions( (AlertableBid) ((start)).rule, start, items );
				else if ( ((start)).rule instanceof PlayRule )
					items = PopupMenuOptions.getPlayOptions( (PlayRule) ((start)).rule, start, items );
			}
		}
		
		// The identity test matches only the shared EMPTY_STRINGS array itself, meaning no builder
		// added anything.
		if ( items == null || items == EMPTY_STRINGS )
		{
			// No choices for this token.
			return;
		}
		
		PopupTask task = new PopupTask( session, this, start, items, null,
			view.textPane, view.scrollPane, where, true );
		
		// The popup is queued under uiLock with dirty set.
		synchronized ( BridgeGameMain.uiLock )
		{
			BridgeGameMain.uiLock.laterRunnables.addElement( task );
			BridgeGameMain.uiLock.dirty = true;
		}
		
		if ( BridgeGameMain.playingRules != null )
		{
			RuleIdentity identity = new RuleIdentity( 1000, 1,
				11, session, bidSystem, this, selectedNode, start.rule );
			synchronized ( BridgeGameMain.uiLock )
			{
				BridgeGameMain.uiLock.laterRunnables.addElement( new TutorRunTask( identity, true ) );
			}
		}
	}
	
	/**
	 * Applies a menu choice to the run. Nothing changes when the choice equals the run text
	 * (ignoring case) or is already among its alternatives, which must be non-null. Otherwise the
	 * choice goes to a handler by subject (no variables) or by rule kind (with variables). In both
	 * cases alternatives and changeText are cleared.
	 */
	@Override
	public void makeCall ( TextBlock start, String result, boolean mouseRight,
		BidListView parent )
	{
		if ( parent == activeTask )
			activeTask = null;
		
		// Example: run text "Hearts" and result "hearts" take the same-value branch below, so only
		// the run's pending state is cleared.
		if ( ! start.text.equalsIgnoreCase( result ) && ! start.alternatives.contains( result ) )
		{
			if ( start.variables[0] == null )
			{
				// Subjects not listed, such as 54 to 57 or 92, are ignored here.
				switch ( ((start)).subject )
				{
				case 32:
				case 33:
					handleRuleEditMenu( (IfRule) ((start)).rule, result );
					break;
				case 36:
				case 37:
					handleCommentAction( (Comment) ((start)).rule, result );
					break;
				case 40:
				case 41:
					handleConditionMenu( (IfRule) ((start)).rule, start, result );
					break;
				case 42:
				case 43:
				case 44:
					handleConditionAction( (IfRule) ((start)).rule, result );
					break;
				case 45:
				case 46:
					setConditionValue( (IfRule) ((start)).rule, result );
					break;
				case 47:
				case 48:
				case 49:
					handleSettingMenu( (SetOperation) ((start)).rule, result );
					break;
				case 50:
					handleCounterAction( (SetOperation) ((start)).rule, result );
					break;
				case 59:
				case 60:
				case 62:
				case 63:
					handleConclusionAction( (BooleanConclusion) ((start)).rule, result );
					break;
				case 72:
					handleBidAction( (AlertableBid) ((start)).rule, result );
					break;
				case 73:
					handlePlayAction( (PlayRule) ((start)).rule, result );
					break;
				default:
					break;
				}
			}
			else	// ((start)).variables[0] != null
			{
				boolean handled = false;
				if ( ((start)).rule instanceof AlertableBid )
					handled = handleBidAction( (AlertableBid) ((start)).rule, result );
				else if ( ((start)).rule instanceof PlayRule )
					handled = handlePlayAction( (PlayRule) ((start)).rule, result );
				else if ( ((start)).rule instanceof SetOperation )
					handled = handleSettingAction( (SetOperation) ((start)).rule, result );
				
				// Structural moves on a rule are applied only while the run index is below leadingEntryCount
				// and no earlier handler has taken the result.
				if ( ! handled
					&& ((   ((start)).rule instanceof IfRule ))
					&& ((start)).index < ((start)).leadingEntryCount
					&& ((   result == "delete"
						|| result ==   "up 1"
						|| result ==   "down 1" )) )
				{
					handleRuleMove( (IfRule) ((start)).rule, result );
					handled = true;
				}
				
				// applyValue is the fallback for any choice no handler took; the ruleset is
				// reloaded only when the run is enabled.
				if ( ! handled )
				{
					((start)).rule.applyValue( bidSystem, session, start );
					if ( ((start)).enabled )
						session.reloadRuleset();
				}
			}
			
			start.alternatives = null;
			start.changeText  = "";
			
			if ( BridgeGameMain.biddingRules != null )
			{
				synchronized ( BridgeGameMain.uiLock )
				{
					BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
					BridgeGameMain.uiLock.tutorialObject    = this;
					BridgeGameMain.uiLock.tutorialStep    = 25;
				}
			}
		}
		else	// Same-value choice
		{
			start.alternatives = null;
			start.changeText  = "";
		}
	}
	
	/**
	 * Returns true for the picker, delete, mark and alertable choices. For "up 1" and "down 1" it
	 * moves the bid within selectedNode and reloads, but still returns false, as it does for
	 * anything it does not recognise.
	 */
	private boolean handleBidAction ( AlertableBid alertBid, String result )
	{
		if ( result == "create a similar bid" )
		{
			session.runPickerOnEdt( "Write a new rule - bid", bidSystem, selectedNode,
				this, panelHost, null, alertBid, null, null);
			return true;
		}
		else if ( result == "delete" )
		{
			deleteItem( alertBid );
			return true;
		}
		else if ( result == "mark this bid" )
		{
			alertBid.markActive();
			return true;
		}
		else if ( result == "unmark this bid" )
		{
			alertBid.clearActive();
			return true;
		}
		else if ( result == "make bid alertable" )
		{
			// The flag is set, and the ruleset reloaded, only when the state actually changes.
			if ( ! alertBid.isAlerted() )
			{
				alertBid.setAlerted( true );
				session.reloadRuleset();
			}
			return true;
		}
		else if ( result == "make bid not alertable" )
		{
			if ( alertBid.isAlerted() )
			{
				alertBid.setAlerted( false );
				session.reloadRuleset();
			}
			return true;
		}
		else
		{
			if ( result == "up 1" )
			{
				selectedNode.moveUp( alertBid );
				session.reloadRuleset();
			}
			else if ( result == "down 1" )
			{
				selectedNode.moveDown( alertBid );
				session.reloadRuleset();
			}
		}
		
		return false;
	}
	
	/**
	 * Same pattern as handleBidAction without the alert choices.
	 */
	private boolean handlePlayAction ( PlayRule play, String result )
	{
		if ( result == "create a similar play" )
		{
			session.runPickerOnEdt( "Write a new rule - play", bidSystem, selectedNode,
				this, panelHost, null, play, null, null);
			return true;
		}
		else if ( result == "delete" )
		{
			deleteItem( play );
			return true;
		}
		else if ( result == "mark this play" )
		{
			play.markActive();
			return true;
		}
		else if ( result == "unmark this play" )
		{
			play.clearActive();
			return true;
		}
		else
		{
			if ( result == "up 1" )
			{
				selectedNode.moveUp( play );
				session.reloadRuleset();
			}
			else if ( result == "down 1" )
			{
				selectedNode.moveDown( play );
				session.reloadRuleset();
			}
		}
		
		return false;
	}
	
	/**
	 * Returns true only for the create-similar, delete and mark choices; for anything else, moves
	 * included, makeCall goes on to its later steps.
	 */
	private boolean handleSettingAction ( SetOperation rule, String result )
	{
		if ( result == "create a similar suit/card variable setting" )
		{
			// The picker's title follows the ruleset's bidding mode; its starting name comes from
			// the setting itself.
			if ( bidSystem.isBidding() )
				session.runPickerOnEdt( "Write a new rule - suit or level setting", bidSystem, selectedNode,
					this, panelHost, null, rule, rule.getName(), null );
			else
				session.runPickerOnEdt( "Write a new rule - suit, card or trick setting", bidSystem, selectedNode,
					this, panelHost, null, rule, rule.getName(), null );
			return true;
		}
		else if ( result == "create a similar boolean variable setting" )
		{
			session.runPickerOnEdt( "Write a new rule - boolean variable setting", bidSystem, selectedNode,
				this, panelHost, null, rule, bidSystem.getFirstBooleanName(), "booltrue" );
			return true;
		}
		else if ( result == "create a similar suit attribute setting" )
		{
			session.runPickerOnEdt( "Write a new rule - suit attribute setting", bidSystem, selectedNode,
				this, panelHost, null, rule, "best suit " +
				bidSystem.getFirstAttributeName(), "attrtrue" );
			return true;
		}
		else if ( result == "create a similar counter setting" )
		{
			session.runPickerOnEdt( "Write a new rule - counter value setting", bidSystem, selectedNode,
				this, panelHost, null, rule, bidSystem.getRootCounterName() , null );
			return true;
		}
		else if ( result == "create a similar conclusion" )
		{
			session.runPickerOnEdt( "Write a new rule - conclusion", bidSystem, selectedNode,
				this, panelHost, null, rule, null, null );
			return true;
		}
		else if ( result == "delete" )
		{
			deleteItem( rule );
			return true;
		}
		else if ( result == "mark this setting" )
		{
			rule.markActive();
			return true;
		}
		else if ( result == "unmark this setting" )
		{
			rule.clearActive();
			return true;
		}
		
		return false;
	}
	
	private void handleConditionAction ( IfRule test, String result )
	{
		// The new operator is applied with the scope of the enclosing group, so the rule must be
		// inside one.
		test.getComparison().setOperatorWithScope( test.findEnclosingGroup().scope, result );
		session.reloadRuleset();
	}
	
	private void setConditionValue ( IfRule test, String result )
	{
		test.getComparison().setRightFromText( result, bidSystem );
		session.reloadRuleset();
	}
	
	/**
	 * 1002 resolves by selectedNode's unset text and 64, 65 and 66 by the trimmed run text; an
	 * unresolved name does nothing. Only the title link posts a tutor event, and that path casts
	 * the node to Assessment.
	 */
	private void openLinkedItem ( TextBlock start )
	{
		ExpressionNode node;
		if ( ((start)).subject == 1002 )
			node = bidSystem.findSelectorByName(  selectedNode.getUnsetText() );
		else if ( ((start)).subject == 64 )
			node = bidSystem.findGroupByName( start.text.trim() );
		else if ( ((start)).subject == 65 )
			node = bidSystem.findSelectorByName( start.text.trim() );
		else if ( ((start)).subject == 66 )
			node = bidSystem.findGlobalAssessment( start.text.trim() );
		else
			node = null;
		
		if ( node != null )
		{
			bidSystem.parentWindow.editGroupOnEdt( node );
			
			if ( ((start)).subject == 1002
				&&  BridgeGameMain.playingRules != null )
			{
				RuleIdentity identity = new RuleIdentity( 1000,
					0, 8, ((Assessment) node),
					session, bidSystem );
				synchronized ( BridgeGameMain.uiLock )
				{
					BridgeGameMain.uiLock.laterRunnables.addElement( new TutorRunTask( identity, true ) );
				}
			}
		}
	}
	
	/**
	 * The run text names a counter when the option type is a NamedTerm or AbstractNumericBid, and
	 * a selector or assessment otherwise; if nothing is found, nothing happens.
	 */
	private void editAssessment ( IfRule test, TextBlock start )
	{
		Variable variable = test.getOptionType();
		
		Assessment assessment;
			
		String title  = start.text;
		if ( variable instanceof NamedTerm
			|| variable  instanceof AbstractNumericBid )
			assessment = bidSystem.getCounter( title );
		else
			assessment = bidSystem.findSelectorOrAssessment( title );
		
		if ( assessment == null )
			return;
		
		bidSystem.parentWindow.editGroupOnEdt( assessment );
		
		synchronized ( BridgeGameMain.uiLock )
		{
			BridgeGameMain.uiLock.dirty = true;
		}
		
		CacheReloader.refreshCaches();
		
		BridgeGameMain.ruleSetManager.updateVisibility();
		
		UpdateDisplayRunnable httpCall = new UpdateDisplayRunnable( "bbshowgroup editAssessment" );
		
		// notify needs the monitor of pendingTasks, so the add and notify must both stay inside
		// this block.
		synchronized ( BridgeGameMain.workerTask.pendingTasks )
		{
			BridgeGameMain.workerTask.pendingTasks.addElement( httpCall );
			BridgeGameMain.workerTask.pendingTasks.notify();
		}
		
		if ( BridgeGameMain.playingRules != null )
		{
			// Counters use event code 10, matching editGroup, and other assessments use 9.
			int eventType;
			if ( variable instanceof NamedTerm
				|| variable instanceof AbstractNumericBid )
				eventType = 10;
			else
				eventType = 9;
			
			RuleIdentity identity = new RuleIdentity( 1000, 
				0, eventType, assessment, session, bidSystem );
			
			synchronized ( BridgeGameMain.uiLock )
			{
				BridgeGameMain.uiLock.laterRunnables.addElement( new TutorRunTask( identity, true ) );
			}
		}
	}
	
	/**
	 * The counter is looked up by the run text; the setting parameter is not consulted.
	 */
	private void editGroup ( SetOperation rule, TextBlock start )
	{
		String target = start.text;
		
		MacroCounter macro = bidSystem.getCounter( target );
		if ( macro == null )
			return;
		
		bidSystem.parentWindow.editGroupOnEdt( macro );
		
		if ( BridgeGameMain.playingRules != null )
		{
			RuleIdentity identity = new RuleIdentity( 1000, 
				0, 10, macro, session, bidSystem );
			synchronized ( BridgeGameMain.uiLock )
			{
				BridgeGameMain.uiLock.laterRunnables.addElement( new TutorRunTask( identity, true ) );
			}
		}
	}
	
	private void handleConditionMenu ( IfRule node, TextBlock start, String result )
	{
		// Uses the same leadingEntryCount gate as makeCall for structural moves.
		if ( start.index < start.leadingEntryCount
			&& (( result == "delete"
				|| result ==   "up 1"
				|| result ==   "down 1" )) )
		{
			handleRuleMove( node, result );
			session.reloadRuleset();
			return;
		}
		
		// "use the group" and "do not use the group" set the same right side as the true and false
		// checks.
		if (result == "check assessment as true" )
		{
			node.getComparison().setRightFromText( "true", bidSystem );
		}
		else if ( result == "check assessment as false" )
		{
			node.getComparison().setRightFromText( "false", bidSystem );
		}
		else if (result == "use the group" )
		{
			node.getComparison().setRightFromText( "true", bidSystem );
		}
		else if ( result == "do not use the group" )
		{
			node.getComparison().setRightFromText( "false", bidSystem );
		}
		else if ( ! start.alternatives.contains( result ) )
		{
			// Any other new choice replaces the left side while keeping the comparison's current
			// right-hand text.
			node.getComparison().setLeftFromPair( result, node.getComparison().getRightText(), bidSystem );
		}
		
		session.reloadRuleset();
	}
	
	/**
	 * Like handleSettingAction, but the suit/card picker always starts from "best suit", moves are
	 * handled here, mark and unmark do not reload, and any other text is treated as a variable
	 * name to load.
	 */
	private void handleSettingMenu ( SetOperation rule, String result )
	{
		if ( result == "create a similar suit/card variable setting" )
		{
			if ( bidSystem.isBidding() )
				session.runPickerOnEdt( "Write a new rule - suit or level setting", bidSystem, selectedNode,
					this, panelHost, null, rule, "best suit", null );
			else
				session.runPickerOnEdt( "Write a new rule - suit, card or trick setting", bidSystem, selectedNode,
					this, panelHost, null, rule, "best suit", null );
		}
		else if ( result == "create a similar boolean variable setting" )
		{
			session.runPickerOnEdt( "Write a new rule - boolean variable setting", bidSystem, selectedNode,
				this, panelHost, null, rule, bidSystem.getFirstBooleanName(), "booltrue" );
		}
		else if ( result == "create a similar suit attribute setting" )
		{
			session.runPickerOnEdt( "Write a new rule - suit attribute setting", bidSystem, selectedNode,
				this, panelHost, null, rule, "best suit " +
				bidSystem.getFirstAttributeName(), "attrtrue" );
		}
		else if ( result == "create a similar counter setting" )
		{
			session.runPickerOnEdt( "Write a new rule - counter value setting", bidSystem, selectedNode,
				this, panelHost, null, rule, bidSystem.getRootCounterName() , null );
		}
		else if ( result == "create a similar conclusion" )
		{
			session.runPickerOnEdt( "Write a new rule - conclusion", bidSystem, selectedNode,
				this, panelHost, null, rule, null, null );
		}
		else if ( result == "delete" )
		{
			deleteItem( rule );
		}
		else if ( result == "mark this setting" )
		{
			rule.markActive();
		}
		else if ( result == "unmark this setting" )
		{
			rule.clearActive();
		}
		else if ( result == "up 1" )
		{
			selectedNode.moveUp( rule );
			session.reloadRuleset();
		}
		else if ( result == "down 1" )
		{
			selectedNode.moveDown( rule );
			session.reloadRuleset();
		}
		else
		{
			// Map the generic menu words to default variable names.
			
			if ( result == "a suit variable" )
				result = "best suit";
			else if ( result == "a card variable" )
				result = "best card";
			else if ( result == "a trick variable" )
				result = "best trick";
			
			// && binds tighter than ||, so this reads as (mode 1 and a temp level name) or (mode 2
			// and a temp card name).
			if (   bidSystem.getMode() ==  1
					&& TextUtils.isInList( result, bestTempLevelNames )
					||   bidSystem.getMode() ==  2
					&& TextUtils.isInList( result, cardNamesWithTemp ) )
			{
				rule.loadTarget( result, bidSystem,
					bidSystem.getCounterNamesUpper(), bidSystem.getCounterNames() );
				
				session.reloadRuleset();
			}
			else if ( bidSystem.upperNameIndex.containsKey( result.toUpperCase()) )
			{
				rule.loadTarget( result, bidSystem,
					bidSystem.getCounterNamesUpper(), bidSystem.getCounterNames() );
				
				session.reloadRuleset();
			}
			else if ( bidSystem.startsWithCounterName( result ) )
			{
				rule.loadTarget( result, bidSystem,
					bidSystem.getCounterNamesUpper(), bidSystem.getCounterNames() );
				session.reloadRuleset();
			}
			else if ( rule.getLeftOperand() instanceof BiddingSetting )
			{
				rule.loadTarget( result, bidSystem,
					bidSystem.getCounterNamesUpper(), bidSystem.getCounterNames() );
				
				session.reloadRuleset();
			}
		}
	}
	
	private void handleCounterAction ( SetOperation rule, String result )
	{
		rule.assignFromText( result, bidSystem );
		session.reloadRuleset();
	}
	
	/**
	 * Text not matched by a fixed choice sets the conclusion to whether it matches selectedNode's
	 * name.
	 */
	private void handleConclusionAction ( BooleanConclusion rule, String result )
	{
		if ( result == "create a similar suit/card variable setting" )
		{
			if ( bidSystem.isBidding() )
				session.runPickerOnEdt( "Write a new rule - suit or level setting", bidSystem, selectedNode,
					this, panelHost, null, rule, "best suit", null );
			else
				session.runPickerOnEdt( "Write a new rule - suit, card or trick setting", bidSystem, selectedNode,
					this, panelHost, null, rule, "best suit", null );
		}
		else if ( result == "create a similar boolean variable setting" )
		{
			session.runPickerOnEdt( "Write a new rule - boolean variable setting", bidSystem, selectedNode,
				this, panelHost, null, rule, bidSystem.getFirstBooleanName(), "booltrue" );
		}
		else if ( result == "create a similar suit attribute setting" )
		{
			session.runPickerOnEdt( "Write a new rule - suit attribute setting", bidSystem, selectedNode,
				this, panelHost, null, rule, "best suit " +
				bidSystem.getFirstAttributeName(), "attrtrue" );
		}
		else if ( result == "create a similar counter setting" )
		{
			session.runPickerOnEdt( "Write a new rule - counter value setting", bidSystem, selectedNode,
				this, panelHost, null, rule, bidSystem.getRootCounterName() , null );
		}
		else if ( result == "create a similar conclusion" )
		{
			session.runPickerOnEdt( "Write a new rule - conclusion", bidSystem, selectedNode,
				this, panelHost, null, rule, null, null );
		}
		else if ( result == "delete" )
		{
			deleteItem( rule );
		}
		else if ( result == "mark this conclusion" )
		{
			rule.markActive();
		}
		else if ( result == "unmark this conclusion" )
		{
			rule.clearActive();
		}
		
		else if ( result == "up 1" )
		{
			selectedNode.moveUp( rule );
			session.reloadRuleset();
		}
		else if ( result == "down 1" )
		{
			selectedNode.moveDown( rule );
			session.reloadRuleset();
		}
		else if ( result == "use the group" )
		{
			rule.setValue( true );
			session.reloadRuleset();
		}
		else if ( result == "do not use the group" )
		{
			rule.setValue( false );
			session.reloadRuleset();
		}
		else
		{
			rule.setValue( (selectedNode.matchesName( result ) == true) );
			session.reloadRuleset();
		}
	}
	
	/**
	 * Both choices open the same picker kind 6; the final flag is true when editing this comment
	 * and false when creating a new one. Other choices are ignored.
	 */
	private void handleCommentAction ( Comment remark, String result )
	{
		if ( result == "create a similar comment" )
		{
			PickSpec spec = new PickSpec(
				6, bidSystem, this, panelHost,
				selectedNode, remark, false );
			
			SwingCallRunner.runOnEventThread( session, spec );
		}
		else if ( result == "change comment" )
		{
			PickSpec spec = new PickSpec(
				6, bidSystem, this, panelHost,
				selectedNode, remark, true );
			
			SwingCallRunner.runOnEventThread( session, spec );
		}
		else if ( result == "delete" )
			deleteItem( remark );
		else if ( result == "up 1" )
		{
			selectedNode.moveUp( remark );
			session.reloadRuleset();
		}
		else if ( result == "down 1" )
		{
			selectedNode.moveDown( remark );
			session.reloadRuleset();
		}
	}
	
	/**
	 * Removes the item from its own parent, or from selectedNode when it has none, letting
	 * removeChildAndPrune tidy what is left.
	 */
	private void deleteItem ( ComponentBase node )
	{
		ContainerNode parent = node.getParent();
		if ( parent == null )
			selectedNode.removeChildAndPrune( node );
		else
			parent.removeChildAndPrune( node );
		
		session.reloadRuleset();
	}
	
	/**
	 * Choices not listed do nothing.
	 */
	private void handleRuleEditMenu ( IfRule test, String result )
	{
		if ( result == "copy" )
			copyItem( test );
		else if ( result == "paste before" )
			pasteBefore( test );
		else if ( result == "paste after" )
			pasteAfter( test );
		else if ( result == "insert" )
			insertItem( test );
		else if ( result == "insert tests" )
			insertTests( test );
		else if ( result == "paste tests" )
			pasteTests( test );
		else if ( result == "delete" )
			deleteRule( test );
		else if ( result == "up 1" )
			moveUp( test );
		else if ( result == "down 1" )
			moveDown( test );
	}
	
	/**
	 * Both nodes get the ruleset before cloning, and the clipboard keeps a clone plus its ruleset
	 * rather than the live rule.
	 */
	private void copyItem ( IfRule test )
	{
		selectedNode.owningRuleset = bidSystem;
		test.owningRuleset  = bidSystem;
		
		BridgeGameMain.optionsStore.rule = (ComponentBase) test.cloneNode();
		BridgeGameMain.optionsStore.ruleRuleset = bidSystem;
	}
	
	/**
	 * Each paste method returns early when the clipboard is empty, which getClipboardItem relies
	 * on; in selector mode an empty clipboard rule is refused as well.
	 */
	private void pasteBefore ( IfRule test )
	{
		if ( BridgeGameMain.optionsStore.rule == null )
		{
			return;
		}
		
		// Empty rules cannot be pasted into a selector.
		
		if ( selectorMode
			&& ( BridgeGameMain.optionsStore.rule instanceof IfRule ) 
			&& ((IfRule) BridgeGameMain.optionsStore.rule).isEmptyRule() )
		{
			return;
		}
		
		selectedNode.owningRuleset = bidSystem;
		test.owningRuleset  = bidSystem;
		
		// findChildIndices with false gives the path of the rule itself, so the new item goes in
		// before it; pasteAfter passes true.
		selectedNode.addChildAtPath( session, bidSystem, getClipboardItem(),
			selectedNode.findChildIndices( test, false ) );
		session.reloadRuleset();
	}
	
	private void pasteAfter ( IfRule test )
	{
		if ( BridgeGameMain.optionsStore.rule == null )
		{
			return;
		}
		if ( selectorMode
			&& ( BridgeGameMain.optionsStore.rule instanceof IfRule ) 
			&& ((IfRule) BridgeGameMain.optionsStore.rule).isEmptyRule() )
		{
			return;
		}
		
		selectedNode.owningRuleset = bidSystem;
		test.owningRuleset  = bidSystem;
		
		selectedNode.addChildAtPath( session, bidSystem, getClipboardItem(),
			selectedNode.findChildIndices( test, true ) );
		session.reloadRuleset();
	}
	
	private void insertItem ( IfRule test )
	{
		if ( BridgeGameMain.optionsStore.rule == null )
		{
			return;
		}
		if ( selectorMode
			&& ( BridgeGameMain.optionsStore.rule instanceof IfRule ) 
			&& ((IfRule) BridgeGameMain.optionsStore.rule).isEmptyRule() )
		{
			return;
		}
		
		selectedNode.owningRuleset = bidSystem;
		test.owningRuleset  = bidSystem;
		
		// Same path as pasteBefore, but the item is added with addChildAtPathToGroup.
		selectedNode.addChildAtPathToGroup( session, bidSystem, getClipboardItem(),
			selectedNode.findChildIndices( test, false ) );
		session.reloadRuleset();
	}
	
	/**
	 * Needs an IfRule on the clipboard and canAddChild to allow the target; the target rule is
	 * then wrapped in a group built from a clone of the clipboard rule.
	 */
	private void insertTests ( IfRule test )
	{
		if ( BridgeGameMain.optionsStore.rule == null )
		{
			return;
		}
		
		if ( ! (BridgeGameMain.optionsStore.rule instanceof IfRule) )
		{
			return;
		}
		
		if ( ! selectedNode.canAddChild( session, bidSystem, test ) )
		{
			return;
		}
		
		if ( selectorMode
			&& ( BridgeGameMain.optionsStore.rule instanceof IfRule ) 
			&& ((IfRule) BridgeGameMain.optionsStore.rule).isEmptyRule() )
		{
			return;
		}
		
		selectedNode.owningRuleset = bidSystem;
		test.owningRuleset  = bidSystem;
		
		test.wrapInGroup( (IfRule) getClipboardItem() );
		
		session.reloadRuleset();
	}
	
	/**
	 * Same checks as insertTests, but the target's children are moved into the clipboard copy
	 * instead.
	 */
	private void pasteTests ( IfRule test )
	{
		if ( BridgeGameMain.optionsStore.rule == null )
		{
			return;
		}
		if ( ! (BridgeGameMain.optionsStore.rule instanceof IfRule) )
		{
			return;
		}
		if ( ! selectedNode.canAddChild( session, bidSystem, test ) )
		{
			return;
		}
		if ( selectorMode
		 && (BridgeGameMain.optionsStore.rule instanceof IfRule) 
			&& ((IfRule) BridgeGameMain.optionsStore.rule).isEmptyRule() )
		{
			return;
		}
		
		selectedNode.owningRuleset = bidSystem;
		test.owningRuleset  = bidSystem;
		
		test.moveChildrenTo( (IfRule) getClipboardItem() );
		
		session.reloadRuleset();
	}
	
	/**
	 * Unlike deleteItem, this always removes from selectedNode and does not prune.
	 */
	private void deleteRule ( IfRule test )
	{
		selectedNode.removeChild( test );
		session.reloadRuleset();
	}
	
	private void moveUp ( IfRule test )
	{
		selectedNode.moveUp( test );
		session.reloadRuleset();
	}
	
	private void moveDown ( IfRule test )
	{
		selectedNode.moveDown( test );
		session.reloadRuleset();
	}
	
	/**
	 * Other choices do nothing.
	 */
	private void handleRuleMove ( IfRule test, String result )
	{
		if ( result == "delete" )
			deleteConditional( test );
		else if ( result == "up 1" )
			moveConditionalUp( test );
		else if ( result == "down 1" )
			moveConditionalDown( test );
	}
	
	private void deleteConditional ( IfRule node )
	{
		if ( ! node.isEditable() )
		{
			return;
		}
		
		// The parent is used without a check, so only a nested rule with a parent can reach this.
		node.getParent().unwrapGroup( node );
		session.reloadRuleset();
	}
	
	private void moveConditionalUp ( IfRule node )
	{
		if ( ! node.isVisible() )
		{
			return;
		}
		
		node.swapWithParent();
		
		session.reloadRuleset();
	}
	
	private void moveConditionalDown ( IfRule node )
	{
		if ( ! node.isRequired() )
		{
			return;
		}
		
		node.liftFirstChild();
		
		session.reloadRuleset();
	}
	
	/**
	 * Makes a fresh clone for each paste, so repeated pastes insert separate copies. Rules swap
	 * their trailing break for a pass when pasted into a RuleGroup and the reverse elsewhere.
	 * Outside a RuleGroup a bid becomes a true conclusion; inside one a conclusion becomes a pass
	 * bid.
	 */
	private ComponentBase getClipboardItem ()
	{
		ComponentBase oldRule = (ComponentBase) BridgeGameMain.optionsStore.rule.cloneNode();
		
		// Adapt the copied item to the kind of group it is pasted into.
		
		if ( oldRule instanceof IfRule )
		{
			if ( selectedNode instanceof RuleGroup )
				((IfRule) oldRule).replaceTrailingBreakWithPass( bidSystem );
			else
				((IfRule) oldRule).replaceTrailingPassWithBreak();
		}
		else if ( ! ( selectedNode instanceof RuleGroup ) )
		{
			if ( oldRule instanceof AlertableBid )
				oldRule = new BooleanConclusion( true );
		}
		else if ( oldRule instanceof BooleanConclusion )
			oldRule = new AlertableBid(
				(BidPhrase) NodeFactory.parseBidValue( "pass", bidSystem ), false );
		
		// attachTo runs before detachFrom, and the copy is returned after both.
		oldRule.attachTo( bidSystem );
		oldRule.detachFrom( bidSystem );
			
		return oldRule;
	}
	
	/**
	 * Prints the text after TextUtils.indent(), lowering startupStage by one before and one after
	 * printing.
	 */
	private void logDebug ( String text )
	{
		BridgeGameMain.startupStage--;
		System.out.println( TextUtils.indent() + text );
		BridgeGameMain.startupStage--;
	}
}
