/*
 * Holds a named entry with its owning LineList and a list of notes that starts with the
 * constructor's note. Two entries are equal when their names match ignoring case and their owners
 * are equal.
 */
import java.util.Vector;

public class ConventionEntry {

    public String name;
    public LineList owner;
    public Vector<String> values;

    public ConventionEntry(String name,String note,LineList owner) {

        this.name=name;
        this.owner=owner;
        values=new Vector<String>();
        values.addElement(note);
    }

    @Override
    public boolean equals(Object arg) {

        ConventionEntry that;

        if ((arg instanceof ConventionEntry)==false) return false;
        that=(ConventionEntry)arg;
        if (!name.equalsIgnoreCase(that.name)) return false;
        if (!owner.equals(that.owner)) return false;
        return true;
    }
}
