/**
 * Sets and clears shared static option flags held by BridgeGameMain and keeps the matching
 * check-box items of the main frame's BridgeMenuBar in step with them. applyPreset turns on four
 * flags and checks their four items, while resetAll turns every listed flag off and unchecks the
 * listed items. Both methods reach the menu bar through BridgeGameMain.mainFrame, so that frame
 * must exist before either is called. Each flag and its menu item are written by separate
 * statements.
 */
public class SettingsPresets {
    
    /**
     * Enables entries 7 and 8 of optionFlagsA with the items at the same indexes of debug3Items,
     * then debugFlag24 and debugFlag26 with debugVItem and debugXItem. It sets nothing to false,
     * so flags already on stay on.
     */
    public static void applyPreset() {
        BridgeMenuBar menuBar = BridgeGameMain.mainFrame.getBridgeMenuBar();
        BridgeGameMain.optionFlagsA[0x7] = true;
        BridgeGameMain.optionFlagsA[0x8] = true;
        menuBar.debug3Items[0x7].setState(true);
        menuBar.debug3Items[0x8].setState(true);
        BridgeGameMain.debugFlag24 = true;
        BridgeGameMain.debugFlag26 = true;
        menuBar.debugVItem.setState(true);
        menuBar.debugXItem.setState(true);
    }
    
    /**
     * Loop bounds are counts: 0x1d clears 29 entries of A, 0x25 clears 37 of B, 0xf clears 15 of
     * C, and D has 1. Each array and its item array must hold at least that many, or an
     * ArrayIndexOutOfBoundsException ends the reset partway.
     */
    public static void resetAll() {
        BridgeMenuBar menuBar = BridgeGameMain.mainFrame.getBridgeMenuBar();
        
        // Clear A[]
        for (int i = 0; i < 0x1d; i++) {
            // Index i of optionFlagsA pairs with index i of debug3Items, and likewise B with
            // debug4Items and C with debug5Items.
            BridgeGameMain.optionFlagsA[i] = false;
            menuBar.debug3Items[i].setState(false);
        }
        // Clear B[]
        for (int i = 0; i < 0x25; i++) {
            BridgeGameMain.optionFlagsB[i] = false;
            menuBar.debug4Items[i].setState(false);
        }
        // Clear C[]
        for (int i = 0; i < 0xf; i++) {
            BridgeGameMain.optionFlagsC[i] = false;
            menuBar.debug5Items[i].setState(false);
        }
        // Clear D[] (no menu items belong to these flags)
        for (int i = 0; i < 1; i++) {
            BridgeGameMain.optionFlagsD[i] = false;
        }
        
        // Clears all 28 scalar flags, including debugFlag24 and debugFlag26, the two that
        // applyPreset sets.
        BridgeGameMain.debugFlag01 = false;
        BridgeGameMain.debugFlag02 = false;
        BridgeGameMain.debugFlag03 = false;
        BridgeGameMain.debugFlag04 = false;
        BridgeGameMain.debugFlag05 = false;
        BridgeGameMain.debugFlag06 = false;
        BridgeGameMain.debugFlag07 = false;
        BridgeGameMain.debugFlag08 = false;
        BridgeGameMain.debugFlag09 = false;
        BridgeGameMain.debugFlag10 = false;
        BridgeGameMain.debugFlag11 = false;
        
        BridgeGameMain.debugFlag12 = false;
        BridgeGameMain.debugFlag13 = false;
        BridgeGameMain.debugFlag14 = false;
        BridgeGameMain.debugFlag15 = false;
        BridgeGameMain.debugFlag16 = false;
        BridgeGameMain.debugFlag17 = false;
        BridgeGameMain.debugFlag18 = false;
        BridgeGameMain.debugFlag19= false;
        BridgeGameMain.debugFlag20 = false;
        BridgeGameMain.debugFlag21 = false;
        BridgeGameMain.debugFlag22 = false;
        BridgeGameMain.debugFlag23 = false;
        
        BridgeGameMain.debugFlag24 = false;
        BridgeGameMain.debugFlag25 = false;
        BridgeGameMain.debugFlag26 = false;
        
        BridgeGameMain.debugFlag27 = false;
        
        BridgeGameMain.debugFlag28 = false;
        
        // Unchecks the 27 single items, among them debugVItem and debugXItem, the ones applyPreset
        // checks.
        menuBar.debug1Item.setState(false);
        menuBar.debug2Item.setState(false);
        menuBar.debug3Item.setState(false);
        menuBar.debug4Item.setState(false);
        menuBar.debug5Item.setState(false);
        menuBar.debug6Item.setState(false);
        menuBar.debug7Item.setState(false);
        menuBar.debug8Item.setState(false);
        menuBar.debug9Item.setState(false);
        menuBar.debugAItem.setState(false);
        menuBar.debugBItem.setState(false);
        menuBar.debugCItem.setState(false);
        menuBar.debugDItem.setState(false);
        menuBar.debugEItem.setState(false);
        menuBar.debugFItem.setState(false);
        menuBar.debugGItem.setState(false);
        menuBar.debugHItem.setState(false);
        menuBar.debugPItem.setState(false);
        menuBar.debugQItem.setState(false);
        menuBar.debugRItem.setState(false);
        menuBar.debugSItem.setState(false);
        menuBar.debugTItem.setState(false);
        menuBar.debugUItem.setState(false);
        menuBar.debugVItem.setState(false);
        menuBar.debugWItem.setState(false);
        menuBar.debugXItem.setState(false);
        menuBar.debugYItem.setState(false);
        menuBar.debugZItem.setState(false);
    }
}
