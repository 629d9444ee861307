/**
 * Constants for a teaching feature: state-machine phase codes grouped by hundreds, item codes from
 * 1 to 8, resource keys and detail levels 1 to 4. The first eight entries of TEACH_ITEM_KEYS
 * follow the item codes in order, and the ninth has no item code.
 */
public interface TeachingConstants {

  /*** state machine phases */
  public static final int
    STATE_START = 1,
    STATE_FIRST_TEACH = 101,
    STATE_NEXT_TEACH = 102,
    STATE_BID_CHOICE = 201,
    STATE_HINT = 202,
    STATE_MAC_BEGIN = 301,
    STATE_MAC_RETURN = 302;

  public static final int
    TEACH_ITEM_SUBJECT = 1,
    TEACH_ITEM_NEXT = 2,
    TEACH_ITEM_BID_CHOICE = 3,
    TEACH_ITEM_HINT = 4,
    TEACH_ITEM_MAC_BEGIN = 5,
    TEACH_ITEM_MAC_RETURN = 6,
    TEACH_ITEM_DONE = 7,
    TEACH_ITEM_COMMENTS = 8;

  public static final String[]
    TEACH_ITEM_KEYS = {
      "iTeachSubjectPlaceHolder",
      "teachNext",
      "teachBidChoice",
      "teachHint",
      "teachMacBeg",
      "teachMacRet",
      "teachDone",
      "teachComments", 
      "teachDetails",
  };

  public static final int
    DETAIL_LEVEL_1 = 1,
    DETAIL_LEVEL_2 = 2,
    DETAIL_LEVEL_3 = 3,
    DETAIL_LEVEL_4 = 4;
}
