/*
 * Builds a page of text blocks, each with its own style code, renders it into a JTextPane, and
 * checks the bold, underline, italic, foreground and background attributes found where each
 * block's text lands.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.Test;

public class TextStylesTest {

  /** The style code of a text block sets the colours and fonts its callers show with it. */
  @Test
  public void styleCodesOfTheHelpTextApply() {
    // Both set-up calls come before setStyledText, and the assertions compare its colours with the
    // Colors fields.
    Colors.init();
    DocumentStyles.initCenterStyle();
    Vector<TextBlock> page = new Vector<TextBlock>();
    page.addElement(new TextBlock(20480, 0));
    page.addElement(new TextBlock("bold", 320));        // hlBld
    page.addElement(new TextBlock("redlink", 81));      // hlRdu
    page.addElement(new TextBlock("italic", 240));      // hlItu
    page.addElement(new TextBlock("onsand", 21));       // hlRdb
    page.addElement(new TextBlock("teal", 640));
    page.addElement(new TextBlock("plain"));
    JTextPane pane = new JTextPane();
    TextPaneUtil.setStyledText(pane, page, "");
    // Each block's text is a distinct word, so indexOf finds the first character of that block and
    // no other.
    String text = pane.getText();

    AttributeSet bold = at(pane, text.indexOf("bold"));
    assertTrue(StyleConstants.isBold(bold));
    assertFalse(StyleConstants.isUnderline(bold));

    AttributeSet link = at(pane, text.indexOf("redlink"));
    assertTrue(StyleConstants.isUnderline(link));
    assertEquals(Colors.maroon, StyleConstants.getForeground(link));

    AttributeSet italic = at(pane, text.indexOf("italic"));
    assertTrue(StyleConstants.isItalic(italic));
    assertTrue(StyleConstants.isUnderline(italic));

    assertEquals(Colors.sand, StyleConstants.getBackground(at(pane, text.indexOf("onsand"))));
    assertEquals(Colors.teal, StyleConstants.getForeground(at(pane, text.indexOf("teal"))));

    AttributeSet plain = at(pane, text.indexOf("plain"));
    // The last block, with no style code, must carry none of the earlier blocks' bold, italic or
    // underline.
    assertFalse(StyleConstants.isBold(plain) || StyleConstants.isItalic(plain) || StyleConstants.isUnderline(plain));
  }

  /**
   * getCharacterElement returns the leaf run holding the offset, so its attributes are those set
   * on that block's characters.
   */
  private static AttributeSet at(JTextPane pane, int offset) {
    return pane.getStyledDocument().getCharacterElement(offset).getAttributes();
  }
}
