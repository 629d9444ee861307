import java.util.Vector;

/**
 * SuitName represents the name used without context for a suit.
 * That is, the name "clubs" as if it is in the phrase "suit clubs".
 */
public class SuitName extends Variable implements BridgeConstants2
{
	/**
	 * Set the name from the phrase.
	 * @param name the suit name
	 */
	public SuitName(String name)
	{
		super(name);
	}

	/**
	 * @return All suit names are considered wildcards.
	 */
	public boolean isWildcard()
	{
		return true;
	}

	/**
	 * @param pattern comparison text
	 * @return true if the pattern matches this name
	 * @see Variable#matchesPattern(String)
	 */
	public boolean matchesPattern(String pattern)
	{
		// Compares references, not contents, so only the identical String instance matches; an
		// equal string built elsewhere does not.
		return (this.name == pattern);
	}

	/**
	 * @param pattern comparison text
	 * @param replacement alternate value
	 * @return true if the pattern matches this name, setting the name to the replacement
	 * @see Variable#matchesRange
	 */
	public boolean matchesRange(String pattern, String replacement)
	{
		// Reference comparison as in matchesPattern; on a match the name is replaced in place, so
		// a second call with the old pattern fails.
		if (this.name != pattern)
			return false;
		this.name = replacement;
		return true;
	}

	/**
	 * Finds a corresponding suit name from a list of suits.
	 * @param ruleset ruleset if this name is in a rule
	 */
	public void prepare(Ruleset ruleset)
	{
		String attrName = "";
		boolean equalityMade = false;
		// Only attribute names with the same word count are candidates; words are compared one by
		// one ignoring case.
		int nWords = TextUtils.wordCount(name);
		for (int i = 0; i < ruleset.attributeNames.size(); i++)
		{
			attrName = ruleset.attributeNames.elementAt(i);
			if (TextUtils.wordCount(attrName) == nWords)
			{
				// Set true only for a candidate with the same word count, then cleared on the
				// first differing word, so a later candidate starts fresh.
				equalityMade = true;
				for (int iWord = 1; iWord <= nWords; iWord++)
				{
					if (!TextUtils.getWord(attrName, iWord).equalsIgnoreCase(TextUtils.getWord(name, iWord)))
					{
						equalityMade = false;
						break;
					}
				}
			}
			if (equalityMade)
			{
				// Adopts the ruleset's spelling, so "CLUBS" becomes whatever case the list stores.
				name = attrName;
				break;
			}
		}
		// With no match the name falls back to the first attribute name; with an empty list it is
		// left unchanged.
		if (!equalityMade && ruleset.attributeNames.size() > 0)
			name = ruleset.attributeNames.elementAt(0);
	}

	/**
	 * Adds this name as the block's alternative.
	 * @param ruleset context of the rule
	 * @param block to build
	 * @return the options for the block
	 */
	public String[] buildLines(Ruleset ruleset, TextBlock block)
	{
		String[] options;
		switch(block.subject)
		{
		case 1:
			options = sortedOptions(ruleset, block);
			break;
		default:
			// Only phrase type 1 offers choices; every type still gets the current name as its
			// alternative.
			options = EMPTY_STRINGS;
			break;
		}
		block.addAlternative(name);
		return options;
	}

	/**
	 * @param ruleset context of the rules
	 * @param block info on position being edited
	 * @return the ruleset names, sorted when the block is shown
	 */
	private String[] sortedOptions(Ruleset ruleset, TextBlock block)
	{
		Vector vOptions = new Vector();
		if (block.shown)
		{
			// Assumes at least one attribute name when the block is shown; an empty list throws
			// here.
			vOptions.addElement(ruleset.attributeNames.elementAt(0));
			// Insertion sort ignoring case: each name goes before the first entry that compares
			// greater, so equal names keep list order.
			for (int i = 1; i < ruleset.attributeNames.size(); i++)
			{
				String nameToAdd = ruleset.attributeNames.elementAt(i);
				for (int j = 0; j < vOptions.size(); j++)
				{
					String testName = (String)vOptions.elementAt(j);
					if (nameToAdd.compareToIgnoreCase(testName) < 0)
					{
						vOptions.insertElementAt(nameToAdd, j);
						// Null marks the name as placed, so it is not appended a second time
						// below.
						nameToAdd = null;
						break;
					}
				}
				if (nameToAdd != null)
					vOptions.addElement(nameToAdd);
			}
		}
		else
			vOptions.addAll(ruleset.attributeNames);
		return (String[])vOptions.toArray(new String[0]);
	}

	/**
	 * @param ruleset context of the rules
	 * @param editComponent the edit session
	 * @param block info on position being edited
	 * @return true if the name was changed
	 */
	public boolean applyChoice(Ruleset ruleset, EditSessionFrame editComponent, TextBlock block)
	{
		boolean modified = false;
		switch(block.subject)
		{
		case 1:
			modified = setSuitFromCall(ruleset, block.changeText);
			break;
		}
		return modified;
	}

	/**
	 * Interprets the phrase as the name for a suit.
	 */
	public boolean setSuitFromCall(Ruleset ruleset, String changeText)
	{
		name = changeText;
		return true;
	}

	/**
	 * Parse a suit name that exists in the ruleset.
	 * @param parse info about the parsing in progress
	 */
	public static void parseSuitRule(ParseBlock parse)
	{
		if (parse.remainingWords() < 1)
			return;
		String suitName = null;
		// The whole rest of the phrase must form the suit name; a longer attribute name or a
		// trailing word gives no match.
		int nWords = parse.remainingWords();
		for (int i = 0; i < parse.ruleset.attributeNames.size(); i++)
		{
			String attrName = parse.ruleset.attributeNames.elementAt(i);
			if (TextUtils.wordCount(attrName) == nWords)
			{
				int index = 1;
				boolean equalityMade = true;
				for (int j = 0; j < parse.remainingWords(); j++)
				{
					if (!TextUtils.getWord(attrName, index).equalsIgnoreCase(parse.words[parse.currWord + j]))
					{
						equalityMade = false;
						break;
					}
					else
						index++;
				}
				if (equalityMade)
				{
					suitName = attrName;
					break;
				}
			}
		}
		if (suitName == null)
			return;
		
		// Consumes every remaining word, because a match spans all of them.
		parse.currWord = parse.numWords;
		parse.nextBlock = new SuitName(suitName);
	}
}
