/*
 * Builds and handles a clickable text menu for editing one counter node of a rule set.
 * reportMissingTalk clears the shared messages vector and refills it, either with the counter's
 * action list or, while a new rule waits to be placed, with placement choices; sendTalk then
 * passes that vector and the block state to the engine. handleClick finds the TextBlock under the
 * click and acts on its subject number: it edits the counter, starts or steers a pending
 * placement, toggles display settings or opens an error dialog, then restores focus and queues a
 * tutor prompt. The inherited pendingPlacement field joins the two modes: setting it switches the
 * next build to placement choices, and committing, discarding or onRound clears it.
 */
import java.awt.Point;
import java.util.Vector;

import javax.swing.SwingUtilities;

class CounterMenu extends RuleEditMenu implements Clickable {
    /**
     * Subjects for entries that cannot be used in the counter's current state; clicking one opens
     * a dialog explaining why, rather than changing anything. Their values are distinct from every
     * action subject handled in handleClick.
     */
    public static final int COUNTER_SET_ELSEWHERE_ERROR = 70001;
    public static final int ASSESSMENT_SET_ERROR = 70002;
    public static final int BIDDING_SET_ERROR = 70003;
    // the edited node, which EditSessionFrame opens this menu for only when it is a counter
    private MacroCounter counter;
    
    /**
     * Passes a null focus target to the full constructor.
     */
    public CounterMenu(EditSessionFrame editor, Ruleset ruleSet, ExpressionNode counter, boolean doFocus) {
        this(editor, ruleSet, counter, null, doFocus);
    }
    
    public CounterMenu(EditSessionFrame editor, Ruleset ruleSet, ExpressionNode counter, BridgePlayer focusTarget, boolean doFocus) {
        super(editor, ruleSet, counter, focusTarget, doFocus);
        // The cast throws ClassCastException for any other node type; keeping the narrowed type
        // lets isRoot, isValid2 and size be called without further casts.
        this.counter = (MacroCounter)counter;
    }
    
    @Override
    public void setTable(EditBlockState block) {
        // Kept for sendTalk, which queues it with the messages, and for handleClick, which reads
        // its textPane and resets its saved states; the status text is set to "r" each time.
        blockState = block;
        block.statusText = "r";
    }
    
    @Override
    public void onMessage(TextBlock message, boolean isVisualMessage) {
    }
    
    @Override
    public boolean isFinished() {
        // True exactly while a placement is pending, that is, after one of the rule-building
        // actions and before it is committed, discarded or cleared by onRound.
        return (pendingPlacement != null);
    }
    
    @Override
    public void onRound() {
        // Calls flushPending on any pending placement, the same step as the "do not add this rule"
        // action, before dropping the reference, so the next build shows the counter menu again.
        if (pendingPlacement != null) {
            pendingPlacement.flushPending();
        }
        pendingPlacement = null;
    }
    
    /**
     * Puts the menu into placement mode; the next reportMissingTalk call builds placement choices
     * instead of the counter's action list.
     */
    public void setRule(AbstractTimeline newRule) {
        pendingPlacement = newRule;
    }
    
    @Override
    public void sendTalk(String sender) {
        // Sends whatever messages holds at this moment, so it reflects the most recent
        // reportMissingTalk build.
        engine.queueRuleList(messages, blockState);
    }
    
    @Override
    public void reportMissingTalk(String sender) {
        // Cleared first so entries from an earlier build do not pile up, since both builders only
        // append.
        messages.clear();
        // Placement choices need both a pending placement and a counter; in every other case the
        // counter's action list is built.
        if (pendingPlacement == null || counter == null) {
            addCounterMenu();
        } else {
            addPlacementChoices();
        }
        // Fallback when the builder added nothing: an error notice plus one entry with subject 52,
        // which handleClick handles the same as Quit.
        if (messages.size() == 0) {
            messages.addElement(new TextBlock(20480, 0));
            messages.addElement(new TextBlock("The editor encountered an internal error."));
            messages.addElement(new TextBlock("\n\n"));
            messages.addElement(new TextBlock(81920, 0));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(52, "Quit the editor", 0x54));
            messages.addElement(new TextBlock(" "));
        }
	// Recomputes run offsets after every rebuild so that TextPaneUtil.findRunAt in handleClick can
	// map a click point back to the right block.
	TextPaneUtil.updateOffsets(messages);
    }
    
    private void addCounterMenu() {
        // The flags classify the counter. In a playing rule set a non-empty counter gets
        // showAssessmentError if isRoot, else showBiddingError if isValid2, else showOnly; a
        // bidding rule set skips the isRoot test. An empty counter leaves all three false, which
        // enables every action.
        boolean showOnly = false;
        boolean showAssessmentError  = false;
        boolean showBiddingError = false;
        if (ruleSet.isPlaying()) {
            if (counter.size() == 0) {
            } else if (counter.isRoot()) {
                showAssessmentError = true;
            } else if (counter.isValid2()) {
                showBiddingError = true;
            } else {
                showOnly = true;
            }
        } else {
            if (counter.size() == 0) {
            } else if (counter.isValid2()) {
                showBiddingError = true;
            } else {
                showOnly = true;
            }
        }
        messages.addElement(new TextBlock(81920, 0));
	messages.addElement(new TextBlock("\n"));
	messages.addElement(new TextBlock(" "));
	messages.addElement(new TextBlock(50, "Add a comment to the counter", 0x54));
	messages.addElement(new TextBlock(" "));
	messages.addElement(new TextBlock("\n\n"));
        // When either error flag is set, each arithmetic entry carries
        // COUNTER_SET_ELSEWHERE_ERROR, so a click explains why instead of building a rule;
        // otherwise subjects 76 to 82 start a new rule. A showOnly counter still gets the enabled
        // list.
        if (showAssessmentError || showBiddingError) {
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(COUNTER_SET_ELSEWHERE_ERROR, "Count a suit's holding or length", 0x58));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock("\n\n"));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock(COUNTER_SET_ELSEWHERE_ERROR, "Add some value", 0x58));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock("\n"));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock(COUNTER_SET_ELSEWHERE_ERROR, "Subtract some value", 0x58));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock("\n"));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock(COUNTER_SET_ELSEWHERE_ERROR, "Multiply by some value", 0x58));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock("\n"));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock(COUNTER_SET_ELSEWHERE_ERROR, "Divide by some value", 0x58));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock("\n"));
	    messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(COUNTER_SET_ELSEWHERE_ERROR, "Set how to round results of division", 0x58));
            messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock("\n\n"));
	    messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(COUNTER_SET_ELSEWHERE_ERROR, "Limit counter's value", 0x58));
	    messages.addElement(new TextBlock(" "));
        } else {
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(76, "Count a suit's holding or length", 0x54));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock("\n\n"));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock(77, "Add some value", 0x54));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock("\n"));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock(78, "Subtract some value", 0x54));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock("\n"));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock(79, "Multiply by some value", 0x54));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock("\n"));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock(80, "Divide by some value", 0x54));
	    messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock("\n"));
	    messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(81, "Set how to round results of division", 0x54));
            messages.addElement(new TextBlock(" "));
	    messages.addElement(new TextBlock("\n\n"));
	    messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(82, "Limit counter's value", 0x54));
	    messages.addElement(new TextBlock(" "));
        }
        messages.addElement(new TextBlock("\n\n"));
	messages.addElement(new TextBlock(" "));
        // Example: a non-empty counter that is neither root nor isValid2 sets showOnly, so this
        // entry carries ASSESSMENT_SET_ERROR, whose dialog says the existing rules must be deleted
        // first. Without showOnly, a bidding error offers removal (86), an assessment error gives
        // the error subject, and an empty counter offers 85.
        if (showOnly) {
            if (showAssessmentError) {
                messages.addElement(new TextBlock(ASSESSMENT_SET_ERROR, "Set from assessment", 0x58));
            } else if (showBiddingError) {
                messages.addElement(new TextBlock(ASSESSMENT_SET_ERROR, "Set from assessment", 0x58));
            } else {
                messages.addElement(new TextBlock(ASSESSMENT_SET_ERROR, "Set from assessment", 0x58));
            }
        } else {
            if (showAssessmentError) {
                messages.addElement(new TextBlock(ASSESSMENT_SET_ERROR, "Set from assessment", 0x58));
            } else if (showBiddingError) {
                messages.addElement(new TextBlock(86, "Do not set from assessment", 0x54));
            } else {
                messages.addElement(new TextBlock(85, "Set from assessment", 0x54));
            }
        }
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));
        // The bidding-counter entry appears only in playing rule sets: 84 removes it for an isRoot
        // counter, 83 adds it to an empty counter, and the other two states get BIDDING_SET_ERROR.
        if (ruleSet.isPlaying()) {
            messages.addElement(new TextBlock(" "));
            if (showAssessmentError) {
                messages.addElement(new TextBlock(84,"Do not set from bidding counter", 0x54));
            } else if (showBiddingError) {
                messages.addElement(new TextBlock(BIDDING_SET_ERROR, "Set from bidding counter", 0x58));
            } else if (showOnly) {
                messages.addElement(new TextBlock(BIDDING_SET_ERROR, "Set from bidding counter", 0x58));
            } else {
                messages.addElement(new TextBlock(83,"Set from bidding counter", 0x54));
            }
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock("\n\n"));
        }
	messages.addElement(new TextBlock(" "));
	// The label names the opposite of the current setting, and both labels use subject 67, which
	// handleClick toggles; the next build shows the new label.
	if (BridgeGameMain.iniSettings.underlineSelectable) {
	    messages.addElement(new TextBlock(67, "Do not underline selectable items", 0x54));
	} else {
	    messages.addElement(new TextBlock(67, "Underline selectable items", 0x54));
	}
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n"));
        messages.addElement(new TextBlock(" "));
        // Both states use subject 71; the "/set" suffix appears only when showBiddingError is set.
        if (BridgeGameMain.iniSettings.showCounterUsage) {
            if (showBiddingError) {
                messages.addElement(new TextBlock(71, "Hide where counter is used/set", 0x54));
            } else {
                messages.addElement(new TextBlock(71, "Hide where counter is used", 0x54));
            }
        } else {
            if (showBiddingError) {
                messages.addElement(new TextBlock(71, "Show where counter is used/set", 0x54));
            } else {
                messages.addElement(new TextBlock(71, "Show where counter is used", 0x54));
            }
        }
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));
        // Quit shares subject 52 with the fallback entry of reportMissingTalk.
        messages.addElement(new TextBlock(81920, 0));
	messages.addElement(new TextBlock(" "));
	messages.addElement(new TextBlock(52, "Quit", 0x54));
	messages.addElement(new TextBlock(" "));
	messages.addElement(new TextBlock("\n"));
    }
    
    private void addPlacementChoices() {
        // Example: countTotal 3 and countPosition 2 produce "number 2 of 3 suitable locations"
        // plus the move up and down entries; a total of 0 or 1 gives the single-location text and
        // no move entries.
        int numSuitableChoices = pendingPlacement.countTotal();
        int placement  = pendingPlacement.countPosition();
        messages.addElement(new TextBlock(81920, 0));
        // The kind named here is the label set by setPickerKind when the rule was started, for
        // example "loop" for subject 76.
        messages.addElement(new TextBlock("You are adding a new " + engine.getPickerKind() + ". "));
        if (numSuitableChoices <= 1) {
            messages.addElement(new TextBlock("There is only one suitable location."));
        } else {
            messages.addElement(new TextBlock("It is currently in number " + placement + " of " + numSuitableChoices + " suitable locations."));
        }
        messages.addElement(new TextBlock("\n\n"));
        messages.addElement(new TextBlock(20480, 0));
        // The entry offers the other arrangement: when flipped it shows Merge (58, which
        // handleClick answers with setNormal), otherwise top level (59, answered with setFlipped).
        if (pendingPlacement.hasRanges()) {
            if (pendingPlacement.isFlipped()) {
                messages.addElement(new TextBlock(58, "Merge this rule", 0x54));
            } else {
                messages.addElement(new TextBlock(59, "Add this rule at the top level", 0x54));
            }
        } else {
            // With no ranges there is no choice to offer; the extra sentence appears only when
            // hasItems is true.
            messages.addElement(new TextBlock("This rule must be added at the top level."));
            if (pendingPlacement.hasItems()) {
                messages.addElement(new TextBlock(" There were no other rules that matched."));
            }
        }
        messages.addElement(new TextBlock(81920, 0));
        messages.addElement(new TextBlock("\n\n"));
        messages.addElement(new TextBlock(" "));
        // Subject 57 discards the pending rule; see handleClick.
        messages.addElement(new TextBlock(57, "do not add this rule", 0x54));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));
        if (numSuitableChoices > 1) {
            messages.addElement(new TextBlock("\n\n"));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(54, "move rule up", 0x54));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock("\n\n"));
            messages.addElement(new TextBlock(" "));
            messages.addElement(new TextBlock(55, "move rule down", 0x54));
            messages.addElement(new TextBlock(" "));
        }
        messages.addElement(new TextBlock("\n\n"));
        messages.addElement(new TextBlock(" "));
        // Subject 56 commits the rule at its current position and reloads the rule set.
        messages.addElement(new TextBlock(56, "add this rule where it is", 0x54));
        messages.addElement(new TextBlock(" "));
    }
    
    @Override
    public void handleClick(Point lastClickPoint, boolean isDoubleClick, boolean clickInMenu) {
        // A null result means the click missed every run; the method returns before any action,
        // focus change or tutor update.
        TextBlock hit = TextPaneUtil.findRunAt(blockState.textPane, lastClickPoint, messages);
        if (hit == null) {
	    return;
	}
        int w = blockState.textPane.getWidth();
        int h = blockState.textPane.getHeight();
        int left = blockState.textPane.getX() - w/2;
        int top  = blockState.textPane.getY() - h/2;
	// Subject -1 is ignored; the three error subjects only open dialogs and change no state.
	switch (hit.subject) {
	    case -1 :
                break;
	    case (CounterMenu.COUNTER_SET_ELSEWHERE_ERROR) : {
                String errorMessage;
                // The explanation depends only on isRoot, not on which flag disabled the entry.
                if (counter.isRoot()) {
                    errorMessage = "This counter is set from the value of a counter of this same name in the bidding rules.";
                } else {
                    errorMessage = "This counter is set by rule in an assessment.";
                }
                DialogLauncher2.show(engine, "Error", errorMessage, false);
		break;
            }
	    case (CounterMenu.ASSESSMENT_SET_ERROR) : {
                String errorMessage;
                // The empty-counter branch gives a placeholder message, since this subject is also
                // shown when the counter is empty but set from elsewhere.
                if (counter.isRoot()) {
                    errorMessage = "This counter can not be set by rule in an assessment because it is already being set to the value of a counter of the same name from the bidding rules.";
                } else {
                    if (counter.size() > 0) {
                        errorMessage = "This counter can not be set by rule in an assessment because it is already being set by rules in the counter itself. To change this counter you must first delete all of the existing rules.";
                    } else {
                        errorMessage = "I don't know how we got here.";
                    }
                }
                DialogLauncher2.show(engine, "Error", errorMessage, false);
		break;
            }
	    case (CounterMenu.BIDDING_SET_ERROR) : {
                String errorMessage;
                // Checked in order: a bidding rule set first, then isValid2, then existing rules,
                // so the first matching cause is the one reported.
                if (ruleSet.isBidding()) {
                    errorMessage = "You can only set a counter to the value of a counter of the same name from the bidding rules in a set of playing rules. You are editing a set of bidding rules.";
                } else if (counter.isValid2()) {
                    errorMessage = "You can not set this counter to the value of a counter of the same name from the bidding rules because it is already being set by rule in an assessment.";
                } else if (counter.size() > 0) {
                    errorMessage = "This counter can not be set to the value of a counter of the same name from the bidding rules because it is already being set by rules in the counter itself. To change this counter you must first delete all of the existing rules.";
                } else {
                    errorMessage = "I don't know how we got here.";
                }
                DialogLauncher2.show(engine, "Error", errorMessage, false);
                break;
            }
	    case 50 : {
                // Starts a PickSpec on the event thread through SwingCallRunner, passing this
                // menu, the counter and playerView.
                PickSpec getCounterName = new PickSpec(6, ruleSet, playerView, this, counter, null, false);
                SwingCallRunner.runOnEventThread(engine, getCounterName);
                break;
            }
	    // Each toggle changes a shared setting in BridgeGameMain.iniSettings; menu labels that
	    // depend on it change on the next build.
	    case 67 :
		BridgeGameMain.iniSettings.toggleUnderline();
		break;
	    case 69 :
		BridgeGameMain.iniSettings.toggleShowWhereUsed();
		break;
	    case 71 :
		BridgeGameMain.iniSettings.toggleWhereCounters();
		break;
	    case 83 : {
                // When the parser returns a ValueToken, the text was not accepted and nothing is
                // changed. The same check guards each case below that builds a pendingPlacement.
                Variable newRule = NodeFactory.parseAddType("set from bidding", ruleSet);
                if (newRule instanceof ValueToken) {
		    break;
		}
		// Unlike subjects 76 to 82, this adds the "set from bidding" rule straight to the counter
		// and reloads, with no placement step.
		counter.addChild(new AddCommandNode((WrapperNode)newRule));
                engine.reloadRuleset();
                break;
            }
	    case 84 : {
                // Removes the first child, which this action treats as the set-from rule; the menu
                // shows 84 and 86 only for a non-empty counter, so elementAt(0) has an element.
                counter.removeChild(counter.elementAt(0));
                engine.reloadRuleset();
                break;
            }
	    case 76 : {
                // Each rule-building case parses default text, wraps the result in its node type,
                // names the kind for the placement heading and calls setRule with an empty matchup
                // list, which switches the menu to placement mode.
                Variable newRule = NodeFactory.parseLoopType("my suits of 0 to 13 cards as held", ruleSet);
                if (newRule instanceof ValueToken) {
		    break;
		}
		Vector<IfRule> matchups  = new Vector<IfRule>();
		Vector<ComponentBase> valueList = new Vector<ComponentBase>();
		valueList.addElement(new LoopCondition("each case", (ForPhraseArgument)newRule));
                engine.setPickerKind("loop");
		// The RankedCondition takes the counter plus both rule panels from the engine, giving the
		// placement what it needs to count and move between locations.
		setRule(new RankedCondition(counter, engine.rightAsRulePanel(), engine.leftAsRulePanel(), matchups, valueList));
                break;
            }
	    case 77 : {
                // Add, subtract, multiply and divide all start from the value "0" and differ only
                // in the wrapping node and the kind label.
                Variable newRule = NodeFactory.parseAddType("0", ruleSet);
                if (newRule instanceof ValueToken) {
		    break;
		}
		Vector<IfRule> matchups  = new Vector<IfRule>();
		Vector<ComponentBase> valueList = new Vector<ComponentBase>();
		valueList.addElement(new AddCommandNode((WrapperNode)newRule));
                engine.setPickerKind("add");
		setRule(new RankedCondition(counter, engine.rightAsRulePanel(), engine.leftAsRulePanel(), matchups, valueList));
                break;
            }
	    case 78 : {
                Variable newRule = NodeFactory.parseAddType("0", ruleSet);
                if (newRule instanceof ValueToken) {
		    break;
		}
		Vector<IfRule> matchups  = new Vector<IfRule>();
		Vector<ComponentBase> valueList = new Vector<ComponentBase>();
		valueList.addElement(new SubNode((WrapperNode)newRule));
                engine.setPickerKind("sub");
		setRule(new RankedCondition(counter, engine.rightAsRulePanel(), engine.leftAsRulePanel(), matchups, valueList));
                break;
            }
	    case 79 : {
                Variable newRule = NodeFactory.parseAddType("0", ruleSet);
                if (newRule instanceof ValueToken) {
		    break;
		}
		Vector<IfRule> matchups  = new Vector<IfRule>();
		Vector<ComponentBase> valueList = new Vector<ComponentBase>();
		valueList.addElement(new MultiplyNode((WrapperNode)newRule));
                engine.setPickerKind("mul");
		setRule(new RankedCondition(counter, engine.rightAsRulePanel(), engine.leftAsRulePanel(), matchups, valueList));
                break;
            }
	    case 80 : {
                Variable newRule = NodeFactory.parseAddType("0", ruleSet);
                if (newRule instanceof ValueToken) {
		    break;
		}
		Vector<IfRule> matchups  = new Vector<IfRule>();
		Vector<ComponentBase> valueList = new Vector<ComponentBase>();
		valueList.addElement(new DivElement((WrapperNode)newRule));
                engine.setPickerKind("div");
		setRule(new RankedCondition(counter, engine.rightAsRulePanel(), engine.leftAsRulePanel(), matchups, valueList));
                break;
            }
	    case 81 : {
                // Rounding and limiting use their own parsers, and their results are cast to
                // RoundingOption and DelegatingNode rather than WrapperNode.
                Variable newRule = NodeFactory.parseRndType("round to nearest increment", ruleSet);
                if (newRule instanceof ValueToken) {
		    break;
		}
		Vector<IfRule> matchups  = new Vector<IfRule>();
		Vector<ComponentBase> valueList = new Vector<ComponentBase>();
		valueList.addElement(new RoundRule((RoundingOption)newRule));
                engine.setPickerKind("rnd");
		setRule(new RankedCondition(counter, engine.rightAsRulePanel(), engine.leftAsRulePanel(), matchups, valueList));
                break;
            }
	    case 82 : {
                Variable newRule = NodeFactory.parseLimType("limit by my suits", ruleSet);
                if (newRule instanceof ValueToken) {
		    break;
		}
		Vector<IfRule> matchups  = new Vector<IfRule>();
		Vector<ComponentBase> valueList = new Vector<ComponentBase>();
		valueList.addElement(new LimitRuleNode((DelegatingNode)newRule));
                engine.setPickerKind("lim");
		setRule(new RankedCondition(counter, engine.rightAsRulePanel(), engine.leftAsRulePanel(), matchups, valueList));
                break;
            }
	    case 85 : {
                Variable newRule = NodeFactory.parseAddType("set from assessment", ruleSet);
                if (newRule instanceof ValueToken) {
		    break;
		}
		// Mirrors subject 83, adding a "set from assessment" rule directly and reloading.
		counter.addChild(new AddCommandNode((WrapperNode)newRule));
                engine.reloadRuleset();
                break;
            }
	    case 86 : {
                counter.removeChild(counter.elementAt(0));
                engine.reloadRuleset();
                break;
            }
            case 64 :
		// Under helpWindowLock the help window is created on first use and only brought to the
		// front afterwards.
		synchronized (BridgeGameMain.helpWindowLock) {
		    if (BridgeGameMain.biddingRules == null) {
			BridgeGameMain.biddingRules = new HelpWindow(-1);
		    } else {
			BridgeGameMain.biddingRules.toFront();
		    }
		}
		break;
	    case 59 :
                // The label shown for 59 said top level, so setFlipped is called; 58 undoes it
                // with setNormal.
                pendingPlacement.setFlipped();
                break;
	    case 58 :
                pendingPlacement.setNormal();
                break;
	    case 57 :
                // Discards the pending rule and clears the saved and backup block states, leaving
                // placement mode.
                pendingPlacement.flushPending();
                pendingPlacement = null;
		blockState.backupState = null;
		blockState.savedState = null;
                break;
	    case 54 :
                pendingPlacement.previous();
                break;
	    case 55 :
                pendingPlacement.next();
                break;
	    case 56 :
                // Commits first and reloads before clearing, so the reload sees the new rule.
                pendingPlacement.commit();
                engine.reloadRuleset();
                pendingPlacement = null;
		blockState.backupState = null;
		blockState.savedState = null;
                break;
	    case 52 : {
		try {
                    // invokeAndWait blocks until DeferredUpdate finishes on the event thread; any
                    // exception it raises, including interruption, is dropped and the menu carries
                    // on.
                    SwingUtilities.invokeAndWait(new DeferredUpdate(engine, false));
                } catch(Exception wakeFailure) {
		}
                break;
            }
	    default :
		// Unknown subjects are reported only when debug output is on.
		if (BridgeGameMain.debug) System.out.println("Unknown talkcntr action: " + hit.subject);
		break;
        }
	// Focus goes back to the target only after a placement ends, whether it was committed or
	// discarded; the target is the rule panel that EditSessionFrame links in with setPlayer.
	switch (hit.subject) {
	    // Both 57 and 56 end placement mode, so focus returns to playerView only then.
	    case 57 :
	    case 56 :
	        playerView.requestFocus();
	        break;
	}
	// Once a help window exists, every click records it, this menu and tutorial step 31 in the
	// shared uiLock object.
	if (BridgeGameMain.biddingRules != null) {
	    synchronized (BridgeGameMain.uiLock) {
		BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
		BridgeGameMain.uiLock.tutorialObject = this;
		BridgeGameMain.uiLock.tutorialStep = 31;
	    }
	}
	// queue a tutor prompt update for the counter editor
	if (BridgeGameMain.playingRules != null) {
	    // With no earlier help context the prompt is built from fixed values, using sub-action 14
	    // for Quit and 15 otherwise; with one, its action, editor and rule set are kept and the
	    // sub-action becomes 14 only for Quit.
	    RuleIdentity previousContext = RuleEditorHelp.getHelpContext();
	    RuleIdentity updatePrompt;
	    if (previousContext == null) {
		if (hit.subject == 52) {
		    updatePrompt = new RuleIdentity(1500, 0, 14);
		} else {
		    updatePrompt = new RuleIdentity(1500, 0, 15);
		}
	    } else {
		if (hit.subject == 52) {
		    updatePrompt = new RuleIdentity(1500, previousContext.action, 14, previousContext.editor, previousContext.ruleSet);
		} else {
		    updatePrompt = new RuleIdentity(1500, previousContext.action, previousContext.subAction, previousContext.editor, previousContext.ruleSet);
		}
		updatePrompt.ruleSet = previousContext.ruleSet;
		// Copying the group fields keeps the display groups of the earlier context in the new
		// prompt.
		updatePrompt.showGroup = previousContext.showGroup;
		updatePrompt.ruleGroup = previousContext.ruleGroup;
		updatePrompt.macroGroup = previousContext.macroGroup;
		updatePrompt.countGroup = previousContext.countGroup;
	    }
            // The tutor task is queued under uiLock rather than run here, because pendingTasks is
            // shared through BridgeGameMain.
            synchronized (BridgeGameMain.uiLock) {
		BridgeGameMain.uiLock.pendingTasks.addElement(new TutorRunTask(updatePrompt, true));
	    }
        }
    }
}
