/**
 * Passes a title and text straight to LabeledItem and adds nothing else.
 */
public class TitledText extends LabeledItem {

    public TitledText(String title, String text) {
        super(title, text);
    }
}
