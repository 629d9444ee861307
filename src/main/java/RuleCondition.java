/**
 * Represents a condition in a bidding ruleSet, wrapping an IfRule together with
 * the results of the attempt to apply the rule.
 */
public class RuleCondition extends BidRuleNode implements BridgeBidConstants, PlayConstants, TeachingConstants, 
                                                          DisplayListener, DebugMenuConstants
{
   /**
    * The wrapped rule; its left and right operands and its comparison drive every test, resolve
    * step and reason text in this class.
    */
   public  IfRule              rule;                      // Rule represented by the node
   /**
    * Ruleset whose upperNameIndex, keyed by upper-cased names, decides which bid names are
    * tracked; recordBid, resolveBidValue, resolveBidSuit, recordDeclaredBid and the isGameForcing,
    * isSlam and isArtificial tests look names up there before acting.
    */
   public  Ruleset             bidContext;                // ruleSet this node belongs to
   /**
    * Set only when the condition fails with code 302, either in the constructor for a stop node or
    * at the end of setFlag; getReason uses it in preference to explanationCode whenever it is
    * non-null.
    */
   public ResultExplanation    nestedCondition;           // stop explanation details

   /**
    * Construct to represent an IfCondition in a bidding ruleSet with assessment logic evaluation results.
    */
   public RuleCondition(RuleNode parent, IfRule rule, boolean isStop, Ruleset bidContext)
   {  super(parent, rule);
      this.rule = rule;
      this.bidContext = bidContext;

      // A stop node is marked failed as soon as it is built: result 2, code 302 and the rule's
      // summary, the same state setFlag leaves when the rule does not evaluate to "true".
      if (isStop)
      {
         this.executionResult = 2;
         explanationCode   = 302;
         nestedCondition   = rule.toSummary();
      }
      else
         nestedCondition  = null;
   }

   public String toString()
   {  
      return rule.getDescription();
   }

   public String describeBid()
   { 
      // For a rule at position 3 whose display text is D, this returns "cond 3 D".
      return "cond " + rule.position + " " + rule.getDisplayText();
   }
   
   /**
    * Only the wrapped rules are compared; because the parameter is RuleCondition, this overload is
    * picked only where the argument's static type is RuleCondition.
    */
   public boolean equals(RuleCondition pair)
   {
      return rule.equals(pair.rule);
   }

   /**
    * True when var equals either operand, checking the left one first; canAddNode below applies
    * the same two tests.
    */
   public boolean contains(Variable var)
   {
      if (rule.getLeft().equals(var))
         return true;

      if (rule.getRight().equals(var))
         return true;

      return false;
   }

   public boolean canAddNode(Variable operand)
   { 
      if (rule.getLeft().equals(operand))
         return true;

      if (rule.getRight().equals(operand))
         return true;

      return false;
   }

   public boolean isBidNamed(String name)
   {
      // The operator name is matched without regard to case.
      if (rule.getOperatorName().equalsIgnoreCase(name))
         return true;
      
      return false;
   }

   public String getSuitBidText(BridgePlayer player, int state)
   {
      Variable left  = rule.getLeft();
           Variable right = rule.getRight();
      // The right operand is formatted first with no operator, and its text is passed into the
      // left operand's formatting together with the comparison's operator.
      String   text  = left.formatEntry(player, rule.getComparison().getOperator(), right.formatEntry(player, null, null, rule), rule);
      
      // States 1 to 4 rewrite the text's tense through NegationRewriter; any other state, such as
      // 0, returns the present-tense text unchanged.
      switch (state)
      {  case  1 : text = NegationRewriter.toPresentWas      (text); break;
         case  2 : text = NegationRewriter.toPerfectHad      (text); break;
         case  3 : text = NegationRewriter.toConditional     (text); break;
         case  4 : text = NegationRewriter.toPresentFromDid  (text); break;
      }
      
      return text;
   }

   public boolean isAlertable()
   {
      return true;
   }

   public boolean sameOperand(RuleCondition pair)
   {
      // Operands are compared by reference here, unlike contains, which uses equals.
      return rule.getLeft() == pair.getLeft();
   }

   public boolean sameName(RuleCondition pair)
   {
      return rule.getOperatorName().equalsIgnoreCase(pair.getOperatorName());
   }
   
   public boolean sameState(RuleCondition pair)
   {
      // This rule's right value is compared with the other condition's state without regard to
      // case.
      return rule.getRightValue().equalsIgnoreCase(pair.getState());
   }

   public Variable getLeft()
   {
      return rule.getLeft();
   }

   public String getOperatorName()
   {
      return rule.getOperatorName();
   }

   public Variable getRight()
   {
      return rule.getRight();
   }

   public String getState()
   {
      return rule.getRightValue();
   }

   public boolean acceptsAlert(Resolver resolver)
   {
      Variable left  = rule.getLeft();
           Variable right = rule.getRight();
           
      // When both operands are length expressions, the right one's enabled flag decides; a length
      // expression on the left with any other right operand falls through to the plain priority
      // test.
      if (left instanceof LengthExpression)
      {  if (right instanceof LengthExpression)
            return right.isEnabled();
      }
           
      // A suit length condition needs the resolver to work out its priority; every other left
      // operand uses the resolver-free priority.
      if (left instanceof SuitLengthCondition)
         return ((SuitLengthCondition) left).getPriority(resolver) == 1;
      
      return left.getPriority() == 1;
   }

   public boolean isFixed()
   {
      return rule.isLeftCounterTest();
   }

   public boolean isKnownBid()
   {
      String name = rule.getLeft().getSuitLabel();
      
      // An empty suit label returns false before the list lookup; otherwise the label must appear
      // in SUIT_RANKS_BY_LENGTH.
      if (name == "")
         return false;
      
      if (TextUtils.isInList(name, SUIT_RANKS_BY_LENGTH))
         return true;

      return false;
   }

   public boolean isKnownSuitBid()
   {
      // Only a BidSuitCall2 left operand can qualify, and its full name must appear in
      // SUIT_RANKS_BY_LENGTH.
      if (rule.getLeft() instanceof BidSuitCall2)
      {  if (TextUtils.isInList(((BidSuitCall2) rule.getLeft()).getFullName(), SUIT_RANKS_BY_LENGTH))
            return true;
      }

      return false;
   }

   public boolean isIdentityTest()
   {
      // True only for the "is" tooltip combined with a NamedSuit right operand.
      if (   rule.getTooltip()         == "is"
          && rule.getRight() instanceof NamedSuit)
         return true;

      return false;
   }

   public boolean isFlagged()
   {
      return  rule.isSimpleEquality();
   }

   public boolean isPartnerBid()
   {
      return  rule.isAtLeastTest();
   }

   public boolean isOpponentBid()
   {
      return  rule.isLongestSuitLength4();
   }

   public boolean isDeclared()
   {
      return  rule.isSecondLongestSuitLess();
   }

   public boolean isDoubled()
   {
      return  rule.isLongestSuitMinor();
   }

   public boolean isGameForcing()
   {
      // isGameForcing, isSlam and isArtificial share one test: a SuitBid3 left operand whose
      // upper-cased full name is tracked in upperNameIndex and a right value of "undecided";
      // isSlam also needs the "is not" tooltip, isArtificial the "is" tooltip.
      if (rule.getLeft() instanceof SuitBid3)
      {  SuitBid3 bid = (SuitBid3) rule.getLeft();

         if (   bidContext.upperNameIndex.containsKey(bid.getFullName().toUpperCase())
             && rule.getRightValue() == "undecided"
            )
            return  true;
      }
	  
      return  false;
   }

   public boolean isSlam()
   {
      if (rule.getLeft() instanceof SuitBid3)
      {  SuitBid3 bid = (SuitBid3) rule.getLeft();

         if (   bidContext.upperNameIndex.containsKey(bid.getFullName().toUpperCase())
             && rule.getRightValue() == "undecided"
             && rule.getTooltip() == "is not"
            )
            return  true;
      }
	  
      return  false;
   }

   public boolean isArtificial()
   {
      if (rule.getLeft() instanceof SuitBid3)
      {  SuitBid3 bid = (SuitBid3) rule.getLeft();

         if (   bidContext.upperNameIndex.containsKey(bid.getFullName().toUpperCase())
             && rule.getRightValue() == "undecided"
             && rule.getTooltip() == "is"
            )
            return  true;
      }
	  
      return  false;
   }

   public boolean isSuitLike()
   {
      return  rule.getLeft().hasFirstComponent();
   }

   public boolean hasAlert()
   {
      return rule.getLeft().isEmpty2();
   }

   public boolean hasExplanation()
   {
      return rule.getLeft().hasFirstChoice();
   }

   public boolean isOpeningBid()
   {
      return rule.getLeft().hasSecondChoice();
   }

   public boolean isResponse()
   {
      return rule.getLeft().hasThirdChoice();
   }

   public boolean isUnsetReference()
   { 
      Variable left = rule.getLeft();

      // True only for a NamedTerm or NamedSuit left operand when the inherited isNotSuccessful
      // check reports failure.
      if (   (left instanceof NamedTerm || left instanceof NamedSuit)
          && isNotSuccessful()
         )
         return  true;

      return  false;
   }

   public boolean isEmptyValue(BridgePlayer player)
   { 
      Variable left = rule.getLeft();

      // Both conditions must hold: the left operand passes isEmpty2 and resolves to an empty
      // status for this player.
      if (   left.isEmpty2()
          && left.resolveStatus(player) == ""
         )
         return  true;

      return  false;
   }

   public boolean isSuitTest()
   {
      // The operator name must appear in ATTRIBUTE_SEAT_AND_NUMBER.
      if (TextUtils.isInList(rule.getOperatorName(), ATTRIBUTE_SEAT_AND_NUMBER))
         return true;
      
      return false;
   }

   public boolean isNotUnset()
   { 
      // False only for a NamedTerm left operand whose left value is exactly "not set"; every other
      // condition reports true.
      if (   rule.getLeft() instanceof NamedTerm
          && rule.getLeftValue().equals("not set")
         )
         return  false;

      return  true;
   }
   
   public boolean isNotSet(KnowledgeBase knownBids)
   {
      // Two routes give true: a suit test that has already failed, or a NamedTerm that resolves to
      // "not set" in the session.
      if (   isSuitTest()
          && isNotSuccessful()
         )
         return  true;

      Variable left = rule.getLeft();

      if (left instanceof NamedTerm)
      {  left.clearResolved();
         
         // clearResolved runs first so that the status is resolved again against knownBids.session
         // instead of being answered from an earlier resolution.
         if (left.resolveStatus(knownBids.session).equals("not set"))
            return  true;
      }

      return false;
   }

   public void recordBid(Assignment pair, AssessmentRule assess)
   {
      // The value is recorded only when both operands are SuitBid3 and the left name is tracked;
      // the right operand is resolved in pair.context, and its status is stored under the left
      // name only if it is a suit name.
      if (rule.getLeft() instanceof SuitBid3)
      {  String name = rule.getLeft().getFullName();
         
         if (bidContext.upperNameIndex.containsKey(name.toUpperCase()))
         {  if (rule.getRight() instanceof SuitBid3)
            {  rule.getRight().handleAction(pair.context);
               String value = rule.getRight().getCurrentStatus();
               
               if (BridgeBidUtil.isSuitName(value))
                  assess.setVariable(name, value);
            }
         }
      }
   }
   
   public int compareCallTo(ComponentBase call, boolean isNegated)
   {
      // The call is compared by reference, and -1 means it is not this node's call.
      if (bidCall != call)
         return -1;
      
      int offset;
      
      // An AssessRule left operand shifts every code by 160.
      if (rule.getLeft() instanceof AssessRule)
         offset = 160;
      else
         offset = 0;
         
      // A failed parent (result 2) gives 6 when negated and 8 otherwise; a passed node (result 1)
      // gives 7 or 0; anything else gives 8. For example, an AssessRule left operand, a passing
      // parent, a passing node and negation give 167.
      if (parent.executionResult == 2)
      {  if (isNegated)
            return offset + 6;         
         else
            return offset + 8;         
      }
      else if (this.executionResult == 1)
      {  if (isNegated)
            return offset + 7;         
         else
            return offset + 0;         
      }
      else
         return offset + 8;         
   }

   public void setFlag(Assignment pair, int max)
   {
      boolean  save = BridgeGameMain.debugEnabled && BridgeGameMain.debugTrace;

      // The four checks run in this order, and each can set result 2 and end the method before any
      // proxy or context value is changed; the resolve and record steps run only when all four
      // pass.
      checkPrecondition(pair);
      if (this.executionResult == 2)
         return;

      checkConditionalBid(pair);
      if (this.executionResult == 2)
         return;

      checkAssessment(pair);
      if (this.executionResult == 2)
         return;

      checkLength(pair);
      if (this.executionResult == 2)
         return;

      applyPattern(pair);
      splitLetters();
      resolveBidValue(pair);
      resolveBidSuit(pair);
      recordDeclaredBid(pair);
      recordSpecial(pair);

      // Evaluation runs after the proxy updates above, so the rule sees the values just recorded
      // for this pair.
      rule.evaluateCondition(pair.context);

      markUsed(pair);

      // Any status other than "true" counts as failure, with code 302 and a nested summary for
      // getReason.
      if (rule.getStatus() == "true")
         this.executionResult = 1;
      else
      {  this.executionResult = 2;
         explanationCode   = 302;
         nestedCondition   = rule.toSummary();
      }
   }

   private void checkPrecondition(Assignment pair)
   {
      // Once the pair is done, only left operands of priority 1 are still evaluated; any other
      // fails with code 303.
      if (pair.done && rule.getLeft().getPriority() != 1)
      {  this.executionResult    = 2;
         this.explanationCode  = 303;
      }
   }

   private void checkConditionalBid(Assignment pair)
   {
      if (!(rule.getLeft() instanceof SuitLengthCondition))
         return;

      SuitLengthCondition term = (SuitLengthCondition) rule.getLeft();
      // Three lookups follow, and each one that comes back null stops with its own code: the
      // parent bid in the context (313), the player's bid from the game view (314), and the
      // matching suit in that bid's sequence (315).
      Bid                bid  = (Bid) term.getParentFor(pair.context);

      if (bid == null)
      {  this.executionResult    = 2;
         this.explanationCode  = 313;
         return;
      }

      AbstractBid   abstractBid = BridgeGameMain.gameView.getBidFor(pair.player, null);

      if (abstractBid == null)
      {  this.executionResult    = 2;
         this.explanationCode  = 314;
         return;
      }

      String   name     = bid.describeContract();
      Bid  partnerBid  = abstractBid.getContext().mySequence.findSuitByName(name);

      if (partnerBid == null)
      {  this.executionResult    = 2;
         this.explanationCode  = 315;
         return;
      }

      // A partner bid of length category 3 fails with code 317 unless the right operand is also a
      // suit length condition.
      if (   partnerBid.lengthCategory() == 3
          && !(rule.getRight() instanceof SuitLengthCondition)
         )
      {  this.executionResult    = 2;
         this.explanationCode  = 317;
         return;
      }

      // For an unset bid compared with another suit length, the range becomes 0 to 13 minus the
      // partner's minimum; a partner minimum of 5 gives 0 to 8.
      if (!bid.isSet())
      {  if (rule.getRight() instanceof SuitLengthCondition)
         {  bid.minLength   = 0;
            bid.maxLength   = 13 - partnerBid.minLength;
         }
      }
   }

   private void checkAssessment(Assignment pair)
   {
      if (!(rule.getLeft() instanceof CountMeaning))
         return;

      CountMeaning   assess = (CountMeaning) rule.getLeft();
      String         name     = assess.getSuitName();
      String         modifier = assess.getSuffix();

      // A non-empty suffix is joined on, so a suit name X with suffix Y is looked up as "X of Y".
      if (modifier != "")
         name  = name + " of " + modifier;

      AbstractBid partnerHolding = BridgeGameMain.gameView.getBidFor(pair.player, null);

      // The check fails with code 318 when the player has no bid, 319 when no own bid matches the
      // name, and 320 when the match has no range.
      if (partnerHolding == null)
      {  this.executionResult    = 2;
         this.explanationCode  = 318;
         return;
      }
      
      BidRange  declaration = partnerHolding.getContext().ownBids.findByName(name);

      if (declaration == null)
      {  this.executionResult    = 2;
         this.explanationCode  = 319;
         return;
      }

      if (!declaration.hasRange())
      {  this.executionResult    = 2;
         this.explanationCode  = 320;
         return;
      }
   }
   
   private void checkLength(Assignment pair)
   {
      if (!(rule.getLeft() instanceof SuitTerm))
         return;

      String   suit = ((SuitTerm) rule.getLeft()).getKey();
      
      // An empty key skips the check, as does any operator other than the four equality forms
      // listed next.
      if (suit == "")
         return;
      
      String   tooltip     = rule.getComparison().getOperator();
      String   state       = rule.getRightValue();
      
      // The right value is parsed as a number, with 5.0 used when it does not parse; the check
      // fails with code 323 when the hand's suit length plus that number exceeds 4. A length of 1
      // and a value of "2" give 3 and pass, while a length of 1 and an unparsable value give 6 and
      // fail.
      if (   (tooltip == "is" || tooltip == "is the" || tooltip == "is equal to" || tooltip == "=")
          && pair.player.getHand().getSuit(suit).length() + Counters.parseDoubleOrDefault(state, 5.0) > 4
         )
      {  this.executionResult    = 2;
         this.explanationCode  = 323;
      }
   }

   private void applyPattern(Assignment pair)
   {
      // Only a "pattern is X" condition proceeds; the pattern name is registered in the context
      // and the left operand's resolved value is cleared before the ranges are chosen.
      if (   rule.getLeft().getFullName()  != "pattern"
          || rule.getTooltip()          != "is"
         )
         return;

      pair.context.registerName("pattern", rule.getRight().getFullName());
      rule.getLeft().clearResolved();

      int      min      = -1;
      int      max      = -1;
      boolean  doForce  = false;

      // X's position in distributionPatternsShort picks the range: 0 gives 3 to 4, 1 gives 2 to 4,
      // 2 gives 2 to 5 and forces when the parent path reports an earlier slam; a name not in the
      // list leaves min at -1, so the method returns after only registering the name.
      switch (TextUtils.indexOfIgnoreCase(rule.getRight().getFullName(), distributionPatternsShort))
      {  case  0 : min = 3; max = 4; break;
         case  1 : min = 2; max = 4; break;
         case  2 : min = 2; max = 5; doForce = ((BidPath) parent).anyPriorSlam(); break;
      }

      if (min == -1)
         return;
      
      ProxySuits  suits      = pair.getBidInfo().proxySuits;
      
      // Four proxy suits are added; when forcing, indices 2 and 3 get 2 to 3 instead of the
      // pattern range, and every suit is marked isDoubled and isGameForcing.
      for (int index = 0; index < 4; index++)
      {  Bid bid       = suits.addSuit(SUIT_NAMES_SINGULAR_4[index], SUIT_NAMES_PLURAL_4[index]);

         if (   doForce
             && (index == 2 || index == 3)
            )
            bid.setLengths(2, 3);
         else
            bid.setLengths(min, max);
         
         bid.isDoubled       = true;
         bid.isGameForcing   = true;
      }
   }

   private void splitLetters()
   {
      if (rule.getLeft() instanceof InPhrase)
      {  int index = rule.getComparison().getOperatorIndex();
         // These four operator indexes leave the phrase rows unchanged.
         if (index == 41) return;
         if (index == 43) return;
         if (index == 45) return;
         if (index == 47) return;

         String   key      = rule.getRight().getFullName();
         // Row 0 holds each letter of the right operand's name and row 1 the reference at the same
         // position; a key "AB" yields the letters A and B paired with the first two references.
         String[][]  vocab    = new String[2][key.length()];

         for (int loop = 0; loop < key.length(); loop++)
         {  String letter  = key.substring(loop, loop + 1);

            vocab[0][loop]   = letter;
            // CARD_POSITION_REFERENCES must hold at least as many entries as the key has letters,
            // or this indexing throws.
            vocab[1][loop]   = CARD_POSITION_REFERENCES[loop];
         }

         ((InPhrase) rule.getLeft()).setRows(vocab);
      }
   }

   private void resolveBidValue(Assignment pair)
   {
      Variable left  = rule.getLeft();
      Variable right = rule.getRight();
      String   key;
      
      // The key comes from the full name for a SuitBid3, the label or name for a BidPhrase, and
      // the suit label otherwise; an empty suit label stops the method, as does any key not
      // tracked in upperNameIndex.
      if (left instanceof SuitBid3)
         key = left.getFullName();
      else if (left instanceof BidPhrase)
         key = ((BidPhrase) left).getSuitLabelOrName();
      else
      {  key = left.getSuitLabel();
         if (key == "")
            return;
      }

      // see if we have list to update
      if ((bidContext.upperNameIndex.containsKey(key.toUpperCase())) == false)
         return;

      String   assigned = ((BidPath) parent).constraints.getConstraint(key);
      String   best;
 
      // An empty constraint means no value was fixed earlier, so one is worked out from the right
      // operand and checked with pickBestValue.
      if (assigned == "")
      {  if (   rule.getTooltip().equals("is not")
             && right.getFullName().equals("undecided")
            )
            assigned = pair.bidding.getSuit();
         else
         {  if (right instanceof SuitBid3)
            {  right.handleAction(pair.context);
               assigned = right.getCurrentStatus();
            }
            else
               assigned = right.getFullName();
         }

         // A candidate ending in "step bid" is prefixed with "suit of " so the branch below
         // resolves it through BidCalculator.
         if (assigned.toUpperCase().endsWith("STEP BID"))
            assigned = "suit of " + assigned;
         
         best = ((BidPath)parent).pickBestValue(key, assigned, this);
      }
      else
         best = assigned;

      // An empty result leaves the proxy untouched; a "suit of ... step bid" value is computed
      // from the words starting at position 3, and the answer is read back from
      // BidCalculator.bidSuit right after the call.
      if (best != "")
      {  if (   best.toUpperCase().startsWith("SUIT OF")
             && best.toUpperCase().endsWith("STEP BID")
            )
         {  BidCalculator.computeBid(pair.player, TextUtils.getWordsFrom(best, 3));
            best = BidCalculator.bidSuit;
         }
            
         // a suit rank name falls back to the value found before the name lookup
         if (TextUtils.isInList(best, SUIT_RANKS_BY_LENGTH, SUIT_RANKS_BY_LENGTH_DEALT))
         {
            // The earlier value replaces the rank name only when the parent path's checkRuleFor
            // accepts this key for the pair; otherwise the rank name is kept.
            if (((BidPath) parent).checkRuleFor(key, pair))
               best = assigned;
         }

         ((BidPath) parent).updateProxy(key, best);
      }
   }

   private void resolveBidSuit(Assignment pair)
   { 
      Variable left  = rule.getLeft();
      Variable right = rule.getRight();
      
      if (!(left instanceof BidPhrase))
         return;
      
      String key        = ((BidPhrase) left).getSuitLabelOrName();
      String assigned;
      // A SuitBid3 right operand is resolved in the context; any other right operand is replaced
      // by the current bidding suit rather than by its own name.
      if (right instanceof SuitBid3)
      {  right.handleAction(pair.context);
         assigned = right.getCurrentStatus();
      }
      else
         assigned = pair.bidding.getSuit();
      // The name is converted before the lookup so pickBestValue sees the alternate form.
      assigned                   = BridgeBidUtil.toAlternateName(assigned);

      // For a tracked key, the picked value gets the same step-bid resolution as in
      // resolveBidValue, and only a non-empty result reaches the proxy.
      if (bidContext.upperNameIndex.containsKey(key.toUpperCase()))
      {  assigned = ((BidPath)parent).pickBestValue(key, assigned, this);

         if (   assigned.toUpperCase().startsWith("SUIT OF")
             && assigned.toUpperCase().endsWith("STEP BID")
            )
         {  BidCalculator.computeBid(pair.player,
                                        TextUtils.getWordsFrom(assigned, 3));
            assigned = BidCalculator.bidSuit;
         }
            
         if (assigned != "")
            ((BidPath) parent).updateProxy(key, assigned);
      }
   }

   private void recordDeclaredBid(Assignment pair)
   {
      // Here the roles are reversed: the right operand's name is the key, and the resolved left
      // NamedSuit supplies the bid.
      if (rule.getLeft() instanceof NamedSuit)
      {  String   key = rule.getRight().getFullName();

         if (bidContext.upperNameIndex.containsKey(key.toUpperCase()))
         {  rule.getLeft().handleAction(pair.context);
            // The proxy first receives the raw bid and is then overwritten by a non-empty picked
            // value; when that value is a suit rank name, setSuitSpecific ties it to the bid.
            String bid = rule.getLeft().getCurrentStatus();
            ((BidPath) parent).updateProxy(key, bid);

            String  name = ((BidPath)parent).pickBestValue(key, "", this);

            if (name != "")
            {  ((BidPath) parent).updateProxy(key, name);

               if (TextUtils.isInList(name, SUIT_RANKS_BY_LENGTH))
                  ((BidPath) parent).setSuitSpecific(name, bid);
            }
         }
      }
   }

   private void recordSpecial(Assignment pair)
   {
      if (rule.getLeft() instanceof BidPhrase)
      {  String name = ((BidPhrase) rule.getLeft()).levelText();

         // Only level names found in LevelVariableNames are looked up, with the exact-match
         // picker, and a non-empty description is stored as that level's quality.
         if (TextUtils.isInList(name, LevelVariableNames))
         {  String description = ((BidPath) parent).pickBestExactValue(name, "", this);

            if (description != "")
               ((BidPath) parent).setQuality(name, description);
         }
      }
   }

   private void markUsed(Assignment pair)
   {
      // Runs after evaluation and sets isDoubled on the proxy suit found for the expression's key;
      // a key with no proxy suit is ignored.
      if (rule.getLeft() instanceof LengthExpression)
      {  String         key  = ((LengthExpression) rule.getLeft()).getKey();
         Bid  count   = pair.getBidInfo().proxySuits.findSuit(key);

         if (count != null)
            count.isDoubled = true;
      }
   }

   /**
    * Report True if this rule is true in the symbol table.
    */
   public boolean isTrueInTable(KnowledgeBase bidResolved)
   {
      // A left assessment test counts as true without looking in the table; otherwise the left
      // variable must be found in the table and be flagged.
      if (rule.isLeftAssessmentTest())
         return true;

      TeachVariable term = bidResolved.findUsedVariable(rule.getLeft());

      if (   term     != null
          && term.flagged
         )
         return  true;

      return  false;
   }

   public String getReason()
   {
      // The lead quotes the call's display text, so display text D gives: The test, "D", failed.
      return getReason("The test, \"" + bidCall.getDisplayText() + "\", failed.");
   }

   public String getReason(String lead)
   {
      // check for nested explanation
      if (nestedCondition != null)
         return lead + " " + nestedCondition.explain();

      // return explanation code text if it's reason was obvious
      switch (explanationCode)
      {  case 103 : return lead + " There were no successful true conclusions found in the assessment.";
         case 104 : return lead + " There were no successful false conclusions found in the assessment.";
         case 107 : return lead + " A successful false conclusion was found in the assessment.";
         case 108 : return lead + " This assessment was turned off by the ruleset's configuration.";

         // Codes 315 and 317 are set only by checkConditionalBid after it has confirmed a
         // SuitLengthCondition left operand, so the cast matches the operand when those codes
         // arrive here.
         case 316 : return lead + " I have not bid " + ((SuitLengthCondition) rule.getLeft()).getKey() + ", therefore partner can not tell what our total is in this suit.";
         case 315 :
         case 317 : return lead + " I have not bid " + ((SuitLengthCondition) rule.getLeft()).getKey() + ", therefore partner can not tell what our total is in this suit.";
         // Code 319 is set only by checkAssessment, whose left operand is a CountMeaning, so this
         // cast matches the operand.
         case 319 : return lead + " I have not told partner what my " + ((CountMeaning) rule.getLeft()).getSuitName() + " is, therefore partner can not deduce our total.";
      }

      // Any code without its own case, such as 313, 314, 318, 320 or 323, falls back to this
      // generic sentence built from getExplanation.
      return lead + " The reason, " + getExplanation() + ", is not understood.";
   }

   /**
    * Dump debugging information to System.out for this object.
    */
   public void printDebug()
   {
      // The increment here and the matching decrement after printing leave the shared startupStage
      // counter unchanged once the method returns.
      BridgeGameMain.startupStage++;
      System.out.println(TextUtils.indent() + "bbxrulecond  "
                         + bidCall.position
                         + " " + bidCall.getDisplayText()
                         + " " + TextUtils.identityHash(this)
                         + " " + TextUtils.identityHash(rule)
                         + " " + getResultText()
                         + " " + getExplanation()
                         + " " + getTeachText()
                         + " " + rule.getLeft()
                         .getClass().getName()
                         + " " + rule.getRight()
                         .getClass().getName()
                        );
      // This decrement must stay paired with the increment above, or the shared counter drifts by
      // one with every debug dump.
      BridgeGameMain.startupStage--;
   }
}
