/**
 * SuitLengthClause: compares against suit length.
 */
public class SuitLengthClause extends Variable 
        implements BridgeConstants2, BiddingSystemStrings {

    // fields:
    /** which kind of suit length to use */
    private boolean lengthOnly;
    
    /** the expression tested against */
    private NamedItem countExpr;
    
    /** the value yielded when the test passes */
    private NamedItem valueExpr;


    // constructors:
    public SuitLengthClause(String name, boolean lengthOnly, NamedItem countExpr, NamedItem valueExpr) {
        super(name);
        this.lengthOnly = lengthOnly;
        this.countExpr = countExpr;
        this.valueExpr = valueExpr;
       }

    // overrides of Variable:
    /**
     * Rebuilds the name from the keyword and the subexpressions.
     */
    public void updateName() {
        if (lengthOnly) {
            name = "suit length " + countExpr.getFullName() + " " + valueExpr.getFullName();
            }
        else {
            name = "suit length dealt " + countExpr.getFullName() + " " + valueExpr.getFullName();
            }
        }
    
    // overrides of Clause:    
    /**
     * Generates application-specific lines for this terminal.
     *
     * @param ts  the parent text stripe associated with this object
     * @return plain-language line(s) representing this object
     */
    @Override
    public String[] buildLines(Ruleset set, TextBlock ts) {
        String[] out;
        switch (ts.subject) {
            // Subjects 1 to 3 match those handled by applyChoice(): keyword, count, and value.
            case 1:
                out = defaultKeywords();
                break;
            case 2:
                out = countNamesOrMore;
                break;
            case 3:
                // This cast assumes the enclosing group of a value subject is a MacroCounter.
                MacroCounter parent = 
                        (MacroCounter) ts.rule.findEnclosingGroup();
                out = parent.getValues();
                break;
            default:
                out = EMPTY_STRINGS;
                break;
            }
        return out;
        }


    /**
     * Lists both keyword variants of this clause.
     *
     * @return "suit length" followed by "suit length dealt"
     */
    private String[] defaultKeywords() {
        String[] keys = new String[2];
        keys[0] = "suit length";
        keys[1] = "suit length dealt";
        return keys;
        }


    /**
     * Yields the keyword for this clause.
     *
     * @return "suit length" (if appropriate) else "suit length dealt"
     */
    public String getKeyword() {
        String out;
        if (lengthOnly) {
            out = "suit length";
            }
        else {
            out = "suit length dealt";
            }
        return out;
        }


    /**
     * Getter.
     *
     * @return the count expression
     */
    public NamedItem getCountExpr() {
        return countExpr;
        }


    /**
     * Getter.
     *
     * @return tested value, formatted without decimals
     */
    public String getCountText() {
        return Integer.toString((int) countExpr.getScore());
        }


    /**
     * Delegates to the count expression.
     *
     * @return the count expression's isPlayable() result
     */
    public boolean isCountLocked() {
        return countExpr.isPlayable();
        }


    /**
     * Delegates to the count expression.
     *
     * @return the count expression's isReady() result
     */
    public boolean isCountConstant() {
        return countExpr.isReady();
        }


    /**
     * Getter.
     *
     * @return the value expression
     */
    public NamedItem getValueExpr() {
        return valueExpr;
        }


    /**
     * Setter for the value expression.
     *
     * @param n the expression 
     */
    public void setValueExpr(NamedItem n) {
        valueExpr = n;
        }


    /**
     * Getter.
     *
     * @return the value expression as text
     */
    public String describeValue() {
        return valueExpr.toString();
        }

        
    /**
     * Evaluates the hand and sets the internal result to the value 
     * expression's score, based on whether the suit size is within limits.
     *
     * @param rec record of bidding contract to be tested
     */
    @Override
    public void setStatusResolved(BidRecord rec) {
        Tally tally = rec.tally;
        // The count score is truncated to an int, so 4.7 compares as 4.
        int reference = (int) countExpr.getScore();
        double result = 0;
        int suitSize = 0;
        if (lengthOnly) {
            // The suit size is the link's trick count or length, plus the record depth; for
            // example a length of 5 at depth 1 gives 6.
            suitSize = rec.link.getTrickCount() 
                    + rec.depth;
            }
        else {
            suitSize = rec.link.length()
                    + rec.depth;
            }
        boolean boo = false;
        // A range count tests for an exact length; a bid count tests for at least or at most the
        // reference, chosen by its isPlayable() flag.
        if (countExpr instanceof BidRange2) {
            boo = (reference == suitSize);
            }
        else if (((Bid2) countExpr).isPlayable()) {
            boo = (suitSize >= reference);
            }
        else {
            boo = (suitSize <= reference);
            }
        // A passed test yields the value expression's score and marks the record; a failed test
        // leaves the result at 0.
        if (boo) {
            result = valueExpr.getScore();
            rec.redoubled = true;
            }
        status = Counters.formatDouble(result);
        /* propagate the number to the tally */
        tally.applyOperation(rec, result);
        }         
        

    // filters:
    /**
     * Sets the length kind from the chosen keyword.
     *
     * @return true always
     */
    public boolean matchKeyword(TextBlock tb) {
        // The chosen text is compared by reference, so any text not identical to this literal
        // selects the dealt length.
        if (tb.changeText == "suit length") {
            lengthOnly = true;
            }
        else {
            lengthOnly = false;
            }
        return true;
        }


    /**
     * Adjusts the variable to a new comparison for the tested count.
     *
     * @param rules  ruleset for allowing bidding-space expressions
     * @param tb text block with the text value for the test
     * @return true if a valid replacement is possible
     */
    private boolean bindCountExpr(Ruleset rules, TextBlock tb) {
        boolean out = false;
        // A count word is mapped to its symbol before parsing, so both the word and the symbol
        // form are accepted.
        String text = resolveKeyword(tb.changeText);
        Variable v = NodeFactory.parseStepType(text, rules);
        // Only bids and ranges are accepted as counts, matching the types setStatusResolved() can
        // test.
        if (v instanceof Bid2 || v instanceof BidRange2) {
            countExpr = (NamedItem) v;
            out = true;
            }
        return out;
        }


    /**
     * Maps a count word to its symbol, or returns the text unchanged
     * if it is not a known count word.
     * 
     * @param s  from text block
     */
    private String resolveKeyword(String s) {
        // The index into countNamesOrMore is reused for countSymbolNames, so the two arrays must
        // stay aligned.
        int n = TextUtils.indexOfIgnoreCase(s, countNamesOrMore);
        String out = s;
        if (n == -1) {
            // pass
            }
        else {
            out = countSymbolNames[n];
            }
        return out;
        }


    /**
     * Adjusts the variable to a new value expression.
     *
     * @param rules  ruleset for allowing bidding-space expressions
     * @param tb text block with the text value for the test
     * @return true if a valid replacement is possible
     */
    private boolean bindValueExpr(Ruleset rules, TextBlock tb) {
        boolean out = false;
        String text = tb.changeText;
        Variable v = NodeFactory.parseStepType(text, rules);
        if (v instanceof BidRange2) {
            valueExpr = (NamedItem) v;
            out = true;
            }
        return out;
        }


    /**
     * Changes the value of a selected sub-expression.
     *
     * @param tb contains the parent rule, subject id, 
     * and the word to replace a selected sub-expression (a keyword)
     * @param rules  ruleset for allowing bidding-space expressions
     * @return true if the operator was a valid replacement
     */
    @Override
    public boolean applyChoice(Ruleset rules, EditSessionFrame frame, TextBlock tb) {
        boolean out = false;
        
        switch (tb.subject) {
            case 1: 
                out = matchKeyword(tb);
                break;
            case 2:
                out = bindCountExpr(rules, tb);
                break;
            case 3:
                out = bindValueExpr(rules, tb);
                break;
            default: 
                out = false;
                break;
            }
        // The name is rebuilt only after a successful change, so a rejected choice leaves it as it
        // was.
        if (out) {
            updateName();
            }
        return out;
        }
    

    // static:
    /**
     * Parses a suit length clause into the parse block's next block.
     *     
     * @param pb parse position and context
     */ 
    public static void parseSuitRule(ParseBlock pb) {
        // The clause is recognised only at the first word of the block; anywhere else it leaves
        // the parse untouched.
        if (pb.currWord != 0) {
            return;
            }
        else if (pb.remainingWords() < 4) {
            // needs four words
            return;
            }
        int start = pb.currWord;
        // Words are compared with ==, so this matches only when the word array holds the same
        // String instances as these literals.
        if (pb.words[pb.currWord] == "suit"
                && pb.words[pb.currWord + 1] == "length") {
            pb.currWord += 2;
            boolean lengthOnly = true;
            // An optional "dealt" after "suit length" selects the dealt length and clears
            // lengthOnly.
            if (pb.words[pb.currWord] == "dealt") {
                lengthOnly = false;
                pb.currWord++;
                }
            // The count may be a single bid or a range; the range parser is tried only when the
            // bid parser produced nothing.
            Bid2.parseSuitRule(pb);
            if (pb.nextBlock == null) {
                BidRange2.parseSuitRule(pb);
                }
            if (pb.nextBlock == null) {
                // Every failure path rewinds to the start word so other parsers can retry from the
                // same position.
                pb.currWord = start;
                return;
                }
            NamedItem first = (NamedItem) pb.nextBlock;
            pb.nextBlock = null;
            if (pb.remainingWords() < 1) {
                // needs one word
                pb.currWord = start;
                return;
                }
            // The value must be a range and must use up every remaining word, otherwise the whole
            // clause is rejected.
            BidRange2.parseSuitRule(pb);
            if (pb.nextBlock != null && pb.remainingWords() == 0) {
                // successful
                pb.nextBlock = new SuitLengthClause(pb.description,
                        lengthOnly, first, (NamedItem) pb.nextBlock);
                }
            else {
                pb.currWord = start;
                pb.nextBlock = null;
                return;
                }
            }
        else {
            // pass
            }
        }
    } // end class
