/*
 * Asks the user for a file name and then creates, renames or saves a rule file under it; the
 * request type given at construction decides the prompt, title, button label and action. The
 * constructor builds the layout and shows the window. Each later call to refresh checks the
 * trimmed text in the name field against the names already in the target directory, which are
 * loaded once on the first call and kept sorted. When refresh is called with host true and the
 * name passes, the matching create, rename or save step runs and CacheReloader is invoked;
 * otherwise the prompt label shows a message and a UiRestorer is run on the Swing event thread.
 * The directory, base name and name list found by that first scan are the state the later steps
 * read.
 */
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class NameRequestDialog extends BaseDialog implements BridgeConstants2,
BridgeStrings, BridgeTerms, LayoutConstants, DebugMenuConstants
{

    /**
     * Request codes held in requestType. Each selects a prompt, title, button label and action;
     * any other value gets the "Unknown file request" texts, a "Save file" button and the XML save
     * branch.
     */
    public static final int REQUEST_BIDDING_RULES = 0;
    public static final int REQUEST_PLAYING_RULES = 1;
    public static final int REQUEST_RENAME_FILE = 2;
    public static final int REQUEST_SAVE_TEXT = 3;
    public static final int REQUEST_SAVE_HTML_BORDERS = 4;
    public static final int REQUEST_SAVE_HTML_PLAIN = 5;
    public static final int REQUEST_DUPLICATE_NAME = 6;

    /**
     * Codes returned by validateName. refresh acts only on RESULT_OK and builds a message for each
     * of the others.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_EMPTY = 1;
    public static final int RESULT_INVALID_CHAR = 2;
    public static final int RESULT_DUPLICATE = 3;
    
    
    private static final String BIDDING_NAME_PROMPT = 
        "Enter a name for the new bidding rules";
    private static final String PLAYING_NAME_PROMPT = 
        "Enter a name for the new playing rules";

    /**
     * Pieces of the invalid-character message. refresh puts the offending character between them
     * and appends its one-based position.
     */
    private static final String INVALID_CHAR_PREFIX = "Invalid character (";
    private static final String INVALID_CHAR_SUFFIX = ") at position ";
    private static final String DUPLICATE_NAME_MESSAGE = 
        "This is a duplicate file name";

    /**
     * One of the REQUEST_ codes, fixed at construction.
     */
    private int requestType;
    /**
     * Appended directly after the typed name in every path built here, and used to filter
     * directory listings, so any dot must be part of this string.
     */
    private String fileExtension;
    private String initialName;
    /**
     * Set by the directory scans from gameState's file name, or to an empty string when there is
     * no game state.
     */
    private String fullPath;
    private String rulesetName;
    /**
     * Target directory for new paths, set during the first refresh through loadExistingNames. The
     * create, rename and save steps read it, so they rely on that scan having run.
     */
    private String directory;
    /**
     * Current file's name with directory and extension removed; only scanDirectoryNamesFromPath
     * assigns it.
     */
    private String baseName;
    private String pathExtension;
    /**
     * Sorted names, without the suffix, of files already in the directory. It stays null until the
     * first refresh fills it, which is why refresh tests for null.
     */
    private Vector<String> existingNames;
    private JPanel contentPanel2;
    private StatusLabelPanel promptPanel;
    private JTextField nameField;
    private KeyReleaseHandler nameKeyListener;
    private ChangeVersionButton okButton;
    private CancelButton cancelButton;
    private int spareCounter;
    /**
     * Index where validateName stopped at the first rejected character, read by refresh to build
     * the message.
     */
    private int invalidCharIndex;
    public static final long versionStamp = 4677844401L;


    /**
     * Stores the request settings and leaves existingNames null so the directory is scanned lazily
     * on the first refresh. It then builds the layout and shows the window.
     */
    public NameRequestDialog(EditSessionFrame host, Ruleset rules,
        ViewTask viewTask, BidderBase bidder, int type, String suffix,
        String initialName)
    {
        super("", host, rules, null, viewTask, bidder);
        this.requestType = type;
        this.fileExtension = suffix;
        this.initialName = initialName;
        
        this.existingNames = null;

        buildLayout();
        showWindow(0, 0);
    }


    /**
     * Lays out three rows in the shared grid-bag panel: the prompt panel across both columns, the
     * name field, which takes most spare height through weighty 10, and the OK and Cancel buttons
     * side by side. Every constraint is set again for each component because innerConstraints is
     * reused.
     */
    private void buildLayout()
    {
        this.contentPanel2 = new JPanel();
        this.contentPanel2.setLayout(new BorderLayout());
        innerConstraints.gridx = 0;
        innerConstraints.gridy = 0;
        innerConstraints.gridwidth = 2;
        innerConstraints.gridheight = 1;
        innerConstraints.weightx = 1.0;
        innerConstraints.weighty = 0.0;
        innerConstraints.anchor = GridBagConstraints.CENTER;
        innerConstraints.fill = GridBagConstraints.HORIZONTAL;
        innerConstraints.insets = new Insets(4, 4, 4, 4);
        innerLayout.addLayoutComponent(contentPanel2, innerConstraints);
        innerPanel.add(this.contentPanel2);

        String prompt;
        if (this.requestType == REQUEST_BIDDING_RULES)
            prompt = BIDDING_NAME_PROMPT;
        else if (this.requestType == REQUEST_PLAYING_RULES)
            prompt = PLAYING_NAME_PROMPT;
        else if (this.requestType == REQUEST_RENAME_FILE)
            prompt = "Enter a new name for the rule file";
        else if (this.requestType == REQUEST_SAVE_TEXT)
            prompt = "Save ruleset as a text file";
        else if (this.requestType == REQUEST_SAVE_HTML_BORDERS)
            prompt = "Save ruleset as an HTML file with borders";
        else if (this.requestType == REQUEST_SAVE_HTML_PLAIN)
            prompt = "Save ruleset as an HTML file without borders";
        else if (this.requestType == REQUEST_DUPLICATE_NAME)
            prompt = "Duplicate file name, enter a new name";
        else
            prompt = "Unknown file request";

        // Only the rename request uses the flagged panel form, filling its spacer label with the
        // name being renamed.
        if (requestType == REQUEST_RENAME_FILE)
        {
            this.promptPanel = new StatusLabelPanel(prompt, true);
            this.promptPanel.spacerLabel.setText("Rename " + this.initialName);
        }
        else
            this.promptPanel = new StatusLabelPanel(prompt, false);
        this.contentPanel2.add(this.promptPanel);

        // The listener is given this dialog and is removed again in closeWindow.
        this.nameKeyListener = new KeyReleaseHandler(this);
        this.nameField = new JTextField(85);
        this.nameField.setFont(BridgeGameMain.monoFont12);
        this.nameField.setForeground(Colors.textForeground);
        this.nameField.setBackground(Colors.textBackground);
        this.nameField.addKeyListener(this.nameKeyListener);
        if (this.initialName != null)
        {
            // For a rename, initialName is parsed with FileName and only its name part is shown in
            // the field.
            if (requestType == REQUEST_RENAME_FILE)
            {
                FileName name = new FileName(this.initialName);
                this.nameField.setText(name.name);
            }
            else
                this.nameField.setText(this.initialName);
        }

        innerConstraints.gridx = 0;
        innerConstraints.gridy = 1;
        innerConstraints.gridwidth = 2;
        innerConstraints.gridheight = 1;
        innerConstraints.weightx = 1.0;
        innerConstraints.weighty = 10.0;
        innerConstraints.anchor = GridBagConstraints.NORTH;
        innerConstraints.fill = GridBagConstraints.BOTH;
        innerLayout.addLayoutComponent(this.nameField, innerConstraints);
        innerPanel.add(this.nameField);

        if (requestType == REQUEST_BIDDING_RULES)
            this.okButton = new ChangeVersionButton(this, " Create file ");
        else if (requestType == REQUEST_PLAYING_RULES)
            this.okButton = new ChangeVersionButton(this, " Create file ");
        else if (requestType == REQUEST_RENAME_FILE)
            this.okButton = new ChangeVersionButton(this, " Rename file ");
        else
            this.okButton = new ChangeVersionButton(this, " Save file ");

        // The OK button starts disabled. refresh later passes it to a UiRestorer in a different
        // argument position depending on whether the name is valid.
        this.okButton.setEnabled(false);
        innerConstraints.gridx = 0;
        innerConstraints.gridy = 2;
        innerConstraints.gridwidth = 1;
        innerConstraints.gridheight = 1;
        innerConstraints.weightx = 1.0;
        innerConstraints.weighty = 1.0;
        innerConstraints.anchor = GridBagConstraints.EAST;
        innerConstraints.fill = GridBagConstraints.NONE;
        innerConstraints.insets = gapInsets;
        innerLayout.addLayoutComponent(this.okButton, innerConstraints);
        innerPanel.add(this.okButton);

        this.cancelButton = new CancelButton(this);
        innerConstraints.gridx = 1;
        innerConstraints.gridy = 2;
        innerConstraints.gridwidth = 1;
        innerConstraints.gridheight = 1;
        innerConstraints.weightx = 1.0;
        innerConstraints.weighty = 1.0;
        innerConstraints.anchor = GridBagConstraints.WEST;
        innerConstraints.fill = GridBagConstraints.NONE;
        innerConstraints.insets = gapInsets;
        innerLayout.addLayoutComponent(this.cancelButton, innerConstraints);
        innerPanel.add(this.cancelButton);

        if (requestType == REQUEST_BIDDING_RULES)
            setTitle("Create a new set of bidding rules");
        else if (requestType == REQUEST_PLAYING_RULES) 
            setTitle("Create a new set of playing rules");
        else if (requestType == REQUEST_RENAME_FILE)
            setTitle("Rename this rule file");
        else if (requestType == REQUEST_SAVE_TEXT)
            setTitle("Save this ruleset as a text file");
        else if (requestType == REQUEST_SAVE_HTML_BORDERS)
            setTitle("Save this ruleset as an HTML file with borders");
        else if (requestType == REQUEST_SAVE_HTML_PLAIN)
            setTitle("Save this ruleset as an HTML file without borders");
        else if (requestType == REQUEST_DUPLICATE_NAME)
            setTitle("Save this ruleset under a new name");
        else
            setTitle("Unknown file request");
    }


    /**
     * With host true and a valid name, performs the requested action and then hands this dialog to
     * CacheReloader. In every other case it only updates the prompt message and runs a UiRestorer.
     * The valid case passes okButton third to UiRestorer, while the empty, invalid and duplicate
     * cases pass it fourth.
     */
    @Override
    public void refresh(boolean host)
    {
        String message;
        UiRestorer restorer;

        // Only the first call scans the directory. Later calls reuse the list, so files added to
        // the directory afterwards are not seen.
        if (this.existingNames == null)
            loadExistingNames();

        // The create, rename and save steps trim the field the same way, so the name checked here
        // is the one used in the path.
        String newName = this.nameField.getText().trim();
        int nameStatus = validateName(newName);

        if (host && (nameStatus == RESULT_OK))
        {
            if (this.requestType == REQUEST_BIDDING_RULES)
                saveNewBiddingOrPlayingRules();
            else if (this.requestType == REQUEST_PLAYING_RULES)
                saveNewBiddingOrPlayingRules();
            else if (this.requestType == REQUEST_RENAME_FILE)
                renameRuleFile();
            else
                saveRulesetAs();

            CacheReloader.runAndReload(this);
        }
        else
        {
            // For REQUEST_DUPLICATE_NAME the message wording differs from the build-time prompt;
            // the other types repeat their prompt.
            if (nameStatus == RESULT_OK)
            {
                if (this.requestType == REQUEST_BIDDING_RULES)
                    message = this.BIDDING_NAME_PROMPT;
                else if (this.requestType == REQUEST_PLAYING_RULES)
                    message = this.PLAYING_NAME_PROMPT;
                else if (this.requestType == REQUEST_RENAME_FILE)
                    message = "Enter a new name for the rule file";
                else if (this.requestType == REQUEST_SAVE_TEXT)
                    message = "Save ruleset as a text file";
                else if (this.requestType == REQUEST_SAVE_HTML_BORDERS)
                    message = "Save ruleset as an HTML file with borders";
                else if (this.requestType == REQUEST_SAVE_HTML_PLAIN)
                    message = "Save ruleset as an HTML file without borders";
                else if (this.requestType == REQUEST_DUPLICATE_NAME)
                    message = "Save ruleset under a new file name";
                else
                    message = "Unknown file request";
                restorer = new UiRestorer(this, this.nameField, this.okButton, null);
            }
            else if (nameStatus == RESULT_EMPTY)
            {
                if (this.requestType == REQUEST_BIDDING_RULES)
                    message = this.BIDDING_NAME_PROMPT;
                else if (this.requestType == REQUEST_PLAYING_RULES)
                    message = this.PLAYING_NAME_PROMPT;
                else if (this.requestType == REQUEST_RENAME_FILE)
                    message = "Enter a new name for the rule file";
                else if (this.requestType == REQUEST_SAVE_TEXT)
                    message = "Save ruleset as a text file";
                else if (this.requestType == REQUEST_SAVE_HTML_BORDERS)
                    message = "Save ruleset as an HTML file with borders";
                else if (this.requestType == REQUEST_SAVE_HTML_PLAIN)
                    message = "Save ruleset as an HTML file without borders";
                else if (this.requestType == REQUEST_DUPLICATE_NAME)
                    message = "Enter a new file name";
                else
                    message = "Unknown file request";
                restorer = new UiRestorer(this, this.nameField, null, this.okButton);
            }
            else 
            {
                // invalidCharIndex still holds the value validateName left. Example: if the
                // character at index 2 is rejected, the message quotes that single character and
                // reports position 3, since the shown count starts at one.
                if (nameStatus == RESULT_INVALID_CHAR)
                {
                    message = INVALID_CHAR_PREFIX + 
                        newName.substring(invalidCharIndex, invalidCharIndex + 1) +
                        INVALID_CHAR_SUFFIX + 
                        (invalidCharIndex + 1);
                }
                else
                    message = DUPLICATE_NAME_MESSAGE;
                
                restorer = new UiRestorer(this, this.nameField, null, this.okButton);
            }

            this.promptPanel.messageLabel.setText(message);
            // invokeAndWait blocks until the restorer has run on the event thread; any exception
            // it throws is ignored.
            try
            {
                SwingUtilities.invokeAndWait(restorer);
            }
            catch (Exception e)
            {}
        }
    }


    /**
     * Builds the path from the scanned directory, the trimmed name and the suffix. It creates an
     * empty Ruleset for that path, with last argument 1 for bidding and 2 otherwise, registers it
     * with the loader and writes it as XML. The rule file list is reloaded only when the focus
     * component is a RuleFilesPanel.
     */
    private void saveNewBiddingOrPlayingRules()
    {
        String name = this.nameField.getText().trim();
        String path = this.directory + 
            File.separator + name + this.fileExtension;

        Ruleset newRules;
        if (requestType == REQUEST_BIDDING_RULES)
            newRules = new Ruleset("", path, "", "", "", 1);
        else
            newRules = new Ruleset("", path, "", "", "", 2);

        // The ruleset is registered with the loader before its file is written.
        BridgeGameMain.ruleFileLoader.addOrReplace(newRules);
        RulesetFileWriter.saveRulesetXml(this.ownerFrame, newRules, 
            path, "", path, false);
        if (this.focusComponent instanceof RuleFilesPanel)
            ((RuleFilesPanel)this.focusComponent).loadRules();
    }


    /**
     * Moves the game state's current file to the new path. gameState is pointed at the new path
     * only when File.renameTo reports success, so after a failed rename it still names the old
     * file.
     */
    private void renameRuleFile()
    {
        String name = this.nameField.getText().trim();
        String path = this.directory + 
            File.separator + name + this.fileExtension;

        File sourceFile = new File(gameState.getFileName());
        File targetFile = new File(path);
        if (sourceFile.renameTo(targetFile))
            gameState.setFileName(path);
        if (this.focusComponent instanceof RuleFilesPanel)
            ((RuleFilesPanel)this.focusComponent).loadRules();
    }


    /**
     * Writes the ruleset to the new path in the format the request type selects: text, HTML with
     * or without borders, or XML for the duplicate-name request and any other value.
     */
    private void saveRulesetAs()
    {
        String name = this.nameField.getText().trim();
        String path = this.directory + 
            File.separator + name + this.fileExtension;

        if (this.requestType == REQUEST_SAVE_TEXT)
            RulesetFileWriter.saveRulesetText(this.ownerFrame, 
                this.gameState, this.baseName, this.rulesetName, path);
        else if (this.requestType == REQUEST_SAVE_HTML_BORDERS)
            RulesetFileWriter.saveRulesetHtml(this.ownerFrame, 
                this.gameState, this.baseName, this.rulesetName, path,
                true);
        else if (this.requestType == REQUEST_SAVE_HTML_PLAIN)
            RulesetFileWriter.saveRulesetHtml(this.ownerFrame, 
                this.gameState, this.baseName, this.rulesetName, path,
                false);
        else if (this.requestType == REQUEST_DUPLICATE_NAME)
            RulesetFileWriter.saveRulesetXml(this.ownerFrame, 
                this.gameState, this.baseName, this.rulesetName, path,
                true);
        else
            RulesetFileWriter.saveRulesetXml(this.ownerFrame, 
                this.gameState, this.baseName, this.rulesetName, path,
                true);

        // When a RulesetTalksetMenu is the controller and the suffix is ".xml", saving under a
        // path other than the current file makes the menu reload the ruleset from the new file.
        // The paths are compared ignoring case, so "Acol.xml" and "acol.xml" count as the same
        // file.
        if ((this.controller instanceof RulesetTalksetMenu) &&
            (this.fileExtension == ".xml"))
        {
            String basePath = directory + File.separator + baseName + fileExtension;
            if (!path.equalsIgnoreCase(basePath))
            {  // Active Ruleset has changed - switch to new Ruleset
                ((RulesetTalksetMenu)this.controller).reloadRuleset(path);
            }
        }
        if (this.focusComponent instanceof RuleFilesPanel)
            ((RuleFilesPanel)this.focusComponent).loadRules();
    }


    /**
     * Starts a fresh empty list. It fills the list from the RuleFilesPanel's subdirectory when
     * that panel is the focus component, and otherwise from the directory of the game state's
     * file.
     */
    private void loadExistingNames()
    {
        this.existingNames = new Vector();

        if (this.focusComponent instanceof RuleFilesPanel)
            scanDirectoryNamesFromHost();
        else
            scanDirectoryNamesFromPath();
    }


    /**
     * Takes the directory from the panel and collects each file ending with the suffix, with the
     * suffix stripped, keeping the list in ascending order. The loop's local baseName leaves the
     * field of that name untouched.
     */
    private void scanDirectoryNamesFromHost()
    {
        if (gameState == null)
        {
            this.fullPath = "";
            this.rulesetName = "";
        }
        else
        {
            this.fullPath = gameState.getFileName();
            this.rulesetName = gameState.getName();
        }
        this.directory = ((RuleFilesPanel)this.focusComponent).getSubDir();

        File dirFile = new File(this.directory);
        String[] fileNames = dirFile.list();
        // Insertion sort: each name is placed after every entry that compares less than or equal
        // to it, so equal names keep their listing order. Example: with "acol" and "sayc" present,
        // "precision" lands between them.
        for (int i = 0; i < fileNames.length; i++)
        {
            if (fileNames[i].endsWith(this.fileExtension))
            {
                String baseName = fileNames[i].substring(0, 
                    fileNames[i].length() - fileExtension.length());
                int insertIndex = 0;
                while ((insertIndex < this.existingNames.size()) &&
                    (baseName.compareTo(this.existingNames.elementAt(insertIndex))
                    >= 0))
                    insertIndex++;
                this.existingNames.insertElementAt(baseName, insertIndex);
            }
        }
    }


    /**
     * Splits the game state's file path into directory, base name and extension, then lists the
     * directory the same way as scanDirectoryNamesFromHost.
     */
    private void scanDirectoryNamesFromPath()
    {
        if (gameState == null)
        {
            this.fullPath = "";
            this.rulesetName = "";
        }
        else
        {
            this.fullPath = gameState.getFileName();
            this.rulesetName = gameState.getName();
        }

        // First, extract the components of the path name
        int separatorIndex = this.fullPath.lastIndexOf(File.separator);
        // The last separator splits the path, but a separator at index 0 does not count. Failing
        // that, the first colon splits it; failing both, the whole path is the base name with no
        // directory. Example: "rules/acol.xml" with "/" as separator gives directory "rules" and
        // base "acol.xml".
        if (separatorIndex > 0)
        {
            this.directory = this.fullPath.substring(0, separatorIndex);
            this.baseName = this.fullPath.substring(separatorIndex + 1);
        }
        else
        {
            separatorIndex = this.fullPath.indexOf(":");
            if (separatorIndex > 0)
            {
                this.directory = this.fullPath.substring(0, separatorIndex);
                this.baseName = this.fullPath.substring(separatorIndex + 1);
            }
            else
            {
                this.directory = "";
                this.baseName = this.fullPath;
            }
        }

        // A dot at index 0 is not taken as an extension, so ".xml" stays a whole base name, while
        // "acol.xml" splits into "acol" and ".xml".
        int dotIndex = this.baseName.lastIndexOf(".");
        if (dotIndex > 0)
        {
            this.pathExtension = this.baseName.substring(dotIndex);
            this.baseName = this.baseName.substring(0, dotIndex);
        }
        else
            this.pathExtension = "";

        // Scan the directory to get all of the file names currently in the
        // directory.  Remove the path and extension.
        File dirFile;
        // With no directory, the current working directory is listed. The absolute path of "."
        // ends in a separator and a dot, so cutting at the last separator drops that dot; for
        // example, "/work/app/." becomes "/work/app".
        if (this.directory == "")
        {
            dirFile = new File(".");
            this.directory = dirFile.getAbsolutePath();
            separatorIndex = this.directory.lastIndexOf(File.separator);
            if (separatorIndex > 0)
                this.directory = this.directory.substring(0, separatorIndex);
        }
        else
            dirFile = new File(this.directory);

        String[] fileNames = dirFile.list();
        for (int i = 0; i < fileNames.length; i++)
        {
            if (fileNames[i].endsWith(this.fileExtension))
            {
                String baseName = fileNames[i].substring(0, 
                    fileNames[i].length() - fileExtension.length());
                int insertIndex = 0;
                while ((insertIndex < this.existingNames.size()) &&
                    (baseName.compareTo(this.existingNames.elementAt(insertIndex))
                    >= 0))
                    insertIndex++;
                this.existingNames.insertElementAt(baseName, insertIndex);
            }
        }
    }


    /**
     * Returns RESULT_EMPTY for an empty name and RESULT_INVALID_CHAR at the first character absent
     * from BridgeGameMain.alphanumericCharacters. It returns RESULT_DUPLICATE when the name equals
     * a listed name ignoring case, and RESULT_OK otherwise. The character check runs before the
     * duplicate check.
     */
    private int validateName(String newName)
    {
        if (newName.equals(""))
            return RESULT_EMPTY;

        // Kept in a field rather than a local so refresh can report where the scan stopped.
        this.invalidCharIndex = 0;
        while (this.invalidCharIndex < newName.length())
        {
            if (BridgeGameMain.alphanumericCharacters.indexOf(
                newName.charAt(this.invalidCharIndex)) == -1)
            {
                return RESULT_INVALID_CHAR;
            }
            this.invalidCharIndex++;
        }

        // Names are compared without their suffix, and only files with this dialog's suffix were
        // listed. For example, "ACOL" matches an existing "acol.xml" when the suffix is ".xml". A
        // file being renamed that lies in the scanned directory with that suffix is in the list
        // too, so re-entering its own name counts as a duplicate.
        for (int i = 0; i < this.existingNames.size(); i++)
        {
            if (newName.equalsIgnoreCase(this.existingNames.elementAt(i)))
                return RESULT_DUPLICATE;
        }

        return RESULT_OK;
    }


    /**
     * Only the two buttons receive the new cursor; the name field is left as it is.
     */
    @Override
    public void setCursorShape(Cursor shape)
    {
        this.okButton.setCursor(shape);
        this.cancelButton.setCursor(shape);
    }


    /**
     * Detaches the key listener before the window closes. Then, holding uiLock, it makes the owner
     * frame the active window again.
     */
    @Override
    public void closeWindow()
    {
        nameField.removeKeyListener(this.nameKeyListener);
        super.closeWindow();
        synchronized (BridgeGameMain.uiLock)
        {
            BridgeGameMain.uiLock.activeWindow = this.ownerFrame;
        }
    }
}
