import java.awt.Point;
import java.util.Vector;

/**
 * Menu view of a network seat window (the right panel beside NetworkSettingsPanel). It starts and
 * ends the connection to the table manager for its slot, runs the seat (SeatRunner) once the
 * connection is made, and shows the traffic of the connection.
 */
class Listener extends BidderBase implements BridgeConstants2, LayoutConstants, BridgeBidConstants, DebugMenuConstants {

    private int slot;
    private TaskRunner pendingTask;
    private WaitIndicator waitIndicator;
    private SeatRunner seat;
    private Vector<TrafficDialog> trafficDialogs;

    public Listener(EditSessionFrame f, int which) {
        super(f, false);
        slot = which;
        pendingTask = null;
        waitIndicator = null;
        seat = null;
        trafficDialogs = new Vector<TrafficDialog>();
    }

    private NetworkSettingsPanel settings() {
        return engine.leftAsNetworkPanel();
    }

    private boolean isConnected() {
        // A failed attempt still leaves a seat, but its connection reports not connected, so the
        // seat counts as free.
        return seat != null && seat.connection != null && seat.connection.isConnected();
    }

    @Override
    public void reportMissingTalk(String label) {
        // The menu is rebuilt from the connection state on every call.
        messages.clear();
        messages.addElement(new TextBlock(81920, 0));
        messages.addElement(new TextBlock("\n"));
        messages.addElement(new TextBlock(" "));
        // Exactly one of the three connection items is shown, and its subject (1, 2 or 3) selects
        // the action in handleClick.
        if (isConnected())
            messages.addElement(new TextBlock(2, "Disconnect", 84));
        else if (pendingTask != null)
            messages.addElement(new TextBlock(3, "Stop connecting", 84));
        else
            messages.addElement(new TextBlock(1, "Connect", 84));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(4, "Show network traffic", 84));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n\n"));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock(7000001, "Quit", 84));
        messages.addElement(new TextBlock(" "));
        messages.addElement(new TextBlock("\n"));
        TextPaneUtil.updateOffsets(messages);
    }

    @Override
    public void handleClick(Point location, boolean shiftDown, boolean rightMouse) {
        TextBlock run = TextPaneUtil.findRunAt(blockState.textPane, location, messages);
        // Text with no action has subject -1 and is ignored.
        if (run == null || run.subject == -1) return;
        switch (run.subject) {
            case 1:
                startConnection();
                break;
            case 2:
            // Disconnect and stop connecting share one action, because endConnection handles both
            // states.
            case 3:
                stopConnection();
                break;
            case 4:
                showTraffic();
                break;
            // Quit disposes the whole session window.
            case 7000001:
                engine.disposeSession();
                break;
            default:
                if (BridgeGameMain.debugOutput) System.out.println("Unknown shownet menu action: " + run.subject);
                break;
        }
    }

    /**
     * Shows the window afresh; a seat named for a batch run (HintRunnerTask) connects at once when
     * it is neither connected nor connecting.
     */
    public void refresh() {
        // Skipped while a connection or an attempt exists, so repeated refreshes do not start a
        // second attempt.
        if (!isConnected() && pendingTask == null)
            startConnection();
        logMessage("bbnetmenu refresh");
    }

    /**
     * Connects to the destination and port set in the settings panel, off the caller's thread;
     * the settings panel shows the waiting dots meanwhile.
     */
    private void startConnection() {
        // The check and the new pending task are made under the gameView lock that connectionReady
        // also runs under, so two clicks cannot start two attempts.
        synchronized (BridgeGameMain.gameView) {
            if (isConnected() || pendingTask != null) return;
            NetworkSettingsPanel panel = settings();
            waitIndicator = new WaitIndicator(panel);
            panel.setPendingConnection(waitIndicator);
            // Destination and port are read once, when the attempt starts.
            pendingTask = new TaskRunner(this, slot, panel.getDestination(), panel.getPort());
        }
        Thread waitThread = new Thread(waitIndicator, "bbnetwait");
        waitThread.setUncaughtExceptionHandler(new ExceptionLogger("bbnetwait"));
        waitThread.start();
        Thread connectThread = new Thread(pendingTask, "bbnetconnect");
        connectThread.setUncaughtExceptionHandler(new ExceptionLogger("bbnetconnect"));
        connectThread.start();
        logMessage("bbnetmenu connect");
    }

    /**
     * Called by TaskRunner under the gameView lock once the connect attempt is over. A made
     * connection gets a SeatRunner thread for this slot; a failed one leaves the seat free.
     */
    public void connectionReady(NetworkConnection conn) {
        NetworkSettingsPanel panel = settings();
        // The attempt is over whatever its result, so the pending state is cleared before the
        // result is examined.
        pendingTask = null;
        if (waitIndicator != null) waitIndicator.waiting = false;
        waitIndicator = null;
        panel.setPendingConnection(null);

        if (conn.isConnected()) {
            seat = new SeatRunner(slot, panel.alertsEnabled, panel.alertOpeningPasses, panel.alertAllBids,
                                  panel.networkFlag, conn, panel, this);
            panel.setConnection(seat);
            Thread thread = new Thread(seat, "bbnetrun");
            thread.setUncaughtExceptionHandler(new ExceptionLogger("bbnetrun"));
            // Same slot-to-field pairing that SeatRunner.run clears when it ends.
            switch (slot) {
                case 0:
                    BridgeGameMain.seatInputTwo = seat;
                    BridgeGameMain.seatThreadOne = thread;
                    break;
                case 1:
                    BridgeGameMain.seatInputFour = seat;
                    BridgeGameMain.seatThreadThree = thread;
                    break;
                case 2:
                    BridgeGameMain.seatInputThree = seat;
                    BridgeGameMain.seatThreadTwo = thread;
                    break;
                case 3:
                    BridgeGameMain.seatInputFive = seat;
                    BridgeGameMain.seatThreadFour = thread;
                    break;
            }
            // The first seat connected drives the game view.
            if (BridgeGameMain.seatInputOne == null) BridgeGameMain.seatInputOne = seat;
            // Started last, so the BridgeGameMain fields already point at this seat before
            // SeatRunner.run can end and clear them.
            thread.start();
        } else {
            // The failed attempt's errors stay readable in the traffic window.
            seat = new SeatRunner(slot, false, false, false, false, conn, panel, this);
            panel.setConnection(seat);
        }
        panel.logStatus("bbnetmenu connectionReady");
        logMessage("bbnetmenu connectionReady");
    }

    /**
     * Cancels a connect attempt that is under way, or closes the connection; the seat's thread
     * then ends and frees the seat.
     */
    private void stopConnection() {
        endConnection();
        settings().logStatus("bbnetmenu disconnect");
        logMessage("bbnetmenu disconnect");
    }

    private void endConnection() {
        synchronized (BridgeGameMain.gameView) {
            // Only the pending attempt is cancelled under the lock; an open connection is closed
            // after the lock is released.
            if (pendingTask != null) {
                pendingTask.cancelled = true;
                pendingTask = null;
                if (waitIndicator != null) waitIndicator.waiting = false;
                waitIndicator = null;
                settings().setPendingConnection(null);
            }
        }
        if (seat != null && seat.connection != null) seat.connection.disconnect();
    }

    private void showTraffic() {
        Vector<String> lines;
        // With no seat or connection, the traffic window opens empty.
        if (seat != null && seat.connection != null) lines = seat.connection.copyMessages();
        else lines = new Vector<String>();
        // The dialog takes the window's size and opens 20 pixels right of and below it.
        TrafficDialog dialog = new TrafficDialog(engine, this, SEAT_NAMES_COMPASS[slot], lines,
                                                 engine.getWidth(), engine.getHeight(),
                                                 engine.getX() + 20, engine.getY() + 20);
        // Kept so that disposeNetworkSession can close it; removeDialog takes it out again.
        trafficDialogs.addElement(dialog);
    }

    /**
     * Rebuilds the menu for the connection's current state and queues it for display; the
     * connect, seat and click threads call it, one at a time.
     */
    public synchronized void logMessage(String label) {
        reportMissingTalk(label);
        // blockState is null until setTable, so before then the menu is rebuilt but not queued.
        if (blockState != null) queueRequest(label);
        NetworkSettingsPanel.postDisplayUpdate(label);
    }

    /** The seat window shows its settings and menu once its views are built. */
    @Override
    public void setTable(EditBlockState table) {
        super.setTable(table);
        settings().logStatus("bbnetmenu open");
        logMessage("bbnetmenu open");
    }

    /**
     * Events of a traffic dialog (its close): the menu is shown afresh.
     */
    public void notifyEvent(TextBlock block, String command, boolean primary, BidListView source) {
        logMessage("bbnetmenu " + command);
    }

    public void removeDialog(TrafficDialog dialog) {
        trafficDialogs.removeElement(dialog);
    }

    /**
     * Closing the window ends the connection or the connect attempt and closes the traffic
     * windows.
     */
    public void disposeNetworkSession() {
        endConnection();
        // Walking from the end keeps the loop valid if closing a dialog removes it from the list.
        for (int i = trafficDialogs.size() - 1; i >= 0; i--)
            trafficDialogs.elementAt(i).update();
        // Cleared afterwards in case a dialog is still in the list.
        trafficDialogs.clear();
    }
}
