/**
 * Plain holder pairing a level number with a loaded name and description.
 */
public class TextTriple
{
	public int level;
	
	public String name;
	public String description;
	
	public TextTriple(int level, String loadName, String loadDescription)
	{
		this.level = level;
		name = loadName;
		description = loadDescription;
	}
}
