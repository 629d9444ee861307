/**
 * Holds four row bitmasks and a 4×4 grid of cell bitmasks. Both start at zero, and copyFrom copies
 * each value into this object's own arrays.
 */
public class LongQuad implements SolverConstants {

   public LongQuad() {
      for ( int i = 0; i < 4; i++ ) {
         rowMasks[i] = 0L;
         for ( int j = 0; j < 4; j++ )
            cellMasks[i][j] = 0L;
      }
   }

   public void copyFrom( LongQuad other ) {
      for ( int i = 0; i < 4; i++ ) {
         rowMasks[i] = other.rowMasks[i];
         for ( int j = 0; j < 4; j++ )
            cellMasks[i][j] = other.cellMasks[i][j];
      }
   }

   public long[] rowMasks = new long[4];
   public long[][] cellMasks = new long[4][4];

}
