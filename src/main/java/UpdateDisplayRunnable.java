import java.awt.Frame;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
* This class fields collected requests to update displays to run on the current thread.
*/

public class UpdateDisplayRunnable
implements Runnable, BridgeConstants2, BiddingSystemStrings, DebugMenuConstants
{

  public String name;

  public Vector<JFrame> frames,disposables;
  public Vector<Runnable> pendingRunnables;
  public Vector<Runnable> queuedTasks;
  public Vector<LabelledText> pendingTexts;
  public Vector<StyledButton> disabledComponents,enabledComponents;

  public Vector<EditSessionFrame> visibleWindows;
  public EditSessionFrame activeWindow;
  public boolean modalFlag;
  
  public boolean restoreFocusFlag;
  public Vector<Runnable> laterRunnables;


  /*----------------------------- constructor ---------------------------*/
  /**
  *  @param name2 the given name
  */

  public UpdateDisplayRunnable(String name2)
  {
    super();
    name = name2;
    
    frames = new Vector<JFrame>();
    disposables = new Vector<JFrame>();
    pendingRunnables = new Vector<Runnable>();
    queuedTasks = new Vector<Runnable>();
    pendingTexts = new Vector<LabelledText>();
    disabledComponents = new Vector<StyledButton>();
    enabledComponents = new Vector<StyledButton>();
    visibleWindows = new Vector<EditSessionFrame>();
    activeWindow = null;
    modalFlag = false;
    restoreFocusFlag = false;
    laterRunnables = new Vector<Runnable>();
  }

  /*------------------------------- toString() -------------------------*/
  //
  //	Returns string giving our name
  //

  @Override
  public String toString()
  {
    // restoreWindowFocus compares the bare name, not this string, to recognise the controller.
    return "bbrunupdisp "+name;
  }

  /*------------------------------- run() -----------------------------*/

  @Override
  public void run()
  {
    boolean refreshBidding,refreshPlay;
    HelpWindow helpWindow;
    Object tutorialObject;
    int tutorialStep;
    
    //  save and clear many items, then do the display work, all under the lock

    synchronized (BridgeGameMain.uiLock)
    {
      activeWindow = BridgeGameMain.uiLock.activeWindow;
      modalFlag = BridgeGameMain.uiLock.modalFlag;
      restoreFocusFlag = BridgeGameMain.uiLock.restoreFocusFlag;
      refreshBidding = BridgeGameMain.uiLock.refreshBidding;
      refreshPlay = BridgeGameMain.uiLock.refreshPlay;
      helpWindow = BridgeGameMain.uiLock.helpWindow;
      tutorialObject = BridgeGameMain.uiLock.tutorialObject;
      tutorialStep = BridgeGameMain.uiLock.tutorialStep;

      // The shared lists are copied and then cleared, so work queued during this batch waits for
      // the next run.
      for (int num = 0;num < BridgeGameMain.uiLock.frames.size();num++)
        frames.addElement(
          BridgeGameMain.uiLock.frames.elementAt(num));

      for (int num = 0;num < BridgeGameMain.uiLock.disposables.size();num++)
      {
        disposables.addElement(
        BridgeGameMain.uiLock.disposables.elementAt(num));
        
      }

      for (int num = 0;num < BridgeGameMain.uiLock.pendingTasks.size();num++)
        pendingRunnables.addElement(
          BridgeGameMain.uiLock.pendingTasks.elementAt(num));

      for (int num = 0;num < BridgeGameMain.uiLock.queuedTasks.size();num++)
        queuedTasks.addElement(
          BridgeGameMain.uiLock.queuedTasks.elementAt(num));

      for (int num = 0;num < BridgeGameMain.uiLock.pendingTexts.size();num++)
        pendingTexts.addElement(
          BridgeGameMain.uiLock.pendingTexts.elementAt(num));

      for (int num = 0;num < BridgeGameMain.uiLock.disabledComponents.size();num++)
        disabledComponents.addElement(
          BridgeGameMain.uiLock.disabledComponents.elementAt(num));

      for (int num = 0;num < BridgeGameMain.uiLock.enabledComponents.size();num++)
        enabledComponents.addElement(
          BridgeGameMain.uiLock.enabledComponents.elementAt(num));

      Vector<EditSessionFrame> windows = BridgeGameMain.uiLock.getVisibleWindows();
      
      for (int num = 0;num < windows.size();num++)
        visibleWindows.addElement(
          windows.elementAt(num));

      for (int num = 0;num < BridgeGameMain.uiLock.laterRunnables.size();num++)
        laterRunnables.addElement(
          BridgeGameMain.uiLock.laterRunnables.elementAt(num));


      BridgeGameMain.uiLock.disposables.clear();
      BridgeGameMain.uiLock.frames.clear();
      BridgeGameMain.uiLock.pendingTasks.clear();
      BridgeGameMain.uiLock.queuedTasks.clear();
      BridgeGameMain.uiLock.pendingTexts.clear();
      BridgeGameMain.uiLock.disabledComponents.clear();
      BridgeGameMain.uiLock.enabledComponents.clear();
      BridgeGameMain.uiLock.laterRunnables.clear();

      // The order is fixed: frames are disposed first, then the pending runnables run, then panels
      // refresh, focus is restored, queued tasks run, and texts and button states are applied.
      disposeFrames();

		  runPendingRunnables();

		  //  start the tutorial if a help window is waiting
      if (helpWindow != null)
		    helpWindow.startTutorial(tutorialObject,tutorialStep);
		
      //  refresh panels as appropriate
    
      if (refreshBidding)
		  {
		    BridgeGameMain.gameView.refreshBiddingPanel();
		  }
		  if (refreshPlay)
		  {
		    BridgeGameMain.gameView.refreshPlayPanel();
		  }

		  //  and list views
		
		  BridgeGameMain.scoreView.refreshLabels();
		
      CursorUpdater.stopWorkers();
		
		  restoreWindowFocus();

		  BridgeGameMain.playView.refreshDisplay();

		  runQueuedTasks();
		  applyPendingTexts();
		  updateComponentStates();

      // This clears the shared state after local copies have been taken, so the flags saved above
      // still steer this run.
      BridgeGameMain.uiLock.clear();
    
		  CursorUpdater.setBusyCursor(true);

		  startLaterRunnables();

		  restoreMouseClicks();
    }  //  synchronized

  }  //  end of run()

/*------------------------- runPendingRunnables() ------------------------*/
//
//	lcl method for any Runnables which must occur before others
//

private void runPendingRunnables()
{
  for (int num = 0;num < pendingRunnables.size();num++)
    pendingRunnables.elementAt(num).run();
    
  pendingRunnables.clear();
}

/*--------------------------- disposeFrames() --------------------------*/
//
//	lcl method to dispose of all windows known to this batch
//

private void disposeFrames()
{
  // Entries in frames must be EditSessionFrames and entries in disposables must be BidListViews,
  // or these casts throw.
  for (int i = 0;i < frames.size();i++)
    ((EditSessionFrame)frames.elementAt(i)).disposeSession();

	//  and close the windows queued for disposal
  for (int i = 0;i < disposables.size();i++)
    ((BidListView)disposables.elementAt(i)).update();
}

/*------------------------- restoreWindowFocus() ---------------------------*/
//
//	lcl method to give user a usual focus after modal stuff
//

private void restoreWindowFocus()
{

  Ruleset ruleset;

  int lastIndex;

  EditSessionFrame target;
  EditSessionFrame lastWindow;


    //  do nothing if we ran from the controller
		
		if (name.equals("bbrunpnlctrl"))
			return;

		target = null;
		
		if (BridgeGameMain.biddingRules == null)
		{
		
			if (visibleWindows.size() == 0)
			{
				if (BridgeGameMain.currentContract != null)
				{
				  // ANDing with Frame.NORMAL, which is 0, always clears every state bit, so this
				  // un-iconifies the frame and unmaximises it.
				  BridgeGameMain.currentContract.setExtendedState(
            BridgeGameMain.currentContract.getExtendedState() & Frame.NORMAL);
				  
					BridgeGameMain.currentContract.toFront();
				}
			}
			else
			{
			  lastIndex = visibleWindows.size()-1;
				
			  lastWindow = visibleWindows.elementAt(lastIndex);
				
				if (!lastWindow.hasEditorPicker())
				{
				  ruleset = lastWindow.getRuleset();
					
					// The first non-null view, in the order listed below, becomes the target; the
					// last visible window is used only when all are null.
					if (target == null)
            if (ruleset.editor != null)
              target = ruleset.editor;

          if (target == null)
            if (ruleset.groupList != null)
              target = ruleset.groupList;

          if (target == null)
            if (ruleset.assessmentList != null)
              target = ruleset.assessmentList;

          if (target == null)
            if (ruleset.counterList != null)
              target = ruleset.counterList;

          if (target == null)
            if (ruleset.conventionList != null)
              target = ruleset.conventionList;

          if (target == null)
            if (ruleset.sectionView != null)
              target = ruleset.sectionView;

          if (target == null)
            if (ruleset.summaryView != null)
              target = ruleset.summaryView;

          if (target == null)
            if (ruleset.activeView != null)
              target = ruleset.activeView;

					if (target == null)
					{
            lastWindow.setExtendedState(
              lastWindow.getExtendedState() & Frame.NORMAL);
					}
					else
					{
            target.setExtendedState(
              target.getExtendedState() & Frame.NORMAL);
					}
				
				}  //  regular ruleset frame
			
			}  //  we have an edit session frame
		
		}

    if (BridgeGameMain.playingRules != null)
		{
		  BridgeGameMain.playingRules.setExtendedState(
        BridgeGameMain.playingRules.getExtendedState() & Frame.NORMAL);
			
			BridgeGameMain.playingRules.toFront();
		}
			
    // The target is restored here a second time, after playingRules is brought to the front.
    if (target != null)
    {
      target.setExtendedState(target.getExtendedState() & Frame.NORMAL);
    }

		//  set the originally active window back on top how it had been

    if (activeWindow != null)
		{
		  if (activeWindow.isVisible())
			{
			  activeWindow.bringToFront();

      }
		}

		//  if set, bring the main frame back
		
	  if (restoreFocusFlag)
	  {
	    // The flag is cleared both here and in the shared lock so the main frame is raised only
	    // once.
	    restoreFocusFlag = false;
	    
	    BridgeGameMain.uiLock.restoreFocusFlag = false;
	    
	    BridgeGameMain.mainFrame.toFront();
	  }

}  //  end of restoreWindowFocus()


/*-------------------------- runQueuedTasks() ----------------------------*/
//
//	lcl method to run a list of tasks collected in body
//

private void runQueuedTasks()
{
  Runnable task;
  Runnable earlierTask;

    // Scanning backwards lets the latest task of each kind win by disabling earlier duplicates;
    // they stay in the list but are skipped when the tasks run.
    for (int index = queuedTasks.size()-1;index > -1;index--)
    {
      task = queuedTasks.elementAt(index);
      
      //  an enabled BatchRunner disables all earlier ones
      if (task instanceof BatchRunner)
			{
				if (((BatchRunner)task).enabled)
				{
					for (int earlierIndex = index-1;earlierIndex > -1;earlierIndex--)
					{
					  earlierTask = queuedTasks.elementAt(earlierIndex);
						
						if (earlierTask instanceof BatchRunner)
              ((BatchRunner)earlierTask).enabled = false;
					}
				}
			}
			else if (task instanceof TextPaneUpdater)
			{
			  if (((TextPaneUpdater)task).active)
			  {
			    //  an active updater disables earlier ones of the same mode
			    //  aimed at the same pane
			    for (int earlierIndex = index-1;earlierIndex > -1;earlierIndex--)
					{
						earlierTask = queuedTasks.elementAt(earlierIndex);
						
						if (!(earlierTask instanceof TextPaneUpdater))
              continue;
              
						if (!(((TextPaneUpdater)task).mode ==
              ((TextPaneUpdater)earlierTask).mode))
						{
						  continue;         //  different
            }

						// Modes 1 and 5 find the target pane through the source, and the other
						// modes use the updater's own pane.
						if (((TextPaneUpdater)task).mode == 1 ||
              ((TextPaneUpdater)task).mode == 5)
						{
							//  modes 1 and 5 compare the source's pane
							if ((((TextPaneUpdater)task).source).textPane ==
                 ((TextPaneUpdater)earlierTask).source.textPane)
              ((TextPaneUpdater)earlierTask).active = false;
						}
						else
						{
						  if (((TextPaneUpdater)task).textPane ==
                ((TextPaneUpdater)earlierTask).textPane)
              ((TextPaneUpdater)earlierTask).active = false;
            
						}
					}
				}
			}
			else if (task instanceof ClearPanelTask)
			{
				//  a clear disables all earlier resets
				for (int earlierIndex = index-1;earlierIndex > -1;earlierIndex--)
				{
				  earlierTask = queuedTasks.elementAt(earlierIndex);
					
					if (earlierTask instanceof GameReset)
            ((GameReset)earlierTask).flagSet = false;
          
				}
			}
		}  //  simplify check

		//  and run them in order

    for (int index = 0;index < queuedTasks.size();index++)
    {
      // A failing task is ignored so later tasks still run.
      try
			{
			  task = queuedTasks.elementAt(index);

				if (task instanceof BatchRunner)
				{
					if (((BatchRunner)task).enabled)
            task.run();
				}
				else if (task instanceof TextPaneUpdater)
				{
					if (((TextPaneUpdater)task).active)
					  task.run();
						
				}
				else if (task instanceof GameReset)
				{
					if (((GameReset)task).flagSet)
                task.run();

				}
				else
					task.run();
			}
			catch (Exception ee)
			{
			}

		} //  all the tasks

    queuedTasks.clear();

}  //  end of runQueuedTasks()


/*-------------------------- applyPendingTexts() -----------------------*/
//
//	lcl method to apply pending texts in this batch
//

private void applyPendingTexts()
{

  JLabel label;

    for (int i = 0;i < pendingTexts.size();i++)
    {
      label = pendingTexts.elementAt(i).label;
      label.setText(
        pendingTexts.elementAt(i).text);
    }

    pendingTexts.clear();

}  //  end of applyPendingTexts

/*------------------------- updateComponentStates() ---------------------*/
//
//	lcl method to update the component states from this runnable
//

private void updateComponentStates()
{
  for (int i = 0;i < disabledComponents.size();i++)
    disabledComponents.elementAt(i).setEnabled(false);

  disabledComponents.clear();

  for (int i = 0;i < enabledComponents.size();i++)
    enabledComponents.elementAt(i).setEnabled(true);

  enabledComponents.clear();

}  //  end of updateComponentStates()
 

/*------------------------- startLaterRunnables() ----------------------*/
//
//	lcl method to start runnables for later
//

private void startLaterRunnables()
{
  Runnable task,firstTutorTask;
  
  firstTutorTask = null;
  
  for (int i = 0;i < laterRunnables.size();i++)
  {
    task = laterRunnables.elementAt(i);
    
    //  only the first TutorRunTask is started
    
    boolean startIt = true;
    
    // Only the first TutorRunTask in the list starts; later ones are dropped.
    if (task instanceof TutorRunTask)
    {
      if (firstTutorTask == null)
        firstTutorTask = task;  //  use this one
      else
        startIt = false;  //  later won't
    }

    if (startIt)
		{
			//  describable tasks get a named thread of their own
			
			if (task instanceof Describable)
			{
				String threadName =
				  ((Describable)task).describe();
				
				// Each Describable gets its own named thread, with uncaught exceptions sent to the
				// logger.
				Thread t = new Thread(task,threadName);
				
				t.setUncaughtExceptionHandler(
          new ExceptionLogger("bbrunupdisp runTheseLaterAtEnd"));
				
				t.start();
			}
			else  //  others just do the ui thread
			{
			  try
				{
				  SwingUtilities.invokeLater(task);
				}
				catch (Exception ee)
				{
				}
			
			}
		
		}
	
	}  //  starting the run-later threads
	
	laterRunnables.clear();

}  //  end of startLaterRunnables()


/*------------------------- restoreMouseClicks() ----------------------------*/
//
//	lcl method to restore mouse clicks after UI setup is complete
//

private void restoreMouseClicks()
{

  MouseOnTask task;
  String threadName;
  Thread t;

		//  turn mouse clicks back on in a thread of its own

		task = new MouseOnTask();
				
		threadName = task.describe();
		
		// Mouse clicks are turned back on in a separate thread, started last after the UI work
		// queued above.
		t = new Thread(task,threadName);
		
		t.setUncaughtExceptionHandler(
      new ExceptionLogger("bbrunupdisp turnMouseClicksBackOn"));
		
		t.start();
}

}
