/**
 * A role noun of BridgeLanguage.ROLE_WORDS (declarer, partner, ...), with the four forms of
 * NounForms. StatusItem hides an item resolved to one of these, as it does for a pronoun.
 */
public class PendingState extends NounForms {

    /**
     * Only passes the four forms on; it adds no state of its own.
     */
    public PendingState(String singular, String singularPossessive, String plural, String pluralPossessive) {
        super(singular, singularPossessive, plural, pluralPossessive);
    }
}
