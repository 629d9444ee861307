/**
 * constants used for hint levels and path types
 */

public interface HintConstants {

	/*
	 * hint levels and their names
	 */
	public static final int HINT_LEV0 = 0;
	public static final int HINT_LEV1 = 1;
	/**
	 * The default level is level 0.
	 */
	public static final int HINT_LEV_DEFAULT = HINT_LEV0;
	/**
	 * Each level has its own value, matching its index in
	 * HINT_LEVEL_NAMES, which lists five names.
	 */
	public static final int HINT_LEV2 = 2;
	public static final int HINT_LEV3 = 3;
	public static final int HINT_LEV4 = 4;
	/**
	 * Count is 5, one more than HINT_LEV4's value.
	 */
	public static final int HINT_LEV_COUNT = HINT_LEV4 + 1;
	public static final String[] HINT_LEVEL_NAMES = {"hintLev0", "hintLev1", "hintLev2","hintLev3", "hintLev4"};
	
	/*
	 * path types and their names
	 */
	
	public static final int PATH_TYPE_INSIGNIFICANT = 0;
	public static final int PATH_TYPE_CALLS_INSIGNIF = 1;
	public static final int PATH_TYPE_CALLS_MIXED = 2;
	public static final int PATH_TYPE_NORMAL = 3;
	
	/**
	 * Names are indexed by the path type values 0 to 3.
	 */
	public static final String[] PATH_TYPE_NAMES = {"pathTypeInsignificant", "pathTypeCallsInsignif", "pathTypeCallsMixed", "pathTypeNormal"};
}
