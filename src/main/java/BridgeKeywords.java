////////////////////////////////////////////////////////////////

public interface BridgeKeywords
	extends BridgeStrings
{
	public String DEAL_WORD		= "DEAL";
	public String DIRECTION_WORDS	= "NORTH EAST SOUTH WEST";
	public String NEXT_WORD		= "NEXT";
	public String SUIT_WORDS	= "CLUBS DIAMONDS HEARTS SPADES";
	public String SUIT_LETTERS2	= "C D H S";
	public String WILDCARD		= "*";

	public String MISC_WORDS
		= "RBG RAY'S MATCH BATCH N/S E/W BIDS PLAY";

	/**
	 * Joins every keyword list above, each already space-separated, with single spaces into one
	 * string holding all the words.
	 */
	public String ALL_WORDS
		= DEAL_WORD+" "+DIRECTION_WORDS+" "+NEXT_WORD
		+" "+SUIT_WORDS+" "+SUIT_LETTERS2+" "+WILDCARD
		+" "+MISC_WORDS;
}
