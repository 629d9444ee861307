/**
 * Represents a named true/false setting in the rule language and copies its value into static
 * flags on BridgeGameMain. lookup turns a word into a setting, and applyChoice renames the setting
 * from an edited block. setValue uses the current name to pick one flag and stores the converted
 * boolean there. buildLines supplies the choices shown for a block, and parseRightSide checks the
 * right side of an if rule before passing parsing on to Variable.
 */
public class BiddingSetting extends Variable implements DebugMenuConstants

{

    public BiddingSetting(String defText)

    {

        super(defText) ;

    }



    @Override

    public String[] buildLines(Ruleset ruleset, TextBlock defComp)

    {

        // Blocks with subject 10 get the true/false labels as their choices, and every other
        // subject gets placeholderValues. Either way the caller receives the same array object on
        // every call, so changing it would affect later calls.
        if (defComp.subject == 10)

        {

            return TRUE_FALSE_LABELS ;

        }

        else

        {

            return placeholderValues ;

        }

    }



    @Override

    public void handleAction(Player subjectComp)

    {

        // Resolving the setting records its current name as the status and marks it done.
        status = name ;

        resolved = true ;

    }



    @Override

    public void setValue(Player label, String userName)

    {

        boolean myBoolValue ;

        // The text is reduced to a boolean first, and anything that fails the comparison leaves
        // the value false.
        if (userName == "true")

        {

            myBoolValue = true ;

        }

        else

        {

            myBoolValue = false ;

        }

        // The current name picks the single static flag that receives the value. Branches are
        // tested in order from debugFlag01 through debugFlag28 and then showHash, and the first
        // match wins. A name that matches no branch changes nothing.
        if (name == "x")

        {

            BridgeGameMain.debugFlag01 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag02 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag03 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag04 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag05 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag06 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag07 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag08 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag09 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag10 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag11 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag12 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag13 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag14 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag15 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag16 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag17 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag18 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag19 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag20 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag21 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag22 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag23 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag24 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag25 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag26 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag27 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.debugFlag28 = myBoolValue ;

        }

        else if (name == "x")

        {

            BridgeGameMain.showHash = myBoolValue ;

        }

    }



    @Override

    public boolean applyChoice(Ruleset par, EditSessionFrame chooser, TextBlock currentBlock)

    {

        // The edited block's changeText becomes the name, which later decides which flag setValue
        // writes. The method always returns true.
        this.name = currentBlock.changeText ;

        return true ;

    }



    @Override

    public Variable parseRightSide(ParseBlock block)

    {

        // Only words in trueFalseNames are allowed on the right side. Any other word produces a
        // ValueToken that carries an error message naming the setting and the word, rather than
        // throwing.
        if (!TextUtils.isInList(block.description, trueFalseNames))

        {

            return new ValueToken(name + " (bbvxdebug) does not use " + block.description

                    + " for the right side of an if rule") ;

        }

        // parseSuitRule runs while the block still sits on the word that was just checked.
        BidConvention.parseSuitRule(block) ;

        // If advance succeeds, parsing continues in Variable; otherwise the block's nextBlock is
        // returned.
        if (block.advance())

        {

            return super.parseRightSide(block) ;

        }

        else

        {

            return block.nextBlock ;

        }

    }







    static public Variable lookup(String par)

    {

        int ndx = TextUtils.indexOfIgnoreCase(par, placeholderValues) ;

        if (ndx == -1)

        {

            // An unknown word yields an empty ValueToken rather than null, so callers always get a
            // Variable back.
            return new ValueToken("") ;

        }

        else

        {

            // The new setting takes its text from the table entry, not from par, so the stored
            // name is always one of placeholderValues.
            return new BiddingSetting(placeholderValues[ndx]) ;

        }

    }

}
