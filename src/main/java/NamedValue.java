/**
 * A name paired with a string value.
 */
public class NamedValue implements BiddingSystemStrings {

    public String name;
    public String value;
    
    /** Creates a pair with both parts "not set". */
    public NamedValue() {
        // Both parts start as "not set" rather than null, so describe() always yields readable
        // text.
        name = "not set";
        value = "not set";
        }

    /**
     * Fully specified constructor.
     *
     * @param name the identifying label
     * @param value the stored or associated string
     */
    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
        }

    /**
     * Produces a plain-language expression of this pair.
     *
     * @return "name is value"
     */
    public String describe() {
        return name + " is " + value;
        }
    } // end class
