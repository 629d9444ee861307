/*
 Runnable that runs the tutor for a rule and, if asked, posts a display update to the worker queue.
*/

public class TutorRunTask implements Runnable, BiddingSystemStrings, Clickable, Describable, DebugMenuConstants {

  private RuleIdentity owner17;
  private boolean announce;


  public TutorRunTask(RuleIdentity owner17) {
    this.owner17 = owner17;
    announce = false;
  }


  public TutorRunTask(RuleIdentity owner17, boolean announce) {
    this.owner17 = owner17;
    this.announce = announce;
  }


  @Override
  public String toString() { return "bbruntutor " + owner17.toString(); }
  @Override
  public String describe() { return "bbruntutor run"; }


  @Override
  public void run() {
    // The tutor runs while holding the messages lock, so it does not overlap other users of that
    // lock.
    synchronized (BridgeGameMain.messages) {
      if (BridgeGameMain.playingRules != null)
        BridgeGameMain.playingRules.runTutor(owner17);
    }

// Post an update request to the worker queue and wake the worker.

    if (announce) {
      UpdateDisplayRunnable updateDisplay = new UpdateDisplayRunnable("bbruntutor");
      // notify is called inside the same lock so the worker waiting on the queue wakes up and sees
      // the new entry.
      synchronized (BridgeGameMain.workerTask.pendingTasks) {
        BridgeGameMain.workerTask.pendingTasks.addElement(updateDisplay);
        BridgeGameMain.workerTask.pendingTasks.notify();
      }
    }
  }

}
