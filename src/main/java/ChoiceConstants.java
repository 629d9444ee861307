/**
 * Defines the integer codes used for choices. EP codes run 0 to 3 and EP_CHOICE_NAMES gives each
 * code's name by index; rank values run 0 to 9; play states run 0 to 3 and STATE_NAMES names them.
 * Reserved EP code 4 and states 4 to 7 have no name entries, so indexing a name array with them
 * goes out of bounds. The three INDEX_ROWS arrays hold -1 at index 0 and map 1 to 3 to positions
 * in EP_CARD_PLAY_NAMES; for example, LEAD_INDEX_ROWS[2] is 3, which gives "epFoloBest". Trailing
 * spaces pad every card-play name to ten characters.
 */
public interface ChoiceConstants
{
   public static final int EP_NONE            = 0;
   public static final int EP_ALL_GOOD        = 1;
   public static final int EP_ONE_GOOD        = 2;
   public static final int EP_FEW_GOOD        = 3;
   public static final int EP_RESERVED_4      =  4;
   public static final int RANK_0				= 0;
   public static final int RANK_1				= 1;
   public static final int RANK_2				= 2;
   public static final int RANK_3				= 3;
   public static final int RANK_4				=  4;
   public static final int RANK_5				=  5;
   public static final int RANK_6         	=  6;
   public static final int RANK_7         	=  7;
   public static final int RANK_8         	=  8;
   public static final int RANK_9         	=  9;

   public static final int [] LEAD_INDEX_ROWS    = {-1, 0, 3, 6};
   public static final int [] FOLLOW_INDEX_ROWS  = {-1, 1, 4, 7};
   public static final int [] DISCARD_INDEX_ROWS = {-1, 2, 5, 8};

   public static final String [] EP_CHOICE_NAMES =
   {
      "epNoChoice", "epAllGood", "epOneGood", "epFewGood"
   };

   public static final String [] EP_CARD_PLAY_NAMES =
   {
      "epLeadBest",  "epLeadGood",  "epLeadBad ",
      "epFoloBest",  "epFoloGood",  "epFoloBad ",
      "epDiscBest",  "epDiscGood",  "epDiscBad "
   };

   public static final int STATE_IDLE         = 0;
   public static final int STATE_LEADING      = 1;
   public static final int STATE_FOLLOW_SUIT  = 2;
   public static final int STATE_DISCARDING   = 3;
   public static final int STATE_RESERVED_4   = 4;
   public static final int STATE_RESERVED_5   = 5;
   public static final int STATE_RESERVED_6   = 6;
   public static final int STATE_RESERVED_7   = 7;

   public static final String [] STATE_NAMES =
   {
      "stateIdle", "stateLeading", "stateFollowSuit", "stateDiscarding"
   };

}
