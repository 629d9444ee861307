/*
 * Writes a deal list to a PBN text file beside the list's own file: saveDealFile picks a file
 * name, writes a one-line header, then calls writeDeals for one record per deal before closing.
 * Each failure is reported in a dialog and only a failure to open stops the save, so the final
 * information dialog appears even after a write or close error.
 */
import java.io.File;
import java.io.RandomAccessFile;

import javax.swing.JFrame;

public class PbnExporter implements BridgeConstants2, BridgeStrings, DebugMenuConstants {
	
	// saves the deal list as a ".pbn" file in the directory of the list's file
	public static void saveDealFile (JFrame f, DealSessionList l,
			boolean confirmIfSecondFile) {
		String fileName = l.name;
		String fileDir, fileBase;
		int iSep = fileName.lastIndexOf (File.separator);
		// With no separator, or one at the very end, the file goes to the current directory under
		// the base name test.
		if (iSep == -1 || iSep == (fileName.length() - 1)) {
			fileDir = "";
			fileBase = "test";
		}
		else {
			fileDir = fileName.substring (0, iSep + 1);  //  includes trailing separator
			fileBase = fileName.substring (iSep + 1);
			// The last four characters are dropped as the extension, so deals.dat becomes deals.
			fileBase = fileBase.substring (0, fileBase.length() - 4); // drop the extension
		}			
		fileName = fileBase;
		int nameIndex = 1;
		File newRec = null;
		StringBuffer sb = new StringBuffer();
		while (true) {
			newRec = new File (fileDir + fileName + ".pbn");
			if (!newRec.exists())
				break; // okay with new name
			// Without confirmation an existing file is deleted and reused; with it, numbered names
			// are tried in turn, deals.pbn then deals1.pbn then deals2.pbn, until one is free.
			if (!confirmIfSecondFile) {
				newRec.delete();
				break;
			}
			fileName = fileBase + nameIndex;
			nameIndex ++;
		}
		
		RandomAccessFile finalBucketFile = null;
		try {
			finalBucketFile = new RandomAccessFile (newRec, "rw");
			sb.append ("RBG deal file\r\n");
		}
		catch (Exception e) {
			DialogLauncher2.show (f, "Error", "Error opening deal file " + newRec + "\n" +
					e.getMessage(), false);
			return;
		}
		try {
			finalBucketFile.writeBytes (sb.toString());
		}
		catch (Exception e) {
			DialogLauncher2.show (f, "Error", "Error writing to deal file " + newRec + "\n" +
					e.getMessage(), false);
		}
		writeDeals (f, l, finalBucketFile);
		
		try {
			finalBucketFile.close();
		}
		catch (Exception e) {
			DialogLauncher2.show (f, "Error", "Error closing deal file " + newRec + "\n" +
					e.getMessage(), false);
		}
		
		DialogLauncher2.show (f, "Information", "Deal file has been saved as PBN file " + newRec, true);
	}



	
	private static void writeDeals (JFrame f, DealSessionList l, RandomAccessFile finalBucketFile) {
		// one PBN record per deal
		for (int i=0; i<l.elements.size(); i++) {		
			BridgeDeal d = (BridgeDeal) l.elements.elementAt(i);
			
			StringBuffer sb = new StringBuffer();
			
			sb.append ("% PBN 2.0\r\n");
			sb.append ("% Import\r\n");
			
			
			sb.append ("[Board \"" + d.dealData + "\"]\r\n");
			// The dealer tag takes only the first character of boardInfo, and vulnerability is
			// always written as None.
			sb.append ("[Dealer \"" + d.boardInfo.substring (0, 1) + "\"]\r\n");
			sb.append ("[Vulnerable \"None\"]\r\n");
			
			sb.append ("[Deal \"N:");
			// Seats go in order 0 to 3 and suits from index 3 down to 0, cards joined without
			// spaces and 10 written as T, with dots between suits and spaces between hands; a seat
			// holding A K 10 in the first suit written starts AKT.
			for (int iSeat=0; iSeat<=3; iSeat++) {
				for (int iSuit=3; iSuit>=0; iSuit--) {
					String oldCards = d.getCardName (iSeat, iSuit);
					if (!oldCards.equals ("")) {
						int nWords = TextUtils.wordCount (oldCards);
						for (int iCard=1; iCard<=nWords; iCard++) {
							String card = TextUtils.getWord (oldCards, iCard);
							if (card.equals ("10"))
								card = "T";
							sb.append (card);
						}
					}
					if (iSuit != 0)
						sb.append (".");
				}
				if (iSeat != 3)
					sb.append (" ");
			}
			sb.append ("\"]\r\n");
			sb.append ("\r\n");

			try {
				finalBucketFile.writeBytes (sb.toString());
			}
			catch (Exception e) {
				DialogLauncher2.show (f, "Error", "Error writing deal information to deal file \n" +
						e.getMessage(), false);
			}
		}
	}

}
