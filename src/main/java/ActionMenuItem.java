/**
 * Quit button: on action it clears its selected state, then tells the review frame to go back.
 */
public class ActionMenuItem extends StyledButton {
	private AssessmentReviewFrame menuController;

	public static final long serialVersionUID = 32478609820L;
	
	
	public ActionMenuItem (AssessmentReviewFrame theMenuController) {
		super (" Quit ");
		menuController = theMenuController;
	}
	
	@Override
	public void onAction() {		
		setSelected(false);
		menuController.goBack();
	}
}
