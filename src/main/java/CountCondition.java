/**
 * Holds a four-part count pattern with one token per position. Each token is classified by the
 * name list it appears in: an exact count (EQUAL), count-or-less (LESS), count-or-more (MORE) or a
 * range (RANGE). parseSuitRule builds it from a block of exactly four words, and applyChoice lets
 * an editor replace one position's text and reclassify it. buildName rejoins the tokens, and
 * handleAction resolves with that name as its status without evaluating anything.
 */
public class CountCondition extends Variable implements DebugMenuConstants
{
//=========================================================================
   public static final int LESS = -1;
   public static final int EQUAL = 0;
   public static final int MORE = 1;
   public static final int RANGE = 2;
   public static final String[] OPERATOR_NAMES =
      {"countEqOrLess","countIsEqual","countEqOrMore","countRange"};
   /**
    * tokens, indices and kinds are parallel four-entry arrays, one entry per position. indices
    * holds the position of the token in whichever name list matched.
    */
   public String[] tokens;
   public int[] indices;
   public int[] kinds;
//=========================================================================
   public CountCondition(String any_status, String[] any_tokens
      , int[] any_indices, int[] any_kinds)
   {
      super(any_status);
      status = any_status;
      tokens = any_tokens;
      indices = any_indices;
      kinds = any_kinds;
   }
//=========================================================================
   public void buildName()
   {
      // Joined with ", " as in parseSuitRule, so an edited name reads like a parsed one.
      name = ""+tokens[0]+", "+tokens[1]+", "+tokens[2]+", "+tokens[3];
   }
//=========================================================================
   public void handleAction(Player any_init_player)
   {
      status = name;
      resolved = true;
   }
//=========================================================================
   public String[] buildLines(Ruleset any_ruleset, TextBlock any_prev_block)
   {
      // Offers the current text as an alternative and returns the full list of count names as the
      // choices.
      any_prev_block.addAlternative( any_prev_block.text );
      return countNamesFull;
   }
//=========================================================================
   public boolean applyChoice(Ruleset any_ruleset, EditSessionFrame any_frame, TextBlock any_prev_block)
   {
      // The lists are tried in a fixed order: exact counts, then minus, plus and range. Text found
      // in more than one list takes the first kind matched.
      int index = TextUtils.indexOfIgnoreCase( any_prev_block.changeText, countNamesZeroThirteen );
      int kind;
      if ( index > -1 ) {
         kind = EQUAL;
      } else {
         index = TextUtils.indexOfIgnoreCase( any_prev_block.changeText, countNamesMinus );
         if ( index > -1 ) {
            kind = LESS;
         } else {
            index = TextUtils.indexOfIgnoreCase( any_prev_block.changeText, countNamesPlus );
            if ( index > -1 ) {
               kind = MORE;
            } else {
               index = TextUtils.indexOfIgnoreCase( any_prev_block.changeText, rangeNames );
               if ( index > -1 ) {
                  kind = RANGE;
               } else {
                  // Text in none of the lists leaves all three arrays unchanged and reports
                  // failure.
                  return false;
               }
            }
         }
      }
      // subject selects which of the four positions is being edited.
      kinds[any_prev_block.subject] = kind;
      tokens[any_prev_block.subject] = any_prev_block.changeText;
      indices[any_prev_block.subject] = index;
      buildName();
      return true;
   }
//=========================================================================
   public static void parseSuitRule(ParseBlock any_current_block)
   {
      // Parses only from the start of a block, so this rule never picks up words left over by
      // another parser.
      if ( any_current_block.currWord != 0 ) {
         return;
      }

      if ( any_current_block.numWords < 1 ) {
         return;
      }

      // Exactly four words are accepted, since the loop reads words[0..3].
      if ( any_current_block.numWords != 4 ) {
         return;
      }

      String[] tokens = new String[4];
      int[] indices = new int[4];
      int[] kinds = new int[4];
      for ( int i=0; i<4; i++ ) {
         String component;
         // Words 0 to 2 lose their last character, the separator between parts, while the fourth
         // word is taken whole.
         if ( i == 3 ) {
            component = any_current_block.words[i];
         } else {
            component = any_current_block.words[i].substring(0,any_current_block.words[i].length()-1);
         }
         int index = TextUtils.indexOfIgnoreCase( component, countNamesZeroThirteen );
         int kind;
         if ( index > -1 ) {
            kind = EQUAL;
         } else {
            index = TextUtils.indexOfIgnoreCase( component, countNamesMinus );
            if ( index > -1 ) {
               kind = LESS;
            } else {
               index = TextUtils.indexOfIgnoreCase( component, countNamesPlus );
               if ( index > -1 ) {
                  kind = MORE;
               } else {
                  index = TextUtils.indexOfIgnoreCase( component, rangeNames );
                  if ( index > -1 ) {
                     kind = RANGE;
                  } else {
                     // Any unrecognised part abandons the parse without consuming words or setting
                     // nextBlock.
                     return;
                  }
               }
            }
         }
         kinds[i] = kind;
         tokens[i] = component;
         indices[i] = index;
      }

      String any_name = tokens[0]+", "+tokens[1]+", "+tokens[2]+", "+tokens[3];
      // All four words are consumed and the condition is handed back through nextBlock.
      any_current_block.currWord = any_current_block.numWords;
      any_current_block.nextBlock = new CountCondition( any_name, tokens, indices, kinds );
      return;
   }
//=========================================================================
}
