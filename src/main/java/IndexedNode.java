// PLAY NODE WITH A SELECTED INDEX
public class IndexedNode extends PlayNode {

// data
	public int selectedIndex;
	
// constructor
	public IndexedNode(PlayNode parentNode, int team, int trickNumber, int board, int rotation, int declarerDir,
					   int[] hands, int[] lastPlays, int[] closedHands,
					   int requiredPieces, int a, int b) {
					   
	// do the constructor effects of the base class
		super (parentNode, team, trickNumber, board, rotation, declarerDir,
			   hands, lastPlays, closedHands, requiredPieces, a, b);
			   
	// select the default index
		selectedIndex = -1;
	}
	
}
