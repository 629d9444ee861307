/**
 * Phrase tables of the bidding system language read under their short names; the tables
 * themselves stand in ComparisonPhrases.
 */
public interface BiddingSystemStrings
{
}
