/*
 * Builds the editor's start menu as a list of TextBlock runs and acts on clicks in it. The numbers
 * 8 to 11 given to the link runs are the same subjects handleClick switches on. reportMissingTalk
 * fills the list with links to add bidding rules, add playing rules, toggle underlining and quit.
 * sendTalk queues the list to the engine, first adding an error notice with a Quit link if the
 * list is empty. A click opens a rule file picker, flips the underline setting or ends the
 * session, then may queue a tutor task.
 */
import java.awt.Point;

class RulesMenu extends BidderBase implements BridgeConstants2, LayoutConstants, BridgeBidConstants, Clickable,

        DebugMenuConstants

{







    public RulesMenu(EditSessionFrame sessionFrame)

    {

        super(sessionFrame, false) ;

    }



    @Override

    public void sendTalk(String par)

    {

        // The fallback is built only when the list is empty, so a list already filled by
        // reportMissingTalk is queued unchanged.
        if (messages.size() == 0)

        {

            messages.addElement(new TextBlock(20480, 0)) ;

            messages.addElement(new TextBlock("The editor encountered an internal error.", 0)) ;

            messages.addElement(new TextBlock("\n\n")) ;

            messages.addElement(new TextBlock(81920, 0)) ;

            messages.addElement(new TextBlock(" ")) ;

            messages.addElement(new TextBlock(8, "Quit", 84)) ;

            messages.addElement(new TextBlock(" ")) ;

        }

        engine.queueRuleList(messages, blockState) ;

    }



    @Override

    public void reportMissingTalk(String par)

    {

        // Clearing first makes each call rebuild the whole menu rather than add a second copy.
        messages.clear() ;

        messages.addElement(new TextBlock(81920, 0)) ;

        messages.addElement(new TextBlock("\n")) ;

        messages.addElement(new TextBlock(" ")) ;

        messages.addElement(new TextBlock(9, "Add a new set of bidding rules", 84)) ;

        messages.addElement(new TextBlock(" ")) ;

        messages.addElement(new TextBlock("\n")) ;

        messages.addElement(new TextBlock(" ")) ;

        messages.addElement(new TextBlock(10, "Add a new set of playing rules", 84)) ;

        messages.addElement(new TextBlock(" ")) ;

        messages.addElement(new TextBlock("\n\n")) ;

        messages.addElement(new TextBlock(" ")) ;

        // The toggle's label is fixed from the current setting while the menu is built, so after a
        // click it shows the new state only once the list is rebuilt.
        if (BridgeGameMain.iniSettings.underlineSelectable)

        {

            messages.addElement(new TextBlock(11, "Do not underline selectable items", 84)) ;

        }

        else

        {

            messages.addElement(new TextBlock(11, "Underline selectable items", 84)) ;

        }

        messages.addElement(new TextBlock(" ")) ;

        messages.addElement(new TextBlock("\n\n")) ;

        messages.addElement(new TextBlock(" ")) ;

        messages.addElement(new TextBlock(8, "Quit", 84)) ;

        messages.addElement(new TextBlock(" ")) ;

        TextPaneUtil.updateOffsets(messages) ;

    }



    @Override

    public void handleClick(Point clientPt, boolean mFuture, boolean fRegister)

    {

        TextBlock clickLocation ;

        clickLocation = TextPaneUtil.findRunAt(blockState.textPane, clientPt, messages) ;

        // A click outside every run, or on a run with subject -1, returns here and also skips the
        // tutor step below.
        if (clickLocation == null || clickLocation.subject == -1)

        {

            return ;

        }

        switch (clickLocation.subject)

        {

        case 8:

            engine.disposeSession() ;

            break ;

        case 9:

            openRuleFile(clickLocation, true) ;

            break ;

        case 10:

            openRuleFile(clickLocation, false) ;

            break ;

        case 11:

            if (BridgeGameMain.iniSettings.underlineSelectable)

            {

                BridgeGameMain.iniSettings.underlineSelectable = false ;

            }

            else

            {

                BridgeGameMain.iniSettings.underlineSelectable = true ;

            }

            break ;

        default:

            // An unknown subject is printed only when debug messages are on, but it still reaches
            // the tutor step below.
            if (BridgeGameMain.debugMessages)

            {

                System.out.println("Unknown talkfilesr action: " + clickLocation.subject) ;

            }

            break ;

        }

        // When playing rules are loaded, every click that passed the early return queues a
        // TutorRunTask. Quitting passes 14 as the third RuleIdentity argument, and every other
        // subject passes 15.
        if (BridgeGameMain.playingRules != null)

        {

            RuleIdentity blockName ;

            if (clickLocation.subject == 8)

            {

                blockName = new RuleIdentity(1300, 0, 14, engine, null) ;

            }

            else

            {

                blockName = new RuleIdentity(1300, 0, 15, engine, null) ;

            }

            // The task is added while holding uiLock, so code that synchronizes on the same object
            // never sees laterRunnables halfway through an update.
            synchronized (BridgeGameMain.uiLock)

            {

                BridgeGameMain.uiLock.laterRunnables.addElement(new TutorRunTask(blockName, true)) ;

            }

        }

    }



    private void openRuleFile(TextBlock clickLocation, boolean bidding)

    {

        PickSpec target ;

        // The two branches build the same PickSpec except for the fifth argument, which is 0 for
        // bidding rules and 1 for playing rules, with ".xml" passed as well. Each branch hands its
        // PickSpec to SwingCallRunner, which runs it on the event thread through the engine.
        if (bidding)

        {

            target = new PickSpec(1, null, playerView, this, 0, ".xml", null) ;

            SwingCallRunner.runOnEventThread(engine, target) ;

        }

        else

        {

            target = new PickSpec(1, null, playerView, this, 1, ".xml", null) ;

            SwingCallRunner.runOnEventThread(engine, target) ;

        }

    }



}
