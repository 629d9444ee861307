import java.util.Random;
import java.util.Vector;

public class TeachVariable implements BridgeConstants2, BridgeBidConstants, TeachingConstants
{
	public Variable item;
	public boolean flagged;
	public boolean checked;
	public boolean marked;
	public boolean hasChoices; 
	public boolean pending; 
	public String choices[];
	public int rightChoice;
	public String qualifier;
	public TeachMacro extraInfo;
	public Vector<Variable> children;
	public Ruleset registry;
	
	/**
	 * The order matters: clear() runs first so later steps overwrite defaults, and findRightChoice
	 * runs last so it sees the final choice array.
	 */
	public TeachVariable(Variable item, BridgePlayer player, Random rand)
	{
		clear();
		this.item = item;
		registry = player.getCurrentSystem();
		markIfSpecial(player);
		initialize(player, rand);
		if (choices==null)
		{
			setDefaultChoices();
			// If no choice later equals the resolved status, "Yes" stays the recorded answer.
			rightChoice = 0;
		}
		findRightChoice(player);
	}

	public TeachVariable(Variable item, String choices[], int rightChoice, String q, Ruleset registry)
	{
		clear();
		this.item = item;
		this.choices = choices;
		this.rightChoice = rightChoice;
		qualifier = q;
		this.registry = registry;
		hasChoices=true;
	}

	/**
	 * rightChoice of -1 means no answer is known yet; an empty qualifier makes describe and
	 * printState leave out the qualifier clause.
	 */
	private void clear() 
	{
		item = null;
		flagged = false;
		checked = false; 
		marked = false;
		hasChoices = false; 
		pending = false;
		choices = null;
		rightChoice = -1;
		qualifier = "";
		extraInfo = null;
		children = new Vector<Variable>();
	}

	public String toString() { return item.getFullName(); }
	
	public String getName6() { return(item.getFullName()); }

	/**
	 * Any selectable item is cast to AssessRule, so selectable items must be AssessRule instances.
	 */
	private void markIfSpecial(BridgePlayer player) 
	{
		flagged = false;
		if (item instanceof SelectionTerm && TextUtils.isInList(item.getFullName(), ATTRIBUTE_PATTERN_SEAT_NUMBER))
			flagged = true;
		else if (item.isSelectable())
		{
			AssessRule assess = (AssessRule)item;
			if (assess.canBid(player) || assess.canPlay(player) || assess.isLegal(player))
				flagged = true;
		}
	}
	
	public String getValue(BridgePlayer player) { return(item.resolveStatus(player)); }
		
	/**
	 * Requires both to be NamedTerm; otherwise the result is false.
	 */
	public boolean contains(Variable other)
	{
		if (item instanceof NamedTerm && other instanceof NamedTerm)
			if(((NamedTerm)item).getSymbol().contains(((NamedTerm)other).getSymbol())) return true;
		return false;
	}


	public boolean isFixed() { return item instanceof AssessRule;	}		
	
	public boolean isGroup() { return item instanceof AbstractNumericBid; }
	
	public boolean isRegistered() { return registry.upperNameIndex.containsKey(item.getFullName().toUpperCase()); }
	
	/**
	 * Equality is checked position by position, so the same children in another order do not count
	 * as the same.
	 */
	public boolean sameChildren(TeachVariable other)
	{
		if (children.size()!=other.children.size()) return false;
		for (int i=0; i<children.size(); i++)
			if (!children.elementAt(i).equals(other.children.elementAt(i))) 
				return false;
		return true;
	}

	/**
	 * Returns true as soon as any child accepts a rule from the given knowledge base.
	 */
	public boolean containsMatch(KnowledgeBase registry) 
	{
		for (int i=0; i<children.size(); i++) 
			if (children.elementAt(i).acceptsRule(registry)) return true;

		// with several children, a match also holds when all of them are selectable
		if (children.size()>1)
		{
			boolean allTerms=true;
			for (int i=0; i<children.size(); i++)
			{
				if (!children.elementAt(i).isSelectable()) {allTerms=false; break;}
			}
			if (allTerms) return true;
		}
		
		return false;
	}

	public boolean isTrue(BridgePlayer player) { return item.resolveStatus(player)=="true"; }

	 
	/**
	 * An AssessRule is always phrased by its own evaluateString; the other paths need rightChoice
	 * to be a valid index into choices.
	 */
	public String describe(BridgePlayer player)
	{
		if (item instanceof AssessRule)
			return( ((AssessRule)item).evaluateString(item.resolveStatus(player)));
		
		if (hasChoices) 
		{
			if (item instanceof NamedTerm)
			{
				MacroCounter c = ((NamedTerm) item).getSymbol();
				String choice = choices[rightChoice];
				// For example, with choice "2 points" this yields "<name> is <counter description>
				// plus 2 points".
				String result = item.getFullName()+" is ";
				if (choice.equals("don't add additional points"))
					result+="just "+c.describe();
				else
					result+=c.describe()+" plus "+choice; 
				return(result);
			}
			else
			{
				String result = player.getSelfPossessive()+" "+item.getFullName()+" is ";
				
				if (qualifier!="") result+=player.getSelfPossessive()+" "+qualifier+", ";			
				return(result+item.resolveStatus(player)); 
			}
		}
		
		if (qualifier!="")
			return(item.getFullName()+" is "+qualifier+", "+item.resolveStatus(player));
		
		return(item.getFullName()+" is "+item.resolveStatus(player));
	}

	/**
	 * The four T/F letters show flagged, checked, marked and hasChoices in that order; column sets
	 * the indentation.
	 */
	public void printState(BridgePlayer player, int i, int column)
	{
		String s = "teachvar "+TextUtils.padLeft(i, 3)+" "+TextUtils.padRight(item.getClass().getName(), 12)+" ";
		
		if (flagged) s+="T"; else s+="F";
		if (checked) s+="T"; else s+="F";		
		if (marked) s+="T"; else s+="F";
		if (hasChoices) s+="T "; else s+="F ";
		
		if (item instanceof AssessRule)
			s+=NegationRewriter.toQuestion(
					NegationRewriter.toPresentWas(
							( ((AssessRule)item).evaluateString("true"))))+
							" ("+item.resolveStatus(player)+")";
		else if (qualifier!="")
			s+=item.getFullName()+" is "+qualifier+", "+item.resolveStatus(player);
		else
			s+=item.getFullName()+" = "+item.resolveStatus(player);
		
		s+=" rightChoice = "+rightChoice;

		System.out.println(TextUtils.padRight(" ",column)+s);

	}

	/**
	 * The checks are independent, so a later one overrides an earlier one; a SuitBid3 that is also
	 * an AssessRule ends up with suit choices.
	 */
	public void initialize(BridgePlayer player, Random rand)
	{
		if (item instanceof NamedTerm)
			generateChoices(player, rand);
		
		if (item instanceof SelectionTerm)
			clearChoices();
		
		if (item instanceof AssessRule)
			setDefaultChoices();
		
		if (item instanceof SuitBid3)
			setSuitChoices();
	}

	// five evenly spaced values around the actual score, shifted to stay within the scorer's range
	private void generateChoices(BridgePlayer player, Random rand) {
		String score = item.resolveStatus(player);
		
		Scorer f = (Scorer)item;
		
		double min = f.getMinScore();
		double max = f.getMaxScore();
		double delta = f.getAverageScore();
		
		double diff[] = new double[5];
		int i=rand.nextInt(5);
		// A status that is not a number counts as 0.0.
		diff[i]=Counters.parseDoubleOrDefault(score, 0.0);
		for (int j=i-1;j>-1; j--) diff[j]=diff[j+1]-delta;
		for (int j=i+1;j<5; j++) diff[j]=diff[j-1]+delta;
		
		while (!(diff[0]>=min)) for (int k=0; k<5; k++) diff[k]+=delta;
		while (!(diff[4]<=max)) for (int k=0; k<5; k++) diff[k]-=delta;

		choices = new String[5];
		for (i=0; i<5; i++) choices[i] = Counters.formatDouble(diff[i]);
	}

	private void clearChoices() 
	{
		for (int i=0; i<choices.length; i++) choices[i] = "";
	}

	private void setDefaultChoices() 
	{
		choices = new String[3];
		choices[0] = TextUtils.capitalize("yes");
		choices[1] = TextUtils.capitalize("no");
		choices[2] = "I don't know";		
	}

	private void setSuitChoices() 
	{
		choices = new String[4];
		choices[0] = "Spades";
		choices[1] = "Hearts";
		choices[2] = "Diamonds";
		choices[3] = "Clubs";		
	}

	/**
	 * Matching ignores case, and when several choices match, the last one wins; with no match
	 * rightChoice keeps its earlier value.
	 */
	public void findRightChoice(BridgePlayer player) 
	{
		if (choices==null) return;
		String value = item.resolveStatus(player);
		for (int i=0; i<choices.length; i++)
		{
			if (choices[i].equalsIgnoreCase(value)) rightChoice = i;
		}
	}

}
