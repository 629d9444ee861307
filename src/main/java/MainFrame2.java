import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * The main window, holding the left and right panels.
 */
public class MainFrame2 extends JFrame 
implements DebugMenuConstants
{
    /**
     * The left panel
     */
    private BiddingPanel sourcePanel;

    /**
     * The right panel
     */
    private DetailPanel detailPanel;

    /**
     * The menu bar structure
     */
    private BridgeMenuBar menuBar;

    public static final long serialVersionUID = 8975474660L;

    public MainFrame2(String title) {
        super(title);  

        this.setForeground(Colors.foreground);
        this.setBackground(Colors.background);
        
        // centerWindow runs before the panels are added, so getSize is still empty and the default
        // position uses the window's top-left corner at the screen centre.
        this.setResizable(BridgeGameMain.iniSettings.rememberMainFrameSize);

        // set position from the settings
        this.centerWindow();

        // Use GridBagLayout for two panels
        GridBagLayout grid = new GridBagLayout();
        java.awt.GridBagConstraints gridCell = new GridBagConstraints();
        Insets margins = new Insets(1,1,1,1);
        
        this.getContentPane().setLayout(grid);

        sourcePanel = new BiddingPanel();
        // The left panel is fixed at 700 wide and the right at 300, both at the configured window
        // height; with the weights 0.5 and 1, any spare width is split one part to the left panel
        // and two parts to the right.
        sourcePanel.setPreferredSize(new Dimension(700, 
            BridgeGameMain.windowHeight));
        sourcePanel.setMinimumSize(new Dimension(700, 
            BridgeGameMain.windowHeight));
        sourcePanel.setSize(700, BridgeGameMain.windowHeight);

        gridCell.gridx = 0;
        gridCell.gridy = 0;
        gridCell.gridwidth = 1;
        // REMAINDER lets each panel fill the whole height of its column.
        gridCell.gridheight = GridBagConstraints.REMAINDER;
        gridCell.weightx = 0.5;
        gridCell.weighty = 1;
        gridCell.anchor = GridBagConstraints.WEST;
        gridCell.fill = GridBagConstraints.BOTH;
        gridCell.insets = margins;

        // Each panel's constraints are registered with the layout directly and then the panel is
        // added without constraints; both steps are needed so that the layout knows each cell.
        grid.addLayoutComponent(sourcePanel, gridCell);
        this.getContentPane().add(sourcePanel);
        
        GridBagConstraints detailCell = new GridBagConstraints();
        detailPanel = new DetailPanel();
        detailPanel.setPreferredSize(new Dimension(300, 
            BridgeGameMain.windowHeight));
        detailPanel.setMinimumSize(new Dimension(300, 
            BridgeGameMain.windowHeight));
        detailPanel.setSize(300, BridgeGameMain.windowHeight);

        detailCell.gridx = 1;
        detailCell.gridy = 0;
        detailCell.gridwidth = 1;
        detailCell.gridheight = GridBagConstraints.REMAINDER;
        detailCell.weightx = 1;
        detailCell.weighty = 1;
        detailCell.anchor = GridBagConstraints.WEST;
        detailCell.fill = GridBagConstraints.BOTH;
        detailCell.insets = margins;

        grid.addLayoutComponent(detailPanel, detailCell);
        this.getContentPane().add(detailPanel);

        // DISPOSE_ON_CLOSE disposes only this window; it does not stop the program.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        // set the application icon
        this.setIconImage(Resources.appIcon.getImage());

        menuBar = new BridgeMenuBar();
        this.setMenuBar(menuBar);

        // set the size after we have both panels set up
        this.pack();
        this.setSize(BridgeGameMain.windowWidth, BridgeGameMain.windowHeight);

        // show the frame
        this.setVisible(true);
    }

    /**
     * Place the main window in the middle of the screen unless a
     * position is stored in the settings.
     */
    public void centerWindow() {
        Dimension src = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dim = this.getSize();
        int defaultX = src.width / 2 - dim.width / 2;
        int defaultY = src.height / 2 - dim.height / 2;

        // width and height are read from the settings but not used; the size set below is fixed at
        // 700 by 600.
        int width = Counters.parseIntOrDefault(
                BridgeGameMain.iniSettings.widthSetting, 
                BridgeGameMain.windowWidth);
        int height = Counters.parseIntOrDefault(
            BridgeGameMain.iniSettings.heightSetting, 
            BridgeGameMain.windowHeight);
        // A stored position replaces the centred one; parseIntOrDefault falls back to the centred
        // value when no stored position is given.
        defaultX = Counters.parseIntOrDefault(
                BridgeGameMain.iniSettings.mainFrameX, defaultX);
        defaultY = Counters.parseIntOrDefault(
                BridgeGameMain.iniSettings.mainFrameY, defaultY);
                
        this.setSize(700, 600);
        this.setLocation(defaultX, defaultY);
    }
    
    /**
     * Return the menu bar component
     *
     * @return the menubar
     */
    public BridgeMenuBar getBridgeMenuBar() {
        return menuBar;
    }

    /**
     * Pass the menu item on to the menu bar
     */
    public void addMenuItem(MenuItem item) {
        // The item is passed to the menu bar's action handler rather than added as a new menu
        // entry.
        menuBar.handleItemAction(item);
    }

    /**
     * Return the physical width of the left panel
     */
    public int getSourcePanelWidth() {
        return sourcePanel.getWidth();
    }

    /**
     * Return the physical width of the right panel
     */
    public int getDetailPanelWidth() {
        return detailPanel.getWidth();
    }

    /**
     * Return the bounding rectangle of the left panel
     */
    public Rectangle getSourcePanelBounds() {
        return sourcePanel.getBounds();
    }

    /**
     * Return the bounding rectangle of the right panel
     */
    public Rectangle getDetailPanelBounds() {
        return detailPanel.getBounds();
    }

    /**
     * These wrappers forward to a menu bar call that differs from their names: updateMenus
     * disables, disableMenus enables, checkMenus refreshes the network labels, uncheckMenus
     * disables every item and refreshMenus enables every item.
     */
    public void updateMenus() {
        menuBar.disableMenus();
    }

    public void disableMenus() {
        menuBar.enableMenus();
    }

    public void checkMenus() {
        menuBar.refreshNetworkLabels();
    }

    public void uncheckMenus() {
        menuBar.disableAllItems();
    }

    public void refreshMenus() {
        menuBar.enableAllItems();
    }



    /**
     * Wait cursor on the main window while a rule file loads; endLoading puts the default back.
     */
    public void beginLoading() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void endLoading() {
        setCursor(Cursor.getDefaultCursor());
    }

    /**
     * A network deal starts: the menu items stay disabled until resetFrame.
     */
    public void prepareForDeal() {
        menuBar.disableAllItems();
    }

    public void resetFrame() {
        menuBar.enableAllItems();
    }

    /**
     * Lays out and repaints the window after its panels changed. A seat's thread calls it, so
     * revalidate leaves the layout to the event thread.
     */
    public void revalidateFrame() {
        getRootPane().revalidate();
        repaint();
    }

    /**
     * While a session window is shown the main menus take no input.
     */
    public void blockInput() {
        menuBar.disableMenus();
    }

    /**
     * Clears the table before a batch begins.
     */
    public void clearGame() {
        BridgeGameMain.tableView.clearTable();
    }
}
