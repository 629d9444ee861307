/*
 * Builds the double dummy solver help pages as ordered lists of TextBlock items, mixing prose,
 * sample charts and clickable "more", "less" or command links. The entry points showDdsHelp,
 * getDdsHelp, showBidGradingHelp and showBatchRunStatsHelp each walk a fixed sequence of sections.
 * A section's body is appended only when its static expanded flag is set. toggleOption flips or
 * cycles those flags using the same numeric id that the matching link carries, so a page must be
 * rebuilt after a toggle before the change shows. The par chart sample reads live settings and par
 * trick counts from BridgeGameMain, while every other sample is fixed text.
 */
import java.util.Vector;

/**
 * Only static members are declared here, so every flag below is shared by all callers and keeps
 * its value between page builds. A section left expanded is still expanded the next time any of
 * these pages is built. addTitle, SEAT_SWAP and SEAT_LETTERS_UPPER are not declared in this class,
 * so they come from the superclass.
 */
public class DdsHelpPages extends HelpPage2 {
	/**
	 * Each Expanded flag starts false, so every section is collapsed at first. toggleOption flips
	 * each flag by the id used with its section. The page builders test a flag twice: once to
	 * choose the "more" or "less" label, and once to decide whether to append the section body.
	 */
	private static boolean ddsControlsExpanded = false;
	private static boolean makeableContractsExpanded = false;
	private static boolean parChartExpanded = false;
	private static boolean biddingStatsExpanded = false;
	private static boolean gradeKeyExpanded = false;
	private static boolean firstRunGradesExpanded = false;
	private static boolean secondRunGradesExpanded = false;
	private static boolean highlightCardsExpanded = false;
	private static boolean playingStatsExpanded = false;
	private static boolean sessionStatsExpanded = false;
	private static boolean playResultsExpanded = false;
	private static boolean badPlaysExpanded = false;
	private static boolean playListExpanded = false;
	private static boolean chartHeaderExpanded = false;
	private static boolean chartLegendExpanded = false;
	private static boolean chartContentsExpanded = false;
	/**
	 * Passed first to buildTextItems. It is private and never reassigned in this class, so it is
	 * always true.
	 */
	private static boolean parPanelDefaultMakeable = true;
	/**
	 * Together with parPanelMakeable, this is the display mode of the sample par panel, advanced
	 * by option 7613. Starting from makeable only (makeable true, tricks false), the cycle reaches
	 * tricks only and then both. It never sets both flags false.
	 */
	private static boolean parPanelTricks = false;
	private static boolean parPanelMakeable = true;
	/**
	 * Cycles 0, 1, 2 through option 7617 and picks which of three first-run listings
	 * addFirstRunGrades shows. Any value other than 0 or 1 takes the last listing.
	 */
	private static int markBidModeIndex = 0;
	/**
	 * Cycles through option 7618 for addSecondRunGrades. It is independent of markBidModeIndex, so
	 * the two samples can show different modes at the same time.
	 */
	private static int bidVsParModeIndex = 0;

	/**
	 * Set by addMainHelp on every build. It is read only by addBiddingStatsHelp and
	 * addPlayingStatsHelp, which are reached only from addMainHelp after the assignment, so they
	 * always see the context of the current build.
	 */
	private static HelpContext game;
	
	/**
	 * Adds the page title and then the same body that getDdsHelp returns. It appends to the
	 * caller's vector rather than creating a new one, so anything already in selections stays
	 * ahead of the title.
	 */
	public static void showDdsHelp(HelpContext game,Vector<TextBlock> selections) {
		addTitle("Using Bo Haglund's Double Dummy Solver",game,selections);
		addMainHelp(game,selections);
	}
	/**
	 * Returns a fresh vector holding the body, without a title. The context goes into the static
	 * game field. With a null context the build still succeeds while the bidding and playing
	 * statistics sections are collapsed, but expanding either one leads to a linkTarget call on
	 * it.
	 */
	public static Vector<TextBlock> getDdsHelp(HelpContext context) {
		Vector<TextBlock> blocks = new Vector<TextBlock>();
		addMainHelp(context,blocks);
		return blocks;
	}
	/**
	 * Emits six numbered sections in a fixed order. Each follows one pattern: a heading, a link
	 * labelled "more" or "less" with the id toggleOption matches for that section (7601 to 7606),
	 * a blank line, and the body only when the flag is set. The label and the body test the same
	 * flag, so a collapsed section shows "more" with no body, and an expanded one shows "less"
	 * followed by its body.
	 */
	private static void addMainHelp(HelpContext game,Vector<TextBlock> blocks) {
		// Assigned before any section is built, because the two statistics sections below
		// dereference game.
		DdsHelpPages.game = game;
		// Number-only blocks carry no text and sit ahead of the text blocks that follow them. The
		// same value pairs recur ahead of every heading and body in this class, so a new section
		// should repeat them in the same places.
		blocks.addElement(new TextBlock(20480,0));
		blocks.addElement(new TextBlock("The game has Bo Haglund's Double Dummy Solver built in. This DDS was originally begun by Bo Haglund who was later joined by Soren Hein. It has been translated from C++ into Java for inclusion in the game."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock(40960,0,3));
		blocks.addElement(new TextBlock("1. There are three controls for the DDS. "));
		// Uses the expanded state to pick the label. The id 7601 is the one toggleOption uses to
		// flip ddsControlsExpanded, so "less" appears exactly when the controls body is appended
		// below.
		if (ddsControlsExpanded) {
		    blocks.addElement(new TextBlock(7601,"less",80));			
		} else {
			blocks.addElement(new TextBlock(7601,"more",80));
		}
		blocks.addElement(new TextBlock("\n\n"));
		// The body goes after the blank line, so an expanded section reads heading, link, gap,
		// body. The next heading then follows the body's own trailing blank line.
		if (ddsControlsExpanded) {
			DdsHelpPages.addControlsHelp(blocks);
		}
		blocks.addElement(new TextBlock(40960,0,3));
		blocks.addElement(new TextBlock("2. The DDS shows the makeable contracts. "));
		if (makeableContractsExpanded) {
		    blocks.addElement(new TextBlock(7602,"less",80));
		} else {
			blocks.addElement(new TextBlock(7602,"more",80));
		}		
		blocks.addElement(new TextBlock("\n\n"));
		// This body embeds a live par panel sample. Its mode is driven by option 7613, which is
		// separate from the 7602 expand toggle used here.
		if (makeableContractsExpanded) {
			DdsHelpPages.addParPanelHelp(blocks);
		}
		blocks.addElement(new TextBlock(40960,0,3));
		blocks.addElement(new TextBlock("3. Saving a deal's par chart in the deal's comments. "));
		if (parChartExpanded) {
		    blocks.addElement(new TextBlock(7603,"less",80));
		} else {
			blocks.addElement(new TextBlock(7603,"more",80));
		}
		blocks.addElement(new TextBlock("\n\n"));
		// This body includes a par chart built from the current deal's par tricks and the saved
		// par settings, so its contents vary between builds.
		if (parChartExpanded) {
			DdsHelpPages.addParChartHelp(blocks);
		}
		blocks.addElement(new TextBlock(40960,0,3));
		blocks.addElement(new TextBlock("4. The DDS generates statistics on how well a ruleset bids. "));
		if (biddingStatsExpanded) {
		    blocks.addElement(new TextBlock(7604,"less",80));
		} else {
			blocks.addElement(new TextBlock(7604,"more",80));
		}
		blocks.addElement(new TextBlock("\n\n"));
		// Reaches game.linkTarget inside addBiddingStatsHelp, which is why game is assigned at the
		// top of this method.
		if (biddingStatsExpanded) {
			DdsHelpPages.addBiddingStatsHelp(blocks);
		}
		blocks.addElement(new TextBlock(40960,0,3));
		blocks.addElement(new TextBlock("5. During play of the hand, the DDS highlights a player's cards. "));
		if (highlightCardsExpanded) {
		    blocks.addElement(new TextBlock(7605,"less",80));
		} else {
			blocks.addElement(new TextBlock(7605,"more",80));
		}
		blocks.addElement(new TextBlock("\n\n"));
		if (highlightCardsExpanded) {
			DdsHelpPages.addHighlightHelp(blocks);
		}
		blocks.addElement(new TextBlock(40960,0,3));
		blocks.addElement(new TextBlock("6. The DDS generates statistics on how well a ruleset plays. "));
		if (playingStatsExpanded) {
		    blocks.addElement(new TextBlock(7606,"less",80));
		} else {
			blocks.addElement(new TextBlock(7606,"more",80));
		}
		blocks.addElement(new TextBlock("\n\n"));
		// Also reaches game.linkTarget, inside addPlayingStatsHelp.
		if (playingStatsExpanded) {
			DdsHelpPages.addPlayingStatsHelp(blocks);
		}
	}
	/**
	 * Lists the three menu choices as label and description pairs. Each label is padded with
	 * trailing spaces to the same 37 characters and added as its own block with a second argument
	 * of 320, separate from the plain description block that follows it.
	 */
	private static void addControlsHelp(Vector<TextBlock> blocks) {
		blocks.addElement(new TextBlock(20480,3));
		blocks.addElement(new TextBlock("The DDS is controlled by clicking on \"Extras\" in the menu bar and selecting one of the following choices from the pull-down sub-menu."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock(40960,3,40));
		blocks.addElement(new TextBlock("Save playing statistics in batch run ",320));
		blocks.addElement(new TextBlock("controls the saving of playing statistics during a batch run. The statistics can be used to grade the playing of the deal."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("Highlight which cards to play        ",320));
		blocks.addElement(new TextBlock("controls whether the DDS is used to highlight a player's cards during play."));
	    blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("Show the current deal's par          ",320));
		blocks.addElement(new TextBlock("controls whether the par panel is displayed in the upper left corner of the players panel."));
		blocks.addElement(new TextBlock("\n\n"));
		// The closing paragraph repeats the opening number-only block, so it follows the same
		// layout values as the first paragraph rather than those of the label list.
		blocks.addElement(new TextBlock(20480,3));
		blocks.addElement(new TextBlock("The first time the game is started, all selections are set to on. Whenever you change a setting, the new setting is stored in the ini file."));
		blocks.addElement(new TextBlock("\n\n"));
	}
	/**
	 * Describes the par panel and then passes the current sample mode and this same vector to
	 * optionsPanel.buildTextItems. The 7613 passed with the flags is the id toggleOption uses to
	 * cycle parPanelMakeable and parPanelTricks, so the sample follows the last cycle step.
	 */
	private static void addParPanelHelp(Vector<TextBlock> blocks) {
		blocks.addElement(new TextBlock(20480,3));
		blocks.addElement(new TextBlock("Any time a new deal is loaded, the DDS calculates the deal's par. The results are displayed in the upper left corner of the players panel when \"Show the current deal's par\" is checked on in the \"Extras\" section of the menu bar."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("This panel shows what each player is capable of making in terms of contracts or tricks. When you load a new deal, you can immediately see what contracts your bidding rules should be aiming for and, depending upon the contract, how many tricks your playing rules should take."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("The panel can switch between showing Makeable Contracts, Tricks and both values at once by clicking on the current value. The panel looks like this:"));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock(81920,0));
		// BridgeGameMain.optionsPanel must already exist when this section is expanded, because it
		// is dereferenced here.
		BridgeGameMain.optionsPanel.buildTextItems(7613,parPanelDefaultMakeable, parPanelTricks, parPanelMakeable, blocks);
		blocks.addElement(new TextBlock("\n\n"));
	}
	/**
	 * Walks through the batch steps for adding par charts. The embedded example is built by
	 * addParChartSample from live data, so it changes with the loaded deal and the saved par
	 * settings.
	 */
	private static void addParChartHelp(Vector<TextBlock> blocks) {
		blocks.addElement(new TextBlock(20480,3));
		blocks.addElement(new TextBlock("Adding a par chart to the comments of each deal in a deal file provides two benefits. First, when you edit the deal file you can see exactly what contracts can be expected for each partnership. Second, the game can use the chart to grade the ruleset's bidding."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("To add par charts to a deal file, batch run the deal file by clicking on \"Manage Deal Files\" in the control panel at the bottom right corner of the main screen to start a \"Deal Files\" window."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("Then, configure the batch settings. You can use the batch configuration window by clicking on \"Configure batch output\" in the right panel. Or, you can just click on the preset configuration \"Add par chart only\". You can save the chart as Makeable Contracts, Tricks or both."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("Now, select the deal files to which you want to add par charts and batch run them. When the batch run finishes, edit a file. Each deal in the file will have a chart similar to this: (Or showing tricks or tricks and contracts.)"));
		blocks.addElement(new TextBlock("\n\n"));
		// The sample follows the saved parMakeable and parTricks settings, not this class's panel
		// cycle flags. Its format can therefore differ from the panel sample in the makeable
		// contracts section.
		addParChartSample(blocks);
		// Only a single newline is needed because addParChartSample already ends each row with
		// one. This adds one blank line before the closing paragraph.
		blocks.addElement(new TextBlock("\n"));
		blocks.addElement(new TextBlock(20480,3));
		blocks.addElement(new TextBlock("If a deal already has a par chart, it will be deleted and replaced with the new chart. If the old chart was added by the game, the charts should be equal."));
		blocks.addElement(new TextBlock("\n\n"));
	}
	
	/**
	 * Builds a five-column par chart, four suits then notrump, for each of four seats, using
	 * BridgeGameMain.gameView.getParTricks and the two ini settings. The header string and the
	 * line width are picked once from the settings. Each row is then built to line up under that
	 * header and passed to padRight with the header's length.
	 */
	private static void addParChartSample(Vector<TextBlock> blocks) {
		blocks.addElement(new TextBlock(81920,0));
		// Holds the header's character count. The values 49, 28 and 31 are exactly the lengths of
		// the three header strings; for example, "Par:   C D H S N  (makeable)" is 28 characters.
		int parChartLineLength = 0;
		// When both settings are off, the makeable header and makeable cells are used, so the
		// output matches the makeable-only case.
		if (BridgeGameMain.iniSettings.parMakeable) {
			if (BridgeGameMain.iniSettings.parTricks)	 {
			blocks.addElement(new TextBlock("Par:     C    D    H    S    N  (tricks/makeable)"));
			parChartLineLength = 49;
			} else {
			blocks.addElement(new TextBlock("Par:   C D H S N  (makeable)"));
			parChartLineLength = 28;
			}
		} else {
			if (BridgeGameMain.iniSettings.parTricks)	 {
			blocks.addElement(new TextBlock("Par:    C  D  H  S  N  (tricks)"));
			parChartLineLength = 31;
			} else {
			blocks.addElement(new TextBlock("Par:   C D H S N  (makeable)"));	
			parChartLineLength = 28;
			}
		}
		// Ends the header line; each seat row below adds its own newline.
		blocks.addElement(new TextBlock("\n"));
		// Rows are emitted in the order SEAT_SWAP gives for indexes 0 to 3. The mapped index
		// selects both the seat letter and the par tricks queried, so each letter always labels
		// its own numbers.
		for (int seat=0;seat<4;seat++) {
			int seatIndex = SEAT_SWAP[seat];
			// Five spaces plus the seat letter make a 6-character prefix. In the makeable layout,
			// the first cell " 3" then puts its digit at index 7, directly under the header's C.
			String line = "     ";
			line = line + SEAT_LETTERS_UPPER[seatIndex];
			if (BridgeGameMain.iniSettings.parMakeable) {
				// The both layout adds one more space so each cell's slash lands under its suit
				// letter. With a two-character tricks field, 9 tricks gives the cell " 9/3 " at
				// indexes 7 to 11, with the slash at 9, where the header has C.
				if (BridgeGameMain.iniSettings.parTricks) {
					line = line + " ";
				}
			}
			for (int suit=0;suit<4;suit++) {
				// Par tricks for this seat and suit come from the game view for the currently
				// loaded deal.
				int tricks = BridgeGameMain.gameView.getParTricks(seatIndex, suit);
				String tricksString = TextUtils.padLeft(tricks, 2);
				// The contract level is the tricks beyond the six-trick book. For example, 9
				// tricks gives level 3, while 6 or fewer gives zero or less and shows "-", since
				// no contract at level 1 or above makes.
				int contracts = tricks - 6;
				String contractsString = "-";
				if (contracts > 0) {
					contractsString = Integer.toString(contracts);
				}
				// Cell format per setting: both gives tricks, a slash, the level and a trailing
				// space (" 9/3 "). Makeable gives a space and the level (" 3"). Tricks gives a
				// space and the count through padLeft with width 2.
				if (BridgeGameMain.iniSettings.parMakeable) {	
					if (BridgeGameMain.iniSettings.parTricks) {
					line = line + tricksString + "/" + contractsString + " ";	
					} else {
					line = line + " " + contractsString;	
					}
				} else  {
					if (BridgeGameMain.iniSettings.parTricks) {
					line = line + " " + tricksString;		
					} else {
					line = line + " " + contractsString;	
					}
				}
			}
			// Column 4 is notrump
			int tricks = BridgeGameMain.gameView.getParTricks(seatIndex, 4);
			// Notrump is queried with suit index 4 outside the loop and formatted with the same
			// four cases as the suits. A change to any cell format has to be made in both places.
			String tricksString = TextUtils.padLeft(tricks, 2);
			int contracts = tricks - 6;
			String contractsString = "-";
			if (contracts > 0) {
				contractsString = Integer.toString(contracts);
			}
			if (BridgeGameMain.iniSettings.parMakeable) {	
				if (BridgeGameMain.iniSettings.parTricks) {
				line = line + tricksString + "/" + contractsString + " ";	
				} else {
				line = line + " " + contractsString;	
				}
			} else {
				if (BridgeGameMain.iniSettings.parTricks) {
				line = line + " " + tricksString;		
				} else {
				line = line + " " + contractsString;	
				}
			}
		    // Pads each row toward the header's width. In the makeable layout a full row is 6 + 5
		    // × 2 = 16 characters, and the width passed is 28.
		    line = TextUtils.padRight(line, parChartLineLength);
		    blocks.addElement(new TextBlock(line));
			blocks.addElement(new TextBlock("\n"));
		}		
	}
	/**
	 * Explains the batch presets and the three Bid Vs Par commands, then ends with a link whose
	 * target comes from the stored context. It must run after addMainHelp has set game.
	 */
	private static void addBiddingStatsHelp(Vector<TextBlock> blocks) {
		blocks.addElement(new TextBlock(20480,3));
		blocks.addElement(new TextBlock("If a deal file has par charts and the deal has been bid, the game can grade the ruleset's bidding ability."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("Bring up a \"Deal Files\" window and batch run a deal file. Use the preset configuration \"Add bidding only\" if the deal file already has par charts, or, \"Add par chart and bidding\" if not."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("After the batch run has finished, edit the deal file. Each deal will now have a par chart and the results of the bidding. The game can use these to grade the bidding. To show or hide the grades, click on one of the following commands in the right panel."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock(81920,0));
		// The three command names appear in the order the sample listings in addFirstRunGrades and
		// addSecondRunGrades cycle their labels.
		blocks.addElement(new TextBlock("Mark Bid Vs Par\nMark Bid Vs Par (hilite)\nDo not mark Bid Vs Par"));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock(20480,3));
		blocks.addElement(new TextBlock("Setting the command to show the grades will cause a two-letter grade for each selected session to be added in front of each deal. Click on \"Help: Key to Marked Bids\" in the right panel to see the meaning of each grade."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock(81920,0));
		String text = "Additional information about grading a bidding ruleset:";
		// 31 is a link id paired with the text; its target is selected by game.linkTarget(34).
		blocks.addElement(new TextBlock(31,text,game.linkTarget(34)));
		blocks.addElement(new TextBlock("\n\n"));
	}
	/**
	 * Builds the grading page in a fixed order: grade key (7614), first-run link (4202), first-run
	 * grades (7615), second-run link (4203), second-run grades (7616), session stats (7619) and
	 * the extra information link (4204). Each expandable part shows "more" or "less" from its flag
	 * and appends its body only when expanded. This method does not read or set the static game
	 * field.
	 */
	public static void showBidGradingHelp(HelpContext context,Vector<TextBlock> selections) {
		addTitle("Using Bo Haglund's Double Dummy Solver", "Grading bidding from a batch run",context,selections);
		selections.addElement(new TextBlock(20480,0));
		selections.addElement(new TextBlock("The two-letter grade preceding the deal name indicates how well the ruleset bid the deal. The first letter represents how well the rules picked the suit. The second letter represents how well the rules picked the level. "));
		if (gradeKeyExpanded) {
		    selections.addElement(new TextBlock(7614,"less",80));			
		} else {
			selections.addElement(new TextBlock(7614,"more",80));
		}
		selections.addElement(new TextBlock("\n\n"));
		if (gradeKeyExpanded) {
			addGradeKeyHelp(selections);
		}
		selections.addElement(new TextBlock(20480,0));
		selections.addElement(new TextBlock("To demonstrate how the grading of bidding rules works, a small deal file containing 6 deals was batch run twice."));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("In the first run, both partnerships bid with the same set of bidding rules. The rules were an older set. "));
		// The ids 4202 to 4204 are not among the numbers toggleOption tests, so they change none
		// of the flags in this class.
		selections.addElement(new TextBlock(4202,"First Run",80));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("In the first run, one set of grades were generated for the first session. The grades can be shown or hidden, depending upon the setting of a command in the right panel. "));
		if (firstRunGradesExpanded) {
			selections.addElement(new TextBlock(7615,"less",80));
		} else {
			selections.addElement(new TextBlock(7615,"more",80));
		}
		selections.addElement(new TextBlock("\n\n"));
		if (firstRunGradesExpanded) {
			addFirstRunGrades(selections);
		}
		selections.addElement(new TextBlock(20480,0));
		selections.addElement(new TextBlock("In the second run, both partnerships again used the same set of bidding rules. These rules were a newer set. "));
		selections.addElement(new TextBlock(4203,"Second Run",80));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("Grades are generated for both sessions and can now be compared against each other. "));
		if (secondRunGradesExpanded) {
			selections.addElement(new TextBlock(7616,"less",80));
		} else {
			selections.addElement(new TextBlock(7616,"more",80));
		}
		selections.addElement(new TextBlock("\n\n"));
		if (secondRunGradesExpanded) {
			addSecondRunGrades(selections);
		}
		selections.addElement(new TextBlock(20480,0));
		selections.addElement(new TextBlock("The command \"Show Session Stats\" in the right panel pops up a small window containing a summary of the grades. "));
		if (sessionStatsExpanded) {
			selections.addElement(new TextBlock(7619,"less",80));
		} else {
			selections.addElement(new TextBlock(7619,"more",80));
		}
		selections.addElement(new TextBlock("\n\n"));
		if (sessionStatsExpanded) {
			addSessionStatsSummary(selections);
		}
		selections.addElement(new TextBlock(20480,0));
		// In the sample, deals 1 and 2 are the ones whose session 2 grade is AC, one level above
		// par.
		selections.addElement(new TextBlock("The command \"Show Bid Vs Par\" in the right panel adds additional information into the list of deals. The first two deals in the list show how they over bid. "));
		selections.addElement(new TextBlock(4204,"Second run (additional information)",80));
		selections.addElement(new TextBlock("\n\n"));
	}
	/**
	 * Writes the grade key as one multi-line block whose lines are padded with trailing spaces,
	 * followed by two worked examples of how the suit grade depends on the contract's score.
	 * goodGrade and badGrade are set once and reused in both the key and the examples, so changing
	 * a letter here changes every place it appears.
	 */
	public static void addGradeKeyHelp(Vector<TextBlock> selections) {
		selections.addElement(new TextBlock(81920,0));
		String goodGrade = "\"A\"";
		String badGrade = "\"B\"";
		String keyText ="The key to the bidding grade is:                                        \n"
                       +"  First letter:                                                         \n"
				       +"    " + goodGrade + " means the contract was in a good suit                           \n"
				       +"    " + badGrade + " means the contract was in a poor suit                           \n"
				       +"  Second letter:                                                        \n"
				       +"    " + goodGrade + " means that the bid level was perfect                            \n"
				       +"    " + badGrade + " means that the bid level was lower than par                     \n"
                       +"    " + "\"C\"" + " means that the bid level was higher than par                    \n"
                       +"  Special letters:                                                      \n"
                       +"    " + "\"BD\"" + " means the contract will only make book or less                 \n"
                       +"    " + "\"..\"" + " means the deal had no par chart or no bidding                  \n";
		selections.addElement(new TextBlock(keyText));
		selections.addElement(new TextBlock("\n"));
		selections.addElement(new TextBlock(20480,2));
		selections.addElement(new TextBlock("Note that \"good suit\" depends upon how many points the contract is worth."));
		selections.addElement(new TextBlock("\n"));
		// These are trick scores: 5 Clubs is 5 × 20 = 100 and 3 NT is 40 + 30 + 30 = 100. The two
		// tie, so both suits grade A.
		selections.addElement(new TextBlock("  Suppose 5 Clubs and 3 NT are makeable bids. 5 Clubs = 100  3 NT = 100"));
		selections.addElement(new TextBlock("\n"));
		keyText = "    A contract in Clubs gets an " + goodGrade + ". A contract in NT gets an " + goodGrade + ".";
		selections.addElement(new TextBlock(keyText));
		selections.addElement(new TextBlock("\n"));
		// 4 Spades is 4 × 30 = 120, which is above the 100 of 3 NT. Spades is therefore the only
		// good suit, and NT gets the B.
		selections.addElement(new TextBlock("  Suppose 4 Spades and 3 NT are makeable bids. 4 Spades = 120  3 NT = 100"));
		selections.addElement(new TextBlock("\n"));
		keyText = "    A contract in Spades gets an " + goodGrade + ". A contract in NT gets a " + badGrade + ".";
		selections.addElement(new TextBlock(keyText));
		selections.addElement(new TextBlock("\n\n"));
	}
	/**
	 * Shows one of three listings for the single-session first run. The label at the top names the
	 * command that leads to the next step, and the rows show the current step: mode 0 hides the
	 * grades, while modes 1 and 2 show two-letter grades. Option 7617 advances 0 to 1 to 2 and
	 * back to 0, in the same order as the labels.
	 */
	public static void addFirstRunGrades(Vector<TextBlock> selections) {
		selections.addElement(new TextBlock(20480,2));
		if (markBidModeIndex == 0) {
    		selections.addElement(new TextBlock(7617,"Mark Bid Vs Par",80));
    		selections.addElement(new TextBlock("                 Name          \n"));
    		selections.addElement(new TextBlock("                             1  Test bidding 1\n"));
    		selections.addElement(new TextBlock("The grades are hidden        2  Test bidding 2\n"));
    		selections.addElement(new TextBlock("Click on the above           3  Test bidding 3\n"));
    		selections.addElement(new TextBlock("  command to show them       4  Test bidding 4\n"));
    		selections.addElement(new TextBlock("                             5  Test bidding 5\n"));
    		selections.addElement(new TextBlock("                             6  Test bidding 6\n"));
    		
		} else if (markBidModeIndex == 1) {
    		selections.addElement(new TextBlock(7617,"Mark Bid Vs Par (hilite)",80));
    		selections.addElement(new TextBlock("          Name          \n"));
    		// These grades (AB, AA, BA, AA, AC, AB) are what addSessionStatsSummary counts for
    		// session 1: two AA, two AB, one AC and one BA.
    		selections.addElement(new TextBlock("                             1 AB Test bidding 1\n"));
    		selections.addElement(new TextBlock("The grades are shown         2 AA Test bidding 2\n"));
    		selections.addElement(new TextBlock("Clicking on the command      3 BA Test bidding 3\n"));
    		selections.addElement(new TextBlock("  does not change the        4 AA Test bidding 4\n"));
    		selections.addElement(new TextBlock("  display with only 1        5 AC Test bidding 5\n"));
    		selections.addElement(new TextBlock("  bidding session            6 AB Test bidding 6\n"));
		} else {
    		selections.addElement(new TextBlock(7617,"Do not mark Bid Vs Par",80));
    		selections.addElement(new TextBlock("            Name          \n"));
    		selections.addElement(new TextBlock("                             1 AB Test bidding 1\n"));
    		selections.addElement(new TextBlock("The grades are shown         2 AA Test bidding 2\n"));
    		selections.addElement(new TextBlock("Clicking on the command      3 BA Test bidding 3\n"));
    		selections.addElement(new TextBlock("  hides the grades           4 AA Test bidding 4\n"));
    		selections.addElement(new TextBlock("                             5 AC Test bidding 5\n"));
    		selections.addElement(new TextBlock("                             6 AB Test bidding 6\n"));
			
		}
		selections.addElement(new TextBlock("\n"));
	}
	/**
	 * Uses the same three-step cycle as the first run, driven by bidVsParModeIndex and id 7618.
	 * Each row here carries four letters: session 1's grade followed by session 2's.
	 */
	public static void addSecondRunGrades(Vector<TextBlock> selections) {
		selections.addElement(new TextBlock(20480,2));
		if (bidVsParModeIndex == 0) {
    		selections.addElement(new TextBlock(7618,"Mark Bid Vs Par",80));
    		selections.addElement(new TextBlock("                 Name          \n"));
    		selections.addElement(new TextBlock("                             1  Test bidding 1\n"));
    		selections.addElement(new TextBlock("The grades are hidden        2  Test bidding 2\n"));
    		selections.addElement(new TextBlock("Click on the above           3  Test bidding 3\n"));
    		selections.addElement(new TextBlock("  command to show them       4  Test bidding 4\n"));
    		selections.addElement(new TextBlock("                             5  Test bidding 5\n"));
    		selections.addElement(new TextBlock("                             6  Test bidding 6\n"));
		} else if (bidVsParModeIndex == 1) {
    		selections.addElement(new TextBlock(7618,"Mark Bid Vs Par (hilite)",80));
    		selections.addElement(new TextBlock("            Name          \n"));
    		// ABAC for deal 1 means session 1 graded AB and session 2 graded AC. This matches "1
    		// too low" and "1 too high" in getSampleDealsListing.
    		selections.addElement(new TextBlock("                             1 ABAC Test bidding 1\n"));
    		selections.addElement(new TextBlock("The grades are shown         2 AAAC Test bidding 2\n"));
    		selections.addElement(new TextBlock("Clicking on the command      3 BABA Test bidding 3\n"));
    		selections.addElement(new TextBlock("  highlights the difference  4 AAAA Test bidding 4\n"));
    		selections.addElement(new TextBlock("  between the two            5 ACAC Test bidding 5\n"));
    		selections.addElement(new TextBlock("  sessions                   6 ABAB Test bidding 6\n"));
		} else {
    		selections.addElement(new TextBlock(7618,"Do not mark Bid Vs Par",80));
    		selections.addElement(new TextBlock("          Name          \n"));
    		// In the last mode, only deals 1 and 2 have their second grade split into a separate
    		// block with an extra argument of 8. Those are the only two deals whose two session
    		// grades differ; the rows with matching grades stay as single strings.
    		selections.addElement(new TextBlock("                             1 AB"));
    		selections.addElement(new TextBlock("AC",8));
    		selections.addElement(new TextBlock(" Test bidding 1    The newer rules did worse\n"));
    		selections.addElement(new TextBlock("The grades are shown         2 AA"));
    		selections.addElement(new TextBlock("AC",8));
    		selections.addElement(new TextBlock(" Test bidding 2    The newer rules did worse\n"));
    		selections.addElement(new TextBlock("The grades are highlighted   3 BABA Test bidding 3        in both deals the\n"));
    		selections.addElement(new TextBlock("Clicking on the command      4 AAAA Test bidding 4        newer rules were too\n"));
    		selections.addElement(new TextBlock("  hides the grades           5 ACAC Test bidding 5        aggressive and bid \n"));
    		selections.addElement(new TextBlock("                             6 ABAB Test bidding 6        too high\n"));
			
		}
		selections.addElement(new TextBlock("\n"));
	}
	/**
	 * A fixed summary table whose session columns equal the grade counts in the sample listings.
	 * Session 2 has AA 1, AB 1, AC 3 and BA 1, taken from ABAC, AAAC, BABA, AAAA, ACAC and ABAB.
	 * Each column totals six deals.
	 */
	public static void addSessionStatsSummary(Vector<TextBlock> selections) {
		selections.addElement(new TextBlock(20480,2));
		selections.addElement(new TextBlock("This summary of the two bidding sessions shows that the second ruleset, the newer set, did not perform as well as the older ruleset did. The difference is that the newer ruleset had more deals graded \"AC\", indicating that the ruleset overbid those hands."));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock(81920,0));
		selections.addElement(new TextBlock("Session:     1      2\n"));
		selections.addElement(new TextBlock("  Grades             \n"));
		selections.addElement(new TextBlock("      AA     2      1\n"));
		selections.addElement(new TextBlock("      AB     2      1\n"));
		selections.addElement(new TextBlock("      AC     1      3\n"));
		selections.addElement(new TextBlock("      BA     1      1\n"));
		selections.addElement(new TextBlock("      BB     0      0\n"));
		selections.addElement(new TextBlock("      BC     0      0\n"));
		selections.addElement(new TextBlock("      BD     0      0\n"));
		selections.addElement(new TextBlock("  Scores             \n"));
		// The NS and EW score rows are fixed text and are not derived from any listing in this
		// class.
		selections.addElement(new TextBlock("      NS   390    240\n"));
		selections.addElement(new TextBlock("      EW    80     80\n"));
		selections.addElement(new TextBlock("\n"));
	}
	/**
	 * Splits the sentence around the colour words so that "green" and "yellow" are separate blocks
	 * with their own second argument (4 and 6). The surrounding words and punctuation stay in
	 * plain blocks.
	 */
	private static void addHighlightHelp(Vector<TextBlock> blocks) {
		blocks.addElement(new TextBlock(20480,3));
		blocks.addElement(new TextBlock("The DDS can highlight a player's cards, during their turn to play. Cards that will maximize the player's tricks are highlighted in "));
		blocks.addElement(new TextBlock("green",4));
		blocks.addElement(new TextBlock(". Cards that will result in fewer tricks are highlighted in "));
		blocks.addElement(new TextBlock("yellow",6));
		blocks.addElement(new TextBlock("."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("To have the DDS highlight the cards, the option \"Highlight which cards to play\" must be selected in the \"Extras\" item on the menu bar."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("On a player's turn, you may still select the player's card yourself by clicking on one of the allowable cards in the player's hand. You may select any card, green or yellow."));
		blocks.addElement(new TextBlock("\n\n"));
	}
	/**
	 * Ends with link id 32, using the same stored context and linkTarget(34) call as the bidding
	 * section. It therefore also depends on addMainHelp having set game.
	 */
	private static void addPlayingStatsHelp(Vector<TextBlock> blocks) {
		blocks.addElement(new TextBlock(20480,3));
		blocks.addElement(new TextBlock("The DDS may also be used to grade a set of playing rules. Batch run a deal file with the DDS on and save the play. The batch run can be made by specifying the contracts or by letting the game both bid and play the deals."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("There is a preset configuration in the right panel of the \"Deal Files\" window, \"Play 1 NT for each player\", that will set the game up to play each deal four times with each player playing 1 notrump."));
		blocks.addElement(new TextBlock("\n\n"));
		// The timing example works out as 50 deals × 4 declarers = 200 contracts, and 200 × 10.5
		// seconds = 2100 seconds, which is the quoted 35 minutes.
		blocks.addElement(new TextBlock("A deal file with 50 deals, set to play 1 notrump with each of the 4 players as declarer, means the game will play 200 contracts. It typically takes around 10.5 seconds to play a contract. This means playing a file with 200 contracts will take the game around 35 minutes to batch run the deal file. (The tests were run on a machine with an Intel(R) I9 running at 3.2 GHz and 32 GB of RAM)."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("During the batch run, the game stores information from the DDS on disk in a file named \"results.ser\" in the directory that holds the game. This file was a little less than 3 Gig for the sample run."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("After the batch run finishes, click on \"Extras\" in the menu bar, then select \"Show the batch run stats\" from the pull-down sub-menu. The game reads the \"results.ser\" file to generate a report showing how well the ruleset played the hands."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock("Here are the results from a sample batch run of 1 file with 50 deals. These deals were only played once with North playing 1 notrump."));
		blocks.addElement(new TextBlock("\n\n"));
		blocks.addElement(new TextBlock(81920,0));
		String text = "Sample Playing Batch Run";
		blocks.addElement(new TextBlock(32,text,game.linkTarget(34)));
		blocks.addElement(new TextBlock("\n\n"));
	}
	/**
	 * Builds the batch stats page: an introduction, a link (4201) to the sample report, then three
	 * report sections toggled by 7607, 7608 and 7609. Each section heading is followed by a single
	 * newline. When either of the first two sections is collapsed, an extra newline stands in for
	 * its body, so the gap before the next heading is the same either way.
	 */
	public static void showBatchRunStatsHelp(HelpContext context,Vector<TextBlock> selections) {
		addTitle("Using Bo Haglund's Double Dummy Solver","DDS stats from a batch run",context,selections);
		selections.addElement(new TextBlock(20480,0));
		selections.addElement(new TextBlock("These are the results from a batch run. The run consisted of 1 deal file containing 50 deals. Each deal was played once at a contract of 1 Notrump by North."));
		selections.addElement(new TextBlock("\n\n"));
		// The count is 50 deals × 1 contract × 48 plays (12 tricks × 4 cards) = 2,400, which is
		// the grand total shown in the sample report.
		selections.addElement(new TextBlock("Since there are 50 deals, 1 contract per deal and 48 plays requiring thought per contract, there are, therefore, a total of 2,400 instances in which the player must choose which card to play. (The 4 plays in the last trick are not counted since there is no choice to be made as to which card to play)."));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("Click on \"Extras\" in the menu bar, then select \"Show the batch run stats\" from the pull-down sub-menu to show the results from a batch run. The report will be similar to:"));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock(81920,0));
		selections.addElement(new TextBlock(4201,"batch run play results",80));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock(20480,0));
		selections.addElement(new TextBlock("The report is divided into 3 sections:"));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock(40960,2,5));
		selections.addElement(new TextBlock("1. Play results: "));
		if (playResultsExpanded) {
		    selections.addElement(new TextBlock(7607,"less",80));
		} else {
			selections.addElement(new TextBlock(7607,"more",80));
		}
		selections.addElement(new TextBlock("\n"));
		if (playResultsExpanded) {
			// addPlayResultsHelp begins with its own newline, which takes the place of the else
			// branch's newline.
			addPlayResultsHelp(selections);
		} else {
			selections.addElement(new TextBlock("\n"));
		}
		selections.addElement(new TextBlock(40960,2,5));
		// The 37 is fixed text. It equals the sum of the bad rows in the sample report, 17 + 8 +
		// 12.
		selections.addElement(new TextBlock("2. Bad plays: 37 "));
		if (badPlaysExpanded) {
		    selections.addElement(new TextBlock(7608,"less",80));
		} else {
			selections.addElement(new TextBlock(7608,"more",80));
		}
		selections.addElement(new TextBlock("\n"));
		if (badPlaysExpanded) {
			addBadPlaysHelp(selections);
		} else {
			selections.addElement(new TextBlock("\n"));
		}
		selections.addElement(new TextBlock(40960,2,5));
		selections.addElement(new TextBlock("3. List of plays by deal file, deal, contract, trick, card: "));
		if (playListExpanded) {
		    selections.addElement(new TextBlock(7609,"less",80));
		} else {
			selections.addElement(new TextBlock(7609,"more",80));
		}
		selections.addElement(new TextBlock("\n"));
		// The third section has no else branch; the final newline below follows it whether it is
		// expanded or not.
		if (playListExpanded) {
			addPlayListHelp(selections);
		}
		selections.addElement(new TextBlock("\n"));
	}
	/**
	 * Holds three sub-sections nested inside section 1, each with its own id (7610 to 7612) and
	 * flag, built with the same label-then-body pattern. Their flags are independent of
	 * playResultsExpanded, so a nested section keeps its state while its parent is collapsed and
	 * reappears unchanged when the parent opens.
	 */
	public static void addPlayResultsHelp(Vector<TextBlock> selections) {
		selections.addElement(new TextBlock("\n"));
		selections.addElement(new TextBlock(20480,5));
		selections.addElement(new TextBlock("The results of the play are displayed in a chart."));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("The chart header has 4 columns describing the player's card selection, 2 columns of totals and 1 column of percentages. "));
		if (chartHeaderExpanded) {
		    selections.addElement(new TextBlock(7610,"less",80));
		} else {
			selections.addElement(new TextBlock(7610,"more",80));
		}
		selections.addElement(new TextBlock("\n\n"));
		if (chartHeaderExpanded) {
			addChartHeaderHelp(selections);
		}
		selections.addElement(new TextBlock(20480,5));
		selections.addElement(new TextBlock("The legend on the left divides the chart into 3 playing situations. Each situation is further divided by the quality of the play. "));
		if (chartLegendExpanded) {
		    selections.addElement(new TextBlock(7611,"less",80));
		} else {
			selections.addElement(new TextBlock(7611,"more",80));
		}
		selections.addElement(new TextBlock("\n\n"));
		if (chartLegendExpanded) {
			addChartLegendHelp(selections);
		}
		selections.addElement(new TextBlock(20480,5));
		selections.addElement(new TextBlock("The contents of the chart record the number of plays of each category. "));
		if (chartContentsExpanded) {
		    selections.addElement(new TextBlock(7612,"less",80));
		} else {
			selections.addElement(new TextBlock(7612,"more",80));
		}
		selections.addElement(new TextBlock("\n\n"));
		if (chartContentsExpanded) {
			addChartContentsHelp(selections);
		}
	}
	/**
	 * The seven numbered items match the seven numeric columns of the sample report, from left to
	 * right.
	 */
	public static void addChartHeaderHelp(Vector<TextBlock> selections) {
		selections.addElement(new TextBlock(40960,7,25));
	    selections.addElement(new TextBlock("1. no choice    - All of the cards are exactly equal to play."));
	    selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("2. all good     - All of the cards, though possibly causing different future paths though the play, are of equal trick value."));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("3. one good     - There is only 1 card that is best to play, the rest are bad choices."));
	    selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("4. some good    - There is more than 1 card that can be played, the rest are bad choices."));
	    selections.addElement(new TextBlock("\n\n"));
		// Total is the sum of the first four columns; for leads, 28 + 160 + 128 + 284 = 600.
		selections.addElement(new TextBlock("5. total        - Totals from the first 4 columns."));
	    selections.addElement(new TextBlock("\n\n"));
		// For leads, one + some is 128 + 284 = 412.
		selections.addElement(new TextBlock("6. (one + some) - Totals from columns 3 and 4, that is, plays involving a real choice between good and bad cards."));
	    selections.addElement(new TextBlock("\n\n"));
		// The percentage uses only the one + some column, as best plus good over total. For leads,
		// (220 + 175) / 412 gives the 95.87 shown.
		selections.addElement(new TextBlock("7.              - The percentage of cards played that were either best or good."));
	    selections.addElement(new TextBlock("\n\n"));
	}
	/**
	 * Explains the best, good and bad rows that appear under each of the lead, follow suit and
	 * discard groups in the sample report.
	 */
	public static void addChartLegendHelp(Vector<TextBlock> selections) {
		selections.addElement(new TextBlock(20480,7));
	    selections.addElement(new TextBlock("The legend on the left side of the chart divides the plays into 3 playing situations; leading, following suit and discarding. (Trumping has been left out, but, will be included at some future point)."));
	    selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("Each playing situation is further divided by the quality of the card selected. When the DDS examines a player's hand, it creates a list of cards with their trick taking score. The card at the top of the list is considered the best."));
		selections.addElement(new TextBlock("\n\n"));
	    selections.addElement(new TextBlock("The designation of \"best\" denotes that the game selected the top card calculated by the DDS, or an exact equivalent. An example of an equivalent card is playing the King instead of the Ace. \"good\" indicates that the card selected by the game takes just as many tricks as the best card. \"bad\" indicates that the card selected by the game takes less tricks than the best card."));
	    selections.addElement(new TextBlock("\n\n"));
	}
	/**
	 * The numbers quoted are the lead group's figures from getSampleBatchRunStats. The 600 lead
	 * occasions are 50 deals × 12 tricks, 412 is the group's one + some total, and 220 + 175 + 17
	 * = 412.
	 */
	public static void addChartContentsHelp(Vector<TextBlock> selections) {
		selections.addElement(new TextBlock(20480,7));
		selections.addElement(new TextBlock("The contents of the chart show the number of cards played in each category. The most interesting is the column labeled \"(one + some)\". These numbers represent how well the game selected a card when presented with a choice between good cards and bad cards."));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("For example, in a batch run of 50 deals, 1 contract per deal and 12 tricks requiring a choice, means there will be 600 occasions in which a player leads to a trick. In this run, 412 times that a player led required the player to choose correctly between good and bad cards."));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("Of those 412 times, the game picked the best card 220 times and a good card 175 times. The game chose the wrong card 17 times. The game chose correctly 95.87% of the time."));
		selections.addElement(new TextBlock("\n\n"));
	}
	/**
	 * The deal 3 example matches the sample report, which lists Trick 2 Card 1 and Trick 6 Card 1
	 * under deal 3.
	 */
	public static void addBadPlaysHelp(Vector<TextBlock> selections) {
		selections.addElement(new TextBlock("\n"));
		selections.addElement(new TextBlock(20480,5));
	    selections.addElement(new TextBlock("This section of the report lists the bad plays that the game made. The list is organized by the name of the file, the number of the deal and the contract. Under each contract is listed each bad play by trick number and card number."));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("For example, the game made 2 bad choices in deal 3, one on trick 2 and one on trick 6."));
		selections.addElement(new TextBlock("\n\n"));
	}
	/**
	 * Refers to the expanded deal 3, trick 2 entry of the sample report. There the Queen of
	 * Diamonds is ranked 7 with a score of 4, while the 2 of Spades alone has the top score of 8.
	 */
	public static void addPlayListHelp(Vector<TextBlock> selections) {
		selections.addElement(new TextBlock("\n"));
		selections.addElement(new TextBlock(20480,5));
		selections.addElement(new TextBlock("This section of the report shows the information the DDS developed about each play."));
		selections.addElement(new TextBlock("\n\n"));
		selections.addElement(new TextBlock("For example, let's look at the card led on trick 2 of deal 3. This was one of the bad plays we looked at in the \"Bad plays:\" section of the report. The DDS results show that the only good choice was the 2 of Spades, not the Queen of Diamonds which is much farther down in the list."));
		selections.addElement(new TextBlock("\n\n"));
	}
	/**
	 * Returns a new vector holding a fixed sample report; nothing is computed. The totals and
	 * percentages must be edited by hand to stay consistent with each other and with the prose in
	 * addChartContentsHelp and showBatchRunStatsHelp. The run date line is fixed text as well.
	 */
	public static Vector<TextBlock> getSampleBatchRunStats() {
		Vector<TextBlock> blocks = new Vector<TextBlock>();
		blocks.addElement(new TextBlock(81920,0));
		blocks.addElement(new TextBlock("DDS statistics from the last deal files batch run",1600));
		blocks.addElement(new TextBlock("\n"));
		blocks.addElement(new TextBlock("Date Run: 17/Apr/2026 12:15:05 AM"));
		blocks.addElement(new TextBlock("\n"));
		blocks.addElement(new TextBlock(20480,0));
		blocks.addElement(new TextBlock("                                                                                       \n"));
		// Section titles carry a second argument of 320, the same value used for labels elsewhere
		// in this class, while body rows have none.
		blocks.addElement(new TextBlock("Play results:                                                                          \n",320));
		blocks.addElement(new TextBlock("                                                                                       \n"));
		blocks.addElement(new TextBlock("                 no choice  all good   one good  some good  total  (one + some)  % good\n"));
		blocks.addElement(new TextBlock("  lead                                                                                 \n"));
		blocks.addElement(new TextBlock("    best              28        59       125        95        307         220          \n"));
		blocks.addElement(new TextBlock("    good               0       101         0       175        276         175          \n"));
		blocks.addElement(new TextBlock("    bad                0         0         3        14         17          17          \n"));
		// Lead check: 28 + 160 + 128 + 284 = 600, and 220 + 175 + 17 = 412 in the one + some
		// column.
		blocks.addElement(new TextBlock("    total             28       160       128       284        600         412     95.87\n"));
		blocks.addElement(new TextBlock("                                                                                       \n"));
		blocks.addElement(new TextBlock("  follow suit                                                                          \n"));
		blocks.addElement(new TextBlock("    best             444       383       165        55       1047         220          \n"));
		blocks.addElement(new TextBlock("    good               0        50         0         3         53           3          \n"));
		blocks.addElement(new TextBlock("    bad                0         0         6         2          8           8          \n"));
		// Follow suit check: 444 + 433 + 171 + 60 = 1108, and 220 + 3 + 8 = 231 in the one + some
		// column.
		blocks.addElement(new TextBlock("    total            444       433       171        60       1108         231     96.53\n"));
		blocks.addElement(new TextBlock("                                                                                       \n"));
		blocks.addElement(new TextBlock("  discard                                                                              \n"));
		blocks.addElement(new TextBlock("    best              71       193        29       108        401         137          \n"));
		blocks.addElement(new TextBlock("    good               0       177         0       102        279         102          \n"));
		blocks.addElement(new TextBlock("    bad                0         0         1        11         12          12          \n"));
		// Discard check: 71 + 370 + 30 + 221 = 692, and 137 + 102 + 12 = 251 in the one + some
		// column.
		blocks.addElement(new TextBlock("    total             71       370        30       221        692         251     95.21\n"));
		blocks.addElement(new TextBlock("                                                                                       \n"));
		// The grand totals sum the three groups: 600 + 1108 + 692 = 2400 and 412 + 231 + 251 =
		// 894. Each column follows the same rule, for example 28 + 444 + 71 = 543.
		blocks.addElement(new TextBlock("  total              543       963       329       565       2400         894     95.86\n"));
		blocks.addElement(new TextBlock("                                                                                       \n"));
		// 37 is the sum of the three bad rows, 17 + 8 + 12.
		blocks.addElement(new TextBlock("Bad plays: 37                                                                          \n",320));
		blocks.addElement(new TextBlock("                                                                                       \n"));
		// A leading "+" marks a closed entry and "-" an opened one. Only deal 3 is shown opened,
		// down to its two bad plays.
		blocks.addElement(new TextBlock("  -File: C:\\rbg\\examp.rbg                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 1                                                                           \n"));
		blocks.addElement(new TextBlock("    -Deal: 3                                                                           \n"));
		blocks.addElement(new TextBlock("      -Contract: 1 Notrump by North                                                    \n"));
		blocks.addElement(new TextBlock("        Trick: 2  Card: 1                                                              \n"));
		blocks.addElement(new TextBlock("        Trick: 6  Card: 1                                                              \n"));
		blocks.addElement(new TextBlock("    +Deal: 4                                                                           \n"));
		blocks.addElement(new TextBlock("    +Deal: 10                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 12                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 13                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 17                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 23                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 24                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 26                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 28                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 30                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 31                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 33                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 34                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 37                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 38                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 39                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 40                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 41                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 43                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 45                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 46                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 48                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 50                                                                          \n"));
		blocks.addElement(new TextBlock("                                                                                       \n"));
		blocks.addElement(new TextBlock("List of plays by deal file, deal, contract, trick, card:                               \n",320));
		blocks.addElement(new TextBlock("                                                                                       \n"));
		blocks.addElement(new TextBlock("  -File: C:\\rbg\\examp.rbg                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 1                                                                           \n"));
		blocks.addElement(new TextBlock("    +Deal: 2                                                                           \n"));
		blocks.addElement(new TextBlock("    -Deal: 3                                                                           \n"));
		blocks.addElement(new TextBlock("      -Contract: 1 Notrump by North                                                    \n"));
		blocks.addElement(new TextBlock("        +Trick 1:                                                                      \n"));
		blocks.addElement(new TextBlock("        -Trick 2:                                                                      \n"));
		// Card 1 of trick 2 is opened to show the solver's ranked list. The Queen of Diamonds that
		// was played sits at position 7 with a score of 4, below the 2 of Spades at 8.
		blocks.addElement(new TextBlock("          -Card 1: West Queen of Diamonds                                              \n"));
		blocks.addElement(new TextBlock("            Results from Bo Haglund's DDS:                                             \n"));
		blocks.addElement(new TextBlock("             card suit   rank   equals score                                           \n"));
		blocks.addElement(new TextBlock("                1 S      2             8                                               \n"));
		blocks.addElement(new TextBlock("                2 S      K             5                                               \n"));
		blocks.addElement(new TextBlock("                3 H      A             4                                               \n"));
		blocks.addElement(new TextBlock("                4 C      4             4                                               \n"));
		blocks.addElement(new TextBlock("                5 C      8             4                                               \n"));
		blocks.addElement(new TextBlock("                6 H      3             4                                               \n"));
		blocks.addElement(new TextBlock("                7 D      Q             4                                               \n"));
		blocks.addElement(new TextBlock("                8 D      4      32     4                                               \n"));
		blocks.addElement(new TextBlock("                9 D      7             4                                               \n"));
		blocks.addElement(new TextBlock("               10 D      9             4                                               \n"));
		blocks.addElement(new TextBlock("          +Card 2: North 5 of Hearts                                                   \n"));
		blocks.addElement(new TextBlock("          +Card 3: East 8 of Diamonds                                                  \n"));
		blocks.addElement(new TextBlock("          +Card 4: South 6 of Diamonds                                                 \n"));
		blocks.addElement(new TextBlock("        +Trick 3:                                                                      \n"));
		blocks.addElement(new TextBlock("        +Trick 4:                                                                      \n"));
		blocks.addElement(new TextBlock("        +Trick 5:                                                                      \n"));
		blocks.addElement(new TextBlock("        +Trick 6:                                                                      \n"));
		blocks.addElement(new TextBlock("        +Trick 7:                                                                      \n"));
		blocks.addElement(new TextBlock("        +Trick 8:                                                                      \n"));
		blocks.addElement(new TextBlock("        +Trick 9:                                                                      \n"));
		blocks.addElement(new TextBlock("        +Trick 10:                                                                     \n"));
		blocks.addElement(new TextBlock("        +Trick 11:                                                                     \n"));
		blocks.addElement(new TextBlock("        +Trick 12:                                                                     \n"));
		blocks.addElement(new TextBlock("        +Trick 13:                                                                     \n"));
		blocks.addElement(new TextBlock("    +Deal: 4                                                                           \n"));
		blocks.addElement(new TextBlock("    +Deal: 5                                                                           \n"));
		blocks.addElement(new TextBlock("    +Deal: 6                                                                           \n"));
		blocks.addElement(new TextBlock("    +Deal: 7                                                                           \n"));
		blocks.addElement(new TextBlock("    +Deal: 8                                                                           \n"));
		blocks.addElement(new TextBlock("    +Deal: 9                                                                           \n"));
		blocks.addElement(new TextBlock("    +Deal: 10                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 11                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 12                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 13                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 14                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 15                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 16                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 17                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 18                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 19                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 20                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 21                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 22                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 23                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 24                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 25                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 26                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 27                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 28                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 29                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 30                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 31                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 32                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 33                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 34                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 35                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 36                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 37                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 38                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 39                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 40                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 41                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 42                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 43                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 44                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 45                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 46                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 47                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 48                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 49                                                                          \n"));
		blocks.addElement(new TextBlock("    +Deal: 50                                                                          \n"));
		return blocks;
	}
    /**
     * Returns the fixed listing for the first run: one session and a single two-letter grade per
     * deal, the same grades addFirstRunGrades shows.
     */
    public static Vector<TextBlock> getSampleBidFileListing() {
    	Vector<TextBlock> blocks = new Vector<TextBlock>();
    	blocks.addElement(new TextBlock(20480,0));
    	blocks.addElement(new TextBlock("    File: ",320));
    	blocks.addElement(new TextBlock("C:\\rbg\\testbids.rbg                                      " + "\n"));
    	blocks.addElement(new TextBlock("   Deals: ",320));
    	blocks.addElement(new TextBlock("6                                                        " + "\n"));
    	blocks.addElement(new TextBlock("Comments: ",320));
    	blocks.addElement(new TextBlock("(none)                                                   " + "\n"));
    	blocks.addElement(new TextBlock("                                                                   \n"));
    	blocks.addElement(new TextBlock("Sessions:",320));
    	blocks.addElement(new TextBlock("                                                         " + "\n"));
    	// filename is inserted into both partnership lines, so both lines name the same rules
    	// file.
    	String filename = "C:\\rbg\\rbgb9old.xml";
    	blocks.addElement(new TextBlock("                                                                   \n"));
    	blocks.addElement(new TextBlock("  Session 1: Batch 4/May/2026 11:32:22 AM                          \n"));
    	blocks.addElement(new TextBlock("    N/S Bid: Pat's Beginning Bidder's Rules   (" + filename + ")\n"));
    	blocks.addElement(new TextBlock("     Config: Use all conventions - medium range for notrump        \n"));
    	blocks.addElement(new TextBlock("    E/W Bid: Pat's Beginning Bidder's Rules   (" + filename + ")\n"));
    	blocks.addElement(new TextBlock("     Config: Use all conventions - medium range for notrump        \n"));
    	blocks.addElement(new TextBlock("                                                                   \n"));
    	blocks.addElement(new TextBlock("Deals:",320));
    	blocks.addElement(new TextBlock("                                                            " + "\n"));
    	blocks.addElement(new TextBlock("                                                                   \n"));
    	blocks.addElement(new TextBlock("       Name                                                        \n"));
    	blocks.addElement(new TextBlock("  1 AB Test bidding 1                                              \n"));
    	blocks.addElement(new TextBlock("  2 AA Test bidding 2                                              \n"));
    	blocks.addElement(new TextBlock("  3 BA Test bidding 3                                              \n"));
    	blocks.addElement(new TextBlock("  4 AA Test bidding 4                                              \n"));
    	blocks.addElement(new TextBlock("  5 AC Test bidding 5                                              \n"));
    	blocks.addElement(new TextBlock("  6 AB Test bidding 6                                              \n"));
    	blocks.addElement(new TextBlock("\n"));
    	return blocks;
    }
    /**
     * Uses the same header as the first-run listing but lists two sessions, and each deal carries
     * four grade letters. filename is reassigned between the sessions so that session 2's lines
     * name the newer rules file.
     */
    public static Vector<TextBlock> getSampleSessionListing() {
    	Vector<TextBlock> blocks = new Vector<TextBlock>();
    	blocks.addElement(new TextBlock(20480,0));
    	blocks.addElement(new TextBlock("    File: ",320));
    	blocks.addElement(new TextBlock("C:\\rbg\\testbids.rbg                                      " + "\n"));
    	blocks.addElement(new TextBlock("   Deals: ",320));
    	blocks.addElement(new TextBlock("6                                                        " + "\n"));
    	blocks.addElement(new TextBlock("Comments: ",320));
    	blocks.addElement(new TextBlock("(none)                                                   " + "\n"));
    	blocks.addElement(new TextBlock("                                                                   \n"));
    	blocks.addElement(new TextBlock("Sessions:",320));
    	blocks.addElement(new TextBlock("                                                         " + "\n"));
    	String filename = "C:\\rbg\\rbgb9old.xml";
     	blocks.addElement(new TextBlock("                                                                   \n"));
       	blocks.addElement(new TextBlock("  Session 1: Batch 4/May/2026 11:32:22 AM                          \n"));
       	blocks.addElement(new TextBlock("    N/S Bid: Pat's Beginning Bidder's Rules   (" + filename + ")\n"));
       	blocks.addElement(new TextBlock("     Config: Use all conventions - medium range for notrump        \n"));
       	blocks.addElement(new TextBlock("    E/W Bid: Pat's Beginning Bidder's Rules   (" + filename + ")\n"));
       	blocks.addElement(new TextBlock("     Config: Use all conventions - medium range for notrump        \n"));
       	// This must be reassigned before the session 2 lines below, which read it.
       	filename = "C:\\rbg\\rbgb9new.xml";
     	blocks.addElement(new TextBlock("                                                                   \n"));
        blocks.addElement(new TextBlock("  Session 2: Batch 4/May/2026 4:47:49 PM                           \n"));
        blocks.addElement(new TextBlock("    N/S Bid: Pat's Beginning Bidder's Rules   (" + filename + ")\n"));
        blocks.addElement(new TextBlock("     Config: Use all conventions - medium range for notrump        \n"));
        blocks.addElement(new TextBlock("    E/W Bid: Pat's Beginning Bidder's Rules   (" + filename + ")\n"));
        blocks.addElement(new TextBlock("     Config: Use all conventions - medium range for notrump        \n"));
    	blocks.addElement(new TextBlock("                                                                   \n"));
    	blocks.addElement(new TextBlock("Deals:                                                             \n"));
    	blocks.addElement(new TextBlock("                                                                   \n"));
    	blocks.addElement(new TextBlock("         Name                                                      \n"));
    	blocks.addElement(new TextBlock("  1 ABAC Test bidding 1                                            \n"));
    	blocks.addElement(new TextBlock("  2 AAAC Test bidding 2                                            \n"));
    	blocks.addElement(new TextBlock("  3 BABA Test bidding 3                                            \n"));
    	blocks.addElement(new TextBlock("  4 AAAA Test bidding 4                                            \n"));
    	blocks.addElement(new TextBlock("  5 ACAC Test bidding 5                                            \n"));
    	blocks.addElement(new TextBlock("  6 ABAB Test bidding 6                                            \n"));
    	return blocks;
    }
    /**
     * The two-session listing, with each deal's makeable par chart and the contract each session
     * reached. Separate oldFilename and newFilename variables take the place of the reassignment
     * used in getSampleSessionListing.
     */
    public static Vector<TextBlock> getSampleDealsListing() { 
    	Vector<TextBlock> blocks = new Vector<TextBlock>();
    	blocks.addElement(new TextBlock(20480,0));
    	blocks.addElement(new TextBlock("    File: ",320));
    	blocks.addElement(new TextBlock("C:\\rbg\\testbids.rbg                                      " + "\n"));
    	blocks.addElement(new TextBlock("   Deals: ",320));
    	blocks.addElement(new TextBlock("6                                                        " + "\n"));
    	blocks.addElement(new TextBlock("Comments: ",320));
    	blocks.addElement(new TextBlock("(none)                                                   " + "\n"));
    	blocks.addElement(new TextBlock("                                                                   \n"));
    	blocks.addElement(new TextBlock("Sessions:",320));
    	blocks.addElement(new TextBlock("                                                         " + "\n"));
    	String oldFilename = "C:\\rbg\\rbgb9old.xml";
    	String newFilename = "C:\\rbg\\rbgb9new.xml";
    	blocks.addElement(new TextBlock("                                                                   \n"));
    	blocks.addElement(new TextBlock("  Session 1: Batch 4/May/2026 11:32:22 AM                          \n"));
    	blocks.addElement(new TextBlock("    N/S Bid: Pat's Beginning Bidder's Rules   (" + oldFilename + ")\n"));
    	blocks.addElement(new TextBlock("     Config: Use all conventions - medium range for notrump        \n"));
    	blocks.addElement(new TextBlock("    E/W Bid: Pat's Beginning Bidder's Rules   (" + oldFilename + ")\n"));
    	blocks.addElement(new TextBlock("     Config: Use all conventions - medium range for notrump        \n"));
    	blocks.addElement(new TextBlock("                                                                   \n"));
    	blocks.addElement(new TextBlock("  Session 2: Batch 4/May/2026 4:47:49 PM                           \n"));
    	blocks.addElement(new TextBlock("    N/S Bid: Pat's Beginning Bidder's Rules   (" + newFilename + ")\n"));
    	blocks.addElement(new TextBlock("     Config: Use all conventions - medium range for notrump        \n"));
    	blocks.addElement(new TextBlock("    E/W Bid: Pat's Beginning Bidder's Rules   (" + newFilename + ")\n"));
    	blocks.addElement(new TextBlock("     Config: Use all conventions - medium range for notrump        \n"));
    	blocks.addElement(new TextBlock("                                                                   \n"));
    	blocks.addElement(new TextBlock("Deals:                                                             \n"));
    	blocks.addElement(new TextBlock("                                                                   \n"));
    	blocks.addElement(new TextBlock("         Name                                                      \n"));
    	blocks.addElement(new TextBlock("  1 ABAC Test bidding 1                                            \n"));
    	// The par rows use the makeable layout from addParChartSample, indented, with "-" where no
    	// contract makes.
    	blocks.addElement(new TextBlock("    Par:   C D H S N  (makeable)                                   \n"));
    	blocks.addElement(new TextBlock("         N 2 1 3 2 2                                               \n"));
    	blocks.addElement(new TextBlock("         S 2 1 3 2 2                                               \n"));
    	blocks.addElement(new TextBlock("         E - - - - -                                               \n"));
    	blocks.addElement(new TextBlock("         W - - - - -                                               \n"));
    	// Deal 1 against the key: Hearts has par level 3. South's 2 Hearts is one level low, so
    	// session 1's second letter is B. North's 4 Hearts is one level high, so session 2's is C,
    	// giving ABAC.
    	blocks.addElement(new TextBlock("                      Sess  1: South 2 Hearts   1 too low          \n"));
    	blocks.addElement(new TextBlock("                      Sess  2: North 4 Hearts   1 too high         \n"));
    	blocks.addElement(new TextBlock("  2 AAAC Test bidding 2                                            \n"));
    	blocks.addElement(new TextBlock("    Par:   C D H S N  (makeable)                                   \n"));
    	blocks.addElement(new TextBlock("         N 1 1 3 2 2                                               \n"));
    	blocks.addElement(new TextBlock("         S 1 1 3 2 2                                               \n"));
    	blocks.addElement(new TextBlock("         E - - - - -                                               \n"));
    	blocks.addElement(new TextBlock("         W - - - - -                                               \n"));
    	blocks.addElement(new TextBlock("                      Sess  1: South 3 Hearts   good bid           \n"));
    	blocks.addElement(new TextBlock("                      Sess  2: South 4 Hearts   1 too high         \n"));
    	blocks.addElement(new TextBlock("  3 BABA Test bidding 3                                            \n"));
    	blocks.addElement(new TextBlock("    Par:   C D H S N  (makeable)                                   \n"));
    	blocks.addElement(new TextBlock("         N - - - - -                                               \n"));
    	blocks.addElement(new TextBlock("         S - - - - -                                               \n"));
    	blocks.addElement(new TextBlock("         E 4 1 3 2 3                                               \n"));
    	blocks.addElement(new TextBlock("         W 4 1 3 2 3                                               \n"));
    	blocks.addElement(new TextBlock("                      Sess  1: West  4 Clubs    good bid           \n"));
    	blocks.addElement(new TextBlock("                      Sess  2: West  4 Clubs    good bid           \n"));
    	blocks.addElement(new TextBlock("  4 AAAA Test bidding 4                                            \n"));
    	blocks.addElement(new TextBlock("    Par:   C D H S N  (makeable)                                   \n"));
    	blocks.addElement(new TextBlock("         N 3 - - 3 -                                               \n"));
    	blocks.addElement(new TextBlock("         S 3 - - 3 -                                               \n"));
    	blocks.addElement(new TextBlock("         E - 2 2 - 1                                               \n"));
    	blocks.addElement(new TextBlock("         W - 2 2 - 1                                               \n"));
    	blocks.addElement(new TextBlock("                      Sess  1: South 3 Spades   good bid           \n"));
    	blocks.addElement(new TextBlock("                      Sess  2: South 3 Spades   good bid           \n"));
    	blocks.addElement(new TextBlock("  5 ACAC Test bidding 5                                            \n"));
    	blocks.addElement(new TextBlock("    Par:   C D H S N  (makeable)                                   \n"));
    	blocks.addElement(new TextBlock("         N 1 - - - -                                               \n"));
    	blocks.addElement(new TextBlock("         S 1 - - - -                                               \n"));
    	blocks.addElement(new TextBlock("         E - 1 - 2 -                                               \n"));
    	blocks.addElement(new TextBlock("         W - 1 - 2 -                                               \n"));
    	// West's 3 Spades against an East-West par of 2 Spades is one too high in both sessions,
    	// hence ACAC.
    	blocks.addElement(new TextBlock("                      Sess  1: West  3 Spades   1 too high         \n"));
    	blocks.addElement(new TextBlock("                      Sess  2: West  3 Spades   1 too high         \n"));
    	blocks.addElement(new TextBlock("  6 ABAB Test bidding 6                                            \n"));
    	blocks.addElement(new TextBlock("    Par:   C D H S N  (makeable)                                   \n"));
    	blocks.addElement(new TextBlock("         N 6 - 3 6 1                                               \n"));
    	blocks.addElement(new TextBlock("         S 6 - 3 6 1                                               \n"));
    	blocks.addElement(new TextBlock("         E - - - - -                                               \n"));
    	blocks.addElement(new TextBlock("         W - - - - -                                               \n"));
    	// 5 Spades with 6 makeable is below par, so the level letter is B in both sessions. 6
    	// Spades at 180 outscores 6 Clubs at 120, so the suit letter is A, giving ABAB.
    	blocks.addElement(new TextBlock("                      Sess  1: South 5 Spades   missed small slam  \n"));
    	blocks.addElement(new TextBlock("                      Sess  2: South 5 Spades   missed small slam  \n"));
    	blocks.addElement(new TextBlock("\n"));
    	return blocks;
    }
	/**
	 * Dispatches on the id that a more, less or command link carries. Expand ids flip their
	 * boolean, 7613 cycles the par panel flags, and 7617 and 7618 advance a mode index from 0 to 1
	 * to 2 and back to 0. Numbers not tested here, such as 4201 to 4204, change nothing. Only
	 * state changes; the page has to be rebuilt for the new labels and bodies to appear.
	 */
	public static void toggleOption(int optionNumber) {
		// Each if-else flip amounts to negating the flag. Adding a section therefore means a new
		// field, a new id here, and matching label and body tests in the page builder.
		if (optionNumber == 7601) {
			if (ddsControlsExpanded) {
				ddsControlsExpanded = false;
			} else {
				ddsControlsExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7602) {
			if (makeableContractsExpanded) {
				makeableContractsExpanded = false;
			} else {
				makeableContractsExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7603) {
			if (parChartExpanded) {
				parChartExpanded = false;
			} else {
				parChartExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7604) {
			if (biddingStatsExpanded) {
				biddingStatsExpanded = false;
			} else {
				biddingStatsExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7605) {
			if (highlightCardsExpanded) {
				highlightCardsExpanded = false;
			} else {
				highlightCardsExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7606) {
			if (playingStatsExpanded) {
				playingStatsExpanded = false;
			} else {
				playingStatsExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7607) {
			if (playResultsExpanded) {
				playResultsExpanded = false;
			} else {
				playResultsExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7608) {
			if (badPlaysExpanded) {
				badPlaysExpanded = false;
			} else {
				badPlaysExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7609) {
			if (playListExpanded) {
				playListExpanded = false;
			} else {
				playListExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7610) {
			if (chartHeaderExpanded) {
				chartHeaderExpanded = false;
			} else {
				chartHeaderExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7611) {
			if (chartLegendExpanded) {
				chartLegendExpanded = false;
			} else {
				chartLegendExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7612) {
			if (chartContentsExpanded) {
				chartContentsExpanded = false;
			} else {
				chartContentsExpanded = true;
			}
			return;
		} 
		// From the initial makeable-only state, this cycle never leaves both flags false, so
		// buildTextItems only ever receives three combinations.
		if (optionNumber == 7613) {
			// Cycles the sample par panel: makeable -> tricks -> both -> makeable
            if (parPanelMakeable) {
				// Both are on: dropping tricks returns to makeable only.
				if (parPanelTricks) {
					parPanelTricks = false;
				} else {
					// Makeable only: switch to tricks only.
					parPanelMakeable = false;
					parPanelTricks = true;
				}
        	} else {
        		// Tricks only: turn both on.
        		parPanelMakeable = true;
        		parPanelTricks = true;
        	}
			return;
		} 
		if (optionNumber == 7614) {
			if (gradeKeyExpanded) {
				gradeKeyExpanded = false;
			} else {
				gradeKeyExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7615) {
			if (firstRunGradesExpanded) {
				firstRunGradesExpanded = false;
			} else {
				firstRunGradesExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7616) {
			if (secondRunGradesExpanded) {
				secondRunGradesExpanded = false;
			} else {
				secondRunGradesExpanded = true;
			}
			return;
		} 
		if (optionNumber == 7619) {
			if (sessionStatsExpanded) {
				sessionStatsExpanded = false;
			} else {
				sessionStatsExpanded = true;
			}
		}
		// Three-step cycle for the first-run sample. The else branch also resets any value other
		// than 0 or 1 to 0.
		if (optionNumber == 7617) {
			if (markBidModeIndex == 0) {
				markBidModeIndex = 1;
			} else if (markBidModeIndex == 1) {
				markBidModeIndex = 2;
			} else {
				markBidModeIndex = 0;
			}
			return;
		} 
		// The same cycle for the second-run sample, kept in its own index so the two listings can
		// sit in different modes.
		if (optionNumber == 7618) {
			if (bidVsParModeIndex == 0) {
				bidVsParModeIndex = 1;
			} else if (bidVsParModeIndex == 1) {
				bidVsParModeIndex = 2;
			} else {
				bidVsParModeIndex = 0;
			}
			return;
		} 
	}
}
