import java.util.Enumeration;
import java.util.Vector;

public class BridgeReport implements BridgeConstants2,BridgeTerms,
  BridgeBidConstants,LayoutConstants,DisplayListener,DebugMenuConstants {

  //*********************************************************************
  public BridgeReport() {
  }

  // Write all defined counters to a text block.
  public static void writeAllCounters(Vector<MacroCounter> counterV,
      BridgePlayer player, Ruleset ruleset, Vector<TextBlock> textV,
      boolean hasName) {
    //----------------------
    MacroCounter runningCounter;
    int nameWidth = 0;
    Enumeration counters;
    String line;
    String headingIndent;
    int column = 2;
    //----------------------

    // Get the width of the longest counter name.
    counters = counterV.elements();
    while (counters.hasMoreElements()) {
      runningCounter = (MacroCounter)counters.nextElement();
      // The first pass only sizes the name column, so every row and the heading line up on the
      // longest name, including names later shown differently.
      nameWidth = Math.max(nameWidth,runningCounter.getName().length());
    }

    // Add space for the counter name padding.
    nameWidth += 4;

    // Output the counter title.
    if (hasName) {
      // The numeric arguments are passed straight to TextBlock; the header and body here use the
      // same 20480 form with different second values.
      textV.addElement(new TextBlock(20480,column));
      textV.addElement(new TextBlock("All Counters",320));
      textV.addElement(new TextBlock("\n\n"));
      textV.addElement(new TextBlock(20480,4));
    }
    else {
      textV.addElement(new TextBlock("\n"));
      textV.addElement(new TextBlock(20480,column));
    }

    // Output a heading.
    headingIndent = TextUtils.padRight(" ",nameWidth - 4);
    textV.addElement(new TextBlock(headingIndent +
      "   Total      S      H      D      C",320));
    textV.addElement(new TextBlock("\n"));

    // Compute the current counter holdings.
    player.computeHoldings();

    // Output information line by line.
    counters = counterV.elements();
    while (counters.hasMoreElements()) {
      runningCounter = (MacroCounter)counters.nextElement();

      // Pad counter name and output.
      line = TextUtils.padRight(runningCounter.getName(),nameWidth - 4);
      // Counters flagged by isValid2() get the 160 form of the block and never get the per-suit
      // columns.
      if (runningCounter.isValid2()) {
        textV.addElement(new TextBlock(line,160));
      }
      else {
        textV.addElement(new TextBlock(line));
      }

      // Pad and output the total.
      line = " = " + TextUtils.padLeft(player.getHoldingText(runningCounter),5);

      // Get per-suit information and output.
      if (!runningCounter.isValid2() && runningCounter.isEnabled()) {
        line += "   ";
        // Suits are walked from index 3 down to 0 so the columns follow the S, H, D, C heading
        // order.
        for (int s = 3; s >= 0; s--) {
          line += TextUtils.padLeft(Double.toString(
            player.getHoldingSlot(runningCounter,s)),4);
          // No separator after the last suit, so the line ends on the clubs value.
          if (s > 0) line += "   ";
        }
      }
      textV.addElement(new TextBlock(line));
      textV.addElement(new TextBlock("\n"));
    }

  }//method writeAllCounters

  // Write the current summary of the counters not flagged by isValid2().
  public static void writeCounterSummary(Vector<MacroCounter> counterV,
      BridgePlayer player, Ruleset ruleset, Vector<TextBlock> textV) {
    //----------------------
    int nameWidth = 0;
    MacroCounter runningCounter;
    Enumeration counters;
    String line;
    //----------------------

    // Compute the current counter holdings.
    player.computeHoldings();

    // Get the width of the longest counter name that will be listed.
    counters = counterV.elements();
    while (counters.hasMoreElements()) {
      runningCounter = (MacroCounter)counters.nextElement();
      // Only counters that will be listed count toward the width; flagged ones would otherwise
      // widen the column for nothing.
      if (!runningCounter.isValid2()) {
        nameWidth = Math.max(nameWidth,runningCounter.getName().length());
      }
    }

    // If no counters are listed, leave now.
    if (nameWidth == 0) return;
    nameWidth += 4;

    // Output a heading.
    textV.addElement(new TextBlock("\n"));
    textV.addElement(new TextBlock(20480,2));
    textV.addElement(new TextBlock(TextUtils.padRight(" ",nameWidth - 4) +
      "   Total      S      H      D      C",320));
    textV.addElement(new TextBlock("\n"));

    // Output the detailed holdings.
    counters = counterV.elements();
    while (counters.hasMoreElements()) {
      runningCounter = (MacroCounter)counters.nextElement();

      // Pad counter name and output.  Skip counters flagged by isValid2().
      line = TextUtils.padRight(runningCounter.getName(),nameWidth - 4);
      if (runningCounter.isValid2()) continue;
      textV.addElement(new TextBlock(line));

      // Add padded total.
      line = " = " + TextUtils.padLeft(player.getHoldingText(runningCounter),5);

      // Add holdings in each suit.
      if (runningCounter.isEnabled()) {
        line += "   ";
        for (int s = 3; s >= 0; s--) {
          line += TextUtils.padLeft(Double.toString(
            player.getHoldingSlot(runningCounter,s)),4);
          if (s > 0) line += "   ";
        }
      }
      textV.addElement(new TextBlock(line));
      textV.addElement(new TextBlock("\n"));
    }

  }//method writeCounterSummary

  // Describe unplayed holdings by suit.  These are the S, H, D, C rows.
  public static String[] describeHoldings(Ruleset system, BridgePlayer player) {
    //----------------------
    final String TX_S = "Suit";
    final String TX_H = "Holding";
    final String TX_P = "Unplayed Cards";
    final String TX_R = "Ranking";
    int i,s,h,k;
    int jx;
    String[] descrV = null;
    Vector lines = null;
    String usageLine,text;
    Vector conventions = new Vector();
    ConventionEntry cEntry;
    Object object;
    int[] widths = new int[4];
    HoldingSpec holdingSpec;
    String[][] row;
    //----------------------

    // Create the text cache.
    String[][] howMuch = new String[5][4];

    // Add headings to the cache.
    howMuch[4][0] = TX_S;
    howMuch[4][1] = TX_H;
    howMuch[4][2] = TX_P;
    howMuch[4][3] = TX_R;

    // Get the counter sources of the system.
    lines = new Vector();
    system.collectCounterSources(conventions);
    for (i = 0; i < conventions.size(); i++) {
      cEntry = (ConventionEntry)conventions.elementAt(i);
      // The blank separator goes before every convention except the first, so the list has no
      // leading blank line.
      jx = i;

      // Add separating blank line.
      if (jx > 0) {
        lines.addElement(" ");
      }

      // Output the convention name and its owners.
      lines.addElement(cEntry.name);
      if (cEntry.owner.firstAction != null)
        lines.addElement("  " + cEntry.owner.firstAction.getFullName());
      if (cEntry.owner.secondAction != null)
        lines.addElement("  " + cEntry.owner.secondAction.getFullName());
      if (cEntry.owner.cardRemoval != null)
        lines.addElement("  " + cEntry.owner.cardRemoval.getFullName());
      if (cEntry.owner.passAction != null)
        lines.addElement("  " + cEntry.owner.passAction.getFullName());
      if (cEntry.owner.conventionCall != null)
        lines.addElement("  " + cEntry.owner.conventionCall.getFullName());
      if (cEntry.owner.explanation != null)
        lines.addElement("  " + cEntry.owner.explanation.getFullName());

      // Add convention usage, two names per line.
      for (s = 0; s < cEntry.values.size(); s += 2) {
        if (s == 0) usageLine = "  Used by: ";
        else usageLine = "           ";
        // This test only matches on the last element of an odd count, which avoids reading past
        // the end of values.
        if (s == cEntry.values.size() - 1) {
          usageLine += cEntry.values.elementAt(s);
        }
        else {
          usageLine += cEntry.values.elementAt(s) + ", " +
            cEntry.values.elementAt(s+1);
        }
        lines.addElement(usageLine);
      }

      // Parse the holding; ignore errors.
      object = NodeFactory.parseHolding(cEntry.name,system);
      // Any result that is not a HoldingSpec is a parse failure and is skipped, leaving only the
      // name, owners and usage lines for that convention.
      if (object instanceof HoldingSpec) {
        holdingSpec = (HoldingSpec)object;

        // Get the maximum width of each column.
        for (h = 0; h < 4; h++) {
          widths[h] = howMuch[4][h].length();
        }

        // Process holdings for all suits.
        for (s = 3; s >= 0; s--) {
          // Each suit reloads the spec, so getRows and getDeal must be read after this call and
          // before the next suit.
          holdingSpec.updateHoldings(player,s,cEntry.owner);

          // Get holding descriptions as rows.
          row = holdingSpec.getRows();

          // Do the suit column.
          howMuch[s][0] = suitNamesPluralOrder[s];
          if (howMuch[s][0].length() > widths[0]) {
            widths[0] = howMuch[s][0].length();
          }

          // Do the known cards column.
          if (row[0].length == 0) howMuch[s][1] = "-";
          else {
            text = "";
            for (k = 0; k < row[0].length; k++) {
              text += row[0][k];
            }
            howMuch[s][1] = text;
          }
          if (howMuch[s][1].length() > widths[1]) {
            widths[1] = howMuch[s][1].length();
          }

          // Do statistics column.
          howMuch[s][2] = holdingSpec.getDeal().getScoreText();
          // Empty score text becomes "-" so every cell shows something and the column never
          // collapses.
          if (howMuch[s][2].equals("")) howMuch[s][2] = "-";
          if (howMuch[s][2].length() > widths[2]) {
            widths[2] = howMuch[s][2].length();
          }

          // Do rank column.
          if (row[1].length == 0) howMuch[s][3] = "-";
          else {
            text = "";
            for (k = 0; k < row[1].length; k++) {
              // An unknown rank letter gives "?" and an index past the symbol table gives "!", so
              // a bad rank never throws.
              h = TextUtils.indexOfIgnoreCase(row[1][k],CARD_RANK_SYMBOLS);
              if (h == -1) text += "?";
              else if (h < CARD_RANK_SYMBOLS_10.length){
                text += CARD_RANK_SYMBOLS_10[h];
              }
              else text += "!";
            }
            howMuch[s][3] = text;
          }
          if (howMuch[s][3].length() > widths[3]) {
            widths[3] = howMuch[s][3].length();
          }
        }

        // Construct a heading.
        text = "    " + TextUtils.padRight(howMuch[4][0],widths[0]+1) +
          TextUtils.padRight(howMuch[4][1],widths[1]+1) +
          TextUtils.padRight(howMuch[4][2],widths[2]+1) +
          TextUtils.padRight(howMuch[4][3],widths[3]+1);
        lines.addElement(text);

        // Iterate through the holding table.
        for (s = 3; s >= 0; s--) {
          text = "    " + TextUtils.padRight(howMuch[s][0],widths[0]+1) +
            TextUtils.padRight(howMuch[s][1],widths[1]+1) +
            TextUtils.padRight(howMuch[s][2],widths[2]+1) +
            TextUtils.padRight(howMuch[s][3],widths[3]+1);
          lines.addElement(text);
        }
      }
    }

    // Convert the vector to an array.
    descrV = new String[lines.size()];
    for (i = 0; i < lines.size(); i++) {
      descrV[i] = (String)lines.elementAt(i);
    }

    // All done.
    return descrV;

  }//method describeHoldings

  // Report the holdings of a counter for a player.
  public static Vector<TextBlock> holdingsReport(MacroCounter counter,
      BridgePlayer player, Vector<TextBlock> textV, int cmd) {
    //----------------------
    HoldingSpec holdingSpec;
    String text;
    String[][] row;
    int i,jx,s,h;
    String[][] howMuch;
    final String TX_S = "Suit";
    final String TX_H = "Holding";
    final String TX_P = "Unplayed Cards";
    final String TX_R = "Ranking";
    Vector rows = new Vector();
    ConventionEntry cEntry;
    Object object;
    int[] widths = new int[4];
    int size;
    //----------------------

    // Header section.
    textV.addElement(new TextBlock(20480,2));

    // The user didn't select a counter.
    if (counter == null) {
      textV.addElement(new TextBlock("Holdings not found",320));
      textV.addElement(new TextBlock("\n\n"));

      // Trailer section.
      textV.addElement(new TextBlock(81920,0));
      textV.addElement(new TextBlock(cmd,"Quit",84));

      return textV;
    }

    // Header section.  Identify the counter and player.
    textV.addElement(new TextBlock("Holdings in counter \"" +
      counter.getUnsetText() + "\" for " + player));

    // Create the text cache.
    howMuch = new String[5][4];

    // Add headings to the cache.
    howMuch[4][0] = TX_S;
    howMuch[4][1] = TX_H;
    howMuch[4][2] = TX_P;
    howMuch[4][3] = TX_R;

    // Get the counter sources.
    counter.collectSectionEntries(rows);
    for (i = 0; i < rows.size(); i++) {
      cEntry = (ConventionEntry)rows.elementAt(i);

      // Parse the holding; ignore errors.
      object = NodeFactory.parseHolding(cEntry.name,
        player.getCurrentSystem());
      if (object instanceof HoldingSpec) {
        holdingSpec = (HoldingSpec)object;

        textV.addElement(new TextBlock("\n"));
        textV.addElement(new TextBlock(20480,4));
        textV.addElement(new TextBlock(holdingSpec.getLabel()));
        textV.addElement(new TextBlock("\n"));
        textV.addElement(new TextBlock(40960,6,10));

        // Add the owners of the holding.
        size = textV.size();
        if (cEntry.owner.firstAction != null) {
          textV.addElement(new TextBlock(cEntry.owner.firstAction.getFullName()+"\n"));
        }
        if (cEntry.owner.secondAction != null) {
          textV.addElement(new TextBlock(cEntry.owner.secondAction.getFullName()+"\n"));
        }
        if (cEntry.owner.cardRemoval != null) {
          textV.addElement(new TextBlock(cEntry.owner.cardRemoval.getFullName()+"\n"));
        }
        if (cEntry.owner.passAction != null) {
          textV.addElement(new TextBlock(cEntry.owner.passAction.getFullName()+"\n"));
        }
        if (cEntry.owner.conventionCall != null) {
          textV.addElement(new TextBlock(cEntry.owner.conventionCall.getFullName()+"\n"));
        }
        if (cEntry.owner.explanation != null) {
          textV.addElement(new TextBlock(cEntry.owner.explanation.getFullName()+"\n"));
        }
        if (size != textV.size()) {
          textV.addElement(new TextBlock("\n"));
        }

        // Get the maximum width of each column.
        for (h = 0; h < 4; h++) {
          widths[h] = howMuch[4][h].length();
        }

        // Process holdings for all suits.
        for (s = 3; s >= 0; s--) {
          holdingSpec.updateHoldings(player,s,cEntry.owner);

          // Get holding descriptions as rows.
          row = holdingSpec.getRows();

          // Do the suit column.
          howMuch[s][0] = suitNamesPluralOrder[s];
          if (howMuch[s][0].length() > widths[0]) {
            widths[0] = howMuch[s][0].length();
          }

          // Do the known cards column.
          if (row[0].length == 0) howMuch[s][1] = "-";
          else {
            text = "";
            // This loop reuses h, which is safe because h is not used again until the widths loop
            // resets it.
            for (h = 0; h < row[0].length; h++) {
              text += row[0][h];
            }
            howMuch[s][1] = text;
          }
          if (howMuch[s][1].length() > widths[1]) {
            widths[1] = howMuch[s][1].length();
          }

          // Do statistics column.
          howMuch[s][2] = holdingSpec.getDeal().getScoreText();
          if (howMuch[s][2].equals("")) howMuch[s][2] = "-";
          if (howMuch[s][2].length() > widths[2]) {
            widths[2] = howMuch[s][2].length();
          }

          // Do rank column.
          if (row[1].length == 0) howMuch[s][3] = "-";
          else {
            text = "";
            for (h = 0; h < row[1].length; h++) {
              // An unknown rank letter gives "?" and an index past the symbol table gives "!", so
              // a bad rank never throws.
              jx = TextUtils.indexOfIgnoreCase(row[1][h],CARD_RANK_SYMBOLS);
              if (jx == -1) text += "?";
              else if (jx < CARD_RANK_SYMBOLS_10.length){
                text += CARD_RANK_SYMBOLS_10[jx];
              }
              else text += "!";
            }
            howMuch[s][3] = text;
          }
          if (howMuch[s][3].length() > widths[3]) {
            widths[3] = howMuch[s][3].length();
          }
        }

        // Construct a heading.
        text = TextUtils.padRight(howMuch[4][0],widths[0]+1) +
          TextUtils.padRight(howMuch[4][1],widths[1]+1) +
          TextUtils.padRight(howMuch[4][2],widths[2]+1) +
          TextUtils.padRight(howMuch[4][3],widths[3]+1);
        textV.addElement(new TextBlock(text + "\n"));

        // Iterate through the holding table.
        for (s = 3; s >= 0; s--) {
          text = TextUtils.padRight(howMuch[s][0],widths[0]+1) +
            TextUtils.padRight(howMuch[s][1],widths[1]+1) +
            TextUtils.padRight(howMuch[s][2],widths[2]+1) +
            TextUtils.padRight(howMuch[s][3],widths[3]+1);
          textV.addElement(new TextBlock(text + "\n"));
        }
      }
    }

    // All done.
    textV.addElement(new TextBlock("\n"));

    // Trailer section.
    textV.addElement(new TextBlock(81920,0));

    // Controls.
    textV.addElement(new TextBlock(cmd,"Quit",84));
    return textV;

  }//method holdingsReport

  //*********************************************************************
  private static Card chooseBetter(Card card1, Card card2) {
    //----------------------

    // Only one card exists.  Return it.
    if (card1 == null) return card2;
    if (card2 == null) return card1;

    // Choose the better card.
    if (card1.isRankBelow(card2)) return card2;
    else return card1;

  }//end method chooseBetter

  // Reset everything.
  private static int resetAll(Hand hand1, Hand hand2, Hand hand3, int num) {

    // Reset everything.
    hand1.finish();
    hand2.removeLast();
    hand3.removeLast();
    return num;
  }//method resetAll

}//class BridgeReport
