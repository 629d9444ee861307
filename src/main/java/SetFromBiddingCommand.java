/** Command parsed from the words "set from assessment".
 */
public class SetFromBiddingCommand extends Variable implements BridgeConstants2 {
	public SetFromBiddingCommand(String a1) {
		super(a1);
	}
	
	
	/** Mark this variable resolved.<br>
	 * @param  r  bid record
	 */
	@Override
	public void setStatusResolved(BidRecord r) {
		// The bid record is not used; the variable is marked resolved in every case.
		resolved = true;
	}
	
	/** Parse a rule: if exactly the words "set from assessment" remain,
	 * consume them and create the command as the next block.<br>
	 * @param  block  parse state
	 */
	public static void parseSuitRule(ParseBlock block) {
		// Exactly three words must remain, so the phrase must end the rule.
		if (block.remainingWords() != 3) return;
		
		// Words are compared by identity
		if (
		 (block.words[block.currWord] == "set") &&
		 (block.words[block.currWord + 1] == "from") &&
		 (block.words[block.currWord + 2] == "assessment")) {
			// The three words are consumed only when all of them match.
			block.currWord += 3;
			
			// The command is built with a different phrase from the one matched.
			block.nextBlock = new SetFromBiddingCommand("set from bidding");
		}
	}
	
}
