/*
 * An abstract, named, ordered list of Deal objects with a calendar set from a timestamp.
 * Index-based accessors check bounds and return null or do nothing on an out-of-range index
 * instead of throwing. Lookups use Deal.equals, and the per-element actions forward to the Deal's
 * own lifecycle methods. Several members are empty defaults that return nothing, an empty string
 * or zero, leaving subclasses to override them.
 */
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JFrame;

public abstract class ElementList implements BridgeConstants2, BiddingSystemStrings,
	LayoutConstants, DebugMenuConstants
{
public String name;
public Vector <String> names;
/**
 * getElements returns this same Vector, so a caller's changes to it change the list directly.
 */
public Vector <Deal> elements;
public GregorianCalendar calendar;

//==============================================================================
public ElementList (String name, long timeStamp)
//==============================================================================
{
this.name = name;
names = new Vector <String>();
elements = new Vector <Deal>();
calendar = new GregorianCalendar();
// The timestamp is milliseconds since the epoch, as setTimeInMillis expects.
calendar.setTimeInMillis (timeStamp);
}

public String getName() { return name; }

//==============================================================================
public String getDisplayName() { return DealUtils.fileBaseName (name); }
//==============================================================================

//==============================================================================
public Vector <String> getElementNames()
//==============================================================================
{
// A new Vector is built on each call, in element order, so editing it leaves the list unchanged.
Vector <String> newNames = new Vector <String>();
for (int i = 0; i < elements.size(); i++)
	newNames.addElement (elements.elementAt (i).getName());
return newNames;
}

//==============================================================================
public int size() { return elements.size(); } 
//==============================================================================
//==============================================================================
public Deal elementAt (int index)
//==============================================================================
{
// An out-of-range index gives null rather than an exception, e.g. index 3 on a list of 3.
if (index < 0 || index >= elements.size())
	return null;
return elements.elementAt (index);
}
//==============================================================================
public void insertElementAt (Deal newElement, int index)
//==============================================================================
{
// index equal to size is allowed and appends; negative or larger indexes are ignored without
// notice.
if (index < 0 || index > elements.size())
	return;
elements.insertElementAt (newElement, index);
}

//==============================================================================
public void remove (int index)
//==============================================================================
{
if (index < 0 || index >= elements.size())
	return;
elements.remove (index);
}
//==============================================================================
public void clear() { elements.clear(); }

/**
 * Returns -1 when no element equals the argument.
 */
public int indexOf (Deal element) { return elements.indexOf (element); }
public Vector <Deal> getElements() { return elements; }

public void clearSelection() { }

//==============================================================================
public GregorianCalendar getCalendar() { return calendar; }
//==============================================================================

//==============================================================================
public Deal find (Deal element)
//==============================================================================
{
// Returns the stored instance rather than the argument, the first one that equals it, or null when
// none matches.
for (int i = 0; i < elements.size(); i++)
	if (elements.elementAt (i).equals (element))
		return elements.elementAt (i);
return null;
}

//==============================================================================
public Deal last()
//==============================================================================
{
if (elements.size() < 1)
	return null;
return elements.elementAt (elements.size() - 1);
}

//==============================================================================
public Deal secondToLast()
//==============================================================================
{
// null unless the list holds at least two deals.
if (elements.size() < 2)
	return null;
return elements.elementAt (elements.size() - 2);
}

public void resetElement (int whichElement)
	{ if (whichElement >= 0 && whichElement < elements.size())
	{
	// onDealStarted runs before onReset; an out-of-range index does nothing.
	elements.elementAt (whichElement).onDealStarted();
	elements.elementAt (whichElement).onReset(); } }

public void setLevel (int asker) {}
public String getLabel (int index) { return ""; }
public String getTooltip (int index) { return ""; }
public void addItem (int ordinal, String itemName, int x, int y, int cWidth) { }
public int getSessionCount() { return 0; }

/**
 * Only sets show-all to true on the chosen deal; nothing in this class clears it.
 */
public void select (int msg_id)
	{ if (msg_id >= 0 && msg_id < elements.size())
	elements.elementAt (msg_id).setShowAll (true); }

/**
 * Loads the chosen deal; an out-of-range index does nothing.
 */
public void activate (int whichElement)
	{ if (whichElement >= 0 && whichElement < elements.size())
	elements.elementAt (whichElement).onLoad(); }

//==============================================================================
public void attach (JFrame addHere) {}
//==============================================================================

}
