import java.util.Vector;

//This class represents an unplayed suit holding rule.
public class UnplayedHolding extends Variable
	implements DisplayListener, DebugMenuConstants
{
	//CONSTRUCTOR
	public UnplayedHolding(String name)
	{
		super(name);
	}

	//PUBLIC METHODS
	//Return a textual description of this rule.
	public String toString()
	{
		String str;
		int firstSuit, nextSuit;

		// Only the first character decides whether the name reads as a suit list; a name whose
		// first letter is not in SUIT_LETTERS is returned unchanged, so an empty name would throw
		// here instead.
		firstSuit = TextUtils.indexOfIgnoreCase(name.substring(0, 1),
			SUIT_LETTERS);
		if (firstSuit > -1)
		{
			str = "the";
			// A name of just the first suit letter prints only "the highest unplayed card", with
			// no suit name.
			if ((firstSuit != 0) || (name.length() > 1))
			{
				str += (" " + SUIT_NAMES_PLURAL_4[firstSuit]);
				for (int i = 1; i < name.length(); i++)
				{
					nextSuit = TextUtils.indexOfIgnoreCase(name.substring(i,
						i + 1), SUIT_LETTERS);
					if (nextSuit > -1)
					{
						// Only the last character gets "and"; a non-suit character in the middle
						// is skipped, so the joining can read oddly but never fails.
						if (i == name.length() - 1) str += (" and " + SUIT_NAMES_PLURAL_4[
							nextSuit]);
						else str += (", " + SUIT_NAMES_PLURAL_4[nextSuit]);
					}
				}
			}
			str += " highest unplayed";
			if (name.length() == 1) str += " card";
			else str += " cards";
			return str;
		}
		return name;
	}

	//Build the editing text-lines for this rule.
	public String[] buildLines(Ruleset rules, TextBlock block)
	{
		//Switch on the line case.
		String[] lines;
		switch (block.subject)
		{
			case 1:
				//Build the unplayed holding choice line.
				lines = buildMenuItems(rules, block);
				break;
			default:
				lines = EMPTY_STRINGS;
				break;
		}
		return lines;
	}

	//Build the holding choices, followed by the entry for adding a new one.
	private String[] buildMenuItems(Ruleset rules, TextBlock block)
	{
		Vector vec = new Vector();
		// The flag passed depends on whether the edited rule is a RuleCase, so the choice list can
		// differ for the same ruleset.
		rules.collectNames(vec, block.rule instanceof RuleCase);
		// The add entry is always last, and applyMenuAction matches it by this exact text, so both
		// strings must change together.
		vec.addElement("add new holding");
		return (String[]) vec.toArray(new String[0]);
	}

	//When this object is pointed to by the game player, this method will be
	//called.
	public void handleAction(Player player)
	{
		// Acting on this rule only reports its name as the status and marks it resolved; it
		// changes no other state.
		status = name;
		resolved = true;
	}

	//This method will be called on an user edit of a line belonging to this
	//object.  It should return true if this object was modified.
	public boolean applyChoice(Ruleset rules, EditSessionFrame parent,
		TextBlock block)
	{
		boolean result;
		switch (block.subject)
		{
			case 1:
				//Apply the change to the unplayed holding.
				result = applyMenuAction(rules, parent, block,
					block.changeText);
				break;
			default:
				result = false;
				break;
		}
		return result;
	}

	//Apply a menu item action by replacing a suit holding.  Returns true.
	private boolean applyMenuAction(Ruleset rules, EditSessionFrame parent,
		TextBlock block, String str)
	{
		if (str.equals("add new holding"))
		{
			// Adding a holding is deferred to the event thread, and the name stays unchanged until
			// that picker acts.
			SwingCallRunner.runOnEventThread(parent, new PickSpec(
				11, rules, this, block));
		}
		else this.name = str;
		// Returns true even when only the picker was started and nothing has changed yet.
		return true;
	}

	//This method is called to parse suit holding extensions during parsing.
	public static void parseSuitRule(ParseBlock pb)
	{
		String temp;
		char ch;

		// With no word left, nothing is consumed and no block is made.
		if (pb.remainingWords() < 1) return;
		// The word is upper-cased first so both letter sets can be matched in capitals; the new
		// rule keeps this upper-case form.
		temp = pb.words[pb.currWord].toUpperCase();
		for (int i = 0; i < temp.length(); i++)
		{
			ch = temp.charAt(i);
			//Every character must appear in one of the two letter sets.
			if (("AKQJT98765432XHS".indexOf(ch) == -1) &&
				("BCDEFGLMNOPYZX".indexOf(ch) == -1)) return;
		}
		// The word is consumed only after every character has passed, so a rejected word stays for
		// other parsers.
		pb.currWord++;
		pb.nextBlock = new UnplayedHolding(temp);
	}
}
