/**
 * A button that reports its action to a listener.
 *
 * This button class does not have a default constructor.
 */
public class ChoiceButton3 extends StyledButton {
    private String label;
    private ReviewLogicFrame listener;
    public static final long VERSION_ID = 897543427L;

    public ChoiceButton3(String label, ReviewLogicFrame listener) {
        super(label);
        this.label = label;
        this.listener = listener;
    }

    @Override
    public void onAction() {
        // Clears the selected state before notifying, so the listener sees an unselected button.
        setSelected(false);
        listener.onButtonAction(this);
    }
}
