/*
 * Runs on request to show the edit window for one configuration, reusing any child frame of
 * windows whose config name equals assessment.name. A match is restored to normal state and
 * raised. With no match, a new EditSessionFrame is built, initialised, stored as
 * owner.sectionView, registered as a child of windows and titled.
 */
import java.awt.Frame;
import java.util.Vector;

public class ReviewWindowOpener implements Runnable, DebugMenuConstants
{
  public EditSessionFrame windows;
  public Ruleset owner;
  public Configuration assessment;
  public Vector<String> labels;
  public Vector<ChoiceSelection> items;

  public ReviewWindowOpener(EditSessionFrame windows, Ruleset owner, Configuration assessment, Vector<String> labels, Vector<ChoiceSelection> items)
  {
    this.windows = windows;
    this.owner = owner;
    this.assessment = assessment;
    this.labels = labels;
    this.items = items;
  }

  @Override
  public void run()
  {
    EditSessionFrame the_one = null;
    String config_name;
    for (int i = 0;  i < windows.childFrameCount();  ++i)
    {
      the_one = windows.getChildFrame(i);
      config_name = the_one.getConfigName();
      if (assessment.name.equals(config_name))
      {
        // Already open: restore it and bring it to the front.
        the_one.setExtendedState(the_one.getExtendedState() & Frame.NORMAL);
        the_one.toFront();
        break;
      }
      // Reset so that finishing the loop without a match leaves null and triggers creation below.
      the_one = null;
    }
    if (the_one == null)
    {
      the_one = new EditSessionFrame(windows, owner, assessment, labels, items);
      the_one.initConfigWindow();
      owner.sectionView = the_one;
      windows.addChildFrame(the_one);

      the_one.setTitle();
    }
  }
}
