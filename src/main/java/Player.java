/**
 * Declares what a seat object offers callers: registering and translating names and aliases,
 * reaching its own hand and the hands beside it, bid state, text formatting aimed at other
 * players, and finding other players. It holds no state or code, so every rule on order, null or
 * range comes from the implementing class.
 */
public interface Player {
	public void registerName(String name, String value);

	public void registerAlias(String alias, String canonicalName);

	public String translateName(String name, boolean isBid);

	public String translateName(String name);

	public int lookupSuitIndex(String name);

	public RuleExecutionState getCardPile();

	public ExecData getPlayState();

	public void setPlayingOrder(boolean enabled);

	public int getTrickCount();

	public String getDescription();

	public String getName();

	public int getSeatIndex();

	public String getSeatName();

	public Ruleset getCurrentSystem();

	public Ruleset getBiddingSystem();

	public Ruleset getPlayingSystem();

	public BidDescriber getContract();

	public String getSystemName();

	/**
	 * The returned CardHand2 keeps four per-suit Hand objects and refuses an added card once a
	 * hand that is not a full deck holds 13.
	 */
	public CardHand2 getHand();

	public BridgeHand getLeftHand();

	public BridgeHand getRightHand();

	public BridgeHandView getSuit(int suitIndex);

	public boolean hasSuitCard(String value, String code);

	public void declareName(String value, String code);

	public boolean hasSuitCards(int seatIndex);

	public String formatForPlayer(BridgePlayer targetPlayer);

	public String formatForPartner(BridgePlayer targetPlayer);

	public String formatForOpponent(BridgePlayer targetPlayer);

	public String formatForLeft(BridgePlayer targetPlayer);

	public String formatForRight(BridgePlayer targetPlayer);

	public String formatSuit(int suitIndex, String fallbackName);

	public String normalizeName(String name);

	public BridgePlayer getPlayerByIndex(int index);

	public BridgePlayer getNorthPlayer();

	public BridgePlayer getEastPlayer();

	public BridgePlayer getPartnerPlayer();

	public BridgePlayer getWestPlayer();

	public AbstractBid makeBid(int index, boolean flagA, int index2,
			boolean flagB);

	/**
	 * Unlike the overload above, this one takes the previous bid as input.
	 */
	public AbstractBid makeBid(boolean flagA, int index, boolean flagB,
			AbstractBid previousBid);

	public void setPassedFlag(boolean passed);

	public void resetBidding();

	public boolean isDealer();

	public boolean isPassed();

	public boolean isBidding();

	/**
	 * Takes a Player, while the lookups above return BridgePlayer.
	 */
	public boolean isPartnerOf(Player other);

	public String[] getSuitStrings();

	public String[] getCardStrings();

	public String[] getRankStrings();

	public void resetPlayer();

	public FutureTricks getTrickCard();
}
