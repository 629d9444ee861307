/*
 * Shows a dialog that takes a name for a new assessment or a new name for an existing one, and
 * checks and applies that name. The constructor records the mode and the original name, builds the
 * grid of title label, text field and two buttons, then shows the window. Key releases in the
 * field reach a KeyReleaseHandler built on this dialog. refresh then checks the trimmed text: with
 * keyTyped false, or on an empty or clashing name, it only updates the label and runs a UiRestorer
 * on the event thread. Otherwise it renames or adds the assessment and reloads the owner's
 * ruleset.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class AssessmentEditor extends BaseDialog implements BridgeConstants2, BridgeStrings, BridgeTerms,
												LayoutConstants, DebugMenuConstants
{
	private Assessment assessment;
	private boolean isRename;			// else is add new assessment
	/**
	 * Set to the empty string when no assessment is given, so later text comparisons never see
	 * null.
	 */
	private String originalName;		// the assessment name
	private JPanel titlePanel;
	private StatusLabelPanel titleLabel;
	private JTextField nameField;
	private ChangeVersionButton submitButton;
	private KeyReleaseHandler keyHandler;
	public static final long serialVersionUID = 78655602;

	public AssessmentEditor(EditSessionFrame frame, Ruleset rules, ViewTask task,
						  BidderBase bidder, Assessment assessment, boolean rename)
	{
		// The title is passed as empty here and set just below, once the bidding or playing mode
		// of the rules is known.
		super("", frame, rules, null, task, bidder);
		this.assessment = assessment;
		isRename = rename;
		if (assessment != null)
			originalName = assessment.getName();
		else
			originalName = "";
		// mode 1 is bidding, anything else is playing
		if (rules.getMode() == 1)
		{
			if (rename)
				setTitle("Rename bidding assessment");
			else
				setTitle("Add new bidding assessment");
		}
		else
		{
			if (rename)
				setTitle("Rename playing assessment");
			else
				setTitle("Add new playing assessment");
		}
		// The layout is built before showWindow so the window opens with every component in place.
		buildLayout();
		showWindow(0, 0);
	}

	private void buildLayout()
	{
		titlePanel = new JPanel();
		titlePanel.setLayout(new BorderLayout());
		// The one shared innerConstraints object is reused for every component, so each field is
		// set again before each add. Otherwise a value such as fill or weighty would carry over
		// from the row above.
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 0;
		innerConstraints.gridwidth = 2;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0F;
		innerConstraints.weighty = 0.0F;
		innerConstraints.anchor = GridBagConstraints.CENTER;
		innerConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerConstraints.insets = new Insets(4, 4, 4, 4);
		innerLayout.addLayoutComponent(titlePanel, innerConstraints);
		innerPanel.add(titlePanel);
		if (gameState.getMode() == 1)
		{
			if (isRename)
				titleLabel = new StatusLabelPanel("Rename bidding assessment", false);
			else
				titleLabel = new StatusLabelPanel("Add new bidding assessment", false);
		}
		else
		{
			if (isRename)
				titleLabel = new StatusLabelPanel("Rename playing assessment", false);
			else
				titleLabel = new StatusLabelPanel("Add new playing assessment", false);
		}
		titlePanel.add(titleLabel);
		// One handler is attached to the text field, so each key release there goes back to this
		// dialog.
		keyHandler = new KeyReleaseHandler(this);
		nameField = new JTextField(85);
		nameField.setFont(BridgeGameMain.monoFont12);
		nameField.setForeground(Colors.textForeground);
		nameField.setBackground(Colors.textBackground);
		nameField.addKeyListener(keyHandler);
		// The field starts filled with the current name only when an assessment was given; for a
		// plain add it starts empty.
		if (assessment != null)
			nameField.setText(originalName);
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 1;
		innerConstraints.gridwidth = 2;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0F;
		// A weighty of 10 against 0 for the title row and 1 for the button row gives the text
		// field most of any extra height.
		innerConstraints.weighty = 10.0F;
		innerConstraints.anchor = GridBagConstraints.NORTH;
		innerConstraints.fill = GridBagConstraints.BOTH;
		innerLayout.addLayoutComponent(nameField, innerConstraints);
		innerPanel.add(nameField);
		if (isRename)
			submitButton = new ChangeVersionButton(this, " Rename assessment ");
		else
			submitButton = new ChangeVersionButton(this, " Add assessment ");
		// The submit button starts disabled; only the UiRestorer calls in refresh pass it on
		// again.
		submitButton.setEnabled(false);
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0F;
		innerConstraints.weighty = 1.0F;
		// The submit button sits at the east edge of column 0 and cancel at the west edge of
		// column 1, so the two meet near the middle of the row.
		innerConstraints.anchor = GridBagConstraints.EAST;
		innerConstraints.fill = GridBagConstraints.NONE;
		innerConstraints.insets = gapInsets;
		innerLayout.addLayoutComponent(submitButton, innerConstraints);
		innerPanel.add(submitButton);
		CancelButton cancelButton = new CancelButton(this);
		innerConstraints.gridx = 1;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0F;
		innerConstraints.weighty = 1.0F;
		innerConstraints.anchor = GridBagConstraints.WEST;
		innerConstraints.fill = GridBagConstraints.NONE;
		innerConstraints.insets = gapInsets;
		innerLayout.addLayoutComponent(cancelButton, innerConstraints);
		innerPanel.add(cancelButton);
	}

	@Override
	public void refresh(boolean keyTyped)
	{
		// Leading and trailing spaces never count: a field holding only spaces is treated as
		// empty.
		String newName = nameField.getText().trim();
		int conflict;
		String errorType = null;
		// An empty name is not labelled as an error; errorType just takes the plain title text,
		// which still sends control into the message branch below.
		if (newName.length() == 0)
		{
			if (gameState.getMode() == 1)
			{
				if (isRename)
					errorType = "Rename bidding assessment";
				else
					errorType = "Add new bidding assessment";
			}
			else
			{
				if (isRename)
					errorType = "Rename playing assessment";
				else
					errorType = "Add new playing assessment";
			}
		}
		else
		{
			// -1 means no conflict; otherwise the kind of name that clashes
			conflict = gameState.findNameConflictKind(newName, assessment);
			// A clash is ignored only when renaming an existing assessment to text that matches
			// its getUnsetText ignoring case. In that case errorType stays null and the rename
			// goes ahead.
			if (conflict > -1)
			{
				if (assessment == null)
					errorType = "Duplicate ";
				else if (!isRename)
					errorType = "Duplicate ";
				else if (!newName.equalsIgnoreCase(assessment.getUnsetText()))
					errorType = "Duplicate ";
				if (errorType != null)
				{
					// Example: with conflict kind 2 the label reads "Duplicate assessment name". A
					// kind other than 0, 2 or 3 leaves the label as "Duplicate " with nothing
					// added.
					switch(conflict)
					{
					case 0:
						errorType = errorType + "main group name";
						break;
					case 2:
						errorType = errorType + "assessment name";
						break;
					case 3:
						errorType = errorType + "counter name";
						break;
					}
				}
			}
		}
		// This branch only updates the display: it runs when refresh was called with keyTyped
		// false or when the name is empty or clashes. Only keyTyped true with a usable name
		// reaches the commit branch.
		if (!keyTyped || (errorType != null))
		{
UiRestorer debugRestorer;
			if (errorType == null)
			{
				if (gameState.getMode() == 1)
				{
					if (isRename)
						errorType = "Rename bidding assessment";
					else
						errorType = "Add new bidding assessment";
				}
				else
				{
					if (isRename)
						errorType = "Rename playing assessment";
					else
						errorType = "Add new playing assessment";
				}
				// A non-empty name with no error passes submitButton as the third UiRestorer
				// argument; an empty name or an error passes it as the fourth.
				if (newName.length() == 0)
					debugRestorer = new UiRestorer(this, nameField, null, submitButton);
				else
					debugRestorer = new UiRestorer(this, nameField, submitButton, null);
			}
			else
				debugRestorer = new UiRestorer(this, nameField, null, submitButton);
			// The label is set before the restorer is run, so the message is in place when the
			// restorer runs on the event thread.
			titleLabel.messageLabel.setText(errorType);
			try
			{ SwingUtilities.invokeAndWait(debugRestorer); }
			catch (Exception e)
			{ }
		}
		else
		{
			Assessment testAssessment;
			String negated;
			if (isRename)
			{
				// A rename changes the existing object in gameState and then marks the state as
				// changed; the add path below does not call markChanged.
				gameState.renameAssessment(assessment, newName);
				gameState.markChanged();
			}
			else
			{
				// A new assessment stores both the typed name and the text NegationRewriter
				// derives from it, with 0 as its third argument.
				negated = NegationRewriter.negate(newName);
				testAssessment = new Assessment(newName, negated, 0);
				gameState.addAssessment(testAssessment);
			}
			// The owner frame reloads the ruleset after either change, and then CacheReloader runs
			// with this dialog.
			ownerFrame.reloadRuleset();
			CacheReloader.runAndReload(this);
		}
	}

	@Override
	public void closeWindow()
	{
		super.closeWindow();
	}
}
