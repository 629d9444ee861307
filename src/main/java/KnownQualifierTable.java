/*
 * Builds case-insensitive lookup tables from the qualityDefinitions and patternArrays constants
 * and keeps lists of Variable objects. The constructor keys entries by upper-cased label and value
 * names by their upper-cased form, widening the length limits to the longest seen. Most getters
 * upper-case the key and return "" or EMPTY_STRINGS when it is absent. activeList starts as the
 * hard list. useTempList points it at the soft list, and restoreList can merge soft into hard,
 * clears the list then active, and points back to the hard list.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** lookup tables for known qualifier names and values
  *
  */
public class KnownQualifierTable implements BiddingQualities, BridgeBidConstants
{

/**
 * Start at 20 and 40 and are only raised in the constructor, to the longest label and value name
 * found, so they never fall below those values.
 */
public int maxNameLength ;
public int maxValueLength ;

/** hash by name */
private Hashtable<String, NameList> nameHash ;

/** hash by value */
private Hashtable<String, String> valueHash ;

/** temporary hash */
private Hashtable<String, Variable> tempHash ;

/** all qualifiers by tag */
private Hashtable<String, String> allHash ;

/** currently active list */
private Vector<Variable> activeList ;

/** permanent until user reset */
private Vector<Variable> hardList ;

/** temporary list */
private Vector<Variable> softList ;

public KnownQualifierTable()
  {
  maxNameLength = 20 ;
  maxValueLength = 40 ;
  nameHash = new Hashtable<String, NameList>() ;
  valueHash = new Hashtable<String, String>() ;
  tempHash = new Hashtable<String, Variable>() ;
  allHash = new Hashtable<String, String>() ;
  // Both fields hold the same vector, so addToActive fills hardList until useTempList switches
  // activeList.
  activeList = hardList = new Vector<Variable>() ;
  softList = new Vector<Variable>() ;

  // note collision overwrites with greater index
  for (int i = 0; i < qualityDefinitions.length; i += 1)
    {
    NameList ni = qualityDefinitions[i] ;
    this.nameHash.put(ni.label.toUpperCase(), ni) ;

    if (ni.label.length() > maxNameLength)
      {
      maxNameLength = ni.label.length() ;
      }

    for (int j = 0; j < ni.names.length; j += 1)
      {
      // Maps the upper-cased form back to the stored spelling, so getValue given any casing
      // returns the spelling from the definitions.
      this.valueHash.put(ni.names[j].toUpperCase(), ni.names[j]) ;
      if (ni.names[j].length() > maxValueLength)
        {
        maxValueLength = ni.names[j].length() ;
        }
      }
    }

  for (int i = 0; i < patternArrays.length; i += 1)
    {
    String[] group = patternArrays[i] ;
    for (int p = 0; p < group.length; p += 1)
      {
      this.allHash.put(
        group[p].toUpperCase(), group[p]) ;
      }
    }
  }

 /** true if the name is known, ignoring case
   */
  public boolean isKnownName(String text)
    {
    // Every lookup here throws NullPointerException for a null key, either from toUpperCase or
    // from Hashtable.
    return this.nameHash.containsKey(text.toUpperCase()) ;
    }

  /** true if the value is known, ignoring case
    */
  public boolean isKnownValue(String text)
    {
    return this.valueHash.containsKey(text.toUpperCase()) ;
    }

  /**
   * Returns null when absent, unlike the string getters, which return "".
   */
  public NameList getEntry(String key)
    {
    if (this.nameHash.containsKey(key.toUpperCase()))
      {
      return this.nameHash.get(key.toUpperCase()) ;
      }
    return null ;
    }

  public Variable getCustomItem(String key)
    {
    if (this.tempHash.containsKey(key.toUpperCase()))
      {
      return this.tempHash.get(key.toUpperCase()) ;
      }
    return null ;
    }

  /** keep first item stored under key
    */
  public void addCustomItem(String key, Variable candi)
    {
    // Keys that differ only in case count as one key, so a later add under any casing of an
    // existing key is ignored.
    if (!this.tempHash.containsKey(key.toUpperCase()))
      {
      this.tempHash.put(key.toUpperCase(), candi) ;
      }
    }

  /** add to the currently active list
    */
  public void addToActive(Variable q)
    {
    this.activeList.addElement(q) ;
    }

  public void useTempList()
    {
    this.activeList = this.softList ;
    }

  /**
   * After useTempList, the cleared list is the soft one, so with m true its items survive in
   * hardList and with m false they are dropped. Called while hardList is active, the clear empties
   * hardList itself.
   */
  public void restoreList(boolean m)
    {
    if (m)
      {
      this.hardList.addAll(this.softList) ;
      }
    this.activeList.clear() ;
    this.activeList = this.hardList ;
    }

  /**
   * Clears resolved state on every custom item and on whichever list is active now; the inactive
   * list is left untouched.
   */
  public void resetItems()
    {
    Enumeration tempItems = this.tempHash.elements() ;
    while (tempItems.hasMoreElements())
      {
      ((Variable)tempItems.nextElement()).clearResolved() ;
      }

    Enumeration activeItems = this.activeList.elements() ;
    while (activeItems.hasMoreElements())
      {
      ((Variable)activeItems.nextElement()).clearResolved() ;
      }
    }

  public String getName(String key)
    {
    if (!this.nameHash.containsKey(key.toUpperCase()))
      {
      return "" ;
      }
    return this.nameHash.get(key.toUpperCase()).label ;
    }

  public String getValue(String key)
    {
    if (!this.valueHash.containsKey(key.toUpperCase()))
      {
      return "" ;
      }
    return this.valueHash.get(key.toUpperCase()) ;
    }

  public String getHelp(String key)
    {
    if (!this.nameHash.containsKey(key.toUpperCase()))
      {
      return "" ;
      }
    return this.nameHash.get(key.toUpperCase()).firstName ;
    }

  public String[] getValues(String key)
    {
    if (!this.nameHash.containsKey(key.toUpperCase()))
      {
      return EMPTY_STRINGS ;
      }
    return this.nameHash.get(key.toUpperCase()).names ;
    }

  public String[] getTags(String key)
    {
    if (!this.nameHash.containsKey(key.toUpperCase()))
      {
      return EMPTY_STRINGS ;
      }
    return this.nameHash.get(key.toUpperCase()).aliases ;
    }

  public String getSummary(String key)
    {
    if (!this.nameHash.containsKey(key.toUpperCase()))
      {
      return "" ;
      }
    return this.nameHash.get(key.toUpperCase()).description ;
    }

  /** look up tag as given, without case conversion
    */
  public String resolveAlias(String tag)
    {
    // allHash keys were stored upper-cased in the constructor, so a tag given in any other case
    // returns "".
    if (this.allHash.containsKey(tag))
      {
      return this.allHash.get(tag) ;
      }
    else
      {
      return "" ;
      }
    }

  /** print valueHash
    */
  public void printValues()
    {
    String nt = "bbknownqual showValueHash" ;
    System.out.println("") ;
    System.out.println(nt) ;
    // Values print in Hashtable enumeration order, not in definition order.
    Enumeration en = this.valueHash.elements() ;
    while (en.hasMoreElements())
      {
      System.out.println("  " + (String)en.nextElement()) ;
      }
    }

  /** for debug menu
    */
  public void printState()
    {
    // startupStage is raised for the print and lowered after, leaving it unchanged.
    BridgeGameMain.startupStage += 1 ;
    String nt = "bbknownqual showResetVars" ;
    System.out.println(TextUtils.indent() + nt + " size = " +
      this.activeList.size()) ;
    BridgeGameMain.startupStage -= 1 ;
    }

// ================

}
