// A named variable shown as the main group
public class GroupItem extends NamedVariable {

    public GroupItem (ComponentBase parent, String name) {
       super (parent, name);
    }

    /**
     * Short form with a fixed-width label before the name.
     */
    @Override
    public String toString() {
        return "group      " + variableName;
    }    

    @Override
    public String getText() {
        return "Main group: " + variableName;
    }

}
