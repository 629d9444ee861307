/*
 * Shows and edits the card-display settings and the bidding, configuration and playing rule files
 * for the N/S and E/W partnerships, as a row of three clickable settings above a grid of labels.
 * Clickable labels share one mouse handler built with this panel; onLabelChanged receives a label
 * and an open flag, and with open true it records the label in activeLabel and opens a choice
 * popup whose selection comes back through makeCall. makeCall reads activeLabel to decide what
 * changes: registered names on the seats (0 and 2 for N/S, 1 and 3 for E/W), ruleset files, or
 * settings in BridgeGameMain.iniSettings. Each value label is paired with a TextBlock that keeps
 * the full text plus one shortened alternative for display. Title labels take the mismatch color
 * when a seat's value differs from the file name this panel remembers, and reloadFromSettings
 * refreshes everything from settings and seats.
 */
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * A vertical panel holding a three-cell settings row and a six-row grid; it is handed back popups
 * and selections through the overridden showHand, setHand, getHand, reset and makeCall methods.
 */
public class BiddingSystemPanel extends JPanel implements BridgeConstants2, BridgeBidConstants, LayoutConstants, TrickPlayer, LabelAction, Clickable, DebugMenuConstants {
  
  // top row of mode labels and grid of rule settings
  private JPanel labelRow, gridPanel;
  
  // display mode, actual vs inferred cards, seat at bottom
  private TextBlock displayModeBox, cardsModeBox, atBottomBox;
  /**
   * Public labels: the titles and the three header values, whose text is kept padded to a fixed
   * width.
   */
  public JLabel otherCardsTitle, displayModeValue, rulesUseTitle, cardsModeValue,       
                atBottomTitle, atBottomValue;
  
  /**
   * Per-side boxes holding the full text that popups and lookups such as editRuleset read; the
   * label beside each shows the box's first alternative or the text itself.
   */
  private TextBlock nsBiddingBox, nsConfigBox, nsPlayBox, nsSpacerBox;
  private TextBlock ewBiddingBox, ewConfigBox, ewPlayBox, ewSpacerBox;
  
  private JLabel nsLabel;
  public JLabel nsBidTitle, nsBiddingValue;
  public JLabel nsConfigTitle;
  private JLabel nsConfigValue;
  public JLabel nsPlayTitle, nsPlayValue;
  
  private JLabel ewLabel;
  public JLabel ewBidTitle, ewBiddingValue;
  public JLabel ewConfigTitle;
  private JLabel ewConfigValue;
  public JLabel ewPlayTitle, ewPlayValue;
  
  /**
   * One listener instance is registered on every clickable label, so removeMouseHandlers can
   * detach it from each label by reference.
   */
  private CounterLabelClickListener mouseHandler;
  /**
   * The choice popup currently open, or null; reset closes it, and makeCall and showHand drop the
   * reference when that popup reports back.
   */
  private BidListView activePopup;
  /**
   * Set by onLabelChanged before a popup opens and cleared at the end of makeCall; while it is
   * null, a selection changes none of the labels or settings.
   */
  private JLabel activeLabel;
  
  public static final long serialVersionUID = 8754875160L;
  
  /**
   * File names and config labels remembered per side; each title is colored by comparing the
   * seat's current value against these, so a stale entry shows as a mismatch.
   */
  private String nsBiddingFile, nsConfigFile, nsPlayFile, ewBiddingFile, ewConfigFile, ewPlayFile;
  /**
   * Null until showConfigDialog first builds the dialog for that side; later calls reuse it, and
   * showHand sets it back to null.
   */
  private TextPopupDialog nsConfigDialog, ewConfigDialog;
  
  /**
   * Widths passed to TextUtils.padRight so the header labels keep a steady size as their values
   * change.
   */
  private static final int displayTextWidth = 10, cardsTextWidth = 15, rulesTextWidth = 10;
  private static final String displayModes[] = {"show", "hide", "infer"};
  /**
   * Both entries are 14 characters long, so the cards label is the same width in either mode;
   * makeCall relies on getting one of these exact array elements back.
   */
  private static final String cardsModes[] = {"inferred cards", "actual cards  "};
          
  /**
   * Builds the components first, then starts with no popup, no dialogs and empty remembered file
   * names, so titles compare against those until reloadFromSettings runs with saveToState true.
   */
  public BiddingSystemPanel() {
    this.initComponents();
    this.activePopup = null;
    this.activeLabel = null;
    this.nsBiddingFile = "";
    this.nsConfigFile = "";
    this.nsPlayFile = "";
    this.ewBiddingFile = "";
    this.ewConfigFile = "";
    this.ewPlayFile = "";
    this.nsConfigDialog = null;
    this.ewConfigDialog = null;
  }
  
  // display mode for other hands
  // actual vs inferred cards
  // what seat is at the bottom
  // bidding system N/S
  // playing system N/S
  // bidding system E/W
  // playing system E/W
  public void initComponents() {
    // Created before any label below registers it.
    this.mouseHandler = new CounterLabelClickListener(this);
    
    Font labelFont = BridgeGameMain.boldMonoFont12, 
           textFont = BridgeGameMain.monoFont12, smallTextFont = BridgeGameMain.smallMonoFont;
    Insets zeroInsets = new Insets(0, 0, 0, 0), middleInsets = new Insets(0, 5, 0, 5);
    EmptyBorder nullBorder = new EmptyBorder(0, 0, 0, 0);
    SoftBevelBorder loweredBorder = new SoftBevelBorder(BevelBorder.LOWERED);
    
    // anchor for right-justified text
    int rightJust = GridBagConstraints.EAST;
    
    // anchor for left-justified text
    int leftJust = GridBagConstraints.WEST;
    
    // fill for titles
    int noFill = GridBagConstraints.NONE;
    
    // fill for values
    int horizFill = GridBagConstraints.HORIZONTAL;
    
    // Y_AXIS places labelRow above gridPanel in the order they are added.
    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    this.setBorder(loweredBorder);
    
    this.labelRow = new JPanel();
    this.gridPanel = new JPanel();
    
    this.labelRow.setForeground(Colors.textColor);
    this.labelRow.setBackground(Colors.backgroundColor);
    
    this.gridPanel.setForeground(Colors.textColor);
    this.gridPanel.setBackground(Colors.backgroundColor);
    
    this.add(this.labelRow);
    this.add(this.gridPanel);
    
    // One row of three equal cells, one for each header setting.
    this.labelRow.setLayout(new GridLayout(1, 3));
    this.labelRow.setBorder(nullBorder);
    
    JPanel leftPanel = new JPanel(), middlePanel = new JPanel(), rightPanel = new JPanel();
    this.labelRow.add(leftPanel);
    this.labelRow.add(middlePanel);
    this.labelRow.add(rightPanel);
    
    leftPanel.setForeground(Colors.textColor);
    leftPanel.setBackground(Colors.backgroundColor);
    leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
    leftPanel.setBorder(nullBorder);
    
    middlePanel.setForeground(Colors.textColor);
    middlePanel.setBackground(Colors.backgroundColor);
    middlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
    middlePanel.setBorder(nullBorder);
    
    rightPanel.setForeground(Colors.textColor);
    rightPanel.setBackground(Colors.backgroundColor);
    rightPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
    rightPanel.setBorder(nullBorder);
    
    // The header boxes start with a single space as both text and alternative until a value is
    // set.
    this.displayModeBox = new TextBlock(" ", " ");
    this.cardsModeBox = new TextBlock(" ", " ");
    this.atBottomBox = new TextBlock(" ", " ");
    
    this.otherCardsTitle = new JLabel("Other players' cards:");
    // Padding a blank to the display width reserves room on the label before any real value is
    // known.
    this.displayModeValue = new JLabel(TextUtils.padRight(" ", displayTextWidth));
    
    this.otherCardsTitle.setFont(labelFont);
    this.displayModeValue.setFont(textFont);
    
    this.displayModeValue.addMouseListener(this.mouseHandler);
    
    this.rulesUseTitle = new JLabel("Rules use:");
    this.cardsModeValue = new JLabel(TextUtils.padRight(" ", cardsTextWidth));
    this.rulesUseTitle.setFont(labelFont);
    this.cardsModeValue.setFont(textFont);
    
    this.cardsModeValue.addMouseListener(this.mouseHandler);
    
    this.atBottomTitle = new JLabel("At bottom:");
    this.atBottomValue = new JLabel(TextUtils.padRight(" ", rulesTextWidth));
    this.atBottomTitle.setFont(labelFont);
    this.atBottomValue.setFont(textFont);
    
    this.atBottomValue.addMouseListener(this.mouseHandler);
    
    leftPanel.add(this.otherCardsTitle);
    leftPanel.add(this.displayModeValue);
    
    middlePanel.add(this.rulesUseTitle);
    middlePanel.add(this.cardsModeValue);
    
    rightPanel.add(this.atBottomTitle);
    rightPanel.add(this.atBottomValue);
    
    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    this.gridPanel.setLayout(gridBag);
    this.gridPanel.setBorder(nullBorder);
    
    // Blank placeholders give each grid label and box an initial width before real values arrive.
    this.nsBiddingBox = new TextBlock("                          ", "                          ");
    this.nsConfigBox = new TextBlock("                          ", "                          ");
    this.nsPlayBox = new TextBlock("                          ", "                          ");
    this.nsSpacerBox = new TextBlock("                          ", "                          ");
    
    this.ewBiddingBox = new TextBlock("                          ", "                          ");
    this.ewConfigBox = new TextBlock("                          ", "                          ");
    this.ewPlayBox = new TextBlock("                          ", "                          ");
    this.ewSpacerBox = new TextBlock("                          ", "                          ");
    
    this.nsLabel = new JLabel("N/S");
    this.nsBidTitle = new JLabel("Bid:");
    this.nsBiddingValue = new JLabel("                          ");
    this.nsConfigTitle = new JLabel("Config:");
    this.nsConfigValue = new JLabel("                          ");
    this.nsPlayTitle = new JLabel("Play:");
    this.nsPlayValue = new JLabel("                          ");
    
    // listeners are needed for the values
    this.nsBiddingValue.addMouseListener(this.mouseHandler);
    this.nsConfigValue.addMouseListener(this.mouseHandler);
    this.nsPlayValue.addMouseListener(this.mouseHandler);
    
    // the config title also gets a listener
    this.nsConfigTitle.addMouseListener(this.mouseHandler);
    
    // The N/S rows fill grid rows 0 to 2: the side name sits in column 0 and the Bid title in
    // column 1, while each value sits in column 2 with weight 1 and horizontal fill, so the value
    // column takes all extra width.
    addLabelToGrid(this.gridPanel, this.nsLabel, gridBag, c, 0, 0, 0, 1, middleInsets, nullBorder, labelFont, leftJust, noFill);
    addLabelToGrid(this.gridPanel, this.nsBidTitle, gridBag, c, 1, 0, 0, 1, middleInsets, nullBorder, labelFont, rightJust, noFill);
    addLabelToGrid(this.gridPanel, this.nsBiddingValue, gridBag, c, 2, 0, 1, 1, zeroInsets, nullBorder, textFont, leftJust, horizFill);
    
    // Config and Play titles span columns 0 and 1 and are right-justified, so they line up under
    // the side name and Bid title above them.
    addLabelToGrid(this.gridPanel, this.nsConfigTitle, gridBag, c, 0, 1, 0, 2, middleInsets, nullBorder, labelFont, rightJust, noFill);
    addLabelToGrid(this.gridPanel, this.nsConfigValue, gridBag, c, 2, 1, 1, 1, zeroInsets, nullBorder, textFont, leftJust, horizFill);
    
    addLabelToGrid(this.gridPanel, this.nsPlayTitle, gridBag, c, 0, 2, 0, 2, middleInsets, nullBorder, labelFont, rightJust, noFill);
    addLabelToGrid(this.gridPanel, this.nsPlayValue, gridBag, c, 2, 2, 1, 1, zeroInsets, nullBorder, textFont, leftJust, horizFill);
    
    this.ewLabel = new JLabel("E/W");
    this.ewBidTitle = new JLabel("Bid:");
    this.ewBiddingValue = new JLabel("                          ");
    this.ewConfigTitle = new JLabel("Config:");
    this.ewConfigValue = new JLabel("                          ");
    this.ewPlayTitle = new JLabel("Play:");
    this.ewPlayValue = new JLabel("                          ");
    
    this.ewBiddingValue.addMouseListener(this.mouseHandler);
    this.ewConfigValue.addMouseListener(this.mouseHandler);
    this.ewPlayValue.addMouseListener(this.mouseHandler);
    
    // the config title also gets a listener
    this.ewConfigTitle.addMouseListener(this.mouseHandler);
    
    // The E/W block repeats the N/S layout in grid rows 3 to 5.
    addLabelToGrid(this.gridPanel, this.ewLabel, gridBag, c, 0, 3, 0, 1, middleInsets, nullBorder, labelFont, leftJust, noFill);
    addLabelToGrid(this.gridPanel, this.ewBidTitle, gridBag, c, 1, 3, 0, 1, middleInsets, nullBorder, labelFont, rightJust, noFill);
    addLabelToGrid(this.gridPanel, this.ewBiddingValue, gridBag, c, 2, 3, 1, 1, zeroInsets, nullBorder, textFont, leftJust, horizFill);
    
    addLabelToGrid(this.gridPanel, this.ewConfigTitle, gridBag, c, 0, 4, 0, 2, middleInsets, nullBorder, labelFont, rightJust, noFill);
    addLabelToGrid(this.gridPanel, this.ewConfigValue, gridBag, c, 2, 4, 1, 1, zeroInsets, nullBorder, textFont, leftJust, horizFill);
    
    addLabelToGrid(this.gridPanel, this.ewPlayTitle, gridBag, c, 0, 5, 0, 2, middleInsets, nullBorder, labelFont, rightJust, noFill);
    addLabelToGrid(this.gridPanel, this.ewPlayValue, gridBag, c, 2, 5, 1, 1, zeroInsets, nullBorder, textFont, leftJust, horizFill);
  }
  
  /**
   * Changes only the label text; atBottomBox, the chosen seat and iniSettings are left as they
   * are.
   */
  public void setAtBottomText(String s) {
    this.atBottomValue.setText(TextUtils.padRight(s, rulesTextWidth));
  }
  
  /**
   * With open true, the clicked label picks its box and choice list, any open popup is closed, and
   * a ButtonListPopup is placed over the label and shown on the event thread. With open false,
   * bidding and play labels open their ruleset for editing, and config labels bring up the
   * configuration dialog. Both paths then set tutorial state when bidding or playing rules are
   * loaded.
   */
  @Override
  public void onLabelChanged(JLabel label, boolean open) {
    TextBlock box;
    String values[], s;
    Ruleset ruleset;
    BridgePlayer player;
    
    // A label not listed in this chain, such as a config title, returns here without touching
    // activeLabel or the tutorial state.
    if (open) {
      if (label == this.displayModeValue) {
        box = this.displayModeBox;
        values = displayModes;
      } else if (label == this.cardsModeValue) {
        box = this.cardsModeBox;
        values = cardsModes;
      } else if (label == this.atBottomValue) {
        box = this.atBottomBox;
        values = SEAT_NAMES_COMPASS;
      } else if (label == this.nsBiddingValue) {
        box = this.nsBiddingBox;
        values = BridgeGameMain.ruleFileLoader.getBiddingSetLabelsArray();
      } else if (label == this.ewBiddingValue) {
        box = this.ewBiddingBox;
        values = BridgeGameMain.ruleFileLoader.getBiddingSetLabelsArray();
      } else if (label == this.nsPlayValue) {
        box = this.nsPlayBox;
        values = BridgeGameMain.ruleFileLoader.getPlaySetLabelsArray();
      } else if (label == this.ewPlayValue) {
        box = this.ewPlayBox;
        values = BridgeGameMain.ruleFileLoader.getPlaySetLabelsArray();
      } else if (label == this.nsConfigValue) {
        box = this.nsConfigBox;
        
        // Choices come from the ruleset named by North's registered bidding system file; East's
        // file is used for E/W below. When no ruleset matches, EMPTY_STRINGS is used and no popup
        // opens.
        player = BridgeGameMain.gameView.getSeatByIndex(0);
        ruleset = BridgeGameMain.ruleFileLoader.findRuleSetByName(player.translateName("bidding system file"));
          
        if (ruleset == null)
          values = EMPTY_STRINGS;
        else
          values = ruleset.getConventionChoices();
      } else if (label == this.ewConfigValue) {
        box = this.ewConfigBox;
        
        player = BridgeGameMain.gameView.getSeatByIndex(1);
        ruleset = BridgeGameMain.ruleFileLoader.findRuleSetByName(player.translateName("bidding system file"));
          
        if (ruleset == null)
          values = EMPTY_STRINGS;
        else
          values = ruleset.getConventionChoices();
      } else
        return;
      
      // activeLabel is set even when no popup opens, so it stays set until a later makeCall clears
      // it.
      this.activeLabel = label;
      this.reset();
      // Tested by reference, so only the shared EMPTY_STRINGS array skips the popup; any other
      // array, even an empty one, still opens it.
      if (values != EMPTY_STRINGS) {
        // The popup starts at the label's own x and y and is 5 pixels wider than the label.
        this.activePopup = new ButtonListPopup(BridgeGameMain.mainFrame, this, box, 
            values, null, this.activeLabel, this.activeLabel.getX(), this.activeLabel.getY(), this.activeLabel.getWidth() + 5, this.activeLabel.getHeight(), -1, true);
        
        try {
          // invokeAndWait blocks until the popup runner has run on the event dispatch thread; any
          // exception it throws is discarded here.
          SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup) this.activePopup));
        } catch (Exception e) {
        }
      }
    } else if (label == this.nsBiddingValue) {
      this.editRuleset(this.nsBiddingBox.text);
    } else if (label == this.ewBiddingValue) {
      this.editRuleset(this.ewBiddingBox.text);
    } else if (label == this.nsPlayValue) {
      this.editRuleset(this.nsPlayBox.text);
    } else if (label == this.ewPlayValue) {
      this.editRuleset(this.ewPlayBox.text);
    } else if (label == this.nsConfigValue) {
      // The true yield flag is passed through to the redraw task, unlike the false flag used by
      // the setters when they refresh an open dialog.
      this.redrawPopup(true, true);
    } else if (label == this.ewConfigValue) {
      this.redrawPopup(false, true);
    }
    
    // Step 11 is written for bidding labels, 12 for play labels and 13 for every other label. All
    // three fields are set inside one uiLock block so they change together.
    if (BridgeGameMain.biddingRules != null) {
      int actionCode;
      
      if (label == this.nsBiddingValue)
        actionCode = 11;
      else if (label == this.ewBiddingValue)
        actionCode = 11;
      else if (label == this.nsPlayValue)
        actionCode = 12;
      else if (label == this.ewPlayValue)
        actionCode = 12;
      else
        actionCode = 13;
      
      synchronized (BridgeGameMain.uiLock) {
        BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
        BridgeGameMain.uiLock.tutorialObject = this;
        BridgeGameMain.uiLock.tutorialStep = actionCode;
      }
    }
    
    // Runs on both open and close for bidding and play labels; mode 6 marks an open and mode 5 a
    // close, and the task is queued on laterRunnables instead of running here.
    if (BridgeGameMain.playingRules != null) {
      if (label == this.nsBiddingValue)
        s = this.nsBiddingBox.text;
      else if (label == this.ewBiddingValue)
        s = this.ewBiddingBox.text;
      else if (label == this.nsPlayValue)
        s = this.nsPlayBox.text;
      else if (label == this.ewPlayValue)
        s = this.ewPlayBox.text;
      else
        s = null;
      
      // Only bidding and playing labels get here. A box text with no matching ruleset queues
      // nothing.
      if (s != null) {
        // Looked up from the full box text, not from the possibly shortened label text.
        ruleset = BridgeGameMain.ruleFileLoader.findRuleSetFromLabel(s);
        if (ruleset == null)
          return;
        EditSessionFrame editSessionFrame = ruleset.parentWindow;
        int mode;
        
        if (open)
          mode = 6;
        else
          mode = 5;
        
        RuleIdentity previousRuleIdentifier = new RuleIdentity(300, 2, mode, editSessionFrame, ruleset);
        synchronized (BridgeGameMain.uiLock) {
          BridgeGameMain.uiLock.laterRunnables.addElement(new TutorRunTask(previousRuleIdentifier, true));
        }
      }
    }
  }
  
  /**
   * Expects text shaped like a name followed by the file in parentheses; e.g. "Standard (std.xml)"
   * gives "std.xml)" after the first '(', then "std.xml" once the last character is dropped. Text
   * with no '(' does nothing, and the part after '(' must be non-empty, because its last character
   * is cut without checking.
   */
  private void editRuleset(String s) {
    int tmp = s.indexOf('(');
    
    if (tmp == -1)
      return;
    
    s = s.substring(tmp + 1).trim();
    s = s.substring(0, s.length() - 1);
    
    Ruleset ruleset = BridgeGameMain.ruleFileLoader.findRuleSetByName(s);
    if (ruleset == null)
      return;
    
    try {
      // The editing task runs on the event dispatch thread while this thread waits; exceptions are
      // discarded.
      SwingUtilities.invokeAndWait(new ContextLabelTask(ruleset, "bbpnlpli editRuleset"));
    } catch (Exception e) {
    }
  }
  
  /**
   * The blocks are null when the side has no matching ruleset or configuration, and they are
   * handed on unchanged to the redraw task along with the side and yield flag.
   */
  private void redrawPopup(boolean northSouth, boolean yield) {
    Vector<TextBlock> blocks = this.buildPopupText(northSouth);
    RedrawTask redrawTask = new RedrawTask(this, blocks, northSouth, yield);
    
    try {
      SwingUtilities.invokeAndWait(redrawTask);
    } catch (Exception e) {
    }
  }
  
  /**
   * Builds styled text for one side's configuration: a title from the configuration's name, then
   * every convention name and every selection the ruleset defines. North's registered bidding file
   * picks the ruleset for N/S and East's for E/W. N/S reads the ruleset's primary label and E/W
   * its secondary label.
   */
  private Vector<TextBlock> buildPopupText(boolean northSouth) {
    Ruleset ruleset;
    Configuration configuration;
    String s;
    
    BridgePlayer player;
    
    if (northSouth)
      player = BridgeGameMain.gameView.getSeatByIndex(0);
    else
      player = BridgeGameMain.gameView.getSeatByIndex(1);
    
    ruleset = BridgeGameMain.ruleFileLoader.findRuleSetByName(player.translateName("bidding system file"));
    if (ruleset == null)
      return null;
    
    if (northSouth)
      configuration = ruleset.findConvention(ruleset.getPrimaryLabel());
    else
      configuration = ruleset.findConvention(ruleset.getSecondaryLabel());
    if (configuration == null)
      return null;
    
    // Raw vectors: conventionNames is read as Strings and variants as ChoiceSelection, so elements
    // of another type throw ClassCastException in the loops.
    Vector conventionNames = ruleset.conventionNames, variants = ruleset.variants;
    Vector<TextBlock> blocks = new Vector<TextBlock>();
    
    blocks.addElement(new TextBlock(20480, 0));
    s = configuration.name;
    blocks.addElement(new TextBlock(s, 320));
    blocks.addElement(new TextBlock("\n\n"));
    
    blocks.addElement(new TextBlock(20480, 2));
    blocks.addElement(new TextBlock("Conventions:", 320));
    blocks.addElement(new TextBlock("\n"));
    
    blocks.addElement(new TextBlock(20480, 4));
    for (int i = 0; i < conventionNames.size(); i++) {
      s = (String) conventionNames.elementAt(i);
      // Conventions the configuration lacks are still listed, built with the extra argument 8 so
      // they differ from the ones it has.
      if (configuration.hasConvention(s))
        blocks.addElement(new TextBlock(s));
      else
        blocks.addElement(new TextBlock(s, 8));
      blocks.addElement(new TextBlock("\n"));
    }
    
    blocks.addElement(new TextBlock("\n"));
    blocks.addElement(new TextBlock(20480, 2));
    blocks.addElement(new TextBlock("Selections:", 320));
    blocks.addElement(new TextBlock("\n"));
    
    blocks.addElement(new TextBlock(20480, 4));
    for (int i = 0; i < variants.size(); i++) {
      ChoiceSelection varSelection = (ChoiceSelection) variants.elementAt(i);
      
      s = varSelection.name;
      // A selection the configuration sets shows its value, e.g. "Opening is weak"; one it does
      // not set shows the variant's own choice with the same extra argument 8.
      if (configuration.hasSelection(s))
        blocks.addElement(new TextBlock(s + " is " + configuration.getSelectionValue(s)));
      else
        blocks.addElement(new TextBlock(s + " is " + varSelection.getChoice(), 8));
      blocks.addElement(new TextBlock("\n"));
    }
    
    return blocks;
  }
  
  /**
   * An existing dialog for the side just has its text replaced, and the yield flag is then
   * ignored. Otherwise a 500 x 400 dialog is built, centred on the main frame. Reading the frame's
   * screen location requires the frame to be showing.
   */
  public void showConfigDialog(Vector<TextBlock> blocks, boolean northSouth, boolean yield) {
    if (northSouth && this.nsConfigDialog != null) {
      this.nsConfigDialog.setText(blocks);
      return;
    } else if (!northSouth && this.ewConfigDialog != null) {
      this.ewConfigDialog.setText(blocks);
      return;
    }
    
    String s;
    if (northSouth)
      s = "Configuration for N/S";
    else
      s = "Configuration for E/W";
    
    // position of the main frame
    int mainWidth = BridgeGameMain.mainFrame.getWidth(), mainHeight = BridgeGameMain.mainFrame.getHeight(),
        mainLeft = BridgeGameMain.mainFrame.getLocationOnScreen().x, mainTop = BridgeGameMain.mainFrame.getLocationOnScreen().y;
    
    // dialog size is 500 x 400, centered on the main frame
    int dialogWidth = 500, dialogHeight = 400;
    // E.g. a 1000 x 800 frame at (100, 50) gives 350 and 250; the N/S dialog then opens at (345,
    // 245) and the E/W one at (355, 255), so the two never sit exactly on top of each other. A
    // frame smaller than the dialog gives a negative offset, placing the dialog left of or above
    // the frame.
    int dialogLeft = mainLeft + ((mainWidth - dialogWidth) / 2), 
        dialogTop = mainTop + ((mainHeight - dialogHeight) / 2);

    if (northSouth)
      this.nsConfigDialog = new TextPopupDialog(BridgeGameMain.mainFrame, s, this, false, true, blocks, dialogWidth, dialogHeight, dialogLeft - 5, dialogTop - 5);
    else
      this.ewConfigDialog = new TextPopupDialog(BridgeGameMain.mainFrame, s, this, false, true, blocks, dialogWidth, dialogHeight, dialogLeft + 5, dialogTop + 5);
    
    // Only a newly built dialog is raised, and only when yield is true.
    if (yield) {
      if (northSouth)
        this.nsConfigDialog.toFront();
      else
        this.ewConfigDialog.toFront();
    }
  }
  
  /**
   * Applies a popup selection to whatever activeLabel names. Bidding and play choices are read as
   * "name (file)", while config, display, cards and seat choices are taken as given. Selections
   * coming from a TextPopupDialog are ignored.
   */
  @Override
  public void makeCall(TextBlock votes, String newText, boolean removeFlag, BidListView popup) {
    if (popup instanceof TextPopupDialog)
      return;
    
    int tmp;
    String src, message;
    BridgePlayer player = null;

    // Only a " (" after the first character counts, e.g. "Standard (std.xml)" gives 8, so src is
    // "Standard" and message is the substring from 10 up to the last character, "std.xml". A
    // choice for a mode or config label that contained " (" would enter this branch and change
    // nothing.
    tmp = newText.indexOf(" (");
    if (tmp > 0) {
      src = newText.substring(0, tmp).trim();
      message = newText.substring(tmp + 2, newText.length() - 1).trim();

      if (this.activeLabel == this.nsBiddingValue) {
        player = BridgeGameMain.gameView.getSeatByIndex(0);
        // applyNsBidding registers the file on the seats first, so the ruleset lookup just below
        // finds the newly chosen file rather than the old one.
        player.setLabel(message);
        this.applyNsBidding(src, message);
        // The ruleset's primary label becomes the system name of both North and South, and the N/S
        // config display follows it; with no matching ruleset, the config is left unchanged.
        Ruleset ruleset = BridgeGameMain.ruleFileLoader.findRuleSetByName(player.translateName("bidding system file"));
        if (ruleset != null) {
          String newSystemName = ruleset.getPrimaryLabel();
          player.setSystemName(newSystemName);
          BridgeGameMain.gameView.getSeatByIndex(2).setSystemName(newSystemName);
          
          this.setPrimaryLabel(newSystemName);
        }
      } else if (this.activeLabel == this.ewBiddingValue) {
        player = BridgeGameMain.gameView.getSeatByIndex(1);
        player.setLabel(message);
        this.applyEwBidding(src, message);
        Ruleset ruleset = BridgeGameMain.ruleFileLoader.findRuleSetByName(player.translateName("bidding system file"));
        if (ruleset != null) {
          // E/W uses the secondary label and seats 1 and 3.
          String newSystemName = ruleset.getSecondaryLabel();
          player.setSystemName(newSystemName);
          BridgeGameMain.gameView.getSeatByIndex(3).setSystemName(newSystemName);

          this.setSecondaryLabel(newSystemName);
        }
      } else if (this.activeLabel == this.nsPlayValue) {
        // The description is set on North or East only; the apply methods below copy the names to
        // both partners.
        BridgeGameMain.gameView.getSeatByIndex(0).setDescription(message);
        this.applyNsPlaying(src, message);
      } else if (this.activeLabel == this.ewPlayValue) {
        BridgeGameMain.gameView.getSeatByIndex(1).setDescription(message);
        this.applyEwPlaying(src, message);
      }
    } else if (this.activeLabel == this.nsConfigValue) {
      player = BridgeGameMain.gameView.getSeatByIndex(0);
      
      Ruleset ruleset = BridgeGameMain.ruleFileLoader.findRuleSetByName(player.translateName("bidding system file"));
      if (ruleset != null) {
        // The chosen configuration is stored in the ruleset and written back to the ruleset's own
        // file before the seats and label are updated.
        ruleset.setPrimaryLabel(newText);
          
        RulesetFileWriter.saveRulesetXml(BridgeGameMain.mainFrame, ruleset, ruleset.getFileName(), ruleset.getName(), null, false);
        
        player.setSystemName(newText);
        BridgeGameMain.gameView.getSeatByIndex(2).setSystemName(newText);

        this.setPrimaryLabel(newText);
      }
    } else if (this.activeLabel == this.ewConfigValue) {
      player = BridgeGameMain.gameView.getSeatByIndex(1);
      
      Ruleset ruleset = BridgeGameMain.ruleFileLoader.findRuleSetByName(player.translateName("bidding system file"));
      if (ruleset != null) {
        ruleset.setSecondaryLabel(newText);
        
        RulesetFileWriter.saveRulesetXml(BridgeGameMain.mainFrame, ruleset, ruleset.getFileName(), ruleset.getName(), null, false);
        
        player.setSystemName(newText);
        BridgeGameMain.gameView.getSeatByIndex(3).setSystemName(newText);

        this.setSecondaryLabel(newText);
      }
    } else if (this.activeLabel == this.displayModeValue) {
      // Matched by prefix, so padded choices still match; anything else becomes "show".
      if (newText.startsWith("hide"))
        message = "hide";
      else if (newText.startsWith("infer"))
        message = "infer";
      else
        message = "show";
      this.displayModeValue.setText(TextUtils.padRight(message, displayTextWidth));
      this.setBoxText(this.displayModeBox, message);
      
      // Reads the value back from the label just set and stores it in iniSettings.
      this.storeDisplayMode();
    } else if (this.activeLabel == this.cardsModeValue) {
      // Replacing newText with the array element itself makes the reference test below hold for
      // the actual-cards choice.
      if (newText.startsWith(cardsModes[1]))
        newText = cardsModes[1];
      else
        newText = cardsModes[0];
      
      if (newText == cardsModes[1])
        message = "actual";
      else
        message = "inferred";
      
      BridgeGameMain.iniSettings.boundsMode = message;

      this.cardsModeValue.setText(TextUtils.padRight(newText, cardsTextWidth));
      this.setBoxText(this.cardsModeBox, newText);
      
      synchronized (BridgeGameMain.uiLock) {
        // Queued on pendingTasks under uiLock, not run here.
        BridgeGameMain.uiLock.pendingTasks.addElement(new PanelRefresher(null));
      }
    } else if (this.activeLabel == this.atBottomValue) {
      // Searches the seat names by identity; a choice that is not found selects seat 2.
      tmp = TextUtils.indexOfIdentity(newText, SEAT_NAMES_COMPASS);
      tmp = tmp != -1 ? tmp : 2;
      BridgeGameMain.gameView.selectSeat(tmp);
      
      BridgeGameMain.iniSettings.atBottom = newText;
      this.atBottomValue.setText(TextUtils.padRight(newText, rulesTextWidth));
      this.setBoxText(this.atBottomBox, newText);
      // Also rewrites otherCardsVisibility from the display label, which leaves it unchanged.
      this.storeDisplayMode();
    }
    
    // Mode choices leave player null, so the active seat is used; the view is refreshed only when
    // there is no active seat either.
    if (player == null)
      player = BridgeGameMain.gameView.getActiveSeat();
    
    if (player == null) {
      // force a refresh
      BridgeGameMain.gameView.refresh();
    }
    
    // A batch task is queued after every handled selection, whatever label it was for.
    BatchRunner batch = new BatchRunner("bbpnlpli changeRule");
    synchronized (BridgeGameMain.uiLock) {
      BridgeGameMain.uiLock.pendingTasks.addElement(batch);
    }
    
    // Cleared so a later selection without a new onLabelChanged cannot change this label again.
    this.activeLabel = null;
    
    if (BridgeGameMain.biddingRules != null) {
      synchronized (BridgeGameMain.uiLock) {
        BridgeGameMain.uiLock.helpWindow = BridgeGameMain.biddingRules;
        BridgeGameMain.uiLock.tutorialObject = this;
        BridgeGameMain.uiLock.tutorialStep = 14;
      }
    }
    
    // Only the popup that is currently active is forgotten; a stale popup reporting late leaves
    // activePopup alone.
    if (popup == this.activePopup)
      this.activePopup = null;
  }
  
  /**
   * Registers the bidding name and file on both North and South, stores the file as the remembered
   * N/S value and shows "src (message)". The title is compared against North's label, ignoring
   * case.
   */
  private void applyNsBidding(String src, String message) {
    BridgePlayer north, south;

    north = BridgeGameMain.gameView.getSeatByIndex(0);
    south = BridgeGameMain.gameView.getSeatByIndex(2);

    north.registerName("bidding system name", src);
    south.registerName("bidding system name", src);
    
    north.registerName("bidding system file", message);
    south.registerName("bidding system file", message);

    this.nsBiddingFile = message;
    this.setBoxText(this.nsBiddingBox, src + " (" + message + ")");
    // The label shows the shortened alternative, while the box keeps the full text.
    this.nsBiddingValue.setText(this.nsBiddingBox.alternatives.elementAt(0));
    
    if (north.getLabel().equalsIgnoreCase(this.nsBiddingFile))
      this.nsBidTitle.setForeground(Colors.textColor);
    else
      this.nsBidTitle.setForeground(Colors.mismatchColor);
  }

  /**
   * Same steps for the N/S playing system, with the title compared against North's description.
   */
  private void applyNsPlaying(String src, String message) {
    BridgePlayer north, south;

    north = BridgeGameMain.gameView.getSeatByIndex(0);
    south = BridgeGameMain.gameView.getSeatByIndex(2);

    north.registerName("playing system name", src);
    south.registerName("playing system name", src);
    
    north.registerName("playing system file", message);
    south.registerName("playing system file", message);
        
    this.nsPlayFile = message;
    this.setBoxText(this.nsPlayBox, src + " (" + message + ")");
    this.nsPlayValue.setText(this.nsPlayBox.alternatives.elementAt(0));
    
    if (north.getDescription().equalsIgnoreCase(this.nsPlayFile))
      this.nsPlayTitle.setForeground(Colors.textColor);
    else
      this.nsPlayTitle.setForeground(Colors.mismatchColor);
  }

  /**
   * E/W version of applyNsBidding, using East (seat 1) and West (seat 3) and comparing against
   * East's label.
   */
  private void applyEwBidding(String src, String message) {
    BridgePlayer east, west;

    east = BridgeGameMain.gameView.getSeatByIndex(1);
    west = BridgeGameMain.gameView.getSeatByIndex(3);

    east.registerName("bidding system name", src);
    west.registerName("bidding system name", src);
    
    east.registerName("bidding system file", message);
    west.registerName("bidding system file", message);
    
    this.ewBiddingFile = message;
    this.setBoxText(this.ewBiddingBox, src + " (" + message + ")");
    this.ewBiddingValue.setText(this.ewBiddingBox.alternatives.elementAt(0));
    
    if (east.getLabel().equalsIgnoreCase(this.ewBiddingFile))
      this.ewBidTitle.setForeground(Colors.textColor);
    else
      this.ewBidTitle.setForeground(Colors.mismatchColor);
  }

  /**
   * E/W version of applyNsPlaying, comparing against East's description.
   */
  private void applyEwPlaying(String src, String message) {
    BridgePlayer east, west;

    east = BridgeGameMain.gameView.getSeatByIndex(1);
    west = BridgeGameMain.gameView.getSeatByIndex(3);

    east.registerName("playing system name", src);
    west.registerName("playing system name", src);
    
    east.registerName("playing system file", message);
    west.registerName("playing system file", message);
    
    this.ewPlayFile = message;
    this.setBoxText(this.ewPlayBox, src + " (" + message + ")");
    this.ewPlayValue.setText(this.ewPlayBox.alternatives.elementAt(0));
    
    if (east.getDescription().equalsIgnoreCase(this.ewPlayFile))
      this.ewPlayTitle.setForeground(Colors.textColor);
    else
      this.ewPlayTitle.setForeground(Colors.mismatchColor);
  }

  /**
   * Sets the N/S configuration label and also makes it the remembered value, so the title turns
   * normal whenever North's system name equals it, ignoring case.
   */
  public void setPrimaryLabel(String message) {
    BridgePlayer north;

    north = BridgeGameMain.gameView.getSeatByIndex(0);

    this.nsConfigFile = message;
    this.setBoxText(this.nsConfigBox, message);
    // The label gets the full text here, not the alternative cut at 65 characters.
    this.nsConfigValue.setText(message);
    
    // An open dialog is redrawn without being brought to the front.
    if (this.nsConfigDialog != null)
      this.redrawPopup(true, false);
    
    // The second test compares North's system name by reference with the literal, so it holds only
    // when that same string object was stored.
    if (north.getSystemName().equalsIgnoreCase(this.nsConfigFile))
      this.nsConfigTitle.setForeground(Colors.textColor);
    else if (north.getSystemName() == "this ruleset is not configurable")
      this.nsConfigTitle.setForeground(Colors.textColor);
    else
      this.nsConfigTitle.setForeground(Colors.mismatchColor);
  }
  
  /**
   * E/W version of setPrimaryLabel, comparing East's system name against ewConfigFile.
   */
  public void setSecondaryLabel(String message) {
    BridgePlayer east;

    east = BridgeGameMain.gameView.getSeatByIndex(1);

    this.ewConfigFile = message;
    this.setBoxText(this.ewConfigBox, message);
    this.ewConfigValue.setText(message);
    
    if (this.ewConfigDialog != null)
      this.redrawPopup(false, false);
    
    if (east.getSystemName().equalsIgnoreCase(this.ewConfigFile))
      this.ewConfigTitle.setForeground(Colors.textColor);
    else if (east.getSystemName() == "this ruleset is not configurable")
      this.ewConfigTitle.setForeground(Colors.textColor);
    else
      this.ewConfigTitle.setForeground(Colors.mismatchColor);
  }

  /**
   * Reads the value back from the padded label by prefix, e.g. "hide" padded to 10 characters
   * still starts with "hide"; any other text is stored as "show".
   */
  private void storeDisplayMode() {
    String s;
    
    if (this.displayModeValue.getText().startsWith("hide"))
      s = "hide";
    else if (this.displayModeValue.getText().startsWith("infer"))
      s = "infer";
    else
      s = "show";
    BridgeGameMain.iniSettings.otherCardsVisibility = s;
  }
  
  /**
   * Same as reloadFromSettings(true): the remembered file names are reset to the current values,
   * so every title starts out normal.
   */
  public void reloadFromSettings() {
    this.reloadFromSettings(true);
  }
  /**
   * Rebuilds every label from iniSettings and from the registered names on North and East, copying
   * each of those to its partner first. With saveToState false, the remembered names are kept, so
   * a title shows the mismatch color where the seat's file now differs; e.g. with nsBiddingFile
   * "a.xml" and North on "b.xml", the N/S Bid title turns mismatch.
   */
  public void reloadFromSettings(boolean saveToState) {
    String s = BridgeGameMain.iniSettings.otherCardsVisibility;
    // Reference comparisons against the literals; any other value, null included, ends as "show".
    if (s == "hide")
      s = "hide";
    else if (s == "infer")
      s = "infer";
    else
      s = "show";
    this.setBoxText(this.displayModeBox, s);
    this.displayModeValue.setText(TextUtils.padRight(s, displayTextWidth));
    
    if (BridgeGameMain.iniSettings.boundsMode.equalsIgnoreCase("actual"))
      s = cardsModes[1];
    else
      s = cardsModes[0];
    this.setBoxText(this.cardsModeBox, s);
    this.cardsModeValue.setText(TextUtils.padRight(s, cardsTextWidth));
    
    s = BridgeGameMain.iniSettings.atBottom;
    // Matched ignoring case; a value that is not found selects seat 2, while the label still shows
    // the stored text as it is.
    int pos = TextUtils.indexOfIgnoreCase(s, SEAT_NAMES_COMPASS);
    pos = pos != -1 ? pos : 2;
    BridgeGameMain.gameView.selectSeat(pos);
    this.setBoxText(this.atBottomBox, s);
    this.atBottomValue.setText(TextUtils.padRight(s, rulesTextWidth));
    
    BridgePlayer north, south, east, west;
    north = BridgeGameMain.gameView.getSeatByIndex(0);
    south = BridgeGameMain.gameView.getSeatByIndex(2);
    east = BridgeGameMain.gameView.getSeatByIndex(1);
    west = BridgeGameMain.gameView.getSeatByIndex(3);
    
    String nsBiddingSystemName = north.translateName("bidding system name"), nsPlayingSystemName;
    
    // South takes North's values, so the two partners always match after a reload.
    south.registerName("bidding system name", nsBiddingSystemName);
    s = north.translateName("bidding system file");
    south.registerName("bidding system file", s);
    // An empty name shows as "unnamed" followed by the file in parentheses.
    if (nsBiddingSystemName == "")
      this.setBoxText(this.nsBiddingBox, "unnamed (" + s + ")");
    else
      this.setBoxText(this.nsBiddingBox, nsBiddingSystemName + " (" + s + ")");
    this.nsBiddingValue.setText(this.nsBiddingBox.alternatives.elementAt(0));
    if (saveToState)
      this.nsBiddingFile = s;
    
    if (s.equalsIgnoreCase(this.nsBiddingFile))
      this.nsBidTitle.setForeground(Colors.textColor);
    else
      this.nsBidTitle.setForeground(Colors.mismatchColor);
    
    // With no ruleset for the file, the N/S config box, label and remembered value stay as they
    // were.
    Ruleset ruleset = BridgeGameMain.ruleFileLoader.findRuleSetByName(s);
    if (ruleset == null)
      ;
    else {
      // A ruleset with neither convention names nor variants is shown as not configurable, and an
      // open dialog is updated rather than redrawn.
      if (!ruleset.hasConventionNames() && !ruleset.hasVariants()) {
        this.setBoxText(this.nsConfigBox, "this ruleset is not configurable");
        this.nsConfigValue.setText(this.nsConfigBox.alternatives.elementAt(0));
        if (this.nsConfigDialog != null)
          this.nsConfigDialog.update();
        
        // this.nsConfigFile is left as is
      } else {
        // Otherwise the primary label is shown, and it is remembered only when saveToState is
        // true.
        this.setBoxText(this.nsConfigBox, ruleset.getPrimaryLabel());
        this.nsConfigValue.setText(this.nsConfigBox.alternatives.elementAt(0));
        if (this.nsConfigDialog != null)
          this.redrawPopup(true, false);
        if (saveToState)
          this.nsConfigFile = ruleset.getPrimaryLabel();
      }
    }

    nsPlayingSystemName = north.translateName("playing system name");
    south.registerName("playing system name", nsPlayingSystemName);
    s = north.translateName("playing system file");
    south.registerName("playing system file", s);
    if (nsPlayingSystemName == "")
      this.setBoxText(this.nsPlayBox, "unnamed (" + s + ")");
    else
      this.setBoxText(this.nsPlayBox, nsPlayingSystemName + " (" + s + ")");
    this.nsPlayValue.setText(this.nsPlayBox.alternatives.elementAt(0));
    if (saveToState)
      this.nsPlayFile = s;
    
    if (s.equalsIgnoreCase(this.nsPlayFile))
      this.nsPlayTitle.setForeground(Colors.textColor);
    else
      this.nsPlayTitle.setForeground(Colors.mismatchColor);
    
    String ewBiddingSystemName = east.translateName("bidding system name");
    
    // West takes East's values, in the same way that South took North's.
    west.registerName("bidding system name", ewBiddingSystemName);
    s = east.translateName("bidding system file");
    west.registerName("bidding system file", s);
    if (ewBiddingSystemName == "")
      this.setBoxText(this.ewBiddingBox, "unnamed (" + s + ")");
    else
      this.setBoxText(this.ewBiddingBox, ewBiddingSystemName + " (" + s + ")");
    this.ewBiddingValue.setText(this.ewBiddingBox.alternatives.elementAt(0));
    if (saveToState)
      this.ewBiddingFile = s;
    
    if (s.equalsIgnoreCase(this.ewBiddingFile))
      this.ewBidTitle.setForeground(Colors.textColor);
    else
      this.ewBidTitle.setForeground(Colors.mismatchColor);
    
    ruleset = BridgeGameMain.ruleFileLoader.findRuleSetByName(s);
    if (ruleset == null)
      ;
    else {
      // For E/W, the configurable test is hasConventions and the label shown is the secondary one.
      if (ruleset.hasConventions()) {
        this.setBoxText(this.ewConfigBox, ruleset.getSecondaryLabel());
        this.ewConfigValue.setText(this.ewConfigBox.alternatives.elementAt(0));
        if (this.ewConfigDialog != null)
          this.redrawPopup(false, false);
        if (saveToState)
          this.ewConfigFile = ruleset.getSecondaryLabel();
      } else {
        this.setBoxText(this.ewConfigBox, "this ruleset is not configurable");
        this.ewConfigValue.setText(this.ewConfigBox.alternatives.elementAt(0));
        if (this.ewConfigDialog != null)
          this.ewConfigDialog.update();
        
        // this.ewConfigFile is left as is
      }
    }

    String ewPlayingSystemName = east.translateName("playing system name");
    west.registerName("playing system name", ewPlayingSystemName);
    s = east.translateName("playing system file");
    west.registerName("playing system file", s);
    if (ewPlayingSystemName == "")
      this.setBoxText(this.ewPlayBox, "unnamed (" + s + ")");
    else
      this.setBoxText(this.ewPlayBox, ewPlayingSystemName + " (" + s + ")");
    this.ewPlayValue.setText(this.ewPlayBox.alternatives.elementAt(0));
    if (saveToState)
      this.ewPlayFile = s;
    
    if (s.equalsIgnoreCase(this.ewPlayFile))
      this.ewPlayTitle.setForeground(Colors.textColor);
    else
      this.ewPlayTitle.setForeground(Colors.mismatchColor);
  }
  
  /**
   * Shows a N/S configuration without changing nsConfigFile, so the title turns mismatch when
   * North's system name differs from the remembered value, ignoring case.
   */
  public void setNsConfig(String value) {
    BridgePlayer north;

    north = BridgeGameMain.gameView.getSeatByIndex(0);
    
    this.setBoxText(this.nsConfigBox, value);
    this.nsConfigValue.setText(value);
    
    if (this.nsConfigDialog != null)
      this.redrawPopup(true, false);
    
    if (north.getSystemName().equalsIgnoreCase(this.nsConfigFile))
      this.nsConfigTitle.setForeground(Colors.textColor);
    else if (north.getSystemName() == "this ruleset is not configurable")
      this.nsConfigTitle.setForeground(Colors.textColor);
    else
      this.nsConfigTitle.setForeground(Colors.mismatchColor);
  }
  
  /**
   * E/W version of setNsConfig, comparing East's system name against ewConfigFile.
   */
  public void setEwConfig(String value) {
    BridgePlayer east;

    east = BridgeGameMain.gameView.getSeatByIndex(1);
    
    this.setBoxText(this.ewConfigBox, value);
    this.ewConfigValue.setText(value);
    
    if (this.ewConfigDialog != null)
      this.redrawPopup(false, false);
    
    if (east.getSystemName().equalsIgnoreCase(this.ewConfigFile))
      this.ewConfigTitle.setForeground(Colors.textColor);
    else if (east.getSystemName() == "this ruleset is not configurable")
      this.ewConfigTitle.setForeground(Colors.textColor);
    else
      this.ewConfigTitle.setForeground(Colors.mismatchColor);
  }
  
  // long values are cut to 65 characters
  private void setBoxText(TextBlock box, String value) {
    // text keeps the full value that editRuleset and the ruleset lookups read; clearing first
    // leaves exactly one alternative, the one callers fetch with elementAt(0).
    box.text = value;
    box.alternatives.clear();
    if (value.length() > 65)
      box.addAlternative(TextUtils.padRight(value, 65) + "...");
    else
      box.addAlternative(value);
  }
  
  @Override
  public void showHand(BidListView popup) {
    // Clears only the first reference equal to the popup, checked in this order.
    if (popup == this.activePopup)
      this.activePopup = null;
    else if (popup == this.nsConfigDialog)
      this.nsConfigDialog = null;
    else if (popup == this.ewConfigDialog)
      this.ewConfigDialog = null;
  }
  
  /**
   * Detaches the shared listener from the display-mode label and the six value labels; the
   * cards-mode, at-bottom and config-title labels keep theirs.
   */
  public void removeMouseHandlers() {
    this.displayModeValue.removeMouseListener(this.mouseHandler);
    this.nsBiddingValue.removeMouseListener(this.mouseHandler);
    this.nsConfigValue.removeMouseListener(this.mouseHandler);
    this.nsPlayValue.removeMouseListener(this.mouseHandler);
    
    this.ewBiddingValue.removeMouseListener(this.mouseHandler);
    this.ewConfigValue.removeMouseListener(this.mouseHandler);
    this.ewPlayValue.removeMouseListener(this.mouseHandler);
  }
  
  /**
   * Re-registers the listener on the same seven labels that removeMouseHandlers detaches.
   */
  public void addMouseHandlers() {
    this.displayModeValue.addMouseListener(this.mouseHandler);
    this.nsBiddingValue.addMouseListener(this.mouseHandler);
    this.nsConfigValue.addMouseListener(this.mouseHandler);
    this.nsPlayValue.addMouseListener(this.mouseHandler);
    
    this.ewBiddingValue.addMouseListener(this.mouseHandler);
    this.ewConfigValue.addMouseListener(this.mouseHandler);
    this.ewPlayValue.addMouseListener(this.mouseHandler);
  }
  
  /**
   * Styles the label and places it in the grid; weighty is 1 for every item, so the rows share
   * extra height equally. The same constraints object is reused by every call, so each field that
   * matters is set again each time.
   */
  private void addLabelToGrid(JPanel panel, JLabel item, GridBagLayout layout, GridBagConstraints c, int col, int row, int weight, int spanCols, Insets padding, Border border, Font font, int alignment, int fill) {
          
    item.setForeground(Colors.textColor);
    item.setBackground(Colors.backgroundColor);
    item.setBorder(border);
    item.setFont(font);

    c.gridx = col;
    c.gridy = row;
    c.weightx = weight;
    c.weighty = 1;
    c.gridwidth = spanCols;
    c.insets = padding;
    c.anchor = alignment;
    c.fill = fill;
    
    // GridBagLayout keeps its own copy of the constraints here; the plain panel.add below passes
    // no constraints, so these remain in force.
    layout.addLayoutComponent(item, c);
    
    panel.add(item);
  }
  
  /**
   * Closes the open popup on the event dispatch thread and forgets it; a failure during the close
   * is discarded, and the reference is cleared anyway.
   */
  @Override
  public void reset() {
    if (this.activePopup != null) {
      try {
        SwingUtilities.invokeAndWait(new ClosePopupTask(this.activePopup));
      } catch (Exception e) {
      }
      this.activePopup = null;
    }
  }
  
  /**
   * Lets a popup register itself as the active one, replacing any earlier reference without
   * closing it.
   */
  @Override
  public void setHand(BidListView popup) {
    this.activePopup = popup;
  }
  
  @Override
  public BidListView getHand() {
    return this.activePopup;
  }
}
