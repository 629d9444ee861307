/*
 * Builds help text as Vectors of TextBlock, appended in reading order and laid out later by
 * whatever displays them. addBackground and addCaveats each append to the caller's vector,
 * starting with a title from addTitle, so the caller controls where they fall among other pages.
 * createNotrumpLeadText instead returns a new vector that lists conditions, each leading to the
 * same notrump lead conclusion. Links inside the text take their targets from the HelpContext
 * passed in.
 */
import java.util.Vector;

public class HelpText extends HelpPage2
   {
   public static void addBackground(HelpContext ts, Vector<TextBlock> text)
      {
      // Appends to text without removing anything already there, so calling this twice on the same
      // vector repeats the page.
      addTitle("Background Information", ts, text);

      // A block built from two numbers rather than a string opens the prose under the title. The
      // same pair appears again before the pointers to the tutorials.
      text.addElement(new TextBlock(20480, 0));
      // Each paragraph is a single block. In this page, paragraphs are divided by separate "\n\n"
      // blocks and never by newlines inside the text.
      text.addElement(new TextBlock(
         "The impetus for developing this game was the idea that, in playing bridge, a person bids and plays using logic which operates upon the information the person knows about the hand. If a person can do it, could a computer?"));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(
         "Moreover, just as a person can explain their logic behind each bid and play, could a computer? The easier logic involves bidding. The harder logic is the play of a card. Is there a way to analyze a hand and quantify each suit so that logic can deduce the correct card to play? Can the logic be explained so that anyone can understand the play?"));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock("The game is based upon these basic principles:"));
      text.addElement(new TextBlock("\n\n"));
      // The list of principles starts after this three-number block and ends where the next
      // two-number block begins.
      text.addElement(new TextBlock(40960, 2, 6));
      // Items 1 to 9 start with a space so that their numbers line up with the two-digit items 10
      // and 11.
      text.addElement(new TextBlock(
         " 1. The game must bid and play by following a set of human readable "));
      // A linked word is its own block and takes the same number twice, as the first argument and
      // in ts.linkTarget; here 23 links "rules". The sentence continues in a plain block right
      // after it, with no separator.
      text.addElement(new TextBlock(23, "rules", ts.linkTarget(23)));
      text.addElement(new TextBlock("."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(
         " 2. The rules must be stored in files separate from the game itself."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(
         " 3. There must be an editor to read and change the rules."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(
         " 4. There must be a trace facility to watch the game use the rules."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(
         " 5. The bidding rules must read like a bidding system printed in a book."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(" 6. The game must be able to "));
      // Items 6 and 8 both show the word "infer" but use different numbers, 27 and 28, so each
      // gets its own link target.
      text.addElement(new TextBlock(27, "infer", ts.linkTarget(27)));
      text.addElement(new TextBlock(" the meaning of a bid."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(
         " 7. The playing rules must select which card to play using logic."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(" 8. The game must be able to "));
      text.addElement(new TextBlock(28, "infer", ts.linkTarget(28)));
      text.addElement(new TextBlock(" information from the play of each card."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(
         " 9. The game must provide ways for viewing "));
      text.addElement(new TextBlock(34, "information", ts.linkTarget(34)));
      text.addElement(new TextBlock(" about bidding and playing."));
      text.addElement(new TextBlock("\n\n"));
      // From here on, the item numbers have two digits and no leading space.
      text.addElement(new TextBlock("10. The game must provide ways for "));
      text.addElement(new TextBlock(29, "configuring", ts.linkTarget(29)));
      text.addElement(new TextBlock(" the game for different users."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(
         "11. The game must provide ways for examining, storing and replaying "));
      text.addElement(new TextBlock(38, "deals", ts.linkTarget(38)));
      text.addElement(new TextBlock("."));
      text.addElement(new TextBlock("\n\n"));

      // The second two-number block starts the closing paragraphs, which send the reader to the
      // Tutorials menu.
      text.addElement(new TextBlock(20480, 0));
      text.addElement(new TextBlock(
         "To better understand how the rules are written and organized, "));
      // One sentence can span several plain blocks. They are appended with no separator between
      // them, so the spaces at the ends of the strings matter.
      text.addElement(new TextBlock("select \"Tutorials\" in the menu bar, then select "));
      text.addElement(new TextBlock("\"Editing a set of rules\"."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock("To better understand how the game uses the rules to determine a player's bid or play, "));
      text.addElement(new TextBlock("select \"Tutorials\" in the menu bar, then select "));
      text.addElement(new TextBlock("\"Watching a player bid or play\"."));
      text.addElement(new TextBlock("\n\n"));
      }

   public static void addCaveats(HelpContext ts, Vector<TextBlock> text)
      {
      // Same layout as addBackground: the title, a two-number block, then paragraphs each followed
      // by a "\n\n" block, but with no links and no list.
      addTitle("Caveats", ts, text);

      text.addElement(new TextBlock(20480, 0));
      text.addElement(new TextBlock(
         "The game is logically and physically divided into two components. The game itself and the rules. The game itself provides a platform upon which the cards are displayed and contains the basic procedures for extracting information from the cards and providing that information to the rules. The rules contain logic which is applied to the information the game provides to either make a bid or play a card."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(
         "Of the two components, the game itself has received almost all of the work. The rules, especially the playing rules, have not had near as much attention. That being said, the state of both the bidding and playing rules is fairly good and will certainly improve."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(
         "The bidding rules that come with the game are incomplete. They bid at the level of a good beginner. The rules that are there are correct and they do well on many deals. Anyone who wishes may finish them if they know Standard American Yellow Card and learn to use the game's editor. If you do extend these bidding rules or develop your own set of bidding rules, they are your property to do with as you please."));
      text.addElement(new TextBlock("\n\n"));
      // The percentages are fixed wording in the page; no code here measures them.
      text.addElement(new TextBlock(
         "The playing rules that come with the game play fairly well. The notrump rules were begun first and have had more attention. The notrump rules usually select the correct card between 90% and 95% of the time, when playing random deals. Of course, the rules play the right card 100% of the time, playing the deals used to develop them. The suit contract rules haven't been worked on as long. They usually play the correct card between 80% and 85% of the time."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(
         "As with bidding rules, anyone may write a set of playing rules, which, like bidding rules, belong entirely to them."));
      text.addElement(new TextBlock("\n\n"));
      text.addElement(new TextBlock(
         "One thing you will notice when comparing playing rules to bidding rules is that the playing rules are much more complicated. Of course, this makes sense, since the bidding rules operate on facts concerning the length and strength you hold in your hand and the bids made by the other players whereas the playing rules operate on a much larger group of facts."));
      // Like addBackground, the page ends with a separator block, so whatever the caller appends
      // next is set apart from the last paragraph.
      text.addElement(new TextBlock("\n\n"));
      }

   public static Vector<TextBlock> createNotrumpLeadText()
      {
      // Each call returns a new vector, so nothing is shared between callers.
      Vector<TextBlock> leadText = new Vector<TextBlock>();
      // The heading sits between two two-number-style blocks. The first opens the heading, and the
      // second, after the heading's newline, opens the list of conditions.
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock(81920, 0));
      // The heading and each condition pass a second number along with their text. All the
      // conditions share one number, and it differs from the heading's.
      leadText.addElement(
         new TextBlock("I have a suit and card to lead playing notrump",
                       1600));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock(20480, 0));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      leadText.addElement(
         new TextBlock("I have a special situation (1)", 160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      leadText.addElement(
         new TextBlock("I want to take my winners (1)", 160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      leadText.addElement(
         new TextBlock("I want to finesse (1)", 160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      leadText.addElement(new TextBlock("I want to develop some winners (1)",
                                        160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      leadText.addElement(
         new TextBlock("I want to lead to partner (1)", 160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      leadText.addElement(new TextBlock("I want left opponent in the lead (1)",
                                        160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      leadText.addElement(new TextBlock("I want right opponent in the lead (1)",
                                        160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      leadText.addElement(new TextBlock("I want an opponent in the lead (1)",
                                        160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      // The (2) versions of the three opponent conditions come as a separate group after all three
      // (1) versions, and the vector keeps exactly this order.
      leadText.addElement(new TextBlock("I want left opponent in the lead (2)",
                                        160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      leadText.addElement(new TextBlock("I want right opponent in the lead (2)",
                                        160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      leadText.addElement(new TextBlock("I want an opponent in the lead (2)",
                                        160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      // Lines (2) to (4) for taking my winners follow the opponent lines, away from (1) near the
      // top.
      leadText.addElement(
         new TextBlock("I want to take my winners (2)", 160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      leadText.addElement(
         new TextBlock("I want to take my winners (3)", 160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      leadText.addElement(
         new TextBlock("I want to take my winners (4)", 160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));
      leadText.addElement(new TextBlock("If "));

      // The last condition speaks of our winners rather than mine. Adding a condition means
      // appending the same four blocks before the return.
      leadText.addElement(
         new TextBlock("I want to take our winners (1)", 160));
      leadText.addElement(new TextBlock(", I have a suit and card to lead playing notrump"));
      leadText.addElement(new TextBlock("\n"));

      // The vector holds fifteen conditions, each ending in "\n", so the text ends on a newline.
      return leadText;
      }
   }
