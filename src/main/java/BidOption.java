/**
 * What the choice lists of a suit operand need to know about the line being edited: its text, the
 * name of the operand it is compared with, and the kind of line it stands in.
 */
public class BidOption implements BridgeConstants2
{
	public Variable owner;
	public String text;
	/** name of the left operand of the line's condition, else of the owner, else the text */
	public String name;
	/** bidding rules: only the suit sources that need no played card */
	public boolean isFirstSeat;
	/** a set operation: the suit is stored, so Notrump is not offered */
	public boolean showsPath;
	/** the operand is on the right side of a condition */
	public boolean isSecondParticipant;
	/** the left operand of the condition is a bid or an assessment */
	public boolean isBidOrAssessment;

	public BidOption(Variable owner, Ruleset ruleset, TextBlock block, String text)
	{
		this.owner = owner;
		this.text = text;
		Variable left = null;
		// Only a block on an If rule yields a left operand. Other blocks take the owner's name.
		if (block != null && block.rule instanceof IfRule)
			left = ((IfRule) block.rule).getLeft();
		if (left != null)
			name = left.getFullName();
		else if (owner != null)
			name = owner.getFullName();
		else
			name = text;
		isFirstSeat = ruleset != null && ruleset.isBidding();
		showsPath = block != null && block.rule instanceof SetOperation;
		isSecondParticipant = block != null && block.isRightCondition();
		// With no left operand, both instanceof tests are false.
		isBidOrAssessment = left instanceof SuitBid3 || left instanceof AssessRule;
	}
}
