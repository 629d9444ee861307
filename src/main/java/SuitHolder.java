/**
 * Something that holds what is known of one suit (a suit record, an entry count of a suit); it
 * reads the suit, card and comparison word lists.
 */
public interface SuitHolder extends BridgeStrings {
}
