/**
 * An association of a name string and a value string.
 * Two instances are equal when their names are equal.
 *
 */
public class NamedValue2
{
    public String name;
    public String value;

    public NamedValue2 (String name, String value) {
        this.name    = name;
        this.value   = value;
    }

    @Override
    public boolean equals (Object other) {
        if ( other instanceof NamedValue2 ) {
            // Same reference or equal text both count as a match; the value field plays no part.
            if ( name == ((NamedValue2)other).name ) {
                return true;
            }
            return name.equals(((NamedValue2)other).name);
        }
        return false;
    }

    @Override
    public int hashCode () {
        return name == null ? 0 : name.hashCode();
    }
}
