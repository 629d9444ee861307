import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** This dialog renames a ruleset.
 */
public class RenameRulesDialog extends BaseDialog implements BridgeConstants2,
        LayoutConstants, DebugMenuConstants{
    // the current ruleset name
    private String initialName;
    // the panel holding the name label
    private JPanel inputPanel;
    // the name label
    private StatusLabelPanel nameLabel;
    // the text field for the new name
    private JTextField nameField;
    // the key handler of the text field
    private KeyReleaseHandler keyHandler;
    // the rename button
    private ChangeVersionButton applyButton;
    // the cancel button
    private CancelButton cancelButton;

    /**
     * Fixed serialization id for this Swing component.
     */
    public static final long serialVersionUID = 67764648764430L;

    /** Open the rename view for the specified ruleset.
     *
     * @param frame the EditSessionFrame that controls this panel
     * @param ruleset the ruleset that this view shows
     * @param task the ViewTask that controls this panel
     * @param player3 the BidderBase that owns this panel
     */
    public RenameRulesDialog(EditSessionFrame frame, Ruleset ruleset,
        ViewTask task, BidderBase player3){
        // The title is empty here and set just below. buildLayout must run before showWindow, so
        // the components exist when the dialog is shown.
        super("",frame,ruleset,null,task,player3);
        // save the current ruleset name
        this.initialName = ruleset.getName();
        // set the dialog title
        setTitle("Rename rules");
        // construct the dialog layout
        buildLayout();
        // show the dialog at defined default position
        showWindow(0,0);
    }

        // ------------------------------------------------
        // Construction methods
        // ------------------------------------------------

    /** Construct the dialog layout.
     */
    private void buildLayout(){
        // Create a name panel
        this.inputPanel = new JPanel();
        this.inputPanel.setLayout(new BorderLayout());

        // Add the name panel to the GridBagContainer
        super.innerConstraints.gridx = 0;
        // innerConstraints is shared and mutated in place. Each field is reset before every
        // addLayoutComponent because earlier values would otherwise carry over.
        super.innerConstraints.gridy = 0;
        super.innerConstraints.gridwidth = 2;
        super.innerConstraints.gridheight = 1;
        super.innerConstraints.weightx = 1.0;
        super.innerConstraints.weighty = 0.0;
        super.innerConstraints.anchor = GridBagConstraints.CENTER;
        super.innerConstraints.fill = GridBagConstraints.HORIZONTAL;
        super.innerConstraints.insets = new Insets(4,4,4,4);
        super.innerLayout.addLayoutComponent(this.inputPanel,
                super.innerConstraints);
        // Add the name panel to the background panel of this.
        super.innerPanel.add(this.inputPanel);

        // create new name label panel
        this.nameLabel = new StatusLabelPanel("New name of rules",false);
        // The label goes into the BorderLayout panel with no constraint, which places it in the
        // center area.
        this.inputPanel.add(this.nameLabel);

        // create a KeyReleaseHandler for the text field
        this.keyHandler = new KeyReleaseHandler(this);

        // create a text field for the name of the ruleset
        this.nameField = new JTextField(85);
        // The key handler forwards key releases to this dialog's refresh.
        this.nameField.setFont(BridgeGameMain.monoFont12);
        this.nameField.setForeground(Colors.textForeground);
        this.nameField.setBackground(Colors.textBackground);
        this.nameField.addKeyListener(this.keyHandler);
        // show the original ruleset name
	    this.nameField.setText(this.initialName);

        // Insets are not reset here, so the text field keeps the 4,4,4,4 insets set for the name
        // panel.
        super.innerConstraints.gridx = 0;
        super.innerConstraints.gridy = 1;
        super.innerConstraints.gridwidth = 2;
        super.innerConstraints.gridheight = 1;
        super.innerConstraints.weightx = 1.0;
        // A vertical weight of 10, against 1 for the buttons, gives the text field most of the
        // extra height.
        super.innerConstraints.weighty = 10.0;
        super.innerConstraints.anchor = GridBagConstraints.NORTH;
        super.innerConstraints.fill = GridBagConstraints.BOTH;
        super.innerLayout.addLayoutComponent(this.nameField,
                super.innerConstraints);
        // Add the text field to the background panel of this.
        super.innerPanel.add(this.nameField);

        // Create the rename button.
        this.applyButton = new ChangeVersionButton(this," Rename rules ");
        // Both buttons share row 2. Rename sits east in column 0 and Cancel west in column 1, so
        // the two meet at the middle.
        super.innerConstraints.gridx = 0;
        super.innerConstraints.gridy = 2;
        super.innerConstraints.gridwidth = 1;
        super.innerConstraints.gridheight = 1;
        super.innerConstraints.weightx = 1.0;
        super.innerConstraints.weighty = 1.0;
        super.innerConstraints.anchor = GridBagConstraints.EAST;
        super.innerConstraints.fill = GridBagConstraints.NONE;
        super.innerConstraints.insets=super.gapInsets;
        super.innerLayout.addLayoutComponent(this.applyButton,
                super.innerConstraints);
        // Add the rename button to the background panel of this.
        super.innerPanel.add(this.applyButton);

        // Create the cancel button.
        this.cancelButton = new CancelButton(this);
        super.innerConstraints.gridx = 1;
        super.innerConstraints.gridy = 2;
        super.innerConstraints.gridwidth = 1;
        super.innerConstraints.gridheight = 1;
        super.innerConstraints.weightx = 1.0;
        super.innerConstraints.weighty = 1.0;
        super.innerConstraints.anchor = GridBagConstraints.WEST;
        super.innerConstraints.fill = GridBagConstraints.NONE;
        super.innerConstraints.insets=super.gapInsets;
        super.innerLayout.addLayoutComponent(this.cancelButton,
                super.innerConstraints);
        // Add the cancel button to the background panel of this.
        super.innerPanel.add(this.cancelButton);
    }

	// -------------------------------------------------
	// Rename the ruleset
	// -------------------------------------------------
	
    /** Rename and save the ruleset, or reset the view.
     *
     * @param bid true to rename and save the ruleset, false to reset
     * the name label and restore the view
     */
    @Override
    public void refresh(boolean bid){

		// The text is trimmed before use and is not checked further, so an empty name is passed on
		// as it is.
		String nameString
			= this.nameField.getText().trim();
    	// if the rename was confirmed
		if(bid){
			// Deposit the new ruleset name.
			this.gameState.setName(nameString);
			// save the ruleset under the new name
			RulesetFileWriter.saveRulesetXml(BridgeGameMain.mainFrame,
				this.gameState,
				this.gameState.getFileName(), this.gameState.getName()
				, null, false);
			// pass this dialog on to the CacheReloader
			CacheReloader.runAndReload(this);
		}
		else{
				// Cancelling restores the label's original text and resets the view.
				String newLabelString
					= "New name of rules";
				// The new name is set before the save, so the file is written with it. The reload
				// runs only after the save has finished.
				UiRestorer restorer
					= new UiRestorer(this,nameField,
                                     applyButton,null);
				// Set the name label
				nameLabel.messageLabel.setText
						(newLabelString);
				// Restore the view on the awt thread.
				try {
					// invokeAndWait blocks until the restore has run on the event thread, so
					// refresh must not be called on that thread. Exceptions are ignored.
					SwingUtilities.invokeAndWait(restorer);
				}
				catch (Exception exceptionInThreads) {
				}
		}
	}

	// -------------------------------------------------
	// Close the window
	// -------------------------------------------------

    /** Close this dialog.
     */
    @Override
    public void closeWindow(){
		super.closeWindow();
    }
}
