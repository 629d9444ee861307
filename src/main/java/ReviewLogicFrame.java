import java.awt.BorderLayout;
import java.awt.Cursor;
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
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;

/**
 * Window showing the rule explanation for either one bid or one card-play entry; setting one
 * clears the other.
 */
public class ReviewLogicFrame extends JFrame implements BridgeConstants2,
        BridgeBidConstants, BridgeTerms, LayoutConstants, TrickPlayer,
        BidListView, DebugMenuConstants {

    // instance variables
    private JPanel mainPanel;
    private JTextPane textPane;
    private JScrollPane scrollPane;
    private EditBlockState textView;
    private WindowCloseHandler windowListener;
    private WindowBoundsListener2 componentListener;
    private TextSelectionMouseListener textMouseListener;
    private JPanel buttonPanel;
    private ChoiceButton3 returnButton;
    /**
     * At most one of currentBid and currentRuleEntry is non-null after setBid or setRuleEntry.
     */
    private AbstractBid currentBid;
    private CardPlay currentRuleEntry;
    private Ruleset currentContext;
    private Vector<TextBlock> displayItems;
    /**
     * Only one popup is tracked; opening another first updates the old one.
     */
    private BidListView activePopup;
    public static final long serialVersionUID = 89875432L;

    // constructor
    public ReviewLogicFrame() {
        super("Review Logic");

        currentBid = null;
        currentRuleEntry = null;
        currentContext = null;
        displayItems = new Vector<TextBlock>();

        activePopup = null;

        setUpWindow();
    } // construct()

    // This method configures features of the frame.
    private void setUpWindow() {
        // build the layout
        buildLayout();

        // window events
        windowListener = new WindowCloseHandler(this);
        addWindowListener(windowListener);

        // component events
        componentListener = new WindowBoundsListener2(this);
        addComponentListener(componentListener);

        // miscellaneous
        setIconImage(Resources.appIcon.getImage());

        // size the frame
        int useWidth = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.reviewWidth,
                560);
        int useHeight = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.reviewHeight,
                180);

        // position the frame
        Rectangle parentSize = BridgeGameMain.mainFrame.getBounds();
        // The size read here is from before pack, so the centring offsets use the frame's unpacked
        // size.
        Dimension canvasSize = getSize();

        int useX = parentSize.x + (parentSize.width / 2) - (canvasSize.width / 2);
        // Clamped so the centred default never sits off the left or top edge of the screen.
        if (useX < 0)
            useX = 0;

        int useY = parentSize.y + (parentSize.height / 2) - (canvasSize.height / 2);
        if (useY < 0)
            useY = 0;

        int defaultX = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.reviewX, useX);
        int defaultY = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.reviewY, useY);

        // display form
        pack();

        setSize(useWidth, useHeight);

        setLocation(defaultX, defaultY);

        setVisible(true);
    } // setUpWindow

    // This method displays information for a provided bid.
    public void setBid(AbstractBid use) {
        currentBid = use;
        // A null bid keeps the previous context, so handleClick may still search the old ruleset.
        if (use != null)
            currentContext = use.board.getBiddingSystem();

        // Any open popup is updated before the content changes.
        if (activePopup != null)
            activePopup.update();

        currentRuleEntry = null;
        rebuildDisplay();
        refreshComments();
    } // setBid

    // This method returns the bid associated with the current view.
    public AbstractBid getBid() {
        return currentBid;
    } // getBid

    // This method displays information for a provided rule entry.
    public void setRuleEntry(CardPlay use) {
        currentRuleEntry = use;
        if (use != null)
            currentContext = use.getPlayer().getPlayingSystem();

        if (activePopup != null)
            activePopup.update();

        currentBid = null;
        rebuildDisplay();
        refreshComments();
    } // setRuleEntry

    // This method returns the rule entry associated with the current view.
    public CardPlay getRuleEntry() {
        return currentRuleEntry;
    } // getRuleEntry

    // Queues an update of the text pane, depending on whether the player shows cards.
    private void refreshComments() {
        BridgePlayer holder;
        if (currentBid != null)
            holder = (BridgePlayer) currentBid.getBoard();

        else
            if (currentRuleEntry != null)
                holder = (BridgePlayer) currentRuleEntry.getPlayer();

            else
                holder = null;

        // Display modes are compared with ==, so the mode must be the same "show" string instance.
        boolean include = (holder != null &&
                holder.getDisplayMode() == "show");

        TextPaneUtil.updateOffsets(displayItems);
        TextPaneUpdater display;
        if (include)
            display = new TextPaneUpdater(displayItems,
                    (EditBlockState) textView.copy(), "\n\nBid had no comments");
        else
            display = new TextPaneUpdater(BridgeGameMain.loadedRuleSets,
                    (EditBlockState) textView.copy(), "\n\nPlayer is not showing their cards");

        // The update is queued under the UI lock rather than applied here, so another thread
        // drains pendingUpdates.
        synchronized (BridgeGameMain.uiLock) {
            BridgeGameMain.uiLock.queuedTasks.addElement(display);
        } // sync
    } // refreshComments

    // This method adds visual content to the form.
    private void buildLayout() {
        GridBagLayout layoutMgr;
        GridBagConstraints cons;
        Insets useInsets;
        SoftBevelBorder useBorder;
        BorderLayout centerLayout;
        Font useButtonFont, useTextFont;

        layoutMgr = new GridBagLayout();
        cons = new GridBagConstraints();
        useInsets = new Insets(3, 3, 3, 3);
        useBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
        centerLayout = new BorderLayout();
        useButtonFont = BridgeGameMain.boldMonoFont14;
        useTextFont = BridgeGameMain.monoFont12;

        // main panel
        mainPanel = new JPanel();
        mainPanel.setForeground(Colors.panelForeground);
        mainPanel.setBackground(Colors.panelBackground);
        mainPanel.setLayout(layoutMgr);
        getContentPane().add(mainPanel);

        // text display
        textPane = new JTextPane();
        textMouseListener = new TextSelectionMouseListener(this, textPane);
        textPane.addMouseListener(textMouseListener);
        textPane.setEditable(false);
        textPane.setFont(useTextFont);
        textPane.setForeground(Colors.textForeground);
        textPane.setBackground(Colors.textBackground);
        textPane.getCaret().setVisible(false);
        textPane.setFocusable(false);

        scrollPane = new JScrollPane();
        scrollPane.setPreferredSize(new Dimension(400, 500));
        scrollPane.getViewport().setView(textPane);

        textView = new EditBlockState(textPane, scrollPane);

        // start adding components here
        cons.gridx = 0;
        cons.gridy = 0;
        cons.gridwidth = 1;
        cons.gridheight = 1;
        cons.weightx = 100.0;
        cons.weighty = 100.0;
        cons.anchor = GridBagConstraints.WEST;
        cons.fill = GridBagConstraints.BOTH;
        cons.insets = useInsets;
        layoutMgr.addLayoutComponent(scrollPane, cons);
        mainPanel.add(scrollPane);

        // row 2 - button panel
        buttonPanel = new JPanel();
        buttonPanel.setLayout(layoutMgr);
        buttonPanel.setForeground(Colors.panelForeground);
        buttonPanel.setBackground(Colors.panelBackground);

        cons.gridx = 0;
        cons.gridy = 1;
        cons.gridwidth = 1;
        cons.gridheight = 1;
        cons.weightx = 0.0;
        cons.weighty = 0.0;
        cons.anchor = GridBagConstraints.CENTER;
        cons.fill = GridBagConstraints.NONE;
        layoutMgr.addLayoutComponent(buttonPanel, cons);
        mainPanel.add(buttonPanel);

        // row 2 buttons
        returnButton = new ChoiceButton3(" Return ", this);
        returnButton.setFont(useTextFont);
        returnButton.setForeground(Colors.textForeground);
        returnButton.setBackground(Colors.textBackground);

        // Column 3 is within buttonPanel's grid, which shares the same layout manager object as
        // mainPanel.
        cons.gridx = 3;
        cons.gridy = 0;
        layoutMgr.addLayoutComponent(returnButton, cons);
        buttonPanel.add(returnButton);
    } // buildLayout

    // This method reacts to the press of a button in the interface.
    public void onButtonAction(Object control) {
        if (control == returnButton)
            update();
    } // onButtonAction

    // This method handles a single click in the text pane.
    public void handleClick(Point pos) {
        TextBlock linked;

        linked = TextPaneUtil.findRunAt(textPane, pos, displayItems);

        if (linked != null)
            switch (linked.subject) {
                // open a popup for the clicked item
                case 1:
                    Assessment tag;

                    // Only subject 1 items open a popup, and only when the clicked text names a
                    // known selector or assessment.
                    tag = currentContext.findSelectorOrAssessment(linked.text);
                    if (tag != null) {
                        if (activePopup != null)
                            activePopup.update();
                        if (currentBid != null)
                            activePopup = new AssessmentReviewFrame(this, currentContext, tag,
                                    currentBid.getExplanation());

                        else
                            if (currentRuleEntry != null)
                                activePopup = new AssessmentReviewFrame(this,
                                        currentContext, tag,
                                        currentRuleEntry.getAnalysis());
                    } // if
                    break;
            } // switch
    } // handleClick

    // This method determines the model location corresponding to a clicked view position.
    public int modelOffsetAt(Point position, EditBlockState view) {
        return textPane.viewToModel2D(position);
    } // modelOffsetAt

    // This method creates the descriptive text associated with a bid.
    private void rebuildDisplay() {
        displayItems.clear();

        if (currentBid != null)
            currentBid.addExtraItems(displayItems,
                    currentBid.board.isBidding());

        else
            if (currentRuleEntry != null)
                currentRuleEntry.appendHandNotes(displayItems,
                        currentRuleEntry.getPlayer().isBidding());

            else {
                // With nothing selected a fixed placeholder is shown instead of empty text.
                displayItems.addElement(new TextBlock(20480, 2));

                displayItems.addElement(new TextBlock("No path was found in the rules.\n",
                        0));
            } // else
    } // rebuildDisplay

    // This required method is not currently used.
    @Override
    public void makeCall(TextBlock source, String rationale, boolean truncate,
            BidListView anchor) {
    } // makeCall

    // This method forgets the popup when it closes.
    @Override
    public void showHand(BidListView caller) {
        // Forgets the popup only if it is the one currently tracked, so an older popup closing
        // later does not clear a newer one.
        if (activePopup == caller)
            activePopup = null;
    } // showHand

    // This required method is not currently used.
    @Override
    public void setText(Vector<TextBlock> text) {
    } // setText

    // This method closes the frame and its popup.
    @Override
    public void update() {
        // Listeners are removed before dispose so no further events reach this frame.
        removeWindowListener(windowListener);

        removeComponentListener(componentListener);

        textPane.removeMouseListener(textMouseListener);

        super.dispose();

        if (activePopup != null)
            activePopup.update();

        // The global reference is cleared so callers see that no review frame is open.
        BridgeGameMain.scoreboard = null;
    } // update

    // This method closes any open popup.
    @Override
    public void reset() {
        if (activePopup != null) {
            activePopup.update();
            activePopup = null;
        } // if
    } // reset

    // This method stores the active popup.
    @Override
    public void setHand(BidListView use) {
        activePopup = use;
    } // setHand

    // This method returns the active popup.
    @Override
    public BidListView getHand() {
        return activePopup;
    } // getHand

    // This method temporarily replaces the mouse cursor.
    public void setButtonCursor(Cursor use) {
        returnButton.setCursor(use);
    } // setButtonCursor
} // class ReviewLogicFrame
