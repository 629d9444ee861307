/**
 * Carries an arithmetic operation in its name, one of set, add, subtract, multiply or the four
 * divide variants, and maps it to an editor phrase, an operation code 0 to 4 and a rounding code 0
 * to 3. applyToContext reads an operand from the role, applies the operation to a Tally holding of
 * the player, either to one suit index or suit by suit from another symbol's holding, then
 * publishes the new total as status and updates dependent counters. The editor lists eight phrases
 * in one order, and setOperationFromPhrase maps each back to its name. parseSuitRule builds the
 * argument when a whole description matches ARITHMETIC_OPERATIONS.
 */
public class OperationArgument extends Variable implements BridgeConstants2, DebugMenuConstants {
    /**
     * Operand from the last applyToContext call; 0 until then.
     */
    private double value = 0;
    /**
     * The holding and suit index last written by applyToContext; null and -1 before it runs.
     */
    private Tally targetVector = null;
    private int targetIndex = -1;
    @SuppressWarnings("unused")
	private double lowerLimit, upperLimit;
    @SuppressWarnings("unused")
	private boolean isSet, isApplied;
	
	public OperationArgument(String s) {
	    super(s);
	}
	
    /**
     * Every name outside the first four, including all divide variants, gives the dividing phrase.
     */
    public String getVerbPhrase() {
        if (name == "set") {
            return "to";
        } else if (name == "add") {
            return "by adding";
        } else if (name == "subtract") {
            return "by subtracting";
        } else if (name == "multiply") {
            return "by multiplying by";
        } else {
            return "by dividing by";
        }
    }

    /**
     * Any unlisted name counts as a divide, code 4.
     */
    public int getOperationCode() {
        if (name == "set") {
            return 0;
        } else if (name == "add") {
            return 1;
        } else if (name == "subtract") {
            return 2;
        } else if (name == "multiply") {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Names that are not divide variants have no rounding text.
     */
    public String getRoundingDescription() {
        if (name == "divide") {
            return "do not round";
        } else if (name == "divide nearest") {
            return "round to nearest increment";
        } else if (name == "divide up") {
            return "round up to next increment";
        } else if (name == "divide down") {
            return "round down to last increment";
        } else {
            return "";
        }
    }

    /**
     * Plain divide and every non-divide operation share code 0, so a caller needs getOperationCode
     * as well to tell them apart.
     */
    public int getRoundingCode() {
        if (name == "divide nearest") {
            return 1;
        } else if (name == "divide up") {
            return 2;
        } else if (name == "divide down") {
            return 3;
        } else {
            return 0;
        }
    }

    public void setOperation(String s) {
        name = s;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    @Override
    public String toString(String s) {
    	return name;
    }
     
    public Tally getTargetVector() {
        return targetVector;
    }
    
    public double getValue() {
        return value;
    }
    
    @Override
    public String[] buildLines(Ruleset resolver, TextBlock block) {
        String[] lines;
        Variable next;
        
        next = block.getNextVariable(this);
        if (next != null) {
            lines = next.buildLines(resolver, block);            
        } else {
            switch (block.subject) {
            case 1:
                lines = buildDefaultLines(block);
                break;
            default:
                lines = EMPTY_STRINGS;
                break;
            }
        }
        return lines;
    }

    /**
     * The eight phrases follow the order used by setOperationFromPhrase; the one matching the
     * current name is also marked as the block's alternative, and an unknown name marks none.
     */
    private String[] buildDefaultLines(TextBlock block) {
        String[] lines;
        lines = new String[8];
        lines[0] = "to";
        lines[1] = "by adding";
        lines[2] = "by subtracting";
        lines[3] = "by multiplying by";
        lines[4] = "by dividing by (without rounding)";
        lines[5] = "by dividing by (round to nearest increment)";
        lines[6] = "by dividing by (round up to next increment)";
        lines[7] = "by dividing by (round down to last increment)";
        if (name == "set") {
            block.addAlternative("to");
        } else if (name == "add") {
            block.addAlternative("by adding");
        } else if (name == "subtract") {
            block.addAlternative("by subtracting");
        } else if (name == "multiply") {
            block.addAlternative("by multiplying by");
        } else if (name == "divide") {
            block.addAlternative("by dividing by (without rounding)");
        } else if (name == "divide nearest") {
            block.addAlternative("by dividing by (round to nearest increment)");
        } else if (name == "divide up") {
            block.addAlternative("by dividing by (round up to next increment)");
        } else if (name == "divide down") {
            block.addAlternative("by dividing by (round down to last increment)");
        }
        return lines;
    }

    @Override
    public String getDefaultOption(Ruleset resolver, IfRule context, Player holdings) {        
        return "set";
    }
    
    @Override
    public String[] describeHoldings(Ruleset resolver, SetOperation context) {
        String[] vector;
        vector = new String[8];
        vector[0] = "to";
        vector[1] = "by adding";
        vector[2] = "by subtracting";
        vector[3] = "by multiplying by";
        vector[4] = "by dividing by (without rounding)";
        vector[5] = "by dividing by (round to nearest increment)";
        vector[6] = "by dividing by (round up to next increment)";
        vector[7] = "by dividing by (round down to last increment)";
        return vector;
    }
    
    @Override
    public boolean acceptsRule(KnowledgeBase context) {
        return false;
    }
    
    @Override
    public String getCurrentStatus() {
        return status;
    }

    public String describeAt(BridgePlayer holdings, int index) {
            return "0";
    }

    public double getNumericValue(BridgePlayer holdings, int index) {
        return 0;
    }

    /**
     * Non-BridgePlayer targets are cast to Resolver, so any other Player type throws
     * ClassCastException.
     */
    public void applyToTarget(Player target, NamedTerm argument, Variable role) {
        if (target instanceof BridgePlayer) {
            applyToContext((BridgePlayer) target, argument, role);
        } else {
            applyFromText((Resolver) target);
        }
    }
    
    public void applyToContext(BridgePlayer holdings, NamedTerm context, Variable role) {
        int j, operationCode, roundingCode, value2Index;
        MacroCounter ctmRole, sharedRole;
        String textValue;
        Tally sharedVector;
        double sharedSum, targetSum;
        
        ctmRole = context.getSymbol();
        // The target symbol's holding is created on first use.
        targetVector = holdings.getOrCreateHolding(ctmRole, 40);
        value2Index = -1;
        // A BidRange2 role supplies its score directly; any other role's status is cut at the
        // first space and parsed, so "12 points" gives 12.0 and "many" gives the default 0.
        if (role instanceof BidRange2) {
            value = ((BidRange2) role).getScore();
        } else {
            textValue = role.resolveStatus(holdings);
            j = textValue.indexOf(" "); 
            if (j > -1) {
                textValue = textValue.substring(0, j);
            }
            value = Counters.parseDoubleOrDefault(textValue, 0);
            if (role instanceof NamedTerm) {
                // Only a NamedTerm role can carry its own qualifier index; it stays -1 for every
                // other role.
                value2Index = ((NamedTerm) role).getQualifierIndex(holdings);
            }
        }

        // Same mappings as getOperationCode and getRoundingCode, worked out inline.
        if (name == "set") {
            operationCode = 0;
        } else if (name == "add") {
            operationCode = 1;
        } else if (name == "subtract") {
            operationCode = 2;
        } else if (name == "multiply") {
            operationCode = 3;
        } else {
            operationCode = 4;
        }
        if (name == "divide nearest") {
            roundingCode = 1;
        } else if (name == "divide up") {
            roundingCode = 2;
        } else if (name == "divide down") {
            roundingCode = 3;
        } else {
            roundingCode = 0;
        }

        targetIndex = context.getQualifierIndex(holdings);
        // A single application is used when the target is a suit symbol, the role is not a
        // NamedTerm, or either side has a qualifier index; only a plain NamedTerm to plain symbol
        // assignment copies another holding suit by suit.
        if (context.isSuitSymbol() 
            || !(role instanceof NamedTerm) 
            || targetIndex != -1 
            || value2Index != -1) {
            if (context.isSuitSymbol() && operationCode == 0) {
                // Setting a suit symbol clears the whole vector first, so only the target suit
                // keeps a value.
                targetVector.clear();
            }
            targetVector.applyToSuit(targetIndex, operationCode, roundingCode, value);
        } else {
            sharedRole = ((NamedTerm) role).getSymbol();
            // If the source holding does not exist yet, its dependents are recomputed before it is
            // fetched or created.
            sharedVector = holdings.findHolding(sharedRole, 41);
            if (sharedVector == null) {
                CounterDependencies.updateDependents(holdings, sharedRole, holdings.getCurrentSystem().getCounters(), holdings.getHoldings());
                sharedVector = holdings.getOrCreateHolding(sharedRole, 42);
            }
            // Suit-by-suit copying requires each total to equal its four suit counts, e.g. counts
            // 3, 4, 2, 4 with a total of 13; otherwise the single operand is applied with
            // targetIndex, which is -1 on this branch.
            sharedSum = sharedVector.suitCounts[0] + sharedVector.suitCounts[1] + sharedVector.suitCounts[2] + sharedVector.suitCounts[3];
            targetSum = targetVector.suitCounts[0] + targetVector.suitCounts[1] + targetVector.suitCounts[2] + targetVector.suitCounts[3];
            if (sharedVector.total == sharedSum && targetVector.total == targetSum) {
                //apply the shared holding suit by suit
                for (j = 0; j < 4; j++) {
                    targetVector.applyToSuit(j, operationCode, roundingCode, sharedVector.suitCounts[j]);
                }
            } else {
                targetVector.applyToSuit(targetIndex, operationCode, roundingCode, value);
            }
        }
        // count, label and status all show the new total, e.g. a total of 12 shows "12.0".
        targetVector.count = targetVector.total;
        targetVector.label = Double.toString(targetVector.count);
        status = targetVector.label;
        // The target's name is registered with the system and dependents of the changed counter
        // are updated before the argument is marked resolved.
        holdings.getCurrentSystem().addCustomName(ctmRole.getName());
        CounterDependencies.updateByReference(holdings, ctmRole, holdings.getHoldings(), holdings.getCurrentSystem().getCounters());
        resolved = true;
    }

    public void applyFromText(Resolver resolver) {
        // Text targets only get a status from computeRange; value and the target holding are not
        // touched.
        status = resolver.computeRange();
    }
    
    @Override
    public boolean applyChoice(Ruleset resolver, EditSessionFrame context, TextBlock currentNode) {
        boolean result;
        Variable next;
        
        // A following variable handles the choice first; only if it declines does subject 1 map
        // the phrase to an operation.
        next = currentNode.getNextVariable(this);
        if (next != null) {
            result = next.applyChoice(resolver, context, currentNode);
        } else {
            result = false;
        }
        if (!result) {
            switch (currentNode.subject) {
            case 1:
                result = setOperationFromPhrase(currentNode.changeText);            
                break;
            default:
                result = false;
                break;
            }
        }
        return result;
    }
    
    private boolean setOperationFromPhrase(String changeText) {
        // Always reports success; an unlisted phrase leaves the name unchanged.
        if (changeText == "to") {
            name = "set";
        } else if (changeText == "by adding") {
            name = "add";
        } else if (changeText == "by subtracting") {
            name = "subtract";
        } else if (changeText == "by multiplying by") {
            name = "multiply";
        } else if (changeText == "by dividing by (without rounding)") {
            name = "divide";
        } else if (changeText == "by dividing by (round to nearest increment)") {
            name = "divide nearest";
        } else if (changeText == "by dividing by (round up to next increment)") {
            name = "divide up";
        } else if (changeText == "by dividing by (round down to last increment)") {
            name = "divide down";
        }
		return true;
    }

	public static void parseSuitRule(ParseBlock parser) {
        int i;
	    // Matches only at the first word and against the whole description; a match consumes every
	    // word and takes its name from the table entry.
	    if (parser.currWord == 0 && parser.remainingWords() >= 1) {
	        i = TextUtils.indexOfIgnoreCase(parser.description, ARITHMETIC_OPERATIONS);
	        if (i > -1) {
	            parser.currWord = parser.numWords;
	            parser.nextBlock = new OperationArgument(ARITHMETIC_OPERATIONS[i]);
	        }
	        return;
	    }
    }    
}
