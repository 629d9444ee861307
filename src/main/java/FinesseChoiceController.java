import java.awt.Dimension;
import java.util.Vector;

public class FinesseChoiceController
    implements BridgeConstants2, BridgeBidConstants, LayoutConstants, TrickPlayer,
               BridgeConstants, DebugMenuConstants
{
   /** floating info window */
   private TextPopupDialog choicesDialog = null;
   private String hintText = "";
   /** Formatted content for choices dialog */
   private Vector<TextBlock> contents = new Vector<TextBlock>();
   /** Frame move listener */
   private WindowGeometryListener2 frameListener = null;
   private int lastX = 0;
   private int lastY = 0;
   /** Current player object */
   private BridgePlayer handData;
   /** Parsed player data */
   private int[][][] cellValues = null;
   private int[][][] bidSuits = null;
   
   /**
    *  Rebuilds the choices list and queues the dialog tasks, or queues
    *  closing the dialog when the list is disabled.
    */
   public void updateVisibility ()
   {
      // Any one of these conditions hides the list. Only a task to close the dialog is queued, and
      // the content is neither rebuilt nor refreshed.
      if (!BridgeGameMain.showScores || !BridgeGameMain.iniSettings.showFinesse
          || BridgeGameMain.gameView.isBlocked() || BridgeGameMain.iniSettings.choiceDisplay == "hide")
      {
         if (choicesDialog != null)
            BridgeGameMain.uiLock.pendingTasks.addElement(new RulePlayTask(false));
         return;
      }
      // The open task is queued before the content is rebuilt, so the dialog and the new content
      // arrive through separate task queues.
      if (choicesDialog == null)
      {
         BridgeGameMain.uiLock.pendingTasks.addElement(new RulePlayTask(true));
      }
      // New content for the Finesse dialog
      contents.clear();
      // Drops the previous table first, so that if no grid is found, cellValues stays null and no
      // choice text is built.
      clear();
      loadBidData();
      if (cellValues != null)
         buildChoiceText();
      BridgeGameMain.uiLock.queuedTasks.addElement(new FinesseRunTask());
   }
   
   /**
    *  Launch choices dialog window.
    */
   public void openIfEnabled ()
   {
      if (choicesDialog == null && BridgeGameMain.iniSettings.showFinesse && !BridgeGameMain.gameView.isBlocked())
         openBesideFrame();
   }
   
   public void updateContents ()
   {
      if (!BridgeGameMain.showScores || BridgeGameMain.iniSettings.choiceDisplay == "hide")
         return;
      if (choicesDialog != null)
      {
         choicesDialog.setItemsSilently(contents);
      }
   }
   
   
   /* ********************************************************************
    *  Data setup
    ******************************************************************** */
   
   
   /**
    *  Load bidding table data from player object
    */
   private void loadBidData ()
   {
      handData = BridgeGameMain.gameView.getCurrentPlayer();
      // Pick the table by display mode, falling back to the other one
      PlayGrid grid;
      // The "show" mode prefers the actual table, and any other mode prefers the inferred one.
      // Each falls back to the other when its first choice is null.
      if (BridgeGameMain.iniSettings.choiceDisplay == "show")
      {
         grid = handData.getActualBidTable();
         if (grid == null)
            grid = handData.getInferredBidTable();
      }
      else
      {
         grid = handData.getInferredBidTable();
         if (grid == null)
            grid = handData.getActualBidTable();
      }
      // With no grid at all, cellValues and bidSuits keep the null values set by clear().
      if (grid != null)
      {
         cellValues = grid.getCellValues();
         bidSuits = grid.getCellBounds();
      }
   }

   private void buildChoiceText ()
   {
      // Walks the four suit rows from index 3 down to 0. Row 0 is last, so it alone gets no
      // trailing newline.
      for (int bidSuit=3; bidSuit>-1; bidSuit--)
      {
         boolean first = true;
         contents.addElement(new TextBlock(20480, 0));
         // Rows 3 and 0 take the one-argument TextBlock form, while rows 2 and 1 pass the extra
         // argument 1.
         if (bidSuit == 3 || bidSuit == 0)
            contents.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[bidSuit]));
         else
            contents.addElement(new TextBlock(SUIT_SYMBOLS_UNICODE[bidSuit],1));
         for (int seat=0; seat<4; seat++)
         {
            // A seat is listed only when both of its first two cells are non-negative; a -1 in
            // either marks the seat as having no entry.
            if (cellValues[bidSuit][seat][0] > -1 && cellValues[bidSuit][seat][1] > -1)
            {
               // Create fixed width name labels
               String seatLabel = SEAT_NAMES_COMPASS_PADDED[seat]+" ";
               String suits = seatLabel
                  +CARD_RANK_SYMBOLS[bidSuits[bidSuit][seat][0]]
                  +" "+CARD_RANK_SYMBOLS[bidSuits[bidSuit][seat][1]];
               // Index 4 of a cell holds the level code that levelLabel turns into text, so every
               // row in cellValues must have at least five entries.
               String bid = suits+" - "+levelLabel(cellValues[bidSuit][seat][4]);
               if (first)
               {
                  first = false;
                  // Separate the \n into its own block before the first entry
                  contents.addElement(new TextBlock("\n"));
                  contents.addElement(new TextBlock(20480,2));
                  contents.addElement(new TextBlock(bid));
               }
               else
                  contents.addElement(new TextBlock("\n"+bid));
            }
         }
         if (bidSuit != 0)
            contents.addElement(new TextBlock("\n"));
      }
   }
   
   /**
    *  Return code value as raw level number.
    */
   private String levelLabel (int code)
   {
      // Only the odd codes 1, 3, 5, 7 and 9 map to levels 1 to 5 (for example, code 7 gives "4").
      // Any other code, including zero or a negative one, shows as "x".
      if (code == 1)
         return "1";
      if (code == 3)
         return "2";
      if (code == 5)
         return "3";
      if (code == 7)
         return "4";
      if (code == 9)
         return "5";
      return "x";
   }

   /**
    *  Clear collected values
    */
   private void clear ()
   {
      cellValues = null;
      bidSuits = null;
   }
   
   
   /* ********************************************************************
    *  Dialog setup
    ******************************************************************** */
   
   
   /**
    *  Create dialog window
    */
   private void openBesideFrame ()
   {
      // Default location and size
      int w = BridgeGameMain.mainFrame.getWidth();
      int h = BridgeGameMain.mainFrame.getHeight();
      int frameX;
      int frameY;
      try
      {
         // getLocationOnScreen throws when the frame is not showing on screen, so the origin falls
         // back to 0,0.
         frameX = BridgeGameMain.mainFrame.getLocationOnScreen().x;
         frameY = BridgeGameMain.mainFrame.getLocationOnScreen().y;
      }
      catch (Exception e)
      {
         frameX = 0;
         frameY = 0;
      }
      int defaultWidth = 170;
      int defaultHeight = 305;
      // By default the dialog sits 5 pixels to the right of the main frame, level with its top.
      // For example, a frame at x=100 with width 800 gives x=905.
      int defaultX = frameX + w + 5;
      int defaultY = frameY;
      
      // Saved size and location, or the defaults
      int width = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.dialogWidth, defaultWidth);
      int height = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.dialogHeight, defaultHeight);
      int x = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.dialogX, defaultX);
      int y = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.dialogY, defaultY);
      
      // Save parent frame location for offset.
      try
      {
         lastX = BridgeGameMain.mainFrame.getLocationOnScreen().x;
         lastY = BridgeGameMain.mainFrame.getLocationOnScreen().y;
      }
      catch (Exception e)
      {
         lastX = 0;
         lastY = 0;
      }
      
      // Create window shell
      choicesDialog = new TextPopupDialog(
         BridgeGameMain.mainFrame, "Finesse Choices", this, true,
         null, width, height, x, y);
      
      // Set frame synchronizer
      if (frameListener == null)
      {
         frameListener = new WindowGeometryListener2(this, choicesDialog);
         BridgeGameMain.mainFrame.addComponentListener(frameListener);
         choicesDialog.addComponentListener(frameListener);
      }
      
      choicesDialog.addWindowListener(new CloseInfoListener());
   }
   
   /**
    *  Create dialog window
    */
   private void openAtBottom ()
   {
      // Default location and size
      int w = BridgeGameMain.scoreView.getWidth();
      int h = BridgeGameMain.scoreView.getHeight();
      int frameX;
      int frameY;
      try
      {
         frameX = BridgeGameMain.scoreView.getLocationOnScreen().x;
         frameY = BridgeGameMain.scoreView.getLocationOnScreen().y;
      }
      catch (Exception e)
      {
         frameX = 0;
         frameY = 0;
      }
      int defaultWidth = w-5;
      int defaultHeight = 150;
      int defaultX = frameX + 3;
      // Places the dialog 2 pixels above the bottom edge of the score view. For example, a view at
      // y=400 with height 600 gives 400+600-150-2=848.
      int defaultY = frameY + (h - defaultHeight - 2);
      
      // Saved size and location, or the defaults
      int width = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.dialogWidth, defaultWidth);
      int height = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.dialogHeight, defaultHeight);
      int x = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.dialogX, defaultX);
      int y = Counters.parseIntOrDefault(BridgeGameMain.iniSettings.dialogY, defaultY);
      
      // Save parent frame location for offset.
      try
      {
         lastX = BridgeGameMain.mainFrame.getLocationOnScreen().x;
         lastY = BridgeGameMain.mainFrame.getLocationOnScreen().y;
      }
      catch (Exception e)
      {
         lastX = 0;
         lastY = 0;
      }
      
      // Create window shell
      choicesDialog = new TextPopupDialog(
         BridgeGameMain.mainFrame, "Finesse Choices", this, true,
         null, width, height, x, y);
      
      // Set frame synchronizer
      if (frameListener == null)
      {
         frameListener = new WindowGeometryListener2(this, choicesDialog);
         BridgeGameMain.mainFrame.addComponentListener(frameListener);
         choicesDialog.addComponentListener(frameListener);
      }
      
      choicesDialog.addWindowListener(new CloseInfoListener());
   }
   
   /**
    *  Moves and resizes dialog to the bottom of the score view
    *  and stores the new values in the settings.
    */
   public void resizeToFrame ()
   {
      if (!BridgeGameMain.showScores)
         return;
      if (choicesDialog == null)
         return;
      int w = BridgeGameMain.scoreView.getWidth();
      int h = BridgeGameMain.scoreView.getHeight();
      // Unlike the open methods, this call has no try/catch, so the score view must be showing on
      // screen.
      int x = BridgeGameMain.scoreView.getLocationOnScreen().x;
      int y = BridgeGameMain.scoreView.getLocationOnScreen().y;
      int width = w - 5;
      int height = 150;
      int offx = x + 3;
      int offy = y + (h - height - 2);
      // Update ini values
      BridgeGameMain.iniSettings.dialogWidth = Integer.toString(width);
      BridgeGameMain.iniSettings.dialogHeight = Integer.toString(height);
      BridgeGameMain.iniSettings.dialogX = Integer.toString(offx);
      BridgeGameMain.iniSettings.dialogY = Integer.toString(offy);
      choicesDialog.pack();
      choicesDialog.setPreferredSize(new Dimension(width, height));
      choicesDialog.setLocation(offx, offy);
   }
   
   /**
    *  Move dialog when parent window is moved.
    */
   public void moveWithFrame ()
   {
      if (!BridgeGameMain.showScores)
         return;
      if (choicesDialog == null)
         return;
      // Move dialog with parent frame
      int offx = choicesDialog.getLocationOnScreen().x-(
         lastX-BridgeGameMain.mainFrame.getLocationOnScreen().x);
      int offy = choicesDialog.getLocationOnScreen().y-(
         lastY-BridgeGameMain.mainFrame.getLocationOnScreen().y);
      // The new frame position must be stored after the offsets are computed, or the next move
      // would be measured from the wrong base.
      lastX = BridgeGameMain.mainFrame.getLocationOnScreen().x;
      lastY = BridgeGameMain.mainFrame.getLocationOnScreen().y;
      choicesDialog.setLocation(offx, offy);
   }
   
   
   /* ********************************************************************
    *  Interface methods
    ******************************************************************** */
   
   
   /**
    *  Releases the dialog when the call comes from it.
    */
   @Override
   public void makeCall (TextBlock callObject, String func,
                         boolean override, BidListView owner)
   {
      // Only a call coming from the current dialog releases it; calls from other views are
      // ignored.
      if (owner == choicesDialog)
      {
         // Release the frame listener and the dialog reference
         BridgeGameMain.mainFrame.removeComponentListener(frameListener);
         choicesDialog = null;
         frameListener = null;
      }
   }
   
   /**
    *  Releases the dialog when the call comes from it.
    */
   @Override
   public void showHand (BidListView owner)
   {
      if (owner == choicesDialog)
      {
         // Release the frame listener and the dialog reference
         BridgeGameMain.mainFrame.removeComponentListener(frameListener);
         choicesDialog = null;
         frameListener = null;
      }
   }
   
   /**
    *  Reset notification from action handler.
    *  Does NOT reset the visibility flags!
    */
   @Override
   public void reset ()
   {
      if (choicesDialog != null)
      {
         // The dialog is dropped here, but the frame listener stays registered.
         choicesDialog.update();
         choicesDialog = null;
      }
   }
   
   /**
    *  Takes the given view as the dialog.
    */
   @Override
   public void setHand (BidListView owner)
   {
      choicesDialog = (TextPopupDialog)owner;
   }
   
   /**
    *  Returns the current dialog.
    */
   @Override
   public BidListView getHand ()
   {
      return choicesDialog;
   }
   
   public TextPopupDialog getDialog ()
   {
      return choicesDialog;
   }
}
