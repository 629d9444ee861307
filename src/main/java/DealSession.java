/**
 * DealSession represents a bidding-play sequence
 * and the results computed from it.
 */
public class DealSession implements Cloneable, BiddingSystemStrings {

    public String auction;

    public String play = "";

    public DealScore results = null;

    public DealSession(String auction) {
        this("", auction);
    }

    public String toString() {
        return ("bbdealsess1 bidding = " + TextUtils.wordCount(auction) + " play = " + TextUtils.wordCount(play) + " results = " + results);
    }

    public DealSession(String dealString, String bidding) {
        initBidding(dealString, bidding);
    }

    public void initBidding(String dealString, String bidding) {
        // Bidding starting with ":" is a special bid and is kept as given.
        String normalized = bidding.toUpperCase();
        if (!normalized.startsWith(":")) {
            // Strip excess passes
            while (!normalized.equals("") && normalized.endsWith("P"))
                normalized = normalized.substring(0, normalized.length() - 1).trim();
            // An empty bidding becomes a single pass
            if (normalized.equals(""))
                normalized = "P";
            // Add back three passes
            for (int i = 1; i <= 3; i++) {
                normalized = normalized + " P";
            }
        }
        auction = normalized;
        // Compares references, so only the empty literal instance skips result creation.
        if (dealString != "") {
            createResults(dealString);
        }
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public void createResults(String dealString) {
        // Uses the play string as it is now, so setPlay must come first for play to count.
        results = new DealScore(dealString, auction, play);
    }

    // Returns true if neither bidding nor play sequence
    // has been initialized
    public boolean isEmpty() {
        // Uses the non-short-circuit &, so both sides are always evaluated.
        return (auction.equals("") || auction.equals("P P P P")) & play.equals("");
    }

    // Returns true if this is a special bid
    public boolean isSpecialBid() {
        return auction.startsWith(":");
    }

    // Returns true if both the bidding and the play strings are the same
    public boolean equals(DealSession other) {
        // Overloads equals rather than overriding equals(Object), so collections ignore it.
        return (biddingEquals(other) & playEquals(other));
    }

    // Returns true if only bidding is equal (but not necessarily play).
    public boolean biddingEquals(DealSession other) {
        return (auction.equalsIgnoreCase(other.auction));
    }

    // Returns true if play strings are equal or if one play string is unassigned.
    public boolean playEquals(DealSession other) {
        // Reference comparison with "": only the literal empty string counts as unassigned, and
        // then any play matches.
        if ((play != "") && (other.play != "")) {
            return (play.equalsIgnoreCase(other.play));
        } else {
            return true;
        }
    }

    // returns the level digit of the call at a specific index or "" if there is none
    public String getBidLevelChar(int index) {
        String call = TextUtils.getWord(auction, index);
        if (!call.equals("")) {
            String level = call.substring(0, 1);
            if (Counters.isInteger(level)) {
                return level;
            }
        }
        return "";
    }

    // returns the call's description at a specific index or "" if it is invalid
    public String describeBid(int index) {
        String call = TextUtils.getWord(auction, index);
        if (!call.equals("")) {

            // This is a numeric bid.
            if (Counters.isInteger(call.substring(0, 1))) {
                String denomination = call.substring(1);
                if (denomination.equalsIgnoreCase("N"))
                    return "Notrump";
                else
                    return BridgeBidUtil.lookupAlias(denomination);
            } else if (call.equalsIgnoreCase("P"))
                return "pass";
            else if (call.equalsIgnoreCase("D"))
                return "double";
            else if (call.equalsIgnoreCase("R"))
                return "redouble";
        }
        return "";
    }

    // Checks whether the bidding contains the pattern's calls, starting where
    // the pattern's first call is found; "?" matches any call.
    public boolean matchesPattern(TaggedText pattern) {
        String firstCall = TextUtils.getWord(pattern.note, 1);
        String call = "";
        int index = 1;

        // Search until match found or end of bidding string reached.
        for (int i = 1; i <= TextUtils.wordCount(auction); i++) {
            call = TextUtils.getWord(auction, i);
            // The scan stops at the first call matching the pattern's first call. It also stops at
            // any pass unless opening passes are ignored (secondFlag), and at any non-pass when the
            // pattern starts with the opening bid (firstFlag).
            if (call.equals(firstCall) || (!pattern.secondFlag && call.equals("P")) || (pattern.firstFlag && !call.equals("P")))
                break;
            index++;
        }
        if (!firstCall.equals(call))
            return false;

        // Search until end of pattern string or mismatch is reached.
        int i = 1;
        while (i <= TextUtils.wordCount(pattern.note)) {
            String patternCall = TextUtils.getWord(pattern.note, i);
            // Past the end of the bidding this gives whatever getWord returns there, which matches
            // only "?".
            String biddingCall = TextUtils.getWord(auction, index);
            if ((!patternCall.equals("?")) && (!patternCall.equals(biddingCall)))
                return false;
            i++;
            index++;
        }
        return true;
    }

    /**
     * Returns a copy of this session whose results are copied as well.
     */
    protected Object copy() {
        DealSession result;
        try {
            // The clone is shallow, so only results is copied deeply; the strings are shared.
            result = (DealSession) super.clone();
        } catch (Exception e) {
            return null;
        }
        if (results != null) {
            result.results = (DealScore) results.copy();
        }
        return result;
    }
}
