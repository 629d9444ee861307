/**
 * This class runs a dialog picker.
 */
public class PickerRunner implements Runnable, DebugMenuConstants
{
  public BaseDialog picker;
  public KeyReleaseHandler request;
  public boolean pickFirst;

  public PickerRunner(BaseDialog fromPicker, KeyReleaseHandler fromRequest, boolean fromPickFirst)
  {
    this.picker = fromPicker;
    this.request = fromRequest;
    this.pickFirst = fromPickFirst;
  }

  /**
   * This method runs a dialog picker. 
   */
  public void run()
  {
    picker.refresh(pickFirst);

    // This runs only after refresh returns, and the field is cleared while holding
    // BridgeGameMain.uiLock.
    synchronized (BridgeGameMain.uiLock) { request.pendingAction = null; }
  }

  public static PickerRunner start(BaseDialog fromPicker, KeyReleaseHandler fromRequest, boolean pickFirst)
  { 
    PickerRunner runner = new PickerRunner(fromPicker, fromRequest, pickFirst); 
    // The refresh runs on a new thread named "runpickerk", so start returns at once; anything the
    // thread throws goes to an ExceptionLogger with that same name.
    Thread generator = new Thread(runner, "runpickerk"); 
    generator.setUncaughtExceptionHandler(new ExceptionLogger("runpickerk"));
    generator.start();

    // The caller may get the runner back while it is still running.
    return runner; 
  }
}
