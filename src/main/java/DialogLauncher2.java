/*
 * Queues a MessageDialog to be built later instead of building it at once. Each static show method
 * packs the dialog settings into a launcher and appends it to BridgeGameMain.uiLock.laterRunnables
 * while holding uiLock. When run executes, it creates the dialog, builds its UI, sets the title
 * and message, and refreshes it.
 */
import javax.swing.JFrame;

public class DialogLauncher2 implements Runnable, DebugMenuConstants{

	public JFrame frame;
	public String title;
	public String message;
	public boolean modal;
	public int width;
	public int height;
	public boolean editable;
	/**
	 * Stays null until run creates the dialog; the constructors never build it.
	 */
	public MessageDialog dialog;

	public DialogLauncher2(JFrame parentFrame, String titleText, String messageText, boolean isModal){
		frame = parentFrame;
		title = titleText;
		message = messageText;
		modal = isModal;

		// These defaults (width 40, height 250, not editable) match the values the four-argument
		// show passes explicitly.
		width = 40;
		height = 250;
		editable = false;

		dialog = null;
	}

	public DialogLauncher2(JFrame parentFrame, String titleText, String messageText,
				boolean isModal, int x, int y, boolean isEditable){

		frame = parentFrame;

		title = titleText;
		message = messageText;
		modal = isModal;

		width = x;
		height = y;
		editable = isEditable;

		dialog = null;
	}

	public void run(){
		dialog = new MessageDialog(frame, title, message,
				modal, width, height,
				editable);
		// The UI is built before the message is set and the dialog refreshed, so updateMessage and
		// refresh act on a dialog whose UI already exists.
		dialog.buildUI();
		dialog.updateMessage(title, message);
		dialog.refresh();
	}

	static public void show(JFrame parentFrame, String titleText, String messageText, boolean isModal){
		DialogLauncher2 launcher = new DialogLauncher2(parentFrame, titleText, messageText, isModal, 40, 250, false);
		// Appending while holding uiLock keeps this addition from interleaving with other code
		// that uses the same monitor around laterRunnables.
		synchronized(BridgeGameMain.uiLock){
			BridgeGameMain.uiLock.laterRunnables.addElement(launcher);
		}
	}

	static public void show(JFrame parentFrame, String titleText, String messageText,
			boolean isModal, int x, int y, boolean editable){
		DialogLauncher2 launcher = new DialogLauncher2(parentFrame, titleText, messageText,
							isModal, x, y, editable);
		synchronized(BridgeGameMain.uiLock){
			BridgeGameMain.uiLock.laterRunnables.addElement(launcher);
		}
	}

}
