/*
 * Holds a condition that, during play, reports how many cards of one suit a chosen player has
 * played. It also shows that condition in the editor as "number of X played by Y". The static
 * parseSuitRule reads that phrase word by word, trying several suit parsers in turn, and builds
 * the condition when a player designation uses up the remaining words. resolve handles the player
 * first, then moves the suit part onto the target seat (or onto each of four seats in turn) and
 * stores the play text, or a summed card count, as status. buildLines and applyChoice supply and
 * apply editor choices, and a variable that follows this one in the block takes precedence in
 * both.
 */
import java.util.Vector;

//-------------------------------------------------------------------------
public class NumberPlayedCondition
    extends Variable 
    implements BridgeConstants2
    //player plays a certain amount of a certain suit
//-------------------------------------------------------------------------
{
    /**
     * Suit part of the condition. resolveCounted replaces it when an edit parses to a suit. Most
     * methods read it without a null check, so it must be set before use; getResult is the only
     * method that handles it being null.
     */
    private HoldingsHandler counted = null;
    /**
     * Player whose plays are counted. resolvePlayer replaces it, and setSelected is the only
     * method that checks it for null.
     */
    private PlayerDesignation player = null;
    
//-------------------------------------------------------------------------
    public NumberPlayedCondition(String desc, HoldingsHandler suit, 
        PlayerDesignation targetPlayer)
//-------------------------------------------------------------------------
    {
        super(desc);
        counted = suit;
        player = targetPlayer;
    }
    
//-------------------------------------------------------------------------
    public void updateDescription()
//-------------------------------------------------------------------------
    {
        // Rebuilds the display name from both parts, so it has to run after any change to either
        // part; setSelected, matches and applyChoice each call it for that reason.
        name = "number of " + counted.getFullName() + " played by "
            + player.getFullName();
    }
    
//-------------------------------------------------------------------------
    public void setSelected(boolean value)
//-------------------------------------------------------------------------
    {
        // Without a player there is nothing to select, so the description is left as it was.
        if (player == null)
            return;
        player.setSelected(value);
        updateDescription();
    }

//-------------------------------------------------------------------------
    public boolean isExhausted()
//-------------------------------------------------------------------------
    {
        // Exhaustion depends only on the player's code being 0; the suit part plays no role.
        return (player.getCode() == 0);
    }
    
//-------------------------------------------------------------------------
    public boolean isEnabled()
//-------------------------------------------------------------------------
    {
        return counted.isEnabled();
    }    

//-------------------------------------------------------------------------
    public boolean isSupported(String comparison)
//-------------------------------------------------------------------------
    {
        return counted.isSupported(comparison);
    }
    
//-------------------------------------------------------------------------
    public boolean matches(String comparison, String value)
//-------------------------------------------------------------------------
    {
        // Matching is delegated entirely to the suit part, and the description is refreshed only
        // when that match succeeds.
        if (!counted.matches(comparison, value))
            return false;
        updateDescription();
        return true;        
    }

//-------------------------------------------------------------------------
    public String[] buildLines(Ruleset rules, TextBlock block)
//-------------------------------------------------------------------------
    {
        // A variable that follows this one in the block builds the lines instead, so this
        // condition supplies its own lines only when it is the last variable.
        Variable next = block.getNextVariable(this);
        if (next != null)
            return next.buildLines(rules, block);

        // Any subject other than 1, 2 and 29 leaves the shared empty array as the result.
        String[] results = EMPTY_STRINGS;
        switch (block.subject)
        {
            // Subjects 1 and 2 both list the right-side options; only subject 1 puts the popup
            // menu items ahead of them.
            case 1:
                results = collectOptions(rules, block, true);
                break;
            case 2:
                results = collectOptions(rules, block, false);
                break;            
            // Subject 29 offers seat choices for the player part.
            case 29:
                results = seatOptions(rules, block);
                break;
        } 
        return results;
    }
        
//-------------------------------------------------------------------------
    protected String[] collectOptions(Ruleset rules, TextBlock block,
        boolean includeMenu)
//-------------------------------------------------------------------------
    {
        Vector<String> choices = new Vector<String>();
        if (includeMenu)
            PopupMenuOptions.addOptions(this, block, choices);
        // Only one right-side list is added, chosen by whether the block edits a right condition
        // or a right qualifier. The casts rely on block.rule being an IfRule or a SetOperation to
        // match.
        if (block.isRightCondition())
            choices.addAll(((IfRule)block.rule).getOptionType().
                getValidRightConds(rules));
        else if (block.isRightQualifier())
            choices.addAll(((SetOperation)block.rule).getLeftOperand().
                getValidRightQuals(rules));
        // leadingEntryCount records how many entries came before the lines returned here, counting menu items
        // and right-side options together.
        block.leadingEntryCount = choices.size();
        return choices.toArray(new String[0]);
    }
    
    
//-------------------------------------------------------------------------
    private String[] seatOptions(Ruleset rules, TextBlock block)
//-------------------------------------------------------------------------
    {
        // Nine fixed seat entries. Only the first comes from the rules options; the rest are
        // literal phrases. For subject 29, applyChoice passes the block's change text to
        // resolvePlayer, which parses it back into a designation.
        String[] choices = new String[9];
        choices[0] = rules.options.getOpponentPossessive();
        choices[1] = "left opponent";
        choices[2] = "partner";
        choices[3] = "right opponent";
        choices[4] = "dummy";
        choices[5] = "declarer";
        choices[6] = "left defender";
        choices[7] = "right defender";
        choices[8] = "everyone";
        return choices;
    }


//-------------------------------------------------------------------------
    public String getDefaultOption(Ruleset rules, IfRule rule, 
        Player localPlayer)
//-------------------------------------------------------------------------
    {
        // The default comparison value is "0" for every rule and player.
        return "0";
    }
    
//-------------------------------------------------------------------------
    public String[] getLines()
//-------------------------------------------------------------------------
    {        
        // Every instance returns the same symbolAndWordPhrases array.
        return symbolAndWordPhrases;
    }
    
//-------------------------------------------------------------------------
    public PlayerDesignation getPlayer()
//-------------------------------------------------------------------------
    {
        return player;
    }    
   
//-------------------------------------------------------------------------
    public String getPlayerName()
//-------------------------------------------------------------------------
    {
        return player.getFullName();
    }
    
//-------------------------------------------------------------------------
    public String getSuitLabel()
//-------------------------------------------------------------------------
    {
        return counted.getSuitLabel();
    }

//-------------------------------------------------------------------------
    public String getPartnerName()
//-------------------------------------------------------------------------
    {
        return counted.getKey();
    }

//-------------------------------------------------------------------------
    public HoldingsHandler getComponent()
//-------------------------------------------------------------------------
    {
        return counted;
    }

//-------------------------------------------------------------------------
    public BridgeHandView getResult()
//-------------------------------------------------------------------------
    {
        // Returns null when there is no suit part; otherwise it returns the suit part's parent
        // view.
        if (counted == null)
            return null;
        return counted.getParent();        
    }
    
//-------------------------------------------------------------------------
    public void handleAction(Player dummy)
//-------------------------------------------------------------------------
    {
        // Only the acting player is passed; resolve makes no use of the declarer or context
        // arguments.
        resolve(dummy, null, null);
    }
    
//-------------------------------------------------------------------------
    public void resolve(Player dummy, Player declarer, BridgeHandView context)
//-------------------------------------------------------------------------
    {
        // The player designation is handled first so that its code and target are current before
        // the suit part is counted against them.
        player.handleAction(dummy);
        // Any code other than 18 counts for the single target seat; code 18 takes the summing
        // branch below.
        if (player.getCode() != 18)
        {
            Player target = player.getTarget();
            counted.handleAction(dummy);
            // The suit part is handled, then swapped to the target, before its parent view is
            // read. When there is no view, the status falls back to "0".
            counted.swap(dummy, target); 
            
            BridgeHandView result = counted.getParent();
            if (result == null)
                status = "0";
            else
                status = result.getPlayText();
        }
        else
        {
            //count for all players and add
            counted.handleAction(dummy);
            // Seats 0 to 3 of the game view are swapped in one after another and their card counts
            // added. A seat with no view adds nothing, so counts of 2, 0 and 3 plus one seat
            // without a view give status "5".
            int total = 0;
            for (int i = 0; i < 4; i++)
            {
                BridgePlayer target = BridgeGameMain.gameView.
                    getSeatByIndex(i);
                counted.swap(dummy, target);
                BridgeHandView result = counted.getParent();
                if (result != null)
                    total += result.getCardCount();
            }
            status = Integer.toString(total);
        }
        // Set on both branches, after status has been filled with either play text or a count.
        resolved = true;    
    } 

//------------------------------------------------------------------------- 
    public boolean applyChoice(Ruleset rules, EditSessionFrame frame,
        TextBlock block)
//-------------------------------------------------------------------------
    {
        // The following variable gets the first chance to apply the choice. If it declines, the
        // change text is tried as a new suit for this condition.
        boolean result = false;
        Variable next = block.getNextVariable(this);
        if (next != null)
        {
            result = next.applyChoice(rules, frame, block);
            if (!result)
                result = resolveCounted(rules, block.changeText);
        }            
        // Here only subject 29 is handled, as a player change; any other subject leaves the result
        // false.
        if (!result)
        {
            switch (block.subject)
            {
                case 29:
                    result = resolvePlayer(rules, block.changeText);
                    break;
            } 
        }    
        // The name is rebuilt after any accepted change, whichever part was replaced.
        if (result)
            updateDescription();
        return result;       
    }
    
//-------------------------------------------------------------------------
    private boolean resolveCounted(Ruleset rules, String newPhrase)
//-------------------------------------------------------------------------
    {
        // The phrase is translated with the self and partner names before it is parsed. An empty
        // translation rejects the change and keeps the old suit.
        String translated = PhraseTranslator.translatePhrase(newPhrase,
            rules.options.selfName, rules.options.partnerName);
        if (translated == "")
            return false;
        Variable newVal = NodeFactory.parseSuit(translated, rules, false);
        // A ValueToken result means the text did not parse as a suit, so the old suit stays. Any
        // other result is cast to HoldingsHandler.
        if (newVal instanceof ValueToken)
            return false;
        counted = (HoldingsHandler)newVal;
        return true;
    }
    
//-------------------------------------------------------------------------
    private boolean resolvePlayer(Ruleset rules, String newPhrase)
//-------------------------------------------------------------------------
    {
        // As with the suit, a ValueToken result means no player was recognised, and the current
        // player is kept.
        Variable newVal = NodeFactory.parsePlayer(newPhrase, rules);
        if (newVal instanceof ValueToken)
            return false;
        player = (PlayerDesignation)newVal;
        return true;
    }   
    
   
//-------------------------------------------------------------------------
    public Variable parseRightSide(ParseBlock block)
//-------------------------------------------------------------------------
    {
        // BidRange2 gets the first try. When block.advance() reports that parsing ends there, its
        // result is logged as active and returned; otherwise the inherited right-side parser
        // continues.
        BidRange2.parseSuitRule(block);
        if (!block.advance())
        {
            BridgeGameMain.gameLog.addToActive(block.nextBlock);
            return block.nextBlock;
        }
        return super.parseRightSide(block);
    }     

//-------------------------------------------------------------------------
    public static void parseSuitRule(ParseBlock block)
//-------------------------------------------------------------------------
    {
        // The phrase must start at the first word and leave at least six words: "number", "of", a
        // suit, "played", "by" and a player, with at least one word each for the suit and the
        // player.
        if (block.currWord != 0)
            return;
        if (block.remainingWords() < 6)
            return;
        if (block.words[block.currWord] != "number"
            || block.words[block.currWord + 1] != "of")
        {   
            return;
        }
        // Every failure path restores currWord from start, so a rejected phrase leaves the block
        // positioned as it was found.
        int start = block.currWord;
        block.currWord += 2;
        
        // The suit parsers are tried in order, and the first one that sets nextBlock wins.
        SuitBid3.parseSuitRule(block);
        if (block.nextBlock == null)
            NamedSuit.parseSuitRule(block);
        if (block.nextBlock == null)
            SuitReference.parseSuitRule(block);
        if (block.nextBlock == null)
            BeatRule.parseSuitRule(block);
        // A suit must be found, with at least three words left for "played", "by" and a player;
        // otherwise the position and nextBlock are both reset.
        if (block.nextBlock == null || block.remainingWords() < 3)
        {
            block.currWord = start;
            block.nextBlock = null;
            return;   
        }
        // The suit is kept locally and nextBlock is cleared, so that the player parser's result
        // can be told apart from the suit.
        HoldingsHandler suit = (HoldingsHandler)block.nextBlock;
        block.nextBlock = null;
        if (block.words[block.currWord] == "played"
            && block.words[block.currWord + 1] == "by")
        {   
            block.currWord += 2;
            PlayerDesignation.parseSuitRule(block);
            // The player must use up every remaining word; a single word left after it rejects the
            // whole phrase.
            if (block.nextBlock == null || block.remainingWords() != 0)
            {
                block.currWord = start;
                block.nextBlock = null;
                return;    
            }
            //found it
            block.nextBlock = new NumberPlayedCondition(block.description, 
               suit, (PlayerDesignation)block.nextBlock);                
            return;
        }
        // The suit was not followed by "played by", so only the position is restored; nextBlock is
        // already null at this point.
        block.currWord = start;
        return;  
    }

}
