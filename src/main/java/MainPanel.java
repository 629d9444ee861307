/*
 * Lays out a single new SeatPanel, centred with a two-pixel margin in a one-cell grid bag layout,
 * on a panel using the shared foreground and background colors.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class MainPanel extends JPanel implements BridgeConstants2 {
  public static final long VERSION_UID = 897654897687302L;

  public MainPanel() {initLayout();}

  public void initLayout() {
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    Insets margin = new Insets( 2, 2, 2, 2);

    setLayout(layout);
    setForeground (Colors.foreground);
    setBackground (Colors.background);
    // The panel is stored in a static field of BridgeGameMain, so each call to initLayout replaces
    // what that field holds.
    BridgeGameMain.seatPanelThree = new SeatPanel();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.insets = margin;
    constraints.anchor = GridBagConstraints.CENTER;
    layout.addLayoutComponent(BridgeGameMain.seatPanelThree, constraints);
    add(BridgeGameMain.seatPanelThree);
  }
}
