/*
 * Writes a Ruleset out as XML, as a text summary or as HTML, and writes a text report of
 * qualityDefinitions, which it reaches through the interfaces it implements. Each method deletes
 * any existing file, opens a RandomAccessFile in "rw" mode, writes, and closes it. Failures are
 * collected as a problem string. When the open fails, nothing is written and an error dialog is
 * shown, with the parent falling back to BridgeGameMain.mainFrame. The ruleset body itself comes
 * from writeRuleset, writeSummary or writeHtml, and each of those returns an error string or null.
 */
import java.io.IOException;

import javax.swing.JFrame;

public class RulesetFileWriter implements BridgeConstants2, BiddingQualities, ComparisonPhrases, RuleXmlConstants, DebugMenuConstants
{

/**
 * The output path is defaultFileName, and saveDirectory is used as the whole path only when
 * defaultFileName is null. The ruleset is marked unchanged only after a save with no problem.
 */
static public void saveRulesetXml(JFrame parent,
                                  Ruleset ruleset,
                                  String saveDirectory,
                                  String currentFileName,
                                  String defaultFileName,
                                  boolean verbose)
    {
    String targetPath;
    if (defaultFileName == null)
        targetPath = saveDirectory;
    else
        targetPath = defaultFileName;
    // RandomAccessFile in "rw" mode does not truncate, so deleting first stops a shorter new file
    // from keeping trailing bytes of the old one.
    java.io.File destinationFile = new java.io.File(targetPath);
    if (destinationFile.exists())
        destinationFile.delete();
    java.io.RandomAccessFile target = null;
    String problem = null;

    // When the open fails, target stays null and problem is set, so the whole writing block is
    // skipped.
    try
        { target = new java.io.RandomAccessFile(destinationFile,"rw"); }
    catch (IOException e)
        { problem = e.toString(); }

    if (problem == null)
        {
        String xmlVersion = "<?xml version=\"1.0\"?>\r\n";
        // Failures of the header and opening-section writes do not set problem; only writeRuleset,
        // the closing tag and close decide the outcome.
        try { target.writeBytes(xmlVersion); }
        catch (IOException e) { e.toString(); }

        String stylesheetName = "<?xml-stylesheet type=\"text/xsl\" href=\"bidding.xsl\"?>\r\n\r\n";
        try { target.writeBytes(stylesheetName); }
        catch (IOException e) { e.toString(); }

        // Mode 1 selects the layout with system, nsconfig and ewconfig elements. The success
        // message further down chooses its wording with isBidding() instead.
        boolean isBidding = (ruleset.getMode() == 1);
        String rulesetDescription = ruleset.getDescription();
        String version = ruleset.getRemarks();

        // Text fields are passed through TokenConverter.unescapeText before being placed between
        // tags; the three options below are written as the words RuleParser reads back.
        String section = "<rules><type>" + ruleset.getActionWord()
                            + "</type><name>" + TokenConverter.unescapeText(currentFileName)
                            + "</name><desc>" + TokenConverter.unescapeText(rulesetDescription)
                            + "</desc><version>" + TokenConverter.unescapeText(version)
                            + "</version>";

        if (isBidding)
            section = section + "<system>"
                                + TokenConverter.unescapeText(ruleset.getComment())
                                + "</system>";

        section = section + "<person>" + ruleset.options.getFirstOrSecond()
                            + "</person><call>" + ruleset.options.getVulnerableText()
                            + "</call><seq>" + ruleset.options.getDoubledText()
                            + "</seq>";

        if (isBidding)
            section = section + "<nsconfig>" + ruleset.getPrimaryLabel()
                                + "</nsconfig><ewconfig>" + ruleset.getSecondaryLabel()
                                + "</ewconfig><counterViewSelected>" + ruleset.getCounterLabel()
                                + "</counterViewSelected>\r\n";
        else
            section = section + "<counterViewSelected>" + ruleset.getCounterLabel()
                                + "</counterViewSelected>\r\n";

        try { target.writeBytes(section); }
        catch (IOException e) { e.toString(); }

        // Since the open succeeded, problem is null at this point, so writeRuleset's result
        // becomes the problem. A failure writing the closing tag overwrites it, and a close
        // failure is kept only when nothing was recorded earlier.
        problem = ruleset.writeRuleset(target);
        String closer = "</rules>\r\n";
        try { target.writeBytes(closer); }
        catch (IOException e) { problem = e.toString(); }

        try { target.close(); }
        catch (IOException e)
            { if (problem == null)
                  problem = e.toString(); }
        }

    if (problem == null)
        {
        if (verbose)
            {
            if (parent == null)
                parent = BridgeGameMain.mainFrame;
            // "(unnamed)" appears only in the success message; the error title uses the name
            // exactly as passed.
            if ("".equals(currentFileName))
                currentFileName = "(unnamed)";
            String msg;
            if (ruleset.isBidding())
                msg = "Bidding ruleset, " + currentFileName + ", saved to file " + targetPath;
            else
                msg = "Playing ruleset, " + currentFileName + ", saved to file " + targetPath;
            // With neither a parent nor a mainFrame, no dialog appears, but the ruleset is still
            // marked unchanged.
            if (parent != null)
                DialogLauncher2.show(parent,
                                       "Rules saved to file",
                                       msg,
                                       false);
            }

        // This runs whether or not verbose is set, and verbose only controls the dialog.
        ruleset.clearChanged();
        }

    else // problem special display
        {
        // The error dialog is shown regardless of verbose.
        if (parent == null)
            parent = BridgeGameMain.mainFrame;
        if (parent != null)
            DialogLauncher2.show(parent,
                                 "Error saving ruleset " + currentFileName + " to file " + targetPath,
                                 problem,
                                 false);
        }
    }

/**
 * defaultFileName is the full output path, and saveDirectory is not read. A close failure is only
 * printed and does not turn the save into an error.
 */
static public void saveRulesetText(JFrame parent,
                                  Ruleset ruleset,
                                  String saveDirectory,
                                  String currentFileName,
                                  String defaultFileName)
    {
    java.io.File reportFile = new java.io.File(defaultFileName);
    if (reportFile.exists())
        reportFile.delete();

    java.io.RandomAccessFile target = null;
    String problem = null;
    try { target = new java.io.RandomAccessFile(reportFile,"rw"); }
    catch (IOException e)
        { problem = e.toString(); }

    if (problem == null)
        {
        problem = ruleset.writeSummary(target);

        try { target.close(); }
        catch (IOException e)
            { System.err.println (e); }
        }

    if (problem == null)
        {
        if (parent == null)
            parent = BridgeGameMain.mainFrame;
        if (parent != null)
            DialogLauncher2.show(parent,
                                 "Rules saved as text",
                                 "Saved ruleset " + currentFileName + " to file " + defaultFileName,
                                 false);
        }

    else // problem special display
        {
        if (parent == null)
            parent = BridgeGameMain.mainFrame;
        if (parent != null)
            DialogLauncher2.show(parent,
                                 "Error saving ruleset " + currentFileName + " to file " + defaultFileName,
                                 problem,
                                 false);
        }
    }

/**
 * verbose is handed to writeHtml instead of gating the dialog, so a success dialog is shown
 * whenever a frame is available.
 */
static public void saveRulesetHtml(JFrame parent,
                                   Ruleset ruleset,
                                   String saveDirectory,
                                   String currentFileName,
                                   String defaultFileName,
                                   boolean verbose)
    {
    java.io.File reportFile = new java.io.File(defaultFileName);
    if (reportFile.exists())
        reportFile.delete();

    java.io.RandomAccessFile target = null;
    String problem = null;
    try { target = new java.io.RandomAccessFile(reportFile,"rw"); }
    catch (IOException e)
        { problem = e.toString(); }

    if (problem == null)
        {
        problem = ruleset.writeHtml(target, verbose);

        try { target.close(); }
        catch (IOException e)
            { System.err.println (e); }
        }

    if (problem == null)
        {
        if (parent == null)
            parent = BridgeGameMain.mainFrame;
        if (parent != null)
            DialogLauncher2.show(parent,
                                 "Rules saved as html",
                                 "Saved ruleset " + currentFileName + " to file " + defaultFileName,
                                 false);
        }

    else // problem special display
        {
        if (parent == null)
            parent = BridgeGameMain.mainFrame;
        if (parent != null)
            DialogLauncher2.show(parent,
                                 "Error saving ruleset " + currentFileName + " to file " + defaultFileName,
                                 problem,
                                 false);
        }
    }

/**
 * saveDirectory is joined to the file name with no separator added, so it must end in one. For
 * example, "out/" and "q.txt" give "out/q.txt", while a null or empty directory gives just
 * "q.txt".
 */
static public void saveQualitiesText(String saveDirectory,
                                     String defaultFileName)
    {
    String targetPath;
    if (saveDirectory == null)
        targetPath = defaultFileName;
    else if (saveDirectory.equals(""))
        targetPath = defaultFileName;
    else
        targetPath = saveDirectory + defaultFileName;
    java.io.File reportFile = new java.io.File(targetPath);
    if (reportFile.exists())
        reportFile.delete();

    java.io.RandomAccessFile target = null;
    String problem = null;
    try { target = new java.io.RandomAccessFile(reportFile,"rw"); }
    catch (IOException e)
        { problem = e.toString(); }

    if (problem == null)
        {
        // The form feed starts each of the two report sections on a new page.
        String header = "\fPlayer qualities with descriptions\r\n\r\n";
        try { target.writeBytes(header); }
        catch (IOException e)
            { System.err.println (e); }

        for (int i=0; i<qualityDefinitions.length; i++)
            {
            String line = "  " + qualityDefinitions[i].label + "\r\n";
            try { target.writeBytes(line); }
            catch (IOException e)
                { System.err.println (e); }

            String remainder = "    " + qualityDefinitions[i].description;
            // Descriptions are word-wrapped to BridgeGameMain.columnWidth, and every line keeps
            // the four-space indent. The cut falls at the last space at or before columnWidth; a
            // cut below 4 means only indent spaces were found, so the line is cut hard at
            // columnWidth. For example, with width 20, "    alpha beta gamma delta" cuts at index
            // 20, which writes "    alpha beta gamma" and leaves "    delta".
            while (remainder.length() > 0)
                {
                String outputLine;
                if (remainder.length() > BridgeGameMain.columnWidth)
                    {
                    int cut = remainder.lastIndexOf(" ", BridgeGameMain.columnWidth);
                    if (cut < 4)
                        cut = BridgeGameMain.columnWidth;
                    outputLine = remainder.substring(0, cut) + "\r\n";
                    // outputLine carries two added characters for "\r\n", so subtracting 2 gives the
                    // length of the text consumed from remainder.
                    remainder = "    " + remainder.substring(outputLine.length() - 2).trim();
                    }
                else
                    {
                    outputLine = remainder + "\r\n\r\n"; // extra blank line after each definition
                    remainder = "";
                    }
                try { target.writeBytes(outputLine); }
                catch (IOException e)
                    { System.err.println (e); }
                }
            }

        String header2 = "\fPlayer qualities with defaults\r\n\r\n";
        try { target.writeBytes(header2); }
        catch (IOException e)
            { System.err.println (e); }

        // The second section lists each label once. Definitions that share one names array are
        // listed together, followed by a single list of allowed values for the whole group.
        boolean[] alreadyShown = new boolean[qualityDefinitions.length];
        for (int i=0; i<qualityDefinitions.length; i++)
            alreadyShown[i] = false;

        for (int i=0; i<qualityDefinitions.length; i++)
            {
            if (!alreadyShown[i])
                {
                String line = "  " + TextUtils.padRight(qualityDefinitions[i].label, BridgeGameMain.gameLog.maxNameLength) + " (" + qualityDefinitions[i].firstName + ")\r\n";
                try { target.writeBytes(line); }
                catch (IOException e)
                    { System.err.println (e); }
                alreadyShown[i] = true;

                for (int j=i+1; j<qualityDefinitions.length; j++)
                    {
                    // This compares array references, so two definitions whose arrays have equal
                    // contents but are separate objects get separate lists.
                    if (qualityDefinitions[i].names == qualityDefinitions[j].names)
                        {
                        String sharedLine = "  " + TextUtils.padRight(qualityDefinitions[j].label, BridgeGameMain.gameLog.maxNameLength) + " (" + qualityDefinitions[j].firstName + ")\r\n";
                        try { target.writeBytes(sharedLine); }
                        catch (IOException e)
                            { System.err.println (e); }
                        alreadyShown[j] = true;
                        }
                    }

                String valuesText;
                // Four labels are matched literally, and their values come from the loaded systems
                // instead of the names array.
                if (qualityDefinitions[i].label.equals("bidding system name")  ||
                    qualityDefinitions[i].label.equals("bidding system file"))
                    valuesText = "\r\n    (The loaded bidding systems)\r\n\r\n";
                else if (qualityDefinitions[i].label.equals("playing system name")  ||
                           qualityDefinitions[i].label.equals("playing system file"))
                       valuesText = "\r\n    (The loaded playing systems)\r\n\r\n";
                else if (qualityDefinitions[i].names[0].trim().equals(""))
                    valuesText = "\r\n    (There are no values allowed)\r\n\r\n";
                    else
                    {
                    String delim = " / ";
                    // For example, names "0" through "13" end in a two-character entry, so they
                    // print as "0 1 2 ... 13".
                    if (qualityDefinitions[i].names[0].equals("0") &&
                        qualityDefinitions[i].names[(qualityDefinitions[i].names.length)-1].length() <= 2) // short numeric ranges use a single space
                        delim = " ";

                    valuesText = "\r\n    " + qualityDefinitions[i].names[0];
                    // lineLen tracks the width of the current line, starting at 5 plus the first
                    // name. A name goes on a new indented line when adding the delimiter and the
                    // name would pass BridgeGameMain.rowHeight. For example, with a limit of 20
                    // and names low, medium and high, lineLen goes 8 and then 17, and high
                    // (17+3+4=24) wraps to a new line with lineLen 9.
                    int lineLen = 5 + qualityDefinitions[i].names[0].length();
                    for (int j=1; j<qualityDefinitions[i].names.length; j++)
                        {
                        if ((lineLen + delim.length() + qualityDefinitions[i].names[j].length()) > BridgeGameMain.rowHeight)
                            {
                            valuesText = valuesText + "\r\n    " + qualityDefinitions[i].names[j];
                            lineLen = 5 + qualityDefinitions[i].names[j].length();
                            }
                        else
                            {
                            valuesText = valuesText + delim + qualityDefinitions[i].names[j];
                            lineLen = lineLen + delim.length() + qualityDefinitions[i].names[j].length();
                            }
                        }
                    valuesText = valuesText + "\r\n\r\n"; // extra blank line after each list of allowed values
                    }
                try { target.writeBytes(valuesText); }
                catch (IOException e)
                    { System.err.println (e); }
                    }
            }

        // Write and close failures in this method go only to stderr, and no success dialog is
        // shown.
        try { target.close(); }
        catch (IOException e)
            { System.err.println (e); }
        }

    else // problem special display
        {
        // The open failure is reported only when a main frame exists.
        if (BridgeGameMain.mainFrame != null)
            DialogLauncher2.show(BridgeGameMain.mainFrame,
                                 "Error saving qualities to file " + targetPath,
                                 problem,
                                 false);
        }
    }

} // end of RulesetFileWriter
