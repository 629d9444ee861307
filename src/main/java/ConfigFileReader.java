/*
 * Reads a configuration text file line by line and records its entries in static collections on
 * BridgeGameMain. The constructor does all the work, and its flag chooses debug or trace handling.
 * Both line handlers share the inComment flag, which "**" lines toggle from one line to the next,
 * and both skip blank lines and "*" lines. Failures to open, read or close are not thrown; they
 * are reported by setting a message on BridgeGameMain.
 */
import java.io.File;
import java.io.RandomAccessFile;

public class ConfigFileReader
	implements BridgeConstants2,
		BiddingSystemStrings,
		DebugMenuConstants
{
	//  fields:
	private String fileName;
	/**
	 * True between an opening and a closing "**" line; reset to false before each file is read.
	 */
	private boolean inComment;
	//************************************************************
	//  constructor:
	public ConfigFileReader
	(
	String source,
	boolean isDebug
	)
	{
		super();
		fileName = source;
		readFile(isDebug);
	}
	//************************************************************
	//  methods:
	//************************************************************

	private void readFile
		(boolean isDebug)
	{
		File dataFile
			= new File(fileName);
		RandomAccessFile configInput
			= null;
		try
		{
			configInput = new
				RandomAccessFile(dataFile, "r");
		}
		catch (Exception x)
		{
			// A missing debug file sets the startup error message and a missing trace file sets
			// the pending message; either way nothing is read.
			if (isDebug)
			{
				BridgeGameMain.
				startupErrorMessage
				= "Debug file " + "\"" +
					fileName + "\" not found" +
					"\n" + x.toString();
			}
			else
			{
				BridgeGameMain.
				pendingMessage
				= "Trace file " + "\"" +
					fileName + "\" not found" +
					"\n" + x.toString();
			}
			return;
		}
		inComment = false;
		while (true)
		{
			String oneLine = null;
			// If readLine throws, oneLine stays null, so the check below ends the loop as if at
			// end of file.
			try
			{   oneLine = configInput.readLine();
			}
			catch (Exception x)
			{
				if (isDebug)
				{
					BridgeGameMain.
					startupErrorMessage = "Error reading " +
						fileName + " file " + x.toString();
				}
				else
				{
					BridgeGameMain.
					pendingMessage = "Error reading " +
						fileName + " file " + x.toString();
				}
			}
			if (oneLine == null)
			{   break;	//  end of file
			}
			if (isDebug)
			{
				processDebugLine(oneLine);
			}
			else
			{
				processTraceLine(oneLine);
			}
		}
		try
		{
			configInput.close();
		}
		catch (Exception x)
		{
			if (isDebug)
			{
				BridgeGameMain.
				startupErrorMessage
					= "Error closing " + fileName +
					" file " + x.toString();
			}
			else
			{
				BridgeGameMain.
				pendingMessage
					= "Error closing " + fileName +
					" file " + x.toString();
			}
		}
	}
	//************************************************************
	//  method:
	private void processDebugLine(String inputLine)
	{
		// The first word, uppercased, is the key, so keywords match in any case; for example
		// "trace x y" gives key TRACE and value "x y".
		String key = TextUtils.
			getWord(inputLine, 1).toUpperCase();
		if (key.equals(""))
		{
			return;
		}
		// The "**" line itself is skipped; the next "**" line closes the block.
		if (key.equals("**"))
		{
			inComment = !inComment;
			return;
		}
		if (key.equals("*") || inComment)
		{
			return;
		}
		//  keyword found, process it:
		if (key.equals("TRACE"))
		{
			// TRACE and PROXY values are appended in order, so repeated lines are all kept.
			BridgeGameMain.commandLineOptions
				.addElement(TextUtils.
				getWordsFrom(inputLine, 2));
		}
		else
		if (key.equals("PROXY"))
		{
			BridgeGameMain.extraOptions
				.addElement(TextUtils.
				getWordsFrom(inputLine, 2));
		}
		else
		{
			// Any other keyword is stored with the rest of its line as its value.
			BridgeGameMain.optionValues
				.put(key, TextUtils.
				getWordsFrom(inputLine, 2));
		}
	}
	//************************************************************
	//  method:
	private void processTraceLine(String inputLine)
	{
		String key = TextUtils.
			getWord(inputLine, 1).toUpperCase();
		if (key.equals(""))
		{
			return;
		}
		if (key.equals("**"))
		{
			inComment = !inComment;
			return;
		}
		if (key.equals("*") || inComment)
		{
			return;
		}
		//  keyword found, process it:
		BridgeGameMain.optionNames.
			addElement(inputLine);
	}
	//************************************************************
}
