import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** This dialog asks for a new name when the group, assessment or counter in the clipboard has the
 * name of one that the ruleset already holds, then pastes it under that name.
 */
public class ClipboardDialog extends BaseDialog implements BridgeConstants2,
        LayoutConstants, DebugMenuConstants{
    // the prompt shown above the name field
    private static final String PROMPT = "New name for the pasted item";
    // the panel holding the name label
    private JPanel inputPanel;
    // the name label
    private StatusLabelPanel nameLabel;
    // the text field for the new name
    private JTextField nameField;
    // the key handler of the text field
    private KeyReleaseHandler keyHandler;
    // the paste button
    private ChangeVersionButton applyButton;
    // the cancel button
    private CancelButton cancelButton;

    public static final long serialVersionUID = 67764648764431L;

    /** Open the dialog for pasting the clipboard into ruleset before node.
     */
    public ClipboardDialog(EditSessionFrame frame, Ruleset ruleset,
        ViewTask task, BidderBase player3, ExpressionNode node){
        // The title passed to the superclass is empty; setTitle on the next line gives the dialog
        // its title.
        super("",frame,ruleset,node,task,player3);
        setTitle("Paste under a new name");
        buildLayout();
        showWindow(0,0);
    }

    /** Construct the dialog layout: label, name field, paste and cancel buttons.
     */
    private void buildLayout(){
        this.inputPanel = new JPanel();
        this.inputPanel.setLayout(new BorderLayout());
        // innerConstraints is one shared object that is refilled before each addLayoutComponent.
        // GridBagLayout keeps its own copy of the constraints, so each component keeps the values
        // set for it, and every field is set again each time.
        super.innerConstraints.gridx = 0;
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
        super.innerPanel.add(this.inputPanel);

        // The label opens with this text and keeps it until refresh sets the prompt or the reason
        // the name cannot be used.
        this.nameLabel = new StatusLabelPanel("That name is already used",false);
        this.inputPanel.add(this.nameLabel);

        this.keyHandler = new KeyReleaseHandler(this);
        this.nameField = new JTextField(85);
        this.nameField.setFont(BridgeGameMain.monoFont12);
        this.nameField.setForeground(Colors.textForeground);
        this.nameField.setBackground(Colors.textBackground);
        this.nameField.addKeyListener(this.keyHandler);
        // The field starts out holding the text the clipboard group gives from getUnsetText.
        this.nameField.setText(BridgeGameMain.optionsStore.group.getUnsetText());

        super.innerConstraints.gridx = 0;
        super.innerConstraints.gridy = 1;
        super.innerConstraints.gridwidth = 2;
        super.innerConstraints.gridheight = 1;
        super.innerConstraints.weightx = 1.0;
        // The name field gets weight 10 against 1 for the button row and 0 for the label row, so
        // it takes nearly all of the extra height.
        super.innerConstraints.weighty = 10.0;
        super.innerConstraints.anchor = GridBagConstraints.NORTH;
        super.innerConstraints.fill = GridBagConstraints.BOTH;
        super.innerLayout.addLayoutComponent(this.nameField,
                super.innerConstraints);
        super.innerPanel.add(this.nameField);

        // Disabled until the name is free; refresh toggles it through UiRestorer.
        this.applyButton = new ChangeVersionButton(this," Paste ");
        this.applyButton.setEnabled(false);
        super.innerConstraints.gridx = 0;
        super.innerConstraints.gridy = 2;
        super.innerConstraints.gridwidth = 1;
        super.innerConstraints.gridheight = 1;
        super.innerConstraints.weightx = 1.0;
        super.innerConstraints.weighty = 1.0;
        super.innerConstraints.anchor = GridBagConstraints.EAST;
        super.innerConstraints.fill = GridBagConstraints.NONE;
        // From here on the buttons use gapInsets instead of the 4-pixel insets set for the label
        // row.
        super.innerConstraints.insets=super.gapInsets;
        super.innerLayout.addLayoutComponent(this.applyButton,
                super.innerConstraints);
        super.innerPanel.add(this.applyButton);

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
        super.innerPanel.add(this.cancelButton);
    }

    /** With paste true and a free name, renames the clipboard item and pastes it; otherwise shows
     * whether the name can be used.
     */
    @Override
    public void refresh(boolean paste){
        // Spaces at either end are dropped, so a name of blanks counts as empty and only brings
        // back the prompt.
        String name = this.nameField.getText().trim();
        String message = nameProblem(name);

        // Pasting happens only on request and with a free name; any other case just updates the
        // label and the Paste button.
        if (paste && message == null){
            // The item is renamed before applyClipboard so that it is pasted under the new name.
            renameClipboard(name);
            BridgeGameMain.optionsStore.applyClipboard(ownerFrame, gameState, focusComponent,
                controller, view);
            CacheReloader.runAndReload(this);
            // After a paste the label and the button are left as they are.
            return;
        }
        UiRestorer restorer;
        if (message == null){
            message = PROMPT;
            // A free name shows the prompt and puts applyButton in the third slot; a name with a
            // problem puts it in the fourth, so the two cases set the button differently.
            restorer = new UiRestorer(this,nameField,applyButton,null);
        }
        else restorer = new UiRestorer(this,nameField,null,applyButton);
        nameLabel.messageLabel.setText(message);
        try {
            // invokeAndWait throws an Error when it is called on the event thread, so refresh must
            // run off that thread. An interruption or an exception thrown by the restorer is
            // swallowed here, and the label text is already set.
            SwingUtilities.invokeAndWait(restorer);
        }
        catch (Exception exceptionInThreads) {
        }
    }

    /** The reason the name can not be used, or null when it is free.
     */
    private String nameProblem(String name){
        ExpressionNode group = BridgeGameMain.optionsStore.group;
        // An empty name returns the prompt rather than an error, so the user sees the prompt and
        // nothing is pasted.
        if (name.length() == 0) return PROMPT;
        if (gameState.hasNameConflict(name, null)) return "That name is already used";
        // Only assessments need a name that can be negated, because renameClipboard gives them the
        // negated form as their second name. Groups and counters skip this check.
        if (!(group instanceof RuleGroup) && !(group instanceof MacroCounter)
            && NegationRewriter.negate(name) == null) return "That name can not be negated";
        return null;
    }

    /** Gives the clipboard item the new name, the way the ruleset renames its own: a main group
     * and its selector together, a counter with its name as reverse name, an assessment with the
     * negated form.
     */
    private void renameClipboard(String name){
        ClipboardSection clipboard = BridgeGameMain.optionsStore;
        // A main group also needs its subGroup to be an Assessment; otherwise the cast below
        // fails.
        if (clipboard.group instanceof RuleGroup){
            ((RuleGroup)clipboard.group).setPurpose(name);
            ((Assessment)clipboard.subGroup).setNames(name, "do not use " + name);
        }
        else if (clipboard.group instanceof MacroCounter)
            ((Assessment)clipboard.group).setNames(name, name);
        else
            ((Assessment)clipboard.group).setNames(name, NegationRewriter.negate(name));
    }

    @Override
    public void closeWindow(){
        super.closeWindow();
    }
}
