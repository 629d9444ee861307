/*
 * Shows a configuration's conventions and selections as clickable text and writes edits back into
 * that configuration. setDefaultRules rebuilds the rules vector with a heading block, the config
 * name, one toggleable entry per convention and one entry per selection showing its current
 * choice. handleClick finds the run under the pointer and either toggles a convention or opens a
 * ButtonListPopup of choices. The popup's pick comes back through makeCall to set the selection
 * value. Each edit marks the ruleset changed, and dispatchResult queues the rules to the session's
 * view.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

// ===========================================================================
// ShowCnfgPanel - extends ViewTask
// ===========================================================================
  class ShowCnfgPanel extends ViewTask implements BridgeConstants2, LayoutConstants, BridgeBidConstants, BridgeTerms {
    private Ruleset ruleset;
    private Configuration config;
    private Vector<String> conventions;
    private Vector<ChoiceSelection> selections;
    /**
     * When set, 80 is added to the last argument of every entry block built in setDefaultRules.
     */
    public boolean indented; // indents the entries when set

    public ShowCnfgPanel(EditSessionFrame session, Ruleset ruleset, Configuration config, Vector<String> conventions, Vector<ChoiceSelection> selections) {
      super(session, null);
      this.ruleset = ruleset;
      this.config = config;
      
      // Conventions and selections come from ruleset; the matching constructor arguments are
      // ignored.
      this.conventions = ruleset.conventionNames;
      this.selections = ruleset.variants;
      indented = false;
    }
    
    @Override
    public void resetPanel() {
      
    }

    @Override
    public void dispatchResult(String selected) {
      // The selected value is ignored; the whole rules vector is queued.
      session.queueRuleList(rules, view);
    }
    
    @Override
    public void setDefaultRules(String filename) {
      // Cleared first so that repeated rebuilds do not append a second copy.
      rules.clear();
      rules.addElement(new TextBlock(20480, 0));
      
      // create rules vector
      rules.addElement(new TextBlock(config.name + "\n\n", 320));
      int startAt = (indented ? 80 : 0);
      rules.addElement(new TextBlock("  Conventions:\n", 320));
      // conventions
      for(int i=0; i<conventions.size(); i++) {
        String conventionKey = conventions.elementAt(i);
        rules.addElement(new TextBlock("    "));
        // The leading 2 matches the convention case in handleClick; conventions the config lacks
        // get startAt + 8 instead of startAt.
        if (config.hasConvention(conventionKey)) {
          rules.addElement(new TextBlock(2, i, conventionKey, startAt));
        } else {
          rules.addElement(new TextBlock(2, i, conventionKey, startAt + 8));
        }
        rules.addElement(new TextBlock("\n"));
      }
      // A blank line separates the two sections only when both have entries.
      if (conventions.size() > 0 && selections.size() > 0) {
        rules.addElement(new TextBlock("\n"));
      }
      if (selections.size() > 0) rules.addElement(new TextBlock("  Selections:\n", 320));
      // variants
      int nameLength = 0;
      for(int i=0; i<selections.size(); i++) {
        ChoiceSelection selection =  selections.elementAt(i);
        if (selection.name.length() > nameLength) {
          nameLength = selection.name.length();
        }
      }
      for(int i=0; i<selections.size(); i++) {
        ChoiceSelection selection =  selections.elementAt(i);
        String key = selection.name;
        rules.addElement(new TextBlock("    "));
        rules.addElement(new TextBlock(TextUtils.padRight(key, nameLength) + " = "));
        if (selection.choices.size() == 0) {
          // A selection with no choices shows "-" and passes -1 where a choice index would go.
          rules.addElement(new TextBlock(4, i, -1, "-", startAt));
        } else {
          String chosen = "";
          int which;
          // which ends at the first choice the config already holds, or at choices.size() when
          // none matches.
          for(which=0; which<selection.choices.size(); which++) {
            chosen = selection.choices.elementAt(which);
            if (config.hasSelectionValue(key, chosen)) { // initialize from config
              break;
            } else {
              chosen = "";
            }
          } // end for which
          // When nothing matched, the default from getChoice is written into the config, so
          // building the view can change the configuration.
          if (chosen == "") { // none configured, take the default choice
            chosen = selection.getChoice();
            config.addSelection(selection.name, chosen);
          }
          rules.addElement(new TextBlock(4, i, which, chosen, startAt));          
        }
        // No newline is added after the last selection.
        if (i < selections.size() -1) {
          rules.addElement(new TextBlock("\n"));
        }
      }
      // Offsets must be computed after every block is added so that findRunAt can map click points
      // to runs.
      TextPaneUtil.updateOffsets(rules);
    }

    // =======================================================================
    // handleClick
    // =======================================================================
    @Override
    public void handleClick(Point location, boolean alt, boolean shift) {
      TextBlock one = TextPaneUtil.findRunAt(view.textPane, location, rules);
      // Non-option runs return here, so the -1 case in the switch below is never reached from this
      // path.
      if (one == null || one.subject == -1) {
        // no option or not an option, reset to menu
        reset();
        return;
      }
      // got an option
      switch(one.subject) {
      case -1:
        break;
      case 2: // toggle convention
        applyChoice(one);
        break;
      case 4:
        openSelectionMenu(one, location, alt);
        break;
      default:
        if (BridgeGameMain.debugEnabled) {
          System.out.println("Unknown showcnfg action: " + one.subject);
        }
      }
    } // end handleClick

    private void applyChoice(TextBlock one) {
      // The run's text is the convention key that setDefaultRules stored, so it is toggled by
      // name.
      config.toggleConvention(one.text);
      ruleset.markChanged();
      return;
    }

    // from handleClick
    private void openSelectionMenu(TextBlock one, Point location, boolean altClick) {
      // subject2 indexes selections in the same order setDefaultRules used to number the entries.
      ChoiceSelection selection = selections.elementAt(one.subject2);
      String [] options = new String[selection.choices.size()];
      for(int i=0; i<selection.choices.size(); i++) {
        options[i] = selection.choices.elementAt(i);
      }
      // An in-range endOffset adds that choice as an alternative on the run before the popup
      // opens.
      if (one.endOffset > -1 && one.endOffset < selection.choices.size()) {
        one.addAlternative(selection.choices.elementAt(one.endOffset));
      }
      
      showPopup(one, location, options);
      
    }
    // ===========================================================================
    private void showPopup(TextBlock one, Point refPoint, String [] options) {
      reset();    
      // place the popup at the run's view position, falling back to the click point
      int x, y, width, height;
      // If the run's position cannot be mapped or converted, the popup falls back to the click
      // point with zero size.
      try {
        Rectangle r = (Rectangle)view.textPane.modelToView2D(one.options); 
        x = r.x; y = r.y; width = r.width; height = r.height;
      } catch (Exception exc) {
        x = refPoint.x; y = refPoint.y; width = 0; height = 0;
      }
      // Kept as activeTask so that makeCall can clear it when the answer comes from this popup.
      activeTask = new ButtonListPopup(session, this, one, options, null, view.scrollPane, x, y, width, height, -1, true);
      try {
        // Runs the popup action on the Swing event thread while this thread waits; any exception
        // is swallowed.
        SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup)activeTask));
      } catch (Exception ex) { }    
    } // end showPopup
    
    
    // ===========================================================================
    // makeCall
    // ===========================================================================
    @Override
    public void makeCall(TextBlock one, String newValue, boolean altClicked, BidListView whichButtonListPopup) {

      if (whichButtonListPopup == activeTask) activeTask = null;
      switch (one.subject) {
      case 4:
        applySelection(one, newValue);
        break;
      case -1:
        break;
      default:
        if (BridgeGameMain.debugEnabled) {
          System.out.println("Unknown showcnfg change rule: " + one.subject);
        }
      }    
    } // end makeCall

    /**
     * The value is stored under the selection's name, replacing the one setDefaultRules found or
     * defaulted.
     */
    private void applySelection(TextBlock one, String newValue) {
      ChoiceSelection selection = selections.elementAt(one.subject2);
      config.setSelectionValue(selection.name, newValue);
      ruleset.markChanged();
      return;
      
    }    
    
  } // end class ShowCnfgPanel
