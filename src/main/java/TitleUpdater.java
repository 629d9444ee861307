import javax.swing.JFrame;

// This runnable sets the title of a frame, so that it can be run on
// another thread.

public class TitleUpdater implements Runnable, BridgeConstants2,
    DebugMenuConstants
	{
	/**
	 * Public fields are read only when run() executes, so a change before then alters the title
	 * set.
	 */
	public JFrame frame;
	public String title;
	
	public TitleUpdater( JFrame frame, String title )
		{
		this.frame = frame;
		this.title = title;
		}
		
	@Override
	public void run()
    {
    frame.setTitle( title );
    }
  }
