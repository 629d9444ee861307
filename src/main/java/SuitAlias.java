/** Resolver entry that matches a suit by either of two alternative names. */
public class SuitAlias
    extends DefaultResolver {

    public int index;
    public String name;
    public String shortName;
    public String alias;
    public String altName;
    public String otherName;

    public SuitAlias(int index, String name, String shortName, String alias, String altName, String otherName) {
        this.index = index;
        this.name = name;
        this.shortName = shortName;
        this.alias = alias;
        this.altName = altName;
        this.otherName = otherName;
    }

    /**
     * The key argument is ignored; the description depends only on index, which must be a valid
     * index into PERSON_LABELS.
     */
    @Override
    public String describeKey(String key) {
        return PERSON_LABELS[index];
    }

    /**
     * Only altName and otherName are matched, case-insensitively; name, shortName and alias are
     * not checked, and a null key throws.
     */
    @Override
    public boolean accepts(String key) {
        if (key.equalsIgnoreCase(altName)) {
            return true;
        }
        if (key.equalsIgnoreCase(otherName)) {
            return true;
        }
        return false;
    }

}
