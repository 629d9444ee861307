/**
 * Holds the working state of one search. The constructor allocates every array and helper object
 * up front: 13 slot holders, 14 IntQuads, 50 each of left and right IntQuads, 8192 board states, a
 * transposition cache, a move store and an auction state. It also zeroes the counters and clears
 * the trace and solved flags. cardsPlayed has 50 rows of 4 entries, and suitCounts is 4×4.
 * seatSide and lowestCards are allocated with their declarations. The fields are public and are
 * filled and read by the code that uses this state.
 */
public class SolverState implements SolverConstants {

   public SolverState() {
      for ( int i = 0; i < 4; i++ )
         lowestCards[i] = 0;
      depth = 0;
      solved = false;
      suitCounts = new int[4][4];
      for ( int i = 0; i < 4; i++ )
         for ( int j = 0; j < 4; j++ )
            suitCounts[i][j] = 0;
      nodeCount = 0;
      auctionState = new AuctionState();
      trace = false;
      cardsPlayed = new int[50][4];
      for ( int i = 0; i < 4; i++ )
         for ( int j = 0; j < 4; j++ )
            cardsPlayed[i][j] = 0;
      slots = new SlotHolder[13];
      for ( int i = 0; i < 13; i++ )
         slots[i] = new SlotHolder();
      quads = new IntQuad[14];
      for ( int i = 0; i < 14; i++ )
         quads[i] = new IntQuad();
      leftQuads = new IntQuad[50];
      rightQuads = new IntQuad[50];
      for ( int i = 0; i < 50; i++ ) {
         leftQuads[i] = new IntQuad();
         rightQuads[i] = new IntQuad();
      }
      hashKey = 0;
      ply = 0;
      maxPly = 0;
      boards = new BoardState[8192];
      for ( int i = 0; i < 8192; i++ )
         boards[i] = new BoardState();
      transpositionCache = new TranspositionCache();
      moveStore = new MoveStore();
   }

   public int depth;
   /** 1 for a seat of the side the search counts tricks for, 0 for the other side. */
   public int[] seatSide = new int[4];
   /** Trump suit of the search, 4 for no trump. */
   public int searchLimit;
   public int maxPly;
   public SlotHolder[] slots;
   public IntQuad[] quads;
   public IntQuad[] leftQuads;
   public IntQuad[] rightQuads;
   public int[][] cardsPlayed;
   public int[][] suitCounts;
   public BoardState[] boards;
   public int[] lowestCards = new int[4];
   public int ply;
   public int nodeCount;
   public long hashKey;
   public TranspositionCache transpositionCache;
   public MoveStore moveStore;
   public AuctionState auctionState;
   public boolean trace;
   public boolean solved;
}
