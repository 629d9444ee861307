/**
 * A menu button that reports its selection to a HierarchyFrame.
 */
public class MenuButton extends StyledButton {

  /** Label text for this menu button. */
  private String label;
  /** Frame that handles button selection events. */
  private HierarchyFrame handler;

  public static final long serialVersionUID = 234986908624L;

  public MenuButton (String label, HierarchyFrame handler) {
    // The label is kept separately because onAction compares the stored label, not the current
    // button text.
    super (label);
    this.label = label;
    this.handler = handler;
  }

  // Process selection of a menu button
  @Override
  public void onAction () {
    // Clear the selection state
    setSelected (false);
    // If this was the ' Quit ' button, then clean up panel
    // otherwise, respond to the button selection
    if (label == " Quit ")
      // Close the window
      handler.update ();
    else
      // Respond to the button
      handler.onOptionClicked (getText ());
  }

}
