/**
 * Keeps 30 boolean flags that are driven by the subject number of currentEvent, which must be set
 * before update is called. In update, subject 6228 sets every flag and 6229 clears every flag; any
 * other subject s stores breakLine at index s - 6200, so 6205 writes flags[5]. clear resets the
 * flags and also drops the current event.
 */
public class FlagTracker
   implements Clickable
{
   public static final long versionId = 8765754654619L;

   public TextBlock currentEvent;

   public int              flagCount = 30;
   public boolean          flags[];

   public FlagTracker()
   {
      flags = new boolean[flagCount];
      clear();
   }
   
   public void clear()
   {
      currentEvent = null;
      
      for (int i = 0; i < flagCount; i ++)
         flags[i] = false;
   }
   
   public void update()
   {
      if (currentEvent.subject == 6228)
         setAll();
      else if (currentEvent.subject == 6229)
         clearAll();
      else
         flags[currentEvent.subject - 6200] = currentEvent.breakLine;
   }

   public void setAll()
   {
      for (int i = 0; i < flagCount; i ++)
         flags[i] = true;
   }
   
   public void clearAll()
   {
      for (int i = 0; i < flagCount; i ++)
         flags[i] = false;
   }
}
