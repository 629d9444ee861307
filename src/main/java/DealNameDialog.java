/*
 * Shows a small dialog that asks for a deal name and either appends a new BridgeDeal to a
 * DealSessionList or renames an existing one. The constructor records the list, the deal and the
 * mode, builds the form and then shows it, so the fields are set before the layout reads them. A
 * null bridgeDeal means "add" throughout: it picks the title, prompt, default text and button
 * label, and refresh uses it to choose between creating and renaming. refresh checks the typed
 * name and, when saving, updates the list and reloads the owner's deal panel; otherwise it shows a
 * prompt and restores the input controls.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class DealNameDialog extends BaseDialog 	implements BridgeConstants2, BridgeBidConstants, BridgeTerms, LayoutConstants, DebugMenuConstants  {

	private JPanel panel;
	private StatusLabelPanel messageLabel;
	private JTextField nameField;
	private KeyReleaseHandler keyListener;
	private DealSessionList deals;
	private BridgeDeal bridgeDeal;
	private int mode;
	private ChangeVersionButton okButton;
	private CancelButton cancelButton;

	public static final long FILE_VERSION = 43569875625L;

	/**
	 * The mode picks the title only when bridgeDeal is null; a rename always gets the same title
	 * whatever the mode.
	 */
	public DealNameDialog(EditSessionFrame editSessionFrame, ViewTask task, BidderBase bidder, DealSessionList deals, BridgeDeal bridgeDeal, int mode) {
		super("", editSessionFrame, null, null, task, bidder);

		if (bridgeDeal == null) {
			if (mode == 1)
				setTitle("Add a new deal (you dealt)");
			else if (mode == 2)
				setTitle("Add a new deal (randomly dealt)");
			else if (mode == 3)
				setTitle("Add a new deal (current deal)");
			else
				setTitle("Name of deal");
		} else {
			setTitle("Rename this deal");
		}
		this.deals = deals;
		this.bridgeDeal = bridgeDeal;
		this.mode = mode;
		buildLayout();
		showWindow(0, 0);
	} /* constructor */

	/**
	 * Lays out three rows on the inherited grid: the prompt panel in row 0, the text field in row
	 * 1, and OK and Cancel side by side in row 2. Each component sets every constraint field again
	 * because the same innerConstraints object is reused.
	 */
	private void buildLayout() {
		this.panel = new JPanel();
		this.panel.setLayout(new BorderLayout());
		this.innerConstraints.gridx = 0;
		this.innerConstraints.gridy = 0;
		this.innerConstraints.gridwidth = 2;
		this.innerConstraints.gridheight = 1;
		this.innerConstraints.weightx = 1.0;
		this.innerConstraints.weighty = 0.0;
		this.innerConstraints.anchor = GridBagConstraints.CENTER;
		this.innerConstraints.fill = GridBagConstraints.HORIZONTAL;
		this.innerConstraints.insets = new Insets(4, 4, 4, 4);
		this.innerLayout.addLayoutComponent(this.panel, this.innerConstraints);
		this.innerPanel.add(this.panel);

		if (this.bridgeDeal == null)
			messageLabel = new StatusLabelPanel("Enter name of new deal", false);
		else
			messageLabel = new StatusLabelPanel("Enter new name for this deal", false);
		this.panel.add(messageLabel);
		keyListener = new KeyReleaseHandler(this);
		nameField = new JTextField(85);
		nameField.setFont(BridgeGameMain.monoFont12);
		nameField.setForeground(Colors.inputForeground);
		nameField.setBackground(Colors.inputBackground);
		nameField.addKeyListener(keyListener);
		// A new deal is offered the next sequence number as its default name, e.g. 3 deals already
		// in the list gives "4".
		if (this.bridgeDeal == null)
			nameField.setText(Integer.toString(this.deals.size() + 1));
		else
			nameField.setText(this.bridgeDeal.dealName);

		this.innerConstraints.gridx = 0;
		this.innerConstraints.gridy = 1;
		this.innerConstraints.gridwidth = 2;
		this.innerConstraints.gridheight = 1;
		this.innerConstraints.weightx = 1.0;
		// The large weighty lets the text field row take most of the spare vertical space.
		this.innerConstraints.weighty = 10.0;
		this.innerConstraints.anchor = GridBagConstraints.NORTH;
		this.innerConstraints.fill = GridBagConstraints.BOTH;
		this.innerLayout.addLayoutComponent(nameField, this.innerConstraints);
		this.innerPanel.add(nameField);

		if (this.bridgeDeal == null)
			this.okButton = new ChangeVersionButton(this, " Add new deal ");
		else
			this.okButton = new ChangeVersionButton(this, " Rename deal ");
		this.innerConstraints.gridx = 0;
		this.innerConstraints.gridy = 2;
		this.innerConstraints.gridwidth = 1;
		this.innerConstraints.gridheight = 1;
		this.innerConstraints.weightx = 1.0;
		this.innerConstraints.weighty = 1.0;
		this.innerConstraints.anchor = GridBagConstraints.EAST;
		this.innerConstraints.fill = GridBagConstraints.NONE;
		// From here on the buttons use gapInsets instead of the 4-pixel insets used by the rows
		// above.
		this.innerConstraints.insets = gapInsets;
		this.innerLayout.addLayoutComponent(this.okButton, this.innerConstraints);
		this.innerPanel.add(this.okButton);

		cancelButton = new CancelButton(this);
		this.innerConstraints.gridx = 1;
		this.innerConstraints.gridy = 2;
		this.innerConstraints.gridwidth = 1;
		this.innerConstraints.gridheight = 1;
		this.innerConstraints.weightx = 1.0;
		this.innerConstraints.weighty = 1.0;
		this.innerConstraints.anchor = GridBagConstraints.WEST;
		this.innerConstraints.fill = GridBagConstraints.NONE;
		this.innerConstraints.insets = gapInsets;
		this.innerLayout.addLayoutComponent(this.cancelButton, this.innerConstraints);
		this.innerPanel.add(this.cancelButton);
	} // buildLayout()

	@Override
	public void refresh(boolean saveFlag) {
		String str;
		UiRestorer restorer;
		String errMsg;
		
		str = this.nameField.getText().trim();
		errMsg = null;
		if (str.length() == 0) {
			if (this.bridgeDeal == null)
				errMsg = "Enter name of new deal";
			else
				errMsg = "Enter new name for this deal";
		} /* if */

		if (saveFlag && errMsg == null) {
			if (this.bridgeDeal == null) {
				// New deals get a label built from the list, e.g. 3 existing elements in a list
				// named X and a typed name "7" give "Deal #4 from X" and "Deal 7". Mode 1 loads
				// hands, 2 shuffles, 3 redeals; other modes leave the hands as constructed.
				this.bridgeDeal = new BridgeDeal(this.deals, "Deal #" + Integer.toString(this.deals.elements.size() + 1) + " from "
						+ this.deals.name, "Deal " + str);
				this.bridgeDeal.boardInfo = "North South";
				if (mode == 1) {
					this.bridgeDeal.loadHands();
				} else if (mode == 2) {
					this.bridgeDeal.shuffleDeal();
				} else if (mode == 3) {
					this.bridgeDeal.redeal();
				} /* if */
				// The bids are padded to the number of sessions in the list before the deal is
				// appended to the end of its elements.
				this.bridgeDeal.padBids(this.deals.sessions.size());
				this.deals.elements.addElement(this.bridgeDeal);
			} else {
				this.bridgeDeal.dealData = "Deal " + str;
				this.bridgeDeal.dealName = str;
			} /* if */
			// The saving path ends here with a return, so the prompt and control restoring below
			// run only when nothing was saved.
			ownerFrame.rightAsDealFilePanel().onStart();
			CacheReloader.runAndReload(this);
			return;
		} /* if */

		// When the text is valid but saveFlag is false, the prompt is shown again, and the OK
		// button goes in the third UiRestorer argument unless the field is empty.
		if (errMsg == null) {
			if (this.bridgeDeal == null) {
				errMsg = "Enter name of new deal";
			} else {
				errMsg = "Enter new name for this deal";
			} /* if */
			if (str.length() == 0)
				restorer = new UiRestorer(this, nameField, null, okButton);
			else
				restorer = new UiRestorer(this, nameField, okButton, null); 
		} else {
			restorer = new UiRestorer(this, nameField, null, okButton);
		} /* if */
		messageLabel.messageLabel.setText(errMsg);
		try {
			// invokeAndWait runs the restorer on the Swing event thread and blocks until it
			// finishes.
			SwingUtilities.invokeAndWait(restorer);
		} catch (Exception exc) {
		} /* try */
	} /* refresh */

	@Override
	public void closeWindow() {
		// The key listener is removed from the field before the base class closes the window.
		nameField.removeKeyListener(keyListener);
		super.closeWindow();
	} /* closeWindow */

} /* DealNameDialog */
