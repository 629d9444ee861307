/*
 * Saves and reloads results through Java object serialization, and keeps the streams in static
 * fields on BridgeGameMain. Writing needs openSerFile first, then any number of writeSerFile
 * calls, then closeSerFile. readSerFile rebuilds a results tree in BridgeGameMain.randomGenerator
 * from objects in the order they were written. A FileRecord starts a file node, a DealInfo starts
 * a deal within it, a SessionSuit starts a contract within that deal, and each PlayedCard is added
 * to the latest contract. Errors are printed to standard output and not thrown.
 */
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

class SerialFileIO
{
	//	open serial file for output
	static public void openSerFile()
	{
		try
		{
			// Creating the ObjectOutputStream writes the stream header at once, which
			// ObjectInputStream needs when the file is read back.
			BridgeGameMain.resultsOutput = new FileOutputStream(BridgeGameMain.resultsFileName);
			BridgeGameMain.resultsObjectOutput = new ObjectOutputStream(BridgeGameMain.resultsOutput);
		}
		catch (Exception x)
		{
			System.out.println("exception in openSerFile");
			System.out.println
				(x.toString());
		}
	}
	//	write to a serial file
	static public void writeSerFile(Object whatever)
	{
		try
		{
			// Objects are appended in call order, and readSerFile needs each parent record written
			// before its children.
			BridgeGameMain.resultsObjectOutput.
				writeObject(whatever);
		}
		catch (Exception x)
		{
			System.out.println("exception in writeSerFile");
			System.out.println
				(x.toString());
		}
	}
	//	close a serial file
	static public void closeSerFile()
	{
		try
		{
			// Closing the object stream flushes it and closes the underlying file stream.
			BridgeGameMain.resultsObjectOutput.close();
		}
		catch (Exception x)
		{
			System.out.println("exception in closeSerFile");
			System.out.println
				(x.toString());
		}
	}
	//************************************************************
	static public void readSerFile()
	{
		// A new collection is made on the first load; later loads reset the existing one before
		// refilling it.
		if (BridgeGameMain.randomGenerator == null)
		{
			BridgeGameMain.randomGenerator =
				new DealCollection();
		}
		else
		{
			BridgeGameMain.randomGenerator.reset();
		}
		FileNode currentFileNode
			= null;
		Deal3 currentDeal = null;
		Contract mostRecentContract
			= null;
		Object oneThing = null;
		try
		{
			BridgeGameMain.resultsInput = new FileInputStream
				(BridgeGameMain.resultsFileName);
			BridgeGameMain.resultsObjectInput = new ObjectInputStream
				(BridgeGameMain.resultsInput);
		}
		catch (Exception x)
		{
			// A missing results file returns quietly and leaves the collection as just made or
			// reset; other open errors are printed.
			if (!(x instanceof FileNotFoundException))
			{
				System.out.println
					("exception 1 in readSerFile");
				System.out.println
					(x.toString());
			}
			return;
		}
		try
		{
			while (true)
			{
				oneThing =
					BridgeGameMain.resultsObjectInput.
					readObject();
				// readObject returns null only if a null was written; the usual end of the stream
				// is an EOFException, caught below.
				if (oneThing == null)
				{
					break;
				}
				if (oneThing instanceof
						PlayedCard)
				{
					PlayedCard
						persistentCardPlay =
							(PlayedCard)
							oneThing;
					Card2 fleetingCardPlay =
						new Card2
						(
						persistentCardPlay.trickNumber,
						persistentCardPlay.cardIndex,
						persistentCardPlay.suitIndex,
						persistentCardPlay.seatIndex,
						persistentCardPlay.rankIndex,
						persistentCardPlay.cardPlay);
					// A card read before any SessionSuit has no contract to join, so it is
					// reported and dropped.
					if (mostRecentContract == null)
					{
						System.out.println("error no statsess");
					}
					else
					{
						mostRecentContract.addCard(fleetingCardPlay);
					}
				}
				else
				if (oneThing instanceof
						SessionSuit)
				{
					SessionSuit
						persistentSuit =
							(SessionSuit)
							oneThing;
					mostRecentContract = new Contract(persistentSuit.suit20, persistentSuit.strain);
					if (currentDeal == null)
					{
						System.out.println("error no statdeal");
					}
					else
					{
						currentDeal.addHand(mostRecentContract);
					}
				}
				else
				if (oneThing instanceof
						DealInfo)
				{
					DealInfo
						persistentDeal =
							(DealInfo)
							oneThing;
					currentDeal = new Deal3(persistentDeal.name, persistentDeal.number);
					if (currentFileNode == null)
					{
						System.out.println("error no statfile");
					}
					else
					{
						currentFileNode.addItem(currentDeal);
					}
				}
				else
				if (oneThing instanceof
						FileRecord)
				{
					FileRecord
						persistentFile =
							(FileRecord)
							oneThing;
					// Deals read after this record attach to this node until the next FileRecord.
					currentFileNode = new FileNode(persistentFile.fileName);
					BridgeGameMain.randomGenerator.add(currentFileNode);
				}
				else
				if (oneThing instanceof
						RunResult)
				{
					RunResult
						persistentResult =
							(RunResult)
							oneThing;
					BridgeGameMain.randomGenerator.maxPoolBlocks = persistentResult.startTime;
					BridgeGameMain.randomGenerator.minMemoryUsed = persistentResult.endTime;
					BridgeGameMain.randomGenerator.maxMemoryUsed = persistentResult.elapsed;
					BridgeGameMain.randomGenerator.dateRun = persistentResult.table;
					BridgeGameMain.randomGenerator.nsRules = persistentResult.player;
					BridgeGameMain.randomGenerator.ewRules = persistentResult.opponent;
				}
			}
			BridgeGameMain.resultsInput.close();
		}
		catch (Exception x)
		{
			// An EOFException marks the normal end of the stream and is not printed.
			if (!(x instanceof EOFException))
			{
				System.out.println
					("exception 2 in readSerFile");
				System.out.println
					(x.toString());
			}
		}
	}

	//************************************************************

}
