/**
 * Holds a list of DealRecord bids with range-checked access: getBid returns null and getLabel and
 * getTooltip return "" for an index outside the list. isOpenClosePair is true only when the first
 * two records' field 7 ends in ":O" and ":C", in either order. For example, ":O" then ":C"
 * qualifies, but ":O" then ":O" does not.
 */
public class BidLine extends ElementList implements GameConstants
{
	public BidLine(String name, long logicalID)
	{ super(name, logicalID); }

	public boolean isOpenClosePair()
	{
		if (elements.size() < 2)
			return false;
		DealRecord db1 = (DealRecord)elements.elementAt(0);
		DealRecord db2 = (DealRecord)elements.elementAt(1);
		// Field 6 of the first record and field 7 of both records are checked for null
		// before field 7 is read.
		if (db1.values[6] == null || db1.values[7] == null || db2.values[7] == null)
			return false;
		if ((db1.values[7].endsWith(":O") && db2.values[7].endsWith(":C")) ||
				(db1.values[7].endsWith(":C") && db2.values[7].endsWith(":O")))
			return true;
		return false;
	}

	@Override
	public DealRecord last() { return (DealRecord)super.last(); }
	@Override
	public DealRecord secondToLast()
		{ return (DealRecord)super.secondToLast(); }

	public DealRecord getBid(int index)
	{ return index >= 0 && index < elements.size() ?
			(DealRecord)elements.elementAt(index) : null; }
	@Override
	public void setLevel(int index)
	{
	DealRecord nextOne;

		// The last index has no following record, so it is skipped. Only index 0 passes true as
		// the second argument of applyOption.
		if (index >= 0 && index < (elements.size() - 1))
		{
			nextOne = (DealRecord)elements.elementAt(index + 1);
			elements.elementAt(index).applyOption(nextOne, index == 0);
		}
	}
	@Override
	public String getLabel(int index)
	{ return index >= 0 && index < elements.size() ?
			  elements.elementAt(index).getLabel() : ""; }
	@Override
	public String getTooltip(int index)
	{ return index >= 0 && index < elements.size() ?
			  elements.elementAt(index).getNotes() : ""; }
}
