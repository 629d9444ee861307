import javax.swing.JFrame;

/**
 * Holds the dialog's settings so the dialog can be built later on the UI thread from the pending
 * queue.
 */
public class DialogLauncher2 implements Runnable, DebugMenuConstants{

	public JFrame frame;
	public String title;
	public String message;
	public boolean modal;
	public int width;
	public int height;
	public boolean editable;
	public MessageDialog dialog;

	public DialogLauncher2(JFrame par1, String p1, String p2, boolean mod1){
		frame = par1;
		title = p1;
		message = p2;
		modal = mod1;

		width = 40;
		height = 250;
		editable = false;

		dialog = null;
	}

	public DialogLauncher2(JFrame par1, String p1, String p2,
				boolean mod1, int x, int y, boolean edit1){

		frame = par1;

		title = p1;
		message = p2;
		modal = mod1;

		width = x;
		height = y;
		editable = edit1;

		dialog = null;
	}

	public void run(){
		dialog = new MessageDialog(frame, title, message,
				modal, width, height,
				editable);
		dialog.buildUI();
		dialog.updateMessage(title, message);
		dialog.refresh();
	}

	/**
	 * The dialog is not built here; it is queued under uiLock for the UI loop to run, so it
	 * appears later.
	 */
	static public void show(JFrame p1, String p2, String p3, boolean b1){
		DialogLauncher2 m1 = new DialogLauncher2(p1, p2, p3, b1, 40, 250, false);
		synchronized(BridgeGameMain.uiLock){
			BridgeGameMain.uiLock.laterRunnables.addElement(m1);
		}
	}

	static public void show(JFrame p1, String p2, String p3,
			boolean b1, int x, int y, boolean editable){
		DialogLauncher2 m1 = new DialogLauncher2(p1, p2, p3,
							b1, x, y, editable);
		synchronized(BridgeGameMain.uiLock){
			BridgeGameMain.uiLock.laterRunnables.addElement(m1);
		}
	}

}
