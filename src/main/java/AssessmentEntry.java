/**
 * Holds a filter entry plus a second text for the case where the value text is not "true". getText
 * chooses between the variable name and that false text, and describeYourVariable capitalizes the
 * chosen text and adds a full stop.
 */
public class AssessmentEntry extends AbstractFilterBase implements BiddingSystemStrings {
	public String falseText;

	/*------------------------------------------------------------*/

	public AssessmentEntry(ComponentBase container, String name, String operand1, String operator, String operand2, String text, String operand3, String textFalse) {
		super(container, name, operand1, operator, operand2, text, operand3);
		this.falseText=textFalse;
	}

	/*------------------------------------------------------------*/
 	
 	public String toString() {
		return "assessment " +variableName+" | "+verb+" | "+valueText+" - "+operand+" | "+extra+" | "+alias+" - "+falseText;
	}
 	
	/*------------------------------------------------------------*/

	public String getText() {
		// The check uses ==, so only the identical "true" string object selects variableName; any
		// other value returns falseText, even equal text held in a different object.
		if(valueText=="true") return variableName;
		else return falseText;
	}

	/*------------------------------------------------------------*/

	public String describeYourVariable(Ruleset rules, int depNumber) {
		return TextUtils.capitalize(getText())+".";
	}
}
