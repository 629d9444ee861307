/*
 * Shows a read-only, scrollable text view of the hierarchy under an ExpressionNode, with a Quit
 * button and, when enabled, four toggle buttons for bools and attrs that are not set or not used.
 * The constructor wraps the root in a PrintContext, expands it, builds the controls, renders the
 * text and then sizes and places the window. Each toggle changes the saved ini flag, the model's
 * matching flag and its own label together, then calls refreshText. refreshText asks the model for
 * fresh TextBlocks and queues a TextPaneUpdater on the shared UI lock rather than writing to the
 * pane itself.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

/**
 * Text reaches the pane only through refreshText; the BidListView setText is ignored, and update()
 * acts as the close action.
 */
public class HierarchyFrame extends JFrame implements BridgeConstants2, BridgeBidConstants, LayoutConstants, BidListView, DebugMenuConstants
{
  public static final String QUIT_LABEL = " Quit ";
  public static final String SHOW_BOOLS_NOT_SET_LABEL = " Show bools not set ";
  public static final String HIDE_BOOLS_NOT_SET_LABEL = " Hide bools not set ";
  public static final String SHOW_BOOLS_NOT_USED_LABEL = " Show bools not used ";
  public static final String HIDE_BOOLS_NOT_USED_LABEL = " Hide bools not used ";
  public static final String SHOW_ATTRS_NOT_SET_LABEL = " Show attrs not set ";
  public static final String HIDE_ATTRS_NOT_SET_LABEL = " Hide attrs not set ";
  public static final String SHOW_ATTRS_NOT_USED_LABEL = " Show attrs not used ";
  public static final String HIDE_ATTRS_NOT_USED_LABEL = " Hide attrs not used ";

  public static final int UNUSED_LIMIT = 40;

  /**
   * Both flags are read only in buildControls, where the four filter buttons are made only when
   * hideOptions is false and showFilters is true.
   */
  private boolean hideOptions;
  private boolean showFilters;

  private JPanel mainPanel;
  private JTextPane textPane;
  private JScrollPane scrollPane;
  private JScrollBar scrollBar;
  private WindowCloseHandler windowListener;
  private CopyOnSelectListener mouseListener;
  private WindowGeometryListener3 componentListener;

  private JPanel buttonPanel;
  private MenuButton quitButton;
  /**
   * These four stay null unless buildControls creates them; onOptionClicked touches each one only
   * inside the branches for its own two labels.
   */
  private MenuButton boolsNotSetButton;
  private MenuButton boolsNotUsedButton;
  private MenuButton attrsNotSetButton;
  private MenuButton attrsNotUsedButton;

  /**
   * The model lives as long as the frame, so flag changes made here carry into every later
   * appendElements call from refreshText.
   */
  private PrintContext hierarchyModel;

  public static final long serialVersionUID = 8776478765616L;

  //----------------------------------------------------------------

  public HierarchyFrame(ExpressionNode root, boolean hideOptions, boolean showFilters)
  {
    super("Hierarchy for: ");

    // A null root fails here with a NullPointerException, before any listener is attached.
    setTitle("Hierarchy for: " + root.getUnsetText());

    this.hideOptions = hideOptions;
    this.showFilters = showFilters;

    windowListener = new WindowCloseHandler(this);
    addWindowListener(windowListener);

    componentListener = new WindowGeometryListener3(this);
    addComponentListener(componentListener);

    // For icon in taskbar:
    setIconImage(Resources.appIcon.getImage());

    // The model must exist before buildControls, which writes its hide flags, and must be expanded
    // before refreshText renders it.
    hierarchyModel = new PrintContext(root);
    hierarchyModel.expandChildren();

    buildControls();

    // refreshText uses textPane and scrollBar, which only exist once buildControls has run.
    refreshText();

    // Size and place are set before setVisible, so the window first appears at its final bounds.
    positionWindow();

    setVisible(true);
  }

  //----------------------------------------------------------------

  private void buildControls()
  {
    GridBagLayout grid;
    GridBagConstraints constraints;
    Insets insets;
    SoftBevelBorder raisedBorder;
    BorderLayout borders;
    Font boldFont;
    Font textFont;

    // One GridBagLayout serves both mainPanel and buttonPanel; addLayoutComponent stores a copy of
    // the constraints per component, which is why the same constraints object can be changed and
    // reused for each control.
    grid = new GridBagLayout();
    constraints = new GridBagConstraints();

    insets = new Insets(3, 3, 3, 3);

    raisedBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    borders = new BorderLayout();

    boldFont = BridgeGameMain.boldMonoFont14;
    textFont = BridgeGameMain.monoFont12;

    mainPanel = new JPanel();
    mainPanel.setForeground(Colors.PANEL_FOREGROUND);
    mainPanel.setBackground(Colors.PANEL_BACKGROUND);
    mainPanel.setLayout(grid);
    getContentPane().add(mainPanel);

    textPane = new JTextPane();
    // The listener is kept in a field so update() can remove it again.
    mouseListener = new CopyOnSelectListener(this, textPane);
    textPane.addMouseListener(mouseListener);
    textPane.setEditable(false);
    textPane.setFont(textFont);
    textPane.setForeground(Colors.TEXT_FOREGROUND);
    textPane.setBackground(Colors.TEXT_BACKGROUND);
    // A hidden caret, NEVER_UPDATE and no focus stop the pane from scrolling to the caret when
    // queued updates replace the text; scrolling is left to the scrollBar handed to each updater.
    textPane.getCaret().setVisible(false);
    ((DefaultCaret)textPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
    textPane.setFocusable(false);

    scrollPane = new JScrollPane();
    scrollPane.setPreferredSize(new Dimension(400, 500));
    // Kept so every TextPaneUpdater built in refreshText can work with the same vertical bar.
    scrollBar = scrollPane.getVerticalScrollBar();
    scrollPane.getViewport().setView(textPane);
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    // Weights of 100 give the scroll pane all spare space on resize, while the button row below
    // uses weight 0 and keeps its preferred size.
    constraints.weightx = 100;
    constraints.weighty = 100;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = insets;
    grid.addLayoutComponent(scrollPane, constraints);
    mainPanel.add(scrollPane);

    buttonPanel = new JPanel();
    buttonPanel.setLayout(grid);
    buttonPanel.setForeground(Colors.PANEL_FOREGROUND);
    buttonPanel.setBackground(Colors.PANEL_BACKGROUND);

    constraints.gridx = 0;
    // Row 3 only puts the button row below the scroll pane at row 0; empty rows in between take no
    // space.
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.fill = GridBagConstraints.NONE;
    grid.addLayoutComponent(buttonPanel, constraints);
    mainPanel.add(buttonPanel);

    quitButton = new MenuButton(QUIT_LABEL, this);
    quitButton.setFont(textFont);
    quitButton.setForeground(Colors.TEXT_FOREGROUND);
    quitButton.setBackground(Colors.TEXT_BACKGROUND);

    // Inside buttonPanel, Quit sits in column 1 and the filter buttons follow in columns 2 to 5,
    // all in row 0.
    constraints.gridx = 1;
    constraints.gridy = 0;
    grid.addLayoutComponent(quitButton, constraints);
    buttonPanel.add(quitButton);

    if ( !hideOptions && showFilters )
    {
      // The label offers the opposite of the saved state: if the items are hidden now, the button
      // offers to show them. The model's marks start from the same saved state.
      if ( BridgeGameMain.iniSettings.boolsNotSetHidden )
        boolsNotSetButton = new MenuButton(SHOW_BOOLS_NOT_SET_LABEL, this);
      else
        boolsNotSetButton = new MenuButton(HIDE_BOOLS_NOT_SET_LABEL, this);
      hierarchyModel.hideBoolsNotSet = !BridgeGameMain.iniSettings.boolsNotSetHidden;
      boolsNotSetButton.setFont(textFont);
      boolsNotSetButton.setForeground(Colors.TEXT_FOREGROUND);
      boolsNotSetButton.setBackground(Colors.TEXT_BACKGROUND);

      constraints.gridx = 2;
      constraints.gridy = 0;
      grid.addLayoutComponent(boolsNotSetButton, constraints);
      buttonPanel.add(boolsNotSetButton);

      // Same pattern as the bools-not-set button: the label offers the opposite of the saved flag
      // and the model flag is set from that same flag.
      if ( BridgeGameMain.iniSettings.boolsNotUsedHidden )
        boolsNotUsedButton = new MenuButton(SHOW_BOOLS_NOT_USED_LABEL, this);
      else
        boolsNotUsedButton = new MenuButton(HIDE_BOOLS_NOT_USED_LABEL, this);
      hierarchyModel.hideBoolsNotUsed = !BridgeGameMain.iniSettings.boolsNotUsedHidden;
      boolsNotUsedButton.setFont(textFont);
      boolsNotUsedButton.setForeground(Colors.TEXT_FOREGROUND);
      boolsNotUsedButton.setBackground(Colors.TEXT_BACKGROUND);

      constraints.gridx = 3;
      constraints.gridy = 0;
      grid.addLayoutComponent(boolsNotUsedButton, constraints);
      buttonPanel.add(boolsNotUsedButton);

      if ( BridgeGameMain.iniSettings.attrsNotSetHidden )
        attrsNotSetButton = new MenuButton(SHOW_ATTRS_NOT_SET_LABEL, this);
      else
        attrsNotSetButton = new MenuButton(HIDE_ATTRS_NOT_SET_LABEL, this);
      hierarchyModel.hideAttrsNotSet = !BridgeGameMain.iniSettings.attrsNotSetHidden;
      attrsNotSetButton.setFont(textFont);
      attrsNotSetButton.setForeground(Colors.TEXT_FOREGROUND);
      attrsNotSetButton.setBackground(Colors.TEXT_BACKGROUND);

      constraints.gridx = 4;
      constraints.gridy = 0;
      grid.addLayoutComponent(attrsNotSetButton, constraints);
      buttonPanel.add(attrsNotSetButton);

      if ( BridgeGameMain.iniSettings.attrsNotUsedHidden )
        attrsNotUsedButton = new MenuButton(SHOW_ATTRS_NOT_USED_LABEL, this);
      else
        attrsNotUsedButton = new MenuButton(HIDE_ATTRS_NOT_USED_LABEL, this);
      hierarchyModel.hideAttrsNotUsed = !BridgeGameMain.iniSettings.attrsNotUsedHidden;
      attrsNotUsedButton.setFont(textFont);
      attrsNotUsedButton.setForeground(Colors.TEXT_FOREGROUND);
      attrsNotUsedButton.setBackground(Colors.TEXT_BACKGROUND);

      constraints.gridx = 5;
      constraints.gridy = 0;
      grid.addLayoutComponent(attrsNotUsedButton, constraints);
      buttonPanel.add(attrsNotUsedButton);
    }
  }

  //----------------------------------------------------------------

  private void positionWindow()
  {
    // The main frame must already exist, since the default position is centred on its bounds.
    Rectangle parentBounds = BridgeGameMain.mainFrame.getBounds();
    Dimension dialogSize = getSize();

    // A saved size wins; otherwise parseIntOrDefault falls back to the frame's current size.
    int width = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.hierarchyWidth, dialogSize.width);
    int height = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.hierarchyHeight, dialogSize.height);

    // Centres the window, at the size it is given, over the main frame and clamps to 0 so a frame
    // near the top-left screen edge cannot push it off-screen; e.g. parent x 100, width 800 and
    // window width 400 give 100 + 400 - 200 = 300.
    int defaultX = parentBounds.x + (parentBounds.width/2) - (width/2);
    if ( defaultX < 0 )
      defaultX = 0;
    int defaultY = parentBounds.y + (parentBounds.height/2) - (height/2);
    if ( defaultY < 0 )
      defaultY = 0;

    // A saved position replaces the centred default entirely, so the clamp to 0 above applies only
    // when no position is saved.
    int x = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.hierarchyX, defaultX);
    int y = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.hierarchyY, defaultY);

    setSize(width, height);
    setLocation(x, y);
  }

  //----------------------------------------------------------------

  public void onOptionClicked(String label)
  {
    // The settings file is written at the start of every call, including for an unknown label,
    // before any branch below changes a flag.
    IniSettingsWriter.saveSettings(BridgeGameMain.iniFileName);

    // Labels are matched with ==, so only these exact String constants select a branch. Each
    // branch flips the saved flag, the model flag and the button text together, so the next click
    // takes the opposite branch; e.g. clicking " Hide bools not set " stores boolsNotSetHidden
    // true, relabels the button " Show bools not set " and redraws.
    if ( label == SHOW_BOOLS_NOT_SET_LABEL )
    {
      BridgeGameMain.iniSettings.boolsNotSetHidden = false;
      hierarchyModel.hideBoolsNotSet = true;
      boolsNotSetButton.setText(HIDE_BOOLS_NOT_SET_LABEL);
      refreshText();
    }
    else if ( label == HIDE_BOOLS_NOT_SET_LABEL )
    {
      BridgeGameMain.iniSettings.boolsNotSetHidden = true;
      hierarchyModel.hideBoolsNotSet = false;
      boolsNotSetButton.setText(SHOW_BOOLS_NOT_SET_LABEL);
      refreshText();
    }
    else if ( label == SHOW_BOOLS_NOT_USED_LABEL )
    {
      BridgeGameMain.iniSettings.boolsNotUsedHidden = false;
      hierarchyModel.hideBoolsNotUsed = true;
      boolsNotUsedButton.setText(HIDE_BOOLS_NOT_USED_LABEL);
      refreshText();
    }
    else if ( label == HIDE_BOOLS_NOT_USED_LABEL )
    {
      BridgeGameMain.iniSettings.boolsNotUsedHidden = true;
      hierarchyModel.hideBoolsNotUsed = false;
      boolsNotUsedButton.setText(SHOW_BOOLS_NOT_USED_LABEL);
      refreshText();
    }
    else if ( label == SHOW_ATTRS_NOT_SET_LABEL )
    {
      BridgeGameMain.iniSettings.attrsNotSetHidden = false;
      hierarchyModel.hideAttrsNotSet = true;
      attrsNotSetButton.setText(HIDE_ATTRS_NOT_SET_LABEL);
      refreshText();
    }
    else if ( label == HIDE_ATTRS_NOT_SET_LABEL )
    {
      BridgeGameMain.iniSettings.attrsNotSetHidden = true;
      hierarchyModel.hideAttrsNotSet = false;
      attrsNotSetButton.setText(SHOW_ATTRS_NOT_SET_LABEL);
      refreshText();
    }
    else if ( label == SHOW_ATTRS_NOT_USED_LABEL )
    {
      BridgeGameMain.iniSettings.attrsNotUsedHidden = false;
      hierarchyModel.hideAttrsNotUsed = true;
      attrsNotUsedButton.setText(HIDE_ATTRS_NOT_USED_LABEL);
      refreshText();
    }
    else if ( label == HIDE_ATTRS_NOT_USED_LABEL )
    {
      BridgeGameMain.iniSettings.attrsNotUsedHidden = true;
      hierarchyModel.hideAttrsNotUsed = false;
      attrsNotUsedButton.setText(SHOW_ATTRS_NOT_USED_LABEL);
      refreshText();
    }
    else
    {
      // Unknown label
      return;
    }
  }

  /**
   * Rebuilds the whole text every time: appendElements fills an empty vector starting from an
   * empty prefix, updateOffsets assigns positions, and the updater is added to uiLock.queuedTasks
   * while holding that lock's monitor, so the pane changes later rather than in this call.
   */
  public void refreshText()
  {
    Vector<TextBlock> items;
    TextPaneUpdater update;

    items = new Vector<TextBlock>();
    hierarchyModel.appendElements(items, "");
    TextPaneUtil.updateOffsets(items);

    update = new TextPaneUpdater(textPane, items, "hierarchy text", scrollBar);

    synchronized ( BridgeGameMain.uiLock )
    {
      BridgeGameMain.uiLock.queuedTasks.addElement(update);
    }
  }

  /**
   * Ignored; the hierarchy text comes only from refreshText.
   */
  @Override
  public void setText(Vector<TextBlock> items)
  {
    // do nothing
  }

  //----------------------------------------------------------------

  @Override
  public void update()
  {
    // The listener fields exist so that this close path can detach the window and mouse listeners
    // before disposing the frame.
    removeWindowListener(windowListener);
    textPane.removeMouseListener(mouseListener);
    super.dispose();
  }

}
