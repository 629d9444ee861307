/**
 * Holds the parts of one rule comparison and turns them into a sentence. explain first checks the
 * rule's option type: a NamedConvention or a PlayerChoice returns a fixed sentence saying the rule
 * was not evaluated. Otherwise it joins the left side, operator, right side and result into a
 * quoted sentence.
 */
public class ResultExplanation implements BiddingSystemStrings {

    public IfRule evaluation;
    public String label;
    public String left2;
    public String operator;
    public String note;
    public String right2;
    public String result;

    public ResultExplanation(IfRule evaluation, String label, String left2, String operator, String rightNote,
            String right2, String result) {
        this.evaluation = evaluation;
        this.label = label;
        // Only left2 is trimmed, and a null left2 throws NullPointerException here.
        this.left2 = left2.trim();
        this.operator = operator;
        this.note = rightNote;
        this.right2 = right2;
        this.result = result;
    }

    public String explain() {

        // check for cases where rule was not evaluated

        if (evaluation.getOptionType() instanceof NamedConvention) {
            return "The convention was turned off in this configuration.";
        }

        if (evaluation.getOptionType() instanceof PlayerChoice) {
            return "The selection was not used in this configuration.";
        }

        // third case, it evaluated

        return "The result of evaluation, \"" + left2 + " " + operator + " " + right2 + "\", was " + result + ".";
    }
}
