import java.io.File;
import java.io.RandomAccessFile;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.SwingUtilities;

// a SeatRunner object processes bridge connectivity functions for one seat/thread
public class SeatRunner implements Runnable, BridgeConstants2, BridgeStrings
{
		/**
		 * Order matters: handleBoard maps index 0 to both sides vulnerable, 1 to neither, 2 to N/S
		 * only and 3 to E/W only.
		 */
		public static final String[] vulnerabilityNames = {"both", "neither", "N/S", "E/W"};
		/**
		 * Second-word verbs that route a line to handleBid, so "North passes" and "North bids 1C"
		 * reach the same handler.
		 */
		public static final String[] actionNames = {"bids", "passes", "doubles", "redoubles"};
		public int seat;
		public int partnerSeat;
		public boolean showAlerts;
		public boolean showDoubleAlerts;
		public boolean alertMode;
		public boolean recordDeals;
		public NetworkConnection connection;
		private NetworkSettingsPanel session;
		private Listener logger;
		private ScoreState deal;
		private CardHand2[] hands;
		private String cardsLine;
		private String dummyCardsLine;
		private String vulnerability;
		private Card pendingCard;
		private boolean biddingFinished;
		private boolean dealFinished;
		private boolean firstPlay;
		private boolean trickComplete;
		private boolean handFinished;
		private String netrunFileName;
		private File netrunFile;
		private RandomAccessFile netrunStream;
		private int boardNumber;
		
	public SeatRunner(int seatNumber, boolean doAlerts, boolean includeDoubleAlerts, boolean doNewAlerts, boolean recordYet, NetworkConnection conn, NetworkSettingsPanel sessionPanel, Listener networkListener)
		{
		seat = seatNumber;
		showAlerts = doAlerts;
		showDoubleAlerts = includeDoubleAlerts;
		alertMode = doNewAlerts;
		recordDeals = recordYet;
		connection = conn;
		session = sessionPanel;
		logger = networkListener;

		// calculate partner seat for convenience
		switch(seat)
		{
			case 0: partnerSeat = 2; break;
			case 1: partnerSeat = 3; break;
			case 2: partnerSeat = 0; break;
			case 3: partnerSeat = 1; break;
			default: partnerSeat = -1;
		}

		// initialize other member variables
		vulnerability = "neither";
		deal = null;
		netrunFileName = null;
		boardNumber = 0;  
	
	}
	
	// run network connection/communication thread
		public void run()
	{
		if (connection.isConnected())
		{
				// send initial connect message
				String line;
				boolean flag = true;
				// The first message names the team, this seat's compass name and the protocol
				// version. If it cannot be sent, flag is false and the read loop is skipped.
				line = "Connecting \"" + session.getTeamName() + "\" as " + SEAT_NAMES_COMPASS[seat] + " using protocol version " + session.getProtocolVersion();
				flag = connection.sendLine(line);

				session.logStatus("bbnetrun run 1");
				logger.logMessage("bbnetrun run 1");

				// clear table and initialize display
				synchronized (BridgeGameMain.gameView)
				{
					BridgeGameMain.tableView.clearTable();
					BridgeGameMain.tableView.refreshPanel();
					BridgeGameMain.mainFrame.prepareForDeal();
					BridgeGameMain.mainFrame.revalidateFrame();
					BridgeGameMain.biddingView.reset();
					}
				
				// readLine returning null means the server closed the stream. A failed send ends
				// the loop through flag.
				while (flag)
				{
					line = connection.readLine();
					if (line == null) break;
					session.logStatus("bbnetrun run 2");
					logger.logMessage("bbnetrun run 1");
					flag = this.parseMessage(line);
				}
				connection.disconnect();

				// No further "start" line will arrive to flush the last deal, so it is written
				// here. The guards match startDeal: a dealer must have been set and a file
				// created.
				if (recordDeals && deal!=null && deal.startTrigger!=null && netrunFileName!=null) this.writeNetrun();
			
				if (deal != null) deal.clearAll();
			}
			
			session.logStatus("bbnetrun run 3");
			logger.logMessage("bbnetrun run 1");
			
			synchronized (BridgeGameMain.gameView)
			{
				// Each seat owns one input slot and one thread slot in BridgeApp. The pairing is
				// not in seat order: seat 0 clears seatInputTwo, seat 1 seatInputFour, seat 2
				// seatInputThree, seat 3 seatInputFive.
				switch(seat)
				{
					case 0:
						BridgeGameMain.seatInputTwo = null;
						BridgeGameMain.seatThreadOne = null;
						break;
				
					case 1:
						BridgeGameMain.seatInputFour = null;
						BridgeGameMain.seatThreadThree = null;
						break;
				
					case 2:
						BridgeGameMain.seatInputThree = null;
						BridgeGameMain.seatThreadTwo = null;
						break;
				
					case 3:
						BridgeGameMain.seatInputFive = null;
						BridgeGameMain.seatThreadFour = null;
						break;
				}

				// remove self from console list
				if (BridgeGameMain.seatInputOne == this) BridgeGameMain.seatInputOne = null;

				// check if ready to reset display
				if ((BridgeGameMain.seatOne == null) && (BridgeGameMain.seatTwo == null) && (BridgeGameMain.seatThree == null) && (BridgeGameMain.seatFour == null) &&
				(BridgeGameMain.seatInputTwo == null) && (BridgeGameMain.seatInputThree == null) && (BridgeGameMain.seatInputFour == null) && (BridgeGameMain.seatInputFive == null))
				{
					BridgeGameMain.gameView.clear();
					BridgeGameMain.gameView.resetState();
					BridgeGameMain.gameView.setInteractive(false);
					BridgeGameMain.biddingView.reset();
					BridgeGameMain.mainFrame.resetFrame();
					BridgeGameMain.tableView.resetTable();
					BridgeGameMain.tableView.unlockPanel();
				}
			}
			
			BridgeGameMain.mainFrame.revalidateFrame();

			// check if application is to be closed automatically
			if (BridgeGameMain.closeAfterRun)
			{
				// Exit happens only in a batch run with close-after-run set, and only once all
				// four seat inputs are released.
				if (BridgeGameMain.batchSeats.size() > 0)
				{
					if ((BridgeGameMain.seatInputTwo == null) && (BridgeGameMain.seatInputThree == null) && (BridgeGameMain.seatInputFour == null) && (BridgeGameMain.seatInputFive == null))
					{
						System.exit(0);
					}
				}
			}

		// exit thread
	}
		
		/**
		 * Dispatches one server line by keyword. The checks run in a fixed order: a line whose
		 * last word is "seated" wins first, then the first word, then the second, then the third
		 * ("lead"). Putting a later check earlier could claim lines meant for another handler.
		 * Returns false only when a reply could not be sent, which ends the read loop in run().
		 */
		private boolean parseMessage(String message)
	{
		String words;
		boolean flag = true;

		if (TextUtils.getLastWord(message).equalsIgnoreCase("seated"))
		{
			flag = this.readyForTeams(message);
		}
		else
		{
			words = TextUtils.getWord(message, 1);
			if (words.equalsIgnoreCase("teams"))
			{
				flag = this.handleTeams(message);
			}
			else if (words.equalsIgnoreCase("start"))
			{
				flag = this.startDeal(message);
			}
			else if (words.equalsIgnoreCase("board"))
			{
				flag = this.handleBoard(message);
			}
			else if (words.equalsIgnoreCase("dummy's"))
			{
				flag = this.handleDummy(message);
			}
			else
			{
				words = TextUtils.getWord(message, 2);
				if (words.equalsIgnoreCase("cards"))
				{
					flag = this.handleCards(message);
				}
				else if (TextUtils.isInList(words, actionNames))
				{
					flag = this.handleBid(message);
				}
				else if (words.equalsIgnoreCase("plays"))
				{
					flag = this.handlePlay(message);
				}
				else if (TextUtils.getWord(message, 3).equalsIgnoreCase("lead"))
				{
					flag = this.handleLead(message);
				}
			}
		}

		session.logStatus("bbnetrun parseMsg");
		logger.logMessage("bbnetrun parseMsg");

		return flag;
	}
			
		private boolean readyForTeams(String message)
	{
		String line = SEAT_NAMES_COMPASS[seat] + " ready for teams";
		return connection.sendLine(line);
	}
		

		/**
		 * With recording on, the output file is created when the teams line arrives. Its header
		 * takes the N/S and E/W names from that line.
		 */
		private boolean handleTeams(String message)
	{
		// if recording deals, generate netrun file
		if (recordDeals) this.createNetrunFile(message);

		String line = SEAT_NAMES_COMPASS[seat] + " ready to start";
		return connection.sendLine(line);
	}
		
		private boolean startDeal(String message)
	{
		// if recording deals, write netrun record of previous deal
		if (recordDeals && deal!=null && deal.startTrigger!=null && netrunFileName!=null) this.writeNetrun();

		// clear previous deal
		if (deal != null) deal.clearAll();
		deal = new ScoreState();

		// initialize member variables
		deal.headerNode = BridgeGameMain.gameView.createHeaderNode();
		deal.footerNode = BridgeGameMain.gameView.createFooterNode();
		deal.innerNode = BridgeGameMain.gameView.createInnerNode();
		deal.outerNode = BridgeGameMain.gameView.createOuterNode();
		// The empty strings mark "no hand yet" and "dummy not yet seen". setupHands, handlePlay
		// and handleLead test for them.
		cardsLine = "";
		dummyCardsLine = "";
		pendingCard = null;
		biddingFinished = false;
		dealFinished = false;
		// firstPlay makes the first played card (the opening lead) be kept in pendingCard.
		// handleDummy needs it after the hands are rebuilt.
		firstPlay = true;
		trickComplete = false;
		handFinished = false;

		// clear display
		synchronized (BridgeGameMain.gameView)
		{
			BridgeGameMain.gameView.clear();
		}

		// send reply message
		String line = SEAT_NAMES_COMPASS[seat] + " ready for deal";
		return connection.sendLine(line);
	}
		
		private boolean handleBoard(String message)
	{
		int index_b;

		// increment board number
		boardNumber++;

		// parse board number
		index_b = message.indexOf(".");
		String stext;
		if (index_b == -1) stext = message; else stext = message.substring(0, index_b);
		deal.description = stext;

		// process vulnerability and dealer if included
		if (index_b != -1)
		{
			String text = message.substring(index_b + 1);
			String others[];
			
			// parse dealer string and set dealer
			stext = TextUtils.getWord(text, 2);
			stext = TextUtils.replaceAll(stext, ".", " ").trim();
			// The dealer becomes startTrigger only if the name matches a compass seat. If not,
			// startTrigger stays unset and the deal is not recorded.
			index_b = TextUtils.indexOfIgnoreCase(stext, SEAT_NAMES_COMPASS);
			if (index_b != -1) deal.startTrigger = deal.components[index_b];

			// parse vulnerability string
			vulnerability = TextUtils.getWord(text, 3);
			index_b = TextUtils.indexOfIgnoreCase(vulnerability, vulnerabilityNames);
			// others[0] is N/S and others[1] is E/W. An unknown word is treated as neither side
			// vulnerable.
			switch(index_b)
			{
				case 0:
					others = new String[]{"yes", "yes"};
					break;

				case 1:
					others = new String[]{"no", "no"};
					break;

				case 2:
					others = new String[]{"yes", "no"};
					break;

				case 3:
					others = new String[]{"no", "yes"};
					break;

				default:
					others = new String[]{"no", "no"};
			}

			// apply vulnerability (N/S first, then E/W)
			if (others[0] == "yes") BridgeGameMain.playView.setVulnerability(true, true); else BridgeGameMain.playView.setVulnerability(true, false);
			if (others[1] == "yes") BridgeGameMain.playView.setVulnerability(false, true); else BridgeGameMain.playView.setVulnerability(false, false);
			
		}

		// send reply message
		String line = SEAT_NAMES_COMPASS[seat] + " ready for cards";
		return connection.sendLine(line);
	}
		
		private boolean handleCards(String message)
	{
		// save cards, and set up hands
		cardsLine = TextUtils.getWordsFrom(message, 4).toUpperCase();
		cardsLine = TextUtils.replaceAll(cardsLine, ".", " ");
		this.setupHands();

		// send reply message
				if (deal.components[seat] == deal.startTrigger) return this.makeBid(); else return this.sendReadyForBid();
	}
		
		private boolean handleDummy(String message)
	{
		// save cards, and set up hands
		dummyCardsLine = TextUtils.getWordsFrom(message, 4).toUpperCase();
		dummyCardsLine = TextUtils.replaceAll(dummyCardsLine, ".", " ");
		this.setupHands();
 
		// make sure we have the lead card if first trick
		if (pendingCard != null)
		{
			if (deal.components[seat].getRightOpponent() != deal.nodeA)
			{
				// find the seat whose right opponent is the declarer
				BridgePlayer tempComponent;
				int index_p = -1;
				for (int i=0; i<4; i++)
				{
					if (deal.components[i].getRightOpponent() == deal.nodeA)
					{
						index_p = i;
						break;
					}
				}

				// temporarily make that seat the current player and give it the lead card
				if (index_p > -1)
				{
					tempComponent = deal.nodeC;
					deal.nodeC = deal.components[index_p];
					this.moveCard(pendingCard.getRankLetter(), pendingCard.getSuitName());
					deal.nodeC.getStrategy().addCard(pendingCard.getSuitName(), pendingCard.getRankLetter());
					deal.nodeC = tempComponent;
				}
			}
			else
			{
				deal.components[seat].getStrategy().addCard(pendingCard.getSuitName(), pendingCard.getRankLetter());
			}

			// reset pending card
			pendingCard = null;
		}

		// if we are playing hand, play for dummy
		if (deal.components[seat] == deal.nodeA)
		{
			if (!this.playForDummy()) return false;
		}

		// send reply message
		return sendReadyForCard();

	}
		
		private boolean handleBid(String message)
	{
		AbstractBid thisBid = null;

		synchronized (BridgeGameMain.gameView)
		{
			// parse bid to command structure while bidding not in progress
			try { SwingUtilities.invokeAndWait(new CommandTask("parseBid 1", 0, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}

			// set current deal for board command
			BridgeGameMain.gameView.setDeal(deal);
			
			// parse bid message to bid object
			String words = TextUtils.getWord(message, 2);
			if (words.equalsIgnoreCase("bids"))
			{
				words = TextUtils.getWord(message, 3);
				// The first character is the level and the rest the strain, e.g. "4S" gives level
				// "4" and suit "S". A strain not found in the suit list leaves thisBid null and
				// the line is ignored.
				String level = words.substring(0, 1);
				String suit = words.substring(1);
				int index_s = TextUtils.indexOfIgnoreCase(suit, SUIT_LETTERS_WITH_NT_ALT);

				if (index_s != -1)
				{
					if (suit.equalsIgnoreCase("Nt"))
					{
						thisBid = new NotrumpBid(deal.endTrigger, level, true, false);
					}
					else
					{
						thisBid = new ContractBid(deal.endTrigger, level, SUIT_NAMES_PLURAL_ALT[index_s], true, false);
					}
				}
			}
			else
			{
				if (words.equalsIgnoreCase("passes")) thisBid = new PassOutcome(deal.endTrigger, true, false);
				if (words.equalsIgnoreCase("doubles")) thisBid = new DoubleBid(deal.endTrigger, true, false);
				if (words.equalsIgnoreCase("redoubles")) thisBid = new RedoubleBid(deal.endTrigger, true, false);
			}

			// process the bid
			if (thisBid != null)
			{
				// apply bid to command structure while bidding not in progress
				if (BridgeGameMain.gameView.isValidBid(thisBid))
				{
					deal.endTrigger.getCardPile().usersBid = thisBid;
					// isBidAllowed says whether this runner handles the bid. That depends on which
					// other seat inputs are still active.
					boolean flag = this.isBidAllowed(thisBid);
					try { SwingUtilities.invokeAndWait(new CommandTask("parseBid 2", 1, flag, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}
					AlertDescriber.applyAlert(seat, thisBid, message);
				}
				else
				{
					// An invalid bid is queued on the connection as an error line. The deal state
					// is left unchanged.
					connection.addElement("E Invalid bid: " + message);
				}
			}

			// set command structure states
			biddingFinished = BridgeGameMain.gameView.isBiddingFinished();
			dealFinished = BridgeGameMain.gameView.isDealFinished();
			if (biddingFinished && !dealFinished)
			{
				try { SwingUtilities.invokeAndWait(new CommandTask("parseBid 3", 6, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}
			}
			BridgeGameMain.gameView.updateDeal(deal, true);

			// send reply message
			if (!biddingFinished)
			{
							if (deal.components[seat] == deal.endTrigger) return this.makeBid(); else return this.sendReadyForBid();
			}
			else
			{
				if (dealFinished)
				{
					try { SwingUtilities.invokeAndWait(new CommandTask("parseBid 4", 5, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}
					BridgeGameMain.gameView.updateDeal(deal, true);
					return true;
				}
				else
				{
					// Once bidding is over, the seat on lead plays later, on a lead prompt. Every
					// other seat asks for the next card.
					if (deal.components[seat] != deal.nodeC) return sendReadyForCard(); else return true;
				}
			}
		}
	}
		
		private boolean isBidAllowed(AbstractBid thisBid)
	{
		switch(seat)
		{
			case 0:
				return this.isNorthBidAllowed(thisBid);

			case 1:
				return this.isEastBidAllowed(thisBid);

			case 2:
				return this.isSouthBidAllowed(thisBid);

			case 3:
				return this.isWestBidAllowed(thisBid);

			default:
				return false;
		}
	}
		
		/**
		 * North's answer depends on the bidder. North's own bids are never accepted here. For
		 * East, South or West, North accepts only when that bidder's input slot and any slots
		 * between are empty. The East, South and West methods follow the same pattern with their
		 * own slots.
		 */
		private boolean isNorthBidAllowed(AbstractBid thisBid)
	{
		switch(thisBid.board.getSeatIndex())
		{
			case 0:
				return false;

			case 1:
				if ((BridgeGameMain.seatInputFive == null) && (BridgeGameMain.seatInputThree == null) && (BridgeGameMain.seatInputFour == null)) return true; else return false;

			case 2:
				if ((BridgeGameMain.seatInputFive == null) && (BridgeGameMain.seatInputThree == null)) return true; else return false;

			case 3:
				if (BridgeGameMain.seatInputFive == null) return true; else return false;

			default:
				return false;
		}
	}
		
		private boolean isEastBidAllowed(AbstractBid thisBid)
	{
		switch(thisBid.board.getSeatIndex())
		{
			case 0:
				if (BridgeGameMain.seatInputTwo == null) return true; else return false;

			case 1:
				return false;

			case 2:
				if ((BridgeGameMain.seatInputTwo == null) && (BridgeGameMain.seatInputFive == null) && (BridgeGameMain.seatInputThree == null)) return true; else return false;

			case 3:
				if ((BridgeGameMain.seatInputTwo == null) && (BridgeGameMain.seatInputFive == null)) return true; else return false;

			default:
				return false;
		}
	}
		
		private boolean isSouthBidAllowed(AbstractBid thisBid)
	{
		switch(thisBid.board.getSeatIndex())
		{
			case 0:
				if ((BridgeGameMain.seatInputFour == null) && (BridgeGameMain.seatInputTwo == null)) return true; else return false;

			case 1:
				if (BridgeGameMain.seatInputFour == null) return true; else return false;

			case 2:
				return false;

			case 3:
				if ((BridgeGameMain.seatInputFour == null) && (BridgeGameMain.seatInputTwo == null) && (BridgeGameMain.seatInputFive == null)) return true; else return false;

			default:
				return false;
		}
	}
		
		private boolean isWestBidAllowed(AbstractBid thisBid)
	{
		switch(thisBid.board.getSeatIndex())
		{
			case 0:
				if ((BridgeGameMain.seatInputThree == null) && (BridgeGameMain.seatInputFour == null) && (BridgeGameMain.seatInputTwo == null)) return true; else return false;

			case 1:
				if ((BridgeGameMain.seatInputThree == null) && (BridgeGameMain.seatInputFour == null)) return true; else return false;

			case 2:
				if (BridgeGameMain.seatInputThree == null) return true; else return false;

			case 3:
				return false;

			default:
				return false;
		}
	}
		
		private boolean handlePlay(String message)
	{
		String words, suit, rank;
		int index_r, index_s;
		CardPlay thisPlay;

		// process play except on my own hand if declarer is playing
		if ((deal.components[seat] != deal.nodeA) || (deal.nodeC != deal.components[seat].getPartner()))
		{
			synchronized (BridgeGameMain.gameView)
			{
				// parse play to command structure while not playing
				try { SwingUtilities.invokeAndWait(new CommandTask("parsePlay 1", 0, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}
				BridgeGameMain.gameView.setDeal(deal);

				// parse play message to rank and suit
				words = TextUtils.getWord(message, 3);
				// Rank is the first character and suit the rest, e.g. "TH" gives rank "T" and suit
				// "H". indexOfWord is 1-based, so "T" (index 9) maps to
				// CARD_RANK_NAMES_NUMERIC[8]. Index 0 (not found) keeps the raw letter.
				rank = words.substring(0, 1);
				index_r = TextUtils.indexOfWord(rank, "2 3 4 5 6 7 8 9 T J Q K A");
				if (index_r != 0) rank = CARD_RANK_NAMES_NUMERIC[index_r - 1];
				suit = words.substring(1);
				index_s = TextUtils.indexOfIgnoreCase(suit, SUIT_LETTERS);
				if (index_s != -1) suit = SUIT_NAMES_PLURAL_ALT[index_s];

				// move the card in the command structure to the current player if applicable
				this.moveCard(rank, suit);

				// create the play object
				thisPlay = new CardPlay(deal.nodeC, rank, suit, true, null);
				deal.nodeC.getCardPile().usersPlay = thisPlay;

				// save lead card if first trick
				if (firstPlay)
				{
					pendingCard = thisPlay.getCard();
					firstPlay = false;
				}

				// apply the play to the command structure
				try { SwingUtilities.invokeAndWait(new CommandTask("parsePlay 2", 2, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}

				// set command structure states
				trickComplete = BridgeGameMain.gameView.getCurrentTrick().isEmpty();
				handFinished = BridgeGameMain.gameView.isHandFinished();
				BridgeGameMain.gameView.updateDeal(deal, true);
			}
		}

		// check for end of hand and send reply message
		if (handFinished) return true;

		else if (deal.components[seat] == deal.nodeA.getPartner()) return sendReadyForCard();

		else if ((dummyCardsLine == "") && (deal.components[seat] != deal.nodeA.getPartner())) return sendReadyForDummy();

		else if (deal.components[seat] == deal.nodeC)
		{
			if (trickComplete) return true;
			if (!this.makePlay()) return false;
		}

		if ((deal.components[seat] == deal.nodeA) && (deal.nodeC == deal.components[seat].getPartner()) && !trickComplete && !handFinished)
		{
			if (!this.playForDummy()) return false;
		}

		if (handFinished) return true; else return sendReadyForCard();
	}
		
		private boolean handleLead(String message)
	{
		// if dummy is on lead, play for dummy; otherwise make own play
		boolean flag;

		if (TextUtils.getWord(message, 1).equalsIgnoreCase("dummy"))
		{
			flag = this.playForDummy();
		}
		else
		{
			flag = this.makePlay();
			if (firstPlay)
			{
				// If this seat makes the opening lead, its card is kept as pendingCard for
				// handleDummy.
				pendingCard = deal.leftOperand.getCard();
				firstPlay = false;
			}
		}
		if (!flag) return false;

		// send reply message
				if (dummyCardsLine == "") return sendReadyForDummy(); else return sendReadyForCard();
	}
		
		private boolean makeBid()
	{
		String line;

		synchronized (BridgeGameMain.gameView)
		{
			// generate bid object while bidding not in progress
			try { SwingUtilities.invokeAndWait(new CommandTask("makeBid 1", 0, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}
			BridgeGameMain.gameView.setDeal(deal);

			// apply bid to command structure while not bidding
			try { SwingUtilities.invokeAndWait(new CommandTask("makeBid 2", 3, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}

			// set command structure states
			biddingFinished = BridgeGameMain.gameView.isBiddingFinished();
			dealFinished = BridgeGameMain.gameView.isDealFinished();
			if (biddingFinished && !dealFinished)
			{
				try { SwingUtilities.invokeAndWait(new CommandTask("makeBid 3", 6, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}
			}
			BridgeGameMain.gameView.updateDeal(deal, true);

			// send bid message
			line = SEAT_NAMES_COMPASS[seat] + " " + deal.rootNode.formatBids();
			if (showAlerts)
			{
				String strAlert = this.buildAlertText();
				if (strAlert != "") line = line + " " + strAlert;
			}
			if (!connection.sendLine(line)) return false;

			// send next reply message
			if (!biddingFinished)
			{
				return this.sendReadyForBid();
			}
			else
			{
				if (dealFinished)
				{
					try { SwingUtilities.invokeAndWait(new CommandTask("makeBid 4", 5, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}
					BridgeGameMain.gameView.updateDeal(deal, true);
					return true;
				}
				else
				{
					if (deal.components[seat] != deal.nodeC) return sendReadyForCard(); else return true;
				}
			}
		}
	}
		
		private boolean makePlay()
	{
		synchronized (BridgeGameMain.gameView)
		{
			// generate play object while not playing
			try { SwingUtilities.invokeAndWait(new CommandTask("makePlay 1", 0, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}
			BridgeGameMain.gameView.setDeal(deal);

			// apply play to command structure while not playing
			try { SwingUtilities.invokeAndWait(new CommandTask("makePlay 2", 4, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}

			// set command structure states
			trickComplete = BridgeGameMain.gameView.getCurrentTrick().isEmpty();
			handFinished = BridgeGameMain.gameView.isHandFinished();
			BridgeGameMain.gameView.updateDeal(deal, true);
		}

		// send play message
		String line = SEAT_NAMES_COMPASS[seat] + " plays " + deal.leftOperand.getCompactLabel();

		return connection.sendLine(line);
	}
		
		private boolean playForDummy()
	{
		synchronized (BridgeGameMain.gameView)
		{
			// generate play object while not playing
			try { SwingUtilities.invokeAndWait(new CommandTask("playForDummy 1", 0, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}
			BridgeGameMain.gameView.setDeal(deal);

			// apply play to command structure while not playing
			try { SwingUtilities.invokeAndWait(new CommandTask("playForDummy 2", 4, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}

			// set command structure states
			trickComplete = BridgeGameMain.gameView.getCurrentTrick().isEmpty();
			handFinished = BridgeGameMain.gameView.isHandFinished();
			BridgeGameMain.gameView.updateDeal(deal, true);
		}

		// send play message
		String line = SEAT_NAMES_COMPASS[partnerSeat] + " plays " + deal.leftOperand.getCompactLabel();

		return connection.sendLine(line);
	}
		
		private boolean sendReadyForBid()
	{
		String line = SEAT_NAMES_COMPASS[seat] + " ready for " + deal.endTrigger + "'s bid";
		return connection.sendLine(line);
	}
		
		/**
		 * Sends a card request only when another seat's card is awaited. When this seat, or dummy
		 * under its control, is on play, it returns true and sends nothing. Its own play answers
		 * instead.
		 */
		private boolean sendReadyForCard()
	{
		if ((deal.components[seat] != deal.nodeA) || (deal.components[seat] != deal.nodeC) && (deal.components[seat] != deal.nodeC.getPartner()))
		{
			if (deal.components[seat] != deal.nodeC || deal.components[seat] == deal.nodeA.getPartner())
			{
				String line;
				line = SEAT_NAMES_COMPASS[seat] + " ready for " + deal.nodeC + "'s card to trick " + deal.components[seat].translateName("trick number");
				return connection.sendLine(line);
			}
			else return true;
		}
		else return true;
	}
		
		private boolean sendReadyForDummy()
	{
		String line = SEAT_NAMES_COMPASS[seat] + " ready for dummy";
		return connection.sendLine(line);
	}
		
		/**
		 * Rebuilds every hand from cardsLine and dummyCardsLine. hands[4] is a full pack the cards
		 * are taken from. Our own and dummy's cards are placed, and DealUtils deals the rest to
		 * the other seats.
		 */
		private void setupHands()
	{
		String words;
		int index_w, index_s, index_r;
		Card thisCard = null;
		// Suit index for ranks read before any suit letter. Each suit letter found changes it,
		// e.g. "S A K 5 H Q" puts A, K and 5 in suit 0 and Q in suit 1, if S and H are indexes 0
		// and 1.
		int src = 3;

		// create empty hand set
		if (dummyCardsLine == "")
		{
			hands = DealUtils.newHands(true);
		}
		else
		{
			for(int i=0; i<hands.length; i++)
			{
				hands[i].clear();
			}
		}

		// fill full hand
		DealUtils.fillFullHand(hands[4]);

		// process each word in cards line
		for(index_w=1; index_w<=TextUtils.wordCount(cardsLine); index_w++)
		{
			// get next word
			words = TextUtils.getWord(cardsLine, index_w);

			// process suit words
			index_s = TextUtils.indexOfIgnoreCase(words, SUIT_LETTERS);
			if (index_s == -1)
			{
				// process card words
				index_r = TextUtils.indexOfIgnoreCase(words, CARD_RANK_SYMBOLS);
				if (index_r == -1) thisCard = null; else thisCard = hands[4].getCardAt(src, index_r);

				// if card is found, assign it to player
				if (thisCard != null) hands[seat].addCard(thisCard);
			}
			else
			{
				src = index_s;
			}
		}

		// process each word in dummy cards line
		if (dummyCardsLine != "")
		{
			// assign dummy seat opposite the declarer
			int index_d = -1;
			if (deal.nodeA == deal.components[0])
			{
				index_d = 2;
			}
			else if (deal.nodeA == deal.components[2])
			{
				index_d = 0;
			}
			else if (deal.nodeA == deal.components[1])
			{
				index_d = 3;
			}
			else if (deal.nodeA == deal.components[3])
			{
				index_d = 1;
			}

			// assign cards to dummy
			if (index_d != -1)
			{
				int dummySrc = 3;
				for(index_w=1; index_w<=TextUtils.wordCount(dummyCardsLine); index_w++)
				{
					// get next word
					words = TextUtils.getWord(dummyCardsLine, index_w);

					// process suit words
					index_s = TextUtils.indexOfIgnoreCase(words, SUIT_LETTERS);
					if (index_s == -1)
					{
						// process card words
						index_r = TextUtils.indexOfIgnoreCase(words, CARD_RANK_SYMBOLS);
						if (index_r == -1) thisCard = null; else thisCard = hands[4].getCardAt(dummySrc, index_r);

						// if card is found, assign it to dummy
						if (thisCard != null) hands[index_d].addCard(thisCard);
					}
					else
					{
						dummySrc = index_s;
					}
				}
			}
		}

		// assign hands for other players
		DealUtils.assignRemainingCards(hands);

		// The deal's slots and display are set only on the first build. After dummy arrives the
		// array is refilled in place, and deal.slots already refers to it.
		if (dummyCardsLine == "")
		{
			// set cards in player display before dummy is known
			synchronized (BridgeGameMain.gameView)
			{
				try { SwingUtilities.invokeAndWait(new CommandTask("setHands 1", 0, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}
				BridgeGameMain.gameView.setDeal(deal);

				// store hands in the deal
				deal.slots = hands;

				// set hands start of play
				try { SwingUtilities.invokeAndWait(new CommandTask("setHands 2", 5, BridgeGameMain.seatInputOne == this, deal)); } catch (Exception ee) {}

				BridgeGameMain.gameView.updateDeal(deal, true);
			}
		}
	}
		
		/**
		 * Moves the named card to the current player (nodeC). In exchange it gives the player
		 * holding it nodeC's first card, so both hands keep their card counts.
		 */
		private void moveCard(String rank, String suit)
	{
		int suitPos, rankPos;
		int thisSeat = -1;

		// find seat with the card
		for(int i=0; i<=3; i++)
		{
			if (deal.components[i].hasSuitCard(rank, suit))
			{
				thisSeat = i;
				break;
			}
		}

		// don't move card if current player already has the card
		if (deal.components[thisSeat] == deal.nodeC) return;

		// move card to current player in exchange for the current player's first card
		suitPos = TextUtils.indexOfIgnoreCase(suit, SUIT_NAMES_PLURAL_ALT, SUIT_NAMES_SINGULAR_ALT);
		rankPos = TextUtils.indexOfIgnoreCase(rank, CARD_RANK_NAMES_NUMERIC);
		Card otherCard = (deal.components[thisSeat].getStrategy().getCardAt(suitPos, rankPos));
		Card myFirstCard = deal.nodeC.getStrategy().getFirstCard();
		deal.nodeC.getStrategy().addCard(otherCard);
		deal.components[thisSeat].getStrategy().addCard(myFirstCard);
	}

		/**
		 * Builds alert text for this seat's last bid, or "" when none is due. Without alertMode
		 * only forcing bids are alerted. Descriptions already given for the earlier bid are left
		 * out. For example, new point text "12-14 points" and new meaning "transfer" give "Alert.
		 * 12-14 points, transfer."
		 */
		private String buildAlertText()
	{
		String msg;
		Assignment partnerState = null;

		// abort if there is no completed bid
		AbstractBid lastBid = deal.components[seat].getLastBid();
		if (lastBid == null) return "";

		// get the context of the last bid
		Assignment bidsState = lastBid.getContext();
		if (bidsState == null) return "";

		// get the context of the previous bid if any
		AbstractBid previousBid = deal.components[seat].getSecondLastBid(); 
		if (previousBid != null) partnerState = previousBid.getContext();

		if (!alertMode)
		{
			// alert forcing bids only
			if (!lastBid.isForcing()) return "";
		}
		else
		{
			// no alert for a pass without previous context unless double alerts are included
			if ((partnerState == null) && (lastBid instanceof PassOutcome))
			{
				if (!showDoubleAlerts) return "";
			}
		}

		// build arrays of new-point-count and non-natural-bid descriptions
		Vector newPoints = new Vector();
		Vector newNonsuits = new Vector();
		Vector oldPoints = new Vector();
		int index_c;
		String words;

		// get previous point count descriptions
		if (partnerState != null)
		{
			for(index_c=0; index_c<partnerState.ownBids.size(); index_c++)
			{
				words = partnerState.ownBids.elementAt(index_c).getTextFor("point count", "total points");
				if (words != "") oldPoints.addElement(words);
			}
		}

		// store point count descriptions to display
		for(index_c=0; index_c<bidsState.ownChoices.size(); index_c++)
		{
			words = bidsState.ownChoices.elementAt(index_c).getTextFor("point count", "total points");
			if (words != "" && !oldPoints.contains(words))
			{
				newPoints.addElement(words);
			}
		}

		// get previous non-natural bid descriptions
		oldPoints.clear();
		if (partnerState != null)
		{
			for(index_c=0; index_c<partnerState.mySequence.size(); index_c++)
			{
				words = partnerState.mySequence.elementAt(index_c).describe();
				if (words != "") oldPoints.addElement(words);
			}
		}

		// store non-natural bid descriptions to display
		int alertedFlag = 0;
		for(index_c=0; index_c<bidsState.partnerSequence.size(); index_c++)
		{
			if (BridgeBidUtil.isSuitName(bidsState.partnerSequence.elementAt(index_c).suitLabel))
			{
				words = bidsState.partnerSequence.elementAt(index_c).describe();
				if (words != "" && !oldPoints.contains(words))
				{
					newNonsuits.addElement(words);
					if (lastBid.isAlerted()) alertedFlag = 1;
				}
			}
		}

		if ((newPoints.size() == 0) && (newNonsuits.size() == 0)) return "";

		// form alert message
		int index_m;
		msg = "";
		// When the call itself is alerted, each new meaning becomes its own sentence with all
		// point texts in front, joined by "Alternatively,".
		if (alertedFlag != 0)
		{
			for(index_m=0; index_m<newNonsuits.size(); index_m++)
			{
				String pointsText = "";
				for(int pointIndex=0; pointIndex<newPoints.size(); pointIndex++)
				{
					if (pointIndex == 0)
					{
						pointsText = (String) newPoints.elementAt(pointIndex);
					}
					else
					{
						pointsText = pointsText + ", " + (String) newPoints.elementAt(pointIndex);
					}
				}
				String s;
				if (pointsText == "")
				{
					s = (String) newNonsuits.elementAt(index_m);
				}
				else
				{
					s = pointsText + ", " + (String) newNonsuits.elementAt(index_m);
				}
				if (index_m == 0)
				{
					msg = "Alert. " + TextUtils.capitalize(s) + ".";
				}
				else
				{
					msg = (msg + " Alternatively, ") + TextUtils.capitalize(s) + ".";
				}
			}
		}
		else
		{
			for(index_m=0; index_m<newPoints.size(); index_m++)
			{
				if (index_m == 0)
				{
					msg = "Alert. " + TextUtils.capitalize((String) newPoints.elementAt(index_m));
				}
				else
				{
					msg = msg + ", " + (String) newPoints.elementAt(index_m);
				}
			}
			for(index_m=0; index_m<newNonsuits.size(); index_m++)
			{
				if (msg != "")
				{
					msg = msg + ", " + (String) newNonsuits.elementAt(index_m);
				}
				else
				{
					msg = "Alert. " + TextUtils.capitalize((String) newNonsuits.elementAt(index_m));
				}
			}
			msg = msg + ".";
		}

		// return alert text
		return msg;
	}
		
		/**
		 * Creates the record file and writes its header, the run date and both pairs' names. The
		 * file is closed afterwards; each deal reopens it to append. Any failure shows one error
		 * dialog with the first error's text.
		 */
		private void createNetrunFile(String message)
	{
		boolean flag = true;
		String stext = "Unknown";
		int fileNumber = 0;
		int index_n, index_e;

		// search for free filename
		do
		{
			fileNumber++;
			netrunFileName = "netrun" + Integer.toString(fileNumber) + ".rbg";
			netrunFile = new File(netrunFileName);
			try
			{
				flag = netrunFile.createNewFile();
			}
			catch (Exception exc)
			{
				flag = false;
				stext = "Could not create new netrun file " + netrunFileName  + "\n" + exc.getMessage();
				break;
			}
		}
		while (!flag);

		// open file
		if (flag)
		{
			try
			{
				netrunStream = new RandomAccessFile(netrunFile, "rw");
			}
			catch (Exception exc)
			{
				flag = false;
				netrunStream = null;
				stext = "Could not open netrun file " + netrunFileName  + "\n" + exc.getMessage();
			}
		}

		// write header
		if (flag)
		{
			try
			{
				netrunStream.writeBytes("RBG deal file\r\n");
			}
			catch (Exception exc)
			{
				flag = false;
				stext = "Could not write to netrun file " + netrunFileName  + "\n" + exc.getMessage();
			}
		}

		// write match information
		if (flag)
		{
			// get players
			String strNS = "Unknown";
			String strEW = "Unknown";
			// Names follow "N/S : " and "E/W : " in the teams line. Each offset of 6 skips that
			// marker. If a marker is missing, that name stays "Unknown".
			index_n = message.indexOf("N/S : ");
			if (index_n != -1)
			{
				strNS = message.substring(index_n + 6);
				index_e = strNS.indexOf("E/W : ");
				if (index_e != -1)
				{
					strEW = strNS.substring(index_e + 6).trim();
					strNS = strNS.substring(0, index_e).trim();
				}
			}

			if (strNS != "Unknown")
			{
				// strip quotes
				if (strNS.startsWith("\"")) strNS = strNS.substring(1);
				if (strNS.endsWith("\"")) strNS = strNS.substring(0, strNS.length() - 1);
			}
			if (strEW != "Unknown")
			{
				// strip quotes
				if (strEW.startsWith("\"")) strEW = strEW.substring(1);
				if (strEW.endsWith("\"")) strEW = strEW.substring(0, strEW.length() - 1);
			}

			// write comment to file
			GregorianCalendar today = new GregorianCalendar();
			stext = "\r\nMatch Network Run " + DateHelper.formatDate(today) + "\r\nN/S " + strNS + "\r\nE/W " + strEW + "\r\n";
			try
			{
				netrunStream.writeBytes(stext);
			}
			catch (Exception exc)
			{
				flag = false;
				stext = "Could not write to netrun file " + netrunFileName  + "\n" + exc.getMessage();
			}
		}

		// close file
		if (flag)
		{
			try
			{
				netrunStream.close();
			}
			catch (Exception exc)
			{
				flag = false;
				stext = "Could not close netrun file " + netrunFileName  + "\n" + exc.getMessage();
			}
		}
		if (!flag)  DialogLauncher2.show(BridgeGameMain.mainFrame, "Error", stext, false);
	}
		
		private void writeNetrun()
	{
		// write deal information
		DealFileWriter.writeDealRecord(null, netrunFileName, Integer.toString(boardNumber), deal.startTrigger.getName(), BridgeGameMain.gameView.getDeclarer() == null ? BridgeGameMain.gameView.getBottomSeatPlayer().getName() : BridgeGameMain.gameView.getDeclarer().getName(), vulnerability, hands);

		// append bid and play information
		this.appendNetrunResults();
	}
		
		private void appendNetrunResults()
	{
		boolean flag = true;
		String stext = "Unknown";
		DealSession arr_game;

		// open file
		try
		{
			netrunStream = new RandomAccessFile(netrunFile, "rw");
		}
		catch (Exception exc)
		{
			flag = false;
			stext = "Could not open netrun file " + netrunFileName  + "\n" + exc.getMessage();
		}

		// tell RandomAccessFile to seek to the end of the file for appending
		try
		{
			// writeDealRecord has already written to the file, so seeking to its length appends
			// instead of overwriting.
			netrunStream.seek(netrunStream.length());
		}
		catch (Exception exc)
		{
			flag = false;
			stext = "Error seeking file " + netrunFileName + "\n" + exc.getMessage();
		}

		// write bid and play information
		if (flag)
		{
			// create array with play history
			arr_game = new DealSession("");

			// initialize declarer and bidding history
			arr_game.initBidding(deal.startTrigger.getName(), BridgeGameMain.scoreView.getSummary());

			// add play history
			this.collectPlayHistory(arr_game);

			// write history to file
			try
			{
				netrunStream.writeBytes("Bids " + arr_game.auction + "\r\nPlay " + arr_game.play + "\r\n");
			}
			catch (Exception exc)
			{
				flag = false;
				stext = "Could not write to netrun file " + netrunFileName  + "\n" + exc.getMessage();
			}
		}

		// close file
		if (flag)
		{
			try
			{
				netrunStream.close();
			}
			catch (Exception exc)
			{
				flag = false;
				stext = "Could not close netrun file " + netrunFileName  + "\n" + exc.getMessage();
			}
		}
		if (!flag)  DialogLauncher2.show(BridgeGameMain.mainFrame, "Error", stext, false);
	}
		
		/**
		 * Builds the play line: per trick, the leader's seat letter, then the cards in play order,
		 * e.g. "S HA H2 H5 HK W ...". A trick with fewer than four cards stops at its first empty
		 * position.
		 */
		private void collectPlayHistory(DealSession playData)
	{
		TrickState thisTrick;
		Card thisCard;
		String line = "";

		// get trick history
		Vector tricks = BridgeGameMain.gameView.getTricks();
		if (tricks != null)
		{
			// process tricks in order of play
			for(int j=0; j<tricks.size(); j++)
			{
				thisTrick = (TrickState) tricks.elementAt(j);

				// get leader for this trick
				line = line + " " + SEAT_LETTERS_UPPER[thisTrick.getLeader().getSeatIndex()];

				// process cards played on this trick
				for(int k=1; k<=4; k++)
				{
					// get card for this position
					thisCard = thisTrick.getCardAt(k);
					if (thisCard == null) break;

					// add card to trick description
					line = line + " " + thisCard.describeShortSuit();
				}
			}
		}

		// add play history to deal history array
		line = line.trim();
		playData.setPlay(line);
	}

		public void close()
		{
		connection.disconnect();
	}

}
