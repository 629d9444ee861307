/*
 * Replaces any open picker dialogs on the edit session with a new bid rule editor built from the
 * stored arguments, records it as the session's picker with kind "bid", shows it and puts a wait
 * cursor on it.
 */
import java.awt.Cursor;

public class BidScreenLauncher implements Runnable, DebugMenuConstants {

private String title;
private EditSessionFrame session;
private Ruleset settings;
private ExpressionNode owner;
private ViewTask controller;
private BidderBase listener;
private BridgePlayer game;
private ComponentBase owningPlayer;
private String playerType;
private String playerTeam;

public BidScreenLauncher (String t, EditSessionFrame s, Ruleset p, ExpressionNode o, ViewTask c, BidderBase d, BridgePlayer j, ComponentBase b, String y, String z) {
 title = t;
 session = s;
 settings = p;
 owner = o;
 controller = c;
 listener = d;
 game = j;
 owningPlayer = b;
 playerType = y;
 playerTeam = z;
}

@Override
public void run () {

// Any existing primary or secondary picker is disposed before the new editor takes its place.
if (session.pickerDialog != null) {
 session.disposePicker();
}
if (session.secondaryPicker != null) {
 session.disposeSecondaryPicker();
}

session.pickerKind = "bid";

RuleEditorFrame frame = new RuleEditorFrame(title, session, settings, owner, controller, listener, game, owningPlayer, playerType, playerTeam);
session.pickerDialog = frame;
frame.showEditor(controller);
frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
}
//end run

}
