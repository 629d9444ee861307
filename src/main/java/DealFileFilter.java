/*
 * Decides which entries a Swing file chooser lists: directories always pass, and other files are
 * matched by name suffix according to a mode fixed at construction.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DealFileFilter extends FileFilter implements BiddingSystemStrings
	/*
	 * Set up filter to use in a deal file chooser dialog
	 */
	{
	/**
	 * Any other mode value makes accept pass only directories and getDescription return "unknown".
	 */
	private final static int MODE_ALL = 0;
	private final static int MODE_RBG = 1;
	private final static int MODE_RBN = 2;
	
	private int filterMode;

	public static final long FILTER_VERSION_ID = 58795987585L;
	
	public DealFileFilter(int mode)
		{
		this.filterMode = mode;
		return;
		}
		
	@Override
	public boolean accept(File file)
		{
		if (file.isDirectory() == true) return (true);
		if  (this.filterMode == MODE_ALL)
			{
			// Names are upper-cased first, so deal.rbn matches; only the bare ending is tested, so
			// a name like XRBN with no dot also matches.
			if  ((file.getName().toUpperCase().endsWith("RBG"))
			  || (file.getName().toUpperCase().endsWith("RBN")))
				{
				return (true);
				}
			}
		if ((this.filterMode == MODE_RBG)
				&& (file.getName().toUpperCase().endsWith("RBG")))
			{
			return (true);
			}
		if ((this.filterMode == MODE_RBN)
				&& (file.getName().toUpperCase().endsWith("RBN")))
			{
			return (true);
			}
		return (false);
		}
	
	@Override
	public String getDescription()
		{
		if (this.filterMode == MODE_ALL) return ("deal files");
		if (this.filterMode == MODE_RBG) return ("RBG deal files");
		if (this.filterMode == MODE_RBN) return ("RBN deal files");
		return ("unknown");
		}
	}
