/**
 * Holds a label, a detail string and the expression node they refer to.
 */
public class NamedRef
{
	public String label;
	public String detail;
	public ExpressionNode target;

	public NamedRef(String label, String detail, ExpressionNode target)
	{
		this.label = label;
		this.detail = detail;
		this.target = target;
	}
}
