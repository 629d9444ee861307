/*
 * Runs a list of deal files through the game engine on a worker thread, then reports the outcome
 * in a dialog. run() loads each file, derives an output name from its extension and passes the
 * loaded list to one of five per-file routines. The choice depends on rulesBid, on whether the
 * boards come in pairs, and on twoPass and outputEnabled. Each routine resets a board, pumps the
 * game view until idle, may autoplay the cards, then writes results or adds annotations. Shared
 * state sits in static BridgeGameMain fields plus outputName and boardStarted, which every writer
 * takes and returns so later boards extend the same output. Screen updates go to the Swing event
 * thread through invokeAndWait, so run() must not be called on that thread, where invokeAndWait
 * throws.
 */
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Acts as the Runnable handed to a worker thread for one batch; describe() and toString() give its
 * short tag and its title.
 */
public class BatchRun implements Runnable, Describable, BridgeConstants2, BridgeStrings, PlayConstants
{
	/**
	 * Used both as the caption of every status and finish dialog and as the toString() result.
	 */
	private static String	batchTitle = "Batch Run" ;
	/**
	 * Passed unchanged to each BatchTask and to the final BatchFinishedTask.
	 */
	private	static int		updateInterval = 25 ;

	private	JFrame			frame ;
	/**
	 * Held by reference, not copied; it must hold at least one name, because run() reads element 0
	 * when building the banner.
	 */
	private	Vector<String>	fileNames ;
	/**
	 * Current output path: run() sets it per file, and every DealExporter or ResultsReport call
	 * replaces it with the value that call returns.
	 */
	private	String			outputName ;
	/**
	 * Reset to false for each file and set true after each board or strain is written, so writers
	 * receive false only on a file's first write.
	 */
	private	boolean			boardStarted ;
	/**
	 * Set false before each strain's autoplay and true after each card; showPlayMessage reads it
	 * to choose how to run its text updater.
	 */
	private	boolean			cardPlayed ;
	public	MessageDialog	messageDialog ;

	public BatchRun( JFrame frame, Vector<String> fileNames )
	{
		this.frame = frame ;
		this.fileNames = fileNames ;
		cardPlayed = false ;
		messageDialog = null ;
	}

	@Override
	public String describe()
	{
		return "batch" ;
	}

	@Override
	public String toString()
	{
		return batchTitle ;
	}

	@Override
	public void run()
	{
		// k is the error flag: it becomes 1 when any file fails to load and is never reset, which
		// selects the error banner. k3 is reused, first for a file's deal count and later for
		// elapsed seconds.
		int				k = 0, i, dotIndex, k3 ;
		int				numOfDeals = 0 ;
		long			startTime ;
		String			outputNote = "" ;
		String			timeText, countText, fileList, banner ;
		ElementList		fc ;
		String			fcType ;
		boolean			boardPaired ;
		boolean			savedShowBidding ;
		boolean			savedShowScores ;
		DealState		savedDeal ;
		RunResult		rro ;
		BatchFinishedTask	myTask ;

		BridgeGameMain.randomSeed = null ;
		startTime = System.currentTimeMillis() ;
		outputName = "unknown" ;

		// Stays true until the views have been reset near the end of run(), after the last file.
		BridgeGameMain.batchRunning = true ;

		// bidding and score display are switched off while the batch runs
		savedShowBidding = BridgeGameMain.iniSettings.showBidding ;
		savedShowScores = BridgeGameMain.showScores ;
		BridgeGameMain.iniSettings.showBidding = false ;
		BridgeGameMain.showScores = false ;

		// The deal on screen before the batch; it is put back by DealUtils.restoreDeal after the
		// views are cleared.
		savedDeal = DealUtils.captureCurrentDeal() ;

		// One serial file covers the whole batch; the per-file routines append records, and it is
		// closed only after the final RunResult is written.
		if( BridgeGameMain.iniSettings.savePlayStats )
			SerialFileIO.openSerFile() ;

		// The size is re-read on every pass, and the loop stops early once batchFinished is set
		// elsewhere.
		for( i = 0; i < fileNames.size() && !BridgeGameMain.batchFinished; i++ )
		{
			// A null result marks a load failure: the flag is set, the file is skipped and the
			// loop moves on to the next name.
			fc = DealFileLoader.loadDealFile( frame, fileNames.elementAt( i ), false ) ;
			if( fc == null )
			{
				k = 1 ;
			}
			else
			{
				// Only a BidLine can report open/closed pairs; every other list type is run as
				// unpaired boards.
				if( fc instanceof BidLine )
					boardPaired = ((BidLine) fc).isOpenClosePair() ;
				else
					boardPaired = false ;

				outputName = fileNames.elementAt( i ) ;

				// Everything from the last dot of the file name on is treated as the extension, so
				// "a.b.bid" gives the type ".bid" and the base "a.b", and that file gets the
				// ".bidded" name.
				dotIndex = outputName.lastIndexOf( "." ) ;
				// A dot counts only when it comes after the last '/' or '\\'. So "dir.v2/deal"
				// yields no type and keeps the whole name as its base, while "dir/deal.dlm" yields
				// ".dlm".
				if( dotIndex >= 0 && dotIndex > Math.max( outputName.lastIndexOf( '/' ), outputName.lastIndexOf( '\\' ) ) )
				{
					fcType = outputName.substring( dotIndex ) ;
					outputName = outputName.substring( 0, dotIndex ) ;
				}
				else
					fcType = "" ;

				// the output file name depends on the type of the input file
				if( fcType.equals( ".bid" ) )
					outputName += ".bidded" ;
				else
				if( BridgeGameMain.iniSettings.outputEnabled )
					outputName += ".rbg" ;
				else
				{
					// For example "x.dlm", with output disabled, is written as "x.bid". The note
					// begins with a header on the first file and adds one line per later file.
					outputName += ".bid" ;

					if( i == 0 )
					{
						if( fileNames.size() == 1 )
							outputNote = "\n" + "Output stored as " + outputName ;
						else
							outputNote = "\n" + "Output stored as:\n" + outputName ;
					}
					else
						outputNote += "\n" + outputName ;
				}

				// Each file starts its output afresh, so the first writer call for this file
				// receives false.
				boardStarted = false ;

				// Only an EditSessionFrame has a file panel; the running file is highlighted there
				// and the display is refreshed through gatherText before the boards run.
				if( this.frame instanceof EditSessionFrame )
				{
					EditSessionFrame es = (EditSessionFrame) this.frame ;
					ShowFilesPanel stfp = es.leftAsFilePanel() ;
					stfp.setFocusedFile( fc.getDisplayName() ) ;
					gatherText() ;
				}

				// Dispatch: rules bidding off uses runSimplePlay; paired boards use
				// runPairedBoards; two-pass runs use runTwoPassBidding with output enabled and
				// runTwoPass without it; anything else uses bidAndPlay.
				if( BridgeGameMain.iniSettings.rulesBid )
				{
					if( boardPaired )
						runPairedBoards( fc ) ;
					else
					if( BridgeGameMain.iniSettings.twoPass )
					{
						if( BridgeGameMain.iniSettings.outputEnabled )
							runTwoPassBidding( fc ) ;
						else
							runTwoPass( fc ) ;
					}
					else
						bidAndPlay( fc ) ;
				}
				else
					runSimplePlay( fc ) ;

				// Read after the routine has run, so items that bidAndPlay, runSimplePlay or
				// runTwoPassBidding appended with addItem are counted as deals too.
				k3 = fc.size() ;
				numOfDeals += k3 ;
			}
		}

		if( BridgeGameMain.iniSettings.savePlayStats )
		{
			// The closing record holds the session times, today's formatted date and the
			// playing-system names of seat indexes 0 and 1.
			rro = new RunResult( BridgeGameMain.startTime, BridgeGameMain.lastSaveTime, BridgeGameMain.elapsedTime, DateHelper.formatDate( new GregorianCalendar() ), BridgeGameMain.gameView.getSeatByIndex( 0 ).getPlayingSystem().getName(), BridgeGameMain.gameView.getSeatByIndex( 1 ).getPlayingSystem().getName() ) ;
			SerialFileIO.writeSerFile( rro ) ;
			SerialFileIO.closeSerFile() ;
		}

		// Restored before the possible exit below, so the saved flags are put back on both paths.
		BridgeGameMain.iniSettings.showBidding = savedShowBidding ;
		BridgeGameMain.showScores = savedShowScores ;

		// When batchStarted is set, status text has gone to standard output. Here the process ends
		// with status 0, skipping the banner, the view reset and the dialog.
		if( BridgeGameMain.batchStarted )
			System.exit( 0 ) ;

		// Whole seconds since start; for example 125 becomes "2m 5s", while 42 becomes just "42s".
		k3 = (int) ((System.currentTimeMillis() - startTime) / 1000L) ;
		if( k3 > 59 )
		{
			timeText = k3 / 60 + "m " ;
			k3 %= 60 ;
		}
		else
			timeText = "" ;
		timeText = timeText + k3 + "s" ;

		if( numOfDeals == 1 )
			countText = "(1 deal in " + timeText + ")" ;
		else
			countText = "(" + numOfDeals + " deals in " + timeText + ")" ;

		// Base names are joined with ", " for the banner; one file uses the singular label on a
		// single line.
		fileList = DealUtils.fileBaseName( fileNames.elementAt( 0 ) ) ;
		for( i = 1; i < fileNames.size(); i++ )
			fileList += ", " + DealUtils.fileBaseName( fileNames.elementAt( i ) ) ;

		if( fileNames.size() == 1 )
			banner = "Batch file: " + fileList + "\n" + countText ;
		else
			banner = "Batch files: " + "\n" + fileList + "\n" + countText ;

		if( outputNote != "" )
			banner += outputNote ;

		// The title line depends only on whether any file failed to load, not on batchFinished.
		if( k == 0 )
			banner = "Batch Run Finished" + "\n" + banner ;
		else
			banner = "Batch Run Ended With Error" + "\n" + banner ;

		BiddingDisplaySettings.restoreBiddingDisplay() ;

		if( this.frame instanceof EditSessionFrame )
		{
			EditSessionFrame es = (EditSessionFrame) this.frame ;
			ShowFilesPanel stfp = es.leftAsFilePanel() ;
			if( stfp != null )
				stfp.setFocusedFile( "" ) ;
		}

		// The game and table views are cleared and unlocked before batchRunning drops, so nothing
		// sees an idle flag while the views are still mid-batch.
		BridgeGameMain.gameView.clear() ;

		BridgeGameMain.gameView.resetDeal() ;
		BridgeGameMain.gameView.setPlayEnabled( false ) ;
		BridgeGameMain.tableView.clearTable() ;
		BridgeGameMain.tableView.unlockPanel() ;
		BridgeGameMain.batchRunning = false ;

		DealUtils.restoreDeal( savedDeal ) ;

		// The worker blocks until the finish dialog task has run on the event thread; gatherText
		// then refreshes the caches and the display a final time.
		myTask = new BatchFinishedTask( this, frame, batchTitle, banner, updateInterval ) ;
		try {
			SwingUtilities.invokeAndWait( myTask ) ;
		}
		catch( Exception e ) {}

		gatherText() ;
	}

	/**
	 * Refreshes cached data and the rule sets, queues a display update for the worker task, then
	 * runs a BatchRunner on the event thread and waits for it.
	 */
	private void gatherText()
	{
		UpdateDisplayRunnable	r ;
		BatchRunner				batchRunner ;

		CacheReloader.refreshCaches() ;
		BridgeGameMain.ruleSetManager.updateContents() ;

		r = new UpdateDisplayRunnable( "bbbatch gatherSomeText 1" ) ;
		// The same vector the worker waits on is locked, because notify() throws
		// IllegalMonitorStateException unless its monitor is held.
		synchronized( BridgeGameMain.workerTask.pendingTasks )
		{
			BridgeGameMain.workerTask.pendingTasks.addElement( r ) ;
			BridgeGameMain.workerTask.pendingTasks.notify() ;
		}

		batchRunner = new BatchRunner( "bbbatch gatherSomeText 2" ) ;
		try {
			SwingUtilities.invokeAndWait( batchRunner ) ;
		}
		catch( Exception e ) {}
	}

	/**
	 * For each board it resets the element, shows progress, runs a BatchRunner when a deal is
	 * active and pumps bidding until idle. Then it either adds par lines (output enabled) or
	 * writes the deal file, and optionally autoplays and records the result.
	 */
	private void bidAndPlay( ElementList fc )
	{
		int			k ;
		int			tmpWidth ;
		String		itemLabel ;
		String		tmpText ;
		BridgeDeal	deal ;
		BatchRunner	br ;

		// With output enabled, one item is appended before the size is read, so the board loop
		// covers it too; the two calls differ only in the fourth argument, chosen by playDeals.
		if( BridgeGameMain.iniSettings.outputEnabled )
		{
			if( BridgeGameMain.iniSettings.playDeals )
				fc.addItem( 1, "", 0, 1, 1 ) ;
			else
				fc.addItem( 1, "", 0, 0, 1 ) ;
		}

		// Digit count of the board total, used to pad board numbers: 120 boards gives a width of
		// 3, so board 7 is padded to three characters.
		tmpWidth = Integer.toString( fc.size() ).length() ;

		for( k = 0; k < fc.size() && !BridgeGameMain.batchFinished; k++ )
		{
			// These globals carry the list name and the 1-based board number for whatever the
			// pumped game code displays.
			BridgeGameMain.seatOrderText = fc.getDisplayName() ;
			BridgeGameMain.dealText = Integer.toString( k + 1 ) ;

			fc.resetElement( k ) ;

			itemLabel = fc.getDisplayName() ;
			tmpText = "Running " + itemLabel ;
			tmpText += "\r\n" ;
			tmpText += "Board " + TextUtils.padLeft( Integer.toString( k + 1 ), tmpWidth ) ;
			tmpText += " of " + Integer.toString( fc.size() ) + " " + BridgeGameMain.playView.describeVulnerability() ;
			tmpText += "\r\n" ;
			tmpText += ((BridgeDeal) fc.elementAt( k )).describe() ;
			showStatus( batchTitle, tmpText ) ;

			if( BridgeGameMain.gameView.getActiveDeal() != null )
			{
				br = new BatchRunner( "bbbatch bidTheFiles" ) ;
				try {
					SwingUtilities.invokeAndWait( br ) ;
				}
				catch( Exception e ) {}
			}

			// Each pump step is followed by a bidding-message refresh, so a shown hand screen
			// follows the auction while it runs.
			while( ! BridgeGameMain.gameView.isIdle() )
			{
				BridgeGameMain.gameView.pump() ;
				showBiddingMessage() ;
			}

			if( BridgeGameMain.iniSettings.outputEnabled )
			{
				fc.select( k ) ;

				deal = (BridgeDeal) fc.elementAt( k ) ;

				if( BridgeGameMain.iniSettings.outputEnabled
				&& (BridgeGameMain.iniSettings.parMakeable || BridgeGameMain.iniSettings.parTricks) )
					addParLines( deal ) ;
			}
			else
				outputName = DealExporter.writeDealFile( null, null, outputName, boardStarted, fc.getLabel( k ), fc.getTooltip( k ), "", "" ) ;

			// Set after the first write so that the results write below, and later boards, pass
			// true.
			boardStarted = true ;

			// Autoplay is started only if the view is not already autoplaying; stepAutoPlay is
			// then called until the view reports done.
			if( BridgeGameMain.iniSettings.playDeals )
			{
				showPlayScreen() ;
				if( ! BridgeGameMain.gameView.isAutoPlayActive() )
				{
					BridgeGameMain.gameView.startAutoPlay() ;
					while( ! BridgeGameMain.gameView.isAutoPlayDone() )
					{
						BridgeGameMain.gameView.stepAutoPlay() ;
						showPlayMessage() ;
					}
				}

				// With output enabled the played board is activated in the list; otherwise its
				// results are appended to the output file named by outputName.
				if( BridgeGameMain.iniSettings.outputEnabled )
					fc.activate( k ) ;
				else
					outputName = DealExporter.writeResultsFile( null, null, outputName, boardStarted, fc.getLabel( k ), fc.getTooltip( k ), "", "" ) ;
			}
		}

		// The list is attached to the frame only when the batch was not cancelled mid-file.
		if( BridgeGameMain.iniSettings.outputEnabled && !BridgeGameMain.batchFinished )
			fc.attach( frame ) ;
	}

	/**
	 * Plays every board card by card for the chosen seats and strains, with no bidding, then
	 * restores the bounds mode and the view's player and play-index state.
	 */
	private void runSimplePlay( ElementList fc )
	{
		int			k ;
		int			tmpWidth, m, n ;

		BridgePlayer	dealerPlayer, leaderPlayer, currentPlayer ;
		int				cardIndex ;
		String			itemLabel ;
		String			tmpText ;
		String			savedBoundsMode ;

		// Captured before any play so that restoreState at the end can put the view back where it
		// was.
		dealerPlayer = BridgeGameMain.gameView.getDealerPlayer() ;
		leaderPlayer = BridgeGameMain.gameView.getLeaderPlayer() ;
		currentPlayer = BridgeGameMain.gameView.getCurrentPlayer() ;
		cardIndex = BridgeGameMain.gameView.getPlayIndex() ;

		// The card source setting is overridden for the run and restored from savedBoundsMode at the end.
		savedBoundsMode = BridgeGameMain.iniSettings.boundsMode ;
		if( BridgeGameMain.iniSettings.actualCards )
			BridgeGameMain.iniSettings.boundsMode = "actual" ;
		else
			BridgeGameMain.iniSettings.boundsMode = "inferred" ;

		if( BridgeGameMain.iniSettings.saveCardPlay )
		{
			// The grid has 4 seats by 5 strains; each checked cell appends one item labelled
			// "Batch <date> - <seat> 1<strain> - actual cards" or "- inferred cards", and the last
			// addItem argument follows actualCards.
			for( m = 0; m < 4; m++ )
			{
				for( n = 0; n < 5; n++ )
				{
					if( BridgeGameMain.iniSettings.chartCells[ m ][ n ] )
					{
						tmpText = "Batch " + DateHelper.formatDate( new GregorianCalendar() ) ;
						tmpText += " - " + SEAT_NAMES_COMPASS[ m ] + " 1" + SUIT_LETTERS_WITH_NT[ n ] ;

						if( BridgeGameMain.iniSettings.actualCards )
							tmpText += " - actual cards" ;
						else
							tmpText += " - inferred cards" ;

						if( BridgeGameMain.iniSettings.actualCards )
							fc.addItem( 1, tmpText, 1, 1, 0 ) ;
						else
							fc.addItem( 1, tmpText, 1, 1, 1 ) ;
					}
				}
			}
		}

		// A FileRecord for this list precedes the DealInfo, SessionSuit and PlayedCard records
		// that playBoard writes.
		if( BridgeGameMain.iniSettings.savePlayStats )
			SerialFileIO.writeSerFile( new FileRecord( fc.getName() ) ) ;

		tmpWidth = Integer.toString( fc.size() ).length() ;

		for( k = 0; k < fc.size() && !BridgeGameMain.batchFinished; k++ )
		{
			BridgeGameMain.seatOrderText = fc.getDisplayName() ;
			BridgeGameMain.dealText = Integer.toString( k + 1 ) ;

			fc.resetElement( k ) ;
			itemLabel = fc.getDisplayName() ;

			tmpText = "Running " + itemLabel ;
			tmpText += "\r\n" ;
			tmpText += "Board " + TextUtils.padLeft( Integer.toString( k + 1 ), tmpWidth ) ;
			tmpText += " of " + Integer.toString( fc.size() ) + " " + BridgeGameMain.playView.describeVulnerability() ;
			tmpText += "\r\n" ;
			tmpText += ((BridgeDeal) fc.elementAt( k )).describe() ;
			showStatus( batchTitle, tmpText ) ;

			// Cleared per board; playBoard clears it again before each strain.
			cardPlayed = false ;
			playBoard( fc, (BridgeDeal) fc.elementAt( k ), k ) ;
			boardStarted = true ;
		}

		// The list is attached only if par or card-play data was saved and the batch was not
		// cancelled.
		if( (BridgeGameMain.iniSettings.savePar
			|| BridgeGameMain.iniSettings.saveCardPlay)
		&& ! BridgeGameMain.batchFinished )
			fc.attach( frame ) ;

		BridgeGameMain.iniSettings.boundsMode = savedBoundsMode ;

		BridgeGameMain.gameView.restoreState( dealerPlayer, leaderPlayer, currentPlayer, cardIndex ) ;
	}

	/**
	 * Plays one board once for every selected seat and strain, recording each card to the serial
	 * file when enabled; boardIndex is the board's index in fc.
	 */
	private void playBoard( ElementList fc, BridgeDeal deal, int boardIndex )
	{
		// trickNumber and trickPosition locate, within the view's tricks, the card that the latest
		// stepAutoPlay produced.
		int				trickNumber, trickPosition ;
		int 			h, i, j ;
		CardPlay		cpb ;

		// The DealInfo record uses the deal's name and its index in fc, so the card records that
		// follow can be tied to this board.
		if( BridgeGameMain.iniSettings.savePlayStats )
			SerialFileIO.writeSerFile( new DealInfo( deal.dealName, boardIndex ) ) ;

		if( BridgeGameMain.iniSettings.outputEnabled
		&& (BridgeGameMain.iniSettings.parMakeable || BridgeGameMain.iniSettings.parTricks) )
			addParLines( deal ) ;

		// Seats are visited in SEAT_SWAP order, and the mapped seat h is the row index into
		// chartCells and the seat passed to the view.
		for( j = 0; j < 4 && !BridgeGameMain.batchFinished; j++ )
		{
			h = SEAT_SWAP[ j ] ;

			for( i = 0; i < 5; i++ )
			{
				if( BridgeGameMain.iniSettings.chartCells[ h ][ i ] )
				{
					// Adds a line such as ":" plus the seat letter plus " 1" plus the strain
					// letter, marking in the deal which seat and strain the next card play belongs
					// to.
					if( BridgeGameMain.iniSettings.saveCardPlay )
						deal.addBid( ":" + SEAT_LETTERS_UPPER[ h ] + " 1" + SUIT_LETTERS_WITH_NT[ i ] ) ;

					if( BridgeGameMain.iniSettings.savePlayStats )
						SerialFileIO.writeSerFile( new SessionSuit( i, h ) ) ;

					// Fixes the seat and strain for this pass before autoplay starts;
					// showBidSetMessage then refreshes the hand screen if the wait settings ask
					// for it.
					BridgeGameMain.gameView.setSingleCard( h, i, 1, "1" ) ;
					cardPlayed = false ;
					showBidSetMessage() ;

					boardStarted = true ;

					BridgeGameMain.gameView.startAutoPlay() ;

					showAutoPlayScreen() ;

					// trick number and position within the trick of the next card played
					trickNumber = 0 ;
					trickPosition = 0 ;
					// Both checks are needed: the view ending its play ends the strain, and a
					// cancellation stops it after the current card.
					while( ! BridgeGameMain.gameView.isAutoPlayDone() && !BridgeGameMain.batchFinished )
					{
						BridgeGameMain.gameView.stepAutoPlay() ;

						// Reads back the card just played at the tracked position, so each
						// PlayedCard record carries its trick, position, seat, suit, rank and
						// bidding state.
						cpb = BridgeGameMain.gameView.getTrick( trickNumber ).getPlay( trickPosition ) ;

						if( BridgeGameMain.iniSettings.savePlayStats )
							SerialFileIO.writeSerFile( new PlayedCard( trickNumber, trickPosition, cpb.getSeat(), cpb.getSuitIndex(), cpb.getRankIndex(), cpb.biddingState ) ) ;

						// The position advances through SEAT_NEXT, and the trick number rises each
						// time the position wraps back to 0.
						trickPosition = SEAT_NEXT[ trickPosition ] ;
						if( trickPosition == 0 )
							trickNumber++ ;

						cardPlayed = true ;
						showPlayMessage() ;
					}

					if( BridgeGameMain.iniSettings.saveCardPlay )
						deal.onLoad() ;

					// Without output enabled, each finished strain with savePar appends one
					// results entry for this board to the output file.
					if( BridgeGameMain.iniSettings.savePar
					&& ! BridgeGameMain.iniSettings.outputEnabled )
						outputName = DealExporter.writeResultsFile( null, null, outputName, boardStarted, fc.getLabel( boardIndex ), fc.getTooltip( boardIndex ), "", "" ) ;
				}
			}
		}
	}

	/**
	 * Runs each board twice, collecting report columns from each pass into passOneData and
	 * passTwoData, and writes both passes as one report entry per board.
	 */
	private void runTwoPass( ElementList fc )
	{
		int			k ;
		int			tmpWidth ;
		ColumnWidths	passOneData = new ColumnWidths() ;
		ColumnWidths	passTwoData = new ColumnWidths() ;
		String			itemLabel ;
		String			tmpText ;

		tmpWidth = Integer.toString( fc.size() ).length() ;

		for( k = 0; k < fc.size() && !BridgeGameMain.batchFinished; k++ )
		{
			BridgeGameMain.seatOrderText = fc.getDisplayName() ;
			BridgeGameMain.dealText = Integer.toString( k + 1 ) ;

			fc.resetElement( k ) ;

			itemLabel = fc.getDisplayName() ;
			tmpText = "Running " + itemLabel ;
			tmpText += "\r\n" ;
			tmpText += "Board " + TextUtils.padLeft( Integer.toString( k + 1 ), tmpWidth ) ;
			tmpText += " of " + Integer.toString( fc.size() ) + " pass 1" ;
			tmpText += "\r\n" ;
			tmpText += ((BridgeDeal) fc.elementAt( k )).describe() ;

			showStatus( batchTitle, tmpText ) ;

			// Only the pass-one columns get the list name as heading.
			passOneData.heading = fc.getName() ;

			while( ! BridgeGameMain.gameView.isIdle() )
				BridgeGameMain.gameView.pump() ;

			// The report for pass one is filled after the bidding pumps to idle, and the leader
			// table only after autoplay finishes.
			ResultsReport.fillDealReport( passOneData, fc.getLabel( k ), fc.getTooltip( k ) ) ;

			if( BridgeGameMain.iniSettings.playDeals )
			{
				if( ! BridgeGameMain.gameView.isAutoPlayActive() )
				{
					BridgeGameMain.gameView.startAutoPlay() ;
					while( ! BridgeGameMain.gameView.isAutoPlayDone() )
						BridgeGameMain.gameView.stepAutoPlay() ;
				}

				ResultsReport.fillLeaderTable( passOneData ) ;
			}

			// pass two

			tmpText = "Running " + itemLabel ;
			tmpText += "\r\n" ;
			tmpText += "Board " + TextUtils.padLeft( Integer.toString( k + 1 ), tmpWidth ) ;
			tmpText += " of " + Integer.toString( fc.size() ) + " pass 2" ;
			tmpText += "\r\n" ;
			tmpText += ((BridgeDeal) fc.elementAt( k )).describe() ;

			showStatus( batchTitle, tmpText ) ;

			// The view moves to the next board before pass two restarts play from the lead seat,
			// suit and rank the view currently holds.
			BridgeGameMain.gameView.nextBoard() ;

			BridgeGameMain.gameView.startPlay( BridgeGameMain.gameView.getLeadSeat(), BridgeGameMain.gameView.getLeadSuit(), BridgeGameMain.gameView.getLeadRank(), null, null, null, true ) ;

			while( ! BridgeGameMain.gameView.isIdle() )
				BridgeGameMain.gameView.pump() ;

			ResultsReport.fillDealReport( passTwoData, fc.getLabel( k ), fc.getTooltip( k ) ) ;

			if( BridgeGameMain.iniSettings.playDeals )
			{
				if( ! BridgeGameMain.gameView.isAutoPlayActive() )
				{
					BridgeGameMain.gameView.startAutoPlay() ;
					while( ! BridgeGameMain.gameView.isAutoPlayDone() )
						BridgeGameMain.gameView.stepAutoPlay() ;
				}
				ResultsReport.fillLeaderTable( passTwoData ) ;
			}

			// A second nextBoard leaves the view on the board after the pass-two one, ready for
			// the next loop step.
			BridgeGameMain.gameView.nextBoard() ;

			// Both passes are written together, and outputName takes the returned path so later
			// boards append to it.
			outputName = ResultsReport.writeReportFile( outputName, boardStarted, passOneData, passTwoData ) ;
			boardStarted = true ;

			// Both accumulators are emptied so the next board's columns start from nothing.
			passOneData.clear() ;
			passTwoData.clear() ;
		}
	}

	/**
	 * The output-enabled two-pass variant: two items are appended up front, then each board is
	 * bid, selected and optionally played twice, with activate marking each played pass in the
	 * list.
	 */
	private void runTwoPassBidding( ElementList fc )
	{
		int			k ;
		int			tmpWidth ;
		String		tmpText ;

		// Each appended item is followed by nextBoard, so the view advances once per added item
		// before the size is measured.
		fc.addItem( 1, "", 0, 1, 1 ) ;
		BridgeGameMain.gameView.nextBoard() ;
		fc.addItem( 1, "", 0, 1, 1 ) ;
		BridgeGameMain.gameView.nextBoard() ;

		tmpWidth = Integer.toString( fc.size() ).length() ;

		for( k = 0; k < fc.size() && !BridgeGameMain.batchFinished; k++ )
		{
			BridgeGameMain.seatOrderText = fc.getDisplayName() ;
			BridgeGameMain.dealText = Integer.toString( k + 1 ) ;

			fc.resetElement( k ) ;

			tmpText = "Running " + fc.getDisplayName() ;
			tmpText += "\r\n" ;
			tmpText += "Board " + TextUtils.padLeft( Integer.toString( k + 1 ), tmpWidth ) ;
			tmpText += " of " + Integer.toString( fc.size() ) + " pass 1" ;
			tmpText += "\r\n" ;
			tmpText += ((BridgeDeal) fc.elementAt( k )).describe() ;

			showStatus( batchTitle, tmpText ) ;

			while( ! BridgeGameMain.gameView.isIdle() )
				BridgeGameMain.gameView.pump() ;

			fc.select( k ) ;

			if( BridgeGameMain.iniSettings.playDeals )
			{
				if( ! BridgeGameMain.gameView.isAutoPlayActive() )
				{
					BridgeGameMain.gameView.startAutoPlay() ;
					while( ! BridgeGameMain.gameView.isAutoPlayDone() )
						BridgeGameMain.gameView.stepAutoPlay() ;
				}

				fc.activate( k ) ;
			}

			// A cancellation during pass one skips pass two of the same board and leaves the loop
			// at once.
			if( BridgeGameMain.batchFinished )
				break ;

			// pass two

			BridgeGameMain.gameView.nextBoard() ;

			// Reset again so pass two starts from the board's original state rather than pass
			// one's result.
			fc.resetElement( k ) ;

			tmpText = "Running " + fc.getDisplayName() ;
			tmpText += "\r\n" ;
			tmpText += "Board " + TextUtils.padLeft( Integer.toString( k + 1 ), tmpWidth ) ;
			tmpText += " of " + Integer.toString( fc.size() ) + " pass 2" ;
			tmpText += "\r\n" ;
			tmpText += ((BridgeDeal) fc.elementAt( k )).describe() ;

			showStatus( batchTitle, tmpText ) ;

			while( ! BridgeGameMain.gameView.isIdle() )
				BridgeGameMain.gameView.pump() ;

			fc.select( k ) ;

			if( BridgeGameMain.iniSettings.playDeals )
			{
				if( ! BridgeGameMain.gameView.isAutoPlayActive() )
				{
					BridgeGameMain.gameView.startAutoPlay() ;
					while( ! BridgeGameMain.gameView.isAutoPlayDone() )
						BridgeGameMain.gameView.stepAutoPlay() ;
				}

				fc.activate( k ) ;
			}

			BridgeGameMain.gameView.nextBoard() ;
		}

		if( ! BridgeGameMain.batchFinished )
			fc.attach( frame ) ;
	}

		// boards come in pairs: each pair is written out together
		private void runPairedBoards( ElementList itemList )
		{
			int			m ;

			// Items are taken two at a time, so 6 items give the pairs (0,1), (2,3) and (4,5), and
			// each pair's labels and tooltips go into one writeDealFile call.
			for( m = 0; m < itemList.size(); m += 2 )
			{
				itemList.setLevel( m ) ;

				while( ! BridgeGameMain.gameView.isIdle() )
					BridgeGameMain.gameView.pump() ;

				outputName = DealExporter.writeDealFile( null, null, outputName, boardStarted, itemList.getLabel( m ), itemList.getTooltip( m ), itemList.getLabel( m + 1 ), itemList.getTooltip( m + 1 ) ) ;
				boardStarted = true ;
			}
		}

		private void showStatus( String caption, String text )
		{
			TextPaneUpdater		te ;
			BatchTask			bt ;
			boolean				doit ;

			// When batchStarted is set, the status goes to standard output and no dialog task is
			// queued.
			if( BridgeGameMain.batchStarted )
			{
				System.out.println( text ) ;
				return ;
			}

			doit = true ;
			// A hand screen is built only when the network manager exists, is shown and bidsShown
			// is set; otherwise the BatchTask gets a null updater.
			if( BridgeGameMain.networkManager == null
			||  ! BridgeGameMain.networkManager.isShown()
			||  ! BridgeGameMain.iniSettings.bidsShown )
				doit = false ;

			if( ! doit )
				te = null ;
			else
				te = BridgeGameMain.networkManager.buildHandScreen( true ) ;

			bt = new BatchTask( this, frame, caption, text, updateInterval, te ) ;
			try {
				SwingUtilities.invokeAndWait( bt ) ;
			}
			catch( Exception e ) {}
		}

		private void showBiddingMessage()
		{
			boolean doit ;
			TextPaneUpdater te ;
			Vector<TextBlock> statusLines ;
			String caption ;
			ChainedRunnable mc ;

			doit = true ;
			// Nothing is shown when the network manager is missing or hidden.
			if( BridgeGameMain.networkManager == null
			||  ! BridgeGameMain.networkManager.isShown() )
				doit = false ;

			if( doit )
			{
				// The live hand screen needs both bidsShown and partnerViewsShown; otherwise the
				// pane gets a message naming the setting that is off.
				if( BridgeGameMain.iniSettings.bidsShown )
				{
					if( ! BridgeGameMain.iniSettings.partnerViewsShown )
						doit = false ;
				}
				else
					doit = false ;

				if( doit )
					te = BridgeGameMain.networkManager.buildHandScreen( true ) ;
				else
				{
					caption = "Bidding";
					statusLines = new Vector<TextBlock>() ;
					statusLines.addElement( new TextBlock( 20480, 0 ) ) ;
					// If partner views are on here, then bids must be the hidden option, so the
					// message points at the bids setting; otherwise it points at partner views.
					if( BridgeGameMain.iniSettings.partnerViewsShown )
					{
						statusLines.addElement( new TextBlock( "The bidding is not being shown.\n" ) ) ;
						statusLines.addElement( new TextBlock( "To show the bidding, click on " ) ) ;
						statusLines.addElement( new TextBlock( "Bids will not be shown", 4 ) ) ;
					}
					else
					{
						statusLines.addElement( new TextBlock( "Partner views are not being shown.\n" ) ) ;
						statusLines.addElement( new TextBlock( "To show partner's views, click on " ) ) ;
						statusLines.addElement( new TextBlock( "Partner's views will not be shown", 4 ) ) ;
					}
					statusLines.addElement( new TextBlock( " in the right panel of the " ) ) ;
					statusLines.addElement( new TextBlock( "Deal Files", 320 ) ) ;
					statusLines.addElement( new TextBlock( " window." ) ) ;
					// The cast requires getHand() to return a TextPopupDialog, whose text pane
					// receives the message.
					te = new TextPaneUpdater( ((TextPopupDialog) BridgeGameMain.networkManager.getHand()).textPane, statusLines, "bbbatch showAfterBidMsg" ) ;
				}
			}
			else
			{
				te = null ;
			}

			if( te != null )
			{
				mc = new ChainedRunnable( te ) ;
				try {
					SwingUtilities.invokeAndWait( mc ) ;
				}
				catch( Exception e ) {}
			}
		}

		private void showBidSetMessage()
		{
			boolean doit ;
			TextPaneUpdater te ;
			Vector<TextBlock> statusLines ;
			String caption ;
			ResetScreenTask rs ;

			doit = true ;
			if( BridgeGameMain.networkManager == null
			||  ! BridgeGameMain.networkManager.isShown() )
				doit = false ;

			if( doit )
			{
				doit = false ;
				// Screen refresh rule: always when alwaysWaitBidding is set; with waitForLastBid,
				// only while a bid is pending or autoplay is done; otherwise only while the view
				// is waiting for a bid.
				if( BridgeGameMain.iniSettings.waitForBidding )
				{
					if( BridgeGameMain.iniSettings.alwaysWaitBidding )
						doit = true ;
					else
					if( BridgeGameMain.iniSettings.waitForLastBid )
					{
						if( BridgeGameMain.gameView.isBidPending()
						||  BridgeGameMain.gameView.isAutoPlayDone() )
							doit = true ;
					}
					else
					{
						if( BridgeGameMain.gameView.isWaitingForBid() )
							doit = true ;
					}
				}
			}

			if( doit )
			{
				caption = "Bidding" ;
				statusLines = new Vector<TextBlock>() ;
				// Here the pane update carries only the leading block, with no message text.
				statusLines.addElement( new TextBlock( 20480, 0 ) ) ;
				te = new TextPaneUpdater( ((TextPopupDialog) BridgeGameMain.networkManager.getHand()).textPane, statusLines, "bbbatch showAfterBidBeingSetMsg" ) ;
			}
			else
			{
				te = null ;
			}

			if( te != null )
			{
				rs = new ResetScreenTask( te ) ;
				try {
					SwingUtilities.invokeAndWait( rs ) ;
				}
				catch( Exception e ) {}
			}
		}

		/**
		 * Runs a BatchRunner3 on the event thread and waits, so the play screen is ready before
		 * autoplay starts.
		 */
		private void showPlayScreen()
		{
			BatchRunner3 runner ;

			runner = new BatchRunner3() ;
			try {
				SwingUtilities.invokeAndWait( runner ) ;
			}
			catch( Exception e ) {}
		}

		private void showAutoPlayScreen()
		{
			TableResetTask ap ;

			// Runs on the event thread and waits, so the table is reset before the first
			// stepAutoPlay.
			ap = new TableResetTask() ;
			try {
				SwingUtilities.invokeAndWait( ap ) ;
			}
			catch( Exception e ) {}
		}

		private void showPlayMessage()
		{
			BridgePlayer bp ;
			boolean doit ;
			Vector<TextBlock> statusLines ;
			String caption ;

			if( BridgeGameMain.gameView.getPendingPlay() == null )
				bp = BridgeGameMain.gameView.getCurrentPlayer() ;
			else
				bp = BridgeGameMain.gameView.getCurrentPlayer() ;

			doit = true ;
			if( BridgeGameMain.networkManager == null
			||  ! BridgeGameMain.networkManager.isShown() )
				doit = false ;

			// Uses the same wait rule as showBidSetMessage to decide whether to refresh at all.
			if( doit )
			{
				doit = false ;
				if( BridgeGameMain.iniSettings.waitForBidding )
				{
					if( BridgeGameMain.iniSettings.alwaysWaitBidding )
						doit = true ;
					else
					if( BridgeGameMain.iniSettings.waitForLastBid )
					{
						if( BridgeGameMain.gameView.isBidPending()
						||  BridgeGameMain.gameView.isAutoPlayDone() )
							doit = true ;
					}
					else
					{
						if( BridgeGameMain.gameView.isWaitingForBid() )
							doit = true ;
					}
				}
			}

			TextPaneUpdater te ;

			if( doit )
			{
				if( BridgeGameMain.iniSettings.playsShown )
				{
					// With playsPerCard off, a refresh happens only at trick 0, or when the card
					// count is 13 and the trick number is 4; at trick 2, for example, nothing is
					// updated.
					if( ! BridgeGameMain.iniSettings.playsPerCard
					&&  BridgeGameMain.gameView.getTrickNumber() != 0
					&&  (BridgeGameMain.gameView.getCardCount() != 13 || BridgeGameMain.gameView.getTrickNumber() != 4) )
						te = null ;
					else
						te = BridgeGameMain.networkManager.buildHandScreen( false ) ;
				}
				else
				{
					caption = "Playing" ;
					statusLines = new Vector<TextBlock>() ;
					statusLines.addElement( new TextBlock( 20480, 0 ) ) ;
					statusLines.addElement( new TextBlock( "The playing is not being shown.\n" ) ) ;
					statusLines.addElement( new TextBlock( "To show the playing, click on " ) ) ;
					statusLines.addElement( new TextBlock( "Plays will not be shown", 4 ) ) ;
					statusLines.addElement( new TextBlock( " in the right panel of the " ) ) ;
					statusLines.addElement( new TextBlock( "Deal Files", 320 ) ) ;
					statusLines.addElement( new TextBlock( " window." ) ) ;
					te = new TextPaneUpdater( ((TextPopupDialog) BridgeGameMain.networkManager.getHand()).textPane, statusLines, "bbbatch showAfterPlayMsg" ) ;
				}
			}
			else
			{
				te = null ;
			}

			BatchRunnable br ;

			if( te != null )
			{
				// When plays are hidden and a card has been played, the message updater runs
				// alone; in every other case it is wrapped in a BatchRunnable with the current
				// player.
				if( ! BridgeGameMain.iniSettings.playsShown && cardPlayed )
				{
					try {
						SwingUtilities.invokeAndWait( te ) ;
					}
					catch( Exception e ) {}
				}
				else
				{
					br = new BatchRunnable( bp, true, te ) ;
					try {
						SwingUtilities.invokeAndWait( br ) ;
					}
					catch( Exception e ) {}
				}
			}

		}

	/**
	 * Replaces a deal's par annotations with a header and one line per seat, showing four suits
	 * and then notrump as tricks, as the level made above book, or as both.
	 */
	public void addParLines( BridgeDeal deal )
	{
		if( ! (BridgeGameMain.iniSettings.parMakeable
			|| BridgeGameMain.iniSettings.parTricks) )
			return ;

		// Old par tags are removed first, so repeated calls do not stack duplicate blocks.
		deal.removeParTags() ;

		if( BridgeGameMain.iniSettings.parMakeable )
		{
			if( BridgeGameMain.iniSettings.parTricks )
				deal.annotations.addElement( "Par:     C    D    H    S    N  (tricks/makeable)" ) ;
			else
				deal.annotations.addElement( "Par:   C D H S N  (makeable)" ) ;
		}
		else
		if( BridgeGameMain.iniSettings.parTricks )
			deal.annotations.addElement( "Par:    C  D  H  S  N  (tricks)" ) ;

		int		m, n, mt, nt ;
		int		npd ;		// tricks above book
		String	tricksText ;
		String	mpdst ;
		String	seatLine ;

		// Seats follow SEAT_SWAP order, each line starting with the mapped seat letter.
		for( m = 0; m < 4; m++ )
		{
			mt = SEAT_SWAP[ m ] ;
			seatLine = "     " + SEAT_LETTERS_UPPER[ mt ] ;

			if( BridgeGameMain.iniSettings.parMakeable
			&&  BridgeGameMain.iniSettings.parTricks )
				seatLine += " " ;

			for( n = 0; n < 4; n++ )
			{
				nt = BridgeGameMain.gameView.getParTricks( mt, n ) ;
				tricksText = TextUtils.padLeft( nt, 2 ) ;
				// Book is six tricks: 9 tricks gives the level 3, shown as "3", while 6 or fewer
				// give "-".
				npd = nt - 6 ;
				if( npd > 0 )
					mpdst = Integer.toString( npd ) ;
				else
					mpdst = "-" ;

				if( BridgeGameMain.iniSettings.parMakeable )
				{
					if( BridgeGameMain.iniSettings.parTricks )
						seatLine += tricksText + "/" + mpdst + " " ;
					else
						seatLine += " " + mpdst ;

				}
				else
					seatLine += " " + tricksText ;
			}

			// Strain index 4, notrump, is formatted like the suits, but after the loop so that it
			// ends the line.
			nt = BridgeGameMain.gameView.getParTricks( mt, 4 ) ;
			tricksText = TextUtils.padLeft( nt, 2 ) ;
			npd = nt - 6 ;
			if( npd > 0 )
				mpdst = Integer.toString( npd ) ;
			else
				mpdst = "-" ;

			if( BridgeGameMain.iniSettings.parMakeable )
			{
				if( BridgeGameMain.iniSettings.parTricks )
					seatLine += tricksText + "/" + mpdst + " " ;
				else
					seatLine += " " + mpdst ;
			}
			else
				seatLine += " " + tricksText ;

			deal.annotations.addElement( seatLine ) ;
		}
	}

	private void setWindowTitle( String text )
	{
		((TextPopupDialog) BridgeGameMain.networkManager.getHand()).setTitle( text ) ;
		try {
			// Blocks the calling thread for three seconds after the title change; an interruption
			// is caught and ignored.
			Thread.sleep( 3000L ) ;
		}
		catch( Exception e ) {}
	}
}
