/*
 * Reads a rules file, from disk or a jar entry, into a Ruleset in two passes over static state
 * that loadRuleset resets on each call, so loads must not overlap. The first pass tokenizes each
 * line, checks nesting against a stack, builds a Token tree under the rules token and records
 * declared names, rejecting duplicates. The second pass walks that tree, hands each child by token
 * id to builders for groups, macros, counters, configurations and counter views, and parses rule
 * bodies through NodeFactory. An error message in err halts most later steps and leaves the result
 * null.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipException;

/**
 * All members are static, so the class holds the state of one load at a time; the implemented
 * constant interfaces supply names used unqualified here, such as TEMP_SUIT_LABELS and tagNames.
 */
public class RuleParser implements BridgeConstants2, RuleXmlConstants,
        BridgeBidConstants, DebugMenuConstants {
    /**
     * Source path from loadRuleset: opened by loadFromFile when no jar entry is given, quoted in
     * error dialogs, and stored in the finished Ruleset.
     */
    private static String ruleFilePath;
    /**
     * When true, loadRuleset skips the main frame's beginLoading and endLoading calls around the
     * load.
     */
    private static boolean embedded;
    private static String jarFilePath;
    /**
     * A non-null entry name makes loadRuleset read that entry from the jar at jarFilePath instead
     * of reading ruleFilePath from disk.
     */
    private static String jarEntryName;
    /**
     * Count of physical lines read, blank ones included; each Token keeps the value current at its
     * creation as its position, so errors raised in the build pass still point at source lines.
     */
    private static int lineNumber;
    /**
     * Gates the dialogs in loadFromFile and the final dialog in loadRuleset; the dialogs in
     * loadFromJar are shown whatever its value.
     */
    private static boolean showErrors;
    /**
     * False until a line starting with <rules> is read; while false, processLine accepts only one
     * XML declaration and one stylesheet instruction ahead of that line.
     */
    private static boolean inRules;
    private static boolean xmlDeclSeen;
    private static boolean stylesheetSeen;
    /**
     * Open container tokens, innermost on top; its size when a Token is made is passed to that
     * Token, and end tags pop from it when no leaf is pending.
     */
    private static Stack<Token> tokenStack;
    /**
     * Root of the token tree; the top-level section tokens attach directly to it, and buildRuleset
     * requires it to exist and be closed.
     */
    private static Token rulesToken;
    /**
     * Leaf token whose start tag has been read on the current line but whose end tag has not; an
     * end tag closes it before anything is popped, and parseTokens reports an error if one is
     * still pending when its line ends.
     */
    private static Token pendingToken;
    /**
     * Id of the most recently opened container token, or -1 before the first; decides where a name
     * token's value is recorded. Closing a container does not restore it, so only the value token
     * paths in parseTokens switch it back.
     */
    private static int currentContext;
    /**
     * Context that was current when a set token (id 9) opened; restored when that set rule's value
     * token arrives, then reset to -1.
     */
    private static int previousContext;
    private static String upperAssessmentName;
    /**
     * Name of the macro being read, kept with its upper-case form so the same name can later be
     * moved to the removed lists when the macro turns out to hold a counter range token.
     */
    private static String assessmentName;
    /**
     * Names of macros declared so far, original and upper-case spellings at matching positions;
     * the upper-case list drives the case-insensitive duplicate check.
     */
    private static Vector<String> assessmentNames;
    private static Vector<String> upperAssessmentNames;
    /**
     * Names moved out of the assessment lists when an id 26 token closes while their macro is the
     * context, which buildMacro treats as a counter; addCounterName accepts only names found in
     * the upper-case list.
     */
    private static Vector<String> removedAssessmentNames;
    private static Vector<String> removedUpperAssessments;
    /**
     * Full names of if-rule operands that have a second component; findUndefinedVariables enables
     * each empty macro entry whose name appears here.
     */
    private static Vector<String> usedBooleanNames;
    private static String rulesName;
    /**
     * 0 until a rules type token is parsed, then 1 for "bid" or 2 for "play"; buildRuleset rejects
     * a file that leaves it 0.
     */
    private static int rulesType;
    private static String description;
    private static String version;
    private static String system;
    /**
     * Each of these three starts as the "not set" literal; the setters refuse a second value once
     * it has changed, and buildRuleset resolves each against the declared configurations or
     * counter views.
     */
    private static String nsConfig;
    private static String ewConfig;
    private static String counterView;
    /**
     * One-shot flags: each matching setter fails with a duplicate message when its flag is already
     * true.
     */
    private static boolean hasName;
    private static boolean hasDescription;
    private static boolean hasVersion;
    private static boolean hasSystem;
    /**
     * Ruleset options with their defaults; the parse methods also forward each accepted value to
     * the intermediate ruleset.
     */
    private static boolean rulesPersonFirst;
    private static boolean openingPass;
    private static boolean playLowFromSequence;
    private static boolean hasPerson;
    private static boolean hasOpeningPass;
    private static boolean hasPlayLow;
    /**
     * Intermediate Ruleset built from the names collected in the first pass; NodeFactory and
     * SetOperation resolve names in rule bodies against it. result is the Ruleset handed back to
     * the caller.
     */
    private static Ruleset ruleset;
    private static Ruleset result;
    /**
     * Built top-level groups and macros in file order; the macro list holds both plain Assessment
     * macros and MacroCounter entries.
     */
    private static Vector<RuleGroup> groupRules;
    private static Vector<Assessment> macroRules;
    /**
     * Name collections filled while tokenizing and passed to both Ruleset constructors.
     */
    private static Vector<String> conventionNames;
    private static Vector<ChoiceSelection> selections;
    private static Vector<Configuration> configurations;
    private static Vector<CounterView> counterViews;
    /**
     * Pref suit spellings keyed by their upper-case form for case-insensitive lookups, alongside
     * the spellings in order of definition; both start with the built-in labels.
     */
    private static Hashtable<String, String> prefSuitMap;
    private static Vector<String> prefSuits;
    private static Vector<String> attributes;
    private static Vector<String> booleanVariables;
    /**
     * Selection that receives choice tokens: the one created for the latest selection name token.
     */
    private static ChoiceSelection currentSelection;
    private static Configuration currentConfiguration;
    private static CounterView currentCounterView;
    /**
     * Message of the error that stops the load; null while all is well. Load failures store an
     * empty string, which the final dialog in loadRuleset passes over because those failures
     * report, if at all, where they occur.
     */
    private static String err;
    /**
     * Scratch values gathered from a rule token's children by parseIfRule, parseSimpleRule and
     * parseRule and read by the build methods. Every rule shares them, so each parse method resets
     * them and they must be consumed before a nested rule is parsed.
     */
    private static String nameValue;
    private static String comparisonValue;
    private static String valueToken;
    private static String typeValue;
    private static String descriptionValue;
    private static String alertValue;
    private static String[] spareNames;

    /**
     * Resets all parse state, reads the source into a token tree, and builds the Ruleset only when
     * reading left err null. Returns the built Ruleset, or null after any read, structure or build
     * error; the message goes to a dialog when showErrors is set and the message is not the empty
     * marker used by load failures.
     */
    public static Ruleset loadRuleset(String ruleFilePath,
            boolean embedded, String jarFilePath, String jarEntryName,
            boolean showErrors) {
        RuleParser.ruleFilePath = ruleFilePath;
        RuleParser.embedded = embedded;
        RuleParser.jarFilePath = jarFilePath;
        RuleParser.jarEntryName = jarEntryName;
        RuleParser.showErrors = showErrors;
        // There is no early return below, so the matching endLoading call always runs for a
        // non-embedded load.
        if (!embedded)
            BridgeGameMain.mainFrame.beginLoading();
        // Every static field carries over from the previous load, so each one is reset here before
        // reading starts.
        lineNumber = 0;
        xmlDeclSeen = false;
        stylesheetSeen = false;
        tokenStack = new Stack<Token>();
        rulesToken = null;
        pendingToken = null;
        currentContext = -1;
        previousContext = -1;
        upperAssessmentName = null;
        assessmentName = null;
        assessmentNames = new Vector<String>();
        upperAssessmentNames = new Vector<String>();
        removedAssessmentNames = new Vector<String>();
        removedUpperAssessments = new Vector<String>();
        usedBooleanNames = new Vector<String>();
        currentSelection = null;
        currentConfiguration = null;
        currentCounterView = null;
        rulesName = "";
        rulesType = 0;
        description = "";
        version = "";
        system = "";
        nsConfig = "not set";
        ewConfig = "not set";
        counterView = "not set";
        hasName = false;
        hasDescription = false;
        hasVersion = false;
        hasSystem = false;
        rulesPersonFirst = false;
        openingPass = false;
        // Unlike the other two options this one defaults to true when the file has no play low
        // token.
        playLowFromSequence = true;
        hasPerson = false;
        hasOpeningPass = false;
        hasPlayLow = false;
        result = null;
        groupRules = new Vector<RuleGroup>();
        macroRules = new Vector<Assessment>();
        conventionNames = new Vector<String>();
        selections = new Vector<ChoiceSelection>();
        configurations = new Vector<Configuration>();
        counterViews = new Vector<CounterView>();
        prefSuitMap = new Hashtable<String, String>();
        prefSuits = new Vector<String>();
        attributes = new Vector<String>();
        booleanVariables = new Vector<String>();
        // Seeds the pref suits before parsing, so a pref suit in the file that repeats a built-in
        // label in any case counts as a duplicate.
        initPrefSuits();
        err = null;
        if (jarEntryName != null)
            loadFromJar();
        else
            loadFromFile();
        // A non-null err here, including the empty marker from a failed open, skips the build so
        // result stays null.
        if (err == null)
            buildRuleset();
        // Parse and build messages reach the user only through this dialog; read failures have
        // already been handled where they happened.
        if (err != null && err != "" && showErrors)
            DialogLauncher2.show(BridgeGameMain.mainFrame,
                    "Error", "Error parsing rule file: " + ruleFilePath + "\n"
                            + err, false);
        if (!embedded)
            BridgeGameMain.mainFrame.endLoading();
        return result;
    }

    /**
     * Registers each built-in suit label under its upper-case key and appends its original
     * spelling, so later pref suit lookups ignore case; a label spelled "Abc" is stored under the
     * key "ABC".
     */
    private static void initPrefSuits() {
        for (int i = 0; i < TEMP_SUIT_LABELS.length; i++) {
            prefSuitMap.put(
                    TEMP_SUIT_LABELS[i].toUpperCase(),
                    TEMP_SUIT_LABELS[i]);
            prefSuits.addElement(TEMP_SUIT_LABELS[i]);
        }
    }

    /**
     * Reads ruleFilePath line by line and passes each non-blank, trimmed line to processLine.
     * RandomAccessFile.readLine turns each byte into one char without charset decoding, so a
     * multi-byte character arrives as separate chars.
     */
    private static void loadFromFile() {
        RandomAccessFile file;
        try {
            new File(ruleFilePath);
            file = new RandomAccessFile(ruleFilePath, "r");
        }
        catch (IOException e) {
            // Marks the load as failed with the empty message; the dialog, if any, is shown here
            // instead of by loadRuleset.
            err = "";
            if (showErrors) {
                String message = "Error loading rule file "
                        + ruleFilePath + "\n" + e.toString();
                DialogLauncher2.show(BridgeGameMain.mainFrame,
                        "Error", message, false);
            }
            return;
        }
        // Set true before the first line; processLine clears it for an unexpected line ahead of
        // <rules>, which ends the loop below.
        BridgeGameMain.fileLoadedFlag = true;
        inRules = false;
        while (true) {
            String line = null;
            try {
                // A read error is caught and leaves line null, which ends reading the same way end
                // of file does.
                line = file.readLine();
            }
            catch (IOException e) {
            }
            if (line == null)
                break;
            // Counted before the blank check, so token positions match the physical line numbers
            // of the file.
            lineNumber++;
            if (!line.trim().equals(""))
                processLine(line.trim());
            // Stops on a user abort, on a cleared loaded flag, or on the first error, leaving the
            // rest of the file unread.
            if (BridgeGameMain.abortRequested
                    || !BridgeGameMain.fileLoadedFlag || err != null)
                break;
        }
        try {
            file.close();
        }
        catch (IOException e) {
            if (showErrors)
                DialogLauncher2.show(BridgeGameMain.mainFrame,
                        "Error", "Error closing rule file "
                                + ruleFilePath + "\n" + e.toString(), false);
        }
    }

    /**
     * Same line loop as loadFromFile, but the lines come from jarEntryName inside the jar at
     * jarFilePath, decoded by InputStreamReader with the platform default charset. Its error
     * dialogs are shown without checking showErrors.
     */
    private static void loadFromJar() {
        Object unusedObject = null;
        JarFile file;
        try {
            // FileNotFoundException is a subclass of IOException and is caught first; both
            // branches report the same way and leave the empty error marker.
            file = new JarFile(jarFilePath);
        }
        catch (FileNotFoundException e) {
            err = "";
            String message = "Error opening jar file "
                    + jarFilePath + "\n" + e.toString();
            DialogLauncher2.show(BridgeGameMain.mainFrame,
                    "Error", message, false);
            return;
        }
        catch (IOException e) {
            err = "";
            String message = "Error opening jar file "
                    + jarFilePath + "\n" + e.toString();
            DialogLauncher2.show(BridgeGameMain.mainFrame,
                    "Error", message, false);
            return;
        }
        if (file == null)
            return;
        // getJarEntry returns null when the jar has no entry of that name, which is handled as a
        // failed load.
        JarEntry jarEntry = file.getJarEntry(jarEntryName);
        if (jarEntry == null) {
            err = "";
            String message = "File " + jarEntryName + " not found in jar file "
                    + jarFilePath;
            DialogLauncher2.show(BridgeGameMain.mainFrame,
                    "Error", message, false);
            return;
        }
        Object unusedObject1 = null;
        InputStream inputStream;
        try {
            // ZipException, an IOException subclass, gets its own message for an entry whose
            // compressed data cannot be read.
            inputStream = file.getInputStream(jarEntry);
        }
        catch (ZipException e) {
            err = "";
            String message = "Zip format error with file "
                    + jarEntryName + " in jar file " + jarFilePath + "\n"
                    + e.toString();
            DialogLauncher2.show(BridgeGameMain.mainFrame,
                    "Error", message, false);
            return;
        }
        catch (IOException e) {
            err = "";
            String message = "Error reading file " + jarEntryName
                    + " in jar file " + jarFilePath + "\n" + e.toString();
            DialogLauncher2.show(BridgeGameMain.mainFrame,
                    "Error", message, false);
            return;
        }
        if (inputStream == null)
            return;
        // LineNumberReader splits on a newline, a carriage return or both; its own line count is
        // not used, and lineNumber is kept by hand as in loadFromFile.
        LineNumberReader reader = new LineNumberReader(
                new InputStreamReader(inputStream));
        BridgeGameMain.fileLoadedFlag = true;
        inRules = false;
        while (true) {
            String line = null;
            try {
                line = reader.readLine();
            }
            catch (IOException e) {
            }
            if (line == null)
                break;
            lineNumber++;
            if (!line.trim().equals(""))
                processLine(line.trim());
            if (BridgeGameMain.abortRequested
                    || !BridgeGameMain.fileLoadedFlag || err != null)
                break;
        }
        try {
            // Closing the JarFile also closes the entry stream opened from it.
            file.close();
        }
        catch (IOException e) {
            String message = "Error closing jar file " + jarFilePath + "\n"
                    + e.toString();
            DialogLauncher2.show(BridgeGameMain.mainFrame,
                    "Error", message, false);
        }
    }

    /**
     * Before the rules token, accepts one XML declaration and one stylesheet instruction, reports
     * a repeat of either, and treats a line starting with <rules> as the start of the body. Any
     * other line clears fileLoadedFlag, so the read loop stops after this line. Unless an error
     * was set, the line is then tokenized, which is how the <rules> line creates the rules token.
     */
    private static void processLine(String line) {
        if (!inRules) {
            // Both checks need the whole instruction on one trimmed line: the declaration must
            // begin with version="1.0" in double quotes, and each line must end with ?>.
            if (line.startsWith("<?xml version=\"1.0\"") && line.endsWith("?>")) {
                if (!xmlDeclSeen) {
                    xmlDeclSeen = true;
                    return;
                }
                err = "duplicate XML declaration found on line "
                        + lineNumber;
            }
            else if (line.startsWith("<?xml-stylesheet type=\"text/xsl\" ")
                    && line.endsWith("?>")) {
                if (!stylesheetSeen) {
                    stylesheetSeen = true;
                    return;
                }
                err = "duplicate XML stylesheet processing instruction found on line "
                        + lineNumber;
            }
            else if (line.startsWith("<rules>"))
                inRules = true;
            // Becomes false for a repeated instruction or any unexpected line and true for the
            // <rules> line; a first declaration or stylesheet has already returned above without
            // reaching this.
            BridgeGameMain.fileLoadedFlag = inRules;
        }
        if (err == null)
            parseTokens(line);
    }

    /**
     * Consumes one trimmed line tag by tag. Each tag must begin the remaining text, so text is
     * allowed only between a leaf's start tag and its end tag on the same line. Start tags become
     * Tokens, are checked for placement, attached to a parent, then pushed as containers or held
     * as pendingToken; end tags close the pending leaf or pop the stack and must match its name.
     * Any error is stored in err and ends the line.
     */
    private static void parseTokens(String line) {
        while (!line.equals("")) {
            // Example: for <name>Stayman</name> the first '<' is at 0 and the first '>' at 5, so
            // the tag name is "name" and "Stayman</name>" remains for the end tag search below.
            int openIndex = line.indexOf('<');
            int closeIndex = line.indexOf('>');
            if (openIndex != 0 || closeIndex == -1) {
                err = "contained data outside of token: \"" + line
                        + "\" on line " + lineNumber;
                break;
            }
            String tagName = line.substring(openIndex + 1, closeIndex);
            // trim drops only characters at the ends, so this catches whitespace right inside the
            // brackets, as in "< name>".
            if (tagName.trim().length() < tagName.length()) {
                err = "contained spaces in token name: \"" + tagName
                        + "\" on line " + lineNumber;
                break;
            }
            // When '>' is the last character nothing remains; otherwise the text after it is kept
            // for the value and any later tags.
            if (closeIndex == line.length() - 1)
                line = "";
            else
                line = line.substring(closeIndex + 1);
            if (tagName.length() == 0) {
                err = "contained empty token name on line " + lineNumber;
                break;
            }
            // An empty tag "<>" is rejected above, so charAt(0) is read on a non-empty name.
            if (tagName.charAt(0) != '/') {
                // The Token checks its own name and receives the current line number and the
                // number of open containers.
                Token token = new Token(tagName, lineNumber, tokenStack.size());
                if (!token.isValid()) {
                    err = "contained invalid token name: \""
                            + tagName + "\" (" + token.errorMessage
                            + ") on line " + lineNumber;
                    break;
                }
                // Placement rules: if and bid tokens need an open parent, the section tokens need
                // the rules token to exist, a second rules token is an error, and every other
                // token needs some open parent. Sections attach to the rules token below whatever
                // the current nesting is.
                switch (token.tokenId) {
                case 0:
                    if (tokenStack.empty())
                        err = "if token found outside of group or macro token on line "
                                + lineNumber;
                    break;
                case 12:
                    if (tokenStack.empty())
                        err = "bid token found outside of group token on line "
                                + lineNumber;
                    break;
                case 23:
                    if (rulesToken == null)
                        err = "no rules token found on line "
                                + lineNumber;
                    break;
                case 25:
                    if (rulesToken == null)
                        err = "no rules token found on line "
                                + lineNumber;
                    break;
                case 31:
                    if (rulesToken != null)
                        err = "too many \"" + tagName
                                + "\" tokens on line " + lineNumber;
                    break;
                case 42:
                    if (rulesToken == null)
                        err = "no rules token found on line "
                                + lineNumber;
                    break;
                case 43:
                    if (rulesToken == null)
                        err = "no rules token found on line "
                                + lineNumber;
                    break;
                case 44:
                    if (rulesToken == null)
                        err = "no rules token found on line "
                                + lineNumber;
                    break;
                case 48:
                    if (rulesToken == null)
                        err = "no rules token found on line "
                                + lineNumber;
                    break;
                case 50:
                    if (rulesToken == null)
                        err = "no rules token found on line "
                                + lineNumber;
                    break;
                case 51:
                    if (rulesToken == null)
                        err = "no rules token found on line "
                                + lineNumber;
                    break;
                case 52:
                    if (rulesToken == null)
                        err = "no rules token found on line "
                                + lineNumber;
                    break;
                default:
                    if (tokenStack.empty())
                        err = token.name
                                + " token found outside of token on line "
                                + lineNumber;
                    break;
                }
                if (err != null)
                    break;
                // Container tokens are pushed and become the current context;
                // leaf tokens are held as pending until their end tag is read.
                switch (token.tokenId) {
                // An if token nests under the innermost open container and becomes the context, so
                // a name token inside it is not recorded as a macro or section name. Since the
                // context is not restored when the if or a bid closes, a macro's own name token
                // must come before such nested tokens to be recorded.
                case 0:
                    tokenStack.peek().addChild(token);
                    tokenStack.push(token);
                    currentContext = token.tokenId;
                    break;
                // A value token is a leaf. Inside a selected container (context 46) it sets the
                // context back to the configuration, so the next selected token there is again
                // opened as a container; inside a set rule it restores the context saved when the
                // set token opened.
                case 7:
                    pendingToken = token;
                    tokenStack.peek().addChild(token);
                    if (currentContext == 46)
                        currentContext = 44;
                    if (currentContext == 9) {
                        currentContext = previousContext;
                        previousContext = -1;
                    }
                    break;
                // A set token saves the enclosing context, so a name token inside the set rule is
                // not taken as a macro name; its value token restores the saved context, which
                // means the set rule's name must precede its value.
                case 9:
                    tokenStack.peek().addChild(token);
                    tokenStack.push(token);
                    previousContext = currentContext;
                    currentContext = token.tokenId;
                    break;
                case 12:
                    tokenStack.peek().addChild(token);
                    tokenStack.push(token);
                    currentContext = token.tokenId;
                    break;
                // A loop token is pushed without becoming the context, so name handling stays with
                // the enclosing context.
                case 15:
                    tokenStack.peek().addChild(token);
                    tokenStack.push(token);
                    break;
                // Section tokens hang directly off the rules token and become the context for the
                // name tokens inside them.
                case 23:
                    rulesToken.addChild(token);
                    tokenStack.push(token);
                    currentContext = token.tokenId;
                    break;
                case 25:
                    rulesToken.addChild(token);
                    tokenStack.push(token);
                    currentContext = token.tokenId;
                    break;
                // The rules token is the root; the placement check above allows only one.
                case 31:
                    rulesToken = token;
                    tokenStack.push(token);
                    currentContext = token.tokenId;
                    break;
                case 42:
                    rulesToken.addChild(token);
                    tokenStack.push(token);
                    currentContext = token.tokenId;
                    break;
                case 43:
                    rulesToken.addChild(token);
                    tokenStack.push(token);
                    currentContext = token.tokenId;
                    break;
                case 44:
                    rulesToken.addChild(token);
                    tokenStack.push(token);
                    currentContext = token.tokenId;
                    break;
                // Id 46 is a container holding a name and a value when it appears directly inside
                // a configuration, and a single-line leaf elsewhere, such as a counter name in a
                // counter view.
                case 46:
                    if (currentContext == 44) {
                        tokenStack.peek().addChild(token);
                        tokenStack.push(token);
                        currentContext = token.tokenId;
                    } else {
                        pendingToken = token;
                        tokenStack.peek().addChild(token);
                    }
                    break;
                case 48:
                    rulesToken.addChild(token);
                    tokenStack.push(token);
                    currentContext = token.tokenId;
                    break;
                case 50:
                    rulesToken.addChild(token);
                    tokenStack.push(token);
                    currentContext = token.tokenId;
                    break;
                case 51:
                    rulesToken.addChild(token);
                    tokenStack.push(token);
                    currentContext = token.tokenId;
                    break;
                case 52:
                    rulesToken.addChild(token);
                    tokenStack.push(token);
                    currentContext = token.tokenId;
                    break;
                // All other tokens are leaves whose end tag must follow on the same line.
                default:
                    pendingToken = token;
                    tokenStack.peek().addChild(token);
                    break;
                }
                // The end tag counts only when it is the next tag in the rest of the line, so a
                // value cannot contain '<'. Continuing the example, "Stayman</name>" gives
                // endTagIndex 7, the value "Stayman" and an empty rest. For containers this
                // normally finds nothing, as their end tag comes after their children.
                String endTag = "</" + tagName + ">";
                int endTagIndex = line.indexOf(endTag);
                if (endTagIndex > -1 && line.indexOf('<') == endTagIndex) {
                    int endTagLength = endTag.length();
                    String valueText;
                    if (endTagIndex == 0)
                        valueText = "";
                    else
                        valueText = line.substring(0, endTagIndex);
                    if (line.length() == endTagIndex + endTagLength)
                        line = "";
                    else
                        line = line.substring(endTagIndex + endTagLength).trim();
                    // assignValue checks the text for this token kind and stores it; a rejected
                    // value ends the line with an error.
                    if (!token.assignValue(valueText)) {
                        err = "contained invalid token value: \""
                                + valueText + " (" + token.errorMessage
                                + ")\" on line " + lineNumber;
                        break;
                    }
                    // Names are escaped by TokenConverter before the bookkeeping below; the build
                    // pass escapes token.value again where it needs the same form.
                    String escaped = TokenConverter.escapeText(valueText);
                    switch (token.tokenId) {
                    // A name token is recorded by the context it appears in: macros, conventions,
                    // selections, pref suits, attributes and booleans each keep their own list,
                    // and a name under any other context is left for the build pass.
                    case 1:
                        // Macro names clash regardless of case, so "Hcp" after "HCP" is a
                        // duplicate. A duplicate is still appended, but err ends the line before
                        // the token is marked.
                        if (currentContext == 25) {
                            assessmentName = escaped;
                            upperAssessmentName = assessmentName
                                    .toUpperCase();
                            if (upperAssessmentNames
                                    .contains(upperAssessmentName))
                                err = "duplicate assessment name "
                                        + "\"" + escaped + "\" on line "
                                        + lineNumber;
                            assessmentNames.addElement(assessmentName);
                            upperAssessmentNames
                                    .addElement(upperAssessmentName);
                        }
                        // Vector.contains uses equals, so convention names clash only when spelled
                        // identically; the same holds for attributes and booleans below.
                        if (currentContext == 42) {
                            if (conventionNames.contains(escaped))
                                err = "duplicate convention name "
                                        + "\"" + escaped + "\" on line "
                                        + lineNumber;
                            conventionNames.addElement(escaped);
                        }
                        // Creates the selection now so following choice tokens can attach to it
                        // and configuration tokens later in the file can refer to it by name.
                        if (currentContext == 43) {
                            if (hasSelectionName(escaped))
                                err = "duplicate selection name "
                                        + "\"" + escaped + "\" on line "
                                        + lineNumber;
                            currentSelection = new ChoiceSelection(escaped);
                            selections.addElement(currentSelection);
                        }
                        // Pref suit names clash regardless of case, including with the built-in
                        // labels put in by initPrefSuits.
                        if (currentContext == 50) {
                            if (prefSuitMap.containsKey(escaped
                                    .toUpperCase()))
                                err = "duplicate pref suit name "
                                        + "\"" + escaped + "\" on line "
                                        + lineNumber;
                            prefSuitMap.put(escaped.toUpperCase(), escaped);
                            prefSuits.addElement(escaped);
                        }
                        if (currentContext == 51) {
                            if (attributes.contains(escaped))
                                err = "duplicate attribute name "
                                        + "\"" + escaped + "\" on line "
                                        + lineNumber;
                            attributes.addElement(escaped);
                        }
                        if (currentContext == 52) {
                            if (booleanVariables.contains(escaped))
                                err = "duplicate boolean variable name "
                                        + "\"" + escaped + "\" on line "
                                        + lineNumber;
                            booleanVariables.addElement(escaped);
                        }
                        break;
                    // When an id 26 token closes inside a macro, the macro's name moves from the
                    // assessment lists to the removed lists; buildMacro builds such a macro as a
                    // counter, and counter views may name only these. The macro's name token must
                    // come before this token.
                    case 26:
                        if (currentContext == 25) {
                            assessmentNames.removeElement(assessmentName);
                            upperAssessmentNames
                                    .removeElement(upperAssessmentName);
                            removedUpperAssessments
                                    .addElement(upperAssessmentName);
                            removedAssessmentNames.addElement(assessmentName);
                        }
                        break;
                    // Choice tokens go to currentSelection, so a selection's name token must come
                    // before its choices.
                    case 47:
                        if (currentContext == 43) {
                            if (currentSelection.contains(escaped))
                                err = "duplicate choice name "
                                        + "\"" + escaped + "\" on line "
                                        + lineNumber;
                            currentSelection.addChoice(escaped);
                        }
                        break;
                    default:
                        break;
                    }
                    if (err != null)
                        break;
                    // Marked tokens are complete; the build pass rejects any child left unmarked
                    // as an open token.
                    token.marked = true;
                    pendingToken = null;
                }
            } else {
                // An end tag closes the pending leaf if there is one, otherwise the innermost open
                // container; either way its name must match exactly. Example: <bid> on one line, a
                // description leaf on the next and </bid> on a third pops the bid token here.
                String endName = tagName.substring(1);
                Token token = null;
                if (pendingToken != null) {
                    token = pendingToken;
                    pendingToken = null;
                } else if (!tokenStack.empty())
                    token = tokenStack.pop();
                if (token == null) {
                    err = "contained end token with no start token: \""
                            + endName + "\" on line " + lineNumber;
                    break;
                }
                if (!token.name.equals(endName)) {
                    err = "unmatched end token: \"" + endName
                            + "\" (should be \"" + token.name + "\")"
                            + " on line " + lineNumber;
                    break;
                }
                token.marked = true;
            }
            // Drops spaces left between tags before the next pass of the loop.
            if (line != "")
                line = line.trim();
        }
        // A leaf left pending at line end means its end tag was not on the same line, which the
        // format requires.
        if (err == null && pendingToken != null)
            err = tagNames[pendingToken.tokenId]
                    + " tokens must be opened and closed on same line"
                    + " on line " + lineNumber;
    }

    /**
     * Second pass: requires a closed rules token, builds the intermediate ruleset from the first
     * pass's names, then processes the root's children in file order, stopping at the first error.
     * Afterwards it enforces the rules type, checks bid-only restrictions, resolves the
     * configuration and counter view settings to declared names or fallbacks, creates result and
     * checks it for undefined variables.
     */
    private static void buildRuleset() {
        if (rulesToken == null) {
            err = "no rules token found";
            return;
        }
        if (!rulesToken.marked) {
            err = "no end rules token found";
            return;
        }
        // Created before the children are built because NodeFactory, SetOperation and the option
        // parsers need it while parsing rule bodies and options.
        ruleset = new Ruleset(assessmentNames, upperAssessmentNames,
                removedAssessmentNames, removedUpperAssessments,
                conventionNames, selections, prefSuitMap, prefSuits,
                booleanVariables, attributes);
        Vector children = rulesToken.children;
        for (int i = 0; i < children.size(); i++) {
            Token token = (Token) children.elementAt(i);
            // An unmarked child never saw its end tag and is reported as open.
            if (token.marked) {
                switch (token.tokenId) {
                case 1:
                    err = setRulesName(TokenConverter.escapeText(token.value),
                            token.position);
                    break;
                case 3:
                    err = setDescription(TokenConverter.escapeText(token.value),
                            token.position);
                    break;
                case 4:
                    err = setVersion(TokenConverter.escapeText(token.value),
                            token.position);
                    break;
                case 5:
                    err = setSystem(TokenConverter.escapeText(token.value),
                            token.position);
                    break;
                case 23:
                    buildGroup(token);
                    break;
                case 25:
                    buildMacro(token);
                    break;
                case 32:
                    err = parseRulesType(token.value, token.position);
                    break;
                case 34:
                    err = parseRulesPerson(token.value, token.position);
                    break;
                case 35:
                    err = parseOpeningPass(token.value, token.position);
                    break;
                case 36:
                    err = parsePlayLow(token.value, token.position);
                    break;
                // Ids 37 to 39 are accepted at the top level and ignored.
                case 37:
                case 38:
                case 39:
                    break;
                case 40:
                    err = setNsConfig(token.value, token.position);
                    break;
                case 41:
                    err = setEwConfig(token.value, token.position);
                    break;
                case 42:
                    buildConventions(token);
                    break;
                case 43:
                    buildSelection(token);
                    break;
                case 44:
                    buildConfiguration(token);
                    break;
                case 48:
                    buildCounterView(token);
                    break;
                case 49:
                    err = setCounterView(token.value, token.position);
                    break;
                case 50:
                    buildPrefSuits(token);
                    break;
                case 51:
                    buildAttributes(token);
                    break;
                case 52:
                    buildBooleans(token);
                    break;
                default:
                    err = "invalid token \"" + token.name
                            + "\" following rules token on line "
                            + token.position;
                    break;
                }
            } else
                err = "open token \"" + token.name
                        + "\" following rules token on line " + token.position;
            if (err != null)
                break;
        }
        if (err != null)
            return;
        // rulesType is 1 for bid and 2 for play, as set by parseRulesType.
        if (rulesType == 0)
            err = "rules type not set on line " + rulesToken.position;
        else {
            // Bid rulesets may not declare suit attributes or boolean variables, whether they were
            // collected while tokenizing or in the build pass.
            if (rulesType == 1) {
                if (attributes.size() > 0) {
                    err = "bidding rules may not contain suit attributes";
                    return;
                }
                if (booleanVariables.size() > 0) {
                    err = "bidding rules may not contain boolean variables";
                    return;
                }
            }
            // Without configuration sections both seat settings are replaced by fixed text,
            // whatever the file said.
            if (configurations.size() == 0) {
                nsConfig = "this ruleset is not configurable";
                ewConfig = "this ruleset is not configurable";
            } else {
                // Each setting is normalized: either fixed phrase in any case becomes its
                // canonical spelling, any other text is matched case-insensitively to a
                // configuration name and takes that spelling, and no match falls back to "Do not
                // use any conventions". Example: "strong club" with a configuration "Strong Club"
                // becomes "Strong Club"; the untouched "not set" default falls back unless a
                // configuration carries that name.
                if (nsConfig.equalsIgnoreCase("Use all conventions"))
                    nsConfig = "Use all conventions";
                else if (!nsConfig.equalsIgnoreCase("Do not use any conventions")) {
                    int found = 0;
                    for (int j = 0; j < configurations.size(); j++)
                        if (configurations.elementAt(j).name
                                .equalsIgnoreCase(nsConfig)) {
                            nsConfig = configurations.elementAt(j).name;
                            found = 1;
                            break;
                        }
                    if (found == 0)
                        nsConfig = "Do not use any conventions";
                } else
                    nsConfig = "Do not use any conventions";
                // Same resolution for the east-west setting.
                if (ewConfig.equalsIgnoreCase("Use all conventions"))
                    ewConfig = "Use all conventions";
                else if (!ewConfig.equalsIgnoreCase("Do not use any conventions")) {
                    int found = 0;
                    for (int j = 0; j < configurations.size(); j++)
                        if (configurations.elementAt(j).name
                                .equalsIgnoreCase(ewConfig)) {
                            ewConfig = configurations.elementAt(j).name;
                            found = 1;
                            break;
                        }
                    if (found == 0)
                        ewConfig = "Do not use any conventions";
                } else
                    ewConfig = "Do not use any conventions";
            }
            // Counter views resolve the same way: no views gives fixed text, a case-insensitive
            // match takes the view's spelling, and an unmatched name becomes "All counters".
            if (counterViews.size() == 0)
                counterView = "No counter views defined";
            else if (!counterView.equalsIgnoreCase("All counters")) {
                int found = 0;
                for (int j = 0; j < counterViews.size(); j++)
                    if (counterViews.elementAt(j).name
                            .equalsIgnoreCase(counterView)) {
                        counterView = counterViews.elementAt(j).name;
                        found = 1;
                        break;
                    }
                if (found == 0)
                    counterView = "All counters";
            } else
                counterView = "All counters";
            // The final Ruleset takes the lists built in this pass together with the resolved
            // settings and options.
            result = new Ruleset(rulesName, ruleFilePath, description, version,
                    system, rulesType, nsConfig, ewConfig, counterView,
                    groupRules, macroRules, configurations, conventionNames,
                    selections, counterViews, prefSuitMap, prefSuits,
                    booleanVariables, attributes, rulesPersonFirst,
                    openingPass, playLowFromSequence);
            result.indentGroups();
            // Runs last because it checks variables against result; any error found there throws
            // the result away.
            findUndefinedVariables();
            if (err != null)
                result = null;
        }
    }

    /**
     * Accepts "bid" or "play" exactly, with case mattering, and also sets
     * BridgeGameMain.loadingBidding. A second type token fails because rulesType is then non-zero.
     */
    private static String parseRulesType(String type, int line) {
        if (rulesType != 0)
            return "duplicate rules type token on line " + line;
        if (type.equals("bid")) {
            rulesType = 1;
            BridgeGameMain.loadingBidding = true;
        } else if (type.equals("play")) {
            rulesType = 2;
            BridgeGameMain.loadingBidding = false;
        } else
            return "invalid rules type: \"" + type + "\" on line " + line;
        return null;
    }

    /**
     * These four setters accept one value each, guarded by their has flag. Like the other helpers
     * they return null on success and a message otherwise, which callers store in err.
     */
    private static String setRulesName(String rulesName, int line) {
        if (hasName)
            return "duplicate rules name token on line " + line;
        RuleParser.rulesName = rulesName;
        hasName = true;
        return null;
    }

    private static String setDescription(String description, int line) {
        if (hasDescription)
            return "duplicate description token on line " + line;
        RuleParser.description = description;
        hasDescription = true;
        return null;
    }

    private static String setVersion(String version, int line) {
        if (hasVersion)
            return "duplicate version token on line " + line;
        RuleParser.version = version;
        hasVersion = true;
        return null;
    }

    private static String setSystem(String system, int line) {
        if (hasSystem)
            return "duplicate system token on line " + line;
        RuleParser.system = system;
        hasSystem = true;
        return null;
    }

    /**
     * Accepts "first" or "second" in any case and passes the choice on to the intermediate
     * ruleset; an invalid value returns before the flag is set.
     */
    private static String parseRulesPerson(String value, int line) {
        if (hasPerson)
            return "duplicate rules person token on line " + line;
        if (value.equalsIgnoreCase("first"))
            rulesPersonFirst = true;
        else if (value.equalsIgnoreCase("second"))
            rulesPersonFirst = false;
        else
            return "invalid rules person \"" + value + "\" on line " + line;
        hasPerson = true;
        ruleset.setFirstOption(rulesPersonFirst);
        return null;
    }

    /**
     * Accepts "true" or "false" in any case and passes the choice on through setSecondOption.
     */
    private static String parseOpeningPass(String value, int line) {
        if (hasOpeningPass)
            return "duplicate rules opening pass token on line " + line;
        if (value.equalsIgnoreCase("true"))
            openingPass = true;
        else if (value.equalsIgnoreCase("false"))
            openingPass = false;
        else
            return "invalid rules opening pass value \"" + value + "\" on line "
                    + line;
        hasOpeningPass = true;
        ruleset.setSecondOption(openingPass);
        return null;
    }

    /**
     * Same true or false parsing as parseOpeningPass, forwarded through setThirdOption.
     */
    private static String parsePlayLow(String value, int line) {
        if (hasPlayLow)
            return "duplicate rules play low from sequence token"
                    + " on line " + line;
        if (value.equalsIgnoreCase("true"))
            playLowFromSequence = true;
        else if (value.equalsIgnoreCase("false"))
            playLowFromSequence = false;
        else
            return "invalid rules play low from sequence value \""
                    + value + "\" on line " + line;
        hasPlayLow = true;
        ruleset.setThirdOption(playLowFromSequence);
        return null;
    }

    /**
     * Stores the raw text; buildRuleset later maps it to a configuration name or a fixed phrase. A
     * second ns config token fails once the field no longer holds the "not set" literal; ew config
     * and counter view work the same way.
     */
    private static String setNsConfig(String nsConfig, int line) {
        if (RuleParser.nsConfig != "not set")
            return "duplicate ns config token on line " + line;
        RuleParser.nsConfig = nsConfig;
        return null;
    }

    private static String setEwConfig(String ewConfig, int line) {
        if (RuleParser.ewConfig != "not set")
            return "duplicate ew config token on line " + line;
        RuleParser.ewConfig = ewConfig;
        return null;
    }

    private static String setCounterView(String counterView, int line) {
        if (RuleParser.counterView != "not set")
            return "duplicate counter view token on line " + line;
        RuleParser.counterView = counterView;
        return null;
    }

    /**
     * Builds one RuleGroup from a group token. The group enters groupRules before its children are
     * read, with level -1 until a level token sets it. Ifs go to parseIfRule and set, comment, bid
     * and play rules to parseRule, and each built component gets the child's line before being
     * added in file order.
     */
    private static void buildGroup(Token token) {
        RuleGroup group = new RuleGroup(-1);
        groupRules.addElement(group);
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            ComponentBase component = null;
            if (child.marked) {
                switch (child.tokenId) {
                case 0:
                    component = parseIfRule(child);
                    break;
                case 9:
                case 10:
                case 12:
                case 14:
                    component = parseRule(child);
                    break;
                case 24:
                    err = setGroupPurpose(group, child.value, child.position);
                    break;
                case 37:
                    err = setGroupLevel(group, child.value, child.position);
                    break;
                default:
                    err = "invalid token \"" + child.name
                            + "\" following group token on line "
                            + child.position;
                    break;
                }
            } else
                err = "open token \"" + child.name
                        + "\" following group token on line " + child.position;
            // A null component means either a setting child or a failed parse; a failure has set
            // err, which ends the loop.
            if (component != null) {
                component.position = child.position;
                group.addChild(component);
            }
            if (err != null)
                break;
        }
    }

    /**
     * A purpose can be given once; group.isValid decides whether the stored purpose is accepted.
     */
    private static String setGroupPurpose(RuleGroup group, String purpose,
            int line) {
        if (group.getPurpose() != "not set")
            return "duplicate purpose on group token on line " + line;
        group.setPurpose(purpose);
        if (!group.isValid())
            return "invalid purpose on group token on line " + line;
        return null;
    }

    /**
     * -1 is the level the group was created with, so a second level token fails.
     * Counters.isInteger screens the text first, leaving the 0 passed to parseIntOrDefault as a
     * fallback; "2" gives depth 2.
     */
    private static String setGroupLevel(RuleGroup group, String level, int line) {
        if (group.getDepth() != -1)
            return "duplicate level " + level + " on group token on line "
                    + line;
        if (!Counters.isInteger(level))
            return "invalid level " + level + " on group token on line " + line;
        group.setDepth(Counters.parseIntOrDefault(level, 0));
        return null;
    }

    /**
     * Decides whether a macro token becomes a counter or a plain macro. The first scan looks for a
     * marked counter range token (ids 26 to 30); the second checks every child id against those
     * allowed in either form and records the macro's name. The chosen builder then validates the
     * children again for its own form.
     */
    private static void buildMacro(Token token) {
        Vector children = token.children;
        // a macro holding any of the counter range tokens is built as a counter
        int found = 0;
        for (int j = 0; j < children.size(); j++) {
            Token child = (Token) children.elementAt(j);
            if (child.marked)
                switch (child.tokenId) {
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                    found = 1;
                    break;
                default:
                    break;
                }
            if (found != 0)
                break;
        }
        // This scan covers the union of ids allowed in plain macros and counters; a name child
        // resets the current macro name.
        for (int j = 0; j < children.size(); j++) {
            Token child = (Token) children.elementAt(j);
            switch (child.tokenId) {
            case 0:
            case 2:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 37:
            case 53:
                break;
            case 1:
                err = setMacroName(TokenConverter.escapeText(child.value),
                        child.position);
                break;
            default:
                err = "invalid token \"" + child.name
                        + "\" 1 following macro token on line "
                        + child.position;
                break;
            }
        }
        if (found != 0)
            buildCounter(token);
        else
            buildMacroRules(token);
    }

    /**
     * Keeps the name and its upper-case form as the current macro; returns null because nothing
     * here can fail.
     */
    private static String setMacroName(String assessmentName, int line) {
        RuleParser.assessmentName = assessmentName;
        upperAssessmentName = RuleParser.assessmentName.toUpperCase();
        return null;
    }

    /**
     * Builds a plain macro: every child must be closed and be an if, name, id 2, set, comment,
     * conclusion or level token, then an Assessment joins macroRules and the children are applied
     * in file order.
     */
    private static void buildMacroRules(Token token) {
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 0:
                case 1:
                case 2:
                case 9:
                case 10:
                case 11:
                case 37:
                    break;
                default:
                    err = "invalid token \"" + child.name
                            + "\" 2 following macro token on line "
                            + child.position;
                    break;
                }
            } else
                err = "open token \"" + child.name
                        + "\" following macro token on line " + child.position;
            if (err != null)
                return;
        }
        // Added to macroRules before its children are built, with level -1 until a level token
        // sets it.
        Assessment macro = new Assessment(-1);
        macroRules.addElement(macro);
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            ComponentBase component = null;
            switch (child.tokenId) {
            case 0:
                component = parseIfRule(child);
                break;
            case 1:
                err = setMacroRuleName(macro, TokenConverter
                        .escapeText(child.value), child.position);
                break;
            case 2:
                err = setMacroValue(macro, TokenConverter
                        .escapeText(child.value), child.position);
                break;
            case 9:
            case 10:
            case 11:
                component = parseRule(child);
                break;
            case 37:
                err = setMacroLevel(macro, child.value, child.position);
                break;
            default:
                err = "invalid token \"" + child.name
                        + "\" 3 following macro token on line "
                        + child.position;
                break;
            }
            if (component != null) {
                component.position = child.position;
                macro.addChild(component);
            }
            if (err != null)
                break;
        }
    }

    /**
     * NegationRewriter.negate derives a second form of the name, and a null from it makes the name
     * invalid. A name can be set once, while the macro's name is still the "not set" literal.
     */
    private static String setMacroRuleName(Assessment macro, String value,
            int line) {
        if (macro.getName() != "not set")
            return "duplicate name on macro token on line " + line;
        String converted = NegationRewriter.negate(value);
        if (converted == null)
            return "invalid name on macro token: \"" + value
                    + "\" on line " + line;
        macro.setNames(value, converted);
        return null;
    }

    /**
     * Stores the value through setNotName without any check and never fails.
     */
    private static String setMacroValue(Assessment macro, String value, int line) {
        macro.setNotName(value);
        return null;
    }

    /**
     * Same level rules as setGroupLevel, applied to the macro.
     */
    private static String setMacroLevel(Assessment macro, String level, int line) {
        if (macro.getDepth() != -1)
            return "duplicate level " + level + " on macro token on line "
                    + line;
        if (!Counters.isInteger(level))
            return "invalid level " + level + " on macro token on line " + line;
        macro.setDepth(Counters.parseIntOrDefault(level, 0));
        return null;
    }

    /**
     * Builds a counter macro: validates that every child is closed and of an allowed id, then adds
     * a MacroCounter to macroRules and applies children in order, building comment and arithmetic
     * rules with parseRule and loop tokens with parseSimpleRule.
     */
    private static void buildCounter(Token token) {
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 0:
                case 1:
                case 10:
                case 15:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 37:
                case 53:
                    break;
                default:
                    err = "invalid token \"" + child.name
                            + "\" 4 following macro token on line "
                            + child.position;
                    return;
                }
            } else {
                err = "open token \"" + child.name
                        + "\" following macro token on line " + child.position;
                return;
            }
        }
        MacroCounter counter;
        counter = new MacroCounter("not set", 0, 40, 0, 40, 1.0, "undecided",
                -1);
        macroRules.addElement(counter);
        for (int j = 0; j < children.size(); j++) {
            Token child = (Token) children.elementAt(j);
            ComponentBase component = null;
            switch (child.tokenId) {
            case 1:
                err = setCounterName(counter, TokenConverter
                        .escapeText(child.value), child.position);
                break;
            case 10:
                component = parseRule(child);
                break;
            case 15:
                component = parseSimpleRule(child);
                break;
            case 17:
                component = parseRule(child);
                break;
            case 18:
                component = parseRule(child);
                break;
            case 19:
                component = parseRule(child);
                break;
            case 20:
                component = parseRule(child);
                break;
            case 21:
                component = parseRule(child);
                break;
            case 22:
                component = parseRule(child);
                break;
            case 26:
                // Range values go straight to parseIntOrDefault or parseDoubleOrDefault without
                // the isInteger screen used for levels, with 0, 40, 0, 40 and 1.0 as the fallback
                // arguments, matching the constructor values above.
                counter.setMin(Counters.parseIntOrDefault(child.value, 0));
                break;
            case 27:
                counter.setMax(Counters.parseIntOrDefault(child.value, 40));
                break;
            case 28:
                counter.setMin2(Counters.parseIntOrDefault(child.value, 0));
                break;
            case 29:
                counter.setMax2(Counters.parseIntOrDefault(child.value, 40));
                break;
            case 30:
                counter.setIncrement(Counters.parseDoubleOrDefault(child.value,
                        1.0));
                break;
            case 37:
                err = setCounterLevel(counter, child.value, child.position);
                break;
            case 53:
                // The default value is stored as raw text, unescaped.
                counter.setDefaultValue(child.value);
                break;
            default:
                err = "invalid token \"" + child.name
                        + "\" 5 following macro token on line "
                        + child.position;
                break;
            }
            if (component != null) {
                component.position = child.position;
                counter.addChild(component);
            }
            if (err != null)
                break;
        }
    }

    /**
     * A counter uses the same string for both of its names, unlike setMacroRuleName, which derives
     * the second one.
     */
    private static String setCounterName(MacroCounter counter,
            String assessmentName, int line) {
        if (counter.getName() != "not set")
            return "duplicate name on counter token on line " + line;
        counter.setNames(assessmentName, assessmentName);
        return null;
    }

    private static String setCounterLevel(MacroCounter counter, String level,
            int line) {
        if (counter.getDepth() != -1)
            return "duplicate level " + level + " on counter token on line "
                    + line;
        if (!Counters.isInteger(level))
            return "invalid level " + level + " on counter token on line "
                    + line;
        counter.setDepth(Counters.parseIntOrDefault(level, 0));
        return null;
    }

    /**
     * Only validates the conventions section; its names were already collected while tokenizing.
     */
    private static void buildConventions(Token token) {
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 1:
                    break;
                default:
                    err = "invalid token \"" + child.name
                            + "\" following conventions token on line "
                            + child.position;
                    break;
                }
            } else
                err = "open token \"" + child.name
                        + "\" following conventions token on line "
                        + child.position;
            if (err != null)
                break;
        }
    }

    /**
     * Case-insensitive, so a configuration may refer to a convention in any case.
     */
    private static boolean hasConventionName(String name) {
        for (int i = 0; i < conventionNames.size(); i++)
            if (conventionNames.elementAt(i).equalsIgnoreCase(name))
                return true;
        return false;
    }

    /**
     * Only validates; the selection and its choices were created while tokenizing.
     */
    private static void buildSelection(Token token) {
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 1:
                    break;
                case 47:
                    break;
                default:
                    err = "invalid token \"" + child.name
                            + "\" following selection token on line "
                            + child.position;
                    break;
                }
            } else
                err = "open token \"" + child.name
                        + "\" following selection token on line "
                        + child.position;
            if (err != null)
                break;
        }
    }

    /**
     * Builds one Configuration: after every child passes validation the configuration joins the
     * list as currentConfiguration, then its name, conventions and selected entries are applied in
     * file order.
     */
    private static void buildConfiguration(Token token) {
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 1:
                    break;
                case 45:
                    break;
                case 46:
                    break;
                default:
                    err = "invalid token \"" + child.name
                            + "\" following configuration token on line "
                            + child.position;
                    break;
                }
            } else
                err = "open token \"" + child.name
                        + "\" following configuration token on line "
                        + child.position;
            if (err != null)
                return;
        }
        currentConfiguration = new Configuration();
        configurations.addElement(currentConfiguration);
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            switch (child.tokenId) {
            case 1:
                err = setConfigName(currentConfiguration, TokenConverter
                        .escapeText(child.value), child.position);
                break;
            case 45:
                err = addConfigConvention(currentConfiguration, child.value,
                        child.position);
                break;
            case 46:
                err = buildSelected(currentConfiguration, child);
                break;
            default:
                err = "invalid token \"" + child.name
                        + "\" following configuration token on line "
                        + child.position;
                break;
            }
            if (err != null)
                break;
        }
    }

    /**
     * Configuration names must be unique regardless of case, and a configuration takes one name.
     */
    private static String setConfigName(Configuration configuration,
            String name, int line) {
        if (hasConfigName(name))
            return "duplicate configuration name " + "\"" + name
                    + "\" on line " + line;
        if (configuration.name != "not set")
            return "duplicate name on configuration token on line " + line;
        configuration.name = name;
        return null;
    }

    /**
     * A configuration may list a declared convention, matched in any case, once; the repeat check
     * depends on Configuration.hasConvention.
     */
    private static String addConfigConvention(Configuration configuration,
            String convention, int line) {
        if (!hasConventionName(convention))
            return "invalid convention name "
                    + "\"" + convention + "\" on config token on line " + line;
        if (configuration.hasConvention(convention))
            return "duplicate convention name "
                    + "\"" + convention + "\" on config token on line " + line;
        configuration.addConvention(convention);
        return null;
    }

    private static boolean hasConfigName(String name) {
        for (int i = 0; i < configurations.size(); i++)
            if (configurations.elementAt(i).name.equalsIgnoreCase(name))
                return true;
        return false;
    }

    /**
     * Reports through its return value instead of err. The NamedValue joins the configuration
     * before it is filled, and its name must come before its value because the value is checked
     * against the selection of that name.
     */
    private static String buildSelected(Configuration configuration,
            Token token) {
        String error = null;
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (!child.marked)
                return "open token \"" + child.name
                        + "\" following selected token on line "
                        + child.position;
            else
                switch (child.tokenId) {
                case 1:
                    break;
                case 7:
                    break;
                default:
                    return "invalid token \"" + child.name
                            + "\" following selected token on line "
                            + child.position;
                }
        }
        NamedValue namedValue = new NamedValue();
        configuration.addSelectionEntry(namedValue);
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            switch (child.tokenId) {
            case 1:
                error = setSelectionName(namedValue, TokenConverter
                        .escapeText(child.value), child.position);
                break;
            case 7:
                error = setSelectionValue(namedValue, child.value,
                        child.position);
                break;
            default:
                error = "invalid token \"" + child.name
                        + "\" following selected token on line "
                        + child.position;
                break;
            }
            if (error != null)
                break;
        }
        return error;
    }

    /**
     * The name must belong to a selection declared earlier in the file, in any case.
     */
    private static String setSelectionName(NamedValue namedValue, String name,
            int line) {
        if (!hasSelectionName(name))
            return "invalid selection name \"" + name + "\" on line " + line;
        if (namedValue.name != "not set")
            return "duplicate name on selected token on line " + line;
        namedValue.name = name;
        return null;
    }

    /**
     * The value must be a choice of the selection already named on this entry; when the stored
     * name matches no selection, every value fails.
     */
    private static String setSelectionValue(NamedValue namedValue, String value,
            int line) {
        if (!hasSelectionChoice(namedValue.name, value))
            return "invalid selection choice \"" + value + "\" on line " + line;
        if (namedValue.value != "not set")
            return "duplicate value on selected token on line " + line;
        namedValue.value = value;
        return null;
    }

    private static boolean hasSelectionName(String name) {
        for (int i = 0; i < selections.size(); i++)
            if (selections.elementAt(i).name.equalsIgnoreCase(name))
                return true;
        return false;
    }

    /**
     * Selection names compare without case; whether choices do depends on
     * ChoiceSelection.contains.
     */
    private static boolean hasSelectionChoice(String name, String choice) {
        for (int i = 0; i < selections.size(); i++)
            if (selections.elementAt(i).name.equalsIgnoreCase(name)
                    && selections.elementAt(i).contains(choice))
                return true;
        return false;
    }

    /**
     * Builds one CounterView from its name and counter name children, after every child passes
     * validation.
     */
    private static void buildCounterView(Token token) {
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 1:
                    break;
                case 46:
                    break;
                default:
                    err = "invalid token \"" + child.name
                            + "\" following counter view token on line "
                            + child.position;
                    break;
                }
            } else
                err = "open token \"" + child.name
                        + "\" following counter view token on line "
                        + child.position;
            if (err != null)
                return;
        }
        CounterView view = new CounterView();
        counterViews.addElement(view);
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            switch (child.tokenId) {
            case 1:
                err = setCounterViewName(view, TokenConverter
                        .escapeText(child.value), child.position);
                break;
            case 46:
                err = addCounterName(view, child.value, child.position);
                break;
            default:
                err = "invalid token \"" + child.name
                        + "\" following counter view token on line "
                        + child.position;
                break;
            }
            if (err != null)
                break;
        }
    }

    /**
     * View names must be unique regardless of case, and a view takes one name.
     */
    private static String setCounterViewName(CounterView view, String name,
            int line) {
        if (hasCounterViewName(name))
            return "duplicate counter view name " + "\"" + name
                    + "\" on line " + line;
        if (view.name != "not set")
            return "duplicate name " + "\"" + name
                    + "\" on counter view token on line " + line;
        view.name = name;
        return null;
    }

    /**
     * Only counters can appear in a view: the name, in any case, must be among the macros moved to
     * the removed lists while tokenizing. Exact repeats within one view are rejected.
     */
    private static String addCounterName(CounterView view, String counterName,
            int line) {
        if (!removedUpperAssessments.contains(counterName.toUpperCase()))
            return "invalid counter name \"" + counterName
                    + "\" on counter view token on line " + line;
        if (view.selected.contains(counterName))
            return "duplicate counter name \"" + counterName
                    + "\" on counter view token on line " + line;
        view.selected.addElement(counterName);
        return null;
    }

    private static boolean hasCounterViewName(String name) {
        for (int i = 0; i < counterViews.size(); i++)
            if (counterViews.elementAt(i).name.equalsIgnoreCase(name))
                return true;
        return false;
    }

    /**
     * Validates the pref suits section, then passes each name to addPrefSuit; those names were
     * already registered while tokenizing, so this adds no new entries for them.
     */
    private static void buildPrefSuits(Token token) {
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 1:
                    break;
                default:
                    err = "invalid token \"" + child.name
                            + "\" following pref suits token on line "
                            + child.position;
                    break;
                }
            } else
                err = "open token \"" + child.name
                        + "\" following pref suits token on line "
                        + child.position;
            if (err != null)
                return;
        }
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            switch (child.tokenId) {
            case 1:
                err = addPrefSuit(TokenConverter.escapeText(child.value),
                        child.position);
                break;
            default:
                err = "invalid token \"" + child.name
                        + "\" following pref token on line " + child.position;
                break;
            }
            if (err != null)
                break;
        }
    }

    /**
     * Adds a suit only when no entry with the same upper-case key exists, so repeats are ignored
     * rather than reported; it never fails.
     */
    private static String addPrefSuit(String suit, int line) {
        if (!prefSuitMap.containsKey(suit.toUpperCase())) {
            prefSuitMap.put(suit.toUpperCase(), suit);
            prefSuits.addElement(suit);
        }
        return null;
    }

    /**
     * Same two steps as buildPrefSuits for attribute names; addAttribute ignores exact repeats.
     */
    private static void buildAttributes(Token token) {
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 1:
                    break;
                default:
                    err = "invalid token \"" + child.name
                            + "\" following attribute token on line "
                            + child.position;
                    break;
                }
            } else
                err = "open token \"" + child.name
                        + "\" following attribute token on line "
                        + child.position;
            if (err != null)
                return;
        }
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            switch (child.tokenId) {
            case 1:
                err = addAttribute(TokenConverter.escapeText(child.value),
                        child.position);
                break;
            default:
                err = "invalid token \"" + child.name
                        + "\" following attribute token on line "
                        + child.position;
                break;
            }
            if (err != null)
                break;
        }
    }

    private static String addAttribute(String name, int line) {
        if (!attributes.contains(name))
            attributes.addElement(name);
        return null;
    }

    /**
     * Same two steps for boolean variable names, with addBooleanVariable ignoring exact repeats.
     */
    private static void buildBooleans(Token token) {
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 1:
                    break;
                default:
                    err = "invalid token \"" + child.name
                            + "\" following booleans token on line "
                            + child.position;
                    break;
                }
            } else
                err = "open token \"" + child.name
                        + "\" following booleans token on line "
                        + child.position;
            if (err != null)
                return;
        }
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            switch (child.tokenId) {
            case 1:
                err = addBooleanVariable(TokenConverter.escapeText(child.value),
                        child.position);
                break;
            default:
                err = "invalid token \"" + child.name
                        + "\" following booleans token on line "
                        + child.position;
                break;
            }
            if (err != null)
                break;
        }
    }

    private static String addBooleanVariable(String name, int line) {
        if (!booleanVariables.contains(name))
            booleanVariables.addElement(name);
        return null;
    }

    /**
     * The first loop gathers the condition's name, comparison, value and description, each at most
     * once, while letting nested if and rule tokens through. buildIfCondition consumes those
     * shared fields before the second loop parses nested tokens, since every nested parse resets
     * and overwrites them. Nested ifs recurse here and other rules go to parseRule; a null return
     * means err is set.
     */
    private static ComponentBase parseIfRule(Token token) {
        nameValue = null;
        comparisonValue = null;
        valueToken = null;
        typeValue = null;
        descriptionValue = null;
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 0:
                case 9:
                case 10:
                case 11:
                case 12:
                case 14:
                    break;
                case 1:
                    if (nameValue == null)
                        nameValue = child.value;
                    else
                        err = "two name tokens inside of \""
                                + token.name + "\" token on line "
                                + child.position;
                    break;
                case 6:
                    if (comparisonValue == null)
                        comparisonValue = child.value;
                    else
                        err = "two comparison tokens inside of \""
                                + token.name + "\" token on line "
                                + child.position;
                    break;
                case 7:
                    if (valueToken == null)
                        valueToken = child.value;
                    else
                        err = "two value tokens inside of \""
                                + token.name + "\" token on line "
                                + child.position;
                    break;
                case 8:
                    if (descriptionValue == null)
                        descriptionValue = child.value;
                    else
                        err = "two description tokens inside of \""
                                + token.name + "\" token on line "
                                + child.position;
                    break;
                default:
                    err = "invalid " + child.name + " inside of " + token.name
                            + " token on line " + child.position + " (1)";
                    break;
                }
            } else
                err = "open token " + child.name + " following " + token.name
                        + " token on line " + child.position;
            if (err != null)
                break;
        }
        if (err != null)
            return null;
        // Must run before the loop below, because the nested parses reuse nameValue,
        // comparisonValue and valueToken.
        IfRule ifRule = buildIfCondition(token);
        if (err != null)
            return null;
        ifRule.position = token.position;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 0: {
                    ComponentBase component = parseIfRule(child);
                    if (component != null)
                        ifRule.addChild(component);
                    break;
                }
                case 1:
                case 6:
                case 7:
                case 8:
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 14: {
                    ComponentBase component = parseRule(child);
                    if (component != null) {
                        component.position = child.position;
                        ifRule.addChild(component);
                    }
                    break;
                }
                default:
                    err = "invalid " + child.name + " inside of " + token.name
                            + " token on line " + child.position + " (2)";
                    break;
                }
            } else
                err = "open token " + child.name + " following " + token.name
                        + " token on line " + child.position;
            if (err != null)
                break;
        }
        if (err != null)
            return null;
        return ifRule;
    }

    /**
     * Parses a loop token: gathers its value and type, builds the LoopCondition, then builds each
     * case child through parseRule, which sends id 16 to buildCaseRule.
     */
    private static ComponentBase parseSimpleRule(Token token) {
        nameValue = null;
        comparisonValue = null;
        valueToken = null;
        typeValue = null;
        descriptionValue = null;
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 7:
                    if (valueToken == null)
                        valueToken = child.value;
                    else
                        err = "two value tokens inside of " + token.name
                                + " token on line " + child.position;
                    break;
                case 16:
                    break;
                case 32:
                    if (typeValue == null)
                        typeValue = child.value;
                    else
                        err = "two type tokens inside of " + token.name
                                + " token on line " + child.position;
                    break;
                default:
                    err = "invalid " + child.name + " inside of " + token.name
                            + " token on line " + child.position + " (3)";
                    break;
                }
            } else
                err = "open token " + child.name + " following " + token.name
                        + " token on line " + child.position;
            if (err != null)
                break;
        }
        if (err != null)
            return null;
        LoopCondition loopRule = buildLoopRule(token);
        if (err != null)
            return null;
        loopRule.position = token.position;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 7:
                case 32:
                    break;
                case 16: {
                    ComponentBase component = parseRule(child);
                    if (component != null) {
                        component.position = child.position;
                        loopRule.addChild(component);
                    }
                    break;
                }
                default:
                    err = "invalid " + child.name + " inside of " + token.name
                            + " token on line " + child.position + " (4)";
                    break;
                }
            } else
                err = "open token " + child.name + " following " + token.name
                        + " token on line " + child.position;
            if (err != null)
                break;
        }
        if (err != null)
            return null;
        return loopRule;
    }

    /**
     * Gathers each single-use child value, rejecting repeats and unknown children, then dispatches
     * on the rule's own id. Set and bid rules read the gathered children, while comment, play,
     * case and the arithmetic rules use the text of their own token.
     */
    private static ComponentBase parseRule(Token token) {
        nameValue = null;
        comparisonValue = null;
        valueToken = null;
        typeValue = null;
        descriptionValue = null;
        alertValue = null;
        Vector children = token.children;
        for (int i = 0; i < children.size(); i++) {
            Token child = (Token) children.elementAt(i);
            if (child.marked) {
                switch (child.tokenId) {
                case 1:
                    if (nameValue == null)
                        nameValue = child.value;
                    else
                        err = "two name tokens inside of " + token.name
                                + " token on line " + child.position;
                    break;
                case 6:
                    if (comparisonValue == null)
                        comparisonValue = child.value;
                    else
                        err = "two comparison tokens inside of " + token.name
                                + " token on line " + child.position;
                    break;
                case 7:
                    if (valueToken == null)
                        valueToken = child.value;
                    else
                        err = "two value tokens inside of " + token.name
                                + " token on line " + child.position;
                    break;
                case 8:
                    if (descriptionValue == null)
                        descriptionValue = child.value;
                    else
                        err = "two description tokens inside of " + token.name
                                + " token on line " + child.position;
                    break;
                case 13:
                    if (alertValue == null)
                        alertValue = child.value;
                    else
                        err = "two alert tokens inside of " + token.name
                                + " token on line " + child.position;
                    break;
                // Id 33 fills typeValue here, the field parseSimpleRule fills from id 32, so a set
                // rule's operation reaches buildSetRule as typeValue.
                case 33:
                    if (typeValue == null)
                        typeValue = child.value;
                    else
                        err = "two operation tokens inside of " + token.name
                                + " token on line " + child.position;
                    break;
                default:
                    err = "invalid " + child.name + " inside of " + token.name
                            + " token on line " + child.position + " (5)";
                    break;
                }
            } else
                err = "open token " + child.name + " following " + token.name
                        + " token on line " + child.position;
            if (err != null)
                break;
        }
        if (err != null)
            return null;
        switch (token.tokenId) {
        case 9:
            return buildSetRule(token);
        case 10:
            return buildCommentRule(token);
        case 11:
            return buildConclusionRule(token);
        case 12:
            return buildBidRule(token);
        case 14:
            return buildPlayRule(token);
        case 16:
            return buildCaseRule(token);
        case 17:
            return buildAddRule(token);
        case 18:
            return buildSubRule(token);
        case 19:
            return buildMulRule(token);
        case 20:
            return buildDivRule(token);
        case 21:
            return buildRoundRule(token);
        case 22:
            return buildLimRule(token);
        default:
            err = "unknown rule " + token.name + " on line " + token.position;
            return null;
        }
    }

    /**
     * Needs a name, a comparison and a value; when several are missing only the last message
     * survives. The comparisons "is set to" and "is not set to" read the name as a selection,
     * others as a left-hand description parsed with the value as a hint. A ValueToken back from
     * NodeFactory marks an unresolved operand.
     */
    private static IfRule buildIfCondition(Token token) {
        Variable left, right;
        if (nameValue == null)
            err = "if rule must contain a name token on line " + token.position;
        if (comparisonValue == null)
            err = "if rule must contain a comparison token on line "
                    + token.position;
        if (valueToken == null)
            err = "if rule must contain a value token on line " + token.position;
        if (err != null)
            return null;
        if (comparisonValue.equalsIgnoreCase("is set to")
                || comparisonValue.equalsIgnoreCase("is not set to"))
            left = NodeFactory.parseSelection(nameValue, ruleset);
        else
            left = NodeFactory.parseLeftDescription(nameValue, ruleset,
                    valueToken);
        if (left instanceof ValueToken) {
            err = "Unknown if rule name: \"" + nameValue + "\" "
                    + left.getErrorText() + " on line "
                    + token.position;
            return null;
        }
        // A selection operand sets the ruleset's defaultVariant to the declared selection of that
        // name, or null when none matches.
        if (left instanceof PlayerChoice)
            ruleset.defaultVariant = findSelection(nameValue);
        right = NodeFactory.parseRightDescription(valueToken, ruleset, left);
        if (right instanceof ValueToken) {
            err = "Unknown if rule value: \"" + valueToken + "\" "
                    + right.getErrorText() + " on line "
                    + token.position;
            return null;
        }
        Condition condition = new Condition(comparisonValue, left, right);
        if (!condition.isValid()) {
            err = "Unknown comparison: \"" + comparisonValue + "\""
                    + " on line " + token.position;
            return null;
        }
        // Operands with a second component are recorded so findUndefinedVariables can enable the
        // matching empty macro entries.
        if (left.hasSecondComponent())
            usedBooleanNames.addElement(left.getFullName());
        if (right.hasSecondComponent())
            usedBooleanNames.addElement(right.getFullName());
        return new IfRule(condition);
    }

    private static ChoiceSelection findSelection(String name) {
        for (int i = 0; i < selections.size(); i++)
            if (name.equalsIgnoreCase(selections.elementAt(i).name))
                return selections.elementAt(i);
        return null;
    }

    /**
     * A bid rule takes only a description and an optional alert, "yes" or "no" in any case, with
     * no alert meaning false. Every failed check overwrites err, so the last one is reported. The
     * description must parse to a BidPhrase, which is wrapped with the alert flag.
     */
    private static ComponentBase buildBidRule(Token token) {
        BidPhrase phrase;
        boolean alert;
        if (nameValue != null)
            err = "bid rule must not contain a name token on line "
                    + token.position;
        if (comparisonValue != null)
            err = "bid rule must not contain a comparison token on line "
                    + token.position;
        if (valueToken != null)
            err = "bid rule must not contain a value token on line "
                    + token.position;
        if (typeValue != null)
            err = "bid rule must not contain a type token on line "
                    + token.position;
        if (descriptionValue == null)
            err = "bid rule must contain a description token on line "
                    + token.position;
        if (alertValue == null)
            alert = false;
        else {
            if (alertValue.equalsIgnoreCase("yes"))
                alert = true;
            else if (alertValue.equalsIgnoreCase("no"))
                alert = false;
            else {
                alert = false;
                err = "bid rule contains an invalid alert token on line "
                        + token.position;
            }
        }
        if (err != null)
            return null;
        Variable variable = NodeFactory.parseBidValue(descriptionValue, ruleset);
        if (!(variable instanceof BidPhrase)) {
            err = "Unknown bid: \"" + descriptionValue + "\""
                    + " on line " + token.position;
            return null;
        }
        phrase = (BidPhrase) variable;
        return new AlertableBid(phrase, alert);
    }

    /**
     * A play rule's card text is its own token value; NodeFactory must return a CardPreference or
     * a CardReferencePhrase, which is then cast to BiddingState.
     */
    private static ComponentBase buildPlayRule(Token token) {
        BiddingState state;
        if (nameValue != null)
            err = "play rule must not contain a name token on line "
                    + token.position;
        if (comparisonValue != null)
            err = "play rule must not contain a comparison token on line "
                    + token.position;
        if (valueToken != null)
            err = "play rule must not contain a value token on line "
                    + token.position;
        if (typeValue != null)
            err = "play rule must not contain a type token on line "
                    + token.position;
        if (token.value == null)
            err = "play rule did not contain a play value on line "
                    + token.position;
        if (err != null)
            return null;
        Variable variable = NodeFactory.parseCard(token.value, ruleset);
        if (!(variable instanceof CardPreference)
                && !(variable instanceof CardReferencePhrase)) {
            err = "Unknown play: \"" + token.value + "\""
                    + " on line " + token.position;
            return null;
        }
        state = (BiddingState) variable;
        return new PlayRule(state);
    }

    /**
     * A comment rule keeps its own token text as the comment.
     */
    private static ComponentBase buildCommentRule(Token token) {
        if (nameValue != null)
            err = "comment rule must not contain a name token on line "
                    + token.position;
        if (comparisonValue != null)
            err = "comment rule must not contain a comparison token on line "
                    + token.position;
        if (valueToken != null)
            err = "comment rule must not contain a value token on line "
                    + token.position;
        if (typeValue != null)
            err = "comment rule must not contain a type token on line "
                    + token.position;
        if (token.value == null)
            err = "comment rule did not contain a comment value on line "
                    + token.position;
        if (err != null)
            return null;
        return new Comment(token.value);
    }

    /**
     * The token text must be "true" or "false" in any case; anything else is an error.
     */
    private static ComponentBase buildConclusionRule(Token token) {
        boolean conclusion = false;
        if (nameValue != null)
            err = "conclusion rule must not contain a name token on line "
                    + token.position;
        if (comparisonValue != null)
            err = "conclusion rule must not contain a comparison token on line "
                    + token.position;
        if (valueToken != null)
            err = "conclusion rule must not contain a value token on line "
                    + token.position;
        if (typeValue != null)
            err = "conclusion rule must not contain a type token on line "
                    + token.position;
        if (token.value == null)
            err = "conclusion rule did not contain a conclusion value on line "
                    + token.position;
        else if (token.value.equalsIgnoreCase("true"))
            conclusion = true;
        else if (token.value.equalsIgnoreCase("false"))
            conclusion = false;
        else
            err = "conclusion rule contained invalid conclusion value "
                    + token.value + " on line " + token.position;
        if (err != null)
            return null;
        return new BooleanConclusion(conclusion);
    }

    /**
     * The loop type must be "each case" or "first match" in any case and is stored in that
     * lower-case spelling; the value text must resolve through parseLoopType.
     */
    private static LoopCondition buildLoopRule(Token token) {
        ForPhraseArgument type;
        if (nameValue != null)
            err = "loop rule must not contain a name token on line "
                    + token.position;
        if (comparisonValue != null)
            err = "loop rule must not contain a comparison token on line "
                    + token.position;
        if (typeValue == null)
            err = "loop rule must contain a type token on line " + token.position;
        if (valueToken == null)
            err = "loop rule must contain a value token on line " + token.position;
        if (err != null)
            return null;
        if (typeValue.equalsIgnoreCase("each case"))
            typeValue = "each case";
        else if (typeValue.equalsIgnoreCase("first match"))
            typeValue = "first match";
        else
            err = "Invalid loop type \"" + typeValue + "\" on loop rule on line "
                    + token.position;
        if (err != null)
            return null;
        Variable variable = NodeFactory.parseLoopType(valueToken, ruleset);
        if (variable instanceof ValueToken) {
            err = "Unknown loop rule value: \"" + valueToken + "\" "
                    + variable.getErrorText() + " on line "
                    + token.position;
            return null;
        }
        type = (ForPhraseArgument) variable;
        return new LoopCondition(typeValue, type);
    }

    /**
     * The case text must resolve through parseCaseType to something other than a ValueToken.
     */
    private static ComponentBase buildCaseRule(Token token) {
        Variable variable;
        if (nameValue != null)
            err = "case rule must not contain a name token on line "
                    + token.position;
        if (comparisonValue != null)
            err = "case rule must not contain a comparison token on line "
                    + token.position;
        if (valueToken != null)
            err = "case rule must not contain a value token on line "
                    + token.position;
        if (typeValue != null)
            err = "case rule must not contain a type token on line "
                    + token.position;
        if (token.value == null) {
            err = "case rule did not contain a case value on line "
                    + token.position;
            return null;
        } else {
            variable = NodeFactory.parseCaseType(token.value, ruleset);
            if (variable instanceof ValueToken) {
                err = "Unknown case rule value: \"" + token.value + "\" "
                        + variable.getErrorText() + " on line "
                        + token.position;
                return null;
            }
            return new RuleCase(variable);
        }
    }

    /**
     * The add, sub, mul and div builders share parseAddType and differ only in the node that wraps
     * the result.
     */
    private static ComponentBase buildAddRule(Token token) {
        Variable variable;
        if (nameValue != null)
            err = "add rule must not contain a name token on line "
                    + token.position;
        if (comparisonValue != null)
            err = "add rule must not contain a comparison token on line "
                    + token.position;
        if (valueToken != null)
            err = "add rule must not contain a value token on line "
                    + token.position;
        if (typeValue != null)
            err = "add rule must not contain a type token on line "
                    + token.position;
        if (token.value == null) {
            err = "add rule did not contain a add value on line "
                    + token.position;
            return null;
        }
        variable = NodeFactory.parseAddType(token.value, ruleset);
        if (variable instanceof ValueToken) {
            err = "Unknown add rule value: \"" + token.value + "\" "
                    + variable.getErrorText() + " on line "
                    + token.position;
            return null;
        }
        return new AddCommandNode((WrapperNode) variable);
    }

    private static ComponentBase buildSubRule(Token token) {
        Variable variable;
        if (nameValue != null)
            err = "sub rule must not contain a name token on line "
                    + token.position;
        if (comparisonValue != null)
            err = "sub rule must not contain a comparison token on line "
                    + token.position;
        if (valueToken != null)
            err = "sub rule must not contain a value token on line "
                    + token.position;
        if (typeValue != null)
            err = "sub rule must not contain a type token on line "
                    + token.position;
        if (token.value == null) {
            err = "sub rule did not contain a sub value on line "
                    + token.position;
            return null;
        }
        variable = NodeFactory.parseAddType(token.value, ruleset);
        if (variable instanceof ValueToken) {
            err = "Unknown sub rule value: \"" + token.value + "\" "
                    + variable.getErrorText() + " on line "
                    + token.position;
            return null;
        }
        return new SubNode((WrapperNode) variable);
    }

    private static ComponentBase buildMulRule(Token token) {
        Variable variable;
        if (nameValue != null)
            err = "mul rule must not contain a name token on line "
                    + token.position;
        if (comparisonValue != null)
            err = "mul rule must not contain a comparison token on line "
                    + token.position;
        if (valueToken != null)
            err = "mul rule must not contain a value token on line "
                    + token.position;
        if (typeValue != null)
            err = "mul rule must not contain a type token on line "
                    + token.position;
        if (token.value == null) {
            err = "mul rule did not contain a mul value on line "
                    + token.position;
            return null;
        }
        variable = NodeFactory.parseAddType(token.value, ruleset);
        if (variable instanceof ValueToken) {
            err = "Unknown mul rule value: \"" + token.value + "\" "
                    + variable.getErrorText() + " on line "
                    + token.position;
            return null;
        }
        return new MultiplyNode((WrapperNode) variable);
    }

    private static ComponentBase buildDivRule(Token token) {
        Variable variable;
        if (nameValue != null)
            err = "div rule must not contain a name token on line "
                    + token.position;
        if (comparisonValue != null)
            err = "div rule must not contain a comparison token on line "
                    + token.position;
        if (valueToken != null)
            err = "div rule must not contain a value token on line "
                    + token.position;
        if (typeValue != null)
            err = "div rule must not contain a type token on line "
                    + token.position;
        if (token.value == null) {
            err = "div rule did not contain a div value on line "
                    + token.position;
            return null;
        }
        variable = NodeFactory.parseAddType(token.value, ruleset);
        if (variable instanceof ValueToken) {
            err = "Unknown div rule value: \"" + token.value + "\" "
                    + variable.getErrorText() + " on line "
                    + token.position;
            return null;
        }
        return new DivElement((WrapperNode) variable);
    }

    /**
     * Round text resolves through parseRndType and is cast to RoundingOption.
     */
    private static ComponentBase buildRoundRule(Token token) {
        Variable variable;
        if (nameValue != null)
            err = "round rule must not contain a name token on line "
                    + token.position;
        if (comparisonValue != null)
            err = "round rule must not contain a comparison token on line "
                    + token.position;
        if (valueToken != null)
            err = "round rule must not contain a value token on line "
                    + token.position;
        if (typeValue != null)
            err = "round rule must not contain a type token on line "
                    + token.position;
        if (token.value == null) {
            err = "round rule did not contain a rnd value on line "
                    + token.position;
            return null;
        }
        variable = NodeFactory.parseRndType(token.value, ruleset);
        if (variable instanceof ValueToken) {
            err = "Unknown round rule value: \"" + token.value + "\" "
                    + variable.getErrorText() + " on line "
                    + token.position;
            return null;
        }
        return new RoundRule((RoundingOption) variable);
    }

    /**
     * Limit text resolves through parseLimType and is cast to DelegatingNode.
     */
    private static ComponentBase buildLimRule(Token token) {
        Variable variable;
        if (nameValue != null)
            err = "lim rule must not contain a name token on line "
                    + token.position;
        if (comparisonValue != null)
            err = "lim rule must not contain a comparison token on line "
                    + token.position;
        if (valueToken != null)
            err = "lim rule must not contain a value token on line "
                    + token.position;
        if (typeValue != null)
            err = "lim rule must not contain a type token on line "
                    + token.position;
        if (token.value == null) {
            err = "lim rule did not contain a lim value on line "
                    + token.position;
            return null;
        }
        variable = NodeFactory.parseLimType(token.value, ruleset);
        if (variable instanceof ValueToken) {
            err = "Unknown lim rule value: \"" + token.value + "\" "
                    + variable.getErrorText() + " on line "
                    + token.position;
            return null;
        }
        return new LimitRuleNode((DelegatingNode) variable);
    }

    /**
     * A set rule needs a name and a value and may carry an operation, held in typeValue and passed
     * as an empty string when absent. When createSetOperation returns null, the message comes from
     * keyError first, then counterError, then valueError, the last also appending its detail text
     * on a new line.
     */
    private static ComponentBase buildSetRule(Token token) {
        if (comparisonValue != null)
            err = "set rule must not contain a comparison token on line "
                    + token.position;
        if (nameValue == null)
            err = "set rule must contain a name token on line " + token.position;
        if (valueToken == null)
            err = "set rule must contain a value token on line " + token.position;
        if (err != null)
            return null;
        if (typeValue == null)
            typeValue = "";
        SetOperation setOperation = SetOperation.createSetOperation(nameValue, typeValue,
                valueToken, ruleset);
        if (setOperation == null) {
            if (SetOperation.keyError != null)
                err = "Unknown quality to set: \"" + nameValue + "\" "
                        + SetOperation.keyError.getErrorText()
                        + " on line " + token.position;
            else {
                if (SetOperation.counterError != null)
                    err = "Unknown method for setting counter: \"" + nameValue
                            + "\" " + SetOperation.counterError.getErrorText()
                            + " on line " + token.position;
                else if (SetOperation.valueError != null) {
                    err = "Unknown setting value: \"" + valueToken + "\""
                            + " on line " + token.position;
                    err = err + "\n" + SetOperation.valueError.getErrorText();
                }
            }
            return null;
        } else
            return setOperation;
    }

    /**
     * Runs after result exists: each group and then each macro is asked for an undefined variable
     * against result, stopping at the first message. Only if none is found, macro entries that
     * report isEmpty and whose name an if-rule operand used as a full name are cast to
     * MacroCounter and enabled.
     */
    private static void findUndefinedVariables() {
        for (int i = 0; i < groupRules.size(); i++) {
            err = ((ExpressionNode) groupRules.elementAt(i))
                    .findUndefinedVariable(result);
            if (err != null)
                break;
        }
        if (err == null)
            for (int i = 0; i < macroRules.size(); i++) {
                err = ((ExpressionNode) macroRules.elementAt(i))
                        .findUndefinedVariable(result);
                if (err != null)
                    break;
            }
        if (err == null)
            for (int i = 0; i < macroRules.size(); i++)
                if (macroRules.elementAt(i).isEmpty() && usedBooleanNames
                        .contains(macroRules.elementAt(i).getName()))
                    ((MacroCounter) macroRules.elementAt(i)).enabled = true;
    }
}
