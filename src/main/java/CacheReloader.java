/*
 * Refreshes the game's shared display state and queues a follow-up display update for a worker
 * thread. refreshCaches holds BridgeGameMain.monitorObject while it records a new sequence value,
 * calls showEmptyMessage on every played card, on every bid history entry and on each current
 * player, contract, lead card and dummy card that is set, then updates the network display and
 * table panel. runAndReloadWith first runs a DeferredRunner for the dialog on the Swing event
 * thread and waits for it, then refreshes, and optionally queues an UpdateDisplayRunnable on the
 * worker's pendingTasks.
 */
import javax.swing.SwingUtilities;

public class CacheReloader implements BridgeConstants2, BridgeBidConstants, LayoutConstants, DebugMenuConstants {
    public static void refreshCaches() {
        int i;
        synchronized (BridgeGameMain.monitorObject) {
            // The new sequence value is stored under the same lock as the refresh, so other
            // holders of monitorObject never see a changed value while the refresh is half done.
            BridgeGameMain.uncaughtCount = Counters.nextSequence();
            for (i = 0; i < BridgeGameMain.playedCards.size(); i++) {
                BridgeGameMain.playedCards.elementAt(i).showEmptyMessage();
            }
            for (i = 0; i < BridgeGameMain.bidHistory.size(); i++) {
                BridgeGameMain.bidHistory.elementAt(i).showEmptyMessage();
            }
            if (BridgeGameMain.currentPlayer != null) {
                BridgeGameMain.currentPlayer.showEmptyMessage();
            }
            if (BridgeGameMain.currentContract != null) {
                BridgeGameMain.currentContract.showEmptyMessage();
            }
            if (BridgeGameMain.leadCard != null) {
                BridgeGameMain.leadCard.showEmptyMessage();
            }
            if (BridgeGameMain.dummyCard != null) {
                BridgeGameMain.dummyCard.showEmptyMessage();
            }        
            if (BridgeGameMain.networkManager != null) {
                BridgeGameMain.networkManager.updateDisplay();
            }
            if (BridgeGameMain.tableView != null) {
                BridgeGameMain.tableView.refreshPanel();
            }
        }        
    }
        
    /**
     * Same as runAndReloadWith with the worker update queued.
     */
    public static void runAndReload(BaseDialog frame) {
        runAndReloadWith(frame, true);
    }
    
    public static void runAndReloadWith(BaseDialog frame, boolean includeCacheRefresh) {
        DeferredRunner updateDisplay;
        UpdateDisplayRunnable updateCaches;
        
        updateDisplay = new DeferredRunner(frame);
        try {
            // invokeAndWait throws an Error when called on the event dispatch thread, and the
            // catch below does not cover it, so this must be called from another thread. Any
            // Exception, such as an interruption, is dropped and the refresh still runs.
            SwingUtilities.invokeAndWait(updateDisplay);
        } catch (Exception e) {
        }
        refreshCaches();
            
        if (includeCacheRefresh) {
		    //queue the task for the worker thread and wake it
		    updateCaches = new UpdateDisplayRunnable("bbgettxtutil");
			// notify requires the caller to hold pendingTasks' monitor, which is why the add and
			// the wake-up sit in one synchronized block on the same vector the worker waits on.
			synchronized (BridgeGameMain.workerTask.pendingTasks) {
			    BridgeGameMain.workerTask.pendingTasks.addElement(updateCaches);
			     BridgeGameMain.workerTask.pendingTasks.notify();
			}            
        }
    }
    
}
