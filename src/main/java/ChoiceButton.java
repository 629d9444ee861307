/**
 * Button drawn in the shared foreground and background colors. When pressed, it drops its own
 * selected state and asks its RuleEditorFrame to toggle the assessment view for it.
 */
public class ChoiceButton extends StyledButton
   {
   private RuleEditorFrame chooser;
   public static final long serialVersionUID = 4589756764201L;

   public ChoiceButton(RuleEditorFrame cp, String text)
      {
      super(text);
      chooser = cp;

      setForeground(Colors.foreground);
      setBackground(Colors.background);
      }

   @Override
   public void onAction()
      {
      setSelected(false);
      chooser.toggleAssessmentView(this);
      }
   }
