/*
 * Runs the given frame's initEditorWindow on the Swing event dispatch thread, and the calling
 * thread waits until it finishes.
 */
import javax.swing.SwingUtilities;

public class EdtRunner implements Runnable, BridgeConstants2, BridgeStrings, DebugMenuConstants {	
	private EditSessionFrame m_cCallback;

	public EdtRunner(EditSessionFrame callback)
		{	m_cCallback = callback;	}
	
	@Override
	public void run()
		{	m_cCallback.initEditorWindow(); }

	public static void runOnEdt(EditSessionFrame w) {
		EdtRunner obj = new EdtRunner(w);
		try {
			// invokeAndWait blocks until run returns, so the window is set up before runOnEdt
			// returns to its caller.
			SwingUtilities.invokeAndWait(obj);
		}
		
		catch (Exception e) {
		}
	}
}
