/*
 * Forwards a window-closing event to the hint writer or editor it was built with, quitting that
 * one only when its canClose returns true; each constructor leaves the other null.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class WindowCloseListener extends WindowAdapter implements DebugMenuConstants {

	public WindowCloseListener(BridgeHintWriter adviser) {
		super();
		this.adviser = adviser;
		editor = null;
	}

	public WindowCloseListener(EditorWindow editor) {
		super();
		adviser = null;
		this.editor = editor;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		if (adviser != null)
			if (adviser.canClose())
				adviser.quit();
		if (editor != null)
			if (editor.canClose())
				editor.quit();
	}

	private BridgeHintWriter adviser;
	private EditorWindow editor;
}
