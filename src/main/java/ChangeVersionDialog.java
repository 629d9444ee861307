/*
 * Dialog for editing the ruleset's remarks text, shown here as its version. The constructor reads
 * the current remarks, builds a grid of a label panel, a text field prefilled with those remarks,
 * a change button and a cancel button, then shows the window. The change button calls
 * refresh(true), which stores the trimmed field text as the remarks, writes the ruleset XML under
 * its current file name and name, and reloads through CacheReloader. refresh(false) resets the
 * label text and runs a UiRestorer on the Swing event thread.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ChangeVersionDialog extends BaseDialog implements BridgeConstants2,
		BridgeStrings, BridgeTerms, LayoutConstants, DebugMenuConstants {

	private String currentVersion;

	private JPanel panel;

	private StatusLabelPanel newVersionLabel;

	private JTextField versionField;

	private KeyReleaseHandler keyHandler;

	private ChangeVersionButton changeButton;

	private CancelButton cancelButton;

	public static final long serialVersionUID = 67767843637430L;

	public ChangeVersionDialog(EditSessionFrame parent, Ruleset rs,
			ViewTask task, BidderBase menu) {
		super("", parent, rs, null, task, menu);
		// The remarks must be read before buildLayout, because the text field is prefilled from
		// this value.
		currentVersion = rs.getRemarks();
		setTitle("Change Version");
		buildLayout();
		showWindow(0, 0);
	}

	private void buildLayout() {
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// innerConstraints is one shared object reused for every component, so each block sets all
		// its fields again before addLayoutComponent to avoid inheriting the previous component's
		// values.
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 0;
		innerConstraints.gridwidth = 2;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 0.0;
		innerConstraints.anchor = GridBagConstraints.CENTER;
		innerConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerConstraints.insets = new Insets(4, 4, 4, 4);
		innerLayout.addLayoutComponent(panel, innerConstraints);
		innerPanel.add(panel);
		newVersionLabel = new StatusLabelPanel("New version", false);
		panel.add(newVersionLabel);
		keyHandler = new KeyReleaseHandler(this);
		versionField = new JTextField(85);
		versionField.setFont(BridgeGameMain.monoFont12);
		versionField.setForeground(Colors.fieldForeground);
		versionField.setBackground(Colors.fieldBackground);
		versionField.addKeyListener(keyHandler);
		versionField.setText(currentVersion);
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 1;
		innerConstraints.gridwidth = 2;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		// A weighty of 10 against 1 on the button row gives the text field most of any extra
		// vertical space.
		innerConstraints.weighty = 10.0;
		innerConstraints.anchor = GridBagConstraints.NORTH;
		innerConstraints.fill = GridBagConstraints.BOTH;
		innerLayout.addLayoutComponent(versionField, innerConstraints);
		innerPanel.add(versionField);
		changeButton = new ChangeVersionButton(this, " Change Version ");
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 1.0;
		innerConstraints.anchor = GridBagConstraints.EAST;
		innerConstraints.fill = GridBagConstraints.NONE;
		// gapInsets replaces the 4-pixel insets set for the first two rows, so the buttons get
		// different spacing.
		innerConstraints.insets = gapInsets;
		innerLayout.addLayoutComponent(changeButton, innerConstraints);
		innerPanel.add(changeButton);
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

	/** Saves the entered version, or resets the label when changes are not allowed. */
	public void refresh(boolean allowChanges) {
		// Trimming drops surrounding spaces, so "  v2 " is stored as "v2".
		String newVersion = versionField.getText().trim();
		if (allowChanges) {
			// Remarks are set before the save so the written XML carries the new text.
			gameState.setRemarks(newVersion);
			RulesetFileWriter.saveRulesetXml(BridgeGameMain.mainFrame,
					gameState, gameState.getFileName(), gameState.getName(),
					null, false);
			// The reload runs only after the file has been written.
			CacheReloader.runAndReload(this);
		}

		else {
			String message = "New Version";
			UiRestorer cleaner = new UiRestorer(this, versionField,
					changeButton, null);
			newVersionLabel.messageLabel.setText(message);
			try {
				// invokeAndWait blocks until the restorer has run on the event thread, so refresh
				// returns only after the UI is restored.
				SwingUtilities.invokeAndWait(cleaner);
			} catch (Exception ex) {
			}

		}
	}

	/** Closes the window. */
	public void closeWindow() {
		super.closeWindow();
	}

}
