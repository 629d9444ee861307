/*
 * Base class for conventions. Provides a hook to accept rules,
 * an initialization hook and parsing of convention rules.
 */

public abstract class ConventionBase extends Variable {
	/*
	 * conventions compare equal by name
	 */
	public ConventionBase(String theName) {
		super(theName);
	}
	
	/**
	 * Two conventions are equal when their names match, whatever their subclass.
	 */
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof ConventionBase)) {
			return false;
		}
		ConventionBase convention = (ConventionBase) obj;
		return name.equals(convention.getFullName());
	}
	/*
	 * By default every rule is accepted
	 */
	public boolean accepts(Variable rule) {
		return true;
	}
	
	 /**
	  * Does nothing by default; subclasses override it to set up state from the hands and indexes.
	  */
	 public void initialize(HoldingSpec ruleList, Player player, int anchorIndex, int preeIndex, int alertIndex, Hand disposalHand, Hand ourCards, Hand opponentCards, Hand lhoCards, Hand rhoCards) {
		 
	 }
	 
	/**
	 * Tries each parser in turn and stops at the first that sets nextBlock, so an earlier parser
	 * wins when phrasings overlap.
	 */
	public static void parseSuitRule(ParseBlock block) {
		if(block.currWord != 0) {
			return;
		}
		AbstractSettingAction.parseSuitRule(block);
		if(block.nextBlock != null) {
			return;
		}
		RemoveOpponentsCards.parseSuitRule(block);
		if(block.nextBlock != null) {
			return;
		}
		NonPlayedModifier.parseSuitRule(block);
		if(block.nextBlock != null) {
			return;
		}
		OpponentsLengthAdjust.parseSuitRule(block);
		if(block.nextBlock != null) {
			return;
		}
		RemoveHoldingsCall.parseSuitRule(block);
		if(block.nextBlock != null) {
			return;
		}
		HoldingsStrategy.parseSuitRule(block);
	}

}
