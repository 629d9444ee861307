/*
 * Swing dialog with a single text field used to add a suit attribute name to
 * gameState.attributeNames or to rename one already there. A null originalName selects add mode
 * throughout, choosing titles, labels and the starting state of the submit button. The constructor
 * builds the layout and shows the window. refresh checks the typed name for being empty or a
 * case-insensitive duplicate, posts a status message, and passes the field and submit button to a
 * UiRestorer run on the Swing event thread. Only when check_syntax is true and the name passes
 * does it change the list and reload the ruleset.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Dialog for adding or renaming a suit attribute. */
public class SuitAttributeDialog extends BaseDialog implements BridgeConstants2, BridgeStrings, BridgeTerms,
                                            LayoutConstants, DebugMenuConstants {
    /** Constructor which remembers the original value, if this is a rename operation. */
    public SuitAttributeDialog(EditSessionFrame frame, Ruleset rule_set, ViewTask viewTask, BidderBase menu, String oldName) {
        // The empty title is replaced right away according to add or rename mode.
        super("", frame, rule_set, null, viewTask, menu);
        originalName = oldName;
        if (originalName == null) {
            setTitle("Add a new suit attribute");
        } else {
            setTitle("Rename a suit attribute");
        }
        // The layout must exist before the window is shown.
        buildLayout();
        showWindow(0, 0);
    }
    private void buildLayout() {
        panel = new JPanel();
        panel.setLayout(new BorderLayout());
        // The status panel takes row 0 across both columns, with 4-pixel insets on every side.
        innerConstraints.gridx = 0;
        innerConstraints.gridy = 0;
        innerConstraints.gridwidth = 2;
        innerConstraints.gridheight = 1;
        innerConstraints.weightx = 1.;
        innerConstraints.weighty = 0.;
        innerConstraints.anchor = GridBagConstraints.CENTER;
        innerConstraints.fill = GridBagConstraints.HORIZONTAL;
        innerConstraints.insets = new Insets(4, 4, 4, 4);
        innerLayout.addLayoutComponent(panel, innerConstraints);
        innerPanel.add(panel);
        // status label
        if (originalName == null) {
            titleLabel = new StatusLabelPanel("Add a suit attribute", false);
        } else {
            titleLabel = new StatusLabelPanel("Rename a suit attribute", false);
        }
        panel.add(titleLabel);
        // text area
        keyHandler = new KeyReleaseHandler(this);
        nameField = new JTextField(85);
        nameField.setFont(BridgeGameMain.monoFont12);
        nameField.setForeground(Colors.textForeground);
        nameField.setBackground(Colors.textBackground);
        nameField.addKeyListener(keyHandler);
        if (originalName != null) {
            nameField.setText(originalName);
        }
        // Row 1 has weighty 10 against 1 for the button row, so the text field takes most of the
        // extra height.
        innerConstraints.gridx = 0;
        innerConstraints.gridy = 1;
        innerConstraints.gridwidth = 2;
        innerConstraints.gridheight = 1;
        innerConstraints.weightx = 1.;
        innerConstraints.weighty = 10.;
        innerConstraints.anchor = GridBagConstraints.NORTH;
        innerConstraints.fill = GridBagConstraints.BOTH; // get it to stretch out
        innerLayout.addLayoutComponent(nameField, innerConstraints);
        innerPanel.add(nameField);
        // buttons
        String label;
        if (originalName == null) {
            label = " Add attribute ";
        } else {
            label = " Rename attribute ";
        }
        submitButton = new ChangeVersionButton(this, label);
        // In add mode the field starts empty and the button starts disabled; in rename mode the
        // old name is prefilled and the button stays enabled.
        if (originalName == null) {
            submitButton.setEnabled(false);
        }
        // Submit sits in column 0 anchored east and cancel in column 1 anchored west, so the two
        // buttons meet at the middle of row 2.
        innerConstraints.gridx = 0;
        innerConstraints.gridy = 2;
        innerConstraints.gridwidth = 1;
        innerConstraints.gridheight = 1;
        innerConstraints.weightx = 1.;
        innerConstraints.weighty = 1.;
        innerConstraints.anchor = GridBagConstraints.EAST;
        innerConstraints.fill = GridBagConstraints.NONE;
        // gapInsets replaces the 4-pixel insets for the button row.
        innerConstraints.insets = gapInsets;
        innerLayout.addLayoutComponent(submitButton, innerConstraints);
        innerPanel.add(submitButton);
        // cancel
        cancelButton = new CancelButton(this);
        innerConstraints.gridx = 1;
        innerConstraints.gridy = 2;
        innerConstraints.gridwidth = 1;
        innerConstraints.gridheight = 1;
        innerConstraints.weightx = 1.;
        innerConstraints.weighty = 1.;
        innerConstraints.anchor = GridBagConstraints.WEST;
        innerConstraints.fill = GridBagConstraints.NONE;
        innerConstraints.insets = gapInsets;
        innerLayout.addLayoutComponent(cancelButton, innerConstraints);
        innerPanel.add(cancelButton);
    }

    /** Check the text that the user has typed in and possibly validate the dialog. Then if all is well, execute
        the operation requested (adding or renaming an attribute).
    */
    @Override
    public void refresh(boolean check_syntax) {
        // if an attribute has been renamed, find it in the ruleset and rename it
        String attrname = nameField.getText().trim();
        String message = null;;
        // A null message means the name is valid. The duplicate check also matches the original
        // name, so renaming "Long" to "long" reports a duplicate.
        if (attrname.length() == 0) {
            if (originalName == null) {
                message = "Add a suit attribute";
            } else {
                message = "Rename a suit attribute";
            }
        } else { // non-null
            for (int i=0; i<gameState.attributeNames.size(); i++) {
                if (gameState.attributeNames.elementAt(i).equalsIgnoreCase(attrname)) {
                    message = "Duplicate suit attribute";
                    break;
                }
            }
        }
        UiRestorer method;
        // Display-only path, taken when syntax is not being checked or the name is invalid;
        // nothing in gameState changes.
        if (!check_syntax || message != null) { // clean up display now, no further edits this time
            if (message == null) {
                if (originalName == null) {
                    message = "Add a suit attribute";
                } else {
                    message = "Rename a suit attribute";
                }
                // A valid non-empty name passes submitButton in the third argument position; an
                // empty or invalid name passes it in the fourth.
                if (attrname.length() == 0) {
                    method = new UiRestorer(this, nameField, null, submitButton);
                } else {
                    method = new UiRestorer(this, nameField, submitButton, null);
                }
            } else {
                method = new UiRestorer(this, nameField, null, submitButton);
            }
            titleLabel.messageLabel.setText(message);
            try {
                SwingUtilities.invokeAndWait(method);
            } catch(Exception e) {
                //failed
            }
        } else { // apply the change and reload
            // Renaming replaces only the first case-insensitive match at the same index, keeping
            // the list order, and then replaceNames carries the new name to its uses; adding
            // appends at the end.
            if (originalName != null) {
                for (int i=0; i<gameState.attributeNames.size(); i++) {
                    if (gameState.attributeNames.elementAt(i).equalsIgnoreCase(originalName)) {
                        gameState.attributeNames.removeElementAt(i);
                        gameState.attributeNames.insertElementAt(attrname, i);
                        break;
                    }
                }
                gameState.replaceNames(originalName, attrname);
            } else {
                gameState.attributeNames.addElement(attrname);
            }
            // The ruleset is reloaded after the list has changed so that the reload sees the new
            // name.
            ownerFrame.reloadRuleset();
            CacheReloader.runAndReload(this);
        }
    }
    @Override
    public void closeWindow() {
        super.closeWindow();
    }

    private JPanel panel;
    private StatusLabelPanel titleLabel;
    private JTextField nameField;
    private KeyReleaseHandler keyHandler;
    private String originalName; // non-null only when renaming an attribute
    private ChangeVersionButton submitButton;
    private CancelButton cancelButton;
    // constants
    public static final long serialVersionUID = 4677844401L; // version number
}
