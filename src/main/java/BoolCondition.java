/*
 * Prints a line naming the bool condition by its label, adds a "(not set)" note when the context
 * hides unset bools and this one is unset, then ends the line.
 */
import java.util.Vector;

public class BoolCondition extends ElementSource
   implements BridgeBidConstants, LayoutConstants
{

    public String label;
    public boolean isSet;

    public BoolCondition(String name)
    {
        label = name;
        isSet = false;
    }

    @Override
    public void appendElements(PrintContext context,
        Vector<TextBlock> output, String indent)
    {
        output.addElement(new TextBlock(indent + "  use bool ? " + label));
        // The note is added only if both hold; when hiding is off, unset and set bools print
        // alike.
        if(context.hideBoolsNotSet && !isSet)
            output.addElement(new TextBlock("  (not set)", 1));
        output.addElement(new TextBlock("\n"));
    }

}
