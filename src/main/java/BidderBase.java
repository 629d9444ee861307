import java.util.Vector;

/**
 * Base bidder with empty event hooks that subclasses override. It holds the engine, player, table
 * and a message list that it owns and reuses.
 */
public abstract class BidderBase extends ClickHandler implements BridgeConstants2, LayoutConstants, BridgeBidConstants, DebugMenuConstants
{   
    protected EditSessionFrame engine;
    protected ViewTask playerView;
    protected EditBlockState blockState;
    protected Vector<TextBlock> messages;
    protected boolean active;
    public BidListView handler;
    
    /**
     * cheat is accepted but not stored.
     */
    public BidderBase(EditSessionFrame engine, boolean cheat)
    {
        this.engine = engine;
        playerView = null;
        blockState = null;
        messages = new Vector<TextBlock>();
        active = false;
        handler = null;
    }

    /**
     * Get the engine associated with the bidder.
     * 
     * @return The engine.
     */
    public EditSessionFrame getEngine()
    {
        return engine;
    }

    public void onStart()
    {
    }

    /**
     * Set the associated player.
     */
    public void setPlayer(ViewTask player)
    {
        playerView = player;
    }
    
    /**
     * Get the player.
     */
    public ViewTask getPlayer()
    {
        return playerView;
    }

    /**
     * Set the table and mark its status text.
     */
    public void setTable(EditBlockState table)
    {
        blockState = table;
        blockState.statusText = "r";
    }
    
    /**
     * Get the table.
     */
    public EditBlockState getTable()
    {
        return blockState;
    }
    
    /**
     * Get the collected messages.
     */
    public Vector<TextBlock> getMessages()
    {
        return messages;
    }

    /**
     * Lets go of what the panel holds when its top-level editor window closes: the open popup
     * is closed and forgotten.
     */
    public void release()
    {
        if (handler != null)
        {
            handler.update();
            handler = null;
        }
    }

    public void onStop()
    {
    }

    public void onBid(ExpressionNode node, boolean still_talking)
    {
    }

    public void onMessage(TextBlock block, boolean still_talking)
    {
    }
    
    public void resetHandler()
    {
    }
    
    /**
     * Whether or not the bidder is finished.
     */
    public boolean isFinished()
    {
        return false;
    }

    public void onRound()
    {
    }

    public void onPlay(AbstractTimeline timeline, boolean we_Declare, boolean cancelled)
    {
    }

    public void onDeal()
    {
    }

    public void onEnd()
    {
    }
    
    public void onCancel()
    {    
    }
    
    /**
     * Rebuilds the panel's text from the current state and queues it, after a change made
     * outside the panel (a deal's dealer or vulnerability, a new deal).
     */
    public void refresh()
    {
        sendTalk(getClass().getName() + " refresh");
    }

    /**
     * Hands the collected messages and the table to the engine.
     */
    public void sendTalk(String request)
    {
        engine.queueRuleList(messages, blockState, false);
    }

    /**
     * Replaces the messages with a note that this class does not have a
     * talk function.
     */
    public void reportMissingTalk(String method_signature)
    {
        messages.clear();
        messages.addElement(new TextBlock(20480, 3));
        messages
                .addElement(new TextBlock(
                "This class, "
                + getClass().getName()
                + " does not have a gatherTalk function."));
    }
    
    /**
     * Queues a text pane update holding a copy of the messages, a copy of
     * the table and the request.
     */
    public void queueRequest(String request)
    {
        Vector vector;
        int i;
        TextPaneUpdater updater;
        
        vector = new Vector();
        for (i = 0; i < messages.size(); i++)
            vector.addElement(messages.elementAt(i));
        updater = new TextPaneUpdater(vector, (EditBlockState) blockState.copy(), request, false);
        // pendingUpdates is read by other threads, so additions are made while holding uiLock.
        synchronized (BridgeGameMain.uiLock)
        {
            BridgeGameMain.uiLock.queuedTasks.addElement(updater);
        }
    }
}
