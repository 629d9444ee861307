/*
 * Builds readable sentences from a bid's context and also parses alert text back into that
 * context. The three describe methods collect compact descriptions from an Assignment's counter
 * set and suit sequence. They join them with commas, end with a period, and append a format block
 * plus the sentence to the caller's fragment list. applyAlert clears the bid's own choices and
 * partner sequence, then fills them with point or suit-length ranges read from the alert. It then
 * recomputes the combined range from every bid on the same board.
 */
import java.util.Vector;

public class AlertDescriber implements BridgeConstants2, BridgeBidConstants, LayoutConstants
{
   public static void describeMeaning (AbstractBid bid, Vector<TextBlock> fragments)
   {
      Assignment assignment  = bid.getContext();
      // A bid without a context adds nothing, so fragments is left exactly as passed in.
      if (assignment == null) return;
      Vector descriptions = new Vector();
      String desc;
      // Counter descriptions are collected first, then the partner sequence's suit names, then its
      // notes, and the sentence lists them in that order.
      for (int i = 0; i < assignment.ownChoices.size(); i++)
      {  desc = assignment.ownChoices.elementAt(i).getCompactDescription();
         if (desc != "") descriptions.addElement(desc);
      }
      assignment.partnerSequence.collectOrderedNames(descriptions);
      assignment.partnerSequence.collectNotes(descriptions);
      // When nothing was collected, neither the format block nor the sentence is added.
      if (descriptions.size() > 0) 
      {  String summary = bid.getBoard().toString() + "'s " + bid.formatBid() + " means: ";
         // Commas go between entries and a period after the last; for entries A and B this gives
         // "<board>'s <bid> means: A, B.".
         for (int i = 0; i < descriptions.size(); i++)
         {  if (i == descriptions.size() - 1)
               summary += (String)descriptions.elementAt(i) + ".";
            else
               summary += (String)descriptions.elementAt(i) + ", ";
         }
         fragments.addElement(new TextBlock(40960, 0, 2));
         fragments.addElement(new TextBlock(summary + "\n"));
      }
   }
   
   public static void describeHand (AbstractBid bid, Vector<TextBlock> fragments)
   {
      // Works like describeMeaning, but reads own bids and mySequence and ends the sentence with
      // ". " before the newline.
      Assignment assignment  = bid.getContext();
      if (assignment == null) return;
      Vector descriptions = new Vector();
      String desc;
      for (int i = 0; i < assignment.ownBids.size(); i++)
      {  desc = assignment.ownBids.elementAt(i).getCompactDescription();
         if (desc != "") descriptions.addElement(desc);
      }
      assignment.mySequence.collectOrderedNames(descriptions);
      assignment.mySequence.collectNotes(descriptions);
      if (descriptions.size() > 0) 
      {  String summary = bid.getBoard().toString() + "'s hand has: ";
         for (int i = 0; i < descriptions.size(); i++)
            if (i == descriptions.size() - 1)
               summary += (String)descriptions.elementAt(i) + ". ";
            else
               summary += (String)descriptions.elementAt(i) + ", ";
         fragments.addElement(new TextBlock(40960, 0, 2));
         fragments.addElement(new TextBlock(summary + "\n"));
      }
   }
   
   public static void describePartnership (AbstractBid bid, Vector<TextBlock> fragments)
   {
      // Uses range summaries instead of compact descriptions, collects no notes, uses a fixed
      // "Partnership has: " prefix and adds no newline.
      Assignment assignment  = bid.getContext();
      if (assignment == null) return;
      Vector<String> descriptions = new Vector<String>();
      String desc;
      for (int i = 0; i < assignment.ownBids.size(); i++)
      {  desc = assignment.ownBids.elementAt(i).getRangeSummary();
         if (desc != "") descriptions.addElement(desc);
      }
      assignment.mySequence.collectOrderedNames(descriptions);
      if (descriptions.size() > 0) 
      {  String summary = "Partnership has: ";
         for (int i = 0; i < descriptions.size(); i++)
            if (i == descriptions.size() - 1)
               summary += descriptions.elementAt(i) + ". ";
            else
               summary += descriptions.elementAt(i) + ", ";
         fragments.addElement(new TextBlock(40960, 0, 2));
         fragments.addElement(new TextBlock(summary));
      }
   }
   
   public static void applyAlert (int boardNum, AbstractBid bid, String alert)
   {
      // Only the words after "Alert." are parsed; an index of 0 returns with the context
      // untouched.
      int pos = TextUtils.indexOfWord("Alert.", alert);
      if (pos == 0) return;
      // Earlier choices are cleared so the alert's ranges replace them rather than add to them.
      bid.context.ownChoices.clear();
      bid.context.partnerSequence.clear();
      alert = TextUtils.getWordsFrom(alert, pos + 1);
      // Each pass removes one comma-separated phrase from the front of alert until the remaining
      // text is "".
      while (alert != "")
      {
         int commaIndex = alert.indexOf(",");
         String phrase;
         // Trace for "at least 5 hearts, 10 to 12 points.": the first pass takes "at least 5
         // hearts"; the next pass finds no comma and replaces the period, leaving "10 to 12
         // points".
         if (commaIndex == -1)   // last phrase, just one
         {
            phrase = TextUtils.replaceAll(alert, ".", " ").trim();
            alert = "";
         }
         else if (commaIndex == alert.length() - 1)   // last phrase, more than one
         {
            phrase = TextUtils.replaceAll(alert, ",", " ").trim();
            alert = "";
         }
         else
         {  phrase = TextUtils.replaceAll(alert.substring(0, commaIndex + 1), ",", " ").trim();
            alert = alert.substring(commaIndex + 1).trim();
         }
         String firstWord = TextUtils.getWord(phrase, 1);
         String lastWord  = TextUtils.getLastWord(phrase);
         int minLength, maxLength;
         // Word positions are 1-based. "at ... N" gives min N with an open max (-1). "up ... N"
         // gives 0..N. "N to M" gives N..M. Any other phrase gives N..N from its first word.
         if (firstWord.equalsIgnoreCase("at"))
         {  minLength = Counters.parseIntOrDefault(TextUtils.getWord(phrase, 3));
            maxLength = -1;
         }
         else if (firstWord.equalsIgnoreCase("up"))
         {  minLength = 0;
            maxLength = Counters.parseIntOrDefault(TextUtils.getWord(phrase, 3));
         }
         else
            if (TextUtils.getWord(phrase, 2).equalsIgnoreCase("to"))
            {  minLength = Counters.parseIntOrDefault(TextUtils.getWord(phrase, 1));
               maxLength = Counters.parseIntOrDefault(TextUtils.getWord(phrase, 3));
            }
         else
            {  minLength = Counters.parseIntOrDefault(TextUtils.getWord(phrase, 1));
               maxLength = Counters.parseIntOrDefault(TextUtils.getWord(phrase, 1));
            }
         // The point-count counter supplies the max for an open range; if the system has no such
         // counter, the phrase is dropped.
         if (lastWord.equalsIgnoreCase("points"))
         {
            MacroCounter pointCount = bid.board.getBiddingSystem().getCounter("point count");
            if (pointCount != null)
            {
               if (maxLength == -1) maxLength = pointCount.getMax();
               CounterSet choices = bid.context.ownChoices;
               // ownChoices is cleared again here, so only the last points phrase in an alert
               // remains.
               choices.clear();
               BidRange choice = choices.getOrCreateEntry("point count", "point count", "", bid.board.getBiddingSystem());
               choice.minValue = minLength;
               choice.maxValue = maxLength;
               // narrow the partnership range using every bid on this board
               BidRange range = bid.context.ownBids.getOrCreateEntry("point count", "point count", "", bid.board.getBiddingSystem());
               range.minValue = Double.MIN_VALUE;
               range.maxValue = Double.MAX_VALUE;
               // Bids are fetched by index from 1 up to getBidCount inclusive.
               for (int j = 1; j <= BridgeGameMain.gameView.getBidCount(); j++)
               {
                  AbstractBid prevBid = BridgeGameMain.gameView.getBid(j);
                  if (prevBid.board == bid.board)
                  {
                     BidRange prevRange = prevBid.context.ownChoices.findByAttribute(pointCount);
                     if (prevRange != null)
                     {
                        range.intersectRange(prevRange.minValue, prevRange.maxValue);
                     }
                  }
               }
            }
         }
         else
         {
            // The last word may be a singular or plural suit name; a phrase matching neither
            // points nor a suit changes nothing.
            int suitIndex = TextUtils.indexOfIgnoreCase(lastWord, suitNamesSingularOrder, suitNamesPluralOrder);
            if (suitIndex != -1)
            {
               // An open upper bound becomes 13, the number of cards in a suit.
               if (maxLength == -1) maxLength = 13;
               Bid choice = bid.context.partnerSequence
                  .addSuit(suitNamesSingularOrder[suitIndex], suitNamesPluralOrder[suitIndex]);
               choice.minLength = minLength;
               choice.maxLength = maxLength;
               // narrow the partnership suit lengths using every bid on this board
               Bid mySuit = bid.context.mySequence
                  .addSuit(suitNamesSingularOrder[suitIndex], suitNamesPluralOrder[suitIndex]);
               // mySequence's suit entry is reset to the full int span before it is narrowed by
               // each same-board bid's partner-sequence suit.
               mySuit.minLength = Integer.MIN_VALUE;
               mySuit.maxLength = Integer.MAX_VALUE;
               for (int j = 1; j <= BridgeGameMain.gameView.getBidCount(); j++)
               {
                  AbstractBid prevBid = BridgeGameMain.gameView.getBid(j);
                  if (prevBid.board == bid.board)
                  {
                     Bid prevSuit = prevBid.context.partnerSequence.findSuit(suitNamesPluralOrder[suitIndex]);
                     if (prevSuit != null)
                     {
                        mySuit.intersectLengths(prevSuit.minLength, prevSuit.maxLength);
                     }
                  }
               }
            }
         }
      }
   }
}
