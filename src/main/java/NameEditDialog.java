import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* This class implements a dialog to change the negated name of an assessment.
*/

public class NameEditDialog
extends BaseDialog
implements BridgeConstants2, BridgeStrings, BridgeTerms,
LayoutConstants, DebugMenuConstants
{

  private Assessment editedAssessment;  //  assessment whose not-name we change
  private String originalName; //  the label when the dialog opened
  private JPanel panel;

  private StatusLabelPanel infoLabel;
  private KeyReleaseHandler nameKeyListener;
  private JTextField nameField;
  private ChangeVersionButton changeNotNameButton;
  
  public static final long serialVersionUID = 78657502;

  /*--------------------------- constructor -----------------------------*/
  /**
  *  @param frame the parent frame
  *  @param ruleset the ruleset
  *  @param viewTask the view task
  *  @param b the bidder base
  *  @param a the assessment whose not name we change
  */

  public NameEditDialog(EditSessionFrame frame,Ruleset ruleset,
    ViewTask viewTask,BidderBase b,Assessment a)
  {
    super("",frame,ruleset,null,viewTask,b);
    editedAssessment = a;
    // The label is read before the layout is built, because the text field is filled from it; a
    // null assessment fails here before the null check in buildLayout is reached.
    originalName = a.getLabel();
    
    setTitle("Change this assessment's negated name");

    buildLayout();
    showWindow(0,0);
  }

  /*----------------------------- buildLayout() --------------------------*/
  /**
  *  This method creates the components within the window.
  */

  private void buildLayout()
  {
    panel = new JPanel();
    panel.setLayout(new BorderLayout());
    
    // Row 0 is the info label, spanning both columns.
    innerConstraints.gridx=0; innerConstraints.gridy=0;
    innerConstraints.gridwidth=2; innerConstraints.gridheight=1;
    innerConstraints.weightx=1.0; innerConstraints.weighty=0.0;
    innerConstraints.anchor=GridBagConstraints.CENTER;
    innerConstraints.fill=GridBagConstraints.HORIZONTAL;
    innerConstraints.insets = new Insets(4,4,4,4);
    
    innerLayout.addLayoutComponent(panel,innerConstraints);
    innerPanel.add(panel);
    
    setTitle("Change this assessment's negated name");

    //   top describes info

    infoLabel =
      new StatusLabelPanel("This is: "+editedAssessment.getUnsetText(),false);
    panel.add(infoLabel);

    nameKeyListener = new KeyReleaseHandler(this);

    nameField = new JTextField(85);
    nameField.setFont(BridgeGameMain.monoFont12);
    nameField.setForeground(Colors.fieldForeground);
		nameField.setBackground(Colors.fieldBackground);
		
    nameField.addKeyListener(nameKeyListener);
    
    if (editedAssessment != null)
    {
      nameField.setText(originalName);
    }

		//  take up the entire center
		
		innerConstraints.gridx=0; innerConstraints.gridy=1;
    innerConstraints.gridwidth=2; innerConstraints.gridheight=1;
    innerConstraints.weightx=1.0; innerConstraints.weighty=10.0;
    innerConstraints.anchor=GridBagConstraints.NORTH;
    innerConstraints.fill=GridBagConstraints.BOTH;

		innerLayout.addLayoutComponent(nameField,innerConstraints);
    innerPanel.add(nameField);

    //  bottom describes buttons

    changeNotNameButton = new ChangeVersionButton(this," Change not name ");
    
    // Row 2 puts the change and cancel buttons in columns 0 and 1, anchored toward each other.
    innerConstraints.gridx=0; innerConstraints.gridy=2;
    innerConstraints.gridwidth=1; innerConstraints.gridheight=1;
    innerConstraints.weightx=1.0; innerConstraints.weighty=1.0;
    innerConstraints.anchor=GridBagConstraints.EAST;
    innerConstraints.fill=GridBagConstraints.NONE;
    innerConstraints.insets = gapInsets;
    
    innerLayout.addLayoutComponent(changeNotNameButton,innerConstraints);
    innerPanel.add(changeNotNameButton);

    CancelButton button = new CancelButton(this);
    
    innerConstraints.gridx=1; innerConstraints.gridy=2;
    innerConstraints.gridwidth=1; innerConstraints.gridheight=1;
    innerConstraints.weightx=1.0; innerConstraints.weighty=1.0;
    innerConstraints.anchor=GridBagConstraints.WEST;
    innerConstraints.fill=GridBagConstraints.NONE;
    innerConstraints.insets = gapInsets;
    
    innerLayout.addLayoutComponent(button,innerConstraints);
    innerPanel.add(button);
  }  //  end of buildLayout()


  /*------------------------ refresh() ---------------------------*/
  /**
  *  This method applies the entered not name if the change is accepted.
  *
  *  @param accepted true if the change is accepted
  */
  
  @Override
  public void refresh(boolean accepted)
  {
    // The text is trimmed, so a field holding only blanks counts as empty.
    String newName = nameField.getText().trim();
    
    if (!accepted)
      return;
    
    // An empty entry does not clear the not-name; it sends the assessment back to its computed
    // not-name.
    if (newName.length() > 0)
      editedAssessment.setNotName(newName);
    else
      editedAssessment.computeNotName();
      
    focusComponent.reset();
    ownerFrame.reloadRuleset();
    
    // activeWindow is set under uiLock so the next display update brings the owner window back to
    // the front.
    synchronized (BridgeGameMain.uiLock)
    {
      BridgeGameMain.uiLock.activeWindow = ownerFrame;
    }
    
    CacheReloader.runAndReload(this);
  } //  end of refresh
 
  
  /*-------------------------- closeWindow() -------------------------*/
  /**
  *  This method closes the window.
  */
  
  @Override
  public void closeWindow()
  {
    // The same listener instance added to the field is passed here, so nothing else registered is
    // removed.
    removeKeyListener(nameKeyListener);
    super.closeWindow();
  }

}  //  end of class NameEditDialog
