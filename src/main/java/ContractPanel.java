/*
 * Shows the dealer, the contract, and each side's vulnerability and score in three stacked rows. A
 * click on the dealer value or on a vulnerability value opens a ButtonListPopup so the user can
 * change it. The public setters only store strings in fields, and nothing reaches the screen until
 * refreshDisplay copies them into the labels and the contract pane. The vulnerability readers work
 * the other way round: they parse the label text, so they see the state of the last refresh. A
 * popup reports back through makeCall, which applies the choice to the label remembered in
 * clickedLabel; makeCall and showHand both drop the popup reference.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultStyledDocument;

/**
 * This component displays the dealer, the current contract, the vulnerability,
 * and the score.
 *
 * <br>Clicking the vulnerability or the dealer label opens a selector popup.</br>
 */
public class ContractPanel extends JPanel
        implements BridgeConstants2, BridgeStrings, TrickPlayer, LabelAction, DebugMenuConstants {

    public static final long serialVersionUID = 5378654157L;

    private JPanel topPanel;
    private JPanel northSouthPanel;
    private JPanel eastWestPanel;

    public JLabel dealerLabel;
    private JLabel dealerValueLabel;
    public JLabel contractLabel;
    private JTextPane contractPane;

    public JLabel northSouthLabel;
    private JLabel northSouthVulnerabilityLabel;
    private JLabel northSouthScoreLabel;

    public JLabel eastWestLabel;
    private JLabel eastWestVulnerabilityLabel;
    private JLabel eastWestScoreLabel;

    /**
     * One listener instance is shared by dealerValueLabel and both vulnerability value labels. It
     * is given this panel when it is constructed.
     */
    private LabelClickListener3 labelClickListener;
    /**
     * The popup that is open now, or null. It is set by onLabelChanged or setHand, and cleared
     * when makeCall or showHand reports from it or when reset closes it.
     */
    private BidListView popup;
    /**
     * The label whose popup is pending. makeCall compares it by identity with the three value
     * labels to decide which field receives the selection.
     */
    private JLabel clickedLabel;

    private Border emptyBorder;
    private SoftBevelBorder bevelBorder;

    private Font boldFont;
    private Font plainFont;

    private Insets noInsets;
    private Insets sideInsets;

    // Initialized data
    public String dealer = "";
    public String contract = "";
    /**
     * Suit index used to colour one character of the contract pane. The value 4 makes
     * refreshDisplay skip the colouring, and clearTable sets the field back to 4.
     */
    public int contractSuit = 4;

    /**
     * Text written into the vulnerability labels on refresh. The readers below only test whether
     * word 1 of the label text is "not".
     */
    public String northSouthVulnerability = "";
    public String eastWestVulnerability = "";
    public String northSouthScore = "";
    public String eastWestScore = "";

    /**
     * Invokes the initComponents() method and clears the popup state.
     */
    public ContractPanel() {
        initComponents();
        popup = null;
        clickedLabel = null;
    }

    /**
     * Initializes the borders, fonts, colors, and mouse listener.
     * Invokes the buildTopPanel(), buildNorthSouthPanel(), and
     * buildEastWestPanel() methods.
     */
    public void initComponents() {
        // Border
        emptyBorder = new EmptyBorder(0, 0, 0, 0);
        bevelBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
        boldFont = BridgeGameMain.boldMonoFont12;
        plainFont = BridgeGameMain.monoFont12;
        noInsets = new Insets(0, 0, 0, 0);
        sideInsets = new Insets(0, 3, 0, 3);
        // Three rows, filled in the order they are added below: dealer and contract, then N/S,
        // then E/W.
        setLayout(new GridLayout(3, 1));
        setBorder(bevelBorder);
        setForeground(Colors.panelForeground);
        setBackground(Colors.panelBackground);

        // When you click on the labels, the selector popups
        // are displayed.
        labelClickListener = new LabelClickListener3(this);

        // The click listener must exist before the build methods run, because they attach it to
        // the value labels.
        topPanel = new JPanel();
        add(topPanel);
        buildTopPanel();

        northSouthPanel = new JPanel();
        add(northSouthPanel);
        buildNorthSouthPanel();

        eastWestPanel = new JPanel();
        add(eastWestPanel);
        buildEastWestPanel();
    }

    /**
     * Each of the following methods builds one row of labels.
     */
    public void buildTopPanel() {

        GridBagLayout layout;
        GridBagConstraints constraints;

        // Layout settings
        layout = new GridBagLayout();
        topPanel.setLayout(layout);
        constraints = new GridBagConstraints();

        // JPanels
        topPanel.setBorder(emptyBorder);
        topPanel.setForeground(Colors.panelForeground);
        topPanel.setBackground(Colors.panelBackground);

        // JLabels
        dealerLabel = new JLabel("Dealer:");
        dealerValueLabel = new JLabel("      ");
        // Preferred, minimum and current size are all fixed at 40 by 16, so the dealer cell keeps
        // its size whatever text it holds.
        dealerValueLabel.setPreferredSize(new Dimension(40, 16));
        dealerValueLabel.setMinimumSize(new Dimension(40, 16));
        dealerValueLabel.setSize(new Dimension(40, 16));
        dealerValueLabel.addMouseListener(labelClickListener);

        // JLabel
        contractLabel = new JLabel("Contract:");
        // A JTextPane rather than a label, so refreshDisplay can style a single character through
        // its styled document.
        contractPane = new JTextPane();
        contractPane.setEditable(false);
        contractPane.setFont(BridgeGameMain.boldMonoFont12);
        contractPane.setForeground(Colors.panelForeground);
        contractPane.setBackground(Colors.contractBackground);
        contractPane.setSelectionColor(Colors.contractBackground);
        // Hiding the caret, refusing focus and matching the selection colour to the background
        // make the read-only pane look and behave like a label.
        contractPane.getCaret().setVisible(false);
        contractPane.setFocusable(false);
        contractPane.setText("                ");

        // Add cells
        addCell(layout, constraints, topPanel, dealerLabel,
                0, 0, 1, 0, sideInsets, boldFont, GridBagConstraints.NONE);
        addCell(layout, constraints, topPanel, dealerValueLabel,
                1, 0, 1, 0, sideInsets, plainFont, GridBagConstraints.NONE);
        addCell(layout, constraints, topPanel, contractLabel,
                2, 0, 1, 0, sideInsets, boldFont, GridBagConstraints.NONE);
        // Only the contract pane gets a weight and horizontal fill, so it takes all spare width in
        // the row while the labels keep their natural size.
        addCell(layout, constraints, topPanel, contractPane,
                3, 0, 1, 100, noInsets, plainFont, GridBagConstraints.HORIZONTAL);
    }

    public void buildNorthSouthPanel() {

        GridBagLayout layout;
        GridBagConstraints constraints;

        // Layout settings
        layout = new GridBagLayout();
        northSouthPanel.setLayout(layout);
        constraints = new GridBagConstraints();

        // JPanels
        northSouthPanel.setBorder(emptyBorder);
        northSouthPanel.setForeground(Colors.panelForeground);
        northSouthPanel.setBackground(Colors.panelBackground);

        // JLabels
        northSouthLabel = new JLabel("   N/S:");
        northSouthVulnerabilityLabel = new JLabel("              ");
        northSouthScoreLabel = new JLabel("              ");
        northSouthVulnerabilityLabel.addMouseListener(labelClickListener);

        // Add cells
        addCell(layout, constraints, northSouthPanel, northSouthLabel, 0, 0, 1, 0, sideInsets, boldFont, GridBagConstraints.NONE);
        // The vulnerability and score cells share spare width in a 10 to 20 ratio. Only the
        // vulnerability cell fills its share, and the score cell spans five grid columns.
        addCell(layout, constraints, northSouthPanel, northSouthVulnerabilityLabel, 1, 0, 1, 10, sideInsets, plainFont, GridBagConstraints.HORIZONTAL);
        addCell(layout, constraints, northSouthPanel, northSouthScoreLabel, 2, 0, 5, 20, sideInsets, plainFont, GridBagConstraints.NONE);
    }

    public void buildEastWestPanel() {

        GridBagLayout layout;
        GridBagConstraints constraints;

        // Layout settings
        layout = new GridBagLayout();
        eastWestPanel.setLayout(layout);
        constraints = new GridBagConstraints();

        // JPanels
        eastWestPanel.setBorder(emptyBorder);
        eastWestPanel.setForeground(Colors.panelForeground);
        eastWestPanel.setBackground(Colors.panelBackground);

        // JLabels
        eastWestLabel = new JLabel("   E/W:");
        eastWestVulnerabilityLabel = new JLabel("              ");
        eastWestScoreLabel = new JLabel("              ");
        eastWestVulnerabilityLabel.addMouseListener(labelClickListener);

        // Add cells
        addCell(layout, constraints, eastWestPanel, eastWestLabel, 0, 0, 1, 0, sideInsets, boldFont, GridBagConstraints.NONE);
        addCell(layout, constraints, eastWestPanel, eastWestVulnerabilityLabel, 1, 0, 1, 10, sideInsets, plainFont, GridBagConstraints.HORIZONTAL);
        addCell(layout, constraints, eastWestPanel, eastWestScoreLabel, 2, 0, 5, 20, sideInsets, plainFont, GridBagConstraints.NONE);
    }

    /**
     * Opens a selector popup for the clicked vulnerability or dealer label.
     * This point is reached from a JLabel mouse clicked event.
     *
     * The JLabels themselves hold the current values.
     */
    @Override
    public void onLabelChanged(JLabel labelClicked, boolean showAll) {
        TextBlock choices;

        // Labels are matched by identity, so only the three value labels open a popup; a click on
        // anything else does nothing.
        if ((labelClicked == northSouthVulnerabilityLabel) || (labelClicked == eastWestVulnerabilityLabel)) {
            // Vulnerability selector
            clickedLabel = labelClicked;
            int popupWidth = clickedLabel.getWidth();
            // The popup is as wide as the clicked label but never narrower than 110 pixels. For
            // example, a 90-pixel label gets a 110-pixel popup, while a 140-pixel label keeps 140.
            if (popupWidth < 110) popupWidth = 110;
            choices = new TextBlock();
            // The label's current text is the only alternative added, so the popup receives the
            // value shown now.
            choices.addAlternative(labelClicked.getText());
            popup = new ButtonListPopup(BridgeGameMain.mainFrame, this,
                    choices, VULNERABILITY_LABELS, null,
                    clickedLabel, clickedLabel.getX(), clickedLabel.getY(),
                    popupWidth, clickedLabel.getHeight(), -1, true
            );
            try {
                // ActionRunner2 runs for the popup through invokeAndWait, which waits for it;
                // checked exceptions from that call are caught and ignored.
                SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup) popup));
            } catch (Exception e) {
            }
        } else if (labelClicked == dealerValueLabel) {
            // Dealer selector
            clickedLabel = labelClicked;
            choices = new TextBlock();
            choices.addAlternative(labelClicked.getText());
            // The dealer popup gets no parent frame and is sized 5 pixels wider and 1 pixel taller
            // than the label.
            popup = new ButtonListPopup(null, this,
                    choices, SEAT_NAMES_COMPASS, null,
                    clickedLabel, clickedLabel.getX(), clickedLabel.getY(),
                    clickedLabel.getWidth() + 5, clickedLabel.getHeight() + 1, -1, true
            );
            try {
                SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup) popup));
            } catch (Exception e) {
            }
        }
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public void setContract(String contract, int contractSuit) {
        this.contract = contract;
        this.contractSuit = contractSuit;
    }

    /**
     * Both strings are 14 characters long, the same width setScores pads the score lines to.
     */
    public void setVulnerability(boolean northSouth, boolean vulnerable) {
        if (northSouth) {
            if (vulnerable)
                northSouthVulnerability = "vulnerable    ";
            else
                northSouthVulnerability = "not vulnerable";
        } else {
            if (vulnerable)
                eastWestVulnerability = "vulnerable    ";
            else
                eastWestVulnerability = "not vulnerable";
        }
    }

    /**
     * Advances the displayed vulnerability to the next state
     * (neither, N/S, E/W, both).
     */
    public void computeVulnerability() {
        boolean northSouth;     // true for N/S
        boolean eastWest;      // true for E/W

        // State is read back from the labels, not from the fields, so it reflects the last
        // refreshDisplay rather than any later setter call.
        northSouth = !TextUtils.getWord(northSouthVulnerabilityLabel.getText(), 1).equals("not");
        eastWest = !TextUtils.getWord(eastWestVulnerabilityLabel.getText(), 1).equals("not");
        // Only the fields that change are written. Neither becomes N/S; N/S becomes E/W by
        // swapping both; E/W becomes both by adding N/S; and both becomes neither. The new state
        // only shows after refreshDisplay.
        if (!northSouth && !eastWest) {
            northSouthVulnerability = "vulnerable";
        } else if (northSouth && !eastWest) {
            northSouthVulnerability = "not vulnerable";
            eastWestVulnerability = "vulnerable";
        } else if (!northSouth && eastWest) {
            northSouthVulnerability = "vulnerable";
        } else {
            northSouthVulnerability = "not vulnerable";
            eastWestVulnerability = "not vulnerable";
        }
    }

    public String describeVulnerability() {
        boolean northSouth;     // true for N/S
        boolean eastWest;      // true for E/W

        northSouth = !TextUtils.getWord(northSouthVulnerabilityLabel.getText(), 1).equals("not");
        eastWest = !TextUtils.getWord(eastWestVulnerabilityLabel.getText(), 1).equals("not");
        // Uses the same label parsing as computeVulnerability. For example, an N/S label reading
        // "vulnerable" with an E/W label reading "not vulnerable" gives "N/S".
        if (northSouth && eastWest) return "both";
        if (northSouth && !eastWest) return "N/S";
        if (!northSouth && eastWest) return "E/W";
        return "neither";
    }

    public boolean isVulnerable(Player player) {
        // Values 0 and 2 read the N/S label and 1 and 3 the E/W label; any other value returns
        // false.
        switch (player.getTrickCount()) {
            case 0:
            case 2:
                return !TextUtils.getWord(northSouthVulnerabilityLabel.getText(), 1).equals("not");
            case 1:
            case 3:
                return !TextUtils.getWord(eastWestVulnerabilityLabel.getText(), 1).equals("not");
        }
        return false;
    }

    /**
     * Sets the score lines for N/S and E/W.
     */
    public void setScores(String nsFirst, String nsSecond, String nsRest, String ewFirst, String ewSecond, String ewRest) {
        // Each side's line is built from its three parts: padLeft to 2 on the first two, two-space
        // separators between parts, and padRight of the whole to 14.
        northSouthScore = TextUtils.padRight(TextUtils.padLeft(nsFirst, 2) + "  " + TextUtils.padLeft(nsSecond, 2)
                + "  " + nsRest, 14);
        eastWestScore = TextUtils.padRight(TextUtils.padLeft(ewFirst, 2) + "  " + TextUtils.padLeft(ewSecond, 2)
                + "  " + ewRest, 14);
    }

    // <editor-fold defaultstate="collapsed" desc="Listener Interface Implementations">

    /**
     * Applies the selection made in a popup to the field of the clicked label.
     */
    @Override
    public void makeCall(TextBlock choices, String selection, boolean done, BidListView source) {
        int seat;
        JLabel label = clickedLabel;
        // Cleared so a later call is not applied to a stale label, and before a new dealer starts
        // the deal again, so that the label of a popup opened meanwhile stays.
        clickedLabel = null;

        if (label == northSouthVulnerabilityLabel)
            northSouthVulnerability = selection;
        else if (label == eastWestVulnerabilityLabel)
            eastWestVulnerability = selection;
        else if (label == dealerValueLabel) {
            // The selection is mapped back to its position in SEAT_NAMES_COMPASS. The seat at that
            // position goes to restartDeal, together with the current deal, ruleset and bidding.
            seat = TextUtils.indexOfIdentity(selection, SEAT_NAMES_COMPASS);
            BridgeGameMain.gameView.restartDeal(BridgeGameMain.gameView.getCurrentDeal(),
                    BridgeGameMain.gameView.getCurrentRuleset(),
                    BridgeGameMain.gameView.getCurrentBidding(), null,
                    BridgeGameMain.gameView.getSeat(seat),
                    null, true);
            // The batch task is queued, not run here. The add happens while holding uiLock, the
            // object that owns the pendingTasks list.
            BatchRunner batchRunner = new BatchRunner("bbpnlgame changeRule");
            synchronized (BridgeGameMain.uiLock) {
                BridgeGameMain.uiLock.pendingTasks.addElement(batchRunner);
            }
        }

        // Forget the popup once a selection has been made.
        if (source == popup) {
            // The reference is dropped only when the report comes from the current popup, so a
            // popup that reports late cannot clear a newer one.
            popup = null;
        }
    }

    @Override
    public void showHand(BidListView source) {
        if (source == popup) {
            popup = null;
        }
    }
    // </editor-fold>

    private void addCell(GridBagLayout layout, GridBagConstraints constraints,
            JPanel panel, JComponent component,
            int gridx, int gridy, int width, int weightx, Insets insets,
            Font font, int fill) {

        // Every cell gets the panel colours, no border and the given font just before placement.
        component.setForeground(Colors.panelForeground);
        component.setBackground(Colors.panelBackground);
        component.setBorder(emptyBorder);
        component.setFont(font);
        // One constraints object is reused for every call, so each field it uses is set again
        // here. weighty 1.0 and the WEST anchor are the same for all cells.
        constraints.gridx = gridx;
        constraints.gridy = gridy;
        constraints.gridwidth = width;
        constraints.weightx = weightx;
        constraints.weighty = 1.0;
        constraints.insets = insets;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = fill;
        // panel.add below passes no constraints, which GridBagLayout ignores, so the registration
        // made here stays in effect.
        layout.addLayoutComponent(component, constraints);
        panel.add(component);
    }

    /**
     * Updates the text of all labels.
     */
    public void refreshDisplay() {
        // This is the only place the fields reach the screen. The dealer is padded to 5 characters
        // and the contract to 16.
        dealerValueLabel.setText(TextUtils.padRight(dealer, 5));
        contractPane.setText(TextUtils.padRight(contract, 16));
        // Only the character at offset 2 gets the suit style. Passing false merges that style into
        // the existing attributes instead of replacing them.
        if (contractSuit != 4) {
            ((DefaultStyledDocument) contractPane.getDocument()).setCharacterAttributes(2, 1,
                    Colors.styleOf(contractSuit), false);
        }
        northSouthVulnerabilityLabel.setText(northSouthVulnerability);
        eastWestVulnerabilityLabel.setText(eastWestVulnerability);
        northSouthScoreLabel.setText(northSouthScore);
        eastWestScoreLabel.setText(eastWestScore);
    }

    /**
     * Empties the contract and score fields, as for a new deal, and redraws the panel.
     */
    public void clearTable() {
        // Dealer and vulnerability are left untouched; only the contract and the scores are
        // blanked.
        setContract("", 4);
        setScores("", "", "", "", "", "");
        refreshDisplay();
    }

    /**
     * Closes the open popup, if any.
     */
    @Override
    public void reset() {
        if (popup != null) {
            try {
                // ClosePopupTask runs on the event thread while this call waits. The field is
                // cleared even when that call throws.
                SwingUtilities.invokeAndWait(new ClosePopupTask(popup));
            } catch (Exception e) {
            }
            popup = null;
        }
    }

    /**
     * Gets or sets the open popup.
     */
    @Override
    public void setHand(BidListView popup) {
        // A popup installed this way does not set clickedLabel. A selection reported from it
        // therefore matches no label and changes no field.
        this.popup = popup;
    }

    @Override
    public BidListView getHand() {
        return popup;
    }

}
