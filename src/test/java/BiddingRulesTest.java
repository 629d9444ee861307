import static org.junit.Assert.*;


import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The computer bids by its rules. The program starts in a folder that holds the bidding and
 * playing rules it ships (rbgb9.xml, rbgp9.xml), deals fixed hands and bids them through its own
 * seats; then the review text of a bid is taken, as the Review: bidding window shows it.
 */
public class BiddingRulesTest {

    public static class Probe {
        public static void main(String[] args) {
            try {
                bidAndReview();
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
            try {
                lookUpPartnersSuit();
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
            try {
                runALoop();
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
            try {
                readALengthInASuitNotBid();
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
            System.exit(0);
        }

        /** Deals the same hands each time, South dealing, ready to bid. */
        static ContractModel dealFixedHands() {
            // suit lengths (clubs, diamonds, hearts, spades) of North, East, South and West
            int[][] lengths = { { 3, 3, 3, 4 }, { 3, 3, 5, 2 }, { 3, 4, 3, 3 }, { 4, 3, 2, 4 } };
            CardHand2[] hands = DealUtils.newHands();
            int[] next = new int[4];
            for (int seat = 0; seat < 4; seat++)
                for (int suit = 0; suit < 4; suit++)
                    for (int n = 0; n < lengths[seat][suit]; n++)
                        hands[seat].addCard(new Card(suit, next[suit]++));
            ContractModel game = BridgeGameMain.gameView;
            game.startDeal(null, null, null, hands, game.getSeatByIndex(2), null, true);
            return game;
        }

        private static void bidAndReview() throws Exception {
            ProgramRun.start();
            ContractModel game = dealFixedHands();
            game.fastForwardBidding();
            String calls = "";
            for (AbstractBid bid : game.getAuction())
                calls += bid.getShortName() + " ";
            System.out.println("auction: " + calls.trim() + (game.isBiddingOver() ? " (over)" : ""));
            // West's 1S, shown as Review: bidding shows it
            AbstractBid bid = game.getAuction().elementAt(5);
            BidReviewFrame window = new BidReviewFrame();
            SwingUtilities.invokeAndWait(new DialogInitRunner(window));
            window.setCurrentBid(bid);
            String review = "";
            for (TextBlock block : bid.getDisplayItems())
                review += block.text;
            System.out.println("review: " + review.replace('\n', ' '));
        }

        /** While West's rules are assessed, Hearts (held in East's 1H sequence) and Spades are looked up. */
        private static void lookUpPartnersSuit() {
            ContractModel game = BridgeGameMain.gameView;
            Resolver west = game.getSeatByIndex(3).getInference();
            Assignment assessing = west.getAssignment();
            assessing.groupInfo = new BidPath(null, assessing.gameState);
            game.findBoard(game.getSeatByIndex(1), assessing.bidding).getContext().mySequence.addSuit("Hearts", "Hearts");
            Bid hearts = (Bid) west.lookupByName("Hearts");
            System.out.println("looked up: " + hearts.suitLabel + " invited " + hearts.isInvited + ", " + west.lookupByName("Spades"));
        }

        /** West's rules read the least length held in a fourth bid suit, where only two suits were bid. */
        private static void readALengthInASuitNotBid() {
            BridgePlayer west = BridgeGameMain.gameView.getSeatByIndex(3);
            Variable length = NodeFactory.parseLeftDescriptionSimple(
                    "min length we have in the fourth bid suit", west.getBiddingSystem());
            length.handleAction(west.getInference());
            System.out.println("length not bid: " + length.getClass().getName() + " " + length.getCurrentStatus());
        }

        /** A loop over South's suits with a suit length case, as the counter menu makes one, is run. */
        private static void runALoop() {
            BridgePlayer south = BridgeGameMain.gameView.getSeatByIndex(2);
            Ruleset rules = south.getCurrentSystem();
            LoopCondition loop = new LoopCondition("each case",
                    (ForPhraseArgument) NodeFactory.parseLoopType("my suits of 0 to 13 cards as held", rules));
            loop.addChild(new RuleCase(NodeFactory.parseCaseType("suit length 5 1", rules)));
            loop.applyTo(south);
            System.out.println("loop run: " + loop.getDescription());
        }
    }

    private static String output;

    @BeforeClass
    public static void bidADeal() throws Exception {
        output = new ProgramRun(Probe.class, new String[] { "rbgb9.xml", "rbgp9.xml" }).output;
    }

    /** South deals; East opens its five hearts, West answers with four spades, the rest pass. */
    @Test
    public void eachSeatBidsByTheShippedRulesUntilTheAuctionEnds() {
        assertTrue(output, output.contains("auction: P P P 1H P 1S P P P (over)"));
    }

    /** The review of West's 1S names the bidder, the dealer, and the group and rule it bid by. */
    @Test
    public void theReviewOfABidTellsWhoMadeItAndByWhichRule() {
        assertTrue(output, output.contains("West bid 1 Spade."));
        assertTrue(output, output.contains("South dealt, partner opened"));
        assertTrue(output, output.contains("main group main"));
        assertTrue(output, output.contains("If bid role was responder and your length held in Spades was greater than or equal to 4"));
    }

    /** A name West has not set is made for it, from East's sequence where that holds it. */
    @Test
    public void aSuitNameIsLookedUpForTheRules() {
        assertTrue(output, output.contains("looked up: Hearts invited true, Length of Spades has not been set"));
    }

    /** A suit that was not bid has no length to read, and is told as not set. */
    @Test
    public void aLengthInASuitNotBidIsNotSet() {
        assertTrue(output, output.contains("length not bid: SuitLengthCondition not set"));
    }

    /** The loop, run for South, goes over its suits to the end. */
    @Test
    public void aLoopRunsOverTheSuitsOfAHand() {
        assertTrue(output, output.contains("loop run: for:your suits of 0 to 13 cards as held"));
    }
}
