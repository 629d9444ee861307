/**
 * Classifies one bid phrase of a rule by three optional parts (a level, a suit rule and a step
 * bid), which the constructor copies from the source phrase once and never re-reads. The
 * predicates test which parts are present, the level kind, or the class of the component wrapped
 * by a SuitBid3. sameKindAs compares two bids part by part on those same tests. toString turns the
 * classification into a sentence labelled by the bid's index.
 */
public class Bid3 implements BiddingSystemStrings {
	public BidPhrase bidSource;
	public int bidIndex;
	public BidPhrase2 level;
	public HoldingsHandler suitRule;
	public StepBid2 stepBid;

	public Bid3 (BidPhrase src, int iBid) {
		bidSource = src;
		bidIndex = iBid;
		level = src.getLevel();
		suitRule = src.getComponent();
		stepBid = src.getStepBid();		
	}
	public boolean isLevelVariable () {
		if (level == null)
			return false;
		// Level kind 1 marks a level variable and 2 a calculated value; toString reads 0 as a
		// plain number.
		return (level.levelKind == 1);
	}
	public boolean isCalculated () {
		if (level == null)
			return false;
		return (level.levelKind == 2);
	}
	public boolean isSingleWord () {
		// True only when the phrase supplied none of the three parts, the same test toString makes
		// first.
		return (level == null && suitRule == null && stepBid == null);
	}

	public boolean isSuitConstant () {
		if (suitRule == null)
			return false;
		if (!(suitRule instanceof SuitBid3))
			return false;
		// A constant suit is a SuitBid3 wrapping a SuitBid2, while isSuitVariable below expects a
		// SuitTerm instead, so a suit rule of any other class makes both return false.
		HoldingsHandler s3rd = ((SuitBid3) suitRule).getComponent();
		return (s3rd instanceof SuitBid2);
	}
	public boolean isSuitVariable () {
		if (suitRule == null)
			return false;
		if (!(suitRule instanceof SuitBid3))
			return false;
		HoldingsHandler s3rd = ((SuitBid3) suitRule).getComponent();
		return (s3rd instanceof SuitTerm);
	}


	public boolean sameKindAs (Bid3 other) {
		if (level == null) {
			if (other.level != null)
				return false;
		}
		else {
			if (other.level == null)
				return false;
			if (!other.level.sameLevelAs (level))
				return false;
		}
		if (suitRule == null) {
			if (other.suitRule != null)
				return false;
		}
		else {
			if (other.suitRule == null)
				return false;
			// Two SuitBid3 rules match only when their inner components share a class, so a
			// SuitTerm inside one and a SuitBid2 inside the other are different kinds; NamedSuit
			// and BeatRule match on category alone, and any other suit class need only be non-null
			// on both sides.
			if (suitRule instanceof SuitBid3) {
				if (!(other.suitRule instanceof SuitBid3))
					return false;
				HoldingsHandler v1 = ((SuitBid3) suitRule).getComponent();
				HoldingsHandler v2 = ((SuitBid3) other.suitRule).getComponent();
				if (v1.getClass() != v2.getClass())
					return false;
			}
			else if (suitRule instanceof NamedSuit) {
				if (!(other.suitRule instanceof NamedSuit))
					return false;
			}
			else if (suitRule instanceof BeatRule) {
				if (!(other.suitRule instanceof BeatRule))
					return false;
			}
		}
		if (stepBid == null) {
			if (other.stepBid != null)
				return false;
		}
		else {
			if (other.stepBid == null)
				return false;
			// Step bids match by exact runtime class, not by content.
			if (other.stepBid.getClass() != stepBid.getClass())
				return false;
		}
		return true;
	}

	@Override
	public String toString () {
		if (level == null && suitRule == null && stepBid == null)
			return "The " + TextUtils.labelOf (bidIndex) + 
					" bid is a single word (" + bidSource.getFullName() + ").";
		// A step bid takes precedence over level and suit, so a bid with all three is reported
		// only as a step bid.
		if (stepBid != null)
			return "The " + TextUtils.labelOf (bidIndex) + 
					" bid is a step bid (" + bidSource.getFullName() + ").";
		// Past this point level is taken to be present; levelKind 0 is read as a plain number.
		String vStr = "The " + TextUtils.labelOf (bidIndex) + " bid is a ";
		if (level.levelKind == 0)
			vStr += "number (";
		else
			if (level.levelKind == 1)
				vStr += "level variable (";
			else vStr += "calculated value (";
		vStr += level.getFullName() + ") ";
		if (suitRule instanceof SuitBid3) {
			HoldingsHandler s3rd = ((SuitBid3) suitRule).getComponent();
			if (s3rd instanceof SuitBid2)
				vStr += "and a suit constant ";
			else if (s3rd instanceof PlayerNameArgument)
				vStr += "and a suit constant ";
			else if (s3rd instanceof SuitTerm)
				vStr += "and a suit variable ";
			else if (s3rd instanceof SuitOfPhrase)
				vStr += "and the suit of a step bid ";
			else if (s3rd instanceof SuitPreference)
				vStr += "and a suit used by a player ";
			else
				vStr += "and a suit ";
			vStr += "(" + suitRule.getFullName() + ").";
		}
		else if (suitRule instanceof NamedSuit) {
			vStr += "and a previouisly bid suit (" + suitRule.getFullName() + ").";
		}
		else if (suitRule instanceof BeatRule) {
			vStr += "and a suit reference (" + suitRule.getFullName() + ").";
		}
		return vStr;
	}
}
