/*
 * Places a set of first-slot bids and second-slot choices into a tree of rules and moves them from
 * one position to another. The constructor wraps each item in a slot and selects it. It then asks
 * the subclass's fillRanges to fill rangeList, and if that yields no range the timeline stays
 * flipped. In flipped mode, previous and next cycle currentIndex over rootItems.size()+1 insertion
 * points, and linkForward attaches everything there; otherwise they step passCount through the
 * ranges and linkCurrent attaches at the spot the current range names. Every relink starts with
 * detachMarked, which removes only slots whose enabled flag is set, so that flag must match what
 * is attached.
 */
import java.util.Vector;

/*
 Base class for the timeline controllers.
 In flipped mode it steps through insertion positions among the root items;
 otherwise it steps through the ranges built by fillRanges.
 */

public abstract class AbstractTimeline {

  /**
   * Container whose children are rootItems; in flipped mode linkForward inserts into it at
   * currentIndex.
   */
  protected ContainerNode rootGroup;
  protected RuleEditMenu dataSource;
  protected RuleDescriptionPanel settings;
  protected Vector<ComponentBase> rootItems;
  protected Vector<IfRule> firstItems;
  protected Vector<ComponentBase> secondItems;
  /**
   * Each slot array is null rather than empty when its item list is empty, and the methods that
   * read the arrays test for null first.
   */
  protected BidOption3 [] firstSlots, secondSlots;
  protected Vector<BidArrayPair> rangeList;
  protected boolean flipped;
  /**
   * currentIndex runs from 0 to rootItems.size() and is used only in flipped mode; currentRange
   * indexes rangeList and is used only in normal mode.
   */
  protected int currentIndex, currentRange;



  public AbstractTimeline(ContainerNode rootGroup0, RuleEditMenu dataSource0, RuleDescriptionPanel settings0,
                          Vector<IfRule> firstItems0, Vector<ComponentBase> secondItems0) {

    rootGroup = rootGroup0;
    dataSource = dataSource0;
    settings = settings0;
    firstItems = firstItems0;
    secondItems = secondItems0;
    rootItems = rootGroup0.getChildren();
    // initState reads firstItems, secondItems and rootItems, so every field above must be set
    // before it runs.
    initState();
  }


  private void initState() {
    firstSlots = null;
    secondSlots = null;
    rangeList = new Vector<BidArrayPair> ();
    flipped = false;
    currentIndex = 0;
    currentRange = 0;

    // Wrapped items are selected recursively here and stay selected until commitSlots deselects
    // them.
    if (firstItems.size() > 0) {
      firstSlots = new BidOption3 [firstItems.size()];
      for (int i = 0; i < firstSlots.length; i++) {
        firstSlots[i] = new BidOption3 (firstItems.elementAt(i));
        firstSlots[i].bid.selectRecursively();
      }
    }
    if (secondItems.size() > 0) {
      secondSlots = new BidOption3 [secondItems.size()];
      for (int i = 0; i < secondSlots.length; i++) {
        secondSlots[i] = new BidOption3 (secondItems.elementAt(i));
        secondSlots[i].choice.selectRecursively();
      }
    }
    // buildRanges fixes the starting mode, so the link call below attaches the slots for position
    // zero of whichever mode it chose.
    buildRanges();
    if (flipped) linkForward();
    else linkCurrent();
  }


  protected void linkForward() {
    // With no second items nothing is attached, even when first slots exist.
    if (secondSlots == null) return;

// Detach the slots attached earlier

    detachMarked();

    if (firstSlots == null) {
      // Each second slot is inserted at currentIndex, last slot first, and is marked enabled so
      // that detachMarked can remove it later.
      for (int i = secondSlots.length - 1; i > -1; i--) {
        rootGroup.insertChild (secondSlots[i].choice, currentIndex);
        secondSlots[i].enabled = true;
      }
    }

// Chain the first slots and hang the second slots off the last one
    else {
      // Each first slot's bid becomes the child of the previous one, forming a chain; slot zero is
      // marked enabled only once the head is inserted below.
      for (int i = 0; i < firstSlots.length - 1; i++) {
        firstSlots[i].bid.addChild (firstSlots[i + 1].bid);
        firstSlots[i + 1].enabled = true;
      }
      for (int i = 0; i < secondSlots.length; i++) {
        firstSlots[firstSlots.length - 1].bid.addChild (secondSlots[i].choice);
        secondSlots[i].enabled = true;
      }
// Now that we've built the tail chain, insert its head at the current position
      rootGroup.insertChild (firstSlots[0].bid, currentIndex);
      firstSlots[0].enabled = true;
    }
  }


  /**
   * Only deselects the slot items; anything attached stays in the tree.
   */
  public void commit() { commitSlots(); }

  public void flushPending() { detachMarked(); }


  public boolean isFlipped() {return flipped;}


  /**
   * Each setter relinks at the stored position of its own mode and leaves the other mode's
   * counters untouched; linkCurrent changes nothing when there are no ranges or no slots of either
   * kind.
   */
  public void setNormal() {
    flipped = false;
    linkCurrent();
  }


  public void setFlipped() {
    flipped = true;
    linkForward();
  }


  public boolean hasItems() {return firstItems.size() > 0;}
  public boolean hasRanges() {return rangeList.size() > 0;}




  /**
   * In flipped mode the total counts insertion points, one more than the root items. Otherwise it
   * sums redoubleCount - doubleCount + 1 over the ranges, so ranges 2..4 and 0..0 give 3 + 1 = 4.
   */
  public int countTotal() {
    int result = 0;
    BidArrayPair bidList;
  
    if (flipped) return rootItems.size() + 1;
    for (int i = 0; i < rangeList.size(); i++) {
      bidList = rangeList.elementAt(i);
      result += (bidList.redoubleCount - bidList.doubleCount + 1);
    }
    return result;
  }


  /**
   * Returns a one-based position that matches countTotal. For example, with ranges 2..4 and 0..1,
   * currentRange 1 and passCount 1, it returns 3 + (1 - 0 + 1) = 5.
   */
  public int countPosition() {
    BidArrayPair inspect;
    int j, total;
  
    if (flipped) return currentIndex + 1;
    total = 0;
    for (j = 0; j < rangeList.size(); j++) {
      inspect = rangeList.elementAt(j);
      if (j < currentRange) {
        total += inspect.redoubleCount - inspect.doubleCount + 1;
        continue;
      }
      // Ranges after the current one add nothing, so the loop stops there.
      if (j != currentRange) break;
      // Inside the current range, passCount - doubleCount + 1 is added, since passCount runs from
      // doubleCount in that range.
      total += inspect.passCount - inspect.doubleCount + 1;
    }
    return total;
  }

  // Deselects the items of all slots
  private void commitSlots() {
    int i;

    if (firstSlots != null) {
      for (i = 0; i < firstSlots.length; i++) {
        firstSlots[i].bid.deselectRecursively();
      }
    }
    if (secondSlots != null) {
      for (i = 0; i < secondSlots.length; i++) {
        secondSlots[i].choice.deselectRecursively();
      }
    }
  }


  /**
   * For every enabled slot, removes the item from its parent if it has one and clears the flag
   * whether or not a parent was found.
   */
  protected void detachMarked() {
    ContainerNode nodeParent;
  
    if (firstSlots != null) {
      for (int i = 0; i < firstSlots.length; i++) {
        if (firstSlots[i].enabled) {
          nodeParent = firstSlots[i].bid.getParent();
          if (nodeParent != null)
             nodeParent.removeChild (firstSlots[i].bid);
          firstSlots[i].enabled = false;
        }
      }
    }
    if (secondSlots != null) {
      for (int i = 0; i < secondSlots.length; i++) {
        if (secondSlots[i].enabled) {
          nodeParent = secondSlots[i].choice.getParent();
          if (nodeParent != null) 
            nodeParent.removeChild (secondSlots[i].choice);
          secondSlots[i].enabled = false;
        }
      }
    }
  }

  private void buildRanges() {
    // Flipped is the default, so having no first items or no root items leaves the timeline in
    // flipped mode.
    flipped = true;
    if (firstSlots == null || rootItems.size() == 0) return;

    detachMarked();
  // Temp values used during tree descent
    int[] exactProgress = new int[firstSlots.length];
    // Both progress arrays hold one entry per first slot, each starting at -1, and fillRanges
    // receives them at depth 0.
    int[] indexProgress = new int[firstSlots.length];
    for (int i = 0; i < firstSlots.length; i++) {
      exactProgress[i] = -1;
      indexProgress[i] = -1;
    }
    fillRanges(rootItems, exactProgress, indexProgress, 0);

    if (rangeList.size() > 0) flipped = false;
  }

// Steps back one position, wrapping around
  public void previous() {
    BidArrayPair bidList;

    // Detaching happens before the counters move, so it removes what was attached for the old
    // position.
    detachMarked();
    if (flipped) {
      currentIndex--;
      // Wrapping below 0 goes to rootItems.size(), the insertion point after the last root item.
      if (currentIndex < 0) currentIndex = rootItems.size();
      linkForward();
    } else {
      // Normal mode relies on rangeList holding an element at currentRange.
      bidList = rangeList.elementAt(currentRange);
      bidList.passCount--;
      // Stepping below doubleCount moves to the previous range, wrapping to the last, and starts
      // it at its top, redoubleCount; next does the mirror image and starts at doubleCount.
      if (bidList.passCount < bidList.doubleCount) {
        currentRange--;
        if (currentRange < 0) currentRange = rangeList.size() - 1;
        bidList = rangeList.elementAt(currentRange);
        bidList.passCount = bidList.redoubleCount;
      }
      linkCurrent();
    }
  }

// Steps forward one position, wrapping around
  public void next() {
    BidArrayPair bidList;

    detachMarked();
    if (flipped) {
      currentIndex++;
      if (currentIndex > rootItems.size()) currentIndex = 0;
      linkForward();
    } else {
      bidList = rangeList.elementAt(currentRange);
      bidList.passCount++;
      if (bidList.passCount > bidList.redoubleCount) {
        currentRange++;
        if (currentRange >= rangeList.size()) currentRange = 0;
        bidList = rangeList.elementAt(currentRange);
        bidList.passCount = bidList.doubleCount;
      }
      linkCurrent();
    }
  }


  /**
   * The current range gives bids, a path of child indices from rootItems downward, and
   * alternateBids, the first slots matched along that path up to lastIndex.
   */
  protected void linkCurrent() {
    BidArrayPair bidList;
    IfRule lastEntry;
    boolean first = true;
  
    if (firstSlots == null || secondSlots == null || rangeList.size() == 0) return;
  // Detach the slots attached earlier
    detachMarked();

    bidList = rangeList.elementAt(currentRange);

  // Turn on the items in the forward bid sequence
    for (int i = 0; i <= bidList.lastIndex; i++) {
      // Marking the matched slots enabled keeps the loop further down from inserting them again,
      // so only unmarked slots are added.
      firstSlots[bidList.alternateBids[i]].enabled = true;
    }
  // Descend through the list and get the list insertion point
    lastEntry = (IfRule) rootItems.elementAt(bidList.bids[0]);
    for (int i = 1; i <= bidList.lastIndex; i++) lastEntry = (IfRule) lastEntry.getChildren().elementAt(bidList.bids[i]);
    // When the path covers every entry of alternateBids, only the second slots are inserted, each
    // at passCount under the deepest node.
    if (bidList.lastIndex == bidList.alternateBids.length - 1) {
      for (int i = 0; i < secondSlots.length; i++) {
        lastEntry.insertChild (secondSlots[i].choice, bidList.passCount);
        secondSlots[i].enabled = true;
      }
    } else {
      // The first unmatched slot goes in at passCount, each later one becomes the child of the one
      // before, and the second slots hang off the last.
      for (int i = 0; i < firstSlots.length; i++) {
        if (!firstSlots[i].enabled) {
          if (first) {
            lastEntry.insertChild (firstSlots[i].bid, bidList.passCount);  // Only the first one goes at the position
            first = false;
          } else lastEntry.addChild (firstSlots[i].bid);
          firstSlots[i].enabled = true;
          lastEntry = firstSlots[i].bid;
        }
      }
      for (int i = 0; i < secondSlots.length; i++) {
        lastEntry.addChild (secondSlots[i].choice);
        secondSlots[i].enabled = true;
      }
    }
  }

  // Fills rangeList from the given items
  protected abstract void fillRanges(Vector<ComponentBase> rootItems, int[] contextExact, int[] contextIndex, int depth);

}
