/*
 * Holds one copy of each kind of item the editor can cut or paste: a rule group with its
 * sub-group, a counter or assessment, a rule, a deal file, a single deal and a whole ruleset. Each
 * kind has its own set of public fields, so several kinds can be held at once. pasteGroup and
 * pasteGroups fill the group fields and record the source ruleset. applyClipboard inserts a fresh
 * clone of the stored group into a target ruleset. describeClipboard and dumpClipboardState turn
 * the field state into TextBlock paragraphs for display.
 */
import java.util.Vector;

public class ClipboardSection implements BiddingSystemStrings, LayoutConstants {
   /**
    * Top-level clipboard node; its runtime class (RuleGroup, MacroCounter or other) decides how
    * applyClipboard inserts it.
    */
   public ExpressionNode group = null;
   /**
    * Set only by pasteGroups; null after pasteGroup, which describeClipboard reads as "not a main
    * group".
    */
   public ExpressionNode subGroup = null;
   /**
    * Ruleset the stored group came from; passed to insert calls as the source and used to name the
    * origin in describeClipboard.
    */
   public Ruleset ruleset = null;
   public ComponentBase rule = null;
   /**
    * Source ruleset of the stored rule; describeClipboard dereferences it whenever rule is set, so
    * both must be set together.
    */
   public Ruleset ruleRuleset = null;
   public ElementList dealsFile = null;
   public String dealsDirectory = null;
   public String dealsFileName = null;
   public Deal deal = null;
   public ElementList dealFileHandle = null;
   public String dealDirectory = null;
   public String dealFileName = null;
   /**
    * Whole-ruleset entry; describeClipboard reads rulesetName, sourceRulesetName and
    * sourceDirectory alongside it.
    */
   public Ruleset clipboardRuleset = null;
   public String sourceDirectory = null;
   public String sourceRulesetName = null;
   public String rulesetName = null;

   public void pasteGroups(Ruleset ruleset, ExpressionNode group, ExpressionNode subGroup) {
      // owningRuleset is set on the source nodes before cloning, so the copies are taken after the
      // source records its ruleset.
      group.owningRuleset = ruleset;
      subGroup.owningRuleset = ruleset;
      this.group = (ExpressionNode) group.cloneNode();
      this.subGroup = (ExpressionNode) subGroup.cloneNode();
      this.ruleset = ruleset;
   } // pasteGroups

   public void pasteGroup(Ruleset ruleset, ExpressionNode group) {
      group.owningRuleset = ruleset;
      this.group = (ExpressionNode) group.cloneNode();
      // Clears any sub-group left by an earlier pasteGroups, so the clipboard does not mix a new
      // group with an old sub-group.
      subGroup = null;
      this.ruleset = ruleset;
   } // pasteGroup

   public void applyClipboard(EditSessionFrame util, Ruleset ruleset, ViewTask task, BidderBase bidder, ExpressionNode node) {
      // On a name clash nothing is inserted; the work is handed to the Swing event thread as a
      // PickSpec carrying the same arguments, and the method returns at once.
      if (ruleset.hasNameConflict(group.getUnsetText(), group)) {
         SwingCallRunner.runOnEventThread(util, new PickSpec(12,
                                                             ruleset,
                                                             task,
                                                             bidder,
                                                             node));
         return;
      }
      RuleGroup newGroup;
      Assessment newSubGroup;
      MacroCounter newCounter;
      // The stored nodes are cloned again on every apply, so the inserted nodes are cloneNode
      // results, not the clipboard fields, and the clipboard can be applied repeatedly. The
      // RuleGroup branch needs subGroup set, as pasteGroups does; any group that is neither
      // RuleGroup nor MacroCounter is treated as an Assessment.
      if (group instanceof RuleGroup) {
         newGroup = (RuleGroup) group.cloneNode();
         newSubGroup = (Assessment) subGroup.cloneNode();
         newCounter = null;
      } else if (group instanceof MacroCounter) {
         newGroup = null;
         newSubGroup = null;
         newCounter = (MacroCounter) group.cloneNode();
      } else {
         newGroup = null;
         newSubGroup = (Assessment) group.cloneNode();
         newCounter = null;
      }
      // this.ruleset, the ruleset the group was copied from, goes in as the last argument, while
      // the ruleset parameter is the target receiving the insert.
      if (group instanceof RuleGroup)
         ruleset.insertGroup(newGroup,
                             newSubGroup,
                             node,
                             this.ruleset);
      else if (group instanceof MacroCounter)
         ruleset.insertCounter(newCounter,
                               node,
                               this.ruleset);
      else
         ruleset.insertAssessment(newSubGroup,
                                  node,
                                  this.ruleset);
      // Runs only after a successful insert; the name-clash path returns before reaching it.
      ruleset.markChanged();
   } // applyClipboard

   public void describeClipboard(Vector<TextBlock> text) {
      String s;
      text.addElement(new TextBlock(20480, 0));
      // Each filled kind adds its own paragraph, so a clipboard with both a deal and a rule yields
      // two paragraphs in field order.
      if ((group != null) || (rule != null) || (dealsFile != null) || (deal != null) ||
          (clipboardRuleset != null)) {
         if (group != null) {
            // A sub-group marks a main group; without one, isEmpty separates a counter from an
            // assessment.
            if (subGroup != null) {
               s = "There is a main group in the clipboard. ";
            } else {
               if (group.isEmpty())
                  s = "There is a counter in the clipboard. ";
               else
                  s = "There is an assessment in the clipboard. ";
            } // else
            // Names the origin through the ruleset field, so the group's source ruleset must be
            // non-null here.
            s = s + "Its name is \"" + group.getUnsetText() +
                "\". It is from the ruleset named \"" + ruleset.getName() +
                "\" which is in the file \"" + ruleset.getFileName() + "\".";
            text.addElement(new TextBlock(s));
            text.addElement(new TextBlock("\n\n"));
         } // if
         if (rule != null) {
            s = "There is a rule in the clipboard. It is from the ruleset named \"" +
                ruleRuleset.getName() + "\" which is in the file \"" +
                ruleRuleset.getFileName() + "\".";
            text.addElement(new TextBlock(s));
            text.addElement(new TextBlock("\n\n"));
         } // if
         if (dealsFile != null) {
            s = "There is a file of deals in the clipboard. Its name is \"" +
                dealsFileName + "\". It is from the directory \"" + dealsDirectory + "\".";
            text.addElement(new TextBlock(s));
            text.addElement(new TextBlock("\n\n"));
         } // if
         if (deal != null) {
            s = "There is a deal in the clipboard. It is from the deal file \"" +
                dealFileName + "\". The file is in the directory \"" + dealDirectory + "\".";
            text.addElement(new TextBlock(s));
            text.addElement(new TextBlock("\n\n"));
         } // if
         if (clipboardRuleset != null) {
            s = "There is a ruleset in the clipboard. Its name is \"" +
                rulesetName + "\". It is a copy of the ruleset \"" + sourceRulesetName +
                "\". That ruleset is from the directory \"" + sourceDirectory +
                "\".";
            text.addElement(new TextBlock(s));
            text.addElement(new TextBlock("\n\n"));
         } // if
      } else {
         s = "There is a nothing in the clipboard.";
         text.addElement(new TextBlock(81920, 0));
         text.addElement(new TextBlock(s));
         text.addElement(new TextBlock("\n\n"));
      } // else
   } // describeClipboard

   public void dumpClipboardState(Vector<TextBlock> text) {
      text.addElement(new TextBlock(20480, 0));
      // Emits only presence flags, one line per kind, e.g. "group: true false true" after
      // pasteGroup.
      String s = "group: " + (group != null) + " " + (subGroup != null) + " " +
                 (ruleset != null);
      text.addElement(new TextBlock(s));
      text.addElement(new TextBlock("\n\n"));
      s = "rule: " + (rule != null) + " " + (ruleRuleset != null);
      text.addElement(new TextBlock(s));
      text.addElement(new TextBlock("\n\n"));
      s = "filedeals: " + (dealsFile != null) + " " + (dealsDirectory != null) + " " +
          (dealsFileName != null);
      text.addElement(new TextBlock(s));
      text.addElement(new TextBlock("\n\n"));
      s = "filedeal: " + (deal != null) + " " + (dealFileHandle != null) + " " +
          (dealDirectory != null) + " " + (dealFileName != null);
      text.addElement(new TextBlock(s));
      text.addElement(new TextBlock("\n\n"));
      s = "ruleset: " + (clipboardRuleset != null) + " " + (sourceDirectory != null) +
          " " + (sourceRulesetName != null) + " " + (rulesetName != null);
      text.addElement(new TextBlock(s));
      text.addElement(new TextBlock("\n\n"));
   } // dumpClipboardState
} // ClipboardSection
