/*
 * A dialog for editing a ruleset's description. The constructor reads the current description,
 * builds a GridBag form with a labelled text field and two buttons, and then shows the window.
 * refresh(save) either stores the trimmed text in gameState, writes it out as XML under
 * gameState's own file name and name and reloads, or resets the status label and runs a restorer
 * on the Swing event thread.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

// USER INTERFACE: This displays dialog to change the description of a ruleset.

public class DescriptionDialog extends BaseDialog implements BridgeConstants2, BridgeStrings,
	BridgeTerms, LayoutConstants, DebugMenuConstants
{
	/**
	 * Set once in the constructor and read only by buildLayout to fill the text field.
	 */
	private String description;
	private JPanel descriptionPanel;
	private StatusLabelPanel newDescriptionField;
	private JTextField descriptionTextField;
	private KeyReleaseHandler keyListener;
	private ChangeVersionButton captionLabel;
	private CancelButton buttonBar;
	/**
	 * A fixed ID keeps serialized forms of this class compatible across recompiles.
	 */
	public static final long serialVersionUID = 67764356677430L;

//----------------------------------------------------------------------------------------------------
// Frame and Constructor
//----------------------------------------------------------------------------------------------------

	public DescriptionDialog(EditSessionFrame frame, Ruleset ruleset, ViewTask viewTask,
		BidderBase bidder)
	{
		super("", frame, ruleset, null, viewTask, bidder);
		// Must be read before buildLayout, which copies this value into the text field.
		description = ruleset.getDescription();
		setTitle("Change Description");
		buildLayout();
		showWindow(0, 0);
	}

	private void buildLayout()
	{
		// Description panel
		descriptionPanel = new JPanel();
		descriptionPanel.setLayout(new BorderLayout());
		// Row 0 spans both columns and stretches across, but weighty 0 gives it no extra height.
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 0;
		innerConstraints.gridwidth = 2;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 0.0;
		innerConstraints.anchor = GridBagConstraints.CENTER;
		innerConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerConstraints.insets = new Insets(4, 4, 4, 4);
		// innerConstraints is one shared object, so each field must be set again before each
		// component. Any field left alone keeps the last value: the text field below never sets
		// insets, so it keeps Insets(4, 4, 4, 4).
		innerLayout.addLayoutComponent(descriptionPanel, innerConstraints);
		innerPanel.add(descriptionPanel);

			// New description field
			newDescriptionField = new StatusLabelPanel("New description", false);
			descriptionPanel.add(newDescriptionField);

			// The handler is given this dialog and is attached to the text field below.
			keyListener = new KeyReleaseHandler(this);

			// New description text field
			descriptionTextField = new JTextField(85);
			descriptionTextField.setFont(BridgeGameMain.monoFont12);
			descriptionTextField.setForeground(Colors.foreground);
			descriptionTextField.setBackground(Colors.background);
			descriptionTextField.addKeyListener(keyListener);
			descriptionTextField.setText(description);
			innerConstraints.gridx = 0;
			innerConstraints.gridy = 1;
			innerConstraints.gridwidth = 2;
			innerConstraints.gridheight = 1;
			innerConstraints.weightx = 1.0;
			// Extra height is split by row weight: 0 for row 0, 10 for the text field and 1 for
			// the buttons. With 22 spare pixels, the field gets 20 and the button row gets 2.
			innerConstraints.weighty = 10.0;
			innerConstraints.anchor = GridBagConstraints.NORTH;
			innerConstraints.fill = GridBagConstraints.BOTH;
			innerLayout.addLayoutComponent(descriptionTextField, innerConstraints);
			innerPanel.add(descriptionTextField);

		// Change description button
		captionLabel = new ChangeVersionButton(this, " Change Description ");
		// Both columns have weightx 1 and so share extra width equally. Anchoring east in column 0
		// and west in column 1 keeps the two buttons side by side at the centre.
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 1.0;
		innerConstraints.anchor = GridBagConstraints.EAST;
		innerConstraints.fill = GridBagConstraints.NONE;
		innerConstraints.insets = gapInsets;
		innerLayout.addLayoutComponent(captionLabel, innerConstraints);
		innerPanel.add(captionLabel);

		// Cancel button
		buttonBar = new CancelButton(this);
		innerConstraints.gridx = 1;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 1.0;
		innerConstraints.anchor = GridBagConstraints.WEST;
		innerConstraints.fill = GridBagConstraints.NONE;
		innerConstraints.insets = gapInsets;
		innerLayout.addLayoutComponent(buttonBar, innerConstraints);
		innerPanel.add(buttonBar);
	}


//----------------------------------------------------------------------------------------------------
// refresh
//----------------------------------------------------------------------------------------------------
// Refresh the dialog. If the save flag is set, store the new description, save the ruleset and
// reload it. Otherwise reset the label and restore the controls.

	@Override
	public void refresh(boolean save)
	{
		// Trimmed before use, so leading or trailing blanks are never saved.
		String text = descriptionTextField.getText().trim();

		if (save)
		{
			// Set the new description of the ruleset
			gameState.setDescription(text);

			// Write the new ruleset
			RulesetFileWriter.saveRulesetXml(BridgeGameMain.mainFrame, gameState,
				gameState.getFileName(), gameState.getName(), null, false);

			// Reload the ruleset
			CacheReloader.runAndReload(this);
		}

		else
		{
			String message = "New Description";
			// Built before the label text changes; invokeAndWait then runs it on the event thread
			// and blocks until it finishes.
			UiRestorer restorer = new UiRestorer(this, descriptionTextField, captionLabel, null);
			newDescriptionField.messageLabel.setText(message);
			try { SwingUtilities.invokeAndWait(restorer); } catch (Exception e) {}
		}

	}

//----------------------------------------------------------------------------------------------------
// Window closing
//----------------------------------------------------------------------------------------------------

	@Override
	public void closeWindow()
	{
		super.closeWindow();
	}

}
