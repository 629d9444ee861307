import java.util.Stack;
import java.util.Vector;

/**
 * A RuleExecutionState stores the state of a rule being executed.
 */
public class RuleExecutionState implements BridgeBidConstants {

    /**
     * Player object that is running the rule.
     */
    public Player player14;

    /**
     * Bid suggested by a rule, if any.
     */
    public AbstractBid rulesBid;

    /**
     * Bid taken from dialog, if any.
     */
    public AbstractBid usersBid;

    /**
     * Play suggested by rule, if any.
     */
    public CardPlay rulesPlay;

    /**
     * Play taken from dialog, if any.
     */
    public CardPlay usersPlay;

    /**
     * Conclusion from rule if any.
     */
    public BooleanConclusion ruleConclusion;

    /**
     * Phase of the rule execution; starts at 1.
     */
    public int phaseIndex;

    /**
     * Keeps track of card plays.
     */
    public int trickCount;

    /**
     * Text for error cause or end of rule explanation.
     */
    public String message;

    /**
     * Rule node from a stop.
     */
    public ExpressionNode pendingRule;

    /**
     * Record of rules tested.
     */
    public Vector<Assessment> history;

    /**
     * Whether they are done with this rule set.
     */
    public boolean done;

    /**
     * The last node we did&mdash;may need to determine how we got here.
     */
    public ComponentBase lastExecute;

    /**
     * The node we should come to next.
     */
    public ComponentBase nextExecute;

    /**
     * The save data from the node we should come to next.
     */
    public ComponentBase currSaveData;

    /**
     * Where to get some info.
     */
    public Assignment executor;

    /**
     * Rulesets to run.
     */
    public KnowledgeBase ruleSet;

    /**
     * Bidding rules box with the current bid.
     */
    public BidRecord bidRules;

    /**
     * The current default conclusion being assessed.
     */
    public Assessment matchedRule;

    /**
     * A stack of BoardSlots for doing the operation.
     */
    private Stack<BoardSlot> executionStack;

    /*
     * --------------------------------------------------------
     * Functions
     * --------------------------------------------------------
     */

    /**
     * Create a RuleExecutionState.
     * @param player associated Player object
     */
    public RuleExecutionState(Player player) {
        // Delegates with no executor, so the executor field starts out null.
        this(player, null);
    }

    /**
     * Create a RuleExecutionState.
     * @param player associated Player object
     * @param executor proxy we are executing for
     */
    public RuleExecutionState(Player player, Assignment executor) {
        this.player14 = player;
        this.executor = executor;
        // The history and the stack must exist before clear() runs, because clear() empties both
        // of them.
        this.history = new Vector<Assessment>();
        this.executionStack = new Stack<BoardSlot>();
        // All of the per-rule fields take their starting values from clear(), so phaseIndex begins
        // at 1 and message begins as an empty string.
        clear();
    }

    /**
     * Show the stack.
     * @return the state stack
     */
    public Stack<BoardSlot> getStack() {
        return executionStack;
    }

    /**
     * Push the current state onto a stack.
     * @return what was pushed
     */
    public BoardSlot pushState() {
        // A slot snapshots the conclusion, the last node and the next node, which popState() later
        // restores in that order.
        this.executionStack.push(new BoardSlot(
            this.ruleConclusion, this.lastExecute, this.nextExecute));
        // Returns the slot that was just pushed, so the caller can set its selected flag.
        return executionStack.peek();
    }

    /**
     * Restore the conclusion rule from the stack.
     * @return what was popped
     */
    public BoardSlot popState() {
        // Throws EmptyStackException when nothing has been pushed, so callers should check
        // hasStates() first.
        BoardSlot slot = executionStack.pop();
        // The fields are restored in the order they were captured: owner to conclusion, northSeat
        // to lastExecute, southSeat to nextExecute.
        this.ruleConclusion = slot.owner;
        this.lastExecute = slot.northSeat;
        this.nextExecute = slot.southSeat;
        return slot;
    }

    /**
     * Is the current rule done?
     * @return true if there is something on the stack and
     * its done value set to true.
     */
    public boolean isTopDone() {
        // An empty stack counts as not done rather than throwing an exception.
        if (executionStack.size() == 0) {
            return false;
        }
        // The selected flag of the top slot stands for the done value.
        return executionStack.peek().selected;
    }

    /**
     * Is there anything on the stack?
     * @return whether there are states on the stack
     */
    public boolean hasStates() {
        return executionStack.size() > 0;
    }

    /**
     * Get the size of the stack.
     * @return number of states on the stack
     */
    public int stateDepth() {
        return executionStack.size();
    }

    /**
     * Clear the execution state.
     */
    public void clear() {
        this.rulesBid = null;
        this.usersBid = null;
        this.rulesPlay = null;
        this.usersPlay = null;
        this.ruleConclusion = null;
        this.phaseIndex = 1;
        this.trickCount = 0;
        this.message = "";
        this.pendingRule = null;
        // The history vector is emptied in place rather than replaced, so any outside reference to
        // it stays valid but sees it empty.
        this.history.clear();
        this.done = false;
        this.lastExecute = null;
        this.nextExecute = null;
        this.currSaveData = null;
        // Clearing also drops every saved state, so depth returns to 0.
        this.executionStack.clear();
    }

    /**
     * Find out if there is a rule conclusion to assess.
     * @return boolean that says so
     */
    public boolean findConclusionRule() {
        // Reset first, so every false return leaves matchedRule null.
        matchedRule = null;
        if (nextExecute == null) {
            return false;
        } else if (!(nextExecute instanceof IfRule)) {
            return false;
        } else if (!(nextExecute.getOptionType() instanceof AssessRule)) {
            return false;
        }
        // Only an IfRule whose option type is an AssessRule supplies a group to assess.
        matchedRule = ((AssessRule) nextExecute.getOptionType()).getGroup();
        // An AssessRule with no group still counts as having no conclusion.
        if (matchedRule == null) {
            return false;
        }
        return true;
    }

    /**
     * Dump out information on interesting state variables.
     */
    public void dumpState() {
        System.out.println(
            "bbexecrule" + " ==== Start ==== " + "bbexecrule");
        System.out.println(
            "  player = " + player14
            + " execrule = " + TextUtils.hashCode(this));
        // Reports only whether each bid or play is set, never its contents.
        String now = "  rulesBid is";
        if (rulesBid == null) {
            now = now + " null";
        } else {
            now = now + " set ";
        }
        now = now + " usersBid is";
        if (usersBid == null) {
            now = now + " null";
        } else {
            now = now + " set ";
        }
        now = now + " rulesPlay is";
        if (rulesPlay == null) {
            now = now + " null";
        } else {
            now = now + " set ";
        }
        now = now + " usersPlay is";
        if (usersPlay == null) {
            now = now + " null";
        } else {
            now = now + " set ";
        }
        System.out.println(now);
        now = "  ruleconc is ";
        if (ruleConclusion == null) {
            now += "null";
        } else {
            now += ruleConclusion.formatValue();
        }
        System.out.println(now);
        now = "  done = " + done;
        System.out.println(now);
        now = "   lastExecute = ";
        if (lastExecute == null) {
            now += "null";
        } else {
            // Nodes are identified by TextUtils.hashCode, plus display text for an IfRule or the
            // class name otherwise.
            now += TextUtils.hashCode(lastExecute) + " ";
            if (lastExecute instanceof IfRule) {
                now += ((IfRule) lastExecute).getDisplayText();
            } else {
                now += lastExecute.getClass().getName();
            }
        }
        System.out.println(now);
        now = "   nextExecute = ";
        if (nextExecute == null) {
            now += "null";
        } else {
            now += TextUtils.hashCode(nextExecute) + " ";
            if (nextExecute instanceof IfRule) {
                now += ((IfRule) nextExecute).getDisplayText();
            } else {
                now += nextExecute.getClass().getName();
            }
        }
        System.out.println(now);
        now = "  currSaveData = ";
        if (currSaveData == null) {
            now += "null";
        } else {
            now += TextUtils.hashCode(currSaveData) + " ";
            if (currSaveData instanceof IfRule) {
                now += ((IfRule) currSaveData).getDisplayText();
            } else {
                now += currSaveData.getClass().getName();
            }
        }
        System.out.println(now);
        System.out.println(
            "bbexecrule" + " ====  End  ==== " + "bbexecrule");
    }

}
