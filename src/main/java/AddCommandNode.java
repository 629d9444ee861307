/*
 * Wraps a WrapperNode and presents it as an "Add:" entry in an editable rule tree, taking its
 * display text, hint, description and composite status from that node. For subject 19 it builds a
 * menu of fixed edit commands and value kinds, and calls addAlternative on the block for entries
 * picked by the node's position in its enclosing MacroCounter and by the type of variable it
 * wraps. applyValue either hands an edit to the node or re-parses the change text into a new node
 * through resolveTarget. It also writes itself as an add element, clones by re-parsing the node's
 * full name, and reports counters it names that the rule set lacks.
 */
import java.util.Vector;

public class AddCommandNode extends ComponentBase implements BridgeBidConstants, RuleXmlConstants, DebugMenuConstants {
    /**
     * The wrapped node that every display, edit and serialization call delegates to; resolveTarget
     * and setNode can replace it.
     */
    protected WrapperNode node;

    /** Creates a new instance of AddCommandNode. */
    public AddCommandNode(WrapperNode node) {
        this.node = node;
    }

    @Override
    public String toString() {
        return Indent.indent + "Add: " + node.getFullName();
    }

    @Override
    public String getTypeName() { return "Add: " + node.getFullName(); }

    @Override
    public String getDisplayText() { return node.getFullName() ; }

    @Override
    public String getDescription() { return node.getFullName() ; }

    @Override
    public boolean isComposite() { return node.isCompound(); }

    public boolean isDeclarerSide()
    {
        return node.wrapsSpecialNode();
    }

    public boolean isDummySide()
    {
        return node.isSubtotal();
    }

    public void setNode(WrapperNode n) { node = n ; }
    
    public WrapperNode getNode() { return node ; }
    
    public Variable getCurrentTarget() { return node.getWrapped(); } 
    
    @Override
    public String getHint() {
        return node.getWrappedName();
    }
    
    @Override
    public String[] getStaticChoices(Ruleset rules, TextBlock block) {
        // Only subject 19 yields choices; any other subject gets EMPTY_STRINGS.
        switch (block.subject) {
            case 19:
                return buildOptionList(rules, block);
            
            default: return EMPTY_STRINGS;
        }
    }
    
    /**
     * Builds the list as three fixed commands followed by value kinds, with three kinds added only
     * while rules.isPlaying() is true, so the list has 8 entries when not playing and 11 when
     * playing.
     */
    private String[] buildOptionList(Ruleset rules, TextBlock block) {
        Vector v = new Vector() ;
        v.addElement("delete") ;
        v.addElement("up 1") ;
        v.addElement("down 1") ;
        // Records that the first three entries are the fixed commands, before any value kinds are
        // appended.
        block.leadingEntryCount = v.size() ;
        
        // Assumes the enclosing group is a MacroCounter; position kind 1 passes "up 1" to
        // addAlternative, kind 2 passes "down 1", and any other kind adds nothing.
        int pos = ((MacroCounter) findEnclosingGroup()).getPositionKind(this) ;
        switch (pos) {
            case 1: 
            { 
                block.addAlternative("up 1") ;
                break ;
            }
                
            case 2:  
            { 
                block.addAlternative("down 1") ;
                break ;
            }

            default:
                break ; // no adjustments
        }
    
        v.addElement("a number");
        v.addElement("a counter");
        if (rules.isPlaying()) {
            v.addElement("a trick count");
        }
        v.addElement("the length left in each suit");
        v.addElement("the length left in a suit");
        v.addElement("the length someone implied in a suit");
        if (rules.isPlaying()) {
            v.addElement("number of cards played from a suit");
            v.addElement("number of cards held or played above some card");
        }
        
        // The concrete type of the wrapped variable decides which value kinds are passed to
        // addAlternative.
        Variable wrapped = node.getWrapped();
        if (wrapped instanceof BidRange2)
            block.addAlternative("a number") ; 
        if (wrapped instanceof HoldingReference)
            block.addAlternative("a counter") ; 
        if (wrapped instanceof LengthLeftInSuit)
            block.addAlternative("the length left in each suit") ; 
        
        // With fewer than two counters in the rules, "a counter" is passed to addAlternative
        // whatever the wrapped type is.
        if (rules.counterCount() < 2) {
            block.addAlternative("a counter") ;
        }
        
        // For a ReferenceTarget the referenced variable decides instead: five types are checked
        // while playing and two otherwise.
        if (wrapped instanceof ReferenceTarget) {
            Variable referenced = ((ReferenceTarget) wrapped).getWrapped();
            if (rules.isPlaying()) {
                if (referenced instanceof TrickCountCondition)
                    block.addAlternative("a trick count") ; 
                if (referenced instanceof LengthPhrase)
                    block.addAlternative("someone's suit length") ; 
                if (referenced instanceof CardCountConstraint)
                    block.addAlternative("number of cards held or played above some card") ; 
                if (referenced instanceof LengthOption)
                    block.addAlternative("the length someone implied in a suit") ; 
                if (referenced instanceof NumberPlayedCondition)
                    block.addAlternative("number of cards played from a suit") ; 
            }
            else {
                if (referenced instanceof LengthPhrase)
                    block.addAlternative("someone's suit length") ; 
                if (referenced instanceof LengthOption)
                    block.addAlternative("the length someone implied in a suit") ; 
            } 
        }
    
        return (String[]) v.toArray(new String[0]);
    }
    
    @Override
    public void applyValue(Ruleset rules, EditSessionFrame popup, TextBlock block) {
        // For subject 19 the node is never consulted, so b stays false and resolveTarget always
        // runs; for other subjects it runs only when node.applyChoice returns false.
        boolean b = false ;
        if (block.subject == 19) {
            // no action
        }
        else {
            b = node.applyChoice(rules, popup, block) ;
        }
        if (!b)
            resolveTarget(rules, block) ;
    } 

    
    /**
     * Picks a counter name, translates the block's change text through up to three translators,
     * and replaces the node with the parsed result unless parsing gives a ValueToken.
     */
    public void resolveTarget(Ruleset rules, TextBlock block) {
        String counterName ;
        
        // Uses the first counter name unless it matches the enclosing group's unset text ignoring
        // case; in that case the second name is used, or the empty string when only one name
        // exists.
        Vector counterNames = rules.getCounterNames() ;
        if (counterNames.size() == 0)
            counterName = "" ;
        else {
            counterName = (String) counterNames.elementAt(0) ;
            if (counterName.equalsIgnoreCase(((MacroCounter) findEnclosingGroup()).getUnsetText())) {
                if (counterNames.size() == 1) {
                    counterName = "" ;
                }
                else {
                    counterName = (String) counterNames.elementAt(1) ;
                }
            }
        }
        
        // Tries the length-phrase translator first, then the plain phrase with the counter name,
        // then the term-in-context translator with block.variables[0] as both term arguments,
        // moving on only while the result is the empty string literal.
        String result = PhraseTranslator.translateLengthPhrase(rules, block.changeText) ;
        if (result == "")
            result = PhraseTranslator.translatePhrase(block.changeText, counterName) ;
        if (result == "")
            result = PhraseTranslator.translateTermInContext(rules, block.variables[0], block.variables[0], block.changeText) ;
            
        Variable parsed = NodeFactory.parseAddType(result, rules) ;
        // A ValueToken leaves the current node in place; any other result is cast to WrapperNode
        // and becomes the node.
        if (parsed instanceof ValueToken) return ;
        node = (WrapperNode) parsed ;
    }
    
    /**
     * Renames only when the wrapped variable is a HoldingReference whose name matches oldName
     * ignoring case; both the variable and the node get the new name so display and lookup stay in
     * step.
     */
    public void replaceMatchingName(String oldName, String newName) {
        Variable wrapped = node.getWrapped() ;
        if (wrapped instanceof HoldingReference
        && wrapped.getFullName().equalsIgnoreCase(oldName)) {
            wrapped.setFullName(newName) ;
            node.setFullName(newName) ;
        }
    }
    
    @Override
    public boolean isValidValue(String command) {
        return node.isSupported(command) ;
    }

    @Override
    public void replaceText(String oldText, String newText) {
        node.matches(oldText, newText) ;
    }
    
    public void visitNothing(BridgePlayer visitor) {
        // empty
    }
    
    /**
     * Sets operator 1 on the state's bid rules, marks the node resolved against them, and flags
     * the state as done.
     */
    @Override
    public void registerHandler(BridgePlayer visitor, RuleExecutionState state) {
        state.bidRules.operator = 1 ;
        node.setStatusResolved(state.bidRules) ;
        state.done = true ;
    }
    
    /**
     * Appends to the given prefix, giving prefix + "<add>" + unescaped node name + "</add>".
     */
    @Override
    public String convertValue(String xmlName) {
        xmlName += "<add>" ;
        xmlName += TokenConverter.unescapeText(node.getFullName()) ;
        xmlName += "</add>" ;
        return xmlName ;
    }

    @Override
    protected Object cloneNode() {
        // Gives the copy a node freshly parsed from the full name in the enclosing group's scope
        // instead of the original's node reference.
        AddCommandNode result = (AddCommandNode) super.cloneNode();
        result.setNode((WrapperNode) NodeFactory.parseAddType(node.getFullName(), findEnclosingGroup().scope));
        return result ;
    }
    
    @Override
    public String getEmptyText() { return node.getFullName() ; }

    @Override
    public String getValueString() {
        String text = "Add: " + node.getFullName() ;
        text = TokenConverter.translateText(text) ;
        return text ;
    }

    /**
     * Adds "C " plus the wrapped name when the wrapped variable is a HoldingReference that has no
     * counter in the rules, skipping entries already present; for a name N this adds "C N" once.
     */
    @Override
    public void collectNames(Ruleset rules, Vector<String> v) {
        Variable wrapped = node.getWrapped() ;
        if (wrapped instanceof HoldingReference
        && rules.getCounter(wrapped.getFullName()) == null) {
            String entry = "C " + wrapped.getFullName() ;
            if (!v.contains(entry)) {
                v.addElement(entry) ;
            }
        }
    }
}
