/*
 * Builds a multiple-choice bidding quiz as a list of TextBlock items and grades the answer held in
 * the rule group's pendingEvent. writeBidQuestion first calls evaluateBidAnswer, which clears
 * ruleGroup.isDirty, sets it again only when the selected choice is right, and appends feedback to
 * knowledgeBase.suitRestrictions. writeBidQuestion then lists one numbered choice per BidPath plus
 * a final none choice. It attaches BidSelector items only while isDirty is false, and ends with a
 * verdict line. Choice indexes 0 to size-1 name the paths, size names the none choice, and -1
 * means no selection.
 */
import java.util.Vector;

public class BidQuestionWriter implements BridgeConstants2, BiddingSystemStrings, LayoutConstants,
                                         PlayConstants, TeachingConstants {

    public static void writeBidQuestion( BidRuleGroup ruleGroup, Vector<TextBlock> messages,
                                          KnowledgeBase knowledgeBase ) {

        // This must run before anything is rendered, because every later branch reads the isDirty
        // flag that this call recomputes from pendingEvent.
        evaluateBidAnswer( ruleGroup, knowledgeBase );

        String s;
        // describeRules returns a count. When it is zero, an extra block opens the text and the
        // question starts with a capital letter; otherwise the question starts in lower case after
        // the described rules.
        if ( ruleGroup.describeRules( messages, knowledgeBase ) == 0 ) {
            messages.addElement( new TextBlock( 20480, 0 ));
            s = "What should " + knowledgeBase.session.getSelfLongName() + " bid?\n\n";
        } else {
            s = "what should " + knowledgeBase.session.getSelfLongName() + " bid?\n\n";
        }

        messages.addElement( new TextBlock( s ));

        messages.addElement( new TextBlock( 20480, 2 ));
        //
        //  List each candidate bid; once answered correctly, the chosen one is shown plain and the rest styled.
        //
        boolean anySuccessful = false;
        for ( int index = 0;  index < ruleGroup.ruleGroups.size(); index++ ) {
            BidPath path = ruleGroup.ruleGroups.elementAt( index );
            if ( path.isSuccessful() ) {
                anySuccessful = true;
            }
            // Choices are numbered from 1, so path index 0 shows as "1.". The last element of
            // every path is cast to CanMakeBidRule to read its bid text.
            String line = ( index+1 ) + ". " + TextUtils.capitalize( (( CanMakeBidRule ) path.lastElement()).bid.getBidText() );
            // When isDirty is true, pendingEvent is non-null and not -1, because evaluateBidAnswer
            // sets the flag only after passing both of those checks.
            if ( ruleGroup.isDirty ) {
                if ( ruleGroup.pendingEvent.number == index ) {
                    messages.addElement( new TextBlock( line ));
                } else {
                    messages.addElement( new TextBlock(line, 8 ));
                }
            } else {
                // Before a correct answer, each line carries a BidSelector holding its zero-based
                // index, and that index is what evaluateBidAnswer later compares with
                // pendingEvent.number.
                messages.addElement( new TextBlock( line, new BidSelector( 1, index )));
            }
            messages.addElement( new TextBlock( "\n"));
        }

        int size = ruleGroup.ruleGroups.size();
        // With three paths this line reads "4. None of these bids"; with two paths it reads "3.
        // Neither of these bids".
        if ( ruleGroup.ruleGroups.size() == 2 ) {
            s = ( size+1 ) + ". Neither of these bids";
        } else {
            s = ( size+1 ) + ". None of these bids";
        }
        if ( ruleGroup.isDirty ) {
            if ( ruleGroup.pendingEvent.number == size ) {
                messages.addElement( new TextBlock( s ));
            } else {
                messages.addElement( new TextBlock( s, 8 ));
            }
        } else {
            // The none choice uses index size, which is the value evaluateBidAnswer compares
            // against ruleGroups.size() to detect this choice.
            messages.addElement( new TextBlock( s, new BidSelector( 1, size )));
        }
        messages.addElement( new TextBlock( "\n"));

        if ( ruleGroup.pendingEvent == null || ruleGroup.pendingEvent.number == -1 ) {
            return;        // nothing was selected, so were done.
        }
        messages.addElement( new TextBlock( "\n" ));
        messages.addElement( new TextBlock( 20480, 0 ));
        String string;
        if ( ruleGroup.isDirty ) {  // the correct answer was selected
            string = "That is correct.\n";
        } else {
            string = "Sorry, that is not correct.\n";
        }
        messages.addElement( new TextBlock( string ));

        if ( ruleGroup.isDirty ) { // true if the correct answer was selected...
            // isDirty with no successful path can only mean the none choice was right. In that
            // case a Continue item is added and the paths are cleared, so a later call lists just
            // "1. None of these bids".
            if ( anySuccessful == false ) {
                messages.addElement( new TextBlock( "\n" ));
                messages.addElement( new TextBlock( 81920, 0 ));
                messages.addElement( new TextBlock( "Continue", 4, new BidSelector( 1 )));
                ruleGroup.ruleGroups.clear();
            }
        }
    }

    // Checks the selected answer and appends the outcome to the knowledge base's message list.

    private static void evaluateBidAnswer( BidRuleGroup ruleGroup, KnowledgeBase knowledgeBase ) {
        // The flag is reset first so that a missing, empty or wrong selection leaves isDirty false
        // for writeBidQuestion.
        ruleGroup.isDirty = false;
        boolean anySuccessful = false;
        if ( ruleGroup.pendingEvent == null ) {
            return;
        }
        if ( ruleGroup.pendingEvent.number == -1 ) {
            return;                   // nothing selected.
        }
        // Every path is visited, not only the selected one, because the none case below needs
        // anySuccessful computed over all of them.
        for ( int i = 0;  i < ruleGroup.ruleGroups.size(); i++ ) {
            BidPath path = ruleGroup.ruleGroups.elementAt( i );
            CanMakeBidRule canMakeBid = ( CanMakeBidRule ) path.lastElement();
            if ( path.isSuccessful() ) {
                anySuccessful = true;
            }
            if ( ruleGroup.pendingEvent.number == i ) {
                knowledgeBase.suitRestrictions.addElement(  new TextBlock( 20480, 0 ));
                String s;
                if ( path.isSuccessful() ) {
                    s = "That is correct. ";
                } else {
                    s = "Sorry, that is not correct. ";
                }

                knowledgeBase.suitRestrictions.addElement(  new TextBlock( s ));

                // A correct path adds its filtered want messages and a wrong path adds its
                // filtered only messages. Both go to suitRestrictions, not to the quiz text.
                if ( path.isSuccessful() ) {
                    WantMessageBuilder.appendFilteredWantMessages( ruleGroup, canMakeBid, knowledgeBase.suitRestrictions, knowledgeBase, true );
                } else {
                    WantMessageBuilder.appendFilteredOnlyMessages( ruleGroup, canMakeBid, knowledgeBase.suitRestrictions, knowledgeBase, true );
                }
                if ( path.isSuccessful() ) {
                    ruleGroup.isDirty = true;
                }
            }
        }
        // Choosing none is right only when no path succeeds. For example, two paths that both fail
        // give the "either" wording and set isDirty.
        if ( ruleGroup.pendingEvent.number == ruleGroup.ruleGroups.size() ) {  // Selected none of the bids..
            knowledgeBase.suitRestrictions.addElement(  new TextBlock( 20480, 0 ));
            String s;
            if ( anySuccessful ) {
                s = "Sorry, that is not correct, you should make one of these bids.";
            } else {
                if ( ruleGroup.ruleGroups.size() == 2 ) {
                    s = "That is correct, you should not make either of these bids.";
                } else {
                    s = "That is correct, you should not make any of these bids.";
                }
            }
            knowledgeBase.suitRestrictions.addElement(  new TextBlock( s + "\n" ));
            if ( anySuccessful == false ) {
                ruleGroup.isDirty = true;
            }
        }
    }
}
