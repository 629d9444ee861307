/*
 * Non-modal dialog that shows a single comment string in a read-only, unfocusable text pane. The
 * constructor builds the pane, then positionWindow sizes the dialog, places it beside the owner,
 * shows it and hooks the move listeners; repositionToOwner can later move it back beside the
 * owner. setText doesn't touch the pane directly but queues a TextPaneUpdater under
 * BridgeGameMain.uiLock. update closes the dialog: it removes the listeners it added, disposes the
 * window and then tells the ShowsetView to clear its comments.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultCaret;

public class CommentsDialog extends JDialog
   implements BridgeConstants2, BridgeStrings, LayoutConstants, BidListView,
              DebugMenuConstants
   {
   private Frame owner5;
   private ShowsetView closeListener;
   private WindowCloseHandler windowListener;
   /**
    * Segments of the current text; each setText call rebuilds this list from scratch.
    */
   private Vector<TextBlock> textSegments;

   private WindowLocationSync ownerMoveListener;
   private WindowMoveAdapter ownerResizeListener;

   private JPanel contentPanel;
   public JTextPane textPane;
   private JScrollPane scrollPane;
   private JScrollBar verticalScrollBar;
   private JScrollBar horizontalScrollBar;

   public static final long serialVersionUID = 784498756165L;

   public CommentsDialog(Frame owner, ShowsetView closeListener, String title)
      {
      super(owner, title, false);

      this.owner5 = owner;
      this.closeListener = closeListener;
      textSegments = new Vector<TextBlock>();

      windowListener = new WindowCloseHandler(this, false);
      addWindowListener(windowListener);
      // owner must be an EditSessionFrame, or this cast throws ClassCastException.
      ownerMoveListener = new WindowLocationSync((EditSessionFrame) owner, this);
      ownerResizeListener = new WindowMoveAdapter(this);

      initComponents();
      positionWindow();
      }

   public void setText(String inputString)
      {
      // Each call replaces the text. The list is cleared and refilled with a leading block built
      // from two numbers followed by the comment string, and offsets are then recomputed over
      // both.
      textSegments.clear();
      textSegments.addElement(new TextBlock(20480, 0));
      textSegments.addElement(new TextBlock(inputString, 1600));

      TextPaneUtil.updateOffsets(textSegments);

      // The updater gets its own copy of the list, so a later setText that clears textSegments
      // can't empty a task that is still queued.
      Vector<TextBlock> sv = new Vector<TextBlock>();
      for (int i = 0; i < textSegments.size(); i++)
         sv.addElement(textSegments.elementAt(i));

      TextPaneUpdater tpu = new TextPaneUpdater(textPane, sv, "comments text");
      // The pane is filled later by whatever drains queuedTasks; only the addition to the queue is
      // guarded by uiLock.
      synchronized (BridgeGameMain.uiLock)
         {
         BridgeGameMain.uiLock.queuedTasks.addElement(tpu);
         } // end synchronized
      }

   private void initComponents()
      {
      setIconImage(Resources.appIcon.getImage());

      GridBagLayout gbag = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();

      Insets boundaries = new Insets(4, 4, 4, 4);

      SoftBevelBorder border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
      Font boldFont = BridgeGameMain.boldMonoFont14;
      Font textFont = BridgeGameMain.monoFont12;

      // Set up components on the content pane
      contentPanel = new JPanel();
      contentPanel.setForeground(Colors.foreground);
      contentPanel.setBackground(Colors.background);
      contentPanel.setBorder(border);
      contentPanel.setLayout(gbag);
      getContentPane().add(contentPanel);

      textPane = new JTextPane();
      textPane.setEditable(false);
      textPane.setFont(textFont);
      textPane.setForeground(Colors.textForeground);
      textPane.setBackground(Colors.textBackground);
      // A hidden caret with NEVER_UPDATE keeps the caret, and so the scroll position, from
      // following the text when it is replaced.
      textPane.getCaret().setVisible(false);
      ((DefaultCaret) textPane.getCaret()).setUpdatePolicy(
         DefaultCaret.NEVER_UPDATE);
      textPane.setFocusable(false);

      scrollPane = new JScrollPane();
      verticalScrollBar = scrollPane.getVerticalScrollBar();
      horizontalScrollBar = scrollPane.getHorizontalScrollBar();
      scrollPane.getViewport().setView(textPane);

      // A single cell with full weights and BOTH fill lets the scroll pane take all of the panel's
      // space inside 4-pixel insets. The constraints are registered with the layout before the
      // plain add.
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.weightx = 100;
      gbc.weighty = 100;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = boundaries;
      gbag.addLayoutComponent(scrollPane, gbc);
      contentPanel.add(scrollPane);
      }

   private void positionWindow()
      {
      Rectangle r = owner5.getBounds();
      Dimension dim = getSize();
      // Before the first layout the dialog's size is still tiny or zero. Any side under 50 pixels
      // becomes 400, and that value is passed as the fallback for the stored size settings.
      if (dim.width < 50)
         dim.width = 400;
      if (dim.height < 50)
         dim.height = 400;

      int width = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.commentsWidth, dim.width);
      int height = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.commentsHeight, dim.height);
      // Stored offsets are relative to the owner's corner. A result of Integer.MIN_VALUE gets the
      // default offset of 100 right and 250 down, so an owner at (300, 200) puts the dialog at
      // (400, 450).
      int xloc = Counters.addIntAndString(r.x, BridgeGameMain.iniSettings.commentsX);
      int yloc = Counters.addIntAndString(r.y, BridgeGameMain.iniSettings.commentsY);
      if (xloc == Integer.MIN_VALUE)
         xloc = r.x + 100;
      if (yloc == Integer.MIN_VALUE)
         yloc = r.y + 250;
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      // A spot that is negative, or within 200 pixels of the screen's right or bottom edge, also
      // falls back to the default offset. On a 1920-pixel-wide screen, an x of 1800 is rejected.
      if (xloc < 0 || xloc > screen.width - 200)
         xloc = r.x + 100;
      if (yloc < 0 || yloc > screen.height - 200)
         yloc = r.y + 250;
      setSize(width, height);
      setLocation(xloc, yloc);
      // The listeners are attached only after the dialog has been sized, placed and shown.
      setVisible(true);
      textPane.requestFocus();

      addComponentListener(ownerMoveListener);
      owner5.addComponentListener(ownerResizeListener);
      }

   public void repositionToOwner()
      {
      Rectangle r = owner5.getBounds();
      // An Integer.MIN_VALUE result is negative, so the range test below also gives it the default
      // offset.
      int xloc = Counters.addIntAndString(r.x, BridgeGameMain.iniSettings.commentsX);
      int yloc = Counters.addIntAndString(r.y, BridgeGameMain.iniSettings.commentsY);
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      if (xloc < 0 || xloc > screen.width - 200)
         xloc = r.x + 100;
      if (yloc < 0 || yloc > screen.height - 200)
         yloc = r.y + 250;
      // The move listener is detached around setLocation so it doesn't react to this move.
      removeComponentListener(ownerMoveListener);
      setLocation(xloc, yloc);
      addComponentListener(ownerMoveListener);
      }

   @Override
   public void setText(Vector<TextBlock> textV)
      {}

   @Override
   public void update()
      {
      // The listeners are removed before dispose, so neither the dialog nor the owner keeps one
      // for a closed window. clearComments comes last, once the dialog is gone.
      removeWindowListener(windowListener);
      removeComponentListener(ownerMoveListener);
      owner5.removeComponentListener(ownerResizeListener);
      super.dispose();
      closeListener.clearComments();
      }
   }
