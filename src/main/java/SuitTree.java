import java.util.Vector;

/*
 * A SuitTree structure holds bidding possibilities in a tree structure, 
 * with refinements available for each possible bid at a position.
 */

public class SuitTree
            implements BridgeBidConstants, 
			   PlayConstants,
			   DebugMenuConstants
{
   /* the bidding position this tree expands */
   public  BidPath                    position; 

   /* dealer flag given at construction */
   public  boolean                    isDealer;

   /* all refinements of bids at this position */
   public  Vector<XpathVarList>       subTrees;

   /* 
    * Create a tree for the given position; subtrees are built later.  
    */
   public SuitTree(BidPath position, boolean isDealer)
   {
      this.position = position;
      this.isDealer = isDealer;
   }

  /*
   * convenience methods 
   */

   public int size()
   {
      // subTrees is only created by buildSubTrees, so this and the other subtree methods expect
      // that call to have run.
      return (subTrees.size());
   }

   public XpathVarList elementAt(int i)
   {
      // Out-of-range high indexes give null; a negative index is passed on to the Vector.
      if (i >= subTrees.size())
         return (null);

      return (subTrees.elementAt(i));
   }

   public boolean isOpened()
   {
      return (position.isOpenable());
   }

   public boolean isForcing()
   {
      return (position.anyPriorForced());
   }

   public boolean isNonForcing()
   {
      return (position.anyPriorFlagged());
   }

   public boolean isCompetitive()
   {
      return (position.anyPriorCompetitive());
   }

   public boolean isPassed()
   {
      return (position.anyPriorSignoff());
   }

   /**
    * True if the position has proxy data or any subtree survived the build.
    */
   public boolean hasAnyContent()
   {
      if (position.hasProxyData())
         return (true);

      if (subTrees.size() > 0)
         return (true);

      return (false);
   }

   public boolean isDoubled()
   {
      return (position.anyPriorSlam());
   }

   public boolean hasKeyword(String keyword)
   {
      return (position.mentionsSymbol(keyword));
   }

   /**
    * Unlike hasKeyword, this also looks one level down into each subtree.
    */
   public boolean containsKeyword(String keyword)
   {
      if (position.mentionsSymbol(keyword))
         return (true);

      for (int i = 0; i < subTrees.size(); i++)
      {
          XpathVarList subTree = subTrees.elementAt(i);

          if (subTree.anyMatches(keyword))
             return (true);
      }

      return (false);
   }

   public boolean isAlerted(String keyword)
   {
      return (position.lastIsDoubled(keyword));
   }

   public boolean isDescribed(String picture)
   {
      return (position.matchesSuitDescription(picture));
   }

 /**
  * Expand the tree out to the bids available at this position: one 
  * subtree for each assessment rule that has a child, kept only if it 
  * yields any items.
  */

   public void buildSubTrees(Ruleset sc, ProxySuits proxySuits)
   {
      // Rebuilding starts from an empty list, so any earlier subtrees are dropped.
      subTrees = new Vector<XpathVarList>();

      for (int i = 0; i < position.size(); i++)
      {
         BidRuleNode rule = position.elementAt(i);

         if ((rule instanceof AssessmentRule) && 
             (((AssessmentRule) rule).child != null))
         {
            XpathVarList subTree = 
                new XpathVarList(((AssessmentRule) rule).child, sc);

            subTree.buildItems(proxySuits);

            // Subtrees with no items are left out, so size() counts only bids that yield
            // something.
            if (subTree.size() > 0)
               subTrees.addElement(subTree);
         }
      }
   }

 /*
  * copy the lengths of every undecided suit variable that has been set 
  * onto the suit its constraint names, searching up through the parent 
  * positions for the constraint; then update all subtrees.
  */

   public void propagateDecisions()
   {
      /* work on all unwritten variables */

      for (int j = 0; j < position.proxySuits.size(); j++)
      {
         Bid proxy = position.proxySuits.elementAt(j);

         /* process all BidSuits which have concrete values */

         if (proxy instanceof BidSuit)
         {
            // Only set variables still marked undecided are copied; the name is compared by
            // reference, not by content.
            if (proxy.getPlayerName() == "undecided" && proxy.isSet())
            {
               BidPath searchPosition = position;

               /* 
                * resolve the variable referenced up the constraint tree 
                */

          for (;;)
          {
             String constraint = 
                 searchPosition.constraints.getConstraint(proxy.suitLabel);

             // An empty constraint means this position does not bind the label, so the search
             // moves to the parent; when there is no parent the loop falls through and ends.
             if (constraint == "")
             {
                searchPosition = searchPosition.getParent();

                if (searchPosition != null)
                   continue;
             }

             /* found a constraint to a variable */

             if (BridgeBidUtil.isSuitName(constraint))
             {
                Bid conVariable = 
                    (Bid) position.proxySuits.lookupByName(constraint);

                // Lengths go to the named suit in this position's own proxy suits, even when the
                // constraint came from a parent position.
                conVariable.minLength = proxy.minLength;
                conVariable.maxLength = proxy.maxLength;
             }

             break;
          } /* end for loop */
               } /* encountered unwritten variable */
            } /* a bidsuit */
         } /* for all proxy suits */

      /* 
       * traverse through all the subtrees of the calls at this position
       */

      for (int i = 0; i < subTrees.size(); i++)
      {
         XpathVarList subTree = subTrees.elementAt(i);

         // Subtrees are updated after the lengths are copied so they see the new values.
         subTree.updateAll();
      }
   }

   public CounterSet collectCalls()
   {
      /* start with what we have at this position */

      CounterSet calls = position.collectCalls();

      /* pick up everything at lower levels of the tree too */

      for (int i = 0; i < subTrees.size(); i++)
      {
         XpathVarList subTree = subTrees.elementAt(i);
         CounterSet subCalls = subTree.buildNodes();

         if (subCalls.size() > 0)
         {
            // When this position has no calls, the first non-empty subtree result is used as it is
            // rather than merged.
            if (calls.size() > 0)
               calls.mergeFrom(subCalls, 2);
            else
               calls = subCalls;
         }
      }

      /* 
       * replace each partner name that has a constraint with the 
       * alternate name of that constraint
       */

      for (int i = 0; i < calls.size(); i++)
      {
          BidRange call = calls.elementAt(i);

          // Empty checks here compare references, so only the shared empty literal counts as
          // empty.
          if (call.partnerName != "")
          {
             String partnerBid = position.constraints.getConstraint(call.partnerName);

             if (partnerBid != "")
             {
                String newPartnerBid = BridgeBidUtil.toAlternateName(partnerBid);

                call.setPartnerName(newPartnerBid);
             }
          }
      }

      return (calls);
   }

   public ProxySuits collectPlays(String userLabel, boolean isForPer)
   {
      /* start with what we have at this position */

      ProxySuits plays = position.copyProxySuits();

      /* pick up everything at lower levels of the tree too */

      for (int i = 0; i < subTrees.size(); i++)
      {
         XpathVarList subTree = subTrees.elementAt(i);
         ProxySuits subPlays = subTree.findNodes(userLabel, isForPer);

         if (subPlays.size() > 0)
         {
            // As with calls, an empty result at this position is replaced outright by the first
            // non-empty subtree result.
            if (plays.size() > 0)
               plays.combineWith(subPlays, 2, false, false, false, 
                   false, false);
            else
               plays = subPlays;
         }
      }

      return (plays);
   }

   public void showXpathVariables()
   {
      // startupStage is raised around the output and lowered after it, so the calls must stay
      // paired or later indentation drifts.
      BridgeGameMain.startupStage++;

      System.out.println(TextUtils.indent() + "bbxpathvar showXpathvar " + 
          TextUtils.hashCode(this) + " " + 
          TextUtils.hashCode(position) + " " + 
          position.lastBidText() + " proxysuits " + 
          TextUtils.hashCode(position.proxySuits));
      
      if (BridgeGameMain.showProxyCounters)
      {
         if (position.proxyCounters.size() > 0)
            position.proxyCounters.dumpCounters();
      }

      if (BridgeGameMain.showProxySuits)
      {
         if (position.proxySuits.size() > 0)
            position.proxySuits.showSuits();
      }

      for (int i = 0; i < subTrees.size(); i++)
      {
         XpathVarList subTree = subTrees.elementAt(i);

         subTree.dump();
      }

      System.out.println(TextUtils.indent() + "bbxpathvar showXpathvar done " + 
          TextUtils.hashCode(this) + " " + TextUtils.hashCode(position));

      BridgeGameMain.startupStage--;
   }

   private void showDebugInfo()
   {
      if (position.constraints.size() > 0)
         printConstraints();

      if (position.qualities.size() > 0)
         printQualities();
   }

   private void clearCaches()
   {
      BridgeGameMain.startupStage++;

      if (position.proxyCounters.size() > 0)
         position.proxyCounters.dumpCounters();

      if (position.proxySuits.size() > 0)
         position.proxySuits.showSuits();

      BridgeGameMain.startupStage--;
   }

   private void printConstraints()
   {
      BridgeGameMain.startupStage++;

      System.out.println("");
      System.out.println(TextUtils.indent() + "showConstrants");

      // The second increment indents the entries one step deeper than the heading; both are undone
      // at the end.
      BridgeGameMain.startupStage++;

      String strings[] = position.constraints.getEntriesAsStrings();

      for (int c = 0; c < strings.length; c++) 
         System.out.println(TextUtils.indent() + strings[c].trim());

      BridgeGameMain.startupStage--;
      BridgeGameMain.startupStage--;
   }

   private void printQualities()
   {
      BridgeGameMain.startupStage++;

      System.out.println("");
      System.out.println(TextUtils.indent() + "showQualities");

      BridgeGameMain.startupStage++;

      String strings[] = position.qualities.toLines();

      for (int c = 0; c < strings.length; c++) 
         System.out.println(TextUtils.indent() + strings[c].trim());

      BridgeGameMain.startupStage--;
      BridgeGameMain.startupStage--;
   }
}
