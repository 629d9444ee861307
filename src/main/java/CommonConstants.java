/**
 * Constants shared by the bid, deal and window classes. The classes that implement it read none
 * of their own from it, so it holds none yet.
 */
public interface CommonConstants
{
}
