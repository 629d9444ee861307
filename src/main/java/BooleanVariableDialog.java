/*
 * Dialog that adds a new boolean variable name to gameState.booleanNames or renames an existing
 * one. The constructor records the current name (null means add mode), picks the title, lays out a
 * header, a text field and OK/Cancel buttons, then shows the window. refresh(doUpdate) rechecks
 * the trimmed field text on each call. With doUpdate false it only updates the header message and
 * passes the OK button to a UiRestorer run on the Swing event thread. With doUpdate true and
 * acceptable text it edits the name list, rewrites references and reloads the ruleset.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class BooleanVariableDialog 
    extends BaseDialog 
    implements
        BridgeConstants2,
        BridgeStrings,
        BridgeTerms,
        LayoutConstants,
        DebugMenuConstants {

    private JPanel panel;
    private StatusLabelPanel headerLabel;
    private JTextField nameField; 
    private KeyReleaseHandler keyHandler;
    /**
     * Null selects add mode; otherwise holds the name being renamed, which prefills the field and
     * is the list entry replaced on update.
     */
    private String originalName;
    /**
     * Starts disabled in add mode, before any typed text has been checked.
     */
    private ChangeVersionButton okButton;
    private CancelButton cancelButton; 
 
    //  constructor
    public static final long serialVersionUID = 4677844401L;    
    public BooleanVariableDialog(EditSessionFrame frame, Ruleset ruleset, ViewTask viewTask,
            BidderBase menu, String currentName) {   

        // The title is passed empty here and set just below, once currentName shows which mode
        // applies.
        super("",
                frame,
                ruleset,
                null,
                viewTask,
                menu);
        originalName = currentName;
        if (currentName  ==  null)
            {
            setTitle("Add a new boolean variable");
            }
        else
            {
            setTitle("Rename a boolean variable");
            }

        // Components are built before showWindow so they are in place when the window appears.
        buildLayout();
        showWindow(0, 0);
    }

    //  buildLayout      
    private void buildLayout() {   

        // panel

        panel  =  new JPanel();
        panel.setLayout(new BorderLayout());
        // innerConstraints is one shared object reused for every component, which works because
        // GridBagLayout keeps its own copy of the constraints it is given; each placement below
        // therefore resets every field it relies on. Row 0 spans both columns with zero vertical
        // weight, so the header keeps its natural height.
        innerConstraints.gridx  =  0;
        innerConstraints.gridy  =  0;
        innerConstraints.gridwidth  =  2;
        innerConstraints.gridheight  =  1;
        innerConstraints.weightx  =  1.0;
        innerConstraints.weighty  =  0;
        innerConstraints.anchor  =  GridBagConstraints.CENTER;
        innerConstraints.fill  =  GridBagConstraints.HORIZONTAL;
        innerConstraints.insets  =  new Insets(4, 4, 4, 4);
        innerLayout.addLayoutComponent(panel, innerConstraints);
        innerPanel.add(panel);

        // header label
        if (originalName  ==  null)
            {
            headerLabel  =  new StatusLabelPanel("Add a boolean variable", false);
            }
        else
            {
            headerLabel  =  new StatusLabelPanel("Rename a boolean variable", false);
            }
        // With BorderLayout, add without a constraint puts the header in the center region.
        panel.add(headerLabel);

        // how do we want to refresh edit field text?

        keyHandler = new KeyReleaseHandler(this);

        // create an edit field

        nameField = new JTextField(85);
        nameField.setFont(BridgeGameMain.monoFont12);
        nameField.setForeground(Colors.FOREGROUND);
        nameField.setBackground(Colors.BACKGROUND);
        nameField.addKeyListener(keyHandler);
        // In rename mode the field starts with the old name; the 85 given at construction is a
        // column count that sets the field's preferred width.
        if (originalName  !=  null)
            {
            nameField.setText(originalName);
            }

        // add the edit box to the dialog content pane

        innerConstraints.gridx  =  0;
        innerConstraints.gridy  =  1;
        innerConstraints.gridwidth  =  2;
        innerConstraints.gridheight  =  1;
        innerConstraints.weightx  =  1.0;
        // Weight 10 against 1 for the button row gives the text field most of any extra height,
        // and BOTH lets it fill it; for example, 110 spare pixels split roughly 0, 100 and 10
        // across the three rows.
        innerConstraints.weighty  =  10.0;
        innerConstraints.anchor  =  GridBagConstraints.NORTH;
        innerConstraints.fill  =  GridBagConstraints.BOTH;
        innerLayout.addLayoutComponent(nameField, innerConstraints);
        innerPanel.add(nameField);

        /// add the OK button

        if (originalName  ==  null)
            {
            okButton = new ChangeVersionButton(this, " Add boolean ");
            }
        else
            {
            okButton = new ChangeVersionButton(this, " Rename boolean ");
            }
        if (originalName  ==  null)
            {
            okButton.setEnabled(false);
            }

        // add the OK button to the dialog content pane

        innerConstraints.gridx  =  0;
        innerConstraints.gridy  =  2;
        innerConstraints.gridwidth  =  1;
        innerConstraints.gridheight  =  1;
        innerConstraints.weightx  =  1.0;
        innerConstraints.weighty  =  1.0;
        // OK sits at the east edge of column 0 and Cancel at the west edge of column 1, so with
        // equal weights the two buttons meet at the center line.
        innerConstraints.anchor  =  GridBagConstraints.EAST;
        innerConstraints.fill  =  GridBagConstraints.NONE;
        // The button rows use gapInsets instead of the 4-pixel insets set for the header.
        innerConstraints.insets  =  gapInsets;
        innerLayout.addLayoutComponent(okButton, innerConstraints);
        innerPanel.add(okButton);

        // add the Cancel button

        cancelButton = new CancelButton(this);

        // add the Cancel button to the dialog content pane

        innerConstraints.gridx  =  1;
        innerConstraints.gridy  =  2;
        innerConstraints.gridwidth  =  1;
        innerConstraints.gridheight  =  1;
        innerConstraints.weightx  =  1.0;
        innerConstraints.weighty  =  1.0;
        innerConstraints.anchor  =  GridBagConstraints.WEST;
        innerConstraints.fill  =  GridBagConstraints.NONE;
        innerConstraints.insets  =  gapInsets;
        innerLayout.addLayoutComponent(cancelButton, innerConstraints);
        innerPanel.add(cancelButton);

    }

    /* 
     * Refresh dialog based on revised input. The input is accepted
     * and the boolean variables updated provided input appears valid.
     */

    @Override
    public void refresh(boolean doUpdate) {  

        // Trimming stops surrounding spaces from counting as a name or from slipping past the
        // duplicate check.
        String safeNameString = nameField.getText().trim();
        String statusString = null;

        if (safeNameString.length()  !=  0)
            {
            // The check ignores case and covers every existing name, including originalName
            // itself, so in rename mode the unchanged name or a case-only change is reported as a
            // duplicate; for example, with the list ["Trump"], typing "trump" gives "Duplicate
            // boolean variable name".
            boolean isNameAvailable = true;
            for (int namePos = 0; namePos < gameState.booleanNames
                    .size(); namePos++)
                {
                if (gameState.booleanNames
                        .elementAt(namePos)
                        .equalsIgnoreCase(safeNameString))
                    {
                    isNameAvailable = false;
                    break;
                    }
                }
            if (isNameAvailable == false)
                {
                statusString = "Duplicate boolean variable name";
                }
            }
        else
            {
            // Empty text produces no error, only the mode prompt, but a non-null statusString
            // still blocks the update below.
            if (originalName  ==  null)
                {
                statusString = "Add a boolean variable";
                }
            else
                {
                statusString = "Rename a boolean variable";
                }
            }

        // do we want to change the rules - just a test run?

        UiRestorer uiPatch;
        // Changes are applied only when the caller asks for an update and no status message was
        // set, meaning the text is non-empty and unique.
        if (doUpdate && (statusString == null))
            {

            if (originalName != null)
                {
                // The first case-insensitive match is replaced at the same index, which keeps the
                // list order; for example, ["a", "Trump"] renamed from "Trump" to "Lead" becomes
                // ["a", "Lead"].
                for (int namePos = 0; namePos < gameState.booleanNames
                        .size(); namePos++)
                    {
                    String existingName = gameState.booleanNames
                            .elementAt(namePos);
                    if (existingName
                            .equalsIgnoreCase(originalName))
                        {
                        gameState.booleanNames.removeElementAt(namePos);
                        gameState.booleanNames
                                .insertElementAt(safeNameString, namePos);
                        break;
                        }
                    }
                // Runs after the list edit so that references to the old name are rewritten to the
                // new one.
                gameState
                        .updateReferences(originalName, safeNameString);
                }
            else
                {
                // New names are appended at the end of the list.
                gameState.booleanNames.addElement(safeNameString);
                }
            // The owning frame reloads the ruleset once the name list has changed, and
            // CacheReloader then runs with this dialog.
            ownerFrame.reloadRuleset();
            CacheReloader.runAndReload(this);
            }

        else
            {
            // Without an update, only the header text and the UiRestorer setup change.
            if (statusString == null)
                {
                if (originalName == null)
                    {
                    statusString = "Add a boolean variable";
                    }
                else
                    {
                    statusString = "Rename a boolean variable";
                    }
                if (safeNameString.length()  ==  0)
                    {
                    uiPatch = new UiRestorer(
                            this,
                            nameField,
                            null,
                            okButton);
                    }
                else
                    {
                    // Acceptable text passes okButton as the third UiRestorer argument; duplicate
                    // text passes it as the fourth.
                    uiPatch = new UiRestorer(
                            this,
                            nameField,
                            okButton,
                            null);
                    }
                }
            else
                {
                uiPatch = new UiRestorer(this, nameField, null, okButton);
                }
            // The header message is set before the restorer runs.
            headerLabel.messageLabel.setText(statusString);
            try
                {
                // invokeAndWait blocks until the restorer has run on the Swing event thread; an
                // interruption, or an exception thrown inside the restorer, is caught and ignored
                // here.
                SwingUtilities.invokeAndWait(uiPatch);
                }
            catch (Exception dummy_0)
                {
                }
            }
    }

    /*
     * Close the dialog window.
     */
   
    @Override
    public void closeWindow() {   
        // Only delegates to the base implementation.
        super.closeWindow();
    }
}
