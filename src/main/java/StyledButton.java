import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.border.BevelBorder;

public abstract class StyledButton extends JButton {
  public static final long serialVersionUID = 5487565367L;

//*********************************************************************
  public StyledButton(String title) {
    super(title);

    // Configure for standard appearance.
    setMargin(new Insets(2,2,2,2));
    setForeground(Colors.FOREGROUND);
    setBackground(Colors.BACKGROUND);
    setBorder(new BevelBorder(BevelBorder.RAISED));

    // Focus painting is turned off so clicks don't draw a focus ring on the bevel border.
    setFocusPainted(false);

    // Use the monospaced font.
    setFont(BridgeGameMain.monoFont10);

    // Set up the button listener.
    addActionListener(new ButtonSetListener(this));

  }//constructor

//*********************************************************************
  public void enableButton() {
    super.setEnabled(true);
  }

//*********************************************************************
  public void disableButton() {
    super.setEnabled(false);
  }

  // Derived classes must implement the onAction() method.
  public abstract void onAction();

}//class StyledButton
