/*
 * Builds a panel with one centred bold message label, optionally preceded by a blank spacer label,
 * stacked in one column by grid constraints, and describes itself by the message text.
 */
import java.awt.GridBagConstraints;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class StatusLabelPanel extends AbstractGamePanel implements Describable
{
    public static final long serialVersionUID = 6598067875619L;


    // optional blank label above the message label
    public JLabel spacerLabel;
    public JLabel messageLabel;


    /**
     * When addSpacer is false, spacerLabel stays null, so any code reading it must allow for that.
     */
    public StatusLabelPanel(String message, boolean addSpacer) {
        if (addSpacer) {
        this.spacerLabel = new JLabel( "      ", SwingConstants.CENTER );
        this.spacerLabel.setFont( boldFont );
        this.constraints.gridx          = 0;
        this.constraints.gridy          = 0;
        this.constraints.gridwidth      = 1;
        this.constraints.gridheight     = 1;
        this.constraints.weightx        = 1.0;
        this.constraints.weighty        = 1.0;
        this.constraints.anchor         = GridBagConstraints.CENTER;
        this.constraints.fill           = GridBagConstraints.NONE;
        this.constraints.insets         = this.labelInsets;
        // The one shared constraints object is set field by field before each label is registered,
        // so no setting from the spacer carries over to the message label.
        this.layout.addLayoutComponent ( this.spacerLabel, this.constraints );
        this.add( this.spacerLabel );
        }

        this.messageLabel = new JLabel( message, SwingConstants.CENTER );
        this.messageLabel.setFont( boldFont );
        this.constraints.gridx          = 0;
        // The message stays in row 1 whether or not row 0 holds the spacer.
        this.constraints.gridy          = 1;
        this.constraints.gridwidth      = 1;
        this.constraints.gridheight     = 1;
        this.constraints.weightx        = 1.0;
        this.constraints.weighty        = 1.0;
        this.constraints.anchor         = GridBagConstraints.CENTER;
        this.constraints.fill           = GridBagConstraints.NONE;
        this.constraints.insets         = this.smallBottomInsets;
        this.layout.addLayoutComponent ( this.messageLabel, this.constraints );
        this.add( this.messageLabel );

     }

    // The panel is described by the message it shows.
    @Override
    public String describe() {
        return messageLabel.getText();
    }

}
