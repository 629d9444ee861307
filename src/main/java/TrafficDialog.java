/*
 * Shows a player's network traffic lines in a read-only text pane inside a dialog. The constructor
 * builds the layout, fills textItems through setText and shows the window at the given size and
 * place. setText turns each traffic line into a TextBlock whose style depends on one word of the
 * line. It then queues a TextPaneUpdater under BridgeGameMain.uiLock, so the pane is filled later
 * by whatever runs the queued tasks. Clicks are mapped back to blocks, and both a click on a
 * subject-1 block and windowClosing close the dialog through update.
 */
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

/**
 * 
 * Dialog that shows the network traffic for a player.
 * 
 */

public class TrafficDialog extends JDialog implements BridgeConstants2, BridgeBidConstants, LayoutConstants, BidListView, DebugMenuConstants
{
    
    private static final int STYLE_ONE = 1;
    
    private Listener listener;
    private String playerName;
    private Vector<String> trafficLines;
    private Vector<TextBlock> textItems;  
    private JPanel contentPanel;
    public JTextPane textPane;
    private JScrollPane scrollPane;
    private JScrollBar verticalScrollBar, horizontalScrollBar;
    private TextPaneMouseHandler mouseHandler;
    private GridBagLayout layout;
    private GridBagConstraints constraints;
    private Insets insets;
    private SoftBevelBorder border;
    private Font titleFont, textFont;   
    private ButtonListPopup helper;
    
    public static final long versionStamp = 9843875908648L;
    
    public TrafficDialog
    (
        Frame frame,
        Listener owner, 
        String playerName, 
        Vector<String> trafficLines,
        int width, int height,
        int x, int y
    )
    {
        // buildLayout must run before setText, since setText hands textPane to the queued updater.
        // The size and location set after pack replace the packed size.
        super(frame, "Network traffic for "+playerName);

        listener = owner;
        this.playerName = playerName;
        this.trafficLines = trafficLines;
        textItems = new Vector<TextBlock>();
        buildLayout();
        setText(textItems);     
        pack();
        setSize(width, height);
        setLocation(x, y);
        setVisible(true);
        
        textPane.requestFocus();
        
    }  
    
    private void buildLayout()
    {
        
        layout = new GridBagLayout();
        constraints = new GridBagConstraints();
        insets = new Insets(4, 4, 4, 4);
        border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
        
     	titleFont = BridgeGameMain.boldMonoFont14;
	   	textFont = BridgeGameMain.monoFont12;
        
        contentPanel = new JPanel();
        contentPanel.setForeground(Colors.panelForeground);
        contentPanel.setBackground(Colors.panelBackground);
        contentPanel.setBorder(border);
        contentPanel.setLayout(layout);
        getContentPane().add(contentPanel);

        textPane = new JTextPane();
        mouseHandler = new TextPaneMouseHandler(this, textPane);
        textPane.addMouseListener(mouseHandler);
        textPane.setEditable(false);
        textPane.setFont(textFont);
        textPane.setForeground(Colors.textForeground);
        textPane.setBackground(Colors.textBackground);
        // The caret is hidden and set to NEVER_UPDATE, so inserted text neither moves it nor
        // scrolls the view.
        textPane.getCaret().setVisible(false);
        ((DefaultCaret)textPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
        textPane.setFocusable(false);

        scrollPane = new JScrollPane();
        verticalScrollBar = scrollPane.getVerticalScrollBar();
        horizontalScrollBar = scrollPane.getHorizontalScrollBar();
        scrollPane.getViewport().setView(textPane);
        
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        // One cell with full weights and BOTH fill lets the scroll pane take all the space the
        // dialog gives it.
        constraints.weightx = 100.0;
        constraints.weighty = 100.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = insets;
        layout.addLayoutComponent(scrollPane, constraints);
        contentPanel.add(scrollPane);
        
    }
    
    @Override
    public void setText(Vector<TextBlock> items)
    {
        
        String line, word;
        
        // The given vector is cleared and rebuilt, so a second call replaces the content rather
        // than appending to it.
        items.clear();
        
        items.addElement(new TextBlock(20480, 0));
        
        items.addElement(new TextBlock("Network traffic for "+playerName, 320));
        items.addElement(new TextBlock("\n"));
        
        items.addElement(new TextBlock(40960, 0, 4));
          
        for(int i=0; i<trafficLines.size(); ++i)
        {
            
            line = trafficLines.elementAt(i);
            // The style comes from the word TextUtils.getWord returns at position 1: "<" gives
            // style 320, "E" gives style 1, and anything else the default. Each line is indented
            // two spaces and preceded by its own newline block.
            word = TextUtils.getWord(line, 1);
            
            items.addElement(new TextBlock("\n"));

            if (word.equals("<"))
            {
                items.addElement(new TextBlock("  "+line, 320));
            } 
            else if (word.equals("E"))
            {
                items.addElement(new TextBlock("  "+line, 1));
            } 
            else
            {
                items.addElement(new TextBlock("  "+line));
            }

        }
        
        items.addElement(new TextBlock("\n\n"));
        
        items.addElement(new TextBlock(81920, 0));
        items.addElement(new TextBlock(1, "Quit", 84));
        
        // Offsets are computed before the copy, so the queued list carries the final positions.
        TextPaneUtil.updateOffsets(items);
        
        // The updater gets its own vector, so a later setText, which clears items, does not change
        // a list still waiting in the queue. The blocks themselves are shared.
        Vector itemList = new Vector();
        for(int i=0; i<items.size(); ++i)
        {
            itemList.addElement(items.elementAt(i));
        }            
        TextPaneUpdater updater = new TextPaneUpdater(textPane, itemList, "networking text");
        // Adding to queuedTasks only while holding uiLock keeps this add in step with other code
        // that locks the same object.
        synchronized(BridgeGameMain.uiLock)
        {
            BridgeGameMain.uiLock.queuedTasks.addElement(updater);
        }    
    }

    public void onPointClicked(Point loc, boolean shiftDown)
    {

        // A click outside every block returns null and is ignored. Subject -1 marks blocks that
        // take no action.
        TextBlock item = TextPaneUtil.findRunAt(textPane, loc, textItems);
        if (item == null)
        {
            return;
        }
            
        switch(item.subject)
        {
            
            case -1:
                break;
                
            case 1:
                // Subject 1 closes the dialog through update.
                update();
                break;

            default:
                if (BridgeGameMain.debugOutput) System.out.println("Unknown popnetd action: "+item.subject);
                break;
        }
            
    }

    public void windowClosing()
    {
        // The owner is told about the close before disposal. Unlike update(), this call does not
        // check listener for null.
        listener.notifyEvent(null, "windowClosing", true, this);
        update();
    }
    
    @Override
    public void update()
    {
        // update closes rather than refreshes. The mouse handler is removed before dispose, so no
        // click reaches a disposed pane; then the owner, if there is one, drops this dialog.
        textPane.removeMouseListener(mouseHandler);
        super.dispose();
        if (listener != null)
        {
            listener.removeDialog(this);
        }
    }

}
