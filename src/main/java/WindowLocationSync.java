import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Saves the follower window's location relative to the anchor window,
 * and the follower window's size, in the settings when a window moves
 * or is resized.
 */
public class WindowLocationSync extends ComponentAdapter
{
 private EditSessionFrame anchorWindow = null;
 private CommentsDialog followerWindow = null;
 
 /**
  * Associate a event listener with a suitable window.
  * @param anchorWindow the window that the location is relative to
  * @param followerWindow the window whose relative location and size
  * are saved.
  */
 public WindowLocationSync(EditSessionFrame anchorWindow, CommentsDialog 
  followerWindow)
 {
  this.anchorWindow = anchorWindow;
  this.followerWindow = followerWindow;
 }
 
 /**
  * When a window is moved the relative location is saved.
  * @param event information about the translation
  */
 @Override
 public void componentMoved(ComponentEvent event)
 {
  updateRelativeLocation();
 }
 
 /**
  * When a window is resized the follower's size is saved.
  * @param event information about the size change
  */
 @Override
 public void componentResized(ComponentEvent event)
 {
  updateSizeFields();
 }
 
 /**
  * Update the relative position of the follower window versus
  * the anchor window.
  */
 private void updateRelativeLocation()
 {
  // Offsets are stored rather than absolute positions, so the follower can be placed relative to
  // the anchor wherever the anchor opens. For example, an anchor at (100,50) and a follower at
  // (700,80) store "600" and "30".
  int anchorX = anchorWindow.getLocation().x;
  int anchorY = anchorWindow.getLocation().y;
  int thisX = followerWindow.getLocation().x;
  int thisY = followerWindow.getLocation().y;
  BridgeGameMain.iniSettings.commentsX = Integer.toString
   (thisX - anchorX);
  BridgeGameMain.iniSettings.commentsY = Integer.toString
   (thisY - anchorY);  
 }
 
 /**
  * Update the saved size of the follower window.
  */
 private void updateSizeFields()
 {
  // The size is saved as text, like the offsets, so all the settings fields share one string form.
  BridgeGameMain.iniSettings.commentsWidth = Integer.toString
   (followerWindow.getSize().width);
  BridgeGameMain.iniSettings.commentsHeight = Integer.toString
   (followerWindow.getSize().height);
 }
 
}
