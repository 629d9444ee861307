import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

//This class is actually used for two purposes.  One, for naming a new
//bidding or play counter, and two, for renaming an existing counter.
public class CounterNameDialog extends BaseDialog
	implements BridgeConstants2, BridgeStrings, BridgeTerms, LayoutConstants,
	DebugMenuConstants
{
	//Which counter are we naming?
	private Assessment counter;

	//Are we renaming or adding a new counter?
	private boolean rename;

	//The main panel.
	private JPanel panel;

	//The labels in this dialog.
	private StatusLabelPanel messageLabel;

	//The counter name entry field.
	private JTextField nameField;
	private KeyReleaseHandler nameKeyListener;

	//The OK button.
	private ChangeVersionButton okButton;

	//The cancel button.
	private CancelButton cancelButton;

	//CONSTRUCTOR
	public CounterNameDialog(EditSessionFrame par, Ruleset rules,
		ViewTask vt, BidderBase bid, Assessment counter, boolean rename)
	{
		//Call the superclass constructor.
		super("", par, rules, null, vt, bid);
		this.counter = counter;
		this.rename = rename;

		//Set the dialog title.
		if (rename) setTitle("Rename this counter");
		else setTitle("Add a new counter");

		//Build the layout.
		buildLayout();

		//Display the dialog.
		showWindow(0, 0);
	}

	//PRIVATE METHODS
	//Build the layout.  This method should only be called once.
	private void buildLayout()
	{
		//Set up the main panel.
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 0;
		innerConstraints.gridwidth = 2;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 0.0;
		innerConstraints.anchor = GridBagConstraints.CENTER;
		innerConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerConstraints.insets = new Insets(4, 4, 4, 4);
		// This panel spans both grid columns above the name field so the label sits centered over
		// the whole dialog.
		innerLayout.addLayoutComponent(panel, innerConstraints);
		innerPanel.add(panel);

		//Add a label to explain how to perform an edit.
		if (gameState.getMode() == 1)
		{
			if (rename) messageLabel = new StatusLabelPanel("Enter a new name "
				+ "for the bidding counter", false);
			else messageLabel = new StatusLabelPanel("Enter a name for the new "
				+ "bidding counter", false);
		}
		else
		{
			if (rename) messageLabel = new StatusLabelPanel("Enter a new name "
				+ "for the playing counter", false);
			else messageLabel = new StatusLabelPanel("Enter a name for the new "
				+ "playing counter", false);
		}
		panel.add(messageLabel);

		//Add the name text field with a listener.
		nameKeyListener = new KeyReleaseHandler(this);
		// A width of 85 columns sets the field's preferred size only; it does not limit the name
		// length.
		nameField = new JTextField(85);
		nameField.setFont(BridgeGameMain.monoFont12);
		nameField.setForeground(Colors.fieldForeground);
		nameField.setBackground(Colors.fieldBackground);
		nameField.addKeyListener(nameKeyListener);
		if (counter != null) nameField.setText(counter.getName());
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 1;
		innerConstraints.gridwidth = 2;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		// The large vertical weight gives the name field most of the spare height, leaving the
		// button row compact.
		innerConstraints.weighty = 10.0;
		innerConstraints.anchor = GridBagConstraints.NORTH;
		innerConstraints.fill = GridBagConstraints.BOTH;
		innerLayout.addLayoutComponent(nameField, innerConstraints);
		innerPanel.add(nameField);

		//Add the OK button.  It starts out disabled.
		if (rename) okButton = new ChangeVersionButton(this,
			" Rename counter ");
		else okButton = new ChangeVersionButton(this,
			" Add counter ");
		// OK stays disabled until refresh finds a nonempty name with no conflict.
		okButton.setEnabled(false);
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 1.0;
		innerConstraints.anchor = GridBagConstraints.EAST;
		innerConstraints.fill = GridBagConstraints.NONE;
		innerConstraints.insets = gapInsets;
		innerLayout.addLayoutComponent(okButton, innerConstraints);
		innerPanel.add(okButton);

		//Add the cancel button.
		cancelButton = new CancelButton(this);
		innerConstraints.gridx = 1;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 1.0;
		innerConstraints.anchor = GridBagConstraints.WEST;
		innerConstraints.fill = GridBagConstraints.NONE;
		innerConstraints.insets = gapInsets;
		innerLayout.addLayoutComponent(cancelButton, innerConstraints);
		innerPanel.add(cancelButton);
	}

	//Refresh the counter naming display for the current counter name in the
	//input field.
	public void refresh(boolean ok)
	{
		//Get the counter name from the text field.
		String name = nameField.getText().trim();

		//Check whether the name is empty or conflicting with an existing
		//name.
		String str = null;
		if (name.length() == 0)
		{
			if (gameState.getMode() == 1)
			{
				if (rename) str = "Enter a new name for the bidding counter";
				else str = "Enter a name for the new bidding counter";
			}
			else
			{
				if (rename) str = "Enter a new name for the playing counter";
				else str = "Enter a name for the new playing counter";
			}
		}
		else
		{
			// The current counter is passed so that renaming to its own name is not reported as a
			// conflict. A kind not listed below, such as 1, leaves str null and is then treated as
			// a valid name.
			int ind = gameState.findNameConflictKind(name, counter);
			if (ind > -1)
			{
				switch (ind)
				{
					case 0:
						str = "Duplicate main group name";
						break;
					case 2:
						str = "Duplicate assessment name";
						break;
					case 3:
						str = "Duplicate counter name";
						break;
				}
			}
		}

		//Get the label text if the dialog is not in OK mode.
		UiRestorer restorer;
		// When ok is false, or the name is empty or conflicting, this only updates the label and
		// button state and returns without saving.
		if (!ok || (str != null))
		{
			if (str == null)
			{
				if (gameState.getMode() == 1)
				{
					if (rename) str = "Enter a new name for the bidding counter";
					else str = "Enter a name for the new bidding counter";
				}
				else
				{
					if (rename) str = "Enter a new name for the playing counter";
					else str = "Enter a name for the new playing counter";
				}
				// An empty name disables OK; a valid name typed while not in OK mode enables it.
				if (name.length() == 0) restorer = new UiRestorer(this, nameField,
					null, okButton);
				else restorer = new UiRestorer(this, nameField, okButton, null);
			}
			else restorer = new UiRestorer(this, nameField, null, okButton);

			//Apply the correct label text now.
			messageLabel.messageLabel.setText(str);
			try
			{
				// invokeAndWait throws if called on the event thread; any such failure is ignored,
				// so the buttons may keep their old state.
				SwingUtilities.invokeAndWait(restorer);
			}
			catch (Exception e) {}
			return;
		}

		//If we made it this far, then this is a valid counter name.  We need to
		//rename/add the counter.
		if (rename)
		{
			// Renaming keeps the same Assessment object and then resets focus so that the stale
			// selection is cleared.
			gameState.renameAssessment(counter, name);
			focusComponent.reset();
		}
		else
		{
			//Create a new counter with its initial bounds, step size and
			//default value.
			MacroCounter counter = new MacroCounter(name, 0, 40, 0,
				40, 1.0, "undecided", 0);

			//Add the new counter to the game state.
			gameState.addCounter(counter);
		}

		// Both reloads run after either the rename or the add, so the views show the new name.
		ownerFrame.reloadRuleset();
		CacheReloader.runAndReload(this);
	}

	//Close the counter name dialog.
	public void closeWindow()
	{
		//Remove listeners
		nameField.removeKeyListener(nameKeyListener);

		//Call the superclass method to close the dialog.
		super.closeWindow();
	}

	//CLASS CONSTANTS
	public static final long serialVersionUID = 47659876603L;
}
