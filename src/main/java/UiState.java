import java.util.Vector;

import javax.swing.JFrame;

/**
 * Shared UI state; refreshText posts tasks through BridgeGameMain.uiLock, so changes to the task
 * queues belong inside that lock.
 */
public class UiState implements BridgeConstants2, BiddingSystemStrings, DebugMenuConstants
{
  public boolean bidPending = false;
  public boolean finished3 = false;
  public Vector<JFrame> openFrames = new Vector<JFrame>();
  public Vector<JFrame> closedFrames = new Vector<JFrame>();
  public Vector<Runnable> pendingTasks = new Vector<Runnable>();
  public Vector<Runnable> postedTasks = new Vector<Runnable>();
  public Vector<LabelledText> listeners = new Vector<LabelledText>();
  public Vector<StyledButton> bids5 = new Vector<StyledButton>();
  public Vector<StyledButton> alerts = new Vector<StyledButton>();
  private Vector<EditSessionFrame> activeWindows = new Vector<EditSessionFrame>();
  public EditSessionFrame currentFrame = null;
  public boolean reviewing = false;
  public boolean waiting = false;
  public Vector<Runnable> cleanupTasks = new Vector<Runnable>();
  public boolean bidding6 = false;
  public EditSessionFrame lastWindow = null;
  public Vector<String> bidWords = null;
  public HelpWindow pendingBid = null;
  public Object lockOwner = null;
  public int selectedIndex = -1;
  public boolean errorShown = false;
  public boolean dirty = false;

  public void clear()
  {
    // clear resets per-action flags and queues but keeps openFrames, closedFrames, listeners, the
    // button lists, cleanupTasks and the active window list.
    bidPending = false;
    finished3 = false;
    pendingTasks.clear();
    postedTasks.clear();
    currentFrame = null;
    reviewing = false;
    waiting = false;
    pendingBid = null;
    lockOwner = null;
    selectedIndex = -1;
    errorShown = false;
    dirty = false;
  }

  public Vector<EditSessionFrame> getActiveWindows()
  {
    // Returns the live list, not a copy, so changes the caller makes affect this state.
    return activeWindows;
  }

  public void addActiveWindow(EditSessionFrame frame)
  {
    activeWindows.addElement(frame);
  }

  public void removeActiveWindow(EditSessionFrame frame)
  {
    activeWindows.removeElement(frame);
  }

  public  EditSessionFrame getTopWindow()
  {
    // The last window added counts as the top; this returns null when no window is active.
    if (activeWindows.size() == 0)  return null;
    return activeWindows.elementAt(activeWindows.size() - 1);
  }
}
