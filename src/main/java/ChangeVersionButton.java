/**
 * Button that calls refresh(true) on its owning dialog; ChangeVersionDialog passes itself as
 * owner, so a click saves the typed version.
 */
public class ChangeVersionButton extends StyledButton implements
		DebugMenuConstants {

	public BaseDialog owner;

	public static final long serialVersionUID = 48976617;

	public ChangeVersionButton(BaseDialog dlg, String buttonText) {
		super(buttonText);
		owner = dlg;
		setForeground(Colors.buttonForeground);
		setBackground(Colors.buttonBackground);
	}

	public void onAction() {
		owner.refresh(true);
	}

}
