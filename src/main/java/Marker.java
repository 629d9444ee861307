/**
 * Holds a FileNode, a Deal3 and a Contract together with a row and column, all public and mutable.
 */
public class Marker
{
  public FileNode start;
  public Deal3 end;
  public Contract label;
  public int row, column;

  public Marker(FileNode start, Deal3 end, Contract label, int row, int column)
  {
    this.start = start;
    this.end = end;
    this.label = label;
    this.row = row;
    this.column = column;
  }
}
