/**
 * A BidAction makes a bid and sets variables related to that bid.
 */
public class BidAction extends NamedVariable {

    /**
     * Indicator of bidder.
     */
    public String partner3;

    /**
     * Call character or space.
     */
    public String call3;

    /**
     * Suit character or space.
     */
    public String partnerCall;

    /**
     * Suit indicator for text
     */
    public String suitText;

    /**
     * Text of action.
     * @param fw toplevel FlowNode that owns this one
     * @param partner3 partner, also passed on as the variable name
     * @param call3 call
     * @param partnerCall what partner is expected to bid
     * @param suitText let us know what kind of suit
     */
    public BidAction(
        ComponentBase fw, String partner3,
        String call3, String partnerCall, String suitText) {

        // partner3 doubles as the variable name given to NamedVariable.
        super(fw, partner3);
        this.partner3 = partner3;
        this.call3 = call3;
        this.partnerCall = partnerCall;
        this.suitText = suitText;

    }

    /**
     * Debugging string.
     * @return internal state
     */
    @Override
    public String toString() {
        return "bid        " + partner3
            + " | " + call3 + " | "
            + partnerCall + " | " + suitText;
    }

    /**
     * Source text returned for editing purposes.
     * @return what you typed in
     */
    @Override
    public String getSourceText() {
        // This compares references, not content, so only a call3 identical to the "" literal takes
        // this branch.
        if (call3 == "") {
            return "bid " + suitText;
        } else {
            return "bid " + call3 + " " + suitText + ", "
                + partner3 + " " + partnerCall;
        }
    }

    /**
     * Get the text for this bid.
     * @return bid description
     */
    @Override
    public String getText() {
        if (call3 == "") {
            return suitText;
        } else {
            String result = "bid "
                + BridgeBidUtil.describe(call3, suitText);
            // The partner part is added only when it differs from the bid itself in call or suit.
            if (!suitText.equals(partnerCall)
                    || !call3.equals(partner3)) {
                result += ", "
                    + BridgeBidUtil.describe(partner3, partnerCall);
            }
            return result;
        }
    }

    /**
     *
     * This generates the text associated with doing this command.
     *
     * @param context rule set in use
     * @param level hierarchy depth for indentation
     *
     * @return advice text
     */
    @Override
    public String describeYourVariable(Ruleset context, int level) {
        if (call3 == "") {
            return "You should " + suitText + ".";
        } else {
            // This names the partner pair, not call3 and suitText.
            return "You should bid "
                + BridgeBidUtil.describe(partner3, partnerCall) + ".";
        }
    }

}
