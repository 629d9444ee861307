/*
 * Builds a bordered Swing panel using GridBagLayout, with a three-by-three grid of seat and table
 * panels in the top row and a bidding system panel below it. The constructor runs initMainLayout,
 * which calls initGridPanel first and then places the grid and the bidding view. Each child panel
 * is also stored in a static field of BridgeGameMain, which is how other code reaches it, so
 * building another BiddingPanel replaces those references.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

/* Panel with a grid of seat panels above the bidding view. */

public class BiddingPanel extends JPanel {

	public static final long VERSION_ID = 3465487158L ;

	/* Create subsidiary panels for display: */
	private JPanel gridPanel;
	private ColorPanel firstComponent;
	private BidBoxPanel secondComponent;
	private MainPanel thirdComponent;

	/* Construct display. */
	public BiddingPanel() {
		super();

		// Every BridgeGameMain panel field assigned in this class is set before the constructor
		// returns.
		initMainLayout();
	}

	/* Initialize main layout for bidding panel.  This will be one column
	   with two rows. */
	private void initMainLayout() {
		GridBagConstraints layoutSpec;
		GridBagLayout layout;
		SoftBevelBorder border ;

		layout = new GridBagLayout();
		layoutSpec = new GridBagConstraints();
		border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
		setLayout(layout);
		setBorder(border);
		setForeground(Colors.panelForeground);
		setBackground(Colors.panelBackground);

		/* Initialize first component. */
		initGridPanel();
		layoutSpec.gridx = 0;
		layoutSpec.gridy = 0;
		// Both rows have weighty 1.0, so extra height is split evenly between them, while
		// HORIZONTAL fill stretches each component only in width.
		layoutSpec.weightx = 1.0;
		layoutSpec.weighty = 1.0;
		layoutSpec.anchor = GridBagConstraints.CENTER;
		layoutSpec.fill = GridBagConstraints.HORIZONTAL;
		layoutSpec.insets = new Insets(5, 5, 5, 5);
		// GridBagLayout copies the constraints when they are registered, which lets the same
		// layoutSpec object be reused for the next row.
		layout.addLayoutComponent(gridPanel, layoutSpec);
		add(gridPanel);

		/* Initialize second component. */
		BridgeGameMain.biddingView = new BiddingSystemPanel();
		layoutSpec.gridx = 0;
		layoutSpec.gridy = 1;
		layoutSpec.weightx = 1.0;
		layoutSpec.weighty = 1.0;
		layoutSpec.anchor = GridBagConstraints.SOUTHWEST;
		layoutSpec.fill = GridBagConstraints.HORIZONTAL;
		// The insets must be set again here, because the reused layoutSpec still holds the 5-pixel
		// insets from the grid row.
		layoutSpec.insets = new Insets(1, 2, 3, 4);
		layout.addLayoutComponent(BridgeGameMain.biddingView, layoutSpec);
		add(BridgeGameMain.biddingView);
	}

	/* Init grid panel and its components. */
	private void initGridPanel() {
		JPanel spacer;
		GridLayout layout;
		JPanel optionsPanel ;

		/* Initialize grid panel. */
		gridPanel = new JPanel();
		// Three rows and three columns with 15-pixel gaps. GridLayout fills cells row by row in
		// the order of add, so the nine adds below give: contract table, seat one, spacer; seat
		// four, seat button panel, seat two; spacer, seat three, spacer.
		layout = new GridLayout(3, 3, 15, 15);
		gridPanel.setLayout(layout);
		gridPanel.setForeground(Colors.panelForeground);
		gridPanel.setBackground(Colors.panelBackground);

		/* Add components to the grid, row by row. */
		optionsPanel = new ContractTablePanel();
		// The cast is needed because the local variable is declared as a plain JPanel.
		BridgeGameMain.optionsPanel = (ContractTablePanel)optionsPanel;
		gridPanel.add(optionsPanel);

		BridgeGameMain.seatPanelOne = new SeatPanel();
		gridPanel.add(BridgeGameMain.seatPanelOne);

		// Spacers hold the empty cells so that each later component lands in its intended cell.
		// They share the panel background, so they look blank.
		spacer = new JPanel();
		spacer.setBackground(Colors.panelBackground);
		gridPanel.add(spacer);

		BridgeGameMain.seatPanelFour = new SeatPanel();
		gridPanel.add(BridgeGameMain.seatPanelFour);

		BridgeGameMain.dealPanel = new SeatButtonPanel();
		gridPanel.add(BridgeGameMain.dealPanel);

		BridgeGameMain.seatPanelTwo = new SeatPanel();
		gridPanel.add(BridgeGameMain.seatPanelTwo);

		spacer = new JPanel();
		spacer.setBackground(Colors.panelBackground);
		gridPanel.add(spacer);

		BridgeGameMain.seatPanelThree = new SeatPanel();
		gridPanel.add(BridgeGameMain.seatPanelThree);

		spacer = new JPanel();
		spacer.setBackground(Colors.panelBackground);
		gridPanel.add(spacer);
	}

	/* Initialize main layout for bidding panel.  This will be one column
	   with four rows. */
	private void initColumnLayout() {
		GridBagConstraints layoutSpec;
		GridBagLayout layout;
		SoftBevelBorder border;

		layout = new GridBagLayout();
		layoutSpec =  new GridBagConstraints();
		border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
		setLayout(layout);
		setBorder(border);
		setForeground(Colors.panelForeground);
		setBackground(Colors.panelBackground);

		/* Initialize first component. */
		firstComponent = new ColorPanel();
		layoutSpec.gridx = 0;
		layoutSpec.gridy = 0;
		layoutSpec.weightx = 1.0;
		layoutSpec.weighty = 1.0;
		// This layout sets no insets for the first three rows, so they keep the default of zero.
		// Only the bidding view row gets insets.
		layoutSpec.anchor = GridBagConstraints.WEST;
		layoutSpec.fill = GridBagConstraints.HORIZONTAL;
		layout.addLayoutComponent(firstComponent, layoutSpec);
		add(firstComponent);

		/* Initialize second component. */
		secondComponent = new BidBoxPanel();
		layoutSpec.gridx = 0;
		layoutSpec.gridy = 1;
		layoutSpec.weightx = 1.0;
		layoutSpec.weighty = 1.0;
		layoutSpec.anchor = GridBagConstraints.WEST;
		layoutSpec.fill = GridBagConstraints.HORIZONTAL;
		layout.addLayoutComponent(secondComponent, layoutSpec);
		add(secondComponent);

		/* Initialize third component. */
		thirdComponent = new MainPanel();
		layoutSpec.gridx = 0;
		layoutSpec.gridy = 2;
		layoutSpec.weightx = 1.0;
		layoutSpec.weighty = 1.0;
		layoutSpec.anchor = GridBagConstraints.WEST;
		layoutSpec.fill = GridBagConstraints.HORIZONTAL;
		layout.addLayoutComponent(thirdComponent, layoutSpec);
		add(thirdComponent);

		/* Initialize bidding view. */
		BridgeGameMain.biddingView = new BiddingSystemPanel();
		layoutSpec.gridx = 0;
		layoutSpec.gridy = 3;
		layoutSpec.weightx = 1.0;
		layoutSpec.weighty = 1.0;
		layoutSpec.anchor = GridBagConstraints.SOUTHWEST;
		layoutSpec.fill = GridBagConstraints.HORIZONTAL;
		layoutSpec.insets = new Insets(1, 2, 3, 4);
		layout.addLayoutComponent(BridgeGameMain.biddingView, layoutSpec);
		add(BridgeGameMain.biddingView);
	}
}
