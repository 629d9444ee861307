/*
 * Manages a popup dialog that lists trace messages for a player, tied to a parent edit frame. The
 * constructor shares its location vector with the saved player as savedSeats, so when showTrace
 * refills the vector from the source, the player sees the same entries. setVisible, updateText and
 * showTrace drive the window, and createWindow builds it with geometry from the ini settings and
 * attaches resize and close listeners. showHand, disposeWindow and reset detach those listeners
 * and drop the dialog. makeCall forwards the subject of a clicked line to the source as a debug
 * command.
 */
import java.util.Vector;

import javax.swing.SwingUtilities;

public class TraceWindowController
implements BridgeConstants2, BridgeBidConstants, LayoutConstants, TrickPlayer, DebugMenuConstants {
  //----------------- TraceWindowController static members ----------------

  private static final int DEFAULT_FLAG = 1;

  //----------------- TraceWindowController data members ----------------

  private EditSessionFrame parentFrame;
  private BridgeHintWriter openableSource;
  private BridgePlayer traceProvider;

  private boolean autoClose;
  private TextPopupDialog debugFrame;
  private WindowGeometryListener6 resizeListener;
  private WindowCloseGuard closeListener;
  private String title;
  private Vector<TextBlock> location;
  private int lastX;
  private int lastY;

  //----------------- TraceWindowController constructors ----------------

  /**
   * Create a window to show program trace results
   * @param parent parent frame to display in
   * @param source generator object used to find trace messages
   * @param saved participant to connect window to
   * @param overrideClose passed to the window close listener
   */
  public TraceWindowController(
      EditSessionFrame parent, BridgeHintWriter source,
      BridgePlayer saved, boolean overrideClose
  ) {
    parentFrame = parent;
    openableSource = source;
    traceProvider = saved;
    autoClose = overrideClose;
    debugFrame = null;
    resizeListener = null;
    title = "Variable Settings";
    location = new Vector<TextBlock>();
    lastX = 0;
    lastY = 0;

    // The same vector object is handed over, so clearing and adding to it later shows up through
    // saved.savedSeats; saved must not be null.
    saved.savedSeats = location;
  }

  //----------------- TraceWindowController accessors ----------------

  /**
   * Turn tracing on or off
   * @param status true to switch tracing on
   */
  public void setVisible(
      boolean status
  ) {
    // The flag is stored globally first. Switching on creates a window only if none exists, and
    // switching off calls update on an existing dialog while keeping the reference.
    BridgeGameMain.iniSettings.traceEnabled = status;
    if (status) {
      if (debugFrame == null) {
        createWindow();
      }
    } else {
      if (debugFrame != null) {
        debugFrame.update();
      }
    }
  }

  /**
   * Collect the trace messages and show them
   */
  public void showTrace() {
    // The shared vector is refilled with the panel messages followed by the back button. found is
    // a separate copy, so the dialog does not hold the vector shared with the player.
    location.clear();
    openableSource.addPanelMessagesTo(location, true, true);
    openableSource.addBackButton(location);

    String warning = "No trace information found";
    Vector<TextBlock> found = new Vector<TextBlock>();
    for (int i = 0; i < location.size(); i++) {
      found.addElement(location.elementAt(i));
    }
    
    if (debugFrame != null) {
      debugFrame.setItemsSilently(found);
    }

    // The pane update is queued onto the UI task list under uiLock rather than run here, and the
    // warning text goes with it.
    TextPaneUpdater activator =
      new TextPaneUpdater(debugFrame.textPane, found, warning);
    synchronized(BridgeGameMain.uiLock) {
      BridgeGameMain.uiLock.queuedTasks.addElement(activator);
    }
    return;
  }

  /**
   * Show the trace results
   */
  public void updateText() {
    // The window is created lazily, so updateText works even if setVisible was never called.
    if (debugFrame == null) {
      createWindow();
    }
    debugFrame.setText(location);
  }

  //----------------- Public TraceWindowController methods ----------------

  private void createWindow() {
    // getLocationOnScreen throws when the frame is not showing, so the screen position falls back
    // to 0,0.
    int parentWidth = parentFrame.getWidth();
    int parentHeight = parentFrame.getHeight();
    int x = 0;
    int y = 0;

    try {
      x = parentFrame.getLocationOnScreen().x;
      y = parentFrame.getLocationOnScreen().y;
    } catch (Exception e) {
      x = 0;
      y = 0;
    }

    // By default the window is 675 wide, as tall as the parent, placed 5 pixels past the parent's
    // width and at the top. Each ini value overrides its default when it parses; for example, a
    // parent 800 wide with no windowX setting gives x = 805.
    int def_width = 675;
    int def_height = parentHeight;
    int def_x = parentWidth + 5;
    int def_y = 0;

    int dim_x =
      Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowWidth,
          def_width);
    int dim_y =
      Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowHeight,
          def_height);
    int pos_x =
      Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowX, def_x);
    int pos_y =
      Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowY, def_y);

    debugFrame =
      new TextPopupDialog(parentFrame, title, this, true, dim_x, dim_y,
          pos_x, pos_y);
    // The resize listener is created only when none exists and is attached to both frames. A new
    // close listener is made for every window.
    if (resizeListener == null) {
      resizeListener = new WindowGeometryListener6(
          this, parentFrame, debugFrame);

      parentFrame.addComponentListener(resizeListener);
      debugFrame.addComponentListener(resizeListener);
    }

    closeListener = new WindowCloseGuard(debugFrame, autoClose);
    debugFrame.addWindowListener(closeListener);
  }

  /**
   * Move the trace window along with the parent frame
   */
  public void keepWindowAligned(
  ) {
    // The dialog moves by as much as the parent moved since the last call. For example, with lastX
    // 100, the parent now at 130 and the dialog at 900, the new x is 900 - (100 - 130) = 930.
    if (debugFrame == null) return;
    int x = debugFrame.getLocationOnScreen().x,
        y = debugFrame.getLocationOnScreen().y;
    x -= lastX - parentFrame.getLocationOnScreen().x;
    y -= lastY - parentFrame.getLocationOnScreen().y;
    lastX = parentFrame.getLocationOnScreen().x;
    lastY = parentFrame.getLocationOnScreen().y;
    debugFrame.setLocation(x, y);
  }

  //----------------- Implementation of TrickPlayer ----------------

  @Override
  public void makeCall(
      TextBlock line,
      String linePrefix,
      boolean selected,
      BidListView caller
  ) {
    // A subject of -1 marks a line with no debug command.
    if (line.subject == -1) return;
    openableSource.handleDebugCommand(line.subject);
  }

  @Override
  public void showHand(
      BidListView callback
  ) {
    // This reacts only to the dialog it owns. Clearing both references makes the next createWindow
    // build and attach fresh listeners.
    if (callback == debugFrame) {
      parentFrame.removeComponentListener(resizeListener);
      debugFrame.removeComponentListener(resizeListener);
      debugFrame.removeWindowListener(closeListener);
      debugFrame = null;
      resizeListener = null;
    }
  }
  
  /**
   * Detaches the same three listeners as showHand and then lets reset close the dialog; debugFrame
   * is dereferenced here, so the dialog must exist.
   */
  public void disposeWindow() {
	  parentFrame.removeComponentListener(resizeListener);
	  debugFrame.removeComponentListener(resizeListener);
	  debugFrame.removeWindowListener(closeListener);
	  reset();
  } 

  @Override
  public void reset(
  ) {
    if (debugFrame != null) {
      // A thread named "AWT..." updates the dialog directly. Any other thread hands a
      // ClosePopupTask to invokeAndWait and blocks until it is done. Exceptions are ignored, and
      // the reference is cleared either way.
      String tName = Thread.currentThread().getName();
      if (tName.startsWith("AWT")) {
        debugFrame.update();
      } else {
        try {
          SwingUtilities.invokeAndWait(new ClosePopupTask(debugFrame));
        }
        catch (Exception e) {}
      }
      debugFrame = null;
    }
  }
  
  @Override
  public void setHand(
	      BidListView hand
	  ) {
	    // The view must be a TextPopupDialog, or the cast throws.
	    debugFrame = (TextPopupDialog)hand;
	  }
  
  @Override
  public BidListView getHand(
	  ) {
	    return debugFrame;
	  }

}
