/**
 * Runnable whose run calls buildLayout on the ButtonListPopup it was built with.
 */
public class ActionRunner2 implements Runnable, DebugMenuConstants {

    private ButtonListPopup action;


    public ActionRunner2(ButtonListPopup action) {
        this.action = action;
    }


    @Override
    public void run() {
        action.buildLayout();
    }
}
