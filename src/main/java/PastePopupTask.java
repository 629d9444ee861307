/*
 * Shows an edit popup for a text block at a screen point. Under the ShowDealsPanel's monitor it
 * stops at once if the panel already has an active task. Otherwise it runs a LogRunnable and a
 * ValueCopier on the Swing event thread, waiting for each, and places the popup at the block's
 * on-screen position. It builds a ButtonListPopup offering either one "paste" action or the full
 * edit action list, registers it with setHand, and runs ActionRunner2 on the event thread.
 * SwingUtilities.invokeAndWait throws an Error when called on the event thread, so run must
 * execute on another thread.
 */
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public class PastePopupTask implements Runnable, BridgeBidConstants{

	private EditSessionFrame panel;
	private ShowDealsPanel window;
	private EditBlockState textPane;
	private TextBlock emptyChoice;
	private boolean insert;
	private Point screenPt;
	/**
	 * Starts at 0; this class never reads or changes it again.
	 */
	public int selection;

	public PastePopupTask(EditSessionFrame sessionFrame, ShowDealsPanel dealsPanel,
				EditBlockState editState, TextBlock emptyBlock, boolean insertMode, Point spt){
		panel = sessionFrame;
		window = dealsPanel;
		textPane = editState;
		emptyChoice = emptyBlock;
		insert = insertMode;
		screenPt = spt;
		selection = 0;
	}

	public void run(){
		// The monitor is held for the whole sequence, including the waits on the event thread, so
		// the active-task check and the later setHand registration cannot be split by another task
		// on the same panel.
		synchronized(window){
			if (window.hasActiveTask()){
				return;
			}

			ButtonListPopup popup;

			ValueCopier copier = new ValueCopier(this, textPane);

			// Exceptions from each wait are swallowed, so every later step runs even if an earlier
			// event-thread step failed or was interrupted.
			try{
				SwingUtilities.invokeAndWait(new LogRunnable(window));
			}
			catch(Exception e){
			}

			try{
				SwingUtilities.invokeAndWait(copier);
			}
			catch(Exception e){
			}

			// If the view lookup below fails for any reason, the popup uses the click's own y and
			// an offset of 0.
			int y = screenPt.y;
			int z = 0;

			try{
				Rectangle rect = (Rectangle) textPane.textPane.modelToView2D(emptyChoice.options);
				y = rect.y;
				z = rect.height;
			}
			catch(Exception ouch){
			}

			// A block with subject 39 gets a popup holding only "paste", with height 23 instead of
			// 142.
			if (emptyChoice.subject == 39){
				popup = new ButtonListPopup(panel, window, emptyChoice, new String[]{"paste"}, null,
				textPane.scrollPane, screenPt.x, y, 50, 23, z, true);
			}
			else{
				String[] actions = editActionNamesAll;

				// Outside insert mode the block's changeText is set to "use" before the popup
				// opens.
				if (!insert){
					emptyChoice.changeText = "use";
				}

				// The extra "paste" and "insert" alternatives are added only while no deal is
				// stored in the options.
				if (BridgeGameMain.optionsStore.deal == null){
					emptyChoice.addAlternative("paste");
					emptyChoice.addAlternative("insert");
				}

				popup = new ButtonListPopup(panel, window, emptyChoice,
					actions, null, textPane.scrollPane,
					screenPt.x, y, 50, 142, z, true);
			}

			window.setHand(popup);
			try{
				SwingUtilities.invokeAndWait(new ActionRunner2(popup));
			}
			catch(Exception e){
			}
		}
	}
}
