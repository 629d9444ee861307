////////////////////////////////////////////////////////////////

//  This class is a Convention variable that adds or subtracts the
//		minimum or maximum length that partner's bid implies in a suit.
public class PartnerLengthConvention
	extends ConventionBase
{

	/**
	 * Any value other than 0 acts as subtract in setStatusResolved.
	 */
	private int adjustKind;  //  0 to add, 1 to subtract
	private int boundKind;  //  0 for min, 1 for max

	////////////////////////////////////////////////////////////////

	public PartnerLengthConvention( String name,
							int adjustKind, int boundKind )
	{
		super(name);
		this.adjustKind = adjustKind;
		this.boundKind = boundKind;
	}

	////////////////////////////////////////////////////////////////

	//  Build the name from the adjustment and bound.
	public void buildDescription()
	{
		// The name always follows the six-word form that parseSuitRule accepts.
		if (adjustKind == 0)
			name = "add";
		else
			name = "subtract";
		if (boundKind == 0)
			name = name
				+" min";
		else
			name = name
				+" max";
		name = name
			+" length implied by partner";
	}

	//  Return the word for the adjustment, add or subtract.
	public String getAdjustWord()
	{
		if (adjustKind == 0)
			return "add";
		if (adjustKind == 1)
			return "subtract";

		return "";
	}

	//  Return the word for the bound, min or max.
	public String getBoundWord()
	{
		if (boundKind == 0)
			return "min";
		if (boundKind == 1)
			return "max";

		return "";
	}

	////////////////////////////////////////////////////////////////

	//  Return true if we are compatible with a given variable.
	@Override
	public boolean accepts( Variable v )
	{
		// Rejects variables that also rewrite holdings or lengths.
		return  !(v instanceof AbstractSettingAction)
			&& !(v instanceof RemoveOpponentsCards)
			&& !(v instanceof NonPlayedModifier)
			&& !(v instanceof OpponentsLengthAdjust)
			&& !(v instanceof RemoveHoldingsCall)
			&& !(v instanceof HoldingsStrategy);
	}

	////////////////////////////////////////////////////////////////

	@Override
	public String[] buildLines( Ruleset r, TextBlock tb )
	{
		switch (tb.subject)
		{
		case 1:
			return addSubtractOptions();

		case 2:
			return minMaxOptions();

		default:
			break;
		}
		return EMPTY_STRINGS;
	}

	private String[] addSubtractOptions()
	{
		String[]  OPTS = new String[2];
		OPTS[0] = "add";
		OPTS[1] = "subtract";
		return OPTS;
	}

	private String[] minMaxOptions()
	{
		String[]  OPTS = new String[2];
		OPTS[0] = "min";
		OPTS[1] = "max";
		return OPTS;
	}

	////////////////////////////////////////////////////////////////

	@Override
	public void setStatusResolved( BidRecord bidRec )
	{
		// suitIndex is the suit index; -1 means no suit and leaves depth unchanged.
		if (bidRec.suitIndex == -1)
			return;

		//  Get the partner's bid.
		AbstractBid  partnerBid = BridgeGameMain.gameView.findBid(
					bidRec.bidder.getPartnerPlayer(), null);
		if (partnerBid == null)
			return;
		Assignment  partnerContext = partnerBid.context;
		if (partnerContext == null)
			return;

		//  Get the partner's call in the suit.
		Bid  suitCall= partnerContext.mySequence.findSuit(
						SUIT_NAMES_PLURAL_4[bidRec.suitIndex]);
		if (suitCall== null)
			return;
		if (!suitCall.isSet())
			return;

		//  An open-ended length uses only the minimum.
		if (suitCall.isOpenEnded())
		{
			if (adjustKind == 0)
				bidRec.depth = suitCall.minLength;
			else
				bidRec.depth = -suitCall.minLength;
		}

		else
		{
			if (adjustKind == 0)
			{
				if (boundKind == 0)
					bidRec.depth = suitCall.minLength;
				else
					bidRec.depth = suitCall.maxLength;
			}
			else
			{
				if (boundKind == 0)
					bidRec.depth = -suitCall.minLength;
				else
					bidRec.depth = -suitCall.maxLength;
			}
		}
	}

	////////////////////////////////

	@Override
	public boolean applyChoice( Ruleset ruleset, EditSessionFrame esf,
										TextBlock tb )
	{
		boolean  changed;
		switch (tb.subject)
		{
		case 1:
			changed = setAdjust(tb.changeText);
			break;

		case 2:
			changed = setBound(tb.changeText);
			break;

		default:
			changed = false;
		}

		if (changed)
			buildDescription();

		return changed;
	}

	private boolean setAdjust( String text )
	{
		// Compared by reference, so only the same string instances as the option literals match;
		// anything else selects subtract or max.
		if (text == "add")
			adjustKind = 0;
		else
			adjustKind = 1;

		return true;
	}

	private boolean setBound( String text )
	{
		if (text == "min")
			boundKind = 0;
		else
			boundKind = 1;

		return true;
	}

	////////////////////////////////////////////////////////////////

	//  Parse an adjust or bound rule.
	public static void parseSuitRule( ParseBlock pb )
	{
		//  Test for matching length.
		if (  pb.currWord != 0
				|| pb.remainingWords() != 6)
			return;
		if (  pb.words[pb.currWord+2] != "length"
				|| pb.words[pb.currWord+3] != "implied"
				|| pb.words[pb.currWord+4] != "by"
				|| pb.words[pb.currWord+5] != "partner")
			return;

		int  adj;
		if (pb.words[pb.currWord] == "add")
			adj = 0;
		else if (pb.words[pb.currWord] == "subtract")
			adj = 1;
		else
			return;

		int  bnd;
		if (pb.words[pb.currWord+1] == "min")
			bnd = 0;
		else if (pb.words[pb.currWord+1] == "max")
			bnd = 1;
		else
			return;

		// Consumes all six words.
		pb.currWord = pb.currWord+6;
		pb.nextBlock = new PartnerLengthConvention(
			pb.description, adj, bnd);
	}

}
