public interface ConventionState {

public String getName2();

public Card getDescription();

	public int getMinLevel();

public int getMaxLevel();

public BridgeHandView getSuit();

public String getRange();

public String getOpening();

public String getResponse();

public String getLabel3();

public String getCompetitive();

public String getDescription2();

public void setName(String name);

public void applyAt(Player player, int state, int numBids);

}
