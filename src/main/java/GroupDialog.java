/*
 * Lets the user type a name for a new or renamed main group, with every title, prompt and button
 * label chosen by the ruleset mode (1 for bidding, any other value for playing) and the rename
 * flag. buildLayout places a prompt, a text field and the OK and cancel buttons in a grid. refresh
 * then checks the trimmed name for conflicts and either applies the add or rename when saving, or
 * updates the prompt and passes the field and OK button to a UiRestorer run on the event thread.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * This class implements a dialog for adding or renaming a bidding or play main group.
 */
public class GroupDialog extends BaseDialog implements BridgeConstants2, BridgeStrings,
   BridgeTerms, LayoutConstants, DebugMenuConstants
{
   private RuleGroup group;
   /**
    * Selects the rename wording and, in refresh, whether saving renames the group or adds a new
    * one.
    */
   private boolean rename;

   private JPanel panel;
   private StatusLabelPanel messageLabel;
   private JTextField nameField;
   private KeyReleaseHandler keyListener;
   private ChangeVersionButton okButton;
   private CancelButton cancelButton;

   public static final long serialVersionUID = 4586443601L;

/*
 * The constructor builds an object of class GroupDialog. Variable group is null if
 * a brand new main group is being added.
 */
public GroupDialog(EditSessionFrame owner, Ruleset gameState, ViewTask view,
   BidderBase popupParent, RuleGroup group, boolean rename)
{
   super("", owner, gameState, null, view, popupParent);

   this.group = group;
   this.rename = rename;

   if (gameState.getMode() == 1)
   {
      if (rename)
         setTitle("Rename this bidding main group");
      else
         setTitle("Add a new bidding main group");
   }
   else
   {
      if (rename)
         setTitle("Rename this playing main group");
      else
         setTitle("Add a new playing main group");
   }

   // The components are built before showWindow, so they already exist when the window appears.
   buildLayout();

   showWindow(0, 0);
}

private void buildLayout()
{
   panel = new JPanel();
   panel.setLayout(new BorderLayout());

   // Row 0 spans both columns and stretches horizontally; the shared innerConstraints object is
   // reset field by field for each component because it is reused.
   innerConstraints.gridx = 0; innerConstraints.gridy = 0;
   innerConstraints.gridwidth = 2; innerConstraints.gridheight = 1;
   innerConstraints.weightx = 1.0D; innerConstraints.weighty = 0.0D;
   innerConstraints.anchor = GridBagConstraints.CENTER;
   innerConstraints.fill = GridBagConstraints.HORIZONTAL;
   innerConstraints.insets = new Insets(4, 4, 4, 4);
   innerLayout.addLayoutComponent(panel, innerConstraints);
   innerPanel.add(panel);

   if (gameState.getMode() == 1)
   {
      if (rename)
         messageLabel = new StatusLabelPanel("Enter a new name for the bidding main group", false);
      else
         messageLabel = new StatusLabelPanel("Enter a name for a new bidding main group", false);
   }
   else
   {
      if (rename)
         messageLabel = new StatusLabelPanel("Enter a new name for the playing main group", false);
      else
         messageLabel = new StatusLabelPanel("Enter a name for a new playing main group", false);
   }

   panel.add(messageLabel);

   keyListener = new KeyReleaseHandler(this);

   nameField = new JTextField(85);
   nameField.setFont(BridgeGameMain.monoFont14);
   nameField.setForeground(Colors.textForeground);
   nameField.setBackground(Colors.textBackground);
   nameField.addKeyListener(keyListener);

   if (group != null) nameField.setText(group.getPurpose());

   innerConstraints.gridx = 0; innerConstraints.gridy = 1;
   innerConstraints.gridwidth = 2; innerConstraints.gridheight = 1;
   // A weighty of 10, against 1 for the button row, gives the name field most of the extra
   // vertical space.
   innerConstraints.weightx = 1.0D; innerConstraints.weighty = 10.0D;
   innerConstraints.anchor = GridBagConstraints.NORTH;
   innerConstraints.fill = GridBagConstraints.BOTH;
   innerLayout.addLayoutComponent(nameField, innerConstraints);
   innerPanel.add(nameField);

   if (rename)
      okButton = new ChangeVersionButton(this, " Rename group ");
   else
      okButton = new ChangeVersionButton(this, " Add group ");

   // OK starts disabled; refresh passes okButton as UiRestorer's third argument only when the name
   // is non-empty and has no conflict, and as its fourth argument otherwise.
   okButton.setEnabled(false);

   // OK is right-aligned in column 0 and cancel left-aligned in column 1, so the two buttons meet
   // at the middle.
   innerConstraints.gridx = 0; innerConstraints.gridy = 2;
   innerConstraints.gridwidth = 1; innerConstraints.gridheight = 1;
   innerConstraints.weightx = 1.0D; innerConstraints.weighty = 1.0D;
   innerConstraints.anchor = GridBagConstraints.EAST;
   innerConstraints.fill = GridBagConstraints.NONE;
   innerConstraints.insets = gapInsets;
   innerLayout.addLayoutComponent(okButton, innerConstraints);
   innerPanel.add(okButton);

   cancelButton = new CancelButton(this);

   innerConstraints.gridx = 1; innerConstraints.gridy = 2;
   innerConstraints.gridwidth = 1; innerConstraints.gridheight = 1;
   innerConstraints.weightx = 1.0D; innerConstraints.weighty = 1.0D;
   innerConstraints.anchor = GridBagConstraints.WEST;
   innerConstraints.fill = GridBagConstraints.NONE;
   innerConstraints.insets = gapInsets;
   innerLayout.addLayoutComponent(cancelButton, innerConstraints);
   innerPanel.add(cancelButton);
}

@Override
public void refresh(boolean saveChanges)
{
   // Trimming happens before both the empty check and the conflict check, so "  A " is treated as
   // "A".
   String gName = nameField.getText().trim();
   String message = null;
   int nameType;
   UiRestorer restorer;

   if (gName.length() == 0)
   {
      if (gameState.getMode() == 1)
      {
         if (rename)
            message = "Enter a new name for the bidding main group";
         else
            message = "Enter a name for a new bidding main group";
      }
      else
      {
         if (rename)
            message = "Enter a new name for the playing main group";
         else
            message = "Enter a name for a new playing main group";
      }
   }
   else
   {
      // Check for conflicting names.

      nameType = gameState.findNameConflictKind(gName, group);

      // A kind above -1 means a clash. A rename may still reuse the group's getUnsetText ignoring
      // case: with unset text "Openers" and input "openers", message stays null.
      if (nameType > -1)
      {
         if (group == null)
         {
            message = "Duplicate ";
         }
         else if (rename)
         {
            // Accept resetting the name back to the original.

            if (!gName.equalsIgnoreCase(group.getUnsetText()))
               message = "Duplicate ";
         }
         else
            message = "Duplicate ";

         if (message != null)
         {
            // Kinds 0, 2 and 3 get a specific suffix; any other kind leaves the message as just
            // "Duplicate ".
            switch (nameType)
            {
               case 0: message += "main group name"; break;
               case 2: message += "assessment name"; break;
               case 3: message += "counter name"; break;
            }
         }
      }
   }

   // An empty name always produces a prompt message, so it is never saved.
   if (saveChanges && message == null)
   {
      boolean modified;

      // Perform the change and refresh the display.

      if (rename)
      {
         // A rename always counts as a change and refreshes the caches at once, while an add
         // counts only if addGroup reports one.
         gameState.renameGroup(group, gName);
         CacheReloader.refreshCaches();
         modified = true;
      }
      else
      {
         modified = gameState.addGroup(new RuleGroup(gName, 0));
      }

      if (modified) ownerFrame.reloadRuleset();

      CacheReloader.runAndReload(this);
   }
   else
   {
      // Because an empty name always sets a message, reaching here means the name is non-empty and
      // valid, so the prompt is restored and okButton goes in the third slot.
      if (message == null)
      {
         if (gameState.getMode() == 1)
         {
            if (rename)
               message = "Enter a new name for the bidding main group";
            else
               message = "Enter a name for a new bidding main group";
         }
         else
         {
            if (rename)
               message = "Enter a new name for the playing main group";
            else
               message = "Enter a name for a new playing main group";
         }

         if (gName.length() == 0)
            restorer = new UiRestorer(this, nameField, null, okButton);
         else
            restorer = new UiRestorer(this, nameField, okButton, null);
      }
      else
         restorer = new UiRestorer(this, nameField, null, okButton);

      messageLabel.messageLabel.setText(message);

      try
      {
         // Blocks until the restorer has run on the Swing event thread; any exception it throws is
         // ignored.
         SwingUtilities.invokeAndWait(restorer);
      }
      catch (Exception e) { }
   }
}

@Override
public void closeWindow()
{
   super.closeWindow();
}

} // End class GroupDialog.
