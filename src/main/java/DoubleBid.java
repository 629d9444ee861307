/**
 * DoubleBid is a bid of Double.
 */
public class DoubleBid extends AbstractBid {

    public DoubleBid(Player player, boolean alerted, boolean forcing) {
        // Passes an empty string and "double" to the AbstractBid constructor, along with the
        // alerted and forcing flags.
        super(player, "", "double", alerted, forcing);
    }

    @Override
    public String getCallText() {
        return "double";
    }

    @Override
    public String getCallsText() {
        return "doubles";
    }

    @Override
    public String getBidText() {
        return "doubled";
    }

    @Override
    public String getShortName() {
        return "D";
    }

    @Override
    public String getLabel() {
        // The label is the short name with one space in front, so it is two characters wide where
        // getShortName returns one.
        return " D";
    }

    @Override
    public boolean isRedouble() {
        return true;
    }

    @Override
    public AbstractBid getPredecessor() {
        return new DoubleBid(board, alerted, forcing);
    }
    
 }
