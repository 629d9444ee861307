/*
 * Builds the styled text runs shown in the text pane for browsing rules, and turns clicks on those
 * runs into view changes or hint messages. setDefaultRules empties the inherited rules vector and
 * refills it according to viewState.phase. Phase 1 gives a list of assessment groups and phase 2
 * gives the rules of the group held in viewState.cache. The group view walks the owner's children
 * in appendRuleItems and descends into nested IfRule items through the recursive appendConditions.
 * Both methods keep the current indent in the inherited fields level2, offset and retries, saving
 * and restoring them around each IfRule. handleClick finds the clicked run; for a selectable group
 * it sets phase 2 and installs that run's action as the new cache, linking the old cache as its
 * parent.
 */
import java.awt.Point;
import java.util.Vector;

/**
	Display rules and actions in the text pane, either as the list of rule groups to
	choose from or as the contents of one selected group.
*/
class RuleTextRenderer extends ViewTask implements BridgeConstants2,
	LayoutConstants, BridgeBidConstants, PlayConstants
{
	/**
	 * Rule set that resolves group names to nodes, tells whether groups are numbered, and decides
	 * whether a group owner names a known group.
	 */
	private Ruleset knowledgeBase;
	/**
	 * View state that this renderer both reads and writes: phase picks the view to build,
	 * assessmentGroups and bidIndex drive the group list, cache holds the group on display, and
	 * notes collects hint messages.
	 */
	private Assignment viewState;

/**
 * Set at the start of each appendRuleItems call and read there and in appendConditions; when true,
 * a BooleanConclusion is written as "use/do not use the group" plus its name instead of its
 * description.
 */
private boolean showGroupNames;

	// Initialization.

	public RuleTextRenderer(EditSessionFrame frame, Ruleset knowledgeBase, Assignment viewState)
	{
		super(frame, null);
		this.knowledgeBase = knowledgeBase;
		this.viewState = viewState;
	}

	// Render the text.

	@Override
	public void dispatchResult(String text)
	{
		// Ignores the text argument and passes the current rules vector and view to the session
		// queue.
		session.queueRuleList(rules, view);
	}

	@Override
	public void setDefaultRules(String text)
	{
		// The list is cleared first so every call rebuilds it from scratch; a phase other than 1
		// or 2 leaves it empty apart from the offset update.
		rules.clear();
		switch (viewState.phase)
		{
			case 1:
				addRuleSelectionList();
				break;
			case 2:
				addGroupView();
				break;
		}
		// Offsets are updated only once, after every block has been appended, so they are computed
		// over the complete list.
		TextPaneUtil.updateOffsets(rules);
	}

	private void addRuleSelectionList()
	{
		rules.addElement(new TextBlock(20480, 0));
		rules.addElement(new TextBlock("Select the rules to use:",
			83520));
		rules.addElement(new TextBlock("\n\n"));
		// Numbered groups use base 7 and a four-space first indent, and unnumbered groups use base
		// 5 and a two-space first indent. For example, a numbered group at depth 2 gets the block
		// value 9, then "    ", then padRight(" ", 2).
		boolean numbered = knowledgeBase.hasNumberedGroups();
		int base;
		if (numbered)
			base = 7;
		else
			base = 5;
		// prevLevel holds the depth written for the previous group, so the next group can be at
		// most one level deeper.
		int code, depth, prevLevel = 0;
		rules.addElement(new TextBlock(40960, 0, base));
		for (int i = 0; i < viewState.assessmentGroups.size(); i++)
		{
			if (i > 0)
				rules.addElement(new TextBlock("\n"));
			AssessmentGroup group = viewState.assessmentGroups.elementAt(i);
			String name = group.getName();
			// The node is used without a check, so every name in assessmentGroups has to be known
			// to the rule set.
			ExpressionNode node = knowledgeBase.findGroupByName(name);
			boolean packagePrefix = node.isPackagePrefix();
			boolean wildcard = node.isWildcard();
			depth = node.getDepth();
			// Depth is normalized and written back to the node, so later reads see the corrected
			// value. Package prefixes and wildcards go to 0. Other groups are raised to 1 when
			// numbered; when unnumbered, negative depths go to 0 and depth 0 stays 0. A jump of
			// more than one level is cut back, so depths 1 then 3 become 1 then 2.
			if (packagePrefix)	// no hierarchy for package prefixes
			{
				if (depth != 0)
					node.setDepth(0);
				depth = 0;
			}
			else if (wildcard)	// no hierarchy for wildcards
			{
				if (depth != 0)
					node.setDepth(0);
				depth = 0;
			}
			else	// must have depth
			{
				if (depth < 1)
				{
					if (numbered)
					{
						depth = 1;	// top-level for numbered groups
						node.setDepth(depth);
					}
					else if (depth < 0)
					{
						depth = 0;	// negative depth is not valid
						node.setDepth(depth);
					}
				}
				else if (depth > prevLevel + 1)
				{
					depth = prevLevel + 1;	// keep children in linear order
					node.setDepth(depth);
				}
			}
			// The indent block uses base+depth, so the same depth gives different values for
			// numbered and unnumbered lists.
			rules.addElement(new TextBlock(40960, 0, base+depth));
			if (depth > 0)
			{
				if (numbered)
					rules.addElement(new TextBlock("    "));
				else
					rules.addElement(new TextBlock("  "));
				// Levels past the first add two spaces each, so depth 3 adds four spaces after the
				// first indent.
				if (depth > 1)
					rules.addElement(new TextBlock(TextUtils.padRight(" ", (depth-1)*2)));
			}
			// The code depends on the group's position relative to bidIndex: 3 at the index, 8
			// before it, 0 after it. Prefix and wildcard groups add 320, so a wildcard before the
			// current index gets 328.
			if (i == viewState.bidIndex)
				code = 3;
			else if (i < viewState.bidIndex)
				code = 8;
			else
				code = 0;
			if (packagePrefix)
				code += 320;
			else if (wildcard)
				code += 320;
			// Single-letter package prefixes get one extra leading space.
			if (packagePrefix && node.isSingleLetterPrefix())
				rules.addElement(new TextBlock(" "));
			rules.addElement(new TextBlock(2, i, name,
				code, new ViewState(group)));
			prevLevel = depth;
		}
	}

	public void addGroupView()
	{
		rules.addElement(new TextBlock(20480, 0));
		rules.addElement(new TextBlock(TextUtils.capitalize(viewState.cache.delegate.owner.getUnsetText()),
			83520));
		rules.addElement(new TextBlock("\n\n"));
		Vector<ComponentBase> children = viewState.cache.delegate.owner.getChildren();
		if (children.size() == 0)
		{
			rules.addElement(new TextBlock(20480, 3));
			rules.addElement(new TextBlock("This group does not contain any rules"));
		}
		else
		{
			// Resetting the three indent fields to zero makes the top-level rules start at the
			// left margin, whatever an earlier render left in them.
			level2 = 0;
			offset = 0;
			retries = 0;
			appendRuleItems(children);
		}
	}

	// Append the rules of a group to the runs table.

	private void appendRuleItems(Vector<ComponentBase> children)
	{
		// Group names are used only when the owner is an Assessment whose name the rule set also
		// knows as a group.
		if (viewState.cache.delegate.owner instanceof Assessment &&
			knowledgeBase.findGroupByName(viewState.cache.delegate.owner.getName()) != null)
			showGroupNames = true;
		else
			showGroupNames = false;
		for (int i = 0; i < children.size(); i++)
		{
			ComponentBase child = children.elementAt(i);
			if (child instanceof IfRule)
			{
				IfRule ifrule = (IfRule)child;
				int itemcount = ifrule.countGroups();
				int savelevel = level2;
				int saveoffset = offset;
				int saveretries = retries;
				// In the loop over rules, level2/offset/retries are fields shared with
				// appendConditions, which recurses; they are saved here and restored after the
				// whole rule so each sibling starts from the same indent as the group.
				level2 = retries;			// the depth of this statement's references
				// For example, with retries 0, a rule with 5 groups gets level2 0, offset 3 and
				// retries 3. With 12 groups, retries becomes 4 while offset stays 3.
				if (itemcount < 10)
				{
					offset = level2+3;		// following lines get 3 char indent
					retries = level2+3;
				}
				else
				{
					offset = level2+3;		// following lines get 3 char indent
					retries = level2+4;		// but with 10 or more, bullet needs 1 more char
				}
				// The raw resid goes on the clickable description run, and a reduced copy colors
				// the keyword. Values of 160 or more drop by 160, and 4 becomes 0, so 164 ends up
				// as 0.
				int resid = viewState.cache.indexOfChild(ifrule, viewState);
				int resultType = resid;		// disposition type for colors
				if (resultType >= 160)	// variant codes use the base type
					resultType -= 160;
				if (resultType == 4)
					resultType = 0;
				rules.addElement(new TextBlock(40960, level2, offset));
				if (ifrule.isEmptyRule())
					rules.addElement(new TextBlock("Use ", resultType));
				else
					rules.addElement(new TextBlock("If ", resultType));
				// Rules whose option is an AssessRule become clickable runs that carry the nested
				// group and a flag telling whether the cache already contains it.
				if (ifrule.getOptionType() instanceof AssessRule)
				{
					AssessmentGroup nested = viewState.cache.
						findChild(ifrule, viewState);
					boolean recursive = viewState.cache.containsChild(ifrule, viewState);
					rules.addElement(new TextBlock(2, -1, ifrule.getDescription(),
						resid, new ViewState(nested, recursive)));
				}
				else
					rules.addElement(new TextBlock(ifrule.getDescription(), resid));
				// A trailing space is added only when the rule has no pass or end, no named item
				// and no break child.
				if (!ifrule.hasPassOrEnd() && !ifrule.hasNamedItem() &&
					!ifrule.hasBreakChild())
					rules.addElement(new TextBlock(" "));
				// An empty rule ends its line here. Otherwise a line break is added unless the
				// rule has a single child, and the sub-items start with numbered set to true, so
				// the first nested level is labelled with digits.
				if (ifrule.isEmptyRule())
					rules.addElement(new TextBlock("\n"));
				else
				{
					if (!ifrule.hasSingleChild())
						rules.addElement(new TextBlock("\n"));
					appendConditions(ifrule, ifrule.isFlatGroup(),
						ifrule.hasExactlyOneNestedGroup(), true);
				}
				// Blank-line rules between siblings: consecutive empty rules stay together, an
				// empty rule followed by a non-empty one stays adjacent only when a SetOperation
				// came just before it, and two suit-only rules stay adjacent.
				if (i < children.size()-1)
				{
					ComponentBase nextchild = children.elementAt(i+1);
					if (ifrule.isEmptyRule())
					{
						if (nextchild instanceof IfRule && ((IfRule)nextchild).isEmptyRule())
							;	// keep all group calls on adjacent lines
						else if (nextchild instanceof IfRule && !((IfRule)nextchild).isEmptyRule())
						{
							// keep variable settings adjacent to group calls,
							// except suppress next line if there are two settings
							if (i > 0 && children.elementAt(i-1) instanceof SetOperation)
								;	// keep adjacent lines
							else		// add next line
								rules.addElement(new TextBlock("\n"));
						}
						else if (nextchild instanceof Comment || nextchild instanceof SetOperation)
							rules.addElement(new TextBlock("\n"));
					}
					else
					{
						if (ifrule.isSuitOnlyRule() &&
							nextchild instanceof IfRule && ((IfRule)nextchild).isSuitOnlyRule())
							;	// keep all suit group calls on adjacent lines
						else
							rules.addElement(new TextBlock("\n"));
					}
				}
				// Restoring the saved indent makes the next sibling start from the same indent as
				// this one, whatever the recursion changed.
				level2 = savelevel;
				offset = saveoffset;
				retries = saveretries;
			}
			else // non-If rules...
			{
				// Non-If children get no reduction by 160; only a resid of 4 is mapped to 0 for
				// the color.
				int resid = viewState.cache.indexOfChild(child, viewState);
				int resultType = resid;		// disposition type for colors
				if (resultType == 4)
					resultType = 0;
				// Comments and other items start with different block kinds, both placed at the
				// current retries indent.
				if (child instanceof Comment)
					rules.addElement(new TextBlock(20480, retries));
				else
					rules.addElement(new TextBlock(40960, retries, retries));
				if (child instanceof Comment)
				{
					String text = child.getDescription();
					TextBlock bullet = new TextBlock(text, resid);
					// The run length leaves out line breaks; for example, "a\nb" has length 3 and
					// one break, so textLength is 2.
					bullet.textLength = text.length()
						- TextPaneUtil.countLineBreaks(text);
					rules.addElement(bullet);
				}
				else if (child instanceof AlertableBid ||
					child instanceof PlayRule)
				{
					String text;
					if (child instanceof AlertableBid)
					{
						text = ((AlertableBid)child).getBidText();
						if (text != "pass" && text != "double" && text != "redouble")
							rules.addElement(new TextBlock("Bid ", resultType));
						rules.addElement(new TextBlock(child, text, resid));
					}
					else
					{
						text = child.getDescription();
						rules.addElement(new TextBlock("Play the "));
						rules.addElement(new TextBlock(child, text, resid));
					}
				}
				else if (child instanceof BooleanConclusion)
				{
					BooleanConclusion conc = (BooleanConclusion)child;
					if (showGroupNames)
					{
						if (conc.getValue())
							rules.addElement(new TextBlock("Use the group "));
						else
							rules.addElement(new TextBlock("Do not use the group "));
						rules.addElement(new TextBlock(child, conc.getName(), resid));
					}
					else
						rules.addElement(new TextBlock(child,
							TextUtils.capitalize(conc.getDescription()), resid));
				}
				else if (child instanceof SetOperation)
				{
					String text;
					SetOperation op = (SetOperation)child;
					// Each SetOperation becomes one sentence ending in a period, such as "Set x to
					// 3." for a plain operation; a SetAction uses its operation's verb phrase
					// instead of "to".
					if (op instanceof SetAction)
					{
						text = "Set " + op.getName() + " " + ((SetAction)op).getOperation().getVerbPhrase() +
							" " + op.getRightOperandText();
						String suffix = ((SetAction)op).getOperation().getRoundingDescription();
						if (suffix != "")
							text = text + " (" + suffix + ")";
					}
					else if (op instanceof PairPhrase)
					{
						Variable variable = op.getLeftOperand();
						String prefix;
						// HoldingsHandler and ConventionState operands read "Set "; any other
						// variable reads "Set the variable ".
						if (variable instanceof HoldingsHandler)
							prefix = "Set ";
						else if (variable instanceof ConventionState)
							prefix = "Set ";
						else
							prefix = "Set the variable ";
						text = prefix + op.getName() + " to " + op.getRightOperandText();
					}
					else
						text = "Set " + op.getName() + " to " + op.getRightOperandText();
					text = text + ".";
					rules.addElement(new TextBlock(child, text, resid));
				}
				else
					rules.addElement(new TextBlock(child.getTypeName(), resid));
				// Every non-If child ends its own line; the block that follows only decides
				// whether to add a blank line.
				rules.addElement(new TextBlock("\n"));
				if (i < children.size() - 1)
				{
					if (child instanceof SetOperation)
					{
						ComponentBase nextchild = children.elementAt(i+1);
						if (nextchild instanceof SetOperation)
						{
							// Consecutive SetOperations of the same class stay on adjacent lines,
							// and a change of class adds a blank line.
							if (child.getClass() != nextchild.getClass())
								rules.addElement(new TextBlock("\n"));
						}
						else if (nextchild instanceof BooleanConclusion ||
							nextchild instanceof PlayRule)
							;	// merge possible variable actions
						else if (nextchild instanceof IfRule)
						{
							if (!((IfRule)nextchild).isEmptyRule())
							{
								// keep variable settings adjacent to group calls,
								// except suppress next line if there are two settings
								if (i < children.size()-2 &&
									children.elementAt(i+2) instanceof SetOperation)
									;	// keep adjacent lines
								else if (i == children.size()-2)
									;	// keep adjacent lines
								else if (i > 1 && children.elementAt(i-2) instanceof SetOperation &&
									children.elementAt(i-1) instanceof IfRule)
									;	// keep adjacent lines
								else		// add next line
									rules.addElement(new TextBlock("\n"));
							}
						}
						else	// other (all others are blank line)
							rules.addElement(new TextBlock("\n"));
					}
					else
						rules.addElement(new TextBlock("\n"));
				}
			}
		}
	}

	// Recursive iterator for nested if rules.

	private void appendConditions(ContainerNode container, boolean flat,
		boolean onegroup, boolean numbered)
	{
		String text;
		int counter = 0;
		IfRule ifrule;
		AlertableBid bid;
		SetOperation op;
		BooleanConclusion conc;
		boolean single = onegroup;
		// total decides the layout: with one child, items continue the parent's line as "and ", ",
		// set" and so on; with more, each item starts its own line at retries.
		int total = container.size();
		int itemcount = container.countGroups();
		// newnum flips for the next level only when a label is written, so digit and letter labels
		// alternate by depth.
		boolean newnum = numbered;
		ComponentBase child;
		for (int i = 0; i < container.size(); i++)
		{
			child = container.elementAt(i);
			if (child instanceof IfRule)
			{
				ifrule = (IfRule)child;
				// counter counts only IfRule children, so labels skip over bids, settings and
				// conclusions.
				counter++;
				int savelevel = level2;
				int saveoffset = offset;
				int saveretries = retries;
				int resid = viewState.cache.indexOfChild(ifrule, viewState);
				int resultTypeX = resid;	// disposition type for colors
				if (resultTypeX >= 160)	// variant codes use the base type
					resultTypeX -= 160;
				if (resultTypeX == 4)
					resultTypeX = 0;
				if (total == 1)
					rules.addElement(new TextBlock("and ", resultTypeX));
				else // (more than one subrule)
				{
					// For example, with retries 3 and 4 groups and onegroup false, level2 becomes
					// 3, offset 9 and retries 6. With onegroup true, offset and retries are both
					// 6.
					level2 = retries;				// the indent of the "if " part
					if (onegroup)
					{
						offset = level2+3;			// the follow-on lines
						retries = level2+3;			// the follow-on bullets
					}
					else if (itemcount < 10)
					{
						offset = level2+6;			// the follow-on lines
						retries = level2+3;			// the follow-on bullets
					}
					else
					{
						offset = level2+7;			// the follow-on lines
						retries = level2+4;			// the follow-on bullets
					}
					rules.addElement(new TextBlock(40960, level2, offset));
					// single copies onegroup, so no number or letter label is written when there
					// is exactly one nested group.
					if (!single)
					{
						// Numbering alternates by depth: numbered levels use counter digits and
						// the next level2 uses characters from alphanumericSpaceCharacters,
						// starting at counter-1.
						if (numbered)
							rules.addElement(new TextBlock(counter + ": ", resultTypeX));
						else
							rules.addElement(new TextBlock(
								BridgeGameMain.alphanumericSpaceCharacters.charAt(counter-1) + ": ",
								resultTypeX));
						newnum = !numbered;
					}
					if (ifrule.isEmptyRule())
						rules.addElement(new TextBlock("Use ", resultTypeX));
					else
						rules.addElement(new TextBlock("If ", resultTypeX));
				}
				if (ifrule.getOptionType() instanceof AssessRule)
				{
					AssessmentGroup nested = viewState.cache.
						findChild(ifrule, viewState);
					boolean recursive = viewState.cache.containsChild(ifrule, viewState);
					rules.addElement(new TextBlock(2, -1, ifrule.getDescription(),
						resid, new ViewState(nested, recursive)));
				}
				else
					rules.addElement(new TextBlock(ifrule.getDescription(), resid));
				if (!ifrule.hasPassOrEnd() && !ifrule.hasNamedItem() &&
					!ifrule.hasBreakChild())
					rules.addElement(new TextBlock(" "));
				if (ifrule.isEmptyRule())
					rules.addElement(new TextBlock("\n"));
				else
				{
					if (!ifrule.hasSingleChild())
						rules.addElement(new TextBlock("\n"));
					// The recursion passes newnum, so the child level uses the other labelling
					// style only if this level wrote a label.
					appendConditions(ifrule, ifrule.isFlatGroup(),
						ifrule.hasExactlyOneNestedGroup(), newnum);
				}
				level2 = savelevel;
				offset = saveoffset;
				retries = saveretries;
			}
			else // non-If rules...
			{
				int resid = viewState.cache.indexOfChild(child, viewState);
				int resultTypeX = resid;		// disposition type for colors
				if (resultTypeX == 4)
					resultTypeX = 0;
				if (child instanceof AlertableBid || child instanceof PlayRule)
				{
					if (child instanceof AlertableBid)
					{
						bid = (AlertableBid)child;
						// A bid that is the first child, or any bid in a flat group, joins the
						// line with ", ". Later bids start a new line with "else " when onegroup
						// is set, and with "otherwise: " when it is not.
						if (i == 0) // if first bid or play command
							rules.addElement(new TextBlock(", ", resultTypeX));
						else if (flat)
							rules.addElement(new TextBlock(", ", resultTypeX));
						else
						{
							rules.addElement(new TextBlock(20480, retries));
							if (onegroup)
								rules.addElement(new TextBlock("else ", resultTypeX));
							else
								rules.addElement(new TextBlock("otherwise: ", resultTypeX));
						}
						text = bid.getBidText();
						if (text != "pass" && text != "double" && text != "redouble")
							rules.addElement(new TextBlock("bid ", resultTypeX));
						rules.addElement(new TextBlock(child, text, resid));
					}
					else
					{
						// The first play child reads ", play " plus its description; later play
						// children show the type name, inline when flat and on an else/otherwise
						// line when not.
						if (i == 0) // if first bid or play command
						{
							rules.addElement(new TextBlock(", play ", resultTypeX));
							rules.addElement(new TextBlock(child, child.getDescription(), resid));
						}
						else if (flat)
							rules.addElement(new TextBlock(child, child.getTypeName(), resid));
						else
						{
							rules.addElement(new TextBlock(20480, retries));
							if (onegroup)
								rules.addElement(new TextBlock("else ", resultTypeX));
							else
								rules.addElement(new TextBlock("otherwise: ", resultTypeX));
							rules.addElement(new TextBlock(child, child.getTypeName(), resid));
						}
					}
				}
				else if (child instanceof SetOperation)
				{
					op = (SetOperation)child;
					if (op instanceof SetAction)
					{
						// With more than one child the setting gets its own line and a capital
						// "Set "; with one, it continues the line as ", set ".
						if (total > 1)
						{
							rules.addElement(new TextBlock(20480, retries));
							text = "Set ";
						}
						else
							text = ", set ";
						text = text + op.getName() + " " + ((SetAction)op).getOperation().getVerbPhrase() +
							" " + op.getRightOperandText();
						String suffix = ((SetAction)op).getOperation().getRoundingDescription();
						if (suffix != "")
							text = text + " (" + suffix + ")";
					}
					else if (op instanceof PairPhrase)
					{
						Variable variable = op.getLeftOperand();
						String prefix;
						if (total > 1)
						{
							rules.addElement(new TextBlock(20480, retries));
							if (variable instanceof HoldingsHandler)
								prefix = "Set ";
							else if (variable instanceof ConventionState)
								prefix = "Set ";
							else
								prefix = "Set the variable ";
						}
						else
						{
							if (variable instanceof HoldingsHandler)
								prefix = ", set ";
							else if (variable instanceof ConventionState)
								prefix = ", set ";
							else
								prefix = ", set the variable ";
						}
						text = prefix + op.getName() + " to " + op.getRightOperandText();
					}
					else	// other set operations
					{
						if (total > 1)
						{
							rules.addElement(new TextBlock(20480, retries));
							text = "Set " + op.getName() + " to " + op.getRightOperandText();
						}
						else
							text = ", set " + op.getName() + " to " + op.getRightOperandText();
					}
					text = text + ".";
					rules.addElement(new TextBlock(child, text, resid));
				}
				else if (child instanceof BooleanConclusion)
				{
					conc = (BooleanConclusion)child;
					// A conclusion follows the same rule as settings: its own capitalized line
					// when total is above one, otherwise inline after ", " in lower case.
					if (total > 1)
					{
						rules.addElement(new TextBlock(20480, retries));
						if (showGroupNames)
						{
							if (conc.getValue())
								rules.addElement(new TextBlock("Use the group "));
							else
								rules.addElement(new TextBlock("Do not use the group "));
							rules.addElement(new TextBlock(child, conc.getName(), resid));
						}
						else
							rules.addElement(new TextBlock(child,
								TextUtils.capitalize(conc.getDescription()), resid));

					}
					else
					{
						rules.addElement(new TextBlock(", "));
						if (showGroupNames)
						{
							if (conc.getValue())
								rules.addElement(new TextBlock("use the group "));
							else
								rules.addElement(new TextBlock("do not use the group "));
							rules.addElement(new TextBlock(child, conc.getName(), resid));
						}
						else
							rules.addElement(new TextBlock(child, conc.getDescription(), resid));
					}
				}
				else						// other rules
				{
					// Any other child shows its type name, on its own line only when the container
					// has several children.
					if (total > 1)
						rules.addElement(new TextBlock(20480, retries));
					rules.addElement(new TextBlock(child.getTypeName(), resid));
				}
				// Each non-If child ends the current line.
				rules.addElement(new TextBlock("\n"));
			}
		}
	}

	// Handle user actions.

	@Override
	public void handleClick(Point point, boolean shift, boolean control)
	{
		// A click outside every run shows a hint instead of acting.
		TextBlock run = TextPaneUtil.findRunAt(view.textPane, point, rules);
		if (run == null)
			showSelectionHint();
		else switch (run.subject)
		{
			// Subject -1 runs carrying a rule are passed to the panel host along with the control
			// flag.
			case -1:
				if (run.rule != null)
					panelHost.onMessage(run, control);
				else
					showSelectionHint();
				break;
			case 2:
				if (run.action.delegate != null)
				{
					// Only groups at or before the current choice can be opened. Opening one saves
					// the current cache's view first, then links it as the parent of the new
					// cache, so the chain can be walked back.
					if (run.subject2 <= viewState.bidIndex)	// not below current choice
					{
						if (viewState.cache != null)
							viewState.cache.saveViewState(view);
						viewState.phase = 2;
						run.action.parent = viewState.cache;
						viewState.cache = run.action;
					}
					else
						((ReviewMenu)panelHost).skippedSelector =
							run.action.delegate.owner.getUnsetText();
				}
				else if (run.action.hidden)
					viewState.notes.addElement("This assessment was not executed.");
				else
					showSelectionHint();
				break;
			default:
				// Unknown subjects are reported only in debug mode and are otherwise ignored.
				if (BridgeGameMain.debug)
					System.out.println("Unknown showproxy action: " + run.subject);
				break;
		}
	}

	// Nothing to do for this view.

	@Override
	public void makeCall(TextBlock run, String message, boolean flag,
		BidListView session)
	{
	}

	private void showSelectionHint()
	{
		// The hint depends on the cache: with no cache, the user is asked to select a line; with a
		// cache but no node, the message depends on isFirst; with a node, the user is pointed to
		// the highlighted rule path.
		if (viewState.cache != null)
		{
			if (viewState.cache.node == null)
			{
				if (viewState.cache.isFirst())
					viewState.notes.addElement("Select a bid or value setting.");
				else
					viewState.notes.addElement("Select a conclusion or value setting.");
			}
			else
				viewState.notes.addElement("Select an assessment from the highlighted rule path.");
		}
		else
			viewState.notes.addElement("Select a line on the screen.");
	}
}
