/*
 * Fills five static Hashtables from the word lists in BridgeLanguage so that a word or verb form
 * can be looked up directly. Each row of a list becomes one entry object stored under its forms,
 * so those forms share that object. init must run before any table is read, and its order matters:
 * initResolvedByName reads entriesByName and infoByCode, and it also creates kindByCode. Hashtable
 * rejects null keys and values, so a null word in any list makes init throw NullPointerException.
 */
import java.util.Hashtable;

/**
* Static lookup tables mapping words to the entries built from the word lists.
*/
public class LookupTables implements BridgeLanguage
{
/**
 * Each init call assigns fresh tables, so a second call replaces the tables rather than adding to
 * them.
 */
public static Hashtable<String, DefaultResolver> entriesByName;	
public static Hashtable<String, TenseMatcher> infoByCode;		
public static Hashtable<String, DefaultResolver> resolvedByName;	
public static Hashtable<String, Integer> kindByCode;		
public static Hashtable<String, Integer> categoryByKey;		

public static void init()
{
	initEntriesByName();
	initInfoByCode();
	initResolvedByName();
	initCategoryByKey();
}

private static void initEntriesByName()
{
	entriesByName = new Hashtable<String,DefaultResolver>();
	
	for(int i = 0; i < PRONOUNS.length; i++)
	{
		SuitAlias entry = new SuitAlias(PERSON_INDEX_MAP[i],
		PRONOUNS[i][0],PRONOUNS[i][1],
		PRONOUNS[i][2],
		PRONOUNS[i][3],
		PRONOUNS[i][4]);
		// Every form in the row is lowercased and points to the same entry; a form that appears in
		// several rows or lists keeps the entry put last.
		for(int j = 0; j < PRONOUNS[i].length; j++)
			entriesByName.put(PRONOUNS[i][j].toLowerCase(),entry);
	}
	for(int i = 0; i < ROLE_WORDS.length; i++)
	{
		PendingState entry = new PendingState(ROLE_WORDS[i][0],
		ROLE_WORDS[i][1],
		ROLE_WORDS[i][2],
		ROLE_WORDS[i][3]);
		for(int j = 0; j < ROLE_WORDS[i].length; j++)
			entriesByName.put(ROLE_WORDS[i][j].toLowerCase(),entry);
	}
	for(int i = 0; i < BRIDGE_TERMS.length; i++)
	{
		NounForms entry = new NounForms(BRIDGE_TERMS[i][0],
		BRIDGE_TERMS[i][1],
		BRIDGE_TERMS[i][2],
		BRIDGE_TERMS[i][3]);
		for(int j = 0; j < BRIDGE_TERMS[i].length; j++)
			entriesByName.put(BRIDGE_TERMS[i][j].toLowerCase(),entry);
	}
	
}

private static void initInfoByCode()
{
	infoByCode = new Hashtable<String,TenseMatcher>();
	
	for(int i = 0; i < VERB_FORMS.length; i++)
	{
		// Only columns 0 to 3 become keys, although five columns go into the entry; keys here keep
		// their case, unlike entriesByName.
		VerbFormInfo entry = new VerbFormInfo(
			VERB_FORMS[i][0],VERB_FORMS[i][1],VERB_FORMS[i][2],
			VERB_FORMS[i][3],
			VERB_FORMS[i][4]);
		infoByCode.put(VERB_FORMS[i][0],entry);
		infoByCode.put(VERB_FORMS[i][1],entry);
		infoByCode.put(VERB_FORMS[i][2],entry);
		infoByCode.put(VERB_FORMS[i][3],entry);
	}
	for(int i = 0; i < IRREGULAR_VERBS.length; i++)
	{
		VerbFormInfo entry = new VerbFormInfo(
		IRREGULAR_VERBS[i][0],IRREGULAR_VERBS[i][1],IRREGULAR_VERBS[i][2],
		IRREGULAR_VERBS[i][3],
		IRREGULAR_VERBS[i][4]);
		infoByCode.put(IRREGULAR_VERBS[i][0],entry);
		infoByCode.put(IRREGULAR_VERBS[i][1],entry);
		infoByCode.put(IRREGULAR_VERBS[i][2],entry);
		infoByCode.put(IRREGULAR_VERBS[i][3],entry);
		infoByCode.put(IRREGULAR_VERBS[i][4],entry);
	}
	for(int i = 0; i < INFINITIVE_VERBS.length; i++)
	{
		InfinitiveVerb entry = new InfinitiveVerb(INFINITIVE_VERBS[i][0],
		INFINITIVE_VERBS[i][1],INFINITIVE_VERBS[i][2],INFINITIVE_VERBS[i][3],
		INFINITIVE_VERBS[i][4]);
		for(int j = 0; j < INFINITIVE_VERBS[i].length; j++)
			infoByCode.put(INFINITIVE_VERBS[i][j],entry);
	}
	for(int i = 0; i < BE_FORMS.length; i++)
	{
		VerbFormTagger entry = new VerbFormTagger(BE_FORMS[i][0],
			BE_FORMS[i][1],BE_FORMS[i][2],
			BE_FORMS[i][3],
			BE_FORMS[i][4],
			BE_FORMS[i][5],
			BE_FORMS[i][6],
			BE_FORMS[i][7],
			BE_FORMS[i][8]);
		for(int j = 0; j < BE_FORMS[i].length; j++)
			infoByCode.put(BE_FORMS[i][j],entry);
	}
	for(int i = 0; i < HAVE_DO_FORMS.length; i++)
	{
		VerbForm entry = new VerbForm(
			HAVE_DO_FORMS[i][0],
			HAVE_DO_FORMS[i][1],
			HAVE_DO_FORMS[i][2],
			HAVE_DO_FORMS[i][3],HAVE_DO_FORMS[i][4]);
		for(int j = 0; j < HAVE_DO_FORMS[i].length; j++)
			infoByCode.put(HAVE_DO_FORMS[i][j],entry);
	}
	for(int i = 0; i < MODAL_VERBS.length; i++)
	{
		LabeledEntry entry = new LabeledEntry(
		MODAL_VERBS[i][0],
		MODAL_VERBS[i][1]);
		for(int j = 0; j < MODAL_VERBS[i].length; j++)
			infoByCode.put(MODAL_VERBS[i][j],entry);
	}
}

private static void initResolvedByName()
{
	resolvedByName = new Hashtable<String,DefaultResolver>();
	
	for(int i = 0; i < VERB_FORMS.length; i++)
		for(int j = 0; j < VERB_FORMS[i].length; j++)
	{
		// The verb form is looked up as written, while entriesByName keys were lowercased, so only
		// forms already in lower case can match.
		DefaultResolver value = entriesByName.get(VERB_FORMS[i][j]);
		if(value != null)
			resolvedByName.put(VERB_FORMS[i][j],value);
	}
	for(int i = 0; i < IRREGULAR_VERBS.length; i++)
		for(int j = 0; j < IRREGULAR_VERBS[i].length; j++)
	{
		DefaultResolver value = entriesByName.get(IRREGULAR_VERBS[i][j]);
		if(value != null)
			resolvedByName.put(IRREGULAR_VERBS[i][j],value);
	}
	for(int i = 0; i < INFINITIVE_VERBS.length; i++)
		for(int j = 0; j < INFINITIVE_VERBS[i].length; j++)
	{
		DefaultResolver value = entriesByName.get(INFINITIVE_VERBS[i][j]);
		if(value != null)
			resolvedByName.put(INFINITIVE_VERBS[i][j],value);
	}
	
	// kindByCode is created here rather than in its own init step; an adjective gets 4, the
	// adjective number in categoryByKey, only if infoByCode also holds it.
	kindByCode = new Hashtable<String,Integer>();
	
	for(int i = 0; i < ADJECTIVES.length; i++)
	{
		TenseMatcher value = infoByCode.get(ADJECTIVES[i]);
		if(value != null)
			kindByCode.put(ADJECTIVES[i],4);
	}
}

private static void initCategoryByKey()
{
	categoryByKey = new Hashtable<String,Integer>();
	
	// Categories 0 to 7 follow list order, so a word in two lists keeps the later number, e.g. a
	// word in both ARTICLES and DETERMINERS maps to 6.
	for(int i = 0; i < CONJUNCTIONS.length; i++)
		categoryByKey.put(CONJUNCTIONS[i],0);
	for(int i = 0; i < PREPOSITIONS.length; i++)
		categoryByKey.put(PREPOSITIONS[i],1);
	for(int i = 0; i < ARTICLES.length; i++)
		categoryByKey.put(ARTICLES[i],2);
	for(int i = 0; i < NEGATIONS.length; i++)
		categoryByKey.put(NEGATIONS[i],3);
	for(int i = 0; i < ADJECTIVES.length; i++)
		categoryByKey.put(ADJECTIVES[i],4);
	for(int i = 0; i < ADVERBS.length; i++)
		categoryByKey.put(ADVERBS[i],5);
	for(int i = 0; i < DETERMINERS.length; i++)
		categoryByKey.put(DETERMINERS[i],6);
	for(int i = 0; i < ONLY_WORDS.length; i++)
		categoryByKey.put(ONLY_WORDS[i],7);
}

}
