import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.DefaultCaret;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;

public class CardLabelPanel
			extends				JPanel 
			implements			BridgeConstants2,
								BridgeStrings, 
								LayoutConstants, 
								DebugMenuConstants
{
	// Main variables
	private JTextPane 				infoPane;
	public static final long		VERSION_ID = 23425765159L;
	
	public CardLabelPanel()
	{
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		Insets myInsets = new Insets(1, 1, 1, 1);
		
		this.setLayout(gridbag);
		
		this.setForeground(Colors.foregroundColor);
		this.setBackground(Colors.backgroundColor);
		
		// 35x22, or the room that the four-character text set below (suit, two six-per-em spaces,
		// rank) takes in the pane's font, with the pane's margins (3 a side), its caret's pixel and
		// the insets below (1 a side).
		this.setPreferredSize(new Dimension(Math.max(35, getFontMetrics(BridgeGameMain.boldMonoFont12)
				.stringWidth(SUIT_SYMBOLS_UNICODE[0] + "\u2006\u2006" + CARD_RANK_SYMBOLS[0]) + 9), 22));
		
		infoPane = new JTextPane();
		infoPane.setEditable(false);
		infoPane.setFont(BridgeGameMain.boldMonoFont12);
		infoPane.setForeground(Colors.foregroundColor);
		infoPane.setBackground(Colors.backgroundColor);
		
		// Hide selection highlighting
		infoPane.setSelectionColor(Colors.backgroundColor);
		
		// The caret is hidden and never moves, so setText does not scroll or show a cursor in this
		// read-only label.
		infoPane.getCaret().setVisible(false);
		// Update policy
		((DefaultCaret)infoPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
		
		infoPane.setFocusable(false);
		
		// Size the pane to the number of characters
		infoPane.setText("    ");
		
		// Locate and add the text pane
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.NORTH;
		c.fill = GridBagConstraints.BOTH;
		c.insets = myInsets;
		
		gridbag.addLayoutComponent(infoPane, c);
		this.add(infoPane);
	}
	
	public void setText(CardPlay cplay)
	{
		infoPane.setForeground(Colors.foregroundColor);
		infoPane.setBackground(Colors.highlightColor);
		
		// Suit symbol, two six-per-em spaces, rank symbol
		int suitIx = cplay.getCard().getSuitIndex();
		// Characters 0 and 1 are the suit symbol and first space, and character 3 the rank;
		// setCharacterAttributes in setText and setHighlighted rely on these offsets.
		String cardText = SUIT_SYMBOLS_UNICODE[suitIx] + "\u2006\u2006" + CARD_RANK_SYMBOLS[cplay.getRankIndex()];
		
		infoPane.setText(cardText);
		
		// set suit color
		DefaultStyledDocument doc = (DefaultStyledDocument)infoPane.getDocument();
		SimpleAttributeSet attrib = Colors.styleOf(suitIx);
	
		// Colours the suit symbol with its suit attributes without replacing the other attributes.
		doc.setCharacterAttributes(0, 2, attrib, false);
	}
	
	public void clear(boolean normalColor)
	{
		infoPane.setText("    ");
		// Background colours are skipped during batch runs unless highlightDuringBatch is set.
		if ((! BridgeGameMain.batchRunning) || BridgeGameMain.iniSettings.highlightDuringBatch)
		{
			if (normalColor)
			{
				infoPane.setBackground(Colors.backgroundColor);
				this.setBackground(Colors.backgroundColor);
			}
			else
			{
				infoPane.setBackground(Colors.highlightColor);
				this.setBackground(Colors.highlightColor);
			}
		}
	}
	
	public void setHighlighted(boolean mode)
	{
		DefaultStyledDocument doc = (DefaultStyledDocument)infoPane.getDocument();
		
		SimpleAttributeSet type;
		if (mode)
			type = Colors.highlightedAttributes;
		else
			type = Colors.normalAttributes;
		
		// Offset 3 is the rank character placed by setText.
		doc.setCharacterAttributes(3, 1, type, false);
	}
}
