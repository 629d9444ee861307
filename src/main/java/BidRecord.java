/*
 * Holds one auction bid with its bidder, bid tally, ruleset, label and bid history. The other
 * public fields start at fixed defaults and are filled in directly by other code.
 */
import java.util.Hashtable;
import java.util.Vector;

public class BidRecord implements BridgeConstants2, BridgeBidConstants
{
	public BridgePlayer bidder;
	public Tally tally;
	public Ruleset ruleset;
	public String label;
	public Vector<Tally> history;
	public LoopCondition parent;
	public int suitIndex;
	public Hand link;
	public int depth;
	public int operator;
	public int rounding;
	public Hashtable<String, String> attributes;
	public boolean doubled;
	public boolean redoubled;

	public BidRecord(BridgePlayer p, Tally bid, Ruleset ruleset, String lb, Vector<Tally> hist)
	{
		this.bidder = p;
		this.tally = bid;
		this.ruleset = ruleset;
		this.label = lb;
		// The caller's vector is stored, not copied, so later changes to it show through this
		// record.
		this.history = hist;

		this.parent = null;
		this.suitIndex = -1;
		this.link = null;
		this.depth = 0;
		this.operator = 1;
		this.rounding = 1;
		this.attributes = new Hashtable<String, String>();
		this.doubled = false;
		this.redoubled = false;
	}
}
