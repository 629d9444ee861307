import java.util.Vector;

/** 
 * Represents a deal.
 */
public class Deal3 implements CommonConstants, BiddingSystemStrings, LayoutConstants, ChoiceConstants, DebugMenuConstants
	{
	public String name;
	public int number; // deal number
	public Vector<Contract> hands;
	public boolean expanded; // is full list displayed
	public boolean visible;
/**
 * Ctor.
 */
public Deal3( String name, int number )
	{
	this.name = name;
	this.number = number;
	hands = new Vector<Contract>();
	expanded = false;
	visible = false;
	}
/**
 * Getter.
 */
public int getHandCount()
	{
	return hands.size();
	}
/**
 * Add a hand to the deal.
 */
public void addHand( Contract hand )
	{
	hands.addElement( hand );
	}
/**
 * Getter.
 * @param index Hand number to extract.
 */
public Contract getHand( int index )
	{
	// Indexes run from 0 to getHandCount()-1; anything outside throws
	// ArrayIndexOutOfBoundsException.
	return hands.elementAt( index );
	}
/**
 * Getter.
 * @param index Hand number to extract.
 * @param row card row
 * @param column card column
 */
public Card2 getCard( int index, int row, int column )
	{
	return hands.elementAt( index ).getCard( row, column );
	}
/**
 * Send to console.
 */
public void dump()
	{
	System.out.println( "    deal " + number );
	for ( int i = 0; i < hands.size(); i++ )
		{
		hands.elementAt( i ).print();
		}
	}
/**
 * Write names of this deal's hands to items.
 * @param items Vector of TextBlock objects.
 * @param fileIndex passed on to each hand.
 * @param dealIndex zero-based deal number.
 */
public void appendDisplay( Vector<TextBlock> items, int fileIndex, int dealIndex )
	{
	// The expanded flag picks the marker: "-" lists every hand under the header, "+" shows the
	// header only.
	if ( expanded )
		{
		// The displayed number is one-based: dealIndex of 0 shows as "Deal: 1". The deal itself is
		// passed in the block, tagged with 1.
		items.addElement( new TextBlock( 1, this, "    -Deal: " + (dealIndex+1) ) );
		items.addElement( new TextBlock( "\n" ) );
		for ( int i = 0; i < hands.size(); i++ )
			{
			hands.elementAt( i ).describeTo( items, fileIndex, dealIndex, i );
			}
		}
	else
		{
		items.addElement( new TextBlock( 1, this, "    +Deal: " + (dealIndex+1) ) );
		items.addElement( new TextBlock( "\n" ) );
		}
	} // end of appendDisplay()
	
}
// end of Deal3
