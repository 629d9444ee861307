/**
 * A ProxySuit subclass with no added behavior; its three constructors pass their arguments to the
 * matching ProxySuit constructors.
 */
public class ScopeEntry extends ProxySuit implements LayoutConstants {

  public ScopeEntry(String name) {
    super(name);
  }
  public ScopeEntry(String name, String suitSymbol, Bid counter) {
    super(name, suitSymbol, counter);
  }
  public ScopeEntry(ScopeEntry copyFrom, Bid metaBid) {
    super(copyFrom, metaBid);
  }


} // end class ScopeEntry
