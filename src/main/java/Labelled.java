/**
 * Gives access to an object's text label.
 */
public interface Labelled
{
	
	public String getLabel();

}
