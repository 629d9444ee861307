/*
 * Represents one condition phrase of an if rule of the form "<holder> has|have|could have <suit>
 * blocked with <high> high <mid> mid and <low> low card(s)". It parses, edits and evaluates that
 * phrase. The static parseSuitRule walks a ParseBlock word by word, hands the player and suit
 * parts to other parsers, and on a full match leaves a new instance in parser.nextBlock. During
 * editing, buildLines supplies menu choices and applyChoice writes the chosen text back into the
 * holder, the suit term or one of the three count strings, after which rebuildDescription
 * regenerates name. At evaluation, handleAction picks a bounds table from the player, looks up the
 * block for the target's trick count and the suit, and sets status to "yes" or "no".
 */
import java.util.Vector;

     public class HighMidLowBlock extends
                        Variable implements BridgeConstants2, BridgeConstants, DebugMenuConstants {

     /**
      * The player the condition is about; its code picks the verb form, with code 0 taking "have"
      * and any other code taking "has".
      */
     private PlayerDesignation holder;
     /**
      * The suit part of the phrase; it also decides enabling, support and matches, and supplies
      * the key that handleAction uses to find a suit column.
      */
     private HoldingsHandler suitTerm;
     /**
      * Count requirements stored as the label strings themselves, such as "1", "1+" or "2";
      * matchesCardRanges reads them per level and the description prints them verbatim.
      */
     private String highCard, midCard, lowCards;
     /**
      * True for "has"/"have", which evaluates against bidding bounds; false for "could have",
      * which evaluates against playing bounds.
      */
     private boolean usesHave;
     
     /**
      * Description of the last non-null block examined by handleAction; null until the first
      * evaluation and left unchanged when every looked-up block is null.
      */
     public String lastCardName;

     //-----------------------------------------------------------------
     //- HighMidLowBlock
     //-----------------------------------------------------------------
     public HighMidLowBlock(String label, PlayerDesignation holder, 
                     HoldingsHandler suitTerm, String highCard, String midCard, String lowCards,
                     boolean usesHave) {

          super(label);
          this.holder = holder;
          this.suitTerm = suitTerm;
          this.highCard = highCard;
          this.midCard = midCard;
          this.lowCards = lowCards;
          this.usesHave = usesHave;
          // No block has been examined yet, so there is no last card description.
          lastCardName = null;
     }

     //-----------------------------------------------------------------
     //- rebuildDescription
     //-----------------------------------------------------------------
     public void rebuildDescription() {
          // The verb depends on both the mode and the holder: with usesHave a code 0 holder gets
          // "have" and any other holder gets "has"; without it every holder gets "could have".
          if (usesHave) {
               if (holder.getCode() == 0) {
                    name = holder.getFullName() + " have";
               }
               else {
                    name = holder.getFullName() + " has";
               }
          }
          else {
               name = holder.getFullName() + " could have";
          }

          // name is rebuilt from scratch on each call, so it reflects the current holder, suit
          // term and counts; parseSuitRule assembles the same text, and the two must stay in step.
          name += " " + suitTerm.getFullName() + " blocked with ";
          name += buildLowCardText();
     }

     //-----------------------------------------------------------------
     //- buildLowCardText
     //-----------------------------------------------------------------
     public String buildLowCardText() {

          // For counts "2+", "0" and "1" this yields "2+ high 0 mid and 1 low card"; any low count
          // other than "1" takes the plural "cards".
          String rule = highCard + " high " + midCard + " mid and ";
          if (lowCards == "1") {
               rule += lowCards + " low card";
          }
          else {
               rule += lowCards + " low cards";
          }

          return rule;
     }

     //-----------------------------------------------------------------
     //- describeRange
     //-----------------------------------------------------------------
     public String describeRange() {
          // Short form without the card/cards word, e.g. "1 high 0+ mid and 2 low".
          return highCard + " high " + midCard + " mid and " + lowCards + " low";
     }

     //-----------------------------------------------------------------
     //- setSelected
     //-----------------------------------------------------------------
     @Override
     public void setSelected(boolean yes) {
          // Without a holder, selection is ignored; otherwise the selection goes to the holder and
          // the name is rebuilt from the holder's current full name.
          if (holder == null) return;
          holder.setSelected(yes);
          rebuildDescription();
     }

     //-----------------------------------------------------------------
     //- isSingularHolder
     //-----------------------------------------------------------------
     public boolean isSingularHolder() {
          // The same code 0 test that picks "have" over "has" in rebuildDescription and
          // haveChoices.
          return (holder.getCode() == 0);
     }

     //-----------------------------------------------------------------
     //- isEnabled
     //-----------------------------------------------------------------
     @Override
     public boolean isEnabled() {
          // Enabled state comes entirely from the suit term.
          return suitTerm.isEnabled();
     }

     //-----------------------------------------------------------------
     //- isSupported
     //-----------------------------------------------------------------
     @Override
     public boolean isSupported(String tempName) {
          return suitTerm.isSupported(tempName);
     }

     //-----------------------------------------------------------------
     //- matches
     //-----------------------------------------------------------------
     @Override
     public boolean matches(String name, String value) {
          // Only the suit term is matched; on a match the description is rebuilt before true is
          // returned.
          if (!suitTerm.matches(name, value)) return false;
          rebuildDescription();
          return true;
     }

     //-----------------------------------------------------------------
     //- buildLines
     //-----------------------------------------------------------------
     @Override
     public String[] buildLines(Ruleset rules, TextBlock variable) {

          // A nested variable under this one in the text block takes precedence and supplies its
          // own choices; only when there is none do the subject codes below apply.
          Variable child = variable.getNextVariable(this);
          if (child != null)  {
               return child.buildLines(rules, variable);
          }

          // applyChoice routes the selected text back using these same codes; any code not listed
          // yields no choices.
          switch (variable.subject) {
          case 28:
               return buildChoices(rules, variable, true);

          case 29:
               return buildChoices(rules, variable, false);

          case 9:
               return yesNoChoices();

          case 1:
               return highCardChoices();

          case 2:
               return midCardChoices();

          case 3:
               return lowCardChoices();

          case 4:
               return haveChoices();
          }

          return EMPTY_STRINGS;
     }

     //-----------------------------------------------------------------
     //- buildChoices
     //-----------------------------------------------------------------
     private String[] buildChoices(Ruleset rules, TextBlock variable, boolean inBids) {

          // Entries appear in list order: the popup options first when inBids is true, then three
          // fixed groups of four (seat, play role, trick position), twelve fixed entries in all.
          Vector optionSpecs = new Vector();

          if (inBids) {
               PopupMenuOptions.addOptions(this, variable, optionSpecs);
          }
          // The self and partner names come from the ruleset options; the other ten entries are
          // fixed text.
          optionSpecs.addElement(rules.options.getSelfLongName());
          optionSpecs.addElement("left opponent");
          optionSpecs.addElement(rules.options.getPartnerName());
          optionSpecs.addElement("right opponent");

          optionSpecs.addElement("declarer");
          optionSpecs.addElement("left defender");
          optionSpecs.addElement("dummy");
          optionSpecs.addElement("right defender");

          optionSpecs.addElement("leader");
          optionSpecs.addElement("second hand");
          optionSpecs.addElement("third hand");
          optionSpecs.addElement("fourth hand");

          // copyInto fills a String array sized exactly to the vector.
          String[] labels = new String[optionSpecs.size()];
          optionSpecs.copyInto(labels);
          return labels;
     }

     //-----------------------------------------------------------------
     //- highCardChoices
     //-----------------------------------------------------------------
     private String[] highCardChoices() {
          // High and mid counts share one label set, so both accept the same values; low counts
          // use MINOR_LABELS instead.
          return LEVEL_LABELS;
     }

     //-----------------------------------------------------------------
     //- midCardChoices
     //-----------------------------------------------------------------
     private String[] midCardChoices() {
          return LEVEL_LABELS;
     }

     //-----------------------------------------------------------------
     //- lowCardChoices
     //-----------------------------------------------------------------
     private String[] lowCardChoices() {
          return MINOR_LABELS;
     }

     //-----------------------------------------------------------------
     //- haveChoices
     //-----------------------------------------------------------------
     private String[] haveChoices() {

          // The first entry matches what rebuildDescription prints for this holder, so the menu
          // offers "have" or "has" but never both; setHaveFlag accepts either.
          String[] choices = new String[2];

          if (holder.getCode() == 0) {
               choices[0] = "have";
          }
          else {
               choices[0] = "has";
          }
          choices[1] = "could have";
          return choices;
     }

     //-----------------------------------------------------------------
     //- yesNoChoices
     //-----------------------------------------------------------------
     private String[] yesNoChoices() {
          String[] descriptions = new String[2];
          descriptions[0] = "yes";
          descriptions[1] = "no";

          return descriptions;
     }

     //-----------------------------------------------------------------
     //- getDefaultOption
     //-----------------------------------------------------------------
     @Override
     public String getDefaultOption(Ruleset rules, IfRule rule, Player player) {
          // The default is always "yes", whatever the rules, rule or player.
          return "yes";
     }

     //-----------------------------------------------------------------
     //- getLines
     //-----------------------------------------------------------------
     @Override
     public String[] getLines() {
          return isPhrases;
     }

     //-----------------------------------------------------------------
     //- getHolder
     //-----------------------------------------------------------------
     public PlayerDesignation getHolder() {
          return holder;
     }

     //-----------------------------------------------------------------
     //- describeHolder
     //-----------------------------------------------------------------
     public String describeHolder() {
          // A null holder gives an empty string instead of a name.
          if (holder == null) return "";
          return holder.getFullName();
     }

     //-----------------------------------------------------------------
     //- getSuitLabel
     //-----------------------------------------------------------------
     @Override
     public String getSuitLabel() {
          // A null suit term yields an empty string here and in getPartnerName.
          if (suitTerm == null) return "";
          return suitTerm.getSuitLabel();
     }

     //-----------------------------------------------------------------
     //- getPartnerName
     //-----------------------------------------------------------------
     @Override
     public String getPartnerName() {
          if (suitTerm == null) return "";
          // Returns the suit term's key, the same key handleAction looks up among
          // SUIT_NAMES_PLURAL_4.
          return suitTerm.getKey();
     }

     //-----------------------------------------------------------------
     //- getComponent
     //-----------------------------------------------------------------
     @Override
     public HoldingsHandler getComponent() {
          return suitTerm;
     }
     
     public BridgeHandView getParent() {
    	 
    	 // Without a suit term there is no parent view to return.
    	 if(suitTerm == null) {    		 
    		 return null;
    	 } else {
    		 return suitTerm.getParent(); 
    	 }
    	 
     }

     //-----------------------------------------------------------------
     //- getHighCard
     //-----------------------------------------------------------------
     public String getHighCard() {
          return highCard;
     }

     //-----------------------------------------------------------------
     //- getMidCard
     //-----------------------------------------------------------------
     public String getMidCard() {
          return midCard;
     }

     //-----------------------------------------------------------------
     //- getLowCards
     //-----------------------------------------------------------------
     public String getLowCards() {
          return lowCards;
     }

     //-----------------------------------------------------------------
     //- isUsesHave
     //-----------------------------------------------------------------
     public boolean isUsesHave() {
          return usesHave;
     }

     //-----------------------------------------------------------------
     //- handleAction
     //-----------------------------------------------------------------
     @Override
     public void handleAction(Player player) {

          // Evaluation starts from a resolved "no", so an unknown suit or a null block leaves that
          // result; only a matching block flips it.
          status = "no";
          resolved = true;

          // The holder is resolved against the player first, because its target supplies the trick
          // count that selects the row of the bounds table.
          holder.handleAction(player);
          int trickCount = holder.getTarget().getTrickCount();

          BridgeHand bounds;
          // There are four tables: usesHave chooses bidding or playing bounds, and boundsMode
          // chooses the actual table when it is "actual" and the inferred one otherwise.
          if (usesHave) {
               if (BridgeGameMain.iniSettings.boundsMode == "actual") {
                    bounds = ((BridgePlayer) player).getBiddingBounds();
               }
               else {
                    bounds = ((BridgePlayer) player).getBiddingInferredBounds();
               }
          }
          else {
               if (BridgeGameMain.iniSettings.boundsMode == "actual") {
                    bounds = ((BridgePlayer) player).getPlayingBounds();
               }
               else {
                    bounds = ((BridgePlayer) player).getPlayingInferredBounds();
               }
          }

          // The suit term is resolved next; its key is then looked up among the four plural suit
          // names to find a column.
          suitTerm.handleAction(player);
          String suitName = suitTerm.getKey();
          int suitIdx = TextUtils.indexOfIdentity(suitName, SUIT_NAMES_PLURAL_4);

          // A concrete suit checks one block only. Keys outside the four names fall to the label
          // checks below, and a label that is neither "any suit" nor "all suits" leaves "no".
          if (suitIdx > -1) {
               PriorityLevels suitBlock =
                         bounds.blocks[trickCount][suitIdx];                                       
               if(suitBlock != null) {
                    
                    lastCardName = suitBlock.describe();
                    
                    if(matchesCardRanges(suitBlock)) {
                         status = "yes";
                    }
               
               }

          }
          else if (suitTerm.getSuitLabel() == "any suit") {
               // For "any suit" the four blocks are tried in order and the first match returns
               // "yes"; lastCardName then names that block, and if none match it names the last
               // non-null block tried.
               PriorityLevels suitBlock;

               for (int idx = 0; idx < 4; idx++) {
                    suitBlock = bounds.blocks[trickCount][idx];
                    
                    if (suitBlock != null) {
                         lastCardName = suitBlock.describe(); 
                         
                         if (matchesCardRanges(suitBlock)) {
                              status = "yes";
                              return;
                         }
                    }
               }
          }
          else if (suitTerm.getSuitLabel() == "all suits") {
               // For "all suits" status starts at "yes" and the first non-matching block returns
               // "no"; null blocks are skipped, so a row with no blocks at all counts as "yes".
               PriorityLevels suitBlock;
               status = "yes";

               for (int suitId = 0; suitId < 4; suitId++) {
                    suitBlock = bounds.blocks[trickCount][suitId];
                    if (suitBlock != null) {
                         lastCardName = suitBlock.describe();
                        
                         if (!matchesCardRanges(suitBlock)) {
                              status = "no";
                              return;
                         }
                    }
               }
          }
     }

     //-----------------------------------------------------------------
     //- matchesCardRanges
     //-----------------------------------------------------------------
     private boolean matchesCardRanges(PriorityLevels suitBlock) {

          String comparison;
          int blockCount;

          // Each of the three levels must score a hit: level 1 compares highCard with high2, level
          // 2 compares midCard with mid2, and level 3 compares lowCards with low2.
          int hits = 0;
          for(int suitLevel = 1; suitLevel < 4; suitLevel++) {
               if (suitLevel == 1) {
                    comparison = highCard;
                    blockCount = suitBlock.high2;
               }
               else if (suitLevel == 2) {
                    comparison = midCard;
                    blockCount = suitBlock.mid2;
               }
               else {
                    comparison = lowCards;
                    blockCount = suitBlock.low2;
               }

               // Plain labels test equality and "+" labels set a lower bound, with "0+" accepting
               // any count above -1. A label outside these six scores no hit, so the whole match
               // fails. Example: "1+", "0", "2" against high2 2, mid2 0, low2 2 hits three times
               // and matches; low2 3 would miss the exact "2".
               if (comparison == "0") {
                    if (blockCount == 0) hits++;
               }
               else if (comparison == "0+") {
                    if (blockCount > -1) hits++;
               }
               else if (comparison == "1") {
                    if (blockCount == 1) hits++;
               }
               else if (comparison == "1+") {
                    if (blockCount >= 1) hits++;
               }
               else if (comparison == "2") {
                    if (blockCount == 2) hits++;
               }
               else if (comparison == "2+") {
                    if (blockCount >= 2) hits++;
               }
          }

          // Only three hits, one per level, count as a match.
          if (hits == 3) return true;
          return false;
     }

     //-----------------------------------------------------------------
     //- applyChoice
     //-----------------------------------------------------------------
     @Override
     public boolean applyChoice(Ruleset rules, EditSessionFrame talksVar, TextBlock variable) {

          // A nested variable gets the choice first; if it rejects it, the text is tried as a new
          // suit for this condition before the subject codes are consulted.
          Variable child = variable.getNextVariable(this);

          boolean isValid = false;
          if (child != null)  {
               isValid = child.applyChoice(rules, talksVar, variable);
               if (!isValid) {
                    isValid = bindSuit(rules, variable.changeText);
               }
          }
          // The codes mirror buildLines: 1 to 3 set the counts, 4 sets the verb, 9 sets the if
          // rule's right side, and 28 and 29 both rebind the holder.
          if (!isValid) {
               switch (variable.subject) {
               case 1:
                    isValid = setHighCard(variable.changeText);
                    break;

               case 2:
                    isValid = setMidCard(variable.changeText);
                    break;

               case 3:
                    isValid = setLowCards(variable.changeText);
                    break;

               case 4:
                    isValid = setHaveFlag(variable.changeText);
                    break;

               case 9:
                    isValid = triggerAction(variable);
                    break;

               case 28:
                    isValid = bindHolder(rules, variable.changeText);
                    break;

               case 29:
                    isValid = bindHolder(rules, variable.changeText);
                    break;
               }
          }
          // The name is rebuilt only after an accepted change, so a rejected choice leaves the
          // description as it was.
          if (isValid) {
               rebuildDescription();
          }
          return isValid;
     }

     //-------------------------------------p--------------------------
     //- bindSuit
     //-----------------------------------------------------------------
     private boolean bindSuit(Ruleset rules, String description) {

          // The phrase is first mapped through the ruleset's translation sources and targets; an
          // empty result rejects the choice.
          String fullName = PhraseTranslator.translatePhrase(description,
                                 rules.options.translationSources, rules.options.translationTargets);
          if (fullName == "") return false;

          // A ValueToken from the suit parser counts as failure and leaves suitTerm unchanged.
          Variable newSymbol = NodeFactory.parseSuit(fullName, rules, false);
          if (newSymbol instanceof ValueToken) return false;

          suitTerm = (HoldingsHandler) newSymbol;
          return true;
     }

     //-----------------------------------------------------------------
     //- bindHolder
     //-----------------------------------------------------------------
     private boolean bindHolder(Ruleset rules, String description) {

          // Players follow the same pattern: a ValueToken result rejects the text and keeps the
          // current holder.
          Variable newNode = NodeFactory.parsePlayer(description, rules);
          if (newNode instanceof ValueToken) return false;

          holder = (PlayerDesignation) newNode;
          return true;
     }

     //-----------------------------------------------------------------
     //- setHighCard
     //-----------------------------------------------------------------
     private boolean setHighCard(String description) {
          // Only entries of LEVEL_LABELS are accepted; anything else leaves highCard unchanged and
          // reports failure.
          if (TextUtils.indexOfIdentity(description, LEVEL_LABELS) == -1) {
               return false;
          }
          highCard = description;
          return true;
     }

     //-----------------------------------------------------------------
     //- setMidCard
     //-----------------------------------------------------------------
     private boolean setMidCard(String description) {
          // Same check as setHighCard, applied to the mid count.
          if (TextUtils.indexOfIdentity(description, LEVEL_LABELS) == -1) {
               return false;
          }
          midCard = description;
          return true;
     }

     //-----------------------------------------------------------------
     //- setLowCards
     //-----------------------------------------------------------------
     private boolean setLowCards(String description) {
          // The low count is checked against MINOR_LABELS, a different set from the high and mid
          // counts.
          if (TextUtils.indexOfIdentity(description, MINOR_LABELS) == -1) {
               return false;
          }
          lowCards = description;
          return true;
     }

     //-----------------------------------------------------------------
     //- setHaveFlag
     //-----------------------------------------------------------------
     private boolean setHaveFlag(String description) {

          // "has" and "have" both set usesHave; which of the two was chosen is not kept, because
          // the holder's code decides the form when the name is rebuilt.
          if (description == "has" || description == "have") {
               usesHave = true;
          }
          else if (description == "could have") {
               usesHave = false;
          }
          else {
               return false;
          }
          return true;
     }

     //-----------------------------------------------------------------
     //- triggerAction
     //-----------------------------------------------------------------
     private boolean triggerAction(TextBlock variable) {
          // The yes/no choice is written into the comparison of the enclosing IfRule rather than
          // into this object, and is always reported as accepted; variable.rule must be an IfRule
          // for the cast.
          Condition otherView = ((IfRule) variable.rule).getComparison();
          otherView.setRightFromText(variable.changeText, null);

          return true;
     }

     //-----------------------------------------------------------------
     //- parseRightSide
     //-----------------------------------------------------------------
     @Override
     public Variable parseRightSide(ParseBlock parser) {

          // The right side must be one of NO_YES_LABELS; anything else returns a ValueToken
          // carrying an error message instead of a parsed node.
          if (!TextUtils.isInList(parser.description, NO_YES_LABELS)) {
               return new ValueToken(name + " (bbvxblocked) does not use " +
                              parser.description + " for the right side of an if rule");
          }

          // The suit-rule parser runs next. If the parser cannot advance afterwards, whatever it
          // left in nextBlock is logged to the active game log and returned; otherwise the
          // superclass continues.
          SuitSpecifier.parseSuitRule(parser);
          if (!parser.advance()) {
               BridgeGameMain.gameLog.addToActive(parser.nextBlock);
               return parser.nextBlock;
          }

          return super.parseRightSide(parser);
     }

     //-----------------------------------------------------------------
     //- parseSuitRule
     //-----------------------------------------------------------------
     public static void parseSuitRule(ParseBlock parser) {

          // A parse is only attempted from the first word. Every failure below resets currWord to
          // 0 so the caller can try other phrase parsers from the start, and leaves nextBlock
          // null.
          if (parser.currWord != 0) return;
          if (parser.remainingWords() < 12) return;

          // The player parser reports through nextBlock, which is cleared once the holder is taken
          // so it is free for the suit parsers.
          PlayerDesignation.parseSuitRule(parser);
          if (parser.nextBlock == null) {
               parser.currWord = 0;
               return;
          }
          PlayerDesignation holder = (PlayerDesignation) parser.nextBlock;
          parser.nextBlock = null;

          if (parser.remainingWords() < 11) {
               parser.currWord = 0;
               return;
          }

          boolean usesHave;
          // "has" or "have" consumes one word and sets usesHave; "could" followed by "has" or
          // "have" consumes two words and clears it.
          if (parser.words[parser.currWord] == "has" ||
                   parser.words[parser.currWord + 0] == "have") {

               usesHave = true;
               parser.currWord++;
          }
          else if (parser.words[parser.currWord] == "could" &&
                        (parser.words[parser.currWord + 1] == "has" ||
                              parser.words[parser.currWord + 1] == "have")) {
               usesHave = false;
               parser.currWord += 2;
          }
          else {
               parser.currWord = 0;
               return;
          }

          // The suit parsers are tried in this order, and the first one to set nextBlock supplies
          // the suit handler.
          SuitBid3.parseSuitRule(parser);
          if (parser.nextBlock == null) {
               NamedSuit.parseSuitRule(parser);
               if (parser.nextBlock == null) {
                    SuitReference.parseSuitRule(parser);
                    if (parser.nextBlock == null) {
                         BeatRule.parseSuitRule(parser);
                    }
               }
          }
          if (parser.nextBlock == null) {
               parser.currWord = 0;
               parser.nextBlock = null;
               return;
          }
          HoldingsHandler suitHandler = (HoldingsHandler) parser.nextBlock;
          parser.nextBlock = null;

          String highCounts, midCounts, lowCounts;
          // A full tail is exactly ten words, "blocked with H high M mid and L low card(s)", all
          // read by position below, so fewer than ten remaining means no match.
          if (parser.remainingWords() < 10) {
               parser.currWord = 0;
               return;
          }

          if (parser.words[parser.currWord] == "blocked" &&
                   parser.words[parser.currWord + 1] == "with") {
               parser.currWord += 2;
          }
          else {
               parser.currWord = 0;
               return;
          }

          // High and mid counts must be LEVEL_LABELS entries and the low count a MINOR_LABELS
          // entry, the same rules the setters apply during editing.
          int levelIdx = TextUtils.indexOfIdentity(parser.words[parser.currWord],
                              LEVEL_LABELS);
          if (levelIdx == -1) {
               parser.currWord = 0;
               return;
          }
          highCounts = parser.words[parser.currWord];
          parser.currWord++;

          if (parser.words[parser.currWord] != "high") {
               parser.currWord = 0;
               return;
          }
          parser.currWord++;

          levelIdx = TextUtils.indexOfIdentity(parser.words[parser.currWord],
                              LEVEL_LABELS);
          if (levelIdx == -1) {
               parser.currWord = 0;
               return;
          }
          midCounts = parser.words[parser.currWord];
          parser.currWord++;

          if (parser.words[parser.currWord] != "mid") {
               parser.currWord = 0;
               return;
          }
          parser.currWord++;

          if (parser.words[parser.currWord] != "and") {
               parser.currWord = 0;
               return;
          }
          parser.currWord++;

          int minorIdx = TextUtils.indexOfIdentity(parser.words[parser.currWord],
                              MINOR_LABELS);
          if (minorIdx == -1) {
               parser.currWord = 0;
               return;
          }
          lowCounts = parser.words[parser.currWord];
          parser.currWord++;

          if (parser.words[parser.currWord] != "low") {
               parser.currWord = 0;
               return;
          }
          parser.currWord++;

          // Singular and plural are both accepted whatever the count; the built name chooses the
          // form itself.
          if (parser.words[parser.currWord] == "card" ||
                   parser.words[parser.currWord] == "cards") {
               parser.currWord++;
          }
          else {
               parser.currWord = 0;
               return;
          }

          // Builds the same text as rebuildDescription and buildLowCardText, so a parsed rule and
          // an edited one read alike.
          String name;
          if (usesHave) {
               if (holder.getCode() == 0) {
                    name = holder.getFullName() + " have";
               }
               else {
                    name = holder.getFullName() + " has";
               }
          }
          else {
               name = holder.getFullName() + " could have";
          }

          name += " " + suitHandler.getFullName() + " blocked with ";

          name += highCounts + " high " + midCounts + " mid and ";
          if (lowCounts == "1") {
               name += lowCounts + " low card";
          }
          else {
               name += lowCounts + " low cards";
          }

          // On success currWord rests just past the last word, and the new block is handed back in
          // nextBlock.
          parser.nextBlock = new HighMidLowBlock(name, holder, suitHandler, highCounts,
                                   midCounts, lowCounts, usesHave);
     }
     
}
