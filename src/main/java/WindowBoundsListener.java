/*
 * Copies the watched frame's width, height and screen position into the global settings as strings
 * each time the frame is moved or resized.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Stores the frame's size and location in the settings whenever it moves or is resized.
 */
public class WindowBoundsListener extends ComponentAdapter {

    private HoldingsFrame frame;

    public WindowBoundsListener(HoldingsFrame frame) {
        this.frame = frame;
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        saveWindowBounds();
    }

    @Override
    public void componentResized(ComponentEvent e) {
        saveWindowBounds();
    }

    /**
     * Both events share this method, so a move also rewrites the size and a resize also rewrites
     * the position.
     */
    private void saveWindowBounds() {
        BridgeGameMain.iniSettings.windowWidth = Integer.toString(frame.getSize().width);
        BridgeGameMain.iniSettings.windowHeight = Integer.toString(frame.getSize().height);
        BridgeGameMain.iniSettings.windowX = Integer.toString(frame.getLocation().x);
        BridgeGameMain.iniSettings.windowY = Integer.toString(frame.getLocation().y);
    }

}
