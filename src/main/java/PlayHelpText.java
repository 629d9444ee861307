import java.util.Vector;

public class PlayHelpText extends HelpPage2
{
  public static void addPlayHelp(HelpContext context, Vector<TextBlock> blocks)
  {
    // The title goes in first, so it heads the page.
    addTitle("How do I play the game?", context, blocks);

    // The bottom player's name is used in several sentences below.
    String atBottomPlayer = BridgeGameMain.iniSettings.atBottom;

    String otherCardsMode;

    // Only "show" and "hide" are mapped; any other value, including null, reads as "inferred".
    if (BridgeGameMain.iniSettings.otherCardsVisibility == "show") {
      otherCardsMode = "shown";
    }
    else if (BridgeGameMain.iniSettings.otherCardsVisibility == "hide") {
      otherCardsMode = "hidden";
    }
    else {
      otherCardsMode = "inferred";
    }

    String dummyInfo;

    blocks.addElement(new TextBlock(20480, 0));

    dummyInfo =
      "The bottom-most \"Player Panel\" represents you playing the game. This player always has their cards shown. Currently, the player at the bottom is " +
      atBottomPlayer + ". You can change this by clicking on the word \"" +
	atBottomPlayer + "\" following the \"At bottom:\" label in the \"Ruleset Panel\" at the bottom of the screen.";
    blocks.addElement(new TextBlock(dummyInfo));

    blocks.addElement(new TextBlock("\n\n"));

    // Requires gameView to return a current player, because getPartner is called on it directly.
    dummyInfo =
      "The cards held by the other players may be shown, hidden, or inferred. They are currently being " +
      otherCardsMode + ". Of course, dummy's cards are always shown, after the opening lead. (In the event " +
      atBottomPlayer + " becomes dummy, " +
      BridgeGameMain.gameView.getCurrentPlayer().getPartner() +
      "'s cards are shown).";
    blocks.addElement(new TextBlock(dummyInfo));

    blocks.addElement(new TextBlock("\n\n"));

    blocks.addElement(new TextBlock("The game has a popup called the "));

    // A clickable block that refers to the Info Window, placed inside the running sentence.
    blocks.addElement(new TextBlock(0, 6, 1, "Info Window",
			86));

    blocks.addElement
      (new TextBlock(", which displays the progress of the bidding and play. "));

    blocks.addElement(new TextBlock("During bidding, the Info Window "));

    blocks.addElement
      (new TextBlock("displays the information passed between partners by each bid. "));

    blocks.addElement(new TextBlock("During play, it displays the cards played. "));

    // When the window is shown and both showBidding and showPlay are on, no extra sentence is
    // added. For example, a shown window with bidding on and play off gets only the "not showing
    // the play" hint.
    if (BridgeGameMain.iniSettings.showInfoWindow) {

      dummyInfo = "It is currently being shown.";
      blocks.addElement(new TextBlock(dummyInfo));

      if (!BridgeGameMain.iniSettings.showBidding) {
	if (!BridgeGameMain.iniSettings.showPlay) {
	  blocks.addElement
	    (new TextBlock(" However, it is not showing either the bidding, "));
	  blocks.addElement(new TextBlock("or, the play of the cards. "));
	  blocks.addElement(new TextBlock("To show them, select "));
	  blocks.addElement(new TextBlock("Info Window", 320));
	  blocks.addElement(new TextBlock(" in the menu bar, then select "));
	  blocks.addElement(new TextBlock("Show Bidding", 320));
	  blocks.addElement(new TextBlock(" and "));
	  blocks.addElement(new TextBlock("Show Play", 320));
	  blocks.addElement(new TextBlock(" from the pull-down menu."));
	}
	else {
	  blocks.addElement
	    (new TextBlock(" However, it is not showing the bidding. "));
	  blocks.addElement(new TextBlock("To show the bidding, select "));
	  blocks.addElement(new TextBlock("Info Window", 320));
	  blocks.addElement(new TextBlock(" in the menu bar, then select "));
	  blocks.addElement(new TextBlock("Show Bidding", 320));
	  blocks.addElement(new TextBlock(" from the pull-down menu."));
	}
      }
      else if (!BridgeGameMain.iniSettings.showPlay) {
	blocks.addElement
	  (new TextBlock(" However, it is not showing the play of the cards. "));
	blocks.addElement(new TextBlock("To show the play, select "));
	blocks.addElement(new TextBlock("Info Window", 320));
	blocks.addElement(new TextBlock(" in the menu bar, then select "));
	blocks.addElement(new TextBlock("Show Play", 320));
	blocks.addElement(new TextBlock(" from the pull-down menu."));
      }
    }
    else {

      // A hidden window always gets this sentence. Each hint below also includes the Show Info
      // Window step, and when bidding and play are both on, only that step is given.
      dummyInfo = "It is currently hidden. ";
      blocks.addElement(new TextBlock(dummyInfo));

      if (!BridgeGameMain.iniSettings.showBidding) {
	if (!BridgeGameMain.iniSettings.showPlay) {
	  blocks.addElement
	    (new TextBlock(" Also, even if the window is shown, it is not displaying "));
	  blocks.addElement(new TextBlock("either the bidding or the play of the cards. "));
	  blocks.addElement(new TextBlock("To show them, select "));
	  blocks.addElement(new TextBlock("Info Window", 320));
	  blocks.addElement(new TextBlock(" in the menu bar, then select "));
	  blocks.addElement(new TextBlock("Show Info Window", 320));
	  blocks.addElement(new TextBlock(", "));
	  blocks.addElement(new TextBlock("Show Bidding", 320));
	  blocks.addElement(new TextBlock(", and "));
	  blocks.addElement(new TextBlock("Show Play", 320));
	  blocks.addElement(new TextBlock(" from the pull-down menu."));
	}
	else {
	  blocks.addElement
	    (new TextBlock(" Also, even if the window is shown, it is not displaying "));
	  blocks.addElement
	    (new TextBlock("the bidding. "));
	  blocks.addElement(new TextBlock("To show them, select "));
	  blocks.addElement(new TextBlock("Info Window", 320));
	  blocks.addElement(new TextBlock(" in the menu bar, then select "));
	  blocks.addElement(new TextBlock("Show Info Window", 320));
	  blocks.addElement(new TextBlock(" and "));
	  blocks.addElement(new TextBlock("Show Bidding", 320));
	  blocks.addElement(new TextBlock(" from the pull-down menu."));
	}
      }
      else if (!BridgeGameMain.iniSettings.showPlay) {
	blocks.addElement
	  (new TextBlock(" Also, even if the window is shown, it is not displaying "));
	blocks.addElement(new TextBlock("the play of the cards. "));
	blocks.addElement(new TextBlock("To show them, select "));
	blocks.addElement(new TextBlock("Info Window", 320));
	blocks.addElement(new TextBlock(" in the menu bar, then select "));
	blocks.addElement(new TextBlock("Show Info Window", 320));
	blocks.addElement(new TextBlock(" and "));
	blocks.addElement(new TextBlock("Show Play", 320));
	blocks.addElement(new TextBlock(" from the pull-down menu."));
      }
      else {
	blocks.addElement(new TextBlock("To show the window, select "));
	blocks.addElement(new TextBlock("Info Window", 320));
	blocks.addElement(new TextBlock(" in the menu bar, then select "));
	blocks.addElement(new TextBlock("Show Info Window", 320));
	blocks.addElement(new TextBlock(" from the pull-down menu."));
      }
    }

    blocks.addElement(new TextBlock("\n\n"));

    boolean bidding = BridgeGameMain.gameView.isBidding();
    // The deal counts as done only when bidding is over and play is complete.
    boolean done = !bidding && BridgeGameMain.gameView.isPlayComplete();

    BridgePlayer bp;

    // Chooses the seat the text talks about: the bidder during bidding, the leader during play,
    // and the current player once play is over.
    if (bidding) {
      bp = BridgeGameMain.gameView.getBiddingPlayer();
    }
    else if (!BridgeGameMain.gameView.isPlayComplete()) {
      bp = BridgeGameMain.gameView.getLeader();
    }
    else {
      bp = BridgeGameMain.gameView.getCurrentPlayer();
    }

    // Any null from the getters above falls back to the current player. That player must exist,
    // because getName is called next.
    if (bp == null) bp = BridgeGameMain.gameView.getCurrentPlayer();

    String segment;
    String bpName = bp.getName();

    // Names are compared with ==. North or South gives "N/S"; any other name gives "E/W".
    if ((bpName == "North") || (bpName == "South")) {
      segment = "N/S";
    }
    else {
      segment = "E/W";
    }

    int panel;
    // Maps the seat to the number used as the target of the Player Panel links: North 3, South 5,
    // East 4, and any other name 6.
    if (bpName == "North") {
      panel = 3;
    }
    else if (bpName == "South") {
      panel = 5;
    }
    else if (bpName == "East") {
      panel = 4;
    }
    else {
      panel = 6;
    }


    // Exactly one of three paragraphs is added: finished, bidding, or playing.
    if (done) {
      blocks.addElement(new TextBlock("Bidding and play are finished. "));
      blocks.addElement
	(new TextBlock("To replay and/or rebid this deal, click on the "));
      blocks.addElement(new TextBlock(0, 
		     1, 2, "Back to Start Arrow",
		     86));
      blocks.addElement(new TextBlock(" in the Control Panel. "));

      blocks.addElement(new TextBlock("To deal new, random hands, click on "));
      blocks.addElement(new TextBlock(0, 
	1, 10, "Deal new hands",
	86));
      blocks.addElement(new TextBlock("."));
    }
    else if (bidding) {
      blocks.addElement
	(new TextBlock("It is " + bpName + "'s turn to bid. You can let " + bpName + " bid using "));
      blocks.addElement
	(new TextBlock("the set of rules specified for " + segment + " in the Ruleset Panel, "));
      blocks.addElement(new TextBlock("or, you can manually bid for " + bpName + ". "));
      blocks.addElement(new TextBlock("To let " + bpName + " bid, left click "));

      // The link shows whatever label tableView currently gives for the next-action control, so it
      // matches the button's wording.
      blocks.addElement(new TextBlock(0, 
	1, 4,
	BridgeGameMain.tableView.getNextActionLabel(), 
	86));

      blocks.addElement(new TextBlock(" in the Control Panel. "));

      blocks.addElement(new TextBlock("To bid manually, left click "));

      blocks.addElement(new TextBlock(0, 
	1, 7, "Manual bid",
	86));

      blocks.addElement(new TextBlock(" in the Control Panel. "));
      blocks.addElement(new TextBlock("This will pop up a small window for you to select " + bpName + "'s bid."));
    }
    else {
      blocks.addElement
	(new TextBlock("It is " + bpName + "'s turn to play. You can let " + bpName + " choose their card using "));
      blocks.addElement
	(new TextBlock("the set of rules specified for " + segment + " in the Ruleset Panel, "));
      blocks.addElement(new TextBlock("or, you can manually play for them. "));
      blocks.addElement(new TextBlock("To let " + bpName + " play, left click "));

      blocks.addElement(new TextBlock(0, 
	1, 4,
	BridgeGameMain.tableView.getNextActionLabel(), 
	86));

      blocks.addElement(new TextBlock(" in the Control Panel. "));

      blocks.addElement
	(new TextBlock("To play " + bpName + "'s card manually, click on the card you wish to play "));
      blocks.addElement(new TextBlock("in " + bpName + "'s "));
      // The link targets the acting seat's panel, using the number chosen above.
      blocks.addElement(new TextBlock(0, 
	2, panel, "Player Panel",
	86));
      blocks.addElement(new TextBlock("."));
    }

    blocks.addElement(new TextBlock("\n\n"));

    // A finished deal gets only the Bids Panel hint. Otherwise the page adds a note, the
    // rules-information link, the player link and the Bids Panel hint.
    if (done) {
      blocks.addElement
	(new TextBlock("To see additional information about an individual bid, click on the bid in the "));
      blocks.addElement(new TextBlock(0, 
				     5, 1, "Bids Panel", 
			   86));
      blocks.addElement(new TextBlock("."));
    }
    else {
      if (bidding) {
	blocks.addElement
	  (new TextBlock("Note: During card play, you can play " + bpName + "'s card manually, by clicking on the card you wish to play "));

	blocks.addElement(new TextBlock("in " + bpName + "'s "));
	blocks.addElement(new TextBlock(0, 
				       2, panel, "Player Panel",
			      86));
	blocks.addElement(new TextBlock(". You can manually bid and play for players other than the player at the bottom, "));
	blocks.addElement(new TextBlock("if their cards are being shown."));
      }
      else {
	blocks.addElement
	  (new TextBlock("Note: You can manually bid and play for players other than the player at the bottom, "));
	blocks.addElement
	  (new TextBlock("if their cards are being shown."));
      }

      blocks.addElement(new TextBlock("\n\n"));
      blocks.addElement(new TextBlock("To see the "));

      // The same id is used as the block id and to resolve its target, so the link and the section
      // it opens stay in step.
      int sectionRefId = 34;

      blocks.addElement(new TextBlock(sectionRefId, "information", 
	context.linkTarget(sectionRefId)));

      blocks.addElement(new TextBlock(" on which " + bpName + " bases their bid or play, click on "));
      // The player's own name becomes the link, pointing at the same panel number as the Player
      // Panel links.
      blocks.addElement(new TextBlock(0, 
				     2, panel, bpName,
			   86));
      blocks.addElement(new TextBlock(" in the Player Panel. "));

      blocks.addElement
	(new TextBlock("To see additional information about an individual bid, click on the bid in the "));

      blocks.addElement(new TextBlock(0, 
				     5, 1, "Bids Panel", 
			   86));

      blocks.addElement(new TextBlock("."));
    }

    blocks.addElement(new TextBlock("\n\n"));

    // The sentence uses the mapped word, while the link below shows the raw otherCardsVisibility
    // value.
    blocks.addElement
      (new TextBlock("The cards held by the other players are currently being " + otherCardsMode + ". "));
    blocks.addElement(new TextBlock("You change this by left clicking on the current \"Other players' cards:\" value, "));
    blocks.addElement(new TextBlock(0, 
		  3, 3,
		  BridgeGameMain.iniSettings.otherCardsVisibility,
		  86));

    blocks.addElement(new TextBlock(", in the Ruleset Panel."));

    blocks.addElement(new TextBlock("\n\n"));

    blocks.addElement(new TextBlock("When the cards are being shown, it is easier to study a deal. "));
    blocks.addElement
      (new TextBlock("You can see all of the information for every player. You can see why they bid as they do, "));
    blocks.addElement(new TextBlock("and, why they play as they do. "));
    blocks.addElement
      (new TextBlock("When the cards are being inferred, you can practice deals with just a little help. "));
    blocks.addElement
      (new TextBlock("That is, you can see the meaning of the other players' bids in terms of suit holdings. "));
    blocks.addElement
      (new TextBlock("When the cards are being hidden, you can practice deals as in normal play."));

    blocks.addElement
      (new TextBlock("\n\n"));

    blocks.addElement(new TextBlock("The help section on the "));

    // Same pattern as the information link: one id serves as the block id and is resolved through
    // context.linkTarget.
    blocks.addElement(new TextBlock(17, "Main Screen", 
				    context.linkTarget(17)));

    blocks.addElement
      (new TextBlock(" describes the function of all of the controls on the main screen. "));

    blocks.addElement(new TextBlock("After you have watched the players bidding and playing through several deals, "));
    blocks.addElement(new TextBlock("try tracing the rules as the game makes the player's bid or play. "));

    blocks.addElement(new TextBlock("Select \"Tutorials\" in the menu bar, then select "));
    blocks.addElement
      (new TextBlock("\"Watching a player bid or play\"."));

    // A closing newline ends the page.
    blocks.addElement(new TextBlock("\n"));
  }
}
