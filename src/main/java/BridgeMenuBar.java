/*
 * Builds the application's AWT menu bar and turns menu clicks into changes of shared state, most
 * of it in static fields of BridgeGameMain. The constructor fills seven standard menus, plus six
 * debug menus when BridgeGameMain.debugEnabled is set. Each builder stores its items in fields and
 * seeds every checkbox from the current settings or flags. Checkbox items are wired to itemHandler
 * and plain items to actionHandler. handleItemAction splits a clicked item by type:
 * handleCheckboxItem writes the new check state back, and handleMenuAction opens a window or
 * raises the existing one. The enable, disable and relabel methods work on the built menus, so
 * they may be called only once the constructor has finished.
 */
import java.awt.CheckboxMenuItem;
import java.awt.Font;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;

/**
 * Menu bar for Bridg application.
 *
 */

public class BridgeMenuBar extends MenuBar
      implements BridgeConstants2,  BridgeBidConstants,
      OrdinalConstants, DebugMenuConstants, Clickable {

//============================= fields ===================================

   private MenuActionHandler  actionHandler            = new MenuActionHandler(this);
   /**
    * Every CheckboxMenuItem built below is given this listener, while plain MenuItems get
    * actionHandler. Both are created with this bar during field initialisation, which runs before
    * the constructor body adds any menu. A new checkbox or action item must be given the matching
    * one of the two in the same way.
    */
   private MenuItemListener  itemHandler             = new MenuItemListener(this);

   /**
    * Both fonts are read once from BridgeGameMain when the bar is created, so those static fonts
    * must already be set by then; a later change to them does not reach these items. menuFont goes
    * on plain action items. checkboxFont goes on checkbox items, on the two nested submenus, and
    * on a network item while its seat is in use.
    */
   private Font menuFont          = BridgeGameMain.dialogFont12;
   private Font checkboxFont      = BridgeGameMain.italicDialogFont12;

   // Rules menu
   private Menu rulesMenu;
   /**
    * The items are kept as fields because handleMenuAction identifies a clicked item by comparing
    * references with these fields. disableAllItems and enableAllItems also reach each item
    * directly through them.
    */
   private MenuItem manageRuleFilesItem;
   private MenuItem swapRulesItem;

   // Deals menu
   private Menu dealsMenu;
   /**
    * Each of these three action items opens a window, or restores and raises the one already held
    * in a BridgeGameMain field.
    */
   private MenuItem manageDealFilesItem;
   private MenuItem showCommentsItem;
   private MenuItem dealOwnHandsItem;

   // Info Window menu
   private Menu infoWindowMenu;
   /**
    * These checkbox states start from BridgeGameMain.iniSettings and are written back there by
    * handleCheckboxItem. Most changes here also redraw the info window through
    * applyInfoWindowSetting.
    */
   private CheckboxMenuItem showInfoWindowItem;
   private CheckboxMenuItem showBiddingItem;
   private CheckboxMenuItem showBidReasoningItem;
   private CheckboxMenuItem showPlayItem;
   private MenuItem restoreWindowItem;
   /**
    * This submenu holds the three play-display checkboxes, which handleCheckboxItem keeps as a
    * group where ticking one clears the other two. disableAllItems and enableAllItems grey and
    * restore the submenu together with its items.
    */
   private Menu playDisplayMenu;
   private CheckboxMenuItem showPlayAtEndItem;
   private CheckboxMenuItem showPlayAfterEachItem;
   private CheckboxMenuItem showPlayAfterTrickItem;


   // Extras menu
   private Menu extrasMenu;
   /**
    * The Extras checkboxes mirror iniSettings fields of the same meaning. Some of them only store
    * the value. Others trigger work when changed: a name-list reset, a finesse launch, a batch
    * run, or the options panel.
    */
   private CheckboxMenuItem showCardErrorsItem;
   private CheckboxMenuItem showUntestedVarsItem;
   private CheckboxMenuItem hideUnsetVarsItem;
   private CheckboxMenuItem showFinesseItem;
   private CheckboxMenuItem advancePlayerItem;
   private CheckboxMenuItem advanceVulnerabilityItem;
   private MenuItem           showBidLogicItem;
   private CheckboxMenuItem savePlayStatsItem;
   private CheckboxMenuItem
                           highlightPlayItem;
   private CheckboxMenuItem showParItem;
   private MenuItem showBatchStatsItem;


   /**
    * This submenu of Extras holds two checkboxes for when bids are shown. handleCheckboxItem
    * clears one whenever the other is ticked.
    */
   private Menu bidDisplayMenu;
   private CheckboxMenuItem showBidsAtEndItem;
   private CheckboxMenuItem showBidsAfterEachItem;

   // Networking menu
   private Menu networkingMenu;
   /**
    * Each item opens or raises the network frame of one seat. refreshNetworkLabels rewrites these
    * labels and fonts to show which seats are in use.
    */
   private MenuItem playNorthItem;
   private MenuItem playSouthItem;
   private MenuItem playEastItem;
   private MenuItem playWestItem;

   // Tutorials menu
   private Menu tutorialsMenu;
   private MenuItem editRulesTutorialItem;
   private MenuItem watchPlayerTutorialItem;
   private MenuItem videoTextsItem;

   // Help menu
   private Menu helpMenu;
   /**
    * All six Help items use the same help frame, BridgeGameMain.biddingRules, each with its own
    * topic number from 3 to 8. Only the labels and the topic numbers differ.
    */
   private MenuItem generalHelpItem;
   private MenuItem aboutItem;
   private MenuItem releaseLevelItem;
   private MenuItem homeDirItem;
   private MenuItem clipboardItem;
   private MenuItem homeDirFilesItem;

   // Debug 1 menu
   private Menu debug1Menu;
   /**
    * The debug fields are set only when the debug menus are built. Several are public, so code
    * outside this class can read or change their check state directly.
    */
   private CheckboxMenuItem bidMeaningsItem;
   private CheckboxMenuItem classNamesItem;
   private CheckboxMenuItem showHashCodeItem;
   public CheckboxMenuItem showPossibleSuitsItem;
   public CheckboxMenuItem compareChekldrItem;
   public CheckboxMenuItem showWhereSetsItem;
   public CheckboxMenuItem printMarkerOnExecItem;
   private MenuItem printMarkerItem;

   // Debug 2 menu
   private Menu debug2Menu;
   /**
    * Each Debug 2 item toggles one numbered BridgeGameMain.debugFlagNN. The letter in the label
    * does not follow the flag number in order: D maps to debugFlag13, A to debugFlag10 and P to
    * debugFlag18.
    */
   public CheckboxMenuItem debugDItem;
   public CheckboxMenuItem debug1Item;
   public CheckboxMenuItem debug2Item;
   public CheckboxMenuItem debug3Item;
   public CheckboxMenuItem debug4Item;
   public CheckboxMenuItem debug5Item;
   public CheckboxMenuItem debug6Item;
   public CheckboxMenuItem debug7Item;
   public CheckboxMenuItem debug8Item;
   public CheckboxMenuItem debug9Item;
   public CheckboxMenuItem debugAItem;
   public CheckboxMenuItem debugBItem;
   public CheckboxMenuItem debugCItem;
   public CheckboxMenuItem debugEItem;
   public CheckboxMenuItem debugFItem;
   public CheckboxMenuItem debugGItem;
   public CheckboxMenuItem debugHItem;
   public CheckboxMenuItem debugPItem;
   public CheckboxMenuItem debugQItem;
   public CheckboxMenuItem debugRItem;
   public CheckboxMenuItem debugSItem;
   public CheckboxMenuItem debugTItem;
   public CheckboxMenuItem debugUItem;
   public CheckboxMenuItem debugVItem;
   public CheckboxMenuItem debugWItem;
   public CheckboxMenuItem debugXItem;
   public CheckboxMenuItem debugYItem;
   public CheckboxMenuItem debugZItem;

   // Debug 3 items
   private Menu debug3Menu;
   /**
    * The build method creates this array with length 29. Entry i shows and sets optionFlagsA[i]
    * and is labelled with tutorMenuItems[i].
    */
   public CheckboxMenuItem [] debug3Items;

   // Debug 4 items
   private Menu debug4Menu;
   /**
    * The build method creates this array with length 37. Entry i pairs with optionFlagsB[i] and
    * debugOptionLabels[i].
    */
   public CheckboxMenuItem [] debug4Items;

   // Debug 5 items
   private Menu debug5Menu;
   /**
    * The build method creates this array with length 15. Entry i pairs with optionFlagsC[i] and
    * ruleSetterLabels[i].
    */
   public CheckboxMenuItem [] debug5Items;

   // Debug 6 items
   private Menu debug6Menu;
   /**
    * These two action items call SettingsPresets. The single checkbox of Debug 6 is kept in no
    * field, so handleCheckboxItem can find it only through its label.
    */
   private MenuItem runSetDebugOnItem;
   private MenuItem runSetDebugOffItem;


//========================= build ID =====================================

   public static final long buildId = 147854378651L;

//============================ constructors ==============================

   public BridgeMenuBar()
   {
      // Menus appear on the bar left to right in the order they are added. Each builder returns
      // its menu and also stores it in a field, which the enable and disable methods use later.
      add(buildRulesMenu());
      add(buildDealsMenu());
      add(buildInfoWindowMenu());
      add(buildExtrasMenu());
      add(buildNetworkingMenu());
      add(buildTutorialsMenu());
      add(buildHelpMenu());

      // Debug menus are added only when debugEnabled is set. Without them the debug fields
      // stay null, and their labels never reach handleCheckboxItem.
      if (BridgeGameMain.debugEnabled)
      {
         // Adding the debug menus after Help places them to the right of all the standard menus.
         add(buildDebug1Menu());
         add(buildDebug2Menu());
         add(buildDebug3Menu());
         add(buildDebug4Menu());
         add(buildDebug5Menu());
         add(buildDebug6Menu());
      }
   }

   /**
    * Builds the Rules menu with two action items. Every plain item in this class takes the same
    * four steps: create it, set menuFont, attach actionHandler, then add it to its menu.
    */
   private Menu buildRulesMenu()
   {
      rulesMenu = new Menu("Rules");

      manageRuleFilesItem = new MenuItem("Manage Rule Files");
      manageRuleFilesItem.setFont(menuFont);
      manageRuleFilesItem.addActionListener(actionHandler);
      rulesMenu.add(manageRuleFilesItem);

      swapRulesItem = new MenuItem("Swap Rules Between Partnerships");
      swapRulesItem.setFont(menuFont);
      swapRulesItem.addActionListener(actionHandler);
      rulesMenu.add(swapRulesItem);

      return rulesMenu;
   }

   /**
    * Builds the Deals menu. handleMenuAction gives each of the three items its own window,
    * creating it when the matching BridgeGameMain field is null.
    */
   private Menu buildDealsMenu()
   {
      dealsMenu = new Menu("Deals");

      manageDealFilesItem = new MenuItem("Manage Deal Files");
      manageDealFilesItem.setFont(menuFont);
      manageDealFilesItem.addActionListener(actionHandler);
      dealsMenu.add(manageDealFilesItem);

      showCommentsItem = new MenuItem("Show Comments of Current Deal");
      showCommentsItem.setFont(menuFont);
      showCommentsItem.addActionListener(actionHandler);
      dealsMenu.add(showCommentsItem);

      dealOwnHandsItem = new MenuItem("Deal Your Own Hands");
      dealOwnHandsItem.setFont(menuFont);
      dealOwnHandsItem.addActionListener(actionHandler);
      dealsMenu.add(dealOwnHandsItem);

      return dealsMenu;
   }

   /**
    * Builds the Info Window menu. Leading spaces in some labels indent them visually under the
    * item above. Each checkbox starts at its iniSettings value, so the menu matches the stored
    * settings as soon as it is shown.
    */
   private Menu buildInfoWindowMenu()
   {
      infoWindowMenu = new Menu("Info Window");

      showInfoWindowItem = new CheckboxMenuItem("Show Info Window");
      showInfoWindowItem.setFont(checkboxFont);
      // AWT's CheckboxMenuItem.setState does not fire an ItemEvent. Seeding states here therefore
      // never runs handleCheckboxItem, whichever order setState and addItemListener come in.
      showInfoWindowItem.setState(BridgeGameMain.iniSettings.showInfoWindow);
      showInfoWindowItem.addItemListener(itemHandler);
      infoWindowMenu.add(showInfoWindowItem);

      showBiddingItem = new CheckboxMenuItem("    Show Bidding");
      showBiddingItem.setFont(checkboxFont);
      showBiddingItem.setState(BridgeGameMain.iniSettings.showBidding);
      showBiddingItem.addItemListener(itemHandler);
      infoWindowMenu.add(showBiddingItem);

      showBidReasoningItem = new CheckboxMenuItem("        Show Bid Reasoning");
      showBidReasoningItem.setFont(checkboxFont);
      showBidReasoningItem.setState(BridgeGameMain.iniSettings.showBidReasoning);
      showBidReasoningItem.addItemListener(itemHandler);
      infoWindowMenu.add(showBidReasoningItem);

      showPlayItem = new CheckboxMenuItem("    Show Play");
      showPlayItem.setFont(checkboxFont);
      showPlayItem.setState(BridgeGameMain.iniSettings.showPlay);
      showPlayItem.addItemListener(itemHandler);
      infoWindowMenu.add(showPlayItem);

      // This is a nested submenu rather than an item. It takes checkboxFont so that its title
      // matches the checkbox items around it.
      playDisplayMenu = new Menu("        How to show plays");
      playDisplayMenu.setFont(checkboxFont);
      infoWindowMenu.add(playDisplayMenu);

      // The three items below form an exclusive group that handleCheckboxItem enforces, not AWT.
      // Their starting states are copied from three separate settings, so the menu first shows
      // whatever combination was stored.
      showPlayAtEndItem = new CheckboxMenuItem("only at end");
      showPlayAtEndItem.setFont(checkboxFont);
      showPlayAtEndItem.setState(BridgeGameMain.iniSettings.showPlayAtEnd);
      showPlayAtEndItem.addItemListener(itemHandler);
      playDisplayMenu.add(showPlayAtEndItem);

      showPlayAfterEachItem = new CheckboxMenuItem("after every play");
      showPlayAfterEachItem.setFont(checkboxFont);
      showPlayAfterEachItem.setState(BridgeGameMain.iniSettings.showPlayAfterEach);
      showPlayAfterEachItem.addItemListener(itemHandler);
      playDisplayMenu.add(showPlayAfterEachItem);

      showPlayAfterTrickItem = new CheckboxMenuItem("after every trick");
      showPlayAfterTrickItem.setFont(checkboxFont);
      showPlayAfterTrickItem.setState(BridgeGameMain.iniSettings.showPlayAfterTrick);
      showPlayAfterTrickItem.addItemListener(itemHandler);
      playDisplayMenu.add(showPlayAfterTrickItem);

      // The separator sets the window-position action apart from the display checkboxes above it.
      infoWindowMenu.addSeparator();

      // This plain action item goes through handleMenuAction to networkManager.positionWindow.
      restoreWindowItem = new MenuItem("Restore window to default location");
      restoreWindowItem.setFont(menuFont);
      restoreWindowItem.addActionListener(actionHandler);
      infoWindowMenu.add(restoreWindowItem);

      return infoWindowMenu;
   }

   /**
    * Builds the Extras menu. It mixes checkboxes seeded from iniSettings, a nested bid-display
    * submenu placed after the two variable options, and two action items.
    */
   private Menu buildExtrasMenu()
   {
      extrasMenu = new Menu("Extras");

      showCardErrorsItem = new CheckboxMenuItem("Show card selection errors during play");
      showCardErrorsItem.setFont(checkboxFont);
      showCardErrorsItem.setState(BridgeGameMain.iniSettings.showCardErrors);
      showCardErrorsItem.addItemListener(itemHandler);
      extrasMenu.add(showCardErrorsItem);

      // Changing this option or the one below it clears six name collections in BridgeGameMain and
      // resets seatIndex, as handled in handleCheckboxItem.
      showUntestedVarsItem = new CheckboxMenuItem("Show variables tested without being set");
      showUntestedVarsItem.setFont(checkboxFont);
      showUntestedVarsItem.setState(BridgeGameMain.iniSettings.showUntestedVars);
      showUntestedVarsItem.addItemListener(itemHandler);
      extrasMenu.add(showUntestedVarsItem);

      hideUnsetVarsItem = new CheckboxMenuItem("    Don't show variables that could have been set");
      hideUnsetVarsItem.setFont(checkboxFont);
      hideUnsetVarsItem.setState(BridgeGameMain.iniSettings.hideUnsetVars);
      hideUnsetVarsItem.addItemListener(itemHandler);
      extrasMenu.add(hideUnsetVarsItem);

      // The bid-display submenu sits inside Extras. Its two items clear each other in
      // handleCheckboxItem, in the same way as the play-display group.
      bidDisplayMenu = new Menu("How to show bids");
      bidDisplayMenu.setFont(checkboxFont);
      extrasMenu.add(bidDisplayMenu);

      showBidsAtEndItem = new CheckboxMenuItem("only at end");
      showBidsAtEndItem.setFont(checkboxFont);
      showBidsAtEndItem.setState(BridgeGameMain.iniSettings.showBidsAtEnd);
      showBidsAtEndItem.addItemListener(itemHandler);
      bidDisplayMenu.add(showBidsAtEndItem);

      showBidsAfterEachItem = new CheckboxMenuItem("after every bid");
      showBidsAfterEachItem.setFont(checkboxFont);
      showBidsAfterEachItem.setState(BridgeGameMain.iniSettings.showBidsAfterEach);
      showBidsAfterEachItem.addItemListener(itemHandler);
      bidDisplayMenu.add(showBidsAfterEachItem);

      showFinesseItem = new CheckboxMenuItem("Show Finesse Choices");
      showFinesseItem.setFont(checkboxFont);
      showFinesseItem.setState(BridgeGameMain.iniSettings.showFinesse);
      showFinesseItem.addItemListener(itemHandler);
      extrasMenu.add(showFinesseItem);

      // Both advance options only store their state when toggled. No other action runs in
      // handleCheckboxItem for them.
      advancePlayerItem = new CheckboxMenuItem("New deals advance player");
      advancePlayerItem.setFont(checkboxFont);
      advancePlayerItem.setState(BridgeGameMain.iniSettings.advancePlayer);
      advancePlayerItem.addItemListener(itemHandler);
      extrasMenu.add(advancePlayerItem);

      advanceVulnerabilityItem = new CheckboxMenuItem("New deals advance player's vulnerability");
      advanceVulnerabilityItem.setFont(checkboxFont);
      advanceVulnerabilityItem.setState(BridgeGameMain.iniSettings.advanceVulnerability);
      advanceVulnerabilityItem.addItemListener(itemHandler);
      extrasMenu.add(advanceVulnerabilityItem);

      // This action item opens the logic frame only when BridgeGameMain.scoreboard is null. It is
      // loaded from the current bid or from the last play.
      showBidLogicItem = new MenuItem("Show the logic behind a bid/play");
      showBidLogicItem.setFont(menuFont);
      showBidLogicItem.addActionListener(actionHandler);
      extrasMenu.add(showBidLogicItem);

      // Toggling this item, or highlightPlayItem below, runs a BatchRunner on the clicking thread
      // while holding BridgeGameMain.uiLock.
      savePlayStatsItem = new CheckboxMenuItem("Save playing statistics in batch run");
      savePlayStatsItem.setFont(checkboxFont);
      savePlayStatsItem.setState(BridgeGameMain.iniSettings.savePlayStats);
      savePlayStatsItem.addItemListener(itemHandler);
      extrasMenu.add(savePlayStatsItem);

      highlightPlayItem = new CheckboxMenuItem("Highlight which cards to play");
      highlightPlayItem.setFont(checkboxFont);
      highlightPlayItem.setState(BridgeGameMain.iniSettings.highlightPlay);
      highlightPlayItem.addItemListener(itemHandler);
      extrasMenu.add(highlightPlayItem);

      // Toggling this item shows or hides BridgeGameMain.optionsPanel and then refreshes its text.
      showParItem = new CheckboxMenuItem("Show the current deal's par");
      showParItem.setFont(checkboxFont);
      showParItem.setState(BridgeGameMain.iniSettings.showPar);
      showParItem.addItemListener(itemHandler);
      extrasMenu.add(showParItem);

      showBatchStatsItem = new MenuItem("Show the batch run playing stats");
      showBatchStatsItem.setFont(menuFont);
      showBatchStatsItem.addActionListener(actionHandler);
      extrasMenu.add(showBatchStatsItem);

      return extrasMenu;
   }

   /**
    * Builds the Networking menu with one item per seat. The order on screen is North, South, East,
    * West.
    */
   private Menu buildNetworkingMenu()
   {
      networkingMenu = new Menu("Networking");

      // These starting labels must match the "Play as" texts in refreshNetworkLabels, because that
      // method rewrites every label on each call.
      playNorthItem = new MenuItem("Play as North Over the Network");
      playNorthItem.setFont(menuFont);
      playNorthItem.addActionListener(actionHandler);
      networkingMenu.add(playNorthItem);

      playSouthItem = new MenuItem("Play as South Over the Network");
      playSouthItem.setFont(menuFont);
      playSouthItem.addActionListener(actionHandler);
      networkingMenu.add(playSouthItem);

      playEastItem = new MenuItem("Play as East Over the Network");
      playEastItem.setFont(menuFont);
      playEastItem.addActionListener(actionHandler);
      networkingMenu.add(playEastItem);

      playWestItem = new MenuItem("Play as West Over the Network");
      playWestItem.setFont(menuFont);
      playWestItem.addActionListener(actionHandler);
      networkingMenu.add(playWestItem);

      return networkingMenu;
   }

   /**
    * Builds the Tutorials menu. Each item checks its own window field in handleMenuAction before
    * starting a tutor or help thread.
    */
   private Menu buildTutorialsMenu()
   {
      tutorialsMenu = new Menu("Tutorials");

      editRulesTutorialItem = new MenuItem("Editing a set of rules");
      editRulesTutorialItem.setFont(menuFont);
      editRulesTutorialItem.addActionListener(actionHandler);
      tutorialsMenu.add(editRulesTutorialItem);

      watchPlayerTutorialItem = new MenuItem("Watching a player bid or play");
      watchPlayerTutorialItem.setFont(menuFont);
      watchPlayerTutorialItem.addActionListener(actionHandler);
      tutorialsMenu.add(watchPlayerTutorialItem);

      videoTextsItem = new MenuItem("Texts of Videos");
      videoTextsItem.setFont(menuFont);
      videoTextsItem.addActionListener(actionHandler);
      tutorialsMenu.add(videoTextsItem);


      return tutorialsMenu;
   }

   /**
    * Builds the Help menu with six action items. All of them open or reuse
    * BridgeGameMain.biddingRules at different topics.
    */
   private Menu buildHelpMenu()
   {
      helpMenu = new Menu("Help");

      generalHelpItem = new MenuItem("General Help");
      generalHelpItem.setFont(menuFont);
      generalHelpItem.addActionListener(actionHandler);
      helpMenu.add(generalHelpItem);

      aboutItem = new MenuItem("About");
      aboutItem.setFont(menuFont);
      aboutItem.addActionListener(actionHandler);
      helpMenu.add(aboutItem);

      releaseLevelItem = new MenuItem("Release Level");
      releaseLevelItem.setFont(menuFont);
      releaseLevelItem.addActionListener(actionHandler);
      helpMenu.add(releaseLevelItem);

      homeDirItem = new MenuItem("Home Directory");
      homeDirItem.setFont(menuFont);
      homeDirItem.addActionListener(actionHandler);
      helpMenu.add(homeDirItem);
      
      homeDirFilesItem = new MenuItem("Home Directory Files");
      homeDirFilesItem.setFont(menuFont);
      homeDirFilesItem.addActionListener(actionHandler);
      helpMenu.add(homeDirFilesItem);

      clipboardItem = new MenuItem("Clipboard Contents");
      clipboardItem.setFont(menuFont);
      clipboardItem.addActionListener(actionHandler);
      helpMenu.add(clipboardItem);

      return helpMenu;
   }

   /**
    * Builds Debug 1. Its checkboxes are seeded from static BridgeGameMain booleans and from
    * Indent.tracing and Indent.logging rather than from iniSettings, so these states are not
    * written to iniSettings when toggled.
    */
   private Menu buildDebug1Menu()
   {
      debug1Menu = new Menu("Debug 1");

      bidMeaningsItem = new CheckboxMenuItem("Bid Meanings");
      bidMeaningsItem.setFont(checkboxFont);
      bidMeaningsItem.setState(BridgeGameMain.showBidMeanings);
      bidMeaningsItem.addItemListener(itemHandler);
      debug1Menu.add(bidMeaningsItem);

      classNamesItem = new CheckboxMenuItem("Class Names in picklern");
      classNamesItem.setFont(checkboxFont);
      classNamesItem.setState(BridgeGameMain.showClass);
      classNamesItem.addItemListener(itemHandler);
      debug1Menu.add(classNamesItem);

      showHashCodeItem = new CheckboxMenuItem("Show Hash Code");
      showHashCodeItem.setFont(checkboxFont);
      showHashCodeItem.setState(BridgeGameMain.showHash);
      showHashCodeItem.addItemListener(itemHandler);
      debug1Menu.add(showHashCodeItem);

      showPossibleSuitsItem = new CheckboxMenuItem("Show Possible Suits All");
      showPossibleSuitsItem.setFont(checkboxFont);
      showPossibleSuitsItem.setState(BridgeGameMain.showPossibleSuitsAll);
      showPossibleSuitsItem.addItemListener(itemHandler);
      debug1Menu.add(showPossibleSuitsItem);

      compareChekldrItem = new CheckboxMenuItem("Compare Chekldr");
      compareChekldrItem.setFont(checkboxFont);
      // This item is seeded from Indent.tracing, and handleCheckboxItem writes it back to the same
      // field. The next item does the same with Indent.logging.
      compareChekldrItem.setState(Indent.tracing);
      compareChekldrItem.addItemListener(itemHandler);
      debug1Menu.add(compareChekldrItem);

      showWhereSetsItem = new CheckboxMenuItem("Show Where Sets");
      showWhereSetsItem.setFont(checkboxFont);
      showWhereSetsItem.setState(Indent.logging);
      showWhereSetsItem.addItemListener(itemHandler);
      debug1Menu.add(showWhereSetsItem);

      printMarkerOnExecItem = new CheckboxMenuItem("Print Marker On ExecRule");
      printMarkerOnExecItem.setFont(checkboxFont);
      printMarkerOnExecItem.setState(BridgeGameMain.printMarkerOnExecRule);
      printMarkerOnExecItem.addItemListener(itemHandler);
      debug1Menu.add(printMarkerOnExecItem);

      // This is a plain action item. Each click prints one numbered marker line to standard output
      // through handleMenuAction.
      printMarkerItem = new MenuItem("Print Out a Single Marker");
      printMarkerItem.setFont(menuFont);
      printMarkerItem.addActionListener(actionHandler);
      debug1Menu.add(printMarkerItem);

      return debug1Menu;
   }

   /**
    * Builds Debug 2. It creates all 28 items first and adds them afterwards, so the add calls, not
    * the creation order, decide the order of the menu.
    */
   private Menu buildDebug2Menu()
   {
      debug2Menu = new Menu("Debug 2");

      debugDItem = new CheckboxMenuItem("Debug on D");
      debugDItem.setFont(checkboxFont);
      // D is the only item whose flag number is out of place. It reads debugFlag13 yet is added
      // first in the menu.
      debugDItem.setState(BridgeGameMain.debugFlag13);
      debugDItem.addItemListener(itemHandler);

      debug1Item = new CheckboxMenuItem("Debug on 1");
      debug1Item.setFont(checkboxFont);
      debug1Item.setState(BridgeGameMain.debugFlag01);
      debug1Item.addItemListener(itemHandler);

      debug2Item = new CheckboxMenuItem("Debug on 2");
      debug2Item.setFont(checkboxFont);
      debug2Item.setState(BridgeGameMain.debugFlag02);
      debug2Item.addItemListener(itemHandler);

      debug3Item = new CheckboxMenuItem("Debug on 3");
      debug3Item.setFont(checkboxFont);
      debug3Item.setState(BridgeGameMain.debugFlag03);
      debug3Item.addItemListener(itemHandler);

      debug4Item = new CheckboxMenuItem("Debug on 4");
      debug4Item.setFont(checkboxFont);
      debug4Item.setState(BridgeGameMain.debugFlag04);
      debug4Item.addItemListener(itemHandler);

      debug5Item = new CheckboxMenuItem("Debug on 5");
      debug5Item.setFont(checkboxFont);
      debug5Item.setState(BridgeGameMain.debugFlag05);
      debug5Item.addItemListener(itemHandler);

      debug6Item = new CheckboxMenuItem("Debug on 6");
      debug6Item.setFont(checkboxFont);
      debug6Item.setState(BridgeGameMain.debugFlag06);
      debug6Item.addItemListener(itemHandler);

      debug7Item = new CheckboxMenuItem("Debug on 7");
      debug7Item.setFont(checkboxFont);
      debug7Item.setState(BridgeGameMain.debugFlag07);
      debug7Item.addItemListener(itemHandler);

      debug8Item = new CheckboxMenuItem("Debug on 8");
      debug8Item.setFont(checkboxFont);
      debug8Item.setState(BridgeGameMain.debugFlag08);
      debug8Item.addItemListener(itemHandler);

      debug9Item = new CheckboxMenuItem("Debug on 9");
      debug9Item.setFont(checkboxFont);
      debug9Item.setState(BridgeGameMain.debugFlag09);
      debug9Item.addItemListener(itemHandler);

      debugAItem = new CheckboxMenuItem("Debug on A");
      debugAItem.setFont(checkboxFont);
      debugAItem.setState(BridgeGameMain.debugFlag10);
      debugAItem.addItemListener(itemHandler);

      debugBItem = new CheckboxMenuItem("Debug on B");
      debugBItem.setFont(checkboxFont);
      debugBItem.setState(BridgeGameMain.debugFlag11);
      debugBItem.addItemListener(itemHandler);

      debugCItem = new CheckboxMenuItem("Debug on C");
      debugCItem.setFont(checkboxFont);
      debugCItem.setState(BridgeGameMain.debugFlag12);
      debugCItem.addItemListener(itemHandler);


      // There is no separate item between C and E here, because D was created separately above.
      debugEItem = new CheckboxMenuItem("Debug on E");
      debugEItem.setFont(checkboxFont);
      debugEItem.setState(BridgeGameMain.debugFlag14);
      debugEItem.addItemListener(itemHandler);

      debugFItem = new CheckboxMenuItem("Debug on F");
      debugFItem.setFont(checkboxFont);
      debugFItem.setState(BridgeGameMain.debugFlag15);
      debugFItem.addItemListener(itemHandler);

      debugGItem = new CheckboxMenuItem("Debug on G");
      debugGItem.setFont(checkboxFont);
      debugGItem.setState(BridgeGameMain.debugFlag16);
      debugGItem.addItemListener(itemHandler);

      debugHItem = new CheckboxMenuItem("Debug on H");
      debugHItem.setFont(checkboxFont);
      debugHItem.setState(BridgeGameMain.debugFlag17);
      debugHItem.addItemListener(itemHandler);


      // P starts a second run of letters, mapped to debugFlag18 through debugFlag28 for P through
      // Z.
      debugPItem = new CheckboxMenuItem("Debug on P");
      debugPItem.setFont(checkboxFont);
      debugPItem.setState(BridgeGameMain.debugFlag18);
      debugPItem.addItemListener(itemHandler);

      debugQItem = new CheckboxMenuItem("Debug on Q");
      debugQItem.setFont(checkboxFont);
      debugQItem.setState(BridgeGameMain.debugFlag19);
      debugQItem.addItemListener(itemHandler);

      debugRItem = new CheckboxMenuItem("Debug on R");
      debugRItem.setFont(checkboxFont);
      debugRItem.setState(BridgeGameMain.debugFlag20);
      debugRItem.addItemListener(itemHandler);

      debugSItem = new CheckboxMenuItem("Debug on S");
      debugSItem.setFont(checkboxFont);
      debugSItem.setState(BridgeGameMain.debugFlag21);
      debugSItem.addItemListener(itemHandler);

      debugTItem = new CheckboxMenuItem("Debug on T");
      debugTItem.setFont(checkboxFont);
      debugTItem.setState(BridgeGameMain.debugFlag22);
      debugTItem.addItemListener(itemHandler);

      debugUItem = new CheckboxMenuItem("Debug on U");
      debugUItem.setFont(checkboxFont);
      debugUItem.setState(BridgeGameMain.debugFlag23);
      debugUItem.addItemListener(itemHandler);

      debugVItem = new CheckboxMenuItem("Debug on V");
      debugVItem.setFont(checkboxFont);
      debugVItem.setState(BridgeGameMain.debugFlag24);
      debugVItem.addItemListener(itemHandler);

      debugWItem = new CheckboxMenuItem("Debug on W");
      debugWItem.setFont(checkboxFont);
      debugWItem.setState(BridgeGameMain.debugFlag25);
      debugWItem.addItemListener(itemHandler);

      debugXItem = new CheckboxMenuItem("Debug on X");
      debugXItem.setFont(checkboxFont);
      debugXItem.setState(BridgeGameMain.debugFlag26);
      debugXItem.addItemListener(itemHandler);

      debugYItem = new CheckboxMenuItem("Debug on Y");
      debugYItem.setFont(checkboxFont);
      debugYItem.setState(BridgeGameMain.debugFlag27);
      debugYItem.addItemListener(itemHandler);

      debugZItem = new CheckboxMenuItem("Debug on Z");
      debugZItem.setFont(checkboxFont);
      debugZItem.setState(BridgeGameMain.debugFlag28);
      debugZItem.addItemListener(itemHandler);


      // Reading down the menu, the flags run 13, then 01 to 12, then 14 to 28. That is D first,
      // then 1 to 9, A to C, E to H and P to Z.
      debug2Menu.add(debugDItem);
      debug2Menu.add(debug1Item);
      debug2Menu.add(debug2Item);
      debug2Menu.add(debug3Item);
      debug2Menu.add(debug4Item);
      debug2Menu.add(debug5Item);
      debug2Menu.add(debug6Item);
      debug2Menu.add(debug7Item);
      debug2Menu.add(debug8Item);
      debug2Menu.add(debug9Item);

      debug2Menu.add(debugAItem);
      debug2Menu.add(debugBItem);
      debug2Menu.add(debugCItem);
      debug2Menu.add(debugEItem);
      debug2Menu.add(debugFItem);
      debug2Menu.add(debugGItem);
      debug2Menu.add(debugHItem);

      debug2Menu.add(debugPItem);
      debug2Menu.add(debugQItem);
      debug2Menu.add(debugRItem);
      debug2Menu.add(debugSItem);
      debug2Menu.add(debugTItem);
      debug2Menu.add(debugUItem);
      debug2Menu.add(debugVItem);
      debug2Menu.add(debugWItem);
      debug2Menu.add(debugXItem);
      debug2Menu.add(debugYItem);
      debug2Menu.add(debugZItem);

      return debug2Menu;
   }

   /**
    * Builds Debug 3 with 29 checkboxes. Both tutorMenuItems and optionFlagsA need at least 29
    * entries, or the loop throws ArrayIndexOutOfBoundsException.
    */
   private Menu buildDebug3Menu()
   {
      debug3Menu = new Menu("Debug 3");
      debug3Items = new CheckboxMenuItem[29];
      for(int i=0;i<29;i++)
      {
         // The label is the array entry itself. handleCheckboxItem later looks the label up in
         // tutorMenuItems to recover i and write optionFlagsA[i].
         debug3Items[i] = new CheckboxMenuItem(tutorMenuItems[i]);
         debug3Items[i].setFont(checkboxFont);
         debug3Items[i].setState(BridgeGameMain.optionFlagsA[i]);
         debug3Items[i].addItemListener(itemHandler);
         debug3Menu.add(debug3Items[i]);
      }

      return debug3Menu;
   }

   /**
    * Builds Debug 4 with 37 checkboxes. debugOptionLabels and optionFlagsB must each hold at least
    * 37 entries.
    */
   private Menu buildDebug4Menu()
   {
      debug4Menu = new Menu("Debug 4");
      debug4Items = new CheckboxMenuItem[37];
      for(int i=0;i<37;i++)
      {
         debug4Items[i] = new CheckboxMenuItem(debugOptionLabels[i]);
         debug4Items[i].setFont(checkboxFont);
         debug4Items[i].setState(BridgeGameMain.optionFlagsB[i]);
         debug4Items[i].addItemListener(itemHandler);
         debug4Menu.add(debug4Items[i]);
      }

      return debug4Menu;
   }

   /**
    * Builds Debug 5 with 15 checkboxes. ruleSetterLabels and optionFlagsC must each hold at least
    * 15 entries.
    */
   private Menu buildDebug5Menu()
   {
      debug5Menu = new Menu("Debug 5");
      debug5Items = new CheckboxMenuItem[15];
      for(int i=0;i<15;i++)
      {
         debug5Items[i] = new CheckboxMenuItem(ruleSetterLabels[i]);
         debug5Items[i].setFont(checkboxFont);
         debug5Items[i].setState(BridgeGameMain.optionFlagsC[i]);
         debug5Items[i].addItemListener(itemHandler);
         debug5Menu.add(debug5Items[i]);
      }

      return debug5Menu;
   }
   /**
    * Builds Debug 6 with two action items, a separator, and then checkboxes made in a loop from
    * proxyDebugLabels.
    */
   private Menu buildDebug6Menu()
   {
      debug6Menu = new Menu("Debug 6");

      runSetDebugOnItem = new MenuItem("Run Set Debug On");
      runSetDebugOnItem.setFont(menuFont);
      runSetDebugOnItem.addActionListener(actionHandler);
      debug6Menu.add(runSetDebugOnItem);

      runSetDebugOffItem = new MenuItem("Run Set Debug Off");
      runSetDebugOffItem.setFont(menuFont);
      runSetDebugOffItem.addActionListener(actionHandler);
      debug6Menu.add(runSetDebugOffItem);

      debug6Menu.addSeparator();

      CheckboxMenuItem item;

      // With a bound of 1, the loop builds one checkbox from index 0 of proxyDebugLabels and
      // optionFlagsD. Any larger bound needs both arrays to be at least that long.
      for (int jj=0;jj<1;jj++)
      {
         // The item lives only in this local variable. It is reached later through its label, not
         // through a field.
         item = new CheckboxMenuItem(proxyDebugLabels[jj]);
         item.setFont(checkboxFont);
         item.setState(BridgeGameMain.optionFlagsD[jj]);
         item.addItemListener(itemHandler);
         debug6Menu.add(item);
      }


      return debug6Menu;
   }

//============================ methods ===================================

   public void disableMenus()
   {
      // Greys out the seven standard menus as whole menus and leaves each item's own enabled flag
      // untouched. Re-enabling a menu therefore brings back the same item states as before.
      rulesMenu.setEnabled(false);
      dealsMenu.setEnabled(false);
      infoWindowMenu.setEnabled(false);
      extrasMenu.setEnabled(false);
      networkingMenu.setEnabled(false);
      tutorialsMenu.setEnabled(false);
      helpMenu.setEnabled(false);
   }

   public void enableMenus()
   {
      // Re-enables the standard menus. The debug menus are re-enabled too when debugEnabled is
      // set. Their fields are assigned only if debugEnabled was already set when the constructor
      // ran.
      rulesMenu.setEnabled(true);
      dealsMenu.setEnabled(true);
      infoWindowMenu.setEnabled(true);
      extrasMenu.setEnabled(true);
      networkingMenu.setEnabled(true);
      tutorialsMenu.setEnabled(true);
      helpMenu.setEnabled(true);

      if (BridgeGameMain.debugEnabled)
      {
         debug1Menu.setEnabled(true);
         debug2Menu.setEnabled(true);
         debug3Menu.setEnabled(true);
         debug4Menu.setEnabled(true);
         debug5Menu.setEnabled(true);
         debug6Menu.setEnabled(true);
      }
   }

   public void refreshNetworkLabels()
   {
      // Enables the Networking menu. Each seat item then gets its label and font from whether that
      // seat's frame, or its paired input field in BridgeGameMain, is non-null. Holding the
      // gameView monitor keeps any code that also synchronizes on gameView from running between
      // the four checks.
      networkingMenu.setEnabled(true);

      synchronized(BridgeGameMain.gameView)
      {
         // The pairs are: North uses seatOne or seatInputTwo, South seatTwo or seatInputThree,
         // East seatThree or seatInputFour, West seatFour or seatInputFive. For example, with
         // seatTwo set and seatInputThree null, South reads "Playing as South..." in checkboxFont.
         if (BridgeGameMain.seatOne != null ||
             BridgeGameMain.seatInputTwo != null)
         {
            // The "Playing as" wording together with checkboxFont marks a seat in use. The else
            // branch restores both the label and menuFont, so each call leaves every seat item in
            // a fixed state.
            playNorthItem.setLabel("Playing as North Over the Network");
            playNorthItem.setFont(checkboxFont);
         }
         else
         {
            playNorthItem.setLabel("Play as North Over the Network");
            playNorthItem.setFont(menuFont);
         }

         if (BridgeGameMain.seatTwo != null ||
             BridgeGameMain.seatInputThree != null)
         {
            playSouthItem.setLabel("Playing as South Over the Network");
            playSouthItem.setFont(checkboxFont);
         }
         else
         {
            playSouthItem.setLabel("Play as South Over the Network");
            playSouthItem.setFont(menuFont);
         }

         if (BridgeGameMain.seatThree != null ||
             BridgeGameMain.seatInputFour != null)
         {
            playEastItem.setLabel("Playing as East Over the Network");
            playEastItem.setFont(checkboxFont);
         }
         else
         {
            playEastItem.setLabel("Play as East Over the Network");
            playEastItem.setFont(menuFont);
         }

         if (BridgeGameMain.seatFour != null ||
             BridgeGameMain.seatInputFive != null)
         {
            playWestItem.setLabel("Playing as West Over the Network");
            playWestItem.setFont(checkboxFont);
         }
         else
         {
            playWestItem.setLabel("Play as West Over the Network");
            playWestItem.setFont(menuFont);
         }
      }
   }

   public void disableAllItems()
   {
      // Greys out individual items and the two nested submenus, unlike disableMenus, which works
      // on whole menus. enableAllItems walks the same list in the same order, so an item added to
      // one list needs adding to the other.
      manageRuleFilesItem.setEnabled(false);
      swapRulesItem.setEnabled(false);
      manageDealFilesItem.setEnabled(false);
      showCommentsItem.setEnabled(false);
      dealOwnHandsItem.setEnabled(false);
      showInfoWindowItem.setEnabled(false);
      showBiddingItem.setEnabled(false);
      showBidReasoningItem.setEnabled(false);
      showPlayItem.setEnabled(false);
      playDisplayMenu.setEnabled(false);
      showPlayAtEndItem.setEnabled(false);
      showPlayAfterEachItem.setEnabled(false);
      showPlayAfterTrickItem.setEnabled(false);
      restoreWindowItem.setEnabled(false);
      showCardErrorsItem.setEnabled(false);
      showUntestedVarsItem.setEnabled(false);
      hideUnsetVarsItem.setEnabled(false);
      bidDisplayMenu.setEnabled(false);
      showBidsAtEndItem.setEnabled(false);
      showBidsAfterEachItem.setEnabled(false);
      showFinesseItem.setEnabled(false);
      showBidLogicItem.setEnabled(false);
      savePlayStatsItem.setEnabled(false);
      highlightPlayItem.setEnabled(false);
      showParItem.setEnabled(false);
      showBatchStatsItem.setEnabled(false);
      playNorthItem.setEnabled(false);
      playSouthItem.setEnabled(false);
      playEastItem.setEnabled(false);
      playWestItem.setEnabled(false);
      editRulesTutorialItem.setEnabled(false);
      watchPlayerTutorialItem.setEnabled(false);
      videoTextsItem.setEnabled(false);
      generalHelpItem.setEnabled(false);
      aboutItem.setEnabled(false);
      releaseLevelItem.setEnabled(false);
      homeDirItem.setEnabled(false);
      clipboardItem.setEnabled(false);
      homeDirFilesItem.setEnabled(false);
   }

   public void enableAllItems()
   {
      // This reverses disableAllItems entry for entry, covering the items and the two nested
      // submenus it greyed out.
      manageRuleFilesItem.setEnabled(true);
      swapRulesItem.setEnabled(true);
      manageDealFilesItem.setEnabled(true);
      showCommentsItem.setEnabled(true);
      dealOwnHandsItem.setEnabled(true);
      showInfoWindowItem.setEnabled(true);
      showBiddingItem.setEnabled(true);
      showBidReasoningItem.setEnabled(true);
      showPlayItem.setEnabled(true);
      playDisplayMenu.setEnabled(true);
      showPlayAtEndItem.setEnabled(true);
      showPlayAfterEachItem.setEnabled(true);
      showPlayAfterTrickItem.setEnabled(true);
      restoreWindowItem.setEnabled(true);
      showCardErrorsItem.setEnabled(true);
      showUntestedVarsItem.setEnabled(true);
      hideUnsetVarsItem.setEnabled(true);
      bidDisplayMenu.setEnabled(true);
      showBidsAtEndItem.setEnabled(true);
      showBidsAfterEachItem.setEnabled(true);
      showFinesseItem.setEnabled(true);
      showBidLogicItem.setEnabled(true);
      savePlayStatsItem.setEnabled(true);
      highlightPlayItem.setEnabled(true);
      showParItem.setEnabled(true);
      showBatchStatsItem.setEnabled(true);
      playNorthItem.setEnabled(true);
      playSouthItem.setEnabled(true);
      playEastItem.setEnabled(true);
      playWestItem.setEnabled(true);
      editRulesTutorialItem.setEnabled(true);
      watchPlayerTutorialItem.setEnabled(true);
      videoTextsItem.setEnabled(true);
      generalHelpItem.setEnabled(true);
      aboutItem.setEnabled(true);
      releaseLevelItem.setEnabled(true);
      homeDirItem.setEnabled(true);
      clipboardItem.setEnabled(true);
      homeDirFilesItem.setEnabled(true);
   }
   public void handleItemAction(MenuItem item)
   {
      int ii = 0;

      // CheckboxMenuItem is a subclass of MenuItem, so this type test has to decide the route.
      // Checkboxes go to handleCheckboxItem and every other item goes to handleMenuAction.
      if (item instanceof CheckboxMenuItem)
         handleCheckboxItem((CheckboxMenuItem)item);
      else
         handleMenuAction(item);
   }

   private void handleCheckboxItem(CheckboxMenuItem item)
   {
         // Each branch compares the item by reference with one stored field, and only the first
         // match runs. The branch copies getState(), which already holds the toggled value when
         // AWT delivers the item event, into the matching setting. Debug checkboxes fall through
         // to the final else.
         if (item == showInfoWindowItem)
         {
            BridgeGameMain.iniSettings.showInfoWindow = item.getState();

            // The info window is shown or hidden first. applyInfoWindowSetting then redraws its
            // text only when it is now visible.
            BridgeGameMain.networkManager.setVisible
               (BridgeGameMain.iniSettings.showInfoWindow);
            applyInfoWindowSetting();
         }
         else if (item == showBiddingItem)
         {
            BridgeGameMain.iniSettings.showBidding = item.getState();
            applyInfoWindowSetting();
         }
         else if (item == showBidReasoningItem)
         {
            BridgeGameMain.iniSettings.showBidReasoning = item.getState();
            applyInfoWindowSetting();
         }
         else if (item == showPlayItem)
         {
            BridgeGameMain.iniSettings.showPlay = item.getState();
            applyInfoWindowSetting();
         }
         else if (item == showPlayAtEndItem)
         {
            BridgeGameMain.iniSettings.showPlayAtEnd = item.getState();
            // For example, with "after every trick" ticked, ticking "only at end" sets
            // showPlayAtEnd and clears showPlayAfterEach and showPlayAfterTrick, both in the
            // settings and in the menu. Unticking the ticked item leaves all three false.
            if (BridgeGameMain.iniSettings.showPlayAtEnd)
            {
               BridgeGameMain.iniSettings.showPlayAfterEach = false;
               BridgeGameMain.iniSettings.showPlayAfterTrick = false;

               // setState does not fire an ItemEvent, so clearing the sibling items here does not
               // re-enter this method.
               showPlayAfterEachItem.setState(false);
               showPlayAfterTrickItem.setState(false);
            }
            applyInfoWindowSetting();
         }
         else if (item == showPlayAfterEachItem)
         {
            BridgeGameMain.iniSettings.showPlayAfterEach = item.getState();
            // Same rule as above, centred on "after every play": ticking it clears the other two,
            // while unticking it only clears its own setting.
            if (BridgeGameMain.iniSettings.showPlayAfterEach)
            {
               BridgeGameMain.iniSettings.showPlayAtEnd = false;
               BridgeGameMain.iniSettings.showPlayAfterTrick = false;

               showPlayAtEndItem.setState(false);
               showPlayAfterTrickItem.setState(false);
            }
            applyInfoWindowSetting();
         }
         else if (item == showPlayAfterTrickItem)
         {
            BridgeGameMain.iniSettings.showPlayAfterTrick = item.getState();
            // Same rule again, centred on "after every trick".
            if (BridgeGameMain.iniSettings.showPlayAfterTrick)
            {
               BridgeGameMain.iniSettings.showPlayAtEnd = false;
               BridgeGameMain.iniSettings.showPlayAfterEach = false;

               showPlayAtEndItem.setState(false);
               showPlayAfterEachItem.setState(false);
            }
            applyInfoWindowSetting();
         }
         else if (item == showCardErrorsItem)
            BridgeGameMain.iniSettings.showCardErrors = item.getState();
         else if (item == showUntestedVarsItem)
         {
            // Toggling this option empties six name collections in BridgeGameMain and sets
            // seatIndex back to 0, so they start empty after the change. hideUnsetVarsItem below
            // does exactly the same reset.
            BridgeGameMain.iniSettings.showUntestedVars = item.getState();
            BridgeGameMain.biddingCallNames.clear();
            BridgeGameMain.playCardNames.clear();
            BridgeGameMain.contractNames.clear();
            BridgeGameMain.vulnerabilityNames.clear();
            BridgeGameMain.dealerNames.clear();
            BridgeGameMain.seatNames.clear();
            BridgeGameMain.seatIndex = 0;
         }
         else if (item == hideUnsetVarsItem)
         {
            BridgeGameMain.iniSettings.hideUnsetVars = item.getState();
            BridgeGameMain.biddingCallNames.clear();
            BridgeGameMain.playCardNames.clear();
            BridgeGameMain.contractNames.clear();
            BridgeGameMain.vulnerabilityNames.clear();
            BridgeGameMain.dealerNames.clear();
            BridgeGameMain.seatNames.clear();
            BridgeGameMain.seatIndex = 0;

         }
         else if (item == showBidsAtEndItem)
         {
            BridgeGameMain.iniSettings.showBidsAtEnd = item.getState();
            // This is the two-item version of the play-display rule. Ticking "only at end" for
            // bids clears "after every bid" in the setting and the menu, and the next branch does
            // the reverse.
            if (BridgeGameMain.iniSettings.showBidsAtEnd)
            {
               BridgeGameMain.iniSettings.showBidsAfterEach = false;
               showBidsAfterEachItem.setState(false);
            }
            applyInfoWindowSetting();
         }
         else if (item == showBidsAfterEachItem)
         {
            BridgeGameMain.iniSettings.showBidsAfterEach = item.getState();
            if (BridgeGameMain.iniSettings.showBidsAfterEach)
            {
               BridgeGameMain.iniSettings.showBidsAtEnd = false;
               showBidsAtEndItem.setState(false);
            }
            applyInfoWindowSetting();
         }
         else if (item == showFinesseItem)
         {
            BridgeGameMain.iniSettings.showFinesse = item.getState();
            // refreshFinesseChoices runs whichever way the box was switched. It does not look at
            // the new state itself.
            refreshFinesseChoices();
         }
         else if (item == advancePlayerItem)
            BridgeGameMain.iniSettings.advancePlayer = item.getState();
         else if (item == advanceVulnerabilityItem)
            BridgeGameMain.iniSettings.advanceVulnerability = item.getState();
         else if (item == savePlayStatsItem)
         {
            BridgeGameMain.iniSettings.savePlayStats = item.getState();

            // run() is called directly, so the batch work happens on the calling thread inside
            // uiLock. The handler returns only after it ends, and other code holding uiLock waits
            // until then.
            BatchRunner batchRunner = new BatchRunner("bbmenubar checkboxItemAction");

            synchronized (BridgeGameMain.uiLock)
            {
               batchRunner.run();
            }
         }
         else if (item == highlightPlayItem)
         {
            BridgeGameMain.iniSettings.highlightPlay = item.getState();
            // This branch is shaped like the savePlayStats branch: the setting is stored, then a
            // batch run is made under uiLock on the calling thread.
            BatchRunner batchRunner = new BatchRunner("bbmenubar checkboxItemAction");

            synchronized (BridgeGameMain.uiLock)
            {
               batchRunner.run();
            }
         }
         else if (item == showParItem)
         {
            BridgeGameMain.iniSettings.showPar = item.getState();
            // The panel's visibility follows the checkbox. refreshText is called in both cases, so
            // the panel text is rebuilt even when it has just been hidden.
            if ( BridgeGameMain.iniSettings.showPar )
               BridgeGameMain.optionsPanel.setVisible(true);
            else
               BridgeGameMain.optionsPanel.setVisible(false);
            BridgeGameMain.optionsPanel.refreshText();
         }
         else
         {
            // Every debug checkbox ends up in this branch. The label is tried against the four
            // label arrays in a fixed order, and the first array that gives an index of 0 or more
            // takes the state and returns. Only labels found in none of them go on to the field
            // comparisons below.
            String label = item.getLabel();

            // Debug 3 labels index optionFlagsA directly, because buildDebug3Menu made item i from
            // tutorMenuItems[i].
            int ii = TextUtils.indexOfIdentity(label, tutorMenuItems);
            if (ii > -1 )
            {
               BridgeGameMain.optionFlagsA[ii] = item.getState();

               // Index 0 also drives four other flags. Ticking it sets optionFlagsA[0], [9], [14],
               // [18] and [20] to true, and unticking clears all five. Ticking index 9 on its own
               // changes only optionFlagsA[9].
               if (ii == 0)
               {
                  BridgeGameMain.optionFlagsA[14] = item.getState();
                  BridgeGameMain.optionFlagsA[20] = item.getState();
                  BridgeGameMain.optionFlagsA[18] = item.getState();
                  BridgeGameMain.optionFlagsA[9] = item.getState();
               }
               return;
            }

            // This lookup reaches Debug 4 items and writes optionFlagsB at the same index that
            // buildDebug4Menu used to label the item.
            ii = TextUtils.indexOfIdentity(label, debugOptionLabels);
            if (ii > -1 )
            {
               BridgeGameMain.optionFlagsB[ii] = item.getState();
               return;
            }

            // This lookup reaches Debug 5 items and writes optionFlagsC.
            ii = TextUtils.indexOfIdentity(label, ruleSetterLabels );
            if (ii > -1 )
            {
               BridgeGameMain.optionFlagsC[ii] = item.getState();
               return;
            }

            // This lookup reaches the unstored Debug 6 checkbox. Its label is the only way to find
            // it, since no field holds the item.
            ii = TextUtils.indexOfIdentity(label, proxyDebugLabels );
            if (ii > -1 )
            {
               BridgeGameMain.optionFlagsD[ii] = item.getState();
               return;
            }

            // These are separate ifs rather than else-if. Each item object equals at most one of
            // these fields, so one call changes at most one flag.
            if (item == bidMeaningsItem)
               BridgeGameMain.showBidMeanings = item.getState();

            if ( item == classNamesItem)
               BridgeGameMain.showClass = item.getState();
            if ( item == showHashCodeItem)
               BridgeGameMain.showHash = item.getState();
            if ( item == showPossibleSuitsItem)
               BridgeGameMain.showPossibleSuitsAll = item.getState();
            if ( item == compareChekldrItem)
               Indent.tracing = item.getState();
            if ( item == showWhereSetsItem)
               Indent.logging = item.getState();

            if ( item == printMarkerOnExecItem)
               BridgeGameMain.printMarkerOnExecRule = item.getState();

            // The flag numbers follow the menu letters as set up in buildDebug2Menu: 1 to 9 give
            // debugFlag01 to 09, A to H give 10 to 17 with D as 13, and P to Z give 18 to 28.
            if ( item == debug1Item )
               BridgeGameMain.debugFlag01 = item.getState();
            if ( item == debug2Item )
               BridgeGameMain.debugFlag02 = item.getState();
            if ( item == debug3Item )
               BridgeGameMain.debugFlag03 = item.getState();
            if ( item == debug4Item )
               BridgeGameMain.debugFlag04 = item.getState();
            if ( item == debug5Item )
               BridgeGameMain.debugFlag05 = item.getState();
            if ( item == debug6Item )
               BridgeGameMain.debugFlag06 = item.getState();
            if ( item == debug7Item )
               BridgeGameMain.debugFlag07 = item.getState();
            if ( item == debug8Item )
               BridgeGameMain.debugFlag08 = item.getState();
            if ( item == debug9Item )
               BridgeGameMain.debugFlag09 = item.getState();

            if ( item == debugAItem )
               BridgeGameMain.debugFlag10 = item.getState();
            if ( item == debugBItem )
               BridgeGameMain.debugFlag11 = item.getState();
            if ( item == debugCItem )
               BridgeGameMain.debugFlag12 = item.getState();
            if ( item == debugDItem )
               BridgeGameMain.debugFlag13 = item.getState();
            if ( item == debugEItem )
               BridgeGameMain.debugFlag14 = item.getState();
            if ( item == debugFItem )
               BridgeGameMain.debugFlag15 = item.getState();
            if ( item == debugGItem )
               BridgeGameMain.debugFlag16 = item.getState();
            if ( item == debugHItem )
               BridgeGameMain.debugFlag17 = item.getState();
            if ( item == debugPItem )
               BridgeGameMain.debugFlag18 = item.getState();
            if ( item == debugQItem )
               BridgeGameMain.debugFlag19 = item.getState();
            if ( item == debugRItem )
               BridgeGameMain.debugFlag20 = item.getState();
            if ( item == debugSItem )
               BridgeGameMain.debugFlag21 = item.getState();
            if ( item == debugTItem )
               BridgeGameMain.debugFlag22 = item.getState();
            if ( item == debugUItem )
               BridgeGameMain.debugFlag23 = item.getState();
            if ( item == debugVItem )
               BridgeGameMain.debugFlag24 = item.getState();
            if ( item == debugWItem )
               BridgeGameMain.debugFlag25 = item.getState();
            if ( item == debugXItem )
               BridgeGameMain.debugFlag26 = item.getState();
            if ( item == debugYItem )
               BridgeGameMain.debugFlag27 = item.getState();
            if ( item == debugZItem )
               BridgeGameMain.debugFlag28 = item.getState();

         }

   }

   private void applyInfoWindowSetting()
   {
      // The redraw is skipped while the info window is set to hidden. buildTextScreen(true) hands
      // back a runnable that is executed right here, on the calling thread.
      if (BridgeGameMain.iniSettings.showInfoWindow)
      {
         TextPaneUpdater textPaneUpdater =
               BridgeGameMain.networkManager.buildTextScreen(true);

         // buildTextScreen may return null, and then nothing is redrawn.
         if (textPaneUpdater != null)
            textPaneUpdater.run();
      }
   }

   private void refreshFinesseChoices()
   {
      // This is reached only from the Show Finesse Choices checkbox, after the new setting has
      // been stored.
      FinesrfLauncher.launch();
   }

   private void handleMenuAction(MenuItem item)
   {
         // Checks the item against every action field with independent ifs, and since each item
         // object equals one field, one branch does the work. Most branches share a pattern: if a
         // window field in BridgeGameMain is null, start the code that creates the window,
         // otherwise restore that window and bring it to front.
         if (item == manageRuleFilesItem)
         {
            // With no contract window, StartupTask.launch(false) starts one. Otherwise the frame
            // from lastChildFrame is raised when there is one, and the contract window itself when
            // there is not.
            if (BridgeGameMain.currentContract == null)
            {
               StartupTask.launch(false);
            }
            else
            {
               EditSessionFrame editFrame = BridgeGameMain.currentContract.lastChildFrame();

               if ( editFrame == null)
               {
                  // getExtendedState() & 0 always yields 0, the NORMAL state of java.awt.Frame. A
                  // minimised or maximised window is therefore restored before toFront raises it,
                  // and every raise branch below uses the same expression.
                  BridgeGameMain.currentContract.setExtendedState(BridgeGameMain.currentContract.getExtendedState() & 0);
                  BridgeGameMain.currentContract.toFront();
               }
               else
               {
                  editFrame.setExtendedState(editFrame.getExtendedState() & 0);
                  editFrame.toFront();
               }
            }
         }
         if (item == swapRulesItem)
         {
            // This is one of the few branches that opens no window. It hands the swap straight to
            // gameView.
            BridgeGameMain.gameView.swapRules();
         }
         if (item == manageDealFilesItem)
         {
            // This branch has the same shape as the Rules branch, but it checks currentPlayer and
            // passes true to StartupTask.launch.
            if (BridgeGameMain.currentPlayer == null)
            {
               StartupTask.launch(true);
            }
            else
            {
               EditSessionFrame editFrame = BridgeGameMain.currentPlayer.lastChildFrame();

               if ( editFrame == null)
               {
                  BridgeGameMain.currentPlayer.setExtendedState(BridgeGameMain.currentPlayer.getExtendedState() & 0);
                  BridgeGameMain.currentPlayer.toFront();
               }
               else
               {
                  editFrame.setExtendedState(editFrame.getExtendedState() & 0);
                  editFrame.toFront();
               }
            }
         }
         if (item == showCommentsItem)
         {
            // If no simulator window exists, BuildLauncher starts one. Otherwise the existing one
            // is restored and raised.
            if (BridgeGameMain.simulator == null)
            {
               BuildLauncher.launch();
            }
            else
            {
               BridgeGameMain.simulator.setExtendedState(BridgeGameMain.simulator.getExtendedState() & 0);
               BridgeGameMain.simulator.toFront();
            }
         }

         if (item == dealOwnHandsItem)
         {
            // If no currentDeal window exists, DealerInitializer starts one. Otherwise the
            // existing window is restored and raised.
            if (BridgeGameMain.currentDeal == null)
               DealerInitializer.start();
            else
            {
               BridgeGameMain.currentDeal.setExtendedState(BridgeGameMain.currentDeal.getExtendedState() & 0);
               BridgeGameMain.currentDeal.toFront();
            }
         }

         if (item == restoreWindowItem)
            BridgeGameMain.networkManager.positionWindow();

         // The frame is opened only when none is held. A click while scoreboard is non-null does
         // nothing in this method.
         if (item == showBidLogicItem && BridgeGameMain.scoreboard == null)
         {
            BridgeGameMain.scoreboard = new ReviewLogicFrame();

            // During bidding the frame gets the bid at the current bid index. Otherwise it gets
            // the last play entry, at index getPlayCount() - 1, so entry 4 after five plays.
            if (BridgeGameMain.gameView.isBidding() )
               BridgeGameMain.scoreboard.setBid(BridgeGameMain.gameView.getBid(BridgeGameMain.gameView.getBidIndex()));
            else
               BridgeGameMain.scoreboard.setRuleEntry( BridgeGameMain.gameView.getPlayEntry(BridgeGameMain.gameView.getPlayCount() -1));

            // The frame only queues its text: the display update shows it.
            synchronized (BridgeGameMain.workerTask.pendingTasks)
            {
               // notify has to be called while holding the pendingTasks monitor, which the
               // synchronized block provides. Otherwise Java throws IllegalMonitorStateException.
               // It wakes one thread waiting on the list, if there is one, so the queued update
               // can run.
               BridgeGameMain.workerTask.pendingTasks.addElement(new UpdateDisplayRunnable("bbmenubar logic"));
               BridgeGameMain.workerTask.pendingTasks.notify();
            }
         }

         if (item == showBatchStatsItem)
         {
            // If no statistics window exists, AppInitializer starts a thread to open one.
            // Otherwise the existing window is restored and raised.
            if (BridgeGameMain.statistics == null)
            {
               AppInitializer.startThread();
            }
            else
            {
               BridgeGameMain.statistics.setExtendedState(BridgeGameMain.statistics.getExtendedState() & 0);
               BridgeGameMain.statistics.toFront();
            }
         }

         if (item == playNorthItem)
         {
            if (BridgeGameMain.seatOne == null)
            {
               // The seat numbers passed to EditSessionFrame do not follow the menu order: North
               // is 0, East 1, South 2 and West 3. initNetworkWindow is called right after
               // construction, and the new frame is stored in seatOne first.
               BridgeGameMain.seatOne = new EditSessionFrame(0);
               BridgeGameMain.seatOne.initNetworkWindow();
            }
            else
            {
               BridgeGameMain.seatOne.setExtendedState(BridgeGameMain.seatOne.getExtendedState() & 0);
               BridgeGameMain.seatOne.toFront();
            }
         }
         if (item == playSouthItem)
         {
            if (BridgeGameMain.seatTwo == null)
            {
               // South is seat 2 and is stored in seatTwo. That is the field refreshNetworkLabels
               // checks for the South label.
               BridgeGameMain.seatTwo = new EditSessionFrame(2);
               BridgeGameMain.seatTwo.initNetworkWindow();
            }
            else
            {
               BridgeGameMain.seatTwo.setExtendedState(BridgeGameMain.seatTwo.getExtendedState() & 0);
               BridgeGameMain.seatTwo.toFront();
            }
         }
         if (item == playEastItem)
         {
            if (BridgeGameMain.seatThree == null)
            {
               // East is seat 1 and is stored in seatThree.
               BridgeGameMain.seatThree = new EditSessionFrame(1);
               BridgeGameMain.seatThree.initNetworkWindow();
            }
            else
            {
               BridgeGameMain.seatThree.setExtendedState(BridgeGameMain.seatThree.getExtendedState() & 0);
               BridgeGameMain.seatThree.toFront();
            }
         }
         if (item == playWestItem)
         {
            if (BridgeGameMain.seatFour == null)
            {
               // West is seat 3 and is stored in seatFour.
               BridgeGameMain.seatFour = new EditSessionFrame(3);
               BridgeGameMain.seatFour.initNetworkWindow();
            }
            else
            {
               BridgeGameMain.seatFour.setExtendedState(BridgeGameMain.seatFour.getExtendedState() & 0);
               BridgeGameMain.seatFour.toFront();
            }
         }


         if (item == editRulesTutorialItem)
         {
            // Each tutorial checks its own window field: playingRules here, biddingRules for
            // watching a player, and tempRules for the video texts. A new tutor or help thread
            // starts only when that field is null.
            if (BridgeGameMain.playingRules == null)
               TutorRunTask2.startTutor(100,0,1);
            else
            {
               BridgeGameMain.playingRules.setExtendedState(BridgeGameMain.playingRules.getExtendedState() & 0);
               BridgeGameMain.playingRules.toFront();
            }
         }

         if (item == watchPlayerTutorialItem)
         {
            // This shares biddingRules with the Help items. If a help window is already open, this
            // raises it at whatever topic it shows, rather than starting topic 35.
            if (BridgeGameMain.biddingRules == null)
               HelpWindowRunner.startHelpThread
                  (35, true, false, false);
            else
            {
               BridgeGameMain.biddingRules.setExtendedState(BridgeGameMain.biddingRules.getExtendedState() & 0);
               BridgeGameMain.biddingRules.toFront();
            }
         }

         if (item == videoTextsItem)
         {
            if (BridgeGameMain.tempRules == null)
               HelpWindowRunner.startHelpThread
                  (140000, false, false, true);
            else
            {
               BridgeGameMain.tempRules.setExtendedState(BridgeGameMain.tempRules.getExtendedState() & 0);
               BridgeGameMain.tempRules.toFront();
            }
         }

         // If the help window exists but shows another topic, it is switched to topic 3, given
         // this bar as its caller, and a display update is queued for the worker. If it already
         // shows topic 3, it is only restored and raised. The five Help branches below repeat this
         // with topics 4 to 8.
         if (item == generalHelpItem)
         {
            if (BridgeGameMain.biddingRules == null)
            {
               HelpWindowRunner.startHelpThread
                  (3, false, false, false);
            }
            else
            {
               if (BridgeGameMain.biddingRules.helpView.getTopic() != 3)
               {
                  BridgeGameMain.biddingRules.showTopic(3, false, false, false, false);
                  BridgeGameMain.biddingRules.setCaller(this,1);

                  UpdateDisplayRunnable updateRunnable =
                     new UpdateDisplayRunnable("bbmenubar 1");

                  // Queuing and notifying happen under the list's monitor, for the same reason as
                  // in the bid-logic branch above.
                  synchronized (BridgeGameMain.workerTask.pendingTasks)
                  {
                     BridgeGameMain.workerTask.pendingTasks.addElement(updateRunnable);
                     BridgeGameMain.workerTask.pendingTasks.notify();
                  }
               }
               BridgeGameMain.biddingRules.setExtendedState(BridgeGameMain.biddingRules.getExtendedState() & 0);
               BridgeGameMain.biddingRules.toFront();
            }
         }

         // This is the help pattern with topic 4, tagged "bbmenubar 2".
         if (item == aboutItem)
         {
            if (BridgeGameMain.biddingRules == null)
               HelpWindowRunner.startHelpThread(4, false, false, false);
            else
            {
               if (BridgeGameMain.biddingRules.helpView.getTopic() != 4)
               {
                  BridgeGameMain.biddingRules.showTopic(4, false, false, false, false);
                  BridgeGameMain.biddingRules.setCaller(this,1);

                  UpdateDisplayRunnable updateRunnable =
                     new UpdateDisplayRunnable("bbmenubar 2");

                  synchronized (BridgeGameMain.workerTask.pendingTasks)
                  {
                     BridgeGameMain.workerTask.pendingTasks.addElement(updateRunnable);
                     BridgeGameMain.workerTask.pendingTasks.notify();
                  }
               }
               BridgeGameMain.biddingRules.setExtendedState(BridgeGameMain.biddingRules.getExtendedState() & 0);
               BridgeGameMain.biddingRules.toFront();
            }
         }

         // This is the help pattern with topic 5, tagged "bbmenubar 3".
         if (item == releaseLevelItem)
         {
            if (BridgeGameMain.biddingRules == null)
               HelpWindowRunner.startHelpThread
                  (5, false, false, false);
            else
            {
               if (BridgeGameMain.biddingRules.helpView.getTopic() != 5)
               {
                  BridgeGameMain.biddingRules.showTopic(5, false, false, false, false);
                  BridgeGameMain.biddingRules.setCaller(this,1);

                  UpdateDisplayRunnable updateRunnable =
                     new UpdateDisplayRunnable("bbmenubar 3");

                  synchronized (BridgeGameMain.workerTask.pendingTasks)
                  {
                     BridgeGameMain.workerTask.pendingTasks.addElement(updateRunnable);
                     BridgeGameMain.workerTask.pendingTasks.notify();
                  }
               }
               BridgeGameMain.biddingRules.setExtendedState(BridgeGameMain.biddingRules.getExtendedState() & 0);
               BridgeGameMain.biddingRules.toFront();
            }
         }

         // This is the help pattern with topic 6, tagged "bbmenubar 4".
         if (item == homeDirItem)
         {
            if (BridgeGameMain.biddingRules == null)
               HelpWindowRunner.startHelpThread
                  (6, false, false, false);
            else
            {
               if (BridgeGameMain.biddingRules.helpView.getTopic() != 6)
               {
                  BridgeGameMain.biddingRules.showTopic(6, false, false, false, false);
                  BridgeGameMain.biddingRules.setCaller(this,1);

                  UpdateDisplayRunnable updateRunnable =
                     new UpdateDisplayRunnable("bbmenubar 4");

                  synchronized (BridgeGameMain.workerTask.pendingTasks)
                  {
                     BridgeGameMain.workerTask.pendingTasks.addElement(updateRunnable);
                     BridgeGameMain.workerTask.pendingTasks.notify();
                  }
               }
               BridgeGameMain.biddingRules.setExtendedState(BridgeGameMain.biddingRules.getExtendedState() & 0);
               BridgeGameMain.biddingRules.toFront();
            }
         }
         // This is the help pattern with topic 7, tagged "bbmenubar 5".
         if (item == clipboardItem)
         {
            if (BridgeGameMain.biddingRules == null)
               HelpWindowRunner.startHelpThread
                  (7, false, false, false);
            else
            {
               if (BridgeGameMain.biddingRules.helpView.getTopic() != 7)
               {
                  BridgeGameMain.biddingRules.showTopic(7, false, false, false, false);
                  BridgeGameMain.biddingRules.setCaller(this,1);

                  UpdateDisplayRunnable updateRunnable =
                     new UpdateDisplayRunnable("bbmenubar 5");

                  synchronized (BridgeGameMain.workerTask.pendingTasks)
                  {
                     BridgeGameMain.workerTask.pendingTasks.addElement(updateRunnable);
                     BridgeGameMain.workerTask.pendingTasks.notify();
                  }
               }
               BridgeGameMain.biddingRules.setExtendedState(BridgeGameMain.biddingRules.getExtendedState() & 0);
               BridgeGameMain.biddingRules.toFront();
            }
         }
         // This is the help pattern with topic 8, tagged "bbmenubar 6".
         if (item == homeDirFilesItem)
         {
            if (BridgeGameMain.biddingRules == null)
               HelpWindowRunner.startHelpThread
                  (8, false, false, false);
            else
            {
               if (BridgeGameMain.biddingRules.helpView.getTopic() != 8)
               {
                  BridgeGameMain.biddingRules.showTopic(8, false, false, false, false);
                  BridgeGameMain.biddingRules.setCaller(this,1);

                  UpdateDisplayRunnable updateRunnable =
                     new UpdateDisplayRunnable("bbmenubar 6");

                  synchronized (BridgeGameMain.workerTask.pendingTasks)
                  {
                     BridgeGameMain.workerTask.pendingTasks.addElement(updateRunnable);
                     BridgeGameMain.workerTask.pendingTasks.notify();
                  }
               }
               BridgeGameMain.biddingRules.setExtendedState(BridgeGameMain.biddingRules.getExtendedState() & 0);
               BridgeGameMain.biddingRules.toFront();
            }
         }

         //----------- setDebug buttons ---------------------------

         if (item == runSetDebugOnItem)
            SettingsPresets.applyPreset();

         // This item and the one above are built only with the debug menus. Each makes one
         // SettingsPresets call, turning the preset on or resetting everything.
         if (item == runSetDebugOffItem)
            SettingsPresets.resetAll();

         if (item == printMarkerItem)
         {
            // Prints a blank line, a separator line carrying the next value from
            // Counters.nextCounter(), and another blank line. This gives a numbered marker in the
            // console output for telling log sections apart.
            System.out.println();
            System.out.println("=============================== Marker "+Counters.nextCounter());
            System.out.println();
         }
   }

   private void openViewWindow(int seat)
   {
      // Creates a ValuesFrame for players[seat] from SEAT_NAMES_COMPASS[seat] and
      // gameView.getSeatValues(seat), or restores and raises the existing one. seat must be a
      // valid index into both arrays.
      if (BridgeGameMain.players[seat] == null)
      {
         BridgeGameMain.players[seat] =
            new ValuesFrame
               (SEAT_NAMES_COMPASS[seat], BridgeGameMain.gameView.getSeatValues(seat) );
      }
      else
      {
         BridgeGameMain.players[seat].setExtendedState(BridgeGameMain.players[seat].getExtendedState() & 0);
         BridgeGameMain.players[seat].toFront();
      }
   }
}
