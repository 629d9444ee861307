/*
 * Shows a teaching window for one player's hand. Text built from a KnowledgeBase fills six
 * read-only panes, and clicks on links in two of those panes drive the teaching session. display
 * builds three rows of panes and stores each pane's EditBlockState in a KnowledgeBase field, so it
 * must run before either refresh, which reads those fields. refresh() rebuilds the three static
 * panes, then refresh(BidSelector) rebuilds the three interactive ones: each block vector gets its
 * offsets recomputed and a TextPaneUpdater is queued on BridgeGameMain.uiLock.queuedTasks while
 * holding that lock. Closing through update disposes the frame and releaseSession wakes a thread
 * blocked in awaitCompletion.
 */
import java.awt.Container;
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

public class TeachingFrame extends JFrame
        implements BridgeConstants2, BridgeBidConstants, TeachingConstants,
        BridgeTerms, LayoutConstants, TrickPlayer, BidListView, DebugMenuConstants {


    /**
     * Hand being taught, whose name goes in the title and whose passed flag is set when the
     * session ends.
     */
    private BridgePlayer player;
    /**
     * Holds the block vectors and pane states shared by every refresh, click and popup method
     * here.
     */
    private KnowledgeBase knowledge;
    /**
     * The one popup currently open, or null; each path that opens a popup or handles a click
     * closes the old one first.
     */
    private TextPopupDialog activePopup;

    private WindowCloseHandler closeHandler;
    /**
     * Reassigned by each createTextPane call, so after layout it holds the handler of the last
     * pane built, the answers pane.
     */
    private TextPaneMouseHandler5 mouseHandler;
    /**
     * Guarded by this frame's monitor; set in releaseSession and polled by awaitCompletion.
     */
    private boolean released = false;

    public static final long serialVersionUID = 7856543190L;

    /**
     * Only the KnowledgeBase is built here; no Swing component exists until display runs.
     */
    public TeachingFrame(BridgePlayer p, RuleGroup g) {
        player = p;
        knowledge = new KnowledgeBase(player, g);
    }

    /**
     * pack runs after the panes are added, then setSize replaces the packed size with a fixed 850
     * by 660. Centering comes after setSize because it reads getSize.
     */
    public void display() {
        setTitle("Teaching you to bid " + player.getName() + "'s hand");

        closeHandler = new WindowCloseHandler(this);
        this.addWindowListener(closeHandler);

        setIconImage(Resources.appIcon.getImage());

        buildLayout();
        pack();
        setSize(850, 660);
        centerOnMainFrame();
        setVisible(true);
    }

    /**
     * Resets the knowledge first so the three describe calls start from fresh data. The static
     * panes map as follows: passRestrictions to the bidding pane, openingRestrictions to the
     * meanings pane, overcallRestrictions to the hand pane.
     */
    public void refresh() {

        knowledge.reset();

        BidExplanationBuilder.describeOpening(knowledge, knowledge.passRestrictions);
        // Offsets must be recomputed after the vector is filled, because findRunAt later maps a
        // click point to a block by these offsets.
        TextPaneUtil.updateOffsets(knowledge.passRestrictions);
        TextPaneUpdater biddingUpdater = new TextPaneUpdater(knowledge.passRestrictions, knowledge.lastOpeningBid, "teacher bidding text");
        // The updater is only appended here; whatever drains queuedTasks does the actual pane
        // update.
        synchronized (BridgeGameMain.uiLock) {
            BridgeGameMain.uiLock.queuedTasks.addElement(biddingUpdater);
        }

        BidExplanationBuilder.describePartnerBids(knowledge, knowledge.openingRestrictions);
        TextPaneUtil.updateOffsets(knowledge.openingRestrictions);
        TextPaneUpdater meaningsUpdater = new TextPaneUpdater(knowledge.openingRestrictions, knowledge.lastOvercall, "teacher meanings text");
        synchronized (BridgeGameMain.uiLock) {
            BridgeGameMain.uiLock.queuedTasks.addElement(meaningsUpdater);
        }

        BidExplanationBuilder.describeHandPattern(knowledge, knowledge.overcallRestrictions);
        TextPaneUtil.updateOffsets(knowledge.overcallRestrictions);
        TextPaneUpdater handUpdater = new TextPaneUpdater(knowledge.overcallRestrictions, knowledge.lastDouble, "teacher hand text");
        synchronized (BridgeGameMain.uiLock) {
            BridgeGameMain.uiLock.queuedTasks.addElement(handUpdater);
        }

        // A null selector asks the knowledge base for its starting state on the interactive panes.
        refresh(null);
    }

    /**
     * The four vectors are cleared before onEvent so they hold only this event's text.
     * doubleRestrictions fills the knowledge pane, redoubleRestrictions the questions pane and
     * suitRestrictions the answers pane.
     */
    public void refresh(BidSelector s) {

        knowledge.doubleRestrictions.clear();
        knowledge.redoubleRestrictions.clear();
        knowledge.suitRestrictions.clear();
        knowledge.levelRestrictions.clear();

        knowledge.onEvent(s);

        // The details link is added to the answers only when there are details to show, which the
        // kind 8 popup then displays.
        if (knowledge.levelRestrictions.size() > 0) {
            BidExplanationBuilder.addShowDetailsLink(knowledge, knowledge.suitRestrictions);
        }
        // The initialized flag is passed once and then cleared, so only the first refresh after it
        // was set sees it true.
        BidExplanationBuilder.addTeacherLink(knowledge, knowledge.initialized, knowledge.suitRestrictions);
        knowledge.initialized = false;

        TextPaneUtil.updateOffsets(knowledge.doubleRestrictions);
        TextPaneUpdater knowledgeUpdater = new TextPaneUpdater(knowledge.doubleRestrictions, knowledge.lastRedouble, "teacher knowledge text");
        synchronized (BridgeGameMain.uiLock) {
            BridgeGameMain.uiLock.queuedTasks.addElement(knowledgeUpdater);
        }

        TextPaneUtil.updateOffsets(knowledge.redoubleRestrictions);
        TextPaneUpdater questionsUpdater = new TextPaneUpdater(knowledge.redoubleRestrictions, knowledge.lastPass, "teacher questions text");
        synchronized (BridgeGameMain.uiLock) {
            BridgeGameMain.uiLock.queuedTasks.addElement(questionsUpdater);
        }

        TextPaneUtil.updateOffsets(knowledge.suitRestrictions);
        TextPaneUpdater answersUpdater = new TextPaneUpdater(knowledge.suitRestrictions, knowledge.lastBidMade, "teacher answers text");
        synchronized (BridgeGameMain.uiLock) {
            BridgeGameMain.uiLock.queuedTasks.addElement(answersUpdater);
        }
    }

    /**
     * Attaches the selector's bid value and extra info as a rule, then rebuilds the interactive
     * panes with the same selector, after setting its number to -1.
     */
    public void applyBid(BidSelector s) {
        knowledge.ruleEngine.attachRule(s.bidValue, s.bidValue.extraInfo);
        s.number = -1;
        refresh(s);
    }

    /**
     * Like applyBid, but routes the selector through onEventInternal instead of attaching a rule.
     */
    public void applyEvent(BidSelector s) {
        knowledge.onEventInternal(s);
        s.number = -1;
        refresh(s);
    }


    /**
     * Any click closes the open popup, even a click outside the two link panes. Only the questions
     * pane (lastPass) and the answers pane (lastBidMade) are searched, each against its own block
     * vector.
     */
    public void handleClick(Object target, Point point) {
        if (activePopup != null) {
            activePopup.update();
            activePopup = null;
        }
        TextBlock b = null;
        if (target == knowledge.lastPass.textPane) {
            b = TextPaneUtil.findRunAt(knowledge.lastPass.textPane, point, knowledge.redoubleRestrictions);
        } else if (target == knowledge.lastBidMade.textPane) {
            b = TextPaneUtil.findRunAt(knowledge.lastBidMade.textPane, point, knowledge.suitRestrictions);
        } else {
            return;
        }
        if (b == null || b.target == null) {
            return;
        }
        // Kinds 1 to 3 rebuild with the target, 4 applies a bid, 5 applies an event, 6 closes the
        // window, 7 opens bidding comments and 8 opens additional details; other kinds are
        // ignored.
        switch (b.target.kind) {
            case 1:
            case 2:
            case 3:
                refresh(b.target);
                break;
            case 4:
                applyBid(b.target);
                break;
            case 5:
                applyEvent(b.target);
                break;
            case 6:
                update();
                break;
            case 7:
                showPopup(0);
                break;
            case 8:
                showPopup(1);
                break;
            default:
                break;
        }
    }

    public int modelOffset(Point p, EditBlockState state) {
        // Turns a point inside the pane into a document offset using the model-to-view mapping of
        // Swing.
        return state.textPane.viewToModel2D(p);
    }


    /**
     * Stacks three panels in one column. Extra height goes to the rows by weighty 0.5, 0.3 and
     * 1.0; for example, 180 spare pixels split as 50, 30 and 100.
     */
    private void buildLayout() {

        GridBagLayout layout = new GridBagLayout();
        Insets labelInsets = new Insets(0, 0, 0, 0);
        Font dataFont = BridgeGameMain.monoFont12;

        Container c = getContentPane();
        c.setForeground(Colors.FOREGROUND_COLOR);
        c.setBackground(Colors.BACKGROUND_COLOR);
        c.setLayout(layout);
        int row;
        int col;

        // row 0; top panel
        int topPanelGridWidth = 1;
        int topPanelGridHeight = 1;
        int topPanelAnchor = GridBagConstraints.FIRST_LINE_START;
        double topPanelWeightx = 1.0;
        double topPanelWeighty = 0.5;
        int topPanelFill = GridBagConstraints.BOTH;
        row = 0;
        col = 0;
        JPanel top = buildTopPanel();
        GridBagConstraints topPanelConstraints =
                new GridBagConstraints(col, row, topPanelGridWidth, topPanelGridHeight,
                        topPanelWeightx, topPanelWeighty, topPanelAnchor, topPanelFill, labelInsets, 0, 2);
        // Constraints are registered before c.add, because the add passes null constraints, which
        // GridBagLayout ignores, keeping these.
        layout.addLayoutComponent(top, topPanelConstraints);
        c.add(top);

        // row 1; middle panel
        int midPanelGridWidth = 1;
        int midPanelGridHeight = 1;
        int midPanelAnchor = GridBagConstraints.FIRST_LINE_START;
        double midPanelWeightx = 1.0;
        double midPanelWeighty = 0.3;
        int midPanelFill = GridBagConstraints.BOTH;
        row = 1;
        col = 0;
        JPanel middle = buildMiddlePanel();
        GridBagConstraints midPanelConstraints =
                new GridBagConstraints(col, row, midPanelGridWidth, midPanelGridHeight,
                        midPanelWeightx, midPanelWeighty, midPanelAnchor, midPanelFill, labelInsets, 0, 1);
        layout.addLayoutComponent(middle, midPanelConstraints);
        c.add(middle);

        // row 2; bottom panel
        int bottomPanelGridWidth = 1;
        // REMAINDER makes the bottom panel the last row of the column.
        int bottomPanelGridHeight = GridBagConstraints.REMAINDER;
        int bottomPanelAnchor = GridBagConstraints.FIRST_LINE_START;
        double bottomPanelWeightx = 1.0;
        double bottomPanelWeighty = 1.0;
        int bottomPanelFill = GridBagConstraints.BOTH;
        row = 2;
        col = 0;
        JPanel bottom = buildBottomPanel();
        GridBagConstraints bottomPanelConstraints =
                new GridBagConstraints(col, row, bottomPanelGridWidth, bottomPanelGridHeight,
                        bottomPanelWeightx, bottomPanelWeighty, bottomPanelAnchor, bottomPanelFill, labelInsets, 0, 3);
        layout.addLayoutComponent(bottom, bottomPanelConstraints);
        c.add(bottom);

    }

    /**
     * Holds the bidding pane (column 0) and the meanings pane (column 1). Outer insets of 8 and
     * inner insets of 2 leave a 4 pixel gap between the two columns.
     */
    private JPanel buildTopPanel() {
        GridBagLayout layout = new GridBagLayout();
        Insets labelInsets11 = new Insets(8, 8, 2, 2);
        Insets labelInsets12 = new Insets(8, 2, 2, 8);
        Font dataFont = BridgeGameMain.monoFont12;
        int row;
        int col;

        JPanel panel = new JPanel();
        panel.setForeground(Colors.FOREGROUND_COLOR);
        panel.setBackground(Colors.BACKGROUND_COLOR);
        panel.setLayout(layout);

        // row 0;
        int panelWidth1 = 1;
        int panelHeight1 = 1;
        int panelAnchor1 = GridBagConstraints.FIRST_LINE_START;
        double panelWeightx1 = 1.0;
        double panelWeighty1 = 0.1;
        int panelFill1 = GridBagConstraints.BOTH;
        col = 0;
        row = 0;
        GridBagConstraints panelConstraints11 =
                new GridBagConstraints(col, row, panelWidth1, panelHeight1,
                        panelWeightx1, panelWeighty1, panelAnchor1, panelFill1, labelInsets11, 0, 0);

        int panelWidth2 = 5;
        int panelHeight2 = 1;
        int panelAnchor2 = GridBagConstraints.FIRST_LINE_START;
        double panelWeightx2 = 1.0;
        double panelWeighty2 = 1.0;
        int panelFill2 = GridBagConstraints.BOTH;
        col = 1;
        row = 0;
        GridBagConstraints panelConstraints12 =
                new GridBagConstraints(col, row, panelWidth2, panelHeight2,
                        panelWeightx2, panelWeighty2, panelAnchor2, panelFill2, labelInsets12, 0, 0);

        knowledge.lastOpeningBid = createTextPane(350, 150, dataFont, layout,
                panelConstraints11, panel);
        knowledge.lastOvercall = createTextPane(400, 150, dataFont, layout,
                panelConstraints12, panel);

        return panel;
    }

    /**
     * Holds the hand pane in column 0 and the knowledge pane in column 1. Add order does not
     * decide placement; the gridx in the constraints does. Weightx 0.5 against 1.0 gives the
     * knowledge pane two thirds of any extra width.
     */
    private JPanel buildMiddlePanel() {
        GridBagLayout layout = new GridBagLayout();
        Insets labelInsets11 = new Insets(2, 8, 2, 2);
        Insets labelInsets12 = new Insets(2, 2, 2, 8);
        Font dataFont = BridgeGameMain.monoFont12;

        JPanel panel = new JPanel();
        panel.setForeground(Colors.FOREGROUND_COLOR);
        panel.setBackground(Colors.BACKGROUND_COLOR);
        panel.setLayout(layout);

        int row;
        int col;

        // row 0;
        int panelWidth11 = 1;
        int panelHeight11 = 1;
        int panelAnchor11 = GridBagConstraints.FIRST_LINE_START;
        double panelWeightx11 = 0.5;
        double panelWeighty11 = 0.1;
        int panelFill11 = GridBagConstraints.BOTH;
        col = 0;
        row = 0;
        GridBagConstraints panelConstraints11 =
                new GridBagConstraints(col, row, panelWidth11, panelHeight11,
                        panelWeightx11, panelWeighty11, panelAnchor11, panelFill11, labelInsets11, 0, 0);

        int panelWidth12 = 1;
        int panelHeight12 = 1;
        int panelAnchor12 = GridBagConstraints.FIRST_LINE_START;
        double panelWeightx12 = 1.0;
        double panelWeighty12 = 1.0;
        int panelFill12 = GridBagConstraints.BOTH;
        col = 1;
        row = 0;
        GridBagConstraints panelConstraints12 =
                new GridBagConstraints(col, row, panelWidth12, panelHeight12,
                        panelWeightx12, panelWeighty12, panelAnchor12, panelFill12, labelInsets12, 0, 0);

        knowledge.lastRedouble = createTextPane(400, 80, dataFont, layout,
                panelConstraints12, panel);
        knowledge.lastDouble = createTextPane(300, 80, dataFont, layout,
                panelConstraints11, panel);
        return panel;
    }


    /**
     * Holds the answers pane in column 0 and the questions pane in column 1, equal in weight, with
     * 8 pixel outer and bottom insets.
     */
    private JPanel buildBottomPanel() {
        GridBagLayout layout = new GridBagLayout();
        Insets labelInsets11 = new Insets(2, 8, 8, 2);
        Insets labelInsets12 = new Insets(2, 2, 8, 8);
        Font dataFont = BridgeGameMain.monoFont12;

        JPanel panel = new JPanel();
        panel.setForeground(Colors.FOREGROUND_COLOR);
        panel.setBackground(Colors.BACKGROUND_COLOR);
        panel.setLayout(layout);

        int row;
        int col;

        // row 0;
        int panelWidth11 = 1;
        int panelHeight11 = 1;
        int panelAnchor11 = GridBagConstraints.FIRST_LINE_START;
        double panelWeightx11 = 1.0;
        double panelWeighty11 = 1.0;
        int panelFill11 = GridBagConstraints.BOTH;
        col = 0;
        row = 0;
        GridBagConstraints panelConstraints11 =
                new GridBagConstraints(col, row, panelWidth11, panelHeight11,
                        panelWeightx11, panelWeighty11, panelAnchor11, panelFill11, labelInsets11, 0, 0);

        int panelWidth12 = 1;
        int panelHeight12 = 1;
        int panelAnchor12 = GridBagConstraints.FIRST_LINE_START;
        double panelWeightx12 = 1.0;
        double panelWeighty12 = 1.0;
        int panelFill12 = GridBagConstraints.BOTH;
        col = 1;
        row = 0;
        GridBagConstraints panelConstraints12 =
                new GridBagConstraints(col, row, panelWidth12, panelHeight12,
                        panelWeightx12, panelWeighty12, panelAnchor12, panelFill12, labelInsets12, 0, 0);

        knowledge.lastPass = createTextPane(300, 400, dataFont, layout,
                panelConstraints12, panel);
        knowledge.lastBidMade = createTextPane(300, 400, dataFont, layout,
                panelConstraints11, panel);

        return panel;
    }


    /**
     * The pane is read-only, unfocusable and has a hidden caret, so it acts as a clickable
     * display. Its own mouse handler reports clicks back to this frame. The preferred size goes on
     * the scroll pane, not the text pane, so long text scrolls. The result pairs the pane with its
     * scroll pane.
     */
    private EditBlockState createTextPane(int width, int height, Font font, GridBagLayout layout,
                                          GridBagConstraints constraints, JPanel panel) {
        JTextPane pane = new JTextPane();
        mouseHandler = new TextPaneMouseHandler5(this, pane);
        pane.addMouseListener(mouseHandler);
        pane.setEditable(false);
        pane.setFont(font);
        pane.setForeground(Colors.TEXT_FOREGROUND);
        pane.setBackground(Colors.TEXT_BACKGROUND);
        pane.getCaret().setVisible(false);
        pane.setFocusable(false);

        JScrollPane sp = new JScrollPane();
        sp.setPreferredSize(new Dimension(width, height));
        sp.getViewport().setView(pane);
        layout.addLayoutComponent(sp, constraints);
        panel.add(sp);
        return new EditBlockState(pane, sp);
    }


    /**
     * Places this frame's center over the main frame's center. For example, a main frame at x 100
     * and 1000 wide with this frame 850 wide gives 100 + 500 - 425 = 175. Only negative results
     * are clamped, to 0.
     */
    private void centerOnMainFrame() {
        Rectangle mainFrameBounds = BridgeGameMain.mainFrame.getBounds();
        Dimension thisSize = this.getSize();

        int mainFrameCenterX = 0;
        int mainFrameCenterY = 0;
        int thisLocationX = mainFrameBounds.x + mainFrameBounds.width / 2 - thisSize.width / 2;
        if (thisLocationX < 0) {
            thisLocationX = 0;
        }
        int thisLocationY = mainFrameBounds.y + mainFrameBounds.height / 2 - thisSize.height / 2;
        if (thisLocationY < 0) {
            thisLocationY = 0;
        }

        this.setLocation(thisLocationX, thisLocationY);
    }


    private void showPopup(int type) {

        int windowWidth = getWidth();
        int windowHeight = getHeight();
        int windowStartX = this.getLocationOnScreen().x;
        int windowStartY = this.getLocationOnScreen().y;

        // The popup spans the frame's width less 15 pixels on each side, starts 34 pixels below
        // the frame's top, and has a fixed height of 287.
        int popupWidth = windowWidth - 30;
        int popupHeight = 287;
        int popupStartX = windowStartX + 15;
        int popupStartY = windowStartY + 34;

        if (activePopup != null) {
            activePopup.update();
            activePopup = null;
        }

        // Type 1 shows the details from levelRestrictions; type 0 shows the comments from
        // strainRestrictions and leaves the answers pane unchanged.
        if (type != 0) {
            activePopup = new TextPopupDialog(this, "Additional details", this, false, knowledge.levelRestrictions, popupWidth, popupHeight, popupStartX, popupStartY);

            // remove the "show" link from the answers text
            for (int i = knowledge.suitRestrictions.size() - 1; i >= 0; i--) {
                if (knowledge.suitRestrictions.elementAt(i).text.equals("Show additional details")) {
                    int removeThisAndFollowingNodes;
                    int numberToRemove;
                    if (knowledge.suitRestrictions.elementAt(i - 3).text.equals("\n")) {
                        removeThisAndFollowingNodes = i - 3;
                        numberToRemove = 4;
                    } else {
                        removeThisAndFollowingNodes = i - 2;
                        numberToRemove = 3;
                    }
                    for (int j = 1; j <= numberToRemove; j++) {
                        knowledge.suitRestrictions.removeElementAt(removeThisAndFollowingNodes);
                    }
                    break;
                }
            }

            // The vector has shrunk, so the offsets are recomputed before the answers pane is
            // redrawn.
            TextPaneUtil.updateOffsets(knowledge.suitRestrictions);
            TextPaneUpdater popupUpdater = new TextPaneUpdater(knowledge.suitRestrictions, knowledge.lastBidMade, "teacher popup text");
            synchronized (BridgeGameMain.uiLock) {
                BridgeGameMain.uiLock.queuedTasks.addElement(popupUpdater);
            }
        } else {
            activePopup = new TextPopupDialog(this, "Bidding comments", this, false, knowledge.strainRestrictions, popupWidth, popupHeight, popupStartX, popupStartY);
        }
    }


    @Override
    public void makeCall(TextBlock b, String title, boolean suppressExit, BidListView source) {
        if (source == activePopup) {
            activePopup = null;
        }
    }

    /**
     * The flag and dealer are cleared before released is set, so a waiter woken by notifyAll sees
     * them already changed. wait and notifyAll need this frame's monitor.
     */
    public void releaseSession() {
        player.setPassedFlag(true);
        BridgeGameMain.dealer = null;
        synchronized (this) {
            released = true;
            notifyAll();
        }
    }

    /**
     * Blocks the bidding thread until the session is released (the frame was closed).
     */
    public synchronized void awaitCompletion() {
        // The loop re-checks after each wake-up. On interruption it returns with released still
        // false.
        while (!released) {
            try {
                wait();
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Override
    public void setText(Vector<TextBlock> v) {
    }

    @Override
    public void update() {
        this.removeWindowListener(closeHandler);
        this.removeMouseListener(mouseHandler);
        super.dispose();
        releaseSession();
    }

    @Override
    public void showHand(BidListView target) {
        if (target == activePopup) {
            activePopup = null;
        }
    }

    @Override
    public void reset() {
        if (activePopup != null) {
            activePopup.update();
            activePopup = null;
        }
    }

    @Override
    public void setHand(BidListView view) {
        activePopup = (TextPopupDialog) view;
    }

    @Override
    public BidListView getHand() {
        return activePopup;
    }

}
