/*
 * Shows an undecorated window holding a vertical column of buttons, built from text labels or from
 * icons, inside a scroll pane, and places it next to an anchor component. The constructors only
 * store their arguments, so buildLayout must be called next: it creates the buttons, colours text
 * labels against the state's text, picks a placement routine by the kind of anchor, makes the
 * window visible and can start a polling thread given the popup and anchor rectangles. All buttons
 * share one PopupButtonListener, which can map a button back to its position through
 * indexOfButton. update closes the window, hands control back to the owner through showHand and
 * flags the poller to stop.
 */
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class ButtonListPopup extends JWindow implements BridgeConstants,
        BidListView, DebugMenuConstants
{
    private TrickPlayer owner;
    private TextBlock state;
    private String[] labels;
    private ImageIcon[] icons;
    private JComponent anchor;
    /**
     * offsetX and offsetY locate the anchoring item relative to the anchor; width and itemHeight
     * size the row, text-pane and above-anchor placements; a rowHeight of -1 means the popup is
     * not tied to a table row.
     */
    private int offsetX, offsetY, width, itemHeight, rowHeight;
    private boolean watchMouse;
    private JButton[] buttons;
    // for mouse pointer watcher
    private TimedPoller mouseWatcher;
    // local objects
    private PopupButtonListener  buttonListener;
    private JPanel buttonPanel;
    private JScrollPane scrollPane;
    private JScrollBar verticalBar, horizontalBar;
    private JButton currentButton;
    private Font boldFont, plainFont, smallFont;
    private Border buttonBorder;
    /**
     * spacing counts down the leading small-font buttons; matchIndex first holds a suit-name index
     * and is then reused as a flag where any value above -1 means confirmed.
     */
    private int spacing, matchIndex;
    private boolean anchoredToRow, openBelow, reserved, reserved2;
    /**
     * Working geometry shared by the placement routines; each routine overwrites what it uses, so
     * the values only describe the last placement.
     */
    private int maxLabelLength, anchorScreenX, anchorScreenY,
            anchorWidth, anchorHeight, viewX, viewY,
            x, y, popupWidth, popupHeight, scrollbarSpace;
    public static final long VERSION_ID = 8754987563453412169L;


    /**
     * Variant owned by a Frame; stores the arguments only, and nothing is laid out or shown until
     * buildLayout runs.
     */
    public ButtonListPopup(Frame frame, TrickPlayer owner, TextBlock state,
            String[] labels, ImageIcon[] icons, JComponent anchor,
            int offX, int offY, int w, int height, int rowHeight, boolean watchMouse)
    {
        super(frame);
        this.owner = owner;
        this.state = state;
        this.labels = labels;
        this.icons = icons;
        this.anchor = anchor;
        offsetX = offX;
        offsetY = offY;
        width = w;
        itemHeight = height;
        this.rowHeight = rowHeight;
        this.watchMouse = watchMouse;
    }


    /**
     * Same as the Frame variant but owned by any Window.
     */
    public ButtonListPopup(Window window, TrickPlayer owner, TextBlock state,
            String[] labels, ImageIcon[] icons, JComponent anchor,
            int offX, int offY, int w, int height, int rowHeight, boolean watchMouse)
    {
        super(window);
        this.owner = owner;
        this.state = state;
        this.labels = labels;
        this.icons = icons;
        this.anchor = anchor;
        offsetX = offX;
        offsetY = offY;
        width = w;
        itemHeight = height;
        this.rowHeight = rowHeight;
        this.watchMouse = watchMouse;
    }


    public void buildLayout()
    {
        // layout buttons
        if (icons == null)
        {
            // Icons take precedence: when both arrays are given, the buttons are sized and built
            // from icons alone.
            buttons = new JButton[labels.length];
        }
        else
        {
            buttons = new JButton[icons.length];
        }
        // is popup anchored to a row of a scroll pane?
        if ((anchor instanceof JScrollPane) && (rowHeight != -1))
        {
            // The same test later selects positionAtRow, and here it also switches the panel and
            // button backgrounds to the row colour.
            anchoredToRow = true;
        }
        else
        {
            anchoredToRow = false;
        }
        // create button panel
        buttonPanel = new JPanel();
        buttonPanel.setBackground(Colors.popupBackground);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        if (anchoredToRow)
        {
            buttonPanel.setBackground(Colors.rowPopupBackground);
        }
        // create scroller
        scrollPane = new JScrollPane();
        scrollPane.getViewport().setView(buttonPanel);
        getContentPane().add(scrollPane);
        verticalBar = scrollPane.getVerticalScrollBar();
        horizontalBar = scrollPane.getHorizontalScrollBar();
        // scrollbar unit increment = 10% of total
        int increment = (verticalBar.getMaximum() - verticalBar.getMinimum()) / 10;
        verticalBar.setUnitIncrement(increment);
        // One listener serves every button and receives this popup, the owner and the state, so
        // handlers can call back into indexOfButton.
        buttonListener = new PopupButtonListener(this, owner, state);

        // settings
        boldFont = BridgeGameMain.boldMonoFont12;
        plainFont = BridgeGameMain.monoFont12;
        smallFont = BridgeGameMain.italicMonoFont12;
        buttonBorder = new EmptyBorder(0, 2, 0, 2);

        if (icons == null)
        {
            // default to input file names
            if (state.alternatives == null)
            {
                // Writes into the shared state object; without this default the
                // alternatives.contains check below would fail on a null list.
                state.alternatives = BridgeGameMain.inputFileNames;
            }
            // The first leadingEntryCount buttons get the small italic font. spacing is decremented once per
            // button, so with leadingEntryCount = 2 only buttons 0 and 1 are small.
            spacing = state.leadingEntryCount;
            maxLabelLength = 0;
            for (int n = 0; n < labels.length; n++)
            {
                currentButton = new JButton(labels[n]);
                buttons[n] = currentButton;
                // make the first entries smaller
                if (spacing > 0)
                {
                    currentButton.setFont(smallFont);
                }
                else if (Counters.isTrailingDotInteger(
                        TextUtils.getWord(labels[n], 1)))
                {
                    currentButton.setFont(boldFont);
                }
                else
                {
                    currentButton.setFont(plainFont);
                }
                spacing--;
                // BiddingSystemPanel owners only treat an exact case-insensitive match with the
                // state text as confirmed; every other owner also accepts suit-name equivalents,
                // alternatives and the change text.
                if ((owner instanceof BiddingSystemPanel))
                {
                    if (state.text.equalsIgnoreCase(labels[n]))
                    {
                        currentButton.setForeground(Colors.confirmedForeground); // confirmed
                    }
                    else
                    {
                        currentButton.setForeground(Colors.choiceForeground); // choice
                    }
                }
                else
                {
                    // check for confirmed state, taking key words into account
                    if (state.text.equalsIgnoreCase(labels[n]))
                    {
                        matchIndex = 1;
                    }
                    else
                    {
                        // If the state text is the singular suit name at index i, only a label
                        // equal to the plural name at i is confirmed; the plural list is searched
                        // only when no singular name matched, and the check then runs the other
                        // way.
                        matchIndex = TextUtils.indexOfIdentity(state.text, 
                                BridgeBidConstants.suitNamesSingular);
                        if (matchIndex > -1)
                        {
                            if (labels[n].equalsIgnoreCase(
                                    BridgeBidConstants.suitNamesPlural[matchIndex]))
                            {
                                matchIndex = 1;
                            }
                            else
                            {
                                matchIndex = -1;
                            }
                        }
                        else
                        {
                            matchIndex = TextUtils.indexOfIdentity(state.text, 
                                    BridgeBidConstants.suitNamesPlural);
                            if (matchIndex > -1)
                            {
                                if (labels[n].equalsIgnoreCase(
                                        BridgeBidConstants.suitNamesSingular[matchIndex]))
                                {
                                    matchIndex = 1;
                                }
                                else
                                {
                                    matchIndex = -1;
                                }
                            }                            
                        }                        
                    }
                    // Checks run in order: suit or exact match, then case-sensitive membership in
                    // alternatives, then a case-insensitive match with changeText; only when all
                    // fail does the button get the choice colour.
                    if (matchIndex > -1) 
                    {
                        currentButton.setForeground(Colors.confirmedForeground); // confirmed
                    }
                    else if (state.alternatives.contains(labels[n]))
                    {
                        currentButton.setForeground(Colors.confirmedForeground); // confirmed
                    }
                    else if (state.changeText.equalsIgnoreCase(labels[n]))
                    {
                        currentButton.setForeground(Colors.confirmedForeground); // confirmed
                    }
                    else
                    {
                        currentButton.setForeground(Colors.choiceForeground); // choice
                    }
                }
                // The popup background is set for every button and then replaced for row popups,
                // keeping the buttons the same colour as the panel.
                currentButton.setBackground(Colors.popupBackground);                    
                currentButton.setBorderPainted(false);
                currentButton.setBorder(buttonBorder);
                currentButton.addActionListener(buttonListener);
                if (anchoredToRow)
                {
                    currentButton.setBackground(Colors.rowPopupBackground);                    
                }
                buttonPanel.add(currentButton);
                // track label length for dimensioning
                if (labels[n].length() > maxLabelLength)
                {
                    maxLabelLength = labels[n].length();
                }
            }
        }
        else
        {
            for (int n = 0; n < icons.length; n++)
            {
                currentButton = new JButton(icons[n]);
                buttons[n] = currentButton;
                currentButton.setBackground(Colors.popupBackground);
                currentButton.setBorderPainted(false);
                currentButton.setBorder(buttonBorder);
                // Icon buttons carry their position as the action command so the listener can tell
                // them apart; text buttons keep the default command, which for a JButton is its
                // label text.
                currentButton.setActionCommand(Integer.toString(n));
                currentButton.addActionListener(buttonListener);
                buttonPanel.add(currentButton);
            }
        }
        // get anchor info
        anchorScreenX = anchor.getLocationOnScreen().x;
        anchorScreenY = anchor.getLocationOnScreen().y;
        anchorWidth = anchor.getWidth();
        anchorHeight = anchor.getHeight();
        // determine position and turn visible
        if (anchor instanceof JScrollPane)
        {
            if (rowHeight == -1)
            {
                positionForScrollPane();
            }
            else
            {
                positionAtRow();
            }
        }
        else if (anchor instanceof JTextPane)
        {
            positionBelowTextPane();
        }
        else if (anchor == BridgeGameMain.tableView)
        {
            positionAtSide();
        }
        else
        {
            positionAboveAnchor();
        }
        // Shown only after size and location are final; the watcher starts afterwards because it
        // reads this window's screen location, which requires it to be showing.
        this.setVisible(true);
        this.requestFocus();
        // turn on mouse position watcher
        if (watchMouse)
        {
            startMouseWatcher();
        }
    }


    /**
     * Fits the popup inside the visible part of a scroll-pane anchor. offsetX and offsetY are view
     * coordinates, so subtracting the view position gives coordinates within the visible area,
     * which are finally shifted to screen coordinates.
     */
    private void positionForScrollPane()
    {
        // anchor is in a scroller viewport
        viewX = ((JScrollPane)anchor).getViewport().getViewPosition().x;
        viewY = ((JScrollPane)anchor).getViewport().getViewPosition().y;
        // pack needs the window to exist at a location so the inner scroll pane gets its preferred
        // size, which seeds the popup's width and height.
        setLocation(anchorScreenX, anchorScreenY);
        // tentatively pack for initial coordinates
        pack();
        x = offsetX;
        y = offsetY;
        popupWidth = scrollPane.getWidth() + 15;
        popupHeight = scrollPane.getHeight();
        // if top half of view, open below...
        if ((offsetY - viewY + itemHeight) <= (anchorHeight / 2))
        {
            openBelow = true;
        }
        else
        {
            // account for possible double scrollbars when
            // calculating heights
            if ((popupWidth + 2) > anchorWidth) // needs both
            {
                scrollbarSpace = popupHeight + horizontalBar.getHeight();
            }
            else // default
            {
                // does the full content fit below?
                if ((offsetY - viewY + itemHeight + popupHeight + 2) <= anchorHeight)
                {
                    scrollbarSpace = popupHeight + 2;
                }
                else if ((popupWidth + verticalBar.getWidth()) > anchorWidth) // needs both
                {
                    scrollbarSpace = popupHeight + horizontalBar.getHeight();
                }
                else
                {
                    scrollbarSpace = popupHeight + 2;
                }
            }

            // decide where to put it
            if ((offsetY - viewY + itemHeight + scrollbarSpace) < anchorHeight)
            {
                // frame will fit below
                openBelow = true;
            }
            else // open above
            {
                openBelow = false;
            }
        }

        if (openBelow)
        {
            // Places the popup directly under the item in visible-area coordinates.
            y = (offsetY - viewY) + itemHeight;
            // will full content fit in free viewport space?
            if ((y + popupHeight + 2) > anchorHeight)
            {
                // add room for vertical bar
                popupWidth += verticalBar.getWidth();
                // cap height
                popupHeight = anchorHeight - y - 2;
            }
            else // free space
            {
                // will full content fit in view?
                if ((popupWidth + 2) <= anchorWidth)
                {
                    // room for border
                    popupWidth += 2;
                    popupHeight += 2;
                }
                else // needs horizontal bar
                {
                    // room for vertical bar
                    popupWidth += verticalBar.getWidth();
                    // enough room for border?
                    if (popupWidth < anchorWidth)
                    {
                        // room for border in height
                        popupHeight += 2;
                    }
                    else
                    {
                        // cap height and add room for horizontal bar
                        popupHeight += horizontalBar.getHeight();
                        if ((y + popupHeight) > anchorHeight)
                        {
                            popupHeight = anchorHeight - y - 2;
                        }
                    }
                }
            }
        }
        else
        {
            // open above
            y = Math.max((offsetY - viewY) - popupHeight - 2, 2);
            // will full content fit in free viewport space?
            if ((y + popupHeight) > (offsetY - viewY))
            {
                // add room for vertical bar
                popupWidth += verticalBar.getWidth();
                // cap height
                popupHeight = offsetY - viewY - 2;
            }
            else // free space
            {
                // will full content fit in view?
                if ((popupWidth + 2) <= anchorWidth)
                {
                    // room for border
                    popupWidth += 2;
                    popupHeight += 2;
                }
                else // needs vertical bar
                {
                    // room for vertical bar
                    popupWidth += verticalBar.getWidth();
                    // enough room for border?
                    if (popupWidth < anchorWidth)
                    {
                        // room for border in height
                        popupHeight += 2;
                    }
                    else
                    {
                        // cap height and add room for horizontal bar
                        popupHeight += horizontalBar.getHeight();
                        if ((y + popupHeight) > (offsetY - viewY))
                        {
                            popupHeight = offsetY - viewY - y - 2;
                        }
                    }
                }
            }
        }

        // may need room for vertical bar
        if (popupWidth < (scrollPane.getWidth() + verticalBar.getWidth()))
        {
            scrollbarSpace = 0;
        }
        else
        {
            scrollbarSpace = verticalBar.getWidth();
        }
        // shift left if beyond right edge
        if ((x + popupWidth + scrollbarSpace) > anchorWidth)
        {
            x = Math.max(
                    (anchorWidth - popupWidth - scrollbarSpace - 2), 2);
        }
        // shift from anchor origin to absolute origin
        x += anchorScreenX;
        y += anchorScreenY;
        // don't exceed view
        if (popupWidth > ((JScrollPane)anchor).getViewport().getViewSize().getWidth())
        {
            popupWidth = (int)((JScrollPane)anchor).getViewport().getViewSize().getWidth();
        }
        setSize(popupWidth, popupHeight);
        setLocation(x, y);
    }


    /**
     * Opens directly under a table row, flipping horizontally or vertically when it would leave
     * the anchor; itemHeight is used as the whole popup height here.
     */
    private void positionAtRow()
    {
        // anchor is in a scroller viewport
        viewX = ((JScrollPane)anchor).getViewport().getViewPosition().x;
        viewY = ((JScrollPane)anchor).getViewport().getViewPosition().y;
        // determine position
        int px = offsetX + anchorScreenX - viewX;
        int py = offsetY + anchorScreenY - viewY;
        // The usable right edge stops 18 pixels short of the anchor's right side.
        int rightEdge = anchorScreenX + anchorWidth - 18;
        int bottomEdge = anchorScreenY + anchorHeight;
        boolean shiftX = (px + width) > rightEdge;
        boolean shiftY = (py + rowHeight + itemHeight) > bottomEdge;
        int x0 = (!shiftX) ? px : rightEdge - width;
        // Example: py 500, rowHeight 20, itemHeight 150 and bottomEdge 600 give 670 > 600, so the
        // popup goes above the row at y 350.
        int y0 = (!shiftY) ? py + rowHeight : py - itemHeight;
        setLocation(x0, y0);
        setSize(width, itemHeight);
    }


    private void positionBelowTextPane()
    {
        // anchor is textpane
        popupWidth = width;
        popupHeight = itemHeight;
        x = anchorScreenX + offsetX;
        // The top sits one popup height below the offset point, since popupHeight equals
        // itemHeight here.
        y = anchorScreenY + offsetY + popupHeight;
        setLocation(x, y);
        setSize(popupWidth, popupHeight);
    }


    /**
     * Uses a fixed 60 by 250 size regardless of the number of buttons.
     */
    private void positionAtSide()
    {
        // anchor is table view, fixed size
        popupWidth = 60;
        popupHeight = 250;
        x = anchorScreenX + 50;
        // Puts the popup's bottom edge 5 pixels below the anchor's vertical middle, 50 pixels in
        // from its left side.
        y = anchorScreenY - popupHeight + (anchor.getHeight()/2) + 5;
        setLocation(x, y);
        setSize(popupWidth, popupHeight);
    }


    /**
     * Same sizing as positionAboveAnchor, but moved 30 pixels right with its bottom edge 50 pixels
     * below the anchor's top.
     */
    private void positionAboveWide()
    {
        // layout on top of anchor
        popupWidth = width + 6;
        // Shows at most four rows before scrolling: 10 labels with itemHeight 20 give 4*20+6 = 86
        // pixels. labels must be non-null even for icon popups.
        popupHeight = Math.min(labels.length, 4);
        popupHeight = popupHeight * itemHeight + 6;
        if (maxLabelLength > 60)
        {
            popupHeight += 15; // for horizontal bar
        }
        x = anchorScreenX + 30;
        y = anchorScreenY + itemHeight;
        y = anchorScreenY - popupHeight + 50;
        setLocation(x, y);
        setSize(popupWidth, popupHeight);
    }


    /**
     * Sized for at most four rows, left-aligned with the anchor, with its bottom edge 2 pixels
     * above the anchor's top.
     */
    private void positionAboveAnchor()
    {
        // layout on top of anchor
        popupWidth = width + 6;
        popupHeight = Math.min(labels.length, 4);
        popupHeight = popupHeight * itemHeight + 6;
        if (maxLabelLength > 60)
        {
            popupHeight += 15; // for horizontal bar
        }
        x = anchorScreenX;
        y = anchorScreenY + itemHeight;
        y = anchorScreenY - popupHeight - 2;
        setLocation(x, y);
        setSize(popupWidth, popupHeight);
    }


    /**
     * Builds screen-coordinate rectangles for the popup, the owner's area and optionally the
     * anchor's vertical scrollbar, then hands them to a TimedPoller on its own thread.
     */
    private void startMouseWatcher()
    {
        Rectangle popup = getBounds();
        Point point = getLocationOnScreen();
        popup.x = point.x;
        popup.y = point.y;

        // This local shadows the anchor field, so the scroll-pane casts below must use
        // this.anchor.
        Rectangle anchor = null;
        Rectangle bar = null;
        // When the owner matches none of the three kinds, the anchor and bar rectangles stay null
        // when passed to the poller.
        if (owner instanceof Component)
        {
            anchor = ((Component)owner).getBounds();
            point = ((Component)owner).getLocationOnScreen();
            anchor.x = point.x;
            anchor.y = point.y;
        }
        else if (owner instanceof ViewTask)
        {
            // give bit more width than needed
            popup.x -= 100;
            popup.y -= 100;
            popup.width += 200;
            popup.height += 200;
            anchor = ((ViewTask)owner).getView().scrollPane.getBounds();
            point = ((ViewTask)owner).getView().scrollPane.getLocationOnScreen();
            anchor.x = point.x;
            anchor.y = point.y;
            // include extra margin for scroller
            anchor.x -= 100;
            anchor.y -= 100;
            anchor.width += 200;
            anchor.height += 200;
            // vertical bar of the anchor component
            JScrollBar vertBar = ((JScrollPane)this.anchor).getVerticalScrollBar();
            if ((vertBar != null) && vertBar.isVisible())
            {
                // The bar rectangle is only supplied while the bar is visible, so the poller gets
                // null when the view does not scroll.
                bar = vertBar.getBounds();
                point = vertBar.getLocationOnScreen();
                bar.x = point.x;
                bar.y = point.y;
            }
        }
        else if (owner instanceof BidderBase)
        {
            // Unlike the ViewTask case, the table's scroll-pane bounds and the popup get no extra
            // margin.
            anchor = ((BidderBase)owner).getTable().scrollPane.getBounds();
            point = ((BidderBase)owner).getTable().scrollPane.getLocationOnScreen();
            anchor.x = point.x;
            anchor.y = point.y;
            JScrollBar vertBar = ((JScrollPane)this.anchor).getVerticalScrollBar();
            if ((vertBar != null) && vertBar.isVisible())
            {
                bar = vertBar.getBounds();
                point = vertBar.getLocationOnScreen();
                bar.x = point.x;
                bar.y = point.y;
            }
        }

        mouseWatcher = new TimedPoller(this, owner, state, popup, anchor, bar);
        Thread mouseWatcherThread = new Thread(mouseWatcher, "mouse watcher");
        // Routes exceptions escaping the polling thread to an ExceptionLogger instead of the
        // default handler.
        mouseWatcherThread.setUncaughtExceptionHandler(
                new ExceptionLogger("bbpopup"));
        mouseWatcherThread.start();
    }


    public JScrollBar getVerticalBar()
    {
        return verticalBar;            
    }


    /**
     * Compares by identity and returns -1 for any object that is not one of this popup's buttons;
     * requires buildLayout to have run, since the array is created there.
     */
    public int indexOfButton(Object button)
    {
        for (int n = 0; n < buttons.length; n++)
        {
            if (buttons[n] == button)
            {
                return n;
            }
        }
        return -1;
    }


    /**
     * Required by BidListView; this popup ignores text updates.
     */
    @Override
    public void setText(Vector<TextBlock> textBlocks)
    {
        // none
    }


    @Override
    public void update()
    {
        // Disposes before calling back to the owner, so showHand runs with the window already
        // closed.
        super.dispose();
        owner.showHand(this);
        // shutdown mouse watcher if it's running
        if (mouseWatcher != null)
        {
            // Only sets a flag; the polling thread is neither joined nor interrupted here.
            mouseWatcher.stopped = true;
        }
    }



}
