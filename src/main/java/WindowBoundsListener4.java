/*
 * Records the frame's bounds whenever it moves or is resized: both events call one helper that
 * reads the current size and location and stores width, height, x and y as decimal strings in
 * BridgeGameMain.iniSettings, overwriting earlier values; nothing here writes them elsewhere.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Help class to keep track of main window's size and position.
 */
public class WindowBoundsListener4 extends ComponentAdapter {

    private DealerFrame frame;
	

    public WindowBoundsListener4( DealerFrame in_frame ) {
        this.frame = in_frame;
    }


    @Override
    public void componentMoved( ComponentEvent e ) {
        saveWindowBounds();
    }

    @Override
    public void componentResized( ComponentEvent e ) {
        saveWindowBounds();
    }

    private void saveWindowBounds() {
        BridgeGameMain.iniSettings.windowWidth = Integer.toString( frame.getSize().width );
        BridgeGameMain.iniSettings.windowHeight = Integer.toString( frame.getSize().height );
        BridgeGameMain.iniSettings.windowX = Integer.toString( frame.getLocation().x );
        BridgeGameMain.iniSettings.windowY = Integer.toString( frame.getLocation().y );
    }

    
}
