/**
 * Holds two public, mutable int fields, first and second, set by the constructor.
 */
public class IntPair {

    public int first;
    public int second;

    public IntPair(int h, int l) {
        first = h;
        second = l;
    }
}
