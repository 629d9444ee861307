/**
 Denotes a hand description made of a possessive, a subject
 (a suit or kind of suit) and a timing ("as held" or "as dealt").
 */
public class HandDescription
    extends AbstractTerm
    implements BridgeConstants2, BridgeTerms {

    //--- Structural fields---------------

    /** whose hand is described: "my", "your" or "partner's" */
    private String possessive;

    /** what is being described: a suit, a suit by name, a length, etc. */
    private String subject;

    /** as held, as dealt */
    private String timing;

    /**
     At the requested level of verbosity, describe the timing.
     */
    public String describeTiming(boolean brief) {
        if (brief) {
            return "";
        }
        else {
            return timing;
        }
    }

    public HandDescription(String s0, String pos,
                           String subj, String timing0) {
        super(s0);
        possessive = pos;
        subject = subj;
        timing = timing0;
    }

    /**
     Gets value to be used when comparing with other terms.
     */
    @Override
    public String getKey() {
        // Only the subject is compared, so descriptions that differ just in possessive or timing
        // count as equal keys.
        return subject;
    }

    /**
     * Unlike getKey, this key includes all three parts, separated by colons.
     */
    public String toKey() {
        StringBuffer sb = new StringBuffer();
        sb.append(possessive);
        sb.append(":");
        sb.append(subject);
        sb.append(":");
        sb.append(timing);
        return sb.toString();
    }


    public String getPossessive() {
        return possessive;
    }

    public void updateText() {
        name = possessive + " " + subject + " " + timing;
    }

    /**
     Is the word variable?  True when the hand is described as held.
     */
    @Override
    public boolean isVariable() {
        // Compares by reference with ==, so this only holds when timing is the same string
        // instance as the literal, such as one set by parseSuitRule or taken from timingOptions.
        return (timing == "as held");
    }


    /**
     True when the possessive is "my" or "your".
     */
    @Override
    public boolean isTerminal() {
        // Also a reference comparison; possessives from possessiveOptions or parseSuitRule are
        // literals and match, other equal strings may not.
        return (possessive == "my")
            || (possessive == "your");
    }

    /**
     Generates text choices to be displayed on a SelectTerm menu.

     @param coll used to gather some absolute settings, such as
     perspective settings
     @param block the block that generated this request
     */
    @Override
    public String[] buildLines(Ruleset coll, TextBlock block) {
        String[] ret;
        // block.subject picks the word being edited: 1 is the possessive, 2 the subject, 3 the
        // timing; any other value gets no choices.
        switch (block.subject) {
            case 1 :
                ret = possessiveOptions(coll);
                break;
            case 2 :
                ret = subjectOptions();
                break;
            case 3 :
                ret = timingOptions();
                break;
            default :
                ret = EMPTY_STRINGS;
        }
        return ret;
    }

    private String[] possessiveOptions(Ruleset coll) {
        String[] ret = new String[2];
        if (coll.options.ownPerspective) {
            ret[0] = "my";
            ret[1] = "partner's";
        }
        else {
            ret[0] = "your";
            ret[1] = "partner's";
        }
        return ret;
    }


    /**
     Get all possible entries to be displayed in a menu for the subject.
     */
    private String[] subjectOptions() {
        // The two extra slots hold the "a suit by name" and "of a particular length" entries added
        // after the copied ranks.
        String[] ret = new String[SUIT_RANKS_BY_LENGTH.length
            + MAJOR_MINOR_RANKS.length
            + 2];

        int i;
        int j = 0;
        for (i = 0; i < SUIT_RANKS_BY_LENGTH.length; i++, j++) {
            ret[j] = SUIT_RANKS_BY_LENGTH[i];
        }
        for (i = 0; i < MAJOR_MINOR_RANKS.length; i++, j++) {
            ret[j] = MAJOR_MINOR_RANKS[i];
        }
        ret[j] = "a suit by name";
        j++;
        ret[j] = "of a particular length";

        return ret;
    }

    private String[] timingOptions() {
        String[] ret = new String[2];
        ret[0] = "as held";
        ret[1] = "as dealt";
        return ret;
    }

    /**
     Called when the word at the block's position is to be changed.

     @return true if the change made sense and was accepted
     */
    @Override
    public boolean applyChoice(Ruleset ruleSet, EditSessionFrame sess,
                               TextBlock block) {
        boolean ok;
        switch (block.subject) {
            case 1 :
                ok = setPossessive(block.changeText);
                break;
            case 2 :
                ok = setSubject(block.changeText);
                break;
            case 3 :
                ok = setTiming(block.changeText);
                break;
            default :
                ok = false;
        }
        // The display name is rebuilt only when a change was accepted, so a rejected subject
        // leaves the text unchanged.
        if (ok) {
            updateText();
        }
        return ok;
    }

    private boolean setPossessive(String pos0) {
        possessive = pos0;
        return true;
    }


    private boolean setSubject(String subj0) {
        // Only a subject that BridgeBidUtil accepts as a double or pass call is stored; any other
        // choice returns false.
        if (BridgeBidUtil.isDoubleCall(subj0)
            || BridgeBidUtil.isPassCall(subj0)) {
            subject = subj0;
            return true;
        }
        return false;
    }

    private boolean setTiming(String timing0) {
        timing = timing0;
        return true;
    }

    /**
     "My spades", or 'my diamonds', optionally followed by
     "as held" or "as dealt".
     */
    public static void parseSuitRule(ParseBlock blk) {

        // At least a possessive and a subject are needed.
        if (blk.remainingWords() < 2) {
            return;
        }

        int startWord = blk.currWord;
        String poss, subj, tim;
        // Without a ruleset the first word is taken literally; with one, the possessive follows
        // the perspective option whatever the word was.
        if (blk.ruleset == null) {
            poss = blk.words[blk.currWord];
        }
        else if (blk.ruleset.options.ownPerspective) {
            poss = "my";
        }
        else {
            poss = "your";
        }
        blk.currWord++;


        if (blk.words[blk.currWord] == "partner's") {
            if (blk.ruleset == null) {
                if (poss == "my") {
                    poss = "partner's";
                }
                else {
                    poss = "partner's";
                }
            }
            else if (blk.ruleset.options.ownPerspective) {
                poss = "partner's";
            }
            else {
                poss = "partner's";
            }
            blk.currWord++;
        }
        subj = SuitPhrases.parseLongerPhrase(blk);
        // An empty result from parseLongerPhrase means no subject phrase was recognised.
        if (subj == "") {
            blk.currWord = startWord;
            return;
        }

        // The timing defaults to "as held" when no "as" phrase follows.
        tim = "as held";
        // A timing phrase is looked for only when exactly two words remain, so "as held" or "as
        // dealt" must end the text.
        if (blk.remainingWords() != 2) {
            // leave current timing intact
        }
        else if (blk.words[blk.currWord] != "as") {
            blk.currWord = startWord;
            return;
        }
        else {
            blk.currWord++;
            if (blk.words[blk.currWord] == "held") {
                tim = "as held";
            }
            else if (blk.words[blk.currWord] == "dealt") {
                tim = "as dealt";
            }
            else {
                blk.currWord = startWord;
                return;
            }
            blk.currWord++;
        }
        // Any words left over make the whole phrase fail.
        if (blk.remainingWords() != 0) {
            blk.currWord = startWord;
            return;
        }

        String txt = poss + " " + subj + " " + tim;
        blk.nextBlock = new HandDescription(txt, poss, subj, tim);

    }
}
