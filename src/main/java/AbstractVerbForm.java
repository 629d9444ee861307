/*********************************************************************
 Abstract class to correctly identify verb tense
**********************************************************************/

public abstract class AbstractVerbForm extends TenseMatcher
{

public String thirdPersonForm;
public String pastParticipleForm;
public String presentParticipleForm;


/**
 * The infinitive and past forms go to the superclass; the other three forms are kept here for
 * tenseOf.
 */
public AbstractVerbForm (String infinitiveForm, String present3rd,
  String presentPartic, String pastForm, String pastPartic)
{
super (infinitiveForm,pastForm);
thirdPersonForm = present3rd;
presentParticipleForm = presentPartic;
pastParticipleForm = pastPartic;
}

@Override
public String tenseOf (String word)
{
String answer;   // super() return value
answer = super.tenseOf(word);
// The superclass result takes precedence, and the forms held here are tried only when it answers
// "unknown".
if (answer != "unknown") return answer;
// The checks ignore case and the first match wins, so a word equal to both participle fields
// returns "PresPart".
if (word.equalsIgnoreCase(thirdPersonForm)) return "Pres3rdP";
if (word.equalsIgnoreCase(presentParticipleForm)) return "PresPart";
if (word.equalsIgnoreCase(pastParticipleForm)) return "PastPart";
return answer;
}


}//end abstract class
