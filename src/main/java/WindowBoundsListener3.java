/*
 * Keeps the shared ini settings in step with a ReviewFrame2 window: each move or resize event
 * copies the window's current width, height and x and y position into BridgeGameMain.iniSettings
 * as decimal strings.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** 
* Listener for ReviewFrame2 Window location and size changes.
* These changes save size and location details into the initialization
* settings.
*/

public class WindowBoundsListener3 extends ComponentAdapter
{

    private ReviewFrame2 window;


    public WindowBoundsListener3(ReviewFrame2 entry)
    {
        this.window = entry;
    }


    @Override
    public void componentMoved(ComponentEvent entry)
    {
        saveWindowBounds();
    }



    @Override
    public void componentResized(ComponentEvent entry)
    {
        saveWindowBounds();
    }



    /**
     * Both events share this method, so a move also rewrites the size and a resize also rewrites
     * the position. For example, a 640-wide window at x 100 stores "640" and "100".
     */
    private void saveWindowBounds()
    {
        BridgeGameMain.iniSettings.windowWidth =
            Integer.toString(this.window.getSize().width);
        BridgeGameMain.iniSettings.windowHeight =
            Integer.toString(this.window.getSize().height);
        BridgeGameMain.iniSettings.windowX =
            Integer.toString(this.window.getLocation().x);
        BridgeGameMain.iniSettings.windowY =
            Integer.toString(this.window.getLocation().y);
    }

}
