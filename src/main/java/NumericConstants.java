/**
 * Named int constants option0 through option13, each equal to its own suffix, plus the
 * BiddingSystemStrings constants, available to every implementing class.
 */
public interface NumericConstants
extends
BiddingSystemStrings
{
	/*
	 * numbers
	 */
	public final static int option0 = 0;
	public final static int option1 = 1;
	public final static int option2 = 2;
	public final static int option3 = 3;
	public final static int option4 = 4;
	public final static int option5 = 5;
	public final static int option6 = 6;
	public final static int option7 = 7;
	public final static int option8 = 8;
	public final static int option9 = 9;
	public final static int option10 = 10;
	public final static int option11 = 11;
	public final static int option12 = 12;
	public final static int option13 = 13;
}
