/**
 * Rewrites strings by replacing every occurrence of an entry from one lookup array with the entry
 * at the same index in its paired array, using a different pair and direction in each method. Each
 * replacement builds a new String, and the final string is returned.
 */
public class TokenConverter implements HtmlConstants,RuleXmlConstants {
  public static String unescapeText(String text) { //reverse of escape
    int pos;
    int last = specialChars.length-1;
  	// The last pair is handled first and its search resumes one past each replacement; the other
  	// pairs, from second-to-last down to index 0, restart at the start of the string after each
  	// replacement.
  	for (pos = text.indexOf(specialChars[last]); pos > -1; pos = text.indexOf(specialChars[last],pos+1))
  	  text = new StringBuffer(text).replace(pos,pos+specialChars[last].length(),escapedChars[last]).toString();
    for (int i = specialChars.length-2; i > -1; i--) {
      for (pos = text.indexOf(specialChars[i]); pos > -1; pos = text.indexOf(specialChars[i]))
        text = new StringBuffer(text).replace(pos,pos+specialChars[i].length(),escapedChars[i]).toString();
    }
    return text;
  }
  public static String escapeText(String text) { //matches regardless of case
    String upperText = text.toUpperCase();
    int pos;
    for (int i = 0; i < specialChars.length; i++) {
      // Positions are found in the upper-cased copy, which is edited in step with text so its
      // offsets keep matching text.
      for (pos = upperText.indexOf(escapedCharsUpper[i]); pos > -1; pos = upperText.indexOf(escapedCharsUpper[i])) {
        text = new StringBuffer(text).replace(pos,pos+escapedCharsUpper[i].length(),specialChars[i]).toString();
        upperText = new StringBuffer(upperText).replace(pos,pos+escapedCharsUpper[i].length(),specialChars[i]).toString();
      }
    }
    return text;
  }
  public static String translateText(String text) {
    int pos;
    for (int i = HTML_ESCAPE_SOURCE.length-1; i >= 0; i--) {
      for (pos = text.indexOf(HTML_ESCAPE_SOURCE[i]); pos > -1; pos = text.indexOf(HTML_ESCAPE_SOURCE[i],pos+1))
        text = new StringBuffer(text).replace(pos,pos+HTML_ESCAPE_SOURCE[i].length(),HTML_ESCAPE_TARGET[i]).toString();
    }
    return text;
  }
}
