/**
 * Marks a window whose size and position are kept in the settings as it moves and resizes.
 */
public interface GeometryOwner {
}
