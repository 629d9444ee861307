/*
 * Non-modal dialog over the main frame for picking a contract level and suit and a declarer, then
 * starting an auction task for that contract. All content is a list of TextBlocks that setText
 * rebuilds after every click. Clickable blocks carry an id in subject: 60 to 66 for seats and
 * buttons, or otherwise the level index, with the suit index in subject2. onClick finds the
 * clicked block and handleAction applies it. playContract starts AuctionTask on a new thread and
 * closes the dialog through update().
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

public class SetContractDialog extends JDialog implements BridgeConstants2, BridgeStrings, LayoutConstants, ClickListener2, BidListView, DebugMenuConstants
{
  /**
   * These ids must stay above every level index, because handleAction reads any subject not listed
   * here as a level.
   */
  private static final int NORTH_ID = 60;
  private static final int EAST_ID = 61;
  private static final int SOUTH_ID = 62;
  private static final int WEST_ID = 63;
  private static final int PLAY_ID = 64;
  private static final int UNUSED_ID = 65;
  private static final int QUIT_ID = 66;

  //----------------------------------------------------------------

  private ContractModel contractModel;

  /**
   * Seat index: 0 North, 1 East, 2 South, 3 West, as set by the NORTH_ID to WEST_ID cases in
   * handleAction.
   */
  private int declarer;
  /**
   * Indices into LEVELS_1_TO_7 and SUIT_SYMBOLS_UNICODE_NT; the cell matching both is drawn
   * without level and suit ids.
   */
  private int selectedLevel;
  private int selectedSuit;

  /**
   * Kept after setText so onClick can map a click back to a block; setText clears and refills it
   * in place.
   */
  private Vector<TextBlock> textItems;

  private JPanel mainPanel;
  public JTextPane textPane;
  private JScrollPane scrollPane;
  private JScrollBar verticalScrollBar;
  private JScrollBar horizontalScrollBar;
  private WindowCloseHandler windowListener;
  private WindowGeometryListener componentListener;
  private TextPaneMouseHandler8 mouseListener;

  public static final long serialVersionUID = 784498756165L;

  //----------------------------------------------------------------

  public SetContractDialog(ContractModel contractModel)
  {
    super(BridgeGameMain.mainFrame, "Set contract to skip bidding", false);

    this.contractModel = contractModel;

    declarer = 0;
    selectedLevel = 0;
    selectedSuit = 4;

    textItems = new Vector<TextBlock>();

    windowListener = new WindowCloseHandler(this, true);
    addWindowListener(windowListener);

    componentListener = new WindowGeometryListener(this);
    addComponentListener(componentListener);

    buildLayout();
    setText();

    positionDialog();
  }

  //----------------------------------------------------------------

  public void setText()
  {
    textItems.clear();

    textItems.addElement(new TextBlock(20480, 0));
    textItems.addElement(new TextBlock("Contract:\n"));
    textItems.addElement(new TextBlock(20480, 2));

    // Call contract
    for ( int level = LEVELS_1_TO_7.length-1; level > -1; level-- )
    {
      for ( int suit = 0; suit < SUIT_SYMBOLS_UNICODE_NT.length; suit++ )
      {
        // The current pick is drawn in style 0 without ids. All three blocks of every other cell
        // carry level and suit, so a click on the number, the thin space or the symbol selects
        // that cell.
        if ( level == selectedLevel && suit == selectedSuit )
        {
          textItems.addElement(new TextBlock(LEVELS_1_TO_7[level], 0));
          textItems.addElement(new TextBlock("\u2006", 0));
          textItems.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE_NT[suit], SIZES_B[suit]));
        }
        else
        {
          textItems.addElement(new TextBlock(level, suit, LEVELS_1_TO_7[level], 8));
          textItems.addElement(new TextBlock(level, suit, "\u2006", 0));
          textItems.addElement(new TextBlock(level, suit, SUIT_SYMBOLS_UNICODE_NT[suit], SIZES_C[suit]));
        }
        textItems.addElement(new TextBlock("  ")); // extra spacing plus separation
      }
      textItems.addElement(new TextBlock("\n"));
    }

    textItems.addElement(new TextBlock("\n"));

    textItems.addElement(new TextBlock(20480, 0));
    textItems.addElement(new TextBlock("Declarer:\n"));
    textItems.addElement(new TextBlock(81920, 0));

    // The seats are laid out as a compass, with North alone, West and East on one line, and South
    // below; the chosen seat gets style 0 and the others style 8.
    if ( declarer == 0 )
      textItems.addElement(new TextBlock(NORTH_ID, "North", 0));
    else
      textItems.addElement(new TextBlock(NORTH_ID, "North", 8));
    textItems.addElement(new TextBlock("\n"));

    if ( declarer == 3 )
      textItems.addElement(new TextBlock(WEST_ID, "West", 0));
    else
      textItems.addElement(new TextBlock(WEST_ID, "West", 8));
    textItems.addElement(new TextBlock("       ")); // extra spacing

    if ( declarer == 1 )
      textItems.addElement(new TextBlock(EAST_ID, "East", 0));
    else
      textItems.addElement(new TextBlock(EAST_ID, "East", 8));
    textItems.addElement(new TextBlock("\n"));

    if ( declarer == 2 )
      textItems.addElement(new TextBlock(SOUTH_ID, "South", 0));
    else
      textItems.addElement(new TextBlock(SOUTH_ID, "South", 8));
    textItems.addElement(new TextBlock("\n\n"));

    textItems.addElement(new TextBlock(81920, 0));
    textItems.addElement(new TextBlock(PLAY_ID, "Play this contract", 84));
    textItems.addElement(new TextBlock("\n"));
    textItems.addElement(new TextBlock(QUIT_ID, "Quit", 84));

    TextPaneUtil.updateOffsets(textItems);

    // The updater gets its own Vector, so clearing textItems on the next setText cannot empty a
    // list still waiting in the queue; the TextBlocks themselves are shared.
    Vector<TextBlock> update = new Vector<TextBlock>();
    for ( int i = 0; i < textItems.size(); i++ )
    {
      update.addElement(textItems.elementAt(i));
    }

    TextPaneUpdater u = new TextPaneUpdater(textPane, update, "set contract text");

    synchronized ( BridgeGameMain.uiLock )
    {
      BridgeGameMain.uiLock.queuedTasks.addElement(u);
    }
  }

  @Override
  public void onClick(Point point, boolean leftClick)
  {
    TextBlock run;

    // findRunAt relies on the offsets that setText computed for textItems.
    run = TextPaneUtil.findRunAt(textPane, point, textItems);

    if ( run == null || run.subject == -1 )
      return;

    handleAction(run, leftClick);
  }

  /**
   * A left click on a seat only selects it; any other click on a seat selects it and plays at
   * once. For example, a right click on East sets declarer 1 and starts the auction.
   */
  private void handleAction(TextBlock run, boolean leftClick)
  {
    switch ( run.subject )
    {
      case NORTH_ID:
        declarer = 0;
        if ( !leftClick )
          playContract();
        break;
      case EAST_ID:
        declarer = 1;
        if ( !leftClick )
          playContract();
        break;
      case SOUTH_ID:
        declarer = 2;
        if ( !leftClick )
          playContract();
        break;
      case WEST_ID:
        declarer = 3;
        if ( !leftClick )
          playContract();
        break;

      case PLAY_ID:
        playContract();
        break;

      case UNUSED_ID:
        playContract();
        break;

      case QUIT_ID:
        update();
        break;

      default:
        // Any other subject is read as a level index, with the suit taken from subject2.
        selectedLevel = run.subject;
        selectedSuit = run.subject2;
        break;
    }

    setText();
  }

  public void playContract()
  {
    AuctionTask task;
    Thread t;

    // The three int values are copied into the task here, so later changes to the fields cannot
    // affect the auction already started.
    task = new AuctionTask(declarer, selectedLevel, selectedSuit);

    // The auction runs on its own thread, and anything it throws uncaught goes to the
    // ExceptionLogger.
    t = new Thread(task, "runAuct");
    t.setUncaughtExceptionHandler(new ExceptionLogger("bbpopauct"));
    t.start();

    // The dialog closes right after starting the thread, without waiting for the task.
    update();
  }

  private void buildLayout()
  {
    // For icon in taskbar:
    setIconImage(Resources.appIcon.getImage());

    GridBagLayout grid;
    GridBagConstraints constraints;
    Insets insets;
    SoftBevelBorder raisedBorder;
    Font boldFont;
    Font textFont;

    grid = new GridBagLayout();
    constraints = new GridBagConstraints();
    insets = new Insets(4, 4, 4, 4);

    raisedBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);

    boldFont = BridgeGameMain.boldMonoFont14;
    textFont = BridgeGameMain.monoFont12;

    mainPanel = new JPanel();
    mainPanel.setForeground(Colors.PANEL_FOREGROUND);
    mainPanel.setBackground(Colors.PANEL_BACKGROUND);
    mainPanel.setBorder(raisedBorder);
    mainPanel.setLayout(grid);
    getContentPane().add(mainPanel);

    textPane = new JTextPane();
    mouseListener = new TextPaneMouseHandler8(this, textPane);
    textPane.addMouseListener(mouseListener);
    textPane.setEditable(false);
    textPane.setFont(textFont);
    textPane.setForeground(Colors.TEXT_FOREGROUND);
    textPane.setBackground(Colors.TEXT_BACKGROUND);
    // As in the hierarchy view, the hidden caret, NEVER_UPDATE and no focus keep queued text
    // updates from moving the view.
    textPane.getCaret().setVisible(false);
    ((DefaultCaret)textPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
    textPane.setFocusable(false);

    scrollPane = new JScrollPane();
    verticalScrollBar = scrollPane.getVerticalScrollBar();
    horizontalScrollBar = scrollPane.getHorizontalScrollBar();
    scrollPane.getViewport().setView(textPane);
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 100;
    constraints.weighty = 100;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = insets;
    grid.addLayoutComponent(scrollPane, constraints);
    mainPanel.add(scrollPane);
  }

  //----------------------------------------------------------------

  private void positionDialog()
  {
    Rectangle mainBounds;
    Rectangle adjBounds;

    Rectangle bounds;
    Dimension dialogSize;

    // The main frame, tableView and tableView's parent must exist. The default sums their offsets
    // and moves 15 px right and 300 px up, clamped to 0; e.g. frame y 50, parent y 20 and view y
    // 100 give 170 - 300 = -130, clamped to 0.
    mainBounds = BridgeGameMain.mainFrame.getBounds();
    adjBounds = BridgeGameMain.tableView.getParent().getBounds();
    bounds = BridgeGameMain.tableView.getBounds();
    dialogSize = getSize();

    int offsetX = 15;
    int offsetY = -300;
    int defaultX = mainBounds.x + adjBounds.x + bounds.x + offsetX;
    if ( defaultX < 0 )
      defaultX = 0;
    int defaultY = mainBounds.y + adjBounds.y + bounds.y + offsetY;
    if ( defaultY < 0 )
      defaultY = 0;

    // A saved size or position overrides the default for each value on its own.
    int width = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.contractWidth, dialogSize.width);
    int height = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.contractHeight, dialogSize.height);
    int x = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.contractX, defaultX);
    int y = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.contractY, defaultY);

    setSize(width, height);
    setLocation(x, y);

    // Constructing the dialog is enough to show it; callers do not call setVisible.
    setVisible(true);

    textPane.requestFocus();
  }

  //----------------------------------------------------------------

  @Override
  public void setText(Vector<TextBlock> items)
  {
    // do nothing
  }


  //----------------------------------------------------------------

  @Override
  public void update()
  {
    // Close path for both Quit and playContract: all three listeners are detached before dispose.
    removeWindowListener(windowListener);
    removeComponentListener(componentListener);
    textPane.removeMouseListener(mouseListener);
    super.dispose();
  }

}
