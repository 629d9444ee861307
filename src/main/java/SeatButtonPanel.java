import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/**
 * Panel for holding a seat button, which consists of four card label
 * panels in a bevelled grid, flanked by filler panels. The grid has a
 * mouse listener attached.
 */
class SeatButtonPanel extends JPanel implements DebugMenuConstants {

    ///////////////////////////////////////////////////////////////////////
    /////////////////////////// D A T A ///////////////////////////////////
    ///////////////////////////////////////////////////////////////////////
    //

    /** The grid panel; the other panels are fillers. */
    private JPanel gridPanel;
    
    /** Border to use for the panel */
    private Border panelBorder;
    
    /** Border to use for the grid panel */
    private SoftBevelBorder bevelBorder;

    /* Unique ID */
    public static final long serialVersionUID = 34897654156L;

	
    /** Creates the button panel.
     */
    public SeatButtonPanel() {
        buildUi();
    }
    

    /**
     * Builds out the user interface for the panel
     */
    private void buildUi() {
        panelBorder = new EmptyBorder(0,0,0,0);
        bevelBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
        
        // Zero gaps make the fillers and the grid sit directly against each other.
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        setBorder(panelBorder);
        setForeground(Colors.panelForeground);
        setBackground(Colors.panelBackground);

        //  horizontal filler
        JPanel leftFiller = new JPanel();
        leftFiller.setForeground(Colors.panelForeground);
        leftFiller.setBackground(Colors.panelBackground);
        // The 35-pixel fillers on each side centre the grid. FlowLayout sizes by preferred size,
        // so that is the value that matters here.
        leftFiller.setPreferredSize(new Dimension(35, 16));
        leftFiller.setMinimumSize(new Dimension(35, 16));
        leftFiller.setSize(new Dimension(35, 16));
        add(leftFiller);

        //  panel has its own private grid
        buildGrid();
        add(gridPanel);
        
        //  horizontal filler
        JPanel rightFiller = new JPanel();
        rightFiller.setForeground(Colors.panelForeground);
        rightFiller.setBackground(Colors.panelBackground);
        rightFiller.setPreferredSize(new Dimension(35, 16));
        rightFiller.setMinimumSize(new Dimension(35, 16));
        rightFiller.setSize(new Dimension(35, 16));
        add(rightFiller);

    }
    

    /** Builds out the grid that contains the card labels. 
     */
    private void buildGrid() {
        GridBagLayout grid = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        
        Font iconFont 
            = BridgeGameMain.monoFont12;
        // A 10-pixel inset on the top, left, right or bottom edge pushes each card panel in from
        // its own side of the grid.
        Insets insets0_0_0_0 = new Insets(10,1,1,1);
        Insets insets0_0_0_4 = new Insets(1,10,1,1);
        Insets insets0_0_0_1_1 = new Insets(1,17,1,10);
        Insets insets1_1_0_0 = new Insets(1,1,10,1);
        
        gridPanel = new JPanel();
        // The grid has a fixed 130x110 size so that the four card panels keep the same spacing.
        gridPanel.setPreferredSize(new Dimension(130, 110));
        gridPanel.setMinimumSize(new Dimension(130, 110));
        gridPanel.setSize(new Dimension(130, 110));
        gridPanel.setLayout(grid);
        gridPanel.setBorder(bevelBorder);
        gridPanel.setForeground(Colors.panelForeground);
        gridPanel.setBackground(Colors.panelBackground);
        // Clicks are handled only on the grid, not on the fillers.
        gridPanel.addMouseListener(new MouseClickHandler());
        
        //  top center position of the panel
        BridgeGameMain.handPanelOne = new CardLabelPanel(); 
        gc.gridx = 0; gc.gridy = 0; 
        gc.gridwidth = 2; gc.gridheight = 1;
        gc.weightx = 1; gc.weighty = 1;
        gc.anchor = GridBagConstraints.NORTH; 
        gc.fill= GridBagConstraints.NONE;
        gc.insets = insets0_0_0_0;
        // The constraints object is reused for each panel, so every field is set again before each
        // panel is registered.
        grid.addLayoutComponent(BridgeGameMain.handPanelOne, gc);
        gridPanel.add(BridgeGameMain.handPanelOne);

        //  left position of panel
        BridgeGameMain.handPanelFour = new CardLabelPanel(); 
        gc.gridx = 0; gc.gridy = 1; 
        gc.gridwidth = 1; gc.gridheight = 1;
        gc.weightx = 1; gc.weighty = 1;
        gc.anchor = GridBagConstraints.WEST;
        gc.fill= GridBagConstraints.NONE;
        gc.insets = insets0_0_0_4;
        grid.addLayoutComponent(BridgeGameMain.handPanelFour, gc);
        gridPanel.add(BridgeGameMain.handPanelFour);

        //  right position of panel
        BridgeGameMain.handPanelTwo = new CardLabelPanel(); 
        gc.gridx = 1; gc.gridy = 1;
        gc.gridwidth = 1; gc.gridheight = 1;
        gc.weightx = 1; gc.weighty = 1;
        gc.anchor = GridBagConstraints.EAST; 
        gc.fill= GridBagConstraints.NONE;
        gc.insets = insets0_0_0_1_1;
        grid.addLayoutComponent(BridgeGameMain.handPanelTwo, gc);
        gridPanel.add(BridgeGameMain.handPanelTwo);

        //  bottom center position of panel
        BridgeGameMain.handPanelThree = new CardLabelPanel(); 
        gc.gridx = 0; gc.gridy = 2; 
        gc.gridwidth = 2; gc.gridheight = 1;
        gc.weightx = 1; gc.weighty = 1;
        gc.anchor = GridBagConstraints.SOUTH;
        gc.fill= GridBagConstraints.NONE;
        gc.insets = insets1_1_0_0;
        grid.addLayoutComponent(BridgeGameMain.handPanelThree, gc);
        gridPanel.add(BridgeGameMain.handPanelThree);

    }
    
    /**
     * Clears all of the card panels and sets the grid background
     * according to whether the seat is active.
     */
    public void clear(boolean active) {
                
        //  clear the card panels
        BridgeGameMain.handPanelOne.clear(active);
        BridgeGameMain.handPanelTwo.clear(active);
        BridgeGameMain.handPanelThree.clear(active);
        BridgeGameMain.handPanelFour.clear(active);

        //  set the background colour, unless a batch is running and the
        //  setting for highlighting during a batch is off
        if (!BridgeGameMain.batchRunning 
                       || BridgeGameMain.iniSettings.highlightDuringBatch) {
            if (active) {
                gridPanel.setBackground(Colors.panelBackground);
            }
            else {
                gridPanel.setBackground(Colors.inactiveBackground);
            }
        }
        
    }       

}
