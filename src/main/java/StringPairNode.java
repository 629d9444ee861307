/**
 * A LabeledItem created from a code and its display text.
 * 
 * @see LabeledItem
 */

public class StringPairNode extends LabeledItem {
    /**
     * Code and display text are passed to LabeledItem unchanged.
     */
    public StringPairNode(String code, String display) {
        super(code, display);
    }
}
