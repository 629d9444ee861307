import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextPane;

// Mouse handler for a text pane.
// Copies highlighted text to the clipboard
// when the mouse button is released.
public class TextPaneMouseHandler3 extends MouseAdapter implements DebugMenuConstants{
	
		
	private JTextPane textPane;
	private ClickHandler target;
	
	public TextPaneMouseHandler3 (ClickHandler target,JTextPane pane) {
		this.target = target;
		this.textPane = pane;
	}
	
	@Override
    public void mouseClicked(MouseEvent e) {
		
		// Taking the startup flag and clearing it happen under one lock. Only one click can claim
		// a true flag, and later clicks return early until something sets it again.
		boolean startup = false;
		synchronized(BridgeGameMain.uiLock) {
			startup = BridgeGameMain.startupComplete;
			if(startup)
				BridgeGameMain.startupComplete=false;
		}
		if(!startup)
			return;
		// Any button other than 2 and 3 counts as a left click, including an event that reports no
		// button at all.
		boolean leftClick = (e.getButton()!=MouseEvent.BUTTON2 &&
				e.getButton()!=MouseEvent.BUTTON3);	
		boolean ctrlKey = e.isControlDown();
		synchronized(BridgeGameMain.appState) {
			BridgeGameMain.appState.clear();
		}
		if(this.target instanceof ViewTask) {
			EditorLauncher.launchEditor((ViewTask)target,((ViewTask)target).panelHost, 
			    e.getPoint(),leftClick,ctrlKey,true);	
		} else {
			// Any target that is not a ViewTask is cast to BidderBase. Any other ClickHandler type
			// would throw a ClassCastException here.
			EditorLauncher.launchEditor(((BidderBase)target).playerView,
			    (BidderBase)target,e.getPoint(),leftClick,ctrlKey,false);
		}
		return;
    }
	
	@Override
	public void mouseReleased(MouseEvent e) {
		if(textPane.getSelectionStart()!=textPane.getSelectionEnd()) {
			textPane.copy(); // put the highlighted text in clipboard
			// clear the selection
			textPane.setSelectionStart(textPane.getSelectionEnd());
		}
    }
   
    
    @Override 
    public void mouseExited(MouseEvent e) {
    	// If the point is still inside the visible area, don't do anything.
    	if(textPane.getVisibleRect().contains(e.getPoint()))
    		return;
    	
    	// This runs only when the exit point lies outside the visible part of the pane.
    	target.reset3();
    	return;
    }
}
