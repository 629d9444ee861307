/**
 * HTML constants and lines of generated Java source that hold HTML text.
 */
public interface HtmlConstants extends BridgeStrings {

  // Java and HTML formatting constants

  String INDENT_SPACES = "              ";               // Spaces used for indentation in Java code.
  /**
   * Each JAVA_*_LINE constant ends with this separator, so the generated lines chain into one
   * concatenated string expression until a line ends with STATEMENT_END.
   */
  String LINE_CONTINUATION = " +\r\n";            // Java line continuation sequence.
  String STATEMENT_END = ";\r\n";                 // Java statement terminator with newline.
  String STATEMENT_END_BLANK = ";\r\n\r\n";       // Java statement terminator followed by a blank line.

  /**
   * The backslash-quote pairs are meant to land inside generated Java string literals, where they
   * become plain quotes in the HTML that program emits.
   */
  String FONT_COURIER_SMALL = "<font face=\\\"Courier\\\" size=0>";      // HTML font tag with small monospace size.
  String FONT_COURIER_MEDIUM = "<font face=\\\"Courier\\\" size=2>";     // HTML font tag with medium monospace size.
  String HEADER_OPEN = "<center><b><font size=+2>";                      // HTML opening tags for a centered header.
  String HEADER_CLOSE = "</font></b></center>";                           // HTML closing tags for a centered header.
  String CENTER_OPEN = "<center>";                                        // HTML opening center tag.
  String CENTER_CLOSE = "</center>";                                      // HTML closing center tag.
  String NBSP = "&nbsp;";                                              // A single non-breaking space.
  String NBSP_THREE = "&nbsp;&nbsp;&nbsp;";                              // Three non-breaking spaces.
  String BR_TAG = "<br>";                                             // Line break tag.
  String NBSP_BR = "&nbsp;<br>";                                               // Non-breaking space followed by a line break.
  /**
   * Written out in full with the small Courier font tag rather than built from FONT_COURIER_SMALL,
   * so the two must be edited together if the font changes.
   */
  String EMPTY_ROW = "  <tr><td></td><td><font face=\\\"Courier\\\" size=0>&nbsp;</td></tr>";  // Empty table row for spacing.
  String TABLE_OPEN = "<table border=0 cellspacing=0 cellpadding=0>";                             // HTML opening table tag.
  String TABLE_CLOSE = "</table>";                                                                // HTML closing table tag.
  String ROW_OPEN = "  <tr>";                                 // HTML opening table row tag.
  String ROW_CLOSE = "  </tr>";                               // HTML closing table row tag.
  String EMPTY_CELL = "    <td></td>";                         // Empty table cell.
  String NESTED_TABLE_OPEN = "    <td><table border=0 cellspacing=2 cellpadding=0>";  // Opening tags for a nested table inside a cell.
  String NESTED_TABLE_CLOSE = "    </table></td>";                                    // Closing tags for a nested table.
  String RIGHT_CELL_OPEN = "    <td align=right valign=top><font face=\\\"Courier\\\" size=2>";  // Opening tags for a right-aligned cell.
  String CELL_OPEN = "    <td><font face=\\\"Courier\\\" size=2>";                                 // Opening tags for a standard cell.
  String CELL_CLOSE = "    </td>";                             // Closing tags for a standard cell.
  String PRE_OPEN = "     <pre><font face=\\\"Courier\\\" size=2>";  // Opening tags for a preformatted text block.
  String PRE_CLOSE = "     </pre>";                                   // Closing tags for a preformatted text block.
  // Combined Java line constants: Java string line containing an HTML element
  String JAVA_TABLE_OPEN_LINE = INDENT_SPACES + "\"" + TABLE_OPEN + "\"" + LINE_CONTINUATION;   // Java line for table open.
  /**
   * This is the only combined line that ends the statement; every other JAVA_*_LINE continues it,
   * so a generated table must close with this line.
   */
  String JAVA_TABLE_CLOSE_LINE = INDENT_SPACES + "\"" + TABLE_CLOSE + "\"" + STATEMENT_END;     // Java line for table close.
  String JAVA_ROW_OPEN_LINE = INDENT_SPACES + "\"" + ROW_OPEN + "\"" + LINE_CONTINUATION;       // Java line for row open.
  /**
   * Ends with a continuation, not a statement end, because rows are always followed by more table
   * text.
   */
  String JAVA_ROW_CLOSE_LINE = INDENT_SPACES + "\"" + ROW_CLOSE + "\"" + LINE_CONTINUATION;    // Java line for row close.
  String JAVA_EMPTY_CELL_LINE = INDENT_SPACES + "\"" + EMPTY_CELL + "\"" + LINE_CONTINUATION;  // Java line for empty cell.
  String JAVA_RIGHT_CELL_LINE = INDENT_SPACES + "\"" + RIGHT_CELL_OPEN + "\"" + LINE_CONTINUATION;  // Java line for right cell.
  String JAVA_CELL_CLOSE_LINE = INDENT_SPACES + "\"" + CELL_CLOSE + "\"" + LINE_CONTINUATION;  // Java line for cell close.
  String JAVA_CELL_OPEN_LINE = INDENT_SPACES + "\"" + CELL_OPEN + "\"" + LINE_CONTINUATION;    // Java line for cell open.
  /**
   * Same value as JAVA_CELL_CLOSE_LINE; both names build the identical line.
   */
  String JAVA_CELL_CLOSE_LINE_ALT = INDENT_SPACES + "\"" + CELL_CLOSE + "\"" + LINE_CONTINUATION; // Java line for cell close (alternate).
  String JAVA_NESTED_TABLE_OPEN_LINE = INDENT_SPACES + "\"" + NESTED_TABLE_OPEN + "\"" + LINE_CONTINUATION; // Java line for nested table open.
  String JAVA_NESTED_TABLE_CLOSE_LINE = INDENT_SPACES + "\"" + NESTED_TABLE_CLOSE + "\"" + LINE_CONTINUATION; // Java line for nested table close.
  String JAVA_NBSP_BR_LINE = INDENT_SPACES + "\"" + NBSP_BR + "\"" + LINE_CONTINUATION;                 // Java line for nbsp+br.
  String JAVA_EMPTY_ROW_LINE = INDENT_SPACES + "\"" + EMPTY_ROW + "\"" + LINE_CONTINUATION;             // Java line for empty row.
  String JAVA_NBSP_THREE_LINE = INDENT_SPACES + "\"" + NBSP_THREE + "\"" + LINE_CONTINUATION;           // Java line for three nbsp.

  // Characters to escape in strings used in HTML code
  String[] HTML_ESCAPE_SOURCE = { "\r\n",     "<",    ">",    "\"",   "&"     };    // Source characters to replace with HTML entities.
  /**
   * Paired by index with HTML_ESCAPE_SOURCE; the two arrays must keep the same length and order.
   */
  String[] HTML_ESCAPE_TARGET = { "<br>",     "&lt;", "&gt;", "&quot;", "&amp;"  };  // Corresponding HTML entity replacements.

}
