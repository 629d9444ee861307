/*
 * Builds the text blocks that show a ruleset's default counter view and its list of counter views,
 * then turns clicks on those blocks into popup menus and edits on the ruleset. setDefaultRules
 * fills the inherited rules vector, and the clickable blocks carry the codes 1 (default-view
 * label) and 2 (one counter view, with its list index). handleClick finds the block under the
 * point and routes on its subject code. The popup answers through makeCall, which routes on the
 * same codes to change the default label or to move, edit, rename or delete an entry of
 * ruleset.counterViews. Edits write straight into the shared ruleset, and the list is only redrawn
 * when setDefaultRules runs again.
 */
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Shows the counter views of a ruleset. Lets the user pick the default
 * view, and move, edit, rename or delete the individual counter views.
 */
class CounterViewsPanel extends ViewTask
  implements BridgeConstants2, LayoutConstants,
	     BridgeBidConstants,
	     BridgeTerms
{
  /**
   * Holds counterViews and counterLabel; every menu action reads and writes this object directly.
   */
  private Ruleset  ruleset;
  /**
   * Only changes the width passed to the clickable blocks (80 when true, 0 otherwise), and only on
   * the next setDefaultRules.
   */
  private boolean  compact;

  // Constructor
  public CounterViewsPanel(EditSessionFrame frame, Ruleset ruleset)
  {
    super(frame, null);

    this.ruleset = ruleset;
    compact = false;
  }

  public void setCompact(boolean compact)
  {
    this.compact = compact;
  }

  @Override
  public void resetPanel()
  {
  }

  //Override of Default Implementation
  @Override
  public void dispatchResult(String choice)
  {
    // The choice is ignored: the rules built by the last setDefaultRules are queued to the session
    // together with this panel's view.
    session.queueRuleList(rules, view);
  }

  //Overrides Default Implementation
  @Override
  public void setDefaultRules(String choice)
  {
    // Cleared first so that each call rebuilds the page instead of appending a second copy.
    rules.clear();

    // The same width goes to the default-view block and to every counter-view block.
    int width = 0;

    if (compact) {
      width = 80;
    }

    rules.addElement(new TextBlock(20480, 0));
    rules.addElement(new TextBlock("Default View:", 
				   320));
    rules.addElement
      (new TextBlock(" "));

    String counterLabel = ruleset.counterLabel;

    rules.addElement(new TextBlock(1, 
				   counterLabel, width));
    rules.addElement(new TextBlock("\n\n"));
    rules.addElement
      (new TextBlock("Counter Views:",
		     320));
    rules.addElement(new TextBlock("\n\n"));
    rules.addElement
      (new TextBlock(40960, 0, 3));

    // With an empty list only this message is added, so no block with code 2 exists and no counter
    // menu can open.
    if (ruleset.counterViews.size() == 0) {
      rules.addElement(new TextBlock("   This set of rules has no counter views defined."));
    }
    else {
      for (int i=0; i < ruleset.counterViews.size(); i++) {
	CounterView view = ruleset.counterViews.elementAt(i);
	// Active is tested before visible, so a view that is both gets " * ". Each of the three
	// markers is three characters wide, which keeps the names aligned.
	if (view.getActive()) {
	  rules.addElement(new TextBlock(" * ", 320));
	}
	else if (view.getVisible()) {
	  rules.addElement(new TextBlock(" - ", 320));
	}
	else {
	  rules.addElement(new TextBlock("   "));
	}
	rules.addElement
	  (new TextBlock(2, i, view.name, width));
	rules.addElement(new TextBlock("\n"));
      }
    }

    // Runs once, after the whole list is built, because findRunAt looks up clicks in this same
    // vector.
    TextPaneUtil.updateOffsets(rules);
  }

  @Override
  public void handleClick(Point point, boolean left_click, boolean p)
  {
    // Null when the point is not over any block in rules.
    TextBlock tb = TextPaneUtil.findRunAt(view.textPane, point, rules);

    reset();

    // Clicks off every block, or on a block with subject -1, go to resetPanel, which does nothing
    // here.
    if (tb != null && tb.subject != -1) {
      switch (tb.subject) {
      case -1 :
        break;
      case 1 :
	showCounterMenu(tb, point);
	break;
      case 2 :
	handleCounterClick(tb, point, left_click);
	break;
      default:
	// Unknown codes are printed only in debug mode and are otherwise ignored.
	if (BridgeGameMain.isDebugMode) {
	  System.out.println("Unknown showviews action: " + tb.subject);
	}
	break;
      }
    }
    else {
      resetPanel();
    }
  }

  private void showCounterMenu(TextBlock tb, Point point)
  {
    reset();

    // The list gets one extra leading row. For example, views "A" and "B" give ["All counters",
    // "A", "B"].
    int longCount = ruleset.counterViews.size();

    String rowList[] = new String[longCount+1];
    rowList[0] = ("All counters");

    for (int i=0; i < longCount; i++) {
      CounterView view = ruleset.counterViews.elementAt(i);
      rowList[i+1] = view.name;
    }

    showPopupMenu(tb, point, rowList);
  }


  private void handleCounterClick(TextBlock textBlock, Point point,
				  boolean left_click)
  {
    // A left click opens the editor; any other click opens the context menu for that view.
    if (left_click) {
      openCounterEditor(textBlock);
    }
    else {
      showCounterContextMenu(textBlock, point);
    }
  }

  private void openCounterEditor(TextBlock textBlock)
  {
    // subject2 is the index stored by setDefaultRules.
    CounterView view = ruleset.counterViews.elementAt(textBlock.subject2);

    EditSessionFrame frame = null;
    Vector children = session.getChildFrames();

    // Looks for an open child frame that already shows this same view object. Frame is reset to
    // null after each miss, so it is non-null after the loop only on a match.
    for (int i=0; i < children.size(); i++) {
      frame = (EditSessionFrame)children.elementAt(i);
      if (frame.getCounterView() == view) {
	break;
      }

      frame = null;
    }

    if (frame == null) {
      // Only when no frame matched. The new frame is registered with the session before its window
      // is set up and titled.
      frame = new EditSessionFrame(session, ruleset, view);
      session.addChildFrame(frame);
      frame.initViewsWindow();
      frame.setTitle();
    }

    //Set the frame state to normal.
    frame.setExtendedState(frame.getExtendedState() & Frame.NORMAL);

    // Brings the found or newly created editor in front of the other windows.
    frame.toFront();
  }

  private void showCounterContextMenu(TextBlock tb, Point point)
  {
    reset();

    String rowList[];

    // Moves that would go past an end are left out. A single view gets only edit/rename/delete,
    // the first view gets "down 1", and the last gets "up 1". For example, with three views the
    // middle one (index 1) gets all five rows.
    if (ruleset.counterViews.size() == 1) {
      rowList = new String[3];
      rowList[0] = ("edit");
      rowList[1] = ("rename");
      rowList[2] = ("delete");
    }
    else if (tb.subject2 == 0) {
      rowList = new String[4];
      rowList[0] = ("down 1");
      rowList[1] = ("edit");
      rowList[2] = ("rename");
      rowList[3] = ("delete");
    }
    else if (tb.subject2 == ruleset.counterViews.size() - 1) {
      rowList = new String[4];
      rowList[0] = ("up 1");
      rowList[1] = ("edit");
      rowList[2] = ("rename");
      rowList[3] = ("delete");
    }
    else {
      rowList = new String[5];
      rowList[0] = ("up 1");
      rowList[1] = ("down 1");
      rowList[2] = ("edit");
      rowList[3] = ("rename");
      rowList[4] = ("delete");
    }

    showPopupMenu(tb, point, rowList);
  }

  // Helper method used to show a pop-up menu at the clicked text block
  private void showPopupMenu(TextBlock tb, Point point, String rowList[])
  {
    reset();

    Rectangle viewRectangle;

    int viewX;
    int viewY;
    int viewWidth;
    int viewHeight;

    // Anchors the popup on the screen rectangle of text position tb.options. On any exception it
    // falls back to the click point, with zero size.
    try {
      viewRectangle =
	(Rectangle)view.textPane.modelToView2D
	   (tb.options);

      viewX = viewRectangle.x;
      viewY = viewRectangle.y;
      viewWidth = viewRectangle.width;
      viewHeight = viewRectangle.height;
    }
    catch (Exception e) {
      viewX = point.x;
      viewY = point.y;
      viewWidth = 0;
      viewHeight = 0;
    }

    // Kept in activeTask so that makeCall can tell when this popup is the one answering.
    activeTask = new ButtonListPopup
      (session, this, tb, rowList, null, view.scrollPane,
       viewX, viewY, viewWidth, viewHeight, -1, true);

    try {
      // invokeAndWait runs the popup on the event thread and waits for it. Any exception is caught
      // and dropped, and activeTask keeps the popup.
      SwingUtilities.invokeAndWait(
            new ActionRunner2((ButtonListPopup)activeTask));
    }
    catch (Exception e) {
    }
  }

  @Override
  public void makeCall(TextBlock tb, String choice, boolean leftClick,
		       BidListView source)
  {
    // activeTask is cleared only when the answer comes from the popup stored in it.
    if (source == activeTask) {
      activeTask = null;
    }

    // Uses the same subject codes as handleClick.
    switch (tb.subject) {

    case -1 :
      break;
    case 1 :
      setDefaultView(tb, choice);
      break;
    case 2 :
      runCounterAction(tb, choice);
      break;
    default:
      if (BridgeGameMain.isDebugMode) {
        System.out.println("Unknown showviews change rule: " + tb.subject);
      }
      break;
    }
  }

  private void setDefaultView(TextBlock tb, String choice)
  {
    // Choosing the label already set returns early, without markChanged.
    if (ruleset.counterLabel.equals(choice)) {
      return;
    }

    ruleset.setCounterLabel(choice);

    ruleset.markChanged();
  }

  private void runCounterAction(TextBlock tb, String choice)
  {
    // A choice that matches none of the five menu strings does nothing.
    if (choice == "up 1") {
      moveCounterUp(tb, choice);
    }
    else if (choice == "down 1") {
      moveCounterDown(tb, choice);
    }
    else if (choice == "edit") {
      editCounter(tb, choice);
    }
    else if (choice == "rename") {
      renameCounter(tb, choice);
    }
    else if (choice == "delete") {
      deleteCounter(tb, choice);
    }
  }

  /**
   * Removes the view, then inserts it one slot earlier. For example, [A,B,C] at index 2 becomes
   * [A,B], then [A,C,B]. The menu offers "up 1" only when the index is above 0.
   */
  private void moveCounterUp(TextBlock tb, String choice)
  {
    CounterView view = ruleset.counterViews.elementAt(tb.subject2);
    ruleset.counterViews.removeElementAt(tb.subject2);

    ruleset.counterViews.insertElementAt(view, tb.subject2 - 1);

    ruleset.markChanged();
  }

  /**
   * For example, [A,B,C] at index 0 becomes [B,C], then [B,A,C]. The menu offers "down 1" only for
   * a view that is not last, so index+1 is at most the shortened size.
   */
  private void moveCounterDown(TextBlock tb, String choice)
  {
    CounterView view = ruleset.counterViews.elementAt(tb.subject2);
    ruleset.counterViews.removeElementAt(tb.subject2);

    ruleset.counterViews.insertElementAt(view, tb.subject2 + 1);

    ruleset.markChanged();
  }

  private void editCounter(TextBlock tb, String choice)
  {
    openCounterEditor(tb);
  }

  private void renameCounter(TextBlock tb, String choice)
  {
    // Passes the block's current text, the view name, to a PickSpec run on the event thread. The
    // ruleset is not changed in this method.
    PickSpec spec = new PickSpec
      (15, ruleset, this, panelHost, 1, tb.text);

    SwingCallRunner.runOnEventThread(this.session, spec);
  }

  private void deleteCounter(TextBlock tb, String choice)
  {
    // Deletes at once, with no confirmation step.
    ruleset.counterViews.removeElementAt(tb.subject2);

    ruleset.markChanged();
  }

  public void addCounterView(String name)
  {
    // Names are compared with equals, so matching is exact and case-sensitive. A duplicate shows a
    // warning and returns without adding anything.
    for (int i=0; i < ruleset.counterViews.size(); i++) {
      CounterView view = ruleset.counterViews.elementAt(i);
      if (view.name.equals(name)) {
	  String caption = 
	    "There is already a counter view named " + name;
	  DialogLauncher2.show(session, "Warning", caption, true);
	return;
      }
    }

    // A new view is appended at the end of the list.
    ruleset.counterViews.addElement(new CounterView(name));
  }

  public void renameCounterView(String oldName, String newName)
  {
    // Renames only the first view whose name equals oldName. If no view matches, nothing changes.
    for (int i=0; i < ruleset.counterViews.size(); i++) {
      CounterView view = ruleset.counterViews.elementAt(i);

      if (view.name.equals(oldName)) {
	view.name = newName;
	return;
      }
    }
  }
}
