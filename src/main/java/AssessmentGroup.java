import java.util.Vector;

/**
 * Group of bid paths produced by an assessment or selector rule.
 */
public class AssessmentGroup extends SegmentGroup implements PlayConstants,
    DebugMenuConstants {

  /**
   * The rule defining the assessment source.
   */
  public Assessment context;
  
  public String expectResult; // expected result value
  public String preferResult; // preferred result value
  
  public boolean isSelector; // true if source rule is a selector
  public String blockingName;  // name of the call that blocked the assessment

  /**
   * Create a new assessment group.
   */
  public AssessmentGroup(RuleNode parent,Assessment rule,String expect,String prefer,boolean selector) {
    super(parent,rule);
    context = rule;
    expectResult = expect;
    preferResult = prefer;
    isSelector = selector;
    blockingName = "";
  }
  
  public String getName() { return context.getName(); }
  public String getNameForExpect() { return context.getName(expectResult); }
  public String lookupValue () { return context.getNameFor(expectResult); }
  public String lookupValueWithFlag (boolean hasFlag) { return context.getNameFor(expectResult); }
  @Override
  public boolean isClosed() { return true; }
  @Override
  public boolean hasFailedAncestor() { return expectResult == "true"; }
  
  /**
   * Test whether the assessment has a single path that starts with an alerted bid.
   */
  public boolean isSingleSatisfied () {
    if (elements.size() != 1)
      return false;
    return elements.elementAt(0).startsWithAlertedBid();
  }
  
  /**
   * Test whether the assessment has one or two paths, all in seat-ask order.
   */
  public boolean hasLeadingSatisfied () {
    if (elements.size() == 0)
      return false;
    if (!elements.elementAt(0).isOrderOfSeatAsk())
      return false;
    if (elements.size() == 1)
      return true;
    if (!elements.elementAt(1).isOrderOfSeatAsk())
      return false;
    if (elements.size() == 2)
      return true;
    return false;
  }
  
  /**
   * Test whether any path of the assessment has suit data.
   */
  public boolean containsSatisfied () {
    int index;
    BidPath nextPath;
    
    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (nextPath.hasAnySuitData())
        return true;
    }
    return false;
  }
  
  /**
   * Check whether any of the bid paths contain a call to the given suit name.
   */
  public boolean matchesAny (String nameForSuit) {
    BidPath nextPath;
    int index;
    boolean foundMatch;
    
    foundMatch = false;
    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (nextPath.containsSuitCall(nameForSuit)) {
        foundMatch = true;
        break;
      }
    }
    return foundMatch;
  }

  /**
   * Check whether any of the bid paths contain a matching suit call
   * using the given resolver.
   */
  public boolean matchesAnyWith (Resolver resolver,String playerName,String callName) {
    BidPath nextPath;
    int index;
    boolean foundMatch;
    
    foundMatch = false;
    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (nextPath.containsSuitCallWith(resolver,playerName,callName)) {
        foundMatch = true;
        break;
      }
    }
    return foundMatch;
  }
  
  /**
   * Check the successful bid paths for the given name,
   * and return the decided answer of the first one found, or empty string.
   */
  public String resolveAnswer (String playerName) {
    int index;
    BidPath nextPath;
    String playerAnswer;

    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (nextPath.isSuccessful()) {
        playerAnswer = nextPath.describeFor (playerName);
        if (playerAnswer != "" && playerAnswer != "undecided")
          return playerAnswer;
      }
    }
    return "";
  }

  /**
   * Return the first decided answer of any bid path for the given name, or empty string.
   */
  public String resolveAnyAnswer (String playerName) {
    int index;
    BidPath nextPath;
    String playerAnswer;

    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      playerAnswer = nextPath.describeSymbol (playerName);
      if (playerAnswer != "" && playerAnswer != "undecided")
        return playerAnswer;
    }
    return "";
  }

  /**
   * Return the first decided answer by suit of a successful bid path
   * for the given name, or empty string.
   */
  public String resolveActiveAnswer (String partnerName) {
    int index;
    BidPath nextPath;
    String playerAnswer;

    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (nextPath.isSuccessful()) {
        playerAnswer = nextPath.describeBySuit (partnerName);
        if (playerAnswer != "" && playerAnswer != "undecided")
          return playerAnswer;
      }
    }
    return "";
  }

  /**
   * Get the PathGroup that defines the knowledge model for the rule
   * this assessment refers to.
   */
  public PathGroup getModel () {
    return ((AssessmentRule) parent).getRuleGroupOf();
  }

  /**
   * Test whether the given bid path is contained in this assessment group.
   */
  public boolean contains (BidPath path) {
    int index;
    BidPath nextPath;
    
    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (nextPath == path)
        return true;
      if (nextPath.contains(path))
        return true;
    }
    return false;
  }
  
  /**
   * Test whether the given variable is constrained by any paths in this group.
   */
  public boolean contains (Variable variable) {
    int index;
    
    for (index = 0; index < elements.size(); index++) {
      if (elements.elementAt(index).contains(variable))
        return true;
    }
    return false;
  }
  
  /**
   * Check if all bids in the assessment are valid in the knowledge model.
   */
  public boolean allMatch (KnowledgeBase model) {
    BidPath nextPath;
    int index;
    
    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (!nextPath.allBidsValidFor(model))
        return false;
    }
    return true;
  }
  
  /**
   * Test whether all bids in the assessment are previous passive bids.
   */
  public boolean allSatisfied () {
    int index;
    BidPath nextPath;
    
    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (!nextPath.allPriorsPassive())
        return false;
    }
    return true;
  }

  /**
   * Propagate a known string value from the given path to the rest of this assessment.
   */
  public void propagateFrom (BidPath startPath,String partnerName,String expectName) {
    int index;
    BidPath nextPath;
    
    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (startPath == nextPath)
        break;
    }
    
    for (; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      nextPath.constraints.setConstraint(partnerName,expectName);
    }
  }

  /**
   * Evaluate the assessment rule, collecting its bid paths into this group.
   */
  public boolean explore(Assignment assignment,Ruleset ruleSet,int br) {
    boolean status;
    
    // Entering at or past the pause depth fails the group with code 101 and sets the global pause
    // flag instead of evaluating; each nested call passes br + 1, so this bounds recursion.
    if (br >= BridgeGameMain.pauseDelay) {
      executionResult = 2;
      explanationCode = 101;
      BridgeGameMain.pauseAfterTrick = true;
      return false;
    }
    
    commonKnowledge = false;
    executionResult = 0;
    // The assignment carries a fresh scratch path only while the rule evaluates, and it is cleared
    // again afterwards so later groups never see this group's scratch state.
    if (assignment != null)
      assignment.groupInfo = new BidPath(null,assignment.gameState);
    context.resetModified();
    status = context.evaluateWith(assignment,ruleSet,this,elements,br + 1);
    if (assignment != null)
      assignment.groupInfo = null;
    // A failed evaluation records the rule name on the shared state stack at most once, even when
    // the same rule fails repeatedly.
    if (!status) {
      executionResult = 2;
      explanationCode = 101;
      BridgeGameMain.pauseAfterTrick = true;
      if (!BridgeGameMain.stateStack.contains(context.getName()))
        BridgeGameMain.stateStack.push(context.getName());
      return false;
    }
    // An evaluation that succeeds but yields no paths marks the group as common knowledge.
    if (elements.size() == 0)
      commonKnowledge = true;
    return true;
  }
  
  /**
   * Count the number of successfully completed paths within this assessment.
   */
  public int countValidPaths () {
    int index;
    int validCount;
    BidPath nextPath;
    
    validCount = 0;
    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (!nextPath.lastIsMarker())
        continue;
      if (nextPath.isSuccessful())
        validCount += 1;
    }
    return validCount;
  }
  
  /**
   * Analyze the successful paths of the assessment according to the expecting result,
   * and apply the appropriate categorization for each path.
   */
  @Override
  public void applyEffect(Assignment assignment,Ruleset ruleSet,int br) {
    String suitName;
    BidPath nextPath;
    int index;
    BidRuleNode lastBid;

    if (br >= BridgeGameMain.pauseDelay) {
      executionResult = 2;
      explanationCode = 101;
      BridgeGameMain.pauseAfterTrick = true;
      return;
    }
    
    // Handle empty assessment.
    if (elements.size() == 0) {
      // String results are compared by reference with ==, so expectResult and preferResult must be
      // the same interned literals ("true", "false") that these checks use; an equal string built
      // at runtime would not match.
      if (expectResult == "true")
        executionResult = 2;
      else executionResult = 1;
      explanationCode = 102;
      return;
    }
    
    // Set the action type and testing flag of each path from the
    // expected and preferred results.
    suitName = firstNonEmptyName();
    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      lastBid = nextPath.lastElement();
      if (lastBid.isCompetitive()) {
        if (suitName != "" && nextPath.lastIsSuitCallNamed(suitName)) {
          if (expectResult == "true" && preferResult == "false")
            nextPath.testing = true;
          if (expectResult == "false" && preferResult == "false")
            nextPath.testing = true;
        } else if (nextPath.lastIsNt() && index < elements.size() - 1 &&
                   elements.elementAt(index + 1).lastIsTerminal()) {
          if (expectResult == "false" && preferResult == "false")
            nextPath.testing = true;
        }
      }
      // actionType table for pass-out paths (terminal / non-terminal): true+true gives 1/8,
      // true+false and false+true give 3/6, false+false gives 4/5, and only the terminal
      // false+false case is also flagged for testing.
      if (lastBid.isPassOut()) {
        if (expectResult == "true") {
          if (preferResult == "true") {
            if (nextPath.lastIsTerminal())
              nextPath.actionType = 1;
            else nextPath.actionType = 8;
          }
          else  { // preferResult == "false"
            if (nextPath.lastIsTerminal())
              nextPath.actionType = 3;
            else nextPath.actionType = 6;
          }
        } else { // expectResult == "false"
          if (preferResult == "true") {
            if (nextPath.lastIsTerminal())
              nextPath.actionType = 3;
            else nextPath.actionType = 6;
          } else {  // preferResult == "false"
            if (nextPath.lastIsTerminal())
              nextPath.actionType = 4;
            else nextPath.actionType = 5;
            if (nextPath.lastIsTerminal())
              nextPath.testing = true;
          }
        }
      }
    }
    
    // Evaluate each path and derive the group result from the pass-out paths.
    for (currentIndex = 0; currentIndex < elements.size(); currentIndex++) {
      nextPath = elements.elementAt(currentIndex);
      lastBid = nextPath.lastElement();
      if (lastBid.isCompetitive()) {
        // A competitive path's own evaluation runs only if its last bid's flag check succeeds;
        // either way the failure and its code are copied between the bid and the path so both
        // report the same result.
        lastBid.setFlag(assignment,br + 1);
        if (lastBid.executionResult == 1) {
          nextPath.evaluateAt(assignment,br + 1);
          if (nextPath.executionResult == 2) {
            lastBid.executionResult = 2;
            lastBid.explanationCode = nextPath.explanationCode;
          }
        } else {
          nextPath.executionResult = 2;
          nextPath.explanationCode = lastBid.explanationCode;
        }
      }
      if (!lastBid.isPassOut())
        continue;
      nextPath.evaluateAt(assignment,br + 1);
      // This cross-check can turn a successful pass-out path into a failure (309) before its
      // result is read on the next line, so it must stay between the evaluation and that test.
      resolveGroupOutcome();
      if (nextPath.executionResult == 1) {
        if (lastBid.executionResult == 1) {
          executionResult = 1;
          explanationCode = 106;
        } else {
          executionResult = 2;
          explanationCode = 107;
        }
        // Stop at the first common-knowledge success, except for a lone
        // final passive-success path when expecting false and preferring true.
        if (nextPath.isCommonKnowledge()) {
          // The only common-knowledge success that does not stop the loop is a single-node path
          // with actionType 3 in the last position while expecting "false" and preferring "true".
          if (expectResult != "false" || preferResult != "true" ||
              currentIndex != elements.size() - 1 || nextPath.size() != 1 ||
              nextPath.actionType != 3) {
            commonKnowledge = true;
            break;
          }
        }
        // An actionType 3 success ends the scan even without common knowledge, so later paths keep
        // their earlier state.
        if (nextPath.actionType == 3)
          break;
      }
      else if (nextPath.isCommonKnowledge())
        commonKnowledge = true;
    }
    
    // If execution status is still pending, mark the result depending
    // on the expected result value.
    if (executionResult == 0) {
      if (expectResult == "true") {
        executionResult = 2;
        explanationCode = 103;
      } else {
        executionResult = 1;
        explanationCode = 104;
      }
    }
    
    // If any successful path ends in a successful pass-out, the group succeeds.
    else if (executionResult == 2) {
      for (index = 0; index < elements.size(); index++) {
        nextPath = elements.elementAt(index);
        if (nextPath.executionResult != 1)
          continue;
        lastBid = nextPath.lastElement();
        if (lastBid.isPassOut() && lastBid.executionResult == 1) {
          executionResult = 1;
          explanationCode = 106;
        }
      }
    }
    
    // Exit early on failure.
    if (executionResult != 1)
      return;
    // This guard cannot fire here, because the empty case already returned earlier.
    if (elements.size() == 0)
      return;
    
    // If the last path is simply flagged, test the prior path instead.
    nextPath = elements.elementAt(elements.size() - 1);
    // A single-step successful path of actionType 5 ending in a flag defers to the path before it;
    // with only one path there is nothing to test and the 308 check is skipped.
    if (nextPath.lastIsFlagged() && !nextPath.isMultiStep() &&
        nextPath.executionResult == 1 &&
        nextPath.actionType == 5) {
      if (elements.size() > 1)
        nextPath = elements.elementAt(elements.size() - 2);
      else nextPath = null;
    }
    
    // If the last effective call failed with code 308, fail the group
    // unless the generating rule accepts that call.
    if (nextPath != null && nextPath.lastIsCall() &&
        nextPath.executionResult == 2 && !nextPath.isMultiStep()) {
      lastBid = nextPath.lastElement();
      // Code 308 fails the whole group only if none of the parent rule's result, value, name or
      // child checks accept the blocking call; that call's name is kept in blockingName for
      // reporting.
      if (lastBid.explanationCode == 308) {
        AssessmentRule generating = (AssessmentRule) parent;
        if (!generating.checkResult(assignment) &&
            !generating.checkValue(((QualifierConstraint) lastBid).getName(),assignment) &&
            !generating.checkName(((QualifierConstraint) lastBid).getName(),assignment) &&
            !generating.checkChild(((QualifierConstraint) lastBid).getName(),assignment)) {
          executionResult = 2;
          explanationCode = lastBid.explanationCode;
          blockingName = ((QualifierConstraint) lastBid).getName();
        }
      }
    }
    
    // If path is satisfied until next action is another path that is unsatisfied, then
    // mark the successful path as conflicted.
    for (index = 0; index < elements.size() - 1; index++) {
      nextPath = elements.elementAt(index);
      if (nextPath.lastIsCall() && nextPath.isSuccessful()) {
        int sizeTotal = elements.size();
        int follower;
        for (follower = index + 1; follower < sizeTotal; follower++) {
          BidPath next = elements.elementAt(follower);
          if (next.lastIsMarker()) {
            if (!next.isSuccessful() && next.isPrefixOf(nextPath)) {
              nextPath.executionResult = 2;
              nextPath.explanationCode = 325;
            }
            break;
          }
        }
      }
    }

    // Fail single-call paths after the last valid marker.
    for (index = elements.size() - 1; index > -1; index--) {
      nextPath = elements.elementAt(index);
      if (nextPath.lastIsMarker() && nextPath.isSuccessful())
        break;
      if (nextPath.lastIsCall() && nextPath.isSuccessful() &&  
          nextPath.nodes.size() == 1) {
    	lastBid = nextPath.lastElement();
        nextPath.executionResult = 2;
        nextPath.explanationCode = 212;
        lastBid.executionResult = 2;
        lastBid.explanationCode = 326;
      }
    }
  }
  
  /**
   * Forward to the rule set of the parent rule.
   */
  @Override
  public void onElementMoved (BidPath target,Vector<BidPath> replaceKnown,
                       Vector<BidPath> replaceQuery,int index) {
    if (parent == null)
      return;
    ((AssessmentRule) parent).getRuleSet().onElementMoved(target,replaceKnown,replaceQuery,index + 1);
  }

  /**
   * Return the first non-empty name of any path.
   */
  private String firstNonEmptyName () {
    int index;
    String controlName;
    
    for (index = 0; index < elements.size(); index++) {
      controlName = elements.elementAt(index).firstAlertedName();
      if (controlName != "")
        return controlName;
    }
    return "";
  }
  
  /**
   * Cross-check the current pass-out path against the earlier calls it depends on.
   */
  private void resolveGroupOutcome () {
    // Here a success fails with 309 if any collected predecessor failed, and then also fails its
    // still-successful prefix qualifiers and their parents with 322; a failed pass-out path fails
    // all its prefix qualifiers with 311.
    BidPath thePath = elements.elementAt(currentIndex);
    Vector preceding = new Vector();
    Vector following = new Vector();
    
    collectPredecessors(preceding,following);
    if (thePath.executionResult == 1) {
      int index;
      BidRuleNode previousNode;
      for (index = 0; index < preceding.size(); index++) {
        previousNode = (BidRuleNode) preceding.elementAt(index);
        if (previousNode.executionResult == 2) {
          thePath.executionResult = 2;
          thePath.explanationCode = 309;
        }
      }
      for (index = 0; index < following.size(); index++) {
        previousNode = (BidRuleNode) following.elementAt(index);
        if (previousNode.executionResult == 2) {
          thePath.executionResult = 2;
          thePath.explanationCode = 309;
        }
      }
      if (thePath.executionResult == 2) {
        for (index = 0; index < preceding.size(); index++) {
          previousNode = (BidRuleNode) preceding.elementAt(index);
          if (previousNode.executionResult == 1) {
            previousNode.executionResult = 2;
            previousNode.explanationCode = 322;
            previousNode.parent.executionResult = 2;
            previousNode.parent.explanationCode = 322;
          }
        }
      }
    } else {
      int index;
      BidRuleNode previousNode;
      for (index = 0; index < preceding.size(); index++) {
        previousNode = (BidRuleNode) preceding.elementAt(index);
        previousNode.executionResult = 2;
        previousNode.explanationCode = 311;
        previousNode.parent.executionResult = 2;
        previousNode.parent.explanationCode = 311;
      }
      markEarlierMatches(thePath);
    }
  }
  
  /**
   * Collect earlier qualifier calls that are prefixes of the current path,
   * then the single-call qualifiers before them.
   */
  private void collectPredecessors (Vector<BidRuleNode> preceding,Vector<BidRuleNode> following) {
    BidPath currentPath;
    BidRuleNode rawNode;
    int index;
    ContainerNode rawGroup;
    
    currentPath = elements.elementAt(currentIndex);
    rawGroup = currentPath.lastElement().bidCall.parent;
    // The backward scan collects qualifier paths that are prefixes of the current path and stops
    // at the first qualifier or conclusion from the same container that is not a prefix; index
    // ends at that stop, or at -1 when there is none.
    for (index = currentIndex - 1; index > -1; index--) {
      currentPath = elements.elementAt(index);
      rawNode = currentPath.lastElement();
      if (rawNode instanceof QualifierConstraint) {
        if (currentPath.isPrefixOf(elements.elementAt(currentIndex)))
          preceding.addElement(rawNode);
        else if (rawNode.bidCall.parent == rawGroup)
          break;
      }
      else if (rawNode instanceof ConclusionRule && rawNode.bidCall.parent == rawGroup)
        break;
    }
    
    // Continue with the earlier single-call qualifiers, skipping duplicate names
    int position = index;
    // The scan restarts at the stopping path itself, collecting one-node qualifiers and keeping
    // only the first one seen for each name.
    for (; position > -1; position--) {
      currentPath = elements.elementAt(position);
      rawNode = currentPath.lastElement();
      if (rawNode instanceof QualifierConstraint &&
          currentPath.nodes.size() == 1) {
        boolean pairing = true;
        BidRuleNode innerItem;
        int innerIndex;
        for (innerIndex = 0; innerIndex < following.size(); innerIndex++) {
          innerItem = following.elementAt(innerIndex);
          if (innerItem instanceof QualifierConstraint) {
            if (((QualifierConstraint) innerItem).getName().equals(((QualifierConstraint) rawNode).getName())) {
              pairing = false;
              break;
            }
          }
        }
        if (pairing) {
          following.addElement(rawNode);
        }
      }
    }
  }
  
  /**
   * Fail the earlier competitive paths that resolve the name first alerted by the given path.
   */
  private void markEarlierMatches (BidPath thePath) {
    String suitName;
    int index;
    BidPath nextPath;
    BidRuleNode lastBid;
    
    // Paths with actionType 3 never fail earlier matches.
    if (thePath.actionType == 3)
      return;
    
    suitName = thePath.firstAlertedName();
    if (suitName == "")
      return;

    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      // Only paths before thePath are considered; common-knowledge paths are skipped, and a
      // competitive bid that resolves the first alerted name fails with 206.
      if (nextPath == thePath)
        break;
      if (nextPath.isCommonKnowledge())
        continue;
      lastBid = nextPath.lastElement();
      // The cast assumes every competitive last bid is a QualifierConstraint.
      if (lastBid.isCompetitive() && 
          ((QualifierConstraint) lastBid).isResolved(suitName)) {
        nextPath.executionResult = 2;
        nextPath.explanationCode = 206;
      }
    }
  }
  
  /**
   * Test whether a successful path before the given one has a competitive call
   * resolving the given name.
   */
  public boolean isNameBeforeActive (String name,BidPath thePath) {
    int index;
    BidPath nextPath;
    BidRuleNode lastBid;

    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (nextPath == thePath)
        break;
      if (nextPath.isSuccessful()) {
        lastBid = nextPath.lastElement();
        if (lastBid.isCompetitive() && 
            ((QualifierConstraint) lastBid).isResolved(name)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * If any successful path has none of the given names, fail the
   * successful paths that have one.
   */
  public void markUnlisted (Vector<String> precommitIn,Vector<String> precommitOut) {
    // The flag is set when some successful path has none of the precommitOut names, and only then
    // are the successful paths that do have one failed with 208; precommitIn is never read.
    boolean anyListed = false;
    int index;
    BidPath nextPath;
    
    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (nextPath.isSuccessful() && !nextPath.anyMatchIn(precommitOut))
        anyListed = true;
    }
    
    if (anyListed) {
      for (index = 0; index < elements.size(); index++) {
        nextPath = elements.elementAt(index);
        if (nextPath.isSuccessful() && nextPath.anyMatchIn(precommitOut)) {
          nextPath.executionResult = 2;
          nextPath.explanationCode = 208;
        }
      }
    }
  }

  /**
   * If all successful paths are single opening bids and one of them opens
   * the given name, fail the ones that open a different name.
   */
  public void markDisallowed (String name) {
    boolean anyLegalPath = false;
    // This starts true and is cleared by any successful path that is not a single opening bid. If
    // there are no successful paths it stays true, but the missing legal path still causes a
    // return.
    boolean anyTestingPath = true;
    int index;
    BidPath nextPath;
    
    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (!nextPath.isSuccessful())
        continue;
      if (!nextPath.isSingleOpeningBid())
        anyTestingPath = false;
      if (nextPath.isOpeningOf(name))
        anyLegalPath = true;
      
    }
    
    if (!anyTestingPath || !anyLegalPath)
      return;

    for (index = 0; index < elements.size(); index++) {
      nextPath = elements.elementAt(index);
      if (nextPath.isSuccessful() && nextPath.isSingleOpeningBid() &&
          !nextPath.isOpeningOf(name)) {
        nextPath.executionResult = 2;
        nextPath.explanationCode = 209;
      }
    }
  }
  
  /**
   * Describe the result of checking an assessment or selector,
   * including the valid paths found.
   */
  public void describeResult(String restingPlayer,boolean localPlaying,
                             ProxySuits proxySource,Vector<TextBlock> destList) {
    int validCount;
    int inx;
    int reported;
    BidPath nextPath;

    validCount = countValidPaths();
    // This first block is built from numeric arguments with no text.
    destList.addElement(new TextBlock(20480,0));
    if (isSelector)
      destList.addElement(new TextBlock("Selector " + getName() + " was successful"));
    else destList.addElement(new TextBlock("The assessment " + getName() + " was expected to be " + expectResult));
    if (validCount == 0) {
      if (isSelector)
        destList.addElement(new TextBlock(". There were no valid paths found in the selector.\n\n"));
      else destList.addElement(new TextBlock(". There were no valid paths found in the assessment.\n\n"));
    }
    else {
      if (validCount == 1)
        destList.addElement(new TextBlock(". There was one valid path found in the"));
      else destList.addElement(new TextBlock(". There were " + validCount +
                                             " valid paths found in the"));
      if (isSelector)
        destList.addElement(new TextBlock(" selector.\n\n"));
      else destList.addElement(new TextBlock(" assessment.\n\n"));
      reported = 0;
      for (inx = 0; inx < elements.size(); inx++) {
        nextPath = elements.elementAt(inx);
        // The count and the numbering come from successful marker paths, matching countValidPaths;
        // successful call paths add nothing to the report.
        if (nextPath.lastIsMarker() && nextPath.executionResult == 1) {
          reported += 1;
          nextPath.appendThenDescription(restingPlayer,localPlaying,destList,validCount,reported,
              isSelector,proxySource);
          if (reported < validCount)
            destList.addElement(new TextBlock("\n"));
        }
        else if (nextPath.lastIsCall() && nextPath.executionResult == 1) {
        }
      }
    }
  }

  /**
   * Print the group header and its paths for debugging.
   */
  @Override
  public void dumpDebug () {
    // The depth counter is raised around the output and must be lowered again before returning,
    // because it appears to drive the indentation of nested dumps.
    BridgeGameMain.startupStage++;
    System.out.println(TextUtils.indent() + "bbxgrupmacro " + getOwnerName() + " " +
                       TextUtils.hashCode(this) + " " + getResultText() + " " +
                       getExplanation() + " common knowledge = " + commonKnowledge + 
                       " expectResult " + expectResult + " preferResult " + preferResult);
    if (elements.size() > 0) {
      elements.elementAt(0).dumpPath();
      for (int inx = 1; inx < elements.size(); inx++) {
        System.out.println("");
        elements.elementAt(inx).dumpPath();
      }
    }
    BridgeGameMain.startupStage--;
  }
}
