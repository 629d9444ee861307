// A board number, vulnerability, seat count and a table of card flags
public class DealState implements BridgeConstants2, BiddingSystemStrings {
	public int boardNumber;
	public String vulnerability;
	public int seatCount;
	public boolean[][][] cardCounts;
	
	public DealState() {
		boardNumber = 0;
		// A new deal starts at board 0, with "neither" vulnerability and two seats.
		vulnerability = "neither";
		seatCount = 2;
		// A 5 by 4 by 13 table of flags, all false at the start.
		cardCounts = new boolean[5] [4] [13];	
	}
	

}
