/**
 * 
 * Class that represents a bid naming a level and notrump.
 * 
 */

public class NotrumpBid extends AbstractBid
{
    
    public NotrumpBid
    (
        Player board,
        String level, 
        boolean alert,
        boolean force
    )
    {
        // The suit text is always "Notrump", so the one-letter forms below all use "N".
        super(board, level, "Notrump", alert, force);
    }
    
    // Like ContractBid, a bid that names a level counts as a contract here.
    @Override
    public boolean isDouble() {return true;}
    
    @Override
    public String getCallText() {return suit;}
    
    @Override
    public String getCallsText() {return suit.substring(0, 1);}
    
    @Override
    public String getBidText()
    {
        return getCallText();
    }
    
    /**
     * With level4 "3" this gives "3N"; getLabel builds the same text.
     */
    @Override
    public String getShortName() {return level4+suit.substring(0, 1);}
    
    @Override
    public String getLabel() {return level4+suit.substring(0, 1);}

    @Override
    public AbstractBid getPredecessor()
    {
        // A new bid with the same board, level, alert and forcing values.
        return new NotrumpBid(board, level4, alerted, forcing);
    }

}
