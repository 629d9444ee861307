/*
 * Groups the mutable state of one scoring view in public fields that other code reads and writes
 * directly. The constructor creates the children, labels, builder and seat array, and clearAll
 * resets the bids and the seat histories.
 */
import java.util.Vector;

public class ScoreState
{
  public Vector<String> labels;
  public String tag;
  public BridgePlayer nodeC;
  public TrickState currentEntry;
  public BridgePlayer nodeB;
  public boolean required;
  public int maxCount;
  public BridgePlayer tailNode;
  public boolean dirty;
  public CardHand2[] slots;
  public Vector<AbstractBid> children;
  public BidderBase controller;
  public BridgePlayer headerNode;
  public Vector<TrickState> entries = new Vector();
  public BridgePlayer nodeA;
  public AbstractBid rootNode;
  public String unit;
  public String title;
  public BridgePlayer[] components;
  public boolean enabled;
  public BridgePlayer startTrigger;
  public CardPlay leftOperand;
  public BridgePlayer endTrigger;
  public CardGrid builder;
  public int minCount;
  public boolean finished;
  public BridgePlayer footerNode;
  public CardPlay rightOperand;
  public BridgePlayer outerNode;
  public String description;
  public BridgePlayer innerNode;

  public ScoreState()
  {
    this.children = new Vector();
    this.labels = new Vector();
    this.builder = new CardGrid();
    this.components = BiddingDisplaySettings.createSeats();
  }

  public void clearAll()
  {
    // Clears the root bid if one is set, each child bid and each seat's bid history. It leaves
    // entries, labels and the flags as they are, and it needs components to be non-null.
    if (this.rootNode != null) {
      this.rootNode.clear();
    }
    if (this.children != null)
    {
      for (int i = 0; i < this.children.size(); i++) {
        this.children.elementAt(i).clear();
      }

    }
    for (int i = 0; i < this.components.length; i++) {
      this.components[i].clearBidHistory();
    }
  }
}
