/**
 * Node that labels its wrapped node as a multiply entry: toString, getTypeName and getValueString
 * prefix the full name with "Mul: ", and convertValue appends the unescaped name inside mul tags
 * after the given value. registerHandler resolves the node with res.bidRules.operator set to 3,
 * marks res done, then sets operator to 1.
 */
public class MultiplyNode extends AddCommandNode {

	public MultiplyNode(WrapperNode node) {
		super(node);
	}
	
	public String toString() {
		return label + "Mul: " + node.getFullName();
	}

	public String getTypeName() {
		return "Mul: " + node.getFullName();
	}

	public void registerHandler(BridgePlayer bp, RuleExecutionState res) {
		res.bidRules.operator = 3;
		node.setStatusResolved(res.bidRules);
		res.done = true;
		res.bidRules.operator = 1;
	}

	public String convertValue(String value) {
		return value + "<mul>"+ TokenConverter.unescapeText(node.getFullName())+"</mul>";
	}

	protected Object cloneNode() {
		MultiplyNode copy = (MultiplyNode)super.cloneNode();

		return copy;
	}
	
	public String getValueString() {
		return TokenConverter.translateText("Mul: " + node.getFullName());
	}
}
