/*
 * Keeps an insertion-ordered list of BidRange entries that are matched by their description
 * string, and tags the set with a number from Counters.nextIndexedCounter(0) that dumpCounters
 * prints. mergeFrom folds another set's entries into this one by description, and getOrCreateEntry
 * builds a missing entry from a Ruleset counter on demand. Lookups scan from the start and return
 * the first match, so a later entry with a repeated description is never found by name. The other
 * methods turn each entry's range summary or compact description into display or debug lines.
 */
import java.util.Vector;

public class CounterSet implements Cloneable, BridgeBidConstants, DebugMenuConstants
{
	/**
	 * getEntries hands this Vector out directly, so a caller that changes it changes this set.
	 */
	private Vector<BidRange> entries;
	public int counterNumber;
	
	public CounterSet()
	{
		entries = new Vector<BidRange>();
		counterNumber = Counters.nextIndexedCounter(0);
	}
	
	public void clear()
	{
		entries.clear();
		return;
	}
	
	public int size()
	{
		return entries.size();
	}
	
	public Vector<BidRange> getEntries()
	{
		return entries;
	}
	
	public BidRange elementAt(int i)
	{
		return entries.elementAt(i);
	}
	
	public void addEntry(BidRange e)
	{
		entries.addElement(e);
		return;
	}
	
	// mode 2 intersects the ranges of matching entries, other modes unite them;
	// mode 3 adds no new entries and drops those missing from the other set
	public void mergeFrom(CounterSet otherV, int language)
	{
		// First pass: each entry of the other set is matched here by description, and unmatched
		// ones are copied in unless the mode is 3. Example: this {A}, other {A, B}: mode 1 unites
		// A's range and adds B, while mode 3 unites A's range and skips B.
		for (int i = 0; i < otherV.entries.size(); i++)
		{
			BidRange source = otherV.entries.elementAt(i);
			BidRange dest = null;
			for (int k = 0; k < entries.size() && dest == null; k++)
			{
				if (entries.elementAt(k).description.equals(source.description))
				{
                    dest = entries.elementAt(k);
				}
			}
			if (dest == null)
			{
				if (language != 3)
				{
                    BidRange newCounter = new BidRange(source);
					entries.addElement(newCounter);
				}
			}
			else
			{
				if (language == 2)
				{
					dest.intersectRange(source.minValue, source.maxValue);
				}
				else
				{
					dest.unionRange(source.minValue, source.maxValue);
				}
			}
		}
		if (language == 3)
		{
			// Second pass for mode 3: an entry with no description match in the other set is
			// removed, and i steps back because the removal shifts the next entry into slot i.
			// Example: {A, C} merged with {A} ends as {A}.
			for (int i = 0; i < entries.size(); i++)
			{
				BidRange source = entries.elementAt(i);
				BidRange dest = null;
				for (int k = 0; k < otherV.entries.size() && dest == null; k++)
				{
					if (otherV.entries.elementAt(k).description.equals(source.description))
					{
                        dest = otherV.entries.elementAt(k);
					}
				}
				if (dest == null)
				{
					entries.remove(source);
					i--;
				}
			}
		}
		return;
	}
	
	public BidRange findByAttribute(MacroCounter attr)
	{
		for (int i = 0; i < entries.size(); i++)
		{
			// Compared with ==, so only the very same MacroCounter instance matches, not an equal
			// one.
			if (entries.elementAt(i).player == attr)
			{
				return  entries.elementAt(i);
			}
		}
		return null;
	}
	
	public BidRange getOrCreateEntry(String tpname, String shortname, String context, Ruleset set)
	{
        // An existing entry is found by shortname, while a new one is built from the counter named
        // tpname. Null comes back when the ruleset has no such counter, or when the counter is
        // both disabled and has unresolved rules; a disabled counter whose rules are all resolved
        // still gets an entry.
        BidRange entry = findByName(shortname);
        if (entry != null) return entry;
        MacroCounter attr = set.getCounter(tpname);
        if (attr != null)
        {
            if ((!attr.isEnabled()) && (!attr.allRulesResolved()))
            {
                return null;
            }
            else
            {
                // A context given as the literal "not set" produces an entry with an empty context
                // instead.
                if (context == "not set")
                {
                    entry = new BidRange(attr, "");
                }
                else
                {
                    entry = new BidRange(attr, context);
                }
                entries.addElement(entry);
                return entry;
            }
		}
        return null;
    }

    public boolean hasEntry(String name)
	{
        for (int i=0; i<entries.size(); i++)
        {
            BidRange entry = entries.elementAt(i);
            if (entry.description.equals(name))
            {
                return true;
            }
        }
        return false;
    }

	public BidRange findByName(String name)
    {
        for (int i=0; i<entries.size(); i++)
        {
            BidRange entry = entries.elementAt(i);
            if (entry.description.equals(name))
            {
                return entries.elementAt(i);
            }
        }
        return null; 
	}

	public void addDisplayLines(Vector<TextBlock> rules)
	{
		for (int i = 0; i < entries.size(); i++)
		{
            // One block per entry, each ending in a newline, is appended after whatever the
            // caller's vector already holds.
            String rs = entries.elementAt(i).getRangeSummary();
			rules.addElement(new TextBlock(rs+"\n"));
		}
		return;
	}

	public void collectWrappedNames(Vector<String> lines, int width, String indenter)
	{
        for (int i = 0; i < entries.size(); i++)
        {
            String text = entries.elementAt(i).getCompactDescription();
            // Entries with no compact description add nothing; text longer than width goes to
            // TextUtils.wrapWords with the indenter, and shorter text becomes one line.
            if (text != "")
            {
                if (text.length() > width)
                {
                    TextUtils.wrapWords(text, lines, width, indenter);
                }
                else
                {
                    lines.addElement(text);
                }
            }
        }
        return;
    }

	public void collectWrappedValues(Vector<String> lines, int width, String indenter)
	{
        for (int i = 0; i < entries.size(); i++)
        {
            String text = entries.elementAt(i).getRangeSummary();
            // Same filtering and wrapping as collectWrappedNames, applied to each range summary.
            if (text != "")
            {
                if (text.length() > width)
                {
                    TextUtils.wrapWords(text, lines, width, indenter);
                }
                else
                {
                    lines.addElement(text);
                }
            }
        }
        return;
    }
	public void dumpCounters()
	{
        // startupStage is raised for the dump and lowered again after the last entry prints.
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent()+"bbproxycntrs showProxycntrs myNumber = "+counterNumber+" num counters = "+entries.size());
        for (int m=0; m<entries.size(); m++)
        {
            (entries.elementAt(m)).printDebug();
        }
        BridgeGameMain.startupStage--;
        return;
    }
}
