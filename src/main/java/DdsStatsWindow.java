/*
 * Shows a read-only window that sums up the double-dummy solver checks of the last batch run held
 * in BridgeGameMain.randomGenerator. The constructor runs collectPlays, which walks files, deals,
 * contracts, tricks and seats and stops at the first missing item. For each card it picks a result
 * column and a table row, fills resultCounts, gathers unique sessions and records a Marker for
 * each bad play. initialize builds and shows the frame and its text pane, and only after that can
 * buildStatsText turn the counts and markers into TextBlock runs and hand them to the pane. A
 * click on the pane is mapped back to its run, whose subject picks which flag on a file, deal or
 * contract onClick flips.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

public class DdsStatsWindow extends JFrame implements BridgeConstants2, BridgeStrings,
               ChoiceConstants, SolverConstants, LayoutConstants, ClickListener2,
               BidListView, DebugMenuConstants
{
   private JPanel mainPanel;
   private JTextPane textPane;
   private JScrollPane scrollPane;
   private WindowCloseHandler windowListener;
   /**
    * Kept so update can remove it again before disposing the frame.
    */
   private WindowGeometryTracker2 resizeListener;
   /**
    * Lets buildLayout apply the stored size and position only once; initialize clears it before
    * calling buildLayout.
    */
   private boolean sizeInitialized;

   /**
    * Runs that make up the pane's text, rebuilt by buildStatsText; onClick looks clicks up in
    * whatever list was built last.
    */
   private Vector<TextBlock>lines;
   /**
    * Filled only by collectPlays and read by the three row builders of the results table.
    */
   private int[][]resultCounts;
   /**
    * One contract per distinct suit and declarer pair, in the order first seen.
    */
   private Vector<Contract>sessions;
   /**
    * Bad plays in walk order (file, deal, contract, trick, seat), so markers that share a file,
    * deal or contract sit next to each other, which addBadPlays relies on to group them.
    */
   private Vector<Marker>badPlays;
   /**
    * Digit width used to pad deal numbers in the bad-play tree.
    */
   private int dealNumberWidth;

   public static final long serialVersionUID = 556743440L;

   /**
    * collectPlays runs here, before initialize, so sessions, badPlays and resultCounts already exist
    * when buildStatsText reads them.
    */
   public DdsStatsWindow()
   {
      super();
      collectPlays();
   } 

   public void initialize()
   {
      setTitle("DDS Statistics");
   
      windowListener = new WindowCloseHandler(this,false);
      addWindowListener(windowListener);
   
      setIconImage(Resources.icon.getImage());
      // Cleared so that buildLayout applies the stored size and centres the window.
      sizeInitialized = false;
      dealNumberWidth = 1;
   
      buildLayout();
   } 

   /**
    * Puts a single read-only, monospaced text pane inside a scroll pane on a bevelled panel, then
    * sizes, places and shows the frame.
    */
   private void buildLayout()
   {
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
   
      SoftBevelBorder border = new SoftBevelBorder(BevelBorder.LOWERED);
   
      Font boldMonoFont16 = BridgeGameMain.boldMonoFont16;
      Font monoFont12 = BridgeGameMain.monoFont12;
   
      resizeListener = new WindowGeometryTracker2(this);
      addComponentListener(resizeListener);
   
      mainPanel = new JPanel();
      mainPanel.setForeground(Colors.panelForeground);
      mainPanel.setBackground(Colors.panelBackground);
      getContentPane().add(mainPanel);
      mainPanel.setLayout(layout);
      mainPanel.setBorder(border);
   
      textPane = new javax.swing.JTextPane();
      textPane.setEditable(false);
      textPane.setFont(monoFont12);
      textPane.setForeground(Colors.textForeground);
      textPane.setBackground(Colors.textBackground);
      // The pane is for display only, so the caret is hidden and focus is refused; mouse clicks
      // still reach the listener, which is given this window as its ClickListener2.
      textPane.getCaret().setVisible(false);
      textPane.setFocusable(false);
      textPane.addMouseListener(new SelectionCopyListener4(this,textPane));
   
      scrollPane = new JScrollPane();
      scrollPane.getViewport().setView(textPane);
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.weightx = 1.0;
      // The scroll pane is the panel's only child; the large vertical weight and BOTH fill let it
      // take all spare space when the window is resized.
      constraints.weighty = 100.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.insets = new Insets(2,2,2,2);
      layout.addLayoutComponent(scrollPane,constraints);
      mainPanel.add(scrollPane);
   
      // pack lays out the components first; the setSize call below then replaces the packed size.
      pack();
   
      if (!sizeInitialized)
      {
         // Width and height come from the ini settings, with 500 and 223 passed as the defaults.
         setSize(Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowWidth,500),
          Counters.parseIntOrDefault(BridgeGameMain.iniSettings.windowHeight,223));
         // Must follow setSize, because positionWindow centres the window using getSize.
         positionWindow();
         sizeInitialized = true;
      }

      setVisible(true);
   }

   /**
    * Rebuilds the whole text from scratch. It needs textPane and scrollPane, so initialize must
    * have run, and it reads the sessions, resultCounts and badPlays that the constructor filled.
    */
   public void buildStatsText()
   {
      lines = new Vector<TextBlock>();

      lines.addElement(new TextBlock(81920,0));
      lines.addElement(new TextBlock("DDS statistics from the last deal files batch run",
       1600));
   
      // With no files in the run there are no statistics, so only a help text is shown, and which
      // text depends on the savePlayStats setting.
      if (BridgeGameMain.randomGenerator.getFileCount() == 0)
      {
         lines.addElement(new TextBlock("\n\n"));
      
         if (BridgeGameMain.iniSettings.savePlayStats == true)
         {
            lines.addElement(new TextBlock(81920,0));
            lines.addElement(new TextBlock("There was no DDS statistical data.")); 
            lines.addElement(new TextBlock("\n"));
            lines.addElement(new TextBlock("You have ")); 
            lines.addElement(new TextBlock("\"Save play stats\" turned on ")); 
            lines.addElement(new TextBlock(" in the menu bar ")); 
            lines.addElement(new TextBlock("\n"));
            lines.addElement(new TextBlock("You just need to batch run a deal file."));
            lines.addElement(new TextBlock("\n")); 
            lines.addElement(new TextBlock("The batch options need to be set to play the deals.")); 
         }
         else
         {
            lines.addElement(new TextBlock(20480,0));
            lines.addElement(new TextBlock("There was no DDS statistical data. You need ")); 
            lines.addElement(new TextBlock("to batch run a deal file with Bo Haglund's ")); 
            lines.addElement(new TextBlock("Double Dummy Solver turned on. To turn on DDS, "));
            lines.addElement(new TextBlock("click on ")); 
            lines.addElement(new TextBlock("\"Extras\" in the menu bar ")); 
            lines.addElement(new TextBlock("and select ")); 
            lines.addElement(new TextBlock("\"Use Bo Haglund's Double Dummy Solver to check play\"")); 
            lines.addElement(new TextBlock(" from the pull-down sub-menu. Then, batch run ")); 
            lines.addElement(new TextBlock("a deal file.")); 
            lines.addElement(new TextBlock("\n"));
            lines.addElement(new TextBlock("The run needs to be set to play the deals.")); 
         }
      }
      else
      {
         // The optional memory lines use formatWithCommas, so a value such as 1234567 shows as
         // 1,234,567.
         if (BridgeGameMain.showMemoryStats == true)
         {
            lines.addElement(new TextBlock("\n"));
            lines.addElement(new TextBlock("   max pool blocks: "
             + formatWithCommas(BridgeGameMain.randomGenerator.maxPoolBlocks)));
            lines.addElement(new TextBlock("   min memory used: "
             + formatWithCommas(BridgeGameMain.randomGenerator.minMemoryUsed)));
            lines.addElement(new TextBlock("   max memory used: "
             + formatWithCommas(BridgeGameMain.randomGenerator.maxMemoryUsed)));
            lines.addElement(new TextBlock("   "));
         }
      
         lines.addElement(new TextBlock("\n"));
         lines.addElement(new TextBlock("Date Run: "
          + BridgeGameMain.randomGenerator.dateRun));
      
         lines.addElement(new TextBlock("\n"));
         lines.addElement(new TextBlock("NS Playing rules: "
          + BridgeGameMain.randomGenerator.nsRules));
      
         lines.addElement(new TextBlock("\n"));
         lines.addElement(new TextBlock("EW Playing rules: "
          + BridgeGameMain.randomGenerator.ewRules));
      
         lines.addElement(new TextBlock("\n\n"));
         lines.addElement(new TextBlock("Sessions: " + sessions.size()));
         lines.addElement(new TextBlock("\n"));
      
         // Digit count of the session total, which is also the largest label, so all labels align.
         // With 150 sessions the width is 3 and labels run from "  1" to "150".
         int sessionDigits;
         if (sessions.size() > 9999)
            sessionDigits = 5;
         else if (sessions.size() > 999)
            sessionDigits = 4; 
         else if (sessions.size() > 99)
            sessionDigits = 3;
         else if (sessions.size() > 9)
            sessionDigits = 2;
         else
            sessionDigits = 1;

         // First pass finds the widest session line; the second pass pads every line on the right
         // to that width.
         int maxLength = 1; 
         for (int i = 0; i < sessions.size(); i++)
         {
            String line = "  Session "
             + TextUtils.padLeft(i+1,sessionDigits) + ": "
             + sessions.elementAt(i);
            if (line.length() > maxLength)
               maxLength = line.length();
         }

         for (int i = 0; i < sessions.size(); i++)
         {
            String line = "  Session "
             + TextUtils.padLeft(i+1,sessionDigits) + ": "
             + sessions.elementAt(i);
            line = TextUtils.padRight(line,maxLength);
            lines.addElement(new TextBlock(line));
            lines.addElement(new TextBlock("\n"));
         }
      
         lines.addElement(new TextBlock("\n"));
         lines.addElement(new TextBlock(20480,0));
         // The results table and the bad-play list read the counts and markers gathered by
         // collectPlays.
         addResultsTable();

         lines.addElement(new TextBlock("\n")); 
         addBadPlays();

         lines.addElement(new TextBlock("List of plays by deal file, deal, contract, trick, card:",
          320));

         lines.addElement(new TextBlock("\n\n"));
         // The generator appends its own per-play runs after the header line above.
         BridgeGameMain.randomGenerator.appendLines(lines);
      }

      // Offsets are computed over the finished list before it is handed to the updater, which is
      // run at once on this thread.
      TextPaneUtil.updateOffsets(lines);
      ScrollPosition scrollPosition = new ScrollPosition(textPane,scrollPane,
       scrollPane.getVerticalScrollBar());
      new TextPaneUpdater(textPane,lines,"dds stats text",scrollPosition).run();
   }

   // Insert every three digits counting from the decimal point a comma.
   private String formatWithCommas(long value)
   {
      String digits = Long.toString(value);
      String groups = "";
      while (true)
      {
         int length = digits.length();
         if (length <= 3)
            break;
         groups = "," + digits.substring(length-3) + groups;
         digits = digits.substring(0,length-3);
      }
      return digits + groups;
   } 

   /**
    * Walks the stored batch results once and grades every card. The column is resultType, taken
    * from how the solver's alternative scores compare with the top one. The row comes from the
    * play kind (lead, follow or discard/trump) and from whether the card played matched one of the
    * alternatives that share the top score. The walk stops early when a deal, contract or card is
    * null.
    */
   private void collectPlays()
   {
      // Discard is discarding and trumping.
      resultCounts = new int[4][9]; 
      for (int i = 0; i < 4; i++)
         for (int j = 0; j < 9; j++)
            resultCounts[i][j] = 0; 
   
      sessions = new Vector<Contract>();
      badPlays = new Vector<Marker>(); 

      // Holds the lead card's mapped suit, set at seat 0 and compared for seats 1 to 3 of the same
      // trick.
      int leadRow = -1;
      int pad1 = -1;
      int pad2 = -1;
      int pad3 = -1;
      boolean done = false;
      // Make sure the statistics have been loaded.
      if (BridgeGameMain.randomGenerator == null)
         SerialFileIO.readSerFile();
      int fileCount = BridgeGameMain.randomGenerator.getFileCount();
      for (int fileIndex = 0; fileIndex < fileCount && !done; fileIndex++)
      {
         FileNode file = BridgeGameMain.randomGenerator.getFile(fileIndex);
         // A null file ends the file loop without setting done.
         if (file == null)
            break; 
      
         int dealCount = file.getItemCount(); 
         for (int dealIndex = 0; dealIndex < dealCount && !done; dealIndex++)
         {
            Deal3 deal = file.getItem(dealIndex);
            // A null deal, contract or card sets done, which ends every enclosing loop, so later
            // files are skipped too.
            if (deal == null)
            {
               done = true;
               break;
            }
               
            int contractCount = deal.getHandCount();
            for (int contractIndex = 0; contractIndex < contractCount && !done; contractIndex++)
            {
               Contract contract = deal.getHand(contractIndex); 
               if (contract == null)
               {
                  done = true; 
                  break; 
               }
   
               addSession(contract);
                  
               // Covers tricks 0 to 11 with four seats each; seat 0 is the card that leads the
               // trick.
               for (int trickIndex = 0; trickIndex < 12 && !done; trickIndex++) 
               {
                  for (int seat = 0; seat < 4; seat++)
                  {
                     Card2 card = contract.getCard(trickIndex,seat); 
                     if (card == null)
                     {
                        done = true;
                        break;
                     }
                     // Converted with suitRankOrder and rankValues before being compared with the
                     // solver's suits3 and ranks entries.
                     int suit = suitRankOrder[card.suit];
                     int rank = rankValues[card.rank];
                     int discard;
                     // discard is 1 for a lead, 2 when the card follows the led suit and 3
                     // otherwise, and it indexes the three row tables.
                     if (seat == 0)
                     {
                        discard = 1;
                        leadRow = suit;
                     }
                     else if (suit == leadRow)
                        discard = 2;
                     else
                        discard = 3;
                           
                     FutureTricks ft = card.futureTricks;
                     int lastIndex = (ft.cards4 - 1); 
                     int firstScore = ft.scores[0];
                     // Picks the column from the scores. {9,8,8} gives 2 (one good) because the
                     // second score is lower; {9,9,7} gives 3 (some good) because only the last is
                     // lower; {9,9,9} gives 1 (all good).
                     if (ft.cards4 != 1)
                     {
                        if (ft.scores[1] < ft.scores[0])
                           card.resultType = 2;
                        else if (ft.scores[lastIndex] < ft.scores[0])
                           card.resultType = 3;
                        else
                           card.resultType = 1;
            
                        // Starts at the discard-table row; the scan below moves it only when the
                        // card matches an alternative.
                        card.rowIndex = DISCARD_INDEX_ROWS[discard]; 
                        // Scans only the leading entries that share the first score and stops at
                        // the first lower score.
                        for (int k = 0; k < ft.cards4; k++)
                        {
                           if (ft.scores[k] < firstScore)
                              break;
                           // A card matches an entry when suit and rank are equal, or when the
                           // entry's equals mask holds the card's rank bit.
                           if (suit == ft.suits3[k]) 
                           {
                              if (rank == ft.ranks[k])
                              {
                                 if (k == 0)
                                    card.rowIndex = LEAD_INDEX_ROWS[discard]; 
                                 else 
                                    card.rowIndex = FOLLOW_INDEX_ROWS[discard]; 
                                 break; 
                              }
                              else if (ft.equals[k] > 0)
                              {
                                 // The shift binds tighter than &, so the mask is shifted right by
                                 // two before rankMasks[rank] is tested.
                                 if ((ft.equals[k] >> 2
                                  & CardTables.rankMasks[rank]) > 0)
                                 {
                                    if (k == 0)
                                       card.rowIndex = LEAD_INDEX_ROWS[discard]; 
                                    else 
                                       card.rowIndex = FOLLOW_INDEX_ROWS[discard]; 
                                    break; 
                                 }
                              }
                           }
                        }
      
                        // An unchanged row means no top-scoring alternative matched the card, so
                        // the card is recorded as a bad play.
                        if (card.rowIndex == DISCARD_INDEX_ROWS[discard])
                        {
                           Marker item = new Marker(file,deal,contract,trickIndex,seat); 
                           badPlays.addElement(item);
                           // Takes the number of the deal holding the latest bad play, 1-based; it
                           // is turned into a digit width after the walk.
                           dealNumberWidth = deal.number+1; 
                        }
                     }
                     else
                     {  
                        // A single alternative means no choice, so the card goes in column 0 on
                        // the LEAD_INDEX_ROWS row for its play kind.
                        card.resultType = 0;
                        card.rowIndex = LEAD_INDEX_ROWS[discard]; 
                     }
      
                     // resultCounts is indexed [resultType 0..3][rowIndex 0..8]: the four table columns
                     // by the nine table rows.
                     resultCounts[card.resultType][card.rowIndex] += 1;
                  }
               }
            }
         }
      }
   
      // Turns the deal number into a digit width: 42 gives 2 and 7 gives 1.
      if (dealNumberWidth > 100)
         dealNumberWidth = 3;
      else if (dealNumberWidth > 10)
         dealNumberWidth = 2;
      else
         dealNumberWidth = 1;
   }

   /**
    * Sessions are unique by suit and declarer. The first contract seen with a given pair is
    * kept and later ones are ignored.
    */
   private void addSession(Contract contract)
   {
      // Linear scan, so the cost grows with the number of sessions already kept.
      for (int i = 0; i < sessions.size(); i++)
      {
         Contract item = sessions.elementAt(i);
         if (item.suit == contract.suit
          && item.declarer == contract.declarer)
            return;
      }
   
      sessions.addElement(contract);
   }

   /**
    * Rows 0 to 2 are lead, 3 to 5 follow suit and 6 to 8 discard/trump, each in best, good, bad
    * order; the columns are resultType 0 to 3.
    */
   private void addResultsTable()
   {
      lines.addElement(new TextBlock("Play results:",320));

      lines.addElement(new TextBlock("\n\n"));
      lines.addElement(new TextBlock("                 no choice  all good   one good  some good  total  (one + some)  % good"));
      lines.addElement(new TextBlock("\n"));
      lines.addElement(new TextBlock("  lead"));
      lines.addElement(new TextBlock("\n"));
      addResultRow("    best           ",0);
      addResultRow("    good           ",1);
      addResultRow("    bad            ",2);
      addTotalRow("    total          ",0,1,2);
      lines.addElement(new TextBlock("\n"));
      lines.addElement(new TextBlock("  follow suit"));
      lines.addElement(new TextBlock("\n"));
      addResultRow("    best           ",3);
      addResultRow("    good           ",4);
      addResultRow("    bad            ",5);
      addTotalRow("    total          ",3,4,5);
      lines.addElement(new TextBlock("\n"));
      lines.addElement(new TextBlock("  discard/trump"));
      lines.addElement(new TextBlock("\n"));
      addResultRow("    best           ",6);
      addResultRow("    good           ",7);
      addResultRow("    bad            ",8);
      addTotalRow("    total          ",6,7,8);
      lines.addElement(new TextBlock("\n"));
      addGrandTotalRow("  total            ");
   }

   /**
    * Writes one table row with five-wide columns. The last column adds the one-good and some-good
    * counts. With counts 3, 5, 2, 1 it shows a total of 11 and 3 in the last column.
    */
   private void addResultRow(String caption, int row)
   {
      int bad = resultCounts[2][row] + resultCounts[3][row];
      int total = resultCounts[0][row] + resultCounts[1][row] + bad;
      String line = caption + TextUtils.padLeft(resultCounts[0][row],5)
       + "     "
       + TextUtils.padLeft(resultCounts[1][row],5)
       + "     "
       + TextUtils.padLeft(resultCounts[2][row],5)
       + "     "
       + TextUtils.padLeft(resultCounts[3][row],5)
       + "      "
       + TextUtils.padLeft(total,5)
       + "       "
       + TextUtils.padLeft(bad,5)
       ;
      lines.addElement(new TextBlock(line)); 
      lines.addElement(new TextBlock("\n"));
   }

   /**
    * bestRow and goodRow are the best and good rows and badRow the bad row of one play kind. The
    * percentage is the share of one-good and some-good plays that landed on best or good.
    */
   private void addTotalRow(String caption, int bestRow, int goodRow, int badRow)
   {
      int noChoice = resultCounts[0][bestRow] + resultCounts[0][goodRow] + resultCounts[0][badRow]; 
      int allGood = resultCounts[1][bestRow] + resultCounts[1][goodRow] + resultCounts[1][badRow]; 
      int oneGood = resultCounts[2][bestRow] + resultCounts[2][goodRow] + resultCounts[2][badRow];
      int someGood = resultCounts[3][bestRow] + resultCounts[3][goodRow] + resultCounts[3][badRow];
      int total = noChoice + allGood + oneGood + someGood;
      int bad = oneGood + someGood;
      float tricksW = resultCounts[2][bestRow] + resultCounts[2][goodRow]
       + resultCounts[3][bestRow] + resultCounts[3][goodRow];
      float tricksL = resultCounts[2][badRow] + resultCounts[3][badRow];
      // Float division; when a group has no one-good or some-good plays this is 0/0, which
      // Float.toString prints as "NaN", and the branch below turns that into "NaN.00".
      String s = Float.toString(tricksW/(tricksW+tricksL)*100);
      int x = s.indexOf(".");
      String percentText; 
      // Cuts the percentage to two decimals without rounding: 87.5 becomes "87.50", 66.666664
      // becomes "66.66", and 100.0 becomes "100.00".
      if (x == -1)
         percentText = s + ".00";
      else 
      {
         if (s.length() - x == 2) 
            percentText = s + "0";
         else
            percentText = s.substring(0,x+3);
      } 

      String line = caption + TextUtils.padLeft(noChoice,5)
       + "     "
       + TextUtils.padLeft(allGood,5)
       + "     "
       + TextUtils.padLeft(oneGood,5)
       + "     "
       + TextUtils.padLeft(someGood,5)
       + "      "
       + TextUtils.padLeft(total,5)
       + "       "
       + TextUtils.padLeft(bad,5)
       + "   "
       + TextUtils.padLeft(percentText,7)
       ;
      lines.addElement(new TextBlock(line)); 
      lines.addElement(new TextBlock("\n"));
   }

   /**
    * oneGoodHits and someGoodHits sum the best and good rows of all three play kinds, while
    * oneGoodMisses and someGoodMisses sum the bad rows, so the percentage is computed as in
    * addTotalRow but over every row.
    */
   private void addGrandTotalRow(String caption)
   {
      int noChoice = resultCounts[0][0] + resultCounts[0][1] + resultCounts[0][2]
       + resultCounts[0][3] + resultCounts[0][4] + resultCounts[0][5]
       + resultCounts[0][6] + resultCounts[0][7] + resultCounts[0][8]; 

      int allGood = resultCounts[1][0] + resultCounts[1][1] + resultCounts[1][2]
       + resultCounts[1][3] + resultCounts[1][4] + resultCounts[1][5]
       + resultCounts[1][6] + resultCounts[1][7] + resultCounts[1][8]; 

      int oneGoodHits = resultCounts[2][0] + resultCounts[2][1]
       + resultCounts[2][3] + resultCounts[2][4]
       + resultCounts[2][6] + resultCounts[2][7]; 

      int oneGoodMisses = resultCounts[2][2] + resultCounts[2][5]
       + resultCounts[2][8]; 

      int someGoodHits = resultCounts[3][0] + resultCounts[3][1]
       + resultCounts[3][3] + resultCounts[3][4]
       + resultCounts[3][6] + resultCounts[3][7]; 

      int someGoodMisses = resultCounts[3][2] + resultCounts[3][5]
       + resultCounts[3][8]; 

      int oneGood = oneGoodHits + oneGoodMisses;
      int someGood = someGoodHits + someGoodMisses;
      int total = noChoice + allGood + oneGood + someGood;
      // Same sum as oneGood plus someGood, matching the "(one + some)" column.
      int bad = oneGoodHits + oneGoodMisses + someGoodHits + someGoodMisses;
      float tricksW = oneGoodHits + someGoodHits;
      float tricksL = oneGoodMisses + someGoodMisses;
      // Formatted with the same truncation to two decimals as in addTotalRow.
      String s = Float.toString(tricksW/(tricksW+tricksL)*100);
      int x = s.indexOf(".");
      String percentText; 
      if (x == -1)
         percentText = s + ".00";
      else 
      {
         if (s.length() - x == 2) 
            percentText = s + "0";
         else
            percentText = s.substring(0,x+3);
      } 

      String line = caption + TextUtils.padLeft(noChoice,5)
       + "     "
       + TextUtils.padLeft(allGood,5)
       + "     "
       + TextUtils.padLeft(oneGood,5)
       + "     "
       + TextUtils.padLeft(someGood,5)
       + "      "
       + TextUtils.padLeft(total,5)
       + "       "
       + TextUtils.padLeft(bad,5)
       + "   "
       + TextUtils.padLeft(percentText,7)
       ;

      lines.addElement(new TextBlock(line)); 
      lines.addElement(new TextBlock("\n"));
   }

   /**
    * Prints the bad plays as a collapsible tree: file, deal, contract, then trick lines carrying
    * their card numbers. A level is printed only while every level above it is expanded, and each
    * added line cascades downward. A trick line and its card entries share one text line, so that
    * line is closed with a newline only when the next marker leaves it or the list ends.
    */
   private void addBadPlays()
   {
      String line = "Bad plays: " + badPlays.size(); 
      lines.addElement(new TextBlock(line,320));
      lines.addElement(new TextBlock("\n\n"));
      if (badPlays.size() == 0)
      {
         lines.addElement(new TextBlock("  There were no bad plays made"));
         lines.addElement(new TextBlock("\n"));
      }
      else
      {
         // Set when the last marker ends on an open trick line, so that line gets its closing
         // newline after the loop.
         boolean addedFinalNewline = false;
         Marker previousItem = null; 
         for (int i = 0; i < badPlays.size(); i++)
         {
            Marker item = badPlays.elementAt(i); 
            // The first marker always starts a file entry, and addFileLine expands it as far as
            // the flags allow.
            if (previousItem == null) 
            {
               addFileLine(item);

               if (i == badPlays.size() - 1)
               {
                  if (item.start.marked) 
                  {
                     if (item.end.visible)
                     {
                        if (item.label.doubled)
                        {
                           addedFinalNewline = true;
                        }
                     }
                  }
               }
            }
            else 
            {
               // The marker leaves the previous trick; if that trick line was shown, its card line
               // is ended here.
               if (item.start != previousItem.start
                || (item.end != previousItem.end
                || item.label != previousItem.label
                || item.row != previousItem.row))
               {
                  if (previousItem.start.marked)
                  {
                     if (previousItem.end.visible)
                     {
                        if (previousItem.label.doubled)
                        {
                           lines.addElement(new TextBlock("\n"));
                        }
                     }
                  }
               }

               // Identity checks on the shared file, deal and contract objects find the highest
               // level that changed. Only that level's line is added, and only when the levels
               // above it are expanded.
               if (item.start != previousItem.start) 
                  addFileLine(item); 
               else if (item.end != previousItem.end)
               {
                  if (item.start.marked)
                     addDealLine(item); 
               }
               else if (item.label != previousItem.label)
               {
                  if (item.start.marked)
                  {
                     if (item.end.visible)
                        addContractLine(item); 
                  }
               }
               else if (item.row != previousItem.row)
               {
                  if (item.start.marked)
                  {
                     if (item.end.visible)
                     {
                        if (item.label.doubled)
                           addTrickLine(item); 
                     }
                  }
               }
               else 
               {
                  if (item.start.marked)
                  {
                     if (item.end.visible)
                     {
                        if (item.label.doubled)
                           addCardLine(item);
                     }
                  }
               }

               if (i == badPlays.size() - 1)
               {
                  if (item.start.marked)
                  {
                     if (item.end.visible)
                     {
                        if (item.label.doubled)
                        {
                           addedFinalNewline = true;
                        }
                     }
                  }
               } 
            }

            previousItem = item;
         } 

         if (addedFinalNewline)
            lines.addElement(new TextBlock("\n"));
      } 

      // Blank line that separates the tree from the heading that follows.
      lines.addElement(new TextBlock("\n"));
   }

   /**
    * Writes the file line with "-" when expanded (marked) and "+" when collapsed, then goes down
    * to the deal line only if expanded.
    */
   private void addFileLine(Marker marker)
   {
      String line;
      if (marker.start.marked)
         line = "  -File: " + marker.start.fileName;
      else
         line = "  +File: " + marker.start.fileName;
      // Subject 5 with the file as data lets onClick flip this file's marked flag.
      lines.addElement(new TextBlock(5,marker.start,line));
      lines.addElement(new TextBlock("\n"));

      if (marker.start.marked)
         addDealLine(marker); 
   }

   /**
    * Deal number is 1-based and padded to dealNumberWidth; the line goes down to the contract only
    * when the deal is visible.
    */
   private void addDealLine(Marker marker)
   {
      String line;
      if (marker.end.visible)
      {
         line = "    -Deal: "
          + TextUtils.padLeft(marker.end.number+1,dealNumberWidth)
          + " Name: "
          + marker.end.name;
      }
      else
      {
         line = "    +Deal: "
          + TextUtils.padLeft(marker.end.number+1,dealNumberWidth)
          + " Name: "
          + marker.end.name;
      }
      // Subject 6 ties this line to onClick's toggle of the deal's visible flag.
      lines.addElement(new TextBlock(6,marker.end,line));
      lines.addElement(new TextBlock("\n"));

      if (marker.end.visible)
         addContractLine(marker);
   }

   /**
    * Contract line marked "-" or "+" by the contract's doubled flag, which also decides whether
    * the trick line is added.
    */
   private void addContractLine(Marker marker)
   {
      String line;
      if (marker.label.doubled)
      {
         line = "      -Contract: 1 "
          + SUIT_NAMES_SINGULAR[marker.label.suit]
          + " by "
          + SEAT_NAMES_COMPASS[marker.label.declarer];
      }
      else
      {
         line = "      +Contract: 1 "
          + SUIT_NAMES_SINGULAR[marker.label.suit]
          + " by "
          + SEAT_NAMES_COMPASS[marker.label.declarer];
      }
      // Subject 7 ties this line to onClick's toggle of the contract's doubled flag.
      lines.addElement(new TextBlock(7,marker.label,line));
      lines.addElement(new TextBlock("\n"));

      if (marker.label.doubled)
         addTrickLine(marker); 
   }

   /**
    * Adds no newline; the card entries for this trick follow on the same text line.
    */
   private void addTrickLine(Marker marker)
   {
      String line = "        Trick: " + (marker.row+1); 
      lines.addElement(new TextBlock(line)); 
      addCardLine(marker); 
   }

   /**
    * column is the seat index from collectPlays, so seat 0 (the lead) prints as Card 1.
    */
   private void addCardLine(Marker marker)
   {
      String line = "  Card: " + (marker.column+1); 
      lines.addElement(new TextBlock(line)); 
   }

   // Pane has been clicked on.
   @Override
   public void onClick(Point p, boolean cursorGrabbed)
   {
      // Maps the click point to the run under it; a miss yields null and the click is ignored.
      TextBlock chosenRun = TextPaneUtil.findRunAt(textPane,p,lines);
      if (chosenRun == null)
         return; 
   
      // The run's subject picks the flag to flip and data holds its owner. Each case only inverts
      // one boolean and calls nothing that redraws the text.
      switch (chosenRun.subject)
      {
         // Subject -1 marks text that reacts to no click.
         case -1:
            break; 
   
         case 0:
         {
            FileNode item = (FileNode)chosenRun.data;
                  
            if (item.expanded)
               item.expanded = false;
            else
               item.expanded = true;
                  
            break;
         } 
   
         case 1:
         {
            Deal3 item = (Deal3)chosenRun.data;
                  
            if (item.expanded)
               item.expanded = false;
            else
               item.expanded = true;
                  
            break;
         } 
   
         case 2:
         {
            Contract item = (Contract)chosenRun.data;
                  
            if (item.revealed)
               item.revealed = false;
            else
               item.revealed = true;
                  
            break;
         } 
   
         // trickDone is indexed by the run's attribute4.
         case 3:
         {
            Contract item = (Contract)chosenRun.data;
                  
            if (item.trickDone[chosenRun.attribute4])
               item.trickDone[chosenRun.attribute4] = false;
            else
               item.trickDone[chosenRun.attribute4] = true;
                  
            break;
         } 
   
         // cardPlayed is indexed by attribute4 first and attribute2 second.
         case 4:
         {
            Contract item = (Contract)chosenRun.data;
                  
            if (item.cardPlayed[chosenRun.attribute4][chosenRun.attribute2])
               item.cardPlayed[chosenRun.attribute4][chosenRun.attribute2] = false;
            else
               item.cardPlayed[chosenRun.attribute4][chosenRun.attribute2] = true; 
                  
            break; 
         }
   
         // Subjects 5, 6 and 7 are the ones given to the file, deal and contract lines that
         // addFileLine, addDealLine and addContractLine build.
         case 5:
         {
            FileNode item = (FileNode)chosenRun.data;
                  
            if (item.marked)
               item.marked = false;
            else
               item.marked = true; 
                  
            break; 
         }
   
         case 6:
         {
            Deal3 item = (Deal3)chosenRun.data;
                  
            if (item.visible)
               item.visible = false;
            else
               item.visible = true; 
                  
            break; 
         }
   
         case 7:
         {
            Contract item = (Contract)chosenRun.data;
                  
            if (item.doubled)
               item.doubled = false;
            else
               item.doubled = true; 
                  
            break; 
         }
   
         // An unknown subject is only reported, and only in debug mode.
         default:
            if (BridgeGameMain.debugMode == true)
               System.out.println("Unknown ddscmnt action: "
                + chosenRun.subject); 
            break;
      }
   }

   /**
    * Centres the window on the main frame and clamps it to 0 at the left and top. With the frame
    * at x 100, width 800 and this window 500 wide, x is 100 + 400 - 250 = 350.
    */
   private void positionWindow()
   {
      Rectangle parentBounds = BridgeGameMain.mainFrame.getBounds();
      Dimension size = getSize();
      int offsetX = 0;
      int offsetY = 0;
      int x = parentBounds.x + parentBounds.width / 2 - size.width 
       / 2 + offsetX;
      if (x < 0)
         x = 0; 
      int y = parentBounds.y + parentBounds.height / 2 - size.height
       / 2 + offsetY;
      if (y < 0)
         y = 0; 
      // Stored ini coordinates win when present; the centred x and y are passed as the defaults.
      setLocation(Counters.parseIntOrDefault(
       BridgeGameMain.iniSettings.windowX,x),
       Counters.parseIntOrDefault(
       BridgeGameMain.iniSettings.windowY,y));
   }

   /**
    * Text pushed in through BidListView is ignored; this window builds its own text in
    * buildStatsText.
    */
   @Override
   public void setText(Vector<TextBlock> text)
   {
   }

   /**
    * Closes the window: the listeners are removed first, then the frame is disposed.
    */
   @Override
   public void update()
   {
      removeWindowListener(windowListener);
      removeComponentListener(resizeListener);
      super.dispose();
      // Clears the global reference only when it still points to this window, so a newer
      // statistics window stays registered.
      if (BridgeGameMain.statistics == this)
         BridgeGameMain.statistics = null; 
   }

}
