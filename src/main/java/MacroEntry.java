/**
 * Named variable whose text form is the word macro, padded, then its name.
 */
public class MacroEntry extends NamedVariable
{

    public MacroEntry(ComponentBase parent, String name)
    {
        super(parent, name);
    }

    @Override
    public String toString()
    {
        return "macro      " + variableName;
    }
}
