/** Dealer used for debugging proxy sequences. */
public class ProxyDebugger extends Dealer implements BridgeConstants2, BridgeBidConstants, BridgeConstants, DebugMenuConstants {
    /**
     * After the base deal setup this runs, in order, the seat walk, the hook and card filling,
     * then sends the hands to the views, so the views receive filled hands.
     */
    public static void initDeal(BridgePlayer selfplayer, BridgePlayer rightplayer,
                                BridgePlayer leftplayer, SuitState[] allsuits) {
        Dealer.initDeal(selfplayer, rightplayer, leftplayer, allsuits);
        resetAllPlayers();
        finishSetup();
        sendHandsToViews();
    }
    /**
     * Debug dump of the inference data for the player and both opponents; the partner is not
     * included.
     */
    private static void printProxyInfo(BridgePlayer am) {
        // startupStage is raised before nested output and lowered after it, in pairs, on the path
        // that completes.
        BridgeGameMain.startupStage++;
        System.out.println(TextUtils.indent()+"bbeetutildc3 showProxyInfo a thisPlayer = "+am.getName());
        BridgeGameMain.startupStage++;
        // self, right opponent, left opponent
        for (int i=0;i<3;i++) {
            BridgePlayer tplayer = null;
            if (i==0) {
                tplayer = am;
            } else if (i==1) {
                tplayer = am.getRightOpponent();
            } else {
                tplayer = am.getLeftOpponent();
            }
            System.out.println(TextUtils.indent()+"bbeetutildc3 showProxyInfo b tplayer = "+tplayer);
            Resolver proxy = tplayer.getInference();
            System.out.println(TextUtils.indent()+"bbeetutildc3 showProxyInfo c proxy = "+proxy);
            // The first null found in the inference chain ends the whole dump, so later seats are
            // not printed either.
            if (null==proxy) {
                System.out.println(TextUtils.indent()+"bbeetutildc3 showProxyInfo d proxy = null");
                return;
            }
            Assignment execproxy = proxy.getAssignment();
            if (null==execproxy) {
                System.out.println(TextUtils.indent()+"bbeetutildc3 showProxyInfo e execproxy = null");
                return;
            }
            CounterSet totPartnersCounts = execproxy.ownBids;
            if (null==totPartnersCounts) {
                System.out.println(TextUtils.indent()+"bbeetutildc3 showProxyInfo f totPartnersCounts = null");
                return;
            }
            ProxySuits totPartnersSuits = execproxy.mySequence;
            if (null==totPartnersSuits) {
                System.out.println(TextUtils.indent()+"bbeetutildc3 showProxyInfo g totPartnersSuits = null");
                return;
            }
            // Counters and suits are printed one level deeper than the seat lines.
            BridgeGameMain.startupStage++;
            totPartnersCounts.dumpCounters();
            totPartnersSuits.showSuits();
            BridgeGameMain.startupStage--;
        }
        BridgeGameMain.startupStage--;
        System.out.println(TextUtils.indent()+"bbeetutildc3 showProxyInfo h done");
        BridgeGameMain.startupStage--;
    }

    /** Walk the four seats starting with the third hand, recording the first hand when it is reached. */
    protected static void resetAllPlayers() {
        // Each step moves to the left opponent, so the four checks visit thirdHand and the three
        // seats that follow it; recordHand runs once if firstHand is one of them and not at all
        // otherwise.
        BridgePlayer tplayer = thirdHand;
        if(tplayer==firstHand) {recordHand(tplayer);};
        tplayer = tplayer.getLeftOpponent();
        if(tplayer==firstHand) {recordHand(tplayer);};
        tplayer = tplayer.getLeftOpponent();
        if(tplayer==firstHand) {recordHand(tplayer);};
        tplayer = tplayer.getLeftOpponent();
        if(tplayer==firstHand) {recordHand(tplayer);};
    }

    /** Complete the initialization of the hands: run the setup hook, then fill in the cards. */
    protected static void finishSetup() {
        // The hook runs before the cards are filled, so anything it sets up is in place when
        // fillCardsForward runs.
        setUpHook();
        fillCardsForward();
    }

    /** Hook run before the cards are filled in; empty here. */
    protected static void setUpHook() {
    }
}
