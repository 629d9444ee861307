// The interface for objects that can express themselves
// as well as debugging these objects
//
// Keep this interface as short as possible
// because for any class that implements it, this
// exact method must be created.
// You may create additional methods as well,
// but you aren't forced to.

public interface Describable {
    /**
     * The only method an implementing class must provide.
     */
    public String describe();
}  // end of interface Describable
