/**
 * Exposes minimum, maximum and average scores and an action applied to a ruleset.
 */
public interface Scorer extends Labelled
{
  public double getMinScore();
  public double getMaxScore();
  public double getAverageScore();
  public void applyTo(Ruleset ruleset);
}
