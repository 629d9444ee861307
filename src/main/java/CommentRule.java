/*
 * Wraps a Comment as a rule node that never bids. It describes itself from the comment's position
 * and display text, reports content only when the comment is a heading, and hands output to the
 * comment's writeCommands.
 */
import java.util.Vector;

public class CommentRule extends BidRuleNode {
    public Comment comment;

    public CommentRule(RuleNode parent, Comment myComment) {
        super(parent, myComment);

        comment = myComment;
    }

    @Override
    public String describeBid() {
        return ("cmnt " + comment.position + " " + comment.getDisplayText());
    }

    @Override
    public boolean isNoBid() { return (true); }

    public boolean hasContent() {
        return (comment.isHeading());
    }

    public void appendContent(Vector<TextBlock> textList) {
        comment.writeCommands(textList);
    }

    /**
     * Returns -1 unless bidNode is this node's own call object, compared by identity; otherwise
     * the score depends only on whether the parent, cast to BidPath, is a single-suited opening.
     */
    @Override
    public int compareCallTo(ComponentBase bidNode,
                             boolean inverse) {
        if (bidCall != bidNode)
            return (-1);

        if (((BidPath) parent).isSingleSuitedOpening())
            return (8);
        else
            return (320);
    }

    @Override
    public void printDebug() {
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + "bbxrulecmnt  " +
                bidCall.position + " " + comment.getText() + " " +
                TextUtils.hashCode(this));
        BridgeGameMain.startupStage--;
    }
}
