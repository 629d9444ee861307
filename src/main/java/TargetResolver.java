/**
 * Finds a BridgeHandView either from a name or from a Bid.
 */
public interface TargetResolver
{
	public abstract BridgeHandView lookupByName(String name);

	public abstract BridgeHandView lookupByRef(Bid bid);
}
