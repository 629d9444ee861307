/*
 * Builds a clickable text listing of the .rbg deal files in the configured deal directory and acts
 * on clicks in it. setDefaultRules scans the directory and records each file's name, modification
 * date and time, and size in three parallel vectors, ordered by the current sort mode. It then
 * emits TextBlock rules for the header, the column headings and one line per file, and
 * dispatchResult queues those rules to the session. handleClick finds the rule under the pointer
 * and routes on its subject to the directory menu, selection toggling, file clicks, or a sort
 * change saved to the ini settings. Popup choices come back through makeCall, which runs directory
 * or file actions such as copy, paste, rename and delete. selectedFiles holds the selection in
 * ascending order, while focusedFile, previouslyFocusedFiles and highlightedPath decide the
 * markers drawn beside each line.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

//
//     File browser: lists the deal files of a directory and lets you open,
//     copy, paste, rename and delete them.
//

class ShowFilesPanel extends ViewTask implements BridgeConstants2, LayoutConstants,
       BridgeBidConstants, BridgeTerms, DebugMenuConstants
{
       /**
        * Short file names (no directory part) the user has selected, kept in ascending String
        * order by addElement; cleared after every directory action because the names belong to the
        * directory they were picked in.
        */
       private Vector<String> selectedFiles = new Vector<String>();
       /**
        * Full path (directory, separator, name) compared exactly against each listed file to
        * decide the "*" marker.
        */
       private String highlightedPath = "";
       /**
        * Name compared case-insensitively with each listed file to draw the ">" marker and focus
        * styling; an empty string means nothing is focused.
        */
       private String focusedFile = "";
       /**
        * Names that were focused before the current one, appended by setFocusedFile; the same name
        * can appear more than once.
        */
       private Vector<String> previouslyFocusedFiles = new Vector<String>();
       /**
        * Short names in display order, rebuilt on every setDefaultRules call; it is null until the
        * first call, so getSelectedDisplayFiles depends on a listing having been built.
        */
       private Vector<String> displayFiles;
       private int sortMode;
       /**
        * Running 1-based counter for the numbers printed in front of each file line, reset before
        * each listing.
        */
       private int lineNumber;
       /**
        * Width of the line-number column: the digit count of the file total plus 2, so 37 files
        * give 2 + 2 = 4.
        */
       private int numberWidth;
       /**
        * Length of the longest listed .rbg name; pads the name column and is also what
        * handleFileClick uses to cut the name back out of a clicked line.
        */
       private int maxNameLength;
       private int pageSize;
       /**
        * Digit count of the largest file size in bytes, used to right-align the size column.
        */
       private int maxSizeLength;
       
       /**
        * Restores the saved sort order before any listing is built, so the first listing already
        * uses it.
        */
       public ShowFilesPanel(EditSessionFrame p)
       {
           super(p, null);
           loadSortMode();
           return;
       }

       // Sort modes 2000-2005: sortNameDn, sortNameUp, sortDateDn, sortDateUp, sortSizeDn, sortSizeUp
       private void loadSortMode()
       {
           // Maps the order name that handleClick stores back to its mode number; any unrecognised
           // value, including an unset one, falls back to 2000, the mode stored as sortNameDn.
           String mode = BridgeGameMain.iniSettings.sortOrder;
           if (mode == "sortNameUp")
               sortMode = 2001;          
           else if (mode == "sortDateDn")
               sortMode = 2002;          
           else if (mode == "sortDateUp")
               sortMode = 2003;          
           else if (mode == "sortSizeDn")
               sortMode = 2004;          
           else if (mode == "sortSizeUp")
               sortMode = 2005;          
           else
               sortMode = 2000;          
           return;
       }
           
       public boolean hasSelection()
       {
           return selectedFiles.size() > 0;
       }

       /**
        * Counts selected files, not listed ones.
        */
       public int size()
       {
           return selectedFiles.size();
       }
       
       /**
        * Inserts str before the first entry that compares greater, which keeps the vector
        * ascending; e.g. ["a.rbg", "c.rbg"] plus "b.rbg" inserts at index 1. An equal entry does
        * not compare greater, so this method alone would add a duplicate after it, and selectFile
        * checks first.
        */
       public void addElement(String str)
       {
           // Size before the loop; if it is unchanged afterwards no entry was greater, so str is
           // appended at the end.
           int n = selectedFiles.size();
           for (int i = 0; i < selectedFiles.size(); i++)
               if (selectedFiles.elementAt(i).compareTo(str) > 0)
               {
                   selectedFiles.insertElementAt(str, i);
                   break;
               }
           if (n == selectedFiles.size())
               selectedFiles.addElement(str);
           return;
       }

       /**
        * Returns the selected names in the current display order by walking displayFiles and
        * keeping each name equal to some selected entry. Matching is exact and case-sensitive, and
        * selected names that are not in the listing are left out.
        */
       public Vector<String> getSelectedDisplayFiles()
       {
           Vector<String> newVec = new Vector<String>();
           for (int i = 0; i < displayFiles.size(); i++)
           {
               String str = displayFiles.elementAt(i);
               for (int j = 0; j < selectedFiles.size(); j++)
                   if (selectedFiles.elementAt(j).equals(str))
                   {
                       newVec.addElement(str);
                       break;
                   }
           }
           return newVec;
       }
       
       public void setHighlightedPath(String str)
       {
           highlightedPath = str;
       }
       
       /**
        * An empty string clears the focus history. Otherwise the outgoing focused name, if any, is
        * pushed onto previouslyFocusedFiles before it is replaced, so successive focus changes
        * leave a trail of ">" markers.
        */
       public void setFocusedFile(String str)
       {
           if (str == "")
               previouslyFocusedFiles.clear();
           else if (focusedFile != "")
               previouslyFocusedFiles.addElement(focusedFile);
           focusedFile = str;
       }

       public void refreshWindowCount()
       {
           for (int i = 0; i < session.childFrameCount(); i++)
           {
               
           }
       }

       public void handleEmptyClick()
       {
       }

       /**
        * Ignores the prompt and hands the rules last built by setDefaultRules to the session for
        * this view.
        */
       @Override
       public void dispatchResult(String prompt)
       {
           session.queueRuleList(rules, view);
           return;
       }

       @Override
       public void setDefaultRules(String topic)
       {
           // The listing is rebuilt from scratch on every call, and the width counters are reset
           // so they reflect only the current directory.
           rules.clear();
           String path = BridgeGameMain.iniSettings.getDealDirectory();
           File dir;
           // Three parallel vectors: index i in each describes the same file, so every insert or
           // append below touches all three at the same index.
           displayFiles = new Vector<String>();
           Vector<String> displayDates = new Vector<String>();
           Vector<String> displaySizes = new Vector<String>();
           // One calendar is reused to split each file's modification time into fields.
           GregorianCalendar cal = new GregorianCalendar();
           
           maxNameLength = 0;
           pageSize = 10;
           maxSizeLength = 0;
           
           // An empty path means no directory is configured; dir stays null and the header later
           // shows "none".
           if (path == "")
               dir = null;
           else
           {
               dir = new File(path);   
               // A missing path or a non-directory lists no files; the header section further down
               // reports which case applies.
               if ((!dir.exists()) || (!dir.isDirectory()))
                   ;
               else
               {
                   boolean defaultExists = false;
                   String[] files = dir.list();
                   // The loop runs one step past the last name. On that extra pass, if no
                   // default.rbg was seen and the deal directory equals the program's current
                   // directory (compared case-insensitively), default.rbg is created and listed;
                   // otherwise the loop ends. dir.list() returns null on an I/O error, and then
                   // nothing is listed.
                   for (int i = 0; (files != null) && (i <= files.length); i++)
                   {
                       String file = null;
                       if (i == files.length)
                       {
                           if (defaultExists)
                               break;
                           
                           String cd = BridgeGameMain.currentDirectoryNoSeparator.toLowerCase();
                           if (path.toLowerCase().equals(cd))
                           {
                               DealUtils.createDealFile(session, path, "default.rbg");
                               file = "default.rbg";
                           }
                           else
                               break;
                       }
                       else
                           file = files[i];
                       // Only names ending in .rbg, in any letter case, are listed; other names
                       // are skipped before the width bookkeeping.
                       if (!file.toUpperCase().endsWith("." + "RBG"))
                           continue;
                       // Recording the default file stops the extra pass from creating it again.
                       if (file.toLowerCase().equals("default.rbg"))
                           defaultExists = true;
                       if (file.length() > maxNameLength)
                           maxNameLength = file.length();
                       String fullFile = path + File.separator + file;
                       File ind = new File(fullFile);
                       cal.setTimeInMillis(ind.lastModified());
                       // Calendar months are 0-based, hence the +1; the day is zero-padded to two
                       // digits, so day 5 becomes "05", and the year is printed in full.
                       String modDate = TextUtils.padLeft(cal.get(Calendar.MONTH) + 1, 2) + "/" + 
                                     TextUtils.padLeft(cal.get(Calendar.DATE), 2, '0') + "/" + 
                                     cal.get(Calendar.YEAR);
                       // Hour of day on the 24-hour clock, plus the minute zero-padded to two
                       // digits, so minute 7 becomes "07".
                       String modTime = TextUtils.padLeft(cal.get(Calendar.HOUR_OF_DAY), 2) + ":" + 
                                     TextUtils.padLeft(cal.get(Calendar.MINUTE), 2, '0');
                       // This same string is both shown in the line and compared by
                       // DateHelper.isLaterDate in the date sort modes.
                       String modDateTime = modDate + "  " + modTime;
                       // The size is kept as a decimal string; the size modes compare these
                       // strings through Counters.isSecondGreater.
                       String fileLength = Long.toString(ind.length());
                       if (fileLength.length() > maxSizeLength)
                           maxSizeLength = fileLength.length();
                       // Insertion sort: the new file goes before the first existing entry for
                       // which the current mode's test holds, and n shows afterwards whether any
                       // insert happened. In mode 2000 with ["b", "d"] and new "c",
                       // "d".compareTo("c") > 0 at j = 1, giving ["b", "c", "d"]; mode 2001
                       // inserts before the first smaller name, giving the reverse order.
                       int n = displayFiles.size();
                       for (int j = 0; j < displayFiles.size(); j++)
                       {
                           if ((sortMode == 2000) && (displayFiles.elementAt(j).compareTo(file) > 0))
                           {
                               displayFiles.insertElementAt(file, j);
                               displayDates.insertElementAt(modDateTime, j);
                               displaySizes.insertElementAt(fileLength, j);
                               break;
                           }
                           else if ((sortMode == 2001) && (displayFiles.elementAt(j).compareTo(file) < 0))
                           {
                               displayFiles.insertElementAt(file, j);
                               displayDates.insertElementAt(modDateTime, j);
                               displaySizes.insertElementAt(fileLength, j);
                               break;
                           }
                           else if ((sortMode == 2002) && (DateHelper.isLaterDate(displayDates.elementAt(j), modDateTime)))
                           {
                               displayFiles.insertElementAt(file, j);
                               displayDates.insertElementAt(modDateTime, j);
                               displaySizes.insertElementAt(fileLength, j);
                               break;
                           }
                           else if ((sortMode == 2003) && (!DateHelper.isLaterDate(displayDates.elementAt(j), modDateTime)))
                           {
                               displayFiles.insertElementAt(file, j);
                               displayDates.insertElementAt(modDateTime, j);
                               displaySizes.insertElementAt(fileLength, j);
                               break;
                           }
                           else if ((sortMode == 2004) && (Counters.isSecondGreater(displaySizes.elementAt(j), fileLength)))
                           {
                               displayFiles.insertElementAt(file, j);
                               displayDates.insertElementAt(modDateTime, j);
                               displaySizes.insertElementAt(fileLength, j);
                               break;
                           }
                           else if ((sortMode == 2005) && (!Counters.isSecondGreater(displaySizes.elementAt(j), fileLength)))
                           {
                               displayFiles.insertElementAt(file, j);
                               displayDates.insertElementAt(modDateTime, j);
                               displaySizes.insertElementAt(fileLength, j);
                               break;
                           }
                       }
                       // No insertion point was found, so the file goes at the end of all three
                       // vectors.
                       if (n == displayFiles.size())
                       {
                           displayFiles.addElement(file);   
                           displayDates.addElement(modDateTime);
                           displaySizes.addElement(fileLength);
                       }
                   }
               }
           }
           rules.addElement(new TextBlock(20480, 0));
           // Header line: a label, then the directory as a rule whose leading 1 matches the
           // directory case in handleClick.
           rules.addElement(new TextBlock("  Dir:", 320));
           rules.addElement(new TextBlock(" "));
           int columnOffset;
           // columnOffset is added into the option values of the directory, heading and file
           // rules.
           if (BridgeGameMain.iniSettings.wideColumns)
               columnOffset = 80;
           else
               columnOffset = 0;
           
           // Three outcomes are reported: no directory configured, a path that is missing or is
           // not a directory, and a readable directory whose file count is shown even when it is
           // 0.
           if (dir == null)
               rules.addElement(new TextBlock(1, "none", columnOffset));
           else
           {
               rules.addElement(new TextBlock(1, path, columnOffset));
               if (!dir.exists())
               {
                   rules.addElement(new TextBlock("\n"));
                   rules.addElement(new TextBlock("  Directory " + path + " does not exist."));
               }
               else if (!dir.isDirectory())
               {
                   rules.addElement(new TextBlock("\n"));
                   rules.addElement(new TextBlock("  File " + path + " is not a directory."));
               }
               else if (displayFiles.size() == 0)
               {
                   rules.addElement(new TextBlock("\n"));
                   rules.addElement(new TextBlock("Files: 0"));
               }
               else
               {                    
                   lineNumber = 0;
                   // The count is taken from displayFiles, which includes a default.rbg created
                   // during the scan.
                   numberWidth = TextUtils.digitCount(displayFiles.size()) + 2;
                   rules.addElement(new TextBlock("\n"));
                   rules.addElement(new TextBlock("Files: " + displayFiles.size()));
                   rules.addElement(new TextBlock("\n\n"));
                   // Blank padding shifts the headings past the line-number and marker columns.
                   rules.addElement(new TextBlock(TextUtils.padRight(" ", numberWidth + 2)));
                   // Column headers switch the sort mode when clicked
                   if (sortMode == 2000)
                       rules.addElement(new TextBlock(2001, "Name", columnOffset + 320));
                   else if (sortMode == 2001)
                       rules.addElement(new TextBlock(2000, "Name", columnOffset + 480));
                   else 
                       rules.addElement(new TextBlock(2000, "Name", columnOffset));
                   // Padding derived from the longest name, and below from the widest size, keeps
                   // each heading over its column.
                   rules.addElement(new TextBlock(TextUtils.padRight(" ", maxNameLength + 3)));
                   // Each heading's rule number is the mode a click will select. The active column
                   // targets its opposite direction, while an inactive column targets 2000, 2002
                   // or 2004; Date and Time share the date modes.
                   if (sortMode == 2002)
                       rules.addElement(new TextBlock(2003, "Date", columnOffset + 320));
                   else if (sortMode == 2003)
                       rules.addElement(new TextBlock(2002, "Date", columnOffset + 480));
                   else 
                       rules.addElement(new TextBlock(2002, "Date", columnOffset));
                   rules.addElement(new TextBlock("        "));
                   if (sortMode == 2002)
                       rules.addElement(new TextBlock(2003, "Time", columnOffset + 320));
                   else if (sortMode == 2003)
                       rules.addElement(new TextBlock(2002, "Time", columnOffset + 480));
                   else 
                       rules.addElement(new TextBlock(2002, "Time", columnOffset));
                   rules.addElement(new TextBlock(TextUtils.padRight(" ", maxSizeLength)));
                   if (sortMode == 2004)
                       rules.addElement(new TextBlock(2005, "Size", columnOffset + 320));
                   else if (sortMode == 2005)
                       rules.addElement(new TextBlock(2004, "Size", columnOffset + 480));
                   else 
                       rules.addElement(new TextBlock(2004, "Size", columnOffset));
                   // Collects the file name of the deal panel in each child frame. Each entry is
                   // compared with path + separator + name to mark files that are already open, so
                   // only an identical spelling counts.
                   Vector<String> openFiles = new Vector<String>();
                   for (int k = 0; k < session.childFrameCount(); k++)
                   {
                       EditSessionFrame sdf = session.getChildFrame(k);
                       ShowDealsPanel dfp = sdf.leftAsDealFilePanel();
                       openFiles.addElement(dfp.getFileName());
                   }
                   for (int i = 0; i < displayFiles.size(); i++)
                   {
                       String file = displayFiles.elementAt(i);
                       String fullname = path + File.separator + file;
                       
                       lineNumber++;
                       String numText = TextUtils.padLeft(lineNumber, numberWidth);
                       int options;
                       // Styling precedence: the focused file wins over a previously focused one,
                       // which wins over a selected one; all other lines get the plain
                       // columnOffset.
                       if (file.equalsIgnoreCase(focusedFile))
                           options = columnOffset + 320 + 4 + 160;
                       else if (previouslyFocusedFiles.contains(file))
                           options = columnOffset + 320 + 3 + 160;
                       else if (selectedFiles.contains(file))
                           options = columnOffset + 320 + 6 + 160;
                       else
                           options = columnOffset;
                       rules.addElement(new TextBlock("\n"));
                       // Line-number rule: its subject 2 routes a click to toggleSelection, which
                       // reads the file name from the rule's first alternative.
                       rules.addElement(new TextBlock(2, file, numText, columnOffset));
                       rules.addElement(new TextBlock(" "));
                       String star;
                       int starOptions;
                       // Marker precedence: ">" for the current or a previous focus, then "*" for
                       // a file open in a child frame or equal to highlightedPath, otherwise a
                       // blank. An open file that is also highlighted gets "*" with 320.
                       if (file.equalsIgnoreCase(focusedFile))
                       {
                           star = ">";
                           starOptions = 324;
                       }
                       else if (previouslyFocusedFiles.contains(file))
                       {
                           star = ">";
                           starOptions = 323;
                       }
                       else if (openFiles.contains(fullname))
                       {
                           star = "*";
                           if (fullname.equals(highlightedPath))
                               starOptions = 320;
                           else
                               starOptions = 0;
                       }
                       else if (fullname.equals(highlightedPath))
                       {
                           star = "*";
                           starOptions = 8;
                       }
                       else
                       {
                           star = " ";
                           starOptions = 0;
                       }
                       rules.addElement(new TextBlock(star, starOptions));
                       if (file.equalsIgnoreCase(focusedFile))
                           options = columnOffset + 320 + 4 + 160;
                       else if (previouslyFocusedFiles.contains(file))
                           options = columnOffset + 320 + 3 + 160;
                       else if (selectedFiles.contains(file))
                           options = columnOffset + 320 + 6 + 160;
                       else
                           options = columnOffset;
                       // The line is the name padded to maxNameLength, seven spaces, the date and
                       // time, three spaces, then the size right-aligned. handleFileClick depends
                       // on the name being first and padded this way.
                       String line = TextUtils.padRight(file, maxNameLength);
                       line += "       ";
                       line += displayDates.elementAt(i);
                       line += "   ";   
                       line += TextUtils.padLeft(displaySizes.elementAt(i), maxSizeLength);
                       rules.addElement(new TextBlock(3, file, line, options));
                   }
               }
           }
           // Called after the last rule is appended, so it sees the complete list.
           TextPaneUtil.updateOffsets(rules);
           return;
       }

       /**
        * Finds the rule under the click and calls reset() before dispatching on the rule's
        * subject. A click on no rule, or on a rule with subject -1, goes to handleEmptyClick.
        */
       @Override
       public void handleClick(Point pt, boolean shift, boolean ctrl)
       {
           TextBlock run = TextPaneUtil.findRunAt(view.textPane, pt, rules);
           reset();     
           if ((run == null) || (run.subject == -1))
           {
               handleEmptyClick();
               return;
           }
                
           switch (run.subject)
           {
               case 1: // Directory name
                   showDirectoryMenu(run, pt);
                   return;
               case 2: // Line number
                   toggleSelection(run, pt, shift, ctrl);
                   return;
               case 3: // File name itself
                   handleFileClick(run, pt, shift, ctrl);
                   return;
               case 2000: case 2001: case 2002:
               case 2003: case 2004: case 2005: 
                   // Stores the new mode and its ini name, the inverse of the mapping in
                   // loadSortMode. The listing is not rebuilt here, so the new order appears the
                   // next time setDefaultRules runs.
                   sortMode = run.subject;
                   switch (sortMode)
                   {
                       case 2000:
                           BridgeGameMain.iniSettings.sortOrder = "sortNameDn";
                           break;
                       case 2001:
                           BridgeGameMain.iniSettings.sortOrder = "sortNameUp";
                           break;
                       case 2002:
                           BridgeGameMain.iniSettings.sortOrder = "sortDateDn";
                           break;
                       case 2003:
                           BridgeGameMain.iniSettings.sortOrder = "sortDateUp";
                           break;
                       case 2004:
                           BridgeGameMain.iniSettings.sortOrder = "sortSizeDn";
                           break;
                       case 2005:
                           BridgeGameMain.iniSettings.sortOrder = "sortSizeUp";
                           break;
                   }
                   return;

               // Unknown subjects are ignored and are only logged when debugging is enabled.
               default:           
                   if (BridgeGameMain.debugEnabled)
                       System.out.println("Unknown showfilesd action: " + run.subject);
           }
           return;
       }

       /**
        * Menu entries are the known directories followed by three fixed actions, so two
        * directories give an array of 5. With no directories only the "add" entry is offered.
        */
       private void showDirectoryMenu(TextBlock run, Point pt)
       {
           String[] pop;
           if (BridgeGameMain.iniSettings.directories.size() == 0)
           {
               pop = new String[1];
               pop[0] = "add a new directory to the list";
           }
            else
            {            
               pop = new String[BridgeGameMain.iniSettings.directories.size() + 3];
               int i;
               // After the loop, i equals the directory count, so the three actions land right
               // after the directory names.
               for (i = 0; i < BridgeGameMain.iniSettings.directories.size(); i++)
                   pop[i] = BridgeGameMain.iniSettings.directories.elementAt(i);
               pop[i] = "add a new directory to the list";
               pop[i + 1] = "remove this directory from the list";
               pop[i + 2] = "paste copied deal file to this directory";
               String currentDir = BridgeGameMain.iniSettings.getDealDirectory();
               String cd = BridgeGameMain.currentDirectoryNoSeparator;
               // Alternatives added to the run: the first directory always, "remove" only when the
               // deal directory equals the program's current directory, and "paste" only when no
               // copied deal list is held.
               run.addAlternative(BridgeGameMain.iniSettings.directories.elementAt(0));
               if (currentDir.equals(cd))
                   run.addAlternative("remove this directory from the list");
               if (BridgeGameMain.optionsStore.dealsFile == null)
                   run.addAlternative("paste copied deal file to this directory");
           }
           showPopupMenu(run, pt, pop);
           return;
       }

       private void toggleSelection(TextBlock run, Point pt, boolean shift, boolean ctrl)
       {
           // Flips the selection of the file named in the rule's first alternative, whatever the
           // modifier keys.
           String file = run.alternatives.elementAt(0);
           if (selectedFiles.contains(file))
               deselectFile(file);
           else
               selectFile(file);
           return;
       }

       private void handleFileClick(TextBlock run, Point pt, boolean shift, boolean ctrl)
       {
           // Recovers the name from the padded line. With maxNameLength 9, substring(0, 10) of
           // "deal1.rbg        ..." is "deal1.rbg ", which trims to "deal1.rbg".
           String file = run.text.substring(0, maxNameLength + 1).trim();
           // Ctrl toggles the selection, shift opens the file for editing, and a plain click shows
           // the file menu.
           if (ctrl)
           {
               if (selectedFiles.contains(file))
                   deselectFile(file);
               else
                   selectFile(file);
           }
           else if (shift)
               editDealFile(file);
           else
               showFileMenu(run, pt);
           return;
       }
       
       private void editDealFile(String shortName)
       {
           // Runs the editDealFile action on the Swing event thread and waits for it; any
           // exception from that call is swallowed and the refresh steps still run.
           try
           {
               ActionRunner ar = new ActionRunner(this, "bbshowfilesd editDealFile", shortName);
               SwingUtilities.invokeAndWait(ar);
           }
           catch (Exception ignore) {}
           session.lastChildFrame();
           // The dirty flag is set while holding uiLock, so other threads that use the same lock
           // see a consistent value.
           synchronized (BridgeGameMain.uiLock)
           {
               BridgeGameMain.uiLock.dirty = true;
           }
           CacheReloader.refreshCaches();
           BridgeGameMain.ruleSetManager.updateVisibility();
           UpdateDisplayRunnable upd = new UpdateDisplayRunnable("bbshowfilesd editDealFile");
           // notify must be called while holding the pendingTasks monitor, otherwise Java throws
           // IllegalMonitorStateException; it wakes a worker waiting on that vector to pick up the
           // queued update.
           synchronized (BridgeGameMain.workerTask.pendingTasks)
           {
               BridgeGameMain.workerTask.pendingTasks.addElement(upd);
               BridgeGameMain.workerTask.pendingTasks.notify();
           }
           return;
       }
       
       /**
        * If a child frame already holds this file (full path compared case-insensitively), that
        * frame is brought forward instead of loading the file a second time.
        */
       public void openFile(String shortName)
       {
           int i;
           EditSessionFrame sdf;
           DealsMenuHandler dfp;
           for (i = 0; i < session.childFrameCount(); i++)
           {
               String name;
               
               sdf = session.getChildFrame(i);
               dfp = sdf.rightAsDealFilePanel();
               ElementList el = dfp.getDealFile();
               name = el.name;
               if (name.equalsIgnoreCase(BridgeGameMain.iniSettings.getDealDirectory() + File.separator + shortName))
               {
                   // JFrame.NORMAL is 0, so the AND yields the normal state, which clears
                   // iconified and maximized before the frame is raised.
                   sdf.setExtendedState(sdf.getExtendedState() & JFrame.NORMAL);
                   sdf.toFront();
                   return;
               }
           }
           ElementList el = DealFileLoader.loadDealFile(session, BridgeGameMain.iniSettings.getDealDirectory() + File.separator + shortName, true);
           // A null load result ends quietly. A result that is not a DealSessionList gets an error
           // dialog, and only a DealSessionList opens a new edit frame.
           if (el == null)
               return;
           else if (!(el instanceof DealSessionList))
           {
               String message = "The file " + BridgeGameMain.iniSettings.getDealDirectory() + File.separator + shortName 
                   + " was not in Sample Deal Studio format";
               DialogLauncher2.show(BridgeGameMain.mainFrame, "Error", message, false);
               return;
           }
           else
           {
               EditSessionFrame esf = new EditSessionFrame(session, el, null);
               esf.initDealWindow();
               session.addChildFrame(esf);
               esf.setTitle();
           }
           return;
       }
       
       /**
        * Fixed five-entry menu whose first entry reflects the file's current selection state. The
        * menu runs on its own "showfilesd" thread with a logging exception handler, so the click
        * handler returns without waiting.
        */
       private void showFileMenu(TextBlock run, Point pt)
       {
           String[] pop = new String[5];
           if (selectedFiles.contains(run.alternatives.elementAt(0)))
               pop[0] = "deselect";
           else
               pop[0] = "select";
           pop[1] = "copy";
           pop[2] = "paste";
           pop[3] = "rename";
           pop[4] = "delete";
           if (BridgeGameMain.optionsStore.dealsFileName == null)
               run.addAlternative("paste");
           reset();
           LeadPlayTask lpt = new LeadPlayTask(session, this, view, run, pop, pt);
           Thread t = new Thread(lpt, "showfilesd");
           t.setUncaughtExceptionHandler(new ExceptionLogger("bbshowfilesd"));
           t.start();
           return;
       }
       
       private void showPopupMenu(TextBlock run, Point pt, String[] pop)
       {
           int x;
           int y;
           int w;
           int h;
           reset();
           try
           {
               // Anchors the popup at the on-screen rectangle of text position run.options. If the
               // lookup or the cast to Rectangle fails, the catch falls back to the click point
               // with zero size.
               Rectangle rec = (Rectangle) view.textPane.modelToView2D(run.options);     
               x = rec.x;
               y = rec.y;
               w = rec.width;
               h = rec.height;
           }
           catch (Exception e)
           {
               x = pt.x;
               y = pt.y;
               w = 0;
               h = 0;
           }
           // activeTask holds the popup so that makeCall can tell when this panel's popup closes;
           // it is then shown on the event thread, waiting for that call to finish.
           activeTask = new ButtonListPopup(session, this, run, pop, null, view.scrollPane, x, y, w, h, -1, true);
           try
           {
               ActionRunner2 ar = new ActionRunner2((ButtonListPopup) activeTask);
               SwingUtilities.invokeAndWait(ar);
           }
           catch (Exception ignore) {}
           return;
       }

       @Override
       public void makeCall(TextBlock change, String text, boolean turnOfCaret, BidListView v)
       {
           // A closing popup clears activeTask only if it is the one this panel opened.
           if (v == activeTask)
               activeTask = null;
           // Subject -1 does nothing, subject 1 carries a directory-menu choice and subject 3 a
           // file-menu choice.
           switch (change.subject)
           {
               case -1:
                   break;
               case 1: // Directory
                   handleDirectoryAction(change, text);
                   break;
               case 3: // File
                   handleFileAction(change, text);
                   break;
               default:           
                   if (BridgeGameMain.debugEnabled)
                       System.out.println("Unknown showfilesd change rule: " + change.subject);
           }
           return;
       }

       private void handleDirectoryAction(TextBlock change, String text)
       {
           // The text is matched against the fixed menu strings; any other text is treated as a
           // directory name chosen from the menu.
           if (text == "add a new directory to the list")
               addDirectory();
           else if (text == "remove this directory from the list")
           {
               // "remove" drops the first directory unless it is the program's current directory.
               // If the list ends up empty, the current directory is added back, so the list keeps
               // at least one entry.
               String cd = BridgeGameMain.currentDirectoryNoSeparator;
               if (!BridgeGameMain.iniSettings.directories.elementAt(0).equals(cd))
                   BridgeGameMain.iniSettings.directories.removeElementAt(0);
               if (BridgeGameMain.iniSettings.directories.size() == 0)
                   BridgeGameMain.iniSettings.directories.addElement(cd);
           }
           else if (text == "paste copied deal file to this directory")
               pasteFile();
           else
           {
               // Moves the chosen directory to the front of the list, the position that
               // addDirectory treats as current.
               BridgeGameMain.iniSettings.directories.removeElement(text);
                BridgeGameMain.iniSettings.directories.insertElementAt(text, 0);
           }
           // The selection is cleared after every directory action because the names refer to the
           // previous listing.
           selectedFiles.clear();
           return;
       }

       private void addDirectory()
       {
           String currentDir;
           // The picker is given the whole directory list plus its first entry, or an empty string
           // when the list is empty.
           if (BridgeGameMain.iniSettings.directories.size() == 0)
               currentDir = "";
           else
               currentDir = BridgeGameMain.iniSettings.directories.elementAt(0);
           DirectoryPicker.pickDirectory(session, BridgeGameMain.iniSettings.directories, currentDir);
           return;
       }    
                 
       private void pasteFile()
       {
           // Nothing happens unless a file name was recorded by copyFile.
           if (BridgeGameMain.optionsStore.dealsFileName == null)
               return;
           File dealFile = new File(BridgeGameMain.iniSettings.getDealDirectory() + File.separator + BridgeGameMain.optionsStore.dealsFileName);
           // If a file of that name already exists in the deal directory, a PickSpec in mode 2 is
           // run on the event thread. Otherwise the held deal list is written straight to the new
           // file, cast to DealSessionList.
           if (dealFile.exists())
           {
               PickSpec spec = new PickSpec(17, this, panelHost, 2, BridgeGameMain.optionsStore.dealsFileName);
               SwingCallRunner.runOnEventThread(session, spec);
           }
           else
               DealFileWriter2.writeDealDirect(session, (DealSessionList) BridgeGameMain.optionsStore.dealsFile, dealFile);    
           return;
       }

       private void handleFileAction(TextBlock run, String term)
       {
           // Every action except paste applies to the file named by the rule's first alternative.
           if (term == "select")
               selectFile(run.alternatives.elementAt(0));
           else if (term == "deselect")
               deselectFile(run.alternatives.elementAt(0));
           else if (term == "copy")
               copyFile(run.alternatives.elementAt(0));
           else if (term == "paste")
               pasteFile();
           else if (term == "rename")
               renameFile(run.alternatives.elementAt(0));
           else if (term == "delete")
               deleteFile(run.alternatives.elementAt(0));
           return;
       }

       private void selectFile(String file)
       {
           // The guard is needed because addElement does not reject duplicates.
           if (!selectedFiles.contains(file))
               addElement(file);
           return;
       }

       private void deselectFile(String file)
       {
           // Vector.remove(Object) removes the first equal entry and does nothing if the name is
           // absent.
           selectedFiles.remove(file);
           return;
       }    

       private void copyFile(String shortName)
       {
           // No file is copied on disk: the loaded deal list, its directory and its short name are
           // kept in optionsStore for pasteFile. If the load returns null, dealsFile is null while
           // the name is still recorded.
           ElementList el = DealFileLoader.loadDealFile(session, BridgeGameMain.iniSettings.getDealDirectory() + File.separator + shortName, true);
           BridgeGameMain.optionsStore.dealsFile = el;
           BridgeGameMain.optionsStore.dealsDirectory = BridgeGameMain.iniSettings.getDealDirectory();
           BridgeGameMain.optionsStore.dealsFileName = shortName;
           return;
       }

       private void renameFile(String shortName)
       {
           // Rename goes through a PickSpec in mode 1, run on the event thread via
           // SwingCallRunner.
           PickSpec spec = new PickSpec(17, this, panelHost, 1, shortName);
           SwingCallRunner.runOnEventThread(session, spec);
           return;
       }

       private void deleteFile(String shortName)
       {
           String message = null;
           boolean success;
           File home = new File(BridgeGameMain.iniSettings.getDealDirectory() + File.separator + shortName);
           try
           {
               // File.delete returns false instead of throwing when it fails, but it can throw a
               // SecurityException. The message is prepared in either case and shown only when the
               // delete did not succeed; the exception path adds the exception's message.
               success = home.delete();
               message = "Could not delete file " + BridgeGameMain.iniSettings.getDealDirectory() + File.separator + shortName;
           }
           catch (Exception e)
           {
               success = false;
               message = "Could not delete file " + BridgeGameMain.iniSettings.getDealDirectory() + File.separator + shortName 
                   + "\n" + e.getMessage();
           }
           if (!success)
               DialogLauncher2.show(session, "Error", message, false);
           return;
       }

       /**
        * Replaces the selection with every .rbg name in the deal directory, sorted through
        * addElement, whether or not the name is in the current listing. A null from dir.list(),
        * for a missing directory or an I/O error, leaves the selection empty.
        */
       public void selectAllDealFiles()
       {
           selectedFiles.clear();
           File dir = new File(BridgeGameMain.iniSettings.getDealDirectory());
           String[] files = dir.list();
           if (files == null)
               return;
           for (int i = 0; i < files.length; i++)
           {
               if (files[i].toUpperCase().endsWith("." + "RBG"))
                   addElement(files[i]);
           }
           return;
       }

       public void clearSelection()
       {
           // Clears only the selection; focus and highlight state stay as they are.
           selectedFiles.clear();
           return;
       }
}
