import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The plan for a whole trick of one suit (hand 0 leads, hands 1 to 3 follow). Cards are listed
 * highest first, so a lower index is a higher card.
 */
public class ActionPlannerTest
{
    private static ActionPlanner plan(int[] owners)
    {
        int[] values = new int[13];
        int[] holders = new int[13];
        int[] lengths = new int[4];
        for (int i = 0; i < 13; i++)
        {
            // Card i has value 12 - i, so index 0 is the highest. Slots past the last card hold -1
            // for no card.
            values[i] = (i < owners.length) ? 12 - i : -1;
            holders[i] = (i < owners.length) ? owners[i] : -1;
            if (i < owners.length)
                lengths[owners[i]]++;
        }
        ActionPlanner planner = new ActionPlanner(13);
        planner.setCardArrays(values, holders, lengths);
        planner.cardCount = owners.length;
        planner.topIndex = owners.length - 1;
        planner.doNothing();
        return planner;
    }

    @Test
    public void leaderCashesTheTopCardAndTheOthersFollowLow()
    {
        // Hand 0 holds the top card at index 0. Every other hand also holds a card four places
        // lower and follows with it, at indices 5, 6 and 7.
        ActionPlanner p = plan(new int[] {0, 1, 2, 3, 0, 1, 2, 3});
        assertEquals(0, p.bestPlay0);
        assertEquals(5, p.bestPlay1);
        assertEquals(6, p.bestPlay2);
        assertEquals(7, p.bestPlay3);
    }

    @Test
    public void withoutTheTopCardTheLeaderLeadsLowAndTheNextHandWinsCheaply()
    {
        // hand 1 holds the ace and the jack, hand 0 the king and the ten
        ActionPlanner p = plan(new int[] {1, 0, 2, 1, 0, 3, 2, 3});
        // Hand 0 holds indices 1 and 4 and leads the lower of the two.
        assertEquals(4, p.bestPlay0);
        // the jack (index 3) is the cheapest card of hand 1 that beats the ten
        assertEquals(3, p.bestPlay1);
        // hand 2 cannot beat the jack with the 8 but can with the queen: the queen wins cheaply
        assertEquals(2, p.bestPlay2);
        // hand 3 is void of anything higher than the queen and its partner (hand 1) is beaten:
        // it plays low
        assertEquals(7, p.bestPlay3);
    }

    @Test
    public void aVoidHandPlaysNoCardOfTheSuit()
    {
        // Hand 1 holds none of the four cards, so its play is -1.
        ActionPlanner p = plan(new int[] {0, 2, 3, 0});
        assertEquals(-1, p.bestPlay1);
    }
}
