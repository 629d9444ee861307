/*
 * Builds and drives a clickable text control panel for a card table: a read-only JTextPane shows a
 * list of TextBlock runs, and each run's subject number decides what a click on it does.
 * buildNormalPanel and buildDebugPanel refill that list from the game state in
 * BridgeGameMain.gameView, then queue a copy of it on uiLock.queuedTasks for a TextPaneUpdater to
 * draw. handleClick finds the clicked run, stores the Alt, Ctrl and Shift flags in fields, and
 * sends the run's subject to an action that moves forward, takes back, reviews, deals or exits.
 * Most actions then queue a BatchRunner. The busy, locked and debugMode flags decide which clicks
 * are taken, and activePopup holds at most one list popup through the interface callbacks.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

/**
 * A JPanel with one text pane, whose "buttons" are styled text runs. A run with subject -1 is
 * inert, and any other subject is sent to an action by handleClick.
 */
public class BiddingControlPanel
    extends JPanel
    implements BridgeConstants2,
               BridgeConstants3,
               BridgeStrings,
               LayoutConstants,
               Clickable,
               TrickPlayer,
               DebugMenuConstants
{
  public static final long serialVersionUID = 11489753543L;
  /**
   * Sole child component; all panel content is drawn into it as styled runs.
   */
  private JTextPane        textPane;
  /**
   * Runs in display order. handleClick hit-tests against this list, and highlightItem restyles its
   * entries, so it must match what the pane last drew.
   */
  private Vector<TextBlock>         items;
  /**
   * Either the blank placeholder literal or a seat label such as "North's bid", set by
   * updateCurrentPlayerLabel.
   */
  private String           playerLabel;
  /**
   * Trailing spaces after playerLabel that pad shorter labels to a common width.
   */
  private String           labelPadding;
  /**
   * Subject of the label run: 2 to 5 while bidding, 6 to 9 during play, -1 when there is no label
   * or in debug mode.
   */
  private int              labelSubject;
  /**
   * While true the navigation arrows and label are drawn inert, and busy no longer blocks clicks.
   */
  private boolean          debugMode;
  /**
   * While true handleClick accepts only subject 19 (Exit), and the back arrows are grayed.
   */
  private boolean          locked;
  /**
   * Set around each game-advancing action; handleClick drops clicks while it is set, unless
   * debugMode is on.
   */
  private boolean          busy;

  /**
   * Modifier flags of the latest accepted click. Action methods read them instead of taking
   * parameters, so they are valid only during handleClick's dispatch.
   */
  private boolean          clickedAlt;
  private boolean          clickedCtrl;
  private boolean          clickedShift;

  /**
   * Style saved by highlightItem before highlighting. There is a single slot, so only one run can
   * be highlighted and restored at a time.
   */
  private int              savedColor;

  /**
   * The one open list popup, cleared by makeCall, showHand or reset once that popup is done.
   */
  private BidListView      activePopup;

  public BiddingControlPanel()
  {

    // Layout comes first so textPane exists before any refresh queues an update for it.
    buildLayout();

    // Shared header and body text attributes are set up here; the run builders pass
    // DocumentStyles.headerAttributes and bodyAttributes.
    DocumentStyles.initHeaderStyle("DialogInput",16);
    DocumentStyles.initBodyStyle("DialogInput",12);

    // Six line-break runs fill items until the first build or clearTable replaces them.
    items = new Vector<TextBlock>();
    items.addElement(new TextBlock("\r\n"));
    items.addElement(new TextBlock("\r\n"));
    items.addElement(new TextBlock("\r\n"));
    items.addElement(new TextBlock("\r\n"));
    items.addElement(new TextBlock("\r\n"));
    items.addElement(new TextBlock("\r\n"));
    // This exact literal marks "no current actor"; addNavigationButtons tests for it with ==,
    // which matches only this same literal.
    playerLabel = "                 ";
    labelPadding = "";
    labelSubject = -1;

    this.debugMode = false;
    this.locked    = false;
    this.busy =   false;

    this.clickedAlt = false;
    this.clickedCtrl = false;
    this.clickedShift = false;
    this.savedColor = 0;
    this.activePopup = null;
  }
  
  /**
   * Fills the whole panel with the text pane through a single GridBagLayout cell.
   */
  private void buildLayout()
  {
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    this.setForeground(Colors.panelText);
    this.setBackground(Colors.panelBackground);
    this.setPreferredSize(new Dimension(314,
                                        118));
    this.setBorder(
        new SoftBevelBorder(BevelBorder.LOWERED));

    this.setLayout(layout);

    this.textPane = new JTextPane();
    // The listener is given this panel, which implements Clickable and handleClick.
    textPane.addMouseListener(new BoardMouseListener(this));
    this.textPane.setEditable(false);
    textPane.setForeground(Colors.panelText);
    textPane.setBackground(Colors.panelBackground);
    
    // The selection color matches the background, so dragging across the text shows no highlight.
    textPane.setSelectionColor(Colors.panelBackground);
   
    // The caret is hidden, and NEVER_UPDATE stops it from following document changes, so replacing
    // the text does not scroll the pane.
    textPane.getCaret().setVisible(false);
    ((javax.swing.text.DefaultCaret)textPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
    // The pane takes no keyboard focus; mouse clicks still reach the listener.
    textPane.setFocusable(false);
    
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    // Weights of 1 with fill BOTH let the pane take all of the panel's space when it is resized.
    constraints.weightx = 1;
    constraints.weighty = 1;
    constraints.anchor =  GridBagConstraints.NORTH;

    constraints.fill =  GridBagConstraints.BOTH;

    constraints.insets = new Insets(0,0,0,0);
    layout.addLayoutComponent(textPane, constraints);
    this.add(textPane);
  }
  
  public void enableDebugMode()
  {
    this.debugMode = true;
  }        
  
  /**
   * Only clears the flag; the caller text is not used.
   */
  public void clearBusy(String caller)
  {
    busy = false;
  }        
  
  /**
   * Single entry point for redrawing; it picks the builder from debugMode.
   */
  public void refreshPanel()
  {
    if (debugMode) { buildDebugPanel(); }
    else           { buildNormalPanel(); }
  }        

  /**
   * Rebuilds items in rows: navigation, then bid and review, then deal, then files, then exit.
   * Each row is followed by line breaks.
   */
  public void buildNormalPanel()
  {
    // Skipped entirely while a batch run is active, so items and the pane keep their last content.
    if (BridgeGameMain.batchRunning) { return; }
    items.clear();
    items.addElement(new TextBlock(81920,0));
    addNavigationButtons();
    items.addElement(new TextBlock("\n\n"));
    addBidButtons();
    items.addElement(new TextBlock("\n"));
    addDealButtons();
    items.addElement(new TextBlock("\n"));
    addFileButtons();
    items.addElement(new TextBlock("\n"));
    addExitButton();
    // Offsets are recomputed after the list is complete, because every run's position depends on
    // the text of the runs before it.
    TextPaneUtil.updateOffsets(items);

    // The updater gets its own Vector, so a later items.clear() does not empty the list it is
    // drawing. The TextBlock objects themselves are still shared.
    Vector<TextBlock> bf = new Vector<TextBlock>();
    for (int i = 0; i < items.size(); i++) 
    { 
      bf.addElement(items.elementAt(i));
    }

    // The pane is not touched here. The update is queued under uiLock and runs when queuedTasks is
    // processed.
    TextPaneUpdater updater = new TextPaneUpdater(
      this.textPane, bf,"control panel text normal");
    synchronized (BridgeGameMain.uiLock) 
    { 
      BridgeGameMain.uiLock.queuedTasks.addElement(updater);
    }
  }
  
  /**
   * Appends the top row: first and back arrows, the current actor label, then forward and last
   * arrows.
   */
  private void addNavigationButtons()
  {
    // Refreshes playerLabel, labelPadding and labelSubject from the game state before they are
    // used below.
    updateCurrentPlayerLabel();
    // In debug mode the stored subject is cleared as well, so a later read of labelSubject gives
    // -1.
    if (debugMode) { labelSubject = -1; }
    boolean gray;
    items.addElement(new TextBlock(" "));
    // The back arrows are inert with no game view, when locked, in debug mode, or while bidding
    // with no bid yet made, because there is then nothing to take back.
    if (BridgeGameMain.gameView == null)                                                gray = true;
    else if (locked)                                                                            gray = true;
    else if (debugMode)                                                              gray = true;
    else if ((BridgeGameMain.gameView.isBidding())
              && (BridgeGameMain.gameView.getBidCount() == 0))    gray = true;
    else                                                                                                      gray = false;
    if (gray)
    {
      items.addElement(new TextBlock(-1,  "\u21e4",
                               5128,
                               DocumentStyles.headerAttributes));
      items.addElement(new TextBlock(" "));
      items.addElement(new TextBlock(-1,  "\u2190",
                               5128,
                               DocumentStyles.headerAttributes));
    }
    else
    {
      // Live back arrows carry subject 0 (fastBack) and subject 1 (takeBackBidOrPlay).
      items.addElement(new TextBlock(0,  "\u21e4",
                               5130,
                               DocumentStyles.headerAttributes));
      items.addElement(new TextBlock(" "));
      items.addElement(new TextBlock(1,  "\u2190",
                               5130,
                               DocumentStyles.headerAttributes));
    }
    items.addElement(new TextBlock("  "));
    // The blank placeholder is added as plain text with no subject, so clicking the empty label
    // area does nothing.
    if (playerLabel == "                 ")
    {
      items.addElement(new TextBlock(playerLabel));
    }
    else
    {
      // Outside debug mode the label is a live run whose subject 2 to 9 sends a click to
      // bidOrPlay.
      if (!debugMode)
      {
        items.addElement(new TextBlock(labelSubject, playerLabel,
                                 5210,
                                 DocumentStyles.headerAttributes));
      }
      else
      {
        items.addElement(new TextBlock(-1, playerLabel,
                                 5208,
                                 DocumentStyles.headerAttributes));
      }
      // Padding follows the label so the forward arrows keep the same position whichever seat is
      // named.
      items.addElement(new TextBlock(labelPadding));
    }
    items.addElement(new TextBlock("  "));
    // The forward arrows ignore locked, but handleClick still drops their clicks while locked.
    // They go inert once play has finished.
    if (BridgeGameMain.gameView == null)                                               gray = true;
    else if (debugMode)                                                     gray = true;
    else if ((!BridgeGameMain.gameView.isBidding())
         && (BridgeGameMain.gameView.isPlayFinished()))         gray = true;
    else                                                                                            gray = false;
    if (gray)
    {
      items.addElement(new TextBlock(-1,  "\u2192",
                               5128,
                               DocumentStyles.headerAttributes));
      items.addElement(new TextBlock(" "));
      items.addElement(new TextBlock(-1,  "\u21e5",
                               5128,
                               DocumentStyles.headerAttributes));
    }
    else
    {
      // Live forward arrows carry subject 10 (slowForward) and subject 11 (fastForward).
      items.addElement(new TextBlock(10,  "\u2192",
                               5130,
                               DocumentStyles.headerAttributes));
      items.addElement(new TextBlock(" "));
      items.addElement(new TextBlock(11,  "\u21e5",
                               5130,
                               DocumentStyles.headerAttributes));
    }
    items.addElement(new TextBlock(" "));
  } 

  /**
   * Appends the row with Manual bid, the Review label and the bidding and play review links.
   */
  private void addBidButtons()
  {
    BridgePlayer player;
    items.addElement(new TextBlock(" "));
    // With no game view every item is inert and no play link is added.
    if (BridgeGameMain.gameView == null)
    {
      items.addElement(new TextBlock(-1, "Manual bid",
                               5208,
                               DocumentStyles.bodyAttributes));
      items.addElement(new TextBlock("   "));
      items.addElement(new TextBlock(-1, "bidding",
                               5208,
                               DocumentStyles.bodyAttributes));
    }
    else
    {
      if (BridgeGameMain.gameView.isBidding())
      {
        player =   BridgeGameMain.gameView.getNextBidder();
        // Manual bid is live only while bidding and only when the next bidder's displayMode is the
        // same "show" string object, since != compares references.
        if ((player == null)
        || (player.displayMode != "show"))
        {
          items.addElement(new TextBlock(-1,   "Manual bid",
                                   5208,
                                   DocumentStyles.bodyAttributes));
        }
        else
        {
          items.addElement(new TextBlock(12,   "Manual bid",
                                   5210,
                                   DocumentStyles.bodyAttributes));
        }
        items.addElement(new TextBlock("   "));
        // The "Review:" label always carries subject 18, so a click on it opens a player values
        // window through popCurrentPlayer.
        items.addElement(new TextBlock(18,   "Review:",
                                 0));
        items.addElement(new TextBlock(" "));
      }
      else
      {
        items.addElement(new TextBlock(-1,   "Manual bid",
                                 5208,
                                 DocumentStyles.bodyAttributes));
        items.addElement(new TextBlock("   "));
        items.addElement(new TextBlock(18,   "Review:",
                                 0));
        items.addElement(new TextBlock(" "));
      }
      // Bid and play review are live only when at least one bid or play exists, matching the
      // guards in reviewBid and reviewPlay.
      if (BridgeGameMain.gameView.getBidCount() > 0)
      {
        items.addElement(new TextBlock(13,   "bidding",
                                 5210,
                                 DocumentStyles.bodyAttributes));
      }
      else
      {
        items.addElement(new TextBlock(-1,   "bidding",
                                 5208,
                                 DocumentStyles.bodyAttributes));
      }
      items.addElement(new TextBlock(" "));
      if (BridgeGameMain.gameView.getPlayCount() > 0)
      {
        items.addElement(new TextBlock(14,   "play",
                                 5210,
                                 DocumentStyles.bodyAttributes));
      }
      else
      {
        items.addElement(new TextBlock(-1,   "play",
                                 5208,
                                 DocumentStyles.bodyAttributes));
      }
    }
    items.addElement(new TextBlock(" "));
  } 

  /**
   * Appends the row with Deal new hands (always live, subject 15) and Show deal comments.
   */
  private void addDealButtons()
  {
    items.addElement(new TextBlock(" "));
    items.addElement(new TextBlock(15, "Deal new hands",
                             5210,
                             DocumentStyles.bodyAttributes));
    items.addElement(new TextBlock("   "));
    // Comments are live only for a non-empty comment list, the same test showDealComments makes
    // before it acts.
    if ((BridgeGameMain.gameView == null)
      || (BridgeGameMain.gameView.getComments() == null)
      || (BridgeGameMain.gameView.getComments().size() <= 0))
    {
      items.addElement(new TextBlock(-1, "Show deal comments",
                               5208,
                               DocumentStyles.bodyAttributes));
    }
    else
    {
      items.addElement(new TextBlock(17, "Show deal comments",
                               5210,
                               DocumentStyles.bodyAttributes));
    }
    items.addElement(new TextBlock(" "));
  } 

  private void addFileButtons()
  {
    items.addElement(new TextBlock(" "));
    // Always live; subject 16 sends the click to manageDealFiles.
    items.addElement(new TextBlock(16, "Manage deal files",
                             5210,
                             DocumentStyles.bodyAttributes));
    items.addElement(new TextBlock(" "));
  } 

  /**
   * Exit is subject 19, the one subject handleClick still accepts while the panel is locked.
   */
  private void addExitButton()
  {
    items.addElement(new TextBlock(" "));
    items.addElement(new TextBlock(19, "Exit",
                             5210,
                             DocumentStyles.bodyAttributes));
    items.addElement(new TextBlock(" "));
  } 

  /**
   * Sets the label fields from the seat that acts next. All three are reset first, so any early
   * return leaves the blank placeholder and subject -1.
   */
  private void updateCurrentPlayerLabel()
  {
    playerLabel = "                 ";
    labelPadding = "";
    labelSubject = -1;
    // Once play is finished neither branch applies, so the placeholder stays.
    if (BridgeGameMain.gameView == null) { return; }
    if (BridgeGameMain.gameView.isBidding())
    {
      BridgePlayer currentPlayer = BridgeGameMain.gameView.getNextBidder();
      if (currentPlayer == null) { return; }
      // Seats 0 to 3 map to North, East, South and West. A seat outside that range leaves the
      // reset values.
      switch (currentPlayer.getSeatIndex())
      {
      case 0: 
        playerLabel = "North's bid";
                                                              // Padding evens out label widths with spaces and
                                                              // U+2005 four-per-em spaces. The 11-character
                                                              // "North's bid" gets one space and one U+2005, while
                                                              // the 10-character "East's bid" gets two of each.
                                                              labelPadding = " \u2005";
                                                              labelSubject = 2;
        break;
      case 1: 
        playerLabel = "East's bid";
                                                              labelPadding = "  \u2005\u2005";
                                                              labelSubject = 3;
        break;
      case 2: 
        playerLabel = "South's bid";
                                                              labelPadding = " \u2005";
                                                              labelSubject = 4;
        break;
      case 3: 
        playerLabel = "West's bid";
                                                              labelPadding = "  \u2005\u2005";
                                                              labelSubject = 5;
        break;
      }
    }
    else if (!BridgeGameMain.gameView.isPlayFinished())
    {
      // During play the subjects shift to 6 to 9; "North's play" and "South's play" need no
      // padding because they are the longest labels.
      BridgePlayer currentPlayer = BridgeGameMain.gameView.getNextPlayer();
      if (currentPlayer == null) { return; }
      switch (currentPlayer.getSeatIndex())
      {
      case 0: 
        playerLabel = "North's play";
                                                              labelPadding = "";
                                                              labelSubject = 6;
        break;
      case 1: 
        playerLabel = "East's play";
                                                              labelPadding = " \u2005";
                                                              labelSubject = 7;
        break;
      case 2: 
        playerLabel = "South's play";
                                                              labelPadding = "";
                                                              labelSubject = 8;
        break;
      case 3: 
        playerLabel = "West's play";
                                                              labelPadding = " \u2005";
                                                              labelSubject = 9;
        break;
      }
    }
  } 

  /**
   * Debug layout: the same navigation row (inert, because debugMode is set), blank runs, and a
   * single live Exit. Unlike buildNormalPanel it runs even while a batch is active.
   */
  public void buildDebugPanel()
  {
    items.clear();
    items.addElement(new TextBlock(81920,0));
    addNavigationButtons();
    items.addElement(new TextBlock("\n\n"));
    // Each blank run uses subject -1, so clicks on it are ignored.
    items.addElement(new TextBlock(-1,  " ",
                            5130,
                            DocumentStyles.bodyAttributes));
    items.addElement(new TextBlock("\n"));
    items.addElement(new TextBlock(-1,  " ",
                            5130,
                            DocumentStyles.bodyAttributes));
    items.addElement(new TextBlock("\n"));
    items.addElement(new TextBlock(-1,  " ",
                            5130,
                            DocumentStyles.bodyAttributes));
    items.addElement(new TextBlock("\n"));
    items.addElement(new TextBlock(" "));
    items.addElement(new TextBlock(-1, "    ",
                            5130,
                            DocumentStyles.bodyAttributes));
    items.addElement(new TextBlock("   "));
    // Exit stays reachable in debug mode with subject 19.
    items.addElement(new TextBlock(19, "Exit",
                            5130,
                            DocumentStyles.bodyAttributes));
    items.addElement(new TextBlock(" "));
    // Offsets are recomputed, then a snapshot copy is queued, the same way buildNormalPanel does
    // it.
    TextPaneUtil.updateOffsets(items);

    Vector<TextBlock> bf = new Vector<TextBlock>();
    for (int i = 0; i < items.size(); i++) 
    { 
      bf.addElement(items.elementAt(i));
    }

    TextPaneUpdater updater = new TextPaneUpdater(this.textPane, bf,"control panel text debug");
    synchronized (BridgeGameMain.uiLock) 
    { 
      BridgeGameMain.uiLock.queuedTasks.addElement(updater);
    }
  } 

  public JTextPane getTextPane()
  {
    return this.textPane;
  }
  
  /**
   * Returns the label as last computed, which may be the blank placeholder; it does not recompute.
   */
  public String getCurrentPlayerLabel()
  {
    return this.playerLabel;
  }

  /**
   * Only exit=true also clears busy; exit=false leaves busy as it is.
   */
  public void exitDebugMode(boolean exit)
  {
    this.debugMode = false;

    if (exit) { clearBusy("bbpnlctrl backFromDebug"); }
  }

  /**
   * Puts the panel back to its normal state after a trace, review or network window closes: out
   * of debug mode, not busy, unlocked, and redrawn.
   */
  public void resetTable()
  {
    exitDebugMode(true);
    unlockPanel();
    refreshPanel();
  }

  /**
   * Empties the shown panel text; refreshPanel draws it again.
   */
  public void clearTable()
  {
    items.clear();
    refreshText();
  }

  /**
   * Text of the player action run (for example "North's bid"), as the panel shows it now.
   */
  public String getNextActionLabel()
  {
    // The label is recomputed first, so the fields change as a side effect. The blank placeholder
    // trims to an empty string.
    updateCurrentPlayerLabel();
    return playerLabel.trim();
  }

  /**
   * Locking blocks every click except Exit and grays the back arrows on the next rebuild.
   */
  public void lockPanel()
  {
    this.locked = true;
  }

  public void unlockPanel()
  {
    this.locked = false;
  }        
  
  /**
   * Redraws the current items without rebuilding them, for example after clearTable empties the
   * list.
   */
  public void refreshText()
  {
    TextPaneUtil.updateOffsets(items);

    Vector<TextBlock> bf = new Vector<TextBlock>();
    for (int i = 0; i < items.size(); i++)
    {
      bf.addElement(items.elementAt(i));
    }

    TextPaneUpdater updater = new TextPaneUpdater(this.textPane, bf, "control panel text");
    synchronized (BridgeGameMain.uiLock)
    {
      BridgeGameMain.uiLock.queuedTasks.addElement(updater);
    }
  }

  // Switches the matching item to its highlighted style, or restores the style saved before.
  public void highlightItem(String itemText, boolean setHighlight)
  {
    // Only the first run whose text matches is changed. With repeated texts, such as the blank
    // runs in debug mode, later matches are never touched.
    for (int i = 0; i < items.size(); i++)
    {
      TextBlock currentItem = items.elementAt(i);
      if (itemText.equals(currentItem.text))
      {
        if (setHighlight)
        {
          // The style is saved before it is mapped. Styles 5128 and 5130 become 5126, and 5208 and
          // 5210 become 5206; any other style is saved but left unchanged.
          this.savedColor = currentItem.style;
          switch (currentItem.style)
          {
          case 5128:
            currentItem.style = 5126;
            break;
          case 5130:
            currentItem.style = 5126;
            break;
          case 5208:
            currentItem.style = 5206;
            break;
          case 5210:
            currentItem.style = 5206;
            break;
          } 
        }
        else
        {
          // Restores from the single slot and then zeroes it. For example, Exit at 5210 turns to
          // 5206 on highlight and back to 5210 on release.
          currentItem.style = this.savedColor;
          this.savedColor = 0;
        }
        break;
      }
    }
    // Styles are applied to the pane directly rather than queued, so this assumes the pane text
    // still matches items.
    TextPaneUtil.applyCharStyles(textPane, items);
  }

  // The subject of the clicked item selects the action to run.
  public void handleClick(
                                                                  Point coordinate,
                                                                  boolean clickedAlt,
                                                                  boolean clickedCtrl,
                                                                  boolean clickedShift)
  {
    // While busy, clicks are dropped unless debug mode is on.
    if (busy & !debugMode) { return; }
    TextBlock clickedItem =
      TextPaneUtil.findRunAt(this.textPane, coordinate, items);
    if (clickedItem == null) { return; }
    // Inert runs (subject -1) and clicks that hit no run end here, before the modifier fields
    // change.
    if (clickedItem.subject == -1) { return; }

    // A locked panel allows only Exit.
    if ((locked) && (clickedItem.subject != 19)) { return; }

    // Stored for the action methods, which read the fields instead of taking parameters.
    this.clickedAlt   = clickedAlt;
    this.clickedCtrl  = clickedCtrl;
    this.clickedShift = clickedShift;
    switch (clickedItem.subject)
    {
    // Subjects 2-9 all go to bidOrPlay, since the label's seat only decides which label is shown.
    case 0:  fastBack();                             break;
    case 1:  takeBackBidOrPlay();                         break;
    case 2:  bidOrPlay();                    break;
    case 3:  bidOrPlay();                    break;
    case 4:  bidOrPlay();                    break;
    case 5:  bidOrPlay();                    break;
    case 6:  bidOrPlay();                    break;
    case 7:  bidOrPlay();                    break;
    case 8:  bidOrPlay();                    break;
    case 9:  bidOrPlay();                    break;
    case 10: slowForward();                          break;
    case 11: fastForward();                          break;
    case 12: manualBid();                    break;
    case 13: reviewBid();                    break;
    case 14: reviewPlay();                   break;
    case 15: newDeal(clickedItem);                     break;
    case 16: manageDealFiles();               break;
    case 17: showDealComments();              break;
    case 18: popCurrentPlayer(clickedCtrl);       break;
    case 19: exitApplication();                        break;
    } 

    // After any dispatched action a tutor task is queued, using the rules' identity or a fixed
    // fallback identity when the rules report none.
    if (BridgeGameMain.playingRules != null)
    {
      RuleIdentity testPosition = BridgeGameMain.playingRules.getIdentity();
      if (testPosition == null)
      {
        testPosition = new RuleIdentity(200, 0, 15);
      }
      synchronized (BridgeGameMain.uiLock)
      {
        BridgeGameMain.uiLock.laterRunnables.addElement(
                                   new TutorRunTask(testPosition, true));
      }

    }
  }

  private String actionName(int index)
  {
    switch (index)
    {
    case 0: return  "fastBack()";
    case 1: return  "takeBackBidOrPlay()";
    case 2: return  "bidOrPlay()";
    case 3: return  "bidOrPlay()";
    case 4: return  "bidOrPlay()";
    case 5: return  "bidOrPlay()";
    case 6: return  "bidOrPlay()";
    case 7: return  "bidOrPlay()";
    case 8: return  "bidOrPlay()";
    case 9: return  "bidOrPlay()";
    case 10: return "slowForward()";
    case 11: return "fastForward()";
    case 12: return "manualBid()";
    case 13: return "reviewBid()";
    case 14: return "reviewPlay()";
    case 15: return "newDeal(txtblk)";
    case 16: return "dealFiles()";
    case 17: return "showComments()";
    case 18: return "popCurrPlayer(ctrlKey)";
    case 19: return "exit()";
    default: return "unknown";
    }
  }

  /**
   * Restarts from the start of the deal or of the play, then queues a BatchRunner to carry the
   * game forward again.
   */
  private void fastBack()
  {
    this.debugMode = false;
    busy = true;
    boolean clearRuns;
    // Alt always restarts the whole deal, and so does bidding. Otherwise the play alone restarts
    // when the view allows it; if not, the deal restarts.
    if (clickedAlt)
    {
      clearRuns = true;
    }
    else if (BridgeGameMain.gameView.isBidding())
    {
      clearRuns = true;
    }
    else if (BridgeGameMain.gameView.canRestartPlay())
    {
      clearRuns = false;
    }
    else {clearRuns = true; }
    if (clearRuns)
    {
      // The deal restarts with its own name, info, comments and dealer, and null for the hands
      // argument.
      BridgeGameMain.gameView.startDeal(
                  BridgeGameMain.gameView.getDealName(),
                  BridgeGameMain.gameView.getDealInfo(),
                  BridgeGameMain.gameView.getComments(),
                  null,
                  BridgeGameMain.gameView.getDealer(),
                  null,
                  true);
    }
    else
    {
      BridgeGameMain.gameView.restartPlay();
    }
    BridgeGameMain.showBidding = false;
    busy = false;
    synchronized (BridgeGameMain.uiLock)
    {
      BridgeGameMain.uiLock.helpWindow  = BridgeGameMain.biddingRules;
      BridgeGameMain.uiLock.tutorialObject  = this;
      BridgeGameMain.uiLock.tutorialStep  = 15;
      // refreshPlay is requested only when the deal has no result yet and cards have been played.
      if ((BridgeGameMain.gameView.getResult() == null)
         && (BridgeGameMain.gameView.getPlayCount() > 0))
      {
        BridgeGameMain.uiLock.refreshPlay = true;
      }
    }

    // Saved choices are cleared for all four seats, starting from the seat to act next, so the
    // replay decides again instead of reusing old choices.
    BridgePlayer currentPlayer = BridgeGameMain.gameView.getNextPlayer();
    currentPlayer.suggestedPlay = null;
    currentPlayer.getLeftOpponent().suggestedPlay = null;
    currentPlayer.getPartner().suggestedPlay = null;
    currentPlayer.getRightOpponent().suggestedPlay = null;
    BatchRunner runner   =
      new BatchRunner("bbpnlctrl fastBack");
    synchronized (BridgeGameMain.uiLock)
    {
      BridgeGameMain.uiLock.queuedTasks.addElement(runner);
    }
    // showTrail is turned on only when no lead card is set.
    if (BridgeGameMain.leadCard == null)
    {
      BridgeGameMain.showTrail = true;
    }
  }

  /**
   * Takes back one step, or four with Alt, from the auction or the play, clears saved choices
   * where needed, and queues a BatchRunner.
   */
  private void takeBackBidOrPlay()
  {
    BridgePlayer currentPlayer;
    BatchRunner runner;
    boolean pendingBid;
    boolean resetSaves =   false;
    BridgeGameMain.showTrail = false;
    BridgeGameMain.showBidding = true;
    this.debugMode = false;
		busy = true;

    // With no cards played yet the auction is the thing to take back, even after bidding has
    // ended.
    if (BridgeGameMain.gameView.isBidding())
    {
      pendingBid = true;
    }
    else if (BridgeGameMain.gameView.getPlayCount() == 0)
    {
      pendingBid = true;
    }
    else 
    {
      pendingBid = false;
    }
    debugMode = true;
    int stepsBack;
    // Example: an Alt click during play with six cards played calls takeBackPlays(4).
    if (clickedAlt)
    {
      stepsBack =   4;
    }
    else
    {
      stepsBack =   1;
    }
    if (pendingBid)
    {
      BridgeGameMain.gameView.takeBackBids(stepsBack);
    }
    else
    {
      BridgeGameMain.gameView.takeBackPlays(stepsBack);
    }
    BridgeGameMain.showBidding = false;
    busy = false;
    synchronized (BridgeGameMain.uiLock)
    {
      BridgeGameMain.uiLock.helpWindow  = BridgeGameMain.biddingRules;
      BridgeGameMain.uiLock.tutorialObject  = this;
      BridgeGameMain.uiLock.tutorialStep  = 15;
      // refreshPlay is requested only after a play take-back that leaves cards on the table and no
      // result.
      if ((!pendingBid)
       && (BridgeGameMain.gameView.getResult() == null)
       && (BridgeGameMain.gameView.getPlayCount() > 0))
      {
        BridgeGameMain.uiLock.refreshPlay = true;
      }
    }

    // With a result present the runner is queued without clearing any seat's saved choice.
    if (BridgeGameMain.gameView.getResult() != null)
    {
      runner   =
        new BatchRunner("bbpnlctrl takeBackBidOrPlay 1");
    }
    else
    {
      runner = null;
      if (pendingBid)
      {
        currentPlayer   = BridgeGameMain.gameView.getNextBidder();
        runner = new BatchRunner("bbpnlctrl takeBackBidOrPlay 2");
        resetSaves = true;
      }
      else
      {
        currentPlayer = BridgeGameMain.gameView.getNextPlayer();
        runner  =  new BatchRunner("bbpnlctrl takeBackBidOrPlay 3");
        if (BridgeGameMain.gameView.getPlayCount() == 0)
        {
          resetSaves = true;
        }
      }
      // Saved choices are cleared after any bid take-back, and after a play take-back only when it
      // reaches zero plays.
      if (resetSaves)
      {
        currentPlayer.suggestedPlay = null;
        currentPlayer.getLeftOpponent().suggestedPlay = null;
        currentPlayer.getPartner().suggestedPlay = null;
        currentPlayer.getRightOpponent().suggestedPlay = null;
      }
    }      
    if (runner != null)
    {
      synchronized (BridgeGameMain.uiLock)
      {
        BridgeGameMain.uiLock.queuedTasks.addElement(runner);
      }
    }
    this.debugMode = false;
		
    if (BridgeGameMain.leadCard == null)
    {
      BridgeGameMain.showTrail = true;
    }
  }

  private String describeBid(BridgePlayer p, int width)
	{
		if (p == null)                                                                  { return TextUtils.rightJustify("null", width); }
		else 																																						{ return TextUtils.rightJustify(p.toString(), width); }
	}

  /**
   * Makes one bid or one play for the seat that acts next. Alt can first ask that seat to show its
   * decisions.
   */
  private void bidOrPlay()
  {
    BridgePlayer currentPlayer;

    busy =     true;
    if (BridgeGameMain.gameView.isBidding())
    {
      currentPlayer =   BridgeGameMain.gameView.getNextBidder();
      boolean showNewBid = false;
      // During bidding Alt shows decisions only for the user's own seat, or when bidDisplay is the
      // same "show" string object.
      if (clickedAlt)
      {
        if (currentPlayer == BridgeGameMain.gameView.getUserPlayer())
        {
          showNewBid = true;
        }
        else if (BridgeGameMain.iniSettings.bidDisplay == "show")
        {
          showNewBid = true;
        }
      }
      if (showNewBid)
      {
        // Ctrl chooses the "review" mode name over "bid" for the decision display.
        if (clickedCtrl)
        {
          currentPlayer.registerName("show bidding decisions","review");
        }
        else
        {
          currentPlayer.registerName("show bidding decisions","bid");
        }
        currentPlayer.markShowDecisions();
      }
      // The bid is made before busy clears and before the BatchRunner is queued, so the runner
      // sees the new bid.
      BridgeGameMain.gameView.makeNextBid();
      BridgeGameMain.showBidding = false;
      busy = false;
      synchronized (BridgeGameMain.uiLock)
      {
        BridgeGameMain.uiLock.helpWindow  = BridgeGameMain.biddingRules;
        BridgeGameMain.uiLock.tutorialObject  = this;
        BridgeGameMain.uiLock.tutorialStep  = 15;
      }

      BatchRunner runner   =
        new BatchRunner("bbpnlctrl bidOrPlay 1");
      synchronized (BridgeGameMain.uiLock)
      {
        BridgeGameMain.uiLock.queuedTasks.addElement(runner);
      }
      if (BridgeGameMain.leadCard == null)
      {
        BridgeGameMain.showTrail = true;
      }

    } 
    else 
    {
      currentPlayer = BridgeGameMain.gameView.getNextPlayer();
      // Once play is finished nothing is played; only the shared flags and the help fields are
      // reset.
      if (!BridgeGameMain.gameView.isPlayFinished())
      {
        // During play Alt always registers the "bid" mode name, without the seat check used in
        // bidding.
        if (clickedAlt)
        {
          currentPlayer.registerName("show bidding decisions","bid");
          currentPlayer.markShowDecisions();
        }
        BridgeGameMain.gameView.makeNextPlay();
        BridgeGameMain.showBidding = false;
        busy = false;
        synchronized (BridgeGameMain.uiLock)
        {
          BridgeGameMain.uiLock.helpWindow  = BridgeGameMain.biddingRules;
          BridgeGameMain.uiLock.tutorialObject  = this;
          BridgeGameMain.uiLock.tutorialStep  = 15;
        }

        BatchRunner runner   =
          new BatchRunner("bbpnlctrl bidOrPlay 2");
        synchronized (BridgeGameMain.uiLock)
        {
          BridgeGameMain.uiLock.queuedTasks.addElement(runner);
        }
        if (BridgeGameMain.leadCard == null)
        {
          BridgeGameMain.showTrail = true;
        }

      } 
      else
      {
        BridgeGameMain.showBidding = false;
        busy = false;
        synchronized (BridgeGameMain.uiLock)
        {
          BridgeGameMain.uiLock.helpWindow  = BridgeGameMain.biddingRules;
          BridgeGameMain.uiLock.tutorialObject  = this;
          BridgeGameMain.uiLock.tutorialStep  = 15;
        }
      } 
    }        
  }

  /**
   * Makes one bid or play, or four with Alt. It does nothing once play is finished, but still
   * resets the help fields and queues a BatchRunner.
   */
  private void slowForward()
  {
    int steps;
    int btnType;
    boolean talkAllPlayers;
    busy = true;
    // btnType records the phase: 1 for bidding, 2 for play, and -1 for finished play, which skips
    // all moves.
    if (BridgeGameMain.gameView.isBidding())
    {
      btnType = 1;
    }
    else if (!BridgeGameMain.gameView.isPlayFinished())
    {
      btnType = 2;
    }
    else
    {
      btnType = -1;
    }      
    if (btnType == -1)
    {
      busy = false;
    }
    else
    {
      if (clickedAlt)
      {
        steps = 4;
      }
      else
      {
        steps   =   1;
      }
      // In the play phase makeNextPlay runs steps times; the phase is fixed before the loop, so a
      // loop that finishes the play still runs to the end.
      if (btnType == 2)
      {
        for (int j = 1; j <= steps; j++)
        {
          if  (!(BridgeGameMain.iniSettings.speechEnabled))
          {
            talkAllPlayers = false;
          }
          else if (BridgeGameMain.iniSettings.speakAllPlayers)
          {
            talkAllPlayers = true;
          }
          else if (BridgeGameMain.iniSettings.speakTrickEnds)
          {
              if (j == steps)
            {
              talkAllPlayers = true;
            }
            else if (BridgeGameMain.gameView.isPlayFinished())
            {
              talkAllPlayers = true;
            }
            else
            {
              talkAllPlayers = false;
            }
            
          }
          else
          {
            if (j == steps)
            {
              talkAllPlayers = true;
            }
            else if (BridgeGameMain.gameView.isTrickComplete())
            {
              talkAllPlayers = true;
            }
            else
            {
              talkAllPlayers = false;
            }
          }
          BridgeGameMain.gameView.makeNextPlay();
        }
      }
      else
      {
        // In bidding makeNextBid runs steps times; for example, an Alt click makes four bids in a
        // row.
        for (int j = 1; j <= steps; j++)
        {
          BridgeGameMain.gameView.makeNextBid();
        }
      }
      BridgeGameMain.showBidding = false;
      busy = false;
      if (BridgeGameMain.leadCard == null)
      {
        BridgeGameMain.showTrail = true;
      }

    }
    synchronized (BridgeGameMain.uiLock)
    {
      BridgeGameMain.uiLock.helpWindow  = BridgeGameMain.biddingRules;
      BridgeGameMain.uiLock.tutorialObject  = this;
      BridgeGameMain.uiLock.tutorialStep  =
        15;
    }
    BridgePlayer currentPlayer;
    if (BridgeGameMain.iniSettings.advancePlayer)
    {
      currentPlayer = BridgeGameMain.gameView.getDealer().getLeftOpponent();
    }
    else
    {
      currentPlayer =   BridgeGameMain.gameView.getDealer();
    }      
    BatchRunner runner   =
      new BatchRunner("bbpnlctrl slowForward");
    synchronized (BridgeGameMain.uiLock)
    {
      BridgeGameMain.uiLock.queuedTasks.addElement(runner);
    }
  }

  /**
   * During bidding, Alt opens the Set Contract dialog to skip the bidding; without Alt it finishes
   * only the bidding.
   */
  private void fastForward()
  {
    BridgePlayer currentPlayer;
    BatchRunner runner;
    busy =     true;
    // Bidding is finished by fastForwardAll with Alt or by fastForwardBidding without it; during
    // play fastForwardPlay is used.
    if (BridgeGameMain.gameView.isBidding())
    {
      if (clickedAlt) {   BridgeGameMain.gameView.fastForwardAll();   }
      else            {   BridgeGameMain.gameView.fastForwardBidding();    }
    }
    else
    {
      BridgeGameMain.gameView.fastForwardPlay();
    }
    BridgeGameMain.showBidding = false;
    busy = false;
    if (BridgeGameMain.leadCard == null)
    {
      BridgeGameMain.showTrail = true;
    }

    synchronized (BridgeGameMain.uiLock)
    {
      BridgeGameMain.uiLock.helpWindow  = BridgeGameMain.biddingRules;
      BridgeGameMain.uiLock.tutorialObject  = this;
      BridgeGameMain.uiLock.tutorialStep  = 15;
    }
    if (BridgeGameMain.iniSettings.advancePlayer)
    {
      currentPlayer = BridgeGameMain.gameView.getDealer().getLeftOpponent();
    }
    else
    {
      currentPlayer =   BridgeGameMain.gameView.getDealer();
    }      
    // The runner is queued after busy clears and after the help fields are set.
    runner   = new BatchRunner("bbpnlctrl fastForward");
    synchronized (BridgeGameMain.uiLock)
    {
      BridgeGameMain.uiLock.queuedTasks.addElement(runner);
    }
  }

  /**
   * Alt with Ctrl picks a deal from a file, Alt alone opens the dealer window, and a plain click
   * deals random hands.
   */
  private void newDeal(TextBlock clickedItem)
  {
    BridgePlayer currentPlayer;
    ElementList fileList;
    if (clickedAlt)
    {
      if (clickedCtrl)
      {
        fileList
          = DealFileLoader.loadDealFile(BridgeGameMain.mainFrame,
                                            null,
                                            "default.rbg",
                                            false);
        // A popup is offered only when the file yields at least one deal.
        if ((fileList != null) && (fileList.size() > 0))
        {
          String[] list = new String[fileList.size()];
          // Labels are one-based positions: three deals give "1", "2" and "3", and makeCall turns
          // the chosen label back into a deal number.
          for (int ix = 0; ix < fileList.size(); ix++)
          {
            list[ix] = Integer.toString(ix + 1);
          }
          // The new popup becomes activePopup, so the interface callbacks can match and clear it
          // later.
          activePopup = new ButtonListPopup(
               BridgeGameMain.mainFrame,this,clickedItem,list,null,this,
               this.getX(),this.getY(),-1,-1,-1,true);
          try
          {
            // invokeAndWait runs the popup action on the Swing event thread and blocks this thread
            // until it returns.
            SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup)activePopup));
          }
          catch(Exception e) {}
        }
      }
      else if (BridgeGameMain.currentDeal == null)
      {
        BridgeGameMain.currentDeal = new DealerFrame();
      }
      else
      {
        // ANDing with Frame.NORMAL, which is zero, sets the state to NORMAL. This un-minimizes the
        // existing window before toFront raises it.
        BridgeGameMain.currentDeal.setExtendedState(
          BridgeGameMain.currentDeal.getExtendedState() & Frame.NORMAL);
        BridgeGameMain.currentDeal.toFront();
      }
    }
    else
    {
      // With advancePlayer the deal passes to the current dealer's left opponent; otherwise the
      // same dealer deals again.
      if (BridgeGameMain.iniSettings.advancePlayer)
      {
        currentPlayer = BridgeGameMain.gameView.getDealer().getLeftOpponent();
      }
      else
      {
        currentPlayer =   BridgeGameMain.gameView.getDealer();
      }
      if (BridgeGameMain.iniSettings.advanceVulnerability)
      {
        BridgeGameMain.playView.computeVulnerability();
      }
      if (BridgeGameMain.iniSettings.clearTableOnDeal)
      {
        BridgeGameMain.playView.clearTable();
      }
      // Saved choices for all four seats are cleared before the random hands are dealt.
      currentPlayer.suggestedPlay = null;
      currentPlayer.getLeftOpponent().suggestedPlay = null;
      currentPlayer.getPartner().suggestedPlay = null;
      currentPlayer.getRightOpponent().suggestedPlay = null;
      BridgeGameMain.gameView.startDeal(
                                              null,
                                              null,
                                              null,
                                              DealGenerator.randomHands(),
                                              currentPlayer, null,
                                              true);
      // The runner, the title update and the GameReset are queued in that order and run in that
      // order from queuedTasks.
      BatchRunner runner   =
        new BatchRunner("bbpnlctrl newDeal");
      synchronized (BridgeGameMain.uiLock)
      {
        BridgeGameMain.uiLock.queuedTasks.addElement(runner);
      }
      // An open simulator window is added to the disposables list.
      if (BridgeGameMain.simulator != null)
      {
        BridgeGameMain.uiLock.disposables.addElement(BridgeGameMain.simulator);
      }

      TitleUpdater titleRestore =
        new TitleUpdater(BridgeGameMain.mainFrame,"Sample Card Table - Random deal");
      synchronized (BridgeGameMain.uiLock)
      {
        BridgeGameMain.uiLock.queuedTasks.addElement(titleRestore);
      }
      synchronized (BridgeGameMain.uiLock)
      {
        BridgeGameMain.uiLock.queuedTasks.addElement(
          new GameReset(false));
      }
    }        
  }

  /**
   * Makes the next bid with its decisions marked and an explanation requested; outside bidding it
   * does nothing.
   */
  private void manualBid()
  {
    BridgePlayer currentPlayer;

    if (BridgeGameMain.gameView.isBidding())
    {
      currentPlayer =   BridgeGameMain.gameView.getNextBidder();
      currentPlayer.markShowDecisions();
      currentPlayer.explainRequested();
      BridgeGameMain.gameView.makeNextBid();
      BridgeGameMain.showBidding = false;
      if (BridgeGameMain.leadCard == null)
      {
        BridgeGameMain.showTrail = true;
      }
      
      // The help fields are set only when bidding rules are loaded.
      if (BridgeGameMain.biddingRules != null)
      {
        synchronized (BridgeGameMain.uiLock)
        {
          BridgeGameMain.uiLock.helpWindow  = BridgeGameMain.biddingRules;
          BridgeGameMain.uiLock.tutorialObject  = this;
          BridgeGameMain.uiLock.tutorialStep  = 15;
        }
      }
    }        
  }

  /**
   * Opens or reuses the bid review window and points it at the latest bid.
   */
  private void reviewBid()
  {
    BidReviewFrame tableState;

    if (BridgeGameMain.gameView.getBidCount() == 0) { return; }
    // tableState is read and written under uiLock, because other code reaches it through
    // BridgeGameMain.
    synchronized (BridgeGameMain.uiLock)
    {
      tableState = BridgeGameMain.tableState;
    }
    if (tableState == null)
    {
      tableState = new BidReviewFrame();
      try 
      {
        // The new window is initialized on the Swing event thread, and this thread waits for that
        // to finish before storing it.
        SwingUtilities.invokeAndWait(new DialogInitRunner(tableState));
      }
      catch(Exception e) {}
      synchronized (BridgeGameMain.uiLock)
      {
        BridgeGameMain.tableState = tableState;
      }
    }
    // getAuction receives the full bid count, so the review shows the auction up to the newest
    // bid.
    BridgeGameMain.tableState.setCurrentBid(
      BridgeGameMain.gameView.getAuction(
                                     BridgeGameMain.gameView.getBidCount()));
	  synchronized (BridgeGameMain.uiLock)
    {
	    BridgeGameMain.uiLock.laterRunnables.addElement(new FocusWindowTask());
	  }
  }

  /**
   * Does nothing until at least one card is played.
   */
  private void reviewPlay()
  {
    if (BridgeGameMain.gameView.getPlayCount() > 0)
    {
      if (BridgeGameMain.trickHistory == null)
      {
        BridgeGameMain.trickHistory = new ReviewFrame();
        // The hand index is zero-based: after five plays it is set to 4.
        BridgeGameMain.trickHistory.setHandIndex(
          BridgeGameMain.gameView.getPlayCount() - 1);
      }
      else
      {
        BridgeGameMain.trickHistory.setExtendedState(
          BridgeGameMain.trickHistory.getExtendedState() & Frame.NORMAL);
        BridgeGameMain.trickHistory.toFront();
        BridgeGameMain.trickHistory.setHandIndex(BridgeGameMain.gameView.getPlayCount() - 1);
      }
    }
  }        

  /**
   * Runs an ExitTask on the Swing event thread and blocks until it returns.
   */
  private void manageDealFiles()
  {
    try 
    {
      SwingUtilities.invokeAndWait(new ExitTask());
    }
    catch(Exception e) {}
  }

  /**
   * Alt with an open session disposes it; with no session a new one is created; otherwise the
   * newest child frame, or the session frame, is restored and raised.
   */
  public void openOptions()
  {
    EditSessionFrame nextLink;

    // clickedAlt keeps the value from the last click that handleClick accepted.
    if ((clickedAlt)
    && (BridgeGameMain.currentPlayer != null))
    {
      BridgeGameMain.currentPlayer.disposeSession();
    }
    else if (BridgeGameMain.currentPlayer == null)
    {
      BridgeGameMain.currentPlayer =
          new EditSessionFrame(true);
      BridgeGameMain.currentPlayer.initDealFileWindow();
    }
    else
    {
      nextLink = BridgeGameMain.currentPlayer.lastChildFrame();
      if (nextLink == null)
      {
        BridgeGameMain.currentPlayer.setExtendedState(
          BridgeGameMain.currentPlayer.getExtendedState() & Frame.NORMAL);
        BridgeGameMain.currentPlayer.toFront();
      }
      else
      {
        nextLink.setExtendedState(
          nextLink.getExtendedState() & Frame.NORMAL);
        nextLink.toFront();
      }
    }
  }

  /**
   * Opens or raises a ValuesFrame for a player. Slots 0 to 3 hold seats, and slot 4 holds the
   * "current player" frame.
   */
  private void popCurrentPlayer(boolean ctrlKey)
  {
    BridgePlayer currentPlayer;
    int seatNumber;
    ValuesFrame playerPop;

    // Alt refreshes every open frame in all five slots and opens none.
    if (clickedAlt)
    {
      if (BridgeGameMain.players[0] != null)   {  BridgeGameMain.players[0].update();   }
      if (BridgeGameMain.players[2] != null)   {  BridgeGameMain.players[2].update();   }
      if (BridgeGameMain.players[1] != null)   {  BridgeGameMain.players[1].update();   }
      if (BridgeGameMain.players[3] != null)   {  BridgeGameMain.players[3].update();   }
      if (BridgeGameMain.players[4] != null)   {  BridgeGameMain.players[4].update();   }
    }
    else
    {
      if (BridgeGameMain.gameView.isBidding())
      {
        currentPlayer = BridgeGameMain.gameView.getNextBidder();
      }
      else
      {
        currentPlayer = BridgeGameMain.gameView.getNextPlayer();
      }
      if (currentPlayer == null) { return; }
      seatNumber =   currentPlayer.getSeatIndex();
      // Ctrl uses slot 4, which is bound to the player acting at the moment that frame is created.
      if (ctrlKey)
      {
        playerPop = BridgeGameMain.players[4];
      }
      else
      {
        playerPop = BridgeGameMain.players[seatNumber];
      }
      // A frame is created only when its slot is empty; an existing one is restored and raised
      // instead.
      if (playerPop == null)
      {
        if (ctrlKey)
        {
          BridgeGameMain.players[4] =
            new ValuesFrame("Current Player", currentPlayer);
        }
        else
        {
          // Seat frames are titled from SEAT_NAMES_COMPASS and bound to the view's player for that
          // seat.
          BridgeGameMain.players[seatNumber] =
            new ValuesFrame(SEAT_NAMES_COMPASS[seatNumber],
                            BridgeGameMain.gameView.getPlayer(seatNumber));
        }
      }
      else
      {
        playerPop.setExtendedState(
          playerPop.getExtendedState() & Frame.NORMAL);
        playerPop.toFront();
      }
    }
  }

  /**
   * With comments present, Alt refreshes an open simulator, a missing simulator is launched later,
   * and an open one is raised.
   */
  private void showDealComments()
  {
    WindowRaiser runner;

    // Same guard as the live test in addDealButtons, so an inert link and a direct call both end
    // here.
    if ((BridgeGameMain.gameView == null)
    || (BridgeGameMain.gameView.getComments() == null)
    ||  (BridgeGameMain.gameView.getComments().size() <= 0))
    {
      return;
    }
    if ((clickedAlt)
    && (BridgeGameMain.simulator != null))
    {
      // This refresh runs at once on the calling thread instead of being queued.
      new TableRefresher2().run();
    }
    else if (BridgeGameMain.simulator == null)
    {
      synchronized (BridgeGameMain.uiLock)
      {
        // The launcher goes on laterRunnables rather than queuedTasks.
        BridgeGameMain.uiLock.laterRunnables.addElement(new BuildLauncher());
      }
    }
    else
    {
      runner =  new WindowRaiser(BridgeGameMain.simulator);
      synchronized (BridgeGameMain.uiLock)
      {
        BridgeGameMain.uiLock.queuedTasks.addElement(runner);
      }
    }
  }

  /**
   * Ctrl exits at once without checking rules or saving settings.
   */
  public void exitApplication()
  {
    if (!clickedCtrl)
    {
      // Unsaved rule changes stop the exit: changes are suppressed and a warning is shown.
      if (BridgeGameMain.ruleFileLoader.isAnyModified())
      {
        BridgeGameMain.ruleFileLoader.suppressChanges();
        DialogLauncher2.show(BridgeGameMain.mainFrame,"Warning",
                                      "You have changed a set of rules and not saved",false);
        return;
      }
      else
      {
        // Settings are written before System.exit(0) ends the process.
        IniSettingsWriter.saveSettings(BridgeGameMain.iniFileName);
      }
    }
    System.exit(0);
  }

  @Override
  public void makeCall(
                         TextBlock caller,
                         String ordLabel,
                         boolean rankLabel,
                         BidListView list)
  {
    // The chosen label is a one-based deal number from newDeal.
    BridgeGameMain.gameView.loadDeal(
                                        Counters.parseIntOrDefault(ordLabel),false);
    // The popup is forgotten only if it is the one this panel opened.
    if (list == activePopup) {  activePopup = null; }
  }

  /**
   * Called when a list popup finishes without a choice; it clears activePopup only if it is the
   * same popup.
   */
  @Override
  public void showHand(BidListView list)
  {
    if (list == activePopup) { activePopup = null; }
  }

  /**
   * Updates the open popup, if any, and then forgets it.
   */
  @Override
  public void reset()
  {
    if (activePopup != null)
    {
      activePopup.update();
      activePopup = null;
    }
  }

  /**
   * Records the given popup as the one open popup, replacing any earlier one.
   */
  @Override
  public void setHand(
                           BidListView list)
  {
    this.activePopup = list;
  }

  @Override
  public BidListView getHand()
  {
    return activePopup;
  }
}
