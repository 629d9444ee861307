/*
 * Adds the designated player's hand length in each suit into a bid record's tally, for a phrase
 * made of a player designation followed by "length left in each suit". parseSuitRule builds it,
 * buildLines and applyChoice hand off to the next variable in the text block, and
 * setStatusResolved resolves the designation against the bidder before checking whether that owner
 * may be counted.
 */
import java.util.Vector;

public class LengthLeftInSuit extends Variable {
   //CLASS CONSTANTS
   private static final String[] POSSESSIVES = new String[] {"your", "my", "dummy's", "partner's"};

   //INSTANCE VARIABLES
   private PlayerDesignation inner;

   //CONSTRUCTOR
   public LengthLeftInSuit(String name, PlayerDesignation inner) {
      super(name);
      this.inner = inner;
   }

   //PUBLIC INSTANCE METHODS
   public PlayerDesignation getInner() {
      return inner;
   }

   public void updateLengthText() {
      name = inner.getFullName() + " length left in each suit";
   }

   //EVENT DISPATCH
   @Override
   public String[] buildLines(Ruleset ruleset, TextBlock block) {
      Variable v = block.getNextVariable(this);
      String[] result;
      if (v != null) {
         result = v.buildLines(ruleset, block);
      }
      else {
         result = EMPTY_STRINGS;
      }

      return result;
   }

   private String[] buildOwnerNames(Ruleset ruleset, TextBlock block) {
      Vector result = new Vector();
      result.addElement(ruleset.options.getSelfPossessive());
      if (ruleset.isPlaying()) {
         result.addElement("dummy's");
         result.addElement("partner's");
      }

      return (String[])result.toArray(new String[0]);
   }

   @Override
   public String[] getLines() {
      return symbolAndWordPhrases;
   }

   @Override
   public void setStatusResolved(BidRecord record) {
      // Status and resolved are set before the owner check, so a refused owner still leaves this
      // variable resolved with status "0" and the tally untouched.
      status = "0";
      resolved = true;

      // The designation must act on the bidder before getTarget and getFullName, which read what
      // it resolved to.
      inner.handleAction(record.bidder);
      Player player = inner.getTarget();
      String ownerName = inner.getFullName();
      if (!isOwnerAllowed(ownerName, record.bidder)) {
         return;
      }

      Tally tally = record.tally;
      CardHand2 hand = player.getHand();
      // Suits 0 to 3 each add their length to both the total and that suit's count, so a 5-4-3-1
      // hand adds 13 to total.
      for (int suit20=0; suit20<=3; suit20++) {
         int len = hand.getSuit(suit20).length();
         tally.total += len;
         double temp = tally.suitCounts[suit20];
         tally.suitCounts[suit20] = temp + len;
      }
   }

   private boolean isOwnerAllowed(String ownerName, BridgePlayer bidder) {
      // "your" and "my" always count; any other owner needs play in progress, then "dummy's"
      // counts, "partner's" counts only when the bidder is declarer or dummy, and any other name
      // is refused.
      if (ownerName == "your" || ownerName == "my") {
         return true;
      }

      ContractModel gameview = BridgeGameMain.gameView;
      if (!gameview.isPlayInProgress()) {
         return false;
      }
      else {
         if (ownerName == "dummy's") {
            return true;
         }
         else if (ownerName == "partner's") {
            if (bidder == gameview.getDeclarer() || bidder == gameview.getDummy()) {
               return true;
            }
            return false;
         }

         // unrecognized owner name
         return false;
      }
   }

   @Override
   public boolean applyChoice(Ruleset ruleset, EditSessionFrame frame, TextBlock block) {
      Variable v = block.getNextVariable(this);
      boolean result;
      if (v != null) {
         result = v.applyChoice(ruleset, frame, block);
      }
      else {
         result = false;
      }

      if (result) {
         updateLengthText();
      }

      return result;
   }

   public static void parseSuitRule(ParseBlock pblock) {
      // Works only from the first word; the inner designation leaves its result in nextBlock,
      // which is cleared so a bare designation never stays as the result.
      if (pblock.currWord == 0 && pblock.remainingWords() >= 1) {
         PlayerDesignation.parseSuitRule(pblock);
         if (pblock.nextBlock == null) {
            return;
         }

         PlayerDesignation inner = (PlayerDesignation)pblock.nextBlock;
         pblock.nextBlock = null;
         // The designation's name must be one of POSSESSIVES and exactly five words must follow,
         // matching "length left in each suit"; otherwise currWord goes back to 0 and nextBlock
         // stays null.
         if (!TextUtils.isNotInList(inner.getFullName(), POSSESSIVES) && pblock.remainingWords() == 5) {
            if (pblock.words[pblock.currWord] == "length" &&
                pblock.words[pblock.currWord + 1] == "left" &&
                pblock.words[pblock.currWord + 2] == "in" &&
                pblock.words[pblock.currWord + 3] == "each" &&
                pblock.words[pblock.currWord + 4] == "suit") {
               pblock.currWord += 5;
               pblock.nextBlock = new LengthLeftInSuit(pblock.description, inner);
            }
            else {
               pblock.currWord = 0;
            }
         }
         else {
            pblock.currWord = 0;
         }
         return;
      }
   }
}
