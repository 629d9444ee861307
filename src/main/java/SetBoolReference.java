import java.util.Vector;

/**
 * A boolean that a rule group sets, as a line of the printed rule tree; it is marked when the
 * listing asks for booleans that are set and never used.
 */
public class SetBoolReference extends ElementSource
   implements BridgeBidConstants, LayoutConstants
   {
   public String booleanName;

   public SetBoolReference(String n)
      {
      booleanName = n;
      }

   @Override
   public void appendElements(PrintContext pc, Vector<TextBlock> el, String indent)
      {
      el.addElement(new TextBlock(indent + "  set bool = " + booleanName));
      // "(not used)" shows only when the listing hides unused booleans and this exact name was
      // never recorded as used.
      if (pc.hideBoolsNotUsed && !pc.booleanVarsUsed.contains(booleanName))
         el.addElement(new TextBlock("  (not used)", 1));
      el.addElement(new TextBlock("\n"));
      }
   }
