/*
 * Dialog that asks for a new suit preference variable name, or a new name for an existing one.
 * Each refresh checks the text for an empty or duplicate name and shows the result in the title
 * label. Without a commit it enables or disables the OK button through a UiRestorer run on the
 * event thread. With a commit and a valid name it updates gameState's name index and
 * preferredSuits list, then reloads the owner frame's ruleset.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class SuitVariableEditor2 extends BaseDialog implements BridgeConstants, BridgeStrings, BridgeTerms, LayoutConstants,
		DebugMenuConstants {

	public SuitVariableEditor2(EditSessionFrame frame, Ruleset rules, ViewTask viewTask, BidderBase infra,
			String originalName) {
		// The layout is built before showWindow so every component exists when the dialog appears.
		super("", frame, rules, null, viewTask, infra);
		this.originalName = originalName;
		buildLayout();
		showWindow(0, 0);
	}

	private void buildLayout() {
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// innerConstraints is one shared object that keeps its values between adds, so each field
		// is set again before each component. The insets are not reset for the name field, which
		// keeps 4 on every side. Row 0 holds the title, row 1 the field, and row 2 OK on the right
		// of column 0 and Cancel on the left of column 1.
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 0;
		innerConstraints.gridwidth = 2;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1;
		innerConstraints.weighty = 0;
		innerConstraints.anchor = GridBagConstraints.CENTER;
		innerConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerConstraints.insets = new Insets(4, 4, 4, 4);
		innerLayout.addLayoutComponent(panel, innerConstraints);
		innerPanel.add(panel);
		if (originalName == null)
			titleLabel = new StatusLabelPanel("Add a suit preference variable", false);
		else
			titleLabel = new StatusLabelPanel("Rename suit preference variable \"" + originalName + "\"", false);
		panel.add(titleLabel);
		nameKeyHandler = new KeyReleaseHandler(this);
		nameField = new JTextField(85);
		nameField.setFont(BridgeGameMain.monoFont12);
		nameField.setForeground(Colors.TEXT_COLOR);
		nameField.setBackground(Colors.FIELD_BACKGROUND);
		nameField.addKeyListener(nameKeyHandler);
		if (originalName != null)
			nameField.setText(originalName);
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 1;
		innerConstraints.gridwidth = 2;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1;
		// A weighty of 10 against 0 and 1 in the other rows gives the field most of any extra
		// height.
		innerConstraints.weighty = 10;
		innerConstraints.anchor = GridBagConstraints.NORTH;
		innerConstraints.fill = GridBagConstraints.BOTH;
		innerLayout.addLayoutComponent(nameField, innerConstraints);
		innerPanel.add(nameField);
		if (originalName == null)
			okButton = new ChangeVersionButton(this, " Add variable ");
		else
			okButton = new ChangeVersionButton(this, " Rename variable ");
		// OK stays disabled until refresh accepts a non-empty name.
		okButton.setEnabled(false);
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1;
		innerConstraints.weighty = 1;
		innerConstraints.anchor = GridBagConstraints.EAST;
		// no extra space
		innerConstraints.fill = GridBagConstraints.NONE;
		innerConstraints.insets = gapInsets;
		innerLayout.addLayoutComponent(okButton, innerConstraints);
		innerPanel.add(okButton);
		cancelButton = new CancelButton(this);
		innerConstraints.gridx = 1;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1;
		innerConstraints.weighty = 1;
		innerConstraints.anchor = GridBagConstraints.WEST;
		// no extra space
		innerConstraints.fill = GridBagConstraints.NONE;
		innerConstraints.insets = gapInsets;
		innerLayout.addLayoutComponent(cancelButton, innerConstraints);
		innerPanel.add(cancelButton);
	}

	@Override
	public void refresh(boolean commit) {
		String candidate = nameField.getText().trim();
		String problem = null;
		// first check that if anything is definitely wrong
		if (candidate.length() == 0) {
			if (originalName == null)
				problem = "Add a suit preference variable";
			else
				problem = "Rename suit preference variable \"" + originalName + "\"";
		} else {
			// Keys are upper-cased, so "Hearts" and "HEARTS" collide. Renaming to the original
			// name in any case is also reported as a duplicate, because its key is still present.
			if (gameState.upperNameIndex.containsKey(candidate.toUpperCase()))
				problem = "Duplicate variable name";
		}
		if (problem == null && commit) {
			if (originalName == null) {
				// is it a new variable?
				gameState.upperNameIndex.put(candidate.toUpperCase(), candidate);
				gameState.preferredSuits.addElement(candidate);
			} else {
				// must be a rename
				gameState.upperNameIndex.remove(originalName.toUpperCase());
				gameState.upperNameIndex.put(candidate.toUpperCase(), candidate);
				// The position is read before removal, so the new name goes back into the same
				// slot; if the old name was not listed, it is appended.
				int index = gameState.preferredSuits.indexOf(originalName);
				gameState.preferredSuits.remove(originalName);
				if (index == -1)
					gameState.preferredSuits.addElement(candidate);
				else
					gameState.preferredSuits.insertElementAt(candidate, index);
				// Existing text that uses the old name is changed to the new one before the
				// ruleset reloads.
				gameState.replaceText(originalName, candidate);
			}
			ownerFrame.reloadRuleset();
			CacheReloader.runAndReload(this);
		} else {
			UiRestorer adapter;
			if (problem == null) {
				// no problem found and not committing: restore the title
				if (originalName == null)
					problem = "Add a suit preference variable";
				else
					problem = "Rename suit preference variable \"" + originalName + "\"";
				// okButton goes in the third argument only for a non-empty name with no problem;
				// every other case puts it in the fourth.
				if (candidate.length() == 0)
					adapter = new UiRestorer(this, nameField, null, okButton);
				else
					adapter = new UiRestorer(this, nameField, okButton, null);
			} else {
				// a problem was found
				adapter = new UiRestorer(this, nameField, null, okButton);
			}
			titleLabel.messageLabel.setText(problem);
			try {
				// invokeAndWait waits until the adapter has run on the event thread, and any
				// exception it throws is dropped.
				SwingUtilities.invokeAndWait(adapter);
			} catch (Exception erp) {
			}
		}
	}

	@Override
	public void setCursorShape(Cursor choice) {
		okButton.setCursor(choice);
		cancelButton.setCursor(choice);
	}

	@Override
	public void closeWindow() {
		// The key listener is removed first so no refresh runs while the dialog closes. Afterwards
		// the owner frame is made the active window under uiLock.
		nameField.removeKeyListener(nameKeyHandler);
		super.closeWindow();
		synchronized (BridgeGameMain.uiLock) {
			BridgeGameMain.uiLock.activeWindow = ownerFrame;
		}
	}

	private JPanel panel;
	private StatusLabelPanel titleLabel;
	private JTextField nameField;
	private KeyReleaseHandler nameKeyHandler;
	private ChangeVersionButton okButton;
	private CancelButton cancelButton;
	private String originalName;
	public static final long serialVersionUID = 4677844401l;
}
