/**
 * Ordered pair of two card variables built on SetOperation.
 */
public class PairPhrase extends SetOperation {
  
  public PairPhrase(Variable card1, Variable card2) {
    super(card1, card2);
  }

  public boolean isUnordered() {
    return false;
  }
}
