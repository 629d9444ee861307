/*
 * Finds the TextBlock under a point in a text pane by mapping the point to a document offset on
 * the Swing event thread and appending the block at that offset, if any, to results.
 */
import java.awt.Point;
import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

public class HitTestTask implements Runnable, DebugMenuConstants
{
   private JTextPane pane;
   private Point point;
   private Vector<TextBlock> hits;
   private Vector<TextBlock> results;

public HitTestTask(JTextPane pane, Point point, Vector<TextBlock> hits,
   Vector<TextBlock> results)
{
   this.pane = pane;
   this.point = point;
   this.hits = hits;
   this.results = results;
}

@Override
public void run()
{
   int offset = pane.viewToModel2D(point);
   TextBlock hit = TextPaneUtil.runAtOffset(offset, hits);
   if (hit != null) results.addElement(hit);
}

public static void hitTest(JTextPane pane, Point point, Vector<TextBlock> hits,
   Vector<TextBlock> results)
{
   HitTestTask task = new HitTestTask(pane, point, hits, results);

   try
   {
      // Waits for run to finish, so results is filled before hitTest returns.
      SwingUtilities.invokeAndWait(task);
   }
   catch (Exception e) { }
}

} // End class HitTestTask.
