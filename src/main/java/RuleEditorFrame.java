/*
 * Runs a Swing dialog where a user builds one bidding, play or assessment rule by clicking words
 * in a generated prose description. The inherited panels list holds the rule's conditions. The
 * rule's action, setting or conclusion sits at index 0 of overlays. loadInitialRule seeds both,
 * from the parent rule's ancestors or from defaults. rebuildDescription turns them into TextBlock
 * runs, and publishDescription queues those runs for rendering. handleClick maps a click to a run
 * and queues a popup of choices; the chosen string comes back through makeCall, which edits panels
 * or the rule and republishes. The merge and add buttons reach submitRule, which passes panels and
 * overlays to the controller. Every task added to BridgeGameMain.uiLock is added while holding
 * that lock.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultCaret;
import javax.swing.text.DefaultStyledDocument;

/**
 * The overridden methods makeCall, showHand, reset, getHand, setHand, refresh and refreshWith are
 * the callbacks through which popups and buttons report back to this editor.
 */
public class RuleEditorFrame extends BaseDialog implements BridgeConstants2,
		                                           BridgeBidConstants, BridgeTerms,
                                               LayoutConstants, TrickPlayer,
		                                           Clickable, DebugMenuConstants {
   /**
    * The caption passed to the base dialog. loadRuleFromParent and loadNewRule also compare it
    * with fixed "Write a new rule - ..." captions to pick the default setting for the new rule.
    */
   private String ruleType;
	 /**
	  * The hand whose values fill in the right side of new conditions. Null means each condition
	  * takes its default option instead. The constructor and toggleValueSource replace it whenever
	  * usePlayerValues is on.
	  */
	 private BridgePlayer handValues;
	 /**
	  * The rule element the editor was opened on. Null makes loadInitialRule build a fresh rule
	  * through loadNewRule.
	  */
	 private ComponentBase parentRule;
	 /**
	  * A non-null settingKey means the new rule sets a named value rather than bidding, playing or
	  * concluding. boolValue is only read when settingKey is null: "true" gives a true conclusion,
	  * and any other text gives false.
	  */
	 private String settingKey, boolValue;

   /**
    * The ordered runs that make up the text in descriptionPane. rebuildDescription clears and
    * refills this list on every change, and handleClick searches it to find the clicked run. It is
    * public, and createDescriptionModel hands this live list to its updater.
    */
   public Vector<TextBlock> descriptionParts;
	 /**
	  * Runs that currently carry the highlight style. In practice this holds at most the one run
	  * clicked last, because handleClick clears the list before adding to it.
	  */
	 private Vector<TextBlock> highlightedParts;
   private JTextPane descriptionPane;
	 private JScrollPane scrollPane;
	 private JScrollBar scrollBar;

	 /**
	  * submitRule tells these four apart by identity to choose between merging or adding, and
	  * between the top or the end of the rule list.
	  */
	 private ChoiceButton4 mergeTopButton, mergeEndButton, addTopButton, addEndButton;

	 /**
	  * The popup currently open, set through setHand. reset closes it. makeCall and showHand drop
	  * it only when the menu that reports back is this same popup.
	  */
	 public ButtonListPopup activeEditor;

	 /**
	  * True only when the first assessment is a package prefix or a wildcard. This decides whether
	  * buildLayout offers the assessment view toggle.
	  */
	 public boolean hasAssessments;

	 private DefaultStyledDocument styledDocument;

	 public static final long serialVersionUID = 9875545151L;

  /**
   * Stores the arguments as given. When usePlayerValues is set, the handValues argument is
   * replaced by the player's hand, or by the default hand if there is no player, so the passed
   * hand only survives while that setting is off. Nothing is built or described until showEditor
   * runs.
   */
  public RuleEditorFrame(String ruleType, EditSessionFrame owner,
	                       Ruleset bidding, ExpressionNode playing,
										     ViewTask view, BidderBase controller,
	                       BridgePlayer handValues, ComponentBase parentRule,
	                       String settingKey, String boolValue) {
    super(ruleType, owner, bidding, playing, view, controller);
		this.ruleType = ruleType;
		this.handValues = handValues;
		this.parentRule = parentRule;
		this.settingKey = settingKey;
		this.boolValue = boolValue;
		if (BridgeGameMain.iniSettings.usePlayerValues) {
			if (BridgeGameMain.gameView.hasPlayer()) {
				this.handValues = BridgeGameMain.gameView.getPlayerHand();
			} else this.handValues = BridgeGameMain.gameView.getDefaultHand();
		}
		// Both lists start empty. activeEditor is null because no popup is open yet.
		descriptionParts = new Vector<>();
		highlightedParts = new Vector<>();
		activeEditor = null;
	}
	
	@Override
	public String toString() {return "bbpicklern " + ruleType; }

  /**
   * The order of these steps matters. buildLayout creates the components and loads the rule before
   * the window is sized at 950 by 650. Masking the extended state with zero always passes 0, so
   * the window is neither iconified nor maximized when it is brought to the front.
   */
  public void showEditor(ViewTask viewTask) {
    buildLayout();
		showWindow(950, 650);
		setPanel(viewTask);
		setExtendedState(getExtendedState() & 0);
		toFront();
	}

	/**
	 * Stacks three rows in innerPanel's grid: the status label at row 0, the description scroll
	 * pane at row 1 and the buttons at row 2. The single innerConstraints object is reused, so
	 * each row reassigns every field it needs. GridBagLayout copies the constraints when they are
	 * recorded, so changing them afterwards does not move earlier rows.
	 */
	private void buildLayout() {
		JPanel panel;
    StatusLabelPanel statusPanel;

		panel = new JPanel();
    panel.setLayout(new BorderLayout());
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 0;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 0.0;
		innerConstraints.anchor = GridBagConstraints.CENTER;
		innerConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerConstraints.insets = new Insets(4,4,4,4);
		innerLayout.addLayoutComponent(panel, innerConstraints);
		innerPanel.add(panel);

		// Views that are a RuleGroup show their purpose text in the status panel. All other views
		// show their unset text.
		if (view instanceof RuleGroup) {
	    if (gameState.getMode() == 2) {
    	  statusPanel = new StatusLabelPanel(view.getPurpose(), false);
      	panel.add(statusPanel);
      } else {
    	  statusPanel = new StatusLabelPanel(view.getPurpose(), false);
      	panel.add(statusPanel);
      }
    } else {
  	  statusPanel = new StatusLabelPanel(view.getUnsetText(), false);
    	panel.add(statusPanel);
		}

		// The pane is read-only and cannot take focus. Its caret is hidden and set to
		// NEVER_UPDATE, so replacing the document leaves the caret, and with it the scroll
		// position, where it was.
		descriptionPane = new JTextPane();
		descriptionPane.setEditable(false);
		descriptionPane.setFont(BridgeGameMain.monoFont12);
    descriptionPane.setForeground(Colors.textColor);
    descriptionPane.setBackground(Colors.background);
    descriptionPane.setSelectionColor(Colors.selectionColor);
		descriptionPane.getCaret().setVisible(false);
		((DefaultCaret)descriptionPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
		descriptionPane.setFocusable(false);
    // Mouse clicks go to a listener that is given this frame and the pane.
    descriptionPane.addMouseListener(new TextPaneMouseListener2(this, descriptionPane));

		// Fills panels and overlays before any description is built. Every describe method reads
		// overlays at index 0, so this call must come first.
		loadInitialRule();
		resetCaret();

		scrollPane = new JScrollPane();
		scrollPane.getViewport().setView(descriptionPane);
		scrollPane.setPreferredSize(new Dimension(500,200));

		// Row 1 has weighty 10 while the other rows have 0, so the description area takes all
		// extra height when the window grows. The 4-pixel insets set for row 0 still apply here,
		// because they are not reassigned.
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 1;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 10.0;
		innerConstraints.anchor = GridBagConstraints.NORTH;
		innerConstraints.fill = GridBagConstraints.BOTH;
		innerLayout.addLayoutComponent(scrollPane, innerConstraints);
		innerPanel.add(scrollPane);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout());
    buttonPanel.setBackground(Colors.background);
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 0.0;
		innerConstraints.anchor = GridBagConstraints.CENTER;
		innerConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerConstraints.insets = new Insets(4,4,4,4);
		innerLayout.addLayoutComponent(buttonPanel, innerConstraints);
		innerPanel.add(buttonPanel);

		// Only the first assessment is checked. An empty list leaves hasAssessments false, and
		// then no toggle button is created.
		hasAssessments = false;
		Vector assessments = gameState.getAssessments();
		if (assessments.size() > 0) {
			Assessment assessment = (Assessment)assessments.elementAt(0);
			if (assessment.isPackagePrefix() || assessment.isWildcard()) hasAssessments = true;
		}

		// submitRule identifies these four buttons by identity, not by label, so their labels can
		// change freely.
		mergeTopButton = new ChoiceButton4(this, " Merge at top ");
    	buttonPanel.add(mergeTopButton);
		mergeEndButton = new ChoiceButton4(this, " Merge at end ");
    	buttonPanel.add(mergeEndButton);
		addTopButton = new ChoiceButton4(this, " Add at top ");
    	buttonPanel.add(addTopButton);
		addEndButton = new ChoiceButton4(this, " Add at end ");
    	buttonPanel.add(addEndButton);
		// The label names the layout currently in use. toggleAssessmentView flips the setting and
		// this label together.
		if (hasAssessments) {
			ChoiceButton choiceButton;
			if (BridgeGameMain.iniSettings.showTogether) {
				choiceButton = new ChoiceButton(this, " Show Assessments Together  ");
	    	buttonPanel.add(choiceButton);
			} else {
				choiceButton = new ChoiceButton(this, " Show Assessments by Aspect ");
	    	buttonPanel.add(choiceButton);
			}
		}

		// The label mirrors usePlayerValues. toggleValueSource flips the setting, handValues and
		// this label together.
		ChoiceButton2 choiceButton;
		if (BridgeGameMain.iniSettings.usePlayerValues) {
			choiceButton = new ChoiceButton2(this, " Using player's values ");
    	buttonPanel.add(choiceButton);
		} else {
			choiceButton = new ChoiceButton2(this, " Using default values  ");
    	buttonPanel.add(choiceButton);
		}

		// The cancel button is the last one in the flow panel.
		CancelButton cancelButton;
		cancelButton = new CancelButton(this);
    buttonPanel.add(cancelButton);
	}

	/**
	 * Handles a click at point p in the description pane. It closes any open popup, finds the
	 * clicked run, and builds a list of choices from the run's subject, rule and variables. It
	 * then highlights the run and queues a popup task under uiLock. When a choice is picked, it
	 * comes back through makeCall. The centered flag is stored on the run as shown.
	 */
	public void handleClick(Point p, boolean centered, boolean rightSide) {
		TextBlock clickedPart;
		IfRule panel = null;
		BooleanConclusion conclusion = null;
		SetOperation setOperation = null;
		Variable option = null;
		Condition conditionRule = null;
		Variable operand = null;
		int panelIndex = -1;
		String[] choices;
		String[] prefix;
		PopupTask popupTask;

		// An open popup is closed first, and the text is republished without highlights. This
		// happens even when the new click lands on no run.
		if (activeEditor != null) {
			reset();
			highlightedParts.clear();
			publishDescription();
		}

		// Nothing more happens when no run lies under the point. The run is still marked selected
		// before it is known whether it offers any choices.
		clickedPart = TextPaneUtil.findRunAt(descriptionPane, p, descriptionParts);
		if (clickedPart == null) return;
		clickedPart.selected = true;

		// For a condition run, its option type, comparison and right operand are collected. Its
		// position in panels is also found; this is panels.size() when the rule is not in the
		// list.
		if (clickedPart.rule instanceof IfRule) {
			panel = (IfRule)clickedPart.rule;
			option = panel.getOptionType();
			conditionRule = panel.getComparison();
			operand = panel.getRightOperand();
			// ends at panels.size() when the rule is not in the list
			for (panelIndex=0;panelIndex<panels.size() && panel != panels.elementAt(panelIndex);panelIndex++) {}
		} else {
			// For a setting run, the left and right operands stand in for the option and operand.
			// The conclusion variable stays null on every path.
			if (clickedPart.rule instanceof SetOperation) {
				setOperation = (SetOperation)clickedPart.rule;
				option = setOperation.getLeftOperand();
				operand = setOperation.getRightOperand();
			}
		}
		// Subject 35 is given to connective and verb runs such as "then", " and", "bid " and "set
		// " in the describe methods, so clicks on them stop here.
		if (clickedPart.subject == 35) return;

		// Subject 91 runs are the assessment groups built by describeAssessmentAspects. Their
		// choices are the notes collected for the group, plus the view's unset text. That text is
		// added as an alternative, so picking it later changes nothing in addBooleanCondition.
		if (clickedPart.subject == 91) {
			choices = new String[0];
			clickedPart.addAlternative(view.getUnsetText());
			choices = clickedPart.notes.toArray(choices);
		} else {
			clickedPart.shown = centered;
			// A run with no variable gets its menu from PopupMenuOptions. The menu is based on the
			// surrounding rule parts, the run's subject and its position, and it starts from the
			// rule's position, or 0 when the run has no rule.
			if (clickedPart.variables[0] == null) {
				int first = 0;
				if (clickedPart.rule != null) first = clickedPart.rule.position;
				choices = PopupMenuOptions.getPopupOptions(handValues,
					gameState, view, panel, option, conditionRule, operand,
					conclusion, setOperation, panels, overlays, clickedPart, clickedPart.subject, panelIndex,
					first, false, true);
			} else {
				// A run with a variable asks its own rule for choices. For a condition that
				// TextPaneUtil says can continue, move options for its index among panels are
				// merged into the list.
				choices = clickedPart.rule.resolveChoices(gameState, clickedPart);
				if ((clickedPart.rule instanceof IfRule) &&
					(TextPaneUtil.canContinueRun(clickedPart, descriptionParts))) {
					prefix = PopupMenuOptions.getMoveOptions(panelIndex, panels.size(), clickedPart);
					choices = TextPaneUtil.appendWords(clickedPart, prefix, choices);
				}
			}
		}
		// An empty or null list leaves the text unhighlighted and opens no popup.
		if ((choices == null)||(choices.length == 0)) return;
		// Earlier highlights are cleared before this run gets style 84. The whole pane is then
		// restyled so only this run shows the highlight.
		clearHighlights();
		clickedPart.style = 84;
		highlightedParts.addElement(clickedPart);
		TextPaneUtil.applyCharStyles(descriptionPane, descriptionParts);

		// For quoted text the leading quote and the final character are dropped, and what remains
		// is kept as an alternative. For example, the text "North" in quotes becomes North, so
		// choosing that same value later counts as no change in makeCall.
		String elementString = clickedPart.text;
		String elementText;
		if (elementString.startsWith("\"")) {
			elementText = elementString.substring(1);
			clickedPart.addAlternative(elementText.substring(0,elementText.length()-1));
		}
		// The popup is not opened here. It is queued as a task under uiLock, and the dirty flag is
		// raised so the queue gets processed.
		popupTask = new PopupTask(this, this, clickedPart, choices, null, descriptionPane, scrollPane, p, true);

		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.pendingTasks.addElement(popupTask);
			BridgeGameMain.uiLock.dirty = true;
		}

		// When bidding rules are loaded, the tutorial state is set to step 7 and points at this
		// editor.
		if (BridgeGameMain.biddingRules != null) {
			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject = this;
				BridgeGameMain.uiLock.tutorialStep = 7;
			}
		}

		// When playing rules are loaded, a help update for the clicked run is queued.
		if (BridgeGameMain.playingRules != null) {
			queueUpdate(clickedPart);
		}
	}

	/**
	 * Receives the string chosen from a popup for a given run. Runs without a variable dispatch on
	 * their subject code to the apply or add methods. Runs with a variable handle move and delete
	 * or write the value into their rule. Every path then clears highlights, releases the popup,
	 * republishes the text and updates the tutorial state.
	 */
	@Override
	public void makeCall(TextBlock part, String fullString, boolean rightSide, BidListView menu) {
		// Several codes here are the ones the describe methods hand out. For example, 72 "someone"
		// goes to addAttributeCondition, 74 "suit" to addSuitCondition, 84 "bid" to
		// addBidLevelCondition, 87 and 88 "card" to addCardCondition, 78 "configuration" to
		// addUsedCondition, and 90 and 91 to addBooleanCondition. Each case casts the run's rule
		// to the type its handler needs. A subject not listed changes nothing but still
		// republishes.
		if (part.variables[0] == null) {
			// dispatch on the subject code of the clicked text
			switch (part.subject) {
			case 38:
				moveOrDeleteCondition((IfRule)part.rule, fullString);
				break;
			// Subjects 39 and 41 share one handler, which can also move or delete the condition.
			case 39: case 41:
				applyAssessmentChoice((IfRule)part.rule, part, fullString);
				break;
			case 42:
				applyPredicateOperand((IfRule)part.rule, fullString);
				break;
			case 44:
				applyPredicateValue((IfRule)part.rule, fullString);
				break;
			case 45: case 46:
				applyPredicateText((IfRule)part.rule, fullString);
				break;
			case 49:
				applySuitVariable((SetOperation)part.rule, fullString);
				break;
			case 50:
				applySuitChoice((SetOperation)part.rule, fullString);
				break;
			// Subjects 58 and 61 are the conclusion runs built by describeConclusion.
			case 58: case 61:
				applyGroupChoice((BooleanConclusion)part.rule, fullString);
				break;
			// Subjects 69, 70 and 71 come from the "counter" and assessment-information "someone"
			// runs. Subject 79, the "contract" run, takes the same path.
			case 69: case 70: case 71:
				addCondition(fullString);
				break;
			case 72: case 73:
				addAttributeCondition(fullString);
				break;
			case 74: case 75: case 76: case 77:
				addSuitCondition(fullString);
				break;
			case 78:
				addUsedCondition(fullString);
				break;
			case 79:
				addCondition(fullString);
				break;
			// Subjects 80 and 81 are the bidding "action" runs, and 82 and 83 the play "action"
			// runs. describeInformation picks the first code of each pair when the game has
			// assessments.
			case 80: case 81:
				addBidPartnerCondition(fullString);
				break;
			case 82: case 83:
				addTrickLeaderCondition(fullString);
				break;
			case 84: case 85: case 86:
				addBidLevelCondition(fullString);
				break;
			case 87:
				addCardCondition(fullString, true);
				break;
			case 88:
				addCardCondition(fullString, false);
				break;
			case 89:
				addTextCondition(fullString);
				break;
			case 90: case 91:
				addBooleanCondition(part, fullString);
				break;
			}
		} else if (fullString == "up 1" || fullString == "down 1" || fullString == "delete") {
			moveOrDeleteCondition((IfRule)part.rule, fullString);
		} else {
			// Choices already listed among the run's alternatives leave the rule as it is. Any
			// other choice is applied through the rule itself, and for a condition line the option
			// type is then also updated.
			if (!part.alternatives.contains(fullString)) {
				part.rule.applyValue(gameState, ownerFrame, part);
				if (part.rule instanceof IfRule) {
					IfRule conditionLine = (IfRule)part.rule;
					conditionLine.getOptionType().removeAtIndex(gameState, conditionLine.getRightOperand(), conditionLine.getLeftIndex());
				}
			}
		}

		clearHighlights();
		// The popup is only released when the menu reporting back is the one stored. A stale menu
		// cannot clear a newer popup.
		if (menu == activeEditor) activeEditor = null;

		// The text is rebuilt from panels and overlays, so any change made above shows up in the
		// description.
		publishDescription();

		// When bidding rules are loaded, the tutorial state moves to step 8 after a choice is
		// made.
		if (BridgeGameMain.biddingRules != null) {
			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject = this;
				BridgeGameMain.uiLock.tutorialStep = 8;
			}
		}
		if (BridgeGameMain.playingRules != null) {
			queueUpdate(part);
		}
	}

	/**
	 * Queues a tutor task that identifies this editor's state, always with action code 1600. With
	 * no help context, subAction is 14 for a subject 52 run and 13 otherwise. With a context, a
	 * subject 52 run still gives 14. Otherwise the result is 13 when the owner has an editor
	 * picker, or the context's own subAction when it does not. The context's action and group
	 * fields are also copied over. For example, a null block with no context gives 13.
	 */
	private void queueUpdate(TextBlock block) {
		RuleIdentity helpContext = RuleEditorHelp.getHelpContext();
		RuleIdentity helpTask;
		int subAction;
		if (helpContext == null) {
			if (block == null) subAction = 13;
			else if (block.subject == 52) subAction = 14;
			else subAction = 13;
			helpTask = new RuleIdentity(1600,
				0, subAction, view, ownerFrame, gameState, this);
		} else {
			if (block == null) {
				if (ownerFrame.hasEditorPicker()) subAction = 13;
				else subAction = helpContext.subAction;
				helpTask = new RuleIdentity(1600,helpContext.action,subAction);
			} else {
				if (block.subject == 52) subAction = 14;
				else {
					if (ownerFrame.hasEditorPicker()) subAction = 13;
					else subAction = helpContext.subAction;
				}
				helpTask = new RuleIdentity(1600,helpContext.action,subAction);
			}
			helpTask.editor = helpContext.editor;
			helpTask.ruleSet = helpContext.ruleSet;
			helpTask.showGroup = helpContext.showGroup;
			helpTask.ruleGroup = helpContext.ruleGroup;
			helpTask.macroGroup = helpContext.macroGroup;
			helpTask.countGroup = helpContext.countGroup;
			helpTask.resultHolder = helpContext.resultHolder;
		}
		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.pendingTasks.addElement(new TutorRunTask(helpTask,true));
		}
	}

	/**
	 * Called when a popup is dismissed without a choice. Only the highlight is undone, because
	 * nothing changed.
	 */
	@Override
	public void showHand(BidListView menu) {
		clearHighlights();
		if (menu == activeEditor) activeEditor = null;
	}

	/**
	 * Finds the condition by identity in panels, then moves it one step or deletes it. Moving up
	 * at index 0 or down at the last index does nothing. For example, with three conditions, "up
	 * 1" on index 2 removes it and reinserts it at index 1, swapping it with its neighbour.
	 */
	private void moveOrDeleteCondition(IfRule conditionLine, String fullString) {
		int panelIndex;
		for (panelIndex=0;panelIndex<panels.size() && conditionLine != panels.elementAt(panelIndex);panelIndex++) {}
		if (fullString == "up 1") {
			if (panelIndex > 0) {
				int newPosition = panelIndex - 1;
				IfRule panel = panels.remove(panelIndex);
				panels.insertElementAt(panel, newPosition);
			}
		} else if (fullString == "down 1") {
			if (panelIndex < panels.size() - 1) {
				int newPosition = panelIndex + 1;
				IfRule panel = panels.remove(panelIndex);
				panels.insertElementAt(panel, newPosition);
			}
		} else {
			panels.remove(panelIndex);
		}
	}

	private void applyAssessmentChoice(IfRule conditionLine, TextBlock block, String fullString) {
		// Move and delete are honoured only when the block's index is below leadingEntryCount. Otherwise
		// those words fall through to the later checks.
		if ((block.index < block.leadingEntryCount) &&
			(fullString == "delete" || fullString == "up 1" || fullString == "down 1")) {
			moveOrDeleteCondition(conditionLine, fullString);
		} else if (fullString == "check assessment as true") {
			conditionLine.getComparison().setRightFromText("true",gameState);
		} else if (fullString == "check assessment as false") {
			conditionLine.getComparison().setRightFromText("false",gameState);
		} else if (block.alternatives.contains(fullString)) {
			//don't do anything
		} else {
			conditionLine.getComparison().setLeftFromText(fullString,gameState);
		}
	}

	private void applyPredicateOperand(IfRule panel, String fullString) {
		panel.getComparison().setOperatorWithScope(gameState, fullString);
	}

	private void applyPredicateValue(IfRule panel, String fullString) {
		panel.getComparison().setOperatorWithScope(gameState, fullString);
	}

	private void applyPredicateText(IfRule panel, String fullString) {
		panel.getComparison().setRightFromText(fullString,gameState);
	}

	/**
	 * Turns the generic menu labels into a concrete default variable before parsing. For example,
	 * "a card variable" becomes "best card". Other strings are passed through unchanged, along
	 * with the counter names in both cases.
	 */
	private void applySuitVariable(SetOperation setOperation, String fullString) {
		if (fullString == "a suit variable") fullString = "best suit";
		else if (fullString == "a card variable") fullString = "best card";
		else if (fullString == "a trick variable") fullString = "best trick";
		setOperation.loadTarget(fullString, gameState, gameState.getCounterNamesUpper(), gameState.getCounterNames());
	}

	/**
	 * Replaces a generic label with a concrete starting value. For example, "a suit by name"
	 * starts as "Spades", and "a previously bid suit" asks the game options. Any other string is
	 * taken as the literal value.
	 */
	private void applySuitChoice(SetOperation setOperation, String fullString) {
		String s;
		if (fullString == "a suit by name") s = "Spades";
		else if (fullString == "a suit by nickname") s = "longest suit";
		else if (fullString == "a suit variable") s = "best suit";
		else if (fullString == "a level variable") s = "best level";
		else if (fullString == "a previously bid suit") s = gameState.options.getPreviouslyBidSuit();
		else if (fullString == "the suit of a played card") s = "card led on the current trick";
		else if (fullString == "the suit of a card variable") s = "best card";
		else s = fullString;
		setOperation.assignFromText(s,gameState);
	}

	/**
	 * The two fixed phrases are the choices for the subject 61 text "use the group ...". Any other
	 * choice is a group name, and the conclusion becomes true only when that name matches the
	 * view.
	 */
	private void applyGroupChoice(BooleanConclusion conclusion, String fullString) {
		if (fullString == "use the group") conclusion.setValue(true);
		else if (fullString == "do not use the group") conclusion.setValue(false);
		else conclusion.setValue(view.matchesName(fullString));
	}

	/**
	 * The plain case: an empty key sends the text to parseLeftDescription.
	 */
	private void addCondition(String fullString) {
		addConditionOfType(fullString, "");
	}

	/**
	 * Adds one condition built from menu text. The key picks the parser: "true" for an assessment,
	 * "booltrue" for a boolean, "attrtrue" for an attribute. Any other key, such as "me", "you",
	 * "used" or a card-count pattern, is passed on to parseLeftDescription. A ValueToken result
	 * means the text did not parse, and then nothing is added. The operator is the first line
	 * reported by the parsed left side.
	 */
	private void addConditionOfType(String fullString, String boolKey) {
		IfRule panel;

		Variable leftSide;
		if (boolKey == "true") {
			leftSide = NodeFactory.parseAssessment(fullString,gameState);
		} else if (boolKey == "booltrue") {
			leftSide = NodeFactory.parseBoolean(fullString,gameState);
		}	else if (boolKey == "attrtrue") {
			leftSide = NodeFactory.parseAttribute(fullString,gameState);
		}	else {
			leftSide = NodeFactory.parseLeftDescription(fullString,gameState,boolKey);
		}
		if (leftSide instanceof ValueToken) {
			return;
		}
		String[] phraseArray = leftSide.getLines();

		String rightSide;
		Condition conditionLine;
		// The hand's value is used as the right side unless it is unset or not found. It is also
		// skipped for an enabled suit bid, for a choice that names a suit, and for a card
		// reference that was passed. In those cases the right side falls back to defaults.
		if (handValues != null) {
			rightSide = leftSide.resolveStatus(handValues);
			if (rightSide == "not set" || rightSide == "not found") rightSide = "";
			else {
				if (leftSide instanceof SuitBid3) {
					if (leftSide.isEnabled()) rightSide = "";
					if (BridgeBidUtil.isSuitName(fullString)) rightSide = "";
				} else if ((leftSide instanceof CardReferencePhrase)&&
					((CardReferencePhrase)leftSide).isPassed()) rightSide = "";
			}
		} else rightSide = "";

		if (rightSide != "") {
			conditionLine = new Condition(leftSide, phraseArray[0], rightSide, gameState);
		} else {
			// Fallback order: the left side's default option, then the first line it builds. When
			// the choice names a suit, lines that are suit names are skipped. For example, lines
			// "Spades", "Hearts", "5" give "5". If every line is a suit name, the last one is
			// kept. If the result is still empty, no condition is added.
			rightSide = leftSide.getDefaultOption(gameState, null, handValues);
      if (rightSide == "") {
				String[] subHeadings = leftSide.buildLines(gameState, new TextBlock());
				if (subHeadings.length > 0) {
					if (BridgeBidUtil.isSuitName(fullString)) {
						int phraseIndex = 0;
						while (true) {
							rightSide = subHeadings[phraseIndex];
							if (!BridgeBidUtil.isSuitName(rightSide)) break;
							if (++phraseIndex >= subHeadings.length) break;
						}
					} else rightSide = subHeadings[0];
				}
			}
			if (rightSide == "") return;
			conditionLine = new Condition(leftSide, phraseArray[0], rightSide,gameState);
		}
		panel = new IfRule(conditionLine);
		panels.addElement(panel);
	}

	private void addEqualityCondition(String fullString) {
		IfRule panel;
		Variable leftSide = NodeFactory.parseLeftDescription(fullString,gameState,"");
		if (leftSide instanceof ValueToken) {
			return;
		}

		Condition conditionLine;
		if (handValues != null) {
			conditionLine = new Condition(leftSide, "=", leftSide.resolveStatus(handValues),gameState);
		} else {
			conditionLine = new Condition(leftSide, "=", leftSide.getDefaultOption(gameState, null, handValues),gameState);
		}
		panel = new IfRule(conditionLine);
		panels.addElement(panel);
	}

	/**
	 * Chooses first or second person from isSelf, then translates the label with the first
	 * attribute and boolean names filled in. The special labels each pick their own parser key.
	 * Any other label adds its translation, or the label itself when the translation is empty.
	 */
	private void addSuitCondition(String fullString) {
		String myYourYou;
		String someone;
		if (gameState.options.isSelf) {
			myYourYou = "my length held in best suit";
			someone = "me";
		} else {
			myYourYou = "your length held in best suit";
			someone = "you";
		}
		String phrase = PhraseTranslator.translatePhrase(fullString,
											"","","","",
											"",
											gameState.getFirstAttributeName(),
											gameState.getFirstBooleanName(),
											myYourYou);
		if (fullString == "a suit attribute") addConditionOfType(phrase, "attrtrue");
		else if (fullString == "a boolean variable") addConditionOfType(phrase, "booltrue");
		else if (fullString == "suit distribution") addConditionOfType(phrase, someone);
		else if (fullString == "card count (y,l,p,r)") addConditionOfType(phrase, "0+, 0+, 0+, 0+");
		else if (phrase == "") addCondition(fullString);
		else addCondition(phrase);
	}

	/**
	 * Only "a ranked card" is rewritten, to a phrase about my card in hand or your card in hand
	 * depending on isSelf. Every other label is translated as it is.
	 */
	private void addCardCondition(String fullString, boolean onTrick) {
		if (fullString == "a ranked card") {
			String myYourStatement = "my card in hand";
			if (gameState.options.isSelf) {
				addCondition(PhraseTranslator.translatePhrase(myYourStatement));
			} else {
				addCondition(PhraseTranslator.translatePhrase("your card in hand"));
			}
		} else addCondition(PhraseTranslator.translatePhrase(fullString));
	}

	private void addCardChoice(String fullString, boolean onTrick) {
		if (fullString == "a named card") {
			addCondition(PhraseTranslator.translatePhrase(fullString));
		} else if (fullString == "a ranked card") {
			String myYOurStatement = "my card in hand";
			if (gameState.options.isSelf) {
				addCondition(PhraseTranslator.translatePhrase(myYOurStatement));
			} else {
				addCondition(PhraseTranslator.translatePhrase("your card in hand"));
			}
		} else if (fullString == "a card variable") {
			addCondition(PhraseTranslator.translatePhrase(fullString));
		} else if (fullString == "a card on a trick") {
			addCondition(PhraseTranslator.translatePhrase(fullString));
		} else if (fullString == "a winning card") {
			addCondition(PhraseTranslator.translatePhrase(fullString));
		} else if (fullString == "a forcing card") {
			addCondition(PhraseTranslator.translatePhrase(fullString));
		} else if (fullString == "a card that can be finessed") {
			addCondition(PhraseTranslator.translatePhrase(fullString));
		} else if (fullString == "a card from possible tricks") {
			addCondition(PhraseTranslator.translatePhrase(fullString));
		}
	}

	/**
	 * Translates the configuration label with the first convention, variant, attribute and boolean
	 * names filled in. The result is parsed with the "used" key.
	 */
	private void addUsedCondition(String fullString) {
		String statements = PhraseTranslator.translatePhrase(fullString,
											"","","",
											gameState.getFirstConventionName(),
											gameState.getFirstVariantName(),
											gameState.getFirstAttributeName(),
											gameState.getFirstBooleanName());
		addConditionOfType(statements, "used");
	}

	/**
	 * When translation yields nothing, the original label itself is parsed.
	 */
	private void addTextCondition(String fullString) {
		String phrase = PhraseTranslator.translatePhrase(fullString);
		if (phrase == "") phrase = fullString;
		addCondition(phrase);
	}

	/**
	 * Translates with the first convention, variant, attribute and boolean names and falls back to
	 * the raw label. The distribution key is "me" or "you" depending on isSelf. Any label without
	 * a special case is parsed with an empty key.
	 */
	private void addAttributeCondition(String fullString) {
		String phrase = PhraseTranslator.translatePhrase(fullString,
											"","","",
											gameState.getFirstConventionName(),
											gameState.getFirstVariantName(),
											gameState.getFirstAttributeName(),
											gameState.getFirstBooleanName());
		if (phrase == "") phrase = fullString;
		String myYourYou;
		if (gameState.options.isSelf) {
			myYourYou = "me";
		} else {
			myYourYou = "you";
		}
		if (fullString == "a suit attribute") addConditionOfType(phrase, "attrtrue");
		else if (fullString == "a boolean variable") addConditionOfType(phrase, "booltrue");
		else if (fullString == "suit distribution") addConditionOfType(phrase, myYourYou);
		else if (fullString == "card count (y,l,p,r)") addConditionOfType(phrase, "0+, 0+, 0+, 0+");
		else addConditionOfType(phrase, "");
	}

	/**
	 * The translated phrase for the partner's last thought ends with a space, so appending the
	 * first unset assessment name forms one phrase. That phrase is parsed as a thought. The
	 * operator is always "is". Without a hand, the thought defaults to "used" and everything else
	 * to "yes".
	 */
	private void addBidPartnerCondition(String fullString) {
		String phrase = PhraseTranslator.translatePhrase(fullString);
		Variable leftSide;
		if (phrase == "on last bid partner thought ") {
			leftSide = NodeFactory.parseThought(phrase + gameState.getFirstUnsetAssessmentName(),gameState);
		} else {
			leftSide = NodeFactory.parseLeftDescription(phrase,gameState,"");
		}
		if (leftSide instanceof ValueToken) {
			return;
		}

		Condition conditionLine;
		if (handValues != null) {
			conditionLine = new Condition(leftSide, "is", leftSide.resolveStatus(handValues),gameState);
		} else {
			if (phrase == "on last bid partner thought ") {
				conditionLine = new Condition(leftSide, "is", "used",gameState);
			} else conditionLine = new Condition(leftSide, "is", "yes",gameState);
		}
		IfRule panel = new IfRule(conditionLine);
		panels.addElement(panel);
	}

	/**
	 * With a hand, the condition compares the left side to the hand's value with "=". Without one,
	 * the three trick-winner and trick-leader phrases default to "is partner", and all other
	 * phrases to "is yes".
	 */
	private void addTrickLeaderCondition(String fullString) {
		String phrase = PhraseTranslator.translatePhrase(fullString);
		Variable leftSide = NodeFactory.parseLeftDescription(phrase,gameState,"");
		if (leftSide instanceof ValueToken) {
			return;
		}

		Condition conditionLine;
		if (handValues != null) {
			conditionLine = new Condition(leftSide, "=", leftSide.resolveStatus(handValues),gameState);
		} else if (phrase == "leader of current trick" || phrase == "winner of current trick" ||
				phrase == "winner of 1st possible trick in best suit if I lead") {
			conditionLine = new Condition(leftSide, "is", "partner",gameState);
		} else conditionLine = new Condition(leftSide, "is", "yes",gameState);

		IfRule panel = new IfRule(conditionLine);
		panels.addElement(panel);
	}

	/**
	 * When a label does not translate, it is parsed directly: "bid number" as a quality, a name in
	 * doubleNames as a bid value, and a suit name with "1 " in front, so "Hearts" becomes "1
	 * Hearts". Anything else becomes a ValueToken error.
	 */
	private void addBidLevelCondition(String fullString) {
		String phrase = PhraseTranslator.translatePhrase(fullString);
    Variable leftSide;
		if (phrase == "") {
			if (fullString == "bid number") {
				leftSide = NodeFactory.parseQuality(fullString,gameState);
			} else if (TextUtils.isInList(fullString, doubleNames)) {
				leftSide = NodeFactory.parseBidValue(fullString,gameState);
			} else if (BridgeBidUtil.isSuitName(fullString)) {
				leftSide = NodeFactory.parseBidValue("1 " + fullString,gameState);
			} else {
				leftSide = new ValueToken("Invalid value \"" + fullString + "\" on new bid rule");
			}
		} else {
			leftSide = NodeFactory.parseLeftDescription(phrase,gameState,"");
		}
		// A failed parse gets one more try. The best-level phrase is reparsed as a bid value, and
		// anything else is tried as "1 of " plus the label, for example "1 of Hearts". If that
		// also fails, nothing is added.
		if (leftSide instanceof ValueToken) {
			if (phrase == "best level of best suit") {
				leftSide = NodeFactory.parseBidValue(phrase,gameState);
			} else {
				leftSide = NodeFactory.parseBidValue("1 of " + fullString, gameState);
			}
		}
		if (leftSide instanceof ValueToken) {
			return;
		}

		String op;
		String rightSide;
		Condition conditionLine;
		// A hand value that is neither empty nor "not set" gives an "=" condition on that value.
		// Otherwise the operator is the left side's first line, or "is" when there is none. The
		// value is "pass" for partner's first bid and "1" otherwise.
		if (handValues != null &&
			!leftSide.resolveStatus(handValues).equals("") &&
			!leftSide.resolveStatus(handValues).equals("not set")) {
			op = "=";
			rightSide = leftSide.resolveStatus(handValues);
		} else {
			String temp[] = leftSide.getLines();
			if ((temp != null)&&(temp.length != 0)&&(temp[0] != "")) {
				op = temp[0];
			} else {
				op = "is";
			}
			if (phrase == "partner's first bid") {
				rightSide = "pass";
			} else rightSide = "1";
		}

		conditionLine = new Condition(leftSide, op, rightSide,gameState);
		IfRule panel = new IfRule(conditionLine);
		panels.addElement(panel);
	}

	/**
	 * Adds an assessment condition from a group's popup. Entries already listed as alternatives,
	 * such as the view's unset text added by handleClick, are ignored. The operator is the first
	 * line of the parsed assessment, and the value comes from the hand or from the default option.
	 */
	private void addBooleanCondition(TextBlock part, String fullString) {
		IfRule panel;

		if (part.alternatives.contains(fullString)) return;

		Variable leftSide = NodeFactory.parseAssessment(fullString,gameState);

		String[] phraseArray = leftSide.getLines();

		Condition conditionLine;
		if (handValues != null) {
			conditionLine = new Condition(leftSide, phraseArray[0], leftSide.resolveStatus(handValues),gameState);
		} else conditionLine = new Condition(leftSide, phraseArray[0], leftSide.getDefaultOption(gameState, null, handValues),gameState);

		panel = new IfRule(conditionLine);
		panels.addElement(panel);
	}

	/**
	 * Every highlighted run goes back to style 90, and the pane is restyled before the list is
	 * emptied. Emptying the list first would leave the old highlight visible.
	 */
	public void clearHighlights() {
		for (int i=0;i<highlightedParts.size();i++) {
			highlightedParts.elementAt(i).style = 90;
		}
		TextPaneUtil.applyCharStyles(descriptionPane, descriptionParts);
		highlightedParts.clear();
	}

	@Override
	public void refresh(boolean forceRefresh){}

	/**
	 * Every button press that reaches this editor through refreshWith submits the rule.
	 */
	@Override
	public void refreshWith(ChoiceButton4 button) {
		submitRule(button);
	}

	/**
	 * Hands the finished rule to the controller. The button decides whether to merge, and whether
	 * to place the rule at the top or the end; any button other than the first three counts as add
	 * at the end. controller.onRound runs before the rule is handed over. The matcher depends on
	 * the view and settings: RuleGroup views with no settingKey get ChoiceSearch in mode 1 and
	 * CardMatchSearch otherwise. Any settingKey gets ConditionMatcher. Other views with no key get
	 * PairMatcher. Each matcher is paired with a picker kind on the owner frame.
	 */
	public void submitRule(ChoiceButton4 button) {
		RuleEditMenu primaryPanel = ownerFrame.rightAsRulePanel();
		RuleDescriptionPanel rulePanel = ownerFrame.leftAsRulePanel();

		boolean mergeFlag;
		boolean last;
		if (button == mergeTopButton) {
			mergeFlag = true;
			last = false;
		} else if (button == mergeEndButton) {
			mergeFlag = true;
			last = true;
		} else if (button == addTopButton) {
			mergeFlag = false;
			last = false;
		} else {
			mergeFlag = false;
			last = true;
		}

		controller.onRound();

		if (view instanceof RuleGroup) {
			if (settingKey == null) {
				if (gameState.getMode() == 1) {
   				ownerFrame.setPickerKind("bid");
   				controller.onPlay(new ChoiceSearch(
	    			view, primaryPanel, rulePanel, panels, overlays),mergeFlag,last);
 				} else {
   				ownerFrame.setPickerKind("play");
   				controller.onPlay(new CardMatchSearch(
	    			view, primaryPanel, rulePanel, panels, overlays),mergeFlag,last);
				}
			} else {
				ownerFrame.setPickerKind("set");
				controller.onPlay(new ConditionMatcher(
	    		view, primaryPanel, rulePanel, panels, overlays),mergeFlag,last);
			}
		} else {
			if (settingKey == null) {
   			ownerFrame.setPickerKind("conclusion");
				controller.onPlay(new PairMatcher(
			  	view, primaryPanel, rulePanel, panels, overlays),mergeFlag,last);
			} else {
   			ownerFrame.setPickerKind("set");
				controller.onPlay(new ConditionMatcher(
	    		view, primaryPanel, rulePanel, panels, overlays),mergeFlag,last);
	  	}
		}

		// The owner frame becomes the active window in the UI state. When bidding rules are
		// loaded, the tutorial moves to step 9.
		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.activeWindow = ownerFrame;
			if (BridgeGameMain.biddingRules != null) {
				BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
				BridgeGameMain.uiLock.tutorialObject = this;
				BridgeGameMain.uiLock.tutorialStep = 9;
			}
		}

		// Unlike queueUpdate, the help task here always uses subAction 14, whether or not a help
		// context exists.
		if (BridgeGameMain.playingRules != null) {
			int subAction;
			RuleIdentity helpContext = RuleEditorHelp.getHelpContext();
			RuleIdentity helpTask;
			if (helpContext == null) {
				subAction = 14;
				helpTask = new RuleIdentity(1600,
					0, subAction, view, ownerFrame, gameState, this);
			} else {
				subAction = 14;
	  			helpTask = new RuleIdentity(1600,helpContext.action,subAction);
			  helpTask.editor = helpContext.editor;
  			helpTask.ruleSet = helpContext.ruleSet;
			helpTask.showGroup = helpContext.showGroup;
  			helpTask.ruleGroup = helpContext.ruleGroup;
  			helpTask.macroGroup = helpContext.macroGroup;
  			helpTask.countGroup = helpContext.countGroup;
  			helpTask.resultHolder = helpContext.resultHolder;
			}

			synchronized (BridgeGameMain.uiLock) {
				BridgeGameMain.uiLock.pendingTasks.addElement(new TutorRunTask(helpTask,true));
			}
		}
		// Runs last, after the rule has been handed over and the UI state updated.
		CacheReloader.runAndReloadWith(this, false);
	}

	/**
	 * Flips the shared showTogether setting, which is read by every editor, and relabels the
	 * button to name the new layout. It then republishes so describeAssessmentAspects redraws the
	 * list in that layout.
	 */
	public void toggleAssessmentView(ChoiceButton button) {
		if (BridgeGameMain.iniSettings.showTogether) {
			BridgeGameMain.iniSettings.showTogether = false;
			button.setText(" Show Assessments by Aspect ");
		} else {
			BridgeGameMain.iniSettings.showTogether = true;
			button.setText(" Show Assessments Together  ");
		}
		publishDescription();
		if (BridgeGameMain.playingRules != null) {
			queueUpdate(null);
		}
	}

  /**
   * Turning player values off sets handValues to null, so later conditions take default options.
   * Turning them on takes the player's hand, or the default hand if there is no player.
   * Republishing also updates the prompt that depends on whether handValues is null.
   */
  public void toggleValueSource(ChoiceButton2 button) {
    if (BridgeGameMain.iniSettings.usePlayerValues) {
			BridgeGameMain.iniSettings.usePlayerValues = false;
			handValues = null;
			button.setText(" Using default values  ");
		} else {
			BridgeGameMain.iniSettings.usePlayerValues = true;
			if (BridgeGameMain.gameView.hasPlayer()) {
				handValues = BridgeGameMain.gameView.getPlayerHand();
			} else handValues = BridgeGameMain.gameView.getDefaultHand();
			button.setText(" Using player's values ");
		}
		publishDescription();
		if (BridgeGameMain.playingRules != null) {
			queueUpdate(null);
		}
  }

	/**
	 * Whichever path runs adds exactly one element to overlays. The describe methods depend on
	 * that element at index 0.
	 */
	private void loadInitialRule() {
		if (parentRule != null) loadRuleFromParent();
		else loadNewRule();
	}

	/**
	 * Rebuilds the parent's surrounding conditions and a starting action. Ancestors are visited
	 * from the parent's parent upward. Each IfRule found is reparsed into a fresh condition and
	 * inserted at index 0, so the outermost condition ends up first. A condition already present
	 * in panels is not added again.
	 */
	private void loadRuleFromParent() {
		ComponentBase ancestor = parentRule.getParent();
		IfRule ifRule;
		while (ancestor != null) {
			if (ancestor instanceof IfRule) {
				ifRule = (IfRule)ancestor;
				Variable leftSide = ifRule.getOptionType();
				Variable variable = ifRule.getRightOperand();
				String leftName = leftSide.getFullName();
				String rightName = variable.getFullName();
				// The test's own operator; IfRule.getOperator is the text of its last evaluation.
				String operator = ifRule.getComparison().getOperator();

				// The left side is reparsed according to its kind: a bid phrase as a bid value, an
				// "is set to" or "is not set to" test as a selection, and anything else as a left
				// description using the comparison's boolKey. Assessment rules keep their original
				// group. Player choices set the game's default variant, and scorers are applied to
				// the game state before the right side is parsed against the new left side.
				if (leftSide instanceof BidPhrase) {
					leftSide = NodeFactory.parseBidValue(leftName,gameState);
				} else if (operator == "is set to" || operator == "is not set to") {
					leftSide = NodeFactory.parseSelection(leftName,gameState);
				} else {
					String boolKey = ifRule.getComparison().getBoolKey();
					leftSide = NodeFactory.parseLeftDescription(leftName,gameState,boolKey);
				}
				if (leftSide instanceof AssessRule) {
					((AssessRule)leftSide).bindGroup(((AssessRule)ifRule.getOptionType()).getGroup());
				}
				if (leftSide instanceof PlayerChoice) {
					gameState.defaultVariant = gameState.findVariant(leftName);
				}
				if (leftSide instanceof Scorer) {
					((Scorer)leftSide).applyTo(gameState);
				}
				Variable rightSide = NodeFactory.parseRightDescription(rightName, gameState, leftSide);
				if (rightSide instanceof Scorer) {
					((Scorer)rightSide).applyTo(gameState);
				}
				Condition conditionLine = new Condition(operator, leftSide, rightSide);
				IfRule panel = new IfRule(conditionLine);
				if (!TextUtils.contains(panels, panel)) panels.insertElementAt(panel, 0);
			}
			ancestor = ancestor.getParent();
		}

		SetOperation op;

		// The caption-specific cases come first, and each applies only to a conclusion parent, or
		// a setting parent for the conclusion caption. Each starts the rule with a default
		// setting, such as setting best suit to longest suit, or the root counter to 0.
		if (ruleType == "Write a new rule - suit or level setting" &&
			this.parentRule instanceof BooleanConclusion) {
			op = SetOperation.createSetOperation("best suit", "",
																					 "longest suit", gameState);
			overlays.addElement(op);
		} else if (this.ruleType == "Write a new rule - suit, card or trick setting" &&
							 this.parentRule instanceof BooleanConclusion) {
			op = SetOperation.createSetOperation("best suit", "",
																					 "longest suit", gameState);
			overlays.addElement(op);
		} else if (this.ruleType == "Write a new rule - counter value setting" &&
							 this.parentRule instanceof BooleanConclusion) {
			op = SetOperation.createSetOperation(this.gameState.getRootCounterName(), "set",
																					 "0", gameState);
			overlays.addElement(op);
		} else if (this.ruleType == "Write a new rule - suit attribute setting" &&
							 this.parentRule instanceof BooleanConclusion) {
			op = SetOperation.createSetOperation("best suit " + gameState.getFirstAttributeName(), "",
																					 "attrtrue", gameState);
			overlays.addElement(op);
		} else if (this.ruleType == "Write a new rule - boolean variable setting" &&
							 this.parentRule instanceof BooleanConclusion) {
			op = SetOperation.createSetOperation(gameState.getFirstBooleanName(), "",
																					 "booltrue", gameState);
			overlays.addElement(op);
		} else if (this.ruleType == "Write a new rule - conclusion" &&
							 this.parentRule instanceof SetOperation) {
			overlays.addElement(new BooleanConclusion(true));
		} else if (this.settingKey == null && this.boolValue == null) {
			if (this.parentRule instanceof AlertableBid) {
				AlertableBid bid = (AlertableBid)this.parentRule;
				AlertableBid newBid = new AlertableBid((BidPhrase)NodeFactory.parseBidValue(bid.getBid().getFullName(),gameState), false);
				overlays.addElement(newBid);
			} else if (this.parentRule instanceof PlayRule) {
				PlayRule play = (PlayRule)this.parentRule;
				
				PlayRule turn = new PlayRule((BiddingState)NodeFactory.parseCard(play.getPlay().getFullName(), gameState));
				
				overlays.addElement(turn);
			} else if (this.parentRule instanceof BooleanConclusion) {
				BooleanConclusion conclusion = (BooleanConclusion)this.parentRule;
				overlays.addElement(new BooleanConclusion(conclusion.getValue()));
			} else {
				overlays.addElement(new AlertableBid((BidPhrase)NodeFactory.parseBidValue("pass",gameState), false));
			}
		} else if (this.settingKey != null) {
			// A setting parent keeps its target text. For attribute and boolean captions, "true"
			// maps to attrtrue or booltrue, and any other text to attrfalse or boolfalse. When the
			// parent is not of the type the caption expects, the same defaults as above are used
			// instead.
			if (this.parentRule instanceof SetOperation) {
				SetOperation parent = (SetOperation)this.parentRule;
				String targetString;
				targetString = parent.getRightOperandText();
				if (ruleType == "Write a new rule - suit or level setting") {
					if (this.parentRule instanceof PairPhrase) {
						op = SetOperation.createSetOperation(((PairPhrase)this.parentRule).getName(), "",
																								 targetString, gameState);
					} else op = SetOperation.createSetOperation("best suit","",
																 										   "longest suit", gameState);
				} else if (ruleType == "Write a new rule - suit, card or trick setting") {
					if (this.parentRule instanceof PairPhrase) {
						op = SetOperation.createSetOperation(((PairPhrase)this.parentRule).getName(), "",
																								 targetString, gameState);
					} else op = SetOperation.createSetOperation("best suit", "",
																										  "longest suit", gameState);
				} else if (this.ruleType == "Write a new rule - suit attribute setting") {
					if (this.parentRule instanceof SetAttributeStatement) {
						if (targetString == "true") targetString = "attrtrue";
						else targetString = "attrfalse";
						op = SetOperation.createSetOperation(((SetAttributeStatement)this.parentRule).getName(), "",
																									 targetString, gameState);
					} else op = SetOperation.createSetOperation("best suit " + gameState.getFirstAttributeName(), "",
											 																			"attrtrue", gameState);
				} else if (this.ruleType == "Write a new rule - boolean variable setting") {
					if (this.parentRule instanceof SetBoolNode) {
						if (targetString == "true") targetString = "booltrue";
						else targetString = "boolfalse";
						op = SetOperation.createSetOperation(((SetBoolNode)this.parentRule).getName(), "",
																									 targetString, gameState);
					} else op = SetOperation.createSetOperation(gameState.getFirstBooleanName(), "",
											 																        "booltrue", gameState);
				} else if (this.ruleType == "Write a new rule - counter value setting") {
					if (this.parentRule instanceof SetAction) {
						SetAction action = (SetAction)this.parentRule;
						op = SetOperation.createSetOperation(action.getName(),action.getOperationName(),
																								 targetString, gameState);
					} else op = SetOperation.createSetOperation(this.gameState.getRootCounterName(), "set",
																											"0", gameState);
				} else {
					op = SetOperation.createSetOperation(parent.getName(), "",
																							 targetString, gameState);
				}
				overlays.addElement(op);
			} else {
				// When the parent is not a setting, the settingKey is parsed, and its first built
				// line becomes the value, or "Spades" when it builds no lines.
				String value;
				Variable variable = NodeFactory.parseLeftDescription(settingKey,gameState,"");
				String[] lines = variable.buildLines(gameState, new TextBlock());
				if (lines.length == 0) {
					value = "Spades";
				} else value = lines[0];
				op = SetOperation.createSetOperation(settingKey, "",
																						 value, gameState);
				overlays.addElement(op);
			}
		} else if (this.boolValue != null) {
			if (this.parentRule instanceof BooleanConclusion) {
				BooleanConclusion conclusion = (BooleanConclusion)this.parentRule;
				overlays.addElement(new BooleanConclusion(conclusion.getValue()));
			} else {
				if (boolValue == "true") {
					overlays.addElement(new BooleanConclusion(true));
				} else overlays.addElement(new BooleanConclusion(false));
			}
		}
	}

	/**
	 * Starts a rule with no parent. RuleGroup views with no settingKey get a pass bid in mode 1,
	 * or a play of the best card in the best suit otherwise. Other views with no settingKey get a
	 * true conclusion. A settingKey becomes a setting whose target comes from the kind of variable
	 * it names.
	 */
	private void loadNewRule() {
		SetOperation op;
		String target;

		if (view instanceof RuleGroup) {
			if (settingKey == null) {
				if (gameState.getMode() == 1) {
					overlays.addElement(new AlertableBid((BidPhrase)NodeFactory.parseBidValue("pass",gameState), false));
				} else {
					overlays.addElement(new PlayRule((BiddingState)NodeFactory.parseCard("best card best suit",gameState)));
				}
			} else {
				String boolKey;
				if (ruleType == "Write a new rule - suit attribute setting") boolKey = "attrtrue";
				else if (ruleType == "Write a new rule - boolean variable setting") boolKey = "booltrue";
				else boolKey = "";
				Variable variable = NodeFactory.parseLeftDescription(settingKey, gameState, boolKey);
				// A variant matcher starts as booltrue and a named attribute as attrtrue. Anything
				// else takes its first built line, or "Spades" when it builds none.
				if ((variable instanceof VariantMatcher)||(variable instanceof NamedAttribute)) {
					if (variable instanceof VariantMatcher) target = "booltrue";
					else target = "attrtrue";
				} else {
					String[] lines = variable.buildLines(gameState, new TextBlock());
					if (lines.length == 0) {
						target = "Spades";
					} else target = lines[0];
				}
				op = SetOperation.createSetOperation(settingKey, "",
																						 target, gameState);
				overlays.addElement(op);
			}
		} else if (settingKey == null) {
			overlays.addElement(new BooleanConclusion(true));
		} else {
			String boolKey;
			if (ruleType == "Write a new rule - suit attribute setting") boolKey = "attrtrue";
			else if (ruleType == "Write a new rule - boolean variable setting") boolKey = "booltrue";
			else boolKey = "";
			// Outside a RuleGroup, a key that does not parse as a description is tried as a
			// counter name. A scorer is applied to the game state before the target is chosen.
			Variable variable = NodeFactory.parseLeftDescription(settingKey, gameState, boolKey);
			if (variable instanceof ValueToken) {
				variable = NodeFactory.parseCounter(settingKey, gameState);
			}
			if (variable instanceof Scorer) {
				((Scorer)variable).applyTo(gameState);
			}
			String value = "";
			// A suit-symbol term gets the operation "set" with target "0". This is the only case
			// here that passes a non-empty operation.
			if (variable instanceof NamedTerm && ((NamedTerm)variable).isSuitSymbol()) {
				target = "0";
				value = "set";
			} else if (variable instanceof VariantMatcher || variable instanceof NamedAttribute) {
				if (variable instanceof VariantMatcher) target =  "booltrue";
				else target = "attrtrue";
			} else {
				String[] lines = variable.buildLines(gameState, new TextBlock());
				if (lines.length == 0) {
					target = "Spades";
				} else target = lines[0];
			}
			op = SetOperation.createSetOperation(settingKey, value,
																						 target, gameState);
			overlays.addElement(op);
		}
	}

	/**
	 * Rebuilds the runs and queues a TextPaneUpdater that holds a copy of the list. A later
	 * rebuild clears descriptionParts, but the queued update keeps the runs it was given. The runs
	 * themselves are shared, not copied.
	 */
	public void publishDescription() {
		String s = rebuildDescription();
		Vector vector = new Vector();
		for (int i=0;i<descriptionParts.size();i++) {
			vector.addElement(descriptionParts.elementAt(i));
		}
		TextPaneUpdater updater = new TextPaneUpdater(descriptionPane, vector, s);
		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.queuedTasks.addElement(updater);
		}
	}

	/**
	 * Unlike publishDescription, this passes the live list to the updater. A later rebuild
	 * therefore changes what the updater sees.
	 */
	public TextPaneUpdater createDescriptionModel() {
		String s = rebuildDescription();
		return new TextPaneUpdater(descriptionPane, descriptionParts, s);
	}

	/**
	 * Clears the runs and picks one of four describers, by whether the view is a RuleGroup and
	 * whether the mode is 1. The returned text is the one for that case. Offsets are recomputed
	 * once, after all runs are in place.
	 */
	private String rebuildDescription() {
		descriptionParts.clear();
		String s;
		if (view instanceof RuleGroup) {
	    if (gameState.getMode() == 1) {
				describeBid();
				s = "Invalid bid";
			} else {
				describePlay();
				s = "Invalid play";
			}
		} else if (gameState.getMode() == 1) {
			describeBidAssessment();
			s = "Invalid bid assessment";
		} else {
			describePlayAssessment();
			s = "Invalid play assessment";
		}
		TextPaneUtil.updateOffsets(descriptionParts);
		return s;
	}

	/**
	 * Builds a heading, a prompt chosen by settingKey and handValues, the conditions, the action
	 * or setting, and then the list of clickable qualities.
	 */
	private void describeBid() {
		TextBlock part;
		Vector vector = descriptionParts;

		part = new TextBlock(20480,0);
		vector.addElement(part);
		if (settingKey == null) {
			if (handValues == null) {
				part = new TextBlock("Describe the bid you wish " +
					"to add.", 320);
			} else {
				part = new TextBlock("Describe how this hand " +
					"should be bid.", 320);
			}
		} else {
			part = new TextBlock("Describe the setting you wish to add.",
				320);
		}
		vector.addElement(part);

		describeConditions();

		// The first overlay decides the sentence. A bid gets a bid action, and anything else is
		// described as a setting.
		if (overlays.elementAt(0) instanceof AlertableBid) describeBidAction();
		else describeSetting();

		describeBidQualities();
	}

	private void describePlay() {
		TextBlock part;
		Vector vector = descriptionParts;

		part = new TextBlock(20480,0);
		vector.addElement(part);
		if (settingKey == null) {
			if (handValues == null) {
				part = new TextBlock("Describe the card you wish to play.",
					320);
			} else {
				part = new TextBlock("Describe how this trick should be played.",
					320);
			}
		} else {
			part = new TextBlock("Describe the setting you wish to add.",
				320);
		}
		vector.addElement(part);

		describeConditions();

		if (overlays.elementAt(0) instanceof PlayRule) describePlayAction();
		else describeSetting();

		describePlayQualities();
	}

	private void describeBidAssessment() {
		TextBlock part;
		Vector vector = descriptionParts;

		part = new TextBlock(20480,0);
		vector.addElement(part);
		String s;
		if (settingKey == null) {
			// Selector views, for which view.matches returns true, are described as adding to a
			// selector rather than to an assessment.
			if (view.matches(gameState)) {
				s = "Describe the conclusion you wish to add to this selector.";
			} else {
				s = "Describe the conclusion you wish to add to this assessment.";
			}
		} else {
			s = "Describe the setting you wish to add to this assessment.";
		}
		part = new TextBlock(s,320);
		vector.addElement(part);

		describeConditions();

		if (overlays.elementAt(0) instanceof BooleanConclusion) describeConclusion();
		else describeSetting();

		describeConclusionQualities();
	}

	private void describePlayAssessment() {
		TextBlock part;
		Vector vector = descriptionParts;

		part = new TextBlock(20480,0);
		vector.addElement(part);
		if (settingKey == null) {
			part = new TextBlock("Describe the conclusion you wish to add.",
				320);
		} else {
			part = new TextBlock("Describe the setting you wish to add.",
				320);
		}
		vector.addElement(part);

		describeConditions();

		// A bid left at index 0, for example one copied from a parent or the default pass, is
		// replaced by a true conclusion. This changes the rule itself, not just its text.
		if (overlays.elementAt(0) instanceof AlertableBid) {
			overlays.removeElementAt(0);
			overlays.insertElementAt(new BooleanConclusion(true), 0);
		}
		if (overlays.elementAt(0) instanceof BooleanConclusion) describeConclusion();
		else describeSetting();

		describePlayAssessmentQualities();
	}

	/**
	 * Writes the conditions as one sentence with a comma list. For three conditions A, B, C the
	 * runs read "If A", ",", "B", " and", "C", then "then". For one condition "then" follows right
	 * away. With no conditions only the blank line and a formatting run are added, and the action
	 * that follows is capitalized.
	 */
	private void describeConditions() {
		TextBlock part;

		descriptionParts.addElement(new TextBlock("\n\n",0));

		part = new TextBlock(40960,3,10);
		descriptionParts.addElement(part);
		if (panels.size() > 0) {
			part = new TextBlock("  If ",320);
			descriptionParts.addElement(part);
			IfRule firstCondition = panels.elementAt(0);
			ActionDescriber.describeStep(gameState, firstCondition, descriptionParts, 90, 0, false, gameState.isBidding());
			// For two conditions the first is followed by " and". For three or more it is followed
			// by a comma.
			if (panels.size() == 1) {
				part = new TextBlock(35,"\nthen\n",320);
				descriptionParts.addElement(part);
				part = new TextBlock(20480,8);
				descriptionParts.addElement(part);
			} else if (panels.size() == 2) {
				part = new TextBlock(35," and\n",0);
				descriptionParts.addElement(part);
			} else {
				part = new TextBlock(35,",\n",0);
				descriptionParts.addElement(part);
			}
			part = new TextBlock(40960,8,10);
			descriptionParts.addElement(part);
			// Inside the loop, the second-to-last condition gets " and", the last gets a line
			// break and "then", and any earlier one gets a comma.
			for (int i=1;i<panels.size();i++) {
				IfRule condition = panels.elementAt(i);
				ActionDescriber.describeStep(gameState, condition, descriptionParts, 90, 0, false, gameState.isBidding());
				if (i == panels.size() - 1) {
					part = new TextBlock(35,"\n",0);
					descriptionParts.addElement(part);
					part = new TextBlock(20480,3);
					descriptionParts.addElement(part);
					part = new TextBlock(35,"then\n",320);
					descriptionParts.addElement(part);
					part = new TextBlock(40960,8,10);
					descriptionParts.addElement(part);
				} else if (i == panels.size() - 2) {
					part = new TextBlock(35," and\n",0);
					descriptionParts.addElement(part);
				} else {
					part = new TextBlock(35,",\n",0);
					descriptionParts.addElement(part);
				}
			}
		}
	}

	/**
	 * The verb is lowercase after "then" and capitalized when there are no conditions and it
	 * starts the sentence. The bid is described with ActionDescriber using style 90.
	 */
	private void describeBidAction() {
		TextBlock part;
		AlertableBid bid = (AlertableBid)overlays.elementAt(0);
		if (panels.size() > 0) {
			part = new TextBlock(35,"bid ",0);
			descriptionParts.addElement(part);
		} else {
			part = new TextBlock(35,"Bid ",0);
			descriptionParts.addElement(part);
		}
		ActionDescriber.describeTarget(bid, descriptionParts, 90, 0, false);
		part = new TextBlock(".",0);
		descriptionParts.addElement(part);
	}

	private void describePlayAction() {
		TextBlock part;
		PlayRule play = (PlayRule)overlays.elementAt(0);
		if (panels.size() > 0) {
			part = new TextBlock(35,"play ",0);
			descriptionParts.addElement(part);
		} else {
			part = new TextBlock(35,"Play ",0);
			descriptionParts.addElement(part);
		}
		// Card preferences and card references get "the", or the self possessive once the card is
		// ready. Rule card predicates and lowest-card pushes get no article.
		BiddingState card = play.getPlay();
		if (card instanceof RuleCardPredicate) {
		} else if (card instanceof LowestCardPush) {
		} else if (card instanceof CardPreference ||
			card instanceof CardReferencePhrase) {
			if (card.isReady()) {
				part = new TextBlock(gameState.options.getSelfPossessive() + " ");
			} else part = new TextBlock("the ");
			descriptionParts.addElement(part);
		}
		ActionDescriber.describeCondition(play, descriptionParts, 90, 0, false);
		part = new TextBlock(".",0);
		descriptionParts.addElement(part);
	}

	private void describeConclusion() {
		TextBlock part;
		BooleanConclusion conclusion = (BooleanConclusion)overlays.elementAt(0);

		String s;
		int subject;
		// For a selector view the conclusion reads "use the group" or "do not use the group" with
		// subject 61. Otherwise the view names the value, with subject 58. makeCall sends both
		// subjects to applyGroupChoice.
		if (view.matches(gameState)) {
			if (conclusion.getValue()) {
				s = "use the group " + view.getName();
			} else {
				s = "do not use the group " + view.getName();
			}
			subject = 61;
		} else {
			s = view.getName(conclusion.getValue());
			subject = 58;
		}
		if (panels.size() == 0) {
			s = TextUtils.capitalize(s);
		}
		part = new TextBlock(conclusion, subject, s, 90);
		descriptionParts.addElement(part);
		part = new TextBlock(".",0);
		descriptionParts.addElement(part);
	}

	private void describeSetting() {
		String s;
		TextBlock part;
		SetOperation op = (SetOperation)overlays.elementAt(0);

		if (op instanceof SetAction) {
			s = "set ";
		} else {
			s = "set ";
		}
		// The verb "set" is capitalized only when there are no conditions in front of it.
		if (panels.size() > 0) {
			part = new TextBlock(35,s,0);
			descriptionParts.addElement(part);
		} else {
			part = new TextBlock(35,TextUtils.capitalize(s),0);
			descriptionParts.addElement(part);
		}
		ActionDescriber.describeTurn(gameState, op, descriptionParts, 90, 0, false, gameState.isBidding());
		part = new TextBlock(".",0);
		descriptionParts.addElement(part);
	}

	/**
	 * The qualities heading differs only by whether a settingKey is present. The quality list
	 * itself comes from describeInformation for bidding.
	 */
	private void describeBidQualities() {
		TextBlock part;

		descriptionParts.addElement(new TextBlock("\n\n",0));

		part = new TextBlock(20480,0);
		descriptionParts.addElement(part);
		if (settingKey == null) {
			part = new TextBlock("These qualities may be used in deciding the bid.",
				320);
		} else {
			part = new TextBlock("These qualities may be used in deciding " +
				"the setting.", 320);
		}
		descriptionParts.addElement(part);
		describeInformation(true);
	}

	private void describePlayQualities() {
		TextBlock part;

		descriptionParts.addElement(new TextBlock("\n\n",0));

		part = new TextBlock(20480,0);
		descriptionParts.addElement(part);
		if (settingKey == null) {
			part = new TextBlock("These qualities may be used in selecting" +
				" the card.", 320);
		} else {
			part = new TextBlock("These qualities may be used in deciding " +
				"the setting.", 320);
		}
		descriptionParts.addElement(part);
		describeInformation(false);
	}

	private void describeConclusionQualities() {
		TextBlock part;

		descriptionParts.addElement(new TextBlock("\n\n",0));

		part = new TextBlock(20480,0);
		descriptionParts.addElement(part);
		if (settingKey == null) {
			part = new TextBlock("These qualities may be used in making the " +
				"conclusion.", 320);
		} else {
			part = new TextBlock("These qualities may be used in deciding " +
				"the setting.", 320);
		}
		descriptionParts.addElement(part);
		// Selector views list the assessment information subjects. Other views list the general
		// ones.
		if (view.matches(gameState)) {
			describeAssessmentInformation(true);
		} else {
			describeInformation(true);
		}
	}

	private void describePlayAssessmentQualities() {
		TextBlock part;

		descriptionParts.addElement(new TextBlock("\n\n",0));

		part = new TextBlock(20480,0);
		descriptionParts.addElement(part);
		if (settingKey == null) {
			part = new TextBlock("These qualities may be used in making the " +
				"conclusion.", 320);
		} else {
			part = new TextBlock("These qualities may be used in deciding " +
				"the setting.", 320);
		}
		descriptionParts.addElement(part);
		if (view.matches(gameState)) {
			describeAssessmentInformation(false);
		} else describeInformation(false);
	}

	/**
	 * Builds two sentences of clickable nouns. Each noun carries a subject that makeCall maps to
	 * an add method. The action noun gets 80 or 82 when the game has assessments, and 81 or 83
	 * when it does not. In bidding, the configuration noun appears only when conventions or
	 * variants exist. The counter noun appears only when counters exist.
	 */
	private void describeInformation(boolean isBidding) {
		TextBlock part;
		int subject;

		boolean hasCounters = gameState.counterCount() > 0;

		Vector vector = descriptionParts;

		vector.addElement(new TextBlock("\n\n",0));
		part = new TextBlock(40960,3,5);
		vector.addElement(part);
		part = new TextBlock("Information about ",0);
		vector.addElement(part);
		if (isBidding) {
			if (gameState.hasAssessments()) subject = 80;
			else subject = 81;
			part = new TextBlock(72, "someone", 90);
			vector.addElement(part);
			if (gameState.hasConventionNames() || gameState.hasVariants()) {
				part = new TextBlock(", someone's ",0);
				vector.addElement(part);
				part = new TextBlock(subject,"action",90);
				vector.addElement(part);
				part = new TextBlock(", or the ",0);
				vector.addElement(part);
				part = new TextBlock(78,"configuration",90);
				vector.addElement(part);
			} else {
				part = new TextBlock(" or someone's ",0);
				vector.addElement(part);
				part = new TextBlock(subject,"action",90);
				vector.addElement(part);
			}
		} else {
			if (gameState.hasAssessments()) subject = 82;
			else subject = 83;
			part = new TextBlock(73, "someone", 90);
			vector.addElement(part);
			part = new TextBlock(", someone's ",0);
			vector.addElement(part);
			part = new TextBlock(subject,"action",90);
			vector.addElement(part);
			part = new TextBlock(", or the ",0);
			vector.addElement(part);
			part = new TextBlock(79,"contract",90);
			vector.addElement(part);

		}
		part = new TextBlock(".",0);
		vector.addElement(part);

		part = new TextBlock("\n",0);
		vector.addElement(part);
		part = new TextBlock("Information about ",0);
		vector.addElement(part);
		if (isBidding) {
			part = new TextBlock("a ", 0);
			vector.addElement(part);
			part = new TextBlock(87,"card",90);
			vector.addElement(part);
			part = new TextBlock(", a ", 0);
			vector.addElement(part);
			part = new TextBlock(74,"suit",90);
			vector.addElement(part);
			part = new TextBlock(", a ", 0);
			vector.addElement(part);
			part = new TextBlock(84,"bid",90);
			vector.addElement(part);
			if (hasCounters) {
			  part = new TextBlock(", or a ", 0);
			  vector.addElement(part);
			  part = new TextBlock(69,"counter",90);
			  vector.addElement(part);
			}
		} else {
			part = new TextBlock("a ", 0);
			vector.addElement(part);
			part = new TextBlock(88,"card",90);
			vector.addElement(part);
			part = new TextBlock(", a ", 0);
			vector.addElement(part);
			part = new TextBlock(75,"suit",90);
			vector.addElement(part);
			part = new TextBlock(", a ", 0);
			vector.addElement(part);
			part = new TextBlock(86,"bid",90);
			vector.addElement(part);
			// The "or" moves to whichever noun ends the list. Without counters the play list ends
			// "a bid, or a trick". With counters it ends "a trick, or a counter".
			if (hasCounters) {
				part = new TextBlock(", a ", 0);
				vector.addElement(part);
			} else {
			  part = new TextBlock(", or a ", 0);
	  		vector.addElement(part);
			}
		  part = new TextBlock(89,"trick",90);
	  	vector.addElement(part);
			if (hasCounters) {
	  		part = new TextBlock(", or a ", 0);
  			vector.addElement(part);
			  part = new TextBlock(69,"counter",90);
	  		vector.addElement(part);
			}
		}
		part = new TextBlock(".",0);
		vector.addElement(part);

		describeAssessmentAspects();
	}

	/**
	 * Like describeInformation, but with subjects 70, 76 and 85 for bidding, and 71, 77 and 86 for
	 * play. Both describers end by listing the assessment aspects.
	 */
	private void describeAssessmentInformation(boolean isBidding) {
		TextBlock part;
		int subject;

		Vector vector = descriptionParts;

		vector.addElement(new TextBlock("\n\n",0));
		part = new TextBlock(40960,3,5);
		vector.addElement(part);
		if (isBidding) {
			if (gameState.hasAssessments()) subject = 80;
			else subject = 81;
			part = new TextBlock("Information about ",0);
			vector.addElement(part);
			part = new TextBlock(70, "someone", 90);
			vector.addElement(part);
			part = new TextBlock(", a ", 0);
			vector.addElement(part);
			part = new TextBlock(76,"suit",90);
			vector.addElement(part);
			part = new TextBlock(", a ", 0);
			vector.addElement(part);
			part = new TextBlock(85,"bid",90);
			vector.addElement(part);
			part = new TextBlock(", or someone's ", 0);
			vector.addElement(part);
			part = new TextBlock(subject,"action",90);
			vector.addElement(part);
		} else {
			if (gameState.hasAssessments()) subject = 82;
			else subject = 83;
			part = new TextBlock("Information about ",0);
			vector.addElement(part);
			part = new TextBlock(71, "someone", 90);
			vector.addElement(part);
			part = new TextBlock(", a ", 0);
			vector.addElement(part);
			part = new TextBlock(77,"suit",90);
			vector.addElement(part);
			part = new TextBlock(", a ", 0);
			vector.addElement(part);
			part = new TextBlock(86,"bid",90);
			vector.addElement(part);
			part = new TextBlock(", a ", 0);
			vector.addElement(part);
			part = new TextBlock(89,"trick",90);
			vector.addElement(part);
			part = new TextBlock(", the ", 0);
			vector.addElement(part);
			part = new TextBlock(79,"contract",90);
			vector.addElement(part);
			part = new TextBlock(", or someone's ", 0);
			vector.addElement(part);
			part = new TextBlock(subject,"action",90);
			vector.addElement(part);
		}
		part = new TextBlock(".",0);
		vector.addElement(part);

		describeAssessmentAspects();
	}

	/**
	 * Adds nothing when the game has no assessments. In the grouped layout the assessments are
	 * listed under clickable group names. Otherwise a single "assessment" run with subject 90
	 * opens the full choice in one popup.
	 */
	private void describeAssessmentAspects() {
		String assessmentPrefix;
		String assessmentName;
		TextBlock part = null;
		boolean more;

		Vector assessments = gameState.getAssessments();
		if (assessments.size() == 0) {
			return;
		}

		descriptionParts.addElement(new TextBlock("\n",0));

		Assessment assessment = (Assessment)assessments.elementAt(0);
		if (BridgeGameMain.iniSettings.showTogether && (assessment.isPackagePrefix() ||
			assessment.isWildcard())) {
			part = new TextBlock("An assessment of one of the following aspects of " +
				gameState.options.getSelfPossessive() + " hand:\n", 0);
			descriptionParts.addElement(part);
			part = new TextBlock(20480, 6);
			descriptionParts.addElement(part);

			// When any prefix or wildcard entry's text contains a comma, groups are separated by
			// "; " instead of ", ", so the separators stay distinct from commas inside the names.
			more = false;
			for (int i=0;i<assessments.size();i++) {
				assessment = (Assessment)assessments.elementAt(i);
				if (assessment.isPackagePrefix() || assessment.isWildcard()) {
					if (assessment.getUnsetText().indexOf(',') > -1) {
						more = true;
					}
				}
			}

			// part holds the group currently being built. A group is added to descriptionParts
			// only when the next named group starts, or after the loop ends. This is how the
			// separator always lands between two groups and never after the last one.
			part = null;
			for (int i=0;i<assessments.size();i++) {
				assessment = (Assessment)assessments.elementAt(i);
				assessmentPrefix = assessment.getUnsetText();
				if (assessment.isPackagePrefix() || assessment.isWildcard()) {
					// A package prefix only names a group when a plain assessment follows it. A
					// prefix that is last, or is followed by another prefix or wildcard, gets an
					// empty name and starts no group.
					if (assessment.isPackagePrefix()) {
						if (i == assessments.size() - 1) {
							assessmentName = "";
						} else {
							Assessment nextAssessment = (Assessment)assessments.elementAt(i+1);
							if (nextAssessment.isPackagePrefix() || nextAssessment.isWildcard()) assessmentName = "";
							else assessmentName = TextUtils.getWordsFrom(assessmentPrefix, 2);
						}
					} else {
						// A wildcard's name keeps each word shorter than three letters, and each
						// word whose first three letters are not in SEPARATORS. The kept words are
						// joined with line breaks.
						assessmentName = "";
						for (int wordIndex=1;wordIndex<=TextUtils.wordCount(assessmentPrefix);wordIndex++) {
							String term = TextUtils.getWord(assessmentPrefix, wordIndex);
							if (term.length() < 3 || TextUtils.isNotInList(term.substring(0,3),SEPARATORS)) {
								if (assessmentName == "") assessmentName = term;
								else assessmentName = assessmentName + "\n" + term;
							}
						}
						assessmentName = assessmentName.trim();
					}
					// A non-empty name closes the previous group and starts a new subject 91 run.
					// An empty name leaves the current group open, so any later plain entries join
					// it.
					if (assessmentName != "") {
						if (part != null) {
							descriptionParts.addElement(part);
							if (more) {
								descriptionParts.addElement(new TextBlock("; ", 0));
							} else {
								descriptionParts.addElement(new TextBlock(", ", 0));
							}
						}

						part = new TextBlock(91, assessmentName, 0);
						part.notes = new Vector();
					}
				} else {
					// Plain entries become notes of the open group, and handleClick offers those
					// notes as choices. Entries that come before any group are dropped.
					if (part != null) part.notes.addElement(assessmentPrefix);
				}
			}
			// The last group, if any, is still held in part when the loop ends, so it is added here.
			if (part != null) descriptionParts.addElement(part);
			part = new TextBlock(".",0);
			descriptionParts.addElement(part);
		} else {
			// The single-run layout, used when showTogether is off or when the first assessment is
			// not a prefix or wildcard.
			part = new TextBlock("An ",0);
			descriptionParts.addElement(part);
			part = new TextBlock(90,"assessment",90);
			descriptionParts.addElement(part);
			part = new TextBlock(" of some aspect of " + gameState.options.getSelfPossessive() + " hand.",0);
			descriptionParts.addElement(part);
		}
	}

  /**
   * Moves the caret to the start. Any exception, for example from a position the document does not
   * hold, is ignored.
   */
  private void resetCaret() {
		try {
     	descriptionPane.setCaretPosition(0);
		} catch (Exception e) {}
	}

	/**
	 * Closes the open popup on the event thread with invokeAndWait. Any exception from that call
	 * is ignored, and the field is cleared either way.
	 */
	@Override
	public void reset() {
		if (activeEditor != null) {
			try {
				SwingUtilities.invokeAndWait(new ClosePopupTask(activeEditor));
			} catch (Exception invoke) {
			}
			activeEditor = null;
		}
	}

	@Override
	public BidListView getHand() {
		return activeEditor;
	}

	/**
	 * The stored popup is cast to ButtonListPopup, so passing any other kind of view throws a
	 * ClassCastException.
	 */
	@Override
	public void setHand(BidListView editor) {
		activeEditor = (ButtonListPopup)editor;
	}

	/** The rule the picker was opened on (the selected rule element), null for a new rule. */
	public ComponentBase getParentRule() { return parentRule; }
}
