/**
 * Something that writes itself into a bid phrase and can describe itself when clicked.
 */
public interface Renderable {
    /**
     Convert to string representation.
     @param phrase the phrase to be updated
     */
    public void render (Player player, BidPhrase2 phrase);

    /**
     Quick test to see if it would render empty or not.
     */
    public boolean isEmpty ();
 

    /**
     In case someone clicks on this, give her some kind of description.
     */
    public String describe ();

}
