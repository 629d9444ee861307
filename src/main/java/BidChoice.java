/*
 * Holds one suit choice from a ruleset: its text, and a flag that is true only when the text was
 * found in the ruleset's upper-case name index. parseSuitRule reads a choice from a parse block
 * and leaves it in nextBlock. It first tries a suit phrase that must use every remaining word,
 * then the longest run of words that matches a known name. buildLines lists the options an edit
 * block of subject 1 can offer. applyChoice stores the accepted text, then copies it into name.
 */
import java.util.Vector;

public class BidChoice extends AbstractTerm implements DebugMenuConstants {

  public BidChoice(String text, boolean inVocabulary) {
    super (text);
    this.text = text;
    this.inVocabulary = inVocabulary;
  }

  public void syncName() { name = text; }
  public String getText4() { return text; }
  @Override
  public String getKey() { return text; }
  public boolean isNotEachSuit() { return text != "each suit"; }
  @Override
  public boolean isEnabled() { return inVocabulary; }

  /**
   * A choice outside the vocabulary never matches; otherwise the text is compared with name
   * ignoring case.
   */
  @Override
  public boolean isSupported(String name) {
    if (!inVocabulary) return false;
    return text.equalsIgnoreCase (name);
  }

  /**
   * Renames only on an exact, case-sensitive match with oldName, and keeps name equal to the new
   * text.
   */
  @Override
  public boolean matches(String oldName, String newName) {
    if (!inVocabulary) return false;
    if (text.equals (oldName)) {
      text = newName;
      name = text;
      return true;
    }
    return false;
  }

  @Override
  public String[] buildLines (Ruleset ruleset, TextBlock block) {
    String[] result;
    switch (block.subject) {
      case 1:
        result = buildOptions (ruleset);
        break;
      default:
        result = EMPTY_STRINGS;
    }
    return result;
  }

  /**
   * Options come in this order: plural suit names, the ruleset's preferred suits, the two length
   * phrases, then the two play-time options. The play-time options appear only while the ruleset
   * is playing, and duplicates are not removed.
   */
  private String[] buildOptions (Ruleset ruleset) {
    Vector<String> options = new Vector<String> ();
    for (int k = 0; k < suitNamesPlural.length; k++) {
      options.addElement (suitNamesPlural[k]);
    }
    options.addAll (ruleset.preferredSuits);
    options.addElement ("of a particular length");
    options.addElement ("by relative length");
    if (ruleset.isPlaying ()) {
      options.addElement ("suit led");
      options.addElement ("trump suit");
    }
    return options.toArray (new String[0]);
  }

  @Override
  public boolean applyChoice (Ruleset ruleset, EditSessionFrame frame,
      TextBlock block) {
    boolean result;
    switch (block.subject) {
      case 1:
        result = acceptText (ruleset, block.changeText);
        break;
      default:
        result = false;
    }
    // syncName runs only after success, so a rejected edit leaves both name and text unchanged.
    if (result) syncName ();
    return result;
  }

  /**
   * Text is accepted if it is a suit name, a call or a key of the name index, looked up in upper
   * case. Only the index case marks it in vocabulary, so a suit name missing from the index is
   * stored but isEnabled returns false for it.
   */
  private boolean acceptText (Ruleset ruleset, String t) {
    if (!BridgeBidUtil.isSuitName (t) &&
        !BridgeBidUtil.isCall (t) &&
        !ruleset.upperNameIndex.containsKey (t.toUpperCase ())) {
      return false;
    }
    text = t;
    if (ruleset.upperNameIndex.containsKey (t.toUpperCase ())) {
      inVocabulary = true;
    } else {
      inVocabulary = false;
    }
    return true;
  }

  /**
   * On any failure the block's position is put back and nextBlock is left untouched.
   */
  public static void parseSuitRule (ParseBlock block) {
    if (block.remainingWords () < 1) return;
    int savedWordsCount = block.currWord;

    // try suit phrases first
    String suitRule = SuitPhrases.parseSuitPhrase (block); // advances block
    if (suitRule != "" && block. remainingWords() == 0) {
      // a phrase is taken only if it consumes the rest of the block
      block.nextBlock = new BidChoice (suitRule, false);
      return;
    }
    // parseSuitPhrase moved currWord even when it failed, so the name search must start from the
    // saved position.
    block.currWord = savedWordsCount; // restore

    // word count of the longest preferred suit name, limited to the remaining words
    int longestPhrase = 0;
    for (int k = 0; k < block.ruleset.preferredSuits.size (); k++) {
      String suit = block.ruleset.preferredSuits.elementAt (k);
      int suitWordCount = TextUtils.wordCount (suit);
      if (suitWordCount > longestPhrase) {
        longestPhrase = suitWordCount;
      }
    }
    // Example: preferred suits "hearts" and "long minor suit" give 3, but with only 2 words left
    // the search covers 2 words.
    if (longestPhrase > block.remainingWords ()) {
      longestPhrase = block.remainingWords ();
    }
    int lastRelevantWord = longestPhrase + block.currWord;

    // acquire string containing candidate phrase
    String candidatePhrase = "";
    for (int k = block.currWord; k < lastRelevantWord; k++) {
      candidatePhrase = candidatePhrase + block.words[k] + " ";
    }
    candidatePhrase = candidatePhrase.trim ().toUpperCase ();
    boolean inVocabulary = false;
    String bindingName = null; // reuse as success/failure flag

    // drop trailing words until the phrase matches a known name
    do {
      bindingName = block.ruleset.upperNameIndex.get (candidatePhrase);
      if (bindingName != null) {
        inVocabulary = true;
        break;
      }
      candidatePhrase = TextUtils.dropLastWord (candidatePhrase);
    } while (candidatePhrase != "");

    if (bindingName != null) {
      // Advances by the word count of the name stored in the index, not of the candidate phrase.
      block.currWord += TextUtils.wordCount (bindingName);
      block.nextBlock =
        new BidChoice (bindingName, inVocabulary);
    } else {
      block.currWord = savedWordsCount; // restore
    }
  }

  private String text;
  private boolean inVocabulary;

 }
// end BidChoice
