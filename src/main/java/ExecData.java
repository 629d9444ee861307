/*
 * Holds the rule-processing state for one player: a rulePath vector that collects components in
 * order, and a PathSet that receives finished paths. Callers add items and then either flush the
 * path into the PathSet or discard it. clear replaces the PathSet and sets autoExecute back to
 * true. Each of the four execution methods calls one trim operation on the current PathSet, and
 * two dump methods print state to standard output.
 */
import java.util.Vector;

/**
 * Rule processing control
 */
public class ExecData
implements BridgeBidConstants, DebugMenuConstants
{
    private BridgePlayer player7;

    public Vector<ComponentBase> rulePath;
    public PathSet executor;
    public boolean autoExecute;

    /**
     * rulePath must be created before clear runs, since clear empties it. player7 must be set
     * first too, because clear builds the PathSet from it.
     */
    public ExecData(BridgePlayer playerIn) {
        player7 = playerIn;
        rulePath = new Vector<ComponentBase>();
        clear();
    }

    /**
     * Add the passed item to the rule path
     */
    public void addToRulePath(ComponentBase value) {
        int i = 0;
        rulePath.addElement(value);
    }

    /**
     * Add the rule path to the path set, then empty the rule path
     * @param save - passed on to the path set
     */
    public void flushRulePath(boolean save) {
        // An empty path is never handed to the executor, but the path is cleared either way, so
        // each flush leaves the next path starting empty. The autoExecute value in force at flush
        // time goes along with the path.
        synchronized(this.rulePath) {
            if (this.rulePath.size() > 0) {
                executor.addPath(this.rulePath, this.autoExecute, save);
            }
            this.rulePath.clear();
        }
    }

    /**
     * Reset rule path without saving.
     */
    public void discardRulePath() {
        this.rulePath.clear();
    }

    /**
     * Clear all dependent variables
     */
    public void clear() {
        // A fresh PathSet drops every path added before, so clear loses all earlier flushed paths
        // as well as the current one.
        executor = new PathSet(player7);
        autoExecute = true;
        this.rulePath.clear();
    }

    public void startExecution() {
        executor.trimTerminal();
    }

    public void stopExecution() {
        executor.trimExitPaths();
    }

    public void pauseExecution() {
        executor.trimUnfinished();
    }

    public void resumeExecution() {
        this.executor.trimTrailingLoops();
    }

    ////////////////////////////////////////////////////////////////////////
    // Display Section
    ////////////////////////////////////////////////////////////////////////

    public void dumpRulePath() {
        System.out.println("");
        System.out.println("  bbexecdata showRulePath rulePath.size = " +
                this.rulePath.size());
        for (int ii=0;ii<this.rulePath.size();ii++) {
            System.out.println("    " + 
                    this.rulePath.elementAt(ii).getClass().getName() +
                    " " + this.rulePath.elementAt(ii).getDisplayText());
        }
    }

    public void dumpExecData() {
        System.out.println("bbexecdata ==== Start ==== bbexecdata");
        System.out.println("  player = " + this.player7 +
                " execdata = " + TextUtils.hashCode(this));
        System.out.println("  rulePath.size() = " + 
                this.rulePath.size());
        System.out.println("bbexecdata ====  End  ==== bbexecdata");
    }

}
