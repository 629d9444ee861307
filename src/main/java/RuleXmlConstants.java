/**
 * Tag names and XML fragments for rule files. Each index constant equals the position of its tag
 * in tagNames, from ifIndex 0 to defaultIndex 53; bidIndex 12 and playIndex 14 point at the Copy
 * entries, whose values equal bidTag and playTag. The upper-case fragments are built from the
 * lower-case names, so bidRulesUpper is "<RULES><TYPE>BID</TYPE>". specialChars, escapedChars and
 * escapedCharsUpper are parallel arrays, and all three line-break forms map to the same entity.
 */
public interface RuleXmlConstants
{
	/*
	 * parsestructures
	 */
	String	xmlDeclaration				= "<?xml version=\"1.0\"?>";

	String	xmlDeclarationPartial	= "<?xml version=\"1.0\"";

	String	xmlPiName				= "?xml";

	String	piClose					= "?>";

	String	xslStylesheetDeclaration	= "<?xml-stylesheet type=\"text/xsl\" href=\"bidding.xsl\"?>";

	String	xslStylesheetStart		= "<?xml-stylesheet type=\"text/xsl\" ";

	String	xmlStylesheetPiName		= "?xml-stylesheet";

	String	piCloseCopy				= "?>";

	String	bidTag					= "bid";

	String	playTag					= "play";

	String	ifTag					= "if";

	String	nameTag					= "name";

	String	notNameTag				= "notName";

	String	descTag					= "desc";

	String	versionTag				= "version";

	String	systemTag				= "system";

	String	comparisonTag			= "comparison";

	String	valueTag				= "value";

	String	descriptionTag			= "description";

	String	setTag					= "set";

	String	commentTag				= "comment";

	String	conclusionTag			= "conclusion";

	String	bidTagCopy				= "bid";

	String	alertTag				= "alert";

	String	playTagCopy				= "play";

	String	loopTag					= "loop";

	String	caseTag					= "case";

	String	addTag					= "add";

	String	subTag					= "sub";

	String	mulTag					= "mul";

	String	divTag					= "div";

	String	roundTag				= "round";

	String	limTag					= "lim";

	String	groupTag				= "group";

	String	purposeTag				= "purpose";

	String	macroTag				= "macro";

	String	minTag					= "min";

	String	maxTag					= "max";

	String	min2Tag					= "min2";

	String	max2Tag					= "max2";

	String	incrementTag			= "increment";

	String	rulesTag				= "rules";

	String	typeTag					= "type";

	String	operationTag			= "operation";

	String	personTag				= "person";

	String	callTag					= "call";

	String	seqTag					= "seq";

	String	levelTag				= "level";

	String	ownerTag				= "owner";

	String	contactTag				= "contact";

	String	nsConfigTag				= "nsconfig";

	String	ewConfigTag				= "ewconfig";

	String	conventionsTag			= "conventions";

	String	selectionTag			= "selection";

	String	configurationTag		= "configuration";

	String	conventionTag			= "convention";

	String	selectedTag				= "selected";

	String	choiceTag				= "choice";

	String	counterViewTag			= "counterView";

	String	counterViewSelectedTag	= "counterViewSelected";

	String	prefSuitsTag			= "prefSuits";

	String	attributesTag			= "attributes";

	String	booleansTag				= "booleans";

	String	defaultTag				= "default";

	/*
	 * matched to above
	 */
	/**
	 * tagNames
	 */
	int	ifIndex						= 0;

	int	nameIndex					= 1;

	int	notNameIndex				= 2;

	int	descIndex					= 3;

	int	versionIndex				= 4;

	int	systemIndex					= 5;

	int	comparisonIndex				= 6;

	int	valueIndex					= 7;

	int	descriptionIndex			= 8;

	int	setIndex					= 9;

	int	commentIndex				= 10;

	int	conclusionIndex				= 11;

	int	bidIndex					= 12;

	int	alertIndex					= 13;

	int	playIndex					= 14;

	int	loopIndex					= 15;

	int	caseIndex					= 16;

	int	addIndex					= 17;

	int	subIndex					= 18;

	int	mulIndex					= 19;

	int	divIndex					= 20;

	int	roundIndex					= 21;

	int	limIndex					= 22;

	int	groupIndex					= 23;

	int	purposeIndex				= 24;

	int	macroIndex					= 25;

	int	minIndex					= 26;

	int	maxIndex					= 27;

	int	min2Index					= 28;

	int	max2Index					= 29;

	int	incrementIndex				= 30;

	int	rulesIndex					= 31;

	int	typeIndex					= 32;

	int	operationIndex				= 33;

	int	personIndex					= 34;

	int	callIndex					= 35;

	int	seqIndex					= 36;

	int	levelIndex					= 37;

	int	ownerIndex					= 38;

	int	contactIndex				= 39;

	int	nsConfigIndex				= 40;

	int	ewConfigIndex				= 41;

	int	conventionsIndex			= 42;

	int	selectionIndex				= 43;

	int	configurationIndex			= 44;

	int	conventionIndex				= 45;

	int	selectedIndex				= 46;

	int	choiceIndex					= 47;

	int	counterViewIndex			= 48;

	int	counterViewSelectedIndex	= 49;

	int	prefSuitsIndex				= 50;

	int	attributesIndex				= 51;

	int	booleansIndex				= 52;

	int	defaultIndex				= 53;

	String	rulesOpenTag			= "<rules>";

	String	bidRulesOpenTag			= "<rules><type>bid</type>";

	String	playRulesOpenTag		= "<rules><type>play</type>";

	String	rulesOpenUpper			= "<" + "rules".toUpperCase() + ">";

	String	bidRulesUpper			= rulesOpenUpper + "<" + "type".toUpperCase() + ">" + "bid".toUpperCase() + "</" + "type".toUpperCase() + ">";

	String	playRulesUpper			= rulesOpenUpper + "<" + "type".toUpperCase() + ">" + "play".toUpperCase() + "</" + "type".toUpperCase() + ">";

	String	nameOpenUpper			= "<" + "name".toUpperCase() + ">";

	String	nameCloseUpper			= "</" + "name".toUpperCase() + ">";

	String	tagNames[]				= { ifTag, nameTag, notNameTag, descTag, versionTag, systemTag, comparisonTag, valueTag, descriptionTag, setTag,
			commentTag, conclusionTag, bidTagCopy, alertTag, playTagCopy, loopTag, caseTag,
			addTag, subTag, mulTag, divTag, roundTag, limTag, groupTag,
			purposeTag, macroTag, minTag, maxTag, min2Tag, max2Tag, incrementTag, rulesTag, typeTag,
			operationTag, personTag, callTag, seqTag, levelTag, ownerTag,
			contactTag, nsConfigTag, ewConfigTag, conventionsTag, selectionTag, configurationTag,
			conventionTag, selectedTag, choiceTag, counterViewTag, counterViewSelectedTag, prefSuitsTag, attributesTag, booleansTag, defaultTag

									};

	String	specialChars[]			= { "<", ">", "\"", "'", "\n", "\r", "\r\n", "&"

									};

	String	escapedChars[]			= { "&lt;", "&gt;", "&quot;", "&apos;", "&crlf;", "&crlf;", "&crlf;", "&amp;"

									};

	String	escapedCharsUpper[]			= { "&LT;", "&GT;", "&QUOT;", "&APOS;", "&CRLF;", "&CRLF;", "&CRLF;", "&AMP;"

									};

}
