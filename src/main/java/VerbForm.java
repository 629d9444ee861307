/**
 * A form of "have" or "do" (BridgeLanguage.HAVE_DO_FORMS). The negation rewriter puts its base
 * form (presentName) back in place of the present form.
 */
public class VerbForm extends AbstractVerbForm
{

public VerbForm (String infinitiveForm, String present3rd,
  String presentPartic, String pastForm, String pastPartic)
{
// This adds nothing to AbstractVerbForm; only the type sets these forms apart.
super (infinitiveForm, present3rd, presentPartic, pastForm, pastPartic);
}

}
