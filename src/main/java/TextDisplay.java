import java.util.Vector;

/**
 * A window that shows a list of text blocks; the owner hands it new text with setText.
 */
public interface TextDisplay {
  void setText( Vector<TextBlock> blocks);
}
