/**
 * A verb of BridgeLanguage.INFINITIVE_VERBS, which takes the verb after it in the infinitive
 * ("prefer to bid"); same five forms as VerbFormInfo.
 */
public class InfinitiveVerb extends AbstractVerbForm
{

/**
 * The five forms go to AbstractVerbForm in the order the parameters are declared.
 */
public InfinitiveVerb (String infinitiveForm, String present3rd,
  String presentPartic, String pastForm, String pastPartic)
{
super (infinitiveForm, present3rd, presentPartic, pastForm, pastPartic);
}

}
