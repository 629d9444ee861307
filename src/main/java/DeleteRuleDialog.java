/*
 * A confirmation dialog for deleting the rules file of the given ruleset. The constructor stores
 * the file path, lays out a prompt that names that path above Yes and No buttons, and shows the
 * window. refresh then tries the deletion. On success it reloads the rule list in the focus
 * component; on failure it shows an error dialog. On both paths it sets the owner frame as the
 * shared active window under uiLock and tells the owner that this picker has closed.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;

import javax.swing.JPanel;

/**
 *  Dialog for Bridge Ruleset Editor
 */

public class DeleteRuleDialog extends BaseDialog implements BridgeConstants2,BridgeStrings,
BridgeTerms,LayoutConstants,DebugMenuConstants
{
	//Variables
	private String filePath;
	private JPanel panel;

	// Serialization
	public static final long serialVersionUID=87576478675430L;


/** Constructor
  */
public DeleteRuleDialog(EditSessionFrame parent,Ruleset ruleset,ViewTask task,
	BidderBase menu)
{
	super("",parent,ruleset,null,task,menu);
	// The path is read once here, so refresh deletes this path even if the ruleset's file name
	// changes later.
	filePath=ruleset.getFileName();
	setTitle("Delete rules file");

	buildLayout();

	showWindow(0,0);
}

/** Set up layout of UI elements
  */
private void buildLayout()
{
	panel=new JPanel();
	panel.setLayout(new BorderLayout());
	innerConstraints.gridx=0;
	innerConstraints.gridy=0;
	innerConstraints.gridwidth=2;
	innerConstraints.gridheight=1;
	innerConstraints.weightx=1.0;
	innerConstraints.weighty=0.0;
	innerConstraints.anchor=GridBagConstraints.CENTER;
	innerConstraints.fill=GridBagConstraints.HORIZONTAL;
	innerConstraints.insets=new Insets(4,4,4,4);
	innerLayout.addLayoutComponent(panel,innerConstraints);
	innerPanel.add(panel);

    String msg="Delete "+filePath+"?";
    panel.add(new StatusLabelPanel(msg,false));

	ChangeVersionButton yesButton=new ChangeVersionButton(this," Yes ");
	innerConstraints.gridx=0;
	innerConstraints.gridy=1;
	innerConstraints.gridwidth=1;
	innerConstraints.gridheight=1;
	innerConstraints.weightx=1.0;
	innerConstraints.weighty=1.0;
	innerConstraints.anchor=GridBagConstraints.EAST;
	innerConstraints.fill=GridBagConstraints.NONE;
	innerConstraints.insets=gapInsets;
	innerLayout.addLayoutComponent(yesButton,innerConstraints);
	innerPanel.add(yesButton);

	NoButton noButton=new NoButton(this);
	innerConstraints.gridx=1;
	innerConstraints.gridy=1;
	innerConstraints.gridwidth=1;
	innerConstraints.gridheight=1;
	innerConstraints.weightx=1.0;
	innerConstraints.weighty=1.0;
	innerConstraints.anchor=GridBagConstraints.WEST;
	innerConstraints.fill=GridBagConstraints.NONE;
	innerConstraints.insets=gapInsets;
	innerLayout.addLayoutComponent(noButton,innerConstraints);
	innerPanel.add(noButton);
}

/** Delete rules file
  */
@Override
public void refresh(boolean all)
{
	File ruleFile=new File(filePath);
	boolean deleted;
	String msg;

	try
	{
		deleted=ruleFile.delete();
		// File.delete reports most failures by returning false rather than throwing, so this
		// message is built first and shown only when deleted is false.
		msg="Could not delete file "+filePath;
    }
  catch (Exception e)
    {
    // A thrown exception, such as a SecurityException, also counts as a failure, and its message
    // is added on a new line.
    deleted=false;
    msg="Could not delete file "+filePath+"\n"+e.getMessage();
    }
  if (deleted==true)
    {
    // refresh needs focusComponent to be a RuleFilesPanel, or this cast throws.
    RuleFilesPanel filesPanel=(RuleFilesPanel)focusComponent;
	filesPanel.loadRules();
    }
  else
    {
    DialogLauncher2.show(ownerFrame,"Error",msg,false);
    }
  // This runs whether or not the delete worked, and the activeWindow write holds the shared uiLock
  // monitor.
  synchronized (BridgeGameMain.uiLock)
    {
    BridgeGameMain.uiLock.activeWindow=ownerFrame;
    }
  ownerFrame.onPickerClosed(this);
}

/** Close window
  */
@Override
public void closeWindow()
{
	super.closeWindow();
}

}
