/*
 * A Swing label that shows a card rank, a suit symbol or a marker in the shared monospaced font,
 * and keeps the card, rank index and colour last set. setCard and setCardIndex set the shown
 * content, while the show and setColor methods change the marker text or colour.
 */
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

class CardLabel extends JLabel implements BridgeConstants2, BridgeStrings
{
	public int cardIndex = -1;
	public Card card = null;
	private Color color = null;

	public static final long serialVersionUID = 6764490876301L;

public CardLabel()
{
	setFont(BridgeGameMain.monoFont12);
	setForeground(Colors.normalText);
	setBackground(Colors.background);
	setBorder(new EmptyBorder(0,0,0,0));

	setText("  ");
}

/**
 * Shows the suit symbol coloured red or black by suit.
 */
public CardLabel(int suit)
{
	setText(SUIT_SYMBOLS_UNICODE[suit]);
	setFont(BridgeGameMain.monoFont12);
	setForeground(Colors.redOrBlack(suit));
	setBackground(Colors.background);
	setBorder(new EmptyBorder(0,0,0,0));
}

public Card getCard()
{
	return card;
}

public Color getColor()
{
	return color;
}

public void clear()
{
	card = null;

	setText("  ");
}

public void showBlank()
{
	card = null;

	setText("   ");
}

/**
 * A null card shows one space. A ten is padded to width 3 and other rank symbols to width 2.
 */
public void setCard(Card card, Color color)
{
	this.card = card;
	this.color = color;

	if (card == null)
	{
		setText(" ");
	}
	else if (card.getRankSymbol() == "10")
	{
		setText(TextUtils.padLeft(card.getRankSymbol(), 3));
	}
	else
	{
		setText(TextUtils.padLeft(card.getRankSymbol(), 2));
	}

	setForeground(color);
}

/**
 * Stores the rank index and drops any card. Index 8 is shown as "10" padded to width 3; other
 * indexes come from CARD_RANK_SYMBOLS_10 padded to width 2.
 */
public void setCardIndex(int cardIndex, Color color)
{
	this.cardIndex = cardIndex;
	this.card = null;
	this.color = color;

	if (cardIndex == -1)
	{
		setText(" ");
	}
	else if (cardIndex == 8)
	{
		setText(TextUtils.padLeft("10", 3));
	}
	else setText(TextUtils.padLeft(CARD_RANK_SYMBOLS_10[cardIndex], 2));

	setForeground(color);
}

public void showCrossDefault()
{
	setText(" x");
	// The marker methods set text and colour together: the plain ones use normal text colour, the
	// Alt ones and showQuestion the alternate colour.
	setNormalColor();
}

public void showPlus()
{
	setText(" +");
	setNormalColor();
}

public void showCrossAlt()
{
	setText(" x");
	setAltColor();
}

public void showPlusAlt()
{
	setText(" +");
	setAltColor();
}

public void showQuestion()
{
	setText(" ?");
	setAltColor();
}

public void setColorForRank(int rank)
{
	setForeground(Colors.redOrBlack(rank));
}

public void setColorMarked()
{
	setForeground(Colors.marked);
}

public void setColorWarning()
{
	setForeground(Colors.warning);
}

public void setColorHighlight()
{
	setForeground(Colors.highlight);
}

public void setNormalColor()
{
	setForeground(Colors.normalText);
}

public void setAltColor()
{
	setForeground(Colors.altText);
}

}
