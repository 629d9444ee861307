/*
 * Static helpers for bridge hands and deals. Hand arrays use index 4 as a full 52-card pool from
 * which player cards are taken, so a card can only be given out once. parseDeal fills hands from
 * text and then assignRemainingCards deals the rest at random. setSortedPatterns and
 * sortHandsByLength compute suit orderings for a hand. The file helpers name and create ".rbg"
 * deal files, and captureCurrentDeal and restoreDeal move the game's current deal to and from a
 * DealState through the BridgeGameMain globals.
 */
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.Vector;

// collection of static methods for dealing with card hands, deals, and deal files

public class DealUtils implements BridgeConstants2, BridgeBidConstants, DebugMenuConstants {
	public static CardHand2[] newHands() {
		return newHands(false);
	} // newHands

	/**
	 * Hands 0 to 3 are plain; the optional fifth is built with the true flag, the form used
	 * elsewhere here as the undealt pool.
	 */
	public static CardHand2[] newHands(boolean withDummy) {
		CardHand2[] hands;

		if (withDummy)
			hands = new CardHand2[5];
		else
			hands = new CardHand2[4];
		hands[0] = new CardHand2();
		hands[1] = new CardHand2();
		hands[2] = new CardHand2();
		hands[3] = new CardHand2();
		if (withDummy)
			hands[4] = new CardHand2(true);
		return hands;
	} // newHands

	public static CardHand2[] cloneHands(CardHand2[] playerHands, boolean isLandscape) {
		CardHand2[] result;
		CardHand2 dummyHand;

		// In landscape the pool is kept as result[4]; otherwise it is a local that is dropped on
		// return, used only while copying.
		if (isLandscape) {
			result = new CardHand2[5];
			result[4] = new CardHand2(true);
			dummyHand = result[4];
		} else {
			result = new CardHand2[4];
			dummyHand = new CardHand2(true);
		} // else
		// The pool starts with all 52 cards and is passed to every copyCards call, so each copied
		// card is taken from this shared pool.
		fillFullHand(dummyHand);
		result[0] = new CardHand2();
		result[0].copyCards(playerHands[0], dummyHand);
		result[1] = new CardHand2();
		result[1].copyCards(playerHands[1], dummyHand);
		result[2] = new CardHand2();
		result[2].copyCards(playerHands[2], dummyHand);
		result[3] = new CardHand2();
		result[3].copyCards(playerHands[3], dummyHand);
		return result;
	} // cloneHands

	/**
	 * Reads repeated groups of one seat word followed by up to four two-character cards, each a
	 * rank symbol then a suit letter. Any card not named is dealt at random afterwards, so the
	 * result always has full hands plus an empty pool at index 4.
	 */
	public static CardHand2[] parseDeal(String dealText) {
		String seatDirection, cardText;
		int seatPos, cardSuit, cardRank;
		CardHand2[] result;
		CardHand2 dummyHand;

		result = new CardHand2[5];
		result[0] = new CardHand2();
		result[1] = new CardHand2();
		result[2] = new CardHand2();
		result[3] = new CardHand2();
		result[4] = new CardHand2(true);
		dummyHand = result[4];
		fillFullHand(dummyHand);
		// The inner loop stops after four cards or at an empty card word, and the outer loop then
		// reads the next word as a new seat.
		while (!dealText.equals("")) {
			seatDirection = TextUtils.getWord(dealText, 1);
			dealText = TextUtils.getWordsFrom(dealText, 2);
			seatPos = TextUtils.indexOfIgnoreCase(seatDirection, SEAT_LETTERS_UPPER, SEAT_LETTERS_LOWER);
			for (int ix = 1; ix < 5; ix++) {
				cardText = TextUtils.getWord(dealText, 1);
				dealText = TextUtils.getWordsFrom(dealText, 2);
				if (cardText.equals(""))
					break;
				// Only the first two characters are read; any later characters of the card word
				// are ignored.
				cardRank = TextUtils.indexOfIgnoreCase(cardText.substring(0, 1), CARD_RANK_SYMBOLS, CARD_RANK_SYMBOLS_10);
				cardSuit = TextUtils.indexOfIgnoreCase(cardText.substring(1, 2).toUpperCase(), SUIT_LETTERS);
				result[seatPos].addCard(new Card(cardSuit, cardRank));
				// dummyHand keeps track of the cards that have not yet been given out
				dummyHand.getCardAt(cardSuit, cardRank);
				// Each card in a group goes to the next seat given by SEAT_SHIFT, so a four-card
				// group gives one card to four successive seats.
				seatPos = SEAT_SHIFT[seatPos];
			} // for
		} // while
		// Runs even when the text named every card; the loop then exits at once because the pool
		// is empty.
		assignRemainingCards(result);
		return result;
	} // parseDeal

	public static Vector<Card> fullDeck() {
		Vector<Card> result;

		result = new Vector<Card>();
		for (int cardSuit = 0; cardSuit <= 3; cardSuit++) {
			for (int cardRank = 0; cardRank <= 12; cardRank++)
				result.addElement(new Card(cardSuit, cardRank));
		} // for cardSuit
		return result;
	} // fullDeck

	/**
	 * Deals exactly 52 cards one at a time, so fullDeck must hold at least 52 cards; it is emptied
	 * in the process.
	 */
	public static void dealCards(BridgePlayer startHand, Vector<Card> fullDeck) {
		Random deckRandomizer;
		Card dealtCard;
		int remainingOrdinal;
		int remainingCards;
		BridgePlayer currentHand;

		deckRandomizer = new Random();
		currentHand = startHand;
		for (remainingCards = 52; remainingCards > 0; remainingCards--) {
			// A uniform pick among the cards still left, e.g. with 52 left nextInt(52) yields 0 to
			// 51, and the chosen card is removed so it cannot come up again.
			remainingOrdinal = deckRandomizer.nextInt(remainingCards);
			dealtCard = fullDeck.elementAt(remainingOrdinal);
			fullDeck.removeElementAt(remainingOrdinal);
			// A refused card ends the whole program after printing its rank symbol.
			if (!currentHand.getHand().addCard(dealtCard)) {
				System.out.println("Error dealing cards " + dealtCard.getRankSymbol());
				System.exit(0);
			} // if
			// Turns pass to each player's left opponent, so the start hand gets the 1st, 5th, 9th
			// card and so on.
			currentHand = currentHand.getLeftOpponent();
		} // for
	} // dealCards

	public static void fillDummyHand(CardHand2[] routineResult) {
		CardHand2 tempHand;

		tempHand = newHands(true)[4];
		DealUtils.fillFullHand(tempHand);
	} // fillDummyHand

	/**
	 * Hands each card still in finalHands[4] to a random player until the pool is empty. The loop
	 * ends only when hand 4 reports no cards, so it relies on a successful addCard to a player
	 * hand taking the card out of the pool.
	 */
	public static void assignRemainingCards(CardHand2[] finalHands) {
		Random deckRandomizer;
		int remainingOrdinal;
		int cardPos;
		int remainingCards;
		Card dealtCard;

		deckRandomizer = new Random();
		while (true) {
			remainingCards = finalHands[4].totalCards();
			if (remainingCards == 0)
				break;
			remainingOrdinal = deckRandomizer.nextInt(remainingCards);
			dealtCard = finalHands[4].getCardByIndex(remainingOrdinal);
			// Picks seats at random until one accepts; addCard returns false for a hand that
			// cannot take the card, so a full hand is simply retried.
			while (true) {
				cardPos = deckRandomizer.nextInt(4);
				if (finalHands[cardPos].addCard(dealtCard)) // retry until a random hand accepts the card
					break;
			} // while
		} // while
	} // assignRemainingcards

	/**
	 * Adds all 52 cards, suit 0 to 3 and rank 0 to 12.
	 */
	public static void fillFullHand(CardHand2 currentHand) {
		for (int cardSuit = 0; cardSuit <= 3; cardSuit++) {
			for (int cardRank = 0; cardRank <= 12; cardRank++)
				currentHand.addCard(new Card(cardSuit, cardRank));
		} // for cardSuit
	} // fillFullHand

	/**
	 * Builds one suit's 13 cards into a Hand tagged with that suit.
	 */
	public static Hand suitHand(int cardSuit) {
		Hand result;

		result = new Hand(cardSuit);
		for (int cardRank = 0; cardRank <= 12; cardRank++)
			result.addCard(new Card(cardSuit, cardRank));
		return result;
	} // suitHand

	/**
	 * Sets four suit orderings on a hand. Primary and tertiary run from longest to shortest suit;
	 * secondary and quaternary keep suits 3 and 2, then 1 and 0, as pairs, each with the longer
	 * one first. Also registers the shape as the player's "pattern" alias.
	 */
	public static void setSortedPatterns(CardHand2 hand) {
		Hand[] rawPattern, sortedPattern;
		int handIx, handIx2;
		Hand tempHand;
		int patternIx;

		rawPattern = hand.getSuits();
		sortedPattern = new Hand[4];
		for (handIx = 0; handIx <= 3; handIx++)
			sortedPattern[handIx] = rawPattern[handIx];
		// Three bubble passes of three swaps are enough to sort four suits by ascending length.
		// Only strictly longer suits move, so suits of equal length keep their raw index order.
		for (handIx = 0; handIx < 3; handIx++) {
			for (handIx2 = 0; handIx2 < 3; handIx2++) {
				if (sortedPattern[handIx2].length() > sortedPattern[handIx2 + 1].length()) {
					tempHand = sortedPattern[handIx2];
					sortedPattern[handIx2] = sortedPattern[handIx2 + 1];
					sortedPattern[handIx2 + 1] = tempHand;
				} // if
			} // for handIX2
		} // for handIX
		// Passes countTricks from the longest suit (index 3) down to the shortest (index 0).
		hand.setPrimaryOrder(sortedPattern[3].countTricks(),
				                 sortedPattern[2].countTricks(),
				                 sortedPattern[1].countTricks(),
				                 sortedPattern[0].countTricks());
		hand.setTertiaryOrder(sortedPattern[3].countTricks(),
				                  sortedPattern[2].countTricks(),
				                  sortedPattern[1].countTricks(),
				                  sortedPattern[0].countTricks());
		// Lengths are joined longest first, e.g. suits of 5, 4, 3 and 1 cards give "5-4-3-1",
		// which is looked up case-insensitively in distributionPatterns.
		patternIx =
				TextUtils.indexOfIgnoreCase((Integer.toString(sortedPattern[3].length()) + "-" + Integer.toString(sortedPattern[2].length()) + "-" +
																		 Integer.toString(sortedPattern[1].length()) + "-" + Integer.toString(sortedPattern[0].length())),
				                            distributionPatterns);
		// A shape missing from the table falls back to the first entry.
		if (patternIx < 0)
			patternIx = 0;
		hand.getPlayer().registerAlias("pattern", distributionPatterns[patternIx]);
		// Ties keep the raw order, e.g. suits 2 and 3 both of four cards leave suit 3 first.
		if (rawPattern[2].length() > rawPattern[3].length()) {
			sortedPattern[3] = rawPattern[2];
			sortedPattern[2] = rawPattern[3];
		} else {
			sortedPattern[3] = rawPattern[3];
			sortedPattern[2] = rawPattern[2];
		} // else
		if (rawPattern[0].length() > rawPattern[1].length()) {
			sortedPattern[1] = rawPattern[0];
			sortedPattern[0] = rawPattern[1];
		} else {
			sortedPattern[1] = rawPattern[1];
			sortedPattern[0] = rawPattern[0];
		} // else
		hand.setSecondaryOrder(sortedPattern[3].countTricks(),
				                   sortedPattern[2].countTricks(),
				                   sortedPattern[1].countTricks(),
				                   sortedPattern[0].countTricks());
		hand.setQuaternaryOrder(sortedPattern[3].countTricks(),
				                    sortedPattern[2].countTricks(),
				                    sortedPattern[1].countTricks(),
				                    sortedPattern[0].countTricks());
	} // setSortedPatterns

	/**
	 * Same shape as setSortedPatterns but ordered by getTrickCount instead of length, and it sets
	 * only the primary and secondary orders without registering a pattern.
	 */
	public static void sortHandsByLength(CardHand2 hand) {
		Hand[] rawPattern, sortedPattern;
		int handIx, handIx2;
		Hand tempHand;

		rawPattern = hand.getSuits();
		sortedPattern = new Hand[4];
		for (handIx = 0; handIx <= 3; handIx++)
			sortedPattern[handIx] = rawPattern[handIx];
		for (handIx = 0; handIx < 3; handIx++) {
			for (handIx2 = 0; handIx2 < 3; handIx2++) {
				if (sortedPattern[handIx2].getTrickCount() > sortedPattern[handIx2 + 1].getTrickCount()) {
					tempHand = sortedPattern[handIx2];
					sortedPattern[handIx2] = sortedPattern[handIx2 + 1];
					sortedPattern[handIx2 + 1] = tempHand;
				} // if
			} // for handIX2
		} // for handIX
		hand.setPrimaryOrder(sortedPattern[3].countTricks(),
				                 sortedPattern[2].countTricks(),
				                 sortedPattern[1].countTricks(),
				                 sortedPattern[0].countTricks());
		// Each pair is ordered by trick count, higher first; equal counts keep the raw order.
		if (rawPattern[2].getTrickCount() > rawPattern[3].getTrickCount()) {
			sortedPattern[3] = rawPattern[2];
			sortedPattern[2] = rawPattern[3];
		} else {
			sortedPattern[3] = rawPattern[3];
			sortedPattern[2] = rawPattern[2];
		} // else
		if (rawPattern[0].getTrickCount() > rawPattern[1].getTrickCount()) {
			sortedPattern[1] = rawPattern[0];
			sortedPattern[0] = rawPattern[1];
		} else {
			sortedPattern[1] = rawPattern[1];
			sortedPattern[0] = rawPattern[0];
		} // else
		hand.setSecondaryOrder(sortedPattern[3].countTricks(),
				                   sortedPattern[2].countTricks(),
				                   sortedPattern[1].countTricks(),
				                   sortedPattern[0].countTricks());
	} // sortHandsByLength

	/**
	 * Strips the directory and a case-insensitive ".RBG" suffix, e.g. with "/" as separator
	 * "/deals/Set1.rbg" becomes "Set1".
	 */
	public static String fileBaseName(String dealFileName) {
		int dirPos;
		String baseName;

		baseName = dealFileName;
		dirPos = baseName.lastIndexOf(File.separator);
		// A name ending in the separator is left whole, since nothing follows it.
		if ((dirPos != -1) && (dirPos < (baseName.length() - 1)))
			baseName = baseName.substring(dirPos + 1);
		if (baseName.toUpperCase().endsWith(".RBG"))
			baseName = baseName.substring(0, baseName.length() - ".RBG".length());
		return baseName;
	} // fileBaseName

	/**
	 * Like fileBaseName but keeps the extension, e.g. "/deals/Set1.rbg" gives "Set1.rbg".
	 */
	public static String fileNameOnly(String dealFileName) {
		int dirPos;
		String baseName;

		baseName = dealFileName;
		dirPos = baseName.lastIndexOf(File.separator);
		if ((dirPos != -1) && (dirPos < (baseName.length() - 1)))
			baseName = baseName.substring(dirPos + 1);
		return baseName;
	} // fileNameOnly

	/**
	 * True as soon as one entry of the configured deal directory ends in ".rbg" in any case; false
	 * when the path is not an existing directory.
	 */
	public static boolean directoryHasDealFiles() {
		File fileHandle;
		String dealFolderName;
		String[] dealFileNames;

		dealFolderName = BridgeGameMain.iniSettings.getDealDirectory();
		if (dealFolderName != "") {
			fileHandle = new File(dealFolderName);
			if (fileHandle.exists() && fileHandle.isDirectory()) {
				dealFileNames = fileHandle.list();
				for (int ix = 0; ix < dealFileNames.length; ix++) {
					if (dealFileNames[ix].toUpperCase().endsWith(".RBG"))
						return true;
				}
			} // if
		} // if
		return false;
	} // directoryHasDealFiles

	/**
	 * Creates a new deal file and writes its one-line header. Errors are shown in a dialog, not
	 * thrown.
	 */
	public static void createDealFile(EditSessionFrame parentFrame, String dealFileDirectory, String dealFileName) {
		File newDealFileHandle;
		String errDisplay, dealFileFolderName;
		RandomAccessFile accessible;
		boolean actionOk;

		dealFileFolderName = dealFileDirectory + File.separator + dealFileName;
		errDisplay = "";
		// The ".rbg" extension is added only when absent, so "Set1" and "Set1.RBG" are both
		// accepted.
		if (!dealFileFolderName.toUpperCase().endsWith(".RBG"))
			dealFileFolderName = dealFileFolderName + ".rbg";
		newDealFileHandle = new File(dealFileFolderName);
		try {
			// createNewFile returns false when the file already exists, so an existing deal file
			// is never overwritten and is reported as an error.
			actionOk = newDealFileHandle.createNewFile();
			if (!actionOk)
				errDisplay = "Could not create file " + BridgeGameMain.iniSettings.getDealDirectory() + File.separator + dealFileFolderName;
		}
		catch (Exception caughtExc) {
			actionOk = false;
			errDisplay = "Could not create file " + BridgeGameMain.iniSettings.getDealDirectory() +
			             File.separator + dealFileFolderName + "\n" + caughtExc.getMessage();
		}
		// Each later step runs only if every earlier one succeeded, so errDisplay holds the
		// message of the first failure only.
		if (actionOk) {
			try {
				accessible = new RandomAccessFile(newDealFileHandle, "rw");
			}
			catch (Exception caughtExc) {
				actionOk = false;
				errDisplay = "Could not create file " + BridgeGameMain.iniSettings.getDealDirectory() +
				             File.separator + dealFileFolderName + "\n" + caughtExc.getMessage();
				accessible = null;
			}
			if (actionOk) {
				try {
					// The header line is the file's first and only content at creation.
					accessible.writeBytes("RBG deal file\r\n");
				}
				catch (Exception caughtExc) {
					actionOk = false;
					errDisplay = "Could not create file " + BridgeGameMain.iniSettings.getDealDirectory() +
					             File.separator + dealFileFolderName + "\n" + caughtExc.getMessage();
				}
				if (actionOk) {
					try {
						accessible.close();
					}
					catch (Exception caughtExc) {
						actionOk = false;
						errDisplay = "Could not create file " + BridgeGameMain.iniSettings.getDealDirectory() +
						             File.separator + dealFileFolderName + "\n" + caughtExc.getMessage();
					} // catch
				} // if 
			} // if 
		} // if
		if (!actionOk)
			DialogLauncher2.show(parentFrame, "Error", errDisplay, false);
	} // createDealFile

	/**
	 * Records the current table as a seat-by-suit-by-rank grid of booleans, true where that seat
	 * holds the card, plus the active seat index, vulnerability text and seat count.
	 */
	public static DealState captureCurrentDeal() {
		DealState result;
		Hand[] playerSuits;
		Card playerCard;

		result = new DealState();
		result.boardNumber = BridgeGameMain.gameView.getActiveSeat().getSeatIndex();
		result.vulnerability = BridgeGameMain.playView.describeVulnerability();
		result.seatCount = BridgeGameMain.gameView.getSeatCount();
		// Row 4 of the grid is cleared but no card is ever marked in it.
		for (int cardSuit = 0; cardSuit < 4; cardSuit++)
			for (int cardRank = 0; cardRank < 13; cardRank++)
				result.cardCounts[4][cardSuit][cardRank] = false;
		for (int seatPos = 0; seatPos < 4; seatPos++) {
			playerSuits = BridgeGameMain.gameView.getSeatByIndex(seatPos).getHand().getSuits();
			for (int cardSuit = 0; cardSuit < 4; cardSuit++)
				for (int cardRank = 0; cardRank < 13; cardRank++)
					result.cardCounts[seatPos][cardSuit][cardRank] = false;
			for (int cardSuit = 0; cardSuit < playerSuits.length; cardSuit++)
				for (int cardRank = 0; cardRank < playerSuits[cardSuit].length(); cardRank++) {
					playerCard = playerSuits[cardSuit].findCardAt(cardRank);
					result.cardCounts[seatPos][cardSuit][playerCard.getRankIndex()] = true;
				} // for cardrank
		} // for seat
		return result;
	} // captureCurrentDeal

	/**
	 * Rebuilds the table from a DealState: clears the deal panel and all four bid choices, sets
	 * vulnerability and the bottom seat, loads the hands and queues a follow-up batch command.
	 */
	public static void restoreDeal(DealState savedDeal) {
		CardHand2[] settingPlayerHands;
		BatchRunner newMacroCommand;

		BridgeGameMain.dealPanel.clear(true);
		BridgePlayer[] biddingPlayers = BridgeGameMain.gameView.getPlayers();
		biddingPlayers[0].clearBidChoice();
		biddingPlayers[1].clearBidChoice();
		biddingPlayers[2].clearBidChoice();
		biddingPlayers[3].clearBidChoice();
		// Maps the saved text to the two setVulnerability calls: "both" sets both true, "N/S" only
		// the first, "E/W" only the second, and anything else neither.
		if (savedDeal.vulnerability == "both") {
			BridgeGameMain.playView.setVulnerability(true, true);
			BridgeGameMain.playView.setVulnerability(false, true);
		} else if (savedDeal.vulnerability == "N/S") {
			BridgeGameMain.playView.setVulnerability(true, true);
			BridgeGameMain.playView.setVulnerability(false, false);
		} else if (savedDeal.vulnerability == "E/W") {
			BridgeGameMain.playView.setVulnerability(true, false);
			BridgeGameMain.playView.setVulnerability(false, true);
		} else {
			BridgeGameMain.playView.setVulnerability(true, false);
			BridgeGameMain.playView.setVulnerability(false, false);
		} // else
		// seatCount is used both as the bottom-player index and to pick the compass name stored in
		// settings and shown in the bidding view, so it must be a valid index into
		// SEAT_NAMES_COMPASS.
		BridgeGameMain.gameView.setBottomPlayer(savedDeal.seatCount);
		BridgeGameMain.iniSettings.atBottom = SEAT_NAMES_COMPASS[savedDeal.seatCount];
		BridgeGameMain.biddingView.setAtBottomText(SEAT_NAMES_COMPASS[savedDeal.seatCount]);
		// The board's active seat is looked up from boardNumber, the seat index captureCurrentDeal
		// stored there.
		settingPlayerHands = convertBooleanHands(savedDeal.cardCounts);
		BridgeGameMain.gameView.loadDeal(null, null, null, null, BridgeGameMain.gameView.getSeatByIndex(savedDeal.boardNumber), settingPlayerHands, true);
		newMacroCommand = new BatchRunner("bbdealutil setCurrDeal");
		// The batch command is added under uiLock, so it does not race with whatever code reads
		// queuedTasks.
		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.queuedTasks.addElement(newMacroCommand);
		}
		// Skipped when no player is current; otherwise that player's panel gets empty default
		// rules and an empty result.
		if (BridgeGameMain.currentPlayer != null) {
			BridgeGameMain.currentPlayer.leftAsFilePanel().setDefaultRules("");
			BridgeGameMain.currentPlayer.leftAsFilePanel().dispatchResult("");
		}
	} // restoreDeal

	/**
	 * Always builds four hands from rows 0 to 3; row 4 is not read.
	 */
	private static CardHand2[] convertBooleanHands(boolean[][][] cardRows) {
		CardHand2[] result;

		result = new CardHand2[4];
		result[0] = convertHand(cardRows, 0);
		result[1] = convertHand(cardRows, 1);
		result[2] = convertHand(cardRows, 2);
		result[3] = convertHand(cardRows, 3);
		return result;
	} // convertBooleanHands

	/**
	 * Each hand is bound to its table seat and gets one Card for each true entry in that seat's
	 * row.
	 */
	private static CardHand2 convertHand(boolean[][][] cardRows, int seatPos) {
		CardHand2 result;

		result = new CardHand2(BridgeGameMain.gameView.getSeatByIndex(seatPos));
		for (int cardSuit = 0; cardSuit < 4; cardSuit++)
			for (int cardRank = 0; cardRank < 13; cardRank++)
				if (cardRows[seatPos][cardSuit][cardRank])
					result.addCard(new Card(cardSuit, cardRank));
		return result;
	} // convertHand
} // DealUtils
