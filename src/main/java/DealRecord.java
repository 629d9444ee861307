/*
 * Holds one deal's text fields in values and turns them into display lines. The slot order follows
 * the letters "T D L E S F K N B H A C P R I M". applyOption sets vulnerability from values[10],
 * then builds either a full description of this deal or a comparison with another record of the
 * same board. It sends the lines to the game view and to the simulator when one exists.
 * addContractLine stores contractOwner and contractLevel, which addResultLine reads, so the
 * contract line must be built before the result line. resolveCardPlay parses the hands string in
 * values[9] and starts the deal for all four seats.
 */
import java.util.Vector;

public class DealRecord extends Deal implements BridgeConstants2, GameConstants
{
	public String[] values;
	private String contractOwner;
	private int contractLevel;
	private String contractText;
	private String resultText;

	public Vector<String> headerLines;
	public Vector<String> titleLines;
	public Vector<String> notes2;
	public Vector<String> auctionLines;
	public Vector<String> playLines;

	public DealRecord()
	{
		super((ElementList) null);
		// The array has one slot per letter in the key string.
		values = new String[TextUtils.wordCount("T D L E S F K N B H A C P R I M")];
		for (int i = 0; i < values.length; i++) values[i] = null;
		headerLines = new Vector<String>();
		titleLines = new Vector<String>();
		notes2 = new Vector<String>();
		auctionLines = new Vector<String>();
		playLines = new Vector<String>();
	}

	/**
	 * A board field whose first word is already non-numeric, such as "Board 7", is printed as it
	 * stands. A bare number such as "7" gets the "Board " prefix.
	 */
	public String toString()
	{	if (!Counters.isInteger(TextUtils.getWord(values[8], 1)))
		{ return values[8] + " " + values[7]; }
		else
		{ return "Board " + values[8] + " " + values[7]; }
	}

	/**
	 * Starting a deal shows the single-deal description, with no second record.
	 */
	public void onDealStarted()
	{	applyOption(null, true);
	}
	public void onReset()
	{
	}

	public void applyOption(DealRecord other, boolean showTitle)
	{
		// The first letter of values[10] picks the seat and the second letter picks vulnerability,
		// and a missing letter leaves that part unread.
		int seatIndex = -1;
		// A null or empty field leaves seatIndex at -1.
		if (values[10] != null && values[10].length() > 0)
		{	seatIndex = TextUtils.indexOfIgnoreCase(values[10].substring(0, 1).toUpperCase(), SEAT_LETTERS_UPPER);
		}
		BridgePlayer seat = BridgeGameMain.gameView.getSeatByIndex(seatIndex);
		String vStr = (values[10] != null && values[10].length() >= 2) ? values[10].substring(1, 2).toUpperCase() : "";
		// Z means neither side is vulnerable, N means north-south only, E means east-west only,
		// and any other letter means both. A missing second letter leaves the current
		// vulnerability unchanged.
		if (vStr.equals(""))
		{ }
		else if (vStr.equals("Z"))
		{ setVulnerability("no", "no"); }
		else if (vStr.equals("N"))
		{ setVulnerability("yes", "no"); }
		else if (vStr.equals("E"))
		{ setVulnerability("no", "yes"); }
		else
		{ setVulnerability("yes", "yes"); }
		Vector<String> dealMessages = new Vector<String>();
		// With no second record, one deal is described in full; otherwise the lines compare this
		// record with other for the same board.
		if (other == null)
		{	addDealLines(dealMessages);
		}
		else
		{	addExchangeLines(dealMessages, other, showTitle);
		}
		BridgeGameMain.gameView.showDeal("RBN Deal Hdr", "RBN Deal File", dealMessages, null, seat, hands, true);

		if (BridgeGameMain.simulator != null)
		{	BridgeGameMain.simulator.showDeal("RBN Deal Hdr", "RBN Deal File", dealMessages);
		}
	}

	private void setVulnerability(String NS, String EW)
	{	BridgeGameMain.playView.setVulnerability(true, (NS == "yes"));
		BridgeGameMain.playView.setVulnerability(false, (EW == "yes"));
	}

	private void addDealLines(Vector<String> messages)
	{	// description lines for a single deal
		addTitleLine(messages, false);
		addEventLine(messages);
		addBoardLine(messages, false);
		addPlayersLine(messages);
		// The contract line must come before the result line, because it sets the owner and level
		// that the result is scored against.
		addContractLine(messages, false);
		addResultLine(messages, false);
		addNotesLine(messages);
		for (int i = 0; i < notes2.size(); i++)
		{	messages.addElement("  " + notes2.elementAt(i));
		}
	}

	private void addExchangeLines(Vector<String> messages, DealRecord other, boolean showTitle)
	{	// description lines comparing this deal with the same board played by other
		// Each addContractLine call resets and refills the contract state of its own record, so
		// other's result is scored against other's contract.
		if (showTitle) addTitleLine(messages, true);
		addBoardLine(messages, true);
		addSeatingLine(messages);
		addContractLine(messages, true);
		addResultLine(messages, true);
		other.addSeatingLine(messages);
		other.addContractLine(messages, true);
		other.addResultLine(messages, true);
	}

	private void addTitleLine(Vector<String> messages, boolean useFull)
	{	if (values[0] == null || values[0].equals("")) return;
		String line = values[0];
		String title = line;
		String source = null;
		int start = 0;
		// A single colon splits the title from a source that is shown after "by". A doubled colon
		// is skipped and left in the title, and a final colon is dropped. For example, "Club
		// Pairs:Editor" gives title "Club Pairs" and source "Editor".
		int colonBegin = line.indexOf(":", start);
		while (colonBegin != -1)
		{	if ((colonBegin == line.length() - 1))
			{	title = line.substring(0, line.length() - 1);
				break;
			}
			// colonBegin is not the last index here, so reading one character past it cannot run
			// off the end.
			String after = line.substring(colonBegin + 1, colonBegin + 2);
			if (!after.equals(":"))
			{	title = line.substring(0, colonBegin);
				source = line.substring(colonBegin + 1);
				break;
			}
			start = colonBegin + 2;
			colonBegin = line.indexOf(":", start);
		}
		String dateStr = values[1];
		// With four or five characters only the first four are shown. With six or more, a yyyymm
		// or yyyymmdd value is rearranged to mm/yyyy or mm/dd/yyyy.
		if (dateStr != null && (dateStr.length() >= 4))
		{	String datePart = dateStr.substring(0, 4);
			if (dateStr.length() >= 6)
			{	datePart = dateStr.substring(4, 6);
				if (dateStr.length() >= 8)
				{	datePart = datePart + "/" + dateStr.substring(6, 8);
				}
				datePart += "/" + dateStr.substring(0, 4);
			}
			title += " (" + datePart + ")";
		}
		// In comparison mode no separate event line is emitted, so the event is appended to the
		// title.
		if (useFull && ((values[6] != null) && (!values[6].equals(""))))
		{	title += " " + values[6];
		}
		if (source != null)
		{	title += " by " + source;
		}
		// The leading line break sets the title off from the lines before it.
		if (useFull)
		{	messages.addElement("\r\n" + title);
		}
		else
		{	messages.addElement("\r\nDeal " + title);
		}
	}

	private void addEventLine(Vector<String> messages)
	{	if (values[6] == null || values[6].equals("")) return;
		messages.addElement("  " + values[6]);
	}

	private void addBoardLine(Vector<String> messages, boolean useFull)
	{
		if (values[8] == null || values[8].equals("")) return;
		String line;
		String boardNum = TextUtils.getWord(values[8], 1).toUpperCase();
		// The check ignores case, so "board 5" is not given a second prefix.
		if (boardNum.equals("BOARD"))
		{	line = values[8];
		}
		else
		{
			line = "Board " + values[8];
		}
		if (values[10] == null || (values[10].equals("")))
		{	// no dealing seat!
		}
		else
		{	int seatIndex = TextUtils.indexOfIgnoreCase(values[10].substring(0, 1).toUpperCase(), SEAT_LETTERS_UPPER);
			// An unknown seat letter adds no dealer text.
			if (seatIndex > -1) line = line + " - " + SEAT_NAMES_COMPASS[seatIndex] + "'s deal";
			// In comparison mode vulnerability goes on the board line. In single-deal mode it goes
			// on the players line.
			if (useFull)
			{	String vulnerability = vulnerabilityText();
				if (vulnerability != "")
				{	line = line + vulnerability;
				}
			}
		}
		if (useFull)
		{	messages.addElement("\r\n" + line);
		}
		else
		{	messages.addElement("  " + line);
		}
	}

	private void addPlayersLine(Vector<String> messages)
	{	if (values[7] == null || values[7].equals("")) return;
		String vulnerability = vulnerabilityText();
		String line = values[7] + vulnerability;
		messages.addElement("  " + line);
	}

	public void addSeatingLine(Vector<String> messages)
	{	if (values[7] == null || values[7].equals("")) return;
		// the players field is split by ':' into two seat groups and a room, each group by '+'
		String line = values[7];
		String optionsStr = "";
		int colonIndex1 = line.indexOf(":");
		String nwWord = "";
		String seWord = "";
		if (colonIndex1 == -1)
		{	nwWord = line;
		}
		else
		{	if ((colonIndex1 != 0)) nwWord = line.substring(0, colonIndex1);
			int colonIndex2 = -1;
			if (colonIndex1 != (line.length() - 1))
			{	colonIndex2 = line.indexOf(":", colonIndex1 + 1);
			}
			if (colonIndex2 == -1)
			{	seWord = line.substring(colonIndex1 + 1);
			}
			else
			{	if (colonIndex2 != (colonIndex1 + 1)) seWord = line.substring(colonIndex1 + 1, colonIndex2);
				if (colonIndex2 != (line.length() - 1)) optionsStr = line.substring(colonIndex2 + 1);
			}
		}
		// With no third group the room is shown as unknown. A text that already starts with ROOM,
		// in any case, is printed as it stands.
		if (optionsStr == "")
		{	messages.addElement("  Room ?");
		}
		else if (optionsStr.equals("O"))
		{	messages.addElement("  Open room");
		}
		else if (optionsStr.equals("C"))
		{	messages.addElement("  Closed room");
		}
		else if (optionsStr.toUpperCase().startsWith("ROOM"))
		{	messages.addElement("  " + optionsStr);
		}
		else
		{	messages.addElement("  Room " + optionsStr);
		}
		String[] splitParts = new String[4];
		if (nwWord == "")
		{	splitParts[0] = "";
			splitParts[1] = "";
		}
		else
		{	int pos = nwWord.indexOf("+");
			if (pos == -1)
			{	splitParts[0] = nwWord;
				splitParts[1] = "";
			}
			else if (pos == 0)
			{	splitParts[0] = "";
				splitParts[1] = nwWord;
			}
			else if (pos == (line.length() - 1))
			{	splitParts[0] = nwWord;
				splitParts[1] = "";
			}
			else
			{	splitParts[0] = nwWord.substring(0, pos);
				splitParts[1] = nwWord.substring(pos + 1);
			}
		}
		if (seWord == "")
		{	splitParts[2] = "";
			splitParts[3] = "";
		}
		else
		{	int pos = seWord.indexOf("+");
			if (pos == -1)
			{	splitParts[2] = seWord;
				splitParts[3] = "";
			}
			else if (pos == 0)
			{	splitParts[2] = "";
				splitParts[3] = seWord;
			}
			else if (pos == (seWord.length() - 1))
			{	splitParts[2] = seWord;
				splitParts[3] = "";
			}
			else
			{	splitParts[2] = seWord.substring(0, pos);
				splitParts[3] = seWord.substring(pos + 1);
			}
		}
		String label = " ";
		String hand = " ";
		for (int i = 0; i < 4; i++)
		{	int size = Math.max(DIRECTION_NAMES[i].length(), splitParts[i].length());
			label += " " + TextUtils.padRight(DIRECTION_NAMES[i], size);
			hand += " " + TextUtils.padRight(splitParts[i], size);
		}
		messages.addElement("  " + label);
		messages.addElement("  " + hand);
	}

	public void addContractLine(Vector<String> messages, boolean useFull)
	{
		// The contract state is cleared first, so a record with no contract scores its result
		// without an owner or level.
		this.contractOwner = "";
		this.contractLevel = -1;
		if (values[11] == null || (values[11].equals(""))) return;
		// Text before the colon holds the bid, and text after it holds the declarer and trick
		// goals.
		int colonIndex = values[11].indexOf(":");
		String bidsStr, playStr;
		if (colonIndex == -1)
		{	bidsStr = values[11].toUpperCase();
			playStr = "";
		}
		else
		{	bidsStr = values[11].substring(0, colonIndex).toUpperCase();
			playStr = values[11].substring(colonIndex + 1).toUpperCase();
		}
		String line = "Contract:";
		boolean pluralize = true;
		while (!bidsStr.equals(""))
		{	String ch = bidsStr.substring(0, 1);
			bidsStr = bidsStr.substring(1);
			int suitLetterIndex = TextUtils.indexOfIgnoreCase(ch, SUIT_LETTERS);
			if (suitLetterIndex > -1)
			{	if (pluralize)
				{	line = line + " " + SUIT_NAMES_PLURAL_ALT[suitLetterIndex];
				}
				else
				{	line = line + " " + SUIT_NAMES_SINGULAR_ALT[suitLetterIndex];
				}
			}
			// Each digit overwrites contractLevel, so the last digit read wins. Characters that
			// match nothing are ignored.
			if (Counters.isInteger(ch))
			{	line += " " + ch;
				this.contractLevel = Counters.parseIntOrDefault(ch);
				pluralize = (this.contractLevel > 1);
			}
			if (ch.equals("P"))
			{	line += " all hands passed";
			}
			if (ch.equals("N"))
			{	line += " Notrump";
			}
			if (ch.equals("X"))
			{	line += " doubled";
			}
			if (ch.equals("R"))
			{	line += " redoubled";
			}
		}
		while (!playStr.equals(""))
		{	String ch = playStr.substring(0, 1);
			playStr = playStr.substring(1);
			int index = TextUtils.indexOfIgnoreCase(ch, SEAT_LETTERS_UPPER);
			if (index > -1)
			{	line += " by " + SEAT_NAMES_COMPASS[index];
				this.contractOwner = SEAT_NAMES_COMPASS[index];
			}
			if (Counters.isInteger(ch))
			{	line += " (trying for " + ch + " tricks)";
			}
			if (ch.equals("M"))
			{	line += " (trying for maximum)";
			}
		}
		// contractText keeps the line without its leading "Contract:" word.
		contractText = TextUtils.getWordsFrom(line, 2);
		if (useFull)
		{	messages.addElement("    " + line);
		}
		else
		{	messages.addElement("  " + line);
		}
	}

	public void addResultLine(Vector<String> messages, boolean useFull)
	{
		if (values[13] == null || (values[13].equals(""))) return;
		// A leading P, or any other non-digit, produces no result line.
		String ch = values[13].substring(0, 1).toUpperCase();
		if (ch.equals("P"))
		{	return;
		}
		if (!Counters.isInteger(ch))
		{	return;
		}
		// Up to two leading digits are read, so "10" counts as ten tricks.
		if (values[13].length() > 1)
		{	String second = values[13].substring(1, 2);
			if (Counters.isInteger(second))
			{	ch += second;
			}
		}
		String line = "Results: ";
		int tricks = Counters.parseIntOrDefault(ch);
		// Scoring needs both an owner and a level from the latest addContractLine call on this
		// record.
		if ((this.contractOwner != "") && (this.contractLevel > -1))
		{	line += this.contractOwner + " took " + tricks + " tricks " ;
			// The target is six plus the level. With level 3, 9 tricks gives "made contract", 10
			// gives "1 over" and 8 gives "down 1".
			if (tricks == (6 + this.contractLevel))
			{	resultText = "made contract";
			}
			else if (tricks >= (6 + this.contractLevel))
			{	resultText = (tricks - (6 + this.contractLevel)) + " over";
			}
			else
			{	resultText = "down " + ((6 + this.contractLevel) - tricks);
			}
			line += "- " + resultText;
		}
		else
		{	line += "took " + tricks + " tricks";
		}
		if (useFull)
		{	messages.addElement("    " + line);
		}
		else
		{	messages.addElement("  " + line);
		}
	}

	private void addNotesLine(Vector<String> messages)
	{	if (values[14] == null || (values[14].equals(""))) return;
		String noteText = values[14];
		messages.addElement("  " + noteText);
	}

	private void addVulnerableLine(Vector<String> messages)
	{	if (values[10] == null || (values[10].length() < 2)) return;
		String input = values[10].substring(1, 2).toUpperCase();
		String line;
		if (input.equals("Z"))
		{	line = "neither are vulnerable";
		}
		else if (input.equals("N"))
		{	line = "N/S vulnerable";
		}
		else if (input.equals("E"))
		{	line = "E/W vulnerable";
		}
		else
		{	line = "both are vulnerable";
		}
		messages.addElement("  " + line);
	}

	/**
	 * Returns a suffix that starts with " - ", or an empty string when there is no second letter,
	 * so callers can append it directly.
	 */
	private String vulnerabilityText()
	{	if (values[10] == null || (values[10].length() < 2)) return "";
		String input = values[10].substring(1, 2).toUpperCase();
		String line;
		if (input.equals("Z"))
		{	line = " - neither vulnerable";
		}
		else if (input.equals("N"))
		{	line = " - N/S vulnerable";
		}
		else if (input.equals("E"))
		{	line = " - E/W vulnerable";
		}
		else
		{	line = " - both vulnerable";
		}
		return line;
	}

	public String resolveCardPlay()
	{	// first seat letter, then hands split by ':' or ';', suits within a hand split by '.'
		// values[9] must not be null. Input shorter than two characters returns an empty string.
		String input = values[9].toUpperCase();
		if (input.length() < 2) return "";
		String seatLetter = input.substring(0, 1);
		String remaining = input.substring(1);
		int seat = TextUtils.indexOfIgnoreCase(seatLetter, SEAT_LETTERS_UPPER);
		// kk indexes SUIT_NAMES_PLURAL_4 from 3 downward, one step per '.'. firstSuit collects the
		// current suit name followed by its card letters.
		int kk = 3;
		String firstSuit = SUIT_NAMES_PLURAL_4[kk];
		BridgePlayer north = BridgeGameMain.gameView.getSeatByIndex(seat);
		// All four seats are started, in order from the named seat, before the rest of the string
		// is checked.
		north.startDeal(hands, 0);
		north.getLeftOpponent().startDeal(hands, 1);
		north.getPartnerPlayer().startDeal(hands, 2);
		north.getRightOpponent().startDeal(hands, 3);
		String marker = remaining.substring(0, 1);
		remaining = remaining.substring(1);
		// The second character must be ':' or ';', or parsing stops with an empty string.
		if ((!marker.equals(":")) && (!marker.equals(";")))
		{	return "";
		}
		while (!(remaining.length() == 0))
		{	String ch = remaining.substring(0, 1);
			remaining = remaining.substring(1);
			// A hand separator finishes the current hand and moves to the next seat through
			// ROTATION_MATRIX. It also restarts the suit index at 3.
			if (ch.equals(":") || ch.equals(";"))
			{	String bb = parseHand(seat, firstSuit);
				// A non-empty string from parseHand stops parsing and is returned at once.
				if (bb != "") return bb;
				seat = ROTATION_MATRIX[seat][1];
				kk = 3;
				firstSuit = SUIT_NAMES_PLURAL_4[kk];
				continue;
			}
			if (ch.equals("."))
			{	String bb = parseHand(seat, firstSuit);
				if (bb != "") return bb;
				kk = kk - 1;
				firstSuit = SUIT_NAMES_PLURAL_4[kk];
				continue;
			}
			// T is expanded to "10" before the card is appended.
			if (ch.equals("T")) ch = "10";
			firstSuit += " " + ch;
		}
		String bb = parseHand(seat, firstSuit);
		// The deal is shuffled only when the last hand also parses with an empty result.
		if (bb == "")
		{	shuffleDeal();
		}
		return bb;
	}

	public void copyFrom(BidLine source)
	{	DealRecord sourceRecord = source.last();
		for (int i = 0; i < IDENTITY_INDICES.length; i++)
		{	int j = IDENTITY_INDICES[i];
			values[j] = sourceRecord.values[j];
		}

		// When an event is present after copying, the players field is taken from the
		// second-to-last record, if there is one.
		if ((values[6] != null))
		{	sourceRecord = source.secondToLast();
			if (sourceRecord != null)
			{	values[7] = sourceRecord.values[7];
			}
		}
	}

	private void showData()
	{	System.out.println("");
		System.out.println("  bbfiledeal2 showData");
		for (int i = 0; i < IDENTITY_INDICES.length; i++)
		{	String label = TextUtils.getWord("T D L E S F K N B H A C P R I M", i + 1);
			System.out.println("    " + label + " " + values[IDENTITY_INDICES[i]]);
		}
	}
}
