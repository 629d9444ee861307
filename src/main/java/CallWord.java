/**
 * Defines a word taken from the call-or-bid words.
 */
public class CallWord extends Variable
{
	public CallWord(String key)
	{
		super(key);
	}
	
	/**
	 * @return true when the word is "call"
	 */
	public boolean isCall()
	{
		// Reference comparison with the literal; a different String instance holding "call" gives
		// false.
		return (name == "call");
	}
	
	public void handleAction(Player turn)
	{
		status = name;
		resolved = true;
	}

	public static void parseSuitRule(ParseBlock baseParser)
	{
		if (baseParser.remainingWords() < 1)
			return;
		int index = TextUtils.indexOfIdentity(baseParser.words[baseParser.currWord], CALL_OR_BID);
		if (index > -1)
		{
			// Consumes one word only when it is one of the call-or-bid words.
			baseParser.currWord++;
			// Stores the list's own string, so isCall's reference comparison can match.
			baseParser.nextBlock = new CallWord(CALL_OR_BID[index]);
		}
	}
}
