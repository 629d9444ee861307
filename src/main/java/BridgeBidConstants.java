/**
 * Defines the shared vocabulary for describing bridge bids, hands, seats, tricks and editing
 * actions: integer codes grouped by name prefix, and string arrays used as display labels, with
 * further names such as ROLE_LABELS reached through the BridgeStrings supertype. A class gets all
 * of these names unqualified by implementing or extending this interface, and nothing here has
 * behaviour beyond these values. The int fields are compile-time constants, so Java copies their
 * values into each class that reads them, and changing one means rebuilding those classes. Most
 * label arrays are read by position, so an index only means something in the array it came from,
 * and inserting an entry shifts every later position. Each array is a single shared object, so a
 * write to any element is seen by every user.
 */
public interface BridgeBidConstants extends BridgeStrings {

  /**
   * Zero starting value for a state code; being zero, it equals the default of an int field that
   * was never assigned.
   */
  public static final int initialState = 0;

  /**
   * Two adjacent task message codes, taskMessageEnd being taskMessageBase + 1; both lie far above
   * every other numeric code here, so they cannot collide with the 2000-range codes below.
   */
  public static final int taskMessageBase = 7000001;
  public static final int taskMessageEnd = 7000002;
  /**
   * Two base/pause/end triples on consecutive values, 2000 to 2002 for cell selection and 2003 to
   * 2005 for rule groups; in each triple pause is base + 1 and end is base + 2, and the two ranges
   * meet with no gap between them.
   */
  public static final int cellSelectBase = 2000;
  public static final int cellSelectPause = 2001;
  public static final int cellSelectEnd = 2002;
  public static final int ruleGroupBase = 2003;
  public static final int ruleGroupPause = 2004;
  public static final int ruleGroupEnd = 2005;

  /**
   * Two-state switch, off 0 and on 1.
   */
  public static final int offMode = 0;
  public static final int onMode = 1;

  /**
   * Kind codes. kindNone is 0; from kindThree onward each value is one less than the number in its
   * name, for example kindTen is 9 and kindEightySeven is 86.
   */
  public static final int kindNone = 0;
  public static final int kindOne = 1;
  public static final int kindTwo = 1;
  public static final int kindThree = 2;
  public static final int kindFour = 3;
  public static final int kindFive = 4;
  public static final int kindSix = 5;
  public static final int kindSeven = 6;
  public static final int kindEight = 7;
  public static final int kindNine = 8;
  public static final int kindTen = 9;
  public static final int kindEleven = 10;
  public static final int kindTwelve = 11;
  public static final int kindThirteen = 12;
  public static final int kindFourteen = 13;
  public static final int kindFifteen = 14;
  public static final int kindSixteen = 15;
  public static final int kindSeventeen = 16;
  public static final int kindEighteen = 17;
  public static final int kindNineteen = 18;
  public static final int kindTwenty = 19;
  public static final int kindTwentyOne = 20;
  public static final int kindTwentyTwo = 21;
  public static final int kindTwentyThree = 22;
  public static final int kindTwentyFive = 24;
  public static final int kindTwentySix = 25;
  public static final int kindTwentySeven = 26;
  public static final int kindTwentyEight = 27;
  public static final int kindTwentyNine = 28;
  public static final int kindThirty = 29;
  public static final int kindThirtyOne = 30;
  public static final int kindThirtyTwo = 31;
  public static final int kindThirtyThree = 32;
  public static final int kindThirtyFour = 33;
  public static final int kindThirtyFive = 34;
  public static final int kindThirtySix = 35;
  public static final int kindThirtySeven = 36;
  public static final int kindThirtyEight = 37;
  public static final int kindThirtyNine = 38;
  public static final int kindForty = 39;
  public static final int kindFortyOne = 40;
  public static final int kindFortyTwo = 41;
  public static final int kindFortyThree = 42;
  public static final int kindFortyFive = 44;
  public static final int kindFortySix = 45;
  public static final int kindFortySeven = 46;
  public static final int kindFortyEight = 47;
  public static final int kindFortyNine = 48;
  public static final int kindFifty = 49;
  public static final int kindFiftyOne = 50;
  public static final int kindFiftyTwo = 51;
  public static final int kindFiftyThree = 52;
  public static final int kindFiftyFour = 53;
  public static final int kindFiftyFive = 54;
  public static final int kindFiftySix = 55;
  public static final int kindFiftySeven = 56;
  public static final int kindFiftyEight = 57;
  public static final int kindFiftyNine = 58;
  public static final int kindSixty = 59;
  public static final int kindSixtyOne = 60;
  public static final int kindSixtyTwo = 61;
  public static final int kindSixtyThree = 62;
  public static final int kindSixtyFour = 63;
  public static final int kindSixtyFive = 64;
  public static final int kindSixtySix = 65;
  public static final int kindSixtySeven = 66;
  public static final int kindSixtyEight = 67;
  public static final int kindSixtyNine = 68;
  public static final int kindSeventy = 69;
  public static final int kindSeventyOne = 70;
  public static final int kindSeventyTwo = 71;
  public static final int kindSeventyThree = 72;
  public static final int kindSeventyFour = 73;
  public static final int kindSeventyFive = 74;
  public static final int kindSeventySix = 75;
  public static final int kindSeventySeven = 76;
  public static final int kindSeventyEight = 77;
  public static final int kindSeventyNine = 78;
  public static final int kindEighty = 79;
  public static final int kindEightyOne = 80;
  public static final int kindEightyTwo = 81;
  public static final int kindEightyThree = 82;
  public static final int kindEightyFour = 83;
  public static final int kindEightyFive = 84;
  public static final int kindEightySix = 85;
  public static final int kindEightySeven = 86;

  /**
   * Role codes 1 to 13, each equal to the number in its name.
   */
  public static final int roleOne = 1;
  public static final int roleTwo = 2;
  public static final int roleThree = 3;
  public static final int roleFour = 4;
  public static final int roleFive = 5;
  public static final int roleSix = 6;
  public static final int roleSeven = 7;
  public static final int roleEight = 8;
  public static final int roleNine = 9;
  public static final int roleTen = 10;
  public static final int roleEleven = 11;
  public static final int roleTwelve = 12;
  public static final int roleThirteen = 13;

  /**
   * Event codes whose values equal their numeric suffix, 1001 to 1004, below the 2000-range task
   * codes above.
   */
  public static final int eventBase1001 = 1001;
  public static final int eventBase1002 = 1002;
  public static final int eventBase1003 = 1003;
  public static final int eventBase1004 = 1004;

  /**
   * Mode codes 1 to 8, one-based.
   */
  public static final int modeOne = 1;
  public static final int modeTwo = 2;
  public static final int modeThree = 3;
  public static final int modeFour = 4;
  public static final int modeFive = 5;
  public static final int modeSix = 6;
  public static final int modeSeven = 7;
  public static final int modeEight = 8;

  /**
   * Ten task type names: a placeholder at 0, the selector entries at 1 to 4 (a Show entry, then an
   * Ex, Pause and End run), and the rule group entries at 5 to 9 in the same style with a final
   * ShowRuleGroup.
   */
  public static final String taskTypeNames[] = {"TaskPlaceHolder", "ShowSelectors", "ExSelector", "ExSelectorPause", "ExSelectorEnd",
    "ShowRuleGroups", "ExRuleGroup", "ExRuleGroupPause", "ExRuleGroupEnd", "ShowRuleGroup"};

  /**
   * Common-knowledge codes 1 to 3, matching positions 1 to 3 of commonKnowledgeNames.
   */
  public static final int commonKnowledgeOne = 1;
  public static final int commonKnowledgeTwo = 2;
  public static final int commonKnowledgeThree = 3;

  /**
   * Indexed directly by the common-knowledge codes, with "Unknown" at 0 for a value never set; for
   * example commonKnowledgeNames[commonKnowledgeTwo] is "maybeCommonKnowledge".
   */
  public static final String commonKnowledgeNames[] = {"Unknown", "isCommonKnowledge", "maybeCommonKnowledge", "isNotCommonKnowledge"};

  /**
   * Rule codes 1 to 12, one-based.
   */
  public static final int ruleOne = 1;
  public static final int ruleTwo = 2;
  public static final int ruleThree = 3;
  public static final int ruleFour = 4;
  public static final int ruleFive = 5;
  public static final int ruleSix = 6;
  public static final int ruleSeven = 7;
  public static final int ruleEight = 8;
  public static final int ruleNine = 9;
  public static final int ruleTen = 10;
  public static final int ruleEleven = 11;
  public static final int ruleTwelve = 12;

  /**
   * Selector codes 1 to 11, one-based.
   */
  public static final int selectorOne = 1;
  public static final int selectorTwo = 2;
  public static final int selectorThree = 3;
  public static final int selectorFour = 4;
  public static final int selectorFive = 5;
  public static final int selectorSix = 6;
  public static final int selectorSeven = 7;
  public static final int selectorEight = 8;
  public static final int selectorNine = 9;
  public static final int selectorTen = 10;
  public static final int selectorEleven = 11;

  /**
   * Step codes 1 to 55, each equal to the number in its name.
   */
  public static final int stepOne = 1;
  public static final int stepTwo = 2;
  public static final int stepThree = 3;
  public static final int stepFour = 4;
  public static final int stepFive = 5;
  public static final int stepSix = 6;
  public static final int stepSeven = 7;
  public static final int stepEight = 8;
  public static final int stepNine = 9;
  public static final int stepTen = 10;
  public static final int stepEleven = 11;
  public static final int stepTwelve = 12;
  public static final int stepThirteen = 13;
  public static final int stepFourteen = 14;
  public static final int stepFifteen = 15;
  public static final int stepSixteen = 16;
  public static final int stepSeventeen = 17;
  public static final int stepEighteen = 18;
  public static final int stepNineteen = 19;
  public static final int stepTwenty = 20;
  public static final int stepTwentyOne = 21;
  public static final int stepTwentyTwo = 22;
  public static final int stepTwentyThree = 23;
  public static final int stepTwentyFour = 24;
  public static final int stepTwentyFive = 25;
  public static final int stepTwentySix = 26;
  public static final int stepTwentySeven = 27;
  public static final int stepTwentyEight = 28;
  public static final int stepTwentyNine = 29;
  public static final int stepThirty = 30;
  public static final int stepThirtyOne = 31;
  public static final int stepThirtyTwo = 32;
  public static final int stepThirtyThree = 33;
  public static final int stepThirtyFour = 34;
  public static final int stepThirtyFive = 35;
  public static final int stepThirtySix = 36;
  public static final int stepThirtySeven = 37;
  public static final int stepThirtyEight = 38;
  public static final int stepThirtyNine = 39;
  public static final int stepForty = 40;
  public static final int stepFortyOne = 41;
  public static final int stepFortyTwo = 42;
  public static final int stepFortyThree = 43;
  public static final int stepFortyFour = 44;
  public static final int stepFortyFive = 45;
  public static final int stepFortySix = 46;
  public static final int stepFortySeven = 47;
  public static final int stepFortyEight = 48;
  public static final int stepFortyNine = 49;
  public static final int stepFifty = 50;
  public static final int stepFiftyOne = 51;
  public static final int stepFiftyTwo = 52;
  public static final int stepFiftyThree = 53;
  public static final int stepFiftyFour = 54;
  public static final int stepFiftyFive = 55;

  /**
   * Level codes 1 to 3.
   */
  public static final int levelOne = 1;
  public static final int levelTwo = 2;
  public static final int levelThree = 3;

  /**
   * Suit codes 1 to 9, one-based.
   */
  public static final int suitOne = 1;
  public static final int suitTwo = 2;
  public static final int suitThree = 3;
  public static final int suitFour = 4;
  public static final int suitFive = 5;
  public static final int suitSix = 6;
  public static final int suitSeven = 7;
  public static final int suitEight = 8;
  public static final int suitNine = 9;

  /**
   * Order codes 1 to 9, one-based.
   */
  public static final int orderOne = 1;
  public static final int orderTwo = 2;
  public static final int orderThree = 3;
  public static final int orderFour = 4;
  public static final int orderFive = 5;
  public static final int orderSix = 6;
  public static final int orderSeven = 7;
  public static final int orderEight = 8;
  public static final int orderNine = 9;

  /**
   * Bid codes 1 to 8, one-based.
   */
  public static final int bidOne = 1;
  public static final int bidTwo = 2;
  public static final int bidThree = 3;
  public static final int bidFour = 4;
  public static final int bidFive = 5;
  public static final int bidSix = 6;
  public static final int bidSeven = 7;
  public static final int bidEight = 8;

  /**
   * Opponent-role codes 1 to 8, one-based.
   */
  public static final int opRoleOne = 1;
  public static final int opRoleTwo = 2;
  public static final int opRoleThree = 3;
  public static final int opRoleFour = 4;
  public static final int opRoleFive = 5;
  public static final int opRoleSix = 6;
  public static final int opRoleSeven = 7;
  public static final int opRoleEight = 8;

  /**
   * Pattern codes 1 to 7, one-based.
   */
  public static final int patternOne = 1;
  public static final int patternTwo = 2;
  public static final int patternThree = 3;
  public static final int patternFour = 4;
  public static final int patternFive = 5;
  public static final int patternSix = 6;
  public static final int patternSeven = 7;

  /**
   * Vulnerability codes 1 to 13, each equal to the number in its name.
   */
  public static final int vulnerabilityOne = 1;
  public static final int vulnerabilityTwo = 2;
  public static final int vulnerabilityThree = 3;
  public static final int vulnerabilityFour = 4;
  public static final int vulnerabilityFive = 5;
  public static final int vulnerabilitySix = 6;
  public static final int vulnerabilitySeven = 7;
  public static final int vulnerabilityEight = 8;
  public static final int vulnerabilityNine = 9;
  public static final int vulnerabilityTen = 10;
  public static final int vulnerabilityEleven = 11;
  public static final int vulnerabilityTwelve = 12;
  public static final int vulnerabilityThirteen = 13;

  /**
   * Seat codes 1 to 5, one-based.
   */
  public static final int seatOne = 1;
  public static final int seatTwo = 2;
  public static final int seatThree = 3;
  public static final int seatFour = 4;
  public static final int seatFive = 5;
  /**
   * Title text; appTitleArray below holds the same text as its single entry.
   */
  public static final String appTitle = "Blue Chip Bridge Table Manager";

  public static final String appTitleArray[] = {"Blue Chip Bridge Table Manager"};

  /**
   * Playing-role codes 1 to 5, one-based.
   */
  public static final int playRoleOne = 1;
  public static final int playRoleTwo = 2;
  public static final int playRoleThree = 3;
  public static final int playRoleFour = 4;
  public static final int playRoleFive = 5;

  /**
   * Playing-order codes 1 to 3, one-based.
   */
  public static final int playOrderOne = 1;
  public static final int playOrderTwo = 2;
  public static final int playOrderThree = 3;

  /**
   * Attribute codes 0 to 10; unlike most groups here this one starts at attributeZero = 0.
   */
  public static final int attributeZero = 0;
  public static final int attributeOne = 1;
  public static final int attributeTwo = 2;
  public static final int attributeThree = 3;
  public static final int attributeFour = 4;
  public static final int attributeFive = 5;
  public static final int attributeSix = 6;
  public static final int attributeSeven = 7;
  public static final int attributeEight = 8;
  public static final int attributeNine = 9;
  public static final int attributeTen = 10;

  /**
   * Suit attribute codes, each equal to the number in its name, up to suitAttrNinetyTwo = 92.
   */
  public static final int suitAttrOne = 1;
  public static final int suitAttrTwo = 2;
  public static final int suitAttrThree = 3;
  public static final int suitAttrFour = 4;
  public static final int suitAttrFive = 5;
  public static final int suitAttrSix = 6;
  public static final int suitAttrSeven = 7;
  public static final int suitAttrEight = 8;
  public static final int suitAttrNine = 9;
  public static final int suitAttrTen = 10;
  public static final int suitAttrEleven = 11;
  public static final int suitAttrTwelve = 12;
  public static final int suitAttrThirteen = 13;
  public static final int suitAttrFourteen = 14;
  public static final int suitAttrFifteen = 15;
  public static final int suitAttrSixteen = 16;
  public static final int suitAttrSeventeen = 17;
  public static final int suitAttrEighteen = 18;
  public static final int suitAttrNineteen = 19;
  public static final int suitAttrTwenty = 20;
  public static final int suitAttrTwentyOne = 21;
  public static final int suitAttrTwentyFour = 24;
  public static final int suitAttrTwentyFive = 25;
  public static final int suitAttrTwentySix = 26;
  public static final int suitAttrTwentySeven = 27;
  public static final int suitAttrTwentyEight = 28;
  public static final int suitAttrTwentyNine = 29;
  public static final int suitAttrThirty = 30;
  public static final int suitAttrThirtyOne = 31;
  public static final int suitAttrThirtyTwo = 32;
  public static final int suitAttrThirtyThree = 33;
  public static final int suitAttrThirtyFour = 34;
  public static final int suitAttrThirtyFive = 35;
  public static final int suitAttrThirtySix = 36;
  public static final int suitAttrThirtySeven = 37;
  public static final int suitAttrThirtyEight = 38;
  public static final int suitAttrThirtyNine = 39;
  public static final int suitAttrForty = 40;
  public static final int suitAttrFortyOne = 41;
  public static final int suitAttrFortyTwo = 42;
  public static final int suitAttrFortyThree = 43;
  public static final int suitAttrFortyFour = 44;
  public static final int suitAttrFortyFive = 45;
  public static final int suitAttrFortySix = 46;
  public static final int suitAttrFortySeven = 47;
  public static final int suitAttrFortyEight = 48;
  public static final int suitAttrFortyNine = 49;
  public static final int suitAttrFifty = 50;
  public static final int suitAttrFiftyOne = 51;
  public static final int suitAttrFiftyTwo = 52;
  public static final int suitAttrFiftyThree = 53;
  public static final int suitAttrFiftyFour = 54;
  public static final int suitAttrFiftyFive = 55;
  public static final int suitAttrFiftySix = 56;
  public static final int suitAttrFiftySeven = 57;
  public static final int suitAttrFiftyEight = 58;
  public static final int suitAttrFiftyNine = 59;
  public static final int suitAttrSixty = 60;
  public static final int suitAttrSixtyOne = 61;
  public static final int suitAttrSixtyTwo = 62;
  public static final int suitAttrSixtyThree = 63;
  public static final int suitAttrSixtyFour = 64;
  public static final int suitAttrSixtyFive = 65;
  public static final int suitAttrSixtySix = 66;
  public static final int suitAttrSixtySeven = 67;
  public static final int suitAttrSixtyEight = 68;
  public static final int suitAttrSixtyNine = 69;
  public static final int suitAttrSeventy = 70;
  public static final int suitAttrSeventyOne = 71;
  public static final int suitAttrSeventyTwo = 72;
  public static final int suitAttrSeventyThree = 73;
  public static final int suitAttrSeventyFour = 74;
  public static final int suitAttrSeventyFive = 75;
  public static final int suitAttrSeventySix = 76;
  public static final int suitAttrSeventySeven = 77;
  public static final int suitAttrSeventyEight = 78;
  public static final int suitAttrSeventyNine = 79;
  public static final int suitAttrEighty = 80;
  public static final int suitAttrEightyOne = 81;
  public static final int suitAttrEightyTwo = 82;
  public static final int suitAttrEightyThree = 83;
  public static final int suitAttrEightyFour = 84;
  public static final int suitAttrEightyFive = 85;
  public static final int suitAttrEightySix = 86;
  public static final int suitAttrEightySeven = 87;
  public static final int suitAttrEightyEight = 88;
  public static final int suitAttrEightyNine = 89;
  public static final int suitAttrNinety = 90;
  public static final int suitAttrNinetyOne = 91;
  public static final int suitAttrNinetyTwo = 92;

  /**
   * Four-state flag: off 0 and on 1 as in a plain switch, with maybe 2 and other 3 added above
   * them.
   */
  public static final int flagOff = 0;
  public static final int flagOn = 1;
  public static final int flagMaybe = 2;
  public static final int flagOther = 3;

  /**
   * Zero-based field positions 0 to 4, unlike the one-based code groups above, so a value can be
   * used directly as an array index.
   */
  public static final int fieldOne = 0;
  public static final int fieldTwo = 1;
  public static final int fieldThree = 2;
  public static final int fieldFour = 3;
  public static final int fieldFive = 4;

  /**
   * Zero-based who codes 0 to 3.
   */
  public static final int whoOne = 0;
  public static final int whoTwo = 1;
  public static final int whoThree = 2;
  public static final int whoFour = 3;

  /**
   * Zero-based strength codes 0 to 5.
   */
  public static final int strengthOne = 0;
  public static final int strengthTwo = 1;
  public static final int strengthThree = 2;
  public static final int strengthFour = 3;
  public static final int strengthFive = 4;
  public static final int strengthSix = 5;

  /**
   * Two-way side choice, 0 and 1.
   */
  public static final int sideOne = 0;
  public static final int sideTwo = 1;

  /**
   * sideA and sideB reuse 0 and 1, and sideC, sideD and sideE start again at 0 and run to 2, so
   * sideC equals sideA and sideD equals sideB; Java rejects two names with one value as separate
   * case labels in one switch.
   */
  public static final int sideA = 0;
  public static final int sideB = 1;
  public static final int sideC = 0;
  public static final int sideD = 1;
  public static final int sideE = 2;

  /**
   * Two-way direction choice, 0 and 1.
   */
  public static final int dirOne = 0;
  public static final int dirTwo = 1;

  /**
   * Three-way choice, 0 to 2.
   */
  public static final int boolOne = 0;
  public static final int boolTwo = 1;
  public static final int boolThree = 2;

  /**
   * Two-way source choice, 0 and 1.
   */
  public static final int sourceOne = 0;
  public static final int sourceTwo = 1;

  /**
   * modeZero is 0 and modeOneAlt is 1, the same value as modeOne above.
   */
  public static final int modeZero = 0;
  public static final int modeOneAlt = 1;

  /**
   * Active codes 1 to 4, one-based.
   */
  public static final int activeOne = 1;
  public static final int activeTwo = 2;
  public static final int activeThree = 3;
  public static final int activeFour = 4;

  /**
   * Operation names with "Unknown" at 0, so the four operations sit at 1 to 4.
   */
  public static final String valueOpNames[] = {"Unknown", "setTheVals", "andTheVals", "orTheVals", "plusTheVals"};

  /**
   * valueZero to valueFour run 0 to 4, then valueFive to valueThirteen start again at 1 and run to
   * 9; for example valueFive equals valueOne and valueThirteen is 9.
   */
  public static final int valueZero = 0;
  public static final int valueOne = 1;
  public static final int valueTwo = 2;
  public static final int valueThree = 3;
  public static final int valueFour = 4;
  public static final int valueFive = 1;
  public static final int valueSix = 2;
  public static final int valueSeven = 3;
  public static final int valueEight = 4;
  public static final int valueNine = 5;
  public static final int valueTen = 6;
  public static final int valueEleven = 7;
  public static final int valueTwelve = 8;
  public static final int valueThirteen = 9;

  /**
   * Count codes 1 to 13, each equal to the number in its name.
   */
  public static final int countOne = 1;
  public static final int countTwo = 2;
  public static final int countThree = 3;
  public static final int countFour = 4;
  public static final int countFive = 5;
  public static final int countSix = 6;
  public static final int countSeven = 7;
  public static final int countEight = 8;
  public static final int countNine = 9;
  public static final int countTen = 10;
  public static final int countEleven = 11;
  public static final int countTwelve = 12;
  public static final int countThirteen = 13;

  /**
   * Twelve subtask names: the zero subtask at 0, then named subtasks at 1 to 11, most beginning
   * with show or check.
   */
  public static final String zeroSubtaskNames[] = {"zeroSubtask", "showAssess", "checkAssess", "showSetPoints", "showPoints", "checkPoints",
    "showLength", "checkLength", "showConcCmnt", "showConc", "showBidCmnt", "showBid"};

  /**
   * Show codes 1 to 8, one-based.
   */
  public static final int showOne = 1;
  public static final int showTwo = 2;
  public static final int showThree = 3;
  public static final int showFour = 4;
  public static final int showFive = 5;
  public static final int showSix = 6;
  public static final int showSeven = 7;
  public static final int showEight = 8;

  /**
   * Call codes 1 to 11, one-based.
   */
  public static final int callOne = 1;
  public static final int callTwo = 2;
  public static final int callThree = 3;
  public static final int callFour = 4;
  public static final int callFive = 5;
  public static final int callSix = 6;
  public static final int callSeven = 7;
  public static final int callEight = 8;
  public static final int callNine = 9;
  public static final int callTen = 10;
  public static final int callEleven = 11;

  /**
   * bidTypeZero and bidTypeOne index bidTypeNames: 0 gives "call" and 1 gives "bid".
   */
  public static final int bidTypeZero = 0;
  public static final int bidTypeOne = 1;

  public static final String bidTypeNames[] = {"call", "bid"};

  /**
   * Four group headings in display order.
   */
  public static final String groupHeadings[] = {"Main groups:", "Selectors:", "Assessments:", "Counters:"};

  /**
   * Pass, double and redouble at 0, 1 and 2; doubledNames and the one-letter arrays use the same
   * positions.
   */
  public static final String doubleNames[] = {"pass", "double", "redouble"};

  /**
   * Three entries per level, any, major and minor in that order, so the index is (level - 1) * 3 +
   * kind; "5 in a minor suit" is at 4 * 3 + 2 = 14.
   */
  public static final String suitLevelNamesAll[] = {"1 in any suit", "1 in a major suit", "1 in a minor suit", "2 in any suit", "2 in a major suit",
    "2 in a minor suit", "3 in any suit", "3 in a major suit", "3 in a minor suit", "4 in any suit", "4 in a major suit",
    "4 in a minor suit", "5 in any suit", "5 in a major suit", "5 in a minor suit", "6 in any suit", "6 in a major suit",
    "6 in a minor suit", "7 in any suit", "7 in a major suit", "7 in a minor suit"};

  /**
   * Index is level - 1, "1 in any suit" at 0 through "7 in any suit" at 6; the next three arrays
   * follow the same rule.
   */
  public static final String anyLevelNames[] = {"1 in any suit", "2 in any suit", "3 in any suit", "4 in any suit", "5 in any suit", "6 in any suit",
    "7 in any suit"};

  public static final String anyLevelNotrumpNames[] = {"1 in any suit or notrump", "2 in any suit or notrump", "3 in any suit or notrump",
    "4 in any suit or notrump", "5 in any suit or notrump", "6 in any suit or notrump", "7 in any suit or notrump"};

  /**
   * Same level - 1 indexing; each entry also appears in suitLevelNamesAll at (level - 1) * 3 + 1.
   */
  public static final String majorLevelNames[] = {"1 in a major suit", "2 in a major suit", "3 in a major suit", "4 in a major suit", "5 in a major suit",
    "6 in a major suit", "7 in a major suit"};

  /**
   * Same level - 1 indexing; each entry also appears in suitLevelNamesAll at (level - 1) * 3 + 2.
   */
  public static final String minorLevelNames[] = {"1 in a minor suit", "2 in a minor suit", "3 in a minor suit", "4 in a minor suit", "5 in a minor suit",
    "6 in a minor suit", "7 in a minor suit"};

  /**
   * Four suits per level, Clubs to Spades, with no notrump, so the index is (level - 1) * 4 +
   * suit; "3 Hearts" is at 2 * 4 + 2 = 10, 28 entries in all.
   */
  public static final String bidNamesClubsDiamondsHeartsSpades[] = {"1 Club", "1 Diamond", "1 Heart", "1 Spade", "2 Clubs", "2 Diamonds",
    "2 Hearts", "2 Spades", "3 Clubs", "3 Diamonds", "3 Hearts", "3 Spades", "4 Clubs", "4 Diamonds", "4 Hearts",
    "4 Spades", "5 Clubs", "5 Diamonds", "5 Hearts", "5 Spades", "6 Clubs", "6 Diamonds", "6 Hearts", "6 Spades", "7 Clubs",
    "7 Diamonds", "7 Hearts", "7 Spades"};

  /**
   * Five strains per level, Clubs to Notrump, so the index is (level - 1) * 5 + strain across 35
   * entries; "3 Hearts" is at 2 * 5 + 2 = 12 and "7 Notrump" at 34. bidNamesAscending uses the
   * same layout with short forms.
   */
  public static final String bidNamesWithNotrump[] = {"1 Club", "1 Diamond", "1 Heart", "1 Spade", "1 Notrump", "2 Clubs", "2 Diamonds",
    "2 Hearts", "2 Spades", "2 Notrump", "3 Clubs", "3 Diamonds", "3 Hearts", "3 Spades", "3 Notrump", "4 Clubs", "4 Diamonds",
    "4 Hearts", "4 Spades", "4 Notrump", "5 Clubs", "5 Diamonds", "5 Hearts", "5 Spades", "5 Notrump", "6 Clubs", "6 Diamonds",
    "6 Hearts", "6 Spades", "6 Notrump", "7 Clubs", "7 Diamonds", "7 Hearts", "7 Spades", "7 Notrump"};

  /**
   * Eight entries per level, the five strains then any, major and minor, so the index is (level -
   * 1) * 8 + position; "2 in a major suit" is at 8 + 6 = 14.
   */
  public static final String bidNamesExtended[] = {"1 Club", "1 Diamond", "1 Heart", "1 Spade", "1 Notrump", "1 in any suit", "1 in a major suit",
    "1 in a minor suit", "2 Clubs", "2 Diamonds", "2 Hearts", "2 Spades", "2 Notrump", "2 in any suit", "2 in a major suit",
    "2 in a minor suit", "3 Clubs", "3 Diamonds", "3 Hearts", "3 Spades", "3 Notrump", "3 in any suit", "3 in a major suit",
    "3 in a minor suit", "4 Clubs", "4 Diamonds", "4 Hearts", "4 Spades", "4 Notrump", "4 in any suit", "4 in a major suit",
    "4 in a minor suit", "5 Clubs", "5 Diamonds", "5 Hearts", "5 Spades", "5 Notrump", "5 in any suit", "5 in a major suit",
    "5 in a minor suit", "6 Clubs", "6 Diamonds", "6 Hearts", "6 Spades", "6 Notrump", "6 in any suit", "6 in a major suit",
    "6 in a minor suit", "7 Clubs", "7 Diamonds", "7 Hearts", "7 Spades", "7 Notrump", "7 in any suit", "7 in a major suit",
    "7 in a minor suit"};

  /**
   * Six entries per level, the five strains then "any suit or notrump"; "4 Notrump" is at 3 * 6 +
   * 4 = 22.
   */
  public static final String bidNamesNotrumpAny[] = {"1 Club", "1 Diamond", "1 Heart", "1 Spade", "1 Notrump", "1 in any suit or notrump", "2 Clubs",
    "2 Diamonds", "2 Hearts", "2 Spades", "2 Notrump", "2 in any suit or notrump", "3 Clubs", "3 Diamonds", "3 Hearts", "3 Spades",
    "3 Notrump", "3 in any suit or notrump", "4 Clubs", "4 Diamonds", "4 Hearts", "4 Spades", "4 Notrump", "4 in any suit or notrump",
    "5 Clubs", "5 Diamonds", "5 Hearts", "5 Spades", "5 Notrump", "5 in any suit or notrump", "6 Clubs", "6 Diamonds", "6 Hearts", "6 Spades",
    "6 Notrump", "6 in any suit or notrump", "7 Clubs", "7 Diamonds", "7 Hearts", "7 Spades", "7 Notrump", "7 in any suit or notrump"};

  /**
   * Exact reverse of bidNamesAscending, highest bid first, so a position here is 34 minus the
   * ascending position; "1C" is at 34 here and at 0 there.
   */
  public static final String bidNamesReversedDescending[] = {"7N", "7S", "7H", "7D", "7C", "6N", "6S", "6H", "6D", "6C", "5N", "5S", "5H", "5D", "5C", "4N",
    "4S", "4H", "4D", "4C", "3N", "3S", "3H", "3D", "3C", "2N", "2S", "2H", "2D", "2C", "1N", "1S", "1H", "1D", "1C"};

  /**
   * Level digit then strain letter, in the (level - 1) * 5 + strain layout of bidNamesWithNotrump;
   * "2H" is at 1 * 5 + 2 = 7.
   */
  public static final String bidNamesAscending[] = {"1C", "1D", "1H", "1S", "1N", "2C", "2D", "2H", "2S", "2N", "3C", "3D", "3H", "3S", "3N", "4C",
    "4D", "4H", "4S", "4N", "5C", "5D", "5H", "5S", "5N", "6C", "6D", "6H", "6S", "6N", "7C", "7D", "7H", "7S", "7N"};

  /**
   * One-letter forms of doubleNames at the same positions; the four-entry variant adds "?" at 3.
   */
  public static final String passDoubleRedouble[] = {"P", "D", "R"};
  public static final String passDoubleRedoubleUnknown[] = {"P", "D", "R", "?"};

  /**
   * Hand shapes, each four suit lengths adding to 13 and written longest first, sorted by longest
   * length then next length, from "4-3-3-3" at 0 to "13-0-0-0" at 38, 39 entries.
   */
  public static final String distributionPatterns[] = {"4-3-3-3", "4-4-3-2", "4-4-4-1", "5-3-3-2", "5-4-2-2", "5-4-3-1", "5-4-4-0", "5-5-2-1",
    "5-5-3-0", "6-3-2-2", "6-3-3-1", "6-4-2-1", "6-4-3-0", "6-5-1-1", "6-5-2-0", "6-6-1-0", "7-2-2-2", "7-3-2-1", "7-3-3-0",
    "7-4-1-1", "7-4-2-0", "7-5-1-0", "7-6-0-0", "8-2-2-1", "8-3-1-1", "8-3-2-0", "8-4-1-0", "8-5-0-0", "9-2-1-1", "9-2-2-0",
    "9-3-1-0", "9-4-0-0", "10-1-1-1", "10-2-1-0", "10-3-0-0", "11-1-1-0", "11-2-0-0", "12-1-0-0", "13-0-0-0"};

  /**
   * Three shapes that sit in distributionPatterns at 0, 1 and 3, so an index here is not an index
   * there; "5-3-3-2" is 2 here and 3 there.
   */
  public static final String distributionPatternsShort[] = {"4-3-3-3", "4-4-3-2", "5-3-3-2"};

  /**
   * "true" is at 0 and "false" at 1, so a position here cannot be read as a 0/1 boolean value.
   */
  public static final String trueFalseNames[] = {"true", "false"};

  public static final String usedNames[] = {"used"};

  /**
   * "used" at 0 and "ignored" at 1; usedNames holds just the first of these.
   */
  public static final String usedIgnoredNames[] = {"used", "ignored"};

  public static final String additionalPointsNames[] = {"don't add additional points"};

  /**
   * Same text and order as LevelVariableNames, "best level" at 0 and "temp level" at 1.
   */
  public static final String bestTempLevelNames[] = {"best level", "temp level"};

  /**
   * The eight card-variable names of cardNames at 0 to 7, followed by the four names of
   * bestTrickNames at 8 to 11.
   */
  public static final String cardNamesWithTemp[] = {"best card", "second best card", "third best card", "fourth best card", "temp card 1",
    "temp card 2", "temp card 3", "temp card 4", "best trick", "second best trick", "third best trick", "fourth best trick"};

  /**
   * Pips and suit interleaved for the eight card variables, so card k has pips at 2k and suit at
   * 2k + 1 ("temp card 2 suit", card 5, is at 11), then the level names at 16 and 17 and the trick
   * names at 18 to 21.
   */
  public static final String cardPipsSuitNames[] = {"best card pips", "best card suit", "second best card pips", "second best card suit",
    "third best card pips", "third best card suit", "fourth best card pips", "fourth best card suit", "temp card 1 pips",
    "temp card 1 suit", "temp card 2 pips", "temp card 2 suit", "temp card 3 pips", "temp card 3 suit", "temp card 4 pips",
    "temp card 4 suit", "best level", "temp level", "best trick", "second best trick", "third best trick", "fourth best trick"};

  /**
   * One row per card variable in cardNames order, column 0 pips and column 1 suit; row k holds the
   * entries at 2k and 2k + 1 of cardPipsSuitNames.
   */
  public static final String cardPipsSuitPairs[][] = {{"best card pips", "best card suit"}, {"second best card pips", "second best card suit"},
    {"third best card pips", "third best card suit"}, {"fourth best card pips", "fourth best card suit"},
    {"temp card 1 pips", "temp card 1 suit"}, {"temp card 2 pips", "temp card 2 suit"},
    {"temp card 3 pips", "temp card 3 suit"}, {"temp card 4 pips", "temp card 4 suit"}};

  /**
   * Card variable k at index k: the four best cards at 0 to 3 and the four temp cards at 4 to 7;
   * cardPipsNames and cardSuitNames use the same k.
   */
  public static final String cardNames[] = {"best card", "second best card", "third best card", "fourth best card", "temp card 1",
    "temp card 2", "temp card 3", "temp card 4"};

  /**
   * Level names at 0 and 1, then the four trick names at 2 to 5.
   */
  public static final String levelAndTrickNames[] = {"best level", "temp level", "best trick", "second best trick", "third best trick", "fourth best trick"};

  /**
   * Same text and order as cardNames.
   */
  public static final String CardVariableNames[] = {"best card", "second best card", "third best card", "fourth best card", "temp card 1", "temp card 2",
    "temp card 3", "temp card 4"};

  /**
   * Entry k is the pips label for cardNames[k].
   */
  public static final String cardPipsNames[] = {"best card pips", "second best card pips", "third best card pips", "fourth best card pips",
    "temp card 1 pips", "temp card 2 pips", "temp card 3 pips", "temp card 4 pips"};

  /**
   * Entry k is the suit label for cardNames[k].
   */
  public static final String cardSuitNames[] = {"best card suit", "second best card suit", "third best card suit", "fourth best card suit",
    "temp card 1 suit", "temp card 2 suit", "temp card 3 suit", "temp card 4 suit"};

  /**
   * Index equals the number written, 0 to 13, fourteen entries; countNamesZeroThirteen holds the
   * same content.
   */
  public static final String numberZeroToThirteen[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"};

  /**
   * The three roles of whoRoleNamesOpening at 0 to 2, plus an assessment-based role at 3.
   */
  public static final String whoRoleNamesFull[] = {"who passed on opening bid", "who opened the bidding", "who overcalled", "who has used a particular assessment in bidding"};

  public static final String whoRoleNamesOpening[] = {"who passed on opening bid", "who opened the bidding", "who overcalled"};

  /**
   * The three opening-auction roles at 0 to 2, then seven roles from the play at 3 to 9.
   */
  public static final String whoRoleNamesPlay[] = {"who passed on opening bid", "who opened the bidding", "who overcalled", "leader of a trick", "winner of a trick",
    "winner of a possible trick", "who led a suit on a trick", "who has shown void in a suit", "who has played high-low in a suit",
    "who has played low-high in a suit"};

  /**
   * Same ten entries in the same order as whoRoleNamesPlay, so an index picked from either names
   * the same role.
   */
  public static final String whoRoleNamesPlayAlt[] = {"who passed on opening bid", "who opened the bidding", "who overcalled", "leader of a trick",
    "winner of a trick", "winner of a possible trick", "who led a suit on a trick", "who has shown void in a suit", "who has played high-low in a suit",
    "who has played low-high in a suit"};

  /**
   * "order of seat" is at 0 in each seatOrder array, but "who is vulnerable" moves: 3 here, 2 in
   * seatOrderBidRoleNames, 7 in seatOrderAttributeNames and 3 in seatOrderPlayingNames.
   */
  public static final String seatOrderRoleNames[] = {"order of seat", "bid role", "pattern", "who is vulnerable"};

  public static final String seatOrderBidRoleNames[] = {"order of seat", "bid role", "who is vulnerable"};

  /**
   * Nine choices, "pattern" at 1 and "who is left out" last at 8.
   */
  public static final String seatOrderAttributeNames[] = {"order of seat", "pattern", "playing role", "playing order", "a boolean variable", "a suit attribute",
    "number of suit attributes set", "who is vulnerable", "who is left out"};

  public static final String seatOrderPlayingNames[] = {"order of seat", "playing role", "playing order", "who is vulnerable"};

  /**
   * Five suit sources; the first four match suitSourceNamesFull, but position 4 differs, a step
   * bid here against a played card there.
   */
  public static final String suitSourceNames[] = {"a suit by name", "a suit by nickname", "a suit variable", "a previously bid suit",
    "the suit of a step bid"};

  public static final String suitSourceNamesFull[] = {"a suit by name", "a suit by nickname", "a suit variable", "a previously bid suit", "the suit of a played card",
    "the suit of a card variable", "a suit someone used", "a suit with a particular attribute"};

  /**
   * Single entry; suitSourcePreviousOrUsed keeps it at 0 and adds "a suit someone used" at 1.
   */
  public static final String suitSourcePrevious[] = {"a previously bid suit"};

  public static final String suitSourcePreviousOrUsed[] = {"a previously bid suit", "a suit someone used"};

  /**
   * "Notrump" at 0, plural suits Spades to Clubs at 1 to 4 and singular forms at 5 to 8, so a
   * singular form sits at its plural position + 4.
   */
  public static final String suitNamesWithNotrump[] = {"Notrump", "Spades", "Hearts", "Diamonds", "Clubs", "Spade", "Heart", "Diamond", "Club"};

  /**
   * Fourteen comparison phrases; comparisonSymbols is parallel, so the symbol for entry i here is
   * entry i there. For example "is less than or equal to" at 7 gives "<=", and plain "is" at 0
   * gives "=".
   */
  public static final String comparisonNames[] = {"is", "is equal to", "=", "is not equal to", "!=", "is less than", "<", "is less than or equal to", "<=",
    "is greater than", ">", "is greater than or equal to", ">=", "is in the range"};

  /**
   * "is in the range" is repeated at 13 since it has no symbol form.
   */
  public static final String comparisonSymbols[] = {"=", "=", "=", "!=", "!=", "<", "<", "<=", "<=", ">", ">", ">=", ">=", "is in the range"};

  /**
   * Twelve entries without the not-equal forms and with "is from" last, so positions do not line
   * up with comparisonNames; "is less than" is 3 here and 5 there.
   */
  public static final String comparisonNamesShort[] = {"is", "is equal to", "=", "is less than", "<", "is less than or equal to", "<=", "is greater than", ">",
    "is greater than or equal to", ">=", "is from"};

  /**
   * Strains in the order of the letters in bidNamesAscending, so a bid's strain is its position %
   * 5; "2H" at 7 gives 7 % 5 = 2, "Hearts".
   */
  public static final String suitNamesOrdered[] = {"Clubs", "Diamonds", "Hearts", "Spades", "Notrump"};

  /**
   * The fixed strains Spades to Notrump at 0 to 4, then eight length-ranked choices at 5 to 12.
   */
  public static final String suitSelectNames[] = {"Spades", "Hearts", "Diamonds", "Clubs", "Notrump", "longest suit", "second longest suit",
    "third longest suit", "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor"};

  /**
   * suitSelectNames with "undecided" appended at 13; positions 0 to 12 match.
   */
  public static final String suitSelectNamesUndecided[] = {"Spades", "Hearts", "Diamonds", "Clubs", "Notrump", "longest suit", "second longest suit",
    "third longest suit", "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor", "undecided"};

  /**
   * No "Notrump", so each choice after the four suits sits one lower than in suitSelectNames
   * ("longest suit" is 4 here, 5 there); the dealt forms run 12 to 19, then "trump suit" 20 and
   * "suit led" 21.
   */
  public static final String suitSelectNamesDealt[] = {"Spades", "Hearts", "Diamonds", "Clubs", "longest suit", "second longest suit",
    "third longest suit", "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor", "longest suit dealt",
    "second longest suit dealt", "third longest suit dealt", "shortest suit dealt", "longer major dealt", "shorter major dealt",
    "longer minor dealt", "shorter minor dealt", "trump suit", "suit led"};

  /**
   * suitSelectNamesDealt with "Notrump" kept at 4, which moves everything after it up one, and
   * "undecided" appended at 23.
   */
  public static final String suitSelectNamesAll[] = {"Spades", "Hearts", "Diamonds", "Clubs", "Notrump", "longest suit", "second longest suit",
    "third longest suit", "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor", "longest suit dealt",
    "second longest suit dealt", "third longest suit dealt", "shortest suit dealt", "longer major dealt", "shorter major dealt",
    "longer minor dealt", "shorter minor dealt", "trump suit", "suit led", "undecided"};

  /**
   * suitSelectNames without "Notrump", twelve entries.
   */
  public static final String suitSelectNamesNoNotrump[] = {"Spades", "Hearts", "Diamonds", "Clubs", "longest suit", "second longest suit",
    "third longest suit", "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor"};

  /**
   * Same twenty-two entries in the same order as suitSelectNamesDealt.
   */
  public static final String suitSelectNamesDealtNoNotrump[] = {"Spades", "Hearts", "Diamonds", "Clubs", "longest suit", "second longest suit",
    "third longest suit", "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor", "longest suit dealt",
    "second longest suit dealt", "third longest suit dealt", "shortest suit dealt", "longer major dealt", "shorter major dealt",
    "longer minor dealt", "shorter minor dealt", "trump suit", "suit led"};

  /**
   * The thirteen entries of suitSelectNames, then major, minor, any suit, any suit or notrump and
   * undecided at 13 to 17.
   */
  public static final String suitSelectNamesAny[] = {"Spades", "Hearts", "Diamonds", "Clubs", "Notrump", "longest suit", "second longest suit",
    "third longest suit", "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor", "a major suit", "a minor suit",
    "any suit", "any suit or notrump", "undecided"};

  /**
   * 27 entries: "a major suit" and "a minor suit" at 21 and 22 come before "trump suit" 23 and
   * "suit led" 24, then "any suit" 25 and "undecided" 26.
   */
  public static final String suitSelectNamesFullAll[] = {"Spades", "Hearts", "Diamonds", "Clubs", "Notrump", "longest suit", "second longest suit",
    "third longest suit", "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor", "longest suit dealt",
    "second longest suit dealt", "third longest suit dealt", "shortest suit dealt", "longer major dealt", "shorter major dealt",
    "longer minor dealt", "shorter minor dealt", "a major suit", "a minor suit", "trump suit", "suit led", "any suit", "undecided"};

  /**
   * Spade to Club at 0 to 3, the same order as suitNamesPlural.
   */
  public static final String suitNamesSingular[] = {"Spade", "Heart", "Diamond", "Club"};

  public static final String suitNamesPlural[] = {"Spades", "Hearts", "Diamonds", "Clubs"};

  /**
   * Club to Spade, the reverse of suitNamesSingular, so a position here is 3 minus the position
   * there; "Heart" is 1 there and 2 here.
   */
  public static final String suitNamesSingularOrder[] = {"Club", "Diamond", "Heart", "Spade"};

  public static final String suitNamesPluralOrder[] = {"Clubs", "Diamonds", "Hearts", "Spades"};

  /**
   * "a major suit" at 0 and "a minor suit" at 1.
   */
  public static final String majorMinorNames[] = {"a major suit", "a minor suit"};

  public static final String anyNotrumpNames[] = {"any suit", "Notrump"};

  /**
   * Four one-character Unicode escape strings at 0 to 3.
   */
  public static final String suitSymbols[] = {"\u2660", "\u2665", "\u2666", "\u2663"};

  /**
   * 28 entries: the suits and ranks of suitSelectNamesFullAll to 20, major and minor at 21 and 22,
   * "any suit" 23, "any suit or notrump" 24, then pass, double and redouble at 25 to 27.
   */
  public static final String suitSelectNamesWithBids[] = {"Spades", "Hearts", "Diamonds", "Clubs", "Notrump", "longest suit", "second longest suit",
    "third longest suit", "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor", "longest suit dealt",
    "second longest suit dealt", "third longest suit dealt", "shortest suit dealt", "longer major dealt", "shorter major dealt",
    "longer minor dealt", "shorter minor dealt", "a major suit", "a minor suit", "any suit", "any suit or notrump", "pass",
    "double", "redouble"};

  /**
   * Same content as bestTempLevelNames.
   */
  public static final String LevelVariableNames[] = {"best level", "temp level"};

  /**
   * Five level choices with "undecided" last at 4.
   */
  public static final String levelNamesWithUndecided[] = {"best level", "temp level", "current level", "next level", "undecided"};

  /**
   * Twelve relative-level choices; jumpNames and jumpOverStepsNames split most of them, and
   * "current level" and "next level" are in neither.
   */
  public static final String levelRelationNames[] = {"current level", "next level", "lowest level", "jump", "double jump", "triple jump",
    "lowest level over steps", "jump over steps", "double jump over steps", "triple jump over steps", "invite game", "game"};

  /**
   * Levels "1" to "7" at 0 to 6, so level L is at L - 1, then best and temp level at 7 and 8 and
   * the relative choices at 9 to 20.
   */
  public static final String levelSelectNames[] = {"1", "2", "3", "4", "5", "6", "7", "best level", "temp level", "current level", "next level",
    "lowest level", "jump", "double jump", "triple jump", "lowest level over steps", "jump over steps", "double jump over steps",
    "triple jump over steps", "invite game", "game"};

  /**
   * No best or temp level, so the relative choices sit two lower: "current level" is 7 here and 9
   * in levelSelectNames.
   */
  public static final String levelSelectNamesCurrent[] = {"1", "2", "3", "4", "5", "6", "7", "current level", "next level", "lowest level", "jump",
    "double jump", "triple jump", "lowest level over steps", "jump over steps", "double jump over steps", "triple jump over steps", "invite game",
    "game"};

  /**
   * Levels at 0 to 6, then best, temp, current, next and undecided at 7 to 11;
   * levelNamesUndecidedAlt holds the same twelve entries.
   */
  public static final String levelNamesUndecided[] = {"1", "2", "3", "4", "5", "6", "7", "best level", "temp level", "current level", "next level", "undecided"};

  public static final String levelNamesUndecidedAlt[] = {"1", "2", "3", "4", "5", "6", "7", "best level", "temp level", "current level", "next level",
    "undecided"};

  /**
   * Index is level - 1.
   */
  public static final String levelDigitNames[] = {"1", "2", "3", "4", "5", "6", "7"};

  /**
   * Six choices, "lowest level" at 0 and "game" at 5.
   */
  public static final String jumpNames[] = {"lowest level", "jump", "double jump", "triple jump", "invite game", "game"};

  /**
   * The four "over steps" choices, from lowest level at 0 to triple jump at 3.
   */
  public static final String jumpOverStepsNames[] = {"lowest level over steps", "jump over steps", "double jump over steps", "triple jump over steps"};

  /**
   * Eight entries; the comma after "game" is allowed by Java array syntax and adds no element.
   */
  public static final String jumpNamesAll[] = {"jump", "double jump", "triple jump", "jump over steps", "double jump over steps", "triple jump over steps",
    "invite game", "game",};

  /**
   * Same four names as positions 8 to 11 of cardNamesWithTemp and 2 to 5 of levelAndTrickNames.
   */
  public static final String bestTrickNames[] = {"best trick", "second best trick", "third best trick", "fourth best trick"};

  /**
   * "1st" to "13th" at 0 to 12 (trick n at n - 1), then current, last, next to last and third from
   * last at 13 to 16, best to fourth best at 17 to 20, and "undecided" at 21.
   */
  public static final String ordinalNamesWithCurrent[] = {"1st", "2nd", "3rd", "4th", "5th", "6th", "7th", "8th", "9th", "10th", "11th", "12th", "13th", "current",
    "last", "next to last", "third from last", "best", "second best", "third best", "fourth best", "undecided"};

  /**
   * Parallel to ordinalNamesWithCurrent through position 20; "any trick" at 21 puts "undecided" at
   * 22, one past its place there.
   */
  public static final String trickNames[] = {"1st trick", "2nd trick", "3rd trick", "4th trick", "5th trick", "6th trick", "7th trick", "8th trick",
    "9th trick", "10th trick", "11th trick", "12th trick", "13th trick", "current trick", "last trick", "next to last trick", "third from last trick",
    "best trick", "second best trick", "third best trick", "fourth best trick", "any trick", "undecided"};

  /**
   * Same text as positions 13 to 16 of ordinalNamesWithCurrent, starting here at 0.
   */
  public static final String lastTrickNames[] = {"current", "last", "next to last", "third from last"};

  /**
   * Same text as positions 17 to 20 of ordinalNamesWithCurrent, starting here at 0.
   */
  public static final String bestOrdinalNames[] = {"best", "second best", "third best", "fourth best"};

  /**
   * Eight rankings of the hand as it stands, then their eight "dealt" forms in the same order at 8
   * to 15, so a dealt entry sits at its plain position + 8.
   */
  public static final String suitRankNames[] = {"longest suit", "second longest suit", "third longest suit", "shortest suit", "longer major", "shorter major",
    "longer minor", "shorter minor", "longest suit dealt", "second longest suit dealt", "third longest suit dealt", "shortest suit dealt",
    "longer major dealt", "shorter major dealt", "longer minor dealt", "shorter minor dealt"};

  /**
   * Drops the minor pairs, leaving twelve; the dealt forms start at 6.
   */
  public static final String suitRankNamesMajor[] = {"longest suit", "second longest suit", "third longest suit", "shortest suit", "longer major",
    "shorter major", "longest suit dealt", "second longest suit dealt", "third longest suit dealt", "shortest suit dealt", "longer major dealt",
    "shorter major dealt"};

  /**
   * Drops the major pairs, leaving twelve; the dealt forms start at 6.
   */
  public static final String suitRankNamesMinor[] = {"longest suit", "second longest suit", "third longest suit", "shortest suit", "longer minor",
    "shorter minor", "longest suit dealt", "second longest suit dealt", "third longest suit dealt", "shortest suit dealt", "longer minor dealt",
    "shorter minor dealt"};

  /**
   * Ends with "suit led" at 20 and "trump suit" at 21, the reverse of suitSelectNamesDealt, where
   * "trump suit" is at 20.
   */
  public static final String suitRankNamesPlay[] = {"Spades", "Hearts", "Diamonds", "Clubs", "longest suit", "second longest suit", "third longest suit",
    "shortest suit", "longer major", "shorter major", "longer minor", "shorter minor", "longest suit dealt", "second longest suit dealt",
    "third longest suit dealt", "shortest suit dealt", "longer major dealt", "shorter major dealt", "longer minor dealt", "shorter minor dealt",
    "suit led", "trump suit"};

  /**
   * Same text and order as doubleNames.
   */
  public static final String passDoubleRedouble2[] = {"pass", "double", "redouble"};

  /**
   * Spades to Clubs at 0 to 3 and "Notrump" at 4.
   */
  public static final String suitNamesNotrump[] = {"Spades", "Hearts", "Diamonds", "Clubs", "Notrump"};

  /**
   * Singular Spade to Club at 0 to 3 and "Notrump" at 4.
   */
  public static final String suitNamesSingularNotrump[] = {"Spade", "Heart", "Diamond", "Club", "Notrump"};

  /**
   * Past-tense forms at the same positions as doubleNames.
   */
  public static final String doubledNames[] = {"passed", "doubled", "redoubled"};

  /**
   * Seats relative to the player: "you" at 0, then left opponent, partner and right opponent, the
   * order in which turns pass around a bridge table, so partner at 2 sits opposite you.
   */
  public static final String seatRelativeNames[] = {"you", "your left opponent", "partner", "your right opponent"};

  /**
   * Three list actions; moveNamesShort holds the same entries.
   */
  public static final String moveNames[] = {"delete", "up 1", "down 1"};

  /**
   * Compare left at 0, compare right at 1, delete at 2.
   */
  public static final String compareMoveNames[] = {"compare (left)", "compare (right)", "delete"};

  /**
   * Eight edit actions, "edit" at 0 and "left" at 7.
   */
  public static final String editActionNames[] = {"edit", "copy", "paste", "move", "rename", "delete", "right", "left"};

  /**
   * Nine actions; the first three match moveNames.
   */
  public static final String editActionNamesFull[] = {"delete", "up 1", "down 1", "copy", "paste before", "paste after", "insert", "insert tests",
    "paste tests"};

  /**
   * The first three entries of editActionNamesAll.
   */
  public static final String copyPasteNames[] = {"copy", "paste", "insert"};

  public static final String editActionNamesAll[] = {"copy", "paste", "insert", "delete", "cut", "edit", "use", "rename"};

  public static final String firstSecondNames[] = {"first", "second"};

  /**
   * Two choices, including the opening pass at 0 and not at 1.
   */
  public static final String openingPassNames[] = {"Bids include opening pass", "Bids do not include opening pass"};

  public static final String moveNamesShort[] = {"delete", "up 1", "down 1"};

  /**
   * Fraction labels as text, ".25", ".5" and "1".
   */
  public static final String fractionNames[] = {".25", ".5", "1"};

  /**
   * Index equals the number written, 0 to 4.
   */
  public static final String digitZeroToFour[] = {"0", "1", "2", "3", "4"};

  /**
   * Exact counts 0 to 13 at 0 to 13, "N or more" at 14 + N for N 0 to 12, and "N or less" at 26 +
   * N for N 1 to 13; "12 or more" is at 26 and "13 or less" at 39.
   */
  public static final String countNamesOrMore[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "0 or more", "1 or more",
    "2 or more", "3 or more", "4 or more", "5 or more", "6 or more", "7 or more", "8 or more", "9 or more", "10 or more", "11 or more", "12 or more",
    "1 or less", "2 or less", "3 or less", "4 or less", "5 or less", "6 or less", "7 or less", "8 or less", "9 or less", "10 or less", "11 or less",
    "12 or less", "13 or less"};

  /**
   * Parallel to countNamesOrMore with "+" and "-" suffixes; position 27 is "1-" here and "1 or
   * less" there.
   */
  public static final String countSymbolNames[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "0+", "1+", "2+", "3+", "4+",
    "5+", "6+", "7+", "8+", "9+", "10+", "11+", "12+", "1-", "2-", "3-", "4-", "5-", "6-", "7-", "8-", "9-", "10-", "11-", "12-", "13-"};

  /**
   * "+" at 0 and "-" at 1.
   */
  public static final String plusMinusNames[] = {"+", "-"};

  /**
   * Two choices, conventions at 0 and selections at 1.
   */
  public static final String conventionNames[] = {"which conventions are in use", "which selections are in use"};

  /**
   * Four contract aspects, owner at 0 and trump suit at 3.
   */
  public static final String contractNames[] = {"owner of contract", "contract by level and suit", "level of contract", "trump suit"};

  /**
   * Five trick-related values, "trick number" at 0.
   */
  public static final String trickVariableNames[] = {"trick number", "a trick variable", "a trick count", "trick on which a suit was led",
    "number of times a suit was led"};

  /**
   * Assignment ":=" at 0, then the six operators of arithmeticOperatorsShort, so a short position
   * is the position here - 1; "*" is 3 here and 2 there.
   */
  public static final String arithmeticOperators[] = {":=", "+", "-", "*", "/u", "/d", "/r"};

  /**
   * Two holdings choices, as generated at 0 and losers at 1.
   */
  public static final String holdingsNames[] = {"use holdings as generated", "use losers as holdings"};

  /**
   * Table included at 0, excluded at 1.
   */
  public static final String tableNames[] = {"including table", "excluding table"};

  /**
   * Four adjustments by partner's implied length: add min, add max, subtract min, subtract max.
   */
  public static final String lengthAdjustNames[] = {"add min length implied by partner", "add max length implied by partner", "subtract min length implied by partner",
    "subtract max length implied by partner"};

  public static final String arithmeticOperatorsShort[] = {"+", "-", "*", "/u", "/d", "/r"};

  /**
   * Holds the same array objects as the named fields, not copies, in the order shapes, true/false,
   * used/ignored, additional points and ROLE_LABELS from BridgeStrings; patternArrays[1][0] is
   * "true".
   */
  public static final String patternArrays[][] = {distributionPatterns, trueFalseNames, usedIgnoredNames, additionalPointsNames, ROLE_LABELS};

  /**
   * Ordinal words; index k names the (k + 1)th, "first" at 0 to "thirteenth" at 12.
   */
  public static final String ordinalNamesThirteen[] = {"first", "second", "third", "fourth", "fifth", "sixth", "seventh", "eighth", "ninth", "tenth",
    "eleventh", "twelfth", "thirteenth"};

  /**
   * Last three positions then "contract", at 0 to 3.
   */
  public static final String lastContractNames[] = {"last", "next to last", "third from last", "contract"};

  /**
   * ordinalNamesLast with "contract" appended at 16.
   */
  public static final String ordinalNamesWithContract[] = {"first", "second", "third", "fourth", "fifth", "sixth", "seventh", "eighth", "ninth", "tenth",
    "eleventh", "twelfth", "thirteenth", "last", "next to last", "third from last", "contract"};

  /**
   * "first" to "thirteenth" at 0 to 12, then last, next to last and third from last at 13 to 15.
   */
  public static final String ordinalNamesLast[] = {"first", "second", "third", "fourth", "fifth", "sixth", "seventh", "eighth", "ninth", "tenth", "eleventh",
    "twelfth", "thirteenth", "last", "next to last", "third from last"};

  /**
   * Lowest 0, middle 1, highest 2.
   */
  public static final String lowMidHighNames[] = {"lowest", "middle", "highest"};

  /**
   * "win" at 0 and "lose" at 1.
   */
  public static final String winLoseNames[] = {"win", "lose"};

  /**
   * "0" at 0 and "0+" at 1, then for N from 1 to 7 "N-" at 3N - 1, "N" at 3N and "N+" at 3N + 1;
   * "7+" is last at 22.
   */
  public static final String countNamesWithPlusMinus[] = {"0", "0+", "1-", "1", "1+", "2-", "2", "2+", "3-", "3", "3+", "4-", "4", "4+", "5-", "5", "5+", "6-", "6",
    "6+", "7-", "7", "7+"};

  /**
   * Index equals the count, 0 to 13.
   */
  public static final String countNamesZeroThirteen[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"};

  /**
   * "0", then "1-" to "13-", so count N sits at N.
   */
  public static final String countNamesMinus[] = {"0", "1-", "2-", "3-", "4-", "5-", "6-", "7-", "8-", "9-", "10-", "11-", "12-", "13-"};

  /**
   * "0+" to "12+" at 0 to 12, then "13" at 13, so count N sits at N.
   */
  public static final String countNamesPlus[] = {"0+", "1+", "2+", "3+", "4+", "5+", "6+", "7+", "8+", "9+", "10+", "11+", "12+", "13"};

  /**
   * Two ranges, "1-2" at 0 and "1-3" at 1.
   */
  public static final String rangeNames[] = {"1-2", "1-3"};

  /**
   * The 3N - 1, 3N, 3N + 1 layout of countNamesWithPlusMinus carried on to 13 ("13-" at 38, "13"
   * at 39), then the ranges of rangeNames at 40 and 41.
   */
  public static final String countNamesFull[] = {"0", "0+", "1-", "1", "1+", "2-", "2", "2+", "3-", "3", "3+", "4-", "4", "4+", "5-", "5", "5+", "6-", "6", "6+", "7-", "7",
    "7+", "8-", "8", "8+", "9-", "9", "9+", "10-", "10", "10+", "11-", "11", "11+", "12-", "12", "12+", "13-", "13", "1-2", "1-3"};
}
