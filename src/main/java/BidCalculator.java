import java.util.Vector;

/** Class for computing the call reached by stepping up a count of
 * minimum bids, and the count of steps up to a given bid.
 */
public class BidCalculator implements BridgeConstants2, BridgeBidConstants {
	/** Bridge level, set by computeBid().<br>
	 * Only meaningful when computeBid() returns normally.
	 */
	public static String bidLevel;
	
	/** Bridge suit, set by computeBid().<br>
	 * May also be "double" or "redouble".<br>
	 * Only meaningful when computeBid() returns normally.
	 */
	public static String bidSuit;

	/** Most recent contract, per current bidding.<br>
	 * Set by findLastCalls().
	 */
	public static AbstractBid lastContract;

	/** Most recent double, per current bidding.<br>
	 * Set by findLastCalls().
	 */
	public static AbstractBid lastDouble;

	/** Most recent redouble, per current bidding.<br>
	 * Set by findLastCalls().
	 */
	public static AbstractBid lastRedouble;
	
	
	/** Method to calculate the bid that would result if a player
	 * makes a specified count of minimum bids.
	 * Return value is via public class variables bidLevel and bidSuit.
	 * @param currPlayer  player making request
	 * @param s  step count
	 */
	public static void computeBid (Player currPlayer, String s) {
		computeBid (currPlayer, s, null);
	}
	
	/** Method to calculate the bid that would result if a player
	 * makes a specified count of minimum bids following a bid.
	 * Return value is via public class variables bidLevel and bidSuit.
	 * @param  currPlayer  player making request
	 * @param  s  step count
	 * @param  afterBid  only consider calls made after this bid
	 */
	public static void computeBid (Player currPlayer, String s,
	 AbstractBid afterBid) {
		// Bid positions are level plus suit index 0 to 4, where index 4 is the highest suit at a
		// level.
		int steps, level, suit;
		
		// Cleared first so the results of an earlier call never remain when this one returns
		// early.
		bidLevel = "";
		bidSuit = "";
		
		String calculationMethod =
		 currPlayer.translateName ("how to calculate steps");
		
		findLastCalls(afterBid);
		
		// Special case: start with double or redouble
		steps = Counters.parseIntOrDefault(s);
		// The first step may be a double or redouble instead of a bid, but only for this counting
		// method and only while the contract is not yet redoubled.
		if ((calculationMethod == "count all non-pass calls") &&
		 (lastContract != null) &&
		 (lastRedouble == null)) {
			if (lastDouble == null) {				
				// Consider special case of starting with a double.
				if (lastContract.board.isPartnerOf(currPlayer)) {
					if (steps == 1) {
						bidSuit = "double";
						return;
					}
					// The double could have been one of the steps, so one fewer bid remains to
					// count.
					steps--;
				}
			} else {
				if (lastDouble.board.isPartnerOf(currPlayer)) {
					if (steps == 1) {
						bidSuit = "redouble";
						return;
					}
					steps--;
				}
			}
		}
		
		// Start from the last contract, or from below the lowest bid
		// if there is no contract yet.
		if (lastContract == null) {
			// Level 0, suit 4 sits just below 1 Clubs, so one step gives 1 Clubs.
			level = 0;
			suit = 4;
		} else {
			level = lastContract.getLevelValue();
			suit = lastContract.getSuitIndex();
		}
		
		// Step up one minimum bid at a time
		for (int i = 0; i < steps; i++) {
			suit++;
			if (suit > 4) {
				level++;
				suit = 0;
			}
		}
	
		// A zero or negative step count with no contract leaves level 0; that case falls back to 1
		// Clubs.
		if ((level <= 0) || (suit < 0) || (suit > 4)) {
			bidLevel = "1";
			bidSuit = "Clubs";
		} else {
			bidLevel = Integer.toString(level);
			bidSuit = BID_TOKENS_PLURAL[suit];
		}
	}
	
	
	/** Method to locate the most recent contract, and the double and
	 * redouble made after it, in the current bidding.<br>
	 * When afterBid is given, only calls made before it are considered.<br>
	 * Sets the public class variables lastContract,
	 * lastDouble, lastRedouble.
	 */
	private static void findLastCalls(AbstractBid afterBid) {
		// Reset first so calls from an earlier bidding are never reported.
		lastContract = null;
		lastDouble = null;
		lastRedouble = null;
		
		Vector calls = BridgeGameMain.gameView.listPassNodes();
		boolean afterPass =
		 // If caller wants to resume after the last call,
		 // special case is afterBid == null
		 (afterBid == null);
		// The walk goes from the most recent call back to the oldest.
		for (int i = calls.size() - 1; i > -1; i--) {
			// Start at the last bid and work backward toward least
			// recent
			AbstractBid bid = (AbstractBid)(calls.elementAt(i));

			if (afterPass) {
				if (bid.isDouble()) {
					lastContract = bid;
					return;
				} else if (bid.isRedouble()) {
					lastDouble = bid;
				} else if (bid.isNoTrump()) {
					lastRedouble = bid;
				}
			}
			// Calls only count once afterBid has been passed, going backward; afterBid itself is
			// not examined as a match.
			if (bid == afterBid) afterPass = true;
		}
	}
	
	
	/** Receive a bid of level and suit, calculate matching count of steps.
	 * @param  levelArg  bid level
	 * @param  suitArg  bid suit
	 * @param  afterBid  bid to count from, or null to count from the start
	 * @return count of bids
	 */
	public static String countStepsBetween (String levelArg, String suitArg,
	 AbstractBid afterBid) {
		int currLevel, currSuit, targetLevel, targetSuit, i;
		
		// A null afterBid counts from just below 1 Clubs, so "1" "Clubs" gives 1.
		if (afterBid == null) {
			currLevel = 0;
			currSuit = 4;
		} else {
			currLevel = afterBid.getLevelValue();
			currSuit = afterBid.getSuitIndex();
		}

		targetLevel = Counters.parseIntOrDefault(levelArg);
		targetSuit = TextUtils.indexOfIgnoreCase(suitArg, SUIT_NAMES_SINGULAR,
		 SUIT_NAMES_PLURAL);

		// Any level outside 1 to 7, an unknown suit, or a target below the start all return "0".
		if ((targetLevel < 1) || (targetLevel > 7)) {
			return "0";
		} else if (targetSuit < 0) {
			return "0";
		} else if (targetLevel < currLevel) {
			return "0";
		} else if ((targetLevel == currLevel) && (targetSuit < currSuit)) {
			return "0";
		} else {
			// Step up by one minimum bid, return count of bids
			i = 0;
			// The loop ends because the target is known to be at or above the start. For example,
			// from 1 Clubs to 1 Diamonds takes one step.
			while (true) {
				if ((currLevel == targetLevel) && (currSuit == targetSuit)) {
					break;
				}

				currSuit++;
				if (currSuit > 4) {
					currSuit = 0;
					currLevel++;
				}
				i++;
			}

			// A target equal to the start gives "0".
			return Integer.toString(i);
		}
	}
}
