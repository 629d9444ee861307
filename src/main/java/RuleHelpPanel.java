/*
 * Turns a rule set into a list of TextBlock runs in `rules`, which a text pane shows as a help
 * page. setDefaultRules chooses the page from context.phaseIndex. Phase 1 lists the groups in
 * context.history as an indented outline of selectors. Phases 2 to 8 describe `target` as English
 * sentences. Those sentences come from addRuleItems, which uses the recursive addNestedRules for
 * nested IfRule children. Both share `style` and the level2, offset and retries indents, so each
 * nested call saves them and restores them when it returns. handleClick maps a click back to a
 * block's rule and toggles its active mark or makes it the current play.
 */
import java.awt.Point;
import java.util.Vector;

class RuleHelpPanel extends ViewTask
implements BridgeConstants2, LayoutConstants, BridgeBidConstants,
		   Clickable, DebugMenuConstants
{
	// View state

    private Ruleset ruleSet;
    /**
     * Node whose children buildRuleHelp describes; it must be non-null whenever phases 2 to 8 are
     * rendered.
     */
    private ExpressionNode target;
    /**
     * Player handed to PlayRule.findMatch when the highlighted play is probed for a matching card.
     */
    private BridgePlayer player;
	/**
	 * Style code for the block being built; each step overwrites it and ActionDescriber also
	 * receives it.
	 */
	private int style;
	private int counter;
	private int marker;
    /**
     * True while the target is an Assessment that names a group. Conclusions then read "Use the
     * group X" or "Do not use the group X" instead of the conclusion's base name.
     */
    public boolean selectorMode;

	// View construction and properties

	public RuleHelpPanel(
		EditSessionFrame w,
		Ruleset rs,
		ExpressionNode t,
		BridgePlayer e,
		RuleExecutionState tc)
    {
    	// `style` starts at 0, the plain style used wherever no highlight applies.
    	super(w, tc);
		ruleSet = rs;
		target = t;
        player = e;
		style = 0;
		counter = 0;
		marker = 0;
    }

    public ExpressionNode getTarget()
    {
        return target;
    }

    /**
     * Only changes which node is described; the text is rebuilt by the next setDefaultRules call.
     */
    public void setTarget(ExpressionNode t)
    {
        target = t;
    }

    @Override
    public void dispatchResult(String command)
    {
        // Hands the current block list and view back to the session, whatever the command string
        // is.
        session.queueRuleList(rules, view);
    }

    /**
     * Phase 1 builds the selector outline, and phases 2 through 8 build the rule description. Any
     * other phase adds nothing, so the previous blocks remain, but offsets are still recomputed
     * over them.
     */
    @Override
    public void setDefaultRules(String command)
    {
		view.modified = true;

        switch (context.phaseIndex)
        {
			case 1:
				buildSelectorsHelp();
				break;

			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				buildRuleHelp();
				break;

			default:
				break;
		}

		TextPaneUtil.updateOffsets(rules);
    }

	/**
	 * Rebuilds `rules` as the selector outline, one line per assessment in context.history. Group
	 * depths are checked and rewritten on the groups themselves as it goes.
	 */
	private void buildSelectorsHelp()
	{
		int endOffset;
		int depth;
		ExpressionNode group;
		// Numbered groups get a wider base indent: endOffset is 9 instead of 7, and nested names
		// get a four-space prefix instead of two.
		boolean singleLetters = ruleSet.hasNumberedGroups();

		rules.clear();

		if (singleLetters)
			endOffset = 9;
		else
			endOffset = 7;

		rules.addElement(new TextBlock(20480, 0));
		rules.addElement(new TextBlock("Selectors:", 1600));
		rules.addElement(new TextBlock("\n\n"));
		rules.addElement(new TextBlock(40960, 2, endOffset));

        // A rule set with no groups shows a fixed message and no outline.
        if (ruleSet.groupCount() == 0)
        {
			rules.addElement(new TextBlock(20480, 2));

            if (ruleSet.getMode() == 1)
            	rules.addElement(new TextBlock("   This set of rules has no main groups, and, "
            								   + "therefore, no selectors defined."));
            else
            	rules.addElement(new TextBlock("   This set of rules has no main groups, and, "
            								   + "therefore, no selectors defined."));
        }
		else
		{
			// Add the group names

            depth = 0;

			// `depth` holds the level of the previous line, so each group can be at most one level
			// deeper than the group above it.
			for (int n = 0; n < context.history.size(); ++n)
			{
				if (n > 0) rules.addElement(new TextBlock("\n"));

                Assessment assessment = context.history.elementAt(n);
				String name = assessment.getName();

				// Each history name must match a group, because the result is dereferenced without
				// a null check.
				group = ruleSet.findGroupByName(name);

				boolean packagePrefix = group.isPackagePrefix();
				boolean wildcard = group.isWildcard();
				int level = group.getDepth();

				// Keep the stored depth at most one level below the previous group

				if (packagePrefix || wildcard)
				{
					// Package-prefix and wildcard groups are always forced to level 0. Any other
					// group at level 0 or below is raised to 1 when numbered groups are used, or
					// else only negatives are raised to 0. Deeper jumps are cut back: after a
					// level-1 line, a stored level of 4 becomes 2 and is saved back with setDepth.
					if (level != 0) group.setDepth(0);
					level = 0;
				}
				else if (level < 1)
				{
					if (singleLetters)
					{
						group.setDepth(1);
						level = 1;
					}
					else if (level < 0)
					{
						group.setDepth(0);
						level = 0;
					}
                }
				else if (level > depth + 1)
				{
					group.setDepth(depth + 1);
					level = depth + 1;
				}

				// The second value grows with the level. With endOffset 7, a level-2 group gets 9.
				rules.addElement(new TextBlock(40960, 2, endOffset + level));

				// Add an indent for nested groups

				if (level > 0)
				{
					if (singleLetters)
						rules.addElement(new TextBlock("    "));
					else
						rules.addElement(new TextBlock("  "));

					// Each level past the first adds two more padding characters. Level 3 adds
					// four after the base indent.
					if (level > 1)
						rules.addElement(new TextBlock(TextUtils.padRight(" ", 2 * (level - 1))));
				}

				// Insert an extra space in front of single-letter package prefix group names

				if (packagePrefix && group.isSingleLetterPrefix())
					rules.addElement(new TextBlock(" "));

				// Add the group name

                style = 0;

				int itemStyle;

				// The line at index context.trickCount is the current one: style 1 if active,
				// otherwise 3 or 4 depending on context.message. Later lines are 1 if active, else
				// 0. Earlier lines always get 8.
				if (n == context.trickCount)
				{
                    if (assessment.isActive())
	        			itemStyle = 1;
	        		else if (context.message == "true")
	        			itemStyle = 3;
	        		else
	        			itemStyle = 4;
				}
				else if (n > context.trickCount)
				{
        			if (assessment.isActive())
	        			itemStyle = 1;
        			else
        				itemStyle = 0;
				}
				else
					itemStyle = 8;

                if (packagePrefix)
                    style += 320;
                else if (wildcard)
                    style += 320;

				// The assessment travels with its block, so handleClick can find it again from
				// this run.
				rules.addElement(new TextBlock(assessment, name, itemStyle));

				depth = level;
			}
		}
	}

	/**
	 * Rebuilds `rules` as a description of `target`. There is a heading, an optional constraints
	 * line, then either an "empty" notice or the sentences for its children.
	 */
	public void buildRuleHelp()
	{
    	String constraints = "";

    	rules.clear();
		rules.addElement(new TextBlock(20480, 0));

    	String name = target.getUnsetText();

		// Show a trailing parenthesized part on its own line

		if (name.endsWith(")"))
		{
			// "Open (strong)" becomes the heading "Open" plus a second line "(strong)". A name
			// ending in ")" with no "(" stays whole.
			int idx = name.lastIndexOf("(");

			if (idx > -1)
			{
				constraints = name.substring(idx).trim();
				name = name.substring(0, idx).trim();
			}
		}

		rules.addElement(new TextBlock(name, 83520));
		if (constraints != "")
		{
			rules.addElement(new TextBlock("\n"));
			rules.addElement(new TextBlock(constraints, 83520));
		}
		rules.addElement(new TextBlock("\n\n"));

		// A childless Assessment says "selector" when its name matches a group and "assessment"
		// otherwise. A childless node of any other type says "group".
		Vector children = target.getChildren();

        if (children.size() == 0)
        {
			rules.addElement(new TextBlock(20480, 3));

        	if (target instanceof Assessment)
        	{
				if (ruleSet.findGroupByName(target.getName()) != null)
					rules.addElement(new TextBlock("This selector does not contain any rules"));
				else
					rules.addElement(new TextBlock("This assessment does not contain any rules"));
        	}
        	else
        		rules.addElement(new TextBlock("This group does not contain any rules"));
        }
        else
        {
			// Resets the running indents to column 0 before the recursive walk, which saves and
			// restores them around each nested rule.
			level2 = 0;
			offset = 0;
			retries = 0;
			addRuleItems(children);
		}
	}

	/**
	 * Writes one paragraph per top-level item: conditional rules through ActionDescriber plus
	 * addNestedRules, and other items as single sentences. After each item it decides whether a
	 * blank line separates it from the next.
	 */
	private void addRuleItems(Vector<ComponentBase> ruleItems)
    {
    	IfRule r;
    	ComponentBase item;

		if (target instanceof Assessment &&
			ruleSet.findGroupByName(target.getName()) != null)
			selectorMode = true;
		else
			selectorMode = false;

		// Display all the features of the group

		for (int n = 0; n < ruleItems.size(); ++n)
		{
			item = ruleItems.elementAt(n);

			if (item instanceof IfRule)
			{
            	// Display a conditional rule

				r = (IfRule) item;

				// Counts the rule's IfRule children. Ten or more make the continuation indent one
				// wider, so two-digit alternative numbers still line up.
				int cnt = 0;

				Vector children = r.getChildren();

				for (int m = 0; m < children.size(); ++m)
					if (children.elementAt(m) instanceof IfRule)
						++cnt;

				int savedLevel = level2;
				int savedOffset = offset;
				int savedRetries = retries;
				// The rule's own indent starts where the enclosing retries left off. With retries
				// 0 and 12 nested rules, level2 = 0, offset = 3 and retries = 4.
				level2 = retries;

				if (cnt < 10)
				{
					offset = level2 + 3;
					retries = level2 + 3;
				}
				else
				{
					offset = level2 + 3;
					retries = level2 + 4;
				}

				rules.addElement(new TextBlock(40960, level2, offset));

				// Modified rules show as 3, or as 8 when they are neither empty nor defined. The
				// rule due to run next shows as 4 or 1 only while no bid, play or conclusion
				// result is pending. Everything else is 0.
				if (r.isModified())
				{
					if (r.isEmptyRule())
						style = 3;
					else if (r.isDefined())
						style = 3;
					else
						style = 8;
				}
				else if (r == context.nextExecute &&
						 context.rulesBid == null &&
						 context.rulesPlay == null &&
						 context.ruleConclusion == null)
				{
					if (r.isEmptyRule())
						style = 4;
					else if (((BridgeHintWriter) panelHost).isPageOpened())
						style = 4;
					else
						style = 1;
				}
				else
					style = 0;

				if (r.isEmptyRule())
				    rules.addElement(new TextBlock("Use "));
				else
				    rules.addElement(new TextBlock("If "));

				// Appends the condition text after the "Use " or "If " opener, passing `style` for
				// both style arguments.
				ActionDescriber.describeStep(
					ruleSet, r, rules, style, style, true, ruleSet.isBidding());

				// The last block of a highlighted step becomes the view's selection, so the last
				// such step in the walk wins.
				if (style == 4 || style == 1)
					view.selectedElement = rules.elementAt(rules.size() - 1);

				// A trailing space is added only when the rule has no pass/end, named item or
				// break child.
				if (!r.hasPassOrEnd() && !r.hasNamedItem() && !r.hasBreakChild())
					rules.addElement(new TextBlock(" "));

                if (r.isEmptyRule())
                    rules.addElement(new TextBlock("\n"));
				else
				{
                    if (!r.hasSingleChild())
	                    rules.addElement(new TextBlock("\n"));
					// A rule with a single child keeps that child on the same line, because no
					// line break precedes it.
					addNestedRules(r.getChildren(), r.isFlatGroup(), r.hasExactlyOneNestedGroup(), true);
				}

				// Separate this rule from the following item

                if (n < ruleItems.size() - 1)
                {
                    item = ruleItems.elementAt(n + 1);

                    // An empty rule followed by another empty rule gets no blank line. When the
                    // next item is a Comment or SetOperation, a blank line is added; when it is
                    // any other non-rule item, none is. Before a non-empty rule, a blank line is
                    // added unless the item before this one was a SetOperation.
                    if (r.isEmptyRule())
                    {
                        if (item instanceof IfRule && ((IfRule) item).isEmptyRule())
                        {
                            if (n > 0 && ruleItems.elementAt(n - 1) instanceof SetOperation)
                            {
                                if (n < ruleItems.size() - 2)
                                {
                                    item = ruleItems.elementAt(n + 2);

                                    if ((item instanceof IfRule && ((IfRule) item).isEmptyRule()) ||
                                        !(item instanceof SetOperation))
                                    {}
                                }
                            }
                        }
                        else if (!(item instanceof IfRule) || ((IfRule) item).isEmptyRule())
                        {
                            if ((item instanceof Comment) ||
                                (item instanceof SetOperation))
	                            rules.addElement(new TextBlock("\n"));
                        }
                        else if (n > 0 && ruleItems.elementAt(n - 1) instanceof SetOperation)
                        {}
	                    else
                            rules.addElement(new TextBlock("\n"));
                    }
                    else if (!(r.isSuitOnlyRule() && (item instanceof IfRule) &&
                               ((IfRule) item).isSuitOnlyRule()))
                    {
                        // A non-empty rule gets a blank line unless both it and the next item are
                        // suit-only rules. When both are group-only rules, a blank line is added
                        // only if the item before was a SetOperation and the item two ahead is
                        // missing or is not a group-only rule.
                        if (r.isGroupOnlyRule() && (item instanceof IfRule) &&
                           ((IfRule) item).isGroupOnlyRule())
                        {
                            if (n > 0 && ruleItems.elementAt(n - 1) instanceof SetOperation)
	                        {
                                if (n < ruleItems.size() - 2)
	                            {
	                                item = ruleItems.elementAt(n + 2);

	                                if (!(item instanceof IfRule) ||
	                                    !((IfRule) item).isGroupOnlyRule())
		                                rules.addElement(new TextBlock("\n"));
	                            }
	                            else
	                                rules.addElement(new TextBlock("\n"));
	                        }
                        }
	                    else
                            rules.addElement(new TextBlock("\n"));
                    }
                }

                // Restores the indents, so the next sibling starts at this rule's own level and
                // not its children's.
                level2 = savedLevel;
                offset = savedOffset;
                retries = savedRetries;
			}
			else
			{
            	// Display a single item

				if (item instanceof Comment)
					rules.addElement(new TextBlock(40960, retries, retries + 2));
				else
					rules.addElement(new TextBlock(40960, retries, retries));

				// The item due to run next shows as 4 when it is not also the item last run and no
				// result is pending. Modified items show as 3, except modified comments, which
				// show as 0. Unmodified comments show as 320, and all else as 0.
				if (item == context.nextExecute && item != context.lastExecute &&
					context.rulesBid == null &&
					context.rulesPlay == null && context.ruleConclusion == null)
					style = 4;
				else if (item.isModified())
				{
					style = 3;

	    			if (item instanceof Comment)
	    			    style = 0;

	    			if (item instanceof AlertableBid)
	    			    style = 3;
	    			if (item instanceof PlayRule)
	    			    style = 3;
				}
    			else if (item instanceof Comment)
    				style = 320;
				else
					style = 0;

				if (item instanceof Comment)
				{
					// A comment takes two lines: a "Comment:" label, then the text indented two
					// columns further.
					TextBlock block = new TextBlock(item, "Comment:", style);
					rules.addElement(block);
					rules.addElement(new TextBlock("\n"));
					rules.addElement(new TextBlock(40960, retries + 2, retries + 4));

					String comment = item.getDescription();
					block = new TextBlock(item, comment, style);
					// Line breaks are not counted in the run's length. For example, "a\nb" has
					// length 3 and one break, so textLength is 2.
					block.textLength = comment.length() - TextPaneUtil.countLineBreaks(comment);

					rules.addElement(block);
				}
				else if (item instanceof AlertableBid ||
						 item instanceof PlayRule)
				{
					if (item instanceof AlertableBid)
					{
						String bid = ((AlertableBid) item).getBidText();

                        // Bids found in passDoubleRedouble2 are capitalized and shown alone; any
                        // other bid gets a "Bid " prefix.
                        if (TextUtils.isInList(bid, passDoubleRedouble2))
							bid = TextUtils.capitalize(bid);
						else
							rules.addElement(new TextBlock("Bid "));

						rules.addElement(new TextBlock(item, bid, style));
					}
					else
					{
						String play = item.getDescription();

						// Plays whose play is a CardPreference are prefixed with the rule set's
						// self-possessive word.
						if (((PlayRule) item).getPlay() instanceof CardPreference)
						    play = ruleSet.options.getSelfPossessive() + " " + play;

						rules.addElement(new TextBlock("Play "));
                        if (style == 4)
                        {
                            // Check whether the rule finds a matching play

                            BridgeGameMain.dealInProgress = true;

                            // The highlighted play rule is probed for a match with dealInProgress
                            // raised only around the probe, and reset() is called right after it.
                            // When no card is found, the text drops from style 4 to style 1.
                            CardPlay c = ((PlayRule) item).findMatch(player);

                            ((PlayRule) item).reset();
							BridgeGameMain.dealInProgress = false;

                            if (c == null)
                                rules.addElement(new TextBlock(item, play, 1));
                            else
								rules.addElement(new TextBlock(item, play, style));
                        }
                        else
							rules.addElement(new TextBlock(item, play, style));
					}
				}
				else
				{
					if (item instanceof BooleanConclusion)
					{
						BooleanConclusion conclusion = (BooleanConclusion) item;

						if (selectorMode)
						{
							if (conclusion.getValue())
								rules.addElement(new TextBlock("Use the group ", style));
							else
								rules.addElement(new TextBlock("Do not use the group ", style));

							rules.addElement(new TextBlock(item, conclusion.getName(), style));
						}
						else
							rules.addElement(
								new TextBlock(item,
									TextUtils.capitalize(conclusion.getBaseName()), style));
					}
					else if (item instanceof SetOperation)
					{
						String text;
						SetOperation op = (SetOperation) item;

						if (op instanceof SetAction)
                        {
                            // Builds one sentence of the form: Set "name" followed by the
                            // operation's verb phrase and the value. Values starting with "number"
                            // get "the " in front, NamedTerm values are quoted, and a non-empty
                            // rounding description is added in parentheses.
                            text = "Set \"" + op.getName() + "\" " + ((SetAction) op).getOperation().getVerbPhrase() + " ";
							String value = op.getRightOperandText();

							if (value.startsWith("number"))
	                            value = "the " + value;

							if (op.getRightOperand() instanceof NamedTerm)
								text += ("\"" + value + "\"");
							else
                                text += value;

                            String note = ((SetAction) op).getOperation().getRoundingDescription();

							if (note != "")
								text = text + " (" + note + ")";
                        }
						else if (item instanceof PairPhrase)
                        {
							String prefix;

							// The "how to calculate steps" pair is phrased as "To calculate steps
							// between bids, ...". Other pairs read "Set X to Y".
							if (op.getLeftOperand().getFullName() == "how to calculate steps")
								prefix = "To ";
							else
								prefix = "Set ";

							if (op.getName() == "how to calculate steps")
									text = prefix + "calculate steps between bids, " + op.getRightOperandText();
							else
									text = prefix + op.getName() + " to " + op.getRightOperandText();
                        }
						else if (op instanceof SetAttributeStatement)
						{
							rules.addElement(new TextBlock(op, "Set ", style));
							Variable variable = op.getLeftOperand();

							// Attribute targets show the suit label and then the quoted attribute
							// name in style + 160. Other targets show the plain variable name.
							if (variable instanceof NamedAttribute)
							{
								String label = ((NamedAttribute) variable).getSuitLabel() + " ";
								rules.addElement(new TextBlock(op, label, style));
								String note = ((NamedAttribute) variable).getAttributeName();
								rules.addElement(new TextBlock(op, "\"", style + 160));
								rules.addElement(new TextBlock(op, note, style + 160));
								rules.addElement(new TextBlock(op, "\"", style + 160));
							}
							else
							{
								String name = op.getName();
								rules.addElement(new TextBlock(op, name, style));
							}

							text = " to " + op.getRightOperandText();
						}
						else if (op instanceof SetBoolNode)
						{
							rules.addElement(new TextBlock(op, "Set ", style));
							String name = op.getName();
							rules.addElement(new TextBlock(op, name, style + 160));
							text = " to " + op.getRightOperandText();
						}
						else
                            text = "Set " + op.getName() + " to " + op.getRightOperandText();

						text += ".";
						rules.addElement(new TextBlock(op, text, style));
					}
					else
						rules.addElement(new TextBlock(item, item.getTypeName(), style));
				}

				// Each single item ends with a line break. A comment is then followed by a block
				// that resets the indent to retries and retries + 2.
				if (style == 4 || style == 1)
					view.selectedElement = rules.elementAt(rules.size() - 1);

				rules.addElement(new TextBlock("\n"));

				if (item instanceof Comment)
					rules.addElement(new TextBlock(40960, retries, retries + 2));

				// Separate this item from the following one

				if (n < ruleItems.size() - 1)
                {
	                // After a SetOperation, the next item decides the spacing. A SetOperation of
	                // another class gets a blank line, and one of the same class gets none. A
	                // BooleanConclusion, PlayRule or empty rule gets none. Any other non-rule item
	                // gets a blank line.
	                if (item instanceof SetOperation)
                    {
                        ComponentBase next = ruleItems.elementAt(n + 1);
                        if (next instanceof SetOperation)
                        {
                            if (item.getClass() != next.getClass())
                                rules.addElement(new TextBlock("\n"));
                        }
                        else if (!(next instanceof BooleanConclusion) && !(next instanceof PlayRule))
                        {
                            if (next instanceof IfRule)
                            {
                                if (!((IfRule) next).isEmptyRule())
                                {
    								ComponentBase nextItem = null;

    								if (n < ruleItems.size() - 2)
    									nextItem = ruleItems.elementAt(n + 2);

                                    // Before a non-empty rule, the item two ahead is checked. A
                                    // group-only rule there adds a blank line, while a
                                    // SetOperation or BooleanConclusion adds none. When the rule
                                    // is the last item, no blank line is added.
                                    if (n < ruleItems.size() - 2 && (
                                        ((nextItem instanceof SetOperation) ||
    								 	 (nextItem instanceof BooleanConclusion) ||
                                         ((nextItem instanceof IfRule) && ((IfRule) nextItem).isGroupOnlyRule()))))
                                    {
                                        if ((nextItem instanceof IfRule) &&
    									  	((IfRule) nextItem).isGroupOnlyRule())
    									{
                                            rules.addElement(new TextBlock("\n"));
                                        }
                                    }
                                    else if (n == ruleItems.size() - 2)
                                    {}
                                    else if (n > 1)
    								{
    	                                // In the remaining cases a blank line is added, unless the
    	                                // two items before this one are a SetOperation followed by
    	                                // an IfRule.
    	                                if (!(ruleItems.elementAt(n - 2) instanceof SetOperation) ||
    	                                    !(ruleItems.elementAt(n - 1) instanceof IfRule))
    	                                	rules.addElement(new TextBlock("\n"));
    	                            }
	                                else
	                                	rules.addElement(new TextBlock("\n"));
                                }
                            }
                            else
                                rules.addElement(new TextBlock("\n"));
                        }
                    }
                    else
						rules.addElement(new TextBlock("\n"));
                }
			}
		}
    }

	/**
	 * Recursively appends the children of an IfRule. A single child continues the parent's line.
	 * Several children become indented lines, with sub-rules numbered when `flag` is false.
	 * `decimal` chooses between digits and characters from alphanumericSpaceCharacters, and the
	 * choice flips at each level.
	 */
	private void addNestedRules(Vector<ComponentBase> ruleItems, boolean flatGroup, boolean flag, boolean decimal)
	{
		ComponentBase item;

		// Get information about the contents of this group

		int itemCount = 0;
		int ruleCount = 0;

		// itemCount is simply the number of children and ruleCount the number of IfRule children.
		// Their difference, the number of plain items, decides phrasing such as the "otherwise"
		// branch.
		for (int n = 0; n < ruleItems.size(); ++n)
		{
			item = ruleItems.elementAt(n);
            ++itemCount;

			if (item instanceof IfRule)
				++ruleCount;
		}

        // Display the features of this group

		boolean icon = decimal;
		int a = 0;

		for (int n = 0; n < ruleItems.size(); ++n)
		{
			item = ruleItems.elementAt(n);

			if (item instanceof IfRule)
			{
				IfRule group = (IfRule) item;
				++a;

				int savedLevel = level2;
				int savedOffset = offset;
				int savedRetries = retries;

				// Pick the style for the group

				if (group.isModified())
				{
					if (group.isDefined())
						style = 3;
					else
						style = 8;
				}
				else if (group == context.nextExecute &&
						 context.rulesBid == null &&
						 context.rulesPlay == null &&
						 context.ruleConclusion == null)
				{
					if (((BridgeHintWriter) panelHost).isPageOpened())
						style = 4;
					else
						style = 1;
				}
				else
					style = 0;

				// A lone child rule continues the parent line with "and " and keeps the parent's
				// indents.
				if (ruleItems.size() == 1)
					rules.addElement(new TextBlock("and "));
				else
				{
					level2 = retries;

					// With `flag`, sub-rules are not numbered and indent by 3. Otherwise the
					// number label needs more room: offset 6 and retries 3 for fewer than ten
					// rules, or 7 and 4 for ten or more.
					if (flag)
					{
						offset = level2 + 3;
						retries = level2 + 3;
					}
					else if (ruleCount < 10)
					{
						offset = level2 + 6;
						retries = level2 + 3;
					}
					else
					{
						offset = level2 + 7;
						retries = level2 + 4;
					}

					rules.addElement(new TextBlock(40960, level2, offset));

					// Number or letter the alternatives, switching scheme at the next level

					if (!flag)
					{
						// The counter `a` counts only IfRule children. The second rule is "2: "
						// with digits, or the second character of alphanumericSpaceCharacters when
						// lettering.
						if (decimal)
							rules.addElement(new TextBlock(a + ": "));
						else
							rules.addElement(new TextBlock(
								(BridgeGameMain.alphanumericSpaceCharacters.charAt(a - 1) + ": ")));

						// Grandchildren use the other scheme, so numbered alternatives contain
						// lettered ones and the reverse.
						icon = !decimal;
					}

					if (group.isEmptyRule())
						rules.addElement(new TextBlock("Use "));
					else
						rules.addElement(new TextBlock("If "));
				}

				ActionDescriber.describeStep(
					ruleSet, group, rules, style, style, true, ruleSet.isBidding());

				if (!group.hasPassOrEnd() && !group.hasNamedItem() && !group.hasBreakChild())
					rules.addElement(new TextBlock(" "));

				if (style == 4 || style == 1)
					view.selectedElement = rules.elementAt(rules.size() - 1);

                if (group.isEmptyRule())
                    rules.addElement(new TextBlock("\n"));
				else
				{
                    if (!group.hasSingleChild())
	                    rules.addElement(new TextBlock("\n"));
					addNestedRules(
						group.getChildren(), group.isFlatGroup(), group.hasExactlyOneNestedGroup(), icon);
				}

				// The indents are restored after the recursive call, so the next sibling is laid
				// out at this level.
				level2 = savedLevel;
				offset = savedOffset;
				retries = savedRetries;
			}
			else
			{
            	// Display a nested item

				if (item == context.nextExecute &&
					item != context.lastExecute &&
					context.rulesBid == null &&
					context.rulesPlay == null &&
					context.ruleConclusion == null)
					style = 4;
				else if (item.isModified())
					style = 3;
    			else
    				style = 0;

				if (item instanceof AlertableBid ||
					item instanceof PlayRule)
				{
					if (style == 6)
						style = 3;

					if (item instanceof AlertableBid)
					{
						// A bid that is the first child joins the condition with ", ". When it is
						// the only plain item after some rules, it becomes a trailing branch. That
						// branch stays inline with ", " in a flat group; otherwise it goes on a
						// new line as "else " (with `flag`) or "otherwise: ".
						if (n == 0)
							rules.addElement(new TextBlock(", "));
						else if (itemCount - ruleCount == 1)
						{
							if (flatGroup)
								rules.addElement(new TextBlock(", "));
							else
							{
								rules.addElement(new TextBlock(20480, retries));

								if (flag)
									rules.addElement(new TextBlock("else "));
								else
									rules.addElement(new TextBlock("otherwise: "));
							}
						}

						String bid = ((AlertableBid) item).getBidText();

	                    // A lone plain bid reads "bid " in lowercase because it continues a
	                    // sentence. Otherwise the prefix is "Bid ", and bids in
	                    // passDoubleRedouble2 get no prefix.
	                    if (TextUtils.isInList(bid, passDoubleRedouble2))
							bid = TextUtils.capitalize(bid);
						else if (itemCount - ruleCount == 1)
							rules.addElement(new TextBlock("bid "));
						else
							rules.addElement(new TextBlock("Bid "));

						rules.addElement(new TextBlock(item, bid, style));
					}
					else
					{
						int playStyle = style;

                        // Uses the same probe as the top-level play. A highlighted play rule with
                        // no matching card is shown in style 1 instead of 4.
                        if (playStyle == 4)
                        {
		                    // Check whether the rule finds a matching play

		                    BridgeGameMain.dealInProgress = true;

		                    CardPlay card =
		                    	((PlayRule) item).findMatch(player);

                        	((PlayRule) item).reset();
							BridgeGameMain.dealInProgress = false;

		                    if (card == null) playStyle = 1;
                    	}

						// A first-child play joins the condition as ", play" plus its description.
						// Later plays show only their type name, inline in a flat group or after
						// "else "/"otherwise: " on a new line.
						if (n == 0)
						{
							rules.addElement(new TextBlock(", play "));

							String play = item.getDescription();

							if (((PlayRule) item).getPlay() instanceof CardPreference)
							    play = ruleSet.options.getSelfPossessive() + " " + play;

							rules.addElement(new TextBlock(item, play, playStyle));
						}
						else if (flatGroup)
							rules.addElement(new TextBlock(item, item.getTypeName(), playStyle));
						else
						{
							rules.addElement(new TextBlock(20480, retries));

							if (flag)
								rules.addElement(new TextBlock("else "));
							else
								rules.addElement(new TextBlock("otherwise: "));

							rules.addElement(new TextBlock(item, item.getTypeName(), playStyle));
						}
					}
				}
				else
				{
					if (item instanceof SetOperation)
					{
						String text;
						SetOperation op = (SetOperation) item;

						if (item instanceof SetAction)
                        {
                            // When the rule has more than one child, each set operation starts its
                            // own line with "Set ". When it is the only child, it continues the
                            // condition with ", set ".
                            if (itemCount > 1)
                            {
                                rules.addElement(new TextBlock(20480, retries));
                                text = "Set ";
                            }
                            else
								text = ", set ";
							text += ("\"" + op.getName() + "\" " + ((SetAction) op).getOperation().getVerbPhrase() + " ");

							if (!(op.getRightOperand() instanceof NamedTerm))
								text += op.getRightOperandText();
							else
                                text += ("\"" + op.getRightOperandText() + "\"");

                            String note = ((SetAction) op).getOperation().getRoundingDescription();

							if (note != "")
								text = text + " (" + note + ")";
                        }
						else if (item instanceof PairPhrase)
                        {
							Variable variable = op.getLeftOperand();

                           	if (itemCount > 1)
                            {
                                rules.addElement(new TextBlock(20480, retries));
								if (variable.getFullName() == "how to calculate steps")
									text = "To ";
								else
									text = "Set ";
                            }
                            else if (variable.getFullName() == "how to calculate steps")
                                text = ", to ";
							else
								text = ", set ";
							if (op.getName() == "how to calculate steps")
									text += ("calculate steps between bids, " + op.getRightOperandText());
							else
									text += (op.getName() + " to " + op.getRightOperandText());
                        }
						else if (item instanceof SetAttributeStatement)
						{
                           	if (itemCount > 1)
                            {
                                rules.addElement(new TextBlock(20480, retries));
								rules.addElement(new TextBlock(op, "Set ", style));
						    }
                            else
								rules.addElement(new TextBlock(op, ", set ", style));
							Variable variable = op.getLeftOperand();

							if (variable instanceof NamedAttribute)
							{
								String label = ((NamedAttribute) variable).getSuitLabel() + " ";
								rules.addElement(new TextBlock(op, label, style));
								String note = ((NamedAttribute) variable).getAttributeName();
								rules.addElement(new TextBlock(op, "\"", style + 160));
								rules.addElement(new TextBlock(op, note, style + 160));
								rules.addElement(new TextBlock(op, "\"", style + 160));
							}
							else
							{
								String name = op.getName();
								rules.addElement(new TextBlock(op, name, style));
							}

							text = " to " + op.getRightOperandText();
						}
						else if (item instanceof SetBoolNode)
						{
							if (itemCount > 1)
                            {
                                rules.addElement(new TextBlock(20480, retries));
								text = "Set ";
                            }
                            else
								text = ", set ";
                            rules.addElement(new TextBlock(op, text, style));
							String name = op.getName();
							rules.addElement(new TextBlock(op, name, style + 160));
							text = " to " + op.getRightOperandText();
						}
						else if (itemCount > 1)
						{
							rules.addElement(new TextBlock(20480, retries));
							text = "Set " + op.getName() + " to " + op.getRightOperandText();
                        }
                        else
                            text = ", set " + op.getName() + " to " + op.getRightOperandText();

						text += ".";
						rules.addElement(new TextBlock(op, text, style));
					}
					else if (item instanceof BooleanConclusion)
					{
						// Conclusions follow the same rule: a new capitalized line when there are
						// several children, or ", " plus lowercase text when this is the only
						// child.
						if (itemCount > 1)
						{
							rules.addElement(new TextBlock(20480, retries));

							if (selectorMode)
							{
								if (((BooleanConclusion) item).getValue())
									rules.addElement(new TextBlock("Use the group ", style));
								else
									rules.addElement(new TextBlock("Do not use the group ", style));
								rules.addElement(new TextBlock(item, ((BooleanConclusion) item).getName(), style));
							}
							else
								rules.addElement(new TextBlock(item, TextUtils.capitalize(((BooleanConclusion) item).getBaseName()), style));
						}
						else
                        {
                        	rules.addElement(new TextBlock(", "));
							if (selectorMode)
							{
								if (((BooleanConclusion) item).getValue())
									rules.addElement(new TextBlock("use the group ", style));
								else
									rules.addElement(new TextBlock("do not use the group ", style));
								rules.addElement(new TextBlock(item, ((BooleanConclusion) item).getName(), style));
							}
							else
								rules.addElement(new TextBlock(item, ((BooleanConclusion) item).getBaseName(), style));
                        }
					}
					else if (itemCount > 1)
					{
						rules.addElement(new TextBlock(20480, retries));
						rules.addElement(new TextBlock(item, item.getTypeName(), style));
					}
					else
                        rules.addElement(new TextBlock(item, item.getTypeName(), style));
				}

				// A highlighted nested item replaces any earlier selection, so the selection ends
				// on the last highlighted step in document order.
				if (style == 4 || style == 1)
					view.selectedElement = rules.elementAt(rules.size() - 1);

				rules.addElement(new TextBlock("\n"));
			}
		}
	}

	/**
	 * Locates the text run under the click. Clicks outside any run, or on a run with no rule, are
	 * ignored.
	 */
	@Override
	public void handleClick(Point p,						// location of the click in content frame
							boolean leftButton,				// which button was clicked
							boolean shiftKey)
	{
		TextBlock block = TextPaneUtil.findRunAt(view.textPane, p, rules);

		// In the selector phase a click toggles the assessment's active mark. In any other phase
		// it makes that rule the host's current play.
		if (block == null) return;
		else if (block.rule != null)
			if (context.phaseIndex == 1)
			{
				// Flip the state of the marker

				if (block.rule.isActive())
					block.rule.clearActive();
				else
					block.rule.markActive();
			}
			else
			{
				((BridgeHintWriter) panelHost).setCurrentPlay(block.rule);
			}
	}

	/**
	 * Calls made from a bid grid are ignored by this view.
	 */
	@Override
	public void makeCall(TextBlock b, String action, boolean shiftKey, BidListView grid) {}
}
