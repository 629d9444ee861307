/**
 * A button captioned " Quit " that, when activated, clears its selected state and then calls
 * goBack on the ReviewFrame2 given at construction.
 */
public class QuitMenuItem extends StyledButton {
    public static final long serialVersionUID = 4356879515L;
    private ReviewFrame2 listener;


    public QuitMenuItem(ReviewFrame2 listen) {
        super(" Quit ");
        listener = listen;
    }


    @Override
    public void onAction() {
        setSelected(false);
        listener.goBack();
    }

}
