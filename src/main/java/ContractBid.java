/**
 * 
 * Class that represents a bid naming a level and a suit.
 * 
 */

public class ContractBid extends AbstractBid
{
    
    public ContractBid
    (
        Player board,
        String level, 
        String suit, 
        boolean alert,
        boolean force
    )
    {
        super(board, level, suit, alert, force);
        
        // The stored suit is normalized: if the given name is found in SUIT_NAMES_PLURAL_ALT at
        // position k, it is replaced by entry k of SUIT_NAMES_SINGULAR_ALT. Names not in the
        // plural list are kept as given.
        int k = TextUtils.indexOfIdentity(suit, SUIT_NAMES_PLURAL_ALT);
        if (k > -1) this.suit = SUIT_NAMES_SINGULAR_ALT[k];
        
    }
    
    @Override
    public boolean isDouble() {return true;}
    
    @Override
    public String getCallText()
    {
        // An empty level or level "1" keeps the singular name. Any other level maps a singular
        // name at index k back to its plural partner, so one stored form serves both.
        if (level4.equals("")) return suit;
        if (level4.equals("1")) return suit;
        int k = TextUtils.indexOfIdentity(suit, SUIT_NAMES_SINGULAR_ALT);
        if (k > -1) return SUIT_NAMES_PLURAL_ALT[k];
        return suit;
    }
    
    /**
     * This and the two short-name methods below take the first character of suit, so suit must not
     * be empty or substring throws.
     */
    @Override
    public String getCallsText() {return suit.substring(0, 1);}
    
    @Override
    public String getBidText()
    {
        return getCallText();
    }
    
    @Override
    public String getShortName() {return level4+suit.substring(0, 1);}
    
    @Override
    public String getLabel() {return level4+suit.substring(0, 1);}

    public boolean canFollow(AbstractBid predecessor)
    {
        
        int levelIndex, suitIndex;
        
        // A missing predecessor, or one that is neither a ContractBid nor a NotrumpBid, puts no
        // limit on this bid.
        if (predecessor == null) return true;
        if (!((predecessor instanceof ContractBid)
         || (predecessor instanceof NotrumpBid))) return true;
        
        String predecessorPriorLevel = predecessor.getLevel();
        String predecessorPriorSuit = predecessor.getSuit();
        
        // levelIndex stays 0 when the predecessor's level is not in LEVELS_1_TO_7, so an unknown
        // level ranks like the first entry.
        levelIndex = 0;
        for(int i=0; i<LEVELS_1_TO_7.length; ++i)
        {
            if (predecessorPriorLevel.equals(LEVELS_1_TO_7[i])) levelIndex = i;
        }
        
        // Any level listed after the predecessor's wins outright. For example, predecessor level
        // at index 1 and this level at index 2 returns true here.
        for(int i=levelIndex+1; i<LEVELS_1_TO_7.length; ++i)
        {
            if (level4.equals(LEVELS_1_TO_7[i])) return true;
        }

        // At the same level, this suit must come later in BID_TOKENS_SINGULAR than the
        // predecessor's. A lower level, an equal suit or an earlier suit falls through to false.
        if (level4.equals(predecessorPriorLevel))
        {
            
            suitIndex = 0;
            for(int i=0; i<BID_TOKENS_SINGULAR.length; ++i)
            {
                if (predecessorPriorSuit.equals(BID_TOKENS_SINGULAR[i])) suitIndex = i;
            }
            
            for(int i=suitIndex+1; i<BID_TOKENS_SINGULAR.length; ++i)
            {
                if (suit.equals(BID_TOKENS_SINGULAR[i])) return true;
            }
        
        }
        
        return false;
    
    }
    
    @Override
    public AbstractBid getPredecessor()
    {
        return new ContractBid(board, level4, suit, alerted, forcing);
    }

}
