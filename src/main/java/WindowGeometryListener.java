import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// Instances of this class are notified when a window moves or is resized.
// They immediately save the geometry of the window to the settings.
public class WindowGeometryListener extends ComponentAdapter {

    private SetContractDialog frame;

    public WindowGeometryListener(SetContractDialog listenerFrame) {
        frame = listenerFrame;
    }

    // Save current geometry immediately if the window is moved.
    @Override
    public void componentMoved(ComponentEvent evt) {
        // Every move is written at once, so the settings always hold the latest position.
        saveWindowBounds();
    }

    // Save current geometry immediately if the window is resized.
    @Override
    public void componentResized(ComponentEvent evt) {
        // Every resize is written at once, so the settings always hold the latest size.
        saveWindowBounds();
    }

    // Save current width, height, and position to "sticky" variables.
    private void saveWindowBounds() {
        // Values are saved as text because the settings fields are strings.
        BridgeGameMain.iniSettings.windowWidth = Integer.toString(frame.getSize().width);
        BridgeGameMain.iniSettings.windowHeight = Integer.toString(frame.getSize().height);
        BridgeGameMain.iniSettings.windowX = Integer.toString(frame.getLocation().x);
        BridgeGameMain.iniSettings.windowY = Integer.toString(frame.getLocation().y);
    }
}   // end of class WindowGeometryListener
