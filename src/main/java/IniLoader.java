import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

/**
 * Reads the ini file into BridgeGameMain.iniSettings and the seats' system settings. Each line is
 * "name=value" with name the setting's field name in SettingsState; a list setting takes one line
 * per entry, a sequence is kept in its TaggedText form ("flag1 flag2 note"), a row of the chart
 * grid is one line of 0/1 words, and "seatN.label=value" sets a seat's system label. Lines
 * starting with '#' or ';' and unknown names are skipped. After reading, every saved twin
 * (savedX for X) takes the value read, so the settings start unmodified. A missing file leaves
 * the defaults.
 */
public class IniLoader implements BridgeStrings
{
  public IniLoader(String fileName, ConventionSettings seatSettings)
  {
    SettingsState settings = BridgeGameMain.iniSettings;
    Vector<String> listsRead = new Vector<String>();
    // One counter in a one-element array so setValue can advance it line by line; every
    // boolean[][] setting shares this count.
    int[] gridRows = new int[1];

    try (BufferedReader reader = new BufferedReader(new FileReader(fileName)))
    {
      String line;
      while ((line = reader.readLine()) != null)
      {
        line = line.trim();
        if (line.length() == 0 || line.startsWith("#") || line.startsWith(";"))
          continue;
        int equals = line.indexOf('=');
        // Below 1 drops lines with no '=' (-1) and lines whose name would be empty (0).
        if (equals < 1)
          continue;
        String name = line.substring(0, equals).trim();
        String value = line.substring(equals + 1).trim();
        // Only a one-digit seat number matches: "seat2.x" has its dot at index 5. "seat12.x" goes
        // to setValue, which finds no such field and ignores it.
        if (name.startsWith("seat") && name.indexOf('.') == 5)
          setSeatValue(seatSettings, name, value);
        else
          setValue(settings, name, value, listsRead, gridRows);
      }
    }
    catch (IOException e)
    {
      // A read failure, including a missing file, returns before the saved twins are copied. Lines
      // read before the failure keep their values.
      return;
    }
    copyToSavedTwins(settings);
  }

  private static void setSeatValue(ConventionSettings seatSettings, String name, String value)
  {
    // A seat number outside 0 to 3 is dropped by the range check below.
    int seat = Counters.parseIntOrDefault(name.substring(4, 5));
    String label = name.substring(6);
    // ConventionSettings matches labels by identity, so the label constant itself is passed.
    for (int i = 0; i < SETTING_NAMES.length; i++)
      if (seat >= 0 && seat < 4 && SETTING_NAMES[i].equals(label))
        seatSettings.setValue(seat, SETTING_NAMES[i], value);
  }

  @SuppressWarnings("unchecked")
  private static void setValue(SettingsState settings, String name, String value,
                               Vector<String> listsRead, int[] gridRows)
  {
    Field field;
    try
    {
      // getField finds public fields only; a name with no such field is ignored.
      field = SettingsState.class.getField(name);
    }
    catch (NoSuchFieldException e)
    {
      return;
    }
    if (Modifier.isStatic(field.getModifiers()))
      return;
    try
    {
      // Only String, boolean, int, boolean[][] and Vector fields are read; a line for any other
      // type is ignored.
      Class<?> type = field.getType();
      if (type == String.class)
        // Interned, since the readers compare settings with literals by reference
        // (boundsMode == "actual", biddingSortOrder == "sortDateUp").
        field.set(settings, value.intern());
      else if (type == boolean.class)
        field.setBoolean(settings, value.equalsIgnoreCase("true"));
      else if (type == int.class)
        field.setInt(settings, Counters.parseIntOrDefault(value, field.getInt(settings)));
      else if (type == boolean[][].class)
      {
        boolean[][] grid = (boolean[][]) field.get(settings);
        int row = gridRows[0]++;
        // Lines beyond the grid's row count are ignored.
        if (row < grid.length)
          for (int col = 0; col < grid[row].length; col++)
            grid[row][col] = TextUtils.getWord(value, col + 1).equals("1");
      }
      else if (type == Vector.class)
      {
        // The list is filled in place, so the field keeps the same Vector object.
        Vector<Object> list = (Vector<Object>) field.get(settings);
        // The first line of a list replaces the default entries.
        if (!listsRead.contains(name))
        {
          listsRead.addElement(name);
          list.clear();
        }
        if (name.equals("sequences"))
        {
          TaggedText entry = new TaggedText(value);
          list.addElement(entry);
        }
        else
          list.addElement(value.intern());
      }
    }
    catch (IllegalAccessException e)
    {
    }
  }

  /**
   * Sets each saved twin to the working value: savedMainWidth takes mainWidth and so on.
   */
  @SuppressWarnings("unchecked")
  static void copyToSavedTwins(SettingsState settings)
  {
    for (Field field : SettingsState.class.getFields())
    {
      String name = field.getName();
      // Saved twins are never given twins of their own.
      if (name.startsWith("saved") || Modifier.isStatic(field.getModifiers()))
        continue;
      Field twin;
      try
      {
        twin = SettingsState.class.getField("saved" + name.substring(0, 1).toUpperCase() + name.substring(1));
      }
      catch (NoSuchFieldException e)
      {
        continue;
      }
      try
      {
        // A twin of a different type is left unchanged.
        if (twin.getType() != field.getType())
          continue;
        // Entries are copied into the twin's own Vector, so a later edit to the working list does
        // not show in the twin. The entries themselves are shared.
        if (field.getType() == Vector.class)
        {
          Vector<Object> copy = (Vector<Object>) twin.get(settings);
          copy.clear();
          copy.addAll((Vector<Object>) field.get(settings));
        }
        else
          twin.set(settings, field.get(settings));
      }
      catch (IllegalAccessException e)
      {
      }
    }
  }
}
