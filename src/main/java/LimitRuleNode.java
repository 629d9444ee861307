/*
 * A rule-tree node that wraps a DelegatingNode limit and shows it through the limit's full name;
 * getTypeName and toString add a "Lim: " prefix. Editing takes two steps. getStaticChoices builds
 * the menu for subject 19 and marks entries on the TextBlock with addAlternative. applyValue then
 * either lets the limit take the choice through applyChoice or calls applyLimit, which translates
 * the chosen phrase and parses a new limit. cloneNode gives the clone a limit parsed again from
 * the full name.
 */
import java.util.Vector;

public class LimitRuleNode extends ComponentBase implements BridgeBidConstants, RuleXmlConstants
{
    /**
     * Replaced through setLimit or by applyLimit after a parse that does not give a ValueToken;
     * the display, description and XML methods read its full name.
     */
    protected DelegatingNode limit;

    public LimitRuleNode(DelegatingNode lim)
    {
        limit = lim;
    }

    /*
     * for debugging
     */
    @Override
    public String toString()
    {
        return label + "Lim: " + limit.getFullName();
    }

    /*
     * overrides
     */
    @Override
    public String getTypeName()
    {
        return "Lim: " + limit.getFullName();
    }

    @Override
    public String getDisplayText()
    {
        return limit.getFullName();
    }

    @Override
    public String getDescription()
    {
        return limit.getFullName();
    }

    @Override
    public boolean isComposite()
    {
        // Composite status comes from the limit, so replacing the limit can change what this node
        // reports.
        return limit.isCompound();
    }

    public void setLimit(DelegatingNode l)
    {
        limit = l;
    }

    public DelegatingNode getLimit()
    {
        return limit;
    }

    public Variable getCurrentBid()
    {
        return limit.getDelegate();
    }

    public String getLimitDescription()
    {
        return limit.getDelegateName();
    }

    /*
     * variables
     */
    @Override
    public String[] getStaticChoices(Ruleset ruleSet, TextBlock block)
    {
        // Only subject 19 has choices; every other subject gets the shared EMPTY_STRINGS array.
        switch (block.subject)
        {
        case 19:
            return buildSuitLengthOptions(ruleSet, block);
        default:
            return EMPTY_STRINGS;
        }
    }

    /**
     * Returns the same six entries every time, three edit actions followed by three limit kinds;
     * only the alternatives marked on block differ. Example: at position kind 1, with a
     * ReferenceTarget delegate wrapping a LengthOption in a bidding ruleset, it marks "up 1", the
     * implied-length entry and the cards-played entry.
     */
    private String[] buildSuitLengthOptions(Ruleset ruleSet, TextBlock block)
    {
        // build list of choices
        Vector v = new Vector();
        v.addElement("delete");
        v.addElement("up 1");
        v.addElement("down 1");
        // leadingEntryCount records how many edit actions precede the limit kinds; with three actions it is
        // 3.
        block.leadingEntryCount = v.size();
        // The enclosing group must be a MacroCounter or the cast throws ClassCastException;
        // position kinds other than 1 and 2 mark neither move action.
        switch (((MacroCounter) findEnclosingGroup()).getPositionKind(this))
        {
        case 1:
            block.addAlternative("up 1");
            break;
        case 2:
            block.addAlternative("down 1");
            break;
        default:
            break;
        }
        v.addElement("the length left in a suit");
        v.addElement("the length someone implied in a suit");
        v.addElement("number of cards played from a suit");
        Variable var = limit.getDelegate();
        if (var instanceof LimitRule)
        {
            block.addAlternative("the length left in a suit");
        }
        else
            if (var instanceof ReferenceTarget)
            {
                // Only one layer of ReferenceTarget is unwrapped before the wrapped kind is
                // tested.
                var = ((ReferenceTarget) var).getWrapped();
                if (var instanceof LengthOption)
                {
                    block.addAlternative("the length someone implied in a suit");
                }
                else
                    if (var instanceof NumberPlayedCondition)
                    {
                        block.addAlternative("number of cards played from a suit");
                    }
            }
        // In a bidding ruleset the cards-played entry is marked whatever the delegate is, so it
        // may be marked twice.
        if (ruleSet.isBidding())
        {
            block.addAlternative("number of cards played from a suit");
        }
        return (String[]) v.toArray(new String[0]);
    }

    @Override
    public void applyValue(Ruleset ruleset, EditSessionFrame window, TextBlock source)
    {
        // For subject 19 the limit is never asked; for any other subject applyLimit runs only when
        // applyChoice returns false.
        boolean done = false;
        if (source.subject != 19)
        {
            done = limit.applyChoice(ruleset, window, source);
        }
        if (!done)
        {
            applyLimit(ruleset, source);
        }
    }

    /*
     * applying updates
     */
    public void applyLimit(Ruleset ruleSet, TextBlock source)
    {
        // Uses the first counter name as the suit, but skips it when it equals the group's unset
        // text ignoring case: a list [U, A] gives A, while [U] alone or an empty list gives an
        // empty suit.
        Vector choices = ruleSet.getCounterNames();
        String aSuit;
        if (choices.size() == 0)
        {
            aSuit = "";
        }
        else
        {
            aSuit = (String) choices.elementAt(0);
            if (aSuit.equalsIgnoreCase(((MacroCounter) findEnclosingGroup()).getUnsetText()))
            {
                if (choices.size() == 1)
                {
                    aSuit = "";
                }
                else
                {
                    aSuit = (String) choices.elementAt(1);
                }
            }
        }
        String txt = PhraseTranslator.translatePhrase(source.changeText, aSuit);
        if (txt == "")
        {
            // Fallback translation in context, with the first variable passed as both term
            // arguments.
            txt = PhraseTranslator.translateTermInContext(ruleSet, source.variables[0], source.variables[0], source.changeText);
        }
        // When translation gives nothing or returns the phrase unchanged, "the length left in a
        // suit" becomes a first-person or second-person limit text, chosen by
        // ruleSet.options.firstPerson.
        if ((txt == "") || (txt.equalsIgnoreCase(source.changeText)))
        {
            if (source.changeText.equalsIgnoreCase("the length left in a suit"))
            {
                if (ruleSet.options.firstPerson)
                {
                    txt = "limit by my suits";
                }
                else
                {
                    txt = "limit by your suits";
                }
            }
        }
        Variable newLim = NodeFactory.parseLimType(txt, ruleSet);
        // A ValueToken result leaves the current limit in place; any other result must be a
        // DelegatingNode or the cast throws.
        if (newLim instanceof ValueToken)
        {
            return;
        }
        else
        {
            limit = (DelegatingNode) newLim;
        }
    }

    /*
     * compiling
     */
    public void doNothing(BridgePlayer player)
    {
        return;
    }

    @Override
    public void registerHandler(BridgePlayer player, RuleExecutionState context)
    {
        // Resolves the limit's status against the context's bidRules, then sets context.done.
        limit.setStatusResolved(context.bidRules);
        context.done = true;
    }

    /*
     * XML
     */
    @Override
    public String convertValue(String label)
    {
        // Writes the full name between lim tags, matching limTag, after
        // TokenConverter.unescapeText.
        return label + "<lim>" + TokenConverter.unescapeText(limit.getFullName()) + "</lim>";
    }

    /*
     * cloning
     */
    @Override
    protected Object cloneNode()
    {
        LimitRuleNode clone = (LimitRuleNode) super.cloneNode();
        // The clone's limit is parsed from this limit's full name against owningRuleset rather
        // than taken from this node. When both the old and the new delegate are LimitRule,
        // alternate is then copied across.
        DelegatingNode newLim = (DelegatingNode) NodeFactory.parseLimType(limit.getFullName(), owningRuleset);
        Variable oldCurrentBid = limit.getDelegate();
        if (oldCurrentBid instanceof LimitRule)
        {
            Variable newCurrentBid = newLim.getDelegate();
            if (newCurrentBid instanceof LimitRule)
            {
                ((LimitRule) newCurrentBid).alternate = ((LimitRule) oldCurrentBid).alternate;
            }
        }
        clone.setLimit(newLim);
        return clone;
    }

    @Override
    public String getEmptyText()
    {
        return limit.getFullName();
    }

    @Override
    public String getValueString()
    {
        // Unlike getDisplayText, this passes the full name through TokenConverter.translateText.
        return TokenConverter.translateText(limit.getFullName());
    }

}
