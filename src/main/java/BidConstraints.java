import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/* Collection of constraints on a hand. */

public class BidConstraints
	implements
		Cloneable,
		BridgeConstants2,
		BridgeBidConstants,
		DebugMenuConstants {

	/* Ruleset that is associated with this BidConstraint. */
	public Ruleset context;

	private Hashtable<String, NameValuePair> constraints ;

	/* Construct constraint collection object. */
	public BidConstraints(Ruleset context) {
		this.context = context;
		constraints = new Hashtable<String, NameValuePair>();
	}

	/* Get size of constraint collection. */
	public int size() {
		return constraints.size();
	}

	/* Get keys for constraint collection. */
	public Enumeration<java.lang.String> keys() {
		return constraints.keys();
	}

	/* Set value of specified constraint key.  If key already exists, update
	   corresponding value.  If not, insert key and value. */
	public void setConstraint(String key, String value) {
		// An existing pair is changed in place rather than replaced, so any holder of that
		// NameValuePair sees the new value.
		if (constraints.containsKey(key)) {
			constraints.get(key).setValue(value);
		} else {
			constraints.put(key, new NameValuePair(key, value));
		}
	}

	/* Find constraint by name and return corresponding value.  Return empty
	   string if constraint is not found. */
	public String getConstraint(String key) {
		// A missing key gives "" rather than null, and callers test for "" to mean unset.
		if (constraints.containsKey(key)) {
			 return constraints.get(key).getValue();
		} else {
			return "";
		}
	}

	/* Find key associated with specified value.  If key can't be found, it
	   will remain unconstrained, so return blank string. */
	public String findKeyByValue(String value) {
		// Iteration count comes from the table size and keys come from one enumeration, so the
		// table must not change during the loop. Only keys also found in the ruleset's name index,
		// compared upper-cased, are tested. The first key whose suit matches is returned; with
		// several matches the one returned depends on hash order.
		String key;
		Enumeration i;
		Object o;

		i = constraints.keys();
		for (int j = 0; j < constraints.size(); j++) {
			key = (String)i.nextElement();
			if (context.upperNameIndex.containsKey(key.toUpperCase())) {
				o = constraints.get(key);
				if (BridgeBidUtil.isSameSuit(((NameValuePair)o).getValue(), value)) {
					return key;
				}
			}
		}

		// An empty string means no key is bound to that suit, so the suit stays unconstrained.
		return "";
	}

	/* Return true if it may be possible to set key to value. */
	public boolean canSetConstraint(
		String key,
		String value,
		Variable variable,
		String altName,
		AbstractBid bid,
		Resolver resolver,
		Assignment assignment) {

		String binding, s2;
		int index1, index2, rank;
		Assignment bidAssignment;
		Vector vec;

		/* First, make sure a valid notrump suit name is not being assigned
		   to an established suit.  This can only be done with the special
		   undecided value. */
		if ((assignment.bidding.getSuit() == "Notrump") && (value != "undecided")
			&& (context.upperNameIndex.containsKey(key.toUpperCase()))) {

			assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
				"\" can not be set to \"" + value +
				"\", the bid was in notrump.");
			return false;
		}

		// The current binding is read from the resolver, not from this collection. The branch
		// below runs only when that binding is set.
		binding = resolver.findFirstConstraint(key);
		if (binding != "") {
			s2 = value;

			/* Suit bids and beat rules use the variable label instead. */
			if ((variable instanceof SuitBid3) ||
				(variable instanceof BeatRule)) {
				s2 = variable.getSuitLabel();
			}

			/* Next check to see if NamedSuit has been assigned to either
			   current bid suit or its alternate name.  Call it good in that
			   case. */
			if ((variable instanceof NamedSuit) ||
			    ((variable instanceof SuitBid3) && ((SuitBid3)variable).isEmpty())) {
				index1 = TextUtils.indexOfIgnoreCase(altName, SUIT_NAMES_SINGULAR, SUIT_NAMES_PLURAL);
				if (index1 > -1) {
					index2 = TextUtils.indexOfIgnoreCase(binding, SUIT_NAMES_SINGULAR, SUIT_NAMES_PLURAL);
					if (index1 == index2) {
						assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
							"\" can be set to \"" + value + " (" + altName +
							")\" at any time.");
						return true;
					}
				}
			}

			/* Check for case that suit is already assigned to the value.
			   Call it good. */
			if (value.equalsIgnoreCase(binding)) {
				assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
					"\" can be set to \"" + value +
					"\", in fact, " + value + " is the current value.");
				return true;
			}

			/* Also check for case where value equals alternate name of
			   current value.  Again, call it good. */
			if (altName.equalsIgnoreCase(binding)) {
				assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
					"\" can be set to \"" + value +
					"\", which is " + altName + ".");
				return true;
			}

			/* Check for case where both suits have the same index in
			   SUIT_NAMES_SINGULAR or SUIT_NAMES_PLURAL.  Call it good also
			   in this case. */
			index1 = TextUtils.indexOfIgnoreCase(value, SUIT_NAMES_SINGULAR, SUIT_NAMES_PLURAL);
			if (index1 > -1) {
				index2 = TextUtils.indexOfIgnoreCase(binding, SUIT_NAMES_SINGULAR, SUIT_NAMES_PLURAL);
				if (index1 == index2) {
					assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
						"\" can be set to \"" + value + "\" at any time.");
					return true;
				}
			}

			/* Check case that value is the special undecided value. */
			if (value.equalsIgnoreCase("undecided")) {
				// Undecided is refused once the key is bound to one of the SUIT_NAMES_ALL_8 names.
				// Any other current value may fall back to undecided.
				if (TextUtils.indexOfIgnoreCase(binding, SUIT_NAMES_ALL_8) > -1) {
					assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
						"\" can not be set to \"" + value +
						"\", it is constrained to " + binding + ".");
					return false;
				}

				assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
					"\" can be set to \"" + value + "\" at any time.");
				return true;
			}

			/* Next check to see if other suit has already been defined.
			   If that is true, set that other suit to current value.
			   Call it good. */
			if (context.upperNameIndex.containsKey(value.toUpperCase())) {
				// This is a check with a side effect: the other named variable is bound to the
				// current suit here, before true is returned.
				setConstraint(value, binding);
				if (BridgeBidUtil.isSuitName(binding)) {
					binding = BridgeBidUtil.toAlternateName(binding);
				}
				assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
					"\" can be set to \"" + value + "\" if " + value +
					" gets set to " + binding + ".");
				return true;
			}

			/* Check to see if value is a rank (i.e. not a suit). */
			rank = TextUtils.indexOfIgnoreCase(s2, SUIT_RANKS_BY_LENGTH);
			if (rank > -1) {
				/* If bid is specified, check its context for a conflict. */
				if (bid != null) {
					bidAssignment = bid.getContext();
					if (bidAssignment != null) {
						// A non-empty result from checkConflict is the reason text for the
						// refusal.
						s2 = bidAssignment.mySequence.checkConflict(value, binding);
						if (s2 != "") {
							assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
								"\" can not be set to \"" + value +
								"\" because " + s2);
							return false;
						}
					}
				}

				/* Notrump can not be given a rank. */
				if (binding.equalsIgnoreCase("Notrump")) {
					assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
						"\" can not be set to \"" + value + "\".");
					return false;
				}

				// Order matters: the constraint is stored before the rank table is updated, and
				// both happen only after the conflict and notrump checks pass.
				setConstraint(value, binding);
				assignment.getBidInfo().proxySuits.setLengthBid(rank,binding);
				if (BridgeBidUtil.isSuitName(binding)) {
					binding = BridgeBidUtil.toAlternateName(binding);
				}
				assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
					"\" can be set to \"" + value + "\" if " + value +
					" gets set to " + binding + ".");
				return true;
			}

			/* Next check case of major or minor suit names being defined. */
			index1 = TextUtils.indexOfIgnoreCase(value, MAJOR_MINOR_RANKS);

			// The major/minor index from MAJOR_MINOR_RANKS is passed to setMajorMinorSuit
			// unchanged. A major rank needs a major suit and a minor rank needs a minor suit
			// before anything is stored.
			if (index1 > -1) {
				if (TextUtils.isInList(value, MAJOR_RANKS_WITH_DEALT) &&
					TextUtils.isNotInList(binding, MAJOR_SUIT_NAMES)) {

					assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
						"\" can not be set to \"" + value +
						"\" because " + key +
						" is not a major suit.");

					return false;
				}

				if (TextUtils.isInList(value, MINOR_RANKS_WITH_DEALT) &&
					TextUtils.isNotInList(binding, MINOR_SUIT_NAMES)) {

					assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
						"\" can not be set to \"" + value +
						"\" because " + key +
						" is not a minor suit.");

					return false;
				}

				setConstraint(value, binding);
				assignment.getBidInfo().proxySuits.setMajorBid(index1,binding);
				if (BridgeBidUtil.isSuitName(binding)) {
					binding = BridgeBidUtil.toAlternateName(binding);
				}
				assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
					"\" can be set to \"" + value + "\" if " + value +
					" gets set to " + binding + ".");
				return true;
			}

			/* At this point, the variable already has a suit assigned, so
			   we call it bad if the two are not the same. */
			if (BridgeBidUtil.isSuitName(binding)) {
				binding = BridgeBidUtil.toAlternateName(binding);
			}
			assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
				"\" can not be set to \"" + value +
				"\" because " + key +
				" must match " + binding + ".");
			return false;
		}

		/* At this point, check constraints present in main group. */
		if (assignment.mainGroup != null) {
			if (context.upperNameIndex.containsKey(key.toUpperCase())) {
				binding = null;
				vec = resolver.collectConstraintKeys();

				// After this loop, binding is the resolver value of the last resolver key that relates
				// to it in the main group, and null otherwise.
				for (int i = 0; i < vec.size(); i++) {
					s2 = (String)vec.elementAt(i);
					if (assignment.mainGroup.isCompatible(s2, key)) {
						binding = resolver.findFirstConstraint(s2);
					}
				}

				// An undecided value is never promoted. It falls through to the general "may be
				// set" result.
				if ((binding != null) && (value != "undecided")) {
					/* Promote current suit to specified value. */
					setConstraint(value, binding);
					if (BridgeBidUtil.isSuitName(binding)) {
						binding = BridgeBidUtil.toAlternateName(binding);
					}
					assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
						"\" can be set to \"" + value + "\" if " + value +
						" gets set to " + binding + ".");

					return true;
				}
			}
		}

		/* The suit wasn't previously assigned, and it isn't fixed by the
		   main group, so it may be set. */
		assignment.notes.addElement("\"" + TextUtils.capitalize(key) +
			"\" may be set to \"" + value + "\".");

		return true;
	}

	/* Get constraints as a string array. */
	public String[] getEntriesAsStrings() {
		int i;
		Enumeration iter;
		String key;
		NameValuePair pair;
		String s;
		String[] v;

		/* Allocate array for return. */
		v = new String[constraints.size()];

		/* Loop through all keys and add elements to array. */
		iter = constraints.keys();
		// The array is filled in hash order, so entry order follows no defined sequence.
		for (i = 0; i < constraints.size(); i++) {
			key = (String)(iter.nextElement());
			pair = (constraints.get(key));
			s = key + " = " + pair.getValue();
			v[i] = s;
		}

		/* Return array of strings. */
		return v;
	}

	/* Print constraints to the console. */
	public void dumpConstraints() {
		int i, limit;
		Enumeration iter;
		String key, value;
		NameValuePair pair;

		// startupStage is raised twice here and lowered twice at the end, which deepens the indent
		// and then restores it. The two must stay balanced.
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent() + "Constraints size = " + constraints.size() +
				" " + TextUtils.hashCode(this));

		BridgeGameMain.startupStage++;

		/* Loop through all keys and print each entry. */
		iter = constraints.keys();
		for (i = 0, limit = constraints.size(); i < limit; i++) {
			key = (String)iter.nextElement();
			pair = constraints.get(key);
			value = pair.getValue();
			System.out.println(TextUtils.indent() + i + ": " + key + " = " + value);
		}

		BridgeGameMain.startupStage--;
		BridgeGameMain.startupStage--;
	}

	/* Get keys as String array. */
	public String[] getKeys() {
		String[] keys;
		Enumeration eNum;

		keys = new String[constraints.size()];
		eNum = this.keys();

		for (int i = 0; i < constraints.size(); i++) {
			keys[i] = (String)eNum.nextElement();
		}

		return keys;
	}

	/* Log message with display indented. */
	private void logIndented(String text) {
		// This lowers startupStage twice and never raises it, so each call leaves the level two
		// lower.
		BridgeGameMain.startupStage--;

		System.out.println(TextUtils.indent() + text);

		BridgeGameMain.startupStage--;
	}
}
