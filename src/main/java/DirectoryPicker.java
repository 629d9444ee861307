/*
 * Lets the user pick a deal-file directory in a file chooser and puts the result at the front of
 * the recent-paths vector. The chooser opens at pathHint when one is given, and otherwise at the
 * program's current directory or the chooser's default. Three DealFileFilter filters are added,
 * and the filter at position 0 or 1 of the chooser's list is preselected.
 */
import java.awt.Frame;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;

public class DirectoryPicker
   implements BiddingSystemStrings, DebugMenuConstants
{
   // send return value back via Vector<String> recentPaths

   public static void pickDirectory(Frame parentFrame, Vector<String> recentPaths,
                                    String pathHint)
   {
      JFileChooser setDirChooser;
      File choosePath;
      boolean      certainWhere;
      String       choose, sNames[], starChoose;
      int          retCode, i;

      certainWhere = false;
      // With a hint, the directory's entries are scanned for names ending in .RBG or .RBN; names
      // are upper-cased first, so any letter case counts, and one hit is enough to preselect the
      // filter at position 1.
      if (pathHint != "")
      {
         setDirChooser  = new ThemedFileChooser(pathHint);
         choosePath     = setDirChooser.getCurrentDirectory();
         sNames         = choosePath.list();
         for (i = 0; i < sNames.length; i ++)
         {
            starChoose  = sNames[i].toUpperCase();
            if (starChoose.endsWith(".RBG") || starChoose.endsWith(".RBN"))
            {
               certainWhere = true;
               break;
            }
         }
      }
      else if (BridgeGameMain.currentDirectory == "")
         setDirChooser  = new ThemedFileChooser();
      else
         setDirChooser  = new ThemedFileChooser(BridgeGameMain.currentDirectory);
      setDirChooser.addChoosableFileFilter(new DealFileFilter(0));
      setDirChooser.addChoosableFileFilter(new DealFileFilter(1));
      setDirChooser.addChoosableFileFilter(new DealFileFilter(2));
      if (certainWhere)
         setDirChooser.setFileFilter(setDirChooser.getChoosableFileFilters()[1]);
      else
         setDirChooser.setFileFilter(setDirChooser.getChoosableFileFilters()[0]);
   /*
   * A file may be selected; its parent directory is then used.
   */
      setDirChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
      setDirChooser.setMultiSelectionEnabled(false);
      setDirChooser.setDialogTitle("Select a Deal File Directory (Folder)");
      retCode = setDirChooser.showDialog(parentFrame, "Select");
      if (retCode == JFileChooser.APPROVE_OPTION)
      {
         // Picking a file counts as picking its parent directory, so choosing deals/a.rbn records
         // deals.
         choosePath = setDirChooser.getSelectedFile();
         if (choosePath.isDirectory())
            choose  = choosePath.getPath();
         else
            choose  = choosePath.getParent();

         // Removing before inserting keeps each path in the list only once, so picking "B" from
         // ["A", "B"] gives ["B", "A"]; a cancelled dialog leaves the vector unchanged.
         if (recentPaths.contains(choose))
            recentPaths.remove(choose);
         recentPaths.insertElementAt(choose, 0);
      }
   }
}
