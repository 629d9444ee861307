/*
 * Appends the network play help page to a caller's list of text blocks: a title first, then the
 * body as a run of plain text blocks.
 */
import java.util.Vector;

public class NetworkHelp extends HelpPage2
{
  /**
   * Adds to allText in place and returns nothing; blocks are appended in reading order, and each
   * sentence is split over several blocks, each piece ending with its own space where the sentence
   * goes on.
   */
  public static void addNetworkHelp(HelpContext pContext, Vector<TextBlock> allText)       
  {                                                                                          
    addTitle("How do I run over the network?", pContext, allText);

    allText.addElement(new TextBlock(20480, 0));
    // Line breaks are added as blocks of their own rather than inside the sentence pieces.
    allText.addElement(new TextBlock("\n"));
    allText.addElement(new TextBlock("The game was last run over the network in 2009. "));
    allText.addElement(new TextBlock("It requires a table manager to connect to. "));
    allText.addElement(new TextBlock("It may still work, but, if anyone tries it and "));
    allText.addElement(new TextBlock("it does not work, let me know and I will work with "));
    allText.addElement(new TextBlock("you to get it running."));
    allText.addElement(new TextBlock("\n\n"));
    allText.addElement(new TextBlock("I do not have access to a table manager and there "));
    allText.addElement(new TextBlock("are other aspects of the game that I am currently "));
    allText.addElement(new TextBlock("working on. It will probably be a while before I get "));
    allText.addElement(new TextBlock("to it on my own."));
  }
}
