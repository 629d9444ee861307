/*
 * Builds a single-row panel of three components: a seat panel, a seat button panel and a second
 * seat panel, from left to right. Each new component is stored in a static field of
 * BridgeGameMain, so other code can reach it through that field. Building the panel again replaces
 * whatever those fields held before.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class BidBoxPanel extends JPanel
        implements BridgeConstants2
  {
    public static final long serialVersionUID = 576487303L;

/// *** INITIALIZATION ***
    public BidBoxPanel()
      {
        super();
        // The layout is built once, at construction, so the static fields are filled as soon as
        // the panel exists.
        buildLayout();
      }
/// *** DISPLAY ***
    public void buildLayout()
      {
        // build bidding box
        GridBagLayout panelLayout;
        GridBagConstraints panelConstraints;
        Insets panelInsets;

        panelLayout = new GridBagLayout();
        panelConstraints = new GridBagConstraints();
        panelInsets = new Insets(2, 2, 2, 2);

        setLayout(panelLayout);
        setForeground(Colors.panelForeground);
        setBackground(Colors.panelBackground);

        BridgeGameMain.seatPanelFour = new SeatPanel();
        panelConstraints.gridx = 0;
        panelConstraints.gridy = 0;
        panelConstraints.weightx = 1.0;
        panelConstraints.insets = panelInsets;
        panelConstraints.anchor = GridBagConstraints.CENTER;
        // GridBagLayout keeps its own copy of the constraints, so the same constraints object can
        // be changed and reused for the next component.
        panelLayout.addLayoutComponent(BridgeGameMain.seatPanelFour, panelConstraints);
        add(BridgeGameMain.seatPanelFour);

        BridgeGameMain.dealPanel = new SeatButtonPanel();
        // A gridx of -1 is GridBagConstraints.RELATIVE, which places the component right after the
        // previous one in row 0.
        panelConstraints.gridx = -1;
        panelConstraints.gridy = 0;
        // With zero weight the button panel keeps its preferred width, and the two seat panels,
        // each with weight 1.0, share any extra width equally.
        panelConstraints.weightx = 0.0;
        panelConstraints.insets = panelInsets;
        panelConstraints.anchor = GridBagConstraints.CENTER;
        panelLayout.addLayoutComponent(BridgeGameMain.dealPanel, panelConstraints);
        add(BridgeGameMain.dealPanel);

        BridgeGameMain.seatPanelTwo = new SeatPanel();
        panelConstraints.gridx = -1;
        panelConstraints.gridy = 0;
        panelConstraints.weightx = 1.0;
        panelConstraints.insets = panelInsets;
        panelConstraints.anchor = GridBagConstraints.CENTER;
        panelLayout.addLayoutComponent(BridgeGameMain.seatPanelTwo, panelConstraints);
        add(BridgeGameMain.seatPanelTwo);
      }
  }
