/*
 * An abstract rule node holding an ordered Vector of BidPath elements, a cursor into it and a
 * common-knowledge flag. Most queries scan elements from the front and find a given path by
 * identity (==), then look at the elements before or after it. Duplicate checks compare by equals
 * instead. Result codes are worked out relative to the node cached in an Assignment, and best
 * values are chosen by scanning backwards. Several methods cast the parent to AssessmentRule, so
 * they need it to be one.
 */
import java.util.Vector;

public abstract class SegmentGroup extends RuleNode implements BridgeConstants2, BridgeBidConstants, LayoutConstants, DebugMenuConstants
{
	 /**
	  * May be null: getOwnerName and dumpDebug handle that, but getSymbols dereferences it
	  * directly.
	  */
	 public ExpressionNode owner;
	 public Vector<BidPath> elements;
	 /**
	  * Cursor read by getCurrentLeaf, isFirst and isLeaf; an index at or past the end makes
	  * getCurrentLeaf return null.
	  */
	 public int currentIndex;
	 public boolean commonKnowledge;
	 
	 public SegmentGroup(RuleNode parent0, ExpressionNode owner60)
	 {
	  super(parent0);
	  owner = owner60;
	  elements = new Vector<BidPath>();
	  currentIndex = 0;
	  commonKnowledge = false;
	 }
	
	 public int size()
	 {return elements.size();
	 }
	
	 /**
	  * Returns null for an index at or past the end, but a negative index is passed on to Vector
	  * and throws.
	  */
	 public BidPath elementAt(int index)
	 {if (index >= elements.size())
	  {return null;
	  }
	  return elements.elementAt(index);
	 }
	
	 public String getOwnerName()
	 {if (owner == null)
	  {return "";
	  }
	  return owner.getUnsetText();
	 }
	
	 public boolean isOpen()
	 {return false;
	 }
	
	 public boolean isClosed()
	 {return false;
	 }
	
	 public boolean hasCommonKnowledge()
	 {return commonKnowledge;
	 }
	
	 /**
	  * Compares by identity with the last element, so the group must hold at least one element or
	  * elementAt(-1) throws.
	  */
	 public boolean isLastElement(BidPath e)
	 {if (e == elements.elementAt(elements.size() - 1))
	  {return true;
	  }
	  return false;
	 }
	
	 public void propagateSetting(String name, String value)
	 {for (int j = 0; j < elements.size(); j++)
	  {elements.elementAt(j).constraints.setConstraint(name, value);
	  }
	 }
	
	 /**
	  * True when no element after e is successful. Example: [A, e, B] with B unsuccessful gives
	  * true, and with B successful gives false. Also true when e is not in the group.
	  */
	 public boolean isFinalSegment(BidPath e)
	 {boolean done = false;
	  //
	  // see if e is the last successful element
	  //
	  for (int j = 0; j < elements.size(); j++)
	  {BidPath be = elements.elementAt(j);
	   if (done)
	   {if (be.isSuccessful())
		{return false;
		}
	   }
	   else if (be == e)
	   {done = true;
	   }
	  }
	  return true;
	 }
	
	 /**
	  * Only the element directly after e is checked. True when e is last or absent.
	  */
	 public boolean isFollowedOnlyBy(BidPath e)
	 {boolean done = false;
	  //
	  // see if the element right after e is not successful
	  //
	  for (int j = 0; j < elements.size(); j++)
	  {BidPath be = elements.elementAt(j);
	   if (done)
	   {if (be.isSuccessful())
		{return false;
		}
		return true;
	   }
	   else if (be == e)
	   {done = true;
	   }
	  }
	  return true;
	 }
	
	 /**
	  * Both the name check and the rules check on the previous element run before the result is
	  * combined. A first or absent e yields false.
	  */
	 public boolean isPrecededValid(BidPath e, String name, Assignment assignment)
	 {//
	  // see if e is the successor of a valid element
	  // with level of name
	  //
	  for (int j = 0; j < elements.size(); j++)
	  {BidPath be = elements.elementAt(j);
	   if (be == e)
	   {j--;
		if (j < 0)
		{return false;
		}
		BidPath prev = elements.elementAt(j);
		//
		// See if the last entry in prev matches name
		//
		boolean pnm = prev.lastIsSuitCallNamed(name);
		//
		// See if the last entry in prev passes rules
		//
		boolean r = prev.lastPassesRules(assignment);
		
		
		return pnm && r;
	   }
	  }
	  return false;
	 }
	
	 /**
	  * Only the first opening-and-response element ahead of e is used, and its first entry is cast
	  * to AssessmentRule. If no such element comes before e, the result is false.
	  */
	 public boolean findPrecedingResult(BidPath e, String name, Assignment am)
	 {//
	  // use the first opening-and-response element before e
	  // to see if it matches name
	  //
	  boolean r = false;
	  for (int j = 0; j < elements.size(); j++)
	  {BidPath be = elements.elementAt(j);
	   if (be == e)
	   {break;
	   }
	   if (be.isOpeningAndResponse())
	   {
		{BidPath bp = elements.elementAt(j);
		 r = ((AssessmentRule) bp.elementAt(0)).matchesBidName(name);
		}
		break;
	   }
	  }
	  return r;
	 }
	
	 /**
	  * Only the first identity match of e is skipped. If nothing in the group matches, the
	  * decision passes to an AssessmentRule parent when there is one.
	  */
	 public boolean matchesAfter(BidPath e, String name, Assignment assignment)
	 {//
	  // see if any element other than e has a
	  // last bid matching name
	  //
	  boolean done = false;
	  for (int j = 0; j < elements.size(); j++)
	  {BidPath be = elements.elementAt(j);
	   if (!done && be == e)
	   {done = true;
	   }
	   else if (be.lastIsSuitCallNamed(name))
	   {return true;
	   }
	  }
	  if (parent instanceof AssessmentRule)
	  {return ((AssessmentRule) parent).checkChild(name, assignment);
	  }
	  return false;
	 }
	
	 public Vector<ComponentBase> getSymbols()
	 {return owner.getChildren();
	 }
	
	 /**
	  * When the element holding the cached node also holds symbol, that element's index wins
	  * outright. Otherwise every element holding symbol is consulted in order.
	  */
	 public int computeResultCode(ComponentBase symbol, Assignment assignment)
	 {BidPath be = null;
	  if (assignment.cache.node != null)
	  {for (int j = 0; j < elements.size(); j++)
	   {if (elements.elementAt(j).contains(assignment.cache.node))
		{be = elements.elementAt(j);
		 break;
		}
	   }
	  }
	  if (be != null && be.contains(symbol))
	  {return be.indexOfNode(symbol, true);
	  }
	  else
	  {int lastCode = -1;
	   //
	   // Take the first code found among the elements containing symbol,
	   // replacing it while it is still 8 or 168
	   //
	   for (int j = 0; j < elements.size(); j++)
	   {BidPath cm = elements.elementAt(j);
		if (cm.contains(symbol))
		{int rc;
		 if (symbol instanceof AlertableBid)
		 {rc = cm.indexOfNode(symbol, false);
		 }
		 else if (be == null 
		       || !cm.endsWith(symbol) 
		       || !cm.isPrefixOf(be))
		 {rc = cm.indexOfNode(symbol, false);
		 }
		 else 
		 {//
		  // cm ends with symbol and is a prefix of the element
		  // holding the active symbol
		  //
		  rc = cm.indexOfNode(symbol, true);
		 }
			
		 if (rc > -1)
		 {
			
			
			// The first code found sticks unless it is 8 or 168. Example: codes 8, 5, 3 in order
			// give 8, then 5, then 5 is kept.
			if (lastCode == -1)
			{lastCode = rc;
			}
			else 
			{switch (lastCode)
			 {case 8:
			  case 168:
			  {lastCode = rc;
			   break;
			  }
			 }
			}
		 }
		}
	   }
	   // If no element yields a code, assessment tests get 168 and everything else gets 8.
	   if (lastCode == -1)
	   {if (symbol.isAssessmentTest())
		{lastCode = 168;
		}
		else
		{lastCode = 8;
		}
	   }
	   
	   return lastCode;
	  }
	 }
	
	 /**
	  * True only if an element holding the cached node also holds symbol; with no cached node the
	  * answer is false.
	  */
	 public boolean sharesGroupWith(ComponentBase symbol, Assignment assignment)
	 {if (assignment.cache.node == null)
	  {return false;
	  }
	  for (int j = 0; j < elements.size(); j++)
	  {if (elements.elementAt(j).contains(assignment.cache.node))
	   {
		if (elements.elementAt(j).contains(symbol))
		{return true;
		}
	   }
	  }
	  return false;
	 }
	
	 public BidPath getCurrentLeaf()
	 {if (currentIndex >= elements.size())
	  {return null;
	  }
	  // The deepest current path of the element under the cursor is returned, not the element
	  // itself.
	  return elements.elementAt(currentIndex).deepestCurrent();
	 }
	
	 /**
	  * Whether the current element is the first of the group.
	  */
	 public boolean isFirst()
	 {return currentIndex == 0;
	 }
	
	 /**
	  * Whether the current element is the last of the group.
	  */
	 public boolean isLeaf()
	 {return currentIndex >= elements.size() - 1;
	 }
	
	 public IfRule getCurrentEntry()
	 {BidPath leaf = getCurrentLeaf();
	  if (leaf == null)
	  {return null;
	  }
	  return leaf.currentSymbol();
	 }
	
	 /**
	  * Needs the parent to be an AssessmentRule; any other parent type makes the cast throw.
	  */
	 public BidPath getParentElement()
	 {if (parent == null)
	  {return null;
	  }
	  return ((AssessmentRule) parent).getParentPath();
	 }
	
	 public AssessmentRule getParentCondition()
	 {if (parent == null)
	  {return null;
	  }
	  return (AssessmentRule) parent;
	 }
	
	 /**
	  * The first non-null node found in element order is returned. A lone opening-and-response
	  * element is searched before the loop.
	  */
	 public AssessmentGroup findResult(IfRule entry, Assignment aw)
	 {AssessmentGroup r = null;
	  if (elements.size() == 1 
	      && elements.elementAt(0).isOpeningAndResponse())
	  {//
	   // Look in the response first
	   //
	   r = elements.elementAt(0).findRelevantNode(entry, aw);
	   if (r != null)
	   {return r;
	   }
	  }
	  for (int j = 0; j < elements.size(); j++)
	  {r = elements.elementAt(j).findRelevantNode(entry, aw);
	   if (r != null)
	   {return r;
	   }
	  }
	  return null;
	 }
	
	 /**
	  * Returns the first node any element finds for item, in element order.
	  */
	 public BidRuleNode findItem(ComponentBase item)
	 {for (int j = 0; j < elements.size(); j++)
	  {BidRuleNode e = elements.elementAt(j).findNodeFor(item);
	   if (e != null)
	   {return e;
	   }
	  }
	  return null;
	 }
	
	 public void applyEffect(Assignment assignment, Ruleset bidder, int responseIndex)
	 {
	 }
	
	 public void onElementMoved(BidPath path, Vector<BidPath> before, Vector<BidPath> after, int scanDir)
	 {
	 }
	
	 /**
	  * Equal elements before path are gathered from anywhere ahead of it, but after path only the
	  * unbroken run of equal elements that directly follows it is gathered.
	  */
	 public void onElementMoved(BidPath path, int scanDir)
	 {onElementMoved(path, getPrecedingEquals(path), getFollowingEquals(path), scanDir);
	 }
	
	 /**
	  * Uses equals, skipping only the very same object, so an equal but separate element counts as
	  * a duplicate.
	  */
	 public boolean hasDuplicateElement(BidPath path)
	 {for (int j = 0; j < elements.size(); j++)
	  {BidPath be = elements.elementAt(j);
	   if (be != path)
	   {if (be.equals(path))
		{return true;
		}
	   }
	  }
	  return false;
	 }
	
	 /**
	  * True if an equal element appears ahead of elm; scanning stops at elm itself.
	  */
	 public boolean precedesDuplicate(BidPath elm)
	 {for (int j = 0; j < elements.size(); j++)
	  {BidPath be = elements.elementAt(j);
	   if (be == elm)
	   {return false;
	   }
	   if (be.equals(elm))
	   {return true;
	   }
	  }
	  return false;
	 }
	
	 /**
	  * Looks only at the one element right after elm.
	  */
	 private boolean isFollowedByEqual(BidPath elm)
	 {boolean done = false;
	  for (int j = 0; j < elements.size(); j++)
	  {BidPath be = elements.elementAt(j);
	   if (done)
	   {if (be.equals(elm))
		{return true;
		}
		return false;
	   }
	   if (be == elm)
	   {done = true;
	   }
	  }
	  return false;
	 }
	
	 private Vector<BidPath> getPrecedingEquals(BidPath elm)
	 {Vector<BidPath> v = new Vector<BidPath>();
	  for (int j = 0; j < elements.size(); j++)
	  {BidPath be = elements.elementAt(j);
	   if (be == elm)  // Finished
	   {break;
	   }
	   if (be.equals(elm))
	   {v.addElement(be);
	   }
	  }
	  return v;
	 }
	
	 private Vector<BidPath> getFollowingEquals(BidPath elm)
	 {Vector<BidPath> v = new Vector<BidPath>();
	  boolean done = false;
	  for (int j = 0; j < elements.size(); j++)
	  {BidPath be = elements.elementAt(j);
	   if (done)
	   {if (!be.equals(elm)) // Finished
		{break;
		}
		v.addElement(be);
	   }
	   else if (be == elm)
	   {done = true;
	   }
	  }
	  return v;
	 }
	
	 /**
	  * Only elements whose executionResult is neither -1 nor 1 contribute their path symbols.
	  */
	 public void collectLabels(Vector<String> v)
	 {for (int j = 0; j < elements.size(); j++)
	  {BidPath elm = elements.elementAt(j);
	   if (elm.executionResult != -1)
	   	{if (elm.executionResult != 1)
			    {elm.collectPathSymbols(v);
			    }
	   	}
	  }
	 }
	
	 public void collectOutputs(Vector<String> v, Vector<String> w, boolean suppress)
	 {int qCount = 0;
	  for (int j = 0; j < elements.size(); j++)
	  {if (elements.elementAt(j).executionResult == 1)
	   {qCount++;
	   }
	  }
	  for (int j = 0; j < elements.size(); j++)
	  {BidPath elm = elements.elementAt(j);
	   if (elm.executionResult == 1)
	   {elm.collectAll(v, w, qCount > 1, suppress);
	   }
	  }
	 }
	
	 /**
	  * Finds the best value among the elements before boundingPath,
	  * scanning from the last element backwards.
	  */
	 public String pickBestValue(String subj, String level, BidPath boundingPath)
	 {String best = "";
	  boolean success = false;
	  if (boundingPath == null)
	  {success = true;
	  }
	  // Scans from the end. With a bounding path, only elements before it are read, and if that
	  // path is absent the result stays as initialised.
	  for (int j = elements.size() - 1; j >= 0; j--)
	  {BidPath be = elements.elementAt(j);
	   // The first description met at the back becomes best. After that, any later one that
	   // matches level makes level the result.
	   if (success)
	   {if (be.isSuccessful())
		{String s = be.describeFor(subj);
		 if (s != "")
		 {if (best == "")
		  {best = s;
		  }
		  else 
		  {if (BridgeBidUtil.matchesDescription(s, level))
		   {best = level;
		   }
		  }
		 }
		}
		else if (be.isNotExecuted() && be.isOpeningAndResponse())
		{String r = be.describeSymbol(subj);
		 if (r != "")
		 {if (best == "")
		  {best = r;
		  }
		  else 
		  {if (BridgeBidUtil.matchesDescription(r, level))
		   {best = level;
		   }
		  }
		 }
		}
	   }
	   else if (be == boundingPath)
	   {success = true;
	   }
	  } 
	  return best;
	 }
	
	 /**
	  * Same backward scan and bound as pickBestValue, but only successful elements are read,
	  * described by suit, and level wins only on an exact match.
	  */
	 public String pickBestExactValue(String subj, String level, BidPath boundingPath)
	 {String best = "";
	  boolean success = false;
	  if (boundingPath == null)
	  {success = true;
	  }
	  for (int j = elements.size() - 1; j >= 0; j--)
	  {BidPath be = elements.elementAt(j);
	   if (success)
	   {if (be.isSuccessful())
		{String s = be.describeBySuit(subj);
		 if (s != "")
		 {if (best == "")
		  {best = s;
		  }
		  else if (s.equals(level))
		  {best = level;
		  }
		 }
		}
	   }
	   else if (be == boundingPath)
	   {success = true;
	   }
	  } 
	  return best;
	 }
	
	 public void dumpDebug()
	 {BridgeGameMain.startupStage++;
	
	  if (owner == null)
	  {System.out.println(TextUtils.indent()+"bbxgrup"+" "+"(group is null)"+" "
	                                    +TextUtils.hashCode(this)+" "
	                                    +getResultText()+" "
	                                    +getExplanation()+" common knowledge = "+commonKnowledge);
	  }
	  else 
	  {System.out.println(TextUtils.indent()+"bbxgrup"+" "+owner.getUnsetText()+" "
	                                    +TextUtils.hashCode(this)+" "
	                                    +getResultText()+" "
	                                    +getExplanation()+" common knowledge = "+commonKnowledge);
	  }
	  // Prints an empty line between consecutive paths but not before the first.
	  if (elements.size() > 0)
	  {elements.elementAt(0).dumpPath();
	   for (int j = 1; j < elements.size(); j++)
	   {System.out.println("");
		elements.elementAt(j).dumpPath();
	   }
	  }
	  BridgeGameMain.startupStage--;
	 }
	
	 public void dumpElements()
	 {for (int j = 0; j < elements.size(); j++)
	  {elements.elementAt(j).dumpPath();
	  }
	 }
	 
	}
