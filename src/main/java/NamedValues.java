import java.util.Enumeration;
import java.util.Hashtable;

// Represents a group of name-value pairs.
public class NamedValues implements Cloneable {

    // instance variables
    protected Hashtable<String, NameValuePair> values;

    // constructor
    public NamedValues() {
        values = new Hashtable<String, NameValuePair>();
    } // construct()

    // This method returns the number of name-value pairs in the object.
    public int size() {
        return values.size();
    } // size

    // This method indicates whether a key is included in the object.
    public boolean contains(String titleString) {
        return values.containsKey(titleString);
    } // contains

    // This method associates a titleString with a value.
    public void putValue(String keyName, String assign) {
        // An existing pair is changed in place, so any other holder of that pair object sees the
        // new value.
        if (values.containsKey(keyName))
            values.get(keyName).setValue(assign);

        else
            putEntry(new NameValuePair(keyName, assign));
    } // putValue

    // This method adds a complete name-value pair to the object.
    public void putEntry(NameValuePair assign) {
        values.put(assign.getName(), assign);
    } // putEntry

    // This method returns a value associated with a titleString.
    public String getValue(String keyName) {
        if (values.containsKey(keyName))
            return values.get(keyName).getValue();

        else
            return null;
    } // getValue

    // This method is a convenience method to return integer values of titleString-value pairs.
    public int getInt(String keyName) {
        // -1 stands for both a missing key and a value that is not an integer, so a stored -1
        // cannot be told apart from them.
        int response = -1;

        try {
            if(values.containsKey(keyName))
                response = Integer.parseInt(values.get(keyName).getValue());
        } // try
        catch (NumberFormatException fault) {
            response = -1;
        } // catch

        return response;
    } // getInt

    // This method creates a series of text lines included in the object.
    public String[] toLines() {
        String[] response;
        String key, value;
        Enumeration list;
        int maxKey, maxValue;

        response = new String[values.size()];
        maxKey = 0;
        maxValue = 0;

        // Two passes are needed: the first finds the widest key and value, the second pads to
        // them. For example, keys "a" and "abc" both pad to width 3.
        list = values.keys();
        for (int i = 0; i < values.size(); i++) {
            key = (String) list.nextElement();

            if (key.length() > maxKey)
                maxKey = key.length();

            value = getValue(key);

            // A null stored value would throw here.
            if (value.length() > maxValue)
                maxValue = value.length();
        } // for

        list = values.keys();
        // Both passes rely on the Hashtable giving the same key order while it is unchanged;
        // output order is otherwise unspecified.
        for (int i = 0; i < values.size(); i++) {
            key = (String) list.nextElement();
            value = getValue(key);

            response[i] = TextUtils.padRight(key, maxKey) + " = " +
                    TextUtils.padRight(value, maxValue);
        } // for

        return response;
    } // toLines

    // This method returns a duplicate of the current object.
    protected Object clone() {
        NamedValues response;
        Enumeration list;
        String titleString;
        NameValuePair indexed;
        NameValuePair copy;

        try {
            response = (NamedValues) super.clone();
            // The table is replaced and each pair copied, so the clone never shares pair objects
            // with the original.
            response.values = new Hashtable<String, NameValuePair>();

            list = values.keys();
            while (list.hasMoreElements()) {
                titleString = (String) list.nextElement();
                indexed = values.get(titleString);

                copy = new NameValuePair(indexed.getName(), indexed.getValue());
                response.values.put(titleString, copy);
            } // while
        } // try
        catch (Exception pug) {
            // Any failure during copying makes clone return null rather than throw.
            response = null;
        } // catch

        return response;
    } // clone
} // NamedValues
