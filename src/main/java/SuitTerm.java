import java.util.Arrays;
import java.util.Vector;

/**
 *
 * A reference to a suit, either named directly or through an alias or variable
 *
 *
 */

public class SuitTerm extends Variable
    implements BridgeConstants2, HoldingsHandler, DebugMenuConstants {

    private BridgeHandView suitRef;

    public SuitTerm(String name) {
        super(name);
    }



    /**
     * Subjects 1 and 10 build the plain list and subject 2 the agreed one; the agreed flag is
     * passed on but never read inside buildOptions. Any other subject gets an empty array.
     */
    public String[] getChoicesWithFilter(Ruleset srcGame, TextBlock call, BidOption filterOption) {
        switch(call.subject) {
            case 1:
                return buildOptions(srcGame,call,filterOption,false);
            case 2:
                return buildOptions(srcGame,call,filterOption,true);
            case 10:
                return buildOptions(srcGame,call,filterOption,false);
        }
        return EMPTY_STRINGS;
    }

    private String[] buildOptions(Ruleset ruleset, TextBlock call, BidOption filterOption, boolean agreed) {
        Vector buffer = new Vector();
        // Alternatives to the current selection are only offered while the call is not yet
        // selected, so they come first in the list.
        if (!call.selected) {
            // add alternatives to the current selection
            PopupMenuOptions.addOptions(this,call,buffer);
        }
        // add standard suit names
        if (filterOption.isFirstSeat) {
            buffer.addAll(Arrays.asList(suitSourceNames));
        } else {
            buffer.addAll(Arrays.asList(suitSourceNamesFull));
        }
        // add Notrump when the option's name is a known suit name
        if (!filterOption.showsPath && !filterOption.isSecondParticipant &&
                ruleset.upperNameIndex.containsKey(filterOption.name.toUpperCase())) {
            buffer.addElement("Notrump");
        }
        // add 'a win x lose x suit' if applicable
        if (call.rule instanceof IfRule && call.isRightCondition()) {
            if (!(((IfRule)call.rule).getRightOperand() instanceof CardFromTrickRule)) {
                buffer.addElement("a win x lose x suit");
            }
        }
        // add 'a suit variable' and preferred suit names
        call.leadingEntryCount = buffer.size();
        if (call.rule instanceof IfRule && call.isRightCondition()) {
            // The alternative "a suit by name" is only offered when the condition's hint is one of
            // the plural suit names.
            if (TextUtils.isInList(((IfRule)call.rule).getHint(),SUIT_NAMES_PLURAL_4)) {
                call.addAlternative("a suit by name");
            }
        }
        call.addAlternative("a suit variable");
        buffer.addAll(ruleset.preferredSuits);
        if (filterOption.isBidOrAssessment) {
            // 'undecided' depends on the kind of the option on the condition's line
            if (call.isRightCondition()) {
                Variable optionType = ((IfRule)call.rule).getOptionType();
                if (optionType instanceof SuitBid3) {
                    SuitBid3 suitBid = (SuitBid3)optionType;
                    if (suitBid.getComponent() instanceof SuitTerm) {
                        buffer.addElement("undecided");
                    }
                } else if (optionType instanceof NamedSuit       ||
                           optionType instanceof SuitReference  ||
                           optionType instanceof SuitVariable   ||
                           optionType instanceof BeatRule       ||
                           optionType instanceof SuitPreference) {
                    buffer.addElement("undecided");
                }
            } else {
                buffer.addElement("undecided");
            }
        } else {
            // Outside bids and assessments, "undecided" only appears for a second participant
            // whose name is not one of the eight suit names and when no path is shown.
            if (!filterOption.showsPath && filterOption.isSecondParticipant) {
                if (!TextUtils.isInList(filterOption.name,SUIT_NAMES_ALL_8)) {
                    // add 'undecided' if the suit is not by name
                    buffer.addElement("undecided");
                }
            }
        }
        // The Vector is raw, so the cast relies on every added element being a String.
        return (String[])buffer.toArray(new String[0]);
    }


    public String formatEntry(BridgePlayer player, String suit, String item, IfRule call) {
        return (player.getSelfPossessive()+" "+name+" "+suit+" "+item);
    }


    public String[] getLines() {
        return higherLowerPhrases;
    }



    /********** METHODS INHERITED FROM HoldingsHandler **********/

    public String[] describeHoldings(Ruleset ruleset, SetOperation operation) {
        Vector buffer = new Vector();
        String[] defaults;
        // Mode 2 offers the full set of selection names; any other mode offers the set that
        // includes the undecided choice.
        if (ruleset.getMode()==2) {
            defaults = suitSelectNamesAll;
        } else {
            defaults = suitSelectNamesUndecided;
        }
        String base = operation.getDefaultText();
        if (TextUtils.isInList(base,defaults)) {
            buffer.addAll(Arrays.asList(defaults));
            buffer.addElement("a suit variable");
            buffer.addElement("a previously bid suit");
            buffer.addElement("the suit of a played card");
            buffer.addElement("the suit of a card variable");
        } else if (ruleset.upperNameIndex.containsKey(base.toUpperCase())) {
            buffer.addAll(ruleset.preferredSuits);
            buffer.addElement("a suit by name");
            buffer.addElement("a previously bid suit");
            buffer.addElement("the suit of a played card");
            buffer.addElement("the suit of a card variable");
        } else {
            // Texts ending in "bid suit" or "trick" are kept as the only choice; any other text
            // falls back to the defaults.
            if (base.toUpperCase().endsWith("bid suit".toUpperCase())) {
                buffer.addElement(base);
            } else if (base.toUpperCase().endsWith("trick".toUpperCase())) {
                buffer.addElement(base);
            } else {
                buffer.addAll(Arrays.asList(defaults));
            }
        }
        return (String[])buffer.toArray(new String[0]);
    }



    /********** METHODS INHERITED FROM Variable **********/

    public BridgeHandView getParent() {
        return suitRef;
    }


    public BridgeHandView getParentFor(Resolver receiver) {
        // Looking up the parent also caches it, so later calls to getParent and getKey see this
        // resolver's suit.
        suitRef = receiver.lookupByName(name);
        return suitRef;
    }


    /**
     * Before any binding the key is the status; once a suit is resolved it is that suit's lead
     * text.
     */
    public String getKey() {
        if (suitRef == null) {
            return status;
        } else {
            return suitRef.getLeadText();
        }
    }


    public String getSuitLabel() {
        return name;
    }


    public boolean isEnabled() {
        return true;
    }


    public boolean isSupported(String key) {
        return name.equalsIgnoreCase(key);
    }


    /**
     * The comparison is case sensitive, unlike isSupported.
     */
    public boolean matches(String source, String target) {
        // the name is replaced only when it equals the source
        if (name.equals(source)) {
            name = target;
            return true;
        }
        return false;
    }


    public void handleAction(Player source) {
        // get the suit for its source
        if (source instanceof BridgePlayer) {
            bindSuit((BridgePlayer)source);
        } else {
            bindSuit((Resolver)source);
        }
    }


    public void bindSuit(BridgePlayer source) {
        CardHand2 strategy = source.getStrategy();
        // suitRef is cleared first so a failed lookup leaves it null and the status falls back to
        // "undecided".
        suitRef = null;
        suitRef = strategy.getSuitByName(name.toUpperCase());
        if (suitRef==null) {
            status = "undecided";
        } else {
            status = suitRef.getLeadText();
        }
    }


    /**
     * When no suit is declared under the name, the name itself becomes the label rather than
     * "undecided".
     */
    public void bindSuit(Resolver source) {
        // a suit name may correspond to a declared suit
        suitRef = source.lookupByName(name);
        if (suitRef==null) {
            status = name;
        } else {
            status = suitRef.getLeadText();
        }
    }


    public void setValue(Player source, String value) {
        // record the suit for its source
        if (source instanceof BridgePlayer) {
            writeSuit((BridgePlayer)source,value);
        } else {
            writeSuit((Resolver)source,value);
        }
    }


    public void writeSuit(BridgePlayer source, String value) {
        // apply the specified value
        source.getStrategy().addSuitName(name,TextUtils.indexOfIdentity(value,suitNamesOrdered),value);
        BridgeGameMain.gameLog.resetItems();
    }


    public void writeSuit(Resolver source, String value) {
        source.registerAlias(name,value);
    }


    public void warnCannotSetWithSuit(Resolver source, String alt, BridgeHandView suit) {
        source.registerAlias(name,alt,suit);
    }


    public int getPriority() {
        return 3;
    }


    public void swap(Player left, Player right) {
        // do nothing
    }




    public boolean applyChoice(Ruleset ruleset, EditSessionFrame parent, TextBlock call) {
        boolean applied = false;
        switch(call.subject) {
            case 1:
                applied = setSuitByName(ruleset, call.changeText);
                break;
            case 2:
                applied = setSuitByName(ruleset, call.changeText);
                break;
        }
        return applied;
    }


    public boolean setSuitByName(Ruleset ruleset, String newValue) {
        // An unknown value leaves the name unchanged and reports false, so applyChoice reports
        // that nothing was applied.
        String suitText = ruleset.upperNameIndex.get(newValue.toUpperCase());
        if (suitText==null) {
            return false;
        }
        name = suitText;
        return true;
    }




    public static void parseSuitRule(ParseBlock call) {
        // check whether there is anything to analyse
        if (call.remainingWords()<1) return;
        // guess the number of words that could contribute to a suit name
        int saveWord = call.currWord;
        int maxWords = 0;
        for (int i=0;i<call.ruleset.preferredSuits.size();i++) {
            int wordCount = TextUtils.wordCount(call.ruleset.preferredSuits.elementAt(i));
            if (wordCount > maxWords) {
                maxWords = wordCount;
            }
        }
        // The phrase is capped at the remaining words, so the loop never reads past the end of
        // words.
        if (maxWords > call.remainingWords()) {
            maxWords = call.remainingWords();
        }
        int endWord = maxWords + call.currWord;
        // extract the phrase containing preferred suit names
        String phrase = "";
        for (int i=call.currWord; i < endWord; i++) {
            phrase = phrase + call.words[i] + " ";
        }
        phrase = phrase.trim().toUpperCase();
        // drop words from the end of the phrase until it names a known suit
        String knownSuit;
        do {
            knownSuit = call.ruleset.upperNameIndex.get(phrase);
            if (knownSuit!=null) {
                break;
            }
            phrase = TextUtils.dropLastWord(phrase);
        } while (phrase != "");
        // stop if no suit name was found
        if (knownSuit==null) {
            call.currWord = saveWord;
            return;
        }
        // an exact match requires the suit name to have the expected number of words
        if (call.checked && call.numWords != TextUtils.wordCount(knownSuit)) {
            call.currWord = saveWord;
            return;
        }
        // The parser advances by the matched name's word count; a three-word phrase matching a
        // two-word suit leaves the third word unread.
        call.currWord += TextUtils.wordCount(knownSuit);
        call.nextBlock = new SuitTerm(knownSuit);
        return;
    }


}
