/*
 * Saves a DealSessionList as a text deal file whose lines all end in CR LF: a fixed header line,
 * one "*" line per list comment, a block per session, then a block per board. openDealFile picks
 * the path. When the file exists, the text goes to a temporary file in the same folder, which
 * replaces the old one only if writeFailed is still false afterwards; otherwise the file is
 * written directly. The three section writers share the static writeFailed flag, report each error
 * in a dialog and keep going, so one failure does not stop later sections from being attempted.
 */
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JFrame;

/**
 * 
 * A class that writes the information for a batch of boards to a deal file.
 * 
 */

public class DealFileWriter2 implements BridgeConstants2, BridgeStrings, DebugMenuConstants
{
    
    // Set when a write to the deal file fails.
    private static boolean writeFailed;
    
    public static void openDeal(JFrame frame, DealSessionList sessionList)
    {
        // sessionList.name is used as the file path.
        openDealFile(frame, sessionList, sessionList.name);
    }
    
    public static void openDealFile(JFrame frame, DealSessionList sessionList, String fileName)
    {
      
        File theFile = new File(fileName);
        // The existence check alone picks the path. writeDealDirect relies on it, because
        // RandomAccessFile in "rw" mode does not shorten a file that is already there.
        boolean fileExists = theFile.exists();
        
        if (fileExists)
        {
            writeDealViaTemp(frame, sessionList, theFile);
        }
        else
        {
            writeDealDirect(frame, sessionList, theFile);
        }

    }
    
    //  Writes to a temp file in the same folder, then replaces the existing file with it.
    public static void writeDealViaTemp(JFrame frame, DealSessionList sessionList, File fileObj)
    {
		
        File tempFile;
	    RandomAccessFile out;
      
        // getAbsoluteFile gives a bare name such as deals.txt a parent folder. Without it,
        // getParentFile would return null and createTempFile would fall back to the system temp
        // folder, away from the target.
        File dir = fileObj.getAbsoluteFile().getParentFile();
        
        try
        {
            // A null suffix gives the temp name the .tmp ending. Keeping the file in the target's
            // folder lets the final move stay within one file system.
            tempFile = File.createTempFile("tbf", null, dir);
            // If the move below fails, the temporary file is still removed when the JVM exits.
            tempFile.deleteOnExit();
            // The flag is reset only here, after the temp file exists. writeDealDirect neither
            // resets nor reads it.
            writeFailed = false;
        }
        catch(Exception e)
        {
            DialogLauncher2.show(frame, "Error", 
                "Error creating temp file for "+sessionList.name+"\n" +
                e.getMessage(), false);
            return;
        }
        
        String cr = "\r\n";
        String fileData = "";
               
        try
	    {
            out = new RandomAccessFile(tempFile, "rw");
            // The header is only built here and written in the next step, so open errors and write
            // errors get separate messages.
            fileData += "RBG deal file"+cr;
        }
        catch(Exception e)
        {
            
            DialogLauncher2.show(frame, "Error", 
                "Error opening temp file "+tempFile+"\n" +
                e.getMessage(), false);
            return;
            
        }
	    
	    try
	    {
            // writeBytes keeps only the low eight bits of each character, so text outside that
            // range is not stored as typed; this holds for every section written below.
            out.writeBytes(fileData);
        }
        catch(Exception e)
        {
            DialogLauncher2.show(frame, "Error", 
                "Error writing to temp file "+tempFile+"\n" +
                e.getMessage(), false);
            writeFailed = true;
        }
        
        // The order of these three calls fixes the file layout: comments, then sessions, then
        // boards.
        writeComments(frame, sessionList, out);
        
        writeSessions(frame, sessionList, out);
        
        writeBoards(frame, sessionList, out);
        
        try
	    {
            out.close();
        }
        catch(Exception e)
        {
            DialogLauncher2.show(frame, "Error", 
                "Error closing temp file "+tempFile+"\n" +
                e.getMessage(), false);    
            // A close error also blocks the replacement below.
            writeFailed = true;
        }
        
        // A failed write leaves the old file untouched.
        if (writeFailed)
        {
            tempFile.delete();
            return;
        }
        
        // The old file is replaced in one step, so it stays intact if the move fails.
        try
        {
            Files.move(tempFile.toPath(), fileObj.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch(Exception e)
        {
            DialogLauncher2.show(frame, "Error", 
                "Error renaming batch file "+fileObj+"\n" +
                e.getMessage(), false);        
        }

    }
    
    /**
     * Errors here are shown in dialogs, but nothing on this path checks writeFailed, so every
     * section is still written.
     */
    public static void writeDealDirect(JFrame frame, DealSessionList sessionList, File fileObj)
    {
		
	    RandomAccessFile out;
        
        String cr = "\r\n";
        String fileData = "";
               
        try
	    {
            out = new RandomAccessFile(fileObj, "rw");
            fileData += "RBG deal file"+cr;
        }
        catch(Exception e)
        {
            
            DialogLauncher2.show(frame, "Error", 
                "Error opening deal file "+fileObj+"\n" +
                e.getMessage(), false);
            return;
            
        }
	    
	    try
	    {
            out.writeBytes(fileData);
        }
        catch(Exception e)
        {
            DialogLauncher2.show(frame, "Error", 
                "Error writing to deal file "+fileObj+"\n" +
                e.getMessage(), false);
        }
        
        writeComments(frame, sessionList, out);
        
        writeSessions(frame, sessionList, out);
        
        writeBoards(frame, sessionList, out);
        
        try
	    {
            out.close();
        }
        catch(Exception e)
        {
            DialogLauncher2.show(frame, "Error", 
                "Error closing deal file "+fileObj+"\n" +
                e.getMessage(), false);    
        }

    }
	
	/**
	 * Each entry of names becomes one line. An empty entry gives a bare "*"; any other gives "* "
	 * plus the text, so "Heat 1" is written as "* Heat 1" then CR LF. Each failing line shows its
	 * own dialog.
	 */
	private static void writeComments(JFrame frame, 
	 DealSessionList sessionList, RandomAccessFile out)
	{
		
        String comment;
		String cr = "\r\n";
        String lineData;
            
        for(int i=0; i<sessionList.names.size(); ++i)
        {
            comment = sessionList.names.elementAt(i);    
            if (comment.equals("")) 
            {
                lineData = "*"+cr;
            }
            else
            {
                lineData = "* "+comment+cr;
            }
            
            try
            {
                out.writeBytes(lineData);
            }
            catch(Exception e)
            {
                DialogLauncher2.show(frame, "Error", 
                    "Error writing comments to deal file \n" +
                    e.getMessage(), false);
                writeFailed = true;
            }
		}
			
	}
	
	private static void writeSessions(JFrame frame, 
		DealSessionList sessionList, RandomAccessFile out)
	{
		
        DealSpec session;
		String cr = "\r\n";
        String lineData;
			
        for (int i=0; i<sessionList.sessions.size(); ++i)
        {
            session = sessionList.sessions.elementAt(i);


            // kind 0 writes a match block: "Match" plus the description, trimmed so an empty
            // description leaves just "Match". It is followed by one N/S line and one E/W line,
            // each carrying its text only when that text is not empty.
            if (session.kind == 0)
            {
                lineData = ("Match "+session.description).trim()+cr;
                if (session.nsMatchText.equals(""))
                {
                    lineData += "N/S"+cr;
                }
                else
                {
                    lineData += "N/S "+session.nsMatchText+cr;
                }
                if (session.ewMatchText.equals("")) 
                {
                    lineData += "E/W"+cr;
                }
                else
                {
                    lineData += "E/W "+session.ewMatchText+cr;
                }
            }
            else
            {
                // Any other kind writes the description line. Then each side gets its bid lines
                // when hasSeat is 0, and its play lines when hasSource is 1 and a play name or
                // file is given. All N/S lines come before all E/W lines.
                lineData = session.description+cr;
                if (session.hasSeat == 0) 
                {
                    
                    lineData += "N/S Bid Name "+session.nsBidName+cr;
                    lineData += "N/S Bid File "+session.nsBidFile+cr;
                    lineData += "N/S Bid Config "+session.nsBidConfig+cr;
                }
                if (session.hasSource == 1) 
                {
                    if (session.nsPlayName != "" || session.nsPlayFile != "")
                    {
                        lineData += "N/S Play Name "+session.nsPlayName+cr;
                        lineData += "N/S Play File "+session.nsPlayFile+cr;
                    }
                }
                if (session.hasSeat == 0) 
                {
                    lineData += "E/W Bid Name "+session.ewBidName+cr;
                    lineData += "E/W Bid File "+session.ewBidFile+cr;
                    lineData += "E/W Bid Config "+session.ewBidConfig+cr;
                }
                if (session.hasSource == 1) 
                {
                    if (session.ewPlayName != "" || session.ewPlayFile != "")
                    {
                        lineData += "E/W Play Name "+session.ewPlayName+cr;
                        lineData += "E/W Play File "+session.ewPlayFile+cr;
                    }
                }
            }
            
            try
            {
                // The leading CR LF puts a blank line before each session block.
                out.writeBytes(cr+lineData);
            }
            catch(Exception e)
            {
                DialogLauncher2.show(frame, "Error", 
                    "Error writing session information to deal file \n" +
                    e.getMessage(), false);
                writeFailed = true;
            }
        }

	}
	
	private static void writeBoards(JFrame frame, 
	    DealSessionList sessionList, RandomAccessFile out)
	{
	
        BridgeDeal deal;
        DealSession session;
		String cr = "\r\n";
        String lineData;
			
        for (int i=0; i<sessionList.elements.size(); ++i)
        {
            // Each element is cast to BridgeDeal, so elements must hold only those.
            deal = (BridgeDeal)sessionList.elements.elementAt(i);
        
            // A board starts with a blank line and its dealData line. Then come one "*" line per
            // annotation, using the same empty-entry rule as the list comments, and the boardInfo
            // line.
            lineData = cr+deal.dealData+cr;

            for(int j=0; j<deal.annotations.size(); ++j)
            {
                String annotation = deal.annotations.elementAt(j);
                if (annotation.equals(""))
                {
                    lineData  += "*"+cr;
                }
                else
                {
                    lineData  += "* "+annotation+cr;
                }
            }
            
            lineData += deal.boardInfo+cr;

            // Seats 0 to 3 each get a name line from SEAT_NAMES_COMPASS and four suit lines, from
            // suit index 3 down to 0. A suit with no card text writes only its letter.
            for(int k=0; k<=3; ++k)
            {
                lineData +=SEAT_NAMES_COMPASS[k]+cr;
                for (int suitIndex=3; suitIndex>=0; --suitIndex)
                {
                    String hand = deal.getCardName(k, suitIndex);
                    if (hand.equals(""))
                    {
                        lineData +=SUIT_LETTERS[suitIndex]+cr;
                    }
                    else
                    {
                        lineData +=SUIT_LETTERS[suitIndex]+" "+hand+cr;
                    }
                }
            }

            // Every session of the board adds a "Bids" line and a "Play" line, each followed by a
            // space and its text unless the field is "".
            for(int sessionIndex=0; sessionIndex<deal.sessions.size(); ++sessionIndex)
            {
                
                session = deal.sessions.elementAt(sessionIndex);
        
                if (session.auction == "")      
                {
                    lineData += "Bids"+cr;
                }
                else
                {
                    lineData += "Bids "+session.auction+cr;
                }

                if (session.play == "") 
                {
                    lineData += "Play"+cr;
                }
                else
                {
                    lineData += "Play "+session.play+cr;
                }
                        
            }
            
            try
            {
                // The whole board goes out in one call, so a failure loses that board's block, but
                // later boards are still tried.
                out.writeBytes(lineData);
            }
            catch(Exception e)
            {
                DialogLauncher2.show(frame, "Error", 
                    "Error writing deal information to deal file \n" +
                    e.getMessage(), false);
                writeFailed = true;
            }
        
        }
    
    }
	
}
