import javax.swing.JFrame;

/**
 * 
 * Code that brings the main window to the front and gives it the focus.
 * 
 */

public class WindowRaiser implements Runnable, BridgeConstants2, DebugMenuConstants
{
    
    public JFrame frame;
    
    public WindowRaiser(JFrame frame)
    {
        this.frame = frame;        
    }
    
    @Override
    public void run()
    {
        // ANDing the state with NORMAL (0) always clears the iconified and maximized bits, so the
        // frame is restored to normal size.
        frame.setExtendedState(frame.getExtendedState() & JFrame.NORMAL);
		frame.toFront();
		frame.requestFocus();
    }
    
}
