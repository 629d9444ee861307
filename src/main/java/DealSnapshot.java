/*
 * Bundles one deal's qualities, player triples, call pairs, card and played-card tallies and a
 * String-to-Integer point table into public fields. The constructor stores the references as
 * passed, so later changes by the caller show through.
 */
import java.util.Hashtable;
import java.util.Vector;

/**
 * A DealSnapshot stores game data for a deal.
 */
public class DealSnapshot {

  public Qualities deal;
  public Vector<TextTriple> players;
  public Vector<StringPair> calls;
  public Vector<Tally> cards;
  public Vector<Tally> playedCards;
  public Hashtable<String, Integer> pointCounts;

  public DealSnapshot(Qualities deal, Vector<TextTriple> players, Vector<StringPair> calls, Vector<Tally> cards, Vector<Tally> playedCards, Hashtable<String, Integer> pointCounts) {
    this.deal=deal;
    this.players=players;
    this.calls=calls;
    this.cards=cards;
    this.playedCards=playedCards;
    this.pointCounts = pointCounts;
  }
 
}
