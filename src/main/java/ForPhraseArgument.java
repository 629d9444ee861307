/**
 * Wraps an inner AbstractTerm with the keyword "for" or "except for", passing isEnabled,
 * isSupported and matches through to it and rebuilding the display name after a match or an
 * accepted edit. In the editor, buildLines and applyChoice first hand work to the next variable in
 * the TextBlock; only without one does subject 1 offer or set the keyword. parseSuitRule builds
 * the wrapper from a ParseBlock and restores the word position when the rest does not parse.
 * resolveTarget walks a player's suits one result per call, keeping its cursor in the BidRecord
 * passed in, so callers repeat it with the same record until doubled is set.
 */
public class ForPhraseArgument extends Variable implements Cloneable, BridgeConstants2, BridgeTerms, DebugMenuConstants {
	/**
	 * Holds "for" or "except for" when built by parseSuitRule, or any editor text passed through
	 * setKeyword.
	 */
	private String keyword;
	private AbstractTerm innerArgument;
	
    public ForPhraseArgument(String name, String keyword, AbstractTerm innerArgument) {
    	super(name);
    	this.keyword = keyword;
        this.innerArgument = innerArgument;
	}

    //rebuilds the display name from the keyword and the inner argument
    public void updateName() {
        // Any keyword other than "for" gets the "except " prefix; with an inner name "hearts" the
        // name becomes "hearts" or "except hearts".
        if (keyword == "for") {
            name = innerArgument.getFullName();
        } else {
            name = "except " + innerArgument.getFullName();
        }
    }

	public String describe() {
        // Joins keyword and inner name with a colon, e.g. "except for:spades".
        return keyword + ":" + innerArgument.getFullName();
	}

	public String getKeyword() {
        return keyword;
	}
	
	public AbstractTerm getInnerArgument() {
        return innerArgument;
	}
	
    public String getInnerName() {
        return innerArgument.getFullName();
    }

	@Override
	public boolean isEnabled() {
		return innerArgument.isEnabled();
	}

	@Override
	public boolean isSupported(String tag) {
		return innerArgument.isSupported(tag);
	}

	@Override
	public boolean matches(String symId, String value) {
		// On a mismatch the name is left unchanged; it is rebuilt from the inner argument only
		// after a successful match.
		if (!innerArgument.matches(symId, value)) {
			return false;
		}
        updateName();
		return true;
	}

    @Override
    public String[] buildLines(Ruleset resolver, TextBlock block) {
        String[] lines;
        Variable next;
        
        // A following variable in the block supplies the lines; otherwise subject 1 lists the two
        // keywords and every other subject lists none.
        next = block.getNextVariable(this);
        if (next != null) {
            lines = next.buildLines(resolver, block);
        } else {
            switch (block.subject) {
            case 1:
                lines = buildKeywords();
                break;
            default:
                lines = EMPTY_STRINGS;
                break;
            }
        }
        return lines;
    }

    private String[] buildKeywords() {
        String[] lines;
        
        lines = new String[2];
        lines[0] = "for";
        lines[1] = "except for";
        return lines;
    }

    /**
     * The call record holds the iteration state. suitIndex is the last suit index tried, link is the
     * suit found, and doubled marks that there are no more results. suitIndex of -1 means this is the
     * first call.
     */
    public void resolveTarget(BridgePlayer seat, BidRecord call) {
        BridgePlayer targetPlayer, userPlayer;
        Hand searchTarget, intendedHand, currentHand;
        int minimumCount, maximumCount, currLength;
    	int i;
    	
        // Cleared first so that each exit path below leaves either a found hand or null.
        call.link = null;
        // A terminal inner argument resolves against the seat itself; otherwise it uses the
        // partner, and only when the seat or its partner is the user's player, else the walk ends
        // at once with suitIndex 4 and doubled set.
        if (innerArgument.isTerminal()) {
            targetPlayer = seat;
        } else {
            targetPlayer = seat.getPartner();
            userPlayer = BridgeGameMain.gameView.getUserPlayer();
            if (seat != userPlayer
                && targetPlayer != userPlayer) {
                call.suitIndex = 4;
                call.link = null;
                call.doubled = true;
                return;
            }
        }
        // Enumerating branch: each call moves to the next suit after suitIndex, so a start of -1
        // begins at suit 0.
        if (innerArgument.isNegated2() || keyword == "except for") {
            if (keyword == "except for") {
                // With "except for" the suit named by the inner key is excluded; with "for"
                // nothing is excluded by name, so the first clause of the test below is always
                // true.
                intendedHand = findByName(innerArgument.getKey(), targetPlayer);
            } else {
                intendedHand = null;
            }
            // A constant inner argument also excludes the holding in the trump suit.
            if (innerArgument.isConstant()) {
                searchTarget = (Hand) targetPlayer.getHand().getSuit(BridgeGameMain.gameView.getTrumpSuitIndex());
            } else {
                searchTarget = null;
            }
            // Step past the previous result before scanning; a suitIndex of 1 from the last call
            // makes this scan start at suit 2.
            call.suitIndex++;
            //find the next suit whose length lies within the allowed range
            for (i = call.suitIndex; i < 4; i++) {
                currentHand = (Hand) targetPlayer.getHand().getSuit(i);
                if ((keyword != "except for" || currentHand != intendedHand)
                    && currentHand != searchTarget) {
					// Length is the trick count when the inner argument is variable or the seat's
					// system is bidding, otherwise the card count.
					if (innerArgument.isVariable() || seat.getCurrentSystem().isBidding()) {
						currLength = currentHand.getTrickCount();
                    } else {
						currLength = currentHand.length();
                    }
					// Arity is the inclusive minimum and type code the inclusive maximum; with a
					// range of 4 to 6 a five-card suit is accepted and a three-card suit skipped.
					minimumCount = innerArgument.getArity();
					maximumCount = innerArgument.getTypeCode();
                    if (currLength >= minimumCount && currLength <= maximumCount) {
                        // Storing the index lets the next call resume just after this suit.
                        call.suitIndex = i;
                        call.link = currentHand;
                        break;
                    }
                }
            }
            if (call.link == null) {
                // No suit in the rest of the range qualified, so the walk is over.
                call.doubled = true;
            }
            return;
        } else if (call.suitIndex == -1) {
            call.link = findByName(innerArgument.getKey(), targetPlayer);
            if (call.link == null) {
                call.doubled = true;
            } else {
                // suitIndex takes the found hand's countTricks value; any result other than -1
                // sends the next call to the final branch, which ends the walk.
                call.suitIndex = call.link.countTricks();
            }
        } else {
            // Every later call ends the walk.
            call.suitIndex = 4;
            call.doubled = true;
        }
    }

	/**
	 * Tries the key against each name source in a fixed order and returns the first hit: plain
	 * suit names, custom names in the system's upperNameIndex matched in upper case, four rank
	 * tables that map to primary, secondary, tertiary and quaternary suits, then "trump suit" and
	 * "suit led". Any other key, no trump index, or an unknown suit-led name gives null.
	 * minimumCount is reused here as the index found in each table.
	 */
	private Hand findByName(String keyword, BridgePlayer targetPlayer) {
	    Hand intendedHand;
	    int minimumCount;
	    
        if (TextUtils.indexOfIgnoreCase(keyword, SUIT_NAMES_SINGULAR_ALT, SUIT_NAMES_PLURAL_ALT) > -1) {
            intendedHand = (Hand) targetPlayer.getHand().getSuitByName(keyword);
        } else if (targetPlayer.getCurrentSystem().upperNameIndex.containsKey(keyword.toUpperCase())) {
            intendedHand = (Hand) targetPlayer.getHand().getSuitByName(keyword);
        } else if ((minimumCount = TextUtils.indexOfIgnoreCase(keyword, SUIT_RANKS_BY_LENGTH)) > -1) {
            // The position found in the rank table is the rank passed to the hand, e.g. a key at
            // index 0 asks for getPrimarySuit(0).
            intendedHand = (Hand) targetPlayer.getHand().getPrimarySuit(minimumCount);
        } else if ((minimumCount = TextUtils.indexOfIgnoreCase(keyword, MAJOR_MINOR_RANKS)) > -1) {
            intendedHand = (Hand) targetPlayer.getHand().getSecondarySuit(minimumCount);
        } else if ((minimumCount = TextUtils.indexOfIgnoreCase(keyword, SUIT_RANKS_BY_LENGTH_DEALT)) > -1) {
            intendedHand = (Hand) targetPlayer.getHand().getTertiarySuit(minimumCount);
        } else if ((minimumCount = TextUtils.indexOfIgnoreCase(keyword, MAJOR_MINOR_RANKS_DEALT)) > -1) {
            intendedHand = (Hand) targetPlayer.getHand().getQuaternarySuit(minimumCount);
        } else if (keyword.equalsIgnoreCase("trump suit")) {
            minimumCount = BridgeGameMain.gameView.getTrumpSuitIndex();
            if (minimumCount > -1) {
                intendedHand = (Hand) targetPlayer.getHand().getSuit(minimumCount);
            } else {
            	intendedHand = null;
            }
        } else if (keyword.equalsIgnoreCase("suit led")) {
            // The suit led is given as a name, so its index is found in the same suit-name tables
            // used above before selecting the suit.
            minimumCount = TextUtils.indexOfIgnoreCase(BridgeGameMain.gameView.getSuitLedName(), SUIT_NAMES_SINGULAR_ALT, SUIT_NAMES_PLURAL_ALT);
            if (minimumCount > -1) {
                intendedHand = (Hand) targetPlayer.getHand().getSuit(minimumCount);
            } else {
            	intendedHand = null;
            }
        } else {
        	intendedHand = null;
        }
        return intendedHand;
    }

    @Override
    public boolean applyChoice(Ruleset resolver, EditSessionFrame context, TextBlock currentTx) {
        boolean result;
        Variable next;
        
        // A following variable gets the choice first; if it rejects it, the text is parsed as a
        // replacement inner argument. Without a follower, subject 1 replaces the keyword. The name
        // is rebuilt only after success.
        next = currentTx.getNextVariable(this);
        if (next != null) {
            result = next.applyChoice(resolver, context, currentTx);
            if (!result) {
                result = parseInner(resolver, currentTx.changeText);
            }
        } else {
            switch (currentTx.subject) {
            case 1:
                result = setKeyword(currentTx.changeText);
                break;
            default:
                result = false;
                break;
            }
        }
        if (result) {
            updateName();
        }
        return result;       
    }

    private boolean parseInner(Ruleset resolver, String changeText) {
        String s;
        Variable parsed;
        
        // The edit text is first translated with the ruleset's left and right words; an empty
        // translation rejects the edit.
        s = PhraseTranslator.translatePhrase(changeText, resolver.options.leftWord, resolver.options.rightWord);
        if (s == "") {
            return false;
        }            
        parsed = NodeFactory.parseLoopFor(s, resolver);
        // A ValueToken result is rejected, so the current inner argument is kept.
        if (parsed instanceof ValueToken) {
            return false;
        } else {
            innerArgument = (AbstractTerm) parsed;
            return true;
        }
    }
    
    /**
     * Any text is accepted as the keyword.
     */
    private boolean setKeyword(String changeText) {
        keyword = changeText;
		return true;
    }

    public static void parseSuitRule(ParseBlock parser) {
        String keyword;
        int i;
        if (parser.remainingWords() >= 1) {
            // The starting word is saved so a failed parse leaves the parser where it began.
            i = parser.currWord;
            if (parser.words[parser.currWord] == "except") {
                // "except" needs at least one more word after it; e.g. with 2 words remaining it
                // is consumed and the keyword becomes "except for". With only "except" left
                // nothing is built.
                if ((parser.remainingWords() < 2)) {
                    return;
                } else {
                    keyword = "except for";
                    parser.currWord++;
                }
            } else {
                keyword = "for";
            }
            NodeFactory.applyLoopFor(parser);
            // Accepted only when a block was built and every word was used; partial parses fall
            // through to the reset below.
            if (parser.nextBlock != null && parser.currWord == parser.numWords) {
                String name;
                if (keyword == "for") {
                    name = parser.nextBlock.getFullName();
                } else {
                    name = "except " + parser.nextBlock.getFullName();
                }
                parser.nextBlock = new ForPhraseArgument(name, keyword, (AbstractTerm) parser.nextBlock);
                return;
            }
            parser.currWord = i;
            parser.nextBlock = null;
        }

    }
}
