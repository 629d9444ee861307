/**
 When a card is played, adds a DeclarerNode child positioned at the
 held card matching the played card, and passes the play on to it.
*/
public class SubRuleNode extends PlayNode implements BridgeConstants
  {
  public int ruleId;

  public SubRuleNode(int theplayer, int theheldcount, int thetmpcount, int[] theheldcards, int[] theholds, int[] thetmpholds,
                     int thetricknumber, int thetricksleft, int thehandsize, int therule)
    {
    // The first argument is the parent slot, which is null here; DeclarerNode gets this in the
    // same position.
    super(null, theplayer, -1, -1, theheldcount, thetmpcount, theheldcards, theholds, thetmpholds, thetricknumber, thetricksleft, thehandsize);
    ruleId = therule;
    }

  @Override
  public void onCardPlayed(int theplay, TrickState thestate)
    {
	// Only the level of the card played by this node's seat is used; theplay itself is never
	// read in this method.
	int highcard = thestate.getCardPlayedBySeat(seat).getRankIndex();
    // Stays -1 when no held card has that level, and is then passed on to the child unchanged.
    int other = -1;
    for(int i=0; i<heldCount; i++)
      {
      if (heldCards[i] == highcard)
        {
        other = i;
		break;
        }
      }
    PlayNode child = new DeclarerNode(this, seat, 0, other, heldCount, tmpCount, heldCards, fullHolds, tmpHolds, 1, tricksLeft, handSize, ruleId);
	children.addElement(child);
	// The child is attached before it receives the play, and it is handed -1 rather than theplay.
	child.onCardPlayed(-1, thestate);
    }
  }
