/**
 * Holds a fixed 15 by 4 grid of Coordinate objects created once in the constructor; copyFrom
 * overwrites their column and row in place from another board.
 */
public class BoardState implements SolverConstants
{
  public Coordinate cells[][];

// Constructor

  public BoardState()
    {
      cells = new Coordinate[15][4];

      for(int c = 0; c < 15; c++)
      {
        for(int r = 0; r < 4; r++)
        {
          cells[c][r] = new Coordinate();
        }
      }
    }

  public void copyFrom(BoardState source)
    {
      for(int c = 0; c < 15; c++)
      {
        for(int r = 0; r < 4; r++)
        {
          // Copying fields rather than references keeps the two boards independent after the copy.
          cells[c][r].column = (source.cells[c][r]).column;
          cells[c][r].row = (source.cells[c][r]).row;
        }
      }
    }
}
