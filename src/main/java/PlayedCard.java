/*
 * Holds one played card as integer indexes for trick, card position, suit, seat and rank, plus a
 * FutureTricks reference, all set once by the constructor yet left public and writable. toString
 * looks the indexes up in name arrays from BridgeStrings.
 */
import java.io.Serializable;

/*
 * A PlayedCard is one card played on one trick of a contract.
 */
public class PlayedCard implements
					BridgeStrings,
					Serializable
{
	/*
	 * ================================================================
	 * Constructor
	 * ================================================================
	 */
	public PlayedCard(
			int pTrickNumber,
			int pCardIndex,
			int pSuitIndex,
			int pSeatIndex,
			int pRankIndex,
			FutureTricks pCardPlay)
	{
		trickNumber = pTrickNumber;
		cardIndex = pCardIndex;
		suitIndex = pSuitIndex;
		seatIndex = pSeatIndex;
		rankIndex = pRankIndex;
		cardPlay = pCardPlay;
	}

	/*
	 * ================================================================
	 * Instance variables
	 * ================================================================
	 */
	public int trickNumber;
	public int cardIndex;
	public int suitIndex;
	public int seatIndex;
	public int rankIndex;

	/**
	 * Serializing a PlayedCard also serializes this object, so its class must be serializable
	 * unless the field is null.
	 */
	public FutureTricks cardPlay;

	/*
	 * ================================================================
	 * Object interface
	 * ================================================================
	 */


	public String toString()
	{
		// Each index must lie inside the array it reads, or toString throws
		// ArrayIndexOutOfBoundsException.
		return 	"bhserplay trick "
			+	trickNumber
			+	" card "
			+	cardIndex
			+	" "
			+	SEAT_NAMES_COMPASS	[suitIndex]
			+	" "
			+	CARD_RANK_NAMES_NUMERIC [rankIndex]
			+	" "
			+	SUIT_NAMES_SINGULAR [seatIndex]
			;
	}
}
