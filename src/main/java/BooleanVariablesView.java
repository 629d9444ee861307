/*
 * Builds the text-run list that shows a ruleset's boolean variable names and reacts to clicks and
 * menu choices on it. setDefaultRules clears rules and refills it from ruleset.booleanNames,
 * either sorted case-insensitively or in stored order, and addVariableEntry adds optional "where
 * used" and "where set" sections for each name. handleClick maps the clicked run's subject to one
 * of several actions: flip the ordering, collapse a section, open the entry context menu or edit a
 * listed item. Menu results come back through makeCall to applyMenuAction, which reorders,
 * deletes, renames or expands entries. The alphabetical flag and the two expanded-name vectors
 * persist between rebuilds, and index is recounted on each one.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Task that shows the boolean variables in a rule set.
 */
class BooleanVariablesView extends ViewTask
implements BridgeConstants2, LayoutConstants, BridgeBidConstants, BridgeTerms, DebugMenuConstants{

	/**
	 * Ruleset whose booleanNames list is displayed here and also reordered in place by
	 * applyMenuAction.
	 */
	private Ruleset ruleset;
	/**
	 * Running count of entries emitted in the current rebuild; each entry run receives it, and
	 * applyMenuAction reads it back as subject2 and compares against index-1 to find the last
	 * entry.
	 */
	private int index;
	/**
	 * Names are added at most once by applyMenuAction and removed by a click on the section
	 * heading.
	 */
	private Vector<String> whereUsedExpanded;		// names of variables with "where used" expanded
	private Vector<String> whereSetExpanded;		// names of variables with "where set" expanded
	/**
	 * Selects addVariablesSorted or addVariablesInRuleOrder, and while true the "up 1" and "down
	 * 1" menu actions do nothing.
	 */
	private boolean alphabetical;
	/**
	 * Subject code given to the heading run so handleClick can recognise a click on it.
	 */
	private static final int ALPHABETICAL_TOGGLE = 4764432;


	public BooleanVariablesView(EditSessionFrame frame, Ruleset rules){
		super(frame, null);

		this.ruleset = rules;
		index = 0;
		whereUsedExpanded = new Vector<>();
		whereSetExpanded = new Vector<>();
		alphabetical = true;
	}

	@Override
	public void resetPanel(){
		// nothing to do for this task
	}

	@Override
	public void dispatchResult(String serverWord){
		view.saveViewPosition();
		view.saveScrollValue();

		// setDefaultRules and handleClick save the view position and scroll value the same way
		// before the list changes.
		session.queueRuleList(rules, view);
	}



	@Override
	public void setDefaultRules(String serverWord){

		view.saveViewPosition();
		view.saveScrollValue();

		// Each call rebuilds the whole list from scratch, which is why index is reset below as
		// well.
		rules.clear();
		// Underlined selectable items add 80 to every selectable run built here.
		int indent = BridgeGameMain.iniSettings.underlineSelectable ? 80 : 0;

		rules.addElement(new TextBlock(40960, 0, 6));

		// Clicking this heading flips alphabetical through the ALPHABETICAL_TOGGLE case in
		// handleClick.
		rules.addElement(new TextBlock(ALPHABETICAL_TOGGLE, "Boolean variables:", indent+40*8));
		if (alphabetical) rules.addElement(new TextBlock(" in alphabetical order"));
		else rules.addElement(new TextBlock(" in the order listed in the ruleset"));

		rules.addElement(new TextBlock("\n"));

		// Entries are numbered from 0 on every rebuild, so index ends equal to the number of names
		// shown.
		index = 0;

		// This empty check also protects addVariablesSorted, which reads element 0 without
		// checking the size.
		if (ruleset.booleanNames.size() == 0){
			rules.addElement(new TextBlock("  no boolean variables defined"));
		}
		else if (alphabetical) addVariablesSorted();
		else addVariablesInRuleOrder();

		rules.addElement(new TextBlock("\n"));

		// Offsets are updated only after every run has been appended.
		TextPaneUtil.updateOffsets(rules);
	}

	// alphabetical ordering
	private void addVariablesSorted(){
		// pick out words in alphabetical order
		Vector bnames = new Vector();
		// Insertion sort, ignoring case; an insert happens only on a strict less-than, so names
		// equal apart from case keep their stored order. Example: beta, Alpha, alpha gives [beta],
		// then [Alpha, beta], then alpha ties with Alpha and goes before beta: [Alpha, alpha,
		// beta].
		bnames.addElement((ruleset.booleanNames.elementAt(0)));

		for (int j=1; j<ruleset.booleanNames.size(); j++){
			String next = (ruleset.booleanNames.elementAt(j));

			for (int k=0; k<bnames.size(); k++){
				if (next.compareToIgnoreCase((String)(bnames.elementAt(k))) < 0){
					bnames.insertElementAt(next, k);
					// Clearing next marks it as already inserted so it is not also appended.
					next=null;
					break;
				}
			}
			if (next != null) {
				// append at end
				bnames.addElement(next);
			}
		}

		for (int j=0; j<bnames.size(); j++){
			String bname = (String)(bnames.elementAt(j));
			addVariableEntry(bname);
		}
	}

	// case where there is no order and I'm just adding things in the order listed.
	private void addVariablesInRuleOrder(){

		// In stored order, index equals each name's position in booleanNames, which the up and
		// down moves in applyMenuAction rely on.
		for (int j=0; j<ruleset.booleanNames.size(); j++){
			String bname = (ruleset.booleanNames.elementAt(j));
			addVariableEntry(bname);
		}
	}


	// added for a boolean variable in the tree
	private void addVariableEntry(String bname){

		int indent = BridgeGameMain.iniSettings.underlineSelectable ? 80 : 0;

		rules.addElement(new TextBlock("\n"));
		boolean isGlobal = ruleset.hasMemberFor(bname);
		boolean hasSets = ruleset.hasPrefixMatch(bname);

		rules.addElement(new TextBlock(" "));
		// A name with neither a member nor a prefix match gets extra indentation and no marker.
		// Otherwise the marker is "U" for a prefix match only, "S" for a member only, and a blank
		// when both exist.
		if ((!isGlobal) && (!hasSets)){
			rules.addElement(new TextBlock("    "));
			rules.addElement(new TextBlock(1, index, 0, bname,
				indent+8));
			rules.addElement(new TextBlock(" "));
		}
		else {
			if (!isGlobal) {
				rules.addElement(new TextBlock("U", 16*40));
			}
			else if (!hasSets){
				rules.addElement(new TextBlock("S", 16*40));
			}
			else {
				rules.addElement(new TextBlock(" "));
			}
			rules.addElement(new TextBlock("   "));
			rules.addElement(new TextBlock(1, index, 1, bname,
				indent));

			rules.addElement(new TextBlock(" "));
		}
		index++;

		// Names with neither kind of match never get expandable sections.
		if (!isGlobal && !hasSets) return;

		if (BridgeGameMain.iniSettings.showAllWhereUsed
		|| whereUsedExpanded.contains(bname)){
			// where used
			rules.addElement(new TextBlock("\n"));
			rules.addElement(new TextBlock("       "));
			// When the setting shows every section, the heading is plain text; otherwise it is a
			// subject-2 run, and a click on it removes its changeText from whereUsedExpanded.
			if (BridgeGameMain.iniSettings.showAllWhereUsed){
				rules.addElement(new TextBlock("Where used:"));
			}
			else {
				rules.addElement(new TextBlock(2, -1, "Where used:", bname, indent));
			}

			// Null entries separate groups. Group advances on every null, but a heading is printed
			// only when the next element is non-null. Example: [null, a, null, null, b] prints
			// heading 0, a, heading 2, b.
			Vector matches = ruleset.findMembersFor(bname);
			// The list is printed only when it has more than four elements, nulls included.
			if (matches.size() > 4){
				// indent array header
				rules.addElement(new TextBlock(40960, 0, 13));

				int group = 0;
				int limit = matches.size()-1;
				for (int k=0; k<matches.size(); k++){
					if (matches.elementAt(k) == null){
						// The k<limit test keeps the k+1 read in bounds, so a trailing null adds
						// no heading.
						if ((k<limit) && (matches.elementAt(k+1) != null)){
							// add heading
							rules.addElement(new TextBlock("\n"));
							rules.addElement(new TextBlock("         "));
							rules.addElement(new TextBlock(groupHeadings[group]));
						}
						// group heading break
						group++;
						continue;
					}

					rules.addElement(new TextBlock("\n"));
					rules.addElement(new TextBlock("           "));
					// Subject-4 runs are opened for editing by handleClick, which looks up cb.text
					// with ruleset.findItem.
					rules.addElement(new TextBlock(4, (String)(matches.elementAt(k)), indent));
				}

				// end header
				rules.addElement(new TextBlock(40960, 0, 6));
			}
		}

		if (BridgeGameMain.iniSettings.showAllWhereSet
		|| whereSetExpanded.contains(bname)){
			// where created -- set to true and set to false
			rules.addElement(new TextBlock("\n"));
			rules.addElement(new TextBlock("       "));
			if (BridgeGameMain.iniSettings.showAllWhereSet){
				rules.addElement(new TextBlock("Where set true:"));
			}
			else {
				// Both "Where set" headings are subject-3 runs, so clicking either one collapses
				// the whole set section.
				rules.addElement(new TextBlock(3, -1, "Where set true:", bname, indent));
			}

			// findSuffixMatches feeds the "true" list and findContentMatches feeds the "false"
			// list; each is printed only when it has more than three elements.
			Vector matches = ruleset.findSuffixMatches(bname);
			if (matches.size() > 3){
				// indent array header
				rules.addElement(new TextBlock(40960, 0, 13));

				int group = 0;
				int limit = matches.size()-1;
				for (int k=0; k<matches.size(); k++){
					if (matches.elementAt(k) == null){
						if ((k<limit) && (matches.elementAt(k+1) != null)){
							// add heading
							rules.addElement(new TextBlock("\n"));
							rules.addElement(new TextBlock("         "));
							rules.addElement(new TextBlock(groupHeadings[group]));
						}
						// group heading break
						group++;
						continue;
					}

					rules.addElement(new TextBlock("\n"));
					rules.addElement(new TextBlock("           "));
					rules.addElement(new TextBlock(4, (String)(matches.elementAt(k)), indent));
				}

				// end header
				rules.addElement(new TextBlock(40960, 0, 6));
			}


			rules.addElement(new TextBlock("\n"));
			rules.addElement(new TextBlock("       "));
			if (BridgeGameMain.iniSettings.showAllWhereSet){
				rules.addElement(new TextBlock("Where set false:"));
			}
			else {
				rules.addElement(new TextBlock(3, -1, "Where set false:", bname, indent));
			}

			matches = ruleset.findContentMatches(bname);
			if (matches.size() > 3){
				// indent array header
				rules.addElement(new TextBlock(40960, 0, 13));

				int group = 0;
				int limit = matches.size()-1;
				for (int k=0; k<matches.size(); k++){
					if (matches.elementAt(k) == null){
						if ((k<limit) && (matches.elementAt(k+1) != null)){
							// add heading
							rules.addElement(new TextBlock("\n"));
							rules.addElement(new TextBlock("         "));
							rules.addElement(new TextBlock(groupHeadings[group]));
						}
						// group heading break
						group++;
						continue;
					}

					rules.addElement(new TextBlock("\n"));
					rules.addElement(new TextBlock("           "));
					rules.addElement(new TextBlock(4, (String)(matches.elementAt(k)), indent));
				}

				// end header
				rules.addElement(new TextBlock(40960, 0, 6));
			}
		}
	}


	/**
	 * click on a run in the view.
	 */
	@Override
	public void handleClick(Point point, boolean nextRange, boolean toggle){

		view.saveViewPosition();
		view.saveScrollValue();

		TextBlock cb = TextPaneUtil.findRunAt(view.textPane, point, rules);
		// reset() runs before any action, including the early return.
		reset();

		if ((cb == null) || (cb.subject == -1)) {
			resetPanel();
			return;
		}

		// handle remaining cases
		switch (cb.subject){
			case -1:
				break;

			// The flip takes effect on the next rebuild, through setDefaultRules.
			case ALPHABETICAL_TOGGLE:
				if (alphabetical) alphabetical = false;
				else alphabetical = true;
				break;

			case 1:
				showContextMenu(cb, point);
				break;

			case 2:{
				if (whereUsedExpanded.contains(cb.changeText)){
					whereUsedExpanded.remove(cb.changeText);
					// The dirty flag is set under uiLock, and only when a name was actually
					// removed.
					synchronized (BridgeGameMain.uiLock){
						BridgeGameMain.uiLock.dirty = true;
					}
				}
				break;
			}

			case 3:
				if (whereSetExpanded.contains(cb.changeText)){
					whereSetExpanded.remove(cb.changeText);
					synchronized (BridgeGameMain.uiLock){
						BridgeGameMain.uiLock.dirty = true;
					}
				}
				break;

			case 4:{
				// Nothing happens when no item matches the clicked text.
				ExpressionNode node = ruleset.findItem(cb.text);
				if (node != null){
					session.editGroupOnEdt(node);
				}
				break;
			}

			default:
				if (BridgeGameMain.debug) System.out.println("Unknown showbool action: " + cb.subject);
		}

	}



	private void showContextMenu(TextBlock cb, Point location){

		reset();

		// All six labels are always passed; entries are marked through addAlternative instead of
		// being removed from the menu.
		String[] menu = {"up 1","down 1","delete","rename","where used","where set"};

		if (alphabetical){
			cb.addAlternative("up 1");
			cb.addAlternative("down 1");
		}
		if (cb.endOffset == 1) cb.addAlternative("delete");

		showPopup(cb, location, menu);
	}


	private void showPopup(TextBlock cb, Point location, String[] labels){

		reset();

		// get view location
		int xi;
		int yi;
		int xd;
		int yd;

		try {
			// The popup is anchored at the screen rectangle for offset cb.options; if that lookup
			// throws, the click point with zero size is used instead.
			Rectangle rect = (Rectangle)view.textPane.modelToView2D(cb.options);
			xi = rect.x;
			yi = rect.y;
			xd = rect.width;
			yd = rect.height;
		}
		catch(Exception ex){
			xi = location.x;
			yi = location.y;
			xd = 0;
			yd = 0;
		}

		// Stored in activeTask so makeCall can clear it when this popup reports back.
		activeTask = new ButtonListPopup(session, this, cb,
			labels, null, view.scrollPane,
			xi, yi, xd, yd, -1, true);

		// blocks until the popup runner has run on the event thread
		try {
			SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup)activeTask));
		}
		catch(Exception ex){
		}
	}



	/**
	 * dispatch menu events.
	 */
	@Override
	public void makeCall(TextBlock ct, String menuword, boolean hadSlide, BidListView control){

		if (control == activeTask) activeTask = null;

		// Only subject-1 runs, which are the entry runs that open the context menu, lead to
		// changes.
		switch (ct.subject){
			case -1:
				break;

			case 1:
				applyMenuAction(ct);
				break;

			default:
				if (BridgeGameMain.debug) System.out.println("Unknown showbool change rule: " + ct.subject);
		}

	}

	private void applyMenuAction(TextBlock cb){

		int which = cb.subject2;		// variable selected

		// The move wraps around. Example: with [a,b,c], up on a gives [b,c,a], and up on c gives
		// [a,c,b].
		if (cb.changeText == "up 1"){
			if (!alphabetical){
				String saved = (ruleset.booleanNames.elementAt(which));
				ruleset.booleanNames.removeElementAt(which);
				if (cb.subject2 == 0) ruleset.booleanNames.addElement(saved);
				else ruleset.booleanNames.insertElementAt(saved, which-1);

				session.reloadRuleset();
			}
		}
		else if (cb.changeText == "down 1"){
			if (!alphabetical){
				String saved = (ruleset.booleanNames.elementAt(which));
				ruleset.booleanNames.removeElementAt(which);
				// index-1 is the last entry, which wraps to the front. Example: with [a,b,c], down
				// on c gives [c,a,b], and down on a gives [b,a,c].
				if (which == index-1) ruleset.booleanNames.insertElementAt(saved, 0);
				else ruleset.booleanNames.insertElementAt(saved, which+1);

				session.reloadRuleset();
			}
		}
		else if (cb.changeText == "delete"){
			// The name is removed only when endOffset is 0.
			if (cb.endOffset == 0){		// have to remove selection first
				ruleset.removeBooleanName(cb.text);
				session.reloadRuleset();
			}
		}
		else if (cb.changeText == "rename"){
			// item to rename is passed in text
			PickSpec rspec = new PickSpec(23, ruleset, this, panelHost, cb.text);
			// Rename code 23 receives the current name in the spec and is run on the event thread.
			SwingCallRunner.runOnEventThread(session, rspec);
		}
		else if (cb.changeText == "where used"){
			if (!whereUsedExpanded.contains(cb.text)){
				whereUsedExpanded.addElement(cb.text);
			}
		}
		else if (cb.changeText == "where set"){
			if (!whereSetExpanded.contains(cb.text)){
				whereSetExpanded.addElement(cb.text);
			}
		}

	}


}
