public class SettingsPresets {
    
    /**
     * Turns on entries 7 and 8 of optionFlagsA plus the V and X flags, and ticks the matching menu
     * items so the menu shows the same state as the flags.
     */
    public static void applyPreset() {
        BridgeMenuBar menuBar = BridgeGameMain.mainFrame.getMenuBar();
        BridgeGameMain.optionFlagsA[0x7] = true;
        BridgeGameMain.optionFlagsA[0x8] = true;
        menuBar.debug3Items[0x7].setState(true);
        menuBar.debug3Items[0x8].setState(true);
        // Only these two single flags are set here; every other flag keeps whatever value it
        // already had.
        BridgeGameMain.debugVFlag = true;
        BridgeGameMain.debugXFlag = true;
        menuBar.debugVItem.setState(true);
        menuBar.debugXItem.setState(true);
    }
    
    /**
     * Clears every option array and single flag and unticks each menu item; the flag and its item
     * are always cleared together so the menu never disagrees with the flags.
     */
    public static void resetAll() {
        BridgeMenuBar menuBar = BridgeGameMain.mainFrame.getMenuBar();
        
        // Clear A[]
        for (int i = 0; i < 0x1d; i++) {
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
        
        BridgeGameMain.debug1Flag = false;
        BridgeGameMain.debug2Flag = false;
        BridgeGameMain.debug3Flag = false;
        BridgeGameMain.debug4Flag = false;
        BridgeGameMain.debug5Flag = false;
        BridgeGameMain.debug6Flag = false;
        BridgeGameMain.debug7Flag = false;
        BridgeGameMain.debug8Flag = false;
        BridgeGameMain.debug9Flag = false;
        BridgeGameMain.debugAFlag = false;
        BridgeGameMain.debugBFlag = false;
        
        BridgeGameMain.debugCFlag = false;
        BridgeGameMain.debugDFlag = false;
        BridgeGameMain.debugEFlag = false;
        BridgeGameMain.debugFFlag = false;
        BridgeGameMain.debugGFlag = false;
        BridgeGameMain.debugHFlag = false;
        BridgeGameMain.debugPFlag = false;
        BridgeGameMain.debugQFlag= false;
        BridgeGameMain.debugRFlag = false;
        BridgeGameMain.debugSFlag = false;
        BridgeGameMain.debugTFlag = false;
        BridgeGameMain.debugUFlag = false;
        
        BridgeGameMain.debugVFlag = false;
        BridgeGameMain.debugWFlag = false;
        BridgeGameMain.debugXFlag = false;
        
        BridgeGameMain.debugYFlag = false;
        
        BridgeGameMain.debugZFlag = false;
        
        // Menu items are reset after the flags, with one item for each single flag cleared above.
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
