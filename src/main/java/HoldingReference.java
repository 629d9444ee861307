/*
 * A Variable standing for a named counter (baseName), taken over the whole hand or, through a
 * HoldingsHandler parent, over one suit. parseSuitRule builds it from rule text: it matches the
 * longest counter name, then lets the suit parsers supply the parent. The rule editor calls
 * buildCompletionList to offer choices and applyChoice to apply them, which either renames the
 * counter or replaces the parent. setStatusResolved works out the counter's value for a bid record
 * and keeps it as the status string. Most queries pass through to the parent and return an empty,
 * false or null result when there is none.
 */
import java.util.Vector;

public class HoldingReference extends Variable implements BridgeConstants2,
		CardFilter, DebugMenuConstants {
	// member variables
	private String baseName;
	/**
	 * A null parent means the reference covers the whole hand.
	 */
	private HoldingsHandler parent;

	public HoldingReference(String n, String nm, HoldingsHandler parent) {
		super(n);
		baseName = nm;
		this.parent = parent;
	}

	/**
	 * For example, baseName "length" with a parent named "spades" becomes "length of spades".
	 */
	public void updateName() {
		// Called again after the parent or baseName changes, because the inherited name is not
		// kept in step by itself.
		if (parent == null) {
			this.name = baseName;
		} else {
			name = baseName + " of " + parent.getFullName();
		}
	}

	/**
	 * Returns the bare counter name, not the full name that updateName builds.
	 */
	public String getName() {
		return baseName;
	}

	public void setName(String nm) {
		baseName = nm;
		updateName();
	}

	@Override
	public String getLabel() {
		return baseName;
	}

	@Override
	public boolean isCompound() {
		return true;
	}

	@Override
	public HoldingsHandler getComponent() {
		return parent;
	}

	@Override
	public String getSuitLabel() {
		if (parent == null) {
			return "";
		} else {
			return parent.getSuitLabel();
		}
	}

	@Override
	public String getPartnerName() {
		if (parent == null) {
			return "";
		} else {
			return parent.getKey();
		}
	}

	@Override
	public String getKey() {
		if (parent == null) {
			return "";
		} else {
			return parent.getKey();
		}
	}

	public BridgeHandView getCardRef() {
		if (parent == null) {
			return null;
		} else {
			return parent.getParent();
		}
	}

	@Override
	public boolean isEnabled() {
		if (parent == null) {
			return false;
		} else {
			return parent.isEnabled();
		}
	}

	@Override
	public boolean isSupported(String nm) {
		if (parent == null) {
			return false;
		} else {
			return parent.isSupported(nm);
		}
	}

	@Override
	public boolean matches(String tt, String tokens) {
		if (parent == null) {
			return false;
		} else if (!parent.matches(tt, tokens)) {
			return false;
		} else {
			// A match through the parent may have changed the parent's full name, so the displayed
			// name is rebuilt.
			updateName();
			return true;
		}
	}

	@Override
	public boolean matches(Ruleset rules) {
		// Matches only when the ruleset has a counter with this name and that counter is a root
		// node.
		ExpressionNode nd = rules.getCounter(baseName);
		if (nd == null) {
			return false;
		} else
			return nd.isRoot();
	}
	
	@Override
	public String[] buildLines(Ruleset rules, TextBlock tb) {
		String[] mi;
		// A following variable in the text block takes over the completion list. Only subject 1
		// gets this class's own list.
		Variable val = tb.getNextVariable(this);
		if (val != null) {
			mi = val.buildLines(rules, tb);
		}
		else {
			switch (tb.subject) {
			case 1 : 
				mi = buildCompletionList(rules, tb);
				break;
			default : mi = EMPTY_STRINGS; 
			}
		}
		return mi;
	}
	
	/**
	 * The phrase forms are offered only while bidding or when the counter is a root. That is 7
	 * entries, or 9 while playing, and leadingEntryCount records that count. The alternative added
	 * after them marks the form that matches the current parent's class. After that come all
	 * counter names, the current full name, and the enclosing group's unset text if that group is
	 * empty.
	 */
	public String[] buildCompletionList(Ruleset rules, TextBlock tb) {
		Vector data = new Vector();
		ExpressionNode nd = rules.getCounter(baseName);
		if (rules.isBidding() || (nd.isRoot())) {
			String counterName = nd.getName();
			data.addElement(counterName + " of the hand");
			data.addElement(counterName + " of a suit by name");
			data.addElement(counterName + " of a suit by nickname");
			data.addElement(counterName + " of a suit variable");
			data.addElement(counterName + " of a previously bid suit");
			if (rules.isPlaying()) {
				data.addElement(counterName + " of the suit of a played card");
				data.addElement(counterName + " of the suit of a card variable");
			}
			data.addElement("another player's " + counterName);
			data.addElement("the contracters' " + counterName);
			tb.leadingEntryCount = data.size();
			if (parent == null) {
				tb.addAlternative(counterName + " of the hand");
			} else if (parent instanceof SuitBid3) {
				if (parent.isEnabled()) {
					tb.addAlternative(counterName + " of a suit variable");
				} else {
					tb.addAlternative(counterName + " of a suit by name");
				}
			} else if (parent instanceof NamedSuit) {
				tb.addAlternative(counterName + " of a previously bid suit");
			} else if (parent instanceof SuitReference) {
				tb.addAlternative(counterName + " of the suit of a played card");
			}
		}
		// Counter names come after the leading entries, so leadingEntryCount still marks where the
		// phrase forms end.
		data.addAll(rules.getCounterNames());
		tb.addAlternative(name);
		if (tb.rule != null) {
			nd = tb.rule.findEnclosingGroup();
			if (nd.isEmpty()) {
				tb.addAlternative(nd.getUnsetText());
			}
		}
		return (String[]) data.toArray(new String[0]);
	}
	
	@Override
	public void setStatusResolved(BidRecord record) {
		// ns holds the suit index, or -1 for the whole hand. A parent whose key is not a suit name
		// zeroes the record's tally, sets the status to "0" and returns before the resolved
		// assignment at the end.
		int ns;
		if (parent == null) {
			ns = -1;
		} else {
			parent.handleAction(record.bidder);
			ns = TextUtils.indexOfIgnoreCase(parent.getKey(), SUIT_NAMES_PLURAL_4,
					SUIT_NAMES_SINGULAR_4);
			if (ns == -1) {
				Tally history = record.tally;
				history.total = 0;
				for (int i = 0; i <= 3; i++) {
					history.suitCounts[i] = 0;
				}
				status = "0";
				return;
			}
		}
		Tally history = record.tally;
		MacroCounter ct = record.ruleset.getCounter(baseName);
		if (ct != null) {
			// An existing holding is reused. Otherwise a valid counter gets a fresh Tally added to
			// the record history, and any other counter first has its dependents updated and is
			// then fetched or created on the bidder.
			Tally tally = record.bidder.findHolding(ct, 73);
			if (tally == null) {
				if (ct.isValid2()) {
					tally = new Tally(ct);
					record.history.addElement(tally);
				} else {
					CounterDependencies.updateDependents(record.bidder, ct,
							record.bidder.getCurrentSystem().getCounters(),
							record.bidder.getHoldings());
					tally = record.bidder.getOrCreateHolding(ct, 74);
				}
			}
			// The tally is merged into the record's running tally for suit ns. The status then
			// shows the total count for the whole hand, or for example suitCounts[2] when ns is 2.
			history.combine(record, tally, ns);
			if (ns == -1) {
				status = Counters.formatDouble(tally.count);
			} else {
				status = Counters.formatDouble(tally.suitCounts[ns]);
			}
			// The counter name is recorded as a custom name only while the bidder's current system
			// is its bidding system.
			if (record.bidder.getCurrentSystem() == record.bidder
					.getBiddingSystem()) {
				record.bidder.getCurrentSystem().addCustomName(ct.getName());
			}
		} else {
			status = "0";
		}
		resolved = true;
	}
	
	@Override
	public boolean applyChoice(Ruleset rules, EditSessionFrame appWindow, TextBlock tb) {
		boolean found;
		// The next variable is tried first. If it rejects the text, the text is parsed as a new
		// parent suit, and only then is the subject-1 match tried.
		Variable val = tb.getNextVariable(this);
		if (val != null) {
			found = val.applyChoice(rules, appWindow, tb);
			if (!found) {
				found = resolveParent(rules, tb.changeText);
			}
		}
		else found = false;
		if (!found) {
			switch (tb.subject) {
			case 1 : 
				found = matchSuitName(rules, tb, tb.changeText);
				break;
			default : found = false;
			}
		}
		if (found) updateName();
		return found;
	}

	private boolean resolveParent(Ruleset rules, String change) {
		// The phrase is translated with the player and partner names before parsing. A result of
		// ValueToken is treated as no suit and leaves the parent unchanged.
		change = PhraseTranslator.translatePhrase(change, rules.options.selfName, rules.options.partnerName);
		if (change == "") return false;
		Variable val = NodeFactory.parseSuit(change, rules, false);
		if (val instanceof ValueToken) {
			return false;
		} else {
			parent = (HoldingsHandler) val;
			return true;
		}
	}

	private boolean matchSuitName(Ruleset rules, TextBlock tb, String chg) {
		// Checks run in order: an offered alternative is accepted as it is, then a counter name,
		// compared without case, renames the counter. After that each phrase form re-parses the
		// parent from that fixed phrase, and "of the hand" clears the parent.
		if (tb.alternatives.contains(chg)) {
			return true;
		} else if (rules.getCounterNamesUpper().contains(chg.toUpperCase())) {
			baseName = chg;
			return true;
		} else if (chg.indexOf("a suit by name") > -1) {
			return resolveParent(rules, "a suit by name");
		} else if (chg.indexOf("a suit by nickname") > -1) {
			return resolveParent(rules, "a suit by nickname");
		} else if (chg.indexOf("a suit variable") > -1) {
			return resolveParent(rules, "a suit variable");
		} else if (chg.indexOf("a previously bid suit") > -1) {
			return resolveParent(rules, "a previously bid suit");
		} else if (chg.indexOf("the suit of a played card") > -1) {
			return resolveParent(rules, "the suit of a played card");
		} else if (chg.indexOf(" of the hand") > -1) {
				parent = null;
				return true;
		} else {
			return false;
		}
	}

	/**
	 * Finds the longest counter name that starts the remaining text. For example, with counters
	 * "POINTS" and "POINTS COUNT" and the text "points count of spades", the second wins and
	 * currWord moves forward 2 words. Then an optional "in" or "of" is skipped, and SuitBid3,
	 * NamedSuit, SuitReference and BeatRule are tried in that order for the suit. The result is
	 * accepted only if the text ends at the counter name or the suit parser uses every remaining
	 * word. Otherwise currWord is restored and nextBlock is cleared.
	 */
	public static void parseSuitRule(ParseBlock cards) {
		
		Vector namesUpper = cards.ruleset.getCounterNamesUpper();
		Vector namesNormal = cards.ruleset.getCounterNames();
		if (namesUpper.size() == 0) return;
		int ix = cards.currWord;
		String txt;
		if (ix == 0) {
			txt = cards.description;
		}
		else {
			txt = TextUtils.getWordsFrom(cards.description, ix+1);
		}
		String testName = txt.toUpperCase();
		String maxMatch = "";
		int maxIndex = -1;
		for (int i=0; i < namesUpper.size(); i++) {
			String named = (String)namesUpper.elementAt(i);
			if (testName.startsWith(named)) {
				if (named.length() > maxMatch.length()) {
					maxIndex = i;
					maxMatch = named;
				}
			}
		}
		if (maxIndex == -1) return;
		// namesUpper and namesNormal are used by the same index, so the case-preserved name is the
		// one stored.
		String hldName = (String)namesNormal.elementAt(maxIndex);
		cards.currWord = ix + TextUtils.wordCount(hldName);
		if (cards.currWord == cards.numWords) {
			cards.nextBlock = new HoldingReference(hldName, hldName, null);
			return; 
		}
		// Taken before the connector is skipped, so the full name keeps it, for example "points
		// count of spades".
		txt = TextUtils.getWordsFrom(cards.description, cards.currWord+1);
		if (cards.words[cards.currWord] == ("in") || cards.words[cards.currWord] == ("of")) {
			cards.currWord++;
			if (cards.remainingWords() < 1) {
				// A connector with nothing after it is not a match, so the parse position is
				// rolled back.
				cards.currWord = ix;
				cards.nextBlock = null;
				return;
			}
		}
		SuitBid3.parseSuitRule(cards);
		if (cards.nextBlock == null) {
			NamedSuit.parseSuitRule(cards);
		}
		if (cards.nextBlock == null) {
			SuitReference.parseSuitRule(cards);
		}
		if (cards.nextBlock == null) {
			BeatRule.parseSuitRule(cards);
		}
		if (cards.nextBlock != null) {
			if (cards.currWord == cards.numWords) {
				cards.nextBlock = new HoldingReference(hldName +
						" " + txt, hldName, (HoldingsHandler)cards.nextBlock);
				return;
			}
		} 
		cards.currWord = ix;
		cards.nextBlock = null;
	}
	
}
