/*
 * Builds and handles a clickable listing for one counter view: the counters the view has selected,
 * in order, then every counter of the rule set, indented by depth. setDefaultRules fills the
 * inherited rules list with TextBlocks, subject 6 for view entries and subject 7 for rule-set
 * entries, each with its list index. handleClick maps a click back to its block; a subject 7 click
 * toggles that counter in the view, and a subject 6 click removes it or opens a popup whose choice
 * returns through makeCall. Each change to the selection ends with session.reloadRuleset().
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

class ShowViewCounters extends ViewTask implements BridgeConstants2, LayoutConstants, BridgeBidConstants, BridgeTerms
   {
   private Ruleset rules2;
   private CounterView view2;
   /**
    * Set by setShowDetails; it only takes effect when setDefaultRules next rebuilds the list.
    */
   private boolean showDetails;

   public ShowViewCounters(EditSessionFrame owner, Ruleset rules2, CounterView view2)
      {
      super(owner,null);
      this.rules2 = rules2;
      this.view2 = view2;
      showDetails = false;
      }

   public CounterView getCounterView() { return view2; }

   public void setShowDetails(boolean showDetails)
      {
      this.showDetails = showDetails;
      }

   @Override
   public void resetPanel()
      {
      }

   @Override
   public void dispatchResult(String line)
      {
      // The line is not used; the current rules and view are queued to the session as they stand.
      session.queueRuleList(rules,view);
      }

   @Override
   public void setDefaultRules(String hintText)
      {
      rules.clear();
      rules.addElement(new TextBlock(20480,0));
      rules.addElement(new TextBlock("Counters in this view:",320));
      rules.addElement(new TextBlock("\n\n"));
      rules.addElement(new TextBlock(40960,0,3));
      int formatRule = showDetails ? 80 : 0;
      if (view2.selected.size() == 0)
         rules.addElement(new TextBlock("   This view has no counters defined.\n"));
      else for (int i=0 ; i<view2.selected.size() ; i++)
         {
         rules.addElement(new TextBlock("   "));
         // The index i comes back as subject2 when this entry is clicked, and is used as a
         // position in view2.selected.
         rules.addElement(new TextBlock(6,i,view2.selected.elementAt(i),formatRule));
         rules.addElement(new TextBlock("\n"));
         }

      rules.addElement(new TextBlock("\n"));

      // hasIndent chooses base style 7 instead of 5, and each counter row is styled base plus
      // depth, so a depth-2 counter gets 9 with numbering and 7 without.
      boolean hasIndent = rules2.hasNumberedCounters();
      int initialDepth = hasIndent ? 7 : 5;
      rules.addElement(new TextBlock(40960,0,initialDepth));
      rules.addElement(new TextBlock("Counters:\n\n",320));
      Vector counters = rules2.getCounters();
      if (counters.size() == 0)
         rules.addElement(new TextBlock("   This set of rules has no counters defined."));
      else
         {
         // Depth of the row before, so a row is never more than one level deeper than the row
         // above it.
         int prevDepth = 0;

         for (int i=0 ; i<counters.size() ; i++)
            {
            if (i>0)
               rules.addElement(new TextBlock("\n"));

            MacroCounter counter = (MacroCounter)counters.elementAt(i);

            String name = counter.getName();
            boolean noDeal = counter.isPackagePrefix();
            boolean lastStarRed = counter.isWildcard();
            int depth = counter.getDepth();
            // first choose depth value
            if (noDeal || lastStarRed)
               {
               // Prefix and wildcard counters are drawn at depth 0, and the stored depth is
               // corrected to match.
               if (depth != 0)
                  counter.setDepth(0);
               depth = 0;
               }
            else if (depth < 1)
               {
               // With numbered counters the minimum depth is 1; without, negative depths become 0,
               // and an empty counter is styled like a prefix or wildcard one.
               if (hasIndent)
                  {
                  counter.setDepth(1);
                  depth = 1;
                  }
               else
                  {
                  if (depth < 0)
                     {
                     counter.setDepth(0);
                     depth = 0;
                     }
                  if (counter.size() == 0)
                     lastStarRed = true;
                  }
               }
            else if (depth > prevDepth+1)
               {// keep depth count sensible
               // For example, after a row at depth 1, a counter stored at depth 4 is set to 2.
               counter.setDepth(prevDepth+1);
               depth = prevDepth+1;
               }
            // now set style
            formatRule = initialDepth + depth;
            rules.addElement(new TextBlock(40960,0,formatRule));
            
            if (counter.isActive2())
               rules.addElement(new TextBlock(" * ",320));
            else if (counter.isMarked())
               rules.addElement(new TextBlock(" - ",320));
            else
               rules.addElement(new TextBlock("   "));

            // Indented rows get four spaces with numbering and two without, and from depth 2 a
            // further padRight(" ", (depth-1)*2) string, an argument of 4 at depth 3.
            if (depth > 0)
               {
               if (hasIndent)
                  rules.addElement(new TextBlock("    "));
               else
                  rules.addElement(new TextBlock("  "));

               if (depth > 1)
                  rules.addElement(new TextBlock(TextUtils.padRight(" ",(depth-1)*2)));
               }
            
            boolean noDealStyle = noDeal || lastStarRed;
            // The name's format sums 320 when noDealStyle is set, 8 when the view already holds
            // the name, and 80 with details shown, so a wildcard counter in the view with details
            // shown gets 408.
            formatRule = 0;
            if (noDealStyle)
               formatRule += 320;
            if (view2.contains(name))
               formatRule += 8;
            if (showDetails)
               formatRule += 80;
            if (noDeal && counter.isSingleLetterPrefix())
               rules.addElement(new TextBlock(" "));
            rules.addElement(new TextBlock(7,i,name,formatRule));

            prevDepth = depth;
            }
         }

      TextPaneUtil.updateOffsets(rules);
      }

//============== Various test methods

   @Override
   public void handleClick(Point pText, boolean rightClick, boolean makeChange)
      {
      // Ask for the highlight under the mouse cursor
      TextBlock tr = TextPaneUtil.findRunAt(view.textPane,pText,rules);
      reset();
      // A click on empty space or on a block with subject -1 only runs resetPanel.
      if (tr==null || tr.subject==-1)
         resetPanel();
      else
         {
         switch (tr.subject)
            {
            case -1:
               break;
            case 6:
               // A left click removes the entry at once; a right click offers moving or removing
               // it.
               if (rightClick)
                  showCounterMenu(tr,pText);
               else
                  removeCounter(tr);
               break;
            case 7:
               toggleCounter(tr);
               break;
            default:
               if (BridgeGameMain.debugMessages)
                  System.out.println("Unknown showview action: " + tr.subject);
               break;
            }
         }
      }

      private void removeCounter(TextBlock tr)
         {
         view2.selected.removeElementAt(tr.subject2);
         session.reloadRuleset();
         }

      private void showCounterMenu(TextBlock tr, Point pText)
         {
         reset();
         String [] counterItems;
         // Items depend on the entry's place: a lone entry can only be removed, the first cannot
         // move up and the last cannot move down; with three entries, index 2 gets "up 1" and
         // "remove from list".
         if (view2.selected.size() == 1)
            {
            counterItems = new String [1];
            counterItems[0] = "remove from list";
            }
         else if (tr.subject2 == 0)
            {
            counterItems = new String [2];
            counterItems[0] = "down 1";
            counterItems[1] = "remove from list";
            }
         else if (tr.subject2 == view2.selected.size()-1)
            {
            counterItems = new String [2];
            counterItems[0] = "up 1";
            counterItems[1] = "remove from list";
            }
         else
            {
            counterItems = new String [3];
            counterItems[0] = "up 1";
            counterItems[1] = "down 1";
            counterItems[2] = "remove from list";
            }
         showPopup(tr,pText,counterItems);
         }
   
      private void toggleCounter(TextBlock tr)
         {
         // Looks the name up by index in the rule set, then appends it to the view list if absent
         // or removes it if present.
         String counterName = rules2.getCounters().elementAt(tr.subject2).getName();
         if (view2.selected.contains(counterName))
            {
            view2.selected.removeElement(counterName);
            }
         else
            {
            view2.selected.addElement(counterName);
            }
         session.reloadRuleset();
         }
   
//============== List box popup for view menu selection

      private void showPopup(TextBlock tr, Point pText, String [] counterItems)
         {
         reset();
         int x;
         int y;
         int heightText;
         int widthText;
         try
            {
            // Places the popup over the clicked block's text position; if that lookup fails, the
            // click point with zero width and height is used instead.
            Rectangle r = (Rectangle)view.textPane.modelToView2D(tr.options);
            x = r.x;
            y = r.y;
            widthText = r.width;
            heightText = r.height;
            }
         catch (Exception e) { x = pText.x; y = pText.y; heightText = 0; widthText = 0; }

         activeTask = new ButtonListPopup(session,this,tr,counterItems,null,view.scrollPane,x,y,widthText,heightText,-1,true);
         try
            { SwingUtilities.invokeAndWait(new ActionRunner2((ButtonListPopup)activeTask)); }
         catch (Exception e)
            {
            }
         }

      @Override
      public void makeCall(TextBlock tr, String selectedItem, boolean withNullChange4, BidListView lbox)
         {
         // Clears activeTask only when the reply comes from the popup it holds.
         if (lbox == activeTask)
            activeTask = null;

         switch (tr.subject)
            {
            case -1:
               break;
            case 6:
               performMenuAction(tr);
               break;
            default:
               if (BridgeGameMain.debugMessages)
                  System.out.println("Unknown showview change rule: " + tr.subject);
               break;
            }
         }

      /**
       * The texts tested here are those showCounterMenu offers, which never include "up 1" for the
       * first entry or "down 1" for the last, so subject2-1 and subject2+1 stay in range.
       */
      private void performMenuAction(TextBlock tr)
         {
         // The entry at subject2 is taken out and put back one place earlier; [a, b, c] at index 2
         // becomes [a, c, b].
         if (tr.changeText == "up 1")
            {
            String swap = view2.selected.elementAt(tr.subject2);
            view2.selected.removeElementAt(tr.subject2);
            view2.selected.insertElementAt(swap,tr.subject2-1);
            session.reloadRuleset();
            }
         else if (tr.changeText == "down 1")
            {
            // Likewise one place later; [a, b, c] at index 0 becomes [b, a, c].
            String swap = view2.selected.elementAt(tr.subject2);
            view2.selected.removeElementAt(tr.subject2);
            view2.selected.insertElementAt(swap,tr.subject2+1);
            session.reloadRuleset();
            }
         else if (tr.changeText == "remove from list")
            {
            view2.selected.removeElementAt(tr.subject2);
            session.reloadRuleset();
            }
         }
   }
