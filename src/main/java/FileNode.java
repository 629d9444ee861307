/*
 * Groups the Deal3 items read from one named file, kept in insertion order and read back by
 * position. render turns the file into display blocks: a collapsed file yields only a "+File:"
 * header line, while an expanded one yields a "-File:" header and then asks each item to append
 * its own blocks.
 */
import java.util.Vector;

/**
 * One deal file, holding multiple deals.
 */
public class FileNode implements BridgeConstants2, BiddingSystemStrings, ChoiceConstants, DebugMenuConstants {

  public String fileName;

  public Vector<Deal3> items;

  public boolean expanded;
  public boolean marked;

  /**
   * @param name String
   */
  public FileNode(String name) {
    fileName = name;
    items = new Vector<Deal3>();
    expanded = false;
    marked =   false;
  }

  /**
   * @return int
   */
  public int getItemCount() {
    return items.size();
  }

  /**
   * @param item Deal3
   */
  public void addItem(Deal3 item) {
    items.addElement(item);
  }

  /**
   * @param ix int
   * @return Deal3
   */
  public Deal3 getItem(int ix) {
    return items.elementAt(ix);
  }

  public void print() {
    System.out.println("  file " + fileName);

    for (int ix = 0; ix < items.size(); ix++) {
      Deal3 item = items.elementAt(ix);

      item.dump();
    }
  }

  /**
   * @param tbc Vector
   * @param file int
   */
  public void render(Vector<TextBlock> tbc, int file) {
    // Each item gets the caller's file index and its own position within items, e.g. the third
    // deal of file 1 receives (1, 2).
    if (expanded) {
      tbc.addElement(new TextBlock(0, this, "  -File: " + fileName));
      tbc.addElement(new TextBlock("\n"));

      for (int ix = 0; ix < items.size(); ix++) {
        Deal3 item = items.elementAt(ix);

        item.appendDisplay(tbc, file, ix);
      }
    } else { // unexpanded
      tbc.addElement(new TextBlock(0, this, "  +File: " + fileName));
      tbc.addElement(new TextBlock("\n"));
    }
  }
}
