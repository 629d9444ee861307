import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * Runs the statistics table work in its own thread, with a wait cursor
 * shown while it runs.
 */
public class StatsRunner implements Runnable, BiddingSystemStrings,
        Clickable, DebugMenuConstants {

    // fields
    /** ruleset provider and table handler */
    public DdsStatsWindow owner;
    /** screen position of click handled by onClick() */
    public Point position;
    /** flag passed on to onClick() */
    public boolean saveFlag;

    // constructors
    /**
     * Fully specifying constructor.
     *
     * @param owner the table handler
     * @param position screen position passed to the owner
     * @param saveFlag flag passed to the owner
     */
    public StatsRunner(DdsStatsWindow owner, 
            Point position, boolean saveFlag) {
        this.owner = owner;
        this.position = position;
        this.saveFlag = saveFlag;
        }

    // methods
    /**
     * Does all the work, which the constructor just merely packages up.
     * This is just <em>DdsStatsWindow.onClick()</em>, wrapped.
     */
    @Override
    public void run() {
        // setup (just put on main Swing thread)
        try {
            // Each UI step runs on the Swing thread and waits for it, so the cursor changes and
            // refresh stay ordered with the background work.
            SwingUtilities.invokeAndWait(new WaitCursorTask(false));
            }
        catch (Exception e) {
            // ignored
            }
        // table generation
        owner.onClick(position, saveFlag);
        try {
            SwingUtilities.invokeAndWait(new RefreshTask());
            }
        catch (Exception e) {
            // ignored
            }
        try {
            SwingUtilities.invokeAndWait(new WaitCursorTask(true));
            }
        catch (Exception e) {
            // ignored
            }
        }


    /**
     * Convenience method that starts a runner in a new thread.
     *
     * @param owner the table handler
     * @param position screen position passed to the owner
     * @param saveFlag flag passed to the owner
     */
    public static void start(DdsStatsWindow owner, 
            Point position, boolean saveFlag) {
        // incubation
        StatsRunner runnable = new StatsRunner(owner,
                position, saveFlag);
        // ignition, and launch
        Thread t = new Thread(runnable, "runstats");
        // Uncaught exceptions from this thread are passed to an ExceptionLogger instead of being
        // lost.
        t.setUncaughtExceptionHandler(new ExceptionLogger("bbrunstats"));
        t.start();
        }
    
    } // end class
