/**
 * Supplies the script of a narrated walkthrough on dealing hands, saving them in deal files, batch
 * running those files and comparing the sessions that result, as public static final String arrays
 * with no methods or instance state. Each array holds one stage, and later arrays rely on the
 * files, deals, sessions and settings that earlier arrays set up, so their order in the narration
 * matters. Elements are read in sequence; many begin with a token starting with hl, then one
 * space, then the text, and elements without such a token are plain text. Implementing
 * BiddingSystemStrings lets any constants declared there be used here without qualification.
 */
public class GameHelpText implements BiddingSystemStrings
{
/**
 * Opening narration: a greeting, the earlier topics the viewer is assumed to know, and what the
 * walkthrough covers. Each topic name is its own element, separate from the joining text, so every
 * comma and 'and' between names is a separate element with its own token. The final '.' has no
 * token and closes the sentence. Adding a topic therefore means adding both a name element and a
 * joining element.
 */
public static final String[] introduction =
{
  "My name is Sam.",
  "I would like to show you how Sam's Bridge Game handles deals.",
  "hlLf0 I am assuming that you have watched the videos on bidding and playing in Sam's Bridge Game: ",
  "hlBld Introduction to Bidding", "hlLf0 , ",
  "hlBld Editing the Bidding Rules", "hlLf0 , ",
  "hlBld Introduction to Playing", "hlLf0  and ",
  "hlBld Tracing a Play", ".",
  "In the course of playing the game, you will want to save deals so that you may study them later.",
  "This video will show you how to deal your own hands, save those hands to a file and use deal files.",
};

/**
 * Draws the example deal as a compass diagram built from many small elements, then describes the
 * Deal Your Own Hands window. Each single-hand suit row is three elements: indentation, the suit
 * symbol as a Unicode escape, and the cards. Heart and diamond symbols carry hlRed, while spade
 * and club symbols carry hlLf0. West/East rows hold five elements, and West's cards are padded
 * with trailing spaces so East's symbol starts at the same position on every row. Each hand lists
 * 13 cards, e.g. North 1+4+4+4 and West 4+3+5+1, so changing a card means moving it, not dropping
 * it.
 */
public static final String[] biddingExampleDeal =
{
  "In the videos on bidding, the following deal was used:",
  "hlLf1                      North",
  "hlLf0                      ", "hlLf0 \u2660", "hlLf1  8",
  "hlLf0                      ", "hlRed \u2665", "hlLf1  A K Q 2",
  "hlLf0                      ", "hlRed \u2666", "hlLf1  K 9 3 2",
  "hlLf0                      ", "hlLf0 \u2663", "hlLf1  A J 9 7",
  "hlLf1         West                      East",
  "hlLf0         ", "hlLf0 \u2660", "hlLf0  7 6 5 2                 ",
  "hlLf0 \u2660", "hlLf1  J 10 9",
  "hlLf0         ", "hlRed \u2665", "hlLf0  7 5 3                   ",
  "hlRed \u2665", "hlLf1  9 4",
  "hlLf0         ", "hlRed \u2666", "hlLf0  Q J 7 5 4               ",
  "hlRed \u2666", "hlLf1  A 10 6",
  "hlLf0         ", "hlLf0 \u2663", "hlLf0  2                       ",
  "hlLf0 \u2663", "hlLf1  8 6 5 4 3",
  "hlLf1                      South",
  "hlLf0                      ", "hlLf0 \u2660", "hlLf1  A K Q 4 3",
  "hlLf0                      ", "hlRed \u2665", "hlLf1  J 10 8 6",
  "hlLf0                      ", "hlRed \u2666", "hlLf1  8",
  "hlLf0                      ", "hlLf0 \u2663", "hlLf1  K Q 10",
  "hlLf1",
  "hlLf0 If you would like to use this same deal, select ", "hlItl Deals",
    "hlLf0  in the menu bar, then select ", "hlItl Deal Your Own Hands", "hlLf0 . " +
    "This will pop up a ", "hlItl Deal Your Own Hands", " window.",
  "hlLf0 All of the cards are in the deck. Clicking on a card " +
    "transfers that card to the position, player or deck, highlighted in ",
    "hlYel yellow", ". Either a player or the deck can be made the target of transfers by " +
    "clicking on their name, if they have space for another card.",
  "I am looking at player North's cards and clicking on them to fill out North first. As one player " +
    "is filled, the highlight goes to the next player needing a card.",
  "hlLf0 You can also, when your cursor is at the deck, click ",
    "hlGrn next player", " to skip to the next player needing a card.",
  "hlLf0 Fill East and South. For the last player, let the game ",
    "hlGrn Deal Rest of Deck", ".",
  "hlLf0 The ", "hlYel Deck", " is now highlighted as the next position that could accept a card.",
  "hlLf0 Set ", "hlBld Who deals:", "hlLf0  to South. Leave ",
    "hlBld Vulnerable:", "hlLf0  set to neither and ",
    "hlBld Bottom player:", " set to South.",
  "hlLf0   ", "hlGrn Deal Rest of Deck",
    "hlLf1  randomly distributes the remainder of the deck. ",
    "hlLf0          ", "hlGrn Reset Deck",
    "hlLf1  puts all of the cards back in the deck. ",
    "hlLf0    ", "hlGrn Get Current Deal",
    "hlLf1  fills out the players using the current deal. ",
    "hlLf0    ", "hlGrn Set Current Deal",
    " makes this deal the current deal.",
    "hlGrn Set Current Deal",
    "hlLf2",
  "hlLf0 Close the ", "hlItl Deal Your Own Hands", " window.",
};
/**
 * Narrates the Deal Files window: the directory heading, sorting, the directory pop-up and the
 * default.rbg file. Strings joined with + form one element, so a token at the start of such a
 * string covers all of it. The text beginning 'The only exception' sits at the left margin in the
 * source, but + joins it to the preceding string, so it belongs to the same indented description.
 * The pop-up choices use 'hlIndentBlock 2' for each name and 'hlIndentBlock 4' for its
 * description. The list ends with 'hlIndentBlock 0', so the closing text about default.rbg is not
 * indented.
 */
public static final String[] savingDealFiles =
{
  "Now, the game has the deal we just created. Next, we want to save the deal for future use.",
  "hlLf0 Select ", "hlItl Deals", "hlLf0  in the menu bar, " +
    "then select ", "hlItl Manage Deal Files", "hlLf0 . Or, simply select ",
    "hlItl Manage deal files", "hlLf0  from the control panel. " +
    "Either way, a ", "hlItl Deal Files", " window will pop up.",
  "The window's left panel lists the deal files and the right panel lists " +
    "the available commands.",
  "hlLf0 At the top of the left panel, following the heading ",
    "hlBld Dir:", "hlLf0 , is the name of the directory whose " +
    "deal files are currently being shown. A deal file has the file type ",
    "hlBld rbg", ".",
  "hlLf0 The list of deal files can be sorted ascendingly or descendingly by clicking " +
    "on one of the column headers ",
    "hlBld Name", "hlLf0 , ",
    "hlBld Date Time", "hlLf0  or ",
    "hlBld Size", ". The column header by which the deal files are sorted will be highlighted.",
  "hlLf0 The list is sorted descendingly if the header is highlighted in ",
    "hlBld bold", "hlLf0  and sorted ascendingly if the header is highlighted in ",
    "hlItl italics", ".",
  "The first time the game is started, the game knows only one directory, the directory containing " +
    "the game's jar file. To make changes, click on the name of the current directory. " +
    "This will pop up a selection box containing:",
  "hlIndentBlock 2", "hlItl the names of additional directories", "hlLf1",
    "hlIndentBlock 4", "If additional directories have been defined, clicking on the name in the " +
    "list will make that directory the current directory.",
  "hlIndentBlock 2", "hlBld add a new directory to the list", "hlLf1",
      "hlIndentBlock 4", "Pops up a file dialog. Select a new directory using the dialog. " +
      "The directory will be added to the list and its deal files, if any, will be shown.",
  "hlIndentBlock 2", "hlBld remove this directory from the list", "hlLf1",
      "hlIndentBlock 4", "Removes the directory from the list without any questions. " +
  "The only exception is the directory containing the game's jar file. " +
  "This directory always appears in the list.",
  "hlIndentBlock 2", "hlBld paste copied deal file to this directory", "hlLf1",
      "hlIndentBlock 4", "Pastes a deal file into the directory that had been " +
      "previously copied to the clipboard.",
  "hlIndentBlock 0",
  "hlLf1 The directory containing the game's jar file also contains a special " +
    "deal file named ", "hlBld default.rbg",
    ". This file is always in the game's directory. If it gets deleted, the game will create a new " +
      "copy. The new copy will be empty of deals.",
  "hlLf0 Each time you start the game, if ",
      "hlBld default.rbg", " has deals in it, the game will load the first deal " +
      "in the file as the game's current deal. If there are no deals in the file, " +
      "the game will start with a randomly dealt deal.",
};
/**
 * Lists five right-click choices for a deal file (select/deselect, copy, paste, rename, delete),
 * then narrates creating deals1, the file that the next array edits. Each choice is an hlBld name,
 * a bare hlLf1 element and an 'hlIndentBlock 4' description. Each description is closed by
 * 'hlIndentBlock 0', which keeps one choice's indentation from carrying into the next. The name
 * deals1 given here must match the deals1.rbg used in editingDealFiles.
 */
public static final String[] dealFileMenu =
{
  "Right clicking on the name of a deal file pops up a selection box with the following choices:",
  "hlBld   select / deselect","hlLf1",
    "hlIndentBlock 4", "hlLf0 You can select a file, or, deselect a file that has been previously selected. " +
    "Selected files are highlighted in ", "hlYel yellow", ". " +
    "Selected files can be bid and played as a batch. That is, each deal in the file can be automatically bid " +
    "and played and the results stored in the deal file. " +
    "You can also select/deselect a file by left clicking on the number of the file in the list.",
  "hlIndentBlock 0",
  "hlBld   copy","hlLf1",
    "hlIndentBlock 4", "You can copy a file to the clipboard.",
  "hlIndentBlock 0",
  "hlBld   paste","hlLf1",
    "hlIndentBlock 4", "You can paste a file into the directory that has been previously " +
      "copied to the clipboard.",
  "hlIndentBlock 0",
  "hlBld   rename","hlLf1",
    "hlIndentBlock 4", "hlLf0 You can rename a deal file. This will pop up a ",
      "hlItl Rename deal file", "hlLf0  window. You can rename the file ",
      "hlBld default.rbg", "hlLf0  to another name, " +
      "but, a new, empty file will be created named ", "hlBld default.rbg", ".",
  "hlIndentBlock 0",
  "hlBld   delete","hlLf1",
    "hlIndentBlock 4", "hlLf0 You can delete a deal file. The file is immediately " +
      "deleted without any questions. You can delete the file ", "hlBld default.rbg",
      "hlLf0 . But, a new ", "hlBld default.rbg", " will be created.",
  "hlIndentBlock 0",
  "hlLf0 To add a new deal file, select ", "hlGrn Add a new deal file",
    "hlLf0  in the right panel. " +
    "This will pop up a ", "hlItl Create new deal file", " window to name the deal file." +
    " Let's name this file deals1.",
  "hlLf0 Press the ", "hlItl Create new file", " button to add the new file.",
};
/**
 * Walks through the editing window for deals1.rbg. Because dealFileMenu has just created that file
 * empty, the text reports no sessions and no deals. It then adds the deal built in
 * biddingExampleDeal as deal 1. The header labels File:, Deals: and Comments: carry fewer leading
 * spaces as they get longer, so their colons line up. A new label needs padding to the same width.
 * The add and save actions are standalone elements, each followed by an 'hlLf2' element with no
 * text.
 */
public static final String[] editingDealFiles =
{
  "hlLf0 To edit a deal file, left click on the file name. " +
    "Edit the deal file ", "hlBld deals1.rbg", ".",
  "The left panel has a short header containing three items:",
  "hlBld       File:", "hlLf1  the name of the deal file.",
  "hlBld      Deals:" ,"hlLf1  the number of deals in the deal file.",
  "hlBld   Comments:", "hlLf1  any comments that have been entered about the deal file.",
  "hlLf1",
  "Following the header are two sections:",
  "hlBld   Sessions:","hlLf1",
   "hlIndentBlock 4", "A session is an instance of the deals being either bid " +
    "or played or both. We will see more about sessions in just a minute.",
    "This deal file has no sessions.",
  "hlIndentBlock 0",
  "hlBld   Deals:","hlLf1",
    "hlIndentBlock 4", "The names of the deals are listed in the order they appear in " +
      "the file. A deal's name is set by the user.",
      "This deal file has no deals.",
  "hlIndentBlock 0",
  "hlLf0 Let's add a deal. Let's add the one we just dealt in the ",
      "hlItl Deal Your Own Hands", " window. That deal was set as the current deal.",
  "hlGrn Add a new deal (current deal)", "hlLf2",
  "hlLf0 An ", "hlItl Add a new deal (current deal)",
      "hlLf0  window will pop up, allowing you to name the deal. " +
      "The default name is the number of the deal in the file. " +
      "In this case, the default name is 1, which is ok. " +
      "Press the ", "hlItl Add new deal", " button to add the deal to the bottom of the file.",
  "hlLf0 Notice that the deal's deal number in the file is highlighted in ",
      "hlCrm cream", ". It is because the deal matches the game's current deal.",
  "hlRdu Save deal file", "hlLf2",
};
/**
 * Describes the three add-deal actions and eight right-click choices for a deal: copy, paste,
 * insert, delete, cut, edit, use and rename. The choice names are padded with spaces to one width,
 * e.g. 'copy   ' and 'insert ', so the hlLf1 descriptions that follow start together. Counted
 * after the separating space, each padded name is nine characters, the same count as the 9 in the
 * 'hlIndentBlock 9' elements that hold the extra notes under edit and use. Each of those notes is
 * followed by 'hlIndentBlock 0' before the next choice.
 */
public static final String[] addingDeals =
{
    "There are three choices in the right panel for adding a new deal.",
  "hlLf0   ", "hlGrn Add a new deal (you dealt)", "hlLf1",
    "hlIndentBlock 4", "hlLf0 If there is a ", "hlItl Deal Your Own Hands",
      " window open, and all of the cards have been dealt, this will add a new deal " +
      "with the cards from the window.", "We could have done this earlier, when we dealt " +
      "the hands, instead of just using the deal to set the game's current deal.",
  "hlIndentBlock 0",
  "hlLf0   ", "hlGrn Add a new deal (randomly dealt)", "hlLf1",
    "hlIndentBlock 4", "This will add a new deal with cards dealt randomly by the game.",
  "hlIndentBlock 0",
  "hlLf0   ", "hlGrn Add a new deal (current deal)", "hlLf1",
    "hlIndentBlock 4", "This will add a new deal with cards from the game's current deal.",
    "We just used this method to add the deal that we dealt earlier to this deal file.",
  "hlIndentBlock 0",
  "Right clicking on the name of a deal pops up a selection box with the choices:",
  "hlBld   copy   ", "hlLf1 copies the deal to the clipboard.",
  "hlBld   paste  ", "hlLf1 pastes a deal from the clipboard, following the deal selected.",
  "hlBld   insert ", "hlLf1 pastes a deal from the clipboard, preceding the deal selected.",
  "hlBld   delete ", "hlLf1 deletes the deal without any questions.",
  "hlBld   cut    ", "hlLf1 copies the deal to the clipboard and then deletes it.",
  "hlBld   edit   ", "hlLf1 edits the deal.", "hlIndentBlock 9",
    "hlLf1 You can also edit the deal by left clicking on the name.",
  "hlIndentBlock 0",
  "hlBld   use    ", "hlLf1 makes this deal the current deal.",
    "hlIndentBlock 9",
  "hlLf1 You can also make a deal the current deal by left clicking on the index number " +
    "to the left of the name.", "hlIndentBlock 0",
  "hlBld   rename ", "hlLf0 pops up a ", "hlItl Rename this deal", " window.",
};
/**
 * Narrates opening the deal that was just added to deals1.rbg. The cream highlight is explained by
 * the deal matching the current deal, which holds because editingDealFiles added the deal from the
 * current deal. The two right-panel actions follow the pattern used elsewhere: a name, then hlLf1,
 * then an indented description closed by 'hlIndentBlock 0'. The last two steps close the deal
 * window before the deal-file window, in that order.
 */
public static final String[] editingNewDeal =
{
  "Edit the new deal by left clicking on the name.",
  "hlLf0 The name of the deal is shown. " +
    "The header ", "hlCrm Deal:", "hlLf0  is highlighted in ",
    "hlCrm cream", " because this deal matches the current deal.",
    "hlLf0 There are no ", "hlBld Comments", ". The settings of Vulnerable: " +
    "and Dealer: are shown.",
  "There are two choices in the right panel to use this deal.",
  "hlLf0   ", "hlGrn Set current deal", "hlLf1",
    "hlIndentBlock 4", "This will set the game's current deal to this deal.",
  "hlIndentBlock 0",
  "hlLf0   ", "hlGrn Set the hand dealer", "hlLf1",
    "hlIndentBlock 4", "hlLf0 This will pop up a ", "hlItl Deal Your Own Hands",
      " window initialized to this deal.",
  "hlIndentBlock 0",
  "hlLf0 Close the ", "hlItl Editing a deal ...", "hlLf1  window.",
  "hlLf0 Close the ", "hlItl Editing deal file ...", "hlLf1  window.",
  "hlLf1",
};
/**
 * Introduces the two deal files used from here on: bid.rbg, with twenty-one deals, and play.rbg,
 * which holds the first three of them. The Par chart is five fixed-width hlLf1 lines: a heading
 * and one row each for N, S, E and W. Each row has one entry per heading letter, with '-' where
 * there is no value. Edits must keep the single spaces between entries, or the columns stop lining
 * up under their headings. The closing steps add the DealFiles directory, which later arrays
 * assume is the current directory.
 */
public static final String[] sessionsIntro =
{
  "Now, let's see how sessions are used.",
  "I have another machine that has the game on it. " +
    "On that machine there are fifteen deal files holding approximately four hundred and fifty deals. " +
    "There are about thirty deals per file. " +
    "I have accumulated these deals over the years from many different sources.",
  "hlLf0 Using the game on that machine, I created a deal file named ", "hlBld bid.rbg",
    "hlLf0 . Then, I copied twenty-one deals, one at a time, from one of the deal files and " +
    "pasted each deal into ", "hlBld bid.rbg", ". The deal files and the deals were chosen somewhat randomly, " +
    "just to have a good mix.",
  "Next, I added a dummy Par chart in the comments of each deal. " +
    "They are similar to the one that follows:",
  "hlLf1       Par:   C D H S N",
  "hlLf1            N 1 1 - - -",
  "hlLf1            S 1 1 - - -",
  "hlLf1            E - - 2 1 1",
  "hlLf1            W - - 1 2 1",
  "hlLf1",
  "These are dummy charts because I simply made up the values to demonstrate " +
    "how the game can evaluate the bidding if a Par chart is included. " +
    "Having a Par chart in each deal really makes evaluating bidding rules simple.",
  "To be truly useful, though, this chart can not be made up. " +
    "It absolutely must be generated by a good Double Dummy Solver and entered " +
    "in this format into the deal's comments. There are several good DDSs on the internet.",
  "Note that the chart in this example lists makeable contracts. " +
    "You can also use number of tricks in the chart.",
  "hlLf0 Next, I copied the first three deals from ", "hlBld bid.rbg",
    "hlLf0  and saved them in a new file named ", "hlBld play.rbg", ".",
  "hlLf0 On this machine I am using for this presentation, " +
    "I created a new directory named ", "hlBld DealFiles", "hlLf0 , " +
    "as a subdirectory under the ", "hlBld RBG", "hlLf0  directory. " +
    "Then I copied the files ", "hlBld bid.rbg", "hlLf0  and ",
    "hlBld play.rbg", " from a USB drive to the directory.",
  "hlLf0 To use these deal files, the new directory must be added to the list. " +
    "In the ", "hlItl Deal Files", "hlLf0  window, click on the name " +
    "of the current directory, ",
    "hlBld RBG", "hlLf0 , and select ", "hlBld add a new directory to the list",
    "hlLf0 . This will pop up a file dialog. " +
    "Select the ", "hlBld DealFiles", "hlLf0  directory and press the ",
    "hlItl Select", " button.",
  "The new directory becomes the current directory " +
    "and the deal files in the new directory are shown.",
};
/**
 * Configures and runs the first batch of bid.rbg, bidding only, which creates session 1. The
 * option labels are right-aligned with leading spaces, so every colon sits in one column. Each
 * value is followed by an hlLf1 element whose leading spaces shrink as the value grows, so the
 * '(only used during play)' notes line up. Tabs before some elements in the source lie outside the
 * strings and do not change them. The rules file path doubles each backslash because Java turns
 * each escaped pair into a single backslash.
 */
public static final String[] batchRunConfiguration =
{
  "hlLf0 Now, let's batch run the file ", "hlBld bid.rbg",
    ". First, we need to describe what we want done.",
  "hlGrn Configure batch output", "hlLf2",
  "hlLf0 A ", "hlItl Configure Batch Run", " window will pop up. " +
  "The following options should be set:",
  "hlBld       Determine contract by:", "hlLf0  ", "hlItl bidding", "hlLf1",
  "hlBld              Play the deals:", "hlLf0  ", "hlItl no", "hlLf1",
  "hlBld                   Use cards:", "hlLf0  ", "hlItl actual",
		"hlLf1               (only used during play)",
  "hlBld  Swap seats after each deal:", "hlLf0  ", "hlItl no",
		"hlLf1                   (only used during play)",
  "hlBld                 Save output:", "hlLf0  ", "hlItl in RBG format", "hlLf1",
  "hlBld                 Save par as:", "hlLf0  ", "hlItl makeable contracts",
  		"hlLf1   (only used during play)",
  "hlBld          Save the card play:", "hlLf0  ", "hlItl yes",
		"hlLf1                  (only used during play)",
  "hlBld   Save results as a comment:", "hlLf0  ", "hlItl no",
		"hlLf1                   (only used during play)",
  "hlLf1",
  "  The chart is not used during bidding.",
  "hlLf0 Since we are not going to play the deals, the settings of the options " +
    "that are only used during play do not really matter. We will use them later. " +
    "Close the ", "hlItl Configure Batch Run", " window.",
  "hlLf0 Select the file ", "hlBld bid.rbg", ".",
  "hlGrn Batch run selected files", "hlLf2",
  "hlLf0 The game will begin bidding each of the deals in the file and a ",
    "hlItl Batch Run", "hlLf0  window will " +
    "pop up providing status about the run. When the batch run is finished, " +
		"close the ",
    "hlItl Batch Run", " window.",
  "hlLf0 Go back to the ", "hlItl Deal Files", "hlLf0  window " +
  		"and deselect the file ",
    "hlBld bid.rbg", "hlLf0 . You can either click on the " +
    "number to the left of the file, or, you can click ",
    "hlGrn Deselect all files in directory", " in the right panel.",
  "hlLf0 Edit the file ", "hlBld bid.rbg", ". There is a new session representing this batch run, showing:",
  "hlLf1   The name of the bidding rules used by both N/S and E/W.",
  "hlLf0     They both used the bidding rules: ",
    "hlBld Sam's Beginning Bidder's Rules   (C:\\RBG\\rbgb9.xml)", "hlLf2",
  "hlLf1   The configuration of the bidding rules by both N/S and E/W.",
  "hlLf0     They both used the configuration: ",
    "hlBld Use all conventions - medium range for notrump", "hlLf2",
  "  The names of the playing rules are not shown because the game did not play the deals.",
  "Edit the first deal to see the results of the run for this deal. " +
    "The results of the bidding are stored under session 1.",
  "hlLf0 Close the ", "hlItl Editing a deal ...", "hlLf1  window.",
  "hlLf0 Close the ", "hlItl Editing deal file ...", "hlLf1  window.",
  "hlLf1",
};
/**
 * Changes the bidding configuration from medium to low notrump range, first for E/W and then for
 * N/S, and batch runs bid.rbg again. This produces the second session that comparingSessions
 * relies on. Both partnerships must be on the low-range configuration before this run, because
 * editingDifferingDeal describes session 2 as using it for both.
 */
public static final String[] changingBiddingConfiguration =
{
  "Suppose we make some sort of change in the bidding rules. It could be an actual change " +
    "where new rules are added, or, existing rules are modified. Or, it could be a change in the " +
      "way the bidding rules are configured.",
  "hlLf0 Since it is easiest to change the configuration, let's do that. " +
    "The main screen shows that the current configuration for both N/S and E/W is ",
    "hlBld Use all conventions - medium range for notrump",
      ". To see what this configuration means, " +
      "right click on the name of the configuration.",
  "hlLf0 A ", "hlItl Configuration for ...", " window will pop up. " +
    "The conventions being used are listed and the values of selections are listed. " +
    "At present, the game supports only four conventions and the selection " +
    "of 1 and 2 notrump opening values.",
  "hlLf0 Left click on the name of the configuration to change it. " +
    "Let's change E/W to use the configuration ",
    "hlBld Use all conventions - low range for notrump",
    ", and look at what this configuration means.",
  "How do the different notrump opening values affect the bidding?",
  "hlLf0 Close both ", "hlItl Configuration for ...", " windows.",
  "hlLf0 Change N/S's configuration to ",
      "hlBld Use all conventions - low range for notrump", "hlLf0 , and batch run the file ", "hlBld bid.rbg",
      ", again.",
  "hlLf0 Close the ", "hlItl Batch Run", " window.",
  "hlLf0 Go back to the ", "hlItl Deal Files", " window.",
  "hlGrn Deselect all files in directory", "hlLf2",
};
/**
 * Opens bid.rbg after the two runs and explains the four toggle pairs in the right panel. Each
 * pair is two hlGrn elements joined by an 'hlLf0  / ' element and followed by a bare hlLf1. An
 * indented description closed by 'hlIndentBlock 0' comes next. The stated count of seven differing
 * deals must agree with the results that the following arrays walk through.
 */
public static final String[] comparingSessions =
{
  "hlLf0 Edit the file ", "hlBld bid.rbg", "hlLf0 . " +
  "There are now two sessions. If there is a difference in the bidding between " +
    "the two sessions, that deal's name is highlighted in ",
    "hlRed red", ". There are seven deals with differences.",
  "The right panel has four selections for displaying additional " +
    "information about the deals.",
  "hlLf0   ", "hlGrn Show results", "hlLf0  / ", "hlGrn Hide results", "hlLf1",
    "hlIndentBlock 4", "Shows one line of the player winning the contract and the contract.",
  "hlIndentBlock 0",
  "hlLf0   ", "hlGrn Show all results", "hlLf0  / ", "hlGrn Show only differing deals", "hlLf1",
    "hlIndentBlock 4", "Toggles between showing the results for every deal and " +
    "only those deals that differ between sessions.",
  "hlIndentBlock 0",
  "hlLf0   ", "hlGrn Show score", "hlLf0  / ", "hlGrn Hide score", "hlLf1",
    "hlIndentBlock 4", "Shows the score for each deal when the sessions support it and " +
    "the deals have been played. We will see an example in a minute.",
  "hlIndentBlock 0",
  "hlLf0   ", "hlGrn Show Bid Vs Par", "hlLf0  / ", "hlGrn Hide Bid Vs Par", "hlLf1",
    "hlIndentBlock 4", "If the deal has a comment and the comment contains a " +
    "Par chart, the game will display a line telling how well the bid fit the par.",
  "As I described earlier, these deals have a dummy Par chart. The numbers are made up " +
    "just to demonstrate how the game uses Par charts.",
};
/**
 * Clicks through the display toggles in this order: Show results, Show all results, Show only
 * differing deals, Hide results, then Show score. Each action element is followed by 'hlLf2'. Show
 * score carries hlGra rather than hlGrn, matching the text's point that a grayed-out choice is
 * unavailable. Here bid.rbg was only bid, not played, and comparingSessions says scores need
 * played deals.
 */
public static final String[] resultsDisplayOptions =
{
  "hlGrn Show results",
  "hlLf2",
  "In most of the deals showing a difference between sessions, the partnership " +
    "arrived at completely different contracts. In one deal, the partnership arrived at " +
    "the same contract through different paths.",
  "hlLf0 The left arrow (", "hlRdb <", ") points out deals with differences.",
  "hlGrn Show all results",
  "hlLf2",
  "hlLf0 The equal sign (", "hlBld =", ") points out deals that were bid " +
    "the same in both sessions.",
  "hlGrn Show only differing deals",
  "hlLf2",
  "This is easier to look at.",
  "hlGrn Hide results",
  "hlLf2",
  "hlGra Show score",
  "hlLf2",
  "hlLf0 If a selection in the right panel is ", "hlGra grayed out",
    ", the selection is not available for some reason. " +
    "If you click on the selection, there will often be a pop up telling why " +
    "the selection is unavailable.",
};
/**
 * Shows Bid Vs Par, comments on the first, second, fifth and seventh deals, then hides it again,
 * so the toggle ends where it started. The comments depend on the made-up Par chart from
 * sessionsIntro. In particular, the seventh-deal text relies on that chart letting South make only
 * 1 Heart.
 */
public static final String[] bidVsParDisplay =
{
  "hlGrn Show Bid Vs Par",
  "hlLf2",
  "Keeping in mind that the Par chart was totally made up and is completely inaccurate, " +
    "let's see what the game makes of the bids. On those deals which are bid far different " +
    "from the chart, the bid is probably correct for the deal and the chart wildly wrong.",
  "In the first deal, both sessions came to the same contract by South for 6 Hearts. " +
    "The bid is good.",
  "In the second deal, both sessions came to the same contract by East for 4 Spades. " +
    "The game not only points out what is wrong with East's bid, " +
    "it also points out where East nay have had a better bid.",
  "In the fifth deal, both sessions came to the same contract by West for 3 Spades. " +
    "West had the right suit, but, went too high.",
  "In the seventh deal, both sessions came to the same contract of 2 Notrump. " +
    "In session 1, North missed game, but, more importantly, North missed a small slam in Hearts. " +
    "Since South could only make 1 Heart (the chart was written this way on purpose), " +
    "South did not get any message about missing a better bid.",
  "It is obvious that a fair amount of information about the bidding can be obtained " +
    "if the deal file has accurate Par charts. I could not add a real chart here " +
    "because I do not have a Double Dummy Solver.",
  "When I test, I use a free one from the internet. Since the DDS is provided for " +
    "individual use only, I do not feel comfortable using those results here.",
  "With accurate Par charts, you can quickly find which bids can be improved.",
  "hlGrn Hide Bid Vs Par",
  "hlLf2",
};
/**
 * Opens the first deal whose bidding differs: West plays 2 Hearts in session 1 and 3 Notrump in
 * session 2. The configurations named for each session must match the earlier runs: session 1 from
 * batchRunConfiguration used medium range, and session 2 from changingBiddingConfiguration used
 * low range. Clicking West's session-1 bid resets the main screen. Config: is highlighted because
 * the low range left by the last run had to change to medium.
 */
public static final String[] editingDifferingDeal =
{
  "Let's edit the first deal with differences.",
  "hlLf1 In both sessions, West gets the contract.",
  "hlLf1   In session 1, the contract is 2 Hearts.",
  "hlLf1   In session 2, the contract is 3 Notrump.",
  "hlLf1",
  "hlLf1 In each session, the same configuration is used for both N/S and E/W.",
  "hlLf0   In session 1, both partnerships used ", "hlBld Use all conventions - medium range for notrump",
  "hlLf1",
  "hlLf0   In session 2, both partnerships used ", "hlBld Use all conventions - low range for notrump",
  "hlLf1",
  "hlLf1",
  "The first difference in bidding between the two sessions is West's opening bid. " +
    "Left click on the bid under session 1.",
  "The game will set up the main screen ready to perform the bid. The game will try to set " +
    "both partnerships to the values saved in the session. For this session, it will try to set " +
    "the names of the bidding rules and the names of the bidding configurations.",
  "hlLf0 In this case, the game was able to set the values. In fact, the game had to change " +
    "the values of the configurations. That is why ",
    "hlYel Config:", "hlLf0  is highlighted in ",
    "hlYel yellow", " in both partnerships.",
  "The game does its best to set the main screen with the values from the session. " +
    "However, there are times when it is impossible for the game to find a set of rules. " +
    "Many times when I have been working on the bidding, I have used two or more sets of " +
    "bidding rules. I attach a three letter suffix to the base name to distinguish them " +
    "from one another.",
  "When the set of rules identified in the session are not available, it is " +
    "incumbent upon me to ensure each partnership's rules and configuration are set correctly.",
};
/**
 * Continues with West's session-2 bid. The statement that Config: is no longer highlighted holds
 * because session 2 used the low-range configuration that was set before the session-1 click, so
 * choosing session 2 puts that value back. The closing steps shut the deal window and then the
 * deal-file window.
 */
public static final String[] tracingWestBid =
{
  "Now that the game is ready for West's bid, we could trace the bid see how the " +
    "game arrived at the bid of 2 Hearts. I am not going to trace it now, I am going " +
      "to assume that the game arrived at the bid correctly.",
  "Now, left click on West's opening bid under session 2.",
  "hlLf0 After the game set the values, notice that ",
    "hlBld Config:", " is no longer highlighted. " +
    "The game set it to the value in session 2, which happened to be the original value.",
  "Again, we could trace this bid to see how the game arrived at the 3 Notrump bid. " +
    "Again, I am going to assume that the game arrived at the bid correctly.",
  "I said that I assume both of the bids to have been done correctly. However, " +
    "either one or both of the bids could be incorrect. There could be flaws in " +
    "the bidding rules that should be fixed, and the deal file batch bid, again.",
  "That leaves the question of which is the better bid? And, which is the better configuration?",
  "The question of which is the better bid can be answered by a good Par chart.",
  "The question of which is the better configuration is not so easy. " +
    "One deal is not enough to determine the better configuration. It would take " +
    "many deal files containing many deals each to bring out the differences between two " +
    "configurations.",
  "And, not only is the configuration of interest, it is also interesting to compare " +
    "one set of rules against another. Of course, at the moment, there is only one set of rules. " +
    "The only time I have two different sets is when I make a change to the bidding rules " +
    "and test the new version against the old.",
  "hlLf0 Close the ", "hlItl Editing a deal ...", "hlLf1  window.",
  "hlLf0 Close the ", "hlItl Editing Deal File ...", "hlLf1  window.",
  "hlLf1",
};
/**
 * Adds two more batch runs of bid.rbg with mixed configurations: N/S medium with E/W low, then N/S
 * low with E/W medium. These become sessions 3 and 4 after the two earlier sessions. The compare
 * steps follow that numbering. Choosing Session 1 as left compares 1 against 4. Clicking Session 3
 * can then replace either side, giving 3 against 4 or 1 against 3. Each configuration step ends
 * with an 'hlLf1 .' element that carries only the period.
 */
public static final String[] moreConfigurationCombinations =
{
  "There are more combinations of configurations.",
  "hlLf0 Set the configuration used by N/S to ", "hlBld Use all conventions - medium range for notrump", "hlLf1 .",
  "hlLf0 Set the configuration used by E/W to ", "hlBld Use all conventions - low range for notrump", "hlLf1 .",
  "hlLf1",
  "hlLf0 Batch run ", "hlBld bid.rbg", ".",
  "hlLf0 Set the configuration used by N/S to ", "hlBld Use all conventions - low range for notrump", "hlLf1 .",
  "hlLf0 Set the configuration used by E/W to ", "hlBld Use all conventions - medium range for notrump", "hlLf1 .",
  "hlLf1",
  "hlLf0 Batch run ", "hlBld bid.rbg", ".",
  "hlLf0 Edit the file ", "hlBld bid.rbg", ". There are now four sessions.",
  "hlLf0 The game compares two sessions at a time. The two current sessions " +
  "have the headings displayed as normal while all other sessions have the headings " +
  "displayed as ", "hlGra grayed out", ". At present, Session 3 is being compared to Session 4.",
  "Clicking on the name of a session pops up a selection window. " +
    "You can make that session one of the ones being compared, or, " +
    "you can delete the session.",
  "hlLf0 Click on ", "hlBld Session 1:", "hlLf0  and select ", "hlItl compare (left)",
    ". Session 1 is now being compared against Session 4.",
  "hlLf0 Click on ", "hlBld Session 3:", "hlLf0 . Selecting ", "hlItl compare (left)",
    "hlLf0  will compare Session 3 to Session 4. " +
    "Selecting ", "hlItl compare (right)",
    " will compare Session 1 to Session 3.",
  "hlLf0 Close the ", "hlItl Editing Deal File ...", "hlLf1  window.",
  "hlLf1",
};

/**
 * Switches to play.rbg and sets up the situation examined in later arrays. North plays 1 Nt with
 * the contract set manually, two tricks are played, and South leads the Ace to the third trick.
 * The steps must stay in this order, since the contract is set before any trick is played, and
 * batchPlayOutput asks for this same setup again after its run.
 */
public static final String[] playSessionsIntro =
{
  "Now let's take a look at using sessions with the play of the hand.",
  "hlLf0 I found an error in the play of the first deal in the file ",
    "hlBld play.rbg", ". The error is South's lead on the third trick " +
    "when the contract is North's in notrump.",
  "hlLf0 Edit the deal file ", "hlBld play.rbg", ".",
  "Set the current deal to be the first deal in the file.",
  "hlLf0 Close the ", "hlItl Editing Deal File ...", " window.",
  "hlLf0 Right click the ", "hlItl right arrow to bar",
    " to set the contract manually.",
  "hlLf0 In the ", "hlItl Set contract to skip bidding",
    " window, set North to play 1 Nt.",
  "hlLf0 Right click the ", "hlItl right arrow",
    " to let the players play the first trick.",
  "hlLf0 Right click the ", "hlItl right arrow",
    " to let the players play the second trick.",
  "It is South's turn to lead to the third trick. South leads the Ace. " +
    "South should lead a low card. Let's take back South's play and trace it.",
};
/**
 * Runs play.rbg with play turned on and the contract taken from the chart, which produces that
 * file's first session, then prepares the trace. The labels here are padded one space wider than
 * in batchRunConfiguration. Every value ends with its own bare hlLf1 element, since there are no
 * play-only notes. The chart note asks for an X only at North, Notrump, matching the North notrump
 * contract of playSessionsIntro. Only the playing rules are recorded because there was no bidding.
 */
public static final String[] batchPlayOutput =
{
  "But, before we do that, let's run the deal file and save the play " +
    "as it is now.",
  "First, let's configure the batch output.",
  "hlBld        Determine contract by:", "hlLf0  ", "hlItl chart", "hlLf1",
  "hlBld               Play the deals:", "hlLf0  ", "hlItl yes", "hlLf1",
  "hlBld                    Use cards:", "hlLf0  ", "hlItl actual", "hlLf1",
  "hlBld   Swap seats after each deal:", "hlLf0  ", "hlItl no", "hlLf1",
  "hlBld                  Save output:", "hlLf0  ", "hlItl in RBG format", "hlLf1",
  "hlBld                  Save par as:", "hlLf0  ", "hlItl makeable contracts", "hlLf1",
  "hlBld           Save the card play:", "hlLf0  ", "hlItl yes", "hlLf1",
  "hlBld    Save results as a comment:", "hlLf0  ", "hlItl no", "hlLf1",
  "hlLf1",
  "  The chart should have an X only in row North, column Notrump.",
  "hlLf0 Close the ", "hlItl Configure Batch Run", " window.",
  "hlLf0 Batch run ", "hlBld play.rbg", ".",
  "hlLf0 Edit ", "hlBld play.rbg", ".",
  "There is one new session. Only the set of playing rules was recorded since the " +
    "contract was set rather than bid upon.",
  "Edit the first deal. South leads the Ace of Spades on the third trick.",
  "Set this deal as the current deal.",
  "hlLf0 Close the ", "hlItl Editing a deal ...", "hlLf1  window.",
  "hlLf0 Close the ", "hlItl Editing Deal File ...", "hlLf1  window.",
  "hlLf0 Close the ", "hlItl Deal Files", "hlLf1  window.",
  "hlLf1",
  "Now we are ready to trace South's lead on the third trick. Set the contract " +
		"and play the first two tricks.",
};
/**
 * Scripts the trace of South's third-trick lead as a run of hlGrn action elements. Each action is
 * followed by an hlLf1 caption naming the test or assessment it acts on. The indentation strings
 * before the actions differ in length, e.g. 'hlLf0    ' versus 'hlLf0     ', so nested steps sit
 * further right. The assessment numbering deepens step by step and ends at 'I want to develop some
 * winners (1)', which traceLowestCard continues at (1.1).
 */
public static final String[] traceSouthLead =
{
  "I am going to trace South's lead fairly quickly.",
  "hlLf0    ", "hlGrn Run All Selectors", "hlLf1",
  "hlLf0     ", "hlGrn Trace Main Group", "hlLf1",
  "hlLf0     ", "hlGrn Perform the Test", "hlLf1  I am leading",
		"hlGrn Trace the Assessment", "hlLf1  I have a card to lead in notrump", "hlLf0   ",
		"hlGrn Run the Assessment", "hlLf1  set initial boolean variables",
		"hlGrn Trace the Assessment", "hlLf1  I have a card to lead playing notrump", "hlLf0   ",
		"hlGrn Run the Assessment", "hlLf1  classify suits playing 1st at notrump",
		"hlGrn Trace the Assessment", "hlLf1  I have a suit and card to lead playing notrump", "hlLf0   ",
		"hlGrn Run the Assessment", "hlLf1  I have a special situation (1)", "hlLf0   ",
		"hlGrn Run the Assessment", "hlLf1  I want to take my winners (1)", "hlLf0   ",
		"hlGrn Run the Assessment", "hlLf1  I want to finesse (1)",
		"hlGrn Trace the Assessment", "hlLf1  I want to develop some winners (1)",
};
/**
 * Continues the trace into 'I want to play my lowest card (sbc 1)' and then (sbc 1.1), the
 * assessment that editingPlayingRules edits. The two 'Read the Comment' actions are followed by a
 * bare hlLf1, so they carry no caption. The assessment names must stay identical to those in
 * editingPlayingRules and restoringRulesParagraph, because the narration refers to one assessment
 * by the same name throughout.
 */
public static final String[] traceLowestCard =
{
  "hlLf0     ", "hlGrn Set the Variable", "hlLf1  best suit to undecided", "hlLf0   ",
		"hlGrn Run the Assessment", "hlLf1  I want to develop some winners (1.1)", "hlLf0     ",
		"hlGrn Perform the Test", "hlLf1  best suit is undecided",
		"hlGrn Trace the Assessment", "hlLf1  set best card between me and partner (1)",
		"hlLf0     ", "hlGrn Set the Variable", "hlLf1  best card to undecided",
		"hlGrn Trace the Assessment", "hlLf1  set best card between me and partner (1.1)", "hlLf0   ",
		"hlGrn Run the Assessment", "hlLf1  I want to play from possible tricks (sbc 1)",
		"hlGrn Trace the Assessment", "hlLf1  I want to play my lowest card (sbc 1)", "hlLf0     ",
		"hlGrn Read the Comment", "hlLf1", "hlGrn Trace the Assessment", "hlLf1  I want to play my lowest card (sbc 1.1)",
		"hlLf0     ", "hlGrn Read the Comment", "hlLf1",
};
/**
 * Explains why the traced paragraph does not choose a low card. N/S take one trick in the third
 * pass, but the paragraph's second test asks for more than one, which is the '> 1' line shown in
 * restoringRulesParagraph. The trace is then run to its end, and the closing sentence leads into
 * editingPlayingRules.
 */
public static final String[] playingRulesIntro =
{
  "The next paragraph seems very close to the choice we want made. " +
    "Best suit, Spades, is a win 1 lose 1 suit, and, seeing that N/S take two tricks " +
    "total, that means that N/S take one trick in the third pass. But, the second " +
    "test looks for more than one trick in the third pass.",
  "hlLf0    ", "hlGrn Perform the Test", "hlLf1", "hlGrn Run to end of Trace", "hlLf1",
	"hlLf0           ", "hlGrn End Trace", "hlLf1",
  "hlLf1",
  "That paragraph is close enough that the change we want can be added " +
    "into it. Let's edit the set of playing rules and make the change.",
};
/**
 * Narrates the rule edit step by step, and the result must match the after-change paragraph in
 * restoringRulesParagraph. The steps are: move 'there are 2 or more free tricks' up, copy the
 * second rule, change its comparison from 1 to 0 to get '> 0', delete the fourth line, then set
 * cards left and distribution to the values shown there. Saving the ruleset comes before letting
 * South play, so the 3 of Spades comes from the changed rules.
 */
public static final String[] editingPlayingRules =
{
  "Edit the playing rules.",
  "hlLf0 Scroll down to the assessment ", "hlItl I want to play my lowest card (sbc 1.1)",
   ". Edit the assessment.",
  "hlLf0 Click on ", "hlItl South", "hlLf0  in the player panel.",
  "hlLf0  to bring up a ", "hlItl Values Set for South", "hlLf0  window.",
  "hlLf0  The information displayed should be ", "hlItl Trace of Last Play", ".",
  "hlLf0 The first test is for best suit, Spades, being a win 1 lose 1 suit." +
    " In the ", "hlItl Values Set for South", " window, we can see that this is true.",
  "The number of tricks N/S can take in the third pass is only one. This test needs changing.",
  "hlLf0 In the ", "hlItl Values Set for South", "hlLf0  window, we can see that the boolean " +
    "variable ", "hlItl there are 2 or more free tricks", " is true.",
  "The new rule needs to be similar to one of these. We can copy one of them " +
    "to start. Let's also rearrange one of the existing rules to make adding " +
    "the new rule easier.",
  "hlLf0 Right click on the rule ", "hlItl there are 2 or more free tricks",
    "hlLf0 , to move it above the rule ",
    "hlItl the number of possible tricks we can take in best suit in the 3rd pass if I lead > 1",
    ".",
  "Right click on the conclusion of the second rule to edit a new rule constructed " +
    "from this rule.",
  "Change the comparison of the third line from 1 to 0.",
  "Delete the fourth line.",
  "Looking at the main screen, set the number of cards left. " +
    "The count begins with the player and continues to the left.",
  "Looking at the main screen, set the distribution of the cards.",
  "hlLf0 Push the button ", "hlBld Merge at end", ".",
  "hlGrn add this rule where it is",
  "hlLf2",
  "hlLf0 Close the ", "hlItl Editing Assessment", " window.",
  "hlGrn Save ruleset and quit",
  "hlLf2",
  "Let South play. South plays the 3 of Spades. I will not trace the play again. " +
		"The change made was used to determine the card.",
};
/**
 * Reruns play.rbg with the changed rules, adding a second session beside the one from
 * batchPlayOutput. The only differing deal is the first, where South now leads the 3. The three
 * closing steps shut the deal window, then the deal-file window, then the Deal Files window,
 * innermost first.
 */
public static final String[] rerunPlayBatch =
{
  "hlLf0 Bring up a ", "hlItl Deal Files", "hlLf0  window and batch run ", "hlBld play.rbg",
    " with the changed playing rules.",
  "hlLf0 Edit ", "hlBld play.rbg", ".",
  "There are now two sessions. There is only one difference between " +
    "the two sessions, the first deal. Edit the first deal.",
  "South leads the 3, now. This developed an extra trick for N/S.",
  "hlLf0 Close the ", "hlItl Editing a deal ...", "hlLf1  window.",
  "hlLf0 Close the ", "hlItl Editing Deal File ...", "hlLf1  window.",
  "hlLf0 Close the ", "hlItl Deal Files", "hlLf1  window.",
  "hlLf1",
};
/**
 * Shows the assessment paragraph before and after the change as fixed-width hlLf1 lines. Each
 * listing opens with an hlIndentOut element taking two numbers (0 5 before, 0 11 after) and ends
 * with 'hlIndentBlock 0' and an empty hlLf1. In the after version, the old single rule becomes
 * rule 1 with subrules a and b. The new rule 2 uses '> 0', with cards left 3+, 2, 2-, 1 and
 * distribution me, rho, lho. Continuation lines carry extra leading spaces so they sit under the
 * text after each rule label.
 */
public static final String[] restoringRulesParagraph =
{
  "The set of playing rules that comes with the game has the fix. " +
    "If you want to reproduce the previous set of rules, you can edit the rules and " +
    "delete the new rule that was added.",
  "hlLf0 This is the first paragraph in the assessment ",
		"hlItl I want to play my lowest card (sbc 1.1)",
		".",
  "This is the paragraph as it was originally written.",
  	"hlIndentOut 0 5",
    "hlLf1   If best suit is a possible win 1 lose 1 suit if I lead and",
    "hlLf1      the number of possible tricks we can take in best suit in the 3rd pass if I lead > 1 and",
    "hlLf1      there are 2 or more free tricks is true and",
    "hlLf1      I want to play my lowest card (sbc 1.1.1)",
    "hlLf1      1: If the number of possible cards left in best suit is 4+, 2, 2-, 2- and",
    "hlLf1            the distribution of the possible cards left in best suit is me, lho, me,",
    "hlLf1            I want to play my lowest card",
    "hlLf1      2: If the number of possible cards left in best suit is 4+, 2-, 2-, 2 and",
    "hlLf1         the distribution of the possible cards left in best suit is me, rho, me,",
    "hlLf1         I want to play my lowest card",
  "hlIndentBlock 0",
  "hlLf1",
  "This is the paragraph after the change.",
  	"hlIndentOut 0 11",
    "hlLf1   If best suit is a possible win 1 lose 1 suit if I lead and",
    "hlLf1      there are 2 or more free tricks is true",
    "hlLf1      1: If the number of possible tricks we can take in best suit in the 3rd pass if I lead > 1 and",
    "hlLf1            I want to play my lowest card (sbc 1.1.1)",
    "hlLf1         a: If the number of possible cards left in best suit is 4+, 2, 2-, 2- and",
    "hlLf1               the distribution of the possible cards left in best suit is me, lho, me,",
    "hlLf1               I want to play my lowest card",
    "hlLf1         b: If the number of possible cards left in best suit is 4+, 2-, 2-, 2 and",
    "hlLf1               the distribution of the possible cards left in best suit is me, rho, me,",
    "hlLf1               I want to play my lowest card",
    "hlLf1      2: If the number of possible tricks we can take in best suit in the 3rd pass if I lead > 0 and",
    "hlLf1            the number of possible cards left in best suit is 3+, 2, 2-, 1 and",
    "hlLf1            the distribution of the possible cards left in best suit is me, rho, lho,",
    "hlLf1            I want to play my lowest card",
  "hlIndentBlock 0",
  "hlLf1",
};
/**
 * Closing narration, made of two plain elements with no hl token.
 */
public static final String[] conclusion =
{
  "I hope you enjoyed this introduction to saving and using deals in Sam's Bridge Game. " +
    "Thank you for letting me show it to you.",
  "You can download the game for free from samsbridgegame.example. " +
    "The game is written in Java, so, you must have Java installed on your computer.",
};

}
