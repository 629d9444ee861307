/*
 * Shows a titled popup of text blocks without holding up the caller. Each static showDialog stores
 * the title, entries and geometry in a new DialogLauncher and starts it on its own named thread,
 * with an ExceptionLogger for uncaught exceptions. On that thread run builds a TextPopupDialog
 * over the main frame and gives its text pane and the entries to a TextPaneUpdater. It then runs
 * the updater on the Swing event thread with invokeAndWait, so only the launcher thread waits for
 * the fill.
 */
import java.util.Vector;

import javax.swing.SwingUtilities;

// Runs a dialog in a separate thread, and lets the main program go ahead.

public class DialogLauncher 
					implements		Runnable, DebugMenuConstants
{
	// Main variables
	public String				title;
	public Vector<TextBlock>	entries;
	public int					width;
	public int					height;
	public int					x;
	public int					y;
	
	public DialogLauncher (String inTitle, Vector<TextBlock> inEntries, int inWidth, int inHeight, int inX, int inY)
	{
		title = inTitle;
		entries = inEntries;
		width = inWidth;
		height = inHeight;
		x = inX;
		y = inY;
	}
	
	@Override
	public void run() 
	{
		TextPopupDialog dialog = new TextPopupDialog(BridgeGameMain.mainFrame, title, null, false, width, height, x, y);
		TextPaneUpdater updater = new TextPaneUpdater(dialog.textPane, entries, "poptlk2 text");
		try 
		{
			// invokeAndWait blocks this launcher thread until the updater has run on the event
			// thread.
			SwingUtilities.invokeAndWait(updater);
		}
		catch (Exception e) {
		}
	}

	// Static launchers
	public static void showDialog(String inTitle, Vector<TextBlock> inEntries)
	{
		// getLocationOnScreen throws unless the main frame is showing, so this overload needs the
		// frame on screen.
		int INIT_WIDTH = BridgeGameMain.mainFrame.getWidth();
		int INIT_HEIGHT = BridgeGameMain.mainFrame.getHeight();
		int INIT_X = BridgeGameMain.mainFrame.getLocationOnScreen().x;
		int INIT_Y = BridgeGameMain.mainFrame.getLocationOnScreen().y;
		
		// Center the dialog over the main window
		int dialogWidth = 500;
		int dialogHeight = 225;
		// Integer division centres the dialog: for a 1000x600 frame at (100, 50), x = 100 + 500/2
		// = 350 and y = 50 + 375/2 = 237. A frame smaller than 500x225 gives a negative offset, so
		// the dialog starts left of or above the frame.
		int x = INIT_X + (INIT_WIDTH - dialogWidth) / 2;
		int y = INIT_Y + (INIT_HEIGHT - dialogHeight) / 2;
		
		DialogLauncher launcher = new DialogLauncher(inTitle, inEntries, dialogWidth, dialogHeight, x, y);
		Thread appThread = new Thread(launcher, "runpoptlk2");
		
		appThread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunpoptlk2"));
		appThread.start();
	}
	
	/**
	 * Uses the caller's size and position as given, with no centring.
	 */
	public static void showDialog(String inTitle, Vector<TextBlock> inEntries, int inWidth, int inHeight, int inX, int inY)
	{
		DialogLauncher launcher = new DialogLauncher(inTitle, inEntries, inWidth, inHeight, inX, inY);
		Thread appThread = new Thread(launcher, "runpoptlk2");
		
		appThread.setUncaughtExceptionHandler(new ExceptionLogger("bbrunpoptlk2"));
		appThread.start();
	}
}
