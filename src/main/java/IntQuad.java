/** A class that represents a quad of integers.
 *
 *
 */
public class IntQuad{
    // row that this selection starts in
    public int rowStart;
    // column that this selection starts in
    public int colStart;
    // row that this selection ends in
    public int rowEnd;
    // column that this selection ends in
    public int columnEnd;

    /** Constructor for default start position at 0,0.
     */
    public IntQuad(){
        // initialize instance variables
        rowStart=0;
        // The default quad is a single cell at 0,0, with start equal to end.
        colStart=0;
        rowEnd=0;
        columnEnd=0;
    }

    /** Constructor
     */
    public IntQuad(int rowStart,int colStart,int rowEnd,int columnEnd){
        // store the row that this selection starts in
        this.rowStart=rowStart;
        // store the column that this selection starts in
        this.colStart=colStart;
        // store the row that this selection ends in
        this.rowEnd=rowEnd;
        // store the column that this selection ends in
        this.columnEnd=columnEnd;
    }

    /** Copy values from specified IntQuad.
     * @param iq the IntQuad to copy values from
     */
    public void copyFrom(IntQuad iq){
        // Copies the four field values, so iq must be non-null. Later changes to iq do not affect
        // this quad.
        this.rowStart=iq.rowStart;
        this.colStart=iq.colStart;
        this.rowEnd=iq.rowEnd;
        this.columnEnd=iq.columnEnd;
    }
}
