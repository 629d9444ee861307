/*
 * Builds first-person explanations of what partner believes about one of the player's holdings or
 * suit lengths, and manages the trace switches kept in BridgeGameMain.optionFlagsE. Each explainer
 * takes the player's last bid from BridgeGameMain.gameView, looks up the range recorded under the
 * rule's name, and phrases it with a private range describer. If the rule's right operand is
 * numeric, it then adds the share partner would need, computed from the operator index. The flag
 * methods read and write a shared table of 169 rows, each row holding three booleans. Rows 0 to 3
 * gate tracing per player, and column 1 marks a row whose trace is active. printProxyTrace lists
 * the active rows under group headings.
 */
import java.util.Vector;

/**
 * Every member is static and the class keeps no fields, so all state it touches lives in
 * BridgeGameMain.
 */
public class BridgeBidExplainer
	implements BridgeConstants2, BridgeBidConstants, LayoutConstants,
		DebugMenuConstants
{

	/**
	 * Returns one sentence on what partner believes about a counted value, and may add a sentence
	 * on what the rule would require of partner. It returns early with a fixed message when the
	 * player has no last bid or no range under the count's label. A right operand that is not a
	 * double yields only the range sentence.
	 */
	public static String explainSuitHolding(BridgePlayer herPlayer, IfRule ifRule)
	{
		AbstractBid herLastBid = BridgeGameMain.gameView.getLastBid(herPlayer);
		if (herLastBid==null)
		{
			return "I have not made a bid";
		}
		// The rule's option type must be a CountMeaning, or the cast throws ClassCastException;
		// its label is the name used for both the lookup and the text.
		CountMeaning countMeaning = (CountMeaning) ifRule.getOptionType();
		ifRule.getRightOperand();
		String x = countMeaning.getLabel();

		// The range comes from the ownBids of the last bid's context, and null means no bid so far
		// has set a range under this label.
		BidRange herBidRange = herLastBid.getContext().ownBids.findByName(x);
		if (herBidRange==null)
		{
			return "My bids have not described my "+x;
		}

		// The player's own min and max are passed as the "unbounded" markers, so
		// describeDoubleRange can tell an open end from a real bound by equality.
		String explainThisRange = describeDoubleRange(x,
			herBidRange.minValue,
			herBidRange.maxValue,
			herBidRange.player.getMin(),
			herBidRange.player.getMax());

		// Only a right operand that Counters accepts as a double gets the partner sentence;
		// otherwise the range sentence is the whole answer.
		String sCnt = ifRule.getComparison().getRight().toString();
		String condition = "";
		if (!Counters.isDouble(sCnt))
		{
			return explainThisRange;
		}

		condition = " To think that "+ifRule.getDescription()+" means "
			+"partner must have ";
		double valueFromCondition = Counters.parseDoubleOrDefault(
			ifRule.getComparison().getRight().toString());

		// unknown comparisons leave the value from the condition as it is
		double bothDouble = valueFromCondition;
		// Partner's share is the condition value minus this player's minimum, and some operator
		// groups shift it by one unit. Groups 0/2/9 and 6/12 and 8/14 use the plain difference,
		// groups 3/4/10 and 5/11 subtract one unit, and 7/13 adds one unit. Example: value 25, min
		// 12, unit 1, index 7 gives 25-12+1 = 14, read as "14 or more".
		int ndxCond = ifRule.getComparison().getOperatorIndex();
		switch (ndxCond)
		{
		case 0:
		case 2:
		case 9:
			bothDouble = valueFromCondition-herBidRange.minValue;
			condition += Counters.formatDouble(bothDouble)+" "+x+".";
			break;
		case 3:
		case 4:
		case 10:
			// Example: value 25, min 12, unit 1 gives 25-12-1 = 12 as the exact count partner must
			// hold.
			bothDouble = valueFromCondition-herBidRange.minValue-herBidRange.unit;
			condition += Counters.formatDouble(bothDouble)+" "+x+".";
			break;
		case 5:
		case 11:
			bothDouble = valueFromCondition-herBidRange.minValue-herBidRange.unit;
			condition += Counters.formatDouble(bothDouble)+" "
				+"or less "+x+".";
			break;
		case 6:
		case 12:
			bothDouble = valueFromCondition-herBidRange.minValue;
			condition += Counters.formatDouble(bothDouble)+" "
				+"or less "+x+".";
			break;
		case 7:
		case 13:
			bothDouble = valueFromCondition-herBidRange.minValue+herBidRange.unit;
			condition += Counters.formatDouble(bothDouble)+" "
				+"or more "+x+".";
			break;
		case 8:
		case 14:
			bothDouble = valueFromCondition-herBidRange.minValue;
			condition += Counters.formatDouble(bothDouble)+" "
				+"or more "+x+".";
			break;
		default:
			break;
		}
		// A share of zero or less is reported as undetermined instead of being printed. Example:
		// value 10 with min 12 gives -2, so the fallback sentence is returned.
		if (bothDouble<=0)
		{
			return explainThisRange+" I could not determine partner's "+x+".";
		}
		else
		{
			return explainThisRange+condition;
		}
	}

	/**
	 * Picks one of four phrasings by comparing each bound with its marker. Both equal means
	 * nothing is known, an open minimum gives "max or less", an open maximum gives "min or more",
	 * and otherwise "from min to max". The comparison uses exact double equality, so the markers
	 * must reach this method unchanged.
	 */
	private static String describeDoubleRange(String buff, double min, double max,
		double infMin, double infMax)
	{
		boolean unknownMin = (min==infMin);
		boolean unknownMax = (max==infMax);

		String explainThisRange;
		if (unknownMin && unknownMax)
		{
			// My partner could not determine my x from my bid.
			explainThisRange = "My partner could not determine my "+buff+" from my bid.";
		}
		else if (unknownMin)
		{
			// My partner believes I have 6 or less x.
			explainThisRange = "My partner believes I have "
				+Counters.formatDouble(max) +" or less "+buff+".";
		}
		else if (unknownMax)
		{
			// My partner believes I have 6 or more x.
			explainThisRange = "My partner believes I have "
				+Counters.formatDouble(min) +" or more "+buff+".";
		}
		else
		{
			// My partner believes I have from 0 to 6 x.
			explainThisRange = "My partner believes I have "
				+"from "+Counters.formatDouble(min)+" to "
				+Counters.formatDouble(max)+" "+buff+".";
		}
		return explainThisRange;
	}

	/**
	 * Integer version of the explainer, for suit lengths. The range comes from the context's
	 * mySequence and is phrased by describeIntRange. When the rule's right operand is an integer,
	 * the returned text is the range sentence followed by the count partner would need.
	 */
	public static String explainSuitCount(BridgePlayer herPlayer, IfRule ifRule)
	{
		AbstractBid herLastBid = BridgeGameMain.gameView.getLastBid(herPlayer);
		if (herLastBid==null)
		{
			return "I have not made a bid";
		}
		// The rule's option type must be a SuitLengthCondition, or the cast throws; its key names
		// the length in the lookup and in the text.
		SuitLengthCondition lengthCond = (SuitLengthCondition)ifRule.getOptionType();
		ifRule.getRightOperand();
		String x = lengthCond.getKey();

		// The lookup result is cast to Bid, so anything else stored under this name would throw
		// ClassCastException.
		Bid herMostRecentBid = (Bid)herLastBid.getContext().mySequence.lookupByName(x);
		if (herMostRecentBid==null)
		{
			return "My bids have not described my "+x;
		}

		// Integer.MIN_VALUE marks an open minimum. Clamping it to 0 keeps the later cnt-min from
		// overflowing: 8 - Integer.MIN_VALUE would wrap to a negative number.
		int min = herMostRecentBid.minLength;
		if (min==Integer.MIN_VALUE) min = 0;
		int max = herMostRecentBid.maxLength;
		if (herMostRecentBid.maxLength==Integer.MAX_VALUE) max = 13;
		String explainThisRange = "";

		// The raw fields are passed, not the clamped locals, so describeIntRange can still detect
		// the Integer.MIN_VALUE marker.
		explainThisRange = describeIntRange(x,
			herMostRecentBid.minLength,
			herMostRecentBid.maxLength);

		String sCnt = ifRule.getComparison().getRight().toString();
		String condition = "";
		// A right operand that Counters does not accept as an integer ends the method with just
		// the range sentence.
		if (!Counters.isInteger(sCnt))
		{
			return explainThisRange;
		}

		// Here the range sentence is built into condition, so the method returns condition rather
		// than joining the two at the end as explainSuitHolding does.
		condition = explainThisRange+" To think that "+ifRule.getDescription()+" means "
			+"partner must have ";

		int cnt = Counters.parseIntOrDefault(ifRule.getComparison().getRight().toString());
		int constraint = -1;
		int ndxCond = ifRule.getComparison().getOperatorIndex();
		// Same operator groups as explainSuitHolding, with a fixed step of one card in place of
		// the range unit. No check for non-positive results follows, so a count of zero or below
		// is written into the text as computed. Example: cnt 8, min 5, index 7 gives 8-5+1 = 4, "4
		// or more".
		switch (ndxCond)
		{
		case 0:
		case 2:
		case 9:
			// Partner's share is the target minus my minimum.
			constraint = cnt-min;
			condition += Integer.toString(constraint)+" "+x+".";
			break;
		case 3:
		case 4:
		case 10:
			// Example: cnt 8 with min 5 gives 8-5-1 = 2 as the exact count.
			constraint = cnt-min-1;
			condition += Integer.toString(constraint)+" "+x+".";
			break;
		case 5:
		case 11:
			constraint = cnt-min-1;
			condition += Integer.toString(constraint)+" "
				+"or less "+x+".";
			break;
		case 6:
		case 12:
			// Example: cnt 6 with min 2 gives 4, "4 or less".
			constraint = cnt-min;
			condition += Integer.toString(constraint)+" "
				+"or less "+x+".";
			break;
		case 7:
		case 13:
			constraint = cnt-min+1;
			condition += Integer.toString(constraint)+" "
				+"or more "+x+".";
			break;
		case 8:
		case 14:
			constraint = cnt-min;
			condition += Integer.toString(constraint)+" "
				+"or more "+x+".";
			break;
		// For any other operator index the count is left out, so the text ends with "partner must
		// have ".
		default:
			break;
		}
		return condition;
	}

	/**
	 * The order of the checks matters. An open minimum wins first, then an exact count, then the
	 * full 0..13 range, then one-sided ranges.
	 */
	private static String describeIntRange(String buff, int min, int max)
	{
		String explainThisRange;
		// Integer.MIN_VALUE is the open-minimum marker; this branch returns "no idea" whatever max
		// holds.
		if (min==Integer.MIN_VALUE)
		{
			// My partner has no idea how many x I have.
			explainThisRange = "My partner has no idea how many "+buff+" I have.";
		}
		else if (min==max)
		{
			// My partner believes I have 6 x.
			int n = min;
			String noun = buff;
			// A count of one uses the singular name from BridgeBidUtil.toPrimaryName; every other
			// exact count keeps the name as given.
			if (n==1)
			{
				// singular name for a count of one
				noun = BridgeBidUtil.toPrimaryName(buff);
			}
			explainThisRange = "My partner believes I have "
				+Integer.toString(min)+" "+noun+".";

		}
		else if (min==0 && (max==13 || max==Integer.MAX_VALUE))
		{
			// My partner could not determine the number of x I have from my bid.
			explainThisRange = "My partner could not determine the number of "+buff+" I have from my bid.";
		}
		else if (min==0)
		{
			// My partner believes I have 6 or less x.
			explainThisRange = "My partner believes I have "
				+Integer.toString(max) +" or less "+buff+".";
		}
		else if (max==13 || max==Integer.MAX_VALUE)
		{
			// My partner believes I have 6 or more x.
			explainThisRange = "My partner believes I have "
				+Integer.toString(min) +" or more "+buff+".";
		}
		else
		{
			// My partner believes I have from 0 to 6 x.
			explainThisRange = "My partner believes I have "
				+"from "
				+Integer.toString(min)+" to "
				+Integer.toString(max)+" "
				+buff+".";
		}
		return explainThisRange;
	}
	/**
	 * Returns the Vector that the bid's getAnnotations call yields; a null bid throws
	 * NullPointerException.
	 */
	public static Vector<String> getBidNotes(AbstractBid bid)
	{
		return bid.getAnnotations();
	}
	/**
	 * Clears the active flag in column 1 of every row whose column 2 is false, and returns true
	 * when that ran. It returns false without changing anything when master switch optionFlagsD[0]
	 * is off or the player's gate row is off. Player indexes outside 0 to 3 skip the gate checks.
	 */
	public static boolean clearUnconfirmedFlags(int ndxPlayer)
	{
		if (!BridgeGameMain.optionFlagsD[0]) return false;

		// Player index maps to gate row as 0→0, 2→1, 1→2, 3→3. printProxyTrace labels rows 0 to 3
		// North, South, East, West.
		if (ndxPlayer==0 && !BridgeGameMain.optionFlagsE[0][0])
			return false;
		if (ndxPlayer==2 && !BridgeGameMain.optionFlagsE[1][0])
			return false;
		if (ndxPlayer==1 && !BridgeGameMain.optionFlagsE[2][0])
			return false;
		if (ndxPlayer==3 && !BridgeGameMain.optionFlagsE[3][0])
			return false;
		// The loop expects at least 169 rows of three columns; a smaller table throws
		// ArrayIndexOutOfBoundsException.
		for (int i=0; i<169; i++)
		{
			if (!BridgeGameMain.optionFlagsE[i][2])
			{
				BridgeGameMain.optionFlagsE[i][1] = false;
			}
		}
		return true;
	}
	/**
	 * Applies the same two gates as clearUnconfirmedFlags, then sets column 1 on each row whose
	 * column 0 or column 2 is true. Rows that qualify for neither keep their current column 1
	 * value. The method returns false on both paths.
	 */
	public static boolean setTraceFlags(int ndxPlayer)
	{
		if (!BridgeGameMain.optionFlagsD[0]) return false;
		if (ndxPlayer==0 && !BridgeGameMain.optionFlagsE[0][0])
			return false;
		if (ndxPlayer==2 && !BridgeGameMain.optionFlagsE[1][0])
			return false;
		if (ndxPlayer==1 && !BridgeGameMain.optionFlagsE[2][0])
			return false;
		if (ndxPlayer==3 && !BridgeGameMain.optionFlagsE[3][0])
			return false;
		// Rows 0 to 3 are included, so an enabled player's gate row is marked active here as well.
		for (int i=0; i<169; i++)
		{
			if (BridgeGameMain.optionFlagsE[i][0] ||
				BridgeGameMain.optionFlagsE[i][2])
			{
				BridgeGameMain.optionFlagsE[i][1] = true;
			}
		}
		return false;
	}
	/**
	 * Prints the active trace switches to standard output, one heading per group followed by a
	 * line of switch names. It has the same per-player gate but does not check optionFlagsD[0].
	 */
	public static void printProxyTrace(int ndxPlayer)
	{
		if (ndxPlayer==0 && !BridgeGameMain.optionFlagsE[0][0])
			return;
		if (ndxPlayer==2 && !BridgeGameMain.optionFlagsE[1][0])
			return;
		if (ndxPlayer==1 && !BridgeGameMain.optionFlagsE[2][0])
			return;
		if (ndxPlayer==3 && !BridgeGameMain.optionFlagsE[3][0])
			return;
		// The gate returns happen before this increment, so startupStage is only raised on the
		// printing path and lowered again at the end.
		BridgeGameMain.startupStage++;
		System.out.println(TextUtils.indent()+"showProxyTrace");
		// Each group line starts as three spaces, so a length above 3 means at least one name was
		// appended and the group is printed.
		String s = "   ";
		// The player list reads column 0 of rows 0 to 3, not the active flag, and lists every
		// enabled player, not just the one passed in.
		if (BridgeGameMain.optionFlagsE[0][0])
		{
			s = s+" "+"North";
		}
		if (BridgeGameMain.optionFlagsE[1][0])
		{
			s = s+" "+"South";
		}
		if (BridgeGameMain.optionFlagsE[2][0])
		{
			s = s+" "+"East";
		}
		if (BridgeGameMain.optionFlagsE[3][0])
		{
			s = s+" "+"West";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  players");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		// From row 4 on, only column 1, the active flag written by setTraceFlags, decides whether
		// a name is printed.
		if (BridgeGameMain.optionFlagsE[4][1])
		{
			s = s+" "+"dpxPlayer_reviewBid";
		}
		if (BridgeGameMain.optionFlagsE[5][1])
		{
			s = s+" "+"dpxPlayer_reviewBid_s_showMyCounts";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbplayer");
			System.out.println(TextUtils.indent()+s);
		}
		// Rows 6 to 32 fill three separate lines, s, sReview and sExecute, which share the single
		// bbproxy heading.
		s = "   ";
		if (BridgeGameMain.optionFlagsE[6][1])
		{
			s = s+" "+"dpxProxy_reviewPartnersBid";
		}
		String sReview = "   ";
		if (BridgeGameMain.optionFlagsE[7][1])
		{
			sReview += " dpxProxy_reviewBid";
		}
		if (BridgeGameMain.optionFlagsE[8][1])
		{
			sReview += " dpxProxy_reviewBid_e_executeSelectors";
		}
		if (BridgeGameMain.optionFlagsE[9][1])
		{
			sReview += " dpxProxy_reviewBid_e_executeRuleGroup";
		}
		if (BridgeGameMain.optionFlagsE[10][1])
		{
			sReview += " dpxProxy_reviewBid_e_setXgrupvar";
		}
		if (BridgeGameMain.optionFlagsE[11][1])
		{
			sReview += " dpxProxy_reviewBid_e_checkXgrupvar";
		}
		if (BridgeGameMain.optionFlagsE[12][1])
		{
			sReview += " dpxProxy_reviewBid_e_setPartnersCounters";
		}
		if (BridgeGameMain.optionFlagsE[13][1])
		{
			sReview += " dpxProxy_reviewBid_e_setPartnersSuits";
		}
		if (BridgeGameMain.optionFlagsE[14][1])
		{
			sReview += " dpxProxy_reviewBid_s_showXgrup";
		}
		if (BridgeGameMain.optionFlagsE[15][1])
		{
			sReview += " dpxProxy_reviewBid_s_showXgrupVar";
		}
		if (BridgeGameMain.optionFlagsE[16][1])
		{
			sReview += " dpxProxy_reviewBid_s_showSuits";
		}
		String sExecute = "   ";
		if (BridgeGameMain.optionFlagsE[17][1])
		{
			sExecute += " dpxProxy_executeSelectors";
		}
		if (BridgeGameMain.optionFlagsE[18][1])
		{
			sExecute += " dpxProxy_executeRuleGroup";
		}
		if (BridgeGameMain.optionFlagsE[19][1])
		{
			sExecute += " dpxProxy_executeRuleGroup_e_runPaths";
		}
		if (BridgeGameMain.optionFlagsE[20][1])
		{
			sExecute += " dpxProxy_executeRuleGroup_e_checkRuleGroup";
		}
		if (BridgeGameMain.optionFlagsE[21][1])
		{
			sExecute += " dpxProxy_setCounterValue";
		}
		if (BridgeGameMain.optionFlagsE[22][1])
		{
			sExecute += " dpxProxy_getSuit";
		}
		if (BridgeGameMain.optionFlagsE[23][1])
		{
			sExecute += " dpxProxy_setSuitLength";
		}
		if (BridgeGameMain.optionFlagsE[24][1])
		{
			sExecute += " dpxProxy_setSuitLengthPs";
		}
		if (BridgeGameMain.optionFlagsE[25][1])
		{
			sExecute += " dpxProxy_setSuitLengthPsA";
		}
		if (BridgeGameMain.optionFlagsE[26][1])
		{
			sExecute += " dpxProxy_setSuitLengthPsB";
		}
		if (BridgeGameMain.optionFlagsE[27][1])
		{
			sExecute += " dpxProxy_setSuitLengthFromSuit";
		}
		if (BridgeGameMain.optionFlagsE[28][1])
		{
			sExecute += " dpxProxy_setSuitLengthFromNumber";
		}
		if (BridgeGameMain.optionFlagsE[29][1])
		{
			sExecute += " dpxProxy_setSuitLengthFromRange";
		}
		if (BridgeGameMain.optionFlagsE[30][1])
		{
			sExecute += " dpxProxy_setSuitLengthFromNumberPs";
		}
		if (BridgeGameMain.optionFlagsE[31][1])
		{
			sExecute += " dpxProxy_setSuitHolding";
		}
		if (BridgeGameMain.optionFlagsE[32][1])
		{
			sExecute += " dpxProxy_setSuitRelation";
		}
		// The bbproxy heading is printed once if any of its three lines has content, and each line
		// is then printed only if it is non-empty.
		if (s.length()>3 || sReview.length()>3 ||
			sExecute.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbproxy");
			if (s.length()>3)
			{
				System.out.println(TextUtils.indent()+s);
			}
			if (sReview.length()>3)
			{
				System.out.println(TextUtils.indent()+sReview);
			}
			if (sExecute.length()>3)
			{
				System.out.println(TextUtils.indent()+sExecute);
			}
		}
		// Rows 33 to 35 form the bbconstrants group.
		s = "   ";
		if (BridgeGameMain.optionFlagsE[33][1])
		{
			s = s+" "+"dpxConstrants_setConstraint";
		}
		if (BridgeGameMain.optionFlagsE[34][1])
		{
			s = s+" "+"dpxConstrants_constrainsPrefSuit";
		}
		if (BridgeGameMain.optionFlagsE[35][1])
		{
			s = s+" "+"dpxConstrants_meetsConstraint";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbconstrants");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[36][1])
		{
			s = s+" "+"dpxExecproxy_setXgrupvar";
		}
		if (BridgeGameMain.optionFlagsE[37][1])
		{
			s = s+" "+"dpxExecproxy_setXgrupvar_s_showProxysuits";
		}
		if (BridgeGameMain.optionFlagsE[38][1])
		{
			s = s+" "+"dpxExecproxy_checkXgrupvar";
		}
		if (BridgeGameMain.optionFlagsE[39][1])
		{
			s = s+" "+"dpxExecproxy_setPartnersCounters";
		}
		if (BridgeGameMain.optionFlagsE[40][1])
		{
			s = s+" "+"dpxExecproxy_setPartnersSuits";
		}
		if (BridgeGameMain.optionFlagsE[41][1])
		{
			s = s+" "+"dpxExecproxy_setPartnersSuits_s_showProxySuits";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbexecproxy");
			System.out.println(TextUtils.indent()+s);
		}
		// Rows 42 to 47 form the bbmycount group.
		s = "   ";
		if (BridgeGameMain.optionFlagsE[42][1])
		{
			s = s+" "+"dpxMycount_setCountA";
		}
		if (BridgeGameMain.optionFlagsE[43][1])
		{
			s = s+" "+"dpxMycount_setCountB";
		}
		if (BridgeGameMain.optionFlagsE[44][1])
		{
			s = s+" "+"dpxMycount_setCountC";
		}
		if (BridgeGameMain.optionFlagsE[45][1])
		{
			s = s+" "+"dpxMycount_setCountS";
		}
		if (BridgeGameMain.optionFlagsE[46][1])
		{
			s = s+" "+"dpxMycount_setCountX";
		}
		if (BridgeGameMain.optionFlagsE[47][1])
		{
			s = s+" "+"dpxMycount_setCountN";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbmycount");
			System.out.println(TextUtils.indent()+s);
		}

		s = "   ";
		if (BridgeGameMain.optionFlagsE[48][1])
		{
			s = s+" "+"dpxProxycntr_new";
		}
		if (BridgeGameMain.optionFlagsE[49][1])
		{
			s = s+" "+"dpxProxycntr_andCountSingle";
		}
		if (BridgeGameMain.optionFlagsE[50][1])
		{
			s = s+" "+"dpxProxycntr_andCountPartnerMin";
		}
		if (BridgeGameMain.optionFlagsE[51][1])
		{
			s = s+" "+"dpxProxycntr_andCountPartnerMax";
		}
		if (BridgeGameMain.optionFlagsE[52][1])
		{
			s = s+" "+"dpxProxycntr_setPlayersCount";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbproxycntr");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[53][1])
		{
			s = s+" "+"dpxProxycntrs_mergeCounters";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbproxycntrs");
			System.out.println(TextUtils.indent()+s);
		}
		// Rows 54 to 62 form the bbproxysuit group.
		s = "   ";
		if (BridgeGameMain.optionFlagsE[54][1])
		{
			s = s+" "+"dpxProxysuit_new";
		}
		if (BridgeGameMain.optionFlagsE[55][1])
		{
			s = s+" "+"dpxProxysuit_hintPartner";
		}
		if (BridgeGameMain.optionFlagsE[56][1])
		{
			s = s+" "+"dpxProxysuit_mergeSuitLength";
		}
		if (BridgeGameMain.optionFlagsE[57][1])
		{
			s = s+" "+"dpxProxysuit_andLengthRange";
		}
		if (BridgeGameMain.optionFlagsE[58][1])
		{
			s = s+" "+"dpxProxysuit_andLengthPartner";
		}
		if (BridgeGameMain.optionFlagsE[59][1])
		{
			s = s+" "+"dpxProxysuit_adjustPartnersLengthFromMyLastBid";
		}
		if (BridgeGameMain.optionFlagsE[60][1])
		{
			s = s+" "+"dpxProxysuit_adjustPartnersLengthFromKnownSuit";
		}
		if (BridgeGameMain.optionFlagsE[61][1])
		{
			s = s+" "+"dpxProxysuit_mergeSuitHolding";
		}
		if (BridgeGameMain.optionFlagsE[62][1])
		{
			s = s+" "+"dpxProxysuit_orHolding";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbproxysuit");
			System.out.println(TextUtils.indent()+s);
		}
		// Rows 63 to 80 form the bbproxysuits group, the largest single-line group.
		s = "   ";
		if (BridgeGameMain.optionFlagsE[63][1])
		{
			s = s+" "+"dpxProxysuits_new";
		}
		if (BridgeGameMain.optionFlagsE[64][1])
		{
			s = s+" "+"dpxProxysuits_getSuit1";
		}
		if (BridgeGameMain.optionFlagsE[65][1])
		{
			s = s+" "+"dpxProxysuits_getSuit2";
		}
		if (BridgeGameMain.optionFlagsE[66][1])
		{
			s = s+" "+"dpxProxysuits_getSuit2_s_showPrefSuits";
		}
		if (BridgeGameMain.optionFlagsE[67][1])
		{
			s = s+" "+"dpxProxysuits_getSuit3";
		}
		if (BridgeGameMain.optionFlagsE[68][1])
		{
			s = s+" "+"dpxProxysuits_setWasConstrained";
		}
		if (BridgeGameMain.optionFlagsE[69][1])
		{
			s = s+" "+"dpxProxysuits_setSuitByPref";
		}
		if (BridgeGameMain.optionFlagsE[70][1])
		{
			s = s+" "+"dpxProxysuits_setSuitByLength";
		}
		if (BridgeGameMain.optionFlagsE[71][1])
		{
			s = s+" "+"dpxProxysuits_mergeSuits";
		}
		if (BridgeGameMain.optionFlagsE[72][1])
		{
			s = s+" "+"dpxProxysuits_mergeSuits_s_showProxysuits";
		}
		if (BridgeGameMain.optionFlagsE[73][1])
		{
			s = s+" "+"dpxProxysuits_removeUnusedAlternates";
		}
		if (BridgeGameMain.optionFlagsE[74][1])
		{
			s = s+" "+"dpxProxysuits_makeConnections";
		}
		if (BridgeGameMain.optionFlagsE[75][1])
		{
			s = s+" "+"dpxProxysuits_removeAmbiguousSuits";
		}
		if (BridgeGameMain.optionFlagsE[76][1])
		{
			s = s+" "+"dpxProxysuits_linkSuitsWithAliases";
		}
		if (BridgeGameMain.optionFlagsE[77][1])
		{
			s = s+" "+"dpxProxysuits_hintSuitsOpp";
		}
		if (BridgeGameMain.optionFlagsE[78][1])
		{
			s = s+" "+"dpxProxysuits_hintHoldingsOpp";
		}
		if (BridgeGameMain.optionFlagsE[79][1])
		{
			s = s+" "+"dpxProxysuits_hintSuitsOpp2";
		}
		if (BridgeGameMain.optionFlagsE[80][1])
		{
			s = s+" "+"dpxProxysuits_hintSuitsPartner";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbproxysuits");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[81][1])
		{
			s = s+" "+"dpxRulecond_testsLongestSuitIsMinor";
		}
		if (BridgeGameMain.optionFlagsE[82][1])
		{
			s = s+" "+"dpxRulecond_executeRule";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbrulecond");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[83][1])
		{
			s = s+" "+"dpxRulerules_constructPaths";
		}
		if (BridgeGameMain.optionFlagsE[84][1])
		{
			s = s+" "+"dpxRulerules_scaffoldPaths";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbrulerules");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[85][1])
		{
			s = s+" "+"dpxVsuitnick_setValue";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbvsuitnick");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[86][1])
		{
			s = s+" "+"dpxVxlength_getSuit";
		}
		if (BridgeGameMain.optionFlagsE[87][1])
		{
			s = s+" "+"dpxVxlength_setValue";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbvxlength");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[88][1])
		{
			s = s+" "+"dpxVxlengtht_setValue";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbvxlengtht");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[89][1])
		{
			s = s+" "+"dpxVxsuitnick_setValue";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbvxsuitnick");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[90][1])
		{
			s = s+" "+"dpxXgrup_prefSuitSetByPrecedingPath";
		}
		if (BridgeGameMain.optionFlagsE[91][1])
		{
			s = s+" "+"dpxXgrup_prefSuitSetByPrecedingConsideration";
		}
		if (BridgeGameMain.optionFlagsE[92][1])
		{
			s = s+" "+"dpxXgrup_prefSuitSetByFollowingPath";
		}
		if (BridgeGameMain.optionFlagsE[93][1])
		{
			s = s+" "+"dpxXgrup_getPrefSuitSetVal";
		}
		if (BridgeGameMain.optionFlagsE[94][1])
		{
			s = s+" "+"dpxXgrup_getPrefLevelSetVal";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbxgrup");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[95][1])
		{
			s = s+" "+"dpxXgrupmacro_setsPrefSuitDeep1";
		}
		if (BridgeGameMain.optionFlagsE[96][1])
		{
			s = s+" "+"dpxXgrupmacro_setsPrefSuitDeep2";
		}
		if (BridgeGameMain.optionFlagsE[97][1])
		{
			s = s+" "+"dpxXgrupmacro_getPrefSuitSetInConsideration";
		}
		if (BridgeGameMain.optionFlagsE[98][1])
		{
			s = s+" "+"dpxXgrupmacro_getPrefLevelSetDeep";
		}
		if (BridgeGameMain.optionFlagsE[99][1])
		{
			s = s+" "+"dpxXgrupmacro_prepareToRunPaths";
		}
		if (BridgeGameMain.optionFlagsE[100][1])
		{
			s = s+" "+"dpxXgrupmacro_runPaths";
		}
		if (BridgeGameMain.optionFlagsE[101][1])
		{
			s = s+" "+"dpxXgrupmacro_checkQualsWithSamePath";
		}
		if (BridgeGameMain.optionFlagsE[102][1])
		{
			s = s+" "+"dpxXgrupmacro_getLinkedXquals";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbxgrupmacro");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[103][1])
		{
			s = s+" "+"dpxXgruprules_runPaths";
		}
		if (BridgeGameMain.optionFlagsE[104][1])
		{
			s = s+" "+"dpxXgruprules_runPaths_e_constructPaths";
		}
		if (BridgeGameMain.optionFlagsE[105][1])
		{
			s = s+" "+"dpxXgruprules_runPaths_e_runRules";
		}
		if (BridgeGameMain.optionFlagsE[106][1])
		{
			s = s+" "+"dpxXgruprules_checkRuleGroup";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbxgruprules");
			System.out.println(TextUtils.indent()+s);
		}
		// Rows 107 to 117 form the bbxgrupvar group. A few of these names carry a trailing space,
		// which ends up in the printed line.
		s = "   ";
		if (BridgeGameMain.optionFlagsE[107][1])
		{
			s = s+" "+"dpxXgrupvar_gatherXpathvars";
		}
		if (BridgeGameMain.optionFlagsE[108][1])
		{
			s = s+" "+"dpxXgrupvar_checkXgrupvar";
		}
		if (BridgeGameMain.optionFlagsE[109][1])
		{
			s = s+" "+"dpxXgrupvar_getPartnersCountersRules";
		}
		if (BridgeGameMain.optionFlagsE[110][1])
		{
			s = s+" "+"dpxXgrupvar_getPartnersCountersMacro";
		}
		if (BridgeGameMain.optionFlagsE[111][1])
		{
			s = s+" "+"dpxXgrupvar_getPartnersSuits";
		}
		if (BridgeGameMain.optionFlagsE[112][1])
		{
			s = s+" "+"dpxXgrupvar_getPartnersSuitsRules";
		}
		if (BridgeGameMain.optionFlagsE[113][1])
		{
			s = s+" "+"dpxXgrupvar_getPartnersSuitsRules_s_showProxysuits ";
		}
		if (BridgeGameMain.optionFlagsE[114][1])
		{
			s = s+" "+"dpxXgrupvar_getPartnersSuitsMacro";
		}
		if (BridgeGameMain.optionFlagsE[115][1])
		{
			s = s+" "+"dpxXgrupvar_getPartnersSuitsMacro_s_showProxysuits ";
		}
		if (BridgeGameMain.optionFlagsE[116][1])
		{
			s = s+" "+"dpxXgrupvar_getPartnersSuitsMacro_s_showConstraints ";
		}
		if (BridgeGameMain.optionFlagsE[117][1])
		{
			s = s+" "+"dpxXgrupvar_checkPathvars";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbxgrupvar");
			System.out.println(TextUtils.indent()+s);
		}
		// Rows 118 to 141 form the bbxpath group.
		s = "   ";
		if (BridgeGameMain.optionFlagsE[118][1])
		{
			s = s+" "+"dpxXpath_new";
		}
		if (BridgeGameMain.optionFlagsE[119][1])
		{
			s = s+" "+"dpxXpath_setXpathInfo";
		}
		if (BridgeGameMain.optionFlagsE[120][1])
		{
			s = s+" "+"dpxXpath_testsBidSuit";
		}
		if (BridgeGameMain.optionFlagsE[121][1])
		{
			s = s+" "+"dpxXpath_setsPrefSuitToBidSuit";
		}
		if (BridgeGameMain.optionFlagsE[122][1])
		{
			s = s+" "+"dpxXpath_testsNonBidSuit";
		}
		if (BridgeGameMain.optionFlagsE[123][1])
		{
			s = s+" "+"dpxXpath_prefLevelSetByThisPath";
		}
		if (BridgeGameMain.optionFlagsE[124][1])
		{
			s = s+" "+"dpxXpath_prefSuitSetByThisPath";
		}
		if (BridgeGameMain.optionFlagsE[125][1])
		{
			s = s+" "+"dpxXpath_setPrefSuitMeetsConstraints";
		}
		if (BridgeGameMain.optionFlagsE[126][1])
		{
			s = s+" "+"dpxXpath_prefSuitSetByPrecedingPath";
		}
		if (BridgeGameMain.optionFlagsE[127][1])
		{
			s = s+" "+"dpxXpath_prefSuitSetByPrecedingConsideration";
		}
		if (BridgeGameMain.optionFlagsE[128][1])
		{
			s = s+" "+"dpxXpath_setsPrefSuitDeep";
		}
		if (BridgeGameMain.optionFlagsE[129][1])
		{
			s = s+" "+"dpxXpath_getPrefSuitSetDeep";
		}
		if (BridgeGameMain.optionFlagsE[130][1])
		{
			s = s+" "+"dpxXpath_getPrefSuitSetInConsideration";
		}
		if (BridgeGameMain.optionFlagsE[131][1])
		{
			s = s+" "+"dpxXpath_testsLongestSuitIsMinor";
		}
		if (BridgeGameMain.optionFlagsE[132][1])
		{
			s = s+" "+"dpxXpath_getPrefSuitSetVal";
		}
		if (BridgeGameMain.optionFlagsE[133][1])
		{
			s = s+" "+"dpxXpath_getPrefLevelSetVal";
		}
		if (BridgeGameMain.optionFlagsE[134][1])
		{
			s = s+" "+"dpxXpath_runRules";
		}
		if (BridgeGameMain.optionFlagsE[135][1])
		{
			s = s+" "+"dpxXpath_needsGathering";
		}
		if (BridgeGameMain.optionFlagsE[136][1])
		{
			s = s+" "+"dpxXpath_saveRuleInXpath";
		}
		if (BridgeGameMain.optionFlagsE[137][1])
		{
			s = s+" "+"dpxXpath_setQualityValue";
		}
		if (BridgeGameMain.optionFlagsE[138][1])
		{
			s = s+" "+"dpxXpath_getQuality";
		}
		if (BridgeGameMain.optionFlagsE[139][1])
		{
			s = s+" "+"dpxXpath_setPrefSuit";
		}
		if (BridgeGameMain.optionFlagsE[140][1])
		{
			s = s+" "+"dpxXpath_getPartnersCounters";
		}
		if (BridgeGameMain.optionFlagsE[141][1])
		{
			s = s+" "+"dpxXpath_getPartnersSuits";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbxpath");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[142][1])
		{
			s = s+" "+"dpxXpathvar_gatherXgrupvars";
		}
		if (BridgeGameMain.optionFlagsE[143][1])
		{
			s = s+" "+"dpxXpathvar_gatherXgrupvars_s_showProxysuits";
		}
		if (BridgeGameMain.optionFlagsE[144][1])
		{
			s = s+" "+"dpxXpathvar_checkXpathvar";
		}
		if (BridgeGameMain.optionFlagsE[145][1])
		{
			s = s+" "+"dpxXpathvar_checkXpathvar_s_showProxysuits";
		}
		if (BridgeGameMain.optionFlagsE[146][1])
		{
			s = s+" "+"dpxXpathvar_getPartnersCounters";
		}
		if (BridgeGameMain.optionFlagsE[147][1])
		{
			s = s+" "+"dpxXpathvar_getPartnersSuits";
		}
		if (BridgeGameMain.optionFlagsE[148][1])
		{
			s = s+" "+"dpxXpathvar_getPartnersSuits_s_showProxysuits";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbxpathvar");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[149][1])
		{
			s = s+" "+"dpxXrulebid_checkXrule";
		}
		if (BridgeGameMain.optionFlagsE[150][1])
		{
			s = s+" "+"dpxXrulebid_canMakeThisBid";
		}
		if (BridgeGameMain.optionFlagsE[151][1])
		{
			s = s+" "+"dpxXrulebid_checkPathForSettings";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbxrulebid");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[152][1])
		{
			s = s+" "+"dpxXrulecond_isTestingPartnershipLength";
		}
		if (BridgeGameMain.optionFlagsE[153][1])
		{
			s = s+" "+"dpxXrulecond_isTestingPattern";
		}
		if (BridgeGameMain.optionFlagsE[154][1])
		{
			s = s+" "+"dpxXrulecond_isTestingHolding";
		}
		if (BridgeGameMain.optionFlagsE[155][1])
		{
			s = s+" "+"dpxXrulecond_isTestingPrefSuit";
		}
		if (BridgeGameMain.optionFlagsE[156][1])
		{
			s = s+" "+"dpxXrulecond_isTestingPrefSuitBid";
		}
		if (BridgeGameMain.optionFlagsE[157][1])
		{
			s = s+" "+"dpxXrulecond_isTestingBestLevel";
		}
		if (BridgeGameMain.optionFlagsE[158][1])
		{
			s = s+" "+"dpxXrulecond_isTestingLength";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbxrulecond");
			System.out.println(TextUtils.indent()+s);
		}
		s = "   ";
		if (BridgeGameMain.optionFlagsE[159][1])
		{
			s = s+" "+"dpxXrulemacro_setsPrefSuitDeep1";
		}
		if (BridgeGameMain.optionFlagsE[160][1])
		{
			s = s+" "+"dpxXrulemacro_setsPrefSuitDeep2";
		}
		if (BridgeGameMain.optionFlagsE[161][1])
		{
			s = s+" "+"dpxXrulemacro_getPrefSuitSetInConsideration";
		}
		if (BridgeGameMain.optionFlagsE[162][1])
		{
			s = s+" "+"dpxXrulemacro_getTmpGrupmacro";
		}
		if (BridgeGameMain.optionFlagsE[163][1])
		{
			s = s+" "+"dpxXrulemacro_executeXrule";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbxrulemacro");
			System.out.println(TextUtils.indent()+s);
		}
		// Rows 164 to 168 form the last group. Row 168 is the highest index read, matching the
		// 169-row loops in the flag methods.
		s = "   ";
		if (BridgeGameMain.optionFlagsE[164][1])
		{
			s = s+" "+"dpxXrulequal_setsPrefSuit";
		}
		if (BridgeGameMain.optionFlagsE[165][1])
		{
			s = s+" "+"dpxXrulequal_executeXrule";
		}
		if (BridgeGameMain.optionFlagsE[166][1])
		{
			s = s+" "+"dpxXrulequal_canSetThisQual";
		}
		if (BridgeGameMain.optionFlagsE[167][1])
		{
			s = s+" "+"dpxXrulequal_thisQualMeetsConstraints";
		}
		if (BridgeGameMain.optionFlagsE[168][1])
		{
			s = s+" "+"dpxXrulequal_thisSettingIsReasonable";
		}
		if (s.length()>3)
		{
			System.out.println(TextUtils.indent()+"  bbxrulequal");
			System.out.println(TextUtils.indent()+s);
		}

		// Restores startupStage to the value it had before the increment above.
		BridgeGameMain.startupStage--;
	}
}
