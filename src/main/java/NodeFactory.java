/**
 * Turns a short text phrase plus a Ruleset into a Variable node by trying static parseSuitRule
 * parsers in a fixed priority order and keeping the first result left in the ParseBlock's
 * nextBlock. Every String entry point first wraps the text in a ParseBlock and returns a
 * ValueToken carrying a message for empty text, and ValueToken messages also report failed
 * matches. Most paths register a successful node with BridgeGameMain.gameLog.addToActive, and some
 * first bind it to the ruleset (applyTo or bindGroup). Fallback chains use two styles: testing
 * nextBlock for null, or calling pb.advance(). Several entry points also reject a match that
 * leaves words unread, either through remainingWords() or by comparing currWord with numWords.
 */
public class NodeFactory implements BridgeTerms, BridgeBidConstants {
    /**
     * Parses the left side of a rule. The name argument picks a dedicated parser for known names.
     * If that parser yields nothing, or the name is not one of them, control drops into the long
     * generic chain below, so a selector name narrows the first attempt without ruling out the
     * others.
     */
    public static Variable parseLeftDescription(String code, Ruleset ruleset, String name) {
        ParseBlock pb = new ParseBlock(code, ruleset);
        // Empty text short-circuits with a ValueToken instead of a parse, so callers always get a
        // Variable back, never an exception, for blank input.
        if (pb.numWords == 0) return new ValueToken("parseLeftDesc empty string");

        // The names "true" and "false" are compared case-insensitively and route to AssessRule.
        // Before logging, the resulting node is bound to the ruleset's group.
        if (name.equalsIgnoreCase("true") || name.equalsIgnoreCase("false")) {
            AssessRule.parseSuitRule(pb);
            // The code reads a false return from advance() as "the last parser produced a node",
            // so only that case returns early. A true return falls through to the next name check
            // and then to the generic chain.
            if (!pb.advance()) {
                // The cast relies on AssessRule.parseSuitRule being the only parser run since the
                // ParseBlock was created, so any node present must come from it.
                AssessRule node = (AssessRule) pb.nextBlock;
                node.bindGroup(pb.ruleset);
                BridgeGameMain.gameLog.addToActive(pb.nextBlock);
                return pb.nextBlock; }}

        // "booltrue"/"boolfalse" select VariantMatcher. These same names are mapped back to plain
        // "true"/"false" in parseRightDescription.
        if (name.equalsIgnoreCase("booltrue") || name.equalsIgnoreCase("boolfalse")) {
            VariantMatcher.parseSuitRule(pb);
            if (!pb.advance()) {
                BridgeGameMain.gameLog.addToActive(pb.nextBlock);
                return pb.nextBlock; }}

        // "attrtrue"/"attrfalse" select NamedAttribute, the same parser parseAttribute uses.
        if (name.equalsIgnoreCase("attrtrue") || name.equalsIgnoreCase("attrfalse")) {
            NamedAttribute.parseSuitRule(pb);
            if (!pb.advance()) {
                BridgeGameMain.gameLog.addToActive(pb.nextBlock);
                return pb.nextBlock; }}

        // Names found in usedNames go to NamedConvention first; the list check runs after the
        // fixed boolean names, so those names win if a list also contains them.
        if (TextUtils.isInList(name, usedNames)) {
            NamedConvention.parseSuitRule(pb);
            if (!pb.advance()) {
                BridgeGameMain.gameLog.addToActive(pb.nextBlock);
                return pb.nextBlock; }}

        // Names in usedIgnoredNames go to ThoughtAction, which parseThought also uses.
        if (TextUtils.isInList(name, usedIgnoredNames)) {
            ThoughtAction.parseSuitRule(pb);
            if (!pb.advance()) {
                BridgeGameMain.gameLog.addToActive(pb.nextBlock);
                return pb.nextBlock; }}

        // try each left-side parser in turn until one consumes the text
        BidPhrase.parseSuitRule(pb);
        // Each advance() gate runs the next parser only when the previous one left no result. The
        // order is the priority: an earlier parser that accepts the text wins even if a later one
        // would also accept it. For example, text accepted by both BidPhrase and NamedSuit always
        // becomes a BidPhrase node.
        if (pb.advance()) PlayerChoice.parseSuitRule(pb);
        if (pb.advance()) NamedTerm.parseSuitRule(pb);
        if (pb.advance()) ImpliedCount.parseSuitRule(pb);
        if (pb.advance()) CountMeaning.parseSuitRule(pb);
        if (pb.advance()) SuitAttributeCount.parseSuitRule(pb);
        if (pb.advance()) BidSuitCall.parseSuitRule(pb);
        if (pb.advance()) SelectionTerm.parseSuitRule(pb);
        if (pb.advance()) SuitPreference.parseSuitRule(pb);
        if (pb.advance()) SuitReference.parseSuitRule(pb);
        if (pb.advance()) BeatRule.parseSuitRule(pb);
        if (pb.advance()) SuitVariable.parseSuitRule(pb);
        if (pb.advance()) SuitBid3.parseSuitRule(pb);
        if (pb.advance()) LevelOfClause.parseSuitRule(pb);
        if (pb.advance()) StepBid.parseSuitRule(pb);
        if (pb.advance()) NamedSuit.parseSuitRule(pb);
        if (pb.advance()) WrappedNoun.parseSuitRule(pb);
        if (pb.advance()) CardPreference.parseSuitRule(pb);
        if (pb.advance()) CardReferencePhrase.parseSuitRule(pb);
        if (pb.advance()) RuleCardPredicate.parseSuitRule(pb);
        if (pb.advance()) LowestCardPush.parseSuitRule(pb);
        if (pb.advance()) CardOnCardPhrase.parseSuitRule(pb);
        if (pb.advance()) FinesseRule.parseSuitRule(pb);
        if (pb.advance()) CardFromTrickRule.parseSuitRule(pb);
        if (pb.advance()) TrickDescription.parseSuitRule(pb);
        if (pb.advance()) LeaderElement.parseSuitRule(pb);
        if (pb.advance()) LengthOption.parseSuitRule(pb);
        if (pb.advance()) SuitLengthCondition.parseSuitRule(pb);
        if (pb.advance()) LengthPhrase.parseSuitRule(pb);
        if (pb.advance()) WinnerBid.parseSuitRule(pb);
        if (pb.advance()) InPhrase.parseSuitRule(pb);
        if (pb.advance()) ImpliedHolding.parseSuitRule(pb);
        if (pb.advance()) NumberPlayedCondition.parseSuitRule(pb);
        if (pb.advance()) VoidShowNode.parseSuitRule(pb);
        if (pb.advance()) PassedOpeningBidRule.parseSuitRule(pb);
        if (pb.advance()) OpenedBiddingRule.parseSuitRule(pb);
        if (pb.advance()) OvercallBid.parseSuitRule(pb);
        if (pb.advance()) PlayedHighLowRule.parseSuitRule(pb);
        if (pb.advance()) PlayNode2.parseSuitRule(pb);
        if (pb.advance()) LedCardRule.parseSuitRule(pb);
        if (pb.advance()) TrickCountCondition.parseSuitRule(pb);
        if (pb.advance()) TricksTakeableRule.parseSuitRule(pb);
        if (pb.advance()) TricksCountRule.parseSuitRule(pb);
        if (pb.advance()) NumberOfRule.parseSuitRule(pb);
        if (pb.advance()) TricksLeftCondition.parseSuitRule(pb);
        if (pb.advance()) EntryCountPhrase.parseSuitRule(pb);
        if (pb.advance()) CreateEntryRule.parseSuitRule(pb);
        if (pb.advance()) StopperHint.parseSuitRule(pb);
        if (pb.advance()) StopperLength.parseSuitRule(pb);
        if (pb.advance()) HighMidLowBlock.parseSuitRule(pb);
        if (pb.advance()) LedOnPhrase.parseSuitRule(pb);
        if (pb.advance()) TimesLedCondition.parseSuitRule(pb);
        if (pb.advance()) CardCountConstraint.parseSuitRule(pb);
        if (pb.advance()) VulnerabilityRule.parseSuitRule(pb);
        if (pb.advance()) LeftOutRule.parseSuitRule(pb);
        if (pb.advance()) CardDistribution.parseSuitRule(pb);
        if (pb.advance()) NumCardsCondition.parseSuitRule(pb);
        // A true result here means every parser in the chain declined the text, so the caller gets
        // a ValueToken message instead of a node.
        if (pb.advance()) return new ValueToken("unknown left variable");
        // Scorer nodes are applied to the ruleset before being returned, so the ruleset already
        // holds their effect when the caller receives them.
        if (pb.nextBlock instanceof Scorer)    ((Scorer)pb.nextBlock).applyTo(pb.ruleset);
        // Placeholder results are still returned but are not added to the active log, unlike every
        // other successful result here.
        if (!(pb.nextBlock instanceof Placeholder)) BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseLeftDescriptionSimple(String code, Ruleset ruleset) {
        // Delegates with an empty name, so no name is given to steer the first attempt.
        return parseLeftDescription(code, ruleset, "");
    }

    /**
     * Parses the right side of a rule by handing the text to the already-parsed left node's
     * parseRightSide. The accepted grammar therefore depends on the left node's type, and nothing
     * is logged here.
     */
    public static Variable parseRightDescription(String code, Ruleset ruleset, Variable left) {
        // The selector words used on the left side are normalised to plain "true"/"false" before
        // parsing. For example, "ATTRFALSE" becomes "false", so parseRightSide never sees the
        // selector forms.
        if (code.equalsIgnoreCase("booltrue"))
            code = "true";
        else if (code.equalsIgnoreCase("boolfalse"))
            code = "false";
        else if (code.equalsIgnoreCase("attrtrue"))
            code = "true";
        else if (code.equalsIgnoreCase("attrfalse"))
            code = "false";
        ParseBlock pb = new ParseBlock(code, ruleset);
        // The emptiness check runs after normalisation, so the selector words always reach
        // parseRightSide as one word.
        if (pb.numWords == 0) return new ValueToken("parseRightDesc empty string");

        return left.parseRightSide(pb);
    }

    /**
     * Accepts only SelectionTerm phrases. The node is returned without being added to the active
     * log.
     */
    public static Variable parseQuality(String str, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(str, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        SelectionTerm.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid quality");
        return pb.nextBlock;
    }

    /**
     * String wrapper: builds the ParseBlock, rejects empty text, then defers to the ParseBlock
     * overload so callers that already hold a block share the same logic.
     */
    public static Variable parseAssessment(String code, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(code, ruleset);
        if (pb.numWords == 0) return new ValueToken("parseAssessment empty string");
        return parseAssessment(pb);
    }

    public static Variable parseAssessment(ParseBlock pb) {
        // Here the node is logged before bindGroup runs, the reverse of the order in
        // parseLeftDescription. The cast relies on AssessRule being the only parser tried.
        AssessRule.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid assessment name");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        AssessRule node = (AssessRule) pb.nextBlock;
        node.bindGroup(pb.ruleset);
        return pb.nextBlock;
    }

    /**
     * Empty text is rejected here, so the ParseBlock overload is only reached with at least one
     * word when called through this method.
     */
    public static Variable parseBoolean(String code, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(code, ruleset);
        if (pb.numWords == 0) return new ValueToken("parseBoolean empty string");
        return parseBoolean(pb);
    }

    public static Variable parseBoolean(ParseBlock pb) {
        // A single parser, VariantMatcher; a null nextBlock means the name was not recognised.
        VariantMatcher.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid boolean variable name");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * Attribute names go through NamedAttribute alone, the same parser the "attrtrue"/"attrfalse"
     * selectors use in parseLeftDescription.
     */
    public static Variable parseAttribute(String name, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(name, ruleset);
        if (pb.numWords == 0) return new ValueToken("parseAttribute empty string");
        return parseAttribute(pb);
    }

    public static Variable parseAttribute(ParseBlock pb) {
        NamedAttribute.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid suit attribute name");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * Adjust-counter values are parsed only as BidConvention, the first parser resolveNotSet tries
     * for "not set".
     */
    public static Variable parseAdjustCounterValue(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        return parseAdjustCounterValue(pb);
    }

    public static Variable parseAdjustCounterValue(ParseBlock pb) {
        BidConvention.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid adjust counter value variable name");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * Has no String overload, so callers must build the ParseBlock (and reject empty text)
     * themselves.
     */
    public static Variable parseConvention(ParseBlock pb) {
        NamedConvention.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid convention name");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * Selections use PlayerChoice, the second parser in the generic left-side chain.
     */
    public static Variable parseSelection(String name, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(name, ruleset);
        if (pb.numWords == 0) return new ValueToken("parseSelection empty string");
        return parseSelection(pb);
    }

    public static Variable parseSelection(ParseBlock pb) {
        PlayerChoice.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid selection name");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * Thoughts use ThoughtAction alone, as the usedIgnoredNames branch of parseLeftDescription
     * does.
     */
    public static Variable parseThought(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        return parseThought(pb);
    }

    public static Variable parseThought(ParseBlock pb) {
        ThoughtAction.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid thought");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseCounter(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        return parseCounter(pb);
    }

    /**
     * NamedTerm results are applied to the ruleset before logging. The cast assumes NamedTerm is
     * the only parser that could have set nextBlock.
     */
    public static Variable parseCounter(ParseBlock pb) {
        NamedTerm.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid counter name");
        ((NamedTerm)pb.nextBlock).applyTo(pb.ruleset);
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * Set-counter operations accept only OperationArgument phrases and have no ParseBlock
     * overload.
     */
    public static Variable parseSetCounterOperation(String name, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(name, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        OperationArgument.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid set counter operation");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseTestCounterValue(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // The exact, case-sensitive text "not set" bypasses the normal counter chain. On this path
        // the method returns pb.nextBlock as it stands, which is null when none of resolveNotSet's
        // parsers matched, rather than a ValueToken.
        if ("not set".equals(text)) {
            resolveNotSet(pb);
            return pb.nextBlock; }

        return parseTestCounterValue(pb);
    }

    /**
     * Tries BidConvention, then BidRange2, then SuitSpecifier. Only a BidRange2 result is added to
     * the active log, so a BidConvention or SuitSpecifier match is returned unlogged.
     */
    private static void resolveNotSet(ParseBlock pb) {
        BidConvention.parseSuitRule(pb);
        if (pb.nextBlock == null) BidRange2.parseSuitRule(pb);
        if (pb.nextBlock == null) SuitSpecifier.parseSuitRule(pb);
        if (pb.nextBlock != null && pb.nextBlock instanceof BidRange2) {
            BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        }
    }

    /**
     * NamedTerm is tried before BidRange2 here, the reverse of parseSetCounterValue. Text both
     * accept therefore parses as NamedTerm for a test but as BidRange2 for a set.
     */
    public static Variable parseTestCounterValue(ParseBlock pb) {
        NamedTerm.parseSuitRule(pb);
        if (pb.nextBlock == null) BidRange2.parseSuitRule(pb);
        if (pb.nextBlock == null) LengthPhrase.parseSuitRule(pb);
        if (pb.nextBlock == null) LengthOption.parseSuitRule(pb);
        if (pb.nextBlock == null) ProbableSplitLength.parseSuitRule(pb);
        if (pb.nextBlock == null) NumberPlayedCondition.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid test counter value name");
        // Any Scorer among these results is applied to the ruleset before logging, matching the
        // left-side chain.
        if (pb.nextBlock instanceof Scorer) ((Scorer)pb.nextBlock).applyTo(pb.ruleset);
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseSetCounterValue(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        return parseSetCounterValue(pb);
    }

    /**
     * Tries twenty parsers in order, starting with BidRange2 and ending with SuitSpecifier. The
     * first to leave a non-null nextBlock is kept; each later line is skipped once one has
     * matched.
     */
    public static Variable parseSetCounterValue(ParseBlock pb) {
        BidRange2.parseSuitRule(pb);
        if (pb.nextBlock == null) NamedTerm.parseSuitRule(pb);
        if (pb.nextBlock == null) ImpliedCount.parseSuitRule(pb);
        if (pb.nextBlock == null) CountMeaning.parseSuitRule(pb);
        if (pb.nextBlock == null) SuitAttributeCount.parseSuitRule(pb);
        if (pb.nextBlock == null) LengthPhrase.parseSuitRule(pb);
        if (pb.nextBlock == null) LengthOption.parseSuitRule(pb);
        if (pb.nextBlock == null) CardCountConstraint.parseSuitRule(pb);
        if (pb.nextBlock == null) ProbableSplitLength.parseSuitRule(pb);
        if (pb.nextBlock == null) TrickCountCondition.parseSuitRule(pb);
        if (pb.nextBlock == null) NumberPlayedCondition.parseSuitRule(pb);
        if (pb.nextBlock == null) TricksTakeableRule.parseSuitRule(pb);
        if (pb.nextBlock == null) TricksCountRule.parseSuitRule(pb);
        if (pb.nextBlock == null) SuitRank.parseSuitRule(pb);
        if (pb.nextBlock == null) NumberOfRule.parseSuitRule(pb);
        if (pb.nextBlock == null) TricksLeftCondition.parseSuitRule(pb);
        if (pb.nextBlock == null) EntryCountPhrase.parseSuitRule(pb);
        if (pb.nextBlock == null) StopperLength.parseSuitRule(pb);
        if (pb.nextBlock == null) TimesLedCondition.parseSuitRule(pb);
        if (pb.nextBlock == null) SuitSpecifier.parseSuitRule(pb);
        // Reached only when all twenty parsers left nextBlock null.
        if (pb.nextBlock == null) return new ValueToken("invalid set counter value variable name");
        if (pb.nextBlock instanceof Scorer) ((Scorer)pb.nextBlock).applyTo(pb.ruleset);
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * Public entry point; the ParseBlock overload is private, so partner counters can only be
     * parsed from a String.
     */
    public static Variable parsePartnerCounter(String name, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(name, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");
        return parsePartnerCounter(pb);
    }

    private static Variable parsePartnerCounter(ParseBlock pb) {
        // The node is logged first and then applied to the ruleset, the opposite order from
        // parseCounter.
        ImpliedCount.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid partner's counter name");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        ((ImpliedCount)pb.nextBlock).applyTo(pb.ruleset);
        return pb.nextBlock;
    }

    public static Variable parsePartnershipCounter(String name, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(name, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");
        return parsePartnershipCounter(pb);
    }

    /**
     * Same shape as parsePartnerCounter, with CountMeaning in place of ImpliedCount and the same
     * log-then-apply order.
     */
    private static Variable parsePartnershipCounter(ParseBlock pb) {
        CountMeaning.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid partnership counter name");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        ((CountMeaning)pb.nextBlock).applyTo(pb.ruleset);
        return pb.nextBlock;
    }

    public static Variable parseBid(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // Bids parse as CompoundTerm; a miss returns the same "bad bid" message as parseBidValue,
        // so the message alone does not show which entry point failed.
        CompoundTerm.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("bad bid");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseBidValue(String code, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(code, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");
        return parseBidValue(pb);
    }

    /**
     * BidPhrase is also the first parser in the generic left-side chain.
     */
    public static Variable parseBidValue(ParseBlock pb) {
        BidPhrase.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("bad bid");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * NamedSuit only, with the result logged.
     */
    public static Variable parseBidSuit(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        NamedSuit.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("bad bid suit");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * Same parser and failure message as parseBidSuit, but the node is returned without being
     * added to the active log.
     */
    public static Variable parseBidSuitValue(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        NamedSuit.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("bad bid suit");
        return pb.nextBlock;
    }

    public static Variable parseLevel(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // BidPhrase2 is the only parser; the failure message repeats the input text for diagnosis.
        BidPhrase2.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown level " + text);
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * Tries five card parsers, starting with CardPreference and ending with FinesseRule. Unlike
     * parseCardVariant it does not set pb.checked and does not try CardOnCardPhrase.
     */
    public static Variable parseCard(String name, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(name, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");
        CardPreference.parseSuitRule(pb);
        if (pb.nextBlock == null) CardReferencePhrase.parseSuitRule(pb);
        if (pb.nextBlock == null) RuleCardPredicate.parseSuitRule(pb);
        if (pb.nextBlock == null) LowestCardPush.parseSuitRule(pb);
        if (pb.nextBlock == null) FinesseRule.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown card " + name);
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * isSource is stored in pb.checked before any parser runs, so each parser in the chain can read
     * it. The chain order sets priority: card phrases come first, suit and bid forms later.
     */
    public static Variable parseCardVariant(String name, Ruleset ruleset, boolean isSource) {

        ParseBlock pb = new ParseBlock(name, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");
        pb.checked = isSource;
        // CardOnCardPhrase leads this chain, while parseCard starts with CardPreference, so the
        // two methods can build different nodes for the same text.
        CardOnCardPhrase.parseSuitRule(pb);
        if (pb.nextBlock == null) RuleCardPredicate.parseSuitRule(pb);
        if (pb.nextBlock == null) LowestCardPush.parseSuitRule(pb);
        if (pb.nextBlock == null) CardPreference.parseSuitRule(pb);
        if (pb.nextBlock == null) CardReferencePhrase.parseSuitRule(pb);
        if (pb.nextBlock == null) FinesseRule.parseSuitRule(pb);
        if (pb.nextBlock == null) CardFromTrickRule.parseSuitRule(pb);
        if (pb.nextBlock == null) TrickDescription.parseSuitRule(pb);
        if (pb.nextBlock == null) SuitBid2.parseSuitRule(pb);
        if (pb.nextBlock == null) PlayerNameArgument.parseSuitRule(pb);
        if (pb.nextBlock == null) SuitTerm.parseSuitRule(pb);
        if (pb.nextBlock == null) BidSuitCall.parseSuitRule(pb);
        if (pb.nextBlock == null) BeatRule.parseSuitRule(pb);
        if (pb.nextBlock == null) SuitPreference.parseSuitRule(pb);
        if (pb.nextBlock == null) SuitOfPhrase.parseSuitRule(pb);
        if (pb.nextBlock == null) SuitVariable.parseSuitRule(pb);
        if (pb.nextBlock == null) LedOnPhrase.parseSuitRule(pb);
        if (pb.nextBlock == null) LevelOfClause.parseSuitRule(pb);
        if (pb.nextBlock == null) BidPhrase2.parseSuitRule(pb);
        if (pb.nextBlock == null) SuitSpecifier.parseSuitRule(pb);
        // Uses the same "unknown card" prefix as parseCard, so the message does not show which of
        // the two chains failed.
        if (pb.nextBlock == null) return new ValueToken("unknown card " + name);
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * Accepts a player only when PlayerDesignation consumes every word.
     */
    public static Variable parsePlayer(String name, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(name, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        PlayerDesignation.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown player " + name);
        // Rejects partial matches. For example, with three words where the parser stops after two,
        // remainingWords() is 1 and the "too many words" ValueToken is returned.
        if (pb.remainingWords() != 0) return new ValueToken("unknown player - too many words " + name);
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * BidSuitCall2 must consume the whole text, using the same remainingWords() test as
     * parsePlayer.
     */
    public static Variable parseSuitNickname(String name, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(name, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        BidSuitCall2.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown suit nickname " + name);
        if (pb.remainingWords() != 0) return new ValueToken("unknown suit nickname - too many words " + name);
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * BidOption4 must match the whole text; a partial match gets its own "too many words" message.
     */
    public static Variable parseOrder(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");
        BidOption4.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown order: "+text);
        if (pb.remainingWords() != 0) return new ValueToken("unknown order - too many words: "+text);
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * CallWord must match the whole text, with the same two failure messages as parseOrder.
     */
    public static Variable parseAuction(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");
        CallWord.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown auction: "+text);
        if (pb.remainingWords() != 0) return new ValueToken("unknown auction - too many words: "+text);
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    // each parser must consume the whole text; otherwise the block is reset and the next one is tried
    public static Variable parseBbvxSuit(String text, Ruleset ruleset) {
        // Tries five parsers in turn: SuitBid2, PlayerNameArgument, SuitTerm, SuitOfPhrase,
        // SuitPreference.
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        SuitBid2.parseSuitRule(pb);
        // Success requires currWord to equal numWords. For example, with three words, a parser
        // that stops after two leaves currWord at 2, so its node is discarded.
        if (pb.nextBlock != null && pb.currWord == pb.numWords) return returnResult(pb.nextBlock);
        // Clearing both fields makes the next parser start at word 0 with no result left over from
        // the failed attempt.
        pb.nextBlock = null;  pb.currWord = 0;

        PlayerNameArgument.parseSuitRule(pb);
        if (pb.nextBlock != null && pb.currWord == pb.numWords) return returnResult(pb.nextBlock);
        pb.nextBlock = null;  pb.currWord = 0;

        SuitTerm.parseSuitRule(pb);
        if (pb.nextBlock != null && pb.currWord == pb.numWords) return returnResult(pb.nextBlock);
        pb.nextBlock = null;  pb.currWord = 0;

        SuitOfPhrase.parseSuitRule(pb);
        if (pb.nextBlock != null && pb.currWord == pb.numWords) return returnResult(pb.nextBlock);
        pb.nextBlock = null;  pb.currWord = 0;

        SuitPreference.parseSuitRule(pb);
       // SuitPreference is the last candidate, so no reset follows; a partial or failed match
       // leads straight to the error token.
       if (pb.nextBlock != null && pb.currWord == pb.numWords) return returnResult(pb.nextBlock);
        return new ValueToken("unknown bbvxsuit: " + text);
    }

    public static Variable parseBbvxStepBid(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // StepBid2 alone; unlike parseBbvxSuit, words left after the match are not rejected.
        StepBid2.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown bbvxstepbid: " + text);
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseBidLevel(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // CompoundTerm first, then StepBid2 through the advance() gate, so a text CompoundTerm
        // accepts never reaches StepBid2.
        CompoundTerm.parseSuitRule(pb);
        if (pb.advance()) StepBid2.parseSuitRule(pb);
        if (pb.advance()) return new ValueToken("unknown level: " + text);
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseLevelValue(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // Tries BidRange2, LevelOfClause, SelectionTerm and SuitSpecifier in that order through
        // advance() gates.
        BidRange2.parseSuitRule(pb);
        if (pb.advance()) LevelOfClause.parseSuitRule(pb);
        if (pb.advance()) SelectionTerm.parseSuitRule(pb);
        if (pb.advance()) SuitSpecifier.parseSuitRule(pb);
        if (pb.advance()) return new ValueToken("unknown level value: " + text);
        // As in parseLeftDescription, a Placeholder result is returned without being logged.
        if (!(pb.nextBlock instanceof Placeholder))  BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * Every candidate must consume the whole text. useNamedTerm adds SuitPreference as a final
     * candidate and is the only flag controlling it.
     */
    public static Variable parseSuit(String text, Ruleset ruleset, boolean useNamedTerm) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // SuitBid3 has the highest priority here; NamedSuit is only tried if SuitBid3 fails or
        // leaves words unread.
        SuitBid3.parseSuitRule(pb);
        if (pb.nextBlock != null && pb.currWord == pb.numWords) return returnResult(pb.nextBlock);
        // The block is reset after each candidate, so every parser starts from the first word
        // with no result left by the previous parser.
        pb.nextBlock = null;  pb.currWord = 0;

        NamedSuit.parseSuitRule(pb);
        if (pb.nextBlock != null && pb.currWord == pb.numWords) return returnResult(pb.nextBlock);
        pb.nextBlock = null;  pb.currWord = 0;

        SuitReference.parseSuitRule(pb);
        if (pb.nextBlock != null && pb.currWord == pb.numWords) return returnResult(pb.nextBlock);
        pb.nextBlock = null;  pb.currWord = 0;

        SuitVariable.parseSuitRule(pb);
        if (pb.nextBlock != null && pb.currWord == pb.numWords) return returnResult(pb.nextBlock);
        pb.nextBlock = null;  pb.currWord = 0;

        BeatRule.parseSuitRule(pb);
        if (pb.nextBlock != null && pb.currWord == pb.numWords) return returnResult(pb.nextBlock);
        pb.nextBlock = null;  pb.currWord = 0;

        BidSuitCall.parseSuitRule(pb);
        if (pb.nextBlock != null && pb.currWord == pb.numWords) return returnResult(pb.nextBlock);
        pb.nextBlock = null;  pb.currWord = 0;

        // With useNamedTerm false, text that only SuitPreference would accept falls through to the
        // "unknown suit" token.
        if (useNamedTerm) {
            SuitPreference.parseSuitRule(pb);
            if (pb.nextBlock != null && pb.currWord == pb.numWords) return returnResult(pb.nextBlock); }

        return new ValueToken("unknown suit: " + text);
    }

    /**
     * Shared success path for the full-match parsers: logs the node and returns the same instance.
     */
    private static Variable returnResult(Variable variable) {
        BridgeGameMain.gameLog.addToActive(variable);
        return variable;
    }

    public static Variable parseCardValue(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // SuitBid, then CardChoice. Neither result is added to the active log.
        SuitBid.parseSuitRule(pb);
        if (pb.advance()) CardChoice.parseSuitRule(pb);
        if (pb.advance()) return new ValueToken("unknown cardv: " + text);
        return pb.nextBlock;
    }

    public static Variable parseCardVx(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // Seven card parsers gated by advance(), led by CardReferencePhrase. As in parseCardValue,
        // the result is returned unlogged.
        CardReferencePhrase.parseSuitRule(pb);
        if (pb.advance()) CardOnCardPhrase.parseSuitRule(pb);
        if (pb.advance()) RuleCardPredicate.parseSuitRule(pb);
        if (pb.advance()) LowestCardPush.parseSuitRule(pb);
        if (pb.advance()) CardPreference.parseSuitRule(pb);
        if (pb.advance()) FinesseRule.parseSuitRule(pb);
        if (pb.advance()) CardFromTrickRule.parseSuitRule(pb);
        if (pb.advance()) return new ValueToken("unknown cardvx: " + text);
        return pb.nextBlock;
    }

    /**
     * Delegates to applyTrick, then turns a null nextBlock into a ValueToken, since applyTrick
     * reports failure only through the block.
     */
    public static Variable parseTrick(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");
        applyTrick(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown trick");
        return pb.nextBlock;
    }

    /**
     * Leaves its result in pb.nextBlock rather than returning it, so callers holding their own
     * ParseBlock can reuse it. Logs only when TrickSelector or LedOnPhrase matched.
     */
    public static void applyTrick(ParseBlock pb) {
        TrickSelector.parseSuitRule(pb);
        if (pb.nextBlock == null) LedOnPhrase.parseSuitRule(pb);
        if (pb.nextBlock != null)  BridgeGameMain.gameLog.addToActive(pb.nextBlock);
    }

    public static Variable parseRank(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // OrdinalHolding must consume the whole text; a match with leftover words returns "invalid
        // rank" rather than "unknown rank".
        OrdinalHolding.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown rank");
        if (pb.remainingWords() != 0) return new ValueToken("invalid rank");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseLoopType(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // ForPhraseArgument alone; leftover words are not checked.
        ForPhraseArgument.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown loop type");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    /**
     * Wraps applyLoopFor the same way parseTrick wraps applyTrick.
     */
    public static Variable parseLoopFor(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");
        applyLoopFor(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown loop for type");
        return pb.nextBlock;
    }

    /**
     * Tries BidChoice, SuitRangeBid, then HandDescription. The result stays in pb.nextBlock and is
     * logged only on a match.
     */
    public static void applyLoopFor(ParseBlock pb) {
        BidChoice.parseSuitRule(pb);
        if (pb.nextBlock == null) SuitRangeBid.parseSuitRule(pb);
        if (pb.nextBlock == null) HandDescription.parseSuitRule(pb);
        if (pb.nextBlock != null)  BridgeGameMain.gameLog.addToActive(pb.nextBlock);
    }

    public static Variable parseCaseType(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // Five parsers, BinaryRule first. WrapperNode is third here, and the only parser used by
        // parseAddType.
        BinaryRule.parseSuitRule(pb);
        if (pb.nextBlock == null) SuitLengthClause.parseSuitRule(pb);
        if (pb.nextBlock == null) WrapperNode.parseSuitRule(pb);
        if (pb.nextBlock == null) ConventionBase.parseSuitRule(pb);
        if (pb.nextBlock == null) PartnerLengthConvention.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown case type");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseAddType(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // Add types accept only WrapperNode, one of the candidates parseCaseType also tries.
        WrapperNode.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown add type");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseRndType(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // RoundingOption is the only parser.
        RoundingOption.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown rnd type");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseLimType(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");
        // DelegatingNode is the only parser.
        DelegatingNode.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown lim type");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseLimVar(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");
        // ReferenceTarget is tried before LimitRule, so text both accept becomes a
        // ReferenceTarget.
        ReferenceTarget.parseSuitRule(pb);
        if (pb.nextBlock == null) LimitRule.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid limvar");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseHolding(String name, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(name, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // HoldingSpec is the only parser; leftover words are not rejected.
        HoldingSpec.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown holding");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseNumber(String name, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(name, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // BidRange2 alone. It is also the fallback for step types and the first choice for
        // set-counter values.
        BidRange2.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("invalid number");
        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

    public static Variable parseStepType(String text, Ruleset ruleset) {
        ParseBlock pb = new ParseBlock(text, ruleset);
        if (pb.numWords == 0) return new ValueToken("empty string");

        // Bid2 is tried before BidRange2, so text both accept yields a Bid2 node.
        Bid2.parseSuitRule(pb);
        if (pb.nextBlock == null) BidRange2.parseSuitRule(pb);
        if (pb.nextBlock == null) return new ValueToken("unknown step type");

        BridgeGameMain.gameLog.addToActive(pb.nextBlock);
        return pb.nextBlock;
    }

}
