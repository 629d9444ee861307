import java.util.Vector;

/**
    Extracts a card according to a combination of properties.
    Such phrases supply predicates (in the sense derived from Predicate Logic) for rules.
*/
public class RuleCardPredicate extends Variable implements BiddingState, DebugMenuConstants
{
    private static final String[] ownerNames =
        { "my", "your", "left opponent's", "partner's", "right opponent's", "declarer's",
          "left defender's", "dummy's", "right defender's",
          "leader", "second hand", "third hand", "fourth hand" };

    private PlayerDesignation seat;
    private SuitVariable holding;
    private String command;

    private Card foundCard;
    private int rankIndex;
    private String note;


    public RuleCardPredicate (String name, PlayerDesignation seat,
                                SuitVariable holding, String command)
    {
        super(name);
        this.seat = seat;
        this.holding = holding;
        this.command = command;

        foundCard = null;
        rankIndex = -1;
        note = "";
    }


/**
    Rebuilds the variable name from the seat phrase, the command and the suit phrase.
*/
    public void updateDescription()
    {
        name = seat.toString() + " " + command + " " + holding.getFullName();
    }

/**
    Provides access to the suit phrase.
*/
    @Override
    public SuitVariable getComponent()
    { return holding; }


/**
    @return false always
*/
    @Override
    public boolean isPassed()
    { return false; }

/**
    @return true if the seat phrase has code 0
*/
    @Override
    public boolean isReady()
    { return (seat.getCode() == 0); }

/**
    @return whether the suit phrase is enabled
*/
    @Override
    public boolean isEnabled()
    { return holding.isEnabled(); }


/**
    The category-list call.
        @return true if the parameter is a category name accepted by the suit phrase
*/
    @Override
    public boolean isSupported (String category)
    { return holding.isSupported(category); }

/**
    Permits a condition containing this variable to be tested.
        @param category name of category list in which the search is to be made.
        @param name identifying the sublist in which the search is to be made.
        @return true if the suit phrase matches; the description is then rebuilt.
*/
    @Override
    public boolean matches (String category, String name)
    {
        if (! holding.matches(category, name))
            return false;

        updateDescription();
        return true;
    }


/**
    @return the player designated by the seat phrase
*/
    public Player getTrick()
    { return seat.getTarget(); }


/**
    @return the seat phrase as text
*/
    @Override
    public String getStatus()
    { return seat.toString(); }

/**
    @return an empty string
*/
    @Override
    public String getDescription5()
    { return ""; }


/**
    Indicates no minimum value compatible with the specification.
        @return -1 always
*/
    @Override
    public int getMinLevel()
    { return -1; }

/**
    @return the command used to designate which card
*/
    public String getCommand()
    { return command; }

/**
    Returns the command, after letting the designated player format itself
    for the given bidder.
        @param bidder passed on to the designated player
        @return the command
*/
    public String applyToTrick (BridgePlayer bidder)
    {
        Player player = seat.getTarget();
        if (player == null)
            return command;

        player.formatForRight(bidder);
        return command;
    }

/**
    @return the command
*/
    @Override
    public String getOpening()
    { return command; }

/**
    @return an empty string
*/
    @Override
    public String getResponse()
    { return ""; }


/**
    The name is not changed here; the request is ignored.
*/
   @Override
   public void setName (String name)
   { ; }


/**
    @return the card found by the last evaluation, or null
*/
    @Override
    public Card getDescription()
    { return foundCard; }

/**
    @return the suit history of the suit phrase
*/
    @Override
    public BridgeHandView getSuit()
    { return holding.getParent(); }

/**
    @return the suit history of the suit phrase, as getSuit does
*/
    @Override
    public BridgeHandView getHistory()
    { return holding.getParent(); }

/**
    @return the text of the suit phrase
*/
    public String getSuitPhrase()
    { return holding.getFullName(); }

/**
    @return the rank text of the found card, or an empty string if there is none
*/
    @Override
    public String getSeatName()
    {
        if (foundCard == null)
            return "";

        return foundCard.getRankLetter();
    }

/**
    @return the key of the suit phrase
*/
    @Override
    public String getPartnerName()
    { return holding.getKey(); }


/**
    @return the rank index found by the last evaluation, or -1
*/
    @Override
    public int getMaxLevel()
    { return rankIndex; }

/**
    @return the name of the found rank, or "undecided"
*/
    @Override
    public String getRange()
    {
        if (rankIndex == -1)
            return "undecided";

        return CARD_RANK_NAMES_NUMERIC[rankIndex];
    }

/**
    @return an empty string
*/
    @Override
    public String getCompetitive()
    { return ""; }


/**
    @return the note attached to this phrase
*/
    @Override
    public String getNote()
    { return note; }


/**
    Lists the alternatives of the subrule being edited, or else those for the
    field being edited.
*/
    @Override
    public String[] buildLines (Ruleset ruleset, TextBlock block)
    {
        Variable subrule = block.getNextVariable(this);
        String[] suggestions;

        if (subrule != null)
            suggestions = subrule.buildLines(ruleset, block);
        else
            // field being edited: 1 and 2 the seat, 3 the command, 10 the rank
            switch (block.subject)
            {
                case 1:
                    suggestions = buildCardOptions(ruleset, block, true);
                    break;

                case 2:
                    suggestions = buildCardOptions(ruleset, block, false);
                    break;

                case 3:
                    suggestions = buildSureWinnerOptions(block);
                    break;

                case 10:
                    suggestions = buildRankOptions(ruleset, block);
                    break;

                default:
                    suggestions = EMPTY_STRINGS;
                    break;
            }

        return suggestions;
    }

    private String[] buildCardOptions (Ruleset ruleset, TextBlock block, boolean supportColon)
    {
        Vector options = new Vector();

        if (supportColon)
            PopupMenuOptions.addOptions(this, block, options);

        options.addElement("a named card");
        options.addElement("a ranked card");
        options.addElement("a card variable");
        if (ruleset.isPlaying())
        {
            options.addElement("a winning card");
            options.addElement("a forcing card");
            options.addElement("a card on a trick");
            options.addElement("a card that can be finessed");
            options.addElement("a card from possible tricks");

            block.addAlternative("a winning card");
        }

        block.leadingEntryCount = options.size();
        options.addElement(ruleset.options.getSelfPossessive());
        if (ruleset.isPlaying())
            for (int i = 2; i < ownerNames.length; i++)
                options.addElement(ownerNames[i]);

        return (String[])options.toArray(new String[0]);
    }

    private String[] buildSureWinnerOptions (TextBlock block)
    {
        Vector options = new Vector();

        if (block.rule instanceof PlayRule)
        {
            options.addElement("a named card");
            options.addElement("a ranked card");
            options.addElement("a card variable");
            options.addElement("a winning card");
            options.addElement("a forcing card");
            options.addElement("a card that can be finessed");
            options.addElement("a card from possible tricks");

            block.addAlternative("a winning card");

            block.leadingEntryCount = options.size();
        }

        options.addElement("lowest sure winner in");
        options.addElement("lowest card in top sequence in");
        options.addElement("lowest card to beat current winner in");

        block.addAlternative(command);

        return (String[])options.toArray(new String[0]);
    }

    private String[] buildRankOptions (Ruleset ruleset, TextBlock block)
    {
        Vector options = new Vector();

        options.addElement("a named card");
        options.addElement("a ranked card");
        options.addElement("a card variable");
        if (ruleset.isPlaying())
        {
            options.addElement("a winning card");
            options.addElement("a forcing card");
            if (block.rule instanceof IfRule)
                options.addElement("a card on a trick");
            options.addElement("a card that can be finessed");
            options.addElement("a card from possible tricks");
        }

        block.leadingEntryCount = options.size();
        for (int i = 0; i < CardVariableNames.length; i++)
            options.addElement(CardVariableNames[i]);

        options.addElement("undecided");

        return (String[])options.toArray(new String[0]);
    }


/**
    Indicates that an appropriate answer for this variable as a default is the
      highest card in the longest suit.
        @param ruleset in case other subclasses vary the process
        @param rule in case a specific side containing this phrase must be identified
        @param position in case the side must vary by location within the rule
        @return the fixed answer "the highest card of best suit".
*/
    @Override
    public String getDefaultOption (Ruleset ruleset, IfRule rule, Player position)
    { return "the highest card of best suit"; }


/**
        @param index not used
        @return the full list of mixed phrases
*/
    @Override
    public String[] getSuggestionsAt (int index)
    { return mixedPhrases; }

/**
        @return the full list of mixed phrases
*/
    @Override
    public String[] getLines()
    { return mixedPhrases; }


/**
    Evaluates the phrase; the word and character positions are not used.
*/
    @Override
    public void applyAt (Player position, int word, int charIndex)
    { handleAction(position); }

/**
    Evaluates the seat and suit phrases, then finds the card named by the command.
*/
    @Override
    public void handleAction (Player position)
    {
        // Results of the previous evaluation are cleared first, so an early return below leaves no
        // card, rank -1 and status "undecided" rather than stale values.
        foundCard = null;
        rankIndex = -1;
        status = "undecided";

        seat.handleAction(position);

        Player owner = seat.getTarget();
        // A seat index of -1 means the seat phrase named no seated player; evaluation stops, but
        // the phrase still counts as resolved.
        if (owner.getSeatIndex() == -1)
        {
            resolved = true;
            return;
        }

        holding.handleAction(position);

        BridgeHandView suit = holding.getParent();
        // With no suit from the suit phrase there is nothing to search; the phrase is marked
        // resolved with no card.
        if (suit == null)
        {
            resolved = true;
            return;
        }

        // The command is matched by reference (==), so only strings that share identity with these
        // literals select an evaluator; any other command leaves rankIndex at -1 and the status
        // "undecided".
        if (command == "lowest sure winner in")
            evaluateSureWinner(position, owner, suit.countTricks());
        else if (command == "lowest card to beat current winner in")
            evaluateBeatWinner(position, owner, suit.countTricks());
        else if (command == "lowest card in top sequence in")
            evaluateTopSequence(position, owner, suit.countTricks());

        if (rankIndex == -1)
            status = "undecided";
        else
        {
            status = CARD_RANK_NAMES_NUMERIC[rankIndex] + " of " + holding.getKey();
            // The card is looked up only after a rank was found, so foundCard stays null whenever
            // rankIndex is -1.
            foundCard = suit.findCardAtStrict(rankIndex, true);
        }

        resolved = true;
    }

    private void evaluateSureWinner (Player position, Player owner, int suit)
    {
        TrickState currTrick = BridgeGameMain.gameView.getCurrentTrick();
        // With no trick in progress, the lowest card above every other hand's known holding is
        // wanted; otherwise the choice depends on whether the suit was led or matches the value
        // returned by getDummySeat.
        if ((currTrick == null) || currTrick.isEmpty())
            evaluateLowest(position, owner, suit);
        else if (suit == currTrick.getLedSuit())
            evaluateSureWinnerIn(position, owner, suit);
        else if (suit == BridgeGameMain.gameView.getDummySeat())
            evaluateLowestBeat(position, owner, suit);
        else
            evaluatePlain(position, owner, suit);
    }

    private void evaluateLowest (Player position, Player owner, int suit)
    {
        BridgeHand bounds;
        if (BridgeGameMain.iniSettings.boundsMode == "actual")
            bounds = ((BridgePlayer)position).getBiddingBounds();
        else
            bounds = ((BridgePlayer)position).getBiddingInferredBounds();
        if (bounds == null)
            return;

        SuitState sHistory = bounds.suitHoldings[suit];
        int highest = -1;
        // Passes 1 and 3 read valueOfOwner for two of the owner's companions; pass 2, for the
        // partner, reads lastValueOfOwner instead.
        for (int k = 1; k <= 3; k++)
        {
            BridgePlayer subject;
            if (k == 1)
                subject = owner.getNorthPlayer();
            else if (k == 2)
                subject = owner.getPartnerPlayer();
            else
                subject = owner.getEastPlayer();

            int value;
            if (k == 2)
                value = sHistory.lastValueOfOwner(subject.getSeatIndex());
            else
                value = sHistory.valueOfOwner(subject.getSeatIndex());

            // A value of -1 means nothing is known for that hand and never raises the bar; if all
            // three are -1, highest stays -1 and lastValueAbove is asked for any card of the
            // owner.
            if ((value != -1) && (value > highest))
                highest = value;
        }

        // The result is whatever the owner holds above the highest rank of the other three hands,
        // or -1 from lastValueAbove if nothing qualifies.
        rankIndex = sHistory.lastValueAbove(owner.getSeatIndex(), highest);
    }

    private void evaluateSureWinnerIn (Player position, Player owner, int suit)
    {
        BridgeHand bounds;
        if (BridgeGameMain.iniSettings.boundsMode == "actual")
            bounds = ((BridgePlayer)position).getBiddingBounds();
        else
            bounds = ((BridgePlayer)position).getBiddingInferredBounds();
        if (bounds == null)
            return;

        SuitState sHistory = bounds.suitHoldings[suit];
        TrickState currTrick = BridgeGameMain.gameView.getCurrentTrick();
        int highest = -1;
        for (int k = 1; k <= 3; k++)
        {
            BridgePlayer subject;
            if (k == 1)
                subject = owner.getNorthPlayer();
            else if (k == 2)
                subject = owner.getPartnerPlayer();
            else
                subject = owner.getEastPlayer();

            // A card already played to the trick takes the place of the hand's holding estimate
            // for that player.
            Card card = currTrick.getCardPlayedBy(subject);

            int cardSuit, cardRank;
            if (card == null)
            {
                int possRank;
                if (k == 2)
                    possRank = sHistory.lastValueOfOwner(subject.getSeatIndex());
                else
                    possRank = sHistory.valueOfOwner(subject.getSeatIndex());

                if (possRank == -1)
                {
                    cardSuit = -1;
                    cardRank = -1;
                }
                else
                {
                    cardSuit = suit;
                    cardRank = possRank;
                }
            }
            else
            {
                cardSuit = card.getSuitIndex();
                cardRank = card.getRankIndex();
            }

            // Only cards in the searched suit can raise the bar; a discard from another suit, or
            // an unknown holding (suit -1), is ignored.
            if ((cardSuit == suit) && (cardRank > highest))
                highest = cardRank;
        }

        rankIndex = sHistory.lastValueAbove(owner.getSeatIndex(), highest);
    }

    private void evaluateLowestBeat (Player position, Player owner, int suit)
    {
        BridgeHand bounds;
        if (BridgeGameMain.iniSettings.boundsMode == "actual")
            bounds = ((BridgePlayer)position).getBiddingBounds();
        else
            bounds = ((BridgePlayer)position).getBiddingInferredBounds();
        if (bounds == null)
            return;


        int dummySeat = BridgeGameMain.gameView.getDummySeat();
        // Seat value 4 stops the search with rankIndex still -1.
        if (dummySeat == 4)
            return;


        SuitState trumpHistory = bounds.suitHoldings[suit];
        TrickState currTrick = BridgeGameMain.gameView.getCurrentTrick();
        // The led suit is read from the current trick; this path is reached only when the trick is
        // not empty.
        SuitState sHistory = bounds.suitHoldings[currTrick.getLedSuit()];
        int highest = -1;
        for (int k = 1; k <= 3; k++)
        {
            BridgePlayer subject;
            if (k == 1)
                subject = owner.getNorthPlayer();
            else if (k == 2)
                subject = owner.getPartnerPlayer();
            else
                subject = owner.getEastPlayer();

            Card card = currTrick.getCardPlayedBy(subject);

            if (card == null)
            {
                int cardRank = sHistory.valueOfOwner(subject.getSeatIndex());
                // A hand still known to hold the led suit is skipped, since only hands without it
                // are considered for the searched suit.
                if (cardRank != -1)
                    continue;

                if (k == 2)
                {
                    // only counted when all of the row's holding is in that column
                    int[] column = bounds.getHeldRow(subject.getSeatIndex());
                    int rowTotal = column[0] +
                                   column[1] +
                                   column[2] +
                                   column[3];
                    // The partner is counted only when its whole row total lies in the column at
                    // dummySeat; otherwise it is skipped.
                    if (rowTotal != column[dummySeat])
                        continue;

                    cardRank = trumpHistory.lastValueOfOwner(subject.getSeatIndex());
                }
                else
                    cardRank = trumpHistory.valueOfOwner(subject.getSeatIndex());

                if (cardRank > highest)
                    highest = cardRank;
            }
            else
            {
                // A played card outside the searched suit cannot beat, so it is skipped.
                if (card.getSuitIndex() != suit)
                    continue;

                int possRank = card.getRankIndex();

                if (possRank > highest)
                    highest = possRank;
            }
        }

        // The owner's lowest card in the searched suit above every card and holding counted here,
        // or -1.
        rankIndex = trumpHistory.lastValueAbove(owner.getSeatIndex(), highest);
    }

    private void evaluatePlain (Player position, Player owner, int suit)
    {
        BridgeHand bounds;
        if (BridgeGameMain.iniSettings.boundsMode == "actual")
            bounds = ((BridgePlayer)position).getBiddingBounds();
        else
            bounds = ((BridgePlayer)position).getBiddingInferredBounds();
        if (bounds == null)
            return;

        SuitState sHistory = bounds.suitHoldings[suit];
        int highest = -1;
        for (int k = 1; k <= 3; k++)
        {
            BridgePlayer subject;
            if (k == 1)
                subject = owner.getNorthPlayer();
            else if (k == 2)
                subject = owner.getPartnerPlayer();
            else
                subject = owner.getEastPlayer();

            // Unlike the other searches, all three hands use valueOfOwner here.
            int value = sHistory.valueOfOwner(subject.getSeatIndex());

            if ((value != -1) && (value > highest))
                highest = value;
        }

        rankIndex = sHistory.lastValueAbove(owner.getSeatIndex(), highest);
    }

    private void evaluateBeatWinner (Player position, Player owner, int suit)
    {
        BridgeHand bounds;
        if (BridgeGameMain.iniSettings.boundsMode == "actual")
            bounds = ((BridgePlayer)position).getBiddingBounds();
        else
            bounds = ((BridgePlayer)position).getBiddingInferredBounds();
        if (bounds == null)
            return;

        TrickState currTrick = BridgeGameMain.gameView.getCurrentTrick();
        // Unlike the sure-winner path, a missing trick is checked here, and the current winner is
        // taken only from the trick itself.
        if (currTrick == null)
            return;

        int dummySeat = BridgeGameMain.gameView.getDummySeat();

        // Beating is only possible in the led suit or in the suit equal to dummySeat; any other
        // suit leaves rankIndex at -1.
        if ((suit != currTrick.getLedSuit()) && (suit != dummySeat))
            return;

        Card card = currTrick.getHighestCard();
        if (card == null)
            return;

        int cardSuit = card.getSuitIndex();
        int possRank = card.getRankIndex();
        // When the searched suit equals dummySeat but the winning card is in another suit, any
        // card of the searched suit will do, so the bar drops to -1.
        if ((suit == dummySeat) && (cardSuit != dummySeat))
            possRank = -1;

        rankIndex = bounds.suitHoldings[suit].lastValueAbove(owner.getSeatIndex(), possRank);
    }

    private void evaluateTopSequence (Player position, Player owner, int suit)
    {
        BridgeHand bounds;
        if (BridgeGameMain.iniSettings.boundsMode == "actual")
            bounds = ((BridgePlayer)position).getBiddingBounds();
        else
            bounds = ((BridgePlayer)position).getBiddingInferredBounds();
        if (bounds == null)
            return;

        // The top-sequence command takes the rank straight from valueOfLastOwner for the owner's
        // seat.
        rankIndex = bounds.suitHoldings[suit].valueOfLastOwner(owner.getSeatIndex());
    }


/**
    Whether or not a value specifies a particular card, this variable has to change
    when its parameters change.

    @param ruleset within which the edit is performed
    @param editor controlling session
    @param phrase holding the field being edited and the new text
    @return true if the parameter or content has changed
*/
    @Override
    public boolean applyChoice (Ruleset ruleset, EditSessionFrame editor, TextBlock phrase)
    {
        Variable subrule = phrase.getNextVariable(this);
        boolean changed = false;

        if (subrule != null)
        {
            changed = subrule.applyChoice(ruleset, editor, phrase);
            if (! changed)
                changed = parseHolding(ruleset, phrase.changeText);
        }

        if (! changed)
            switch (phrase.subject)
            {
                case 1:
                    changed = parseSeat(ruleset, phrase.changeText);
                    break;

                case 2:
                    changed = parseSeat(ruleset, phrase.changeText);
                    break;

                case 3:
                    changed = parseCommand(phrase.changeText);
                    break;
            }

        if (! changed)
            changed = parseHolding(ruleset, phrase.changeText);

        if (changed)
            updateDescription();

        return changed;
    }

    private boolean parseSeat (Ruleset ruleset, String text)
    {
        // The word "the" gives a fixed designation with code 18 instead of going through the
        // player parser.
        if (text.equalsIgnoreCase("the") == true)
        {
            seat = new PlayerDesignation("the", 18);
            return true;
        }

        Variable part = NodeFactory.parsePlayer(text, ruleset);
        // A ValueToken from the parser reports a parse failure, so the seat is left unchanged.
        if (part instanceof ValueToken)
            return false;

        seat = (PlayerDesignation)part;
        return true;
    }

    private boolean parseCommand (String text)
    {
        // Accepted only if the text is one of these literal instances, compared by reference, so
        // text built at run time is refused even when equal.
        if ((text != "lowest sure winner in") && (text != "lowest card in top sequence in") &&
            (text != "lowest card to beat current winner in"))
            return false;

        command = text;

        return true;
    }

    private boolean parseHolding (Ruleset ruleset, String suitText)
    {
        String text = PhraseTranslator.translatePhrase(suitText, ruleset.options.selfName, ruleset.options.partnerName);
        // An empty translation, tested by reference, means the text maps to no suit phrase and the
        // holding is left unchanged.
        if (text == "")
            return false;

        Variable part = NodeFactory.parseSuit(text, ruleset, true);
        if (part instanceof ValueToken)
            return false;

        holding = (SuitVariable)part;
        return true;
    }

/**
    Prints the subcomponents, indented one level deeper, and checks each in turn.
*/
    @Override
    public void warnNoComponents()
    {
        // The stage counter sets the indentation of the printed lines and must be decreased again
        // after the subcomponents are printed.
        BridgeGameMain.startupStage++;

        System.out.println(TextUtils.indent() + TextUtils.padRight(seat.getClass().getName(), 12) + " " + seat.getFullName());
        seat.warnNoComponents();

        System.out.println(TextUtils.indent() + TextUtils.padRight(holding.getClass().getName(), 12) + " " + holding.getFullName());
        ((Variable)holding).warnNoComponents();

        BridgeGameMain.startupStage--;
    }


/**
    Tries each card phrase parser in turn on the right side of a rule.
*/
    @Override
    public Variable parseRightSide (ParseBlock reader)
    {
        CardReferencePhrase.parseSuitRule(reader);

        // Each parser is tried only while advance reports that none before it produced a result;
        // the order fixes which reading wins when several would match.
        if (reader.advance() == true)
            parseSuitRule(reader);

        if (reader.advance() == true)
            LowestCardPush.parseSuitRule(reader);

        if (reader.advance() == true)
            CardOnCardPhrase.parseSuitRule(reader);

        if (reader.advance() == true)
            CardPreference.parseSuitRule(reader);

        if (reader.advance() == true)
            FinesseRule.parseSuitRule(reader);

        if (reader.advance() == true)
            CardFromTrickRule.parseSuitRule(reader);

        if (reader.advance() == true)
            SuitSpecifier.parseSuitRule(reader);

        if (reader.advance() == true)
            return super.parseRightSide(reader);

        // A suit on its own is refused here unless the reader's description is "undecided".
        if ((reader.nextBlock instanceof SuitSpecifier) && (reader.description != "undecided"))
            return new ValueToken(name + " (bbvxcardwinr) does not use " + reader.description + " for the right side of an if rule");

        BridgeGameMain.gameLog.addToActive(reader.nextBlock);
        return reader.nextBlock;
    }

/**
    Parses "seat command suit" into a card predicate; the reader is restored on failure.
*/
    public static void parseSuitRule (ParseBlock reader)
    {
        // At least five words are needed: one for the seat, at least three for the shortest
        // command and one for the suit.
        if (reader.remainingWords() < 5)
            return;

        int wi = reader.currWord;

        PlayerDesignation.parseSuitRule(reader);
        if (reader.nextBlock == null)
        {
            // Every failure restores the word position so the next parser in the chain starts from
            // the same word.
            reader.currWord = wi;
            return;
        }
        PlayerDesignation seat = (PlayerDesignation)reader.nextBlock;
        reader.nextBlock = null;

        // Only owner phrases from ownerNames are accepted, and at least four words must remain for
        // a command and a suit.
        if ((TextUtils.isNotInList(seat.getFullName(), ownerNames)) || (reader.remainingWords() < 4))
        {
            reader.currWord = wi;
            return;
        }

        String command = "";
        // The checks on remaining words require at least one word after the command for the suit;
        // words are compared by reference, as the reader supplies them.
        if ((reader.remainingWords() > 4) && (reader.words[reader.currWord] == "lowest") && (reader.words[reader.currWord + 1] == "sure") &&
            (reader.words[reader.currWord + 2] == "winner") && (reader.words[reader.currWord + 3] == "in"))
        {
            command = "lowest sure winner in";
            reader.currWord += 4;
        }

        if ((command == "") && (reader.remainingWords() > 6) && (reader.words[reader.currWord] == "lowest") && (reader.words[reader.currWord + 1] == "card") && (reader.words[reader.currWord + 2] == "in") && (reader.words[reader.currWord + 3] == "top") && (reader.words[reader.currWord + 4] == "sequence") && (reader.words[reader.currWord + 5] == "in"))
        {
            command = "lowest card in top sequence in";
            reader.currWord += 6;
        }

        if ((command == "") && (reader.remainingWords() > 7) && (reader.words[reader.currWord] == "lowest") && (reader.words[reader.currWord + 1] == "card") && (reader.words[reader.currWord + 2] == "to") && (reader.words[reader.currWord + 3] == "beat") && (reader.words[reader.currWord + 4] == "current") && (reader.words[reader.currWord + 5] == "winner") && (reader.words[reader.currWord + 6] == "in"))
        {
            command = "lowest card to beat current winner in";
            reader.currWord += 7;
        }

        if (command == "")
        {
            reader.currWord = wi;
            return;
        }

        // Suit parsers are tried in order until one yields a block, and it must consume every
        // remaining word, or the whole parse is undone.
        SuitBid3.parseSuitRule(reader);
        if (reader.nextBlock == null)
            NamedSuit.parseSuitRule(reader);
        if (reader.nextBlock == null)
            SuitReference.parseSuitRule(reader);
        if (reader.nextBlock == null)
            BeatRule.parseSuitRule(reader);
        if (reader.nextBlock == null)
            SuitPreference.parseSuitRule(reader);
        if ((reader.nextBlock == null) || (reader.currWord != reader.numWords))
        {
            reader.currWord = wi;
            reader.nextBlock = null;
            return;
        }

        SuitVariable holding = (SuitVariable)reader.nextBlock;
        String predicateName = seat.toString() + " " + command + " " + holding.getFullName();

        reader.nextBlock = new RuleCardPredicate(predicateName, seat, holding, command);
    }
}
