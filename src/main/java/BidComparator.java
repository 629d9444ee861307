/*
 * Orders bid strings for sorting. Strings that are equal ignoring case tie. The literal checks for
 * pass, double and redouble come next. All other strings are compared on the text after their
 * first two characters, and the first character breaks ties within the same suit text.
 */
import java.util.Comparator;

public class BidComparator implements Comparator<Object>, BiddingSystemStrings
{
    public int compare(Object object1, Object object2)
    {
        String string1 = (String)object1;
        String string2 = (String)object2;
    
        if (string1.equalsIgnoreCase(string2))
            return 0;
            
        if (string1 == "pass")
            return -1;
        
        if (string2 == "pass")
            return +1;
        
        if (string1 == "double")
            return -1;
        
        if (string2 == "double")
            return +1;
        
        if (string1 == "redouble")
            return -1;
        
        if (string2 == "redouble")
            return +1;
        
        // When the suit text matches, the first character decides: "1 Hearts" against "2 Hearts"
        // compares "1" with "2" and returns a negative number, so the lower one sorts first.
        if (string1.substring(2).equalsIgnoreCase(string2.substring(2)))
            return string1.substring(0, 1).compareToIgnoreCase(string2.substring(0, 1));
        
        // From here, a string whose suit text is Spades sorts before any other, then Hearts,
        // Diamonds and Clubs, then the singular forms in the same order, whatever the first
        // character. So "3 Spades" comes before "1 Hearts", and anything else falls to a plain
        // case-insensitive text comparison.
        if (string1.substring(2).equalsIgnoreCase("Spades"))
            return -1;
        
        if (string2.substring(2).equalsIgnoreCase("Spades"))
            return +1;
        
        if (string1.substring(2).equalsIgnoreCase("Hearts"))
            return -1;
        
        if (string2.substring(2).equalsIgnoreCase("Hearts"))
            return +1;
            
        if (string1.substring(2).equalsIgnoreCase("Diamonds"))
            return -1;
        
        if (string2.substring(2).equalsIgnoreCase("Diamonds"))
            return +1;
        
        if (string1.substring(2).equalsIgnoreCase("Clubs"))
            return -1;
        
        if (string2.substring(2).equalsIgnoreCase("Clubs"))
            return +1;
        
        if (string1.substring(2).equalsIgnoreCase("Spade"))
            return -1;
        
        if (string2.substring(2).equalsIgnoreCase("Spade"))
            return +1;
        
        if (string1.substring(2).equalsIgnoreCase("Heart"))
            return -1;
        
        if (string2.substring(2).equalsIgnoreCase("Heart"))
            return +1;
            
        if (string1.substring(2).equalsIgnoreCase("Diamond"))
            return -1;
        
        if (string2.substring(2).equalsIgnoreCase("Diamond"))
            return +1;
        
        if (string1.substring(2).equalsIgnoreCase("Club"))
            return -1;
        
        if (string2.substring(2).equalsIgnoreCase("Club"))
            return +1;
            
        return string1.substring(2).compareToIgnoreCase(string2.substring(2));
    }
}
