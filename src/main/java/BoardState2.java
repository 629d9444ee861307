/**
 * Holds four counters and a table of 125 TrickStatistics slots, all filled by the constructor.
 * reset and copyFrom work on those existing slot objects in place rather than replacing them, so a
 * reference to a slot stays valid across either call. copyFrom needs a non-null other.
 */
public class BoardState2 implements SolverConstants
{
public int turnCount = 0;
public int passCount = 0;
public int bidCount = 0;
public int trickCount = 0;
public TrickStatistics [] slots = new TrickStatistics [125];

//==============================================================================
public BoardState2()
//==============================================================================
{
for (int i = 0; i < 125; i++)
	slots [i] = new TrickStatistics();
}

//==============================================================================
public void reset()
//==============================================================================
{
turnCount = 0;
passCount = 0;
bidCount = 0;
for (int i = 0; i < 125; i++)
	slots [i].reset();
}

//==============================================================================
public void copyFrom (BoardState2 other)
//==============================================================================
{
turnCount = other.turnCount;
passCount = other.passCount;
bidCount = other.bidCount;
trickCount = other.trickCount;
for (int i = 0; i < 125; i++)
	slots [i].copyFrom (other.slots [i]);
}

}
