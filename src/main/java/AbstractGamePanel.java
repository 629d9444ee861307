import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Base panel that supplies one GridBagLayout, shared fonts, insets and a highlight border for
 * subclasses that build their layout using gridRow and gridColumn.
 */
public abstract class AbstractGamePanel extends JPanel {

  // --- NON-STATIC DATA ---

  protected BaseDialog context;
                          // may be null.

  protected GridBagLayout layout;
                          // layout manager for dialog.
  protected GridBagConstraints constraints;
                          // constraints specs.
  // Fonts.
  protected Font boldFont;
  protected Font smallFont;
  protected Font plainFont;

  // Insets.
  protected Insets paddedInsets;
  protected Insets labelInsets;
  protected Insets bottomInsets; // no top.
  protected Insets sectionInsets; // no top.
  protected Insets tightInsets;
  protected Insets topInsets; // no sides.
  protected Insets spacerInsets; // no sides, no top.
  protected Insets smallBottomInsets; // no sides, no top, small bottom.
  protected Insets rightInsets;
  protected Insets noInsets;

  // Counters for grid layout.
  protected int gridRow;
  protected int gridColumn;

  protected LineBorder highlightBorder;
  protected Font headingFont;

  // Constructors.
  public AbstractGamePanel() {
    // A panel built without a context keeps context null, so subclasses must check it before use.
    this(null);
  } // end default constructor.

  public AbstractGamePanel(BaseDialog context) {
    super();
    this.context = context;

    // Set up layout.
    layout = new GridBagLayout();
    constraints = new GridBagConstraints();

    // Set up all fonts.
    boldFont = BridgeGameMain.boldMonoFont16;
    smallFont = BridgeGameMain.monoFont16;
    plainFont = BridgeGameMain.monoFont12;

    // Put out all insets values.
    paddedInsets = new Insets(7, 7, 4, 7);
    labelInsets = new Insets(7, 7, 2, 7);
    bottomInsets = new Insets(0, 7, 7, 7);
    sectionInsets = new Insets(0, 7, 2, 7);
    tightInsets = new Insets(3, 3, 3, 3);
    topInsets = new Insets(4, 0, 2, 0);
    spacerInsets = new Insets(0, 0, 3, 0);
    smallBottomInsets = new Insets(0, 0, 2, 0);
    rightInsets = new Insets(0, 0, 0, 2);
    noInsets = new Insets(0, 0, 0, 0);

    // Set standard layout configuration.
    setLayout(layout);
    setForeground(Colors.textColor);
    setBackground(Colors.backgroundColor);
    gridRow = 0;
    gridColumn = 0;

    // This border is 3 pixels thick, in the highlight colour.
    highlightBorder = new LineBorder(Colors.highlightColor, 3);
    headingFont = BridgeGameMain.monoFont16;

  } // end full constructor.

  /**
   * Optional hook for subclasses to show a status.
   */
  public void setStatus(int index, String status) {}

  /**
   * Optional hook for subclasses to show a status.
   */
  public void setStatus(int index, String status, String updown) {}

} // end AbstractGamePanel class.
