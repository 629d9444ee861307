/*
 * Keeps the solver's per-card results as four parallel 13-slot arrays (suit index, rank index,
 * equal-rank mask, score) plus a count of filled slots, and renders them either to standard output
 * or as rows of TextBlock entries for display. formatResults shows only the first cards4 slots,
 * while printDebug prints all 13 whatever the count. It implements Serializable, so instances can
 * pass through Java object streams.
 */
import java.io.Serializable;
import java.util.Vector;

//  An instance of this class holds the results from the
//  double dummy solver.

public class FutureTricks implements BridgeConstants2,
                                     BridgeBidConstants,
                                     DebugMenuConstants,
                                     Serializable {

//------------------------------------------------------------------

//  Public data.

   public int nodes = 0;
   /**
    * Number of filled slots in the arrays below; formatResults prints this many rows and toString
    * reports it.
    */
   public int cards4 = 0;
   public int[] suits3 = new int[13];
   public int[] ranks = new int[13];
   /**
    * Bit mask per slot; formatResults shifts it right by two before testing it against
    * CardTables.rankBits.
    */
   public int[] equals = new int[13];
   public int[] scores = new int[13];
   public int tricksPlayed = 0;
   public long elapsedTime = 0;
   public long timeLimit = 0;

//------------------------------------------------------------------

//  Constructor.

   public FutureTricks() {
      for (int i = 0; i < 13; i++) {
         suits3[i] = 0;
         ranks[i] = 0;
         equals[i] = 0;
         scores[i] = 0;
      }
   }

//------------------------------------------------------------------

   public String toString() {
      return "future tricks cards = " + cards4;
   }
   
//------------------------------------------------------------------

   public void printDebug(String tag) {
      System.out.println("future tricks " + tag);
      System.out.println("  nodes = " + nodes + " cards = " + cards4);
      for (int i = 0; i < 13; i++) {
         String text = "   trick " + i + " suit = " + suits3[i] +
           " rank = " + ranks[i] + " equals = " + equals[i] +
            " score = " + scores[i];
         System.out.println(text);    
      }
   }

//------------------------------------------------------------------

//  The following method adds a description of the instance
//  to the input block set.

   public void formatResults(Vector<TextBlock> blocks) {
      blocks.addElement(new TextBlock("            Results from Pat Example's DDS:"));
      blocks.addElement(new TextBlock("\n"));
      blocks.addElement(new TextBlock("             card suit   rank   equals score"));
      blocks.addElement(new TextBlock("\n"));
      for (int i = 0; i < cards4; i++) {
         // This reads the field array, because the String local of the same name is declared only
         // on the next line and shadows the field from there on.
         int eqMask = equals[i] >> 2;
         String equals = "";
         // Scans rank indices 15 down to 2, so the letters come out highest index first.
         for (int k = 15; k >= 2; k--) {
            if ((eqMask & CardTables.rankBits[k]) > 0) {
               equals = equals + CardTables.rankChars[k];
            }
         }
         
         // One row: 1-based slot number, suit and rank names looked up by the stored indices, the
         // equal-rank letters and the score, each padded to six columns.
         String text = TextUtils.padLeft(i+1, 6) + " " +
                       TextUtils.padRight(CardTables.suitNames[suits3[i]], 6) + " " +
                       TextUtils.padRight(CardTables.rankNames[ranks[i]], 6) + " " +
                       TextUtils.padRight(equals, 6) + " " +
                       TextUtils.padRight(scores[i], 6);
         blocks.addElement(new TextBlock("           " + text));
         blocks.addElement(new TextBlock("\n"));
      }
   }
}
