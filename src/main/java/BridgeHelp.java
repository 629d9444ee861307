/*
 * Builds the game's help pages as ordered lists of TextBlock items, each appended to a Vector the
 * caller supplies or, in getPlayingHelp, to a new one. The introduction and bidding pages are
 * fixed text. The playing page is a collapsible outline whose open sections depend on the static
 * expanded flags. toggleOption flips those flags by link id, and the page must then be rebuilt by
 * calling the add methods again, because blocks already appended never change. The flags are
 * static fields, so every caller in the program shares one open/closed state, and it persists
 * between rebuilds.
 */
import java.util.Vector;

/***********************************************************************
 * BridgeHelp objects
 *
 * Display the help pages
 **********************************************************************/

 public class BridgeHelp extends HelpPage2 {

 /**
  * Link ids for the collapsible sections. Each one is passed as the first argument of a link
  * TextBlock and compared again in toggleOption, so the id placed on a link is the value that must
  * reach toggleOption to flip that section. The values are all distinct. Because of that, a given
  * option matches at most one branch in toggleOption, and an id outside this set changes nothing.
  */
 private static final int distributionTextLink = 7501;
 private static final int extractionTextLink = 7502;
 private static final int booleanTextLink = 7503;
 private static final int stoppersTextLink = 7504;
 private static final int entriesTextLink = 7505;
 private static final int otherOpponentTextLink = 7506;
 private static final int selfForceTextLink = 7507;
 private static final int suitVoidTextLink = 7508;
 private static final int singletonWinnerTextLink = 7509;
 private static final int logicTextLink = 7510;
 private static final int specialSituationTextLink = 7511;
 private static final int takeWinnerTextLink = 7512;
 private static final int finesseTextLink = 7513;
 private static final int developWinnersTextLink = 7514;
 private static final int leadPartnerTextLink = 7515;
 private static final int leadOpponentTextLink = 7516;

 /**
  * Open/closed state, one flag per link id above, all starting closed. The add methods only read
  * these flags and toggleOption only writes them. Because the fields are static, the state lives
  * for the whole run and is seen by every caller. Nested flags keep their value while their parent
  * is closed. For example, stoppersExpanded stays true after booleanExpanded is switched off, so
  * the stoppers example reappears when the parent is reopened.
  */
 private static boolean distributionExpanded = false;
 private static boolean extractionExpanded = false;
 private static boolean booleanExpanded = false;
 private static boolean stoppersExpanded = false;
 private static boolean entriesExpanded = false;
 private static boolean otherOpponentExpanded = false;
 private static boolean selfForceExpanded = false;
 private static boolean suitVoidExpanded = false;
 private static boolean singletonWinnerExpanded = false;
 private static boolean logicExpanded = false;
 private static boolean specialSituationsExpanded = false;
 private static boolean takeWinnerExpanded = false;
 private static boolean finesseExpanded = false;
 private static boolean developWinnersExpanded = false;
 private static boolean leadPartnerExpanded = false;
 private static boolean leadOpponentExpanded = false;

 /**********************************************************************
	 * Method addIntroductionHelp
	 **********************************************************************/

 public static void addIntroductionHelp( HelpContext context, Vector<TextBlock> textBlocks ) {
  // Appends the title first, then the fixed introduction page, with no flags involved. The method
  // never clears textBlocks, so the page lands after whatever the vector already holds. Calling it
  // twice on the same vector adds the whole page twice.
  addTitle( "How to Play Bridge"
         ,"(Very) Simple Introduction"
         ,context
         ,textBlocks
        );
  // Sets the two-int (20480, 0) block that every prose run on this page starts from. The page
  // switches to (81920, 0) for each table or hand diagram and back to this block afterwards.
  textBlocks.addElement( new TextBlock( 20480
                                       ,0
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "This is a very simple introduction to the game of bridge. It is meant only to help someone who is new to bridge get started. Please understand that there is a lot more to the game than is covered here."
                                       )
                       );
  // A standalone "\n\n" block separates consecutive paragraphs throughout the file. The paragraph
  // strings themselves carry no trailing line breaks.
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "Bridge is a game played by four people, equally divided into two partnerships. It is played with a standard deck of 52 cards. The game is played as a series of hands, with each hand consisting of the play of all 52 cards. Both partnerships have the opportunity to score points based upon their play. The game is played until an agreed number of hands have been played, a certain score has been reached or everyone gets tired."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "To start the game, determine who will deal the first hand by having each player draw a card from the deck. The player drawing the highest card deals the first hand. After the first hand has been played and is finished, the deal of each subsequent hand passes to the player on the left of the current dealer."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // The ranking in this text is face value first, then suit. For example, the King of Hearts beats
  // the Queen of Hearts on face value and loses to the King of Spades on suit.
  textBlocks.addElement( new TextBlock(
       "To determine the highest card, the cards have been assigned a hierarchy based upon the card's face value and suit. The face values of the cards are ranked from the 2, the lowest, to the Ace, the highest. The suits of the cards are ranked from lowest to highest: Clubs, Diamonds, Hearts, Spades. Thus, the King of Hearts beats both the Queen of Hearts and the King of Clubs, but loses to the King of Spades."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "The dealer deals one card at a time face down to each player, starting with the player to their left. The deal proceeds clockwise until all 52 cards have been dealt. After the cards are dealt, each player picks up their cards, holding them so that they are not visible to any other player. The dealer then starts the bidding to determine who controls the hand. After the bidding is finished, the hand is played."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "Before examining the bidding, let's take a look the play of the cards. For now, just understand that whoever wins the bidding is called the \"declarer\", their partner is called the \"dummy\" and the player to the declarer's left plays the first card. After the first card is played, the dummy lays their cards face up on the table. This makes it easier for the declarer to devise their playing strategy."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "Following the first card, the play proceeds clockwise until all four players have played. When all four players have played, the four cards are called a trick. The player who played the highest card on the trick is declared the winner of the trick. The winner of the trick lays down a card to start the next trick. Play continues until all of the cards have been played, 13 tricks all together in the hand."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "There is one additional feature of bridge which affects the winning of a trick. The concept of a \"trump\" suit. A suit designated as trumps beats a card from any other suit, regardless of suit rank. Trump suit outranks every other suit. During bidding, a trump suit may or may not be declared. If a trump suit is declared, the trump designation lasts the length of the hand. For instance, if Clubs has been designated as trump suit, the 2 of Clubs beats the Ace of Spades."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "Now, let's look more closely at the playing of a trick. The card led on a trick has a special quality. The three remaining players must play a card of the same suit, if they have one. The highest card of the suit led wins the trick. However, if a player does not have a card of the suit led, they must play a card from another suit."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "If a player plays a card from other than the suit led, and the card is not from the trump suit, the card is called a discard and can not win the trick. If the card is from the trump suit, the player has trumped the trick and wins the trick over the suit led. If more than one player plays trump, the highest trump wins the trick. If a hand is played with no trump suit, the highest card of the suit led always wins the trick."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "So, what determines whether a hand is played in notrump or with a trump suit? How a hand is played is up to the winner of the bidding phase of the hand. The highest bid made decides the winner of the bidding. The suit of the highest bid becomes the trump suit or notrump, depending upon the bid. Let's examine what a bid is."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // The ordering described here is level first, then denomination, with notrump ranked highest.
  // For example, 1 notrump beats 1 Spade, and any 2-level bid beats every 1-level bid.
  textBlocks.addElement( new TextBlock(
       "A bid consists of two parts, a level and a suit. The level is a number from 1 to 7. The suit can be the name of a suit or just the word notrump. Some examples of bids are; 1 Spade, 3 notrump, 5 Clubs. Each bid must be higher than the previous bid. That is, a bid must either be at the same level in a higher ranking suit or at a higher level. For example, 1 Spade is higher than 1 Heart and 2 Hearts is higher than 1 Spade. For the rank of suit, notrump is considered the highest rank. 1 notrump is higher than 1 Spade."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "The partnership making the highest bid wins the contract. Their contract is the level and suit of their last bid. If the contract is in a suit, that suit becomes the trump suit, otherwise the contract is in notrump. The player who first bid the contract suit or notrump (not necessarily the last player to bid the suit) becomes the declarer and their partner becomes the dummy."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // The text's rule is tricks needed = level + 6. For example, 1 Spade needs 7 tricks, and a
  // 7-level contract needs all 13.
  textBlocks.addElement( new TextBlock(
       "After all of the cards are played, the hand is scored. The declarer's contract means the declarer must win a number of tricks equal to or greater than the contract level plus 6. That is, the level of the bid includes the first 6 tricks to simplify the bidding. For example, a bid of 1 Spade means the declarer must win 7 or more tricks with Spades as the trump suit in order to make their contract. If declarer makes the contract, their partnership gains points. If the opponents win enough tricks to keep declarer from making their contract, declarer is set, and the opponents gain points."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "Without going into the specifics of scoring, let's just say more points can be won by bidding and making a contract than by setting an opponent's contract. So, the purpose of bidding is to secure the contract at a level you can make. But, how do you know what level and what suit are the best for maximizing the partnership's points?"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "First, you need some way to evaluate the strength of your hand. The strength of a hand being the number of high cards it holds and the lengths of its suits. Then, you need some way to describe your hand to your partner and learn what sort of hand your partner has. For evaluating your hand, there is a system called \"point count\". The methodology behind the system has been developed over many years by many people. For communicating with your partner, another system, a bidding system, has been developed to transmit information about hand strength between the two of you. In actuality, there are many bidding systems. Two of the most common are Standard American and ACOL."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // With the 4-3-2-1 count in this paragraph, a hand holding A, K and J scores 4 + 3 + 1 = 8 high
  // card points. The whole deck totals 4 × (4 + 3 + 2 + 1) = 40.
  textBlocks.addElement( new TextBlock(
       "To calculate your point count, you add points for having high cards and points for the lengths of your suits. There are many ways to count high card points. The most common method is: add 4 points for an Ace, 3 for a King, 2 for a Queen and 1 for a Jack. Depending upon the circumstances, there are several ways you can add points for suit lengths. For example, add 1 point for every suit you hold with 5 cards, 2 points for every suit with 6 cards and 3 points for every suit with 7 or more cards."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "If you add your partner's values to your values, you can use the following chart to estimate how many tricks you can take, which, in turn, tells you what contract you should aim for."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // Switches to the (81920, 0) block for the points chart. Each chart row is its own string,
  // padded with spaces and ending in "\n", so no separate newline blocks are needed between rows.
  textBlocks.addElement( new TextBlock(
            81920
                                       ,0
                                      )
                       );
  textBlocks.addElement( new TextBlock(
              "Suit contracts:           Notrump contracts:   \n"
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "  Points Tricks Level       Points Tricks Level\n"
                                       )
                       );
  // In each column group, Level is Tricks minus 6. For example, 10 tricks gives level 4 in a suit,
  // and 9 tricks gives level 3 in notrump.
  textBlocks.addElement( new TextBlock(
              "    25     10     4           25      9     3  \n"
                                       )
                       );
  // The notrump half of this row is left as spaces, so the row keeps the same padded width as the
  // rows above and below it.
  textBlocks.addElement( new TextBlock(
              "    29     11     5                            \n"
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "    33     12     6           33     12     6  \n"
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "    37     13     7           37     13     7  \n"
                                       )
                       );
  // A lone "\n" block leaves one empty line between the chart and its note.
  textBlocks.addElement( new TextBlock(
                           "\n"
                       )
                       );
  // Appending (char) 10 to a String concatenates a line-feed character, which is the same as
  // ending the literal with "\n".
  textBlocks.addElement( new TextBlock(
              "Note: to bid 12 tricks in a suit contract, "
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "you and partner should have at least 3 aces"
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  // Returns to the (20480, 0) prose block once the chart and note are done. Without it, the
  // following paragraphs would still follow the (81920, 0) block.
  textBlocks.addElement( new TextBlock( 20480
                                       ,0
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "As you can see from the chart, knowing how many points you and your partner have combined tells you the best level to bid to ensure making your contract. But, what is the difference between notrump and suit contracts, and why would you prefer bidding one over the other?"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "If you want to designate one suit as the trump suit, you would certainly want to have more of them than your opponents have. If you and your partner together have 7 cards in some suit, that means the opponents have 6. That is not much advantage. If you and your partner hold 8, then the opponents only have 5. That is a good enough break to warrant making it trump suit. Of course, the more you have, the easier to make your contract."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "So, if you and your partner can find an 8-card match, you would prefer to bid a suit contract. But, suppose you have cards in all 4 suits and every suit has either 3 or 4 cards? And, suppose your partner has a hand of the same shape. The two of you have no suit with 8 cards, but, you have 25 high card points between the two of you. You would go for a contract of 3 notrump."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // The count of 35 in this text is 7 levels × 5 denominations (four suits plus notrump).
  textBlocks.addElement( new TextBlock(
       "From the above discussion, you have probably surmised that the object of bidding is to tell your partner how many points you have and which long suits you hold. And, to receive the same information from them. But, you are limited to just 35 separate bids from 1 Club to 7 notrump. In order to encode the contents of your hand into one of those 35 bids, many bidding systems have been developed."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "We will look at an example of how a system transmits information, but, first, there are three more responses you can make when it is your turn to bid. They are \"pass\", \"double\" and \"redouble\"."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "You want to pass when your hand does not contain enough strength to make a bid. For example, if the highest card in your hand is a 10, and, the longest suit is 4 cards, you probably would not take many tricks, no matter what the contract. Pass."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "Double and redouble are special calls mainly related to scoring, although they can also be used to transmit information under certain circumstances. We won't cover double and redouble here. You will learn more about them as your bridge skills progress."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "To see how partners communicate through bidding, let's look at an example. You are player South, you dealt, it is your turn to bid."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // Switches to the (81920, 0) block again for the four-hand diagram. North and South are single
  // centred columns, while West and East share lines. Each line is a separate block ending in
  // (char) 10.
  textBlocks.addElement( new TextBlock( 81920
                                       ,0
                                      )
                       );
  // Under the 4-3-2-1 count, the four hands add up to the whole deck's 40 points. North has J + K
  // J + K = 1 + 4 + 3 = 8, West has A J + K + A = 5 + 3 + 4 = 12, East has A Q + J = 6 + 1 = 7,
  // and South has 13.
  textBlocks.addElement( new TextBlock(
              "             North                  "
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "             S 8 5 3                "
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "             H J 6                  "
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "             D K J 7                "
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "             C K 9 8 5 4            "
             + ( char ) 10
                                       )
                       );
  // West and East share each line from here through the clubs line. Padding within each string
  // keeps East's cards starting at the same position on every line.
  textBlocks.addElement( new TextBlock(
              "West                       East     "
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "S A J                      S 7 4 2  "
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "H K 10 7 4 2               H A Q 9 5"
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "D 10 9 5 3                 D 8 6 4 2"
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "C A 10                     C J 7    "
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "             South                  "
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "             S K Q 10 9 6           "
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "             H 8 3                  "
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "             D A Q                  "
             + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
              "             C Q 6 3 2              "
             + ( char ) 10
                                       )
                       );
  // A single "\n" ends the diagram before the page switches back to prose.
  textBlocks.addElement( new TextBlock( "\n" ) );
  // Restores the (20480, 0) prose block after the diagram, matching the switch made after the
  // chart.
  textBlocks.addElement( new TextBlock( 20480
                                       ,0
                                      )
                       );
  // Worked count for this paragraph. K Q of Spades gives 3 + 2 = 5, A Q of Diamonds gives 4 + 2 =
  // 6, and Q of Clubs gives 2, for 13. Adding 1 for each doubleton (Hearts and Diamonds) gives 15.
  textBlocks.addElement( new TextBlock(
       "First, South evaluates their hand. South has 5 points in Spades, 6 points in Diamonds and 2 points in Clubs, for a total of 13 high card points. On the opening bid, when considering a suit contract, points are added for short suits, on the theory that the shorter the suit, the more likely you can trump when an opponent leads it. Using the conversion of 2 points for each singleton and 1 point for each doubleton, 1 point each can be added for Hearts and Diamonds, bringing South's point coint to 15."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "South also has a nice suit in Spades. Not only is it 5 cards long, it also has two nice high cards. By the system this partnership is using (American Standard), having from 12 to 21 points and a 5 card or longer suit translates to a bid of 1 of the suit. In this case South bids 1 Spade."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "West bids next. West, has 12 high card count and 5 Hearts. If it had been West's deal, West could have bid 1 Heart. However, since South opened the bidding with 1 Spade, a bid of 1 Heart is too low. If West wanted to bid 2 Hearts, with 12 high card count and only 5 Hearts, West should have at least 3 high cards in the suit. West only has 1, the King. If West had had more high cards in Hearts, and had bid 2 Hearts, West would have overcalled North's bid. However, West passes."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // North's 9 is 8 high card points plus 1 for the Heart doubleton. The partnership range is
  // South's opening range of 12 to 21 plus North's 9, giving 21 to 30.
  textBlocks.addElement( new TextBlock(
       "North has 8 high card count plus 1 for Hearts having only 2 cards, or 9 points total. North also has 3 cards in the suit South bid, Spades. So, adding the values from South's bid, North knows the partnership has between 21 and 30 points and 8 or more Spades. North consults the bidding system and finds that, with from 6 to 12 points and 3 or more cards in the first bid suit, the best bid is to support South's suit. North bids 2 Spades."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "East passes."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // Range arithmetic: South's 13 plus North's promised 6 to 12 gives 19 to 25.
  textBlocks.addElement( new TextBlock(
       "It is South's second bid. North's 2 Spades means North has from 6 to 12 points and 3 or more Spades. Just adding South's high card count of 13, means the partnership has from 19 to 25 points and 8 or more Spades."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // The 10-trick threshold here comes from the chart above, where 25 points corresponds to 10
  // tricks and level 4 in a suit.
  textBlocks.addElement( new TextBlock(
       "Well, if North has the maximum value of 12, that means the partnership has enough strength to take 10 tricks and therefore bid 4 Spades. So, with 15 to 18 points, South bids 3 Spades, leaving the decision of whether to go 4 Spades to North."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "West passes."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // South's shown 15 to 18 plus North's 8 gives 23 to 26. Most of that range is below the chart's
  // 25 points for level 4.
  textBlocks.addElement( new TextBlock(
       "It is North's second bid. South's 3 Spades means South has from 15 to 18 points. Just adding North's high card count of 8, means the partnership has from 23 to 26 points. That is not enough to risk going to 4 Spades and being set. 3 Spades seems like the right level. North passes."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "East passes."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "When three people in a row pass, the bidding is finished. North and South have won the contract. South bid Spades first, that makes South declarer. North is dummy. It is West's turn to lead the first card to the first trick. After West plays their card, North lays their cards face up on the table. Declarer plays from both hands. Dummy sits and watches and refrains from either giving suggestions or groaning."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "The bidding rules that come with the game are Standard American. It is a beginner level set of rules. However, it may be of help as you start to learn the ins and outs of bidding."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // The page ends with a "\n\n" block. Any content a caller appends afterwards therefore starts
  // after a blank line.
  return;
  }
 /**********************************************************************
	 * Method addBiddingObjectHelp
	 **********************************************************************/

 public static void addBiddingObjectHelp( HelpContext context, Vector<TextBlock> textBlocks ) {
  // Appends the title, then the fixed bidding-object page, after whatever textBlocks already
  // holds. Like the introduction, it reads no flags, and each call appends a full copy.
  addTitle( "The Object of Bidding"
         ,"As It Relates To This Game"
         ,context
         ,textBlocks
        );
  textBlocks.addElement( new TextBlock( 20480
                                       ,0
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "As you undoubtedly know, if you are even a beginner at bridge, the object of bidding is to transfer information between you and your partner concerning the number of high cards you have and the lengths of your suits. Since it is usually considered bad form to simply blurt out the information, a bunch of very smart people have devised systems of codes to facilitate the transfer."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "This game includes one of those systems called Standard American. It is included as a set of instructions, written in English. The instructions are formatted to resemble a page you might see in a book on bidding. You can read and follow the instructions. The game can also read and follow the instructions. You can watch as the game uses the instructions to bid for a player. And, the game can tell you what each bid means."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "To help you understand your partner's bids, in terms of length and strength, the game has a special process called the bid review. After a player bids, their partner reviews the bidding rules to find where in the rules the bidder found their bid. The partner can then read the rules the bidder used in making the bid to learn exactly what lengths and strengths the bidder holds."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "That is, a bid does not mean what a person says it means, a bid means the values the person used in deciding upon the bid."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "For example, suppose North deals and opens the bidding. There is a group of rules named \"opening the bidding\" which are especially for this situation. North opens the bidding with 1 Heart. South knows that North used the group \"opening the bidding\". South examines the group and sees that there are only two rules that make a bid at the 1 level. One rule bids 1 NT, the other rule bids 1 of longest suit. North must have used that rule. That rule is:"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // The quoted rule is set off by a (20480, 2) block. The (20480, 0) block after the rule restores
  // the setting used for the surrounding prose.
  textBlocks.addElement( new TextBlock(
            20480
                                       ,2
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "If \"point count\" is in the range 12 to 21 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  // The leading spaces indent the rule's second line under its first. The rule is split into two
  // blocks with a "\n" between them.
  textBlocks.addElement( new TextBlock(
       "   your length dealt in your longest suit >= 5, bid 1 of your longest suit"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock( 20480
                                       ,0
                                      )
                       );
  // The ranges in this paragraph are read directly from the quoted rule: point count 12 to 21 and
  // a longest suit of length 5 or more.
  textBlocks.addElement( new TextBlock(
       "South now knows that North has between 12 and 21 points and that Hearts is North's longest suit and that North has 5 or more Hearts. That is the meaning of North's bid. South not only knows this information, South can refer to this information in the rules that South uses to respond."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "The game, if you like, will show you the information extracted from the bids in the \"Info Window\". This window normally appears in the lower right of the game's main screen, just above the control panel. You control the info window from the \"Info Window\" selection in the menu bar."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "You can also drag the window outside of the main screen and make it longer. This is helpful when the amount of information from a bid is more than will fit in the window in its original position."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  return;
  }
 /**********************************************************************
	 * Method getPlayingHelp
	 *
	 * Returns a vector of TextBlocks
	 **********************************************************************/

 public static Vector<TextBlock> getPlayingHelp( HelpContext context ) {
  // Builds the playing page into a new vector, so the caller gets only this page, starting with
  // its title. The result reflects the expanded flags at the moment of the call. Later calls to
  // toggleOption do not change it, so it must be fetched again after a toggle.
  Vector<TextBlock> localTextBlocks = new Vector<TextBlock>();
  addPlayingHelp( context, localTextBlocks );
  return( localTextBlocks );
  }
 /**********************************************************************
	 * Method addPlayingHelp
	 **********************************************************************/

 public static void addPlayingHelp( HelpContext context, Vector<TextBlock> textBlocks ) {
  // The playing page is an outline of four numbered steps. Each step is a heading string followed
  // by its link block and a "\n". When the step's flag is set, the detail blocks follow. Steps 1
  // to 3 are then followed by a (20480, 0) block and a "\n" before the next heading. The page
  // reads the flags but never changes them.
  addTitle( "The Object of Playing"
         ,"As It Relates To This Game"
         ,context
         ,textBlocks
        );
  textBlocks.addElement( new TextBlock( 20480
                                       ,0
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "The following description of the way the game plays a card is based upon the set of playing rules that comes with the game."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "There are four basic steps a player takes as they play their hand."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // Step headings end with a space so the link label that follows is separated from the heading
  // text.
  textBlocks.addElement( new TextBlock(
       "1. Infer the distribution of the hands. "
                                       )
                       );
  // The link always carries distributionTextLink, and only its label and third argument vary. It
  // reads "less" while the section is open and "more" while it is closed. All four step links use
  // 80 in both states.
  if( distributionExpanded == true ) {
   textBlocks.addElement( new TextBlock( distributionTextLink
                                       ,"less"
                                       ,80
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( distributionTextLink
                                       ,"more"
                                       ,80
                                      )
                        );
   }
  // The "\n" after the link puts the detail, or the next step's blocks, on a new line.
  textBlocks.addElement( new TextBlock( "\n" ) );
  // The inferred-cards detail sits between the heading's newline and the (20480, 0) block below.
  // That detail opens with its own (20480, 3) block, and the following (20480, 0) block restores 0
  // before the next heading.
  if( distributionExpanded == true ) {
   addInferredCardsHelp( textBlocks );
   }
  // Added whether or not step 1 is expanded. When the step is collapsed, it directly follows the
  // (20480, 0) block already in effect from the title area, or whatever the caller left before.
  textBlocks.addElement( new TextBlock( 20480
                                       ,0
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "2. Extract information from the distribution. "
                                       )
                       );
  // Same pattern as step 1, keyed to extractionExpanded and extractionTextLink.
  if( extractionExpanded == true ) {
   textBlocks.addElement( new TextBlock( extractionTextLink
                                       ,"less"
                                       ,80
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( extractionTextLink
                                       ,"more"
                                       ,80
                                      )
                        );
   }
  textBlocks.addElement( new TextBlock( "\n" ) );
  if( extractionExpanded == true ) {
   // Appends the information-extraction detail only when step 2 is open. Its blocks end with a
   // "\n", so the (20480, 0) block below starts on a fresh line.
   addInformationExtractionHelp( textBlocks );
   }
  textBlocks.addElement( new TextBlock( 20480
                                       ,0
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "3. Set variables to describe the information. "
                                       )
                       );
  // Same pattern, keyed to booleanExpanded. When this step is collapsed, none of the six example
  // flags have any visible effect, even if one of them is set.
  if( booleanExpanded == true ) {
   textBlocks.addElement( new TextBlock( booleanTextLink
                                       ,"less"
                                       ,80
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( booleanTextLink
                                       ,"more"
                                       ,80
                                      )
                        );
   }
  textBlocks.addElement( new TextBlock( "\n" ) );
  // The boolean-variables detail adds its own row of example links and at most one open example.
  // This is the only step whose detail contains further toggles.
  if( booleanExpanded == true ) {
   addBooleanVariablesHelp( textBlocks );
   }
  textBlocks.addElement( new TextBlock( 20480
                                       ,0
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "4. Apply logic to the description to select a card. "
                                       )
                       );
  // Same pattern, keyed to logicExpanded. This detail holds the six lead-selection sections, each
  // with its own link.
  if( logicExpanded == true ) {
   textBlocks.addElement( new TextBlock( logicTextLink
                                       ,"less"
                                       ,80
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( logicTextLink
                                       ,"more"
                                       ,80
                                      )
                        );
   }
  textBlocks.addElement( new TextBlock( "\n" ) );
  // The logic step is last, so no (20480, 0) block follows it. The page ends with the step's "\n"
  // or, when expanded, with the logic detail's closing (20480, 5) block.
  if( logicExpanded == true ) {
   addPlayLogicHelp( textBlocks );
   }
  return;
  }
 /**********************************************************************
	 * Method addInferredCardsHelp
	 **********************************************************************/

 public static void addInferredCardsHelp( Vector<TextBlock> textBlocks ) {
  // Fixed detail for step 1, appended only from addPlayingHelp when distributionExpanded is true.
  // It opens with (20480, 3), the second argument shared by all four step details. If textBlocks
  // is null, the first addElement throws NullPointerException.
  textBlocks.addElement( new TextBlock( 20480
                                       ,3
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "The game has a process for distributing the unseen cards. The knowledge learned from the bidding and from previous plays guides the distribution. This picture of the hands is called the \"inferred cards\"."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // Two modes are described here: play from the actual cards, or play from the inferred cards.
  textBlocks.addElement( new TextBlock(
       "Note that the game can play the hand using either the actual cards or the inferred cards. When the game plays using the actual cards, it is like a double dummy solver. Except, the game uses logic rather than exhaustive search algorithms to select a card."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "When the game plays using the inferred cards, it acts more like a person. The ideal will be when the game plays as well as the best human players and can explain in plain words the reasoning behind each play."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "That will be when the game plays the actual cards as well as a top player can and the inferred cards match the actual cards with so little difference that it does not matter."
                                       )
                       );
  // Ends with a single "\n". The (20480, 0) block the caller adds next then restores the outer
  // setting.
  textBlocks.addElement( new TextBlock( "\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addInformationExtractionHelp
	 **********************************************************************/

 public static void addInformationExtractionHelp( Vector<TextBlock> textBlocks ) {
  // Fixed detail for step 2. It has an opening line, then two groups of list items. Each group
  // starts with a (40960, 5, 7) block and is followed by a (20480, 7) explanatory paragraph.
  textBlocks.addElement( new TextBlock( 20480
                                       ,3
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "The game extracts several types of information from the cards. "
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  // The three-int (40960, 5, 7) block precedes both item groups in this method, and each item in a
  // group is separated from the next by "\n\n".
  textBlocks.addElement( new TextBlock( 40960
                                       ,5
                                       ,7
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "The number of sure tricks each player can take in each suit."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "The number of tricks each player may possibly take in each suit."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // Switches to (20480, 7) for the paragraph explaining the first two items. The second item group
  // then starts again with a new (40960, 5, 7) block.
  textBlocks.addElement( new TextBlock( 20480
                                       ,7
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "When it is a player's turn to play, the game calculates the number of tricks the player can expect to win and lose from each suit. The game calculates a player's tricks in two different ways."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "First, a suit is examined as it is. This generates the player's possible tricks."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // The second calculation repeats the first with the lowest card removed. For example, a suit
  // held as K 7 3 is re-examined as K 7.
  textBlocks.addElement( new TextBlock(
       "Then, the suit is examined again, this time with the player's lowest card removed to simulate a discard. This generates the player's discard tricks."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,5
                                       ,7
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "The number of entries each player has in each suit."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "The number of stoppers each player has in each suit."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "The number and types of finesses each player has in each suit."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "Which players are essentially left out of the play."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // The final (20480, 7) paragraph explains only the last item in the list, "left out" players.
  textBlocks.addElement( new TextBlock( 20480
                                       ,7
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "A player is left out if they do not have the lead and they do not have a single card that can win a trick. If they do have some winners, those winners are in a suit that only they hold."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addBooleanVariablesHelp
	 **********************************************************************/

 public static void addBooleanVariablesHelp( Vector<TextBlock> textBlocks ) {
  // Fixed text for step 3, followed by a row of six example links. At most one example body is
  // appended after the row. Each link's label stays the same whether open or closed, and only its
  // third argument changes.
  textBlocks.addElement( new TextBlock( 20480
                                       ,3
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "The information extracted from the hands is used to set boolean variables. Boolean variables concern the hand in general. There are also boolean variables associated with individual suits. These variables are called suit attributes to distinguish them from the hand related variables."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  // The (81920, 0) block carries the header line and the link row. Spaces inside the strings
  // separate the boolean-variable group from the suit-attribute group.
  textBlocks.addElement( new TextBlock( 81920
                                       ,0
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
              "Examples of boolean variables:        Examples of suit attributes:"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  // Leading spaces before the first group of links ("one", "two", "three" for the boolean-variable
  // examples).
  textBlocks.addElement( new TextBlock(
              "        "
                                       )
                       );
  // An open example link is built with 88 and a closed one with 80. This differs from the step
  // links, which use 80 in both states and change the label instead.
  if( stoppersExpanded ) {
   textBlocks.addElement( new TextBlock( stoppersTextLink
                                       ,"one"
                                       ,88
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( stoppersTextLink
                                       ,"one"
                                       ,80
                                      )
                        );
   }
  // A single-space block between each pair of links in a group. It is added regardless of either
  // link's state.
  textBlocks.addElement( new TextBlock( " " ) );
  if( entriesExpanded ) {
   textBlocks.addElement( new TextBlock( entriesTextLink
                                       ,"two"
                                       ,88
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( entriesTextLink
                                       ,"two"
                                       ,80
                                      )
                        );
   }
  textBlocks.addElement( new TextBlock( " " ) );
  if( otherOpponentExpanded ) {
   textBlocks.addElement( new TextBlock( otherOpponentTextLink
                                       ,"three"
                                       ,88
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( otherOpponentTextLink
                                       ,"three"
                                       ,80
                                      )
                        );
   }
  // The run of spaces between the third boolean-variable link and the first suit-attribute link
  // separates the two groups on the row.
  textBlocks.addElement( new TextBlock( "                        " ) );
  if( selfForceExpanded ) {
   textBlocks.addElement( new TextBlock( selfForceTextLink
                                       ,"one"
                                       ,88
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( selfForceTextLink
                                       ,"one"
                                       ,80
                                      )
                        );
   }
  textBlocks.addElement( new TextBlock( " " ) );
  if( suitVoidExpanded ) {
   textBlocks.addElement( new TextBlock( suitVoidTextLink
                                       ,"two"
                                       ,88
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( suitVoidTextLink
                                       ,"two"
                                       ,80
                                      )
                        );
   }
  textBlocks.addElement( new TextBlock( " " ) );
  if( singletonWinnerExpanded ) {
   textBlocks.addElement( new TextBlock( singletonWinnerTextLink
                                       ,"three"
                                       ,88
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( singletonWinnerTextLink
                                       ,"three"
                                       ,80
                                      )
                        );
   }
  // Trailing spaces after the last link, then a "\n" that ends the row before any example body.
  textBlocks.addElement( new TextBlock( "        " ) );
  textBlocks.addElement( new TextBlock( "\n" ) );
  // toggleOption opens at most one of these six flags at a time, so at most one body is appended
  // here. The checks run in the same order as the links in the row: stoppers, entries, dangerous
  // opponent, force lead, suit void, singleton winner.
  if( stoppersExpanded ) {
   addStoppersHelp( textBlocks );
   }
  if( entriesExpanded ) {
   addEntriesHelp( textBlocks );
   }
  if( otherOpponentExpanded ) {
   addDangerousOpponentHelp( textBlocks );
   }
  if( selfForceExpanded ) {
   addForceLeadHelp( textBlocks );
   }
  if( suitVoidExpanded ) {
   addSuitVoidHelp( textBlocks );
   }
  if( singletonWinnerExpanded ) {
   addSingletonWinnerHelp( textBlocks );
   }
  return;
  }
 /**********************************************************************
	 * Method addStoppersHelp
	 **********************************************************************/

 public static void addStoppersHelp( Vector<TextBlock> textBlocks ) {
  // Body of boolean-variable example one. The pattern here is shared by every example body: a
  // (20480, 6) prose block, explanatory paragraphs, then the rule lines. The first rule line
  // follows (40960, 8, 11) and later lines follow (40960, 11, 14).
  textBlocks.addElement( new TextBlock( 20480
                                       ,6
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "The game, as described in section 2. above, determines who has stoppers and in which suits. A stopper is a card that prevents the opponents from taking additional tricks in a suit. For example, an Ace, King-x, Q-x-x, etc.."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "Here, the information the game gleaned from the cards is tested in order to set a boolean variable. Note that later in the rules, the fact of having a stopper can be used to make a decision about which card to play."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "Testing either the game's knowledge directly or testing the boolean variable works exactly the same. The boolean variable seems to be easier to read and understand."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,8
                                       ,11
                                      )
                       );
  // The rule's condition is one clause; its result is spelled out on the next line.
  textBlocks.addElement( new TextBlock(
       "If I have a stopper in any suit is yes,"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,11
                                       ,14
                                      )
                       );
  // The "set" line is three blocks: the opening quote text, the variable name alone in a String
  // block with 160, and the closing quote text. Every example in this file builds its "set" line
  // with the same three-block pattern.
  textBlocks.addElement( new TextBlock( "set \"" ) );
  textBlocks.addElement( new TextBlock( "I have stoppers", 160 ) );
  textBlocks.addElement( new TextBlock( "\" to true" ) );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // Back to (20480, 6) for the closing paragraph after the rule lines.
  textBlocks.addElement( new TextBlock( 20480
                                       ,6
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "Boolean variables are highlighted in the rules by being in italics and enclosed in quotation marks."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addEntriesHelp
	 **********************************************************************/

 public static void addEntriesHelp( Vector<TextBlock> textBlocks ) {
  // Body of boolean-variable example two. It shows two mirror-image rules, and either one sets the
  // same variable.
  textBlocks.addElement( new TextBlock( 20480
                                       ,6
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "The game, as described in section 2. above, determines the number of entries each player has in each suit."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "The opponents may not have any entries, or, one of them has only a single entry. This means that if both opponents have winners, they may have a problem taking them all."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,8
                                       ,11
                                      )
                       );
  // The two rules accept these cases. Left entries 0 with right entries 0 or 1 matches the first
  // rule. Left 0 or 1 with right 0 matches the second. For example, left 1 and right 0 fails the
  // first rule and passes the second, while left 1 and right 1 fails both.
  textBlocks.addElement( new TextBlock(
       "If the number of entries left opponent has in all suits = 0 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,11
                                       ,14
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "the number of entries right opponent has in all suits < 2,"
                                       )
                       );
  // In this method, the "set" line follows the (40960, 11, 14) block with no new block of its own.
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( "set \"" ) );
  textBlocks.addElement( new TextBlock( "they have a transportation problem", 160 ) );
  textBlocks.addElement( new TextBlock( "\" to true" ) );
  textBlocks.addElement( new TextBlock( "\n" ) );
  // The second rule opens with a fresh (40960, 8, 11) block, and the "\n" after it leaves a gap
  // before the rule text.
  textBlocks.addElement( new TextBlock( 40960
                                       ,8
                                       ,11
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "If the number of entries left opponent has in all suits < 2 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,11
                                       ,14
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "the number of entries right opponent has in all suits = 0,"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( "set \"" ) );
  textBlocks.addElement( new TextBlock( "they have a transportation problem", 160 ) );
  textBlocks.addElement( new TextBlock( "\" to true" ) );
  textBlocks.addElement( new TextBlock( "\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addDangerousOpponentHelp
	 **********************************************************************/

 public static void addDangerousOpponentHelp( Vector<TextBlock> textBlocks ) {
  // Body of boolean-variable example three. Three prose paragraphs are followed by one five-clause
  // rule, with the first clause after (40960, 8, 11) and the other four after (40960, 11, 14).
  textBlocks.addElement( new TextBlock( 20480
                                       ,6
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "On occasion, situations arise in which the left hand opponent is more dangerous than the right hand opponent and should be avoided, if possible. Suppose you are leading. You have no winners. Your partner has winners, but, you have no entry to partner. Your only choices are to which opponent to lead."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "Both opponents have sure tricks. Both opponents have less sure tricks than tricks left to play. (Those circumstances were considered in earlier rules). But, they have enough sure tricks between them to win out. However, the right opponent does not have an entry to the left opponent."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "LHO is dangerous, lead to the right."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,8
                                       ,11
                                      )
                       );
  // Worked case for the five clauses. With 4 tricks left, left opponent 2 sure tricks, right
  // opponent 2, left entries 0 and right entries 1: 2 + 2 = 4 ≥ 4, both counts > 0, 0 = 0 and 1 >
  // 0, so "LHO is dangerous" is set.
  textBlocks.addElement( new TextBlock(
       "If the number of sure tricks they can take in all suits if I lead >= the number of tricks left to play and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,11
                                       ,14
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "the number of sure tricks left opponent can take in all suits if I lead > 0 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "the number of sure tricks right opponent can take in all suits if I lead > 0 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "the number of entries left opponent has in all suits = 0 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "the number of entries right opponent has in all suits > 0,"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( "set \"" ) );
  textBlocks.addElement( new TextBlock( "LHO is dangerous", 160 ) );
  textBlocks.addElement( new TextBlock( "\" to true" ) );
  // Unlike the other example bodies, this one ends with "\n\n" rather than "\n".
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addForceLeadHelp
	 **********************************************************************/

 public static void addForceLeadHelp( Vector<TextBlock> textBlocks ) {
  // Body of suit-attribute example one. The prose refers back to boolean-variable example three,
  // whose body is added only when otherOpponentExpanded is true. The two bodies are never shown
  // together, because toggleOption keeps at most one example open.
  textBlocks.addElement( new TextBlock( 20480
                                       ,6
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "In example three of the boolean variables, it was determined that the left opponent was dangerous and should be avoided. You were leading, you had no winners and no entry to your partner. Your only option was to lead to an opponent."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "You had already determined that LHO is dangerous. So, you test each suit for being able to force the lead on the right opponent. The suit variable, \"temp suit 1\" is set to each suit in turn, Spades through Clubs, and tested for the ability to force the lead on RHO."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // By the text here, a void opponent counts as "lower", so every comparison against a void hand
  // passes.
  textBlocks.addElement( new TextBlock(
       "In each test, right opponent's lowest card is tested for ranking higher than another player's card. Note that this test also returns true when the other player is void."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,8
                                       ,11
                                      )
                       );
  // All three comparisons are against right opponent's lowest card. For example, if right holds 9
  // 6, partner's lowest is 4, left's highest is 5 and mine is 2, then 6 beats all three and the
  // suit is marked.
  textBlocks.addElement( new TextBlock(
       "If right opponent's lowest card left in temp suit 1 ranks higher than partner's lowest card left in temp suit 1 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,11
                                       ,14
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "right opponent's lowest card left in temp suit 1 ranks higher than left opponent's highest card left in temp suit 1 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "right opponent's lowest card left in temp suit 1 ranks higher than my lowest card left in temp suit 1,"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  // This "set" line names the suit variable, so the attribute is set on the suit currently held in
  // temp suit 1.
  textBlocks.addElement( new TextBlock( "set temp suit 1 \"" ) );
  textBlocks.addElement( new TextBlock( "can force the lead on RHO", 160 ) );
  textBlocks.addElement( new TextBlock( "\" to true" ) );
  textBlocks.addElement( new TextBlock( "\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addSuitVoidHelp
	 **********************************************************************/

 public static void addSuitVoidHelp( Vector<TextBlock> textBlocks ) {
  // Body of suit-attribute example two. The same four-clause void test appears twice, first naming
  // Hearts and then using temp suit 1.
  textBlocks.addElement( new TextBlock( 20480
                                       ,6
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "This is a simple example of setting a suit attribute. It is shown in two versions. The first version tests the suit by name, Hearts. The second version tests the suit by reference from a suit variable, temp suit 1, assuming temp suit 1 was previously set to Hearts."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // The summary sentence before the rules uses the same quote / name-with-160 / quote pattern as
  // the "set" lines.
  textBlocks.addElement( new TextBlock( "Either way the rules are written, the suit attribute Hearts \"" ) );
  textBlocks.addElement( new TextBlock( "everyone is void", 160 ) );
  textBlocks.addElement( new TextBlock( "\" will be set to true" ) );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,8
                                       ,11
                                      )
                       );
  // All four players must have length 0 in the suit. A single card anywhere, for example partner
  // holding one Heart, leaves the attribute false.
  textBlocks.addElement( new TextBlock(
       "If my length held in Hearts = 0 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,11
                                       ,14
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "left opponent's length held in Hearts = 0 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "partner's length held in Hearts = 0 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "right opponent's length held in Hearts = 0,"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( "set Hearts \"" ) );
  textBlocks.addElement( new TextBlock( "everyone is void", 160 ) );
  textBlocks.addElement( new TextBlock( "\" to true" ) );
  textBlocks.addElement( new TextBlock( "\n" ) );
  // The second version starts with a fresh (40960, 8, 11) block and a "\n", like the second rule
  // in the entries example.
  textBlocks.addElement( new TextBlock( 40960
                                       ,8
                                       ,11
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "If my length held in temp suit 1 = 0 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,11
                                       ,14
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "left opponent's length held in temp suit 1 = 0 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "partner's length held in temp suit 1 = 0 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "right opponent's length held in temp suit 1 = 0,"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( "set temp suit 1 \"" ) );
  textBlocks.addElement( new TextBlock( "everyone is void", 160 ) );
  textBlocks.addElement( new TextBlock( "\" to true" ) );
  textBlocks.addElement( new TextBlock( "\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addSingletonWinnerHelp
	 **********************************************************************/

 public static void addSingletonWinnerHelp( Vector<TextBlock> textBlocks ) {
  // Body of suit-attribute example three: one two-clause rule.
  textBlocks.addElement( new TextBlock( 20480
                                       ,6
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "Here is another simple example of setting a suit attribute."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,8
                                       ,11
                                      )
                       );
  // Both clauses must hold. With a singleton Ace in temp suit 1, length is 1 and it is the top
  // card, so the attribute is set. With a singleton King while the Ace is still out, the second
  // clause fails.
  textBlocks.addElement( new TextBlock(
       "If my length held in temp suit 1 = 1 and"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( 40960
                                       ,11
                                       ,14
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "my highest card held in temp suit 1 is the highest card held in temp suit 1,"
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock( "set temp suit 1 \"" ) );
  textBlocks.addElement( new TextBlock( "I have a singleton winner", 160 ) );
  textBlocks.addElement( new TextBlock( "\" to true" ) );
  textBlocks.addElement( new TextBlock( "\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addPlayLogicHelp
	 **********************************************************************/

 public static void addPlayLogicHelp( Vector<TextBlock> textBlocks ) {
  // Detail for step 4, appended only when logicExpanded is true. Two intro paragraphs are followed
  // by six lead-selection sections. Each section is a (20480, 5) block, a heading ending in a
  // space, a "more"/"less" link with 80, a "\n\n" and, when its flag is set, the body.
  textBlocks.addElement( new TextBlock( 20480
                                       ,3
                                      )
                       );
  textBlocks.addElement( new TextBlock( "\n" ) );
  textBlocks.addElement( new TextBlock(
       "Once the distribution has been inferred, the information has been extracted, and the description has been generated by setting boolean variables and suit attributes, the application of logic can begin. In the set of playing rules that comes with the game, the consideration of which card to lead has been divided into six different possibilities."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "Note that this logic is for leading to a trick. There is similar logic for the second, third and fourth players on a trick. In those plays, there is a division between the logic for following suit versus the logic for discarding."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock( 20480
                                       ,5
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "Special situations "
                                       )
                       );
  // Same label rule as the step links: "less" while open, "more" while closed. Unlike the example
  // links, these six flags are independent, so any number of sections can be open at once.
  if( specialSituationsExpanded == true ) {
   textBlocks.addElement( new TextBlock( specialSituationTextLink
                                       ,"less"
                                       ,80
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( specialSituationTextLink
                                       ,"more"
                                       ,80
                                      )
                        );
   }
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // Each section body opens with its own (20480, 7) block. The (20480, 5) block that starts the
  // next section restores 5 before the next heading.
  if( specialSituationsExpanded == true ) {
   addSpecialSituationsHelp( textBlocks );
   }
  textBlocks.addElement( new TextBlock( 20480
                                       ,5
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "Take a winner "
                                       )
                       );
  if( takeWinnerExpanded == true ) {
   textBlocks.addElement( new TextBlock( takeWinnerTextLink
                                       ,"less"
                                       ,80
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( takeWinnerTextLink
                                       ,"more"
                                       ,80
                                      )
                        );
   }
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // Appended between this heading's "\n\n" and the next section's (20480, 5) block.
  if( takeWinnerExpanded == true ) {
   addTakeWinnerHelp( textBlocks );
   }
  textBlocks.addElement( new TextBlock( 20480
                                       ,5
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "Finesse "
                                       )
                       );
  if( finesseExpanded == true ) {
   textBlocks.addElement( new TextBlock( finesseTextLink
                                       ,"less"
                                       ,80
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( finesseTextLink
                                       ,"more"
                                       ,80
                                      )
                        );
   }
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  if( finesseExpanded == true ) {
   addFinesseHelp( textBlocks );
   }
  textBlocks.addElement( new TextBlock( 20480
                                       ,5
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "Develop some winners "
                                       )
                       );
  if( developWinnersExpanded == true ) {
   textBlocks.addElement( new TextBlock( developWinnersTextLink
                                       ,"less"
                                       ,80
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( developWinnersTextLink
                                       ,"more"
                                       ,80
                                      )
                        );
   }
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  if( developWinnersExpanded == true ) {
   addDevelopWinnersHelp( textBlocks );
   }
  textBlocks.addElement( new TextBlock( 20480
                                       ,5
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "Lead to partner "
                                       )
                       );
  if( leadPartnerExpanded == true ) {
   textBlocks.addElement( new TextBlock( leadPartnerTextLink
                                       ,"less"
                                       ,80
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( leadPartnerTextLink
                                       ,"more"
                                       ,80
                                      )
                        );
   }
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  // Same placement as the other section bodies.
  if( leadPartnerExpanded == true ) {
   addLeadToPartnerHelp( textBlocks );
   }
  textBlocks.addElement( new TextBlock( 20480
                                       ,5
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "Lead to left (or right) opponent "
                                       )
                       );
  if( leadOpponentExpanded == true ) {
   textBlocks.addElement( new TextBlock( leadOpponentTextLink
                                       ,"less"
                                       ,80
                                      )
                        );
   }
  else {
   textBlocks.addElement( new TextBlock( leadOpponentTextLink
                                       ,"more"
                                       ,80
                                      )
                        );
   }
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  if( leadOpponentExpanded == true ) {
   addLeadToOpponentHelp( textBlocks );
   }
  // After the last section, one more (20480, 5) block is appended with no text after it. The
  // detail therefore ends on this block rather than on text.
  textBlocks.addElement( new TextBlock( 20480
                                       ,5
                                      )
                       );
  return;
  }
 /**********************************************************************
	 * Method addSpecialSituationsHelp
	 **********************************************************************/

 public static void addSpecialSituationsHelp( Vector<TextBlock> textBlocks ) {
  // Body of the "special situations" section: a (20480, 7) block and one paragraph, ending in
  // "\n\n".
  textBlocks.addElement( new TextBlock( 20480
                                       ,7
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "One example of a special situation is if you have nothing but sure tricks in your hand. Another example is if you have no tricks at all in your hand and neither does your partner. In either situation, the selection is fairly easy."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addTakeWinnerHelp
	 **********************************************************************/

 public static void addTakeWinnerHelp( Vector<TextBlock> textBlocks ) {
  // Body of the "take a winner" section, built the same way as the other single-paragraph section
  // bodies.
  textBlocks.addElement( new TextBlock( 20480
                                       ,7
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "An example of where you would want to take a winner is when the opponents are holding more sure tricks than there are ticks left to play. Your partner has no winners. If you have any winners, now is the time to take them before you surrender the lead."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addFinesseHelp
	 **********************************************************************/

 public static void addFinesseHelp( Vector<TextBlock> textBlocks ) {
  // Body of the finesse section: two paragraphs, then two small diagrams side by side in a (81920,
  // 0) block.
  textBlocks.addElement( new TextBlock( 20480
                                       ,7
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "Whether to take a finesse or not depends a lot on the type of finesse. A type 5 finesse is very likely to be taken where a type 1 might be passed over for a more lucrative lead."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "For a definition of the types of finesses, click on a player's name to bring up a \"Values set for Xxxxx\" window and set \"Information Displayed\" to \"Finesses\"."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock( 81920
                                       ,0
                                      )
                       );
  // Every diagram line is a separate string padded to the same width and ending in (char) 10. The
  // left half is the type 5 layout and the right half is the type 1 layout. Empty lines are
  // full-width space strings rather than "\n" alone.
  textBlocks.addElement( new TextBlock(
       "        Type 5                      Type 1        "
       + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
       "     South's lead                South's lead     "
       + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
       "                                                  "
       + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
       "        A 10 9                      K 10 7        "
       + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
       "                                                  "
       + ( char ) 10
                                       )
                       );
  // This line holds both diagrams' West and East hands, so spacing inside the string keeps the
  // left diagram's East and the right diagram's West apart.
  textBlocks.addElement( new TextBlock(
       "K 5 6            8 7 2      A 6 5 4 3        Q 9 8"
       + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
       "                                                  "
       + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
       "        Q J 4 3                       J 2         "
       + ( char ) 10
                                       )
                       );
  textBlocks.addElement( new TextBlock(
       "                                                  "
       + ( char ) 10
                                       )
                       );
  // Ends the diagram with a "\n". The next (20480, 5) block from addPlayLogicHelp follows
  // directly.
  textBlocks.addElement( new TextBlock( "\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addDevelopWinnersHelp
	 **********************************************************************/

 public static void addDevelopWinnersHelp( Vector<TextBlock> textBlocks ) {
  // Body of the "develop some winners" section: four paragraphs under one (20480, 7) block.
  textBlocks.addElement( new TextBlock( 20480
                                       ,7
                                      )
                       );
  // Worked example of the definition in this text: with 5 tricks left and 3 sure tricks among all
  // players, 5 − 3 = 2 free tricks.
  textBlocks.addElement( new TextBlock(
       "When the number of sure tricks held by everyone is less than the number of tricks left to play, the difference is called free tricks. Free tricks are up for grabs to whichever side can develop a suit."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "The exact number of free tricks available is a big factor in the decision. With only 1 free trick out, you must have a suit that is easily developed. With more free tricks sitting out, you can play for a longer return."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "The best opportunity for developing a suit is one in which an opponent has the top card in the target suit, you and partner control the next 3 winners in the suit and you and partner have the other 3 suits stopped."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  textBlocks.addElement( new TextBlock(
       "However, it is worth noting that developing some suits may take more time. For example, a suit in which you must lose 2 to gain 2 may be very worth developing if there is free tricks room."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addLeadToPartnerHelp
	 **********************************************************************/

 public static void addLeadToPartnerHelp( Vector<TextBlock> textBlocks ) {
  // Body of the "lead to partner" section: one paragraph.
  textBlocks.addElement( new TextBlock( 20480
                                       ,7
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "Often, you may just want to lead to partner. Suppose, in the course of describing the hands, it becomes clear that your partnership takes more tricks when your partner leads than when you lead. If your partner has an entry, it may look worthwhile to use it."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  return;
  }
 /**********************************************************************
	 * Method addLeadToOpponentHelp
	 **********************************************************************/

 public static void addLeadToOpponentHelp( Vector<TextBlock> textBlocks ) {
  // Body of the "lead to opponent" section: one paragraph. It is the last section, so the closing
  // (20480, 5) block in addPlayLogicHelp follows it.
  textBlocks.addElement( new TextBlock( 20480
                                       ,7
                                      )
                       );
  textBlocks.addElement( new TextBlock(
       "Finally, there are times when the best strategy is to lead to an opponent. If there are free tricks outstanding, and, the description of the hands shows that we do better when one or the other opponent has the lead, it may be beneficial to give up the lead."
                                       )
                       );
  textBlocks.addElement( new TextBlock( "\n\n" ) );
  return;
  }
 /**********************************************************************
	 * Method toggleOption
	 *
	 * Expands or collapses the section of the given link. Only one of
	 * the boolean variable / suit attribute examples is open at a time.
	 **********************************************************************/

 public static void toggleOption( int option ) {

  // Each branch compares option with one link id and flips that flag. The ids are distinct, so at
  // most one branch changes anything per call. The method only changes state; the page must be
  // rebuilt to show the result.
  if( option == distributionTextLink ) {
   if( distributionExpanded == true ) {
    distributionExpanded = false;
    }
   else {
    distributionExpanded = true;
    }
   }
  // The four step flags and the six lead-section flags are plain flips that touch no other flag.
  // Closing a step leaves its nested flags as they were.
  if( option == extractionTextLink ) {
   if( extractionExpanded == true ) {
    extractionExpanded = false;
    }
   else {
    extractionExpanded = true;
    }
   }
  if( option == booleanTextLink ) {
   if( booleanExpanded == true ) {
    booleanExpanded = false;
    }
   else {
    booleanExpanded = true;
    }
   }
  // Opening any one of the six example links clears the other five. Closing it clears only itself.
  // Starting from all false, this keeps at most one of the six true, which addBooleanVariablesHelp
  // relies on to show at most one body.
  if( option == stoppersTextLink ) {
   if( stoppersExpanded ) {
    stoppersExpanded = false;
    }
   else {
    stoppersExpanded = true;
    entriesExpanded = false;
    otherOpponentExpanded = false;
    selfForceExpanded = false;
    suitVoidExpanded = false;
    singletonWinnerExpanded = false;
    }
   }
  if( option == entriesTextLink ) {
   if( entriesExpanded ) {
    entriesExpanded = false;
    }
   else {
    entriesExpanded = true;
    stoppersExpanded = false;
    otherOpponentExpanded = false;
    selfForceExpanded = false;
    suitVoidExpanded = false;
    singletonWinnerExpanded = false;
    }
   }
  if( option == otherOpponentTextLink ) {
   if( otherOpponentExpanded ) {
    otherOpponentExpanded = false;
    }
   else {
    otherOpponentExpanded = true;
    stoppersExpanded = false;
    entriesExpanded = false;
    selfForceExpanded = false;
    suitVoidExpanded = false;
    singletonWinnerExpanded = false;
    }
   }
  if( option == selfForceTextLink ) {
   if( selfForceExpanded ) {
    selfForceExpanded = false;
    }
   else {
    // The same five flags as in the other exclusive branches are cleared here, only in a different
    // order. Order does not matter, because each is set to false.
    selfForceExpanded = true;
    suitVoidExpanded = false;
    singletonWinnerExpanded = false;
    stoppersExpanded = false;
    entriesExpanded = false;
    otherOpponentExpanded = false;
    }
   }
  if( option == suitVoidTextLink ) {
   if( suitVoidExpanded ) {
    suitVoidExpanded = false;
    }
   else {
    suitVoidExpanded = true;
    selfForceExpanded = false;
    singletonWinnerExpanded = false;
    stoppersExpanded = false;
    entriesExpanded = false;
    otherOpponentExpanded = false;
    }
   }
  if( option == singletonWinnerTextLink ) {
   if( singletonWinnerExpanded ) {
    singletonWinnerExpanded = false;
    }
   else {
    singletonWinnerExpanded = true;
    selfForceExpanded = false;
    suitVoidExpanded = false;
    stoppersExpanded = false;
    entriesExpanded = false;
    otherOpponentExpanded = false;
    }
   }
  // The logic step is not part of the exclusive group. Opening it leaves the six lead-section
  // flags as they were.
  if( option == logicTextLink ) {
   if( logicExpanded == true ) {
    logicExpanded = false;
    }
   else {
    logicExpanded = true;
    }
   }
  // The six lead-section flags are independent of each other, so opening one does not close
  // another.
  if( option == specialSituationTextLink ) {
   if( specialSituationsExpanded == true ) {
    specialSituationsExpanded = false;
    }
   else {
    specialSituationsExpanded = true;
    }
   }
  if( option == takeWinnerTextLink ) {
   if( takeWinnerExpanded == true ) {
    takeWinnerExpanded = false;
    }
   else {
    takeWinnerExpanded = true;
    }
   }
  if( option == finesseTextLink ) {
   if( finesseExpanded == true ) {
    finesseExpanded = false;
    }
   else {
    finesseExpanded = true;
    }
   }
  if( option == developWinnersTextLink ) {
   if( developWinnersExpanded == true ) {
    developWinnersExpanded = false;
    }
   else {
    developWinnersExpanded = true;
    }
   }
  if( option == leadPartnerTextLink ) {
   if( leadPartnerExpanded == true ) {
    leadPartnerExpanded = false;
    }
   else {
    leadPartnerExpanded = true;
    }
   }
  if( option == leadOpponentTextLink ) {
   if( leadOpponentExpanded == true ) {
    leadOpponentExpanded = false;
    }
   else {
    leadOpponentExpanded = true;
    }
   }
  // Unknown option values fall through every branch and return with no flag changed.
  return;

  }

 }
