/*
 * Checks the header links of a bidding lesson and a deal tutorial, and that a link to the page on
 * show becomes plain text. hasLink looks for a block that targets a given topic with a given
 * label.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class LessonHeaderTest {

  private static boolean hasLink(Vector<TextBlock> blocks, int id, String text) {
    for (TextBlock b : blocks)
      if (b.subject == id && b.text.equals(text))
        return true;
    return false;
  }

  @Test
  public void firstLessonListsThePagesAndLinksOnOnly() {
    HelpContext context = new HelpContext();
    Vector<TextBlock> page = new Vector<TextBlock>();
    BiddingLessons.showLesson1(context, page);
    // The first lesson fills the context's page list with 36 topics, the first being the contents
    // topic 140000.
    assertEquals(36, context.pageIds.size());
    assertEquals(Integer.valueOf(140000), context.pageIds.elementAt(0));
    assertEquals(1, context.lessonNumber);
    assertTrue(hasLink(page, 150002, "Next"));
    assertTrue(hasLink(page, 140000, "Contents"));
    assertFalse(hasLink(page, 150000, "Previous"));
  }

  @Test
  public void lastLessonLinksBackOnly() {
    HelpContext context = new HelpContext();
    Vector<TextBlock> page = new Vector<TextBlock>();
    DealTutorial.loadLesson25(context, page);
    assertEquals(25, context.lessonNumber);
    assertTrue(hasLink(page, 190124, "Previous"));
    assertFalse(hasLink(page, 190126, "Next"));
  }

  @Test
  public void linkToThePageOnShowIsPlainText() {
    HelpContext context = new HelpContext();
    context.currentPage = 23;
    // linkTarget gives 0 for the current page, which is not a link, and a nonzero target for any
    // other page, here 80 for topic 27.
    assertEquals(0, context.linkTarget(23));
    assertEquals(80, context.linkTarget(27));
  }
}
