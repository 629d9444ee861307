/**
 * Declares shared numeric codes and matching name tables that any implementing class can use
 * without qualification. Origin codes step by 100 and line up by position with originMenuNames.
 * The event, subaction, help topic and action families count up from zero, so each constant is
 * itself an index into its String array. The large CODE_ values from 2301 to 200000 form numbered
 * blocks with no names attached. Every field is implicitly public, static and final, and because
 * several families reuse the same small numbers, an int alone never records which family it came
 * from.
 */
public interface Clickable
{
	/**
	 * Seventeen origin codes run from 100 to 1700 in steps of 100, one for each entry of
	 * originMenuNames below. Dividing by 100 and subtracting one gives the matching position; for
	 * example, CODE_300 / 100 - 1 = 2, the third name. These are literal int constants, so their
	 * values are copied into each class that uses them at compile time, and a changed value only
	 * takes effect in classes that are recompiled.
	 */
	int CODE_100 = 100;
	int CODE_200 = 200;
	int CODE_300 = 300;
	int CODE_400 = 400;
	int CODE_500 = 500;
	int CODE_600 = 600;
	int CODE_700 = 700;
	int CODE_800 = 800;
	int CODE_900 = 900;
	int CODE_1000 = 1000;
	int CODE_1100 = 1100;
	int CODE_1200 = 1200;
	int CODE_1300 = 1300;
	/**
	 * CODE_1700 lines up with the last name, RHOriginUnknown, at position 16.
	 */
	int CODE_1400 = 1400;
	int CODE_1500 = 1500;
	int CODE_1600 = 1600;
	int CODE_1700 = 1700;
	/**
	 * Holds 17 names in the same order as the codes above, so adding an origin means adding a code
	 * and a name at matching positions. The array reference is final, but its elements can still
	 * be reassigned, and every user shares the one array.
	 */
	String originMenuNames[] = {
		"RHOriginMenubar",
		"RHOriginPnlctrl",
		"RHOriginPnlpli",
		"RHOriginListener",
		"RHOriginCat",
		"RHOriginHelp",
		"RHOriginHteditor",
		"RHOriginShowset",
		"RHOriginTalkset",
		"RHOriginShowgroup",
		"RHOriginTalkgroup",
		"RHOriginShowfilesr",
		"RHOriginTalkfilesr",
		"RHOriginShowcntr",
		"RHOriginTalkcntr",
		"RHOriginPickLern",
		"RHOriginUnknown"
		};

	/**
	 * Event codes start at zero and equal their own position in eventNames, so eventNames[EVENT_7]
	 * is the name for EVENT_7. Only 0 to 8 are valid indexes; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int EVENT_0 = 0;
	int EVENT_1 = 1;
	int EVENT_2 = 2;
	int EVENT_3 = 3;
	int EVENT_4 = 4;
	int EVENT_5 = 5;
	int EVENT_6 = 6;
	int EVENT_7 = 7;
	/**
	 * EVENT_8 is the highest index and selects the final name in eventNames.
	 */
	int EVENT_8 = 8;
	/**
	 * Nine names, one for each event code. A new event needs a constant and a name appended at the
	 * matching position; inserting in the middle shifts every later name.
	 */
	String[] eventNames = {
		"RHLineSelected",
		"RHRuleSelected",
		"RHLabelSelected",
		"RHChangeRule",
		"RHCatFoundMouseLoose",
		"RHWindowActivated",
		"RHWindowClosed",
		"RHMouseMoved",
		"RHActionNoOp"
		};

	/**
	 * Subaction codes 0 through 15 index subactionNames directly; for example, SUBACTION_14
	 * selects the fifteenth name.
	 */
	int SUBACTION_0 = 0;
	int SUBACTION_1 = 1;
	int SUBACTION_2 = 2;
	int SUBACTION_3 = 3;
	int SUBACTION_4 = 4;
	int SUBACTION_5 = 5;
	int SUBACTION_6 = 6;
	int SUBACTION_7 = 7;
	int SUBACTION_8 = 8;
	int SUBACTION_9 = 9;
	int SUBACTION_10 = 10;
	int SUBACTION_11 = 11;
	int SUBACTION_12 = 12;
	int SUBACTION_13 = 13;
	int SUBACTION_14 = 14;
	int SUBACTION_15 = 15;
	/**
	 * Sixteen names, the same count as the subaction constants; the last, at position 15, belongs
	 * to SUBACTION_15.
	 */
	String subactionNames[] = {
		"RHIntroduction",
		"RHBuildTutor",
		"RHChangeShowing",
		"RHToggleUnderline",
		"RHShowRulesFiles",
		"RHRulesetSelected",
		"RHEditRuleset",
		"RHEditMainGroup",
		"RHEditSelector",
		"RHEditAssessment",
		"RHEditCountGroup",
		"RHBuildPopup",
		"RHShowDirsPopup",
		"RHShowPickLern",
		"RHQuit",
		"RHSubactNoOp"
		};

	/**
	 * Help topic codes run from 0 to 50, but helpTopics below holds 47 entries, so only
	 * HELP_TOPIC_0 through HELP_TOPIC_46 are in range as indexes into it.
	 */
	int HELP_TOPIC_0 = 0;
	int HELP_TOPIC_1 = 1;
	int HELP_TOPIC_2 = 2;
	int HELP_TOPIC_3 = 3;
	int HELP_TOPIC_4 = 4;
	int HELP_TOPIC_5 = 5;
	int HELP_TOPIC_6 = 6;
	int HELP_TOPIC_7 = 7;
	int HELP_TOPIC_8 = 8;
	int HELP_TOPIC_9 = 9;
	int HELP_TOPIC_10 = 10;
	int HELP_TOPIC_11 = 11;
	int HELP_TOPIC_12 = 12;
	int HELP_TOPIC_13 = 13;
	int HELP_TOPIC_14 = 14;
	int HELP_TOPIC_15 = 15;
	int HELP_TOPIC_16 = 16;
	int HELP_TOPIC_17 = 17;
	int HELP_TOPIC_18 = 18;
	int HELP_TOPIC_19 = 19;
	int HELP_TOPIC_20 = 20;
	int HELP_TOPIC_21 = 21;
	int HELP_TOPIC_22 = 22;
	int HELP_TOPIC_23 = 23;
	int HELP_TOPIC_24 = 24;
	int HELP_TOPIC_25 = 25;
	int HELP_TOPIC_26 = 26;
	int HELP_TOPIC_27 = 27;
	int HELP_TOPIC_28 = 28;
	int HELP_TOPIC_29 = 29;
	int HELP_TOPIC_30 = 30;
	int HELP_TOPIC_31 = 31;
	int HELP_TOPIC_32 = 32;
	int HELP_TOPIC_33 = 33;
	int HELP_TOPIC_34 = 34;
	int HELP_TOPIC_35 = 35;
	int HELP_TOPIC_36 = 36;
	int HELP_TOPIC_37 = 37;
	int HELP_TOPIC_38 = 38;
	int HELP_TOPIC_39 = 39;
	int HELP_TOPIC_40 = 40;
	int HELP_TOPIC_41 = 41;
	int HELP_TOPIC_42 = 42;
	int HELP_TOPIC_43 = 43;
	int HELP_TOPIC_44 = 44;
	int HELP_TOPIC_45 = 45;
	int HELP_TOPIC_46 = 46;
	int HELP_TOPIC_47 = 47;
	int HELP_TOPIC_48 = 48;
	/**
	 * HELP_TOPIC_46 is the highest value that is also a position in helpTopics, where it selects
	 * the final entry.
	 */
	int HELP_TOPIC_49 = 49;
	int HELP_TOPIC_50 = 50;
	/**
	 * Apart from the first three and the last, each entry is a dotted name ending in an open
	 * parenthesis with no closing one. The editor entries at positions 36 to 45 also carry a
	 * second call nested inside the first, so the entries do not all share one shape.
	 */
	String helpTopics[] = {
		"helpFlash",
		"helpBack",
		"helpNext",
		"bbhtmain.htGeneralHelp(",
		"bbhtmain.htAbout(",
		"bbhtmain.htRelease(",
		"bbhtmain.htDirectory(",
		"bbhtmain.htClipboard(",
		"bbhtmain.htHitBug(",
		"bbhtmain.setHeader(",
		"bbhtobject.htObjectBid(",
		"bbhtobject.htObjectPlay(",
		"bbhtbackgrnd.htBackground(",
		"bbhtbackgrnd.htCaveats(",
		"bbhtscreen.htMainScreen(",
		"bbhtscreen.htControlPanel(",
		"bbhtscreen.htPlayerPanels(",
		"bbhtscreen.htRulesetPanel(",
		"bbhtscreen.htGamePanel(",
		"bbhtscreen.htBidsPanel(",
		"bbhtrules.htRules(",
		"bbhtassess.htAssessments(",
		"bbhtcounter.htCounter(",
		"bbhtaddrule.htAddRule(",
		"bbhthowbid.htHowBid(",
		"bbhthowplay.htHowPlay(",
		"bbhtplay.htPlayGame(",
		"bbhthowdds.htHowDDS(",
		"bbhthowdds.htHowDDSBatch(",
		"bbhtinfowin.htInfoWin(",
		"bbhtqual.htQualities(",
		"bbhttrace.htTrace(",
		"bbhtposbl.htPossible(",
		"bbhtfinesse.htFinesse(",
		"bbhtdeals.htDeals(",
		"bbhtnet.htNetwork(",
		"bbhteditor.htEditor(htEdIntroduction()",
		"bbhteditor.htEditor(htEdEditRuleset()",
		"bbhteditor.htEditor(htEdEditMainGroup()",
		"bbhteditor.htEditor(htEdEditSelector()",
		"bbhteditor.htEditor(htEdEditAssessment()",
		"bbhteditor.htEditor(htEdEditCounter()",
		"bbhteditor.htEditor(htEdShowgroupRuleSelected()",
		"bbhteditor.htEditor(htEdDirsPopupShowing()",
		"bbhteditor.htEditor(htEdShowfilesr()",
		"bbhteditor.htEditor(htEdShowPickLern()",
		"hsMax"
	};

	/**
	 * The codes from here on have no name table and are grouped by their leading digits into
	 * blocks, such as 2601 to 2616 and 2701 to 2713. Values are consecutive within each block,
	 * with gaps between blocks.
	 */
	int CODE_2301 = 2301;
	int CODE_2302 = 2302;
	int CODE_2601 = 2601;
	int CODE_2602 = 2602;
	int CODE_2603 = 2603;
	int CODE_2604 = 2604;
	int CODE_2605 = 2605;
	int CODE_2606 = 2606;
	int CODE_2607 = 2607;
	int CODE_2608 = 2608;
	int CODE_2609 = 2609;
	int CODE_2610 = 2610;
	int CODE_2611 = 2611;
	int CODE_2612 = 2612;
	int CODE_2613 = 2613;
	int CODE_2614 = 2614;
	int CODE_2615 = 2615;
	int CODE_2616 = 2616;
	int CODE_2701 = 2701;
	int CODE_2702 = 2702;
	int CODE_2703 = 2703;
	int CODE_2704 = 2704;
	int CODE_2705 = 2705;
	int CODE_2706 = 2706;
	int CODE_2707 = 2707;
	int CODE_2708 = 2708;
	int CODE_2709 = 2709;
	int CODE_2710 = 2710;
	int CODE_2711 = 2711;
	int CODE_2712 = 2712;
	int CODE_2713 = 2713;
	int CODE_2801 = 2801;
	int CODE_2802 = 2802;
	int CODE_2803 = 2803;
	int CODE_2804 = 2804;
	int CODE_2805 = 2805;
	int CODE_2806 = 2806;
	int CODE_3001 = 3001;
	int CODE_3002 = 3002;
	int CODE_3003 = 3003;
	int CODE_3004 = 3004;
	int CODE_3005 = 3005;
	int CODE_3006 = 3006;
	int CODE_3007 = 3007;
	int CODE_3008 = 3008;
	int CODE_3009 = 3009;
	int CODE_3101 = 3101;
	int CODE_3102 = 3102;
	int CODE_3103 = 3103;
	int CODE_3104 = 3104;
	int CODE_3105 = 3105;
	int CODE_3106 = 3106;
	int CODE_3301 = 3301;
	int CODE_3302 = 3302;
	int CODE_3401 = 3401;
	int CODE_3402 = 3402;
	int CODE_3403 = 3403;
	int CODE_3404 = 3404;
	int CODE_3405 = 3405;
	int CODE_3406 = 3406;
	int CODE_3407 = 3407;
	int CODE_3408 = 3408;
	int CODE_3409 = 3409;
	int CODE_3410 = 3410;
	int CODE_3601 = 3601;
	int CODE_3602 = 3602;
	int CODE_3603 = 3603;
	int CODE_3604 = 3604;
	int CODE_3605 = 3605;
	int CODE_3606 = 3606;
	int CODE_3607 = 3607;
	int CODE_3608 = 3608;
	int CODE_3609 = 3609;
	int CODE_3610 = 3610;
	int CODE_3611 = 3611;
	int CODE_3612 = 3612;
	int CODE_3613 = 3613;
	int CODE_3614 = 3614;
	int CODE_3615 = 3615;
	int CODE_3616 = 3616;
	int CODE_3617 = 3617;
	int CODE_3618 = 3618;
	int CODE_3619 = 3619;
	int CODE_3620 = 3620;
	int CODE_3701 = 3701;
	int CODE_3702 = 3702;
	int CODE_3703 = 3703;
	int CODE_3704 = 3704;
	int CODE_3705 = 3705;
	int CODE_3706 = 3706;
	int CODE_3707 = 3707;
	int CODE_3708 = 3708;
	int CODE_3709 = 3709;
	int CODE_3710 = 3710;
	int CODE_3711 = 3711;
	int CODE_3801 = 3801;
	int CODE_3802 = 3802;
	/**
	 * This block starts at a round 4000, as do the 4200, 4300, 6100, 6200, 7500 and 7600 blocks,
	 * unlike the earlier blocks, which start at an 01 ending such as 3001 or 3101.
	 */
	int CODE_4000 = 4000;
	int CODE_4001 = 4001;
	int CODE_4002 = 4002;
	int CODE_4003 = 4003;
	int CODE_4004 = 4004;
	int CODE_4005 = 4005;
	int CODE_4006 = 4006;
	int CODE_4007 = 4007;
	int CODE_4008 = 4008;
	int CODE_4009 = 4009;
	int CODE_4010 = 4010;
	int CODE_4011 = 4011;
	int CODE_4012 = 4012;
	int CODE_4013 = 4013;
	int CODE_4014 = 4014;
	int CODE_4015 = 4015;
	int CODE_4016 = 4016;
	int CODE_4200 = 4200;
	int CODE_4201 = 4201;
	int CODE_4202 = 4202;
	int CODE_4203 = 4203;
	int CODE_4204 = 4204;
	int CODE_4205 = 4205;
	int CODE_4300 = 4300;
	int CODE_4301 = 4301;
	int CODE_4302 = 4302;
	/**
	 * CODE_6000 stands alone, followed by the 6100 block of 27 codes up to 6126 and the 6200 block
	 * of 31 codes up to 6230.
	 */
	int CODE_6000 = 6000;
	int CODE_6100 = 6100;
	int CODE_6101 = 6101;
	int CODE_6102 = 6102;
	int CODE_6103 = 6103;
	int CODE_6104 = 6104;
	int CODE_6105 = 6105;
	int CODE_6106 = 6106;
	int CODE_6107 = 6107;
	int CODE_6108 = 6108;
	int CODE_6109 = 6109;
	int CODE_6110 = 6110;
	int CODE_6111 = 6111;
	int CODE_6112 = 6112;
	int CODE_6113 = 6113;
	int CODE_6114 = 6114;
	int CODE_6115 = 6115;
	int CODE_6116 = 6116;
	int CODE_6117 = 6117;
	int CODE_6118 = 6118;
	int CODE_6119 = 6119;
	int CODE_6120 = 6120;
	int CODE_6121 = 6121;
	int CODE_6122 = 6122;
	int CODE_6123 = 6123;
	int CODE_6124 = 6124;
	int CODE_6125 = 6125;
	int CODE_6126 = 6126;
	int CODE_6200 = 6200;
	int CODE_6201 = 6201;
	int CODE_6202 = 6202;
	int CODE_6203 = 6203;
	int CODE_6204 = 6204;
	int CODE_6205 = 6205;
	int CODE_6206 = 6206;
	int CODE_6207 = 6207;
	int CODE_6208 = 6208;
	int CODE_6209 = 6209;
	int CODE_6210 = 6210;
	int CODE_6211 = 6211;
	int CODE_6212 = 6212;
	int CODE_6213 = 6213;
	int CODE_6214 = 6214;
	int CODE_6215 = 6215;
	int CODE_6216 = 6216;
	int CODE_6217 = 6217;
	int CODE_6218 = 6218;
	int CODE_6219 = 6219;
	int CODE_6220 = 6220;
	int CODE_6221 = 6221;
	int CODE_6222 = 6222;
	int CODE_6223 = 6223;
	int CODE_6224 = 6224;
	int CODE_6225 = 6225;
	int CODE_6226 = 6226;
	int CODE_6227 = 6227;
	int CODE_6228 = 6228;
	int CODE_6229 = 6229;
	int CODE_6230 = 6230;
	int CODE_6900 = 6900;
	/**
	 * CODE_7500 and CODE_7500_B hold the same value, so an equality test cannot tell them apart,
	 * and a switch that lists both as case labels will not compile because the label is
	 * duplicated.
	 */
	int CODE_7500 = 7500;
	int CODE_7500_B = 7500;
	int CODE_7501 = 7501;
	int CODE_7502 = 7502;
	int CODE_7503 = 7503;
	int CODE_7504 = 7504;
	int CODE_7505 = 7505;
	int CODE_7506 = 7506;
	int CODE_7507 = 7507;
	int CODE_7508 = 7508;
	int CODE_7509 = 7509;
	int CODE_7510 = 7510;
	int CODE_7511 = 7511;
	int CODE_7512 = 7512;
	int CODE_7513 = 7513;
	int CODE_7514 = 7514;
	int CODE_7515 = 7515;
	int CODE_7516 = 7516;
	int CODE_7517 = 7517;
	int CODE_7600 = 7600;
	int CODE_7601 = 7601;
	int CODE_7602 = 7602;
	int CODE_7603 = 7603;
	int CODE_7604 = 7604;
	int CODE_7605 = 7605;
	int CODE_7606 = 7606;
	int CODE_7607 = 7607;
	int CODE_7608 = 7608;
	int CODE_7609 = 7609;
	int CODE_7610 = 7610;
	int CODE_7611 = 7611;
	int CODE_7612 = 7612;
	int CODE_7613 = 7613;
	int CODE_7614 = 7614;
	int CODE_7615 = 7615;
	int CODE_7616 = 7616;
	int CODE_7617 = 7617;
	int CODE_7618 = 7618;
	int CODE_7619 = 7619;
	int CODE_7620 = 7620;
	int CODE_7621 = 7621;
	int CODE_7700 = 7700;
	/**
	 * From here the values exceed the short range of 32767, so these codes must be held in an int
	 * or wider type; for example, (short) 130000 wraps to -1072.
	 */
	int CODE_130000 = 130000;
	int CODE_140000 = 140000;
	int CODE_150000 = 150000;
	int CODE_150001 = 150001;
	int CODE_150002 = 150002;
	int CODE_150003 = 150003;
	int CODE_150004 = 150004;
	int CODE_150005 = 150005;
	int CODE_150006 = 150006;
	int CODE_150007 = 150007;
	int CODE_150008 = 150008;
	int CODE_150009 = 150009;
	int CODE_150010 = 150010;
	int CODE_150011 = 150011;
	int CODE_150012 = 150012;
	int CODE_150013 = 150013;
	int CODE_150014 = 150014;
	int CODE_150015 = 150015;
	int CODE_150016 = 150016;
	int CODE_150017 = 150017;
	int CODE_150018 = 150018;
	int CODE_150019 = 150019;
	int CODE_150020 = 150020;
	int CODE_150021 = 150021;
	int CODE_150022 = 150022;
	int CODE_150023 = 150023;
	int CODE_150024 = 150024;
	int CODE_150025 = 150025;
	int CODE_150026 = 150026;
	int CODE_150027 = 150027;
	int CODE_150028 = 150028;
	int CODE_150029 = 150029;
	int CODE_150030 = 150030;
	int CODE_150031 = 150031;
	int CODE_150032 = 150032;
	int CODE_150033 = 150033;
	int CODE_150034 = 150034;
	int CODE_150035 = 150035;
	int CODE_150036 = 150036;
	/**
	 * The 160000 and 170000 blocks each hold 22 codes, ending at 160021 and 170021.
	 */
	int CODE_160000 = 160000;
	int CODE_160001 = 160001;
	int CODE_160002 = 160002;
	int CODE_160003 = 160003;
	int CODE_160004 = 160004;
	int CODE_160005 = 160005;
	int CODE_160006 = 160006;
	int CODE_160007 = 160007;
	int CODE_160008 = 160008;
	int CODE_160009 = 160009;
	int CODE_160010 = 160010;
	int CODE_160011 = 160011;
	int CODE_160012 = 160012;
	int CODE_160013 = 160013;
	int CODE_160014 = 160014;
	int CODE_160015 = 160015;
	int CODE_160016 = 160016;
	int CODE_160017 = 160017;
	int CODE_160018 = 160018;
	int CODE_160019 = 160019;
	int CODE_160020 = 160020;
	int CODE_160021 = 160021;
	int CODE_170000 = 170000;
	int CODE_170001 = 170001;
	int CODE_170002 = 170002;
	int CODE_170003 = 170003;
	int CODE_170004 = 170004;
	int CODE_170005 = 170005;
	int CODE_170006 = 170006;
	int CODE_170007 = 170007;
	int CODE_170008 = 170008;
	int CODE_170009 = 170009;
	int CODE_170010 = 170010;
	int CODE_170011 = 170011;
	int CODE_170012 = 170012;
	int CODE_170013 = 170013;
	int CODE_170014 = 170014;
	int CODE_170015 = 170015;
	int CODE_170016 = 170016;
	int CODE_170017 = 170017;
	int CODE_170018 = 170018;
	int CODE_170019 = 170019;
	int CODE_170020 = 170020;
	int CODE_170021 = 170021;
	/**
	 * The 180000 block is the longest, with 48 codes up to 180047.
	 */
	int CODE_180000 = 180000;
	int CODE_180001 = 180001;
	int CODE_180002 = 180002;
	int CODE_180003 = 180003;
	int CODE_180004 = 180004;
	int CODE_180005 = 180005;
	int CODE_180006 = 180006;
	int CODE_180007 = 180007;
	int CODE_180008 = 180008;
	int CODE_180009 = 180009;
	int CODE_180010 = 180010;
	int CODE_180011 = 180011;
	int CODE_180012 = 180012;
	int CODE_180013 = 180013;
	int CODE_180014 = 180014;
	int CODE_180015 = 180015;
	int CODE_180016 = 180016;
	int CODE_180017 = 180017;
	int CODE_180018 = 180018;
	int CODE_180019 = 180019;
	int CODE_180020 = 180020;
	int CODE_180021 = 180021;
	int CODE_180022 = 180022;
	int CODE_180023 = 180023;
	int CODE_180024 = 180024;
	int CODE_180025 = 180025;
	int CODE_180026 = 180026;
	int CODE_180027 = 180027;
	int CODE_180028 = 180028;
	int CODE_180029 = 180029;
	int CODE_180030 = 180030;
	int CODE_180031 = 180031;
	int CODE_180032 = 180032;
	int CODE_180033 = 180033;
	int CODE_180034 = 180034;
	int CODE_180035 = 180035;
	int CODE_180036 = 180036;
	int CODE_180037 = 180037;
	int CODE_180038 = 180038;
	int CODE_180039 = 180039;
	int CODE_180040 = 180040;
	int CODE_180041 = 180041;
	int CODE_180042 = 180042;
	int CODE_180043 = 180043;
	int CODE_180044 = 180044;
	int CODE_180045 = 180045;
	int CODE_180046 = 180046;
	int CODE_180047 = 180047;
	/**
	 * This block starts at 190100 rather than 190000 and holds 27 codes up to 190126.
	 */
	int CODE_190100 = 190100;
	int CODE_190101 = 190101;
	int CODE_190102 = 190102;
	int CODE_190103 = 190103;
	int CODE_190104 = 190104;
	int CODE_190105 = 190105;
	int CODE_190106 = 190106;
	int CODE_190107 = 190107;
	int CODE_190108 = 190108;
	int CODE_190109 = 190109;
	int CODE_190110 = 190110;
	int CODE_190111 = 190111;
	int CODE_190112 = 190112;
	int CODE_190113 = 190113;
	int CODE_190114 = 190114;
	int CODE_190115 = 190115;
	int CODE_190116 = 190116;
	int CODE_190117 = 190117;
	int CODE_190118 = 190118;
	int CODE_190119 = 190119;
	int CODE_190120 = 190120;
	int CODE_190121 = 190121;
	int CODE_190122 = 190122;
	int CODE_190123 = 190123;
	int CODE_190124 = 190124;
	int CODE_190125 = 190125;
	int CODE_190126 = 190126;
	/**
	 * CODE_200000 is the largest code in the interface.
	 */
	int CODE_200000 = 200000;

	/**
	 * Action codes 0 through 31 index actionNames directly, so actionNames[ACTION_0] is Unknown.
	 * Their values overlap the event, subaction and help topic codes, so a bare 3 could be
	 * ACTION_3, EVENT_3 or SUBACTION_3.
	 */
	int ACTION_0 = 0;
	int ACTION_1 = 1;
	int ACTION_2 = 2;
	int ACTION_3 = 3;
	int ACTION_4 = 4;
	int ACTION_5 = 5;
	int ACTION_6 = 6;
	int ACTION_7 = 7;
	int ACTION_8 = 8;
	int ACTION_9 = 9;
	int ACTION_10 = 10;
	int ACTION_11 = 11;
	int ACTION_12 = 12;
	int ACTION_13 = 13;
	int ACTION_14 = 14;
	int ACTION_15 = 15;
	int ACTION_16 = 16;
	int ACTION_17 = 17;
	int ACTION_18 = 18;
	int ACTION_19 = 19;
	int ACTION_20 = 20;
	int ACTION_21 = 21;
	int ACTION_22 = 22;
	int ACTION_23 = 23;
	int ACTION_24 = 24;
	int ACTION_25 = 25;
	int ACTION_26 = 26;
	int ACTION_27 = 27;
	int ACTION_28 = 28;
	int ACTION_29 = 29;
	int ACTION_30 = 30;
	int ACTION_31 = 31;

	/**
	 * Thirty-two names in the same order as the action constants, with ACTION_31 selecting the
	 * last. Inserting a name anywhere but the end shifts the name of every later action.
	 */
	String[] actionNames = {
			"Unknown",
			"EditorDisposeEdit",
			"MenubarShowInfo",
			"MenubarShowBidg",
			"MenubarShowResn",
			"MenubarShowPlay",
			"PickerDispose",
			"PicklernLineSelected",
			"PicklernChangeRule",
			"PicklernButtonPushed",
			"PicklernWindowClosed",
			"PnlpliBidRlSelected",
			"PnlpliPlayRSelected",
			"PnlpliLabelSelected",
			"PnlpliChangeRule",
			"RunnerRun",
			"RunslctrsRun",
			"ShowsetShowrules",
			"ShowsetLineSelected",
			"ShowsetChangeRule",
			"TalksetGroupSelected",
			"TalksetShowtalk",
			"TalksetLineSelected",
			"ShowgroupShowrules",
			"ShowgroupLineSelected",
			"ShowgroupChangeRule",
			"TalkgroupLineSelected",
			"TalkdebugExecAll",
			"TalkdebugExecAllAll",
			"TalkdebugLineSelected",
			"TalkdebugRunAllSlctrs",
			"TalkcntrLineSelected"
		};
}
