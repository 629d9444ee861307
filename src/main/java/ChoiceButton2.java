/** button that passes its action to the rule editor
  */
public class ChoiceButton2 extends StyledButton
{

private RuleEditorFrame chooser ;

public static final long serialVersionUID = 436489765202L ;

public ChoiceButton2(RuleEditorFrame chooser, String label)
  {
  super(label) ;
  this.chooser = chooser ;
  this.setForeground(Colors.buttonForeground) ;
  this.setBackground(Colors.buttonBackground) ;
  }

/** @see RuleEditorFrame#toggleValueSource */
@Override
public void onAction()
  {
  // Selection is cleared before the editor is told, so the button does not stay pressed.
  this.setSelected(false) ;
  this.chooser.toggleValueSource(this) ;
  }

}
