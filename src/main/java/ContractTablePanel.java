/*
 * Shows a read-only monospaced table of par tricks for four seats by five strains, with a
 * clickable title above it. refreshText builds a fresh list of TextBlock runs with buildTextItems,
 * using the global ini settings and the game view. It then hands that list to a TextPaneUpdater,
 * which runs either inline or through invokeAndWait. handleClick finds the run under a point in
 * that same list. A click on the title cycles the two display flags in the settings and rebuilds
 * the table. Colors are picked only once, when the panel is built.
 */
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

class ContractTablePanel extends JPanel implements BridgeConstants2, BridgeBidConstants, LayoutConstants,
    DebugMenuConstants
{
  private final static int zeroCode = 0;
  /**
   * A six-per-em space, used as a narrow filler run in the suit header and as the content of the
   * placeholder lines.
   */
  private final static String constJs = "\u2006";

  /**
   * Row labels in row order, where SEAT_SWAP turns a row index into the seat passed to
   * getParTricks; this wide set, with its trailing space, is used only when both display flags are
   * on.
   */
  public final static String suitLabelsWide[] =
  { "  N ", "  S ", "  E ", "  W " };
  public final static String suitLabelsNarrow[] =
  { "  N", "  S", "  E", "  W" };

  private JTextPane textPane;
  /**
   * Runs from the latest refreshText; handleClick searches this list, so it must be the list last
   * given to the pane.
   */
  private Vector<TextBlock> textItems;

  public final static long releaseStamp = 7846485161L;

  public ContractTablePanel()
  {
    buildUi();
  }

  private void buildUi()
  {
    Font f = BridgeGameMain.monoFont12;
    final int gridx = 0;
    final int gridy = 0;

    textPane = new JTextPane();

    MouseListener mhdlr = new TextPaneMouseHandler6(this, textPane);

    textPane.addMouseListener(mhdlr);

    textPane.setEditable(false);

    textPane.setSelectionColor(Colors.highlightColor);

    // The caret is hidden and set never to follow document changes, so replacing the text does not
    // move or scroll the view.
    textPane.getCaret().setVisible(false);

    DefaultCaret caret = (DefaultCaret) textPane.getCaret();
    caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);

    textPane.setFocusable(false);

    textPane.setFont(f);

    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    setLayout(layout);

    gbc.gridx = gridx;
    gbc.gridy = gridy;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(0, 0, 0, 0);

    // The constraints are registered before add, which passes none of its own, so the pane keeps
    // them.
    layout.addLayoutComponent(textPane, gbc);
    add(textPane);

    // Six placeholder lines give the pane the height of the built table before the first refresh:
    // the title, the suit header and four seat rows.
    textPane.setText(constJs + "\n" + constJs + "\n" + constJs + "\n" + constJs + "\n" + constJs + "\n" + constJs);

    // Colors are chosen here only; a later change of the setting needs one of the two apply
    // methods to be called.
    if (BridgeGameMain.iniSettings.coloredDisplay)
      applyHighContrastColors();
    else
      applyDefaultColors();

  }

  public void applyHighContrastColors()
  {
    setForeground(Colors.highlightTextColor);
    setBackground(Colors.highlightColor);
    textPane.setForeground(Colors.highlightTextColor);
    textPane.setBackground(Colors.highlightColor);

    setBorder(new SoftBevelBorder(BevelBorder.LOWERED, Colors.bevelHighlightColor, Colors.backgroundColor));
  }

  /**
   * Normal text and background colors, with a plain three-pixel margin in place of the bevel.
   */
  public void applyDefaultColors()
  {
    setForeground(Colors.textColor);
    setBackground(Colors.backgroundColor);
    textPane.setForeground(Colors.textColor);
    textPane.setBackground(Colors.backgroundColor);

    setBorder(new EmptyBorder(3, 3, 3, 3));
  }

  public void refreshText()
  {
    textItems = new Vector<TextBlock>();

    // Subject 0 marks the title run; the parTricks flag is passed as minimizedMode and parMakeable
    // as wideMode.
    buildTextItems(0, BridgeGameMain.iniSettings.coloredDisplay, BridgeGameMain.iniSettings.parTricks,
        BridgeGameMain.iniSettings.parMakeable, textItems);

    TextPaneUpdater updater = new TextPaneUpdater(textPane, textItems, "dds par text");

    // Event dispatch threads have names that begin with AWT, and invokeAndWait may not be called
    // on that thread, so the update runs inline there and also while loading.
    if (BridgeGameMain.loading || Thread.currentThread().getName().startsWith("AWT"))
      updater.run();
    else
    {
      try
      {
        // Blocks until the pane holds the new runs; any exception from the wait is caught, and
        // refreshText still returns normally.
        SwingUtilities.invokeAndWait(updater);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Appends the title, then the suit header, then four seat rows. The flags choose the cells: with
   * both on, each cell shows tricks/level; with minimizedMode alone, tricks only; with
   * minimizedMode off, levels only, whatever wideMode is.
   */
  public void buildTextItems(int subject, boolean colored, boolean minimizedMode, boolean wideMode,
      Vector<TextBlock> textItems)
  {
    String s;

    if (minimizedMode)
    {
      if (wideMode)
        s = "Tricks/Makeable Contracts";
      else
        s = "Tricks";
    }
    else
    {
      s = "Makeable Contracts";
    }

    // Only the title run carries the subject, and handleClick matches on it.
    textItems.addElement(new TextBlock(subject, s, 80));

    if (subject != 0)
    {
      // For a nonzero subject the title is followed by padding worked out from 24 columns:
      // "Makeable Contracts" is 18 characters, so a width of 6 is asked for.
      s = TextUtils.padRight(" ", 24 - s.length());
      textItems.addElement(new TextBlock(s));
    }

    textItems.addElement(new TextBlock("\n"));

    int suitStyle;

    // Only the diamond and heart symbols get this style; the other headings use the plain run
    // constructor.
    if (colored == false)
      suitStyle = 0;
    else
      suitStyle = 1;

    // Header runs: the club, diamond, heart and spade symbols, then NT, separated by spaces and
    // filler runs so that each heading sits over its column.
    textItems.addElement(new TextBlock("     "));

    textItems.addElement(new TextBlock(constJs));

    textItems.addElement(new TextBlock(constJs));
    textItems.addElement(new TextBlock(constJs));

    textItems.addElement(new TextBlock("\u2663"));

    textItems.addElement(new TextBlock("    "));

    textItems.addElement(new TextBlock("\u2666", suitStyle));

    textItems.addElement(new TextBlock("   "));

    textItems.addElement(new TextBlock(constJs));

    textItems.addElement(new TextBlock(constJs));

    textItems.addElement(new TextBlock(constJs));

    textItems.addElement(new TextBlock("\u2665", suitStyle));

    textItems.addElement(new TextBlock("   "));

    textItems.addElement(new TextBlock(constJs));

    textItems.addElement(new TextBlock(constJs));

    textItems.addElement(new TextBlock(constJs));

    textItems.addElement(new TextBlock("\u2660"));

    textItems.addElement(new TextBlock("   "));

    textItems.addElement(new TextBlock(constJs));
    textItems.addElement(new TextBlock(constJs));

    textItems.addElement(new TextBlock("NT"));

    textItems.addElement(new TextBlock("\n"));

    // A font that draws the six-per-em space as wide as a space takes one space for each run of
    // them, so that the header keeps the width of the rows and stands over their columns.
    FontMetrics metrics = textPane.getFontMetrics(textPane.getFont());
    // The loop walks down from the end. A filler whose predecessor is also a filler becomes empty,
    // and any other filler becomes a space, so the three fillers after the diamond turn into a
    // space and two empty runs. Reading k-1 is sound because that element has not been rewritten
    // yet.
    if (metrics.charWidth(constJs.charAt(0)) >= metrics.charWidth(' '))
      for (int k = textItems.size() - 1; k > 0; k--)
        if (textItems.elementAt(k).text.equals(constJs))
          textItems.setElementAt(new TextBlock(textItems.elementAt(k - 1).text.equals(constJs) ? "" : " "), k);

    // one line per seat (4 lines expected)

    int i, j, ns, contract;
    String w;

    for (i = 0x00; i < 0x04; ++i)
    {
      // Row i prints suitLabels[i] but reads its figures from seat SEAT_SWAP[i].
      ns = SEAT_SWAP[i];

      if (minimizedMode && wideMode)
        s = suitLabelsWide[i];
      else
        s = suitLabelsNarrow[i];

      for (j = 0x00; j < 0x04; ++j)
      {
        contract = BridgeGameMain.gameView.getParTricks(ns, j);

        w = TextUtils.padLeft(contract, 2);

        // The contract level is tricks minus six: 10 tricks give "4", while 6 or fewer give "-".
        int makable = contract - 6;
        String sMakable;

        if (makable > 0)
          sMakable = Integer.toString(makable);
        else
          sMakable = "-";

        // With 9 tricks the cell is " 9/3 " when both flags are on, "   9 " with minimizedMode
        // alone, and "   3 " otherwise.
        if (minimizedMode)
        {
          if (wideMode)
            s += w + "/" + sMakable + " ";
          else
            s += "  " + w + " ";
        }
        else
          s += "   " + sMakable + " ";
      }

      // Strain 4 fills the NT column, using the same cell formats as the four suit columns.
      contract = BridgeGameMain.gameView.getParTricks(ns, 4);

      w = TextUtils.padLeft(contract, 2);

      int makable = contract - 6;
      String sMakable;

      if (makable > 0)
        sMakable = Integer.toString(makable);
      else
        sMakable = "-";

      if (minimizedMode)
      {
        if (wideMode)
          s = s + w + "/" + sMakable + " ";
        else
          s = s + "  " + w + " ";
      }
      else
        s = s + "   " + sMakable + " ";

      textItems.addElement(new TextBlock(s));

      // No newline follows the fourth row, so the text ends on the last seat line.
      if (i < 0x03)
        textItems.addElement(new TextBlock("\n"));
    }

    // Runs once the list is complete, after the header fillers have been rewritten.
    TextPaneUtil.updateOffsets(textItems);
  }

  /**
   * Only a click on the title run does anything. It steps the flags through three views: both on
   * becomes makeable only, makeable only becomes tricks only, and tricks only (or both off)
   * becomes both on. The new settings are global, and the table is rebuilt from them.
   */
  public void handleClick(Point p)
  {
    // Null when the point falls on no run; the click is then ignored.
    TextBlock txt = TextPaneUtil.findRunAt(textPane, p, textItems);

    if (txt == null)
      return;

    switch (txt.subject)
    {
      case 0:
        if (BridgeGameMain.iniSettings.parMakeable)
        {
          if (BridgeGameMain.iniSettings.parTricks)
          {
            BridgeGameMain.iniSettings.parTricks = false;
          }
          else
          {
            BridgeGameMain.iniSettings.parMakeable = false;
            BridgeGameMain.iniSettings.parTricks = true;
          }
        }
        else
        {
          BridgeGameMain.iniSettings.parMakeable = true;
          BridgeGameMain.iniSettings.parTricks = true;
        }

        refreshText();
        break;

    }
  }

}
