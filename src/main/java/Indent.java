/*
 * Static state shared by every caller: one indent string that increaseIndent widens and
 * decreaseIndent narrows.
 */
import java.util.HashSet;

// Shared indentation string, adjusted in steps of two spaces.
public class Indent implements BiddingSystemStrings {
	public static String indent = "";
	public static boolean tracing = false;
	public static boolean logging = false;
	public static HashSet<String> seenKeys = new HashSet<String>();
	public static void increaseIndent() {
		indent = indent + "  ";
	}
	public static void decreaseIndent() {
		// Anything shorter than three characters becomes empty, so two spaces go to none and four
		// go to two.
		if (indent.length() < 3)
			indent = "";
		else
			indent = indent.substring (0, indent.length() - 2);
	}
	public static void setIndent (int len) {
		if (len < 2)
			indent = "";
		else
			indent = TextUtils.padRight (" ", len);
	}

}
