/**
 * Handles a player's action and exposes a trick-state range and full name.
 */
public interface BidSource {

	public void handleAction(Player player);

	public TrickState getRange();

	public String getFullName();
}
