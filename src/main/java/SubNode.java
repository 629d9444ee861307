public class SubNode extends AddCommandNode {

  /**
   * Constructor for the SubNode object
   */
  public SubNode(WrapperNode w) {
    super(w);
  }

  /**
   * Returns a String representation of the object.
   * 
   * @return the string representation
   */
  @Override
public String toString() {
    return label + "Sub: " + node.getFullName();
  }

  /**
   * Gets the typeName attribute of the SubNode object
   * 
   * @return The typeName value
   */
  @Override
public String getTypeName() {
    return "Sub: " + node.getFullName();

  }

  /**
   * Lets the wrapped node handle the action with the execution mode
   * temporarily set to 2, then marks the state as done.
   */
  @Override
public void registerHandler( BridgePlayer player, RuleExecutionState r) {
    // Mode 2 is in force only while the wrapped node resolves its status. Afterwards the mode is
    // set to 1 whatever its value was before, and done is set only if setStatusResolved returns
    // normally.
    r.bidRules.operator = 2;
    node.setStatusResolved( r.bidRules);
    r.done = true;
    r.bidRules.operator = 1;
  }

  /**
   * Appends the node's name, wrapped in sub tags, to the given value.
   * 
   * @return the value followed by the sub element
   */
  @Override
public String convertValue( String value) {
    // The name is unescaped before it is wrapped, so any escaped sequences in it appear as plain
    // text inside the sub element.
    return value + "<sub>"
        + TokenConverter.unescapeText(node.getFullName()) + "</sub>";
  }

  /**
   * Makes a copy of this node.
   * 
   * @return a clone of this node
   */
  @Override
protected Object cloneNode() {
    // The cast only narrows the type. The object still comes back as Object.
    return (SubNode) super.cloneNode();
  }

  /**
   * Gets the translated value string for the node.
   * 
   * @return The value, as a string.
   */
  @Override
public String getValueString() {
    return TokenConverter.translateText("Sub: "
        + node.getFullName());
  }

}
