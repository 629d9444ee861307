/** Token, seat and index constants. */
public interface GameConstants extends BridgeStrings {

  // Tokens
  String CODE_LETTERS = "T D L E S F K N B H A C P R I M"; // Letter tokens
  String DIGIT_LETTERS = "1 2 3 4 5 6 7 8 9"; // Digit tokens
  String BRACE_TOKEN = "{"; // Brace token
  String PERCENT_TOKEN = "%"; // Percent token
  // All tokens separated by spaces
  String ALL_TOKENS = CODE_LETTERS + " " + DIGIT_LETTERS + " " + BRACE_TOKEN + " " + PERCENT_TOKEN;

  // Constants used for seating numbers
  int NORTH = 0; // North seating position identifier
  /**
   * The order North, South, West, East must match DIRECTION_NAMES, which is indexed by these
   * values.
   */
  int SOUTH = 1; // South seating position identifier
  int WEST = 2; // West seating position identifier
  int EAST = 3; // East seating position identifier

  // Description of the seating number indexed by their value
  String[] DIRECTION_NAMES = {"North", "South", "West", "East"};

  // Index codes 0 through 15
  int CODE_0 = 0;
  /**
   * The names carry their own numbers, but the value is the position 0 to 15, not the number in
   * the name.
   */
  int CODE_16 = 1;
  int CODE_22 = 2;
  int CODE_32 = 3;
  int CODE_42 = 4;
  int CODE_52 = 5;
  int CODE_62 = 6;
  int CODE_72 = 7;
  int CODE_87 = 8;
  int CODE_92 = 9;
  int CODE_102 = 10;
  int CODE_11 = 11;
  int CODE_12 = 12;
  int CODE_13 = 13;
  int CODE_14 = 14;
  int CODE_15 = 15;

  // The indices 0 through 9
  int[] IDENTITY_INDICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
} // End of GameConstants interface
