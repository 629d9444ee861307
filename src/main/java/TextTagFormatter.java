/*
 * Turns a stored help text, chosen by a group and a section number, into a list of TextBlock
 * entries for display. The static appendSection first selects one string array from five tables,
 * then reads the first word of each line as a control code that decides how the rest of the line
 * is emitted: with a numeric style argument, with extra line breaks, as a layout block carrying
 * numbers, or, when no code matches, as the whole line followed by a paragraph break. Blocks are
 * only appended, so several sections can be added to the same vector one after another. The method
 * uses no state inherited from HelpPage2.
 */
import java.util.Vector;

//  A descendant of HelpPage2 to support the control-code formatting of
//  text blocks.

public class TextTagFormatter extends HelpPage2 implements DebugMenuConstants {

//------------------------------------------------------------------

//  Constants defining the text groups.

   protected static final int GROUP_GENERAL = 0;
   /**
    * Groups 1 to 3 select their own tables; GROUP_FOURTH is never tested directly, since any group
    * other than 0 to 3, including negative or larger values, falls through to the final branch.
    */
   protected static final int GROUP_FIRST   = 1;
   protected static final int GROUP_SECOND  = 2;
   protected static final int GROUP_THIRD   = 3;
   protected static final int GROUP_FOURTH  = 4;
   
//------------------------------------------------------------------

//  The following method picks the text lines of the given group
//  and section and appends them to the supplied block set,
//  formatted according to the control code at the start of
//  each line.

   public static void appendSection(int group, int section,
                                    Vector<TextBlock> blocks) {
      // Every branch below assigns this through a switch with a default case, so the loop always
      // has an array to read.
      String[] textLines;
      // Group 0 reads TextTableA, sections 1 to 35.
      if (group == GROUP_GENERAL) {
         switch (section) {
            // Each case just points at a static array of the table class; the lines are only read
            // here, never changed.
            case 1: textLines = TextTableA.section1Lines; break;
            case 2: textLines = TextTableA.section2Lines; break;
            case 3: textLines = TextTableA.section3Lines; break;
            case 4: textLines = TextTableA.section4Lines; break;
            case 5: textLines = TextTableA.section5Lines; break;
            case 6: textLines = TextTableA.section6Lines; break;
            case 7: textLines = TextTableA.section7Lines; break;
            case 8: textLines = TextTableA.section8Lines; break;
            case 9: textLines = TextTableA.section9Lines; break;
            case 10: textLines = TextTableA.section10Lines; break;
            case 11: textLines = TextTableA.section11Lines; break;
            case 12: textLines = TextTableA.section12Lines; break;
            case 13: textLines = TextTableA.section13Lines; break;
            case 14: textLines = TextTableA.section14Lines; break;
            case 15: textLines = TextTableA.section15Lines; break;
            case 16: textLines = TextTableA.section16Lines; break;
            case 17: textLines = TextTableA.section17Lines; break;
            case 18: textLines = TextTableA.section18Lines; break;
            case 19: textLines = TextTableA.section19Lines; break;
            case 20: textLines = TextTableA.section20Lines; break;
            case 21: textLines = TextTableA.section21Lines; break;
            case 22: textLines = TextTableA.section22Lines; break;
            case 23: textLines = TextTableA.section23Lines; break;
            case 24: textLines = TextTableA.section24Lines; break;
            case 25: textLines = TextTableA.section25Lines; break;
            case 26: textLines = TextTableA.section26Lines; break;
            case 27: textLines = TextTableA.section27Lines; break;
            case 28: textLines = TextTableA.section28Lines; break;
            case 29: textLines = TextTableA.section29Lines; break;
            case 30: textLines = TextTableA.section30Lines; break;
            case 31: textLines = TextTableA.section31Lines; break;
            case 32: textLines = TextTableA.section32Lines; break;
            case 33: textLines = TextTableA.section33Lines; break;
            case 34: textLines = TextTableA.section34Lines; break;
            case 35: textLines = TextTableA.section35Lines; break;
            // Out-of-range sections, for example 0 or 36, fall back to the first section rather
            // than raising an error; every other group does the same with its own first section.
            default: textLines = TextTableA.section1Lines; break;
         }
      }
      else if (group == GROUP_FIRST) {
         // Group 1 reads TextTableB, sections 1 to 20; a section of 21 would therefore show
         // section 1.
         switch (section) {
            case 1: textLines = TextTableB.section1Lines; break;
            case 2: textLines = TextTableB.section2Lines; break;
            case 3: textLines = TextTableB.section3Lines; break;
            case 4: textLines = TextTableB.section4Lines; break;
            case 5: textLines = TextTableB.section5Lines; break;
            case 6: textLines = TextTableB.section6Lines; break;
            case 7: textLines = TextTableB.section7Lines; break;
            case 8: textLines = TextTableB.section8Lines; break;
            case 9: textLines = TextTableB.section9Lines; break;
            case 10: textLines = TextTableB.section10Lines; break;
            case 11: textLines = TextTableB.section11Lines; break;
            case 12: textLines = TextTableB.section12Lines; break;
            case 13: textLines = TextTableB.section13Lines; break;
            case 14: textLines = TextTableB.section14Lines; break;
            case 15: textLines = TextTableB.section15Lines; break;
            case 16: textLines = TextTableB.section16Lines; break;
            case 17: textLines = TextTableB.section17Lines; break;
            case 18: textLines = TextTableB.section18Lines; break;
            case 19: textLines = TextTableB.section19Lines; break;
            case 20: textLines = TextTableB.section20Lines; break;
            default: textLines = TextTableB.section1Lines; break;
         }
      }
      else if (group == GROUP_SECOND) {
         // Group 2 maps sections 1 to 20 onto the RulesTutorialText arrays, falling back to its
         // intro text.
         switch (section) {
            case  1: textLines = RulesTutorialText.introText; break;
            case  2: textLines = RulesTutorialText.setContractText; break;
            case  3: textLines = RulesTutorialText.inferredViewText; break;
            case  4: textLines = RulesTutorialText.southInferenceText; break;
            case  5: textLines = RulesTutorialText.playingRulesIntroText; break;
            case  6: textLines = RulesTutorialText.observationInfoText; break;
            case  7: textLines = RulesTutorialText.suitPreferenceText; break;
            case  8: textLines = RulesTutorialText.examinationInfoText; break;
            case  9: textLines = RulesTutorialText.valuesWindowText; break;
            case 10: textLines = RulesTutorialText.suitsSectionText; break;
            case 11: textLines = RulesTutorialText.trickDiagramText; break;
            case 12: textLines = RulesTutorialText.clubsDiscardText; break;
            case 13: textLines = RulesTutorialText.sectionOneText; break;
            case 14: textLines = RulesTutorialText.sectionTwoText; break;
            case 15: textLines = RulesTutorialText.sureTricksText; break;
            case 16: textLines = RulesTutorialText.entriesFinessesText; break;
            case 17: textLines = RulesTutorialText.testExamplesText; break;
            case 18: textLines = RulesTutorialText.booleanVariablesText; break;
            case 19: textLines = RulesTutorialText.suitAttributeText; break;
            case 20: textLines = RulesTutorialText.closingText; break;
            default: textLines = RulesTutorialText.introText; break;
         }
      }
      else if (group == GROUP_THIRD) {
         // Group 3 maps sections 1 to 46 onto the BridgeTutorialText arrays, the largest range of
         // the five groups.
         switch (section) {
            case  1: textLines = BridgeTutorialText.introLines; break;
            case  2: textLines = BridgeTutorialText.contractLeadSetupLines; break;
            case  3: textLines = BridgeTutorialText.selectPlayLines; break;
            case  4: textLines = BridgeTutorialText.mainGroupLines; break;
            case  5: textLines = BridgeTutorialText.variableSettingsLines; break;
            case  6: textLines = BridgeTutorialText.firstRuleAssessmentLines; break;
            case  7: textLines = BridgeTutorialText.leadAssessmentLines; break;
            case  8: textLines = BridgeTutorialText.playingNotrumpLines; break;
            case  9: textLines = BridgeTutorialText.classifySuitsLines; break;
            case 10: textLines = BridgeTutorialText.countersSetLines; break;
            case 11: textLines = BridgeTutorialText.extraTricksCountLines; break;
            case 12: textLines = BridgeTutorialText.extraTricksSuitLines; break;
            case 13: textLines = BridgeTutorialText.extraTricksClubsLines; break;
            case 14: textLines = BridgeTutorialText.booleanVariablesLines; break;
            case 15: textLines = BridgeTutorialText.freeTricksBooleanLines; break;
            case 16: textLines = BridgeTutorialText.remainingBooleansLines; break;
            case 17: textLines = BridgeTutorialText.roomToDevelopLines; break;
            case 18: textLines = BridgeTutorialText.paragraphThreeLines; break;
            case 19: textLines = BridgeTutorialText.opponentLeadsBooleanLines; break;
            case 20: textLines = BridgeTutorialText.morePassTricksLines; break;
            case 21: textLines = BridgeTutorialText.winningSuitBooleanLines; break;
            case 22: textLines = BridgeTutorialText.firstPassWinLines; break;
            case 23: textLines = BridgeTutorialText.oneWinStopperLines; break;
            case 24: textLines = BridgeTutorialText.oneWinStopperIntroLines; break;
            case 25: textLines = BridgeTutorialText.oneWinStopperConclusionLines; break;
            case 26: textLines = BridgeTutorialText.suitAttributeLines; break;
            case 27: textLines = BridgeTutorialText.suitAttributeDeepLines; break;
            case 28: textLines = BridgeTutorialText.suitAttributeFourLines; break;
            case 29: textLines = BridgeTutorialText.mustBeDevelopedLines; break;
            case 30: textLines = BridgeTutorialText.returnToAssessmentLines; break;
            case 31: textLines = BridgeTutorialText.booleanSummaryLines; break;
            case 32: textLines = BridgeTutorialText.takeWinnersLines; break;
            case 33: textLines = BridgeTutorialText.developWinnersLines; break;
            case 34: textLines = BridgeTutorialText.developReasonLines; break;
            case 35: textLines = BridgeTutorialText.notDevelopReasonLines; break;
            case 36: textLines = BridgeTutorialText.selectSuitLines; break;
            case 37: textLines = BridgeTutorialText.suitTestLines; break;
            case 38: textLines = BridgeTutorialText.developSuitLines; break;
            case 39: textLines = BridgeTutorialText.bestSuitLines; break;
            case 40: textLines = BridgeTutorialText.bestCardLines; break;
            case 41: textLines = BridgeTutorialText.lowestCardLines; break;
            case 42: textLines = BridgeTutorialText.cardSelectConclusionLines; break;
            case 43: textLines = BridgeTutorialText.leadFinishLines; break;
            case 44: textLines = BridgeTutorialText.cardDistributionLines; break;
            case 45: textLines = BridgeTutorialText.solverComparisonLines; break;
            case 46: textLines = BridgeTutorialText.closingLines; break;
            default: textLines = BridgeTutorialText.introLines; break;
         }
      }
      else {
         // Reached for group 4 and for any unmatched group value; sections 1 to 25 map onto the
         // GameHelpText arrays, with the introduction as the fallback.
         switch (section) {
            case  1: textLines = GameHelpText.introduction;
                     break;
            case  2: textLines = GameHelpText.biddingExampleDeal;
                     break;
            case  3: textLines = GameHelpText.savingDealFiles;
                     break;
            case  4: textLines = GameHelpText.dealFileMenu;
                     break;
            case  5: textLines = GameHelpText.editingDealFiles;
                     break;
            case  6: textLines = GameHelpText.addingDeals;
                     break;
            case  7: textLines = GameHelpText.editingNewDeal;
                     break;
            case  8: textLines = GameHelpText.sessionsIntro;
                     break;
            case  9: textLines = GameHelpText.batchRunConfiguration;
                     break;
            case 10: textLines = GameHelpText.changingBiddingConfiguration;
                     break;
            case 11: textLines = GameHelpText.comparingSessions;
                     break;
            case 12: textLines = GameHelpText.resultsDisplayOptions;
                     break;
            case 13: textLines = GameHelpText.bidVsParDisplay;
                     break;
            case 14: textLines = GameHelpText.editingDifferingDeal;
                     break;
            case 15: textLines = GameHelpText.tracingWestBid;
                     break;
            case 16: textLines = GameHelpText.moreConfigurationCombinations;
                     break;
            case 17: textLines = GameHelpText.playSessionsIntro;
                     break;
            case 18: textLines = GameHelpText.batchPlayOutput;
                     break;
            case 19: textLines = GameHelpText.traceSouthLead;
                     break;
            case 20: textLines = GameHelpText.traceLowestCard;
                     break;
            case 21: textLines = GameHelpText.playingRulesIntro;
                     break;
            case 22: textLines = GameHelpText.editingPlayingRules;
                     break;
            case 23: textLines = GameHelpText.rerunPlayBatch;
                     break;
            case 24: textLines = GameHelpText.restoringRulesParagraph;
                     break;
            case 25: textLines = GameHelpText.conclusion;
                     break;
            default: textLines = GameHelpText.introduction;
                     break;
         }
      }
      // Lines are emitted in array order and each produces at most two blocks; a bare hlLf0 line
      // produces none, and an empty array appends nothing at all.
      for (int i = 0; i < textLines.length; i++) {
         // The first word is the control code; matching is case-insensitive, so HLBLD selects the
         // same branch as hlBld.
         String code = TextUtils.getWord(textLines[i], 1);
         if (code.equalsIgnoreCase("hlItl")) {
            // substring(6) drops a five-letter code plus the one character after it, e.g. "hlItl
            // Heading" yields "Heading"; a styled line shorter than six characters makes substring
            // throw StringIndexOutOfBoundsException.
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                     480));
         }
         else if (code.equalsIgnoreCase("hlItu")) {
            // The styled branches from here on repeat the same prefix removal and differ only in
            // the number passed as the second constructor argument.
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                     240));
         }
         else if (code.equalsIgnoreCase("hlGrn")) {
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                    84));
         }
         else if (code.equalsIgnoreCase("hlBld")) {
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                     320));
         }
         else if (code.equalsIgnoreCase("hlBun")) {
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                     400));
         }
         else if (code.equalsIgnoreCase("hlYel")) {
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                     6));
         }
         else if (code.equalsIgnoreCase("hlRed")) {
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                     1));
         }
         else if (code.equalsIgnoreCase("hlRdu")) {
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                     81));
         }
         else if (code.equalsIgnoreCase("hlRdb")) {
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                     21));
         }
         else if (code.equalsIgnoreCase("hlGre")) {
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                     4));
         }
         else if (code.equalsIgnoreCase("hlGra")) {
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                     8));
         }
         else if (code.equalsIgnoreCase("hlGr1")) {  // provide own blank line
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                    8));
            // Without this extra newline block hlGr1 would render exactly like hlGra, since both
            // pass the same style number.
            blocks.addElement(new TextBlock("\n"));
         }
         else if (code.equalsIgnoreCase("hlCrm")) {
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                     5));
         }
         else if (code.equalsIgnoreCase("hlUnd")) {
            blocks.addElement(new TextBlock(textLines[i].substring(6),
                                     80));
         }
         else if (code.equalsIgnoreCase("hlLf0")) {  // no additional lines
            if (textLines[i].length() > 6) {  // do not emit an empty string
               // Text goes in with no style argument; e.g. "hlLf0 next" emits "next", while
               // "hlLf0" or "hlLf0 " (length 5 or 6) emits nothing.
               blocks.addElement(new TextBlock(textLines[i].substring(6)));
            }
         }
         else if (code.equalsIgnoreCase("hlLf1")) {  // append one additional line
            if (textLines[i].length() > 6) {  // do not emit an empty string
               blocks.addElement(new TextBlock(textLines[i].substring(6)));
            }
            // The newline is emitted even when the text was skipped, so a bare hlLf1 line produces
            // just a line break.
            blocks.addElement(new TextBlock("\n"));
         }
         else if (code.equalsIgnoreCase("hlLf2")) {  // append two additional lines
            if (textLines[i].length() > 6) {  // do not emit an empty string
               blocks.addElement(new TextBlock(textLines[i].substring(6)));
            }
            // Both newlines go in one block, so a bare hlLf2 line yields an empty gap with no text
            // before it.
            blocks.addElement(new TextBlock("\n\n"));
         }
         else if (code.equalsIgnoreCase("hlCenter")) {
            // A layout block built from two numbers only; any words after hlCenter are ignored,
            // and because this and the two indent codes never call substring, their longer code
            // words do not clash with the six-character prefix rule.
            blocks.addElement(new TextBlock(81920, 0));
         }
         else if (code.equalsIgnoreCase("hlIndentBlock")) {
            // The second word supplies the block's value, with 0 as the fallback passed alongside
            // it.
            String word = TextUtils.getWord(textLines[i], 2);
            int value;
            if (word == "") value = 0;
            else value = Counters.parseIntOrDefault(word, 0);
            // Same two-number constructor form as hlCenter, with a different leading number and
            // the value read from the line.
            blocks.addElement(new TextBlock(20480, value));
         }
         else if (code.equalsIgnoreCase("hlIndentOut")) {
            // hlIndentOut reads two values: the second word with fallback 0 and the third word
            // with fallback 3.
            String word = TextUtils.getWord(textLines[i], 2);
            int value;
            if (word == "") value = 0;
            else value = Counters.parseIntOrDefault(word, 0);
            String word2 = TextUtils.getWord(textLines[i], 3);
            int value2;
            // The fallbacks differ, so a line that gives only the first number still gets 3 rather
            // than 0 for the second.
            if (word2 == "") value2 = 3;
            else value2 = Counters.parseIntOrDefault(word2, 3);
            // The three-number constructor form is used only by this code.
            blocks.addElement(new TextBlock(40960, value, value2));
         }
         else {
            // No code matched, so the line is kept whole, first word included; ordinary prose
            // lines thus need no prefix, and each one becomes its own paragraph.
            blocks.addElement(new TextBlock(textLines[i]));
            blocks.addElement(new TextBlock("\n\n"));  // regular paragraph break
         }
      }
   }
}
