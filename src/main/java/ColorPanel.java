/*
 * Builds a panel in the shared panel colors that holds one new SeatPanel, centered in grid cell
 * 0,0 of a GridBagLayout with 2-pixel insets on each side. Building the panel also stores that
 * SeatPanel in the static BridgeGameMain.seatPanelOne, so other code reaches it through that
 * field.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class ColorPanel extends JPanel implements BridgeConstants2
{

	// constants
	public static final long serialVersionUID = 98766344304L;

	//------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------
	public ColorPanel() {
		initLayout();
	}

	//------------------------------------------------------------------------
	// Methods
	//------------------------------------------------------------------------
	/**
	 * Sets the layout for a color panel.
	 */
	public void initLayout() {
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		Insets ins = new Insets(2, 2, 2, 2);

		setLayout(gb);
		setForeground(Colors.panelForeground);
		setBackground(Colors.panelBackground);
		// Overwrites the static field, so each ColorPanel built, or each further call to
		// initLayout, replaces the SeatPanel that other code sees.
		BridgeGameMain.seatPanelOne = new SeatPanel();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = ins;
		gc.anchor = GridBagConstraints.CENTER;
		// The constraints are registered on the layout before add, so the panel lands in cell 0,0
		// and is centered there.
		gb.addLayoutComponent(BridgeGameMain.seatPanelOne, gc);
		add(BridgeGameMain.seatPanelOne);
	}
}
