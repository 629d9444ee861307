/*
 * Represents a selectable term whose behaviour throughout is chosen by its name, for example "bid
 * number", "pattern", "order of seat", "playing role" or "trump suit". parseSuitRule creates terms
 * from names known to the game log and caches them there, so the same description parsed again
 * gives back the same object. On the editor side, buildLines offers option lists and suggestions
 * chosen by block subject and by the name lists that contain the name, and applyChoice rewrites
 * the rule's comparison operator. parseRightSide picks a chain of sub-parsers by name. During
 * play, handleAction reads the player's value for the name into status, and setValue stores a
 * value under the name.
 */
import java.util.Arrays;
import java.util.Vector;

/**
 * Because this class is a Placeholder, most of the parse chains below do not log a SelectionTerm
 * result as active.
 */
public class SelectionTerm 
	extends Variable 
    implements BridgeConstants2, BridgeBidConstants, Placeholder,
        DebugMenuConstants
//---------------------------------------------------------------------------
{
    /**
     * Filled from the log's help text by parseSuitRule, and returned unchanged by
     * getDefaultOption.
     */
    private String defaultValue;
    /**
     * Menu values from the log. They are returned by getOptions, and addSuitSuggestions uses them
     * as the suggestions for any name other than "trump suit".
     */
    private String[] choices;
    /**
     * Line texts from the log's tags. They are returned by getLines, and by getRoleOptions for
     * names other than "playing role" and "playing order".
     */
    private String[] examples;
    
//---------------------------------------------------------------------------
    public SelectionTerm(String desc, String[] optionsMenu, String[] lines,
        String dflt)
//---------------------------------------------------------------------------
    {
        super(desc);
        choices = optionsMenu;
        examples = lines;
        defaultValue = dflt;
    }

//-------------------------------------------------------------------------
    public String[] getOptions() 
//-------------------------------------------------------------------------
    {
        return choices;
    }

//-------------------------------------------------------------------------
    public String formatEntry(BridgePlayer player, String operator, 
        String comparison, IfRule parent)
//-------------------------------------------------------------------------
    {  
        // For "bid number" the comparison is read as a 1-based ordinal: "3" selects
        // BID_ORDINAL_WORDS[2], and any value outside 1 to the table length gives "?th bid". Names
        // not handled by the three branches get the player's possessive placed in front of the
        // inherited wording.
        if (name.equalsIgnoreCase("bid number"))
        {
           String phrase = player.getSelfPossessive() + " ";
           int item = Counters.parseIntOrDefault(comparison);
           if (item >= 1 && item <= BID_ORDINAL_WORDS.length)
               phrase += BID_ORDINAL_WORDS[item - 1];
           else 
               phrase += "?th bid";
           // The operator's index in the phrase tables decides the wording. Index 0 uses "this is
           // " and every other index "this bid is ". Indexes 1 to 5 each have their own form, for
           // instance index 3 gives "this bid is <possessive> <ordinal> or less", and any other
           // index gives the bare phrase.
           int index = TextUtils.indexOfIdentity(operator, symbolPhrases, 
            symbolAndWordPhrases);
           String prefix = "";
           if (index == 0)
                prefix = "this is ";    
           else
                prefix = "this bid is ";
           
           switch (index)
           {
                case 1: //is not
                    return prefix + "not equal to " + phrase;
               case 2: //<
                    return prefix + "less than " + phrase;
               case 3: // <= 
                    return prefix + phrase + " or less";                
               case 4: // >
                    return prefix + "more than " + phrase;                    
               case 5: // >=
                    return prefix + phrase + " or more";
               default:
                    return prefix + phrase;
           }
        }
        else if  (name.equalsIgnoreCase("pattern"))
        {
            // The comparison is used as an adjective, giving "<long name> have a <comparison>
            // hand".
            String phrase = player.getSelfLongName() + " have a " 
                + comparison + " hand"; 
            return phrase;
        }
        else if  (name.equalsIgnoreCase("order of seat"))
        {
            // Only the "is not" operator adds "not"; every other operator reads as a positive
            // statement about the seat order.
            String phrase = player.getSelfLongName() + " " 
             + player.getSelfPlural() + " ";
            if (operator == "is not")
                phrase += "not ";
            phrase += "in " + comparison;
            return phrase;
        }
        else
            return player.getSelfPossessive() + " " 
                + super.formatEntry(player, operator, comparison, parent);
    }
    
//-------------------------------------------------------------------------
    public String describeIs(BridgePlayer player, IfRule parent)
//-------------------------------------------------------------------------
    {
        // Seat order is described as a sentence about the player being in the resolved status;
        // every other name reads "<possessive> <name> is <status>".
        if  (name.equalsIgnoreCase("order of seat"))
        {
            String phrase = player.getSelfLongName() + " "  
                + player.getSelfPlural() + " in " + resolveStatus(player);
            return phrase;
        }
        return player.getSelfPossessive() + " " + name + " is " + 
            resolveStatus(player);
    }
    
//-------------------------------------------------------------------------
    public String[] buildLines(Ruleset rules, TextBlock block)
//-------------------------------------------------------------------------
    {
        // Subject 3 gives role options, subject 10 gives suggestions, and any subject not listed
        // returns the shared empty array.
        String[] results = EMPTY_STRINGS;
        
        switch (block.subject)
        {
            case 1:
                results = collectOptions(rules, block, true);
                break;
            case 2:
                results = collectOptions(rules, block, false);
                break;
            case 3:
                results = getRoleOptions(rules, block);
                break;
            case 10:
                results = getSuggestions(rules, block);
                break;
        }
        return results;
    }
    
//-------------------------------------------------------------------------
    public String[] collectOptions(Ruleset rules, TextBlock block, 
        boolean includeMenu)
//-------------------------------------------------------------------------
    {
        Vector<String> choices = new Vector<String>();
        if (includeMenu)
            PopupMenuOptions.addOptions(this, block, choices);
        // leadingEntryCount is set before the name lists are added, so it counts only the menu items placed
        // ahead of them.
        block.leadingEntryCount = choices.size();
        
        // Only the first list that contains the name is added, and it is added whole. For "trump
        // suit", or a name in none of the three lists, nothing is added beyond the menu items.
        if (TextUtils.isInList(name, LevelVariableNames))
            choices.addAll(Arrays.asList(LevelVariableNames));
        else if (TextUtils.isInList(name, bestTrickNames))
            choices.addAll(Arrays.asList(bestTrickNames));
        else if (TextUtils.isInList(name, CardVariableNames))
            choices.addAll(Arrays.asList(CardVariableNames)); 
        else if (name == "trump suit")
        {
            // do nothing
        }
        return choices.toArray(new String[0]);
    }
    
//-------------------------------------------------------------------------
    public String[] getRoleOptions(Ruleset rules, TextBlock block) 
//-------------------------------------------------------------------------
    {
        // Playing role and order offer a positive form and a negated form built from the self
        // plural; applyToPlayer turns these back into "is" and "is not".
        if (name == "playing role" || name == "playing order")
        {
            String[] choices = new String[2];
            choices[0] = rules.options.getSelfPlural();
            choices[1] = rules.options.getSelfPlural() + " not";
            return choices;
        }
        else
            return examples;
    }
    
//-------------------------------------------------------------------------
    public String[] getSuggestions(Ruleset rules, TextBlock block)
//-------------------------------------------------------------------------
    { 
        // The suggestion source depends on which list holds the name, checked in the same order as
        // collectOptions, with suit suggestions for any other name.
        Vector<String> choices = new Vector<String>();
        if (TextUtils.isInList(name, LevelVariableNames))    
            addLevelSuggestions(rules, block, choices);
        else if (TextUtils.isInList(name, bestTrickNames))    
            addTrickSuggestions(choices);
        else if (TextUtils.isInList(name, CardVariableNames))
            addEmptySuggestions(rules, choices);
        else
            addSuitSuggestions(rules, block, choices);      
        return choices.toArray(new String[0]);
    }

    private void addLevelSuggestions(Ruleset rules, TextBlock block, 
        Vector<String> choices)
    {
        choices.addElement("a level number");
        choices.addElement("the level of a previous bid");
        choices.addElement("the level of a step bid");
        choices.addElement("a level variable");
        // The alternative and the list of values both follow whether the current text is already a
        // level 1 to 7. leadingEntryCount counts the four general entries before the values.
        if (TextUtils.isInList(block.text, LEVELS_1_TO_7))
            block.addAlternative("a level number");
        else
            block.addAlternative("a level variable");        
        block.leadingEntryCount = choices.size();
        if (TextUtils.isInList(block.text, LEVELS_1_TO_7))
            choices.addAll(Arrays.asList(LEVELS_1_TO_7));
        else
            choices.addAll(Arrays.asList(levelNamesWithUndecided));
    }
    
    private void addTrickSuggestions(Vector<String> choices)
    {
        // Trick names are followed by one extra entry. This path does not set leadingEntryCount.
        choices.addAll(Arrays.asList(trickNames));
        choices.addElement("trick on which a suit was led");
    }
    
    /**
     * Card variable names get no suggestions, so getSuggestions returns an empty array for them.
     */
    private void addEmptySuggestions(Ruleset rules, Vector<String> choices) 
    {
        //do nothing
    }
    
    private void addSuitSuggestions(Ruleset rules, TextBlock block, 
        Vector<String> choices)
    {
        // Only "trump suit" gets the built list. While bidding, a SetOperation rule, a rule whose
        // first variable is a LengthExpression, and any other rule each get their own name list,
        // and three fixed entries follow.
        if (name == "trump suit")
        {
            if (rules.isBidding())
            {
                if (block.rule instanceof SetOperation) 
                    choices.addAll(Arrays.asList(suitSelectNamesUndecided));
                else if (block.variables[0] instanceof LengthExpression)
                    choices.addAll(Arrays.asList(suitSelectNamesNoNotrump));
                else
                    choices.addAll(Arrays.asList(suitSelectNamesAny));
                choices.addElement("a suit variable");
                choices.addElement("a previously bid suit");
                choices.addElement("the suit of a step bid");
            }
            else
            {
                // Outside bidding the same three-way choice uses the other suit lists, and the
                // last fixed entry refers to a played card rather than a step bid.
                if (block.rule instanceof SetOperation) 
                    choices.addAll(Arrays.asList(suitSelectNamesAll));
                else if (block.variables[0] instanceof LengthExpression)
                    choices.addAll(Arrays.asList(suitSelectNamesDealtNoNotrump));
                else                
                    choices.addAll(Arrays.asList(suitSelectNamesFullAll));
                choices.addElement("a suit variable");
                choices.addElement("a previously bid suit");
                choices.addElement("the suit of a played card");
            }            
        }
        else
            choices.addAll(Arrays.asList(this.choices));
    }


//-------------------------------------------------------------------------
    public String[] getLines()
//-------------------------------------------------------------------------
    {
        return examples;
    }
   
//-------------------------------------------------------------------------
    public String[] describeHoldings(Ruleset rules, SetOperation rule)
//-------------------------------------------------------------------------
    { 
        // Trick names are checked before level names; any other name describes no holdings.
        if (TextUtils.isInList(name, bestTrickNames))
            return trickNames;
        if (TextUtils.isInList(name, LevelVariableNames))  
            return levelNamesUndecided;
        return EMPTY_STRINGS;
    }
    
//-------------------------------------------------------------------------
    public String getDefaultOption(Ruleset rules, IfRule rule, 
        Player localPlayer)
//-------------------------------------------------------------------------
    {
        return defaultValue;
    }
    
//---------------------------------------------------------------------------
    public boolean acceptsRule(KnowledgeBase temp)
//---------------------------------------------------------------------------
    {
        // Names in ATTRIBUTE_PATTERN_SEAT_NUMBER refuse every knowledge base; all other names
        // accept, whatever temp holds.
        if (TextUtils.isInList(name, ATTRIBUTE_PATTERN_SEAT_NUMBER))
            return false;
        return true;
    }
    
//-------------------------------------------------------------------------
    public void handleAction(Player dummy)
//-------------------------------------------------------------------------
    {
        // The player translates this term's name into its current value, which becomes the status.
        status = dummy.translateName(name);
        resolved = true;
    }
    
//---------------------------------------------------------------------------
    public void setValue(Player dummy, String newVal)
//---------------------------------------------------------------------------
    {
        // Stores the value on the player under this term's name, the counterpart of the lookup in
        // handleAction.
        dummy.registerName(name, newVal);
        BridgeGameMain.gameLog.resetItems();
    }
    
//---------------------------------------------------------------------------
    public int getPriority()
//---------------------------------------------------------------------------
    {
        // Short and partial attribute names, plus "best level" and "temp level", get priority 1;
        // every other name gets 3.
        if (TextUtils.isInList(name, ATTRIBUTE_NAMES_SHORT))
            return 1;
        if (TextUtils.isInList(name, ATTRIBUTE_NAMES_PARTIAL))
            return 1;
        if (name.equals("best level"))
            return 1;
        if (name.equals("temp level"))
            return 1;
        return 3;
    }
    
//---------------------------------------------------------------------------
    public boolean applyChoice(Ruleset rules, EditSessionFrame frame, 
        TextBlock block)
//---------------------------------------------------------------------------
    { 
        boolean result = false;
        // Only subject 3 is applied; for any other subject the choice is reported as not applied.
        switch (block.subject)
        {
            case 3:
                result = applyToPlayer(rules, block);
        }
        return result;
    }
    
//---------------------------------------------------------------------------
    public boolean applyToPlayer(Ruleset rules, TextBlock block) 
//---------------------------------------------------------------------------
    {      
        // For role and order, the change text matching the self plural maps to "is" and anything
        // else to "is not". For every other name, the change text itself becomes the operator.
        String newPhrase = "";
        if (name == "playing role" 
            || name == "playing order")
        {
            if (block.changeText.equals(rules.options.getSelfPlural()))
                newPhrase = "is";
            else
                newPhrase = "is not";
        }
        else
            newPhrase = block.changeText;
            
        // The rule is cast to IfRule and its comparison operator is set with scope. The change is
        // then always reported as applied.
        IfRule action = (IfRule)block.rule;
        action.getComparison().setOperatorWithScope(rules, newPhrase);
        return true;
    }

//-------------------------------------------------------------------------
    public Variable parseRightSide(ParseBlock block)
//-------------------------------------------------------------------------
    {         
        // A known custom name is tried first, and if that ends parsing its result is returned
        // without logging. Otherwise the name chooses one sub-parser chain, checked in this order,
        // and parseDefault handles names found in none of the lists.
        SelectionTerm.parseSuitRule(block);
        if (!block.advance())
            return block.nextBlock;
        if (TextUtils.isInList(name, bestTrickNames))
            return parseLevel(block);
        if (TextUtils.isInList(name, CardVariableNames))
            return parseOrder(block);
        if (TextUtils.isInList(name, LevelVariableNames))
            return parseSeat(block);
        if (name == "trump suit")
            return parseSuit(block);
        if (TextUtils.isInList(name, suitSelectNamesDealt))
            return parseStep(block);             
        return parseDefault(block);       
    }   
    
//-------------------------------------------------------------------------
    public Variable parseLevel(ParseBlock block)
//-------------------------------------------------------------------------
    {
        // Each sub-parser runs only while block.advance() reports that parsing should go on. Once
        // all have been tried, the inherited parser takes over.
        LedOnPhrase.parseSuitRule(block);
        if (block.advance())
            TrickSelector.parseSuitRule(block);
        if (block.advance())
            SuitSpecifier.parseSuitRule(block);        
        if (block.advance())
            return super.parseRightSide(block);
        // A result that is itself a Placeholder, such as a SelectionTerm, is returned without
        // being logged as active.
        if (!(block.nextBlock instanceof Placeholder))
            BridgeGameMain.gameLog.addToActive(block.nextBlock);
        return block.nextBlock;  
    }     

//-------------------------------------------------------------------------
    public Variable parseOrder(ParseBlock block)
//-------------------------------------------------------------------------
    {
        // Same pattern as parseLevel, with its own three parsers.
        RuleCardPredicate.parseSuitRule(block);
        if (block.advance())
            LowestCardPush.parseSuitRule(block);        
        if (block.advance())
            SuitSpecifier.parseSuitRule(block);        
        if (block.advance())
            return super.parseRightSide(block);
        if (!(block.nextBlock instanceof Placeholder))
            BridgeGameMain.gameLog.addToActive(block.nextBlock);
        return block.nextBlock;  
    }     
    
//-------------------------------------------------------------------------
    public Variable parseSeat(ParseBlock block)
//-------------------------------------------------------------------------
    {
        BidRange2.parseSuitRule(block);        
        if (block.advance())
            BidPhrase2.parseSuitRule(block);
        if (block.advance())
            LevelOfClause.parseSuitRule(block);   
        if (block.advance())
            SuitSpecifier.parseSuitRule(block);    
        if (block.advance())
            return super.parseRightSide(block);
        // Unlike the other chains, this one logs the result as active even when it is a
        // Placeholder.
        BridgeGameMain.gameLog.addToActive(block.nextBlock);
        return block.nextBlock;
    } 
    
//---------------------------------------------------------------------------
    public Variable parseStep(ParseBlock block)
//---------------------------------------------------------------------------
    {
        // Only SuitBid3 is tried before falling back to the inherited parser.
        SuitBid3.parseSuitRule(block);
        if (block.advance())
            return super.parseRightSide(block);
        if (!(block.nextBlock instanceof Placeholder))
            BridgeGameMain.gameLog.addToActive(block.nextBlock);
        return block.nextBlock;  
    }    
    
//-------------------------------------------------------------------------
    public Variable parseSuit(ParseBlock block)
//-------------------------------------------------------------------------
    {        
        // Six suit parsers are tried in order, and the first one after which advance() stops
        // decides the result.
        SuitBid3.parseSuitRule(block);
        if (block.advance())
            NamedSuit.parseSuitRule(block);
        if (block.advance())
            SuitVariable.parseSuitRule(block);
        if (block.advance())
            SuitReference.parseSuitRule(block);
        if (block.advance())
            BeatRule.parseSuitRule(block);
        if (block.advance())
            SuitPreference.parseSuitRule(block);
        if (block.advance())
            return super.parseRightSide(block);
        if (!(block.nextBlock instanceof Placeholder))
            BridgeGameMain.gameLog.addToActive(block.nextBlock);
        return block.nextBlock;
    }
//-------------------------------------------------------------------------
    public Variable parseDefault(ParseBlock block)
//-------------------------------------------------------------------------
    {   
        // Used for any name the other chains do not claim: a bid range, then a suit specifier,
        // then the inherited parser.
        BidRange2.parseSuitRule(block);
        if (block.advance())
            SuitSpecifier.parseSuitRule(block);
        if (block.advance())
            return super.parseRightSide(block);
        if (!(block.nextBlock instanceof Placeholder))
            BridgeGameMain.gameLog.addToActive(block.nextBlock);
        return block.nextBlock;
    } 
    
//-------------------------------------------------------------------------
    public static void parseSuitRule(ParseBlock block)
//-------------------------------------------------------------------------
    {
        // A name the log knows uses up every remaining word, because currWord moves to numWords.
        // The cached item is reused if there is one; otherwise a new term is built from the log's
        // name, values, tags and help and then cached. An unknown description leaves the block
        // untouched.
        if (BridgeGameMain.gameLog.isKnownName(block.description))
        {
            block.currWord = block.numWords;
            block.nextBlock = BridgeGameMain.gameLog.
                getCustomItem(block.description);
            if (block.nextBlock == null)
            {
                block.nextBlock = new SelectionTerm(
                    BridgeGameMain.gameLog.getName(block.description),
                    BridgeGameMain.gameLog.getValues(block.description),
                    BridgeGameMain.gameLog.getTags(block.description),
                    BridgeGameMain.gameLog.getHelp(block.description));
                BridgeGameMain.gameLog.addCustomItem(block.description, 
                    block.nextBlock); 
            }      
        }
        
    }  
}
