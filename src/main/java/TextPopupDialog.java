/*
 * Shows a read-only, scrolling list of TextBlock runs in a dialog and reports clicks on them to a
 * TrickPlayer listener. Text reaches the pane indirectly: setText copies the blocks, updates their
 * offsets and queues a TextPaneUpdater on BridgeGameMain.uiLock.queuedTasks, while selectAt maps a
 * point back to a block in items. Closing goes through windowClosing, which tells the listener and
 * then calls update to detach listeners, dispose the dialog and call the listener's showHand. The
 * layout must exist before any text is set, so buildLayout runs ahead of setText.
 */
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

public class TextPopupDialog extends JDialog implements
      BridgeConstants2, BiddingSystemStrings, BidListView, DebugMenuConstants
{
    // ------------------------------------------------------------------------
    public TextPopupDialog(Frame owner, String title, TrickPlayer popupListener,
            boolean noForwarder, Vector<TextBlock> text, int width, int height, int xloc, int yloc)
    {

        // Delegates with the window's close button disabled and no bounds saving.
        this(owner, title, popupListener, noForwarder, false, text, width, height, xloc,
                yloc, false, false);
    }

    // ------------------------------------------------------------------------
    public TextPopupDialog(Frame owner, String title, TrickPlayer popupListener,
            boolean noForwarder, boolean dummyFlag, Vector<TextBlock> text, int width,
            int height, int xloc, int yloc)
    {

        this(owner, title, popupListener, noForwarder, false, text, width, height, xloc,
                yloc, false, false);
    }

    // ------------------------------------------------------------------------
    public TextPopupDialog(Frame owner, String title, TrickPlayer popupListener,
            boolean noForwarder, boolean allowCloseFlag, Vector<TextBlock> text, int width,
            int height, int xloc, int yloc, boolean saveBounds, boolean saveSize)
    {
        super(owner, title);
        // With allowCloseFlag false the window's close button does nothing by itself, leaving
        // closing to the added window listener or to code.
        if (allowCloseFlag == false)
            setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        if (noForwarder == false)
        {
            m_closeForwarder = new WindowCloseForwarder(this);
            addWindowListener(m_closeForwarder);
        }

        // A BoundsSaver is attached only on request; otherwise componentBoundsSaver stays null.
        if (saveBounds)
        {
            componentBoundsSaver = new BoundsSaver(this, saveSize);
            addComponentListener(componentBoundsSaver);
        }

        listener = popupListener;

        // buildLayout must come before setText, which hands textPane to the queued updater.
        buildLayout();
        if (text != null)
            setText(text);

        // pack lays out the components, then setSize replaces the packed size with the requested
        // one.
        pack();
        setSize(width, height);
        setLocation(xloc, yloc);
        setVisible(true);

        textPane.requestFocus();
        return;
    }

    // ------------------------------------------------------------------------
    public TextPopupDialog(Frame owner, String title, TrickPlayer popupListener,
            boolean noForwarder, int width, int height, int xloc, int yloc)
    {
        // Unlike the others, this form always blocks the close button, never packs, sets no text
        // and never creates a BoundsSaver.
        super(owner, title);
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        if (noForwarder == false)
        {
            m_closeForwarder = new WindowCloseForwarder(this);
            addWindowListener(m_closeForwarder);
        }

        listener = popupListener;

        buildLayout();
        setSize(width, height);
        setLocation(xloc, yloc);
        setVisible(true);
        textPane.requestFocus();

        return;
    }

    // ------------------------------------------------------------------------
    public JComponent getPanel()
    {
        return panel;
    }

    // ------------------------------------------------------------------------
    public JScrollBar getVerticalBar()
    {
        return verticalBar;
    }

    // ------------------------------------------------------------------------
    public void setItems(Vector<TextBlock> items)
    // keeps the given vector itself, without copying or updating the pane
    {
        this.items = items;
        return;
    }

    // ------------------------------------------------------------------------
    public Vector<TextBlock> getText()
    {
        return items;
    }

    // ------------------------------------------------------------------------
    private void buildLayout()
    {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        Insets insets = new Insets(4, 4, 4, 4);
        Insets margins = new Insets(4, 4, 4, 4);
        SoftBevelBorder bevelBorder = new SoftBevelBorder(
                javax.swing.border.BevelBorder.LOWERED);

        Font biggerFont = BridgeGameMain.boldMonoFont14;
        Font smallerFont = BridgeGameMain.monoFont12;

        panel = new JPanel();
        panel.setForeground(Colors.panelForeground);
        panel.setBackground(Colors.panelBackground);
        panel.setBorder(bevelBorder);
        panel.setLayout(layout);
        getContentPane().add(panel);

        textPane = new JTextPane();
        textPane.addMouseListener(new SelectionCopyListener3(this, textPane));
        textPane.setEditable(false);
        textPane.setFont(smallerFont);
        textPane.setForeground(Colors.textForeground);
        textPane.setBackground(Colors.textBackground);
        textPane.getCaret().setVisible(false); // no caret
        // NEVER_UPDATE keeps text inserted by the updater from moving the caret or scrolling the
        // view to it; the cast relies on the pane's caret being a DefaultCaret, which is
        // JTextPane's default.
        javax.swing.text.Caret aCaret = textPane.getCaret();
        ((javax.swing.text.DefaultCaret) aCaret).setUpdatePolicy(
                DefaultCaret.NEVER_UPDATE);
        textPane.setFocusable(false); // cannot get keyboard focus
        textPane.setMargin(margins);

        scrollPane = new JScrollPane();
        // The scroll bars are taken from the pane once here, and getVerticalBar returns the stored
        // one.
        verticalBar = scrollPane.getVerticalScrollBar();
        horizontalBar = scrollPane.getHorizontalScrollBar();
        scrollPane.getViewport().setView(textPane);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        // Non-zero weights with fill BOTH let the scroll pane take all extra space in the panel.
        c.weightx = 100.0;
        c.weighty = 100.0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.insets = insets;
        // Constraints are registered first because panel.add passes null constraints, which
        // GridBagLayout ignores; setConstraints keeps its own copy of c.
        layout.addLayoutComponent(scrollPane, c);
        panel.add(scrollPane);

        return;
    }

    // ------------------------------------------------------------------------
    @Override
    public void setText(Vector<TextBlock> newItems)
    // replaces the items with a copy of newItems and queues a pane update
    {
        // items becomes a fresh Vector holding the same TextBlock objects, so later changes to the
        // caller's Vector do not affect it.
        items = new Vector<TextBlock>();
        for (int i = 0; i < newItems.size(); ++i)
            items.addElement(newItems.elementAt(i)); // copy only, do not keep reference

        TextPaneUtil.updateOffsets(items);

        // A second copy goes to the updater, so replacing or editing items afterwards does not
        // change the list the queued task renders; the blocks themselves are still shared.
        Vector<TextBlock> tempItems = new Vector<TextBlock>();
        for (int i = 0; i < items.size(); ++i)
            tempItems.addElement(items.elementAt(i));

        TextPaneUpdater task = new TextPaneUpdater(textPane, tempItems, "popup text");
        // Added under uiLock, the same lock and queue EditorLauncher uses for its BatchRunner.
        synchronized (BridgeGameMain.uiLock)
        {
            BridgeGameMain.uiLock.queuedTasks.addElement(task);
        }
        return;
    }

    // ------------------------------------------------------------------------
    public void setItemsSilently(Vector<TextBlock> newItems)
    // like setText, but without queuing a pane update
    {
        // The pane keeps its old text while items changes, so selectAt maps clicks against blocks
        // not yet shown until a later setText.
        items = new Vector<TextBlock>();
        for (int i = 0; i < newItems.size(); ++i)
            items.addElement(newItems.elementAt(i)); // copy only, do not keep reference

        TextPaneUtil.updateOffsets(items);

        return;
    }

    // ------------------------------------------------------------------------
    public void selectAt(Point point)
    {
        // A point that hits no run gives null, and nothing is reported.
        TextBlock foundPicked = TextPaneUtil.findRunAt(textPane, point, items);
        if (foundPicked == null)
            return;

        if (listener != null)
        {
            // Passes the picked block with an empty string, true and this dialog.
            listener.makeCall(foundPicked, "", true, this);
        }
    }

    // ------------------------------------------------------------------------
    public void windowClosing()
    {
        // The listener gets "windowClosing" with a null block before the dialog is disposed.
        if (listener != null)
            listener.makeCall(null, "windowClosing", true, this);
        update();
    }

    // ------------------------------------------------------------------------
    @Override
    public void update()
    {
        // Both listeners are removed before disposing; when the forwarder or saver was never
        // created, AWT ignores the null listener.
        removeWindowListener(m_closeForwarder);
        removeComponentListener(componentBoundsSaver);
        super.dispose();

        // showHand runs after dispose, so the listener is told only once the dialog is gone.
        if (listener != null)
            listener.showHand(this);
    }

    // ----------------------------------------------------------------------
    // attributes
    private TrickPlayer listener;
    private Vector<TextBlock> items;
    public int lastIndex = -1;
    private JPanel panel;
    public JTextPane textPane;
    public JScrollPane scrollPane;
    private JScrollBar verticalBar, horizontalBar;
    private WindowCloseForwarder m_closeForwarder;
    private BoundsSaver componentBoundsSaver;
    public static final long serialVersionUID = 897534168L;
}
