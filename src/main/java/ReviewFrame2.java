/*
 * Shows a read-only text account of how one assessment group judged the host's current bid, and
 * lets the reader follow links inside that text to other nodes. refreshText rebuilds the items
 * vector for the current node and queues a TextPaneUpdater on the shared uiLock instead of writing
 * to the pane itself. navigateAt pushes the current node onto history before moving to a clicked
 * run's action node, and goBack pops it again. When history is empty, goBack closes the frame
 * through update, which disposes it and hands control back to the host. Each node change casts the
 * node's delegate to AssessmentGroup, so every reachable node must carry one.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

public class ReviewFrame2 extends JFrame implements BridgeConstants2,
                                                   ComparisonPhrases,
                                                   LayoutConstants,
                                                   BidListView,
                                                   DebugMenuConstants
{
  private BidReviewFrame host;
  /**
   * Node being shown; its delegate is cast to AssessmentGroup each time it changes, so a node with
   * another delegate type throws ClassCastException.
   */
  private ViewState currentNode;
  private AssessmentGroup assessment;
  private ProxySuits context;
  /**
   * Text runs for the current node; navigateAt looks up clicks in this same vector, so it must
   * stay in step with what was queued for display.
   */
  private Vector<TextBlock> items;
  /**
   * Nodes visited before the current one, most recent on top; empty means the frame is at its
   * starting node.
   */
  private Stack<ViewState> history;

  private JPanel contentPanel;
  private JTextPane textPane;
  private JScrollPane scrollPane;
  private JScrollBar verticalScrollBar;
  private JScrollBar horizontalScrollBar;
  private WindowCloseHandler2 windowListener;
  private WindowBoundsListener3 componentListener;
  private JPanel buttonPanel;
  private QuitMenuItem backButton;

  private GridBagLayout gridLayout;
  private GridBagConstraints constraints;
  private Insets insets;
  private SoftBevelBorder border;
  private Font headingFont;
  private Font bodyFont;

  public static final long serialVersionUID = 8754764608L;

  public ReviewFrame2(BidReviewFrame host, ViewState currentNode, ProxySuits context)
  {
    super("Review Partner's Bidding Assessment");

    this.host = host;
    this.currentNode = currentNode;
    this.assessment = (AssessmentGroup) currentNode.delegate;
    this.context = context;

    windowListener = new WindowCloseHandler2(this);
    addWindowListener(windowListener);
    componentListener = new WindowBoundsListener3(this);
    addComponentListener(componentListener);
    setIconImage(Resources.appIcon.getImage());

    // Panels are built first because refreshText hands textPane to the updater and placeWindow
    // packs the finished layout.
    buildPanels();

    // Created before refreshText, which clears items and then fills it.
    items = new Vector<TextBlock>();
    history = new Stack<ViewState>();
    refreshText();
    placeWindow();
    setVisible(true);
  }

  private void buildPanels()
  {
    gridLayout = new GridBagLayout();
    constraints = new GridBagConstraints();
    insets = new Insets(3, 3, 3, 3);
    border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    headingFont =  BridgeGameMain.boldMonoFont14;
    bodyFont = BridgeGameMain.monoFont12;

    //  Content pane:

    contentPanel = new JPanel();
    contentPanel.setForeground(Colors.panelForeground);
    contentPanel.setBackground(Colors.panelBackground);
    contentPanel.setLayout(gridLayout);
    getContentPane().add(contentPanel);

    // Main window area:

    textPane = new JTextPane();
    textPane.addMouseListener(new TextPaneMouseListener(this, textPane));
    textPane.setEditable(false);
    textPane.setFont(bodyFont);
    textPane.setForeground(Colors.textForeground);
    textPane.setBackground(Colors.textBackground);
    // A hidden caret and no focus keep the pane a pure display; mouse clicks still reach the
    // listener added above.
    textPane.getCaret().setVisible(false);
    textPane.setFocusable(false);

    scrollPane = new JScrollPane();
    verticalScrollBar = scrollPane.getVerticalScrollBar();
    horizontalScrollBar = scrollPane.getHorizontalScrollBar();
    scrollPane.getViewport().setView(textPane);

    // Row 0 with large weights makes the scroll pane take all spare space and stretch both ways.
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 100.0;
    constraints.weighty = 100.0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = insets;
    gridLayout.addLayoutComponent(scrollPane, constraints);
    contentPanel.add(scrollPane);

    //  Command buttons:

    buttonPanel = new JPanel();
    buttonPanel.setLayout(gridLayout);
    buttonPanel.setForeground(Colors.panelForeground);
    buttonPanel.setBackground(Colors.panelBackground);
    // The same constraints object is reused, so every field that differs from the scroll pane's
    // settings is reset here; insets keep the 3-pixel margins.
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.fill = GridBagConstraints.NONE;
    gridLayout.addLayoutComponent(buttonPanel, constraints);
    contentPanel.add(buttonPanel);

    backButton = new QuitMenuItem(this);
    backButton.setFont(bodyFont);
    backButton.setForeground(Colors.textForeground);
    backButton.setBackground(Colors.textBackground);
    buttonPanel.add(backButton);
  }

  /**
   * Each of width, height, x and y comes from the saved settings when parseIntOrDefault accepts
   * them, and from a default otherwise. getSize is read before pack, so centring uses the frame's
   * size at that moment; e.g. a main frame at x 100 with width 800 and a frame width of 200 give
   * defaultX 100 + 400 - 100 = 400, and a negative result is clamped to 0.
   */
  private void placeWindow()
  {
    // Size window; saved settings take precedence over the defaults.

    final int DEFAULT_WIDTH = 525;
    final int DEFAULT_HEIGHT = 300;
    int currWidth = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowWidth, DEFAULT_WIDTH);
    int currHeight = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowHeight, DEFAULT_HEIGHT);

    Rectangle parentBounds = BridgeGameMain.mainFrame.getBounds();
    Dimension windowSize = getSize();

    // Default position centres the window over the main frame.
    int defaultX = parentBounds.x + (parentBounds.width / 2) - (windowSize.width / 2);
    if (defaultX < 0)
      defaultX = 0;
    int defaultY = parentBounds.y + (parentBounds.height / 2) - (windowSize.height /2);
    if (defaultY < 0)
      defaultY = 0;
    int currX = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowX, defaultX);
    int currY = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowY, defaultY);

    // pack lays out the components; setSize then replaces the packed size with the saved or
    // default size.
    pack();
    setSize (currWidth, currHeight);
    setLocation(currX, currY);
  }

  /**
   * The current bid's text and alert flag are described into items, offsets are assigned, and the
   * display work is queued rather than done here, so the pane changes only when the queued task
   * runs. The trace message goes to the updater together with the items.
   */
  private void refreshText()
  {
    items.clear();
    assessment.describeResult(host.getCurrentBid().formatBid(), host.getCurrentBid().isAlerted(), context, items);

    TextPaneUtil.updateOffsets(items);

    String trace = "The assessment \""
                 + assessment.getName()
                 + "\" was false by default, it was expected to be true, but no true result was found.";
    TextPaneUpdater updater = new TextPaneUpdater(textPane, items, trace);

    // queuedTasks is appended while holding the uiLock monitor, so code that drains the queue
    // under the same lock sees whole additions.
    synchronized (BridgeGameMain.uiLock)
    {
      BridgeGameMain.uiLock.queuedTasks.addElement(updater);
    }
  }

  /**
   * Null or empty input is ignored; otherwise a newline run separates new blocks from existing
   * ones, e.g. two existing runs plus three new give six.
   */
  private void appendItems(Vector<TextBlock> textBlocks)
  {
    if (textBlocks == null) return;
    if (textBlocks.size() == 0) return;

    if (items.size() > 0)
      items.addElement(new TextBlock("\n", 0));
    items.addAll(textBlocks);
  }

  /**
   * Content comes only from refreshText, so text pushed through the BidListView interface is
   * dropped.
   */
  @Override
  public void setText(Vector<TextBlock> items) {}  // Intentionally empty.

  /**
   * Back with nothing to return to closes the frame. After popping, the button reads Quit once the
   * stack is empty again, since the next press will close.
   */
  public void goBack()
  {
    if (history.empty())
      update();
    else
    {
      currentNode = history.pop();
      assessment = (AssessmentGroup) currentNode.delegate;
      if (history.empty())  backButton.setText(" Quit ");
      refreshText();
    }
  }

  /**
   * A click outside any run, or on a run without an action, does nothing. The current node is
   * pushed before being replaced so goBack can return to it.
   */
  public void navigateAt(Point point)
  {
    TextBlock item = TextPaneUtil.findRunAt(textPane, point, items);
    if (item == null) return;
    if (item.action == null) return;
    history.push(currentNode);
    currentNode = item.action;
    assessment = (AssessmentGroup) currentNode.delegate;
    backButton.setText(" Back ");
    refreshText();
  }

  /**
   * The window listener is removed before dispose so the close handler gets no events from this
   * disposal; the host, when set, is then asked to show the hand.
   */
  @Override
  public void update()
  {
    this.removeWindowListener(windowListener);
    super.dispose();
    if (host != null) host.showHand(this);
  }
}
