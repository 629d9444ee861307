import java.util.Vector;

public class RuleEditorHelp extends HelpPage2
         implements BridgeConstants2, BridgeTerms,
         BridgeBidConstants, DebugMenuConstants {

   public static final String      separatorLine                 = "----------";

   private static HelpContext      session;
   private static Vector<TextBlock>               helpItems;
   private static RuleIdentity     editor3;
   private static EditSessionFrame currentRuleSet;
   private static ShowsetView      biddingRuleSet;
   private static RulesetTalksetMenu     playingRuleSet;
   private static RuleDescriptionPanel   activeRuleSet;
   private static RuleEditMenu     ruleSetFile;
   private static Ruleset          editor2;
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
      editor3 = context;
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

   public static RuleIdentity getHelpContext()  {  return editor3;  }

  /* -------------------------- chooseHelpMode ---------------------------------
   Choose the most appropriate type of help for the given context.
   Help modes 40 to 49 select the page built by showHelpMode.
   --------------------------------------------------------------------------- */
   private static void chooseHelpMode() {
      // The tests below run in sequence and are not exclusive, so a later match overrides an
      // earlier one; moving a block changes which page wins.
      if ( editor3.origin == 100 ) {
         if ( editor3.subAction == 1 ) {
            // loadCurrentRuleSet may itself set helpMode to 41 through 45, so this branch picks
            // its page only through that call.
            if ( loadCurrentRuleSet() ) {
               editor2 = editor3.ruleSet;
               currentRuleSet = editor3.editor;
            }
         }
         else if ( editor3.subAction == 4 ) {
            helpMode = 48;
         }
      }
      if ( editor3.origin == 300 && editor3.subAction == 5 ) {
         helpMode = 41;
      }
      // Origin 800 with action 0 leaves helpMode unchanged for any subAction other than 10, 9 or
      // 7.
      if ( editor3.origin == 800 && editor3.action == 0 ) {
         if ( editor3.subAction == 10 ) {
            helpMode = 45;
         }
         else if ( editor3.subAction == 9 ) {
            helpMode = 44;
         }
         else if ( editor3.subAction == 7 ) {
            helpMode = 42;
         }
      }
      if ( editor3.origin == 900 ) {
         if ( editor3.action == 0 ) {
            if ( editor3.subAction == 14 ) {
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
         if ( editor3.action == 3 ) {
            helpMode = 41;
         }
      }
      if ( editor3.origin == 1000 &&
            ( editor3.action == 0 || editor3.action == 3 ) ) {
         if ( editor3.subAction == 13 ) {
            helpMode = 49;
         }
         else if ( editor3.ruleGroup != null ) {
            helpMode = 42;
         }
         else if ( editor3.macroGroup != null ) {
            // A macro group that matches the context's rule set is described as a selector;
            // otherwise it is described as an assessment.
            if ( editor3.macroGroup.matches( editor3.ruleSet ) ) {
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
      if ( editor3.origin == 1100 ) {
         if ( editor3.subAction == 14 ) {
            // Mode 41 is the default here; when an open editor is found, loadCurrentRuleSet
            // replaces it with the mode for that editor.
            helpMode = 41;
            if ( loadCurrentRuleSet() ) {
               editor2 = editor3.ruleSet;
               currentRuleSet = editor3.editor;
            }
         }
         else if ( editor3.subAction == 13 ) {
            helpMode = 49;
         }
      }
      if ( editor3.origin == 1400 && editor3.action == 0 ) {
      }
      // Fallback order: the open editor's mode first, then the rule files page when a contract
      // exists, then the introduction only when the context lacks a rule set or editor; otherwise
      // 41 stays.
      if ( editor3.origin == 1500 && editor3.action == 0 &&
            editor3.subAction == 14 ) {
         helpMode = 41;
         if ( loadCurrentRuleSet() ) {
            editor2 = editor3.ruleSet;
            currentRuleSet = editor3.editor;
         }
         else if ( BridgeGameMain.currentContract != null ) {
            helpMode = 48;
         }
         else if ( editor3.ruleSet == null || editor3.editor == null ) {
            helpMode = 40;
         }
      }
      if ( editor3.origin == 1200 ) {
         if ( editor3.action == 0 ) {
            if ( editor3.subAction == 12 ) {
               helpMode = 47;
            }
            else if ( editor3.subAction == 6 ) {
               helpMode = 41;
            }
            else {
               helpMode = 48;
            }
         }
         else if ( editor3.action == 3 ) {
            helpMode = 48;
         }
      }
      if ( editor3.origin == 1300 ) {
         if ( editor3.action == 0 ) {
            if ( editor3.subAction == 14 ) {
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
         else if ( editor3.action == 3 ) {
            helpMode = 48;
         }
      }
      if ( editor3.origin == 400 && editor3.action == 6 ) {
         if ( editor3.subAction == 6 ) {
            helpMode = 40;
         }
         else if ( editor3.subAction == 10 ) {
            helpMode = 41;
         }
         else if ( editor3.subAction == 9 ) {
            helpMode = 41;
         }
         else if ( editor3.subAction == 7 ) {
            helpMode = 41;
         }
      }
      if ( editor3.origin == 500 && editor3.action == 7 &&
            editor3.subAction == 4 ) {
         helpMode = 48;
      }
      // For origin 1600 the groups are checked in the order rule group, macro group, count group,
      // with the ruleset editor page when none is set.
      if ( editor3.origin == 1600 && editor3.subAction == 14 ) {
         if ( editor3.ruleGroup != null ) {
            helpMode = 42;
         }
         else if ( editor3.macroGroup != null ) {
            if ( editor3.macroGroup.matches( editor3.ruleSet ) ) {
               helpMode = 43;
            }
            else {
               helpMode = 44;
            }
         }
         else if ( editor3.countGroup != null ) {
            helpMode = 45;
         }
         else {
            helpMode = 41;
         }
      }
      // This test ignores origin and runs last, so it overrides any earlier choice when subAction
      // is 6 and no card has been played.
      if ( editor3.subAction == 6 && BridgeGameMain.playedCards.size() == 0 ) {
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
      EditSessionFrame editSession = BridgeGameMain.uiLock.getOpenEditor();
      if ( editSession != null ) {                 // always get editor if it's open
         if ( editSession.isChildEditor() ) {
            ExpressionNode node = editSession.getGroup();
            if ( node != null ) {
               // The context is changed in place, so the editor, rule set and group stay on it for
               // later calls and for the page builders.
               editor3.editor = editSession;
               editor3.ruleSet = editSession.getRuleset();
               // RuleGroup and MacroCounter are checked first; any other node is cast to
               // Assessment, so any new node type must be an Assessment or be tested before this
               // point.
               if ( node instanceof RuleGroup ) {
                  editor3.ruleGroup = (RuleGroup)node;
                  helpMode = 42;
               }
               else if ( node instanceof MacroCounter ) {
                  editor3.countGroup = (MacroCounter)node;
                  helpMode = 45;
               }
               else if ( node.matches( editSession.getRuleset() ) ) {
                  editor3.macroGroup = (Assessment)node;
                  helpMode = 43;
               }
               else {
                  editor3.macroGroup = (Assessment)node;
                  helpMode = 44;
               }
               return true;
            }
         }
         else if ( editSession.isMainEditor() ) {
            editor3.editor = editSession;
            editor3.ruleSet = editSession.getRuleset();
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
         findSelectedRule();
   }

   /* ---------------------- addIntroduction -------------------------
    Show introductory text for providing context when help is requested
    when no other help mode is more appropriate.
   ---------------------------------------------------------- */
   private static void addIntroduction() {
      addPageHeader( "Editing a set of rules", "Introduction", helpItems );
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
         s = "Both N/S and E/W are using the ruleset \"" + bidNs.getName4() +
               "\" from file " + bidNs.getFileName() + ".";
         helpItems.addElement( new TextBlock( s ) );
         helpItems.addElement( new TextBlock( "\n\n" ) );
      }
      else {
         s = "N/S are using the ruleset \"" + bidNs.getName4() +
               "\" from file " + bidNs.getFileName() + ".";
         helpItems.addElement( new TextBlock( s ) );
         helpItems.addElement( new TextBlock( "\n" ) );
         String s1 = "E/W are using the ruleset \"" + bidEw.getName4() +
               "\" from file " + bidEw.getFileName() + ".";
         helpItems.addElement( new TextBlock( s1 ) );
         helpItems.addElement( new TextBlock( "\n\n" ) );
      }
      helpItems.addElement( new TextBlock( 40960, 2, 6 ) );
      helpItems.addElement( new TextBlock( "Rules used to play:" ) );
      helpItems.addElement( new TextBlock( "\n" ) );
      helpItems.addElement( new TextBlock( 40960, 4, 8 ) );
      Ruleset playNs = BridgeGameMain.gameView.getSeatByIndex( 0 ).getPlayingSystem();
      Ruleset playEw = BridgeGameMain.gameView.getSeatByIndex( 1 ).getPlayingSystem();
      if ( playNs == playEw ) {
         s = "Both N/S and E/W are using the ruleset \"" + playNs.getName4() +
               "\" from file " + playNs.getFileName() + ".";
         helpItems.addElement( new TextBlock( s ) );
         helpItems.addElement( new TextBlock( "\n\n" ) );
      }
      else {
         s = "N/S are using the ruleset \"" + playNs.getName4() +
               "\" from file " + playNs.getFileName() + ".";
         helpItems.addElement( new TextBlock( s ) );
         helpItems.addElement( new TextBlock( "\n" ) );
         String s1 = "E/W are using the ruleset \"" + playEw.getName4() +
               "\" from file " + playEw.getFileName() + ".";
         helpItems.addElement( new TextBlock( s1 ) );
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
      editor2 = editor3.ruleSet;
      currentRuleSet = editor3.editor;
      // With no editor in the context the page gets no header or body, so the help page is empty.
      if ( currentRuleSet == null ) {
         return;
      }
      addPageHeader( "Editing a set of rules", "Editing a Ruleset", helpItems );
      helpItems.addElement( new TextBlock( 20480, 0 ) );
      addEditorPanelHelp();
   }

   /* ----------------------- addEditorPanelHelp ---------------------------
    Show help for current editor panel.
   ---------------------------------------------------------- */
   private static void addEditorPanelHelp() {
      // editor2 must be non-null here; addRuleSetEditorHelp only checks the editor, not the rule
      // set.
      boolean bidding = editor2.isBidding();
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
      String s1;
      // The header line counts in this text are fixed, 10 for bidding and 7 for playing, and must
      // be kept in step with the left panel.
      if ( bidding )
         s1 = "The left panel has a header of 10 lines. ";
      else
         s1 = "The left panel has a header of 7 lines. ";
      helpItems.addElement( new TextBlock( s1 ) );
      // The count and section title are read live from the rule set's window, so the text follows
      // whatever the left panel shows now.
      String s2 = "Below the header is a list of the " +
            editor2.parentWindow.leftAsDealPanel().count() + " \"" +
            editor2.parentWindow.leftAsDealPanel().getSectionTitle() +
            "\" in the ruleset. Click on one of them to edit it.";
      helpItems.addElement( new TextBlock( s2 ) );
      helpItems.addElement( new TextBlock( "\n\n" ) );
      helpItems.addElement( new TextBlock( 81920, 0 ) );
      String s3 = "Show information about the heading of the left panel";
      if ( bidding )
         helpItems.addElement( new TextBlock( 4006, s3, 80 ) );
      else
         helpItems.addElement( new TextBlock( 4007, s3, 80 ) );
      helpItems.addElement( new TextBlock( "\n" ) );
      helpItems.addElement( new TextBlock( 4012, "Show information " +
            "about highlighting in the left panel", 80 ) );
      helpItems.addElement( new TextBlock( "\n" ) );
      String s4 = editor2.parentWindow.leftAsDealPanel().getSectionTitle();
      String s5 = "Show information about " + s4;
      int i;
      // Reference comparison: these links are chosen only when getSectionTitle returns the same
      // String instance as the literal, such as an interned constant; otherwise link 4010 is used.
      if ( s4 == "Main Groups" )
         i = 4008;
      else if ( s4 == "Assessments" )
         i = 4009;
      else
         i = 4010;
      helpItems.addElement( new TextBlock( i, s5, 80 ) );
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
      String s1 = s + "   partner's first bid is 3 Notrump, " +
            "responder's 1st bid was a sign-off bid";
      page.addElement( new TextBlock( s1 ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 0 ) );
      page.addElement( new TextBlock( "These tests would work just as well if \"call\" " +
            "is substituted for \"bid\"." ) );
      page.addElement( new TextBlock( "\n\n" ) );
      page.addElement( new TextBlock( 20480, 2 ) );
      String s2 = "If you opened the bidding and\n" +
            "   your first call is 1 Notrump and \n";
      String s3 = s2 + "   partner's first call is 3 Notrump, " +
            "responder's 1st bid was a sign-off bid";
      page.addElement( new TextBlock( s3 ) );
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

}
