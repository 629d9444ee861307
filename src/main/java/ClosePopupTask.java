/**
 * Closes a popup on whichever thread runs it; owners hand it to SwingUtilities.invokeAndWait so
 * the popup is closed on the event thread.
 */
public class ClosePopupTask implements Runnable, DebugMenuConstants {

    private BidListView popup;


    public ClosePopupTask(BidListView popup) {
        this.popup = popup;
    }


    /**
     * Closes the popup; the popup then tells its owner that it is gone.
     */
    @Override
    public void run() {
        // The popup's own update does the closing and tells its owner.
        popup.update();
    }
}
