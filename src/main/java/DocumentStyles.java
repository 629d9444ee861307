/*
 * Keeps application-wide text styles as static Swing attribute sets that documents can share. Each
 * init method builds a fresh set from its arguments or from the static fields, so each set field
 * stays null until its init method has run. Later changes to a field such as lineSpacing only take
 * effect once the init is repeated. The indent helpers return a new set on every call.
 * setFontFamilyAndSize checks its input before replacing the global font fields.
 */
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Shared text styles and font settings.
 */
public class DocumentStyles implements BiddingSystemStrings, DebugMenuConstants {

    public static final String[] FONT_NAMES = {
            "Default",
            "Arial",
            "Courier New",
            "Dialog",
            "DialogInput",
            "Georgia",
            "Lucida Sans",
            "Monospaced",
            "Palatino Linotype",
            "SansSerif",
            "Serif",
            "Times New Roman",
            "Trebuchet MS",
            "Verdana"};

    /**
     * Both stay null until initHeaderStyle or initBodyStyle builds them.
     */
    public static SimpleAttributeSet headerAttributes = null;
    public static SimpleAttributeSet bodyAttributes = null;

    public static String defaultFontName = "Default";
    public static int defaultFontSize = 12;

    /**
     * Stays null until setFontFamilyAndSize accepts a family and size; fontFamily and fontSize
     * record the accepted values.
     */
    public static SimpleAttributeSet fontAttributes = null;
    public static String fontFamily = "Default";
    public static int fontSize = 12;

    public static SimpleAttributeSet centerAttributes;
    public static SimpleAttributeSet lineSpacingAttributes;
    /**
     * Read only when initLineSpacingStyle runs, so changing it does not affect an existing
     * lineSpacingAttributes.
     */
    public static float lineSpacing = 0.00001f;

    public static void initCenterStyle() {
        centerAttributes = new SimpleAttributeSet();
        StyleConstants.setAlignment(centerAttributes, StyleConstants.ALIGN_CENTER);
    }

    public static void initLineSpacingStyle() {
        lineSpacingAttributes = new SimpleAttributeSet();
        StyleConstants.setLineSpacing(lineSpacingAttributes, lineSpacing);
    }

    /**
     * Left indent is indent steps of 7 points plus a 3-point margin, with no first-line offset.
     * For example, indent = 2 gives 2 * 7 + 3 = 17.
     */
    public static SimpleAttributeSet createIndentStyle(int indent) {
        int step = 7;
        SimpleAttributeSet newStyle = new SimpleAttributeSet();
        StyleConstants.setFirstLineIndent(newStyle, 0.0f);
        StyleConstants.setLeftIndent(newStyle, (indent * step) + 3);
        return (newStyle);
    }

    /**
     * Wrapped lines start at wrapIndent and the first line pulls back to firstIndent. For example,
     * firstIndent = 1 and wrapIndent = 3 give a left indent of 3 * 7 + 3 = 24 and a first-line indent of
     * -14, so the first line starts at 10.
     */
    public static SimpleAttributeSet createHangingIndentStyle(int firstIndent, int wrapIndent) {
        int step = 7;
        SimpleAttributeSet newStyle = new SimpleAttributeSet();
        StyleConstants.setFirstLineIndent(newStyle, -((wrapIndent - firstIndent) * step));
        StyleConstants.setLeftIndent(newStyle, (wrapIndent * step) + 3);
        return (newStyle);
    }

    public static void initHeaderStyle(String family, int size) {
        headerAttributes = new SimpleAttributeSet();
        StyleConstants.setFontFamily(headerAttributes, family);
        StyleConstants.setFontSize(headerAttributes, size);
    }

    public static void initBodyStyle(String family, int size) {
        bodyAttributes = new SimpleAttributeSet();
        StyleConstants.setFontFamily(bodyAttributes, family);
        StyleConstants.setFontSize(bodyAttributes, size);
    }

    /**
     * Sets the font family and size globally.
     */
    public static void setFontFamilyAndSize(String family, int size) {
        // Rejected input is dropped silently: a family outside FONT_NAMES or a size outside 1 to
        // 20 leaves all three font fields unchanged.
        if (TextUtils.isNotInList(family, FONT_NAMES)) return;
        if ((size < 1) || (size > 20)) return;
        fontFamily = family;
        fontSize = size;
        fontAttributes = new SimpleAttributeSet();
        // For "Default" no family goes into the set, so only the size is applied and text keeps
        // the family it already has.
        if (!family.equals("Default"))
            StyleConstants.setFontFamily(fontAttributes, family);
        StyleConstants.setFontSize(fontAttributes, size);
    }

}
