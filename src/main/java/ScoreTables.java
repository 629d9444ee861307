public class ScoreTables implements ScoreConstants {

  // This method returns the position in the imp scale for an imp difference
  public static int thresholdIndex(int impDiff) {
    // Find the lowest limit higher than the value
    for (int loop = 0; loop < impScale.length; loop++)
      // Exit if this is the entry
      if (impDiff < impScale[loop])
        return loop;
    // Otherwise, return the table length
    return impScale.length;
  } // End of thresholdIndex method

  // Find the target value corresponding to an IMP difference for column 1

  public static int lookupColumnOne (int impDiff) {
    // Iterate until the table value exceeds the target value
    for (int loop = 0; loop < victoryPointTable.length; loop++)
      if (impDiff < victoryPointTable[loop][0])
        return victoryPointTable[loop][1];
    // Return the last value
    return victoryPointTable[victoryPointTable.length - 1][1];
  } // End of lookupColumnOne method

  // Find the target value corresponding to an IMP difference for column 2


  public static int lookupColumnTwo (int impDiff) {
    // Iterate until the table value exceeds the target value
    for (int loop = 0; loop < victoryPointTable.length; loop++)
      if (impDiff < victoryPointTable[loop][0])
        return victoryPointTable[loop][2];
    // Return the last value
    return victoryPointTable[victoryPointTable.length - 1][2];
  } // End of lookupColumnTwo method

} // End of ScoreTables
