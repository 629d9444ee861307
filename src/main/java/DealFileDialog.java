/*
 * Asks for a deal file name and, once confirmed, acts in the configured deal directory in one of
 * three ways: it creates a file holding only a header line, renames the file named by
 * originalName, or writes the current deal session list to a new file. The constructor stores the
 * mode and original name, builds the layout and shows the window. refresh checks the trimmed name.
 * If the check passes and applyChanges is set, it runs the action for the mode and reloads through
 * CacheReloader. Otherwise it sets the message label and hands the field and OK button to a
 * UiRestorer, which runs on the Swing event thread.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.io.RandomAccessFile;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class DealFileDialog extends BaseDialog
        implements BridgeConstants2, BridgeStrings,  BridgeTerms,
            LayoutConstants, DebugMenuConstants
  {   
/// *** STATIC DATA ***
    public static final int MODE_CREATE = 0;
    public static final int MODE_RENAME = 1;
    public static final int MODE_SAVE_AS = 2;
////  DYNAMIC INFORMATION ////
    private int mode;
    /**
     * Used to prefill the field and, in rename mode, as the name of the file to rename, relative
     * to the deal directory.
     */
    private String originalName;
    private JPanel contentPanel;
    private StatusLabelPanel messageLabel;
    private JTextField nameField;
    private KeyReleaseHandler nameFieldKeyListener;
    private ChangeVersionButton okButton;
    private CancelButton cancelButton;
    public static final long serialVersionUID = 87438975625L;

/// *** INITIALIZATION ***
    public DealFileDialog(EditSessionFrame owner, ViewTask viewer,
                                BidderBase dealWindow, int mode, String originalName)
      {
        super("", owner, null, null, viewer, dealWindow);
        this.mode = mode;
        this.originalName = originalName;
        if (mode == MODE_CREATE) setTitle("Create new deal file");
        else setTitle("Rename a deal file");
        buildLayout();
        showWindow(0, 0);
      }
    private void buildLayout()
      {
        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        innerConstraints.gridx = 0;
        innerConstraints.gridy = 0;
        // The message panel spans both button columns, above the name field.
        innerConstraints.gridwidth = 2;
        innerConstraints.gridheight = 1;
        innerConstraints.weightx = 1.0;
        innerConstraints.weighty = 0.0;
        innerConstraints.anchor = GridBagConstraints.CENTER;
        innerConstraints.fill = GridBagConstraints.HORIZONTAL;
        // These insets stay in the shared constraints, so the name field laid out below gets them
        // as well; they are replaced only at the OK button.
        innerConstraints.insets = new Insets(4, 4, 4, 4);
        innerLayout.addLayoutComponent(contentPanel, innerConstraints);
        innerPanel.add(contentPanel);
        if (mode == MODE_CREATE)
            messageLabel = new StatusLabelPanel("Name of new deal file", false);
        else messageLabel = new StatusLabelPanel("Rename deal file", false);
        contentPanel.add(messageLabel);
        nameFieldKeyListener = new KeyReleaseHandler(this);
        nameField = new JTextField(85);
        nameField.setFont(BridgeGameMain.monoFont12);
        nameField.setForeground(Colors.fieldForeground);
        nameField.setBackground(Colors.fieldBackground);
        nameField.addKeyListener(nameFieldKeyListener);
        // The field is prefilled only when the original name ends in some case variant of .RBG and
        // is longer than the extension. For example, "Match.rbg" gives "Match", while ".rbg" or
        // "Match" leaves the field empty.
        if (mode != MODE_CREATE)
          {
            String usedName = originalName;
            if (usedName.toUpperCase().endsWith(".RBG"))
              if (usedName.length() > ".RBG".length())
                 nameField.setText(usedName.substring(0, usedName.length() - ".RBG".length()));
          }
        innerConstraints.gridx = 0;
        innerConstraints.gridy = 1;
        innerConstraints.gridwidth = 2;
        innerConstraints.gridheight = 1;
        innerConstraints.weightx = 1.0;
        // The heavy vertical weight gives most of any extra height to the name field instead of
        // the button row.
        innerConstraints.weighty = 10.0;
        innerConstraints.anchor = GridBagConstraints.NORTH;
        innerConstraints.fill = GridBagConstraints.BOTH;
        innerLayout.addLayoutComponent(nameField, innerConstraints);
        innerPanel.add(nameField);
        if (mode == MODE_CREATE)
            okButton = new ChangeVersionButton(this, " Create deal file ");
        else
            okButton = new ChangeVersionButton(this, " Rename deal file ");
        // In create mode the field starts empty, so OK starts disabled. In the other modes the
        // field may be prefilled, and OK stays enabled.
        if (mode == MODE_CREATE) okButton.setEnabled(false);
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
   @Override
   public void refresh(boolean applyChanges)
     {
       // The name is trimmed, so a name of only spaces counts as empty. It is checked and used
       // without the .RBG extension, which the helpers add.
       String fileName = nameField.getText().trim();
       String errorMessage;
       errorMessage = null;
       // For an empty name the error text is the prompt for the mode, not a separate message.
       if (fileName.length() == 0)
         {
           if (mode == MODE_CREATE) errorMessage = "Name of new deal file";
           else errorMessage = "Rename deal file";
         }
       else if (!isUniqueFileName(fileName))
           errorMessage = "Duplicate deal file name";
       // The file action runs only when changes are requested and the name passed both checks.
       // After the reload the method returns and skips the label and UI update.
       if (applyChanges && errorMessage == null)
         {
           if (mode == MODE_CREATE) createDealFile(fileName);
           else if (mode == MODE_RENAME) renameDealFile(fileName);
           else saveDealFileAs(fileName); // MODE_SAVE_AS
           CacheReloader.runAndReload(this);
           return;
         }
       UiRestorer runnable;
       // With a valid name and no apply, the label goes back to the prompt. OK is passed in the
       // third UiRestorer slot here, and in the fourth slot for any error.
       if (errorMessage == null)
         {
           if (mode == MODE_CREATE) errorMessage = "Name of new deal file";
           else errorMessage = "Rename deal file";
           if (fileName.length() == 0)
             runnable = new UiRestorer(this, nameField, null, okButton);
           else runnable = new UiRestorer(this, nameField, okButton, null);
         }
       else runnable = new UiRestorer(this, nameField, null, okButton);
       messageLabel.messageLabel.setText(errorMessage);
       // invokeAndWait blocks until the restorer has run on the event thread, and any checked
       // exception from it is dropped.
       try { SwingUtilities.invokeAndWait(runnable); }
       catch (Exception e) { }
     }
    private boolean isUniqueFileName(String name)
      {
        // The check is case-insensitive, and the extension is appended only when no case variant
        // of ".RBG" is present. listFiles returns null for a
        // missing directory, which makes the loop throw.
        if (!name.toUpperCase().endsWith(".RBG")) name = name + ".RBG";
        // A name also counts as taken when it matches a subdirectory. In rename mode, the original
        // file itself makes its own name, in any case, a duplicate. For example, "MATCH" is
        // rejected when "Match.rbg" is being renamed.
        File directory = new File(BridgeGameMain.iniSettings.getDealDirectory());
        File[] files;
        files = directory.listFiles();
        for (int i = 0; i < files.length; i++)
            if (files[i].getName().equalsIgnoreCase(name)) return false;
        return true;
      }
    private boolean isUnusedName(String name)
      {
        // Both sides are compared in upper case and by suffix, so "MATCH" becomes "MATCH.RBG",
        // which also matches an entry named "OLDMATCH.RBG".
        name = name.toUpperCase();
        if (!name.endsWith(".RBG")) name += ".RBG";
        File directory = new File(BridgeGameMain.iniSettings.getDealDirectory());
        String[] names = directory.list();
        for (int i = 0; i < names.length; i++)
            if (names[i].toUpperCase().endsWith(name)) return false;
        return true;
      }
        
    private void createDealFile(String name)
      {
        String fName, errMsg;
        boolean ok;
        
        errMsg = "";
        fName = name;
        // A lower-case .rbg is added only when no case variant of the extension is already
        // present.
        if (!fName.toUpperCase().endsWith(".RBG")) fName += ".rbg";
        File target = new File(BridgeGameMain.iniSettings.getDealDirectory() + File.separator + fName);
        try
          {
            // createNewFile returns false when the file already exists, and that is reported as a
            // failure to create it.
            ok = target.createNewFile();
            if (!ok)
                errMsg = "Could not create file " + BridgeGameMain.iniSettings.getDealDirectory() + File.separator + fName;
          }
        catch (Exception e) { ok = false; errMsg = "Could not create file " +
                    BridgeGameMain.iniSettings.getDealDirectory() + File.separator + fName + "\n" + e.getMessage(); }
        RandomAccessFile raTarget = null;
        // Each later step runs only if every earlier step succeeded, so errMsg holds the first
        // failure. When the failure was an exception, its message is added on a new line.
        if (ok)
          {
            try { raTarget = new RandomAccessFile(target, "rw"); }
              catch (Exception e) { ok = false; errMsg = "Could not create file " +
                    BridgeGameMain.iniSettings.getDealDirectory() + File.separator + fName + "\n" + e.getMessage(); }
            if (ok)
              {
                // The new file holds only this header line, written as one byte per character.
                try { raTarget.writeBytes("RBG deal file\r\n"); }
                catch (Exception e) { ok = false; errMsg = "Could not create file " +
                    BridgeGameMain.iniSettings.getDealDirectory() + File.separator + fName + "\n" + e.getMessage(); }
                if (ok)
                  {
                    try { raTarget.close(); }
                    catch (Exception e) { ok = false; errMsg = "Could not create file " +
                        BridgeGameMain.iniSettings.getDealDirectory() + File.separator + fName + "\n" + e.getMessage(); }
                  }
              }
          }
        // At most one error dialog is shown, whichever step failed.
        if (!ok) DialogLauncher2.show(ownerFrame, "Error", errMsg, false);
      }
    private void renameDealFile(String name)
      {
        File oldFile = new File(BridgeGameMain.iniSettings.getDealDirectory() + File.separator + originalName);
        // When the original file no longer exists, nothing is done and no message is shown.
        if (oldFile.exists())
          {
            String fName = name;
            if (!fName.toUpperCase().endsWith(".RBG")) fName += ".rbg";
            File newFile = new File(BridgeGameMain.iniSettings.getDealDirectory() + File.separator + fName);
            // The target is checked first, so an existing file is reported by name rather than
            // through renameTo's bare false result.
            if (newFile.exists())
                DialogLauncher2.show(ownerFrame, "Error", "Error renaming deal file " + originalName +
                        ", " + fName + " already exists", false);
            else if (!oldFile.renameTo(newFile)) DialogLauncher2.show(ownerFrame, "Error", "Error renaming deal file " + originalName, false);
          }
      }
    private void saveDealFileAs(String dealFileName)
      {
        File target;
        String newName;
        newName = dealFileName;
        if (!newName.toUpperCase().endsWith(".RBG")) newName += ".rbg";
        target = new File(BridgeGameMain.iniSettings.getDealDirectory() + File.separator + newName);
        // The session list held in optionsStore.dealsFile is cast to DealSessionList and written
        // straight to the target file.
        DealFileWriter2.writeDealDirect(ownerFrame, (DealSessionList)BridgeGameMain.optionsStore.dealsFile, target);
      }
    @Override
    public void closeWindow()
      {
        // The key listener added in buildLayout is removed before the base class closes the
        // window.
        nameField.removeKeyListener(nameFieldKeyListener);
        super.closeWindow();
      }
   }
