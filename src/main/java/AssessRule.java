import java.util.Vector;

/**
 * A variable that refers to an assessment and evaluates it.
 */
public class AssessRule extends Variable implements LayoutConstants, 
DebugMenuConstants
{
 /// The assessment that is implemented by this symbol.
 private Assessment group = null;
 /// What path got executed to evaluate the condition.
 private String lastResult = "";
 /// Name of the assessment.
 public String assessName = "";

 /**
 * A constructor sets the name of a variable.
 * @param name the name of the variable
 */
 public AssessRule(String name)
 {
  super(name);
 }

 /**
 * This is a string to represent this assessment.
 * @param resolver "false" asks for the assessment's name for false
 * @return the assessment's name for false, or the variable's name
 */
 @Override
 public String toString(String resolver)
 {
  // This compares by reference, so only a string identical to the literal "false", such as another
  // literal, matches; an equal string built at run time falls through to the name.
  if (resolver == "false" && group != null)
   return group.getName(false);
  return name;
 }

 /**
 * Take the name from the group reference when the user selects or
 * deselects us.
 * @param yes is true if we are being selected.
 */
 @Override
 public void setSelected(boolean yes)
 {
  // The flag is ignored, and the name is refreshed from the group on both selecting and
  // deselecting.
  if (group != null)
   name = group.getName();
 }

 /**
 * @return The fixed priority of an assessment.
 */

 @Override
 public int getPriority()
 {
  return 2;
 }

 /**
 * The 3rd option indicates the result of an assessment.
 * @param resolver indicates the session context
 * @return the assessment's name for the given status
 */
 @Override
 public String formatEntry(BridgePlayer resolver, String std3, String std4, 
   IfRule rule)
 {
  // This needs a bound group, unlike the can... checks, which fall back to a lookup.
  return group.getNameFor(std4);
 }

 /**
 * Return the displayable string for the variable's status in the resolver.
 * @param resolver a virtual member of the system
 * @return the assessment's name for the resolved status
 */
 @Override
 public String describeIs(BridgePlayer resolver, IfRule rule)
 {
  return group.getNameFor(resolveStatus(resolver));
 }

 /**
 * Map a status name to the parallel string.
 * @param unlocalizedStatus is the assessed status of a variable.
 */
 public String evaluateString(String unlocalizedStatus)
 {
  return group.getNameFor(unlocalizedStatus);
 }
	
 /**
 * Link the group variable when its name is determined by the context.
 */
 public void bindGroup(Ruleset context)
 {
  if (context != null)
   group = context.findSelectorOrAssessment(name);
 }
 public void bindGroup(Assessment constraint)
 {
  group = constraint;
 }
 // Return the constraint found for the variable.
 public Assessment getGroup()
 {
  return group;
 }
 // Report which conclusion was reached in the most recent execution.
 public String getLastResult()
 {
  return lastResult;
 }

 /**
 * Can be used as a variable in a bid expression.
 * @return whether the symbol can be used for bidding
 */
 @Override
 public boolean isSelectable()
 {
  return true;
 }

 /**
 * Whether the assessment is a simple condition; looked up in the
 * current system when not yet bound.
 */
 public boolean canBid (BridgePlayer system)
 {
  // When no group is bound, the lookup is done afresh on each call, and the result is not stored.
  if (group == null)
   return system.getCurrentSystem().findSelectorOrAssessment(name)
     .isSimpleCondition();
  return group.isSimpleCondition();
 }

 /**
 * Whether the assessment has only leaf terms; looked up in the
 * current system when not yet bound.
 */
 public boolean canPlay (BridgePlayer system)
 {
  if (group == null)
   return system.getCurrentSystem().findSelectorOrAssessment(name)
     .hasOnlyLeafTerms();
  return group.hasOnlyLeafTerms();
 }

 /**
 * Is this group legal to use as an variable in an expression.
 * @return true if the group can be used.
 */
 public boolean isLegal(BridgePlayer system)
 {
  if (group == null)
   return system.getCurrentSystem().findSelectorOrAssessment(name)
     .isCompleteWith(system);
  return group.isCompleteWith(system);
 }

 /**
 * Whether the assessment is a simple negation; looked up in the
 * current system when not yet bound.
 */
 public boolean isOpen(BridgePlayer system)
 {
  if (group == null)
   return system.getCurrentSystem().findSelectorOrAssessment(name)
     .isSimpleNegation();
  return group.isSimpleNegation();
 }

 /**
 * Determine whether this variable is true for the current hand.
 * @param player an object that resolves variables
 * @return whether the condition is met.
 */
 public boolean isSatisfied(BridgePlayer player)
 {
  if (group == null)
   return player.getCurrentSystem().findSelectorOrAssessment(name)
     .evaluateSeatOrder(player);
  return group.evaluateSeatOrder(player);
 }	

 /**
 * Each Variable is responsible to telling what values can be evaluated.
 * @return the true/false names
 */
 @Override
 public String [] buildOutput(Ruleset subSys, IfRule r, Player resolver)
 {
  return trueFalseNames;
 }

 /**
 * Return the first of the true/false names as the default.
 */
 @Override
 public String getDefaultOption(Ruleset subSy, IfRule r, Player resolver)
 {
  return trueFalseNames[0];
 }

 /**
 * Return the default array of options for the Variable.
 * @return isPhrases
 */
 @Override
 public String [] getLines()
 {
  return isPhrases;
 }

 /**
 * Whether any variable used by the assessment's rules for "true"
 * accepts the source.
 * @param source The root of the variable phase structure.
 * @return Whether it made it.
 */
 @Override
 public boolean acceptsRule (KnowledgeBase source)
 {
  // This needs a bound group. Only the variables reached through the "true" rules are checked.
  TeachMacro genericBid = new TeachMacro
   (group, "true");
  genericBid.processRule (source);
  Vector <Variable> allVar = new Vector <> ();
  for (int i=0; i < genericBid.elements.size(); i++)
  {
   BidPath element = genericBid.elements.elementAt (i);
   element.collectSymbols (allVar);
  }

  // Accepted if any collected variable is accepted.
  for (int i=0; i<allVar.size(); i++)
  {
   Variable aFactor = allVar.elementAt(i);
   if (aFactor.acceptsRule (source))
    return true;
  }
  return false;

 }	


 /** 
 * Look up the assessment and execute it for the player.
 * @param player supplies many functions in runtime context.
 */
 @Override
 public void handleAction(Player player)
 {
  int loops = 0;
  // Look up the current version of the assessment.
  group = player.getCurrentSystem().findSelectorOrAssessment(name);
  // A missing assessment evaluates to false instead of failing.
  if (group == null)
   status = "false";
  else if (player instanceof BridgePlayer)
   executeInContext ((BridgePlayer)player);
  else
   executeOther ((Resolver)player);
 }	

/**
 * Executes the assessment's paths until one reaches a conclusion or all
 * are done; reports a loop once when the nesting limit is reached.
 * @param context the player for the execution.
 */
 public void executeInContext(BridgePlayer context)
 {
  int loops = 0;
  BooleanConclusion conclusion = null;
  // delayMillis acts as the nesting depth, with animationDelay as its limit. At the limit, the
  // result is false, and the loop error is shown only once, because slowMode then suppresses it.
  if (BridgeGameMain.delayMillis >= BridgeGameMain.animationDelay)
  {
   status = "false";
   if (BridgeGameMain.slowMode)
    return;
   showLoopError(context);
   BridgeGameMain.slowMode = true;
   return;
  }
  BridgeGameMain.delayMillis++;
  // The name is pushed so the loop error can list the assessments being evaluated, and it is
  // popped at the end together with the depth decrement.
  BridgeGameMain.stateStack.push(name);
  RuleExecutionState state = new RuleExecutionState(context);
  group.applyTo (state);
	// The trace dialog appears only outside dealing, auto play and bidding, and only for groups in
	// globalAssessments.
	if (!(BridgeGameMain.dealInProgress || BridgeGameMain.autoPlay
		  || BridgeGameMain.showBidding
		  || BridgeGameMain.gameView.isBidding ())
		 && 
    context.getCurrentSystem().globalAssessments.contains(group))
  {
   String title = "Executed a group listed in the file rgbtrace.txt";
   title += "\nName = " + group.getUnsetText();
   title += "\n            Deal: " + BridgeGameMain.gameView.getDeal();
   title += "\n       Deal Name: " + 
	BridgeGameMain.gameView.getDealName();
   title += "\n        Contract: " + 
	BridgeGameMain.gameView.getContract();
   title += "\n            Play: " + 
	BridgeGameMain.gameView.getPlay();
   title += "\n       Last rule: " + context.savedSeatIndex + 
	" " + TextUtils.padRight(context.savedSeatText, 40);
   title += "\n           Group: " + context.savedTag;
   Vector <TextBlock> dialogContents = new Vector <> ();
   dialogContents.addElement(new TextBlock(title));
   DialogLauncher.showDialog("Group Executed", 
	dialogContents);
  }	
  // Paths run until one reaches a conclusion or the group reports it is done, and the first
  // conclusion wins.
  do
  {
   group.stepEvaluation(context, state);
   if (state.ruleConclusion != null)
   {
    conclusion = state.ruleConclusion;
    lastResult = group.buildPathString(conclusion);
    break;	
		}
  }
  while (!state.done);
  // Having no conclusion counts as false.
  if (conclusion == null)
   status = "false";
  else
   status = conclusion.formatValue();
  BridgeGameMain.stateStack.pop();
  BridgeGameMain.delayMillis--;	
 }

/**
 * Nothing is executed for other resolvers.
 * @param resolver
 */
 public void executeOther(Resolver resolver)
 {
 }

/**
 * Shows an error dialog, centred on the main frame, naming the rule file
 * in which a loop was encountered and the assessments being evaluated.
 * @param player the current player.
 */
 private void showLoopError(BridgePlayer player)
 {
  int dialogWidth = BridgeGameMain.mainFrame.getWidth();
  int dialogHeight = BridgeGameMain.mainFrame.getHeight();
  int locx = BridgeGameMain.mainFrame.getLocationOnScreen().x;
  int locy = BridgeGameMain.mainFrame.getLocationOnScreen().y;
  int tw = 500;
  int th = 150;

  // This centres a 500 by 150 dialog on the main frame. For a frame of 1000 by 700 at (0,0), it
  // gives (250,275).
  int tx = locx + (dialogWidth-tw) / 2;
  int ty = locy + (dialogHeight-th) / 2;
  Vector <TextBlock> dialogContents = new Vector <> ();
  dialogContents.addElement(new TextBlock
	 (20480, 0));
  String OUTSTR = "A loop was encountered in this set of rules, ";
  if (BridgeGameMain.gameView.isBidding())
  {
   OUTSTR += player.getBiddingSystem().getName() + " ";
   OUTSTR += "(" + player.getBiddingSystem().getFileName() + ")";
   OUTSTR += ", while bidding.\r\n";
  } 
  else
  {
   OUTSTR += player.getPlayingSystem().getName() + " ";
   OUTSTR += "(" + player.getPlayingSystem().getFileName() + ")";
   OUTSTR += ", while playing.\r\n";
  }
  dialogContents.addElement(new TextBlock(OUTSTR));
  if (BridgeGameMain.batchRunning)
  {
   OUTSTR = "Deal " + BridgeGameMain.dealText + " from batch file ";
   OUTSTR += BridgeGameMain.seatOrderText + "\r\n";
   dialogContents.addElement(new TextBlock(OUTSTR));
  }
  if (!BridgeGameMain.stateStack.empty())
  {
   OUTSTR = "Check the following assessments:\r\n";
   dialogContents.addElement(new TextBlock(OUTSTR));
   dialogContents.addElement(new TextBlock
	 (40960, 2, 
	 4));
    
   // Remove duplicates.
   Vector <String> names = new Vector <> ();
   // An assessment nested in itself appears more than once on the stack, so each name is listed
   // once, in first-seen order.
   for (int i=0; i < BridgeGameMain.stateStack.size(); i++)
   {
    String candidate = BridgeGameMain.stateStack.elementAt(i);
    if (!names.contains(candidate))
     names.addElement(candidate);
   }
   for (int i=0; i < names.size(); i++)
   {
    String name = names.elementAt(i);
	// The last name has no line break, so the dialog does not end with an empty line.
	if (i < names.size() - 1)
     dialogContents.addElement(new TextBlock(name 
      + "\r\n"));
    else
     dialogContents.addElement(new TextBlock
      (name));
   }
  }
  new TextPopupDialog (
	 BridgeGameMain.mainFrame,
	 "Error", null, false,
		dialogContents,
		tw, th, tx, ty);
 }
 /**
   * Parses the right side of an if rule, which must be one of the
   * true/false names.
   * @return an error token, or the next parsed variable.
   */
  @Override
  public Variable parseRightSide (ParseBlock block)
  {
   // Only the true/false names are allowed on the right side, and anything else returns an error
   // token instead of a variable.
   if (!TextUtils.isInList
	 (block.description, trueFalseNames))
    return new ValueToken
	 (name + " (bbvassess) does not use " 
	 + block.description + " for the right side of an if rule");
   // Determines whether block contains an assessment
   BidConvention.parseSuitRule(block);
   if (block.advance())
    return super.parseRightSide(block);
   return block.nextBlock;
  }

  /**
   * If the block's word names an assessment, moves past the words and
   * sets the next block to a new AssessRule.
   * @param block My rendering of the current word.
   */
  public static void parseSuitRule (ParseBlock block)
  {
   if (!block.ruleset.getAssessmentNamesUpper ().contains
      (block.description.toUpperCase()))
    return;
   // Setting currWord to numWords consumes all remaining words.
   block.currWord = block.numWords;
   block.nextBlock = new AssessRule(block.text);
  }
}
