/*
 * Pushes one cursor to a set of game windows, reaching them through shared static fields of
 * BridgeGameMain, and offers two other helpers. setBusyCursor picks a predefined cursor and walks
 * the main frame, the network hand dialog, the fixed table windows, each session frame in
 * bidHistory and playedCards with its pickers and child frames, and the three rule editors with
 * their popups and children. Each optional window is skipped when it is null. stopWorkers calls
 * refresh on up to four player slots, and dumpThreads prints the live threads to standard output.
 */
import java.awt.Cursor;
import java.awt.Window;

public class CursorUpdater 
implements BridgeConstants2, DebugMenuConstants
{

    /**
     * A true flag selects the default arrow and false selects the wait cursor; that one Cursor
     * object is then applied to each window in turn. The main frame and the two vectors bidHistory
     * and playedCards are used without a null test, so they must exist before this is called.
     */
    public static void setBusyCursor(boolean flag) {
        
        Cursor desiredCursor;
        if (flag) {
            desiredCursor = 
                Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
        }
        else {
            desiredCursor = Cursor.getPredefinedCursor(
                Cursor.WAIT_CURSOR);
        }
        BridgeGameMain.mainFrame.setCursor(desiredCursor);

        // getHand is cast to TextPopupDialog to reach setCursor, so when it is not null it must be
        // that dialog type or a ClassCastException is thrown.
        if (BridgeGameMain.networkManager.getHand() != null) {
            ((TextPopupDialog) 
                BridgeGameMain.networkManager.getHand()
                ).setCursor(desiredCursor);
        }

        // Each table window below may not have been created yet, so each has its own null test and
        // is skipped when absent.
        if (BridgeGameMain.leadCard != null) {
            BridgeGameMain.leadCard.setCursor(desiredCursor);
        }
        if (BridgeGameMain.seatOne != null) {
            BridgeGameMain.seatOne.setCursor(desiredCursor);
        }
        if (BridgeGameMain.seatTwo != null) {
            BridgeGameMain.seatTwo.setCursor(desiredCursor);
        }
        if (BridgeGameMain.seatThree != null) {
            BridgeGameMain.seatThree.setCursor(desiredCursor);
        }
        if (BridgeGameMain.seatFour != null) {
            BridgeGameMain.seatFour.setCursor(desiredCursor);
        }
        if (BridgeGameMain.dummyCard != null) {
            BridgeGameMain.dummyCard.setCursor(desiredCursor);
        }
        if (BridgeGameMain.currentPlayer != null) {
            BridgeGameMain.currentPlayer.setCursor(desiredCursor);
        }
        if (BridgeGameMain.currentContract != null) {
            BridgeGameMain.currentContract.setCursor(desiredCursor);
        }
        if (BridgeGameMain.statistics != null) {
            BridgeGameMain.statistics.setCursor(desiredCursor);
        }
        if (BridgeGameMain.currentDeal != null) {
            BridgeGameMain.currentDeal.setCursor(desiredCursor);
        }

        if (BridgeGameMain.tableState != null) {
            BridgeGameMain.tableState.setCursor(desiredCursor);
        }
        if (BridgeGameMain.scoreboard != null) {
            BridgeGameMain.scoreboard.setCursor(desiredCursor);
        }
        if (BridgeGameMain.trickHistory != null) {
            BridgeGameMain.trickHistory.setCursor(desiredCursor);
        }

        // thisFrame is reused by both loops. Each session frame passes the cursor to itself, its
        // optional picker dialogs and one level of child frames; children of a child are not
        // visited.
        EditSessionFrame thisFrame;
        for (int ii=0;ii<BridgeGameMain.bidHistory.size();ii++) {
            thisFrame = BridgeGameMain.bidHistory.elementAt(ii);
            thisFrame.setCursor(desiredCursor);

            if (thisFrame.pickerDialog != null) {
                thisFrame.pickerDialog.setCursor(desiredCursor);
            }
            if (thisFrame.secondaryPicker != null) {
                thisFrame.secondaryPicker.setCursor(
                    desiredCursor);
            }

            for (int jj=0;jj<thisFrame.childFrameCount();jj++) {
                EditSessionFrame subFrame = thisFrame.childFrameAt(jj);
                subFrame.setCursor(desiredCursor);
                if (subFrame.pickerDialog != null) {
                    subFrame.pickerDialog.setCursor(desiredCursor);
                }
                if (subFrame.secondaryPicker != null) {
                    subFrame.secondaryPicker.setCursor(
                        desiredCursor);
                }

            }
        }
        // Same walk as for bidHistory, except that setCursorOnRuleset is also called on each frame
        // and each child, which the bidHistory loop does not do.
        for (int ii=0;ii<BridgeGameMain.playedCards.size();ii++) {
            thisFrame = BridgeGameMain.playedCards.elementAt(ii);
            thisFrame.setCursor(desiredCursor);

            if (thisFrame.pickerDialog != null) {
                thisFrame.pickerDialog.setCursor(desiredCursor);
            }
            if (thisFrame.secondaryPicker != null) {
                thisFrame.secondaryPicker.setCursor(
                    desiredCursor);
            }
            thisFrame.setCursorOnRuleset(desiredCursor);

            for (int jj=0;jj<thisFrame.childFrameCount();jj++) {
                EditSessionFrame subFrame = thisFrame.childFrameAt(jj);
                subFrame.setCursor(desiredCursor);
                if (subFrame.pickerDialog != null) {
                    subFrame.pickerDialog.setCursor(desiredCursor);
                }
                if (subFrame.secondaryPicker != null) {
                    subFrame.secondaryPicker.setCursor(
                        desiredCursor);
                }
                subFrame.setCursorOnRuleset(desiredCursor);
            }
        }
        // Each rule editor gets the same treatment: the editor itself, its two optional pickers,
        // and its optional popup.
        if (BridgeGameMain.biddingRules != null) {
            BridgeGameMain.biddingRules.setCursor(desiredCursor);
           if (BridgeGameMain.biddingRules.pickerDialog != null) {
               BridgeGameMain.biddingRules.pickerDialog.setCursor(
                       desiredCursor);
           }
           if (BridgeGameMain.biddingRules.secondaryPicker != null) {
               BridgeGameMain.biddingRules.secondaryPicker.setCursor(
                       desiredCursor);
           }
           // activePopup is cast to java.awt.Window to call setCursor, so when it is not null it
           // must be a Window subclass.
           if (BridgeGameMain.biddingRules.activePopup != null) {
               ((Window) BridgeGameMain.biddingRules.activePopup).setCursor(
                       desiredCursor);
           }

           // The size check and elementAt reads run while holding the lock on children, so other
           // code that locks the same vector cannot change it during the walk.
           synchronized (BridgeGameMain.biddingRules.children) {
               for (int ii=0;ii<BridgeGameMain.biddingRules.children.size();
                       ii++) {
                   BridgeGameMain.biddingRules.children.elementAt(ii)
                       .setCursor(desiredCursor);
               }
           }
        }

        if (BridgeGameMain.playingRules != null) {
            BridgeGameMain.playingRules.setCursor(desiredCursor);
           if (BridgeGameMain.playingRules.pickerDialog != null) {
               BridgeGameMain.playingRules.pickerDialog.setCursor(
                       desiredCursor);
           }
           if (BridgeGameMain.playingRules.secondaryPicker != null) {
               BridgeGameMain.playingRules.secondaryPicker.setCursor(
                       desiredCursor);
           }
           if (BridgeGameMain.playingRules.activePopup != null) {
               ((Window) BridgeGameMain.playingRules.activePopup).setCursor(
                       desiredCursor);
           }

           synchronized (BridgeGameMain.playingRules.children) {
               for (int ii=0;ii<BridgeGameMain.playingRules.children.size();
                       ii++) {
                   BridgeGameMain.playingRules.children.elementAt(ii)
                       .setCursor(desiredCursor);
               }
           }
        }
        
        // tempRules gets the frame, pickers and popup, but unlike the other two editors its
        // children are not visited.
        if (BridgeGameMain.tempRules != null) {
            BridgeGameMain.tempRules.setCursor(desiredCursor);
           if (BridgeGameMain.tempRules.pickerDialog != null) {
               BridgeGameMain.tempRules.pickerDialog.setCursor(desiredCursor);
           }
           if (BridgeGameMain.tempRules.secondaryPicker != null) {
               BridgeGameMain.tempRules.secondaryPicker.setCursor(desiredCursor);
           }
           if (BridgeGameMain.tempRules.activePopup != null) {
               ((Window) BridgeGameMain.tempRules.activePopup).setCursor(desiredCursor);
           }
        }
    }
    
    /**
     * Calls refresh on each of the first four player slots and skips empty ones; players must hold
     * at least four entries or an ArrayIndexOutOfBoundsException follows.
     */
    public static void stopWorkers() {
        if (BridgeGameMain.players[0] != null) {
            BridgeGameMain.players[0].refresh();
        }
        if (BridgeGameMain.players[1] != null) {
            BridgeGameMain.players[1].refresh();
        }
        if (BridgeGameMain.players[2] != null) {
            BridgeGameMain.players[2].refresh();
        }
        if (BridgeGameMain.players[3] != null) {
            BridgeGameMain.players[3].refresh();
        }
    }

    /**
     * Prints a header with the thread count and then, for each thread, its index and class name
     * followed by its name, whether it is the calling thread, whether it is alive, and its state.
     */
    public static void dumpThreads() {
        // log list of threads
        Object[] list = Thread.getAllStackTraces().keySet().toArray();
        Thread thisThread = Thread.currentThread();
        // startupStage is raised twice here and lowered twice at the end, so after the dump it is
        // back at its starting value.
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent() +
            "Checking Threads " + 
            list.length);
        BridgeGameMain.startupStage++;
        for (int ii=0;ii<list.length;ii++) {
            System.out.println(TextUtils.indent() +
                "thread " + ii + " " + list[ii].getClass().getName());
            // The keys of getAllStackTraces are Thread objects, so this test passes for each
            // entry; the cast gives access to the name, liveness and state.
            if (list[ii] instanceof Thread) {
                Thread temp = (Thread) list[ii];
                if (temp == thisThread) {
                    System.out.println(TextUtils.indent() +
                        "  " + temp.getName() + " " + 
                        (temp == thisThread) + " " +
                        temp.isAlive() + "  " +
                        temp.getState());
                }
                else {
                    System.out.println(TextUtils.indent() +
                        "  " + temp.getName() + " " + 
                        (temp == thisThread) + " " +
                        temp.isAlive() + "  " +
                        temp.getState());
                }
            }
        }
        BridgeGameMain.startupStage--;
        BridgeGameMain.startupStage--;
    }

}
