/**
 * Represents an if-rule left side that joins a holdings handler (the base) with a suit name (the
 * value), and keeps its display name as "base value". The static parseSuitRule builds one from the
 * start of a phrase: it tries four base parsers in turn, then parses the value from the words
 * left, and rewinds the phrase on any failure. Matching, enabling and lookups go to the base or
 * the value, and a successful match rebuilds the name. resolveWith runs the base's action and then
 * sets status from the base's parent hand. applyChoice hands editing to the next variable in the
 * text block, and if that fails it re-parses the base from changed text.
 */
public class NamedAttribute extends Variable 
		implements BridgeConstants2, DebugMenuConstants {

	private HoldingsHandler baseAttribute;
	private SuitName valueAttribute;

	public NamedAttribute(String attributeName, 
				HoldingsHandler baseAttribute, 
				SuitName valueAttribute) {
		super(attributeName);
		this.baseAttribute = baseAttribute;
		this.valueAttribute = valueAttribute;
	}
	
	/**
	 * Rebuilt from both parts on every call, so the name tracks a base swapped in by applyText or
	 * a value changed by prepare.
	 */
	public void refreshName() {
		name = baseAttribute.getFullName() + " " +
			valueAttribute.getFullName();
	}

   public boolean isEnabled() {
      return baseAttribute.isEnabled();
   }	
	
	public boolean isSupported(String v) {
		return baseAttribute.isSupported(v);
	}
	
	/**
	 * Only the base is tested here; the name is refreshed only when the match succeeds.
	 */
	public boolean matches(String s, String p) {
		if (!baseAttribute.matches(s, p)) {
			return false;
		}
		refreshName();
		return true;
	}
   
   public boolean isWildcard() {
		return true;
	}
	
	public boolean matchesPattern(String partnerPattern) {
		return valueAttribute.matchesPattern(partnerPattern);
	}

   /**
    * The range test uses the value part, unlike matches, which uses the base.
    */
   public boolean matchesRange(String s, String p) {
		if (!valueAttribute.matchesRange(s, p)) {
			return false;
		}
		refreshName();
		return true;
	}
	
	public void prepare(Ruleset ruleset) {
		valueAttribute.prepare(ruleset);
		refreshName();		
	}

	public SuitName getValueAttribute() {
		return valueAttribute;
	}	
	
	public String getAttributeName() {
		return valueAttribute.getFullName();
	}

	/**
	 * When this variable is last in the context, the choices offered are the true/false labels.
	 */
	public String[] buildLines(Ruleset ruleset, TextBlock context) {
		String[] lines = null;
		Variable next = context.getNextVariable(this);
		if (next != null) {
			lines = next.buildLines(ruleset, context);
		}
		else {
			lines = BridgeStrings.TRUE_FALSE_LABELS;
		}
		return lines;
	}
	
	public String getDefaultOption
		(Ruleset ruleset, IfRule curr, Player player) {
		return "true";		
	}
	
	public String[] getLines() {
		return ComparisonPhrases.isPhrases;
	}
	
	public String getSuitLabel() {
		return baseAttribute.getSuitLabel();
	}	

	public String getPartnerName() {
		return baseAttribute.getKey();
	}
	
	public HoldingsHandler getComponent() {
		return baseAttribute;
	}

	public BridgeHandView getParent() {
		return baseAttribute.getParent();
	}

	/**
	 * Passes a null parent, which resolveWith replaces anyway.
	 */
	public void handleAction(Player player) {
		resolveWith(player, null);
	}
	
	public void resolveWith(Player player, BridgeHandView parent) {
		baseAttribute.handleAction(player);
		// The parent argument is overwritten, so only the base's parent after its action counts.
		parent = baseAttribute.getParent();
		if (parent == null) {
			// We have to bail
			status = "false";
		}
		else {
			// status combines the parent's trick count with the value's full name, formatted by
			// the player; resolved is set in both branches.
			status = 
				player.formatSuit(
					parent.countTricks(), 
					valueAttribute.getFullName());
		}
		resolved = true;
	}
		
	public boolean applyChoice(Ruleset ruleset, 
			EditSessionFrame eng, TextBlock context) {
		boolean success = false;
		Variable next = context.getNextVariable(this);
		if (next != null) {
			success = next.applyChoice(ruleset, eng, context);
			// A failed choice from the next variable is read as a request to rewrite this one from
			// context.changeText.
			if (!success) {
				// The next left side is requesting a change
				// to the description of this variable
				success = applyText(ruleset, context.changeText);
			}
		}
		if (success) {
			refreshName();
		}
		return success;
	}
	
	private boolean applyText(Ruleset ruleset, String text) {
		// Modify our first variable based on a new string
		text = PhraseTranslator.translatePhrase(text,
			ruleset.options.selfName,
			ruleset.options.partnerName);
		if (text == "") {
			return false;
		}
		else {
			// A ValueToken result marks text that did not parse into a base, and the old base is
			// kept in that case.
			Variable temp = NodeFactory.parseSuit(text, ruleset, false);
			if (temp instanceof ValueToken) {
				return false;
			}
			// Only the base is replaced; the value part and the name stay until refreshName runs
			// in applyChoice.
			baseAttribute = (HoldingsHandler) temp;
			return true;
		}
	}
	
	/**
	 * The right side must be one of the true/false labels; anything else returns a ValueToken
	 * carrying the error text.
	 */
	public Variable parseRightSide(ParseBlock pb) {
		// This is the true false response after an if phrase
		if (!TextUtils.isInList(
			pb.description, BridgeStrings.TRUE_FALSE_LABELS)) {
			// Invalid right side
			String missingRight = 
				name + " (bbvxauitattr) does not use " +
				pb.description +		
				" for the right side of an if rule";
			return new ValueToken(missingRight);
		}

		// Parse the left side to make sure it is still valid
		parseSuitRule(pb);
		// The left side is parsed again first; if the block cannot advance, the pending nextBlock
		// is logged as active and returned.
		if (pb.advance()) {
			return super.parseRightSide(pb);
		}
		else {
			BridgeGameMain.gameLog.addToActive(pb.nextBlock);
			return pb.nextBlock;
		}
	}	

	public static void parseSuitRule(ParseBlock pb) {
		// Runs only at the first word of a phrase that has at least two words, one for the base
		// and one for the value.
		if (pb.currWord != 0) {
			return;
		}
		if (pb.remainingWords() < 2) {
			return;
		}
		
		// Saved so that every failure path can rewind the phrase to where it started.
		int before = pb.currWord;
		
		// Start by parsing and resolving the base attribute 
		SuitBid3.parseSuitRule(pb);
		// Each later base parser runs only if the earlier ones left nextBlock null, so the first
		// one that matches wins.
		if (pb.nextBlock==null) {
			NamedSuit.parseSuitRule(pb);
		}
      if (pb.nextBlock==null) {
        SuitReference.parseSuitRule(pb);
      }
      if (pb.nextBlock==null) {
        BeatRule.parseSuitRule(pb);
      }
		if (pb.nextBlock != null &&		// Found a holdings handler
			pb.remainingWords() >= 1) {
			HoldingsHandler handler = 
				(HoldingsHandler) pb.nextBlock;
			// Cleared so that a non-null nextBlock afterwards can only come from SuitName.
			pb.nextBlock = null;
			// Now parse the value of this attribute we are checking
			SuitName.parseSuitRule(pb);			
			// The value must use up every remaining word; for example, with three words a two-word
			// base and a one-word value give 0 left and succeed.
			if (pb.nextBlock != null &&
				pb.remainingWords() == 0) {
				// build a composite name for this rule
				String name =
					handler.getFullName() + " " +
					pb.nextBlock.getFullName();
				pb.nextBlock = 
					new NamedAttribute(
						name, 
						handler,
						(SuitName) pb.nextBlock);
				return;
			}
			else {
				// We could not parse the suit name 
				pb.currWord = before;
				// Rewind, so that the next parser in the caller starts from the same word.
				pb.nextBlock = null;
			}
		}
		else {
			// We could not parse the named attribute
			pb.currWord = before;
			pb.nextBlock = null;
		}
	}
	
}
