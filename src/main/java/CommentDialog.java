/*
 * Shows an editable text box for a rule comment, prefilled from an existing comment when one is
 * given, with an OK button and a Cancel button below it. The isUpdate flag picks the title, the OK
 * label and what refresh does with the text. When changing, refresh writes the text into the
 * existing comment and reloads the owner frame's ruleset. When adding, it clears panels and
 * overlays, puts a new Comment in overlays and hands them to the controller through a
 * ConditionMatcher. Both paths then make the owner frame the active window under uiLock and call
 * CacheReloader.runAndReload.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

public class CommentDialog
extends BaseDialog
implements
BridgeConstants2, BridgeStrings, BridgeTerms, LayoutConstants, DebugMenuConstants
{
	/**
	 * The comment whose text is shown and, when editing, overwritten by refresh; if null, the text
	 * box starts empty.
	 */
	private Comment originalComment;
	/**
	 * True when changing originalComment rather than adding a new comment; refresh branches on it.
	 */
	private boolean editing;
	
	/**
	 * elements
	 */
	private JPanel panel;
	
	private JTextPane textPane;
	
	private JScrollPane scrollPane;
	
	private JScrollBar scrollBar;
	
	private ChangeVersionButton okButton;
	
	private CancelButton cancelButton;
	
    public static final long serialVersionUID = 2365789600L;
	
	/**
	 * construction
	 */
	public CommentDialog(EditSessionFrame parent, Ruleset ruleSet, ExpressionNode cloneTree, ViewTask view, BidderBase currentComponent, 
			Comment selectedComment, boolean isUpdate)
	{
		super("", parent, ruleSet, cloneTree, view, currentComponent);
		// Both fields are set before buildLayout runs, because it reads them for the initial text
		// and the OK button label.
		originalComment = selectedComment;
		editing = isUpdate;
		if (editing)
		{
			setTitle("Change comment");
		}
		else
		{
			setTitle("Add new comment");
		}
		buildLayout();
		showWindow(500, 500);
	}
	
	@Override
	public void onReset()
	{
		// Gives keyboard focus back to the text pane and moves the caret before the first
		// character.
		textPane.requestFocus();
		textPane.setCaretPosition(0);
	}
	
	private void buildLayout()
	{
		new EmptyBorder(0, 0, 0, 0);
		JPanel panel = new JPanel();
		panel.setForeground(Colors.FOREGROUND);
		panel.setBackground(Colors.BACKGROUND);
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		textPane = new JTextPane();
		textPane.setEditable(true);
		textPane.setFont(BridgeGameMain.monoFont12);
		textPane.setForeground(Colors.FOREGROUND);
		textPane.setBackground(Colors.BACKGROUND);
		textPane.setSelectionColor(Colors.SELECTION);
		textPane.getCaret().setVisible(false);
		textPane.setFocusable(true);
		if (originalComment != null)
		{
			textPane.setText(originalComment.getDescription());
		}
		
		scrollPane = new JScrollPane();
		scrollPane.getViewport().setView(textPane);
		scrollPane.setPreferredSize(new Dimension(500, 200));
		/**
		 * add to inner panel
		 */
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 1;
		innerConstraints.gridwidth = 2;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		// Weight 20 against the buttons' 1 gives the text area nearly all of the extra vertical
		// space.
		innerConstraints.weighty = 20.0;
		innerConstraints.anchor = GridBagConstraints.NORTH;
		innerConstraints.fill = GridBagConstraints.BOTH;
		innerLayout.addLayoutComponent(scrollPane, innerConstraints);
		innerPanel.add(scrollPane);
		
		if (editing)
		{
			okButton = new ChangeVersionButton(this, " Change Comment ");
		}
		else
		{
			okButton = new ChangeVersionButton(this, " Add This Comment ");
		}
		innerConstraints.gridx = 0;
		innerConstraints.gridy = 2;
		innerConstraints.gridwidth = 1;
		innerConstraints.gridheight = 1;
		innerConstraints.weightx = 1.0;
		innerConstraints.weighty = 1.0;
		// Each column has weightx 1.0 and so gets half the width, so OK anchored east in column 0
		// and Cancel anchored west in column 1 meet at the centre line.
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
    public void refresh(boolean excludeLocation)
	{
		String reply = textPane.getText();
		// Empty text does nothing here: no comment is changed or added, and neither the active
		// window nor the cache reload is touched.
		if (reply.length() > 0)
		{
			if (editing)
			{
				originalComment.setText(reply);
				ownerFrame.reloadRuleset();
			}
			else
			{
				// Both lists are cleared first, so the matcher receives the new Comment as its
				// only overlay and no panels.
				panels.clear();
				overlays.clear();

				/**
				 * add new comment
				 */
				overlays.addElement(new Comment(reply));

				ownerFrame.setPickerKind("comment");
				controller.onRound();

				ConditionMatcher matcher = new ConditionMatcher(view, ownerFrame.rightAsRulePanel(), ownerFrame.leftAsRulePanel(), panels, overlays);
				controller.onPlay(matcher, true, false);
			}

			synchronized (BridgeGameMain.uiLock)
			{
				BridgeGameMain.uiLock.activeWindow = ownerFrame;
			}

			CacheReloader.runAndReload(this);
		}
	}
}
