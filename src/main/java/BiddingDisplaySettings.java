/**
 * General utility methods for call status display.
 */

public class BiddingDisplaySettings
            implements BridgeConstants2, 
			   BridgeStrings,
			   DebugMenuConstants
{
  // top-level methods for control of call status display

  private static String[] savedBiddingDisplay = null;

  /**
   * Saves each seat's current "show bidding decisions" setting into savedBiddingDisplay, then sets
   * it to "no". Calling this twice before restoring overwrites the saved values with "no".
   */
  public static void disableBiddingDisplay()
  {
    savedBiddingDisplay = new String[4];

    for (int seat = 0; seat < 4; seat++)
    {
      BridgePlayer person = BridgeGameMain.gameView.getSeatByIndex(seat);

      savedBiddingDisplay[seat] = person.translateName("show bidding decisions");
      person.registerName("show bidding decisions", "no");
    }
  }

  public static void restoreBiddingDisplay()
  {
    // A null array means nothing was saved, so restoring without a prior disable, or restoring
    // twice, does nothing.
    if (savedBiddingDisplay == null)
      return;

    for (int seat = 0; seat < 4; seat++)
      BridgeGameMain.gameView.getSeatByIndex(seat).registerName(
        "show bidding decisions", savedBiddingDisplay[seat]);

    // Clearing the array makes the saved values usable only once.
    savedBiddingDisplay = null;
  }

  public static void resetSeats()
  {
    for (int seat = 0; seat < 4; seat++)
      BridgeGameMain.gameView.getSeatByIndex(seat).refreshDisplay();
  }

  public static BridgePlayer[] createSeats()
  {
    // Seats are indexed clockwise: North 0, East 1, South 2, West 3.
    BridgePlayer seats[] = new BridgePlayer[4];

    seats[0] = new BridgePlayer(0, "North", "North ");
    seats[1] = new BridgePlayer(1, "East", "East  ");
    seats[2] = new BridgePlayer(2, "South", "South ");
    seats[3] = new BridgePlayer(3, "West", "West  ");

    // The left opponent is index+1 mod 4, the right opponent is index-1 mod 4, and the partner is
    // index+2 mod 4. For example, South (2) gets West (3) on the left, East (1) on the right and
    // North (0) as partner.
    seats[0].setLeftOpponent(seats[1]);
    seats[1].setLeftOpponent(seats[2]);
    seats[2].setLeftOpponent(seats[3]);
    seats[3].setLeftOpponent(seats[0]);

    seats[0].setRightOpponent(seats[3]);
    seats[1].setRightOpponent(seats[0]);
    seats[2].setRightOpponent(seats[1]);
    seats[3].setRightOpponent(seats[2]);

    seats[0].setPartner(seats[2]);
    seats[1].setPartner(seats[3]);
    seats[2].setPartner(seats[0]);
    seats[3].setPartner(seats[1]);

    seats[0].loadDefaults();
    seats[1].loadDefaults();
    seats[2].loadDefaults();
    seats[3].loadDefaults();

    // Only North and East take their label and description from their system-file settings, which
    // are read after loadDefaults.
    seats[0].setLabel(seats[0].translateName("bidding system file"));
	 seats[0].setDescription(seats[0].translateName("playing system file"));
    seats[1].setLabel(seats[1].translateName("bidding system file"));
	 seats[1].setDescription(seats[1].translateName("playing system file"));

    return (seats);
  }

  public static void loadSeatSystems(BridgePlayer[] seats)
  {
    // Seats are bound in index order to panel pairs one through four, so the array must hold four
    // seats.
    seats[0].attachDisplay(BridgeGameMain.seatPanelOne, 
		BridgeGameMain.handPanelOne);
    seats[1].attachDisplay(BridgeGameMain.seatPanelTwo, 
		BridgeGameMain.handPanelTwo);
    seats[2].attachDisplay(BridgeGameMain.seatPanelThree, 
		BridgeGameMain.handPanelThree);
    seats[3].attachDisplay(BridgeGameMain.seatPanelFour, 
		BridgeGameMain.handPanelFour);
  }

  public static String lookupCallName(int seat, int rotation)
  {
    // The seat is first remapped by rotation through ROTATION_MATRIX, and that result indexes the
    // padded compass names.
    int seatIndex = ROTATION_MATRIX[seat][rotation];

    return (SEAT_NAMES_COMPASS_PADDED[seatIndex]);
  }
}
