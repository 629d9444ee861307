/**
 * Resolves a "set from bidding" step: on resolution it looks up the bidding system's counter for
 * the bid's label and adds the bidder's own holding for that counter into the running tally of
 * partner's hand. It then records the added count as its status. The static parser recognises the
 * three words "set from bidding" and installs a new instance as the next block.
 */
public class BiddingSetCommand extends Variable
   implements BridgeConstants2
{

    public BiddingSetCommand (String label)
    {
        super (label);
    }
    

    @Override
    public void setStatusResolved (BidRecord activeBid)
    {
        Tally partnerHand = activeBid.tally;
        BridgePlayer bidder = activeBid.bidder;
        Ruleset ourSystem = bidder.getBiddingSystem();

        MacroCounter macro = ourSystem.getCounter (activeBid.label);
        // With no counter for this label nothing is added to the tally and the status is "0";
        // either way the step ends up marked resolved.
        if (macro != null)
        {
            // Get hand values from player's hand for counter associated with message.

            Tally ourHand = bidder.getHoldingFor (macro);

            // Adjust our estimate of partner's hand based on values from our hand.

            partnerHand.total += ourHand.count;

            // Indexes 0 to 3 cover four suit slots, so the suitCounts arrays of both tallies need
            // at least four entries.
            for (int index = 0; index <= 3; index++)
                partnerHand.suitCounts[index] += ourHand.suitCounts[index];

            status = Counters.formatDouble (ourHand.count);

            // The counter name is registered only when the current system is the very same object
            // as the bidder's bidding system.
            if (bidder.getCurrentSystem() == bidder.getBiddingSystem())
                bidder.getCurrentSystem().addCustomName (macro.getName());
        }
        else
            status = "0";

        resolved = true;
    }


    // Parses a set-from-bidding command.
 
    public static void parseSuitRule (ParseBlock parseState)
    {
        // Exactly three words must remain; any other count leaves parseState untouched and sets no
        // next block.
        if (parseState.remainingWords() != 3)
            return;
 
        if (parseState.words[parseState.currWord] == "set"
           && parseState.words[parseState.currWord+1] == "from"
           && parseState.words[parseState.currWord+2] == "bidding")
        {            
            // The three matched words are consumed before the new block is handed back through
            // nextBlock.
            parseState.currWord += 3;
            parseState.nextBlock = new BiddingSetCommand ("set from bidding");
        }
    }

}
