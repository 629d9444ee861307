import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Vector;

/**
 * Shared text helpers: words of a blank-separated text (numbered from 1), padding, list lookups,
 * number words and the indent prefix of the nested debug output.
 */
public class TextUtils implements BridgeStrings
{
/**
 * Objects numbered for the debug dumps; hashCode(Object) gives each object its number here.
 */
private static IdentityHashMap<Object,Integer> registry = new IdentityHashMap<Object,Integer>();

// ------- debug output ---------

/**
 * The prefix of nested debug output: two spaces per level of BridgeGameMain.startupStage (and of
 * BridgeGameMain.indentLevel, which some dumps raise instead).
 */
public static String indent()
{
	// A negative sum gives "", since repeat appends nothing for a count below 1.
	return repeat("  ", BridgeGameMain.startupStage + BridgeGameMain.indentLevel);
}

public static String booleanToMark(boolean value)
{
	return value ? "[x] " : "[ ] ";
}

/**
 * Starts a new numbering of the objects shown in the debug dumps.
 */
public static void initRegistry()
{
	registry = new IdentityHashMap<Object,Integer>();
}

/**
 * A short number for the object, the same for the same object until initRegistry is called again.
 */
public static int hashCode(Object object)
{
	// null is always 0, and numbers start at 1, so 0 never names an object.
	if (object == null) return 0;
	Integer number = registry.get(object);
	if (number == null) {
		// Identity, not equals, decides: two equal but distinct objects get different numbers.
		// Numbers run 1, 2, 3 in order of first sight. The map keeps every numbered object
		// reachable until initRegistry replaces it.
		number = registry.size() + 1;
		registry.put(object, number);
	}
	return number;
}

public static int identityHash(Object object)
{
	return System.identityHashCode(object);
}

// ------- words ---------

private static String[] words(String text)
{
	if (text == null) return new String[0];
	// Trimming first matters, because split on a text with a leading blank would give an empty
	// first word.
	String trimmed = text.trim();
	if (trimmed.length() == 0) return new String[0];
	return trimmed.split("\\s+");
}

private static String join(String[] words, int from, int to)
{
	StringBuilder result = new StringBuilder();
	for (int i = from; i < to; i++) {
		if (result.length() > 0) result.append(' ');
		result.append(words[i]);
	}
	return result.toString();
}

public static int wordCount(String text)
{
	return words(text).length;
}

/**
 * Word number n (from 1) of the text; "" when there is no such word.
 */
public static String getWord(String text, int n)
{
	String[] words = words(text);
	if (n < 1 || n > words.length) return "";
	// Interned so the word matches a string literal of the same text under ==, which is how
	// indexOfIdentity compares.
	return words[n - 1].intern();
}

/**
 * The words from number n (from 1) to the end, joined by single spaces; "" past the end.
 */
public static String getWordsFrom(String text, int n)
{
	String[] words = words(text);
	// An n below 1 counts as 1, which gives every word with the blanks collapsed to one space.
	if (n < 1) n = 1;
	if (n > words.length) return "";
	return join(words, n - 1, words.length);
}

/**
 * The first n words, joined by single spaces.
 */
public static String getFirstWords(String text, int n)
{
	String[] words = words(text);
	// n is held to the range 0 to the word count: a negative n gives "" and a large one gives
	// every word.
	return join(words, 0, Math.max(0, Math.min(n, words.length)));
}

public static String getLastWord(String text)
{
	return getWord(text, wordCount(text));
}

public static String dropLastWord(String text)
{
	// A text of one word or of none gives "".
	return getFirstWords(text, wordCount(text) - 1);
}

/**
 * The number (from 1) of the first word of the text equal to word; 0 when none is.
 */
public static int indexOfWord(String word, String text)
{
	String[] words = words(text);
	for (int i = 0; i < words.length; i++)
		if (words[i].equals(word)) return i + 1;
	return 0;
}

// ------- padding ---------

/**
 * The text cut or filled with spaces on the right to exactly width characters.
 */
public static String padRight(Object value, int width)
{
	String text = String.valueOf(value);
	// A width of 0 or less gives "" even for null, which otherwise reads "null". For example,
	// padRight("spades", 3) is "spa" and padRight(7, 3) is "7  ".
	if (width <= 0) return "";
	if (text.length() >= width) return text.substring(0, width);
	return text + repeat(" ", width - text.length());
}

/**
 * The value set to the right of a field of width characters filled with pad; a longer value is
 * not cut.
 */
public static String padLeft(Object value, int width, char pad)
{
	String text = String.valueOf(value);
	if (text.length() >= width) return text;
	// For example, padLeft(7, 3, '0') is "007", while padLeft(1234, 3, '0') stays "1234".
	return repeat(String.valueOf(pad), width - text.length()) + text;
}

public static String padLeft(Object value, int width)
{
	return padLeft(value, width, ' ');
}

public static String rightJustify(String text, int width)
{
	return padLeft(text, width);
}

public static String repeat(String text, int count)
{
	StringBuilder result = new StringBuilder();
	for (int i = 0; i < count; i++) result.append(text);
	return result.toString();
}

/**
 * Cuts the first line, at most width characters and ending at a blank where one stands, from
 * buffer[0] into buffer[1]; buffer[0] keeps the rest, "" when all is taken.
 */
public static void splitAtWidth(String[] buffer, int width)
{
	String text = buffer[0];
	if (text.length() <= width) {
		buffer[1] = text;
		buffer[0] = "";
		return;
	}
	// lastIndexOf searches back from index width, so a blank right at width still counts. For
	// example, "one two three" with width 7 cuts at 7: buffer[1] is "one two" and buffer[0] is
	// "three".
	int cut = text.lastIndexOf(' ', width);
	// A cut at 0 would take nothing and never progress. So when there is no usable blank, the text
	// is cut at width, even inside a word.
	if (cut <= 0) cut = width;
	buffer[1] = text.substring(0, cut);
	buffer[0] = text.substring(cut).trim();
}

/**
 * Adds the text to lines in lines of at most width characters, broken between words; every line
 * after the first starts with prefix.
 */
public static void wrapWords(String text, Vector<String> lines, int width, String prefix)
{
	String[] buffer = { text.trim(), null };
	String lead = "";
	while (buffer[0].length() > 0) {
		// The width is at least 1 so every pass takes a character. With 0 the loop would never end
		// whenever prefix is as wide as the line.
		splitAtWidth(buffer, Math.max(1, width - lead.length()));
		lines.addElement(lead + buffer[1]);
		lead = prefix;
	}
}

// ------- case ---------

public static String capitalize(String text)
{
	if (text == null || text.length() == 0) return text;
	return text.substring(0, 1).toUpperCase() + text.substring(1);
}

public static String uncapitalize(String text)
{
	if (text == null || text.length() == 0) return text;
	return text.substring(0, 1).toLowerCase() + text.substring(1);
}

/**
 * The words joined with each word after the first capitalized, e.g. "long suit" gives "longSuit".
 */
public static String toCamelCase(String text)
{
	String[] words = words(text);
	StringBuilder result = new StringBuilder();
	for (int i = 0; i < words.length; i++)
		result.append(i == 0 ? words[i] : capitalize(words[i]));
	return result.toString();
}

public static boolean sameText(String text1, String text2)
{
	// A null on either side gives false.
	return text1 != null && text1.equalsIgnoreCase(text2);
}

public static String replaceAll(String text, String target, String replacement)
{
	return text.replace(target, replacement);
}

// ------- lists ---------

/**
 * The index of the entry that is the same object as text, looking through the lists in turn; the
 * lists are parallel, so the index is that of the list where it stands. -1 when none is.
 */
public static int indexOfIdentity(String text, String[]... lists)
{
	// == matches only the same String object, such as an interned one. Equal text built at run
	// time is not found.
	for (String[] list : lists)
		for (int i = 0; i < list.length; i++)
			if (list[i] == text) return i;
	return -1;
}

public static boolean containsIdentity(String text, String[]... lists)
{
	return indexOfIdentity(text, lists) != -1;
}

/**
 * The index of the entry equal to text, case ignored, looking through the lists in turn; -1 when
 * none is.
 */
public static int indexOfIgnoreCase(String text, String[]... lists)
{
	for (String[] list : lists)
		for (int i = 0; i < list.length; i++)
			if (list[i] != null && list[i].equalsIgnoreCase(text)) return i;
	return -1;
}

public static int indexOfIgnoreCase(String text, List<String> list)
{
	for (int i = 0; i < list.size(); i++)
		if (list.get(i) != null && list.get(i).equalsIgnoreCase(text)) return i;
	return -1;
}

public static boolean isInList(String text, String[]... lists)
{
	return indexOfIgnoreCase(text, lists) != -1;
}

public static boolean isInList(String text, List<String> list)
{
	return indexOfIgnoreCase(text, list) != -1;
}

public static boolean isNotInList(String text, String[]... lists)
{
	return !isInList(text, lists);
}

public static boolean isNotInList(String text, List<String> list)
{
	return !isInList(text, list);
}

/**
 * True when word is one of the words of the text, case ignored.
 */
public static boolean isInList(String word, String text)
{
	// Two String arguments pick this form over the varargs ones, since Java tries varargs last.
	return indexOfIgnoreCase(word, words(text)) != -1;
}

public static boolean isNotInList(String word, String text)
{
	return !isInList(word, text);
}

public static boolean listContains(String text, String[]... lists)
{
	return isInList(text, lists);
}

/**
 * True when the text contains any of the parts.
 */
public static boolean containsAny(String text, String[] parts)
{
	for (String part : parts)
		if (text.contains(part)) return true;
	return false;
}

/**
 * True when the same object stands in the list.
 */
public static boolean contains(List<?> list, Object item)
{
	// Identity, not equals, decides here: an equal but distinct item is not found.
	for (Object entry : list)
		if (entry == item) return true;
	return false;
}

public static void sortIgnoreCase(String[] list)
{
	Arrays.sort(list, String.CASE_INSENSITIVE_ORDER);
}

public static void sortAscending(String[] list)
{
	Arrays.sort(list);
}

// ------- numbers ---------

public static String nameOf(int number)
{
	return Counters.nameOf(number);
}

/**
 * The ordinal word of a number counted from 1, e.g. 2 gives "second".
 */
public static String labelOf(int number)
{
	// Counters counts from 0, hence number - 1.
	return Counters.ordinalFromZero(number - 1);
}

public static int digitCount(int number)
{
	// Math.abs(Integer.MIN_VALUE) stays negative, so that value counts its minus sign too and
	// gives 11.
	return Integer.toString(Math.abs(number)).length();
}

public static boolean isInteger(String text)
{
	return Counters.isInteger(text);
}

public static int parseInteger(String text)
{
	return Counters.parseIntOrDefault(text);
}

public static String toAlternateName(String name)
{
	return Counters.toAlternateName(name);
}
}
