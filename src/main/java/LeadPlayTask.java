import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

// TASK THAT POPS UP A BUTTON LIST AT THE CARET
public class LeadPlayTask implements Runnable, BridgeBidConstants, DebugMenuConstants {

// private data
	private EditSessionFrame owner9;
	private ShowFilesPanel table3;
	private EditBlockState textView;
	private TextBlock caret;
	private String[] labels;
	private Point anchor;
	public int status;
	
// constructor
	public LeadPlayTask(EditSessionFrame owner9, ShowFilesPanel table3, EditBlockState textView,
						TextBlock caret, String[] labels, Point anchor) {
		this.owner9 = owner9;
		this.table3 = table3;
		this.textView = textView;
		this.caret = caret;
		this.labels = labels;
		this.anchor = anchor;
		this.status = 0;
	}
	
// task override
	public void run() {
		
	// only build the popup when no other task is active
		synchronized(table3) {
			// The table3 lock is held for the whole run, so the check and setHand cannot
			// interleave with another task on the same panel; when a task is active nothing is
			// shown.
			if (!table3.hasActiveTask()) {
			// sync this task with the text view on the EDT
				try {
					SwingUtilities.invokeAndWait(new ValueSyncTask2(this, textView));
				} catch (Exception e) {}	
				
			// create a button list popup at the caret
				Rectangle r;
				int caretY, caretH;
				try {
					// If the caret position cannot be mapped to view coordinates, fall back to the
					// anchor's y with zero height.
					r = (Rectangle) textView.textPane.modelToView2D(caret.options);
					caretY = r.y;
					caretH = r.height;
				} catch (Exception ex) {
					caretY = anchor.y;
					caretH = 0;
				}
				ButtonListPopup d = new ButtonListPopup(owner9, table3, caret, labels, null,
								textView.scrollPane, anchor.x, caretY, 65, 90,
								caretH, true);
				table3.setHand(d);
				
			// show the popup menu on the EDT
				try {
					// Shown on the EDT; this thread waits and still holds the table3 lock until
					// the popup action returns.
					SwingUtilities.invokeAndWait(new ActionRunner2(d));
				} catch (Exception e) {}
			}
		}
	}
	
}
