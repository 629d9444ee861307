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
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

/**
 * Window that shows hints for the current bid, giving more detail
 *   each time "More" is clicked.
 **/
public class HintWindow extends JFrame implements BridgeConstants2,
                                    BridgeStrings, LayoutConstants,
                                    BidListView, HintConstants,
                                    DebugMenuConstants
{
    private TrickPlayer trickPlayer;
    private BridgePlayer auctionState;
    private RuleExecutionState settings;
    private ExecData selections;
    private String systemName; // shown in the window title
    private BidPathPrinter hinter;
    private int hintLevel;
    private int mainLevel;
    private Vector<TextBlock> textItems;
    private JPanel panel;
    private JTextPane textPane;
    private JScrollPane scrollPane;
    private JScrollBar verticalScrollBar;
    private JScrollBar horizontalScrollBar;
    private WindowCloseListener3 windowListener;
    private SizeLocationListener componentListener;

    public static final long versionId = 76548897608L;

    /**
     * Creates the hint window; initialize() builds and shows it.
     *@param parent  - notified when the window is closed.
     *@param p       - player state.
     *@param s       - settings in use.
     *@param v       - selections in use.
     *@param title   - bidding system name, shown in the title.
     **/
    public HintWindow(TrickPlayer parent,
                      BridgePlayer p,
                      RuleExecutionState s,
                      ExecData v,
                      String title)
    {
        trickPlayer = parent;
        auctionState = p;
        settings = s;
        selections = v;
        systemName = title;
    }

    /**
     * Builds the window contents, positions the window and shows it.
     **/
    public void initialize()
    {
      setTitle("Hints for "+systemName);
      hinter = new BidPathPrinter(auctionState,settings,selections);
      hintLevel = 0;
      mainLevel = 2;
      windowListener = new WindowCloseListener3(this);
      addWindowListener(windowListener);

      componentListener = new SizeLocationListener(this);
      addComponentListener(componentListener);

      setIconImage(Resources.hintIcon.getImage());
      buildLayout();
      textItems = new Vector<TextBlock>();
      setText();
      setSize(525,300);
      positionWindow();
      setVisible(true);

    }

    @Override
    public void setText(Vector<TextBlock> text)
    {
        //not used in this class
    }

    /**
     * Rebuilds the hint text and queues it for display in the text pane.
     * **/
    public void setText()
    {
        textItems.clear();
        buildHintText();
        TextPaneUtil.updateOffsets(textItems);

        // hand the updater its own copy of the items.
        Vector copy = new Vector<TextBlock>();
        for (int i=0; i<textItems.size(); i++)
        {
            copy.addElement(textItems.elementAt(i));
        }
        // queued to be run later.
        TextPaneUpdater u = new TextPaneUpdater(textPane,copy,
            "hints text");
        // The pending update list is shared with other windows, so it is only added to while
        // holding uiLock.
        synchronized(BridgeGameMain.uiLock)
        {
            BridgeGameMain.uiLock.queuedTasks.addElement(u);
        }
    } // end setText method

    /**
     * Fills the text items for the current hint level.
     **/
    private void buildHintText() {

      // Opening control block for the hint text, added before any hint content so it always sits
      // first in the list.
      textItems.addElement(new TextBlock(40960, 0, 2));

      /* if no complete path, no hint available.*/
      if (!hinter.hasCompletePath()) {
          textItems.addElement(
              new TextBlock("Pass.\n"));
          return;
      } else {
          // Sizes are recorded before each group so a blank separator line is added only when that
          // group actually added items.
          int firstCount = textItems.size();
          if (hinter.bodyLines.items.size() > 0) {
              textItems.addAll(
                  hinter.bodyLines.items);
          }
          if (hinter.callLines.items.size() > 0) {
              textItems.addAll(
                  hinter.callLines.items);
          }
          /* after the first level, add conventions
             and selections, if any*/
          if (hintLevel > 0) {
              if (hinter.noteLines.items.size() > 0) {
                  textItems.addAll(
                      hinter.noteLines.items);
              }
              if (hinter.textLines.items.size() > 0) {
                  textItems.addAll(
                      hinter.textLines.items);
              }
          }
          if (textItems.size() > firstCount) {
              textItems.addElement(new TextBlock("\n"));
          }

          /* the first levels show the main path of
             their own index, later ones the current
             main level.
          */
          int acceptableCount = textItems.size();
          // Levels 0 and 1 show main path 0 or 1 directly; from level 2 on, mainLevel picks the
          // path, so it must stay a valid index into outputBlocks.
          if (hintLevel < 2) {
              textItems.addAll(
                  hinter.outputBlocks.elementAt(hintLevel).items);
          } else {
              textItems.addAll(
                  hinter.outputBlocks.elementAt(mainLevel).items);
          }
          if (textItems.size() > acceptableCount) {
              textItems.addElement(new TextBlock("\n"));
          }

          int sufficientCount = textItems.size();
          // Comments appear only at levels 3 and 4; advanceMainPath skips level 3 when there are
          // none.
          if ((hintLevel > 2)) {
              if (hinter.headerLines.items.size()>0)
              textItems.addAll(
                  hinter.headerLines.
                         items);
          }
          /* the last level also shows the bid*/
          if (hintLevel == 4) {
              if (textItems.size() > sufficientCount) {
                  textItems.addElement(new TextBlock("\n"));
              }
              textItems.addAll(
              hinter.footerLines.items);
          }
      }

      appendMenuButtons();
    }

    private void appendMenuButtons()
    {
        textItems.addElement(new TextBlock(
            81920,
            0));
        textItems.addElement(new TextBlock("\n"));

        // At level 4 "More" is built without an action number, so clicking it does nothing
        // further; otherwise action 0 advances the hint.
        if (hintLevel == 4)
          {
            textItems.addElement(
              new TextBlock("More",
                            88));
            textItems.addElement(
              new TextBlock("\n"));
          }
          /* if not last hint level, offer to
             continue*/
          else
          {
            textItems.addElement(
              new TextBlock(
                0,
                "More",84));
            textItems.addElement(
              new TextBlock("\n"));
          }

          // Action 1 closes the window through update().
          textItems.addElement(
            new TextBlock(
              1,
              "Quit",
              84));
    }

    private void appendDebugInfo()
    {
        textItems.addElement(
            new TextBlock("\n"));

          textItems.addElement(
            new TextBlock(
              20480,
              0));
          textItems.addElement(
            new TextBlock("\n"));

          String s =
            "hintLevel = "+hintLevel+
            " mainLevel = "+mainLevel;
          textItems.addElement(
            new TextBlock(s+"\n"));

          s = "PrevBids = "+
            hinter.bodyLines.size()+
            " Settings = "+
            hinter.callLines.size()+
            " Conventions = "+
            hinter.noteLines.size()+
            " Selections = "+
            hinter.textLines.size();
          textItems.addElement(
            new TextBlock(s+"\n"));

          s = "Comments = "+
            hinter.headerLines.size()+
            " Bid = "+
            hinter.footerLines.size()+
            " MainPaths = "+
            hinter.outputBlocks.size();
          textItems.addElement(
            new TextBlock(s+"\n"));

          s = "";
          for (int i=0;
               i<hinter.outputBlocks.size();
               i++)
          {
            s = s +
              "MainPath "+i+" = "+
              hinter.outputBlocks.elementAt
                (i).items.size()+" ";
          }
          textItems.addElement(
            new TextBlock(s));
    }

    /**
     * Process a possible hyperlink click.
     **/
    public void handleClick(Point pt)
    {
      // Clicks that land outside any text run are ignored.
      TextBlock item =
        TextPaneUtil.findRunAt(textPane,
                                       pt,
                                       textItems);
      if (item == null) return;

      // Action numbers match those set in appendMenuButtons: 0 is More, 1 is Quit, -1 does
      // nothing.
      switch (item.subject)
      {
        case -1:
          break;

        case 0:
          advanceHint();
          break;

        case 1:
          update();
          break;

        default:
          if (BridgeGameMain.debugEnabled)
          {
            System.out.println(
              "Unknown hinter action: "+
              item.subject);
          }
          break;
      }
    }

    /**
     * Moves on to the next hint level and redisplays.
     **/
    private void advanceHint()
    {
      // Each level moves forward through helpers that may skip empty levels, so one click can rise
      // by more than one level.
      if (hintLevel == 0)
      {
        advanceFromStart();
      } else if (hintLevel == 1) {
        advanceFromLevelOne();
      } else if (hintLevel == 2) {
          advanceMainPath();
      } else if (hintLevel == 3) {
          // From level 3 the next level is always 4; clicks at level 4 leave the level as it is.
          hintLevel++;
      }
      /* plug the new text in.*/
      setText();
    }

    private void advanceFromStart()
    {
        /* skip the next level if there are no
           conventions or selections to show.
        */
        hintLevel++;
        // When both conventions and selections are empty, level 1 would look the same as level 0,
        // so it is skipped.
        if (hinter.noteLines.items.size() == 0 &&
            hinter.textLines.items.size() == 0)
        {
          advanceFromLevelOne();
        }
    }

    private void advanceFromLevelOne()
    {
        hintLevel++;

        /* skip ahead if the first three main paths
           hold one item each.
        */
        if (hinter.outputBlocks.
              elementAt(0).items.
                size() == 1
            &&
            hinter.outputBlocks.
              elementAt(1).items.
                size() == 1
            &&
            hinter.outputBlocks.
              elementAt(2).items.
                size() == 1)
        {
          advanceMainPath();
        } else if (hinter.outputBlocks.
                    elementAt(1).
                    equals(
                      hinter.outputBlocks.
                             elementAt(
                                2)))
        {
          /* don't show the same path twice.
          */
          advanceMainPath();
        }
    }

    private void advanceMainPath()
    {
        // mainLevel starts at 2, so the first call moves to path 3. Example: with 4 paths,
        // mainLevel goes to 3 and is kept if path 3 has more than one item.
        mainLevel++;

        /* stop showing main paths if there are no
           more, or if the next one holds only one item.
        */
        if (mainLevel >= hinter.outputBlocks.size()
            ||
            hinter.outputBlocks.elementAt(mainLevel).
              items.size() == 1)
        {
          // The step is undone so mainLevel still indexes the last path shown, and the hint moves
          // on to the comments level.
          mainLevel--;
          hintLevel++;
          /* skip the comments level if there
             are no comments.
          */
          if (hinter.headerLines.items.size() == 0)
          {
            hintLevel++;
          }
        }

    }



    @Override
    public void update()
    {
        // Listeners are removed before dispose so closing does not send further size or close
        // events to this window.
        removeWindowListener(windowListener);
        removeComponentListener(componentListener);
        super.dispose();
        /* tell the owner that the window is gone*/
        if (trickPlayer != null)
        {
          // The owner is told that the window is gone so it can react to the closing.
          trickPlayer.showHand(this);
        }
    }

    private void buildLayout()
    {
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Insets constraintInsets = new Insets(3, 3, 3, 3);
        new SoftBevelBorder(SoftBevelBorder.LOWERED);
        Font smallRaised = BridgeGameMain.boldMonoFont14;
        Font textFont = BridgeGameMain.monoFont12;
        panel = new JPanel();
        panel.setForeground(
          Colors.panelForeground);
        panel.setBackground(
          Colors.panelBackground);
        panel.setLayout(gbl);
        getContentPane().add(panel);

        textPane = new JTextPane();
        textPane.addMouseListener(
            new HintTextListener(
                this,textPane));
        textPane.setEditable(false);
        textPane.setFont(textFont);
        textPane.setForeground(
          Colors.textForeground);
        textPane.setBackground(
          Colors.textBackground);
        textPane.setSelectionColor(
          Colors.selectionColor);
        textPane.getCaret().setVisible(false);
        /* the caret never moves the view when the text changes*/
        ((DefaultCaret)textPane.getCaret())
          .setUpdatePolicy(
            DefaultCaret.NEVER_UPDATE);
        // The pane is read only and cannot take focus; clicks are still handled by
        // HintTextListener.
        textPane.setFocusable(false);

        scrollPane = new JScrollPane();
        verticalScrollBar =
          scrollPane.getVerticalScrollBar();
        horizontalScrollBar =
          scrollPane.getHorizontalScrollBar();
        scrollPane.getViewport().setView(textPane);

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 100;
        gbc.weighty = 100;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = constraintInsets;
        gbl.addLayoutComponent(scrollPane, gbc);
        panel.add(scrollPane);
    }

    /**
     * Centers the window over the main frame, then applies any saved
     * size and location.
     */
    private void positionWindow()
    {
      Rectangle frameBounds =
        BridgeGameMain.mainFrame.getBounds();
      Dimension windowSize = this.getSize();
      // Example: a frame at x=100 and 800 wide with a 525 wide window gives 100+400-262=238.
      // Negative values are clamped to 0.
      int centeredX =
        frameBounds.x +
        (frameBounds.width / 2) -
        (windowSize.width / 2);
      if (centeredX < 0) centeredX = 0;
      int centeredY =
        frameBounds.y +
        (frameBounds.height / 2) -
        (windowSize.height / 2);
      if (centeredY < 0) centeredY = 0;
      int x,y;
      // Saved settings take priority; values that are missing or cannot be parsed fall back to the
      // current size or the centred position.
      int width =
        Counters.parseIntOrDefault(
          BridgeGameMain.iniSettings.hintWidth,
          windowSize.width);
      int height =
        Counters.parseIntOrDefault(
          BridgeGameMain.iniSettings.hintHeight,
          windowSize.height);
      x =
        Counters.parseIntOrDefault(
          BridgeGameMain.iniSettings.hintX,
          centeredX);
      y =
        Counters.parseIntOrDefault(
          BridgeGameMain.iniSettings.hintY,
          centeredY);
      /* apply values */
      this.setSize(width,height);
      this.setLocation(x,y);
    }

}
