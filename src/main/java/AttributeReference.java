/*
 * Emits the description of an attribute assignment as text blocks: an indented "set attr" line, a
 * "(not used)" tag when the context hides unused attributes and this one isn't in suitAttrsUsed,
 * then a newline.
 */
import java.util.Vector;

public class AttributeReference extends ElementSource
   implements BridgeBidConstants, LayoutConstants
   {
   public String attributeName;

   public AttributeReference(String n)
      {
      attributeName = n;
      }

   @Override
   public void appendElements(PrintContext pc, Vector<TextBlock> el, String indent)
      {
      el.addElement(new TextBlock(indent + "  set attr = " + attributeName));
      if (pc.hideAttrsNotUsed == true)
         if (pc.suitAttrsUsed.contains(attributeName) == false)
            el.addElement(new TextBlock("  (not used)", 1));
      el.addElement(new TextBlock("\n"));
      }
   }
