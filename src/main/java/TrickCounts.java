/**
 * Holds counters for tricks, points, bids and passes, plus four per-suit counts, all starting at
 * zero; copyFrom overwrites each field with another instance's values.
 */
public class TrickCounts {
    public int trickCount = 0;
    public int pointCount = 0;
    public int bidCount = 0;
    public int passCount = 0;
    public int[] suitCounts = new int[4];

    public TrickCounts() {
        for (int i=0; i<4; i++) {
            suitCounts[i] = 0;
        }
    }

    // Assign values from another object of this type
    public void copyFrom(TrickCounts other) {
        trickCount = other.trickCount;
        pointCount = other.pointCount;
        bidCount = other.bidCount;
        passCount = other.passCount;
        // Copies element by element into this object's own array, so the two objects do not share
        // suitCounts.
        for (int suit=0; suit<4; suit++) {
            suitCounts[suit] = other.suitCounts[suit];
        }
    }
}
