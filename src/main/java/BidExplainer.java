/*
 * Builds the explanation text for a bridge bid as Vectors of TextBlock pieces, one Vector per
 * panel section: the bidding system, the auction so far, each other player's last bid, the hand
 * held, the rule path that produced the bid, and group assessments. Auction and settings data come
 * from the static BridgeGameMain.gameView and BridgeGameMain.iniSettings. The rule sections walk
 * the items of a PathSet's NodePaths and turn each condition element into a phrase by instanceof
 * dispatch, using a "seen" string list to drop repeats. Some methods return null rather than an
 * empty Vector when no terminal path exists, so callers must handle both results.
 * collectConditionTexts changes path elements in place when it merges two-part range tests.
 */
import java.util.Vector;

/**
 * The unqualified arrays used below (suitNamesSingular, SUIT_NAMES_PLURAL_4, ordinalNamesThirteen,
 * BID_ORDINAL_WORDS and others) come from the implemented constant interfaces, because the class
 * declares no fields of its own.
 */
public class BidExplainer implements BridgeConstants2,BridgeBidConstants,LayoutConstants {
	
	public static Vector<TextBlock> describeSystem(String name, PathSet paths, boolean self) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		result.addElement(new TextBlock(20480,0));
		result.addElement(new TextBlock(paths.graph.toString()+" "+name+".\n\n",320));
		String text;
		if (self) text="I am "; else text="You are ";
		text+=paths.graph.toString();
		if (self) text+=". I am using the system \""; else text+=". You are using the system \"";
		text+=paths.graph.getBiddingSystem().getName()+"\", from file "+paths.graph.getBiddingSystem().getFileName()+".\n";
		result.addElement(new TextBlock(20480,2));
		result.addElement(new TextBlock(text));
		return result;
	}

	/**
	 * Describes the auction from the dealer's side: the dealer's name is capitalized because it
	 * starts the sentence, and the opener comes from gameView.getOpener, which is null while
	 * nobody has opened.
	 */
	public static Vector<TextBlock> describeBidding(AbstractBid thisBid,PathSet paths,boolean self) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		Vector<String> bids=BridgeGameMain.gameView.getBidTexts(thisBid);
		BridgePlayer speaker=BridgeGameMain.gameView.getDealer();
		String speakerName=TextUtils.capitalize(paths.graph.getNameFromPartner(speaker));
		BridgePlayer opener=(BridgePlayer)BridgeGameMain.gameView.getOpener(thisBid);
		String openerName;
		if (opener==null) openerName=null; else openerName=paths.graph.getNameFromPartner(opener);
		String text;
		if (self) text="This is my "; else text="This is your ";
		// With bids present, the three branches split on the opener: null gives "dealt and the
		// bidding has gone", the same object as the dealer gives "dealt and opened", and anyone
		// else is named after the dealer. The comparison uses object identity.
		if (bids.size()>0) {
			if (opener==null) text+=thisBid.getPositionLabel()+". "+
				speakerName+ " dealt and the bidding has gone:\n"; else
			if (opener==speaker) text+=thisBid.getPositionLabel()+". "+
				speakerName+ " dealt and opened, and the bidding has gone:\n"; else
				text+=thisBid.getPositionLabel()+". "+
					speakerName+ " dealt, "+openerName+" opened, and the bidding has gone:\n";
		} else {
			// With no prior bids the sentence is replaced rather than appended to, so the "This is
			// my/your" prefix built above is discarded.
			if (self) text=speakerName+" dealt and am making my first bid.\n";
			else text=speakerName+" dealt and are making your first bid.\n";
		}
		result.addElement(new TextBlock(20480,2));
		result.addElement(new TextBlock(text));
		// Each earlier bid text from getBidTexts becomes its own line, after a blank line and a
		// differently levelled block so the list is set off from the sentence above.
		if (bids.size()>0) {
			result.addElement(new TextBlock("\n"));
			result.addElement(new TextBlock(20480,4));
			for (int i=0;i<bids.size();i++) result.addElement(new TextBlock(bids.elementAt(i)+"\n"));
		}
		return result;
	}
	
	/**
	 * Returns an empty Vector when the player has no last bid before thisBid or that bid has no
	 * context, so the whole section is left out. Otherwise the header is always emitted and the
	 * rest depends on the showLeftOpponentBid setting.
	 */
	public static Vector<TextBlock> describeLeftOpponentBid(AbstractBid thisBid,BridgePlayer player,boolean self) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		AbstractBid bid=BridgeGameMain.gameView.getLastBidOf(player,thisBid);
		Assignment data;
		if (bid==null) data=null; else data=bid.getContext();
		if (data==null) return result;
		result.addElement(new TextBlock(20480,0));
		result.addElement(new TextBlock("Left opponent's last bid: ",320));
		// When the section is collapsed only the header and a "(Show)" block are returned. The
		// leading 3 on that block is the number this section uses, kept apart from the 4 to 8 used
		// by the other sections.
		if (!BridgeGameMain.iniSettings.showLeftOpponentBid) {
			result.addElement(new TextBlock(3,"(Show)\n",160));
			return result;
		}
		result.addElement(new TextBlock(3,"(Hide)\n\n",160));
		result.addElement(new TextBlock(20480,2));
		result.addElement(new TextBlock(player.toString()+"'s last bid means:\n"));
		result.addElement(new TextBlock(20480,4));
		// The meaning counts as unclear only when both ownChoices and partnerSequence are empty.
		// If either has entries, each own choice is printed on its own line and addPartnerTerms
		// then appends the sequence-derived terms.
		if (data.ownChoices.size()==0 && data.partnerSequence.size()==0) {
			result.addElement(new TextBlock("The meaning of "+player.toString()+"'s bid is unclear."));
			result.addElement(new TextBlock("\n"));
		} else {
			for (int i=0;i<data.ownChoices.size();i++) {
				result.addElement(new TextBlock(data.ownChoices.elementAt(i).getDescriptionText()));
				result.addElement(new TextBlock("\n"));
			}
			data.addPartnerTerms(result);
		}
		// The second part, this side's view of the opponent's hand, is added only when ownBids or
		// mySequence has entries. It lists each own bid's description and then the terms that
		// addOwnTerms appends.
		if (data.ownBids.size()!=0 || data.mySequence.size()!=0) {
			result.addElement(new TextBlock("\n"));
			result.addElement(new TextBlock(20480,2));
			if (self) result.addElement(new TextBlock("My view of "+player.toString()+"'s hand:\n"));
			else result.addElement(new TextBlock("Your view of "+player.toString()+"'s hand:\n"));
			result.addElement(new TextBlock(20480,4));
			for (int i=0;i<data.ownBids.size();i++) {
				result.addElement(new TextBlock(data.ownBids.elementAt(i).getDescriptionText()));
				result.addElement(new TextBlock("\n"));
			}
			data.addOwnTerms(result);
		}
		return result;
	}
	
	/**
	 * Same gating as the other bid sections (no last bid or no context gives an empty result; the
	 * showPartnerAnalysis setting collapses it), but the body is written entirely by
	 * Assignment.describePartnerMainGroup.
	 */
	public static Vector<TextBlock> describePartnerAnalysis(AbstractBid thisBid,BridgePlayer partner) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		AbstractBid bid=BridgeGameMain.gameView.getLastBidOf(partner,thisBid);
		Assignment data;
		if (bid==null) data=null; else data=bid.getContext();
		if (data==null) return result;
		result.addElement(new TextBlock(20480,0));
		result.addElement(new TextBlock("Analysis of partner's last bid: ",320));
		if (!BridgeGameMain.iniSettings.showPartnerAnalysis) {
			result.addElement(new TextBlock(4,"(Show)\n",160));
			return result;
		}
		result.addElement(new TextBlock(4,"(Hide)\n\n",160));
		data.describePartnerMainGroup(result);
		return result;
	}

	/**
	 * Follows the same shape as the opponent sections with toggle number 5, except that the view
	 * section prints ownBids with toString and appends addOwnSuitTerms rather than addOwnTerms.
	 */
	public static Vector<TextBlock> describePartnerBid(AbstractBid thisBid,BridgePlayer partner,boolean self) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		AbstractBid bid=BridgeGameMain.gameView.getLastBidOf(partner,thisBid);
		Assignment data;
		if (bid==null) data=null; else data=bid.getContext();
		if (data==null) return result;
		result.addElement(new TextBlock(20480,0));
		result.addElement(new TextBlock("Partner's bid means: ",320));
		if (!BridgeGameMain.iniSettings.showPartnerBid) {
			result.addElement(new TextBlock(5,"(Show)\n",160));
			return result;
		}
		result.addElement(new TextBlock(5,"(Hide)\n\n",160));
		result.addElement(new TextBlock(20480,2));
		if (data.ownChoices.size()==0 && data.partnerSequence.size()==0) {
			result.addElement(new TextBlock("The meaning of partner's bid is unclear."));
			result.addElement(new TextBlock("\n"));
		} else {
			for (int i=0;i<data.ownChoices.size();i++) {
				result.addElement(new TextBlock(data.ownChoices.elementAt(i).getDescriptionText()));
				result.addElement(new TextBlock("\n"));
			}
			data.addPartnerTerms(result);
		}
		if (data.ownBids.size()!=0 || data.mySequence.size()!=0) {
			result.addElement(new TextBlock("\n"));
			result.addElement(new TextBlock(20480,2));
			if (self) result.addElement(new TextBlock("My view of partner's hand and mine:\n"));
			else result.addElement(new TextBlock("Your view of partner's hand and your's:\n"));
			result.addElement(new TextBlock(20480,4));
			for (int i=0;i<data.ownBids.size();i++) {
				result.addElement(new TextBlock(data.ownBids.elementAt(i).toString()));
				result.addElement(new TextBlock("\n"));
			}
			data.addOwnSuitTerms(result);
		}
		return result;
	}
	
	/**
	 * Same layout as describeLeftOpponentBid, but gated by showRightOpponentBid and using toggle
	 * number 6. The header wording also differs ("'s bid means" rather than "'s last bid means").
	 */
	public static Vector<TextBlock> describeRightOpponentBid(AbstractBid thisBid,BridgePlayer player, boolean self) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		AbstractBid bid=BridgeGameMain.gameView.getLastBidOf(player,thisBid);
		Assignment data;
		if (bid==null) data=null; else data=bid.getContext();
		if (data==null) return result;
		result.addElement(new TextBlock(20480,0));
		result.addElement(new TextBlock("Right opponent's last bid: ",320));
		if (!BridgeGameMain.iniSettings.showRightOpponentBid) {
			result.addElement(new TextBlock(6,"(Show)\n",160));
			return result;
		}
		result.addElement(new TextBlock(6,"(Hide)\n\n",160));
		result.addElement(new TextBlock(20480,2));
		result.addElement(new TextBlock(player.toString()+"'s bid means:\n"));
		result.addElement(new TextBlock(20480,4));
		if (data.ownChoices.size()==0 && data.partnerSequence.size()==0) {
			result.addElement(new TextBlock("The meaning of "+player.toString()+"'s bid is unclear."));
			result.addElement(new TextBlock("\n"));
		} else {
			for (int i=0;i<data.ownChoices.size();i++) {
				result.addElement(new TextBlock(data.ownChoices.elementAt(i).getDescriptionText()));
				result.addElement(new TextBlock("\n"));
			}
			data.addPartnerTerms(result);
		}
		if (data.ownBids.size()!=0 || data.mySequence.size()!=0) {
			result.addElement(new TextBlock("\n"));
			result.addElement(new TextBlock(20480,2));
			if (self) result.addElement(new TextBlock("My view of "+player.toString()+"'s hand:\n"));
			else result.addElement(new TextBlock("Your view of "+player.toString()+"'s hand:\n"));
			result.addElement(new TextBlock(20480,4));
			for (int i=0;i<data.ownBids.size();i++) {
				result.addElement(new TextBlock(data.ownBids.elementAt(i).getDescriptionText()));
				result.addElement(new TextBlock("\n"));
			}
			data.addOwnTerms(result);
		}
		return result;
	}

	/**
	 * Shows the hand through BridgeBidUtil.renderHoldings and then a table of the path set's
	 * tallies, one row per rule, so that the labels line up in a column.
	 */
	public static Vector<TextBlock> describeHolding(PathSet paths,boolean self) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		result.addElement(new TextBlock(20480,0));
		if (self) result.addElement(new TextBlock("I am holding:\n\n",320));
		else result.addElement(new TextBlock("You are holding:\n\n",320));
		result.addElement(new TextBlock(20480,2));
		BridgeBidUtil.renderHoldings(paths.graph.getStrategy(),result);
		result.addElement(new TextBlock("\n"));
		result.addElement(new TextBlock("\n"));
		// The first pass finds the longest scorer description so that every row can be padded to
		// it. For example, descriptions of 10 and 14 characters give longestItem 14, and the
		// 10-character one gets four trailing spaces.
		int longestItem=0;
		for (int i=0;i<paths.rules.size();i++) {
			String temp=paths.rules.elementAt(i).scorer.getDescription();
			if (temp.length()>longestItem) longestItem=temp.length();
		}
		for (int i=0;i<paths.rules.size();i++) {
			Tally tally=paths.rules.elementAt(i);
			// Each row is the capitalized description padded right to longestItem, a space, and
			// the tally label padded left to 4 characters, so that short labels are right-aligned.
			String text=TextUtils.padRight(TextUtils.capitalize(tally.scorer.getDescription()),longestItem);
			text+=" "+TextUtils.padLeft(tally.label,4)+"\n";
			result.addElement(new TextBlock(text));
		}
		return result;
	}
	
	/**
	 * Returns only the "How I/you bid:" heading. The rule sentences themselves come from
	 * describeConditions and describeActiveBid.
	 */
	public static Vector<TextBlock> describeBidHeader(boolean self) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		result.addElement(new TextBlock(20480,0));
		if (self) result.addElement(new TextBlock("How I bid:\n",320));
		else result.addElement(new TextBlock("How you bid:\n",320));
		return result;
	}
	
	/**
	 * The period is added after both branches, so the "not found" message and the named-group
	 * sentence both end with ".\n". The group name is placed in its own block with the same
	 * leading 1 and 160 used for flags in describeFlag.
	 */
	public static Vector<TextBlock> describeMainGroup(PathSet paths,boolean self) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		result.addElement(new TextBlock(20480,2));
		String name=paths.findFirstValidName();
		if (name==null) result.addElement(new TextBlock("No main group was found to execute")); else {
			if (self) result.addElement(new TextBlock("I am using the main group "));
			else result.addElement(new TextBlock("You are using the main group "));
			result.addElement(new TextBlock(1,name,160));
		}
		result.addElement(new TextBlock(".\n"));
		return result;
	}
	
	/**
	 * Returns null (not an empty Vector) when the path set isn't terminal or has no terminal path.
	 * Otherwise it gives the titled rule sentences for that path.
	 */
	public static Vector<TextBlock> describeActiveBid(PathSet paths) {
		if (!paths.isTerminal()) return null;
		NodePath path=paths.terminalPath();
		if (path==null) return null;
		return BidExplainer.describeRules(path,paths);
	}
	
	/**
	 * Shows only the name of the merge target found for the terminal path. It returns null if the
	 * set isn't terminal or findMergeTarget finds nothing.
	 */
	public static Vector<TextBlock> describeAssessment(PathSet paths) {
		if (!paths.isTerminal()) return null;
		NamedVariable block=paths.findMergeTarget(paths.terminalPath());
		if (block==null) return null;
		Vector<TextBlock> result=new Vector<TextBlock>();
		result.addElement(new TextBlock(20480,2));
		result.addElement(new TextBlock(block.variableName+"\n",320));
		return result;
	}
	
	/**
	 * A null from buildConditions passes straight through. The leading level block and the
	 * trailing newline are added only when at least one block was produced, so an empty Vector
	 * stays empty.
	 */
	public static Vector<TextBlock> describeConditions(PathSet paths) {
		Vector<TextBlock> result=buildConditions(paths);
		if (result==null) return null;
		if (result.size()>0) {
			result.insertElementAt(new TextBlock(20480,2),0);
			result.addElement(new TextBlock("\n"));
		}
		return result;
	}

	/**
	 * Uses the terminal path if there is one, otherwise the loop-header path, and returns null
	 * when neither applies. The result is a sentence of the form "If A, B and C then <bid>."
	 */
	private static Vector<TextBlock> buildConditions(PathSet paths) {
		NodePath terminalPath;
		if (paths.isTerminal()) terminalPath=paths.terminalPath();
		else if (paths.isLoopHeader()) terminalPath=paths.loopHeaderPath();
		else terminalPath=null;
		if (terminalPath==null) return null;
		Vector<TextBlock> conditions=collectConditionTexts(terminalPath);
		Vector<TextBlock> result=new Vector<TextBlock>();
		// Separators depend on the index: with three conditions, i=0 adds ", ", i=1 adds " and ",
		// and i=2 adds " then ", giving "If A, B and C then ". With one condition only " then "
		// follows it.
		if (conditions.size()>0) {
			result.addElement(new TextBlock("If "));
			for (int i=0;i<conditions.size();i++) {
				result.addElement(conditions.elementAt(i));
				if (i==conditions.size()-1) result.addElement(new TextBlock(" then "));
				else if (i==conditions.size()-2) result.addElement(new TextBlock(" and "));
				else result.addElement(new TextBlock(", "));
			}
		}
		// The path's last element decides the action wording: a BidAction goes to describeBidStep
		// and anything else is cast to PlayVariable, which throws for any other type. When there
		// are no conditions the action opens the sentence, so it is capitalized.
		NamedVariable block=terminalPath.last();
		if (block instanceof BidAction) describeBidStep((BidAction)block,result,conditions.size()==0);
		else describePlay((PlayVariable)block,result,conditions.size()==0);
		return result;
	}
	
	/**
	 * Null bidBasis gives an empty section. Otherwise the section uses toggle number 7 under
	 * showPartnerAnalysisOfBid, and its body comes from Assignment.describeMainGroupChoice.
	 */
	public static Vector<TextBlock> describePartnerAnalysisOfBid(AbstractBid thisBid,Assignment bidBasis,boolean self) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		if (bidBasis==null) return result;
		result.addElement(new TextBlock(20480,0));
		if (self) result.addElement(new TextBlock("How partner analyzed my bid: ",320));
		else result.addElement(new TextBlock("How partner analyzed your bid: ",320));
		if (!BridgeGameMain.iniSettings.showPartnerAnalysisOfBid) {
			result.addElement(new TextBlock(7,"(Show)\n",160));
			return result;
		}
		result.addElement(new TextBlock(7,"(Hide)\n\n",160));
		bidBasis.describeMainGroupChoice(result);
		return result;
	}
	
	/**
	 * Lists what partner inferred from lastBid, leaving out meanings already shown for earlier
	 * bids. Unlike the other sections it is dropped entirely, not collapsed, when
	 * showPartnerAnalysisOfBid is off. lastBid must be non-null because it is read both here and
	 * in collectPriorMeanings.
	 */
	public static Vector<TextBlock> describePartnerInference(AbstractBid lastBid,Assignment bidBasis,boolean self,boolean allowChange) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		if (!BridgeGameMain.iniSettings.showPartnerAnalysisOfBid) return result;
		if (bidBasis==null) return result;
		result.addElement(new TextBlock(20480,2));
		if (bidBasis.ownChoices.size()==0 && bidBasis.partnerSequence.size()==0) {
			if (self) result.addElement(new TextBlock("Partner derived no information from my bid. "));
			else result.addElement(new TextBlock("Partner derived no information from your bid. "));
			// allowChange adds a "(Change)" block with number 8. Without it the line just ends, so
			// the text reads the same either way.
			if (allowChange) result.addElement(new TextBlock(8,"(Change)\n",160));
			else result.addElement(new TextBlock("\n"));
		} else {
			if (self) result.addElement(new TextBlock("Partner believes my bid means: "));
			else result.addElement(new TextBlock("Partner believes your bid means: "));
			if (allowChange) result.addElement(new TextBlock(8,"(Change)\n",160));
			else result.addElement(new TextBlock("\n"));
			result.addElement(new TextBlock(20480,4));
			// The result size is recorded before the own choices are added. If neither the choices
			// loop nor removePartnerTermsIn changes the size, "No information" is added so the
			// list is never left blank.
			Vector<String> previous=collectPriorMeanings(lastBid);
			int count=result.size();
			for (int i=0;i<bidBasis.ownChoices.size();i++) {
				String text=bidBasis.ownChoices.elementAt(i).getCompactDescription();
				// A compact description is skipped when it is "" or is already in previous, so a
				// meaning first shown for an earlier bid is not repeated here.
				if (text!="" && !previous.contains(text)) {
					result.addElement(new TextBlock(text+"\n"));
				}
			}
			bidBasis.removePartnerTermsIn(result,previous);
			if (count==result.size()) result.addElement(new TextBlock("No information"+"\n"));
		}
		// The view of this player's hand appears only when lastBid's position is above 1, and only
		// when ownBids or mySequence has entries.
		if (lastBid.getPosition()>1) {
			if (bidBasis.ownBids.size()!=0 || bidBasis.mySequence.size()!=0) {
				result.addElement(new TextBlock("\n"));
				result.addElement(new TextBlock(20480,2));
				if (self) result.addElement(new TextBlock("Partner's view of my hand:\n"));
				else result.addElement(new TextBlock("Partner's view of your hand:\n"));
				result.addElement(new TextBlock(20480,4));
				for (int i=0;i<bidBasis.ownBids.size();i++) {
					result.addElement(new TextBlock(bidBasis.ownBids.elementAt(i).getCompactDescription()));
					result.addElement(new TextBlock("\n"));
				}
				bidBasis.removeOwnTerms(result);
			}
		}
		return result;
	}
	
	/**
	 * Walks the auction from its start up to, but not including, bid, and gathers the unique
	 * compact descriptions from every bid whose board has the same partner player. The result is
	 * the list that describePartnerInference leaves out.
	 */
	private static Vector<String> collectPriorMeanings(AbstractBid bid) {
		Vector bidHistory=BridgeGameMain.gameView.listBids();
		Vector<TextBlock> emptyList=new Vector<TextBlock>();
		Vector<String> result=new Vector<String>();
		for (int i=0;i<bidHistory.size();i++) {
			AbstractBid thisBid=(AbstractBid)(bidHistory.elementAt(i));
			// The loop stops at bid itself by identity, so later bids are never read. If bid is
			// not in the history, every bid is scanned.
			if (thisBid==bid) break;
			if (thisBid.getBoard().getPartnerPlayer()==bid.getBoard().getPartnerPlayer()) {
				for (int j=0;j<thisBid.context.ownChoices.size();j++) {
					String text=thisBid.context.ownChoices.elementAt(j).getCompactDescription();
					if (text!="" && !result.contains(text)) {
						result.addElement(text);
					}
				}
				// emptyList is a scratch target that is never read afterwards. Only what
				// removePartnerTermsIn does with result affects the returned list.
				thisBid.context.removePartnerTermsIn(emptyList,result);
			}
		}
		return result;
	}
	
	/**
	 * Explains one assessment block by stacking four parts: its heading, the rule sentences from
	 * every path, a heading for each path that ends in a selector, a "Set ..." line for each path
	 * that ends in a variable, and finally the reason the block was true. It returns null if no
	 * path leads to the block.
	 */
	public static Vector<TextBlock> describeGroupAssessment(PathSet paths,Assessment block) {
		NodePath path=paths.findPathByBlock(block);
		if (path==null) return null;
		Vector<TextBlock> result=new Vector<TextBlock>();
		Vector<String> seen=new Vector<String>();
		MacroConclusion action=(MacroConclusion)(path.last());
		// mainName is true when the block matches the current system. It switches both the heading
		// and the reason wording between "main group" phrasing and "assessment" phrasing.
		boolean mainName=block.matches(paths.graph.getCurrentSystem());
		result.addElement(new TextBlock(20480,0));
		if (mainName) result.addElement(new TextBlock("Deciding whether to use the main group "+action.variableName+":\n"));
		else result.addElement(new TextBlock("Assessing whether "+action.variableName+":\n"));
		Vector<TextBlock> conditions=new Vector<TextBlock>();
		// One seen list is shared by all paths, so a rule sentence that appears on several paths
		// is printed once. Titles are turned off here and a single level block is put in front
		// instead.
		for (int i=0;i<paths.paths.size();i++) conditions.addAll(describeRules(paths.paths.elementAt(i),paths,false,seen));
		if (conditions.size()>0) {
			conditions.insertElementAt(new TextBlock(20480,0),0);
			conditions.addElement(new TextBlock("\n"));
			result.addElement(new TextBlock("\n"));
			result.addAll(conditions);
		}
		for (int i=0;i<paths.paths.size();i++) {
			NodePath current=paths.paths.elementAt(i);
			if (current.endsWithSelector()) {
				NamedVariable selector=current.last();
				result.addElement(new TextBlock("\n"));
				result.addElement(new TextBlock(20480,0));
				result.addElement(new TextBlock(selector.variableName+"\n",320));
			}
		}
		for (int i=0;i<paths.paths.size();i++) {
			NodePath current=paths.paths.elementAt(i);
			if (current.lastIsVariable()) result.addAll(describeSetting(current,block,0));
		}
		conditions.clear();
		// The reason sentence is found again through findPathByBlock. Its level is 0, the same as
		// the headings above it.
		Vector<TextBlock> reason=describeAssessmentReason(paths,block,mainName,0);
		if (reason!=null) {
			result.addElement(new TextBlock("\n"));
			result.addAll(reason);
		}
		return result;
	}
	
	/**
	 * Writes "Set X to V, Q." or "If A and B then set X to V, Q." from the path's conditions. The
	 * path's last element must be an OperationEntry, because it is cast without a check.
	 */
	private static Vector<TextBlock> describeSetting(NodePath path,Assessment context,int level) {
		Vector<TextBlock> conditions=collectConditionTexts(path);
		OperationEntry action=(OperationEntry)(path.last());
		Vector<TextBlock> result=new Vector<TextBlock>();
		result.addElement(new TextBlock("\n"));
		result.addElement(new TextBlock(20480,level));
		if (conditions.size()==0) {
			String text="Set "+action.variableName+" to ";
			// The value is printed once when valueText and qualifier are equal ignoring case. For
			// example, valueText "yes" and qualifier "Yes" give "to Yes.", while "3" and "high"
			// give "to 3, high.".
			if (action.valueText.equalsIgnoreCase(action.qualifier)) text+=action.qualifier+".";
			else text+=action.valueText+", "+action.qualifier+".";
			result.addElement(new TextBlock(text));
		} else {
			result.addElement(new TextBlock("If "));
			for (int i=0;i<conditions.size();i++) {
				result.addElement(conditions.elementAt(i));
				if (i==conditions.size()-1) result.addElement(new TextBlock(" then "));
				else if (i==conditions.size()-2) result.addElement(new TextBlock(" and "));
				else result.addElement(new TextBlock(", "));
			}
			String text="set "+action.variableName+" to ";
			if (action.valueText.equalsIgnoreCase(action.qualifier)) text+=action.qualifier+".";
			else text+=action.valueText+", "+action.qualifier+".";
			result.addElement(new TextBlock(text));
		}
		result.addElement(new TextBlock("\n"));
		return result;
	}
	
	/**
	 * Says why the block's path holds. With no conditions it says "always", and otherwise it joins
	 * the conditions after "because". The toSet flag picks between the main-group wording and the
	 * assessment wording.
	 */
	private static Vector<TextBlock> describeAssessmentReason(PathSet paths,Assessment block,boolean toSet,int level) {
		NodePath path=paths.findPathByBlock(block);
		if (path==null) return null;
		Vector<TextBlock> conditions=collectConditionTexts(path);
		NamedVariable action=path.last();
		Vector<TextBlock> result=new Vector<TextBlock>();
		result.addElement(new TextBlock(20480,level));
		if (conditions.size()==0) {
			if (toSet) result.addElement(new TextBlock(TextUtils.capitalize(paths.graph.getSelfLongName())+" always want to use the main group "+action.variableName+"."));
			else {
				result.addElement(new TextBlock("The assessment "));
				result.addElement(new TextBlock(action.variableName,160));
				result.addElement(new TextBlock(" is always true."));
			}
		} else {
			// In the assessment wording the last element is cast to MacroConclusion to print its
			// macroValue. The main-group wording only needs variableName.
			if (toSet) result.addElement(new TextBlock(TextUtils.capitalize(paths.graph.getSelfLongName())+" want to use the main group "+action.variableName+" because "));
			else {
				result.addElement(new TextBlock("The assessment "));
				result.addElement(new TextBlock(action.variableName,160));
				result.addElement(new TextBlock(" was "+((MacroConclusion)action).macroValue+" because "));
			}
			// Uses the same joining as the "If" sentences, but it ends with "." rather than " then
			// ". Three conditions give "A, B and C.".
			for (int i=0;i<conditions.size();i++) {
				result.addElement(conditions.elementAt(i));
				if (i==conditions.size()-1) result.addElement(new TextBlock("."));
				else if (i==conditions.size()-2) result.addElement(new TextBlock(" and "));
				else result.addElement(new TextBlock(", "));
			}
		}
		result.addElement(new TextBlock("\n"));
		return result;
	}

	/**
	 * Convenience form: titled, with a fresh seen list, as used for the active bid.
	 */
	private static Vector<TextBlock> describeRules(NodePath terminalPath,PathSet paths) {
		return describeRules(terminalPath,paths,true,null);
	}
	
	/**
	 * Turns each element of the path after index 0 into a full sentence, according to its type.
	 * Elements of other types add nothing. A non-null seen lets the caller remove duplicates
	 * across several paths.
	 */
	private static Vector<TextBlock> describeRules(NodePath terminalPath,PathSet paths,boolean title,Vector<String> seen) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		if (seen==null) seen=new Vector<String>();
		// The loop starts at 1, so the path's first item is never described. The same offset is
		// used in collectConditionTexts.
		for (int i=1;i<terminalPath.items.size();i++) {
			NamedVariable current=terminalPath.elementAt(i);
			if (current instanceof CountCriterion) describePointsRule(paths,result,seen,(CountCriterion)current);
			else if (current instanceof ConstraintDescription) describeComparison(result,seen,(ConstraintDescription)current);
			else if (current instanceof LengthRule) describeLengthCondition(result,seen,(LengthRule)current);
			else if (current instanceof NumericCriterion) describeLengthRule(result,seen,(NumericCriterion)current);
			else if (current instanceof SuitEntry) describeRangeRule(result,seen,(SuitEntry)current);
		}
		if (result.size()>0 && title) {
			result.insertElementAt(new TextBlock(20480,2),0);
			result.addElement(new TextBlock("\n"));
		}
		return result;
	}


	/**
	 * Builds short phrases with no final period for use inside "If ... then" and "because"
	 * sentences. Unlike describeRules it also handles flags and filter facts, and it merges
	 * two-part range tests.
	 */
	private static Vector<TextBlock> collectConditionTexts(NodePath path) {
		Vector<TextBlock> result=new Vector<TextBlock>();
		Vector<String> seen=new Vector<String>();
		for (int i=1;i<path.items.size();i++) {
			NamedVariable current=path.elementAt(i);
			if (current instanceof CountCriterion) describeTagText(result,(CountCriterion)current);
			else if (current instanceof LengthRule) {
				/* a range test takes two entries: fold the following one into this one */
				if (((IfRule)current.value).isRangeTest()) {
					i++;
					((LengthRule)current).mergeFrom((LengthRule)path.elementAt(i));
				}
				describeHoldingCondition(result,seen,(LengthRule)current);
			}
			else if (current instanceof NumericCriterion) {
				// Same two-entry merge for NumericCriterion, using copyFrom. The path must hold a
				// NumericCriterion right after a range test, or the cast fails.
				if (((IfRule)current.value).isRangeTest()) {
					i++;
					((NumericCriterion)current).copyFrom((NumericCriterion)path.elementAt(i));
				}
				describeHoldingRule(result,seen,(NumericCriterion)current);
			}
			else if (current instanceof AssessmentEntry) describeFlag(result,(AssessmentEntry)current);
			else if (current instanceof SuitEntry) describeRangeRulePlain(result,(SuitEntry)current);
			else if (current instanceof AbstractFilterBase) describeFact(result,(AbstractFilterBase)current);
		}
		return result;
	}

	/**
	 * Writes how a point counter is formed. It returns silently if the current system has no
	 * counter of that name.
	 */
	private static void describePointsRule(
		PathSet paths, Vector<TextBlock> result, Vector<String> seen,
		CountCriterion thisDescription
	) {
		Ruleset graph=paths.graph.getCurrentSystem();
		MacroCounter find=graph.getCounter(thisDescription.variableName);
		if (find==null) return;
		String text;
		// This fixed dataKey marks a plain value statement ("X is N"). Any other key first adds an
		// "Add points for ..." line, once only through seen, and then "This makes X N".
		if (thisDescription.dataKey=="don't add additional points") {
			MacroCounter addition=null;
			text=TextUtils.capitalize(thisDescription.variableName);
			text+=" is "+thisDescription.operand;
		} else {
			MacroCounter addition=graph.getCounter(thisDescription.dataKey);
			text="Add points for \""+thisDescription.dataKey+"\" to "+thisDescription.variableName+". ";
			if (TextUtils.isNotInList(text,seen)) {
				seen.addElement(text);
				result.addElement(new TextBlock(text));
			}
			text="This makes "+thisDescription.variableName+" "+thisDescription.operand;
		}
		// When the counter's rules are all resolved, the parts that apply are listed: the first
		// one after ", " and each later one after " + ". With counters A and B this gives ",
		// <holding A> A + <holding B> B. ". The result of firstApplicable is used without a null
		// check.
		if (find.allRulesResolved()) {
			MacroCounter temp=find.firstApplicable(graph);
			text+=", "+paths.graph.getHoldingText(temp)+" "+temp.getName();
			temp=find.nextApplicable(graph);
			while (temp!=null) {
				text+=" + "+paths.graph.getHoldingText(temp)+" "+temp.getName();
				temp=find.nextApplicable(graph);
			}
			text+=". ";
		} else text+=". ";
		// The repeat check ignores case, so a sentence already in seen with different capitals is
		// not added again.
		if (TextUtils.indexOfIgnoreCase(text,seen)==-1) {
			seen.addElement(text);
			result.addElement(new TextBlock(text));
		}
	}

	private static void describeTagText(Vector<TextBlock> result,CountCriterion condition) {
		String text=condition.buildDescription();
		result.addElement(new TextBlock(text));
	}
	
	/**
	 * When valueText is an integer the phrase uses "is" with the operand. Otherwise it uses the
	 * condition's verb and valueText. A non-empty extraText changes the subject to "<endText> of
	 * <extraText>".
	 */
	private static void describeComparison(Vector<TextBlock> result,Vector<String> seen,ConstraintDescription condition) {
		String text;
		if (Counters.isInteger(condition.valueText)) {
			if (condition.extraText=="") text=condition.variableName+" is "+condition.operand+". ";
			else text=condition.endText+" of "+condition.extraText+" is "+condition.operand+". ";
		} else {
			if (condition.extraText=="") text=condition.variableName+" "+condition.verb+" "+condition.valueText+". ";
			else text=condition.endText+" of "+condition.extraText+" "+condition.verb+" "+condition.valueText+". ";
		}
		text=TextUtils.capitalize(text);
		if (TextUtils.indexOfIgnoreCase(text,seen)==-1) {
			seen.addElement(text);
			result.addElement(new TextBlock(text));
		}
	}
	
	private static void describeComparisonPlain(Vector<TextBlock> result,ConstraintDescription condition) {
		String text;
		if (Counters.isInteger(condition.valueText)) {
			if (condition.extraText=="") text=condition.variableName+" is "+condition.operand;
			else text=condition.endText+" of "+condition.extraText+" is "+condition.operand;
		} else {
			if (condition.extraText=="") text=condition.variableName+" "+condition.verb+" "+condition.valueText;
			else text=condition.endText+" of "+condition.extraText+" "+condition.verb+" "+condition.valueText;
		}
		result.addElement(new TextBlock(text));
	}
	
	/**
	 * Same choice as describeComparison, but the subject becomes "Length of <sourceZone>" when a
	 * source zone is given.
	 */
	private static void describeLengthCondition(Vector<TextBlock> result,Vector<String> seen,LengthRule condition) {
		String text;
		if (Counters.isInteger(condition.valueText)) {
			if (condition.sourceZone=="") text=condition.variableName+" is "+condition.operand+". ";
			else text="Length of "+condition.sourceZone+" is "+condition.operand+". ";
		} else {
			if (condition.sourceZone=="") text=condition.variableName+" "+condition.verb+" "+condition.valueText+". ";
			else text="Length of "+condition.sourceZone+" "+condition.verb+" "+condition.valueText+". ";
		}
		text=TextUtils.capitalize(text);
		if (TextUtils.indexOfIgnoreCase(text,seen)==-1) {
			seen.addElement(text);
			result.addElement(new TextBlock(text));
		}
	}
	
	/**
	 * The source zone is printed only when it adds something: it is left out when it is empty or
	 * equals, ignoring case, what getWordsFrom(variableName,3) returns. Otherwise it appears
	 * between commas.
	 */
	private static void describeHoldingCondition(Vector<TextBlock> result,Vector<String> seen,LengthRule condition) {
		String text;
		if (condition.sourceZone=="") text=condition.variableName+" ";
		else if (condition.sourceZone.equalsIgnoreCase(TextUtils.getWordsFrom(condition.variableName,3))) text=condition.variableName+" ";
		else text=condition.variableName+", "+condition.sourceZone+", ";
		text+=condition.describeShort();
		if (TextUtils.indexOfIgnoreCase(text,seen)==-1) {
			seen.addElement(text);
			result.addElement(new TextBlock(text));
		}
	}
	
	/**
	 * Same sentence rules as describeLengthCondition, with suffix in place of sourceZone.
	 */
	private static void describeLengthRule(Vector<TextBlock> result,Vector<String> seen,NumericCriterion condition) {
		String text;
		if (Counters.isInteger(condition.valueText)) {
			if (condition.suffix=="") text=condition.variableName+" is "+condition.operand+". ";
			else text="Length of "+condition.suffix+" is "+condition.operand+". ";
		} else {
			if (condition.suffix=="") text=condition.variableName+" "+condition.verb+" "+condition.valueText+". ";
			else text="Length of "+condition.suffix+" "+condition.verb+" "+condition.valueText+". ";
		}
		text=TextUtils.capitalize(text);
		if (TextUtils.indexOfIgnoreCase(text,seen)==-1) {
			seen.addElement(text);
			result.addElement(new TextBlock(text));
		}
	}
	
	/**
	 * Phrase form used in conditions. The suffix is shown between commas unless it is empty or
	 * matches getWordsFrom(variableName,3), and the rest comes from NumericCriterion.describe.
	 */
	private static void describeHoldingRule(Vector<TextBlock> result,Vector<String> seen,NumericCriterion condition) {
		String text;
		if (condition.suffix=="") text=condition.variableName+" ";
		else if (condition.suffix.equalsIgnoreCase(TextUtils.getWordsFrom(condition.variableName,3))) text=condition.variableName+" ";
		else text=condition.variableName+", "+condition.suffix+", ";
		text+=condition.describe();
		if (TextUtils.indexOfIgnoreCase(text,seen)==-1) {
			seen.addElement(text);
			result.addElement(new TextBlock(text));
		}
	}
	
	/**
	 * Entries whose hasValue() is true add nothing. Otherwise the operand is shown only when it
	 * differs from variableName, and the alias only when it differs from valueText, both checks
	 * ignoring case.
	 */
	private static void describeRangeRule(Vector<TextBlock> result,Vector<String> seen,SuitEntry condition) {
		if (condition.hasValue()) return;
		String text;
		if (condition.variableName.equalsIgnoreCase(condition.operand)) text=condition.variableName+" ";
		else text=condition.variableName+", "+condition.operand+", ";
		text+=condition.verb+" ";
		if (condition.valueText.equalsIgnoreCase(condition.alias)) text+=condition.alias+". ";
		else text+=condition.valueText+", "+condition.alias+". ";
		text=TextUtils.capitalize(text);
		if (TextUtils.indexOfIgnoreCase(text,seen)==-1) {
			seen.addElement(text);
			result.addElement(new TextBlock(text));
		}
	}
	
	/**
	 * Phrase form of describeRangeRule: no final period, no hasValue check and no seen check. It
	 * is used from collectConditionTexts.
	 */
	private static void describeRangeRulePlain(Vector<TextBlock> result,SuitEntry condition) {
		String text;
		if (condition.variableName.equalsIgnoreCase(condition.operand)) text=condition.variableName+" ";
		else text=condition.variableName+", "+condition.operand+", ";
		text+=condition.verb+" ";
		if (condition.valueText.equalsIgnoreCase(condition.alias)) text+=condition.alias;
		else text+=condition.valueText+", "+condition.alias;
		result.addElement(new TextBlock(text));
	}
	
	private static void describeFactWithSuffix(Vector<TextBlock> result,AbstractFilterBase any) {
		String fact=TextUtils.capitalize(any.variableName)+" "+any.verb+" "+any.alias+". ";
		result.addElement(new TextBlock(fact));
	}
	
	private static void describeFactPlain(Vector<TextBlock> result,AbstractFilterBase any) {
		String fact=any.variableName+" "+any.verb+" "+any.alias;
		result.addElement(new TextBlock(fact));
	}
	
	/**
	 * A flag prints its own name when valueText is "true", and otherwise the falseText of the
	 * AssessmentEntry. Both are put in the block with leading 1 and 160, as in describeMainGroup.
	 */
	private static void describeFlag(Vector<TextBlock> result,AbstractFilterBase any) {
		String text;
		if (any.valueText=="true") text=any.variableName; else text=((AssessmentEntry)any).falseText;
		result.addElement(new TextBlock(1,text,160));
	}
	
	private static void describeFactRelation(Vector<TextBlock> result,Vector<String> seen,AbstractFilterBase condition) {
		String fact;
		if (condition.operand=="" || condition.variableName.equalsIgnoreCase(condition.operand) || condition.operand.equalsIgnoreCase(condition.alias))
			fact=TextUtils.capitalize(condition.variableName)+" "+condition.verb+" "+condition.alias+". ";
		else fact=TextUtils.capitalize(condition.variableName)+", "+condition.operand+", "+condition.verb+" "+condition.alias+". ";
		result.addElement(new TextBlock(fact));
	}
	
	private static void describeFact(Vector<TextBlock> result,AbstractFilterBase condition) {
		String fact;
		if (condition.variableName=="bid number" && condition.verb=="=") {
			// The ordinal's position in ordinalNamesThirteen picks the word in BID_ORDINAL_WORDS.
			// A position outside that array, or -1, falls back to the raw "variableName verb
			// alias".
			int slot=TextUtils.indexOfIgnoreCase(condition.alias,ordinalNamesThirteen);
			if (slot>-1 && slot<BID_ORDINAL_WORDS.length) fact="this is my "+BID_ORDINAL_WORDS[slot]+" turn to bid";
			else fact=condition.variableName+" "+condition.verb+" "+condition.alias;
		} else if (condition.variableName=="order of seat" && condition.verb=="is") {
			fact="I am in "+condition.alias;
		} else if (condition.operand=="" || condition.variableName.equalsIgnoreCase(condition.operand) || condition.operand.equalsIgnoreCase(condition.alias))
			fact=condition.variableName+" "+condition.verb+" "+condition.alias;
		else fact=condition.variableName+", "+condition.operand+", "+condition.verb+" "+condition.alias;
		result.addElement(new TextBlock(fact));
	}
	
	private static void describeSetRule(Vector<TextBlock> result,OperationEntry condition) {
		String text="Set "+condition.variableName+" to "+condition.valueText+", or "+condition.qualifier+". ";
		result.addElement(new TextBlock(text));
	}

	/**
	 * Turns a bid action into "bid <level> <strain>." When partnerCall is "not set", nothing is
	 * added, so the "If ... then " prefix already built stands without an ending.
	 */
	private static void describeBidStep(BidAction step,Vector<TextBlock> result,boolean capitalize) {
		if (step.partnerCall=="not set") return;
		String call=step.suitText;
		String description;
		// When partner3 is empty the call text is used alone and no "bid " prefix is added.
		if (step.partner3.equals("")) description=call;
		else if (TextUtils.indexOfIdentity(call,suitNamesSingular,suitNamesPlural)==-1) {
			if (step.partnerCall=="Notrump") {
				description=step.partner3+" "+step.partnerCall;
			} else if (call=="step bid") {
				// At level "1" a plural strain found in SUIT_NAMES_PLURAL_4 is replaced by the
				// entry at the same index in SUIT_NAMES_SINGULAR_4. A strain not in the list is
				// kept as it is.
				if (step.partner3.equals("1")) {
					int slot=TextUtils.indexOfIdentity(step.partnerCall,SUIT_NAMES_PLURAL_4);
					if (slot==-1) description=step.call3+" "+call+", "+step.partner3+" "+step.partnerCall;
					else description=step.call3+" "+call+", "+step.partner3+" "+SUIT_NAMES_SINGULAR_4[slot];
				} else description=step.call3+" "+call+", "+step.partner3+" "+step.partnerCall;
			} else {
				description=step.partner3+" of "+call+", "+step.partnerCall;
			}
		} else if (step.partner3.equals("1")) {
			int slot=TextUtils.indexOfIdentity(step.partnerCall,SUIT_NAMES_PLURAL_4);
			if (slot==-1) description=step.partner3+" "+step.partnerCall;
			else description=step.partner3+" "+SUIT_NAMES_SINGULAR_4[slot];
		} else description=step.partner3+" "+step.partnerCall;
		String text;
		if (!step.partner3.equals("")) text="bid "+description+"."; else text=description+".";
		if (capitalize) text=TextUtils.capitalize(text);
		result.addElement(new TextBlock(text));
	}
	
	/**
	 * Adds only the "Play " verb, capitalized when it opens the sentence. The action's own fields
	 * are not read.
	 */
	private static void describePlay(PlayVariable action,Vector<TextBlock> result,boolean capitalize) {
		String play="Play ";
		if (capitalize) play=TextUtils.capitalize(play);
		result.addElement(new TextBlock(play));
	}

}
