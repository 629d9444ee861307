import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * The right-hand column of the main window: the contract panel (dealer, contract, vulnerability
 * and scores), the table controls and the trick list, one above the other. The panels are
 * stored in BridgeGameMain (playView, tableView, scoreView), where the rest of the program reads
 * them.
 */
public class DetailPanel extends JPanel
        implements BridgeConstants2
  {
    public static final long serialVersionUID = 576487304L;

    public DetailPanel()
      {
        super();
        buildLayout();
      }

    public void buildLayout()
      {
        GridBagLayout panelLayout = new GridBagLayout();
        GridBagConstraints panelConstraints = new GridBagConstraints();
        Insets panelInsets = new Insets(2, 2, 2, 2);

        setLayout(panelLayout);
        setForeground(Colors.panelForeground);
        setBackground(Colors.panelBackground);

        panelConstraints.gridx = 0;
        panelConstraints.gridwidth = 1;
        // Every panel takes the full column width.
        panelConstraints.weightx = 1;
        panelConstraints.fill = GridBagConstraints.BOTH;
        panelConstraints.insets = panelInsets;

        // The panels are created here and stored in BridgeGameMain, so they exist only once a
        // DetailPanel has been built; building another replaces them for the whole program.
        BridgeGameMain.playView = new ContractPanel();
        panelConstraints.gridy = 0;
        // The contract panel and the table controls keep their preferred heights.
        panelConstraints.weighty = 0;
        panelLayout.setConstraints(BridgeGameMain.playView, panelConstraints);
        add(BridgeGameMain.playView);

        BridgeGameMain.tableView = new BiddingControlPanel();
        panelConstraints.gridy = 1;
        panelConstraints.weighty = 0;
        panelLayout.setConstraints(BridgeGameMain.tableView, panelConstraints);
        add(BridgeGameMain.tableView);

        BridgeGameMain.scoreView = new TrickPanel();
        panelConstraints.gridy = 2;
        // The trick list is the only row with vertical weight, so it takes all the extra height
        // when the window grows.
        panelConstraints.weighty = 1;
        panelLayout.setConstraints(BridgeGameMain.scoreView, panelConstraints);
        add(BridgeGameMain.scoreView);
      }
  }
