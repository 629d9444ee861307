/*
 * Holds a name restricted to CALL_KINDS and offers it for editing among suit name lists. For
 * subjects 1 and 2 the choice list is popup actions, then suit source names, then suit select
 * names, with the tables picked by the option's first-seat and path flags; an edited name is
 * accepted only if it is in CALL_KINDS. handleAction publishes the current name as the resolved
 * status. parseSuitRule consumes one word when it is in CALL_KINDS.
 */
import java.util.Arrays;
import java.util.Vector;

public class PlayerNameArgument extends Variable implements HoldingsHandler {

    public PlayerNameArgument(String name) {
        super(name);        
    }

    @Override
    public String[] getChoicesWithFilter(Ruleset ruleset, TextBlock block, BidOption option) {
        String[] result;
        // Subjects 1 and 2 both build the same option list; any other subject gets none.
        switch (block.subject) {
        case 1:
            result = buildOptions(block, option, true);
            break;
        case 2:
            result = buildOptions(block, option, false);
            break;
        default:
            result = EMPTY_STRINGS;
            break;
        }
        return result;
    }

    /**
     * Order matters: popup items (only while the block is unselected), then suit source names,
     * then suit select names. leadingEntryCount records where the select names start.
     */
    private String[] buildOptions(TextBlock block, BidOption option, boolean includeActions) {
        Vector list;
        list = new Vector();
        if (!block.selected) {
            PopupMenuOptions.addOptions(this, block, list); 
        }
        // The first seat uses the shorter source table.
        if (option.isFirstSeat) {
            list.addAll(Arrays.asList(suitSourceNames));
        } else {
            list.addAll(Arrays.asList(suitSourceNamesFull));
        }
        block.leadingEntryCount = list.size();
        // The current name is marked as the block's alternative.
        block.addAlternative(name);
        // When the option shows a path, the select lists without notrump are used.
        if (option.showsPath) {
            if (option.isFirstSeat) {
                list.addAll(Arrays.asList(suitSelectNamesNoNotrump));
            } else {
                list.addAll(Arrays.asList(suitSelectNamesDealtNoNotrump));
            }
        } else {
            if (option.isFirstSeat) {
                list.addAll(Arrays.asList(suitSelectNamesAny));
            } else {
                list.addAll(Arrays.asList(suitSelectNamesFullAll));
            }
        }
        return (String[]) list.toArray(new String[0]);
    }

    @Override
    public BridgeHandView getParent() {
        return null;
    }
    
    @Override
    public BridgeHandView getParentFor(Resolver ruleset) {
        return null;
    }

    @Override
    public String getKey() {
        return name;
    }

    public String getName3() {
        return name;
    }

    @Override
    public void handleAction(Player resolver) {
        // The resolver is not consulted; resolving just publishes the current name.
        status = name;
        resolved = true;
    }
    
    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void swap(Player target, Player other) {
    }
    
    @Override
    public boolean applyChoice(Ruleset ruleset, EditSessionFrame frame, TextBlock block) {
        boolean result;
        // Both editable subjects go through the same CALL_KINDS check.
        switch (block.subject) {
        case 1:
            result = setName(block.changeText);
            break;
        case 2:
            result = setName(block.changeText);
            break;
        default:
            result = false;
            break;
        }
        return result;
    }
    
    public boolean setName(String name) {
        boolean result;
        // A rejected name leaves the current one in place and returns false.
        if (TextUtils.isNotInList(name, CALL_KINDS)) {
            result = false;
        } else {
            result = true;
            this.name = name;
        }
        return result;
    }
    
    public static void parseSuitRule(ParseBlock parser) {
        if (parser.remainingWords() < 1) {
            return;
        }
        // A word in CALL_KINDS becomes the argument and is consumed; otherwise the parser is left
        // untouched.
        if (TextUtils.containsIdentity(parser.words[parser.currWord], CALL_KINDS)) {
            parser.nextBlock = new PlayerNameArgument(parser.words[parser.currWord]);
            parser.currWord++;
        }
    }
    
}
