import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The icons the windows show, read from /icons in the program's resources: the window icon, the
 * hint and statistics window icons, one icon per bid (in the order of bidNamesReversedDescending,
 * 7N first), the pass, double and redouble icons, and the same three plus "unknown" for the bid
 * sequence choices.
 */
public class Resources implements BridgeBidConstants
{
  public static ImageIcon appIcon;
  public static ImageIcon hintIcon;
  public static ImageIcon icon;
  public static ImageIcon[] bidIcons;
  public static ImageIcon[] callIcons;
  public static ImageIcon[] suitIcons;

  static
  {
    // Runs when the class is first used, so the fields are filled before any window reads them.
    load(Resources.class);
  }

  /**
   * Reads the icons again from the resources of the owner's code base.
   */
  public static void register(Object owner)
  {
    // Replaces every icon and array; ImageIcons already handed out keep the old images.
    load(owner.getClass());
  }

  private static void load(Class<?> anchor)
  {
    appIcon = read(anchor, "app", 32, 32);
    hintIcon = read(anchor, "hint", 32, 32);
    icon = read(anchor, "stats", 32, 32);
    bidIcons = new ImageIcon[bidNamesReversedDescending.length];
    for (int i = 0; i < bidIcons.length; i++)
      bidIcons[i] = read(anchor, "bid" + bidNamesReversedDescending[i], 24, 16);
    callIcons = new ImageIcon[passDoubleRedouble.length];
    for (int i = 0; i < callIcons.length; i++)
      callIcons[i] = read(anchor, "call" + passDoubleRedouble[i], 24, 16);
    suitIcons = new ImageIcon[passDoubleRedoubleUnknown.length];
    // The first entries are the same objects as callIcons; only the extra ones read "callUnknown",
    // e.g. index 3 when there are three calls.
    for (int i = 0; i < suitIcons.length; i++)
      suitIcons[i] = i < callIcons.length ? callIcons[i] : read(anchor, "callUnknown", 24, 16);
  }

  /**
   * The icon /icons/NAME.png; a blank image of the given size where the file is not on the class
   * path.
   */
  private static ImageIcon read(Class<?> anchor, String name, int width, int height)
  {
    // The leading slash looks the name up from the class path root, not from the anchor's package.
    URL url = anchor.getResource("/icons/" + name + ".png");
    // A blank transparent image of the given size keeps the layout unchanged when a file is
    // absent.
    if (url == null)
      return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    return new ImageIcon(url);
  }
}
