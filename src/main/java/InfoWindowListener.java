/*
 * Answers a close request on the info window with an "Info" message pointing to the menu option
 * that hides it. windowClosing builds a DialogLauncher2 and runs it directly, while
 * showPlayerViewInfo gives a similar message about the partner-hand view through
 * DialogLauncher2.show.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class InfoWindowListener 
							extends		WindowAdapter
							implements	BiddingSystemStrings
{
	@Override
	public void windowClosing(WindowEvent e)
	{
		DialogLauncher2 launcher = new DialogLauncher2(BridgeGameMain.mainFrame, 
				"Info", 
				"To close this window, go to \"Info Window\" in the menu bar, and uncheck the option \"Show Info Window\".",
				true);
		launcher.run();
	}
	
	/**
	 * This is not a WindowAdapter override, so it runs only where code calls it by name.
	 */
	public void showPlayerViewInfo(WindowEvent e)
	{
		DialogLauncher2.show(BridgeGameMain.mainFrame, 
				"Info", 
				"To close this window, go to \"Player's View of Partner's Hand\" in the menu bar, and uncheck the option \"Show Player's View of Partner's Hand\".", true);
	}
}
