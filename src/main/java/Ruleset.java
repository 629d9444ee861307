/*
 * Holds one editable set of card-game rules: ordered groups, one selector per group, plain
 * assessments and counters, plus conventions, variants, counter views and several name lists, and
 * keeps them consistent as items are added, moved, renamed and removed. The main constructor
 * splits a mixed assessment list into selectors, assessments and counters, then lines the
 * selectors up with the groups by index. insertGroup, moveGroup, removeGroup, numberGroups and the
 * HTML numbering all rely on that pairing. Edits that call markChanged set the dirty flag and drop
 * the cached name lists, which the getters rebuild on their next call. applyRuleTo picks a group
 * by testing group names against a player and stores it in selected for forwardRule, and the write
 * methods serialize to a RandomAccessFile, returning the first IOException as text or null on
 * success.
 */
import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

/**
 * Implements several constant interfaces, so constants such as TEMP_SUIT_LABELS and EMPTY_STRINGS
 * are used here without qualification.
 */
public class Ruleset implements BridgeConstants2, BridgeBidConstants, LayoutConstants, DebugMenuConstants {
  private String name;
  private String fileName;
  private String description;
  private String remarks;
  private String comment;
  /**
   * 1 means bidding rules and 2 means playing rules; the text helpers treat any value other than 1
   * as playing, while writeRuleset writes booleans and attributes only for 2.
   */
  private int mode;
  public String primaryLabel;
  public String secondaryLabel;
  public String counterLabel;
  /**
   * Ordered rule groups; the group at index i is paired with the selector at index i, and every
   * insert, move and remove keeps both lists in step.
   */
  private Vector<RuleGroup> groups;
  /**
   * One assessment per group, in group order, built by reorderSelectors; a group with no
   * assessment of its own name gets a placeholder whose negated text is "do not use" plus the
   * name.
   */
  private Vector<Assessment> selectors;
  /**
   * Assessments that are neither counters nor named after a group, as sorted out by
   * splitAssessments.
   */
  private Vector<Assessment> assessments;
  /**
   * Counters taken from the mixed list by isCounter; counter views refer to them by their unset
   * text.
   */
  private Vector<MacroCounter> counters;
  public Vector<Configuration> conventions;
  public Vector<String> conventionNames;
  public Vector<ChoiceSelection> variants;
  public Vector<CounterView> counterViews;
  /**
   * Maps an uppercase name to its original spelling; addDefaultPrefSuits adds an entry for each
   * default suit label.
   */
  public Hashtable<String, String> upperNameIndex;
  public Vector<String> preferredSuits;
  public Vector<String> booleanNames;
  public Vector<String> attributeNames;
  /**
   * Item chosen for rule evaluation: set by applyRuleTo or setSelected, read by forwardRule, and
   * left null when no group matched.
   */
  private ExpressionNode selected;
  /**
   * Dirty flag: set by markChanged, cleared by clearChanged and by the constructors.
   */
  private boolean changed;
  /**
   * Window handles stay null while the window is closed; refreshWindows and setWindowCursor skip
   * every null one.
   */
  public EditSessionFrame parentWindow;
  public EditSessionFrame editor;
  public EditSessionFrame groupList;
  public EditSessionFrame assessmentList;
  public EditSessionFrame counterList;
  public EditSessionFrame conventionList;
  public EditSessionFrame sectionView;
  public EditSessionFrame summaryView;
  /**
   * Never changed in place: each setter below builds a new BidDescriber, carrying over the values
   * it does not change.
   */
  public BidDescriber options;
  public Vector<String> customNames;
  public ChoiceSelection defaultVariant;
  /**
   * Lazily built name lists; each getter fills its list on first use and markChanged resets all
   * five to null.
   */
  private Vector<String> cachedNames;
  private Vector<String> cachedUpperNames;
  private Vector<String> cachedCounterNames;
  private Vector<String> cachedUpperCounterNames;
  private Vector<String> sortedCounterNames;
  public boolean checked;
  public Vector<ConstraintToken> observers;
  public EditSessionFrame activeView;
  /**
   * Assessments whose names match BridgeGameMain.optionNames, in that list's order, filled by
   * linkGlobalAssessments.
   */
  public Vector<Assessment> globalAssessments;

  /**
   * Builds an empty ruleset with fixed placeholder labels and fresh empty collections, delegating
   * to the full constructor with the first two options off and the third on.
   */
  public Ruleset(String name2, String fileName2, String description2, String remarks2, String comment2, int mode2) {
    this(name2, fileName2, description2, remarks2, comment2, mode2, // Strings
        "this ruleset is not configurable", "this ruleset is not configurable",
        "No counter views defined", // Strings
        new Vector<RuleGroup>(), new Vector<Assessment>(), new Vector<Configuration>(), // Vectors
        new Vector<String>(), new Vector<ChoiceSelection>(), new Vector<CounterView>(), new Hashtable<String, String>(), new Vector<String>(), new Vector<String>(),
        new Vector<String>(), // Vectors
        false, false, true);
    // The delegated constructor clears changed, so it is set again afterwards to make a newly
    // created ruleset read as modified.
    changed = true;
  }

  /**
   * Takes the given collections as they are, without copying; assessments2 may mix selectors,
   * plain assessments and counters, which are separated here before the selectors are aligned with
   * the groups.
   */
  public Ruleset(String name2, String fileName2, String description2, String remarks2, String comment2, int mode2, String primaryLabel2,
      String secondaryLabel2, String counterLabel2, Vector<RuleGroup> groups2, Vector<Assessment> assessments2, Vector<Configuration> conventions2,
      Vector<String> conventionNames2, Vector<ChoiceSelection> variants2, Vector<CounterView> counterViews2, Hashtable<String, String> upperNameIndex2,
      Vector<String> preferredSuits2, Vector<String> booleanNames2, Vector<String> attributeNames2, boolean first, boolean second, boolean third) {
    name = name2;
    fileName = fileName2;
    description = description2;
    remarks = remarks2;
    comment = comment2;
    mode = mode2;
    primaryLabel = primaryLabel2;
    secondaryLabel = secondaryLabel2;
    counterLabel = counterLabel2;
    groups = groups2;
    conventions = conventions2;
    conventionNames = conventionNames2;
    variants = variants2;
    counterViews = counterViews2;
    upperNameIndex = upperNameIndex2;
    preferredSuits = preferredSuits2;
    booleanNames = booleanNames2;
    attributeNames = attributeNames2;
    // Groups must be in place before splitAssessments, because an assessment counts as a selector
    // only when isGroupName finds a group with its name.
    attachGroups(groups); // sets back pointers
    // Scope is set on the whole mixed list before it is split, so selectors, assessments and
    // counters all point back to this ruleset.
    attachAssessments(assessments2); // sets back pointers
    splitAssessments(assessments2);
    // Must follow splitAssessments: it rebuilds selectors in group order, adds a placeholder for a
    // group without a selector and drops selectors that match no group.
    reorderSelectors();
    selected = null;
    changed = false;
    parentWindow = null;
    editor = null;
    groupList = null;
    assessmentList = null;
    counterList = null;
    conventionList = null;
    sectionView = null;
    summaryView = null;
    options = new BidDescriber(first, second, third);
    customNames = new Vector<String>();
    defaultVariant = null;
    // cached data
    cachedNames = null;
    cachedUpperNames = null;
    cachedCounterNames = null;
    cachedUpperCounterNames = null;
    sortedCounterNames = null;
    // Has to run after upperNameIndex and preferredSuits are assigned, since it writes into both.
    addDefaultPrefSuits(); // in case prefSuits array empty
    checked = false;
    observers = new Vector<ConstraintToken>();
    activeView = null;
    globalAssessments = new Vector<Assessment>();
    // Runs last so findGlobalAssessment searches the final, split assessment list.
    linkGlobalAssessments();
  }

  /**
   * Builds a ruleset from name lists: the first four vectors become, in order, the cached
   * assessment names, uppercase assessment names, counter names and uppercase counter names, so
   * those getters return them as given until markChanged. The item lists start empty, and fields
   * not assigned here keep their default null.
   */
  public Ruleset(Vector<String> conventionNames2, Vector<String> variantNames, Vector<String> attributeNames2, Vector<String> booleanNames2,
      Vector<String> upperVariants, Vector<ChoiceSelection> fullVariants, Hashtable<String, String> upperNameIndex2, Vector<String> preferredSuitList, Vector<String> booleanNameList,
      Vector<String> attributeNameList) {
    cachedNames = conventionNames2;
    cachedUpperNames = variantNames;
    cachedCounterNames = attributeNames2;
    cachedUpperCounterNames = booleanNames2;
    conventionNames = upperVariants;
    variants = fullVariants;
    upperNameIndex = upperNameIndex2;
    preferredSuits = preferredSuitList;
    booleanNames = booleanNameList;
    attributeNames = attributeNameList;
    sortedCounterNames = null;
    counters = new Vector<MacroCounter>();
    selectors = new Vector<Assessment>();
    assessments = new Vector<Assessment>();
    selected = null;
    changed = false;
    parentWindow = null;
    editor = null;
    groupList = null;
    assessmentList = null;
    counterList = null;
    conventionList = null;
    sectionView = null;
    summaryView = null;
    options = new BidDescriber(true, true, true);
    checked = false;
    observers = new Vector<ConstraintToken>();
    activeView = null;
    globalAssessments = new Vector<Assessment>();
    // assessments was emptied just above, so no option name can match and globalAssessments stays
    // empty.
    linkGlobalAssessments();
  }

  /**
   * Fills the preferred-suit list with TEMP_SUIT_LABELS only when it is empty, recording each
   * label under its uppercase form in upperNameIndex. writePrefSuits leaves these labels out when
   * saving, so they are supplied again on every construction.
   */
  private void addDefaultPrefSuits() {
    if (preferredSuits.size() == 0) {
      for (int i = 0; i < TEMP_SUIT_LABELS.length; i++) {
        upperNameIndex.put(TEMP_SUIT_LABELS[i].toUpperCase(), TEMP_SUIT_LABELS[i]);
        preferredSuits.addElement(TEMP_SUIT_LABELS[i]);
      }
    }
  }

  /**
   * For each option name, adds the first assessment that findGlobalAssessment matches with
   * isPrefix; names with no match are skipped, so the result can be shorter than the option list.
   */
  private void linkGlobalAssessments() {
    for (int i = 0; i < BridgeGameMain.optionNames.size(); i++) {
      Assessment a = findGlobalAssessment(BridgeGameMain.optionNames.elementAt(i));
      if (a != null) {
        globalAssessments.addElement(a);
      }
    }
  }

  @Override
  public String toString() {
    // A ruleset named Standard in file std.txt prints as "Standard (std.txt)".
    return name + " (" + fileName + ")";
  }

  public String getName() {
    return name;
  }

  public void setName(String newName) {
    name = newName;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String s) {
    fileName = s;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String s) {
    description = s;
  }

  public String getRemarks() {
    return remarks;
  }

  public void setRemarks(String s) {
    remarks = s;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String s) {
    comment = s;
  }

  public String getPrimaryLabel() {
    return primaryLabel;
  }

  public String getSecondaryLabel() {
    return secondaryLabel;
  }

  /**
   * Besides storing the label, pushes it to seats 0 and 2 of the game view and to the bidding
   * view's north-south setting, so BridgeGameMain.gameView and biddingView must exist when this is
   * called.
   */
  public void setPrimaryLabel(String text) {
    primaryLabel = text;
    BridgeGameMain.gameView.getSeatByIndex(0).setSystemName(text);
    BridgeGameMain.gameView.getSeatByIndex(2).setSystemName(text);
    BridgeGameMain.biddingView.setNsConfig(text);
  }

  /**
   * Counterpart of setPrimaryLabel for seats 1 and 3 and the bidding view's east-west setting.
   */
  public void setSecondaryLabel(String text) {
    secondaryLabel = text;
    BridgeGameMain.gameView.getSeatByIndex(1).setSystemName(text);
    BridgeGameMain.gameView.getSeatByIndex(3).setSystemName(text);
    BridgeGameMain.biddingView.setEwConfig(text);
  }

  /**
   * Applies one flag to every group, selector, assessment and counter in two passes, first
   * formatPurpose or applyNegation, then setExpanded. It then rebuilds options with the flag as
   * the first option, keeping the other two.
   */
  public void setAllFlags(boolean flag) {
    Assessment s;
    for (int i = 0; i < groups.size(); i++) {
      groups.elementAt(i).formatPurpose(flag);
    }
    for (int i = 0; i < selectors.size(); i++) {
      s = selectors.elementAt(i);
      s.applyNegation(flag);
    }
    for (int i = 0; i < assessments.size(); i++) {
      s = assessments.elementAt(i);
      s.applyNegation(flag);
    }
    for (int i = 0; i < counters.size(); i++) {
      s = counters.elementAt(i);
      s.applyNegation(flag);
    }
    for (int i = 0; i < groups.size(); i++) {
      groups.elementAt(i).setExpanded(flag);
    }
    for (int i = 0; i < selectors.size(); i++) {
      selectors.elementAt(i).setExpanded(flag);
    }
    for (int i = 0; i < assessments.size(); i++) {
      assessments.elementAt(i).setExpanded(flag);
    }
    for (int i = 0; i < counters.size(); i++) {
      counters.elementAt(i).setExpanded(flag);
    }
    options = new BidDescriber(flag, options.vulnerable, options.doubled);
  }

  /**
   * The three option setters each pass the other two current values through unchanged.
   */
  public void setFirstOption(boolean newFlag) {
    options = new BidDescriber(newFlag, options.vulnerable, options.doubled);
  }

  public void setSecondOption(boolean newFlag) {
    options = new BidDescriber(options.firstWords, newFlag, options.doubled);
  }

  public void setThirdOption(boolean newFlag) {
    options = new BidDescriber(options.firstWords, options.vulnerable, newFlag);
  }

  /**
   * True as soon as one group reports isPackagePrefix; writeHtml and buildHtmlIndex use this to
   * switch to numbered-list markup.
   */
  public boolean hasNumberedGroups() {
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).isPackagePrefix()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Numbers only the package-prefix groups, counting from 1 in list order, and gives the selector
   * at the same index the same label, which depends on selectors staying parallel to groups. For
   * groups x (package), y and z (package), x and its selector get "1." and z and its selector get
   * "2."; y is skipped and uses no number.
   */
  public void numberGroups() {
    RuleGroup group;
    Assessment highlight;
    int count = 0;
    String number;
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).isPackagePrefix()) {
        group = groups.elementAt(i);
        highlight = selectors.elementAt(i);
        ++count;
        number = Integer.toString(count) + ".";
        group.appendPurpose(number);
        highlight.prefixName(number);
      }
    }
    // The labels changed names, so the cached name lists must be dropped.
    markChanged();
  }

  public boolean hasNumberedAssessments() {
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).isPackagePrefix()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Same scheme for assessments: only package-prefix items receive "1.", "2." and so on, counted
   * in list order.
   */
  public void numberAssessments() {
    Assessment a;
    int count = 0;
    String name, number;
    for (int i = 0; i < assessments.size(); i++) {
      a = assessments.elementAt(i);
      if (a.isPackagePrefix()) {
        ++count;
        name = a.getName();
        number = Integer.toString(count) + ".";
        a.prefixName(number);
        name = a.getName();
      }
    }
    markChanged();
  }

  public boolean hasNumberedCounters() {
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).isPackagePrefix()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Numbers package-prefix counters like numberAssessments, but counter views store counters by
   * name, so whenever prefixName really changes a name the new name is pushed into every view.
   */
  public void numberCounters() {
    Assessment a;
    int i, count = 0;
    String oldName, newName, number;
    for (i = 0; i < counters.size(); i++) {
      a = counters.elementAt(i);
      if (a.isPackagePrefix()) {
        ++count;
        oldName = a.getName();
        number = Integer.toString(count) + ".";
        a.prefixName(number);
        newName = a.getName();
        // prefixName can leave a name unchanged, in which case the views need no update.
        if (!oldName.equals(newName)) {
          // rename the counter in every counter view
          for (int j = 0; j < counterViews.size(); j++) {
            counterViews.elementAt(j).replaceSelection(a, oldName, newName);
          }
        }
      }
    }
    markChanged();
  }

  /**
   * Returns the shared empty array, so there are no default choices.
   */
  public String[] getDefaultChoices() {
    return EMPTY_STRINGS;
  }

  /**
   * Returns fileName with each File.separator doubled and leaves the field as it is;
   * buildHtmlIndex puts the result inside a JavaScript string literal, where a doubled backslash
   * reads as one.
   */
  public String normalizeFileSeparators() {
    // doubles each file separator in the file name
    String name = fileName;
    int index;
    int startAt = 0;
    // startAt moves past both the original separator and the copy just inserted, so each separator
    // is doubled once. For "a/b" with "/" as separator: index 1 is neither first nor last, name
    // becomes "a//b", startAt becomes 3 and the next search finds none.
    while ((index = name.indexOf(File.separator, startAt)) != -1) { // look for next file separator character
      // The first and last positions are handled on their own, but splitting at index would give
      // the same string in both cases.
      if (index == 0) { // separator at beginning
        name = File.separator + name; // add another separator in front
      }
      else if (index == name.length() - 1) { // separator at end
        name = name + File.separator; // add another separator at end
      }
      else {
        name = name.substring(0, index) + File.separator + name.substring(index);
      }
      startAt = index + 2;
    }
    return name;
  }

  public boolean isBidding() {
    return mode == 1;
  }

  public boolean isPlaying() {
    return mode == 2;
  }

  public int getMode() {
    return mode;
  }

  /**
   * Only mode 1 gives the bidding words; every other mode, 0 included, falls through to the
   * playing words, and getActionGerund follows the same rule.
   */
  public String getActionWord() {
    if (mode == 1) {
      return "bid";
    }
    return "play";
  }

  public String getActionGerund() {
    if (mode == 1) {
      return "bidding";
    }
    return "playing";
  }

  public void setSelected(ExpressionNode item) {
    selected = item;
  }

  public ExpressionNode getSelected() {
    return selected;
  }

  /**
   * Index of selected within groups, or -1 when selected is null or is a selector, assessment or
   * counter.
   */
  public int indexOfSelected() {
    return groups.indexOf(selected);
  }

  /**
   * Returns an empty string rather than null when there are no groups.
   */
  public String getFirstGroupName() {
    if (groups.size() == 0) {
      return "";
    }
    return groups.elementAt(0).getPurpose();
  }

  /**
   * Returns null, not an empty array, when there are no groups; findMatchingGroupName checks for
   * that.
   */
  public String[] getGroupNames() {
    if (groups.size() == 0) {
      return null;
    }
    String[] names = new String[groups.size()];
    for (int i = 0; i < groups.size(); i++) {
      names[i] = groups.elementAt(i).getPurpose();
    }
    return names;
  }

  public int indexOfGroup(RuleGroup group) {
    return groups.indexOf(group);
  }

  /**
   * 1-based position; a group that is not in the list gives 0.
   */
  public int groupNumber(RuleGroup group) {
    return groups.indexOf(group) + 1;
  }

  /**
   * Gives each item one place in a single numbering that runs through groups, then selectors, then
   * assessments, starting at 1. With 3 groups and 3 selectors, selector index 1 gets 3 + 1 + 1 = 5
   * and assessment index 2 gets 3 + 3 + 2 + 1 = 9. An item in neither list gets groups plus
   * selectors, because indexOf returns -1.
   */
  public int itemNumber(Assessment assess) {
    int index = selectors.indexOf(assess);
    if (index > -1) {
      return groups.size() + index + 1;
    }
    index = assessments.indexOf(assess);
    return groups.size() + selectors.size() + index + 1;
  }

  /**
   * Continues the numbering after the assessments: with 2 groups, 2 selectors and 4 assessments,
   * counter index 0 is number 9.
   */
  public int counterNumber(ExpressionNode item) {
    int index = counters.indexOf(item);
    return groups.size() + selectors.size() + assessments.size() + index + 1;
  }

  /**
   * Appends the group with a placeholder selector; unlike insertAssessment, neither this nor
   * insertGroup calls markChanged.
   */
  public boolean addGroup(RuleGroup group) {
    return insertGroup(group, null, null, null);
  }

  /**
   * Adds a group and its selector at the same index so the two lists stay parallel. Returns false
   * and changes nothing when a group with that name exists, or when the group comes from a
   * different ruleset and collectTerms, run against this one, returns any names. A null selector
   * is replaced by a placeholder whose negated text is "do not use" plus the group name.
   */
  public boolean insertGroup(RuleGroup newGroup, Assessment newSelector, ExpressionNode after, Ruleset other) {
    // if after is null add to end otherwise after specified item
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).isPrefix(newGroup.getPurpose())) {
        return false;
      }
    }
    if (other != null && this != other) {
      Vector<String> requiredNames = newGroup.collectTerms(this);
      Vector<String> selectorNames;
      if (newSelector != null) {
        selectorNames = newSelector.collectTerms(this);
        // Names the selector needs are merged into the group's list without duplicates, so the
        // error message lists each one once.
        for (int j = 0; j < selectorNames.size(); j++) {
          if (!requiredNames.contains(selectorNames.elementAt(j))) {
            requiredNames.addElement(selectorNames.elementAt(j));
          }
        }
      }
      if (requiredNames.size() > 0) {
        reportUsageConflict(newGroup.getUnsetText(), requiredNames);
        return false;
      }
    }
    String name = newGroup.getPurpose();
    if (newSelector == null) {
      newSelector = new Assessment(name, "do not use " + name, 0);
    }
    boolean inserted = false;
    if (after != null) {
      // When after is not one of the groups, for example a selector or an assessment, nothing
      // matches and the pair is appended below.
      for (int i = 0; i < groups.size() && !inserted; i++) { // see if it's after some group
        if (after == groups.elementAt(i)) {
          groups.insertElementAt(newGroup, i + 1);
          // Each inserted object gets this ruleset as scope, the same back pointer attachGroups
          // and attachAssessments set at construction.
          newGroup.scope = this;
          selectors.insertElementAt(newSelector, i + 1);
          newSelector.scope = this;
          inserted = true;
        }
      }
    }
    if (!inserted) { // add to end anyway
      groups.addElement(newGroup);
      newGroup.scope = this;
      selectors.addElement(newSelector);
      newSelector.scope = this;
    }
    return true;
  }

  /**
   * Dispatches by type; anything that is neither a group nor a counter is cast to Assessment, and
   * toPlace must be of the same kind as moving.
   */
  public void moveItem(ExpressionNode moving, ExpressionNode toPlace, boolean atBottom) {
    if (moving instanceof RuleGroup) {
      moveGroup((RuleGroup) moving, (RuleGroup) toPlace, atBottom);
    }
    else if (moving instanceof MacroCounter) {
      moveCounter((MacroCounter) moving, (MacroCounter) toPlace, atBottom);
    }
    else {
      moveAssessment((Assessment) moving, (Assessment) toPlace, atBottom);
    }
  }

  /**
   * Moves a group and its selector as a pair. The selector is looked up by the group's old index
   * before removal, and toPlace's index is looked up after removal, so both lists get the same
   * insertion point. With groups [a, b, c], moving a below c removes a to give [b, c], finds c at
   * 1 and inserts at 2, giving [b, c, a]; the selectors follow the same steps.
   */
  public void moveGroup(RuleGroup moving, RuleGroup toPlace, boolean atBottom) {
    Assessment highlight;
    int where;
    if (moving == toPlace) {
      return;
    }
    where = groups.indexOf(moving);
    highlight = selectors.elementAt(where);
    groups.remove(moving);
    selectors.remove(highlight);
    where = groups.indexOf(toPlace);
    if (atBottom) {
      groups.insertElementAt(moving, where + 1);
      selectors.insertElementAt(highlight, where + 1);
    }
    else {
      groups.insertElementAt(moving, where);
      selectors.insertElementAt(highlight, where);
    }
  }

  /**
   * toPlace must be in the list; its index is taken after moving has been removed, so atBottom
   * puts moving just below it and otherwise just above. With [a, b, c], moving a below c gives [b,
   * c, a].
   */
  public void moveAssessment(Assessment moving, Assessment toPlace, boolean atBottom) {
    int where;
    if (moving == toPlace) {
      return;
    }
    assessments.remove(moving);
    where = assessments.indexOf(toPlace);
    if (atBottom) {
      assessments.add(where + 1, moving);
    }
    else {
      assessments.add(where, moving);
    }
  }

  public void moveCounter(MacroCounter moving, MacroCounter toPlace, boolean atBottom) {
    int where;
    if (moving == toPlace) {
      return;
    }
    counters.remove(moving);
    where = counters.indexOf(toPlace);
    if (atBottom) {
      counters.add(where + 1, moving);
    }
    else {
      counters.add(where, moving);
    }
  }

  /**
   * Groups are renamed through their purpose and paired selector; every other item, counters
   * included, goes through renameAssessment.
   */
  public void renameItem(ExpressionNode toChange, String newName) {
    if (toChange instanceof RuleGroup) {
      renameGroup((RuleGroup) toChange, newName);
    }
    else {
      renameAssessment((Assessment) toChange, newName);
    }
  }

  /**
   * Renames the group and rewrites both names of the selector at its index, the negated one being
   * "do not use" plus the new name; references to the group elsewhere are not rewritten here.
   */
  public void renameGroup(RuleGroup toChange, String newName) {
    Assessment highlight;
    int index = groups.indexOf(toChange);
    highlight = selectors.elementAt(index);
    toChange.setPurpose(newName);
    highlight.setNames(newName, "do not use " + newName);
  }

  /**
   * Counters use the same text for both names, while other assessments get a negated form from
   * NegationRewriter; if that gives null the rename stops before anything is touched. References
   * are then rewritten in every group, selector, assessment, counter and counter view, and in the
   * group, sub-group and rule held by BridgeGameMain.optionsStore.
   */
  public void renameAssessment(Assessment toChange, String newName) {
    String newReverse;
    if (toChange.isCounter()) {
      newReverse = newName;
    }
    else {
      newReverse = NegationRewriter.negate(newName);
    }
    if (newReverse == null) {
      return;
    }
    for (int i = 0; i < groups.size(); i++) {
      groups.elementAt(i).renameItems(toChange, toChange.getName(), newName);
    }
    for (int i = 0; i < selectors.size(); i++) {
      selectors.elementAt(i).renameItems(toChange, toChange.getName(), newName);
    }
    for (int i = 0; i < assessments.size(); i++) {
      assessments.elementAt(i).renameItems(toChange, toChange.getName(), newName);
    }
    for (int i = 0; i < counters.size(); i++) {
      counters.elementAt(i).renameItems(toChange, toChange.getName(), newName);
    }
    for (int i = 0; i < counterViews.size(); i++) {
      counterViews.elementAt(i).replaceSelection(toChange, toChange.getName(), newName);
    }
    if (BridgeGameMain.optionsStore.group != null) {
      BridgeGameMain.optionsStore.group.renameItems(toChange, toChange.getName(), newName);
    }
    if (BridgeGameMain.optionsStore.subGroup != null) {
      BridgeGameMain.optionsStore.subGroup.renameItems(toChange, toChange.getName(), newName);
    }
    // The rule is only rewritten when it is a ContainerNode, since renameItems is called on that
    // type.
    if (BridgeGameMain.optionsStore.rule != null && BridgeGameMain.optionsStore.rule instanceof ContainerNode) {
      ((ContainerNode) BridgeGameMain.optionsStore.rule).renameItems(toChange, toChange.getName(), newName);
    }
    // Must come last: each renameItems call above reads the old name from toChange.getName(),
    // which would already be the new name if this ran first.
    toChange.setNames(newName, newReverse);
  }

  /**
   * Deletes only when collectUsages finds no reference; otherwise the list is left alone, false is
   * returned and, if the ruleset has a window, a dialog gives the count, such as "used in 3
   * places". exactOnly is false here because collectUsages uses true to mean a counter.
   */
  public boolean removeAssessment(Assessment toRemove) {
    Vector<NamedRef> usages = collectUsages(toRemove, toRemove.getUnsetText(), false);
    if (usages.size() == 0) {
      assessments.remove(toRemove);
      markChanged();
      return true;
    }
    if (parentWindow != null) {
      String message;
      if (usages.size() == 1) {
        message = "You can not delete " + toRemove.getUnsetText() + ", it is being used in 1 place";
      }
      else {
        message = "You can not delete " + toRemove.getUnsetText() + ", it is being used in " + usages.size() + " places";
      }
      DialogLauncher2.show(parentWindow, "Error", message, true);
    }
    return false;
  }

  /**
   * Dispatches by type; anything that is neither a group nor a counter is cast to Assessment.
   */
  public boolean removeItem(ExpressionNode toRemove) {
    if (toRemove instanceof RuleGroup) {
      return removeGroup((RuleGroup) toRemove);
    }
    if (toRemove instanceof MacroCounter) {
      return removeCounter((MacroCounter) toRemove);
    }
    return removeAssessment((Assessment) toRemove);
  }

  /**
   * Never refuses: a group that is already absent counts as removed, and otherwise the group and
   * the selector at its index are removed together. References to the group are not checked.
   */
  public boolean removeGroup(RuleGroup toRemove) {
    int index = groups.indexOf(toRemove);
    if (index == -1) {
      return true; // already removed
    }
    Assessment related = selectors.elementAt(index);
    groups.remove(toRemove);
    selectors.remove(related);
    markChanged();
    return true;
  }

  /**
   * Like removeAssessment, but passes exactOnly true so collectUsages also looks for other
   * counters that contain this one.
   */
  public boolean removeCounter(MacroCounter toRemove) {
    Vector<NamedRef> usages = collectUsages(toRemove, toRemove.getUnsetText(), true);
    if (usages.size() == 0) {
      counters.remove(toRemove);
      markChanged();
      return true;
    }
    if (parentWindow != null) {
      String message;
      if (usages.size() == 1) {
        message = "You can not delete " + toRemove.getUnsetText() + ", it is being used in 1 place";
      }
      else {
        message = "You can not delete " + toRemove.getUnsetText() + ", it is being used in " + usages.size() + " places";
      }
      DialogLauncher2.show(parentWindow, "Error", message, true);
    }
    return false;
  }

  public boolean addAssessment(Assessment toAdd) {
    return insertAssessment(toAdd, null, null);
  }

  /**
   * Refuses a name already used by an assessment, or an item from another ruleset for which
   * collectTerms returns required names; on success it clears the caches and sets the item's
   * scope.
   */
  public boolean insertAssessment(Assessment toAdd, ExpressionNode after, Ruleset other) {
    // if after is null add to end, otherwise after the given item or at the front if it is not found
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).isPrefix(toAdd.getName())) {
        return false;
      }
    }
    if (other != null && this != other) {
      Vector<String> requiredNames = toAdd.collectTerms(this);
      if (requiredNames.size() > 0) {
        reportUsageConflict(toAdd.getName(), requiredNames);
        return false;
      }
    }
    boolean inserted = false;
    if (after != null) {
      for (int i = 0; i < assessments.size() && !inserted; i++) { // see if it's after some assessment
        if (after == assessments.elementAt(i)) {
          assessments.insertElementAt(toAdd, i + 1);
          inserted = true;
        }
      }
    }
    if (!inserted) {
      if (after == null) {
        assessments.addElement(toAdd);
      }
      else {
        assessments.insertElementAt(toAdd, 0);
      }
    }
    markChanged();
    toAdd.scope = this;
    return true;
  }

  /**
   * Unlike moveAssessment this marks the ruleset changed. If toPlace is not found, indexOf gives
   * -1 and moving goes to the front.
   */
  public void moveAssessmentAfter(Assessment moving, Assessment toPlace) {
    assessments.remove(moving);
    int where = assessments.indexOf(toPlace);
    assessments.add(where + 1, moving);
    markChanged();
  }

  /**
   * Removes without the usage check that removeAssessment makes, then clears the caches.
   */
  public void detachAssessment(ExpressionNode toDelete) {
    assessments.remove(toDelete);
    markChanged();
  }

  public boolean addCounter(MacroCounter toAdd) {
    return insertCounter(toAdd, null, null);
  }

  /**
   * Mirrors insertAssessment for counters: same duplicate-name refusal, dependency check,
   * placement rule and cache clearing.
   */
  public boolean insertCounter(MacroCounter toAdd, ExpressionNode after, Ruleset other) {
    // if after is null add to end, otherwise after the given item or at the front if it is not found
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).isPrefix(toAdd.getName())) {
        return false;
      }
    }
    if (other != null && this != other) {
      Vector<String> requiredNames = toAdd.collectTerms(this);
      if (requiredNames.size() > 0) {
        reportUsageConflict(toAdd.getName(), requiredNames);
        return false;
      }
    }
    boolean inserted = false;
    if (after != null) {
      for (int i = 0; i < counters.size() && !inserted; i++) { // see if it's after some counter
        if (after == counters.elementAt(i)) {
          counters.insertElementAt(toAdd, i + 1);
          inserted = true;
        }
      }
    }
    if (!inserted) {
      if (after == null) {
        counters.addElement(toAdd);
      }
      else {
        counters.insertElementAt(toAdd, 0);
      }
    }
    markChanged();
    toAdd.scope = this;
    return true;
  }

  /**
   * Same as moveAssessmentAfter for counters, including front placement when toPlace is missing.
   */
  public void moveCounterAfter(MacroCounter moving, MacroCounter toPlace) {
    counters.remove(moving);
    int where = counters.indexOf(toPlace);
    counters.add(where + 1, moving);
    markChanged();
  }

  public void detachCounter(ExpressionNode toDelete) {
    counters.remove(toDelete);
    markChanged();
  }

  /**
   * Ignores a name that is already listed, so each custom name appears once.
   */
  public void addCustomName(String name) {
    if (!customNames.contains(name)) {
      customNames.addElement(name);
    }
  }

  /**
   * Builds one dialog message that lists the required names by kind, each name's first letter
   * telling its kind: "A" for assessments, "C" for counters and "S" for conventions. Names
   * starting with any other letter are neither counted nor shown. Each quoted entry is the name
   * passed through TextUtils.getWordsFrom with 2.
   */
  private void reportUsageConflict(String macroName, Vector<String> names) {
    String message = "You can not add \"" + macroName + "\", ";
    // The three counts only decide which kind headings appear; the loops below list the names
    // themselves.
    int assess = 0, count = 0, conventionCount = 0;
    for (int i = 0; i < names.size(); i++) {
      if (names.elementAt(i).startsWith("A")) {
        ++assess;
      }
      else if (names.elementAt(i).startsWith("C")) {
        ++count;
      }
      else if (names.elementAt(i).startsWith("S")) {
        ++conventionCount;
      }
    }
    if (assess > 0) {
      message += "it requires these assessments:";
      for (int i = 0; i < names.size(); i++) {
        if (names.elementAt(i).startsWith("A")) {
          message += " \"" + TextUtils.getWordsFrom(names.elementAt(i), 2) + "\"";
        }
      }
    }
    if (count > 0) {
      message += "it requires these counters:";
      for (int i = 0; i < names.size(); i++) {
        if (names.elementAt(i).startsWith("C")) {
          message += " \"" + TextUtils.getWordsFrom(names.elementAt(i), 2) + "\"";
        }
      }
    }
    if (conventionCount > 0) {
      message += "it requires these conventions:";
      for (int i = 0; i < names.size(); i++) {
        if (names.elementAt(i).startsWith("S")) {
          message += " \"" + TextUtils.getWordsFrom(names.elementAt(i), 2) + "\"";
        }
      }
    }
    DialogLauncher2.show(parentWindow, "Error", message, true);
  }

  /**
   * Public entry to collectUsages, with the same meaning for exactOnly.
   */
  public Vector<NamedRef> findUsages(Assessment oldRef, String dispName, boolean exactOnly) {
    return collectUsages(oldRef, dispName, exactOnly);
  }

  /**
   * Returns one NamedRef per referencing item, tagged "M " for groups, "S " for selectors, "A "
   * for assessments, "V " for counter views and "C " for counters. exactOnly is both the matching
   * mode for containsNameMatch and the sign that oldRef is a counter, so a true value requires
   * oldRef to be a MacroCounter for the cast below.
   */
  private Vector<NamedRef> collectUsages(Assessment oldRef, String oldName, boolean exactOnly) {
    // collects every reference to the name
    Vector<NamedRef> matches = new Vector<NamedRef>();
    ExpressionNode item;
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.containsNameMatch(oldName, exactOnly)) {
        matches.addElement(new NamedRef("M ", item.getUnsetText(), item));
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      item = selectors.elementAt(i);
      if (item.containsNameMatch(oldName, exactOnly)) {
        matches.addElement(new NamedRef("S ", item.getUnsetText(), item));
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      item = assessments.elementAt(i);
      if (item.containsNameMatch(oldName, exactOnly)) {
        matches.addElement(new NamedRef("A ", item.getUnsetText(), item));
      }
    }
    for (int i = 0; i < counterViews.size(); i++) {
      if (counterViews.elementAt(i).contains(oldName)) {
        // Counter-view hits carry only the tag, with no text or item, so they add to the count
        // shown by removeAssessment but cannot be opened.
        matches.addElement(new NamedRef("V ", null, null));
      }
    }
    if (exactOnly) { // the reference is a counter
      Vector<ExpressionNode> occurs = findCountersContaining((MacroCounter) oldRef, oldName, exactOnly);
      for (int i = 0; i < occurs.size(); i++) {
        item = (occurs.elementAt(i));
        matches.addElement(new NamedRef("C ", item.getUnsetText(), item));
      }
    }
    return matches;
  }

  /**
   * Collects every group whose containsNameMatch accepts the name, in group order.
   */
  public Vector<ExpressionNode> findGroups(String name, boolean exactOnly) {
    Vector<ExpressionNode> occurs = new Vector<ExpressionNode>();
    ExpressionNode item;
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.containsNameMatch(name, exactOnly)) {
        occurs.addElement(item);
      }
    }
    return occurs;
  }

  /**
   * Same scan as findGroups but with hasItemNamedDeep as the test and no exactness flag.
   */
  public Vector<ExpressionNode> findGroupsMatching(String name) {
    Vector<ExpressionNode> occurs = new Vector<ExpressionNode>();
    ExpressionNode item;
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.hasItemNamedDeep(name)) {
        occurs.addElement(item);
      }
    }
    return occurs;
  }

  /**
   * Selector version of findGroups, tested with containsNameMatch.
   */
  public Vector<ExpressionNode> findSelectorsMatching(String name, boolean exactOnly) {
    Vector<ExpressionNode> occurs = new Vector<ExpressionNode>();
    ExpressionNode op;
    for (int i = 0; i < selectors.size(); i++) {
      op = selectors.elementAt(i);
      if (op.containsNameMatch(name, exactOnly)) {
        occurs.addElement(op);
      }
    }
    return occurs;
  }

  /**
   * Assessment version of findGroups, tested with containsNameMatch.
   */
  public Vector<ExpressionNode> findAssessmentsMatching(String name, boolean exactOnly) {
    Vector<ExpressionNode> occurs = new Vector<ExpressionNode>();
    ExpressionNode op;
    for (int i = 0; i < assessments.size(); i++) {
      op = assessments.elementAt(i);
      if (op.containsNameMatch(name, exactOnly)) {
        occurs.addElement(op);
      }
    }
    return occurs;
  }

  /**
   * Uses containsNameMatchInScope instead of containsNameMatch, over assessments only.
   */
  public Vector<ExpressionNode> findAssessmentsUsing(String name, boolean exactOnly) {
    Vector<ExpressionNode> occurs = new Vector<ExpressionNode>();
    ExpressionNode op;
    for (int i = 0; i < assessments.size(); i++) {
      op = assessments.elementAt(i);
      if (op.containsNameMatchInScope(name, exactOnly)) {
        occurs.addElement(op);
      }
    }
    return occurs;
  }

  /**
   * Assessment version of findGroupsMatching, using hasItemNamedDeep.
   */
  public Vector<ExpressionNode> findAssessmentsContaining(String name) {
    Vector<ExpressionNode> occurs = new Vector<ExpressionNode>();
    ExpressionNode op;
    for (int i = 0; i < assessments.size(); i++) {
      op = assessments.elementAt(i);
      if (op.hasItemNamedDeep(name)) {
        occurs.addElement(op);
      }
    }
    return occurs;
  }

  /**
   * Matches by object through contains(oldRef) rather than by name.
   */
  public Vector<ExpressionNode> findCountersContaining(MacroCounter oldRef, String oldName, boolean exactOnly) { // oldName and exactOnly are not used
    Vector<ExpressionNode> occurs = new Vector<ExpressionNode>();
    MacroCounter op;
    for (int i = 0; i < counters.size(); i++) {
      op = counters.elementAt(i);
      if (op.contains(oldRef)) {
        occurs.addElement(op);
      }
    }
    return occurs;
  }

  /**
   * Adds oldRef once for each counter view that lists oldName, so the size of the result is the
   * number of such views and every element is the same counter.
   */
  public Vector<ExpressionNode> findCounterViewUsers(MacroCounter oldRef, String oldName, boolean exactOnly) {
    Vector<ExpressionNode> matches = new Vector<ExpressionNode>();
    for (int i = 0; i < counterViews.size(); i++) {
      if (counterViews.elementAt(i).contains(oldName)) {
        matches.addElement(oldRef);
      }
    }
    return matches;
  }

  /**
   * Searches groups, selectors, assessments and counter views, stopping at the first hit; counters
   * are only searched when exact is true, through isCounterUsed, matching the
   * exactOnly-means-counter rule of collectUsages.
   */
  public boolean hasItemNamed(String name, boolean exact) {
    for (int i = 0; i < groups.size(); i++) {
      if ((groups.elementAt(i)).containsNameMatch(name, exact)) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (((ExpressionNode) (selectors.elementAt(i))).containsNameMatch(name, exact)) {
        return true;
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      if (((ExpressionNode) (assessments.elementAt(i))).containsNameMatch(name, exact)) {
        return true;
      }
    }
    for (int i = 0; i < counterViews.size(); i++) {
      if ((counterViews.elementAt(i)).contains(name)) {
        return true;
      }
    }
    if (exact) {
      return isCounterUsed(name); // checks whether another counter contains it
    }
    return false;
  }

  public boolean hasSelectorNamed(String name, boolean exact) {
    for (int i = 0; i < selectors.size(); i++) {
      if (((ExpressionNode) (selectors.elementAt(i))).containsNameMatch(name, exact)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Looks the counter up by name and asks each counter whether it contains it; getCounter can
   * return null for an unknown name, and that null is passed to contains as it is.
   */
  private boolean isCounterUsed(String name) {
    MacroCounter mac = getCounter(name);
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).contains(mac)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Stops at the first group, selector, assessment or counter whose isLegalValue accepts the text;
   * findMatchingNames returns the full list.
   */
  public boolean matchesAnyText(String tipText) {
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).isLegalValue(tipText)) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).isLegalValue(tipText)) {
        return true;
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).isLegalValue(tipText)) {
        return true;
      }
    }
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).isLegalValue(tipText)) {
        return true;
      }
    }
    return false;
  }

  /**
   * A null marks the start of each section, in the order groups, selectors, assessments, counters,
   * followed by the unset texts of that section's matches. One matching assessment x gives [null,
   * null, null, "x", null]; with no matches the vector still holds four nulls, so callers must
   * look for names rather than test for emptiness.
   */
  public Vector<String> findMatchingNames(String tipText) {
    Vector<String> matches = new Vector<String>();
    ExpressionNode item;
    matches.addElement(null);
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.isLegalValue(tipText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < selectors.size(); i++) {
      item = selectors.elementAt(i);
      if (item.isLegalValue(tipText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < assessments.size(); i++) {
      item = assessments.elementAt(i);
      if (item.isLegalValue(tipText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < counters.size(); i++) {
      item = counters.elementAt(i);
      if (item.isLegalValue(tipText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    return matches;
  }

  /**
   * Passes the replacement to every group, selector, assessment and counter; it does not call
   * markChanged.
   */
  public void replaceText(String oldText, String newText) {
    for (int i = 0; i < groups.size(); i++) {
      groups.elementAt(i).replaceText(oldText, newText);
    }
    for (int i = 0; i < selectors.size(); i++) {
      selectors.elementAt(i).replaceText(oldText, newText);
    }
    for (int i = 0; i < assessments.size(); i++) {
      assessments.elementAt(i).replaceText(oldText, newText);
    }
    for (int i = 0; i < counters.size(); i++) {
      counters.elementAt(i).replaceText(oldText, newText);
    }
  }

  /**
   * Covers assessments, groups and selectors but not counters; the order of the checks does not
   * change the answer.
   */
  public boolean hasNameLike(String tipText) {
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).hasItemNamedDeep(tipText)) {
        return true;
      }
    }
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).hasItemNamedDeep(tipText)) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).hasItemNamedDeep(tipText)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Three null-led sections, groups, selectors and assessments, built the same way as
   * findMatchingNames.
   */
  public Vector<String> findNamesLike(String tipText) {
    Vector<String> matches = new Vector<String>();
    ExpressionNode item;
    matches.addElement(null);
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.hasItemNamedDeep(tipText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < selectors.size(); i++) {
      item = selectors.elementAt(i);
      if (item.hasItemNamedDeep(tipText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < assessments.size(); i++) {
      item = assessments.elementAt(i);
      if (item.hasItemNamedDeep(tipText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    // counters omitted
    return matches;
  }

  /**
   * True when any item of the four lists reports isExcludedValue for the text.
   */
  public boolean hasTextMatch(String exact) {
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).isExcludedValue(exact)) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).isExcludedValue(exact)) {
        return true;
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).isExcludedValue(exact)) {
        return true;
      }
    }
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).isExcludedValue(exact)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Four null-led sections, like findMatchingNames, using isExcludedValue as the test.
   */
  public Vector<String> findTextMatches(String exact) {
    Vector<String> matches = new Vector<String>();
    ExpressionNode item;
    matches.addElement(null);
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.isExcludedValue(exact)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < selectors.size(); i++) {
      item = selectors.elementAt(i);
      if (item.isExcludedValue(exact)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < assessments.size(); i++) {
      item = assessments.elementAt(i);
      if (item.isExcludedValue(exact)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < counters.size(); i++) {
      item = counters.elementAt(i);
      if (item.isExcludedValue(exact)) {
        matches.addElement(item.getUnsetText());
      }
    }
    return matches;
  }

  /**
   * Calls setPairValue with the pair on every group, selector, assessment and counter.
   */
  public void replaceNames(String oldName, String newName) {
    for (int i = 0; i < groups.size(); i++) {
      groups.elementAt(i).setPairValue(oldName, newName);
    }
    for (int i = 0; i < selectors.size(); i++) {
      selectors.elementAt(i).setPairValue(oldName, newName);
    }
    for (int i = 0; i < assessments.size(); i++) {
      assessments.elementAt(i).setPairValue(oldName, newName);
    }
    for (int i = 0; i < counters.size(); i++) {
      counters.elementAt(i).setPairValue(oldName, newName);
    }
  }

  /**
   * Counters are included here, so this can be true while findCrossReferences, which skips
   * counters, lists no names.
   */
  public boolean hasCrossReference(String oldName) {
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).hasItemDeep(oldName)) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).hasItemDeep(oldName)) {
        return true;
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).hasItemDeep(oldName)) {
        return true;
      }
    }
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).hasItemDeep(oldName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Three null-led sections of items whose hasItemDeep finds the name.
   */
  public Vector<String> findCrossReferences(String oldName) {
    Vector<String> matches = new Vector<String>();
    ExpressionNode item;
    matches.addElement(null);
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.hasItemDeep(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < selectors.size(); i++) {
      item = selectors.elementAt(i);
      if (item.hasItemDeep(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < assessments.size(); i++) {
      item = assessments.elementAt(i);
      if (item.hasItemDeep(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    // counters omitted
    return matches;
  }

  /**
   * Three null-led sections, using hasItemWithPrefixDeep as the test.
   */
  public Vector<String> findDetailMatches(String oldName) {
    Vector<String> matches = new Vector<String>();
    ExpressionNode item;
    matches.addElement(null);
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.hasItemWithPrefixDeep(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < selectors.size(); i++) {
      item = selectors.elementAt(i);
      if (item.hasItemWithPrefixDeep(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < assessments.size(); i++) {
      item = assessments.elementAt(i);
      if (item.hasItemWithPrefixDeep(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    // counters omitted
    return matches;
  }

  /**
   * Three null-led sections, using hasItemWithSuffixDeep as the test.
   */
  public Vector<String> findCoveringNames(String oldName) {
    Vector<String> matches = new Vector<String>();
    ExpressionNode item;
    matches.addElement(null);
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.hasItemWithSuffixDeep(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < selectors.size(); i++) {
      item = selectors.elementAt(i);
      if (item.hasItemWithSuffixDeep(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < assessments.size(); i++) {
      item = assessments.elementAt(i);
      if (item.hasItemWithSuffixDeep(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    // counters ignored
    return matches;
  }

  /**
   * Checks all four lists with isAllowedValue; findMembersFor returns the matching names.
   */
  public boolean hasMemberFor(String oldName) {
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).isAllowedValue(oldName)) {
        return true;
      }
    }
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).isAllowedValue(oldName)) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).isAllowedValue(oldName)) {
        return true;
      }
    }
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).isAllowedValue(oldName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Four null-led sections in the order groups, selectors, assessments, counters.
   */
  public Vector<String> findMembersFor(String oldName) {
    Vector<String> matches = new Vector<String>();
    ExpressionNode item;
    matches.addElement(null);
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.isAllowedValue(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < selectors.size(); i++) {
      item = selectors.elementAt(i);
      if (item.isAllowedValue(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < assessments.size(); i++) {
      item = assessments.elementAt(i);
      if (item.isAllowedValue(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < counters.size(); i++) {
      item = counters.elementAt(i);
      if (item.isAllowedValue(oldName)) {
        matches.addElement(item.getUnsetText());
      }
    }
    return matches;
  }

  public void updateReferences(String oldName, String newName) {
    for (int i = 0; i < groups.size(); i++) {
      groups.elementAt(i).containsItemPair(oldName, newName);
    }
    for (int i = 0; i < selectors.size(); i++) {
      selectors.elementAt(i).containsItemPair(oldName, newName);
    }
    for (int i = 0; i < assessments.size(); i++) {
      assessments.elementAt(i).containsItemPair(oldName, newName);
    }
    for (int i = 0; i < counters.size(); i++) {
      counters.elementAt(i).containsItemPair(oldName, newName);
    }
  }

  /**
   * Stops at the first assessment, group or selector whose hasItemContainsDeep accepts the text.
   */
  public boolean hasPrefixMatch(String prefixText) {
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).hasItemContainsDeep(prefixText)) {
        return true;
      }
    }
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).hasItemContainsDeep(prefixText)) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).hasItemContainsDeep(prefixText)) {
        return true;
      }
    }
    // counters ignored
    return false;
  }

  /**
   * Same scan with hasItemEqualsDeep as the test.
   */
  public boolean hasSuffixMatch(String suffixText) {
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).hasItemEqualsDeep(suffixText)) {
        return true;
      }
    }
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).hasItemEqualsDeep(suffixText)) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).hasItemEqualsDeep(suffixText)) {
        return true;
      }
    }
    // counters ignored
    return false;
  }

  /**
   * Same scan with hasItemMatchesDeep as the test.
   */
  public boolean hasContentMatch(String containedText) {
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).hasItemMatchesDeep(containedText)) {
        return true;
      }
    }
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).hasItemMatchesDeep(containedText)) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).hasItemMatchesDeep(containedText)) {
        return true;
      }
    }
    // counters ignored
    return false;
  }

  /**
   * Three null-led sections of items accepted by hasItemContainsDeep.
   */
  public Vector<String> findPrefixMatches(String prefixText) {
    Vector<String> matches = new Vector<String>();
    ExpressionNode item;
    matches.addElement(null);
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.hasItemContainsDeep(prefixText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < selectors.size(); i++) {
      item = selectors.elementAt(i);
      if (item.hasItemContainsDeep(prefixText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < assessments.size(); i++) {
      item = assessments.elementAt(i);
      if (item.hasItemContainsDeep(prefixText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    // counters ignored
    return matches;
  }

  /**
   * Three null-led sections of items accepted by hasItemEqualsDeep.
   */
  public Vector<String> findSuffixMatches(String suffixText) {
    Vector<String> matches = new Vector<String>();
    ExpressionNode item;
    matches.addElement(null);
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.hasItemEqualsDeep(suffixText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < selectors.size(); i++) {
      item = selectors.elementAt(i);
      if (item.hasItemEqualsDeep(suffixText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < assessments.size(); i++) {
      item = assessments.elementAt(i);
      if (item.hasItemEqualsDeep(suffixText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    // counters ignored
    return matches;
  }

  /**
   * Three null-led sections of items accepted by hasItemMatchesDeep.
   */
  public Vector<String> findContentMatches(String containedText) {
    Vector<String> matches = new Vector<String>();
    ExpressionNode item;
    matches.addElement(null);
    for (int i = 0; i < groups.size(); i++) {
      item = groups.elementAt(i);
      if (item.hasItemMatchesDeep(containedText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < selectors.size(); i++) {
      item = selectors.elementAt(i);
      if (item.hasItemMatchesDeep(containedText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    matches.addElement(null);
    for (int i = 0; i < assessments.size(); i++) {
      item = assessments.elementAt(i);
      if (item.hasItemMatchesDeep(containedText)) {
        matches.addElement(item.getUnsetText());
      }
    }
    // counters ignored
    return matches;
  }

  /**
   * Only groups count: a ruleset with assessments or counters but no groups is reported empty.
   */
  public boolean empty() {
    return groups.size() == 0;
  }

  public int groupCount() {
    return groups.size();
  }

  public int assessmentCount() {
    return assessments.size();
  }

  public int counterCount() {
    return counters.size();
  }

  public void clearGroupStates() {
    for (int i = 0; i < groups.size(); i++) {
      groups.elementAt(i).reset();
    }
  }

  /**
   * Returns null for an index out of range instead of throwing.
   */
  public RuleGroup getGroup(int i) {
    if (i < 0 || i >= groups.size()) {
      return null;
    }
    return groups.elementAt(i);
  }

  /**
   * Returns 0 for a group, 2 for an assessment, 3 for a counter and -1 for no conflict, checked in
   * that order so the first kind found wins. Selectors are not searched, and calling is skipped so
   * an item being renamed does not conflict with itself.
   */
  public int findNameConflictKind(String name, ExpressionNode calling) {
    // find a group or assessment with the same name as specified (or counter)
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).isPrefix(name) && groups.elementAt(i) != calling) {
        return 0;
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).isPrefix(name) && assessments.elementAt(i) != calling) {
        return 2;
      }
    }
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).isPrefix(name) && counters.elementAt(i) != calling) {
        return 3;
      }
    }
    return -1;
  }

  /**
   * Same checks as findNameConflictKind, reporting only whether any conflict exists.
   */
  public boolean hasNameConflict(String name, ExpressionNode calling) {
    // find a group or assessment with the same name as specified (or counter)
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).isPrefix(name) && groups.elementAt(i) != calling) {
        return true;
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).isPrefix(name) && assessments.elementAt(i) != calling) {
        return true;
      }
    }
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).isPrefix(name) && counters.elementAt(i) != calling) {
        return true;
      }
    }
    return false;
  }

  public boolean hasGroupNamed(String name) {
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).isPrefix(name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the first group accepted by isPrefix, or null.
   */
  public RuleGroup findGroupByName(String groupName) {
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).isPrefix(groupName)) {
        return groups.elementAt(i);
      }
    }
    return null;
  }

  public boolean hasAssessmentNamed(String name) {
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).isPrefix(name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * No range check, unlike getGroup and getSelector: a bad index throws
   * ArrayIndexOutOfBoundsException from Vector.
   */
  public Assessment getAssessment(int i) {
    return assessments.elementAt(i);
  }

  public Assessment getSelector(int i) {
    if (i < 0 || i >= selectors.size()) {
      return null;
    }
    return selectors.elementAt(i);
  }

  public Assessment findSelectorByName(String name) {
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).isPrefix(name)) {
        return selectors.elementAt(i);
      }
    }
    return null;
  }

  /**
   * Searches assessments only, with isPrefix; linkGlobalAssessments uses it for the option names.
   */
  public Assessment findGlobalAssessment(String name) {
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).isPrefix(name)) {
        return assessments.elementAt(i);
      }
    }
    return null;
  }

  /**
   * Selectors are searched before assessments, so a selector wins when both accept the name.
   */
  public Assessment findSelectorOrAssessment(String targetName) {
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).isPrefix(targetName)) {
        return selectors.elementAt(i);
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).isPrefix(targetName)) {
        return assessments.elementAt(i);
      }
    }
    return null;
  }

  /**
   * Search order is groups, selectors, assessments, counters, and the first isPrefix match is
   * returned.
   */
  public ExpressionNode findItem(String targetName) { // any type
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).isPrefix(targetName)) {
        return groups.elementAt(i);
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).isPrefix(targetName)) {
        return selectors.elementAt(i);
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).isPrefix(targetName)) {
        return assessments.elementAt(i);
      }
    }
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).isPrefix(targetName)) {
        return counters.elementAt(i);
      }
    }
    return null;
  }

  /**
   * Uses matchesShortForm, so a short form can find an assessment whose full name differs.
   */
  public Assessment findAssessmentByPrefix(String prefix) {
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).matchesShortForm(prefix)) {
        return assessments.elementAt(i);
      }
    }
    return null;
  }

  /**
   * The given text must start with a counter's name, the reverse of the isPrefix lookups: "HCP
   * total" matches a counter named "HCP". The comparison is case-sensitive.
   */
  public boolean startsWithCounterName(String name) {
    for (int i = 0; i < counters.size(); i++) {
      if (name.startsWith(counters.elementAt(i).getName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Exact, case-sensitive equality with getName.
   */
  public boolean hasCounterNamed(String name) {
    for (int i = 0; i < counters.size(); i++) {
      if (name.equals(counters.elementAt(i).getName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the first counter whose isPrefix accepts the name, or null.
   */
  public MacroCounter getCounter(String pseudoName) {
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).isPrefix(pseudoName)) {
        return counters.elementAt(i);
      }
    }
    return null;
  }

  /**
   * Names of all assessments except dontReturn, or null when none would remain. With [a, b, c] and
   * dontReturn b the array is sized 2 and holds a and c; if dontReturn is not in the list, every
   * name is returned.
   */
  public String[] getOtherAssessmentNames(Object dontReturn) {
    String[] names;
    if (assessments.size() == 0) {
      return null;
    }
    if (assessments.contains(dontReturn)) {
      if (assessments.size() == 1) {
        return null;
      }
      names = new String[assessments.size() - 1]; // one will be discarded
    }
    else {
      names = new String[assessments.size()];
    }
    int j = 0;
    Assessment a;
    for (int i = 0; i < assessments.size(); i++) {
      a = assessments.elementAt(i);
      if (a != dontReturn) {
        names[j] = a.getName();
        j++;
      }
    }
    return names;
  }

  /**
   * Empties the destination first, so it ends up holding exactly this ruleset's selectors.
   */
  public void copySelectorsTo(Vector<Assessment> destination) {
    destination.clear();
    destination.addAll(selectors); // simple transfer without setting back pointers
  }

  public boolean isGroupName(String name) {
    return findGroupByName(name) != null;
  }

  /**
   * Replaces the group list and sets scope but does not rebuild selectors, so the caller must
   * supply a selector list that still pairs with it.
   */
  public void setGroups(Vector<RuleGroup> newItems) {
    groups = newItems;
    attachGroups(groups); // sets back pointers
  }

  public Vector<RuleGroup> getGroups() {
    return groups;
  }

  /**
   * Replaces the selector list and sets scope; the new list must pair with groups by index.
   */
  public void setSelectors(Vector<Assessment> newItems) {
    selectors = newItems;
    attachAssessments(selectors); // sets back pointers
  }

  public Vector<Assessment> getSelectors() {
    return selectors;
  }

  public int selectorCount() {
    return selectors.size();
  }

  /**
   * Replaces the list and sets scope without clearing the cached names.
   */
  public void setAssessments(Vector<Assessment> newItems) {
    assessments = newItems;
    attachAssessments(assessments); // sets back pointers
  }

  public Vector<Assessment> getAssessments() {
    return assessments;
  }

  /**
   * Replaces the list and sets scope without clearing the cached counter names.
   */
  public void setCounters(Vector<MacroCounter> newItems) {
    counters = newItems;
    attachCounters(counters); // sets back pointers
  }

  public Vector<MacroCounter> getCounters() {
    return counters;
  }

  public String getCounterLabel() {
    return counterLabel;
  }

  public void setCounterLabel(String s) {
    counterLabel = s;
  }

  /**
   * "All counters", or a ruleset with no views, returns the counters vector itself, not a copy,
   * and so does an unknown view name; a known view gives a new vector.
   */
  public Vector<MacroCounter> getRulesetFor(String viewName) {
    if ("All counters".equals(viewName) || counterViews.size() == 0) {
      return counters;
    }
    CounterView view = null;
    Vector<MacroCounter> subset;
    Vector<String> names;
    for (int i = 0; i < counterViews.size(); i++) {
      // No break: if two views share a name, the last one wins.
      if (Objects.equals((counterViews.elementAt(i)).name, viewName)) {
        view = counterViews.elementAt(i);
      }
    }
    if (view == null) {
      return counters; // named view not found
    }
    subset = new Vector<MacroCounter>();
    names = view.selected;
    // The subset follows the view's order of names, a name matching no counter's unset text is
    // skipped, and the comparison is exact.
    for (int i = 0; i < names.size(); i++) {
      String name = names.elementAt(i);
      for (int j = 0; j < counters.size(); j++) {
        if ((counters.elementAt(j)).getUnsetText().equals(name)) {
          subset.addElement((counters.elementAt(j)));
        }
      }
    }
    return subset;
  }

  /**
   * Appends each item's collectStringSymbols into one vector from groups, assessments and
   * counters; selectors are not included.
   */
  public Vector<String> getAllNames() {
    Vector<String> names = new Vector<String>();
    for (int i = 0; i < groups.size(); i++) { // the names referenced in groups
      groups.elementAt(i).collectStringSymbols(names);
    }
    for (int i = 0; i < assessments.size(); i++) { // the names defined, extends the above
      assessments.elementAt(i).collectStringSymbols(names);
    }
    for (int i = 0; i < counters.size(); i++) { // the names defined, extends the above
      counters.elementAt(i).collectStringSymbols(names);
    }
    return names;
  }

  /**
   * Returns the cache itself, so any change a caller makes stays visible until the next
   * markChanged.
   */
  public Vector<String> getAssessmentNames() {
    // cached until markChanged
    if (cachedNames == null) {
      cachedNames = new Vector<String>(); // list of assessment names only
      for (int i = 0; i < assessments.size(); i++) {
        cachedNames.addElement((assessments.elementAt(i)).getUnsetText());
      }
    }
    return cachedNames;
  }

  /**
   * Uppercase copy of the names, cached separately and cleared by markChanged in the same way.
   */
  public Vector<String> getAssessmentNamesUpper() {
    if (cachedUpperNames == null) {
      cachedUpperNames = new Vector<String>();
      for (int i = 0; i < assessments.size(); i++) {
        cachedUpperNames.addElement((assessments.elementAt(i)).getUnsetText().toUpperCase());
      }
    }
    return cachedUpperNames;
  }

  /**
   * Returns the first assessment that is not a package prefix, or "not set" when every assessment
   * is one or there are none.
   */
  public String getFirstUnsetAssessmentName() {
    for (int i = 0; i < assessments.size(); i++) {
      if (!(assessments.elementAt(i)).isPackagePrefix()) {
        return (assessments.elementAt(i)).getUnsetText();
      }
    }
    return "not set";
  }

  /**
   * Empty string when there are no counters.
   */
  public String getFirstCounterName() {
    if (counters.size() == 0) {
      return "";
    }
    return (counters.elementAt(0)).getUnsetText();
  }

  /**
   * Gives a counter name other than currentName where possible: the second counter when
   * currentName is the first, otherwise the first. A single counter is returned even if it is
   * currentName, and no counters give an empty string.
   */
  public String getOtherCounterName(String currentName) {
    if (counters.size() == 0) {
      return "";
    }
    if (counters.size() == 1) {
      return (counters.elementAt(0)).getUnsetText();
    }
    if ((counters.elementAt(0)).getUnsetText().equals(currentName)) {
      return (counters.elementAt(1)).getUnsetText();
    }
    return (counters.elementAt(0)).getUnsetText();
  }

  public Vector<String> getCounterNames() { // in counter order, not sorted
    // cached until markChanged
    if (cachedCounterNames == null) {
      cachedCounterNames = new Vector<String>(); // list of counter names only
      for (int i = 0; i < counters.size(); i++) {
        cachedCounterNames.addElement((counters.elementAt(i)).getUnsetText());
      }
    }
    // Returns the cached list directly. Callers must not mutate it.
    return cachedCounterNames;
  }

  /**
   * Uppercase copy of getCounterNames, cached until markChanged.
   */
  public Vector<String> getCounterNamesUpper() { // in counter order, not sorted
    if (cachedUpperCounterNames == null) {
      cachedUpperCounterNames = new Vector<String>();
      for (int i = 0; i < counters.size(); i++) {
        cachedUpperCounterNames.addElement((counters.elementAt(i)).getUnsetText().toUpperCase());
      }
    }
    return cachedUpperCounterNames;
  }

  /**
   * Insertion sort over the unset texts. For counters b, A, c: start with [b]; A compares below b
   * and goes in at 0, giving [A, b]; c compares below neither and is appended, giving [A, b, c].
   */
  public Vector<String> getSortedCounterNames() { // order is alphabetical, ignoring case
    if (sortedCounterNames == null) {
      sortedCounterNames = new Vector<String>();
      if (counters.size() > 0) {
        sortedCounterNames.addElement((counters.elementAt(0)).getUnsetText());
        String nextName;
        for (int i = 1; i < counters.size(); i++) {
          nextName = (counters.elementAt(i)).getUnsetText();
          for (int j = 0; j < sortedCounterNames.size(); j++) {
            // The strict test means names equal apart from case keep their counter order.
            if (nextName.compareToIgnoreCase((sortedCounterNames.elementAt(j))) < 0) {
              sortedCounterNames.insertElementAt(nextName, j);
              nextName = null;
              break;
            }
          }
          if (nextName != null) {
            sortedCounterNames.addElement(nextName);
          }
        }
      }
    }
    return sortedCounterNames;
  }

  /**
   * Builds a new list, in counter order, of counters whose isMarked is true.
   */
  public Vector<String> getFlaggedCounterNames() {
    Vector<String> flagged = new Vector<String>();
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).isMarked()) {
        flagged.addElement((counters.elementAt(i)).getUnsetText());
      }
    }
    return flagged;
  }

  /**
   * Counters for which isRoot is false, in counter order.
   */
  public Vector<String> getNonRootCounterNames() {
    Vector<String> matches = new Vector<String>();
    for (int i = 0; i < counters.size(); i++) {
      if (!counters.elementAt(i).isRoot()) {
        matches.addElement((counters.elementAt(i)).getUnsetText());
      }
    }
    return matches;
  }

  /**
   * Counters for which isRoot is true, in counter order.
   */
  public Vector<String> getRootCounterNames() {
    Vector<String> matches = new Vector<String>();
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).isRoot()) {
        matches.addElement((counters.elementAt(i)).getUnsetText());
      }
    }
    return matches;
  }

  /**
   * Name of the first root counter, or an empty string when there is none.
   */
  public String getRootCounterName() {
    MacroCounter counter;
    for (Enumeration<MacroCounter> e = counters.elements(); e.hasMoreElements(); ) {
      counter = e.nextElement();
      if (counter.isRoot()) {
        return counter.getUnsetText();
      }
    }
    return "";
  }

  public Vector<MacroCounter> getRootCounters() {
    Vector<MacroCounter> matches = new Vector<MacroCounter>();
    for (int i = 0; i < counters.size(); i++) {
      if (counters.elementAt(i).isRoot()) {
        matches.addElement(counters.elementAt(i));
      }
    }
    return matches;
  }

  /**
   * Uses getName, not getUnsetText as most other name getters here, in counter order.
   */
  public String[] getCounterNameArray() {
    String[] names = new String[counters.size()]; // unsorted
    MacroCounter counter;
    int i = 0;
    for (Enumeration<MacroCounter> e = counters.elements(); e.hasMoreElements(); ) {
      counter = e.nextElement();
      names[i] = counter.getName();
      i++;
    }
    return names;
  }

  /**
   * Same names as getCounterNameArray, sorted with BridgeGameMain.colorSettings as the Comparator.
   */
  public String[] getSortedCounterNameArray() {
    String[] names = new String[counters.size()];
    MacroCounter counter;
    int i = 0;
    for (Enumeration<MacroCounter> e = counters.elements(); e.hasMoreElements(); ) {
      counter = e.nextElement();
      names[i] = counter.getName();
      i++;
    }
    Arrays.sort(names, BridgeGameMain.colorSettings);
    return names;
  }

  /**
   * Returns a new vector of every counter's unset text in counter order.
   */
  public Vector<String> getAllCounterNames(boolean noHiddenFields) {
    Vector<String> names = new Vector<String>();
    for (int i = 0; i < counters.size(); i++) {
      names.addElement((counters.elementAt(i)).getUnsetText());
    }
    return names;
  }

  /**
   * Each counter appends its section entries to the caller's vector.
   */
  public void collectCounterSources(Vector<ConventionEntry> sources) {
    for (int i = 0; i < counters.size(); i++) {
      counters.elementAt(i).collectSectionEntries(sources);
    }
  }

  /**
   * Appends referenced names from groups and assessments, and from counters only when
   * includeCounters is true; selectors are not scanned.
   */
  public void collectNames(Vector<String> names, boolean includeCounters) {
    for (int i = 0; i < groups.size(); i++) { // the names referenced in groups
      groups.elementAt(i).collectReferencedNames(names);
    }
    for (int i = 0; i < assessments.size(); i++) { // the names defined, extends the above
      assessments.elementAt(i).collectReferencedNames(names);
    }
    if (includeCounters) {
      for (int i = 0; i < counters.size(); i++) { // the names defined, extends the above
        counters.elementAt(i).collectReferencedNames(names);
      }
    }
  }

  /**
   * Each group appends its unique tokens for the given player to the caller's list.
   */
  public void collectGroupMatches(Player whom, Vector<Variable> list) {
    for (int i = 0; i < groups.size(); i++) {
      groups.elementAt(i).collectUniqueTokens(whom, list);
    }
  }

  public boolean hasAssessments() {
    return assessments.size() > 0;
  }

  public boolean hasCounters() {
    return counters.size() > 0;
  }

  public boolean hasConventions() {
    return conventions.size() > 0;
  }

  public Vector<Configuration> getConventions() {
    return conventions;
  }

  /**
   * Returns the first case-insensitive match, or null.
   */
  public Configuration findConvention(String name) {
    // convention names are not case sensitive
    for (int i = 0; i < conventions.size(); i++) {
      if (conventions.elementAt(i).name.equalsIgnoreCase(name)) {
        return conventions.elementAt(i);
      }
    }
    return null;
  }

  /**
   * Convention names followed by two fixed choices, so n conventions give n + 2 entries; with none
   * it returns the shared empty array rather than just the two fixed choices.
   */
  public String[] getConventionChoices() {
    int i;
    String[] choices;
    if (conventions.size() == 0) {
      return EMPTY_STRINGS;
    }
    choices = new String[conventions.size() + 2];
    for (i = 0; i < conventions.size(); i++) {
      choices[i] = (conventions.elementAt(i)).name;
    }
    choices[i] = "Use all conventions";
    choices[i + 1] = "Do not use any conventions";
    return choices;
  }

  public boolean hasConventionNames() {
    return conventionNames.size() > 0;
  }

  public Vector<String> getConventionNames() {
    return conventionNames;
  }

  /**
   * Empty string when there are no convention names.
   */
  public String getFirstConventionName() {
    if (conventionNames.size() == 0) {
      return "";
    }
    return conventionNames.elementAt(0);
  }

  public boolean hasVariants() {
    return variants.size() > 0;
  }

  /**
   * Only variants whose hasChoices is true are listed, in variant order.
   */
  public Vector<String> getEnabledVariantNames() {
    Vector<String> names = new Vector<String>();
    for (int i = 0; i < variants.size(); i++) {
      if (variants.elementAt(i).hasChoices()) {
        names.addElement(variants.elementAt(i).name);
      }
    }
    return names;
  }

  public Vector<ChoiceSelection> getVariants() {
    return variants;
  }

  /**
   * Returns the first case-insensitive match, or null.
   */
  public ChoiceSelection findVariant(String name) {
    // variants names are not case sensitive
    for (int i = 0; i < variants.size(); i++) {
      if (variants.elementAt(i).name.equalsIgnoreCase(name)) {
        return variants.elementAt(i);
      }
    }
    return null;
  }

  public String getFirstVariantName() {
    if (variants.size() == 0) {
      return "";
    }
    return variants.elementAt(0).name;
  }

  public String getFirstBooleanName() {
    if (booleanNames.size() == 0) {
      return "";
    }
    return booleanNames.elementAt(0);
  }

  /**
   * Removes only the first exact match; stopping there also avoids skipping an element after the
   * removal shifts the indices.
   */
  public void removeBooleanName(String name) {
    for (int i = 0; i < booleanNames.size(); i++) {
      if (booleanNames.elementAt(i).equals(name)) {
        booleanNames.removeElementAt(i);
        break;
      }
    }
  }

  public String getFirstAttributeName() {
    if (attributeNames.size() == 0) {
      return "";
    }
    return attributeNames.elementAt(0);
  }

  /**
   * Same first-match removal as removeBooleanName, for attribute names.
   */
  public void removeAttributeName(String name) {
    for (int i = 0; i < attributeNames.size(); i++) {
      if (attributeNames.elementAt(i).equals(name)) {
        attributeNames.removeElementAt(i);
        break;
      }
    }
  }

  /**
   * True when any group, selector or assessment reports hasFlaggedChild; counters are not checked.
   */
  public boolean hasRequiredItems() {
    for (int i = 0; i < groups.size(); i++) {
      if (((ExpressionNode) (groups.elementAt(i))).hasFlaggedChild()) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (((ExpressionNode) (selectors.elementAt(i))).hasFlaggedChild()) {
        return true;
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      if (((ExpressionNode) (assessments.elementAt(i))).hasFlaggedChild()) {
        return true;
      }
    }
    // counters skipped
    return false;
  }

  /**
   * Rewrites text in groups, selectors and assessments with replaceTextInGroups and then in every
   * convention with replaceConvention.
   */
  public void renameAllInItems(String oldName, String newName) {
    for (int i = 0; i < groups.size(); i++) {
      groups.elementAt(i).replaceTextInGroups(oldName, newName);
    }
    for (int i = 0; i < selectors.size(); i++) {
      selectors.elementAt(i).replaceTextInGroups(oldName, newName);
    }
    for (int i = 0; i < assessments.size(); i++) {
      assessments.elementAt(i).replaceTextInGroups(oldName, newName);
    }
    // counters skipped
    for (int i = 0; i < conventions.size(); i++) {
      conventions.elementAt(i).replaceConvention(oldName, newName);
    }
  }

  /**
   * Rewrites keys in groups, selectors and assessments and renames the selection in every
   * convention.
   */
  public void renameAllInTerms(String oldName, String newName) {
    for (int i = 0; i < groups.size(); i++) {
      groups.elementAt(i).replaceKeyInGroups(oldName, newName);
    }
    for (int i = 0; i < selectors.size(); i++) {
      selectors.elementAt(i).replaceKeyInGroups(oldName, newName);
    }
    for (int i = 0; i < assessments.size(); i++) {
      assessments.elementAt(i).replaceKeyInGroups(oldName, newName);
    }
    // counters skipped
    for (int i = 0; i < conventions.size(); i++) {
      conventions.elementAt(i).renameSelection(oldName, newName);
    }
  }

  /**
   * Typed rewrite over groups, selectors and assessments, then updateSelectionValue with the same
   * type in every convention.
   */
  public void replaceAllReferences(String oldName, String newName, String type) {
    for (int i = 0; i < groups.size(); i++) {
      groups.elementAt(i).replaceTextInGroupsTriple(oldName, newName, type);
    }
    for (int i = 0; i < selectors.size(); i++) {
      selectors.elementAt(i).replaceTextInGroupsTriple(oldName, newName, type);
    }
    for (int i = 0; i < assessments.size(); i++) {
      assessments.elementAt(i).replaceTextInGroupsTriple(oldName, newName, type);
    }
    // counters skipped
    for (int i = 0; i < conventions.size(); i++) {
      conventions.elementAt(i).updateSelectionValue(oldName, newName, type);
    }
  }

  /**
   * Checks groups, selectors and assessments with containsItemNamed, then conventions with
   * hasConvention.
   */
  public boolean hasFormatMatch(String oldName) {
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).containsItemNamed(oldName)) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).containsItemNamed(oldName)) {
        return true;
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).containsItemNamed(oldName)) {
        return true;
      }
    }
    // counters skipped
    for (int i = 0; i < conventions.size(); i++) {
      if (conventions.elementAt(i).hasConvention(oldName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks groups, selectors and assessments with containsItemTyped, then conventions with
   * hasSelection.
   */
  public boolean hasCommentMatch(String oldName) {
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).containsItemTyped(oldName)) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).containsItemTyped(oldName)) {
        return true;
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).containsItemTyped(oldName)) {
        return true;
      }
    }
    // counters skipped
    for (int i = 0; i < conventions.size(); i++) {
      if (conventions.elementAt(i).hasSelection(oldName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks groups, selectors and assessments with containsItemPair, then every convention with
   * hasSelectionValue.
   */
  public boolean hasReplacement(String oldName, String newName) {
    for (int i = 0; i < groups.size(); i++) {
      if (groups.elementAt(i).containsItemPair(oldName, newName)) {
        return true;
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).containsItemPair(oldName, newName)) {
        return true;
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      if (assessments.elementAt(i).containsItemPair(oldName, newName)) {
        return true;
      }
    }
    // counters skipped
    for (int i = 0; i < conventions.size(); i++) {
      if (conventions.elementAt(i).hasSelectionValue(newName, oldName)) {
        return true;
      }
    }
    return false;
  }

  /** The selector-error tracker: the selector view of this rule set's window, null while it is closed. */
  public ShowsetView getErrorTracker() {
    return parentWindow == null ? null : parentWindow.leftAsDealPanel();
  }

  /**
   * Appends to the caller's vector without clearing it first, so results from several calls
   * accumulate.
   */
  public void collectSelectorNamesUsing(Vector<String> matches) {
    for (int i = 0; i < selectors.size(); i++) {
      if (selectors.elementAt(i).dependsOn(this)) {
        matches.addElement(selectors.elementAt(i).getName());
      }
    }
  }

  /**
   * Any edit that changes names or list contents must call this, or the cached name getters keep
   * returning old lists.
   */
  public void markChanged() { // also clears caches
    cachedNames = null;
    cachedUpperNames = null;
    cachedCounterNames = null;
    cachedUpperCounterNames = null;
    sortedCounterNames = null;
    changed = true;
  }

  public void clearChanged() {
    changed = false;
  }

  public boolean isChanged() {
    return changed;
  }

  /**
   * Gives every group the same two-space label.
   */
  public void indentGroups() {
    for (int i = 0; i < groups.size(); i++) {
      groups.elementAt(i).setLabel("  ");
    }
  }

  /**
   * Sets selected to the group whose purpose equals, ignoring case, the name findMatchingGroupName
   * chose, and returns true; when no group equals it, selected is reset to null and false is
   * returned.
   */
  private boolean selectGroupByCurrent(Player current) {
    String name;
    int passes = 0;
    name = findMatchingGroupName(current);
    for (int i = 0; i < groups.size(); i++) {
      selected = groups.elementAt(i);
      if ((selected).getPurpose().equalsIgnoreCase(name)) {
        return true;
      }
    }
    selected = null;
    return false;
  }

  /**
   * Same steps as selectGroupByCurrent; applyRuleTo uses this one for play mode.
   */
  private boolean selectGroupByAny(Player current) {
    String name;
    name = findMatchingGroupName(current);
    for (int i = 0; i < groups.size(); i++) {
      selected = groups.elementAt(i);
      if ((selected).getPurpose().equalsIgnoreCase(name)) {
        return true;
      }
    }
    selected = null;
    return false;
  }

  /**
   * Tests each group name, in group order, as an AssessRule against the player and returns the
   * first that resolves to "true"; an empty string means no group matched or there are no groups.
   */
  private String findMatchingGroupName(Player current) {
    String[] names = getGroupNames();
    if (names == null) {
      return "";
    }
    for (int i = 0; i < names.length; i++) {
      if ((new AssessRule(names[i])).resolveStatus(current) == "true") {
        return names[i];
      }
    }
    return "";
  }

  /**
   * Same as applyRuleTo with no explicit item, so a group is chosen by matching.
   */
  public boolean applyRule(Player current, RuleExecutionState state) {
    return applyRuleTo(current, state, null);
  }

  /**
   * Without an item, picks a group by the current mode and applies it to the state; returns false
   * when no group matches, leaving selected null. With an item, that item is applied directly and
   * the call always succeeds.
   */
  public boolean applyRuleTo(Player current, RuleExecutionState state, ExpressionNode item) {
    // Reset before anything else, so a failed match still leaves the state marked as not done.
    state.done = false;
    if (item == null) {
      if (mode == 1) {
        if (selectGroupByCurrent(current)) {
          selected.applyTo(state);
          return true;
        }
      }
      else { // play mode
        if (selectGroupByAny(current)) {
          selected.applyTo(state);
          return true;
        }
      }
      return false;
    }
    else {
      // The explicit item becomes selected so that forwardRule continues with it.
      selected = item;
      selected.applyTo(state);
      return true;
    }
  }

  /**
   * Does nothing until applyRuleTo or setSelected has chosen an item.
   */
  public void forwardRule(BridgePlayer who, RuleExecutionState state) {
    if (selected != null) {
      (selected).stepEvaluation(who, state);
    }
  }

  /**
   * Prints a header line and then one question per assessment, skipping group names and names
   * containing "===" or "***"; each question comes from the positive form of the name via
   * NegationRewriter.toQuestion, capitalized and followed by "?".
   */
  public void printFamiliarQuestions() {
    Assessment a;
    String name, talkText;
    System.out.println("");
    System.out.println("bbruleset showMacroNamesAsFamiliarQuestions");
    for (int i = 0; i < assessments.size(); i++) {
      a = assessments.elementAt(i);
      name = a.getName();
      if (!isGroupName(name)) {
        if (name.indexOf("===") < 0 && name.indexOf("***") < 0) {
          talkText = NegationRewriter.toQuestion(a.getNameFor(true));
          System.out.println("  " + TextUtils.capitalize(talkText) + "?");
        }
      }
    }
  }

  /**
   * Writes groups, selectors, assessments and counters, then the convention-name block, variants,
   * conventions, counter views and preferred suits, and in play mode booleans and attributes. Each
   * item is one line indented by two spaces and ending in CRLF. The first IOException stops
   * writing and its text is returned, leaving the file partly written; null means every part was
   * written.
   */
  public String writeRuleset(RandomAccessFile outfile) {
    String message;
    for (int i = 0; i < groups.size(); i++) {
      try {
        outfile.writeBytes((groups.elementAt(i)).convertValue("  ") + "\r\n");
      }
      catch (IOException e) {
        return e.toString();
      }
    }
    for (int i = 0; i < selectors.size(); i++) {
      try {
        outfile.writeBytes((selectors.elementAt(i)).convertValue("  ") + "\r\n");
      }
      catch (IOException e) {
        return e.toString();
      }
    }
    for (int i = 0; i < assessments.size(); i++) {
      try {
        outfile.writeBytes((assessments.elementAt(i)).convertValue("  ") + "\r\n");
      }
      catch (IOException e) {
        return e.toString();
      }
    }
    for (int i = 0; i < counters.size(); i++) {
      try {
        outfile.writeBytes((counters.elementAt(i)).convertValue("  ") + "\r\n");
      }
      catch (IOException e) {
        return e.toString();
      }
    }

    message = writeConventions(outfile);
    if (message != null) {
      return message;
    }
    for (int i = 0; i < variants.size(); i++) {
      try {
        outfile.writeBytes((variants.elementAt(i)).toXml("  ") + "\r\n");
      }
      catch (IOException e) {
        return e.toString();
      }
    }

    for (int i = 0; i < conventions.size(); i++) {
      try {
        outfile.writeBytes((conventions.elementAt(i)).toXml("  ") + "\r\n");
      }
      catch (IOException e) {
        return e.toString();
      }
    }

    for (int i = 0; i < counterViews.size(); i++) {
      try {
        outfile.writeBytes((counterViews.elementAt(i)).toXml("  ") + "\r\n");
      }
      catch (IOException e) {
        return e.toString();
      }
    }

    message = writePrefSuits(outfile);
    if (message != null) {
      return message;
    }

    // Boolean and attribute names are saved only for playing rules.
    if (mode == 2) {
      message = writeBooleans(outfile);
      if (message != null) {
        return message;
      }
      message = writeAttributes(outfile);
      if (message != null) {
        return message;
      }
    }
    return null;
  }

  /**
   * Writes nothing when there are no convention names; otherwise a block with one name element per
   * line, followed by a blank line.
   */
  private String writeConventions(RandomAccessFile outfile) {
    String line;
    if (conventionNames.size() == 0) {
      return null;
    }
    line = "  <conventions>\r\n";
    for (int i = 0; i < conventionNames.size(); i++) {
      line += "    <name>" + TokenConverter.unescapeText(conventionNames.elementAt(i)) + "</name>\r\n";
    }
    line += "  </conventions>\r\n";
    try {
      outfile.writeBytes(line + "\r\n"); // blank line
    }
    catch (IOException e) {
      return e.toString();
    }
    return null;
  }

  /**
   * Unlike writeConventions, always writes the block, even with no names; labels from
   * TEMP_SUIT_LABELS are skipped because addDefaultPrefSuits restores them on construction.
   */
  private String writePrefSuits(RandomAccessFile outfile) {
    String line;
    line = "  <prefSuits>\r\n";
    for (int i = 0; i < preferredSuits.size(); i++) {
      String s = preferredSuits.elementAt(i);
      if (!TextUtils.isInList(s, TEMP_SUIT_LABELS)) {
        line += "    <name>" + TokenConverter.unescapeText(s) + "</name>\r\n";
      }
    }
    line += "  </prefSuits>\r\n";
    try {
      outfile.writeBytes(line + "\r\n"); // blank line
    }
    catch (IOException e) {
      return e.toString();
    }
    return null;
  }

  /**
   * Writes the boolean names as a block followed by a blank line, even when the list is empty.
   */
  private String writeBooleans(RandomAccessFile outfile) {
    String line;
    line = "  <booleans>\r\n";
    for (int i = 0; i < booleanNames.size(); i++) {
      line += "    <name>" + TokenConverter.unescapeText(booleanNames.elementAt(i)) + "</name>\r\n";
    }
    line += "  </booleans>\r\n";
    try {
      outfile.writeBytes(line + "\r\n"); // blank line
    }
    catch (IOException e) {
      return e.toString();
    }
    return null;
  }

  /**
   * Writes the attribute names as a block followed by a blank line, even when the list is empty.
   */
  private String writeAttributes(RandomAccessFile outfile) {
    String line;
    line = "  <attributes>\r\n";
    for (int i = 0; i < attributeNames.size(); i++) {
      line += "    <name>" + TokenConverter.unescapeText(attributeNames.elementAt(i)) + "</name>\r\n";
    }
    line += "  </attributes>\r\n";
    try {
      outfile.writeBytes(line + "\r\n"); // blank line
    }
    catch (IOException e) {
      return e.toString();
    }
    return null;
  }

  /**
   * Plain-text report: a heading chosen by mode, then groups, then selectors, then assessments,
   * with a blank line between items but not after the last. Selectors appear only when there are
   * groups. Errors from the items' own write methods are returned unchanged, like those from
   * writeBytes.
   */
  public String writeSummary(RandomAccessFile outfile) {
    String line;
    if (mode == 1) {
      line = "Bidding rules: " + name + "\r\n\r\n";
    }
    else {
      line = "Playing rules: " + name + "\r\n\r\n";
    }
    try {
      outfile.writeBytes(line);
    }
    catch (IOException e) {
      return e.toString();
    }
    line = "  Main groups:\r\n\r\n";
    try {
      outfile.writeBytes(line);
    }
    catch (IOException e) {
      return e.toString();
    }
    if (groups.size() > 0) {
      for (int i = 0; i < groups.size(); i++) {
        line = groups.elementAt(i).writeText(outfile);
        if (line != null) {
          return line;
        }
        if (i != groups.size() - 1) {
          line = "\r\n";
          try {
            outfile.writeBytes(line);
          }
          catch (IOException e) {
            return e.toString();
          }
        }
      }
      line = "\r\n  Selectors:\r\n\r\n";
      try {
        outfile.writeBytes(line);
      }
      catch (IOException e) {
        return e.toString();
      }
      for (int i = 0; i < selectors.size(); i++) {
        line = selectors.elementAt(i).writeDescription(outfile);
        if (line != null) {
          return line;
        }
        if (i != selectors.size() - 1) {
          line = "\r\n";
          try {
            outfile.writeBytes(line);
          }
          catch (IOException e) {
            return e.toString();
          }
        }
      }
    }
    else {
      line = "  This set of rules had no main groups defined";
      try {
        outfile.writeBytes(line);
      }
      catch (IOException e) {
        return e.toString();
      }
    }
    line = "\r\n  Assessments:\r\n\r\n";
    try {
      outfile.writeBytes(line);
    }
    catch (IOException e) {
      return e.toString();
    }
    if (assessments.size() > 0) {
      for (int i = 0; i < assessments.size(); i++) {
        line = assessments.elementAt(i).writeDescription(outfile);
        if (line != null) {
          return line;
        }
        if (i != assessments.size() - 1) {
          line = "\r\n";
          try {
            outfile.writeBytes(line);
          }
          catch (IOException e) {
            return e.toString();
          }
        }
      }
    }
    else {
      line = "  This set of rules had no assessments defined";
      try {
        outfile.writeBytes(line);
      }
      catch (IOException e) {
        return e.toString();
      }
    }
    return null;
  }

  /**
   * Writes a single page: buildHtmlIndex gives the head and the overview sections text[0] to
   * text[2], each item's writeHtml adds its own section, and buildHtmlPage adds the script
   * functions and body. Section numbers are itemNumber or counterNumber plus 2, so with 2 groups
   * the groups are sections 3 and 4, their selectors 5 and 6, and the first assessment 7.
   */
  public String writeHtml(RandomAccessFile outfile, boolean colorsOn) {
    boolean hasPackages;
    String html, number, linked;
    Assessment highlight;
    RuleGroup group;
    hasPackages = hasNumberedGroups();
    html = buildHtmlIndex();
    try {
      outfile.writeBytes(html);
    }
    catch (IOException e) {
      return e.toString();
    }
    int maxicond = groups.size();
    if (maxicond > 0) {
      for (int i = 0; i < groups.size(); i++) {
        number = Integer.toString(i + 3);
        // linked is the partner's section: for a group, its selector's; for a selector, its
        // group's; empty when there is none.
        highlight = findSelectorByName(groups.elementAt(i).getPurpose());
        if (highlight == null) {
          linked = "";
        }
        else {
          linked = Integer.toString(2 + itemNumber(highlight));
        }
        // A leaf group whose selector is empty gets no link when it is a numbered package or a
        // wildcard.
        if (highlight != null && highlight.size() == 0 && groups.elementAt(i).isLeaf()) {
          if (hasPackages && groups.elementAt(i).isPackagePrefix()) {
            linked = ""; // omit link number
          }
          if ((groups.elementAt(i)).isWildcard()) {
            linked = ""; // omit link number
          }
        }
        html = groups.elementAt(i).writeHtml(outfile, this, number, linked);
        if (html != null) {
          return html;
        }
        if (i != groups.size() - 1) {
          html = "\r\n";
          try {
            outfile.writeBytes(html);
          }
          catch (IOException e) {
            return e.toString();
          }
        }
      }
      for (int i = 0; i < selectors.size(); i++) {
        number = Integer.toString(i + groups.size() + 3);
        group = findGroupByName((selectors.elementAt(i)).getName());
        if (group == null) {
          linked = "";
        }
        else {
          linked = Integer.toString(2 + groupNumber(group));
        }
        html = selectors.elementAt(i).writeHtml(outfile, this, number, linked);
        if (html != null) {
          return html;
        }
        if (i != selectors.size() - 1) {
          html = "\r\n";
          try {
            outfile.writeBytes(html);
          }
          catch (IOException e) {
            return e.toString();
          }
        }
      }
    }
    else {
      html = "  This set of rules had no main groups defined";
      try {
        outfile.writeBytes(html);
      }
      catch (IOException e) {
        return e.toString();
      }
    }
    html = "\r\n";
    try {
      outfile.writeBytes(html);
    }
    catch (IOException e) {
      return e.toString();
    }
    if (assessments.size() > 0) {
      for (int i = 0; i < assessments.size(); i++) {
        // Counts groups twice in place of groups plus selectors, which agrees with itemNumber only
        // while selectors stay parallel to groups.
        number = Integer.toString(groups.size() + groups.size() + i + 3);
        group = findGroupByName((assessments.elementAt(i)).getName());
        if (group == null) {
          linked = "";
        }
        else {
          linked = Integer.toString(2 + groupNumber(group));
        }
        html = assessments.elementAt(i).writeHtml(outfile, this, number, linked);
        if (html != null) {
          return html;
        }
        if (i != assessments.size() - 1) {
          html = "\r\n";
          try {
            outfile.writeBytes(html);
          }
          catch (IOException e) {
            return e.toString();
          }
        }
      }
    }
    else {
      html = "  This set of rules had no assessments defined";
      try {
        outfile.writeBytes(html);
      }
      catch (IOException e) {
        return e.toString();
      }
    }
    if (counters.size() > 0) {
      for (int i = 0; i < counters.size(); i++) {
        number = Integer.toString(groups.size() + groups.size() + assessments.size() + i + 3);
        group = findGroupByName((counters.elementAt(i)).getName());
        if (group == null) {
          linked = "";
        }
        else {
          linked = Integer.toString(2 + counterNumber(group));
        }
        html = counters.elementAt(i).writeHtml(outfile, this, number, linked);
        if (html != null) {
          return html;
        }
        if (i != counters.size() - 1) {
          html = "\r\n";
          try {
            outfile.writeBytes(html);
          }
          catch (IOException e) {
            return e.toString();
          }
        }
      }
    }
    else {
      html = "  This set of rules had no counters defined";
      try {
        outfile.writeBytes(html);
      }
      catch (IOException e) {
        return e.toString();
      }
    }
    // colorsOn chooses the page background and the border and padding values; with colors off,
    // border and padding are 0.
    if (colorsOn) {
      html = buildHtmlPage("#005A00", "6", "2", "0");
    }
    else {
      html = buildHtmlPage("#F4E4C4", "0", "0", "0");
    }
    try {
      outfile.writeBytes(html);
    }
    catch (IOException e) {
      return e.toString();
    }
    return null;
  }

  /**
   * Builds the page head: styles, title and script arrays, the header text, and the three overview
   * sections listing groups, assessments and counters. Each entry links through swap to its item's
   * section, so the numbering must match what writeHtml passes to each item.
   */
  private String buildHtmlIndex() {
    // returns the page head with the script lists of groups, assessments and counters
    boolean hasPackages;
    String html, number;
    StringBuffer temp;
    hasPackages = hasNumberedGroups();
    temp = new StringBuffer();
    if (mode == 1) {
      temp.append("<center>This is a set of rules for bidding a hand in<br>");
    }
    else {
      temp.append("<center>This is a set of rules for playing a hand in<br>");
    }
    temp.append("Oakfield Card Game - www.oakfield.example<br>");
    temp.append("Rules name: " + name + "<br>");
    temp.append("File name: " + normalizeFileSeparators() + "</center>");
    // number first holds the header text and is reused below for each link's opening markup.
    number = temp.toString();
    html = "<html>\r\n";
    html += "<head>\r\n\r\n";
    html += "<style type=\"text/css\">\r\n";
    html += "a {text-decoration: none}\r\n";
    html += "a {font: bold}\r\n";
    html += "a {color: \"#007045\"}\r\n";
    html += "</style>\r\n\r\n";
    html += "<title>Oakfield Card Game</title>\r\n\r\n";
    html += "<script language = \"JavaScript\">\r\n\r\n";
    html += "<!-- Begin\r\n";
    html += "  var bnum = new Array();\r\n";
    html += "  var scrx = new Array();\r\n";
    html += "  var scry = new Array();\r\n";
    html += "  var sect = new Array(20);\r\n";
    html += "  var text = new Array(20);\r\n\r\n";
    html += "  var hedr;\r\n";
    html += "  var htxt;\r\n\r\n";
    html += "  hedr = \"" + number + "\";\r\n\r\n";
    // start of main groups list
    html += "  sect[  0] = \"Showing the main groups\";\r\n\r\n";
    // Any package-prefix group switches the whole group list to an ordered list.
    if (hasPackages) {
      html += "  text[  0] = \"<pre><ol>\" +\r\n";
    }
    else {
      html += "  text[  0] = \"<pre>\" +\r\n";
    }
    for (int i = 0; i < groups.size(); i++) {
      RuleGroup group = groups.elementAt(i);
      String reference = group.getPurpose();
      boolean isGroup = group.isPackagePrefix();
      // In numbered mode, package entries become bold list items using
      // TextUtils.getWordsFrom(reference, 2) and the others plain links; otherwise wildcard
      // entries are bold and every link is indented by three spaces.
      if (hasPackages) {
        if (isGroup) {
          reference = "<b>" + TextUtils.getWordsFrom(reference, 2) + "</b>";
          number = "<li><a href=";
        }
        else {
          number = "<a href=";
        }
      }
      else {
        if ((groups.elementAt(i)).isWildcard()) {
          reference = "<b>" + reference + "</b>";
        }
        number = "   <a href=";
      }
      // Each link calls swap with the item's section, 2 + groupNumber, and 0 as the section to
      // return to.
      html += "              \"" + number + "\\\"javascript:swap(" + Integer.toString(2 + groupNumber(group)) + ", 0)\\\">" + reference + "</a><br>\" +\r\n";
    }
    if (hasPackages) {
      html += "              \"</ol></pre>\" +\r\n";
    }
    else {
      html += "              \"</pre>\" +\r\n";
    }
    // Links to sections 1 and 2 end the group list, so the assessment and counter lists are
    // reached from it.
    html += "              \"<center><a href=\\\"javascript:swap(1, 0)\\\"><i>Show Assessments</i></a></center>\" + \r\n";
    html += "              \"<center><a href=\\\"javascript:swap(2, 0)\\\"><i>Show Counters</i></a></center>\";\r\n\r\n";
    // end of main groups list
    // start of assessments list
    hasPackages = hasNumberedAssessments();
    html += "  sect[  1] = \"Showing the assessments\";\r\n\r\n";
    html += "  text[  1] = \"<center><b><font size=+2>Assessments used by the rules:</font></b></center><br>\" +\r\n";
    if (hasPackages) {
      html += "              \"<pre><ol>\" +\r\n";
    }
    else {
      html += "              \"<pre>\" +\r\n";
    }
    for (int i = 0; i < assessments.size(); i++) {
      Assessment assessment = assessments.elementAt(i);
      String reference = TokenConverter.translateText(assessment.getName("true"));
      boolean isGroup = assessment.isPackagePrefix();
      if (hasPackages) {
        if (isGroup) {
          reference = "<b>" + TextUtils.getWordsFrom(reference, 2) + "</b>";
          number = "<li><a href=";
        }
        else {
          number = "<a href=";
        }
      }
      else {
        if ((assessments.elementAt(i)).isWildcard()) {
          reference = "<b>" + reference + "</b>";
        }
        number = "   <a href=";
      }
      // Links use 2 + itemNumber and return to section 1, the assessment list.
      html += "              \"" + number + "\\\"javascript:swap(" + Integer.toString(2 + itemNumber(assessment)) + ", 1)\\\">" + reference + "</a><br>\" +\r\n";
    }
    if (hasPackages) {
      html += "              \"</ol></pre>\";\r\n\r\n";
    }
    else {
      html += "              \"</pre>\";\r\n\r\n";
    }
    // end of assessments list
    // start of counters list
    hasPackages = hasNumberedCounters();
    html += "  sect[  2] = \"Showing the counters\";\r\n\r\n";
    html += "  text[  2] = \"<center><b><font size=+2>Counters used by the rules:</font></b></center><br>\" +\r\n";
    if (hasPackages) {
      html += "              \"<pre><ol>\" +\r\n";
    }
    else {
      html += "              \"<pre>\" +\r\n";
    }
    for (int i = 0; i < counters.size(); i++) {
      MacroCounter counter = (counters.elementAt(i));
      String reference = TokenConverter.translateText(counter.getUnsetText());
      boolean isGroup = counter.isPackagePrefix();
      if (hasPackages) {
        if (isGroup) {
          reference = "<b>" + TextUtils.getWordsFrom(reference, 2) + "</b>";
          number = "<li><a href=";
        }
        else {
          number = "<a href=";
        }
      }
      else {
        if ((counters.elementAt(i)).isWildcard()) {
          reference = "<b>" + reference + "</b>";
        }
        number = "   <a href=";
      }
      // Links use 2 + counterNumber and return to section 2, the counter list.
      html += "              \"" + number + "\\\"javascript:swap(" + Integer.toString(2 + counterNumber(counter)) + ", 2)\\\">" + reference + "</a><br>\" +\r\n";
    }
    if (hasPackages) {
      html += "              \"</ol></pre>\";\r\n\r\n";
    }
    else {
      html += "              \"</pre>\";\r\n\r\n";
    }
    // end of counters list
    return html;
  }

  /**
   * Emits the two navigation functions and the body. swap(i, j) shows text[i] in the "text" span;
   * a j of -1 means the first load, otherwise the scroll position and j are pushed so goBack can
   * pop them, show section j again and peek at the next entry to build its return link. The
   * parameters set the outer background and the border and padding values.
   */
  private String buildHtmlPage(String bgColor, String borderSize, String indentSize, String cellPadSize) {
    // returns the script functions and the page body
    String html;
    html = "\r\n";
    html += "  function swap(i, j) {\r\n";
    html += "    if (document.getElementById) {\r\n\r\n";
    html += "      if (j > -1) {\r\n";
    html += "        scrx.push(document.body.scrollLeft);\r\n";
    html += "        scry.push(document.body.scrollTop);\r\n";
    html += "      }\r\n\r\n";
    html += "      document.getElementById(\"text\").innerHTML = text[i];\r\n\r\n";
    html += "      if (i == 0) htxt = hedr;\r\n";
    html += "      else htxt = \"&nbsp;\";\r\n\r\n";
    html += "      if (j > -1) {\r\n";
    html += "        if (i == 0) htxt = htxt + \"<br>\";\r\n";
    html += "        htxt = htxt + \"Return to <a href=\\\"javascript:goBack()\\\">\" + sect[j] + \"</a>\";\r\n\r\n";
    html += "        document.getElementById(\"bak2\").innerHTML = \"Return to <a href=\\\"javascript:goBack()\\\">\" + sect[j] + \"</a>\";\r\n";
    html += "        bnum.push(j);\r\n";
    html += "      }\r\n\r\n";
    html += "      document.getElementById(\"back\").innerHTML = htxt;\r\n\r\n";
    html += "      window.scrollTo(0, 0);\r\n";
    html += "    }\r\n";
    html += "  }\r\n\r\n";
    html += "  function goBack() {\r\n";
    html += "    var backNumb;\r\n\r\n";
    html += "    if (document.getElementById) {\r\n";
    html += "      backNumb = bnum.pop();\r\n\r\n";
    html += "      if (backNumb == null) {\r\n";
    html += "        htxt = hedr;\r\n";
    html += "        document.getElementById(\"text\").innerHTML = text[0];\r\n";
    html += "        document.getElementById(\"back\").innerHTML = htxt;\r\n";
    html += "        document.getElementById(\"bak2\").innerHTML = \"&nbsp;\";\r\n";
    html += "      }\r\n";
    html += "      else {\r\n";
    html += "        document.getElementById(\"text\").innerHTML = text[backNumb];\r\n\r\n";
    html += "        if (backNumb == 0) htxt = hedr;\r\n";
    html += "        else htxt = \"&nbsp;\";\r\n\r\n";
    html += "        backNumb = bnum.pop();\r\n";
    html += "        if (backNumb == null) {\r\n";
    html += "          document.getElementById(\"back\").innerHTML = htxt;\r\n";
    html += "          document.getElementById(\"bak2\").innerHTML = \"&nbsp;\";\r\n";
    html += "        }\r\n";
    html += "        else {\r\n";
    html += "          htxt = htxt + \"Return to <a href=\\\"javascript:goBack()\\\">\" + sect[backNumb] + \"</a>\";\r\n\r\n";
    html += "          document.getElementById(\"back\").innerHTML = htxt;\r\n";
    html += "          document.getElementById(\"bak2\").innerHTML = \"Return to <a href=\\\"javascript:goBack()\\\">\" + sect[backNumb] + \"</a>\";\r\n";
    html += "          bnum.push(backNumb);\r\n";
    html += "        }\r\n";
    html += "      }\r\n\r\n";
    html += "      window.scrollTo(scrx.pop(), scry.pop());\r\n";
    html += "    }\r\n";
    html += "  }\r\n";
    html += "<!-- End\r\n";
    html += "</script>\r\n";
    html += "</head>\r\n\r\n";
    // The onLoad call shows the main group list with -1, so nothing is pushed onto the back stack.
    html += "<body onLoad=\"swap(0, -1);\" bgcolor=\"" + bgColor + "\" text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\">\r\n\r\n";
    html += "<table width=100% border=0 cellspacing=2>\r\n";
    html += "  <tr>\r\n";
    html += "    <td align=center>\r\n";
    html += "      <table width=100% border=" + borderSize + " bgcolor=\"#F4E4C4\" bordercolordark=\"#004F00\" bordercolorlight=\"#004F00\" cellpadding=" + indentSize + ">\r\n";
    html += "        <tr align=center valign=top>\r\n";
    html += "          <td align=left>\r\n";
    html += "            <table width=100% border=0 bgcolor=\"#F4E4C4\" bordercolordark=\"#004F00\" bordercolorlight=\"#004F00\" cellpadding=" + indentSize + ">\r\n";
    html += "              <tr align=center valign=top>\r\n";
    html += "                <td align=left>\r\n";
    html += "                  <center>\r\n";
    html += "                    <table width=100% border=0 bgcolor=\"#F4E4C4\" bordercolordark=\"#004F00\" bordercolorlight=\"#004F00\" cellpadding=" + cellPadSize + ">\r\n";
    html += "                      <tr>\r\n";
    html += "                        <td align=center>\r\n";
    html += "                          <table border=0 bgcolor=\"#F4E4C4\" bordercolordark=\"#004F00\" bordercolorlight=\"#004F00\" cellpadding=" + cellPadSize + ">\r\n";
    html += "                            <tr valign=top>\r\n";
    html += "                              <td align=left>\r\n";
    html += "                                <span id=\"back\">&nbsp;</span>\r\n";
    html += "                              </td>\r\n";
    html += "                            </tr>\r\n";
    html += "                          </table>\r\n";
    html += "                        </td>\r\n";
    html += "                      </tr>\r\n";
    html += "                    </table>\r\n";
    html += "                  </center>\r\n";
    html += "                </td>\r\n";
    html += "              </tr>\r\n\r\n";
    html += "              <tr align=center valign=top>\r\n";
    html += "                <td align=left>\r\n";
    html += "                  <center>\r\n";
    html += "                    <table width=100% border=0 bgcolor=\"#F4E4C4\" bordercolordark=\"#004F00\" bordercolorlight=\"#004F00\" cellpadding=" + indentSize + ">\r\n";
    html += "                      <tr>\r\n";
    html += "                        <td align=center>\r\n";
    html += "                          <table border=0 bgcolor=\"#F4E4C4\" bordercolordark=\"#004F00\" bordercolorlight=\"#004F00\" cellpadding=" + indentSize + ">\r\n";
    html += "                            <tr valign=top>\r\n";
    html += "                              <td>\r\n";
    html += "                                <span id=\"text\">??</span>\r\n";
    html += "                              </td>\r\n";
    html += "                            </tr>\r\n";
    html += "                          </table>\r\n";
    html += "                        </td>\r\n";
    html += "                      </tr>\r\n";
    html += "                    </table>\r\n";
    html += "                  </center>\r\n";
    html += "                </td>\r\n";
    html += "              </tr>\r\n\r\n";
    html += "              <tr align=center valign=top>\r\n";
    html += "                <td align=left>\r\n";
    html += "                  <center>\r\n";
    html += "                    <table width=100% border=0 bgcolor=\"#F4E4C4\" bordercolordark=\"#004F00\" bordercolorlight=\"#004F00\" cellpadding=" + indentSize + ">\r\n";
    html += "                      <tr>\r\n";
    html += "                        <td align=center>\r\n";
    html += "                          <table border=0 bgcolor=\"#F4E4C4\" bordercolordark=\"#004F00\" bordercolorlight=\"#004F00\" cellpadding=" + indentSize + ">\r\n";
    html += "                            <tr valign=top>\r\n";
    html += "                              <td align=left>\r\n";
    html += "                                <span id=\"bak2\">&nbsp;</span>\r\n";
    html += "                              </td>\r\n";
    html += "                            </tr>\r\n";
    html += "                          </table>\r\n";
    html += "                        </td>\r\n";
    html += "                      </tr>\r\n";
    html += "                    </table>\r\n";
    html += "                  </center>\r\n";
    html += "                </td>\r\n";
    html += "              </tr>\r\n";
    html += "            </table>\r\n";
    html += "          </td>\r\n";
    html += "        </tr>\r\n";
    html += "      </table>\r\n";
    html += "    </td>\r\n";
    html += "  </tr>\r\n";
    html += "</table>\r\n\r\n";
    html += "</body>\r\n";
    html += "</html>\r\n";
    return html;
  }

  /**
   * Sorts the mixed list in order: counters first by isCounter, then items whose name is a group
   * name as selectors, and the rest as assessments, so a counter named like a group still goes to
   * counters.
   */
  private void splitAssessments(Vector<Assessment> everything) {
    Assessment a;
    selectors = new Vector<Assessment>();
    assessments = new Vector<Assessment>();
    counters = new Vector<MacroCounter>();
    for (int i = 0; i < everything.size(); i++) {
      a = everything.elementAt(i);
      if (a.isCounter()) {
        counters.addElement((MacroCounter) a);
      }
      else if (isGroupName(a.getName())) {
        selectors.addElement(a);
      }
      else {
        assessments.addElement(a);
      }
    }
  }

  /**
   * Rebuilds selectors in group order, matching names without regard to case. With groups Open and
   * Reply and selectors reply and misc, the result is a new placeholder for Open followed by
   * reply; misc is dropped.
   */
  private void reorderSelectors() {
    Vector<Assessment> list = new Vector<Assessment>();
    String name;
    Assessment a;
    boolean found;
    for (int i = 0; i < groups.size(); i++) {
      name = groups.elementAt(i).getPurpose();
      found = false;
      for (int j = 0; j < selectors.size(); j++) {
        a = selectors.elementAt(j);
        if (name.equalsIgnoreCase(a.getName())) {
          list.addElement(a);
          // Removing the match stops a later group with the same name from taking it again, and
          // the break is needed because the indices have shifted.
          selectors.removeElementAt(j);
          found = true;
          break;
        }
      }
      if (!found) {
        // The placeholder has the same form insertGroup creates, so every group always has a
        // partner.
        list.addElement(new Assessment(name, "do not use " + name, 0)); // dummy node for group
      }
    }
    selectors = list;
    attachAssessments(selectors); // sets back pointers
  }

  /**
   * Sets each group's scope back pointer to this ruleset.
   */
  private void attachGroups(Vector<RuleGroup> newItems) {
    for (int i = 0; i < newItems.size(); i++) {
      newItems.elementAt(i).scope = this;
    }
  }

  /**
   * Sets each assessment's scope back pointer; used for mixed lists, selectors and assessments
   * alike.
   */
  private void attachAssessments(Vector<Assessment> newItems) {
    for (int i = 0; i < newItems.size(); i++) {
      newItems.elementAt(i).scope = this;
    }
  }

  /**
   * Sets each counter's scope back pointer to this ruleset.
   */
  private void attachCounters(Vector<MacroCounter> newItems) {
    for (int i = 0; i < newItems.size(); i++) {
      newItems.elementAt(i).scope = this;
    }
  }

  /**
   * Sends the tag to each of the editor, group list, assessment list, counter list, convention
   * list and section view that is open.
   */
  public void refreshWindows(String tag) {
    if (editor != null) {
      editor.sendMessage(tag, false);
    }
    if (groupList != null) {
      groupList.sendMessage(tag, false);
    }
    if (assessmentList != null) {
      assessmentList.sendMessage(tag, false);
    }
    if (counterList != null) {
      counterList.sendMessage(tag, false);
    }
    if (conventionList != null) {
      conventionList.sendMessage(tag, false);
    }
    if (sectionView != null) {
      sectionView.sendMessage(tag, false);
    }
  }

  /**
   * Sets the cursor on every open window, including each child frame of the group list.
   */
  public void setWindowCursor(Cursor c) {
    if (editor != null) {
      editor.setCursor(c);
    }
    if (groupList != null) {
      groupList.setCursor(c);
      for (int i = 0; i < groupList.childFrameCount(); i++) {
        (groupList.getChildFrame(i)).setCursor(c);
      }
    }
    if (assessmentList != null) {
      assessmentList.setCursor(c);
    }
    if (counterList != null) {
      counterList.setCursor(c);
    }
    if (conventionList != null) {
      conventionList.setCursor(c);
    }
    if (sectionView != null) {
      sectionView.setCursor(c);
    }
  }

  /**
   * Two passes: the first finds the longest assessment name, the second pads every name to that
   * width before its label. Names "ab" and "abcd" give width 4, so "ab" is followed by two spaces.
   */
  public void printAssessmentTable() {
    int j;
    int spacing = 0;
    System.out.println("Ruleset: " + this.name + " File: " + fileName);
    for (j = 0; j < assessments.size(); j++) {
      if ((assessments.elementAt(j)).getName().length() > spacing) {
        spacing = (assessments.elementAt(j)).getName().length();
      }
    }
    for (j = 0; j < assessments.size(); j++) {
      System.out.println("  " + TextUtils.padRight((assessments.elementAt(j)).getName(), spacing) + " | " + (assessments.elementAt(j)).getLabel());
    }
  }
}
