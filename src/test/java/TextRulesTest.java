import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextRulesTest {

  /** A whole number prints without its ".0", as the score and count displays show it. */
  @Test
  public void formatDoubleDropsTheTrailingZero() {
    assertEquals("3", Counters.formatDouble(3.0));
    assertEquals("2.5", Counters.formatDouble(2.5));
  }

  /** A bid sequence read from the ini keeps its flags and drops the trailing unknown calls. */
  @Test
  public void bidSequenceParsesFlagsAndNote() {
    // The first two words are flags, and note keeps the rest, question marks included.
    TaggedText sequence = new TaggedText("false true 1C P 1H ? ?");
    assertEquals("1C P 1H ? ?", sequence.note);
    assertEquals("1C P 1H", sequence.stripUnknownPrefix());
    assertEquals("false true 1C P 1H ? ?", sequence.toString());
    // A sequence of only unknown calls keeps one "?".
    assertEquals("?", new TaggedText("true true ? ?").stripUnknownPrefix());
  }
}
