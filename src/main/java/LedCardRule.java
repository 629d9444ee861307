/*
 * Rule variable for the phrase "<player> led <suit> <trick>", built from a PlayerDesignation
 * subject, a HoldingsHandler predicate and a TrickSelector. The static parseSuitRule reads that
 * phrase word by word and assembles the rule, and parseRightSide requires a yes/no right side
 * before handing on. In play, handleAction resolves the subject to the hand that led and passes
 * that hand to the predicate's swap. It then sets status from the trick selector's check against
 * that hand and the trick count taken before the selector ran. The editing methods buildLines and
 * applyChoice defer to any nested variable before acting on their own subject codes.
 */
import java.util.Vector;

public class LedCardRule extends Variable implements BridgeConstants2
{
    private PlayerDesignation subject;
    private HoldingsHandler predicate;
    private TrickSelector trick;

    public LedCardRule(String name, PlayerDesignation subject, HoldingsHandler predicate, TrickSelector trick)
    {
        super(name);
        this.subject = subject;
        this.predicate = predicate;
        this.trick = trick;
    }

    /**
     * Rebuilds the display name in the same form parseSuitRule gives it, so the text stays
     * consistent after a part changes; called after each successful selection, match or choice.
     */
    public void updateName()
    {
        this.name = subject.getFullName() +  " led " + predicate.getFullName() + " " + trick.getFullName();
    }

    @Override
    public void setSelected(boolean selected)
    {
        // A rule without a subject ignores selection and keeps its current name.
        if (subject == null)
        {
            return;
        }

        subject.setSelected(selected);
        updateName();
    }

    public PlayerDesignation getSubject()
    {
        return subject;
    }

    @Override
    public HoldingsHandler getComponent()
    {
        return predicate;
    }

    public TrickSelector getObject()
    {
        return trick;
    }

    public boolean isSubjectEmpty()
    {
        // Reads the subject without the null check that getSubjectName makes, so it needs a rule
        // that has a subject.
        return subject.getCode() == 0;
    }

    @Override
    public boolean isEnabled()
    {
        return predicate.isEnabled();
    }

    @Override
    public boolean isSupported(String other)
    {
        return predicate.isSupported(other);
    }

    @Override
    public boolean matches(String partner, String suit)
    {
        // Only a successful predicate match refreshes the name; a failed match leaves it
        // unchanged.
        boolean retValue = predicate.matches(partner, suit);
        if (! retValue)
        {
            return false;
        }
        updateName();
        return true;
    }

    public int countOptions()
    {
        return trick.getTrickIndex();
    }

    @Override
    public String[] buildLines(Ruleset table, TextBlock tBlock)
    {
        String[] retValue;
        // A nested variable in the text block takes precedence. Only when none follows does the
        // subject code pick the list: 10 gives the yes/no labels, 28 and 29 give the player
        // positions with and without the popup menu entries, and any other code gives an empty
        // list.
        Variable subVar = tBlock.getNextVariable(this);
        if (subVar != null)
        {
            retValue = subVar.buildLines(table, tBlock);
        }
        else
        {
            switch (tBlock.subject)
            {
                case 10:
                    retValue = YES_NO_LABELS;
                    break;
                case 28:
                    retValue = buildPositionOptions(table, tBlock, true);
                    break;
                case 29:
                    retValue = buildPositionOptions(table, tBlock, false);
                    break;
                default:
                    retValue = EMPTY_STRINGS;
                    break;
            }
        }
        return retValue;
    }

    private String[] buildPositionOptions(Ruleset table, TextBlock tBlock, boolean isRule)
    {
        // Any popup menu entries come first, then the player's own long name, then eleven fixed
        // positions, always in this order, so positions keep the same offsets after the popup
        // entries.
        Vector<String> labels = new Vector<String>();

        if (isRule)
        {
            PopupMenuOptions.addOptions(this, tBlock, labels);
        }

        labels.addElement(table.options.getSelfLongName());
        labels.addElement("left opponent");
        labels.addElement("partner");
        labels.addElement("right opponent");
        labels.addElement("declarer");
        labels.addElement("left defender");
        labels.addElement("dummy");
        labels.addElement("right defender");
        labels.addElement("leader");
        labels.addElement("second hand");
        labels.addElement("third hand");
        labels.addElement("fourth hand");

        return labels.toArray(new String[0]);
    }

    @Override
    public String getDefaultOption(Ruleset table, IfRule rule, Player player)
    {
        // The default answer for this rule is always no, whatever the table, rule or player.
        return "no";
    }

    @Override
    public String[] getLines()
    {
        return isPhrases;
    }

    public String getSubjectName()
    {
        if (subject == null)
        {
            return "";
        }
        return subject.getFullName();
    }

    @Override
    public String getSuitLabel()
    {
        if (predicate == null)
        {
            return "";
        }
        return predicate.getSuitLabel();
    }

    @Override
    public String getPartnerName()
    {
        if (predicate == null)
        {
            return "";
        }
        return predicate.getKey();
    }

    public BridgeHandView getPredicateSuit()
    {
        if (predicate == null)
        {
            return null;
        }
        return predicate.getParent();
    }

    public String getObjectName()
    {
        return trick.getTrickName();
    }

    public String getObjectValue()
    {
        return trick.describeTrick();
    }

    public String getObjectKind()
    {
        return trick.getPreposition();
    }

    @Override
    public void handleAction(Player player)
    {
        subject.handleAction(player);
        // The subject is resolved first so that its target is the hand that led; each swap and the
        // trick check below use that hand.
        Player handLed =  subject.getTarget();
        predicate.handleAction(player);
        // Only these four predicate types receive the leading hand through swap; any other type is
        // reported on standard output and keeps whatever state its own handleAction gave it.
        if (predicate instanceof SuitBid3)
        {
            ((SuitBid3) predicate).swap(player, handLed);
        }
        else if (predicate instanceof BeatRule)
        {
            ((BeatRule) predicate).swap(player, handLed);
        }
        else if (predicate instanceof SuitReference)
        {
            ((SuitReference) predicate).swap(player, handLed);
        }
        else if (predicate instanceof NamedSuit)
        {
            ((NamedSuit) predicate).swap(player, handLed);
        }
        else
        {
            System.out.println("bbvxledsuit setValue error visuit = " + predicate.getClass().getName());
        }
        // The trick count is read from the predicate's hand view before the trick selector runs,
        // so checkResult gets the count as it stood beforehand; without a view the trick part is
        // skipped and the status is no.
        BridgeHandView decodeSuit = predicate.getParent();
        int previous;
        if (decodeSuit != null)
        {
            previous = decodeSuit.countTricks();
            trick.handleAction(player);
            status = trick.checkResult(handLed, previous);
        }
        else
        {
            status = "no";
        }
        // Marked resolved on both branches, including the one with no hand view.
        resolved = true;
    }

    @Override
    public boolean applyChoice(Ruleset table, EditSessionFrame parent, TextBlock tBlock)
    {
        // Order of attempts: a nested variable's own choice; if that variable exists but rejects
        // the text, reparsing the changed text as a new predicate; then, for subject code 1,
        // setting the comparison's right side. The reparse step is skipped when no nested variable
        // exists, and the name is refreshed only when one attempt succeeds.
        boolean retValue = false;
        Variable subVar;
        subVar = tBlock.getNextVariable(this);
        if (subVar != null)
        {
            retValue = subVar.applyChoice(table, parent, tBlock);
            if (! retValue)
            {
                retValue = resolvePredicate(table, tBlock.changeText);
            }
        }
        if (! retValue)
        {
            switch (tBlock.subject)
            {
                case 1:
                    retValue = runAction(tBlock);
                    break;
            }
        }
        if (retValue)
        {
            updateName();
        }
        return retValue;
    }

    private boolean resolvePredicate(Ruleset table, String text)
    {
        // The text is translated with the ruleset's self and partner names before it is parsed as
        // a suit.
        String line = PhraseTranslator.translatePhrase(text, table.options.selfName, table.options.partnerName);
        if (line == "")
        {
            return false;
        }
        Variable var = NodeFactory.parseSuit(line, table, false);
        // parseSuit reports failure with a ValueToken, as parseRightSide does for its own errors,
        // and the current predicate is then kept; any other result is treated as a
        // HoldingsHandler.
        if (var instanceof ValueToken)
        {
            return false;
        }
        predicate = (HoldingsHandler) var;
        return true;
    }

    private boolean runAction(TextBlock tBlock)
    {
        // Requires the text block's rule to be an IfRule; the changed text becomes the right side
        // of its comparison, and the change is always reported as applied.
        IfRule rule = (IfRule) tBlock.rule;
        Condition disp = rule.getComparison();
        disp.setRightFromText(tBlock.changeText, null);
        return true;
    }

    @Override
    public Variable parseRightSide(ParseBlock pBlock)
    {
        // The right side must be one of the NO_YES_LABELS words; anything else yields a ValueToken
        // carrying the error text instead of a parsed variable.
        if (! TextUtils.isInList(pBlock.description, NO_YES_LABELS))
        {
            return new ValueToken(name + " (bbvxledsuit) does not use " + pBlock.description + " for the right side of an if rule");
        }

        SuitSpecifier.parseSuitRule(pBlock);

        // When advance reports more to parse, the superclass continues; otherwise whatever
        // SuitSpecifier left in nextBlock is the result.
        if (pBlock.advance())
        {
            return super.parseRightSide(pBlock);
        }
        else
        {
            return pBlock.nextBlock;
        }
    }

    // Parses "<player> led <suit> <trick>"; restores the word position when it does not match
    public static void parseSuitRule(ParseBlock pBlock)
    {
        int savedWord;

        // Tried only at the start of the phrase; each failure path puts currWord back to the saved
        // start so other parsers can read the same words.
        if ((pBlock.currWord == 0) && (pBlock.remainingWords() >= 1))
        {
            savedWord = pBlock.currWord;
            PlayerDesignation.parseSuitRule(pBlock);
            if (pBlock.nextBlock == null)
            {
                pBlock.currWord = savedWord;
                return;
            }
            // The subject is taken out of nextBlock so that the next parser's success shows as
            // nextBlock becoming non-null again.
            PlayerDesignation subject = (PlayerDesignation) pBlock.nextBlock;
            pBlock.nextBlock = null;

            // At least two words must remain: the word led and the start of the suit part.
            if ((pBlock.remainingWords() >= 2) && (pBlock.words[pBlock.currWord] == "led"))
            {
                pBlock.currWord++;
                // The suit parsers run in a fixed order and the first to set nextBlock wins, so a
                // phrase that several could read goes to the earliest of them.
                SuitBid3.parseSuitRule(pBlock);
                if (pBlock.nextBlock == null)
                {
                    NamedSuit.parseSuitRule(pBlock);
                }
                if (pBlock.nextBlock == null)
                {
                    SuitReference.parseSuitRule(pBlock);
                }
                if (pBlock.nextBlock == null)
                {
                    BeatRule.parseSuitRule(pBlock);
                }

                // At least one word must be left after the suit part for the trick selector.
                if ((pBlock.nextBlock != null) && (pBlock.remainingWords() >= 1))
                {
                    HoldingsHandler predicate = (HoldingsHandler) pBlock.nextBlock;
                    pBlock.nextBlock = null;

                    TrickSelector.parseSuitRule(pBlock);
                    // The trick selector must consume every remaining word; any trailing word
                    // makes the whole phrase fail.
                    if ((pBlock.nextBlock != null) && (pBlock.remainingWords() == 0))
                    {
                        TrickSelector trick = (TrickSelector) pBlock.nextBlock;
                        // The name is built exactly as updateName builds it.
                        String text = subject.getFullName() + " led " + predicate.getFullName() + " " + trick.getFullName();
                        pBlock.nextBlock = new LedCardRule(text, subject, predicate, trick);
                        return;
                    }
                    else
                    {
                        pBlock.currWord = savedWord;
                        pBlock.nextBlock = null;
                        return;
                    }
                }
                else
                {
                    pBlock.currWord = savedWord;
                    pBlock.nextBlock = null;
                    return;
                }
            }
            else
            {
                // variable not valid
                pBlock.currWord = savedWord;
                return;
            }
        }
    }
}
