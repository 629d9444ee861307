/*
 * Small dialog that asks for one name to create or rename a configuration, convention, selection
 * or choice. The mode picks the title, prompt, button text, duplicate check and RulesetEditor
 * call. Each key release reaches refresh, which checks the trimmed text against the existing
 * names. It then either performs the edit and reloads caches, or shows a prompt or error and
 * updates the buttons on the event thread. The OK button starts disabled, and the rename modes
 * prefill the field with the old name.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class NameEditDialog2 extends BaseDialog implements BridgeConstants2, BridgeStrings, BridgeTerms, LayoutConstants, DebugMenuConstants {

/**
 * Mode codes passed as m; any other value leaves the title unchanged and gives the prompt "not
 * set", a Quit button and no RulesetEditor call.
 */
public static final int CREATE_CONFIGURATION = 0;
public static final int RENAME_CONFIGURATION = 1;
public static final int CREATE_CONVENTION = 2;
public static final int RENAME_CONVENTION = 3;
public static final int CREATE_SELECTION = 4;
public static final int RENAME_SELECTION = 5;
public static final int CREATE_CHOICE = 6;
public static final int RENAME_CHOICE = 7;

private int mode;
private String originalName;
/**
 * Selection whose choices the two choice modes check and edit; it must be non-null in those modes,
 * since validateName reads its choices directly.
 */
private ChoiceSelection selection;
private JPanel panel;
private StatusLabelPanel messageLabel;
private JTextField nameField;
private KeyReleaseHandler keyListener;
private ChangeVersionButton okButton;
private CancelButton cancelButton;

public static final long serialVersionUID = 47654865465430L;

public NameEditDialog2 (EditSessionFrame s, Ruleset p, ViewTask v, BidderBase o, int m, String n, ChoiceSelection c) {
super("", s, p, null, v, o);
mode = m;
originalName = n;
selection = c;

switch (mode) {
case CREATE_CONFIGURATION : {
setTitle("Create new configuration");
break;
}
case RENAME_CONFIGURATION : {
setTitle("Rename configuration " + originalName);
break;
}
case CREATE_CONVENTION : {
setTitle("Create new convention");
break;
}
case RENAME_CONVENTION : {
setTitle("Rename convention " + originalName);
break;
}
case CREATE_SELECTION : {
setTitle("Create new selection");
break;
}
case RENAME_SELECTION : {
setTitle("Rename selection " + originalName);
break;
}
case CREATE_CHOICE : {
setTitle("Create new choice");
break;
}
case RENAME_CHOICE : {
setTitle("Rename choice " + originalName);
break;
}
default : {
break;
}
}//end switch

buildLayout();
showWindow(0, 0);
}
//end constructor

private void buildLayout() {
panel = new JPanel();
panel.setLayout(new BorderLayout());

// Row 0 spans both columns and stretches horizontally to hold the prompt panel.
innerConstraints.gridx = 0;
innerConstraints.gridy = 0;
innerConstraints.gridwidth = 2;
innerConstraints.gridheight = 1;
innerConstraints.weightx = 1.0;
innerConstraints.weighty = 0;
innerConstraints.anchor = GridBagConstraints.CENTER;
innerConstraints.fill = GridBagConstraints.HORIZONTAL;
innerConstraints.insets = new Insets(4, 4, 4, 4);
innerLayout.addLayoutComponent(panel, innerConstraints);
innerPanel.add(panel);

String labelText;
switch (mode) {
case CREATE_CONFIGURATION : {
labelText = "Name of new configuration";
break;
}
case RENAME_CONFIGURATION : {
labelText = "New name of configuration";
break;
}
case CREATE_CONVENTION : {
labelText = "Name of new convention";
break;
}
case RENAME_CONVENTION : {
labelText = "New name of convention";
break;
}
case CREATE_SELECTION : {
labelText = "Name of new selection";
break;
}
case RENAME_SELECTION : {
labelText = "New name of selection";
break;
}
case CREATE_CHOICE : {
labelText = "Name of new choice";
break;
}
case RENAME_CHOICE : {
labelText = "New name of choice";
break;
}
default : {
labelText = "not set";
}
}
messageLabel = new StatusLabelPanel(labelText, false);
panel.add(messageLabel);

keyListener = new KeyReleaseHandler(this);
nameField = new JTextField(85);
nameField.setFont(BridgeGameMain.monoFont12);
nameField.setForeground(Colors.fieldForeground);
nameField.setBackground(Colors.fieldBackground);
nameField.addKeyListener(keyListener);
// Rename modes start with the old name in the field; if that name is still in the checked list,
// the unedited text counts as a duplicate until it is changed.
if (mode == RENAME_CONFIGURATION || mode == RENAME_CONVENTION || mode == RENAME_SELECTION || mode == RENAME_CHOICE) {
nameField.setText(originalName);
}

innerConstraints.gridx = 0;
innerConstraints.gridy = 1;
innerConstraints.gridwidth = 2;
innerConstraints.gridheight = 1;
innerConstraints.weightx = 1.0;
// The field takes most of the spare height, with weight 10 against 1 for the button row.
innerConstraints.weighty = 10.0;
innerConstraints.anchor = GridBagConstraints.NORTH;
innerConstraints.fill = GridBagConstraints.BOTH;
innerLayout.addLayoutComponent(nameField, innerConstraints);
innerPanel.add(nameField);

switch (mode) {
case CREATE_CONFIGURATION : {
okButton = new ChangeVersionButton(this, " Create configuration ");
break;
}
case RENAME_CONFIGURATION : {
okButton = new ChangeVersionButton(this, " Rename configuration ");
break;
}
case CREATE_CONVENTION : {
okButton = new ChangeVersionButton(this, " Create convention ");
break;
}
case RENAME_CONVENTION : {
okButton = new ChangeVersionButton(this, " Rename convention ");
break;
}
case CREATE_SELECTION : {
okButton = new ChangeVersionButton(this, " Create selection ");
break;
}
case RENAME_SELECTION : {
okButton = new ChangeVersionButton(this, " Rename selection ");
break;
}
case CREATE_CHOICE : {
okButton = new ChangeVersionButton(this, " Create choice ");
break;
}
case RENAME_CHOICE : {
okButton = new ChangeVersionButton(this, " Rename choice ");
break;
}
default : {
okButton = new ChangeVersionButton(this, " Quit ");
}
}
// Starts disabled; refresh later hands it to UiRestorer according to the typed name.
okButton.setEnabled(false);
innerConstraints.gridx = 0;
innerConstraints.gridy = 2;
innerConstraints.gridwidth = 1;
innerConstraints.gridheight = 1;
innerConstraints.weightx = 1.0;
innerConstraints.weighty = 1.0;
innerConstraints.anchor = GridBagConstraints.EAST;
innerConstraints.fill = GridBagConstraints.NONE;
// The button row uses gapInsets instead of the 4-pixel insets set for the rows above.
innerConstraints.insets = gapInsets;
innerLayout.addLayoutComponent(okButton, innerConstraints);
innerPanel.add(okButton);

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
//end buildLayout

//from key listener
@Override
public void refresh(boolean enable) {
// Trimming means "  Stayman " is checked and stored as "Stayman", and a field of only spaces
// counts as empty.
String newValue = nameField.getText().trim();
String result = validateName(newValue);
// The edit runs only when the caller passes enable and the name is non-empty and not a duplicate;
// otherwise the label and buttons are updated instead.
if (enable && result == null && newValue.length() > 0) {
switch (mode) {
case CREATE_CONFIGURATION : {
((RulesetEditor) focusComponent).createConfiguration(newValue);
break;
}
case RENAME_CONFIGURATION : {
((RulesetEditor) focusComponent).renameConfiguration(originalName, newValue);
break;
}
case CREATE_CONVENTION : {
((RulesetEditor) focusComponent).createConvention(newValue);
break;
}
case RENAME_CONVENTION : {
((RulesetEditor) focusComponent).renameConvention(originalName, newValue);
break;
}
case CREATE_SELECTION : {
((RulesetEditor) focusComponent).createSelection(newValue);
break;
}
case RENAME_SELECTION : {
((RulesetEditor) focusComponent).renameSelection(originalName, newValue);
break;
}
case CREATE_CHOICE : {
((RulesetEditor) focusComponent).createChoice(newValue, selection);
break;
}
case RENAME_CHOICE : {
((RulesetEditor) focusComponent).renameChoice(originalName, newValue, selection);
break;
}
default : {
break;
}
}//end switch

// Runs after the editor call in every mode, including the default one, which makes no call.
CacheReloader.runAndReload(this);
} else {
UiRestorer task;
// With no duplicate, the message goes back to the mode's prompt; the default case reuses the
// create-configuration prompt.
if (result == null) {
switch (mode) {
case CREATE_CONFIGURATION : {
result = "Name of new configuration";
break;
}
case RENAME_CONFIGURATION : {
result = "New name of configuration";
break;
}
case CREATE_CONVENTION : {
result = "Name of new convention";
break;
}
case RENAME_CONVENTION : {
result = "New name of convention";
break;
}
case CREATE_SELECTION : {
result = "Name of new selection";
break;
}
case RENAME_SELECTION : {
result = "New name of selection";
break;
}
case CREATE_CHOICE : {
result = "Name of new choice";
break;
}
case RENAME_CHOICE : {
result = "New name of choice";
break;
}
default : {
result = "Name of new configuration";
break;
}
}//end switch
// An empty name puts okButton in UiRestorer's last slot and a valid non-empty name puts it in the
// third; for example, deleting all text takes the first branch.
if (newValue.length() == 0) {
task = new UiRestorer(this, nameField, null, okButton);
} else {
task = new UiRestorer(this, nameField, okButton, null);
}
}//end if null result
else {
// A duplicate puts okButton in the same slot as an empty name, and the label shows the duplicate
// message.
task = new UiRestorer(this, nameField, null, okButton);
}
messageLabel.messageLabel.setText(result);
try {
// invokeAndWait blocks until the task has run on the event thread; any failure, including
// interruption, is ignored.
SwingUtilities.invokeAndWait(task);
} catch (Exception e) {
}

}
}//end refresh

/**
 * Returns null when the name is empty or unused, or else a duplicate message naming the kind;
 * comparisons ignore case, so "stayman" clashes with "Stayman".
 */
private String validateName(String newValue) {
String result = null;
if (newValue.length() > 0) {
int c = 0;
int t = 0;
switch (mode) {
case CREATE_CONFIGURATION :
case RENAME_CONFIGURATION : {
Vector configurations = ((RulesetEditor) focusComponent).getConfigurations();
//with configuration object
for (c = 0; c < configurations.size(); c++) {
// Configurations are compared by their name field, conventions as plain strings, selections by
// name, and choices as strings of the stored selection.
t = ((Configuration) configurations.elementAt(c)).name.equalsIgnoreCase(newValue) ? 1 : 0;
if (t == 1) {
result = "Duplicate configuration name";
break;
}
}
break;
}
case CREATE_CONVENTION :
case RENAME_CONVENTION : {
Vector conventions = ((RulesetEditor) focusComponent).getConventions();
//with string
for (c = 0; c < conventions.size(); c++) {
t = ((String) conventions.elementAt(c)).equalsIgnoreCase(newValue) ? 1 : 0;
if (t == 1) {
result = "Duplicate convention name";
break;
}
}
break;
}
case CREATE_SELECTION :
case RENAME_SELECTION : {
Vector selections = ((RulesetEditor) focusComponent).getSelections();
//with choiceselection object
for (c = 0; c < selections.size(); c++) {
t = ((ChoiceSelection) selections.elementAt(c)).name.equalsIgnoreCase(newValue) ? 1 : 0;
if (t == 1) {
result = "Duplicate selection name";
break;
}
}
break;
}
case CREATE_CHOICE :
case RENAME_CHOICE : {
//with string
for (c = 0; c < selection.choices.size(); c++) {
t = selection.choices.elementAt(c).equalsIgnoreCase(newValue) ? 1 : 0;
if (t == 1) {
result = "Duplicate choice for this selection";
break;
}
}//end for
break;
}
default : {
break;
}
}//end switch
}
return result;
}//end validateName

@Override
public void closeWindow() {
// Adds nothing to the override; closing is left entirely to BaseDialog.
super.closeWindow();
}

}
