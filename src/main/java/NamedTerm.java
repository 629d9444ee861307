/*
 * Represents a rule term that names a counter, optionally restricted by a HoldingsHandler
 * qualifier, and serves it to the rule editor, the evaluator and the parser. The counter itself
 * (symbol) is looked up by baseName through applyTo or handleAction. The option builders, value
 * readers and handleAction(BridgePlayer) then read it, several without a null check, so one of
 * those lookups must succeed first. For editing, buildLines picks an option list by
 * textBlock.subject and records in the TextBlock where the fixed entries end and which entries
 * match the current state; applyChoice takes the selected text through the same subject codes to
 * change the qualifier, the counter or the right-side range. For display, handleAction turns the
 * player's holding for the counter into the status string, and the static parseSuitRule turns a
 * counter name plus an optional suit phrase into a new NamedTerm.
 */
import java.util.Arrays;
import java.util.Vector;

public class NamedTerm extends Variable implements BridgeConstants2, Scorer, LayoutConstants, DebugMenuConstants {

	/*
	 * A NamedTerm is a variable that refers to a counter by name,
	 * optionally qualified to a particular suit by a HoldingsHandler.
	 */
	private String baseName;
	/**
	 * When null the term is unqualified: getText and refreshText show baseName alone, getKey
	 * returns "not set", isEnabled, isSupported and matches return false, and applyWord sets it
	 * back to null when an "of the hand" entry is chosen.
	 */
	private HoldingsHandler qualifier; // this may be null
	/**
	 * Stays null until applyTo or handleAction(Player) finds a counter named baseName; while it is
	 * null, getMinScore, getMaxScore and getAverageScore fall back to 0, 40 and 1.
	 */
	private MacroCounter symbol;
	/**
	 * minValue and maxValue are only read by numberOptions, and only while the matching has-flag
	 * is true; minNumberOptions and maxNumberOptions each set one bound and its flag, call
	 * numberOptions, then clear the flag again.
	 */
	private double minValue;
	private double maxValue;
	private boolean hasMinValue;
	private boolean hasMaxValue;
	
	/* the word between the base name and the qualifier */
	private String connectorWord;

	/**
	 * suffix goes to the superclass unchanged; parseSuitRule passes the full matched text there,
	 * while baseText is the counter name alone. connectorWord is set to "of" only here, and
	 * nothing in this class changes it.
	 */
	public NamedTerm(String suffix, String baseText, HoldingsHandler qualifier) {
		super(suffix);
		this.baseName = baseText;
		this.qualifier = qualifier;
		this.symbol = null;
		this.minValue = 0.0;
		this.maxValue = 0.0;
		this.hasMinValue = false;
		this.hasMaxValue = false;
		this.connectorWord = "of";
	}

	/**
	 * This always uses getFullName for the suffix. getText and describeQuoted use the key instead
	 * when the qualifier is a NamedSuit, so name and getText can differ.
	 */
	public void refreshText(){
		// Example: baseName "losers" with a qualifier whose getFullName returns "clubs" gives name
		// "losers of clubs"; with no qualifier, name is just "losers".
		if(qualifier == null){
			name = baseName;
		}else{
			name = baseName+ " "+connectorWord+" "+qualifier.getFullName();
		}
	}

	@Override
	public String getText() {
		if(qualifier == null){
			return baseName;
		}else{
			// Only NamedSuit qualifiers show their key; every other qualifier type shows its full
			// name, as refreshText does.
			if(qualifier instanceof NamedSuit){
				return baseName+" "+connectorWord + " " + qualifier.getKey();
			}
			return baseName+" "+connectorWord + " " + qualifier.getFullName();
		}
	}

	public String describeQuoted() {
		if(qualifier == null){
			return "\""+baseName+"\"";
		}else{
			if(qualifier instanceof NamedSuit){
				return "\""+baseName+"\"" + " " + connectorWord + " " + qualifier.getKey();
			}
			return "\""+baseName+"\"" + " " + connectorWord + " " + qualifier.getFullName();
		}
	}

	/**
	 * Returns the bare counter name, not the qualified text held in name.
	 */
	public String getName() {
		return baseName;
	}

	/**
	 * Only baseName and name change; symbol still points at the counter found for the old name
	 * until applyTo or handleAction looks it up again.
	 */
	public void setName(String name) {
		this.baseName = name;
		this.refreshText();
	}

	@Override
	public String toString(String plain) {
		// Returns the name field that refreshText and applyWord set, so for NamedSuit qualifiers
		// it can differ from getText.
		return name;
	}

	/**
	 * Look up the counter named by the base name in the given ruleset.
	 */
	@Override
	public void applyTo(Ruleset environment) {
		// A null ruleset leaves symbol as it was.
		if(environment != null){
			symbol = environment.getCounter(this.baseName);
		}
	}

	public void setSymbol(MacroCounter symbol) {
		this.symbol = symbol;
	}

	public MacroCounter getSymbol() {
		return symbol;
	}

	public boolean isApplicable(BridgePlayer player) {
		return true;
	}
	
	@Override
	public boolean acceptsOther(Variable variable) {
		return false;
	}

	public boolean isNumericSymbol() {
		// An unresolved symbol counts as neither numeric nor suit.
		if(symbol == null) return false;
		return symbol.hasNestedGroup2();
	}

	public boolean isSuitSymbol() {
		if(symbol == null) return false;
		return symbol.isValid2();
	}
	
	@Override
	public boolean isEditable() {
		return true;
	}


	@Override
	public boolean hasFirstComponent() {
		return true; // baseName
	}

	@Override
	public boolean hasSecondComponent() {
		// The qualifier is the second editable component, so that component exists only while a
		// qualifier is set.
		return qualifier!=null; // qualifier expression
	}

	@Override
	public boolean hasThirdComponent() {
		return false;
	}
	
	@Override
	public boolean isEnabled() {
		if(qualifier==null) return false;
		return qualifier.isEnabled();
	}

	@Override
	public boolean isSupported(String txt) {
		if(qualifier==null) return false;
		return qualifier.isSupported(txt);
	}

	@Override
	public boolean matches(String one, String two){
		// name is rebuilt only after the qualifier accepts the pair, so a rejected match leaves
		// the shown text alone.
		if(qualifier == null) return false;
		if(!qualifier.matches(one, two)) return false;
		this.refreshText();
		return true;
	}

	@Override
	public String[] buildLines(Ruleset environment, TextBlock textBlock) {
		// When another variable follows this one in the block, that variable builds the whole list
		// and the subject switch is skipped.
		Variable next = textBlock.getNextVariable(this);
		String[] option;
		if(next != null){
			return next.buildLines(environment, textBlock);
		}else{
			// Subjects 1, 51, 52 and 53 all go to suitOptions, which treats 52 differently inside;
			// any subject without a case yields the shared EMPTY_STRINGS.
			switch(textBlock.subject){
			case 1:
				option = suitOptions(environment, textBlock);
				break;
			case 6:
				option = symbolCountOptions(environment, textBlock);
				break;
			case 13:
				option = numberOptions(environment, textBlock);
				break;
			case 14:
				option = minNumberOptions(environment, textBlock);
				break;
			case 15:
				option = maxNumberOptions(environment, textBlock);
				break;
			case 27:
				option = getKeywordOptions(textBlock);
				break;
			case 51:
				option = suitOptions(environment, textBlock);
				break;
			case 52:
				option = suitOptions(environment, textBlock);
				break;
			case 53:
				option = suitOptions(environment, textBlock);
				break;
			case 56:
				option = suitNameOptions(environment, textBlock);
				break;
			case 57:
				option = partnerOptions(environment, textBlock);
				break;
			default:
				option = EMPTY_STRINGS;
				break;
			}
		}
	return option;
	}
	
	/**
	 * Builds the list in this order: popup options, qualifier choices for the counter, right-side
	 * term kinds, then counter names. TextBlock.addAlternative marks the entries that match the
	 * current state, and leadingEntryCount separates the fixed part from the names.
	 */
	private String[] suitOptions(Ruleset environment, TextBlock textBlock){
		Vector<String> list = new Vector<String>();
		// Subject 52 gets no popup options, so its list starts directly with the qualifier
		// choices.
		if(textBlock.subject != 52){
			PopupMenuOptions.addOptions(this, textBlock, list);
		}
		
		// Qualifier choices are offered only for a resolved counter that fails isValid2; this also
		// guarantees symbol is non-null for the isRoot call further down the block.
		if(symbol != null  && !symbol.isValid2()){
			list.addElement(baseName+" of the hand");
			list.addElement(baseName+" of a suit by name");
			list.addElement(baseName+" of a suit variable");
			list.addElement(baseName+" of a previously bid suit");
			list.addElement(baseName+" of the suit of a step bid");
			// The two card-based choices exist only while playing.
			if(environment.isPlaying()){
				list.addElement(baseName+" of the suit of a played card");
				list.addElement(baseName+" of the suit of a card variable");
			}
			list.addElement("min count another player implied in "+baseName);
			list.addElement("min count we have in "+baseName);
			// At most one qualifier choice is marked, chosen by the qualifier's type: none maps to
			// "of the hand", an enabled SuitBid3 to "a suit variable" and a disabled one to "a
			// suit by name"; qualifier types outside this chain get no mark.
			if(qualifier == null){
				textBlock.addAlternative(baseName+" of the hand");
			} else if(qualifier instanceof SuitBid3){
				if(qualifier.isEnabled()){
					textBlock.addAlternative(baseName+" of a suit variable");
				}else{
					textBlock.addAlternative(baseName+" of a suit by name");
				}
			} else if(qualifier instanceof NamedSuit){
				textBlock.addAlternative(baseName+" of a previously bid suit");
			} else if(qualifier instanceof SuitReference){
				textBlock.addAlternative(baseName+" of the suit of a played card");
			} else if(qualifier instanceof SuitOfPhrase){
				textBlock.addAlternative(baseName+" of the suit of a step bid");
			}
			
			if(environment.isBidding() || symbol.isRoot()){
				/* no min count alternatives while bidding or for root counters */
			} else {
				textBlock.addAlternative("min count another player implied in "+baseName);
				textBlock.addAlternative("min count we have in "+baseName);
				
			}
			
		}

		
		// The cast assumes a right-condition block always holds an IfRule; the rule's left-hand
		// option type decides which kinds are listed.
		if(textBlock.isRightCondition()){
			Variable subject = ((IfRule)textBlock.rule).getOptionType();
			// A SuitAttributeCount subject gets only three kinds and no "not set".
			if(subject instanceof SuitAttributeCount ){
				list.addElement("a number");
				list.addElement("a counter");
				list.addElement("number of suit attributes set");

			} else {
				// While bidding, only the four basic kinds and "not set" are offered; otherwise
				// all fifteen kinds plus "not set".
				if(environment.isBidding()){
					list.addElement("a number");
					list.addElement("a counter");
					list.addElement("someone's suit length");
					list.addElement("the length someone implied in a suit");
					
					
					list.addElement("not set");

				} else {

				list.addElement("a number");
				list.addElement("a counter");
				list.addElement("a trick count");
				list.addElement("someone's suit length");
				list.addElement("the length someone implied in a suit");
				list.addElement("number of cards played from a suit");
				list.addElement("number of cards held or played above some card");
				list.addElement("number of tricks someone can take in a suit");
				list.addElement("number of tricks someone can take at 1 pass in a suit");
				list.addElement("number of suits of win x lose x");
				list.addElement("number of tricks left in a suit");
				list.addElement("number of entries someone has in a suit");
				list.addElement("number of cards someone needs for a stopper");
				list.addElement("number of times a suit was led");
				list.addElement("number of suit attributes set");
				list.addElement("not set");
				}

				// "not set" is marked as current unless the left subject is an ImpliedCount or a
				// LengthOption.
				if(!( (subject instanceof ImpliedCount) || (subject instanceof LengthOption) )){
					textBlock.addAlternative("not set");
				}
			}
		} 

		// Right-qualifier blocks get the same kinds as right conditions, but without "not set".
		if(textBlock.isRightQualifier()){
			if(environment.isBidding()){
					list.addElement("a number");
					list.addElement("a counter");
					list.addElement("someone's suit length");
					list.addElement("the length someone implied in a suit");
			

			} else {
			
			list.addElement("a number");
			list.addElement("a counter");
			list.addElement("a trick count");
			list.addElement("someone's suit length");
			list.addElement("the length someone implied in a suit");
			list.addElement("number of cards played from a suit");
			list.addElement("number of cards held or played above some card");
			list.addElement("number of tricks someone can take in a suit");
			list.addElement("number of tricks someone can take at 1 pass in a suit");
			list.addElement("number of suits of win x lose x");
			list.addElement("number of tricks left in a suit");
			list.addElement("number of entries someone has in a suit");
			list.addElement("number of cards someone needs for a stopper");
			list.addElement("number of times a suit was led");
			list.addElement("number of suit attributes set");
			}

		}
		// leadingEntryCount records how many fixed options come before the counter names. Anything added to
		// the list above this line moves that boundary.
		textBlock.leadingEntryCount = list.size();
		/* counter names follow the fixed options */
		if(textBlock.shown){
			// shown selects the sorted names; otherwise the ruleset's own order is kept. "a
			// counter" is marked after the names in every case.
			list.addAll(environment.getSortedCounterNames());
		} else {
			list.addAll(environment.getCounterNames());
		}
		textBlock.addAlternative("a counter");
		return list.toArray(new String[0]);
	}
	
	/**
	 * Without a resolved counter the range is 0 to 40 in whole steps, matching the defaults of
	 * getMinScore, getMaxScore and getAverageScore.
	 */
	private String[] numberOptions(Ruleset environment, TextBlock textBlock){
		
		final int min;
		int max;
		double increment;
		
		if(symbol == null){
			min = 0;
			max = 40;
			increment = 1.0;
		} else {
			min = symbol.getMin();
			max = symbol.getMax();
			increment = symbol.getIncrement();
			// A qualified counter only trims max when it divides by 4: max 40 becomes 10, while
			// max 13 stays 13.
			if(qualifier != null){
				if(max % 4 == 0){
					/* a suit qualified counter covers a quarter of the range */
					max /= 4;
				}
			}
		}
		
		// For example, min 12 with max 40 and a qualifier gives 12 > 10, so no options at all are
		// returned.
		if(min > max) return EMPTY_STRINGS;
		Vector<String> list = new Vector<String>();

		// Only right-condition blocks get the term kinds and "not set" ahead of the numbers; in
		// other blocks the list holds numbers only.
		if(textBlock.isRightCondition()){


			if(environment.isBidding()){
				list.addElement("a number");
				list.addElement("a counter");
				list.addElement("someone's suit length");
				list.addElement("the length someone implied in a suit");
				

			} else {
			list.addElement("a number");
			list.addElement("a counter");
			list.addElement("a trick count");
			list.addElement("someone's suit length");
			list.addElement("the length someone implied in a suit");
			list.addElement("number of cards played from a suit");
			list.addElement("number of cards held or played above some card");
			list.addElement("number of tricks someone can take in a suit");
			list.addElement("number of tricks someone can take at 1 pass in a suit");
			list.addElement("number of suits of win x lose x");
			list.addElement("number of tricks left in a suit");
			list.addElement("number of entries someone has in a suit");
			list.addElement("number of cards someone needs for a stopper");
			list.addElement("number of times a suit was led");
			list.addElement("number of suit attributes set");

			}
				list.addElement("not set");

				// Unlike suitOptions, this path checks the rule type before casting it.
				if(textBlock.rule instanceof IfRule){
				IfRule rule = (IfRule)textBlock.rule;
				Variable leftSubject = rule.getOptionType();
				if((leftSubject instanceof ImpliedCount)||(leftSubject instanceof LengthOption)){
					/* "not set" is not the default for these subjects */
				}  else {

					textBlock.addAlternative("not set");
				}
			}


			// Inside this branch leadingEntryCount marks where the numbers begin.
			textBlock.leadingEntryCount = list.size();
			textBlock.addAlternative("a number");
		}
		
		// Each whole number from min to max is listed unless a bound excludes it: with hasMaxValue
		// and maxValue 5 only 6 and above appear, and with hasMinValue and minValue 8 only 7 and
		// below.
		for(int i = min; i <= max; i++){
			if(!hasMaxValue && !hasMinValue){
				list.addElement(Integer.toString(i));
			} else if(hasMaxValue && i > this.maxValue){
				list.addElement(Integer.toString(i));
			} else if(hasMinValue && i < this.minValue){
				list.addElement(Integer.toString(i));
			}  else {
				/* exclude the other value from the range */
			}
			// The increment > 0.0 test keeps the inner loop from running forever, and i < max
			// stops fractions above the top. Steps are added to i until they reach i + 1:
			// increment 0.25 at i = 2 lists 2.25, 2.5 and 2.75, while increment 1.0 adds nothing
			// because 3.0 is not below 3.
			if(increment > 0.0 && i < max){
				for(double fraction = i; (fraction += increment) < i + 1;){
					if(!hasMaxValue && !hasMinValue){
						list.addElement(Double.toString(fraction));
					} else if(hasMaxValue && fraction > this.maxValue){
						list.addElement(Double.toString(fraction));
					} else if(hasMinValue && fraction < this.minValue){
						list.addElement(Double.toString(fraction));
					}  else {
						/* exclude the other value from the range */
					}
				}
			}
		}
		// Returns the shared empty array rather than a new one when every value was excluded.
		if(list.size() == 0){
			return EMPTY_STRINGS;
		}
		return list.toArray(new String[0]);
	}
	
	private String[] minNumberOptions(Ruleset environment, TextBlock textBlock){
		/* offer only values below the current high end of the range */
		minValue = ((BidRange2)((IfRule)textBlock.rule).getRightOperand()).getHigh();
		// The high end of the current range becomes an exclusive upper bound, so for a range up to
		// 8 the low end can only be picked below 8. The IfRule's right operand must be a
		// BidRange2.
		this.hasMinValue = true;
		String[] out = numberOptions(environment, textBlock);
		// Cleared right away so that later numberOptions calls list the full range again.
		this.hasMinValue = false;
		return out;
	}

	private String[] maxNumberOptions(Ruleset environment, TextBlock textBlock){
		/* offer only values above the current low end of the range */
		maxValue = ((BidRange2)((IfRule)textBlock.rule).getRightOperand()).getLowValue();
		// The low end of the current range becomes an exclusive lower bound, so only values above
		// it are offered for the high end; the right operand must again be a BidRange2.
		this.hasMaxValue = true;
		String[] out = numberOptions(environment, textBlock);
		this.hasMaxValue = false;
		return out;
	}

	/**
	 * Build the options for the right side, followed by the symbol's value list.
	 */
	private String[] symbolCountOptions(Ruleset environment, TextBlock textBlock) {

		// symbol must already be resolved, since its value list is read without a null check;
		// leadingEntryCount ends up 4 while bidding and 15 otherwise, and the counter's values
		// follow.
		Vector<String> list = new Vector<String>();

		if(environment.isBidding()){
			list.addElement("a number");
			list.addElement("a counter");
			list.addElement("someone's suit length");
			list.addElement("the length someone implied in a suit");
		} else {
			list.addElement("a number");
			list.addElement("a counter");
			list.addElement("a trick count");
			list.addElement("someone's suit length");
			list.addElement("the length someone implied in a suit");
			list.addElement("number of cards played from a suit");
			list.addElement("number of cards held or played above some card");
			list.addElement("number of tricks someone can take in a suit");
			list.addElement("number of tricks someone can take at 1 pass in a suit");
			list.addElement("number of suits of win x lose x");
			list.addElement("number of tricks left in a suit");
			list.addElement("number of entries someone has in a suit");
			list.addElement("number of cards someone needs for a stopper");
			list.addElement("number of times a suit was led");
			list.addElement("number of suit attributes set");

		}
		textBlock.leadingEntryCount = list.size();
		textBlock.addAlternative("a number");
		
		list.addAll(symbol.buildValueList());
		
		return list.toArray(new String[0]);
	}
	
	/**
	 * Build a list of name options for a suit symbol, followed by the names of root counters.
	 */
	private String[] suitNameOptions(Ruleset environment, TextBlock textBlock) {

		// symbol must be resolved here. The qualifier choices mirror suitOptions, but without the
		// card-variable and step-bid entries.
		Vector<String> list = new Vector<String>();

		if(!symbol.isValid2()){
			list.addElement(baseName+" of the hand");
			list.addElement(baseName+" of a suit by name");
			list.addElement(baseName+" of a suit variable");
			list.addElement(baseName+" of a previously bid suit");
			if(environment.isPlaying()){
				list.addElement(baseName+" of the suit of a played card");
			}
			list.addElement("min count another player implied in "+baseName);
			list.addElement("min count we have in "+baseName);
			if(qualifier == null){
				textBlock.addAlternative(baseName+" of the hand");
			} else if(qualifier instanceof SuitBid3){
				if(qualifier.isEnabled()){
					textBlock.addAlternative(baseName+" of a suit variable");
				}else{
					textBlock.addAlternative(baseName+" of a suit by name");
				}
			} else if(qualifier instanceof NamedSuit){
				textBlock.addAlternative(baseName+" of a previously bid suit");
			} else if(qualifier instanceof SuitReference){
				textBlock.addAlternative(baseName+" of the suit of a played card");
			} else if(qualifier instanceof SuitOfPhrase){
				textBlock.addAlternative(baseName+" of the suit of a step bid");
			}
			// The min-count choices are marked for any SetAction rule, and for other rules only
			// when not bidding and the counter is not root.
			if(textBlock.rule instanceof SetAction || (!environment.isBidding() && !symbol.isRoot())){
				textBlock.addAlternative("min count another player implied in "+baseName);
				textBlock.addAlternative("min count we have in "+baseName);
				
			}
			// Here leadingEntryCount is set only when qualifier choices were listed. Otherwise it keeps its
			// earlier value.
			textBlock.leadingEntryCount = list.size();
		}
		// Root counter names are appended whether or not qualifier choices were listed.
		list.addAll(environment.getRootCounterNames());
		return list.toArray(new String[0]);
	}


	private String[] partnerOptions(Ruleset environment, TextBlock textBlock) {

		// The first variable of the block decides: a range leads to number options, a NamedTerm
		// leads to suit options that also mark the SetOperation's left operand, which requires the
		// rule to be a SetOperation; anything else gives no options.
		Variable leading = textBlock.variables[0];
		if(leading instanceof BidRange2)
			return numberTermOptions(environment, textBlock);
		if(leading instanceof NamedTerm)
			return partnerSuitOptions(environment, textBlock, (NamedTerm)((SetOperation)textBlock.rule).getLeftOperand());
		return EMPTY_STRINGS;
	}



	/**
	 * Build the options for the right side, followed by the symbol's value list.
	 */
	private String[] numberTermOptions(Ruleset environment, TextBlock textBlock) {

		// Same list as symbolCountOptions, again requiring a resolved symbol.
		Vector<String> list = new Vector<String>();

		if(environment.isBidding()){
			list.addElement("a number");
			list.addElement("a counter");
			list.addElement("someone's suit length");
			list.addElement("the length someone implied in a suit");
		} else {
			list.addElement("a number");
			list.addElement("a counter");
			list.addElement("a trick count");
			list.addElement("someone's suit length");
			list.addElement("the length someone implied in a suit");
			list.addElement("number of cards played from a suit");
			list.addElement("number of cards held or played above some card");
			list.addElement("number of tricks someone can take in a suit");
			list.addElement("number of tricks someone can take at 1 pass in a suit");
			list.addElement("number of suits of win x lose x");
			list.addElement("number of tricks left in a suit");
			list.addElement("number of entries someone has in a suit");
			list.addElement("number of cards someone needs for a stopper");
			list.addElement("number of times a suit was led");
			list.addElement("number of suit attributes set");

		}
		textBlock.leadingEntryCount = list.size();
		textBlock.addAlternative("a number");
		list.addAll(symbol.buildValueList());
		return list.toArray(new String[0]);
	}

	private String[] partnerSuitOptions(Ruleset environment, TextBlock textBlock, NamedTerm leading) {

		// symbol must be resolved; unlike suitNameOptions this list also offers a suit by
		// nickname.
		Vector<String> list = new Vector<String>();

		if(!symbol.isValid2()){
			list.addElement(baseName+" of the hand");
			list.addElement(baseName+" of a suit by name");
			list.addElement(baseName+" of a suit by nickname");
			list.addElement(baseName+" of a suit variable");
			list.addElement(baseName+" of a previously bid suit");
			if(environment.isPlaying()){
				list.addElement(baseName+" of the suit of a played card");
			}
			list.addElement("min count another player implied in "+baseName);
			list.addElement("min count we have in "+baseName);
			if(qualifier == null){
				textBlock.addAlternative(baseName+" of the hand");
			} else if(qualifier instanceof SuitBid3){
				if(qualifier.isEnabled()){
					textBlock.addAlternative(baseName+" of a suit variable");
				}else{
					textBlock.addAlternative(baseName+" of a suit by name");
				}
			} else if(qualifier instanceof NamedSuit){
				textBlock.addAlternative(baseName+" of a previously bid suit");
			} else if(qualifier instanceof SuitReference){
				textBlock.addAlternative(baseName+" of the suit of a played card");
			} else if(qualifier instanceof SuitOfPhrase){
				textBlock.addAlternative(baseName+" of the suit of a step bid");
			}
			if(environment.isBidding() || symbol.isRoot()){
				/* no min count alternatives while bidding or for root counters */
			} else {
				textBlock.addAlternative("min count another player implied in "+baseName);
				textBlock.addAlternative("min count we have in "+baseName);
				
			}
	
			
		}


		// The kind list follows any qualifier choices, so leadingEntryCount counts both.
		if(environment.isBidding()){
			list.addElement("a number");
			list.addElement("a counter");
			list.addElement("someone's suit length");
			list.addElement("the length someone implied in a suit");
		} else {
			list.addElement("a number");
			list.addElement("a counter");
			list.addElement("a trick count");
			list.addElement("someone's suit length");
			list.addElement("the length someone implied in a suit");
			list.addElement("number of cards played from a suit");
			list.addElement("number of cards held or played above some card");
			list.addElement("number of tricks someone can take in a suit");
			list.addElement("number of tricks someone can take at 1 pass in a suit");
			list.addElement("number of suits of win x lose x");
			list.addElement("number of tricks left in a suit");
			list.addElement("number of entries someone has in a suit");
			list.addElement("number of cards someone needs for a stopper");
			list.addElement("number of times a suit was led");
			list.addElement("number of suit attributes set");

		}
		textBlock.leadingEntryCount = list.size();
		// After the counter names, the marked entries are "a counter", this term's counter name
		// and the leading term's counter name.
		list.addAll(environment.getCounterNames());
		textBlock.addAlternative("a counter");
		textBlock.addAlternative(baseName);
		textBlock.addAlternative(leading.getName());
		return list.toArray(new String[0]);
	}

	/**
	 * Needs a resolved symbol. Reads the applicable entries through the counter's cursor,
	 * firstApplicable before any nextApplicable, and returns null rather than an empty array when
	 * the count is zero or less.
	 */
	public String[] getSymbolChoices() {
		String[] out = null;
		int num = symbol.countApplicable();
		if(num > 0){
			out = new String[num];
			out[0] = symbol.firstApplicable();
			for(int i=1;i<num;i++)
				out[i] = symbol.nextApplicable();
		}
		return out;
	}

	@Override
	public String getDefaultOption(Ruleset cs, IfRule temp, Player currentPlayer) {
		// The cast truncates toward zero, so a minimum of 2.5 gives "2" and an unresolved counter
		// gives "0".
		return Integer.toString((int)getMinScore());
	}

	/**
	 * Get the comparison phrases, adding the range phrases when the
	 * right operand is a range.
	 */
	public String[] getKeywordOptions(TextBlock textBlock) {
		Vector<String> list = new Vector<String>();
		list.addAll(Arrays.asList(symbolAndWordPhrases));
		// The cast requires an IfRule; range phrases are appended only when its right operand is a
		// BidRange2.
		if(((IfRule)textBlock.rule).getRightOperand() instanceof BidRange2){
			list.addAll(Arrays.asList(rangePhrases));
		}
		return list.toArray(new String[0]);
	}

	@Override
	public String getLabel() {
		return baseName;
	}

	@Override
	public double getMinScore() {
		if(symbol == null) return 0.0;
		return symbol.getMin();
	}

	@Override
	public double getMaxScore() {
		if(symbol == null) return 40.0;
		return symbol.getMax();
	}

	@Override
	public double getAverageScore() {
		if(symbol == null) return 1.0;
		// Returns the counter's step size under this name, as numberOptions uses it.
		return symbol.getIncrement();
	}

	@Override
	public String[] getLines() {
		return symbolAndWordPhrases;
	}

	@Override
	public String[] getSuggestionsAt(int suffix) {
		return isPhrases;
	}
	/**
	 * Return the handler component
	 */
	@Override
	public HoldingsHandler getComponent() {
		return qualifier;
	}
	@Override
	public String getSuitLabel() {
		if(qualifier==null)		return ""; 
		return qualifier.getSuitLabel();
	}
	/**
	 * @return the qualifier's key for a {@link NamedSuit}, otherwise its label,
	 * or an empty string without a qualifier.
	 */
	@Override
	public String getSuffix() {
		if(qualifier==null)		return "";
		// Unlike getSuitLabel, a NamedSuit qualifier contributes its key here.
		if(qualifier instanceof NamedSuit) return qualifier.getKey();
		else return qualifier.getSuitLabel();
	}

	/**
	 * @return The qualifier's key, or an empty string without a qualifier.
	 */
	@Override
	public String getPartnerName() {
		if(qualifier==null)		return "";
		return qualifier.getKey();
	}

	/**
	 * @return the qualifier's key, or "not set" without a qualifier.
	 */
	@Override
	public String getKey() {
		if(qualifier==null) return "not set";
		return qualifier.getKey();
	}


	public int getQualifierIndex(BridgePlayer player) {
		if(qualifier == null) return -1;
		// A qualifier with no parent view is first run against the player and the parent is read
		// again; the result is -1 when there is no qualifier or still no view, and otherwise the
		// view's trick count.
		if(qualifier.getParent()==null) qualifier.handleAction(player);
		BridgeHandView view = qualifier.getParent();
		if(view == null) return -1;
		return view.countTricks();
	}

	public String getConnector() {
		return connectorWord;
	}
	
	@Override
	public boolean acceptsRule(KnowledgeBase r) {
		return false;
	}
	@Override
	public String getCurrentStatus() {
		return status;
	}

	public String formatValue(BridgePlayer player, int colX) {
		// Reads the player's holding slot for this counter at column colX and formats it with
		// Counters.formatDouble; getRawValue returns the same number unformatted.
		return Counters.formatDouble(player.getHoldingSlot(symbol, colX));
	}

	public double getRawValue(BridgePlayer player, int colX) {
		return player.getHoldingSlot(symbol, colX);
	}
	
	@Override
	public void handleAction(Player player){
		// The counter is looked up again from the player's current system on every call, replacing
		// whatever applyTo found; with no such counter, status is "not set" and nothing else runs.
		symbol = player.getCurrentSystem().getCounter(baseName);
		if(symbol == null) {
			status = "not set";
			return;
		}
		// Any Player that is not a BridgePlayer is cast to Resolver, so other player types cannot
		// be handled here.
		if(player instanceof BridgePlayer){
			handleAction((BridgePlayer)player);
		} else {
			handleAction((Resolver)player);
		}
	}

	/**
	 * Compute the display text for the symbol, restricted to the qualifier's suit if there is one.
	 */
	public void handleAction(BridgePlayer player) {
		// For a counter that passes isValid2, the whole status is the holding's label and the
		// qualifier is not consulted.
		if(symbol.isValid2()){
			status = player.getOrCreateHolding(symbol, 20).label;
			return;
		}
		
		// slot stays -1 for an unqualified term, meaning the whole label is shown; a qualified
		// term runs its qualifier first, then matches the key case-insensitively against the
		// plural and singular suit name tables to pick a per-suit entry.
		int slot = -1;
		if(qualifier != null){
			qualifier.handleAction(player);
			String key = qualifier.getKey();
			slot = TextUtils.indexOfIgnoreCase(key, SUIT_NAMES_PLURAL_4, SUIT_NAMES_SINGULAR_4);
			// A key that names no suit gives "not set" before any holding is read.
			if(slot == -1){
				status = "not set";
				return;
			}
		}
		
		// When the player holds no tally for the counter yet, its dependent counters are updated
		// first and only then is the tally created.
		Tally tally = player.findHolding(symbol, 20);
		if(tally == null){
			CounterDependencies.updateDependents(player, symbol, player.getCurrentSystem().getCounters(), player.getHoldings());
			tally = player.getOrCreateHolding(symbol, 21);
		}
		
		if(slot == -1){
			status = tally.label;
		} else {
			// The qualified case shows one entry of suitCounts, indexed by the slot found above.
			status = Counters.formatDouble(tally.suitCounts[slot]);
		}
		// Whole numbers lose the ".0" the formatting can leave, so "12.0" becomes "12" while
		// "12.5" is kept.
		if(status.endsWith(".0")){
			status = status.substring(0, status.length()-2);
		}
		Ruleset system = player.getCurrentSystem();
		// Only unqualified counters evaluated under the bidding system have their name registered
		// through addCustomName.
		if(qualifier == null && system == player.getBiddingSystem()){
			system.addCustomName(symbol.getName());
		}
	}

	/** Display the text the resolver already holds. */
	public void handleAction(Resolver resolver) {
		
		status = resolver.computeRange();
		
	}
	
	/**
	 * Retrieve the value of the symbol, computing it if it is not held yet.
	 */
	public double getSymbolValue(BridgePlayer player) {
		Ruleset currentSystem = player.getCurrentSystem();

		MacroCounter retrieve;

		// symbol must be resolved. A counter passing isValid2 holds the name of another counter in
		// defaultValue; that counter's value is returned, or 0 if the current system has none.
		if(symbol.isValid2()){
			retrieve = currentSystem.getCounter(symbol.defaultValue);
			if(retrieve == null) return 0;
		} else {
			retrieve = symbol;
		}
		// Same find, update, create order as handleAction(BridgePlayer), but the tally's count is
		// returned instead of a formatted label.
		Tally tally = player.findHolding(retrieve, 442);
		if(tally == null){
			CounterDependencies.updateDependents(player, retrieve, player.getCurrentSystem().getCounters(), player.getHoldings());
			tally = player.getOrCreateHolding(retrieve, 443);
		}
		return tally.count;
	}

	@Override
	public boolean applyChoice(Ruleset ruleset,
			EditSessionFrame controller, TextBlock textBlock) {
		// The following variable gets the first try; if it fails, changeText is tried as a
		// qualifier phrase, and only then does the subject switch run. Subjects without a case,
		// such as 6 and 53, report failure, and name is rebuilt only on success.
		boolean success = false;
	
		Variable nextComponent = textBlock.getNextVariable(this);
		if(nextComponent == null) {
			/* nothing follows this term */
		} else {
			success = nextComponent.applyChoice(ruleset, controller, textBlock);
			if(!success){
				success = setQualifierFromText(ruleset, textBlock.changeText);
			}
		} 
		if(!success){
			switch(textBlock.subject){
			case 1: success = applyWord(ruleset, textBlock, textBlock.changeText); break;
			case 13: success = applyCounter(ruleset, textBlock); break;
			case 14: success = applyMinValue(textBlock); break;
			case 15: success = applyMaxValue(textBlock); break;
			case 27: success = applyRange(ruleset, textBlock); break;
			case 51: success = applyWord(ruleset, textBlock, textBlock.changeText); break;
			case 52: success = applyWord(ruleset, textBlock, textBlock.changeText); break;
			case 56: success = applyWord(ruleset, textBlock, textBlock.changeText); break;
			case 57: success = applyWord(ruleset, textBlock, textBlock.changeText); break;
			default: success = false; break;
			}
		}
		if(success) this.refreshText();
		return success;
	}
	
	
	/**
	 * Apply a word selected from the list: either a counter name or a kind of suit qualifier.
	 */
	private boolean applyWord(Ruleset ruleset, TextBlock textBlock, String changeText) {
		 // An entry already marked as current needs no change and counts as success.
		 if(textBlock.alternatives.contains(changeText)){
			return true;
		}

		// Counter names match case-insensitively, and the new name keeps the casing of changeText;
		// applyTo then looks up the counter under it. Counter names are checked before the
		// qualifier phrases below.
		if(ruleset.getCounterNamesUpper().contains(changeText.toUpperCase())){

			name = changeText;
			baseName = changeText;
			applyTo(ruleset);

			return true;
		}
		// Phrases are found as substrings, so full list entries such as the counter name followed
		// by " of a suit variable" still match; each is passed on in its short form.
		if(changeText.indexOf("a suit by name") > -1){
			return setQualifierFromText(ruleset, "a suit by name");
		}
		if(changeText.indexOf("a suit variable") > -1){
			return setQualifierFromText(ruleset, "a suit variable");
		}
		if(changeText.indexOf("a previously bid suit") > -1){
			return setQualifierFromText(ruleset, "a previously bid suit");
		}
		if(changeText.indexOf("the suit of a step bid") > -1){
			return setQualifierFromText(ruleset, "the suit of a step bid");
		}
		if(changeText.indexOf("the suit of a played card") > -1){
			return setQualifierFromText(ruleset, "the suit of a played card");
		}
		// Choosing the hand removes the qualifier.
		if(changeText.indexOf(" of the hand") > -1){
			qualifier = null;
			return true;
		}
		return false;
	}
	
	/**
	 * Generate a qualifier from text. Failure to parse does
	 * not change the qualifier.
	 */
	private boolean setQualifierFromText(Ruleset ruleset, String changeText) {
		 // The phrase is translated with the ruleset's self and partner names before parsing; a
		 // ValueToken result means no suit was parsed, and the qualifier is then left unchanged.
		 String tip = PhraseTranslator.translatePhrase(changeText,  ruleset.options.selfName, ruleset.options.partnerName); 
		 if(tip == ""){
			return false;
		}
		Variable retVal = NodeFactory.parseSuit(tip, ruleset, false);
		if(retVal instanceof ValueToken) return false;
		qualifier = (HoldingsHandler)retVal;
		return true;
	}

	/**
	 * Apply a value to the low end of the range on the right side of the IfRule.
	 */
	private boolean applyMinValue(TextBlock textBlock) {
		((BidRange2)((IfRule)textBlock.rule).getComparison().getRight()).setLow(
				Counters.parseDoubleOrDefault(textBlock.changeText, 0.0));
		// Text that does not parse sets the low end to 0.0, and success is reported whenever no
		// exception is thrown.
		return true;
	}

	
	
	/**
	 * Apply a value to the high end of the range on the right side of the IfRule.
	 */
	private boolean applyMaxValue(TextBlock textBlock) {
		((BidRange2)((IfRule)textBlock.rule).getComparison().getRight()).setHigh(
				Counters.parseDoubleOrDefault(textBlock.changeText, 0.0));
		// As for the low end, unparseable text sets the high end to 0.0 and success is reported.
		return true;
	}

	/**
	 * Apply a counter or a single value to the right side of the IfRule.
	 */
	private boolean applyCounter(Ruleset ruleset, TextBlock textBlock) {
		// Choosing "a counter" puts the ruleset's first counter on the right side; it fails when
		// there is none or the name does not parse.
		if(textBlock.changeText == "a counter"){
			String text = ruleset.getFirstCounterName();
			if(text == ""){
				return false;
			}
			Variable retVal = NodeFactory.parseCounter(text, ruleset);
			if(retVal instanceof ValueToken) return false;
			((IfRule)textBlock.rule).getComparison().setRight(
					retVal);
			return true;
		}

		// Any other text is read as a number and needs a range on the right side, which becomes a
		// single value, with 0.0 for text that does not parse.
		if(!(((IfRule)textBlock.rule).getComparison().getRight() instanceof BidRange2)) return false;
		((BidRange2)((IfRule)textBlock.rule).getComparison().getRight()).setSingleValue(
				Counters.parseDoubleOrDefault(textBlock.changeText, 0.0));
		return true;
	}
	
	/**
	 * Apply a comparison phrase selected from the list. Switching to or from
	 * "is in the range" splits or collapses the range on the right side.
	 */
	private boolean applyRange(Ruleset ruleset,
			TextBlock textBlock) {
		IfRule ifRule = ((IfRule)textBlock.rule);
		// The previous phrase is read before setOperatorWithScope runs, so the old and new phrases
		// can be compared afterwards.
		final String original = ifRule.getTooltip();
		String stem = textBlock.changeText;
		final boolean wasRange =  (original == "is in the range");
		final Condition comparison = ifRule.getComparison();
		comparison.setOperatorWithScope(ruleset, textBlock.changeText);

		// With a range on the right, entering "is in the range" splits it apart and leaving it
		// collapses it to its low end; choosing the same phrase again changes nothing. Success is
		// reported in every case.
		if(ifRule.getRightOperand() instanceof BidRange2){
			final BidRange2 range = (BidRange2)ifRule.getRightOperand();
			final boolean isRange = (stem == "is in the range");
			
			if(original != stem){
				if(isRange){
					range.stepApart();
				}
				if(wasRange){
					range.collapseToLow();
				}
			}
		}
		return true;	
		}

	@Override
	public Vector<String> getValidRightConds(Ruleset environment){
		// The same four or fifteen kinds that the option builders list for a right condition,
		// without "not set".
		Vector<String> out = new Vector<String>();
		
		if(environment.isBidding()){
			out.addElement("a number");
			out.addElement("a counter");
			out.addElement("someone's suit length");
			out.addElement("the length someone implied in a suit");
		} else {
			out.addElement("a number");
			out.addElement("a counter");
			out.addElement("a trick count");
			out.addElement("someone's suit length");
			out.addElement("the length someone implied in a suit");
			out.addElement("number of cards played from a suit");
			out.addElement("number of cards held or played above some card");
			out.addElement("number of tricks someone can take in a suit");
			out.addElement("number of tricks someone can take at 1 pass in a suit");
			out.addElement("number of suits of win x lose x");
			out.addElement("number of tricks left in a suit");
			out.addElement("number of entries someone has in a suit");
			out.addElement("number of cards someone needs for a stopper");
			out.addElement("number of times a suit was led");
			out.addElement("number of suit attributes set");
		}

		return out; 
	}
	
	@Override
	public Vector<String> getValidRightQuals(Ruleset environment){
		// Returns the same kinds as getValidRightConds.
		Vector<String> out = new Vector<String>();
		
		if(environment.isBidding()){
			out.addElement("a number");
			out.addElement("a counter");
			out.addElement("someone's suit length");
			out.addElement("the length someone implied in a suit");
		} else {
			out.addElement("a number");
			out.addElement("a counter");
			out.addElement("a trick count");
			out.addElement("someone's suit length");
			out.addElement("the length someone implied in a suit");
			out.addElement("number of cards played from a suit");
			out.addElement("number of cards held or played above some card");
			out.addElement("number of tricks someone can take in a suit");
			out.addElement("number of tricks someone can take at 1 pass in a suit");
			out.addElement("number of suits of win x lose x");
			out.addElement("number of tricks left in a suit");
			out.addElement("number of entries someone has in a suit");
			out.addElement("number of cards someone needs for a stopper");
			out.addElement("number of times a suit was led");
			out.addElement("number of suit attributes set");
		}
		return out; 
		}

	/**
	 * Parse the right side of a term, trying each kind of term in turn.
	 */
	@Override
	public Variable parseRightSide(ParseBlock block) {
		// The parsers run in a fixed order, BidRange2 first and this class's counter parser
		// second; each later one runs only while block.advance() returns true, and the attempt
		// after which it returns false supplies nextBlock. When every parser passes, the
		// superclass parses instead and its result is returned as is.
		BidRange2.parseSuitRule(block);
		if(block.advance()){
			parseSuitRule(block);
		}
		if(block.advance()){
			ImpliedCount.parseSuitRule(block);
		}
		if(block.advance()){
			TrickCountCondition.parseSuitRule(block);
		}
		if(block.advance()){
			LengthPhrase.parseSuitRule(block);
		}
		if(block.advance()){
			LengthOption.parseSuitRule(block);
		}
		if(block.advance()){
			NumberPlayedCondition.parseSuitRule(block);
		}
		if(block.advance()){
			CardCountConstraint.parseSuitRule(block);
		}
		if(block.advance()){
			TricksTakeableRule.parseSuitRule(block);
		}
		if(block.advance()){
			TricksCountRule.parseSuitRule(block);
		}
		if(block.advance()){
			SuitRank.parseSuitRule(block);
		}
		if(block.advance()){
			TricksLeftCondition.parseSuitRule(block);
		}
		if(block.advance()){
			EntryCountPhrase.parseSuitRule(block);
		}
		if(block.advance()){
			StopperLength.parseSuitRule(block);
		}
		if(block.advance()){
			TimesLedCondition.parseSuitRule(block);
		}
		if(block.advance()){
			CountMeaning.parseSuitRule(block);
		}
		if(block.advance()){
			SuitAttributeCount.parseSuitRule(block);
		}
		if(block.advance()){
			NumberOfRule.parseSuitRule(block);
		}
		if(block.advance()){
			SuitSpecifier.parseSuitRule(block);
		}
		if(block.advance()){
			return super.parseRightSide(block);
		}
		// A Scorer result is resolved against the block's ruleset, which for a NamedTerm looks up
		// its counter.
		if(block.nextBlock instanceof Scorer){
			((Scorer)block.nextBlock).applyTo(block.ruleset);
		}
		// Every result except a Placeholder is registered.
		if(!(block.nextBlock instanceof Placeholder)){
			BridgeGameMain.gameLog.addToActive(block.nextBlock);
		}
		return block.nextBlock;
	}

	/**
	 * Parse a counter name, optionally followed by "in" or "of" and a suit qualifier.
	 * The longest matching counter name wins. On failure the block position is restored
	 * and the result is null.
	 */
	public static void parseSuitRule(ParseBlock block) {
		int start = block.currWord;
		String text;
		// At the first word the whole text is searched; otherwise only the words from the current
		// position on.
		if(start == 0){
			text = block.text;
		} else {
			text = TextUtils.getWordsFrom(block.text, start + 1);
		}
		String upper = text.toUpperCase();
		String best = "";
		int index = -1;
		Vector names = block.ruleset.getCounterNamesUpper();
		// The longest counter name that is a prefix ending at a word boundary wins: for text
		// "LOSERS OF SPADES" a name "LOSERS" matches, while "LOSER" does not, since the next
		// character is "S" rather than a space.
		for(int i = 0; i < names.size(); i++){
			String candidate = (String)names.elementAt(i);
			if(upper.startsWith(candidate) && (candidate.length() == upper.length()
					|| candidate.length() < upper.length() && upper.substring(candidate.length(), candidate.length() + 1).equals(" "))
					&& candidate.length() > best.length()){
				index = i;
				best = candidate;
			}
		}
		if(index == -1){
			return;
		}
		// The index found in the upper-case list is used on the plain list, so both must list the
		// counters in the same order.
		String counterName = block.ruleset.getCounterNames().elementAt(index);
		block.currWord = start + TextUtils.wordCount(counterName);
		// A name that uses up all the words gives an unqualified term.
		if(block.currWord == block.numWords){
			block.nextBlock = new NamedTerm(counterName, counterName, null);
			return;
		}
		// Exactly "of the hand" after the name also gives an unqualified term and consumes those
		// three words.
		if(block.remainingWords() == 3 && block.words[block.currWord] == "of"
				&& block.words[block.currWord + 1] == "the" && block.words[block.currWord + 2] == "hand"){
			block.nextBlock = new NamedTerm(counterName, counterName, null);
			block.currWord += 3;
			return;
		}
		// Read before any connector is skipped; it becomes part of the new term's suffix.
		String qualifierText = TextUtils.getWordsFrom(block.text, block.currWord + 1);
		// "in" or "of" is optional, but one with nothing after it fails the parse and restores the
		// position.
		if(block.words[block.currWord] == "in" || block.words[block.currWord] == "of"){
			block.currWord++;
			if(block.remainingWords() < 1){
				block.currWord = start;
				block.nextBlock = null;
				return;
			}
		}
		// The suit qualifier parsers are tried in turn, and the first to set nextBlock wins.
		SuitBid3.parseSuitRule(block);
		if(block.nextBlock == null){
			NamedSuit.parseSuitRule(block);
		}
		if(block.nextBlock == null){
			SuitReference.parseSuitRule(block);
		}
		if(block.nextBlock == null){
			SuitVariable.parseSuitRule(block);
		}
		// The qualifier must use up the rest of the text; otherwise the position is restored and
		// nextBlock cleared, so a partial match yields nothing.
		if(block.nextBlock != null && block.currWord == block.numWords){
			block.nextBlock = new NamedTerm(counterName + " " + qualifierText, counterName, (HoldingsHandler)block.nextBlock);
			return;
		}
		block.currWord = start;
		block.nextBlock = null;
	}

}
