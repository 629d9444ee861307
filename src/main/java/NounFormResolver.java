/**
 *  Resolve a variant sense of a noun.
 */

public class NounFormResolver
  extends DefaultResolver
{
  public String singular;
  public String singularPossessive;
  public String plural;
  public String pluralPossessive;

  /**
   *  Constructor
   */

  public NounFormResolver(String singular, String singularPossessive,
                          String plural, String pluralPossessive)
  {
    this.singular = singular;
    this.singularPossessive = singularPossessive;
    this.plural = plural;
    this.pluralPossessive = pluralPossessive;
  }

  /**
   * Maps a key that matches one of the four forms, ignoring case, to a short tag. The checks run
   * in field order, so if two forms share a spelling the earlier tag wins. Any other key goes to
   * DefaultResolver.
   */
  public String describeKey(String key)
  {
    if (key.equalsIgnoreCase(singular))
      return("Sing");
    if (key.equalsIgnoreCase(singularPossessive))
      return("SingPs");
    if (key.equalsIgnoreCase(plural))
      return("Plur");
    if (key.equalsIgnoreCase(pluralPossessive))
      return("PlurPs");

    return(super.describeKey(key));
  }

  /**
   * Only the two possessive forms are accepted; the plain singular and plural return false.
   */
  public boolean accepts(String key)
  {
    if (key.equalsIgnoreCase(singularPossessive))
      return(true);
    if (key.equalsIgnoreCase(pluralPossessive))
      return(true);
    return(false);
  }
}
