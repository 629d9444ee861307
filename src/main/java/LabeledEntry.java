/**
 * Pairs a label with a value by handing both straight to TenseMatcher.
 */
public class LabeledEntry extends TenseMatcher

{

    public LabeledEntry(String label, String value)

    {

        super(label, value) ;

    }



}
