/*
 * Shows one player's hand holdings in a window containing a single read-only text pane inside a
 * scroll pane. The constructor registers close, bounds and mouse listeners, builds the layout,
 * fills the text from BridgeReport.holdingsReport, then sizes and places the window before showing
 * it. Text is not written into the pane directly: setText queues a TextPaneUpdater on
 * BridgeGameMain.uiLock. handleClick maps a point in the pane to a TextBlock from holdingsItems
 * and acts on its subject, and closeWindow removes the three listeners before disposing.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

public class HoldingsFrame extends JFrame
    implements BridgeConstants2, ComparisonPhrases, LayoutConstants, DebugMenuConstants
{   
    /**
     * NEVER_UPDATE stops the caret from following inserted text, so the view does not jump to the
     * end when the pane is refilled.
     */
    private static final int UPDATE_POLICY = DefaultCaret.NEVER_UPDATE;

    private BridgePlayer game;
    private NamedTerm playerData;
    private String playerName;
    private JPanel contentPanel;
    private JTextPane textPane;
    private JScrollPane scrollPane;
    private JScrollBar verticalScrollBar;
    private JScrollBar horizontalScrollBar;
    private Vector<TextBlock> holdingsItems;
    private WindowCloseListener2 windowHandler;
    private WindowBoundsListener resizeHandler;
    private TextPaneMouseHandler2 mouseHandler;

    public static final long serialVersionUID = 8765608;

    
    public HoldingsFrame (BridgePlayer game, NamedTerm playerData, String name)
    {
    	super ("Holdings for Player " + name);
        this.game = game;
        this.playerData = playerData;
        this.playerName = name;

        windowHandler = new WindowCloseListener2 (this);
        this.addWindowListener (windowHandler);

        resizeHandler = new WindowBoundsListener (this);
        this.addComponentListener (resizeHandler);
        
    	setIconImage (Resources.appIcon.getImage());

    	buildLayout();

    	holdingsItems = new Vector<TextBlock>();
    	// holdingsItems is both the vector filled here and the one handleClick searches, so clicks
    	// resolve against the blocks last written into it.
    	setText (holdingsItems);

    	// pack and the fixed 525 by 300 size give positionWindow a default size to centre on
    	// before any saved settings replace it.
    	pack();
    	setSize (525, 300);
        positionWindow();
    	setVisible (true);
    }


    private void buildLayout()
    {
    	GridBagLayout layout = new GridBagLayout();
    	GridBagConstraints constraints = new GridBagConstraints();
    	Insets margins = new Insets(3, 3, 3, 3);
        SoftBevelBorder lineBorder = new SoftBevelBorder (BevelBorder.LOWERED);
    	Font largerFont = BridgeGameMain.boldMonoFont14;
    	Font smallerFont = BridgeGameMain.monoFont12;
    	
    	contentPanel = new JPanel();
    	contentPanel.setForeground (Colors.panelForeground);
    	contentPanel.setBackground (Colors.panelBackground);
    	contentPanel.setLayout (layout);
    	getContentPane().add (contentPanel);
    	
    	
    	// Build the holdings details text area.
    	
    	textPane = new JTextPane();
    	mouseHandler = new TextPaneMouseHandler2 (this, textPane);
    	textPane.addMouseListener (mouseHandler);
    	textPane.setEditable (false);
    	textPane.setFont (smallerFont);
    	textPane.setForeground (Colors.textForeground);
    	textPane.setBackground (Colors.textBackground);
    	
    	
    	// Fix the dialog textPane so we can control when it scrolls to the bottom
    	// when new text is added.
    	
    	textPane.getCaret ().setVisible (false);
    	((DefaultCaret)textPane.getCaret ()).setUpdatePolicy (UPDATE_POLICY);
    	textPane.setFocusable (false);
    	
    	scrollPane = new JScrollPane();
    	verticalScrollBar = scrollPane.getVerticalScrollBar();
    	horizontalScrollBar = scrollPane.getHorizontalScrollBar();
    	scrollPane.getViewport().setView (textPane);
    	
    	// Place the holdings details text area in the top part of the window.
    	
    	constraints.gridx = 0;
    	constraints.gridy = 0;
    	constraints.gridwidth = 1;
    	constraints.gridheight = 1;
    	// Equal weights of 100 with BOTH fill let the scroll pane take all extra space when the
    	// window is resized.
    	constraints.weightx = 100.0;
    	constraints.weighty = 100.0;
    	constraints.anchor = GridBagConstraints.WEST;
    	constraints.fill = GridBagConstraints.BOTH;
    	constraints.insets = margins;
    	layout.addLayoutComponent (scrollPane, constraints);
    	contentPanel.add (scrollPane);
    }
    

    // Center the window on the main window. If the position or size has been saved,
    // use that information.
    
    private void positionWindow()
    {
        Rectangle gameLocation = BridgeGameMain.mainFrame.getBounds();
        Dimension windowSize = getSize();

        // Centres on the main frame; with the main window at x=100 and 800 wide and this window
        // 525 wide, 100+400-262 gives 238. Negative results clamp to 0.
        int xOffset = gameLocation.x + gameLocation.width/2 - windowSize.width/2;
        if (xOffset < 0)
            xOffset = 0;
        int yOffset = gameLocation.y + gameLocation.height/2 - windowSize.height/2;
        if (yOffset < 0)
            yOffset = 0;

        // Each saved setting passes through Counters.parseIntOrDefault with the computed size or
        // centred position as its fallback.
        int width = Counters.parseIntOrDefault (BridgeGameMain.iniSettings.holdingsWidth, windowSize.width);
        int height = Counters.parseIntOrDefault (BridgeGameMain.iniSettings.holdingsHeight, windowSize.height);
        int x = Counters.parseIntOrDefault (BridgeGameMain.iniSettings.holdingsX, xOffset);
        int y = Counters.parseIntOrDefault (BridgeGameMain.iniSettings.holdingsY, yOffset);

        setSize (width, height);
        setLocation (x, y);
    }
        

    public void setText (Vector<TextBlock> textParts)
    {
        // Get hand holdings to display.

        BridgeReport.holdingsReport (playerData.getSymbol(), game, textParts, 1);
        TextPaneUpdater dialogUpdater;
        TextPaneUtil.updateOffsets (textParts);

        // The updater receives its own vector, so later changes to textParts do not change the
        // queued update; the TextBlock objects themselves are shared.
        Vector<TextBlock> textCopy = new Vector<TextBlock>();
        for (int index = 0; index < textParts.size(); index++)
            textCopy.addElement (textParts.elementAt (index));

        dialogUpdater = new TextPaneUpdater (textPane, textCopy, "holdings text");

        // Queue the update to be applied later.

        synchronized (BridgeGameMain.uiLock)
        {
            BridgeGameMain.uiLock.queuedTasks.addElement (dialogUpdater);
        }
    }


    public void handleClick (Point location)
    {
        TextBlock clicked = TextPaneUtil.findRunAt (textPane, location, holdingsItems);
        if (clicked == null)
            return;

        // Subject 1 closes the window and -1 is ignored; any other value is only printed in debug
        // mode.
        switch (clicked.subject)
        {
            case 1:
                closeWindow();
                break;

            case -1:
                break;
            
            default:
                if (BridgeGameMain.debugMode)
                    System.out.println ("Unknown popholdngs action: " + clicked.subject);
        }
    }


    // Release resources and get rid of the window.

    public void closeWindow()
    {
        // Removes each listener added in the constructor and buildLayout before the frame is
        // disposed.
        removeWindowListener (windowHandler);

        removeComponentListener (resizeHandler);

        textPane.removeMouseListener (mouseHandler);

        super.dispose();
    }

    
}
