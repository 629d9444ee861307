import java.awt.Point;
import java.awt.Rectangle;

/** This is used to handle paste operations.
 */
public class PastePopupTask2 implements Runnable, BridgeBidConstants,
		DebugMenuConstants
{
    // The top-level editor controller.
    private EditSessionFrame controller;
    // A View showing part of the main array.
    private ShowsetView viewer;
	// main text pane
	private EditBlockState editorPane;
	// The TextBlock in the TextPane at the mouse cursor position.
	private TextBlock target;
	// mouse position in the text area
	private Point mousePoint;
	// counter
	public int counter;

    /** Constructor
     */
    public PastePopupTask2(EditSessionFrame controller, ShowsetView viewer,
		                       EditBlockState editorPane, TextBlock target,
                               Point mousePoint){
        // The target and mousePoint objects are kept as given, not copied, and are read later when
        // run executes.
        this.controller = controller;
        this.viewer = viewer;
		this.editorPane = editorPane;
		this.target = target;
		this.mousePoint = mousePoint;
		counter = 0;
    }

    /** Show the paste popup for the target.
     *
     * <p>Note that this is not done on the event handler thread.
     */
    @Override
	public void run(){
        // Lock the viewer.
        synchronized (this.viewer) {
			// if the viewer is not locked
			if (!viewer.isLocked()) {

				// invokeAndWait blocks this worker until the setup has finished on the event
				// thread. It therefore must not be called from the event thread itself. Exceptions
				// are ignored and the popup is still built.
				try {
                    javax.swing.SwingUtilities
						.invokeAndWait(new SetupRunner(viewer));
				}
				catch (Exception ex) {
				}

				// The value sync also completes on the event thread before the popup position is
				// computed.
				try {
                    javax.swing.SwingUtilities
						.invokeAndWait(new ValueSyncTask
							(this,editorPane));
				}
				catch (Exception ex) {
				}

				// Record coordinates for placing the popup.
                int x = mousePoint.x;
                int y;
                int itemHeight;
                Rectangle r = null;
                // If the target's label cannot be mapped to view coordinates, the popup falls back
                // to the mouse y position with an item height of 0.
                try {
                    // Get the bounds of the target in the text pane.
                     r = (Rectangle) editorPane.textPane
						.modelToView2D(target.options);
                    // Just put the popup at the top of the item.
                    y = r.y;
                    // Save height of item.
                    itemHeight = r.height;
                } catch (Exception exc) {
                    y = mousePoint.y;
                    itemHeight = 0;
                }
                // The popup size is fixed. "paste" is offered when the clipboard holds no group,
                // or when the clipboard group and the target rule types form one of the pairs
                // checked below.
                int width = 50;
				int height = 141;

		        // if there is no group in the clipboard
		        if(BridgeGameMain.optionsStore.group==null){
	                //  add "Paste" to the target
					target.addAlternative("paste");
				}
				// if the clipboard holds a RuleGroup
                else if(BridgeGameMain.optionsStore.group instanceof RuleGroup){
		            // if the target is an Assessment
					if(target.rule instanceof Assessment){
	                    //  add "Paste" to the target
						target.addAlternative("paste");
					}
					// if the target is a MacroCounter
					if(target.rule instanceof MacroCounter){
	                    //  add "Paste" to the target
						target.addAlternative("paste");
					}
				}
				// if the clipboard holds a MacroCounter
                else if(BridgeGameMain.optionsStore.group instanceof MacroCounter){
		            // if the target is a RuleGroup
					if(target.rule instanceof RuleGroup){
	                    //  add "Paste" to the target
						target.addAlternative("paste");
					}
				}
				// otherwise
                else{
                	// if the target is a MacroCounter
					if(target.rule instanceof MacroCounter){
	                    //  add "Paste" to the target
						target.addAlternative("paste");
					}
				}
                // Create the popup.
                ButtonListPopup listPopup
                    = new ButtonListPopup(this.controller, this.viewer, target,
					this.editActionNames, null, this.editorPane.scrollPane, x, y,
					width, height, itemHeight, true);
                // Save the popup in the viewer.
                this.viewer.setHand(listPopup);
                // Do the actual drawing on the awt thread.
                try {
                    // The popup is drawn on the event thread, and this worker waits for that to
                    // finish while still holding the viewer lock.
                    javax.swing.SwingUtilities
						.invokeAndWait(new ActionRunner2
							(listPopup));
                }
                catch (Exception exc) {
				}
            }
        }
    }
}
