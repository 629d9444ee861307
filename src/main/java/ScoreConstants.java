/**
 * Holds fixed scoring figures for contract bridge: three vulnerability codes, arrays of three
 * values for each denomination and doubling level, bonus amounts, undertrick penalty tables, an
 * IMP threshold scale and a victory-point table, with no logic of its own.
 */
public interface ScoreConstants {
  public static final int VULNERABILITY_NONE = 0;
  public static final int VULNERABILITY_PARTIAL = 1;
  public static final int VULNERABILITY_FULL = 2;
  public static final int[] minorUndoubledScores = {20,40,80};
  public static final int[] majorUndoubledScores = {30,60,120};
  public static final int[] noTrumpUndoubledScores = {40,80,160};
  public static final int[] minorDoubledScores = {30,60,120};
  public static final int[] majorDoubledScores = {20,100,200};
  public static final int[] noTrumpDoubledScores = {30,100,200};
  public static final int[] minorRedoubledScores = {30,100,200};
  public static final int[] majorRedoubledScores = {20,200,400};
  public static final int[] noTrumpRedoubledScores = {30,200,400};
  public static final int[] slamScores = {30,200,400};
  public static final int trickValueUnit = 100;
  public static final int halfPointBonus = 50;
  public static final int partialGameBonus = 300;
  public static final int gameBonus = 500;
  public static final int doubleBonus = 50;
  public static final int trickBonusVulnerable = 100;
  public static final int bookSize = 12;
  public static final int slamBonusBase = 500;
  public static final int smallSlamBonusVulnerable = 750;
  public static final int cardsPerSuit = 13;
  public static final int grandSlamBonus = 1000;
  public static final int grandSlamBonusVulnerable = 1500;
  /**
   * Three rows of thirteen entries; from the seventh column on, each row repeats its seventh
   * value, so indexes 6 through 12 give the same amount, for example 350 in the first row.
   */
  public static final int[][] doubledUnderTrickPenalties = {
    { 50,100,150,200,250,300,350,350,350,350,350,350,350},
    {100,300,500,800,1100,1400,1700,1700,1700,1700,1700,1700,1700},
    {200,600,1000,1600,2200,2800,3400,3400,3400,3400,3400,3400,3400}};
  public static final int[][] redoubledUnderTrickPenalties = {
    {100,200,300,400,500,600,700,700,700,700,700,700,700},
    {200,500,800,1100,1400,1700,2000,2000,2000,2000,2000,2000,2000},
    {400,1000,1600,2200,2800,3400,4000,4000,4000,4000,4000,4000,4000}};
  /**
   * Twenty-four strictly ascending thresholds, from 20 up to 4000.
   */
  public static final int impScale[] = {20,50,90,130,170,220,270,320,370,430,500,600,750,900,1100,1300,1500,1750,2000,2250,2500,3000,3500,4000};
  /**
   * Sixteen rows of three values; the first column ascends and ends at Integer.MAX_VALUE, so no
   * int exceeds the last row's first value, while the second column caps at 25 and the third falls
   * to 0.
   */
  public static final int victoryPointTable[][] = {
    {    4,15,15},{   11,16,14},{   16,17,13},{   21,18,12},{   26,19,11},{   32,20,10},{   38,21, 9},{   44,22, 8},
    {   50,23, 7},{   56,24, 6},{   62,25, 5},{   69,25, 4},{   77,25, 3},{   86,25, 2},{   95,25, 1},{2147483647,25, 0}};
}
