/**
 * Groups a version number, four seven-entry int arrays and two scalar counters. The constructor
 * zeroes every field, and copyFrom copies each value into this object's existing arrays, so the
 * two objects never share an array afterward.
 */
public class SlotCounters
{
public int version;
public int [] ranks = new int [7];
public int [] suits = new int [7];
public int [] flagsA = new int [7];
public int [] flagsB = new int [7];
public int bonus, penalty;

//==============================================================================
public SlotCounters()
//==============================================================================
{
version = 0;
for (int i = 0; i < 7; i++)
	{
	ranks [i] = 0;
	suits [i] = 0;
	flagsA [i] = 0;
	flagsB [i] = 0;
	}
bonus = 0;
penalty = 0;
}

//==============================================================================
public void copyFrom (SlotCounters them)
//==============================================================================
{
version = them.version;
for (int i = 0; i < 7; i++)
	{
	ranks [i] = them.ranks [i];
	suits [i] = them.suits [i];
	flagsA [i] = them.flagsA [i];
	flagsB [i] = them.flagsB [i];
	}
bonus = them.bonus;
penalty = them.penalty;
}

}
