/**
 * Holds the four forms of one noun. describeKey maps a key to a short tag by a case-insensitive
 * check of the forms in a fixed order (singular, singular possessive, plural, plural possessive)
 * and otherwise defers to DefaultResolver. Because the first match wins, a noun whose singular and
 * plural are the same is tagged "Sing". accepts is true only for the two possessive forms.
 */
public class NounForms extends DefaultResolver {

    public String singular;
    public String singularPossessive;
    public String plural;
    public String pluralPossessive;

    public NounForms(String singular, String singularPossessive, String plural, String pluralPossessive) {
        this.singular = singular;
        this.singularPossessive = singularPossessive;
        this.plural = plural;
        this.pluralPossessive = pluralPossessive;
    }

    public String describeKey(String key) {
        if (key.equalsIgnoreCase(singular)) {
            return "Sing";
        } else if (key.equalsIgnoreCase(singularPossessive)) {
            return "SingPs";
        } else if (key.equalsIgnoreCase(plural)) {
            return "Plur";
        } else if (key.equalsIgnoreCase(pluralPossessive)) {
            return "PlurPs";
        } else {
            return super.describeKey(key);
        }
    }

    public boolean accepts(String key) {
        if (key.equalsIgnoreCase(singularPossessive))   return true;
        if (key.equalsIgnoreCase(pluralPossessive))     return true;
        return false;
    }

}
