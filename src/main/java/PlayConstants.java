/**
 * This interface holds shared constants and their display names.
 */
public interface PlayConstants
{
  /**
   * There are nine distinct codes, 0 to 8; after ptNormal, the eight names cover each combination
   * of True/False, Expctd/NotExpctd and Prfrd/NotPrfrd, with the first part varying slowest.
   */
  public final static int ptNormal = 0;
  public final static int ptTrueExpctdPrfrd = 1;
  public final static int ptTrueExpctdNotPrfrd = 2;
  public final static int ptTrueNotExpctdPrfrd = 3;
  public final static int ptTrueNotExpctdNotPrfrd = 4;
  public final static int ptFalseExpctdPrfrd = 5;
  public final static int ptFalseExpctdNotPrfrd = 6;
  public final static int ptFalseNotExpctdPrfrd = 7;
  public final static int ptFalseNotExpctdNotPrfrd  = 8;

  /**
   * ptNames is indexed by the pt codes, so ptNames[ptFalseExpctdPrfrd] is "ptFalseExpctdPrfrd";
   * adding or reordering a code needs the matching entry at the same position.
   */
  public final static String ptNames[] =
  {
    "ptNormal",
    "ptTrueExpctdPrfrd",
    "ptTrueExpctdNotPrfrd",
    "ptTrueNotExpctdPrfrd",
    "ptTrueNotExpctdNotPrfrd",
    "ptFalseExpctdPrfrd",
    "ptFalseExpctdNotPrfrd",
    "ptFalseNotExpctdPrfrd",
    "ptFalseNotExpctdNotPrfrd"
  };

  /**
   * unsetValue is -1, so it differs from both falseValue and trueValue; it shares that value with
   * noneCode.
   */
  public final static int unsetValue = -1;
  public final static int falseValue = 0;
  public final static int trueValue = 1;
  public final static int doubleValue = 2;

  /**
   * levelOne, stageOne and roundOne are all 1 and the Two constants are all 2, so a stored int
   * alone does not say which group it came from.
   */
  public final static int levelOne = 1;
  public final static int levelTwo = 2;

  public final static int stageOne = 1;
  public final static int stageTwo = 2;

  public final static int roundOne = 1;
  public final static int roundTwo = 2;

  public final static int zeroIndex = 0;

  /**
   * Codes are grouped by hundreds, 101 to 108, 201 to 212 and 301 to 326, and each constant's
   * value is the number in its own name.
   */
  public final static int code101 = 101;
  public final static int code102 = 102;
  public final static int code103 = 103;
  public final static int code104 = 104;
  public final static int code105 = 105;
  public final static int code106 = 106;
  public final static int code107 = 107;
  public final static int code108 = 108;
  public final static int code201 = 201;
  public final static int code202 = 202;
  public final static int code203 = 203;
  public final static int code204 = 204;
  public final static int code205 = 205;
  public final static int code206 = 206;
  public final static int code207 = 207;
  public final static int code208 = 208;
  public final static int code209 = 209;
  public final static int code210 = 210;
  public final static int code211 = 211;
  public final static int code212 = 212;
  public final static int code301 = 301;
  public final static int code302 = 302;
  public final static int code303 = 303;
  public final static int code304 = 304;
  public final static int code305 = 305;
  public final static int code306 = 306;
  public final static int code307 = 307;
  public final static int code308 = 308;
  public final static int code309 = 309;
  public final static int code310 = 310;
  public final static int code311 = 311;
  public final static int code312 = 312;
  public final static int code313 = 313;
  public final static int code314 = 314;
  public final static int code315 = 315;
  public final static int code316 = 316;
  public final static int code317 = 317;
  public final static int code318 = 318;
  public final static int code319 = 319;
  public final static int code320 = 320;
  public final static int code321 = 321;
  public final static int code322 = 322;
  public final static int code323 = 323;
  public final static int code324 = 324;
  public final static int code325 = 325;
  public final static int code326 = 326;

  /**
   * noneCode is -1, outside every code range above, so it cannot collide with a real code.
   */
  public final static int noneCode = -1;
  public final static int zeroFlag = 0;
  public final static int oneFlag = 1;

  /**
   * The b constants repeat the values of the unsuffixed ones, so code101b == code101; either can
   * label a switch case, but not both in the same switch. The b set stops at 107 and 211.
   */
  public final static int code101b = 101;
  public final static int code102b = 102;
  public final static int code103b = 103;
  public final static int code104b = 104;
  public final static int code105b = 105;
  public final static int code106b = 106;
  public final static int code107b = 107;
  public final static int code201b = 201;
  public final static int code202b = 202;
  public final static int code203b = 203;
  public final static int code204b = 204;
  public final static int code205b = 205;
  public final static int code206b = 206;
  public final static int code207b = 207;
  public final static int code208b = 208;
  public final static int code209b = 209;
  public final static int code210b = 210;
  public final static int code211b = 211;

  /**
   * Each rank constant equals the number in its name, 0 to 11.
   */
  public final static int rankZero = 0;
  public final static int rankOne = 1;
  public final static int rankTwo = 2;
  public final static int rankThree = 3;
  public final static int rankFour = 4;
  public final static int rankFive = 5;
  public final static int rankSix = 6;
  public final static int rankSeven = 7;
  public final static int rankEight = 8;
  public final static int rankNine = 9;
  public final static int rankTen = 10;
  public final static int rankEleven = 11;

  /**
   * proxPlaceHolder takes index 0, so proxNames lines up with the prox codes.
   */
  public final static int proxPlaceHolder = 0;

  public final static int proxValueOne = 1;
  public final static int proxValueTwo = 2;

  /**
   * proxShowSelectors shares the value 1 with proxValueOne and proxShowRuleGroup shares 2 with
   * proxValueTwo, so a lookup by value cannot tell them apart.
   */
  public final static int proxShowSelectors = 1;
  public final static int proxShowRuleGroup = 2;
  public final static int proxReturn = 3;
  public final static int proxFinishReview = 4;

  /**
   * proxNames[proxReturn] gives "proxReturn"; only indexes 0 through 4 are valid, and any other
   * prox value throws ArrayIndexOutOfBoundsException.
   */
  public final static String proxNames[] =
  {
    "ProxPlaceHolder",
    "proxShowSelectors",
    "proxShowRuleGroup",
    "proxReturn",
    "proxFinishReview"
  };
}
