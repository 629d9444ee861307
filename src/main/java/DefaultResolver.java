/**
 * Fallback that recognises no key
 */
public class DefaultResolver implements BridgeLanguage {

  /**
   * Returns "unknown" for every key.
   */
  public String describeKey(String en) {
    return "unknown";
  }

  public boolean accepts(String en) {
    // Never accepts any key.
    return false;
  }

}
