/*
 * Offers the suit choices for a rule placeholder and resolves it to a fixed suit name. buildLines
 * fills a menu only when the block's rule is an IfRule whose option type is SuitBid3 or NamedSuit,
 * and it returns generic entries ahead of specific suits. parseSuitRule builds an instance from a
 * value known to the game log, and handleAction marks that instance resolved.
 */
import java.util.Arrays;
import java.util.Vector;

public class SuitSpecifier extends Variable implements Placeholder
{
	public SuitSpecifier(String name)
	{
		super(name);
		this.status = name;
	}



	@Override
	public String[] buildLines(Ruleset rules, TextBlock block)
	{
		// Any other rule yields no options, and the block's alternatives and leadingEntryCount
		// stay unchanged.
		if ((block.rule instanceof IfRule) == false)
		{
			return EMPTY_STRINGS;
		}
		Variable placeholder = ((IfRule) block.rule).getOptionType();
		if ((placeholder instanceof SuitBid3) || (placeholder instanceof NamedSuit))
		{
			// Mode 1 selects the shorter option sets in both branches below.
			boolean gameCA = (rules.getMode() == 1);

			// Assemble the options
			Vector<String> list = new Vector<String>();
			if (placeholder instanceof SuitBid3)
			{
				list.addElement("a suit by name");
				list.addElement("a suit by nickname");
				list.addElement("a suit variable");
				list.addElement("a previously bid suit");
				// With gameCA the generic list ends with six entries, otherwise nine, and that
				// count is what leadingEntryCount gains below.
				if (gameCA) list.addElement("the suit of a step bid");
				else
				{
					list.addElement("the suit of a played card");
					list.addElement("the suit of a card variable");
					list.addElement("a suit someone used");
					list.addElement("a suit with a particular attribute");
				}
				list.addElement("a win x lose x suit");

				// The generic entries come first. leadingEntryCount is advanced by their count so the block
				// can tell them apart from the specific suits appended below.
				block.addAlternative("a suit variable");
				block.leadingEntryCount += list.size();

				// Add specific suit options
				HoldingsHandler test = ((SuitBid3) placeholder).getComponent();
				// A component of none of the three types checked here adds no specific suits.
				if (test instanceof SuitBid2)
				{
					list.addAll(Arrays.asList(suitNamesPlural));
				}
				else if (test instanceof BeatRule)
				{
					list.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH));
					list.addAll(Arrays.asList(SUIT_RANKS_BY_LENGTH_DEALT));
					list.addAll(Arrays.asList(MAJOR_MINOR_RANKS));
					list.addAll(Arrays.asList(MAJOR_MINOR_RANKS_DEALT));
					list.addElement("suit led");
					list.addElement("trump suit");
				}
				else if (test instanceof SuitTerm)
				{
					list.addAll(rules.preferredSuits);
					list.addElement("undecided");
				}
				block.addAlternative(name);
			}
			else
			{
				if (gameCA)
				{
					// Source names are counted into leadingEntryCount before the select names are appended,
					// so only the source names fall in the generic range.
					list.addAll(Arrays.asList(suitSourceNames));
					block.leadingEntryCount += list.size();
					block.addAlternative(name);
					block.addAlternative("a previously bid suit");
					list.addAll(Arrays.asList(suitSelectNamesAny));
				}
				else
				{
					list.addAll(Arrays.asList(suitSourceNamesFull));
					block.leadingEntryCount += list.size();
					block.addAlternative(name);
					block.addAlternative("a previously bid suit");
					list.addAll(Arrays.asList(suitSelectNamesFullAll));
				}
			}
			return list.toArray(new String[0]);
		}
		return EMPTY_STRINGS;
	}



	@Override
	public int getPriority()
	{
		return 1;
	}



	@Override
	public void handleAction(Player player)
	{
		// Restores status to the constructor's name.
		status = name;
		resolved = true;
	}



	public static void parseSuitRule(ParseBlock block)
	{
		if (BridgeGameMain.gameLog.isKnownValue(block.description))
		{
			// Setting currWord to numWords consumes every remaining word of the block; an unknown
			// description changes nothing.
			block.currWord = block.numWords;
			block.nextBlock = new SuitSpecifier(BridgeGameMain.gameLog.getValue(block.description));
		}
	}
}
