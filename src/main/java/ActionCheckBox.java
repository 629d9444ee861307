/**
 * Button that reports its action to a ReviewFrame.  
 */
public class ActionCheckBox extends StyledButton 
{
	/**
	 * Button legend.
	 */
	private String label;

	/**
	 * Listener notified by onAction().
	 */
	private ReviewFrame listener;

	/**
	 * Version number for serialization. 
	 */	
	public static final long serialVersionUID = 70986875314L;
	
	/**
	 * @param label to print on the button
	 * @param listener to handle the click
	 */
	public ActionCheckBox(String label, ReviewFrame listener)
	{
		super(label);
		this.label = label;
		this.listener = listener;
	}
	// ActionCheckBox
	
	/**
	 * Clears the selection and notifies the listener.
	 */
	@Override
	public void onAction()
	{
		// The selection is cleared first, so the box acts as a push button and never stays
		// checked.
		setSelected(false);
		listener.handleClick(this);
	}
}
// ActionCheckBox
