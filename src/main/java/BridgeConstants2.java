/**
 * Gathers shared integer constants and lookup tables that any implementing class can read without
 * qualification. Seats are numbered 0 to 3, SEAT_NORTH to SEAT_WEST. The seat arrays and the 4×4
 * matrices are indexed by those numbers and map one seat to another, so every entry in them stays
 * within 0..3. The remaining constants are plain named integers, scores, ranks and limits, and
 * nothing here holds state or runs code.
 */
public interface BridgeConstants2
{
	/**
	 * Same bit pattern as Integer.MIN_VALUE, -2147483648, the lowest int, so every other int
	 * compares greater than it.
	 */
	public static final int			INT_MIN_VALUE = 0x80000000;
	/**
	 * These two markers, -1 and -2, are both negative and so lie outside any array index; a
	 * negative check separates a real index from either marker.
	 */
	public static final int			NO_INDEX = -1;
	public static final int			BAD_INDEX = -2;

	public static final int			STATE_NONE = 0;

	public static final int			MAX_DEPTH = 15;
	/**
	 * Derived by shift: 15 >> 1 is 7, the floor of half of MAX_DEPTH, and it follows MAX_DEPTH at
	 * compile time if that changes.
	 */
	public static final int			HALF_DEPTH = MAX_DEPTH >> 1;

	/**
	 * Each CODE_ constant equals the number its name spells, 0 through 19; the run continues from
	 * 20 to 23 further down.
	 */
	public static final int			CODE_ZERO = 0;
	public static final int			CODE_ONE = 1;
	public static final int			CODE_TWO = 2;
	public static final int			CODE_THREE = 3;
	public static final int			CODE_FOUR = 4;
	public static final int			CODE_FIVE = 5;
	public static final int			CODE_SIX = 6;
	public static final int			CODE_SEVEN = 7;
	public static final int			CODE_EIGHT = 8;
	public static final int			CODE_NINE = 9;
	public static final int			CODE_TEN = 10;
	public static final int			CODE_ELEVEN = 11;
	public static final int			CODE_TWELVE = 12;
	public static final int			CODE_THIRTEEN = 13;
	public static final int			CODE_FOURTEEN = 14;
	public static final int			CODE_FIFTEEN = 15;
	public static final int			CODE_SIXTEEN = 16;
	public static final int			CODE_SEVENTEEN = 17;
	public static final int			CODE_EIGHTEEN = 18;
	public static final int			CODE_NINETEEN = 19;

	/**
	 * Holds the same values as SEAT_PREV: index i maps to (i + 3) mod 4, so 0 goes to 3 and 1 goes
	 * to 0.
	 */
	public static final int[]		ROTATION_TABLE = {3, 0, 1, 2};

	/**
	 * Row i lists (i + 1) mod 4 and (i + 3) mod 4, the two neighbours of i in a cycle of four; for
	 * i = 2 that gives {3, 1}. The _B and _C tables repeat the pattern shifted by 4 and 8, so
	 * their rows stay within 4..7 and 8..11.
	 */
	public static final int[][]		ROTATION_PAIRS = {{1, 3}, {2, 0}, {3, 1}, {0, 2}};
	public static final int[][]		ROTATION_PAIRS_B = {{5, 7}, {6, 4}, {7, 5}, {4, 6}};
	public static final int[][]		ROTATION_PAIRS_C = {{9, 11}, {10, 8}, {11, 9}, {8, 10}};

	/**
	 * Seats run 0 to 3 in the order North, East, South, West, and SEAT_NEXT below steps 0→1→2→3→0
	 * through them.
	 */
	public static final int			SUIT_COUNT = 4;
	public static final int			SEAT_NORTH = 0;
	public static final int			SEAT_EAST = 1;
	public static final int			SEAT_SOUTH = 2;
	public static final int			SEAT_WEST = 3;
	public static final int			SEAT_COUNT = 4;
	/**
	 * SEAT_FIVE and SEAT_SIX lie outside 0..3, so they are not valid indexes into the four-entry
	 * seat arrays.
	 */
	public static final int			SEAT_FIVE = 5;
	public static final int			SEAT_SIX = 6;

	public static final int			SIDE_ZERO = 0;
	public static final int			SIDE_ONE = 1;

	public static final int			VULN_NONE = 0;
	public static final int			VULN_ONE = 1;
	public static final int			VULN_TWO = 2;
	public static final int			VULN_THREE = 3;

	/**
	 * Each array maps a seat index 0..3 to another seat index. SEAT_NEXT and SEAT_SHIFT give (i +
	 * 1) mod 4, SEAT_PREV (i + 3) mod 4, SEAT_OPPOSITE (i + 2) mod 4, and SEAT_REVERSE 3 - i, so
	 * North (0) maps to West (3). An index outside 0..3 throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[]		SEAT_NEXT = {1, 2, 3, 0};
	public static final int[]		SEAT_REVERSE = {3, 2, 1, 0};
	/**
	 * SEAT_SWAP exchanges only 1 and 2 and leaves 0 and 3 fixed; it is its own inverse, so
	 * applying it twice returns the starting seat.
	 */
	public static final int[]		SEAT_SWAP = {0, 2, 1, 3};
	public static final int[]		SEAT_OPPOSITE = {2, 3, 0, 1};
	/**
	 * SEAT_ALT is not a rotation: it sends 0→2, 1→3, 2→1 and 3→0, and applying it four times
	 * cycles back to the start.
	 */
	public static final int[]		SEAT_ALT = {2, 3, 1, 0};
	public static final int[]		SEAT_SHIFT = {1, 2, 3, 0};
	public static final int[]		SEAT_PREV = {3, 0, 1, 2};

	/**
	 * Entry [r][c] is (r + c) mod 4; row 2, column 3 gives 1.
	 */
	public static final int[][]		ROTATION_MATRIX = {{0, 1, 2, 3}, {1, 2, 3, 0}, {2, 3, 0, 1}, {3, 0, 1, 2}};
	/**
	 * Entry [r][c] is (r - c) mod 4; row 1, column 2 gives 3.
	 */
	public static final int[][]		REFLECTION_MATRIX = {{0, 3, 2, 1}, {1, 0, 3, 2}, {2, 1, 0, 3}, {3, 2, 1, 0}};
	/**
	 * Entry [r][c] is (c - r) mod 4, which undoes row r of ROTATION_MATRIX: SHIFT_MATRIX[1][0] is
	 * 3 and ROTATION_MATRIX[1][3] brings it back to 0.
	 */
	public static final int[][]		SHIFT_MATRIX = {{0, 1, 2, 3}, {3, 0, 1, 2}, {2, 3, 0, 1}, {1, 2, 3, 0}};
	/**
	 * Row 0 is the identity. In rows 1 to 3, column c keeps its own value only when c is 0 or
	 * equals the row number, and every other entry is 3.
	 */
	public static final int[][]		MASK_MATRIX = {{0, 1, 2, 3}, {0, 1, 3, 3}, {0, 3, 2, 3}, {0, 3, 3, 3}};

	public static final int			LEVEL_LOW = 0;
	public static final int			LEVEL_MID_LOW = 1;
	public static final int			LEVEL_MID_HIGH = 2;
	public static final int			LEVEL_HIGH = 3;

	public static final int			RANK_LOW = 0;
	public static final int			RANK_MID = 1;
	public static final int			RANK_HIGH = 2;

	public static final int			SUIT_CLUBS = 0;
	public static final int			SUIT_DIAMONDS = 1;
	public static final int			SUIT_HEARTS = 2;

	public static final int			PHASE_ZERO = 0;
	public static final int			PHASE_ONE = 1;
	public static final int			PHASE_TWO = 2;

	public static final int			FLAG_ZERO = 0;
	public static final int			FLAG_ONE = 1;
	public static final int			FLAG_TWO = 2;
	public static final int			FLAG_THREE = 3;

	public static final int			KIND_ZERO = 0;
	public static final int			KIND_ONE = 1;
	public static final int			KIND_TWO = 2;
	public static final int			KIND_THREE = 3;

	public static final int			MODE_ZERO = 0;
	public static final int			MODE_ONE = 1;
	public static final int			MODE_TWO = 2;
	public static final int			MODE_THREE = 3;

	public static final int			GROUP_ZERO = 0;
	public static final int			GROUP_ONE = 1;
	public static final int			GROUP_TWO = 2;
	public static final int			GROUP_THREE = 3;

	public static final int			CHOICE_ZERO = 0;
	public static final int			CHOICE_ONE = 1;
	public static final int			CHOICE_TWO = 2;
	public static final int			CHOICE_THREE = 3;
	public static final int			CHOICE_FOUR = 4;

	public static final int			LIMIT_FOUR = 4;
	public static final int			SLOT_FOUR = 4;
	public static final int			SLOT_FIVE = 5;
	public static final int			LIMIT_FIVE = 5;
	public static final int			SLOT_SIX = 6;
	public static final int			LIMIT_SIX = 6;

	/**
	 * The three cutoffs all equal 13 and both offsets equal 0; they are separate names, so
	 * changing one leaves the others as they are.
	 */
	public static final int			CUTOFF_THIRTEEN = 13;
	public static final int			OFFSET_ZERO = 0;
	public static final int			CUTOFF_TWELVE = 12;
	public static final int			CUTOFF_ALT_THIRTEEN = 13;
	public static final int			OFFSET_ALT_ZERO = 0;
	public static final int			CUTOFF_LAST = 13;

	public static final int			WEIGHT_FIVE = 5;
	public static final int			WEIGHT_FOUR = 4;
	public static final int			WEIGHT_THREE = 3;

	/**
	 * Five entries built from the named weights, reading 5, 5, 4, 4, 3 for indexes 0..4; index 5
	 * or more is out of bounds.
	 */
	public static final int[]		WEIGHT_TABLE = {WEIGHT_FIVE, WEIGHT_FIVE, WEIGHT_FOUR,
													WEIGHT_FOUR, WEIGHT_THREE};

	public static final int			RANK_ZERO = 0;
	public static final int			RANK_ONE = 1;
	public static final int			RANK_TWO = 2;
	public static final int			RANK_THREE = 3;
	public static final int			RANK_FOUR = 4;
	public static final int			RANK_FIVE = 5;
	public static final int			RANK_SIX = 6;
	public static final int			RANK_SEVEN = 7;
	public static final int			RANK_EIGHT = 8;
	public static final int			RANK_NINE = 9;
	public static final int			RANK_TEN = 10;
	public static final int			RANK_ELEVEN = 11;
	public static final int			RANK_TWELVE = 12;
	public static final int			RANK_THIRTEEN = 13;

	/**
	 * 52 equals 4 × 13, but it is written as a literal, so it does not follow SUIT_COUNT if that
	 * changes.
	 */
	public static final int			DECK_SIZE = 52;
	public static final int			POS_ZERO = 0;
	public static final int			POS_ONE = 1;
	public static final int			POS_TWO = 2;
	public static final int			POS_THREE = 3;
	public static final int			POS_FOUR = 4;
	public static final int			POS_FIVE = 5;
	public static final int			POS_SIX = 6;
	public static final int			POS_SEVEN = 7;

	public static final int			ORDER_ZERO = 0;
	public static final int			ORDER_ONE = 1;
	public static final int			ORDER_TWO = 2;

	/**
	 * Both are compile-time constants, so the compiler can fold branches that test them.
	 */
	public static final boolean		IS_ENABLED = true;
	public static final boolean		IS_DISABLED = false;

	/**
	 * Scores step by 1000 from 0 to 12000.
	 */
	public static final int			SCORE_ZERO = 0;
	public static final int			SCORE_1000 = 1000;
	public static final int			SCORE_2000 = 2000;
	public static final int			SCORE_3000 = 3000;
	public static final int			SCORE_4000 = 4000;
	public static final int			SCORE_5000 = 5000;
	public static final int			SCORE_6000 = 6000;
	public static final int			SCORE_7000 = 7000;
	public static final int			SCORE_8000 = 8000;
	public static final int			SCORE_9000 = 9000;
	public static final int			SCORE_10000 = 10000;
	public static final int			SCORE_11000 = 11000;
	public static final int			SCORE_12000 = 12000;

	/**
	 * TYPE_ constants start at 1, so a value of 0 matches none of them.
	 */
	public static final int			TYPE_ONE = 1;
	public static final int			TYPE_TWO = 2;
	public static final int			TYPE_THREE = 3;
	public static final int			TYPE_FOUR = 4;
	public static final int			TYPE_FIVE = 5;
	public static final int			TYPE_SIX = 6;
	public static final int			TYPE_SEVEN = 7;
	public static final int			TYPE_EIGHT = 8;
	public static final int			TYPE_NINE = 9;
	public static final int			TYPE_TEN = 10;
	public static final int			TYPE_ELEVEN = 11;

	public static final int			CODE_TWENTY = 20;
	public static final int			CODE_TWENTY_ONE = 21;
	public static final int			CODE_TWENTY_TWO = 22;
	public static final int			CODE_TWENTY_THREE = 23;
}
