import java.util.Vector;

// OBJECT THAT DEFINES A POSSIBLE MATCH OF A BOOLEAN NAME
public class VariantMatcher extends Variable implements BridgeConstants2 {

// constructor
	public VariantMatcher(String name) {
		super(name);
	}
	
// methods to match words
	public boolean isOptionalWord() { return true; }
	/**
	 * Reference comparison: matches only the identical String instance, not an equal copy.
	 */
	public boolean matchesWord(String w) { return name == w; }
	public boolean matchesEither(String partName, String value) {
		// On a reference match the name is replaced by value.
		if (name != partName) return false;
		name = value;
		return true;
	}
	public void finish(Ruleset c) {

	// set the name to a match in the boolean names
		boolean found = false;
		int nw = TextUtils.wordCount(name);
		// Picks the first boolean name with the same word count whose words all match
		// case-insensitively, and takes that stored spelling.
		for (int i=0; i<c.booleanNames.size(); i++) {
			String booleanName = c.booleanNames.elementAt(i);
			if (TextUtils.wordCount(booleanName) == nw) {
				found = true;
				for (int j=1; j<=nw; j++) {
					String bWord = TextUtils.getWord(booleanName, j);
					String myWord = TextUtils.getWord(name, j);
					if (!bWord.equalsIgnoreCase(myWord)) {
						found = false;
						break;
					}
				}
			}
			if (found) {
				name = booleanName;
				break;
			}
		}
		// With no match the first boolean name is used; with an empty list the name stays as it
		// was.
		if ((!found) && (c.booleanNames.size() > 0))
			name = c.booleanNames.elementAt(0);
	}
	
// override to build the output
	public String[] buildLines(Ruleset c, TextBlock b) {

	// pick the lines for the block subject
		String[] lines;
		switch (b.subject) {
			case 1: {
				Vector<String> choices = new Vector<String>();
				if (b.shown) {
				
				// start the list
					choices.addElement(c.booleanNames.elementAt(0));
					
				// put the subsequent ones in alphabetical order
					for (int i=1; i<c.booleanNames.size(); i++) {
						String option = c.booleanNames.elementAt(i);
						boolean stored = false;
						for (int j=0; j<choices.size(); j++) {
							String compare = choices.elementAt(j);
							// Insertion sort: each name goes before the first entry that sorts
							// after it ignoring case, so ties keep list order.
							if (option.compareToIgnoreCase(compare) < 0) {
								choices.insertElementAt(option, j);
								stored = true;
								break;
							}
						}
						if (!stored)
							choices.addElement(option);
					}
					
				} else
					choices.addAll(c.booleanNames);
				// Lines for a hidden block keep the ruleset's own order.
				lines = choices.toArray(new String[0]);
			}
			break;
			
			case 10:
				lines = TRUE_FALSE_LABELS;
				break;
				
			default:
				lines = EMPTY_STRINGS;
				break;
		}
		
	// add the word to the block
		b.addAlternative(name);
		return lines;
	}
	
// override to return a default output option
	public String getDefaultOption(Ruleset c, IfRule rule, Player player) { return "true"; }
	
// override to return the default label
	public String[] getLines() { return isPhrases; }
	
// override to handle an executed action
	public void handleAction(Player player) {
		status = player.normalizeName(name);
		resolved = true;
	}
	
// override to apply user choices to the line that this object represents
	public boolean applyChoice(Ruleset c, EditSessionFrame frame, TextBlock b) {
		switch (b.subject) {
			case 1:
				return assignValue(c, b.changeText);
				
			default:
				return false;
		}
	}
	public boolean assignValue(Ruleset c, String booleanName) {
		name = booleanName;
		return true;
	}
	
// override to handle parsing of right conditions
	public Variable parseRightSide(ParseBlock b) {
		if (TextUtils.isInList(b.description, TRUE_FALSE_LABELS)) {
			parseSuitRule(b);
			if (b.advance())
				return super.parseRightSide(b);
			BridgeGameMain.gameLog.addToActive(b.nextBlock);
			return b.nextBlock;
		} else
			return new ValueToken(name + " (bbvxboolean) does not use " + b.description + " for the right side of an if rule");
	}
	
// method to parse an expression that names a boolean directly
	public static void parseSuitRule(ParseBlock b) {
		if (b.currWord != 0) return;
		if (b.remainingWords() < 1) return;
		String name = null;
		int nw = b.remainingWords();
		for (int i=0; i<b.ruleset.booleanNames.size(); i++) {
			String booleanName = b.ruleset.booleanNames.elementAt(i);
			if (TextUtils.wordCount(booleanName) == nw) {
				boolean found = true;
				// Every remaining word must match a boolean name with exactly that word count;
				// e.g. "game forcing" matches only a two-word name.
				for (int j=0; j<nw; j++) {
					String bWord = TextUtils.getWord(booleanName, j+1);
					if (!bWord.equalsIgnoreCase(b.words[j])) {
						found = false;
						break;
					}
				}
				if (found) {
					name = booleanName;
					break;
				}
			}
		}
		// No match leaves currWord and nextBlock untouched, so another parser can try the phrase.
		if (name == null) return;
		b.currWord = b.numWords;
		b.nextBlock = new VariantMatcher(name);
	}
	
}
