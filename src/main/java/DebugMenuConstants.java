/**
 * Keeps integer codes together with the label arrays they select from, in separate sets that each
 * restart numbering at zero. In the four menu sets and the dpx set, each code equals the position
 * of its own label in the array declared right after it, so setFinesse is 5 and tutorMenuItems[5]
 * is "Set Finesse". The last code of each of these sets is the index of its array's final entry,
 * one less than the array length. Since the sets reuse the same numbers, a code means something
 * only together with its own array. Fields of an interface are implicitly public, static and
 * final.
 */
public interface DebugMenuConstants {

   /**
    * tutorThreads is 0 and selects "Tutor/Threads". From here the codes rise by one per line, with
    * no gap, up to numDebugTwo, and that is what keeps each one aligned with tutorMenuItems.
    */
   int tutorThreads             = 0;
   /**
    * A leading zero makes a Java int literal octal, so 01 to 07 mean 1 to 7 exactly as in decimal.
    * Only the digits 0 to 7 are allowed in that form.
    */
   int leftOut                  = 01;
   int setStoppers              = 02;
   int setEntries               = 03;
   int setBlocked               = 04;
   int setFinesse               = 05;
   int setSureTricks            = 06;
   int setCounter               = 07;
   /**
    * Values are written in decimal from here on, because 08 or 09 would not compile as octal
    * literals. setCounter2 = 8 selects "Set Counter 2".
    */
   int setCounter2              = 8;
   int comparingVariables       = 9;
   int handSetup                = 10;
   int setCardsActual           = 11;
   int addNewRule               = 12;
   int popplayer                = 13;
   int helpTutor                = 14;
   int showCommon               = 15;
   int rankedCards              = 16;

   /**
    * The blank line above only splits the list visually. buildEetTricks continues straight on from
    * rankedCards = 16 and selects "Build EET Tricks" at position 17.
    */
   int buildEetTricks           = 17;
   int debugTalkdebug           = 18;
   int debugTalkdebug2          = 19;
   int debugThreads             = 20;
   int debugThreads2            = 21;
   int checkEetWithDds          = 22;
   int invokeBuildInferred      = 23;
   int buildInferred            = 24;
   int newInferred              = 25;
   int batch                    = 26;
   int helpVideo                = 27;
   int bug                      = 28;
   /**
    * numDebugTwo is 29, the index of "Num Debug Two", while tutorMenuItems.length is 30. A loop
    * written as i < numDebugTwo covers positions 0 to 28 and skips that final entry, whereas i <
    * tutorMenuItems.length includes it.
    */
   int numDebugTwo              = 29;
   /**
    * The order here must match the codes above. Inserting a label at position k pushes every later
    * label up by one, so each code from k onward would also need to rise by one to keep pointing
    * at its own text. The trailing position comments are not checked by the compiler.
    */
   String[] tutorMenuItems      = {
      "Tutor/Threads",            //  0
      "Left Out",                 //  1
      "Set Stoppers",             //  2
      "Set Entries",              //  3
      "Set Blocked",              //  4
      "Set Finesse",              //  5
      "Set Sure Tricks",          //  6
      "Set Counter",              //  7
      "Set Counter 2",            //  8
      "Comparing Variables",      //  9
      "Hand Setup",               // 10
      "Set Cards Actual",         // 11
      "Add New Rule",             // 12
      "Popplayer",                // 13
      "Help Tutor",               // 14
      "Show Common",              // 15
      "Ranked Cards",             // 16
      "Build EET Tricks",         // 17
      "Debug Talkdebug",          // 18
      "Debug Talkdebug 2",        // 19
      "Debug Threads",            // 20
      "Debug Threads 2",          // 21
      "CheckEETwithDDS",          // 22
      "Invoke Build Inferred",    // 23
      "Build Inferred",           // 24
      "New Inferred",             // 25
      "Batch",                    // 26
      "Help Video",               // 27
      "Bug",                      // 28
      "Num Debug Two"             // 29
   };

   /**
    * A new set starts again at 0, so actualNotDiscardPlay shares its value with tutorThreads, and
    * only the array it is used with decides which label a 0 picks. The first eight values follow a
    * binary pattern: 4 marks inferred, 2 marks is-discard and 1 marks review. So
    * inferredIsDiscardRevu is 4 + 2 + 1 = 7, and actualIsDiscardPlay is 2.
    */
   int actualNotDiscardPlay   = 00;
   int actualNotDiscardRevu   = 01;
   int actualIsDiscardPlay    = 02;
   int actualIsDiscardRevu    = 03;
   int inferredNotDiscardPlay = 04;
   int inferredNotDiscardRevu = 05;
   int inferredIsDiscardPlay  = 06;
   int inferredIsDiscardRevu  = 07;
   /**
    * actualNotDiscardBid takes 8, the next free value after the eight combinations above, rather
    * than a place within that pattern. It selects "Actual/Not Discard Bid".
    */
   int actualNotDiscardBid    = 8;

   /**
    * Trace codes run from 9 to 25 and line up with the "Trace ..." labels. For example, traceDds2
    * = 24 selects debugOptionLabels[24], which is "Trace DDS2".
    */
   int traceAllPlay           = 9;
   int traceLeftOut           = 10;
   int traceStoppers          = 11;
   int traceEntries           = 12;
   int traceBlocked           = 13;
   int traceFinesses          = 14;
   int traceQwikTriks         = 15;
   int traceVxtrixtake        = 16;
   int traceVxcardposs        = 17;
   int traceVxattrsuit        = 18;
   int traceVxnumbattr        = 19;
   int traceComparisons       = 20;
   int traceCounter           = 21;
   int traceCounter2          = 22;
   int traceDds               = 23;
   int traceDds2              = 24;
   int traceDds3              = 25;

   /**
    * The check and use codes follow the trace block from 26 to 36 without a gap, so checkStoppers
    * selects "Check Stoppers" at position 26.
    */
   int checkStoppers          = 26;
   int checkBlockedPlay       = 27;
   int checkBlockedRevu       = 28;
   int checkBlocked           = 29;
   int useOldStoppers         = 30;
   int useOldBlockedSuits     = 31;
   int useOldDds              = 32;
   int playIntoEetcktriks     = 33;
   int checkEetTricksDds      = 34;
   /**
    * useOldMethod and useNewMethod are two separate codes, 35 and 36, each with its own label.
    * Nothing in this interface makes one exclude the other.
    */
   int useOldMethod           = 35;
   int useNewMethod           = 36;
   /**
    * numDebugThree is 37, the index of "Num Debug Three", one less than the 38 entries of
    * debugOptionLabels.
    */
   int numDebugThree          = 37;
   /**
    * Holds 38 entries at positions 0 to 37, listed in the same order as the codes above. Adding or
    * removing an entry here without renumbering shifts every later label against its code.
    */
   String[] debugOptionLabels = {
      "Actual/Not Discard Play",   // 0
      "Actual/Not Discard Revu",   // 1
      "Actual/Is Discard Play",    // 2
      "Actual/Is Discard Revu",    // 3
      "Inferred/Not Discard Play", // 4
      "Inferred/Not Discard Revu", // 5
      "Inferred/Is Discard Play",  // 6
      "Inferred/Is Discard Revu",  // 7
      "Actual/Not Discard Bid",    // 8
      "Trace All Play",            // 9
      "Trace Left Out",            // 10
      "Trace Stoppers",            // 11
      "Trace Entries",             // 12
      "Trace Blocked",             // 13
      "Trace Finesses",            // 14
      "Trace Qwik Triks",          // 15
      "Trace Vxtrixtake",          // 16
      "Trace Vxcardposs",          // 17
      "Trace Vxattrsuit",          // 18
      "Trace Vxnumbattr",          // 19
      "Trace Comparisons",         // 20
      "Trace Counter",             // 21
      "Trace Counter2",            // 22
      "Trace DDS",                 // 23
      "Trace DDS2",                // 24
      "Trace DDS3",                // 25
      "Check Stoppers",            // 26
      "Check Blocked Play",        // 27
      "Check Blocked Revu",        // 28
      "Check Blocked",             // 29
      "Use Old Stoppers",          // 30
      "Use Old Blocked Suits",     // 31
      "Use Old DDS",               // 32
      "Play Into Eetcktriks",      // 33
      "Check EET Tricks DDS",      // 34
      "Use Old Method",            // 35
      "Use New Method",            // 36
      "Num Debug Three"            // 37
   };

   /**
    * A third set, again starting from 0: executeRuleQual shares the value 0 with tutorThreads and
    * actualNotDiscardPlay.
    */
   int executeRuleQual       = 0;
   /**
    * Codes 1 to 14 each pick a "Set ..." label that repeats, in lowercase, the part of the code's
    * name after "set". For example, setVxtrixtake = 8 pairs with "Set vxtrixtake" and setBbmycount
    * = 14 pairs with "Set bbmycount".
    */
   int setVcardpref          = 1;
   int setVxcardfins         = 2;
   int setVxlengthh          = 3;
   int setVxlengtht          = 4;
   int setVxsuitcard         = 5;
   int setVxattrsuit         = 6;
   int setVxnumbattr         = 7;
   int setVxtrixtake         = 8;
   int setVxtrixordr         = 9;
   int setVxtrixwinr         = 10;
   int setVxcardposs         = 11;
   int setVxdstrbutn         = 12;
   int setVxcrdcount         = 13;
   int setBbmycount          = 14;
   /**
    * numDebugFour is 15, the index of "Num Debug Four", one less than the 16 entries of
    * ruleSetterLabels.
    */
   int numDebugFour          = 15;
   /**
    * Holds sixteen entries at positions 0 to 15. The deeper indentation of this initializer has no
    * effect on the values.
    */
   String[] ruleSetterLabels = {
                               "Execute Rule Qual", // 0
                               "Set vcardpref",     // 1
                               "Set vxcardfins",    // 2
                               "Set vxlengthh",     // 3
                               "Set vxlengtht",     // 4
                               "Set vxsuitcard",    // 5
                               "Set vxattrsuit",    // 6
                               "Set vxnumbattr",    // 7
                               "Set vxtrixtake",    // 8
                               "Set vxtrixordr",    // 9
                               "Set vxtrixwinr",    // 10
                               "Set vxcardposs",    // 11
                               "Set vxdstrbutn",    // 12
                               "Set vxcrdcount",    // 13
                               "Set bbmycount",     // 14
                               "Num Debug Four"     // 15
                              };

   /**
    * The smallest set: two codes written as the octal literals 00 and 01, whose values are 0 and
    * 1.
    */
   int debugProxy          = 00;
   /**
    * numDebugFive is 1, the index of "Num Debug Five". A loop bounded by i < numDebugFive visits
    * only position 0, "Debug Proxy".
    */
   int numDebugFive        = 01;
   /**
    * These two entries carry no position comments, so their pairing with debugProxy and
    * numDebugFive rests on order alone.
    */
   String[] proxyDebugLabels = {
      "Debug Proxy",
      "Num Debug Five"
   };

   /**
    * Four mode values, 0 to 3, with no label array. Since modeOff is 0, an int field that is never
    * assigned keeps Java's default of 0 and so already equals modeOff.
    */
   int modeOff         = 0;
   int modeSingle      = 1;
   int modeDouble      = 2;
   int modeTriple      = 3;

   /**
    * The dpx set restarts at 0 with four seat codes at 0 to 3, in the order north, south, east,
    * west. Every code from 0 to 168 pairs with the string at the same position in dpxLookupNames.
    */
   int dpxNorth                                             = 00;
   int dpxSouth                                             = 01;
   int dpxEast                                              = 02;
   int dpxWest                                              = 03;
   /**
    * Codes 4 and 5 carry the dpxPlayer prefix. Every code from 6 up to 32 carries dpxProxy, and
    * the names containing ReviewBid or ReviewPartnersBid sit at 6 to 16.
    */
   int dpxPlayerReviewBid                                   = 04;
   int dpxPlayerReviewBidShowMyCounts                       = 05;
   int dpxProxyReviewPartnersBid                            = 06;
   int dpxProxyReviewBid                                    = 07;
   /**
    * Values are decimal from 8 on. The string paired with this code is
    * "dpxProxy_reviewBid_e_executeSelectors". The strings keep underscores and "_e_" or "_s_"
    * markers that the constant names drop, so a constant name cannot be turned into its string by
    * changing case alone.
    */
   int dpxProxyReviewBidExecuteSelectors                    = 8;
   int dpxProxyReviewBidExecuteRuleGroup                    = 9;
   int dpxProxyReviewBidSetXgrupvar                         = 10;
   int dpxProxyReviewBidCheckXgrupvar                       = 11;
   int dpxProxyReviewBidSetPartnersCounters                 = 12;
   int dpxProxyReviewBidSetPartnersSuits                    = 13;
   int dpxProxyReviewBidShowXgrup                           = 14;
   int dpxProxyReviewBidShowXgrupVar                        = 15;
   int dpxProxyReviewBidShowSuits                           = 16;
   int dpxProxyExecuteSelectors                             = 17;
   int dpxProxyExecuteRuleGroup                             = 18;
   int dpxProxyExecuteRuleGroupRunPaths                     = 19;
   int dpxProxyExecuteRuleGroupCheckRuleGroup               = 20;
   int dpxProxySetCounterValue                              = 21;
   int dpxProxyGetSuit                                      = 22;
   int dpxProxySetSuitLength                                = 23;
   int dpxProxySetSuitLengthPs                              = 24;
   int dpxProxySetSuitLengthPsA                             = 25;
   int dpxProxySetSuitLengthPsB                             = 26;
   int dpxProxySetSuitLengthFromSuit                        = 27;
   int dpxProxySetSuitLengthFromNumber                      = 28;
   int dpxProxySetSuitLengthFromRange                       = 29;
   int dpxProxySetSuitLengthFromNumberPs                    = 30;
   int dpxProxySetSuitHolding                               = 31;
   int dpxProxySetSuitRelation                              = 32;
   int dpxConstrantsSetConstraint                           = 33;
   int dpxConstrantsConstrainsPrefSuit                      = 34;
   int dpxConstrantsMeetsConstraint                         = 35;
   int dpxExecproxySetXgrupvar                              = 36;
   int dpxExecproxySetXgrupvarShowProxysuits                = 37;
   int dpxExecproxyCheckXgrupvar                            = 38;
   int dpxExecproxySetPartnersCounters                      = 39;
   int dpxExecproxySetPartnersSuits                         = 40;
   int dpxExecproxySetPartnersSuitsShowProxySuits           = 41;
   /**
    * Six codes, 42 to 47, differ only by their last letter, in the order A, B, C, S, X, N. Their
    * strings, "dpxMycount_setCountA" to "dpxMycount_setCountN", follow the same order.
    */
   int dpxMycountSetCountA                                  = 42;
   int dpxMycountSetCountB                                  = 43;
   int dpxMycountSetCountC                                  = 44;
   int dpxMycountSetCountS                                  = 45;
   int dpxMycountSetCountX                                  = 46;
   int dpxMycountSetCountN                                  = 47;
   int dpxProxycntrNew                                      = 48;
   int dpxProxycntrAndCountSingle                           = 49;
   int dpxProxycntrAndCountPartnerMin                       = 50;
   int dpxProxycntrAndCountPartnerMax                       = 51;
   int dpxProxycntrSetPlayersCount                          = 52;
   int dpxProxycntrsMergeCounters                           = 53;
   /**
    * Several prefixes have their own New code: 48 for dpxProxycntr, 54 here, 63 for dpxProxysuits
    * and 118 for dpxXpath. Each of their strings ends in "_new", such as "dpxProxysuit_new".
    */
   int dpxProxysuitNew                                      = 54;
   int dpxProxysuitHintPartner                              = 55;
   int dpxProxysuitMergeSuitLength                          = 56;
   int dpxProxysuitAndLengthRange                           = 57;
   int dpxProxysuitAndLengthPartner                         = 58;
   int dpxProxysuitAdjustPartnersLengthFromMyLastBid        = 59;
   int dpxProxysuitAdjustPartnersLengthFromKnownSuit        = 60;
   int dpxProxysuitMergeSuitHolding                         = 61;
   int dpxProxysuitOrHolding                                = 62;
   int dpxProxysuitsNew                                     = 63;
   int dpxProxysuitsGetSuit1                                = 64;
   int dpxProxysuitsGetSuit2                                = 65;
   /**
    * This variant sits at 66, between dpxProxysuitsGetSuit2 at 65 and dpxProxysuitsGetSuit3 at 67.
    * So the digits in these names are not offsets from dpxProxysuitsGetSuit1 at 64: getSuit3 is 64
    * + 3, not 64 + 2.
    */
   int dpxProxysuitsGetSuit2ShowPrefSuits                   = 66;
   int dpxProxysuitsGetSuit3                                = 67;
   int dpxProxysuitsSetWasConstrained                       = 68;
   int dpxProxysuitsSetSuitByPref                           = 69;
   int dpxProxysuitsSetSuitByLength                         = 70;
   int dpxProxysuitsMergeSuits                              = 71;
   int dpxProxysuitsMergeSuitsShowProxysuits                = 72;
   int dpxProxysuitsRemoveUnusedAlternates                  = 73;
   int dpxProxysuitsMakeConnections                         = 74;
   int dpxProxysuitsRemoveAmbiguousSuits                    = 75;
   int dpxProxysuitsLinkSuitsWithAliases                    = 76;
   int dpxProxysuitsHintSuitsOpp                            = 77;
   int dpxProxysuitsHintHoldingsOpp                         = 78;
   int dpxProxysuitsHintSuitsOpp2                           = 79;
   int dpxProxysuitsHintSuitsPartner                        = 80;
   /**
    * The same suffix appears under several prefixes with different codes. TestsLongestSuitIsMinor
    * is 81 here and 131 under dpxXpath, so only the full name, prefix and suffix together,
    * identifies a code.
    */
   int dpxRulecondTestsLongestSuitIsMinor                   = 81;
   int dpxRulecondExecuteRule                               = 82;
   int dpxRulerulesConstructPaths                           = 83;
   int dpxRulerulesScaffoldPaths                            = 84;
   int dpxVsuitnickSetValue                                 = 85;
   int dpxVxlengthGetSuit                                   = 86;
   int dpxVxlengthSetValue                                  = 87;
   int dpxVxlengthtSetValue                                 = 88;
   int dpxVxsuitnickSetValue                                = 89;
   int dpxXgrupPrefSuitSetByPrecedingPath                   = 90;
   int dpxXgrupPrefSuitSetByPrecedingConsideration          = 91;
   int dpxXgrupPrefSuitSetByFollowingPath                   = 92;
   int dpxXgrupGetPrefSuitSetVal                            = 93;
   int dpxXgrupGetPrefLevelSetVal                           = 94;
   /**
    * Likewise, the pair setsPrefSuitDeep1 and setsPrefSuitDeep2 is 95 and 96 under dpxXgrupmacro
    * but 159 and 160 under dpxXrulemacro.
    */
   int dpxXgrupmacroSetsPrefSuitDeep1                       = 95;
   int dpxXgrupmacroSetsPrefSuitDeep2                       = 96;
   int dpxXgrupmacroGetPrefSuitSetInConsideration           = 97;
   int dpxXgrupmacroGetPrefLevelSetDeep                     = 98;
   int dpxXgrupmacroPrepareToRunPaths                       = 99;
   int dpxXgrupmacroRunPaths                                = 100;
   int dpxXgrupmacroCheckQualsWithSamePath                  = 101;
   int dpxXgrupmacroGetLinkedXquals                         = 102;
   int dpxXgruprulesRunPaths                                = 103;
   int dpxXgruprulesRunPathsConstructPaths                  = 104;
   int dpxXgruprulesRunPathsRunRules                        = 105;
   int dpxXgruprulesCheckRuleGroup                          = 106;
   /**
    * dpxXgrupvarGatherXpathvars at 107 and dpxXpathvarGatherXgrupvars at 142 mirror each other's
    * names but are separate codes, 35 apart.
    */
   int dpxXgrupvarGatherXpathvars                           = 107;
   int dpxXgrupvarCheckXgrupvar                             = 108;
   int dpxXgrupvarGetPartnersCountersRules                  = 109;
   int dpxXgrupvarGetPartnersCountersMacro                  = 110;
   int dpxXgrupvarGetPartnersSuits                          = 111;
   int dpxXgrupvarGetPartnersSuitsRules                     = 112;
   int dpxXgrupvarGetPartnersSuitsRulesShowProxysuits       = 113;
   int dpxXgrupvarGetPartnersSuitsMacro                     = 114;
   int dpxXgrupvarGetPartnersSuitsMacroShowProxysuits       = 115;
   int dpxXgrupvarGetPartnersSuitsMacroShowConstraints      = 116;
   int dpxXgrupvarCheckPathvars                             = 117;
   /**
    * The dpxXpath codes form one contiguous run of twenty-four codes, from 118 to 141.
    */
   int dpxXpathNew                                          = 118;
   int dpxXpathSetXpathInfo                                 = 119;
   int dpxXpathTestsBidSuit                                 = 120;
   int dpxXpathSetsPrefSuitToBidSuit                        = 121;
   int dpxXpathTestsNonBidSuit                              = 122;
   int dpxXpathPrefLevelSetByThisPath                       = 123;
   int dpxXpathPrefSuitSetByThisPath                        = 124;
   int dpxXpathSetPrefSuitMeetsConstraints                  = 125;
   int dpxXpathPrefSuitSetByPrecedingPath                   = 126;
   int dpxXpathPrefSuitSetByPrecedingConsideration          = 127;
   int dpxXpathSetsPrefSuitDeep                             = 128;
   int dpxXpathGetPrefSuitSetDeep                           = 129;
   int dpxXpathGetPrefSuitSetInConsideration                = 130;
   int dpxXpathTestsLongestSuitIsMinor                      = 131;
   int dpxXpathGetPrefSuitSetVal                            = 132;
   int dpxXpathGetPrefLevelSetVal                           = 133;
   int dpxXpathRunRules                                     = 134;
   int dpxXpathNeedsGathering                               = 135;
   int dpxXpathSaveRuleInXpath                              = 136;
   int dpxXpathSetQualityValue                              = 137;
   int dpxXpathGetQuality                                   = 138;
   int dpxXpathSetPrefSuit                                  = 139;
   int dpxXpathGetPartnersCounters                          = 140;
   int dpxXpathGetPartnersSuits                             = 141;
   int dpxXpathvarGatherXgrupvars                           = 142;
   int dpxXpathvarGatherXgrupvarsShowProxysuits             = 143;
   int dpxXpathvarCheckXpathvar                             = 144;
   int dpxXpathvarCheckXpathvarShowProxysuits               = 145;
   int dpxXpathvarGetPartnersCounters                       = 146;
   int dpxXpathvarGetPartnersSuits                          = 147;
   int dpxXpathvarGetPartnersSuitsShowProxysuits            = 148;
   /**
    * Codes 149 to 168 fall into four contiguous prefix runs: dpxXrulebid at 149 to 151,
    * dpxXrulecond at 152 to 158, dpxXrulemacro at 159 to 163 and dpxXrulequal at 164 to 168.
    */
   int dpxXrulebidCheckXrule                                = 149;
   int dpxXrulebidCanMakeThisBid                            = 150;
   int dpxXrulebidCheckPathForSettings                      = 151;
   int dpxXrulecondIsTestingPartnershipLength               = 152;
   int dpxXrulecondIsTestingPattern                         = 153;
   int dpxXrulecondIsTestingHolding                         = 154;
   int dpxXrulecondIsTestingPrefSuit                        = 155;
   int dpxXrulecondIsTestingPrefSuitBid                     = 156;
   int dpxXrulecondIsTestingBestLevel                       = 157;
   int dpxXrulecondIsTestingLength                          = 158;
   int dpxXrulemacroSetsPrefSuitDeep1                       = 159;
   int dpxXrulemacroSetsPrefSuitDeep2                       = 160;
   int dpxXrulemacroGetPrefSuitSetInConsideration           = 161;
   int dpxXrulemacroGetTmpGrupmacro                         = 162;
   int dpxXrulemacroExecuteXrule                            = 163;
   int dpxXrulequalSetsPrefSuit                             = 164;
   int dpxXrulequalExecuteXrule                             = 165;
   int dpxXrulequalCanSetThisQual                           = 166;
   int dpxXrulequalThisQualMeetsConstraints                 = 167;
   /**
    * At 168, this is the highest dpx code. A code added after it would take 169, and dpxCount and
    * the "numDpx" entry would then have to move up by one so that they stay last.
    */
   int dpxXrulequalThisSettingIsReasonable                  = 168;

   /**
    * dpxCount is 169, one more than the highest code, so it equals the number of codes from 0 to
    * 168. As in the menu sets, it is also the index of its array's last entry, here "numDpx",
    * which makes dpxLookupNames.length 170.
    */
   int dpxCount                                             = 169;
   /**
    * Names are listed in code order without position comments, so alignment depends on counting:
    * one name added or dropped shifts every later name against its code. For example,
    * dpxXpathvarGetPartnersSuitsShowProxysuits = 148 pairs with
    * "dpxXpathvar_getPartnersSuits_s_showProxysuits", and searching this array for "dpxSouth"
    * finds position 1, the value of dpxSouth.
    */
   String[] dpxLookupNames                            = {
      "dpxNorth",
      "dpxSouth",
      "dpxEast",
      "dpxWest",
      "dpxPlayer_reviewBid",
      "dpxPlayer_reviewBid_s_showMyCounts",
      "dpxProxy_reviewPartnersBid",
      "dpxProxy_reviewBid",
      "dpxProxy_reviewBid_e_executeSelectors",
      "dpxProxy_reviewBid_e_executeRuleGroup",
      "dpxProxy_reviewBid_e_setXgrupvar",
      "dpxProxy_reviewBid_e_checkXgrupvar",
      "dpxProxy_reviewBid_e_setPartnersCounters",
      "dpxProxy_reviewBid_e_setPartnersSuits",
      "dpxProxy_reviewBid_s_showXgrup",
      "dpxProxy_reviewBid_s_showXgrupVar",
      "dpxProxy_reviewBid_s_showSuits",
      "dpxProxy_executeSelectors",
      "dpxProxy_executeRuleGroup",
      "dpxProxy_executeRuleGroup_e_runPaths",
      "dpxProxy_executeRuleGroup_e_checkRuleGroup",
      "dpxProxy_setCounterValue",
      "dpxProxy_getSuit",
      "dpxProxy_setSuitLength",
      "dpxProxy_setSuitLengthPs",
      "dpxProxy_setSuitLengthPsA",
      "dpxProxy_setSuitLengthPsB",
      "dpxProxy_setSuitLengthFromSuit",
      "dpxProxy_setSuitLengthFromNumber",
      "dpxProxy_setSuitLengthFromRange",
      "dpxProxy_setSuitLengthFromNumberPs",
      "dpxProxy_setSuitHolding",
      "dpxProxy_setSuitRelation",
      "dpxConstrants_setConstraint",
      "dpxConstrants_constrainsPrefSuit",
      "dpxConstrants_meetsConstraint",
      "dpxExecproxy_setXgrupvar",
      "dpxExecproxy_setXgrupvar_s_showProxysuits",
      "dpxExecproxy_checkXgrupvar",
      "dpxExecproxy_setPartnersCounters",
      "dpxExecproxy_setPartnersSuits",
      "dpxExecproxy_setPartnersSuits_s_showProxySuits",
      "dpxMycount_setCountA",
      "dpxMycount_setCountB",
      "dpxMycount_setCountC",
      "dpxMycount_setCountS",
      "dpxMycount_setCountX",
      "dpxMycount_setCountN",
      "dpxProxycntr_new",
      "dpxProxycntr_andCountSingle",
      "dpxProxycntr_andCountPartnerMin",
      "dpxProxycntr_andCountPartnerMax",
      "dpxProxycntr_setPlayersCount",
      "dpxProxycntrs_mergeCounters",
      "dpxProxysuit_new",
      "dpxProxysuit_hintPartner",
      "dpxProxysuit_mergeSuitLength",
      "dpxProxysuit_andLengthRange",
      "dpxProxysuit_andLengthPartner",
      "dpxProxysuit_adjustPartnersLengthFromMyLastBid",
      "dpxProxysuit_adjustPartnersLengthFromKnownSuit",
      "dpxProxysuit_mergeSuitHolding",
      "dpxProxysuit_orHolding",
      "dpxProxysuits_new",
      "dpxProxysuits_getSuit1",
      "dpxProxysuits_getSuit2",
      "dpxProxysuits_getSuit2_s_showPrefSuits",
      "dpxProxysuits_getSuit3",
      "dpxProxysuits_setWasConstrained",
      "dpxProxysuits_setSuitByPref",
      "dpxProxysuits_setSuitByLength",
      "dpxProxysuits_mergeSuits",
      "dpxProxysuits_mergeSuits_s_showProxysuits",
      "dpxProxysuits_removeUnusedAlternates",
      "dpxProxysuits_makeConnections",
      "dpxProxysuits_removeAmbiguousSuits",
      "dpxProxysuits_linkSuitsWithAliases",
      "dpxProxysuits_hintSuitsOpp",
      "dpxProxysuits_hintHoldingsOpp",
      "dpxProxysuits_hintSuitsOpp2",
      "dpxProxysuits_hintSuitsPartner",
      "dpxRulecond_testsLongestSuitIsMinor",
      "dpxRulecond_executeRule",
      "dpxRulerules_constructPaths",
      "dpxRulerules_scaffoldPaths",
      "dpxVsuitnick_setValue",
      "dpxVxlength_getSuit",
      "dpxVxlength_setValue",
      "dpxVxlengtht_setValue",
      "dpxVxsuitnick_setValue",
      "dpxXgrup_prefSuitSetByPrecedingPath",
      "dpxXgrup_prefSuitSetByPrecedingConsideration",
      "dpxXgrup_prefSuitSetByFollowingPath",
      "dpxXgrup_getPrefSuitSetVal",
      "dpxXgrup_getPrefLevelSetVal",
      "dpxXgrupmacro_setsPrefSuitDeep1",
      "dpxXgrupmacro_setsPrefSuitDeep2",
      "dpxXgrupmacro_getPrefSuitSetInConsideration",
      "dpxXgrupmacro_getPrefLevelSetDeep",
      "dpxXgrupmacro_prepareToRunPaths",
      "dpxXgrupmacro_runPaths",
      "dpxXgrupmacro_checkQualsWithSamePath",
      "dpxXgrupmacro_getLinkedXquals",
      "dpxXgruprules_runPaths",
      "dpxXgruprules_runPaths_e_constructPaths",
      "dpxXgruprules_runPaths_e_runRules",
      "dpxXgruprules_checkRuleGroup",
      "dpxXgrupvar_gatherXpathvars",
      "dpxXgrupvar_checkXgrupvar",
      "dpxXgrupvar_getPartnersCountersRules",
      "dpxXgrupvar_getPartnersCountersMacro",
      "dpxXgrupvar_getPartnersSuits",
      "dpxXgrupvar_getPartnersSuitsRules",
      "dpxXgrupvar_getPartnersSuitsRules_s_showProxysuits",
      "dpxXgrupvar_getPartnersSuitsMacro",
      "dpxXgrupvar_getPartnersSuitsMacro_s_showProxysuits",
      "dpxXgrupvar_getPartnersSuitsMacro_s_showConstraints",
      "dpxXgrupvar_checkPathvars",
      "dpxXpath_new",
      "dpxXpath_setXpathInfo",
      "dpxXpath_testsBidSuit",
      "dpxXpath_setsPrefSuitToBidSuit",
      "dpxXpath_testsNonBidSuit",
      "dpxXpath_prefLevelSetByThisPath",
      "dpxXpath_prefSuitSetByThisPath",
      "dpxXpath_setPrefSuitMeetsConstraints",
      "dpxXpath_prefSuitSetByPrecedingPath",
      "dpxXpath_prefSuitSetByPrecedingConsideration",
      "dpxXpath_setsPrefSuitDeep",
      "dpxXpath_getPrefSuitSetDeep",
      "dpxXpath_getPrefSuitSetInConsideration",
      "dpxXpath_testsLongestSuitIsMinor",
      "dpxXpath_getPrefSuitSetVal",
      "dpxXpath_getPrefLevelSetVal",
      "dpxXpath_runRules",
      "dpxXpath_needsGathering",
      "dpxXpath_saveRuleInXpath",
      "dpxXpath_setQualityValue",
      "dpxXpath_getQuality",
      "dpxXpath_setPrefSuit",
      "dpxXpath_getPartnersCounters",
      "dpxXpath_getPartnersSuits",
      "dpxXpathvar_gatherXgrupvars",
      "dpxXpathvar_gatherXgrupvars_s_showProxysuits",
      "dpxXpathvar_checkXpathvar",
      "dpxXpathvar_checkXpathvar_s_showProxysuits",
      "dpxXpathvar_getPartnersCounters",
      "dpxXpathvar_getPartnersSuits",
      "dpxXpathvar_getPartnersSuits_s_showProxysuits",
      "dpxXrulebid_checkXrule",
      "dpxXrulebid_canMakeThisBid",
      "dpxXrulebid_checkPathForSettings",
      "dpxXrulecond_isTestingPartnershipLength",
      "dpxXrulecond_isTestingPattern",
      "dpxXrulecond_isTestingHolding",
      "dpxXrulecond_isTestingPrefSuit",
      "dpxXrulecond_isTestingPrefSuitBid",
      "dpxXrulecond_isTestingBestLevel",
      "dpxXrulecond_isTestingLength",
      "dpxXrulemacro_setsPrefSuitDeep1",
      "dpxXrulemacro_setsPrefSuitDeep2",
      "dpxXrulemacro_getPrefSuitSetInConsideration",
      "dpxXrulemacro_getTmpGrupmacro",
      "dpxXrulemacro_executeXrule",
      "dpxXrulequal_setsPrefSuit",
      "dpxXrulequal_executeXrule",
      "dpxXrulequal_canSetThisQual",
      "dpxXrulequal_thisQualMeetsConstraints",
      "dpxXrulequal_thisSettingIsReasonable",
      "numDpx"
   };
   /**
    * Twenty-nine String constants, placeholder01 to placeholder29, all hold the same value "x". As
    * constant expressions in an interface they are compile-time constants, so classes that use
    * them may have the value copied in when compiled and would need recompiling to see a change.
    */
   String placeholder01                   = "x";
   String placeholder02                   = "x";
   String placeholder03                   = "x";
   String placeholder04                   = "x";
   String placeholder05                   = "x";
   String placeholder06                   = "x";
   String placeholder07                   = "x";
   String placeholder08                   = "x";
   String placeholder09                   = "x";
   String placeholder10                   = "x";
   String placeholder11                   = "x";
   String placeholder12                   = "x";
   String placeholder13                   = "x";
   String placeholder14                   = "x";
   String placeholder15                   = "x";
   String placeholder16                   = "x";
   String placeholder17                   = "x";
   String placeholder18                   = "x";
   String placeholder19                   = "x";
   String placeholder20                   = "x";
   String placeholder21                   = "x";
   String placeholder22                   = "x";
   String placeholder23                   = "x";
   String placeholder24                   = "x";
   String placeholder25                   = "x";
   String placeholder26                   = "x";
   String placeholder27                   = "x";
   String placeholder28                   = "x";
   String placeholder29                   = "x";
   /**
    * Holds 29 entries at positions 0 to 28, the same count as the String constants above. Unlike
    * the other arrays it has no int codes and no closing "Num" entry, so nothing in this interface
    * ties a constant to a position.
    */
   String[] placeholderValues                         = {
      "x",                    //  0
      "x",                    //  1
      "x",                    //  2
      "x",                    //  3
      "x",                    //  4
      "x",                    //  5
      "x",                    //  6
      "x",                    //  7
      "x",                    //  8
      "x",                    //  9
      "x",                    // 10
      "x",                    // 11
      "x",                    // 12
      "x",                    // 13
      "x",                    // 14
      "x",                    // 15
      "x",                    // 16
      "x",                    // 17
      "x",                    // 18
      "x",                    // 19
      "x",                    // 20
      "x",                    // 21
      "x",                    // 22
      "x",                    // 23
      "x",                    // 24
      "x",                    // 25
      "x",                    // 26
      "x",                    // 27
      "x"                     // 28
   };

}
