/**
 * A mutable column and row pair, both starting at zero.
 */
public class Coordinate
{
public int column;
public int row;
public Coordinate()
	{ column = 0; row = 0; }
}
