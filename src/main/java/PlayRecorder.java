/**
 * A deal that records the tricks played into its current auction record.
 */
public interface PlayRecorder {
  void onLoad();
}
