/**
 * An item with a display name and a description.
 */
public class LabeledItem implements BridgeLanguage {

  /**
   * Display name of this item.
   */
  public String name;
  /**
   * Description of this item
   */
  public String description;

  /**
   * Constructs a new LabeledItem with the defined name and description.
   *
   * @param name the display name
   * @param description the description
   */
  public LabeledItem(String name, String description) {
    this.name = name;
    this.description = description;
  } // End of the LabeledItem method

  /**
   * @return the display name of this item
   */
  @Override
  public String toString() {
    // toString returns only the name, so lists that render items show the name and not the
    // description.
    return name;
  } // End of the toString method

  /**
   * @return the suffix of this item (empty by default)
   */
  public String getSuffix() {
    // Every flag below returns false here; subclasses override the ones that apply.
    return "";
  }

  /**
   * @return always returns false here
   */
  public boolean isCallable() {
    return false;
  }

  /**
   * @return always returns false here
   */
  public boolean isPlayable() {
    return false;
  }

  /**
   * @return always returns false here
   */
  public boolean isHidden() {
    return false;
  }

  /**
   * @return always returns false here
   */
  public boolean isSelectable() {
    return false;
  }

  /**
   * @return always returns false here
   */
  public boolean isFinished() {
    return false;
  }

  /**
   * @return always returns false here
   */
  public boolean isEnabled() {
    return false;
  }

  /**
   * @return always returns false here
   */
  public boolean isMarked() {
    return false;
  }

  /**
   * @return always returns false here
   */
  public boolean isAvailable() {
    return false;
  }

} // End of LabeledItem class
