/*
 * Defines the program's shared palette and Swing text styles as static fields. They stay null
 * until init runs. init first builds about twenty Color objects. It then points many role names at
 * those same objects through chained assignment, creates one SimpleAttributeSet per single
 * attribute, and finally points the numbered and named style fields at those sets. Aliased fields
 * hold one object, not copies, so adding attributes to a set through any of its names changes it
 * for every other name too. colorOf, redOrBlack and styleOf return these shared fields directly,
 * so they return null if called before init.
 */
import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class Colors implements BridgeConstants2, LayoutConstants {

   /**
    * Must run before any field here is read. Running it again replaces every field with new
    * objects, and references taken before the second run keep pointing at the old ones.
    */
   public static void init() {

      // The palette is built first because every role assignment and every style below reads these
      // fields.
      creamBackground = new Color( 255, 250, 200 );
      darkGreen = new Color( 0, 90, 0 );
      black = new Color( 0, 0, 0 );
      khaki = new Color( 190, 180, 135 );
      green = new Color( 0, 130, 0 );
      yellow = new Color( 255, 255, 0 );
      // blackLine and black are distinct objects with the same RGB value, so equals reports them
      // equal while == does not.
      blackLine = new Color( 0, 0, 0 );
      beige = new Color( 203, 194, 160 );
      maroon = new Color( 128, 0, 0 );
      teal = new Color( 0, 150, 100 );
      navy = new Color( 0, 0, 128 );
      webGreen = new Color( 0, 128, 0 );
      offWhite = new Color( 237, 237, 231 );
      brightYellow = new Color( 245, 245, 0 );
      gold = new Color( 206, 167, 11 );
      purple = new Color( 128, 0, 128 );
      gray = new Color( 128, 128, 128 );
      sand = new Color( 200, 187, 147 );
      mauve = new Color( 164, 125, 136 );
      textBlack = new Color( 0, 0, 0 );
      paleYellow = new Color( 255, 255, 183 );
      lightBlue = new Color( 157, 185, 235 );
      mediumBlue = new Color( 127, 162, 229 );

      // Roles take the palette colour of their kind.
      panelBackground = PANEL_BACKGROUND = background = BACKGROUND = BACKGROUND_COLOR = backgroundColor = dialogBackground = paneBackground = contractBackground = popupBackground = rowPopupBackground = buttonBackground = noButtonBackground = highlightCream = creamBackground;
      // Java chained assignment evaluates right to left, so all six names end up holding the one
      // paleYellow instance, not separate copies.
      textBackground = TEXT_BACKGROUND = inputBackground = fieldBackground = FIELD_BACKGROUND = editBackground = paleYellow;
      inactiveBackground = bevelLight = bevelHighlightColor = offWhite;
      // normalText and highlightTextColor (next line) are read later, when highlightedAttributes
      // and normalAttributes are built, so these two role lines must stay above those steps.
      foreground = FOREGROUND = foregroundColor = FOREGROUND_COLOR = panelForeground = PANEL_FOREGROUND = dialogForeground = paneForeground = buttonForeground = noButtonForeground = inputForeground = fieldForeground = editForeground = labelForeground = choiceForeground = panelText = normalText = textForeground = TEXT_FOREGROUND = textColor = TEXT_COLOR = labelColor = textBlack;
      altLabelColor = altText = highlightTextColor = navy;
      // highlightYellow is bright yellow (245, 245, 0), not yellow (255, 255, 0); the two palette
      // entries differ.
      highlightColor = highlight = selectionBackground = selectionColor = SELECTION = highlightYellow = brightYellow;
      highlightGreen = confirmedForeground = webGreen;
      highlightPurple = purple;
      highlightBlack = black;
      mismatchColor = warning = maroon;
      marked = teal;
      shadowColor = gray;

      // Each set starts empty and receives exactly one attribute in the steps below, so each
      // carries a single effect, such as one font size or one colour.
      size16Style = new SimpleAttributeSet();
      size18Style = new SimpleAttributeSet();
      strikeStyle = new SimpleAttributeSet();
      boldStyle = new SimpleAttributeSet();
      italicStyle = new SimpleAttributeSet();
      underlineStyle = new SimpleAttributeSet();
      noUnderlineStyle = new SimpleAttributeSet();
      redTextStyle = new SimpleAttributeSet();
      tealTextStyle = new SimpleAttributeSet();
      navyTextStyle = new SimpleAttributeSet();
      greenTextStyle = new SimpleAttributeSet();
      offWhiteTextStyle = new SimpleAttributeSet();
      brightYellowTextStyle = new SimpleAttributeSet();
      purpleTextStyle = new SimpleAttributeSet();
      grayTextStyle = new SimpleAttributeSet();
      mauveTextStyle = new SimpleAttributeSet();
      blackTextStyle = new SimpleAttributeSet();
      offWhiteBackgroundStyle = new SimpleAttributeSet();
      sandBackgroundStyle = new SimpleAttributeSet();
      backgroundStyle = new SimpleAttributeSet();
      highlightedAttributes = new SimpleAttributeSet();
      normalAttributes = new SimpleAttributeSet();
      // backgroundStyle uses paleYellow, the same object the text-field background roles hold, so
      // text runs given this style match those fields.
      StyleConstants.setBackground( backgroundStyle, paleYellow );
      StyleConstants.setFontSize( size16Style, 16 );
      StyleConstants.setFontSize( size18Style, 18 );
      StyleConstants.setStrikeThrough( strikeStyle, true );
      StyleConstants.setBold( boldStyle, true );
      StyleConstants.setItalic( italicStyle, true );
      StyleConstants.setUnderline( underlineStyle, true );
      // Underline is set explicitly to false rather than left unset. A set that carries false can
      // switch off an underline already on the text, which an empty set cannot.
      StyleConstants.setUnderline( noUnderlineStyle, false );
      // The red text style is built on maroon, the same colour redOrBlack returns for values 1 and
      // 2, so colour and style lookups agree.
      StyleConstants.setForeground( redTextStyle, maroon );
      StyleConstants.setForeground( navyTextStyle, navy );
      StyleConstants.setForeground( tealTextStyle, teal );
      StyleConstants.setForeground( greenTextStyle, webGreen );
      StyleConstants.setForeground( offWhiteTextStyle, offWhite );
      StyleConstants.setForeground( brightYellowTextStyle, brightYellow );
      StyleConstants.setForeground( purpleTextStyle, purple );
      StyleConstants.setForeground( grayTextStyle, gray );
      StyleConstants.setForeground( mauveTextStyle, mauve );
      StyleConstants.setForeground( blackTextStyle, textBlack );
      StyleConstants.setBackground( offWhiteBackgroundStyle, offWhite );
      StyleConstants.setBackground( sandBackgroundStyle, sand );
      // A highlighted card rank at the table's centre takes the highlighted text colour, since the
      // card's own background is the highlight colour.
      StyleConstants.setForeground( highlightedAttributes, highlightTextColor );
      // normalText holds textBlack at this point, so normalAttributes gives black text.
      StyleConstants.setForeground( normalAttributes, normalText );

      // The style codes of TextPaneUtil take the style that their callers show with them: 1 and 2
      // the red suits, 3 blue, 4 green, 5 cream, 6 yellow, 7 purple, 8 gray, 9 pink, 10 black;
      // 20 the brown background, 80 the underline of selectable text, 160 italics, 320 bold.
      STYLE_CODE_1 = STYLE_CODE_2 = redTextStyle;
      // The style-code fields create no new sets; each one is another name for a set built above,
      // as is STYLE_CODE_2, which shares redTextStyle with STYLE_CODE_1.
      STYLE_CODE_3 = navyTextStyle;
      STYLE_CODE_4 = greenTextStyle;
      STYLE_CODE_5 = offWhiteTextStyle;
      STYLE_CODE_6 = brightYellowTextStyle;
      STYLE_CODE_7 = purpleTextStyle;
      STYLE_CODE_8 = grayTextStyle;
      STYLE_CODE_9 = mauveTextStyle;
      STYLE_CODE_10 = blackTextStyle;
      // These names also reuse existing sets. DEVOPIR and ITALIC_GRADE hold the same italicStyle
      // object, so changing one changes the other.
      CHITUM = sandBackgroundStyle;
      PEIRUSH = backgroundStyle;
      AVIV = underlineStyle;
      DEVOPIR = ITALIC_GRADE = italicStyle;
      DWARKA = boldStyle;
      BID = tealTextStyle;
   }

   /**
    * The base palette, each field assigned once in init with the RGB values given there.
    */
   public static Color creamBackground;    // Cream
   public static Color darkGreen;   // Dark green
   public static Color black;       // Black
   public static Color khaki;       // Khaki
   public static Color green;       // Green
   public static Color yellow;      // Yellow
   public static Color beige;       // Beige
   public static Color maroon;      // Maroon
   public static Color navy;        // Navy blue
   public static Color teal;        // Teal
   public static Color lightBlue;   // Light blue
   public static Color mediumBlue;   // Medium blue
   public static Color webGreen;    // Green as in "web safe color"
   public static Color gold;        // Dark yellow
   public static Color purple;      // Purple
   public static Color textBlack;   // Black as used for text
   public static Color offWhite;    // Off-white
   public static Color brightYellow; // Bright yellow
   public static Color gray;        // Gray
   public static Color sand;        // Sand
   public static Color mauve;       // Mauve
   public static Color blackLine;   // Black
   public static Color paleYellow;  // Pale yellow, background of backgroundStyle

   // Colours by role; init() gives each the palette colour of its kind.
   // the background of panels, dialogs, popups and buttons
   public static Color panelBackground, PANEL_BACKGROUND, background, BACKGROUND, BACKGROUND_COLOR, backgroundColor, dialogBackground, paneBackground, contractBackground, popupBackground, rowPopupBackground, buttonBackground, noButtonBackground, highlightCream;
   // the background of text and input fields, as in backgroundStyle
   public static Color textBackground, TEXT_BACKGROUND, inputBackground, fieldBackground, FIELD_BACKGROUND, editBackground;
   // inactive areas and the light edge of bevels
   public static Color inactiveBackground, bevelLight, bevelHighlightColor;
   // text and labels
   public static Color foreground, FOREGROUND, foregroundColor, FOREGROUND_COLOR, panelForeground, PANEL_FOREGROUND, dialogForeground, paneForeground, buttonForeground, noButtonForeground, inputForeground, fieldForeground, editForeground, labelForeground, choiceForeground, panelText, normalText, textForeground, TEXT_FOREGROUND, textColor, TEXT_COLOR, labelColor;
   // the alternate text colour
   public static Color altLabelColor, altText, highlightTextColor;
   // highlights and selections
   public static Color highlightColor, highlight, selectionBackground, selectionColor, SELECTION, highlightYellow;
   // confirmed items and the green highlight
   public static Color highlightGreen, confirmedForeground;
   // the purple highlight
   public static Color highlightPurple;
   // the black highlight
   public static Color highlightBlack;
   // mismatches and warnings
   public static Color mismatchColor, warning;
   // marked items
   public static Color marked;
   // shadows
   public static Color shadowColor;

   public static SimpleAttributeSet redTextStyle;
   public static SimpleAttributeSet navyTextStyle;
   public static SimpleAttributeSet tealTextStyle;
   public static SimpleAttributeSet greenTextStyle;
   public static SimpleAttributeSet offWhiteTextStyle;
   public static SimpleAttributeSet brightYellowTextStyle;
   public static SimpleAttributeSet purpleTextStyle;
   public static SimpleAttributeSet grayTextStyle;
   public static SimpleAttributeSet mauveTextStyle;
   public static SimpleAttributeSet blackTextStyle;
   public static SimpleAttributeSet size16Style;
   public static SimpleAttributeSet size18Style;
   public static SimpleAttributeSet strikeStyle;
   public static SimpleAttributeSet boldStyle;
   public static SimpleAttributeSet italicStyle;
   public static SimpleAttributeSet underlineStyle;
   public static SimpleAttributeSet noUnderlineStyle;
   public static SimpleAttributeSet offWhiteBackgroundStyle;
   public static SimpleAttributeSet sandBackgroundStyle;
   public static SimpleAttributeSet backgroundStyle;
   public static SimpleAttributeSet highlightedAttributes;
   public static SimpleAttributeSet normalAttributes;
   /**
    * Null until init assigns them. Several are the same object, as set in init.
    */
   public static SimpleAttributeSet STYLE_CODE_1, STYLE_CODE_2, STYLE_CODE_3, STYLE_CODE_4, STYLE_CODE_5,
      STYLE_CODE_6, STYLE_CODE_7, STYLE_CODE_8, STYLE_CODE_9, STYLE_CODE_10;
   public static SimpleAttributeSet CHITUM, PEIRUSH, AVIV, DEVOPIR, DWARKA, BID, ITALIC_GRADE;

   /**
    * colorOf(4) returns webGreen (0, 128, 0) and colorOf(8) returns gray. Every other value falls
    * through to textBlack, whether through the explicit case 10 or the default.
    */
   public static Color colorOf( int seat ) {
      switch ( seat ) {
      case 4:
         return webGreen;
      case 8:
         return gray;
      case 10:
         return textBlack;
      default:
         return textBlack;
      }
   }

   // Values 1 and 2 give maroon, everything else black
   public static Color redOrBlack( int color ) {
      // Example: redOrBlack(2) returns maroon (128, 0, 0) and redOrBlack(3) returns textBlack. The
      // result is the shared palette field itself.
      switch ( color ) {
      case 1:
      case 2:
         return maroon;
      default:
         return textBlack;
      }
   }

   // Values 1 and 2 give the maroon text style, everything else black
   public static SimpleAttributeSet styleOf( int color ) {
      // Returns the shared set itself, not a copy. A caller that adds attributes to the result for
      // 1 or 2 therefore also changes STYLE_CODE_1 and STYLE_CODE_2.
      switch ( color ) {
      case 1:
      case 2:
         return redTextStyle;
      default:
         return blackTextStyle;
      }
   }

}
