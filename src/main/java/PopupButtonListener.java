import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Translates an action event of a button in a list of choices.
 *
 */
public class PopupButtonListener
        implements ActionListener, DebugMenuConstants
{
    private ButtonListPopup panel;
    private TrickPlayer handler;
    private TextBlock context;

    public PopupButtonListener (ButtonListPopup panel, TrickPlayer handler, TextBlock context) {
        this.panel       = panel;
        this.handler     = handler;
        this.context     = context;
    }

    /**
     * Applies selection list choice from within a list controlled by a button
     * on the popup panel.
     *
     * This launches PopupLauncher.launch
     */
    @Override
    public void actionPerformed (ActionEvent event) {
        // With no context there is no block to carry the choice, so nothing is launched.
        if ( context != null ) {
            context.changeText  = event.getActionCommand();
            // The index of the pressed button within the panel identifies which choice was
            // selected.
            context.index       = panel.indexOfButton(event.getSource());
            PopupLauncher.launch(panel, handler, context);
        }
    }

}
