/*
 * Rule node that tries to play one card described by a BiddingState. registerHandler asks
 * findMatch for a CardPlay and records a status message for one of three outcomes: no match, a
 * card that does not follow suit, or a played card. findMatch takes the suit path when
 * play.isPassed() is true and the card path otherwise. The card path tries the literal card first,
 * then names translated through the player. The find methods and resolveValues write rank, value,
 * valueName, cardName and the two display strings. The describe methods read these fields, so
 * every message reflects the most recent match attempt.
 */
import java.util.Vector;

//////////////////////////////////////////////////////////////////////
public class PlayRule extends ComponentBase implements
									BridgeBidConstants,
									LayoutConstants,
									DebugMenuConstants {

    // =====================
    // Member Variables

    private BiddingState play;

    /**
     * Card last returned by play.getDescription() on the card path.
     */
    private Card card;
    /**
     * Rank letter and suit name, or names still to be translated, from the last match attempt;
     * reset() clears both to null.
     */
    private String rank, value;
    /**
     * Rank as resolved by resolveValues; null when it could not be translated.
     */
    public String valueName;
    public String valueDisplay;
    public String cardName;
    public String suitDisplay;

    /**
     * Text returned by getStringForm; it starts as "not executed" and later holds the label plus
     * the outcome message.
     */
    private String executionStatus;

	/**
	 * CardPlay chosen by the last registerHandler call, or null when nothing matched.
	 */
	public CardPlay matchedRule;

    // =====================
    // Construction

    public PlayRule( BiddingState play ) {
		super();
		this.play = play;
		// describeFailure compares valueDisplay against this exact " (default)" text to tell
		// whether a card variable was ever resolved.
		valueDisplay = " (default)";
		suitDisplay = " (default)";
	    executionStatus = "not executed";
		matchedRule = null;
    }

    // =====================
    // Methods

    public BiddingState getPlay() {
		return play;
    }

    public void setPlay( BiddingState play ) {
		this.play = play;
    }

    public void reset() {
		((Variable) play).clearResolved();
		rank = null;
		value = null;
		matchedRule = null;
    }

    @Override
    public String toString() {
		// label is inherited and prefixed as it stands.
		return (label + "Play " + play.toString());
    }

    @Override
    public String getTypeName() {
		return ("Play " + play.toString());
    }

    @Override
    public String getDescription() {
		return play.toString();
    }

    @Override
    public String describeWithClass() {
		return ("  "
				+ getClass().getName()
				+ "  "
				+ toString());
    }

    @Override
    public String getHint() {
		return play.toString();
    }

    public String describeCard() {
		return play.toString();
	}

	public String describeSuit() {
		return play.getOpening();
	}

	public String describeVariable() {
		return play.getSuitLabel();
	}

    public String getPlayName() {
		return play.getSeatName();
    }

    public String getPlayValue() {
		return play.getPartnerName();
    }

    public String getVariableName() {
		String variableName = "";

		// Only a CardReferencePhrase supplies a name; for any other play the result stays "".
		if ( play instanceof CardReferencePhrase ) {
			variableName =
				((CardReferencePhrase) play).getCompetitive();
		}

		return variableName;
    }

    @Override
    public boolean isValidValue( String value ) {
		return( play.isSupported( value ));
    }

    @Override
    public void replaceText( String search, String replace ) {
		// Delegates the search-and-replace to play.matches.
		play.matches( search, replace );
    }

    @Override
    public void applyValue( Ruleset ruleset,
							EditSessionFrame reviewLogicFrame,
							TextBlock textBlock ) {
		// First lets the block's first variable apply the change. Only if that returns false is
		// the change text translated and parsed as a card, and play is replaced only when the
		// parse yields a BiddingState.
		boolean applied = textBlock.variables[0].applyChoice(
			ruleset, reviewLogicFrame, textBlock );

		if ( !applied ) {
			String description =
				PhraseTranslator.translatePhrase( textBlock.changeText );
			Variable varPlay = NodeFactory.parseCard( description, ruleset );
			if ( varPlay instanceof BiddingState ) {
				this.play = (BiddingState) varPlay;
			}
		}
    }

    @Override
    public String getStringForm() {
		return executionStatus;
    }

    @Override
    public void resetModified() {
		// Reset status carries the label prefix, unlike the constructor's plain "not executed".
		executionStatus = label + "not executed";
		super.resetModified();
    }

    @Override
    public void registerHandler(
		BridgePlayer bridgePlayer, RuleExecutionState executionState ) {
			// modified and done are set, and any old match is cleared, before the completed-play
			// check, so even an early return counts as handled.
			modified = true;
			executionState.done = true;
			matchedRule = null;
			// Once the play is complete the status text is left as it was.
			if ( BridgeGameMain.gameView.isPlayComplete() ) {
				return;
			}
		CardPlay rulePlay = findMatch( // FINDS MATCH !!!
			bridgePlayer );
		matchedRule = rulePlay;

		if ( matchedRule == null ) { // did not match any card

			// The error dialog needs the trail shown, card errors enabled and a player that is not
			// searching; the failure status is recorded either way.
			if ( BridgeGameMain.showTrail
				&& BridgeGameMain.iniSettings.showCardErrors
				&& bridgePlayer.searching == false ) {
				showInvalidCardDialog( bridgePlayer );
			}

			executionStatus = label + describeFailure( bridgePlayer );
		} else if ( !BridgeGameMain.gameView.isFollowingSuit( rulePlay )) {

			// A matched card that does not follow suit is removed from the player's strategy for
			// that suit, and no play is recorded.
			bridgePlayer.getStrategy().removeCardFromSuit(
				rulePlay.getSuit(), rulePlay.getCard());
			executionStatus = label + describeNotFollowingSuit();
		} else { // it worked
			executionStatus = label + describePlayed();

			// Success path: visits the current system with the play state, then stores this rule
			// and its CardPlay in executionState for the caller.
			acceptVisitor(
				bridgePlayer.getCurrentSystem(),
				bridgePlayer.getPlayState() );

			executionState.currSaveData = this;
			executionState.rulesPlay = rulePlay;

			bridgePlayer.setPlayingOrder(
					BridgeGameMain.dealInProgress);
            return;
		}
    }

    public void registerResolver(
		Resolver resolver, RuleExecutionState executionState ) {
		System.out.println( "bbruleplay executeRule proxy not completed" );
    }

    // -------------------
    // -- Find Match

    public CardPlay findMatch( Player player ) {
		// Local that shadows the field of the same name; only the caller writes the field.
		CardPlay matchedRule = null;

		// isPassed() picks the path, and the suit path then assumes play is a CardPreference.
		if ( play.isPassed() ) {
			matchedRule = findMatchFromSuit( player );
		} else {
			matchedRule = findMatchFromCard( player );
		}

		return matchedRule;
    }

    // -------------------
    // -- Find Match from Suit

    private CardPlay findMatchFromSuit( Player player ) {
		CardPlay rulePlay = null;

		rank = ((CardPreference) play).readFirstChoice(player);
		value = ((CardPreference) play).readSecondChoice(player);

		// If either choice reads "undecided", the partner name and note are kept for messages and
		// no card is chosen.
		if ( rank == "undecided" || value == "undecided" ) {
			cardName = play.getPartnerName();
			suitDisplay = play.getNote();
			return null;
		}

		if ( player.hasSuitCard( rank, value ) == false ) {
			return null;
		}

		// During a deal in progress the CardPlay is built with false, and the card stays in the
		// hand. Otherwise it is built with true and declareName is called for that rank and suit.
		if ( BridgeGameMain.dealInProgress ) {
			// the play is for examing the rule list.
			// do not remove the card from the player,
			// do not play the card to the table.
			rulePlay = new CardPlay(player, rank, value,
					false, player.getTrickCard());
		} else {
			rulePlay = new CardPlay(player, rank, value,
					true, player.getTrickCard());
		// the play is for moving the card to the table.
			player.declareName( rank, value );
		}

		return rulePlay;
    }

    // -------------------
    // -- Find Match from Card

    private CardPlay findMatchFromCard( Player player ) {

		CardPlay rulesPlay = null;

		// handleAction runs before getDescription, so the card returned reflects this player.
		play.handleAction( player );

		card = play.getDescription();
		cardName = play.getPartnerName();
		suitDisplay = play.getNote();

		// With no card, rank and value keep whatever an earlier attempt left, and describeFailure
		// reads those values.
		if ( card == null ) {
			return null;
		}

		// The rank letter is stored in rank and the suit name in value; later messages print
		// rank " of " value in that order.
		rank = card.getRankLetter();
		value = card.getSuitName();

		// First attempt: the card's own rank letter in its named suit.
		if ( BridgeBidUtil.isSuitName( value ) &&
			player.hasSuitCard( rank, value ) ) {
			if (BridgeGameMain.dealInProgress) {
				// the play is for examing the rule list.
				// do not remove the card from the player,
				// do not play the card to the table.
				rulesPlay = new CardPlay(player,
					rank, value,
					false, player.getTrickCard());
			} else {
				rulesPlay = new CardPlay(player,
					rank, value,
					true, player.getTrickCard());
			// the play is for moving the card to the table.
			}
			return rulesPlay;
		}

		// Second attempt: resolveValues translates the names. It also clears cardName, so a null
		// here is refilled from the play's partner name.
		resolveValues( player );
		if ( cardName == null ) {
			cardName = play.getPartnerName();
			suitDisplay = play.getNote();
		}

		// Uses the translated rank with the literal suit name.
		if ( BridgeBidUtil.isSuitName( value ) &&
				player.hasSuitCard(valueName, value)) {

			if (BridgeGameMain.dealInProgress) {
				// the play is for examing the rule list.
				// do not remove the card from the player,
				// do not play the card to the table.
				rulesPlay = new CardPlay(player,
					valueName, value,
					false, player.getTrickCard());
			} else {
				rulesPlay = new CardPlay(player,
					valueName, value,
					true, player.getTrickCard());
			// the play is for moving the card to the table.
			}
			return rulesPlay;
		}

		// Third attempt treats cardName as the suit. It is skipped when cardName is null or
		// already a suit name in any letter case.
		if ( cardName == null ) {
			return null;
		}

		if ( BridgeBidUtil.isSuitNameIgnoreCase( cardName) ) {
			return null;
		}

		if ( player.hasSuitCard(valueName, cardName) == false ) {
			return null;
		}

		if (BridgeGameMain.dealInProgress) {
			// the play is for examing the rule list.
			// do not remove the card from the player,
			// do not play the card to the table.
			rulesPlay = new CardPlay(player,
				valueName, cardName,
				false, player.getTrickCard());
		} else {
			rulesPlay = new CardPlay(player,
				valueName, cardName,
				true, player.getTrickCard());
		// the play is for moving the card to the table.
		}
		return rulesPlay;

    }

    // -------------------
    // -- Show Invalid Card Dialog

    private void showInvalidCardDialog( Player player ) {

		// determine standard window size and position

		int width = BridgeGameMain.mainFrame.getWidth();
		// Centres a 500 x 225 window over the main frame. For example, a frame at x = 100 with
		// width 1100 gives x = 100 + (1100 - 500) / 2 = 400.
		int height = BridgeGameMain.mainFrame.getHeight();
		int x = BridgeGameMain.mainFrame.getLocationOnScreen().x;
		int y = BridgeGameMain.mainFrame.getLocationOnScreen().y;
		int winWidth = 500;
		int winHeight = 225;
		x = x + (width - winWidth) / 2;
		y = y + (height - winHeight) / 2;

	// build the dialog title

		Vector textVec = new Vector(); // of TextBlock

		int attributes;
 		attributes = 20480;
 		textVec.addElement( new TextBlock(attributes, 0) );

		String text = "";
		int trickCount = BridgeGameMain.gameView.getTricksPlayed();
		// The played-trick count is shown one higher, so after 3 tricks the message says trick 4.
		int trickNum = trickCount + 1;
		text = player
			+ " selected an invalid card"
			+ " on trick "
			+ Integer.toString( trickNum )
			+ ".\r\n";
		textVec.addElement( new TextBlock( text ));

		String nameGroup = "";
		// Only batch runs add the deal and batch-file line.
		if ( BridgeGameMain.batchRunning == true ) {
			nameGroup = "Deal "
				+ BridgeGameMain.dealText
				+ " from batch file "
				+ BridgeGameMain.seatOrderText
				+ "\r\n";
			textVec.addElement( new TextBlock( nameGroup ));
		}

		int declarerIndex = BridgeGameMain.gameView.getContractLevel();
		int suitIndex = BridgeGameMain.gameView.getTrumpSuit();
		// At level 1 the level is printed as a number with a singular suit name; every other level
		// uses getContractLevelText with a plural suit name.
		if ( declarerIndex == 1 ) {
			String suit = SUIT_NAMES_SINGULAR[ suitIndex ];
			text = "Contract: "
				+ declarerIndex
				+ " "
				+ suit
				+ " by ";
		} else {
			String suit = SUIT_NAMES_PLURAL[ suitIndex ];
			text = "Contract: "
				+ BridgeGameMain.gameView.getContractLevelText()
				+ " "
				+ suit
				+ " by ";
		}
		text
			= text
			+ BridgeGameMain.gameView.getDeclarer()
			+ "\r\n";
		textVec.addElement( new TextBlock( text ));

		String cardGot = play.getLastCall();

		// An empty last call falls back to the play's opening.
		if ( cardGot == "" ) {
			cardGot = play.getOpening();
		}

		text = "The card was "
				+ cardGot
				+ ".";
		textVec.addElement( new TextBlock( text ));

		final BiddingState playSubject = play;

		String opening = playSubject.getOpening();
		// Reported only when the opening is one of CardVariableNames; an empty translation is
		// shown as "undecided".
		if ( TextUtils.isInList(
			opening, CardVariableNames )) {

			String partnerName =
				player.translateName( opening );
			if ( partnerName == "" ){
				partnerName = "undecided";
			}

			text = " "
				+ TextUtils.capitalize( opening )
				+ " was set to " + partnerName
				+ ".";
			textVec.addElement( new TextBlock( text ));
		}

		String playLabel = play.getSuitLabel();
		// A label found in the system's upper-cased name index is reported with its translation. A
		// label in suitRankNames instead reports the partner name, or that the player lacked that
		// card when the name is empty.
		if ( player.getCurrentSystem().upperNameIndex
			.containsKey( playLabel.toUpperCase() )) {

			text = " "
				+ TextUtils.capitalize( playLabel )
				+ " was set to "
				+ player.translateName( playLabel )
				+ ".";
			textVec.addElement( new TextBlock( text ));

		} else if ( TextUtils.isInList(
			playLabel, suitRankNames ) == true ) {

			String partnerName = play.getPartnerName();
			if ( partnerName.equals( "" )) {
				text = " "
					+ player
					+ " did not have a "
					+ playLabel
					+ ".";
			} else  {
				text = " "
					+ TextUtils.capitalize( playLabel )
					+ " was "
					+ partnerName
					+ ".";
			}
			textVec.addElement( new TextBlock( text ));
		}

		// build the dialog contents

		textVec.addElement( new TextBlock( "\r\n\r\n" ));

    	Vector tabVec = new Vector();
    	// Walks from this node up through getParent, inserting each display text at the front, so
    	// index 0 is the root and the last entry is this rule.
    	for ( ComponentBase kid = this;
    		kid != null;
    		kid = kid.getParent() ) {

	    	tabVec.insertElementAt(
			kid.getDisplayText(), 0 );
    	}

 		attributes = 20480;
 		textVec.addElement( new TextBlock(attributes, 0) );

		// The root is shown as the rule group. The loop lists only the entries between root and
		// this node, because this node is printed below as "Play ...". With root, group and this
		// node, only the group is listed.
		String ruleName = (String) tabVec.elementAt(0);
		ruleName = "Rule group = " + ruleName;
		textVec.addElement( new TextBlock( ruleName + "\r\n" ));

 		attributes = 40960;
 		textVec.addElement( new TextBlock( attributes, 2, 4 ));

		for ( int i = 1; i < tabVec.size() - 1; i++ ) {
	    	ruleName = (String) tabVec.elementAt( i );
			textVec.addElement( new TextBlock( ruleName + "\r\n" ));
		}

		text = "Play " + getDisplayText();
		textVec.addElement( new TextBlock( text ));

	DialogLauncher.showDialog(
		"Card Error", textVec, winWidth, winHeight, x, y );

	}

    // -------------------
    // -- messages

    public String describeFailure( BridgePlayer player ) {
		String message;

		// Shared message prefix; the branches below append a reason that depends on the play's
		// type.
		String title = player.getSelfLongName()
		+ " could not play "
		+ play + ", ";

		if ( play instanceof CardReferencePhrase ) {

			// A missing rank or value means the variable is unset when its component has no parent
			// hand view. Otherwise the subject and rank decide between the hold message and the
			// play's note.
			if ( value == null || rank == null ) {

    			HoldingsHandler component =
    				((CardReferencePhrase) play).getComponent();
				BridgeHandView handView =
					component.getParent();

				if ( handView == null ) {
					message
						= title
						+ "the variable \""
						+ component
						+ "\" was not set";
				} else {
					ConventionState subject =
						((CardReferencePhrase) play).getSubject();
					if ( rank == null ) {
						if ( subject instanceof SuitBid ) {
							message
							= title
							+ handView
							+ " does not hold that card";
						} else {
							message
							= title
							+ play.getNote();
						}
					} else {
						message
						= title
						+ handView
						+ " does not hold that card";
					}
				}
			} else if ( BridgeGameMain.gameView.isCardPlayed( value, rank )) {
				message
				= title
				+ "this card has already been played";
			} else if ( ((CardReferencePhrase) play).getSubject()
				instanceof SuitBid ) {
				message
				= title
				+ player.getSelfLongName()
				+ " do not have this card in "
				+ player.getSelfPossessive()
				+ " hand";
			} else { // examine null card error
				BridgeHandView handView =
					((CardReferencePhrase) play).getComponent().getParent();

				if ( handView == null ) {

					message = title
					+ "this card was not found";
				} else {
					// Trick count 0 gives a void message, 1 gives the singular wording, and any
					// larger count is printed as a number.
					int count = handView.getTrickCount();
					if ( count == 0 ) {
						message = title
	    				+ player.getSelfLongName()
						+ " "
						+ player.getSelfPlural()
						+ " void in the suit";
					} else if ( count == 1 ) {
						message = title
	    				+ player.getSelfLongName()
						+ " only have 1 card in the suit";
					} else  {
						message = title
	    				+ player.getSelfLongName()
						+ " only have "
						+ handView.getTrickCount()
						+ " cards in the suit";
					}
				}
			}

		} else if ( play instanceof CardPreference ) {

			// valueDisplay still at " (default)" means resolveValues never set it, which is
			// reported as an unset card variable.
			if ( valueDisplay.equals(" (default)")) {
				message
					= player.getSelfLongName()
					+ " could not play "
					+ player.getSelfPossessive()
					+ " "
					+ play
					+ ", ";

				message += "the card variable \""
				+ play
				+ "\" was not set";
			} else {
				message
				= title + valueDisplay;
			}
		} else if ( play instanceof LowestCardPush ) {

			if ( valueDisplay.equals(" (default)")) {
				message
					= player.getSelfLongName()
					+ " could not play "
					+ player.getSelfPossessive()
					+ " "
					+ play
					+ ", ";

				message += "the card variable \""
				+ play
				+ "\" was not set !!!!!!! error !!!!!!!";
			} else {
				message
				= title + valueDisplay + " ####### error #######";
			}
		} else {
			message
			= title + valueDisplay;
		}

		return message;
	}

    public String describeNotFollowingSuit() {
		// A literal suit name in value gives "A play of the <rank> of <suit> does not follow
		// suit"; otherwise the resolved display strings are used.
		if ( BridgeBidUtil.isSuitName( value ) == true ) {
			return(
				"A play of the "
				+ rank
				+ " of " + value
				+ " does not follow suit");
		}
		return(
				"A play of "
				+ valueDisplay
				+ suitDisplay
				+ " does not follow suit");
	}

    public String describePlayed() {
	// Same choice as describeNotFollowingSuit: literal rank and suit when value is a suit name,
	// otherwise the display strings.
	if ( BridgeBidUtil.isSuitName( value ) == true ) {
	    return(
			"The "
			+ rank
			+ " of " + value
			+ " was played");
	}
	return(
			"The "
			+ valueDisplay
			+ suitDisplay
			+ " was played");
	}

	public String getPlayLabel() {
		return "Play " + play.toString();
	}

    // -------------------
    // -- resolveValues

    protected void resolveValues( Player player ) {

		// Both suit outputs are reset first, so nothing survives from an earlier call. A suit-name
		// value is shown directly; any other value is translated, and a failed translation shows
		// as " (value not set)".
		cardName = null;
		suitDisplay = " (default)";

		if ( BridgeBidUtil.isSuitName( value ) == true ) {
			suitDisplay = value;
		} else {
			cardName = player.translateName( value );
			if ( cardName == null ) {
	    		cardName = player.translateName( value );
			}
			if ( cardName == null ) {
			    suitDisplay = " (" + value + " not set)";
			}
		}

		valueName = null;
		valueDisplay = " (default)";

		// rank must be non-null here. An empty rank yields empty name and display. A numeric rank
		// is normalised, so "07" gives valueName "7" while the display keeps "07".
		if ( rank.equals( "" )) {
			valueName = "";
			valueDisplay = "";
		} else {

			try {
				int number = Integer.parseInt( rank );

				valueName = Integer.toString(number);
				valueDisplay = rank;
			} catch (NumberFormatException e) {
				valueName = null;
			}

			if ( valueName == null ) {

				// A non-numeric rank is translated, falling back to translating value. If rank "x"
				// translates to "9", the display is "x (9)"; an empty translation shows plain "x".
				valueName = player.translateName( rank );

				if ( valueName == null ) {
			    	valueName = player.translateName( value );
				}

				if ( valueName == null ) {
			    valueDisplay = " (" + rank + " not set)";
				} else if ( valueName.equals("") ) {
			    valueDisplay = rank;
				} else {
					valueDisplay = rank + " (" + valueName + ")";
				}
			}
		}
    }

	// ------------------
	// -- HTML Form

    @Override
    public String convertValue( String value ) {

	// Appends a play element holding the play's opponent name to the given text.
	value = value
	    + "<play>"	+ play.getOpponentName() + "</play>";

	return value;
    }

    // =====================
    // Cloneable Overrides

    @Override
    protected Object cloneNode() {

		// The clone's play is rebuilt by reparsing this play's full name against owningRuleset.
		PlayRule clone = (PlayRule) super.cloneNode();
		clone.setPlay((BiddingState)
			NodeFactory.parseCard
			((play).getFullName(),
			owningRuleset) );

		return( clone );
    }

	// ~~~~~~~~~~
	// ~~ Fill Tree

	@Override
	public String getEmptyText() {
		// Same text as getValueString.
		return "play " + play.toString();
	}
	@Override
	public String getValueString() {
		return "play " + play.toString();
	}

}
