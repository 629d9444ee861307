/**
 * Keeps two tables with one row per seat index 0 to 3: the setting labels from SETTING_NAMES and
 * their string values, all starting as "not set". setValue and getValue find a label by scanning
 * that seat's row; getValue returns "not set" when no label matches. hasDifferences returns false
 * while there is no game view. Otherwise it returns true after markModified, or when any stored
 * value differs from what the seat at that index gives for the label through translateName.
 */
public class ConventionSettings implements BridgeConstants2, BridgeStrings
{

	private String[][] keys;
	private String[][] values;
	private boolean modified;

	public ConventionSettings()
	{
		initTables();
	}

	private void initTables()
	{
		keys = new String[4][SETTING_NAMES.length];
		values = new String[4][SETTING_NAMES.length];
		for (int i = 0; i < SETTING_NAMES.length; i++)
		{
			String key = SETTING_NAMES[i];
			for (int j = 0; j < 4; j++)
			{
				keys[j][i] = key;
				values[j][i] = "not set";
			}
		}
		modified = false;
	}

	public void setValue(int index, String key, String value)
	{
		// Every label of the seat is searched, and keys match by identity, so callers must pass
		// the SETTING_NAMES string itself.
		for (int i = 0; i < keys[index].length; i++)
		{
			if (key == keys[index][i])
			{
				values[index][i] = value;
				break;
			}
		}
	}

	public String getValue(int index, String key)
	{
		for (int i = 0; i < keys[index].length; i++)
		{
			if (key == keys[index][i])
			{
				return values[index][i];
			}
		}
		return "not set";
	}

	public void markModified()
	{
		modified = true;
	}

	public boolean hasDifferences()
	{
		if (BridgeGameMain.gameView == null) return false;
		if (modified) return true;
		for (int i = 0; i < 4; i++)
		{
			BridgePlayer tempPlayer = BridgeGameMain.gameView.getSeatByIndex(i);
			for (int j = 0; j < keys[i].length; j++)
			{
				if (!values[i][j].equals(tempPlayer.translateName(keys[i][j]))) return true;
			}
		}
		return false;
	}

}
