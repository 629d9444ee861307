/**
 * Builds an "add holdings" action that merges two holdings into a target hand and can then trim
 * the target to a length chosen by mode: 0 longer, 1 shorter, 2 my, 3 your, 4 other, and 5 no
 * trimming. parseSuitRule turns a two-word or six-word rule into an instance. buildLines and
 * applyChoice let an editor show five option labels and set the mode from the chosen label.
 * buildDescription then rebuilds the readable name, and initialize does the merge and trim.
 */
public class HoldingsTruncateCommand extends AbstractSettingAction
{
	/**
	 * Mode code from 0 to 5; any other value gets an empty name from getModeName and no trimming
	 * in initialize.
	 */
	private int truncateMode;
	
	public HoldingsTruncateCommand (String description, int truncateMode)
	{
		super (description);
		
		this.truncateMode = truncateMode;
	}
	
	/**	Generate the human-readable command		*/
	
	public void buildDescription ()
	{
		name = "add holdings ";
		// Mode 5 keeps only the add holdings prefix; other modes append the truncate phrase, the
		// mode word and "suit".
		if (truncateMode != 5)
		{
			name += " truncate to ";
			
			switch (truncateMode)
			{
				case 0:  name += " longer";		break;
				case 1:  name += " shorter";		break;
				case 2:  name += " my";			break;
				case 3:  name += " your";		break;
				case 4:  name += " other";		break;
				default:										break;
			}
			
			name += " suit";
		}
	}
	
	public String getModeName ()
	{
		if (truncateMode == 0			)  return "longer";
		if (truncateMode == 1			)  return "shorter";
		if (truncateMode == 2			)  return "my";
		if (truncateMode == 3			)  return "your";
		if (truncateMode == 4			)  return "other";
		
		// Mode 5 and any unlisted value fall through to the empty string.
		return "";
	}

	/**	Return the option labels for a block		*/

	@Override
	public String [] buildLines (Ruleset ruleset, TextBlock block)
	{
		String [] line;
		switch (block.subject)
		{
			// Only subject 1 has choices; every other subject gets EMPTY_STRINGS.
			case 1:		line = buildOptions (ruleset);	break;
			default:	line = EMPTY_STRINGS;				break;
		}

		return line;
	}

	/**	Generate the five choices		*/

	private String [] buildOptions (Ruleset ruleset)
	{
		String [] line = new String [5];

		// Mode 5 offers the long phrases and any other mode the short words; parseMode accepts
		// both forms, and the last entry maps back to mode 5.
		if (truncateMode == 5)
		{
			line [0] = "truncate to longer suit";
			line [1] = "truncate to shorter suit";
			
			// firstPerson picks the "my" or "your" label, which parseMode turns into mode 2 or 3.
			if (ruleset.options.firstPerson)
			{
				line [2] = "truncate to my suit";
			}
			else
			{
				line [2] = "truncate to your suit";
			}

			line [3] = "truncate to other suit";
			
			line [4] = "do not truncate";
		}
		else
		{
			line [0] = "longer";
			line [1] = "shorter";
			
			// This label sets a mode only if it equals one of the words parseMode checks;
			// otherwise choosing it gives mode 5.
			line [2] = ruleset.options.getSelfPossessive ();
			
			line [3] = "other";
			
			line [4] = "do not truncate";
		}

		return line;
	}

	/**	Choose the correct truncation based on the truncation mode	*/

	@Override
	public void initialize (HoldingSpec spec, Player hand,
									int subject1, int subject2, int subject3,
									Hand holding1, Hand holding2, Hand target,
									Hand subSuit1, Hand subSuit2)
	{
		// Initialize to the union of the two suits
		
		for (int i=0; i<holding1.length (); i++)
		{
			// Cards from holding1 are added first, then holding2, and the trim below takes cards
			// off the end with removeLast.
			target.addCard (holding1.findCardAt (i));
		}
		for (int i=0; i<holding2.length (); i++)
		{
			target.addCard (holding2.findCardAt (i));
		}

		if ((truncateMode == 0) ||		// Longer
			 (truncateMode == 1) ||		// Shorter
			 (truncateMode == 2) ||		// My
			 (truncateMode == 3) ||		// Your
			 (truncateMode == 4))		// Other
		{
			// cut is the target length left after trimming; for example, holdings of 5 and 3 cards
			// with mode 1 give cut 3.
			int cut = 0;
			
			if (truncateMode == 0)				// Longer
			{
				cut = Math.max (holding1.length (), holding2.length ());
			}
			
			else if (truncateMode == 1)		// Shorter
			{
				cut = Math.min (holding1.length (), holding2.length ());
			}
			
			else if (truncateMode == 2)		// My
			{
				cut = holding1.length ();
			}

			else if (truncateMode == 3)		// Your
			{
				cut = holding1.length ();
			}
			
			else // (truncateMode == 4)	// Other
			{
				cut = holding2.length ();
			}
			
			// If the target already holds cut cards or fewer, nothing is removed.
			while (target.length () > cut)
			{
				target.removeLast ();
			}
		}
	}

	/**	Apply the chosen truncation mode		*/
	
	@Override
	public boolean applyChoice (Ruleset ruleset, EditSessionFrame frame, TextBlock block)
	{
		boolean isModified;
		switch (block.subject)
		{
			case 1:
			
				// parseMode always returns true, so every subject 1 choice counts as a change and
				// rebuilds the description.
				isModified = parseMode (block.changeText);
				break;
				
			default:
			
				isModified = false;
				break;
		}
		
		// Regenerate the description
		
		if (isModified)
		{
			buildDescription ();
		}

		return isModified;
	}
		
	/**
	 * Any label that matches none of the ten listed strings, "do not truncate" among them, sets
	 * mode 5.
	 */
	private boolean parseMode (String label)
	{
		if (label == "longer")
		{
			truncateMode = 0;
		}
		else if (label == "truncate to longer suit")
		{
			truncateMode = 0;
		}
		
		else if (label == "shorter")
		{
			truncateMode = 1;
		}
		else if (label == "truncate to shorter suit")
		{
			truncateMode = 1;
		}
		
		else if (label == "my")
		{
			truncateMode = 2;
		}
		else if (label == "truncate to my suit")
		{
			truncateMode = 2;
		}
		
		else if (label == "your")
		{
			truncateMode = 3;
		}
		else if (label == "truncate to your suit")
		{
			truncateMode = 3;
		}
		
		else if (label == "other")
		{
			truncateMode = 4;
		}
		else if (label == "truncate to other suit")
		{
			truncateMode = 4;
		}
		
		else // any other label: do not truncate
		{
			truncateMode = 5;
		}

		return true;
	}

	// Parse rule "add holdings truncate to (longer | shorter | my | your | other) suit" or "add holdings"
	
	public static void parseSuitRule (ParseBlock parser)
	{
		// The rule matches only when the parser is still on the rule's first word.
		if (parser.currWord != 0)
		{
			return;
		}
		
		// add holdings
		
		if (parser.remainingWords () == 2)
		{
			if ((parser.words [parser.currWord] != "add") ||
				 (parser.words [parser.currWord + 1] != "holdings"))
			{
				return;
			}
			// Consumes both words and hands a mode 5 command to the parser.
			parser.currWord += 2;
			parser.nextBlock = new HoldingsTruncateCommand (parser.description, 5);
		}
		
		// add holdings truncate to
		
		else if (parser.remainingWords () == 6)
		{
			if ((parser.words [parser.currWord] != "add") ||
				 (parser.words [parser.currWord + 1] != "holdings") ||
				 (parser.words [parser.currWord + 2] != "truncate") ||
				 (parser.words [parser.currWord + 3] != "to") ||
				 (parser.words [parser.currWord + 5] != "suit"))
			{
				return;
			}
			
			// The word at offset 4 picks the mode; an unknown word returns without moving
			// currWord.
			int truncateMode = 0;
			
			if (parser.words [parser.currWord + 4] == "longer")
			{
				truncateMode = 0;
			}
			else if (parser.words [parser.currWord + 4] == "shorter")
			{
				truncateMode = 1;
			}
			else if (parser.words [parser.currWord + 4] == "my")
			{
				truncateMode = 2;
			}
			else if (parser.words [parser.currWord + 4] == "your")
			{
				truncateMode = 3;
			}
			else if (parser.words [parser.currWord + 4] == "other")
			{
				truncateMode = 4;
			}
			else
			{
				return;
			}
			
			parser.currWord += 6;
			parser.nextBlock = new HoldingsTruncateCommand (parser.description, truncateMode);
		}
	}
}
