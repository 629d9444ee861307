/*
 * Carries one piece of display text together with what it refers to: the rule that produced it,
 * subject identifiers, style, offsets and assorted UI payloads. Each constructor fills a different
 * subset of fields and, whenever text is given, sets textLength from it; anything not passed keeps
 * its declared default. The variables array is a seven-slot stack with the newest entry in slot 0,
 * which pushVariable shifts and the getters search by identity. The role checks compare slot 0
 * with one operand of the owning rule. deepCopy gives a clone whose arrays and vectors are
 * separate from this block's.
 */
import java.util.Vector;

import javax.swing.text.SimpleAttributeSet;

/**
 * A block of display text with its subject, style, offsets and a small
 * stack of variables held in the array "variables".
 */

public class TextBlock implements Cloneable, BridgeConstants2,
        BridgeBidConstants, LayoutConstants {
    /**
     * Capacity of the variables stack; a push when it is full drops the entry in the last slot.
     */
    private static final int VARIABLE_COUNT = 7;

    public ComponentBase rule = null;
    /**
     * Slot 0 holds the current variable; only the constructor that takes a Variable fills it.
     */
    public Variable variables[] = new Variable[VARIABLE_COUNT];

    public int subject = -1;
    public int subject2 = -1;
    public int attribute4 = -1;
    public int attribute2 = -1;
    public String text = "";
    /**
     * Only the last constructor stores into changeText; the other constructors with a changeText
     * parameter put that string into alternatives instead.
     */
    public String changeText = "";
    public boolean enabled = true;

    /**
     * Cached length of text, set by each constructor that takes text; assigning the public text
     * field later does not update it. A null text makes those constructors throw
     * NullPointerException.
     */
    public int textLength = 0;

    public int options = 0;
    public int style = 0;

    /**
     * Both offsets default to -1; only the style/offset constructors and the five-argument subject
     * constructor set them.
     */
    public int startOffset = -1;
    public int endOffset = -1;

    public Object data = null;
    public String choices[] = null;
    public int leadingEntryCount = 0;
    public int index = -1;
    public Vector<String> alternatives = null;
    public BidSelector target = null;
    public ViewState action = null;
    public boolean selected = false;
    public boolean locked = false;
    public boolean shown = true;
    public boolean breakLine = false;
    public Vector<String> notes = null;
    public SimpleAttributeSet attributes = null;

    /**
     * Every other constructor calls this one first; the field initialisers give each block its own
     * variables array.
     */
    public TextBlock() {
    }

    public TextBlock(ComponentBase rule) {
        this();

        this.rule = rule;
    }

    public TextBlock(ComponentBase rule, String text, int style) {
        this();

        this.rule = rule;
        this.text = text;
        this.style = style;
        textLength = text.length();
    }

    public TextBlock(ComponentBase rule, Variable variable,
                     int subject, String text, int style) {
        this();

        this.rule = rule;
        this.variables[0] = variable;
        this.subject = subject;
        this.text = text;
        this.style = style;
        textLength = text.length();
    }

    public TextBlock(ComponentBase rule, int subject,
                     String text, int style) {
        this();

        this.rule = rule;
        this.subject = subject;
        this.text = text;
        this.style = style;
        textLength = text.length();
    }

    public TextBlock(ComponentBase rule, int subject, String text) {
        this();

        this.rule = rule;
        this.subject = subject;
        this.text = text;
        textLength = text.length();
    }

    public TextBlock(int subject) {
        this();

        this.subject = subject;
    }

    public TextBlock(int subject, String text, int style) {
        this();

        this.subject = subject;
        this.text = text;
        this.style = style;
        textLength = text.length();
    }

    public TextBlock(int subject, String text, boolean breakLine) {
        this();

        this.subject = subject;
        this.text = text;
        this.breakLine = breakLine;
        textLength = text.length();
    }

    public TextBlock(int subject, String text, boolean breakLine, int style) {
        this();

        this.subject = subject;
        this.text = text;
        this.breakLine = breakLine;
        this.style = style;
        textLength = text.length();
    }

    public TextBlock(int subject, int subject2, String text, int style) {
        this();

        this.subject = subject;
        this.subject2 = subject2;
        this.text = text;
        this.style = style;
        textLength = text.length();
    }

    public TextBlock(int subject, int subject2, int endOffset,
                     String text, int style) {
        this();

        this.subject = subject;
        this.subject2 = subject2;
        this.endOffset = endOffset;
        this.text = text;
        this.style = style;
        textLength = text.length();
    }

    public TextBlock(int subject, Object data, String text) {
        this();

        this.subject = subject;
        this.data = data;
        this.text = text;
        textLength = text.length();
    }

    public TextBlock(int subject, Object data, int attribute4, String text) {
        this();

        this.subject = subject;
        this.data = data;
        this.attribute4 = attribute4;
        this.text = text;
        textLength = text.length();
    }

    public TextBlock(int subject, Object data,
                     int attribute4, int attribute2, String text) {
        this();

        this.subject = subject;
        this.data = data;
        this.attribute4 = attribute4;
        this.attribute2 = attribute2;
        this.text = text;
        textLength = text.length();
    }

    public TextBlock(int subject, int subject2, String text) {
        this();

        this.subject = subject;
        this.subject2 = subject2;
        this.text = text;
        textLength = text.length();
    }

    /**
     * changeText becomes the first entry of alternatives rather than the changeText field;
     * alternatives is still null here, so the vector is always created.
     */
    public TextBlock(int subject, String changeText, String text, int style) {
        this();

        this.subject = subject;
        this.text = text;
        this.style = style;
        if (alternatives == null)
            alternatives = new Vector();
        alternatives.addElement(changeText);
        textLength = text.length();
    }

    public TextBlock(String text) {
        this();

        this.text = text;
        textLength = text.length();
    }

    /**
     * Same pattern without subject or style: the second string seeds alternatives.
     */
    public TextBlock(String text, String changeText) {
        this();

        this.text = text;
        if (alternatives == null)
            alternatives = new Vector();
        alternatives.addElement(changeText);
        textLength = text.length();
    }

    public TextBlock(String text, int style) {
        this();

        this.text = text;
        this.style = style;
        textLength = text.length();
    }

    /**
     * Text-free block carrying only a style and start offset, so textLength stays 0;
     * ConclusionRule adds such blocks to mark its explanation.
     */
    public TextBlock(int style, int startOffset) {
        this();

        this.style = style;
        this.startOffset = startOffset;
    }

    public TextBlock(int style, int startOffset, int endOffset) {
        this();

        this.style = style;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public TextBlock(String text, BidSelector target) {
        this();

        this.text = text;
        this.target = target;
        textLength = text.length();
    }

    public TextBlock(String text, int style, BidSelector target) {
        this();

        this.text = text;
        this.style = style;
        this.target = target;
        textLength = text.length();
    }

    public TextBlock(int subject, String text, int style,
                     SimpleAttributeSet attributes) {
        this();

        this.subject = subject;
        this.text = text;
        this.style = style;
        this.attributes = attributes;
        textLength = text.length();
    }

    public TextBlock(int subject, int subject2, String text,
                     int style, ViewState action) {
        this();

        this.subject = subject;
        this.subject2 = subject2;
        this.text = text;
        this.style = style;
        this.action = action;
        textLength = text.length();
    }

    /**
     * The parameter named choices is stored in changeText, not in the choices array.
     */
    public TextBlock(int subject, int subject2, String text, String choices,
                     int style) {
        this();

        this.subject = subject;
        this.subject2 = subject2;
        this.text = text;
        this.changeText = choices;
        this.style = style;
        textLength = text.length();
    }

    @Override
    public String toString() {
        return "bbtxtblk: " + subject + " text: " + text + " changeTxt: " +
                changeText;
    }

    public String getSubjectLabel() {
        return "bbtxtblk: " + subject;
    }

    /**
     * True only when the rule is an IfRule whose option type is the very object in slot 0, and the
     * given variable is that object or is accepted by it through acceptsOther. Any other rule type
     * or an empty slot 0 gives false.
     */
    public boolean matchesVariable(Variable variable) {
        if (!(rule instanceof IfRule))
            return (false);

        if (variables[0] == null) {
            return (false);
        }

        if (((IfRule) rule).getOptionType() != variables[0]) {
            return (false);
        }

        if (variable == variables[0])
            return (true);

        return (variables[0].acceptsOther(variable));
    }

    /**
     * The role checks share one pattern: the rule must be of the named class and slot 0 must be
     * non-null, then slot 0 is compared by identity with one operand. Here and in isRightCondition
     * that is the IfRule's option type or right operand; the qualifier checks use a SetOperation's
     * left or right operand.
     */
    public boolean isLeftCondition() {
        if (!(rule instanceof IfRule)) {
            return (false);
        }

        if (variables[0] == null) {
            return (false);
        }

        if (((IfRule) rule).getOptionType() == variables[0])
            return (true);
        else
            return (false);
    }

    public boolean isRightCondition() {
        if (!(rule instanceof IfRule)) {
            return (false);
        }

        if (variables[0] == null) {
            return (false);
        }

        if (((IfRule) rule).getRightOperand() == variables[0])
            return (true);
        else
            return (false);
    }

    public boolean isLeftQualifier() {
        if (!(rule instanceof SetOperation)) {
            return (false);
        }

        if (variables[0] == null) {
            return (false);
        }

        if (((SetOperation) rule).getLeftOperand() == variables[0])
            return (true);
        else
            return (false);
    }

    public boolean isRightQualifier() {
        if (!(rule instanceof SetOperation)) {
            return (false);
        }

        if (variables[0] == null) {
            return (false);
        }

        if (((SetOperation) rule).getRightOperand() == variables[0])
            return (true);
        else
            return (false);
    }

    /**
     * Same test against an AddCommandNode's current target.
     */
    public boolean isLeftAddend() {
        if (!(rule instanceof AddCommandNode)) {
            return (false);
        }

        if (variables[0] == null) {
            return (false);
        }

        if (((AddCommandNode) rule).getCurrentTarget() == variables[0]) {
            return (true);
        } else
            return (false);
    }

    /**
     * Unlike the role checks, this ignores the variables stack and asks only whether the IfRule's
     * option type has any component.
     */
    public boolean isLeftTerminal() {
        if (!(rule instanceof IfRule))
            return (false);

        if (((IfRule) rule).getOptionType().hasAnyComponent()) {
            return (true);
        }

        return (false);
    }

    /**
     * Pushes only onto a non-empty stack: if slot 0 is null the call does nothing, so the stack
     * must first be seeded by the Variable constructor. Otherwise each entry moves one slot deeper
     * and the new variable takes slot 0; for example [a, b, null, ...] after pushing c becomes [c,
     * a, b, null, ...].
     */
    public void pushVariable(Variable variable) {
        if (variables[0] == null)
            return;

        for (int i = VARIABLE_COUNT - 1; i > 0; --i)
            variables[i] = variables[i - 1];

        variables[0] = variable;
    }

    /**
     * Scans from the deepest slot toward slot 0 and returns the first non-null entry, which is the
     * oldest; returns null when every slot is empty.
     */
    public Variable getLastVariable() {
        for (int i = VARIABLE_COUNT - 1; i > -1; --i) {
            if (variables[i] != null)
                return (variables[i]);
        }

        return (null);
    }

    /**
     * Returns the entry one slot deeper than the first slot holding current, which may itself be
     * null. If current sits in the last slot or is absent, the result is null.
     */
    public Variable getNextVariable(Variable current) {
        for (int i = 0; i < VARIABLE_COUNT - 1; ++i) {
            if (variables[i] == current)
                return (variables[i + 1]);
        }

        return (null);
    }

    /**
     * Mirror of getNextVariable toward slot 0; current in slot 0 or absent gives null.
     */
    public Variable getPreviousVariable(Variable current) {
        for (int i = 1; i < VARIABLE_COUNT; ++i) {
            if (variables[i] == current)
                return (variables[i - 1]);
        }

        return (null);
    }

    /**
     * Looks two slots toward the top; for example current in slot 3 returns slot 1, while current
     * in slot 0 or 1 gives null.
     */
    public Variable getVariableTwoBefore(Variable current) {
        for (int i = 2; i < VARIABLE_COUNT; ++i) {
            if (variables[i] == current)
                return (variables[i - 2]);
        }

        return (null);
    }

    /**
     * Creates the vector on first use and skips a text already present by equals, so repeated
     * texts are stored once.
     */
    public void addAlternative(String text) {
        if (alternatives == null)
            alternatives = new Vector();

        if (!alternatives.contains(text))
            alternatives.addElement(text);
    }

    public boolean endsWith(String text) {
        return (this.text.endsWith(text));
    }

    /**
     * Labels the block with the first role check that matches, in the order left condition, right
     * condition, left qualifier, right qualifier, left addend. It then prints the texts,
     * alternatives, rule and variables. startupStage is raised twice and lowered twice, so on
     * normal return it is back to its starting value.
     */
    public void dumpDetails() {
        String msg = "";

        if (isLeftCondition())
            msg = " left cond";
        else if (isRightCondition())
            msg = " right cond";
        else if (isLeftQualifier())
            msg = " left qual";
        else if (isRightQualifier())
            msg = " right qual";
        else if (isLeftAddend())
            msg = " left addc";

        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() + "show txtblk subject   = " + subject +
                msg);
        System.out.println(TextUtils.indent() + "            text      = " + text);
        System.out.println(TextUtils.indent() + "            changeTxt = " +
                changeText);
        BridgeGameMain.startupStage++;
        if (alternatives == null)
            System.out.println(TextUtils.indent() + "talt = null");
        else {
            System.out.println(TextUtils.indent() + "talt = " + alternatives.size());
            for (int i = 0; i < alternatives.size(); ++i)
                System.out.println(TextUtils.indent() + i + " = " + alternatives.elementAt(i));
        }
        if (rule == null)
            System.out.println(TextUtils.indent() + "rule = null");
        else {
            if (rule instanceof IfRule)
                System.out.println(TextUtils.indent() + "rule = " +
                        rule.getClass().getName() + " " +
                        ((IfRule) rule).getOptionType().getClass().getName() +
                        " " +
                        ((IfRule) rule).getRightOperand().getClass().getName());
            else
                System.out.println(TextUtils.indent() + "rule = " +
                        rule.getClass().getName());

            System.out.println(TextUtils.indent() + "rule = " +
                    rule.getDisplayText());
        }
        // Variables print from slot 0 until the first empty slot, which is reported and ends the
        // listing.
        for (int i = 0; i < VARIABLE_COUNT; ++i) {
            if (variables[i] == null) {
                System.out.println(TextUtils.indent() + "variable[" + i + "] = null");
                break;
            }

            System.out.println(TextUtils.indent() + "variable[" + i + "] = " +
                    TextUtils.padRight(variables[i].getClass().getName(), 12) + " " +
                    variables[i]);
        }
        BridgeGameMain.startupStage--;
        BridgeGameMain.startupStage--;
    }

    /**
     * Starts from Object.clone's field-by-field copy, then gives the copy its own variables array,
     * choices array, and alternatives and notes vectors. These hold the same element references,
     * so later pushes or additions on either block leave the other unchanged. Other reference
     * fields such as rule, data and attributes stay shared. Returns null if cloning throws.
     */
    protected Object deepCopy() {
        TextBlock copy;

        try {
            copy = (TextBlock) this.clone();
        } catch (Exception cve) {
            return (null);
        }

        Variable newVariables[] = new Variable[VARIABLE_COUNT];
        for (int i = 0; i < VARIABLE_COUNT; ++i)
            newVariables[i] = this.variables[i];
        copy.variables = newVariables;

        if (this.choices != null) {
            String newChoices[] = new String[this.choices.length];
            for (int i = 0; i < this.choices.length; ++i)
                newChoices[i] = this.choices[i];
            copy.choices = newChoices;
        }

        if (this.alternatives != null) {
            Vector newAlternatives = new Vector();
            for (int i = 0; i < this.alternatives.size(); ++i)
                newAlternatives.addElement(
                        this.alternatives.elementAt(i));
            copy.alternatives = newAlternatives;
        }

        if (this.notes != null) {
            Vector newNotes = new Vector();
            for (int i = 0; i < this.notes.size(); ++i)
                newNotes.addElement(this.notes.elementAt(i));
            copy.notes = newNotes;
        }

        return (copy);
    }
}

// end of TextBlock class
