/*
 * Builds the game's help pages as flat sequences of TextBlock objects, each either a run of text
 * or a block made from numbers that the renderer interprets, laid out in the order they are
 * appended. The five write methods first call addTitle and then append to a vector the caller
 * passes in, while the two ruleset methods return a new vector that has no title. Many sentences
 * are filled from live state read through BridgeGameMain's gameView, tableView, iniSettings and
 * players. A page therefore shows the game as it stood when the page was built and must be rebuilt
 * to reflect later changes. appendSeatHighlight is shared by the Control Panel and Player Panels
 * pages to name the current highlight style in running text.
 */
import java.util.Vector;

/**
 * Holds only static builders and keeps no instance state, so each call works only on the vector it
 * is given or the one it creates.
 */
public class BridgeHelpPages extends HelpPage2 {
   /**
    * Writes the Main Screen page: an intro, then one entry for each of the six panels, each made
    * of a link to that panel's own page, a "@" marker block and a description. Vector order is
    * page order, so every block must be appended in reading order.
    */
   public static
   void writeMainScreenHelp(HelpContext context, Vector<TextBlock> blocks) {
      TextBlock block;

      addTitle("Main Screen", context, blocks);

      // The two-int block opens the intro paragraph with a second value of 0; later pages use the
      // same form with k as the second value for paragraphs that continue a listed item.
      block = new TextBlock(81920, 0);
      blocks.addElement(block);
      block = new TextBlock("The main screen is divided into six sections.\n");
      blocks.addElement(block);
      block = new TextBlock("Select the ");
      blocks.addElement(block);
      // This "@" block, built with 86 but with no panel numbers, appears in the intro sentence,
      // unlike the numbered markers in the entries below.
      block = new TextBlock("@", 86);
      blocks.addElement(block);
      block = new TextBlock(" to blink the associated panel on the main screen.\n");
      blocks.addElement(block);
      block = new TextBlock("Make sure the help window is not covering the main screen.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      // k is used only once on this page, as the third value of the three-int block that opens the
      // list of panels.
      int k = 20;
      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      // Each panel name is a link built from an id plus context.linkTarget of that same id, so
      // both must agree when an id changes; this page uses 18 to 22 and 33.
      block = new TextBlock(18, "Control Panel", context.linkTarget(18));
      blocks.addElement(block);
      block = new TextBlock(" ");
      blocks.addElement(block);
      // The marker's second value numbers the panels 1 to 6 in the order listed, and each panel's
      // own page opens its first marker with the same (0, n, 1) triple, for example (0, 4, 1) on
      // the Game Panel page.
      block = new TextBlock(0, 1, 1, "@", 86);
      blocks.addElement(block);
      block = new TextBlock(" - controls for making a player bid or play ");
      blocks.addElement(block);
      block = new TextBlock("and for managing the deals that are used by the game.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(19, "Player Panels", context.linkTarget(19));
      blocks.addElement(block);
      block = new TextBlock(" ");
      blocks.addElement(block);
      block = new TextBlock(0, 2, 1, "@", 86);
      blocks.addElement(block);
      block = new TextBlock(" - four panels which display the seat name of each player and each player's cards.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(20, "Ruleset Panel", context.linkTarget(20));
      blocks.addElement(block);
      block = new TextBlock(" ");
      blocks.addElement(block);
      block = new TextBlock(0, 3, 1, "@", 86);
      blocks.addElement(block);
      block = new TextBlock(" - controls for setting the bidding and playing rules used by each player, ");
      blocks.addElement(block);
      block = new TextBlock("the way cards are displayed in the player panels, ");
      blocks.addElement(block);
      block = new TextBlock("whether the rules use the cards as dealt or as the player imagines the cards are distributed, ");
      blocks.addElement(block);
      block = new TextBlock("and which player sits at the bottom of the screen.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(21, "Game Panel", context.linkTarget(21));
      blocks.addElement(block);
      block = new TextBlock("    ");
      blocks.addElement(block);
      block = new TextBlock(0, 4, 1, "@", 86);
      blocks.addElement(block);
      block = new TextBlock(" - shows the name of the dealer, the contract (if the hand has been bid), ");
      blocks.addElement(block);
      block = new TextBlock("whether a side is vulnerable or not, and the number of tricks each side has taken (during play).");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(22, "Bids Panel", context.linkTarget(22));
      blocks.addElement(block);
      block = new TextBlock("    ");
      blocks.addElement(block);
      block = new TextBlock(0, 5, 1, "@", 86);
      blocks.addElement(block);
      block = new TextBlock(" - displays each player's bid as the bids are made.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      // The Info Window is the last entry in the list and the only one whose marker depends on a
      // setting.
      block = new TextBlock(33, "Info Window", context.linkTarget(33));
      blocks.addElement(block);
      block = new TextBlock("   ");
      blocks.addElement(block);

      // Only a shown Info Window gets the panel-6 marker; when it is hidden, a plain "@" block
      // with 88 takes its place, and the description that follows is the same in both cases.
      if (BridgeGameMain.iniSettings.showInfoWindow) {
         block = new TextBlock(0, 6, 1, "@", 86);
      }
      else {
         block = new TextBlock("@", 88);
      }
      
      blocks.addElement(block);
      block = new TextBlock(" - displays the information passed between partners by each bid (during bidding), ");
      blocks.addElement(block);
      block = new TextBlock("and the cards played (during play of the hand).");
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);

      // The paragraph explaining how to show the window is added only in the hidden case, and the
      // setting is tested again after the shared description so that this paragraph ends the page.
      if (!BridgeGameMain.iniSettings.showInfoWindow) {
         block = new TextBlock(20480, 20);
         blocks.addElement(block);
         block = new TextBlock("\n");
         blocks.addElement(block);
         block = new TextBlock("The Info Window is not being displayed. ");
         blocks.addElement(block);
         block = new TextBlock("To show the window, select ");
         blocks.addElement(block);
         // Menu and item names use the 320 form, the same value this class uses for window titles
         // such as Review Bidding and Comments.
         block = new TextBlock("Info Window", 320);
         blocks.addElement(block);
         block = new TextBlock(" in the menu bar, "
                               + "then select ");
         blocks.addElement(block);
         block = new TextBlock("Show Info Window", 320);
         blocks.addElement(block);
         block = new TextBlock(" from the pull-down menu.");
         blocks.addElement(block);
         block = new TextBlock("\n");
         blocks.addElement(block);
      }
   }

   /**
    * Writes the Control Panel page: an intro, then twelve control entries whose markers carry
    * third values 2 to 13. Live notes name the pending action, the last bid, the last card played
    * and whether the deal has comments.
    */
   public static
   void writeControlPanelHelp(HelpContext context, Vector<TextBlock> blocks) {
      TextBlock block;

      addTitle("Control Panel", context, blocks);

      // k is shared by every three-int list block and every two-int continuation block on this
      // page, so changing it moves all of them together.
      int k = 25;
      block = new TextBlock(20480, 0);
      blocks.addElement(block);
      block = new TextBlock("The ");
      blocks.addElement(block);
      // The third value 1 refers to the panel as a whole; the controls below use 2 to 13 in the
      // order they are listed.
      block = new TextBlock(0, 1, 1, "Control Panel", 86);
      blocks.addElement(block);
      block = new TextBlock(" contains twelve controls for bidding and playing hands, ");
      blocks.addElement(block);
      block = new TextBlock("reviewing a bid or play, ");
      blocks.addElement(block);
      block = new TextBlock("saving a deal to file, loading a deal from file, ");
      blocks.addElement(block);
      block = new TextBlock("or dealing new, random hands.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);
      block = new TextBlock("The controls are:");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      // A list entry opens with a three-int block carrying k, followed by its marker. Entries that
      // run to a second paragraph continue with a two-int block that also carries k.
      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      block = new TextBlock(0, 1, 2, "Back to Start Arrow", 86);
      blocks.addElement(block);
      block = new TextBlock(" ");
      blocks.addElement(block);
      block = new TextBlock(" - Left clicking the arrow returns the bidding or play to the start. ");
      blocks.addElement(block);
      block = new TextBlock("If the arrow is selected at the start of play, ");
      blocks.addElement(block);
      block = new TextBlock("the game will return to the start of bidding.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      // Back Arrow and Player Action get no new three-int block and continue under the one opened
      // for Back to Start Arrow.
      block = new TextBlock(0, 1, 3, "Back Arrow", 86);
      blocks.addElement(block);
      block = new TextBlock("          ");
      blocks.addElement(block);
      block = new TextBlock(" - Left clicking the ");
      blocks.addElement(block);
      block = new TextBlock("arrow takes back the last bid or play. ");
      blocks.addElement(block);
      block = new TextBlock("Right clicking the arrow will cause ");
      blocks.addElement(block);
      block = new TextBlock("the last four bids or plays to be taken back.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(0, 1, 4, "Player Action", 86);
      blocks.addElement(block);
      block = new TextBlock("       ");
      blocks.addElement(block);
      block = new TextBlock(" - ");
      blocks.addElement(block);

      // The 160 form is used wherever a control or setting name is quoted inside running text, as
      // opposed to the 86 marker that heads an entry.
      block = new TextBlock("Player Action", 160);
      blocks.addElement(block);
      block = new TextBlock(" is set to a seat name and an action of either ");
      blocks.addElement(block);
      block = new TextBlock("\"bid\" or \"play\".");
      blocks.addElement(block);
      
      // The note names the player whose turn it is: the current bidder during bidding, and
      // gameView.getPlayer() otherwise.
      BridgePlayer nextPlayer;

      if (BridgeGameMain.gameView.isBidding()) {
         nextPlayer = BridgeGameMain.gameView.getCurrentBidder();
      }
      else {
         nextPlayer = BridgeGameMain.gameView.getPlayer();
      }

      // If getPlayer returns null outside bidding, the current bidder is used instead so that the
      // name printed below still has a source.
      if (nextPlayer == null) {
         nextPlayer = BridgeGameMain.gameView.getCurrentBidder();
      }

      // The action text is read from tableView.getNextActionLabel when the page is built and
      // wrapped in literal quote marks.
      block = new TextBlock(" Just now it is set to "
         + "\"" + BridgeGameMain.tableView.getNextActionLabel() + "\"");
      blocks.addElement(block);

      block = new TextBlock(". Note that ");
      blocks.addElement(block);
      block = new TextBlock(nextPlayer.toString());
      blocks.addElement(block);
      block = new TextBlock(" is highlighted in ");
      blocks.addElement(block);

      // The highlight wording depends on iniSettings, so it is delegated to appendSeatHighlight,
      // which appends exactly one styled block between these two fixed fragments.
      appendSeatHighlight(blocks);

      block = new TextBlock(" in the player panels.");
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);

      // This two-int block carrying k continues the Player Action entry with its three click
      // variants, each ending in a newline.
      block = new TextBlock(20480, k);
      blocks.addElement(block);
      block = new TextBlock("Left clicking ");
      blocks.addElement(block);
      block = new TextBlock("Player Action", 160);
      blocks.addElement(block);
      block = new TextBlock(" causes the player to bid or play.");
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
      block = new TextBlock("Right clicking ");
      blocks.addElement(block);
      block = new TextBlock("Player Action", 160);
      blocks.addElement(block);
      block = new TextBlock(" causes the game to trace the player's bid or play. ");
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
      block = new TextBlock("Ctrl-right clicking ");
      blocks.addElement(block);
      block = new TextBlock("Player Action", 160);
      blocks.addElement(block);
      block = new TextBlock(", during bidding, ");
      blocks.addElement(block);
      block = new TextBlock("causes the game to trace the player's bid review.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      // Forward Arrow opens a new three-int block, and its right-click behaviour follows in a
      // continuation paragraph carrying k.
      block = new TextBlock(0, 1, 5, "Forward Arrow", 86);
      blocks.addElement(block);
      block = new TextBlock("       ");
      blocks.addElement(block);
      block = new TextBlock(" - Left clicking the ");
      blocks.addElement(block);
      block = new TextBlock("arrow causes the player to bid or play (the same as left clicking ");
      blocks.addElement(block);
      block = new TextBlock("Player Action", 160);
      blocks.addElement(block);
      block = new TextBlock(").");
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
      block = new TextBlock(20480, k);
      blocks.addElement(block);
      block = new TextBlock("Right clicking the arrow will cause ");
      blocks.addElement(block);
      block = new TextBlock("all four players to bid or play in turn ");
      blocks.addElement(block);
      block = new TextBlock("without pausing between players.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      // Forward to End follows the same pattern: one line for left-click, then a k continuation
      // paragraph for the right-click window.
      block = new TextBlock(0, 1, 6, "Forward to End Arrow", 86);
      blocks.addElement(block);
      block = new TextBlock(" - Left clicking the arrow causes the bidding or play to run to completion. ");
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
      block = new TextBlock(20480, k);
      blocks.addElement(block);
      block = new TextBlock("Right clicking the arrow during bidding, ");
      blocks.addElement(block);
      block = new TextBlock("will pop up a ");
      blocks.addElement(block);
      block = new TextBlock("Set Contract to Skip Bidding", 320);
      blocks.addElement(block);
      block = new TextBlock(" window.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      block = new TextBlock(0, 1, 7, "Manual bid", 86);
      blocks.addElement(block);
      block = new TextBlock("          ");
      blocks.addElement(block);
      block = new TextBlock(" - Left clicking ");
      blocks.addElement(block);
      block = new TextBlock("Manual bid", 160);
      blocks.addElement(block);
      block = new TextBlock(" pops up a ");
      blocks.addElement(block);
      // Window titles are given in the 320 form, and this one is printed exactly as written.
      block = new TextBlock("Make Bid for Xxxxx", 320);
      blocks.addElement(block);
      block = new TextBlock(" window allowing ");
      blocks.addElement(block);
      block = new TextBlock("you to specify the current player's bid ");
      blocks.addElement(block);
      block = new TextBlock("rather than having the player's rules determine the bid.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);
      block = new TextBlock(20480, k);
      blocks.addElement(block);
      block = new TextBlock("The window also has a hint function which ");
      blocks.addElement(block);
      block = new TextBlock("gives hints on how the bid should be made ");
      blocks.addElement(block);
      block = new TextBlock("according to the rules.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);
      // The Manual Play note stays inside the Manual bid entry's k paragraph and has no marker of
      // its own, because it is not a control.
      block = new TextBlock("Note there is no ");
      blocks.addElement(block);
      block = new TextBlock("Manual Play", 160);
      blocks.addElement(block);
      block = new TextBlock(". ");
      blocks.addElement(block);
      block = new TextBlock("You play manually by simply selecting the card to play ");
      blocks.addElement(block);
      block = new TextBlock("from the player's panel, if ");
      blocks.addElement(block);
      block = new TextBlock("Other players' cards", 160);
      blocks.addElement(block);
      block = new TextBlock(" in the ");
      blocks.addElement(block);
      block = new TextBlock("Ruleset Selection panel", 160);
      blocks.addElement(block);
      block = new TextBlock(", is set to ");
      blocks.addElement(block);
      block = new TextBlock("\"show\".");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      // The review controls use third values 8 and 9, matching their position in the
      // twelve-control list.
      block = new TextBlock(0, 1, 8, "bidding", 86);
      blocks.addElement(block);
      block = new TextBlock("             ");
      blocks.addElement(block);
      block = new TextBlock(" - Left clicking pops up a ");
      blocks.addElement(block);
      block = new TextBlock("Review Bidding", 320);
      blocks.addElement(block);
      block = new TextBlock(" window which explains");
      blocks.addElement(block);
      block = new TextBlock(" a player's bid in detail. ");
      blocks.addElement(block);
    
      // getLastBid is passed null. A null result means no bid is available and produces the
      // fallback sentence; otherwise the sentence names lastBid.getBoard() and the bid, both
      // through toString().
      AbstractBid lastBid = BridgeGameMain.gameView.getLastBid(null);
      if (lastBid == null) {
         block = new TextBlock("There are currently no bids to display.");
         blocks.addElement(block);
      }
      else {
         block = new TextBlock("Clicking now would review ");
         blocks.addElement(block);
         block = new TextBlock(lastBid.getBoard().toString() + "'s bid of " + lastBid.toString() + ".");
         blocks.addElement(block);
      }
      
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      block = new TextBlock(0, 1, 9, "play", 86);
      blocks.addElement(block);
      block = new TextBlock("                ");
      blocks.addElement(block);
      block = new TextBlock(" - Left clicking pops up a ");
      blocks.addElement(block);
      block = new TextBlock("Review Play", 320);
      blocks.addElement(block);
      block = new TextBlock(" window which explains");
      blocks.addElement(block);
      block = new TextBlock(" a player's card play in detail. ");
      blocks.addElement(block);

      // The latest card is found by taking the last trick and stepping back one trick if that one
      // is empty. For example, with three tricks where the third is still empty, index goes from 3
      // to 2 and then to 1, and the card at position cardCount - 1 of the second trick is
      // reported.
      Vector plays = BridgeGameMain.gameView.getTricks();

      // A null list, an empty list, an empty trick and a null play all produce the same fallback
      // sentence, so this entry always ends with exactly one sentence.
      if (plays == null) {
         block = new TextBlock("There are currently no plays to display.");
         blocks.addElement(block);
      }
      else {
         int index = plays.size();

         if (index == 0) {
            block = new TextBlock("There are currently no plays to display.");
            blocks.addElement(block);
         }
         else {
            // The cast requires every element returned by getTricks() to be a TrickState.
            TrickState trick = (TrickState)plays.elementAt(--index);
            int cardCount = trick.getCardCount();

            // An empty last trick means the previous trick holds the latest play.
            if (cardCount == 0 && index > 0) {
               trick = (TrickState)plays.elementAt(--index);
               cardCount = trick.getCardCount();
            }

            // cardCount can still be 0 here when the only trick is empty (index was already 0, so
            // there was no step back) or when the earlier trick is empty as well.
            if (cardCount == 0) {
               block = new TextBlock("There are currently no plays to display.");
               blocks.addElement(block);
            }
            else {
               // cardCount - 1 picks the most recently added card of the chosen trick by position;
               // cardCount is at least 1 on this path.
               CardPlay play = trick.getPlay(cardCount - 1);

               if (play == null) {
                  block = new TextBlock("There are currently no plays to display.");
                  blocks.addElement(block);
               }
               else {
                  block = new TextBlock("Clicking now would review ");
                  blocks.addElement(block);
                  // The player is printed through toString() and the card through getLongName().
                  block = new TextBlock(play.getPlayer().toString() + "'s play of "
                     + play.getCard().getLongName() + ".");
                  blocks.addElement(block);
               }
            }
         }
      }
   
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      // Deal new hands opens a new three-int block, and Show deal comments and Manage deal files
      // continue under it without opening their own.
      block = new TextBlock(0, 1, 10, "Deal new hands", 86);
      blocks.addElement(block);
      block = new TextBlock("      ");
      blocks.addElement(block);
      block = new TextBlock(" - Left clicking deals each player a new, random hand.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(0, 1, 11, "Show deal comments", 86);
      blocks.addElement(block);
      block = new TextBlock("  ");
      blocks.addElement(block);
      block = new TextBlock(" - Left clicking pops up a ");
      blocks.addElement(block);
      block = new TextBlock("Comments", 320);
      blocks.addElement(block);
      block = new TextBlock(" window displaying any comments that have been");
      blocks.addElement(block);
      block = new TextBlock(" added to a deal that has been loaded from a deal file.");
      blocks.addElement(block);

      // getDealComments is called twice. A null result and an empty collection both count as
      // having no comments, and only that case adds a sentence.
      if (BridgeGameMain.gameView.getDealComments() == null 
          || BridgeGameMain.gameView.getDealComments().size() == 0) {
         block = new TextBlock(" This deal has no comments.");
         blocks.addElement(block);
      }
      
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(0, 1, 12, "Manage deal files", 86);
      blocks.addElement(block);
      block = new TextBlock("   ");
      blocks.addElement(block);
      block = new TextBlock(" - Left clicking pops up a window allowing you to ");
      blocks.addElement(block);
      block = new TextBlock("create, modify and use deal files. ");
      blocks.addElement(block);
      block = new TextBlock("You may save the current deal to a file or use a deal from a file.");
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
      block = new TextBlock(20480, k);
      blocks.addElement(block);
      block = new TextBlock("You may bid and play all of the deals in one or more files and view the results. ");
      blocks.addElement(block);
      block = new TextBlock("You may run one set of rules against another and ");
      blocks.addElement(block);
      block = new TextBlock("compare the differences.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      // Exit is the last control, with third value 13, which gives the twelve controls from 2 to
      // 13 that the intro sentence counts.
      block = new TextBlock(0, 1, 13, "Exit", 86);
      blocks.addElement(block);
      block = new TextBlock("                ");
      blocks.addElement(block);
      block = new TextBlock(" - Left clicking ends playing the game.");
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
   }

   /**
    * Writes the Player Panels page: who is to act, which player value windows are open, how the
    * Other players' cards setting is set, and which seat is at the bottom. curContext is used only
    * for the title.
    */
   public static
   void writePlayerPanelsHelp(HelpContext curContext, Vector<TextBlock> blocks) {
      TextBlock block;

      addTitle("Player Panels", curContext, blocks);

      block = new TextBlock(20480, 0);
      blocks.addElement(block);
      block = new TextBlock("There are four ");
      blocks.addElement(block);
      // This (0, 2, 1) marker matches the panel-2 marker on the Main Screen page; the seat-name
      // marker below uses third value 2.
      block = new TextBlock(0, 2, 1, "Player Panels", 86);
      blocks.addElement(block);
      block = new TextBlock(". Each panel displays a player's seat name and cards.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock("The player whose turn it is to bid or play is highlighted in ");
      blocks.addElement(block);

      appendSeatHighlight(blocks);

      String preText;

      // During bidding, a dealer who is also the current bidder and has no bids recorded has just
      // dealt; with bids recorded it is simply the dealer's turn again, and any other bidder is
      // named directly. During play, the player to play is named. Every string starts with ". " to
      // close the sentence begun before the highlight name.
      if (BridgeGameMain.gameView.isBidding()) {
         // Dealer and current bidder are compared with ==, so they match only when gameView
         // returns the same object for both.
         if (BridgeGameMain.gameView.getDealer()
          == BridgeGameMain.gameView.getCurrentBidder()) {
            if (BridgeGameMain.gameView.getBidCount() == 0) {
               preText = ". " + BridgeGameMain.gameView.getDealer()
                + " has just dealt and is ready to bid.";
            }
            else {
               preText = ". It is " + BridgeGameMain.gameView.getDealer()
                                        + "'s turn to bid.";
            }
         }
         else {
            preText = ". It is " + BridgeGameMain.gameView.getCurrentBidder()
               + "'s turn to bid.";
         }
      }
      else {
         preText = ". It is " + BridgeGameMain.gameView.getPlayerToPlay()
            + "'s turn to play.";
      }

      block = new TextBlock(preText);
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock("Left clicking a ");
      blocks.addElement(block);
      block = new TextBlock(0, 2, 2, "seat name", 86);
      blocks.addElement(block);
      block = new TextBlock(" pops up a ");
      blocks.addElement(block);
      // The window title uses 480, the same value appendSeatHighlight uses for its bold italics
      // fallback.
      block = new TextBlock("Values Set for Player Xxxxx", 480);
      blocks.addElement(block);
      block = new TextBlock(" window. This window displays the values of various types ");
      blocks.addElement(block);
      block = new TextBlock("of information about the player. ");
      blocks.addElement(block);

      // k counts the non-null slots 0 to 3 of BridgeGameMain.players, which the text reports as
      // open player value windows, and then tracks how many names remain to be printed.
      int k = 0;

      if (BridgeGameMain.players[0] != null) {
         k++;
      }

      if (BridgeGameMain.players[1] != null) {
         k++;
      }

      if (BridgeGameMain.players[2] != null) {
         k++;
      }

      if (BridgeGameMain.players[3] != null) {
         k++;
      }

      // Zero, one and several open windows each get different opening words, so the sentence
      // agrees with the count.
      if (k == 0) {
         block = new TextBlock("You have no player value windows open.");
         blocks.addElement(block);
      }
      else {
         if (k == 1) {
            block = new TextBlock("You have a player value window open for ");
            blocks.addElement(block);
         }
         else {
            block = new TextBlock("You have player value windows open for ");
            blocks.addElement(block);
         }

         // k is decremented after each name to choose the separator. With three open windows, the
         // first name is followed by ", " (k becomes 2), the second by " and " (k becomes 1), the
         // last by nothing (k becomes 0), and "." closes the list, giving "A, B and C.".
         for (int i = 0; i < 4; i++) {
            if (BridgeGameMain.players[i] != null) {
               // The label comes from SEAT_NAMES_COMPASS, indexed by the player's seat index
               // rather than by the slot number i.
               block = new 
                  TextBlock(SEAT_NAMES_COMPASS[BridgeGameMain.players[i].getSeat().getSeatIndex()]);
               blocks.addElement(block);
               k--;

               if (k > 0) {
                  if (k == 1) {
                     block = new TextBlock(" and ");
                     blocks.addElement(block);
                  }
                  else {
                     block = new TextBlock(", ");
                     blocks.addElement(block);
                  }
               }
            }
         }

         block = new TextBlock(".");
         blocks.addElement(block);
      }

      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock("The manner in which the cards are displayed or hidden is set in the ");
      blocks.addElement(block);
      block = new TextBlock("Other players' cards", 160);
      blocks.addElement(block);
      block = new TextBlock(" selection in the ");
      blocks.addElement(block);
      // This 160 block carries its own trailing period and space, so the next fragment begins a
      // new sentence.
      block = new TextBlock("Ruleset Selection panel. ", 160);
      blocks.addElement(block);
      block = new TextBlock("The cards are currently being ");
      blocks.addElement(block);

      // A match on "show" gives shown and a match on "hide" gives hidden; any other value,
      // including null, is reported as inferred.
      if (BridgeGameMain.iniSettings.otherCardsVisibility == "show") {
         block = new TextBlock("shown.");
         blocks.addElement(block);
      }
      else if (BridgeGameMain.iniSettings.otherCardsVisibility == "hide") {
         block = new TextBlock("hidden.");
         blocks.addElement(block);
      }
      else {
         block = new TextBlock("inferred.");
         blocks.addElement(block);
      }

      block = new TextBlock("\n\n");
      blocks.addElement(block);
      block = new TextBlock("If this value is set to ");
      blocks.addElement(block);
      block = new TextBlock("\"show\"");
      blocks.addElement(block);
      block = new TextBlock(", every players's cards are displayed as they were dealt.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock("If this value is set to ");
      blocks.addElement(block);
      block = new TextBlock("\"hide\"");
      blocks.addElement(block);
      block = new TextBlock(", the cards are not displayed, except for the player at the bottom ");
      blocks.addElement(block);
      block = new TextBlock("of the screen. Their cards are always displayed as dealt.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);
  
      block = new TextBlock("If this value is set to ");
      blocks.addElement(block);
      block = new TextBlock("\"infer\"");
      blocks.addElement(block);
      block = new TextBlock(", the cards are displayed as the player in the bottom seat of the ");
      blocks.addElement(block);
      block = new TextBlock("player panels");
      blocks.addElement(block);
      block = new TextBlock(" imagines them as having been dealt, according to that player's interpretation of the bids. ");
      blocks.addElement(block);
      block = new TextBlock("Of course, the cards of the bottom player are always displayed as dealt.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      // getBottomSeatPlayer is read once for each of the two sentences and inserted through string
      // concatenation.
      block = new TextBlock("Currently " + BridgeGameMain.gameView.getBottomSeatPlayer()
              + " is in the bottom seat. ");
      blocks.addElement(block);

      block = new TextBlock("When the cards are inferred, it is " 
                            +  BridgeGameMain.gameView.getBottomSeatPlayer());
      blocks.addElement(block);
      block = new TextBlock(" whose view of the card distribution will be used to display the other players' cards.");

      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock("Of course, dummy's cards are always displayed as dealt, no matter the ");
      blocks.addElement(block);
      block = new TextBlock("Other players' cards", 160);
      blocks.addElement(block);
      block = new TextBlock(" setting, after the opening lead.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);
      block = new TextBlock("Note that when the ");
      blocks.addElement(block);
      block = new TextBlock("Other players' cards", 160);
      blocks.addElement(block);
      block = new TextBlock(" is set to \"show\"");
      blocks.addElement(block);
      block = new TextBlock(", you can manually play for a player simply by clicking on one of the cards in the player's panel.");
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
   }

   /**
    * Writes the short Ruleset Panel page: an intro whose two phrases are blocks with ids 2301 and
    * 2302 and the value 80, followed by a link to the page with id 28.
    */
   public static
   void writeRulesetPanelHelp(HelpContext context, Vector<TextBlock> blocks) {
      TextBlock block;

      addTitle("Ruleset Panel", context, blocks);

      block = new TextBlock(20480, 0);
      blocks.addElement(block);
      block = new TextBlock("The ");
      blocks.addElement(block);
      block = new TextBlock(0, 3, 1, "Ruleset Panel", 86);
      blocks.addElement(block);
      block = new TextBlock(" allows for the setting of ");
      blocks.addElement(block);
      // Unlike the linkTarget links, these phrase blocks take only an id and 80 and make no call
      // on context.
      block = new TextBlock(2301, "three user preferences", 80);
      blocks.addElement(block);
      block = new TextBlock(" and ");
      blocks.addElement(block);
      block = new TextBlock(2302, "the rules used by the players", 80);
      blocks.addElement(block);
      block = new TextBlock(".");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);
      block = new TextBlock("For more information about the way cards are shown and what cards are ");
      blocks.addElement(block);
      block = new TextBlock("used during play of the hand, see ");
      blocks.addElement(block);
      // This link follows the same pattern as the Main Screen links: an id plus context.linkTarget
      // of that id, here 28.
      block = new TextBlock(28, "How do the rules make a play?", context.linkTarget(28));
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
   }

   /**
    * Builds and returns a new titleless vector describing the three user preferences; the caller
    * owns it. Each of the three entries ends with a sentence giving the current value from
    * iniSettings.
    */
   public static
   Vector<TextBlock> rulesetPreferencesHelp() {
      TextBlock block;
      Vector<TextBlock> blocks = new Vector<TextBlock>();

      block = new TextBlock(20480, 0);
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
      block = new TextBlock("The three user preferences that can be set in the Ruleset Panel are:");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      int k = 25;
      // k is 25, as on the Control Panel page, and is shared by each entry's opening block and its
      // continuation paragraph; the markers use third values 2, 4 and 6.
      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      block = new TextBlock(0, 3, 2, "Other players' cards", 86);
      blocks.addElement(block);
      block = new TextBlock(" - This setting specifies the visibility of other players' cards.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(20480, k);
      blocks.addElement(block);
      block = new TextBlock("The bottom player's cards are always shown. ");
      blocks.addElement(block);
      block = new TextBlock("And, of course, dummy's cards are always shown, ");
      blocks.addElement(block);
      block = new TextBlock("after the opening lead. ");
      blocks.addElement(block);
      block = new TextBlock("And, in the case of the bottom player being dummy, ");
      blocks.addElement(block);
      block = new TextBlock("the top player's cards are shown, ");
      blocks.addElement(block);
      block = new TextBlock("after the opening lead. ");
      blocks.addElement(block);
      block = new TextBlock("The other players' cards may be shown, hidden, or inferred. ");
      blocks.addElement(block);
      block = new TextBlock("They are currently being ");
      blocks.addElement(block);

      // This is the same three-way choice used on the Player Panels page, so both copies must
      // change together if the setting gains a new value.
      if (BridgeGameMain.iniSettings.otherCardsVisibility == "show") {
         block = new TextBlock("shown.");
         blocks.addElement(block);
      }
      else if (BridgeGameMain.iniSettings.otherCardsVisibility == "hide") {
         block = new TextBlock("hidden.");
         blocks.addElement(block);
      }
      else {
         block = new TextBlock("inferred.");
         blocks.addElement(block);
      }

      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      block = new TextBlock(0, 3, 4, "Rules use", 86);
      blocks.addElement(block);
      block = new TextBlock("           ");
      blocks.addElement(block);
      block = new TextBlock(" - This setting specifies which set of cards the rules use when a player bids or plays.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(20480, k);
      blocks.addElement(block);
      block = new TextBlock("The rules may use the actual cards as dealt or the inferred cards as constructed by the game. ");
      blocks.addElement(block);
      block = new TextBlock("Each player infers their own view of how the cards have been dealt ");
      blocks.addElement(block);
      block = new TextBlock("from the cards they can see plus the knowledge they have gleaned ");
      blocks.addElement(block);
      block = new TextBlock("from the bidding process. ");
      blocks.addElement(block);
      block = new TextBlock("During the play of the hand, each player updates their view to reflect ");
      blocks.addElement(block);
      block = new TextBlock("the cards played. ");
      blocks.addElement(block);
      block = new TextBlock("The rules are currently using ");
      blocks.addElement(block);

      // Only a match on "actual" produces the actual-cards wording; any other boundsMode value,
      // including null, is reported as inferred.
      if (BridgeGameMain.iniSettings.boundsMode == "actual") {
         block = new TextBlock("the actual cards.");
         blocks.addElement(block);
      }
      else {
         block = new TextBlock("the inferred cards.");
         blocks.addElement(block);
      }

      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      block = new TextBlock(0, 3, 6, "At bottom", 86);
      blocks.addElement(block);
      block = new TextBlock("           ");
      blocks.addElement(block);
      block = new TextBlock(" - This setting specifies which player is in the bottom seat.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(20480, k);
      blocks.addElement(block);
      block = new TextBlock("The player in the bottom seat represents you playing the game, ");
      blocks.addElement(block);
      block = new TextBlock("and therefore always displays their cards as held. ");
      blocks.addElement(block);
      // atBottom is concatenated as it is, so a null setting would print the word null.
      block = new TextBlock("The bottom seat is currently " + BridgeGameMain.iniSettings.atBottom + ".");
      blocks.addElement(block);

      block = new TextBlock("\n");
      blocks.addElement(block);

      return blocks;
   }

   /**
    * Builds and returns a new titleless vector for the Bid, Config and Play entries, whose markers
    * use third values 8, 11 and 12. It reads no game state, so its text is the same on every call,
    * and its k of 11 is smaller than the 25 used for the preferences list.
    */
   public static
   Vector<TextBlock> rulesetRulesHelp() {
      TextBlock block;
      Vector<TextBlock> blocks = new Vector<TextBlock>();

      block = new TextBlock(20480, 0);
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
      block = new TextBlock("The three preferences affecting the rules used by each partnership:");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      int k = 11;
      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      block = new TextBlock(0, 3, 8, "Bid", 86);
      blocks.addElement(block);
      block = new TextBlock("    - Shows the bidding rules used by the partnership.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(20480, k);
      blocks.addElement(block);
      block = new TextBlock("Left clicking on the name of the rules allows you to select which set of rules ");
      blocks.addElement(block);
      block = new TextBlock("you want a partnership to use. (Of course, the game only comes with one set of bidding ");
      blocks.addElement(block);
      block = new TextBlock("rules. However, you can create your own set of rules or modify the rules that come with ");
      blocks.addElement(block);
      block = new TextBlock("the game). Right clicking on the name of the rules edits the rules in the game's built-in ");
      blocks.addElement(block);
      block = new TextBlock("rules editor.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      // Each rule entry opens its own three-int block and then a k continuation paragraph, so all
      // three entries are structured alike.
      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      block = new TextBlock(0, 3, 11, "Config", 86);
      blocks.addElement(block);
      block = new TextBlock(" - Sets the configuration of the bidding rules, if the rules define configurations.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(20480, k);
      blocks.addElement(block);
      block = new TextBlock("A configuration specifies the options that a set of rules provides. For instance, ");
      blocks.addElement(block);
      block = new TextBlock("if a set of rules contains Standard American bidding rules, then the configuration ");
      blocks.addElement(block);
      block = new TextBlock("would provide some or all of the options listed on a Standard American Yellow Card.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      block = new TextBlock(0, 3, 12, "Play", 86);
      blocks.addElement(block);
      block = new TextBlock("   - Sets the playing rules used by the partnership.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(20480, k);
      blocks.addElement(block);
      block = new TextBlock("Left clicking on the name of the rules allows you to select which set of rules ");
      blocks.addElement(block);
      block = new TextBlock("you want a partnership to use. (Of course, the game only comes with one set of playing ");
      blocks.addElement(block);
      block = new TextBlock("rules. However, you can create your own set of rules or modify the rules that come with ");
      blocks.addElement(block);
      block = new TextBlock("the game). Right clicking on the name of the rules edits the rules in the game's built-in ");
      blocks.addElement(block);
      block = new TextBlock("rules editor.");
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);

      return blocks;
   }

   /**
    * Writes the Game Panel page from fixed text only: an intro, three entries with markers 2 to 4
    * under panel 4, and a closing paragraph on how vulnerability is saved with a deal and restored
    * from it.
    */
   public static
   void writeGamePanelHelp(HelpContext context, Vector<TextBlock> blocks) {
      TextBlock block;

      addTitle("Game Panel", context, blocks);

      block = new TextBlock(20480, 0);
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);

      block = new TextBlock("The ");
      blocks.addElement(block);
      block = new TextBlock(0, 4, 1, "Game Panel", 86);
      blocks.addElement(block);
      block = new TextBlock(" shows the seat name of the dealer, the contract (after the bidding ");
      blocks.addElement(block);
      block = new TextBlock("has completed), and the vulnerability of each partnership.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      // k goes to the single three-int block that opens the list and to the continuation paragraph
      // that follows the Vulnerability entry; Contract and Vulnerability continue under the
      // opening block.
      int k = 18;
      block = new TextBlock(40960, 2, k);
      blocks.addElement(block);
      block = new TextBlock(0, 4, 2, "Dealer", 86);
      blocks.addElement(block);
      block = new TextBlock("       ");
      blocks.addElement(block);
      block = new TextBlock(" - Shows the seat name of the dealer of the current deal.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(0, 4, 3, "Contract", 86);
      blocks.addElement(block);
      block = new TextBlock("     ");
      blocks.addElement(block);
      block = new TextBlock(" - Shows the contract after the bidding has completed.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(0, 4, 4, "Vulnerability", 86);
      blocks.addElement(block);
      block = new TextBlock(" - Shows the vulnerability of each partnership. ");
      blocks.addElement(block);
      block = new TextBlock("Left click the current value to change the vulnerability of a partnership.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);

      block = new TextBlock(20480, k);
      blocks.addElement(block);
      block = new TextBlock("The vulnerability of each partnership is saved with the deal ");
      blocks.addElement(block);
      block = new TextBlock("when you save a deal to file. When you load a deal from a file, ");
      blocks.addElement(block);
      block = new TextBlock("each partnership's vulnerability will be set to the value saved in the deal file.");
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
   }

   /**
    * Writes the Bids Panel page from fixed text: the (0, 5, 1) panel marker and a note that
    * clicking a bid opens the Review Bidding window.
    */
   public static
   void writeBidsPanelHelp(HelpContext context, Vector<TextBlock> blocks) {
      TextBlock block;

      addTitle("Bids Panel", context, blocks);

      block = new TextBlock(20480, 0);
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
      block = new TextBlock("The ");
      blocks.addElement(block);
      block = new TextBlock(0, 5, 1, "Bids Panel", 86);
      blocks.addElement(block);
      block = new TextBlock(" lists the bids as they are made.");
      blocks.addElement(block);
      block = new TextBlock("\n\n");
      blocks.addElement(block);
      block = new TextBlock("Left clicking a bid will pop up a ");
      blocks.addElement(block);
      block = new TextBlock("Review Bidding", 320);
      blocks.addElement(block);
      block = new TextBlock(" window containing an analysis of the bid.");
      blocks.addElement(block);
      block = new TextBlock("\n");
      blocks.addElement(block);
   }

   // Static helper routines.

   private static
   void appendSeatHighlight(Vector<TextBlock> blocks) {
      // Appends exactly one block naming how the player to act is highlighted, chosen from
      // iniSettings.highlightColor and iniSettings.boldHighlight. The italics local is not read
      // again; the test below reads the setting directly.
      TextBlock block;
      String color = BridgeGameMain.iniSettings.highlightColor;
      String italics = BridgeGameMain.iniSettings.boldHighlight;
      
      // With boldHighlight matching "yes", blue, green, cream, yellow and purple get italic names
      // with 483, 484, 485, 486 and 487. Each plain value in the other branch is 160 less, for
      // example blue 483 against 323.
      if (BridgeGameMain.iniSettings.boldHighlight == "yes") {
         if (color == "blue") {
            block = new TextBlock("blue italics", 483);
            blocks.addElement(block);
         }
         else if (color == "green") {
            block = new TextBlock("green italics", 484);
            blocks.addElement(block);
         }
         else if (color == "cream") {
            block = new TextBlock("cream italics", 485);
            blocks.addElement(block);
         }
         else if (color == "purple") {
            block = new TextBlock("purple italics", 487);
            blocks.addElement(block);
         }
         else if (color == "yellow") {
            block = new TextBlock("yellow italics", 486);
            blocks.addElement(block);
         }
         else {
            // Any color not listed above, including null, gets the generic "bold italics" wording
            // with 480.
            block = new TextBlock("bold italics", 480);
            blocks.addElement(block);
         }
      }
      else {
         // The plain branch tests the same colors in the same order, but its names drop the word
         // italics.
         if (color == "blue") {
            block = new TextBlock("blue", 323);
            blocks.addElement(block);
         }
         else if (color == "green") {
            block = new TextBlock("green", 324);
            blocks.addElement(block);
         }
         else if (color == "cream") {
            block = new TextBlock("cream", 325);
            blocks.addElement(block);
         }
         else if (color == "purple") {
            block = new TextBlock("purple", 327);
            blocks.addElement(block);
         }
         else {
            // The plain branch has no separate yellow test: yellow and any unlisted color both get
            // the yellow block with 326, whereas the italic branch tests yellow and sends unknown
            // colors to bold italics.
            block = new TextBlock("yellow", 326);
            blocks.addElement(block);
         }
      }
   }
}
