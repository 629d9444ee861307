/**
 * Holds four CounterSet2 slots, all created at construction, and a count that starts at zero.
 */
public class SlotHolder
{
	public int				count	= 0;

	public CounterSet2[]	slots;

	/*
	 * collection
	 */

	public SlotHolder()
	{
		slots = new CounterSet2[4];

		for (int p = 0; p < 4; p++)
		{
			slots[p] = new CounterSet2();
		}
	}
}
