/*
 * Appends text blocks to the caller's vector: the verb with attrName, then a '(not set)' note only
 * when the context's hideAttrsNotSet is true and attrSet is false, then a newline.
 */
import java.util.Vector;

public class AttributeCondition
    extends ElementSource
    implements BridgeBidConstants, LayoutConstants {

  public String attrName;
  public boolean attrSet;
  
  public AttributeCondition(String theName) {
    attrName = theName;
    attrSet = false;
  }

  
  @Override
  public void appendElements(PrintContext theCx, Vector<TextBlock> selectElems, String verb) {
    selectElems.addElement(
        new TextBlock
          (verb + "  use attr ? " + attrName));
    
    if (theCx.hideAttrsNotSet)
      if (! attrSet)
        selectElems.addElement(new TextBlock("  (not set)", 1));
    
    selectElems.addElement(new TextBlock("\n"));
    }
  }
