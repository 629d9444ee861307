/**
 * A named variable whose shown text is its bare name, while toString puts a fixed comment label
 * before it.
 */
public class CommentEntry extends NamedVariable
{
  public CommentEntry(ComponentBase parent, String name)
  {
    super(parent, name);
  }

  @Override
  public String toString()
  {
    return "comment    " + variableName;
  }

  @Override
  public String getText()
  {
    return variableName;
  }

}
