/*
 * A rule group is an ExpressionNode that keeps a purpose text and renders its inherited children
 * in three formats: tagged markup from convertValue, indented plain text from writeText, and
 * JavaScript-embedded HTML from writeHtml. Both file writers return null on success. On the first
 * IOException they return its text and stop, so anything already written stays in the file. The
 * purpose can be replaced, prefixed or reformatted before rendering, and each output reads it at
 * the time it is called.
 */
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 *
 * A collection of rules grouped together
 *
 */

public class RuleGroup extends ExpressionNode
    implements BridgeConstants2, HtmlConstants, RuleXmlConstants {

    /**
     * Heading text used by every output format, and returned unchanged by getPurpose, getUnsetText
     * and getDescription.
     */
    private String purpose;


    public RuleGroup(String purpose, int level) {
        super(level);
        this.purpose = purpose;
    }


    public RuleGroup(int level) {
        super(level);
        // Placeholder used when a group is created with only a level.
        purpose = "not set";
    }


    public boolean isLeaf() {
        return true;
    }


    public void setPurpose(String text) {
        purpose = text;
    }


    public String getPurpose() {
        return purpose;
    }


    public String getUnsetText() {
        return purpose;
    }

    
    public void appendPurpose(String text) {
        // Places text, then one space, in front of whatever TextUtils.getWordsFrom returns for the
        // current purpose with argument 2, and stores the result as the new purpose.
        purpose = text+" "+TextUtils.getWordsFrom(purpose,2);
    }


    public void formatPurpose(boolean forMe) {
        // The you/me conversion runs before the camel-case step, so the camel-case step sees the
        // converted words.
        purpose = BidDescriber.convertYouMe(purpose,forMe);
        if (isPackagePrefix()) {
            purpose = TextUtils.toCamelCase(purpose);
        }
    }


    public boolean isFinal() {
        return true;
    }


    public boolean isValid() {
        return true;
    }


    public boolean isWildcard() {
        for (int i=0;i<SEPARATORS.length;i++) {
            // Any position counts as a match, including index 0, so a purpose that begins with a
            // separator is a wildcard too.
            if (purpose.indexOf(SEPARATORS[i]) > -1) {
                return true;
            }
        }
        return false;
    }




    public String toString() {
        // Adds the label prefix that getTypeName leaves out; both end their parts with CRLF.
        return (label+"Group: "+purpose+"\r\n"+super.toString()+"\r\n");
    }


    public String getTypeName() {
        return "Group: "+purpose+"\r\n"+super.toString()+"\r\n";
    }


    public String getDescription() {
        return purpose;
    }


    public boolean isPrefix(String keyword) {
        // Compares the whole purpose, not a prefix. For example, purpose "Openings" matches
        // "OPENINGS" but not "Open".
        if (purpose.equalsIgnoreCase(keyword)) {
            return true;
        }
        return false;
    }



    public String convertValue(String indent) {
        // The purpose passes through TokenConverter.unescapeText, the level comes from depth, and
        // the children are indented two spaces deeper than the group tags.
        return indent+
               "<group>"+
               "<purpose>"+TokenConverter.unescapeText(purpose)+"</purpose>"+
               "<level>"+Integer.toString(depth)+"</level>\r\n"+
               toFormattedTextSpaced(indent+"  ")+
               indent+
               "</group>\r\n";
    }

    /**
     * Writes the purpose at four spaces followed by a blank line, then each child at six spaces,
     * with one blank line between children but none after the last. An empty group writes
     * "(empty)" instead. A non-null return is an error message.
     */
    public String writeText(RandomAccessFile rules) {
        // the rules of a group are separated by a single empty line
        String text = "";
        // Two-slot work area for TextUtils.splitAtWidth. The loop below reads slot 1 as the next
        // piece and stops once slot 0 is the empty string.
        String[] buffer = new String[2];
        // write out the purpose of the group
        try {
            rules.writeBytes("    "+TextUtils.capitalize(purpose)+"\r\n\r\n");
        } catch (IOException e) {
            return e.toString();
        }
        if (children.size() > 0) {
            // write out each expression node
            for (int i=0;i<children.size();i++) {
                // write out the rule/node
                ComponentBase call = children.elementAt(i);
                // if this is an 'if'rule, ask it to format itself
                if (call instanceof IfRule) {
                    if (((IfRule)call).hasOnlyNestedGroup()) {
                        text = call.parseValue("         ",true,null);
                    } else {
                        text = call.parseValue("         ",true,null);
                    }
                } else {
                    text = call.getEmptyText();
                    // Texts over 80 characters are split into pieces, and each piece after the
                    // first starts on a new line indented six spaces.
                    if (text.length() > 80) {
                        // split onto two or more lines if it won't fit
                        buffer[0] = text;
                        buffer[1] = null;
                        TextUtils.splitAtWidth(buffer,80);
                        text = buffer[1];
                        while (!buffer[0].equals("")) {
                            TextUtils.splitAtWidth(buffer,80);
                            text = text + "\r\n"+"      "+buffer[1]+"";
                        }
                    }
                }
                // write out the text of the call
                try {
                    // Only the start of the joined text is capitalized, not each continuation
                    // piece.
                    rules.writeBytes("      "+TextUtils.capitalize(text)+"\r\n");
                } catch (IOException e) {
                    return e.toString();
                }
                // write out any descendant 'if' rules, if this is a suitable node
                if (call instanceof IfRule) {
                    // An IfRule writes its nested rules straight into the file after its own line,
                    // so this must follow the write above. A non-null result is an error and ends
                    // the method.
                    text = call.readValue(rules,"         ",true,null);
                    if (text!=null) {
                        return text;
                    }

                }
                // Only writes the separator between children, which keeps a trailing blank line
                // out of the group.
                if (i != children.size() - 1) {
                    // add a break to delimit the next rule/node
                    text = "\r\n";
                    try {
                        rules.writeBytes(text);
                    } catch (IOException e) {
                        return e.toString();
                    }
                }
            }

        } else {
            // note that the group is empty
            text = "      "+"(empty)\r\n";
            try {
                rules.writeBytes(text);
            } catch (IOException e) {
                return e.toString();
            }
        }
        return null;
    }


    public String writeHtml(RandomAccessFile rules, Ruleset ruleset, String section, String diagram) {
        // write out the section title and the opening of the table
        String description = TextUtils.capitalize(purpose);
        // Opens two JavaScript assignments keyed by the padded section: sect holds the plain
        // title, and text begins a string concatenation whose pieces end in " +" until the closing
        // "</table>"; line.
        String text = "  sect["+TextUtils.padLeft(section,3)+"] = \""+description+"\";\r\n\r\n"+
                      "  text["+TextUtils.padLeft(section,3)+"] = \"<center><b><font size=+2>"+description+"</font></b></center>\"";
        if (diagram=="") {
            text = text+" +\r\n"+
                        "              \"&nbsp;<br>\" +\r\n"+
                        "              \"<table border=0 cellspacing=0 cellpadding=0>\" +\r\n";
        } else {
            // The triple-escaped quotes put \" into the output, so the attribute quotes survive
            // inside the JavaScript string literal. The link passes diagram and section to swap.
            String link = "<a href=\\\"javascript:swap("+diagram+", "+section+")\\\">When to use these rules</a>";
            text = text+" +\r\n"+
                        "              \"&nbsp;<br>\" +\r\n"+
                        "              \"<center>"+link+"</center>\" +\r\n"+
                        "              \"&nbsp;<br>\" +\r\n"+
                        "              \"<table border=0 cellspacing=0 cellpadding=0>\" +\r\n";
        }
        String errMsg = writeLine(rules,text);
        if (errMsg!=null) {
            return errMsg;
        }
        if (children.size() > 0) {
            // write out each expression node
            for (int i=0;i<children.size();i++) {
                // write out the rule/node
                ComponentBase call = children.elementAt(i);
                    // write out the opening of the row
                    text = "              \"  <tr>\" +\r\n"+
                           "              \"    <td></td>\" +\r\n"+
                           "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n";
                    // Every child row has an empty first cell followed by a Courier cell; the
                    // branches below fill and close that cell.
                    errMsg = writeLine(rules,text);
                    if (errMsg!=null) {
                        return errMsg;
                    }
                if (call instanceof Comment) {
                    // write out the comment as preformatted text
                    text = "              \"     <pre><font face=\\\"Courier\\\" size=2>\" +\r\n"+
                           "              \""+call.getValueString(allChildrenComments())+      "\" +\r\n"+
                           "              \"     </pre>\" +\r\n";
                    errMsg = writeLine(rules,text);
                    if (errMsg!=null) {
                        return errMsg;
                    }
                    // write out the closure of the data cell and the row
                    text = "              \"    </td>\" +\r\n"+
                           "              \"  </tr>\" +\r\n";
                    errMsg = writeLine(rules,text);
                    if (errMsg!=null) {
                        return errMsg;
                    }
                } else {
                    // write out the text of the call
                    if (call instanceof IfRule) {
                        // An IfRule renders its own line at depth 1, given the ruleset and
                        // section, and returns the text placed in the cell.
                        text = call.formatValue(1,true,ruleset,section,null);
                    } else if (call instanceof AlertableBid) {
                        text = call.getValueString();
                    } else {
                        text = call.getValueString();
                    }
                    errMsg = writeLine(rules,"              \"     "+text+"\" +\r\n");
                    if (errMsg!=null) {
                        return errMsg;
                    }
                    // write out the closure of the data cell
                    text = "              \"    </td>\" +\r\n"+
                           "              \"  </tr>\" +\r\n";
                    errMsg = writeLine(rules,text);
                    if (errMsg!=null) {
                        return errMsg;
                    }
                    // write out any descendant 'if' rules, if this is a suitable node
                    if (call instanceof IfRule) {
                        // Nested rows of an IfRule are written after its own row is closed. A
                        // non-null result is an error and ends the method.
                        text = call.readFormattedValue(rules,1,true,ruleset,section,null);
                        if (text!=null) {
                            return text;
                        }

                    }
                    if (i != children.size() - 1) {
                        // A small blank spacer row goes only between children, never after the
                        // last.
                        errMsg = writeLine(rules,"              \"  <tr><td></td><td><font face=\\\"Courier\\\" size=0>&nbsp;</td></tr>\" +\r\n");
                                if (errMsg!=null) {
                                    return errMsg;
                                }
                    }
                }
            }
        } else {
            // note that the group is empty
            errMsg = writeLine(rules,"              \"  <tr>\" +\r\n"+     
                                     "              \"    <td></td>\" +\r\n"+
                                     "              \"    <td><font face=\\\"Courier\\\" size=2>\" +\r\n"+
                                     "              \"This group does not contain any rules\" +\r\n"+
                                     "              \"    </td>\" +\r\n"+
                                     "              \"  </tr>\" +\r\n");
            if (errMsg!=null) {
                return errMsg;
            }
        }
        // Closes the table and ends the JavaScript statement with a semicolon. It is written for
        // an empty group too, so the output stays a complete statement.
        errMsg = writeLine(rules,"              \"</table>\";\r\n");        
        if (errMsg!=null) {
            return errMsg;
        } else {
            return null;
        }
    }


    /**
     * Returns null on success or the exception text. writeBytes keeps only the low eight bits of
     * each char, so characters above 255 are written altered.
     */
    private String writeLine(RandomAccessFile rules, String text) {
        try {
            rules.writeBytes(text);
        } catch (IOException e) {
            return e.toString();
        }
        return null;
    }


}
