/*
 * A rule variable that tests whether a given seat overcalled. It wraps a PlayerDesignation and
 * names itself after it as "<seat> overcalled". When the rule is evaluated, it resolves the
 * designation against the acting player and sets status to "yes" when the seat matches the board
 * of the last bid, or "no" otherwise, then marks itself resolved. For editing, it supplies yes/no
 * or seat menus by choice subject and applies the picked choice. The static parseSuitRule
 * recognises the phrase in rule text and builds an instance, while parseRightSide accepts only
 * yes/no labels on the right side.
 */
import java.util.Vector;

public class OvercallBid extends Variable
        implements BridgeConstants2, DebugMenuConstants
  {
    /**
     * Replaced by resolveBid when a new seat is chosen, and used to rebuild the name.
     */
    private PlayerDesignation bid;
    
/// *** INITIALIZATION ***
    public OvercallBid(String name, PlayerDesignation bid)
      {
        super(name);
        this.bid = bid;
      }
/// *** ACCESS ***
    public void appendOvercall()
      {
        // Overwrites the name given to the constructor. It runs after selection and after each
        // applied choice, so the name follows the current bid.
        name = bid.getFullName() + " overcalled";
      }
    @Override
    public void setSelected(boolean selected)
      {
        bid.setSelected(selected);
        appendOvercall();
      }
    public boolean hasNoCalls()
      {
        return bid.getCallCount() == 0;
      }
    @Override
    public String[] buildLines(Ruleset rules, TextBlock choiceBlock)
      {
        String []ret;
        // Subject 10 offers yes/no labels. Subjects 28 and 29 both list seats, but only 28 puts
        // the popup options first. Any other subject gets no lines.
        switch (choiceBlock.subject)
          {
            case 10:
                ret = YES_NO_LABELS;
                break;
            case 28:
                ret = buildSeatChoices(rules, choiceBlock, true);
                break;
            case 29:
                ret = buildSeatChoices(rules, choiceBlock, false);
                break;
            default:
                ret = EMPTY_STRINGS;
                break;
          }
        return ret;
      }
    private String[] buildSeatChoices(Ruleset rules, TextBlock choiceBlock, boolean inclUnknown)
      {
        Vector vList = new Vector();
        // The popup options, when asked for, come before the seat names.
        if (inclUnknown) PopupMenuOptions.addOptions(this, choiceBlock, vList);
        vList.addElement(rules.options.getSelfLongName());
        vList.addElement("left opponent");
        vList.addElement("partner");
        vList.addElement("right opponent");
        // Play-phase roles are listed only while the rules are in play. For example, outside play
        // with no popup options the list has five entries: the self name, left opponent, partner,
        // right opponent and no one.
        if (rules.isPlaying())
          {
            vList.addElement("declarer");
            vList.addElement("left defender");
            vList.addElement("dummy");
            vList.addElement("right defender");
            vList.addElement("leader");
            vList.addElement("second hand");
            vList.addElement("third hand");
            vList.addElement("fourth hand");
          }
        // "no one" is always the last entry.
        vList.addElement("no one");
        
        return (String[])vList.toArray(new String[0]);
      }
    @Override
    public String getDefaultOption(Ruleset rules, IfRule rule, Player qual)
      {
        return "no";
      }
    @Override
    public String[] getLines()
      {
        return isPhrases;
      }
    public PlayerDesignation getBid() { return bid; }
    public String getBidName() { return bid.getFullName(); }
////    MAIN PROCESSING   ////////////////////
    @Override
    public void handleAction(Player sender)
      {
        // A sender that is not a BridgePlayer is cast to Resolver, and any other type fails the
        // cast.
        if (sender instanceof BridgePlayer)
            applyCall((BridgePlayer)sender);
        else applyCall((Resolver) sender);
      }
    public void applyCall(BridgePlayer partner)
      {
        Player seat;
        AbstractBid partBid;
        
        // The bid's target is resolved relative to the acting player before it is read.
        bid.handleAction(partner);
        seat = bid.getTarget();
        partBid = BridgeGameMain.gameView.getLastBid();
        // When no bid has been made yet, the answer is "yes" only if the designation resolved to
        // no seat.
        if (partBid == null)
          {
            if (seat == null) status = "yes";
            else status = "no";
          }
        else
          {
            // The board of the last bid is compared with the target seat by reference.
            if (partBid.board == seat) status = "yes";
            else status = "no";
          }
        resolved = true;
      }
    public void applyCall(Resolver currPlayer)
      {
        Player seat;
        AbstractBid partBid;
        BridgePlayer partner;
        
        // Same test as for a BridgePlayer, but both the resolving player and the last bid come
        // from the resolver's west player.
        bid.handleAction(currPlayer.getWestPlayer());
        seat = bid.getTarget();
        partner = currPlayer.getWestPlayer();
        partBid = BridgeGameMain.gameView.getLastBid(partner);
        if (partBid == null)
          {
            if (seat == null) status = "yes";
            else status = "no";
          }
        else
          {
            if (partBid.board == seat) status = "yes";
            else status = "no";
          }
        resolved = true;
      }
    @Override
    public int getPriority() { return 1; }
    
    @Override
    public boolean applyChoice(Ruleset rules, EditSessionFrame f, TextBlock choiceBlock)
      {
        boolean applied;
        switch (choiceBlock.subject)
          {
            case 10:
                // Subject 10 writes the chosen text into the right side of the rule's comparison,
                // and this always counts as applied.
                applied = applyBidAction(choiceBlock);
                break;
            case 28:
                applied = resolveBid(rules, choiceBlock.changeText);
                break;
            case 29:
                applied = resolveBid(rules, choiceBlock.changeText);
                break;
            default:
                applied = false;
                break;
          }
        // The name is rebuilt only when the choice took effect.
        if (applied) appendOvercall();
        
        return applied;
      }
    private boolean resolveBid(Ruleset rules, String call)
      {
        Variable parsed;
        parsed = NodeFactory.parsePlayer(call, rules);
        // A ValueToken is the parser's error result. The current bid is kept and the choice is
        // reported as not applied.
        if (parsed instanceof ValueToken) return false;
        
        bid =  (PlayerDesignation) parsed;
        return true;
      }
    private boolean applyBidAction(TextBlock choiceBlock)
      {
        IfRule rule;
        rule = (IfRule)choiceBlock.rule;
        rule.getComparison().setRightFromText(choiceBlock.changeText, null);
        return true;
      }

    @Override
    public Variable parseRightSide(ParseBlock parseBlock)
       {
        String operation;
        
        operation = parseBlock.description;
        // An operation outside NO_YES_LABELS yields a ValueToken with an error text instead of a
        // parsed node.
        if (!TextUtils.isInList(operation, NO_YES_LABELS))
            return new ValueToken(name + " (bbvxovrcllr) does not use " +
                    operation + " for the right side of an if rule");
        SuitSpecifier.parseSuitRule(parseBlock);
        // If words remain after the suit rule, the base class parses the rest; otherwise the block
        // produced so far is returned.
        if (parseBlock.advance()) return super.parseRightSide(parseBlock);
        return parseBlock.nextBlock;
      }

    // recognizes a player designation followed by "overcalled"
    public static void parseSuitRule(ParseBlock parseBlock)
      {
        int startIndex;
        PlayerDesignation nextBid;
        // The phrase is matched only from the first word of the block, and it needs at least a
        // seat word plus "overcalled".
        if (parseBlock.currWord != 0) return;
        if (parseBlock.remainingWords() < 2) return;
        startIndex = parseBlock.currWord;
        PlayerDesignation.parseSuitRule(parseBlock);
        if (parseBlock.nextBlock == null) return;
        else
          {
            nextBid = (PlayerDesignation)parseBlock.nextBlock;
            // The designation is taken out of nextBlock, so a failed match leaves no block behind.
            parseBlock.nextBlock = null;
          }
        // Exactly one word must follow the seat. Otherwise the position goes back to where it
        // started, so other parsers can try the same words.
        if (parseBlock.remainingWords() != 1)
          {
            parseBlock.currWord = startIndex;
            return;
          }
        if (parseBlock.words[parseBlock.currWord] != "overcalled")
          {
            parseBlock.currWord = startIndex;
            return;
          }
        parseBlock.currWord += 1;
        // The word is consumed and an OvercallBid built from the block's description replaces the
        // bare designation.
        parseBlock.nextBlock = new OvercallBid(parseBlock.description, nextBid);
      }
  }
