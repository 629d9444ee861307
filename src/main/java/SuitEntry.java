/**
 * Filter entry that hands all seven constructor arguments to AbstractFilterBase and prints its
 * inherited fields as one pipe-separated line after "suit".
 */
public class SuitEntry extends AbstractFilterBase implements BiddingSystemStrings
{
public SuitEntry(ComponentBase component, String description, String typeName,
String memberName, String method, String description2, String expression)
{
	super(component,description,typeName,memberName,method,description2,expression);
}

@Override
public String toString()
{
	return "suit       " + variableName + " | " + verb + " | " + valueText + " - " +
	operand + " | " + extra + " | " + alias;
}

}
