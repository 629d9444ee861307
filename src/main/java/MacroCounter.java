/*
 * Holds a counter assessment made of two integer ranges, an increment and a default rule name,
 * with rule nodes as inherited children. getStaticChoices builds menu choices for each editable
 * field, and applyValue writes the edited text back, both keyed on the same subject codes.
 * Children whose isComposite() is true count as applicable, and firstApplicable/nextApplicable
 * walk them through the shared cursor applyIndex, so a first call must come before the next calls.
 * stepEvaluation is called repeatedly to drive one child at a time through childPosition and the
 * shared RuleExecutionState. The node can also be written as XML, as a plain-text description or
 * as HTML script lines to a RandomAccessFile, where the file writers return an error string or
 * null on success.
 */
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

public class MacroCounter
    extends Assessment
    implements DisplayListener, DebugMenuConstants
{
    // === CLASS FIELDS ===

    // minimum value of the first range
    private int minValue;
    // maximum value of the first range
    private int maxValue;
    // minimum value of the second range
    private int minValue2;
    // maximum value of the second range
    private int maxValue2;
    // increment between values of the first range
    private double increment;
    // name of the default counter
    public String defaultValue;
    // position of the next applicable rule to return
    private int applyIndex;
    /**
     * Set to false by the constructor; isEnabled below returns true without reading this field.
     */
    public boolean enabled;


    // === CLASS METHODS ===

    // MacroCounter() constructor
    public MacroCounter( String caption, int min, int max, int min2, int max2, double increment, String defaultRule, int flags )
    {
        // The caption is passed as both of the first two arguments of the Assessment constructor.
        super( caption, caption, flags );

        this.minValue = min;
        this.maxValue = max;
        this.minValue2 = min2;
        this.maxValue2 = max2;
        this.increment = increment;
        this.defaultValue = defaultRule;
        // The cursor is 1-based: nextApplicable counts a composite child before comparing, so a
        // value of 1 selects the first composite child.
        applyIndex = 1;
        enabled = false;
    }


    @Override
    public boolean isEmpty()
    {
        // Returns true whatever the children are, so callers asking isEmpty never see this node as
        // populated; hasRules reports real content.
        return true;
    }


    public boolean hasRules()
    // returns whether this assessment has any rules
    {
        return children.size() > 0;
    }


    public int getUnsetTextType()
    // returns the text type that indicates this item is not yet set
    {
        // Codes: 0 means no children, 2 means a single declarer-side child, 3 means a single
        // dummy-side child, and 1 covers every other case. isRoot is tested first, so a child that
        // answered both sides would give 2.
        if (  children.size() == 0  )
            return 0;
        if (  isRoot()  )
            return 2;
        if (  isValid2()  )
            return 3;
        return 1;
    }


    @Override
    public String[] getStaticChoices( Ruleset rules, TextBlock elem )
    // returns menu options for specified block of this Assessment
    {
        // Subject codes not handled below return this empty array.
        String[] choices = EMPTY_STRINGS;
        // These subject codes match the ones applyValue uses, so each menu's pick goes back to the
        // field it was built from.
        switch ( elem.subject )
        {
            case 19:
                choices = buildMinOptions();
                break;
            case 20:
                choices = buildMaxOptions();
                break;
            case 21:
                choices = fractionNames;
                break;
            case 24:
                choices = buildMin2Options();
                break;
            case 25:
                choices = buildMax2Options();
                break;
            case 26:
                choices = buildRuleOptions( elem );
                break;
        }
        return choices;
    }


    private String[] buildMinOptions()
    // returns options for counter's Min field
    {
        // When minValue is 5 or less, the window starts 5 below it and can go negative, e.g.
        // minValue 2 gives -3. Otherwise it starts 10 below, clamped at 0, e.g. minValue 6 gives
        // 0.
        int min = (minValue <= 5) ? (minValue - 5) : Math.max( minValue - 10, 0 );
        // Capped one under maxValue so that normally a min at or above max cannot be offered.
        // Example: minValue 3, maxValue 20 gives min -2 and max 13, which is 16 choices.
        int max = Math.min( minValue + 10, maxValue - 1 );
        // Raised to at least minValue + 1 so the list still holds entries when maxValue is at or
        // below minValue. Example: min 8, max 8 gives a cap of 7, raised to 9, so the choices run
        // 0..9.
        max = Math.max( minValue + 1, max );

        // Always at least two slots, because the lower bound is at most minValue and the upper
        // bound is at least minValue + 1.
        String[] choices = new String[ max - min + 1 ];
        for ( int i = min; i <= max; i++ )
            choices[ i - min ] = Integer.toString( i );
        return choices;
    }


    private String[] buildMaxOptions()
    // returns options for counter's Max field
    {
        // The window starts 10 below maxValue but not at or below minValue. Example: max 15, min
        // 12 gives max(5, 13) = 13.
        int min = Math.max( maxValue - 10, minValue + 1 );
        // Capped at maxValue - 1 so the lower bound stays under the upper bound even when minValue
        // >= maxValue. Example: max 5, min 10 gives 11, capped to 4, so the choices run 4..15.
        min = Math.min( maxValue - 1, min );
        int max = maxValue + 10;

        String[] choices = new String[ max - min + 1 ];
        for ( int i = min; i <= max; i++ )
            choices[ i - min ] = Integer.toString( i );
        return choices;
    }


    private String[] buildMin2Options()
    // returns options for counter's Min2 field
    {
        // Same bounds rules as buildMinOptions, applied to minValue2 and maxValue2.
        int min2 = (minValue2 <= 5) ? (minValue2 - 5) : Math.max( minValue2 - 10, 0 );
        int max2 = Math.min( minValue2 + 10, maxValue2 - 1 );
        max2 = Math.max( minValue2 + 1, max2 );

        String[] choices = new String[ max2 - min2 + 1 ];
        for ( int i = min2; i <= max2; i++ )
            choices[ i - min2 ] = Integer.toString( i );
        return choices;
    }


    private String[] buildMax2Options()
    // returns options for counter's Max2 field
    {
        // Same bounds rules as buildMaxOptions, applied to the second range.
        int min2 = Math.max( maxValue2 - 10, minValue2 + 1 );
        min2 = Math.min( maxValue2 - 1, min2 );
        int max2 = maxValue2 + 10;

        String[] choices = new String[ max2 - min2 + 1 ];
        for ( int i = min2; i <= max2; i++ )
            choices[ i - min2 ] = Integer.toString( i );
        return choices;
    }


    private String[] buildRuleOptions( TextBlock elem )
    // returns options for counter's default rule
    {
        // List the counters that are not dummy-side counters
        Vector counters = scope.getCounters();
        Vector list = new Vector();
        // "undecided" is always the first choice, ahead of the counter names.
        list.addElement( "undecided" );
        for ( int i = 0; i < counters.size(); i++ )
        {
            // Counters whose single child is a dummy-side command (isValid2) are left out of the
            // choices.
            if (  ! ( (MacroCounter)counters.elementAt( i ) ).isValid2()  )
                list.addElement( ( (MacroCounter)counters.elementAt( i ) ).getUnsetText() );
        }
        // Passing a String[] to toArray gives a runtime String[], which the cast needs.
        String[] choices = (String[])list.toArray( new String[ 0 ] );
        // Side effect on the block: the current default is registered as an alternative of elem;
        // it is not added to the returned array.
        elem.addAlternative( defaultValue );
        return choices;
    }


    public String[] getValues()
    // returns a list of strings representing allowed values for the item in the assessment
    {
        return buildValueList().toArray( new String[ 0 ] );
    }


    public Vector<String> buildValueList()
    // build a list of strings representing allowed values for the item in the assessment
    {
        Vector<String> list = new Vector<String>();
        // Steps a double from minValue up to and including maxValue. Example: 0, 2, 0.5 gives
        // "0","0.5","1","1.5","2" through Counters.formatDouble. If minValue > maxValue the list
        // is empty, and with minValue <= maxValue the increment must be positive for the loop to
        // end.
        for (  double v = this.minValue, max = this.maxValue, inc = this.increment;
               (  max - v  ) >= 0.0;
               v += inc  )
            list.addElement( Counters.formatDouble( v ) );
        return list;
    }


    public void extendMinRange( int min, int max )
    // extend the first value range as needed to cover the given values
    {
        // The range only ever widens: min is lowered to the given min if smaller, and the "+ 0"
        // leaves it as given.
        if (  ( min + 0 ) < minValue  )   minValue = min + 0;
        // Max is raised to the given max plus 40 headroom only when that is larger. Example:
        // maxValue 50, max 20 gives 60 > 50, so it becomes 60, while max 5 leaves 50.
        if (  ( max + 40 ) > maxValue  )   maxValue = max + 40;
    }


    public void extendMin2Range( int min, int max )
    // extend the second value range as needed to cover the given values
    {
        // Same widening rule as extendMinRange, applied to the second range.
        if (  ( min + 0 ) < minValue2  )   minValue2 = min + 0;
        if (  ( max + 40 ) > maxValue2  )   maxValue2 = max + 40;
    }


    // Standard get/set methods
    public void setMin( int min )
    {
        minValue = min;
    }

    public void setMin( String min )
    {
        // Text is parsed through Counters.parseIntOrDefault with 0 as the fallback; the other
        // string setters follow the same pattern.
        this.minValue = Counters.parseIntOrDefault( min, 0 );
    }

    public int getMin()
    {
        return minValue;
    }

    public String getMinString()
    {
        return Integer.toString( minValue );
    }

    public void setMax( int max )
    {
        maxValue = max;
    }

    public void setMax( String max )
    {
        this.maxValue = Counters.parseIntOrDefault( max, 0 );
    }

    public int getMax()
    {
        return maxValue;
    }

    public String getMaxString()
    {
        return Integer.toString( maxValue );
    }

    public void setMin2( int min )
    {
        minValue2 = min;
    }

    public void setMin2( String min )
    {
        this.minValue2 = Counters.parseIntOrDefault( min, 0 );
    }

    public int getMin2()
    {
        return minValue2;
    }

    public String getMin2String()
    {
        return Integer.toString( minValue2 );
    }

    public void setMax2( int max )
    {
        maxValue2 = max;
    }

    public void setMax2( String max )
    {
        this.maxValue2 = Counters.parseIntOrDefault( max, 0 );
    }

    public int getMax2()
    {
        return maxValue2;
    }

    public String getMax2String()
    {
        return Integer.toString( maxValue2 );
    }

    public void setIncrement( double increment )
    {
        this.increment = increment;
    }

    public void setIncrement( String increment )
    {
        // The increment's fallback is 1.0, unlike the 0 used for the integer bounds.
        this.increment = Counters.parseDoubleOrDefault( increment, 1.0 );
    }

    public double getIncrement()
    {
        return this.increment;
    }

    public String getIncrementString()
    {
        // Double.toString gives forms such as "1.0", while buildValueList formats through
        // Counters.formatDouble.
        return Double.toString( this.increment );
    }

    public void setDefaultValue( String defaultRule )
    {
        this.defaultValue = defaultRule;
    }


    @Override
    public String toString()
    // return string describing this ComponentBase
    {
        // The inherited label is placed ahead of the same text getTypeName returns.
        return label + "Counter: " + name + "\r\n" + super.toString() + "\r\n";
    }


    @Override
    public String getTypeName()
    // returns type of node as a String
    {
        // Includes super.toString(), so the type name carries the whole base description, not just
        // "Counter: name".
        return "Counter: " + name + "\r\n" + super.toString() + "\r\n";
    }


    @Override
    public String getDescription()
    // returns standard description/caption text of node as a String
    {
        return name;
    }


    public boolean allRulesResolved()
    // return whether all rules are compound rules
    {
        // Returns true with no children, because the loop only returns false on a non-composite
        // child.
        for (  int i = 0;  i < children.size();  i++  )
            if (  ! elementAt( i ).isComposite()  )
                return false;
        return true;
    }


    public boolean isEnabled()
    // returns whether the counter is enabled; always true
    {
        return true;
    }


    public boolean hasNestedGroup2()
    // return whether any case of the item's nested groups is a merge case
    {
        // Only LoopCondition children are scanned, and within them only RuleCase elements;
        // anything else is ignored.
        for (  int ruleNbr = 0;  ruleNbr < children.size();  ruleNbr++  )
        {
            if (  children.elementAt( ruleNbr ) instanceof LoopCondition  )
            {
                LoopCondition loop = (LoopCondition)children.elementAt( ruleNbr );
                for (  int ruleCaseNbr = 0;  ruleCaseNbr < loop.size();  ruleCaseNbr++  )
                {
                    if (  loop.elementAt(ruleCaseNbr) instanceof RuleCase
                          && ( (RuleCase)loop.elementAt(ruleCaseNbr) ).isMergeCase()  )
                        return true;
                }
            }
        }
        return false;
    }


    public String getHighCard()
    // return the honor card, if any, tested by the single case of the
    // counter's single nested group
    {
        // Each shape test that fails falls through to "": exactly one child, a LoopCondition with
        // exactly one element, a merge RuleCase, and operator 2.
        if (  children.size() != 1  )   return "";
        if (  children.elementAt( 0 ) instanceof LoopCondition  )
        {
            LoopCondition loop = (LoopCondition)children.elementAt( 0 );
            if (  loop.size() != 1  )   return "";
            if (  loop.elementAt( 0 ) instanceof RuleCase  )
            {
                RuleCase firstCase = (RuleCase)loop.elementAt( 0 );
                if (  firstCase.isMergeCase()  )
                {
                    // Unchecked cast: a merge case reaching here must hold a BinaryRule.
                    BinaryRule rule =(BinaryRule) firstCase.getHolding();
                    if (  rule.getOperator() == 2  )
                    {
                        String card = rule.getRight().getFullName().toUpperCase();
                        // The upper-cased right-operand name is returned only when
                        // TextUtils.indexOfWord gives a positive result against "A K Q J".
                        if (  TextUtils.indexOfWord( card, "A K Q J" ) > 0  )
                            return card;
                    }
                }
            }
        }
        return "";
    }


    public boolean hasGroups()
    // returns whether this assessment contains any nested groups
    {
        for ( int i = 0; i < children.size(); i++ )
        {
            if (  children.elementAt( i ) instanceof LoopCondition  )
                return true;
        }
        return false;
    }


    @Override
    public boolean isRoot()
    // return whether this condition chooses the play as a declarer hand
    {
        // True only for exactly one child that is an AddCommandNode on the declarer side; isValid2
        // below tests the dummy side the same way.
        if (  children.size() != 1  )   return false;
        ComponentBase child = children.elementAt(0);
        if (  ! ( child instanceof AddCommandNode )  )   return false;
        return ( (AddCommandNode)child ).isDeclarerSide();
    }


    @Override
    public boolean isValid2()
    // return whether this condition chooses the play as a dummy hand
    {
        if ( children.size() != 1 )   return false;
        ComponentBase child = children.elementAt(0);
        if ( ! ( child instanceof AddCommandNode )  )   return false;
        return ( (AddCommandNode)child ).isDummySide();
    }


    public BidRange findChild( BridgePlayer player )
    // returns the [BidRange] resolved for this counter in the player's bid, if any
    {
        // With no bid found for the player, there is no context to search, so the lookup stops
        // with null.
        AbstractBid abstractBid = BridgeGameMain.gameView.findBid(player, null);
        if (  abstractBid == null  )   return null;
        // Looks this counter up as an attribute key in the bid context's ownChoices.
        return abstractBid.getContext().ownChoices.findByAttribute( this );
    }


    public String describe()
    // returns a description of the function performed by the assessment
    {
        // With no children the description is empty, not "various calculations".
        if (  children.size() == 0  )   return "";
        String result;
        if ( countApplicable() > 0 )
        {
            // This resets applyIndex, and the loop below leaves it past the last composite child.
            // Example: composite hints "X" and "Y" give "X + Y".
            result = firstApplicable();
            String next = nextApplicable();
            // The loop stops when nextApplicable hands back its "" literal; the test compares
            // references, so it matches that returned literal.
            while (  next != ""  )
            {
                result += " + " + next;
                next = nextApplicable();
            }
        }
        else
            result = "various calculations";
        return result;
    }


    public String getSimpleDescription()
    // returns a simple description of the function performed by the assessment
    {
        return "simple calculations";
    }


    public int countApplicable()
    // returns number of applicable rules
    {
        int count = 0;
        // Same composite test as allRulesResolved and nextApplicable, so this count is how many
        // hints the walk can yield.
        for (  int i = 0;  i < children.size();  i++  )
            if (  children.elementAt(i).isComposite()  )
                count++;
        return count;
    }


    public Vector<String> getApplicableNames()
    // returns a list of names of the applicable rules
    {
        Vector<String> names = new Vector<String>();
        for (  int i = 0;  i < children.size();  i++  )
            if (  children.elementAt(i).isComposite()  )
                names.addElement( children.elementAt(i).getDescription() );
        return names;
    }


    public String firstApplicable()
    // returns description of the first applicable rule
    {
        // Resets the cursor shared with nextApplicable(Ruleset) as well, so the two walks must not
        // be interleaved.
        applyIndex = 1;
        return nextApplicable();
    }


    public String nextApplicable()
    // returns description of the next applicable rule
    {
        // Rescans from the start on every call and returns the hint of the applyIndex-th composite
        // child, then advances. Example: children [plain, X, Y] with applyIndex 2 give Y's hint,
        // and applyIndex becomes 3. Past the end it returns "".
        int count = 0;
        for (  int i = 0;  i < children.size();  i++  )
            if (  children.elementAt(i).isComposite()  )
            {
                count++;
                if (  count == applyIndex  )
                {
                    applyIndex++;
                    return children.elementAt(i).getHint();
                }
            }
        return "";
    }


    public MacroCounter firstApplicable( Ruleset rules )
    // returns first applicable rule
    {
        // Shares applyIndex with the string walk above.
        applyIndex = 1;
        return nextApplicable( rules );
    }


    public MacroCounter nextApplicable( Ruleset rules )
    // returns next applicable rule
    {
        // Same scan as nextApplicable(), but each hint is resolved to a counter through
        // rules.getCounter; past the last composite child it returns null.
        int count = 0;
        for (  int i = 0;  i < children.size();  i++  )
            if (  children.elementAt(i).isComposite()  )
            {
                count++;
                if (  count == applyIndex  )
                {
                    applyIndex++;
                    return rules.getCounter( children.elementAt(i).getHint() );
                }
            }
        return null;
    }


    public boolean contains( MacroCounter next )
    // returns whether this macro counter is equal to or is built from
    // the next macro counter
    {
        // Matches if next's unset text equals defaultValue exactly (case-sensitive), or matches a
        // composite child's hint ignoring case.
        String nextName = next.getUnsetText();
        if ( nextName.equals( defaultValue ) )
            return true;
        for (  int i = 0;  i < children.size();  i++  )
            if (  children.elementAt(i).isComposite() &&
                  children.elementAt(i).getHint().equalsIgnoreCase( nextName )  )
                return true;
        return false;
    }


    @Override
    public void applyValue( Ruleset rules, EditSessionFrame propertiesFrame, TextBlock elem )
    // apply properties block name or value changed by user
    {
        // Subject codes match getStaticChoices; changeText goes through the string setters, so an
        // unparseable number takes that setter's fallback, and other subjects are ignored.
        switch ( elem.subject )
        {
            case 19:
                setMin( elem.changeText );
                break;
            case 20:
                setMax( elem.changeText );
                break;
            case 21:
                setIncrement( elem.changeText );
                break;
            case 24:
                setMin2( elem.changeText );
                break;
            case 25:
                setMax2( elem.changeText );
                break;
            case 26:
                setDefaultValue( elem.changeText );
                break;
        }
    }


    @Override
    public void renameItems( Assessment mustExist, String oldName, String newName )
    // if oldName is mentioned in item, change references to newName
    {
        // Rename linked rule if appropriate
        if (  this.defaultValue.equalsIgnoreCase( oldName )  )
            this.defaultValue = newName;
        // Renaming for children also
        super.renameItems( mustExist, oldName, newName );
    }


    @Override
    public Vector<String> collectTerms( Ruleset contract )
    // Returns a list of symbols in the MacroCounter's rules
    {
        // All children append into this one vector; whether duplicates appear depends on each
        // child's collectNames.
        Vector<String> terms = new Vector<String>();
        for ( int i = 0;  i < children.size();  i++  )
        {
            children.elementAt(i).collectNames( contract, terms );
        }
        return terms;
    }

    /**
     * Called repeatedly. Each call drives the child at childPosition, and setting state.done ends the
     * whole counter. No children, or a position past the end, finishes at once.
     */
    @Override
    public void stepEvaluation( BridgePlayer interpreter, RuleExecutionState state )
    // Evaluates the current child rule, moving on to the next child once it is done
    {
        if ( children.size() > 0  )
        {
            if ( childPosition < children.size() )
            {
                // Drives only the child at childPosition; a later call resumes from the advanced
                // position.
                ComponentBase nextChild = children.elementAt(childPosition);
                if ( nextChild instanceof LoopCondition )
                {
                    // get info for second-level node
                    LoopCondition loop = (LoopCondition)nextChild;
                    // The child's group is published through state.bidRules.parent before
                    // registerHandler, so a child inside a loop sees its LoopCondition and any
                    // other child sees null.
                    state.bidRules.parent = loop;
                }
                else
                {
                    state.bidRules.parent = null;
                }
                nextChild.registerHandler( interpreter, state );
            
                if ( state.lastExecute == null )
                {
                    // Only the first child driven fills lastExecute; later children leave it as it
                    // is.
                    state.lastExecute = nextChild;
                }
                if ( state.done == true )
                {
                    // Per-child bidding state is reset when a child finishes, so the next child
                    // does not inherit a suit index, link or doubled flag.
                    state.bidRules.suitIndex = -1;
                    state.bidRules.link = null;
                    state.bidRules.doubled = false;
                    childPosition++;
                    // With more children left, done is cleared so the counter keeps running, and
                    // nextExecute is taken after childPosition has advanced. After the last child,
                    // done stays true and ends the counter.
                    if ( childPosition < children.size() )
                    {
                        state.done = false;
                        state.nextExecute = this.getCurrentChild();
                    }
                }
            }
            else
                state.done = true;
        }
        else
            state.done = true;
    }


    @Override
    public String convertValue( String pad )
    // return XML textual representation of value of the ComponentBase and its children
    {
        // Only the name goes through TokenConverter.unescapeText; defaultValue and the numbers are
        // inserted as they are. Example: pad "" starts the output "<macro><name>".
        String xml = pad + "<macro><name>" + TokenConverter.unescapeText( name )
                + "</name><level>" + Integer.toString( this.depth )
                + "</level><min>" + minValue
                + "</min><max>" + maxValue
                + "</max><min2>" + minValue2
                + "</min2><max2>" + maxValue2 + "</max2>"
                + "<increment>" + increment
                + "</increment><default>" + defaultValue + "</default>\r\n"
                + toFormattedTextSpaced( pad + "  " );    // use extra separation
        // The closing tag uses the caller's pad, so it lines up with the opening tag.
        xml += pad + "</macro>\r\n";
        return xml;
    }


    @Override
    public void collectSortedSymbols( Vector<String> list )
    // add any names mentioned in children that aren't already in list,
    // inserting each in sorted order
    {
        for ( int i = 0;  i < children.size();  i++  )
        {
            if (  children.elementAt(i) instanceof LoopCondition  )
            {
                LoopCondition loop = (LoopCondition)children.elementAt(i);
                for ( int j = 0;  j < loop.size();  j++  )
                {
                    // Every element of a LoopCondition here is cast to RuleCase, so loops scanned
                    // by this method must hold only rule cases.
                    Variable var = ( (RuleCase)loop.elementAt(j) ).getHolding();
                    if (  var instanceof BinaryRule  )
                    {
                        String name = ((BinaryRule)var).getRight().getFullName();
                        // Names already in the list are skipped, so each name appears once,
                        // provided the list holds no duplicates on entry.
                        if (  ! list.contains( name )  )
                        {
                            if (  list.size() == 0  )
                                list.addElement( name );
                            else
                            {
                                // insert name in sorted order
                                int pos = list.size() - 1;
                                // Scans backwards for the last entry that sorts below the name,
                                // assuming the list is already sorted by String.compareTo
                                // (case-sensitive). Example: [b, d] with c stops at b (pos 0), so
                                // c is inserted at 1. A name below every entry ends at pos -1 and
                                // goes first.
                                while (  pos >= 0  )
                                    if (  name.compareTo( list.elementAt(pos) ) > 0  )
                                        break;
                                    else
                                        pos--;
                                list.insertElementAt( name, pos + 1 );
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public String writeDescription( RandomAccessFile out )
    // write out a description of the condition's contents
    {
        final String format = "      ";
        final String itemFormat = "         ";
        final String space = "\r\n";

        String title = TextUtils.capitalize(name);
        // The title is indented four spaces and followed by a blank line, before any children are
        // written.
        String text = "    " + title + space + space;
        try
        {
            out.writeBytes( text );
        }
        catch (  IOException exc  )
        {
            return exc.toString();
        }

        // Write out each child, ending with a blank line except the last
        if (  children.size() > 0  )
        {
            for (  int comp = 0;  comp < children.size();  comp++  )
            {
                ComponentBase child = children.elementAt(comp);

                if (  child instanceof IfRule  )
                {
                    if (  ((IfRule)child).hasOnlyNestedGroup()  )
                    {
                        // IfRule children are rendered with the nine-space itemFormat, and their
                        // bodies are written after the heading line.
                        text = child.parseValue( itemFormat, true, this );
                    }
                    else
                        text = child.parseValue( itemFormat, true, this );
                }
                else
                {
                    // A text identical to the literal "true" becomes the counter's name and one
                    // identical to "false" becomes notName; the test compares references.
                    text = child.getEmptyText();
                    if ( text == "true" || text == "false" )
                        if ( text == "true" )
                            text = name;
                        else
                            text = notName;
                    // Lines over 80 characters are wrapped with TextUtils.splitAtWidth, which, as
                    // used here, leaves the rest in strings[0] and the next piece in strings[1].
                    // Continuation pieces go on new lines indented six spaces.
                    if (  text.length() > 80  )
                    {
                        String[] strings = new String[ 2 ];
                        strings[ 0 ] = text;
                        strings[ 1 ] = null;
                        TextUtils.splitAtWidth( strings, 80 );
                        text = strings[ 1 ];
                        while (  ! strings[ 0 ].equals("")  )
                        {
                            TextUtils.splitAtWidth( strings, 80 );
                            text += "\r\n      " + strings[ 1 ];
                        }
                    }
                }
                try
                {
                    // Every child heading is indented six spaces and capitalized.
                    text = format + TextUtils.capitalize(text) + space;
                    out.writeBytes( text );
                }
                catch (  IOException exc  )
                {
                    return exc.toString();
                }
                if (  child instanceof IfRule  )
                {
                    // A non-null result from the IfRule body ends the whole write with that
                    // message.
                    String errMsg = child.readValue( out, itemFormat, true, this);
                    if ( errMsg != null )
                      return errMsg;
                }
                // Children are separated by a blank line, with none after the last.
                if (  comp != children.size() - 1  )
                {
                    try
                    {
                        out.writeBytes( space );
                    }
                    catch (  IOException exc  )
                    {
                        return exc.toString();
                    }
                }
            }
        }
        else
        {
            // A counter with no children still writes one line, so the section is never blank.
            text = format + "(empty)" + space;
            try
            {
                out.writeBytes( text );
            }
            catch (  IOException exc  )
            {
                return exc.toString();
            }
        }
        // Null means success; on an IOException the exception text is returned and anything
        // already written stays in the file.
        return null;
    }


    @Override
    public String writeHtml( RandomAccessFile out, Ruleset contract, String fileName, String label )
    // write out the ComponentBase in HTML form
    {
        String caption = TokenConverter.translateText( getName() );
        caption = TextUtils.capitalize(caption);
        // Emits script assignments: sect[n] gets the caption, and text[n] starts a string built
        // from quoted pieces ending in " +", where n is fileName padded to width 3. The string
        // stays open until the "</table>"; line.
        String text =
                    "  sect[" + TextUtils.padLeft( fileName, 3 ) + "] = \"" + caption + "\";\r\n\r\n" +
                    "  text[" + TextUtils.padLeft( fileName, 3 ) + "] = \"<center><b><font size=+2>" + caption + "</font></b></center>\" +\r\n" +
                    "              \"&nbsp;<br>\" +\r\n" +
                    "              \"<table border=0 cellspacing=0 cellpadding=0>\" +\r\n";
        String errorMsg = writeLine( out, text );
        if ( errorMsg != null )   return errorMsg;

        if (  children.size() > 0  )
        {
            for (  int row = 0;  row < children.size();  row++  )
            {
                ComponentBase child = children.elementAt(row);
                text =
                    "              \"  <tr>\" +\r\n" +
                    "              \"    <td></td>\" +\r\n" +
                    "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n";
                errorMsg = writeLine( out, text );
                if ( errorMsg != null )   return errorMsg;

                // Comment children are shown preformatted, with their value taken through
                // allChildrenComments().
                if (  child instanceof Comment  )
                {
                    text = "              \"     <pre><font face=\\\"Courier\\\" size=2>\" +\r\n" +
                        "              \"" + child.getValueString( allChildrenComments() ) + "\" +\r\n" +
                        "              \"     </pre>\" +\r\n";
                    errorMsg = writeLine( out, text );
                    if ( errorMsg != null )   return errorMsg;

                    text = "              \"    </td>\" +\r\n" +
                        "              \"  </tr>\" +\r\n";
                    errorMsg = writeLine( out, text );
                    if ( errorMsg != null )   return errorMsg;
                }
                else
                {
                    text = "              \"     " + child.getValueString() + "\" +\r\n";
                    errorMsg = writeLine( out, text );
                    if ( errorMsg != null )   return errorMsg;

                    text = "              \"    </td>\" +\r\n" +
                        "              \"  </tr>\" +\r\n";
                    errorMsg = writeLine( out, text );
                    if ( errorMsg != null )   return errorMsg;

                    if (  child instanceof LoopCondition  )
                    {
                        // After its own row, a LoopCondition child writes its nested rows at level
                        // 1 into the same table string.
                        errorMsg = child.readFormattedValue( out, 1, true, contract, fileName, this );
                        if ( errorMsg != null )   return errorMsg;
                    }
                    // Before a following LoopCondition, a small blank row is inserted to set the
                    // group apart.
                    if (  row < children.size() - 1  )
                    {
                        if (  children.elementAt(row+1) instanceof LoopCondition  )
                        {
                            text = "              \"  <tr><td></td><td><font face=\\\"Courier\\\" size=0>&nbsp;</td></tr>\" +\r\n";
                            errorMsg = writeLine( out, text );
                            if ( errorMsg != null )   return errorMsg;
                        }
                    }
                }
            }
        }
        // An empty counter gets one explanatory row, so the table is never empty.
        if (  children.size() == 0  )
        {
            text =
                "              \"  <tr>\" +\r\n" +
                "              \"    <td></td>\" +\r\n" +
                "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n" +
                "              \"This assessment does not contain any rules\" +\r\n" +
                "              \"    </td>\" +\r\n" +
                "              \"  </tr>\" +\r\n";
            errorMsg = writeLine( out, text );
            if ( errorMsg != null )   return errorMsg;
        }
        // Ends the string expression begun by text[n] with a semicolon; every earlier line ends in
        // " +".
        text = "              \"</table>\";\r\n";
        errorMsg = writeLine( out, text );
        if ( errorMsg != null )   return errorMsg;

        return null;
    }

    private String writeLine( RandomAccessFile out, String text )
    // writes one line of the HTML output to the file
    {
        // Returns the exception text on failure and null on success, which every caller in
        // writeHtml checks before going on.
        try
        {
            out.writeBytes( text );
        }
        catch (  IOException exc  )
        {
            return exc.toString();
        }
        return null;
    }

    @Override
    protected Object cloneNode()
    // returns a duplicate of this counter
    {
        // The copy comes from the base cloneNode, and its result is cast to MacroCounter.
        return (MacroCounter)super.cloneNode();
    }


}
