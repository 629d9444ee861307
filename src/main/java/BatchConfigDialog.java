/*
 * Shows the batch-run settings held in BridgeGameMain.iniSettings as a text pane of clickable
 * items, and flips a setting when its item is clicked. setText rebuilds a list of TextBlock runs
 * from the current settings and queues a TextPaneUpdater on BridgeGameMain.uiLock to render them.
 * Each item whose option applies gets its ID constant as subject, and each that does not gets -1.
 * onClick maps a click point back to a run in that same list, and handleItem changes the matching
 * setting. handleItem then calls setText again, so the display and which items are clickable
 * follow the change.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

/**
 * Dialog window to set config options for a batch run.
 */
public class BatchConfigDialog extends JDialog implements BridgeConstants2,
        BridgeStrings, BridgeConstants, LayoutConstants, ClickListener2,
        BidListView, DebugMenuConstants {

   /**
    * Item IDs are stored as a TextBlock subject and handleItem switches on them. setText puts -1
    * in place of an ID whenever that option does not apply under the current settings, and onClick
    * skips such items.
    */
   private static final int DETERMINE_BIDDING_ID = 1;

   private static final int CELL_ID = 2;

   private static final int PLAY_DEALS_ID = 3;

   private static final int USE_ACTUAL_CARDS_ID = 4;

   private static final int SWAP_SEATS_ID = 5;

   private static final int SAVE_RBG_OUTPUT_ID = 6;

   private static final int SAVE_PAR_ID = 7;

   private static final int SAVE_CARD_PLAY_ID = 8;

   private static final int SAVE_COMMENT_ID = 9;

   private static final int INCLUDE_POINT_COUNTS_ID = 10;

   private static final int INCLUDE_BIDDING_DETAILS_ID = 11;

   private static final int INCLUDE_GROUP_NAMES_ID = 12;

   private static final int CRITIQUE_REVIEW_ID = 13;

   private static final int INCLUDE_PLAY_DETAILS_ID = 14;

   private static final int SHOW_BY_ROUND_ID = 15;

   private static final int RESET_SELECTIONS_ID = 16;

   private static final int SUIT_CLUBS_ID = 17;

   private static final int SUIT_DIAMONDS_ID = 18;

   private static final int SUIT_HEARTS_ID = 19;

   private static final int SUIT_SPADES_ID = 20;

   private static final int SUIT_NOTRUMP_ID = 21;

   private static final int QUIT_ID = 22;

   /**
    * This is the same array object as iniSettings.chartCells, not a copy, so every toggle writes
    * straight into the settings. Rows are seat indexes 0 to 3, and columns 0 to 4 follow the C, D,
    * H, S, N header order that toggleSelection maps.
    */
   private boolean[][] selections;

   private BatchConfigMenu runOptions;

   /**
    * Holds the runs from the latest setText. onClick hit-tests against this list, so it must match
    * what the text pane shows.
    */
   private Vector<TextBlock> blocks;

   private JPanel contentPanel;

   /**
    * Created in buildLayout and read by setText and onClick, so both need buildLayout to have run
    * first.
    */
   public JTextPane textPane;

   private JScrollPane scrollPane;

   private JScrollBar verticalScrollBar;

   private JScrollBar horizontalScrollBar;

   private WindowCloseHandler windowHandler;

   private DialogComponentHandler componentHandler;

   private TextPaneMouseHandler8 mouseHandler;

   public static final long serialVersionUID = 787585437655L;

   /**
    * Constructor.
    */
   public BatchConfigDialog(EditSessionFrame owner, BatchConfigMenu runOptions) {
      // The false argument makes the dialog non-modal, so the owner frame stays usable while it is
      // open.
      super(owner, "Configure Batch Run", false);
      this.runOptions = runOptions;
      blocks = new Vector<TextBlock>();
      windowHandler = new WindowCloseHandler(this, true);
      addWindowListener(windowHandler);
      componentHandler = new DialogComponentHandler(this);
      addComponentListener(componentHandler);
      selections = BridgeGameMain.iniSettings.chartCells;
      // buildLayout creates textPane, which setText hands to the updater, and showAtSavedPosition
      // then makes the window visible, so these three calls must keep this order.
      buildLayout();
      setText();
      showAtSavedPosition();
   }

   /**
    * Displays the current preferences.
    */
   public void setText() {
      // The list is rebuilt from scratch on each call. Clearing first keeps stale runs out of the
      // hit-test list.
      blocks.clear();
      blocks.addElement(new TextBlock(20480, 0));
      blocks.addElement(new TextBlock("Determine contract by: ", 320));
      if (BridgeGameMain.iniSettings.rulesBid) {
         blocks.addElement(new TextBlock(DETERMINE_BIDDING_ID, "bidding", 84));
      } else {
         blocks.addElement(new TextBlock(DETERMINE_BIDDING_ID, "chart", 84));
         // The two extra spaces pad "chart" to the seven characters of "bidding", so the text that
         // follows keeps the same columns either way.
         blocks.addElement(new TextBlock("  "));
      }
      // When rulesBid is set, the cells are made inactive below, and headers and checked cells
      // take the attribute 8 that unchecked cells always use.
      int headerType;
      int checkedType;
      if (BridgeGameMain.iniSettings.rulesBid) {
         headerType = 8;
         checkedType = 8;
      } else {
         headerType = 320;
         checkedType = 4;
      }
      blocks.addElement(new TextBlock("           "));
      // Header runs keep their suit IDs in both modes, so a header click reaches toggleSelection
      // even while the cells carry -1.
      blocks.addElement(new TextBlock(SUIT_CLUBS_ID, "C", headerType));
      blocks.addElement(new TextBlock("   "));
      blocks.addElement(new TextBlock(SUIT_DIAMONDS_ID, "D", headerType));
      blocks.addElement(new TextBlock("   "));
      blocks.addElement(new TextBlock(SUIT_HEARTS_ID, "H", headerType));
      blocks.addElement(new TextBlock("   "));
      blocks.addElement(new TextBlock(SUIT_SPADES_ID, "S", headerType));
      blocks.addElement(new TextBlock("   "));
      blocks.addElement(new TextBlock(SUIT_NOTRUMP_ID, "N", headerType));
      blocks.addElement(new TextBlock("\n"));
      blocks.addElement(new TextBlock(20480, 34));
      // Cells carry CELL_ID only when rulesBid is false. With -1, onClick ignores a click on a
      // cell.
      int suitCellId;
      if (BridgeGameMain.iniSettings.rulesBid) {
         suitCellId = -1;
      } else {
         suitCellId = CELL_ID;
      }
      for (int k = 0; k < 4; k++) {
         // Rows are drawn in the order given by SEAT_SWAP, but each cell records the seat index i,
         // so the slot it toggles is the one it displays. For example, if SEAT_SWAP[0] were 2, the
         // first printed row would show and toggle selections[2].
         int i = SEAT_SWAP[k];
         blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS_PADDED[i] + "  "));
         for (int j = 0; j <= 4; j++) {
            if (selections[i][j]) {
               // Each cell stores its seat and column, so toggleSelection can find its slot
               // without searching.
               blocks.addElement(new TextBlock(suitCellId, i, j, "X",
                     checkedType));
            } else {
               blocks.addElement(new TextBlock(suitCellId, i, j, "-", 8));
            }
            blocks.addElement(new TextBlock("   "));
         }
         blocks.addElement(new TextBlock("\n"));
      }

      blocks.addElement(new TextBlock("\n"));
      blocks.addElement(new TextBlock(20480, 0));
      blocks.addElement(new TextBlock("Play the deals: ", 320));
      if (BridgeGameMain.iniSettings.playDeals) {
         blocks.addElement(new TextBlock(PLAY_DEALS_ID, "yes", 84));
      } else {
         blocks.addElement(new TextBlock(PLAY_DEALS_ID, "no", 84));
         // The extra space pads "no" to the width of "yes".
         blocks.addElement(new TextBlock(" "));
      }
      blocks.addElement(new TextBlock("\n"));
      blocks.addElement(new TextBlock(20480, 2));
      // The "use cards" and "swap seats" options are active only when playDeals is set. Otherwise
      // they get ID -1 and attribute 8.
      int labelAttr;
      int a_style;
      if (BridgeGameMain.iniSettings.playDeals) {
         labelAttr = 320;
         a_style = 84;
      } else {
         labelAttr = 8;
         a_style = 8;
      }
      int usePlayedCardsId;
      if (BridgeGameMain.iniSettings.playDeals) {
         usePlayedCardsId = USE_ACTUAL_CARDS_ID;
      } else {
         usePlayedCardsId = -1;
      }
      blocks.addElement(new TextBlock("Use cards: ", labelAttr));
      if (BridgeGameMain.iniSettings.actualCards) {
         blocks.addElement(new TextBlock(usePlayedCardsId, "actual", a_style));
         // Two spaces pad "actual" to the eight characters of "inferred".
         blocks.addElement(new TextBlock("  "));
      } else {
         blocks.addElement(new TextBlock(usePlayedCardsId, "inferred", a_style));
      }
      blocks.addElement(new TextBlock("    "));
      int swapSeatsId;
      if (BridgeGameMain.iniSettings.playDeals) {
         swapSeatsId = SWAP_SEATS_ID;
      } else {
         swapSeatsId = -1;
      }
      blocks.addElement(new TextBlock("Swap seats after each deal: ", labelAttr));
      if (BridgeGameMain.iniSettings.swapSeats) {
         blocks.addElement(new TextBlock(swapSeatsId, "yes", a_style));
      } else {
         blocks.addElement(new TextBlock(swapSeatsId, "no", a_style));
      }
      blocks.addElement(new TextBlock("\n\n"));

      blocks.addElement(new TextBlock(20480, 0));
      blocks.addElement(new TextBlock("Save output: ", 320));
      if (BridgeGameMain.iniSettings.outputEnabled) {
         blocks.addElement(new TextBlock(SAVE_RBG_OUTPUT_ID, "in RBG format",
               84));
      } else {
         blocks.addElement(new TextBlock(SAVE_RBG_OUTPUT_ID, "in text format",
               84));
      }
      // The par item keeps SAVE_PAR_ID in both branches, so it stays clickable when outputEnabled
      // is false. Only its attributes change, 84 and 320 against 88 and 8.
      if (BridgeGameMain.iniSettings.outputEnabled) {
         blocks.addElement(new TextBlock("  "));
         blocks.addElement(new TextBlock("Save par as: ", 320));
         // The pair parMakeable and parTricks picks one of four labels. true/true gives tricks and
         // makeable contracts, true/false gives makeable contracts, false/true gives number of
         // tricks, and false/false gives don't save.
         if (BridgeGameMain.iniSettings.parMakeable) {
            if (BridgeGameMain.iniSettings.parTricks) {
               blocks.addElement(new TextBlock(SAVE_PAR_ID,
                     "tricks/makeable contracts", 84));
            } else {
               blocks.addElement(new TextBlock(SAVE_PAR_ID,
                     "makeable contracts", 84));
            }
         } else {
            if (BridgeGameMain.iniSettings.parTricks) {
               blocks.addElement(new TextBlock(SAVE_PAR_ID, "number of tricks",
                     84));
            } else {
               blocks.addElement(new TextBlock(SAVE_PAR_ID, "don't save",
                     84));
            }
         }
      } else {
         blocks.addElement(new TextBlock("  "));
         blocks.addElement(new TextBlock("Save par as: ", 8));
         if (BridgeGameMain.iniSettings.parMakeable) {
            if (BridgeGameMain.iniSettings.parTricks) {
               blocks.addElement(new TextBlock(SAVE_PAR_ID,
                     "tricks / makeable contracts", 88));
            } else {
               blocks.addElement(new TextBlock(SAVE_PAR_ID,
                     "makeable contracts", 88));
            }
         } else {
            if (BridgeGameMain.iniSettings.parTricks) {
               blocks.addElement(new TextBlock(SAVE_PAR_ID, "number of tricks",
                     88));
            } else {
               blocks.addElement(new TextBlock(SAVE_PAR_ID, "don't save",
                     88));
            }
         }
      }

      blocks.addElement(new TextBlock("\n\n"));

      blocks.addElement(new TextBlock(20480, 2));
      // The RBG heading takes 320 when outputEnabled is true, while the text-format heading below
      // does the reverse. This means one heading has 320 and the other 8 in either state.
      if (BridgeGameMain.iniSettings.outputEnabled) {
         blocks.addElement(new TextBlock("RBG format options:", 320));
      } else {
         blocks.addElement(new TextBlock("RBG format options:", 8));
      }
      blocks.addElement(new TextBlock("\n"));

      blocks.addElement(new TextBlock(20480, 4));
      int cardPlayTextAttrs;
      int cardPlayNumbAttr;
      // Saving the card play needs both playDeals and outputEnabled.
      if (BridgeGameMain.iniSettings.playDeals
            && BridgeGameMain.iniSettings.outputEnabled) {
         cardPlayTextAttrs = 320;
         cardPlayNumbAttr = 84;
      } else {
         cardPlayTextAttrs = 8;
         cardPlayNumbAttr = 8;
      }
      int saveCardPlayId;
      if (BridgeGameMain.iniSettings.playDeals
            && BridgeGameMain.iniSettings.outputEnabled) {
         saveCardPlayId = SAVE_CARD_PLAY_ID;
      } else {
         saveCardPlayId = -1;
      }
      blocks
            .addElement(new TextBlock("Save the card play: ", cardPlayTextAttrs));
      if (BridgeGameMain.iniSettings.saveCardPlay) {
         blocks.addElement(new TextBlock(saveCardPlayId, "yes",
               cardPlayNumbAttr));
      } else {
         blocks.addElement(new TextBlock(saveCardPlayId, "no",
               cardPlayNumbAttr));
         blocks.addElement(new TextBlock(" "));
      }
      blocks.addElement(new TextBlock("  "));
      int textAttrs;
      int numbAttr;
      if (BridgeGameMain.iniSettings.outputEnabled) {
         textAttrs = 320;
         numbAttr = 84;
      } else {
         textAttrs = 8;
         numbAttr = 8;
      }
      int saveAsCommentId;
      // Saving results as a comment needs only outputEnabled.
      if (BridgeGameMain.iniSettings.outputEnabled) {
         saveAsCommentId = SAVE_COMMENT_ID;
      } else {
         saveAsCommentId = -1;
      }
      blocks
            .addElement(new TextBlock("Save results as a comment: ", textAttrs));
      if (BridgeGameMain.iniSettings.batchSaveResultsComment) {
         blocks.addElement(new TextBlock(saveAsCommentId, "yes", numbAttr));
      } else {
         blocks.addElement(new TextBlock(saveAsCommentId, "no", numbAttr));
      }
      blocks.addElement(new TextBlock("\n\n"));

      blocks.addElement(new TextBlock(20480, 2));
      if (BridgeGameMain.iniSettings.outputEnabled) {
         blocks.addElement(new TextBlock("Text format options:", 8));
      } else {
         blocks.addElement(new TextBlock("Text format options:", 320));
      }
      blocks.addElement(new TextBlock("\n"));

      blocks.addElement(new TextBlock(20480, 4));
      int textDetailsTextAttr;
      int textDetailsNumbAttr;
      // Point counts, bidding details, group names and critique apply only when rulesBid is set
      // and outputEnabled is false, which is the state labelled "in text format".
      if (BridgeGameMain.iniSettings.rulesBid
            && !BridgeGameMain.iniSettings.outputEnabled) {
         textDetailsTextAttr = 320;
         textDetailsNumbAttr = 84;
      } else {
         textDetailsTextAttr = 8;
         textDetailsNumbAttr = 8;
      }

      int includeHcpId;
      if (BridgeGameMain.iniSettings.rulesBid
            && !BridgeGameMain.iniSettings.outputEnabled) {
         includeHcpId = INCLUDE_POINT_COUNTS_ID;
      } else {
         includeHcpId = -1;
      }
      blocks.addElement(new TextBlock("Include point counts: ",
            textDetailsTextAttr));
      if (BridgeGameMain.iniSettings.batchIncludePointCounts) {
         blocks.addElement(new TextBlock(includeHcpId, "yes",
               textDetailsNumbAttr));
      } else {
         blocks.addElement(new TextBlock(includeHcpId, "no",
               textDetailsNumbAttr));
         // Pads "no" to the width of "yes", so "Include bidding details" lines up in both states.
         blocks.addElement(new TextBlock(" "));
      }
      blocks.addElement(new TextBlock("  "));
      int includeBiddingId;
      if (BridgeGameMain.iniSettings.rulesBid
            && !BridgeGameMain.iniSettings.outputEnabled) {
         includeBiddingId = INCLUDE_BIDDING_DETAILS_ID;
      } else {
         includeBiddingId = -1;
      }
      blocks.addElement(new TextBlock("Include bidding details: ",
            textDetailsTextAttr));
      if (BridgeGameMain.iniSettings.batchIncludeBiddingDetails) {
         blocks.addElement(new TextBlock(includeBiddingId, "yes",
               textDetailsNumbAttr));
      } else {
         blocks.addElement(new TextBlock(includeBiddingId, "no",
               textDetailsNumbAttr));
      }
      blocks.addElement(new TextBlock("\n"));

      int includeGroupNamesId;
      if (BridgeGameMain.iniSettings.rulesBid
            && !BridgeGameMain.iniSettings.outputEnabled) {
         includeGroupNamesId = INCLUDE_GROUP_NAMES_ID;
      } else {
         includeGroupNamesId = -1;
      }
      blocks.addElement(new TextBlock("Include group names: ",
            textDetailsTextAttr));
      if (BridgeGameMain.iniSettings.batchIncludeGroupNames) {
         blocks.addElement(new TextBlock(includeGroupNamesId, "yes",
               textDetailsNumbAttr));
      } else {
         blocks.addElement(new TextBlock(includeGroupNamesId, "no",
               textDetailsNumbAttr));
         // Pads "no" to the width of "yes", so "Critique the review" stays aligned.
         blocks.addElement(new TextBlock(" "));
      }
      blocks.addElement(new TextBlock("   "));
      int critiqueReviewId;
      if (BridgeGameMain.iniSettings.rulesBid
            && !BridgeGameMain.iniSettings.outputEnabled) {
         critiqueReviewId = CRITIQUE_REVIEW_ID;
      } else {
         critiqueReviewId = -1;
      }
      blocks.addElement(new TextBlock("Critique the review: ",
            textDetailsTextAttr));
      if (BridgeGameMain.iniSettings.batchCritiqueReview) {
         blocks.addElement(new TextBlock(critiqueReviewId, "yes",
               textDetailsNumbAttr));
      } else {
         blocks.addElement(new TextBlock(critiqueReviewId, "no",
               textDetailsNumbAttr));
      }
      blocks.addElement(new TextBlock("\n"));

      int playDetailsTextAttr;
      int playDetailsNumbAttr;
      // Play details need playDeals and outputEnabled false. Show by round, below, needs only
      // outputEnabled false.
      if (BridgeGameMain.iniSettings.playDeals
            && !BridgeGameMain.iniSettings.outputEnabled) {
         playDetailsTextAttr = 320;
         playDetailsNumbAttr = 84;
      } else {
         playDetailsTextAttr = 8;
         playDetailsNumbAttr = 8;
      }
      int includePlayId;
      if (BridgeGameMain.iniSettings.playDeals
            && !BridgeGameMain.iniSettings.outputEnabled) {
         includePlayId = INCLUDE_PLAY_DETAILS_ID;
      } else {
         includePlayId = -1;
      }
      blocks.addElement(new TextBlock("Include play details: ",
            playDetailsTextAttr));
      if (BridgeGameMain.iniSettings.batchIncludePlayDetails) {
         blocks.addElement(new TextBlock(includePlayId, "yes",
               playDetailsNumbAttr));
      } else {
         blocks.addElement(new TextBlock(includePlayId, "no",
               playDetailsNumbAttr));
         blocks.addElement(new TextBlock(" "));
      }
      blocks.addElement(new TextBlock("  "));
      int byRoundTextAttr;
      int byRoundNumbAttr;
      if (!BridgeGameMain.iniSettings.outputEnabled) {
         byRoundTextAttr = 320;
         byRoundNumbAttr = 84;
      } else {
         byRoundTextAttr = 8;
         byRoundNumbAttr = 8;
      }
      int byRoundId;
      if (!BridgeGameMain.iniSettings.outputEnabled) {
         byRoundId = SHOW_BY_ROUND_ID;
      } else {
         byRoundId = -1;
      }
      blocks.addElement(new TextBlock("Show by round: ", byRoundTextAttr));
      if (BridgeGameMain.iniSettings.batchShowByRound) {
         blocks.addElement(new TextBlock(byRoundId, "yes",
               byRoundNumbAttr));
      } else {
         blocks.addElement(new TextBlock(byRoundId, "no",
               byRoundNumbAttr));
      }
      blocks.addElement(new TextBlock("\n\n"));

      // The Quit link always carries QUIT_ID, so the dialog can be closed in any state.
      blocks.addElement(new TextBlock(81920, 0));
      blocks.addElement(new TextBlock(QUIT_ID, "Quit", 84));

      // updateOffsets runs on blocks before the copy. The copy holds the same TextBlock objects,
      // so whatever it sets is seen by both the renderer and onClick's hit test.
      TextPaneUtil.updateOffsets(blocks);

      // The updater gets its own Vector, so the blocks.clear() at the start of the next setText
      // cannot empty a list it has not yet rendered.
      Vector<TextBlock> v = new Vector<TextBlock>();
      for (int i = 0; i < blocks.size(); i++) {
         v.addElement(blocks.elementAt(i));
      }
      TextPaneUpdater t = new TextPaneUpdater(textPane, v,
            "batch configuration text");

      // The update is only queued here, not drawn. Appending while holding uiLock keeps this add
      // from interleaving with other code that touches queuedTasks under the same lock.
      synchronized (BridgeGameMain.uiLock) {
         BridgeGameMain.uiLock.queuedTasks.addElement(t);
      }
   }

   /**
    * Handles Clicks (both right and left) on an link (hyperlink).
    * <p>
    * Obeys method onClick in ClickListener2.
    */
   @Override
   public void onClick(Point point, boolean rightClick) {
      // findRunAt maps the pane point to a run in blocks. A null result, meaning a click on no
      // run, or a -1 subject, meaning an inactive item, changes nothing. Right and left clicks are
      // treated alike.
      TextBlock tb = TextPaneUtil.findRunAt(textPane, point, blocks);
      if (tb != null && tb.subject != -1) {
         handleItem(tb);
      }
   }

   /**
    * Handle end-user request to alter batch config setting(s) by changing an
    * option or making a selection.
    * 
    * @param
    * tb : item to handle
    */
   private void handleItem(TextBlock tb) {
      // Each case only changes settings. The single setText after the switch redraws and
      // recomputes which items are active, such as the play options after PLAY_DEALS_ID flips
      // playDeals.
      switch (tb.subject) {
      case DETERMINE_BIDDING_ID:
         if (BridgeGameMain.iniSettings.rulesBid) {
            BridgeGameMain.iniSettings.rulesBid = false;
         } else {
            BridgeGameMain.iniSettings.rulesBid = true;
         }
         break;
      case CELL_ID:
         toggleSelection(tb);
         break;
      case PLAY_DEALS_ID:
         if (BridgeGameMain.iniSettings.playDeals) {
            BridgeGameMain.iniSettings.playDeals = false;
         } else {
            BridgeGameMain.iniSettings.playDeals = true;
         }
         break;
      case USE_ACTUAL_CARDS_ID:
         if (BridgeGameMain.iniSettings.actualCards) {
            BridgeGameMain.iniSettings.actualCards = false;
         } else {
            BridgeGameMain.iniSettings.actualCards = true;
         }
         break;
      case SWAP_SEATS_ID:
         if (BridgeGameMain.iniSettings.swapSeats) {
            BridgeGameMain.iniSettings.swapSeats = false;
         } else {
            BridgeGameMain.iniSettings.swapSeats = true;
         }
         break;
      case SAVE_RBG_OUTPUT_ID:
         if (BridgeGameMain.iniSettings.outputEnabled) {
            BridgeGameMain.iniSettings.outputEnabled = false;
         } else {
            BridgeGameMain.iniSettings.outputEnabled = true;
         }
         break;
      case INCLUDE_POINT_COUNTS_ID:
         if (BridgeGameMain.iniSettings.batchIncludePointCounts) {
            BridgeGameMain.iniSettings.batchIncludePointCounts = false;
         } else {
            BridgeGameMain.iniSettings.batchIncludePointCounts = true;
         }
         break;
      case INCLUDE_BIDDING_DETAILS_ID:
         if (BridgeGameMain.iniSettings.batchIncludeBiddingDetails) {
            BridgeGameMain.iniSettings.batchIncludeBiddingDetails = false;
         } else {
            BridgeGameMain.iniSettings.batchIncludeBiddingDetails = true;
         }
         break;
      case INCLUDE_GROUP_NAMES_ID:
         if (BridgeGameMain.iniSettings.batchIncludeGroupNames) {
            BridgeGameMain.iniSettings.batchIncludeGroupNames = false;
         } else {
            BridgeGameMain.iniSettings.batchIncludeGroupNames = true;
         }
         break;
      case CRITIQUE_REVIEW_ID:
         if (BridgeGameMain.iniSettings.batchCritiqueReview) {
            BridgeGameMain.iniSettings.batchCritiqueReview = false;
         } else {
            BridgeGameMain.iniSettings.batchCritiqueReview = true;
         }
         break;
      case INCLUDE_PLAY_DETAILS_ID:
         if (BridgeGameMain.iniSettings.batchIncludePlayDetails) {
            BridgeGameMain.iniSettings.batchIncludePlayDetails = false;
         } else {
            BridgeGameMain.iniSettings.batchIncludePlayDetails = true;
         }
         break;
      case SHOW_BY_ROUND_ID:
         if (BridgeGameMain.iniSettings.batchShowByRound) {
            BridgeGameMain.iniSettings.batchShowByRound = false;
         } else {
            BridgeGameMain.iniSettings.batchShowByRound = true;
         }
         break;
      // Cycles through four states in the order don't save, makeable contracts, number of tricks,
      // tricks/makeable contracts, then back. For example, parMakeable false with parTricks true
      // becomes true with true.
      case SAVE_PAR_ID:
         if (BridgeGameMain.iniSettings.parMakeable) {
            if (BridgeGameMain.iniSettings.parTricks) {
               BridgeGameMain.iniSettings.parMakeable = false;
               BridgeGameMain.iniSettings.parTricks = false;
            } else {
               BridgeGameMain.iniSettings.parMakeable = false;
               BridgeGameMain.iniSettings.parTricks = true;
            }
         } else {
            if (BridgeGameMain.iniSettings.parTricks) {
               BridgeGameMain.iniSettings.parMakeable = true;
               BridgeGameMain.iniSettings.parTricks = true;
            } else {
               BridgeGameMain.iniSettings.parMakeable = true;
               BridgeGameMain.iniSettings.parTricks = false;

            }
         }
         break;
      case SAVE_CARD_PLAY_ID:
         if (BridgeGameMain.iniSettings.saveCardPlay) {
            BridgeGameMain.iniSettings.saveCardPlay = false;
         } else {
            BridgeGameMain.iniSettings.saveCardPlay = true;
         }
         break;
      case SAVE_COMMENT_ID:
         if (BridgeGameMain.iniSettings.batchSaveResultsComment) {
            BridgeGameMain.iniSettings.batchSaveResultsComment = false;
         } else {
            BridgeGameMain.iniSettings.batchSaveResultsComment = true;
         }
         break;
      case RESET_SELECTIONS_ID:
         BridgeGameMain.iniSettings.batchResetSelections = false;
         break;
      // All five headers share toggleSelection, which tells the column from tb.subject.
      case SUIT_CLUBS_ID:
         toggleSelection(tb);
         break;
      case SUIT_DIAMONDS_ID:
         toggleSelection(tb);
         break;
      case SUIT_HEARTS_ID:
         toggleSelection(tb);
         break;
      case SUIT_SPADES_ID:
         toggleSelection(tb);
         break;
      case SUIT_NOTRUMP_ID:
         toggleSelection(tb);
         break;
      // The Quit item closes the window through update.
      case QUIT_ID:
         update();
         break;
      }
      setText();
   }

   /**
    * Utility method to handle selecting the given cell.
    */
   private void toggleSelection(TextBlock tb) {
      // For a single cell, subject2 is used as the row and endOffset as the column.
      if (tb.subject == CELL_ID) {
         if (selections[tb.subject2][tb.endOffset]) {
            selections[tb.subject2][tb.endOffset] = false;
         } else {
            selections[tb.subject2][tb.endOffset] = true;
         }
      } else {
         // A header click acts on a whole column. If any of its four cells is set, all four are
         // cleared; otherwise all four are set. For example, a column with a single X ends with
         // none, and an empty column ends with four.
         int col;
         if (tb.subject == SUIT_CLUBS_ID) {
            col = 0;
         } else if (tb.subject == SUIT_DIAMONDS_ID) {
            col = 1;
         } else if (tb.subject == SUIT_HEARTS_ID) {
            col = 2;
         } else if (tb.subject == SUIT_SPADES_ID) {
            col = 3;
         } else {
            col = 4;
         }
         boolean currentlyChecked = false;
         for (int row = 0; row < 4; row++) {
            if (selections[row][col])
               currentlyChecked = true;
         }
         int row;
         for (row = 0; row < 4; row++) {
            if (currentlyChecked) {
               selections[row][col] = false;
            } else {
               selections[row][col] = true;
            }
         }
      }

      // Create notable selections (this is a String describing notable
      // selections).
      String s = "";
      // The summary is rebuilt from the whole array after every change. Each set cell adds its
      // seat letter, its strain abbreviation and a space. Two set cells give two codes separated
      // by one space once trim removes the trailing one, and no set cells give an empty string.
      for (int i = 0; i < 4; i++) {
         for (int j = 0; j < 5; j++) {
            if (selections[i][j]) {
               s = s + SEAT_LETTERS_UPPER[i] + STRAIN_ABBREVIATIONS[j] + " ";
            }
         }
      }
      BridgeGameMain.iniSettings.chartSelection = s.trim();
   }

   /**
    * Build the view of the dialog window.
    *
    */
   private void buildLayout() {
      setIconImage(Resources.appIcon.getImage());
      GridBagLayout g = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();

      Insets is = new Insets(4, 4, 4, 4); // top, left, bottom, right
      SoftBevelBorder b = new SoftBevelBorder(SoftBevelBorder.LOWERED);

      // The bold font f is never applied below. The text pane uses the 12-point mono font, which
      // keeps the padded columns built in setText aligned.
      Font f = BridgeGameMain.boldMonoFont14;
      Font f1 = BridgeGameMain.monoFont12;

      contentPanel = new JPanel();
      contentPanel.setForeground(Colors.dialogForeground);
      contentPanel.setBackground(Colors.dialogBackground);
      contentPanel.setBorder(b);
      contentPanel.setLayout(g);
      getContentPane().add(contentPanel);

      textPane = new JTextPane();
      // The mouse handler receives this dialog, which implements ClickListener2 and so supplies
      // onClick.
      mouseHandler = new TextPaneMouseHandler8(this, textPane);
      textPane.addMouseListener(mouseHandler);
      textPane.setEditable(false);
      textPane.setFont(f1);
      textPane.setForeground(Colors.foreground);
      textPane.setBackground(Colors.textBackground);
      // Hiding the caret and using NEVER_UPDATE stop the caret from moving when the document is
      // replaced, so rebuilding the text does not scroll the view.
      textPane.getCaret().setVisible(false);
      ((DefaultCaret) textPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
      textPane.setFocusable(false);

      scrollPane = new JScrollPane();
      verticalScrollBar = scrollPane.getVerticalScrollBar();
      horizontalScrollBar = scrollPane.getHorizontalScrollBar();
      // The text pane is the viewport's view, so long content scrolls inside the dialog instead of
      // enlarging it.
      scrollPane.getViewport().setView(textPane);

      // A single cell with full weight and BOTH fill lets the scroll pane take all the panel's
      // space when the dialog is resized.
      c.gridx = 0;
      c.gridy = 0;
      c.gridwidth = 1;
      c.gridheight = 1;
      c.weightx = 100.0;
      c.weighty = 100.0;
      c.anchor = GridBagConstraints.WEST;
      c.fill = GridBagConstraints.BOTH;
      c.insets = is;
      // Constraints are registered with the layout directly, and then the component is added to
      // the panel.
      g.addLayoutComponent(scrollPane, c);// add the scrollpane
      contentPanel.add(scrollPane);
   }

   /**
    * Shows this window at the last position if one was saved, otherwise keeps
    * the dialog close to the main window.
    */
   private void showAtSavedPosition() {
      // The default position adds the x and y of the frame, of the table view's parent and of the
      // table view, shifts them by -15 and -62, and clamps each at 0. For example, with x values
      // 100, 0 and 10 the default x is 95. With y values 20, 0 and 30 the sum less 62 is -12,
      // which is clamped to 0.
      Rectangle rF = BridgeGameMain.mainFrame.getBounds();
      Rectangle rL = BridgeGameMain.tableView.getParent().getBounds();
      Rectangle rT = BridgeGameMain.tableView.getBounds();
      // Read before any setSize, so it is the size the dialog has after buildLayout. It serves
      // only as the default width and height.
      Dimension minSize = this.getSize();

      // try to put it close to the main window(but not off-screen)
      int xvalue = rF.x + rL.x + rT.x - 15;
      if (xvalue < 0)
         xvalue = 0;
      int yvalue = rF.y + rL.y + rT.y - 62;
      if (yvalue < 0)
         yvalue = 0;
      // Saved width, height and position come from iniSettings strings. Each is passed to
      // Counters.parseIntOrDefault with the current size or the computed position as its default.
      int w = Counters.parseIntOrDefault(
            BridgeGameMain.iniSettings.batchConfigWidth, minSize.width);
      int h = Counters.parseIntOrDefault(
            BridgeGameMain.iniSettings.batchConfigHeight, minSize.height);
      int x = Counters.parseIntOrDefault(
            BridgeGameMain.iniSettings.batchConfigX, xvalue);
      int y = Counters.parseIntOrDefault(
            BridgeGameMain.iniSettings.batchConfigY, yvalue);
      this.setSize(w, h);
      this.setLocation(x, y);
      // Visibility is set only after size and location, so the window first appears in its final
      // place.
      this.setVisible(true);
      textPane.requestFocus();
   }

   /**
    * Empty, because this dialog builds its own runs in setText(), so a list passed in from outside
    * is not shown.
    */
   @Override
   public void setText(Vector<TextBlock> blocks) {
   }

   /**
    * Closes (disposes) this dialog window.
    */
   @Override
   public void update() {
      // Dispose of the window.
      super.dispose();
   }
}
