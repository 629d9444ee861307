/*
 * Turns a teaching macro's evaluation into text blocks appended to vectors supplied by the caller.
 * explainTrue and explainFalse open with the macro's name for the result and the path that
 * produced it. They then sort the unanswered preceding and following paths into two groups, each
 * under its own heading, and send the groups either to the main output or to an overflow vector.
 * explainAll and explainSelected choose how to list paths by checking whether the macro has a
 * primary call. The code here only appends, so its text follows whatever the vectors already hold.
 */
import java.util.Vector;

// Builds the explanation text of a teaching macro's result
public class ExplanationWriter
implements BridgeConstants2, BiddingSystemStrings, LayoutConstants, TeachingConstants
{
    /**
     * Writes the capitalized past-tense name of the actual result, then adds the reason and the
     * competing paths only when successfulXpathConc is set; otherwise the name is the whole
     * explanation. For a "true" result, an unanswered path whose last step is terminal is a
     * sibling and any other unanswered path is a common; for any other result the test is
     * reversed.
     */
    public static void explainTrue(
        TeachMacro mac, Vector<TextBlock> output,
            Vector<TextBlock> overflow, KnowledgeBase kb)
    {
        // 1. look for actual xpath
        // 2. look for all satisfied siblings
        // 3. look for all satisfied commons
        String actualStr =
            TextUtils.capitalize(
                NegationRewriter.toPresentWas(mac.macro.getNameFor(mac.actualResult)));
        // The heading is added before the null check, so it appears even when no successful path
        // exists.
        output.addElement(new TextBlock(actualStr));
        // Both groups are filled from the preceding paths first and then the following ones, so
        // the listed entries keep that order.
        Vector<BidPath> satisfiedSiblings = new Vector<BidPath>();
        Vector<BidPath> satisfiedCommons = new Vector<BidPath>();
        if (mac.successfulXpathConc != null)
        {
            // For macros with alternate groups, " by default, simply" sits between the result name
            // and the "because" clause.
            if (mac.usesAlternateGroups())
                output.addElement(new TextBlock(
                    " by default, simply"));
            BidPath actual = mac.successfulXpathConc;
            // The total and position 1,1 present the actual path as a one-item list, the same pair
            // shape the loops below build from size() and i+1.
            actual.appendBidDescription(
                output, 1,1,"because",kb);
            // onlyRationale is true when the actual path's explained flag is false, and it is read
            // after that path's description has been appended. While it stays true, the extra
            // paths go to the main output instead of overflow.
            boolean onlyRationale = (!actual.explained);
            // Under a "true" result, terminal paths are siblings; the else branch swaps the two
            // groups.
            if (mac.actualResult == "true")
            {
                for (int i=0; i<mac.precedingXpathsConc.size(); i++)
                {
                    BidPath child = mac.precedingXpathsConc.elementAt(i);
                    // Only unanswered paths are candidates; answered ones land in neither group.
                    if (child.isUnanswered(kb.session))
                    {
                        if (child.lastIsTerminal())
                            satisfiedSiblings.addElement(child);
                        else
                            satisfiedCommons.addElement(child);
                    }
                }
                for (int i=0; i<mac.followingXpathsConc.size(); i++)
                {
                    BidPath child = mac.followingXpathsConc.elementAt(i);
                    if (child.isUnanswered(kb.session))
                    {
                        if (child.lastIsTerminal())
                            satisfiedSiblings.addElement(child);
                        else
                            satisfiedCommons.addElement(child);
                    }
                }
            }
            else
            {
                for (int i=0; i<mac.precedingXpathsConc.size(); i++)
                {
                    BidPath child = mac.precedingXpathsConc.elementAt(i);
                    if (child.isUnanswered(kb.session))
                    {
                        // The test is reversed here: non-terminal paths become siblings and
                        // terminal ones become commons.
                        if (!(child.lastIsTerminal()))
                            satisfiedSiblings.addElement(child);
                        else
                            satisfiedCommons.addElement(child);
                    }
                }
                for (int i=0; i<mac.followingXpathsConc.size(); i++)
                {
                    BidPath child = mac.followingXpathsConc.elementAt(i);
                    if (child.isUnanswered(kb.session))
                    {
                        if (!(child.lastIsTerminal()))
                            satisfiedSiblings.addElement(child);
                        else
                            satisfiedCommons.addElement(child);
                    }
                }
            }
            // Six or more extra paths, for example 3 siblings and 3 commons, always move to
            // overflow, even if the actual path was not explained.
            if (satisfiedSiblings.size() + satisfiedCommons.size() > 5)
                onlyRationale = false;
            // Example: an unexplained actual path with 2 siblings and 1 common gives a total of 3,
            // so onlyRationale stays true and the lists join the output. An explained path sends
            // them to overflow whatever the count.
            Vector<TextBlock> target = (onlyRationale ? output: overflow);
            if (satisfiedSiblings.size()>0)
            {
                // The blank-line separator is added even when target is still empty, unlike in
                // explainFalse, which checks first.
                target.addElement(new TextBlock("\n\n"));
                String textA = TextUtils.capitalize(mac.localize("true"));
                String textB = null;
                // With one sibling the entry continues on the heading's line after "also". With
                // two or more, the heading ends with a colon and a newline so that each entry
                // starts its own line.
                if (satisfiedSiblings.size() == 1)
                    textB = textA+" also";
                else
                    textB = textA+" also:\n";
                target.addElement(new TextBlock(textB));
                for (int i=0; i<satisfiedSiblings.size(); i++)
                {
                    BidPath child = satisfiedSiblings.elementAt(i);
                    // Each sibling gets the group size and its 1-based position; for example, the
                    // second of three siblings is passed 3,2.
                    child.appendBidDescription(
                        target,
                        satisfiedSiblings.size(),i+1,"if",kb);
                }
            }
            if (satisfiedCommons.size()>0)
            {
                target.addElement(new TextBlock("\n\n"));
                String textA = null;
                // With alternate groups, commons are introduced as a counterfactual ("If ... had
                // been true") followed by the localized false text. Without them, the localized
                // false text is used alone and capitalized.
                if (mac.usesAlternateGroups())
                {
                    if (satisfiedCommons.size() == 1)
                        textA =
                            "If the following statement had been true, "+
                            mac.localize("false");
                    else
                        textA =
                            "If any of the following statements had been true, "+
                            mac.localize("false");
                }
                else
                {
                    textA = mac.localize("false");
                    textA = TextUtils.capitalize(textA);
                }
                String textB = null;
                // A single common ends its heading with a comma; several end it with a colon and a
                // newline.
                if (satisfiedCommons.size() == 1)
                    textB = textA+",";
                else
                    textB = textA+":\n";
                target.addElement(new TextBlock(textB));
                for (int i=0; i<satisfiedCommons.size(); i++)
                {
                    BidPath child = satisfiedCommons.elementAt(i);
                    child.appendBidDescription(
                        target,
                        satisfiedCommons.size(),i+1,"if",kb);
                }
            }
        }
    }

    /**
     * Explains a false result. With a successful path it writes the capitalized name and the
     * "because" reason; without one it writes a sentence starting "Correct, ". Here the grouping
     * rule is fixed: unanswered non-terminal paths are siblings and terminal ones are commons.
     * Commons are written before siblings, and whether the actual path was explained plays no part
     * in where they go.
     */
    public static void explainFalse(
        TeachMacro mac, Vector<TextBlock> output,
            Vector<TextBlock> overflow, KnowledgeBase kb)
    {
        // 1. look for actual xpath
        // 2. look for all satisfied siblings
        // 3. look for all satisfied commons
        int lineLimit = 5;
        if (mac.successfulXpathConc != null)
        {
            String actualStr =
                TextUtils.capitalize(
                    NegationRewriter.toPresentWas(mac.macro.getNameFor("false")));
            output.addElement(new TextBlock(actualStr));
            mac.successfulXpathConc.appendBidDescription(
                output, 1,1,"because",kb);
        }
        else
        {
            // Without a successful path the name is not capitalized; instead it is prefixed with
            // "Correct, " and closed with a period.
            String actualStr = "Correct, "+
                NegationRewriter.toPresentWas(mac.macro.getNameFor("false"))+".";
            output.addElement(new TextBlock(actualStr));
        }
        Vector<BidPath> satisfiedSiblings = new Vector<BidPath>();
        Vector<BidPath> satisfiedCommons = new Vector<BidPath>();
        for (int i=0; i<mac.precedingXpathsConc.size(); i++)
        {
            BidPath child = mac.precedingXpathsConc.elementAt(i);
            if (child.isUnanswered(kb.session))
            {
                if (!(child.lastIsTerminal()))
                    satisfiedSiblings.addElement(child);
                else
                    satisfiedCommons.addElement(child);
            }
        }
        for (int i=0; i<mac.followingXpathsConc.size(); i++)
        {
            BidPath child = mac.followingXpathsConc.elementAt(i);
            if (child.isUnanswered(kb.session))
            {
                if (!(child.lastIsTerminal()))
                    satisfiedSiblings.addElement(child);
                else
                    satisfiedCommons.addElement(child);
            }
        }
        // When there are no preceding concrete paths, unanswered paths from precedingXpathsQual
        // are added as siblings whatever their last step. They come after the siblings taken from
        // the following paths.
        if (mac.precedingXpathsConc.size() == 0)
        {
            for (int i=0; i<mac.precedingXpathsQual.size(); i++)
            {
                BidPath child = mac.precedingXpathsQual.elementAt(i);
                if (child.isUnanswered(kb.session))
                    satisfiedSiblings.addElement(child);
            }
        }
        // A single target is chosen for both groups, so either both go to overflow or both go to
        // the output.
        Vector<TextBlock> target = null;
        // The sum is compared to lineLimit. For example, 4 siblings and 2 commons give 6 > 5, so
        // both groups go to overflow.
        if (satisfiedSiblings.size() + satisfiedCommons.size() > lineLimit)
            target = overflow;
        else
            target = output;
        if (satisfiedCommons.size()>0)
        {
            // The separator is added only when target already holds blocks, so an overflow vector
            // that starts empty gets no leading blank lines.
            if (target.size()>0)
                target.addElement(new TextBlock("\n\n"));
            target.addElement(new TextBlock(20480,0));
            String textA = "";
            // When desiredResult is "true", the heading uses the conditional form of the localized
            // true text; otherwise it uses the present form rewritten from "did".
            if (mac.successfulXpathConc == null)
            {
                if (mac.desiredResult == "true")
                    textA = NegationRewriter.toConditional(mac.localize("true"));
                else
                    textA = NegationRewriter.toPresentFromDid(mac.localize("true"));
            }
            else
            {
                if (mac.desiredResult == "true")
                    textA = NegationRewriter.toConditional(mac.localize("true"));
                else
                    textA = NegationRewriter.toPresentFromDid(mac.localize("true"));
            }
            // " if" is appended to the heading, plus a colon and a newline when there are several
            // commons; a single common continues on the same line.
            textA = TextUtils.capitalize(textA) + " if";
            if (satisfiedCommons.size() > 1)
                textA = textA + ":\n";
            target.addElement(new TextBlock(textA));
            for (int i=0; i<satisfiedCommons.size(); i++)
            {
                // Commons are written with appendBidDescriptionAt, which takes an extra 2, an
                // empty joining word and false. Siblings below use appendBidDescriptionFlagged
                // with "if".
                satisfiedCommons.elementAt(i).appendBidDescriptionAt(
                    target,
                    satisfiedCommons.size(),i+1,
                    2,"",kb,false);
            }
        }
        if (satisfiedSiblings.size()>0)
        {
            if (target.size()>0)
                target.addElement(new TextBlock("\n\n"));
            target.addElement(new TextBlock(20480,0));
            String textA = "";
            // The sibling heading depends on whether a path succeeded: without one it is the
            // conditional of the localized true text, and with one it is the present form of the
            // localized false text.
            if (mac.successfulXpathConc == null)
                textA = NegationRewriter.toConditional(mac.localize("true"));
            else
                textA = NegationRewriter.toPresentFromDid(mac.localize("false"));
            textA = TextUtils.capitalize(textA) + " if";
            if (satisfiedSiblings.size() > 1)
                textA = textA + ":\n";
            target.addElement(new TextBlock(textA));
            for (int i=0; i<satisfiedSiblings.size(); i++)
            {
                satisfiedSiblings.elementAt(i).appendBidDescriptionFlagged(
                    target,
                    satisfiedSiblings.size(),i+1,"if",kb,false);
            }
        }
    }

    public static void explainAll(
        TeachMacro mac, String role,
            Vector<TextBlock> output, Vector<TextBlock> overflow,
                boolean multiLevel, KnowledgeBase kb)
    {
        // Passes the macro's own elements as the calls to explain, together with both output
        // vectors.
        explainDispatch(
            mac,role,mac.elements,
                output,overflow,multiLevel,kb);
    }

    private static void explainDispatch(
        TeachMacro mac, String role, Vector<BidPath> calls,
            Vector<TextBlock> output, Vector<TextBlock> overflow,
                boolean multiLevel, KnowledgeBase kb)
    {
        // A macro with any primary call gets the suit-call listing, which never writes to
        // overflow; every other macro reaches explainComplex.
        if (mac.hasAnyPrimaryCall())
            explainSimple(mac,role,calls,output,multiLevel,kb);
        else
        {
            if (mac.hasPositionedXpath())
                explainComplex(mac,role,calls,output,overflow,multiLevel,kb);
            else
                explainComplex(mac,role,calls,output,overflow,multiLevel,kb);
        }
    }

    // lists the successful suit calls

    private static void explainSimple(
        TeachMacro mac, String role, Vector<BidPath> calls,
            Vector<TextBlock> output, boolean multiLevel, KnowledgeBase kb)
    {
        // The first pass counts every suit call, successful or not. This count sets the heading's
        // colon form and the total handed to each description, so it can exceed the number of
        // entries actually written.
        int count = 0;
        for (int i=0; i<calls.size(); i++)
        {
            BidPath call = calls.elementAt(i);
            if (call.lastIsCall() && call.lastIsSuitCall())
                count++;
        }
        String text = null;
        // Only the multiLevel form capitalizes the name.
        if (!multiLevel)
            text = NegationRewriter.toPresentWas(mac.macro.getNameFor(role));
        else
            text = TextUtils.capitalize(NegationRewriter.toPresentWas(mac.macro.getNameFor(role)));
        // Example: 3 suit calls give the heading "name:\n", while 0 or 1 leaves the text on the
        // heading line.
        if (count<2)
            output.addElement(new TextBlock(text));
        else
            output.addElement(new TextBlock(text+":\n"));
        // noun numbers only the successful suit calls that are written, starting at 1.
        int noun = 1;
        for (int i=0; i<calls.size(); i++)
        {
            BidPath call = calls.elementAt(i);
            if (call.lastIsCall() && call.lastIsSuitCall())
            {
                if (call.isSuccessful())
                {
                    call.appendBidDescription(output,count,noun,"if",kb);
                    noun++;
                }
            }
        }
    }

    // lists the markers matching the result, then the preceding
    // and following alternatives

    private static void explainComplex(
        TeachMacro mac, String actual, Vector<BidPath> calls,
            Vector<TextBlock> output, Vector<TextBlock> overflow,
                boolean multiLevel, KnowledgeBase kb)
    {
        // A marker matches when it is terminal for "true" or non-terminal for "false". For any
        // other value nothing matches and count stays 0.
        int count = 0;
        for (int i=0; i<calls.size(); i++)
        {
            BidPath call = calls.elementAt(i);
            if (call.lastIsMarker() &&
                ((actual == "true" && call.lastIsTerminal()) ||
                (actual == "false" && !call.lastIsTerminal())))
            {
                count++;
            }
        }
        String text = null;
        if (!multiLevel)
            text = NegationRewriter.toPresentWas(mac.macro.getNameFor(actual));
        else
            text = TextUtils.capitalize(NegationRewriter.toPresentWas(mac.macro.getNameFor(actual)));
        if (count<2)
            output.addElement(new TextBlock(text));
        else
            output.addElement(new TextBlock(text+":\n"));
        int noun = 1;
        for (int i=0; i<calls.size(); i++)
        {
            BidPath call = calls.elementAt(i);
            if (call.lastIsMarker() &&
                ((actual == "true" && call.lastIsTerminal()) ||
                (actual == "false" && !call.lastIsTerminal())))
            {
                // Matching markers are joined with "because", while the alternatives below use
                // "if".
                call.appendBidDescription(output,count,noun,"because",kb);
                noun++;
            }
        }
        // The preceding alternatives are listed whether or not a successful path exists.
        if (mac.precedingXpathsConc.size()>0)
        {
            // Preceding markers are split by isSuccessful, whereas the following group below is
            // split by lastIsTerminal.
            int countTrue = 0;
            int countFalse = 0;
            for (int i=0; i<mac.precedingXpathsConc.size(); i++)
            {
                BidPath child = mac.precedingXpathsConc.elementAt(i);
                if (child.lastIsMarker())
                {
                    if (child.isSuccessful())
                        countTrue++;
                    else
                        countFalse++;
                }
            }
            // More than five preceding markers move both groups to overflow. Non-marker paths are
            // not counted.
            Vector<TextBlock> target =
                (countTrue+countFalse>5? overflow: output);
            if (countTrue>0)
            {
                // The separator is added only when target already holds text, so an empty overflow
                // vector starts directly with the heading.
                if (target.size()>0)
                    target.addElement(new TextBlock("\n\n"));
                target.addElement(new TextBlock(
                    TextUtils.capitalize(mac.localize("true"))+", also, "));
                // With more than one entry, a newline follows the "also" heading so that each
                // entry starts on its own line.
                if (countTrue>1)
                    target.addElement(new TextBlock("\n"));
                noun = 1;
                for (int i=0; i<mac.precedingXpathsConc.size(); i++)
                {
                    BidPath child = mac.precedingXpathsConc.elementAt(i);
                    if (child.lastIsMarker() &&
                        child.isSuccessful())
                    {
                        child.appendBidDescription(
                            target,countTrue,noun,"if",kb);
                        noun++;
                    }
                }
            }
            if (countFalse>0)
            {
                if (target.size()>0)
                    target.addElement(new TextBlock("\n\n"));
                target.addElement(new TextBlock(
                    TextUtils.capitalize(mac.localize("false"))+","));
                if (countFalse>1)
                    target.addElement(new TextBlock("\n"));
                noun = 1;
                for (int i=0; i<mac.precedingXpathsConc.size(); i++)
                {
                    BidPath child = mac.precedingXpathsConc.elementAt(i);
                    if (child.lastIsMarker() &&
                        child.isNotSuccessful())
                    {
                        child.appendBidDescription(
                            target,countFalse,noun,"if",kb);
                        noun++;
                    }
                }
            }
        }
        // The following alternatives are listed only when a successful path exists.
        if (mac.successfulXpathConc !=null &&
            mac.followingXpathsConc.size()>0)
        {
            int countTrue = 0;
            int countFalse = 0;
            for (int i=0; i<mac.followingXpathsConc.size(); i++)
            {
                BidPath child = mac.followingXpathsConc.elementAt(i);
                if (child.lastIsMarker())
                {
                    if (child.lastIsTerminal())
                        countTrue++;
                    else
                        countFalse++;
                }
            }
            // This limit is counted separately from the preceding group, so one group can go to
            // output while the other goes to overflow.
            Vector<TextBlock> target =
                (countTrue+countFalse>5? overflow: output);
            // The heading and separators follow the same pattern as the preceding group, but
            // membership is decided by the terminal test.
            if (countTrue>0)
            {
                if (target.size()>0)
                    target.addElement(new TextBlock("\n\n"));
                target.addElement(new TextBlock(
                    TextUtils.capitalize(mac.localize("true"))+", also, "));
                if (countTrue>1)
                    target.addElement(new TextBlock("\n"));
                noun = 1;
                for (int i=0; i<mac.followingXpathsConc.size(); i++)
                {
                    BidPath child = mac.followingXpathsConc.elementAt(i);
                    if (child.lastIsMarker() &&
                        child.lastIsTerminal())
                    {
                        child.appendBidDescription(
                            target,countTrue,noun,"if",kb);
                        noun++;
                    }
                }
            }
            if (countFalse>0)
            {
                if (target.size()>0)
                    target.addElement(new TextBlock("\n\n"));
                target.addElement(new TextBlock(
                    TextUtils.capitalize(mac.localize("false"))+","));
                if (countFalse>1)
                    target.addElement(new TextBlock("\n"));
                noun = 1;
                for (int i=0; i<mac.followingXpathsConc.size(); i++)
                {
                    BidPath child = mac.followingXpathsConc.elementAt(i);
                    if (child.lastIsMarker() &&
                        !child.lastIsTerminal())
                    {
                        child.appendBidDescription(
                            target,countFalse,noun,"if",kb);
                        noun++;
                    }
                }
            }
        }
    }

    /**
     * Writes an explanation of the selected result into the output only; there is no overflow
     * here. A macro with a primary call gets explainOnly; other macros get explainBecause when
     * they have a positioned path and explainDefault when they do not.
     */
    public static void explainSelected(
        TeachMacro mac, String actual,
            Vector<TextBlock> output, boolean multiLevel, KnowledgeBase kb)
    {
        if (mac.hasAnyPrimaryCall())
            explainOnly(mac,actual,output,multiLevel,kb);
        else
        {
            if (mac.hasPositionedXpath())
                explainBecause(mac,actual,output,multiLevel,kb);
            else
                explainDefault(mac,actual,output,multiLevel,kb);
        }
    }

    /**
     * Writes the macro's name for the result followed by " only", then every teachable path
     * numbered 1 to n out of n. Unlike the explainTrue and explainFalse headings, the name is not
     * passed through toPresentWas.
     */
    public static void explainOnly(
        TeachMacro mac, String actual,
            Vector<TextBlock> output, boolean multiLevel, KnowledgeBase kb)
    {
        String text = null;
        if (!multiLevel)
            text = mac.macro.getNameFor(actual);
        else
            text = TextUtils.capitalize(mac.macro.getNameFor(actual));
        Vector<BidPath> xpaths = mac.getTeachableXpaths();
        // Exactly one path keeps the text on the heading line. Zero or several paths add ":\n", so
        // an empty list still prints a heading ending in a colon.
        if (xpaths.size()==1)
            output.addElement(new TextBlock(text+" only"));
        else
            output.addElement(new TextBlock(text+" only:\n"));
        for (int i=0; i<xpaths.size(); i++)
        {
            BidPath xpath = xpaths.elementAt(i);
            xpath.appendBidDescription(
                output,xpaths.size(),i+1,"if",kb);
        }
    }

    /**
     * Produces the same text as explainOnly, built from the same teachable paths.
     */
    public static void explainDefault(
        TeachMacro mac, String actual,
            Vector<TextBlock> output, boolean multiLevel, KnowledgeBase kb)
    {
        String text = null;
        if (!multiLevel)
            text = mac.macro.getNameFor(actual);
        else
            text = TextUtils.capitalize(mac.macro.getNameFor(actual));
        Vector<BidPath> xpaths = mac.getTeachableXpaths();
        if (xpaths.size()==1)
            output.addElement(new TextBlock(text+" only"));
        else
            output.addElement(new TextBlock(text+" only:\n"));
        for (int i=0; i<xpaths.size(); i++)
        {
            BidPath xpath = xpaths.elementAt(i);
            xpath.appendBidDescription(
                output,xpaths.size(),i+1,"if",kb);
        }
    }

    /**
     * Names the result, then follows " because " with every marker in mac.elements that is
     * successful and non-terminal. The actual argument only chooses the name; the marker filter
     * stays the same whatever the result.
     */
    public static void explainBecause(
        TeachMacro mac, String actual,
            Vector<TextBlock> output, boolean multiLevel, KnowledgeBase kb)
    {
        String text = null;
        if (!multiLevel)
            text = mac.macro.getNameFor(actual);
        else
            text = TextUtils.capitalize(mac.macro.getNameFor(actual));
        // The heading has no single-or-list variant; if no marker qualifies, the text simply ends
        // with "because ".
        output.addElement(new TextBlock(text+" because "));
        for (int i=0; i<mac.elements.size(); i++)
        {
            BidPath xpath = mac.elements.elementAt(i);
            if (xpath.lastIsMarker() &&
                xpath.isSuccessful() && !xpath.lastIsTerminal())
            {
                // Each entry is passed -1,-1 in place of the total and position that the other
                // methods supply.
                xpath.appendBidDescription(
                    output,-1,-1,"if",kb);
            }
        }
    }

}
