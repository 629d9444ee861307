/**
 * Container for the intermediate results from parsing a phrase into words.
 */
public class ParseBlock implements BridgeBidConstants
{
	/**
	 * Original text in the call or message, for debugging 
	 */
	public String text; 
	
	/** 
	 * The words of the text joined by single spaces, after option names and 
	 * distribution patterns are normalized.
	 */
	public String description;
	
	/**
	 * Ruleset used with this parse.
	 */
	public Ruleset ruleset;
	
	/**
	 * Number of words in "words".
	 */
	public int numWords;
	
	/**
	 * Index of the first word that is not an option name, a double or a 
	 * distribution pattern. 0 - based. -1 if all words are known.
	 */
	public int unknownWordIndex;
	
	/**
	 * Individual word tokens of the text. 
	 */
	public String[] words;
	
	/**
	 * Number of words consumed by a match.
	 */
	public int currWord;
	
	/**
	 * Variable matched by the words, or null.
	 */
	public Variable nextBlock;
	
	/**
	 * Whether this block has been checked.
	 */
	public boolean checked;
	
	public ParseBlock(String text, Ruleset ruleset)
	{
		// The ruleset is assigned after parsing, so parseText cannot read it from this block.
		parseText(text);
		this.ruleset = ruleset;
		currWord = 0;
		nextBlock = null;
		checked = false;
	}
	// ParseBlock

	/**
	 * Resets the parse position unless a match consumed all words.
	 *
	 * @return false if a match consumed every word, else true
	 */
	public boolean advance()
	{
		// With no match yet, the current position is left unchanged.
		if (nextBlock == null)
		{
			return true;
		}
		else if (currWord == numWords)
		{
			return false;
		}
		else
		{
			// A match that left some words unconsumed is thrown away, and the next attempt starts
			// again from the first word.
			currWord = 0;
			nextBlock = null;
			return true;
		}
	}
	// advance
	
	/**
	 * Splits the string into separate words and stores description with spaces
	 * and converted option names. 
	*/
	public void parseText(String text)
	{
		this.text = text;
		// TextUtils.getWord is indexed from 1, so word index+1 fills array slot index.
		numWords = TextUtils.wordCount(text);
		unknownWordIndex = -1;
		words = new String[numWords];
		for (int index = 0; index < numWords; index++)
		{
			words[index] = TextUtils.getWord(text, index + 1);
			String option = BridgeGameMain.upperCaseOptionNames.get(
				words[index].toUpperCase());
			// Option names are replaced by their canonical form from the upper-case lookup map.
			if (option == null)
			{
				if (!Counters.isDouble(words[index])) 
				{
					int patternIndex = TextUtils.indexOfIgnoreCase( 
						words[index], distributionPatterns);
            		// Distribution patterns are replaced by their canonical spelling, while
            		// doubles are kept as typed.
            		if (patternIndex > -1) 
            		{
	              		words[index] = distributionPatterns[patternIndex]; 
            		}
					else if (unknownWordIndex == -1)
					{
						unknownWordIndex = index;
					}
				}
			}
			else 
			{
				words[index] = option;
			}
			if (index == 0) 
			{
				description = words[0]; 
			}
			else 
			{
				// With no words, description is never assigned and keeps its previous value, which
				// is null on a new block.
				description += " " + words[index];
			}
		}
	}
	
	/**
	 * Number of words not yet consumed.
	 * @return remainder of words
	 */
	public int remainingWords()
	{
		return numWords - currWord;
	}
	
	/**
	 * Prints this block for debugging.
	 */
	public void dump()
	{
		// startupStage is raised here to set the indentation level and is lowered again by the
		// same amount at the end.
		BridgeGameMain.startupStage++; 
		System.out.println(TextUtils.indent() +
			"bbparseblk showParseblk"); 
		BridgeGameMain.startupStage++; 
		System.out.println(TextUtils.indent() +
			"desc = " + description);
		if (unknownWordIndex == -1) 
		{
			System.out.println(TextUtils.indent() +
				"numWords = " + numWords + " currWord = " + currWord); 
		}
		else 
		{
			System.out.println(TextUtils.indent() +
			"numWords = " + numWords + " currWord = " + currWord + 
			" unknownWord = " + unknownWordIndex); 
		}
		BridgeGameMain.startupStage--;  
		BridgeGameMain.startupStage--; 
	}
} 
// ParseBlock
