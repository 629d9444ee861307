/**
 * A window that its owner can close, letting it remove its own listeners first.
 */
public interface ClosableWindow {
  /**
   * The owner calls this; the window removes its own listeners before it goes.
   */
  void closeWindow();
}
