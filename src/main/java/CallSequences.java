/*
 * Static checks over a Vector of BidPath values. Two methods report whether any element passes a
 * BidPath test, and one looks for an adjacent equal pair whose first ends in Nt and whose second
 * ends in a terminal. The start-of-run and end-of-run checks compare an element only with its
 * neighbours, so a run is a block of adjacent elements that are equal by equals().
 */
import java.util.Vector;

public class CallSequences
{

static public boolean hasAnyPrimaryCall(Vector<BidPath> calls)
    {
    int len = calls.size();
    for (int i=0; i<len; i++)
        {
        BidPath test;
        test = calls.elementAt(i);
        if (test.isAlertedPair())
            return true;
        }
    return false;
    }

static public boolean hasAnySecondaryCall(Vector<BidPath> calls)
    {
    int len = calls.size();
    for (int i=0; i<len; i++)
        {
        BidPath test = calls.elementAt(i);
        if (test.isAlertedPairOfType())
            return true;
        }
    return false;
    }

static public boolean hasRepeatedCall(Vector<BidPath> calls)
    {
    // The bound size()-1 keeps i+1 in range, and an empty or one-element Vector skips the loop and
    // returns false.
    for (int i=0; i<calls.size()-1; i++)
        {
        BidPath test = calls.elementAt(i);
        BidPath nextTest = calls.elementAt(i+1);
        if (test.equals(nextTest))
            if (test.lastIsNt() && nextTest.lastIsTerminal())
                return true;
        }
    return false;
    }

static public boolean isEndOfRun(Vector<BidPath> calls, int index)
    {
    // Index must lie in 0..size()-1, and the last element always ends a run. For example, with
    // elements A, A, B, index 1 is an end because B differs, while index 0 is not.
    if (index == calls.size()-1)
        return true;

    BidPath test = calls.elementAt(index);
    BidPath nextTest = calls.elementAt(index+1);
    if (!nextTest.equals(test))
        return true;

    return false;
    }

static public boolean isStartOfRun(Vector<BidPath> calls, int index)
    {
    // Index 0 always starts a run; any other index starts one only when it differs from the
    // element before it.
    if (index == 0)
        return true;

    BidPath prevTest = calls.elementAt(index-1);
    BidPath test = calls.elementAt(index);
    if (!test.equals(prevTest))
        return true;

    return false;
    }

}
