/*
 * Rebuilds a styled Swing text pane from a vector of text blocks and maps positions back to
 * blocks. setStyledText first recomputes each block's start offset with updateOffsets, joins the
 * block texts into the pane, then decodes each block's numeric style into paragraph and character
 * attributes; applyCharStyles repeats only the character part on text already in the pane.
 * restoreView wraps setStyledText and puts the caret and scroll back, either from a position kept
 * in the EditBlockState or from the point at the middle of the old view. runAtOffset, findRunAt
 * and canContinueRun find blocks by offset, screen point or rule.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

public class TextPaneUtil implements BridgeConstants2, BridgeBidConstants, LayoutConstants, DebugMenuConstants
{
  /**
   * The shorter overloads forward to the five-argument form, passing false for each flag they
   * omit.
   */
  static public void restoreView(Vector<TextBlock> text, EditBlockState bs, String id)
  { restoreView(text, bs, id, false, false);
  }

  static public void restoreView(Vector<TextBlock> text, EditBlockState bs, String id,
   boolean useMsiah7)
  { restoreView(text, bs, id, false, useMsiah7);
  }

  /**
   * The model offset under the centre of the viewport is read before the text is replaced, so the
   * view can later return near the same place.
   */
  static public void restoreView(Vector<TextBlock> text, EditBlockState bs, String id,
   boolean useMsiah6, boolean useMsiah7)
  { Rectangle viewRect;
    int caret;

    try {
      viewRect = bs.scrollPane.getViewport().getViewRect();
      // Example: a view rectangle at x 0, y 400, sized 300 by 200, gives the point (150, 500).
      Point vp = new Point(viewRect.width/2 + viewRect.x, viewRect.height/2 + viewRect.y);
      caret = bs.textPane.viewToModel2D(vp);
    } catch (Exception e)
    { caret = 0;
      // If locating the centre fails, the caret falls back to offset 0 and the target rectangle to
      // that offset's on-screen box, or null if that fails too.
      try { viewRect = (Rectangle)bs.textPane.modelToView2D(caret); } catch (Exception e2) { viewRect = null; }
      new Point(0, 0);
    }

    // This must follow the reads above, because setText replaces the document and the old view no
    // longer matches it.
    setStyledText(bs.textPane, text, id, useMsiah7);

    int savedCaret = 0;
    Rectangle savedRect = null;
    boolean restore = false;

    // A stored position is used only when the block is not marked modified.
    if (!bs.modified)
    {
      // A pending caret offset is used only when a scroll value is also recorded; caret and
      // rectangle are then cleared so they are applied once.
      if (bs.caretOffset != -1)
      { if (bs.scrollValue != -1)
        { savedCaret = bs.caretOffset;
          savedRect = bs.viewRect;

          bs.caretOffset = -1;
          bs.viewRect = null;
          restore = true;
        }
      }
      else
      {
        // With no saved state, the backup is promoted and taken; with one, it is also copied to
        // backupState, so a later call can still restore it after it is cleared below.
        if (bs.savedState == null)
        { if (bs.backupState != null)
          { bs.savedState = bs.backupState;
            bs.backupState = null;
            restore = true;
          }
        }
        else
        { bs.backupState = bs.savedState;
        }

        // The saved state's options field supplies the caret offset.
        if (bs.savedState != null)
        { savedCaret = bs.savedState.options;
          bs.savedState = null;
          restore = true;
        }
      }
    }

    if (restore)
    {
      // When no rectangle was stored, one is derived from the caret offset; a successful restore
      // returns before the centre-point fallback below.
      try { bs.textPane.setCaretPosition(savedCaret);
            if (savedRect == null)
            { savedRect = (Rectangle)bs.textPane.modelToView2D(savedCaret);
            }

            bs.textPane.scrollRectToVisible(savedRect);
            return;
      }
      catch (Exception e) {}
    }

    // viewToModel2D gives -1 when it cannot map the point, and setCaretPosition rejects negative
    // offsets, so it is clamped to 0.
    if (caret == -1) { caret = 0; }

    try { bs.textPane.setCaretPosition(caret);
          bs.textPane.scrollRectToVisible(viewRect);
    }
    catch (Exception e) {}
  }

  /**
   * The default text is shown only when there are no segments.
   */
  static public void setStyledText(JTextPane textPane, Vector<TextBlock> segments, String defaultText)
  { setStyledText(textPane, segments, defaultText, false);
  }

  static public void setStyledText(JTextPane textPane, Vector<TextBlock> segments, String defaultText,
   boolean useMsiah7)
  { updateOffsets(segments);
    String documentText;

    if (segments.size() == 0)
    { documentText = defaultText;
    }
    else
    { documentText = "";
      for (int i = 0; i < segments.size(); i++)
      { documentText += segments.elementAt(i).text;
      }
    }

    textPane.setText(documentText);

    DefaultStyledDocument doc = (DefaultStyledDocument)textPane.getStyledDocument();

    // Resets the whole document to the base style, replacing earlier attributes, so the flags
    // below only add to it.
    doc.setCharacterAttributes(0, doc.getLength(), Colors.blackTextStyle, true);

    // a style code is a sum of flags, taken off from the highest down,
    // leaving a kind from 1 to 10 at the end
    for (int i = 0; i < segments.size(); i++)
    { TextBlock segment = segments.elementAt(i);
      int style = segment.style;

      if (style != 0)
      { int endLength = segment.textLength;

        // A paragraph style spans its own block plus each later block up to the next one with
        // style 20480 or more. Example: styles 20480, 0, 3, 20480 with lengths 5, 4, 6 give a
        // range of 15.
        if (style >= 20480) // paragraph style, reaching up to the next paragraph style
        {
          for (int j = i+1; j < segments.size(); j++)
          { TextBlock laterSegment = segments.elementAt(j);
            // Setting j to the size ends the scan at the next paragraph style.
            if (laterSegment.style >= 20480)
            { j = segments.size();
            }
            else
            { endLength += laterSegment.text.length();
            }
          }

          // startOffset serves as the indent and is clamped to the range 0 to 60.
          int indent = segment.startOffset;
          if (indent < 0)
          { indent = 0;
          }
          if (indent > 60)
          { indent = 60;
          }

          // Example: 81920 + 640 + 3 = 82563 centres the paragraph, leaves 643, which applies BID,
          // and the remainder 3 picks STYLE_CODE_3. Only exactly 40960 gives a hanging indent;
          // other values in between take the plain indent branch.
          if (style >= 81920)
          { doc.setParagraphAttributes(segment.options, endLength, DocumentStyles.centerAttributes, true);
            style -= 81920;
          }
          else if (style == 40960)
          { doc.setParagraphAttributes(segment.options, endLength,
             DocumentStyles.createHangingIndentStyle(indent, segment.endOffset), true);
            style -= 40960;
          }
          else
          { doc.setParagraphAttributes(segment.options, endLength, DocumentStyles.createIndentStyle(indent), true);
            style -= 20480;
          }

          // Character flags cover only the block's own text, so the length is reset after the
          // paragraph range.
          endLength = segment.textLength;
        }

        // Flags are tested from highest down and subtracted, so the remainder below 20 picks at
        // most one of ten codes. Example: 10285 applies gray, leaves 45, applies PEIRUSH, leaves
        // 5, and picks code 5.
        if (style >= 10240)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.grayTextStyle, false);
          style -= 10240;
        }

        // This flag applies the block's own attribute set rather than a shared style.
        if (style >= 5120)
        { doc.setCharacterAttributes(segment.options, endLength, segment.attributes, false);
          style -= 5120;
        }

        if (style >= 2560)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.ITALIC_GRADE, false);
          style -= 2560;
        }

        if (style >= 1280)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.italicStyle, false);
          style -= 1280;
        }

        if (style >= 640)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.BID, false);
          style -= 640;
        }

        if (style >= 320)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.DWARKA, false);
          style -= 320;
        }

        if (style >= 160)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.DEVOPIR, false);
          style -= 160;
        }

        if (style >= 80)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.AVIV, false);
          style -= 80;
        }

        if (style >= 40)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.PEIRUSH, false);
          style -= 40;
        }

        if (style >= 20)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.CHITUM, false);
          style -= 20;
        }

        // A remainder of 0 or from 11 to 19 matches no case and adds nothing.
        switch(style)
        { case 1:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_1, false);
            break;
          }
          case 2:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_2, false);
            break;
          }
          case 3:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_3, false);
            break;
          }
          case 4:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_4, false);
            break;
          }
          case 5:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_5, false);
            break;
          }
          case 6:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_6, false);
            break;
          }
          case 7:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_7, false);
            break;
          }
          case 8:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_8, false);
            break;
          }
          case 9:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_9, false);
            break;
          }
          case 10:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_10, false);
            break;
          }
          default:
            break;
        }
      }
    }


    // Applied last over the whole document, merging on top of everything set above.
    if (useMsiah7)
    { if (DocumentStyles.fontAttributes != null)
      { doc.setParagraphAttributes(0, doc.getLength(), DocumentStyles.fontAttributes, false); }
    }
  }

  /**
   * Restyles the text already in the pane without setting it or recomputing offsets, so each
   * block's options must already match the document.
   */
  static public void applyCharStyles(JTextPane textPane, Vector<TextBlock> segments)
  { DefaultStyledDocument doc = (DefaultStyledDocument)textPane.getStyledDocument();

    doc.setCharacterAttributes(0, doc.getLength(), Colors.blackTextStyle, true);

    // like setStyledText, but paragraph styles are skipped
    for (int i = 0; i < segments.size(); i++)
    { TextBlock segment = segments.elementAt(i);
      int style = segment.style;

      if (style != 0)
      { int endLength = segment.textLength;

        // Paragraph flags are subtracted but not applied, leaving the paragraph layout as it was.
        if (style >= 20480)
        { if (style >= 81920)
          { style -= 81920;
          }
          else if (style == 40960)
          { style -= 40960;
          }
          else
          { style -= 20480;
          }
        }

        if (style >= 10240)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.grayTextStyle, false);
          style -= 10240;
        }

        if (style >= 5120)
        { doc.setCharacterAttributes(segment.options, endLength, segment.attributes, false);
          style -= 5120;
        }

        if (style >= 2560)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.ITALIC_GRADE, false);
          style -= 2560;
        }

        if (style >= 1280)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.italicStyle, false);
          style -= 1280;
        }

        if (style >= 640)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.BID, false);
          style -= 640;
        }

        if (style >= 320)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.DWARKA, false);
          style -= 320;
        }

        if (style >= 160)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.DEVOPIR, false);
          style -= 160;
        }

        if (style >= 80)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.AVIV, false);
          style -= 80;
        }

        if (style >= 40)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.PEIRUSH, false);
          style -= 40;
        }

        if (style >= 20)
        { doc.setCharacterAttributes(segment.options, endLength, Colors.CHITUM, false);
          style -= 20;
        }

        // As in setStyledText, the remainder picks one of ten codes.
        switch(style)
        { case 1:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_1, false);
            break;
          }
          case 2:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_2, false);
            break;
          }
          case 3:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_3, false);
            break;
          }
          case 4:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_4, false);
            break;
          }
          case 5:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_5, false);
            break;
          }
          case 6:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_6, false);
            break;
          }
          case 7:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_7, false);
            break;
          }
          case 8:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_8, false);
            break;
          }
          case 9:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_9, false);
            break;
          }
          case 10:
          { doc.setCharacterAttributes(segment.options, endLength, Colors.STYLE_CODE_10, false);
            break;
          }
          default:
            break;
        }
      }
    }
  }

  /**
   * Counts carriage-return and line-feed pairs, searching onward from one past each match; a
   * string with only bare line feeds gives 0.
   */
  static public int countLineBreaks(String s)
  { int start = s.indexOf("\r\n");
    int ix = start;
    int count = 0;

    while (ix > -1)
    { count++;
      ix = s.indexOf("\r\n", ix+1);
    }

    return count;
  }

  /**
   * Start offsets are a running sum of textLength: lengths 3, 0, 5 give starts 0, 3, 3.
   */
  static public void updateOffsets(Vector<TextBlock> text)
  { int tlength, offset = 0;
    TextBlock block;

    for (int i = 0; i < text.size(); i++)
    { block = text.elementAt(i);
      block.options = offset;
      tlength = block.textLength;
      offset += tlength;
    }
  }

  /**
   * Returns only the first block HitTestTask.hitTest adds to the list, or null when it adds none.
   */
  static public TextBlock findRunAt(JTextPane pane, Point loc, Vector<TextBlock> textRuns)
  { if (textRuns == null) { return null; }

    Vector callbacks = new Vector();

    HitTestTask.hitTest(pane, loc, textRuns, callbacks);
    int numCallbacks = callbacks.size();

    if (numCallbacks == 0)
    { return null; }

    TextBlock run = (TextBlock)callbacks.elementAt(0);

    return run;
  }

  /**
   * Each block covers the half-open range from options to options plus textLength, so zero-length
   * blocks never match. Example: blocks starting at 0 (length 3) and 3 (length 5) map offset 3 to
   * the second.
   */
  static public TextBlock runAtOffset(int offset, Vector<TextBlock> textRuns)
  { TextBlock run, res = null;

    for (int i = 0; i < textRuns.size(); i++)
    { run = textRuns.elementAt(i);

      if (offset >= run.options &&
          offset < run.options + run.textLength)
      { res = run;
        break;
      }
    }

    return res;
  }

  /**
   * Walking backward, an earlier block with the same rule and a subject above -1 other than 92
   * gives false; the first block with a different non-null rule, or reaching the start, gives
   * true. If run is not in the list, indexOf gives -1, the loop never runs, and the result is
   * true.
   */
  static public boolean canContinueRun(TextBlock run, Vector<TextBlock> textRuns)
  { int i = textRuns.indexOf(run) - 1;

    ComponentBase dixRule = run.rule;

    // walk back over the earlier runs until one with another rule is found
    while (i > -1)
    { TextBlock prevRun = textRuns.elementAt(i);

      if (prevRun.rule == dixRule)
      { if (prevRun.subject > -1 && prevRun.subject != 92)
        { return false; }
      }
      else if (prevRun.rule != null)
      { return true; }

      i--;
    }

    return true;
  }

  /**
   * Example: 2 saved and 3 new words give an array of 5, with the new words at indexes 2 to 4.
   */
  static public String[] appendWords(TextBlock runREF,
   String[] savedWords, String[] newWords)
  { String[] res = new String[savedWords.length + newWords.length];

    for (int i = 0; i < savedWords.length; i++)
    { res[i] = savedWords[i];
    }

    int pos = savedWords.length;
    for (int j = 0; j < newWords.length; j++)
    { res[pos] = newWords[j];
      pos++;
    }

    // leadingEntryCount is moved on by the number of saved words, because its run's words now begin after
    // them in the combined array.
    runREF.leadingEntryCount += savedWords.length;

    return res;
  }

  /**
   * Prints at most the first ten blocks, each padded to 15 characters, with line feeds shown as
   * lf1.
   */
  public static void logTextRuns(Vector<TextBlock> runs, String id)
  { if (runs == null)
    { System.out.println(TextUtils.indent()+id+"text null");
      return;
    }

    if (runs.size() == 0)
    { System.out.println(TextUtils.indent()+id+"text size: 0");
      return;
    }

    System.out.println(TextUtils.indent()+id+"text size:  "+runs.size());

    int size = runs.size() < 10 ? runs.size()
                                : 10;
    for (int i = 0; i < size; i++)
    { if (runs.elementAt(i).text.equals(""))
      { System.out.println(TextUtils.indent()+id+"  text "+i+" is empty");
        continue;
      }

      String str = TextUtils.replaceAll(TextUtils.padRight(runs.elementAt(i).text, 15), "\n", "lf1");
      System.out.println(TextUtils.indent()+id+"  text "+i+": "+str);
    }
  }
}
