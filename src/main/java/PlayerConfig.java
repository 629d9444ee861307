/*
 * Holds a player's name, seed and collected configuration lines, and builds a player from them on
 * demand. Game type 0 gives a DealSessionList filled by DealFileParser, and game type 1 gives a
 * BidLine filled by BidLineParser.
 */
import java.util.Vector;

import javax.swing.JFrame;

// facilitate creating players
public class PlayerConfig
  implements BridgeBidConstants
{
  public String playerName;
  public long seed;
  public Vector<String> lines;


  // constructor
  public PlayerConfig( String playerName, long seed) {
    this.playerName = playerName;
    this.seed = seed;
    this.lines = new Vector<> ();
  }


  // store a configuration line
  public void addLine( String s) {
    lines.addElement( s);
  }


  // create player on demand, report errors
  public ElementList createPlayer( JFrame mainFrame, int gameType) {
    ElementList player = null;
    String s = "";
    switch( gameType) {
      case 0: {
        player = new DealSessionList( playerName, seed);
        s = DealFileParser.parseDealFile( this, (DealSessionList) player);
        break;
      }
      case 1: {
        player = new BidLine( playerName, seed);
        s = BidLineParser.parseBidLine( this, (BidLine) player);
        break;
      }
      default: {
        break;
      }
    }
    // Parser text other than the empty literal is shown as an error dialog, and null is returned.
    // Any other game type leaves the player null without a dialog.
    if( s != "") {
      DialogLauncher2.show( mainFrame, "Error", s, false);
      return null;
    }
    return player;
  }
}
