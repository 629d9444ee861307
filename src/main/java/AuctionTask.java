/*
 * Opens a new auction off the event thread from three indices into the seat, level and suit name
 * tables, then resets the score rows, redraws the auction, raises refreshPlay under uiLock,
 * refreshes caches and visibility, and queues a display update for the worker thread.
 */
import javax.swing.SwingUtilities;

public class AuctionTask implements Runnable, BridgeBidConstants, DebugMenuConstants {

private int firstIndex;
private int secondIndex;
private int thirdIndex;

public AuctionTask (int f, int s, int t) {
 firstIndex = f;
 secondIndex = s;
 thirdIndex = t;
}

@Override
public void run () {
//this clears the event queue
try {
 SwingUtilities.invokeAndWait(new WaitCursorTask(false));
}
catch (Exception ex) {
}

String suitName;
String direction = SEAT_NAMES_COMPASS[firstIndex];
String level = LEVELS_1_TO_7[secondIndex];

// The first level entry takes the singular suit name; every other level takes the plural.
if (secondIndex == 0) {
 suitName = SUIT_NAMES_SINGULAR[thirdIndex];
}
else {
 suitName = SUIT_NAMES_PLURAL[thirdIndex];
}

BridgeGameMain.scoreView.resetRows();

BridgeGameMain.gameView.clearAuction();
BridgeGameMain.gameView.openAuction(direction, level, suitName);
BridgeGameMain.gameView.refreshAuction();

synchronized (BridgeGameMain.uiLock) {
 BridgeGameMain.uiLock.refreshPlay = true;
}

CacheReloader.refreshCaches();
BridgeGameMain.ruleSetManager.updateVisibility();

UpdateDisplayRunnable update = new UpdateDisplayRunnable("bbrunauct");
synchronized (BridgeGameMain.workerTask.pendingTasks) {
 BridgeGameMain.workerTask.pendingTasks.addElement(update);
 BridgeGameMain.workerTask.pendingTasks.notify();
}

}
//end run

}
