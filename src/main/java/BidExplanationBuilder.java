/*
 * Builds the text of a bid explanation as a sequence of TextBlock entries appended to a vector the
 * caller supplies: the opening situation with dealer, opener and the auction so far, the partner's
 * bids, the player's hand pattern, the rule's bid with its checked conditions, and trailing action
 * links. No method clears or reads back the vector, so the caller's call order sets the order of
 * the sections. Each section starts with a two-number TextBlock before its text. The link methods
 * put a newline first only when the vector already holds blocks, so a link list that starts empty
 * does not begin with a blank line.
 */
import java.util.Vector;

public class BidExplanationBuilder implements BridgeStrings, LayoutConstants, TeachingConstants {
    public static void describeOpening(KnowledgeBase kbase, Vector<TextBlock> blocks) {
        String owner = TextUtils.capitalize(kbase.session.getSelfLongName())+" "+kbase.session.getSelfPlural()+" "+
            kbase.session.toString()+". ";
        blocks.addElement(new TextBlock(20480, 0));
        blocks.addElement(new TextBlock(owner));
        // The number of auction lines decides between the "bidding has gone" wording with a
        // listing and the first-bid wording with none.
        Vector preludes = BridgeGameMain.gameView.getAuctionLines(null);
        BridgePlayer dealer = BridgeGameMain.gameView.getDealer();
        String dealerName = TextUtils.capitalize(kbase.session.getNameFromPartner(dealer));
        String openerName = null;
        BridgePlayer opener = (BridgePlayer)BridgeGameMain.gameView.getOpener(null);
        // A null opener means nobody has opened yet, so openerName stays null; only the third
        // branch below reads it, and that branch runs only for a non-null opener other than the
        // dealer.
        if(null==opener) {
            // leave null
        } else {
            openerName = kbase.session.getNameFromPartner(opener);
        }
        String preface = null;

        // Used only when auction lines exist, as an index into BID_ORDINAL_WORDS, so it must stay
        // within that array.
        int bidcount = kbase.session.getBidCount();
        if (preludes.size() > 0) {
            // Three wordings: all passes (no opener), the dealer opened, or another player opened,
            // which also names the opener.
            if (null==opener) { //auction is entirely passes
                preface = "This is "+kbase.session.getSelfPossessive()+" "+BID_ORDINAL_WORDS[bidcount]+
                    ". "+dealerName+" dealt and the bidding has gone:";
            } else if (opener==dealer) { //dealer opened
                preface = "This is "+kbase.session.getSelfPossessive()+" "+BID_ORDINAL_WORDS[bidcount]+
                    ". "+dealerName+" dealt and opened, and the bidding has gone:";
            } else {
                preface = "This is "+kbase.session.getSelfPossessive()+" "+BID_ORDINAL_WORDS[bidcount]+
                    ". "+dealerName+" dealt, "+openerName+" opened, and the bidding has gone:";
            }
        } else {
            preface = dealerName+" dealt. This is "+kbase.session.getSelfPossessive()+" first bid.";
        }
        blocks.addElement(new TextBlock(preface+"\n"));
        // block for prelude
        if (preludes.size() > 0) {
            blocks.addElement(new TextBlock("\n"));
            // The auction lines follow a blank line and their own formatting block; the last one
            // gets no trailing newline, so the section does not end with an empty line.
            blocks.addElement(new TextBlock(20480, 2));
            for (int i=0;i<preludes.size();i++) {
                if (i==preludes.size()-1) {
                    blocks.addElement(new TextBlock((String)preludes.elementAt(i)));
                } else {
                    blocks.addElement(new TextBlock((String)preludes.elementAt(i)+"\n"));
                }
            }
        }
    }
    public static void describePartnerBids(KnowledgeBase kbase, Vector<TextBlock> blocks) {
        BridgePlayer partner = kbase.session.getPartner();
        // With zero bids only a one-sentence notice is produced; otherwise every bid is rebuilt in
        // turn.
        int rounds = partner.getBidCount();
        if (rounds == 0) {
            blocks.addElement(new TextBlock(20480, 0));
            blocks.addElement(new TextBlock(TextUtils.capitalize(kbase.session.getSelfPossessive())+" partner has not bid."));
        } else {
            AbstractBid last = null;
            // Rounds are 1-based, and the i argument selects the partner's i-th bid; last keeps
            // the final bid for the summaries that follow.
            for (int i=1; i<=rounds; i++) {
                last = partner.makeBid(true, i, true, null);
                AlertDescriber.describeMeaning(last, blocks);
            }
            // A summary of the partner's hand is added only after two or more bids, but the
            // partnership description is always added, built from the final bid.
            if (rounds > 1) {
                AlertDescriber.describeHand(last, blocks);
            }
            AlertDescriber.describePartnership(last, blocks);
        }
    }
    public static void describeHandPattern(KnowledgeBase kbase, Vector<TextBlock> blocks) {
        String first = TextUtils.capitalize(kbase.session.getSelfLongName())+" "+kbase.session.getSelfAlias()+
            " a "+ kbase.session.translateName("pattern")+" hand:\n";
        blocks.addElement(new TextBlock(20480, 0));
        blocks.addElement(new TextBlock(first));
        blocks.addElement(new TextBlock(20480, 2));
        // The holdings come from the session's strategy and are appended as blocks after the
        // heading.
        BridgeBidUtil.renderHoldings(kbase.session.getStrategy(), blocks);
    }

    /** Describe the bid of the rule and the checked conditions under which it is made.
    @param   rule    rule for the bid
    @param   kbase   knowledge base holding the session and the variables used
    @param   blocks  vector for new blocks which will be appended
    */
    public static void describeBid(XpathRuleSet rule, KnowledgeBase kbase, Vector<TextBlock> blocks) {
        String subject = rule.getOwnerName();
        if (subject != "") {
            blocks.addElement(new TextBlock(20480, 0));
            String first = TextUtils.capitalize(kbase.session.getSelfLongName())+" "+kbase.session.getSelfPlural();
            String body;
            // subjects containing the word "bid" read "making", others "bidding"
            if (TextUtils.indexOfWord("bid", subject) > 0) {
                body = first+" making "+subject+".";
            } else {
                body = first+" bidding "+subject+".";
            }
            blocks.addElement(new TextBlock(body));
        }
        // prepositional clauses
        int numClauses = 0;
        // Counting the checked variables first lets the second loop know which clause is last.
        // Example: three used variables with the first and third checked give numClauses 2, and
        // the third one ends with "." and no newline.
        for (int i=0; i<kbase.usedVariables.size(); i++) {
            if ((kbase.usedVariables.elementAt(i)).checked) {
                numClauses++;
            }
        }

        if (numClauses > 0) {
            blocks.addElement(new TextBlock("\n"));
            blocks.addElement(new TextBlock(20480, 2));
            int clauseCount = 0;
            TeachVariable testvar;
            String descr;
            for (int i=0; i<kbase.usedVariables.size(); i++) {
                testvar = kbase.usedVariables.elementAt(i);
                if (testvar.checked) {
                    clauseCount++;
                    descr = testvar.describe(kbase.session);
                    if (numClauses == clauseCount) { // last element
                        blocks.addElement(new TextBlock(TextUtils.capitalize(descr)+"."));
                    } else { 
                        blocks.addElement(new TextBlock(TextUtils.capitalize(descr)+".\n"));
                    }
                }
            }
        }
    }

    /**
     * Each link method uses the same separator and formatting sequence; only the text and the
     * BidSelector argument differ.
     */
    public static void addShowCommentsLink(KnowledgeBase kbase, Vector<TextBlock> blocks) {
        if (blocks.size() != 0) {
            blocks.addElement(new TextBlock("\n"));
        }
        blocks.addElement(new TextBlock(81920, 0));
        blocks.addElement(new TextBlock("\n"));
        blocks.addElement(new TextBlock("Show comments", 4, new BidSelector(7)));
    }

    public static void addShowDetailsLink(KnowledgeBase kbase, Vector<TextBlock> blocks) {
        if (blocks.size() != 0) {
            blocks.addElement(new TextBlock("\n"));
        }
        blocks.addElement(new TextBlock(81920, 0));
        blocks.addElement(new TextBlock("\n"));
        blocks.addElement(new TextBlock("Show additional details", 4, new BidSelector(8)));
    }
    public static void addTeacherLink(KnowledgeBase kbase, boolean showing, Vector<TextBlock> blocks) {
        if (blocks.size() != 0) {
            blocks.addElement(new TextBlock("\n"));
        }
        blocks.addElement(new TextBlock(81920, 0));
        blocks.addElement(new TextBlock("\n"));
        // Both labels carry the same selector, so the flag changes only the wording, not the
        // action.
        if (showing) {
            blocks.addElement(new TextBlock("Leave the Teacher", 4, new BidSelector(6)));
        } else {
            blocks.addElement(new TextBlock("Quit the Teacher", 4, new BidSelector(6)));
        }
    }
}
