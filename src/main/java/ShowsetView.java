/*
 * Builds and drives a clickable text view of one ruleset: a header listing its name, file,
 * description, remarks, options and configuration labels, then the items of one section (main
 * groups, assessments or counters). setDefaultRules rebuilds the shared TextBlock list `rules` and
 * dispatchResult queues it to the session for display. handleClick finds the block under the point
 * and dispatches on its subject code: to picker tasks run on the event thread, to choice popups
 * queued on the shared uiLock, or to item handling. A chosen popup value comes back through
 * makeCall, which applies it and notifies the ruleset's other open views. Many fields are scratch
 * state shared by the three build methods during one rebuild, while moveMode, selectedItem and
 * instanceCount carry over between rebuilds and clicks.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

class ShowsetView extends ViewTask implements BridgeConstants2, LayoutConstants, BiddingSystemStrings, BridgeBidConstants, BridgeTerms, Clickable, DebugMenuConstants {

	/*
	 * The ruleset being shown.
	 */
	private Ruleset ruleset;

	/*
	 * The name of the current section being viewed - "MainGroups", "Assessments" or "Counters".
	 */
	private String section;

	/*
	 * Whether clicks on items are passed on to the panel host, as during a move.
	 */
	private boolean moveMode;

	/*
	 * The item currently selected, shown highlighted.
	 */
	private ExpressionNode selectedItem;

	/*
	 * The popups, created when the rules are clicked.
	 */
	private RuleIdentity popup;
	/**
	 * Created on the first shift click in showComments and reused after that; clearComments drops
	 * it, so the next shift click builds a new dialog.
	 */
	private CommentsDialog commentWindow;

	/*
	 * List of any relevant selectors that seem to have errors.
	 */
	private Vector<String> errorSelectors;

	/*
	 * Instance-matching words.
	 */
	private String[] instanceFilter;

	/*
	 * Whether we should show the instance count after the next rebuild.
	 */
	private boolean showInstances;

	/*
	 * The number of instances found.
	 */
	private int instanceCount;

	/*
	 * State used when handling groups, assessments or counters.
	 */
	private ExpressionNode currentItem;
	/**
	 * Set only in buildMainGroups from the group's selector; whether it is empty picks the name
	 * style for that group.
	 */
	private ExpressionNode currentChildren;
	/**
	 * Fetched afresh from the ruleset on each assessments rebuild and walked by index.
	 */
	private Vector<Assessment> assessments;
	private Vector<MacroCounter> counters;
	/**
	 * Holds the usage references from findUsages for the current assessment or counter; it is
	 * replaced for each item, not appended to.
	 */
	private Vector<NamedRef> conventions;
	/**
	 * Chooses indentBase (7 when numbered, 5 otherwise) and whether a nested item gets a
	 * four-space or two-space first indent step.
	 */
	private boolean numbered;
	private boolean packagePrefix;
	/**
	 * Starts from isWildcard, and is also set for an unnumbered level-0 item of size 0; when true
	 * the name gets 320 added to its style.
	 */
	private boolean empty;
	private boolean matchingFilter;
	/**
	 * For assessments it comes from isTrivial and for counters from isValid2; when true the name
	 * gets 160 added to its style.
	 */
	private boolean trump2;
	/**
	 * Used only for assessments; it adds 1 to the style when none of the earlier style cases
	 * applied.
	 */
	private boolean commentedOut;
	private int indentBase;
	/**
	 * Level of the item drawn just before, so the next item can be at most one level deeper.
	 */
	private int previousLevel;
	private int currentLevel;
	/**
	 * Shared between the header, where it is 80 or 0 for clickable values, and each item name,
	 * where it is rebuilt from 0 for every line.
	 */
	private int style;

	/*
	 * Initializes the instance.
	 */
	public ShowsetView(EditSessionFrame frame, Ruleset mainGroup, String sectionName) {
		super(frame, null);
		ruleset = mainGroup;
		section = sectionName;
		// The view starts out of move mode with nothing selected and no filter, so matchesFilter
		// returns false for every name until setInstanceFilter is called.
		activeTask = null;
		moveMode = false;
		selectedItem = null;
		popup = null;
		commentWindow = null;
		errorSelectors = new Vector<String>();
		instanceFilter = null;
		showInstances = false;
		instanceCount = 0;
	}

	/**
	 * Does not rebuild anything; the new ruleset is shown only on the next setDefaultRules.
	 */
	public void setRules(Ruleset ruleset) {
		this.ruleset = ruleset;
	}

	public String getSection() {
		return section;
	}

	/**
	 * Only the "MainGroups" key has a display form that differs from it; every other section name
	 * is shown as stored.
	 */
	public String getSectionTitle() {
		if (section == "MainGroups")
			return "Main Groups";
		return section;
	}

	/**
	 * Any section value other than "Assessments" or "Counters" falls through to the group count.
	 */
	public int count() {
		if (section == "Assessments")
			return ruleset.assessmentCount();
		else if (section == "Counters")
			return ruleset.counterCount();
		else
			return ruleset.groupCount();
	}

	@Override
	public void onStart() {
		// Entering a task turns on move mode, so handleSelect passes item clicks to
		// panelHost.onBid instead of running the normal actions.
		moveMode = true;
	}

	@Override
	public void onClose() {
		moveMode = false;
	}

	@Override
	public void resetPanel() {
		// Leaves move mode and drops the highlight; the item is drawn unhighlighted on the next
		// rebuild.
		moveMode = false;
		selectedItem = null;
	}

	/*
	 * While a move is under way the items take no popup menu (PastePopupTask2).
	 */
	public boolean isLocked() {
		// While true, handleSelect routes item clicks to the panel host.
		return moveMode;
	}

	public int errorCount() {
		return errorSelectors.size();
	}

	public void setInstanceFilter(String s) {
		// TextUtils.getWord counts words from 1, hence the i - 1 index: "one club" gives {"one",
		// "club"}. A blank string only clears the filter and leaves showInstances and
		// instanceCount as they were. A non-blank one resets the count so the next rebuild tallies
		// matches from zero.
		int n = TextUtils.wordCount(s);
		if (n == 0)
			instanceFilter = null;
		else {
			instanceFilter = new String[n];
			for (int i = 1; i <= n; i++)
				instanceFilter[i - 1] = TextUtils.getWord(s, i);
			showInstances = true;
			instanceCount = 0;
		}
	}

	public String getInstanceFilter() {
		if (instanceFilter == null)
			return "";
		// Rejoins the stored words with single spaces; with no filter it returns an empty string.
		String result = instanceFilter[0];
		for (int i = 1; i < instanceFilter.length; i++)
			result = result + " " + instanceFilter[i];
		return result;
	}

	/*
	 * Finishes a rebuild: queues the rules for display and reports the instance count if a filter was set.
	 */
	@Override
	public void dispatchResult(String result) {
		// The position and scroll value are saved before the list is queued again.
		view.saveViewPosition();
		view.saveScrollValue();
		((RulesetTalksetMenu) panelHost).clearHighlightByWord();
		((RulesetTalksetMenu) panelHost).clearRefreshing();
		session.queueRuleList(rules, view, true);
		// showInstances is set by setInstanceFilter and cleared here, so the count dialog shows
		// once, after the first rebuild that counted matches for that filter. For example, 1 gives
		// "1 instance of" and 3 gives "3 instances of", followed by a line break and the filter
		// words.
		if (showInstances && instanceFilter != null) {
			showInstances = false;
			String msg;
			if (instanceCount == 1)
				msg = "1 instance of";
			else
				msg = instanceCount + " instances of";
			msg = msg + "\r\n" + instanceFilter[0];
			for (int i = 1; i < instanceFilter.length; i++)
				msg = msg + " " + instanceFilter[i];
			DialogLauncher2.show(session, "Info", msg, true);
		}
		// Tutorial hook: when biddingRules is set, this view and step 17 are recorded under
		// uiLock; handleClick and makeCall record steps 18 and 19 the same way.
		if (BridgeGameMain.biddingRules != null) {
			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject = this;
				BridgeGameMain.uiLock.tutorialStep = 17;
			}
		}
	}

	/*
	 * Rebuilds the text of the showset.
	 */
	@Override
	public void setDefaultRules(String result) {
		view.saveViewPosition();
		view.saveScrollValue();
		// Clearing first makes every rebuild replace the whole list rather than extend it.
		rules.clear();
		if (BridgeGameMain.iniSettings.underlineSelectable)
			style = 80;
		else
			style = 0;
		String msg;
		rules.addElement(new TextBlock(20480, 0));
		if (ruleset.getMode() == 1)
			msg = "Bidding rules: ";
		else
			msg = "Playing rules: ";
		rules.addElement(new TextBlock(msg, 320));
		rules.addElement(new TextBlock("\n"));
		String s = ruleset.getName();
		// An empty name is shown as "(unnamed)", so the value block always has text to click.
		if (s.equals(""))
			s = "(unnamed)";
		rules.addElement(new TextBlock(" Ruleset name: ", 320));
		// Header values carry subject codes that handleClick maps to actions: 9 newMainGroup, 10
		// loadRuleset, 11 newAssessment, 12 newCounter and 13 newSelector. Changing a code here
		// changes which handler a click reaches.
		rules.addElement(new TextBlock(9, s, style));
		rules.addElement(new TextBlock("\n"));
		s = ruleset.getFileName();
		rules.addElement(new TextBlock("    File name: ", 320));
		rules.addElement(new TextBlock(10, s, style));
		rules.addElement(new TextBlock("\n"));
		s = ruleset.getDescription();
		if (s.equals(""))
			s = "(no description)";
		rules.addElement(new TextBlock("  Description: ", 320));
		rules.addElement(new TextBlock(11, s, style));
		rules.addElement(new TextBlock("\n"));
		rules.addElement(new TextBlock("      Version: ", 320));
		s = ruleset.getRemarks();
		if (s.equals(""))
			s = "(unnamed)";
		rules.addElement(new TextBlock(12, s, style));
		rules.addElement(new TextBlock("\n"));
		// Only mode 1 rulesets get the System line and the two configuration lines; other modes
		// skip them.
		if (ruleset.getMode() == 1) {
			rules.addElement(new TextBlock("       System: ", 320));
			s = ruleset.getComment();
			if (s.equals(""))
				s = "(unnamed)";
			rules.addElement(new TextBlock(13, s, style));
			rules.addElement(new TextBlock("\n"));
		}
		rules.addElement(new TextBlock("      Options: ", 320));
		if (ruleset.options.firstPerson) {
			// The trailing spaces differ so both choices fill the same width: "First person" (12
			// characters) plus 4 spaces and "Second person" (13) plus 3 both come to 16.
			rules.addElement(new TextBlock(7, "First person", style));
			rules.addElement(new TextBlock("    "));
		} else {
			rules.addElement(new TextBlock(7, "Second person", style));
			rules.addElement(new TextBlock("   "));
		}
		if (ruleset.options.includeOpeningPass)
			rules.addElement(new TextBlock(8, "Bids include opening pass", style));
		else
			rules.addElement(new TextBlock(8, "Bids do not include opening pass", style));
		rules.addElement(new TextBlock("\n"));
		if (ruleset.getMode() == 1) {
			rules.addElement(new TextBlock("   N/S Config: ", 320));
			// With no conventions the row gets subject -1, which handleClick ignores, so the row
			// cannot be clicked.
			if (ruleset.conventions.size() > 0)
				rules.addElement(new TextBlock(16, ruleset.getPrimaryLabel(), style));
			else
				rules.addElement(new TextBlock(-1, "No configurations defined", 0));
			rules.addElement(new TextBlock("\n"));
			rules.addElement(new TextBlock("   E/W Config: ", 320));
			if (ruleset.conventions.size() > 0)
				rules.addElement(new TextBlock(17, ruleset.getSecondaryLabel(), style));
			else
				rules.addElement(new TextBlock(-1, "No configurations defined", 0));
			rules.addElement(new TextBlock("\n"));
		}
		rules.addElement(new TextBlock("      Showing: ", 320));
		if (section == "MainGroups")
			rules.addElement(new TextBlock(26, "Main Groups", style));
		else
			rules.addElement(new TextBlock(26, section, style));
		int count;
		// This count falls back to counters for any unknown section, while count() falls back to
		// groups.
		if (section == "MainGroups")
			count = ruleset.groupCount();
		else if (section == "Assessments")
			count = ruleset.assessmentCount();
		else
			count = ruleset.counterCount();
		rules.addElement(new TextBlock("   (" + count + ")"));
		rules.addElement(new TextBlock("\n"));
		// The item list goes between the header and the trailing blank lines, and it uses the
		// section chosen most recently through chooseSection.
		if (section == "MainGroups")
			buildMainGroups();
		else if (section == "Assessments")
			buildAssessments();
		else
			buildCounters();
		rules.addElement(new TextBlock("\n\n"));
		rules.addElement(new TextBlock(" "));
		// Offsets are recomputed once, after every block is in place.
		TextPaneUtil.updateOffsets(rules);
	}

	/*
	 * Builds the rules for the main groups section.
	 */
	private void buildMainGroups() {
		// Rebuild the list of selectors with errors.
		if (BridgeGameMain.iniSettings.showSelectorErrors) {
			rules.addElement(new TextBlock("       Errors:", 320));
			// The error list is refreshed before the group loop, because isErrorSelector reads it
			// for each group.
			refreshErrors();
			if (errorSelectors.size() > 0) {
				rules.addElement(new TextBlock(" " + errorSelectors.size() + " selectors with errors", 0));
				rules.addElement(new TextBlock("\n"));
			} else {
				rules.addElement(new TextBlock(" no selector errors found", 0));
				rules.addElement(new TextBlock("\n"));
			}
		} else
			errorSelectors.clear();

		// The base indent depends on whether the groups are numbered.
		numbered = ruleset.hasNumberedGroups();
		if (numbered)
			indentBase = 7;
		else
			indentBase = 5;
		// The indent block uses indentBase alone; each item line later adds its own level to it.
		rules.addElement(new TextBlock(40960, 0, indentBase));
		rules.addElement(new TextBlock("\n"));

		// Run through the groups. We may have to work out the levels if none are set.
		if (ruleset.groupCount() == 0)
			rules.addElement(new TextBlock("   This set of rules has no main groups defined."));
		else {
			// Starting at 0 lets the first group be at most level 1 when its stored level is too
			// deep.
			previousLevel = 0;
			for (int index = 0; index < ruleset.groupCount(); index++) {
				if (index > 0)
					rules.addElement(new TextBlock("\n"));

				// Get the group and its selector, and read its flags.
				currentItem = ruleset.getGroup(index);
				currentChildren = ruleset.getSelector(index);
				// The purpose text is the item's display name and is also the key used for
				// filtering and error lookup.
				String unset = currentItem.getPurpose();
				packagePrefix = currentItem.isPackagePrefix();
				empty = currentItem.isWildcard();
				// matchesFilter also increments instanceCount, so after the loop the count equals
				// the number of matching groups.
				matchingFilter = matchesFilter(unset);

				// Check the level.
				currentLevel = currentItem.getDepth();
				// Package prefixes and wildcards are always drawn at level 0, and a different
				// stored depth is written back to 0.
				if (packagePrefix || empty) {
					if (currentLevel != 0)
						currentItem.setDepth(0);
					currentLevel = 0;
				} else if (currentLevel < 1) {

					// We need to work out the levels.
					if (numbered)
						currentItem.setDepth(currentLevel = 1);
					else {
						if (currentLevel < 0)
							currentItem.setDepth(currentLevel = 0);
						if (currentItem.size() == 0)
							empty = true;
					}
				} else if (currentLevel > previousLevel + 1)
					currentItem.setDepth(currentLevel = previousLevel + 1);

				// Start off the line.
				rules.addElement(new TextBlock(40960, 0, indentBase + currentLevel));
				String code;
				int markStyle;
				// The mark column shows "*" for active items, "-" for marked ones and a blank
				// otherwise; only the first two use style 320.
				if (currentItem.isActive2()) {
					code = "*";
					markStyle = 320;
				} else if (currentItem.isMarked()) {
					code = "-";
					markStyle = 320;
				} else {
					code = " ";
					markStyle = 0;
				}

				// If this group matches a selector with an error, mark it as such.
				if (BridgeGameMain.iniSettings.showSelectorErrors && isErrorSelector(unset)) {
					if (code == " ")
						code = "!";
					markStyle = 6;
				}
				rules.addElement(new TextBlock(" "));
				rules.addElement(new TextBlock(code, markStyle));
				rules.addElement(new TextBlock(" "));

				// Handle the indentation.
				if (currentLevel > 0) {
					if (numbered)
						rules.addElement(new TextBlock("    "));
					else
						rules.addElement(new TextBlock("  "));
					if (currentLevel > 1)
						rules.addElement(new TextBlock(TextUtils.padRight(" ", (currentLevel - 1) * 2)));
				}

				// Work out the style for the group name.
				style = 0;
				if (currentItem == selectedItem)
					style = 4;
				else if (matchingFilter) {
					if (currentChildren.isEmpty())
						style = 29;
					else
						style = 21;
				}
				if (packagePrefix)
					style += 320;
				else if (empty)
					style += 320;
				else if (currentItem != selectedItem && !matchingFilter && currentChildren.isEmpty())
					style += 8;
				if (BridgeGameMain.iniSettings.underlineSelectable)
					style += 80;
				// A single-letter prefix gets one extra leading space before its name.
				if (packagePrefix && currentItem.isSingleLetterPrefix())
					rules.addElement(new TextBlock(" "));
				// Subject 1002 sends clicks to handleSelect, and the block keeps the group itself
				// as its rule for the later casts.
				rules.addElement(new TextBlock(currentItem, 1002, unset, style));
				// The corrected level is recorded so the cap on the next item uses what was
				// actually drawn.
				previousLevel = currentLevel;
			}
		}
	}

	/*
	 * Builds the rules for the assessments section.
	 */
	private void buildAssessments() {
		// The base indent depends on whether the assessments are numbered.
		numbered = ruleset.hasNumberedAssessments();
		if (numbered)
			indentBase = 7;
		else
			indentBase = 5;
		rules.addElement(new TextBlock(40960, 0, indentBase));
		rules.addElement(new TextBlock("\n"));

		// Run through the assessments. We may have to work out the levels if none are set.
		assessments = ruleset.getAssessments();
		// An empty list gets a notice instead of item lines, and previousLevel is then left as it
		// was.
		if (assessments.size() == 0)
			rules.addElement(new TextBlock("   This set of rules has no assessments defined."));
		else {
			previousLevel = 0;
			for (int index = 0; index < assessments.size(); index++) {
				if (index > 0)
					rules.addElement(new TextBlock("\n"));

				// Get the assessment and read its flags.
				currentItem = assessments.elementAt(index);
				// Assessments and counters are labelled by getName, while groups use getPurpose.
				String unset = currentItem.getName();
				packagePrefix = currentItem.isPackagePrefix();
				empty = currentItem.isWildcard();
				matchingFilter = matchesFilter(unset);
				trump2 = currentItem.isTrivial();
				commentedOut = currentItem.endsWithBreakPattern();

				// Check the level.
				currentLevel = currentItem.getDepth();
				if (packagePrefix || empty) {
					if (currentLevel != 0)
						currentItem.setDepth(0);
					currentLevel = 0;
				} else if (currentLevel < 1) {

					// We need to work out the levels.
					if (numbered)
						currentItem.setDepth(currentLevel = 1);
					else {
						if (currentLevel < 0)
							currentItem.setDepth(currentLevel = 0);
						if (currentItem.size() == 0)
							empty = true;
					}
				} else if (currentLevel > previousLevel + 1)
					currentItem.setDepth(currentLevel = previousLevel + 1);

				// Start off the line.
				rules.addElement(new TextBlock(40960, 0, indentBase + currentLevel));
				if (currentItem.isActive2())
					rules.addElement(new TextBlock(" * ", 320));
				else if (currentItem.isMarked())
					rules.addElement(new TextBlock(" - ", 320));
				else
					rules.addElement(new TextBlock("   "));

				// Handle the indentation.
				if (currentLevel > 0) {
					if (numbered)
						rules.addElement(new TextBlock("    "));
					else
						rules.addElement(new TextBlock("  "));
					if (currentLevel > 1)
						rules.addElement(new TextBlock(TextUtils.padRight(" ", (currentLevel - 1) * 2)));
				}

				// Work out the style for the assessment name.
				style = 0;
				if (currentItem == selectedItem)
					style = 4;
				else if (matchingFilter) {
					// For a filter match the style depends on hasItemNamed with false: 29 when no
					// item has that name, 21 when one does.
					if (!ruleset.hasItemNamed(unset, false))
						style = 29;
					else
						style = 21;
				} else if (!packagePrefix && !empty && !BridgeGameMain.iniSettings.showAssessmentUsage && !ruleset.hasItemNamed(unset, false))
					style += 8;
				else if (commentedOut)
					style++;
				if (packagePrefix)
					style += 320;
				else if (empty)
					style += 320;
				// The +160 adds to whatever was chosen above. Example: an unselected, unmatched,
				// trivial, commented-out assessment that hasItemNamed finds, with underlining on,
				// gets 1 + 160 + 80 = 241.
				if (trump2)
					style += 160;
				if (BridgeGameMain.iniSettings.underlineSelectable)
					style += 80;
				if (packagePrefix && currentItem.isSingleLetterPrefix())
					rules.addElement(new TextBlock(" "));
				rules.addElement(new TextBlock(currentItem, 1002, unset, style));

				// List the places that use this assessment, if enabled.
				if (BridgeGameMain.iniSettings.showAssessmentUsage) {
					conventions = ruleset.findUsages((Assessment) currentItem, unset, false);
					String label;
					if (currentLevel > 0)
						label = TextUtils.padRight(" ", currentLevel + 8);
					else
						label = "     ";
					for (int position = 0; position < conventions.size(); position++) {
						NamedRef reference = conventions.elementAt(position);
						if (reference.detail != null) {
							rules.addElement(new TextBlock("\n"));
							rules.addElement(new TextBlock(label + reference.label, 8));
							rules.addElement(new TextBlock(reference.target, 1002, reference.detail, 8));
						}
					}
				}
				// Set after the usage lines, so those lines do not affect the level cap.
				previousLevel = currentLevel;
			}
		}
	}

	/*
	 * The rebuild function for counter mode.
	 */
	private void buildCounters() {
		// The base indent depends on whether the counters are numbered.
		numbered = ruleset.hasNumberedCounters();
		if (numbered)
			indentBase = 7;
		else
			indentBase = 5;
		rules.addElement(new TextBlock(40960, 0, indentBase));
		rules.addElement(new TextBlock("\n"));

		// Run through the counters. We may have to work out the levels if none are set.
		counters = ruleset.getCounters();
		if (counters.size() == 0)
			rules.addElement(new TextBlock("   This set of rules has no counters defined."));
		else {
			previousLevel = 0;
			for (int index = 0; index < counters.size(); index++) {
				if (index > 0)
					rules.addElement(new TextBlock("\n"));

				// Get the counter and read its flags.
				currentItem = counters.elementAt(index);
				String unset = currentItem.getName();
				packagePrefix = currentItem.isPackagePrefix();
				empty = currentItem.isWildcard();
				matchingFilter = matchesFilter(unset);
				// Counters take this flag from isValid2, and have no commented-out step in their
				// styling.
				trump2 = currentItem.isValid2();

				// Check the level.
				currentLevel = currentItem.getDepth();
				if (packagePrefix || empty) {
					if (currentLevel != 0)
						currentItem.setDepth(0);
					currentLevel = 0;
				} else if (currentLevel < 1) {

					// We need to work out the levels.
					if (numbered)
						currentItem.setDepth(currentLevel = 1);
					else {
						if (currentLevel < 0)
							currentItem.setDepth(currentLevel = 0);
						if (currentItem.size() == 0)
							empty = true;
					}
				} else if (currentLevel > previousLevel + 1)
					currentItem.setDepth(currentLevel = previousLevel + 1);

				// Start off the line.
				rules.addElement(new TextBlock(40960, 0, indentBase + currentLevel));
				if (currentItem.isActive2())
					rules.addElement(new TextBlock(" * ", 320));
				else if (currentItem.isMarked())
					rules.addElement(new TextBlock(" - ", 320));
				else
					rules.addElement(new TextBlock("   "));

				// Handle the indentation.
				if (currentLevel > 0) {
					if (numbered)
						rules.addElement(new TextBlock("    "));
					else
						rules.addElement(new TextBlock("  "));
					if (currentLevel > 1)
						rules.addElement(new TextBlock(TextUtils.padRight(" ", (currentLevel - 1) * 2)));
				}

				// Work out the style for the counter name.
				style = 0;
				if (currentItem == selectedItem)
					style = 4;
				else if (matchingFilter) {
					// Same as for assessments, but hasItemNamed is asked with true.
					if (!ruleset.hasItemNamed(unset, true))
						style = 29;
					else
						style = 21;
				} else if (!packagePrefix && !empty && !BridgeGameMain.iniSettings.showCounterUsage && !ruleset.hasItemNamed(unset, true))
					style += 8;
				if (packagePrefix)
					style += 320;
				else if (empty)
					style += 320;
				if (trump2)
					style += 160;
				if (BridgeGameMain.iniSettings.underlineSelectable)
					style += 80;
				if (packagePrefix && currentItem.isSingleLetterPrefix())
					rules.addElement(new TextBlock(" "));
				rules.addElement(new TextBlock(currentItem, 1002, unset, style));

				// List the places that use this counter, if enabled.
				if (BridgeGameMain.iniSettings.showCounterUsage) {
					// The true flag makes findUsages look up counter usages; apart from that the
					// listing matches the one for assessments.
					conventions = ruleset.findUsages((Assessment) currentItem, unset, true);
					String label;
					if (currentLevel > 0)
						label = TextUtils.padRight(" ", currentLevel + 8);
					else
						label = "     ";
					for (int position = 0; position < conventions.size(); position++) {
						NamedRef reference = conventions.elementAt(position);
						if (reference.detail != null) {
							rules.addElement(new TextBlock("\n"));
							rules.addElement(new TextBlock(label + reference.label, 8));
							rules.addElement(new TextBlock(reference.target, 1002, reference.detail, 8));
						}
					}
				}
				previousLevel = currentLevel;
			}
		}
	}

	/*
	 * Rebuilds the array of any selectors with errors.
	 */
	public void refreshErrors() {
		// Clearing first stops repeated refreshes from piling up old names; errorCount then
		// reports only the latest collection.
		errorSelectors.clear();
		ruleset.collectSelectorNamesUsing(errorSelectors);
	}

	/*
	 * Checks whether a name is one of the selectors with errors.
	 */
	private boolean isErrorSelector(String unset) {
		// A group is flagged only when its purpose text is equal to a collected name.
		return errorSelectors.contains(unset);
	}

	/*
	 * Checks whether a name matches all the words in the filter, counting each match.
	 */
	private boolean matchesFilter(String unset) {
		// With no filter nothing matches. Otherwise every word must be found in the name: with
		// {"one", "club"}, "one club opening" matches, but "one diamond" fails on "club".
		if (instanceFilter == null)
			return false;
		for (int i = 0; i < instanceFilter.length; i++)
			if (TextUtils.isNotInList(instanceFilter[i], unset))
				return false;
		// The count grows on each call that matches, so calling this outside a rebuild would
		// inflate the count reported in dispatchResult.
		instanceCount++;
		return true;
	}

	/*
	 * Handles a click on the text pane.
	 */
	@Override
	public void handleClick(Point p, boolean ctrl, boolean replace) {
		view.saveViewPosition();
		view.saveScrollValue();
		// The clicked block decides the action through its subject code; a null result means the
		// click hit no block.
		TextBlock tb = TextPaneUtil.findRunAt(view.textPane, p, rules);
		// Any click cancels an active task and drops the selection. A click on empty space or a
		// non-clickable block also leaves move mode through resetPanel.
		if (activeTask != null) {
			reset();
			selectedItem = null;
			if (tb == null || tb.subject == -1)
				resetPanel();
		}
		if (tb == null || tb.subject == -1)
			return;
		// Cleared so the tutorial step below can tell whether the handler already queued a popup
		// of its own, as openPopupNow does.
		popup = null;
		switch (tb.subject) {
			case 9:
				newMainGroup(tb, p);
				break;
			case 10:
				loadRuleset(tb, p);
				break;
			case 11:
				newAssessment(tb, p);
				break;
			case 12:
				newCounter(tb, p);
				break;
			case 7:
				choosePerson(tb, p);
				break;
			case 8:
				chooseOpeningPass(tb, p);
				break;
			case 16:
				chooseConvention(0, tb, p);
				break;
			case 17:
				chooseConvention(1, tb, p);
				break;
			case 26:
				chooseSection(tb, p);
				break;
			case 1002:
				handleSelect(tb, p, ctrl, replace);
				break;
			case 13:
				newSelector(tb, p);
				break;
			// Unknown codes are reported only in debug mode and are otherwise ignored.
			default:
				if (BridgeGameMain.debug)
					System.out.println("Unknown showset action: " + tb.subject);
		}
		if (BridgeGameMain.biddingRules != null) {
			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject = this;
				BridgeGameMain.uiLock.tutorialStep = 18;
			}
		}
		// The section label uses flags 2 and topic 2; every other click uses 0 and 15. The rule's
		// runtime type picks the RuleIdentity constructor.
		if (BridgeGameMain.playingRules != null && popup == null) {
			int flags, topic;
			if (tb.subject == 26) {
				flags = 2;
				topic = 2;
			} else {
				flags = 0;
				topic = 15;
			}
			if (tb.rule instanceof RuleGroup)
				popup = new RuleIdentity(800, flags, topic, (RuleGroup) tb.rule, session, ruleset);
			else if (tb.rule instanceof Assessment)
				popup = new RuleIdentity(800, flags, topic, (Assessment) tb.rule, session, ruleset);
			else
				popup = new RuleIdentity(800, flags, topic, (MacroCounter) tb.rule, session, ruleset);
			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.laterRunnables.addElement(new TutorRunTask(popup, true));
			}
		}
	}

	/*
	 * Sets up the list of convention choices.
	 */
	private void chooseConvention(int seat, TextBlock tb, Point p) {
		// Two slots are added for the fixed choices after the convention names; with 3 conventions
		// the array has 5 entries and the fixed choices sit at 3 and 4.
		String[] values = new String[ruleset.conventions.size() + 2];
		int i;
		for (i = 0; i < ruleset.conventions.size(); i++)
			values[i] = ruleset.conventions.elementAt(i).name;
		values[i++] = "Use all conventions";
		values[i++] = "Do not use any conventions";
		// The current label for the seat is recorded on the block before the popup opens; seat 0
		// is N/S and seat 1 is E/W, as in the header.
		if (seat == 0)
			tb.addAlternative(ruleset.getPrimaryLabel());
		else
			tb.addAlternative(ruleset.getSecondaryLabel());
		showChoicePopup(tb, p, values);
	}

	/*
	 * Sets up the list of person choices.
	 */
	private void choosePerson(TextBlock tb, Point p) {
		// Records the current setting as "first" or "second" before showing the shared name list.
		if (ruleset.options.firstPerson)
			tb.addAlternative("first");
		else
			tb.addAlternative("second");
		showChoicePopup(tb, p, firstSecondNames);
	}

	/*
	 * Sets up the list of choices for opening passes.
	 */
	private void chooseOpeningPass(TextBlock tb, Point p) {
		if (ruleset.options.includeOpeningPass)
			tb.addAlternative("Bids include opening pass");
		else
			tb.addAlternative("Bids do not include opening pass");
		showChoicePopup(tb, p, openingPassNames);
	}

	/*
	 * Handles a click on the ruleset name.
	 */
	private void newMainGroup(TextBlock tb, Point p) {
		// Each header picker builds a PickSpec whose first argument tells which picker it is (0 to
		// 4) and runs it through SwingCallRunner on the event thread.
		PickSpec spec = new PickSpec(0, ruleset, this, panelHost);
		SwingCallRunner.runOnEventThread(session, spec);
	}

	/*
	 * Handles a click on the file name.
	 */
	private void loadRuleset(TextBlock tb, Point p) {
		// The displayed file name is parsed, and its name part is passed on with the ".xml"
		// extension.
		FileName fileName = new FileName(tb.text);
		PickSpec spec = new PickSpec(1, ruleset, this, panelHost, 6, ".xml", fileName.name);
		SwingCallRunner.runOnEventThread(session, spec);
	}

	/*
	 * Handles a click on the description.
	 */
	private void newAssessment(TextBlock tb, Point p) {
		PickSpec spec = new PickSpec(2, ruleset, this, panelHost);
		SwingCallRunner.runOnEventThread(session, spec);
	}

	/*
	 * Handles a click on the version.
	 */
	private void newCounter(TextBlock tb, Point p) {
		PickSpec spec = new PickSpec(3, ruleset, this, panelHost);
		SwingCallRunner.runOnEventThread(session, spec);
	}

	/*
	 * Handles a click on the system name.
	 */
	private void newSelector(TextBlock tb, Point p) {
		PickSpec spec = new PickSpec(4, ruleset, this, panelHost);
		SwingCallRunner.runOnEventThread(session, spec);
	}

	/*
	 * Sets up the list of section choices.
	 */
	private void chooseSection(TextBlock tb, Point p) {
		String[] values = new String[3];
		values[0] = "Main Groups";
		values[1] = "Assessments";
		values[2] = "Counters";
		String s = section;
		// The internal key is turned into its display form before being recorded, matching the
		// labels in values; chooseSection(tb, value) maps it back.
		if (s == "MainGroups")
			s = "Main Groups";
		tb.addAlternative(s);
		showChoicePopup(tb, p, values);
	}

	/*
	 * Handles a click on a main group, assessment or counter.
	 */
	private void handleSelect(TextBlock tb, Point p, boolean ctrl, boolean replace) {

		// In move mode, the click goes to the panel host instead of the default action.
		if (moveMode) {
			// In move mode the click goes to panelHost.onBid with the ctrl flag, and no highlight
			// is kept.
			panelHost.onBid((ExpressionNode) tb.rule, ctrl);
			selectedItem = null;
		} else if (ctrl) {
			// leftMouseEdits (mouse buttons swapped) swaps the plain and the ctrl click actions.
			if (BridgeGameMain.iniSettings.leftMouseEdits)
				showComments(tb, replace, p);
			else
				runItemAction(tb, replace, p);
		} else
			if (BridgeGameMain.iniSettings.leftMouseEdits)
				runItemAction(tb, replace, p);
			else
				showComments(tb, replace, p);
	}

	/*
	 * With shift, shows the comments for the item; otherwise opens a window for it.
	 */
	private void showComments(TextBlock tb, boolean shift, Point p) {
		// With shift, the dialog shows the item text and its first comment. Failing that, it uses
		// findFirstComment with a warning line for items ending in the break pattern, and "No
		// comments" when nothing is found. selectedItem is set only for these lookups and is
		// cleared before returning.
		if (shift) {
			if (commentWindow == null)
				commentWindow = new CommentsDialog(session, this, "Comments");
			selectedItem = (ExpressionNode) tb.rule;
			Comment comment = selectedItem.getFirstComment();
			if (comment != null)
				commentWindow.setText(tb.rule.getUnsetText() + "\n\n" + comment.getText());
			else {
				String initial;
				if (!selectedItem.endsWithBreakPattern())
					initial = tb.rule.getUnsetText();
				else
					initial = tb.rule.getUnsetText() + "\n\nWarning: This assessment is commented out by starting with a bare conclusion.";
				comment = selectedItem.findFirstComment();
				if (comment != null)
					commentWindow.setText(initial + "\n\n" + comment.getText());
				else
					commentWindow.setText(initial + "\n\nNo comments");
			}
			selectedItem = null;
		} else {
			openPopupNow((ExpressionNode) tb.rule);
		}
	}

	/*
	 * Opens a window for the item and queues a popup for it.
	 */
	private void openPopupNow(ExpressionNode item) {
		try {
			// invokeAndWait blocks until the window task has run on the event thread; an exception
			// from it is ignored and the popup step below still runs.
			SwingUtilities.invokeAndWait(new OpenWindowTask2(session, item, "bbshowset functionOne"));
		} catch (Exception e) {
		}

		if (BridgeGameMain.playingRules != null) {
			// MacroCounter is tested first and RuleGroup is the fallback; topics 10, 9 and 7 match
			// the item type.
			if (item instanceof MacroCounter)
				popup = new RuleIdentity(800, 0, 10, (MacroCounter) item, session, ruleset);
			else if (item instanceof Assessment)
				popup = new RuleIdentity(800, 0, 9, (Assessment) item, session, ruleset);
			else
				popup = new RuleIdentity(800, 0, 7, (RuleGroup) item, session, ruleset);
			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.laterRunnables.addElement(new TutorRunTask(popup, true));
			}
		}
	}

	/*
	 * With shift, removes the item; otherwise selects it and opens its popup menu.
	 */
	private void runItemAction(TextBlock tb, boolean shift, Point p) {
		if (shift) {
			// The ruleset is reloaded only when removeItem reports that it removed the item.
			if (ruleset.removeItem((ExpressionNode) tb.rule))
				session.reloadRuleset();
		} else {
			// The popup menu is built on a separate named thread, so the click handler returns at
			// once; uncaught errors go to ExceptionLogger.
			reset();
			selectedItem = (ExpressionNode) tb.rule;
			Thread thread = new Thread(new PastePopupTask2(session, this, view, tb, p), "bbshowsetpu");
			thread.setUncaughtExceptionHandler(new ExceptionLogger("bbshowset"));
			thread.start();
		}
	}

	/*
	 * Shows a popup with the given choices for a clicked item.
	 */
	private void showChoicePopup(TextBlock tb, Point p, String[] values) {
		reset();
		int x;
		int y;
		int w;
		int h;
		try {
			// The popup is anchored to the text position in tb.options. If that lookup fails, the
			// click point with zero size is used instead.
			Rectangle rect = (Rectangle) view.textPane.modelToView2D(tb.options);
			x = rect.x;
			y = rect.y;
			w = rect.width;
			h = rect.height;
		} catch (Exception e) {
			x = p.x;
			y = p.y;
			w = 0;
			h = 0;
		}
		// modalFlag is set under the same lock as the queue so the consumer sees both
		// together.
		synchronized (BridgeGameMain.uiLock) {
			// The popup runs later, when laterRunnables is drained; the chosen value returns
			// through makeCall.
			PopupTask task = new PopupTask(session, this, tb, values, null, view.textPane, view.scrollPane, p, true);
			BridgeGameMain.uiLock.laterRunnables.addElement(task);
			BridgeGameMain.uiLock.modalFlag = true;
		}
	}

	/*
	 * Applies a choice made in a popup.
	 */
	@Override
	public void makeCall(TextBlock tb, String value, boolean shift, BidListView task) {
		// Only the task that is currently active is cleared, so a callback from an older task
		// leaves the current one alone.
		if (task == activeTask)
			activeTask = null;
		popup = null;
		// Header picker codes 9 to 13 have no case here because their results do not come back
		// through this method.
		switch (tb.subject) {
			case 16:
				applyConventionChoice(0, tb, value);
				break;
			case 17:
				applyConventionChoice(1, tb, value);
				break;
			case 7:
				applyPersonChoice(tb, value);
				break;
			case 8:
				applyOpeningPassChoice(tb, value);
				break;
			case 1002:
				runItemCommand(tb, value, shift);
				break;
			case 26:
				chooseSection(tb, value);
				break;
		}
		if (BridgeGameMain.biddingRules != null) {
			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject = this;
				BridgeGameMain.uiLock.tutorialStep = 19;
			}
		}
		// The same tutorial popup as in handleClick, except that non-section choices use topic 3.
		if (BridgeGameMain.playingRules != null && popup == null) {
			int flags, topic;
			if (tb.subject == 26) {
				flags = 2;
				topic = 2;
			} else {
				flags = 0;
				topic = 3;
			}
			if (tb.rule instanceof MacroCounter)
				popup = new RuleIdentity(800, flags, topic, (MacroCounter) tb.rule, session, ruleset);
			else if (tb.rule instanceof Assessment)
				popup = new RuleIdentity(800, flags, topic, (Assessment) tb.rule, session, ruleset);
			else
				popup = new RuleIdentity(800, flags, topic, (RuleGroup) tb.rule, session, ruleset);
			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.laterRunnables.addElement(new TutorRunTask(popup, true));
			}
		}
		// Each open related view gets its own message so it can refresh; views that are not open
		// are skipped.
		if (ruleset.editor != null)
			ruleset.editor.sendMessage("bbshowset 1", false);
		if (ruleset.groupList != null)
			ruleset.groupList.sendMessage("bbshowset 2", false);
		if (ruleset.assessmentList != null)
			ruleset.assessmentList.sendMessage("bbshowset 3", false);
		if (ruleset.counterList != null)
			ruleset.counterList.sendMessage("bbshowset 4", false);
		if (ruleset.conventionList != null)
			ruleset.conventionList.sendMessage("bbshowset 5", false);
		if (ruleset.sectionView != null)
			ruleset.sectionView.sendMessage("bbshowset 6", false);
		// After "edit" nothing stays highlighted.
		if (value.equals("edit"))
			selectedItem = null;
	}

	/*
	 * Apply a selected convention choice.
	 */
	private void applyConventionChoice(int seat, TextBlock tb, String value) {
		if (seat == 0)
			ruleset.setPrimaryLabel(value);
		else
			ruleset.setSecondaryLabel(value);
		// The ruleset is reloaded every time a label is applied, even when the value is unchanged.
		session.reloadRuleset();
	}

	/*
	 * Apply a selected person choice.
	 */
	private void applyPersonChoice(TextBlock tb, String value) {
		// The flags change only when the chosen value differs from the current setting; the reload
		// happens in both cases.
		if (value == "first" && !ruleset.options.firstPerson)
			ruleset.setAllFlags(true);
		else if (value == "second" && ruleset.options.firstPerson)
			ruleset.setAllFlags(false);
		session.reloadRuleset();
	}

	/*
	 * Apply a selected opening pass.
	 */
	private void applyOpeningPassChoice(TextBlock tb, String value) {
		// The setting changes only when the choice differs from the current value, and unlike the
		// other apply methods no reload is requested here.
		if (value == "Bids include opening pass" && !ruleset.options.includeOpeningPass)
			ruleset.setSecondOption(true);
		else if (value == "Bids do not include opening pass" && ruleset.options.includeOpeningPass)
			ruleset.setSecondOption(false);
	}

	/*
	 * Runs the chosen menu command on the clicked item.
	 */
	private void runItemCommand(TextBlock tb, String value, boolean shift) {
		ExpressionNode colour;
		// The command is found by its position in editActionNames. Positions 0 to 7 each have a
		// case, and any other result does nothing.
		switch (TextUtils.indexOfIdentity(value, editActionNames)) {
			case 0:
				// Starts an edit on the event thread and, when playingRules is set, queues a
				// tutorial popup whose flags and topic depend on the item's type.
				session.editGroupOnEdt((ExpressionNode) tb.rule);
				if (BridgeGameMain.playingRules != null) {
					if (tb.rule instanceof MacroCounter)
						popup = new RuleIdentity(800, 10, 15, (MacroCounter) tb.rule, session, ruleset);
					else if (tb.rule instanceof Assessment)
						popup = new RuleIdentity(800, 9, 15, (Assessment) tb.rule, session, ruleset);
					else
						popup = new RuleIdentity(800, 7, 15, (RuleGroup) tb.rule, session, ruleset);
					synchronized (BridgeGameMain.uiLock) {
						BridgeGameMain.uiLock.laterRunnables.addElement(new TutorRunTask(popup, true));
					}
				}
				selectedItem = null;
				break;
			case 1:
				selectedItem = null;
				colour = (ExpressionNode) tb.rule;
				// A group is stored together with the selector whose name matches its text; any
				// other item is stored alone.
				if (colour instanceof RuleGroup) {
					Assessment assessment = ruleset.findSelectorByName(colour.getUnsetText());
					BridgeGameMain.optionsStore.pasteGroups(ruleset, colour, assessment);
				} else
					BridgeGameMain.optionsStore.pasteGroup(ruleset, colour);
				break;
			case 2:
				selectedItem = null;
				// Applies the stored clipboard to the item only when optionsStore holds a group.
				if (BridgeGameMain.optionsStore.group != null)
					BridgeGameMain.optionsStore.applyClipboard(session, ruleset, this, panelHost, (ExpressionNode) tb.rule);
				break;
			case 3:
				((RulesetTalksetMenu) panelHost).startMove((ExpressionNode) tb.rule);
				// The item stays highlighted while the panel host carries out the move it started.
				selectedItem = (ExpressionNode) tb.rule;
				break;
			case 4:
				((RulesetTalksetMenu) panelHost).startRename();
				// startRename must come before onBid so the panel host treats this item as the
				// rename target; the item stays highlighted.
				panelHost.onBid((ExpressionNode) tb.rule, shift);
				selectedItem = (ExpressionNode) tb.rule;
				break;
			case 5:
				((RulesetTalksetMenu) panelHost).startDelete();
				// For startDelete the highlight is dropped before the item is passed to onBid.
				selectedItem = null;
				panelHost.onBid((ExpressionNode) tb.rule, shift);
				break;
			case 6:
				selectedItem = null;
				((ExpressionNode) tb.rule).increment();
				// Increment and decrement change the item directly, and the reload then redraws
				// the ruleset.
				session.reloadRuleset();
				break;
			case 7:
				selectedItem = null;
				((ExpressionNode) tb.rule).decrement();
				session.reloadRuleset();
				break;
		}
	}

	/*
	 * The "choose section" popup action changes the section.
	 */
	private void chooseSection(TextBlock tb, String value) {
		// Maps the display label back to the internal key; the new section is shown on the next
		// rebuild.
		if (value == "Main Groups")
			section = "MainGroups";
		else
			section = value;
	}

	/*
	 * Clears the instance of the comments window.
	 */
	public void clearComments() {
		// The next shift click in showComments then creates a fresh dialog.
		commentWindow = null;
	}
}
