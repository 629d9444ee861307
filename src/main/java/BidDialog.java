/*
 * Presents a Swing dialog where the user picks the next call for one seat: a grid of level and
 * suit bids plus pass, double, redouble, hint and quit entries, drawn as TextBlock runs in a
 * read-only text pane. showDialog builds the window, then scans the auction backwards to the last
 * contract or notrump bid and works out which penalty calls are open. It then renders the grid
 * with everything at or below that bid inert, and positions and shows the window. Clicks are
 * mapped back to blocks through the cells list, and a legal choice is stored on the
 * RuleExecutionState and closes the dialog; an open hint window reports back through the
 * TrickPlayer methods before a close completes.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

public class BidDialog extends JDialog
    implements BridgeConstants2, BridgeStrings, LayoutConstants, TrickPlayer,
        DebugMenuConstants
{ private BridgePlayer activePlayer;
  private String seatName;
  private ExecData auction;
  private RuleExecutionState bidContext;
  /**
   * Set by scanAuction: the Seen flags record penalty calls found after the last contract bid, and
   * the Allowed flags decide whether double and redouble are drawn as clickable.
   */
  private boolean doubleSeen, redoubleSeen, doubleAllowed, redoubleAllowed;
  /**
   * Zero-based row and suit index of the last contract or notrump bid; -1 means none was found, so
   * every bid is offered.
   */
  private int highestLevel, highestSuit;
  private String title, note;
  /**
   * Blocks currently rendered in bidPane; handleClickAt searches this list to map a click point
   * back to a block.
   */
  private Vector<TextBlock> cells;
  private HintWindow hintDialog;
  /**
   * Set when the dialog is closed while a hint window is open, so showHand can finish the close
   * once that window reports back.
   */
  private boolean closeRequested;

  private JPanel contentPanel;
  public JTextPane bidPane;
  private JScrollPane scrollPane;
  private JScrollBar verticalBar, horizontalBar;
  private WindowCloseHandler3 windowCloser;

  /**
   * Codes held in subject2 of action-row blocks, whose subject is ACTION_TYPE.
   */
  private static final int PASS = 0;
  private static final int DOUBLE = 1;
  private static final int REDOUBLE = 2;
  private static final int QUIT = 3;
  private static final int HINT = 4;
  private static final int ACTION_TYPE = 9;

  public static final long serialVersionUID = 7895437865448L;


  public BidDialog(BridgePlayer activePlayer, String seatName,
                   RuleExecutionState currentState)
  { this.activePlayer = activePlayer;
    this.seatName = seatName;
    this.bidContext = currentState;
    this.auction = activePlayer.getPlayState();
    doubleSeen = false;
    redoubleSeen = false;
    doubleAllowed = false;
    redoubleAllowed = false;
    highestLevel = -1;
    highestSuit = -1;
    cells = new Vector<TextBlock>();
    hintDialog = null;
    closeRequested = false;
  }
  // ==========================================================================
  public void showDialog()
  { buildLayout();
    scanAuction();
    setText();
    placeWindow();
  }
  //---------------------------------------------------------------------------
  public void setText()
  {
    cells.clear();
    cells.addElement(new TextBlock(20480, 0));

    // Rows run from the top level down; within each row three blocks form one bid: the level, a
    // thin space and the suit symbol, followed by a two-space gap.
    for (int level=LEVELS_1_TO_7.length-1; level>-1; level--)
    { cells.addElement(new TextBlock(" "));
      for (int suitIndex=0; suitIndex<SUIT_SYMBOLS_UNICODE_NT.length; suitIndex++)
      {
        // bids at or below the highest bid so far are shown but not clickable
        if (level<highestLevel
          || (level==highestLevel && suitIndex<=highestSuit))
        {
          cells.addElement(new TextBlock(LEVELS_1_TO_7[level], 8));
          cells.addElement(new TextBlock("\u2006", 0));
          cells.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE_NT[suitIndex],
              SIZES_C[suitIndex]));
        }
        else
        {
          // Carrying level and suit indices as subject and subject2 is what lets handleCell
          // rebuild the bid from a click.
          cells.addElement(new TextBlock(level, suitIndex,
              LEVELS_1_TO_7[level], 0));
          cells.addElement(new TextBlock(level, suitIndex, "\u2006", 0));
          cells.addElement(new TextBlock(level, suitIndex,
              SUIT_SYMBOLS_UNICODE_NT[suitIndex],
              SIZES_B[suitIndex]));
        }
        cells.addElement(new TextBlock("  "));
      }
      cells.addElement(new TextBlock("\n"));
    }

    cells.addElement(new TextBlock("\n"));
    cells.addElement(new TextBlock(81920, 0));
    // Pass is always offered; double and redouble fall back to plain text when scanAuction did not
    // allow them.
    cells.addElement(new TextBlock(ACTION_TYPE, PASS, "pass", 0));
    cells.addElement(new TextBlock("  "));
    if (doubleAllowed)
    { cells.addElement(new TextBlock(ACTION_TYPE, DOUBLE, "double", 0)); }
    else
    { cells.addElement(new TextBlock("double", 8)); }
    cells.addElement(new TextBlock("  "));
    if (redoubleAllowed)
    { cells.addElement(new TextBlock(ACTION_TYPE, REDOUBLE, "redouble", 0)); }
    else
    { cells.addElement(new TextBlock("redouble", 8)); }
    cells.addElement(new TextBlock("\n\n"));
    // Hint is only offered when there is a rule state to pass to the hint window.
    if (bidContext!=null)
    { cells.addElement(new TextBlock(ACTION_TYPE, HINT, "Hint", 84));
      cells.addElement(new TextBlock("\n"));
    }
    cells.addElement(new TextBlock(ACTION_TYPE, QUIT, "Quit", 84));
    // Runs on cells before copying, so the copy holds the same block objects with their offsets
    // already set.
    TextPaneUtil.updateOffsets(cells);

    // The updater gets its own Vector so a later cells.clear() in setText does not empty a task
    // still waiting in the queue.
    Vector<TextBlock> localCopy = new Vector<TextBlock>();
    for (int i=0; i<cells.size(); i++)
    { localCopy.addElement(cells.elementAt(i)); }
    TextPaneUpdater paneBuilder = new TextPaneUpdater(bidPane, localCopy,
        "manual bid text");
    // The pane is not written here; the update is queued under uiLock for whatever drains
    // pendingTasks.
    synchronized (BridgeGameMain.uiLock) {
      BridgeGameMain.uiLock.pendingTasks.addElement(paneBuilder); }
  }
   //---------------------------------------------------------------------------
  private void scanAuction()
  { int bidCount = BridgeGameMain.gameView.getBidCount();
    int index=bidCount;
    // Walks from the newest call back to index 1 and stops at the first contract or notrump bid,
    // so the Seen flags only count penalty calls made after it; reaching index 0 leaves
    // highestLevel at -1 and both penalty calls disabled.
    while (index>0)
    { AbstractBid bid = BridgeGameMain.gameView.getBid(index);
      if (bid instanceof ContractBid)
      { highestLevel = bid.getLevelValue()-1;
        highestSuit = bid.getSuitIndex();
        // If our side made the last bid, redouble opens only when a double stands unredoubled;
        // otherwise double opens unless one was already made. Example: we bid, an opponent
        // doubles, partner passes: the backward walk sees the pass, the double, then our bid, so
        // redoubleAllowed becomes true.
        if (bid.getBoard()==activePlayer || bid.getBoard()==activePlayer.getPartner())
        { if (doubleSeen && !redoubleSeen)
          { redoubleAllowed = true; }
        }
        else
        { if (!doubleSeen) doubleAllowed = true; }
        return; // QUIT LOOP
      }

      // Notrump bids get the same handling as suit contract bids.
      if (bid instanceof NotrumpBid)
      { highestLevel = bid.getLevelValue()-1;
        highestSuit = bid.getSuitIndex();
        if (bid.getBoard()==activePlayer || bid.getBoard()==activePlayer.getPartner())
        { if (doubleSeen && !redoubleSeen)
          { redoubleAllowed = true; }
        }
        else
        { if (!doubleSeen) doubleAllowed = true; }
        return; // QUIT LOOP
      }
      if (bid instanceof DoubleBid) { doubleSeen = true; }
      if (bid instanceof RedoubleBid) { redoubleSeen = true; }
      index--;
    }
  }
   //---------------------------------------------------------------------------
  public void handleClickAt(Point point) 
  { TextBlock selectedBlock = TextPaneUtil.findRunAt(bidPane,point,cells);
    if (selectedBlock==null) return;
    // A subject of -1 marks a block with nothing to act on.
    if (selectedBlock.subject==-1) return;
    handleCell(selectedBlock);
  }

  private void handleCell(TextBlock block)
  { AbstractBid bid = null;
    // ACTION_TYPE blocks select an action by subject2; any other subject is taken as a level index
    // into LEVELS_1_TO_7, with subject2 as the suit index.
    if (block.subject==ACTION_TYPE)
    { if (block.subject2==QUIT)
      { closeDialog();
        return;
      }
      if (block.subject2==HINT)
      { if (hintDialog==null)
        { hintDialog = new HintWindow(this,activePlayer,bidContext,auction,
              activePlayer.getSeatName());
          try
          { SwingUtilities.invokeAndWait(new FrameFocusTask(this,hintDialog)); }
          catch (Exception e) { }
        }
        return;
      }
      if (block.subject2==PASS) bid = new PassOutcome(activePlayer,true,false);
      else if (block.subject2==DOUBLE) bid = new DoubleBid(activePlayer,true,false);
      else if (block.subject2==REDOUBLE) bid = new RedoubleBid(activePlayer,true,false);
    }
    else
    { String levelString = LEVELS_1_TO_7[block.subject];
      String symbol = SUIT_NAMES_PLURAL[block.subject2];
      if (BridgeBidUtil.isSuitName(symbol))
      { bid = new ContractBid(activePlayer,levelString,symbol,true,false); }
      if (symbol.equalsIgnoreCase("Notrump"))
      { bid = new NotrumpBid(activePlayer,levelString,true,false); }
    }
    // A bid the game view rejects is dropped and the dialog stays open for another choice.
    if (bid!=null)
    { boolean okay = BridgeGameMain.gameView.isBidLegal(bid);
      if (okay)
      { bidContext.usersBid = bid;
        activePlayer.setPassedFlag(true);
        closeDialog();
      }
    }
  }
  // ==========================================================================
  private void buildLayout()
  { this.setTitle("Make Bid for "+seatName);
    this.setIconImage(Resources.appIcon.getImage());
    this.setResizable(false);

    windowCloser = new WindowCloseHandler3(this);
    this.addWindowListener(windowCloser);

    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints gridbag = new GridBagConstraints();
    Insets ZERO_INSETS = new Insets(4, 4, 4, 4);
    SoftBevelBorder softBevelBorder1 = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    Font boldMonoFont14 = BridgeGameMain.boldMonoFont14;
    Font monoFont12 = BridgeGameMain.monoFont12;

    contentPanel = new JPanel();
    contentPanel.setForeground(Colors.panelForeground);
    contentPanel.setBackground(Colors.panelBackground);
    contentPanel.setBorder(softBevelBorder1);
    contentPanel.setLayout(layout);
    getContentPane().add(contentPanel);

    bidPane = new JTextPane();
    bidPane.addMouseListener(new ClickListener(this));
    bidPane.setEditable(false);
    bidPane.setFont(monoFont12);
    bidPane.setForeground(Colors.paneForeground);
    bidPane.setBackground(Colors.paneBackground);
    // Selection color equals the background so dragging over the pane shows no highlight.
    bidPane.setSelectionColor(Colors.paneBackground);
    bidPane.getCaret().setVisible(false);
    DefaultCaret caret = (DefaultCaret)bidPane.getCaret();
    // NEVER_UPDATE keeps the caret, and with it the scroll position, from following text that the
    // queued updater replaces.
    caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);

    bidPane.setFocusable(false);

    scrollPane = new JScrollPane();
    verticalBar = scrollPane.getVerticalScrollBar();
    horizontalBar = scrollPane.getHorizontalScrollBar();
    scrollPane.getViewport().setView(bidPane);
     gridbag.gridx = 0;
     gridbag.gridy = 0;
     gridbag.gridwidth = 1;
     gridbag.gridheight = 1;
     gridbag.weightx = 100;
     // Full weights and BOTH fill let the scroll pane take all the panel's space inside 4-pixel
     // insets.
     gridbag.weighty = 100;
     gridbag.anchor = GridBagConstraints.WEST;
     gridbag.fill = GridBagConstraints.BOTH;
     gridbag.insets = ZERO_INSETS;
     layout.addLayoutComponent(scrollPane, gridbag);
    contentPanel.add(scrollPane);

  }
  // ==========================================================================
  private void placeWindow()
  { 
    // Centres a 212 by 275 window horizontally over the game view with its bottom 2 pixels above
    // the view's bottom; for an 800 by 600 view the offsets are (800-212)/2 = 294 and 600-275-2 =
    // 323.
    int parentWidth = BridgeGameMain.gameView.getWidth();
    int parentHeight = BridgeGameMain.gameView.getHeight();
    int parentLeft =BridgeGameMain.gameView.getLocationOnScreen().x;
    int parentTop = BridgeGameMain.gameView.getLocationOnScreen().y;
    int defaultWidth = 212;
    int defaultHeight = 275;
    int horizontalLeftInset = (parentWidth - defaultWidth)/2;
    int verticalTopInset = parentHeight - defaultHeight - 2;

    int windowLeft = parentLeft + horizontalLeftInset;
    int windowTop = parentTop + verticalTopInset;
    setSize(defaultWidth,defaultHeight);
    setLocation(windowLeft,windowTop);
    setVisible(true);
    bidPane.requestFocus();
  }
  //---------------------------------------------------------------------------
  public void closeDialog()
  { removeWindowListener(windowCloser);
    if (hintDialog!=null)
    { closeRequested = true;
      hintDialog.update();
    }
    super.dispose();
    activePlayer.clear();
  }
  // ==========================================================================
  public boolean hasHintDialog() { return hintDialog!=null; }
  // implement TrickPlayer
  @Override
  public void makeCall(TextBlock block, String name, boolean signed, BidListView box) { }

  @Override
  public void showHand(BidListView box) {
    // Called by the hint window when it is done; dropping the reference lets a new Hint click open
    // another, and a close requested earlier completes here.
    hintDialog = null;
    if (closeRequested) { closeDialog(); }
  }

  @Override
  public void reset() { }

  @Override
  public void setHand(BidListView box) {
    // Registration from the hint window; the cast requires box to be a HintWindow.
    hintDialog = (HintWindow)box;
  }

  @Override
  public BidListView getHand() {
    return hintDialog;
  }
  //---------------------------------------------------------------------------
}
