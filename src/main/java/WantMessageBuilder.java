/*
 * Turns a bid rule group into explanatory text: each method appends to out a header TextBlock
 * naming the self player from kb.session and the bid of cb, then describes paths from bg through
 * appendBidDescription with the word "if". The methods differ in wording ("want" or "only want"),
 * in which paths they describe, and in the count and 1-based position they pass along. Blocks are
 * appended in order and out is never cleared, so a caller can collect several groups into one
 * vector.
 */
import java.util.Vector;

/**
 * Methods to build and append want messages.
 * Includes "only" variants.
 */
public class WantMessageBuilder {


	/**
	 * Describes successful paths first, each with count and position 1; then, when the group has
	 * more than one path, adds a second header and numbers the unsuccessful paths.
	 */
	public static void appendWantMessages(
			BidRuleGroup bg,
			CanMakeBidRule cb,
			Vector<TextBlock> out,
			KnowledgeBase kb ) {
        String ss = TextUtils.capitalize(kb.session.getSelfLongName()) + " want to " + cb.getBidName();
        out.addElement( new TextBlock( ss ) );

        // For first part.
        // Do all of the successes first.
        // Tersely describe each sub-bid.
        for (int ii=0; ii<bg.elements.size(); ii++)
        {
            BidPath nb = bg.elements.elementAt( ii );
            if ( ! nb.isSuccessful() ) continue;
            nb.appendBidDescription( out, 1, 1, "if", kb );
        }


        if (bg.elements.size() > 1)
        {
            // With three or more paths the header ends in a colon and a line break to introduce a
            // list; with exactly two it stays a plain sentence.
            if (bg.elements.size() > 2) {
                ss = TextUtils.capitalize(kb.session.getSelfLongName()) + " would also want to " + cb.getBidName() + ":\n";
            }
            else {
                ss = TextUtils.capitalize(kb.session.getSelfLongName()) + " would also want to " + cb.getBidName();
            }
            
            out.addElement( new TextBlock( ss ) );

            // Example: with three paths of which one succeeded, multiplier is 2 and the two
            // remaining paths are passed positions 1 and 2.
            int multiplier = bg.elements.size() - 1;

            // For second part...describe all of the non-successful hands,
            // in terse one-liners
            int outputIndex = 0;
            for (int ii=0; ii<bg.elements.size(); ii++)
            {
                BidPath nb = bg.elements.elementAt( ii );
                if ( nb.isSuccessful() ) continue;

                // Incremented only for paths actually described, so skipped successful paths leave
                // no gaps in the numbering.
                outputIndex++;
                nb.appendBidDescription( out, multiplier, outputIndex, "if", kb );
            }
        }
	}
	
	
	
	/**
	 * A single path is described on its own after a plain header; with several, the header ends in
	 * a colon and every path, successful or not, gets the group size and its position counted from
	 * 1.
	 */
	public static void appendOnlyMessages(
			BidRuleGroup bg,
			CanMakeBidRule cb,
			Vector<TextBlock> out,
			KnowledgeBase kb ) {
        String ss;
        if (bg.elements.size() == 1)
        {
            ss = TextUtils.capitalize(kb.session.getSelfLongName()) + " only want to " + cb.getBidName();
            out.addElement( new TextBlock( ss ) );

            BidPath nb = bg.elements.elementAt( 0 );
            nb.appendBidDescription( out, 1, 1, "if", kb );
        }
        else
        {
            ss = TextUtils.capitalize(kb.session.getSelfLongName()) + " only want to " + cb.getBidName() + ":\n";
            out.addElement( new TextBlock( ss ) );

            // Give terse description of each hand
            for (int ii=0; ii<bg.elements.size(); ii++)
            {
                BidPath nb = bg.elements.elementAt( ii );
                nb.appendBidDescription( out, bg.elements.size(), ii+1, "if", kb );
            } // for each option
        } // else more than one bid in this bid group
	}
	
	
	
	/**
	 * Same shape as appendOnlyMessages with "want" wording, plus a third case: when bidHeader is
	 * set and there are several paths, only paths whose last element is cb itself are described,
	 * each with count and position 1.
	 */
	public static void appendFilteredWantMessages(
			BidRuleGroup bg,
			CanMakeBidRule cb,
			Vector<TextBlock> out,
			KnowledgeBase kb,
			boolean bidHeader) {


        String ss;
        if (bg.elements.size() == 1)
        {
            ss = TextUtils.capitalize(kb.session.getSelfLongName()) + " want to " + cb.getBidName();
            out.addElement( new TextBlock( ss ) );

            BidPath nb = bg.elements.elementAt( 0 );
            nb.appendBidDescription( out, 1, 1, "if", kb );
        }
        else if (bidHeader)
        {
            ss = TextUtils.capitalize(kb.session.getSelfLongName()) + " want to " + cb.getBidName();
            out.addElement( new TextBlock( ss ) );

            // For each hand
            for (int ii=0; ii<bg.elements.size(); ii++)
            {
                BidPath nb = bg.elements.elementAt( ii );
                // != compares references, so only that same rule object matches, not an equal
                // copy.
                if (nb.lastElement() != cb) continue;
                nb.appendBidDescription( out, 1, 1, "if", kb );
            } // for each option
        }
        else
        {
            ss = TextUtils.capitalize(kb.session.getSelfLongName()) + " want to " + cb.getBidName() + ":\n";
            out.addElement( new TextBlock( ss ) );

            // Give terse description of each hand
            for (int ii=0; ii<bg.elements.size(); ii++)
            {
                BidPath nb = bg.elements.elementAt( ii );
                nb.appendBidDescription( out, bg.elements.size(), ii+1, "if", kb );
            } // for each option
        } // if more than one option
	}
	
	
	/**
	 * Mirrors appendFilteredWantMessages case for case, using the "only want" wording in each of
	 * its three branches.
	 */
	public static void appendFilteredOnlyMessages(
			BidRuleGroup bg,
			CanMakeBidRule cb,
			Vector<TextBlock> out,
			KnowledgeBase kb,
			boolean bidHeader) {
        String ss;
        boolean mixed = false;
        for (int ii=0; ii<bg.elements.size(); ii++)
        {
            BidPath nb = bg.elements.elementAt( ii );
            if (nb.isSuccessful())
            {
                mixed = true;
            }
        }

        if (bg.elements.size() == 1)
        {
            ss = TextUtils.capitalize(kb.session.getSelfLongName()) + " only want to " + cb.getBidName();
            out.addElement( new TextBlock( ss ) );

            BidPath nb = bg.elements.elementAt( 0 );
            nb.appendBidDescription( out, 1, 1, "if", kb );

        }
        else if (bidHeader)
        {
            ss = TextUtils.capitalize(kb.session.getSelfLongName()) + " only want to " + cb.getBidName();
            out.addElement( new TextBlock( ss ) );

            // For each hand
            for (int ii=0; ii<bg.elements.size(); ii++)
            {
                BidPath nb = bg.elements.elementAt( ii );
                if (nb.lastElement() != cb) continue;
                nb.appendBidDescription( out, 1, 1, "if", kb );
            } // for each option
        }
        else
        {
            ss = TextUtils.capitalize(kb.session.getSelfLongName()) + " only want to " + cb.getBidName() + ":\n";
            out.addElement( new TextBlock( ss ) );

            // Give terse description of each hand
            for (int ii=0; ii<bg.elements.size(); ii++)
            {
                BidPath nb = bg.elements.elementAt( ii );
                nb.appendBidDescription( out, bg.elements.size(), ii+1, "if", kb );
            } // for each option
        } // else more than one bid in this bid group
	}
	
	

}
