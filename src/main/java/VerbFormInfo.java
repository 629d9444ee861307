/**
 * A regular or irregular verb of BridgeLanguage.VERB_FORMS and IRREGULAR_VERBS: base, third
 * person present, present participle, past tense and past participle.
 */
public class VerbFormInfo extends AbstractVerbForm
{

public VerbFormInfo (String infinitiveForm, String present3rd,
  String presentPartic, String pastForm, String pastPartic)
{
// It takes the same five arguments in the same order as VerbForm; only the type differs.
super (infinitiveForm, present3rd, presentPartic, pastForm, pastPartic);
}

}
