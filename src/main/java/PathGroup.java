/*
 * Evaluates the bid paths produced by one rule group against an assignment and keeps the group's
 * overall result in executionResult (1 succeeded, 2 failed) and explanationCode. applyEffect lets
 * the rule group fill elements, then evaluates suit-bid and no-bid paths in order until the first
 * single-element suit-bid path. During that loop onElementMoved reads currentIndex to apply the
 * longest and second longest suit rule. applySuitRestrictions later fails paths that do not fit a
 * strain, and describeValidPaths renders the successful alert paths as numbered text. The static
 * BridgeGameMain.pauseAfterTrick flag aborts evaluation once it is set.
 */
import java.util.Vector;

public class PathGroup
    extends SegmentGroup
    implements BridgeConstants,PlayConstants,
             DebugMenuConstants {
  
  /**
   * Resolver passed to containsSuitCallWith when competitive alerts are checked against a strain.
   */
  public Resolver bidContext;
  /**
   * Returned by getRoot as this group's root assignment.
   */
  public Assignment pathState;
  /**
   * Rule group that generates the paths and supplies the label, the compatibility test and the
   * maximum depth.
   */
  public RuleGroup system;
  
  public PathGroup(Resolver resolver, Assignment state, RuleGroup group) {
    super(null, group);
    bidContext=resolver;
    pathState=state;
    system=group;
  }

  public String getLabel() { return system.getPurpose(); }
  
  @Override
  public boolean isOpen() { return true; }
  
  @Override
  public Assignment getRoot() { return pathState; }

  /**
   * Counts successful paths whose last element is an alert; describeValidPaths uses this count for
   * its header and for the separators between entries.
   */
  public int countValidPaths() {
    int n=0;
    for (int i=0; i<elements.size(); i++) {
      BidPath p=elements.elementAt(i);
      if (p.lastIsAlert()) {
        if (p.isSuccessful()) { n++; }
      }
    }
    return n;
  }
  
  // result codes: 1 succeeded, 2 failed
  @Override
  public void applyEffect(Assignment assignment, Ruleset ruleset, int depth) {
    // The group starts out failed, and only a path that succeeds sets it to 1.
    executionResult=2;
    commonKnowledge=false;
    boolean primaryFound=false;
    int j=0;
    // Depth guard: at or beyond the pause depth, evaluation stops with code 101 and sets the
    // static pause flag, which the check after evaluateWith in any enclosing group then sees, so
    // that group stops with code 101 as well.
    if (depth>=BridgeGameMain.pauseDelay) {
      executionResult=2;
      explanationCode=101;
      BridgeGameMain.pauseAfterTrick=true;
      return;
    }
    // Modified state is reset before evaluateWith refills elements at the next depth.
    system.resetModified();
    system.evaluateWith(assignment,ruleset,this,elements,depth+1);
    // With no paths the group stays failed, with code 102.
    if (elements.size()==0) {
      explanationCode=102;
      return;
    }
    if (BridgeGameMain.pauseAfterTrick) {
      explanationCode=101;
      return;
    }
    // evaluate each path; currentIndex is read by onElementMoved
    for (currentIndex=0; currentIndex<elements.size(); currentIndex++) {
      BidPath path=elements.elementAt(currentIndex);
      if (primaryFound) {
        // paths after the primary one are marked as failed
        path.executionResult=2;
        path.explanationCode=210;
      }
      else {
        BidRuleNode bidRule=path.lastElement();
        if (bidRule.isSuitBid()) {
          // A flag index of 1 lets the path be evaluated; any other value fails the path and
          // becomes its explanation code.
          int code=bidRule.indexOfFlag(assignment);
          if (code==1) {
            path.evaluateAt(assignment,depth+1);
            if (path.executionResult==1) {
              executionResult=1;
              // Any succeeding path that is common knowledge makes the whole group common
              // knowledge.
              if (path.isCommonKnowledge()) {
                commonKnowledge=true;
              }
            }
          }
          else {
            path.executionResult=2;
            path.explanationCode=code;
          }
          // A suit-bid path of length 1 becomes the primary path whether or not it succeeded, so
          // every later path is failed with code 210. Paths that are neither suit bids nor no-bids
          // keep whatever result they already had.
          if (path.size()==1) {
            primaryFound=true;
          }
        }
        else if (bidRule.isNoBid()) {
          path.evaluateAt(assignment,depth+1);
          if (path.executionResult==1) {
            executionResult=1;
            if (path.isCommonKnowledge()) {
              commonKnowledge=true;
            }
          }
        }
      }
    }
    // Output and alert bookkeeping runs only when at least one path succeeded.
    if (executionResult==1) {
      markUnusedPaths();
    }
  }

  private void markUnusedPaths() {
    Vector labels=new Vector();
    Vector outputs=new Vector();
    // One occurrence of a label is removed for each matching output, leaving the labels not
    // produced as outputs; only paths with result 1 then collect alerts against that remainder.
    collectLabels(labels);
    collectOutputs(outputs,labels,false);
    for (int i=0; i<outputs.size(); i++) {
      if (labels.contains(outputs.elementAt(i))) {
        labels.remove(outputs.elementAt(i));
      }
    }
    for (int i=0; i<elements.size(); i++) {
      BidPath path=elements.elementAt(i);
      if (path.executionResult==1) {
        path.collectAlerts(outputs,labels);
      }
    }
  }
  
  @Override
  public void onElementMoved(BidPath path, Vector<BidPath> validPaths, Vector<BidPath> invalidPaths,
      int code) {
    // currentIndex points at the path that applyEffect is evaluating, so this callback depends on
    // being invoked from inside that loop.
    BidRuleNode bidRule=
      elements.elementAt(currentIndex).lastElement();
    if (bidRule.isSuitBid()) {
      applyTwoSuitRule(path,validPaths,invalidPaths,code);
    }
  }
  
  public void applyTwoSuitRule(BidPath path, Vector<BidPath> validPaths, Vector<BidPath> invalidPaths,
      int code) {
    // Applies only to a competitive path when no path moved to valid and exactly one moved to
    // invalid, and only if exactly two alerted conditions were collected.
    if (!path.lastElement().isCompetitive()) { return; }
    if (validPaths.size()!=0) { return; }
    if (invalidPaths.size()!=1) { return; }
    Vector allConditions=path.collectAlertedBids();
    if (allConditions.size()==2) {
      // the two conditions must name the longest and second longest suit
      IfRule r1=((RuleCondition)allConditions.elementAt(0)).rule;
      IfRule r2=((RuleCondition)allConditions.elementAt(1)).rule;
      String s1=r1.getOptionType().getText();
      String s2=r2.getOptionType().getText();
      String t1,t2;
      // The option types must be the pair longest suit and second longest suit, in either order,
      // and t1 and t2 follow the order of r1 and r2. Example: r1 second longest naming hearts and
      // r2 longest naming spades gives t1 second longest bound to the primary name of hearts and
      // t2 longest bound to spades.
      if (s1.equals("longest suit")) {
        if (!s2.equals("second longest suit")) { return; }
        t1="longest suit";
        t2="second longest suit";
      }
      else if (s1.equals("second longest suit")) {
        if (!s2.equals("longest suit")) { return; }
        t1="second longest suit";
        t2="longest suit";
      }
      else {
        return;
      }
      // Both right operands must be suit names; each is replaced by its primary name, so s1 and s2
      // hold suits from here on rather than option types.
      if (!BridgeBidUtil.isSuitName(s1=r1.getRightOperand().getText())) { return; }
      s1=BridgeBidUtil.toPrimaryName(s1);
      if (!BridgeBidUtil.isSuitName(s2=r2.getRightOperand().getText())) { return; }
      s2=BridgeBidUtil.toPrimaryName(s2);
      // we add restrictions for the current path
      path.constraints.setConstraint(t1,s1);
      path.constraints.setConstraint(t2,s2);
      // and for the single invalid path
      invalidPaths.elementAt(0).constraints.setConstraint(t1,s1);
      invalidPaths.elementAt(0).constraints.setConstraint(t2,s2);
      // bind the named suits in both proxy lists
      ProxySuits ps1=path.proxySuits;
      // Each proxy list must hold a LengthSuit under the option name and a Bid under the suit
      // name, otherwise the casts fail.
      LengthSuit ls1=(LengthSuit)ps1.lookupByName(t1);
      Bid b1=(Bid)ps1.lookupByName(s1);
      ps1.setLengthSuit(ls1,b1.describeContract(),b1);
      LengthSuit ls2=(LengthSuit)ps1.lookupByName(t2);
      Bid b2=(Bid)ps1.lookupByName(s2);
      ps1.setLengthSuit(ls2,b2.describeContract(),b2);
      ProxySuits ps2=invalidPaths.elementAt(0).proxySuits;
      LengthSuit ls21=(LengthSuit)ps2.lookupByName(t1);
      Bid b21=(Bid)ps2.lookupByName(s1);
      ps2.setLengthSuit(ls21,b21.describeContract(),b21);
      LengthSuit ls22=(LengthSuit)ps2.lookupByName(t2);
      Bid b22=(Bid)ps2.lookupByName(s2);
      ps2.setLengthSuit(ls22,b22.describeContract(),b22);
    }
  }
  
  /**
   * Fails successful competitive alert paths that do not fit the strain; then, if successful paths
   * show both proxy status 1 and 2, fails those with status 2, using code 211.
   */
  public void applySuitRestrictions(String strain) {
    // competitive alerts must match the strain; successful paths are
    // counted by proxy status
    int n1=0,n2=0;
    for (int i=0; i<elements.size(); i++) {
      BidPath path=elements.elementAt(i);
      if (path.isSuccessful()) {
        if (path.lastIsAlert()) {
          if (((CanMakeBidRule)path.lastElement()).isCompetitive2()) {
            boolean valid=false;
            // When strain is the "Notrump" string, a competitive alert is never valid and fails
            // with code 203; for other strains it fails with 205 unless a matching suit call is
            // found.
            if (strain=="Notrump") {
              valid=false;
            }
            else {
              String s=((CanMakeBidRule)path.lastElement()).bidCall();
              if (path.containsSuitCallWith(bidContext,s,strain)) {
                valid=true;
              }
              else {
                // an earlier path may match instead
                for (int j=0; j<i; j++) {
                  // Earlier paths are checked whether or not they succeeded.
                  if (elements.elementAt(j).containsSuitCallWith(bidContext,
                      s,strain)) {
                    valid=true;
                    break;
                  }
                }
              }
            }
            if (!valid) {
              path.executionResult=2;
              if (strain=="Notrump") {
                path.explanationCode=203;
              }
              else {
                path.explanationCode=205;
              }
            }
          }
        }
        // Linking and counting rely on the success test made before the competitive check, so a
        // path failed just above is still linked and counted.
        path.linkSuitElements();
        switch (path.proxyStatus()) {
        case (1):
          n1++; break;
        case (2):
          n2++; break;
        }
      }
    }
    // Example: two successful paths with status 1 and one with status 2 give n1=2 and n2=1, so the
    // status-2 path is failed with code 211; with n1=0 nothing changes.
    if (n2>0 && n1>0) {
      for (int i=0; i<elements.size(); i++) {
        BidPath path=elements.elementAt(i);
        if (path.isSuccessful() && path.proxyStatus()==2) {
          path.executionResult=2;
          path.explanationCode=211;
        }
      }
    }
  }
  
  /** According to this group's rules, are these two items compatible?
    */
  
  public boolean isCompatible(String s1, String s2) {
    return system.hasItemPairDeep(s1,s2);
  }
  
  /** Does the last element of any valid path name this strain?
    */
  
  public boolean containsSuit(String strain) {
    for (int i=0; i<elements.size(); i++) {
      BidPath path=elements.elementAt(i);
      if (path.lastIsAlert() && path.isSuccessful()) {
        if (path.lastNamesSuit(strain)) {
          return true;
        }
      }
    }
    return false;
  }
  
public int getMaxDepth() { return system.getMaxGroupDepth(); }
  
  public void describeValidPaths(String suit, boolean optionsRequired, AssessmentGroup assessments,
      Vector<TextBlock> results, Player player, ProxySuits ps) {
    int n=countValidPaths();
    results.addElement(new TextBlock(20480,2));
    results.addElement(new TextBlock(TextUtils.capitalize(player.getContract().getSelfPossessive())+
      " partner knows "+player.getContract().getSelfLongName()+" used the main group "));
    results.addElement(new TextBlock(2,-1,getLabel(),160,
        new ViewState(assessments)));
    // The wording continues the header sentence and differs for zero, one or many paths; the list
    // itself is written only when n is nonzero.
    if (n==0) {
      results.addElement(new TextBlock(". There were no valid paths found in the group.\n\n"));
    }
    else {
      if (n==1) {
        results.addElement(new TextBlock(". There was one valid path found in the group.\n\n"));
      }
      else {
        results.addElement(new TextBlock(". There were "+n+" valid paths found in the group.\n\n"));
      }
      results.addElement(new TextBlock(20480,4));
      int number=0;
      for (int i=0; i<elements.size(); i++) {
        BidPath p=elements.elementAt(i);
        // The number runs from 1 to n and matches countValidPaths only while both use the
        // same test; a newline separates entries but does not follow the last.
        if (p.lastIsAlert() && p.executionResult==1) {
          number++;
          // Each entry receives the total n and its own position, along with the suit, the options
          // flag and the proxy suits.
          p.appendIfDescription(suit,optionsRequired,results,n,number,ps);
          if (number<n) { results.addElement(new TextBlock("\n")); }
        }
      }
    }
  }

}
