/*
 * Builds and runs a text-link menu for batch processing of deal files. reportMissingTalk fills the
 * inherited messages list with TextBlock runs. handleClick finds the run under a mouse click and
 * acts on its subject number, and TextPaneUtil.updateOffsets links the two by fixing run offsets
 * after each rebuild. All settings read or written live in the shared BridgeGameMain.iniSettings.
 * BridgeGameMain.batchRunning decides whether an item is an active link or a disabled twin whose
 * subject opens an error dialog. Presets overwrite groups of settings, and matching checks
 * highlight the preset that fits the current state. The match scorer sums per-deal IMPs over the
 * selected files and converts the margin to VPs.
 */
import java.awt.Point;
import java.io.File;
import java.util.Vector;

/**
 * Relies on BidderBase for messages, engine, playerView and blockState, none of which are declared
 * here; every cast of playerView in this class is to ShowFilesPanel, so a different panel type
 * would fail at the first click or rebuild.
 */
class BatchConfigMenu extends BidderBase implements BridgeConstants {

   /**
    * These label texts are the same strings reportMissingTalk writes as literals for the bids,
    * partner views and plays rows, so a wording change has to be made in both places.
    */
   public static final String BIDS_SHOWN_LABEL = "Bids will be shown";

   public static final String BIDS_HIDDEN_LABEL = "Bids will not be shown";

   public static final String PARTNER_VIEWS_SHOWN_LABEL = "Partner's views will be shown";

   public static final String PARTNER_VIEWS_HIDDEN_LABEL = "Partner's views will not be shown";

   public static final String PLAYS_SHOWN_LABEL = "Plays will be shown:";

   public static final String PLAYS_HIDDEN_LABEL = "Plays will not be shown";

   public static final String PLAYS_PER_CARD_LABEL = "after every card";

   public static final String PLAYS_PER_TRICK_LABEL = "after every trick";

   /**
    * The action numbers 1000 to 1009 equal the literal subjects that reportMissingTalk attaches to
    * editable items and that handleClick switches on; changing a number on one side only would
    * leave the item with no handler.
    */
   private static final int ACTION_TOGGLE_BIDDING = 1000;

   private static final int ACTION_TOGGLE_PLAY_DEALS = 1001;

   private static final int ACTION_TOGGLE_ACTUAL_CARDS = 1002;

   private static final int ACTION_TOGGLE_SAVE_PLAY = 1003;

   private static final int ACTION_TOGGLE_CHART_CELL = 1004;

   private static final int ACTION_CYCLE_PAR_SAVE = 1005;

   private static final int ACTION_TOGGLE_BIDS_SHOWN = 1006;

   private static final int ACTION_TOGGLE_PARTNER_VIEWS = 1007;

   private static final int ACTION_TOGGLE_PLAYS_SHOWN = 1008;

   private static final int ACTION_TOGGLE_PLAY_TIMING = 1009;

   /**
    * The error numbers 1010 to 1028 are subjects of disabled items; each maps in handleClick to
    * one error dialog and leaves every setting unchanged, and the menu always pairs them with
    * style 88.
    */
   private static final int ERROR_BATCH_LOCKED_SETTING = 1010;

   private static final int ERROR_PARTNER_VIEWS_NEEDS_BIDS = 1011;

   private static final int ERROR_PLAY_TIMING_NEEDS_PLAYS = 1012;

   private static final int ERROR_ADD_DEAL_FILE_DURING_BATCH = 1013;

   private static final int ERROR_NO_DEAL_DIRECTORY_FOR_ADD = 1014;

   private static final int ERROR_OPEN_EDITED_FILES_FOR_BATCH = 1015;

   private static final int ERROR_NO_FILE_SELECTED_FOR_BATCH = 1016;

   private static final int ERROR_NO_FILE_SELECTED_NO_DIRECTORY = 1017;

   private static final int ERROR_NO_FILE_SELECTED_EMPTY_DIRECTORY = 1018;

   private static final int ERROR_OPEN_EDITED_FILES_FOR_MATCH = 1019;

   private static final int ERROR_NO_FILE_SELECTED_FOR_MATCH = 1020;

   private static final int ERROR_MATCH_NO_DIRECTORY = 1021;

   private static final int ERROR_MATCH_EMPTY_DIRECTORY = 1022;

   private static final int ERROR_DESELECT_DURING_BATCH = 1023;

   private static final int ERROR_NO_DIRECTORY_TO_SELECT = 1024;

   private static final int ERROR_NO_FILES_TO_SELECT = 1025;

   private static final int ERROR_UNDERLINE_DURING_BATCH = 1026;

   private static final int ERROR_QUIT_DURING_BATCH = 1027;

   private static final int ERROR_CONFIG_DURING_BATCH = 1028;

    /**
     * These preset numbers are used by name as block subjects and as the literals 1029 to 1033 in
     * the handleClick switch, so both must stay equal.
     */
    private static final int PRESET_PAR_CHART = 1029;
    private static final int PRESET_BIDDING = 1030;
    private static final int PRESET_PAR_AND_BIDDING = 1031;
    private static final int PRESET_ONE_NT = 1032;
    private static final int PRESET_STATS = 1033;

   private int selectedAction = -1;

   public BatchConfigMenu(EditSessionFrame session) {
      super(session, false);
   }


   /**
    * Falls back to an internal-error message with a working Quit link (subject 7000001) only when
    * the list is empty, so the engine is never handed an empty list; if a menu was already built
    * it is queued unchanged, and the talk argument is not read.
    */
   @Override
   public void sendTalk(String talk) {
      if (this.messages.size() == 0) {
         this.messages.addElement(new TextBlock(20480, 0));
         this.messages.addElement(new TextBlock("The editor encountered an internal error.", 0));
         this.messages.addElement(new TextBlock("\n\n"));
         this.messages.addElement(new TextBlock(81920, 0));
         this.messages.addElement(new TextBlock(" "));
         this.messages.addElement(new TextBlock(7000001, "Quit", 84));
         this.messages.addElement(new TextBlock(" "));
      }

      // The queued list is the same messages vector that reportMissingTalk rebuilds and
      // handleClick searches, together with the shared blockState.
      this.engine.queueRuleList(this.messages, this.blockState);
   }


   /**
    * Rebuilds the whole menu from iniSettings, the batch flag, the file panel count and the state
    * of the deal directory. Each item is written either as an active link (style 84 or 80) or as a
    * disabled twin with an error subject (style 88), so handleClick never needs to recheck why an
    * item was unavailable; it only runs the subject it finds.
    */
   @Override
   public void reportMissingTalk(String talk) {
      // Every block below is appended, so without this clear each rebuild would stack another full
      // copy of the menu under the old one.
      this.messages.clear();
      // The count the files panel reports picks between the active batch, match and deselect links
      // and their disabled forms further down.
      int fileCount = ((ShowFilesPanel)this.playerView).size();
      this.messages.addElement(new TextBlock(81920, 0));
      this.messages.addElement(new TextBlock("\n"));
      this.messages.addElement(new TextBlock(" "));
      // During a batch the item is disabled with 1013; otherwise the choice between the active
      // subject 4 and the error 1014 rests on the deal directory that iniSettings returns.
      if (BridgeGameMain.batchRunning) {
         this.messages.addElement(new TextBlock(1013, "Add a new deal file", 88));
      } else if (BridgeGameMain.iniSettings.getDealDirectory() != "") {
         this.messages.addElement(new TextBlock(4, "Add a new deal file", 84));
      } else {
         this.messages.addElement(new TextBlock(1014, "Add a new deal file", 88));
      }

      this.messages.addElement(new TextBlock(" "));
      this.messages.addElement(new TextBlock("\n\n"));
      this.messages.addElement(new TextBlock(" "));
      // While a batch runs, Stop (subject 6) is the one active link in this row, so a run can be
      // ended from the menu; otherwise batch run needs a nonzero file count and no open child
      // frames.
      if (BridgeGameMain.batchRunning) {
         this.messages.addElement(new TextBlock(6, "Stop the batch run", 84));
      } else if (fileCount > 0) {
         String fileWord;
         // The noun follows the count: a count of 1 gives "Batch run selected file", a count of 3
         // gives "Batch run selected files".
         if (fileCount == 1) {
            fileWord = "file";
         } else {
            fileWord = "files";
         }

         // Open child frames turn the item into error 1015, so a batch can't start while edited
         // deal files are open.
         if (this.engine.hasChildFrames()) {
            this.messages.addElement(new TextBlock(1015, "Batch run selected " + fileWord, 88));
         } else {
            this.messages.addElement(new TextBlock(5, "Batch run selected " + fileWord, 84));
         }
      } else if (DealUtils.directoryHasDealFiles()) {
         this.messages.addElement(new TextBlock(1016, "Batch run selected files", 88));
      } else if (BridgeGameMain.iniSettings.getDealDirectory() == "") {
         this.messages.addElement(new TextBlock(1017, "Batch run selected files", 88));
      } else {
         this.messages.addElement(new TextBlock(1018, "Batch run selected files", 88));
      }

      this.messages.addElement(new TextBlock(" "));
      this.messages.addElement(new TextBlock("\n"));
      // During a batch all four display rows use the single error subject 1010, but their labels
      // still mirror the current values so the user sees what the run uses.
      if (BridgeGameMain.batchRunning) {
         if (BridgeGameMain.iniSettings.bidsShown) {
            this.addMenuItem(1010, "Bids will be shown", 88);
         } else {
            this.addMenuItem(1010, "Bids will not be shown", 88);
         }

         // When bids are hidden the partner row always reads "not shown", whatever
         // partnerViewsShown holds, which matches the dependency the idle branch enforces through
         // error 1011.
         if (BridgeGameMain.iniSettings.bidsShown) {
            if (BridgeGameMain.iniSettings.partnerViewsShown) {
               this.addMenuItem(1010, "Partner's views will be shown", 88);
            } else {
               this.addMenuItem(1010, "Partner's views will not be shown", 88);
            }
         } else {
            this.addMenuItem(1010, "Partner's views will not be shown", 88);
         }

         if (BridgeGameMain.iniSettings.playsShown) {
            this.addMenuItem(1010, "Plays will be shown:", 88);
         } else {
            this.addMenuItem(1010, "Plays will not be shown", 88);
         }

         // In this batch branch the timing label follows playsPerCard even when plays are hidden,
         // unlike the idle branch, which shows it as a disabled 1012 item in that case.
         if (BridgeGameMain.iniSettings.playsPerCard) {
            this.addMenuItem(1010, "after every card", 88);
         } else {
            this.addMenuItem(1010, "after every trick", 88);
         }
      } else {
         // Outside a batch, each display row is a toggle (1006 to 1009) whose label states the
         // current value, and a click flips it.
         if (BridgeGameMain.iniSettings.bidsShown) {
            this.addMenuItem(1006, "Bids will be shown", 84);
         } else {
            this.addMenuItem(1006, "Bids will not be shown", 84);
         }

         // With bids hidden the partner row is given error 1011, so a click explains the
         // dependency instead of toggling a flag that has no effect.
         if (BridgeGameMain.iniSettings.bidsShown) {
            if (BridgeGameMain.iniSettings.partnerViewsShown) {
               this.addMenuItem(1007, "Partner's views will be shown", 84);
            } else {
               this.addMenuItem(1007, "Partner's views will not be shown", 84);
            }
         } else {
            this.addMenuItem(1011, "Partner's views will not be shown", 88);
         }

         if (BridgeGameMain.iniSettings.playsShown) {
            this.addMenuItem(1008, "Plays will be shown:", 84);
         } else {
            this.addMenuItem(1008, "Plays will not be shown", 84);
         }

         // The timing row is editable (1009) only when plays are shown; otherwise it keeps the
         // current timing text but carries error 1012.
         if (BridgeGameMain.iniSettings.playsShown) {
            if (BridgeGameMain.iniSettings.playsPerCard) {
               this.addMenuItem(1009, "after every card", 84);
            } else {
               this.addMenuItem(1009, "after every trick", 84);
            }
         } else if (BridgeGameMain.iniSettings.playsPerCard) {
            this.addMenuItem(1012, "after every card", 88);
         } else {
            this.addMenuItem(1012, "after every trick", 88);
         }
      }

      this.messages.addElement(new TextBlock("\n"));
      this.messages.addElement(new TextBlock(" "));
      // Match scoring follows the same ladder as batch run, except that a nonzero count always
      // gives the active subject 7, with no check for child frames.
      if (BridgeGameMain.batchRunning) {
         this.messages.addElement(new TextBlock(1019, "Score selected files as match", 88));
      } else if (fileCount > 0) {
         this.messages.addElement(new TextBlock(7, "Score selected files as match", 84));
      } else if (DealUtils.directoryHasDealFiles()) {
         this.messages.addElement(new TextBlock(1020, "Score selected files as match", 88));
      } else if (BridgeGameMain.iniSettings.getDealDirectory() == "") {
         this.messages.addElement(new TextBlock(1021, "Score selected files as match", 88));
      } else {
         this.messages.addElement(new TextBlock(1022, "Score selected files as match", 88));
      }

      this.messages.addElement(new TextBlock(" "));
      this.messages.addElement(new TextBlock("\n\n"));
      this.messages.addElement(new TextBlock(" "));
      // Subject 12 is used for both "Deselect all" and "Select all"; handleClick picks the action
      // from the panel's hasSelection, not from which label was shown.
      if (BridgeGameMain.batchRunning) {
         this.messages.addElement(new TextBlock(1023, "Deselect all files in directory", 88));
      } else if (fileCount > 0) {
         this.messages.addElement(new TextBlock(12, "Deselect all files in directory", 84));
      } else if (DealUtils.directoryHasDealFiles()) {
         this.messages.addElement(new TextBlock(12, "Select all files in directory", 84));
      } else if (BridgeGameMain.iniSettings.getDealDirectory() == "") {
         this.messages.addElement(new TextBlock(1024, "Select all files in directory", 88));
      } else {
         this.messages.addElement(new TextBlock(1025, "Select all files in directory", 88));
      }

      this.messages.addElement(new TextBlock(" "));
      this.messages.addElement(new TextBlock("\n\n"));
      this.messages.addElement(new TextBlock(" "));
      // The label names what a click will do, so when underlining is on, the item offers "Do not
      // underline selectable items".
      if (BridgeGameMain.batchRunning) {
         if (BridgeGameMain.iniSettings.underlineSelectable) {
            this.messages.addElement(new TextBlock(1026, "Do not underline selectable items", 88));
         } else {
            this.messages.addElement(new TextBlock(1026, "Underline selectable items", 88));
         }
      } else if (BridgeGameMain.iniSettings.underlineSelectable) {
         this.messages.addElement(new TextBlock(11, "Do not underline selectable items", 84));
      } else {
         this.messages.addElement(new TextBlock(11, "Underline selectable items", 84));
      }

      this.messages.addElement(new TextBlock(" "));
      this.messages.addElement(new TextBlock("\n\n"));
      this.messages.addElement(new TextBlock(" "));
      // Quit is active only outside a batch; 7000001 is the same subject as the Quit link in the
      // sendTalk fallback, and handleClick checks the batch flag again before disposing.
      if (BridgeGameMain.batchRunning) {
         this.messages.addElement(new TextBlock(1027, "Quit", 88));
      } else {
         this.messages.addElement(new TextBlock(7000001, "Quit", 84));
      }

      this.messages.addElement(new TextBlock(" "));
      this.messages.addElement(new TextBlock("\n\n"));
      this.messages.addElement(new TextBlock(" "));
      if (BridgeGameMain.batchRunning) {
         this.messages.addElement(new TextBlock(1028, "Configure batch output", 88));
      } else {
         this.messages.addElement(new TextBlock(8, "Configure batch output", 84));
      }

      this.messages.addElement(new TextBlock(" "));
      this.messages.addElement(new TextBlock("\n\n"));
      // The summary sentence below marks each variable phrase as a link with subject 1000 to 1005
      // and style 80 outside a batch, and as plain style-0 text during one, so clicking the phrase
      // toggles that setting.
      this.messages.addElement(new TextBlock(20480, 0));
      this.messages.addElement(new TextBlock("Current configuration:", 320));
      this.messages.addElement(new TextBlock("\n"));
      this.messages.addElement(new TextBlock(20480, 2));
      String contractText;
      // For example, rulesBid true with playDeals false yields "The rules will bid but not play
      // the deals."; the connective " and " or " but " is chosen together with the play phrase.
      if (BridgeGameMain.iniSettings.rulesBid) {
         contractText = "The rules will bid";
      } else {
         contractText = "Set the contract by the chart";
      }

      if (BridgeGameMain.batchRunning) {
         this.messages.addElement(new TextBlock(contractText, 0));
      } else {
         this.messages.addElement(new TextBlock(1000, contractText, 80));
      }

      String playText;
      if (BridgeGameMain.iniSettings.playDeals) {
         this.messages.addElement(new TextBlock(" and "));
         playText = "play the deals";
      } else {
         this.messages.addElement(new TextBlock(" but "));
         playText = "not play the deals";
      }

      if (BridgeGameMain.batchRunning) {
         this.messages.addElement(new TextBlock(playText, 0));
      } else {
         this.messages.addElement(new TextBlock(1001, playText, 80));
      }

      this.messages.addElement(new TextBlock("."));
      String itemText;
      // The actual/inferred cards sentence appears only when deals are played, so its toggle
      // (1002) can't be reached otherwise.
      if (BridgeGameMain.iniSettings.playDeals) {
         this.messages.addElement(new TextBlock(" "));
         this.messages.addElement(new TextBlock("During the play, use the "));
         if (BridgeGameMain.iniSettings.actualCards) {
            itemText = "actual cards";
         } else {
            itemText = "inferred cards";
         }

         if (BridgeGameMain.batchRunning) {
            this.messages.addElement(new TextBlock(itemText, 0));
         } else {
            this.messages.addElement(new TextBlock(1002, itemText, 80));
         }

         this.messages.addElement(new TextBlock("."));
      }

      if (BridgeGameMain.iniSettings.swapSeats) {
         this.messages.addElement(new TextBlock(" Swap seats after each deal."));
      }

      // The card play sentence needs both playDeals and outputEnabled. It reads "Save card play in
      // an RBG file." when either saveCardPlay or savePar is set, and "The card play will not be
      // saved." only when both are off; its link (1003) steps through the cycle in handleClick.
      if (BridgeGameMain.iniSettings.playDeals && BridgeGameMain.iniSettings.outputEnabled) {
         if (BridgeGameMain.iniSettings.saveCardPlay || BridgeGameMain.iniSettings.savePar) {
            this.messages.addElement(new TextBlock(" Save "));
            itemText = "card play";
            if (BridgeGameMain.batchRunning) {
               this.messages.addElement(new TextBlock(itemText, 0));
            } else {
               this.messages.addElement(new TextBlock(1003, itemText, 80));
            }

            this.messages.addElement(new TextBlock(" in an RBG file."));
         } else {
            this.messages.addElement(new TextBlock(" The "));
            itemText = "card play will not be saved";
            if (BridgeGameMain.batchRunning) {
               this.messages.addElement(new TextBlock(itemText, 0));
            } else {
               this.messages.addElement(new TextBlock(1003, itemText, 80));
            }

            this.messages.addElement(new TextBlock("."));
         }
      }

      // The par sentence depends on outputEnabled and savePar only, not on playDeals. It maps the
      // two par flags as follows: makeable with tricks gives "tricks/makeable contracts", makeable
      // alone gives "makeable contracts", tricks alone gives "number of tricks", and neither gives
      // "don't save".
      if (BridgeGameMain.iniSettings.outputEnabled && BridgeGameMain.iniSettings.savePar) {
         this.messages.addElement(new TextBlock(" "));
         this.messages.addElement(new TextBlock("Save par as: "));
         if (BridgeGameMain.iniSettings.parMakeable) {
            if (BridgeGameMain.iniSettings.parTricks) {
               itemText = "tricks/makeable contracts";
            } else {
               itemText = "makeable contracts";
            }
         } else if (BridgeGameMain.iniSettings.parTricks) {
            itemText = "number of tricks";
         } else {
            itemText = "don't save";
         }

         if (BridgeGameMain.batchRunning) {
            this.messages.addElement(new TextBlock(itemText, 0));
         } else {
            this.messages.addElement(new TextBlock(1005, itemText, 80));
         }

         this.messages.addElement(new TextBlock("."));
      }

      // The contract chart is shown only when the rules do not bid. Each cell block carries its
      // seat and strain so that toggleChartCell can locate the cell that was clicked.
      if (!BridgeGameMain.iniSettings.rulesBid) {
         this.messages.addElement(new TextBlock("\n\n"));
         this.messages.addElement(new TextBlock("         C   D   H   S   N"));
         this.messages.addElement(new TextBlock("\n"));
         this.messages.addElement(new TextBlock(20480, 4));

         // row is only the display position; SEAT_SWAP maps it to the seat index used for both
         // chartCells and the padded seat name.
         for(int row = 0; row < 4; ++row) {
            int seat = SEAT_SWAP[row];
            this.messages.addElement(new TextBlock(SEAT_NAMES_COMPASS_PADDED[seat] + "  "));

            // strain runs 0 to 4 inclusive, giving five columns that line up under the header C D
            // H S N.
            for(int strain = 0; strain <= 4; ++strain) {
               if (BridgeGameMain.iniSettings.chartCells[seat][strain]) {
                  itemText = "X";
               } else {
                  itemText = "-";
               }

               // During a batch a cell is plain "X" or "-" text; outside one it is a 1004 block
               // with style 0.
               if (BridgeGameMain.batchRunning) {
                  this.messages.addElement(new TextBlock(itemText, 0));
               } else {
                  this.messages.addElement(new TextBlock(1004, seat, strain, itemText, 0));
               }

               this.messages.addElement(new TextBlock("   "));
            }

            this.messages.addElement(new TextBlock("\n"));
         }

         this.messages.addElement(new TextBlock("\n"));
      } else {
         // When there is no chart, nine newlines take the place of the chart's lines before the
         // preset section.
         this.messages.addElement(new TextBlock("\n\n"));
         this.messages.addElement(new TextBlock("\n\n"));
         this.messages.addElement(new TextBlock("\n\n"));
         this.messages.addElement(new TextBlock("\n\n"));
         this.messages.addElement(new TextBlock("\n"));
      }

        // linkStyle covers four cases: a batch with underlining gives 88, a batch without gives 8,
        // idle with underlining gives 84, and idle without gives 4.
        int linkStyle;
        if (BridgeGameMain.batchRunning) {
            if (BridgeGameMain.iniSettings.underlineSelectable) {
                linkStyle = 88;
            } else {
                linkStyle = 8;
            }
        } else if (BridgeGameMain.iniSettings.underlineSelectable) {
            linkStyle = 84;
        } else {
            linkStyle = 4;
        }

        this.messages.addElement(new TextBlock(81920, 0));
        this.messages.addElement(new TextBlock("Preset Configurations:   "));
        this.messages.addElement(new TextBlock("\n"));
        // Only style 8 (a batch with underlining off) skips the match checks; a batch with
        // underlining on falls to the else branch and still highlights a matching preset.
        if (linkStyle == 8) {
            // The labels are padded with trailing spaces to a common width of 25 characters.
            this.messages.addElement(new TextBlock(PRESET_PAR_CHART, "Add par chart only       ", linkStyle));
            this.messages.addElement(new TextBlock("\n"));
            this.messages.addElement(new TextBlock(PRESET_BIDDING, "Add bidding only         ", linkStyle));
            this.messages.addElement(new TextBlock("\n"));
            this.messages.addElement(new TextBlock(PRESET_PAR_AND_BIDDING, "Add par chart and bidding", linkStyle));
            this.messages.addElement(new TextBlock("\n"));
            this.messages.addElement(new TextBlock(PRESET_ONE_NT, "Play 1 NT for each player", linkStyle));
            this.messages.addElement(new TextBlock("\n"));
            this.messages.addElement(new TextBlock(PRESET_STATS, "Play stats: North 1 Spade", linkStyle));
            this.messages.addElement(new TextBlock("\n"));
        } else {
            // A preset that matches the current configuration gets style 3
            if (this.isParChartPreset()) {
                this.messages.addElement(new TextBlock(PRESET_PAR_CHART, "Add par chart only       ", 3));
            } else {
                this.messages.addElement(new TextBlock(PRESET_PAR_CHART, "Add par chart only       ", linkStyle));
            }

            this.messages.addElement(new TextBlock("\n"));
            if (this.isBiddingPreset()) {
                this.messages.addElement(new TextBlock(PRESET_BIDDING, "Add bidding only         ", 3));
            } else {
                this.messages.addElement(new TextBlock(PRESET_BIDDING, "Add bidding only         ", linkStyle));
            }

            this.messages.addElement(new TextBlock("\n"));
            if (this.isParAndBiddingPreset()) {
                this.messages.addElement(new TextBlock(PRESET_PAR_AND_BIDDING, "Add par chart and bidding", 3));
            } else {
                this.messages.addElement(new TextBlock(PRESET_PAR_AND_BIDDING, "Add par chart and bidding", linkStyle));
            }

            this.messages.addElement(new TextBlock("\n"));
            if (this.isOneNtPreset()) {
                this.messages.addElement(new TextBlock(PRESET_ONE_NT, "Play 1 NT for each player", 3));
            } else {
                this.messages.addElement(new TextBlock(PRESET_ONE_NT, "Play 1 NT for each player", linkStyle));
            }

            this.messages.addElement(new TextBlock("\n"));
            if (this.isStatsPreset()) {
                this.messages.addElement(new TextBlock(PRESET_STATS, "Play stats: North 1 Spade", 3));
            } else {
                this.messages.addElement(new TextBlock(PRESET_STATS, "Play stats: North 1 Spade", linkStyle));
            }

            this.messages.addElement(new TextBlock("\n"));
        }

        // This must run after the last block is added, so that offsets cover the full list that
        // handleClick later searches through TextPaneUtil.findRunAt.
        TextPaneUtil.updateOffsets(this.messages);
   }

    /**
     * Finds the run under the click point in the current messages list and dispatches on its
     * subject; shiftDown and controlDown are not read.
     */
    @Override
    public void handleClick(Point point, boolean shiftDown, boolean controlDown) {
        TextBlock clicked = TextPaneUtil.findRunAt(this.blockState.textPane, point, this.messages);
        // A click outside any run, or on plain text with subject -1, only marks the UI dirty
        // through resetHandler.
        if (clicked == null || clicked.subject == -1) {
            this.resetHandler();
        } else {
            switch(clicked.subject) {
            case 4:
                this.addDealFile();
                break;
            case 5:
                this.startBatchRun();
                break;
            case 6:
                this.stopBatchRun();
                break;
            case 7:
                this.showMatchScore();
                break;
            case 8:
                this.openBatchOutputConfig();
                break;
            case 11:
                // The new underline value takes effect on the next rebuild, where it changes both
                // the label of this item and linkStyle for the presets.
                if (BridgeGameMain.iniSettings.underlineSelectable) {
                    BridgeGameMain.iniSettings.underlineSelectable = false;
                } else {
                    BridgeGameMain.iniSettings.underlineSelectable = true;
                }
                break;
            case 12:
                // The action depends on the current selection: any selection clears it, and no
                // selection selects every deal file, which matches the Deselect/Select label the
                // menu chose from the file count.
                if (((ShowFilesPanel)this.playerView).hasSelection()) {
                    ((ShowFilesPanel)this.playerView).clearSelection();
                } else {
                    ((ShowFilesPanel)this.playerView).selectAllDealFiles();
                }
                break;
            case 1000:
                if (BridgeGameMain.iniSettings.rulesBid) {
                    BridgeGameMain.iniSettings.rulesBid = false;
                } else {
                    BridgeGameMain.iniSettings.rulesBid = true;
                }
                break;
            case 1001:
                if (BridgeGameMain.iniSettings.playDeals) {
                    BridgeGameMain.iniSettings.playDeals = false;
                } else {
                    BridgeGameMain.iniSettings.playDeals = true;
                }
                break;
            case 1002:
                if (BridgeGameMain.iniSettings.actualCards) {
                    BridgeGameMain.iniSettings.actualCards = false;
                } else {
                    BridgeGameMain.iniSettings.actualCards = true;
                }
                break;
            // Cycles the card-play save flags as pairs (saveCardPlay, savePar): (true, true)
            // becomes (true, false), (true, false) becomes (false, true), and either (false, x)
            // becomes (true, true). Starting from both on, three clicks come back to both on.
            case 1003:
                if (BridgeGameMain.iniSettings.saveCardPlay) {
                    if (BridgeGameMain.iniSettings.savePar) {
                        BridgeGameMain.iniSettings.saveCardPlay = true;
                        BridgeGameMain.iniSettings.savePar = false;
                    } else {
                        BridgeGameMain.iniSettings.saveCardPlay = false;
                        BridgeGameMain.iniSettings.savePar = true;
                    }
                } else {
                    BridgeGameMain.iniSettings.saveCardPlay = true;
                    BridgeGameMain.iniSettings.savePar = true;
                }
                break;
            case 1004:
                this.toggleChartCell(clicked);
                break;
            // Cycles the par flags (parMakeable, parTricks) through (true, false), (false, true),
            // (true, true), (false, false) and back to (true, false); the summary labels follow as
            // makeable contracts, number of tricks, tricks/makeable contracts, don't save.
            case 1005:
                if (BridgeGameMain.iniSettings.parMakeable) {
                    if (BridgeGameMain.iniSettings.parTricks) {
                        BridgeGameMain.iniSettings.parMakeable = false;
                        BridgeGameMain.iniSettings.parTricks = false;
                    } else {
                        BridgeGameMain.iniSettings.parMakeable = false;
                        BridgeGameMain.iniSettings.parTricks = true;
                    }
                } else if (BridgeGameMain.iniSettings.parTricks) {
                    BridgeGameMain.iniSettings.parMakeable = true;
                    BridgeGameMain.iniSettings.parTricks = true;
                } else {
                    BridgeGameMain.iniSettings.parMakeable = true;
                    BridgeGameMain.iniSettings.parTricks = false;
                }
                break;
            case 1006:
                if (BridgeGameMain.iniSettings.bidsShown) {
                    BridgeGameMain.iniSettings.bidsShown = false;
                } else {
                    BridgeGameMain.iniSettings.bidsShown = true;
                }
                break;
            case 1007:
                if (BridgeGameMain.iniSettings.partnerViewsShown) {
                    BridgeGameMain.iniSettings.partnerViewsShown = false;
                } else {
                    BridgeGameMain.iniSettings.partnerViewsShown = true;
                }
                break;
            case 1008:
                if (BridgeGameMain.iniSettings.playsShown) {
                    BridgeGameMain.iniSettings.playsShown = false;
                } else {
                    BridgeGameMain.iniSettings.playsShown = true;
                }
                break;
            case 1009:
                if (BridgeGameMain.iniSettings.playsPerCard) {
                    BridgeGameMain.iniSettings.playsPerCard = false;
                } else {
                    BridgeGameMain.iniSettings.playsPerCard = true;
                }
                break;
            // Subjects 1010 to 1028 only open an error dialog through DialogLauncher2 and change
            // no setting.
            case 1010:
                DialogLauncher2.show(this.engine, "Error", "This setting can not be changed during a batch run.", false);
                break;
            case 1011:
                DialogLauncher2.show(this.engine, "Error", "Whether partner's views will or will not be shown can only be changed when bids are being shown.", false);
                break;
            case 1012:
                DialogLauncher2.show(this.engine, "Error", "How the play of the cards will be shown can only be changed when plays are being shown.", false);
                break;
            case 1013:
                DialogLauncher2.show(this.engine, "Error", "You can not add a new deal file while running batch files.", false);
                break;
            case 1014:
                DialogLauncher2.show(this.engine, "Error", "You must define at least 1 directory for storing deal files. Click on the word \"none\" in the left panel to add a new directory.", false);
                break;
            case 1015:
                DialogLauncher2.show(this.engine, "Error", "You must close all edited deal files to start a batch run.", false);
                break;
            case 1016:
                DialogLauncher2.show(this.engine, "Error", "You must select at least 1 deal file to start a batch run.", false);
                break;
            case 1017:
                DialogLauncher2.show(this.engine, "Error", "You must select at least 1 deal file to start a batch run, and there are no deal file directories defined. Click on the word \"none\" in the left panel to add a new directory.", false);
                break;
            case 1018:
                DialogLauncher2.show(this.engine, "Error", "You must select at least 1 deal file to start a batch run, and there are no deal files in this directory.", false);
                break;
            case 1019:
                DialogLauncher2.show(this.engine, "Error", "You must close all edited deal files to score selected files as a match.", false);
                break;
            case 1020:
                DialogLauncher2.show(this.engine, "Error", "You must select at least 1 deal file to score selected files as a match.", false);
                break;
            case 1021:
                DialogLauncher2.show(this.engine, "Error", "You must select at least 1 deal file to score selected files as a match, and there are no deal file directories defined. Click on the word \"none\" in the left panel to add a new directory.", false);
                break;
            case 1022:
                DialogLauncher2.show(this.engine, "Error", "You must select at least 1 deal file to score selected files as a match, and there are no deal files in this directory.", false);
                break;
            case 1023:
                DialogLauncher2.show(this.engine, "Error", "You can not deselect deal files while running batch files.", false);
                break;
            case 1024:
                DialogLauncher2.show(this.engine, "Error", "There are no deal file directories defined. Click on the word \"none\" in the left panel to add a new directory.", false);
                break;
            case 1025:
                 DialogLauncher2.show(this.engine, "Error", "There are no deal files in the directory to select.", false);
                break;
            case 1026:
                DialogLauncher2.show(this.engine, "Error", "You can not change the underline while running batch files.", false);
                break;
            case 1027:
                DialogLauncher2.show(this.engine, "Error", "You can not quit the editor while running batch files.", false);
                break;
            case 1028:
                DialogLauncher2.show(this.engine, "Error", "You can not change the batch configuration while running batch files.", false);
                break;
            // The preset links stay clickable during a batch, so each preset case checks the batch
            // flag itself; 1029 uses resetToDefaults, whose values are the ones isParChartPreset
            // matches.
            case 1029:
                    if (!BridgeGameMain.batchRunning) {
                        this.resetToDefaults();
                    }
                    break;
            case 1030:
                    if (!BridgeGameMain.batchRunning) {
                        this.applyBiddingPreset();
                    }
                   break;
            case 1031:
                   if (!BridgeGameMain.batchRunning) {
                       this.applyParAndBiddingPreset();
                   }
                   break;
            case 1032:
                    if (!BridgeGameMain.batchRunning) {
                        this.applyOneNtPreset();
                    }
                    break;
            case 1033:
                    if (!BridgeGameMain.batchRunning) {
                        this.applyStatsPreset();
                    }
                   break;
            // Quit disposes the editing session only when no batch is running.
            case 7000001:
                if (!BridgeGameMain.batchRunning) {
                    this.engine.disposeSession();
                }
                 break;
            // Unknown subjects are only logged, and only in debug mode.
            default:
               if (BridgeGameMain.debugMode) {
                  System.out.println("Unknown talkfilesd action: " + clicked.subject);
               }
            }

            // Every click that hits a run ends by raising the shared dirty flag under uiLock, the
            // same flag resetHandler sets, including clicks that only showed a dialog.
            synchronized(BridgeGameMain.uiLock) {
               BridgeGameMain.uiLock.dirty = true;
            }
         }

      }

   /**
    * Changes no settings; it only marks the shared UI state dirty under uiLock.
    */
   @Override
   public void resetHandler() {
      synchronized(BridgeGameMain.uiLock) {
         BridgeGameMain.uiLock.dirty = true;
      }
   }

   /**
    * Returns without action depending on the deal directory string. Otherwise it builds a PickSpec
    * bound to the files panel and to this handler, and runs it through SwingCallRunner on the
    * event thread instead of on the calling thread.
    */
   private void addDealFile() {
      if (BridgeGameMain.iniSettings.getDealDirectory() == "") {
         return;
      }

      PickSpec pickSpec = new PickSpec(17, this.playerView, this, 0, (String)null);
      SwingCallRunner.runOnEventThread(this.engine, pickSpec);
   }

   /**
    * The three early returns repeat the conditions under which the menu offers the active batch
    * link, so a click on an out-of-date menu starts nothing.
    */
   private void startBatchRun() {
      if (BridgeGameMain.batchRunning) {
         return;
      }

      if (this.engine.hasChildFrames()) {
         return;
      }

      if (!((ShowFilesPanel)this.playerView).hasSelection()) {
         return;
      }

      // The table view is cleared and refreshed before the batch flags change.
      BridgeGameMain.tableView.clearTable();
      BridgeGameMain.tableView.refreshPanel();
      // batchRunning is set at once, so the next menu rebuild shows the batch-time disabled items;
      // batchFinished is reset because stopBatchRun sets it to end a run.
      BridgeGameMain.batchRunning = true;
      BridgeGameMain.batchFinished = false;
      Vector selectedFiles = ((ShowFilesPanel)this.playerView).getSelectedDisplayFiles();
      String directory = BridgeGameMain.iniSettings.getDealDirectory();
      Vector paths = new Vector();
      // The runner is registered in pendingTasks before the BatchRun is queued in laterRunnables,
      // each under its own lock on uiLock.
      BatchRunner2 runner = new BatchRunner2();
      synchronized(BridgeGameMain.uiLock) {
         BridgeGameMain.uiLock.pendingTasks.addElement(runner);
      }

      // Each full path is the deal directory, the platform separator and the displayed name; for
      // example, directory "deals" with file "hand1" gives "deals/hand1" where the separator is
      // "/".
      for(int index = 0; index < selectedFiles.size(); ++index) {
         paths.addElement(directory + File.separator + (String)selectedFiles.elementAt(index));
      }

      synchronized(BridgeGameMain.uiLock) {
         BridgeGameMain.uiLock.laterRunnables.addElement(new BatchRun(this.engine, paths));
      }
   }

   /**
    * Only raises batchFinished; batchRunning is not cleared here.
    */
   private void stopBatchRun() {
      BridgeGameMain.batchFinished = true;
   }

   /**
    * Scores the selected files as one match. The first valid file fixes a reference session, and
    * each deal adds IMPs to one side of its file. The totals are then reoriented to that reference
    * and summed, and the margin is converted to VPs for both sides. Any format problem stops the
    * scan and shows one error dialog instead of a score.
    */
   private void showMatchScore() {
      DealSpec firstSession = null;
      int firstTotal = 0;
      int secondTotal = 0;
      Vector fileNames = ((ShowFilesPanel)this.playerView).getSelectedDisplayFiles();
      String directory = BridgeGameMain.iniSettings.getDealDirectory();
      String error = "";

      for(int fileIndex = 0; fileIndex < fileNames.size(); ++fileIndex) {
         ElementList loaded = DealFileLoader.loadDealFile(this.engine, directory + File.separator + (String)fileNames.elementAt(fileIndex), true);
         // A file that fails to load, or that loads as something other than a DealSessionList, is
         // skipped without an error.
         if (loaded != null && loaded instanceof DealSessionList) {
            DealSessionList sessions = (DealSessionList)loaded;
            DealSpec session0 = sessions.getSession(0);
            DealSpec session1 = sessions.getSession(1);
            if (session0 != null && session1 != null) {
               // The second session must be the seat-swapped mirror of the first, because each
               // deal's score compares the two tables.
               if (!session0.isMirrorOf(session1)) {
                  error = "Invalid format in " + sessions.getDisplayName() + "\nThe first two sessions must swap seats to compute a match score";
                  break;
               }

               // The first valid file sets the reference session; every later file must contain a
               // session equal to it, as either session0 or session1.
               if (firstSession == null) {
                  firstSession = session0;
               } else if (!firstSession.sameAs(session0) && !firstSession.sameAs(session1)) {
                  error = "Invalid session information in " + sessions.getDisplayName() + "\nThe sessions in this deal file do not match the sessions in the first deal file";
                  break;
               }

               // IMPs won by each side of this file's two sessions, summed over all deals
               int session0Imps = 0;
               int session1Imps = 0;

               // Each element of the session list is read as a BridgeDeal that holds one DealScore
               // per session.
               for(int dealIndex = 0; dealIndex < sessions.size(); ++dealIndex) {
                  BridgeDeal deal = (BridgeDeal)sessions.elementAt(dealIndex);
                  DealScore result0 = deal.getBidInfo(0);
                  DealScore result1 = deal.getBidInfo(1);
                  if (result0 == null || result1 == null) {
                     error = "Invalid format in " + sessions.getDisplayName() + "\nDeal " + (dealIndex + 1) + " must be have least two sessions to compute a match score";
                     break;
                  }

                  // A team's total combines its result at one table with the other-side result at
                  // the mirrored table. For example, result0 with score 420 and trickPoints 200,
                  // and result1 with scoreOther 0 and trickPointsOther 0, gives teamZero = 620 + 0
                  // = 620.
                  int firstPoints = result0.score + result0.trickPoints;
                  int firstOtherPoints = result0.scoreOther + result0.trickPointsOther;
                  int secondPoints = result1.score + result1.trickPoints;
                  int teamZero = firstPoints + (result1.scoreOther + result1.trickPointsOther);
                  int teamOne = firstOtherPoints + secondPoints;
                  // An equal total goes to the else branch and adds thresholdIndex(0) to
                  // session1Imps. Otherwise the winner of the deal gets the table value for the
                  // positive difference; for example, 620 against 170 adds thresholdIndex(450) to
                  // session0Imps.
                  if (teamZero > teamOne) {
                     session0Imps += ScoreTables.thresholdIndex(teamZero - teamOne);
                  } else {
                     session1Imps += ScoreTables.thresholdIndex(teamOne - teamZero);
                  }
               }

               // A deal-level error leaves this file's partial IMPs unused and stops the outer
               // loop too.
               if (error != "") {
                  break;
               }

               // Reorients the file's IMPs to the reference: if this file's session0 matches
               // firstSession its IMPs go to firstTotal, otherwise the two sides are swapped.
               if (firstSession.sameAs(session0)) {
                  firstTotal += session0Imps;
                  secondTotal += session1Imps;
               } else {
                  firstTotal += session1Imps;
                  secondTotal += session0Imps;
               }
               // The continue skips the error below, which is reached only when session0 or
               // session1 is null.
               continue;
            }

            error = "Invalid format in " + sessions.getDisplayName() + "\nThere must be at least two sessions to compute a match score";
            break;
         }
      }

      // With no error and no file that produced a reference session, for example when nothing is
      // selected, no dialog is shown.
      if (error != "") {
         DialogLauncher2.show(this.engine, "Match score error", error, false);
      } else if (firstSession != null) {
         int firstVps;
         int secondVps;
         // Both VP values come from the winning margin: the leading side gets column one and the
         // trailing side column two. For example, totals of 25 and 10 give a difference of 15,
         // firstVps = lookupColumnOne(15) and secondVps = lookupColumnTwo(15); on a tie both look
         // up 0, with the first side using column one.
         if (firstTotal >= secondTotal) {
            int difference = firstTotal - secondTotal;
            firstVps = ScoreTables.lookupColumnOne(difference);
            secondVps = ScoreTables.lookupColumnTwo(difference);
         } else {
            int difference = secondTotal - firstTotal;
            firstVps = ScoreTables.lookupColumnTwo(difference);
            secondVps = ScoreTables.lookupColumnOne(difference);
         }

         String scoreText;
         if (firstSession.isMatch()) {
            // The label column is one character wider than the longer team text; for example,
            // texts of 6 and 9 characters give a width of 10, and each number is then padded left
            // to 4 characters.
            int width = Math.max(firstSession.nsMatchText.length(), firstSession.ewMatchText.length()) + 1;
            scoreText = TextUtils.padRight(" ", width) + "IMPs  VPs\n" + TextUtils.padRight(firstSession.nsMatchText, width) + TextUtils.padLeft(firstTotal, 4) + " " + TextUtils.padLeft(firstVps, 4) + "\n" + TextUtils.padRight(firstSession.ewMatchText, width) + TextUtils.padLeft(secondTotal, 4) + " " + TextUtils.padLeft(secondVps, 4);
         } else {
            // Without match team texts the rows use the fixed labels N/S and E/W in the same
            // 4-character columns.
            scoreText = "      Imps  VPs\nN/S = " + TextUtils.padLeft(firstTotal, 4) + " " + TextUtils.padLeft(firstVps, 4) + "\nE/W = " + TextUtils.padLeft(secondTotal, 4) + " " + TextUtils.padLeft(secondVps, 4);
         }

         DialogLauncher2.show(this.engine, "Match score", scoreText, false);
      }
   }

   /**
    * The dialog is constructed with the engine and this handler, and the reference is not kept
    * here.
    */
   private void openBatchOutputConfig() {
      new BatchConfigDialog(this.engine, this);
   }

   /**
    * The seat and strain of the clicked cell are read from the block's subject2 and endOffset.
    */
   private void toggleChartCell(TextBlock cell) {
      // Flips the one cell first, then rebuilds chartSelection from the whole grid, so the string
      // always reflects every set cell and not just the last click.
      if (BridgeGameMain.iniSettings.chartCells[cell.subject2][cell.endOffset]) {
         BridgeGameMain.iniSettings.chartCells[cell.subject2][cell.endOffset] = false;
      } else {
         BridgeGameMain.iniSettings.chartCells[cell.subject2][cell.endOffset] = true;
      }

      String selection = "";

      // The string is built seat by seat, then strain by strain; each set cell adds its seat
      // letter, its strain abbreviation and a space, and trim removes the final space.
      for(int seat = 0; seat < 4; ++seat) {
         for(int strain = 0; strain < 5; ++strain) {
            if (BridgeGameMain.iniSettings.chartCells[seat][strain]) {
               selection = selection + SEAT_LETTERS_UPPER[seat] + STRAIN_ABBREVIATIONS[strain] + " ";
            }
         }
      }

      BridgeGameMain.iniSettings.chartSelection = selection.trim();
   }

   /**
    * These values are the "Add par chart only" preset (subject 1029): no bidding by rules, no
    * play, par saved as makeable contracts, and an empty chart.
    */
   private void resetToDefaults() {
      BridgeGameMain.iniSettings.rulesBid = false;
      BridgeGameMain.iniSettings.playDeals = false;
      BridgeGameMain.iniSettings.actualCards = true;
      BridgeGameMain.iniSettings.swapSeats = false;
      BridgeGameMain.iniSettings.outputEnabled = true;
      BridgeGameMain.iniSettings.parMakeable = true;
      BridgeGameMain.iniSettings.parTricks = false;
      BridgeGameMain.iniSettings.saveCardPlay = false;
      BridgeGameMain.iniSettings.savePar = true;
      BridgeGameMain.iniSettings.chartSelection = "";

      for(int seat = 0; seat < 4; ++seat) {
         for(int strain = 0; strain < 5; ++strain) {
            BridgeGameMain.iniSettings.chartCells[seat][strain] = false;
         }
      }

   }

    /**
     * Matches the par-chart preset but accepts any par mode except both flags off, so the
     * highlight remains after the par cycle is clicked.
     */
    private boolean isParChartPreset() {
        if (BridgeGameMain.iniSettings.rulesBid) {
            return false;
        } else if (BridgeGameMain.iniSettings.playDeals) {
            return false;
        } else if (!BridgeGameMain.iniSettings.actualCards) {
            return false;
        } else if (BridgeGameMain.iniSettings.swapSeats) {
            return false;
        } else if (!BridgeGameMain.iniSettings.outputEnabled) {
            return false;
        } else if (!BridgeGameMain.iniSettings.parMakeable && !BridgeGameMain.iniSettings.parTricks) {
            return false;
        } else if (BridgeGameMain.iniSettings.saveCardPlay) {
            return false;
        } else if (!BridgeGameMain.iniSettings.savePar) {
            return false;
        } else {
            for(int seat = 0; seat < 4; ++seat) {
                for(int strain = 0; strain < 5; ++strain) {
                    if (BridgeGameMain.iniSettings.chartCells[seat][strain]) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Sets both par flags off, which the summary shows as "don't save", while savePar stays on.
     */
    private void applyBiddingPreset() {
        BridgeGameMain.iniSettings.rulesBid = true;
        BridgeGameMain.iniSettings.playDeals = false;
        BridgeGameMain.iniSettings.actualCards = true;
        BridgeGameMain.iniSettings.swapSeats = false;
        BridgeGameMain.iniSettings.outputEnabled = true;
        BridgeGameMain.iniSettings.parMakeable = false;
        BridgeGameMain.iniSettings.parTricks = false;
        BridgeGameMain.iniSettings.saveCardPlay = false;
        BridgeGameMain.iniSettings.savePar = true;
        BridgeGameMain.iniSettings.chartSelection = "";

        for(int seat = 0; seat < 4; ++seat) {
            for(int strain = 0; strain < 5; ++strain) {
                BridgeGameMain.iniSettings.chartCells[seat][strain] = false;
            }
        }

    }

    /**
     * Requires both par flags off, unlike isParAndBiddingPreset, so at most one of these two
     * bidding presets is highlighted at a time.
     */
    private boolean isBiddingPreset() {
        if (!BridgeGameMain.iniSettings.rulesBid) {
            return false;
        } else if (BridgeGameMain.iniSettings.playDeals) {
            return false;
        } else if (!BridgeGameMain.iniSettings.actualCards) {
            return false;
        } else if (BridgeGameMain.iniSettings.swapSeats) {
            return false;
        } else if (!BridgeGameMain.iniSettings.outputEnabled) {
            return false;
        } else if (BridgeGameMain.iniSettings.parMakeable) {
            return false;
        } else if (BridgeGameMain.iniSettings.parTricks) {
            return false;
        } else if (BridgeGameMain.iniSettings.saveCardPlay) {
            return false;
        } else if (!BridgeGameMain.iniSettings.savePar) {
            return false;
        } else {
            for(int seat = 0; seat < 4; ++seat) {
                for(int strain = 0; strain < 5; ++strain) {
                    if (BridgeGameMain.iniSettings.chartCells[seat][strain]) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Same as the bidding preset, except that par is saved as makeable contracts.
     */
    private void applyParAndBiddingPreset() {
        BridgeGameMain.iniSettings.rulesBid = true;
        BridgeGameMain.iniSettings.playDeals = false;
        BridgeGameMain.iniSettings.actualCards = true;
        BridgeGameMain.iniSettings.swapSeats = false;
        BridgeGameMain.iniSettings.outputEnabled = true;
        BridgeGameMain.iniSettings.parMakeable = true;
        BridgeGameMain.iniSettings.parTricks = false;
        BridgeGameMain.iniSettings.saveCardPlay = false;
        BridgeGameMain.iniSettings.savePar = true;
        BridgeGameMain.iniSettings.chartSelection = "";

        for(int seat = 0; seat < 4; ++seat) {
            for(int strain = 0; strain < 5; ++strain) {
                BridgeGameMain.iniSettings.chartCells[seat][strain] = false;
            }
        }

    }

    /**
     * Differs from isBiddingPreset only in the par check, which here accepts any par mode except
     * both off.
     */
    private boolean isParAndBiddingPreset() {
        if (!BridgeGameMain.iniSettings.rulesBid) {
            return false;
        } else if (BridgeGameMain.iniSettings.playDeals) {
            return false;
        } else if (!BridgeGameMain.iniSettings.actualCards) {
            return false;
        } else if (BridgeGameMain.iniSettings.swapSeats) {
            return false;
        } else if (!BridgeGameMain.iniSettings.outputEnabled) {
            return false;
        } else if (!BridgeGameMain.iniSettings.parMakeable && !BridgeGameMain.iniSettings.parTricks) {
            return false;
        } else if (BridgeGameMain.iniSettings.saveCardPlay) {
            return false;
        } else if (!BridgeGameMain.iniSettings.savePar) {
            return false;
        } else {
            for(int seat = 0; seat < 4; ++seat) {
                for(int strain = 0; strain < 5; ++strain) {
                    if (BridgeGameMain.iniSettings.chartCells[seat][strain]) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Sets the play options and clears the whole grid before setting column 4 (the N column of the
     * chart header) for all four seats, which the label calls 1 NT for each player.
     */
    private void applyOneNtPreset() {
        BridgeGameMain.iniSettings.rulesBid = false;
        BridgeGameMain.iniSettings.playDeals = true;
        BridgeGameMain.iniSettings.actualCards = true;
        BridgeGameMain.iniSettings.swapSeats = false;
        BridgeGameMain.iniSettings.outputEnabled = true;
        BridgeGameMain.iniSettings.parMakeable = false;
        BridgeGameMain.iniSettings.parTricks = false;
        BridgeGameMain.iniSettings.saveCardPlay = true;
        BridgeGameMain.iniSettings.savePar = true;

        for(int seat = 0; seat < 4; ++seat) {
            for(int strain = 0; strain < 5; ++strain) {
                BridgeGameMain.iniSettings.chartCells[seat][strain] = false;
            }
        }

        // The selection string is written directly here instead of being rebuilt the way
        // toggleChartCell builds it.
        BridgeGameMain.iniSettings.chartSelection = "NN EN SN WN";
        BridgeGameMain.iniSettings.chartCells[0][4] = true;
        BridgeGameMain.iniSettings.chartCells[2][4] = true;
        BridgeGameMain.iniSettings.chartCells[1][4] = true;
        BridgeGameMain.iniSettings.chartCells[3][4] = true;
    }

    /**
     * Besides the flag checks, the grid must have column 4 set for every seat and every other cell
     * clear; one extra or missing cell stops the highlight.
     */
    private boolean isOneNtPreset() {
        if (BridgeGameMain.iniSettings.rulesBid) {
            return false;
        } else if (!BridgeGameMain.iniSettings.playDeals) {
            return false;
        } else if (!BridgeGameMain.iniSettings.actualCards) {
            return false;
        } else if (BridgeGameMain.iniSettings.swapSeats) {
            return false;
        } else if (!BridgeGameMain.iniSettings.outputEnabled) {
            return false;
        } else if (BridgeGameMain.iniSettings.parMakeable) {
            return false;
        } else if (BridgeGameMain.iniSettings.parTricks) {
            return false;
        } else if (!BridgeGameMain.iniSettings.saveCardPlay) {
            return false;
        } else if (!BridgeGameMain.iniSettings.savePar) {
            return false;
        } else {
            for(int seat = 0; seat < 4; ++seat) {
                for(int strain = 0; strain < 5; ++strain) {
                    if (strain == 4) {
                        if (!BridgeGameMain.iniSettings.chartCells[seat][strain]) {
                            return false;
                        }
                    } else if (BridgeGameMain.iniSettings.chartCells[seat][strain]) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Turns off every save flag and leaves only seat 0, column 3 (the S column of the header) set,
     * the cell the label describes as North 1 Spade.
     */
    private void applyStatsPreset() {
        BridgeGameMain.iniSettings.rulesBid = false;
        BridgeGameMain.iniSettings.playDeals = true;
        BridgeGameMain.iniSettings.actualCards = true;
        BridgeGameMain.iniSettings.swapSeats = false;
        BridgeGameMain.iniSettings.outputEnabled = true;
        BridgeGameMain.iniSettings.parMakeable = false;
        BridgeGameMain.iniSettings.parTricks = false;
        BridgeGameMain.iniSettings.saveCardPlay = false;
        BridgeGameMain.iniSettings.savePar = false;

        for(int seat = 0; seat < 4; ++seat) {
            for(int strain = 0; strain < 5; ++strain) {
                BridgeGameMain.iniSettings.chartCells[seat][strain] = false;
            }
        }

        BridgeGameMain.iniSettings.chartSelection = "NS";
        BridgeGameMain.iniSettings.chartCells[0][3] = true;
    }

    /**
     * Matches the stats preset only when both save flags are off and the single set cell is seat
     * 0, column 3.
     */
    private boolean isStatsPreset() {
        if (BridgeGameMain.iniSettings.rulesBid) {
            return false;
        } else if (!BridgeGameMain.iniSettings.playDeals) {
            return false;
        } else if (!BridgeGameMain.iniSettings.actualCards) {
            return false;
        } else if (BridgeGameMain.iniSettings.swapSeats) {
            return false;
        } else if (!BridgeGameMain.iniSettings.outputEnabled) {
            return false;
        } else if (BridgeGameMain.iniSettings.parMakeable) {
            return false;
        } else if (BridgeGameMain.iniSettings.parTricks) {
            return false;
        } else if (BridgeGameMain.iniSettings.saveCardPlay) {
            return false;
        } else if (BridgeGameMain.iniSettings.savePar) {
            return false;
        } else {
            for(int seat = 0; seat < 4; ++seat) {
                for(int strain = 0; strain < 5; ++strain) {
                    // The one required cell is checked separately; any other set cell rejects the
                    // match.
                    if (seat == 0 && strain == 3) {
                        if (!BridgeGameMain.iniSettings.chartCells[seat][strain]) {
                            return false;
                        }
                    } else if (BridgeGameMain.iniSettings.chartCells[seat][strain]) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

   /**
    * Appends a toggle row as four blocks: the labelled link between two single-space blocks,
    * followed by a newline, so each display setting sits on its own line.
    */
   private void addMenuItem(int action, String label, int style) {
      this.messages.addElement(new TextBlock(" "));
      this.messages.addElement(new TextBlock(action, label, style));
      this.messages.addElement(new TextBlock(" "));
      this.messages.addElement(new TextBlock("\n"));
   }
}
