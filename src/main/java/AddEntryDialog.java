import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddEntryDialog extends BaseDialog implements BridgeConstants2, BridgeBidConstants, BridgeTerms, LayoutConstants, DebugMenuConstants
{
// Argument variable(s).

  private int mode;

// Attribute variables.

  private JPanel inputPanel;
  private JTextField inputField;
  private KeyReleaseHandler keyHandler;

  public static final long serialVersionUID = 48975764364L;

  /**
   * Mode selects which settings list the entry goes into: 1 team names, 3 protocol versions, 4
   * network addresses, 5 port numbers. Any other value gets the network address title and layout,
   * but refresh adds nothing for it.
   */
  public AddEntryDialog(EditSessionFrame owner, ViewTask viewTask, BidderBase focusComponent, int mode)
    {
      // The title starts empty and is set from the mode below; the layout must be built before the
      // window is shown.
      super("", owner, null, null, viewTask, focusComponent); // Base class constructor.

      this.mode = mode;

      switch(mode)
      {
        case 1:
          setTitle("Add New Team Name");
          break;

        case 3:
          setTitle("Add New Protocol Version");
          break;

        case 4:
          setTitle("Add New Network Name/Address");
          break;

        case 5:
          setTitle("Add New Port Number");
          break;

        default:
          setTitle("Add New Network Name/Address");
          break;
      }

      buildLayout();
      showWindow(0, 0);
    }

  /**
   * Lays out a label panel on row 0, the input field on row 1, and the add and cancel buttons side
   * by side on row 2.
   */
  private void buildLayout()
    {
      inputPanel = new JPanel();
      inputPanel.setLayout(new BorderLayout());

      innerConstraints.gridx = 0;
      innerConstraints.gridy = 0;
      innerConstraints.gridwidth = 2;
      innerConstraints.gridheight = 1;
      innerConstraints.weightx = 1.0;
      innerConstraints.weighty = 0.0;
      innerConstraints.anchor = GridBagConstraints.CENTER;
      innerConstraints.fill = GridBagConstraints.HORIZONTAL;
      innerConstraints.insets = new Insets(4, 4, 4, 4);
      innerLayout.addLayoutComponent(inputPanel, innerConstraints);
      innerPanel.add(inputPanel);

      String statusString;
      int fieldCharacters;

      // The field width in characters suits each kind of entry: 55 for a team name, 5 for a
      // version or port, and 25 for an address.
      switch(mode)
      {
        case 1:
          statusString = "Enter team name";
          fieldCharacters = 55;
          break;

        case 3:
          statusString = "Enter protocol version";
          fieldCharacters = 5;
          break;

        case 4:
          statusString = "Enter network name/address";
          fieldCharacters = 25;
          break;

        case 5:
          statusString = "Enter port number";
          fieldCharacters = 5;
          break;

        default:
          statusString = "Enter network name/address";
          fieldCharacters = 25;
          break;
      }

      inputPanel.add(new StatusLabelPanel(statusString, false));

      keyHandler = new KeyReleaseHandler(this); // Set up a keyboard listener for this dialog.

      inputField = new JTextField(fieldCharacters);
      inputField.setFont(BridgeGameMain.monoFont12);
      inputField.setForeground(Colors.inputForeground);
      inputField.setBackground(Colors.inputBackground);
      inputField.addKeyListener(keyHandler);

      innerConstraints.gridx = 0;
      innerConstraints.gridy = 1;
      innerConstraints.gridwidth = 2;
      innerConstraints.gridheight = 1;
      innerConstraints.weightx = 1.0;
      // The largest vertical weight goes to the input field, so it takes most of any extra height.
      innerConstraints.weighty = 10.0;
      innerConstraints.anchor = GridBagConstraints.NORTH;
      innerConstraints.fill = GridBagConstraints.BOTH;
      innerLayout.addLayoutComponent(inputField, innerConstraints);
      innerPanel.add(inputField);

      String updateString;

      switch(mode)
      {
        case 1:
          updateString = " Add name ";
          break;

        case 3:
          updateString = " Add version ";
          break;

        case 4:
          updateString = " Add name/address ";
          break;

        case 5:
          updateString = " Add port number ";
          break;

        default:
          updateString = " Add name/address ";
          break;
      }

      ChangeVersionButton b = new ChangeVersionButton(this, updateString);

      innerConstraints.gridx = 0;
      innerConstraints.gridy = 2;
      innerConstraints.gridwidth = 1;
      innerConstraints.gridheight = 1;
      innerConstraints.weightx = 1.0;
      innerConstraints.weighty = 1.0;
      innerConstraints.anchor = GridBagConstraints.EAST;
      innerConstraints.fill = GridBagConstraints.NONE;
      innerConstraints.insets = gapInsets;
      innerLayout.addLayoutComponent(b, innerConstraints);
      innerPanel.add(b);

      CancelButton cancelButton = new CancelButton(this);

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

  /**
   * Runs when the add button is used or Enter is released (true); it stores the entered text in
   * the matching settings list, selects it in the calling panel, and then closes the dialog. Any
   * other key release (false) leaves the dialog open.
   */
  @Override
  public void refresh(boolean boundsChange)
    {
      if(boundsChange == false)
        return;

      // Trimming means input made only of spaces counts as empty, and then nothing is added but
      // the dialog still closes.
      String newTrimmedText = inputField.getText().trim();

      if(newTrimmedText.equals("") == false)
      {
        switch(mode)
        {
          // Each list is kept in ascending String.compareTo order, which is case sensitive and
          // compares numbers character by character, so "10" sorts before "9".
          case 1: // Add a new team name to the list.

            // An exact duplicate is skipped, and in that case the panel selection is not changed
            // either.
            if(BridgeGameMain.iniSettings.teamNames.contains(newTrimmedText) == false) // Same string not already in list.
            {
              boolean appendWanted = true;

              // Inserts before the first entry that sorts after the new text; if none does, the
              // loop ends without inserting and the text is appended below.
              for(int n = 0; n < BridgeGameMain.iniSettings.teamNames.size(); n++)
              {
                if(newTrimmedText.compareTo(BridgeGameMain.iniSettings.teamNames.elementAt(n)) < 0) // New text sorts before this string.
                {
                  BridgeGameMain.iniSettings.teamNames.insertElementAt(newTrimmedText, n); // Insert.
                  appendWanted = false; // Insert was done.
                  break;
                }
              }

              if(appendWanted == true)
                BridgeGameMain.iniSettings.teamNames.addElement(newTrimmedText); // Append to end of list.

              ((NetworkSettingsPanel) focusComponent).setTeamName(newTrimmedText);
            }

            break;

          case 3: // Add a new protocol version to the list.

            if(BridgeGameMain.iniSettings.protocolVersions.contains(newTrimmedText) == false) // Same string not already in list.
            {
              boolean appendWanted = true;

              for(int n = 0; n < BridgeGameMain.iniSettings.protocolVersions.size(); n++)
              {
                if(newTrimmedText.compareTo(BridgeGameMain.iniSettings.protocolVersions.elementAt(n)) < 0) // New text sorts before this string.
                {
                  BridgeGameMain.iniSettings.protocolVersions.insertElementAt(newTrimmedText, n); // Insert.
                  appendWanted = false; // Insert was done.
                  break;
                }
              }

              if(appendWanted == true)
                BridgeGameMain.iniSettings.protocolVersions.addElement(newTrimmedText); // Append to end of list.

              ((NetworkSettingsPanel) focusComponent).setProtocolVersion(newTrimmedText);
            }

            break;

          case 4: // Add a new network address/name to the list.

            if(BridgeGameMain.iniSettings.destinations.contains(newTrimmedText) == false) // Same string not already in list.
            {
              boolean appendWanted = true;

              for(int n = 0; n < BridgeGameMain.iniSettings.destinations.size(); n++)
              {
                if(newTrimmedText.compareTo(BridgeGameMain.iniSettings.destinations.elementAt(n)) < 0) // New text sorts before this string.
                {
                  BridgeGameMain.iniSettings.destinations.insertElementAt(newTrimmedText, n); // Insert.
                  appendWanted = false; // Insert was done.
                  break;
                }
              }

              if(appendWanted == true)
                BridgeGameMain.iniSettings.destinations.addElement(newTrimmedText); // Append to end of list.

              ((NetworkSettingsPanel) focusComponent).setDestination(newTrimmedText);
            }

            break;

          case 5: // Add a new port number to the list.

            // Only the first word is kept, so "8080 main" is stored as "8080"; the duplicate check
            // and the ordering both use that word, not the full entry.
            String portNumber = TextUtils.getWord(newTrimmedText, 1); // Get first word only of possible multi-word entry.

            if(BridgeGameMain.iniSettings.portNumbers.contains(portNumber) == false) // Same string not already in list.
            {
              boolean appendWanted = true;

              for(int n = 0; n < BridgeGameMain.iniSettings.portNumbers.size(); n++)
              {
                if(portNumber.compareTo(BridgeGameMain.iniSettings.portNumbers.elementAt(n)) < 0) // New text sorts before this string.
                {
                  BridgeGameMain.iniSettings.portNumbers.insertElementAt(portNumber, n); // Insert.
                  appendWanted = false; // Insert was done.
                  break;
                }
              }

              if(appendWanted == true)
                BridgeGameMain.iniSettings.portNumbers.addElement(portNumber); // Append to end of list.

              ((NetworkSettingsPanel) focusComponent).setPort(portNumber);
            }

            break;
            }

        ((NetworkSettingsPanel) focusComponent).logStatus("bbnetadd refresh"); // Show the new value.
      }

      // The focus target is set under the shared UI lock so that focus goes back to the edit
      // session frame once this dialog closes.
      synchronized(BridgeGameMain.uiLock)
      {
        BridgeGameMain.uiLock.activeWindow = ownerFrame; // Set up to return focus to edit session frame.
      }

      // Reached whether or not anything was added.
      closeWindow();
    }

  @Override
  public void closeWindow()
    {
      // The listener is removed before the base close so the field holds no reference back to this
      // dialog after closing.
      inputField.removeKeyListener(keyHandler);
      super.closeWindow();
    }
}
