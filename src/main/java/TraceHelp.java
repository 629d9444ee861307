/*
 * Builds the help page that explains the rule tracer, appending TextBlock items to a vector the
 * caller supplies. fillHelp is the entry point. It copies the tracer's current state into static
 * fields: tracer, runner, selector list, current group, player, unit and phase wording. It then
 * picks one page builder based on whether a tracer exists, the runner's phase index, its selector
 * position and its call-stack depth. The builders read only those static fields, so they are valid
 * only after fillHelp has set them. The group page runs its helpers in a fixed order, and a bid
 * item is remembered between refreshes so the next group page can report that the bid was not
 * made.
 */
import java.util.Vector;

public class TraceHelp extends HelpPage2 implements BridgeBidConstants,DebugMenuConstants
{
  /**
   * Tracer window taken from BridgeGameMain.leadCard; null means no trace is running, and only the
   * intro page is built.
   */
  private static EditSessionFrame       currentTracer;
  private static RuleHelpPanel          ruleset;
  private static BridgeHintWriter       tracerState;
  /**
   * Execution state of the trace. It holds the phase index, the selector position (trickCount),
   * the call stack, the next and last executed items, the result message and any bid or play
   * found. Almost every branch in this class reads it.
   */
  private static RuleExecutionState     runner;
  private static Ruleset                selectors;
  /**
   * Rule group being traced; its description names the unit in the running, execute and finished
   * texts.
   */
  private static ExpressionNode         group;
  private static BridgePlayer           currentPlayer;
  private static Assessment             previousSelector;
  /**
   * Selector at the runner's current position, and previousSelector the one before it. fillHelp
   * leaves both null when the position is past the history or the result message is already
   * "true".
   */
  private static Assessment             selector;
  private static String                 phase;
  /**
   * Wording for the unit being run ("selector", "assessment" or "main group"), chosen in fillHelp
   * and reused in sentences on several pages.
   */
  private static String                 unitName;
  private static Vector<TextBlock>      panelItems;
  /**
   * Value passed to the command TextBlocks. addSelectorText and addCommandText set it, and
   * addExecuteText reuses it to line up its own entry, so it must be set before addExecuteText
   * runs.
   */
  private static int                    commandY;
  /**
   * Bid item announced on the last group page. It is kept across calls so a later group page can
   * say the bid could not be made.
   */
  private static AlertableBid           pendingBid=null;

public static void fillHelp(HelpContext help,Vector<TextBlock> lines)
{
   // Every builder appends to this shared reference, so the page ends up in the caller's vector.
   panelItems=lines;
   currentTracer=BridgeGameMain.leadCard;
   // The fields are static and would still hold the previous trace's objects, so each one is reset
   // when no tracer is open.
   if (currentTracer==null) {
      ruleset=null;
      tracerState=null;
      runner=null;
      selectors=null;
      group=null;
      // During bidding the bidder is used, otherwise the player to play. If that is null the
      // bidder is used anyway, so the intro sentence still has a name.
      if (BridgeGameMain.gameView.isBidding()) currentPlayer=BridgeGameMain.gameView.getCurrentBidder();
      else currentPlayer=BridgeGameMain.gameView.getCurrentPlayer();
      if (currentPlayer==null) currentPlayer=BridgeGameMain.gameView.getCurrentBidder();
      selector=null;
      previousSelector=null;
      unitName="";
    }
   else {
     // Both tracer panels are read here; the right panel supplies the runner, the selector list,
     // the current group and the player.
     ruleset=currentTracer.leftAsBidPanel();
     tracerState=currentTracer.rightAsBidPanel();
     runner=tracerState.getTraceState();
     selectors=tracerState.getSession();
     group=tracerState.getCurrentGroup();
     currentPlayer=tracerState.getBidding();
     // A selector exists only while the position is inside the history and no "true" result has
     // been recorded. For example, with a history of 3, trickCount 3 leaves both fields null.
     // trickCount 0 gives a selector but no previous one, because index -1 does not exist.
     if (runner.trickCount<runner.history.size()&&runner.message!="true") {
       selector=selectors.getSelector(runner.trickCount);
       if (runner.trickCount==0) previousSelector=null;
       else previousSelector=selectors.getSelector(runner.trickCount-1);
     }
     else {
       selector=null;
       previousSelector=null;
     }
     // Below phase 5 the runner is in the selector phase: an empty stack means the selector itself
     // is running, and any nested call is an assessment. From phase 5 a RuleGroup is the main
     // group, and anything else is an assessment.
     if (runner.phaseIndex<5) {   
       if (runner.getStack().size()==0) unitName="selector";
       else unitName="assessment";
     }
     else {
       if (group instanceof RuleGroup) unitName="main group";
       else unitName="assessment";
     }
   }
   // The phase word fills "to bid" or "to play" sentences on every page.
   if (BridgeGameMain.gameView.isBidding()) phase="bid";
   else phase="play";
   addTitle("How can I watch a player use the rules?",help,lines);
   lines.addElement(new TextBlock(20480,0));
   // Without a tracer the intro page is shown. In phase 1 the same test as at fillHelp's selector
   // step picks the selector page or the selector-end page. Phase 4 gives the finished page, and
   // other phases below 5 give the group page. From phase 5 the finished page appears only when
   // the tracer reports both the assessment ended and the main group traced.
   if (currentTracer==null) addIntroText();
   else {
     if (runner.phaseIndex<5) {
       if (runner.phaseIndex==1) {
         if (runner.trickCount<runner.history.size()&&runner.message!="true") addSelectorText();
         else addSelectorEndText();
       }
       else if (runner.phaseIndex==4) addFinishedText();
       else addGroupText();
     }
     else {
       if (tracerState.isAssessmentEnded()&&tracerState.isMainGroupTraced())
         addFinishedText();
       else addGroupText();
     }
     // Once the page is built, the rules window is raised above it when the keep-in-front
     // preference is on.
     if (BridgeGameMain.keepRulesInFront)
     BridgeGameMain.biddingRules.toFront();
   }
}

/**
 * Page for when no trace is running: tells whose turn it is and how to start the tracer. It clears
 * pendingBid so a bid remembered from an earlier trace is never reported.
 */
private static void addIntroText()
{
  panelItems.addElement(new TextBlock("The game has a built-in tracing facility, so that you can watch as "));
  panelItems.addElement(new TextBlock("the game follows the rules to select a bid or play. "));
  panelItems.addElement(new TextBlock("It is "+currentPlayer.toString()+"'s turn to "+phase+". "));
  panelItems.addElement(new TextBlock("To trace the "+phase+", right click on "));
  // The label comes from the table view, so the instruction names the same control the Control
  // Panel shows.
  panelItems.addElement(new TextBlock(0,1,4,BridgeGameMain.tableView.getNextActionLabel(),86));
  panelItems.addElement(new TextBlock(" in the Control Panel."));
  panelItems.addElement(new TextBlock("\n\n"));
  panelItems.addElement(new TextBlock("When the tracer starts, it comes up in a new window. "));
  panelItems.addElement(new TextBlock("The rules are displayed in the left panel of the window and trace commands in the right panel. "));
  panelItems.addElement(new TextBlock("The right panel also contains information about the tracing. "));
  panelItems.addElement(new TextBlock("You issue a command to the tracer by clicking on the command in the right panel."));
  panelItems.addElement(new TextBlock("\n\n"));
  panelItems.addElement(new TextBlock("The first thing the tracer does is run the selectors to determine which main group of rules to use. "));
  panelItems.addElement(new TextBlock("If a true selector is found, the main group of rules associated with the selector will be run. "));
  panelItems.addElement(new TextBlock("If no true selector is found, the tracer ends and no bid is made. If no bid is made, the game "));
  panelItems.addElement(new TextBlock("will make a default bid of pass for that player."));
  panelItems.addElement(new TextBlock("\n\n"));
  panelItems.addElement(new TextBlock("If you leave this help window open as you use the tracer, it will provide commentary about the tracer. "));
  panelItems.addElement(new TextBlock("Show them side by side, if you have enough room on your display."));
  panelItems.addElement(new TextBlock("\n"));
  pendingBid=null;
}

/**
 * Page shown while selectors are stepped through one at a time. The selector is non-null here
 * because fillHelp sets it under the same condition that routes to this page.
 */
private static void addSelectorText()
{
  panelItems.addElement(new TextBlock("The tracer is running selectors in order to determine which main group "));
  panelItems.addElement(new TextBlock("of rules to use for "+currentPlayer+" to "+phase+". "));
  panelItems.addElement(new TextBlock("The next selector to be run is "));
  panelItems.addElement(new TextBlock("\""+selector.getUnsetText()+"\"."));
  panelItems.addElement(new TextBlock("\n\n"));
  // Set before the first command entry and reused for both command entries and the note below
  // them.
  commandY=28;
  panelItems.addElement(new TextBlock("There are two commands in the right panel. "));
  panelItems.addElement(new TextBlock("\n\n"));
  panelItems.addElement(new TextBlock(40960,2,commandY));
  panelItems.addElement(new TextBlock("Run/Trace Next Selector",4));
  // The wording switches to "last selector" when the position is the final index. For example,
  // with 4 selectors, trickCount 3 equals 4 - 1.
  if (runner.trickCount==selectors.selectorCount()-1) {
    panelItems.addElement(new TextBlock(" - Left clicking will cause the tracer to run the last selector."));
  }
  else {
    panelItems.addElement(new TextBlock(" - Left clicking will cause the tracer to run the next selector and "));
    panelItems.addElement(new TextBlock("pause before going to the following selector."));
  }
  panelItems.addElement(new TextBlock("\n\n"));
  panelItems.addElement(new TextBlock(20480,commandY));
  if (runner.trickCount==selectors.selectorCount()-1) {
    panelItems.addElement(new TextBlock("Right clicking will cause the tracer to trace the rules in the last selector."));
  }
  else {
    panelItems.addElement(new TextBlock("Right clicking will cause the tracer to trace the rules in the next selector."));
  }
  panelItems.addElement(new TextBlock("\n\n"));
  panelItems.addElement(new TextBlock(40960,2,commandY));
  panelItems.addElement(new TextBlock("Run All Selectors",4));
  panelItems.addElement(new TextBlock("       - This will cause the tracer to run every selector in the ruleset without pause until "));
  panelItems.addElement(new TextBlock("either a true selector is found, or, the end of the selectors is reached. "));
  panelItems.addElement(new TextBlock("Most of the time you will want to simply run all of the selectors. "));
  panelItems.addElement(new TextBlock("The only time that you would want to trace a selector is when the correct selector "));
  panelItems.addElement(new TextBlock("is not being found by the game."));
  panelItems.addElement(new TextBlock("\n\n"));
  panelItems.addElement(new TextBlock(20480,commandY));
  panelItems.addElement(new TextBlock("Note: You can click on a selector that has not been run to select it. "));
  panelItems.addElement(new TextBlock("Selected selectors are highlighted in "));
  panelItems.addElement(new TextBlock("red",1));
  panelItems.addElement(new TextBlock(". Then, when you click \"Run All Selectors\""));
  panelItems.addElement(new TextBlock(", the tracer will run the selectors until it gets to a selected selector. "));
  panelItems.addElement(new TextBlock("When the tracer gets to a selected selector it will stop, "));
  panelItems.addElement(new TextBlock("giving you the opportunity to trace the selector."));
  panelItems.addElement(new TextBlock("\n\n"));
  // Colour legend for selector highlighting, added after the command descriptions.
  panelItems.addElement(new TextBlock(81920,0));
  panelItems.addElement(new TextBlock("The next selector to be run is highlighted in "));
  panelItems.addElement(new TextBlock("green",4));
  panelItems.addElement(new TextBlock(".                    "));
  panelItems.addElement(new TextBlock("\n"));
  panelItems.addElement(new TextBlock("Selectors that have been run and were false are highlighted in "));
  panelItems.addElement(new TextBlock("gray",8));
  panelItems.addElement(new TextBlock(".    "));
  panelItems.addElement(new TextBlock("\n"));
  panelItems.addElement(new TextBlock("If a selector has been run and was true, it will be highlighted in "));
  panelItems.addElement(new TextBlock("blue",3));
  panelItems.addElement(new TextBlock("."));
  panelItems.addElement(new TextBlock("\n"));
  panelItems.addElement(new TextBlock("Selected selectors are highlighted in "));
  panelItems.addElement(new TextBlock("red",1));
  panelItems.addElement(new TextBlock(".                              "));
  panelItems.addElement(new TextBlock("\n"));
  pendingBid=null;
}

/**
 * Page shown once selector stepping stops, either because the position ran past the history or
 * because a "true" result was recorded.
 */
private static void addSelectorEndText()
{
  panelItems.addElement(new TextBlock("The tracer is finished running the selectors. "));
  // A position past the history means no selector was true, so the game passes by default.
  // Otherwise the history element at trickCount is the selector that was true.
  if (runner.trickCount>=runner.history.size()) {
    panelItems.addElement(new TextBlock("No true selector was found. "));
    panelItems.addElement(new TextBlock("Therefore, no bid will be made by the rules and the game will make "));
    panelItems.addElement(new TextBlock("a default bid of pass for "+currentPlayer+"."));
  }
  else {
    panelItems.addElement(new TextBlock("The selector "));
    panelItems.addElement(new TextBlock("\""+runner.history.elementAt(runner.trickCount).getUnsetText()+"\""));
    panelItems.addElement(new TextBlock(" was found to be true. The associated rule group will be used "));
    panelItems.addElement(new TextBlock("to make "+currentPlayer+"'s "+phase+"."));
  }
  panelItems.addElement(new TextBlock("\n\n"));
  panelItems.addElement(new TextBlock("There is one command in the right panel. "));
  panelItems.addElement(new TextBlock("\n\n"));
  // Same test as above, so the single command offered matches the outcome just described.
  if (runner.trickCount>=runner.history.size()) {
    panelItems.addElement(new TextBlock(40960,2,15));
    panelItems.addElement(new TextBlock("End Tracer",4));
    panelItems.addElement(new TextBlock(" - left click to end the tracer."));
  }
  else {
    panelItems.addElement(new TextBlock(40960,2,21));
    panelItems.addElement(new TextBlock("Trace Main Group",4));
    panelItems.addElement(new TextBlock(" - left click to proceed with the tracer to the main group."));
  }
  panelItems.addElement(new TextBlock("\n"));
  // Cleared so a bid remembered before the selector phase ended is not reported on a later group
  // page.
  pendingBid=null;
}

/**
 * Builds the group page in a fixed order. addCommandText must come before addExecuteText, because
 * the latter aligns its entry using the commandY value that addCommandText just set.
 */
private static void addGroupText()
{
  addRunningText();
  panelItems.addElement(new TextBlock("\n\n"));
  addNextItemText();
  panelItems.addElement(new TextBlock("\n\n"));
  addCommandText();
  panelItems.addElement(new TextBlock("\n\n"));
  addExecuteText();
  panelItems.addElement(new TextBlock("\n\n"));
  addColorLegend();
  panelItems.addElement(new TextBlock("\n\n"));
  addLineText();
  panelItems.addElement(new TextBlock("\n\n"));
}

private static void addRunningText()
{
  // unitName was chosen in fillHelp, so the heading reads as selector, assessment or main group
  // depending on phase and stack depth.
  panelItems.addElement(new TextBlock("Running the "+unitName));
  panelItems.addElement(new TextBlock(" \""+group.getDescription()+"\"."));
}

/**
 * Describes the runner's next item by checking its runtime type in an else-if chain. The first
 * match wins, and an unmatched type gets the generic "Perform Next Test" text.
 */
private static void addNextItemText()
{
  // A bid announced on an earlier group page that is still remembered here is reported as not
  // made. It is then cleared so the message appears only once.
  if (pendingBid!=null) {
    String oldText=pendingBid.getStringForm().trim();
    panelItems.addElement(new TextBlock("The last rule specified a bid that could not be made because "));
    panelItems.addElement(new TextBlock(TextUtils.uncapitalize(oldText)+"."));
    panelItems.addElement(new TextBlock("\n\n"));
    pendingBid=null;
  }
  if (runner.nextExecute instanceof IfRule) {
    // This tracer flag decides whether the outcome is announced as true or false; the debug dump
    // below prints it under the label nextCondResult.
    if (tracerState.isPageOpened()) {
      // Chooses between calling the test an assessment and calling it a simple test; the
      // true/false wording is otherwise the same.
      if (((IfRule)runner.nextExecute).isLeftAssessmentTest()) {
        panelItems.addElement(new TextBlock("The next item in this "+unitName+" is the assessment "));
        panelItems.addElement(new TextBlock("\""+runner.nextExecute.getDescription()+"\". "));
        panelItems.addElement(new TextBlock("The assessment will be true."));
      }
      else {
        panelItems.addElement(new TextBlock("The next item in this "+unitName+" is a simple test, "));
        panelItems.addElement(new TextBlock("\""+runner.nextExecute.getDescription()+"\". "));
        panelItems.addElement(new TextBlock("The result will be true."));
      }
    }
    else {
      if (((IfRule)runner.nextExecute).isLeftAssessmentTest()) {
        panelItems.addElement(new TextBlock("The next item in this "+unitName+" is the assessment "));
        panelItems.addElement(new TextBlock("\""+runner.nextExecute.getDescription()+"\". "));
        panelItems.addElement(new TextBlock("The assessment will be false."));
      }
      else {
          panelItems.addElement(new TextBlock("The next item in this "+unitName+" is a simple test, "));
          panelItems.addElement(new TextBlock("\""+runner.nextExecute.getDescription()+"\". "));
          panelItems.addElement(new TextBlock("The result will be false."));
      }
    }        
  }
  else if (runner.nextExecute instanceof BooleanConclusion) {
    panelItems.addElement(new TextBlock("The next item is a "+((BooleanConclusion)runner.nextExecute).formatValue()+" conclusion."));
  }
  else if (runner.nextExecute instanceof SetAction) {
    panelItems.addElement(new TextBlock("The next item sets the value of a counter."));
  }
  else if (runner.nextExecute instanceof PairPhrase) {
    // The item is checked as a PairPhrase but read through the SetOperation cast, which supplies
    // the variable name and its new value text.
    SetOperation setAction=(SetOperation)runner.nextExecute;
    panelItems.addElement(new TextBlock("The next item sets the value of \""+setAction.getName()+"\" to "));
    panelItems.addElement(new TextBlock("\""+setAction.getRightOperandText()+"\"."));
  }
  else if (runner.nextExecute instanceof Comment) {
    panelItems.addElement(new TextBlock("The next item is a comment."));
  }
  else if (runner.nextExecute instanceof AlertableBid) {
    AlertableBid returnBid=(AlertableBid)runner.nextExecute;
    // remembered so the next pass can explain a bid that could not be made
    pendingBid=returnBid; 
    BidPhrase bidObject=returnBid.getBid();
    String bidLevelName=bidObject.levelText();
    String suitName=bidObject.connectorWord();
    String bidName=bidObject.getFullName();
    // A bid with no parts is described by its full name alone; otherwise level, connector word and
    // full name are combined.
    if (bidObject.hasNoParts()) {
      panelItems.addElement(new TextBlock("The next item bids "+bidName+"."));
    }
    else {
      panelItems.addElement(new TextBlock("The next item makes a bid of "+bidLevelName+" "+suitName+" "+bidName+"."));
      // For an enabled bid, the name is passed through the current player's translation. The note
      // is added only when the result is a recognised suit name.
      if (bidObject.isEnabled()) {
        String annotatedSuit=currentPlayer.translateName(bidName);
        if (BridgeBidUtil.isSuitName(annotatedSuit)) {
          panelItems.addElement(new TextBlock(" Notice that "+bidName+" is set to "+annotatedSuit+"."));
        }
      }
      else if (bidObject.hasPartialSuit()) {
        // For a partial suit, the base suit is evaluated for the current player. If no bid
        // results, nothing is added; otherwise its suit is shown under its alternate name, but
        // only when it is a recognised suit name.
        CompoundTerm aBid=((NamedSuit)bidObject.getComponent()).getBaseSuit();
        aBid.handleAction(currentPlayer);
        AbstractBid suitBid=aBid.getPlayer();
        if (suitBid!=null) {
          String realSuit=suitBid.getSuit();
          if (BridgeBidUtil.isSuitName(realSuit)) {
            String annotatedSuit=BridgeBidUtil.toAlternateName(realSuit);
            panelItems.addElement(new TextBlock(" "+TextUtils.capitalize(bidName)+" is "+annotatedSuit+"."));
          }
        }
      }
    }
  }
  else if (runner.nextExecute instanceof PlayRule) {
    panelItems.addElement(new TextBlock("The next item plays a card."));
  }
  else {
    panelItems.addElement(new TextBlock("Perform Next Test"));
  }
}

/**
 * Points the reader to the right panel's line reference for the next item. The sentence about
 * qualities is added only when the player's quality store exists and has entries.
 */
private static void addLineText()
{
  panelItems.addElement(new TextBlock(20480,2));
  panelItems.addElement(new TextBlock("The tracer's right panel shows that "));
  panelItems.addElement(new TextBlock("the next item to be executed is from line "+runner.nextExecute.position));
  panelItems.addElement(new TextBlock(" of the ruleset's file."+" The right panel also shows information used to evaluate tests."));
  if (currentPlayer.getQualityStore()!=null&&currentPlayer.getQualityStore().size()>0) {
    panelItems.addElement(new TextBlock(" Notice that there have been some qualities set, also."));
  }
}

/**
 * Describes the command for the next item's type and sets commandY for that label. For example, an
 * assessment test sets 29 and a simple test sets 23. An unmatched type leaves commandY at the
 * value from the previous call.
 */
private static void addCommandText()
{
  panelItems.addElement(new TextBlock("There are two commands in the right panel. "));
  panelItems.addElement(new TextBlock("\n\n"));
  if (runner.nextExecute instanceof IfRule) {
    if (((IfRule)runner.nextExecute).isLeftAssessmentTest()) {
      commandY=29;
      panelItems.addElement(new TextBlock(40960,2,commandY));
      panelItems.addElement(new TextBlock("Run/Trace the Assessment",4));
      panelItems.addElement(new TextBlock(" - Left clicking will cause the tracer to run the assessment and "));
      panelItems.addElement(new TextBlock("go to the next item."));
      panelItems.addElement(new TextBlock("\n\n"));
      panelItems.addElement(new TextBlock(20480,commandY));
      panelItems.addElement(new TextBlock("Right clicking will cause the tracer to trace the rules in the assessment."));
    }
    else {
      commandY=23;
      panelItems.addElement(new TextBlock(40960,2,commandY));
      panelItems.addElement(new TextBlock("Perform Next Test",4));
      panelItems.addElement(new TextBlock("  - Left clicking will cause the tracer to perform the next test and "));
      panelItems.addElement(new TextBlock("go to the next item."));
    }
  }
  else if (runner.nextExecute instanceof BooleanConclusion) {
    commandY=26;
    panelItems.addElement(new TextBlock(40960,2,commandY));
    panelItems.addElement(new TextBlock("Accept the Conclusion",4));
    panelItems.addElement(new TextBlock(" - Left clicking will cause the tracer to accept the conclusion and "));
    panelItems.addElement(new TextBlock("pause before returning."));
  }
  else if (runner.nextExecute instanceof SetAction) {
    commandY=23;
    panelItems.addElement(new TextBlock(40960,2,commandY));
    panelItems.addElement(new TextBlock("Set the Counter",4));
    panelItems.addElement(new TextBlock("    - Left clicking will cause the tracer to set the counter's value and "));
    panelItems.addElement(new TextBlock("go to the next item."));
  }
  else if (runner.nextExecute instanceof PairPhrase) {
    commandY=23;
    panelItems.addElement(new TextBlock(40960,2,commandY));
    panelItems.addElement(new TextBlock("Set the Variable",4));
    panelItems.addElement(new TextBlock("   - Left clicking will cause the tracer to set the variable and "));
    panelItems.addElement(new TextBlock("go to the next item."));
  }
  else if (runner.nextExecute instanceof Comment) {
      commandY=23;
      panelItems.addElement(new TextBlock(40960,2,commandY));
      panelItems.addElement(new TextBlock("Read the Comment",4));
      panelItems.addElement(new TextBlock("   - Left clicking will cause the tracer to read the comment and "));
      panelItems.addElement(new TextBlock("go to the next item."));
  }
  else if (runner.nextExecute instanceof AlertableBid) {
    commandY=23;
    panelItems.addElement(new TextBlock(40960,2,commandY));
    panelItems.addElement(new TextBlock("Make the Bid",4));
    panelItems.addElement(new TextBlock("       - Left clicking will cause the tracer to make the bid and "));
    panelItems.addElement(new TextBlock("pause before exiting the tracer."));
  }
  else if (runner.nextExecute instanceof PlayRule) {
    commandY=23;
    panelItems.addElement(new TextBlock(40960,2,commandY));
    panelItems.addElement(new TextBlock("Play the Card",4));
    panelItems.addElement(new TextBlock("      - Left clicking will cause the tracer to play the card and "));
    panelItems.addElement(new TextBlock("pause before exiting the tracer."));
  }
  else {
    panelItems.addElement(new TextBlock("Perform Next Test"));
  }
}

/**
 * Adds the "Execute to the End" command, padded with a width derived from commandY. The width is
 * commandY minus the 18-character label minus 5. For example, 29 gives 6, 26 gives 3 and 23 gives
 * 0.
 */
private static void addExecuteText()
{
   panelItems.addElement(new TextBlock(40960,2,commandY));
   String labelText="Execute to the End";
   panelItems.addElement(new TextBlock(labelText,4));
   String spaceText=TextUtils.padRight(" ",commandY-labelText.length()-5);
   panelItems.addElement(new TextBlock(spaceText));
   panelItems.addElement(new TextBlock(" - Left clicking will cause the tracer to execute, without pausing, all "));
   panelItems.addElement(new TextBlock("of the rules in the "+unitName));
   panelItems.addElement(new TextBlock(", \""+group.getDescription()+"\", "));
   // In the selector phase, an empty stack means the selector itself is running, so only the
   // left-click action exists. Inside a nested assessment, a right-click option to run to the end
   // of the enclosing selector is added, naming the selector.
   if (runner.phaseIndex<5) {
      if (runner.getStack().size()==0)
         panelItems.addElement(new TextBlock("until either a conclusion, or, the end of the selector is reached."));
      else {
         panelItems.addElement(new TextBlock("until either a conclusion, or, the end of the "+unitName+" has been reached."));
         panelItems.addElement(new TextBlock("\n\n"));
         panelItems.addElement(new TextBlock(20480,commandY));
         panelItems.addElement(new TextBlock("Right clicking will cause the tracer to execute, without pausing, all "));
         panelItems.addElement(new TextBlock("of the rules from here to the end of the selector "));
         panelItems.addElement(new TextBlock("\""+selector.getDescription()+"\"."));
      }
   }
   else {
      // Compared by reference with the tracer's main group. Only when they are the same object
      // does the text promise to run on to a bid or play; otherwise a right-click option to finish
      // the main group is described.
      if (group==currentTracer.getGroup()) {
         panelItems.addElement(new TextBlock("until either a "+phase+", or, the end of the main group is reached."));
      }
      else {
          panelItems.addElement(new TextBlock("until either a conclusion, or, the end of the "+unitName+" has been reached."));
          panelItems.addElement(new TextBlock("\n\n"));
          panelItems.addElement(new TextBlock(20480,commandY));
          panelItems.addElement(new TextBlock("Right clicking will cause the tracer to execute, without pausing, all "));
          panelItems.addElement(new TextBlock("of the rules from here to the end of the main group "));
          panelItems.addElement(new TextBlock("\""+currentTracer.getGroup().getDescription()+"\"."));
      }
   }
}

/**
 * Static legend for test and setting highlighting on group pages; it does not depend on the trace
 * state.
 */
private static void addColorLegend()
{
   panelItems.addElement(new TextBlock(81920,0));
   panelItems.addElement(new TextBlock("The next test to be run will be highlighted in "));
   panelItems.addElement(new TextBlock("green",4));
   panelItems.addElement(new TextBlock(", if it will be true."));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("The next test to be run will be highlighted in "));
   panelItems.addElement(new TextBlock("red",1));
   panelItems.addElement(new TextBlock(", if it will be false. "));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("Tests that have been run and were true are highlighted in "));
   panelItems.addElement(new TextBlock("blue",3));
   panelItems.addElement(new TextBlock(".          "));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("Tests that have been run and were false are highlighted in "));
   panelItems.addElement(new TextBlock("gray",8));
   panelItems.addElement(new TextBlock(".         "));
   panelItems.addElement(new TextBlock("\n\n"));
   panelItems.addElement(new TextBlock("The next setting to be run will be highlighted in "));
   panelItems.addElement(new TextBlock("green",4));
   panelItems.addElement(new TextBlock(".                 "));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("Settings that have been run are highlighted in "));
   panelItems.addElement(new TextBlock("blue",3));
   panelItems.addElement(new TextBlock(".                     "));
}

/**
 * Reports how the finished unit ended, then offers one command. Phase 4 covers selector-phase
 * results; other phases cover the main group or an assessment called from it. The command is
 * chosen by call-stack depth.
 */
private static void addFinishedText()
{
  panelItems.addElement(new TextBlock("The "+unitName+", \""+group.getDescription()+"\", "));
  panelItems.addElement(new TextBlock("has finished running. "));
  if (runner.phaseIndex==4) {
    // A null selector here means fillHelp found the position past the history or a "true" result
    // already recorded. With an empty stack only "true" is reported as a true selector conclusion.
    if (selector==null) {
      if (runner.getStack().size()==0) {
        if (runner.message=="true") {
          panelItems.addElement(new TextBlock("A true conclusion to the selector was found. "));
          panelItems.addElement(new TextBlock("The associated rule group, \""+group.getDescription()+"\", will be used "));
          panelItems.addElement(new TextBlock("to make "+currentPlayer+"'s "+phase+"."));
        }
        else {
          panelItems.addElement(new TextBlock("A false conclusion to the selector was found. "));
          panelItems.addElement(new TextBlock("The associated rule group, \""+group.getDescription()+"\", will not be used."));
        }
      }
      else {
        // A nested assessment is true or false according to the last executed boolean conclusion.
        // If the last item was anything else, the assessment defaults to false.
        if (runner.lastExecute instanceof BooleanConclusion) {
          if (((BooleanConclusion)runner.lastExecute).getValue())
            panelItems.addElement(new TextBlock("A true conclusion to the assessment was found."));
          else
            panelItems.addElement(new TextBlock("A false conclusion to the assessment was found."));
        }
        else {
          panelItems.addElement(new TextBlock("No conclusion to the assessment was found, "));
          panelItems.addElement(new TextBlock("therefore, the assessment is false by default."));
        }
      }    
    }
    else {
      if (runner.getStack().size()==0) {
        // A selector with no rules is reported as false before its result message is checked.
        if (selector.size()==0) {
          panelItems.addElement(new TextBlock("This selector has no rules, and is, therefore, false by default. "));
          panelItems.addElement(new TextBlock("The associated rule group, \""+group.getDescription()+"\", will not be used."));
         }   
         else if (runner.message=="true") {
           panelItems.addElement(new TextBlock("A true conclusion to the selector was found. "));
           panelItems.addElement(new TextBlock("The associated rule group, \""+group.getDescription()+"\", will be used "));
           panelItems.addElement(new TextBlock("to make "+currentPlayer+"'s "+phase+"."));
         }
         else if (runner.message=="false") {
           panelItems.addElement(new TextBlock("A false conclusion to the selector was found. "));
           panelItems.addElement(new TextBlock("The associated rule group, \""+group.getDescription()+"\", will not be used "));
           panelItems.addElement(new TextBlock("to make "+currentPlayer+"'s "+phase+"."));
         }
         else {
           panelItems.addElement(new TextBlock("No conclusion to the selector was found, "));
           panelItems.addElement(new TextBlock("therefore, the selector is false by default. "));
           panelItems.addElement(new TextBlock("The associated rule group, \""+group.getDescription()+"\", will not be used "));
           panelItems.addElement(new TextBlock("to make "+currentPlayer+"'s "+phase+"."));
         }
      }
      else {
        // An assessment with no rules is reported as false before the last executed item is looked
        // at.
        if (group.size()==0)
          panelItems.addElement(new TextBlock("This assessment has no rules, and is, therefore, false by default."));
        else {
          if (runner.lastExecute instanceof BooleanConclusion) {
            if (((BooleanConclusion)runner.lastExecute).getValue())
              panelItems.addElement(new TextBlock("A true conclusion to the assessment was found."));
            else
              panelItems.addElement(new TextBlock("A false conclusion to the assessment was found."));
          }
          else {
            panelItems.addElement(new TextBlock("No conclusion to the assessment was found, "));
            panelItems.addElement(new TextBlock("therefore, the assessment is false by default."));
          }
        }
      }
    }
  }
  else {
    // Outside phase 4 with an empty stack, the main group has finished, so the bid or play found
    // by the rules is reported. A null result means the game's default applies.
    if (runner.getStack().size()==0) {
      if (BridgeGameMain.gameView.isBidding()) {
        if (runner.rulesBid==null) {
         panelItems.addElement(new TextBlock("No bid was found in the rules. By default, the game will "));
         panelItems.addElement(new TextBlock("bid pass for "+currentPlayer+"."));
        }
        else {
          panelItems.addElement(new TextBlock(currentPlayer+" will make a bid of "+runner.rulesBid));
          panelItems.addElement(new TextBlock(" as found in the rules."));
        }
      }
      else {
        if (runner.rulesPlay==null) {
          panelItems.addElement(new TextBlock("No play was found in the rules. By default, the game will "));
          panelItems.addElement(new TextBlock("play a card for "+currentPlayer+"."));
        }
        else {
          panelItems.addElement(new TextBlock(currentPlayer+" will play the "+runner.rulesPlay));
          panelItems.addElement(new TextBlock(" as found in the rules."));
        }
      }
    }
    else {
      // Same empty-group and last-conclusion checks as the assessment branch of the selector
      // phase.
      if (group.size()==0)
        panelItems.addElement(new TextBlock("This assessment has no rules, and is, therefore, false by default."));
      else if (runner.lastExecute instanceof BooleanConclusion) {
        if (((BooleanConclusion)runner.lastExecute).getValue())
          panelItems.addElement(new TextBlock("A true conclusion to the assessment was found."));
        else
          panelItems.addElement(new TextBlock("A false conclusion to the assessment was found."));
      }
      else {
        panelItems.addElement(new TextBlock("No conclusion to the assessment was found, "));
        panelItems.addElement(new TextBlock("therefore, the assessment is false by default."));
      }
    }
  }
  panelItems.addElement(new TextBlock("\n\n"));
  panelItems.addElement(new TextBlock("There is one command in the right panel. "));
  panelItems.addElement(new TextBlock("\n\n"));
  // Stack depth picks the return target. In phase 4: depth 0 returns to the selector list, depth 1
  // to the selector, and deeper to the calling assessment. In other phases: depth 0 ends the
  // tracer, depth 1 returns to the main group, and deeper returns to the calling assessment. For
  // example, depth 2 shows "Return to Calling Assessment".
  if (runner.phaseIndex==4) {
    if (runner.getStack().size()==0) {
      panelItems.addElement(new TextBlock(40960,2,32));
      panelItems.addElement(new TextBlock("Return to List of Selectors",4));
      panelItems.addElement(new TextBlock(" - Left clicking will return to the list of selectors."));
    }
    else if (runner.getStack().size()==1) {
      panelItems.addElement(new TextBlock(40960,2,23));
      panelItems.addElement(new TextBlock("Return to Selector",4));
      panelItems.addElement(new TextBlock(" - Left clicking will return to the calling selector."));
    }
    else {
      panelItems.addElement(new TextBlock(40960,2,33));
      panelItems.addElement(new TextBlock("Return to Calling Assessment",4));
      panelItems.addElement(new TextBlock(" - Left clicking will return to the calling assessment."));
    }
  }
  else {
    if (runner.getStack().size()==0) {
      panelItems.addElement(new TextBlock(40960,2,15));
      panelItems.addElement(new TextBlock("End Tracer",4));
      panelItems.addElement(new TextBlock(" - Left clicking will end the tracer."));
    }
    else if (runner.getStack().size()==1){
      panelItems.addElement(new TextBlock(40960,2,25));
      panelItems.addElement(new TextBlock("Return to Main Group",4));
      panelItems.addElement(new TextBlock(" - Left clicking will return to the main group."));
    }
    else {
      panelItems.addElement(new TextBlock(40960,2,33));
      panelItems.addElement(new TextBlock("Return to Calling Assessment",4));
      panelItems.addElement(new TextBlock(" - Left clicking will return to the calling assessment."));
    }
  }
  panelItems.addElement(new TextBlock("\n"));
}

/**
 * Diagnostic dump of the tracer's flags and status text. Each line pairs a short label with the
 * value from the matching tracer method.
 */
private static void addDebugState()
{
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("Talkdebug"));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("  group          = "+tracerState.getCurrentGroup().getClass().getName()+" "+tracerState.getCurrentGroup().getUnsetText()));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("  runningAll     = "+tracerState.isSelectorTraced()));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("  finalPage      = "+tracerState.isMainGroupTraced()));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("  done           = "+tracerState.isAssessmentEnded()));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("  amBusy         = "+tracerState.isRuleOpened()));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("  nextCondResult = "+tracerState.isPageOpened()));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("  lastOutput     = "+tracerState.getStatusText()));
   panelItems.addElement(new TextBlock("\n"));
}

/**
 * Diagnostic dump of the runner's fields. Each object field is checked for null, so an unset item
 * prints "null" instead of its class and text.
 */
private static void addExecRuleState()
{
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("Execrule"));
   panelItems.addElement(new TextBlock("\n"));
   if (runner.rulesBid==null)
      panelItems.addElement(new TextBlock("  rulesBid      = null"));
   else
      panelItems.addElement(new TextBlock("  rulesBid      = "+runner.rulesBid));
   panelItems.addElement(new TextBlock("\n"));
   if (runner.rulesPlay==null)
      panelItems.addElement(new TextBlock("  rulesPlay     = null"));
   else
      panelItems.addElement(new TextBlock("  rulesPlay     = "+runner.rulesPlay));
   panelItems.addElement(new TextBlock("\n"));
   if (runner.ruleConclusion==null)
      panelItems.addElement(new TextBlock("  ruleconc      = null"));
   else
      panelItems.addElement(new TextBlock("  ruleconc      = "+runner.ruleConclusion));
   panelItems.addElement(new TextBlock("\n"));
   // taskTypeNames is indexed by phaseIndex, so the phase index must lie within that array for
   // this line to work.
   panelItems.addElement(new TextBlock("    task        = "+runner.phaseIndex+" "+taskTypeNames[runner.phaseIndex]));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("  selector num  = "+runner.trickCount));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("         result = "+runner.message));
   panelItems.addElement(new TextBlock("\n"));
   panelItems.addElement(new TextBlock("  done          = "+runner.done));
   panelItems.addElement(new TextBlock("\n"));
   if (runner.lastExecute==null)
      panelItems.addElement(new TextBlock("  lastExecute   = null"));
   else
      panelItems.addElement(new TextBlock("  lastExecute   = "+runner.lastExecute.getClass().getName()+" "+runner.lastExecute.getUnsetText()));
   panelItems.addElement(new TextBlock("\n"));
   if (runner.nextExecute==null)
      panelItems.addElement(new TextBlock("  nextExecute   = null"));
   else
      panelItems.addElement(new TextBlock("  nextExecute   = "+runner.nextExecute.getClass().getName()+" "+runner.nextExecute.getUnsetText()));
   panelItems.addElement(new TextBlock("\n"));
   if (runner.currSaveData==null)
      panelItems.addElement(new TextBlock("  currSaveData  = null"));
   else
      panelItems.addElement(new TextBlock("  currSaveData  = "+runner.currSaveData.getClass().getName()+" "+runner.currSaveData.getUnsetText()));
   panelItems.addElement(new TextBlock("\n"));
   if (runner.matchedRule==null)
      panelItems.addElement(new TextBlock("  nextExecMacro = null"));
   else
      panelItems.addElement(new TextBlock("  nextExecMacro = "+runner.matchedRule.getClass().getName()+" "+runner.matchedRule.getUnsetText()));
   panelItems.addElement(new TextBlock("\n"));
   // Stack size is the nesting depth that the page builders use to tell a selector or main group
   // from a called assessment.
   panelItems.addElement(new TextBlock("  runStack size = "+runner.getStack().size()));
   panelItems.addElement(new TextBlock("\n"));
}
}
