/**
 * Plain holder of cache-style counts. Every field starts at zero, and nothing here bounds, resets
 * or synchronizes them.
 */
public class CounterSet2
  {
  public int hitCount = 0;
  public int missCount = 0;
  public int evictionCount = 0;
  public int loadCount = 0;
  public int sizeLimit = 0;
  }
