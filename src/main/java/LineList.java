/**
 * Holds up to six rule objects, one slot per kind; NonPlayedModifier.setStatusResolved, for
 * example, stores itself in the cardRemoval slot of its parent's LineList. Two lists are equal
 * when every slot pair is either both null or has full names that match ignoring case.
 */
public class LineList {

	public LineList() {
		// Every slot starts empty.
		firstAction = null;
		secondAction = null;
		cardRemoval = null;
		passAction = null;
		conventionCall = null;
		explanation = null;
	}

	/**
	 * Slots compare by getFullName(), ignoring case. A null slot equals only a null slot in the same
	 * position.
	 */
	public boolean equals(Object o) {
		LineList k;

		// Also returns false for null, since instanceof fails on null.
		if(!(o instanceof LineList)) return false;
		k = (LineList) o;
		if(firstAction != null && k.firstAction != null) {
			// A slot named "Remove my cards" matches one named "remove MY cards".
			if(!firstAction.getFullName().equalsIgnoreCase(k.firstAction.getFullName()))
				return false;
		}
		else if(!(firstAction == null && k.firstAction == null)) return false;
		if(secondAction != null && k.secondAction != null) {
			if(!secondAction.getFullName().equalsIgnoreCase(k.secondAction.getFullName()))
				return false;
		}
		else if(!(secondAction == null && k.secondAction == null)) return false;
		if(cardRemoval != null && k.cardRemoval != null) {
			if(!cardRemoval.getFullName().equalsIgnoreCase(k.cardRemoval.getFullName()))
				return false;
		}
		else if(!(cardRemoval == null && k.cardRemoval == null)) return false;
		if(passAction != null && k.passAction != null) {
			if(!passAction.getFullName().equalsIgnoreCase(k.passAction.getFullName()))
				return false;
		}
		else if(!(passAction == null && k.passAction == null)) return false;
		if(conventionCall != null && k.conventionCall != null) {
			if(!conventionCall.getFullName().equalsIgnoreCase(k.conventionCall.getFullName()))
				return false;
		}
		else if(!(conventionCall == null && k.conventionCall == null)) return false;
		if(explanation != null && k.explanation != null) {
			if(!explanation.getFullName().equalsIgnoreCase(k.explanation.getFullName()))
				return false;
		}
		else if(!(explanation == null && k.explanation == null)) return false;

		return true;
	}

	public AbstractSettingAction firstAction;
	public RemoveOpponentsCards secondAction;
	/**
	 * Filled by NonPlayedModifier.setStatusResolved.
	 */
	public NonPlayedModifier cardRemoval;
	public OpponentsLengthAdjust passAction;
	public RemoveHoldingsCall conventionCall;
	public HoldingsStrategy explanation;

}
