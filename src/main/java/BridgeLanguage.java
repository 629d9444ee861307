/**
 * Holds fixed English word tables for building sentences about bidding and play. These are
 * pronouns with a map from pronoun row to grammatical person, people and bridge nouns with their
 * possessive and plural forms, verb conjugations split into regular, irregular, infinitive-taking,
 * be, have/do and modal groups, and flat lists of function words. Interface fields are implicitly
 * public static final, so any implementing class reads them by plain name. Within a table every
 * row follows the same column order, and that order is the table's only record of which form is
 * which, so a new row has to keep the column order of the rows around it.
 */
public interface BridgeLanguage extends BiddingSystemStrings
{
    /**
     * Person indices 0 to 5 run through the singular first and then the plural, each as first,
     * second, then third person, matching the positions in PERSON_LABELS.
     */
    public static final int   INDEX_1ST_SING   = 0;
    public static final int   INDEX_2ND_SING   = 1;
    public static final int   INDEX_3RD_SING   = 2;
    public static final int   INDEX_1ST_PLUR   = 3;
    public static final int   INDEX_2ND_PLUR   = 4;
    public static final int   INDEX_3RD_PLUR   = 5;
    /**
     * Display label for each person index; for example, PERSON_LABELS[INDEX_3RD_PLUR], which is
     * PERSON_LABELS[5], is 3rd/plur.
     */
    public static final String PERSON_LABELS[] = { "1st/sing", "2nd/sing", "3rd/sing", "1st/plur", "2nd/plur", "3rd/plur" };
    /**
     * Gives one person index per PRONOUNS row, so both arrays hold nine entries and stay aligned
     * by position. Example: PRONOUNS row 4 (it) maps to INDEX_3RD_SING, value 2, labelled
     * 3rd/sing. Rows 2 to 4 (he, she, it) all share that index, and rows 7 and 8 (both they) map
     * to INDEX_3RD_PLUR.
     */
    public static final int    PERSON_INDEX_MAP[] = { INDEX_1ST_SING, INDEX_2ND_SING, INDEX_3RD_SING, INDEX_3RD_SING,
                                                      INDEX_3RD_SING, INDEX_1ST_PLUR, INDEX_2ND_PLUR, INDEX_3RD_PLUR, INDEX_3RD_PLUR };
    /**
     * Each row is one pronoun in five columns: subject, object, reflexive, standalone possessive,
     * and possessive before a noun, as in he, him, himself, his, his. Rows 7 and 8 differ only in
     * the reflexive column.
     */
    public static final String PRONOUNS[][]    = { 
         { "I",   "me",   "myself",    "mine",  "my" },
         { "you", "you",  "yourself",  "yours", "your" },
         { "he",  "him",  "himself",   "his",   "his" },
         { "she", "her",  "herself",   "hers",  "her" },
         { "it",  "it",   "itself",    "its",   "its" }, 
         { "we",  "us",   "ourselves", "ours",  "our" },
         { "you", "you",  "yourselves","yours", "your" },
         { "they","them", "themself",  "their", "their" },  // "or themselves"
         { "they","them", "themselves","their", "their" } }; 
    /**
     * Nouns for people and groups at the table, in four columns: singular, singular possessive,
     * plural and plural possessive, as in opener, opener's, openers, openers'.
     */
    public static final String ROLE_WORDS[][]  = { 
         { "declarer", "declarer's", "declarers", "declarers'"},
		 { "defender", "defender's", "defenders", "defenders'"},
		 { "dummy", "dummy's", "dummies", "dummies'"},
		 { "leader", "leader's" , "leaders" , "leaders'"}, 
	 	 { "opponent", "opponent's","opponents","opponents'"},  
	 	 { "partner", "partner's", "partners", "partners'"},  
	 	 { "player", "player's", "players", "players'"},  
	 	 { "someone", "someone's", "someones", "someones'"},  
	 	 { "winner", "winner's", "winners", "winners'"},  
 	 	 { "bidder", "bidder's", "bidders", "bidders'"},  
 	 	 { "director", "director's", "directors", "directors'"},  
  	 	 { "informer", "informer's", "informers", "informer's"},  
  	 	 { "loser", "loser's", "losers", "losers'"},  
  	 	 { "opener", "opener's", "openers", "openers'"},  
  	 	 { "responder", "responder's", "responders", "responders'"}, 	
  	 	 { "partnership", "partnership's", "partnerships", "partnerships'"} 	 
		};
    /**
     * Bridge vocabulary in the same four-column layout as ROLE_WORDS, covering honours, suits,
     * calls, conventions and general terms. Words without a distinct plural, such as led and
     * contracters, repeat forms across the columns, so every column index still returns a string.
     */
    public static final String BRIDGE_TERMS[][]  = { 
		 { "Ace", "Ace's", "Aces", "Aces'" }, 
		 { "bid", "bid's", "bids", "bids'"},		 
		 { "bidding", "bidding's", "biddings", "biddings'"},
		 { "card", "card's", "cards" , "cards'"},
		 { "contract", "contract's","contracts","contracts'"},
		 { "deal", "deal's", "deals", "deals'"},
		 { "double", "double's", "doubles", "doubles'" },
		 { "hand", "hand's", "hands", "hands'"},
		 { "holding", "holding's", "holdings", "holdings'"},
		 { "Jack", "Jack's", "Jacks", "Jacks'"},
		 { "King", "King's", "Kings", "Kings'"},
		 { "length", "length's", "lengths", "lengths'"},
		 { "level", "level's", "levels", "levels'"},
		 { "major", "major's", "majors", "majors'"},
		 { "meaning", "meaning's", "meanings", "meanings'"},
		 { "minor", "minor's", "minors", "minors'"},
		 { "Notrump", "notrump's", "notrumps", "notrumps'"}, 
		 { "opening", "opening's", "openings", "openings'"},
		 { "contracters", "contracters'", "contracters", "contracters'"},
		 { "pass", "pass'", "passes",  "passes'"},
		 { "Queen", "Queen's", "Queens", "Queens'"} ,
		 { "redouble", "redouble's", "redoubles", "redoubles'"},
		 { "role", "role's", "roles", "roles'"},		 
		 { "seat", "seat's", "seats", "seats'"},
		 { "step", "step's", "steps", "steps'"},
		 { "suit", "suit's",  "suits", "suits'" },
		 { "support", "support's", "supports", "supports'" },
		 { "table", "table's", "tables", "tables'"},
		 { "trick", "trick's", "tricks", "tricks'"} ,
		 { "trump", "trump's", "trumps", "trumps'" },
		 { "void", "void's", "voids", "voids'" },
		 { "rebid", "rebid's", "rebids", "rebids'"},
		 { "agenda", "agenda's", "agendas", "agendas'"} ,
		 { "answer", "answer's", "answers", "answers'" },		 
		 { "availability", "availability's","availabilities", "availabilities'"} ,			 
		 { "Blackwood", "Blackwood's", "Blackwoods", "Blackwoods'"} ,
		 { "board", "board's", "boards", "boards'"} ,
		 { "chance", "chance's", "chances", "chances'" },
		 { "competition", "competition's", "competitions", "competitions'"} , 
		 { "continuation", "continuation's", "continuations", "continuations'"} ,
		 { "convention", "convention's", "conventions", "conventions'"} , 
		 { "count", "count's", "counts", "counts'"},
		 { "decision", "decision's", "decisions", "decisions'"} , 
		 { "default","default's","defaults","defaults'"} ,
		 { "discard","discard's","discards","discards'"} ,
		 { "distribution","distribution's","distributions","distributions'"} , 
		 { "equivalence","equivalence's","equivalences", "equivalences'"} , 
		 { "extra","extra's" ,"extras","extras'"} , 
		 { "finesse", "finesse's", "finesses", "finesses'"},
		 { "fit" , "fit's" ,"fits", "fits'"} , 
		 { "freak", "freak's","freaks", "freaks'"} , 
		 { "game", "game's","games", "games'"} , 
		 { "Gerber", "Gerber's","Gerbers","Gerbers'"} , 
		 { "goal", "goal's","goals", "goals'"} , 
		 { "honor","honor's","honors", "honors'"} , 
		 { "honour","honour's","honours", "honours'"} , 
		 { "in-a-suit","in-a-suit's","in-a-suits", "in-a-suits'"} , 
		 { "introduction","introduction's","introductions", "introductions'"}, 
		 { "Jacoby", "Jacoby's", "Jacobies", "Jacobies'"}, 
		 { "lead" , "lead's", "leads", "leads'"} , 
		 { "name" , "name's",  "names", "names'"} , 
		 { "nt" , "nt's", "nts" , "nts'"} , 
		 { "overcall" , "overcall's", "overcalls", "overcalls'"} , 
		 { "play" , "play's", "plays", "plays'"} , 
		 { "point" , "point's","points", "points'"} , 
		 { "pre-empt" , "pre-empt's","pre-empts", "pre-empts'"} , 
		 { "raise" , "raise's","raises" , "raises'" } , 
		 { "range" , "range's","ranges", "ranges'"} ,
		 { "rank" , "rank's","ranks", "ranks'"} , 
         { "request" , "request's","requests", "requests"} , 
		 { "response" , "response's","responses", "responses'"} , 
		 { "Roman","Roman's" , "Romans","Romans'"} , 
		 { "round" , "round's","rounds", "rounds'"} , 
		 { "rule" , "rule's", "rules", "rules'"} , 
		 { "SAYC" , "SAYC's","SAYCs","SAYCs'"} , 
		 { "seating","seating's", "seatings", "seatings'"} , 
		 { "sequence" ,"sequence's", "sequences","sequences'"} , 
		 { "sign-off","sign-off's", "sign-offs","sign-offs'"} , 
		 { "singleton" ,"singleton's", "singletons","singletons'"} , 
		 { "slam" ,"slam's", "slams","slams'"} , 
		 { "Stayman", "Stayman's","Staymans","Staymans'"}, 
		 { "stopper","stopper's","stoppers","stoppers'"} , 
		 { "strength" , "strength's","strengths","strengths'"}, 
		 { "stuff" , "stuff's","stuffs","stuffs'"} , 
		 { "time","time's" ,"times", "times'"} , 	
		 { "transfer","transfer's" ,"transfers", "transfers'"} , 
		 { "transportation","transportation's" ,"transportations", "transportations'"}  ,
		 { "type","type's" , "types","types'" },
		 { "led" , "led's" , "led", "led's" },
		 { "Spade" , "Spade's" ,"Spades", "Spades'" },
		 { "Heart" , "Heart's" , "Hearts", "Hearts'" },
		 { "Diamond" , "Diamond's","Diamonds", "Diamonds'" },
		 { "Club" , "Club's" ,"Clubs", "Clubs'" } 
		 };
	/**
	 * Regular verbs in five columns: base form, third person singular present, present participle,
	 * past tense and past participle, as in lead, leads, leading, led, led. In every row but hide
	 * (hid, hidden) the last two columns hold the same word.
	 */
	public static final String VERB_FORMS[][] = {
			{ "allow" , "allows" , "allowing", "allowed", "allowed"},       
			{ "bid" , "bids" , "bidding", "bid" , "bid"},      
			{ "control" , "controls" , "controlling", "controlled", "controlled" },
			{ "deal" , "deals" , "dealing", "dealt", "dealt"},
			{ "double" , "doubles" , "doubling", "doubled", "doubled" },
			{ "jump" , "jumps" , "jumping", "jumped", "jumped"},
			{ "open" , "opens" , "opening" ,"opened", "opened"},
			{ "pass" , "passes" , "passing", "passed", "passed"},
			{ "redouble" , "redoubles" , "redoubling", "redoubled", "redoubled" },
			{ "set" , "sets" ,"setting" , "set", "set" },
			{ "trump" , "trumps" ,"trumping" ,"trumped", "trumped" },
			{ "ruff" , "ruffs" ,"ruffing" ,"ruffed", "ruffed" },
			{ "rebid" , "rebids" ,"rebidding" ,"rebid", "rebid" },
			{ "answer" , "answers" , "answering" , "answered", "answered" },		 
			{ "ask" , "asks", "asking", "asked", "asked" },	
			{ "balance" , "balances", "balancing", "balanced", "balanced"} ,		
			{ "block" , "blocks", "blocking", "blocked", "blocked"} ,	
			{ "compete" , "competes", "competing", "competed", "competed"} ,
			{ "continue" , "continues", "continuing", "continued", "continued"} ,
			{ "count" , "counts", "counting", "counted", "counted" },
			{ "deny" , 		"denies", "denying", "denied", "denied"},
			{ "develop" , 	"develops", "developing", "developed", "developed"},
			{ "discard" , 	"discards", "discarding", "discarded", "discarded" },
			{ "find" ,		"finds", "finding", "found", "found" },
			{ "finesse" ,	"finesses", "finessing", "finessed", "finessed"},
			{ "follow" , 	"follows", "following", "followed", "followed" },
			{ "force" ,		"forces" , "forcing", "forced", "forced"},
			{ "get" ,		"gets", "getting", "got" , "got"},
			{ "head", "heads", "heading", "headed", "headed" },
			{ "hide", "hides", "hiding", "hid", "hidden" },
			{ "hold" , 		"holds", "holding", "held", "held" },
			{ "identify" , 	"identifies", "identifying", "identified", 
								"identified"},
			{ "interfere" , "interferes", "interfering", "interfered", 
								"interfered"},
			{ "invite" ,	"invites", "inviting", "invited", "invited"},
			{ "lead" , "leads", "leading", "led", "led"},
			{ "look", "looks", "looking", "looked", "looked" },			
			{ "lose" ,		"loses", "losing", "lost", "lost"},
		 	{ "make",		 "makes", "making" , "made", "made" },
		 	{ "need" ,		 "needs", "needing" , "needed", "needed"},
		 	{ "opt" ,	 "opts", "opting" , "opted", "opted"},
		 	{ "overcall" ,	 "overcalls", "overcalling" , "overcalled", 
		 							"overcalled"},
		 	{ "play",		 "plays" ,"playing" , "played", "played"},
		 	{ "raise" ,		 "raises" ,"raising" , "raised", "raised"},
		 	{ "rank" , 		 "ranks" ,"ranking" , "ranked", "ranked"},
		 	{ "request" ,	 "requests" ,"requesting" , "requested", 
		 							"requested"},
		 	{ "require" ,	 "requires" ,"requiring" , "required", 
		 							"required"},
		 	{ "respond" ,	 "responds" ,"responding" , "responded", 
		 							"responded"},
		 	{ "satisfy" ,	 		"satisfies" ,"satisfying" , "satisfied", 
		 							"satisfied"},
		 	{ "shift" ,	 "shifts" ,"shifting" , "shifted", "shifted"},
		 	{ "start",	 "starts" ,"starting" , "started", "started"},
		 	{ "transfer" ,	 		"transfers" ,"transferring" , "transferred", 
		 							"transferred"},
		 	{ "use" ,	 "uses" ,"using" , "used", "used"},
		 	{ "share" ,	 "shares" ,"sharing" , "shared", "shared"},		
			{ "like" ,	 "likes" ,"liking" , "liked", "liked"}	,	
			{ "win" ,		 "wins", "winning", "won", "won"},
			{ "contain", 	 "contains", "containing", "contained", "contained" },
			{ "update", "updates", "updating", "updated", "updated" },
		 	{ "think" ,	 "thinks" ,"thinking" , "thought", "thought"},
		 	{ "know" ,	 "knows" ,"knowing" , "knew", "knew"}
		};  // simple verbs
		
	/**
	 * Verbs whose past tense and past participle differ, in the same five-column order, as in go,
	 * goes, going, went, gone. hide is listed here and also in VERB_FORMS with the same forms.
	 */
	public static final String IRREGULAR_VERBS[][] = {			
			{ "take" ,			"takes" ,		"taking" , "took", "taken"},
			{ "beat" ,			"beats" ,		"beating" , "beat", "beaten"},
			{ "draw" ,			"draws" ,		"drawing" , "drew", "drawn"},
			{ "go" ,			"goes" ,		"going" , "went", "gone"},
			{ "hide" ,			"hides" ,		"hiding" , "hid", "hidden"},
			{ "show" ,			"shows" ,		"showing" , "showed", "shown"}
		};
	// for verbs that when conjugated require to be added before the main verb
	public static final String INFINITIVE_VERBS[][] = {
		 { "support" , "supports" ,"supporting" , "supported", "supported"},
		 { "decide" , "decides" ,"deciding" , "decided", "decided"},
		 { "prefer" , "prefers" ,"preferring" , "preferred", "preferred"},
		 { "want" , "wants" , "wanting", "wanted", "wanted"} };
	/**
	 * One row of nine forms of be in fixed positions: are, am, is for the present, then being and
	 * be, then were, was, was for the past, and been. This layout does not match the five-column
	 * verb tables, so it cannot be read with their column indices.
	 */
	public static final String BE_FORMS[][] = { 
		 { "are",  "am" ,	"is" , "being", "be", "were", "was", "was", "been"} };
	/**
	 * have and do follow the five-column VERB_FORMS layout, as in do, does, doing, did, done.
	 */
	public static final String HAVE_DO_FORMS[][] = { 
		 { "have" ,	 "has" ,"having" , "had", "had"},
		 { "do" ,	 "does" ,"doing" , "did", "done"} }; 	
	/**
	 * Each modal is a pair of a present form and its past or conditional form, as in can and
	 * could. must pairs with the two-word phrase had to, and ought repeats itself in both columns.
	 */
	public static final String MODAL_VERBS[][] = {
			{ "can",  "could"},
			{ "may",	"might" },
			{ "ought", "ought" },
			{ "shall", "should" },
			{ "will", "would" },
			{ "must", "had to", } };
	/**
	 * Eight consecutive category numbers, each equal to its suffix, from 0 through 7.
	 */
	public static final int   CATEGORY_0      = 0;  
	public static final int   CATEGORY_1      = 1;
	public static final int   CATEGORY_2      = 2;
	public static final int   CATEGORY_3      = 3;
	public static final int   CATEGORY_4      = 4;
	public static final int   CATEGORY_5      = 5;
	public static final int   CATEGORY_6      = 6;
	public static final int   CATEGORY_7      = 7;
	
	/**
	 * Flat word lists for the closed parts of speech follow; unlike the tables above they have no
	 * columns, only members.
	 */
	public static final String CONJUNCTIONS[]  		= { "or", "nor", "and" , "but"} ;
	/**
	 * Besides true prepositions, this list also holds that, when, while and than, so any code that
	 * reads it treats them as prepositions too.
	 */
	public static final String PREPOSITIONS[] 		= { "by", "for", "from", "in", "of", "on", "over", "to", "with", 
														"above", "after", "as", "at", "before", "below", "besides", "during",  
														"than",  "that", "toward", "when","while"};
	/**
	 * The definite article first, then the two indefinite forms.
	 */
	public static final String ARTICLES[] 	        = { "the", "a", "an" } ;
	public static final String NEGATIONS[] 			= { "not" };
	/**
	 * Comparative and superlative forms are listed as separate words, for example long, longer,
	 * longest and low, lower, lowest. Some words here, such as major, minor and jump, also appear
	 * in the noun or verb tables, so a word can belong to more than one list.
	 */
	public static final String ADJECTIVES[] 		= { "best", "current", "highest", "jump",			
														"last", "left", "longer", "longest", "lowest",  "major",
														  "middle", "minor","next", "other", "passed",
														"right", "shorter", "shortest", "winning",  										
														 "available", "better", "biddable", "blocked", "competitive", "economical", "equal", "equivalent", "exceptional", 
														  "fair", "final", "forcing", "general", "good", "grand", 														  
														  "hidden", "high", "higher", "limit", "lone", "long","low", "lower",
														  "medium", "minimum" , "misc",  "natural", "near", "new",  "non-jump", "non-trump", "normal",
														  "own", "playable", "poor", "possible", "preemptive", "previous", "ranking", "ready", "safe",  "short", "single",
														  "skewed", "small", "solitary", "split", "strong", "sufficient", "suitable", "systematic", 
														  "top", "triple", "unbid", "unequal", "weak" , 
														  };
	/**
	 * Adverbs, including degree words such as very, too and least.
	 */
	public static final String ADVERBS[]            =  { "also", "just", "least", "naturally", "out", "possibly", "preemptively", "previously", "still", "there", "too", "very", "probably"};
	/**
	 * Determiners, mixing quantity words such as any, some, enough, more and less with this, which
	 * and no.
	 */
	public static final String DETERMINERS[]        =  {"any", "no", "this",  "another", "both", "enough", "less", "more", "none", "some", "which"};
	/**
	 * only has its own one-entry list, separate from both ADVERBS and DETERMINERS.
	 */
	public static final String ONLY_WORDS[] = {"only"};
}
