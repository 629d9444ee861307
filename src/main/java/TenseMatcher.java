/**
 * Compares a word, ignoring case, with presentName and then pastName, giving "PresSimp" or
 * "PastSimp", or "unknown" when neither matches; if the two names are equal, present wins.
 */
public abstract class TenseMatcher implements BiddingSystemStrings
  {
    public String presentName;
    public String pastName;

/// *** INITIALIZATION ***
    public TenseMatcher(String presentName, String pastName)
      {
        super();
        this.presentName = presentName;
        this.pastName = pastName;
      }
/// *** PARSE RULES ***
    public String tenseOf(String word)
      {
        if (word.equalsIgnoreCase(presentName)) return "PresSimp";
        if (word.equalsIgnoreCase(pastName)) return "PastSimp";
        return "unknown";
      }
  }
