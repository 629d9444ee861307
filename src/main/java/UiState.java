/*
 * Holds the UI's shared flags, task queues, frame and button lists, tutorial position and help
 * window, all as public fields except the active window list. That list acts as a stack of edit
 * windows whose last added entry is the top, read through getTopWindow.
 */
import java.util.Vector;

import javax.swing.JFrame;

public class UiState implements BridgeConstants2, BiddingSystemStrings, DebugMenuConstants
{
  public boolean refreshBidding = false;
  public boolean refreshPlay = false;
  public Vector<JFrame> frames = new Vector<JFrame>();
  public Vector<JFrame> disposables = new Vector<JFrame>();
  public Vector<Runnable> pendingTasks = new Vector<Runnable>();
  public Vector<Runnable> queuedTasks = new Vector<Runnable>();
  public Vector<LabelledText> pendingTexts = new Vector<LabelledText>();
  public Vector<StyledButton> disabledComponents = new Vector<StyledButton>();
  public Vector<StyledButton> enabledComponents = new Vector<StyledButton>();
  private Vector<EditSessionFrame> activeWindows = new Vector<EditSessionFrame>();
  public EditSessionFrame activeWindow = null;
  public boolean modalFlag = false;
  public boolean restoreFocusFlag = false;
  public Vector<Runnable> laterRunnables = new Vector<Runnable>();
  public boolean waitCancelled = false;
  public EditSessionFrame lastWindow = null;
  public Vector<String> bidWords = null;
  public HelpWindow helpWindow = null;
  public Object tutorialObject = null;
  /**
   * -1 is the value given by both this initializer and clear.
   */
  public int tutorialStep = -1;
  public boolean errorShown = false;
  public boolean dirty = false;

  public void clear()
  {
    // clear resets per-action flags and queues but keeps frames, disposables, pendingTexts, the
    // button lists, laterRunnables and the active window list.
    refreshBidding = false;
    refreshPlay = false;
    pendingTasks.clear();
    queuedTasks.clear();
    activeWindow = null;
    modalFlag = false;
    restoreFocusFlag = false;
    helpWindow = null;
    tutorialObject = null;
    tutorialStep = -1;
    errorShown = false;
    dirty = false;
  }

  /**
   * Returns the internal vector itself, so a caller's changes alter what getTopWindow reads.
   */
  public Vector<EditSessionFrame> getVisibleWindows()
  {
    return activeWindows;
  }

  public void addActiveWindow(EditSessionFrame frame)
  {
    activeWindows.addElement(frame);
  }

  public void removeActiveWindow(EditSessionFrame frame)
  {
    // removeElement drops only the first equal entry, so a frame added twice stays listed once.
    activeWindows.removeElement(frame);
  }

  /**
   * The last added window is the top; an empty list gives null rather than throwing.
   */
  public  EditSessionFrame getTopWindow()
  {
    if (activeWindows.size() == 0)  return null;
    return activeWindows.elementAt(activeWindows.size() - 1);
  }
}
