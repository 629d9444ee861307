/*
 * Shows a dialog that creates a counter view or renames one, with the mode fixed at construction.
 * Its grid holds a message label, a name field and confirm and cancel buttons. refresh checks the
 * trimmed name: it must not be empty and must differ, ignoring case, from every existing counter
 * view name. When asked to accept a valid name, it has the CounterViewsPanel focus component add
 * or rename the view and reloads the ruleset. Otherwise it shows the reason and resets the field
 * and buttons on the Swing event thread.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class CounterViewDialog extends BaseDialog
    implements ClosableWindow,
    DebugMenuConstants {

  public CounterViewDialog(
    EditSessionFrame owner, Ruleset ruleset, ViewTask session,
    BidderBase focusBidder, int mode, String oldName)
  {
    // The title is left empty here and set just below, once the mode is known.
    super ("", owner, ruleset, null, session, focusBidder);
    this.mode = mode;
    originalName = oldName;
    if (mode == MODE_CREATE) {
      setTitle ("Create new counter view");
    } else {
      setTitle ("Rename counter view " + oldName);
    }
    // buildLayout reads mode and originalName, so both must be set before it runs.
    buildLayout ();
    this.showWindow (0, 0);
  }

  /**
   * Row 0 holds the message across both columns, and row 1 gives the name field most of the spare
   * height (weighty 10). In row 2, confirm sits at the east edge of column 0 and cancel at the
   * west edge of column 1, so the two buttons meet in the middle.
   */
  private void buildLayout () {
    String messageName;

    messagePanel = new JPanel ();
    messagePanel.setLayout (new BorderLayout ());
    innerConstraints.gridx = 0;
    innerConstraints.gridy = 0;
    innerConstraints.gridwidth = 2;
    innerConstraints.gridheight = 1;
    innerConstraints.weightx = 1.0;
    innerConstraints.weighty = 0.0;
    innerConstraints.anchor = GridBagConstraints.CENTER;
    innerConstraints.fill = GridBagConstraints.HORIZONTAL;
    innerConstraints.insets = new Insets (4, 4, 4, 4);
    innerLayout.addLayoutComponent (messagePanel, innerConstraints);
    innerPanel.add (messagePanel);

    if (mode == MODE_CREATE) {
      messageName = "Name of new counter view";
    } else {
      messageName = "New name of counter view";
    }
    messageLabel = new StatusLabelPanel (messageName, false);
    messagePanel.add (messageLabel);

    keyListener = new KeyReleaseHandler (this);
    nameField = new JTextField (85);
    nameField.setFont (BridgeGameMain.monoFont12);
    nameField.setForeground (Colors.textForeground);
    nameField.setBackground (Colors.textBackground);
    nameField.addKeyListener (keyListener);
    if (mode == MODE_RENAME) {
      nameField.setText (originalName);
    }

    innerConstraints.gridx = 0;
    innerConstraints.gridy = 1;
    innerConstraints.gridwidth = 2;
    innerConstraints.gridheight = 1;
    innerConstraints.weightx = 1.0;
    innerConstraints.weighty = 10.0;
    innerConstraints.anchor = GridBagConstraints.NORTH;
    innerConstraints.fill = GridBagConstraints.BOTH;
    innerLayout.addLayoutComponent (nameField, innerConstraints);
    innerPanel.add (nameField);

    if (mode == MODE_CREATE) {
      confirmButton = new ChangeVersionButton (this, " Create counter view ");
    } else {
      confirmButton = new ChangeVersionButton (this, " Rename counter view ");
    }
    // Create starts with confirm disabled because the field is empty; rename starts enabled with
    // the old name filled in.
    if (mode == MODE_CREATE) confirmButton.setEnabled (false);
    innerConstraints.gridx = 0;
    innerConstraints.gridy = 2;
    innerConstraints.gridwidth = 1;
    innerConstraints.gridheight = 1;
    innerConstraints.weightx = 1.0;
    innerConstraints.weighty = 1.0;
    innerConstraints.anchor = GridBagConstraints.EAST;
    innerConstraints.fill = GridBagConstraints.NONE;
    innerConstraints.insets = gapInsets;
    innerLayout.addLayoutComponent (confirmButton, innerConstraints);
    innerPanel.add (confirmButton);

    cancelButton = new CancelButton (this);
    innerConstraints.gridx = 1;
    innerConstraints.gridy = 2;
    innerConstraints.gridwidth = 1;
    innerConstraints.gridheight = 1;
    innerConstraints.weightx = 1.0;
    innerConstraints.weighty = 1.0;
    innerConstraints.anchor = GridBagConstraints.WEST;
    innerConstraints.fill = GridBagConstraints.NONE;
    innerConstraints.insets = gapInsets;
    innerLayout.addLayoutComponent (cancelButton, innerConstraints);
    innerPanel.add (cancelButton);
  }

  /**
   * A null newMessage means the name is usable. Because the old name still exists, renaming "Main"
   * to "main" is refused as a duplicate.
   */
  @Override
public void refresh (boolean acceptNewText) {
    String newName = nameField.getText ().trim ();
    String newMessage = null;

    if (newName.length () == 0) {
      if (mode == MODE_CREATE) {
        newMessage = "Name of new counter view";
      } else {
        newMessage = "New name of counter view";
      }
    } else {
      for (int k = 0; k < gameState.counterViews.size (); k++) {
        CounterView view = gameState.counterViews.elementAt (k);
        if (view.name.equalsIgnoreCase (newName)) {
          newMessage = "Duplicate counter view name";
          break;
        }
      }
    }

    // Nothing is changed unless acceptNewText is set and the name passed both checks.
    if (acceptNewText && newMessage == null) {
      if (mode == MODE_CREATE) {
        ((CounterViewsPanel)focusComponent).addCounterView (newName);
      } else {
        ((CounterViewsPanel)focusComponent).renameCounterView
          (originalName, newName);
      }
      // The ruleset is reloaded before CacheReloader runs with this dialog.
      ownerFrame.reloadRuleset ();
      CacheReloader.runAndReload (this);
    } else {
      UiRestorer restorer = null;
      if (newMessage == null) {
        if (mode == MODE_CREATE) {
          newMessage = "Name of new counter view";
        } else {
          newMessage = "New name of counter view";
        }
        if (newName.length () == 0) {
          // An empty name and a duplicate name both leave confirmButton in the last argument slot, while
          // a usable name puts it in the other slot.
          restorer = new UiRestorer (this, nameField, null, confirmButton);
        } else {
          restorer = new UiRestorer (this, nameField, confirmButton, null);
        }
      } else {
        restorer = new UiRestorer (this, nameField, null, confirmButton);
      }
      // The message text is set before the restorer runs on the event thread.
      messageLabel.messageLabel.setText (newMessage);
      try {
        // invokeAndWait blocks until the restorer has run, so refresh must be called off the event
        // dispatch thread. Exceptions it throws are ignored.
        SwingUtilities.invokeAndWait (restorer);
      } catch (Exception e) {}
    }
  }

  @Override
public void closeWindow () {
    // The key listener is removed so that typing in the field no longer reaches this dialog after
    // it closes.
    nameField.removeKeyListener (keyListener);
    super.closeWindow ();
  }

  private int mode;
  private String originalName;

  private JPanel messagePanel;
  private StatusLabelPanel messageLabel;
  private JTextField nameField;
  private KeyReleaseHandler keyListener;
  private ChangeVersionButton confirmButton;
  private CancelButton cancelButton;

  public static final int MODE_CREATE = 0;
  public static final int MODE_RENAME = 1;
  public static final long serialVersionUID = 89757646534430L;

}
// end CounterViewDialog
