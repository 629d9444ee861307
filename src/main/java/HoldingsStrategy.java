/**
 * Convention holding one of the holdingsNames options, parsed from rule text or chosen in the
 * editor; on initialize it fills the holding spec's status and rows from one of two supplied
 * hands.
 */
public class HoldingsStrategy extends ConventionBase {

public HoldingsStrategy (String n) {
super(n);
}

@Override
public boolean accepts (Variable v) {
// Accepts every variable that is none of these five types.
return (!(v instanceof AbstractSettingAction) && !(v instanceof RemoveOpponentsCards) && !(v instanceof NonPlayedModifier) && !(v instanceof OpponentsLengthAdjust) && !(v instanceof RemoveHoldingsCall));
}

@Override
public String[] buildLines (Ruleset p, TextBlock f) {
return holdingsNames;
}

@Override
public void setStatusResolved (BidRecord b) {
b.parent.lines.explanation = this;
}

@Override
public void initialize (HoldingSpec h, Player p, int i, int j, int k, Hand a, Hand b, Hand c, Hand d, Hand e) {
if (name == "use losers as holdings") {
h.setStatus(e.getScoreText());
h.setRows(e.getAllCardNames(d));
}//use losers
else {
h.setStatus(c.getScoreText());
h.setRows(c.getAllCardNames(d));
}//use holdings
}

@Override
public boolean applyChoice (Ruleset p, EditSessionFrame w, TextBlock f) {
// Change text that matches no option leaves name untouched and reports false.
int index = TextUtils.indexOfIgnoreCase(f.changeText, holdingsNames);
if (index == -1) {
return false;
}
name = holdingsNames[index];
return true;
}

public static void parseSuitRule (ParseBlock p) {
// Only a description starting at the first word is matched, and a match consumes all of its words.
if (p.currWord != 0) {
return;
}
int len = p.numWords;
int target = TextUtils.indexOfIgnoreCase(p.description, holdingsNames);
if (target == -1) {
return;
}
p.currWord = len;
p.nextBlock = new HoldingsStrategy(holdingsNames[target]);
}

}
