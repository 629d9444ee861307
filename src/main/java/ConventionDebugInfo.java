/*
 * Appends debug text blocks for a qualifier constraint's bid item: a block built from two numbers,
 * one line each with the class name and text of the left and right operands, then a "Next" block
 * holding a BidSelector.
 */
import java.util.Vector;

public class ConventionDebugInfo implements BiddingSystemStrings,
		LayoutConstants, PlayConstants, TeachingConstants {

	public static void addDebugLines(QualifierConstraint v,
			Vector<TextBlock> output, KnowledgeBase base) {
		output.addElement(new TextBlock(20480, 0));
		Variable name = v.bidItem.getLeftOperand();
		Variable value = v.bidItem.getRightOperand();
		String msg = "Name = " + name.getClass().getName() + " "
				+ name.toString() + "\n";
		output.addElement(new TextBlock(msg));
		msg = "Value = " + value.getClass().getName() + " "
				+ value.toString() + "\n";
		output.addElement(new TextBlock(msg));
		output.addElement(new TextBlock(
				"Next", 4, new BidSelector(1)));
	}
}
