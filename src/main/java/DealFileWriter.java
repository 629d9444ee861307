import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class DealFileWriter implements BridgeConstants2,BiddingSystemStrings
	/*
	 * Static methods to write deal records
	 */
	{
	public static void writeDealRecord(String directory,
									   String fileName,
									   String boardLabel,
									   String caption,
									   String subcaption,
									   String footer,
	                                 	   CardHand2[] hands)
									
	/*
	 * Write deal record to disk file
	 *
	 * Input parameters:
	 * -- directory: disk directory ("" or null indicates current directory)
	 * -- fileName: disk file
	 * -- boardLabel: label for this board
	 * -- caption: header line (may be null)
	 * -- subcaption: header line (may be null)
	 * -- footer: footer line (may be null)
	 *
	 * Optional parameter:
	 * -- hands: card hands used to override internal settings (may be null)
	 *
	 * Caveat notes:
	 * -- Intended for use with Windows formatted RBN/RBG files, with \r\n delimiters
	 * -- Record is appended to the end of the file
	 */
		{
		String lineBuffer;

		/*
		 * Open output disk file
		 */
		String filePath;
		File dealFile;
		RandomAccessFile dealAccessFile;

		if  (directory == null)
			{
			filePath = fileName;
			}
		else if (directory.equals(""))
			{
			filePath = fileName;
			}
		else
			{
			// The directory is joined to the name with no separator, so it must end with one, for
			// example "deals/" + "a.rbn" gives "deals/a.rbn".
			filePath = directory + fileName;
			}
		dealFile = new File(filePath);
		try
			{
			// Mode "rw" creates the file if it is absent and does not truncate an existing one.
			dealAccessFile = new RandomAccessFile(dealFile,"rw");
			}
		catch (IOException e)
			{
			System.err.println("Error opening file " + filePath);
			System.err.println(e);
			return;
			}
		try
			{
			// Seeking to the length makes every write append, so earlier records survive.
			dealAccessFile.seek(dealAccessFile.length());
			}
		catch (IOException e)
			{
			System.err.println("Error seeking file " + filePath);
			System.err.println(e);
			return;
			}

		/*
		 * Write "Deal [label]" preceded by a line break
		 */
		if  ("".equals(boardLabel))
			{
			// The leading \r\n separates this record from whatever the file already ends with.
			lineBuffer = "\r\nDeal";
			}
		else
			{
			lineBuffer = "\r\nDeal "
			           + boardLabel;
			}
		try
			{
			dealAccessFile.writeBytes(lineBuffer);
			}
		catch (IOException e)
			{
			System.err.println(e);
			return;
			}

		/*
		 * Write header line from caption, subcaption and footer,
		 * falling back to current game info where not given
		 */
		try
			{
			dealAccessFile.writeBytes("\r\n");
			}
		catch (IOException e)
			{
			System.err.println(e);
			return;
			}

		if  (caption == null)
			{
			// When a line is null it is filled from the current game, so the header always has
			// three space-separated parts.
			lineBuffer = BridgeGameMain.gameView.getEventName().toString();
			}
		else
			{
			lineBuffer = caption.trim();
			}

		if  (subcaption == null)
			{
			lineBuffer = lineBuffer + " " +
			              BridgeGameMain.gameView.getVenueName().toString();
			}
		else
			{
			lineBuffer = lineBuffer + " " + subcaption.trim();
			}

		if  (footer == null)
			{
			lineBuffer = lineBuffer + " " + BridgeGameMain.playView.describeVulnerability();
			}
		else
			{
			lineBuffer = lineBuffer + " " + footer;
			}
		try
			{
			dealAccessFile.writeBytes(lineBuffer);
			}
		catch (IOException e)
			{
			System.err.println(e);
			return;
			}
		try
			{
			dealAccessFile.writeBytes("\r\n");
			}
		catch (IOException e)
			{
			System.err.println(e);
			return;
			}

		/*
		 * Write seat heading followed by one line per suit held by that player.
		 * Each suit line starts with a one-character lead indicator, usually blank.
		 */
		BridgePlayer aPlayer;
		Hand[] aHand;
		int seat;
		int suit;
		
		// Seats 0 to 3 are written in index order, and each seat needs a matching entry in hands
		// when hands is given.
		for (seat = 0; seat <= 3; ++seat)
			{
			aPlayer = BridgeGameMain.gameView.getPlayerByIndex(seat);
			lineBuffer = aPlayer.toString();
			try
				{
				dealAccessFile.writeBytes(lineBuffer);
				}
			catch (IOException e)
				{
				System.err.println(e);
				return;
				}
			try
				{
				dealAccessFile.writeBytes("\r\n");
				}
			catch (IOException e)
				{
				System.err.println(e);
				return;
				}
			if  (hands == null)
				{
				aHand = aPlayer.getHand().getSuits();
				}
			else
				{
				aHand = hands[seat].getSuits();
				}
			// Suits are written from index 3 down to 0, one line each.
			for (suit = 3; suit >= 0; --suit)
				{
				/*
				 * Write lead indicator (usually blank)
				 */
				lineBuffer = TextUtils.padRight(aHand[suit].getLeadText(),1) + " ";
				try
					{
					dealAccessFile.writeBytes(lineBuffer);
					}
				catch (IOException e)
					{
					System.err.println(e);
					return;
					}

				/*
				 * Write card string
				 */
				lineBuffer = aHand[suit].getCardsText().trim();
				try
					{
					dealAccessFile.writeBytes(lineBuffer);
					}
				catch (IOException e)
					{
					System.err.println(e);
					return;
					}
				try
					{
					dealAccessFile.writeBytes("\r\n");
					}
				catch (IOException e)
					{
					System.err.println(e);
					return;
					}
				}
			}

		/*
		 * Close file and return
		 */
		try
			{
			// Every error return after the file is opened skips this close.
			dealAccessFile.close();
			}
		catch (IOException e)
			{
			System.err.println(e);
			}
		return;
		}

	}
