/*
 * Extends a proxy suit with two more linked bids, a length suit and a combo suit, each with a name
 * that starts as "undecided". getPlayerName resolves the suit's name in a fixed order: it checks
 * for a Notrump or undecided base name first, then falls back to the length suit, the combo suit
 * or the base suit. setBound writes a length limit here and pushes it to every linked suit that is
 * present. reset and writeDebug dump the same state, one to standard output and one into a text
 * block list, nesting by the shared startupStage counter.
 */
import java.util.Vector;

public class BidSuit extends ProxySuit implements LayoutConstants
{
	public String lengthName;
	public String comboName;

	public Bid lengthSuit;
	public Bid comboSuit;

	public BidSuit(String sn)
	{
		super(sn);

		this.lengthName = "undecided";
		this.comboName = "undecided";
		this.lengthSuit = null;
		this.comboSuit = null;
	}

	public BidSuit(BidSuit suit, Bid be)
	{
		super(suit, be);

		this.lengthName = "undecided";
		this.comboName = "undecided";
		this.lengthSuit = null;
		this.comboSuit = null;
	}

	public String toString()
	{
		if (baseName == "Notrump")
		{
			return suitLabel + " (Notrump)";
		}
		else if (baseName == "undecided")
		{
			return suitLabel + " (undecided)";
		}
		else if (baseSuit != null)
		{
			return suitLabel + " / " + baseSuit.toString();
		}

		return suitLabel + " / undecided";
	}

	//  Sets the bound here and passes it down to the underlying suits.

	public void setBound(String flag, int value)
	{
		if (flag == "min")
		{
			this.minLength = value;
		}
		else
		{
			this.maxLength = value;
		}

		if (baseSuit != null)
		{
			baseSuit.setBound(flag, value);
		}

		if (lengthSuit != null)
		{
			lengthSuit.setBound(flag, value);
		}

		if (comboSuit != null)
		{
			comboSuit.setBound(flag, value);
		}

		return;
	}

	public String describeContract()
	{
		return getPlayerName();
	}

	public String getLeadText()
	{
		return getPlayerName();
	}

	//  Get the name of the suit selected by auction (Notrump,
	//  Hearts, etc.).

	public String getPlayerName()
	{
		if (baseName == "Notrump")
		{
			return "Notrump";
		}

		// With an undecided base, the length suit takes priority over the combo suit; for example,
		// if only comboSuit is set, its player name is returned.
		if (baseName == "undecided")
		{
			if (lengthSuit != null)
			{
				return lengthSuit.getPlayerName();
			}
			else if (comboSuit != null)
			{
				return comboSuit.getPlayerName();
			}

			return "undecided";
		}
		else if (baseSuit == null)
		{
			return "undecided";
		}

		return baseSuit.getLeadText();
	}

	public void reset()
	{
		// startupStage is raised twice here and lowered twice at the end, so the shared nesting
		// depth returns to its starting value; returning early between them would leave it raised.
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + "bbproxysuitp showSuit " + TextUtils.hashCode(this)
			+ " " + suitName + " / " + suitLabel);

		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + "bbproxysuitp showSuit baseName = " + baseName
			+ " baseSuit = " + TextUtils.hashCode(baseSuit));
		System.out.println(TextUtils.indent() + "bbproxysuitp showSuit lengthName = " + lengthName
			+ " lengthSuit = " + TextUtils.hashCode(lengthSuit));
		System.out.println(TextUtils.indent() + "bbproxysuitp showSuit comboName = " + comboName
			+ " comboSuit = " + TextUtils.hashCode(comboSuit));
		if (baseSuit == null)
		{
			printLength();
		}
		else if (isSet())
		{
			printLength();
		}

		BridgeGameMain.startupStage--;
		BridgeGameMain.startupStage--;

		return;
	}

	public void writeDebug(Vector<TextBlock> messages)
	{
		BridgeGameMain.startupStage++;
		// Each marker block records the startupStage value at the moment it is added, so the two
		// header lines carry successive nesting levels.
		messages.addElement(new TextBlock(20480, BridgeGameMain.startupStage));
		messages.addElement(new TextBlock("bbproxysuitp " + TextUtils.hashCode(this)
			+ " " + suitName + " / " + suitLabel + "\n"));

		BridgeGameMain.startupStage++;
		messages.addElement(new TextBlock(20480, BridgeGameMain.startupStage));
		messages.addElement(new TextBlock("baseName   = " + baseName + " baseSuit = "
			+ TextUtils.hashCode(baseSuit) + "\n"));
		messages.addElement(new TextBlock("lengthName = " + lengthName + " lengthSuit = "
			+ TextUtils.hashCode(lengthSuit) + "\n"));
		messages.addElement(new TextBlock("comboName  = " + comboName + " comboSuit = "
			+ TextUtils.hashCode(comboSuit) + "\n"));

		if (baseSuit == null)
		{
			writeLength(messages);
		}
		else if (isSet())
		{
			writeLength(messages);
		}

		BridgeGameMain.startupStage--;
		BridgeGameMain.startupStage--;

		return;
	}
}
