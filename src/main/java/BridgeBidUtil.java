/*
 * Turns bridge bidding tokens into readable phrases and tests them against the label lists from
 * the implemented constant interfaces. It also checks a proposed bid against the suits already
 * fixed in a seat's earlier bid, and merges two resolutions of a suit reference by dispatching on
 * the runtime kinds of both bids. The renderers append TextBlock pieces to a caller-supplied
 * Vector, which the caller then displays. Those renderers read the seat layout from the static
 * BridgeGameMain panels and the declarer and dummy from BridgeGameMain.gameView, so both must be
 * set up before any rendering call.
 */
import java.util.Vector;

public class BridgeBidUtil
        implements BridgeConstants2, LayoutConstants, BridgeBidConstants {

    /**
     * Passing a null seat means no possessive is ever put into the phrase.
     */
    public static String describe(String inValue, String outValue) {
        return describe(null, inValue, outValue);
    }

    /**
     * Picks one phrase shape from what outValue is (suit name, no-trump label, step-bid label, or
     * anything else) and from whether inValue is a whole number. When a seat is given, its
     * getSelfPossessive() text is put in front. For example, with a non-numeric inValue "king", a
     * suit outValue and no seat, the result is "king of " followed by the suit's plural form.
     */
    public static String describe(BridgePlayer seat, String inValue, String outValue) {
        // An empty inValue leaves nothing to qualify, so outValue is returned as it is.
        if (inValue == "") {
            return outValue;
        } else if (BridgeBidUtil.isSuitName(outValue)) {
            if (Counters.isInteger(inValue)) {
                // Only the count "1" takes the singular name. Every other integer, including "0",
                // takes the plural.
                if (inValue.equals("1")) {
                    return inValue+" "+BridgeBidUtil.toPrimaryName(outValue);
                } else {
                    return inValue+" "+BridgeBidUtil.toAlternateName(outValue);
                }
            } else if (seat==null) {
                return inValue+" of "+BridgeBidUtil.toAlternateName(outValue);
            } else {
                return seat.getSelfPossessive()+" "+inValue+" of "+BridgeBidUtil.toAlternateName(outValue);
            }
        } else if (BridgeBidUtil.isNoTrumpName(outValue)) {
            if (Counters.isInteger(inValue)) {
                return inValue + " " + outValue;
            } else if (seat==null) {
                return inValue+" of "+outValue;
            } else {
                return seat.getSelfPossessive()+" "+inValue+" of "+outValue;
            }
        } else if (BridgeBidUtil.needsIndefiniteArticle(outValue)) {
            return "a "+inValue+" "+outValue;
        } else if (seat==null) {
            return inValue+" "+outValue;
        } else if (TextUtils.getWord(outValue,1).equalsIgnoreCase(seat.getSelfPossessive())) {
            if (Counters.isInteger(inValue)) {
                return inValue+" in "+outValue;
            } else {
                return seat.getSelfPossessive()+" "+inValue+" in "+outValue;
            }
        } else if (Counters.isInteger(inValue)) {
            return inValue+" in "+seat.getSelfPossessive()+" "+outValue;
        } else {
            return seat.getSelfPossessive()+" "+inValue+" in "+seat.getSelfPossessive()+" "+outValue;
        }
    }

    /**
     * Returns the plural form of a suit token. The index from the lookup is used directly in
     * SUIT_NAMES_PLURAL_4, so both suit tables must keep the same suit order. A token that is not
     * found comes back unchanged.
     */
    public static String toAlternateName(String bidSuitToken) {
        int index = TextUtils.indexOfIgnoreCase(bidSuitToken, SUIT_NAMES_SINGULAR_4, SUIT_NAMES_PLURAL_4);
        if (index>-1) {
            return SUIT_NAMES_PLURAL_4[index];
        } else {
            return bidSuitToken;
        }
    }
    
    /**
     * Mirror of toAlternateName: maps the token to its entry in SUIT_NAMES_SINGULAR_4, and a token
     * that is not found comes back unchanged.
     */
    public static String toPrimaryName(String bidSuitToken) {
        int index = TextUtils.indexOfIgnoreCase(bidSuitToken, SUIT_NAMES_SINGULAR_4, SUIT_NAMES_PLURAL_4);
        if (index>-1) {
            return SUIT_NAMES_SINGULAR_4[index];
        } else {
            return bidSuitToken;
        }
    }
    
    /**
     * Maps a suit letter to its plural suit name. If the letter is not found, the lookup's
     * negative index makes the array access throw, and the catch then returns inValue unchanged.
     */
    public static String lookupAlias(String inValue) {
        try {
            return  SUIT_NAMES_PLURAL_4[TextUtils.indexOfIgnoreCase(inValue, SUIT_LETTERS)];
        } catch (Exception e) {
            return inValue;
        }
    }
    
    /**
     * Accepts a suit name in either singular or plural form. describe uses this test to choose its
     * suit branch.
     */
    public static boolean isSuitName(String valueIgnoreCase) {
        return TextUtils.isInList(valueIgnoreCase, SUIT_NAMES_SINGULAR_4, SUIT_NAMES_PLURAL_4);
    }
    
    public static boolean isSuitNameIgnoreCase(String value) {
        return TextUtils.isNotInList(value, SUIT_NAMES_SINGULAR_4, SUIT_NAMES_PLURAL_4);
    }
    
    /**
     * Membership in MAJOR_SUIT_NAMES. isMatchingSuitPair, matchesDescription and isEquivalentBid
     * all rely on this same list.
     */
    public static boolean isMajorSuit(String valueIgnoreCase) {
        return TextUtils.isInList(valueIgnoreCase, MAJOR_SUIT_NAMES);
    }
    
    /**
     * Membership in MINOR_SUIT_NAMES, the counterpart of isMajorSuit.
     */
    public static boolean isMinorSuit(String valueIgnoreCase) {
        return TextUtils.isInList(valueIgnoreCase, MINOR_SUIT_NAMES);
    }
    
    /**
     * describe uses this test to keep no-trump labels free of the singular/plural rewriting.
     */
    public static boolean isNoTrumpName(String valueIgnoreCase) {
        return TextUtils.isInList(valueIgnoreCase, NOTRUMP_LABEL);
    }
    
    /**
     * describe uses this test to decide when the phrase starts with "a".
     */
    public static boolean needsIndefiniteArticle(String valueIgnoreCase) {
        return TextUtils.isInList(valueIgnoreCase, STEP_BID_LABEL);
    }
    
    /**
     * Membership in SUIT_RANKS_BY_LENGTH. mergeProxySuit uses the same list to decide whether a
     * combination is stored as a length suit.
     */
    public static boolean isDoubleCall(String valueIgnoreCase) {
        return TextUtils.isInList(valueIgnoreCase, SUIT_RANKS_BY_LENGTH);
    }
    
    /**
     * Membership in MAJOR_MINOR_RANKS. isSuitPair uses the same list to pick out the rank side of
     * a pair.
     */
    public static boolean isPassCall(String valueIgnoreCase) {
        return TextUtils.isInList(valueIgnoreCase, MAJOR_MINOR_RANKS);
    }
    
    /**
     * A suit named by its rank among the hand's suits (longest suit, longer major, ...) rather
     * than by its own name.
     */
    public static boolean isGenericName(String valueIgnoreCase) {
        return isDoubleCall(valueIgnoreCase) || isPassCall(valueIgnoreCase);
    }
    
    /**
     * Accepts level tokens in either singular or plural form. isSameLevel compares positions in
     * the same two lists.
     */
    public static boolean isLevel(String valueIgnoreCase) {
        return TextUtils.isInList(valueIgnoreCase, BID_TOKENS_SINGULAR, BID_TOKENS_PLURAL);
    }
    
    public static boolean isLevelIgnoreCase(String value) {
        return TextUtils.isNotInList(value, BID_TOKENS_SINGULAR, BID_TOKENS_PLURAL);
    }
    
    /**
     * Membership in CALL_KINDS.
     */
    public static boolean isStrain(String valueIgnoreCase) {
        return TextUtils.isInList(valueIgnoreCase, CALL_KINDS);
    }   
    
    /**
     * Membership in TRUMP_AND_LEAD_LABELS.
     */
    public static boolean isCall(String valueIgnoreCase) {
        return TextUtils.isInList(valueIgnoreCase, TRUMP_AND_LEAD_LABELS);
    }
    
    /**
     * Compares only the lookup positions in the two no-trump-inclusive lists, so two spellings of
     * one strain match whatever their case. This holds only while both lists are kept in the same
     * order.
     */
    public static boolean isSameSuit(String inValue1, String inValue2) {
        return TextUtils.indexOfIgnoreCase(inValue1, suitNamesNotrump, suitNamesSingularNotrump) == 
                TextUtils.indexOfIgnoreCase(inValue2, suitNamesNotrump, suitNamesSingularNotrump);
    }
    
    /**
     * Like isSameSuit, but compares positions in the two level-token lists.
     */
    public static boolean isSameLevel(String inValue1, String inValue2) {
        return TextUtils.indexOfIgnoreCase(inValue1, BID_TOKENS_SINGULAR, BID_TOKENS_PLURAL) == 
                TextUtils.indexOfIgnoreCase(inValue2, BID_TOKENS_SINGULAR, BID_TOKENS_PLURAL);
    }
    
    /**
     * The token placed later in the calls-first lists ranks higher. Equal positions give false, so
     * a token never ranks above itself.
     */
    public static boolean isHigherRank(String inValue1, String inValue2) {
        return TextUtils.indexOfIgnoreCase(inValue1,BID_TOKENS_CALLS_FIRST, BID_TOKENS_CALLS_FIRST_PLURAL) >
                TextUtils.indexOfIgnoreCase(inValue2,BID_TOKENS_CALLS_FIRST, BID_TOKENS_CALLS_FIRST_PLURAL);
    }
    
    /**
     * The suit and the rank may come in either order. The pair is put back into (suit, rank) order
     * before matching, and if neither order has one suit and one rank, the result is false.
     */
    public static boolean isSuitPair(String inValue1, String inValue2) {
        if (TextUtils.isInList(inValue1, SUIT_NAMES_ALL_8) &&
            TextUtils.isInList(inValue2, MAJOR_MINOR_RANKS)) {
            return isMatchingSuitPair(inValue1,inValue2);
        } else if (TextUtils.isInList(inValue2, SUIT_NAMES_ALL_8) &&
                   TextUtils.isInList(inValue1, MAJOR_MINOR_RANKS)) {
            return isMatchingSuitPair(inValue2,inValue1);
        }
        return false;
    }
    
    /**
     * A major suit matches only ranks in MAJOR_RANKS_WITH_DEALT and a minor suit only ranks in
     * MINOR_RANKS_WITH_DEALT. A suit in neither list never matches.
     */
    public static boolean isMatchingSuitPair(String suit, String rankIgnoreCase) {
        if (TextUtils.isInList(suit, MAJOR_SUIT_NAMES)) {
            return TextUtils.isInList(rankIgnoreCase, MAJOR_RANKS_WITH_DEALT);
        } else if (TextUtils.isInList(suit, MINOR_SUIT_NAMES)) {
            return TextUtils.isInList(rankIgnoreCase, MINOR_RANKS_WITH_DEALT);
        }
        return false;
    }
    
    /**
     * An exact match is enough. Otherwise only the two fixed descriptions "a major suit" and "a
     * minor suit" widen the match: for example, a suit in MAJOR_SUIT_NAMES matches "a major suit"
     * but not "a minor suit". Any other description needs an exact match.
     */
    public static boolean matchesDescription(String shortBidName, String longDescription) {
        if (shortBidName.equals(longDescription)) {
            return true;
        }
        if (longDescription.equals("a major suit") && TextUtils.isInList(shortBidName, MAJOR_SUIT_NAMES)) {
            return true;
        } else {
            return longDescription.equals("a minor suit") && TextUtils.isInList(shortBidName, MINOR_SUIT_NAMES);
        }
    }
    
    /**
     * Tries each rule in order and stops at the first match: identical text, the same strain, a
     * major or minor rank against a suit of that kind, and finally identity in the length-rank
     * lists.
     */
    public static boolean isEquivalentBid(String inValue, String target) {
        if (inValue.equals(target)) {
            return true;
        } else if (isSameSuit(inValue,target)) {
            return true;
        } else if (TextUtils.isInList(inValue, MAJOR_RANKS_WITH_DEALT) &&
                TextUtils.isInList(target, MAJOR_SUIT_NAMES)) {
            return true;
        } else if (TextUtils.isInList(inValue, MINOR_RANKS_WITH_DEALT) &&
                TextUtils.isInList(target, MINOR_SUIT_NAMES)) {
            return true;
        } else if (TextUtils.containsIdentity(inValue, SUIT_RANKS_BY_LENGTH, SUIT_RANKS_BY_LENGTH_DEALT)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Returns true when the rank/suit pairing can stand, and false after adding a note to
     * context.notes explaining the conflict. Earlier commitments are read from the context of the
     * seat's earlier bid, not from the context passed in.
     */
    public static boolean checkBidConflict(BridgePlayer seat,
            Assignment context, String rank, String suit) {
        // Without an earlier bid for this seat in this bidding, there is nothing to conflict with.
        AbstractBid bid = BridgeGameMain.gameView.getAbstractBid(seat, context.bidding);
        if (bid == null) {
            return true;
        }
        
        // An earlier bid with no stored context also counts as no conflict.
        Assignment ctx = bid.getContext();
        if (ctx == null) {
            return true;
        }
        
        String suitContext = "";
        if (suitContext != "" && !suitContext.equals(rank)) {
            LengthSuit longestSuit = (LengthSuit) ctx.mySequence.findSuit("longest suit");
            LengthSuit secondLongestSuit = (LengthSuit) ctx.mySequence.findSuit("second longest suit");
            if (longestSuit != null && longestSuit.baseName == "undecided") {
                String note = suit + " has already been bid as " + suitContext + " and can not be bid as " + rank;
                context.notes.addElement(note);
                return false;
            } else if (longestSuit != null && secondLongestSuit != null && longestSuit.hasSameLength(secondLongestSuit)) {
                String note = suit + " has already been bid as " + suitContext + " and can not be bid as " + rank;
                context.notes.addElement(note);
                return false;
            }
        }
        
        // If the earlier sequence never resolved this rank, for example "longest suit", the rank
        // is still free.
        LengthSuit l = (LengthSuit) ctx.mySequence.findSuit(rank);
        if (l == null) {
            return true;
        }
        
        // If the rank was already tied to a suit, the new suit must be the same strain, so a
        // second different suit for the same rank is refused.
        if (l.baseName != "undecided") {
            if (!BridgeBidUtil.isSameSuit(l.baseName, suit)) {
                String note = rank + " was set to " + l.baseName + " on a previous bid";
                context.notes.addElement(note);
                return false;
            }
        } else if (l.isOpenEnded()) {
            for (int i = 0; i < SUIT_NAMES_PLURAL_4.length; i++) {
                Bid c = ctx.mySequence.findSuit(SUIT_NAMES_PLURAL_4[i]);
                if (c != null && c.isOpenEnded() && c.minLength == l.minLength) {
                    String note = rank + " was set to " + c.suitLabel + " on a previous bid";
                    context.notes.addElement(note);
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Merges two resolutions of a suit reference, choosing the merge routine
     * by the kinds of both bids.  Combinations that cannot be merged are
     * reported on standard output.
     *
     * @param target      resolves bid references
     * @param mergeSuitX  the bid that receives the merge
     * @param mergeSuitY  the bid merged into it
     * @param action      the merge mode; 2 intersects the lengths
     */
    public static void mergeBids(TargetResolver target, 
            Bid mergeSuitX, Bid mergeSuitY, int action) {
        // The instanceof tests run in this order, so the kind checked first decides the branch.
        // Only the pairs that reach a merge routine change any bid. The "Do not know how to merge"
        // pairs only print and leave both bids as they were.
        if (mergeSuitX instanceof BidSuit) {
            if (mergeSuitY instanceof BidSuit) {
                mergeProxyBid(target, (BidSuit) mergeSuitX, (BidSuit) mergeSuitY, action);
            } else if (mergeSuitY instanceof LengthSuit) {
                mergeProxySuit(target, (BidSuit) mergeSuitX, (LengthSuit) mergeSuitY, action);
            } else if (mergeSuitY instanceof ScopeEntry) {
                System.out.println("Do not know how to merge " +
                        mergeSuitX.suitLabel + " (bbproxysuitp) and " +
                        mergeSuitY.suitLabel + " (bbproxysuitb)");
            } else {
                mergeProxyPair(target, (BidSuit) mergeSuitX, mergeSuitY, action);
            }
        } else if (mergeSuitX instanceof LengthSuit) {
            if (mergeSuitY instanceof BidSuit) {
                System.out.println("Do not know how to merge " +
                        mergeSuitX.suitLabel + " (bbproxysuitl) and " +
                        mergeSuitY.suitLabel + " (bbproxysuitp)");
            } else if (mergeSuitY instanceof LengthSuit) {
                mergeSuitPair(target, (LengthSuit) mergeSuitX, (LengthSuit) mergeSuitY, action);
            } else if (mergeSuitY instanceof ScopeEntry) {
                System.out.println("Do not know how to merge " +
                        mergeSuitX.suitLabel + " (bbproxysuitl) and " +
                        mergeSuitY.suitLabel + " (bbproxysuitb)");
            } else {
                mergeSuitBid(target, (LengthSuit) mergeSuitX, mergeSuitY, action);
            }
        } else if (mergeSuitX instanceof ScopeEntry) {
            System.out.println("Do not know how to merge " +
                    mergeSuitX.suitLabel + " (" + mergeSuitX.getClass().getName() + ") and " +
                    mergeSuitY.suitLabel + " (" + mergeSuitY.getClass().getName() + ")");
        } else {
            if (mergeSuitY instanceof BidSuit) {
                System.out.println("Do not know how to merge " +
                        mergeSuitX.suitLabel + " (bbproxysuit) and " +
                        mergeSuitY.suitLabel + " (bbproxysuitp)");
            } else if (mergeSuitY instanceof LengthSuit) {
                System.out.println("Do not know how to merge " +
                        mergeSuitX.suitLabel + " (bbproxysuit) and " +
                        mergeSuitY.suitLabel + " (bbproxysuitl)");
            } else if (mergeSuitY instanceof ScopeEntry) {
                System.out.println("Do not know how to merge " +
                        mergeSuitX.suitLabel + " (bbproxysuit) and " +
                        mergeSuitY.suitLabel + " (bbproxysuitb)");
            } else {
                mergeBidPair(target, mergeSuitX, mergeSuitY, action);
            }
        }
    }

    /**
     * Links the proxy to the bid that the other proxy points at, then widens or narrows the
     * proxy's length range, and the linked bid's range, by the other proxy's range. Action 2
     * intersects; any other action takes the union.
     */
    private static void mergeProxyBid(TargetResolver resolver,
            BidSuit proxySuitRef, BidSuit proxySuitSelf, int action) {
        Bid bidSeat = null;
        // Only a proxy that is still unlinked adopts the other's target. lookupByRef swaps the
        // stored reference for the resolver's own bid, so length changes land on that shared bid.
        if (proxySuitRef.baseSuit == null && proxySuitSelf.baseSuit != null) {//set Ref to bid's index
            bidSeat = (Bid) resolver.lookupByRef(proxySuitSelf.baseSuit);
            proxySuitRef.baseName = bidSeat.suitLabel;
            proxySuitRef.baseSuit = bidSeat;
            // With action 2, the linked bid first receives this proxy's own range here, and is
            // then intersected with the other proxy's range further down.
            if (proxySuitRef.isSet()) {
                bidSeat.setLengths(proxySuitRef.minLength, proxySuitRef.maxLength);
            }
        } else if (proxySuitRef.baseSuit != null && proxySuitSelf.baseSuit != null
                && !proxySuitRef.baseSuit.suitLabel.equals(proxySuitSelf.baseSuit.suitLabel)) {
            // both refer to bids, but to different suits
            proxySuitRef.baseName = "undecided";
            proxySuitRef.baseSuit = null;
        }
        //now update the aggregation lengths
        if (proxySuitSelf.isSet()) {
            if (action == 2) {
                proxySuitRef.intersectLengths(
                        proxySuitSelf.minLength, proxySuitSelf.maxLength);
            } else {
                proxySuitRef.unionLengths(
                        proxySuitSelf.minLength, proxySuitSelf.maxLength);
            }
        }
        // The linked bid gets the same merge, so the proxy and the suit it stands for keep
        // matching lengths.
        if (proxySuitRef.baseSuit != null && proxySuitSelf.isSet()) {
            if (action == 2) {
                proxySuitRef.baseSuit.intersectLengths(
                        proxySuitSelf.minLength, proxySuitSelf.maxLength);
            } else {
                proxySuitRef.baseSuit.unionLengths(
                        proxySuitSelf.minLength, proxySuitSelf.maxLength);
            }
        }
    }

    /**
     * Fills the proxy from a length or combination suit. The proxy takes the combination's base
     * suit only while the proxy is undecided. The combination's range is then merged in,
     * intersected for action 2 and united otherwise.
     */
    private static void mergeProxySuit(TargetResolver resolver,
            BidSuit proxySuitRef, LengthSuit suitCombo, int action) {
        Bid bidSeat;
        if (proxySuitRef.baseName.equals("undecided") && !suitCombo.baseName.equals("undecided")) {
            // A resolved name with no base bid: only the name is copied, and the proxy stays
            // unlinked to any bid.
            if (suitCombo.baseSuit == null) {
                proxySuitRef.baseName = suitCombo.baseName;
                proxySuitRef.baseSuit = suitCombo.baseSuit;
            } else {
                // The resolved bid receives the proxy's range if the proxy has one, otherwise the
                // range of the combination's own base suit, so the linked bid always ends up with
                // some length set.
                bidSeat = (Bid) resolver.lookupByRef(suitCombo.baseSuit);
                proxySuitRef.baseName = bidSeat.suitLabel;
                proxySuitRef.baseSuit = bidSeat;
                // Labels from SUIT_RANKS_BY_LENGTH are stored as the proxy's length suit, and any
                // other label as its combination suit.
                if (TextUtils.isInList(suitCombo.suitLabel, SUIT_RANKS_BY_LENGTH)) {
                    proxySuitRef.lengthName = suitCombo.suitLabel;
                    proxySuitRef.lengthSuit = suitCombo;
                } else {
                    proxySuitRef.comboName = suitCombo.suitLabel;
                    proxySuitRef.comboSuit = suitCombo;
                }
                if (proxySuitRef.isSet()) {
                    bidSeat.setLengths(proxySuitRef.minLength, proxySuitRef.maxLength);
                } else {
                    bidSeat.setLengths(suitCombo.baseSuit.minLength, suitCombo.baseSuit.maxLength);
                }
            }
        } else {
            // A proxy that is already decided, or a combination that is undecided, only records
            // the combination, without changing what the proxy points at.
            if (TextUtils.isInList(suitCombo.suitLabel, SUIT_RANKS_BY_LENGTH)) {
                proxySuitRef.lengthName = suitCombo.suitLabel;
                proxySuitRef.lengthSuit = suitCombo;
            } else {
                proxySuitRef.comboName = suitCombo.suitLabel;
                proxySuitRef.comboSuit = suitCombo;
            }
        }
        //now update the aggregation lengths
        if (suitCombo.isSet()) {
            if (action == 2) {
                proxySuitRef.intersectLengths(
                        suitCombo.minLength, suitCombo.maxLength);
            } else {
                proxySuitRef.unionLengths(
                        suitCombo.minLength, suitCombo.maxLength);
            }
        }
    }

    /**
     * Links the proxy suit to the given bid and merges the bid's lengths if known.
     */
    private static void mergeProxyPair(TargetResolver resolver,
            BidSuit proxySuitRef, Bid bidSeat, int action) {
        // The proxy always takes this bid as its target, replacing any earlier one. Lengths are
        // merged only when the bid's own range is set.
        proxySuitRef.baseName = bidSeat.suitLabel;
        proxySuitRef.baseSuit = bidSeat;
        if (bidSeat.isSet()) {
            if (action == 2) {
                proxySuitRef.intersectLengths(
                        bidSeat.minLength, bidSeat.maxLength);
            } else {
                proxySuitRef.unionLengths(
                        bidSeat.minLength, bidSeat.maxLength);
            }
        }
    }

    /**
     * @param referenceSuitA = the suit being resolved
     * @param referenceSuitB = the previous resolution for the suit reference
     */
    private static void mergeSuitPair(TargetResolver resolver,
            LengthSuit referenceSuitA, LengthSuit referenceSuitB, int action) {
        // Merges lengths first. Action 3 unites, but only when A already has a range, so an
        // unknown A stays unknown. Every other action intersects A with B, including 4, which
        // means the action-4 steps below see A's narrowed range.
        if (referenceSuitB.isSet()) {
            if (action == 3) {
                if (referenceSuitA.isSet()) {
                    referenceSuitA.unionLengths(
                            referenceSuitB.minLength, referenceSuitB.maxLength);
                }
            } else {
                referenceSuitA.intersectLengths(
                        referenceSuitB.minLength, referenceSuitB.maxLength);
            }
        }

        // Action 4 keeps A's resolution when the names differ. It only fills a bid that is still
        // unset with both A's and B's ranges. An undecided A, however, takes B's base bid.
        if (action == 4) {
            if (!referenceSuitA.baseName.equals(referenceSuitB.baseName) &&
                    !isSameSuit(referenceSuitA.baseName, referenceSuitB.baseName)) {
                if (referenceSuitA.baseName == "undecided") {
                    if (referenceSuitB.baseSuit != null) {
                        Bid refSuit = (Bid) resolver.lookupByRef(referenceSuitB.baseSuit);
                        referenceSuitA.baseName = refSuit.suitLabel;
                        referenceSuitA.baseSuit = refSuit;
                        // A bid whose lengths are already set is left alone, so only the first
                        // fill narrows it.
                        if (!refSuit.isSet()) {
                            if (referenceSuitA.isSet()) {
                                refSuit.intersectLengths(
                                        referenceSuitA.minLength, referenceSuitA.maxLength);
                            }
                            if (referenceSuitB.isSet()) {
                                refSuit.intersectLengths(
                                        referenceSuitB.minLength, referenceSuitB.maxLength);
                            }
                        }
                    }
                } else if (referenceSuitB.baseName == "undecided" && referenceSuitA.baseSuit != null
                        && !referenceSuitA.baseSuit.isSet()) {
                    // A is resolved and B undecided: A's own base bid gets the combined narrowing,
                    // and only if it has no lengths yet.
                    if (referenceSuitA.isSet()) {
                        referenceSuitA.baseSuit.intersectLengths(
                                referenceSuitA.minLength, referenceSuitA.maxLength);
                    }
                    if (referenceSuitB.isSet()) {
                        referenceSuitA.baseSuit.intersectLengths(
                                referenceSuitB.minLength, referenceSuitB.maxLength);
                    }
                }
            } else if (referenceSuitB.baseSuit != null) {
                // The names agree, so B's base bid is looked up and filled the same way when it is
                // still unset.
                Bid bidSeat = (Bid) resolver.lookupByRef(referenceSuitB.baseSuit);
                if (!bidSeat.isSet()) {
                    if (referenceSuitA.isSet()) {
                        bidSeat.intersectLengths(
                                referenceSuitA.minLength, referenceSuitA.maxLength);
                    }
                    if (referenceSuitB.isSet()) {
                        bidSeat.intersectLengths(
                                referenceSuitB.minLength, referenceSuitB.maxLength);
                    }
                }
            }
        } else if (!referenceSuitA.baseName.equals(referenceSuitB.baseName) &&
                !isSameSuit(referenceSuitA.baseName, referenceSuitB.baseName)) {
            // For the other actions, conflicting resolutions mean: action 3 makes A undecided,
            // while other actions let an undecided A take B's resolution. Two different resolved
            // suits make A undecided.
            if (action == 3) {
                referenceSuitA.baseName = "undecided";
                referenceSuitA.baseSuit = null;
            } else if (referenceSuitA.baseName == "undecided") {
                // take over the other resolution
                referenceSuitA.baseName = referenceSuitB.baseName;
                referenceSuitA.baseSuit = referenceSuitB.baseSuit;
                Bid refSuit = (Bid) resolver.lookupByName(referenceSuitB.baseName);
                // refSuit is found by name, not by reference. When B has a range, it is narrowed
                // by A's range, which was already intersected with B's above. Otherwise A's range
                // is copied in.
                if (referenceSuitB.isSet()) {
                    refSuit.intersectLengths(
                            referenceSuitA.minLength, referenceSuitA.maxLength);
                } else if (referenceSuitA.isSet()) {
                    refSuit.setLengths(referenceSuitA.minLength, referenceSuitA.maxLength);
                }
            } else if (referenceSuitB.baseName != "undecided") {
                // both are resolved to different suits
                referenceSuitA.baseName = "undecided";
                referenceSuitA.baseSuit = null;
            }
        }
    }

    /**
     * @param referenceSuitA = the suit being resolved
     * @param referenceSuitB = the previous resolution for the suit reference
     */
    private static void mergeSuitBid(TargetResolver resolver,
            LengthSuit referenceSuitA, Bid referenceSuitB, int action) {
        // A always takes B as its base suit and label. Action 2 then intersects with B's range,
        // while other actions unite, and only when A already has a range.
        referenceSuitA.baseName = referenceSuitB.suitLabel;
        referenceSuitA.baseSuit = referenceSuitB;
        if (referenceSuitB.isSet()) {
            if (action == 2) {
                referenceSuitA.intersectLengths(
                        referenceSuitB.minLength, referenceSuitB.maxLength);
            } else if (referenceSuitA.isSet()) {//union
                referenceSuitA.unionLengths(
                        referenceSuitB.minLength, referenceSuitB.maxLength);
            }
        }
    }

    /**
     * @param referenceSuitA = the suit being resolved
     * @param referenceSuitB = the previous resolution for the suit reference
     */
    private static void mergeBidPair(TargetResolver resolver,
            Bid referenceSuitA, Bid referenceSuitB, int action) {
        // Only a set B changes A. Action 4 overwrites A's range with B's, action 2 intersects, and
        // other actions unite only when A is set too.
        if (referenceSuitB.isSet()) {
            if (action == 4) {
                referenceSuitA.setLengths(
                        referenceSuitB.minLength, referenceSuitB.maxLength);
            } else if (action == 2) {
                referenceSuitA.intersectLengths(
                        referenceSuitB.minLength, referenceSuitB.maxLength);
            } else if (referenceSuitA.isSet() && referenceSuitB.isSet()) {//union
                referenceSuitA.unionLengths(
                        referenceSuitB.minLength, referenceSuitB.maxLength);
            }
        }
    }
    
    /**
     * Appends one line per suit, strain 3 first, each made of the opening bid, a bid or lead text,
     * then " - " and the cards. The label column is padded so that the card lists line up.
     */
    public static void renderHoldings(CardHand2 hand, Vector<TextBlock> blocks) {
        Vector<String> vect = new Vector<String>();
        // If any suit has ten or more cards, every opening-bid field is padded to width 2, so all
        // four lines use the same width.
        int pad = 1;
        for (int strain = 3; strain >= 0; strain--) {
            Hand h = (Hand) hand.getSuit(strain);
            if (h.length()>9) { //two-digit lengths need wider padding
                pad = 2;
            }
        }
        
        // maxLength ends as the widest label, counting the trailing space added after the bid
        // field.
        int maxLength = 0;
        for (int strain = 3; strain >= 0; strain--) {
            Hand h = (Hand) hand.getSuit(strain);
            String oh = TextUtils.padLeft(h.getOpeningBid(),pad)+" ";
            
            // A suit of exactly one card shows its bid text, while suits of any other length,
            // including empty ones, show the lead text.
            if (h.length() == 1) {
                oh += h.getBidText();
            } else {
                oh += h.getLeadText();
            }
            
            if (oh.length() > maxLength) {
                maxLength = oh.length(); //used to align the cards output
            }
            // Inserting at the front while strain counts down from 3 leaves element k holding
            // strain k's label. The output loop relies on this when it calls
            // vect.elementAt(strain).
            vect.insertElementAt(oh, 0);
        }
        //output back to the structure with spaces added to align cards 
        for (int strain = 3; strain >= 0; strain--) {
            Hand h = (Hand) hand.getSuit(strain);
            String out = TextUtils.padRight(vect.elementAt(strain),maxLength)+" - "+
                    h.getCardsText();
            
            // Strain 0 is written last and gets no trailing newline, so the caller decides what
            // follows the block.
            if (strain == 0) {
                blocks.addElement(new TextBlock(out));
            } else {
                blocks.addElement(new TextBlock(out + "\n"));
            }
        }
    }
    
    /**
     * Renders the four hands in compass layout, one hand above, two side by
     * side and one below.
     * @param vulnerableHand the deal to render
     * @param blocks receives the rendered text
     * @param directionInclusionControl per seat: use the play order instead of the owners
     */
    public static void renderHand(BridgeHand vulnerableHand, Vector<TextBlock> blocks,
            boolean[] directionInclusionControl) {
        
        // Narrow Unicode spacing put between the two side-by-side hands.
        String vInterHand = "\u2006\u2006";
        // n, w, s and e hold the seat indexes of panels one, four, two and three. They choose
        // which seat's cards fill the top, left, right and bottom places. n and e are printed
        // indented above and below the side-by-side pair formed by w and s.
        int n = BridgeGameMain.seatPanelOne.getSeatIndex();
        int w = BridgeGameMain.seatPanelFour.getSeatIndex();
        int s = BridgeGameMain.seatPanelTwo.getSeatIndex();
        int e = BridgeGameMain.seatPanelThree.getSeatIndex();
        // The same style value is passed with every seat label, so all four labels look alike.
        final int fontPainters10Ink = 320;
        
        // suitHoldings is indexed by strain. Each SuitState has 13 card slots, with parallel
        // cardValues, owners and playOrder arrays.
        SuitState[] vSuit = vulnerableHand.suitHoldings;
        
        blocks.addElement(new TextBlock("                "));
        blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS[n],
                fontPainters10Ink));
        blocks.addElement(new TextBlock("\n"));
        
        for (int strain = 3; strain >= 0; strain--) {
            // Every suit symbol in this class gets the second TextBlock argument 10 for strains 0
            // and 3, and 1 for strains 1 and 2. New rows should keep that split.
            if (strain==0 || strain==3) {
                blocks.addElement(new TextBlock("                "+
                        SUIT_SYMBOLS_UNICODE[strain],10));
            } else {
                blocks.addElement(new TextBlock("                "+
                        SUIT_SYMBOLS_UNICODE[strain],1));
            }
            blocks.addElement(new TextBlock(" "));
            SuitState suit = vSuit[strain];
            for (int i = 0; i < 13; i++) {
                // For each seat, the flag chooses whether cards are picked by playOrder or by
                // owners. A slot is printed only when the chosen array holds this seat's index.
                if (directionInclusionControl[n]) {
                    if (suit.playOrder[i] == n) {
                        blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                        blocks.addElement(new TextBlock(" "));
                    }
                } else {
                    if( suit.owners[i] == n) {
                        blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                        blocks.addElement(new TextBlock(" "));
                    }
                }
            }
            blocks.addElement(new TextBlock("\n"));
        }
        blocks.addElement(new TextBlock("\n"));
        
        blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS[w],
                fontPainters10Ink));
        // The gap between the two labels is one space wider when w is 1 or 3, so the second label
        // starts in the same column whichever index w has.
        if (w != 3 && w != 1) {
            blocks.addElement(new TextBlock("                              "));
        } else {
            blocks.addElement(new TextBlock("                               "));
        }
        
        blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS[s],
                fontPainters10Ink));
        blocks.addElement(new TextBlock("\n"));
        
        for (int strain = 3; strain >= 0; strain--) {
            if (strain==0 || strain==3) {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],10));
            } else {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],1));
            }
            blocks.addElement(new TextBlock(" "));
            // index counts the cards printed for w in this strain, so that the loop below can fill
            // the empty slots.
            int index = 0;
            boolean markTen = false;
            SuitState suit = vSuit[strain];
            for (int i = 0; i < 13; i++) {
                if (directionInclusionControl[w]) {
                    if (suit.playOrder[i] == w) {
                        index++;
                        blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                        blocks.addElement(new TextBlock(" "));
                        if (suit.cardValues[i] == 8) {
                            markTen = true;
                        }
                    }
                } else {
                    if( suit.owners[i] == w) {
                        index++;
                        blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                        blocks.addElement(new TextBlock(" "));
                        if (suit.cardValues[i] == 8) {
                            markTen = true;
                        }
                    }
                }
            }
            // Each missing card of the 13 takes two spaces, the same width as a printed card and
            // its trailing space, so s's column stays aligned.
            for (int i = index; i < 13; i++) {
                blocks.addElement(new TextBlock("  "));
            }
            
            // the card at value 8 is rendered one character wider
            if (markTen) {
                blocks.addElement(new TextBlock("     "+vInterHand));
            } else {
                blocks.addElement(new TextBlock("      "+vInterHand));
            }
            
            if (strain==0 || strain==3) {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],10));
            } else {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],1));
            }
            blocks.addElement(new TextBlock(" "));
            // Re-reads the same strain's SuitState, now for s's cards on the right.
            suit = vSuit[strain];
            for (int i = 0; i < 13; i++) {
                if (directionInclusionControl[s]) {
                    if (suit.playOrder[i] == s) {
                        blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                        blocks.addElement(new TextBlock(" "));
                    }
                } else {
                    if( suit.owners[i] == s) {
                        blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                        blocks.addElement(new TextBlock(" "));
                    }
                }
            }
            blocks.addElement(new TextBlock("\n"));
        }
        
        blocks.addElement(new TextBlock("\n"));
        
        // e's hand is written in the same indented, one-hand-per-line form as n's hand at the top.
        blocks.addElement(new TextBlock("                "));
        blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS[e],
                fontPainters10Ink));
        blocks.addElement(new TextBlock("\n"));
        for (int strain = 3; strain >= 0; strain--) {
            if (strain==0 || strain==3) {
                blocks.addElement(new TextBlock("                "+
                        SUIT_SYMBOLS_UNICODE[strain],10));
            } else {
                blocks.addElement(new TextBlock("                "+
                        SUIT_SYMBOLS_UNICODE[strain],1));
            }
            blocks.addElement(new TextBlock(" "));
            SuitState suit = vSuit[strain];
            for (int i = 0; i < 13; i++) {
                if (directionInclusionControl[e]) {
                    if (suit.playOrder[i] == e) {
                        blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                        blocks.addElement(new TextBlock(" "));
                    }
                } else {
                    if( suit.owners[i] == e) {
                        blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                        blocks.addElement(new TextBlock(" "));
                    }
                }
            }
            blocks.addElement(new TextBlock("\n"));
        }
    }
    
    
    /**
     * Draws the compass layout twice side by side: the left copy from vulnerableHand and the right
     * copy from fullHand. Cards are picked by playOrder only. The declarer and dummy labels come
     * from gameView.
     */
    public static void renderHandPair(BridgeHand vulnerableHand, BridgeHand fullHand, Vector<TextBlock> blocks) {
        String vInterHand = "\u2006\u2006";
        String hInterHand = "\u2006\u2006\u2006";
        int n = BridgeGameMain.seatPanelOne.getSeatIndex();
        int w = BridgeGameMain.seatPanelFour.getSeatIndex();
        int s = BridgeGameMain.seatPanelTwo.getSeatIndex();
        int e = BridgeGameMain.seatPanelThree.getSeatIndex();
        int fontPainters10Ink = 320;
        // The declarer and dummy seat indexes decide which labels get the " (declarer)" or "
        // (dummy)" suffix.
        int declarer = BridgeGameMain.gameView.getDeclarer().getSeatIndex();
        int dummy = BridgeGameMain.gameView.getDummy().getSeatIndex();
        
        SuitState[] vSuit = vulnerableHand.suitHoldings;
        SuitState[] tSuit = fullHand.suitHoldings;
        
        blocks.addElement(new TextBlock("                "));
        blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS[n],fontPainters10Ink));
        // The padding runs from the end of the left label to the start of the right one. It starts
        // at 64, or 65 when n is neither 0 nor 2, and then drops by the suffix length: 11 for "
        // (declarer)" and 8 for " (dummy)". For example, a declarer at index 0 leaves 64 - 11 =
        // 53.
        int padding = 64;
        if (n != 0 && n != 2) {
            padding = 65;
        }
        if (n == declarer) {
            blocks.addElement(new TextBlock(" (declarer)"));
            padding-=11;
        } else if (n == dummy) {
            blocks.addElement(new TextBlock(" (dummy)"));
            padding-=8;
        }
        
        // The second copy of the label belongs to the right-hand diagram.
        blocks.addElement(new TextBlock(TextUtils.padRight(" ", padding)));
        blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS[n],fontPainters10Ink));
        if (n == declarer) {
            blocks.addElement(new TextBlock(" (declarer)"));
        } else if (n == dummy) {
            blocks.addElement(new TextBlock(" (dummy)"));
        }
        blocks.addElement(new TextBlock("\n"));
        
        
        // index tracks the printed width of n's row: 2 per card, plus 1 for a card of value 8. The
        // right-hand copy then starts at 67 - index. For example, three cards including one of
        // value 8 give index 7, so the filler passed is 60.
        for (int strain = 3; strain >= 0; strain--) {
            blocks.addElement(new TextBlock("                "));
            if (strain==0 || strain==3) {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],10));
            } else {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],1));
            }
            blocks.addElement(new TextBlock(" "));
            int index = 0;
            SuitState suit = vSuit[strain];
            for (int i = 0; i < 13; i++) {
                if (suit.playOrder[i] == n) {
                    blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                    blocks.addElement(new TextBlock(" "));
                    index+=2;
                    if (suit.cardValues[i] == 8) {
                        index++;
                    }
                }
            }
            padding = 67;
            
            blocks.addElement(new TextBlock(TextUtils.padRight(" ", padding-index)));
            
            if (strain==0 || strain==3) {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],10));
            } else {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],1));
            }
            blocks.addElement(new TextBlock(" "));
            // The right-hand copy reads fullHand's holdings for the same seat and strain.
            suit = tSuit[strain];
            for (int i = 0; i < 13; i++) {
                if (suit.playOrder[i] == n) {
                    blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                    blocks.addElement(new TextBlock(" "));
                }
            }
            blocks.addElement(new TextBlock("\n"));
        }
        
        blocks.addElement(new TextBlock("\n"));
        
        blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS[w],fontPainters10Ink));
        // The label padding for w and s starts at 29, or 30 for indexes 1 and 3, and drops by 11
        // or 8 for the suffixes, as on the top row.
        padding = 29;
        if (w == 3 || w == 1) {
            padding = 30;
        }
        if (w == declarer) {
            blocks.addElement(new TextBlock(" (declarer)"));
            padding-=11;
        } else if (w == dummy) {
            blocks.addElement(new TextBlock(" (dummy)"));
            padding-=8;
        }
        blocks.addElement(new TextBlock(TextUtils.padRight(" ", padding)));
        
        // Labels run in the order: w and s from the left diagram, then w and s from the right
        // diagram. hInterHand separates the two seats within one diagram, and vInterHand separates
        // the two diagrams.
        blocks.addElement(new TextBlock(hInterHand));
        
        blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS[s],fontPainters10Ink));
        padding = 29;
        if (s == 3 || s == 1) {
            padding = 30;
        }
        if (s == declarer) {
            blocks.addElement(new TextBlock(" (declarer)"));
            padding-=11;
        } else if (s == dummy) {
            blocks.addElement(new TextBlock(" (dummy)"));
            padding-=8;
        }
        blocks.addElement(new TextBlock(TextUtils.padRight(" ", padding)));
        
        blocks.addElement(new TextBlock(vInterHand));
        
        blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS[w],fontPainters10Ink));
        padding = 29;
        if (w == 3 || w == 1) {
            padding = 30;
        }
        if (w == declarer) {
            blocks.addElement(new TextBlock(" (declarer)"));
            padding-=11;
        } else if (w == dummy) {
            blocks.addElement(new TextBlock(" (dummy)"));
            padding-=8;
        }
        blocks.addElement(new TextBlock(TextUtils.padRight(" ", padding)));
        
        blocks.addElement(new TextBlock(hInterHand));
        
        blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS[s],fontPainters10Ink));
        if (s == declarer) {
            blocks.addElement(new TextBlock(" (declarer)"));
            padding-=11;
        } else if (s == dummy) {
            blocks.addElement(new TextBlock(" (dummy)"));
            padding-=8;
        }
        blocks.addElement(new TextBlock("\n"));
        
        // Each row has four columns: w and s from vulnerableHand, then w and s from fullHand. Each
        // column is padded to 32 minus its printed width, with width counted as on the top row.
        for (int strain = 3; strain >= 0; strain--) {
            if (strain==0 || strain==3) {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],
                        10));
            } else {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],1));
            }
            blocks.addElement(new TextBlock(" "));
            int index = 0;
            SuitState suit = vSuit[strain];
            for (int i = 0; i < 13; i++) {
                if (suit.playOrder[i] == w) {
                    blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                    blocks.addElement(new TextBlock(" "));
                    index+=2;
                    if (suit.cardValues[i] == 8) {
                        index++;
                    }
                }
            }
            padding = 32;
            blocks.addElement(new TextBlock(TextUtils.padRight(" ", padding-index)));
            
            blocks.addElement(new TextBlock(vInterHand));
            
            if (strain==0 || strain==3) {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],10));
            } else {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],1));
            }
            blocks.addElement(new TextBlock(" "));
            index = 0;
            suit = vSuit[strain];
            for (int i = 0; i < 13; i++) {
                if (suit.playOrder[i] == s) {
                    blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                    blocks.addElement(new TextBlock(" "));
                    index+=2;
                    if (suit.cardValues[i] == 8) {
                        index++;
                    }
                }
            }
            padding = 32;
            blocks.addElement(new TextBlock(TextUtils.padRight(" ", padding-index)));
            
            blocks.addElement(new TextBlock(vInterHand));
            
            if (strain==0 || strain==3) {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],10));
            } else {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],1));
            }
            blocks.addElement(new TextBlock(" "));
            index = 0;
            // From here the cards come from fullHand, for the right-hand diagram.
            suit = tSuit[strain];
            for (int i = 0; i < 13; i++) {
                if (suit.playOrder[i] == w) {
                    blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                    blocks.addElement(new TextBlock(" "));
                    index+=2;
                    if (suit.cardValues[i] == 8) {
                        index++;
                    }
                }
            }
            padding = 32;
            blocks.addElement(new TextBlock(TextUtils.padRight(" ", padding-index)));
            
            blocks.addElement(new TextBlock(vInterHand));
            
            if (strain==0 || strain==3) {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],10));
            } else {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],1));
            }
            blocks.addElement(new TextBlock(" "));
            suit = tSuit[strain];
            for (int i = 0; i < 13; i++) {
                if (suit.playOrder[i] == s) {
                    blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                    blocks.addElement(new TextBlock(" "));
                }
            }
            blocks.addElement(new TextBlock("\n"));
        }
        
        blocks.addElement(new TextBlock("\n"));
        
        blocks.addElement(new TextBlock("                "));
        blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS[e],fontPainters10Ink));
        // e's label row mirrors n's: 64 or 65 by index, less the suffix length.
        if (e != 0 && e != 2) {
            padding = 65;
        } else {
            padding = 64;
        }
        if (e == declarer) {
            blocks.addElement(new TextBlock(" (declarer)"));
            padding-=11;
        } else if (e == dummy) {
            blocks.addElement(new TextBlock(" (dummy)"));
            padding-=8;
        }
        blocks.addElement(new TextBlock(TextUtils.padRight(" ",padding)));
        blocks.addElement(new TextBlock(SEAT_NAMES_COMPASS[e],fontPainters10Ink));
        if (e == declarer) {
            blocks.addElement(new TextBlock(" (declarer)"));
        } else if (e == dummy) {
            blocks.addElement(new TextBlock(" (dummy)"));
        }
        blocks.addElement(new TextBlock("\n"));
        
        // e's cards use the same layout as n's: the left copy from vulnerableHand, then a 67 -
        // index filler, then the right copy from fullHand.
        for (int strain = 3; strain >= 0; strain--) {
            blocks.addElement(new TextBlock("                "));
            if (strain==0 || strain==3) {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],10));
            } else {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],1));
            }
            blocks.addElement(new TextBlock(" "));
            int index = 0;
            SuitState suit = vSuit[strain];
            for (int i = 0; i < 13; i++) {
                if (suit.playOrder[i] == e) {
                    blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                    blocks.addElement(new TextBlock(" "));
                    index+=2;
                    if (suit.cardValues[i] == 8) {
                        index++;
                    }
                }
            }
            padding = 67;
            blocks.addElement(new TextBlock(TextUtils.padRight(" ", padding-index)));
            
            if (strain==0 || strain==3) {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],10));
            } else {
                blocks.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[strain],1));
            }
            blocks.addElement(new TextBlock(" "));
            suit = tSuit[strain];
            for (int i = 0; i < 13; i++) {
                if (suit.playOrder[i] == e) {
                    blocks.addElement(new TextBlock(CARD_RANK_SYMBOLS_10[suit.cardValues[i]], 0));
                    blocks.addElement(new TextBlock(" "));
                }
            }
            blocks.addElement(new TextBlock("\n"));
        }
    }
}
