/*
 * Teaches a macro by splitting its bid paths around the first successful marker path and then
 * writing prompt text blocks, round by round, until no group of paths is left to teach.
 * processRule runs the parent's processing and then categorizeXpaths, whose lists later steer
 * displayPrompt, usesAlternateGroups and printDebug. Each round, runChecks and findMatchingXpaths
 * pick a group of untaught paths into ruleGroups, updateMode sets mode from it, and displayPrompt
 * hands the group to a renderer chosen by the first selected rule or by mode. ruleGroups,
 * selectedRules, mode and pendingEvent come from the parent XpathRuleSet.
 */
import java.util.Vector;

/**
 * Rule set that teaches a macro, comparing its actual result with the
 * desired result.
 */

public class TeachMacro extends XpathRuleSet implements TeachingConstants {
   //INSTANCE VARIABLES
   public Assessment macro;

   /**
    * Compared against "true" and "false" in isCandidate to decide which completely known paths to
    * teach.
    */
   public String desiredResult;
   /**
    * Starts as "false" and becomes the formatted group value of the first successful marker path.
    */
   public String actualResult;
   /** set by the question printers: true when the answer picked (pendingEvent) is the right one */
   public boolean answered;

   /**
    * Unsettled paths found before the first successful marker path, split into those ending in a
    * marker and those ending in a call.
    */
   public Vector<BidPath> precedingXpathsConc;
   public Vector<BidPath> precedingXpathsQual;

   public BidPath successfulXpathConc;
   public BidPath successfulXpathQual;
   public BidPath pendingXpath;

   /**
    * Unsettled paths after that successful path; here every path not ending in a marker goes to
    * the Qual list, not only those ending in a call.
    */
   public Vector<BidPath> followingXpathsConc;
   public Vector<BidPath> followingXpathsQual;

   //CONSTRUCTOR
   public TeachMacro(Assessment macroIn, String desiredResultIn) {
      super(macroIn);
      macro = macroIn;
      desiredResult = desiredResultIn;

      actualResult = "false";

      precedingXpathsConc = new Vector<BidPath>();
      precedingXpathsQual = new Vector<BidPath>();
      successfulXpathConc = null;
      successfulXpathQual = null;
      pendingXpath = null;
      followingXpathsConc = new Vector<BidPath>();
      followingXpathsQual = new Vector<BidPath>();

      // With no child, displayPrompt writes this macro's own prompt instead of delegating.
      childRuleSet = null;
   }

   //PUBLIC INSTANCE METHODS
   @Override
   public void processRule(KnowledgeBase kb) {
      super.processRule(kb);

      categorizeXpaths(kb);
   }

   public void categorizeXpaths(KnowledgeBase knowledge) {
      if (knowledge == null) {
         return;
      }

      BidPath xpath;
      for (int i=0; i<elements.size(); i++) {
         xpath = elements.elementAt(i);

         // Elements are read in order, so the first successful marker path splits the rest: [A
         // unsettled marker, B successful marker, C unsettled call] gives preceding Conc A,
         // successful B and following Qual C, while settled paths are left out of every list.
         if (successfulXpathConc == null) {
            if (xpath.lastIsMarker()) {
               if (xpath.isSuccessful()) {
                  successfulXpathConc = xpath;
                  // A successful marker path ends in a ConclusionRule, whose group value is
                  // formatted into actualResult.
                  ConclusionRule conc = (ConclusionRule)xpath.lastElement();
                  actualResult = conc.group.formatValue();
               }
               else if (!xpath.isSettled(knowledge)) {
                  precedingXpathsConc.addElement(xpath);
               }
            }
            else if (xpath.lastIsCall()) {
               // if call is resolved, etc., then filter out
               if (!xpath.isSettled(knowledge)) {
                  precedingXpathsQual.addElement(xpath);
               }
            }
         }
         else {
            if (xpath.lastIsMarker()) {
               if (!xpath.isSettled(knowledge)) {
                  followingXpathsConc.addElement(xpath);
               }
            }
            else {
               if (!xpath.isSettled(knowledge)) {
                  followingXpathsQual.addElement(xpath);
               }
            }
         }
      }

      // Each nonempty group in turn is loaded alone into ruleGroups so resolveReferences works on
      // just that group; the final clear leaves ruleGroups empty for the first teaching round.
      if (successfulXpathConc != null) {
         ruleGroups.clear();
         ruleGroups.addElement(successfulXpathConc);
         resolveReferences(knowledge);
      }

      if (successfulXpathQual != null) {
         ruleGroups.clear();
         ruleGroups.addElement(successfulXpathQual);
         resolveReferences(knowledge);
      }

      if (precedingXpathsConc.size() > 0) {
         ruleGroups.clear();
         ruleGroups.addAll(precedingXpathsConc);
         resolveReferences(knowledge);
      }

      ruleGroups.clear();
   }

   @Override
   public String toString() {
      return macro.getName();
   }

   public String localize(String s) {
      return macro.getNameFor(s);
   }

   @Override
   public void evaluate(BidSelector selector, KnowledgeBase knowledge) {
      displayPrompt(selector, knowledge.suitRestrictions, knowledge, 1);
   }

   public void displayPrompt(BidSelector selector, Vector<TextBlock> blocks, KnowledgeBase knowledge, int level) {
      // Stored before any branch so every renderer called below sees this selector.
      pendingEvent = selector;

      // A child rule set takes over: its localized "true" text is queued as a question and it
      // builds the prompt one level deeper.
      if (childRuleSet != null) {
         knowledge.messages.addElement(NegationRewriter.toQuestion(childRuleSet.localize("true")));
         childRuleSet.displayPrompt(selector, blocks, knowledge, level+1);
      }

      else {
         ConsiderationFormatter.appendConsiderations(blocks, knowledge, false);
         blocks.addElement(new TextBlock("\n"));

         // With nothing selected yet, ruleGroups is seeded from the preceding marker paths, then
         // replaced by the successful path when one exists; mode is 201 in each case.
         if (selectedRules.size() == 0) {
            if (precedingXpathsConc.size() > 0) {
               ruleGroups.clear();
               ruleGroups.addAll(precedingXpathsConc);
               if (precedingXpathsConc.size() == 1) {
                  this.mode = 201;
               }
               else {
                  this.mode = 201;
               }
            }

            if (successfulXpathConc != null) {
               ruleGroups.clear();
               ruleGroups.addElement(successfulXpathConc);
               this.mode = 201;
            }

            if (selectedRules.size() == 0) {
               selectCandidates(knowledge);
            }
         }


         // An empty group means the next one must be found; if runChecks still finds none,
         // teaching ends with closing considerations, a finish message and a Continue selector.
         if (ruleGroups.size() == 0) {
            runChecks(knowledge);

            if (ruleGroups.size() == 0) {
               ConsiderationFormatter.appendConsiderations(blocks, knowledge, true);
               blocks.addElement(new TextBlock("\n"));
               blocks.addElement(new TextBlock(81920, 0));

                  blocks.addElement(new TextBlock("Finished teaching macro.\n\n"));
                  blocks.addElement(new TextBlock("Continue", 4, new BidSelector(5, this)));

               return;
            }
            else {
               // A new group was found, so earlier selections are dropped and selectCandidates
               // below picks from it.
               selectedRules.clear();
            }
         }

         if (selectedRules.size() == 0) {
            selectCandidates(knowledge);
         }

         // A fixed first selected rule goes to BidExplanationRenderer whatever the mode; otherwise
         // mode 302 goes to RuleDispatcher and any other mode to QuestionPrinter2.
         if (selectedRules.size() != 0) {
            if (selectedRules.elementAt(0).isFixed()) {
               BidExplanationRenderer.renderQuestion(this, blocks, knowledge);
            }
            else if (this.mode == 302) {
               RuleDispatcher.evaluateRule(this, blocks, knowledge);
            }
            else {
               QuestionPrinter2.printQuestion(this, blocks, knowledge);
            }
         }

         else {
              // With no selected rules the renderer follows mode alone; mode 1, which updateMode
              // sets for a single path ending in neither marker nor call, falls to the default and
              // writes the error text with a Quit selector.
              switch (this.mode) {
                 case 201:
                    YesNoQuestion.build(this, blocks, knowledge);                break;
                 case 202:
                    QuestionPrinter.appendQuestion(this, blocks, knowledge);    break;
                 case 301:
                    QuestionRenderer.renderQuestion(this, blocks, knowledge);   break;
                 case 302:
                    RuleDispatcher.evaluateRule(this, blocks, knowledge);               break;
                 default:
                    blocks.addElement(new TextBlock(81920, 0));
                    blocks.addElement(new TextBlock("Unknown type of xpath: " + this.mode + ".\n\n"));
                    blocks.addElement(new TextBlock("Quit", 4, new BidSelector(6)));
                    break;
              }
         }

      }
   }

   @Override
   protected boolean acceptsGroup(BidPath xpath) {

      // Every branch returns true, so any path is accepted.
      if (xpath.lastIsMarker()) {
         if (successfulXpathConc != null) {
            return true;
         }

         if (xpath.isSuccessful()) {
            return true;
         }

         if (this.usesAlternateGroups()) {
            return true;
         }

         return true;
      }
      else {
         return true;
      }
   }

   @Override
   protected void handleResult(BridgePlayer player) {
      BidPath xpath;

      // Each path starts at result 1 and drops to 2 at its first failing condition; nodes are
      // visited in order, so later nodes see the lowered value.
      for (int i=0; i<elements.size(); i++) {
         xpath = elements.elementAt(i);
         xpath.executionResult = 1;

         for (int j=0; j<xpath.size(); j++) {
            BidRuleNode node = xpath.elementAt(j);

            if (node.isAlertable() || node.isConvention()) {
               RuleCondition condition = (RuleCondition) node;
               // Alertable and convention nodes are conditions: the rule is evaluated for the
               // player, and any status other than "true" marks both the node and its whole path
               // with 2.
               condition.rule.evaluateCondition(player);


               if (condition.rule.getStatus() == "true") {
                  condition.executionResult = 1;
               }
               else {
                  condition.executionResult = 2;
                  xpath.executionResult = 2;
               }
            }
            else {
               // Competitive items are evaluated and pass-out conclusions applied only while the
               // path still holds 1, so nothing after a failed condition takes effect.
               if (node.isCompetitive()) {
                  if (xpath.executionResult == 1) {
                     QualifierConstraint qc = ( QualifierConstraint )node;
                     (qc.bidItem).evaluate(player);
                  }
               }
               else if (node.isPassOut()) {
                  if (xpath.executionResult == 1) {
                     ConclusionRule conc = (ConclusionRule)node;
                     (conc.group).apply(player);
                  }
               }

               // Non-condition nodes copy the path's current result, so a node after a failed
               // condition records 2.
               node.executionResult = xpath.executionResult;
            }
         }
      }
   }


   @Override
   protected void runChecks(KnowledgeBase kb) {
      // A new group is searched only when none is loaded, and references are resolved only when a
      // group exists.
      if (ruleGroups.size() == 0) {
         findMatchingXpaths(kb);
      }

      if (ruleGroups.size() != 0) {
         resolveReferences(kb);
      }
   }

   protected void findMatchingXpaths(KnowledgeBase kb) {
      BidPath xpath;
      BidPath first = null;

      for (int i=0; i<elements.size(); i++) {
         xpath = elements.elementAt(i);

         // The first candidate starts the group and fixes the reference path; later candidates
         // join only if sameSeatGroup accepts them against that first one.
         boolean keep = isCandidate(xpath);

         if (keep) {
            if (ruleGroups.size() == 0) {
               first = xpath;
            }
            else {
               if (!sameSeatGroup(first, xpath)) {
                  keep = false;
               }
            }
         }

         if (keep) {
            ruleGroups.addElement(xpath);
            xpath.teachState = 0;
         }

         // The walk stops after the first marker path whose priors are all passive or that is
         // successful, whether or not it joined, so paths beyond it wait for a later round.
         if (xpath.lastIsMarker() && xpath.allPriorsPassive() || xpath.lastIsMarker() && xpath.isSuccessful()) {
            break;
         }
      }

      updateMode();
   }

   private boolean isCandidate(BidPath xpath) {
      // Paths being taught or already taught never qualify, and only completely known paths ending
      // in a marker can.
      if (xpath.isBeingTaught()) {
         return false;
      }

      if (xpath.isTaught()) {
         return false;
      }

      if (xpath.lastIsMarker()) {
         if (xpath.isCompletelyKnown()) {
            // With desiredResult "true", a terminal path qualifies only if successful until a
            // successful path has been recorded, then any terminal path does; with "false", any
            // such path qualifies once a successful path is recorded, otherwise only terminal
            // ones.
            if (desiredResult == "true") {
               if (successfulXpathConc == null) {
                  if (xpath.lastIsTerminal() && xpath.isSuccessful()) {
                     return true;
                  }
               }
               else {
                  if (xpath.lastIsTerminal()) {
                     return true;
                  }
               }
            }
            else if (desiredResult == "false") {
               if (successfulXpathConc != null) {
                  return true;
               }
               else {
                  if (xpath.lastIsTerminal()) {
                     return true;
                  }
               }
            }
         }

         // Marker paths that did not qualify get teachState 1; call-ended paths keep their
         // teachState.
         xpath.teachState = 1;
      }

      return false;
   }

   /**
    * A next path with only passive priors always joins. Otherwise both paths must end in
    * conclusions of the same group (the same true or false value), and if the first path's priors are all calls, both must also
    * be single opening bids.
    */
   private boolean sameSeatGroup(BidPath first, BidPath next) {
      if (next.allPriorsPassive()) {
         return true;
      }

      if (first.lastIsMarker() && next.lastIsMarker()) {
         ConclusionRule firstConc = (ConclusionRule) first.lastElement();
         ConclusionRule nextConc = (ConclusionRule) next.lastElement();
         if (firstConc.group.getValue() == nextConc.group.getValue()) {
            if (!first.allPriorAreCalls()) {
               return true;
            }

            if (next.allPriorAreCalls() && first.isSingleOpeningBid() && next.isSingleOpeningBid()) {
               return true;
            }
         }
      }

      return false;
   }

   private void updateMode() {
      // One marker path gives 201, one call path 302, one path of neither kind 1; any other group
      // size, including an empty group, gives 201.
      if (ruleGroups.size() == 1) {
         BidPath xpath = ruleGroups.elementAt(0);

         if (xpath.lastIsMarker()) {
            this.mode = 201;
         }
         else if (xpath.lastIsCall()) {
            this.mode = 302;
         }
         else {
              this.mode = 1;
         }
      }
      else {
         this.mode = 201;
      }
   }

   @Override
   protected void selectCandidates(KnowledgeBase kb) {
      super.selectCandidates(kb);
   }

   public boolean hasAnyPrimaryCall() {
      return CallSequences.hasAnyPrimaryCall(elements);
   }

   public boolean hasAnySecondaryCall() {
      return CallSequences.hasAnySecondaryCall(elements);
   }

   public boolean hasRepeatedCall() {
      return CallSequences.hasRepeatedCall(elements);
   }

   /**
    * True as soon as any path's last element is flagged; an empty element list gives false.
    */
   public boolean hasPositionedXpath() {
      BidPath path;
      for (int i=0; i<elements.size(); i++) {
         path = elements.elementAt(i);

         if (path.lastIsFlagged()) {
            return true;
         }
      }

      return false;
   }


   @Override
   public boolean usesAlternateGroups() {
      // True only when categorizeXpaths found a successful marker path with all passive priors, at
      // least one preceding marker path and no following ones, and every preceding marker path
      // ends flagged; those lists must be filled first.
      if (successfulXpathConc == null) {
         return false;
      }

      if (precedingXpathsConc.size() == 0) {
         return false;
      }

      if (followingXpathsConc.size() > 0) {
         return false;
      }

      if (!successfulXpathConc.allPriorsPassive()) {
         return false;
      }

      for (int i=0; i<precedingXpathsConc.size(); i++) {
         BidPath pass = precedingXpathsConc.elementAt(i);

         if (!pass.lastIsFlagged()) {
            return false;
         }
      }


      return true;
   }

   public Vector<BidPath> getTeachableXpaths() {
      Vector<BidPath> teachable = new Vector<BidPath>();

      // With a primary call, the suit comes from the first path that is an alerted pair, and only
      // call paths ending in a suit call of that name are teachable; with no alerted pair the list
      // stays empty.
      if (hasAnyPrimaryCall()) {
         String suitName = "";
         BidPath xpath;

         for (int i=0; i<elements.size(); i++) {
            xpath = elements.elementAt(i);

            if (xpath.isAlertedPair()) {
               suitName = xpath.firstAlertedName();
               break;
            }
         }

         if (suitName != "") {
            for (int i=0; i<elements.size(); i++) {
               xpath = elements.elementAt(i);

               if (xpath.lastIsCall() && xpath.lastIsSuitCallNamed(suitName)) {
                  teachable.addElement(xpath);
               }
            }
         }
      }
      else {
         // Without a primary call every path ending in a marker is teachable.
         BidPath path;
         for (int i=0; i<elements.size(); i++) {
            path = elements.elementAt(i);

            if (path.lastIsMarker()) {
               teachable.addElement(path);
            }
         }
      }

      return teachable;
   }

   public int countTeachable() {
      // Matches the size of getTeachableXpaths, counting the same paths by the same two rules.
      if (hasAnyPrimaryCall()) {
         return countConcatenated();
      }

      return countSeatXpaths();
   }

   public int countConcatenated() {
      int count = 0;

      String suitName = "";
      BidPath xpath;

      for (int i=0; i<elements.size(); i++) {
         xpath = elements.elementAt(i);

         if (xpath.isAlertedPair()) {
            suitName = xpath.firstAlertedName();
            break;
         }
      }

      if (suitName != "") {
         for (int i=0; i<elements.size(); i++) {
            if (elements.elementAt(i).lastIsCall() && elements.elementAt(i).lastIsSuitCallNamed(suitName)) {
               count++;
            }
         }
      }

      return count;
   }

   /**
    * A concatenation macro chooses among its call paths (it has a primary call), so its
    * explanation lists the suit calls that countConcatenated counts.
    */
   public boolean isConcatenationMacro() {
      return hasAnyPrimaryCall();
   }

   /**
    * A seat macro has only seat paths: every path ends in a marker.
    */
   public boolean isSeatMacro() {
      return elements.size() > 0 && countSeatXpaths() == elements.size();
   }

   public int countSeatXpaths() {
      int count = 0;

      for (int i=0; i<elements.size(); i++) {
         if (elements.elementAt(i).lastIsMarker()) {
            count++;
         }
      }

      return count;
   }

   public boolean isFinished(KnowledgeBase kb) {
      // For a macro with uniform values and only allowed terms, teaching is finished once no path
      // is successful; otherwise every path must be settled. An empty element list counts as
      // finished either way.
      if (macro.hasUniformValues() && macro.hasOnlyAllowedTerms()) {
         for (int i=0; i<elements.size(); i++) {
            if (elements.elementAt(i).isSuccessful()) {
               return false;
            }
         }

         return true;
      }
      else {
         for (int i=0; i<elements.size(); i++) {
            if (!elements.elementAt(i).isSettled(kb)) {
               return false;
            }
         }

         return true;
      }
   }

   public void printDebug(int level, BridgePlayer player) {
      // Writes the macro's flags and each path list with its size to standard output, indented by
      // level spaces.
      System.out.println("");
      System.out.println(TextUtils.padRight(" ", level) + "bbteachmacro showMacroParsing " + macro.getName());
      String blank = TextUtils.padRight(" ", level+2);

      System.out.println(blank + "desiredResult = " + desiredResult + " actualResult = " + actualResult);
      System.out.println(blank + "isSimpleHomogenousMacro = " + macro.hasUniformValues() + " isBasicSimpleMacro = " + macro.isSimpleCondition() + " isTrivialMacro = " + macro.hasOnlyLeafTerms());
      System.out.println(blank + "isHandCountMacro = " + macro.isSimpleNegation() + " isSeatOrderMacro = " + macro.evaluateSeatOrder(player) + " isAbsolute = " + macro.hasOnlyAllowedTerms());

      System.out.println(blank + "precedingXpathsConc size = " + precedingXpathsConc.size());
      for (int i=0; i<precedingXpathsConc.size(); i++) {
         precedingXpathsConc.elementAt(i).dumpPath();
      }

      System.out.println(blank + "precedingXpathsQual size = " + precedingXpathsQual.size());
      for (int i=0; i<precedingXpathsQual.size(); i++) {
         precedingXpathsQual.elementAt(i).dumpPath();
      }

      if (successfulXpathConc == null) {
         System.out.println(blank + "successfulXpathConc = null");
      }
      else {
         System.out.println(blank + "successfulXpathConc");
         successfulXpathConc.dumpPath();
      }

      if (successfulXpathQual == null) {
         System.out.println(blank + "successfulXpathQual = null");
      }
      else {
         System.out.println(blank + "successfulXpathQual");
         successfulXpathQual.dumpPath();
      }

      System.out.println(blank + "followingXpathsConc size = " + followingXpathsConc.size());
      for (int i=0; i<followingXpathsConc.size(); i++) {
         followingXpathsConc.elementAt(i).dumpPath();
      }

      System.out.println(blank + "followingXpathsQual size = " + followingXpathsQual.size());
      for (int i=0; i<followingXpathsQual.size(); i++) {
         followingXpathsQual.elementAt(i).dumpPath();
      }
   }
}
