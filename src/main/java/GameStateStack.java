import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

// Saves player state on a stack and restores it later.
public class GameStateStack implements Cloneable,
        BridgeConstants2, BridgeBidConstants, DebugMenuConstants {

    /**
     * One snapshot is pushed per save and popped per restore, so nested saves are undone in
     * reverse order.
     */
    private Stack<DealSnapshot> states; // Saved states

    public Ruleset ruleset;       // Current ruleset
    public BridgePlayer player;           // Player whose state is saved

// State information saving
    public Qualities savedSnapshot;           // Quality store in use at the last save

//  GameStateStack - Constructor
    public GameStateStack(Ruleset deal, BridgePlayer table) {
        ruleset = deal;
        player = table;
        states = new Stack<DealSnapshot>();
    }

//-----------------------------------------------------------------------------
// Utility methods

// saveState - Saves the current player information.
    public void saveState() {

        // Give the player a copy of the quality store, saving the original.
        Qualities deal = player.getQualityStore();
        // The original store is kept aside and the player gets a copy, so changes made after the
        // save do not reach the saved one.
        savedSnapshot = deal;
        Qualities storeCopy = new Qualities(deal);
        player.setQualityStore(storeCopy);

        // Each triple is rebuilt, so edits to the player's new entries leave the saved ones
        // unchanged.
        Vector triples = player.getAttributes();
        Vector newTriples = new Vector();
        for (int ndx = 0; ndx < triples.size(); ndx++) {
            TextTriple triple = (TextTriple) triples.elementAt(ndx);
            newTriples.addElement(new TextTriple(
                triple.level, triple.name, triple.description));
        }
        player.setAttributes(newTriples);

        Vector calls = player.getBooleans();
        Vector newCalls = new Vector();
        for (int ndx = 0; ndx < calls.size(); ndx++) {
            StringPair pair = (StringPair) calls.elementAt(ndx);
            newCalls.addElement(new StringPair(pair.first, pair.second));
        }
        player.setBooleans(newCalls);

        Vector cardsOld = player.getHoldings();
        Vector cards = new Vector();
        for (int ndx = 0; ndx < cardsOld.size(); ndx++) {
            Tally holdings = (Tally) cardsOld.elementAt(ndx);
            // Each holding is copied through copyTally, so card changes after the save do not
            // alter the saved list.
            cards.addElement((Tally) holdings.copyTally());
        }
        player.setHoldings(cards);

        Vector playedCardsOld = player.getSavedHoldings();
        Vector playedCards = new Vector();
        for (int ndx = 0; ndx < playedCardsOld.size(); ndx++) {
            Tally holdings = (Tally) playedCardsOld.elementAt(ndx);
            playedCards.addElement((Tally) holdings.copyTally());
        }
        player.setSavedHoldings(playedCards);

        // Strategy settings
        Hashtable pointCountsOld = player.getStrategy().getSuitNames();
        Hashtable pointCounts = new Hashtable();
        Enumeration keys = pointCountsOld.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            Integer count = (Integer) pointCountsOld.get(key);
            // Only the table is rebuilt; keys and Integer values are shared, which holds because
            // Integer cannot be changed.
            pointCounts.put(key, count);
        }
        player.getStrategy().setSuitNames(pointCounts);

        // Save the original objects; the player keeps working on the copies
        DealSnapshot st = new DealSnapshot(deal, triples, calls,
                 cardsOld, playedCardsOld, pointCountsOld);
        // The snapshot keeps the original objects, so restoring hands the player back exactly what
        // it had before the save.
        states.push(st);
    }

// restoreState - Restores the state information from saved information
  public void restoreState() {
    // A restore with no matching save does nothing.
    if (states.empty()) return;
    // Popping throws the snapshot away, so each save can be restored only once.
    DealSnapshot state = states.pop();
    player.setQualityStore(state.deal);
    player.setAttributes(state.players);
    player.setBooleans(state.calls);
    player.setHoldings(state.cards);
    player.setSavedHoldings(state.playedCards);
    player.getStrategy().setSuitNames(state.pointCounts);
  }
}
