/**
 * Builds a bid-convention value during rule parsing: parseSuitRule resolves the block text through
 * the game log's alias table and hands the result on as the next block, formatEntry renders it,
 * and handleAction marks it resolved.
 */
public class BidConvention extends Variable implements Placeholder {

public BidConvention(String value) {
    super(value);
    // The value is recorded as the initial status as well as being passed to Variable.
    status = value;
} //End BidConvention
//-------------------------------------------------------------------------

@Override
public String formatEntry(BridgePlayer defender, String suit1, String suit2,
                          IfRule matchingRule) {
    // The article "a" is prefixed only when words 2 and 3, as TextUtils.getWord numbers them, are
    // step and bid, ignoring case.
    if (TextUtils.getWord(name, 2).equalsIgnoreCase("step") &&
        TextUtils.getWord(name, 3).equalsIgnoreCase("bid"))
        return("a " + name);
    else
        return(name);
} //End formatEntry
//-------------------------------------------------------------------------

@Override
public void handleAction(Player player) {
    // The player argument is not used; status is simply reset to the name.
    status = name;
    resolved = true;
} //End handleAction
//-------------------------------------------------------------------------

public static void parseSuitRule(ParseBlock parseBlock) {
    // The description is upper-cased before the alias lookup.
    String result = BridgeGameMain.gameLog.resolveAlias(parseBlock.description.toUpperCase());
    if (result == "") return;

    // Moving currWord to numWords ends the scan of this block's words.
    parseBlock.currWord = parseBlock.numWords;
    parseBlock.nextBlock = new BidConvention(result);
} //End parseSuitRule
//-------------------------------------------------------------------------

} //End class BidConvention
