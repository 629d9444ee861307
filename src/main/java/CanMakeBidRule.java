/*
 * Tests whether partner could have made one alertable bid in the current auction, and turns the
 * outcome into text. indexOfFlag runs computeCode against an Assignment. computeCode reads the
 * prior level and suit, resolves relative levels and step bids, and returns a code: 101–106 mean
 * success and may record constraints or proxy-suit bindings on the enclosing BidPath, while 201
 * and up mean failure. addAttributes later reads the stored ruleCode and executionResult, so
 * indexOfFlag must run before it. The describe and explain methods build display phrases for the
 * same bid from its level and call text.
 */
import java.util.Vector;

public class CanMakeBidRule extends BidRuleNode
    implements BridgeConstants2, BridgeBidConstants, PlayConstants, DebugMenuConstants
{
    /**
     * The same bid object handed to the superclass; compareCallTo tests a follower against it by
     * identity, not by content.
     */
    public AlertableBid bid;
    /**
     * Starts at -1 until indexOfFlag stores the result of computeCode; addExplanation and ruleKey
     * both switch on it, so a value of -1 yields the default sentence and an empty debug key.
     */
    public int ruleCode;
    /**
     * Snapshot filled by computeCode: the prior pair comes from the auction, while newLevel and
     * newCall start as the bid's own text and may be replaced by a resolved relative level or by a
     * computed step bid.
     */
    public String priorLevel, priorSuit, newLevel, newCall;
    public String note;

    /* constructor */

    public CanMakeBidRule(RuleNode parent, AlertableBid sourceBid)
    {   super(parent,sourceBid);
        // Each text field starts as an empty string rather than null, so the string tests in
        // computeCode and the explain methods can run before any evaluation.
        bid = sourceBid;
        ruleCode = -1;
        priorLevel = "";
        priorSuit = "";
        newLevel = "";
        newCall = "";
        note = "";
    }

    /* bid accessors */

    @Override
    public String describeBid() { return "bid " + bid.position + " " + bid.getDisplayText(); }

    /**
     * These accessors forward to the wrapped bid; bidLevel gives getBidName and bidCall gives
     * getOptionName, which is the pair that sameBidAs joins and compares.
     */
    public String bidName() { return bid.getBidText(); }

    public String bidLevel() { return bid.getBidName(); }

    public String bidCall() { return bid.getOptionName(); }

    public String nameFor( Player player ) { return bid.getLevelFor(player); }

    public String shortNameFor( Player player ) { return bid.getSuitFor(player); }

    public BidPhrase getSourceBid() { return bid.getBid(); }

    public boolean isCompetitive2() { return bid.isCritical(); }

    /**
     * Plain calls are returned as they stand; any other bid is rendered by BridgeBidUtil.describe
     * from its level and call, with the verb "make" for a step bid and "bid" for everything else.
     */
    public String describeAction( BridgePlayer player )
    {
        String level, call, text;

        level = bid.getBidName();
        call = bid.getOptionName();

        if (call == "pass" || call == "double" || call == "redouble")
            return call;
        else
        {   text = BridgeBidUtil.describe( player, level, call );
            if (call.equalsIgnoreCase("step bid")) return "make " + text;
            else return "bid " + text;
        }
    }

    /**
     * Same rendering as describeAction but without the leading verb, so pass, double and redouble
     * come back verbatim and other bids as the bare described phrase.
     */
    public String describeCall( BridgePlayer player )
    {
        String level, call;

        level = bid.getBidName();
        call = bid.getOptionName();

        if (call == "pass" || call == "double" || call == "redouble")
            return call;
        else return BridgeBidUtil.describe( player, level, call );
    }

    /**
     * Builds a readable phrase for the bid, adding the concrete resolution in parentheses when the
     * written level or call differs from what it resolves to. A numeric level splits on the call:
     * suit name, Notrump, step bid, double or pass, a call ending in "bid suit", and finally a
     * plain suit reference. Level variables and relation names go to the branch after the numeric
     * one. Anything else falls back to the phrase's full name.
     */
    public String explain( BridgePlayer player )
    {
        String level, call, resolvedLevel, suit, enums, text;
        BidPhrase phrase;

        level = bid.getBidName();
        call = bid.getOptionName();

        if (call == "pass" || call == "double" || call == "redouble")
            return call;

        // Only a non-critical relation level is resolved here: cached resolution is cleared, then
        // the first word of the phrase's description becomes the level. A critical bid keeps its
        // written level.
        if ( TextUtils.isInList(level,levelRelationNames) && !bid.isCritical() )
           {   phrase = bid.getBid();
               phrase.clearResolved();
               resolvedLevel = TextUtils.getWord( phrase.describeFor(player), 1 );
           } else resolvedLevel = level;  // not variable, or using specific word

        // Example: level "1" with a suit call gives "1" plus the primary suit name, while level
        // "3" gives "3" plus the alternate name. If a relation word L resolved to "2", the result
        // reads "L of <alt> (2 <alt>)".
        if (resolvedLevel != "" && Counters.isInteger(resolvedLevel))
        {   // a numeric bid level
            if (BridgeBidUtil.isSuitName(call))
            {
                if (resolvedLevel.equals(level))
                {   if (resolvedLevel.equals("1"))
                         return resolvedLevel + " " + BridgeBidUtil.toPrimaryName(call);
                    else return resolvedLevel + " " + BridgeBidUtil.toAlternateName(call);
                }
                else {  // need the longer explanation
                        // The "1" case uses toPrimaryName inside the parentheses and every other
                        // level uses toAlternateName, matching the split used in the short form
                        // above.
                        if (resolvedLevel.equals("1"))
                             return level + " of " +
                                    BridgeBidUtil.toAlternateName(call) + " (" +
                                    resolvedLevel + " " + BridgeBidUtil.toPrimaryName(call) + ")";
                        else return level + " of " +
                                    BridgeBidUtil.toAlternateName(call) + " (" +
                                    resolvedLevel + " " + BridgeBidUtil.toAlternateName(call) + ")";
                     }
            }
            else if ( call.equalsIgnoreCase("Notrump") )
                   {
                        // When the level did not change, the result is "2 Notrump"; a resolved
                        // relation word L instead gives "L in Notrump (2 Notrump)".
                        if (resolvedLevel.equals(level)) return resolvedLevel + " " + call;
                        else return level + " in " + call + " (" + resolvedLevel + " " + call + ")";
                   }
               else if ( call.equalsIgnoreCase("step bid") )
                    {   // describe the transmitted phrase

                        // A step bid is re-described from its phrase, and resolvedLevel is
                        // overwritten with the first word of that text while suit takes the second
                        // word. This happens even when the level was not a relation word.
                        phrase = bid.getBid();
                        phrase.clearResolved();
                        text = phrase.describeFor(player);
                        resolvedLevel = TextUtils.getWord(text,1);
                        suit =  TextUtils.getWord(text,2);
                        // Without a numeric first word there is nothing concrete to add, so only
                        // the written level and "step bid" are shown.
                        if ( !Counters.isInteger(resolvedLevel) )
                           // no known level
                           return level + " " + call;
                        else if (BridgeBidUtil.isSuitName(suit))
                             {
                                 if (resolvedLevel.equals("1"))
                                      return level + " " + call + " (" + resolvedLevel + " " + BridgeBidUtil.toPrimaryName(suit) + ")";
                                 else return level + " " + call + " (" + resolvedLevel + " " + BridgeBidUtil.toAlternateName(suit) + ")";
                             }
                        else if (suit.equalsIgnoreCase("Notrump"))
                             {
                                 return level + " " + call + " (" + resolvedLevel + " " + suit + ")";
                             }
                        else
                        {   // simple step bid, discarding remaining explanation
                            return level + " " + call;
                        }
                    }
               else if (BridgeBidUtil.isDoubleCall(call) || BridgeBidUtil.isPassCall(call))
                    {   // describe the transmitted phrase
                        // For a double or pass the second word of the phrase's description must be
                        // a suit name to use the long form. Otherwise no return happens here and
                        // control drops to the "bid suit" test below, normally ending at the plain
                        // suit reference.
                        phrase = bid.getBid();
                        phrase.clearResolved();
                        text = phrase.describeFor(player);
                        enums = TextUtils.getWord( text, 2 );
                        if ( BridgeBidUtil.isSuitName(enums) )
                        {
                            String hangNote;
                            // Example: a numeric level "3" gives "3 of "; when
                            // TextUtils.indexOfWord reports a nonzero result for "level" the note
                            // becomes "the <level> of "; otherwise it is "a <level> in ".
                            if (Counters.isInteger(level))
                                hangNote = level + " of ";
                            else if (TextUtils.indexOfWord("level",level) != 0)
                                hangNote = "the " + level + " of ";
                            else hangNote = "a " + level + " in ";
                            // An unresolved level puts only the suit's alternate name in
                            // parentheses; a resolved "1" adds the level with the primary name,
                            // and any other resolved level adds it with the alternate name.
                            if (resolvedLevel.equals(level))
                                    return hangNote + player.getSelfPossessive() + " " + call +
                                                    " (" + BridgeBidUtil.toAlternateName(enums) + ")";
                            else if (resolvedLevel.equals("1"))
                                    return hangNote + player.getSelfPossessive() + " " + call +
                                                    " (" + resolvedLevel + " " + BridgeBidUtil.toPrimaryName(enums) + ")";
                            else return hangNote + player.getSelfPossessive() + " " + call +
                                                    " (" + resolvedLevel + " " + BridgeBidUtil.toAlternateName(enums) + ")";
                        }
                    }
               // Both sides are upper-cased so that the suffix "bid suit" matches regardless of
               // case.
               if (call.toUpperCase().endsWith("bid suit".toUpperCase()))
                    {   // indirect reference, describe the transmitted phrase
                        phrase = bid.getBid();
                        phrase.clearResolved();
                        text = phrase.describeFor(player);
                        enums = TextUtils.getWord( text, 2 );
                        // A call that already starts with the player's self-possessive word has
                        // that word dropped, because the returned phrase prepends
                        // getSelfPossessive itself and would otherwise repeat it.
                        String call1 = TextUtils.getWord( call, 1 );
                        if (call1.equalsIgnoreCase(player.getSelfPossessive()))
                            call = TextUtils.getWordsFrom( call, 2 );
                        // The final else pairs with this suit-name test, not with the inner chain,
                        // so a description whose second word is not a suit yields the plain "level
                        // in <possessive> call" form.
                        if (BridgeBidUtil.isSuitName(enums))
                            if (resolvedLevel.equals(level))
                                    return level + " in " + player.getSelfPossessive() + " " + call +
                                                    " (" + BridgeBidUtil.toAlternateName(enums) + ")";
                            else if (resolvedLevel.equals("1"))
                                    return level + " in " + player.getSelfPossessive() + " " + call +
                                                    " (" + resolvedLevel + " " + BridgeBidUtil.toPrimaryName(enums) + ")";
                            else return level + " in " + player.getSelfPossessive() + " " + call +
                                                    " (" + resolvedLevel + " " + BridgeBidUtil.toAlternateName(enums) + ")";
                        else return level + " in " + player.getSelfPossessive() + " " + call;
                    }
               else  // normal suit reference
                    return level + " in " + player.getSelfPossessive() + " " + call;
        }  // "level" variable (such as "game")
        else if ( TextUtils.isInList(level,LevelVariableNames) || TextUtils.isInList(level,levelRelationNames) )
             {  if ( !bid.isCritical() ) return bid.getBid().getFullName();  // not ambiguous
                else if ( level.equalsIgnoreCase("game") ||
                          level.equalsIgnoreCase("invite game") ||
                          ( TextUtils.indexOfWord("level",level) == 0 )
                        )
                          return "a " + level + " in " + player.getSelfPossessive() + " " + call;
                     else return "the " + level + " of " + player.getSelfPossessive() + " " + call;
             }
        // otherwise, describe source bid quickly
        else return bid.getBid().getFullName();
    }

    /**
     * Produces the same phrases as explain with two differences. A critical bid with a numeric
     * level leads with the resolved suit and puts the written form in parentheses. In the double
     * or pass branch, "game" and "invite game" get "<level> in " with no article.
     */
    public String explainAlternative( BridgePlayer player )
    {
        String level, call, resolvedLevel, suit, enums, text;
        BidPhrase phrase;

        level = bid.getBidName();
        call = bid.getOptionName();

        if (call == "pass" || call == "double" || call == "redouble")
            return call;

        if ( TextUtils.isInList(level,levelRelationNames) && !bid.isCritical() )
           {   phrase = bid.getBid();
               phrase.clearResolved();
               resolvedLevel = TextUtils.getWord( phrase.describeFor(player), 1 );
           } else resolvedLevel = level;  // not variable, or using specific word

        // Same numeric-level dispatch as in explain; for a critical bid resolvedLevel still equals
        // the written level, because the relation step above is skipped.
        if (resolvedLevel != "" && Counters.isInteger(resolvedLevel))
        {   // a numeric bid level
            if (BridgeBidUtil.isSuitName(call))
            {
                if (resolvedLevel.equals(level))
                {   if (resolvedLevel.equals("1"))
                         return resolvedLevel + " " + BridgeBidUtil.toPrimaryName(call);
                    else return resolvedLevel + " " + BridgeBidUtil.toAlternateName(call);
                }
                else {  // need the longer explanation
                        if (resolvedLevel.equals("1"))
                             return level + " of " +
                                    BridgeBidUtil.toAlternateName(call) + " (" +
                                    resolvedLevel + " " + BridgeBidUtil.toPrimaryName(call) + ")";
                        else return level + " of " +
                                    BridgeBidUtil.toAlternateName(call) + " (" +
                                    resolvedLevel + " " + BridgeBidUtil.toAlternateName(call) + ")";
                     }
            }
            else if ( call.equalsIgnoreCase("Notrump") )
                   {
                        if (resolvedLevel.equals(level)) return resolvedLevel + " " + call;
                        else return level + " in " + call + " (" + resolvedLevel + " " + call + ")";
                   }
               else if ( call.equalsIgnoreCase("step bid") )
                    {   // describe the transmitted phrase

                        // As in explain, the step-bid phrase is re-described, and its first and
                        // second words replace resolvedLevel and supply the suit.
                        phrase = bid.getBid();
                        phrase.clearResolved();
                        text = phrase.describeFor(player);
                        resolvedLevel = TextUtils.getWord(text,1);
                        suit =  TextUtils.getWord(text,2);
                        if ( !Counters.isInteger(resolvedLevel) )
                           // no known level
                           return level + " " + call;
                        else if (BridgeBidUtil.isSuitName(suit))
                             {
                                 if (resolvedLevel.equals("1"))
                                      return level + " " + call + " (" + resolvedLevel + " " + BridgeBidUtil.toPrimaryName(suit) + ")";
                                 else return level + " " + call + " (" + resolvedLevel + " " + BridgeBidUtil.toAlternateName(suit) + ")";
                             }
                        else if (suit.equalsIgnoreCase("Notrump"))
                             {
                                 return level + " " + call + " (" + resolvedLevel + " " + suit + ")";
                             }
                        else
                        {   // simple step bid, discarding remaining explanation
                            return level + " " + call;
                        }
                    }
               else if ( bid.isCritical() )
                        {   // critical bid: lead with the resolved suit

                            // The second word of the description must name a suit; if it does not,
                            // nothing returns here and the double/pass test below is tried next.
                            // Example: resolved "1" with a suit S gives "1 <primary S> (1 of
                            // <possessive> <call>)".
                            phrase = bid.getBid();
                            phrase.clearResolved();
                            text = phrase.describeFor(player);
                            enums = TextUtils.getWord(text,2);
                            if ( BridgeBidUtil.isSuitName(enums) )
                               {   String hangNote;
                                   if (resolvedLevel.equals("1"))
                                        hangNote = resolvedLevel + " " +
                                                   BridgeBidUtil.toPrimaryName(enums) + " (";
                                   else hangNote = resolvedLevel + " " +
                                                   BridgeBidUtil.toAlternateName(enums) + " (";
                                   // explain with hang note in parentheses
                                   if (Counters.isInteger(level))
                                           return hangNote + level + " of " +
                                                  player.getSelfPossessive() + " " + call + ")";
                                   else if (TextUtils.indexOfWord("level",level) != 0)
                                           return hangNote + "the " + level + " of " +
                                                  player.getSelfPossessive() + " " + call + ")";
                                   else return hangNote + "a " + level + " in " +
                                               player.getSelfPossessive() + " " + call + ")";
                               }
                        }
               if (BridgeBidUtil.isDoubleCall(call) || BridgeBidUtil.isPassCall(call))
                    {   // describe the transmitted phrase
                        phrase = bid.getBid();
                        phrase.clearResolved();
                        text = phrase.describeFor(player);
                        enums = TextUtils.getWord( text, 2 );
                        if ( BridgeBidUtil.isSuitName(enums) )
                           {   String hangNote;
                               // The hang note adds a case for game levels, giving "game in "
                               // without an article, before the test on the word "level" that
                               // chooses between "the ... of " and "a ... in ".
                               if (Counters.isInteger(level))
                                     hangNote = level + " of ";
                               else if ( level.equalsIgnoreCase("game") ||
                                         level.equalsIgnoreCase("invite game") )
                                     hangNote = level + " in ";
                               else if (TextUtils.indexOfWord("level",level) != 0)
                                       hangNote = "the " + level + " of ";
                               else hangNote = "a " + level + " in ";
                               if (resolvedLevel.equals(level))
                                   return hangNote + player.getSelfPossessive() + " " + call +
                                                   " (" + BridgeBidUtil.toAlternateName(enums) + ")";
                               else if (resolvedLevel.equals("1"))
                                   return hangNote + player.getSelfPossessive() + " " + call +
                                                   " (" + resolvedLevel + " " + BridgeBidUtil.toPrimaryName(enums) + ")";
                               else return hangNote + player.getSelfPossessive() + " " + call +
                                                   " (" + resolvedLevel + " " + BridgeBidUtil.toAlternateName(enums) + ")";
                            }
                    }
                // Same indirect "bid suit" handling as in explain: the leading possessive is
                // stripped, and the final else pairs with the suit-name test.
                if (call.toUpperCase().endsWith("bid suit".toUpperCase()))
                     {   // indirect reference, describe the transmitted phrase
                         phrase = bid.getBid();
                         phrase.clearResolved();
                         text = phrase.describeFor(player);
                         enums = TextUtils.getWord( text, 2 );
                         String call1 = TextUtils.getWord( call, 1 );
                         if (call1.equalsIgnoreCase(player.getSelfPossessive()))
                             call = TextUtils.getWordsFrom( call, 2 );
                         if (BridgeBidUtil.isSuitName(enums))
                             if (resolvedLevel.equals(level))
                                 return level + " in " + player.getSelfPossessive() + " " + call +
                                                 " (" + BridgeBidUtil.toAlternateName(enums) + ")";
                             else if (resolvedLevel.equals("1"))
                                 return level + " in " + player.getSelfPossessive() + " " + call +
                                                 " (" + resolvedLevel + " " + BridgeBidUtil.toPrimaryName(enums) + ")";
                             else return level + " in " + player.getSelfPossessive() + " " + call +
                                                 " (" + resolvedLevel + " " + BridgeBidUtil.toAlternateName(enums) + ")";
                         else return level + " in " + player.getSelfPossessive() + " " + call;
                     }
                else  // normal suit reference
                     return level + " in " + player.getSelfPossessive() + " " + call;
        }  // "level" variable (such as "game")
        else if ( TextUtils.isInList(level,LevelVariableNames) || TextUtils.isInList(level,levelRelationNames) )
             {  if ( !bid.isCritical() ) return bid.getBid().getFullName();  // not ambiguous
                else if ( level.equalsIgnoreCase("game") ||
                          level.equalsIgnoreCase("invite game") ||
                          ( TextUtils.indexOfWord("level",level) == 0 )
                        )
                          return "a " + level + " in " + player.getSelfPossessive() + " " + call;
                     else return "the " + level + " of " + player.getSelfPossessive() + " " + call;
             }
         else
         {   // otherwise, describe source bid quickly
             // Levels that are neither numeric nor in the variable or relation lists are shown by
             // the phrase's full name.
             return bid.getBid().getFullName();
         }
    }

    /**
     * Both flags are constant: the rule always reports itself as forcing and as a suit bid,
     * whatever the wrapped call is.
     */
    @Override
    public boolean isForcing() { return true; }

    @Override
    public boolean isSuitBid() { return true; }

    /**
     * The case-insensitive match is against the bid's option name only; the level is ignored.
     */
    public boolean matchesCall( String call ) { return call.equalsIgnoreCase( bid.getOptionName() ); }

    /**
     * Joins level and call with a space on each side and compares them with case-sensitive equals,
     * so "2 Hearts" and "2 hearts" count as different bids.
     */
    public boolean sameBidAs( CanMakeBidRule other )
    {   // compare level and call as text

        String mine = bid.getBidName() + " " + bid.getOptionName();
        String hers = other.bidLevel() + " " + other.bidCall();

        return mine.equals(hers);
    }

    /**
     * The level must match exactly. After that, a critical bid or a double or pass call accepts
     * any suit, and only an ordinary call must name the same suit per BridgeBidUtil.isSameSuit.
     */
    public boolean isMadeBy( String level, String suit )
    {
        if (!bid.getBidName().equals(level)) return false;

        String call = bid.getOptionName();

        if      (bid.isCritical())                     return true;
        else if (BridgeBidUtil.isDoubleCall(call))     return true;
        else if (BridgeBidUtil.isPassCall(call))       return true;
        else if (BridgeBidUtil.isSameSuit(call,suit))  return true;
        else                                           return false;
    }

    /* overrides */

    @Override
    public int compareCallTo( ComponentBase follower, boolean enforceRule )
    {
        // Only the exact bid object this rule wraps is handled; any other follower gets -1.
        if (bid != follower) return -1;

        // A parent result of 2 (the failure value indexOfFlag uses) gives 6 when enforcing and 8
        // otherwise. Otherwise this rule's own success (1) gives 7 or 0, and every remaining case
        // gives 8.
        int c = parent.executionResult;

        if ( c == 2 ) return ( enforceRule? 6 : 8 );
        else if ( executionResult == 1 ) return ( enforceRule? 7 : 0 );
        else return 8;
    }

    // evaluate this rule against the assignment and record the result
    @Override
    public int indexOfFlag( Assignment flagTray )
    {
        // The code must be stored before the branch below, because addAttributes and printDebug
        // read ruleCode later.
        ruleCode = computeCode(flagTray);

        // Codes below 107 are successes (101–106 from computeCode). The NT cleanup runs before
        // executionResult is set to 1, and 1 is also the return value.
        if (ruleCode < 107)
        {   // partner could bid this
            clearUndecided(flagTray);  // part of special cleanup for NT bids
            executionResult = 1;  // success
            return executionResult;
        }
        else
        {   executionResult = 2;  // failure
            // Failure codes collapse into four returns. 201–204 give 202; 205–208 and 211 give
            // 203; 209 gives 205; any other code, such as 210, gives 204. Example: computeCode
            // returns 206, so the method returns 203.
            explanationCode = 312;
            if ( ruleCode == 201 || ruleCode == 202 ||
                 ruleCode == 203 || ruleCode == 204 )
                 return 202;
            else if ( ruleCode == 205 || ruleCode == 206 ||
		      ruleCode == 207 || ruleCode == 208 ||
		      ruleCode == 211 )
                 return 203;
            else if ( ruleCode == 209 )
                 return 205;
            else return 204;
        }
    }

    /**
     * Deliberately empty: this rule records its outcome in indexOfFlag and sets no flag
     * afterwards.
     */
    @Override
    public void setFlag( Assignment flagTray, int cause ) { }

    /* public methods */

    // add text regarding stopping on this branch
    @Override
    public void addAttributes
    (   String context,
        boolean position,
        Ruleset rules,
        ProxySuits trumpProxy,
        Vector<TextBlock> text
    )
    {
        // A formatting block built from two numeric arguments goes first on both paths, before
        // either explanation.
        text.addElement( new TextBlock(20480,0) );

        // The positive explanation needs both this rule and its parent path to have succeeded;
        // failure of either one selects the not-made text.
        if (isSuccessful() && parent.isSuccessful())
             addExplanation( context, position, rules, trumpProxy, text );
        else addNotMadeExplanation( text );
    }

    /**
     * Requires the parent to be a BidPath, since its constraints feed the wording and it is the
     * root of the subtree built below.
     */
    private void addExplanation
    (   String context,
        boolean position,
        Ruleset rules,
        ProxySuits trumpProxy,
	Vector<TextBlock> text
    )
    {
        String explanation;
        BidPath info = (BidPath) parent;
        BidConstraints constraints = info.constraints;
        String bidText = "Partner could have made this bid, " + bid.getBidText();

        // Codes 102–105 are the ones that recorded a constraint for the call, so they look it up
        // and can add an "provided ... gets set to ..." clause. 101, 106 and any other value get
        // the plain sentence.
        switch (ruleCode)
        {
        case 101:
        case 106:
        default:
            explanation = bidText + ".";
            break;
        case 105:
        case 104:
        case 103:
        case 102:
            String newname, oldname = bid.getOptionName();
            String basename = constraints.getConstraint( oldname );
            newname = BridgeBidUtil.toAlternateName( basename );
            // When the constraint has no alternate name the plain sentence is used instead of a
            // clause with an empty target.
            if ( newname == "" )
                explanation = bidText + ".";
            else
                explanation = bidText + ", provided " + oldname + " gets set to " + newname + ".";
            break;
        }

        text.addElement( new TextBlock(explanation + "\n\n") );

        // build the subtree below this path to list what partner must hold
        SuitTree directDescendant = new SuitTree( info, false );
        // The subtree must be built before collectCalls and collectPlays read from it; both lists
        // come from the same tree instance.
        directDescendant.buildSubTrees( rules, trumpProxy );
        CounterSet ruleSet = directDescendant.collectCalls();
	ProxySuits suitProxies = directDescendant.collectPlays( context, position );
        // The header and indent block are added only when there is at least one call or some play
        // text to list below them.
        if ( ruleSet.size() > 0 || suitProxies.hasAnyText() )
        {
            text.addElement( new TextBlock("To make this bid means partner has:" + "\n") );
            text.addElement( new TextBlock(20480,2) );

            ruleSet.addDisplayLines( text );
            suitProxies.collectFallbackTexts( text );
        }
     }

    /**
     * Chooses one sentence in priority order. A parent explanationCode of 210 comes first. Next is
     * this rule's own failure, which distinguishes plain calls, step bids (given an article) and
     * other bids. Otherwise the bid was not reached on this path, and the parent's first error
     * alert is appended.
     */
    private void addNotMadeExplanation( Vector<TextBlock> text )
    {
        String explanation, bidText;

        bidText = bid.getBidText();

        if ( ((BidPath) parent).explanationCode == 210 )
        {
            explanation = "Partner could not bid " + bidText +
                          " because a previous straight bid would have ended the main group.";
        }
        else if (executionResult == 2)
             {   // rules with main failure
                 // Plain calls read as verbs, for example "Partner did not double."; other bids
                 // read as "Partner did not bid ...".
                 if (bidText != "pass" && bidText != "double" && bidText != "redouble")
                 {   if (bidText.endsWith("step bid"))
                          explanation = "Partner did not bid a " + bidText + ".";  // singular
                     else explanation = "Partner did not bid " + bidText + ".";
                 }
                 else explanation = "Partner did not " + bidText + ".";
             }
             else {  explanation = "Partner could not bid " + bidText + " by this path in the rules.";
                     // Only a non-empty alert from the parent path is appended, separated by a
                     // space.
                     String errorAlert = ((BidPath) parent).firstErrorAlert();
                     if (errorAlert != "") explanation = explanation + " " + errorAlert;
                  }
        text.addElement( new TextBlock( explanation + "\n") );
    }

    /* private methods */

    // check compatibility and set new constraint values
    private int computeCode( Assignment context )
    {
        // Returns a code and may record constraints as it goes. With no prior level, a non-empty
        // new level fails with 203 when the prior suit is a strain, otherwise with 201. A level
        // variable records newLevel→priorLevel and continues. A differing level fails with 204
        // when the new level is empty and the call is a strain, otherwise with 202. After that the
        // suit checks run.
        priorLevel = context.bidding.getLevel();
        priorSuit = context.bidding.getSuit();
	newLevel = bid.getBidName();
        newCall = bid.getOptionName();

	// special check for NT override of suit rank
        if ( context.gameState.upperNameIndex.containsKey(newCall.toUpperCase()) && (priorSuit == "Notrump") )
             return 211;

	// Relative levels are resolved against the current strain unless the level is empty, "best
	// level" or "temp level"; newLevel then takes the resolved status text.
	if ( newLevel != "" && newLevel != "best level" && newLevel != "temp level" &&
             TextUtils.isInList(newLevel,levelRelationNames) )
           {   // resolve a relative level against the current strain
               // The level part of the phrase is resolved in the context against priorSuit, and
               // its current status replaces newLevel before any level comparison happens.
               BidPhrase2 tempBid = bid.getBid().getLevel();
               tempBid.resolve( context.context, priorSuit );
               newLevel = tempBid.getCurrentStatus();
           }

        // BidCalculator.computeBid leaves its answer in the static fields bidLevel and bidSuit, so
        // they must be read right after the call, before any other computation can overwrite them.
        if ( newCall.endsWith("step bid") )
           {   BidCalculator.computeBid( context.player, newLevel, context.bidding );
               newLevel = BidCalculator.bidLevel;
               newCall = BidCalculator.bidSuit;
           }

        // With no prior level, a non-empty newLevel fails with 203 or 201; an empty newLevel falls
        // through to the suit checks.
        if ( priorLevel == "" )
        {
           // no prior contract level
           if (newLevel != "")
           {   if (BridgeBidUtil.isStrain(priorSuit))
                    return 203;
               else return 201;
           }
        }
        else if ( TextUtils.isInList(newLevel, LevelVariableNames) )
                context.getBidInfo().constraints.setConstraint( newLevel, priorLevel );

        else if ( !priorLevel.equals(newLevel) )
                {   if ( newLevel == "" && BridgeBidUtil.isStrain(newCall) )
                        return 204;
                    else return 202;
                }

        // same level, need check for suit match
        if ( BridgeBidUtil.isSameLevel(priorSuit,newCall) ) return 101;

        else if ( bid.isCritical() )
             {   // look up the named suit in the sequence

                 // For a critical bid the call names a suit in the sequence. A BidSuit with a
                 // length or combo part gets its base bound to the proxy suit found under
                 // priorSuit and yields 102. Otherwise priorSuit is recorded as a constraint on
                 // the call and 103 is returned.
                 BidSuit suitBid;
                 Bid match = context.mySequence.findSuit(newCall);

                 if ( match != null && match instanceof BidSuit &&
                      ( (suitBid = (BidSuit) match).lengthSuit != null
                        || suitBid.comboSuit != null
                      )
                    )
                    {   Bid namedSuit = (Bid)
                        context.getBidInfo().proxySuits.lookupByName(priorSuit);
                        // The proxy suit looked up by priorSuit supplies both the label and the
                        // object; the same pair is then copied into each complex part that exists.
                        suitBid.baseName = namedSuit.suitLabel;
                        suitBid.baseSuit = namedSuit;
                        // for complex bids, also pass in name and object to them
                        if (suitBid.lengthSuit != null)
                           {   ((LengthSuit) suitBid.lengthSuit).baseName = priorSuit;
                               ((LengthSuit) suitBid.lengthSuit).baseSuit = namedSuit;
                           }
                        // The length and combo parts are tested independently, so a BidSuit
                        // holding both gets the base set on each.
                        if (suitBid.comboSuit != null)
                           {   ((LengthSuit) suitBid.comboSuit).baseName = priorSuit;
                               ((LengthSuit) suitBid.comboSuit).baseSuit = namedSuit;
                           }
                        return 102;
                    }
                 else // just keep the name until we need to resolve it elsewhere
                    context.getBidInfo().constraints.setConstraint( newCall, priorSuit );

                 return 103;
             }
        // not a critical bid: determine category of bid
        else if ( TextUtils.isInList(newCall,SUIT_RANKS_BY_LENGTH) )
                {   // single bid for best longest standard suit
                    // The prior suit must be a suit name, or the code is 206, and must pass the
                    // bid-conflict check, or the code is 205. On success the call's position in
                    // SUIT_RANKS_BY_LENGTH selects the length-bid slot, and the constraint is
                    // recorded.
                    if ( BridgeBidUtil.isSuitName(priorSuit) )
                         if (BridgeBidUtil.checkBidConflict(context.partner, context,
                                                         newCall, priorSuit) )
                              {
                                  int index = TextUtils.indexOfIgnoreCase(newCall, SUIT_RANKS_BY_LENGTH);
                                  context.getBidInfo().proxySuits.setLengthBid(index, priorSuit);
                                  context.getBidInfo().constraints.setConstraint( newCall, priorSuit );
                                  return 104;
                              }
                         else return 205;
                    else return 206;
                }
        else if ( TextUtils.isInList(newCall,MAJOR_MINOR_RANKS) )
             {   // single bid for either major or minor suit
                 // The suit-pair test comes first and fails with 207; the suit-name test comes
                 // second and fails with 208. Success stores priorSuit under the call's position
                 // in MAJOR_MINOR_RANKS and records the constraint.
                 if ( BridgeBidUtil.isSuitPair(priorSuit,newCall) )
                      if ( BridgeBidUtil.isSuitName(priorSuit) )
                           {
                               int index = TextUtils.indexOfIgnoreCase(newCall, MAJOR_MINOR_RANKS);
                               context.getBidInfo().proxySuits.setMajorBid(index, priorSuit);
                               context.getBidInfo().constraints.setConstraint( newCall, priorSuit );
                               return 105;
                           }
                      else return 208;
                 else return 207;
             }
        else
            {   // may be a previously named contract
                // A call that names an earlier contract succeeds with 106 only when that contract
                // is the same level as priorSuit per isSameLevel; a missing name or a different
                // level gives 210.
                BridgeHandView previous = context.context.lookupByName(newCall);
                if ( previous != null &&
                     BridgeBidUtil.isSameLevel( priorSuit, previous.describeContract() ) )
                    return 106;
                else return 210;
            }
    }

    /**
     * Acts only when both the current auction suit and this bid's call are Notrump. Each enabled
     * RuleCondition still in the "undecided" state then gets an "undecided" constraint keyed by
     * its operator name.
     */
    private void clearUndecided( Assignment context )
    {
        if ( context.bidding.getSuit() == "Notrump" &&
             bid.getOptionName() == "Notrump" )
        {   BidPath info = context.getBidInfo();
            // The bound size()-1 leaves out the last element, and a path of zero or one element
            // runs no iterations.
            for ( int i=0 ; i < info.size()-1 ; i++ )
               // the last element is skipped
               {   BidRuleNode re = info.elementAt(i);
                   if ( re instanceof RuleCondition &&
                        ((RuleCondition) re).getLeft().isEnabled() &&
                        ((RuleCondition) re).getState() == "undecided" )
                      {   info.constraints.setConstraint(
                             ((RuleCondition) re).getOperatorName(), "undecided" );
                      }
               }
        }
    }

    /**
     * Prints the text with the current indent and lowers BridgeGameMain.startupStage before and
     * after the print.
     */
    private void logLine( String text )
    {
        BridgeGameMain.startupStage--;
        System.out.println( TextUtils.indent() + text );
        BridgeGameMain.startupStage--;
    }
    
    /* debug methods */

    @Override
    public void printDebug()
    {
        // startupStage is raised for the duration of the print and lowered again afterwards,
        // leaving it at its previous value.
        BridgeGameMain.startupStage++;
        System.out.println(
           TextUtils.indent() + "bbxrulebid   " +
           bid.position + " " + bid.getBidText() + " " +
           TextUtils.hashCode(this) + " " + getResultText() +
           " xTeach = " + getTeachText() + " " + ruleKey()
        );
        BridgeGameMain.startupStage--;
    }

    /**
     * Maps the stored code to a debug key; any code without a case, including -1 before
     * evaluation, gives an empty string.
     */
    private String ruleKey()
    {   switch (ruleCode)
        {
        case 101: return "cmtbCanMakeThisBid1";
        case 102: return "cmtbCanMakeThisBid2";
        case 103: return "cmtbCanMakeThisBid3";
        case 104: return "cmtbCanMakeThisBid4";
        case 105: return "cmtbCanMakeThisBid5";
        case 106: return "cmtbCanMakeThisBid6";
        case 107: return "cmtbCanMakeThisBid";
        case 201: return "cmtbBidLevelEmpty";
        case 202: return "cmtbLevelsMismatch";
        case 203: return "cmtbCallVsBid";
        case 204: return "cmtbBidVsCall";
        case 205: return "cmtbSuitNotAllowed";
        case 206: return "cmtbSuitMismatch";
        case 207: return "cmtbRankNotAllowed";
        case 208: return "cmtbRankMismatch";
        case 209: return "cmtbPrefSuitNotSet";
        case 210: return "cmtbNoFitFound";
        case 211: return "cmtbSuitCanNotBeNT";
        }

        return "";
    }

}  // end of class CanMakeBidRule
