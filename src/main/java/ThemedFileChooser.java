/*
 * Adds two behaviors to JFileChooser. When the current directory changes and more than one filter
 * is installed, it selects the second filter if the directory holds a file ending in .RBG or .RBN
 * in any letter case, and the first filter otherwise, before the base class changes directory.
 * applyColors paints the chooser's children and grandchildren with the shared text and background
 * colors.
 */
import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JFileChooser;

@SuppressWarnings("serial")
public class ThemedFileChooser extends JFileChooser implements BiddingSystemStrings
{
	public static final long VERSION_STAMP = 86589787620L;

	public ThemedFileChooser()
	{
		super();
	}

	public ThemedFileChooser(String currentDirectoryPath)
	{
		super(currentDirectoryPath);
	}

	private void applyColors()
	{
		Component [] children = getComponents();
		Component currChild;
		int i;
		int j;
		
		for ( i = 0; i < children.length; i++ )
		{
			currChild = children[i];
			currChild.setForeground(Colors.textColor);
			currChild.setBackground(Colors.backgroundColor);

			if ( currChild instanceof Container )
			{
				Component [] subchildren = ((Container)currChild).getComponents();
				for ( j = 0; j < subchildren.length; j++ )
				{
					currChild = subchildren[j];
					currChild.setForeground(Colors.textColor);
					currChild.setBackground(Colors.backgroundColor);
				}
			}
		}
	}

	@Override
	public void setCurrentDirectory(File dir)
	{
		String [] fileNames;
		String fileName;
		int i;

		// With one filter or none there is no choice to make, so the current filter stays.
		if ( getChoosableFileFilters() != null && getChoosableFileFilters().length > 1 )
		{
			// A null directory, or a null result from list(), counts as holding no matching file,
			// so the first filter is chosen.
			fileNames = ( dir != null ) ? dir.list() : null;
			boolean foundRBN = false;
			if ( fileNames != null )
			{
				for ( i = 0; i < fileNames.length; i++ )
				{
					fileName = fileNames[i].toUpperCase();
					if ( fileName.endsWith(".RBG") || fileName.endsWith(".RBN") )
					{
						foundRBN = true;
						break;
					}
				}
			}

			if ( foundRBN )
			{
				setFileFilter(getChoosableFileFilters()[1]);
			}
			else
			{
				setFileFilter(getChoosableFileFilters()[0]);
			}
		}
		
		super.setCurrentDirectory(dir);
	}
}
