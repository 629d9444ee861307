// A rule that limits the suit counts of a tally
public class LimitRule extends Variable {

	public boolean alternate;          // Selects which set of limit labels is offered

    public LimitRule (String spec, boolean alternate) {
        super (spec);
		this.alternate = alternate;
    }

    @Override
    public String[] buildLines(Ruleset ruleset, TextBlock subjectBlock) {
        String[] lines;

        // Only subject 1 offers the limit labels; any other subject gets no lines.
        switch (subjectBlock.subject) {
        case 1:
            lines = activeChoices();
            break;
        default:
            lines = EMPTY_STRINGS;
            break;
        }
        return lines;
    }

	private String[] activeChoices() {
		// Which of the two label sets is offered follows the alternate flag.
		if (alternate) {
			return LIMIT_MODE_LABELS;
		}
		return LIMIT_MODE_LABELS_YOU;
    }

	@Override
	public String[] getLines() {
		return symbolAndWordPhrases;
    }


    @Override
    public void setStatusResolved(BidRecord bidRecord) {
        // Changes the tally in place; the status is then set from its total.
        Tally tally = bidRecord.tally;

        // Make sure that each individual suit count does not exceed the limit
        if ((name == "limit by my suits") ||
            (name == "limit by your suits") ||
            (name == "limit to no less than 0") ||
            (bidRecord.bidder == BridgeGameMain.gameView.getFirstPlayer()) ||
            (bidRecord.bidder == BridgeGameMain.gameView.getSecondPlayer())) {

            // Sum of the individual suit counts
            double checksum = 0.0;
            for (int ii = 0; ii < tally.suitCounts.length; ii++) {
                checksum += tally.suitCounts[ii];
            }

            // Only limit each suit when the suit counts add up to the total
            if (checksum == tally.total) {
                // The name's position in either label set picks the mode, 0 to 3; an unknown name
                // gives -1 and a limit of 0.
                int kk = TextUtils.indexOfIgnoreCase(name, LIMIT_MODE_LABELS);
                if (kk == -1) {
                    kk = TextUtils.indexOfIgnoreCase(name, LIMIT_MODE_LABELS_YOU);
                }

                // Loop for each suit
                for (int jj = 0; jj < tally.suitCounts.length; jj ++) {
                    double adjSuit = 0.0;

                    switch(kk) {
                    case 0: // Limit by my
                        adjSuit = suitValue(bidRecord.bidder, jj);
                        break;
                    case 1: // Limit by partner's
                        adjSuit = suitValue(bidRecord.bidder.getPartner(), jj);
                        break;
                    case 2: // Choose max
                        adjSuit = Math.max(suitValue(bidRecord.bidder, jj),
                                                 suitValue(bidRecord.bidder.getPartner(), jj));
                        break;
                    case 3: // Choose min
                        adjSuit = Math.min(suitValue(bidRecord.bidder, jj),
                                                 suitValue(bidRecord.bidder.getPartner(), jj));
                        break;
                    default:
                        adjSuit = 0;
                    }

                    // Raise negative counts to 0, or cap the count at the limit
                    if (name == "limit to no less than 0") {
                        if (tally.suitCounts[jj] < 0.0) {
                          adjSuit = 0.0;
                          tally.suitCounts[jj] = adjSuit;
                        }
                    } else {
                        if (tally.suitCounts[jj] > adjSuit) {
                          tally.suitCounts[jj] = adjSuit;
                        }
                    }
                }
                // Recompute the total from the adjusted suit counts
                tally.total = 0.0;
                for (int ii = 0; ii < tally.suitCounts.length; ii++) {
                    tally.total += tally.suitCounts[ii];
                }
            } else {
                if (name == "limit to no less than 0") {
                    if (tally.total < 0.0) {
                        tally.total = 0.0;
                    }

                    // Loop for each suit
                    for (int ii = 0; ii < tally.suitCounts.length; ii ++) {
                        if (tally.suitCounts[ii] < 0.0) {
                            tally.suitCounts[ii] = 0.0;
                        }
                    }
                }
            }
        }

        // Set whether or not any limit was applied.
        status = Double.toString(tally.total);
        resolved = true;

    }  // End of method setStatusResolved

    private double suitValue(BridgePlayer player, int nSuit) {
        return player.getSuit(nSuit).length();
    }


    @Override
    public boolean applyChoice(Ruleset ruleset, EditSessionFrame sessionFrame, TextBlock subjectBlock) {
        boolean updated = false;

        switch (subjectBlock.subject) {
        case 1:
            updated = setChoice(subjectBlock.changeText);
            break;
        }
        return updated;
    }  // End of applyChoice

    private boolean setChoice(String changeText) {
        // Just assign the chosen text as the name
        name = changeText;

		return true;
    }

    public static void parseSuitRule(ParseBlock parseBlock) {
		// Only parsed as the first word of a phrase with at least one word remaining.
		if (parseBlock.currWord != 0 || parseBlock.remainingWords() < 1) {
                        return;
                }

		int kk = TextUtils.indexOfIgnoreCase(parseBlock.description, LIMIT_MODE_LABELS);
			if (kk == -1) {
				kk = TextUtils.indexOfIgnoreCase(parseBlock.description, LIMIT_MODE_LABELS_YOU);
			}
			// The matched index is reused in the chosen set, so both label arrays must list modes
			// in the same order.
			if (kk > -1) {
				boolean firstPerson;
                if (parseBlock.ruleset == null) {
                    firstPerson = true;
                } else {
                    firstPerson = parseBlock.ruleset.options.firstPerson;
                }

				String[] choices;
				if (firstPerson) {
				    choices = LIMIT_MODE_LABELS;
				} else {
					choices = LIMIT_MODE_LABELS_YOU;
				}

				// The rule takes all remaining words of the phrase.
				parseBlock.currWord = parseBlock.numWords;  // gulp the rest
				parseBlock.nextBlock = new LimitRule (choices[kk], firstPerson);

		}
    }  // End of method parseSuitRule

}  // end of public class LimitRule
