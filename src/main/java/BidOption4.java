/*
 * Names one trick position: either an ordinal from ordinalNamesThirteen, when fromSuits is true,
 * or an entry of lastContractNames, with index pointing into whichever array fromSuits selects.
 * parseSuitRule reads it from one word, or else from a three-word phrase. buildLines lists the
 * choices for an edit block, and applyChoice moves the variable between the two arrays.
 * handleAction copies the selected name into status and marks the variable resolved.
 */
import java.util.Arrays;
import java.util.Vector;

public class BidOption4 extends Variable {

  /**
   * index must be valid for the array that fromSuits selects, because getBody and handleAction
   * index that array directly.
   */
  public BidOption4(String name, boolean fromSuits, int index) {
    super(name);
    this.fromSuits = fromSuits;
    this.index = index;
  }

  public int getIndex() { return index; }

  @Override
  public String getBody() {
    if (fromSuits) return ordinalNamesThirteen[index];
    else return lastContractNames[index];
  }

  public String[] getWordList(boolean numericSuitLengths) {
    if (numericSuitLengths) return ordinalNamesWithContract;
    else return ordinalNamesLast;
  }

  public boolean isContract() { return name == "contract"; }

  @Override
  public String[] buildLines(Ruleset ruleset, TextBlock block) {
    Vector<String> options = new Vector<String>();
    // "a specific trick" is added once for each of the three conditions that holds, so it can
    // appear more than once.
    if (block.isLeftCondition() && block.variables[1] instanceof LedOnPhrase) {
      options.addElement("a specific trick");
    }
    if (block.isRightCondition() &&
        TextUtils.isInList
        (((IfRule)block.rule).getOptionType().getFullName(), bestTrickNames)) {
      options.addElement("a specific trick");
    }
    if ((block.rule instanceof SetOperation) &&
        (((SetOperation)block.rule).getLeftOperand() instanceof LedOnPhrase)) {
      options.addElement("a specific trick");
    }
    options.addAll(Arrays.asList(ordinalNamesThirteen));
    // When the right operand counts tricks left, only the first three lastContractNames entries
    // are offered.
    if (block.isRightCondition() &&
        ((IfRule)block.rule).getRightOperand() instanceof TricksLeftCondition) {
      options.addElement(lastContractNames[0]);
      options.addElement(lastContractNames[1]);
      options.addElement(lastContractNames[2]);
    } else {
      options.addAll(Arrays.asList(lastContractNames));
    }
    return options.toArray(new String[0]);
  }

  @Override
  public void handleAction(Player player) {
    if (fromSuits) status = ordinalNamesThirteen[index];
    else status = lastContractNames[index];
    resolved = true;
  }

  @Override
  public boolean applyChoice(Ruleset ruleset, EditSessionFrame frame,
      TextBlock block) {
    // The match is by identity, so changeText must be the very array string that buildLines put in
    // the list. "a specific trick" matches neither array and returns false.
    int newIndex = TextUtils.indexOfIdentity
        (block.changeText, ordinalNamesThirteen);
    if (newIndex > -1) {
      name = ordinalNamesThirteen[newIndex];
      fromSuits = true;
      index = newIndex;
      return true;
    }
    newIndex = TextUtils.indexOfIdentity
        (block.changeText, lastContractNames);
    if (newIndex > -1) {
      name = lastContractNames[newIndex];
      fromSuits = false;
      index = newIndex;
      return true;
    }
    return false;
  }

  public static void parseSuitRule(ParseBlock block) {
    String[] words = block.words;
    String[] names = ordinalNamesThirteen;
    // Reads words[currWord] before checking how many words remain, so at least one word must be
    // left on entry.
    int index = TextUtils.indexOfIgnoreCase(words[block.currWord], names);
    if (index > -1) {
      block.currWord++;
      block.nextBlock =
          new BidOption4(names[index], true, index);
      return;
    } else {
      index = TextUtils.indexOfIgnoreCase
          (words[block.currWord], lastContractNames);
      if (index > -1) {
        block.currWord++;
        block.nextBlock =
            new BidOption4(lastContractNames[index], false, index);
        return;
      }
    }
    // A three-word name needs at least three words left here.
    if (block.remainingWords() < 3) return;
    // try a name made of the next three words
    String ordinalName = words[block.currWord] + " " +
        words[block.currWord + 1] + " " + words[block.currWord + 2];
    // The three words are joined with single spaces, so only lastContractNames entries written
    // that way can match.
    index = TextUtils.indexOfIgnoreCase(ordinalName, lastContractNames);
    if (index > -1) {
      block.currWord += 3;
      block.nextBlock =
          new BidOption4(lastContractNames[index], false, index);
    }
  }

  public boolean fromSuits;
  public int index;

}
// end BidOption4
