/*
 * Holds an ordered list of seat words (me, you, lho, prt, rho, we, they) that other variables,
 * such as CardDistribution, read as their selection. parseSuitRule builds it from a whole block of
 * 1 to 13 such words, and the edit operations keep the count in that range. buildLines offers a
 * fixed editing menu, and applyChoice maps the chosen entry to a replace, remove, add-after or
 * insert at the word index in currBlock.subject. Each change rebuilds the name from the words, and
 * handleAction just reports that name as status.
 */
import java.util.Vector;

public class ChoiceList extends Variable
{
	public ChoiceList(String description, Vector<String> selection)
	{
		super(description);
		// status starts as the parsed description text until handleAction copies name into it.
		this.status = description;
		this.selection = selection;
	}

	public void rebuildDescription()
	{
		// Words are joined with single spaces, so [me, prt] gives "me prt"; an empty list gives
		// "me".
		if (selection.size() == 0) 
		{
			name = "me";
		}
		else
		{
			name = (selection.elementAt(0));
			for (int i = 1; i < selection.size(); i++)
			{
				name += ' ' + (selection.elementAt(i));
			}
		}
	}

	@Override
	public void handleAction(Player player)
	{
		status = name;
		resolved = true;
	}
	
	@Override
	public String[] buildLines(Ruleset rules, TextBlock currBlock)
	{
		// The menu has a fixed layout of 19 entries: four seats (the first taken from
		// selfLabels[0]), we/they, remove, then six add entries and six insert entries.
		String[] lines = new String[19];
		
		String currMe;
		String currYou;

		// Entries 7 and 13 add or insert the self word: "me" when selfIsMe is set, "you"
		// otherwise.
		if (rules.options.selfIsMe)
		{
			currMe = ADD_ME;
			currYou = INS_ME;
		}
		else
		{
			currMe = INS_YOU;
			currYou = ADD_YOU;
		}
		
		lines[0] = rules.options.selfLabels[0];
		lines[1] = "lho";
		lines[2] = "prt";
		lines[3] = "rho";
		
		lines[4] = "we";
		lines[5] = "they";
		
		lines[6] = REMOVE_ACTION;
		
		lines[7] = currMe;
		lines[8] = ADD_LHO;
		lines[9] = ADD_PRT;
		lines[10] = ADD_RHO;

		lines[11] = ADD_WE;
		lines[12] = ADD_THEY;

		lines[13] = currYou;
		lines[14] = INS_LHO;
		lines[15] = INS_PRT;
		lines[16] = INS_RHO;

		lines[17] = INS_WE;
		lines[18] = INS_THEY;

		// With one word only remove is registered as an alternative, and removeAtPosition then
		// ignores it; with 13 words the current word and the add and insert entries are
		// registered; other sizes register nothing.
		if (selection.size() == 1)
		{
			currBlock.addAlternative(REMOVE_ACTION);
		}
		else if (selection.size() == 13)
		{
			currBlock.addAlternative(selection.elementAt(currBlock.subject));
			currBlock.addAlternative(currMe);
			currBlock.addAlternative(currYou);

			currBlock.addAlternative(ADD_LHO);
			currBlock.addAlternative(ADD_PRT);
			currBlock.addAlternative(ADD_RHO);

			currBlock.addAlternative(ADD_WE);
			currBlock.addAlternative(ADD_THEY);

			currBlock.addAlternative(INS_LHO);
			currBlock.addAlternative(INS_PRT);
			currBlock.addAlternative(INS_RHO);

			currBlock.addAlternative(INS_WE);
			currBlock.addAlternative(INS_THEY);
		}

		return(lines);
	}

	@Override
	public boolean applyChoice(Ruleset rules, EditSessionFrame changeHandler, TextBlock currBlock)
	{
		// Chosen text is matched against the menu entries: seat and we/they words replace the word
		// at subject, remove deletes it, add entries insert after it and ins entries before it;
		// unknown text returns false.
		if (currBlock.changeText == rules.options.selfLabels[0]) return(replaceAtPosition(currBlock));
		else if (currBlock.changeText == "lho") return(replaceAtPosition(currBlock));
		else if (currBlock.changeText == "prt") return(replaceAtPosition(currBlock));
		else if (currBlock.changeText == "rho") return(replaceAtPosition(currBlock));

		else if (currBlock.changeText == "we") return(replaceAtPosition(currBlock));
		else if (currBlock.changeText == "they") return(replaceAtPosition(currBlock));
		else if (currBlock.changeText == REMOVE_ACTION) return(removeAtPosition(currBlock));

		else if (currBlock.changeText == ADD_ME) return(addAfter(currBlock, "me")); 
		else if (currBlock.changeText == ADD_YOU) return(addAfter(currBlock, "you")); 

		else if (currBlock.changeText == ADD_LHO) return(addAfter(currBlock, "lho")); 
		else if (currBlock.changeText == ADD_PRT) return(addAfter(currBlock, "prt")); 
		else if (currBlock.changeText == ADD_RHO) return(addAfter(currBlock, "rho")); 

		else if (currBlock.changeText == ADD_WE) return(addAfter(currBlock, "we")); 
		else if (currBlock.changeText == ADD_THEY) return(addAfter(currBlock, "they")); 

		else if (currBlock.changeText == INS_ME) return(insertAt(currBlock, "me")); 
		else if (currBlock.changeText == INS_YOU) return(insertAt(currBlock, "you")); 

		else if (currBlock.changeText == INS_LHO) return(insertAt(currBlock, "lho")); 
		else if (currBlock.changeText == INS_PRT) return(insertAt(currBlock, "prt")); 
		else if (currBlock.changeText == INS_RHO) return(insertAt(currBlock, "rho")); 

		else if (currBlock.changeText == INS_WE) return(insertAt(currBlock, "we")); 
		else if (currBlock.changeText == INS_THEY) return(insertAt(currBlock, "they")); 

		else return(false);
	}

	private boolean replaceAtPosition(TextBlock currBlock)
	{
		// Swaps the word at index subject for the chosen text, keeping the length; [me, lho] with
		// subject 1 and "rho" gives [me, rho].
		selection.removeElementAt(currBlock.subject);
		selection.insertElementAt(currBlock.changeText, currBlock.subject);
		
		rebuildDescription();

		return(true);
	}

	private boolean removeAtPosition(TextBlock currBlock)
	{
		// The last remaining word is never removed, yet true is still returned so the choice
		// counts as handled.
		if (selection.size() == 1) return(true);

		selection.removeElementAt(currBlock.subject);

		rebuildDescription();

		return(true);
	}

	private boolean addAfter(TextBlock currBlock, String text)
	{
		// A full list of 13 ignores the addition but still reports success; otherwise [me, lho]
		// with subject 0 and "prt" gives [me, prt, lho].
		if (selection.size() == 13) return(true);

		selection.insertElementAt(text, currBlock.subject + 1);

		rebuildDescription();

		return(true);
	}

	private boolean insertAt(TextBlock currBlock, String text)
	{
		// Same 13-word limit as addAfter; [me, lho] with subject 0 and "we" gives [we, me, lho].
		if (selection.size() == 13) return(true);

		selection.insertElementAt(text, currBlock.subject);

		rebuildDescription();

		return(true);
	}

	public static void parseSuitRule(ParseBlock parseBlock)
	{
		Vector<String> items;

		// Matches only a whole block starting at word 0 of 1 to 13 words, each one a seat word;
		// any other word aborts with currWord and nextBlock untouched, and a match consumes every
		// word.
		if (parseBlock.currWord != 0) return;
		
		if (parseBlock.numWords < 1) return;
		
		if (parseBlock.numWords > 13) return;

		items = new Vector<String>();
		
		for (int i = 0; i < parseBlock.numWords; i++)
		{
			if (parseBlock.words[i] == "me" 
				|| parseBlock.words[i] == "you" 
				|| parseBlock.words[i] == "lho" 
				|| parseBlock.words[i] == "prt" 
				|| parseBlock.words[i] == "rho" 
				|| parseBlock.words[i] == "we" 
				|| parseBlock.words[i] == "they")
			{
				items.addElement(parseBlock.words[i]);
			}
			else return;
		}
		
		parseBlock.currWord = parseBlock.numWords;
		parseBlock.nextBlock = new ChoiceList(parseBlock.description, items);
	}
	
	/**
	 * Menu entries for editing; applyChoice compares the chosen text with these same constants.
	 */
	private static final String REMOVE_ACTION = "remove";

	private static final String ADD_ME = "add me";
	private static final String ADD_YOU = "add you";

	private static final String ADD_LHO = "add lho";
	private static final String ADD_PRT = "add prt";
	private static final String ADD_RHO = "add rho";

	private static final String ADD_WE = "add we";
	private static final String ADD_THEY = "add they";

	private static final String INS_ME = "ins me";
	private static final String INS_YOU = "ins you";

	private static final String INS_LHO = "ins lho";
	private static final String INS_PRT = "ins prt";
	private static final String INS_RHO = "ins rho";

	private static final String INS_WE = "ins we";
	private static final String INS_THEY = "ins they";

	/**
	 * Seat words in order, shared with any variable that took this vector, so edits here show up
	 * there.
	 */
	public Vector<String> selection;
}
