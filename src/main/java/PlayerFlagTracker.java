/**
 * This class keeps a set of on/off flags that are set from text blocks.
 */
public class PlayerFlagTracker implements Clickable
{
  public final static long serialVersionUID = 8765576845619L;

  public TextBlock message;
  public int flagCount;
  public boolean[] flags;

  public PlayerFlagTracker()
  {
    // flags is sized once here; kinds 6100 to 6125 give index 0 to 25 or the set-all and clear-all
    // actions.
    flagCount = 26; // This just needs to be >= the number of flags that may be checked.
    flags = new boolean[flagCount];

    clear();
  }

  public void clear()
  {
    message = null;
    for (int i = 0; i < flagCount; i++)
      flags[i] = false;
  }

  public void apply()
  {
    // Requires a message to be set; kind 6124 sets every flag, 6125 clears them, others store
    // breakLine at kind minus 6100.
    if (message.subject == 6124) { setAll(); }
    else if (message.subject == 6125) { clearAll(); }
    else flags[message.subject - 6100] = message.breakLine; 
  }

  public void setAll()
  {
    for (int i =0; i < flagCount; i++) flags[i] = true;
  }

  public void clearAll()
  {
    for (int i =0; i < flagCount; i++) flags[i] = false;
  }
}
