/**
 * A styled button in the shared button colours; when it is triggered, it asks its owning dialog to
 * refresh with this button.
 */
public class ChoiceButton4 extends StyledButton implements DebugMenuConstants {
	public BaseDialog parent;
	public static final long serialVersionUID = 48976717;

	public ChoiceButton4(BaseDialog lx, String label) {
		super(label);
		this.parent = lx;
		this.setForeground(Colors.buttonForeground);
		this.setBackground(Colors.buttonBackground);
	}

	public void onAction() {
		this.parent.refreshWith(this);
	}
}
