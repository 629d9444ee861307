/**
 * Runs one UI or game action chosen by an action code fixed at construction, so the action can be
 * handed to another thread or queue as a Runnable. Depending on the code, run loads the seat
 * systems from the ScoreState's components, sets the end trigger's passed flag, resets the
 * bidding, or pauses, resumes, starts or stops the shared game view. The enabled and forced flags
 * are read by only one action each.
 */
public class CommandTask implements Runnable {
  public static final int ACTION_OPEN = 0;
  public static final int ACTION_SET_FLAG = 1;
  public static final int ACTION_CLOSE = 2;
  public static final int ACTION_PAUSE = 3;
  public static final int ACTION_RESUME = 4;
  public static final int ACTION_START = 5;
  public static final int ACTION_STOP = 6;

  private String name;
  private int action;
  private boolean enabled;
  private boolean forced;
  private ScoreState context;

  //*********************************************************************
  public CommandTask(String name, int action, boolean forced,
      ScoreState context) {
    // The enabled flag is always false here, so an ACTION_SET_FLAG task built with this
    // constructor clears the passed flag rather than setting it.
    this(name,action,false,forced,context);
  }

  //*********************************************************************
  public CommandTask(String name, int action, boolean enabled, boolean forced,
      ScoreState context) {
    this.name = name;
    this.action = action;
    this.enabled = enabled;
    this.forced = forced;
    this.context = context;
  }

  //*********************************************************************
  @Override
  public void run() {

    // Switch depending on the selected action.
    switch (action) {

    // Load the seat systems.
    case ACTION_OPEN: {
      BiddingDisplaySettings.loadSeatSystems(context.components);
      break;
    }

    // Set the value of this flag.
    case ACTION_SET_FLAG: {
      context.endTrigger.setPassedFlag(enabled);
      break;
    }

    // Finish the bidding.
    case ACTION_CLOSE: {
      context.nodeC.resetBidding();
      break;
    }

    // Pause game.
    case ACTION_PAUSE: {
      BridgeGameMain.gameView.pause();
      break;
    }

    // Resume game.
    case ACTION_RESUME: {
      BridgeGameMain.gameView.resume();
      break;
    }

    // Start game.
    case ACTION_START: {
      // The forced flag is passed through to the game view's start call, and the fourth argument
      // is always null.
      BridgeGameMain.gameView.start(context.title,context.description,
        context.labels,null
        ,context.startTrigger,context.slots
        ,forced);
      break;
    }

    // Stop game.
    case ACTION_STOP: {
      BridgeGameMain.gameView.stop();
      break;
    }

    // Codes outside 0 to 6 fall through here, and the task then does nothing.
    default:
      break;

    }//switch ACTION_number
  }

}//class CommandTask
