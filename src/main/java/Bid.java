/*
 * Models what is known about one suit's length as a min..max card range, along with an optional
 * holding (a code plus rank letters) and nine boolean flags. Integer.MIN_VALUE in minLength means
 * the length is unset, and Integer.MAX_VALUE in maxLength means minLength is an exact length.
 * Narrowing methods (intersectLengths, applyRelation, raiseMinAbove, lowerMaxTo and the like) and
 * the widening unionLengths update the range. Many describe methods turn it into text, some adding
 * partnerLength, which loadPartnerExtra reads from a player's strategy, to give partnership
 * totals. Most hand-view interface methods return empty, -1 or null, and the debug printers nest
 * their output by shifting BridgeGameMain.startupStage.
 */
import java.util.Vector;

public class Bid implements Cloneable, BridgeHandView, SuitHolder
{
	/**
	 * Short name of the suit, returned by getBidText and describeContractAt(1);
	 * describeContractText takes its first character, so it must not be empty there.
	 */
	public String suitName;
	/**
	 * Display label used in all text output; the checks against "longest suit" use ==, so they
	 * match only when the label is that same literal instance.
	 */
	public String suitLabel;
	/**
	 * Integer.MIN_VALUE here means no length is known yet; isSet and every describe method test
	 * this first.
	 */
	public int minLength;
	/**
	 * Integer.MAX_VALUE with a set minimum marks minLength as an exact length, while 13 marks an
	 * open top ("or more").
	 */
	public int maxLength;
	/**
	 * Count added to the bounds for partnership totals, filled by loadPartnerExtra and not touched
	 * by the range-changing methods.
	 */
	public int partnerLength;
	public String holdingLetters;
	/**
	 * -1 means no holding; any other value is used as holdingCode - 40 to index
	 * STRING_MATCH_OPERATORS, so it must fall inside that table.
	 */
	public int holdingCode;
	public boolean isMajor;
	public boolean isUncertain;
	public boolean isDoubled;
	public boolean isForcing;
	public boolean isInvited;
	public boolean isPassed;
	public boolean isGameForcing;
	public boolean isSlam;
	public boolean isNonVulnerable;

	/**
	 * Starts with an unset range, no holding, a zero partner count and all flags false.
	 */
	public Bid(String suitName, String suitLabel)
	{
		this.suitName = suitName;
		this.suitLabel = suitLabel;
		minLength = Integer.MIN_VALUE;
		maxLength = Integer.MAX_VALUE;
		partnerLength = 0;
		holdingLetters = "";
		holdingCode = -1;
		isMajor = false;
		isUncertain = false;
		isDoubled = false;
		isForcing = false;
		isInvited = false;
		isPassed = false;
		isGameForcing = false;
		isSlam = false;
		isNonVulnerable = false;
	}

	/**
	 * Copies everything except partnerLength, which restarts at 0, so the copy needs
	 * loadPartnerExtra before its partnership text shows real totals; copy() by contrast keeps the
	 * partner count.
	 */
	public Bid(Bid bid)
	{
		suitName = bid.suitName;
		suitLabel = bid.suitLabel;
		minLength = bid.minLength;
		maxLength = bid.maxLength;
		partnerLength = 0;
		holdingLetters = bid.holdingLetters;
		holdingCode = bid.holdingCode;
		isMajor = bid.isMajor;
		isUncertain = bid.isUncertain;
		isDoubled = bid.isDoubled;
		isForcing = bid.isForcing;
		isInvited = bid.isInvited;
		isPassed = bid.isPassed;
		isGameForcing = bid.isGameForcing;
		isSlam = bid.isSlam;
		isNonVulnerable = bid.isNonVulnerable;
	}

	// Encodes the nine flags as a string of T/F characters
	public String flagsString()
	{
		// Characters follow the field order isMajor through isNonVulnerable, so a bid with only
		// isDoubled set gives "FFTFFFFFF".
		String flags;
		if (isMajor) {
			flags = "T";
		} else {
			flags = "F";
		}
		if (isUncertain) {
			flags = flags + "T";
		} else {
			flags = flags + "F";
		}
		if (isDoubled) {
			flags = flags + "T";
		} else {
			flags = flags + "F";
		}
		if (isForcing) {
			flags = flags + "T";
		} else {
			flags = flags + "F";
		}
		if (isInvited) {
			flags = flags + "T";
		} else {
			flags = flags + "F";
		}
		if (isPassed) {
			flags = flags + "T";
		} else {
			flags = flags + "F";
		}
		if (isGameForcing) {
			flags = flags + "T";
		} else {
			flags = flags + "F";
		}
		if (isSlam) {
			flags = flags + "T";
		} else {
			flags = flags + "F";
		}
		if (isNonVulnerable) {
			flags = flags + "T";
		} else {
			flags = flags + "F";
		}
		return flags;
	}

	/**
	 * Any of doubled, forcing or game forcing wins outright, so a major that is uncertain but
	 * forcing still returns true; otherwise only major plus uncertain returns false.
	 */
	public boolean isCompatible()
	{
		if (isDoubled || isForcing || isGameForcing) {
			return true;
		}
		if (isMajor && isUncertain) {
			return false;
		}
		return true;
	}

	/**
	 * True only when the major, uncertain and slam flags are all set.
	 */
	public boolean isSlamInterest()
	{
		if (isMajor && (isUncertain && isSlam)) {
			return true;
		}
		return false;
	}

	public boolean hasUncertainMajor()
	{
		if (isMajor && isUncertain) {
			return true;
		}
		return false;
	}

	@Override
	public String toString()
	{
		// Branch order matters: unset, then exact, then the fully open 0..13, then upper-only,
		// lower-only, single value and a range. Sums with partnerLength are not capped, e.g. 5..7
		// with partner 3 reads "from 5 to 7, partnership has from 8 to 10".
		if (minLength == Integer.MIN_VALUE) {
			return "Length of " + this.suitLabel
					+ " has not been set";
		}
		if (maxLength == Integer.MAX_VALUE) {
			return "Length of "
					+ this.suitLabel
					+ " is "
					+ Integer.toString(minLength)
					+ ", partnership has "
					+ Integer.toString(minLength + partnerLength);
		}
		// Tested before the separate 0 and 13 cases so that a fully open range reads as
		// undetermined rather than "13 or less".
		if ((minLength == 0) && (maxLength == 13)) {
			return "Partner's "
					+ this.suitLabel
					+ " count could not be determined from their bid, partnership has "
					+ Integer.toString(partnerLength) + " or more";
		}
		String s = "Length of " + this.suitLabel + " is ";
		if (minLength == 0) {
			return s + Integer.toString(maxLength)
					+ " or less, partnership has "
					+ Integer.toString(maxLength + partnerLength) + " or less";
		}
		if (maxLength == 13) {
			return s + Integer.toString(minLength)
					+ " or more, partnership has "
					+ Integer.toString(minLength + partnerLength) + " or more";
		}
		if (minLength == maxLength) {
			return s + Integer.toString(minLength)
					+ ", partnership has "
					+ Integer.toString(minLength + partnerLength);
		}
		return s + "from " + Integer.toString(minLength) + " to "
				+ Integer.toString(maxLength)
				+ ", partnership has from "
				+ Integer.toString(minLength + partnerLength) + " to "
				+ Integer.toString(maxLength + partnerLength);
	}

	/**
	 * An empty description is passed back as is, so no lone "?" appears; otherwise "?" is appended
	 * when the length is uncertain.
	 */
	public String describeUncertain()
	{
		String s = describeLength();
		if (s == "") {
			return s;
		}
		if (isUncertain) {
			return s + "?";
		}
		return s;
	}

	/**
	 * Unlike toString, this has no 0..13 special case, so a fully open range reads "13 or less",
	 * and a "longest suit" of 4 or more gives empty text.
	 */
	public String describeLength()
	{
		if (minLength == Integer.MIN_VALUE) {
			return "Length of " + this.suitLabel + " has not been set";
		}
		if (maxLength == Integer.MAX_VALUE) {
			return "Length of " + this.suitLabel + " is "
					+ Integer.toString(minLength);
		}
		String s = "Length of " + this.suitLabel + " is ";
		if (minLength == 0) {
			return s + Integer.toString(maxLength) + " or less";
		}
		if (maxLength == 13) {
			if ((minLength == 4) && (this.suitLabel == "longest suit")) {
				return "";
			}
			return s + Integer.toString(minLength) + " or more";
		}
		if (minLength == maxLength) {
			return s + Integer.toString(minLength);
		}
		return s + "from " + Integer.toString(minLength) + " to "
				+ Integer.toString(maxLength);
	}

	/**
	 * The unset and exact cases ignore partnerLength; the others add it without capping, e.g. 0..3
	 * with partner 4 gives "P/S has 7 or less."
	 */
	public String describePartnership()
	{
		if (minLength == Integer.MIN_VALUE) {
			return "Length of " + this.suitLabel + " has not been set.";
		}
		if (maxLength == Integer.MAX_VALUE) {
			return "Length of " + this.suitLabel + " is "
					+ Integer.toString(minLength) + ".";
		}
		if (minLength == 0) {
			return "P/S has "
					+ Integer.toString(maxLength + partnerLength) + " or less.";
		}
		if (maxLength == 13) {
			return "P/S has "
					+ Integer.toString(minLength + partnerLength) + " or more.";
		}
		if (minLength == maxLength) {
			return "P/S has " + Integer.toString(minLength + partnerLength)
					+ ".";
		}
		return "P/S has from " + Integer.toString(minLength + partnerLength)
				+ " to " + Integer.toString(maxLength + partnerLength) + ".";
	}

	/**
	 * Same "?" rule as describeUncertain, applied to describeCount.
	 */
	public String describeUncertainSuit()
	{
		String s = describeCount();
		if (s == "") {
			return s;
		}
		if (isUncertain) {
			return s + "?";
		}
		return s;
	}

	/**
	 * Gives the capitalized label, the operator word picked by holdingCode - 40, and the rank
	 * letters; with no holding the text is empty.
	 */
	public String describeHolding()
	{
		if (holdingCode != -1) {
			return TextUtils.capitalize(this.suitLabel) + " "
					+ STRING_MATCH_OPERATORS[(holdingCode - 40)] + " "
					+ holdingLetters;
		}
		return "";
	}

	public String describe()
	{
		return describeCount();
	}

	public String describeLowercase()
	{
		return describeCount().toLowerCase();
	}

	/**
	 * Labels found in SUIT_NAMES_PLURAL_4 get number-first text such as "5-7 " plus the label; any
	 * other label gets a capitalized sentence such as "<Label> is from 5 to 7". An unset range
	 * gives empty text in both forms, and the "longest suit" 4-or-more case is empty in the
	 * second.
	 */
	public String describeCount()
	{
		if (TextUtils.isInList(this.suitLabel, SUIT_NAMES_PLURAL_4)) {
			if (minLength == Integer.MIN_VALUE) {
				return "";
			}
			if (maxLength == Integer.MAX_VALUE) {
				return Integer.toString(minLength) + " " + this.suitLabel;
			}
			if (minLength == 0) {
				return Integer.toString(maxLength) + " or less "
						+ this.suitLabel;
			}
			if (maxLength == 13) {
				return Integer.toString(minLength) + " or more "
						+ this.suitLabel;
			}
			if (minLength == maxLength) {
				return Integer.toString(minLength) + " " + this.suitLabel;
			}
			return Integer.toString(minLength) + "-" + Integer.toString(maxLength) + " "
					+ this.suitLabel;
		}
		if (minLength == Integer.MIN_VALUE) {
			return "";
		}
		if (maxLength == Integer.MAX_VALUE) {
			return TextUtils.capitalize(this.suitLabel) + " is "
					+ Integer.toString(minLength);
		}
		if (minLength == 0) {
			return TextUtils.capitalize(this.suitLabel) + " is "
					+ Integer.toString(maxLength) + " or less";
		}
		if (maxLength == 13) {
			if ((minLength == 4) && (this.suitLabel == "longest suit")) {
				return "";
			}
			return TextUtils.capitalize(this.suitLabel) + " is "
					+ Integer.toString(minLength) + " or more";
		}
		if (minLength == maxLength) {
			return TextUtils.capitalize(this.suitLabel) + " is "
					+ Integer.toString(minLength);
		}
		return TextUtils.capitalize(this.suitLabel) + " is from "
				+ Integer.toString(minLength) + " to "
				+ Integer.toString(maxLength);
	}

	/**
	 * Same branch order as describeCount, but worded as card counts, e.g. 5..13 gives "at least 5
	 * cards in " plus the label.
	 */
	public String describeCards()
	{
		if (TextUtils.isInList(this.suitLabel, SUIT_NAMES_PLURAL_4)) {
			if (minLength == Integer.MIN_VALUE) {
				return "";
			}
			if (maxLength == Integer.MAX_VALUE) {
				return Integer.toString(minLength) + " cards in "
						+ this.suitLabel;
			}
			if (minLength == 0) {
				return "up to " + Integer.toString(maxLength) + " cards in "
						+ this.suitLabel;
			}
			if (maxLength == 13) {
				return "at least " + Integer.toString(minLength) + " cards in "
						+ this.suitLabel;
			}
			if (minLength == maxLength) {
				return Integer.toString(minLength) + " cards in "
						+ this.suitLabel;
			}
			return Integer.toString(minLength) + " to "
					+ Integer.toString(maxLength) + " cards in " + this.suitLabel;
		}
		if (minLength == Integer.MIN_VALUE) {
			return "";
		}
		if (maxLength == Integer.MAX_VALUE) {
			return Integer.toString(minLength) + " cards in "
					+ TextUtils.capitalize(this.suitLabel);
		}
		if (minLength == 0) {
			return "up to " + Integer.toString(maxLength) + " cards in "
					+ TextUtils.capitalize(this.suitLabel);
		}
		if (maxLength == 13) {
			if ((minLength == 4) && (this.suitLabel == "longest suit")) {
				return "";
			}
			return "at least " + Integer.toString(minLength) + " cards in "
					+ TextUtils.capitalize(this.suitLabel);
		}
		if (minLength == maxLength) {
			return Integer.toString(minLength) + " cards in "
					+ TextUtils.capitalize(this.suitLabel);
		}
		return Integer.toString(minLength) + " to "
				+ Integer.toString(maxLength) + " cards in "
				+ TextUtils.capitalize(this.suitLabel);
	}

	/**
	 * Same "?" rule as describeUncertain, applied to describePartnerCount.
	 */
	public String describePartnerUncertain()
	{
		String s = describePartnerCount();
		if (s == "") {
			return s;
		}
		if (isUncertain) {
			return s + "?";
		}
		return s;
	}

	/**
	 * Only labels in SUIT_NAMES_PLURAL_4 get text. Each bound has partnerLength added and is
	 * capped at 13, except for an exact length, which is summed uncapped.
	 */
	public String describePartnerCount()
	{
		if (TextUtils.isInList(this.suitLabel, SUIT_NAMES_PLURAL_4)) {
			if (minLength == Integer.MIN_VALUE) {
				return "";
			}
			if (maxLength == Integer.MAX_VALUE) {
				return Integer.toString(minLength + partnerLength) + " "
						+ this.suitLabel;
			}
			if (minLength == 0) {
				// With no partner cards the lower total is 0, so the text is "or less"; e.g. 0..4
				// with partner 3 instead gives "3-7".
				if (partnerLength == 0) {
					return Integer.toString(Math.min(maxLength
							+ partnerLength, 13))
							+ " or less " + this.suitLabel;
				}
				return Integer.toString(Math.min(partnerLength, 13)) + "-"
						+ Integer.toString(Math.min(maxLength + partnerLength,
								13)) + " "
						+ this.suitLabel;
			}
			if (maxLength == 13) {
				return Integer.toString(Math.min(minLength + partnerLength, 13))
						+ " or more " + this.suitLabel;
			}
			if (minLength == maxLength) {
				return Integer.toString(Math.min(minLength + partnerLength, 13))
						+ " " + this.suitLabel;
			}
			// When the upper total passes 13 the range is shown as open, e.g. 4..6 with partner 8
			// gives 12..14 and reads "12 or more".
			if (maxLength + partnerLength > 13) {
				return Integer.toString(Math.min(minLength + partnerLength, 13))
						+ " or more " + this.suitLabel;
			}
			return Integer.toString(Math.min(minLength + partnerLength, 13)) + "-"
					+ Integer.toString(Math.min(maxLength + partnerLength, 13))
					+ " " + this.suitLabel;
		}
		return "";
	}

	@Override
	public String describeContract()
	{
		return this.suitLabel;
	}

	/**
	 * 1 selects the short name; any other index selects the label.
	 */
	@Override
	public String describeContractAt(int i)
	{
		if (i == 1) {
			return this.suitName;
		}
		return this.suitLabel;
	}

	@Override
	public String getBidText()
	{
		return this.suitName;
	}

	@Override
	public String getLeadText()
	{
		return this.suitLabel;
	}

	@Override
	public String getPlayerName()
	{
		return this.suitLabel;
	}

	/**
	 * Only the identical "min" literal selects the minimum; any other string, including an equal
	 * but distinct one, returns the raw maximum, which may be a sentinel.
	 */
	public int length(String bound)
	{
		if (bound == "min") {
			return minLength;
		}
		return maxLength;
	}

	/**
	 * Because Integer.MAX_VALUE also marks an exact length, an exact length reports its maximum as
	 * "not set".
	 */
	public String describeBound(String bound)
	{
		if (bound == "min") {
			if (minLength == Integer.MIN_VALUE) {
				return "not set";
			}
			return Integer.toString(minLength);
		}
		if (maxLength == Integer.MAX_VALUE) {
			return "not set";
		}
		return Integer.toString(maxLength);
	}

	/**
	 * An unset bound yields partnerLength alone, and sums are capped at 13, e.g. min 10 with
	 * partner 5 gives "13".
	 */
	public String boundWithPartner(String bound)
	{
		if (bound == "min") {
			if (minLength == Integer.MIN_VALUE) {
				return Integer.toString(partnerLength);
			}
			if (minLength + partnerLength > 13) {
				return Integer.toString(13);
			}
			return Integer.toString(minLength + partnerLength);
		}
		if (maxLength == Integer.MAX_VALUE) {
			return Integer.toString(partnerLength);
		}
		if (maxLength + partnerLength > 13) {
			return Integer.toString(13);
		}
		return Integer.toString(maxLength + partnerLength);
	}

	/**
	 * Raw minimum, which is Integer.MIN_VALUE when unset; loadPartnerExtra reads a view's partner
	 * count through this method.
	 */
	@Override
	public int length()
	{
		return minLength;
	}

	/**
	 * Partnership range with totals capped at 13, and "0" when unset. For 5..9 with partner 6 the
	 * result is "11 to 13"; when the lower total alone exceeds 13, just "13" is returned.
	 */
	@Override
	public String getOpeningBid()
	{
		if (minLength == Integer.MIN_VALUE) {
			return "0";
		}
		if (maxLength == Integer.MAX_VALUE) {
			if (minLength + partnerLength > 13) {
				return Integer.toString(13);
			}
			return Integer.toString(minLength + partnerLength);
		}
		if (minLength + partnerLength > 13) {
			return Integer.toString(13);
		}
		if (maxLength + partnerLength > 13) {
			return Integer.toString(minLength + partnerLength) + " to "
					+ Integer.toString(13);
		}
		return Integer.toString(minLength + partnerLength) + " to "
				+ Integer.toString(maxLength + partnerLength);
	}

	/**
	 * No partner count and no special cases, so a fully open range reads "0 to 13".
	 */
	public String describeRange()
	{
		if (minLength == Integer.MIN_VALUE) {
			return "0";
		}
		if (maxLength == Integer.MAX_VALUE) {
			return Integer.toString(minLength);
		}
		return Integer.toString(minLength) + " to "
				+ Integer.toString(maxLength);
	}

	/**
	 * 0 is unset or fully open, 1 exact, 2 bounded on both sides, 3 upper bound only, 4 lower
	 * bound only; the 0..13 test has to come before the 0 and 13 tests.
	 */
	public int lengthCategory()
	{
		if (minLength == Integer.MIN_VALUE) {
			return 0;
		}
		if (maxLength == Integer.MAX_VALUE) {
			return 1;
		}
		if ((minLength == 0) && (maxLength == 13)) {
			return 0;
		}
		if (minLength == 0) {
			return 3;
		}
		if (maxLength == 13) {
			return 4;
		}
		return 2;
	}

	/**
	 * False only when both bounds hold their sentinels, so an exact length counts as set; the
	 * raise and lower methods use this to choose between adjusting and starting fresh.
	 */
	public boolean isSet()
	{
		if ((minLength == Integer.MIN_VALUE) && (maxLength == Integer.MAX_VALUE)) {
			return false;
		}
		return true;
	}

	/**
	 * True exactly for an exact length (minimum set, maximum sentinel); subtractLength relies on
	 * this.
	 */
	public boolean isOpenEnded()
	{
		if (minLength == Integer.MIN_VALUE) {
			return false;
		}
		if (maxLength == Integer.MAX_VALUE) {
			return true;
		}
		return false;
	}

	/**
	 * Compares only the two bounds; flags, holding and partner count are ignored.
	 */
	public boolean hasSameLength(Bid bid)
	{
		if (minLength != bid.minLength) {
			return false;
		}
		if (maxLength != bid.maxLength) {
			return false;
		}
		return true;
	}

	@Override
	public String getScoreText()
	{
		return holdingLetters;
	}

	public int getHoldingCode()
	{
		return holdingCode;
	}

	public boolean hasHolding()
	{
		if (holdingCode != -1) {
			return true;
		}
		return false;
	}

	public void reset2()
	{
	}

	/**
	 * Same identity test on "min" as length(String); writes the value with no checks or sentinel
	 * handling.
	 */
	public void setBound(String bound, int length)
	{
		if (bound == "min") {
			minLength = length;
		} else {
			maxLength = length;
		}
	}

	/**
	 * Mode 2 narrows to the overlap and any other mode widens to cover both; mergeHolding uses the
	 * same mode convention for holdings.
	 */
	public void mergeWith(Bid bid, int mode)
	{
		if (mode == 2) {
			intersectLengths(bid.minLength, bid.maxLength);
		} else {
			unionLengths(bid.minLength, bid.maxLength);
		}
	}

	/**
	 * Raw assignment with no ordering or range checks.
	 */
	public void setLengths(int min, int max)
	{
		minLength = min;
		maxLength = max;
	}

	// An unset maximum (Integer.MAX_VALUE) means the minimum is an exact length
	public void unionLengths(int min, int max)
	{
		// An unset incoming range leaves this one untouched.
		if (min == Integer.MIN_VALUE) {
			return;
		}
		int newMin;
		int newMax;
		// An unset range simply takes on the incoming one, sentinel and all.
		if (minLength == Integer.MIN_VALUE) {
			newMin = min;
			newMax = max;
		} else if ((maxLength == Integer.MAX_VALUE) && (max == Integer.MAX_VALUE)) {
			newMin = Math.min(minLength, min);
			if (minLength != min) {
				newMax = Math.max(minLength, min);
			} else {
				newMax = Integer.MAX_VALUE;
			}
		} else if (maxLength == Integer.MAX_VALUE) {
			newMin = Math.min(minLength, min);
			newMax = Math.max(minLength, max);
		} else if (max == Integer.MAX_VALUE) {
			newMin = Math.min(minLength, min);
			newMax = Math.max(maxLength, min);
		} else {
			// Gaps are filled, e.g. 2..4 with 6..8 gives 2..8.
			newMin = Math.min(minLength, min);
			newMax = Math.max(maxLength, max);
		}
		minLength = newMin;
		maxLength = newMax;
	}

	public void intersectWith(Bid bid)
	{
		intersectLengths(bid.minLength, bid.maxLength);
	}

	// Disjoint ranges reset the length to unset
	public void intersectLengths(int min, int max)
	{
		// An unset incoming range imposes nothing.
		if (min == Integer.MIN_VALUE) {
			return;
		}
		int newMin;
		int newMax;
		if (minLength == Integer.MIN_VALUE) {
			newMin = min;
			newMax = max;
		} else if ((maxLength == Integer.MAX_VALUE) && (max == Integer.MAX_VALUE)) {
			if (minLength == min) {
				newMin = minLength;
				newMax = maxLength;
			} else {
				newMin = Integer.MIN_VALUE;
				newMax = Integer.MAX_VALUE;
			}
		} else if (maxLength == Integer.MAX_VALUE) {
			if ((minLength >= min) && (minLength <= max)) {
				newMin = minLength;
				newMax = maxLength;
			} else {
				newMin = Integer.MIN_VALUE;
				newMax = Integer.MAX_VALUE;
			}
		} else if (max == Integer.MAX_VALUE) {
			if ((min >= minLength) && (min <= maxLength)) {
				newMin = min;
				newMax = max;
			} else {
				newMin = Integer.MIN_VALUE;
				newMax = Integer.MAX_VALUE;
			}
		} else if ((minLength > max) || (min > maxLength)) {
			newMin = Integer.MIN_VALUE;
			newMax = Integer.MAX_VALUE;
		} else {
			// Overlap, e.g. 3..6 with 5..8, gives 5..6.
			newMin = Math.max(minLength, min);
			newMax = Math.min(maxLength, max);
		}
		minLength = newMin;
		maxLength = newMax;
	}

	/**
	 * Text that is not an integer is ignored. The phrase's position in phraseListIs picks the
	 * constraint, each applied through intersectLengths. Positions 0, 2 and 9 give exactly value -
	 * offset as an equal min..max range; 5 and 11 give strictly below; 6 and 12 give at most; 7
	 * and 13 give strictly above, using minOffset; 8 and 14 give at least. Any other position
	 * changes nothing. For example, value 5 with minOffset 0 at position 7 narrows to 6..13.
	 */
	public void applyRelation(String phrase, String valueText, int offset, int minOffset)
	{
		if (!Counters.isInteger(valueText)) {
			return;
		}
		int value = Counters.parseIntOrDefault(valueText);
		int relation = TextUtils.indexOfIgnoreCase(phrase, phraseListIs);
		switch (relation) {
		case 0:
		case 2:
		case 9:
			intersectLengths(value - offset, value - offset);
			break;
		case 5:
		case 11:
			intersectLengths(0, value - offset - 1);
			break;
		case 6:
		case 12:
			intersectLengths(0, value - offset);
			break;
		case 7:
		case 13:
			intersectLengths(value - minOffset + 1, 13);
			break;
		case 8:
		case 14:
			intersectLengths(value - minOffset, 13);
			break;
		default:
			break;
		}
	}

	/**
	 * Finds the strategy's suit view at the label's position in SUIT_NAMES_PLURAL_4 and takes its
	 * length(), which for a Bid is its raw minimum; when no view is found the partner count
	 * becomes 0.
	 */
	public void loadPartnerExtra(BridgePlayer player)
	{
		BridgeHandView suit = player.getStrategy().getSuit(TextUtils.indexOfIdentity(this.suitLabel,
				SUIT_NAMES_PLURAL_4));
		if (suit == null) {
			partnerLength = 0;
		} else {
			partnerLength = suit.length();
		}
	}

	public void setLengthFrom(Bid bid)
	{
		minLength = bid.minLength;
		maxLength = bid.maxLength;
	}

	/**
	 * The limit is the other bid's exact length or its maximum. A set range gets its minimum
	 * raised to limit + 1, capped at 13, and its maximum lifted to match if needed, e.g. 3..6
	 * above 4..5 gives 6..6, while an exact 3 becomes exact 6. An unset range becomes limit +
	 * 1..13.
	 */
	public void raiseMinAbove(Bid bid)
	{
		int limit;
		if (bid.maxLength == Integer.MAX_VALUE) {
			limit = bid.minLength;
		} else {
			limit = bid.maxLength;
		}
		if (isSet()) {
			if (minLength <= limit) {
				minLength = (limit + 1);
				if (minLength > 13) {
					minLength = 13;
				}
				if (maxLength < minLength) {
					maxLength = minLength;
				}
			}
		} else {
			minLength = (limit + 1);
			maxLength = 13;
		}
	}

	/**
	 * Uses only the other bid's minimum, e.g. 2..5 raised to a minimum of 4 gives 4..5; an unset
	 * range becomes that minimum..13.
	 */
	public void raiseMinTo(Bid bid)
	{
		if (isSet()) {
			if (minLength < bid.minLength) {
				minLength = bid.minLength;
				if (minLength > 13) {
					minLength = 13;
				}
				if (maxLength < minLength) {
					maxLength = minLength;
				}
			}
		} else {
			minLength = bid.minLength;
			maxLength = 13;
		}
	}

	/**
	 * The maximum drops to one below the other bid's minimum, floored at 0, and the minimum
	 * follows it down if needed, e.g. 3..8 below a minimum of 6 gives 3..5. An exact 7 below 5
	 * becomes 4..4, losing its exact marker, and an unset range becomes 0..min - 1.
	 */
	public void lowerMaxBelow(Bid bid)
	{
		if (isSet()) {
			if (maxLength >= bid.minLength) {
				maxLength = (bid.minLength - 1);
				if (maxLength < 0) {
					maxLength = 0;
				}
				if (minLength > maxLength) {
					minLength = maxLength;
				}
			}
		} else {
			minLength = 0;
			maxLength = (bid.minLength - 1);
		}
	}

	/**
	 * The limit is chosen as in raiseMinAbove, and the maximum is capped to it, e.g. 2..9 capped
	 * by 4..6 gives 2..6; an unset range becomes 0..limit.
	 */
	public void lowerMaxTo(Bid bid)
	{
		int limit;
		if (bid.maxLength == Integer.MAX_VALUE) {
			limit = bid.minLength;
		} else {
			limit = bid.maxLength;
		}
		if (isSet()) {
			if (maxLength > limit) {
				maxLength = limit;
				if (maxLength < 0) {
					maxLength = 0;
				}
				if (minLength > maxLength) {
					minLength = maxLength;
				}
			}
		} else {
			minLength = 0;
			maxLength = limit;
		}
	}

	/**
	 * Sets the minimum to 1 when the other bid's minimum is 0, and to 0 otherwise. For a set range
	 * this happens only when the two minimums match, and the maximum is left alone. An unset range
	 * becomes that exact length.
	 */
	public void toggleParity(Bid bid)
	{
		if (isSet()) {
			if (minLength == bid.minLength) {
				if (bid.minLength == 0) {
					minLength = 1;
				} else {
					minLength = 0;
				}
			}
		} else {
			if (bid.minLength == 0) {
				minLength = 1;
			} else {
				minLength = 0;
			}
			maxLength = Integer.MAX_VALUE;
		}
	}

	/**
	 * Takes the other bid's minimum off this range. Mode 14 shifts only the minimum. Other modes
	 * also shift a bounded max, but never the 13 or sentinel upper bounds. For example, 5..7 minus
	 * 2 gives 3..5, and exactly 5 minus 2 gives exactly 3. Afterwards, a minimum outside 0..13
	 * becomes 0 and a maximum outside it, other than an exact length's sentinel, becomes 13. An
	 * other bid with both bounds unset changes nothing.
	 */
	public void subtractLength(int mode, Bid other)
	{
		if ((other.minLength == Integer.MIN_VALUE)
				&& (other.maxLength == Integer.MAX_VALUE)) {
			return;
		}
		boolean exact = isOpenEnded();
		switch (mode) {
		case 14:
			minLength -= other.minLength;
			break;
		default:
			minLength -= other.minLength;
			if ((maxLength != Integer.MAX_VALUE) && (maxLength != 13)) {
				maxLength -= other.minLength;
			}
			break;
		}
		// Clamping example: 2..4 minus 3 gives -1..1, which ends as 0..1.
		if ((minLength < 0) || (minLength > 13)) {
			minLength = 0;
		}
		if ((maxLength < 0) || ((maxLength > 13) && !exact)) {
			maxLength = 13;
		}
	}

	/**
	 * A null first or third bid counts as 0..13, while second must not be null. An unset range
	 * first becomes 0..13 - partnerLength, loading the partner count on the way. The maximum is
	 * then cut so that maximum + first minimum does not exceed second minimum + third minimum,
	 * e.g. 0..9 with minimums 2, 4 and 3 gives 0..5. Finally the minimum is floored at 0 and the
	 * maximum is held to at most 6.
	 */
	public void constrainToPartner(int position, Bid first, Bid second,
			Bid third, boolean flag, BridgePlayer player)
	{
		int firstMin;
		int firstMax;
		if (first != null) {
			firstMin = first.minLength;
			firstMax = first.maxLength;
		} else {
			firstMin = 0;
			firstMax = 13;
		}
		int thirdMin;
		int thirdMax;
		if (third != null) {
			thirdMin = third.minLength;
			thirdMax = third.maxLength;
		} else {
			thirdMin = 0;
			thirdMax = 13;
		}
		if (!isSet()) {
			minLength = 0;
			loadPartnerExtra(player);
			maxLength = (13 - partnerLength);
		}
		if (maxLength + firstMin > second.minLength + thirdMin) {
			maxLength = (second.minLength + thirdMin - firstMin);
		}
		if (minLength < 0) {
			minLength = 0;
		}
		if (maxLength < 0) {
			maxLength = 6;
		}
		if (maxLength > 6) {
			maxLength = 6;
		}
	}

	/**
	 * Mode 2 goes to intersectHolding, any other mode to restrictHolding.
	 */
	public void mergeHolding(Bid bid, int mode)
	{
		if (mode == 2) {
			intersectHolding(bid.holdingCode, bid.holdingLetters);
		} else {
			restrictHolding(bid.holdingCode, bid.holdingLetters);
		}
	}

	public void setHolding(int code, String letters)
	{
		holdingLetters = letters;
		holdingCode = code;
	}

	/**
	 * An unset holding adopts the incoming one. A matching code merges the letters, and a
	 * different set code clears the holding. An incoming -1 leaves it unchanged.
	 */
	public void intersectHolding(int code, String letters)
	{
		if (holdingCode == -1) {
			setHolding(code, letters);
		} else if (code == holdingCode) {
			intersectLetters(letters);
		} else if (code != -1) {
			setHolding(-1, "");
		}
	}

	/**
	 * Keeps every rank found in either letter string, so the result is the union. It is rebuilt by
	 * walking CARD_RANK_SYMBOLS from last to first, which gives a fixed order whatever the input
	 * order.
	 */
	public void intersectLetters(String letters)
	{
		String newLetters = "";
		for (int i = CARD_RANK_SYMBOLS.length - 1; i > -1; i--) {
			if ((holdingLetters.indexOf(CARD_RANK_SYMBOLS[i]) <= -1)
					&& (letters.indexOf(CARD_RANK_SYMBOLS[i]) <= -1)) {
				continue;
			}
			newLetters = newLetters + CARD_RANK_SYMBOLS[i];
		}
		holdingLetters = newLetters;
	}

	/**
	 * A matching code keeps only the common ranks; a different code clears any set holding.
	 */
	public void restrictHolding(int code, String letters)
	{
		if (code == holdingCode) {
			restrictLetters(letters);
		} else {
			if (holdingCode != -1) {
				setHolding(-1, "");
			}
		}
	}

	/**
	 * Keeps ranks found in both strings, in the same reversed CARD_RANK_SYMBOLS order as
	 * intersectLetters.
	 */
	public void restrictLetters(String letters)
	{
		String newLetters = "";
		for (int i = CARD_RANK_SYMBOLS.length - 1; i > -1; i--) {
			if ((holdingLetters.indexOf(CARD_RANK_SYMBOLS[i]) > -1)
					&& (letters.indexOf(CARD_RANK_SYMBOLS[i]) > -1)) {
				newLetters = newLetters + CARD_RANK_SYMBOLS[i];
			}
		}
		holdingLetters = newLetters;
	}

	@Override
	public int countTricks()
	{
		// Returns the label's case-insensitive position in SUIT_NAMES_PLURAL_4, not a count of
		// tricks.
		return TextUtils.indexOfIgnoreCase(this.suitLabel, SUIT_NAMES_PLURAL_4);
	}

	@Override
	public String getDummyName()
	{
		// From here to toStringArrays the hand-view members return empty text, -1 or null, or do
		// nothing.
		return "";
	}

	@Override
	public String getAuctionText()
	{
		return "";
	}

	@Override
	public int getTrickCount()
	{
		return -1;
	}

	@Override
	public String getPlayText()
	{
		return "";
	}

	@Override
	public int getCardCount()
	{
		return -1;
	}

	@Override
	public int indexOfCard(Card card)
	{
		return -1;
	}

	@Override
	public void addCard(Card card)
	{
	}

	@Override
	public void removeCard(Card card)
	{
	}

	@Override
	public Card findCardAt(int index)
	{
		return null;
	}

	@Override
	public Card getCardAt(int index)
	{
		return null;
	}

	@Override
	public Card findCardByName(String name)
	{
		return null;
	}

	@Override
	public Card findCardByNameStrict(String name, boolean strict)
	{
		return null;
	}

	@Override
	public Card findCardAtStrict(int index, boolean strict)
	{
		return null;
	}

	@Override
	public void removeListener(Hand hand)
	{
	}

	@Override
	public void notifyListeners(Hand hand)
	{
	}

	@Override
	public void addListener(Hand hand)
	{
	}

	@Override
	public void finish()
	{
	}

	@Override
	public String[][] toStringArrays()
	{
		return null;
	}

	@Override
	public void reset()
	{
		// startupStage acts as the indent depth for TextUtils.indent(). Each increment is matched
		// by a decrement, so the depth is restored afterwards.
		String s = "bbproxysuit showSuit " + TextUtils.hashCode(this) + " "
				+ this.suitName + " / " + this.suitLabel
				+ " " + flagsString();
		// The header line prints one level deeper than the caller, and the length and holding
		// lines one level deeper still.
		BridgeGameMain.startupStage += 1;
		System.out.println(TextUtils.indent() + s);
		BridgeGameMain.startupStage += 1;
		printLength();
		printHolding();
		BridgeGameMain.startupStage -= 1;
		BridgeGameMain.startupStage -= 1;
	}

	/**
	 * Compact form: the first character of suitName, a space, then "?" for unset, "n" for exact or
	 * equal bounds, "n-" for at most, "n+" for at least, or "a:b" for a range, followed by
	 * flagsString. A fully open 0..13 range therefore shows as "13-".
	 */
	public String describeContractText()
	{
		String s = this.suitName.substring(0, 1) + " ";
		if (minLength == Integer.MIN_VALUE) {
			return s + "?"
					+ flagsString();
		}
		if (maxLength == Integer.MAX_VALUE) {
			return s + minLength
					+ flagsString();
		}
		if (minLength == 0) {
			return s + maxLength + "-" + flagsString();
		}
		if (maxLength == 13) {
			return s + minLength + "+" + flagsString();
		}
		if (minLength == maxLength) {
			return s + minLength + flagsString();
		}
		return s + minLength + ":" + maxLength + flagsString();
	}

	/**
	 * Same branch order as describeLength, but without the label; prints at the current indent
	 * depth.
	 */
	public void printLength()
	{
		String s;
		if (minLength == Integer.MIN_VALUE) {
			s = "Length not set";
		} else if (maxLength == Integer.MAX_VALUE) {
			s = "Length is " + minLength;
		} else if (minLength == 0) {
			s = "Length is " + maxLength + " or less";
		} else if (maxLength == 13) {
			s = "Length is " + minLength + " or more";
		} else if (minLength == maxLength) {
			s = "Length is " + minLength;
		} else {
			s = "Length is from " + minLength + " to "
					+ maxLength;
		}
		System.out.println(TextUtils.indent() + s);
	}

	public void printHolding()
	{
		if (holdingCode == -1) {
			System.out.println(TextUtils.indent() + "Holding not set");
		} else {
			// Uses the same holdingCode - 40 lookup as describeHolding.
			String s = STRING_MATCH_OPERATORS[(holdingCode - 40)];
			System.out.println(TextUtils.indent() + "Holding " + s + " "
					+ holdingLetters);
		}
	}

	/**
	 * Each line is preceded by a TextBlock built from 20480 and the current depth. The header sits
	 * one level deeper than the caller, and writeLength and writeHolding each place theirs one
	 * level deeper again.
	 */
	public void writeDebug(Vector<TextBlock> vector)
	{
		BridgeGameMain.startupStage += 1;
		vector.addElement(new TextBlock(20480, BridgeGameMain.startupStage));
		String s = "bbproxysuit  " + TextUtils.hashCode(this) + " " + this.suitName + " / "
				+ this.suitLabel + "\n";
		vector.addElement(new TextBlock(s));
		writeLength(vector);
		writeHolding(vector);
		BridgeGameMain.startupStage -= 1;
	}

	public void writeLength(Vector<TextBlock> vector)
	{
		BridgeGameMain.startupStage += 1;
		vector.addElement(new TextBlock(20480, BridgeGameMain.startupStage));
		BridgeGameMain.startupStage -= 1;
		String s;
		// Only three forms here, so bounds of 0 or 13 print as "from 0 to 5" rather than "or less"
		// or "or more", unlike printLength.
		if (minLength == Integer.MIN_VALUE) {
			s = "Length not set";
		} else if (maxLength == Integer.MAX_VALUE) {
			s = "Length is " + minLength;
		} else {
			s = "Length is from " + minLength + " to " + maxLength;
		}
		vector.addElement(new TextBlock(s + "\n"));
	}

	public void writeHolding(Vector<TextBlock> vector)
	{
		BridgeGameMain.startupStage += 1;
		vector.addElement(new TextBlock(20480, BridgeGameMain.startupStage));
		BridgeGameMain.startupStage -= 1;
		if (holdingCode == -1) {
			vector.addElement(new TextBlock("Holding not set\n"));
		} else {
			String operator = STRING_MATCH_OPERATORS[(holdingCode - 40)];
			vector.addElement(new TextBlock("Holding " + operator + " "
					+ holdingLetters + "\n"));
		}
	}

	/**
	 * Operator name for a holding code, or "not set" for -1, using the same table offset as
	 * describeHolding.
	 */
	private String holdingNameOf(int code)
	{
		if (code == -1) {
			return "not set";
		}
		return STRING_MATCH_OPERATORS[(code - 40)];
	}

	/**
	 * Shallow clone that copies every field, including partnerLength; the fields are primitives
	 * and immutable Strings. Returns null if cloning throws.
	 */
	protected Object copy()
	{
		try {
			return (Bid) super.clone();
		} catch (Exception e) {
			return null;
		}
	}
}
