/**
 * Condition "player played low-high in suit" (the "who has played low-high in a suit" test):
 * true when the second card the player played in the suit outranks the first. The twin of
 * PlayedHighLowRule, whose scan of the tricks it reuses.
 */
public class PlayNode2 extends PlayedHighLowRule {

	public PlayNode2(String name, PlayerDesignation play, HoldingsHandler hand){
		super(name, play, hand);
	}

	@Override
	public void refreshDescription(){
		name = getPlay().getFullName()
				+ " played low-high in "
				+ getComponent().getFullName();
	}

	@Override
	public void handleAction(Player self){
		super.handleAction(self);
		// the scan keeps the player's first two cards in the suit; fewer than two leave "no"
		status = "no";
		if ((firstCard != null) && (secondCard != null) && secondCard.isRankAbove(firstCard)) status = "yes";
	}

	public static void parseSuitRule(ParseBlock block){
		// same form as PlayedHighLowRule: "partner played low-high in best suit"
		if (block.currWord != 0) return;
		// Five words is the shortest form: a one-word player, "played low-high in" and a one-word
		// suit.
		if (block.remainingWords() < 5) return;
		int count = block.currWord;

		PlayerDesignation.parseSuitRule(block);
		// On failure currWord goes back to the start and nextBlock is cleared, so the next parser
		// sees the block unchanged.
		if (block.nextBlock == null || block.remainingWords() < 4) {
			block.currWord = count;
			block.nextBlock = null;
			return;
		}
		PlayerDesignation play = (PlayerDesignation)block.nextBlock;
		block.nextBlock = null;

		// Any other wording also restores the start; nextBlock was already cleared above.
		if (block.words[block.currWord] != "played"
				|| block.words[block.currWord + 1] != "low-high"
				|| block.words[block.currWord + 2] != "in"){
			block.currWord = count;
			return;
		}

		block.currWord += 3;
		// The suit parsers are tried in this order, and the first that sets nextBlock wins.
		SuitBid3.parseSuitRule(block);
		if (block.nextBlock == null) NamedSuit.parseSuitRule(block);
		if (block.nextBlock == null) SuitReference.parseSuitRule(block);
		if (block.nextBlock == null) BeatRule.parseSuitRule(block);
		// The suit must use up every remaining word, or the whole rule is rejected.
		if (block.nextBlock == null || block.remainingWords() != 0) {
			block.currWord = count;
			block.nextBlock = null;
			return;
		}

		HoldingsHandler hand = (HoldingsHandler)block.nextBlock;
		block.nextBlock = new PlayNode2(block.description, play, hand);
	}
}
