import java.util.Vector;

/**
 * The state a help window hands to the page builders: the page ids of the tutorial being read
 * (the contents page first, then one id per lesson), the lesson on show and the page on show, which
 * sets how links on the page are drawn.
 */
public class HelpContext {

	/** Pages of the current tutorial, in reading order; the first lesson builder fills it. */
	public Vector<Integer> pageIds = new Vector<Integer>();

	/** Number of the lesson on show, from 1. */
	public int lessonNumber = 0;

	/** Page id on show in the help window, -1 while none is. */
	public int currentPage = -1;

	/** The page on show. */
	public int getTopic() {
		return currentPage;
	}

	/**
	 * Style of a link to page id: the link style 80, or plain text (0) where the link points at
	 * the page already on show.
	 */
	public int linkTarget(int id) {
		// A link to the page already on show is drawn as plain text, so it cannot lead to itself.
		if (id == currentPage)
			return 0;
		return 80;
	}
}
