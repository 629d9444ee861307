/**
 * Common read-only view of a named item's score and its state flags.
 */
public interface NamedItem {

	/** Returns the descriptive string of this object. */
	public String getFullName();

	/** Returns this item's score. */
	public double getScore();

	/** Returns whether or not this item is ready. */
	public boolean isReady();

	/** Returns whether or not this item is playable. */
	public boolean isPlayable();

	/** Returns whether or not this item is optional. */
	public boolean isOptional();

}
