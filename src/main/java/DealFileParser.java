/**
 * Reads a deal file's lines one at a time and builds the deal session list from them, returning an
 * empty string on success or an error message at the first bad line. Each line's first word is
 * upper-cased and matched against one keyword list, giving a 1-based index that picks the action.
 * Session keywords must come before the first DEAL line, and hand, board and bid lines must come
 * after it. The section variable remembers which keyword came last, so later "*" lines go to the
 * right place. The position variable selects the hand that suit lines fill.
 */
public class DealFileParser implements BridgeConstants2, BridgeBidConstants, BridgeKeywords {
    /**
     * Section values that decide where a following "*" annotation line is stored; NONE means it is
     * dropped.
     */
    public static final int NONE = 0;
    public static final int NOTES_SECTION = 1;
    public static final int BIDS_SECTION = 2;
    public static final int PLAY_SECTION = 3;
    public static final int RESULT_SECTION = 4;

    public static String parseDealFile(PlayerConfig player, DealSessionList dsl) {
        int i;
        int sessionNum = 0;

        int dealNum = 0;
        BridgeDeal deal = null;
        int section = NONE;
        int position = -1;
        // Counts the keywords so that a blank line can get an index one past the last keyword (24
        // for these 23 words) and reach its own case.
        int numWords = TextUtils.wordCount("DEAL NORTH EAST SOUTH WEST NEXT CLUBS DIAMONDS HEARTS SPADES C D H S * RBG RAY'S MATCH BATCH N/S E/W BIDS PLAY");
        String word = "";
        String result = "";

        // the keyword index is looked up once per line. the first two
        // switches only check that deal and session keywords come in a
        // valid order; the last one acts on the keyword.
        for (i = 0; i < player.lines.size(); i++) {
            String line = player.lines.elementAt(i);
            int lookup = -1;
            if (line.equals("")) {
                lookup = numWords +1;    // blank line, skipped below
                word = "";
            } else {
                word = TextUtils.getWord(line.toUpperCase(),1);
                // Any first word that starts with "*", such as "*note", is treated as the bare "*"
                // keyword (index 15).
                if (word.startsWith("*")) {   // eat any leading * forms
                    word = "*";
                }
                lookup = TextUtils.indexOfWord(word,
                        "DEAL NORTH EAST SOUTH WEST NEXT CLUBS DIAMONDS HEARTS SPADES C D H S * RBG RAY'S MATCH BATCH N/S E/W BIDS PLAY");
            }
            // Indexes 2 to 14 and 22 to 23 (directions, NEXT, suits, BIDS, PLAY) act on the
            // current deal, so they need a DEAL line first.
            switch (lookup) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 22:
                case 23:
                    if (deal == null) {
                        return "Invalid deal file format - no deal found";
                    }
            }
            // MATCH and BATCH (18, 19) start sessions and are refused once any deal has been seen.
            switch (lookup) {
                case 18:
                case 19:
                    if (deal != null) {
                        return "Invalid deal file format - session information out of order";
                    }
            }
            switch (lookup) {
                case 1:
                    if (deal != null) {
                        // Pads the finished deal's bids to the number of sessions read so far
                        // before a new deal replaces it; a non-empty message stops parsing.
                        result = deal.padBids(sessionNum);
                        if (result != "") return result;
                    }
                    dealNum++;
                    // The label counts deals from 1 across the whole file, e.g. "Deal #3 from"
                    // plus the list name.
                    deal = new BridgeDeal(dsl,
                              "Deal #" + Integer.toString(dealNum) +
                                " from " + dsl.name,line);
                    dsl.elements.addElement(deal);
                    section = BIDS_SECTION;
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    // The first direction or NEXT line of a deal is kept as its board info; later
                    // direction lines instead choose the hand, NORTH to WEST giving 0 to 3.
                    if (deal.boardInfo == null) {
                        deal.boardInfo = line;
                    } else {
                        // Position is not reset at a new DEAL, so it carries over until another
                        // direction line changes it.
                        position = TextUtils.indexOfWord(word,"NORTH EAST SOUTH WEST") - 1;
                    }
                    section = NONE;
                    break;
                case 6:
                    // NEXT may only supply the board info, so it fails if a direction line has
                    // already done so.
                    if (deal.boardInfo != null) {
                        return "Symbol \"" +
                            TextUtils.getWord(line,1) +
                            "\" out of place on line " + (i + 1) + ".";
                    }
                    deal.boardInfo = line;
                    section = NONE;
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                    // A suit line needs a direction line before it to say whose hand it belongs
                    // to.
                    if (position == -1) {
                        return "Symbol \"" +
                            TextUtils.getWord(line,1) +
                            "\" out of place on line " + (i + 1) + ".";
                    }
                    result = deal.parseHand(position,line);
                    if (result != "") return result;
                    section = NONE;
                    break;
                case 11:
                case 12:
                case 13:
                case 14:
                    // The short suit letters C, D, H, S are handled the same way as the full suit
                    // names.
                    if (position == -1) {
                        return "Symbol \"" +
                            TextUtils.getWord(line,1) +
                            "\" out of place on line " + (i + 1) + ".";
                    }
                    result = deal.parseHand(position,line);
                    if (result != "") return result;
                    section = NONE;
                    break;
                case 15:
                    // if there is nothing after the symbol in a line,
                    // we insert a blank annotation. it is a special case.
                    String whatToSave;
                    // A bare "*" line or one with only spaces after the symbol stores a single
                    // space, so a blank annotation is still added.
                    if (line.length() == 1) {
                        whatToSave=" ";
                    } else {
                        // Skips the "*" and the one character after it, then trims only the
                        // trailing spaces; e.g. "* lead  " is stored as "lead".
                        whatToSave = line.substring(2);
                        if (whatToSave.trim().equals("")) {
                            whatToSave=" ";
                        } else {
                            // eat any trailing spaces
                            while (whatToSave.endsWith(" ")) {
                                whatToSave = whatToSave.substring(0,
                                    whatToSave.length() - 1);
                            }
                        }
                    }
                    // Annotations after RBG or RAY'S go to the list's names, and those after a
                    // DEAL line go to that deal; in any other section they are dropped.
                    switch (section) {
                        case NOTES_SECTION:
                            dsl.names.addElement(whatToSave);
                            break;
                        case BIDS_SECTION:
                            deal.annotations.addElement(whatToSave);
                            break;
                    }
                    break;
                case 16:
                case 17:
                    // Both keywords open the notes section for the "*" lines that follow.
                    section = NOTES_SECTION;
                    break;
                case 18:
                    // MATCH passes the words after the keyword as the session text, while BATCH
                    // passes the whole line; both count one more session for later bid padding.
                    dsl.addSession(0,
                                    TextUtils.getWordsFrom(line,2),
                                    0,1,1);
                    sessionNum++;
                    section = NONE;
                    break;
                case 19:
                    dsl.addSession(1,line,0,1,1);
                    sessionNum++;
                    section = NONE;
                    break;
                // N/S and E/W both rename the current session with the whole line.
                case 20:
                    dsl.setCurrentSessionName(line);
                    section = NONE;
                    break;
                case 21:
                    dsl.setCurrentSessionName(line);
                    section = NONE;
                    break;
                case 22:
                    // After BIDS, section becomes PLAY_SECTION, so "*" lines that follow are not
                    // stored.
                    deal.addBid(TextUtils.getWordsFrom(line,2));
                    section = PLAY_SECTION;
                    break;
                case 23:
                    // PLAY appends its words to the bids already added instead of starting a new
                    // bid.
                    deal.appendToBid(TextUtils.getWordsFrom(line,2));
                    section = RESULT_SECTION;
                    break;
                // a blank line sets nothing and is ignored
                case 24:
                    break;
                // Any index not matched above, i.e. a word not in the keyword list, ends parsing
                // with the line number and player name.
                default:
                    return "Unknown symbol \"" +
                        TextUtils.getWord(line,1) +
                        "\" on line " + (i + 1) +
                        " of file " + player.playerName + ".";
            }
        }
        // The last deal has no later DEAL line to trigger its padding, so it is padded here.
        if (deal != null) {
            result = deal.padBids(sessionNum);
        }
        // Runs after every line is parsed, even when the file held no deals.
        dsl.fixSelection();
        return result;
    }
}
