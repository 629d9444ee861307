/*
 * Records the review frame's size and screen position into the shared ini settings each time the
 * frame is moved or resized.
 */
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class WindowPositionListener extends ComponentAdapter {

    private BidReviewFrame frame;
    
    public WindowPositionListener(BidReviewFrame frame) {
        this.frame = frame;
    }

    public void componentMoved(ComponentEvent event)
    {
        saveBounds();
    }
    
    public void componentResized(ComponentEvent event)
    {
        saveBounds();
    }

    private void saveBounds() {
        int width;
        int height;
        int x;
        int y;
        
        // getLocationOnScreen throws when the frame is not showing on screen. The exception is
        // dropped, so the stored settings stay as they were.
        try
        {
            width = frame.getSize().width;
            height = frame.getSize().height;
            x = frame.getLocationOnScreen().x;
            y = frame.getLocationOnScreen().y;
            
            saveBounds(Integer.toString(width), Integer.toString(height), Integer.toString(x), Integer.toString(y));
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Values are stored as decimal strings in the string fields of iniSettings.
     */
    private void saveBounds(String width, String height, String x, String y)
    {
        BridgeGameMain.iniSettings.reviewWidth = width;
        BridgeGameMain.iniSettings.reviewHeight = height;
        BridgeGameMain.iniSettings.reviewX = x;
        BridgeGameMain.iniSettings.reviewY = y;
    }
}
