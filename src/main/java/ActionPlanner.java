/**
 * Plans a whole trick of one suit when no card of it has been played yet: hand 0 leads and hands
 * 1, 2 and 3 follow in turn. Indices run from the highest card (0) down, so a lower index wins.
 * The plays are left in bestPlay0..bestPlay3, -1 for a hand that holds no card of the suit.
 */
public class ActionPlanner extends BridgeDealState
{
    public ActionPlanner(int size)
    {
        super(size);
    }

    @Override
    public void doNothing()
    {
        resetPlays();
        bestPlay0 = chooseLead();
        bestPlay1 = -1;
        bestPlay2 = -1;
        bestPlay3 = -1;
        if (bestPlay0 == -1)
        {
            whereSet = "AP0";
            return;
        }
        int winning = bestPlay0;
        // owners[winning] is the seat now winning, which tells the next hand whether its partner
        // is ahead.
        bestPlay1 = chooseFollow(1, winning, owners[winning]);
        // A lower index is a higher card. -1 (no card of the suit) never takes over the trick.
        if (bestPlay1 > -1 && bestPlay1 < winning) winning = bestPlay1;
        bestPlay2 = chooseFollow(2, winning, owners[winning]);
        if (bestPlay2 > -1 && bestPlay2 < winning) winning = bestPlay2;
        bestPlay3 = chooseFollow(3, winning, owners[winning]);
        whereSet = "AP1";
    }

    // the leader cashes the top card when it holds it, otherwise leads low

    private int chooseLead()
    {
        int top = firstOf(0, cardCount);
        if (top == -1)
            return -1;
        // Index 0 is the highest card still out, so the leader holds the top card.
        if (owners[0] == 0)
            return 0;
        return lastOf(0);
    }

    // a hand plays low while its partner wins the trick, otherwise the
    // cheapest card that beats the winning card, or low when it cannot

    private int chooseFollow(int hand, int winning, int winner)
    {
        if (firstOf(hand, cardCount) == -1)
            return -1;
        // (hand + 2) % 4 is the partner of hand.
        if (winner == (hand + 2) % 4)
            return lastOf(hand);
        int beat = -1;
        // Scanning upward from the card just above the winning one finds the cheapest winner
        // first. Example: winning index 5, hand holds 3 and 1, so it plays 3.
        for (int k = winning - 1; k > -1; k--)
        {
            if (owners[k] == hand)
            {
                beat = k;
                break;
            }
        }
        if (beat > -1)
            return beat;
        return lastOf(hand);
    }

    private int firstOf(int hand, int limit)
    {
        for (int k = 0; k < limit; k++)
            if (owners[k] == hand)
                return k;
        return -1;
    }

    private int lastOf(int hand)
    {
        for (int k = cardCount - 1; k > -1; k--)
            if (owners[k] == hand)
                return k;
        return -1;
    }
}
