import java.util.Comparator;
import java.util.Vector;

// ======================================================
/** add fixed sort keys for specific categories
  *
  */
public class CategoryComparator implements Comparator<String>
{

/** fixed set of values to appear first in display sort, in this order
  */
public static String[] categories = { "high card count",
 "long suits (5=1 6=2 7+=3)", "long suits (5=1 6+=2)",
 "short suits (0=5 1=3 2=1)", "short suits (0=3 1=2 2=1)",
 "point count", "quick tricks", "sure tricks", "stoppers",
 "the number of 5+ card suits", "the number of 4 card suits",
 "Ace count", "King count", "Queen count", "Jack count"
} ;

public static void sortByKey(Vector<MacroCounter> data)
  {
  int end = data.size() ;

  for (int i = 0; i < end - 1; i += 1)
    {
    for (int j = i + 1; j < end; j += 1)
      {
      // This swaps out-of-order pairs by value using the color settings compare; it runs in
      // quadratic time.
      if (BridgeGameMain.colorSettings.compare(
        data.elementAt(i).getUnsetText(),
        data.elementAt(j).getUnsetText()) > 0)
        {
        // j is removed before i so that index i still points at the same element.
        MacroCounter vj = data.remove(j) ;
        MacroCounter vi = data.remove(i) ;
        data.insertElementAt(vj, i) ;
        data.insertElementAt(vi, j) ;
        }
      }
    }
  }

public int compare(String left, String right)
  {
  int i1 = TextUtils.indexOfIgnoreCase(left, categories) ;
  int i2 = TextUtils.indexOfIgnoreCase(right, categories) ;
  // Both are fixed categories, so they keep the order of the array.
  if ((i1 > -1) && (i2 > -1))
    {
    return (i1 - i2) ;
    }
  else if (i1 > -1)
    {
    // left is a fixed category and comes first
    return -1 ;
    }
  else if (i2 > -1)
    {
    // right is a fixed category and comes first
    return 1 ;
    }

  // Everything else sorts after the categories, alphabetically and ignoring case.
  return left.compareToIgnoreCase(right) ;
  }

// ======================================
}
