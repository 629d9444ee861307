/*
 * Shows a small dialog for editing the ruleset's comment text in one wide text field, with a
 * status panel above and a change and a cancel button below. The constructor reads the comment,
 * builds the layout, then shows the window. The field starts out holding that comment.
 * refresh(true) trims the field text, stores it through setComment on the inherited gameState,
 * saves that ruleset as XML and reloads the cache. refresh(false) relabels the status panel and
 * runs a UiRestorer on the Swing event thread, waiting for it to finish.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

//////////////////////////////////////////////////////////////////////
public class ChangeSystemDialog extends BaseDialog
									implements
									BridgeConstants2,
									BridgeStrings,
									BridgeTerms,
									LayoutConstants,
									DebugMenuConstants {

	// ~~~~~~~~~~~
	// ~~ Members

	private String originalSystem;

	/**
	 * Border-layout holder for the status panel, placed in the top row of innerPanel.
	 */
	private JPanel panel;
	private StatusLabelPanel newSystemCheckBox;
	private JTextField systemField;
	private KeyReleaseHandler keyListener;

	private ChangeVersionButton changeButton;
	private CancelButton cancelButton;

	public static final long serialVersionUID = 67767823455430L;

	// ~~~~~~~~~
	// ~~ Layout

	public ChangeSystemDialog(
		EditSessionFrame frame,
		Ruleset ruleset,
		ViewTask viewTask,
		BidderBase bidder ) {

		// The title starts empty and is set just below; the fourth argument is passed as null.
		super( "", frame, ruleset,
			null, viewTask, bidder );

		// Must run before buildLayout, which fills systemField from originalSystem; in the other
		// order the field would start with null text.
		originalSystem = ruleset.getComment();
		setTitle( "Change System" );
		buildLayout();

		// Called only after buildLayout, so the window opens with every component already added.
		showWindow( 0, 0 );
	}

	private void buildLayout() {

		panel = new JPanel();
		panel.setLayout( new BorderLayout() );

		// innerConstraints is one shared object reused for every component, so each block sets the
		// fields it needs before registering. Insets are not reset for the text field, so the
		// field also keeps the 4-pixel insets set here.
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 0;
		innerConstraints.gridwidth = 2;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 0.0;
		innerConstraints.anchor = GridBagConstraints.CENTER;
 		innerConstraints.fill = GridBagConstraints.HORIZONTAL;
		innerConstraints.insets = new Insets(4, 4, 4, 4);
		// The constraints are registered on innerLayout directly, then the component is added to
		// innerPanel.
		innerLayout.addLayoutComponent(
			panel,
			innerConstraints );
		innerPanel.add( panel );

		newSystemCheckBox = new StatusLabelPanel(
			"New system", false );
		panel.add( newSystemCheckBox );

		keyListener =
			new KeyReleaseHandler(this);

		// The field is 85 columns wide and its row has weighty 10 against 1 for the button row, so
		// spare height is split about 10:1 in the field's favour.
		systemField = new JTextField(85);
		systemField.setFont(BridgeGameMain.monoFont12);
		systemField.setForeground(Colors.fieldForeground);
		systemField.setBackground(Colors.fieldBackground);
		systemField.addKeyListener(keyListener);
		systemField.setText( originalSystem );

		innerConstraints.gridx = 0;
		innerConstraints.gridy = 1;
		innerConstraints.gridwidth = 2;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 10.0;
		innerConstraints.anchor =
			GridBagConstraints.NORTH;
		innerConstraints.fill =
			GridBagConstraints.BOTH;
		innerLayout.addLayoutComponent(systemField,
			innerConstraints );
		innerPanel.add( systemField );

		changeButton = new ChangeVersionButton(
			this, " Change System " );
		// Both buttons sit on row 2: change is right-aligned in column 0 and cancel left-aligned
		// in column 1, so they meet near the centre.
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 1.0;
		innerConstraints.anchor =
			GridBagConstraints.EAST;
		innerConstraints.fill =
			GridBagConstraints.NONE;
		innerConstraints.insets = gapInsets;
		innerLayout.addLayoutComponent( changeButton,
			innerConstraints );
		innerPanel.add( changeButton );

		cancelButton = new CancelButton(this);
		innerConstraints.gridx = 1;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 1.0;
		innerConstraints.anchor =
			GridBagConstraints.WEST;
		innerConstraints.fill =
			GridBagConstraints.NONE;
		innerConstraints.insets = gapInsets;
		innerLayout.addLayoutComponent( cancelButton,
			innerConstraints );
		innerPanel.add( cancelButton );

	}

	@Override
	public void refresh( boolean save ) {
		// The text is read and trimmed before the branch, but only the save path uses it.
		String version = systemField.getText().trim();

		if ( save ) {
			// The comment has to be set before the write, or the saved XML would not carry the new
			// text.
			gameState.setComment( version );
			RulesetFileWriter.saveRulesetXml(
					BridgeGameMain.mainFrame, gameState,
					gameState.getFileName(),
					gameState.getName(), null, false );
			CacheReloader.runAndReload( this );
		} else {
			String saved = "New System";
			UiRestorer restorer = new UiRestorer( this,
					systemField, changeButton, null);
			newSystemCheckBox.messageLabel.setText( saved );

			try {
				// Blocks until the restorer has run on the event thread; checked exceptions from
				// the call are caught and ignored.
				SwingUtilities.invokeAndWait( restorer );
			} catch ( Exception e ) {}

		}

	}

	@Override
	public void closeWindow() {
		super.closeWindow();
	}

}
