import java.util.Arrays;
import java.util.Vector;

/**
 * A rule variable that names one trick by its index into CARD_POSITION_REFERENCES_ANY. It resolves
 * that name against the tricks played so far.
 */
public class TrickSelector extends Variable implements
   BridgeConstants2, BidSource
{
   /**
    * This is an index into CARD_POSITION_REFERENCES_ANY, not a trick number. It is used as an
    * array subscript with no bounds check, so it must stay in range.
    */
   private int trickIndex;
   private TrickState selectedTrick;
   private Vector<TrickState> tricks;


   public TrickSelector( String name, int trickIndex )
   {
      super( name );
      this.trickIndex = trickIndex;
      selectedTrick = null;
      tricks = null;
   }


   // updates the description shown to the user
   public void updateDescription()
   {
      name = CARD_POSITION_REFERENCES_ANY[ trickIndex ] + " trick";
   }


   public boolean isAnyTrick()
   {
      // This compares references with == rather than equals. It only matches when the array entry
      // is the same interned literal "any".
      return CARD_POSITION_REFERENCES_ANY[ trickIndex ] == "any";
   }


   public int getTrickIndex()
   {
      return trickIndex;
   }


   public String getTrickName()
   {
      return CARD_POSITION_REFERENCES_ANY[ trickIndex ];
   }


   // returns a description of the trick, for use in sentences
   public String describeTrick()
   {
      String description = CARD_POSITION_REFERENCES_ANY[ trickIndex ] +
         " trick";

      return description;
   }


   // returns the currently selected trick
   @Override
   public TrickState getRange()
   {
      return selectedTrick;
   }


   // returns words to use before complete trick description
   public String getPreposition()
   {
      if ( CARD_POSITION_REFERENCES_ANY[ trickIndex ] == "any" )
      {
         return "on";
      }
      else
      {
         return "on the";
      }
   }


   // returns the choices to offer for a line of a rule
   @Override
   public String [] buildLines( Ruleset parent, TextBlock line )
   {
      // put together a list of possible values
      switch ( line.subject )
      {
         // Subject 1 is the trick selector line of the rule. Every other subject offers no
         // choices.
         case 1:
            return choicesFor( line );

         default:
            return EMPTY_STRINGS;
      }
   }


   private String [] choicesFor( TextBlock line )
   {
      // Play rules get the plain order-of-play list. Every other rule gets the context-dependent
      // list.
      if ( line.rule instanceof PlayRule )
         return allTrickChoices( line );
      else
         return trickChoices( line );
   }


   private String [] allTrickChoices( TextBlock line )
   {
      // The vector is empty at this point, so leadingEntryCount is always 0.
      Vector vect = new Vector();

      // subtract the base, so it's easier to convert back
      line.leadingEntryCount = vect.size();

      // first fill by order of play
      vect.addAll( Arrays.asList( CARD_POSITION_REFERENCES ) );

      return (String []) vect.toArray( new String[ 0 ] );
   }


   private String [] trickChoices( TextBlock line )
   {
      Vector vect = new Vector();

      // subtract the base, so it's easier to convert back
      line.leadingEntryCount = vect.size();

      // first fill by order
      if ( ( line.rule instanceof IfRule ) &&
      line.isLeftCondition() )
      {
         // On the left side of an if rule, a LedOnPhrase option limits the choices to plain trick
         // positions. Otherwise "any" style references are offered as well.
         if ( ((IfRule)(line.rule)).getOptionType() instanceof
         LedOnPhrase )
         {
            vect.addAll( Arrays.asList( CARD_POSITION_REFERENCES ) );
         }
         else
         {
            // show choices for any trick
            vect.addAll( Arrays.asList( CARD_POSITION_REFERENCES_ANY ) );
         }
      }
      else if ( ( line.rule instanceof IfRule ) &&
      ( ((IfRule)(line.rule)).getOptionType() instanceof LedOnPhrase ) )
      {
         // trick led on rank of card
         vect.addAll( Arrays.asList( CARD_RANK_REFERENCES ) );
      }
      else if ( ( line.rule instanceof IfRule ) &&
      ( ((IfRule)(line.rule)).getRightOperand() instanceof
      TricksLeftCondition ) )
      {
         // trick led on number of tricks left to play
         vect.addAll( Arrays.asList( CARD_POSITION_REFERENCES ) );

         // current just means the current trick
         vect.addElement( "current" );
      }
      else if ( line.rule instanceof IfRule )
      {
         // default choices for any trick
         vect.addAll( Arrays.asList( CARD_POSITION_REFERENCES_ANY ) );
      }

      // A right-hand qualifier adds the "any" list again. It can be added after a list that was
      // already appended above, so duplicate entries are possible.
      if ( line.isRightQualifier() )
      {
         // show choices for any trick
         vect.addAll( Arrays.asList( CARD_POSITION_REFERENCES_ANY ) );
      }

      // show choice for any trick that a suit has been led on
      // if we aren't using the cards aspect to reference a trick,
      // or before we pick the clauses of the condition
      if ( !( line.variables[ 0 ] instanceof LedCardRule ) &&
           !( line.variables[ 0 ] instanceof CardOnCardPhrase ) &&
           !( line.variables[ 0 ] instanceof LedOnPhrase ) &&
           !( line.variables[ 0 ] instanceof SuitReference ) &&
      ( !line.isRightCondition() ||
      ( !( ((IfRule)(line.rule)).getOptionType() instanceof
             LedOnPhrase ) && !( ((IfRule)(line.rule)).getRightOperand() instanceof
        TricksLeftCondition ) ) ) )
      {
         vect.addElement( "trick on which a suit was led" );
      }

      return (String []) vect.toArray( new String[ 0 ] );
   }


   // loads this object and member objects with the results of an action
   @Override
   public void handleAction( Player defaultContact )
   {
      // resolve any aliases
      String name;

      // make sure name of variable matches where we get the trick
      switch ( trickIndex )
      {
         // Indices 17 to 20 are the best-trick qualities. The alias chain is followed so the real
         // trick name stored in the player's variable is used.
         case 17:
            name = followAliases( defaultContact, "best trick" );
            break;

         case 18:
            name = followAliases( defaultContact, "second best trick" );
            break;

         case 19:
            name = followAliases( defaultContact, "third best trick" );
            break;

         case 20:
            name = followAliases( defaultContact, "fourth best trick" );
            break;

         default:
            name = CARD_POSITION_REFERENCES_ANY[ trickIndex ];
            break;
      }

      // get the tricks played so far
      tricks = BridgeGameMain.gameView.getTricks();

      // find the trick that matches the description
      int easyIndex = TextUtils.indexOfIgnoreCase( name,
         CARD_POSITION_REFERENCES_ANY );

      // The matched index is turned into a position in the trick vector. For example, with 5
      // tricks played, index 15 becomes 5 - 2 = 3, the fourth trick. Index 21 becomes 0 so that
      // scanning starts from the first trick.
      switch ( easyIndex )
      {
         case 21:
            // include all tricks for scanning
            easyIndex = 0;
            break;

         case 13:
            // convert to absolute trick reference
            easyIndex = tricks.size() - 1;
            break;

         case 14:
            // convert to absolute trick reference
            easyIndex = tricks.size() - 1;
            break;

         case 15:
            // convert to absolute trick reference
            easyIndex = tricks.size() - 2;
            break;

         case 16:
            // convert to absolute trick reference
            easyIndex = tricks.size() - 3;
            break;

         default:
            // absolute trick reference, already convert to index
            break;
      }

      // assign values only if trick exists
      if ( ( easyIndex > -1 ) && ( easyIndex < tricks.size() ) )
      {
         selectedTrick = tricks.elementAt( easyIndex );
         // Status takes the name at the converted vector position, which can differ from the name
         // the user originally selected.
         status = CARD_POSITION_REFERENCES_ANY[ easyIndex ];
      }
      else
      {
         selectedTrick = null;
         status = "undecided";
      }

      // The variable is marked resolved even when no trick matched, so callers still see status
      // "undecided".
      resolved = true;
   }


   /**
    * Follows translateName until it returns "" and returns the last non-empty name. A cycle of
    * names would loop forever.
    */
   private String followAliases( Player defaultContact, String name )
   {
      String authoritative = name;

      while ( true )
      {
         // resolve any player references
         String result = defaultContact.translateName( authoritative );

         // This is an identity comparison with "". It only ends the loop if translateName returns
         // that same literal.
         if ( result == "" )
         {
            break;
         }
         else
         {
            authoritative = result;
         }
      }
      return authoritative;
   }


   // returns "yes" if the player led the given suit on the selected
   // trick, or on any trick when any trick is selected, else "no"
   public String checkResult( Player actor, int lhsValue )
   {
      // "any" scans every trick played, and as a side effect leaves selectedTrick on the last
      // trick examined.
      if ( CARD_POSITION_REFERENCES_ANY[ trickIndex ] == "any" )
      {
         if ( tricks == null )
         {
            return "no";
         }

         // check each trick
         for ( int loop = 0; loop < tricks.size(); loop++ )
         {
            selectedTrick = tricks.elementAt( loop );

            // The card count is checked before getLedCard so that an empty trick in progress is
            // never asked for its led card.
            if ( ( selectedTrick.getLeader() == actor ) &&
            ( selectedTrick.getCardCount() > 0 ) &&
            ( selectedTrick.getLedCard().getSuitIndex() == lhsValue ) )
            {
               return "yes";
            }
         }
      }
      else
      {
         if ( selectedTrick == null )
         {
            return "no";
         }

         if ( ( selectedTrick.getLeader() == actor ) &&
         ( selectedTrick.getCardCount() > 0 ) &&
         ( selectedTrick.getLedCard().getSuitIndex() == lhsValue ) )
         {
            return "yes";
         }
      }

      return "no";
   }


   // modifies the rule block based upon the user's selection
   // returns true if the rule block was changed
   // currently only handles changes to the trick select
   @Override
   public boolean applyChoice( Ruleset parent,
      EditSessionFrame displayText, TextBlock line )
   {
      boolean changed = false;

      switch ( line.subject )
      {
         case 1:
            changed = setTrickByName( line.changeText );
            break;
      }

      // if the rule was changed, modify the sentence to use the
      // new content
      if ( changed )
         updateDescription();

      return changed;
   }


   // convenience routine for modifying the trick number by name
   // returns true if was changed
   public boolean setTrickByName( String name )
   {
      // The name is matched without regard to case. An unknown name leaves the trick index
      // unchanged and reports no change.
      int index = TextUtils.indexOfIgnoreCase( name,
         CARD_POSITION_REFERENCES_ANY );

      if ( index == -1 )
      {
         return false;
      }
      else
      {
         this.trickIndex = index;
         return true;
      }
   }


   // Convenience routine that detects a trick reference in a rule, such
   // as "last trick", moves currWord past it and sets nextBlock to a
   // new TrickSelector for that trick.
   public static void parseSuitRule( ParseBlock parseMe )
   {
      // At least two words are needed, one for the reference and one for "trick". Longer
      // references need 3 or 4 words, which is checked before each attempt so the words array is
      // never read past its end.
      if ( parseMe.remainingWords() < 2 )
         return;

      int lastCurrWord = parseMe.currWord;
      int trickIndex = TextUtils.indexOfIgnoreCase(
         parseMe.words[ parseMe.currWord ], CARD_POSITION_REFERENCES_ANY );

      if ( trickIndex == -1 )
      {
         if ( parseMe.remainingWords() < 3 )
            return;

         trickIndex = TextUtils.indexOfIgnoreCase(
            parseMe.words[ parseMe.currWord ] + " " +
            parseMe.words[ parseMe.currWord + 1 ],
            CARD_POSITION_REFERENCES_ANY );

         if ( trickIndex == -1 )
         {
            if ( parseMe.remainingWords() < 4 )
               return;

            trickIndex = TextUtils.indexOfIgnoreCase(
               parseMe.words[ parseMe.currWord ] + " " +
               parseMe.words[ parseMe.currWord + 1 ] + " " +
               parseMe.words[ parseMe.currWord + 2 ],
               CARD_POSITION_REFERENCES_ANY );

            if ( trickIndex != -1 )
               parseMe.currWord += 3;
            else
               return;
         }
         else
            parseMe.currWord += 2;
      }
      else
         parseMe.currWord += 1;

      // the trick reference must be followed by the word trick
      if ( parseMe.words[ parseMe.currWord ] != "trick" )
      {
         parseMe.currWord = lastCurrWord;
         return;
      }
      else
         parseMe.currWord++;

      // create the block for the detected trick
      parseMe.nextBlock = new TrickSelector(
         CARD_POSITION_REFERENCES_ANY[ trickIndex ] +
         " trick", trickIndex );
   }
}
