/*
 * Window that shows the recorded comments for one play at a time from the plays held by the shared
 * game view. handIndex selects the play. Prev and Next move it within bounds and then call
 * updateButtons and refreshComments. The analysis button switches between a summary report and the
 * trick comments of a hand. refreshComments never writes to the text pane itself; it queues a
 * TextPaneUpdater under the shared uiLock. Construction builds the controls, attaches window,
 * geometry and copy listeners, and then sizes, places and shows the frame; update detaches those
 * listeners and disposes it.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

public class ReviewFrame
  extends JFrame
  implements BridgeStrings, BridgeConstants, BidListView, DebugMenuConstants {

  public static final String
    PREV_LABEL = " Prev ",
    NEXT_LABEL = " Next ",
    SHOW_COMMENTS_LABEL = " Show Play Comments ",
    SHOW_ANALYSIS_LABEL = " Show Hand Analysis ";

  private JPanel contentPanel;
  private JTextPane textPane;
  private JScrollPane scrollPane;
  private JScrollBar scrollBar;
  private WindowCloseHandler windowListener;
  private WindowGeometryListener5 componentListener;
  private SelectionCopyListener mouseListener;
  private JPanel buttonPanel;
  private ActionCheckBox prevButton,
    nextButton,
    analysisButton;
  /**
   * Zero-based index of the shown play in the game view's play list; refreshComments passes it
   * straight to getPlay, so it must stay below getPlayCount().
   */
  private int handIndex;
  /**
   * True shows the play's summary report; false shows the trick comments of the actual or inferred
   * hand.
   */
  private boolean showAnalysis;
  public static final long VERSION_ID = 476478152L;

  /**
   * The controls must exist before placeWindow runs, because it packs the frame and makes it
   * visible; constructing the frame therefore shows it at once.
   */
  public ReviewFrame() {
    super("Review Play");
    handIndex = 0;
    showAnalysis = true;
    buildControls();
    windowListener = new WindowCloseHandler(this);
    addWindowListener(windowListener);
    componentListener = new WindowGeometryListener5(this);
    addComponentListener(componentListener);
    setIconImage(Resources.appIcon.getImage());
    placeWindow();
  }

  /**
   * Builds and arranges the window elements.
   */
  private void buildControls() {
    GridBagLayout gbag;
    GridBagConstraints gbcn;
    Insets insets;
    SoftBevelBorder bdbv;
    BorderLayout bdlt;
    Font bfnt, mfnt;

    gbag = new GridBagLayout();
    gbcn = new GridBagConstraints();
    insets = new Insets(3, 3, 3, 3);
    bdbv = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    bdlt = new BorderLayout();
    bfnt = BridgeGameMain.boldMonoFont14;
    mfnt = BridgeGameMain.monoFont12;

    // content panel
    contentPanel = new JPanel();
    contentPanel.setForeground(Colors.panelForeground);
    contentPanel.setBackground(Colors.panelBackground);
    contentPanel.setLayout(gbag);
    getContentPane().add(contentPanel);

    // text component
    textPane = new JTextPane();
    // Copy-on-release listener for the text pane; update removes it again.
    mouseListener = new SelectionCopyListener(this, textPane);
    textPane.addMouseListener(mouseListener);
    textPane.setEditable(false);
    textPane.setFont(mfnt);
    textPane.setForeground(Colors.textForeground);
    textPane.setBackground(Colors.textBackground);
    // A hidden caret and no focus keep the read-only pane from showing a cursor or taking keyboard
    // focus.
    textPane.getCaret().setVisible(false);
    textPane.setFocusable(false);

    // scroll pane
    scrollPane = new JScrollPane();
    // The preferred size only feeds pack; placeWindow then replaces the frame size with the
    // configured width and height.
    scrollPane.setPreferredSize(new Dimension(400, 500));
    scrollBar = scrollPane.getVerticalScrollBar();
    scrollPane.getViewport().setView(textPane);
    // Row 2 with full weight and BOTH fill lets the scroll pane take all spare space. The same
    // constraint object is reused for every later component, so each one resets the fields it
    // needs, while the 3-pixel insets carry over.
    gbcn.gridx = 0;
    gbcn.gridy = 2;
    gbcn.gridwidth = 1;
    gbcn.gridheight = 1;
    gbcn.weightx = 100.0f;
    gbcn.weighty = 100.0f;
    gbcn.anchor = GridBagConstraints.WEST;
    gbcn.fill = GridBagConstraints.BOTH;
    gbcn.insets = insets;
    gbag.addLayoutComponent(scrollPane, gbcn);
    contentPanel.add(scrollPane);

    // button panel
    buttonPanel = new JPanel();
    buttonPanel.setLayout(gbag);
    buttonPanel.setForeground(Colors.panelForeground);
    buttonPanel.setBackground(Colors.panelBackground);
    gbcn.gridx = 0;
    gbcn.gridy = 3;
    gbcn.gridwidth = 1;
    gbcn.gridheight = 1;
    // Zero weights and no fill keep the button row at its preferred size, centred under the text.
    gbcn.weightx = 0.0f;
    gbcn.weighty = 0.0f;
    gbcn.anchor = GridBagConstraints.CENTER;
    gbcn.fill = GridBagConstraints.NONE;
    gbag.addLayoutComponent(buttonPanel, gbcn);
    contentPanel.add(buttonPanel);

    // hand navigation buttons
    prevButton = new ActionCheckBox(PREV_LABEL, this);
    prevButton.setFont(mfnt);
    prevButton.setForeground(Colors.textForeground);
    prevButton.setBackground(Colors.textBackground);
    // With fewer than two plays there is no earlier play to step back to. Next starts disabled,
    // and updateButtons recomputes both buttons once the index moves or is set.
    if (BridgeGameMain.gameView.getPlayCount() < 2) {
      prevButton.setEnabled(false);
    }
    gbcn.gridx = 0;
    gbcn.gridy = 0;
    gbag.addLayoutComponent(prevButton, gbcn);
    buttonPanel.add(prevButton);

    // next button
    nextButton = new ActionCheckBox(NEXT_LABEL, this);
    nextButton.setFont(mfnt);
    nextButton.setForeground(Colors.textForeground);
    nextButton.setBackground(Colors.textBackground);
    nextButton.setEnabled(false);
    gbcn.gridx = 1;
    gbcn.gridy = 0;
    gbag.addLayoutComponent(nextButton, gbcn);
    buttonPanel.add(nextButton);

    // hand analysis button
    analysisButton = new ActionCheckBox(SHOW_ANALYSIS_LABEL, this);
    analysisButton.setFont(mfnt);
    analysisButton.setForeground(Colors.textForeground);
    analysisButton.setBackground(Colors.textBackground);
    gbcn.gridx = 2;
    gbcn.gridy = 0;
    gbag.addLayoutComponent(analysisButton, gbcn);
    buttonPanel.add(analysisButton);
  }

  /**
   * Determines the size and position of the window.
   */
  private void placeWindow() {
    int status, x, y;
    int width, height;
    Dimension dim;

    // Configured width and height, with 700 and 550 as the fallback values.
    width = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.trickReviewWidth, 700);
    height = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.trickReviewHeight, 550);
    dim = getSize();
    // Centre of the main frame minus half this frame's current size, clamped at 0. For a main
    // frame at x 100 and width 800, with a frame width of 400, this gives 100 + 400 - 200 = 300.
    status = BridgeGameMain.mainFrame.getBounds().x + (BridgeGameMain.mainFrame.getBounds().width / 2) - (dim.width / 2);
    if (status < 0) {
      status = 0;
    }
    y = BridgeGameMain.mainFrame.getBounds().y + (BridgeGameMain.mainFrame.getBounds().height / 2) - (dim.height / 2);
    if (y < 0) {
      y = 0;
    }
    // The centred position is only the fallback; configured X and Y values take its place.
    x = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.trickReviewX, status);
    y = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.trickReviewY, y);
    // pack lays out the components before setSize replaces the packed size.
    pack();
    setSize(width, height);
    setLocation(x, y);
    setVisible(true);
  }

  /**
   * Handles a click on a button.
   *
   * @param source  the component that originated the event
   */
  public void handleClick(Object source) {

    // The three checks are independent; a source that matches none of the buttons does nothing.
    if (source == prevButton) {
      showPrevious();
    }
    // show the next most recent hand
    if (source == nextButton) {
      showNext();
    }
    if (source == analysisButton) {
      // The flag flips and the label follows it: SHOW_COMMENTS_LABEL while showAnalysis is false,
      // SHOW_ANALYSIS_LABEL while it is true. Only the text is refreshed here, because the index
      // is unchanged.
      if (showAnalysis) {
        showAnalysis = false;
        analysisButton.setText(SHOW_COMMENTS_LABEL);
      }
      else {
        showAnalysis = true;
        analysisButton.setText(SHOW_ANALYSIS_LABEL);
      }
      refreshComments();
    }
  }

  /**
   * Shows the previous play.
   */
  public void showPrevious() {

    // At the first play nothing changes and no refresh is queued.
    if (handIndex == 0) {
      return;
    }
    --handIndex;
    updateButtons();
    refreshComments();
  }

  /**
   * Shows the next play.
   */
  public void showNext() {

    // Stops at the last play, index getPlayCount() - 1; with 3 plays, Next is ignored once
    // handIndex is 2.
    if (handIndex == BridgeGameMain.gameView.getPlayCount() - 1) {
      return;
    }
    ++handIndex;
    updateButtons();
    refreshComments();
  }

  /**
   * No range check is made here; the caller must pass an index from 0 to getPlayCount() - 1.
   */
  public void setHandIndex(int index) {
    handIndex = index;
    updateButtons();
    refreshComments();
  }

  /**
   * Enables and disables the next and previous buttons depending
   * on the current hand index position.
   */
  private void updateButtons() {

    // A single play disables both buttons. Otherwise each end disables only its own direction:
    // with 3 plays, index 0 gives Prev off and Next on, index 1 both on, and index 2 Prev on and
    // Next off.
    if (BridgeGameMain.gameView.getPlayCount() == 1) {
      nextButton.setEnabled(false);
      prevButton.setEnabled(false);
    }
    else {
      if (handIndex == BridgeGameMain.gameView.getPlayCount() - 1) {
        nextButton.setEnabled(false);
      }
      else {
        nextButton.setEnabled(true);
      }
      if (handIndex == 0) {
        prevButton.setEnabled(false);
      }
      else {
        prevButton.setEnabled(true);
      }
    }
  }

  private void refreshComments() {
    CardPlay lastPlay;
    int direction;
    Vector content;
    String defaultText;
    BridgeHand hand;

    // The trimmed player name of the play is looked up, ignoring case, in SEAT_NAMES_COMPASS to
    // find the seat whose display mode is checked.
    lastPlay = BridgeGameMain.gameView.getPlay(handIndex);
    direction = TextUtils.indexOfIgnoreCase(lastPlay.getPlayerName().trim(), SEAT_NAMES_COMPASS);
    // A player who is not in show mode gets only a fixed notice, and the method returns before any
    // play content is built.
    if (BridgeGameMain.gameView.getPlayer(direction).displayMode != "show") {
      defaultText = "  Player is not showing their cards";
      TextPaneUtil.updateOffsets(BridgeGameMain.loadedRuleSets);
      TextPaneUpdater updater = new TextPaneUpdater(
         textPane, BridgeGameMain.loadedRuleSets, defaultText, scrollBar);
      // The updater is queued under uiLock rather than applied here, so the text pane changes only
      // when the queued task runs.
      synchronized (BridgeGameMain.uiLock) {
        BridgeGameMain.uiLock.queuedTasks.addElement(updater);
      }
      return;
    }

    // Analysis mode always uses the summary report. Comments mode picks the actual or inferred
    // hand by the boundsMode setting, and falls back to the summary report when that hand is null.
    if (showAnalysis) {
      content = lastPlay.buildSummaryReport();
      defaultText = "  Play had no comments";
    }
    else {
      if (BridgeGameMain.iniSettings.boundsMode == "actual") {
        hand = lastPlay.getActualHand();
      }
      else {
        hand = lastPlay.getInferredHand();
      }
      if (hand == null) {
        content = lastPlay.buildSummaryReport();
        defaultText = "  Play had no comments";
      }
      else {
        content = hand.formatTrickComments(
           lastPlay.getTrickOrdinal(), 1, 0, null);
        defaultText = "  Play was not explained";
      }
    }
    // Offsets are updated on the content before it is handed to the updater, in the same order
    // used for the notice above.
    TextPaneUtil.updateOffsets(content);
    TextPaneUpdater updater = new TextPaneUpdater(
      textPane, content, defaultText, scrollBar);
    synchronized (BridgeGameMain.uiLock) {
      BridgeGameMain.uiLock.queuedTasks.addElement(updater);
    }
  }

  /**
   * Not used.
   */
  @Override
  public void setText(Vector<TextBlock> content) {
  }

  /**
   * Closes the window.
   */
  @Override
  public void update() {
    // Every listener added in the constructor and buildControls is detached before dispose;
    // trickHistory is cleared last.
    removeWindowListener(windowListener);
    removeComponentListener(componentListener);
    textPane.removeMouseListener(mouseListener);
    super.dispose();
    BridgeGameMain.trickHistory = null;
  }
  
  /**
   * Sets the cursor for the button panel.
   * 
   * @param cursor
   */
  public void setButtonCursor(Cursor cursor) {
    prevButton.setCursor(cursor);
    nextButton.setCursor(cursor);
    analysisButton.setCursor(cursor);
  }

}
