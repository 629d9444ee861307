/**
* This class holds a stack of snapshots with a count and an index.
*/
public class CardStack
  implements SolverConstants
{

	/**
	 * The array holds at most 32 snapshots, so cardCount and index must stay within 0..31.
	 */
	public int cardCount = 0;
	public int index = 0;
	public Snapshot[] cards = new Snapshot[32];

	/*------------------------ constructor ------------------------*/

	public CardStack()
	{
		// This loop has an empty body and leaves every slot null.
		for (int i = 0;i < 32;i++)
		;
	}

}  //  end of class CardStack
