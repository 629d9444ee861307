/*
 * Builds a ButtonListPopup placed at a position in a text pane and hands it to the callback
 * through setHand; the public popup field stays null until run has finished.
 */
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTextPane;

// task to build a popup at the text position and hand it to the callback
public class PopupTask implements Runnable, BridgeConstants2, DebugMenuConstants {
	private Frame frame; private TrickPlayer callback;
	private TextBlock context; private String[] labels; private ImageIcon[] icons;
	private JTextPane textPane; private JComponent component; private Point fallbackPoint;
	private boolean isReadOnly;

	public ButtonListPopup popup;

	public PopupTask (Frame f, TrickPlayer cb, TextBlock tb, String[] lbl, ImageIcon[] img,
			JTextPane tp, JComponent cmp, Point p, boolean ro) {
		frame = f; callback = cb; context = tb; labels = lbl; icons = img;
		textPane = tp; component = cmp; fallbackPoint = p; isReadOnly = ro;
		popup = null;
	}
	@Override
	public String toString() {
		return "bbrunpopup";
	}
	
	@Override
	public void run() {
		int x, y, w, h;
		try {
			// The rectangle at the context's options offset anchors the popup; any failure,
			// including a result that is not a Rectangle, falls back to the given point with zero
			// width and height.
			java.awt.geom.Rectangle2D r2d = textPane.modelToView2D (context.options);
			x =  ((Rectangle) r2d).x;
			y =  ((Rectangle) r2d).y;
			w = ((Rectangle) r2d).width;
			h = ((Rectangle) r2d).height;
		}
		catch (Exception e) {
			x = fallbackPoint.x;
			y = fallbackPoint.y;
			w = 0;
			h = 0;
		}

		popup = new ButtonListPopup (frame, callback,
				context, labels, icons, component, x, y, w, h, -1, isReadOnly);
		popup.buildLayout();
		callback.setHand (popup);
	}
}
