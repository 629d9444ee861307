/*
 * Shows a dialog in which the user edits the word filter of the base dialog's focusComponent, cast
 * to ShowsetView. buildLayout stacks three rows in the base dialog's grid-bag panel: a title, a
 * text field prefilled with the view's current filter, and a row with the Set and Cancel buttons.
 * refresh(true) applies the trimmed text to the view and reloads through CacheReloader;
 * refresh(false) only restores the title and controls on the event thread. closeWindow detaches
 * the key handler and then has the controller, cast to RulesetTalksetMenu, clear word
 * highlighting.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class HighlightWordsDialog extends BaseDialog
   implements BridgeConstants2, BridgeStrings, BridgeTerms, LayoutConstants, DebugMenuConstants
{
   public static final long versionId = 87643565472600L;

   private JPanel              topPanel;
   private StatusLabelPanel    titleLabel;
   private JPanel              buttonPanel;
   private JTextField          wordsField;
   private KeyReleaseHandler   keyHandler;
   private ChangeVersionButton setButton;
   private CancelButton        cancelButton;

   public HighlightWordsDialog(EditSessionFrame editWindow, Ruleset rules, ViewTask inView,
                               BidderBase inSettings)
   {
      // The base dialog is built with an empty title that setTitle then replaces, and the layout
      // is built before showWindow so the window appears with its components in place.
      super("", editWindow, rules, null, inView, inSettings);
      setTitle("Set highlight words");
      buildLayout();
      showWindow(0, 0);
   }

   private void buildLayout()
   {
      String filter;
      topPanel = new JPanel();
      topPanel.setLayout(new BorderLayout());
      // innerConstraints is one shared object; GridBagLayout copies it on each add, so each row
      // rewrites every field it depends on.
      innerConstraints.gridx = 0;
      innerConstraints.gridy = 0;
      innerConstraints.gridwidth = 1;
      innerConstraints.gridheight = 1;
      innerConstraints.weightx = 1.0;
      innerConstraints.weighty = 0.0;
      innerConstraints.anchor = GridBagConstraints.CENTER;
      innerConstraints.fill = GridBagConstraints.HORIZONTAL;
      innerConstraints.insets = new Insets(4, 4, 4, 4);
      innerLayout.addLayoutComponent(topPanel, innerConstraints);
      innerPanel.add(topPanel);
      titleLabel = new StatusLabelPanel("Set highlight words", false);
      topPanel.add(titleLabel);
      keyHandler = new KeyReleaseHandler(this);
      wordsField = new JTextField(85);
      wordsField.setFont(BridgeGameMain.monoFont12);
      wordsField.setForeground(Colors.FOREGROUND);
      wordsField.setBackground(Colors.BACKGROUND);
      wordsField.addKeyListener(keyHandler);
      filter = ((ShowsetView) focusComponent).getInstanceFilter();
      wordsField.setText(filter);
      innerConstraints.gridx = 0;
      innerConstraints.gridy = 1;
      innerConstraints.gridwidth = 1;
      innerConstraints.gridheight = 1;
      innerConstraints.weightx = 1.0;
      // Row 1 keeps the insets set for row 0, and its weighty of 10, against 0 for the other rows,
      // gives the text field all the spare height.
      innerConstraints.weighty = 10.0;
      innerConstraints.anchor = GridBagConstraints.NORTH;
      innerConstraints.fill = GridBagConstraints.BOTH;
      innerLayout.addLayoutComponent(wordsField, innerConstraints);
      innerPanel.add(wordsField);
      buttonPanel = new JPanel();
      buttonPanel.setLayout(new FlowLayout());
      innerConstraints.gridx = 0;
      innerConstraints.gridy = 2;
      innerConstraints.gridwidth = 1;
      innerConstraints.gridheight = 1;
      innerConstraints.weightx = 1.0;
      innerConstraints.weighty = 0.0;
      innerConstraints.anchor = GridBagConstraints.CENTER;
      innerConstraints.fill = GridBagConstraints.HORIZONTAL;
      innerConstraints.insets = new Insets(4, 4, 4, 4);
      innerLayout.addLayoutComponent(buttonPanel, innerConstraints);
      innerPanel.add(buttonPanel);
      buttonPanel.setForeground(Colors.FOREGROUND);
      buttonPanel.setBackground(Colors.BACKGROUND);
      setButton = new ChangeVersionButton(this, " Set highlight ");
      buttonPanel.add(setButton);
      // The Set button starts disabled when the view had no filter to prefill.
      if (filter == "")
         setButton.setEnabled(false);
      cancelButton = new CancelButton(this);
      buttonPanel.add(cancelButton);
   }                                    // end of buildLayout()

   @Override
   public void refresh(boolean setIsTarget)
   {
      String diagTitle, newFilter;
      UiRestorer restorer;
      Object ovResult = null;

      newFilter = wordsField.getText().trim();
      if (setIsTarget)
      {
         ((ShowsetView)focusComponent).setInstanceFilter(newFilter);
         CacheReloader.runAndReload(this);
      }
      else
      {
         diagTitle = "Set highlight words";
         restorer = new UiRestorer(this, wordsField, setButton, null);
         titleLabel.messageLabel.setText(diagTitle);
         // invokeAndWait blocks this thread until the restorer has run on the event dispatch
         // thread, so refresh(false) must be called from another thread; checked exceptions are
         // dropped.
         try   { SwingUtilities.invokeAndWait(restorer); }
         catch(Exception runExc) {}
      }
   }                                 // end of refresh()

   @Override
   public void closeWindow()
   {
      // The key handler is removed before the base close so no key events reach a closing dialog,
      // and the highlight is cleared last.
      wordsField.removeKeyListener(keyHandler);
      super.closeWindow();
      ((RulesetTalksetMenu) controller).clearHighlightByWord();
   }
}                                    // end of class HighlightWordsDialog
