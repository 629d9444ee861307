/**
* Global counters, sequence numbers and parsing/formatting utilities used during
* processing.
*/
public class Counters implements BridgeConstants2, ComparisonPhrases
{
public static Object LOCK = new Object();

/**
 * Static, so the values are shared by all callers; each next* method increments before returning,
 * so after a reset the first call returns 1.
 */
private static int sequence = 0;
private static int counter = 0;
private static int altCounter = 0;
/**
 * Ten slots, so the indexed methods accept index 0 to 9 and throw ArrayIndexOutOfBoundsException
 * for any other.
 */
private static int[] indexedCounters = { 0,0,0,0,0,0,0,0,0,0 };

public static int nextSequence()
{
	sequence ++;

	return sequence;
}

// return counter after incrementing
public static int nextCounter()
{
	counter ++;

	return counter;
}

public static int getCounter()
{
	return counter;
}

/**
 * Returns what nextCounter would return next without advancing the counter.
 */
public static int peekNextCounter()
{
	return counter + 1;
}

public static void resetCounter()
{
	counter = 0;
}

// return alternate counter after incrementing
public static int nextAltCounter()
{
	altCounter ++;

	return altCounter;
}

public static int getAltCounter()
{
	return altCounter;
}

public static int peekNextAltCounter()
{
	return altCounter + 1;
}

public static void resetAltCounter()
{
	altCounter = 0;
}

// return indexed counter after incrementing
public static int nextIndexedCounter(int index)
{
	indexedCounters[index] ++;

	return indexedCounters[index];
}

public static int getIndexedCounter(int index)
{
	return indexedCounters[index];
}

public static int peekNextIndexedCounter(int index)
{
	return indexedCounters[index] + 1;
}

public static void resetIndexedCounter(int index)
{
	indexedCounters[index] = 0;
}

/**
 * Any string that Integer.parseInt rejects, including null, empty or padded text such as " 5",
 * yields "not set"; otherwise the result is the sum as text, e.g. "12" and "5" give "17"; int
 * addition wraps past Integer.MAX_VALUE.
 */
public static String sumOrNotSet(String value1, String value2)
{
     int firstInt, secondInt, totalInt;
     String formattedValue;
     
     formattedValue = "not set";
     
     try { firstInt = Integer.parseInt(value1); }
     catch (NumberFormatException e) { return formattedValue; }
     try { secondInt = Integer.parseInt(value2); } 
     catch (NumberFormatException e) { return formattedValue; }
     
     totalInt = firstInt + secondInt;
     
     formattedValue = Integer.toString(totalInt);  
	return formattedValue;
}

public static int sumOrMinValue(String value1, String value2)
{
     int firstInt, secondInt, totalInt;
     
     // Integer.MIN_VALUE is the result when either side does not parse, e.g. "4" and "x".
     totalInt = Integer.MIN_VALUE;
     
     try { firstInt = Integer.parseInt(value1); }
     catch (NumberFormatException e) { return totalInt; }
     try { secondInt = Integer.parseInt(value2); } 
     catch (NumberFormatException e) { return totalInt; }
     
     totalInt = firstInt + secondInt;

	return totalInt;
}

public static int addIntAndString(int first, String second)
{
     int secondInt, totalInt;
     
     totalInt = Integer.MIN_VALUE;
     
     try { secondInt = Integer.parseInt(second); } 
     catch (NumberFormatException e) { return totalInt; }
     
     totalInt = first + secondInt;

	return totalInt;
}

public static int parseIntOrDefault(String value)
{
	// Text that Integer.parseInt rejects gives -1 here and through parseInt, e.g. "7x", instead of
	// an exception.
	return parseIntOrDefault(value,-1);
}

public static int parseIntOrDefault(String value, int defaultValue)
{
	int result;

	// Null also reaches the catch, because Integer.parseInt reports it as NumberFormatException;
	// the double parsers below differ on this.
	try { result = Integer.parseInt(value); }
	catch(NumberFormatException e) { result = defaultValue; }

	return result;
}

/**
 * Same as parseIntOrDefault(value, defaultValue).
 */
public static int parseOrDefault(String value, int defaultValue)
{
	return parseIntOrDefault(value, defaultValue);
}

public static int parseInt(String value)
{
	return parseIntOrDefault(value);
}

/**
 * The number as a word ("no", "one", ... "twenty"), or in digits above twenty.
 */
public static String nameOf(int number)
{
	// Negatives and numbers at or past the table's length fall back to digits, e.g. -3 gives "-3".
	if (number < 0 || number >= BridgeStrings.NUMBER_WORDS_CARDINAL.length) return Integer.toString(number);
	return BridgeStrings.NUMBER_WORDS_CARDINAL[number];
}

/**
 * The ordinal word of an index counted from 0, e.g. 0 gives "first"; "21st" style past the words.
 */
public static String ordinalFromZero(int index)
{
	int number = index + 1;
	if (number >= 0 && number < BridgeStrings.NUMBER_WORDS_ORDINAL.length) return BridgeStrings.NUMBER_WORDS_ORDINAL[number];
	// The last two digits 11 to 13 always take "th"; otherwise the last digit picks st, nd or rd,
	// e.g. 22 gives "22nd" and 111 gives "111th".
	int tens = number % 100;
	String suffix = "th";
	if (tens < 11 || tens > 13) {
		if (number % 10 == 1) suffix = "st";
		else if (number % 10 == 2) suffix = "nd";
		else if (number % 10 == 3) suffix = "rd";
	}
	return number + suffix;
}

public static boolean isTrailingDotInteger(String text)
{
	// A character must come before the dot, so "." is false and "12." and "-3." are true; "12.."
	// is false because "12." is not an integer; null throws NullPointerException.
	if(text.length() <= 1) return false;
	if(!text.endsWith(".")) return false;
	
	return isInteger(text.substring(0,text.length() - 1));
}

public static boolean isInteger(String text)
{
	try {
     Integer.parseInt(text);
	} catch (NumberFormatException e) { return false; }
	return true;
}

/**
 * Looser than isInteger: Double.parseDouble trims whitespace and accepts "1e3", "NaN" and
 * "Infinity"; null throws NullPointerException.
 */
public static boolean isDouble(String text)
{
	try {
     Double.parseDouble(text);
	} catch (NumberFormatException e) { return false; }
	return true;
}

public static double parseDoubleOrDefault(String value)
{
	return parseDoubleOrDefault(value,-1.0);
}

public static double parseDoubleOrDefault(String value, double defaultValue)
{
	double result;

	// Unlike parseIntOrDefault, null input throws NullPointerException here instead of giving the
	// default.
	try { result = Double.parseDouble(value); }
	catch(NumberFormatException e) { result = defaultValue; }

	return result;
}

/**
 * Cuts a trailing ".0" through TextUtils.padRight, so 3.0 gives "3"; 3.05 does not end in ".0" and
 * is kept whole.
 */
public static String formatDouble(double value)
{
	String result = Double.toString(value);
	
	// position is where the trailing ".0" starts, e.g. "3.0" gives 1; -1 returns Double.toString
	// output unchanged, e.g. "1.0E10".
	int position = result.endsWith(".0") ? result.length() - 2 : -1;
	
	if(position == -1) return result;
	
	return TextUtils.padRight(result, position);
}

public static String toAlternateName(String name)
{
	// The two phrase arrays are used as parallel: a match at position i becomes position i of the
	// other array.
	int index = TextUtils.indexOfIdentity(name,symbolPhrases);
	
	if(index == -1) return name;
	
	return symbolAndWordPhrases[index];
}

public static String toPrimaryName(String name)
{
	int index = TextUtils.indexOfIdentity(name,symbolAndWordPhrases);
	
	if(index == -1) return name;
	
	return symbolPhrases[index];
}

public static boolean compareValues(double value1, int operator, String value2)
{
	return compareValues(Double.toString(value1),operator,value2);
}

public static boolean compareValues(String value1, int operator, String value2)
{
	// A three-word value on either side is a range whose words 1 and 3 are parsed as its bounds;
	// otherwise both sides must be plain numbers.
	if(TextUtils.wordCount(value1) == 3 || TextUtils.wordCount(value2) == 3)
		return compareMixed(value1,operator,value2);

	double leftDouble = 0.0;
	double rightDouble = 0.0;

	// A side that does not parse gives false for every operator, including the not-equal codes.
	try { leftDouble = Double.parseDouble(value1); }
	catch (NumberFormatException e) { return false; }
	try { rightDouble = Double.parseDouble(value2); }
	catch (NumberFormatException e) { return false; }
	
	// Codes share branches: 0, 2 and 9 test equality; 3, 4 and 10 inequality; 5 and 11 less than;
	// 6 and 12 at most; 7 and 13 greater than; 8 and 14 at least; 1 and any other code give false.
	// The range methods use the same grouping.
	switch(operator)
	{
	case 0:
	case 2:
	case 9:
		return leftDouble == rightDouble;
	case 3:
	case 4:
	case 10:
		return leftDouble != rightDouble;
	case 5:
	case 11:
		return leftDouble < rightDouble;
	case 6:
	case 12:
		return leftDouble <= rightDouble;
	case 7:
	case 13:
		return leftDouble > rightDouble;
	case 8:
	case 14:
		return leftDouble >= rightDouble;
	default:
		return false;
	}
}

private static boolean compareMixed(String value1, int operator, String value2)
{
	// Only three words against one word, in either order, is range against number; every other
	// pairing, two ranges included, goes to compareRangeBoth.
	if(TextUtils.wordCount(value1) == 3 && TextUtils.wordCount(value2) == 1)
		return compareRangeLeft(value1,operator,value2);
	
	if(TextUtils.wordCount(value1) == 1 && TextUtils.wordCount(value2) == 3)
		return compareRangeRight(value1,operator,value2);
		
	return compareRangeBoth(value1,operator,value2);
}

private static boolean compareRangeLeft(String value1, int operator, String value2)
{
	double leftLower = 0.0;
	double leftUpper = 0.0;
	double rightDouble = 0.0;
	
	try {
		leftLower = Double.parseDouble(TextUtils.getWord(value1, 1));
		leftUpper = Double.parseDouble(TextUtils.getWord(value1, 3));

		rightDouble = Double.parseDouble(value2); }
	catch (NumberFormatException e) { return false; }
	
	// The whole range must lie on one side of the number: bounds 3 and 5 are less than 6 since 5 <
	// 6, but not less than 4. Equality needs both bounds to equal the number, and inequality is
	// its negation.
	switch(operator)
	{
	case 0:
	case 2:
	case 9:
		return leftLower == rightDouble && leftUpper == rightDouble;
	case 3:
	case 4:
	case 10:
		return leftLower != rightDouble || leftUpper != rightDouble;
	case 5:
	case 11:
		return leftUpper < rightDouble;
	case 6:
	case 12:
		return leftUpper <= rightDouble;
	case 7:
	case 13:
		return leftLower > rightDouble;
	case 8:
	case 14:
		return leftLower >= rightDouble;
	default:
		return false;
	}	
}

private static boolean compareRangeRight(String value1, int operator, String value2)
{
	double leftDouble = 0.0;
	double rightLower = 0.0;
	double rightUpper = 0.0;
	
	try {
		leftDouble = Double.parseDouble(value1);

		rightLower = Double.parseDouble(TextUtils.getWord(value2, 1));
		rightUpper = Double.parseDouble(TextUtils.getWord(value2, 3)); }
	catch (NumberFormatException e) { return false; }
	
	// The number is on the left here: 4 is less than bounds 5 and 7 since 4 < 5, while 6 is not
	// greater since 6 > 7 fails.
	switch(operator)
	{
	case 0:
	case 2:
	case 9:
		return leftDouble == rightLower && leftDouble == rightUpper;
	case 3:
	case 4:
	case 10:
		return leftDouble != rightLower || leftDouble != rightUpper;
	case 5:
	case 11:
		return leftDouble < rightLower;
	case 6:
	case 12:
		return leftDouble <= rightLower;
	case 7:
	case 13:
		return leftDouble > rightUpper;
	case 8:
	case 14:
		return leftDouble >= rightUpper;
	default:
		return false;
	}	
}

private static boolean compareRangeBoth(String value1, int operator, String value2)
{
	double leftLower = 0.0;
	double leftUpper = 0.0;
	double rightLower = 0.0;
	double rightUpper = 0.0;
	
	try {
		leftLower = Double.parseDouble(TextUtils.getWord(value1, 1));
		leftUpper = Double.parseDouble(TextUtils.getWord(value1, 3));

		rightLower = Double.parseDouble(TextUtils.getWord(value2, 1));
		rightUpper = Double.parseDouble(TextUtils.getWord(value2, 3)); }
	catch (NumberFormatException e) { return false; }
	
	// Two ranges are ordered only when they are disjoint: 1 to 3 is less than 4 to 6 since 3 < 4,
	// while 1 to 5 against 4 to 6 is neither less nor greater.
	switch(operator)
	{
	case 0:
	case 2:
	case 9:
		return leftLower == rightLower && leftUpper == rightUpper;
	case 3:
	case 4:
	case 10:
		return leftLower != rightLower || leftUpper != rightUpper;
	case 5:
	case 11:
		return leftUpper < rightLower;
	case 6:
	case 12:
		return leftUpper <= rightLower;
	case 7:
	case 13:
		return leftLower > rightUpper;
	case 8:
	case 14:
		return leftLower >= rightUpper;
	default:
		return false;
	}	
}

public static boolean isSecondGreater(String lower, String upper)
{
	boolean result = false;

	// Unparseable text counts as 0, e.g. ("x", "3") gives true.
	int l = parseIntOrDefault(lower,0);
	int u = parseIntOrDefault(upper,0);

	if(u > l) result = true;

	return result;
}

}
