import java.util.Vector;
import java.io.File;

public class RuleEditorHelp extends HelpPage2
         implements BridgeConstants2, BridgeTerms,
         BridgeBidConstants, DebugMenuConstants {

   public static final String      separatorLine                 = "----------";

   private static HelpContext      session;
   private static Vector<TextBlock>               helpItems;
   private static RuleIdentity     helpContext;
   private static EditSessionFrame currentRuleSet;
   private static ShowsetView      biddingRuleSet;
   private static RulesetTalksetMenu     playingRuleSet;
   private static RuleDescriptionPanel   activeRuleSet;
   private static RuleEditMenu     ruleSetFile;
   private static Ruleset          ruleSet;
   private static ExpressionNode           currentRule;
   private static BridgePlayer     ruleSelection;
   public  static int              helpMode                      = 40;
   public  static int              previousHelpMode              = 40;
   public  static int              savedHelpMode                 = -1;
   public  static int              savedHelpSubMode              = -1;
   public  static int              lastHelpMode                  = -1;
   public  static boolean          showingRuleSet                = false;
   public  static PlayerFlagTracker commandStates                 = new PlayerFlagTracker();
   public  static FlagTracker      displayOptions                = new FlagTracker();
   public  static RuleEditorFrame  editor;
   public  static Vector<IfRule>             pendingItems;
   public  static Vector<ComponentBase>            actions;
   public  static int              categoryCount;
   public  static int              maxLabelLength;

  /* ----------------------- openHelp -----------------------
   Open the help page for the given rule editor context.
   -------------------------------------------------------- */
   public static void openHelp( HelpContext session, Vector<TextBlock> directory, RuleIdentity context ) {
      // A null context leaves every static field, including helpMode and the saved modes,
      // unchanged from the previous call.
      if ( context == null ) {
         return;
      }
      RuleEditorHelp.session = session;
      helpItems = directory;
      helpContext = context;
      // Each call starts from the mode chosen on the previous call, so a context matching none of
      // the rules below keeps showing the last page rather than resetting to the introduction.
      helpMode = previousHelpMode;
      // The mode must be settled before the page is built; showHelpMode dispatches on helpMode
      // alone and builds nothing for a value outside 40 to 49.
      chooseHelpMode();
      showHelpMode();
      // Stored after the page is built so the next openHelp starts from the mode actually shown,
      // including a mode set by loadCurrentRuleSet.
      previousHelpMode = helpMode;
      // Origin and action are recorded only after the page is built, so during the build they
      // still hold the values from the previous request.
      savedHelpMode = context.origin;
      savedHelpSubMode = context.action;
   }

   public static RuleIdentity getHelpContext()  {  return helpContext;  }

  /* -------------------------- chooseHelpMode ---------------------------------
   Choose the most appropriate type of help for the given context.
   Help modes 40 to 49 select the page built by showHelpMode.
   --------------------------------------------------------------------------- */
   private static void chooseHelpMode() {
      // The tests below run in sequence and are not exclusive, so a later match overrides an
      // earlier one; moving a block changes which page wins.
      if ( helpContext.origin == 100 ) {
         if ( helpContext.subAction == 1 ) {
            // loadCurrentRuleSet may itself set helpMode to 41 through 45, so this branch picks
            // its page only through that call.
            if ( loadCurrentRuleSet() ) {
               ruleSet = helpContext.ruleSet;
               currentRuleSet = helpContext.editor;
            }
         }
         else if ( helpContext.subAction == 4 ) {
            helpMode = 48;
         }
      }
      if ( helpContext.origin == 300 && helpContext.subAction == 5 ) {
         helpMode = 41;
      }
      // Origin 800 with action 0 leaves helpMode unchanged for any subAction other than 10, 9 or
      // 7.
      if ( helpContext.origin == 800 && helpContext.action == 0 ) {
         if ( helpContext.subAction == 10 ) {
            helpMode = 45;
         }
         else if ( helpContext.subAction == 9 ) {
            helpMode = 44;
         }
         else if ( helpContext.subAction == 7 ) {
            helpMode = 42;
         }
      }
      if ( helpContext.origin == 900 ) {
         if ( helpContext.action == 0 ) {
            if ( helpContext.subAction == 14 ) {
               // Without a current contract the introduction is shown; with one, the rule files
               // page is shown.
               if ( BridgeGameMain.currentContract != null ) {
                  helpMode = 48;
               }
               else {
                  helpMode = 40;
               }
            }
            else {
               helpMode = 41;
            }
         }
         if ( helpContext.action == 3 ) {
            helpMode = 41;
         }
      }
      if ( helpContext.origin == 1000 &&
            ( helpContext.action == 0 || helpContext.action == 3 ) ) {
         if ( helpContext.subAction == 13 ) {
            helpMode = 49;
         }
         else if ( helpContext.ruleGroup != null ) {
            helpMode = 42;
         }
         else if ( helpContext.macroGroup != null ) {
            // A macro group that matches the context's rule set is described as a selector;
            // otherwise it is described as an assessment.
            if ( helpContext.macroGroup.matches( helpContext.ruleSet ) ) {
               helpMode = 43;
            }
            else {
               helpMode = 44;
            }
         }
         else {
            helpMode = 45;
         }
      }
      if ( helpContext.origin == 1100 ) {
         if ( helpContext.subAction == 14 ) {
            // Mode 41 is the default here; when an open editor is found, loadCurrentRuleSet
            // replaces it with the mode for that editor.
            helpMode = 41;
            if ( loadCurrentRuleSet() ) {
               ruleSet = helpContext.ruleSet;
               currentRuleSet = helpContext.editor;
            }
         }
         else if ( helpContext.subAction == 13 ) {
            helpMode = 49;
         }
      }
      if ( helpContext.origin == 1400 && helpContext.action == 0 ) {
      }
      // Fallback order: the open editor's mode first, then the rule files page when a contract
      // exists, then the introduction only when the context lacks a rule set or editor; otherwise
      // 41 stays.
      if ( helpContext.origin == 1500 && helpContext.action == 0 &&
            helpContext.subAction == 14 ) {
         helpMode = 41;
         if ( loadCurrentRuleSet() ) {
            ruleSet = helpContext.ruleSet;
            currentRuleSet = helpContext.editor;
         }
         else if ( BridgeGameMain.currentContract != null ) {
            helpMode = 48;
         }
         else if ( helpContext.ruleSet == null || helpContext.editor == null ) {
            helpMode = 40;
         }
      }
      if ( helpContext.origin == 1200 ) {
         if ( helpContext.action == 0 ) {
            if ( helpContext.subAction == 12 ) {
               helpMode = 47;
            }
            else if ( helpContext.subAction == 6 ) {
               helpMode = 41;
            }
            else {
               helpMode = 48;
            }
         }
         else if ( helpContext.action == 3 ) {
            helpMode = 48;
         }
      }
      if ( helpContext.origin == 1300 ) {
         if ( helpContext.action == 0 ) {
            if ( helpContext.subAction == 14 ) {
               if ( BridgeGameMain.playedCards.size() > 0 ) {
                  helpMode = 41;
               }
               else {
                  helpMode = 40;
               }
            }
            else {
               helpMode = 48;
            }
         }
         else if ( helpContext.action == 3 ) {
            helpMode = 48;
         }
      }
      if ( helpContext.origin == 400 && helpContext.action == 6 ) {
         if ( helpContext.subAction == 6 ) {
            helpMode = 40;
         }
         else if ( helpContext.subAction == 10 ) {
            helpMode = 41;
         }
         else if ( helpContext.subAction == 9 ) {
            helpMode = 41;
         }
         else if ( helpContext.subAction == 7 ) {
            helpMode = 41;
         }
      }
      if ( helpContext.origin == 500 && helpContext.action == 7 &&
            helpContext.subAction == 4 ) {
         helpMode = 48;
      }
      // For origin 1600 the groups are checked in the order rule group, macro group, count group,
      // with the ruleset editor page when none is set.
      if ( helpContext.origin == 1600 && helpContext.subAction == 14 ) {
         if ( helpContext.ruleGroup != null ) {
            helpMode = 42;
         }
         else if ( helpContext.macroGroup != null ) {
            if ( helpContext.macroGroup.matches( helpContext.ruleSet ) ) {
               helpMode = 43;
            }
            else {
               helpMode = 44;
            }
         }
         else if ( helpContext.countGroup != null ) {
            helpMode = 45;
         }
         else {
            helpMode = 41;
         }
      }
      // This test ignores origin and runs last, so it overrides any earlier choice when subAction
      // is 6 and no card has been played.
      if ( helpContext.subAction == 6 && BridgeGameMain.playedCards.size() == 0 ) {
         if ( BridgeGameMain.currentContract != null ) {
            helpMode = 48;
         }
         else {
            helpMode = 40;
         }
      }
   }

  /* -------------------------- loadCurrentRuleSet ---------------------------------
   Attempt to load the current rule set into the help context
   and also return true if successful.
   --------------------------------------------------------------------------- */
   private static boolean loadCurrentRuleSet()  {
      // Only the editor returned by the UI lock is used; when it is neither a child nor a main
      // editor, or a child editor has no group, nothing is written and false is returned.
      EditSessionFrame editSession = BridgeGameMain.uiLock.getTopWindow();
      if ( editSession != null ) {                 // always get editor if it's open
         if ( editSession.isChildEditor() ) {
            ExpressionNode node = editSession.getGroup();
            if ( node != null ) {
               // The context is changed in place, so the editor, rule set and group stay on it for
               // later calls and for the page builders.
               helpContext.editor = editSession;
               helpContext.ruleSet = editSession.getRuleset();
               // RuleGroup and MacroCounter are checked first; any other node is cast to
               // Assessment, so any new node type must be an Assessment or be tested before this
               // point.
               if ( node instanceof RuleGroup ) {
                  helpContext.ruleGroup = (RuleGroup)node;
                  helpMode = 42;
               }
               else if ( node instanceof MacroCounter ) {
                  helpContext.countGroup = (MacroCounter)node;
                  helpMode = 45;
               }
               else if ( node.matches( editSession.getRuleset() ) ) {
                  helpContext.macroGroup = (Assessment)node;
                  helpMode = 43;
               }
               else {
                  helpContext.macroGroup = (Assessment)node;
                  helpMode = 44;
               }
               return true;
            }
         }
         else if ( editSession.isMainEditor() ) {
            helpContext.editor = editSession;
            helpContext.ruleSet = editSession.getRuleset();
            helpMode = 41;
            return true;
         }
      }
      return false;
   }

   /* --------------------------- showHelpMode ---------------------------
    Build document for current help mode.
   --------------------------------------------------------------------- */
   private static void showHelpMode() {
      // Each mode from 40 to 49 maps to one page builder; any other value adds nothing to
      // helpItems.
      if ( helpMode == 40 )
         addIntroduction();
      else if ( helpMode == 41 )
         addRuleSetEditorHelp();
      else if ( helpMode == 42 )
         describeMainGroup();
      else if ( helpMode == 43 )
         describeSelector();
      else if ( helpMode == 44 )
         describeAssessment();
      else if ( helpMode == 45 )
         showCounterHelp();
      else if ( helpMode == 46 )
         showSelectionHelp();
      else if ( helpMode == 47 )
         showDirectoryHelp();
      else if ( helpMode == 48 )
         showRuleFilesHelp();
      else if ( helpMode == 49 )
         fillCounterHelp();
   }

   /* ---------------------- addIntroduction -------------------------
    Show introductory text for providing context when help is requested
    when no other help mode is more appropriate.
   ---------------------------------------------------------- */
   private static void addIntroduction() {
      addTitle( "Editing a set of rules", "Introduction", session, helpItems );
      // Numeric TextBlock entries such as this one appear to set the style for the text blocks
      // that follow; the same number comes before each plain paragraph in this file.
      helpItems.addElement( new TextBlock( 20480, 0 ) );
      helpItems.addElement( new TextBlock( "The game bids by applying the logic contained in " +
            "a set of bidding rules and plays cards by applying the logic " +
            "contained in a set of playing rules. Both bidding and playing " +
            "rules are written in English. You can read and change these rules " +
            "using the game's built-in editor." ) );
      helpItems.addElement( new TextBlock( "\n\n" ) );
      helpItems.addElement( new TextBlock( "To start, bring up a set of rules in the editor. " +
            "You can do this in two different ways." ) );
      helpItems.addElement( new TextBlock( "\n\n" ) );
      helpItems.addElement( new TextBlock( "The first way to edit a set of rules is by " +
            "right clicking on the name of a set of " ) );
      // These link blocks share their last argument with the other links; the third argument
      // differs per target.
      helpItems.addElement( new TextBlock( 0, 3, 9, "bidding", 86 ) );
      helpItems.addElement( new TextBlock( " or " ) );
      helpItems.addElement( new TextBlock( 0, 3, 13, "playing", 86 ) );
      helpItems.addElement( new TextBlock( " rules in the " ) );
      helpItems.addElement( new TextBlock( 0, 3, 1, "Ruleset Panel", 86 ) );
      helpItems.addElement( new TextBlock( ". This is the easiest way to " +
            "edit a set of rules if the rules you want to edit are currently " +
            "being used by one of the partnerships. At the moment, the " +
            "partnerships are using:" ) );
      helpItems.addElement( new TextBlock( "\n\n" ) );
      helpItems.addElement( new TextBlock( 40960, 2, 6 ) );
      helpItems.addElement( new TextBlock( "Rules used to bid:" ) );
      helpItems.addElement( new TextBlock( "\n" ) );
      helpItems.addElement( new TextBlock( 40960, 4, 8 ) );
      // Seat index 0 is reported as N/S and seat index 1 as E/W.
      Ruleset bidNs = BridgeGameMain.gameView.getSeatByIndex( 0 ).getBiddingSystem();
      Ruleset bidEw = BridgeGameMain.gameView.getSeatByIndex( 1 ).getBiddingSystem();
      String s;
      // Reference equality: the two partnerships are reported together only when they share the
      // same Ruleset object, not merely equal contents.
      if ( bidNs == bidEw ) {
         s = "Both N/S and E/W are using the ruleset \"" + bidNs.getName() +
               "\" from file " + bidNs.getFileName() + ".";
         helpItems.addElement( new TextBlock( s ) );
         helpItems.addElement( new TextBlock( "\n\n" ) );
      }
      else {
         s = "N/S are using the ruleset \"" + bidNs.getName() +
               "\" from file " + bidNs.getFileName() + ".";
         helpItems.addElement( new TextBlock( s ) );
         helpItems.addElement( new TextBlock( "\n" ) );
         String ewText = "E/W are using the ruleset \"" + bidEw.getName() +
               "\" from file " + bidEw.getFileName() + ".";
         helpItems.addElement( new TextBlock( ewText ) );
         helpItems.addElement( new TextBlock( "\n\n" ) );
      }
      helpItems.addElement( new TextBlock( 40960, 2, 6 ) );
      helpItems.addElement( new TextBlock( "Rules used to play:" ) );
      helpItems.addElement( new TextBlock( "\n" ) );
      helpItems.addElement( new TextBlock( 40960, 4, 8 ) );
      Ruleset playNs = BridgeGameMain.gameView.getSeatByIndex( 0 ).getPlayingSystem();
      Ruleset playEw = BridgeGameMain.gameView.getSeatByIndex( 1 ).getPlayingSystem();
      if ( playNs == playEw ) {
         s = "Both N/S and E/W are using the ruleset \"" + playNs.getName() +
               "\" from file " + playNs.getFileName() + ".";
         helpItems.addElement( new TextBlock( s ) );
         helpItems.addElement( new TextBlock( "\n\n" ) );
      }
      else {
         s = "N/S are using the ruleset \"" + playNs.getName() +
               "\" from file " + playNs.getFileName() + ".";
         helpItems.addElement( new TextBlock( s ) );
         helpItems.addElement( new TextBlock( "\n" ) );
         String ewText = "E/W are using the ruleset \"" + playEw.getName() +
               "\" from file " + playEw.getFileName() + ".";
         helpItems.addElement( new TextBlock( ewText ) );
         helpItems.addElement( new TextBlock( "\n\n" ) );
      }
      helpItems.addElement( new TextBlock( 20480, 0 ) );
      helpItems.addElement( new TextBlock( "The second way to edit a set of rules is to select " +
            "\"Rules\" in the menu bar and then select \"Manage Rule Files\" " +
            "from the sub-menu. This will pop up a new \"Rule Files\" window " +
            "listing all of the rulesets that are in a directory." ) );
      helpItems.addElement( new TextBlock( "\n\n" ) );
      helpItems.addElement( new TextBlock( 81920, 0 ) );
      // The first number in blocks like this one is the target of a link shown with the given
      // text.
      helpItems.addElement( new TextBlock( 4003, "More information about saving " +
            "bidding and playing rulesets", 80 ) );
      helpItems.addElement( new TextBlock( "\n\n" ) );
      helpItems.addElement( new TextBlock( 20480, 0 ) );
   }

   /* ---------------------- addRuleSetEditorHelp -------------------------
    Show help for a ruleset editor.
   ---------------------------------------------------------- */
   private static void addRuleSetEditorHelp() {
      // The context's rule set and editor are copied into the static fields that
      // addEditorPanelHelp reads.
      ruleSet = helpContext.ruleSet;
      currentRuleSet = helpContext.editor;
      // With no editor in the context the page gets no header or body, so the help page is empty.
      if ( currentRuleSet == null ) {
         return;
      }
      addTitle( "Editing a set of rules", "Editing a Ruleset", session, helpItems );
      helpItems.addElement( new TextBlock( 20480, 0 ) );
      addEditorPanelHelp();
   }

   /* ----------------------- addEditorPanelHelp ---------------------------
    Show help for current editor panel.
   ---------------------------------------------------------- */
   private static void addEditorPanelHelp() {
      // ruleSet must be non-null here; addRuleSetEditorHelp only checks the editor, not the rule
      // set.
      boolean bidding = ruleSet.isBidding();
      String s;
      helpItems.addElement( new TextBlock( 20480, 0 ) );
      if ( bidding  )
         s = "You are editing a set of bidding rules. ";
      else
         s = "You are editing a set of playing rules. ";
      helpItems.addElement( new TextBlock( s ) );
      helpItems.addElement( new TextBlock( "The editor's screen is divided into two panels. " +
            "The left panel displays the contents of the ruleset. The right panel " +
            "displays commands used to examine and modify the rules. " ) );
      helpItems.addElement( new TextBlock( "\n\n" ) );
      String headerText;
      // The header line counts in this text are fixed, 10 for bidding and 7 for playing, and must
      // be kept in step with the left panel.
      if ( bidding )
         headerText = "The left panel has a header of 10 lines. ";
      else
         headerText = "The left panel has a header of 7 lines. ";
      helpItems.addElement( new TextBlock( headerText ) );
      // The count and section title are read live from the rule set's window, so the text follows
      // whatever the left panel shows now.
      String listText = "Below the header is a list of the " +
            ruleSet.parentWindow.leftAsDealPanel().count() + " \"" +
            ruleSet.parentWindow.leftAsDealPanel().getSectionTitle() +
            "\" in the ruleset. Click on one of them to edit it.";
      helpItems.addElement( new TextBlock( listText ) );
      helpItems.addElement( new TextBlock( "\n\n" ) );
      helpItems.addElement( new TextBlock( 81920, 0 ) );
      String headingLink = "Show information about the heading of the left panel";
      if ( bidding )
         helpItems.addElement( new TextBlock( 4006, headingLink, 80 ) );
      else
         helpItems.addElement( new TextBlock( 4007, headingLink, 80 ) );
      helpItems.addElement( new TextBlock( "\n" ) );
      helpItems.addElement( new TextBlock( 4012, "Show information " +
            "about highlighting in the left panel", 80 ) );
      helpItems.addElement( new TextBlock( "\n" ) );
      String sectionTitle = ruleSet.parentWindow.leftAsDealPanel().getSectionTitle();
      String sectionLink = "Show information about " + sectionTitle;
      int i;
      // Reference comparison: these links are chosen only when getSectionTitle returns the same
      // String instance as the literal, such as an interned constant; otherwise link 4010 is used.
      if ( sectionTitle == "Main Groups" )
         i = 4008;
      else if ( sectionTitle == "Assessments" )
         i = 4009;
      else
         i = 4010;
      helpItems.addElement( new TextBlock( i, sectionLink, 80 ) );
      helpItems.addElement( new TextBlock( "\n" ) );
      helpItems.addElement( new TextBlock( 4011, "Show information " +
            "about the right panel", 80 ) );
      helpItems.addElement( new TextBlock( "\n" ) );
   }

  /* ------------------------- buildCallReferenceHelp -------------------------
   Build a screen of help text describing how prior calls can be named and
   selected.
   ---------------------------------------------------------------------*/
   public static Vector<TextBlock> buildCallReferenceHelp() {
      // A new Vector is built on each call and does not use helpItems, so callers can show it on
      // their own.
      Vector<TextBlock> page = new Vector<TextBlock>();
      page.addElement( new TextBlock( 20480, 0 ) );
      page.addElement( new TextBlock( "During both the bidding and the play of the hand, " +
            "it may be necessary to consider previous bids. Prior bids " +
            "can be referenced in the rules in two different ways. " +
            "They can be referred to as either a \"call\" or a \"bid\". " +
            "The word call refers to every response a player makes. " +
            "The word bid is interpreted differently depending upon whether bids include " +
            "opening passes or not." ) );
      page.addElement( new TextBlock( "\n\n" ) );
      // The sequence P P 1C P 1D P 1H P 1N P P P gives you calls P, 1D, 1N; with opening passes
      // excluded your first bid is 1D and your second is 1N.
      page.addElement( new TextBlock( "Suppose you dealt and the first three rounds of " +
            "bidding went P P 1C P 1D P 1H P 1N P P P. References to " +
            "your bids would be phrased in the following ways and would " +
            "have the following meanings:" ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 2 ) );
      // The column padding lines up the two tables when the text is shown in a fixed-width font;
      // keep the widths when editing.
      page.addElement( new TextBlock( "Bids include opening passes:               " +
            "Bids do not include opening passes:" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( 20480, 4 ) );
      page.addElement( new TextBlock( "First person:                              " +
            "First person:" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( 20480, 6 ) );
      page.addElement( new TextBlock( "my first call    means    P                " +
            "my first call    means    P" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "my first bid     means    P                " +
            "my first bid     means   1D" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "my second call   means   1D                " +
            "my second call   means   1D" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "my second bid    means   1D                " +
            "my second bid    means   1N" ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 4 ) );
      page.addElement( new TextBlock( "Second person:                             " +
            "Second person:" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( 20480, 6 ) );
      page.addElement( new TextBlock( "your first call  means    P                " +
            "your first call  means    P" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "your first bid   means    P                " +
            "your first bid   means   1D" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "your second call means   1D                " +
            "your second call means   1D" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "your second bid  means   1D                " +
            "your second bid  means   1N" ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 0 ) );
      page.addElement( new TextBlock( "Notice that when bids include opening passes, " +
            "both of the words \"call\" and \"bid\" are interchangeable " +
            "and refer to exactly the same responses." ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( "When examining another player's bids, they are " +
            "referred to as \"left opponent's\", \"partner's\" and \"right opponent's\", " +
            "so they are not affected by the setting of person. The meaning of their " +
            "bids depends solely upon whether bids include opening passes." ) );
      page.addElement( new TextBlock( "\n\n" ) );
      // Partner's first call is 1C, not a pass, so both settings give 1C and then 1H.
      page.addElement( new TextBlock( "Using the same bidding sequence above, references to " +
            "partner's bids would point to the same responses without regard to the way " +
            "opening passes is set. This is because partner's first bid was not pass." ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 2 ) );
      page.addElement( new TextBlock( "Bids include opening passes:               " +
            "Bids do not include opening passes:" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( 20480, 4 ) );
      page.addElement( new TextBlock( "partner's first call    means   1C         " +
            "partner's first call    means   1C" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "partner's first bid     means   1C         " +
            "partner's first bid     means   1C" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "partner's second call   means   1H         " +
            "partner's second call   means   1H" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "partner's second bid    means   1H         " +
            "partner's second bid    means   1H" ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 0 ) );
      page.addElement( new TextBlock( "The following example demonstrates the way " +
            "those phrases are used to examine a player's response in the rules. "+
            "In this case, the bidding is being tested to determine " +
            "whether partner's first bid was a sign-off bid." ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( "Suppose you dealt and the first round " +
            "of bidding went 1N P 3N P. Your opening bid made you " +
            "the bidder and your partner the responder." ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 2 ) );
      // The line breaks and leading spaces lay out the sample rule as indented lines.
      String s = "If you opened the bidding and\n" +
            "   your first bid is 1 Notrump and \n";
      String bidExample = s + "   partner's first bid is 3 Notrump, " +
            "responder's 1st bid was a sign-off bid";
      page.addElement( new TextBlock( bidExample ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 0 ) );
      page.addElement( new TextBlock( "These tests would work just as well if \"call\" " +
            "is substituted for \"bid\"." ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 2 ) );
      String callPrefix = "If you opened the bidding and\n" +
            "   your first call is 1 Notrump and \n";
      String callExample = callPrefix + "   partner's first call is 3 Notrump, " +
            "responder's 1st bid was a sign-off bid";
      page.addElement( new TextBlock( callExample ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 0 ) );
      // With P P P 1C P 1D P 1H Dbl 1N P P P, left opponent's calls are P, P, Dbl, P; when opening
      // passes are excluded, their first call still counts as a bid because 1C has already opened
      // the bidding.
      page.addElement( new TextBlock( "And, of course, once the bidding has " +
            "been opened, any subsequent passes are simply considered as bids. " +
            "Suppose left opponent dealt and the first three rounds of bidding went " +
            "P P P 1C P 1D P 1H Dbl 1N P P P. References " +
            "to the opponents' bids would be phrased in the following ways and would " +
            "have the following meanings:" ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 2 ) );
      page.addElement( new TextBlock( "Bids include opening passes:                " +
            "Bids do not include opening passes:" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( 20480, 4 ) );
      page.addElement( new TextBlock( "left opponent's first call  means   P       " +
            "left opponent's first call  means   P" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "left opponent's first bid   means   P       " +
            "left opponent's first bid   means   P" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "left opponent's second call means   P       " +
            "left opponent's second call means   P" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "left opponent's second bid  means   P       " +
            "left opponent's second bid  means Dbl" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "left opponent's third call  means Dbl       " +
            "left opponent's third call  means Dbl" ) );
      page.addElement( new TextBlock( "\n" ) );
      page.addElement( new TextBlock( "left opponent's third bid   means Dbl       " +
            "left opponent's third bid   means   P" ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 0 ) );
      return page;
   }


//	Methods

public static Vector<TextBlock> configurationHelp ( )
	{
	Vector v = new Vector();
	int numberOfConfigurations = ruleSet.conventions.size();
	int numberOfConventions = ruleSet.getConventionNames().size();
	int numberOfSelections = ruleSet.getVariants().size();

    v.addElement(new TextBlock(20480, 0));

    v.addElement(new TextBlock(
        "A configuration lists the conventions and selections " +
        "that the partnership has agreed to use. " +
        "It is similar to a convention card. "));

    String s;
	// Four cases are covered: neither conventions nor selections, only conventions, only
	// selections, and both. Each count picks its singular or plural wording.
	if ( numberOfConventions == 0 && numberOfSelections == 0 ) {
        s = "This ruleset does define any conventions or selections.";

        }
    else if ( numberOfConventions > 0 && numberOfSelections == 0 ) {
        if ( numberOfConventions == 1 )
	        s = "This ruleset has 1 convention, but, no selections.";
        else
            s = "This ruleset has " + numberOfConventions + " conventions, " +
                "but, no selections.";
        }


	else if ( numberOfConventions == 0 && numberOfSelections > 0 ) {
        if ( numberOfSelections == 1 )
	        s = "This ruleset has no conventions, but, 1 selection.";
        else
            s = "This ruleset has no conventions, but, " + numberOfSelections +
                " selections.";
        }
	else {

        if ( numberOfConventions == 1 )
                s = "This ruleset has 1 convention and ";
        else
                s = "This ruleset has " + numberOfConventions + " conventions and ";
        if ( numberOfSelections == 1 )
                s += "1 selection.";
        else
                s += numberOfSelections + " selections.";

        }



    v.addElement(new TextBlock(s));
    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(
        "You can change the configuration by clicking on the name. " +
        "A small window will pop up listing your choices."));
    v.addElement(new TextBlock("\n\n"));

    // List the available configurations
    if ( numberOfConfigurations == 0 )
        v.addElement(new TextBlock(
            "This set of bidding rules does not have any configurations. "));
    else {
        s = "This set of bidding rules has ";
        if ( numberOfConfigurations == 1 )
            s += "1 configuration. It is the first choice in the list. ";
        else
            s += numberOfConfigurations + " configurations. " +
                "They are the first " + numberOfConfigurations +
                " choices in the list. ";
        // The two predefined choices are mentioned only when the ruleset has at least one
        // configuration. They follow the ruleset's own configurations in the list.
        s =
            s + "The last 2 choices are " +
            "\"Use all conventions\"" + " and " +
            "\"Do not use any conventions\"" + ".";
        v.addElement(new TextBlock(s));
        }
    v.addElement(new TextBlock("\n\n"));

    // Explain the 2 predefined configurations
    s =
        "Setting the configuration to " +
        "\"Use all conventions\"" + " " +
        "means the partnership will use all of the conventions and will use the " +
        "first choice for each of the selections.";
    v.addElement(new TextBlock(s));
    v.addElement(new TextBlock("\n\n"));

    s =
        "Setting the configuration to " +
        "\"Do not use any conventions\"" + " " +
        "means the partnership will not use any conventions and will use " +
        "the first choice for each of the selections.";
    v.addElement(new TextBlock(s));
    v.addElement(new TextBlock("\n\n"));

    String config;
    // Describe the N/S configuration
    if ( numberOfConfigurations > 0) {
        config = ruleSet.getPrimaryLabel();

        // For the two predefined labels, the text depends on whether there are zero, one or many
        // conventions and selections. Any other label gets a link that shows the configuration
        // instead.
        if ( config == "Use all conventions" ) {
            if ( numberOfConventions == 0 ) {
                if ( numberOfSelections == 0 )
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "Since the ruleset has no conventions and no selections, " +
                        "this does not have any effect when using the rules to bid. ";
                else if ( numberOfSelections == 1 )
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "The ruleset has no conventions and only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection. ";
                else
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "The ruleset has no conventions and " +
                        numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections. ";
                }
            else {
                if ( numberOfSelections == 0 )
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "They are simply using all of the conventions. " +
                        "There are no selections. ";
                else if ( numberOfSelections == 1 )
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "They are using all of the conventions. " +
                        "There is only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection. ";
                else
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "They are using all of the conventions. " +
                        "There are " + numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections. ";
                }
            v.addElement(new TextBlock(s));
            }

        else if ( config == "Do not use any conventions" ) {
            if ( numberOfConventions == 0 ) {
                if ( numberOfSelections == 0 )
                    s =
                        "The N/S partnership is not using a configuration " +
                        "or any conventions. " +
                        "Since the ruleset has no conventions and no selections, " +
                        "this does not have any effect when using the rules to bid. ";
                else if ( numberOfSelections == 1 )
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "The ruleset has no conventions and only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection. ";
                else
                    s =
                        "The N/S partnership is not using a configuration. " +
                        "The ruleset has no conventions and " +
                        numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections. ";
                }
            else {
                if ( numberOfSelections == 0 )
                    s =
                        "The N/S partnership is not using a configuration " +
                        "or any conventions. " +
                        "There are no selections. ";
                else if ( numberOfSelections == 1 )
                    s =
                        "The N/S partnership is not using a configuration " +
                        "or any conventions. " +
                        "There is only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection. ";
                else
                    s =
                        "The N/S partnership is not using a configuration " +
                        "or any conventions. " +
                        "There are " + numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections. ";
                }
            v.addElement(new TextBlock(s));
            }
        else {
            // The link text is split across three blocks. breakLine is false for N/S so the link
            // stays inline with the surrounding text.
            v.addElement(new TextBlock( "Show the " ));
            TextBlock txt = new TextBlock( 4002, "configuration", 80 );
            txt.breakLine = false;
            v.addElement(txt);
            v.addElement(new TextBlock(" the N/S partnership is using. "));
            }

        // Now describe the E/W configuration
        config = ruleSet.getSecondaryLabel();

        if ( config == "Use all conventions" ) {
            if ( numberOfConventions == 0 ) {
                if ( numberOfSelections == 0 )
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "Since the ruleset has no conventions and no selections, " +
                        "this does not have any effect when using the rules to bid.";
                else if ( numberOfSelections == 1 )
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "The ruleset has no conventions and only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection.";
                else
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "The ruleset has no conventions and " +
                        numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections.";
                }
            else {
                if ( numberOfSelections == 0 )
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "They are simply using all of the conventions. " +
                        "There are no selections.";
                else if ( numberOfSelections == 1 )
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "They are using all of the conventions. " +
                        "There is only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection.";
                else
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "They are using all of the conventions. " +
                        "There are " + numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections.";
                }
            v.addElement(new TextBlock( s ));
            }

        else if ( config == "Do not use any conventions" ) {
            if ( numberOfConventions == 0 ) {
                if ( numberOfSelections == 0 )
                    s =
                        "The E/W partnership is not using a configuration " +
                        "or any conventions. " +
                        "Since the ruleset has no conventions and no selections, " +
                        "this does not have any effect when using the rules to bid.";
                else if ( numberOfSelections == 1 )
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "The ruleset has no conventions and only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection.";
                else
                    s =
                        "The E/W partnership is not using a configuration. " +
                        "The ruleset has no conventions and " +
                        numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections.";
                }
            else {
                if ( numberOfSelections == 0 )
                    s =
                        "The E/W partnership is not using a configuration " +
                        "or any conventions. " +
                        "There are no selections.";
                else if ( numberOfSelections == 1 )
                    s =
                        "The E/W partnership is not using a configuration " +
                        "or any conventions. " +
                        "There is only 1 selection. " +
                        "The partnership will use the first choice for the " +
                        "selection.";
                else
                    s =
                        "The E/W partnership is not using a configuration " +
                        "or any conventions. " +
                        "There are " + numberOfSelections + " selections. " +
                        "The partnership will use the first choice for each of the " +
                        "selections.";
                }
            v.addElement(new TextBlock(s));
            }
        else {
            v.addElement(new TextBlock( "Show the " ));
            TextBlock txt = new TextBlock( 4002, "configuration", 80 );
            // The E/W link sets breakLine to true, unlike the N/S link.
            txt.breakLine = true;
            v.addElement(txt);
            v.addElement(new TextBlock(" the E/W partnership is using. "));
            }

        // The closing blank line belongs inside the configuration branch, so it is added only when
        // the partnership paragraphs were written.
        v.addElement(new TextBlock("\n\n"));
        }

    return v;
    }

/*************************************************************************/

public static Vector<TextBlock> rulesetInfoHelp ( )
	{
	Vector v = new Vector();

    // Each numbered item in this help repeats the same pattern: a 40960 block, the bold label, the
    // current value, a line break, a 20480 block, and then the explanation.
    v.addElement(new TextBlock(20480, 0));

    v.addElement(new TextBlock(
        "The first 10 lines of the left panel contain information " +
        "about the ruleset."));
    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 1. Bidding rules: ", 320));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "Identifies the type of rules. These are bidding rules."));
    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 2.  Ruleset name: ", 320));
    String name = ruleSet.getName();
    // An empty name is replaced by the placeholder "unnamed". The extra paragraph about the empty
    // name is added only when the placeholder is in use.
    if ( name == "" )
        name = "unnamed";
    v.addElement(new TextBlock(name));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "The name of the ruleset is chosen by the writer of the rules. " ));
    if ( name == "unnamed" )
        v.addElement(new TextBlock(
            "In this ruleset, the name has been left empty, so \"(unnamed)\" " +
            "is displayed. " +
            "This is acceptable because the game uses the file name to distinguish " +
            "between rulesets, not the ruleset name. "));

    v.addElement(new TextBlock(
        "Click on the name to change it."));

    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 3.     File name: ", 320));
    String filename =  ruleSet.getFileName();
    v.addElement(new TextBlock( filename ));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "The name of the file in which the rules are stored. " +
        "You can save the ruleset in a new file with a new name by clicking on " +
        "the current name."));

    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 4.   Description: ", 320));
    String description =  ruleSet.getDescription();
    // An empty description is shown as "(no description)". A null description would throw when
    // equals is called.
    if ( description.equals("")  )
        description = "(no description)";
    v.addElement(new TextBlock( description ));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "The ruleset's description is chosen by the author of the rules. " +
        "Click on the description to change it."));

    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 5.       Version: ", 320));
    String remarks = ruleSet.getRemarks();
    // An empty version shows "(no version)", and an empty system (below) shows "(unnamed)".
    if ( remarks.equals("") )
        remarks = "(no version)";
    v.addElement(new TextBlock( remarks ));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "The ruleset's version is chosen by the author of the rules. " +
        "Click on the version to change it."));
    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 6.        System: ", 320));
    String system =  ruleSet.getComment();
    if ( system.equals("") )
        system = "(unnamed)";
    v.addElement(new TextBlock( system ));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "The name of the ruleset's bidding system is chosen by the author of " +
        "the rules. " +
        "Click on the name to change it."));

    v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 7.       Options: ", 320));
    String s;
	// Both person strings are 16 characters wide. "First person" (12) gets 4 spaces and "Second
	// person" (13) gets 3, so the pass wording starts in the same column.
	if ( ruleSet.options.firstPerson )
		s = "First person    ";
	else
        s = "Second person   ";
	if ( ruleSet.options.includeOpeningPass )
    	s = s + "Bids include opening pass";
	else
        s = s + "Bids do not include opening pass";
    v.addElement(new TextBlock( s ));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "These settings determine the wording and the meaning of particular " +
        "phrases used in both the bidding and playing rules. " +
        "You can change either of these values by clicking on them. " +
        "Here are some "));
    v.addElement(new TextBlock( 4001, "examples", 80 ));
    v.addElement(new TextBlock(" of how these settings affect the rules."));

	v.addElement(new TextBlock("\n\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 8.    N/S Config: ", 320));

    // What is the N/S configuration?
    if ( ruleSet.conventions.size() > 0 )
        s = ruleSet.getPrimaryLabel();
    else
        s = "No configurations defined";

    v.addElement(new TextBlock( s ));
    v.addElement(new TextBlock("\n"));

    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock(" 9.    E/W Config: ", 320));

    // What is the E/W configuration?

    if ( ruleSet.conventions.size() > 0 )
        s = ruleSet.getSecondaryLabel();
    else
        s = "No configurations defined";

    v.addElement(new TextBlock( s ));
    v.addElement(new TextBlock("\n"));

    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "If the ruleset supports any conventions, " +
        "a configuration lists those conventions that the partnership has " +
        "agreed to use. "));

    // Describe the configurations available in the ruleset

    int numberOfConfigurations =
        ruleSet.conventions.size();
    int numberOfConventions = ruleSet.getConventionNames().size();

    // The wording covers each mix of zero, one or many conventions and configurations. Singular
    // and plural text is chosen separately for each count.
    if ( numberOfConfigurations == 0 ) {
        if ( numberOfConventions == 0 )
            v.addElement(new TextBlock(
                "This ruleset does not support any conventions " +
                "and does not define any configurations."));
        else {
            if ( numberOfConventions == 1 )
                s = "This ruleset supports 1 convention, ";
            else
                s = "This ruleset supports " + numberOfConventions +
                     " conventions, ";
            v.addElement(new TextBlock(s));
            v.addElement(new TextBlock(
                "but does not define any configurations."));
            }
        }
    else {
        if ( numberOfConventions == 0 ) {
            v.addElement(new TextBlock(
                "Even though the ruleset does not support any conventions, "));
            if ( numberOfConfigurations == 1 )
                s = "it does define 1 configuration. ";
            else
                s = "it does define " + numberOfConfigurations +
                        " configurations. ";
            v.addElement(new TextBlock(s));
            }
        else {

            if ( numberOfConventions == 1 )
                s = "This ruleset supports 1 convention. ";
            else
                s = "This ruleset supports " + numberOfConventions +
                    " conventions. ";
            v.addElement(new TextBlock(s));
            if ( numberOfConfigurations == 1 )
                s = "It defines 1 configuration ";
            else
                s = "It defines " + numberOfConfigurations +
                    " configurations ";
            v.addElement(new TextBlock(s));

            v.addElement(new TextBlock("to specify how "));
            if ( numberOfConventions == 1 )
                s = "that convention is used. ";
            else
                s = "those " + numberOfConventions +
                    " conventions are used. ";
            v.addElement(new TextBlock(s));

            v.addElement(new TextBlock("Click on a configuration to change it. "));
            }
        // The link to configuration information is offered only when at least one configuration
        // exists.
        v.addElement(new TextBlock("Here is some "));
        v.addElement(new TextBlock(4005, "information", 80));
        v.addElement(new TextBlock(" about configuring a ruleset."));
        }
    v.addElement(new TextBlock("\n\n"));


    v.addElement(new TextBlock(40960, 0, 4));
    v.addElement(new TextBlock("10.       Showing: ", 320));
    // The "Showing" item reflects the group list in the parent window, not the ruleset itself.
    String currentlyShown = ruleSet.parentWindow.leftAsDealPanel().getSectionTitle();
    v.addElement(new TextBlock( currentlyShown ));

    int currentGroupCount = ruleSet.parentWindow.leftAsDealPanel().count() ;
    // The group count follows the type name in parentheses, for example "   (12)".
    s = "   (" + currentGroupCount + ")";
    v.addElement(new TextBlock( s ));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock(20480, 19));
    v.addElement(new TextBlock(
        "The type of rule groups being shown, " +
        "followed, in parentheses, by the total number of those groups " +
        "in the ruleset. " +
        "Click on the current group to change what is displayed in the list. " +
        "There are three types of rule groups:"));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock( "  Main Groups", 320));
    v.addElement(new TextBlock( " - make a bid"));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock( "  Assessments", 320));
    v.addElement(new TextBlock( " - decide whether some proposition is true or false"));
    v.addElement(new TextBlock("\n"));
    v.addElement(new TextBlock( "     Counters", 320));
    v.addElement(new TextBlock( " - calculate a numerical value"));
    v.addElement(new TextBlock("\n\n"));

    return v;
    }

/*************************************************************************/

public static Vector<TextBlock> describeConfiguration ( )
	{
	String selection;
	int i;
	int longestSelectionNameLength;
	Vector v = new Vector();
	String s;
    int selectionNumber;

    String configuration, direction;

	// When showingRuleSet is true the E/W (secondary) configuration is described. Otherwise the
	// N/S (primary) configuration is described.
	if ( showingRuleSet ) {
		configuration = ruleSet.getSecondaryLabel();
        direction = "E/W";
    	}
	else {
		configuration = ruleSet.getPrimaryLabel();
        direction = "N/S";
        }

    // c is looked up by the label. The predefined labels are handled without it, so only a named
    // configuration relies on c.
    Configuration c =
        ruleSet.findConvention(configuration);


    Vector conventionNames = ruleSet.getConventionNames();
    Vector selections = ruleSet.getVariants();

    TextBlock txt = new TextBlock( 20480, 2 );
    v.addElement(txt);

    // Describe what the configuration does

    s = "The " + direction + " partnership ";
    if ( configuration == "Use all conventions" )
        s +=
            "uses all conventions to bid. " +
            "They use the first selection listed for each selection type.";
    else if ( configuration == "Do not use any conventions" )
        s +=
            "do not use any conventions to bid. " +
            "They use the first selection listed for each selection type.";
    else
        s +=
            "uses the configuration " +
            "\"" + configuration + "\"" + " to bid. " +
            "This configuration specifies the following conventions " +
            "and selections.";

    v.addElement(new TextBlock(s));

    v.addElement(new TextBlock("\n\n"));

	v.addElement(new TextBlock("    Conventions:"));
	v.addElement(new TextBlock("\n"));
	// Conventions the partnership uses are shown plainly, and the others are shown with style 8.
	// "Use all conventions" shows every convention plainly, while "Do not use any conventions"
	// shows every one with style 8.
	for ( i = 0; i < conventionNames.size(); i++ ) {
        String convention = (String) conventionNames.elementAt(i);
        v.addElement(new TextBlock("      "));
        if ( configuration == "Use all conventions" )
            v.addElement(new TextBlock(convention));
        else if ( configuration == "Do not use any conventions" )
            v.addElement(new TextBlock(convention,8));
        else if ( c.hasConvention( convention ) )
           v.addElement(new TextBlock(convention));
        else
           v.addElement(new TextBlock(convention,8));
        v.addElement(new TextBlock("\n"));
        }
	
	// The blank line goes in only when both lists are present, so a lone list gets no stray gap.
	if ( conventionNames.size() > 0 && selections.size() > 0 )
	    v.addElement(new TextBlock("\n"));
	
	if ( selections.size() > 0 ) {
		v.addElement(new TextBlock("    Selections:"));
		v.addElement(new TextBlock("\n"));
		}

    // The longest selection name sets the padding so every " = " lines up. With "Minor" (5) and
    // "Stayman" (7), the longest is 7, so "Minor" is padded to 7 before " = ".
    longestSelectionNameLength = 0;
    for ( i = 0; i < selections.size(); i++ ) {
        ChoiceSelection choiceSelection = (ChoiceSelection)
            selections.elementAt(i);
        if ( choiceSelection.name.length() >
                longestSelectionNameLength )
            longestSelectionNameLength =
                choiceSelection.name.length();
        }

    for ( i = 0; i < selections.size(); i++ ) {
    	selection = "";
        ChoiceSelection choiceSelection = (ChoiceSelection)
        	selections.elementAt(i);
        s = choiceSelection.name;
        v.addElement(new TextBlock("      "));
        v.addElement(new TextBlock(
        	TextUtils.padRight(s,longestSelectionNameLength) +
        	" = "));
		// A selection with no choices is shown as "-". Neither c nor getChoice is consulted for
		// it.
		if ( choiceSelection.choices.size() == 0 )
			v.addElement(new TextBlock("-"));
	    else {
	    	// The two predefined labels never look at c. They always fall through to the choice
	    	// from getChoice.
	    	if ( configuration == "Use all conventions" ||
	    		configuration == "Do not use any conventions" )
	    		selection = "";
			else {
	        	// Does the configuration specify a selection?
            	for ( selectionNumber = 0;
                        selectionNumber <
                            choiceSelection.choices.size();
                        selectionNumber++ ) {
		    		selection =
		    	        choiceSelection.choices.elementAt(
		    			selectionNumber );
			    	if ( c.hasSelectionValue(
                            choiceSelection.name, selection ) )
	                    		break;
	            	else
	            		selection = "";
	            	}
        		}

	    	// An empty selection at this point means one of two things. Either the configuration
	    	// is one of the two predefined labels, or no choice matched. In both cases the choice
	    	// from getChoice is shown.
	    	if ( selection == "" ) {
				selection = choiceSelection.getChoice();
	        	// Save the selection just listed
	        	if ( c != null )
    	    		c.addSelection(
	        	    	choiceSelection.name, selection);
				}
	    	v.addElement(new TextBlock( selection ));
	    	}
        v.addElement(new TextBlock("\n"));
        }
	v.addElement(new TextBlock("\n"));

   	v.addElement(new TextBlock(20480, 0));
    return v;
    }

/*************************************************************************/

public static Vector<TextBlock> homeDirectoryHelp ( )
	{
	Vector v = new Vector();

    TextBlock txt = new TextBlock( 20480, 2 );
    v.addElement(txt);



    // The home directory text quotes BridgeGameMain.classPath and currentDirectoryNoSeparator
    // exactly as they are at the time of the call.
    String s = "The game only reads and uses the rulesets in the " +
        "game's home directory. Its home directory is the directory in which " +
        "the game's jar file, " +
        "\"" + BridgeGameMain.classPath + "\"" + ", is stored. " +
        "In this case, the home directory is " +
        "\"" +  BridgeGameMain.currentDirectoryNoSeparator + "\"" + ".";
    v.addElement(new TextBlock(s));

    v.addElement(new TextBlock("\n\n"));

    s = "When the game starts, it reads every ruleset in its home directory " +
        "to make sure every ruleset is valid. " +
        "This takes time. " +
        "The more sets it has to read, the more time it takes to load. " +
        "It is generally best to have no more than two sets of bidding rules " +
        "and two sets of playing rules in the home directory.";
    v.addElement(new TextBlock(s));

    v.addElement(new TextBlock("\n\n"));

	s = "For most people, two should be plenty. " +
		"They would have one set, possible the set that comes with the game, " +
		"that they normally use. On occasion, they might have a second set that was " +
		"perhaps sent by a friend for them to try. " +
		"They can test the two sets against each other by having one of the " +
		"partnerships use the new set while the other pair use the current set.";

    v.addElement(new TextBlock(s));

    v.addElement(new TextBlock("\n\n"));

	s = "And, some people might wish to experiment with changing a set of rules. " +
		"They might have an idea for a new convention. " +
		"Or, they may want to create an entirely new bidding system.";

    v.addElement(new TextBlock(s));

    v.addElement(new TextBlock("\n\n"));


	s = "For whatever reason a person is testing two rulesets against each other, " +
		"when they have finished testing, they can keep the set they prefer " +
		"in the game's home directory and store the other in a separate directory. " +
		"By changing the file name slightly, they can keep several versions of " +
		"a set of rules for reference while they are making and testing changes.";

    v.addElement(new TextBlock(s));

    v.addElement(new TextBlock("\n\n"));


   	v.addElement(new TextBlock(20480, 0));

    return v;
    }

/*************************************************************************/

public static Vector<TextBlock> clickLineHelp ( )
	{
	Vector v;

    v = new Vector();
   	// This help holds a single instruction. It is framed by the same opening block and trailing
   	// blank lines as the other pages.
   	v.addElement(new TextBlock(20480, 2));
    v.addElement(new TextBlock("\n"));

    v.addElement(new TextBlock(
        "You must click on the line in the right panel of the editor's " +
        "window instead of the tutor's window."));
    v.addElement(new TextBlock("\n\n"));

    return v;
    }

   
   /**
    * Builds the overview page, one entry for each of the seven information lines at the top of the
    * left panel. Each entry follows the same order: a style block, a bold label, the current
    * value, a newline, then a style block and the explanation. Keep that pattern when adding a
    * line so the formatting stays consistent.
    */
   public static Vector<TextBlock> buildOverviewHelp()
   {
      Vector<TextBlock> ourHelpText = new Vector<TextBlock>();
            
      ourHelpText.addElement(new TextBlock(20480, 0));
      ourHelpText.addElement(new TextBlock("The first 7 lines of the left panel contain information about the ruleset."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("1. Playing rules: ",320));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("Identifies the type of rules. These are playing rules."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("2.  Ruleset name: ",320));
      String ruleSetName = ruleSet.getName();
      if(ruleSetName == "") ruleSetName = "unnamed";
      ourHelpText.addElement(new TextBlock(ruleSetName));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("The name of the ruleset is chosen by the writer of the rules. "));
      // This extra sentence is added only when the name was replaced by the placeholder above.
      if(ruleSetName == "unnamed")
         ourHelpText.addElement(new TextBlock("In this ruleset, the name has been left empty, so \"(unnamed)\" is displayed. This is acceptable because the game uses the file name to distinguish between rulesets, not the ruleset name. "));
      ourHelpText.addElement(new TextBlock("Click on the name to change it."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("3.     File name: ",320));
      String fileName = ruleSet.getFileName();
      ourHelpText.addElement(new TextBlock(fileName));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("The name of the file in which the rules are stored. You can save the ruleset in a new file with a new name by clicking on the current name."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("4.   Description: ",320));
      String description = ruleSet.getDescription();
      // getDescription() must not return null, because equals is called on its result. An empty
      // description is shown as a placeholder, not as a blank.
      if(description.equals("")) description = "(no description)";
      ourHelpText.addElement(new TextBlock(description));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("The ruleset's description is chosen by the author of the rules. Click on the description to change it."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("5.       Version: ",320));
      String version = ruleSet.getRemarks();
      // The version line shows the ruleset's remarks. As with the description, an empty value
      // becomes a placeholder and a null would throw.
      if (version.equals("")) version = "(no version)";
      ourHelpText.addElement(new TextBlock(version));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("The ruleset's version is chosen by the author of the rules. Click on the version to change it."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("6.       Options: ",320));
      // Both person phrases are padded to 16 characters ("First person" is 12 plus 4 spaces,
      // "Second person" is 13 plus 3), so the opening-pass text starts in the same column either
      // way.
      String options = "";
      if(ruleSet.options.firstPerson) options += "First person    ";
      else options += "Second person   ";
      if(ruleSet.options.includeOpeningPass) options += "Bids include opening pass";
      else options += "Bids do not include opening pass";
      ourHelpText.addElement(new TextBlock(options));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("These settings determine the wording and the meaning of particular phrases used in both the bidding and playing rules. You can change either of these values by clicking on them. Here are some "));
      ourHelpText.addElement(new TextBlock(4001,"examples",80));
      ourHelpText.addElement(new TextBlock(" of how these settings affect the rules."));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 0, 3));
      ourHelpText.addElement(new TextBlock("7.       Showing: ",320));
      String showing = ruleSet.parentWindow.leftAsDealPanel().getSectionTitle();
      ourHelpText.addElement(new TextBlock(showing));
      int count = ruleSet.parentWindow.leftAsDealPanel().count();
      // The count follows the list type after three spaces. With 12 groups the line reads "Main
      // Groups   (12)".
      ourHelpText.addElement(new TextBlock("   (" + count + ")"));
      ourHelpText.addElement(new TextBlock("\n"));

      ourHelpText.addElement(new TextBlock(20480, 18));
      ourHelpText.addElement(new TextBlock("The type of rule groups being shown, followed, in parentheses, by the total number of those groups in the ruleset. Click on the current group to change the type of groups displayed in the list. There are three types of rule groups:"));
      ourHelpText.addElement(new TextBlock("\n"));
      ourHelpText.addElement(new TextBlock("  Main Groups",320));
      ourHelpText.addElement(new TextBlock(" - play a card"));
      ourHelpText.addElement(new TextBlock("\n"));
      ourHelpText.addElement(new TextBlock("  Assessments",320));
      ourHelpText.addElement(new TextBlock(" - decide whether some proposition is true or false"));
      ourHelpText.addElement(new TextBlock("\n"));
      ourHelpText.addElement(new TextBlock("     Counters",320));
      ourHelpText.addElement(new TextBlock(" - calculate a numerical value"));
      ourHelpText.addElement(new TextBlock("\n\n"));
      
      return ourHelpText;
   }

   
   /**
    * Chooses the page from the list type the group list is showing. Any type other than "Main
    * Groups" or "Assessments" falls through to the counters page.
    */
   public static Vector<TextBlock> getShowingHelp()
   {
      String showing = ruleSet.parentWindow.leftAsDealPanel().getSectionTitle();
      if(showing == "Main Groups") return buildMainGroupsHelp();
      if (showing == "Assessments") return buildAssessmentsHelp();
      else return buildCountersHelp();
   }


   public static Vector<TextBlock> buildMainGroupsHelp()
   {
      Vector<TextBlock> ourHelpText = new Vector<TextBlock>();
      String introText = "";
      boolean biddingRuleset = ruleSet.isBidding();
      if (biddingRuleset)
         introText = "You are editing the main groups of the bidding ruleset \""
               + ruleSet.getName() + "\". Main groups are groups of rules that make bids.";
      else
         introText = "You are editing the main groups of the playing ruleset \""
               + ruleSet.getName() + "\". Main groups are groups of rules that play a card.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "The left panel lists the main groups in the ruleset. The name of each group is free-form, chosen by the writer of the rules.";
      introText += " The names of the groups in this ruleset are meant to reflect the group's purpose.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "To see what is in a main group, left click on the name of the group."
            + " This will bring up a new editing window with the contents of the group.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      if (ruleSet.hasNumberedGroups())
      {
         introText = "Notice that the names of some groups begin with an integer followed by a period and a space while most of the names do not."
               + " There is no fundamental difference between the two types of groups. Both groups can contain the same types of rules and make bids.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "The only difference between groups that are numbered and those that are not is in the way they are formatted."
               + " Numbered groups are displayed in bold, unnumbered groups are displayed plainly and indented.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "While there is no fundamental difference between the groups, there is a semantic difference in the way the groups are used."
               + " The unnumbered groups contain the logic for deciding how to bid each individual situation. The numbered groups are used to separate the unnumbered groups into categories.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         // These flags look only at numbered (header) groups. A header counts as holding rules
         // when it has more nodes than comment nodes.
         boolean foundHeader = false;
         boolean foundNumberedGroupWithRules = false;
         boolean foundNumberedGroupWithSelector = false;
         for (int gNum = 0; gNum < ruleSet.groupCount(); ++gNum)
         {
            RuleGroup g = ruleSet.getGroup(gNum);
            ExpressionNode selector = ruleSet.getSelector(gNum);
            if (g.isPackagePrefix()) // Numbered group
            {
               foundHeader = true;
               if(g.size() > 0)
               {
                  foundNumberedGroupWithRules = true;
                  if (g.size() > g.countCommentNodes())
                     foundNumberedGroupWithSelector = true;
               }
            } // Numbered group
         } // each group
         // The comments-only sentence appears only when at least one numbered group is non-empty
         // and every non-empty numbered group holds nothing but comments. If all numbered groups
         // are empty, or any of them holds a rule, it is skipped.
         if (foundHeader && foundNumberedGroupWithRules && !foundNumberedGroupWithSelector)
         {
            introText = "Although they could contain rules, the numbered groups in this ruleset do not. "
               + "They only contain comments explaining the function of the category of groups they head.";
            ourHelpText.addElement(new TextBlock(introText));
            ourHelpText.addElement(new TextBlock("\n\n"));
         }
      } // Has numbered groups
      
      // An empty ruleset gets a single notice, and the example scan below is skipped.
      if (ruleSet.groupCount() == 0)
      {
         introText = "This set of rules does not have any main groups defined.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));
      }
      else
      {
         // This scan gives at most one example of each kind: the first numbered group, and the
         // first unnumbered group with a non-empty selector. An unnumbered group with an empty
         // selector adds no text. It only sets the third flag, which lets the loop stop early.
         boolean foundHeader = false;
         boolean foundGroupWithRules = false;
         boolean foundGroupWithoutSelector = false;
         for (int gNum = 0; gNum < ruleSet.groupCount(); ++gNum)
         {
            RuleGroup g = ruleSet.getGroup(gNum);
            ExpressionNode selector = ruleSet.getSelector(gNum);
            if (g.isPackagePrefix()) // Numbered group
            {
               if(!foundHeader)
               {
                  foundHeader = true;
                  int numComments = g.countCommentNodes();
                  String extra = " comment.";
                  // The singular is used only for exactly one. Zero and two both take "comments.".
                  if (numComments != 1) extra = " comments.";
                  introText = "The " + Counters.ordinalFromZero(gNum) + " group, \"" + g.getPurpose()
                  + "\", is a header group. This group contains " + Counters.nameOf(numComments) + extra;
                  ourHelpText.addElement(new TextBlock(introText));
                  ourHelpText.addElement(new TextBlock("\n\n"));
               }
            } // Numbered group
            else
            {
               if (selector.isEmpty()) // non-selector group
               {
                  if(!foundGroupWithoutSelector)
                  {
                     foundGroupWithoutSelector = true;
                  }
               } // non-selector group
               else // unnumbered selector group
               {
                  if(!foundGroupWithRules)
                  {
                     foundGroupWithRules = true;
                     if(biddingRuleset)
                     {
                        // In a bidding ruleset, pass nodes are what this text counts as bids.
                        int numBids = g.countPassNodes();
                        String extra = " bid.";
                        if (numBids != 1) extra = " bids.";
                        introText = "The " + Counters.ordinalFromZero(gNum) + " group, \"" + g.getPurpose()
                              + "\", makes " + Counters.nameOf(numBids) + extra;                        
                     }
                     else // Playing instead of bidding
                     {
                        // In a playing ruleset, end nodes are counted as plays and named items as
                        // variables.
                        int numPlays = g.countEndNodes();
                        int numVariables = g.countNamedItems();
                        String extra = " play.";
                        if (numPlays != 1) extra = " plays.";
                        introText = "The " + Counters.ordinalFromZero(gNum) + " group, \"" + g.getPurpose()
                        + "\", makes " + Counters.nameOf(numPlays) + extra;
                        // The variables sentence is added only when the group sets at least one
                        // variable.
                        if(numVariables > 0)
                        {
                           extra = " variable.";
                           if (numVariables != 1) extra = " variables.";
                           introText += " It also sets " + Counters.nameOf(numVariables) + extra;
                        }
                     }
                     ourHelpText.addElement(new TextBlock(introText));
                     ourHelpText.addElement(new TextBlock("\n\n"));                     
                  }
               } // unnumbered selector group
            } // unnumbered group
            // The loop stops once all three kinds have been seen. If any kind never appears, every
            // group is scanned.
            if(foundHeader && foundGroupWithRules && foundGroupWithoutSelector) break;
         }
      }

      // The bidding and playing explanations are parallel texts that differ only in bid/card
      // wording, so a change to one usually belongs in the other.
      if(biddingRuleset) // Bidding
      {
         introText = "Question, how does the game know which group of rules to use for any particular bidding situation?";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "Answer, each of these groups contains not only rules to make a bid, but also rules that tell when the group should be used."
               + " The rules that tell when to use a group are called the group's selector.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "On a player's turn, the game goes down the list of main groups in the order they are listed in the editor."
               + " The game examines each group's selector in turn."
               + " When a selector is found that matches the player's current bidding situation,"
               + " the game uses that main group and only that group to determine the player's bid."
               + " This process will be explained more thoroughly when you edit a group.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));
      } // Bidding
      else
      {
         introText = "Question, how does the game know which group of rules to use for any particular playing situation?";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "Answer, each of these groups contains not only rules to play a card, but also rules that tell when the group should be used."
               + " The rules that tell when to use a group are called the group's selector.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "On a player's turn, the game goes down the list of main groups in the order they are listed in the editor."
               + " The game examines each group's selector in turn."
               + " When a selector is found that matches the player's current playing situation,"
               + " the game uses that main group and only that group to determine the player's card."
               + " This process will be explained more thoroughly when you edit a group.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));
      } // Playing
      
      return ourHelpText;
   }


   public static Vector<TextBlock> buildAssessmentsHelp()
   {
      Vector<TextBlock> ourHelpText = new Vector<TextBlock>();
      ourHelpText.addElement(new TextBlock(20480, 0));
      // getActionGerund() supplies the bidding or playing wording, so one text serves both kinds
      // of ruleset.
      String introText = "You are editing the assessments of the " + ruleSet.getActionGerund() + " ruleset \"" + ruleSet.getName() + "\". Assessments have two uses.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "First, an assessment can contain rules that the game evaluates in order to reach a true or false conclusion concerning some proposition.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "Second, an assessment can contain rules that set the values of variables and counters.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "During a player's turn, either bidding or playing a card, the rules in an assessment are evaluated one by one"
            + " until a conclusion is reached. If no conclusion is found before the end of the assessment is reached,"
            + " the assessment is false by default. (This process will become clearer after you have edited an assessment).";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "The left panel lists the assessments in the ruleset. The name of each assessment is free-form, chosen by the writer of the rules. "
            + "The names of the assessments in the ruleset that comes with the game are meant to reflect the purpose of the assessment, whether setting variables or making decisions.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      // This is shown only when the ruleset has numbered assessments. It mirrors the
      // numbered-groups text on the main groups page.
      if (ruleSet.hasNumberedAssessments())
      {
         introText = "Notice that the names of some assessments begin with an integer followed by a period and a space while "
               + "most of the names do not. There is no fundamental difference between the two types of assessments. "
               + "Both types can contain the same kinds of rules and arrive at conclusions.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "The only difference between assessments that are numbered and those that are not is in the way they are formatted. "
               + "Numbered assessments are displayed in bold, unnumbered assessments are displayed plainly and indented.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));

         introText = "While there is no fundamental difference between the assessments, there is a semantic difference in the way the assessments are used. "
               + "The unnumbered assessments contain the logic for arriving at conclusions. The numbered assessments are used to separate the unnumbered assessments into categories.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));
      } // Has numbered assessments

      // Find the first unnumbered assessment whose name is known to the ruleset, to use as an example
      Assessment aFlagged = null;
      String name = null;
      // aFlagged is reset to null for every assessment that is skipped, so after the loop it is
      // non-null only when the loop ended by break. name still holds the last name examined, but
      // it is used only when aFlagged is non-null. A header assessment, or one whose name the
      // ruleset does not report as a known item, is never used as the example.
      for (int i = 0; i < ruleSet.assessmentCount(); ++i)
      {
         aFlagged = ruleSet.getAssessment(i);
         name = aFlagged.getName();
         if (aFlagged.isPackagePrefix())
            aFlagged = null;
         else if (!ruleSet.hasItemNamed(name, false))
            aFlagged = null;
         else
            break;
      }
      // With no usable example, the whole "how to see inside an assessment" paragraph is left out.
      if (aFlagged != null)
      {
         introText = "To see what is in an assessment, left click on the name of the assessment."
               + " This will bring up a new editing window with the contents of the assessment."
               + " For example, take a look at the assessment \"" + name + "\".";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));
      }

      return ourHelpText;
   }
 // buildAssessmentsHelp

   public static Vector<TextBlock> buildCountersHelp()
   {
      Vector<TextBlock> ourHelpText = new Vector<TextBlock>();
      // Counters with rules (non-root) and counters set by an assessment (root) are fetched once
      // here and reused for both the counts and the example below.
      Vector<String> nonRootCounters = ruleSet.getNonRootCounterNames();
      Vector<String> rootCounters = ruleSet.getRootCounterNames();

      String introText = "You are editing the counters of the "
            + ruleSet.getActionGerund() + " ruleset \"" + ruleSet.getName() + "\"."
            + " Counters are groups of rules representing numerical values.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "The left panel lists the counters in the ruleset. The name of each counter is free-form, chosen by the writer of the rules.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "There are two types of counters.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      ourHelpText.addElement(new TextBlock(40960, 2, 5));
      introText = "1. A counter may contain rules that calculate its value."
            + " These counters calculate their value each time they are used."
            + " A counter is used when it is tested by a rule or when the user displays a player's values. ";
      // Only a count of exactly one uses the singular sentence. Zero gives "There are" followed by
      // the name of zero.
      if (nonRootCounters.size() == 1)
         introText += "There is one counter that contains rules.";
      else
         introText += "There are " + Counters.nameOf(nonRootCounters.size()) + " counters that contain rules.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "2. The value of the counter may be set by a rule in an assessment."
            + " These counters are only set when that assessment is run."
            + " The names of these counters are in italics in the list of counters. ";
      // This uses the same singular and plural rule as the rule-bearing counters above.
      if (rootCounters.size() == 1)
         introText += "There is one counter that is set by assessment.";
      else
         introText += "There are " + Counters.nameOf(rootCounters.size()) + " counters that are set by assessment.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      // The walkthrough is given only when at least one counter is set by assessment, and it
      // always names the first one in the list.
      if (rootCounters.size() > 0)
      {
         ourHelpText.addElement(new TextBlock(20480, 5));
         introText = "To see how a counter is set by assessment,"
               + " edit the counter \"" + rootCounters.elementAt(0) + "\" by left clicking on it in the list."
               + " Then, select \"Show where counter is used/set\" in the counter's editor.";
         ourHelpText.addElement(new TextBlock(introText));
         ourHelpText.addElement(new TextBlock("\n\n"));
      }
      
      ourHelpText.addElement(new TextBlock(20480, 0));
      String displayText = "";
      // The quotes are part of displayText, so both mentions in the sentence below appear quoted.
      if(ruleSet.isBidding()) displayText = "\"Bidding Counts\"";
      else  displayText = "\"Playing Counts\"";
      
      introText = "You can display a player's values by left clicking on the player's seat"
            + " name in the player panel. A \"Values Set for Player Xxxxx\" window will pop up.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "The top line is headed \"Information Displayed:\"." +
            " The information displayed should be " + displayText +
            ". If it is not, left click on the current value and select " + displayText + ".";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));

      introText = "The values of the counters which contain rules are calculated before being displayed."
         + " The values of the counters set in an assessment will only be valid if the assessment has been run.";
      ourHelpText.addElement(new TextBlock(introText));
      ourHelpText.addElement(new TextBlock("\n\n"));
      
      return ourHelpText;
   }
 // buildCountersHelp

   /**
    * Uses the same dispatch as getShowingHelp, but returns the highlight help variants. Anything
    * other than the two named types gets the counter help.
    */
   public static Vector<TextBlock> getHelpText()
   {
      String showing = ruleSet.parentWindow.leftAsDealPanel().getSectionTitle();
      Vector<TextBlock> theHelpText;
      if(showing == "Main Groups") theHelpText = groupHighlightHelp();
      else if(showing == "Assessments") theHelpText = assessmentHighlightHelp();
      else theHelpText = counterHighlightHelp();
     return theHelpText;  
   }


    /**
     * Builds the help text for the left panel when it lists main groups. The result is a flat list
     * of text and format blocks, read in order. The page opens and closes with a (20480, 0) block.
     */
    public static Vector<TextBlock> groupHighlightHelp()
    {
       Vector<TextBlock> vector = new Vector<TextBlock>();
            vector.addElement(new TextBlock(20480, 0));
            vector.addElement(new TextBlock(
               "This describes the highlighting of group names in the left panel. "+
               "There are two ways a group name can be highlighted, with a special character "+
               "to the left of the name, or, the color in which the name is displayed."));
            vector.addElement(new TextBlock("\n\n"));

            // A (20480, 2) block comes before each section heading in this page.
            vector.addElement(new TextBlock(20480, 2));
            vector.addElement(new TextBlock("The characters preceding the name:"));
            vector.addElement(new TextBlock("\n\n"));
            // Each entry is a (20480, 4) block before the label and a (20480, 6) block before its
            // description. Keep that pairing so every entry is laid out the same way.
            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("An asterisk, \"*\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates the group is currently being edited."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("A dash, \"-\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates the group has been edited."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            // The label is split so only the three highlight characters carry the second argument
            // 6, which is also used for the description blocks. The quotes and commas around them
            // are left as plain text.
            vector.addElement(new TextBlock("A yellow "));
            vector.addElement(new TextBlock("asterisk, \""));
            vector.addElement(new TextBlock("*", 6));
            vector.addElement(new TextBlock("\", dash, \""));
            vector.addElement(new TextBlock("-", 6));
            vector.addElement(new TextBlock("\", or exclamation point, \""));
            vector.addElement(new TextBlock("!", 6));
            vector.addElement(new TextBlock("\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "A character in yellow indicates there is a rule in the main group's selector "+
               "which could cause problems in the bid review. "+
               "If the group is being edited or has been edited, the highlight character "+
               "is displayed in yellow, otherwise, an exclamation point is displayed in yellow."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 2));
            vector.addElement(new TextBlock("The colors used to highlight the name:"));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            // Colour labels are drawn in the style they describe by passing a style value as the
            // second argument. The same name always uses the same value in all three highlight
            // pages, e.g. "gray" always uses 8.
            vector.addElement(new TextBlock("bold", 320));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates a group which is numbered."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("gray", 8));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a group whose selector does not contain any rules, "+
               "therefore, the group will never be used."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("green", 4));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a group that has been selected. "+
               "The group can be selected because it is being moved or changed, for example."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("red on brown", 21));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a group whose name contains a word of interest. "+
               "There is a command in the right panel, \""));
            // The command name is styled the same way as "green", matching the label for a
            // selected name.
            vector.addElement(new TextBlock("Highlight by word", 4));
            vector.addElement(new TextBlock(
               "\" which allows you to enter words you wish to find used in the names "+
               "of the groups."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("pink on brown", 29));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a group whose name contains a word of interest. "+
               "However, the group's selector does not contain any rules,"+
               " therefore, the group will never be used."));
            vector.addElement(new TextBlock("\n\n"));

       // Closes the page with the same (20480, 0) block it opened with.
       vector.addElement(new TextBlock(20480, 0));
       return vector;
    }


    /**
     * Same layout as groupHighlightHelp, for assessments. It adds the "red" and "italics" entries
     * and has no yellow-character entry. Section order and style values must stay in step with the
     * other two highlight pages.
     */
    public static Vector<TextBlock> assessmentHighlightHelp()
    {
       Vector<TextBlock> vector = new Vector<TextBlock>();
            vector.addElement(new TextBlock(20480, 0));
            vector.addElement(new TextBlock(
               "This describes the highlighting of assessment names in the left panel. "+
               "There are two ways an assessment name can be highlighted, with a special character "+
               "to the left of the name, or, the color in which the name is displayed."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 2));
            vector.addElement(new TextBlock("The characters preceding the name:"));
            vector.addElement(new TextBlock("\n\n"));
            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("An asterisk, \"*\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates the assessment is currently being edited."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("A dash, \"-\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates the assessment has been edited."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 2));
            vector.addElement(new TextBlock("The colors used to highlight the name:"));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("bold", 320));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates an assessment which is numbered."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("gray", 8));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates an assessment that is not being called by either any main groups or other assessments, "+
               "and so, is never used."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            // Shows an assessment whose first rule is a simple negative conclusion. The value 1 is
            // used only here.
            vector.addElement(new TextBlock("red", 1));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates the assessment has been made inoperable by having a simple negative "+
               "conclusion as the first rule in the assessment. This may be done as a test of "+
               "the efficacy of the assessment under certain circumstances."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            // Italics marks an assessment that sets a counter. counterHighlightHelp describes the
            // same link from the counter's side.
            vector.addElement(new TextBlock("italics", 160));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates an assessment which sets the value of a counter."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("green", 4));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates an assessment that has been selected. "+
               "The assessment can be selected because it is being moved or changed, for example."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("red on brown", 21));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates an assessment whose name contains a word of interest. "+
               "There is a command in the right panel, \""));
            vector.addElement(new TextBlock("Highlight by word", 4));
            vector.addElement(new TextBlock(
               "\" which allows you to enter words you wish to find used in the names "+
               "of the assessments."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("pink on brown", 29));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates an assessment whose name contains a word of interest. "+
               "However, the assessment is not being called by either any main groups or other assessments,"+
               " and so, is never used."));
            vector.addElement(new TextBlock("\n\n"));

       vector.addElement(new TextBlock(20480, 0));
       return vector;
    }


    /**
     * Same layout as assessmentHighlightHelp, for counters. It has no "red" entry. "Gray" here
     * means the counter is not called by main groups or assessments.
     */
    public static Vector<TextBlock> counterHighlightHelp()
    {
       Vector<TextBlock> vector = new Vector<TextBlock>();
            vector.addElement(new TextBlock(20480, 0));
            vector.addElement(new TextBlock(
               "This describes the highlighting of counter names in the left panel. "+
               "There are two ways a counter name can be highlighted, with a special character "+
               "to the left of the name, or, the color in which the name is displayed."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 2));
            vector.addElement(new TextBlock("The characters preceding the name:"));
            vector.addElement(new TextBlock("\n\n"));
            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("An asterisk, \"*\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates the counter is currently being edited."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("A dash, \"-\""));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates the counter has been edited."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 2));
            vector.addElement(new TextBlock("The colors used to highlight the name:"));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("bold", 320));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock("indicates a counter which is numbered."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("gray", 8));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a counter that is not being called by either any main groups or assessments, "+
               "and so, is never used."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("italics", 160));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            // This is the counter side of the italics entry in assessmentHighlightHelp; the two
            // texts describe one relation.
            vector.addElement(new TextBlock("indicates a counter whose value is set in an assessment."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("green", 4));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a counter that has been selected. "+
               "The counter can be selected because it is being moved or changed, for example."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("red on brown", 21));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a counter whose name contains a word of interest. "+
               "There is a command in the right panel, \""));
            vector.addElement(new TextBlock("Highlight by word", 4));
            vector.addElement(new TextBlock(
               "\" which allows you to enter words you wish to find used in the names "+
               "of the counters."));
            vector.addElement(new TextBlock("\n\n"));

            vector.addElement(new TextBlock(20480, 4));
            vector.addElement(new TextBlock("pink on brown", 29));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(20480, 6));
            vector.addElement(new TextBlock(
               "indicates a counter whose name contains a word of interest. "+
               "However, the counter is not being called by either any main groups or assessments,"+
               " and so, is never used."));
            vector.addElement(new TextBlock("\n\n"));

       vector.addElement(new TextBlock(20480, 0));
       return vector;
    }


    /**
     * Builds the right-panel command help for whichever list the left panel is showing. Its
     * contents depend on the active panel's title, ruleSet.isBidding() and the state in
     * commandStates, so it must be rebuilt after any of these change.
     */
    public static Vector<TextBlock> commandsHelp()
    {
       Vector<TextBlock> vector = new Vector<TextBlock>();
            vector.addElement(new TextBlock(20480, 0));
            vector.addElement(new TextBlock(
               "The ruleset editor's right panel displays commands used to examine and modify "+
               "the rules. The exact commands available depend upon the type of rule groups being "+
               "shown in the left panel."));
            vector.addElement(new TextBlock("\n\n"));
            vector.addElement(new TextBlock(
               "If a command is grayed out, the command is not functional. "+
               "If you left click on a grayed out command, "+
               "a message will pop up explaining why the command is unavailable."));
            vector.addElement(new TextBlock("\n\n"));

            // IDs 6124 and 6125 expand and collapse every command entry at once. The third
            // argument is true for the "+" link and false for the "-" link, the same way each
            // single command uses it.
            vector.addElement(new TextBlock(
               6124,
               "Click here + to show information on all commands.",
               true
            ));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock(
               6125,
               "Click here - to hide information on all commands.",
               false
            ));
            vector.addElement(new TextBlock("\n"));
            vector.addElement(new TextBlock("The commands:"));
            vector.addElement(new TextBlock("\n\n"));
            // Sets the heading level that each command entry starts at. Every expanded entry ends
            // by restoring this level, so the next entry starts the same way.
            vector.addElement(new TextBlock(20480, 2));

            // The active panel's title picks which command list is built below.
            String title = ruleSet.parentWindow.leftAsDealPanel().getSectionTitle();

            // Only the exact titles "Main Groups" and "Assessments" have their own branch. Any
            // other title, including an unexpected one, gets the counter command list.
            if (title == "Main Groups")
               buildMainGroupCommands(vector);
            else
            if (title == "Assessments")
               buildAssessmentCommands(vector);
            else
               buildCounterCommands(vector);

       return vector;
    }


    /**
     * Order of calls is the order the commands appear in the help. All three build methods share
     * the same middle section, so change it in all three together.
     */
    private static void buildMainGroupCommands(Vector<TextBlock> vector)
    {
       addNewMainGroupCommand(vector);
       renumberMainGroupsCommand(vector);
       configureSuitVariablesCommand(vector);

       // Bidding rulesets describe conventions. Other rulesets describe boolean variables and suit
       // attributes instead, so the two sets of entries never both appear.
       if (ruleSet.isBidding())
       {
         addConventionsHelp(vector);
       }
       else
       {
         addBooleanVariablesHelp(vector);
         addSuitAttributesHelp(vector);
       }

       addVariableUsageHelp(vector);
       addEditSavedUsageHelp(vector);
       addUnderlineHelp2(vector);
       // Selector-error help appears only for main groups. The other two lists put their own usage
       // help in this place.
       appendSelectorErrorsHelp(vector);
       appendHighlightByWordHelp(vector);
       appendRefreshHelp(vector);
       appendSaveTextHelp(vector);
       appendSaveHtmlHelp(vector);
       appendSaveRulesetHelp(vector);
       appendSaveAndQuitHelp(vector);
       appendQuitHelp(vector);
    }


    /**
     * Same layout as buildMainGroupCommands, but with the assessment add and renumber commands and
     * assessment usage help.
     */
    private static void buildAssessmentCommands(Vector<TextBlock> vector)
    {
       addNewAssessmentCommand(vector);
       renumberAssessmentsCommand(vector);
       configureSuitVariablesCommand(vector);

       if (ruleSet.isBidding())
       {
         addConventionsHelp(vector);
       }
       else
       {
         addBooleanVariablesHelp(vector);
         addSuitAttributesHelp(vector);
       }

       addVariableUsageHelp(vector);
       addEditSavedUsageHelp(vector);
       addUnderlineHelp2(vector);

       appendAssessmentUsageHelp(vector);
       appendHighlightByWordHelp(vector);
       appendRefreshHelp(vector);
       appendSaveTextHelp(vector);
       appendSaveHtmlHelp(vector);
       appendSaveRulesetHelp(vector);
       appendSaveAndQuitHelp(vector);
       appendQuitHelp(vector);
    }


    /**
     * Counters have no renumber command. The counter-views entry takes its place, second in the
     * list.
     */
    private static void buildCounterCommands(Vector<TextBlock> vector)
    {
       addNewCounterCommand(vector);
       addCounterViewsHelp(vector);
       configureSuitVariablesCommand(vector);

       if (ruleSet.isBidding())
       {
         addConventionsHelp(vector);
       }
       else
       {
         addBooleanVariablesHelp(vector);
         addSuitAttributesHelp(vector);
       }

       addVariableUsageHelp(vector);
       addEditSavedUsageHelp(vector);
       addUnderlineHelp2(vector);

       appendCounterUsageHelp(vector);
       appendHighlightByWordHelp(vector);
       appendRefreshHelp(vector);
       appendSaveTextHelp(vector);
       appendSaveHtmlHelp(vector);
       appendSaveRulesetHelp(vector);
       appendSaveAndQuitHelp(vector);
       appendQuitHelp(vector);
    }


    /**
     * Each command entry follows one pattern. It adds a clickable "+" or "-" line with its own ID
     * and a newline. When expanded, it adds an indented description and then restores the level
     * set in commandsHelp.
     */
    private static void addNewMainGroupCommand(Vector<TextBlock> vector)
    {
       String commandText = " Add a new main group";

       // an expanded command shows "-" and its description, a collapsed one shows "+"
       if (commandStates.flags[1])
       {
          String text = "-"+commandText;
          // The third argument is the opposite of the flag: false on an expanded ("-") entry, true
          // on a collapsed ("+") entry.
          vector.addElement(new TextBlock(6101, text, false));
       }
       else
       {
          String text = "+"+commandText;
          vector.addElement(new TextBlock(6101, text, true));
       }

       vector.addElement(new TextBlock("\n"));

       // The description is added only while flags[1] is set; a collapsed entry contributes just
       // its title line and newline.
       if (commandStates.flags[1])
       {
          // Description body uses the entry indent (4). The closing (20480, 2) below must stay, or
          // later entries would inherit this indent.
          vector.addElement(new TextBlock(20480, 4));
          vector.addElement(new TextBlock("\n"));
          vector.addElement(new TextBlock(
             "This command pops up a small window for you to name the new main group. "+
             "The new group will be added at the bottom of the list."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(20480, 2));
       }
    }


    /**
     * Uses flags[2] with ID 6102, following the 6100 + index pairing.
     */
    private static void renumberMainGroupsCommand(Vector<TextBlock> vector)
    {
       String commandText = " Renumber main groups";

       if (commandStates.flags[2])
       {
          String text = "-"+commandText;
          vector.addElement(new TextBlock(6102, text, false));
       }
       else
       {
          String text = "+"+commandText;
          vector.addElement(new TextBlock(6102, text, true));
       }

       vector.addElement(new TextBlock("\n"));

       if (commandStates.flags[2])
       {
          vector.addElement(new TextBlock(20480, 4));
          vector.addElement(new TextBlock("\n"));
          vector.addElement(new TextBlock(
             "The main groups which begin with an integer and a period "+
             "will be renumbered from the beginning of the list, starting with the number 1."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(20480, 2));
       }
    }


    /**
     * Uses flags[18] with ID 6118.
     */
    private static void addNewAssessmentCommand(Vector<TextBlock> vector)
    {
       String commandText = " Add a new assessment";

       if (commandStates.flags[18])
       {
          String text = "-"+commandText;
          vector.addElement(new TextBlock(6118, text, false));
       }
       else
       {
          String text = "+"+commandText;
          vector.addElement(new TextBlock(6118, text, true));
       }

       vector.addElement(new TextBlock("\n"));

       if (commandStates.flags[18])
       {
          vector.addElement(new TextBlock(20480, 4));
          vector.addElement(new TextBlock("\n"));
          vector.addElement(new TextBlock(
             "This command pops up a small window for you to name the new assessment. "+
             "The new assessment will be added at the bottom of the list."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(20480, 2));
       }
    }


    /**
     * Uses flags[19] with ID 6119.
     */
    private static void renumberAssessmentsCommand(Vector<TextBlock> vector)
    {
       String commandText = " Renumber assessments";

       if (commandStates.flags[19])
       {
          String text = "-"+commandText;
          vector.addElement(new TextBlock(6119, text, false));
       }
       else
       {
          String text = "+"+commandText;
          vector.addElement(new TextBlock(6119, text, true));
       }

       vector.addElement(new TextBlock("\n"));

       if (commandStates.flags[19])
       {
          vector.addElement(new TextBlock(20480, 4));
          vector.addElement(new TextBlock("\n"));
          vector.addElement(new TextBlock(
             "The assessments which begin with an integer and a period "+
             "will be renumbered from the beginning of the list, starting with the number 1."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(20480, 2));
       }
    }


    /**
     * Uses flags[21] with ID 6121.
     */
    private static void addNewCounterCommand(Vector<TextBlock> vector)
    {
       String commandText = " Add a new counter";

       if (commandStates.flags[21])
       {
          String text = "-"+commandText;
          vector.addElement(new TextBlock(6121, text, false));
       }
       else
       {
          String text = "+"+commandText;
          vector.addElement(new TextBlock(6121, text, true));
       }

       vector.addElement(new TextBlock("\n"));

       if (commandStates.flags[21])
       {
          vector.addElement(new TextBlock(20480, 4));
          vector.addElement(new TextBlock("\n"));
          vector.addElement(new TextBlock(
             "This command pops up a small window for you to name the new counter. "+
             "The new counter will be added at the bottom of the list."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(20480, 2));
       }
    }


    /**
     * Uses flags[3] with ID 6103. It is shown in all three command lists, so this entry's expanded
     * state carries over when the left panel switches lists.
     */
    private static void configureSuitVariablesCommand(Vector<TextBlock> vector)
    {
       String commandText = " Configure suit variables";

       if (commandStates.flags[3])
       {
          String text = "-"+commandText;
          vector.addElement(new TextBlock(6103, text, false));
       }
       else
       {
          String text = "+"+commandText;
          vector.addElement(new TextBlock(6103, text, true));
       }

       vector.addElement(new TextBlock("\n"));

       if (commandStates.flags[3])
       {
          vector.addElement(new TextBlock(20480, 4));
          vector.addElement(new TextBlock("\n"));
          vector.addElement(new TextBlock(
             "This command pops up a window showing the suit preference variables used by the rules."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(
             "The popup allows you to add new variables, see where each suit variable is set "+
             "and where each suit variable is used."));
          vector.addElement(new TextBlock("\n\n"));
          // The count of 8 in this sentence must match the number of names it lists.
          vector.addElement(new TextBlock(
             "There are 8 built-in variables: best suit, second suit, third suit, fourth suit, temp suit 1, temp suit 2, temp suit 3, and tenp suit 4. "+
             "You can also create your own suit variables with whatever name you choose."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(
             "The rules use suit variables to remember particular suits. "+
             "A suit variable may be set by one rule and later tested or used by another rule."));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock(
             "For example, the rules may examine a hand to determine whether the hand contains a biddable suit. "+
             "Suppose, in this instance, the hand has an eight card suit. "+
             "This suit will be remembered by setting the suit variable \"best suit\" with the following rule:"));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock("    Set best suit to your longest suit"));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock("Later, \"best suit\" can be used in the following rule:"));
          vector.addElement(new TextBlock("\n\n"));
          vector.addElement(new TextBlock("    If you have a good hand with a biddable suit, bid 1 of best suit"));
          vector.addElement(new TextBlock("\n\n"));
          // Restores the command heading level after this entry's several paragraphs, as the
          // shorter entries do.
          vector.addElement(new TextBlock(20480, 2));
       }
    }


	/**
	 * Ruleset whose variable usage state is described by this help text.
	 */
	private static Ruleset ruleset;


	/**
	 * Add the help for the configure conventions command.
	 */
	private static void addConventionsHelp(Vector<TextBlock> buffer) {
		String s = " Configure conventions/selections";
		// An open section gets "-" and false as the last argument, and a closed one gets "+" and
		// true. The boolean is always the inverse of the flag.
		if (commandStates.flags[4]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6104, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6104, s, true));
		}
		// The newline is added whether or not the section is open, so closed headers still stack
		// one per line.
		buffer.addElement(new TextBlock("\n"));
		// Tests the same flag again, and nothing in between changes it, so the body appears
		// exactly when the header shows "-".
		if (commandStates.flags[4]) {
			// Each open body starts with a TextBlock(20480, 4) block and ends with
			// TextBlock(20480, 2). Other sections rely on that closing block, so keep the pair
			// together.
			buffer.addElement(new TextBlock(20480, 4));
			buffer.addElement(new TextBlock("\n"));
			buffer.addElement(new TextBlock("This command pops up a window showing the "
				+ "conventions, selections and configurations used by the rules."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("A convention is, of course, a pre-arranged "
				+ "series of bids conveying a special meaning between partners."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("A selection is a list of choices to be used "
				+ "in certain rules."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("A configuration specifies which conventions "
				+ "and which selection values will be used by a partnership. "
				+ "A configuration is somewhat like a convention card."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("During a player's turn, the rules read the "
				+ "player's configuration to determine which conventions and selections "
				+ "the player follows. The rules can test for supported conventions "
				+ "and modify the bidding logic accordingly."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("For example, when responding to an opening "
				+ "bid of 1 notrump, the following rule could be used to perform a "
				+ "Jacoby Transfer bid."));
			buffer.addElement(new TextBlock("\n\n"));
			// The three-argument block comes before example rule text. The block after the example
			// returns to the body style.
			buffer.addElement(new TextBlock(40960, 8, 11));
			buffer.addElement(new TextBlock("If you are using Jacoby Transfer Convention "
				+ "and you have a good transfer suit, bid 2 of transfer suit"));
			buffer.addElement(new TextBlock("\n\n"));
			// Restores the body style after the example rule so the next paragraph is not shown as
			// a rule.
			buffer.addElement(new TextBlock(20480, 4));
			buffer.addElement(new TextBlock("The rules can test for the setting of a "
				+ "selection using rules similar to"));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock(40960, 8, 11));
			buffer.addElement(new TextBlock("If opening 1 notrump point count is set "
				+ "to 12-14 and \"point count\" is in the range 12 to 14, "
				+ "you are in the 1 NT opening range"));
			buffer.addElement(new TextBlock("\n\n"));
			// Closes the open body. Without it, the following section's header would inherit the
			// body style.
			buffer.addElement(new TextBlock(20480, 2));
		}
	}


	/**
	 * Add the help for the configure boolean variables command.
	 */
	private static void addBooleanVariablesHelp(Vector<TextBlock> buffer) {
		String s = " Configure boolean variables";
		if (commandStates.flags[5]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6105, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6105, s, true));
		}
		buffer.addElement(new TextBlock("\n"));
		if (commandStates.flags[5]) {
			buffer.addElement(new TextBlock(20480, 4));
			buffer.addElement(new TextBlock("\n"));
			buffer.addElement(new TextBlock("Configure boolean variables"));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock(20480, 2));
		}
	}


	/**
	 * Add the help for the configure suit attributes command.
	 */
	private static void addSuitAttributesHelp(Vector<TextBlock> buffer) {
		String s = " Configure suit attributes";
		if (commandStates.flags[6]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6106, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6106, s, true));
		}
		buffer.addElement(new TextBlock("\n"));
		if (commandStates.flags[6]) {
			buffer.addElement(new TextBlock(20480, 4));
			buffer.addElement(new TextBlock("\n"));
			buffer.addElement(new TextBlock("Configure suit attributes"));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock(20480, 2));
		}
	}


	/**
	 * Add the help for the counter views command.
	 */
	private static void addCounterViewsHelp(Vector<TextBlock> buffer) {
		String s = " Configure counter views";
		if (commandStates.flags[22]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6122, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6122, s, true));
		}
		buffer.addElement(new TextBlock("\n"));
		if (commandStates.flags[22]) {
			buffer.addElement(new TextBlock(20480, 4));
			buffer.addElement(new TextBlock("\n"));
			buffer.addElement(new TextBlock("This command pops up a window for you to "
				+ "create and modify counter views. Counter views are used when you "
				+ "are viewing the counter information known to a player."));
			buffer.addElement(new TextBlock("\n\n"));
			// The quoted menu names must match the window titles and options the player sees, or
			// the instructions will not line up with the interface.
			buffer.addElement(new TextBlock("To see the information each player knows, click on the player's name "
				+ "in any of the four player panels. "
				+ "This will pop up a \"Values Set for Xxxxx\" window "
				+ "showing the value of everything the player knows. "
				+ "Setting the information displayed to either \"Bidding Counts\" or \"Playing Counts\" "
				+ "shows how the ruleset's counters are set during bidding or "
				+ "playing."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("When you are examining the counters, especially in playing rules, "
				+ "the number of them displayed can be overwhelming. The information can "
				+ "be easier to take in if only the counters you are interested in are displayed. "
				+ "A counter view defines exactly which counters you want to see at one time."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("The \"Editing counter views\" window lets you add new views "
				+ "or edit existing views. Clicking on an existing view will edit "
				+ "the view in a new window."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock("The \"Editing counter view\" window lets you modify a "
				+ "counter view. The left panel contains two lists. "
				+ "The first list contains the counters in the view. "
				+ "The second list contains all of the ruleset's "
				+ "counters from which to select."));
			buffer.addElement(new TextBlock("\n\n"));
			buffer.addElement(new TextBlock(20480, 2));
		}
	}


	//------------------------------------------------------------
	//
	//  Functions associated with the Save Variable Usage command.
	//

	/**
	 * Add the help for the variable usage command.
	 */
	private static void addVariableUsageHelp(Vector<TextBlock> buffer) {
		String s;
		if (ruleset.checked) {
			s = " Variable usage being saved";
		}
		else {
			s = " Variable usage not being saved";
		}
		if (commandStates.flags[7]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6107, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6107, s, true));
		}
		buffer.addElement(new TextBlock("\n"));
		if (commandStates.flags[7]) {
			// Bidding and playing record different variable kinds, so the body text is chosen by
			// the ruleset mode rather than by a separate flag.
			if (ruleset.isBidding()) {
				addBiddingVariableUsageHelp(buffer);
			}
			else {
				addPlayVariableUsageHelp(buffer);
			}
		}
	}


	/**
	 * Add the help for the variable usage command while bidding.
	 */
	private static void addBiddingVariableUsageHelp(Vector<TextBlock> buffer) {
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("\n"));
		buffer.addElement(new TextBlock("When a player follows a set of rules "
			+ "to make a bid, there are usually some number of variables set "
			+ "and tested by the rules."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("An example of a suit preference variable, "
			+ "\"best suit\", being set by a rule:"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(40960, 6, 9));
		buffer.addElement(new TextBlock("If your length dealt in your longest "
			+ "suit >= 5, set best suit to your longest suit"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("An example of a suit preference variable, "
			+ "\"best suit\", being used in a rule:"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(40960, 6, 9));
		buffer.addElement(new TextBlock("If "));
		// The two-argument block with 160 marks a variable phrase inside the example rule,
		// separate from the surrounding plain text.
		buffer.addElement(new TextBlock("you have a good hand with a biddable suit",
			160));
		buffer.addElement(new TextBlock(", bid 1 of best suit"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("The game saves information about where variables "
			+ "are set and used. This information can be viewed after a call has been "
			+ "made."));
		buffer.addElement(new TextBlock("\n\n"));
		// Names the opposite command label from the current state, because clicking the label
		// toggles recording.
		if (ruleset.checked) {
			buffer.addElement(new TextBlock("The game is currently saving variable "
				+ "usage information. To stop recording variable usage, click on "));
			// Blocks with a second argument of 4 quote a command label. Their text must match the
			// header strings built elsewhere, without the leading sign and space.
			buffer.addElement(new TextBlock("Variable usage being saved", 4));
		}
		else {
			buffer.addElement(new TextBlock("The game is currently not saving variable "
				+ "usage information. To begin recording variable usage, click on "));
			buffer.addElement(new TextBlock("Variable usage not being saved",
				4));
		}
		// The period is a separate block so it is not part of the quoted command label.
		buffer.addElement(new TextBlock("."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("When the command is set to "));
		buffer.addElement(new TextBlock("Variable usage being saved", 4));
		buffer.addElement(new TextBlock(", and a bid has been made, the variable information "
			+ "has been saved. You can view the variable usage by clicking on "));
		buffer.addElement(new TextBlock("Edit saved variable usage", 4));
		buffer.addElement(new TextBlock("."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 2));
	}


	/**
	 * Add the help for the variable usage command while playing.
	 */
	private static void addPlayVariableUsageHelp(Vector<TextBlock> buffer) {
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("\n"));
		buffer.addElement(new TextBlock("When a player follows a set of rules "
			+ "to play a card, there are usually some number of variables set "
			+ "and tested by the rules. A variable is set by a rule according "
			+ "to the values of particular pieces of information about the hand. "
			+ "For example, a boolean variable can be set like this:"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(40960, 6, 9));
		buffer.addElement(new TextBlock("If the number of sure tricks I can take in all suits "
			+ "if I lead = the number of tricks left to play, "
			+ "set "));
		buffer.addElement(new TextBlock("I have only sure tricks", 160));
		buffer.addElement(new TextBlock(" to true"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("Now, the variable \"I have only sure tricks\" "
			+ "can be tested along with two other boolean variable to decide whether "
			+ "or not to play low."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(40960, 6, 9));
		buffer.addElement(new TextBlock("If "));
		buffer.addElement(new TextBlock("partner has this trick won",
			160));
		buffer.addElement(new TextBlock(" is true and "));
		buffer.addElement(new TextBlock("partner has only sure tricks",
			160));
		buffer.addElement(new TextBlock(" is true and "));
		// The text "is false" sits inside the highlighted block, unlike the two earlier phrases
		// where " is true" is plain text.
		buffer.addElement(new TextBlock("I have only sure tricks is false",
			160));
		buffer.addElement(new TextBlock(", I want to play low in suit led playing 2nd in notrump"));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("Playing variables can save information about "
			+ "suits, suit attributes, boolean variables, cards and levels."));
		buffer.addElement(new TextBlock("\n\n"));
		// Toggle wording mirrors the bidding variant: the label shown is the one matching the
		// current recording state.
		if (ruleset.checked) {
			buffer.addElement(new TextBlock("The game is currently set to save "
				+ "information about which variables are set and which are "
				+ "tested when playing a card. To quit recording variable usage, "
				+ "click on "));
			buffer.addElement(new TextBlock("Variable usage being saved", 4));
		}
		else {
			buffer.addElement(new TextBlock("The game is not set to save "
				+ "information about which variables are set and which are "
				+ "tested when playing a card. To start recording variable usage, "
				+ "click on "));
			buffer.addElement(new TextBlock("Variable usage not being saved",
				4));
		}
		buffer.addElement(new TextBlock("."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("After the play has been made and the variable information "
			+ "has been saved, you can view the variable usage by clicking on "));
		buffer.addElement(new TextBlock("Edit saved variable usage", 4));
		buffer.addElement(new TextBlock("."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 2));
	}


	/**
	 * Add the help for the edit usage command.
	 */
	private static void addEditSavedUsageHelp(Vector<TextBlock> buffer) {
		String s = " Edit saved variable usage";
		if (commandStates.flags[8]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6108, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6108, s, true));
		}
		buffer.addElement(new TextBlock("\n"));
		if (commandStates.flags[8]) {
			if (ruleset.isBidding()) {
				addBiddingUsageEditorHelp(buffer);
			}
			else {
				addPlayUsageEditorHelp(buffer);
			}
		}
	}


	/**
	 * Add the help for the edit usage command while bidding.
	 */
	private static void addBiddingUsageEditorHelp(Vector<TextBlock> buffer) {
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("\n"));
		buffer.addElement(new TextBlock("This command brings up a new window to view "
			+ "the suit and level preference variables that have been set or "
			+ "tested by the rules, during a bid."));
		buffer.addElement(new TextBlock("\n\n"));
		// The saved-data message is shown only while recording is on. When recording is off, the
		// text explains how to turn it on instead.
		if (ruleset.checked) {
			buffer.addElement(new TextBlock("The game is currently set to save "
				+ "variable usage information. "));
			// An empty observers list is treated as "nothing saved yet". This covers both no bid
			// made and a bid that touched no variables.
			if (ruleset.observers.size() == 0) {
				buffer.addElement(new TextBlock("However, there is currently no "
					+ "saved variable usage information to view. "
					+ "Either you have not made a player bid, or, "
					+ "the last bid made did not use any variables."));
			}
			else {
				buffer.addElement(new TextBlock("And, there is variable usage "
					+ "information ready to be viewed."));
			}
		}
		else {
			buffer.addElement(new TextBlock("The game is currently not saving "
				+ "variable usage information. To begin recording variable usage, "
				+ "click on "));
			buffer.addElement(new TextBlock("Variable usage not being saved",
				4));
			// The period closes the quoted label only in this branch. The recording branch ends in
			// full sentences.
			buffer.addElement(new TextBlock("."));
		}
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("The usage editor shows the line number "
			+ "in the ruleset file where the variable was used. It shows the "
			+ "type of variable; suit or level. It shows the action taken on "
			+ "the variable; set or test. Then it shows the name of the "
			+ "variable and what it was set to."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("Under the description, the name of the group "
			+ "which used the variable is shown. Clicking on the name of the group "
			+ "will bring the group up in a new editor window."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("The right panel has commands to adjust what "
			+ "is being shown in the left panel. You can choose between showing "
			+ "all variables, or, only suit variables or level variables. You can "
			+ "choose between showing only variables being set or variables being "
			+ "tested."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("You can also select exactly which variables "
			+ "you want to see by clicking on either "));
		buffer.addElement(new TextBlock("Select suit preferences", 4));
		buffer.addElement(new TextBlock(" or "));
		buffer.addElement(new TextBlock("Select level preferences", 4));
		buffer.addElement(new TextBlock("."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("Once you have selected which variables "
			+ "you want to see, you can choose to have those variables highlighted "
			+ "by either being displayed in green in the list, or, having only "
			+ "the selected variables displayed."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 2));
	}


	/**
	 * Add the help for the edit usage command while playing.
	 */
	private static void addPlayUsageEditorHelp(Vector<TextBlock> buffer) {
		buffer.addElement(new TextBlock(20480, 4));
		buffer.addElement(new TextBlock("\n"));
		buffer.addElement(new TextBlock("This command brings up a new window to view "
			+ "the suit preference, suit attribute, boolean and card preference "
			+ "variables that have been set or "
			+ "tested by the rules, during a player's play of a card."));
		buffer.addElement(new TextBlock("\n\n"));
		if (ruleset.checked) {
			buffer.addElement(new TextBlock("The game is currently set to save "
				+ "variable usage information. "));
			// Same emptiness test as in bidding. Any observer counts as saved usage to view.
			if (ruleset.observers.size() == 0) {
				buffer.addElement(new TextBlock("However, there is currently no "
					+ "saved variable usage information to view. "
					+ "Either you have not made a player play, or, "
					+ "the last card played did not use any variables."));
			}
			else {
				buffer.addElement(new TextBlock("And, there is variable usage "
					+ "information ready to be viewed."));
			}
		}
		else {
			buffer.addElement(new TextBlock("The game is currently not saving "
				+ "variable usage information. To begin recording variable usage, "
				+ "click on "));
			buffer.addElement(new TextBlock("Variable usage not being saved",
				4));
			buffer.addElement(new TextBlock("."));
		}
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("The usage editor shows the line number "
			+ "in the ruleset file where the variable was used. It shows the "
			+ "type of variable; suit preference, suit attribute, boolean or "
			+ "card preference. It shows the action taken on "
			+ "the variable; set or test. Then it shows the name of the "
			+ "variable and what it was set to."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("Under the description, the name of the group "
			+ "which used the variable is shown. Clicking on the name of the group "
			+ "will bring the group up in a new editor window."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("The right panel has commands to adjust what "
			+ "is being shown in the left panel. You can choose between showing "
			+ "all variables, or, only suit preference, suit attribute, boolean "
			+ "or card preference variables. You can "
			+ "choose between showing only variables being set or variables being "
			+ "tested."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("You can also select exactly which variables "
			+ "you want to see by clicking on either "));
		buffer.addElement(new TextBlock("Select suit preferences", 4));
		buffer.addElement(new TextBlock(", "));
		buffer.addElement(new TextBlock("Select suit attributes", 4));
		buffer.addElement(new TextBlock(", "));
		buffer.addElement(new TextBlock("Select boolean variables", 4));
		buffer.addElement(new TextBlock(" or "));
		buffer.addElement(new TextBlock("Select card preferences", 4));
		buffer.addElement(new TextBlock("."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock("Once you have selected which variables "
			+ "you want to see, you can choose to have those variables highlighted "
			+ "by either being displayed in green in the list, or, having only "
			+ "the selected variables displayed."));
		buffer.addElement(new TextBlock("\n\n"));
		buffer.addElement(new TextBlock(20480, 2));
	}


	/**
	 * Add the help for the selectable items underline command.
	 */
	private static void addUnderlineHelp2(Vector<TextBlock> buffer) {
		String s;
		if (BridgeGameMain.iniSettings.underlineSelectable) {
			s = " Do not underline selectable items";
		}
		else {
			s = " Underline selectable items";
		}
		if (commandStates.flags[9]) {
			s = "-" + s;
			buffer.addElement(new TextBlock(6109, s, false));
		}
		else {
			s = "+" + s;
			buffer.addElement(new TextBlock(6109, s, true));
		}
		buffer.addElement(new TextBlock("\n"));
		if (commandStates.flags[9]) {
			buffer.addElement(new TextBlock(20480, 4));
			buffer.addElement(new TextBlock("\n"));
			// The body repeats the same setting test, so the quoted command label matches the
			// header text.
			if (BridgeGameMain.iniSettings.underlineSelectable) {
				buffer.addElement(new TextBlock("Everything that can be clicked on "
					+ "in the left panel is underlined. To turn underlining off, "
					+ "click on the command "));
				buffer.addElement(new TextBlock("Do not underline selectable items",
					4));
				buffer.addElement(new TextBlock("."));
			}
			else {
				buffer.addElement(new TextBlock("There are usually several items "
					+ "in the left panel of the editor that can be clicked on. "
					+ "Click on the command "));
				buffer.addElement(new TextBlock("Underline selectable items",
					4));
				buffer.addElement(new TextBlock(" to have them underlined."));
			}
			buffer.addElement(new TextBlock("\n\n"));
		}
		// This closing block is added whether or not the section is open. The other sections add
		// it only inside the open branch.
		buffer.addElement(new TextBlock(20480, 2));
	}
 

//-------------------------------------------------------------------------------------------------- 
/** The state of the selector error display option */
//-------------------------------------------------------------------------------------------------- 
private static void appendSelectorErrorsHelp(Vector<TextBlock> output) {
String text;
String tag;

// The heading text shows the action a click would take: "Hide" while errors are shown and "Show"
// while they are hidden. A change to this setting therefore swaps the wording of the heading.
if (BridgeGameMain.iniSettings.showSelectorErrors) {
	text = "Hide selector errors";}
else {
	text = "Show selector errors";}

// flags[10] chooses between the collapsed "+" heading and the expanded "-" heading with its body.
// The same index is read again below, so both reads must stay in step with the id 6110 used here.
if (commandStates.flags[10]) {
	tag = "-" + " " + text;
	// The boolean passed with the heading is the inverse of the flag: false when the section is
	// expanded, true when it is collapsed. Every section in this class follows this pairing.
	output.addElement(new TextBlock(6110, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6110, tag, true));}  
	
// The newline after the heading is added whether or not the section is expanded, so collapsed
// headings still each sit on their own line.
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[10]) { 
	// Every expanded body opens with this two-number block and closes with the matching block at
	// the end of the body. Any new body must keep both blocks, or the later text falls inside the
	// wrong span.
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));
	
	// The selector explanation applies only to bidding rulesets. Playing rulesets get the short
	// note in the else branch instead.
	if (ruleSet.isBidding()) {
		output.addElement(new TextBlock("During a player's turn to bid, a main group of rules is used to assess the player's hand and determine the bid the player should make. There could be many different main groups to handle many different bidding situations."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("For example, there could be a main group which is used to make the opening bid. Such a group could be named \"opening the bidding\"."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("There could also be a main group which is used by a player when their partner opens the bidding with 1 in a suit. Such a group could be named \"responding to a 1 in-a-suit opening\"."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("How does the game know which main group to use in any particular situation? Each main group has an assessment associated with it called a selector. A selector has rules to test the bidding and determine whether its associated main group is appropriate for this bidding situation."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("After a player makes a bid, their partner reviews the bid to determine the meaning of the bid in terms of lengths and strengths. For the bid review to work properly, the review process must be able to determine exactly which main group was used to make the bid."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("For the bid review to determine exactly which main group was used to make the bid, only common knowledge can be used in a selector. That is, the only information that can be tested in a selector can be the previous bids."));
		output.addElement(new TextBlock("\n\n"));
		output.addElement(new TextBlock("Private knowledge, such as suit length or point count, should not be used. If private knowledge is used, the bid review process may be unable to determine which main group was used to make the bid."));
		output.addElement(new TextBlock("\n\n")); 

		if (BridgeGameMain.iniSettings.showSelectorErrors) {
			output.addElement(new TextBlock("The selector errors are currently being shown. "));
			// The count sentence is added only when an error tracker exists. With no tracker, the
			// "currently shown" sentence is followed straight by the blank line.
			if (ruleSet.getErrorTracker() != null) {
				int count = ruleSet.getErrorTracker().errorCount();
				String line;
				// The wording depends on the count. For example, 0 gives "does not have any", 1
				// gives "has 1 selector error" and 3 gives "has 3 selector errors".
				if (count == 0) {line = "This set of rules does not have any selector errors.";}
				else if (count == 1) {line = "This set of rules has 1 selector error.";}
				else {line = "This set of rules has " + count + " selector errors.";}
				output.addElement(new TextBlock(line));}
			output.addElement(new TextBlock("\n\n"));
			
			output.addElement(new TextBlock("Click on "));
			// The command name is repeated as its own styled block so it stands out in the
			// sentence. The text must stay identical to the heading text set above.
			output.addElement(new TextBlock("Hide selector errors", 4));
			output.addElement(new TextBlock(" to hide the errors."));
			output.addElement(new TextBlock("\n\n"));}
		else {
			output.addElement(new TextBlock("The selector errors are currently hidden. "));
			// This duplicates the shown branch's count logic, so any change to the wording has to
			// be made in both places.
			if (ruleSet.getErrorTracker() != null) {
				int count = ruleSet.getErrorTracker().errorCount();
				String line;
				if (count == 0) {line = "This set of rules does not have any selector errors.";}
				else if (count == 1) {line = "This set of rules has 1 selector error.";}
				else {line = "This set of rules has " + count + " selector errors.";}
				output.addElement(new TextBlock(line));}
			output.addElement(new TextBlock("\n\n"));
		
			output.addElement(new TextBlock("Click on "));
			output.addElement(new TextBlock("Show selector errors", 4));
			output.addElement(new TextBlock(" to show the errors."));
			output.addElement(new TextBlock("\n\n"));}}
		
		
		else {
			output.addElement(new TextBlock("The play of the hand is much different from the bidding. In fact, there is really no reason for more than two main groups, one for playing suit contracts and one for notrump."));
			output.addElement(new TextBlock("\n\n"));
			
			output.addElement(new TextBlock("Selector errors are of no concern in a playing ruleset."));
			output.addElement(new TextBlock("\n\n"));}
		
		
		// This closes the body that was opened with the block after the heading. It runs for both
		// the bidding and the playing branches.
		output.addElement(new TextBlock(20480, 2)); // End of displayed material.
		}}
 

//-------------------------------------------------------------------------------------------------- 
/** The state of the other assessment usage display option */
//-------------------------------------------------------------------------------------------------- 
private static void appendAssessmentUsageHelp(Vector<TextBlock> output) {
String text;
String tag;

// The heading reflects the current showAssessmentUsage setting, so its label always names the
// opposite action.
if (BridgeGameMain.iniSettings.showAssessmentUsage) {
	text = "Hide where assessments are used";}
else {
	text = "Show where assessments are used";}

// flags[20] goes with id 6120, in the same way flags[10] goes with 6110. A mismatch would make the
// heading and its body react to different flags.
if (commandStates.flags[20]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6120, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6120, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[20]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));
	
	// When usage is already shown, the body explains the gray entries and their letter codes.
	// Otherwise it gives a one-line description.
	if (BridgeGameMain.iniSettings.showAssessmentUsage) {
		output.addElement(new TextBlock("The list now shows, in gray, where each assessment is used. You can edit the place where the assessment is used by clicking on it."));
		output.addElement(new TextBlock("\n\n"));

		// The letter codes listed here must match the letters the list actually shows.
		output.addElement(new TextBlock("The letter in front of the group describes the type of rules using the assessment. M is for a main group. S is for a selector. A is for another assessment. C is for a counter. V is for a counter view."));
		output.addElement(new TextBlock("\n\n"));

		output.addElement(new TextBlock("To remove this information, click on "));
		output.addElement(new TextBlock("Hide where assessments are used", 4));
		output.addElement(new TextBlock("."));
		output.addElement(new TextBlock("\n\n"));}
	else {
		output.addElement(new TextBlock("This command will show where each assessment in the list is used."));
		output.addElement(new TextBlock("\n\n"));}
	
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}}
 

//-------------------------------------------------------------------------------------------------- 
/** The state of the other counter usage display option */
//-------------------------------------------------------------------------------------------------- 
private static void appendCounterUsageHelp(Vector<TextBlock> output) {
String text;
String tag;

if (BridgeGameMain.iniSettings.showCounterUsage) {
	text = "Hide where counters are used";}
else {
	text = "Show where counters are used";}

// flags[23] goes with id 6123. Keep the index and the id paired if either one changes.
if (commandStates.flags[23]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6123, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6123, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[23]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));
	
	if (BridgeGameMain.iniSettings.showCounterUsage) {
		output.addElement(new TextBlock("The list now shows, in gray, where each counter is used. You can edit the place where the counter is used by clicking on it."));
		output.addElement(new TextBlock("\n\n"));

		// This is the counter version of the assessment letter list. Here "A" means an assessment
		// and "C" means another counter.
		output.addElement(new TextBlock("The letter in front of the group describes the type of rules using the counter. M is for a main group. S is for a selector. A is for an assessment. C is for another counter. V is for a counter view."));
		output.addElement(new TextBlock("\n\n"));

		output.addElement(new TextBlock("To remove this information, click on "));
		output.addElement(new TextBlock("Hide where counters are used", 4));
		output.addElement(new TextBlock("."));
		output.addElement(new TextBlock("\n\n"));}
	else {
		output.addElement(new TextBlock("This command will show where each counter in the list is used."));
		output.addElement(new TextBlock("\n\n"));}
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}}
 

//-------------------------------------------------------------------------------------------------- 
/** The state of the highlight by word option */
//-------------------------------------------------------------------------------------------------- 
private static void appendHighlightByWordHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Highlight by word";
// This section has fixed heading text because the command has no on/off setting to reflect. Only
// flags[11] changes what is shown.
if (commandStates.flags[11]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6111, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6111, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[11]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));

	output.addElement(new TextBlock("It is sometimes desirable to pick out certain particular rule group names based upon some key word. This command pops up a small window for you to enter a word or words that you wish to find in the list of rule groups. This works on main groups, assessments and counters."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}}
 

//-------------------------------------------------------------------------------------------------- 
/** The state of the refresh option */
//-------------------------------------------------------------------------------------------------- 
private static void appendRefreshHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Refresh";
// This uses the same heading and body pattern with flags[12] and id 6112.
if (commandStates.flags[12]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6112, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6112, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[12]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));

	output.addElement(new TextBlock("This command refreshes the screen."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}}
 

//-------------------------------------------------------------------------------------------------- 
/** The state of the save text option */
//-------------------------------------------------------------------------------------------------- 
private static void appendSaveTextHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Save ruleset as a text file";
// This uses the same heading and body pattern with flags[13] and id 6113.
if (commandStates.flags[13]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6113, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6113, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[13]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));

	output.addElement(new TextBlock("This command saves the ruleset as a plain text file. The format of the text is very similar to the format displayed in the game's editor."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}}
 

//-------------------------------------------------------------------------------------------------- 
/** The state of the save html option */
//-------------------------------------------------------------------------------------------------- 
private static void appendSaveHtmlHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Save ruleset as an html file";
// This uses the same heading and body pattern with flags[14] and id 6114.
if (commandStates.flags[14]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6114, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6114, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[14]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));

	output.addElement(new TextBlock("This command saves the ruleset as an html file. The file can be displayed in a browser. The presentation closely resembles the game's editor. You can navigate the rules by point-and-click."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}}
 

//-------------------------------------------------------------------------------------------------- 
/** The state of the save ruleset option */
//-------------------------------------------------------------------------------------------------- 
private static void appendSaveRulesetHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Save ruleset";
// This uses the same heading and body pattern with flags[15] and id 6115.
if (commandStates.flags[15]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6115, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6115, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[15]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));

	output.addElement(new TextBlock("This command saves the ruleset under its current name. If you want to save the rules under a new name, click on the file name in the second line from the top of the left panel. This will pop up a small window for you to change the name. Notice that the name of the rules is now the new name. The rules file with the orginal name still exists on the drive."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}}
 

//-------------------------------------------------------------------------------------------------- 
/** The state of the save ruleset and quit option */
//-------------------------------------------------------------------------------------------------- 
private static void appendSaveAndQuitHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Save ruleset and quit";
// This uses the same heading and body pattern with flags[16] and id 6116.
if (commandStates.flags[16]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6116, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6116, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[16]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));

	output.addElement(new TextBlock("This command saves the ruleset under its current name and then exits the editor."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}}
 

//-------------------------------------------------------------------------------------------------- 
/** The state of the quit option */
//-------------------------------------------------------------------------------------------------- 
private static void appendQuitHelp(Vector<TextBlock> output) {
String text;
String tag;

text = "Quit";
// This uses the same heading and body pattern with flags[17] and id 6117.
if (commandStates.flags[17]) {
	tag = "-" + " " + text;
	output.addElement(new TextBlock(6117, tag, false));}
else {
	tag = "+" + " " + text;
	output.addElement(new TextBlock(6117, tag, true));}  
	
output.addElement(new TextBlock("\n")); 
if (commandStates.flags[17]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n")); 

	output.addElement(new TextBlock("This command exits the editor without saving any changes. If you have made changes and not saved them, a small window will pop up reminding you that changes have not been saved. If you do not wish to save the changes, you can click on "));
	// The command name is styled here in the same way as the name used in the heading.
	output.addElement(new TextBlock("Quit", 4));
	output.addElement(new TextBlock(" again to exit without saving."));
	output.addElement(new TextBlock("\n\n"));
		
	output.addElement(new TextBlock(20480, 2)); // End of displayed material. 
	}}
 


//-------------------------------------------------------------------------------------------------- 
// The following methods build the help display for the rule editor.
//-------------------------------------------------------------------------------------------------- 

//-------------------------------------------------------------------------------------------------- 
/** Manage the different kinds of rule editors */
//-------------------------------------------------------------------------------------------------- 
public static Vector<TextBlock> buildHelpForCurrentEditor() {

// The order of these tests decides which help page is built. Moving the matches test above the
// instanceof tests would change which page a RuleGroup or MacroCounter gets.
if (currentRule instanceof RuleGroup) {
	return buildMainGroupHelp();}

if (currentRule instanceof MacroCounter) {
	return buildCounterHelp();}
	
// The RuleGroup and MacroCounter checks run first, so a rule of either type gets its own help even
// if it would also pass matches(ruleSet). Only rules that are neither type reach this test.
if (currentRule.matches(ruleSet)) {
	return buildAssessmentEditorHelp();}
	
return buildAssessmentHelp();}


//-------------------------------------------------------------------------------------------------- 
/** Build the help for the main group editor */
//-------------------------------------------------------------------------------------------------- 
private static Vector<TextBlock> buildMainGroupHelp() {

// A new Vector is built on each call, so callers get a fresh list and no state is kept between
// builds.
Vector<TextBlock> output = new Vector<TextBlock>();

// The opening block is placed before all other content. The per-command sections that follow rely
// on it having been added first.
output.addElement(new TextBlock(20480, 0));

output.addElement(new TextBlock("The main group editor's right panel displays commands used to examine and modify the rules."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock ("If a command is grayed out, the command is not functional. If you left click on a grayed out command, a message will pop up explaining why the command is unavailable."));
output.addElement(new TextBlock("\n\n"));

// The "show all" and "hide all" links use their own ids, separate from the per-command ids. Their
// booleans follow the same inverse pattern as the section headings.
output.addElement(new TextBlock(6228, "Click here + to show information on all commands.", true));
output.addElement(new TextBlock("\n"));
output.addElement(new TextBlock(6229, "Click here - to hide information on all commands.", false));
output.addElement(new TextBlock("\n"));

output.addElement(new TextBlock("The commands:"));
output.addElement(new TextBlock("\n\n"));

// This block closes the introduction before the command sections are appended.
output.addElement(new TextBlock(20480, 2));

appendMainGroupCommands(output);

return output;}


//-------------------------------------------------------------------------------------------------- 
/** Add the help for the main group editor commands */
//-------------------------------------------------------------------------------------------------- 
private static void appendMainGroupCommands(Vector<TextBlock> output) {
// isBidding is read once so that the add-command choice and the step-bid section are decided from
// the same value.
boolean isBidding = ruleSet.isBidding();

// A bidding ruleset gets the add-bid command and a playing ruleset gets the add-play command.
// Exactly one of the two is shown.
if (isBidding) {
	appendAddBidCommand(output);}
else {
	appendAddPlayCommand(output);}

addSuitOrLevelPreferenceHelp(output);
if (isBidding) {
	addStepBidHelp(output);}
	
addRunWithoutCheckingHelp(output);
// The numeric argument tells the shared helpers which editor is calling: 0 here for the main
// group, 1 for an assessment that matches the bid system, 2 for other assessments and 3 for
// counters.
addCommentHelp(output, 0);
addUnderlineHelp(output);
addIfDisplayHelp(output);
addMouseHelp(output);
addHierarchyHelp(output, 0);
// The quit help is appended last in every editor, so it always ends the list.
appendQuitHelp2(output);
}




//-------------------------------------------------------------------------------------------------- 
/** Build the help for the assessment editor */
//-------------------------------------------------------------------------------------------------- 
private static Vector<TextBlock> buildAssessmentHelp() {

Vector<TextBlock> output = new Vector<TextBlock>();

output.addElement(new TextBlock(20480, 0));

output.addElement(new TextBlock("The assessment editor's right panel displays commands used to examine and modify the rules."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock ("If a command is grayed out, the command is not functional. If you left click on a grayed out command, a message will pop up explaining why the command is unavailable."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock(6228, "Click here + to show information on all commands.", true));
output.addElement(new TextBlock("\n"));
output.addElement(new TextBlock(6229, "Click here - to hide information on all commands.", false));
output.addElement(new TextBlock("\n"));

output.addElement(new TextBlock("The commands:"));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock(20480, 2));

// Errors are refreshed after the introduction is built but before the command sections are added,
// so any section that reads the error state sees current values.
ruleSet.getErrorTracker().refreshErrors();

appendAssessmentCommands(output);

return output;}


//-------------------------------------------------------------------------------------------------- 
/** Build assessment help */
//-------------------------------------------------------------------------------------------------- 
private static void appendAssessmentCommands(Vector<TextBlock> output) { 
boolean isBidding = ruleSet.isBidding();

// false selects the conclusion help for a general assessment. The matching-assessment editor
// passes true instead.
addConclusionHelp(output, false);
addSuitOrLevelPreferenceHelp(output);
addCounterSetHelp(output);
// The step-bid help applies only when bidding. The boolean-set and suit-attribute help apply only
// when playing.
if (isBidding) {
	addStepBidHelp(output);}
else {
	addBooleanSetHelp(output);
	addSuitAttributeHelp(output);}
addRunWithoutCheckingHelp(output);
addCommentHelp(output, 2);
addUnderlineHelp(output);
// The where-used help is included for general assessments and counters but not for the main group
// or matching assessments. Its argument matches the caller's editor number.
addWhereUsedHelp(output, 2);
addIfDisplayHelp(output);
addMouseHelp(output);
addHierarchyHelp(output, 2);
appendAssessmentNameHelp(output);
appendChangeNotNameHelp(output);
appendQuitHelp2(output);}


//-------------------------------------------------------------------------------------------------- 
/** Build the help for an assessment editor that matches the current bid system */
//-------------------------------------------------------------------------------------------------- 
private static Vector<TextBlock> buildAssessmentEditorHelp() {

Vector<TextBlock> output = new Vector<TextBlock>();

output.addElement(new TextBlock(20480, 0));

output.addElement(new TextBlock("The assessment editor's right panel displays commands used to examine and modify the rules."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock ("If a command is grayed out, the command is not functional. If you left click on a grayed out command, a message will pop up explaining why the command is unavailable."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock(6228, "Click here + to show information on all commands.", true));
output.addElement(new TextBlock("\n"));
output.addElement(new TextBlock(6229, "Click here - to hide information on all commands.", false));
output.addElement(new TextBlock("\n"));

output.addElement(new TextBlock("The commands:"));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock(20480, 2));

ruleSet.getErrorTracker().refreshErrors();

appendAssessmentEditorCommands(output);

return output;}


//-------------------------------------------------------------------------------------------------- 
/** Build assessment help */
//-------------------------------------------------------------------------------------------------- 
private static void appendAssessmentEditorCommands(Vector<TextBlock> output) { 

// The matching-assessment editor gets a shorter command list, with no preference, counter,
// step-bid or where-used sections.
addConclusionHelp(output, true);
addCommentHelp(output, 1);
addUnderlineHelp(output);
addIfDisplayHelp(output);
addMouseHelp(output);
addHierarchyHelp(output, 1);
appendAssessmentNameHelp(output);
appendChangeNotNameHelp(output);
appendQuitHelp2(output);}


//-------------------------------------------------------------------------------------------------- 
/** Build the help for the counter editor */
//-------------------------------------------------------------------------------------------------- 
private static Vector<TextBlock> buildCounterHelp() {

Vector<TextBlock> output = new Vector<TextBlock>();

output.addElement(new TextBlock(20480, 0));

output.addElement(new TextBlock("The counter editor's right panel displays commands used to examine and modify the rules."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock ("If a command is grayed out, the command is not functional. If you left click on a grayed out command, a message will pop up explaining why the command is unavailable."));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock(6228, "Click here + to show information on all commands.", true));
output.addElement(new TextBlock("\n"));
output.addElement(new TextBlock(6229, "Click here - to hide information on all commands.", false));
output.addElement(new TextBlock("\n"));

output.addElement(new TextBlock("The commands:"));
output.addElement(new TextBlock("\n\n"));

output.addElement(new TextBlock(20480, 2));

// Counter help also refreshes errors before its command sections are built.
ruleSet.getErrorTracker().refreshErrors();

appendCounterCommands(output);

return output;}


//-------------------------------------------------------------------------------------------------- 
/** Build counter help */
//-------------------------------------------------------------------------------------------------- 
private static void appendCounterCommands(Vector<TextBlock> output) { 
boolean isBidding = ruleSet.isBidding();

addCommentHelp(output, 3);
appendCountHelp(output);
appendAddValueHelp(output);
appendSubtractValueHelp(output);
appendMultiplyHelp(output);
appendDivideHelp(output);
appendRoundingHelp(output);
appendCounterLimitHelp(output);
appendSetFromAssessmentHelp(output);
// Setting a value from a bidding counter is offered only in playing rulesets.
if (!isBidding) {
	appendSetFromBiddingCounterHelp(output);}
addUnderlineHelp(output);
addWhereUsedHelp(output, 3);
appendQuitHelp2(output);}


//-------------------------------------------------------------------------------------------------- 
/** Add bid command */
//-------------------------------------------------------------------------------------------------- 
private static void appendAddBidCommand(Vector<TextBlock> output) {

// The add-bid section is controlled by displayOptions.flags[1], which is a separate tracker from
// commandStates.
if (displayOptions.flags[1]) {
	output.addElement(new TextBlock(6201, "- Add a new bid to the main group", false));}
else {
	output.addElement(new TextBlock(6201, "+ Add a new bid to the main group", true));}
// As with the other headings, the newline is added whether or not the section is expanded.
output.addElement(new TextBlock("\n"));

if (displayOptions.flags[1]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));
	
	output.addElement(new TextBlock("This command pops up a \"Write a new rule - bid\" window for you to add a new rule ending in a bid."));
	output.addElement(new TextBlock("\n\n"));

	output.addElement(new TextBlock(20480, 2)); // End of displayed material.
	}}
 

//-------------------------------------------------------------------------------------------------- 
/** Add play command */
//-------------------------------------------------------------------------------------------------- 
private static void appendAddPlayCommand(Vector<TextBlock> output) {

// The add-play section uses displayOptions.flags[2] and id 6202. Keep these paired with each
// other, separate from the add-bid section's index and id.
if (displayOptions.flags[2]) {
	output.addElement(new TextBlock(6202, "- Add a new play to the main group", false));}
else {
	output.addElement(new TextBlock(6202, "+ Add a new play to the main group", true));}
output.addElement(new TextBlock("\n"));

if (displayOptions.flags[2]) { 
	output.addElement(new TextBlock(20480, 4));
	output.addElement(new TextBlock("\n"));
	
	output.addElement(new TextBlock("This command pops up a \"Write a new rule - play\" window for you to add a new rule ending in a play."));
	output.addElement(new TextBlock("\n\n"));

	output.addElement(new TextBlock(20480, 2)); // End of displayed material.
	}}


/**
 * The heading id and the flag index move together: 6203 pairs with flags[3], and the same 6200 + n
 * pattern holds for every section in this class. Changing one without the other detaches the
 * heading from its open or closed state.
 */
private static void addConclusionHelp(Vector<TextBlock> v, boolean forSelector) {
	String strType;
	if (forSelector) {
		strType = "selector";
	} else {
		strType = "assessment";
	}
	// An open section shows "-" with false, and a closed one shows "+" with true. Every section
	// repeats this pairing, so the sign and the boolean must stay in step.
	if (displayOptions.flags[3]) {
		v.addElement(new TextBlock(6203, "- Add a new conclusion to the "+strType, false));
	} else {
		v.addElement(new TextBlock(6203, "+ Add a new conclusion to the "+strType, true));
	}
	v.addElement(new TextBlock("\n"));
	// The flag is read a second time so that a closed section emits only its heading and a
	// newline.
	if (displayOptions.flags[3]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command pops up a \"Write a new rule - conclusion\" window for you " + "to add a new rule ending in a conclusion."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}


private static void addSuitOrLevelPreferenceHelp(Vector<TextBlock> v) {
	String strType;
	// The heading and the body both depend on this one value, so the title and the window name it
	// describes always agree.
	boolean bBiddingSystem = ruleSet.isBidding();
	if (bBiddingSystem) {
		strType = " Set a suit or level preference";
	} else {
		strType = " Set a suit, card or trick preference";
	}
	if (displayOptions.flags[4]) {
		v.addElement(new TextBlock(6204, "-"+strType, false));
	} else {
		v.addElement(new TextBlock(6204, "+"+strType, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[4]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		String strText;
		if (bBiddingSystem) {
			strText = "This command pops up a new \"Write a new rule - suit or level setting\" window ";
		} else {
			strText = "This command pops up a new \"Write a new rule - suit, card or trick setting\" window ";
		}
		// Both window names share this ending, so it is appended once after the branch.
		strText = strText + "for you to add a new rule which sets a variable.";
		v.addElement(new TextBlock(strText));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}


private static void addCounterSetHelp(Vector<TextBlock> v) {
	if (displayOptions.flags[5]) {
		v.addElement(new TextBlock(6205, "- Set the value of a counter", false));
	} else {
		v.addElement(new TextBlock(6205, "+ Set the value of a counter", true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[5]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command pops up a new \"Write a new rule - counter value setting\" window to set the value of a counter."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}


private static void addBooleanSetHelp(Vector<TextBlock> v) {
	if (displayOptions.flags[6]) {
		v.addElement(new TextBlock(6206, "- Set a boolean variable", false));
	} else {
		v.addElement(new TextBlock(6206, "+ Set a boolean variable", true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[6]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command pops up a new \"Write a new rule - boolean variable setting\" window."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}


private static void addSuitAttributeHelp(Vector<TextBlock> v) {
	if (displayOptions.flags[7]) {
		v.addElement(new TextBlock(6207, "- Set a suit's attribute", false));
	} else {
		v.addElement(new TextBlock(6207, "+ Set a suit's attribute", true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[7]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command pops up a new \"Write a new rule - suit attribute setting\" window."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}


private static void addStepBidHelp(Vector<TextBlock> v) {
	if (displayOptions.flags[8]) {
		v.addElement(new TextBlock(6208, "- Set how step bids are calculated", false));
	} else {
		v.addElement(new TextBlock(6208, "+ Set how step bids are calculated", true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[8]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		String strType;
		// Only a RuleGroup is called a "main group". Everything else, including a null
		// currentRule, is called an assessment.
		if (currentRule instanceof RuleGroup) {
			strType = "main group";
		} else {
			strType = "assessment";
		}
		String strText = "This command inserts a new, temporary rule, highlighted in green, at the top of " +
		"the "+strType + ". The right panel will now contain commands to finish adding the rule:";
		v.addElement(new TextBlock(strText));
		v.addElement(new TextBlock("\n\n"));

		// This block introduces the four right-panel commands listed below. The same list appears
		// in addRunWithoutCheckingHelp and addCommentHelp, so a change to the commands has to be
		// made in all three places.
		v.addElement(new TextBlock(81920, 0));
		v.addElement(new TextBlock("move rule up", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("move rule down", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("add this rule where it is", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("do not add this rule", 4));
		v.addElement(new TextBlock("\n"));

		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("Once you have positioned and added the rule, you can select the method " +
								   "for calculating the steps between bids by clicking on the default value "+
								   "of \"count all non-pass calls\"."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock("There are two methods for calculating the steps between bids. To " +
								   "illustrate the difference, consider the following sequence of bids."));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock(81920, 0));
		// The sentences that follow count steps within this exact sequence. If the bids are
		// edited, those step counts must be updated to match.
		v.addElement(new TextBlock("1C P 1H P 1S Dbl Rdbl P 1N P 2H "));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("If the method is set to \"count all non-pass calls\", there would " +
								   "be two steps between 1C and 1H. There would be three steps " +
								   "between 1S and 1N."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock("If the method is set to \"count only bids\", there would " +
								   "be two steps between 1C and 1H. There would be one step " +
								   "between 1S and 1N."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}


/**
 * Shares the same insert-then-position wording as addStepBidHelp, but the explanation paragraph
 * comes first here.
 */
private static void addRunWithoutCheckingHelp(Vector<TextBlock> v) {
	if (displayOptions.flags[9]) {
		v.addElement(new TextBlock(6209, "- Run an assessment without checking", false));
	} else {
		v.addElement(new TextBlock(6209, "+ Run an assessment without checking", true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[9]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("Most of the time, an assessment is run to decide whether a proposition is true or false. However, there are times when an assessment is used only to set some variables or counters. When an assessment is run this way, there is no need to include it in an if clause. Instead, the assessment can be run without checking whether the assessment returns true or false."));
		v.addElement(new TextBlock("\n\n"));
		String strType;
		if (currentRule instanceof RuleGroup) {
			strType = "main group";
		} else {
			strType = "assessment";
		}
		String strCommand = "This command inserts a new, temporary rule, highlighted in green, at the top " +
		"of the "+strType + ". The right panel will now contain commands to finish adding the rule:";
		v.addElement(new TextBlock(strCommand));
		v.addElement(new TextBlock("\n\n"));

		v.addElement(new TextBlock(81920, 0));
		v.addElement(new TextBlock("move rule up", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("move rule down", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("add this rule where it is", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("do not add this rule", 4));
		v.addElement(new TextBlock("\n"));
		// Unlike most sections, a newline comes after the closing TextBlock(20480, 2) rather than
		// before it.
		v.addElement(new TextBlock(20480, 2));
		v.addElement(new TextBlock("\n"));
	}
}


/**
 * nNodeType maps 0 to main group, 1 to selector and 2 to assessment. Any other value, not only a
 * counter's, falls through to "counter". The same mapping is used twice in this method and must
 * stay consistent.
 */
private static void addCommentHelp(Vector<TextBlock> v, int nNodeType) {
	String strType;
	if (nNodeType == 0) {
		strType = " Add a comment to the main group";
	} else if (nNodeType == 1) {
		strType = " Add a comment to the selector";
	} else if (nNodeType == 2) {
		strType = " Add a comment to the assessment";
	} else {
		strType = " Add a comment to the counter";
	}
	if (displayOptions.flags[10]) {
		v.addElement(new TextBlock(6210, "-"+strType, false));
	} else {
		v.addElement(new TextBlock(6210, "+"+strType, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[10]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command pops up a small window for you to type in the comment."));
		v.addElement(new TextBlock("\n\n"));
		String strTypeInsert;
		if (nNodeType == 0) {
			strTypeInsert = "main group";
		} else if (nNodeType == 1) {
			strTypeInsert = "selector";
		} else if (nNodeType == 2) {
			strTypeInsert = "assessment";
		} else {
			strTypeInsert = "counter";
		}
		String strText = "The comment is inserted, highlighted in green, at the top of the " +
		strTypeInsert + ". The right panel will now contain commands to finish adding the rule:";
		v.addElement(new TextBlock(strText));
		v.addElement(new TextBlock("\n\n"));

		v.addElement(new TextBlock(81920, 0));
		v.addElement(new TextBlock("move rule up", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("move rule down", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("add this rule where it is", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("do not add this rule", 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock(20480, 2));
		v.addElement(new TextBlock("\n"));
	}
}


/**
 * The heading offers the opposite of the current setting: while underlining is on, it reads "Do
 * not underline selectable items".
 */
private static void addUnderlineHelp(Vector<TextBlock> v) {
	String strType;
	if (BridgeGameMain.iniSettings.underlineSelectable) {
		strType = " Do not underline selectable items";
	} else {
		strType = " Underline selectable items";
	}
	if (displayOptions.flags[12]) {
		v.addElement(new TextBlock(6212, "-"+strType, false));
	} else {
		v.addElement(new TextBlock(6212, "+"+strType, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[12]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		if (BridgeGameMain.iniSettings.underlineSelectable) {
			v.addElement(new TextBlock("Everything that can be clicked on in the left panel is underlined. To turn underlining off, click on the command "));
			v.addElement(new TextBlock("Do not underline selectable items", 4));
			v.addElement(new TextBlock("."));
		} else {
			v.addElement(new TextBlock("There are usually several items in the left panel of the editor that can be clicked on. Click on the command "));
			v.addElement(new TextBlock("Underline selectable items", 4));
			v.addElement(new TextBlock(" to have them underlined."));
		}
		v.addElement(new TextBlock("\n\n"));
	}
	// This closing block is outside the flag check, so it is appended even when the section is
	// collapsed. Every other section adds it only when expanded.
	v.addElement(new TextBlock(20480, 2));
}


/**
 * Only nNodeType 2 gets the assessment wording. Every other node type, including main group and
 * selector, gets the counter wording.
 */
private static void addWhereUsedHelp(Vector<TextBlock> v, int nNodeType) {
	if (nNodeType == 2) {
		addAssessmentUsageHelp(v);
	} else {
		addCounterUsageHelp(v);
	}
}


/**
 * Uses flags[11] and heading id 6211, the same pair as addCounterUsageHelp. Only one of the two is
 * emitted per call to addWhereUsedHelp, so they never compete for the same toggle.
 */
private static void addAssessmentUsageHelp(Vector<TextBlock> v) {
	String strTitle;
	// The title names the action that flips the current showAssessmentUsage setting: "Hide" while
	// usage is shown, "Show" while it is hidden.
	if (BridgeGameMain.iniSettings.showAssessmentUsage) {
		strTitle = " Hide where assessment is used";
	} else {
		strTitle = " Show where assessment is used";
	}
	if (displayOptions.flags[11]) {
		v.addElement(new TextBlock(6211, "-"+strTitle, false));
	} else {
		v.addElement(new TextBlock(6211, "+"+strTitle, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[11]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("An assessment may be used in a main group, a selector or another assessment."));
		v.addElement(new TextBlock("\n\n"));
		if (BridgeGameMain.iniSettings.showAssessmentUsage) {
			v.addElement(new TextBlock("The locations where this assessment is used are listed at the top of the left panel, just under the assessment's name."));
			v.addElement(new TextBlock("\n\n"));
			v.addElement(new TextBlock("To remove the list, click on "));
			v.addElement(new TextBlock("Hide where assessment is used", 4));
			v.addElement(new TextBlock(" in the right panel."));
			v.addElement(new TextBlock("\n\n"));
		} else {
			v.addElement(new TextBlock("To show where this assessment is used "));
			v.addElement(new TextBlock("Show where assessment is used", 4));
			v.addElement(new TextBlock(" in the right panel."));
			v.addElement(new TextBlock("\n\n"));
		}
		v.addElement(new TextBlock(20480, 2));
	}
}


/**
 * Mirrors addAssessmentUsageHelp, with the counter setting and wording. The clickable command
 * names below omit "/set", so they do not exactly match this heading.
 */
private static void addCounterUsageHelp(Vector<TextBlock> v) {
	String strTitle;
	if (BridgeGameMain.iniSettings.showCounterUsage) {
		strTitle = " Hide where counter is used/set";
	} else {
		strTitle = " Show where counter is used/set";
	}
	if (displayOptions.flags[11]) {
		v.addElement(new TextBlock(6211, "-"+strTitle, false));
	} else {
		v.addElement(new TextBlock(6211, "+"+strTitle, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[11]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("A counter may be used in a main group, a selector, an assessment, another counter or a counter view. A counter may be set in a main group or an assessment"));
		v.addElement(new TextBlock("\n\n"));
		if (BridgeGameMain.iniSettings.showCounterUsage) {
			v.addElement(new TextBlock("The locations where this counter is used are listed at the top of the left panel, just under the counter's name."));
			v.addElement(new TextBlock("\n\n"));
			v.addElement(new TextBlock("To remove the list, click on "));
			v.addElement(new TextBlock("Hide where counter is used", 4));
			v.addElement(new TextBlock(" in the right panel."));
			v.addElement(new TextBlock("\n\n"));
		} else {
			v.addElement(new TextBlock("To show where this counter is used "));
			v.addElement(new TextBlock("Show where counter is used", 4));
			v.addElement(new TextBlock(" in the right panel."));
			v.addElement(new TextBlock("\n\n"));
		}
		v.addElement(new TextBlock(20480, 2));
	}
}


private static void addIfDisplayHelp(Vector<TextBlock> v) {
	String strTitle;
	// The title names the layout the user would switch to, not the one currently in effect.
	if (BridgeGameMain.iniSettings.oneTestPerLine) {
		strTitle = " Display Ifs compactly";
	} else {
		strTitle = " Display Ifs one test per line";
	}
	if (displayOptions.flags[13]) {
		v.addElement(new TextBlock(6213, "-"+strTitle, false));
	} else {
		v.addElement(new TextBlock(6213, "+"+strTitle, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[13]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command simply changes the way the rules are displayed in the left panel."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}


/**
 * The heading names the button that currently opens the assessment editor. With
 * mouseButtonsSwapped set, that is the right button.
 */
private static void addMouseHelp(Vector<TextBlock> v) {
	String strType;
	if (BridgeGameMain.iniSettings.leftMouseEdits) {
		strType = " Right mouse edits assessments";
	} else {
		strType = " Left mouse edits assessments";
	}
	if (displayOptions.flags[14]) {
		v.addElement(new TextBlock(6214, "-"+strType, false));
	} else {
		v.addElement(new TextBlock(6214, "+"+strType, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[14]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("This command swaps the functions of the left and right mouse buttons."));
		v.addElement(new TextBlock("\n\n"));
		// strTypeRight holds the button that opens the editor, and strTypeLeft holds the other
		// one, whatever the setting. With no swap, strTypeRight is "left".
		String strTypeRight, strTypeLeft;
		if (BridgeGameMain.iniSettings.leftMouseEdits) {
			strTypeRight = "right";
			strTypeLeft = "left";
		} else {
			strTypeRight = "left";
			strTypeLeft = "right";
		}
		String strText = "If you click on an assessment with the "+strTypeRight+" mouse button, a new window will pop up to edit the assessment.";
		v.addElement(new TextBlock(strText));
		v.addElement(new TextBlock("\n\n"));
		strText = "If you click on an assessment with the "+strTypeLeft+" mouse button, a small selection window will pop up with actions that can be taken on the assessment. There are three actions you may take on an assessment.";
		v.addElement(new TextBlock(strText));
		v.addElement(new TextBlock("\n\n"));
		// The numbered items use TextBlock(40960, 6, 9), and their worked examples use (40960, 9,
		// 12). The text between items switches to (20480, 9), and the section closes with (20480,
		// 2).
		v.addElement(new TextBlock(40960, 6, 9));
		v.addElement(new TextBlock("1. You can delete or move the assessment. An assessment can only be deleted or moved if there is more than 1 test in a rule. For example, this is a rule that tests 3 assessments, which, if all are true, results in a true conclusion to the proposition that \"your partner's 2nd bid supported your 1st suit\"."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(40960, 9, 12));
		v.addElement(new TextBlock("If "));
		// Parts of the example rule are added with style 160, apart from the plain connecting
		// words. The following paragraph refers to them as first, second and third assessment, so
		// their order matters.
		v.addElement(new TextBlock("your partner started the bidding with 1 in-a-suit", 160));
		v.addElement(new TextBlock(" and "));
		v.addElement(new TextBlock("your 1st response was a new suit", 160));
		v.addElement(new TextBlock(" and "));
		v.addElement(new TextBlock("your partner's 2nd suit was your 1st suit", 160));
		v.addElement(new TextBlock(", your partner's 2nd bid supported your 1st suit"));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 9));
		v.addElement(new TextBlock("The first assessment may be deleted or moved down. The second assessment may be deleted, moved up or moved down. The third assessment may be deleted or moved up."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(40960, 6, 9));
		v.addElement(new TextBlock("2. You can change the value of the conclusion expected to be returned from the assessment by selecting \"change assessment to false\" from the selection window. For example, you can change:"));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(40960, 9, 12));
		v.addElement(new TextBlock("If "));
		v.addElement(new TextBlock("you bid Spades", 160));
		v.addElement(new TextBlock(" ..."));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("  to:"));
		v.addElement(new TextBlock("\n"));
		v.addElement(new TextBlock("If "));
		v.addElement(new TextBlock("you did not bid Spades", 160));
		v.addElement(new TextBlock(" ..."));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}


/**
 * Values 0 and 1 select main group and selector. Every other nNodeType, including a counter's 3,
 * is labelled an assessment here, which differs from addCommentHelp.
 */
private static void addHierarchyHelp(Vector<TextBlock> v, int nNodeType) {
	String strType;
	if (nNodeType == 0) {
		strType = " Show main group hierarchy";
	} else if (nNodeType == 1) {
		strType = " Show selector hierarchy";
	} else {
		strType = " Show assessment hierarchy";
	}
	if (displayOptions.flags[15]) {
		v.addElement(new TextBlock(6215, "-"+strType, false));
	} else {
		v.addElement(new TextBlock(6215, "+"+strType, true));
	}
	v.addElement(new TextBlock("\n"));
	if (displayOptions.flags[15]) {
		v.addElement(new TextBlock(20480, 4));
		v.addElement(new TextBlock("\n"));
		String nodeNoun;
		if (nNodeType == 0) {
			nodeNoun = "main group";
		} else if (nNodeType == 1) {
			nodeNoun = "selector";
		} else {
			nodeNoun = "assessment";
		}
		// nodeNoun is the bare noun for the same node type as the heading, so the title and body
		// always name the same kind of node.
		String strText = "This command pops up a new window showing the calling hierarchy of the " + nodeNoun + ".";
		v.addElement(new TextBlock(strText));
		v.addElement(new TextBlock("\n\n"));
		v.addElement(new TextBlock(20480, 2));
	}
}


	/**
	 * Precondition: currentRule must be an Assessment, because of the cast below; any other
	 * ExpressionNode throws ClassCastException once flag 16 is set.
	 */
	private static void appendAssessmentNameHelp(
		Vector<TextBlock> helpText) {

		String title = " Not name: " + currentRule.getLabel();
		// Flag index and block id move together: flag 16 pairs with 6216, and so on up to flag 27
		// with 6227 (id = 6200 + index). Keep that pairing when adding a section.
		if (displayOptions.flags[16]) {
			// An expanded section gets a "-" title and false as the last argument; a collapsed one
			// gets "+" and true. The prefix and the boolean must flip together.
			title = "-" + title;
			helpText.addElement(
				new TextBlock(6216, title, false));
		}
		else {
			title = "+" + title;
			helpText.addElement(
				new TextBlock(6216, title, true));
		}

		helpText.addElement(new TextBlock("\n"));

		// The body is added only when expanded. A collapsed section adds just its title line and a
		// newline.
		if (displayOptions.flags[16]) {
			// The (20480, 4) block opens the body and the (20480, 2) block at the end closes it.
			// Remove or reorder them only as a pair.
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));

			helpText.addElement(
				new TextBlock("The purpose of an assessment is to come to a "
				+ "conclusion concerning the validity of some statement. The "
				+ "conclusion may be positive or negative. If a positive "
				+ "conclusion is reached, the conclusion is represented by the "
				+ "name of the assessment. If a negative conclusion is "
				+ "reached, the conclusion is represented by the not name "
				+ "of the assessment."));

			helpText.addElement(new TextBlock("\n\n"));

			helpText.addElement(
				new TextBlock("When a new assessment is added to the ruleset, "
				+ "the game attempts to negate the name to use as the not "
				+ "name. The process is very simple. It only knows a few "
				+ "words. Of course, most of those words "
				+ "are associated with bridge. If the game can not figure "
				+ "out a satisfactory not name, it simply prepends the word "
				+ "\"not\" to the name."));

			helpText.addElement(new TextBlock("\n\n"));

			// hasNotName picks the sentence that matches this assessment: a user-entered not name,
			// or the generated one.
			if (((Assessment) currentRule).hasNotName) {
				helpText.addElement(
					new TextBlock("In the case of this assessment, the writer "
					+ "was not satisfied with the not name and entered one "
					+ "of their own."));

				helpText.addElement(new TextBlock("\n\n"));
			}
			else {
				helpText.addElement(
					new TextBlock("If you are not satisfied with the not "
					+ "name assigned by the game, you can enter your own "
					+ "version by using the command below the not name in the "
					+ "right panel."));

				helpText.addElement(new TextBlock("\n\n"));
			}

			helpText.addElement(new TextBlock(20480, 2));
		}
	}



	private static void appendChangeNotNameHelp(
		Vector<TextBlock> helpText) {

		String title;

		// The title shows whether the current not name was user set or default; this method has
		// the same Assessment precondition as appendAssessmentNameHelp.
		if (((Assessment) currentRule).hasNotName) {
			title = " Change not name (user set)";
		}
		else {
			title = " Change not name (default)";
		}

		// Same expanded and collapsed pattern as the other sections: flag 17 pairs with id 6217.
		if (displayOptions.flags[17]) {
			title = "-" + title;
			helpText.addElement(
				new TextBlock(6217, title, false));
		}
		else {
			title = "+" + title;
			helpText.addElement(
				new TextBlock(6217, title, true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[17]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));

			helpText.addElement(
				new TextBlock("This command pops up a small window for you to "
				+ "enter a new not name to replace the current not name."));

			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}


	/**
	 * This and the sections down to appendSetFromBiddingCounterHelp share one fixed title, and
	 * their body repeats the title text.
	 */
	private static void appendQuitHelp2(Vector<TextBlock> helpText) {
		if (displayOptions.flags[18]) {
			helpText.addElement(new TextBlock(
				6218, "- Quit",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6218, "+ Quit",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[18]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Quit"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}


	private static void appendCountHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[19]) {
			helpText.addElement(new TextBlock(
				6219, "- Count a suit's holding or length",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6219, "+ Count a suit's holding or length",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[19]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Count a suit's holding or "
				+ "length"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}


	private static void appendAddValueHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[20]) {
			helpText.addElement(new TextBlock(
				6220, "- Add some value",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6220, "+ Add some value",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[20]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Add some value"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}


	private static void appendSubtractValueHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[21]) {
			helpText.addElement(new TextBlock(
				6221, "- Subtract some value",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6221, "+ Subtract some value",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[21]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Subtract some value"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}


	private static void appendMultiplyHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[22]) {
			helpText.addElement(new TextBlock(
				6222, "- Multiply by some value",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6222, "+ Multiply by some value",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[22]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Multiply by some value"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}


	private static void appendDivideHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[23]) {
			helpText.addElement(new TextBlock(
				6223, "- Divide by some value",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6223, "+ Divide by some value",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[23]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Divide by some value"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}


	private static void appendRoundingHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[24]) {
			helpText.addElement(new TextBlock(
				6224, "- Set how to round results "
				+ "of division",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6224, "+ Set how to round results "
				+ "of division",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[24]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Set how to round "
				+ "results of division"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}


	private static void appendCounterLimitHelp(Vector<TextBlock> helpText) {
		if (displayOptions.flags[25]) {
			helpText.addElement(new TextBlock(
				6225, "- Limit counter's value",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6225, "+ Limit counter's value",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[25]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Limit counter's value"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}


	private static void appendSetFromAssessmentHelp(
		Vector<TextBlock> helpText) {

		int ruleType;
		// Only a MacroCounter has a rule type. Every other rule falls back to 0, which shows the
		// "Set from assessment" wording.
		if (currentRule instanceof MacroCounter) {
			ruleType = ((MacroCounter) currentRule).getUnsetTextType();
		}
		else {
			ruleType = 0;
		}
		String title;

		// Only rule type 3 switches both the title and the body to the "Do not" wording. The body
		// test below must stay in step with this one.
		if (ruleType == 3) {
			title = " Do not set from assessment";
		}
		else {
			title = " Set from assessment";
		}

		if (displayOptions.flags[26]) {
			title = "-" + title;
			helpText.addElement(
				new TextBlock(6226, title, false));
		}
		else {
			title = "+" + title;
			helpText.addElement(
				new TextBlock(6226, title, true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[26]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			String tempString;
			if (ruleType == 3) {
				tempString = "Do not set from assessment";
			}
			else {
				tempString = "Set from assessment";
			}
			helpText.addElement(new TextBlock(tempString));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}


	private static void appendSetFromBiddingCounterHelp(
		Vector<TextBlock> helpText) {

		if (displayOptions.flags[27]) {
			helpText.addElement(new TextBlock(
				6227, "- Set from bidding counter",
					false));
		}
		else {
			helpText.addElement(new TextBlock(
				6227, "+ Set from bidding counter",
					true));
		}

		helpText.addElement(new TextBlock("\n"));

		if (displayOptions.flags[27]) {
			helpText.addElement(new TextBlock(20480, 4));
			helpText.addElement(new TextBlock("\n"));
			helpText.addElement(new TextBlock("Set from bidding counter"));
			helpText.addElement(new TextBlock("\n\n"));
			helpText.addElement(new TextBlock(20480, 2));
		}
	}


	/**
	 * Gets the text for the content panel.
	 */
	public static Vector<TextBlock> getContentPanelHelp() {
		// The start value is always replaced below, so every branch decides which builder's fresh
		// Vector is returned.
		Vector<TextBlock> helpText = new Vector<TextBlock>();

		// Reads ruleSet, currentRule and currentRuleSet, all static and assigned outside these
		// methods; each must be non-null before this is called.
		if (ruleSet.isBidding()) {

			// The RuleGroup test comes before matches(), so a group always gets group help, even
			// when it would also match the ruleset.
			if (currentRule instanceof RuleGroup) {
				helpText = getBiddingGroupHelp();
			}
			else if (currentRule.matches(currentRuleSet
					.getRuleset())) {
				helpText = getEmptyBiddingHelp();
			}
			else {
				helpText = getBiddingRulesHelp();
			}
		}
		else {
			if (currentRule instanceof RuleGroup) {
				helpText = getPlayingGroupHelp();
			}
			else if (currentRule.matches(currentRuleSet
					.getRuleset())) {
				helpText = getEmptyPlayingHelp();
			}
			else {
				helpText = getPlayingRulesHelp();
			}
		}

		return helpText;
	}


	public static Vector<TextBlock> getBiddingGroupHelp() {

		Vector<TextBlock> helpText = new Vector<TextBlock>();

		// (20480, 0) starts plain prose. Each example further down opens with a three-argument
		// 40960 block, and prose resumes only after another (20480, 0) block, so keep those pairs
		// around each example.
		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("This is a description of the "
			+ "format of the text in the left panel, "
			+ "when editing a main group of bidding rules."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("Two excerpts from the bidding "
			+ "rules that came with the game will be used to demonstrate the "
			+ "formatting. These examples are taken from the main group \""));

		// The two-argument blocks with 320 or 160 mark text styled differently from the
		// surrounding prose. The help text itself says assessment names, tagged 160, appear in
		// italics.
		helpText.addElement(new TextBlock("responding to a strong 2 Clubs "
			+ "opening", 320));

		helpText.addElement(new TextBlock("\"."));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("The first excerpt is a \"Use\" rule, "
			+ "which uses the assessment \""));

		// This must read the same as the excerpt line at 450, because the prose is quoting the
		// rule shown there.
		helpText.addElement(new TextBlock("set point count to high card count "
			+ "+ short suits (0=3 1=2 2=1)", 160));

		helpText.addElement(new TextBlock("\"."
			+ " Assessment names are highlighted in italics."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(40960, 2, 6));

		helpText.addElement(new TextBlock("Use "));
		helpText.addElement(new TextBlock("set point count to high card count "
			+ "+ short suits (0=3 1=2 2=1)", 160));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("A \"Use\" rule simply runs an "
			+ "assessment without considering whether the assessment "
			+ "returns true or false. The purpose of this particular "
			+ "assessment being called is to "
			+ "set the counter variable \"point count\"."));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("The second excerpt is a paragraph "
			+ "of rules which makes two tests before choosing between a "
			+ "bid of 3 in a major suit or 4 in a minor suit."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(40960, 2, 5));

		helpText.addElement(new TextBlock("If \"point count\" is greater than "
			+ "or equal to 10 and "));

		helpText.addElement(new TextBlock("your best suit is a solid 6+ card "
			+ "suit", 160));

		helpText.addElement(new TextBlock("\n"));

		// The second 40960 block sets the indentation for the numbered sub-rules under the "If"
		// line.
		helpText.addElement(new TextBlock(40960, 5, 8));

		helpText.addElement(new TextBlock("1: If best suit is a major suit,"
			+ " bid 3 of best suit"));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock("2: If best suit is a minor suit,"
			+ " bid 4 of best suit"));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("First, the counter \"point count\""
			+ " must be equal to "
			+ "or greater than 10. Note that the names of counters are in "
			+ "quotation marks."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("Second, an assessment, \""));

		helpText.addElement(new TextBlock("your best suit is a solid 6+ card "
			+ "suit", 160));

		helpText.addElement(new TextBlock("\", is called which will return "
			+ "either true or false."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("If both tests are true, the next "
			+ "rule decides the level of the bid. The variable \"best suit\""
			+ " is tested for being a "
			+ "major or minor suit."));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("Note that the paragraph can also "
			+ "be written as:"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(40960, 2, 5));

		helpText.addElement(new TextBlock("If \"point count\" is greater than "
			+ "or equal to 10 and "));

		helpText.addElement(new TextBlock("your best suit is a solid 6+ card "
			+ "suit", 160));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock(40960, 5, 8));

		helpText.addElement(new TextBlock("If best suit is a major suit,"
			+ " bid 3 of best suit"));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock("else bid 4 of best suit"));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("There are two ways "
			+ "paragraphs can be "
			+ "formatted, compactly or one test per line."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("Formatted compactly:"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(40960, 2, 5));

		helpText.addElement(new TextBlock("If \"point count\" is greater than "
			+ "or equal to 10 and "));

		helpText.addElement(new TextBlock("your best suit is a solid 6+ "
			+ "card suit", 160));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock(40960, 5, 8));

		helpText.addElement(new TextBlock("1: If best suit is a major suit,"
			+ " bid 3 of best suit"));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock("2: If best suit is a minor suit,"
			+ " bid 4 of best suit"));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("Formatted one test per line:"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(40960, 2, 5));

		// Unlike the compact form, there is no trailing space after "and", because a line break
		// follows and the next test starts on its own line.
		helpText.addElement(new TextBlock("If \"point count\" is greater than "
			+ "or equal to 10 and"));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock(40960, 5, 8));

		helpText.addElement(new TextBlock("your best suit is a solid 6+ "
			+ "card suit",
				160));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock(
		  "1: If best suit is a major suit,"));

		helpText.addElement(new TextBlock("\n"));

		// In the one-test-per-line form, each bid goes on its own line under a separate (20480, 8)
		// block. After that, the 40960 block at 607 has to restore the sub-rule indentation.
		helpText.addElement(new TextBlock(20480, 8));

		helpText.addElement(new TextBlock("bid 3 of best suit"));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock(40960, 5, 8));

		helpText.addElement(new TextBlock("2: If best suit is a minor suit,"));

		helpText.addElement(new TextBlock("\n"));

		helpText.addElement(new TextBlock(20480, 8));

		helpText.addElement(new TextBlock("bid 4 of best suit"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("Main groups may also contain "
			+ "comments, "));

		String commentHandler;

		// The sentence changes depending on whether the current group has a comment: a null first
		// comment means "does not".
		if (currentRule.findFirstComment() == null) {
			commentHandler = "although this one does not. ";
		}

		else {
			commentHandler = "as this one does. ";
		}

		helpText.addElement(new TextBlock(commentHandler));

		helpText.addElement(new TextBlock("A comment is displayed in bold "
			+ "with a header of \""));

		helpText.addElement(new TextBlock("Comment:", 320));

		helpText.addElement(new TextBlock("\"."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("The following comment is taken "
			+ "from the assessment \""));

		helpText.addElement(new TextBlock("your hand is suitable for notrump",
				160));

		helpText.addElement(new TextBlock("\" in the bidding rules "
			+ "that came with the game."));

		helpText.addElement(new TextBlock("\n\n"));

		// The (20480, 2) block before and after the sample comment sets off the quoted comment
		// from the surrounding prose.
		helpText.addElement(new TextBlock(20480, 2));

		helpText.addElement(new TextBlock("Comment:",
			  320));
		helpText.addElement(new TextBlock("\n"));
		helpText.addElement(new TextBlock(40960, 4, 6));
		helpText.addElement(new TextBlock("A hand is suitable for notrump "
			+ "with patterns of 4-3-3-3 or 4-4-3-2. A pattern of 5-3-3-2 "
			+ "is suitable if the long suit is a minor suit.", 320));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 2));

		return helpText;
	}


	public static Vector<TextBlock> getPlayingGroupHelp() {

		Vector<TextBlock> helpText = new Vector<TextBlock>();

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("This is a description of "
			+ "the format of the text in the left panel, "
			+ "when editing a main group of playing rules."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("A set of playing rules is very "
			+ "different from a set of bidding rules. A set of bidding "
			+ "rules has many main groups, one for each bidding situation. "
			+ "A set of playing rules needs only two main groups, "
			+ "one for playing notrump and one for playing suit "
			+ "contracts."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("This is the entire main "
			+ "group \""));

		helpText.addElement(new TextBlock("Play at notrump",
				320));

		helpText.addElement(new TextBlock("\" from the set of playing "
			+ "rules that comes with the game."));

		helpText.addElement(new TextBlock("\n\n"));

		// The four example rules share one 40960 block, so they all keep the same indentation up
		// to the closing prose block.
		helpText.addElement(new TextBlock(40960, 2, 5));

		helpText.addElement(new TextBlock("If I am leading and "));
		helpText.addElement(new TextBlock("I have a card to lead in "
			+ "notrump", 160));

		helpText.addElement(new TextBlock(", play my best card"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("If I am playing second and "));
		helpText.addElement(new TextBlock("I have a card to play second in "
			+ "notrump", 160));

		helpText.addElement(new TextBlock(", play my best card"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("If I am playing third and "));
		helpText.addElement(new TextBlock("I have a card to play third in "
			+ "notrump", 160));

		helpText.addElement(new TextBlock(", play my best card"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("If I am playing last and "));
		helpText.addElement(new TextBlock("I have a card to play last in "
			+ "notrump", 160));

		helpText.addElement(new TextBlock(", play my best card"));
		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock(20480, 0));

		helpText.addElement(new TextBlock("All four rules in the main "
			+ "group follow the same pattern."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("First, a test is made of "
			+ "the player's playing order. This is a simple test of a "
			+ "known quality about the player. Such tests are formatted "
			+ "plainly with no highlight."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("Then, an assessment is called to "
			+ "search for a card to play. If the search is successful, "
			+ "the assessment will be true and the card variable \"best card\""
			+ " will have been set. "
			+ "Assessments are highlighted in italics."));

		helpText.addElement(new TextBlock("\n\n"));

		helpText.addElement(new TextBlock("The selector for the "
				+ "main group is very simple. It only tests a single known "
				+ "quality, the setting of the contract."));

		helpText.addElement(new TextBlock("\n\n"));

		// The selector example gets its own 40960 block, because the prose before it reset the
		// format.
		helpText.addElement(new TextBlock(40960, 2, 5));
		helpText.addElement(new TextBlock(
			"If trump suit is Notrump, use the group Play at notrump"));
		helpText.addElement(new TextBlock("\n\n"));

		return helpText;
	}


	/**
	 * Returns a new empty Vector on every call, so a caller that adds to it never affects later
	 * calls.
	 */
	public static Vector<TextBlock> getEmptyBiddingHelp() {
		return new Vector<TextBlock>();
	}


	/**
	 * Same as the bidding version: a new empty Vector for each call.
	 */
	public static Vector<TextBlock> getEmptyPlayingHelp() {
		return new Vector<TextBlock>();
	}

	private static Vector<ComponentBase> currentRules;

	private static Ruleset current;

	private static ExpressionNode currentRuleGroup;


	public static Vector<TextBlock> getBiddingRulesHelp()
	{
		Vector<TextBlock> items;

		// Each call builds a fresh list, so callers may change the returned vector without
		// affecting later calls.
		items = new Vector<TextBlock>();
		items.addElement(new TextBlock(20480, 0));
		items.addElement(new TextBlock
						("This is a description of the format of the text in " +
						"the left panel, when editing an assessment in a " +
						"set of bidding rules."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock
						("An assessment from the bidding rules that came " +
						"with the game will be used to demonstrate the " +
						"formatting. This is the contents of the assessment \""));
		items.addElement(new TextBlock("you can make a weak 2 bid", 320));
		items.addElement(new TextBlock("\"."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(20480, 2));
		items.addElement(new TextBlock("Comment:", 320));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock(40960, 4, 6));
		items.addElement(new TextBlock
						("A weak 2 bid needs 6-10 high card count and 5-6 " +
						"preemptive tricks.", 320));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(40960, 2, 6));
		items.addElement(new TextBlock("Use "));
		items.addElement(new TextBlock("set point count to just high card count", 160));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(40960, 2, 5));
		// This sample paragraph pairs with the comment text above it: 6 to 10 high card count and
		// 5 to 6 preemptive tricks appear here as two range tests.
		items.addElement(new TextBlock
						("If \"point count\" is in the range 6 to 10 and " +
						"\"preemptive bidding tricks\" is in the range 5 to 6 and " +
						"\"preemptive bidding tricks\" of your longest suit is " +
						"greater than or equal to 4 and "));
		items.addElement(new TextBlock("you have a long suit to weak 2 bid", 160));
		items.addElement(new TextBlock(", you can make a weak 2 bid"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(20480, 0));
		items.addElement(new TextBlock
						("A comment is displayed in bold with a header " +
						"of the word \"Comment:\"."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock
						("A \"Use\" rule simply runs an assessment without " +
						"considering whether the assessment returns true or false. " +
						"The purpose of this particular assessment being called " +
						"is to set the counter variable \"point count\"."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock
						("The single paragraph in the assessment makes four " +
						"tests before reaching a true conclusion. Three tests " +
						"are on counter variables. References to counter " +
						"variables are in parentheses. Counters can be tested " +
						"against a single value or a range of values."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock
						("The last test in the paragraph is a call to an " +
						"assessment. Assessments are highlighted in italics."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(20480, 2));
		return items;
	}


	public static Vector<TextBlock> getPlayingRulesHelp()
	{
		Vector<TextBlock> items;

		items = new Vector<TextBlock>();
		items.addElement(new TextBlock(20480, 0));
		items.addElement(new TextBlock
					("This is a description of the format of the text in " +
					"the left panel, when editing an assessment in a " +
					"set of playing rules."));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock
					("A playing rules assessment is formatted " +
					"the same as a bidding rules assessment except " +
					"for two new type of variables, boolean variables " +
					"and suit attributes. Suit attributes are basically " +
					"boolean variables also, but, they are set by individual " +
					"suits."));
		items.addElement(new TextBlock("\n\n"));
		// The same rule is shown twice: first as one flowing paragraph, then below with each test
		// on its own line. This shows how the editor wraps a long condition.
		items.addElement(new TextBlock(40960, 2, 5));
		items.addElement(new TextBlock("If "));
		items.addElement(new TextBlock("I want to take our winners", 160));
		items.addElement(new TextBlock(" and "));
		items.addElement(new TextBlock("\"I have stoppers\"", 160));
		items.addElement(new TextBlock(" is true and best suit "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" is true and the number of suits " +
							"with true attribute "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" >= 1 and the 1st suit by rank " +
							"with true attribute "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" is best suit and "));
		items.addElement(new TextBlock("\"my probable sure tricks\""));
		items.addElement(new TextBlock(" = 1 and "));
		items.addElement(new TextBlock("\"our probable tricks\""));
		items.addElement(new TextBlock(" is in the range 1 to 3, " +
							"I have a card to lead playing notrump"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(40960, 2, 5));
		items.addElement(new TextBlock("If "));
		items.addElement(new TextBlock("I want to take our winners", 160));
		items.addElement(new TextBlock(" and"));
		items.addElement(new TextBlock("\n"));
		// Continuation lines use a deeper indent than the opening "If" line. The later examples
		// use the same pattern for their nested numbered steps.
		items.addElement(new TextBlock(40960, 5, 8));
		items.addElement(new TextBlock("\"I have stoppers\"", 160));
		items.addElement(new TextBlock(" is true and"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("best suit "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" is true and"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("the number of suits with true attribute "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" >= 1 and"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("the 1st suit by rank " +
							"with true attribute "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" is best suit and"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("\"my probable sure tricks\""));
		items.addElement(new TextBlock(" = 1 and"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("\"our probable tricks\""));
		items.addElement(new TextBlock(" is in the range 1 to 3,"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("I have a card to lead playing notrump"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(20480, 0));
		items.addElement(new TextBlock("This is an example"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(40960, 2, 5));
		items.addElement(new TextBlock
					("If the number of sure tricks I can take in all " +
					"suits if I lead > 0"));
		items.addElement(new TextBlock("\n"));
		// The numbered sub-rules 1 to 3 sit under the outer "If" and run only when it is true. The
		// final "Set" line is at the same level, after them.
		items.addElement(new TextBlock(40960, 5, 11));
		items.addElement(new TextBlock("1: If the number of sure tricks I can take in all " +
					"suits if I lead = the number of tricks left to play, " +
					"set "));
		items.addElement(new TextBlock("\"I have only sure tricks\"", 160));
		items.addElement(new TextBlock(" to true"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("2: If the number of sure tricks " +
					"partner can take in all " +
					"suits if I lead > 0, " +
					"set "));
		items.addElement(new TextBlock("\"partner and I both " +
					"have sure tricks\"", 160));
		items.addElement(new TextBlock(" to true"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("3: If the number of sure tricks " +
					"I can take in all " +
					"suits if I lead > the number of " +
					"sure tricks partner " +
					"can take in all suits if I lead, set "));
		items.addElement(new TextBlock("\"I can take more sure tricks " +
					"than partner\"", 160));
		items.addElement(new TextBlock(" to true"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock("Set "));
		items.addElement(new TextBlock("\"I have sure tricks\"", 160));
		items.addElement(new TextBlock(" to true"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(20480, 0));
		items.addElement(new TextBlock("This is another example"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(40960, 2, 5));
		items.addElement(new TextBlock("If I have a stopper in temp suit 1 is yes"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock(40960, 5, 8));
		items.addElement(new TextBlock
					("If my length held in temp suit 1 <= the length I need " +
					"for a stopper in temp suit 1, set temp suit 1 "));
		items.addElement(new TextBlock("\"I have a bare stopper\"", 160));
		items.addElement(new TextBlock(" to true"));
		items.addElement(new TextBlock("\n"));
		items.addElement(new TextBlock
					("Set temp suit 1 "));
		items.addElement(new TextBlock("\"I have a stopper\"", 160));
		items.addElement(new TextBlock(" to true"));
		items.addElement(new TextBlock("\n\n"));
		items.addElement(new TextBlock(20480, 0));
		return items;
	}


	private static void describeMainGroup()
	{
		// Each describe method appends to the shared static helpItems. That vector, and editor,
		// must already be set before any of these methods runs.
		Vector groups;

		// current is always refreshed from the editor and falls back to the group's own set only
		// when the editor has none. currentRules, by contrast, is filled only when still null, so
		// a value from an earlier call is kept.
		currentRuleGroup = helpContext.ruleGroup;
		current = helpContext.ruleSet;
		if (current == null)
			current = currentRuleGroup.scope;
		if (currentRules == null)
			currentRules = currentRuleGroup.getChildren();
		// Called before listReferencedNames. The size of the returned list decides whether the
		// paragraph about assessment calls appears at all, and whether it uses the singular or
		// plural wording.
		currentRuleGroup.countNamedItems();
		groups = currentRuleGroup.listReferencedNames();
		addTitle("Editing a set of rules", "Editing a Main Group", session, helpItems);
		helpItems.addElement(new TextBlock(20480, 0));
		String s;
		s = "You are editing the main group \"" + currentRuleGroup.getUnsetText() + "\". ";
		helpItems.addElement(new TextBlock(s));
		// current must be non-null here. If both the editor and the group lack a rule set, this
		// call fails.
		if (current.isBidding())
			describeBiddingGroup();
		else
			describePlayingGroup();

		// An empty list skips the whole italics paragraph, so a group with no assessment calls
		// never mentions them.
		if (groups.size() > 0)
		{
			helpItems.addElement(new TextBlock
					("Some phrases are in italics. These are calls to assessments. " +
					"This group makes "));
			// One call is spelled out in the singular. Any other count goes through
			// TextUtils.nameOf, for example 3 gives "three calls to assessments".
			if (groups.size() == 1)
				s = "one call to an assessment. ";
			else
				s = TextUtils.nameOf(groups.size()) + " calls to assessments. ";
			helpItems.addElement(new TextBlock(s));
			helpItems.addElement(new TextBlock
					("Left click on the name of an assessment to edit it."));
			helpItems.addElement(new TextBlock("\n\n"));
		}
		s = "Question, how does the game know when to use this group " +
			"of rules to ";
		if (current.isBidding())
			s += "make a bid?";
		else
			s += "play a card?";
		helpItems.addElement(new TextBlock(s));
		helpItems.addElement(new TextBlock("\n\n"));

		helpItems.addElement(new TextBlock
				("Answer, this group has another group of rules associated " +
				"with it called a selector. To edit the selector, " +
				"left click on the name of the group at the top of the page, " +
				"\""));
		s = currentRuleGroup.getUnsetText();
		helpItems.addElement(new TextBlock(s, 320));
		helpItems.addElement(new TextBlock("\"."));
		helpItems.addElement(new TextBlock("\n\n"));
		helpItems.addElement(new TextBlock(81920, 0));
		helpItems.addElement(new TextBlock(4014, "Show information about the left panel", 80));
		helpItems.addElement(new TextBlock("\n"));
		helpItems.addElement(new TextBlock(4013, "Show information about the right panel", 80));
		helpItems.addElement(new TextBlock("\n"));
	}


	private static void describeBiddingGroup()
	{
		int count;
		Vector bids;
		Vector used;
		AlertableBid bid;
		Bid3 bidForm;
		boolean flag;
		String s, note;

		// Each pass node is wrapped in a Bid3 carrying its 1-based position, for example the first
		// bid gets 1.
		bids = currentRuleGroup.listPassNodes();
		used = new Vector();
		for (int i = 0; i < bids.size(); i++)
		{
			bid = (AlertableBid) bids.elementAt(i);
			bidForm = new Bid3(bid.getBid(), i+1);

			// Scan used bids list for a bid with the same signature.
			flag = true;
			for (int j = 0; j < used.size(); j++)
			{
				if (((Bid3) used.elementAt(j)).sameKindAs(bidForm))
				{
					flag = false;
					break;
				}
			}
			if (flag)
				used.addElement(bidForm);
		}
		// This total counts every bid the group makes, duplicates included. The later count is the
		// number of distinct kinds, so "makes five bids" can sit beside "uses two different ways".
		count = currentRuleGroup.countPassNodes();
		if (count == 0)
			s = "This group does not make any bids.";
		else if (count == 1)
			s = "This group only makes one bid.";
		else
			s = "This group makes " + TextUtils.nameOf(count) + " bids.";
		helpItems.addElement(new TextBlock(s));
		helpItems.addElement(new TextBlock("\n\n"));
		count = used.size();
		// With no bids, used stays empty and the whole "ways a bid can be written" section is
		// skipped.
		if (count > 0)
		{
			s = "There are several ways a bid can be written. ";
			if (count == 1)
				s += "This group uses only one way.";
			else
				s += "This group uses " + TextUtils.nameOf(count) + " different ways:";
			helpItems.addElement(new TextBlock(s));
			helpItems.addElement(new TextBlock("\n"));
			helpItems.addElement(new TextBlock(40960, 2, 5));
			for (int i = 0; i < used.size(); i++)
			{
				bidForm = (Bid3) used.elementAt(i);
				// The list numbering starts at 1 and follows the order in used, not the positions
				// stored inside each Bid3.
				s = "" + (i+1) + ". ";
				s += bidForm.toString();
				helpItems.addElement(new TextBlock(s));
				helpItems.addElement(new TextBlock("\n"));
				helpItems.addElement(new TextBlock(20480, 9));
				note = "";
				// The first note explains the level part of the bid. The second note, below,
				// explains the suit part. Each note is added only when one of its branches
				// applies.
				if (bidForm.isLevelVariable())
					note = "\"" + bidForm.level.getFullName() + "\" must be set by a previous rule.";
				else if (bidForm.isCalculated())
				{
					s = bidForm.level.getFullName();
					if ((s == "current level") || (s == "next level"))
						note = "\"" + s + "\" means " + bidForm.level.getMeaning();
					else
					{
						note = "\"" + s + "\" means " + bidForm.level.getMeaning() + ", the value " +
						"depending upon \"" + bidForm.suitRule.getFullName() + "\".";
					}
				}
				if (note != "")
				{
					helpItems.addElement(new TextBlock(note));
					helpItems.addElement(new TextBlock("\n"));
				}
				note = "";
				if (bidForm.isSingleWord())
					note = "There are only three single word bids: pass, double and redouble.";
				else if (bidForm.isSuitConstant())
					note = "There are five suit constants: Spades, Hearts, " +
					"Diamonds, Clubs and Notrump.";
				else if (bidForm.isSuitVariable())
					note = "\"" + bidForm.suitRule.getFullName() + "\" must be set by a previous rule.";
				if (note != "")
				{
					helpItems.addElement(new TextBlock(note));
					helpItems.addElement(new TextBlock("\n"));
				}
				// The layout is reset after each entry, so the next numbered line starts with the
				// same indent as the first one.
				helpItems.addElement(new TextBlock(40960, 2, 5));
			}
		}
		// Restores the default layout for whatever section follows the bid list.
		helpItems.addElement(new TextBlock(20480, 0));
		helpItems.addElement(new TextBlock("\n"));
	}


	private static void describePlayingGroup()
	{
		int count;
		String s, text;

		s = "In a set of playing rules, only a main group can contain a rule " +
			"that plays a card. ";
		// Only a count of exactly 1 takes the singular "play". Zero and larger counts read
		// "plays", for example "This group makes 0 plays."
		if ((count = currentRuleGroup.countEndNodes()) == 1)
			text = " play";
		else
			text = " plays";
		currentRuleGroup.listEndNodes();
		s += "This group makes " + count + text + ".";
		helpItems.addElement(new TextBlock(s));
		helpItems.addElement(new TextBlock("\n\n"));
	}


	/**
	 * This method never sets current itself. It relies on current already holding the rule set,
	 * for example from an earlier describeMainGroup call, to choose between "bidding" and
	 * "playing".
	 */
	private static void describeSelector()
	{
		// Switches the shared group to the selector. Any later help text that reads
		// currentRuleGroup now describes the selector, not the main group.
		currentRuleGroup = helpContext.macroGroup;
		tallyRules();
		addTitle("Editing a set of rules", "Editing a Selector", session, helpItems);
		helpItems.addElement(new TextBlock(20480, 0));
		String s, mode;
		if (current.isBidding())
			mode = "bidding";
		else
			mode = "playing";
		s = "You are editing the selector \"" + currentRuleGroup.getUnsetText() + "\". " +
			"Selectors are used to determine if their associated main group is appropriate " +
			"for the current " + mode + " situation.";
		helpItems.addElement(new TextBlock(s));
		helpItems.addElement(new TextBlock("\n\n"));
		// The order of the main groups in the editor matters. The first selector that reaches a
		// true conclusion wins, so a broad selector placed early hides every group listed after
		// it.
		helpItems.addElement(new TextBlock
				("At the beginning of a player's turn, the game examines each selector, " +
				"one after another, in the order the main groups are listed in the editor, " +
				"until a selector is found that reaches a true conclusion."));
		helpItems.addElement(new TextBlock("\n\n"));
		describeSelectorRules();

		// This starts the link area. Only the right-panel link is offered here, while the
		// main-group page also offers the left panel.
		helpItems.addElement(new TextBlock(81920, 0));
		helpItems.addElement(new TextBlock(4013, "Show information about the right panel", 80));
		helpItems.addElement(new TextBlock("\n"));
	}


    /*------------------------------------------------*
     *                                                *
     *  Describe an assessment that is being edited.  *
     *                                                *
     *------------------------------------------------*/

    private static void describeAssessment()
    {
        // The whole page is built from four static fields, so helpContext, ruleSet and helpItems must
        // be set before this runs, and the method is not reentrant; currentRule is taken from
        // helpContext rather than passed in.
        currentRule = helpContext.macroGroup;
        
        // Tallying must come first because every branch below reads the counts and name lists that
        // tallyRules fills into helpContext.
        tallyRules();
        addTitle("Editing a set of rules", "Editing an Assessment", session, helpItems);
        helpItems.addElement(new TextBlock(20480, 0));

        String header = "You are editing the assessment \""
                         + currentRule.getUnsetText() + "\".";
        helpItems.addElement(new TextBlock(header));
        helpItems.addElement(new TextBlock("\n\n"));

        // An assessment with no components gets one of two fixed explanations, chosen by whether
        // the rule set numbers its assessments, and skips all the tally-based text.
        if (currentRule.size() == 0)
        {
            if (ruleSet.hasNumberedAssessments())
            {
                helpItems.addElement(new TextBlock("This assessment has no rules and is "
                                           + "only being used as a header to separate "
                                           + "the list of assessments into groups."));
                helpItems.addElement(new TextBlock("\n\n"));
            }
            else
            {
                helpItems.addElement(new TextBlock("This assessment has no rules, "
                                                 + "any time it is called it will "
                                                 + "return false."));
                helpItems.addElement(new TextBlock("\n\n"));
            }
        }
        else
        {
            // Counters and macro names are added together, so an assessment testing two counters
            // and one macro-set value reports "three counters".
            int total = helpContext.macroNames.size()
                     + helpContext.countNames.size();
            if (total > 0)
            {
                String counterText;
                // Singular and plural wording is split out so a count of one reads as "one
                // counter" rather than going through nameOf.
                if (total == 1)
                    counterText = "This assessment tests one counter. ";
                else
                    counterText = "This assessment tests "
                                + TextUtils.nameOf(total)
                                + " counters. ";
                String counterLine = counterText
                                   + "The names of counters are in quotation marks.";
                helpItems.addElement(new TextBlock(counterLine));
                helpItems.addElement(new TextBlock("\n\n"));
            }

            int callCount = helpContext.showNames.size();
            if (callCount > 0)
            {
                String callText;
                if (callCount == 1)
                    callText = "This assessment calls one other assessment. ";
                else
                    callText = "This assessment calls "
                             + TextUtils.nameOf(callCount)
                             + " other assessments. ";
                helpItems.addElement(new TextBlock(callText));
                helpItems.addElement(new TextBlock("The names of assessments are highlighted "
                                               + "in italics. Left click on the name of the "
                                               + "assessment to edit it."));
                helpItems.addElement(new TextBlock("\n\n"));
            }

            // countCount is the sum of enabled and disabled breaks from tallyRules, so zero here
            // means neither a true nor a false conclusion exists anywhere in the assessment.
            if (helpContext.countCount == 0)
            {
                helpItems.addElement(new TextBlock("This assessment contains no conclusions, "
                                                 + "it will return false by default. "));
                // ruleSum is read here but not set by tallyRules; it is expected to have been
                // filled by currentRule.tallyItems.
                if (helpContext.ruleSum > 0)
                {
                    helpItems.addElement(new TextBlock("The purpose of this assessment is to set "
                                                     + "some variable values."));
                    helpItems.addElement(new TextBlock("\n\n"));

                    helpItems.addElement(new TextBlock("This assessment sets the values of:"));
                    helpItems.addElement(new TextBlock("\n"));

                    // This block opens an indented section that the matching 20480 block further
                    // down closes; both sides must stay paired for the layout to return to normal.
                    helpItems.addElement(new TextBlock(40960, 4, 6));
                    
                    // Boolean variables and suit attributes are listed only outside bidding rule
                    // sets; suit variables and counters are listed in both cases.
                    if (!ruleSet.isBidding())
                    {
                        String booleanHeader = "Boolean Variables: (" + helpContext.macroSum + ")";
                        helpItems.addElement(new TextBlock(booleanHeader));
                        helpItems.addElement(new TextBlock("\n"));
                        if (helpContext.macroSum > 0)
                        {
                            // The loop reads macroSum entries from rulesetNames, so that list must
                            // hold at least macroSum names or elementAt throws.
                            for (int index=0; index < helpContext.macroSum; index++)
                            {
                                String name = helpContext.rulesetNames.elementAt(index);
                                helpItems.addElement(new TextBlock("  " + name));
                                helpItems.addElement(new TextBlock("\n"));
                            }
                        }
                        else
                        {
                            helpItems.addElement(new TextBlock("  " + "none set"));
                            helpItems.addElement(new TextBlock("\n"));
                        }

                        String attrHeader = "Suit Attributes: (" + helpContext.ruleHits + ")";
                        helpItems.addElement(new TextBlock(attrHeader));
                        helpItems.addElement(new TextBlock("\n"));
                        if (helpContext.ruleHits > 0)
                        {
                            // This loop stops one short of ruleHits, so with ruleHits of 3 only
                            // the first two attribute names are listed although the header shows
                            // 3.
                            for (int index=0; index < helpContext.ruleHits-1; index++)
                            {
                                String attrName = helpContext.valueNames.elementAt(index);
                                helpItems.addElement(new TextBlock("  " + attrName));
                                helpItems.addElement(new TextBlock("\n"));
                            }
                        }
                        else
                        {
                            helpItems.addElement(new TextBlock("  " + "none set"));
                            helpItems.addElement(new TextBlock("\n"));
                        }
                    }

                    String variableHeader = "Suit Variables: (" + helpContext.macroHits + ")";
                    helpItems.addElement(new TextBlock(variableHeader));
                    helpItems.addElement(new TextBlock("\n"));
                    if (helpContext.macroHits > 0)
                    {
                        // macroHits entries are read from messages, which must be at least that
                        // long.
                        for (int index=0; index < helpContext.macroHits; index++)
                        {
                            String variableName = helpContext.messages.elementAt(index);
                            helpItems.addElement(new TextBlock("  " + variableName));
                            helpItems.addElement(new TextBlock("\n"));
                        }
                    }
                    else
                    {
                        helpItems.addElement(new TextBlock("  " + "none set"));
                        helpItems.addElement(new TextBlock("\n"));
                    }

                    String counterHeader = "Counters: (" + helpContext.countSum + ")";
                    helpItems.addElement(new TextBlock(counterHeader));
                    helpItems.addElement(new TextBlock("\n"));
                    if (helpContext.countSum > 0)
                    {
                        // countSum entries are read from variableNames; the same list feeds the
                        // sentence forms in the counters-only branch below.
                        for (int index=0; index < helpContext.countSum; index++)
                        {
                            String counterName = helpContext.variableNames.elementAt(index);
                            helpItems.addElement(new TextBlock("  " + counterName));
                            helpItems.addElement(new TextBlock("\n"));
                        }
                    }
                    else
                    {
                        helpItems.addElement(new TextBlock("  " + "none set"));
                        helpItems.addElement(new TextBlock("\n"));
                    }

                    helpItems.addElement(new TextBlock(20480, 0));
                }
                else if (helpContext.countSum > 0)
                {
                    helpItems.addElement(new TextBlock("The purpose of this assessment is to set "
                                                     + "some counters."));
                    helpItems.addElement(new TextBlock("\n"));

                    // Indented section opened here is closed by the 20480 block at the end of this
                    // branch.
                    helpItems.addElement(new TextBlock(40960, 4, 6));
                    // One and two counters get hand-built sentences; three or more are joined with
                    // commas and a final "and".
                    if (helpContext.countSum == 1)
                    {
                        String sentence = "This assessment sets the value of: "
                                         + helpContext.variableNames.elementAt(0) + ".";
                        helpItems.addElement(new TextBlock(sentence));
                        helpItems.addElement(new TextBlock("\n"));
                    }
                    else if (helpContext.countSum == 2)
                    {
                        String sentence = "This assessment sets the values of: "
                                        + helpContext.variableNames.elementAt(0)
                                        + " and "
                                        + helpContext.variableNames.elementAt(1) + ".";
                        helpItems.addElement(new TextBlock(sentence));
                        helpItems.addElement(new TextBlock("\n"));
                    }
                    else
                    {
                        String sentence = "This assessment sets the values of:";
                        // The bare opening phrase is added on its own and then again inside the
                        // finished sentence below, because the loop keeps appending to the same
                        // string.
                        helpItems.addElement(new TextBlock(sentence));
                        // Every name except the last is followed by a comma, so names a, b, c give
                        // " a, b, and c."
                        for (int index=0; index < helpContext.countSum-1; index++)
                            sentence += " "
                                      + helpContext.variableNames.elementAt(index)
                                      + ",";
                        sentence += " and "
                                  + helpContext.variableNames.elementAt(helpContext.countSum-1)
                                  + ".";
                        helpItems.addElement(new TextBlock(sentence));
                        helpItems.addElement(new TextBlock("\n"));
                    }

                    helpItems.addElement(new TextBlock(20480, 0));
                }
            }
            else
            {
                String lead;
                // ruleCount counts enabled breaks, the true conclusions, and macroCount counts
                // disabled breaks, the false ones; both are set in tallyRules.
                if (helpContext.ruleCount == 0)
                    lead = "There are no true conclusions ";
                else if (helpContext.ruleCount == 1)
                    lead = "There is one true conclusion ";
                else
                    lead = "There are "
                         + TextUtils.nameOf(helpContext.ruleCount)
                         + " true conclusions ";

                String tail;
                if (helpContext.macroCount == 0)
                    tail = lead + "and no false conclusions.";
                else if (helpContext.macroCount == 1)
                    tail = lead + "and one false conclusion.";
                else
                    tail = lead + "and " + TextUtils.nameOf(helpContext.macroCount)
                         + " false conclusions.";
                helpItems.addElement(new TextBlock(tail));
                helpItems.addElement(new TextBlock("\n"));
            }
        }
        
        helpItems.addElement(new TextBlock("\n"));
        // Rule descriptions come after the summary and before the page-break block, so they appear
        // below the overview.
        describeRules();
        helpItems.addElement(new TextBlock(81920, 0));

        // The two trailing blocks carry an id and a width along with their text, apparently acting
        // as links to the left and right panel pages.
        helpItems.addElement(new TextBlock(4014,
                                           "Show information about the left panel", 80));
        helpItems.addElement(new TextBlock("\n"));
        helpItems.addElement(new TextBlock(4013,
                                           "Show information about the right panel", 80));
        helpItems.addElement(new TextBlock("\n"));
    }


    /*-------------------------------------------------*
     *                                                 *
     *  Tally up descriptive elements for assessment.  *
     *                                                 *
     *-------------------------------------------------*/

    private static void tallyRules()
    {
        // Conclusion counts are assigned rather than added, but every other counter below is
        // incremented with ++; helpContext must arrive with those counters at zero or the totals
        // accumulate across calls.
        helpContext.ruleCount = currentRule.countEnabledBreaks();
        helpContext.macroCount = currentRule.countDisabledBreaks();
        helpContext.countCount = helpContext.ruleCount + helpContext.macroCount;

        // active records whether the rule set holds an item with this assessment's name.
        helpContext.active = ruleSet.hasItemNamed(currentRule.getName(), false);

        currentRule.tallyItems(helpContext);

        for (int i=0; i<currentRule.size(); i++)
        {
            ComponentBase component = currentRule.elementAt(i);
            if (component instanceof IfRule)
            {
                IfRule ifRule = (IfRule)component;
                // The 1 passed here collects the variables of every IfRule into helpContext;
                // describeTestChain later clears the lists and collects again with -1.
                ifRule.collectVariables(helpContext, 1);
                // The tests run in a fixed order so each IfRule is counted in at most one bucket,
                // with real content taking priority over a single-break chain and then an empty
                // call.
                if (ifRule.hasRealContent())
                    helpContext.countHits++;
                else if (ifRule.isSingleBreakChain())
                    helpContext.ruleMisses++;
                else if (ifRule.isAssessmentTest() && ifRule.isEmptyRule())
                    helpContext.macroMisses++;
            }
            else if (component instanceof SetOperation)
                helpContext.countMisses++;
            else if (component instanceof BooleanConclusion)
                helpContext.passCount++;
        }
    }


    /*--------------------------------*
     *                                *
     *  Describe the rules in detail. *
     *                                *
     *--------------------------------*/

    private static void describeRules()
    {
        for (int i=0; i<currentRule.size(); i++)
        {
            String label;
            // A single-rule assessment says "The only rule" instead of numbering it, so "first"
            // never appears alone.
            if (currentRule.size() == 1)
                label = "The only rule ";
            else
                label = "The " + TextUtils.labelOf(i+1) + " rule ";

            ComponentBase component = currentRule.elementAt(i);
            if (component instanceof IfRule ifRule)
            {
                // Empty call rules are checked before chains and paragraphs, so a rule matching
                // several tests is described only as a simple call; an IfRule matching none of the
                // three produces no text.
                if (ifRule.isAssessmentTest() && ifRule.isEmptyRule())
                    describeSimpleCall(ifRule, label);

                else if (ifRule.isSingleBreakChain())
                    describeTestChain(ifRule, label);
                else if (ifRule.hasRealContent())
                    describeParagraph(ifRule, label);
            }
            else if (component instanceof BooleanConclusion)
                describeConclusion((BooleanConclusion)component, label);
            else if (component instanceof SetOperation)
            {
                // SetAction is tested before its SetOperation supertype; reversing the order would
                // send counter sets to the quality description.
                if (component instanceof SetAction)
                    describeCounterSet((SetAction)component, label);
                else
                    describeQualitySet((SetOperation)component, label);
            }
            else if (component instanceof Comment)
                ;  // comments are not described
        }
    }


    /*-----------------------------------------------*
     *                                               *
     *  Describe the rules in a selector.            *
     *                                               *
     *-----------------------------------------------*/

    private static void describeSelectorRules()
    {
        boolean describe = false;
        // expected counts the components left after removing empty calls and set operations, and
        // each test below compares a tally against it.
        int expected = currentRule.size() - helpContext.macroMisses - helpContext.countMisses;

        // The selector is described only when the remaining rules are all chains, all paragraphs
        // with fewer than seven of them, or chains or paragraphs mixed only with conclusions.
        if (helpContext.ruleMisses == expected)
            describe = true;
        else if ((helpContext.countHits == expected ||
                  (helpContext.countHits + helpContext.passCount == expected)) && helpContext.countHits < 7)
            describe = true;
        else if (helpContext.ruleMisses + helpContext.passCount == expected)
            describe = true;

        if (describe)
        {
            String heading;
            if (currentRule.size() == 0)
                heading = "The selector does not have any rules.";
            else if (currentRule.size() == 1)
                heading = "The selector only has one rule.";
            else
                heading = "The selector has "
                        + TextUtils.nameOf(currentRule.size())
                        + " rules.";

            helpItems.addElement(new TextBlock(heading));
            helpItems.addElement(new TextBlock("\n\n"));

            // This loop repeats the dispatch in describeRules but omits the comment case, which
            // produces no output there either.
            for (int index=0; index<currentRule.size(); index++)
            {
                String lead;
                if (currentRule.size() == 1)
                    lead = "The only rule ";
                else
                    lead = "The " + TextUtils.labelOf(index+1) + " rule ";

                ComponentBase component = currentRule.elementAt(index);
                if (component instanceof IfRule ifRule)
                {
                    if (ifRule.isAssessmentTest() && ifRule.isEmptyRule())
                        describeSimpleCall(ifRule, lead);

                    else if (ifRule.isSingleBreakChain())
                        describeTestChain(ifRule, lead);
                    else if (ifRule.hasRealContent())
                        describeParagraph(ifRule, lead);
                }
                else if (component instanceof BooleanConclusion)
                    describeConclusion((BooleanConclusion)component, lead);
                else if (component instanceof SetOperation)
                {
                    if (component instanceof SetAction)
                        describeCounterSet((SetAction)component, lead);
                    else
                        describeQualitySet((SetOperation)component, lead);
                }
            }
        }
    }


    /*------------------------------------------------*
     *                                                *
     *  Describe where assessments are being used.    *
     *                                                *
     *------------------------------------------------*/

    private static void describeUsage()
    {
        // All three lookups search by the assessment's own name to find what calls it.
        Vector groups = ruleSet.findGroups(currentRule.getName(), false);
        Vector selectors = ruleSet.findSelectorsMatching(currentRule.getName(), false);
        Vector assessments = ruleSet.findAssessmentsMatching(currentRule.getName(), false);

        String groupText;
        if (groups.size() == 0)
            groupText = "";
        else if (groups.size() == 1)
            groupText = "one main group";
        else
            groupText = TextUtils.nameOf(groups.size()) + " main groups";

        String selectorText;
        if (selectors.size() == 0)
            selectorText = "";
        else if (selectors.size() == 1)
            selectorText = "one selector";
        else
            selectorText = TextUtils.nameOf(selectors.size()) + " selectors";

        String assessmentText;
        if (assessments.size() == 0)
            assessmentText = "";
        else if (assessments.size() == 1)
            assessmentText = "one assessment";
        else
            assessmentText = TextUtils.nameOf(assessments.size()) + " assessments";

        // kinds counts how many of the three caller types are non-empty, so the sentence joins
        // only the phrases that have text and never shows an empty one.
        int kinds = 0;
        if (groups.size() > 0)
            kinds++;
        if (selectors.size() > 0)
            kinds++;
        if (assessments.size() > 0)
            kinds++;

        String usage;
        if (kinds == 0)
            usage = "This assessment is not used. ";
        else
        {
            String sentence;

            if (kinds == 1)
            {
                if (groups.size() > 0)
                    sentence = "This assessment is called from " + groupText;
                else if (selectors.size() > 0)
                    sentence = "This assessment is called from " + selectorText;
                else if (assessments.size() > 0)
                    sentence = "This assessment is called from " + assessmentText;
                else
                    sentence = "This assessment is called from ?";
            }
            else if (kinds == 2)
            {
                if (groups.size() > 0)
                {
                    String joined = "This assessment is called from " + groupText
                                  + " and ";
                    if (selectors.size() > 0)
                        sentence = joined + selectorText;
                    else
                        sentence = joined + assessmentText;
                }
                else
                    sentence = "This assessment is called from " + selectorText
                             + " and " + assessmentText;
            }
            else
                sentence = "This assessment is called from " + groupText
                         + ", " + selectorText
                         + " and "
                         + assessmentText;
            usage = sentence + ".";
        }
        helpItems.addElement(new TextBlock(usage));
        helpItems.addElement(new TextBlock("\n\n"));
    }


    /*---------------------------------------*
     *                                       *
     *  Describe a simple assessment call.   *
     *                                       *
     *---------------------------------------*/

    private static void describeSimpleCall(IfRule ifRule, String lead)
    {
        String sentence = lead + "is a simple call to another assessment, ";
        helpItems.addElement(new TextBlock(sentence));

        String quoted = "\"" + ifRule.getDescription() + "\"";
        // The quoted name is added as its own block with a second argument, so it can be styled
        // apart from the text around it.
        helpItems.addElement(new TextBlock(quoted, 160));

        helpItems.addElement(new TextBlock(". "
                                         + "This is done to set some variable or variables "
                                         + "that will be used later."));
        helpItems.addElement(new TextBlock("\n\n"));
    }


    /*-------------------------------------------*
     *                                           *
     *  Describe a chain of tests.               *
     *                                           *
     *-------------------------------------------*/

    private static void describeTestChain(IfRule ifRule, String lead)
    {
        IfRule current = ifRule;
        int depth = 1;
        BooleanConclusion conclusion = null;
        String sentence;

        // The name lists are cleared and rebuilt for this chain only, so the notes below refer
        // only to variables this chain tests.
        helpContext.clearLists();
        ifRule.collectVariables(helpContext, -1);

        while (true)
        {
            // The first pass only measures depth; it follows element 0 of each IfRule and records
            // a conclusion if the chain ends in one.
            if (current.elementAt(0) instanceof IfRule)
            {
                depth++;
                current = (IfRule)current.elementAt(0);
            }
            else 
            {
                if (current.elementAt(0) instanceof BooleanConclusion)
                    conclusion = (BooleanConclusion)current.elementAt(0);
                break;
            }
        }

        String testWord;
        if (depth == 1)
            testWord = TextUtils.nameOf(depth) + " test ";
        else
            testWord = TextUtils.nameOf(depth) + " tests ";

        // conclusion stays null if the chain ends in something other than a BooleanConclusion, and
        // formatValue would then be called on null.
        sentence = lead + "performs " + testWord
                  + "and reaches a " + conclusion.formatValue() + " conclusion.";

        helpItems.addElement(new TextBlock(sentence));
        helpItems.addElement(new TextBlock("\n"));
        helpItems.addElement(new TextBlock(40960, 2, 5));

        String key, message;
        IfRule walker = ifRule;
        int step = 1;

        while (true)
        {
            sentence = step + ". If ";
            helpItems.addElement(new TextBlock(sentence));
            ActionDescriber.describeStep(ruleSet,
                                         walker, helpItems,
                                         0, 0,
                                         true, ruleSet.isBidding());
            helpItems.addElement(new TextBlock("\n"));
            key = walker.getHint();

            // Each step's hint is checked against the collected lists so a note about where a
            // variable comes from is shown once per name.
            if (helpContext.macroNames.contains(key)
             || helpContext.countNames.contains(key)
             || helpContext.showNames.contains(key)
             || helpContext.editorNames.contains(key))
            {
                helpItems.addElement(new TextBlock(40960, 8, 10));

                if (helpContext.macroNames.contains(key))
                {
                    // The note prints the first name in the list rather than key, so the two must
                    // match; removing key afterwards is what moves the next name to the front.
                    message = "\""
                            + helpContext.macroNames.elementAt(0)
                            + "\" is set by assessment. "
                            + "It must have been set by a previous rule. "
                            + "If it has not been set, it will default to 0.";
                    helpItems.addElement(new TextBlock(message));
                    helpItems.addElement(new TextBlock("\n"));

                    helpContext.macroNames.removeElement(key);
                }
                else if (helpContext.countNames.contains(key))
                {
                    message = "\""
                            + helpContext.countNames.elementAt(0)
                            + "\" is set by rules.";
                    helpItems.addElement(new TextBlock(message));
                    helpItems.addElement(new TextBlock("\n"));

                    helpContext.countNames.removeElement(key);
                }
                else if (helpContext.showNames.contains(key))
                    helpContext.showNames.removeElement(key);
                else if (helpContext.editorNames.contains(key))
                {
                    message = (helpContext.editorNames.elementAt(0))
                            + " is a reference to a "
                            + "variable that has been set by a previous rule. "
                            + "If it has not been set, it will default to undecided.";
                    helpItems.addElement(new TextBlock(message));
                    helpItems.addElement(new TextBlock("\n"));

                    helpContext.editorNames.removeElement(key);
                }

                helpItems.addElement(new TextBlock(40960, 2, 5));
            }

            // The second walk follows the same element-0 path as the depth count, so the number of
            // steps printed equals depth.
            if (!(walker.elementAt(0) instanceof IfRule))
                break;

            walker = (IfRule)walker.elementAt(0);
            step++;
        }

        helpItems.addElement(new TextBlock(20480, 0));
        helpItems.addElement(new TextBlock("\n"));
    }


    /*-------------------------------------------*
     *                                           *
     *  Describe a paragraph.                    *
     *                                           *
     *-------------------------------------------*/

    private static void describeParagraph(IfRule ifRule, String prefix)
    {
        String lead = prefix + "is a complex paragraph ";
        String sentence;

        // The sentence picks the narrowest description that fits, checking simple children before
        // the kinds of items set.
        if (ifRule.allChildrenSimple())
        {
            if (ifRule.allBreaksEnabled())
                sentence = lead + "that only reaches true conclusions.";
            else if (ifRule.allBreaksDisabled())
                sentence = lead + "that only reaches false conclusions.";
            else
                sentence = lead + "that only reaches conclusions.";
        }
        else if (ifRule.onlyNamedItemsOrGroups())
            sentence = lead + "that just sets qualities.";
        else if (ifRule.onlySpecialItemsOrGroups())
            sentence = lead + "that just sets counters.";
        else if (ifRule.hasGroupWithSiblings())
            sentence = lead + "that just sets qualities and counters.";
        else
            sentence = lead.trim() + ".";
            
            
        helpItems.addElement(new TextBlock(sentence));
        helpItems.addElement(new TextBlock("\n\n"));
    }


    /*-------------------------------------------*
     *                                           *
     *  Describe a conclusion line.              *
     *                                           *
     *-------------------------------------------*/

    private static void describeConclusion(BooleanConclusion conclusion, String prefix)
    {
        String sentence = prefix + "is a " + conclusion.formatValue() + " conclusion.";
        helpItems.addElement(new TextBlock(sentence));
        helpItems.addElement(new TextBlock("\n\n"));
    }


    /*-------------------------------------------*
     *                                           *
     *  Describe a counter set operation.        *
     *                                           *
     *-------------------------------------------*/

    private static void describeCounterSet(SetAction action, String prefix)
    {
        String sentence;

        // A NamedTerm value is shown as another counter's name; any other value is shown as a
        // literal.
        if (action.getRightOperand() instanceof NamedTerm)
            sentence = prefix + "sets the value of the counter \""
                     + action.getName()
                     + "\" to the value of the counter \""
                     + action.getRightOperandText() + "\".";
        else
            sentence = prefix + "sets the value of the counter \""
                     + action.getName()
                     + "\" to \""
                     + action.getRightOperandText() + "\".";

        helpItems.addElement(new TextBlock(sentence));
        helpItems.addElement(new TextBlock("\n\n"));
    }


    /*-------------------------------------------*
     *                                           *
     *  Describe a quality set operation.        *
     *                                           *
     *-------------------------------------------*/

    private static void describeQualitySet(SetOperation operation, String prefix)
    {
        String sentence = prefix + "sets the value of the quality " + operation.getName() + ".";
        helpItems.addElement(new TextBlock(sentence));
        helpItems.addElement(new TextBlock("\n\n"));
    }


    /*-------------------------------------------*
     *                                           *
     *  Describe a comment.                      *
     *                                           *
     *-------------------------------------------*/

    private static void describeComment(SetOperation operation, String prefix)
    {
        // No branch in describeRules or describeSelectorRules calls this method.
        String sentence = prefix + "is a comment.";
        helpItems.addElement(new TextBlock(sentence));
        helpItems.addElement(new TextBlock("\n\n"));
    }

/**
 * Returns true and shows the introduction when no contract is loaded. Callers rely on this before
 * using BridgeGameMain.currentContract, as the directory and rule-file help do.
 */
private static boolean checkRuleFilesMissing()
    {
    if (BridgeGameMain.currentContract == null)
	{
	addIntroduction();
	return true;
	}
    
    return false;
    }


private static void fillCounterHelp()
    {
    // The rule picker that asked for this help is the request's result holder; it holds the
    // rule to describe. Without a picker there is no rule to describe.
    editor = (RuleEditorFrame) helpContext.resultHolder;
    if (editor == null)
	helpContext = null;

    // When no picker is found, the user sees only an error message and no rule help.
    if (helpContext == null)
	{
	helpItems.addElement(new TextBlock("The game has encountered an internal error. Please report this to the game's developer."));
	helpItems.addElement(new TextBlock("\n\n"));
	}
    else
	{
	fillNewRuleHelp();
	}
    }

    
/**
 * Assumes helpContext.countGroup is a MacroCounter. If it is not, the cast throws ClassCastException.
 * Sets currentRule, which describeCounterUsage reads.
 */
private static void showCounterHelp()
    {
    currentRule = helpContext.countGroup;
    MacroCounter curRule = (MacroCounter)currentRule;
    
    addTitle("Editing a set of rules", "Editing a Counter", session, helpItems);
    helpItems.addElement(new TextBlock(20480,0));
    String text = "You are editing the counter "+currentRule.getUnsetText()+".";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));

    // A counter set in an assessment skips the property sentences. Both branches then end with the
    // same usage block, controlled by showCounterUsage.
    if (curRule.isValid2())
	{
	helpItems.addElement(new TextBlock("This counter is set by rules in an assessment."));
	helpItems.addElement(new TextBlock("\n\n"));
        
        if (!BridgeGameMain.iniSettings.showCounterUsage)
            {
            helpItems.addElement(new TextBlock("To see which assessments use this counter, "+
                          "left click on \"Show where counter is used\" in the right panel."));
            helpItems.addElement(new TextBlock("\n\n"));
            }
        else
            {
            describeCounterUsage();
            }
	}
    else
	{
	// The property checks below are independent, so zero or several of these fragment sentences
	// can appear.
	if (curRule.allRulesResolved())
	    {
	    helpItems.addElement(new TextBlock("is only counters."));
	    helpItems.addElement(new TextBlock("\n\n"));
	    }
	
	if (curRule.isEnabled())
	    {
	    helpItems.addElement(new TextBlock("is set by suit."));
	    helpItems.addElement(new TextBlock("\n\n"));
	    }
	
	if (curRule.hasNestedGroup2())
	    {
	    helpItems.addElement(new TextBlock("tests holdings."));
	    helpItems.addElement(new TextBlock("\n\n"));
	    }
	
	if (curRule.hasGroups())
	    {
	    helpItems.addElement(new TextBlock("has for suit loops."));
	    helpItems.addElement(new TextBlock("\n\n"));
	    }
	    
	if (curRule.isRoot())
	    {
	    helpItems.addElement(new TextBlock("calls bid rules."));
	    helpItems.addElement(new TextBlock("\n\n"));
	    }
        
        if (!BridgeGameMain.iniSettings.showCounterUsage)
            {
            helpItems.addElement(new TextBlock("To see which assessments use this counter, "+
                          "left click on \"Show where counter is used\" in the right panel."));
            helpItems.addElement(new TextBlock("\n\n"));
            }
        else
            {
            describeCounterUsage();
            }  
	}
    
    helpItems.addElement(new TextBlock(81920,0));
    helpItems.addElement(new TextBlock(4013,"Show information about the right panel",80));
    helpItems.addElement(new TextBlock("\n"));
    }

    
/**
 * Reads the ruleSet ruleset and currentRule. currentRule must already be a MacroCounter, which
 * showCounterHelp ensures by setting it first.
 */
private static void describeCounterUsage()
    {
    Vector groups = ruleSet.findGroups(currentRule.getName(),true);
    Vector selects = ruleSet.findSelectorsMatching(currentRule.getName(),true);
    Vector assessments = ruleSet.findAssessmentsMatching(currentRule.getName(),true);
    Vector counters = ruleSet.findCountersContaining((MacroCounter)currentRule,
                   currentRule.getName(),true);
    Vector setGroups = ruleSet.findGroupsMatching(currentRule.getName());
    Vector setAssessments = ruleSet.findAssessmentsContaining(currentRule.getName());
    
    // main groups that use this counter without setting it
    int ct = groups.size() - setGroups.size();
    String mainGroups = "";
    if (ct == 0)
        mainGroups = "";
    else if (ct == 1)
	mainGroups = ("one main group");
    else
	mainGroups = (TextUtils.nameOf(ct)+" main groups");
        
    String selectGroups = "";
    if (selects.size() == 0)
        selectGroups = "";
    else if (selects.size() == 1)
	selectGroups = ("one selector");
    else
	selectGroups = (TextUtils.nameOf(selects.size())+" selectors");
        
    // Same subtraction for assessments: uses minus sets. With 4 using and 1 setting this gives 3.
    ct = assessments.size() - setAssessments.size();
    String callAssessments = "";
    if (ct == 0)
        callAssessments = "";
    else if (ct == 1)
	callAssessments = ("one assessment");
    else
	callAssessments = (TextUtils.nameOf(ct)+" assessments");
    
    String callCounters = "";
    if (counters.size() == 0)
        callCounters = "";
    else if (counters.size() == 1)
	callCounters = ("one counter");
    else
	callCounters = (TextUtils.nameOf(counters.size())+" counters");
        
    String text = "";
    int used = 0;
    // The used count goes on the raw group and assessment sizes, not the differences above. If
    // every using group also sets the counter, groups still counts as used while mainGroups is "",
    // which can give text such as "called from  and one selector".
    if (groups.size() > 0) used++;
    if (selects.size() > 0) used++;
    if (assessments.size() > 0) used++;
    if (counters.size() > 0) used++;
        
    if (used == 0)
        {
        text = "This counter is not used. ";
	helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));
        }
    else
        {
        // Each of the four sources appears once, and the phrase is joined with commas and a final
        // "and" according to how many are non-empty. The order is always groups, selectors,
        // assessments, counters.
        if (used == 1)
            {
            if (groups.size() > 0)
                text = "This counter is called from "+mainGroups;
            else if (selects.size() > 0)
                text = "This counter is called from "+selectGroups;
            else if (assessments.size() > 0)
                text = "This counter is called from "+callAssessments;
            else if (counters.size() > 0)
                text = "This counter is called from "+callCounters;
            else
                text = "This counter is called from ?";
            }
        else if (used == 2)
            {
            if (groups.size() > 0)
                {
                text = "This counter is called from "+mainGroups+" and ";
                if (selects.size() > 0)
                    text += selectGroups;
                else if (assessments.size() > 0)
                    text += callAssessments;
                else
                    text += callCounters;
                }
            else if (selects.size() > 0)
                {
                text = "This counter is called from "+selectGroups+" and ";
                if (assessments.size() > 0)
                    text += callAssessments;
                else
                    text += callCounters;
                }
            else
                text = "This counter is called from "+callAssessments+" and "+callCounters;
            }
        else if (used == 3)
            {
            if (groups.size() == 0)
                text = "This counter is called from "+
                   selectGroups+", "+callAssessments+" and "+callCounters;
            else if (selects.size() == 0)
                text = "This counter is called from "+
                   mainGroups+", "+callAssessments+" and "+callCounters;
            else if (assessments.size() == 0)
                text = "This counter is called from "+
                   mainGroups+", "+selectGroups+" and "+callCounters;
            else
                text = "This counter is called from "+
                   mainGroups+", "+selectGroups+" and "+callAssessments;
            }
        else
            text = "This counter is called from "+
               mainGroups+", "+selectGroups+", "+callAssessments+" and "+callCounters;
        
        text += ".";
	helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));
        }
        
    // is the counter being set?
    if (((MacroCounter)currentRule).isValid2())
        {
        if (setGroups.size() == 0)
            mainGroups = "";
        else if (setGroups.size() == 1)
            mainGroups = ("one main group");
        else
            mainGroups = (TextUtils.nameOf(setGroups.size())+" main groups");
        
        if (setAssessments.size() == 0)
            callAssessments = "";
        else if (setAssessments.size() == 1)
            callAssessments = ("one assessment");
        else
            callAssessments = (TextUtils.nameOf(setAssessments.size())+" assessments");
            
        text = "";
        used = 0;
        if (setGroups.size() > 0) used++;
        if (setAssessments.size() > 0) used++;
        
        // The "not being set" sentence ends with ". " and skips the "." that is added below only
        // in the non-empty branch.
        if (used == 0)
            text = "This counter is not being set. ";
        else
            {
            if (used == 1)
                {
                if (setGroups.size() > 0)
                    text = "This counter is set in "+mainGroups;
                else
                    text = "This counter is set in "+callAssessments;
                }
            else
                text = "This counter is set in "+mainGroups+" and "+callAssessments;
        
            text += ".";
            }
	helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));
        }
        
    }

    
    
/**
 * Prints the class names of the selected panel, node and element. It requires that
 * editor.selectedPanel, its selected node and editor.selectedElement are all non-null.
 */
private static void showSelectionHelp()
    {
    addTitle("Editing a set of rules", "Modifying a Rule", session, helpItems);
    helpItems.addElement(new TextBlock(20480,0));
    RuleDescriptionPanel selectedPanel = (RuleDescriptionPanel) editor.getPanel();
    ComponentBase selectedElement = editor.getParentRule();
    // currentRule is a static field that is overwritten here and shared with the counter help.
    currentRule = selectedPanel.getSelectedNode();
    
    String text = "You have selected something in "+selectedPanel.getClass().getName();
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n"));
    
    text = "You have selected something in "+currentRule.getClass().getName()+" "+currentRule.getUnsetText();
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n"));
    
    text = "You have selected "+selectedElement.getClass().getName()+" "+selectedElement.getUnsetText();
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n"));
    }

    
private static void showDirectoryHelp()
    {
    addTitle("Editing a set of rules", "Rule Files Directory Popup", session, helpItems);
    helpItems.addElement(new TextBlock(20480,0));
    helpItems.addElement(new TextBlock("The directory popup has three categories of selections:"));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(40960,2,5));
    helpItems.addElement(new TextBlock("1. First, the popup lists the directories that the game knows. There will be at least the game's home directory and then any additional directories that have been defined."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,5));
    helpItems.addElement(new TextBlock("The current directory appears at the top of the list and is grayed out because it is not selectable. Any of the other directories may be selected. The selected directory will become the current directory."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(40960,2,5));
    helpItems.addElement(new TextBlock("2. Next, the popup has selections for adding a new directory or removing the current directory from the list."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,5));
    helpItems.addElement(new TextBlock("Selecting \"add a new directory to the list\" pops up a file selection window. You can select the directory you want to add."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock("Selecting \"remove this directory from the list\" will remove the current directory, the grayed out directory, from the list."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(40960,2,5));
    helpItems.addElement(new TextBlock("3. Last, the popup allows pasting a ruleset file into this directory."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,5));
    String text;
    // A null copiedRuleset means nothing is on the clipboard, so the paste entry is described as
    // grayed out. Otherwise copiedFileName names the file to paste.
    if (BridgeGameMain.optionsStore.clipboardRuleset == null)
        {
        text = "The last line is grayed out because no ruleset file has been copied to the clipboard.";
        helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));
        text = "You can copy a ruleset file to the clipboard by right clicking on either a bidding or a playing file in the list and selecting \"copy\" from the resulting popup.";
        helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));  
        text = "You can paste the file into this same directory by giving it a new file name. Or, you change to a new directory and paste the copied file there.";
        helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));  
        }
    else
        {
        text = "Clicking on \"paste copied deal file to this directory\" will copy the file \""+BridgeGameMain.optionsStore.rulesetName+"\" into the current directory.";
        helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock("\n\n"));
        
        FileName file = new FileName(BridgeGameMain.optionsStore.rulesetName);
        RuleFilesPanel pnl = BridgeGameMain.currentContract.leftAsSetPanel();
    
        // Checks against the panel's current root and subdirectory, so the "already has a file"
        // message matches what pasting there would do.
        if (file.resetAndCheckExists(pnl.getRootDir(), pnl.getSubDir(), pnl.getSubDir()+File.separator))
            {
            text = "As it happens, this directory already has a file named \""+file.name+
                "\". You will be prompted for a new name for the file.";
            helpItems.addElement(new TextBlock(text));
            helpItems.addElement(new TextBlock("\n\n"));
            }
        else
            {
            text = "This directory does not have a file named \""+file.name+
                "\". The file will be pasted as it is named.";
            helpItems.addElement(new TextBlock(text));
            helpItems.addElement(new TextBlock("\n\n"));
            }
        }
        
    helpItems.addElement(new TextBlock(20480,0));
    }


private static void showRuleFilesHelp()
    {
    RuleFilesPanel pnl = BridgeGameMain.currentContract.leftAsSetPanel();
    String curDir = pnl.getCurrentDir();
    String homeDir = BridgeGameMain.currentDirectoryNoSeparator;
    
    addTitle("Editing a set of rules", "Rule Files Popup", session, helpItems);
    helpItems.addElement(new TextBlock(20480,0));
    helpItems.addElement(new TextBlock("This is the \"Rule Files\" window. It lists the bidding and playing rules that are in the directory whose name is displayed in the top line of the left panel."));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    String text = "The current directory is \""+curDir+"\". ";
    helpItems.addElement(new TextBlock(text));
    
    helpItems.addElement(new TextBlock("This directory contains "));
    
    int bidCount = pnl.getBiddingRuleCount();
    int playCount = pnl.getPlayingRuleCount();
        
    // Singular only for exactly 1; 0 reads "0 sets".
    if (bidCount == 1)
        text = "1 set of bidding rules and ";
    else
        text = bidCount+" sets of bidding rules and ";
    helpItems.addElement(new TextBlock(text));
    if (playCount == 1)
        text = "1 set of playing rules. ";
    else
        text = playCount+" sets of playing rules. ";
    helpItems.addElement(new TextBlock(text));
    
    // The home directory is stored without a trailing separator, so the current directory matches
    // both with and without the panel's separator.
    if (curDir.equals(homeDir) || curDir.equals(homeDir+pnl.getPathSeparator()))
        text = "This is the game's home directory.";
    else
        text = "This is not the game's home directory, the game's home directory is \""+
            homeDir+"\".";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));
    
    // The help offers the opposite of the current underline setting as its link action, so the
    // link text always toggles it.
    if (!BridgeGameMain.iniSettings.underlineSelectable)
        {
        text = "There are several items in the left panel that you can change by "+
               "clicking on them. To see what is selectable in the left panel, "+
               "click on "; 
        helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock(4004,"Underline selectable items",84));
        }
    else
        {
        text = "You can change anything underlined in the left panel by "+
               "clicking on it. If you are familiar with what is selectable, you "+
               "can turn underlining off by clicking on "; 
        helpItems.addElement(new TextBlock(text));
        helpItems.addElement(new TextBlock(4004,"Do not underline selectable items",84));
        }
    helpItems.addElement(new TextBlock(" in the right panel."));
    helpItems.addElement(new TextBlock("\n\n"));
    
    text = "There are four basic categories of selectable information in the left panel:";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(40960,2,5));
    text = "1. The name of the current directory is in the top line of the panel. The name of the current directory is \""+
        curDir+"\". You can change to a different directory by clicking on the name.";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,5));
    text = "You can also add and remove directories used for storing old rulesets for later reference. "+
           "You can also paste rulesets to the directory that have been previously copied to the clipboard.";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(40960,2,5));
    text = "2. The headers for the lists of bidding and playing rules also display the setting for what will be shown when a set of rules is edited. "+
           "The editor can start by showing either the main groups, the assessments or the counters of the ruleset. You can click on the current value to change it.";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,5));
    helpItems.addElement(new TextBlock("Currently, a bidding rules editor will start up displaying "));
    text = BridgeGameMain.iniSettings.biddingGroupOnOpen;
    // Compares by reference, not content, so this only matches when the stored setting is the
    // identical String object; an equal string built at runtime (for example read from a file) is
    // shown unchanged as "MainGroups".
    if (text == "MainGroups") text = "Main Groups";
    helpItems.addElement(new TextBlock(text,320));
    helpItems.addElement(new TextBlock(". A playing rules editor will start up displaying "));
    text = BridgeGameMain.iniSettings.playingGroupOnOpen;
    if (text == "MainGroups") text = "Main Groups";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("."));
    helpItems.addElement(new TextBlock("\n\n"));   
        
    helpItems.addElement(new TextBlock(40960,2,5));
    text = "3. You can sort the list of rulesets by rule name, file name, date/time or size. "+
    	"To set the way files are sorted, click on the appropriate column header. The contents of the list "+
    	"will be sorted by the values in the selected column.";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,5));
    text = "Clicking on the header once will sort the list ascendingly and the selected header will be highlighted in ";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("bold",320));
    text = ". Clicking on the header again will sort the list descendingly and the selected header will be highlighted in ";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("italics",160));
    helpItems.addElement(new TextBlock("."));
    helpItems.addElement(new TextBlock("\n\n"));    
    
    text = "Currently, the list of bidding rulesets are being sorted by ";
    helpItems.addElement(new TextBlock(text));
    text = BridgeGameMain.iniSettings.biddingSortOrder;
    // Reference comparisons again: each branch only matches when the setting is the same String
    // object as the literal. Any value that matches none of them, including null or an equal but
    // distinct string, falls through to "rule's name descending".
    if (text == "sortNameUp") text = "rule's name ascending. ";
    else if (text == "sortFileDn") text = "file name descending. ";
    else if (text == "sortFileUp") text = "file name ascending. "; 
    else if (text == "sortDateDn") text = "date descending. ";
    else if (text == "sortDateUp") text = "date ascending. ";
    else if (text == "sortSizeDn") text = "file size descending. ";
    else if (text == "sortSizeUp") text = "file size ascending. ";
    else text = "rule's name descending. ";
    helpItems.addElement(new TextBlock(text));
    
    text = "The list of playing rulesets are being sorted by ";
    helpItems.addElement(new TextBlock(text));
    text = BridgeGameMain.iniSettings.playingSortOrder;
    // Same reference-comparison mapping as for the bidding sort. Unrecognised or non-identical
    // values fall through to "rule's name descending".
    if (text == "sortNameUp") text = "rule's name ascending. ";
    else if (text == "sortFileDn") text = "file name descending. ";
    else if (text == "sortFileUp") text = "file name ascending. "; 
    else if (text == "sortDateDn") text = "date descending. ";
    else if (text == "sortDateUp") text = "date ascending. ";
    else if (text == "sortSizeDn") text = "file size descending. ";
    else if (text == "sortSizeUp") text = "file size ascending. ";
    else text = "rule's name descending. ";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(40960,2,5));
    text = "4. You can edit a ruleset by left clicking on it in the list. Right clicking on the ruleset pops up a small window "+
    	"with additional actions you can perform on a ruleset.";
    helpItems.addElement(new TextBlock(text));
    helpItems.addElement(new TextBlock("\n\n"));   
    
    helpItems.addElement(new TextBlock(20480,2));
    helpItems.addElement(new TextBlock(81920,0));
    helpItems.addElement(new TextBlock(4003,"More information about saving bidding and playing rulesets",80));
    helpItems.addElement(new TextBlock("\n\n"));   
    }

    
    
    /**
     * Appends the "Writing a New Rule" page to helpItems, describing the rule held by editor.
     * editor and helpItems must be set before the call. As a side effect it sets pendingItems,
     * actions, categoryCount and maxLabelLength, which buildCategoryHelp later reads.
     */
    private static void fillNewRuleHelp()
    {
        String reason;
        
        addTitle("Editing a set of rules", "Writing a New Rule", session, helpItems);

        // change the text format
        
        helpItems.addElement(new TextBlock(20480, 0));
            
        // get information to use in helping user
    
        pendingItems = editor.getPanels();
        actions = editor.getOverlays();
        Ruleset ruleset = editor.getRuleset();
        ExpressionNode pendingGroup = editor.getGroup();
        
        // check for null
        
        if ((ruleset == null) || (pendingGroup == null) || (actions.size() == 0))
        {
            helpItems.addElement(new TextBlock(
                "The game has encountered an internal error. " +
                "Please report this to the game's developer."));
            helpItems.addElement(new TextBlock("\n\n"));
            return;
        }
        
        // Only the first action is described; any further actions in the list are not mentioned in
        // the help.
        ComponentBase action = actions.elementAt(0);
        
        
        // description of place rule is being added
        
        if (pendingGroup instanceof RuleGroup)
        {
            reason = 
                "You are adding a new rule to the main group whose " +
                    "name, \"" +
                    pendingGroup.getPurpose() +
                    "\", is at the top of the page. ";       
            helpItems.addElement(new TextBlock(reason));
        }
        else
        {
            reason = 
                "You are adding a new rule to the assessment whose " +
                    "name, \"" +
                    pendingGroup.getName() +
                    "\", is at the top of the page. ";      
            helpItems.addElement(new TextBlock(reason));       
        }
        
        reason = "The rule being added is below the name, in the second line " +
            "down from the top of the box.";
        helpItems.addElement(new TextBlock(reason));
        helpItems.addElement(new TextBlock("\n\n"));
        
        // description of the rule being added 
        
        if (action instanceof AlertableBid)
        {
            reason = "You are making a bid of " +
                ((AlertableBid) action).getBidText();
            helpItems.addElement(new TextBlock(reason));    
            
            if (((AlertableBid) action).hasNoParts())
            {
                reason = ". You can click on the bid to change it.";
            }
            else
            {
                reason = ". You can click on any underlined word " +
                "in the bid to change it.";
            }
                
            helpItems.addElement(new TextBlock(reason));
            helpItems.addElement(new TextBlock("\n\n"));
        }
        else if (action instanceof PlayRule)
        {
            reason = "You playing the card " + 
                ((PlayRule) action).describeCard()  + 
                ". You can click on the play to change it.";
            helpItems.addElement(new TextBlock(reason));
            helpItems.addElement(new TextBlock("\n\n"));
        }
        else if (action instanceof SetOperation)
        {
            reason = "You are setting " + 
                ((SetOperation) action).toString()  + 
                ". You can click on anything underlined " + 
                "to change what is being set.";
            helpItems.addElement(new TextBlock(reason));
            helpItems.addElement(new TextBlock("\n\n"));
        }
        else
        {
            if (((BooleanConclusion) action).getValue())
            {
                reason = "You are adding a positive conclusion to the " +
                    "assessment. Click on the name to change " +
                    "it to a negative conclusion.";
                helpItems.addElement(new TextBlock(reason));
            }
            else
            {
                reason = "You are adding a negative conclusion to the " +
                    "assessment. Click on the name to change " +
                    "it to a positive conclusion.";
                helpItems.addElement(new TextBlock(reason));
            }
            
            helpItems.addElement(new TextBlock("\n\n"));
        }
        
        if (pendingItems.size() == 0)
        {
            // there are no new tests being made
            
            reason =
                    "There are no tests being made. To add some " +
                        "tests, click on an underlined word in the section " +
                        "below the description of the rule, following the " +
                        "line:";
            helpItems.addElement(new TextBlock(reason));
                        
            helpItems.addElement(new TextBlock("\n\n"));
    
            // change the text format
            
            helpItems.addElement(new TextBlock(20480, 4));
            
            if (action instanceof AlertableBid)
            {
                reason = "These qualities may be used in deciding the bid.";
            }
            else if (action instanceof PlayRule)
            {
                reason = "These qualities may be used in deciding the play.";
            }
            else if (action instanceof SetOperation)
            {
                reason = "These qualities may be used in setting some quality.";
            }
            else
            {
                // assessment
                
                reason = "These qualities may be used in making the conclusion.";           
            }
            
            helpItems.addElement(new TextBlock(reason));
            helpItems.addElement(new TextBlock("\n\n"));
            
            // restore the text format
            
            helpItems.addElement(new TextBlock(20480, 0));
        }
        else if (pendingItems.size() == 1)
        {
            reason = "There is one test being made. " +
                "You can modify the test by clicking on " +
                "underlined values of the test.";
            helpItems.addElement(new TextBlock(reason));    
            helpItems.addElement(new TextBlock("\n\n"));
        }
        else
        {
            // nameOf is given the count, which is at least two in this branch, since zero and one
            // are handled above with their own wording.
            reason = "There are " +
                TextUtils.nameOf(pendingItems.size()) +
                " tests being made. " +
                "You can modify any of the tests by clicking on " +
                "underlined values of the test. " +
                "You can also move tests up and down and delete them.";
            helpItems.addElement(new TextBlock(reason));    
            helpItems.addElement(new TextBlock("\n\n"));
        }
        
        // general test information
        
        reason =
                "The tests are divided into two basic groups: " +
                    "tests of information provided by the game " +
                    "and tests performed by calling an assessment.";
        helpItems.addElement(new TextBlock(reason));    
    	helpItems.addElement(new TextBlock("\n\n"));
    	
    	// count the test categories shown in the editor and
    	// find the length of the longest category label
    	
    	categoryCount = 0;
    	// The tally below drives both the category count in the help sentence and the column width
    	// that buildCategoryHelp pads each label to, so the case list here must match the cases
    	// handled there; a subject counted here but not listed there is reported in the count yet
    	// shown with no example.
    	maxLabelLength = 0;
    	
    	for (int i=0; i<editor.descriptionParts.size(); i++)
        {
            TextBlock descriptionPart = 
                editor.descriptionParts.elementAt(i);
    	    
    	    switch (descriptionPart.subject)
    	    {
                case 69:
                case 72:
                case 73:
                case 74:
                case 75:
                case 78:
                case 79:
                case 80:
                case 82:
                case 84:
                case 86:
                case 87:
                case 88:
                case 89:
                    categoryCount++;
                    if (descriptionPart.text.length() > maxLabelLength)
                    {
                        maxLabelLength = descriptionPart.text.length();
                    }
                    
                    break;
                default:
                    break;
        	}     
        }
    
        reason = 
            "The information provided by the game is found on the " +
                "two lines beginning with the phrase " +
                "\"Information about\". " +
                "The tests are divided into " +
                TextUtils.nameOf(categoryCount) +
                " categories. " +
                "The name of each category is underlined. " +
                "Click on the name to pop up a list of items that can " +
                "be tested. " +
                "Here are the ";
        helpItems.addElement(new TextBlock(reason));
        
        // This block carries "categories" with the codes 4015 and 80, the same codes as the
        // constructor used for the rest of the paragraph's link text; buildCategoryHelp produces
        // the list of categories and examples it refers to.
        helpItems.addElement(new TextBlock(4015, "categories", 80));
        helpItems.addElement(new TextBlock(", with examples of the items that may be tested."));
        helpItems.addElement(new TextBlock("\n\n"));
        
        reason =
            "The assessments follow the two lines " +
                "of information provided by the game. ";
        helpItems.addElement(new TextBlock(reason));
    
        // Three wordings are possible: by-aspect headers, a single flat list with a hint about the
        // aspect button, or a plain flat list when the ruleset has no headers at all.
        if (editor.hasAssessments)
        {
            if (BridgeGameMain.iniSettings.showAssessmentsByAspect)
            {
                reason =
                        "In this ruleset, the assessments have numbered headers " +
                            "to separate them into functional divisions. Here, the " +
                            "assessments are represented by the names of the " +
                            "numbered headers from the ruleset. Click on a header " +
                            "name to pop up the list of assessments in that " +
                            "section of the rules.";
                helpItems.addElement(new TextBlock(reason));
                helpItems.addElement(new TextBlock("\n\n"));
                
                reason =
                        "Note that the header name does not appear in the list. " +
                            "It is assumed that a header does not contain " +
                            "any rules. If you have a reason to use numbered groups as " +
                            "both headers and functioning assessments, click the " +
                            "\"Show Assessments Together\" button. This will put " +
                            "all of the assessments in one popup. The list is much " +
                            "longer, but, all assessments will be in it.";
                helpItems.addElement(new TextBlock(reason));
                helpItems.addElement(new TextBlock("\n\n"));
            }
            else
            {
                reason =
                        "Click on the word \"assessment\" in the third line. " +
                            "The list which pops up will contain all of the " +
                            "assessments for selection.";
                helpItems.addElement(new TextBlock(reason));
                helpItems.addElement(new TextBlock("\n\n"));
                
                
                reason =
                        "This list may be somewhat long. It may be easier if the " +
                            "assessments were arranged by the names of the " +
                            "numbered header assessments in the ruleset. " +
                            "To show the assessments under the names of the numbered " +
                            "headers in the ruleset, click the " +
                            "\"Show Assessments by Aspect\" button.";
                helpItems.addElement(new TextBlock(reason));
                helpItems.addElement(new TextBlock("\n\n"));
            }
        }
        else
        {
            reason =
                "The assessments are all found by clicking the underlined word " +
                    "\"assessment\".";
            helpItems.addElement(new TextBlock(reason));
            helpItems.addElement(new TextBlock("\n\n"));
            
            reason =
                    "This ruleset does not divide the assessments into sections " +
                        "with numbered headers.";
            helpItems.addElement(new TextBlock(reason));
            helpItems.addElement(new TextBlock("\n\n"));
        }
        
        // description of the buttons       
        
        String groupKind;
        
        // The same wording choice as the opening paragraph, so the button descriptions name the
        // kind of group the rule will join.
        if (pendingGroup instanceof RuleGroup)
        {
            groupKind = "main group";
        }
        else
        {
            groupKind = "assessment";
        }
        
        // The button numbering here describes the editor's button row by position, so reordering
        // those buttons makes this text wrong.
        reason =  "At the bottom of the window is a row of buttons. " +
            "The first four buttons control how the new rule " +
            "will be added to the " + groupKind + ". " +
            "The fifth button controls how the assessments are " +
            "presented in the window. " +
            "The sixth button controls how the value of a test " + 
            "is set when a new test is added to the rule. " +
            "The seventh button quits the window " +
            "without adding the new rule.";
        
        helpItems.addElement(new TextBlock(reason));
        helpItems.addElement(new TextBlock("\n\n"));
        
    	reason =
            "The first two buttons cause the new rule to be added " +
                "to the " +
                groupKind + " by merging the new rule with an existing " +
                "rule. A new rule can merge with an existing rule when " + 
                "the two share some number of exactly equal tests.";
        helpItems.addElement(new TextBlock(reason));
    	helpItems.addElement(new TextBlock("\n\n"));
    
    	reason =
            "Often, a new rule may be merged with an existing " +
                "rule in more than one place. In that case, you will " +
                "be given an opportunity to move the new " +
                             "rule between its possible locations. " +
                "You will also have the possibility of " +
                "switching the new rule to be added at " +
                             "the top level.";
        helpItems.addElement(new TextBlock(reason));
    	helpItems.addElement(new TextBlock("\n\n"));
    	
        reason =  "The second two buttons cause the new rule to be added " +
                          "to the " + groupKind + " at the top level. You will be " +
                          "able to move the new rule up and down in the " +
                          groupKind + ". You will also be able to merge " +
                          "the rule with other rules if that is " +
            "possible.";
        helpItems.addElement(new TextBlock(reason));     
        helpItems.addElement(new TextBlock("\n\n"));
        
        return;           
    }


    public static Vector<TextBlock> buildCategoryHelp()
    {
        Vector<TextBlock> sample = new Vector<TextBlock>();
        
        sample.addElement(new TextBlock(81920, 0));
        
        sample.addElement(new TextBlock("These are the tests on the information " +
            "provided by the game"));
        sample.addElement(new TextBlock("\n"));
        
        // The count is the one tallied in fillNewRuleHelp, so it agrees with the number of example
        // entries produced by the loop below.
        String c = "The tests are divided into " +
            TextUtils.nameOf(categoryCount) +
            " categories";
        sample.addElement(new TextBlock(c));
        sample.addElement(new TextBlock("\n"));
        
        c = "There are examples of information for each category";
        sample.addElement(new TextBlock(c));
        sample.addElement(new TextBlock("\n"));
        sample.addElement(new TextBlock("\n"));
            
        for (int j=0; j<editor.descriptionParts.size(); j++)
        {
            TextBlock descriptionPart = 
                editor.descriptionParts.elementAt(j);
            
            String s = "";
            
            switch (descriptionPart.subject)
            {
                case 69:
                    // Each label is padded to maxLabelLength so the dashes line up, and the second
                    // line is padded from a single space to the same width so its example sits
                    // under the first one's. For example, with a longest label of 13 characters,
                    // "suit" gets nine trailing spaces.
                    s = TextUtils.padRight("counter", maxLabelLength) + " - high card count                            \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   rule of 20                                 ";
                    break;
                    
                case 72:
                    s = TextUtils.padRight("someone", maxLabelLength) + " - order of seat                              \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   who is vulnerable                          ";
                    break;
                    
                case 73:
                    s = TextUtils.padRight("someone", maxLabelLength) + " - playing order                              \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   who is left out                            ";
                    break;
                    
                case 74:
                    s = TextUtils.padRight("suit", maxLabelLength) + " - a previously bid suit                      \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   the length someone implied in a suit       ";
                    break;
                    
                case 75:
                    s = TextUtils.padRight("suit", maxLabelLength) + " - number of tricks someone can take in a suit\n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   number of entries someone has in a suit    ";
                    break;
                    
                case 78:
                    s = TextUtils.padRight("configuration", maxLabelLength) + " - which conventions are in use.              \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   which selections are in use                ";
                    break;
                    
                case 79:
                    s = TextUtils.padRight("contract", maxLabelLength) + " - level of contract                          \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   trump suit                                 ";
                    break;
                    
                case 80:
                    s = TextUtils.padRight("action", maxLabelLength) + " - who opened the bidding                     \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   who overcalled                             ";
                    break;
                    
                case 82:
                    s = TextUtils.padRight("action", maxLabelLength) + " - who has shown void in a suit               \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   who has played high-low in a suit          ";
                    break;
                    
                case 84:
                    s = TextUtils.padRight("bid", maxLabelLength) + " - a previous bid                             \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   the level of a previous bid                ";
                    break;
                    
                // Subjects 84 and 86 produce identical example text.
                case 86:
                    s = TextUtils.padRight("bid", maxLabelLength) + " - a previous bid                             \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   the level of a previous bid                ";
                    break;
                    
                case 87:
                    s = TextUtils.padRight("card", maxLabelLength) + " - a named card                               \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   a card variable                            ";
                    break;
                    
                case 88:
                    s = TextUtils.padRight("card", maxLabelLength) + " - a card on a trick                          \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   a card that can be finessed                ";
                    break;
                    
                case 89:
                    s = TextUtils.padRight("trick", maxLabelLength) + " - trick on which a suit was led              \n" +  
                    TextUtils.padRight(" ", maxLabelLength) +  "   number of times a suit was led             ";
                    break;
            }
            
            // This compares references, not contents; it works only because s starts as the ""
            // literal and every case assigns a fresh concatenated string, so an unmatched subject
            // leaves the literal in place and adds nothing.
            if (s != "")
            {
                sample.addElement(new TextBlock(s));
                sample.addElement(new TextBlock("\n\n"));
            }
        }
            
        return sample;     
    }


    /**
     * list all of the ruleset editors in the help items.
     */
    
    private static void listRulesetEditors()
    {
        helpItems.addElement(new TextBlock(20480, 0));
        helpItems.addElement(new TextBlock("\n\n"));
        helpItems.addElement(new TextBlock("Showing the ruleset editors"));
        helpItems.addElement(new TextBlock("\n"));
        
        EditSessionFrame rulesetFrame;
        EditSessionFrame rootFrame;
        String message;
        
        // Every entry in playedCards is cast to EditSessionFrame; any other kind of object there
        // makes this throw a ClassCastException.
        for (int i=0; i<BridgeGameMain.playedCards.size(); i++)
        {
            rulesetFrame = BridgeGameMain.playedCards.elementAt(i);
            
            message = "  ruleset " + i + 
                " isShowing = " + rulesetFrame.isShowing() +
                " isActive = " + rulesetFrame.isActive();
            helpItems.addElement(new TextBlock(message));
            helpItems.addElement(new TextBlock("\n"));
            
            for (int j=0; j<rulesetFrame.childFrameCount(); j++)
            {
                rootFrame = rulesetFrame.getChildFrame(j);
                
                message = "    child " + j + " = " + 
                                    rootFrame.getClass().getName() +
                                    " isShowing = " + rootFrame.isShowing() + 
                                    " isActive = " + rootFrame.isActive();
                helpItems.addElement(new TextBlock(message));
                helpItems.addElement(new TextBlock("\n"));
                
                // list the subsidiary items at levels 2 and below
                
                listChildEditors(rootFrame, 6);
            }
        }
    }

    
    /**
     * Walks the frame tree depth first, writing one line per child with indentDepth leading spaces
     * and two more for each level down. The recursion ends only at frames with no children, so a
     * frame tree with a cycle would never finish.
     */
    private static void listChildEditors(EditSessionFrame p, int indentDepth)
    {
        EditSessionFrame childFrame;
        String message;
        
        for (int j=0; j<p.childFrameCount(); j++)
        {
            childFrame = p.getChildFrame(j);
            
            message = 
                TextUtils.repeat(" ", indentDepth) +  
                "child " + j +
                " = " + 
                childFrame.getClass().getName() +
                " isShowing = " + childFrame.isShowing() +
                " isActive = " + childFrame.isActive();
            helpItems.addElement(new TextBlock(message));
            helpItems.addElement(new TextBlock("\n"));
            
            listChildEditors(childFrame, indentDepth + 2);
        }
    }

    
    // print the tree of ruleset editors to standard output
    
    private static void printEditorTree()
    {
        // startupStage acts as the indent level for TextUtils.indent(), so every increment here
        // has a matching decrement before the method returns; an unbalanced change would shift all
        // later console output.
        BridgeGameMain.startupStage++;
            
        EditSessionFrame rulesetFrame;
        String s;
        
        // Prints a single "no editors" line so that an empty list still shows some output.
        if (BridgeGameMain.playedCards.size() == 0)
        {
            System.out.println(TextUtils.indent() + "no editors");
        }
        else
        {
            for (int i=0; i<BridgeGameMain.playedCards.size(); i++)
            {
                rulesetFrame = BridgeGameMain.playedCards.elementAt(i);
                
                s = "ruleset " + i + 
                    " isShowing = " + rulesetFrame.isShowing() + 
                    " isActive = " + rulesetFrame.isActive();
                System.out.println(TextUtils.indent() + s);
                
                // Raised once per ruleset so its children print one level deeper than the ruleset
                // line, then lowered after the child loop.
                BridgeGameMain.startupStage++;            
                
                for (int j=0; j<rulesetFrame.childFrameCount(); j++)
                {
                    EditSessionFrame childFrame = rulesetFrame.getChildFrame(j);
                    
                    s = "child " + j + 
                        " = " + childFrame.getClass().getName() +
                        " isShowing = " + childFrame.isShowing() + 
                        " isActive = " + childFrame.isActive();
                    System.out.println(TextUtils.indent() + s);
                    
                    s = "  child.numbChildren() = " + childFrame.childFrameCount() + 
                        " (child.ruleset == null) = " + (childFrame.getRuleset() == null);
                    System.out.println(TextUtils.indent() + s);
                    
                    printChildEditors(childFrame);   
                }
                
                // end the indentation 
                
                BridgeGameMain.startupStage--;
            }       
        }
        
        BridgeGameMain.startupStage--;
    }

    
    private static void printChildEditors(EditSessionFrame p)
    {
        // Each recursion level adds one indent step and removes it on the way out, so the printed
        // depth follows the depth of the frame tree.
        BridgeGameMain.startupStage++;
        
        EditSessionFrame childFrame;
        String s;
               
        for (int i=0; i<p.childFrameCount(); i++)
        {
            childFrame = p.getChildFrame(i);
                                
            s = "child " +
                i +
                " = " + 
                childFrame.getClass().getName() +
                " isShowing = " + childFrame.isShowing() +
                " isActive = " + childFrame.isActive();
            System.out.println(TextUtils.indent() + s);
            
            printChildEditors(childFrame);
        }
                      
        BridgeGameMain.startupStage--;
        return;
    }
}
