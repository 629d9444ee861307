/*
 * Holds one named, titled group of bid paths along with its acceptance state and whether it is
 * expanded; the constructor seeds the group with a single choice. The state starts at 0, and only
 * a state of 1 counts as accepted.
 */
import java.util.Vector;

public class ChoiceGroup
{
    public String name;
    public String title;
    public boolean optional;
    public int state;
    public boolean expanded;
    public Vector<BidPath> choices;

    public ChoiceGroup(String name, String title, boolean optional, BidPath choice)
    {
        this.name = name;
        this.title = title;
        this.optional = optional;
        state = 0;
        expanded = false;
        choices = new Vector<BidPath>();
        choices.addElement(choice);
    }

    @Override
	public String toString()
    {
        return name;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isAccepted()
    {
    	return state == 1;
    }

    public boolean isOptional()
    {
    	return optional;
    }

    /**
     * Returns the first choice in insertion order that reports success, or null when none does.
     */
    public BidPath findActiveChoice()
    {
    	for (int i = 0; i < choices.size(); i++)
    		if (choices.elementAt(i).isSuccessful())
    			return choices.elementAt(i);
    	return null;
    }
}
