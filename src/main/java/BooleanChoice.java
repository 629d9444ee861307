/**
 * A filter whose six words go unchanged to AbstractFilterBase, adding a one-line string form of
 * its fields and a one-sentence description of its variable. The description capitalizes the
 * variable name and says it is or is not set to the alias, chosen by the verb.
 */
public class BooleanChoice extends AbstractFilterBase implements BiddingSystemStrings
{
//==============================================================================
public BooleanChoice (ComponentBase parent, String word1, String word2,
	String word3, String word4, String word5, String word6)
//==============================================================================
{
super (parent, word1, word2, word3, word4, word5, word6);
}

public String toString() { return "choice " + variableName + " | "
	+ verb + " | " + valueText + " - " + operand + " | "
	+ extra + " | " + alias; }

//==============================================================================
public String describeYourVariable (Ruleset rules, int whichVariable)
//==============================================================================
{
if (verb == "is")
	{ return TextUtils.capitalize (variableName)
		+ " is set to " + alias; }
else
	{ return TextUtils.capitalize (variableName)
		+ " is not set to " + alias; }
}							// describeYourVariable

}
