/**
 A command within a rule that wraps the node's text in a div
 for web display.
 */
public class DivElement  extends AddCommandNode {

    @Override
    public String toString() {
        return label + "Div: " + node.getFullName();
    }

    /**
     Describes the type of the command.
     */
    @Override
    public String getTypeName() {
        return "Div: " + node.getFullName();
    }

    public DivElement(WrapperNode node) {
        super(node);
    }

    /**
     Resolves the node's status against the bid record and
     marks the evaluation as done.
     */
    @Override
    public void registerHandler(BridgePlayer player,
                                   RuleExecutionState state) {
        // operator is raised to 4 only while the status is resolved, then set back to 1; done ends
        // the step loop after this command.
        state.bidRules.operator = 4;
        node.setStatusResolved(state.bidRules);
        state.done = true;
        state.bidRules.operator = 1;
    }

    /**
     Appends the node's text, wrapped in a div tag.
     */
    @Override
    public String convertValue(String text) {
        // The div text is appended to the incoming text rather than replacing it.
        text += "<div>" + TokenConverter.unescapeText(node.getFullName()) + "</div>";
        return text;
    }


    @Override
    protected Object cloneNode() {
        return (DivElement)super.cloneNode();
    }

    /**
     Get a string describing the node, in a human-readable format.
     */
    @Override
    public String getValueString() {
        return (TokenConverter.translateText(
            "Div: " + node.getFullName()));
    }


}
