import java.util.Vector;

/** A named view holding an ordered list of selected entries.
 */
public class CounterView implements BiddingSystemStrings
{
  public String name;
  public Vector<String> selected;
  private boolean visible;
  private boolean active;

  /** Constructor:
   */
  public CounterView()
  {
    name = "not set";
    selected = new Vector();
  }
  
  /** Constructor:
   */
  public CounterView(String nameSet)
  {
    name = nameSet;
    selected = new Vector();
  }

  /** Accessor:
   */
  public void setName(String nameSet)
  {
    name = nameSet;
  }

  /** Is the input selection a member of the selected vector.
   */
  public boolean contains(String toCheck)
  {
    return selected.contains(toCheck);
  }

  /** Add an element to the selections.
   */
  public void addSelection(String toAdd)
  {
    // Duplicates are ignored, so each entry appears at most once.
    if (!selected.contains(toAdd))
      selected.addElement(toAdd);
  }

  /** Promote a selection.
   */
  public void moveUp(int toMoveUp)
  {
    // An out-of-range index is swallowed silently. The first entry stays first.
    try
      {
      // get element to move
      String temp = selected.elementAt(toMoveUp); 
      // remove the element
      selected.removeElementAt(toMoveUp);
      // re-insert it one place earlier
      selected.insertElementAt(temp, Math.max(toMoveUp-1, 0));
    }
    catch (Exception e)
      {
      }
  }
  
  /** Demote a selection.
   */
  public void moveDown(int toMoveDown)
  {
    // The last entry stays last.
    try
      {
      // get element to move
      String temp = selected.elementAt(toMoveDown); 
      // remove the element
      selected.removeElementAt(toMoveDown);
      // re-insert it one place later
      selected.insertElementAt(temp, Math.min(toMoveDown+1, selected.size()));
    }
    catch (Exception e)
      {
      }
  }

  /** Remove a selection.
   */
  public void removeSelection(String toRemove)
  {
    if (selected.contains(toRemove))
      selected.remove(toRemove);
  }

  /** Make this view visible and active.
   */
  public void activate()
  {
    // Activation also makes the view visible, while deactivate leaves visibility unchanged.
    visible = true;
    active = true;
  }
  
  /** De-activate this view.
   */
  public void deactivate()
  {
    active = false;
  }

  /** Reset the visible and activation status.
   */
  public void reset()
  {
    visible = false;
    active = false;
  }

  /** Accessor:
   */
  public boolean getVisible()
  {
    return visible;
  }

  /** Accessor:
   */
  public boolean getActive()
  {
    return active;
  }

  /** Remove the oldSelect value and append the newSelect value.
   */
  public void replaceSelection(Assessment pAssessment, String oldSelect, String newSelect)
  {
    // Only the first match is replaced, and the new value goes to the end rather than the old
    // position. The new value may duplicate an existing entry.
    for (int i = 0; i < selected.size(); i++)
      if (selected.elementAt(i).equals(oldSelect))
	{
	  selected.removeElementAt(i);
	  selected.addElement(newSelect);
	  break;
	}
  }

  /** Returns this view as XML text.
   */
  public String toXml(String indentText)	
  {
    // Lines end with CRLF; each selected entry is written on its own line, in list order.
    String retText = indentText + "<counterView>"+
      "<name>" + TokenConverter.unescapeText(name)+"</name>\r\n";
    for (int i = 0; i < selected.size(); i++)
      retText += indentText + "  <selected>" + TokenConverter.unescapeText(selected.elementAt(i)) + "</selected>\r\n";
    retText += indentText + "</counterView>\r\n";
    return retText;
  }

  }
