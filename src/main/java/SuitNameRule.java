/*
 * Rule variable for the phrase "<player> min|max <counter name>", which reads one end of a named
 * range from a player's bid. parseSuitRule accepts the phrase only when counters exist, the player
 * is one of the possessive names in suitNames, the bound word is min or max, and the remaining
 * words name an existing counter. At resolution, setStatusResolved takes the bid the game view
 * returns for that player and looks up a BidRange of the same name among its context's own bids.
 * It then writes the chosen bound into the record's tally. buildLines and applyChoice let the
 * editor change the bound (subject code 1) or the counter (code 2).
 */
import java.util.Vector;

public class SuitNameRule extends Variable implements BridgeConstants2, CardFilter
{
    /**
     * Full player names allowed as the subject; parseSuitRule checks the subject's full name
     * against this list.
     */
    private final static String[] suitNames =
    {
        "partner's",
        "left opponent's",
        "right opponent's",
        "declarer's",
        "dummy's",
        "left defender's",
        "right defender's",
        "leader",
        "second hand",
        "third hand",
        "fourth hand"
    };

    private PlayerDesignation subject;
    /**
     * Either min or max when built by parseSuitRule; setBound accepts any text.
     */
    private String bound;
    private String suitName;
    /**
     * Range found at resolution; it is null until setStatusResolved runs, and stays null whenever
     * no bid or context is found.
     */
    private BidRange suitValue;

    public SuitNameRule(String name, PlayerDesignation subject, String bound, String suitName)
    {
        super(name);
        this.subject = subject;
        this.bound = bound;
        this.suitName = suitName;
        this.suitValue = null;
    }

    public PlayerDesignation getSubject()
    {
        return subject;
    }

    public String getBound()
    {
        return bound;
    }

    public void updateName()
    {
        name = subject.getFullName() + " " + bound + " " + suitName;
    }

    @Override
    public String getLabel()
    {
        return suitName;
    }

    public String getSuitNameValue()
    {
        return suitName;
    }

    @Override
    public boolean isCompound()
    {
        return true;
    }

    @Override
    public boolean matches(Ruleset table)
    {
        // True only when the ruleset has a counter with this name and that counter is a root; an
        // unknown name gives false.
        ExpressionNode root = table.getCounter(suitName);
        if (root == null)
        {
            return false;
        }
        return root.isRoot();
    }

    @Override
    public String[] buildLines(Ruleset table, TextBlock tBlock)
    {
        String[] retValue;

        // A nested variable handles the request first; otherwise subject code 1 lists the bounds,
        // code 2 lists the counter choices, and any other code gets an empty list.
        Variable subVar = tBlock.getNextVariable(this);
        if (subVar != null)
        {
            retValue = subVar.buildLines(table, tBlock);
        }
        else
        {
            switch (tBlock.subject)
            {
                case 1:
                    retValue = boundOptions(tBlock);
                    break;
                case 2:
                    retValue = suitOptions(table, tBlock);
                    break;
                default:
                    retValue = EMPTY_STRINGS;
            }
        }
        return retValue;
    }

    private String[] boundOptions(TextBlock tBlock)
    {
        String[] retValue = new String[2];
        retValue[0] = "min";
        retValue[1] = "max";
        // The current bound is also registered as the block's alternative, alongside the two fixed
        // choices.
        tBlock.addAlternative(bound);
        return retValue;
    }

    private String[] suitOptions(Ruleset table, TextBlock tBlock)
    {
        Vector<String> labels = new Vector<String>();

        labels.addElement(suitName + " of a suit by name");
        labels.addElement(suitName + " of a suit by nickname");
        labels.addElement(suitName + " of a suit variable");
        labels.addElement(suitName + " of a previously bid suit");
        // Two card-based labels appear only while playing, so the fixed part has eight labels in
        // play and six otherwise; for example, outside play with three flagged counters the array
        // has nine entries and leadingEntryCount is 6.
        if (table.isPlaying())
        {
            labels.addElement(suitName +" of the suit of a played card");
            labels.addElement(suitName + " of the suit of a card variable");
        }
        labels.addElement(table.options.getSelfPossessive() + " " + suitName);
        labels.addElement("the contracters' " + suitName);
        // leadingEntryCount marks where the fixed labels end and the flagged counter names begin.
        tBlock.leadingEntryCount = labels.size();
        labels.addAll(table.getFlaggedCounterNames());
        return labels.toArray(new String[0]);
    }

    private String[] positionOptions(Ruleset table, TextBlock tBlock)
    {
        Vector<String> retValue = new Vector<String>();
        // While bidding, only the three other seats are listed; otherwise seven positions are
        // listed when this rule's counter is a root, and none when it is not.
        if (table.isBidding())
        {
            retValue.addElement("left opponent's");
            retValue.addElement("partner's");
            retValue.addElement("right opponent's");
        }
        else
        {
            ExpressionNode counter = table.getCounter(getSuitNameValue());
            if (counter.isRoot())
            {
                retValue.addElement("left opponent's");
                retValue.addElement("partner's");
                retValue.addElement("right opponent's");
                retValue.addElement("declarer's");
                retValue.addElement("left defender's");
                retValue.addElement("dummy's");
                retValue.addElement("right defender's");
            }
        }
        return retValue.toArray(new String[0]);
    }

    @Override
    public void setStatusResolved(BidRecord bRec)
    {
        // The subject is resolved against the record's bidder, and the bid of its target supplies
        // the context searched for a range named suitName.
        subject.handleAction(bRec.bidder);
        Player bidder = subject.getTarget();
        AbstractBid top = BridgeGameMain.gameView.getBidFor(bidder, null);
        if (top == null)
        {
            suitValue = null;
        }
        else if (top.context == null)
        {
            suitValue = null;
        }
        else
        {
            suitValue = top.getContext().ownBids.findByName(suitName);
        }
        Tally tList = bRec.tally;
        // Without a range the status text is 0 and both tally fields are zeroed, so a missing bid
        // reads as zero instead of leaving earlier values.
        if (suitValue == null)
        {
            status = "0";
            tList.count = 0.0;
            tList.total = 0.0;
        }
        else
        {
            status = suitValue.getRangeText();
            if (bound == "max")
            {
                // count and total both take the single bound value, for example 5 and 5 when max
                // is chosen for a range of 3 to 5.
                tList.count = suitValue.maxValue;
                tList.total = suitValue.maxValue;
            }
            else
            {
                // Any other bound uses the minimum, for example 3 and 3 for the same range of 3 to
                // 5.
                tList.count = suitValue.minValue;
                tList.total = suitValue.minValue;
            }
        }
        resolved = true;
    }

    @Override
    public boolean applyChoice(Ruleset table, EditSessionFrame parent, TextBlock tBlock)
    {
        boolean retValue;
        Variable subVar = tBlock.getNextVariable(this);
        if (subVar != null)
        {
            retValue = subVar.applyChoice(table, parent, tBlock);
        }
        else
        {
            // Code 1 replaces the bound and code 2 the counter name; the name is rebuilt only
            // after an accepted change.
            switch (tBlock.subject)
            {
                case 1:
                    retValue = setBound(tBlock.changeText);
                    break;
                case 2:
                    retValue = setSuitName(table, tBlock.changeText);
                    break;
                default:
                    retValue = false;
                    break;
            }
        }
        if (retValue)
        {
            updateName();
        }
        return retValue;
    }

    private boolean setBound(String newBound)
    {
        bound = newBound;
        return true;
    }

    private boolean setSuitName(Ruleset table, String newSuitName)
    {
        // This local list shadows the static suitNames field; the check ignores case, but the text
        // is stored as typed.
        Vector<String> suitNames = table.getCounterNamesUpper();
        if (! suitNames.contains(newSuitName.toUpperCase()))
        {
            return false;
        }
        suitName = newSuitName;
        return true;
    }

    // Parses "<player> min|max <counter name>"; restores the word position when it does not match
    public static void parseSuitRule(ParseBlock pBlock)
    {
        PlayerDesignation subject;
        String subjectName;
        int savedWord, n;
        String bound, suitName;

        if ((pBlock.currWord == 0) && (pBlock.remainingWords() >= 1))
        {
            // With no counters defined the phrase cannot match, so parsing stops before reading
            // any words.
            Vector<String> counterNames = pBlock.ruleset.getCounterNamesUpper();
            if (counterNames.size() == 0)
            {
                return;
            }
            savedWord = pBlock.currWord;
            PlayerDesignation.parseSuitRule(pBlock);
            if (pBlock.nextBlock == null)
            {
                return;
            }

            subject = (PlayerDesignation) pBlock.nextBlock;
            pBlock.nextBlock = null;

            subjectName = subject.getFullName();
            // Two words must follow the subject, the bound and at least one word of the name, and
            // the subject must be one of the names in suitNames.
            if ((pBlock.remainingWords() >= 2) && (! TextUtils.isNotInList(subjectName, suitNames)))
            {
                bound = pBlock.words[pBlock.currWord];
                // Any word other than max or min rejects the phrase and restores the start
                // position.
                if ((bound != "max") && (bound != "min"))
                {
                    pBlock.currWord = savedWord;
                    return;
                }
                pBlock.currWord++;
                suitName = pBlock.words[pBlock.currWord];
                // All words after the bound are joined with single spaces into the counter name;
                // for example, the words long and suit become long suit, matched as LONG SUIT.
                for (n = pBlock.currWord + 1; n < pBlock.numWords; n++)
                {
                    suitName += " " + pBlock.words[n];
                }

                if (counterNames.contains(suitName.toUpperCase()))
                {
                    // A match consumes every remaining word, and the rule takes the whole phrase
                    // text as its name rather than rebuilding it.
                    pBlock.currWord = pBlock.numWords;
                    pBlock.nextBlock = new SuitNameRule(pBlock.description, subject, bound, suitName);
                    return;
                }
            }
            // Reached when the subject is not allowed, too few words remain, or no counter
            // matches.
            pBlock.currWord = savedWord;
        }
    }
}
