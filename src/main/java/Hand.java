/*
 * Holds one seat's cards in an ordered Vector and answers queries about them, using each card's
 * mark flag to split cards into marked and unmarked. The methods named "unplayed" return only
 * unmarked cards, and count-based methods such as getTrickCount and getCardAt count the unmarked
 * ones, while addCard and removeCard only set or clear a card's mark. A shared cursor walks the
 * unmarked cards through firstUnplayedCard, nextUnplayedCard and cursorUnplayedCard. insertCard
 * keeps the order chosen by Card.isSuitBefore and rejects duplicates. The text methods build
 * display strings and console dumps from the card codes.
 */
import java.util.Vector;

public class Hand implements Cloneable, BridgeHandView, BridgeConstants2, BridgeStrings, DisplayListener, DebugMenuConstants {

	/**
	 * The seat number is also what countTricks returns and what equals compares.
	 */
	private int seat3;
	private String singularName;
	private String pluralName;
	private String shortName;
	private String fullName;
	private String longName;
	private Vector<Card> cards;
	/**
	 * Position used by the firstUnplayedCard, nextUnplayedCard and cursorUnplayedCard walk; those
	 * methods read and advance it.
	 */
	private int cursor;

	public Hand(int seat3, String singularName, String pluralName, String shortName, String fullName, String longName) {
		this.seat3 = seat3;
		this.singularName = singularName;
		this.pluralName = pluralName;
		this.shortName = shortName;
		this.fullName = fullName;
		this.longName = longName;
		this.cards = new Vector<Card>();
		this.cursor = 0;
	} /* method */

	/**
	 * Only the plural name is set, so the singular, short, full and long names stay null, and the
	 * getters that return them give null for a hand built this way.
	 */
	public Hand(int seat3) {
		this.seat3 = seat3;
		this.pluralName = SUIT_NAMES_PLURAL_4[seat3];
		this.cards = new Vector<Card>();
		this.cursor = 0;
	} /* method */

	public Hand() {
		this.cards = new Vector<Card>();
		this.cursor = 0;
	} /* method */

	@Override
	public boolean equals(Object obj) {
		Hand hand;

		if (!(obj instanceof Hand))
			return false;
		hand = (Hand) obj;
		if (this.seat3 != hand.countTricks())
			return false;
		Vector compareList = hand.getCards();
		if (this.cards.size() != compareList.size())
			return false;
		for (int i = 0; i < this.cards.size(); i++) {
			if (!this.cards.elementAt(i).equals((Card) compareList.elementAt(i)))
				return false;
		} /* for */
		return true;
	} /* equals */

	@Override
	public int countTricks() {
		return this.seat3;
	} /* method */

	public void setSeat(int seat3) {
		this.seat3 = seat3;
	} /* method */

	public void setCards(Vector<Card> cards) {
		this.cards = cards;
	} /* method */

	public Vector<Card> getCards() {
		return this.cards;
	} /* method */

	public void clear() {
		this.cards.clear();
	} /* method */

	@Override
	public String toString() {
		return this.pluralName;
	} /* method */

	@Override
	public String describeContract() {
		return this.pluralName;
	} /* method */

	@Override
	public String describeContractAt(int level) {
		if (level == 1)
			return this.singularName;
		return this.pluralName;
	} /* method */

	@Override
	public String getBidText() {
		return this.singularName;
	} /* method */

	@Override
	public String getLeadText() {
		return this.pluralName;
	} /* method */

	@Override
	public String getPlayerName() {
		if (this.cards.size() == 1)
			return this.singularName;
		return this.pluralName;
	} /* method */

	@Override
	public String getDummyName() {
		return this.shortName;
	} /* method */

	public String getFullName() {
		return this.fullName;
	} /* method */

	public String getLongName() {
		return this.longName;
	} /* method */

	@Override
	public int length() {
		return this.cards.size();
	} /* method */

	@Override
	public String getOpeningBid() {
		return Integer.toString(this.cards.size());
	} /* method */

	@Override
	public String getAuctionText() {
		return Integer.toString(getTrickCount());
	} /* method */

	@Override
	public int getTrickCount() {
		int nCount = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			if (!this.cards.elementAt(i).isMarked())
				nCount++;
		}
		return nCount;
	} /* method */

	@Override
	public String getPlayText() {
		return Integer.toString(getCardCount());
	} /* method */

	@Override
	public int getCardCount() {
		int nCount = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			if (this.cards.elementAt(i).isMarked())
				nCount++;
		}
		return nCount;
	} /* method */

	@Override
	public int indexOfCard(Card card) {
		for (int i = 0; i < this.cards.size(); i++) {
			if (this.cards.elementAt(i).equals(card))
				return i;
		} /* for */
		return -1;
	} /* method */

	@Override
	public void addCard(Card card) {
		card.mark();
	} /* method */

	@Override
	public void removeCard(Card card) {
		card.unmark();
	} /* method */

	public void updateAll() {
		for (int i = 0; i < this.cards.size(); i++)
			this.cards.elementAt(i).resetPosition();
	} /* method */

	public void update() {
		for (int i = 0; i < this.cards.size(); i++)
			this.cards.elementAt(i).resetPosition();
	} /* method */

	public boolean insertCard(Card card) {
		return insertCard(card, true);
	} /* method */

	/**
	 * The new card goes after the last existing card it is isSuitBefore, or at the front if there
	 * is none. A duplicate is never inserted: with reportErrors it prints a message and returns
	 * false, and without it returns true silently.
	 */
	public boolean insertCard(Card card, boolean reportErrors) {
		int index = 0;
		boolean isDuplicate = false;
		for (int i = 0; i < this.cards.size(); i++) {
			if (card.isSuitBefore(this.cards.elementAt(i)))
				index = i + 1;
			if (card.equals(this.cards.elementAt(i)))
				isDuplicate = true;
		}
		if (isDuplicate) {
			if (reportErrors) {
				System.out.println("Error: Duplicate card " + card);
				return false;
			} /* if */
			return true;
		} /* if */
		this.cards.insertElementAt(card, index);
		return true;
	} /* method */

	@Override
	public Card findCardAt(int index) {
		return this.cards.elementAt(index);
	} /* method */

	public void removeCard(int index) {
		this.cards.removeElementAt(index);
	} /* method */

	public Card peekFirst() {
		if (this.cards.size() == 0)
			return (Card) null;
		return this.cards.elementAt(0);
	} /* method */

	@Override
	public void finish() {
		if (this.cards.size() == 0)
			return;
		this.cards.removeElementAt(0);
	} /* method */

	public Card pollFirst() {
		Card card;

		if (this.cards.size() == 0)
			return (Card) null;
		card = this.cards.elementAt(0);
		this.cards.removeElementAt(0);
		return card;
	} /* method */

	public Card peekLast() {
		if (this.cards.size() == 0)
			return (Card) null;
		return this.cards.elementAt(this.cards.size() - 1);
	} /* method */

	public void removeLast() {
		if (this.cards.size() == 0)
			return;
		this.cards.removeElementAt(this.cards.size() - 1);
	} /* method */

	public Card pollLast() {
		Card card;

		if (this.cards.size() == 0)
			return (Card) null;
		card = this.cards.elementAt(this.cards.size() - 1);
		this.cards.removeElementAt(this.cards.size() - 1);
		return card;
	} /* method */

	@Override
	public Card getCardAt(int ord) {
		int nCount = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			if (!this.cards.elementAt(i).isMarked())
				nCount++;
			if (nCount == ord)
				return this.cards.elementAt(i);
		}
		return (Card) null;
	} /* method */

	/**
	 * Resets the cursor, and nextUnplayedCard increments it before the lookup, so this returns the
	 * first unmarked card and leaves the cursor at 1.
	 */
	public Card firstUnplayedCard() {
		this.cursor = 0;
		return nextUnplayedCard();
	} /* method */

	public Card nextUnplayedCard() {
		this.cursor++;
		return getCardAt(this.cursor);
	} /* method */

	@Override
	public void addListener(Hand listener) {
		Card card;
		for (int i = 0; i < this.cards.size(); i++) {
			card = this.cards.elementAt(i);
			if (!card.isMarked())
				listener.insertCard(card);
		}
	} /* method */

	@Override
	public void removeListener(Hand listener) {
		Card card;
		for (int i = 0; i < this.cards.size(); i++) {
			card = this.cards.elementAt(i);
			listener.insertCard(card);
		}
	} /* method */

	@Override
	public void notifyListeners(Hand listener) {
		Card card;
		for (int i = 0; i < this.cards.size(); i++) {
			card = this.cards.elementAt(i);
			listener.insertCard(new Card(card.getSuitIndex(), card.getRankIndex()));
		}
	} /* method */

	/**
	 * Treats the cursor as a 0-based index over unmarked cards and advances it on a hit, e.g.
	 * right after firstUnplayedCard it returns the second unmarked card.
	 */
	public Card cursorUnplayedCard() {
		int nCount = 0;
		for (int i = 0; i < this.cards.size(); i++) {
			if (!this.cards.elementAt(i).isMarked()) {
				nCount++;
				if (nCount - 1 == this.cursor) {
					this.cursor++;
					return this.cards.elementAt(i);
				}
			}
		}
		return (Card) null;
	} /* method */

	public Card lastUnplayed() {
		for (int i = this.cards.size() - 1; i >= 0; i--) {
			if (!this.cards.elementAt(i).isMarked())
				return this.cards.elementAt(i);
		}
		return (Card) null;
	} /* method */

	public Card firstUnplayed() {
		for (int i = 0; i < this.cards.size(); i++) {
			if (!this.cards.elementAt(i).isMarked())
				return this.cards.elementAt(i);
		}
		return (Card) null;
	} /* method */

	/**
	 * Scans from the end of the list, returning the first unmarked card for which
	 * reference.isRankBelow(card) holds.
	 */
	public Card findUnplayedBelow(Card reference) {
		Card card;
		for (int i = this.cards.size() - 1; i >= 0; i--) {
			card = this.cards.elementAt(i);
			if (!card.isMarked() && reference.isRankBelow(card))
				return card;
		}
		return (Card) null;
	} /* method */

	public Card findUnplayedInGrid(CardGrid cardGrid) {
		for (int i = 0; i < this.cards.size(); i++) {
			Card card = this.cards.elementAt(i);
			if (!card.isMarked() && cardGrid.holdsAllHigherCards(card))
				return card;
		}
		return (Card) null;
	} /* method */

	public void removeCard(String cardName) {
		// The strict lookup is called with allowQuantumMatch true, so the first card matching the
		// letter is removed even if it is marked.
		Card card = findCardByNameStrict(cardName, true);
		if (card != null)
			this.cards.remove(card);
	} /* removeCard */

	public Card takeCard(String cardName) {
		Card card = findCardByNameStrict(cardName, true);
		if (card != null)
			this.cards.remove(card);
		return (card);
	} /* takeCard */

	/**
	 * An index out of range is caught and gives null, and the hand is left unchanged.
	 */
	public Card takeCard(int index) {
		Card card;
		try {
			card = this.cards.elementAt(index);
			this.cards.remove(card);
		} catch (Exception ex) {
			card = (Card) null;
		}
		return card;
	} /* takeCard */

	public Card takeFirstUnplayed() {
		for (int i = 0; i < this.cards.size(); i++) {
			Card card = this.cards.elementAt(i);
			if (!card.isMarked()) {
				this.cards.remove(card);
				return card;
			} /* if */
		} /* for */
		return (Card) null;
	} /* takeFirstUnplayed */

	@Override
	public Card findCardByName(String name) {
		return findCardByNameStrict(name, false);
	} /* method */

	@Override
	public Card findCardByNameStrict(String name, boolean allowQuantumMatch) {
		Card card;
		for (int i = 0; i < this.cards.size(); i++) {
			card = this.cards.elementAt(i);
			if (card.getRankLetter().equals(name)) {
				if (!card.isMarked())
					return card;
				if (allowQuantumMatch)
					return card;
			} /* if */
		} /* for */
		return (Card) null;
	} /* method */

	@Override
	public Card findCardAtStrict(int rank, boolean allowQuantumMatch) {
		Card card;
		for (int i = 0; i < this.cards.size(); i++) {
			card = this.cards.elementAt(i);
			if (card.getRankIndex() == rank) {
				if (!card.isMarked())
					return card;
				if (allowQuantumMatch)
					return card;
			} /* if */
		} /* for */
		return (Card) null;
	} /* method */

	/**
	 * Maps a relative position to a 1-based count of unmarked cards, e.g. 5 unmarked cards give
	 * middle 5/2 + 5%2 = 3 and third from last 3. Positions outside 1 to that count return null,
	 * e.g. "4th" when only 3 cards are unmarked.
	 */
	public String getRelativeCardName(int relNumber) {
		int nUnplayedCards = getTrickCount();

		int nPosition;
		switch (relNumber) {
		case 0: // 1st
			nPosition = 1;
			break;
		case 1: // 2nd
			nPosition = 2;
			break;
		case 2: // 3rd
			nPosition = 3;
			break;
		case 3: // 4th
			nPosition = 4;
			break;
		case 4: // middle
			nPosition = nUnplayedCards / 2 + nUnplayedCards % 2;
			break;
		case 5: // third from last
			nPosition = nUnplayedCards - 2;
			break;
		case 6: // second to last
			nPosition = nUnplayedCards - 1;
			break;
		case 7: // last
			nPosition = nUnplayedCards;
			break;
		default:
			return null;
		} /* switch */
		if (nPosition >= 1 && nPosition <= nUnplayedCards) {
			return getCardAt(nPosition).getRankLetter();
		} /* if */
		return null;
	} /* method */

	public void renderInto(SeatPanel seatPanel, int component) {
		seatPanel.renderHand(this, component);
	} /* method */

	@Override
	public void reset() {
		// The print is wrapped in an increment and decrement of startupStage, so the value is the
		// same afterwards.
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + SUIT_NAMES_4_PADDED[this.seat3] + " " + getCardsText());
		BridgeGameMain.startupStage--;
	} /* reset */

	public void printUnplayed() {
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + SUIT_NAMES_4_PADDED[this.seat3] + " " + getUnplayedText());
		BridgeGameMain.startupStage--;
	} /* printUnplayed */

	public String getCardsText() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < this.cards.size(); i++) {
			Card card = this.cards.elementAt(i);
			sb.append(card.getRankCode() + " ");
		} /* for */
		return sb.toString().trim();
	} /* getCardsText */

	private String getUnplayedText() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < this.cards.size(); i++) {
			Card card = this.cards.elementAt(i);
			if (!card.isMarked())
				sb.append(card.describePadded() + " ");
		} /* for */
		return sb.toString().trim();
	} /* getUnplayedText */

	/**
	 * An empty hand gives "X -"; otherwise the padded descriptions of all cards, marked ones
	 * included, follow the "X ".
	 */
	public String getDescriptionText() {
		StringBuffer sb = new StringBuffer();
		if (this.cards.size() == 0)
			sb.append("-");
		else
			for (int i = 0; i < this.cards.size(); i++) {
				Card card = this.cards.elementAt(i);
				sb.append(card.describePadded() + " ");
			} /* for */
		return "X " + sb.toString().trim();
	} /* getDescriptionText */

	@Override
	public String getScoreText() {
		String strCode = "";
		for (int i = 0; i < this.cards.size(); i++) {
			Card card = this.cards.elementAt(i);
			if (!card.isMarked())
				strCode += card.getRankCode();
		} /* for */
		return strCode;
	} /* method */

	/**
	 * The trailing ", " is cut only when at least one code was added, so two unmarked codes a and
	 * b give "[a, b]" and no unmarked cards give "[]".
	 */
	public String getBracketedList() {
		String strList = "[";
		for (int i = 0; i < this.cards.size(); i++) {
			Card card = this.cards.elementAt(i);
			if (!card.isMarked())
				strList += card.getRankCode() + ", ";
		} /* for */
		if (strList.length() > 1)
			strList = strList.substring(0, strList.length() - 2);
		return strList + "]";
	} /* method */

	@Override
	public String[][] toStringArrays() {
		return getAllCardNames(null);
	} /* getAllCardNames */

	/**
	 * With no dummy given, the hand for the same seat from the game view is used, and indexes
	 * found in it select entries of CARD_POSITION_REFERENCES.
	 */
	public String[][] getAllCardNames(Hand dummy) {
		if (dummy == null)
			dummy = BridgeGameMain.gameView.forSeat(this.seat3);
		Vector namesVector = new Vector();
		Vector playerNamesVector = new Vector();
		for (int i = 0; i < this.cards.size(); i++) {
			Card card = this.cards.elementAt(i);
			if (!card.isMarked()) {
				namesVector.addElement(card.getRankCode());
				// A name is added only for cards the dummy hand also holds, so playerNames can be
				// shorter than cardNames and the two need not line up.
				int index = dummy.indexOfCard(card);
				if (index > -1)
					playerNamesVector.addElement(CARD_POSITION_REFERENCES[index]);
			} /* if */
		} /* for */
		String cardNames[] = (String[]) namesVector.toArray(new String[0]);
		String playerNames[] = (String[]) playerNamesVector.toArray(new String[0]);
		String names[][] = { cardNames, playerNames };
		return names;
	} /* getAllCardNames */

	/**
	 * After start is found, each later card may be at most one rank index below the card before
	 * it, e.g. ranks 12, 11, 10 pass and 12 then 10 fails. Reaching finish returns true, and so
	 * does running out of cards, including when start is never found.
	 */
	public boolean isSequence(Card start, Card finish) {
		boolean startFound = false;

		Card previousCard = start;
		for (int i = 0; i < this.cards.size(); i++) {
			Card card = this.cards.elementAt(i);
			if (startFound) {
				if (previousCard.getRankIndex() - card.getRankIndex() > 1)
					return false;
				if (card.equals(finish))
					return true;
				previousCard = card;
			} else if (card.equals(start)) {
				startFound = true;
			} /* if */
		} /* for */
		return true;
	} /* isSequence */

	/**
	 * Checks whether position lies relation places before selection, e.g. selection at index 3 and
	 * relation 1 compares the card at index 2; false if selection is missing or the offset drops
	 * below 0.
	 */
	public boolean isCardBefore(Card position, Card selection, int relation) {
		int offset = -1;
		for (int i = 0; i < this.cards.size(); i++) {
			Card card = this.cards.elementAt(i);
			if (card.equals(selection)) {
				offset = i;
				break;
			} /* if */
		} /* for */
		if (offset == -1)
			return false;
		offset -= relation;
		if (offset < 0)
			return false;
		Card card = this.cards.elementAt(offset);
		return card.equals(position);
	} /* isCardBefore */

	/**
	 * Mirror of isCardBefore: it looks relation places after position and is false if that passes
	 * the end of the list.
	 */
	public boolean isCardAfter(Card position, Card selection, int relation) {
		int offset = -1;
		for (int i = 0; i < this.cards.size(); i++) {
			Card card = this.cards.elementAt(i);
			if (card.equals(position)) {
				offset = i;
				break;
			} /* if */
		} /* for */
		if (offset == -1)
			return false;
		offset += relation;
		if (offset >= this.cards.size())
			return false;
		Card card = this.cards.elementAt(offset);
		return card.equals(selection);
	} /* isCardAfter */

	/**
	 * The copy gets its own Vector holding the same Card objects, so adding or removing cards is
	 * separate but marking a card affects both hands.
	 */
	protected Object clone() {
		Hand hand;
		try {
			hand = (Hand) super.clone();
		} catch (Exception ex) {
			return null;
		} /* try */
		Vector copyVector = new Vector();
		copyVector.addAll(this.cards);
		hand.setCards(copyVector);
		return hand;
	} /* clone */

} /* Hand */
