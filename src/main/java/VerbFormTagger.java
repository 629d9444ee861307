/**
 * Adds first-person, subjunctive and past-person forms to the base verb form set.
 */
public class VerbFormTagger extends AbstractVerbForm
{
   public String presentFirstPerson;
   public String presentSubjunctive;
   public String pastFirstPerson;
   public String pastThirdPerson;


   // create a new verb description, passing in the forms of the verb
   public VerbFormTagger( String infinitive, String presentFirst,
      String presentThird, String present,
      String presentSubj, String pastParticiple,
      String pastFirst, String pastThird, String future )
   {
      super( infinitive, presentThird, present, pastParticiple, future );
      presentFirstPerson = presentFirst;
      presentSubjunctive = presentSubj;
      pastFirstPerson = pastFirst;
      pastThirdPerson = pastThird;
   }


   // determines the tense code for a word
   @Override
   public String tenseOf( String wordForm )
   {
      // let the base class check its forms first
      String tense = super.tenseOf( wordForm );

      // An identity comparison with "unknown", which relies on the base class returning that
      // literal. The base class forms take priority when a spelling matches both.
      if ( tense != "unknown" )
         return tense;

      if ( wordForm.equalsIgnoreCase( presentFirstPerson ) )
      {
         return "Pres1stP";
      }
      else if ( wordForm.equalsIgnoreCase( presentSubjunctive ) )
      {
         return "PresSubj";
      }
      else if ( wordForm.equalsIgnoreCase( pastFirstPerson ) )
      {
         return "Past1stP";
      }
      else if ( wordForm.equalsIgnoreCase( pastThirdPerson ) )
      {
         return "Past3rdP";
      }
      else
      {
         // No extra form matched, so the base class result is passed back unchanged.
         return tense;
      }
   }
}
