/**
 * Holds a note with two flags, either given directly or parsed from text laid out as "flag flag
 * note". Any first or second word other than "false" (case ignored) counts as true. toString
 * writes the same layout back out. stripUnknownPrefix drops trailing "?" words: "raise ? ?" gives
 * "raise", and a note of only "?" words gives "?".
 */
public class TaggedText implements BiddingSystemStrings
{
	public String
		note;
	public boolean
		firstFlag;
	public boolean
		secondFlag;
	public boolean
		fromParts;
	public TaggedText(String what, boolean flag1, boolean flag2)
	{
		note = what;
		firstFlag = flag1;
		secondFlag = flag2;
		// fromParts records which constructor built the object: true here and false in the
		// text-parsing constructor.
		fromParts = true;
	}
	public TaggedText(String what)
	{
		String s;

		s = TextUtils.getWord(what, 1).toLowerCase();
		if (s.equals("false"))
			firstFlag = false;
		else
			firstFlag = true;
		s = TextUtils.getWord(what, 2).toLowerCase();
		if (s.equals("false"))
			secondFlag = false;
		else
			secondFlag = true;
		note = TextUtils.getWordsFrom(what, 3);
		fromParts = false;
	}

	@Override
	public String toString()
	{
	String temp;

		if (firstFlag)		// treated as if "true"
			temp = "true ";
		else
			temp = "false ";
		if (secondFlag)		// treated as if "true"
			temp = temp + "true ";
		else
			temp = temp + "false ";
		temp = temp + note;
		return temp;
	}

	public String stripUnknownPrefix()
	{
	String temp;

		temp = note;
		while (!temp.equals(""))
		{
			if (!TextUtils.getLastWord(temp).equals("?"))
				break;
			temp = TextUtils.dropLastWord(temp);
		}
		if (temp.equals(""))
			temp = "?";
		return temp;
	}
}
