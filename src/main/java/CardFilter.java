/**
 * A labelled test that reports whether a given ruleset matches.
 */
public interface CardFilter extends Labelled
{
   public boolean matches(Ruleset ruleset);
}
