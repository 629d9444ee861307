/**
 * BiddingState provides an interface for state flags, descriptive strings and matching checks.
 */
public interface BiddingState extends ConventionState {

    /**
     * This interface extends ConventionState, so anything that implements it must also provide
     * that interface's members.
     */
    boolean isReady();

    boolean isPassed();

    BridgeHandView getHistory();

    void handleAction(Player player);

    String getLastCall();

    String getKey();

    String getSeatName();

    String getPartnerName();

    String getOpponentName();

    String getStatus();

    String getDescription5();

    String getNote();

    boolean isEnabled();

    boolean isSupported(String key);

    /**
     * The bidClass argument is checked together with the key, so the same key can match under one
     * bid class and not another.
     */
    boolean matches(String key, String bidClass);
}
