/*
 * Shows a read-only text window with a deal's source file path, its name and its comments.
 * initialize must follow the no-argument constructor: it sets the title, icon and listeners,
 * builds the layout and makes the frame visible. showDeal replaces the pane's text with a list of
 * TextBlocks. update removes the listeners and disposes the frame. Size and position come from the
 * ini settings, falling back to a default size and to a spot centred on the main frame.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

/** frame that displays the comments of a deal */
public class DealCommentsFrame extends JFrame
    implements BidListView, GeometryOwner, DebugMenuConstants {

  public DealCommentsFrame () {}

  public void initialize () {
    setTitle ("Deal Comments");
    windowListener = new WindowCloseHandler (this, false);
    addWindowListener (windowListener);
    setIconImage (Resources.appIcon.getImage ());
    // Cleared here so that buildLayout applies the stored size and position exactly once.
    sizedByUser = false;
    buildLayout ();
  }

  private void buildLayout () {
    GridBagLayout layout = new GridBagLayout ();
    GridBagConstraints constraints = new GridBagConstraints ();
    SoftBevelBorder border = new SoftBevelBorder (SoftBevelBorder.LOWERED);
    Font font1 = BridgeGameMain.boldMonoFont16;
    Font font2 = BridgeGameMain.monoFont12;

    componentListener = new WindowGeometrySaver (this);
    addComponentListener (componentListener);

    panel = new JPanel ();
    panel.setForeground (Colors.panelForeground);
    panel.setBackground (Colors.panelBackground);
    getContentPane ().add (panel);
    panel.setLayout (layout);
    panel.setBorder (border);

    pane = new JTextPane ();
    pane.setEditable (false);
    pane.setFont (font2);
    pane.setForeground (Colors.textForeground);
    pane.setBackground (Colors.textBackground);
    // With the caret hidden and focus refused, the pane acts as a display only.
    pane.getCaret ().setVisible (false);
    pane.setFocusable (false);

    scrollPane = new JScrollPane ();
    scrollPane.getViewport ().setView (pane);

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 100.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets (2, 2, 2, 2);
    layout.addLayoutComponent (scrollPane, constraints);
    panel.add (scrollPane);

    // pack runs first, and setSize below then replaces the packed size.
    pack ();

    // size and position come from the settings, with defaults
    if (!sizedByUser) {
      // 500 and 123 are the fallback width and height passed to parseIntOrDefault.
      setSize (Counters.parseIntOrDefault (BridgeGameMain.iniSettings.windowWidth, 500),
               Counters.parseIntOrDefault (BridgeGameMain.iniSettings.windowHeight, 123));
      centerOnScreen ();
      sizedByUser = true;
    }

    setVisible (true);
  }

 /** shows the file path, name and comments of a deal
  *
  * @param path the path to a saved deal file or null if the deal
  * was not from a saved deal file
  */
  public void showDeal (String path, String name, Vector<String> comments) {
    // The blocks built from numbers come ahead of the path, name and comments sections, so each
    // section follows its own numeric block.
    Vector<TextBlock> blocks = new Vector<TextBlock> ();
    blocks.addElement (new TextBlock (20480, 0));
    if (path == null) {
      blocks.addElement (new TextBlock ("This deal was not from a deal file\n"));
    } else {
      blocks.addElement (new TextBlock (path + "\n"));
    }
    blocks.addElement
      (new TextBlock (40960, 0, 6));
    if (name == null) {
      blocks.addElement (new TextBlock ("Name: This deal does not have a name\n"));
    } else {
      blocks.addElement (new TextBlock
        ("Name: " + TextUtils.getWordsFrom (name, 2) + "\n"));
    }
    blocks.addElement (new TextBlock ("Comments:\n"));
    blocks.addElement
      (new TextBlock (40960, 2, 4));
    // A null list and an empty list give nearly the same line; only the parentheses differ.
    if (comments == null) {
      blocks.addElement (new TextBlock
        ("(There are no comments for this deal)\n"));
    } else if (comments.size () == 0) {
      blocks.addElement (new TextBlock
        ("There are no comments for this deal\n"));
    } else if (comments.size() == 1) {
      blocks.addElement (new TextBlock (comments.elementAt (0)));
    } else {
      // Every comment except the last gets a newline, so the text never ends in a blank line. For
      // example, comments a, b, c become "a\n", "b\n", "c".
      int k;
      for (k = 0; k < comments.size () - 1; k++) {
        blocks.addElement
          (new TextBlock (comments.elementAt (k) + "\n"));
      }
      blocks.addElement (new TextBlock (comments.elementAt (k)));
    }
    // Offsets are computed before the updater runs, and run is called directly on the calling
    // thread.
    TextPaneUtil.updateOffsets (blocks);
    new TextPaneUpdater (pane, blocks, "deal comments text").run ();
  }

  /**
   * Centres on the main frame and clamps at 0. For example, main frame x=100 and width 800 with
   * this width 500 gives 100+400-250=250. A parseable windowX or windowY setting overrides the
   * computed value.
   */
  private void centerOnScreen () {
    Rectangle parentBounds = BridgeGameMain.mainFrame.getBounds ();
    int parentX = 0;
    int parentY = 0;
    int parentW = 0;
    int parentH = 0;
    Dimension size = this.getSize ();

    parentX = parentBounds.x + parentBounds.width / 2 - size.width / 2;
    if (parentX < 0) {
      parentX = 0;
    }
    parentY = parentBounds.y + parentBounds.height / 2 - size.height / 2;
    if (parentY < 0) {
      parentY = 0;
    }
    setLocation
      (Counters.parseIntOrDefault (BridgeGameMain.iniSettings.windowX, parentX),
       Counters.parseIntOrDefault (BridgeGameMain.iniSettings.windowY, parentY));
  }

  @Override
  public void setText (Vector<TextBlock> blocks) {}

  @Override
  public void update () {
    removeWindowListener (windowListener);
    removeComponentListener (componentListener);
    super.dispose ();
    if (BridgeGameMain.simulator == this) {
       BridgeGameMain.simulator = null;
    }
  }

  private JPanel panel;
  private JTextPane pane;
  private JScrollPane scrollPane;
  private WindowCloseHandler windowListener;
  private WindowGeometrySaver componentListener;

  /**
   * True once the stored or default geometry has been applied.
   */
  private boolean sizedByUser;

  // Serializable is inherited from JFrame
  public static final long serialVersionUID = 596768740L;

}
// end DealCommentsFrame
