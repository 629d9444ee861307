/*
 * Holds a board slot's owner, two seat components, deal, bounds, hover listener and selection
 * state as public fields; the constructor sets only the owner and seats, with index -1 and
 * selected false.
 */
import java.awt.Rectangle;

public class BoardSlot
   implements BridgeConstants2
{
   public BooleanConclusion     owner;
   public ComponentBase         northSeat;
   public ComponentBase         southSeat;
   public ExpressionNode        deal;
	public int						  index;
	public Rectangle				  bounds;
   public GameStateStack        hoverListener;
	public boolean					  selected;

   public BoardSlot(BooleanConclusion inOwner, ComponentBase northHand,
                    ComponentBase southHand)
   {
      owner      = inOwner;
      northSeat  = northHand;
      southSeat  = southHand;
		index      = -1;
		selected   = false;
   }
}
