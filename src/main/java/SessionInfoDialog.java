/*
 * Dialog with an instruction label, one text field, and OK and Cancel buttons that adds a new
 * session or renames one text of an existing one. A null session means add mode; otherwise
 * sessionKind 45, 46 or 47 picks the description, the N/S text or the E/W text, and the same
 * choice sets the label, the starting field text and the OK caption. refresh(true) applies the
 * trimmed field text, calls controller.onStart() when something was added or renamed, marks the
 * owner frame active and passes the dialog to CacheReloader.runAndReload. refresh(false) resets
 * the label and runs a UiRestorer on the event thread.
 */
import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class SessionInfoDialog extends BaseDialog implements BridgeBidConstants, DebugMenuConstants
   {
   private JPanel panel;
   private StatusLabelPanel messageLabel;
   private JTextField nameField;
   private KeyReleaseHandler keyHandler;
   
   private DealSessionList sessionStore;
   /**
    * Null puts the dialog in add mode; otherwise the dialog renames the text of this session that
    * sessionKind chooses.
    */
   private DealSpec session;
   private int sessionKind;// 45 or 46 or 47
   
   private ChangeVersionButton okButton;
   private CancelButton cancelButton;
   
   public static final long serialVersionUID = 47235489765L;

   public SessionInfoDialog(EditSessionFrame ownerFrame, ViewTask controller, BidderBase menu, DealSessionList sessionStore, DealSpec session, int sessionKind)
      {
      super("", ownerFrame, null, null, controller, menu);
      setTitle("Session information");
      this.sessionStore = sessionStore;
      this.session = session;
      this.sessionKind = sessionKind;// 45 or 46 or 47
      // The components must exist before showWindow displays the dialog, and refresh reads
      // nameField and messageLabel.
      buildLayout();
      showWindow(0,0);
      }

//============== All the work is here

   private void buildLayout()
      {
      panel = new JPanel();
      panel.setLayout(new BorderLayout());

      // Row 0 spans both columns and stretches only horizontally, with weighty 0 so it takes no
      // extra height.
      innerConstraints.gridx = 0;
      innerConstraints.gridy = 0;
      innerConstraints.gridwidth = 2;
      innerConstraints.gridheight = 1;
      innerConstraints.weightx = 1.0;
      innerConstraints.weighty = 0.0;
      innerConstraints.anchor = java.awt.GridBagConstraints.CENTER;
      innerConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
      innerConstraints.insets = new Insets(4,4,4,4);
      innerLayout.addLayoutComponent(panel,innerConstraints);
      innerPanel.add(panel);

      String instructionText;
      if (session == null)
         instructionText = "Enter name of new session (the name may be blank)";
      else
         switch(sessionKind)
            {
            case 45:
               instructionText = "Enter name of session";
               break;
            case 46:
               instructionText = "Enter name of N/S partners";
               break;
            case 47:
               instructionText = "Enter name of E/W partners";
               break;
            default:
               instructionText = "???";
               break;
            }
      messageLabel = new StatusLabelPanel(instructionText,false);
      panel.add(messageLabel);

      keyHandler = new KeyReleaseHandler(this);
      nameField = new JTextField(85);
      nameField.setFont(BridgeGameMain.monoFont12);
      nameField.setForeground(Colors.fieldForeground);
      nameField.setBackground(Colors.fieldBackground);
      nameField.addKeyListener(keyHandler);
      // The field starts with the text it would replace, or empty in add mode.
      String editBoxText;
      if (session == null)
         editBoxText = "";
      else
         switch(sessionKind)
            {
            case 45:
               editBoxText = session.description;
               break;
            case 46:
               editBoxText = session.nsMatchText;
               break;
            case 47:
               editBoxText = session.ewMatchText;
               break;
            default:
               editBoxText = "???";
               break;
            }
      nameField.setText(editBoxText);

      innerConstraints.gridx = 0;
      innerConstraints.gridy = 1;
      innerConstraints.gridwidth = 2;
      innerConstraints.gridheight = 1;
      innerConstraints.weightx = 1.0;
      // Row 1 has weighty 10 against 1 for the button row and 0 for row 0, so the text field gets
      // 10 parts in 11 of any extra height.
      innerConstraints.weighty = 10.0;
      innerConstraints.anchor = java.awt.GridBagConstraints.NORTH;
      innerConstraints.fill = java.awt.GridBagConstraints.BOTH;
      innerLayout.addLayoutComponent(nameField,innerConstraints);
      innerPanel.add(nameField);
      
      String applyButtonText;
      if (session == null)
         applyButtonText = " Add new session ";
      else
         switch(sessionKind)
            {
            case 45:
               applyButtonText = " Rename session ";
               break;
            case 46:
               applyButtonText = " Rename N/S partners ";
               break;
            case 47:
               applyButtonText = " Rename E/W partners ";
               break;
            default:
               applyButtonText = " ??? ";
               break;
            }
      okButton = new ChangeVersionButton(this, applyButtonText);
      innerConstraints.gridx = 0;
      innerConstraints.gridy = 2;
      innerConstraints.gridwidth = 1;
      innerConstraints.gridheight = 1;
      innerConstraints.weightx = 1.0;
      innerConstraints.weighty = 1.0;
      // OK sits at the east edge of column 0 and Cancel at the west edge of column 1, so the pair
      // meets near the centre.
      innerConstraints.anchor = java.awt.GridBagConstraints.EAST;
      innerConstraints.fill = java.awt.GridBagConstraints.NONE;
      // From here on gapInsets replaces the 4-pixel insets set for the first row.
      innerConstraints.insets = gapInsets;
      innerLayout.addLayoutComponent(okButton,innerConstraints);
      innerPanel.add(okButton);
	
      cancelButton = new CancelButton(this);
      innerConstraints.gridx = 1;
      innerConstraints.gridy = 2;
      innerConstraints.gridwidth = 1;
      innerConstraints.gridheight = 1;
      innerConstraints.weightx = 1.0;
      innerConstraints.weighty = 1.0;
      innerConstraints.anchor = java.awt.GridBagConstraints.WEST;
      innerConstraints.fill = java.awt.GridBagConstraints.NONE;
      innerConstraints.insets = gapInsets;
      innerLayout.addLayoutComponent(cancelButton,innerConstraints);
      innerPanel.add(cancelButton);
      }
      
   @Override
   public void refresh(boolean saveInfo)
      {
      // Surrounding spaces are dropped, so a name of only spaces counts as blank.
      String s = nameField.getText().trim();
      if (saveInfo)
         {
         if (session == null)// then this is a request to add a new session
            {
            // A blank name is allowed when adding, unlike the rename branch below.
            sessionStore.addSession(0,s,0,1,1);
            sessionStore.fixSelection();
            controller.onStart();
            }
         else if (s.equals("") == false)// then this is a request to change name of a session
            {
            switch(sessionKind)
               {
               case 45:
                  session.description = s;
                  break;
               case 46:
                  session.nsMatchText = s;
                  break;
               case 47:
                  session.ewMatchText = s;
                  break;
               default:
                  String msg = " ??? ";
                  break;
               }
            controller.onStart();
            }
         // The owner frame is marked active under uiLock for both add and rename, even when
         // nothing was changed.
         synchronized (BridgeGameMain.uiLock)
            {
            BridgeGameMain.uiLock.activeWindow = ownerFrame;
            }
         CacheReloader.runAndReload(this);
         }
      else // update the instructional labels
         {
         // Same texts as in buildLayout, chosen by the same session and sessionKind rules.
         String msg;
         if (session == null)
            msg = "Enter name of new session (the name may be blank)";
         else
            switch(sessionKind)
               {
               case 45:
                  msg = "Enter name of session";
                  break;
               case 46:
                  msg = "Enter name of N/S partners";
                  break;
               case 47:
                  msg = "Enter name of E/W partners";
                  break;
               default:
                  msg = "???";
                  break;
               }
         messageLabel.messageLabel.setText(msg);
         // Runs on the event thread while this thread waits for it to finish; any exception from
         // the wait is ignored.
         UiRestorer dr = new UiRestorer(this,nameField,okButton, null);
         try
            { SwingUtilities.invokeAndWait(dr); }
         catch (Exception e)
            {
            }
         }
      }

   @Override
   public void closeWindow()
      {
      // Detached before the base close so the handler gets no more events from this field.
      nameField.removeKeyListener(keyHandler);
      super.closeWindow();
      }

   }
