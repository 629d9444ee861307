/*
 * Shows one bidding assessment as read-only styled text and lets the user move through related
 * assessments by clicking their names. A click on text that resolves to a selector or assessment
 * in the ruleset pushes the current assessment onto a history stack, swaps in the new one and
 * rebuilds the text. goBack pops that stack; once the stack is empty, the next call closes the
 * frame and hands control back to the host. The pane is never written directly: refreshContent
 * builds a list of TextBlocks and queues a TextPaneUpdater on the shared uiLock task list.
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

/**
 *  A window that allows the user to review a bidding assessment.
 */

public class AssessmentReviewFrame
  extends JFrame
  implements BridgeConstants2, ComparisonPhrases,
               LayoutConstants, BidListView, DebugMenuConstants
{
  private TrickPlayer host;
  private Ruleset ruleset;
  private Assessment assessment;
  private PathSet pathSet;
  /**
   * Blocks currently shown. refreshContent rebuilds this list from scratch, and onClick searches
   * it to find which block was clicked.
   */
  private Vector<TextBlock> textItems;
  /**
   * Assessments shown before the current one, most recent on top. When it is empty, the back
   * button closes the frame instead of stepping back.
   */
  private Stack<Assessment> history;
  private JPanel mainPanel;
  private JTextPane textPane;
  private JScrollPane scrollPane;
  private JScrollBar verticalScrollBar;
  private JScrollBar horizontalScrollBar;
  /**
   * Both listeners are kept as fields so that update can detach them before disposing the frame.
   */
  private WindowCloseAdapter2 windowListener;
  private WindowGeometryTracker componentListener;
  private JPanel buttonPanel;
  private ActionMenuItem backButton;
  private GridBagLayout gridLayout;
  private GridBagConstraints constraints;
  private Insets insets;
  private SoftBevelBorder panelBorder;
  private Font labelFont;
  private Font textFont;
  public static final long serialVersionUID = 4578575607L;

  /**
   *  Constructor
   */

  public AssessmentReviewFrame(TrickPlayer host, Ruleset ruleset,
                 Assessment assessment, PathSet pathSet)
  {
    super("Review Bidding Assessment");

    this.host = host;
    this.ruleset = ruleset;
    this.assessment = assessment;
    this.pathSet = pathSet;
    windowListener = new WindowCloseAdapter2(this);
    addWindowListener(windowListener);
    componentListener = new WindowGeometryTracker(this);
    addComponentListener(componentListener);
    setIconImage(Resources.appIcon.getImage());

    // Panels must exist before refreshContent hands textPane to the updater. textItems and history
    // must also be created before refreshContent, because it starts by clearing textItems.
    buildPanels();
    textItems = new Vector<TextBlock>();
    history = new Stack<Assessment>();

    refreshContent();
    positionWindow();
    setVisible(true);
  }

  /**
   *  Add content to the frame
   */

  private void buildPanels()
  {
    // Grid bag layout constraints for the various panels
    gridLayout = new GridBagLayout();
    constraints = new GridBagConstraints();
    insets = new Insets(3, 3, 3, 3);

    // Items used to create panels
    panelBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    labelFont = BridgeGameMain.boldMonoFont14;
    textFont = BridgeGameMain.monoFont12;

    // Default panel
    mainPanel = new JPanel();
    mainPanel.setForeground(Colors.foreground);
    mainPanel.setBackground(Colors.background);
    mainPanel.setLayout(gridLayout);
    getContentPane().add(mainPanel);

    // Text pane
    textPane = new JTextPane();
    textPane.addMouseListener(new ExplainMouseListener(this, textPane));
    textPane.setEditable(false);
    textPane.setFont(textFont);
    textPane.setForeground(Colors.textForeground);
    textPane.setBackground(Colors.textBackground);
    // The pane is display-only: it is not editable, shows no caret and is not focusable, so it
    // never takes keyboard focus. Mouse clicks still reach the listener added above.
    textPane.getCaret().setVisible(false);
    textPane.setFocusable(false);

    // Scroller, displays results
    scrollPane = new JScrollPane();
    verticalScrollBar = scrollPane.getVerticalScrollBar();
    horizontalScrollBar = scrollPane.getHorizontalScrollBar();
    scrollPane.getViewport().setView(textPane);
    // The scroll pane sits in row 0 with large weights and BOTH fill, so it absorbs all extra
    // space when the window is resized.
    constraints.gridx = 0; constraints.gridy = 0;
    constraints.gridwidth = 1; constraints.gridheight = 1;
    constraints.weightx = 100.0; constraints.weighty = 100.0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = insets;
    // GridBagLayout stores its own copy of the constraints, so the same object can be rewritten
    // for the button panel below.
    gridLayout.addLayoutComponent(scrollPane, constraints);
    mainPanel.add(scrollPane);

    // Button panel
    buttonPanel = new JPanel();
    buttonPanel.setLayout(gridLayout);
    buttonPanel.setForeground(Colors.foreground);
    buttonPanel.setBackground(Colors.background);
    constraints.gridx = 0; constraints.gridy = 1;
    constraints.gridwidth = 1; constraints.gridheight = 1;
    // Zero weights and no fill keep the button row at its preferred size, centred under the text.
    constraints.weightx = 0.0; constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.fill = GridBagConstraints.NONE;
    gridLayout.addLayoutComponent(buttonPanel, constraints);
    mainPanel.add(buttonPanel);

    // Back button
    backButton = new ActionMenuItem(this);
    backButton.setFont(textFont);
    backButton.setForeground(Colors.textForeground);
    backButton.setBackground(Colors.textBackground);
    buttonPanel.add(backButton);
  }

  /**
   *  Position the frame onscreen
   */

  private void positionWindow()
  {
    // Size comes from the ini settings, with 525 by 300 as the defaults.
    int w = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowWidth, 525);
    int h = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowHeight, 300);

    // Default position is on top of main frame
    Rectangle mainPos = BridgeGameMain.mainFrame.getBounds();
    Dimension mySize = getSize();
    // Centres the frame over the main window and clamps negative values to 0. For example, main
    // x=100, main width=800 and frame width 500 give 100 + 400 - 250 = 250.
    int defaultX = mainPos.x + mainPos.width / 2 - mySize.width / 2;
    if (defaultX < 0) defaultX = 0;
    int defaultY = mainPos.y + mainPos.height / 2 - mySize.height / 2;
    if (defaultY < 0) defaultY = 0;

    // Get position values from configuration if present
    int x = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowX, defaultX);
    int y = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowY, defaultY);

    // Apply size, position
    pack();
    setSize(w, h);
    setLocation(x, y);
  }

  /**
   *  Refresh frame content
   */

  private void refreshContent()
  {
    textItems.clear();
    // Describes the paths of pathSet that belong to this assessment. A null or empty description
    // leaves textItems empty.
    appendSection(BidExplainer.describeGroupAssessment(
      pathSet.subsetForBlock(assessment), assessment));
    // Runs only after every block is appended, so the computed offsets reflect the final text.
    TextPaneUtil.updateOffsets(textItems);
    // The heading is the same fixed sentence for every assessment; only the quoted name changes.
    String title = "The assessment \"" + assessment.getName()
                    + "\" was false by default, no true result was found.";
    TextPaneUpdater updater = new TextPaneUpdater(
      textPane, textItems, title);
    // The task list is shared with other threads, so the updater is added while holding uiLock.
    synchronized(BridgeGameMain.uiLock)
    {
      BridgeGameMain.uiLock.queuedTasks.addElement(updater);
    }
  }

  /**
   *  Append a section of text to the scroller
   */

  private void appendSection(Vector<TextBlock> chunk)
  {
    // Be sure chunk has elements
    if (chunk == null)
      return;
    if (chunk.size() == 0)
      return;

    // Separate the new section from previous content,
    // and append the new items
    if (textItems.size() > 0)
      textItems.addElement(new TextBlock("\n", 0));
    textItems.addAll(chunk);
  }

  /**
   *  Revert to the previously selected assessment, close the frame
   *  if there are no more entries to undo
   */

  public void goBack()
  {
    // With nothing left to undo, the button acts as Quit and closes the frame.
    if (history.empty())
      update();
    else
    {
      assessment = history.pop();
      // After the last pop the label changes to Quit, because the next press will close the frame.
      if (history.empty())
        backButton.setText(" Quit ");
      refreshContent();
    }
  }

  /**
   *  Handle a user click on the text pane
   */

  public void onClick(Point point)
  {
    // A click outside any block, or on text that names no selector or assessment, leaves the view
    // and the history unchanged.
    TextBlock run = TextPaneUtil.findRunAt(textPane, point, textItems);
    if (run != null)
    {
      Assessment selected = ruleset.findSelectorOrAssessment(run.text);
      if (selected != null)
      {
        // The current assessment is saved before the switch so that goBack can return to it.
        history.push(assessment);
        assessment = selected;
        backButton.setText(" Back ");
        refreshContent();
      }
    }
  }

  /**
   *  Not used by this frame
   */

  public void setText(Vector<TextBlock> textItems)
  {
  }

  /**
   *  Close the frame and notify the host
   */

  public void update()
  {
    // The frame's own adapters are detached before it is disposed.
    removeWindowListener(windowListener);
    removeComponentListener(componentListener);
    super.dispose();
    // The host is told the review has ended only after the frame is disposed. A null host is
    // allowed.
    if (host != null)
      host.showHand(this);
  }
}
