import java.util.Vector;

/**
 * A rule variable holding one choice name from a selection group; subject 1 is the only editable
 * field.
 */
public class ChoiceConvention extends Variable
	implements BridgeConstants2
{
	////////////////////////////////////////////////////////////////

	public ChoiceConvention( String name )
		{ super(name); }

	////////////////////////////////////////////////////////////////

	public String getText3()
		{ return name; }

	public void setText( String name )
		{ this.name = name; }

	@Override
	public String[] buildLines( Ruleset ruleset, TextBlock block )
	{
		switch (block.subject)
		{
		case 1:
			// The list comes from the selection named by the IfRule hint, so block.rule must be an
			// IfRule or the cast throws.
			return collectOptions(ruleset, block);

		default:
			break;
		}
		return EMPTY_STRINGS;
	}

	////////////////////////////////

	//  Return the choices of the selection named by the rule's hint.
	private String[] collectOptions( Ruleset ruleset, TextBlock block )
	{
		Vector  options = new Vector();

		//  Get the selection named by the rule's hint.
		ChoiceSelection  cs = ruleset.findVariant(
							((IfRule)(block.rule)).getHint() );
		if (cs != null)
		{
			//  Add each of the choices in the selection group.
			options.addAll(cs.choices);
		}

		// An unknown hint yields an empty array, not null.
		return (String[])options.toArray(new String[0]);
	}

	@Override
	public String getDefaultOption( Ruleset ruleset, IfRule rule,
						Player player )
		{ return "yes"; }

	@Override
	public void handleAction( Player player )
	{
		// Resolving copies the chosen name into the status.
		status = name;
		resolved = true;
	}

	@Override
	public int getPriority()
		{ return 1; }

	@Override
	public boolean applyChoice( Ruleset ruleset, EditSessionFrame esf,
										TextBlock block )
	{
		boolean  changed = false;

		switch (block.subject)
		{
		case 1:
			changed = takeValue(block);
			break;

		default:
			break;
		}
		return changed;
	}

	private boolean takeValue( TextBlock block )
	{
		// The edited text replaces the name unchecked, and the result always reports a change.
		name = block.changeText;
		return true;
	}

	////////////////////////////////

	public static void parseSuitRule( ParseBlock pb )
	{
		//  Only match at the start of the description.
		if (pb.currWord != 0)
			return;

		//  Match the description against the default variant's choices.
		ChoiceSelection  cs = pb.ruleset.defaultVariant;
		// Matching is case-insensitive and requires the whole description to equal one choice; the
		// first match wins and consumes every word.
		for (int i = 0; i < cs.choices.size(); i++)
			if ( pb.description.equalsIgnoreCase(
					cs.choices.elementAt(i)) )
			{
				pb.currWord = pb.numWords;
				pb.nextBlock = new ChoiceConvention(
					cs.choices.elementAt(i) );
				return;
			}
	}

}
