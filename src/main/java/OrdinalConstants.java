/**
 * Defines groups of int constants that each count up from 1: A runs to 4, B to 3, C to 6, D to 13,
 * E to 10, F to 13 and G to 4, while singleH and singleI are each 1. In every group a constant's
 * value equals the number at the end of its name, so sequenceD7 is 7. Because the groups overlap,
 * a bare value such as 3 does not show which group it came from. A class that implements this
 * interface can use the names without qualifying them.
 */
public interface OrdinalConstants
{
   public static final int sequenceA1 = 1;
   public static final int sequenceA2 = 2;
   public static final int sequenceA3 = 3;
   public static final int sequenceA4 = 4;

   public static final int sequenceB1 = 1;
   public static final int sequenceB2 = 2;
   public static final int sequenceB3 = 3;

   public static final int sequenceC1 = 1;
   public static final int sequenceC2 = 2;
   public static final int sequenceC3 = 3;
   public static final int sequenceC4 = 4;
   public static final int sequenceC5 = 5;
   public static final int sequenceC6 = 6;

   public static final int sequenceD1 = 1;
   public static final int sequenceD2 = 2;
   public static final int sequenceD3 = 3;
   public static final int sequenceD4 = 4;
   public static final int sequenceD5 = 5;
   public static final int sequenceD6 = 6;
   public static final int sequenceD7 = 7;
   public static final int sequenceD8 = 8;
   public static final int sequenceD9 = 9;
   public static final int sequenceD10 = 10;
   public static final int sequenceD11 = 11;
   public static final int sequenceD12 = 12;
   public static final int sequenceD13 = 13;

   public static final int sequenceE1 = 1;
   public static final int sequenceE2 = 2;
   public static final int sequenceE3 = 3;
   public static final int sequenceE4 = 4;
   public static final int sequenceE5 = 5;
   public static final int sequenceE6 = 6;
   public static final int sequenceE7 = 7;
   public static final int sequenceE8 = 8;
   public static final int sequenceE9 = 9;
   public static final int sequenceE10 = 10;

   public static final int sequenceF1 = 1;
   public static final int sequenceF2 = 2;
   public static final int sequenceF3 = 3;
   public static final int sequenceF4 = 4;
   public static final int sequenceF5 = 5;
   public static final int sequenceF6 = 6;
   public static final int sequenceF7 = 7;
   public static final int sequenceF8 = 8;
   public static final int sequenceF9 = 9;
   public static final int sequenceF10 = 10;
   public static final int sequenceF11 = 11;
   public static final int sequenceF12 = 12;
   public static final int sequenceF13 = 13;

   public static final int sequenceG1 = 1;
   public static final int sequenceG2 = 2;
   public static final int sequenceG3 = 3;
   public static final int sequenceG4 = 4;

   public static final int singleH = 1;

   public static final int singleI = 1;
}
