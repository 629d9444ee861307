/**
 * Holds the XML open and close tag strings for the options data of the .ini file, with each name
 * given as an OpenTag and a matching CloseTag. Interface fields are implicitly public, static and
 * final, so a class can read them by name or by implementing SaveTags. Many pairs end in Options
 * or Loc. The last group joins neighbouring tags into separators so that a whole player record can
 * be written as one concatenated string.
 */
public interface SaveTags {

//  These are the tags for the options info within the .ini file, which is encoded in xml

    String iniOpenTag   = "<ini>";
    String iniCloseTag  = "</ini>";

    /**
     * The editor group has an options pair and a location pair. Like every pair here, the tag text
     * is matched literally, so the case of each letter must stay exactly as written.
     */
    String editOptionsOpenTag  = "<editOptions>";
    String editOptionsCloseTag = "</editOptions>";
    String editLocOpenTag      = "<editLoc>";
    String editLocCloseTag     = "</editLoc>";

    String showSetOptionsOpenTag  = "<showSetOptions>";
    String showSetOptionsCloseTag = "</showSetOptions>";

    /**
     * A single pair with no matching Loc pair, unlike the editor group above.
     */
    String keyOptionsOpenTag = "<keyOptions>";
    String keyOptionsCloseTag = "</keyOptions>";

    /**
     * The main options pair is followed by location pairs for the main screen and help.
     */
    String mainOptionsOpenTag  = "<mainOptions>";
    String mainOptionsCloseTag = "</mainOptions>";

    String mainScreenLocOpenTag  = "<mainScreenLoc>";
    String mainScreenLocCloseTag = "</mainScreenLoc>";
    String helpLocOpenTag        = "<helpLoc>";
    String helpLocCloseTag       = "</helpLoc>";

    /**
     * The trace options pair comes first, with its location pairs and the bid review location
     * listed after it.
     */
    String traceOptionsOpenTag  = "<traceOptions>";
    String traceOptionsCloseTag = "</traceOptions>";

    String traceLocOpenTag      = "<traceLoc>";
    String traceLocCloseTag     = "</traceLoc>";
    String bidReviewLocOpenTag  = "<bidReviewLoc>";
    String bidReviewLocCloseTag = "</bidReviewLoc>";

    /**
     * This group and the ones that follow pair an Options tag with a Loc tag under one shared
     * prefix, for example dataScrOptions with dataScrLoc.
     */
    String dataScrOptionsOpenTag  = "<dataScrOptions>";
    String dataScrOptionsCloseTag = "</dataScrOptions>";
    String dataScrLocOpenTag      = "<dataScrLoc>";
    String dataScrLocCloseTag     = "</dataScrLoc>";

    String hinterLocOpenTag      = "<hinterLoc>";
    String hinterLocCloseTag     = "</hinterLoc>";

    /**
     * One options pair serves three location pairs: reviewBiddingLoc, logicReviewLoc and
     * macroReviewLoc.
     */
    String reviewBiddingOptionsOpenTag  = "<reviewBiddingOptions>";
    String reviewBiddingOptionsCloseTag = "</reviewBiddingOptions>";
    String reviewBiddingLocOpenTag      = "<reviewBiddingLoc>";
    String reviewBiddingLocCloseTag     = "</reviewBiddingLoc>";
    String logicReviewLocOpenTag        = "<logicReviewLoc>";
    String logicReviewLocCloseTag       = "</logicReviewLoc>";

    String macroReviewLocOpenTag        = "<macroReviewLoc>";
    String macroReviewLocCloseTag       = "</macroReviewLoc>";

    String reviewPlayLocOpenTag  = "<reviewPlayLoc>";
    String reviewPlayLocCloseTag = "</reviewPlayLoc>";

    /**
     * These are location pairs only, with no options pair alongside them.
     */
    String ddsCommentsLocOpenTag  = "<ddsCommentsLoc>";
    String ddsCommentsLocCloseTag = "</ddsCommentsLoc>";
    String dealCommentsLocOpenTag  = "<dealCommentsLoc>";
    String dealCommentsLocCloseTag = "</dealCommentsLoc>";
    String dealerLocOpenTag        = "<dealerLoc>";
    String dealerLocCloseTag       = "</dealerLoc>";

    /**
     * Each of the four suit and variable groups follows the same four-constant layout of Options
     * open, Options close, Loc open and Loc close.
     */
    String suitVariablesOptionsOpenTag  = "<suitVariablesOptions>";
    String suitVariablesOptionsCloseTag = "</suitVariablesOptions>";
    String suitVariablesLocOpenTag      = "<suitVariablesLoc>";
    String suitVariablesLocCloseTag     = "</suitVariablesLoc>";

    String suitAttributeOptionsOpenTag  = "<suitAttributeOptions>";
    String suitAttributeOptionsCloseTag = "</suitAttributeOptions>";
    String suitAttributeLocOpenTag      = "<suitAttributeLoc>";
    String suitAttributeLocCloseTag     = "</suitAttributeLoc>";

    String boolVarOptionsOpenTag  = "<boolVarOptions>";
    String boolVarOptionsCloseTag = "</boolVarOptions>";
    String boolVarLocOpenTag      = "<boolVarLoc>";
    String boolVarLocCloseTag     = "</boolVarLoc>";

    String editVarUsageOptionsOpenTag  = "<editVarUsageOptions>";
    String editVarUsageOptionsCloseTag = "</editVarUsageOptions>";
    String editVarUsageLocOpenTag      = "<editVarUsageLoc>";
    String editVarUsageLocCloseTag     = "</editVarUsageLoc>";

    /**
     * A standalone pair with neither an Options nor a Loc suffix.
     */
    String hierarchyOpenTag  = "<hierarchy>";
    String hierarchyCloseTag = "</hierarchy>";

    /**
     * There is one options and location set per compass seat, listed in the order North, East,
     * South and West.
     */
    String popNorthOptionsOpenTag  = "<popNorthOptions>";
    String popNorthOptionsCloseTag = "</popNorthOptions>";
    String popNorthLocOpenTag      = "<popNorthLoc>";
    String popNorthLocCloseTag     = "</popNorthLoc>";
    String popEastOptionsOpenTag   = "<popEastOptions>";
    String popEastOptionsCloseTag  = "</popEastOptions>";
    String popEastLocOpenTag       = "<popEastLoc>";
    String popEastLocCloseTag      = "</popEastLoc>";
    String popSouthOptionsOpenTag  = "<popSouthOptions>";
    String popSouthOptionsCloseTag = "</popSouthOptions>";
    String popSouthLocOpenTag      = "<popSouthLoc>";
    String popSouthLocCloseTag     = "</popSouthLoc>";
    String popWestOptionsOpenTag   = "<popWestOptions>";
    String popWestOptionsCloseTag  = "</popWestOptions>";
    String popWestLocOpenTag       = "<popWestLoc>";
    String popWestLocCloseTag      = "</popWestLoc>";

    /**
     * These three location pairs stand alone, without options pairs.
     */
    String finesseLocOpenTag       = "<finesseLoc>";
    String finesseLocCloseTag      = "</finesseLoc>";

    String counterHoldingsLocOpenTag = "<counterHoldingsLoc>";
    String counterHoldingsLocCloseTag = "</counterHoldingsLoc>";

    String setContractLocOpenTag   = "<setContractLoc>";
    String setContractLocCloseTag  = "</setContractLoc>";

    /**
     * The fldEditor and flrEditor names are kept as written, and each has the usual options and
     * location pair.
     */
    String fldEditorOptionsOpenTag  = "<fldEditorOptions>";
    String fldEditorOptionsCloseTag = "</fldEditorOptions>";
    String fldEditorLocOpenTag      = "<fldEditorLoc>";
    String fldEditorLocCloseTag     = "</fldEditorLoc>";

    String flrEditorOptionsOpenTag  = "<flrEditorOptions>";
    String flrEditorOptionsCloseTag = "</flrEditorOptions>";
    String flrEditorLocOpenTag      = "<flrEditorLoc>";
    String flrEditorLocCloseTag     = "</flrEditorLoc>";

    /**
     * A standalone pair for the rules directory value.
     */
    String rulesDirOpenTag  = "<rulesDir>";
    String rulesDirCloseTag = "</rulesDir>";

    /**
     * The deals editor has both an options pair and a location pair, while the deal, configs,
     * config and views editors that follow have location pairs only.
     */
    String dealsEditorOptionsOpenTag  =  "<dealsEditorOptions>";
    String dealsEditorOptionsCloseTag =  "</dealsEditorOptions>";
    String dealsEditorLocOpenTag      =  "<dealsEditorLoc>";
    String dealsEditorLocCloseTag     =  "</dealsEditorLoc>";

    String dealEditorLocOpenTag       =  "<dealEditorLoc>";
    String dealEditorLocCloseTag      =  "</dealEditorLoc>";

    String configsEditorLocOpenTag    =  "<configsEditorLoc>";
    String configsEditorLocCloseTag   =  "</configsEditorLoc>";

    String configEditorLocOpenTag     =  "<configEditorLoc>";
    String configEditorLocCloseTag    =  "</configEditorLoc>";

    String viewsEditorLocOpenTag      =  "<viewsEditorLoc>";
    String viewsEditorLocCloseTag     =  "</viewsEditorLoc>";

    String bidSequenceOpenTag      =  "<bidSequence>";
    String bidSequenceCloseTag     =  "</bidSequence>";

    /**
     * The batch group has options, contracts, directory and configuration location pairs, and all
     * four share the batch prefix.
     */
    String batchOptionsOpenTag     =  "<batchOptions>";
    String batchOptionsCloseTag    =  "</batchOptions>";

    String batchContractsOpenTag     =  "<batchContracts>";
    String batchContractsCloseTag    =  "</batchContracts>";

    String batchDirOpenTag           =  "<batchDir>";
    String batchDirCloseTag          =  "</batchDir>";

    String batchCfgLocOpenTag        =  "<batchCfgLoc>";
    String batchCfgLocCloseTag       =  "</batchCfgLoc>";




    /**
     * Each seat has Opt, Loc and Dst pairs. Here the seats run North, South, East and West, which
     * differs from the order of the pop group above.
     */
    String netOptNorthOpenTag    =  "<netOptNorth>";
    String netOptNorthCloseTag   =  "</netOptNorth>";

    String netLocNorthOpenTag    =  "<netLocNorth>";
    String netLocNorthCloseTag   =  "</netLocNorth>";

    String netDstNorthOpenTag    =  "<netDstNorth>";
    String netDstNorthCloseTag   =  "</netDstNorth>";

    String netOptSouthOpenTag    =  "<netOptSouth>";
    String netOptSouthCloseTag   =  "</netOptSouth>";

    String netLocSouthOpenTag    =  "<netLocSouth>";
    String netLocSouthCloseTag   =  "</netLocSouth>";

    String netDstSouthOpenTag    =  "<netDstSouth>";
    String netDstSouthCloseTag   =  "</netDstSouth>";

    String netOptEastOpenTag     =  "<netOptEast>";
    String netOptEastCloseTag    =  "</netOptEast>";

    String netLocEastOpenTag     =  "<netLocEast>";
    String netLocEastCloseTag    =  "</netLocEast>";

    String netDstEastOpenTag     =  "<netDstEast>";
    String netDstEastCloseTag    =  "</netDstEast>";

    String netOptWestOpenTag     =  "<netOptWest>";
    String netOptWestCloseTag    =  "</netOptWest>";

    String netLocWestOpenTag     =  "<netLocWest>";
    String netLocWestCloseTag    =  "</netLocWest>";

    String netDstWestOpenTag     =  "<netDstWest>";
    String netDstWestCloseTag    =  "</netDstWest>";

    /**
     * Team, Prot and Vers pairs repeat the same four seats in the same North, South, East and West
     * order.
     */
    String netTeamNorthOpenTag   =  "<netTeamNorth>";
    String netTeamNorthCloseTag  =  "</netTeamNorth>";

    String netTeamSouthOpenTag   =  "<netTeamSouth>";
    String netTeamSouthCloseTag  =  "</netTeamSouth>";

    String netTeamEastOpenTag    =  "<netTeamEast>";
    String netTeamEastCloseTag   =  "</netTeamEast>";

    String netTeamWestOpenTag    =  "<netTeamWest>";
    String netTeamWestCloseTag   =  "</netTeamWest>";

    String netProtNorthOpenTag   =  "<netProtNorth>";
    String netProtNorthCloseTag  =  "</netProtNorth>";

    String netProtSouthOpenTag   =  "<netProtSouth>";
    String netProtSouthCloseTag  =  "</netProtSouth>";

    String netProtEastOpenTag    =  "<netProtEast>";
    String netProtEastCloseTag   =  "</netProtEast>";

    String netProtWestOpenTag    =  "<netProtWest>";
    String netProtWestCloseTag   =  "</netProtWest>";

    String netVersNorthOpenTag   =  "<netVersNorth>";
    String netVersNorthCloseTag  =  "</netVersNorth>";

    String netVersSouthOpenTag   =  "<netVersSouth>";
    String netVersSouthCloseTag  =  "</netVersSouth>";

    String netVersEastOpenTag    =  "<netVersEast>";
    String netVersEastCloseTag   =  "</netVersEast>";

    String netVersWestOpenTag    =  "<netVersWest>";
    String netVersWestCloseTag   =  "</netVersWest>";


    /**
     * These name pairs carry no seat suffix, unlike the per-seat team and version pairs above.
     */
    String teamNameOpenTag     =  "<teamName>";
    String teamNameCloseTag    =  "</teamName>";

    String versNameOpenTag     =  "<versName>";
    String versNameCloseTag    =  "</versName>";



    /**
     * Network name and port pairs shared across all seats, followed by single pairs for debug and
     * for font name and size.
     */
    String netNameOpenTag        =  "<netName>";
    String netNameCloseTag       =  "</netName>";

    String netPortOpenTag        =  "<netPort>";
    String netPortCloseTag       =  "</netPort>";

    String debugOpenTag        =  "<debug>";
    String debugCloseTag       =  "</debug>";

    String fontNameOpenTag       =  "<fontName>";
    String fontNameCloseTag      =  "</fontName>";
    String fontSizeOpenTag       =  "<fontSize>";
    String fontSizeCloseTag      =  "</fontSize>";


    /**
     * These single field tags make up the player record. The separators below must stay in step
     * with them.
     */
    String playerOpenTag       =  "<player>";
    String playerCloseTag      =  "</player>";

    String seatOpenTag       =  "<seat>";
    String seatCloseTag      =  "</seat>";

    String biddingSystemFileOpenTag   =  "<biddingSystemFile>";
    String biddingSystemFileCloseTag  =  "</biddingSystemFile>";

    String playingSystemFileOpenTag   =  "<playingSystemFile>";
    String playingSystemFileCloseTag  =  "</playingSystemFile>";

    String personalityOpenTag     =  "<personality>";
    String personalityCloseTag    =  "</personality>";

    String showDecisionsOpenTag   =  "<showDecisions>";
    String showDecisionsCloseTag  =  "</showDecisions>";

    String showLogicOpenTag   =  "<showLogic>";
    String showLogicCloseTag  =  "</showLogic>";



    /**
     * Concatenating playerSeatOpenTags, seat, seatBiddingSeparator, bidding file,
     * biddingPlayingSeparator, playing file, playingPersonalitySeparator, personality,
     * personalityDecisionsSeparator, decisions, decisionsLogicSeparator, logic and
     * logicPlayerCloseTags gives one complete player element with its six fields in fixed order.
     */
    String playerSeatOpenTags   =  "<player><seat>";
    /**
     * Each separator equals the close tag of one field followed by the open tag of the next. For
     * example, this one is seatCloseTag plus biddingSystemFileOpenTag, so editing a field tag
     * above also means editing the separators that contain it.
     */
    String seatBiddingSeparator   =  "</seat><biddingSystemFile>";
    String biddingPlayingSeparator   =  "</biddingSystemFile><playingSystemFile>";
    String playingPersonalitySeparator   =  "</playingSystemFile><personality>";
    String personalityDecisionsSeparator   =  "</personality><showDecisions>";
    String decisionsLogicSeparator   =  "</showDecisions><showLogic>";

    /**
     * The record ends with the showLogic close tag followed by the player close tag.
     */
    String logicPlayerCloseTags   =  "</showLogic></player>";

}
