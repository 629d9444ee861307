/*
 * An abstract base whose default appendElements leaves the list unchanged.
 */
import java.util.Vector;

public abstract class ElementSource
{
public void appendElements (PrintContext printContext,
	Vector<TextBlock> addHere, String indent)
	{ }

public ElementSource() {}
}
