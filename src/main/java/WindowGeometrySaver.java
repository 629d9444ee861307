/*
 * Listens for moves and resizes of a deal comments frame and, on each event, writes the frame's
 * current width, height, x and y as strings into the global ini settings.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class WindowGeometrySaver extends ComponentAdapter {

    private DealCommentsFrame window;

    public WindowGeometrySaver(DealCommentsFrame eng) {
        super();
        window = eng;
    }

    public void componentMoved(ComponentEvent e) {
        saveWindowGeometry();
    }
    
    public void componentResized(ComponentEvent e) {
        saveWindowGeometry();
    }
    
    /**
     * The values are read from the window at the time of each event, so the last event decides
     * what is kept.
     */
    private void saveWindowGeometry() {
         BridgeGameMain.iniSettings.windowWidth = 
            Integer.toString(window.getSize().width);
         BridgeGameMain.iniSettings.windowHeight = 
            Integer.toString(window.getSize().height);
         BridgeGameMain.iniSettings.windowX = 
            Integer.toString(window.getLocation().x);
         BridgeGameMain.iniSettings.windowY = 
            Integer.toString(window.getLocation().y);
    }
}
