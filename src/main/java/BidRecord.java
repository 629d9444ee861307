import java.util.Hashtable;
import java.util.Vector;

public class BidRecord implements BridgeConstants2, BridgeBidConstants
{
	public BridgePlayer bidder2;
	public Tally bid3;
	public Ruleset seat11;
	public String label;
	public Vector<Tally> history;
	public LoopCondition parent;
	public int level8;
	public Hand link;
	public int depth;
	public int order6;
	public int count3;
	public Hashtable<String, String> attributes;
	public boolean doubled;
	public boolean redoubled;

	/**
	 * Only the player, bid, ruleset, label and history come from the caller. The rest start fixed:
	 * no parent or link, level -1, depth 0, order and count 1, an empty attribute table, and
	 * neither doubled nor redoubled.
	 */
	public BidRecord(BridgePlayer p, Tally bid, Ruleset ruleset, String lb, Vector<Tally> hist)
	{
		this.bidder2 = p;
		this.bid3 = bid;
		this.seat11 = ruleset;
		this.label = lb;
		this.history = hist;

		this.parent = null;
		this.level8 = -1;
		this.link = null;
		this.depth = 0;
		this.order6 = 1;
		this.count3 = 1;
		this.attributes = new Hashtable<String, String>();
		this.doubled = false;
		this.redoubled = false;
	}
}
