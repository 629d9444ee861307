import javax.swing.JLabel;

/**
 * Separates text intended for display with a Java component from referents
 * used by the variable system.
 *
 */
public class LabelledText
{
    /**
     * The component that displays the text.
     */
    public javax.swing.JLabel label;

    /**
     * The text to display.
     */
    public java.lang.String text;

    public LabelledText (JLabel label, String text) {
        this.label = label;
        this.text = text;
    }

}
