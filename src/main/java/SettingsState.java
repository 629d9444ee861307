/*
 * Holds the program's window sizes and positions and its display, batch and network options as
 * public fields that callers read and write directly. Almost all of them come in pairs: a working
 * value and a saved copy with the same default. isModified walks the pairs and returns true at the
 * first one that differs, so a caller can tell whether anything has changed since the saved copies
 * last matched. No method here writes a saved field: the toggle methods flip single working
 * booleans, and getCurrentDirectory and getDealDirectory put a default into an empty directory
 * list before returning its first entry, and either can make isModified report a change. The
 * sequences list has no saved copy, and isModified treats any element with fromParts set as a
 * change.
 */
import java.util.Vector;

/**
 *  This class keeps track of the settings.<BR>
 */
public class SettingsState implements BridgeConstants2, BridgeBidConstants {

  /**
   * underlineSelectable..option06 are ten working switches, and each one has a toggle method
   * below. isModified compares each with the saved field of the same name, so a single toggle
   * makes the whole state read as modified until the matching saved field is set equal again.
   */
  public boolean underlineSelectable = true;
  public boolean showAssessmentUsage = false;
  public boolean showWhereUsed = false;
  public boolean showCounterUsage = false;
  public boolean customListOrder = false;
  public boolean oneTestPerLine = false;
  public boolean showSelectorErrors = false;
  public boolean leftMouseEdits = false;
  public boolean option05 = false;
  public boolean option06 = false;

  /**
   * Saved copies of underlineSelectable..option06. Their defaults equal the working defaults, so a fresh
   * instance reports no change.
   */
  public boolean savedUnderlineSelectable = true;
  /**
   * No method in this class assigns any saved field. They change only when a caller writes them,
   * so matching them to the working values after a save is up to the caller.
   */
  public boolean savedShowAssessmentUsage = false;
  public boolean savedShowWhereUsed = false;
  public boolean savedShowCounterUsage = false;
  public boolean savedCustomListOrder = false;
  public boolean savedOneTestPerLine = false;
  public boolean savedShowSelectorErrors = false;
  public boolean savedLeftMouseEdits = false;
  public boolean savedOption05 = false;
  public boolean savedOption06 = false;

  /**
   * Working values; savedMainWidth..savedMainY hold the saved copies, and isModified compares them position
   * by position.
   */
  public String mainWidth = "946";
  /**
   * Geometry is kept as decimal text, not as int, so isModified compares the text itself. For
   * example, "946" against "0946" counts as a change even though both parse to the same width.
   */
  public String mainHeight = "868";
  public String mainX = "82";
  public String mainY = "90";

  /**
   * Saved copies of mainWidth..mainY, compared with String.equals so a null working value would
   * throw in isModified.
   */
  public String savedMainWidth = "946";
  /**
   * The four saved strings start with the same literals as the working ones, so the first four
   * geometry checks in isModified pass on a fresh instance.
   */
  public String savedMainHeight = "868";
  public String savedMainX = "82";
  public String savedMainY = "90";

  // ----
  public String childWidth = "1036";
  /**
   * The child window block defaults to 1036 by 671 at 97, 105. isModified checks it right after
   * the main block, field by field against the saved copies below.
   */
  public String childHeight = "671";
  public String childX = "97";
  public String childY = "105";

  /**
   * Saved copies of childWidth..childY.
   */
  public String savedChildWidth = "1036";
  public String savedChildHeight = "671";
  public String savedChildX = "97";
  public String savedChildY = "105";

  // ----

  public String tracingWidth = "400";
  /**
   * Tracing defaults are 400, 400, 200, 200. Writing any one of them without its saved copy makes
   * isModified return true at that field's check.
   */
  public String tracingHeight = "400";
  public String tracingX = "200";
  public String tracingY = "200";

  /**
   * Saved copies of tracingWidth..tracingY.
   */
  public String savedTracingWidth = "400";
  public String savedTracingHeight = "400";
  public String savedTracingX = "200";
  public String savedTracingY = "200";

  /**
   * The reviewing block follows the same four-field pattern, and isModified compares it before the
   * group names and the talk window switches.
   */
  public String reviewingWidth = "950";
  public String reviewingHeight = "650";
  public String reviewingX = "300";
  public String reviewingY = "300";

  /**
   * Saved copies of reviewingWidth..reviewingY.
   */
  public String savedReviewingWidth = "950";
  public String savedReviewingHeight = "650";
  public String savedReviewingX = "300";
  public String savedReviewingY = "300";

  // ----
  public String biddingGroupOnOpen = "MainGroups";
  public String playingGroupOnOpen = "MainGroups";

  public String savedBiddingGroupOnOpen = "MainGroups";
  public String savedPlayingGroupOnOpen = "MainGroups";

  // ----
  public boolean createWindowOnStart = true;  // show or hide the talk window
  /**
   * toggleOption12 flips this field and toggleOption11 flips createWindowOnStart. Neither touches
   * savedCreateWindowOnStart or savedOption12.
   */
  public boolean option12 = false; // bidding speed

  /**
   * Saved copies of createWindowOnStart and option12. They must start equal to the working defaults or a
   * fresh instance would look modified.
   */
  public boolean savedCreateWindowOnStart = true;
  /**
   * If either of these two started differently from its working field, isModified would return
   * true before any user action.
   */
  public boolean savedOption12 = false;

  /**
   * isModified compares these five strings with equals, so case matters: "Show" against "show"
   * counts as a change.
   */
  public String otherCardsVisibility = "show";  // show or hide the discard window
  public String boundsMode = "actual"; // "actual": the actual bidding bounds are used, else the inferred ones
  public String atBottom = "South";
  public String highlightColor = "yellow";
  public String boldHighlight = "no";

  /**
   * Saved copies of otherCardsVisibility..boldHighlight, matched one to one in isModified.
   */
  public String savedOtherCardsVisibility = "show";
  public String savedBoundsMode = "actual";
  public String savedAtBottom = "South";
  public String savedHighlightColor = "yellow";
  public String savedBoldHighlight = "no";
  // ----
  /**
   * The screen size, set at each start from the screen the program runs on.
   */
  public String screenWidth = "0";
  /**
   * isModified never reads screenWidth or screenHeight, so writing the screen size at start does
   * not by itself mark the settings as modified.
   */
  public String screenHeight = "0";

  /**
   * The family (one of DocumentStyles.FONT_NAMES) and size (1 to 20) of the text in the views.
   */
  public String fontFamily = "Default";
  /**
   * isModified compares neither fontFamily nor fontSize, so changing only the font leaves it
   * returning false.
   */
  public int fontSize = 12;

  /**
   * widthSetting, heightSetting and text051..text054 have saved counterparts further down, but
   * isModified compares only the mainFrameX/mainFrameY pair from this group.
   */
  public String widthSetting = "1100"; // the size of the main window
  public String heightSetting = "585";

  public String mainFrameX = "100";  // the position of the main window
  public String mainFrameY = "100";

  public String text051 = "0";  // location of the talk window
  public String text052 = "0";

  public String text053 = "0";  // location of the display discard window
  public String text054 = "0";

  /**
   * rememberMainFrameSize has a twin, savedRememberMainFrameSize, and isModified compares neither
   * of them.
   */
  public boolean rememberMainFrameSize = false; // keep the main window size the user sets

  /**
   * The saved half of the block above. isModified checks only the position pair savedMainFrameX/savedMainFrameY against
   * mainFrameX/mainFrameY here, so a change to the size or location fields alone does not mark the
   * settings as modified.
   */
  public String savedWidth = "1100";
  public String savedHeight = "585";

  /**
   * These two are the only saved fields in this group that isModified reads, each matched with
   * equals against mainFrameX or mainFrameY.
   */
  public String savedMainFrameX = "100";
  public String savedMainFrameY = "100";

  public String text059 = "0";  // location of the talk window
  public String text060 = "0";

  public String text061 = "0";  // location of the display discard window
  public String text062 = "0";

  /**
   * isModified does not read this field.
   */
  public boolean savedRememberMainFrameSize = false;

  /**
   * The bidding window block is checked straight after the main frame position, in width, height,
   * x, y order like the other blocks.
   */
  public String biddingWindowWidth = "694";
  public String biddingWindowHeight = "765";
  public String biddingWindowX = "100";
  public String biddingWindowY = "100";

  /**
   * Saved copies of biddingWindowWidth..biddingWindowY.
   */
  public String savedBiddingWindowWidth = "694";
  public String savedBiddingWindowHeight = "765";
  public String savedBiddingWindowX = "100";
  public String savedBiddingWindowY = "100";

  /**
   * The window block defaults to 661 by 673 at 100, 100, and the saved copies below start
   * identical.
   */
  public String windowWidth = "661";
  public String windowHeight = "673";
  public String windowX = "100";
  public String windowY = "100";

  /**
   * Saved copies of windowWidth..windowY.
   */
  public String savedWindowWidth = "661";
  public String savedWindowHeight = "673";
  public String savedWindowX = "100";
  public String savedWindowY = "100";

  /**
   * isModified compares text079..text082 with text083..text086 position by position, so the second
   * group acts as the saved copy of the first. Both groups start with the same four values: 500,
   * 100, 100, 100.
   */
  public String text079 = "500";
  public String text080 = "100";
  public String text081 = "100"; //button column
  public String text082 = "100";

  public String text083 = "500";
  public String text084 = "100";
  public String text085 = "100"; //button column
  public String text086 = "100";

  /**
   * The play window uses the same defaults as the bidding window, 694 by 765 at 100, 100, but has
   * its own saved copies.
   */
  public String playWindowWidth = "694";
  public String playWindowHeight = "765";
  public String playWindowX = "100";
  public String playWindowY = "100";

  /**
   * Saved copies of playWindowWidth..playWindowY.
   */
  public String savedPlayWindowWidth = "694";
  public String savedPlayWindowHeight = "765";
  public String savedPlayWindowX = "100";
  public String savedPlayWindowY = "100";

  /**
   * isModified pairs text095..text098 with text099..text102 in order. Both groups start at 567,
   * 259, 100, 100.
   */
  public String text095 = "567";
  public String text096 = "259";
  public String text097 = "100";
  public String text098 = "100";

  public String text099 = "567";
  public String text100 = "259";
  public String text101 = "100";
  public String text102 = "100";

  /**
   * The trick review block is the last geometry checked before the flag003..flag032 comparisons.
   */
  public String trickReviewWidth = "700";
  public String trickReviewHeight = "550";
  public String trickReviewX = "100";
  public String trickReviewY = "100";

  /**
   * Saved copies of trickReviewWidth..trickReviewY.
   */
  public String savedTrickReviewWidth = "700";
  public String savedTrickReviewHeight = "550";
  public String savedTrickReviewX = "100";
  public String savedTrickReviewY = "100";

  /**
   * All thirty flags flag003..flag032 start true, so every pair that isModified compares among
   * them starts equal.
   */
  public boolean flag003 = true;
  public boolean flag004 = true;
  public boolean flag005 = true;
  public boolean flag006 = true;

  public boolean flag007 = true;
  public boolean flag008 = true;
  public boolean flag009 = true;
  public boolean flag010 = true;

  /**
   * isModified pairs flag011..flag021 with flag022..flag032 in order: flag011 with flag022, and so
   * on up to flag021 with flag032. flag003..flag006 pair with flag007..flag010.
   */
  public boolean flag011 = true;
  public boolean flag012 = true;
  public boolean flag013 = true;
  public boolean flag014 = true;

  public boolean flag015 = true;
  public boolean flag016 = true;
  public boolean flag017 = true;
  public boolean flag018 = true;

  public boolean flag019 = true;
  public boolean flag020 = true;
  public boolean flag021 = true;
  public boolean flag022 = true;

  public boolean flag023 = true;
  public boolean flag024 = true;
  public boolean flag025 = true;
  public boolean flag026 = true;

  public boolean flag027 = true;
  public boolean flag028 = true;
  public boolean flag029 = true;
  public boolean flag030 = true;

  public boolean flag031 = true;
  public boolean flag032 = true;

  //---------------------------

  public String text111 = "1000";
  /**
   * isModified pairs text111..text114 with text115..text118. Both groups start at 1000, 750, 100,
   * 100.
   */
  public String text112 = "750";
  public String text113 = "100";
  public String text114 = "100";

  public String text115 = "1000";
  public String text116 = "750";
  public String text117 = "100";
  public String text118 = "100";

  /**
   * These default to "x", not to a number, so code that parses them must expect non-numeric text.
   * isModified only compares text and accepts it.
   */
  public String commentsWidth = "x";
  public String commentsHeight = "x";
  public String commentsX = "x";
  public String commentsY = "x";

  /**
   * Saved copies of commentsWidth..commentsY. Both sides start as "x", so they compare equal until one is
   * changed.
   */
  public String savedCommentsWidth = "x";
  /**
   * If a caller sets commentsWidth to "800" and leaves this at "x", isModified returns true at the
   * commentsWidth check.
   */
  public String savedCommentsHeight = "x";
  public String savedCommentsX = "x";
  public String savedCommentsY = "x";

  /**
   * isModified pairs text127..text130 with text131..text134. Both groups start at 877, 607, 100,
   * 100.
   */
  public String text127 = "877";
  public String text128 = "607";
  public String text129 = "100";
  public String text130 = "100";

  public String text131 = "877";
  public String text132 = "607";
  public String text133 = "100";
  public String text134 = "100";

  /**
   * isModified pairs flag033..flag040 with flag041..flag048 in order. The defaults mix true and
   * false, but each pair starts equal: flag035 and flag043 are both false, and flag036 and flag044
   * are both true.
   */
  public boolean flag033 = true;
  public boolean flag034 = true;
  public boolean flag035 = false;
  public boolean flag036 = true;

  public boolean flag037 = false;
  public boolean flag038 = true;
  public boolean flag039 = false;
  public boolean flag040 = false;

  public boolean flag041 = true;
  public boolean flag042 = true;
  public boolean flag043 = false;
  public boolean flag044 = true;

  public boolean flag045 = false;
  public boolean flag046 = true;
  public boolean flag047 = false;
  public boolean flag048 = false;

  /**
   * isModified pairs text135..text138 with text139..text142. Both groups start at 329, 158, 840,
   * 439.
   */
  public String text135 = "329";
  public String text136 = "158";
  public String text137 = "840";
  public String text138 = "439";

  public String text139 = "329";
  public String text140 = "158";
  public String text141 = "840";
  public String text142 = "439";

  /**
   * The hint window block is compared just before the five bid-display switches below.
   */
  public String hintWidth = "545";
  public String hintHeight = "431";
  public String hintX = "100";
  public String hintY = "100";

  /**
   * Saved copies of hintWidth..hintY.
   */
  public String savedHintWidth = "545";
  public String savedHintHeight = "431";
  public String savedHintX = "100";
  public String savedHintY = "100";

  //---------------------------

  public boolean showLeftOpponentBid = false;
  /**
   * Each switch here has a toggle method, in field order: toggleMeaningLeft, toggleAnalPart,
   * toggleMeaningPart, toggleMeaningRight, toggleAnalysis. showPartnerBid is the only one that
   * starts true, and its saved copy matches.
   */
  public boolean showPartnerAnalysis = false;
  public boolean showPartnerBid = true;
  public boolean showRightOpponentBid = false;
  public boolean showPartnerAnalysisOfBid = false;

  /**
   * Saved copies of showLeftOpponentBid..showPartnerAnalysisOfBid.
   */
  public boolean savedShowLeftOpponentBid = false;
  public boolean savedShowPartnerAnalysis = false;
  public boolean savedShowPartnerBid = true;
  public boolean savedShowRightOpponentBid = false;
  public boolean savedShowPartnerAnalysisOfBid = false;

  /**
   * The review block is compared as four equals checks: reviewWidth, reviewHeight, reviewX,
   * reviewY against savedReviewWidth..savedReviewY.
   */
  public String reviewWidth = "800"; // size and place of the bid review window
  public String reviewHeight = "625";

  public String reviewX = "100";
  public String reviewY = "100";

  /**
   * Saved copies of reviewWidth/reviewHeight; savedReviewX/savedReviewY below hold the saved gaps.
   */
  public String savedReviewWidth = "800";
  public String savedReviewHeight = "625";

  public String savedReviewX = "100";
  public String savedReviewY = "100";

  /**
   * isModified pairs text159..text162 with text163..text166, text167..text170 with
   * text171..text174, and text175..text178 with text179..text182, each position by position.
   */
  public String text159 = "560"; // bridge east table options
  public String text160 = "228"; // (styled) bridge east table options

  public String text161 = "100";  // vertical and horizontal gap for east table
  public String text162 = "100";

  public String text163 = "560";
  public String text164 = "228";

  public String text165 = "100"; // vertical and horizontal gap for east table
  public String text166 = "100";

  public String text167 = "525"; // bridge west table options
  public String text168 = "327"; // (styled) bridge west table options

  public String text169 = "100";  // vertical and horizontal gap for west table
  public String text170 = "100";

  public String text171 = "525";
  public String text172 = "327";

  public String text173 = "100"; // vertical and horizontal gap for west table
  public String text174 = "100";

  public String text175 = "525"; // bridge north table options
  public String text176 = "327"; // (styled) bridge north table options

  public String text177 = "100";  // vertical and horizontal gap for north table
  public String text178 = "100";

  public String text179 = "525";
  public String text180 = "327";

  public String text181 = "100"; // vertical and horizontal gap for north table
  public String text182 = "100";

  //-----------------------------------
  public String text183 = "905"; // bridge play table options
  /**
   * isModified pairs text183..text186 with text187..text190 and checks this block before the
   * text159 block. The order only decides which difference is found first; the result is the same.
   */
  public String text184 = "657"; // bridge play table options

  public String text185 = "100";  // vertical and horizontal gap for north table
  public String text186 = "100";

  public String text187 = "905";
  public String text188 = "657";

  public String text189 = "100"; // vertical and horizontal gap for north table
  public String text190 = "100";

  /**
   * text191..text194 pair with text195..text198. Both groups start at 500, 223, 100, 100.
   */
  public String text191 = "500"; // bridge declare table options
  public String text192 = "223"; // bridge declare table options

  public String text193 = "100";  // vertical and horizontal gap for north table
  public String text194 = "100";

  public String text195 = "500";
  public String text196 = "223";

  public String text197 = "100"; // vertical and horizontal gap for north table
  public String text198 = "100";

  /**
   * text199..text202 pair with text203..text206. The defaults match the text191 block, but each
   * block is compared only within itself.
   */
  public String text199 = "500"; // bridge declare east table options
  public String text200 = "223"; // bridge declare east table options

  public String text201 = "100";  // vertical and horizontal gap for north table
  public String text202 = "100";

  public String text203 = "500";
  public String text204 = "223";

  public String text205 = "100"; // vertical and horizontal gap for north table
  public String text206 = "100";

  /**
   * Unlike the text blocks above, the dealer block compares each working field with its saved
   * field of the same name.
   */
  public String dealerWidth = "528"; // bridge declare west table options
  public String dealerHeight = "596"; // bridge declare west table options

  public String dealerX = "100";  // vertical and horizontal gap for north table
  public String dealerY = "100";

  /**
   * Saved copies of dealerWidth/dealerHeight.
   */
  public String savedDealerWidth = "528";
  public String savedDealerHeight = "596";

  public String savedDealerX = "100"; // vertical and horizontal gap for north table
  public String savedDealerY = "100";

  //-----------------------------------
  public boolean showVariableUses = false;
  /**
   * isModified checks three switches and then four geometry fields for each of the variables,
   * attributes and booleans blocks, in that order.
   */
  public boolean showVariableSets = false;
  public boolean useWideLayout = false;
  public boolean savedShowVariableUses = false;
  public boolean savedShowVariableSets = false;
  public boolean savedUseWideLayout = false;
  //------------------------------------


  public String variablesWidth = "1040"; // size and place of the variables window
  public String variablesHeight = "675";

  public String variablesX = "100";
  public String variablesY = "100";

  /**
   * Saved copies of variablesWidth/variablesHeight.
   */
  public String savedVariablesWidth = "1040";
  public String savedVariablesHeight = "675";

  public String savedVariablesX = "100";
  public String savedVariablesY = "100";

  /**
   * The attributes switches pair with savedShowAttributeUses, savedShowAttributeSets and
   * savedWideMargin.
   */
  public boolean showAttributeUses = false;
  public boolean showAttributeSets = false;
  public boolean wideMargin = false;
  public boolean savedShowAttributeUses = false;
  public boolean savedShowAttributeSets = false;
  public boolean savedWideMargin = false;

  public String attributesWidth = "1040"; // size and place of the attributes window
  public String attributesHeight = "675";

  public String attributesX = "100";
  public String attributesY = "100";

  /**
   * Saved copies of attributesWidth/attributesHeight.
   */
  public String savedAttributesWidth = "1040";
  public String savedAttributesHeight = "675";

  public String savedAttributesX = "100";
  public String savedAttributesY = "100";

  /**
   * The booleans switches pair with savedShowBoolWhereUsed, savedShowWhereSet and
   * savedUnderlineLinks.
   */
  public boolean showBoolWhereUsed = false;
  public boolean showWhereSet = false;
  public boolean underlineLinks = false;
  public boolean savedShowBoolWhereUsed = false;
  public boolean savedShowWhereSet = false;
  public boolean savedUnderlineLinks = false;


  public String booleansWidth = "1040"; // size and place of the booleans window
  public String booleansHeight = "675";

  public String booleansX = "100";
  public String booleansY = "100";

  /**
   * Saved copies of booleansWidth/booleansHeight.
   */
  public String savedBooleansWidth = "1040";
  public String savedBooleansHeight = "675";

  public String savedBooleansX = "100";
  public String savedBooleansY = "100";

  /**
   * showAllWhereUsed and showAllWhereSet have no saved twins, and isModified reads only the
   * setTested geometry from this group.
   */
  public boolean showAllWhereUsed = false;
  public boolean showAllWhereSet = false;

  public String setTestedWidth = "1040";
  public String setTestedHeight = "675";

  public String setTestedX = "100";
  public String setTestedY = "100";

  /**
   * Saved copies of setTestedWidth/setTestedHeight.
   */
  public String savedSetTestedWidth = "1040";
  public String savedSetTestedHeight = "675";

  public String savedSetTestedX = "100";
  public String savedSetTestedY = "100";

  // ---- hierarchy window: which booleans and attributes it hides, and its size and place
  public boolean boolsNotSetHidden = false;
  /**
   * isModified compares these four hide switches with their saved copies before the hierarchy
   * geometry.
   */
  public boolean boolsNotUsedHidden = false;
  public boolean attrsNotSetHidden = false;
  public boolean attrsNotUsedHidden = false;
  public String hierarchyWidth = "400";
  public String hierarchyHeight = "400";
  /**
   * hierarchyX and hierarchyY start empty on both sides, and "".equals("") is true, so an unset
   * position does not read as modified.
   */
  public String hierarchyX = "";
  public String hierarchyY = "";

  public boolean savedBoolsNotSetHidden = false;
  public boolean savedBoolsNotUsedHidden = false;
  public boolean savedAttrsNotSetHidden = false;
  public boolean savedAttrsNotUsedHidden = false;
  public String savedHierarchyWidth = "400";
  public String savedHierarchyHeight = "400";
  public String savedHierarchyX = "";
  public String savedHierarchyY = "";

  /**
   * There are four seat blocks, suffixed 0 to 3. Each holds three display strings and a values
   * window geometry, and isModified walks them in order 0, 1, 2, 3.
   */
  public String viewSeat0 = "none"; // bridge play west table options
  public String highlightSeat0 = "none"; // bridge play west table options
  public String finesseSeat0 = "none"; // bridge play west table options

  /**
   * Saved copies of viewSeat0..finesseSeat0. "none" on both sides compares equal, so the defaults read as
   * unmodified.
   */
  public String savedViewSeat0 = "none";
  public String savedHighlightSeat0 = "none";
  public String savedFinesseSeat0 = "none";

  /**
   * Each values window has its own defaults: 958 by 656 for seat 0, 972 by 671 for 1, 975 by 717
   * for 2 and 962 by 668 for 3.
   */
  public String valuesWidth0 = "958";
  public String valuesHeight0 = "656";

  public String valuesX0 = "100";  // vertical and horizontal gap for west table
  public String valuesY0 = "100";

  /**
   * Saved copies of valuesWidth0/valuesHeight0.
   */
  public String savedValuesWidth0 = "958";
  public String savedValuesHeight0 = "656";

  public String savedValuesX0 = "100"; // vertical and horizontal gap for west table
  public String savedValuesY0 = "100";

  /**
   * The seat 1 strings start as "none", like seat 0, and are compared with equals against
   * savedViewSeat1..savedFinesseSeat1.
   */
  public String viewSeat1 = "none"; // declare east options
  public String highlightSeat1 = "none"; // declare east options
  public String finesseSeat1 = "none"; // declare east options

  /**
   * Saved copies of viewSeat1..finesseSeat1.
   */
  public String savedViewSeat1 = "none";
  public String savedHighlightSeat1 = "none";
  public String savedFinesseSeat1 = "none";

  public String valuesWidth1 = "972";
  public String valuesHeight1 = "671";

  public String valuesX1 = "100"; // vertical and horizontal gap for east table
  public String valuesY1 = "100";

  /**
   * Saved copies of valuesWidth1/valuesHeight1.
   */
  public String savedValuesWidth1 = "972";
  public String savedValuesHeight1 = "671";

  public String savedValuesX1 = "100"; // vertical and horizontal gap for east table
  public String savedValuesY1 = "100";

  public String viewSeat2 = "none"; // bridge declare west table options
  public String highlightSeat2 = "none"; // bridge declare west table options
  public String finesseSeat2 = "none"; // bridge declare west table options

  /**
   * Saved copies of viewSeat2..finesseSeat2.
   */
  public String savedViewSeat2 = "none";
  public String savedHighlightSeat2 = "none";
  public String savedFinesseSeat2 = "none";

  public String valuesWidth2 = "975";
  public String valuesHeight2 = "717"; // bridge declare west table options

  public String valuesX2 = "100"; // vertical and horizontal gap for east table
  public String valuesY2 = "100";

  /**
   * Saved copies of valuesWidth2/valuesHeight2.
   */
  public String savedValuesWidth2 = "975";
  public String savedValuesHeight2 = "717";

  public String savedValuesX2 = "100"; // vertical and horizontal gap for east table
  public String savedValuesY2 = "100";

  public String viewSeat3 = "none"; // declare north options
  public String highlightSeat3 = "none"; // declare north options
  public String finesseSeat3 = "none"; // declare north options

  /**
   * Saved copies of viewSeat3..finesseSeat3.
   */
  public String savedViewSeat3 = "none";
  public String savedHighlightSeat3 = "none";
  public String savedFinesseSeat3 = "none";

  public String valuesWidth3 = "962";
  public String valuesHeight3 = "668";

  public String valuesX3 = "100"; // vertical and horizontal gap for north table
  public String valuesY3 = "100";

  /**
   * Saved copies of valuesWidth3/valuesHeight3.
   */
  public String savedValuesWidth3 = "962";
  public String savedValuesHeight3 = "668";

  public String savedValuesX3 = "100"; // vertical and horizontal gap for north table
  public String savedValuesY3 = "100";

  //------------------------------------------
  public String dialogWidth = "170"; // bridge select play table options
  public String dialogHeight = "305"; // bridge select play table options

  /**
   * dialogX and dialogY start as "x", like the comments block, so the same non-numeric default
   * applies.
   */
  public String dialogX = "x";  // vertical and horizontal gap for table
  public String dialogY = "x";

  /**
   * Saved copies of dialogWidth..dialogY.
   */
  public String savedDialogWidth = "170";
  public String savedDialogHeight = "305";

  public String savedDialogX = "x"; // vertical and horizontal gap for table
  public String savedDialogY = "x";

  //------------------------------------------
  public String holdingsWidth = "472"; // bridge oops table options
  /**
   * The holdings and contract blocks each compare four fields against saved copies of the same
   * names.
   */
  public String holdingsHeight = "253"; // bridge oops table options

  public String holdingsX = "100";  // vertical and horizontal gap for table
  public String holdingsY = "100";

  /**
   * Saved copies of holdingsWidth..holdingsY.
   */
  public String savedHoldingsWidth = "472";
  public String savedHoldingsHeight = "253";

  public String savedHoldingsX = "100"; // vertical and horizontal gap for table
  public String savedHoldingsY = "100";

  //------------------------------------------
  public String contractWidth = "238"; // bridge oversound table options
  public String contractHeight = "356"; // bridge oversound table options

  public String contractX = "100";  // vertical and horizontal gap for table
  public String contractY = "100";

  /**
   * Saved copies of contractWidth/contractHeight.
   */
  public String savedContractWidth = "238";
  public String savedContractHeight = "356";

  public String savedContractX = "100"; // vertical and horizontal gap for table
  public String savedContractY = "100";

  //------------------------------------------
  public boolean wideColumns = false;
  /**
   * isModified compares sortOrder with equals, so any change in spelling or case of the order key
   * counts as a change.
   */
  public String sortOrder = "sortNameDn"; // sort order of the deal files list: name or date, dn or up

  /**
   * Saved copies of wideColumns and sortOrder.
   */
  public boolean savedWideColumns = false;
  public String savedSortOrder = "sortNameDn";

  /**
   * The deal files geometry is checked right after wideColumns and sortOrder.
   */
  public String dealFilesWidth = "689"; // size and place of the dealFiles window
  public String dealFilesHeight = "587";

  public String dealFilesX = "100";
  public String dealFilesY = "100";

  /**
   * Saved copies of dealFilesWidth/dealFilesHeight.
   */
  public String savedDealFilesWidth = "689";
  public String savedDealFilesHeight = "587";

  public String savedDealFilesX = "100";
  public String savedDealFilesY = "100";

  //------------------------------------------
  public boolean highlightLinks = false;
  public String biddingSortOrder = "sortNameDn"; // sort order of the bidding rule files list
  public String playingSortOrder = "sortNameDn"; // sort order of the playing rule files list

  /**
   * Saved copies of highlightLinks, biddingSortOrder and playingSortOrder.
   */
  public boolean savedHighlightLinks = false;
  public String savedBiddingSortOrder = "sortNameDn";
  public String savedPlayingSortOrder = "sortNameDn";

  /**
   * The rule files geometry is checked after highlightLinks and the two sort orders.
   */
  public String ruleFilesWidth = "856"; // size and place of the ruleFiles window
  public String ruleFilesHeight = "474";

  public String ruleFilesX = "100";
  public String ruleFilesY = "100";

  /**
   * Saved copies of ruleFilesWidth/ruleFilesHeight.
   */
  public String savedRuleFilesWidth = "856";
  public String savedRuleFilesHeight = "474";

  public String savedRuleFilesX = "100";
  public String savedRuleFilesY = "100";

  //------------------------------------------

  public Vector<String> directoryList = new Vector<String>();

  /**
   * isModified compares the sizes first and walks the entries only when the sizes match, so index
   * i always exists in this list. Entries match ignoring case but not order: ["a","b"] against
   * ["b","a"] is a change.
   */
  public Vector<String> savedDirectoryList = new Vector<String>();

  //------------------------------------------

  // deals editor options, toggled by DealsMenuHandler (<dealsEditorOptions>)
  public boolean showResults = false;
  /**
   * isModified pairs showResults..markBidVsParHilite with the saved fields of the same names. It
   * pairs flag081..flag086 with flag095..flag100 in order: flag081 with flag095, and so on up to
   * flag086 with flag100.
   */
  public boolean showOnlyDiffering = false;
  public boolean showScore = false;
  public boolean showBidVsPar = false;
  public boolean showBidVsParMissed = false;

  public boolean highlightErrors = true;
  public boolean markBidVsPar = true;
  public boolean markBidVsParHilite = true;
  public boolean flag081 = true;

  /**
   * flag082 and flag083 start false, matching flag096 and flag097.
   */
  public boolean flag082 = false;
  public boolean flag083 = false;


  //bridge misc checkbox show and speed options

  public boolean flag084 = true;
  public boolean flag085 = true;

  public boolean flag086 = false;

  //------------------------------------------

  public boolean savedShowResults = false;
  public boolean savedShowOnlyDiffering = false;
  public boolean savedShowScore = false;
  public boolean savedShowBidVsPar = false;
  public boolean savedShowBidVsParMissed = false;

  public boolean savedHighlightErrors = true;
  public boolean savedMarkBidVsPar = true;
  public boolean savedMarkBidVsParHilite = true;
  public boolean flag095 = true;

  public boolean flag096 = false;
  public boolean flag097 = false;


  //bridge misc checkbox show and speed options

  public boolean flag098 = true;
  public boolean flag099 = true;

  public boolean flag100 = false;

  //----------------------------------------------------------

    public String dealFileWidth = "712"; // size and place of the dealFile window
    /**
     * The dealFile, deal, configs, config and views blocks are compared in declaration order, four
     * fields each.
     */
    public String dealFileHeight = "617";

    public String dealFileX = "100";
    public String dealFileY = "100";

    public String savedDealFileWidth = "712";
    public String savedDealFileHeight = "617";

    public String savedDealFileX = "100";
    public String savedDealFileY = "100";

    //---

    public String dealWidth = "897"; // size and place of the deal window
    public String dealHeight = "920";

    public String dealX = "100";
    public String dealY = "100";

    /**
     * Saved copies of dealWidth..dealY.
     */
    public String savedDealWidth = "897";
    public String savedDealHeight = "920";

    public String savedDealX = "100";
    public String savedDealY = "100";

    //----

    public String configsWidth = "1040"; // size and place of the configs window
    public String configsHeight = "675";

    public String configsX = "100";
    public String configsY = "100";

    /**
     * Saved copies of configsWidth..configsY.
     */
    public String savedConfigsWidth = "1040";
    public String savedConfigsHeight = "675";

    public String savedConfigsX = "100";
    public String savedConfigsY = "100";

    //----

    public String configWidth = "1040"; // size and place of the config window
    public String configHeight = "675";

    public String configX = "100";
    public String configY = "100";

    /**
     * Saved copies of configWidth..configY.
     */
    public String savedConfigWidth = "1040";
    public String savedConfigHeight = "675";

    public String savedConfigX = "100";
    public String savedConfigY = "100";

    //----

    public String viewsWidth = "1040"; // size and place of the views window
    public String viewsHeight = "675";

    public String viewsX = "100";
    public String viewsY = "100";

    /**
     * Saved copies of viewsWidth..viewsY.
     */
    public String savedViewsWidth = "1040";
    public String savedViewsHeight = "675";

    public String savedViewsX = "100";
    public String savedViewsY = "100";

    //----

  public Vector<TaggedText> sequences = new Vector<TaggedText>();

  //----------------------------------------------------------

  public boolean batchResetSelections = false;
  /**
   * Each switch from rulesBid on pairs with the saved field of the same name. batchResetSelections
   * has no saved twin, and isModified does not read it.
   */
  public boolean rulesBid = true;
  public boolean playDeals = true;
  public boolean actualCards = false;
  public boolean swapSeats = false;
  public boolean outputEnabled = true;
  public boolean saveCardPlay = false;
  public boolean savePar = true;
  public boolean parMakeable = true;

  public boolean parTricks = true;
  public boolean batchSaveResultsComment = true;
  public boolean bidsShown = true;
  public boolean partnerViewsShown = false;
  public boolean playsShown = false;

  public boolean playsPerCard = false;
  public boolean batchIncludePointCounts = true;
  public boolean batchIncludeBiddingDetails = false;
  public boolean batchIncludeGroupNames = true;
  public boolean batchCritiqueReview = true;

  public boolean batchIncludePlayDetails = true;
  public boolean batchShowByRound = true;
  public boolean savedRulesBid = true;
  public boolean savedPlayDeals = true;
  public boolean savedActualCards = false;

  public boolean savedSwapSeats = false;
  public boolean savedOutputEnabled = true;
  public boolean savedSaveCardPlay = false;
  public boolean savedSavePar = true;
  public boolean savedParMakeable = true;

  public boolean savedParTricks = true;
  public boolean savedBatchSaveResultsComment = true;

  /**
   * Saved copies of bidsShown..playsPerCard.
   */
  public boolean savedBidsShown = true;
  /**
   * partnerViewsShown and playsShown start false, matching these saved copies.
   * togglePartnerViewsShown and togglePlaysShown flip only the working side.
   */
  public boolean savedPartnerViewsShown = false;
  public boolean savedPlaysShown = false;

  public boolean savedPlaysPerCard = false;

  public boolean savedBatchIncludePointCounts = true;
  public boolean savedBatchIncludeBiddingDetails = false;
  public boolean savedBatchIncludeGroupNames = true;
  public boolean savedBatchCritiqueReview = true;
  public boolean savedBatchIncludePlayDetails = true;


  /**
   * This is the last batch switch compared before chartSelection.
   */
  public boolean savedBatchShowByRound = true;
  /**
   * Twenty space-separated two-letter tokens: four leading letters N E S W, each followed by C D H
   * S N. That is 4 × 5 = 20, the same shape as chartCells. savedChartSelection is its saved copy.
   */
  public String chartSelection = "NC ND NH NS NN EC ED EH ES EN SC SD SH SS SN WC WD WH WS WN";
  /**
   * The two strings are compared with equals as whole strings, so reordering the same tokens, for
   * example swapping "NC" and "ND", counts as a change. chartCells has no saved copy and
   * isModified does not read it.
   */
  public String savedChartSelection = "NC ND NH NS NN EC ED EH ES EN SC SD SH SS SN WC WD WH WS WN";

  /**
   * Four rows by five columns, matching the 4 × 5 token layout of chartSelection. Java initialises every
   * cell to false.
   */
  public boolean[][] chartCells = new boolean[4][5];

  //-----------------------------------------------------------

  public Vector<String> directories = new Vector<String>();
  /**
   * Compared like directoryList: sizes first, then entry by entry ignoring case. getDealDirectory
   * adds a default entry to directories when it is empty.
   */
  public Vector<String> savedDirectories = new Vector<String>();

  //------------------

  public String batchConfigWidth = "525";
  /**
   * isModified checks the batchConfig block right after the seat 3 values, not where these fields
   * are declared.
   */
  public String batchConfigHeight = "434";
  public String batchConfigX = "100";  // vertical and horizontal gap
  public String batchConfigY = "100";

  /**
   * Saved copies of batchConfigWidth..batchConfigY.
   */
  public String savedBatchConfigWidth = "525";
  public String savedBatchConfigHeight = "434";
  public String savedBatchConfigX = "100"; // vertical and horizontal gap
  public String savedBatchConfigY = "100";

  //--------------------------------------

  public boolean flag134 = false;
  /**
   * isModified compares flag134 with flag135, so flag135 plays the saved role. Both start false.
   */
  public boolean flag135 = false;

  //--------------------------------------

  public String networkNorthWidth = "749";
  /**
   * There are four network blocks, North, East, South and West, and each pairs a window geometry
   * with seat settings suffixed 0, 1, 2 and 3 in that order. For each seat, isModified checks the
   * geometry, then the four booleans, then the five strings.
   */
  public String networkNorthHeight = "474";

  public String networkNorthX = "100";
  public String networkNorthY = "100";

  //--------------------------------------

  public boolean alertsEnabled0 = true;
  /**
   * alertsEnabled0 starts true and the other three start false, and the saved copies below repeat
   * these values.
   */
  public boolean alertOpeningPasses0 = false;
  public boolean alertAllBids0 = false;
  public boolean networkFlag0 = false;

  /**
   * These five strings are compared with equals, so "none" against "None" counts as a change.
   */
  public String teamName0 = "none";
  public String protocolName0 = "none";
  public String protocolVersion0 = "none";
  public String destination0 = "Lakeside Card Desk";
  public String port0 = "none";

  public String savedNetworkNorthWidth = "749";
  public String savedNetworkNorthHeight = "474";

  public String savedNetworkNorthX = "100";
  public String savedNetworkNorthY = "100";

  //--------------------------------------

  public boolean savedAlertsEnabled0 = true;
  public boolean savedAlertOpeningPasses0 = false;
  public boolean savedAlertAllBids0 = false;
  public boolean savedNetworkFlag0 = false;

  public String savedTeamName0 = "none";
  public String savedProtocolName0 = "none";
  public String savedProtocolVersion0 = "none";
  public String savedDestination0 = "Lakeside Card Desk";
  public String savedPort0 = "none";

  public String networkEastWidth = "749";
  public String networkEastHeight = "474";

  public String networkEastX = "100";
  public String networkEastY = "100";

  //----------------------------------------------------

  public boolean alertsEnabled1 = true;
  public boolean alertOpeningPasses1 = false;
  public boolean alertAllBids1 = false;
  public boolean networkFlag1 = false;

  public String teamName1 = "none";
  public String protocolName1 = "none";
  public String protocolVersion1 = "none";
  public String destination1 = "Lakeside Card Desk";
  public String port1 = "none";

  public String savedNetworkEastWidth = "749";
  public String savedNetworkEastHeight = "474";

  public String savedNetworkEastX = "100";
  public String savedNetworkEastY = "100";

  //--------------------------------------------------------------

  public boolean savedAlertsEnabled1 = true;
  public boolean savedAlertOpeningPasses1 = false;
  public boolean savedAlertAllBids1 = false;
  public boolean savedNetworkFlag1 = false;

  public String savedTeamName1 = "none";
  public String savedProtocolName1 = "none";
  public String savedProtocolVersion1 = "none";
  public String savedDestination1 = "Lakeside Card Desk";
  public String savedPort1 = "none";

  public String networkSouthWidth = "749";
  public String networkSouthHeight = "474";

  public String networkSouthX = "100";
  public String networkSouthY = "100";

  //-------------------------------------------------------------

  public boolean alertsEnabled2 = true;
  public boolean alertOpeningPasses2 = false;
  public boolean alertAllBids2 = false;
  public boolean networkFlag2 = false;

  public String teamName2 = "none";
  public String protocolName2 = "none";
  public String protocolVersion2 = "none";
  public String destination2 = "Lakeside Card Desk";
  public String port2 = "none";

  public String savedNetworkSouthWidth = "749";
  public String savedNetworkSouthHeight = "474";

  public String savedNetworkSouthX = "100";
  public String savedNetworkSouthY = "100";

  //--------------------------------------------------

  public boolean savedAlertsEnabled2 = true;
  public boolean savedAlertOpeningPasses2 = false;
  public boolean savedAlertAllBids2 = false;
  public boolean savedNetworkFlag2 = false;

  public String savedTeamName2 = "none";
  public String savedProtocolName2 = "none";
  public String savedProtocolVersion2 = "none";
  public String savedDestination2 = "Lakeside Card Desk";
  public String savedPort2 = "none";

  public String networkWestWidth = "749";
  public String networkWestHeight = "474";

  public String networkWestX = "100";
  public String networkWestY = "100";

  //--------------------------------------------------

  public boolean alertsEnabled3 = true;
  public boolean alertOpeningPasses3 = false;
  public boolean alertAllBids3 = false;
  public boolean networkFlag3 = false;

  public String teamName3 = "none";
  public String protocolName3 = "none";
  public String protocolVersion3 = "none";
  public String destination3 = "Lakeside Card Desk";
  public String port3 = "none";

  public String savedNetworkWestWidth = "749";
  public String savedNetworkWestHeight = "474";

  public String savedNetworkWestX = "100";
  public String savedNetworkWestY = "100";

  //-----------------------------------

  public boolean savedAlertsEnabled3 = true;
  public boolean savedAlertOpeningPasses3 = false;
  public boolean savedAlertAllBids3 = false;
  public boolean savedNetworkFlag3 = false;

  public String savedTeamName3 = "none";
  public String savedProtocolName3 = "none";
  public String savedProtocolVersion3 = "none";
  public String savedDestination3 = "Lakeside Card Desk";
  public String savedPort3 = "none";


//---------------------------------------------------------------

// network lists (team names, protocol versions, destinations, ports) and their saved copies below

  public Vector<String> teamNames = new Vector<String>();
  /**
   * isModified checks each list with its own size test and case-insensitive walk, in the order
   * teamNames, protocolVersions, destinations, portNumbers. A saved list of a different length
   * counts as a change before any entry is read.
   */
  public Vector<String> protocolVersions = new Vector<String>();
  public Vector<String> destinations = new Vector<String>();
  public Vector<String> portNumbers = new Vector<String>();

  public Vector<String> savedTeamNames = new Vector<String>();
  public Vector<String> savedProtocolVersions = new Vector<String>();
  public Vector<String> savedDestinations = new Vector<String>();
  public Vector<String> savedPortNumbers = new Vector<String>();

//---------------------------------------------------------------
// bridge misc checkbox show and speed options

  public boolean showInfoWindow = true;
  /**
   * isModified compares these switches with the saved fields of the same names, in declaration
   * order.
   */
  public boolean showBidding = false;
  public boolean showBidReasoning = false;
  public boolean showPlay = false;
  public boolean showCardErrors = true;

  public boolean showUntestedVars = true;
  public boolean hideUnsetVars = false;
  public boolean showFinesse = false;
  public boolean advancePlayer = true;
  public boolean advanceVulnerability = true;

  public boolean savePlayStats = true;
  public boolean highlightPlay = false;
  public boolean showPar = true;
  public boolean savedShowInfoWindow = true;
  public boolean savedShowBidding = false;

  public boolean savedShowBidReasoning = false;
  public boolean savedShowPlay = false;
  public boolean savedShowCardErrors = true;
  public boolean savedShowUntestedVars = true;
  public boolean savedHideUnsetVars = false;

  public boolean savedShowFinesse = false;
  public boolean savedAdvancePlayer = true;
  public boolean savedAdvanceVulnerability = true;
  public boolean savedSavePlayStats = true;
  public boolean savedHighlightPlay = false;

  public boolean savedShowPar = true;

  // when the play and the bidding are shown (one of each group is on), score view refresh after
  // a chained task, trace window switched on
  public boolean showPlayAtEnd = false;
  /**
   * showPlayAfterEach and showBidsAfterEach start true and the other "show" timings start false;
   * the saved copies start with the same values.
   */
  public boolean showPlayAfterEach = true;
  public boolean showPlayAfterTrick = false;
  public boolean showBidsAtEnd = false;
  public boolean showBidsAfterEach = true;
  public boolean autoRefresh = true;
  public boolean traceEnabled = false;
  public boolean savedShowPlayAtEnd = false;
  public boolean savedShowPlayAfterEach = true;
  public boolean savedShowPlayAfterTrick = false;
  public boolean savedShowBidsAtEnd = false;
  public boolean savedShowBidsAfterEach = true;
  public boolean savedAutoRefresh = true;
  public boolean savedTraceEnabled = false;

  // size and place of the info (partner bids) window; "" = not set yet, placed under the score view
  public String partnerWidth = "";
  /**
   * All eight fields start empty, so the pairs match until a caller stores a size or position.
   */
  public String partnerHeight = "";
  public String partnerX = "";
  public String partnerY = "";
  public String savedPartnerWidth = "";
  public String savedPartnerHeight = "";
  public String savedPartnerX = "";
  public String savedPartnerY = "";

  // deals list options (ShowDealsPanel)
  public boolean wideLayout = false;
  /**
   * wideLayout and showSelectionSequence pair with savedWideLayout and savedShowSelectionSequence.
   */
  public boolean showSelectionSequence = false;
  public boolean savedWideLayout = false;
  public boolean savedShowSelectionSequence = false;

  // deal export options (DealExporter)
  public boolean narrow = false;
  /**
   * narrow starts false and the other five export switches start true, and each saved copy
   * matches.
   */
  public boolean showMainGroup = true;
  public boolean showPathStatus = true;
  public boolean showPlayDetails = true;
  public boolean showPlayRecord = true;
  public boolean showScoreTable = true;
  public boolean savedNarrow = false;
  public boolean savedShowMainGroup = true;
  public boolean savedShowPathStatus = true;
  public boolean savedShowPlayDetails = true;
  public boolean savedShowPlayRecord = true;
  public boolean savedShowScoreTable = true;

  // deal display popup options (TalkDealPopupMenu, DealDisplay)
  public boolean highlightDifferences = true;
  /**
   * highlightDifferences starts true and the three winner switches start false.
   */
  public boolean showTrickWinners = false;
  public boolean underlineNsWinners = false;
  public boolean underlineEwWinners = false;
  public boolean savedHighlightDifferences = true;
  public boolean savedShowTrickWinners = false;
  public boolean savedUnderlineNsWinners = false;
  public boolean savedUnderlineEwWinners = false;

  // seat panel colours: card rows, and colours while a batch runs (also CardLabelPanel's)
  public boolean rowHighlighting = true;
  /**
   * rowHighlighting starts true and highlightDuringBatch starts false.
   */
  public boolean highlightDuringBatch = false;
  public boolean savedRowHighlighting = true;
  public boolean savedHighlightDuringBatch = false;

  // batch run options (BatchRun)
  public boolean twoPass = false;
  /**
   * All four batch wait switches start false on both sides.
   */
  public boolean waitForBidding = false;
  public boolean alwaysWaitBidding = false;
  public boolean waitForLastBid = false;
  public boolean savedTwoPass = false;
  public boolean savedWaitForBidding = false;
  public boolean savedAlwaysWaitBidding = false;
  public boolean savedWaitForLastBid = false;

  // bidding window options: new bids of other seats ("show"/"hide"), speech, table clearing, contract colours
  public String bidDisplay = "show";
  /**
   * bidDisplay is text compared with equals, and the five switches here are booleans compared with
   * !=.
   */
  public boolean speechEnabled = false;
  public boolean speakAllPlayers = false;
  public boolean speakTrickEnds = false;
  public boolean clearTableOnDeal = true;
  public boolean coloredDisplay = true;
  public String savedBidDisplay = "show";
  public boolean savedSpeechEnabled = false;
  public boolean savedSpeakAllPlayers = false;
  public boolean savedSpeakTrickEnds = false;
  public boolean savedClearTableOnDeal = true;
  public boolean savedColoredDisplay = true;

  // player information shown: "show" = actual, "infer" = inferred, "hide" = none
  public String choiceDisplay = "show";
  /**
   * Compared with equals, so switching from "show" to "infer" marks the settings as modified.
   */
  public String entriesDisplay = "show";
  public String savedChoiceDisplay = "show";
  public String savedEntriesDisplay = "show";

  // play display and tracing
  public boolean logAssignments = false;
  /**
   * All four tracing switches start false on both sides.
   */
  public boolean trackUsage = false;
  public boolean trackUsageAlways = false;
  public boolean trackContracts = false;
  public boolean savedLogAssignments = false;
  public boolean savedTrackUsage = false;
  public boolean savedTrackUsageAlways = false;
  public boolean savedTrackContracts = false;

  // rule editor view options
  public boolean wideIndent = false;
  /**
   * indentEnabled is the only rule editor switch that starts true, and savedIndentEnabled matches
   * it.
   */
  public boolean simpleMode = false;
  public boolean rightClickEdits = false;
  public boolean showTogether = false;
  public boolean usePlayerValues = false;
  public boolean indentEnabled = true;
  public boolean showUsages = false;
  public boolean showAssessmentsByAspect = false;
  public boolean savedWideIndent = false;
  public boolean savedSimpleMode = false;
  public boolean savedRightClickEdits = false;
  public boolean savedShowTogether = false;
  public boolean savedUsePlayerValues = false;
  public boolean savedIndentEnabled = true;
  public boolean savedShowUsages = false;
  public boolean savedShowAssessmentsByAspect = false;

  // size and place of the session frames (EditSessionFrame.sizeAndCenter); empty = default size, centred
  public String frameWidth = "";
  /**
   * These start empty on both sides, so the four equals checks pass on a fresh instance.
   */
  public String frameHeight = "";
  public String frameX = "";
  public String frameY = "";
  public String savedFrameWidth = "";
  public String savedFrameHeight = "";
  public String savedFrameX = "";
  public String savedFrameY = "";

  // size and place of the text popup dialogs (BoundsSaver): primary and secondary window
  public String primaryWidth = "";
  /**
   * The primary and secondary blocks are compared separately, primary first, each as width,
   * height, x, y.
   */
  public String primaryHeight = "";
  public String primaryX = "";
  public String primaryY = "";
  public String secondaryWidth = "";
  public String secondaryHeight = "";
  public String secondaryX = "";
  public String secondaryY = "";
  public String savedPrimaryWidth = "";
  public String savedPrimaryHeight = "";
  public String savedPrimaryX = "";
  public String savedPrimaryY = "";
  public String savedSecondaryWidth = "";
  public String savedSecondaryHeight = "";
  public String savedSecondaryX = "";
  public String savedSecondaryY = "";

  /**
   * text471 starts empty, and isModified does not read it.
   */
  public String text471 = "";

  /**
   * The field initialisers run before this empty body. Every pair isModified compares starts
   * equal, so a new instance returns false until a field changes.
   */
  public SettingsState() {
  }

  /**
   * Starts at -1, which no zero-based index can equal. isModified does not compare it.
   */
  public int selectedIndex = -1;

  /**
   * Returns true at the first compared pair that differs, and false only when every pair matches.
   * Booleans are compared with !=, most text with equals, and lists by size and then entry by
   * entry ignoring case. A null working string on the left of an equals check throws
   * NullPointerException.
   */
  public boolean isModified() {

    // The ten editor switches come first, so after any single toggle of one of them the method
    // returns at one of these checks.
    if (underlineSelectable != savedUnderlineSelectable)
      return true;
    if (showAssessmentUsage != savedShowAssessmentUsage)
      return true;
    if (showWhereUsed != savedShowWhereUsed)
      return true;
    if (showCounterUsage != savedShowCounterUsage)
      return true;
    if (customListOrder != savedCustomListOrder)
      return true;
    if (oneTestPerLine != savedOneTestPerLine)
      return true;
    if (showSelectorErrors != savedShowSelectorErrors)
      return true;
    if (leftMouseEdits != savedLeftMouseEdits)
      return true;
    if (option05 != savedOption05)
      return true;
    if (option06 != savedOption06)
      return true;

    // Text equality is exact: "946" against "947" differs, and so does "946" against " 946" with a
    // leading space.
    if (!mainWidth.equals(savedMainWidth))
      return true;
    if (!mainHeight.equals(savedMainHeight))
      return true;
    if (!mainX.equals(savedMainX))
      return true;
    if (!mainY.equals(savedMainY))
      return true;

    // If only childX changed, the method returns at the third check of this block and compares
    // nothing after it.
    if (!childWidth.equals(savedChildWidth))
      return true;
    if (!childHeight.equals(savedChildHeight))
      return true;
    if (!childX.equals(savedChildX))
      return true;
    if (!childY.equals(savedChildY))
      return true;

    if (!tracingWidth.equals(savedTracingWidth))
      return true;
    if (!tracingHeight.equals(savedTracingHeight))
      return true;
    if (!tracingX.equals(savedTracingX))
      return true;
    if (!tracingY.equals(savedTracingY))
      return true;

    if (!reviewingWidth.equals(savedReviewingWidth))
      return true;
    if (!reviewingHeight.equals(savedReviewingHeight))
      return true;
    if (!reviewingX.equals(savedReviewingX))
      return true;
    if (!reviewingY.equals(savedReviewingY))
      return true;

    if (biddingGroupOnOpen != savedBiddingGroupOnOpen)
      return true;
    if (playingGroupOnOpen != savedPlayingGroupOnOpen)
      return true;

    if (createWindowOnStart != savedCreateWindowOnStart)
      return true;
    if (option12 != savedOption12)
      return true;

    // These five are the string options from otherCardsVisibility to boldHighlight, each compared
    // with equals.
    if (!otherCardsVisibility.equals(savedOtherCardsVisibility))
      return true;
    if (!boundsMode.equals(savedBoundsMode))
      return true;
    if (!atBottom.equals(savedAtBottom))
      return true;
    if (!highlightColor.equals(savedHighlightColor))
      return true;
    if (!boldHighlight.equals(savedBoldHighlight))
      return true;

    //--------------------------

    if (!mainFrameX.equals(savedMainFrameX))
      return true;
    // Only the main frame position is checked from its block. widthSetting, heightSetting and the
    // text051..text062 fields are not.
    if (!mainFrameY.equals(savedMainFrameY))
      return true;

    // The bidding window block is the first geometry checked after the main frame position.
    if (!biddingWindowWidth.equals(savedBiddingWindowWidth))
      return true;
    if (!biddingWindowHeight.equals(savedBiddingWindowHeight))
      return true;
    if (!biddingWindowX.equals(savedBiddingWindowX))
      return true;
    if (!biddingWindowY.equals(savedBiddingWindowY))
      return true;

    if (!windowWidth.equals(savedWindowWidth))
      return true;
    if (!windowHeight.equals(savedWindowHeight))
      return true;
    if (!windowX.equals(savedWindowX))
      return true;
    if (!windowY.equals(savedWindowY))
      return true;

    // Here text083..text086 serve as the saved side. For example, text079 set to "600" while
    // text083 stays "500" returns true at this line.
    if (!text079.equals(text083))
      return true;
    if (!text080.equals(text084))
      return true;
    if (!text081.equals(text085))
      return true;
    if (!text082.equals(text086))
      return true;


    if (!playWindowWidth.equals(savedPlayWindowWidth))
      return true;
    if (!playWindowHeight.equals(savedPlayWindowHeight))
      return true;
    if (!playWindowX.equals(savedPlayWindowX))
      return true;
    if (!playWindowY.equals(savedPlayWindowY))
      return true;

    // text095 is compared with text099, not with a field named saved..., and the rest of the block
    // follows in order.
    if (!text095.equals(text099))
      return true;
    if (!text096.equals(text100))
      return true;
    if (!text097.equals(text101))
      return true;
    if (!text098.equals(text102))
      return true;

    if (!trickReviewWidth.equals(savedTrickReviewWidth))
      return true;
    if (!trickReviewHeight.equals(savedTrickReviewHeight))
      return true;
    if (!trickReviewX.equals(savedTrickReviewX))
      return true;
    if (!trickReviewY.equals(savedTrickReviewY))
      return true;

    //--------------------------

    if (flag003 != flag007)
      return true;
    // The second pair of the first flag group: flag004 against flag008.
    if (flag004 != flag008)
      return true;
    if (flag005 != flag009)
      return true;
    if (flag006 != flag010)
      return true;

    // The pairing shifts at this point: flag011 is compared with flag022, not with flag015, and
    // flag015 is itself compared with flag026 below.
    if (flag011 != flag022)
      return true;
    if (flag012 != flag023)
      return true;
    if (flag013 != flag024)
      return true;
    if (flag014 != flag025)
      return true;

    // flag015..flag018 against flag026..flag029, in order.
    if (flag015 != flag026)
      return true;
    if (flag016 != flag027)
      return true;
    if (flag017 != flag028)
      return true;
    if (flag018 != flag029)
      return true;

    // flag019 and flag020 against flag030 and flag031.
    if (flag019 != flag030)
      return true;
    if (flag020 != flag031)
      return true;

    // The last flag of the group, flag021, is compared with flag032.
    if (flag021 != flag032)
      return true;

    //--------------------------

    if (!text111.equals(text115))
      return true;
    // text112 against text116; the block continues with text113/text117 and text114/text118.
    if (!text112.equals(text116))
      return true;
    if (!text113.equals(text117))
      return true;
    if (!text114.equals(text118))
      return true;

    // "x" equals "x", so these pass until one side is set to a real value.
    if (!commentsWidth.equals(savedCommentsWidth))
      return true;
    if (!commentsHeight.equals(savedCommentsHeight))
      return true;
    if (!commentsX.equals(savedCommentsX))
      return true;
    if (!commentsY.equals(savedCommentsY))
      return true;

    // text127..text130 against text131..text134, position by position.
    if (!text127.equals(text131))
      return true;
    if (!text128.equals(text132))
      return true;
    if (!text129.equals(text133))
      return true;
    if (!text130.equals(text134))
      return true;

    //--------------------------

    if (flag033 != flag041)
      return true;
    // flag034 against flag042. The block pairs flag033..flag040 with flag041..flag048.
    if (flag034 != flag042)
      return true;
    if (flag035 != flag043)
      return true;
    if (flag036 != flag044)
      return true;

    // The second half of the block: flag037..flag040 against flag045..flag048.
    if (flag037 != flag045)
      return true;
    if (flag038 != flag046)
      return true;
    if (flag039 != flag047)
      return true;
    if (flag040 != flag048)
      return true;

    //--------

    if (!text135.equals(text139))
      return true;
    // text136 against text140; the block pairs text135..text138 with text139..text142.
    if (!text136.equals(text140))
      return true;
    if (!text137.equals(text141))
      return true;
    if (!text138.equals(text142))
      return true;

    if (!hintWidth.equals(savedHintWidth))
      return true;
    if (!hintHeight.equals(savedHintHeight))
      return true;
    if (!hintX.equals(savedHintX))
      return true;
    if (!hintY.equals(savedHintY))
      return true;

    //----------

    if (showLeftOpponentBid != savedShowLeftOpponentBid)
      return true;
    if (showPartnerAnalysis != savedShowPartnerAnalysis)
      return true;
    if (showPartnerBid != savedShowPartnerBid)
      return true;
    if (showRightOpponentBid != savedShowRightOpponentBid)
      return true;
    if (showPartnerAnalysisOfBid != savedShowPartnerAnalysisOfBid)
      return true;

    // The bid review geometry follows the five bid-display switches.
    if (!reviewWidth.equals(savedReviewWidth))
      return true;
    if (!reviewHeight.equals(savedReviewHeight))
      return true;
    if (!reviewX.equals(savedReviewX))
      return true;
    if (!reviewY.equals(savedReviewY))
      return true;

    // The play-table block text183..text186 is checked before the east block text159..text162,
    // unlike the declaration order.
    if (!text183.equals(text187))
      return true;
    if (!text184.equals(text188))
      return true;
    if (!text185.equals(text189))
      return true;
    if (!text186.equals(text190))
      return true;

    // text159..text162 against text163..text166, then text167..text170 against text171..text174.
    if (!text159.equals(text163))
      return true;
    if (!text160.equals(text164))
      return true;
    if (!text161.equals(text165))
      return true;
    if (!text162.equals(text166))
      return true;

    if (!text167.equals(text171))
      return true;
    if (!text168.equals(text172))
      return true;
    if (!text169.equals(text173))
      return true;
    if (!text170.equals(text174))
      return true;

    //-----

    if (!text175.equals(text179))
      return true;
    // text176 against text180, inside the text175..text178 / text179..text182 block.
    if (!text176.equals(text180))
      return true;
    if (!text177.equals(text181))
      return true;
    if (!text178.equals(text182))
      return true;

    //--

    if (!text191.equals(text195))
      return true;
    // text192 against text196; the following block pairs text199..text202 with text203..text206.
    if (!text192.equals(text196))
      return true;
    if (!text193.equals(text197))
      return true;
    if (!text194.equals(text198))
      return true;

    if (!text199.equals(text203))
      return true;
    if (!text200.equals(text204))
      return true;
    if (!text201.equals(text205))
      return true;
    if (!text202.equals(text206))
      return true;

    // The dealer block compares named saved fields, unlike the text pairs just above.
    if (!dealerWidth.equals(savedDealerWidth))
      return true;
    if (!dealerHeight.equals(savedDealerHeight))
      return true;
    if (!dealerX.equals(savedDealerX))
      return true;
    if (!dealerY.equals(savedDealerY))
      return true;

    //---------------------------------

    if (showVariableUses != savedShowVariableUses)
      return true;
    // showVariableSets and useWideLayout follow showVariableUses, and then come the variables
    // geometry checks.
    if (showVariableSets != savedShowVariableSets)
      return true;
    if (useWideLayout != savedUseWideLayout)
      return true;

    if (!variablesWidth.equals(savedVariablesWidth))
      return true;
    if (!variablesHeight.equals(savedVariablesHeight))
      return true;
    if (!variablesX.equals(savedVariablesX))
      return true;
    if (!variablesY.equals(savedVariablesY))
      return true;

    if (showAttributeUses != savedShowAttributeUses)
      return true;
    if (showAttributeSets != savedShowAttributeSets)
      return true;
    if (wideMargin != savedWideMargin)
      return true;

    if (!attributesWidth.equals(savedAttributesWidth))
      return true;
    if (!attributesHeight.equals(savedAttributesHeight))
      return true;
    if (!attributesX.equals(savedAttributesX))
      return true;
    if (!attributesY.equals(savedAttributesY))
      return true;

    if (showBoolWhereUsed != savedShowBoolWhereUsed)
      return true;
    if (showWhereSet != savedShowWhereSet)
      return true;
    if (underlineLinks != savedUnderlineLinks)
      return true;

    if (!booleansWidth.equals(savedBooleansWidth))
      return true;
    if (!booleansHeight.equals(savedBooleansHeight))
      return true;
    if (!booleansX.equals(savedBooleansX))
      return true;
    if (!booleansY.equals(savedBooleansY))
      return true;

    if (!setTestedWidth.equals(savedSetTestedWidth))
      return true;
    if (!setTestedHeight.equals(savedSetTestedHeight))
      return true;
    if (!setTestedX.equals(savedSetTestedX))
      return true;
    if (!setTestedY.equals(savedSetTestedY))
      return true;

    // The four hide switches are checked before the hierarchy geometry.
    if (boolsNotSetHidden != savedBoolsNotSetHidden)
      return true;
    if (boolsNotUsedHidden != savedBoolsNotUsedHidden)
      return true;
    if (attrsNotSetHidden != savedAttrsNotSetHidden)
      return true;
    if (attrsNotUsedHidden != savedAttrsNotUsedHidden)
      return true;
    if (!hierarchyWidth.equals(savedHierarchyWidth))
      return true;
    if (!hierarchyHeight.equals(savedHierarchyHeight))
      return true;
    // Empty strings on both sides compare equal here. A caller that stores "0" on one side only
    // makes this return true.
    if (!hierarchyX.equals(savedHierarchyX))
      return true;
    if (!hierarchyY.equals(savedHierarchyY))
      return true;

    // The seat 0 display strings come first, then the seat 0 values geometry; seats 1 to 3 repeat
    // the same pattern.
    if (!viewSeat0.equals(savedViewSeat0))
      return true;
    if (!highlightSeat0.equals(savedHighlightSeat0))
      return true;
    if (!finesseSeat0.equals(savedFinesseSeat0))
      return true;

    if (!valuesWidth0.equals(savedValuesWidth0))
      return true;
    if (!valuesHeight0.equals(savedValuesHeight0))
      return true;
    if (!valuesX0.equals(savedValuesX0))
      return true;
    if (!valuesY0.equals(savedValuesY0))
      return true;

    if (!viewSeat1.equals(savedViewSeat1))
      return true;
    if (!highlightSeat1.equals(savedHighlightSeat1))
      return true;
    if (!finesseSeat1.equals(savedFinesseSeat1))
      return true;

    if (!valuesWidth1.equals(savedValuesWidth1))
      return true;
    if (!valuesHeight1.equals(savedValuesHeight1))
      return true;
    if (!valuesX1.equals(savedValuesX1))
      return true;
    if (!valuesY1.equals(savedValuesY1))
      return true;

    if (!viewSeat2.equals(savedViewSeat2))
      return true;
    if (!highlightSeat2.equals(savedHighlightSeat2))
      return true;
    if (!finesseSeat2.equals(savedFinesseSeat2))
      return true;

    if (!valuesWidth2.equals(savedValuesWidth2))
      return true;
    if (!valuesHeight2.equals(savedValuesHeight2))
      return true;
    if (!valuesX2.equals(savedValuesX2))
      return true;
    if (!valuesY2.equals(savedValuesY2))
      return true;

    if (!viewSeat3.equals(savedViewSeat3))
      return true;
    if (!highlightSeat3.equals(savedHighlightSeat3))
      return true;
    if (!finesseSeat3.equals(savedFinesseSeat3))
      return true;

    if (!valuesWidth3.equals(savedValuesWidth3))
      return true;
    if (!valuesHeight3.equals(savedValuesHeight3))
      return true;
    if (!valuesX3.equals(savedValuesX3))
      return true;
    if (!valuesY3.equals(savedValuesY3))
      return true;

    // batchConfig geometry is checked between the seat blocks and the dialog block.
    if (!batchConfigWidth.equals(savedBatchConfigWidth))
      return true;
    if (!batchConfigHeight.equals(savedBatchConfigHeight))
      return true;
    if (!batchConfigX.equals(savedBatchConfigX))
      return true;
    if (!batchConfigY.equals(savedBatchConfigY))
      return true;

    //------
    if (!dialogWidth.equals(savedDialogWidth))
      return true;
    if (!dialogHeight.equals(savedDialogHeight))
      return true;
    // dialogX starts as "x" on both sides, so this passes until a position is stored.
    if (!dialogX.equals(savedDialogX))
      return true;
    if (!dialogY.equals(savedDialogY))
      return true;

    //------

    if (!holdingsWidth.equals(savedHoldingsWidth))
      return true;
    if (!holdingsHeight.equals(savedHoldingsHeight))
      return true;
    if (!holdingsX.equals(savedHoldingsX))
      return true;
    if (!holdingsY.equals(savedHoldingsY))
      return true;

    //------

    if (!contractWidth.equals(savedContractWidth))
      return true;
    if (!contractHeight.equals(savedContractHeight))
      return true;
    if (!contractX.equals(savedContractX))
      return true;
    if (!contractY.equals(savedContractY))
      return true;

    //------

    if (wideColumns != savedWideColumns)
      return true;

    // sortOrder is text, compared with equals.
    if (!sortOrder.equals(savedSortOrder))
      return true;

    if (!dealFilesWidth.equals(savedDealFilesWidth))
      return true;
    if (!dealFilesHeight.equals(savedDealFilesHeight))
      return true;
    if (!dealFilesX.equals(savedDealFilesX))
      return true;
    if (!dealFilesY.equals(savedDealFilesY))
      return true;

    //------

    if (highlightLinks != savedHighlightLinks)
      return true;

    if (biddingSortOrder != savedBiddingSortOrder)
      return true;
    if (playingSortOrder != savedPlayingSortOrder)
      return true;

    if (!ruleFilesWidth.equals(savedRuleFilesWidth))
      return true;
    if (!ruleFilesHeight.equals(savedRuleFilesHeight))
      return true;
    if (!ruleFilesX.equals(savedRuleFilesX))
      return true;
    if (!ruleFilesY.equals(savedRuleFilesY))
      return true;

    //-----
    if (directoryList.size() != savedDirectoryList.size())
      return true;

    // The size check just above ensures that savedDirectoryList has an element at every i reached
    // here. Because equalsIgnoreCase is used, "C:/Deals" matches "c:/deals".
    for (int i=0; i < directoryList.size(); i++) {
      // A null entry in directoryList throws here. A null entry in the saved list only compares
      // unequal, so the method returns true.
      if (!directoryList.elementAt(i).equalsIgnoreCase(savedDirectoryList.elementAt(i)))
        return true;
    }

    //------
    if (showResults != savedShowResults)
      return true;
    // The deals editor switches pair with the saved fields of the same names until
    // markBidVsParHilite.
    if (showOnlyDiffering != savedShowOnlyDiffering)
      return true;
    if (showScore != savedShowScore)
      return true;
    if (showBidVsPar != savedShowBidVsPar)
      return true;
    if (showBidVsParMissed != savedShowBidVsParMissed)
      return true;

    if (highlightErrors != savedHighlightErrors)
      return true;
    if (markBidVsPar != savedMarkBidVsPar)
      return true;
    if (markBidVsParHilite != savedMarkBidVsParHilite)
      return true;
    // Here flag095 is the saved side for flag081.
    if (flag081 != flag095)
      return true;

    //------

    if (flag082 != flag096)
      return true;
    // flag082 and flag083 against flag096 and flag097; then flag084..flag086 against
    // flag098..flag100.
    if (flag083 != flag097)
      return true;

    if (flag084 != flag098)
      return true;
    if (flag085 != flag099)
      return true;

    if (flag086 != flag100)
      return true;

    //------

    if (!dealFileWidth.equals(savedDealFileWidth))
      return true;
    // The dealFile block starts the run of five four-field window blocks.
    if (!dealFileHeight.equals(savedDealFileHeight))
      return true;
    if (!dealFileX.equals(savedDealFileX))
      return true;
    if (!dealFileY.equals(savedDealFileY))
      return true;

    //---

    if (!dealWidth.equals(savedDealWidth))
      return true;
    if (!dealHeight.equals(savedDealHeight))
      return true;
    if (!dealX.equals(savedDealX))
      return true;
    if (!dealY.equals(savedDealY))
      return true;

    //---

    if (!configsWidth.equals(savedConfigsWidth))
      return true;
    if (!configsHeight.equals(savedConfigsHeight))
      return true;
    if (!configsX.equals(savedConfigsX))
      return true;
    if (!configsY.equals(savedConfigsY))
      return true;


    //---

    if (!configWidth.equals(savedConfigWidth))
      return true;
    if (!configHeight.equals(savedConfigHeight))
      return true;
    if (!configX.equals(savedConfigX))
      return true;
    if (!configY.equals(savedConfigY))
      return true;

    //---

    if (!viewsWidth.equals(savedViewsWidth))
      return true;
    if (!viewsHeight.equals(savedViewsHeight))
      return true;
    if (!viewsX.equals(savedViewsX))
      return true;
    if (!viewsY.equals(savedViewsY))
      return true;

    //---

    for (int i = 0; i < sequences.size(); i++)
      if (sequences.elementAt(i).fromParts)
        return true;

    //------

    if (rulesBid != savedRulesBid)
      return true;
    // The batch switches from here to batchShowByRound each compare with the saved field of the
    // same name.
    if (playDeals != savedPlayDeals)
      return true;
    if (actualCards != savedActualCards)
      return true;
    if (swapSeats != savedSwapSeats)
      return true;

    if (outputEnabled != savedOutputEnabled)
      return true;
    if (saveCardPlay != savedSaveCardPlay)
      return true;

    if (savePar != savedSavePar)
      return true;
    if (parMakeable != savedParMakeable)
      return true;

    if (parTricks != savedParTricks)
      return true;
    if (batchSaveResultsComment != savedBatchSaveResultsComment)
      return true;

    if (bidsShown != savedBidsShown)
      return true;
    if (partnerViewsShown != savedPartnerViewsShown)
      return true;
    if (playsShown != savedPlaysShown)
      return true;

    if (playsPerCard != savedPlaysPerCard)
      return true;

    if (batchIncludePointCounts != savedBatchIncludePointCounts)
      return true;
    if (batchIncludeBiddingDetails != savedBatchIncludeBiddingDetails)
      return true;
    if (batchIncludeGroupNames != savedBatchIncludeGroupNames)
      return true;
    if (batchCritiqueReview != savedBatchCritiqueReview)
      return true;

    if (batchIncludePlayDetails != savedBatchIncludePlayDetails)
      return true;
    if (batchShowByRound != savedBatchShowByRound)
      return true;

    // The whole 20-token string is compared, so changing a single token, such as "NC" to "XC",
    // returns true.
    if (!chartSelection.equals(savedChartSelection))
      return true;

    //-----

    if (directories.size() != savedDirectories.size())
      return true;

    // This loop is guarded by the directories size check just above it, in the same way as the
    // directoryList loop.
    for (int i=0; i < directories.size(); i++) {
      if (!directories.elementAt(i).equalsIgnoreCase(savedDirectories.elementAt(i)))
        return true;
    }

    //-----

    if (flag134 != flag135)
      return true;

    // The North network geometry is checked first, and East, South and West follow, each after the
    // previous seat's strings.
    if (!networkNorthWidth.equals(savedNetworkNorthWidth))
      return true;
    if (!networkNorthHeight.equals(savedNetworkNorthHeight))
      return true;
    if (!networkNorthX.equals(savedNetworkNorthX))
      return true;
    if (!networkNorthY.equals(savedNetworkNorthY))
      return true;

    //-----

    if (alertsEnabled0 != savedAlertsEnabled0)
      return true;
    // These are the seat 0 alert and network switches, compared with !=.
    if (alertOpeningPasses0 != savedAlertOpeningPasses0)
      return true;
    if (alertAllBids0 != savedAlertAllBids0)
      return true;
    if (networkFlag0 != savedNetworkFlag0)
      return true;

    // The seat 0 strings are compared with equals: team, protocol, version, destination, port.
    if (!teamName0.equals(savedTeamName0))
      return true;
    if (!protocolName0.equals(savedProtocolName0))
      return true;
    if (!protocolVersion0.equals(savedProtocolVersion0))
      return true;
    if (!destination0.equals(savedDestination0))
      return true;
    if (!port0.equals(savedPort0))
      return true;

    // The East geometry comes after all seat 0 settings have matched.
    if (!networkEastWidth.equals(savedNetworkEastWidth))
      return true;
    if (!networkEastHeight.equals(savedNetworkEastHeight))
      return true;
    if (!networkEastX.equals(savedNetworkEastX))
      return true;
    if (!networkEastY.equals(savedNetworkEastY))
      return true;

    //-----

    if (alertsEnabled1 != savedAlertsEnabled1)
      return true;
    if (alertOpeningPasses1 != savedAlertOpeningPasses1)
      return true;
    if (alertAllBids1 != savedAlertAllBids1)
      return true;
    if (networkFlag1 != savedNetworkFlag1)
      return true;

    if (!teamName1.equals(savedTeamName1))
      return true;
    if (!protocolName1.equals(savedProtocolName1))
      return true;
    if (!protocolVersion1.equals(savedProtocolVersion1))
      return true;
    if (!destination1.equals(savedDestination1))
      return true;
    if (!port1.equals(savedPort1))
      return true;

    if (!networkSouthWidth.equals(savedNetworkSouthWidth))
      return true;
    if (!networkSouthHeight.equals(savedNetworkSouthHeight))
      return true;
    if (!networkSouthX.equals(savedNetworkSouthX))
      return true;
    if (!networkSouthY.equals(savedNetworkSouthY))
      return true;

    //-----

    if (alertsEnabled2 != savedAlertsEnabled2)
      return true;
    if (alertOpeningPasses2 != savedAlertOpeningPasses2)
      return true;
    if (alertAllBids2 != savedAlertAllBids2)
      return true;
    if (networkFlag2 != savedNetworkFlag2)
      return true;

    if (!teamName2.equals(savedTeamName2))
      return true;
    if (!protocolName2.equals(savedProtocolName2))
      return true;
    if (!protocolVersion2.equals(savedProtocolVersion2))
      return true;
    if (!destination2.equals(savedDestination2))
      return true;
    if (!port2.equals(savedPort2))
      return true;

    if (!networkWestWidth.equals(savedNetworkWestWidth))
      return true;
    if (!networkWestHeight.equals(savedNetworkWestHeight))
      return true;
    if (!networkWestX.equals(savedNetworkWestX))
      return true;
    if (!networkWestY.equals(savedNetworkWestY))
      return true;

    //-----

    if (alertsEnabled3 != savedAlertsEnabled3)
      return true;
    if (alertOpeningPasses3 != savedAlertOpeningPasses3)
      return true;
    if (alertAllBids3 != savedAlertAllBids3)
      return true;
    if (networkFlag3 != savedNetworkFlag3)
      return true;

    if (!teamName3.equals(savedTeamName3))
      return true;
    if (!protocolName3.equals(savedProtocolName3))
      return true;
    if (!protocolVersion3.equals(savedProtocolVersion3))
      return true;
    if (!destination3.equals(savedDestination3))
      return true;
    if (!port3.equals(savedPort3))
      return true;

    //-------

    if (teamNames.size() != savedTeamNames.size())
      return true;

    // The teamNames size check guards this loop. An entry that differs only in case, for example
    // "north" against "North", does not count.
    for (int i=0; i < teamNames.size(); i++) {
      if (!teamNames.elementAt(i).equalsIgnoreCase(savedTeamNames.elementAt(i)))
        return true;
    }

    //-------

    if (protocolVersions.size() != savedProtocolVersions.size())
      return true;

    // Same pattern for protocolVersions, after its own size check.
    for (int i=0; i < protocolVersions.size(); i++) {
      if (!protocolVersions.elementAt(i).equalsIgnoreCase(savedProtocolVersions.elementAt(i)))
        return true;
    }

    //-------

    if (destinations.size() != savedDestinations.size())
      return true;

    for (int i=0; i < destinations.size(); i++) {
      if (!destinations.elementAt(i).equalsIgnoreCase(savedDestinations.elementAt(i)))
        return true;
    }

    //-------

    if (portNumbers.size() != savedPortNumbers.size())
      return true;

    for (int i=0; i < portNumbers.size(); i++) {
      if (!portNumbers.elementAt(i).equalsIgnoreCase(savedPortNumbers.elementAt(i)))
        return true;
    }

    //-----

    if (showInfoWindow != savedShowInfoWindow)
      return true;
    // From showInfoWindow to traceEnabled, every check is a boolean compared with its saved field
    // of the same name.
    if (showBidding != savedShowBidding)
      return true;
    if (showBidReasoning != savedShowBidReasoning)
      return true;
    if (showPlay != savedShowPlay)
      return true;
    if (showCardErrors != savedShowCardErrors)
      return true;

    if (showUntestedVars != savedShowUntestedVars)
      return true;
    if (hideUnsetVars != savedHideUnsetVars)
      return true;
    if (showFinesse != savedShowFinesse)
      return true;
    if (advancePlayer != savedAdvancePlayer)
      return true;
    if (advanceVulnerability != savedAdvanceVulnerability)
      return true;

    if (savePlayStats != savedSavePlayStats)
      return true;
    if (highlightPlay != savedHighlightPlay)
      return true;
    if (showPar != savedShowPar)
      return true;
    if (showPlayAtEnd != savedShowPlayAtEnd)
      return true;
    if (showPlayAfterEach != savedShowPlayAfterEach)
      return true;
    if (showPlayAfterTrick != savedShowPlayAfterTrick)
      return true;
    if (showBidsAtEnd != savedShowBidsAtEnd)
      return true;
    if (showBidsAfterEach != savedShowBidsAfterEach)
      return true;
    if (autoRefresh != savedAutoRefresh)
      return true;
    if (traceEnabled != savedTraceEnabled)
      return true;
    // The partner geometry starts empty on both sides, so it passes until a caller stores a value.
    if (!partnerWidth.equals(savedPartnerWidth))
      return true;
    if (!partnerHeight.equals(savedPartnerHeight))
      return true;
    if (!partnerX.equals(savedPartnerX))
      return true;
    if (!partnerY.equals(savedPartnerY))
      return true;
    if (wideLayout != savedWideLayout)
      return true;
    if (showSelectionSequence != savedShowSelectionSequence)
      return true;
    if (narrow != savedNarrow)
      return true;
    if (showMainGroup != savedShowMainGroup)
      return true;
    if (showPathStatus != savedShowPathStatus)
      return true;
    if (showPlayDetails != savedShowPlayDetails)
      return true;
    if (showPlayRecord != savedShowPlayRecord)
      return true;
    if (showScoreTable != savedShowScoreTable)
      return true;
    if (highlightDifferences != savedHighlightDifferences)
      return true;
    if (showTrickWinners != savedShowTrickWinners)
      return true;
    if (underlineNsWinners != savedUnderlineNsWinners)
      return true;
    if (underlineEwWinners != savedUnderlineEwWinners)
      return true;
    if (rowHighlighting != savedRowHighlighting)
      return true;
    if (highlightDuringBatch != savedHighlightDuringBatch)
      return true;
    if (twoPass != savedTwoPass)
      return true;
    if (waitForBidding != savedWaitForBidding)
      return true;
    if (alwaysWaitBidding != savedAlwaysWaitBidding)
      return true;
    if (waitForLastBid != savedWaitForLastBid)
      return true;
    // bidDisplay is text compared with equals; the speech and table switches follow.
    if (!bidDisplay.equals(savedBidDisplay))
      return true;
    if (speechEnabled != savedSpeechEnabled)
      return true;
    if (speakAllPlayers != savedSpeakAllPlayers)
      return true;
    if (speakTrickEnds != savedSpeakTrickEnds)
      return true;
    if (clearTableOnDeal != savedClearTableOnDeal)
      return true;
    if (coloredDisplay != savedColoredDisplay)
      return true;
    // choiceDisplay and entriesDisplay are compared with equals, so "show" against "hide" returns
    // true.
    if (!choiceDisplay.equals(savedChoiceDisplay))
      return true;
    if (!entriesDisplay.equals(savedEntriesDisplay))
      return true;
    if (logAssignments != savedLogAssignments)
      return true;
    if (trackUsage != savedTrackUsage)
      return true;
    if (trackUsageAlways != savedTrackUsageAlways)
      return true;
    if (trackContracts != savedTrackContracts)
      return true;
    if (wideIndent != savedWideIndent)
      return true;
    if (simpleMode != savedSimpleMode)
      return true;
    if (rightClickEdits != savedRightClickEdits)
      return true;
    if (showTogether != savedShowTogether)
      return true;
    if (usePlayerValues != savedUsePlayerValues)
      return true;
    if (indentEnabled != savedIndentEnabled)
      return true;
    if (showUsages != savedShowUsages)
      return true;
    if (showAssessmentsByAspect != savedShowAssessmentsByAspect)
      return true;
    // The frame, primary and secondary blocks are the last checks. If all of them match, the
    // method returns false.
    if (!frameWidth.equals(savedFrameWidth))
      return true;
    if (!frameHeight.equals(savedFrameHeight))
      return true;
    if (!frameX.equals(savedFrameX))
      return true;
    if (!frameY.equals(savedFrameY))
      return true;
    // The primary block is checked in full before the secondary block.
    if (!primaryWidth.equals(savedPrimaryWidth))
      return true;
    if (!primaryHeight.equals(savedPrimaryHeight))
      return true;
    if (!primaryX.equals(savedPrimaryX))
      return true;
    if (!primaryY.equals(savedPrimaryY))
      return true;
    // The secondary block is the final geometry checked.
    if (!secondaryWidth.equals(savedSecondaryWidth))
      return true;
    if (!secondaryHeight.equals(savedSecondaryHeight))
      return true;
    if (!secondaryX.equals(savedSecondaryX))
      return true;
    if (!secondaryY.equals(savedSecondaryY))
      return true;

    //-----

    return false;
  }
  //-------------------------------------------------

  public void toggleUnderline() {
    // Only the working value changes. From the defaults, where both are true, one call makes
    // isModified return true, and a second call makes the pair match again.
    if (underlineSelectable) {
      underlineSelectable = false;
    }
    else {
      underlineSelectable = true;
    }
  }
  //-------------------------------------------------

  public void toggleWhereAssessments() {
    // Equivalent to negating showAssessmentUsage. savedShowAssessmentUsage is not changed.
    if (showAssessmentUsage) {
      showAssessmentUsage = false;
    }
    else {
      showAssessmentUsage = true;
    }
  }
  //-------------------------------------------------

  public void toggleShowWhereUsed() {
    // Flips showWhereUsed. Starting from false, one call sets it true against a false saved copy.
    if (showWhereUsed) {
      showWhereUsed = false;
    }
    else {
      showWhereUsed = true;
    }
  }
  //-------------------------------------------------

  public void toggleWhereCounters() {
    // Flips showCounterUsage and leaves savedShowCounterUsage unchanged.
    if (showCounterUsage) {
      showCounterUsage = false;
    }
    else {
      showCounterUsage = true;
    }
  }
  //-------------------------------------------------

   public void toggleOption05() {
     // Flips option05 only. Two calls in a row leave it as it was.
     if (option05) {
       option05 = false;
     }
     else {
       option05 = true;
     }
   }
   //-------------------------------------------------

   public void toggleOption06() {
     // Flips option06 only, and isModified compares it with savedOption06.
     if (option06) {
       option06 = false;
     }
     else {
       option06 = true;
     }
   }
   //-------------------------------------------------

  public void toggleCustomListOrder() {
    // Flips customListOrder and leaves savedCustomListOrder unchanged.
    if (customListOrder) {
      customListOrder = false;
    }
    else {
      customListOrder = true;
    }
  }
  //-------------------------------------------------

  public void toggleIfLayout() {
    // This toggle flips oneTestPerLine.
    if (oneTestPerLine) {
      oneTestPerLine = false;
    }
    else {
      oneTestPerLine = true;
    }
  }
  //-------------------------------------------------

  public void toggleSelectorErrors() {
    // Flips showSelectorErrors, which starts false.
    if (showSelectorErrors) {
      showSelectorErrors = false;
    }
    else {
      showSelectorErrors = true;
    }
  }

  //-------------------------------------------------

  public void toggleMouseEdits() {
    // Flips leftMouseEdits, which starts false.
    if (leftMouseEdits) {
      leftMouseEdits = false;
    }
    else {
      leftMouseEdits = true;
    }
  }

  //-------------------------------------------------

  public void toggleOption11() {
    // This toggle flips createWindowOnStart, which starts true, so the first call sets it false.
    if (createWindowOnStart) {
      createWindowOnStart = false;
    }
    else {
      createWindowOnStart = true;
    }
  }

  //-------------------------------------------------

  public void toggleOption12() {
    // Flips option12, which starts false, and leaves savedOption12 unchanged.
    if (option12) {
      option12 = false;
    }
    else {
      option12 = true;
    }
  }

  //-------------------------------------------------

  public void toggleMeaningLeft() {
    // Flips showLeftOpponentBid.
    if (showLeftOpponentBid) {
      showLeftOpponentBid = false;
    }
    else {
      showLeftOpponentBid = true;
    }
  }

  //-------------------------------------------------

  public void toggleAnalPart() {
    // Flips showPartnerAnalysis.
    if (showPartnerAnalysis) {
      showPartnerAnalysis = false;
    }
    else {
      showPartnerAnalysis = true;
    }
  }
  //-------------------------------------------------

    public void toggleMeaningPart() {
      // Flips showPartnerBid, which starts true, so the first call turns it off.
      if (showPartnerBid) {
        showPartnerBid = false;
      }
      else {
        showPartnerBid = true;
      }
    }
    //-------------------------------------------------

    public void toggleMeaningRight() {
      // Flips showRightOpponentBid.
      if (showRightOpponentBid) {
        showRightOpponentBid = false;
      }
      else {
        showRightOpponentBid = true;
      }
    }
    //-------------------------------------------------

    public void toggleAnalysis() {
      // Flips showPartnerAnalysisOfBid.
      if (showPartnerAnalysisOfBid) {
        showPartnerAnalysisOfBid = false;
      }
      else {
        showPartnerAnalysisOfBid = true;
      }
    }
    //-------------------------------------------------

    public void toggleBidsShown() {
      // Flips bidsShown, which starts true. isModified compares it with savedBidsShown.
      if (bidsShown) {
        bidsShown = false;
      }
      else {
        bidsShown = true;
      }
    }
    //-------------------------------------------------

    public void togglePartnerViewsShown() {
      // Flips partnerViewsShown, which starts false.
      if (partnerViewsShown) {
        partnerViewsShown = false;
      }
      else {
        partnerViewsShown = true;
      }
    }
    //-------------------------------------------------

    public void togglePlaysShown() {
      // Flips playsShown, which starts false.
      if (playsShown) {
        playsShown = false;
      }
      else {
        playsShown = true;
      }
    }
    //-------------------------------------------------

    public void togglePlaysPerCard() {
      // Flips playsPerCard, which starts false.
      if (playsPerCard) {
        playsPerCard = false;
      }
      else {
        playsPerCard = true;
      }
    }
    //-------------------------------------------------

  public String getCurrentDirectory() {
    // An empty list is filled with BridgeGameMain.currentDirectoryNoSeparator, so after this call the
    // list is never empty and the caller always gets a first entry. This changes directoryList, and
    // isModified will then see it differ from savedDirectoryList if that list is still empty.
    if (directoryList.size() == 0) {
      directoryList.addElement(BridgeGameMain.currentDirectoryNoSeparator);
    }

    // The catch swallows any exception from reading element 0, and the method then falls through
    // to return an empty string.
    try {
      return directoryList.elementAt(0);
    }
    catch(Exception e) {
    }
    return "";
  }

  public String getDealDirectory() {
    // Same rule as getCurrentDirectory, applied to directories. The added default can make directories
    // differ from savedDirectories in isModified.
    if (directories.size() == 0) {
      directories.addElement(BridgeGameMain.currentDirectoryNoSeparator);
    }

    // As in getCurrentDirectory, an exception from reading element 0 leads to the empty-string
    // return below.
    try {
      return directories.elementAt(0);
    }
    catch(Exception e) {
    }
    return "";
  }

}
