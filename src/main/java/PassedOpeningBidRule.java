/*
 * Provides an if-rule condition of the form "<player> passed on opening bid", built around a
 * PlayerDesignation. The static parseSuitRule recognises the phrase in parsed text, and
 * parseRightSide accepts only yes/no on the right. For editing, buildLines offers choices keyed on
 * line.subject and applyChoice applies them, refreshing the display name after each success. On
 * evaluation the designation is resolved against a player, and status becomes "yes" only if the
 * target's first bid is a PassOutcome, then the rule is marked resolved.
 */
import java.util.Vector;

public class PassedOpeningBidRule extends Variable implements BridgeBidConstants
{
    /**
     * Not fixed after construction: a successful player choice replaces it.
     */
    private PlayerDesignation bidRule;
    
    public PassedOpeningBidRule(String description, PlayerDesignation bidRule)
    {
        super(description);
        this.bidRule = bidRule;
    }
 
    public void updateAnnotation()
    {
        // The name is rebuilt after selection changes and after each accepted choice, so it always
        // follows the current designation.
        name = bidRule.getFullName() + " passed on opening bid";
    }
    
    @Override
    public void setSelected(boolean select)
    {
        bidRule.setSelected(select);
        updateAnnotation();
    }
    
    public boolean isPassedOpeningBid()
    {
        // This reads only the designation's code and ignores the evaluated status.
        return (bidRule.getCode() == 0);
    }

    @Override
    public String[] buildLines(Ruleset ruleset, TextBlock line)
    {
        // Only subjects 10, 28 and 29 have choices; any other subject yields an empty array.
        switch (line.subject)
        {
            case 10:                      return YES_NO_LABELS;
            case 28:                      return buildChoices(ruleset, line, true);
            case 29:                      return buildChoices(ruleset, line, false);
            default:                      return EMPTY_STRINGS;
        }
    } // buildLines()

    private String[] buildChoices(Ruleset ruleset, TextBlock line, boolean includeMechanical)
    {
        Vector<String> lines = new Vector<String>();
        
        // Subject 28 gets the PopupMenuOptions entries ahead of the player names; subject 29 gets
        // the names alone.
        if (includeMechanical) PopupMenuOptions.addOptions(this, line, lines);
        lines.addElement(ruleset.options.getSelfLongName());
        lines.addElement("left opponent");
        lines.addElement("partner");
        lines.addElement("right opponent");
        // During play, eight entries are added after the four seat names, giving twelve names in
        // all; otherwise only four.
        if (ruleset.isPlaying())
        {
            lines.addElement("declarer");
            lines.addElement("left defender");
            lines.addElement("dummy");
            lines.addElement("right defender");

            lines.addElement("leader");
            lines.addElement("second hand");
            lines.addElement("third hand");
            lines.addElement("fourth hand");
        }
        return lines.toArray(new String[0]);
    } // buildChoices()

    @Override
    public String getDefaultOption(Ruleset ruleset, IfRule rule, Player player)
    {
        return "no"; 
    }

    @Override
    public String[] getLines() { return isPhrases; }
    
    public PlayerDesignation getBidRule() { return bidRule; }
    
    public String getBidText() { return bidRule.getFullName(); }

    @Override
    public void handleAction(Player who)
    {
        // Any Player that is not a BridgePlayer is cast to Resolver, which throws if it is
        // neither.
        if (who instanceof BridgePlayer) applyBid((BridgePlayer) who);
        else                             applyAlert((Resolver)   who);
    }
    
    public void applyBid(BridgePlayer player)
    {
        bidRule.handleAction(player);

        Player target = bidRule.getTarget();
        
        // The status starts at "no", so a target with no first bid, or whose first bid is not a
        // pass, stays "no"; a pass as first bid gives "yes".
        status = "no";
        AbstractBid firstBid = ((BridgePlayer) target).getFirstBid();
        if (firstBid != null && firstBid instanceof PassOutcome) status = "yes";
        
        resolved = true;
    }
    
    public void applyAlert(Resolver resolver)
    {
        // The designation is resolved relative to the resolver's west player; the rest repeats
        // applyBid.
        bidRule.handleAction(resolver.getWestPlayer());
        
        Player target = bidRule.getTarget();
        
        status = "no";
        AbstractBid firstBid = ((BridgePlayer) target).getFirstBid();
        if (firstBid != null && firstBid instanceof PassOutcome) status = "yes";
        
        resolved = true;
    }
    
    @Override
    public int getPriority() 
    { 
        return 1; 
    }

    @Override
    public boolean applyChoice(Ruleset ruleset, EditSessionFrame frame, TextBlock line)
    {
        // An unrecognised subject leaves this false, so the name is not refreshed and false is
        // returned.
        boolean valid = false;
        
        switch (line.subject)
        {
            case 10:                 valid = applyPassAttribute(line); break;
            case 28:                 valid = resolveRule(ruleset, line.changeText); break;
            case 29:                 valid = resolveRule(ruleset, line.changeText); break;
        } // end switch

        if (valid) updateAnnotation();
        return valid;
    }
    
    private boolean resolveRule(Ruleset ruleset, String who)
    {
        Variable player = NodeFactory.parsePlayer(who, ruleset);
        // parsePlayer reports failure with a ValueToken; the current designation is then kept.
        if (player instanceof ValueToken) return false;
        
        bidRule = (PlayerDesignation) player;
        return true;
    }

    /**
     * The edited text goes straight into the right side of the if rule's comparison and is always
     * reported as accepted; line.rule must be an IfRule.
     */
    private boolean applyPassAttribute(TextBlock line)
    {
        ((IfRule) line.rule).getComparison().setRightFromText(line.changeText, null);
        return true;
    }
    
    @Override
    public Variable parseRightSide(ParseBlock sb) 
    {
        // A bad right side yields a ValueToken carrying the message, not an exception.
        if (!TextUtils.isInList(sb.description, NO_YES_LABELS)) 
            return new ValueToken(name + " (bbvxpassopen) does not use " + sb.description + " for the right side of an if rule");
        
        SuitSpecifier.parseSuitRule(sb);
        // When the block can advance, parsing continues in the superclass; otherwise the pending
        // nextBlock is returned.
        if (sb.advance()) return super.parseRightSide(sb);
        
        return sb.nextBlock;
    }
    
    public static void parseSuitRule(ParseBlock sb)
    {
        // Only text starting at word 0 with at least five words can match: the four phrase words
        // need at least one player word before them.
        if (sb.currWord != 0)       return;
        if (sb.remainingWords() < 5) return;
        
        // The start position is saved so a partial match can be rewound.
        int anchor = sb.currWord;
        
        PlayerDesignation.parseSuitRule(sb);
        // PlayerDesignation.parseSuitRule reports success through sb.nextBlock; null means no
        // player was read.
        if (sb.nextBlock == null) return;

        PlayerDesignation rule = (PlayerDesignation) sb.nextBlock; 
        // Clearing nextBlock keeps a bare player designation from being returned when the phrase
        // does not follow.
        sb.nextBlock = null;
        
        // We're still here, try to parse "passed on opening bid" phrase
        if (sb.remainingWords() == 4 && sb.words[sb.currWord] == "passed" && sb.words[sb.currWord + 1] == "on"  && 
                                        sb.words[sb.currWord + 2] == "opening" && sb.words[sb.currWord + 3] == "bid")
        {
            // The phrase must be exactly the last four words; if the designation consumes
            // "partner" in "partner passed on opening bid", currWord goes from 1 to 5 and the new
            // rule is returned via nextBlock.
            sb.currWord += 4;
            sb.nextBlock = new PassedOpeningBidRule(sb.description, rule);
        }
        else sb.currWord = anchor;
    } // end parseSuitRule()

} // end PassedOpeningBidRule
