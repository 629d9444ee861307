/*
 * Handles mouse events on a dialog's text pane. A click launches a picker through PickerLauncher,
 * releasing over a selection copies it and collapses it, and leaving the visible area calls the
 * owner's onHide. A click proceeds only when BridgeGameMain.startupComplete is true, and it clears
 * that flag.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

public class TextPaneMouseListener2 extends MouseAdapter implements DebugMenuConstants
{
    public BaseDialog owner;
    public JTextPane textPane;
    public PickerLauncher popup;

    public TextPaneMouseListener2 (BaseDialog owner, JTextPane textPane)
    {
        this.owner = owner;
        this.textPane = textPane;
        popup = null;
    }


    @Override
    public void mouseClicked (MouseEvent event)
    {
        boolean menuOK;

        // The flag is read and cleared in one step under uiLock, so only one click can take it;
        // later clicks return at once until it is set true again.
        synchronized (BridgeGameMain.uiLock)
        {
            menuOK = BridgeGameMain.startupComplete;
            if (menuOK)
                BridgeGameMain.startupComplete = false;
        }

        if (!menuOK)
            return;
        
        Point clickPos = event.getPoint();

        // Buttons 2 and 3 both count as a right click, and holding Ctrl selects reversed mode.
        boolean rightClick = (event.getButton() == MouseEvent.BUTTON2) || (event.getButton() == MouseEvent.BUTTON3);

        boolean reversed = event.isControlDown ();

        synchronized (BridgeGameMain.uiLock)
        {
            BridgeGameMain.uiLock.activeWindow = null;

            // A picker is launched only while popup is still null, and nothing here resets it
            // afterwards.
            if (popup == null)
                popup = PickerLauncher.launch (owner, clickPos, rightClick, reversed, this);
        }
    }


    @Override
    public void mouseReleased (MouseEvent event)
    {
        if (textPane.getSelectionStart() != textPane.getSelectionEnd())
        {
            textPane.copy();
            // Moving the start to the end removes the selection once it has been copied.
            textPane.setSelectionStart (textPane.getSelectionEnd());
        }
    }
    

    @Override
    public void mouseExited (MouseEvent event)
    {
        Rectangle dialogArea = textPane.getVisibleRect();
        Point location = event.getPoint();
        // A point outside the pane's visible rectangle counts as leaving the shown area.
        if (!dialogArea.contains (location))
            owner.onHide();
    }

}
