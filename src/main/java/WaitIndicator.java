/**
 * A WaitIndicator runs in the background while waiting, and once
 * a second updates its logger and builds a growing string of dots
 * until it is told to stop.
 */
public class WaitIndicator implements Runnable, BiddingSystemStrings {

    /**
     * Parent
     */
    private NetworkSettingsPanel logger;

    /**
     * Number of dots.
     */
    public int dotCount;

    /**
     * String of dots.
     */
    public String dots;

    /**
     * Special flag that lets us know to stop.
     */
    public boolean waiting;

    /**
     * Create a WaitIndicator.
     * @param logger window to display in
     */
    public WaitIndicator(NetworkSettingsPanel logger) {
        this.logger = logger;
        this.dotCount = 0;
        this.dots = "";
        this.waiting = true;
    }

    /**
     * run waiting
     */
    @Override
    public void run() {
        // Loops until waiting is found false, checking about once a second.
        while (true) {
            try {
                // An interrupt only shortens the sleep; it does not stop the loop.
                Thread.sleep(1000);
            } catch (Exception te) {
                // possible InterruptedException ignored
            }
            // The flag is tested while holding the gameView lock, so a stopper should clear it
            // under the same lock.
            synchronized (BridgeGameMain.gameView) {
                if (waiting) {
                    logger.logStatus("bbnetwait run");
                    dotCount++;
                    // After ten dots the count and the string reset, so the dots cycle from zero
                    // to ten.
                    if (dotCount > 10) {
                        dotCount = 0;
                        dots = "";
                    } else {
                        dots = TextUtils.repeat(".", dotCount);
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
    * Getter for the current dots.
    * @return a string of up to 10 dots
    */
    public String getDots() {
        return dots;
    }

}
