/*
 * Records a text pane's scroll state once, in the constructor: the document offset shown at the
 * top-left of the viewport, and the scroll bar's value.
 */
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

// Store scroll position for keeping textPane at current place.

public class ScrollPosition {

    public JTextPane textPane;
    public JScrollBar scrollBar;

    public int topOffset;
    public int scrollValue;

    public ScrollPosition(JTextPane textPane, JScrollPane scrollPane, JScrollBar scrollBar) {
        this.textPane = textPane;
        this.scrollBar = scrollBar;

        capturePosition(scrollPane);
    }

    private void capturePosition(JScrollPane scrollPane) {
        Rectangle rect = scrollPane.getViewport().getViewRect();
        Point pt = new Point(rect.x, rect.y);
        // Maps the viewport's top-left point to the document offset of the character shown there.
        topOffset = textPane.viewToModel2D(pt);

        // A null scroll bar is accepted and records 0.
        if (scrollBar == null)
            scrollValue = 0;
        else
            scrollValue = scrollBar.getValue();
    }

}
