/*
 * Lists a ruleset's conventions, selections and configurations as clickable text runs and turns
 * clicks on them into edits of those lists. setDefaultRules rebuilds the runs, tagging each
 * editable one with a subject code (1 configuration, 2 convention, 3 selection, 4 choice, 5 expand
 * toggle) and the list index in subject2. handleClick routes by that code, either acting at once
 * or opening a popup of action strings. The chosen string comes back through makeCall, which
 * routes by the same code to methods that change the shared vectors and call ruleset.markChanged.
 * The public create and rename methods make the same kind of changes from a given name.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

class RulesetEditor extends ViewTask
		implements BridgeConstants2, LayoutConstants, BridgeBidConstants,
				   BridgeTerms, DebugMenuConstants {

	public RulesetEditor(EditSessionFrame session, Ruleset ruleset,
						 Vector<Configuration> configurations,
						 Vector<String> conventions,
						 Vector<ChoiceSelection> selections) {
		super(session, null);
		this.ruleset = ruleset;
		this.configurations = configurations;
		this.conventions = conventions;
		this.selections = selections;
		// setDefaultRules reads this flag to choose an inset of 80 or 0 for every clickable run.
		indentChoices = false;
		}

	public Vector<Configuration> getConfigurations() {
		return configurations;
		}

	public Vector<String> getConventions() {
		return conventions;
		}

	public Vector<ChoiceSelection> getSelections() {
		return selections;
		}


	@Override
	public void resetPanel() { }



	@Override
	public void dispatchResult(String action) {
		// The action string is ignored; the current run list and view are always queued to the
		// session.
		session.queueRuleList(rules, view);
		}


	@Override
	public void setDefaultRules(String comment) {
		// The list is rebuilt from scratch on each call, so run indices always match the current
		// vector positions.
		rules.clear();
		rules.addElement(new TextBlock(20480, 0));
		int inset;
		if (indentChoices)
			inset = 80;
		else
			inset = 0;
		rules.addElement(new TextBlock("\n"));
		rules.addElement(new TextBlock("Conventions:\n\n", 320));
		if (conventions.size() == 0)
			rules.addElement(new TextBlock("  No conventions defined\n"));
		else {
			for (int i = 0; i < conventions.size(); i++) {
				String name = conventions.elementAt(i);
				rules.addElement(new TextBlock("  "));
				// Subject 2 with index i lets handleClick and makeCall find this convention again.
				rules.addElement(new TextBlock(2, i, name, inset));
				rules.addElement(new TextBlock("\n"));
				}
			}
		rules.addElement(new TextBlock("\n"));
		rules.addElement(new TextBlock("Selections:\n\n", 320));
		if (selections.size() == 0)
			rules.addElement(new TextBlock("  No selections defined\n"));
		else {
			for (int i = 0; i < selections.size(); i++) {
				ChoiceSelection sel = selections.elementAt(i);
				String name = sel.name;
				rules.addElement(new TextBlock("  "));
				// An expanded selection (dirty true) shows "-" and lists its choices below; a
				// collapsed one shows "+" and hides them. The marker run has subject 5, so
				// clicking it calls toggleSelection.
				if (sel.dirty)
					rules.addElement(new TextBlock(5, i, "-", inset));
				else
					rules.addElement(new TextBlock(5, i, "+", inset));
				rules.addElement(new TextBlock(" "));
				rules.addElement(new TextBlock(3, i, name, inset));
				rules.addElement(new TextBlock("\n"));
				if (sel.dirty) {
					for (int j = 0; j < sel.choices.size(); j++) {
						String choice = sel.choices.elementAt(j);
						rules.addElement(new TextBlock("    "));
						// A choice run carries the selection index i and the choice index j; the
						// choice handlers below read the choice position from run.endOffset.
						rules.addElement(new TextBlock(4, i, j, choice,
							inset));
						rules.addElement(new TextBlock("\n"));
						}
					}
				}
			}
		rules.addElement(new TextBlock("\n"));
		rules.addElement(new TextBlock("Configurations:\n\n", 320));
		if (configurations.size() == 0)
			rules.addElement(new TextBlock(
					"  No configurations defined\n"));
		else {
			for (int i = 0; i < configurations.size(); i++) {
				Configuration cfg = configurations.elementAt(i);
				rules.addElement(new TextBlock("  "));
				rules.addElement(new TextBlock(1, i, cfg.name,
						inset));
				// These tests use ==, so a label counts only when it is the same String object as
				// cfg.name. If both labels are that object the run gets " (used by N/S & E/W)".
				if (ruleset.primaryLabel == cfg.name ||
						ruleset.secondaryLabel == cfg.name) {
					if (ruleset.primaryLabel == cfg.name &&
							ruleset.secondaryLabel == cfg.name)
						rules.addElement(new TextBlock(" (used by N/S & E/W)"));
					else if (ruleset.primaryLabel == cfg.name)
						rules.addElement(new TextBlock(" (used by N/S)"));
					else
						rules.addElement(new TextBlock(" (used by E/W)"));
					}
				rules.addElement(new TextBlock("\n"));
				}
			}
		// Called only after every run is appended, so the offsets span the finished list.
		TextPaneUtil.updateOffsets(rules);
		}


	@Override
	public void handleClick(Point position, boolean dbl, boolean alternate) {
		TextBlock run = TextPaneUtil.findRunAt(view.textPane,
				position, rules);
		// Runs with subject -1, and clicks that hit no run, fall through to reset instead of any
		// action.
		if (run != null && run.subject != -1) {
			switch (run.subject) {
				case 1:
					handleEditConfig(run, position, dbl);
					break;
				case 2:
					handleEditConventions(run, position);
					break;
				case 3:
					handleEditSelections(run, position);
					break;
				case 4:
					handleEditChoice(run, position, dbl);
					break;
				case 5:
					toggleSelection(run);
					break;
				default:
					// Unknown subject codes are only logged, and only when debugging is on.
					if (BridgeGameMain.debug)
						System.out.println("Unknown showcnfgs action: " +
								run.subject);
					break;
				}
			return;
			}
		reset();
		}


	private void handleEditConfig(TextBlock run, Point location,
			boolean dbl) {
		// A double click opens the review window for the configuration at subject2, blocking until
		// that runnable finishes; a single click shows the action menu.
		if (dbl) {
			Configuration cfg = configurations.elementAt(
					run.subject2);
			ReviewWindowOpener c = new ReviewWindowOpener(
					session, ruleset, cfg,
					conventions, selections);
			try {
				SwingUtilities.invokeAndWait(c);
				}
			catch (Exception e) { }
			}
		else
			showConfigurationMenu(run, location);
		}


	private void showConfigurationMenu(TextBlock run, Point location) {
		String[] list = new String[6];
		list[0] = "rename this configuration";
		list[1] = "delete this configuration";
		list[2] = "up 1";
		list[3] = "down 1";
		list[4] = "use this configuration on N/S";
		list[5] = "use this configuration on E/W";
		// The run's text is checked by reference against each label; a configuration already used
		// on a side gets that side's entry passed to addAlternative.
		if (run.text == ruleset.primaryLabel)
			run.addAlternative("use this configuration on N/S");
		if (run.text == ruleset.secondaryLabel)
			run.addAlternative("use this configuration on E/W");
		popupMenu(run, location, list);
		}


	private void handleEditConventions(TextBlock run, Point location) {
		String[] list = new String[4];
		list[0] = "rename this convention";
		list[1] = "delete this convention";
		list[2] = "up 1";
		list[3] = "down 1";
		// a convention still in use cannot be deleted
		if (ruleset.hasFormatMatch(run.text))
			run.addAlternative("delete this convention");
		popupMenu(run, location, list);
		}


	private void handleEditSelections(TextBlock run, Point location) {
		String[] list = new String[5];
		list[0] = "rename this selection";
		list[1] = "delete this selection";
		list[2] = "up 1";
		list[3] = "down 1";
		list[4] = "add a new choice";
		// A selection that hasCommentMatch reports gets its delete entry passed to addAlternative;
		// deleteSelection makes the same check.
		if (ruleset.hasCommentMatch(run.text))
			run.addAlternative("delete this selection");
		popupMenu(run, location, list);
		}


	private void handleEditChoice(TextBlock run, Point location,
			boolean dbl) {
		String[] list = new String[4];
		list[0] = "rename this choice";
		list[1] = "delete this choice";
		list[2] = "up 1";
		list[3] = "down 1";
		// The choice text is tested against the name of the selection at subject2, in the same
		// order as in deleteChoice.
		if (ruleset.hasReplacement(run.text,
				selections.elementAt(run.subject2).name))
			run.addAlternative("delete this choice");
		popupMenu(run, location, list);
		}


	private void toggleSelection(TextBlock run) {
		ChoiceSelection sel = selections.elementAt(run.subject2);
		// Only the flag changes; the choices appear or vanish when setDefaultRules next rebuilds
		// the runs.
		sel.dirty = !sel.dirty;
		}


	private void popupMenu(TextBlock run,
               Point location, String[] list) {
		// Any earlier task is reset before a new popup is made.
		reset();
		int x, y, w, h;
		try {
			// The popup is placed at the run's on-screen bounds; if that lookup throws, the click
			// point is used with zero width and height.
			Rectangle r = (Rectangle)view.textPane.modelToView2D(
					run.options);
			x = r.x;
			y = r.y;
			w = r.width;
			h = r.height;
			}
		catch (Exception e) {
			x = location.x;
			y = location.y;
			w = 0;
			h = 0;
			}
		// activeTask keeps the popup until makeCall receives a result from it.
		activeTask = new ButtonListPopup(session, this, run,
				list, null, view.scrollPane, x, y, w, h, -1, true);
		try {
			SwingUtilities.invokeAndWait(
					new ActionRunner2(
					(ButtonListPopup)activeTask));
			}
		catch (Exception e) { }
		}


	@Override
	public void makeCall(TextBlock run, String action, boolean flag,
                                BidListView w) {
		// activeTask is cleared only when the result comes from the popup it holds.
		if (w == activeTask)
			activeTask = null;
		// Subject 5 has no case here, so a result for a toggle run would reach the default branch.
		switch (run.subject) {
			case -1:
				break;
			case 1:
				configurationAction(run, action);
				break;
			case 2:
				conventionAction(run, action);
				break;
			case 3:
				selectionAction(run, action);
				break;
			case 4:
				choiceAction(run, action);
				break;
			default:
				if (BridgeGameMain.debug)
					System.out.println("Unknown showcnfgs change rule: " +
							run.subject);
				break;
			}
		}


	private void configurationAction(TextBlock run, String action) {
		// Actions are matched with ==, which works only while they are the same literal strings
		// used to build the menus. Any action not listed, including "use this configuration on
		// E/W", ends in the final else and applies side 1.
		if (action == "rename this configuration")
			promptRenameConfiguration(run.text);
		else if (action == "delete this configuration")
			deleteConfiguration(run.text);
		else if (action == "up 1")
			moveConfigurationUp(run);
		else if (action == "down 1")
			moveConfigurationDown(run);
		else if (action == "use this configuration on N/S")
			useConfiguration(0, run.text);
		else
			useConfiguration(1, run.text);
		}


	private void promptRenameConfiguration(String name) {
		PickSpec picker = new PickSpec(14, ruleset,
				this, panelHost, (ChoiceSelection)null, 1, name);
		// The rename picker is started through SwingCallRunner on the event thread.
		SwingCallRunner.runOnEventThread(session, picker);
		}


	private void deleteConfiguration(String name) {
		for (int i = 0; i < configurations.size(); i++) {
			Configuration cfg = configurations.elementAt(i);
			if (cfg.name.equalsIgnoreCase(name)) {
				// A deleted configuration named by a label resets that label to "Do not use any
				// conventions". If the list is then empty, both labels become "this ruleset is not
				// configurable" instead. The bidding view is refreshed from the final labels.
				if (ruleset.primaryLabel == name)
					ruleset.primaryLabel = "Do not use any conventions";
				if (ruleset.secondaryLabel == name)
					ruleset.secondaryLabel = "Do not use any conventions";
				configurations.removeElementAt(i);
				if (configurations.size() == 0)
					ruleset.primaryLabel = "this ruleset is not configurable";
				if (configurations.size() == 0)
					ruleset.secondaryLabel = "this ruleset is not configurable";
				ruleset.markChanged();
				BridgeGameMain.biddingView.setNsConfig(ruleset.getPrimaryLabel());
				BridgeGameMain.biddingView.setEwConfig(ruleset.getSecondaryLabel());
				break;
				}
			}
		}


	private void moveConfigurationUp(TextBlock run) {
		Configuration cfg = configurations.elementAt(run.subject2);
		configurations.removeElementAt(run.subject2);
		// Moving up wraps around: [A,B,C] with A at 0 gives [B,C]+A = [B,C,A], while B at 1 is
		// inserted at 0, giving [B,A,C].
		if (run.subject2 == 0)
			configurations.addElement(cfg);
		else
			configurations.insertElementAt(cfg, run.subject2 - 1);
		ruleset.markChanged();
		}


	private void moveConfigurationDown(TextBlock run) {
		Configuration cfg = configurations.elementAt(run.subject2);
		configurations.removeElementAt(run.subject2);
		// After removal the list is one shorter, so subject2 == size means the item was last.
		// [A,B,C] with C at 2 leaves size 2 and C goes to the front: [C,A,B].
		if (run.subject2 == configurations.size())
			configurations.insertElementAt(cfg, 0);
		else
			configurations.insertElementAt(cfg, run.subject2 + 1);
		ruleset.markChanged();
		}


	/**
	 * side 0 is N/S, side 1 is E/W.
	 */
	private void useConfiguration(int side, String label) {
		for (int i = 0; i < configurations.size(); i++) {
			Configuration cfg = configurations.elementAt(i);
			if (cfg.name.equalsIgnoreCase(label)) {
				// The label changes only if a configuration with this name exists and the side's
				// label is not already this same String object; only then are the ruleset marked
				// and the view refreshed.
				if (side == 0 && ruleset.primaryLabel != label ||
						side == 1 && ruleset.secondaryLabel != label) {
					if (side == 0)
						ruleset.primaryLabel = label;
					else
						ruleset.secondaryLabel = label;
					ruleset.markChanged();
					BridgeGameMain.biddingView.setNsConfig(ruleset.getPrimaryLabel());
					BridgeGameMain.biddingView.setEwConfig(ruleset.getSecondaryLabel());
					}
				break;
				}
			}
		}


	private void conventionAction(TextBlock run, String action) {
		if (action == "rename this convention")
			promptRenameConvention(run.text);
		else if (action == "delete this convention")
			deleteConvention(run.text, run.subject2);
		else if (action == "up 1")
			moveConventionUp(run);
		else if (action == "down 1")
			moveConventionDown(run);
		}


	private void promptRenameConvention(String name) {
		PickSpec picker = new PickSpec(14, ruleset,
				this, panelHost, (ChoiceSelection)null, 3, name);
		SwingCallRunner.runOnEventThread(session, picker);
		}


	private void deleteConvention(String name, int index) {
		if (ruleset.hasFormatMatch(name))
			return;
		// Removal uses the run's index, not the name, so the index must still match the list as it
		// was displayed.
		conventions.removeElementAt(index);
		ruleset.markChanged();
		}


	private void moveConventionUp(TextBlock run) {
		String v = conventions.elementAt(run.subject2);
		conventions.removeElementAt(run.subject2);
		// Same wrap-around as moveConfigurationUp: the first item moves to the end.
		if (run.subject2 == 0)
			conventions.addElement(v);
		else
			conventions.insertElementAt(v, run.subject2 - 1);
		ruleset.markChanged();
		}


	private void moveConventionDown(TextBlock run) {
		String v = conventions.elementAt(run.subject2);
		conventions.removeElementAt(run.subject2);
		// Same rule as moveConfigurationDown: the last item moves to the front.
		if (run.subject2 == conventions.size())
			conventions.insertElementAt(v, 0);
		else
			conventions.insertElementAt(v,
					run.subject2 + 1);
		ruleset.markChanged();
		}


	private void selectionAction(TextBlock run, String action) {
		if (action == "rename this selection")
			promptRenameSelection(run.text);
		else if (action == "delete this selection")
			deleteSelection(run.text, run.subject2);
		else if (action == "up 1")
			moveSelectionUp(run);
		else if (action == "down 1")
			moveSelectionDown(run);
		else if (action == "add a new choice")
			promptAddChoice(run.text, run.subject2);
		}


	private void promptRenameSelection(String name) {
		PickSpec picker = new PickSpec(14, ruleset,
				this, panelHost, (ChoiceSelection)null, 5, name);
		SwingCallRunner.runOnEventThread(session, picker);
		}


	private void deleteSelection(String name, int index) {
		// A selection that hasCommentMatch reports is left in place, as the menu also marks.
		if (ruleset.hasCommentMatch(name))
			return;
		selections.removeElementAt(index);
		ruleset.markChanged();
		}


	private void moveSelectionUp(TextBlock run) {
		ChoiceSelection sel = selections.elementAt(run.subject2);
		selections.removeElementAt(run.subject2);
		// The first selection wraps to the end, as with configurations.
		if (run.subject2 == 0)
			selections.addElement(sel);
		else
			selections.insertElementAt(sel,
					run.subject2 - 1);
		ruleset.markChanged();
		}


	private void moveSelectionDown(TextBlock run) {
		ChoiceSelection sel = selections.elementAt(run.subject2);
		selections.removeElementAt(run.subject2);
		// The last selection wraps to the front.
		if (run.subject2 == selections.size())
			selections.insertElementAt(sel, 0);
		else
			selections.insertElementAt(sel,
					run.subject2 + 1);
		ruleset.markChanged();
		}


	private void promptAddChoice(String name, int index) {
		PickSpec picker = new PickSpec(14, ruleset,
				this, panelHost, selections.elementAt(index), 6, name);
		SwingCallRunner.runOnEventThread(session, picker);
		}


	private void choiceAction(TextBlock run, String action) {
		if (action == "rename this choice")
			promptRenameChoice(run.text, run.subject2);
		else if (action == "delete this choice")
			deleteChoice(run.text, run.subject2, run.endOffset);
		else if (action == "up 1")
			moveChoiceUp(run);
		else if (action == "down 1")
			moveChoiceDown(run);
		}


	private void promptRenameChoice(String name, int index) {
		PickSpec picker = new PickSpec(14, ruleset,
				this, panelHost, selections.elementAt(index), 7, name);
		SwingCallRunner.runOnEventThread(session, picker);
		}


	private void deleteChoice(String name, int index, int choiceIndex) {
		ChoiceSelection sel = selections.elementAt(index);
		// The choice text is passed first, as in handleEditChoice.
		if (ruleset.hasReplacement(name, sel.name))
			return;
		// The choice is removed by position, not by the name that was checked.
		sel.removeChoice(choiceIndex);
		ruleset.markChanged();
		}


	private void moveChoiceUp(TextBlock run) {
		ChoiceSelection sel = selections.elementAt(run.subject2);
		String v = sel.choices.elementAt(run.endOffset);
		sel.choices.removeElementAt(run.endOffset);
		// The choice moves within its own selection; the first one wraps to the end.
		if (run.endOffset == 0)
			sel.choices.addElement(v);
		else
			sel.choices.insertElementAt(v,
					run.endOffset - 1);
		ruleset.markChanged();
		}


	private void moveChoiceDown(TextBlock run) {
		ChoiceSelection sel = selections.elementAt(run.subject2);
		String v = sel.choices.elementAt(run.endOffset);
		sel.choices.removeElementAt(run.endOffset);
		// The last choice wraps to the front of its selection.
		if (run.endOffset == sel.choices.size())
			sel.choices.insertElementAt(v, 0);
		else
			sel.choices.insertElementAt(v,
					run.endOffset + 1);
		ruleset.markChanged();
		}


	/**
	 * A new configuration is appended and gets one entry per selection naming that selection's
	 * current choice. Selections whose getChoice result is the same object as the "" literal are
	 * skipped.
	 */
	public void createConfiguration(String value) {
		Configuration cfg = new Configuration(value);
		configurations.addElement(cfg);
		for (int i = 0; i < selections.size(); i++) {
			ChoiceSelection sel = selections.elementAt(i);
			String c = sel.getChoice();
			if (c != "")
				cfg.addSelectionEntry(new NamedValue(sel.name, c));
			}
		ruleset.markChanged();
		}


	public void renameConfiguration(String search, String value) {
		for (int i = 0; i < configurations.size(); i++) {
			Configuration cfg = configurations.elementAt(i);
			// Only the first case-insensitive match is renamed. Labels are compared with equals
			// against the old name and then set to cfg.name as it stands after setName.
			if (cfg.name.equalsIgnoreCase(search)) {
				String old = cfg.name;
				cfg.setName(value);
				if (old.equals(ruleset.primaryLabel))
					ruleset.primaryLabel = cfg.name;
				if (old.equals(ruleset.secondaryLabel))
					ruleset.secondaryLabel = cfg.name;
				ruleset.markChanged();
				BridgeGameMain.biddingView.setNsConfig(ruleset.getPrimaryLabel());
				BridgeGameMain.biddingView.setEwConfig(ruleset.getSecondaryLabel());
				break;
				}
			}
		}


	public void createConvention(String value) {
		conventions.addElement(value);
		ruleset.markChanged();
		}


	public void renameConvention(String search, String value) {
		for (int i = 0; i < conventions.size(); i++) {
			String name = conventions.elementAt(i);
			if (name.equalsIgnoreCase(search)) {
				// Removing and reinserting at i keeps the convention's position. The ruleset items
				// are renamed from the search string, which may differ in case from the stored
				// name.
				conventions.removeElementAt(i);
				conventions.insertElementAt(value, i);
				ruleset.renameAllInItems(search, value);
				ruleset.markChanged();
				break;
				}
			}
		}


	public void createSelection(String value) {
		selections.addElement(new ChoiceSelection(value));
		ruleset.markChanged();
		}


	public void renameSelection(String search, String value) {
		for (int i = 0; i < selections.size(); i++) {
			if (selections.elementAt(i).name.equalsIgnoreCase(search)) {
				selections.elementAt(i).name = value;
				// The rename in the ruleset's terms uses the search string as given, not the
				// stored name.
				ruleset.renameAllInTerms(search, value);
				ruleset.markChanged();
				break;
				}
			}
		}


	public void createChoice(String value, ChoiceSelection sel) {
		sel.addChoice(value);
		ruleset.markChanged();
		}


	public void renameChoice(String search, String value,
			ChoiceSelection sel) {
		// The choice is replaced inside the selection, and every ruleset reference to it under
		// this selection's name is renamed too.
		sel.replaceChoice(search, value);
		ruleset.replaceAllReferences(sel.name,
				search, value);
		ruleset.markChanged();
		}


	private Ruleset ruleset;
	/**
	 * These vectors are the same objects passed to the constructor and handed out by the getters,
	 * so every edit here is visible to their other holders.
	 */
	private Vector<Configuration> configurations;
	private Vector<String> conventions;
	private Vector<ChoiceSelection> selections;
	public boolean indentChoices;

	}
