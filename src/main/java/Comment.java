/*
 * Holds a free-text comment in a rule set and renders it in several forms: a list label, a
 * description, an XML element for saving, bold or plain display text, and TextBlock runs for a
 * display pane. The text lives in one mutable field. setExpanded and applyOtherStyle rewrite it
 * through BidDescriber and then re-capitalise sentences, so the stored text changes in place. A
 * single space marks an empty comment in the label and description forms, while an empty string
 * marks it in the empty-text and value forms.
 */
import java.util.Vector;

public class Comment extends ComponentBase 
    implements BridgeStrings, RuleXmlConstants, LayoutConstants    
{

	private String text;

	public Comment (String text)
	{
	    this.text = text;
	}


	public void setText (String text)
	{
	    this.text = text;
	}


	public String getText()
	{
	    return text;
	}


	@Override
	public String toString()
	{
        // A text of exactly one space gives a bare label with no trailing text.
        if (text.equals(" ")) return label + "Comment:";
	    return label + "Comment: " + text;
	}


	@Override
	public String getTypeName()
	{
	    if (text.equals(" "))
	        return "Comment:";
		else
		    return "Comment: " + text;
	}


	@Override
	public String getDescription()
	{
	    if (text.equals(" "))
	        return "(Empty Comment)";
		else
		    return text;
	}


	@Override
	public String getSummary()
	{
	    return text;
	}


	@Override
	public String describeWithClass()
	{
        return  "  " + getClass().getName() + "  " + getDescription();
    }


	/**
	 * A heading is text whose first word ends in a period and whose part before the period passes
	 * Counters.isInteger; for "3. Overcalls" the first word is "3." and the part checked is "3".
	 */
	public boolean isHeading()
	{
	    String firstWord = TextUtils.getWord (text, 1);
	    if (!firstWord.endsWith ("."))
	        return false;

	    String numberPart = firstWord.substring (0, firstWord.length() - 1);
	    return Counters.isInteger (numberPart);
	}


	public void writeCommands (Vector<TextBlock> displayParts)
	{
	    // A heading is emitted as a formatting block, its number padded to width 3, then a space
	    // and the words from the second on; other text gets a different formatting block and is
	    // written unchanged.
	    if (isHeading())
	    {
	        // Numbered heading: padded number followed by the rest of the text.
	
	        displayParts.addElement (new TextBlock (40960, 0, 4));
	        String number = TextUtils.padLeft (TextUtils.getWord (text, 1), 3);
	        displayParts.addElement (new TextBlock (number));
	        String headingText = " " + TextUtils.getWordsFrom (text, 2);
	        displayParts.addElement (new TextBlock (headingText));
	    }
	    else
	    {
	        displayParts.addElement (new TextBlock (20480, 0));
	        displayParts.addElement(new TextBlock(text));
	    }
	}


    // Writes the text line by line, indenting lines that follow a heading line.
    public void writeMultiLine (Vector<TextBlock> displayParts)
    {    
        // Each call first appends a blank-line separator and the "First comment:" label, then one
        // formatting block and one text block per line.
        displayParts.addElement (new TextBlock ("\n\n"));
	    displayParts.addElement (new TextBlock (20480, 0));
	    displayParts.addElement (new TextBlock ("First comment:\n"));

        boolean amDescendant = false;
        String restOfText = text;

        for (int lineNum = 0; true; lineNum++)
        {
            // Find end of current line.
            String oneLine;
            int eorPos = restOfText.indexOf ("\r");
            int eolPos = restOfText.indexOf ("\n");

            // Lines split only at LF, and a CR directly before the LF is dropped with it; text
            // with a CR but no LF is taken whole as the final line.
            if (eorPos == -1 && eolPos == -1)
            {
                oneLine = restOfText;
                restOfText = "";
            }
            else if (eolPos > -1)
            {
                if (eorPos == -1)
                {
                    oneLine = restOfText.substring (0, eolPos);
                    restOfText = restOfText.substring (eolPos+1);
                }
                else if (eorPos == eolPos-1)
                { // CR-LF combination
                    oneLine = restOfText.substring (0, eorPos);
                    restOfText = restOfText.substring (eolPos+1);
                }
                else
                {
                    oneLine = restOfText.substring (0, eolPos);
                    restOfText = restOfText.substring (eolPos+1);
                }
            }
            else
            {
                oneLine = restOfText;
                restOfText = "";
            }

            String trimmed = oneLine.trim();
            boolean amHeading = false;
            int sideIndent, textIndent;

            // A line is a heading if it ends with a colon, or if a "(" comes after its first
            // colon; "Note: (see above)" is a heading, while "Shape (balanced): 4333" and any line
            // without "(" after the colon are not.
            if (trimmed.endsWith (":"))
                amHeading = true;
            else
            {
                int colonPos = trimmed.indexOf (":");
                if (colonPos == -1)
                    amHeading = false;
                else
                {
                    int parenPos = trimmed.indexOf ("(");
                    amHeading = (parenPos > colonPos);
                }
            }

            // After the first heading, every later non-heading line is indented one level deeper
            // (side 4, text 6) than headings and lines before any heading (side 2, text 4).
            if (amHeading)
            {
                sideIndent = 2;
                textIndent = 4;
                amDescendant = true;
            }
            else if (amDescendant)
            {
                sideIndent = 4;
                textIndent = 6;
            }
            else
            {
                sideIndent = 2;
                textIndent = 4;
            }

            String firstWord = TextUtils.getWord (trimmed, 1);
            // A numbered line such as "7. Raise" has its number padded to width 3 and its text
            // indent raised by one to keep the wording aligned.
            if (firstWord.endsWith ("."))
            {
                String numberPart = firstWord.substring (0, firstWord.length() - 1);
                boolean isOrdinal = Counters.isInteger (numberPart);
                if (isOrdinal)
                {        
                    firstWord = TextUtils.padLeft (firstWord, 3);
                    String rest = TextUtils.getWordsFrom (trimmed, 2);
                    trimmed = firstWord + " " + rest;
                    textIndent++;
                }
            }


            // Only an empty first line is skipped; empty lines further on still produce blank
            // output lines.
            if (!trimmed.equals ("") || lineNum != 0)
            {
                displayParts.addElement (new TextBlock (40960, sideIndent, textIndent));
                displayParts.addElement(new TextBlock(trimmed.trim() + "\n"));
            }

            if (restOfText == "")
                break;
        }
    }

    
    @Override
    public void registerHandler (BridgePlayer game, RuleExecutionState ruleState)
    {            
        // The visit, save-data and playing-order steps run only when no bid rules are set, but
        // ruleState.done is set on both paths.
        if (ruleState.bidRules == null)
        {
            acceptVisitor (game.getCurrentSystem(), game.getPlayState());
    	    ruleState.currSaveData = this;
    	    game.setPlayingOrder (BridgeGameMain.dealInProgress);
            modified = true;
        }

        ruleState.done = true;
    }


	@Override
	public String convertValue (String indent)
	{
	    // The text goes through TokenConverter.unescapeText before being wrapped in a comment
	    // element at the given indent.
	    return indent + "<comment>" + TokenConverter.unescapeText (text) + "</comment>"; 
	}         


	@Override
	public String getEmptyText()
	{
	    if (text.equals (""))
	        return "Comment: not set";
    	else
	        return "Comment: " + text;
	}   


	// Gets the comment text for display, in bold unless detail is requested.

	@Override
	public String getValueString (boolean detail)
	{
	    String readableText;
	    // Only an empty string counts as empty here; a single space is translated like any other
	    // text.
	    if (text.equals(""))
	        readableText = "Empty comment";
	    else
	        readableText = TokenConverter.translateText(text);

	    if (detail)
	        return readableText;
	    else
	        return "<b>" + readableText + "</b>";
	}


	@Override
	public void setExpanded (boolean expanded)
	{
	    // The stored text is replaced, so repeated calls work on text that was already converted.
	    text = capitalizeSentences (BidDescriber.convertYouMe (text, expanded));
	}


	public void applyOtherStyle (boolean useBelievedStyle)
	{
	    text = capitalizeSentences (BidDescriber.identity (text, useBelievedStyle));
	}


	/**
	 * Rebuilds the text word by word: the first word and each word following one that ends in a
	 * period pass through TextUtils.capitalize. Words are rejoined with single spaces and the
	 * leading space trimmed. For "bid one. then two", the words "bid" and "then" are capitalised.
	 */
	private String capitalizeSentences (String originalText)
	{
	    boolean capitalizeLater = true;

	    int numberOfWords = TextUtils.wordCount (originalText);
	    String result = "";

	    for (int index = 1; index <= numberOfWords; index++)
	    {
	        String word = TextUtils.getWord (originalText, index);

	        if (capitalizeLater)
	        {
	            word = TextUtils.capitalize (word);
	            capitalizeLater = false;
	        }

	        if (word.endsWith ("."))
	            capitalizeLater = true;

	        result = result + " " + word;
	    }

	    return result.trim();
	}

}
