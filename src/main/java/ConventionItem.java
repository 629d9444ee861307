/**
 * A labeled item whose status queries each report whether its stored kind object is an instance of
 * one particular type. Its suffix is computed by asking that kind for the tense of the item's
 * name.
 */
public class ConventionItem extends LabeledItem {
  public TenseMatcher kind;

  public ConventionItem(String label, String suffix, TenseMatcher kind) {
    super(label, suffix);
    this.kind = kind;
  }
  @Override
  public boolean isSelectable() {
    return kind instanceof VerbFormInfo;
  }
  @Override
  public boolean isFinished() {
    return kind instanceof InfinitiveVerb;
  }
  @Override
  public boolean isEnabled() {
    return kind instanceof VerbFormTagger;
  }
  @Override
  public boolean isMarked() {
    return kind instanceof VerbForm;
  }
  @Override
  public boolean isAvailable() {
    return kind instanceof LabeledEntry;
  }
  @Override
  public String getSuffix() {
    return kind.tenseOf(name);
  }

}
