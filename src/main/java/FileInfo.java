/*
 * Records where one file lives and, after parseFile, what to show and sort it by. parseFile reads
 * lines until one, upper-cased, starts with either rules marker. It takes the title between the
 * name markers on that line and derives a date string, sort key and size from the file's
 * modification time and length. Files that cannot be opened or have no such line keep their
 * initial values, with matched left false.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

public class FileInfo
implements BridgeConstants2, BiddingSystemStrings, RuleXmlConstants,
DebugMenuConstants
{
	public String drive;
	public String directory;
	public String fileName;
	public String subDirectory;
	public String dateInfo;
	public String sortKey;
	public String title;
	public long lastModified;
	public long fileLength;
	public String sizeText;
	public boolean matched;
	public boolean isHeader;

	public FileInfo(String driveArg, String directoryArg,
		String fileNameArg, String subDirectoryArg)
	{
		drive = driveArg;
		directory = directoryArg;
		fileName = fileNameArg;
		subDirectory = subDirectoryArg;
		dateInfo = "not set";
		sortKey = "not set";
		title = "unnamed";
		matched = false;
		isHeader = false;
	}

	@Override
	public String toString()
	{
		return title + " " + fileName;
	}

	public String getPath()
	{
		// The four parts are joined with no separator, so each part must already end with whatever
		// separator the next one needs.
		return drive + directory + subDirectory + fileName;
	}

	public void parseFile()
	{
		RandomAccessFile ralFile;
		File brFile;
		int lineCount = 0;
		String dateString;
		String fromDisk;
		String lineUpper;
		String path = drive + directory + subDirectory + fileName;
		// Any failure to open the file returns early and leaves every field at its constructor
		// value.
		try { brFile = new File(path); }
		catch(SecurityException e) { return; }
		catch(NullPointerException e) { return; }
		try { ralFile = new RandomAccessFile(brFile, "r"); }
		catch(IllegalArgumentException e) { return; }
		catch(SecurityException e) { return; }
		catch(FileNotFoundException e) { return; }
		try
		{
			while((fromDisk = ralFile.readLine()) != null)
			{
				lineUpper = fromDisk.toUpperCase();
				if(lineUpper.startsWith(bidRulesUpper) ||
					lineUpper.startsWith(playRulesUpper))
				{
					matched = true;
					if(lineUpper.startsWith(bidRulesUpper)) isHeader = true;
					int iLeft = lineUpper.indexOf(nameOpenUpper);
					if(iLeft > -1)
					{
						iLeft += nameOpenUpper.length();
						int iRight = lineUpper.indexOf(nameCloseUpper);
						// The close marker must come after the end of the open marker; otherwise
						// the title keeps its previous value.
						if(iRight > iLeft)
							title = fromDisk.substring(iLeft, iRight);
					}
					title = TokenConverter.escapeText(title);
					lastModified = brFile.lastModified();
					dateString = new Date(lastModified).toString();
					dateInfo = DateHelper.monthToNumber(TextUtils.getWord(
						dateString, 2));
					dateInfo = dateInfo + '/' + TextUtils.padLeft(
						TextUtils.getWord(dateString, 3), 2, '0');
					dateInfo = dateInfo + '/' + TextUtils.getWord(
						dateString, 6);
					String time = TextUtils.getWord(dateString, 4);
					int ic = time.lastIndexOf(":");
					// Cuts the time at its last colon, so 14:07:09 becomes 14:07.
					if(ic > 0) time = time.substring(0, ic);
					dateInfo = dateInfo + "  " + time;
					sortKey = TextUtils.getWord(dateString, 6);
					sortKey = sortKey + DateHelper.monthToNumber(
						TextUtils.getWord(dateString, 2));
					sortKey = sortKey + TextUtils.padLeft(TextUtils.getWord(
						dateString, 3), 2, '0');
					sortKey = sortKey + TextUtils.padLeft(time, 2, '0');
					fileLength = brFile.length();
					sizeText = Long.toString(fileLength);
					// Only the first marker line is used.
					break;
				}
				lineCount++;
			}
		}
		catch(Exception e) { }
		try { ralFile.close(); }
		catch(IOException e) { }
	}
}
