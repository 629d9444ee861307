import java.util.Vector;

/**
 * This class represents a single contract in the display history file.
 */
public class Contract implements BridgeConstants2, BridgeStrings,
   LayoutConstants, ChoiceConstants
{
   public int suit;
   public int declarer; // Use seat names.
   public boolean revealed;
   public boolean doubled;
   public Card2[][] cards; // Use trick and seat names.
   public boolean[] trickDone;
   public boolean[][] cardPlayed; // Use trick and seat names.

/*
 * The constructor builds a Contract object for the given suit and declarer.
 */
public Contract(int suit, int declarer)
{
   this.suit = suit;
   this.declarer = declarer;
   revealed = false;
   doubled = false;

   initArrays();
}

/*
 * This method returns the string representation of a contract.
 */
@Override
public String toString()
{
   // The seat and suit come from padded name tables indexed by declarer and suit.
   return SEAT_NAMES_COMPASS_PADDED[declarer] + " 1 " +
          SUIT_NAMES_SINGULAR_PADDED[suit];
}

/*
 * This method initializes all data arrays.
 */
private void initArrays()
{
   // Cards are indexed by trick 0 to 12, then by one of four positions within the trick.
   cards = new Card2[13][4];
   for (int i = 0; i < 13; i++)
   {
      for (int j = 0; j < 4; j++) cards[i][j] = null;
   }

   trickDone = new boolean[13];
   for (int i = 0; i < 13; i++) trickDone[i] = false;

   // Only the first four columns of each row are reset, and describeTo reads only those four.
   cardPlayed = new boolean[13][52];
   for (int i = 0; i < 13; i++)
   {
      for (int j = 0; j < 4; j++) cardPlayed[i][j] = false;
   }
}

public void addCard(Card2 newCard)
{
   // The card's own trick and handRow fields pick its slot, replacing any card already stored
   // there.
   cards[newCard.trick][newCard.handRow] = newCard;
}

public Card2 getCard(int trick, int handRow)
{
   return cards[trick][handRow];
}

public void print()
{
   System.out.println("      contract 1 " + suit + " by " + declarer);

   for (int i = 0; i < 13; i++)
   {
      System.out.println("        trick " + (i+1));
      for (int j = 0; j < 4; j++)
      {
         System.out.println("          card " + j + " = " + cards[i][j]);
      }
   }
}

public void describeTo(Vector<TextBlock> list, int listLevel, int currTrick, int whichList)
{
   // A leading minus marks an expanded entry and a plus marks a collapsed one; only the expanded
   // contract lists its tricks.
   if (revealed)
   {
      list.addElement(new TextBlock(2, this,
         "      -Contract: 1 " + SUIT_NAMES_SINGULAR[suit] + " by " + SEAT_NAMES_COMPASS[declarer]));
      list.addElement(new TextBlock("\n"));

      for (int i = 0; i < 13; i++)
      {
         if (trickDone[i])
         {
            list.addElement(new TextBlock(3, this, i, "        -Trick " + (i+1) + ":"));
            list.addElement(new TextBlock("\n"));

            for (int j = 0; j < 4; j++)
            {
               // Only played cards add their detail text, so a card slot can stay null when
               // cardPlayed is false.
               if (cardPlayed[i][j])
               {
                  list.addElement(new TextBlock(4, this, i, j,
                     "          -Card " + (j+1) + ": " + cards[i][j]));
                  list.addElement(new TextBlock("\n"));
                  cards[i][j].futureTricks.formatResults(list);
               }
               else
               {
                  list.addElement(new TextBlock(4, this, i, j,
                     "          +Card " + (j+1) + ": " + cards[i][j]));
                  list.addElement(new TextBlock("\n"));
               }
            }
         }
         else
         {
            list.addElement(new TextBlock(3, this, i,
               "        +Trick " + (i+1) + ":"));
            list.addElement(new TextBlock("\n"));
         }
      }
   }
   else
   {
      list.addElement(new TextBlock(2, this,
         "      +Contract: 1 " + SUIT_NAMES_SINGULAR[suit] + " by " + SEAT_NAMES_COMPASS[declarer]));
      list.addElement(new TextBlock("\n"));
   }
}

} // End class Contract.
