/*
 * Holds a text pane and a caret offset fixed at construction, and moves that pane's caret to the
 * offset when run.
 */
import javax.swing.JTextPane;

public class CaretPositionSetter implements Runnable, DebugMenuConstants
{
    private JTextPane textPane;
    private int position;

    public CaretPositionSetter(JTextPane textPane, int position)
    {
        this.textPane = textPane;
        this.position = position;
    }

    @Override
    public void run()
    {
        textPane.setCaretPosition(position);
    }
}
