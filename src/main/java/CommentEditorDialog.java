import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Dialog that edits a vector of comment lines in place. Setting the comments clears the caller's
 * vector and refills it from the edited text.
 */
public class CommentEditorDialog extends BaseDialog
  implements BridgeConstants2, BridgeConstants, BridgeTerms,
  LayoutConstants, DebugMenuConstants
{
  private Vector<String> lines;
  private boolean fromFile;
  private JPanel panel;
  private JTextPane textPane;
  private JScrollPane scrollPane;
  private JScrollBar scrollBar;
  public static final long CLASS_VERSION = 90865674123600L;


  /**
   *  constructor
   *
   *  @parm  Vector lines - comments as lines of text
   *  @parm  boolean fromFile - true for deal file comments
   */
  public CommentEditorDialog( EditSessionFrame editSession,
    ViewTask viewTask, BidderBase bidder, Vector<String> lines,
    boolean fromFile)
  {
    super( "", editSession, null, null, viewTask, bidder);
    // The vector is kept by reference, so refresh writes the edited lines straight back into the
    // caller's list.
    this.lines = lines;
    this.fromFile = fromFile;
    if( fromFile)
      setTitle("Deal file comments");
    else
      setTitle("Deal comments");
    // The layout must be built before showWindow so the text pane exists when the window is shown
    // and reset.
    buildLayout();
    showWindow( 500, 500);
  }


  /**
   *  focus the text pane with the caret at the start
   */
  @Override
  public void onReset() {
    textPane.requestFocus();
    // The caret goes to 0 so the view opens at the first comment line, not at the end of the
    // joined text.
    textPane.setCaretPosition(0);
  }


  /**
   *  set up the dialog layout
   */
  private void buildLayout() {
    // panel for main stuff
    panel = new JPanel();
    panel.setLayout(new BorderLayout());
    innerConstraints.gridx = 0;
    innerConstraints.gridy = 0;
    innerConstraints.gridwidth = 2;
    innerConstraints.gridheight = 1;
    innerConstraints.weightx = 1.0;
    innerConstraints.weighty = 0.0;
    innerConstraints.anchor = GridBagConstraints.CENTER;
    innerConstraints.fill = GridBagConstraints.HORIZONTAL;
    innerConstraints.insets = new Insets( 4, 4, 4, 4);
    // Row 0 spans both columns and does not grow vertically, so extra height goes to the rows
    // below.
    innerLayout.addLayoutComponent( panel, innerConstraints);
    innerPanel.add( panel);

    if( fromFile) {
      StatusLabelPanel statusLabel = new StatusLabelPanel(
        "Deal file comments", false);
      panel.add( statusLabel);
    }
    else {
      StatusLabelPanel statusLabel = new StatusLabelPanel(
        "Deal comments", false);
      panel.add( statusLabel);
    }

    textPane = new JTextPane();
    textPane.setEditable( true);
    textPane.setFont( BridgeGameMain.monoFont12);
    textPane.setForeground( Colors.textForeground);
    textPane.setBackground( Colors.textBackground);
    textPane.setSelectionColor( Colors.selectionBackground);
    textPane.getCaret().setVisible( false);
    textPane.setFocusable( true);
    // With no lines the pane stays empty. Otherwise the lines are joined with CR LF and no
    // trailing separator, e.g. ["a","b"] gives "a\r\nb".
    if( lines.size() > 0) {
      String s = lines.elementAt(0);
      for( int itemIndex=1; itemIndex<lines.size(); itemIndex++) {
        s = s + "\r\n" +
          lines.elementAt( itemIndex);
      }
      textPane.setText( s);
    }
    scrollPane = new JScrollPane();
    scrollPane.getViewport().setView( textPane);
    scrollPane.setPreferredSize( new Dimension( 500, 200));
    innerConstraints.gridx = 0;
    innerConstraints.gridy = 1;
    innerConstraints.gridwidth = 2;
    innerConstraints.gridheight = 1;
    innerConstraints.weightx = 1.0;
    // A weight of 10 against 1 for the button row gives nearly all extra height to the text area.
    innerConstraints.weighty = 10.0;
    innerConstraints.anchor = GridBagConstraints.NORTH;
    innerConstraints.fill = GridBagConstraints.BOTH;
    innerLayout.addLayoutComponent( scrollPane, innerConstraints);
    innerPanel.add( scrollPane);

    // set comments button
    ChangeVersionButton versionButton = new ChangeVersionButton(
      this, " Set Comments ");
    innerConstraints.gridx = 0;
    innerConstraints.gridy = 2;
    innerConstraints.gridwidth = 1;
    innerConstraints.gridheight = 1;
    innerConstraints.weightx = 1.0;
    innerConstraints.weighty = 1.0;
    innerConstraints.anchor = GridBagConstraints.EAST;
    innerConstraints.fill = GridBagConstraints.NONE;
    // Both buttons share row 2: the set button is anchored east in column 0 and cancel west in
    // column 1, so they meet in the middle.
    innerConstraints.insets = gapInsets;
    innerLayout.addLayoutComponent( versionButton, innerConstraints);
    innerPanel.add( versionButton);

    // cancel button
    CancelButton cancelButton = new CancelButton( this);
    innerConstraints.gridx = 1;
    innerConstraints.gridy = 2;
    innerConstraints.gridwidth = 1;
    innerConstraints.gridheight = 1;
    innerConstraints.weightx = 1.0;
    innerConstraints.weighty = 1.0;
    innerConstraints.anchor = GridBagConstraints.WEST;
    innerConstraints.fill = GridBagConstraints.NONE;
    innerConstraints.insets = gapInsets;
    innerLayout.addLayoutComponent( cancelButton, innerConstraints);
    innerPanel.add( cancelButton);
  }


  /**
   *  store the edited text back as comment lines
   */
  @Override
  public void refresh( boolean reinit) {
    // get the user text
    String s = textPane.getText();

    // parse it back into lines
    lines.clear();

    // remove CR (MS-Windows) if any
    s = s.replace( "\r\n", "\n");
    // Each pass consumes at least one character or empties the string, so the loop ends.
    while( !s.isEmpty()) {
      // find next newline
      int j = s.indexOf( "\n");
      // last line
      if( j == -1) {
        // Text with no newline left becomes the final line.
        lines.addElement( s);
        s = "";
      }
      // empty line
      else if( j == 0) {
        lines.addElement( "");
        // empty line was last line
        if( s.length() == 1)
          s = "";
        // empty line not last line
        else
          s = s.substring( 1);
      }
      // non-empty line at end of string
      else if( j == (s.length() - 1)) {
        // get up to newline
        lines.addElement( s.substring( 0, j));
        // add empty line after last newline
        lines.addElement( "");
        s = "";
      }
      // non-empty line not at end of string
      else {
        // get up to newline
        lines.addElement( s.substring( 0, j));
        // exclude up to newline
        s = s.substring( j + 1);
      }
    }

    // The update and lock owner are set only after the lines are rebuilt, so the reload sees the
    // new comments.
    controller.onStart();
    synchronized( BridgeGameMain.uiLock) {
      BridgeGameMain.uiLock.activeWindow = ownerFrame;
    }

    CacheReloader.runAndReload( this);
  }
}
