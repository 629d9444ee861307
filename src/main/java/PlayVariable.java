/**
 * A named variable for a play; its debug string and its display text each put a fixed prefix
 * before the variable name.
 */
public class PlayVariable
        extends NamedVariable
{
    public PlayVariable (ComponentBase component, String name) {
        super(component, name);
    }

    @Override
    public java.lang.String toString () {
        return "play       " + variableName;
    }

    @Override
    public String getText () {
        return "Play " + variableName;
    }

}
