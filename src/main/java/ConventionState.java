/**
 * Describes a convention's state: accessors for its names, level range, suit view and text parts,
 * a name setter, and applyAt, which takes a player, a state number and a bid count.
 */
public interface ConventionState {

public String getFullName();

public Card getDescription();

	public int getMinLevel();

public int getMaxLevel();

public BridgeHandView getSuit();

public String getRange();

public String getOpening();

public String getResponse();

public String getSuitLabel();

public String getCompetitive();

public String getCurrentStatus();

public void setName(String name);

public void applyAt(Player player, int state, int numBids);

}
