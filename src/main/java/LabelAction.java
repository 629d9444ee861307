import javax.swing.JLabel;

/**
 * Callback run for a label.
 **/
public interface LabelAction
{
  /**
   * Called with the label and whether the option is selected.
   */
  public void onLabelChanged(JLabel target,
                             boolean optionSelected);

}
