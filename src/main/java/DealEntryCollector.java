/*
 * Sorts the bidding facts from each context into three lists per board: plain point ranges,
 * suit-tagged ranges and suit lengths. addRecentEntries passes the contexts of the last four bids
 * to addEntries. addEntries appends to the public vectors and never clears them, so repeated calls
 * add duplicate entries.
 */
import java.util.Vector;

public class DealEntryCollector implements BridgeConstants2, BridgeStrings
{
	public Vector<PlainEntry> plainEntries = new Vector<PlainEntry>();
	public Vector<StyledSpan> suitEntries = new Vector<StyledSpan>();
	public Vector<CardCountEntry> lengthEntries = new Vector<CardCountEntry>();

	public void addRecentEntries(Vector<AbstractBid> source)
	{	int size = source.size();
		// With fewer than four bids nothing is added, not even the bids that are present.
		if (size < 4) return;
		for (int i = size - 4; i < size; i++)
		{	AbstractBid bid = source.elementAt(i);
			addEntries(bid.getBoardNumber(), bid.context);
		}
	}

	public void addEntries(int boardNumber, Assignment context)
	{	CounterSet ownBids = context.ownBids;
		int size = ownBids.size();
		if (size > 0)
		{	for (int index = 0; index < size; index++)
			{	BidRange m = ownBids.elementAt(index);
				// An entry with an empty partnerName becomes a plain range. Any other name must
				// match a plural or singular suit name, or the entry is dropped.
				if (m.partnerName == "")
				{	PlainEntry pe = new PlainEntry(boardNumber, m.playerName, (int) m.minValue, (int) m.maxValue);
					plainEntries.addElement(pe);
				}
				else
				{	int suitIndex = TextUtils.indexOfIgnoreCase(m.partnerName, SUIT_NAMES_PLURAL_4, SUIT_NAMES_SINGULAR_4);
					if (suitIndex > -1)
					{	StyledSpan entry = new StyledSpan(boardNumber, m.playerName, suitIndex, (int) m.minValue, (int) m.maxValue);
						suitEntries.addElement(entry);
					}
				}
			}
		}

		ProxySuits mySequence = context.mySequence;

		int sequenceSize = mySequence.size();
		if (sequenceSize > 0)
		{	for (int index = 0; index < sequenceSize; index++)
			{	Bid bid = mySequence.elementAt(index);
				// A negative minLength marks a bid with no length information, so it is skipped.
				if (bid.minLength >= 0)
				{	int suitIndex = TextUtils.indexOfIgnoreCase(bid.suitName, SUIT_NAMES_SINGULAR_4);
					if (suitIndex > -1)
					{	CardCountEntry entry = new CardCountEntry(boardNumber, suitIndex, bid.minLength, bid.maxLength);
						lengthEntries.addElement(entry);
					}
				}
			}
		}
	}
}
