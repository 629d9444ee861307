/**
 * A named styled button that, when pressed, first clears its own selected state and then passes
 * itself to its BidReviewFrame's handleAction, so the frame always receives it already deselected.
 */
public class SelectableItem extends StyledButton implements DebugMenuConstants
{
   public SelectableItem(String name, BidReviewFrame listener)
   {
      super(name);
      this.name= name;
      this.listener= listener;
   }

   @Override
   public void onAction()
   {
      setSelected(false);
      listener.handleAction(this);
   }

   //______________________ class elements___________________________

   public static final long serialVersionUID= 2345789727L;

   //______________________ instance elements _____________________________

   private String name;
   private BidReviewFrame listener;
}
