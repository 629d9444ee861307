import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

/**
 * Writes BridgeGameMain.iniSettings and the seats' system settings back to the ini file in the
 * form IniLoader reads: "name=value" per setting (saved twins are left out), one line per list
 * entry, sequences in their TaggedText form, one line of 0/1 words per chart grid row and
 * "seatN.label=value" for each seat's system labels.
 */
public class IniSettingsWriter implements BridgeStrings
{
  public static void saveSettings(String fileName)
  {
    SettingsState settings = BridgeGameMain.iniSettings;
    // Nothing is written until the settings exist.
    if (settings == null)
      return;
    try (PrintWriter out = new PrintWriter(new FileWriter(fileName)))
    {
      // The header starts with '#', so IniLoader skips it.
      out.println("# " + BridgeGameMain.iniFileName + " " + BridgeGameMain.versionString.trim());
      for (Field field : SettingsState.class.getFields())
      {
        // Java does not fix the order getFields returns, so the line order of the file is not
        // fixed.
        if (Modifier.isStatic(field.getModifiers()) || field.getName().startsWith("saved"))
          continue;
        writeField(out, settings, field);
      }
      if (BridgeGameMain.iniProperties != null)
        for (int seat = 0; seat < 4; seat++)
          for (int i = 0; i < SETTING_NAMES.length; i++)
          {
            String value = BridgeGameMain.iniProperties.getValue(seat, SETTING_NAMES[i]);
            // "not set" labels are not written, so a later load leaves them at their defaults.
            if (!value.equals("not set"))
              out.println("seat" + seat + "." + SETTING_NAMES[i] + "=" + value);
          }
    }
    catch (IOException e)
    {
      System.err.println("The settings could not be written to " + fileName + ": " + e);
      return;
    }
    // The twins are updated only after a successful write, so after a failure the settings still
    // count as modified.
    IniLoader.copyToSavedTwins(settings);
  }

  private static void writeField(PrintWriter out, SettingsState settings, Field field)
  {
    String name = field.getName();
    try
    {
      Object value = field.get(settings);
      // An empty list writes no line, so a later load keeps that list's default entries.
      if (value instanceof Vector)
      {
        for (Object entry : (Vector<?>) value)
          out.println(name + "=" + entry);
      }
      else if (value instanceof boolean[][])
      {
        for (boolean[] row : (boolean[][]) value)
        {
          StringBuilder line = new StringBuilder();
          for (boolean cell : row)
            line.append(line.length() > 0 ? " " : "").append(cell ? "1" : "0");
          out.println(name + "=" + line);
        }
      }
      else if (value != null)
        out.println(name + "=" + value);
    }
    catch (IllegalAccessException e)
    {
    }
  }
}
