/**
 * A criterion on an integer count of the number of cards
 * of a particular suit(s) in a player's hand.
 */
public class ConstraintDescription extends CountCriterion implements BridgeConstants2, BridgeBidConstants, HintConstants {


    public String endText;
    public String midText;
    public String extraText;


    public ConstraintDescription(
        ComponentBase rb,
        String constraintMinMax,
        String variableCondition,
        String suitCondition,
        String gameCondition,
        String alias,
        String cardCountText,
        String endText,
        String midText,
        String extraText,
        MacroCounter mc )
    {

        // The four empty strings clear the parent's own text slots; the end, middle and extra text
        // are kept here instead.
        super( rb, constraintMinMax, variableCondition, suitCondition, gameCondition, alias, cardCountText, "", "", "", "", mc );
        this.endText   = endText;
        this.midText   = midText;
        this.extraText = extraText;
    }



    /**
     * Create a display name based on all of the conditions.
     */
    @Override
    public String buildDescription()
    {

        String bestName = "";

        // Operators are compared with == against literals, so this works only while operator holds
        // the same interned literals. An empty operator means the suit form, and the alias is left
        // out when it repeats the suit name.
        if (operator == "")
        {
            if (valueText.equalsIgnoreCase( alias ))
            {
                bestName = variableName + ", " + operand + ", " + TextUtils.toAlternateName(verb) + " " + valueText ;
            }
            else
            {
                bestName = variableName + "," + " " + operand + "," + " " + TextUtils.toAlternateName(verb)
                            + " " + this.valueText + "," + " " + alias ;
            }
        }
        else if (operator == "is")
        {
            bestName = variableName + " " + operator + " " + exactValueText;
        }
        else if (operator == "is from")
        {
            bestName = variableName + " " + operator + " " + lowerValueText + " to " + upperValueText;
        }
        else if (lowerValueText == "")
        {
            // If only upper, skip lower
            bestName = variableName + " " + operator + " " + upperValueText;
        }
        else
        {
            bestName = variableName + " " + operator + " " + lowerValueText;
        }

        return bestName;
    }



    @Override
    public String getText()
    {
        return buildDescription();
    }
    
    /**
     * Describe this criterion as a sentence about the player's own hand.
     */
    @Override
    public String describeYourVariable( Ruleset q, int variableTemplateIdx )
    {
        return "Your " + this.describeSingle( variableTemplateIdx ) + ".";
    }


    /**
     * Produce a brief description of this criterion.
     * With index 0 and a suit matching the alias, the short "is" form is used.
     */
    private String describeSingle( int s)
    {
        String bestName = "";

        // Same branches as buildDescription, except that index 0 with a matching alias gives the
        // short "X is Y" form.
        if (operator == "")
        {
            if (valueText.equalsIgnoreCase(alias)){
                if (s == 0) {
                    bestName = variableName + " is " + operand ;
                }
                else {
                bestName = variableName + ", " + operand + ", " + TextUtils.toAlternateName(verb)
                        + " " + this.valueText ;
                }
            }
            else {
                bestName = variableName + "," + " " + operand + "," + " " + TextUtils.toAlternateName(verb)
                        + " " + this.valueText + "," + " " + alias ;
            }
        }
        else if (operator == "is")
        {
            bestName = variableName + " " + operator + " " + exactValueText;
        }
        else if (operator == "is from")
        {
            bestName = variableName + " " + operator + " " + lowerValueText + " to " + upperValueText;
        }
        else if (lowerValueText == "")
        {
            // If only upper, skip lower
            bestName = variableName + " " + operator + " " + upperValueText;
        }
        else
        {
            bestName = variableName + " " + operator + " " + lowerValueText;
        }
       return bestName;
    }


    /**
     * A human-readable version of this criterion.
     */
    @Override
    public String toString()
    {
    	
        // Debug format with the parts separated by bars; it is not shown to players.
        return    "suit count "
                + variableName + " | " 
                + verb + " | " 
  		        + valueText  + " - " + operand + " | " 
                + extra + " | " 
                + alias + " - " + endText + " | " 
                + extraText;
  
    }



    @Override
    public void applyFrom( CountCriterion sc )
    {
        // An exact value takes priority over bounds. The lower bound is applied before the upper
        // one so that the second call can merge both into an "is from" range.
        if (sc.exactValueText != "")
        {

            this.applyCondition( sc.exactValueText, "is", "", sc.exactValueText );
        }
        else
        {
            if (sc.lowerValueText != "") this.applyCondition( sc.lowerValueText, "is greater than or equal to", "", sc.lowerValueText );
            if (sc.upperValueText != "") this.applyCondition( sc.upperValueText, "is less than or equal to" , "", sc.upperValueText );
        }

    }



    /**
     * Set the value of this criterion.
     * The supplied operator and value are inserted into this criterion in whatever way is most suitable.
     * If there is no way to fit the supplied value into this criterion,
     * then this criterion is left unchanged and the method returns false.
     *
     * @param op not used
     * @param phrase a comparison name from comparisonNamesShort
     * @param numStr not used
     * @param valueText the value to apply
     */
    private boolean applyCondition( String op, String phrase, String numStr, String valueText )
    {
        int num;
        try
        {
            num = Integer.parseInt( valueText );
        }
        catch (NumberFormatException nfx)
        {
            return false;
        }

        // Position of the current operator in comparisonNamesShort, plus one, times 1000, so an
        // operator that is not in the list gives 0 and the third entry gives 3000. Identity lookup
        // matches only the same String instance, not an equal copy.
        int existing = (1 + TextUtils.indexOfIdentity( this.operator, comparisonNamesShort )) * 1000;

        // Convert existing to zero or a number in the thousands
        switch (existing)
        {
            case  0: existing =   0; break;
            case  1000: case  2000: case  3000: existing = 1000; break;
            case  4000: case  5000: existing = 4000; break;
            case  6000: case  7000: existing = 6000; break;
            case  8000: case  9000: existing = 8000; break;
            case 10000: case 11000: existing = 10000; break;
            case 12000: existing = 12000; break;
            default: return false;
        }
        // The new phrase is matched ignoring case, unlike the identity match on the existing
        // operator above.
        int arg = TextUtils.indexOfIgnoreCase( phrase, comparisonNamesShort );
        arg++;

        // Convert argument to one digit up to 10
        switch (arg)
        {
            case  1: case  2: case  3: arg = 1; break; // is
            case  4: case  5:          arg = 4; break; // less than
            case  6: case  7:          arg = 6; break; // less than or equal to
            case  8: case  9:          arg = 8; break; // greater than
            case 10: case 11:          arg = 10; break;  // greater than or equal to

            default: return false;
        }
        // With an existing operator, the sum existing + arg names both the old and the new
        // comparison, such as 4008 for existing "less than" with new "greater than". A new value
        // that contradicts the existing bound is refused before anything is changed.
        if (existing > 0)
        {
            switch (existing + arg)
            {
                case   1001: if (num != exactValue       ) return false; break;
                // An existing exact value accepts only the same number again. Any inequality added
                // on top of it is refused.
                case   1004: case  1006: case  1008: case  1010: return false;
                case   6001: case  6004: case  6006: case  6008: case  6010:
                case   4001: case  4004: case  4006: case  4008: case  4010:
                    if (num > upperValue)
                    {
                        // Conflict. Existing constraint has lower upper bound.
                        return false;
                    }
                    break;

                case  10001: case 10004: case 10006: case 10008: case 10010:
                case   8001: case  8004: case  8006: case  8008: case  8010:
                    if (num < lowerValue )
                    {
                        // Conflict. Existing constraint has higher lower bound.
                        return false;
                    }
                    break;

                case  12001: case 12004: case 12006: case 12008: case 12010:
                	// Value must lie within the existing range
                    if (num > upperValue)
                    {
                        return false;
                    }
                    if (num < lowerValue )
                    {
                        return false;
                    }
                    break;
            }
        }


        // If equal, exact match
        switch (existing + arg)
        {
            case 12001: arg = 1; break;
            case 12004: case 12006: arg = 20; break;
            case 12008: case 12010: arg = 21; break;

            case   4008:
            case   4010:
            case   6008:
            case   6010:
                if (num == upperValue )
                {
                    arg = 1;
                }
                else arg = 21;
                break;

            case   8004:
            case   8006:
            case  10004:
            case  10006:
                if (num == lowerValue )
                {
                    arg = 1;
                }
                else arg = 20;
                break;
        }

        // Codes 1 to 10 replace the operator outright. Codes 20 and 21 keep the other bound as it
        // is and set only one side of "is from".
        switch (arg)
        {
            case 1: this.operator = "is";
            this.exactValueText = valueText;
            this.exactValue = num;

            break;

            case 4: this.operator  = "is less than";
            this.upperValueText = valueText;
            this.upperValue = num;

            break;

            case 6: this.operator = "is less than or equal to";
            this.upperValueText = valueText;
            this.upperValue = num;

            break;

            case 8: this.operator  = "is greater than";
            this.lowerValueText = valueText;
            this.lowerValue = num;

            break;

            case 10: this.operator  = "is greater than or equal to";
            this.lowerValueText = valueText;
            this.lowerValue = num;

            break;

            case 20: this.operator = "is from";
            this.upperValueText = valueText;
            this.upperValue = num;

            break;

            case 21: this.operator = "is from";
            this.lowerValueText = valueText;
            this.lowerValue = num;
            break;

        }

        return true;
    }

}
