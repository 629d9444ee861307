import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;
import javax.swing.text.DefaultStyledDocument;

/** This simple dialog shows a warning message.
 *
 */
public class WarningDialog extends JDialog implements BiddingSystemStrings,
            LayoutConstants, BidListView, DebugMenuConstants{
    // the dialog width
    private static final int DIALOG_WIDTH = 500;
    // the dialog height
    private static final int DIALOG_HEIGHT = 250;
    // the owner of this dialog (usually a Frame)
    private Frame owner12;
    // the owner of this dialog (when the owner is a JDialog)
    private JDialog ownerDialog;
    // the window title
    private String title;
    // the warning message
    public String message;
    private boolean closeOnClick;
    private int defaultSpacing;

    // the TextBlocks of this view
    public Vector<TextBlock> messages;

    // the main panel
    private JPanel contentPanel;
    // the panel that shows all of the information
    public JTextPane textPane;
    // the scrollpane for this.textPane
    public JScrollPane scrollPane;
    // the vertical scrollbar for the scrollpane
    private JScrollBar verticalBar;
    private JScrollBar horizontalBar;

    private GridBagLayout layout;
    private GridBagConstraints constraints;
    private Insets insets;
    private SoftBevelBorder border;
    private Font titleFont;
    private Font textFont;

    /**
     * Fixed serialization id for this Swing component.
     */
    public static final long serialVersionUID = 98787554305L;

    /** Constructor
     */
    public WarningDialog(Frame frame, String s){
        // The dialog is modal, so setVisible in positionAndShow blocks the caller until the dialog
        // is closed.
        super(frame,"Warning",true);

        // save the owner frame
        this.owner12 = frame;
        // save the message
        this.message = s;
        // save the title
        this.title = "Warning";
        // close this on a click
        this.closeOnClick = true;

        // The message must be non-null. Its length is used for the attribute ranges in
        // buildComponents.
        this.defaultSpacing = 40;

        // initialize the messages Vector
        this.messages = new Vector<TextBlock>();
    }

    /* -------------------------------------------------------------
     * Set up the components and display the window
     * ------------------------------------------------------------- */

    /** Actually open the view and display it.
     */
    public void open(){
        // build the components
        buildComponents();
        // position this dialog and show it
        positionAndShow();
    }

    /** Build the components of this dialog
     */
    private void buildComponents(){
        // add the window listener
        this.addWindowListener(new WindowCloseHandler(this,closeOnClick));

        // initialize the local layout manager
        layout = new GridBagLayout();
        // initialize the local grid bag constraints
        constraints = new GridBagConstraints();
        // create inset object for spacing between rows and columns
        insets = new Insets(4,4,4,4);
        // create a SoftBevelBorder
        border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
        // set the title font
        titleFont = BridgeGameMain.boldMonoFont14;
        // set the text font
        textFont = BridgeGameMain.monoFont12;

        // make the main panel to hold the text pane and scroll bar
        this.contentPanel = new JPanel();
        // set the foreground color
        this.contentPanel.setForeground(Colors.panelForeground);
        // set the background color
        this.contentPanel.setBackground(Colors.panelBackground);
        // set the border
        this.contentPanel.setBorder(border);
        // set the GridBagLayout as layout manager
        this.contentPanel.setLayout(layout);
        // add this to the content pane
        this.getContentPane().add(this.contentPanel);

        // create a text pane to show the message
        this.textPane = new JTextPane();
        // disable editing in the JTextPane
        this.textPane.setEditable(false);
        // set the text colors
        this.textPane.setForeground(Colors.textForeground);
        // The foreground and background attributes are applied over the whole message, from 0 to
        // message.length().
        this.textPane.setBackground(Colors.textBackground);
        // hide the caret
        this.textPane.getCaret().setVisible(false);
        // Set the caret update policy to NEVER_UPDATE
        ((DefaultCaret) this.textPane.getCaret()).setUpdatePolicy
                (DefaultCaret.NEVER_UPDATE);
        // set the text area to not grab the keyboard focus
        this.textPane.setFocusable(false);
        // set the text font
        this.textPane.setFont(textFont);
        // show the message in the text pane
        this.textPane.setText(this.message);

        // add styles here
        DefaultStyledDocument doc = (DefaultStyledDocument)
                this.textPane.getStyledDocument();

        // set the text foreground color
        doc.setCharacterAttributes(0,this.message.length(),
                                   Colors.blackTextStyle,false);
        // set the text background color
        doc.setCharacterAttributes(0,this.message.length(),
                                   Colors.backgroundStyle,false);
        // create the scroll pane showing the text pane
        this.scrollPane = new JScrollPane();
        // get the scrollbars for this
        this.verticalBar = scrollPane.getVerticalScrollBar();
        // The text pane is placed in the viewport, so long messages scroll instead of growing the
        // dialog.
        this.horizontalBar = scrollPane.getHorizontalScrollBar();
        // add the text pane to this
        this.scrollPane.getViewport().setView(this.textPane);

        // -----------------------------------------
        // Set the constraints for the scroll pane
        // -----------------------------------------

        constraints.gridx=0;
        // This is a single grid cell with full weight and BOTH fill, so the scroll pane takes all
        // the panel's space.
        constraints.gridy=0;
        constraints.gridwidth=1;
        constraints.gridheight=1;
        constraints.weightx=100.0;
        constraints.weighty=100.0;
        constraints.anchor=GridBagConstraints.WEST;
        constraints.fill=GridBagConstraints.BOTH;
        constraints.insets=insets;
        layout.addLayoutComponent(this.scrollPane,constraints);
        // Add the scroll pane to the main panel
        this.contentPanel.add(this.scrollPane);
    }

    /** Calculate the location for this view and display it there.
     *
     * <p>This sets x to be horizontally centered over the owner,
     * and y to be 30 below the top of the owner.
     */
    private void positionAndShow(){
        int x,y;

        // if no owner frame, use the owner dialog bounds
        Rectangle r;
        int vw = DIALOG_WIDTH;

        int vh = DIALOG_HEIGHT;
        // When owner12 is null, ownerDialog must be set, or getBounds fails.
        if(this.owner12==null){
            r=this.ownerDialog.getBounds();
        }
        else{
            r=this.owner12.getBounds();
        }

        // Example: an owner 800 wide at x 100 with a 500-wide dialog gives x = 100 + 150 = 250.
        if(r.width-vw>0){
            // center the window horizontally over the owner window
            x=(r.width-vw)/2;
            x=r.x+x;
        }
        else{
            // place the window just to the right of the owner's left edge
            x=r.x+5;
        }

        // Both branches end with y at r.y + 30, so the dialog always sits 30 below the owner's top
        // edge.
        if(r.height-vh>0){
            y=(r.height-vh)/10;
            y=r.y+30;
        }
        else{
            y=r.y+30;
        }

        // pack this dialog
        pack();
        // The fixed size set after pack replaces the packed size, so the dialog is always 500 by
        // 250.
        this.setSize(vw,vh);
        // set the location for the top left
        this.setLocation(x,y);
        // show this dialog
        this.setVisible(true);
    }

        // -----------------------------------------
        // Implement BidListView methods
        // -----------------------------------------

        /** Set the text of this view (not used here).
         * @param messages a Vector of TextBlock objects
         */
        @Override
        public void setText(Vector<TextBlock> messages){
            // do nothing
        }

    /** Close this dialog.
     */
    @Override
    public void update(){
        // dispose releases the window's native resources. open would rebuild the components if
        // called again.
        super.dispose();
    }
}
