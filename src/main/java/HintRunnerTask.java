/*
 * Runs on its own thread to open one EditSessionFrame per seat name in BridgeGameMain.batchSeats,
 * in list order. It first spins until the main frame is visible, then copies the names. For each
 * name it finds the seat index in SEAT_NAMES_COMPASS, ignoring case, and creates and initializes
 * that frame. It then spins until the frame is visible and refreshes its network panel before
 * moving on. It returns after the last name.
 */
import java.util.Vector;

// ===========================================================================
// HintRunnerTask
// ===========================================================================
public class HintRunnerTask implements Runnable, BridgeConstants2, BridgeStrings {
  public void run() { // thread code
    Thread.yield();
    while (!BridgeGameMain.mainFrame.isVisible()) { // wait for main frame to become visible
      // do nothing until main frame is visible
    } // endwhile !mainFrame.isVisible()
    Thread.yield();
    // Names are copied so that removing them as they are processed leaves batchSeats unchanged.
    Vector names = new Vector();
    for(int i=0; i<BridgeGameMain.batchSeats.size(); i++) {
      names.addElement(BridgeGameMain.batchSeats.elementAt(i));
    } // endfor
    Thread.yield();
    while(true) {
      // The first name is read before any size check, so an empty batchSeats makes elementAt(0)
      // throw ArrayIndexOutOfBoundsException.
      String name = (String)names.elementAt(0);
      names.removeElementAt(0);
      int whichSeat = TextUtils.indexOfIgnoreCase(name, SEAT_NAMES_COMPASS);
      
      // Index 1 goes to seatThree and index 2 to seatTwo, and the two switches below repeat this
      // mapping, so all three must change together.
      switch (whichSeat) {
        case 0:
          BridgeGameMain.seatOne = new EditSessionFrame(0);
          BridgeGameMain.seatOne.initNetworkWindow();
          break;
        case 1:
          BridgeGameMain.seatThree = new EditSessionFrame(1);
          BridgeGameMain.seatThree.initNetworkWindow();
          break;
        case 2:
          BridgeGameMain.seatTwo = new EditSessionFrame(2);
          BridgeGameMain.seatTwo.initNetworkWindow();
          break;
        case 3:
          BridgeGameMain.seatFour = new EditSessionFrame(3);
          BridgeGameMain.seatFour.initNetworkWindow();
          break;
      }

      Thread.yield();
      // assure window is visible before proceeding
      boolean windowLoaded = false;
      // A busy wait with no sleep, polling the frame created above until it reports visible.
      do { // wait for window to become fully visible
        switch (whichSeat) {
        case 0:  if (BridgeGameMain.seatOne.isVisible()) windowLoaded = true;  break;
        case 1:  if (BridgeGameMain.seatThree.isVisible()) windowLoaded = true;  break;
        case 2:  if (BridgeGameMain.seatTwo.isVisible()) windowLoaded = true;  break;
        case 3:  if (BridgeGameMain.seatFour.isVisible()) windowLoaded = true;  break;
        }
      } while (!windowLoaded);

      Thread.yield();
      switch (whichSeat) {
        case 0:
          BridgeGameMain.seatOne.rightAsNetworkPanel().refresh();
          break;
        case 1:
          BridgeGameMain.seatThree.rightAsNetworkPanel().refresh();
          break;
        case 2:
          BridgeGameMain.seatTwo.rightAsNetworkPanel().refresh();
          break;
        case 3:
          BridgeGameMain.seatFour.rightAsNetworkPanel().refresh();
          break;        
      }
      // Checked after the refresh, so the last name is fully handled before the thread ends.
      if (names.size() == 0) {
        return;
      }
      // process the next queued seat
      Thread.yield();
    } // endwhile queued
  } // end run
} // end class HintRunnerTask
