import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

// Builds the list of highlight specs for a menu item and queues it for flashing.
// A new list is only queued when no other list is pending.
public class MenuLoader implements OrdinalConstants {

// loadMenu - load menu, option
    public static void loadMenu(int menuIndex, int menuOption) {

        // Locking on the shared queue makes the empty check and the add happen as one step, so two
        // callers cannot both see it empty and both queue a list.
        synchronized(BridgeGameMain.messages) {
        // Only one highlight list may be pending at a time; a request made while another list is
        // still queued is dropped, not delayed.
        if (BridgeGameMain.messages.size() == 0) {
            // A fresh list is built on every call and handed off whole once filled, so no other
            // code sees a half-built list.
            ItemList menu = new ItemList();

            // Menu indexes run from 1 to 6; any other value leaves the list empty, so nothing is
            // queued.
            switch (menuIndex) {
                case 1:
                    addMainItems(menuOption, menu);
                    break;
                case 2:
                    addSeatItems(menuOption, menu);
                    break;
                case 3:
                    addBidItems(menuOption, menu);
                    break;
                case 4:
                    addCommentItems(menuOption, menu);
                    break;
                case 5:
                    addFileItems(menuOption, menu);
                    break;
                case 6:
                    addRecentItems(menuOption, menu);
                    break;
                default:
                    break;
            }

            // An empty list is never queued, so an unknown index or a missing dialog leaves the
            // queue free for the next request.
            if (menu.size() > 0) {
                // The list goes into the queue before the flasher is scheduled, so the queue is
                // never empty while a flash for it is pending.
                BridgeGameMain.messages.addElement(menu);
                // Flashing runs later on the Swing event thread, after this lock is released; the
                // list is the same object that was queued.
                SwingUtilities.invokeLater(new HighlightFlasher(1, 5, menu));
            }
         }
        }
    }

//-----------------------------------------------------------------------------
// addMainItems - Add a Main menu items based on selection
    public static void addMainItems(int itemIndex, ItemList menu) {
        // Item indexes run from 1 to 13; any other value adds nothing.
        switch (itemIndex) {
            case 1:  // 1. Main Home
                addHomeItem(menu);
                break;
            case 2: // 2. Main First
                addFirstItem(menu);
                break;
            case 3:  // 3. Main Previous
                addPreviousItem(menu);
                break;
            case 4:  // 4. Main Current
                addCurrentItem(menu);
                break;
            case 5:  // 5. Main Next
                addNextItem(menu);
                break;
            case 6:  // 6. Main Last
                addLastItem(menu);
                break;
            case 7:  // 7. Main MBid
                addManualBidItem(menu);
                break;
            case 8:  // 8. Main Bids
                addBiddingItem(menu);
                break;
            case 9:  // 9. Main Play
                addPlayItem(menu);
                break;
            case 10:  // 10. Main Table
                addDealNewHandsItem(menu);
                break;
            case 11:  // 11. Main Comm
                addShowCommentsItem(menu);
                break;
            case 12:  // 12. Main MFil
                addManageFilesItem(menu);
                break;
            case 13:  // 13. Main Exit
                addExitItem(menu);
                break;
            default:
                break;
        }
    }

// addHomeItem - Add Main HOME item to the menu
    public static void addHomeItem(ItemList menu) {
        // This spec takes the whole table view with no label text, so the view itself is
        // highlighted.
        HighlightSpec item =
            new HighlightSpec(BridgeGameMain.tableView);
        menu.addElement(item);
    }

// addFirstItem - Add Main FIRST item to the menu
    public static void addFirstItem(ItemList menu) {
        // The arrow glyphs here and in the neighbouring methods are label texts matched inside the
        // table view, so they must stay the same as the button captions.
        HighlightSpec item =
            new HighlightSpec("⇤", BridgeGameMain.tableView);
        menu.addElement(item);
    }

// addPreviousItem - Add Main PREVIOUS item to the menu
    public static void addPreviousItem(ItemList menu) {
        HighlightSpec item =
            new HighlightSpec("←", BridgeGameMain.tableView);
        menu.addElement(item);
    }

// addCurrentItem - Add Main CURRENT item to the menu
    public static void addCurrentItem(ItemList menu) {
        // The title is read when the menu is built, so a title that changes before the flash runs
        // is not followed.
        HighlightSpec item =
            new HighlightSpec(BridgeGameMain.tableView.getNextActionLabel(), BridgeGameMain.tableView);
        menu.addElement(item);
    }

// addNextItem - Add Main NEXT item to the menu
    public static void addNextItem(ItemList menu) {
        HighlightSpec item =
            new HighlightSpec("→", BridgeGameMain.tableView);
        menu.addElement(item);
    }

// addLastItem - Add Main LAST item to the menu
    public static void addLastItem(ItemList menu) {
        HighlightSpec item =
            new HighlightSpec("⇥", BridgeGameMain.tableView);
        menu.addElement(item);
    }

// addManualBidItem - Add Main MBID item to the menu
    public static void addManualBidItem(ItemList menu) {
        // This text and the other captions below must match the table view's control labels
        // exactly.
        HighlightSpec item =
            new HighlightSpec("Manual bid", BridgeGameMain.tableView);
        menu.addElement(item);
    }

// addBiddingItem - Add Main BIDS item to the menu
    public static void addBiddingItem(ItemList menu) {
        HighlightSpec item =
            new HighlightSpec("bidding", BridgeGameMain.tableView);
        menu.addElement(item);
    }

// addPlayItem - Add Main PLAY item to the menu
    public static void addPlayItem(ItemList menu) {
        HighlightSpec item =
            new HighlightSpec("play", BridgeGameMain.tableView);
        menu.addElement(item);
    }

// addDealNewHandsItem - Add Main TABLE item to the menu
    public static void addDealNewHandsItem(ItemList menu) {
        HighlightSpec item =
            new HighlightSpec("Deal new hands", BridgeGameMain.tableView);
        menu.addElement(item);
    }

// addShowCommentsItem - Add Main COMM item to the menu
    public static void addShowCommentsItem(ItemList menu) {
        HighlightSpec item =
            new HighlightSpec("Show deal comments", BridgeGameMain.tableView);
        menu.addElement(item);
    }

// addManageFilesItem - Add Main MFil item to the menu
    public static void addManageFilesItem(ItemList menu) {
        HighlightSpec item =
            new HighlightSpec("Manage deal files", BridgeGameMain.tableView);
        menu.addElement(item);
    }

// addExitItem - Add Main EXIT item to the menu
    public static void addExitItem(ItemList menu) {
        HighlightSpec item =
            new HighlightSpec("Exit", BridgeGameMain.tableView);
        menu.addElement(item);
    }

//-----------------------------------------------------------------------------
// addSeatItems - Add a Seat menu items based on selection
    public static void addSeatItems(int itemIndex, ItemList menu) {
        // Item indexes run from 1 to 10; any other value adds nothing.
        switch (itemIndex) {
            case 1:  // 1. Seat AllS
                addAllSeatsItem(menu);
                break;
            case 2:  // 2. Seat ANam
                addAllSeatNamesItems(menu);
                break;
            case 3:  // 3. Seat SOne
                addSeatOneNameItem(menu);
                break;
            case 4:  // 4. Seat STwo
                addSeatTwoNameItem(menu);
                break;
            case 5:  // 5. Seat SThr
                addSeatThreeNameItem(menu);
                break;
            case 6:  // 6. Seat SFou
                addSeatFourNameItem(menu);
                break;
            case 7:  // 7. Seat S1Ha
                addSeatOneHandItems(menu);
                break;
            case 8:  // 8. Seat S2Ha
                addSeatTwoHandItems(menu);
                break;
            case 9:  // 9. Seat S3Ha
                addSeatThreeHandItems(menu);
                break;
            case 10:  // 10. Seat S4Ha
                addSeatFourHandItems(menu);
                break;
            default:
                break;
        }
    }

// addAllSeatsItem - Add Seat ALLS item to the menu
    public static void addAllSeatsItem(ItemList menu) {
        // All four seat panels are added in seat order, one spec each.
        HighlightSpec item =
            new HighlightSpec(BridgeGameMain.seatPanelOne);
        menu.addElement(item);
        item =
            new HighlightSpec(BridgeGameMain.seatPanelTwo);
        menu.addElement(item);
        item =
            new HighlightSpec(BridgeGameMain.seatPanelThree);
        menu.addElement(item);
        item =
            new HighlightSpec(BridgeGameMain.seatPanelFour);
        menu.addElement(item);
    }

// addAllSeatNamesItems - Add Seat ANAM item to the menu
    public static void addAllSeatNamesItems(ItemList menu) {
        // The names are added in the order one, three, two, four, not in seat number order.
        SeatPanel panel = BridgeGameMain.seatPanelOne;
        HighlightSpec item =
            new HighlightSpec(panel.getNameLabel());
        menu.addElement(item);
        panel = BridgeGameMain.seatPanelThree;
        item =
            new HighlightSpec(panel.getNameLabel());
        menu.addElement(item);
        panel = BridgeGameMain.seatPanelTwo;
        item =
            new HighlightSpec(panel.getNameLabel());
        menu.addElement(item);
        panel = BridgeGameMain.seatPanelFour;
        item =
            new HighlightSpec(panel.getNameLabel());
        menu.addElement(item);
    }

// addSeatOneNameItem - Add Seat SOne item to the menu
    public static void addSeatOneNameItem(ItemList menu) {
        SeatPanel panel = BridgeGameMain.seatPanelOne;
        HighlightSpec item =
            new HighlightSpec(panel.getNameLabel());
        menu.addElement(item);
    }

// addSeatThreeNameItem - Add Seat SThr item to the menu
    public static void addSeatThreeNameItem(ItemList menu) {
        SeatPanel panel = BridgeGameMain.seatPanelThree;
        HighlightSpec item =
            new HighlightSpec(panel.getNameLabel());
        menu.addElement(item);
    }

// addSeatTwoNameItem - Add Seat STwo item to the menu
    public static void addSeatTwoNameItem(ItemList menu) {
        SeatPanel panel = BridgeGameMain.seatPanelTwo;
        HighlightSpec item =
            new HighlightSpec(panel.getNameLabel());
        menu.addElement(item);
    }

// addSeatFourNameItem - Add Seat SFou item to the menu
    public static void addSeatFourNameItem(ItemList menu) {
        SeatPanel panel = BridgeGameMain.seatPanelFour;
        HighlightSpec item =
            new HighlightSpec(panel.getNameLabel());
        menu.addElement(item);
    }

// addSeatOneHandItems - Add Seat S1Ha items to the menu
    public static void addSeatOneHandItems(ItemList menu) {
        // The seat name comes first, then one spec for every card slot in each of the seat's hand
        // panels, in panel and slot order.
        SeatPanel seat = BridgeGameMain.seatPanelOne;
        HighlightSpec item =
            new HighlightSpec(seat.getNameLabel());
        menu.addElement(item);

        // A seat with no hand panels, or panels with no slots, adds only its name spec.
        Vector handPanels = seat.getHandPanels();
        for (int i = 0; i < handPanels.size(); i++) {
            HandPanel panel = (HandPanel) handPanels.elementAt(i);
            CardLabel[] slots = panel.getSlots();
            for (int j = 0; j < slots.length; j++) {
                item = new HighlightSpec(slots[j]);
                menu.addElement(item);
            }
        }
    }

// addSeatThreeHandItems - Add Seat S3Ha items to the menu
    public static void addSeatThreeHandItems(ItemList menu) {
        SeatPanel seat = BridgeGameMain.seatPanelThree;
        HighlightSpec item =
            new HighlightSpec(seat.getNameLabel());
        menu.addElement(item);

        Vector handPanels = seat.getHandPanels();
        for (int i = 0; i < handPanels.size(); i++) {
            HandPanel panel = (HandPanel) handPanels.elementAt(i);
            CardLabel[] slots = panel.getSlots();
            for (int j = 0; j < slots.length; j++) {
                item = new HighlightSpec(slots[j]);
                menu.addElement(item);
            }
        }
    }

// addSeatTwoHandItems - Add Seat S2Ha items to the menu
    public static void addSeatTwoHandItems(ItemList menu) {
        SeatPanel seat = BridgeGameMain.seatPanelTwo;
        HighlightSpec item =
            new HighlightSpec(seat.getNameLabel());
        menu.addElement(item);

        Vector handPanels = seat.getHandPanels();
        for (int i = 0; i < handPanels.size(); i++) {
            HandPanel panel = (HandPanel) handPanels.elementAt(i);
            CardLabel[] slots = panel.getSlots();
            for (int j = 0; j < slots.length; j++) {
                item = new HighlightSpec(slots[j]);
                menu.addElement(item);
            }
        }
    }

// addSeatFourHandItems - Add Seat S4Ha items to the menu
    public static void addSeatFourHandItems(ItemList menu) {
        SeatPanel seat = BridgeGameMain.seatPanelFour;
        HighlightSpec item =
            new HighlightSpec(seat.getNameLabel());
        menu.addElement(item);

        Vector handPanels = seat.getHandPanels();
        for (int i = 0; i < handPanels.size(); i++) {
            HandPanel panel = (HandPanel) handPanels.elementAt(i);
            CardLabel[] slots = panel.getSlots();
            for (int j = 0; j < slots.length; j++) {
                item = new HighlightSpec(slots[j]);
                menu.addElement(item);
            }
        }
    }

//-----------------------------------------------------------------------------
// addBidItems - Add a Bid menu items based on selection
    public static void addBidItems(int itemIndex, ItemList menu) {
        // Item indexes run from 1 to 13; any other value adds nothing.
        switch (itemIndex) {
            case 1:           // 1. Bid BBas
                addBidBaseItem(menu);
                break;
            case 2:           // 2. Bid BNam
                addBidNameItem(menu);
                break;
            case 3:           // 3. Bid BVal
                addBidValueItem(menu);
                break;
            case 4:           // 4. Bid BLvl
                addBidLevelItem(menu);
                break;
            case 5:           // 5. Bid BSut
                addBidSuitItem(menu);
                break;
            case 6:           // 6. Bid BDbl
                addBidDoubleItem(menu);
                break;
            case 7:           // 7. Bid BRdb
                addBidRedoubleItem(menu);
                break;
            case 8:           // 8. Bid BSOP
                addBidPairItems(menu);
                break;
            case 9:           // 9. Bid BSPP
                addBidPairTwoItems(menu);
                break;
            case 10:          // 10. Bid BPar
                addBidPartnerItem(menu);
                break;
            case 11:          // 11. Bid BOpp
                addBidOpponentItems(menu);
                break;
            case 12:          // 12. Bid BVul
                addBidVulnerableItems(menu);
                break;
            case 13:          // 13. Bid BCon
                addBidContractItems(menu);
                break;
            default:
                break;
        }
    }

// addBidBaseItem - Add Bid BBas item to the menu
    public static void addBidBaseItem(ItemList menu) {
        // The whole bidding view is highlighted rather than one label in it.
        HighlightSpec item =
            new HighlightSpec(BridgeGameMain.biddingView);
        menu.addElement(item);
    }

// addBidNameItem - Add Bid BNam item to the menu
    public static void addBidNameItem(ItemList menu) {
        JLabel label = BridgeGameMain.biddingView.otherCardsTitle;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addBidValueItem - Add Bid BVal item to the menu
    public static void addBidValueItem(ItemList menu) {
        JLabel label = BridgeGameMain.biddingView.displayModeValue;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addBidLevelItem - Add Bid BLvl item to the menu
    public static void addBidLevelItem(ItemList menu) {
        JLabel label = BridgeGameMain.biddingView.rulesUseTitle;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addBidSuitItem - Add Bid BSut item to the menu
    public static void addBidSuitItem(ItemList menu) {
        JLabel label = BridgeGameMain.biddingView.cardsModeValue;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addBidDoubleItem - Add Bid BDbl item to the menu
    public static void addBidDoubleItem(ItemList menu) {
        JLabel label = BridgeGameMain.biddingView.atBottomTitle;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addBidRedoubleItem - Add Bid BRdb item to the menu
    public static void addBidRedoubleItem(ItemList menu) {
        JLabel label = BridgeGameMain.biddingView.atBottomValue;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addBidPairItems - Add Bid BSOP items to the menu
    public static void addBidPairItems(ItemList menu) {
        // Both halves are added, A before B, so they flash together.
        JLabel label = BridgeGameMain.biddingView.nsBidTitle;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
        label = BridgeGameMain.biddingView.ewBidTitle;
        item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addBidPairTwoItems - Add Bid BSPP items to the menu
    public static void addBidPairTwoItems(ItemList menu) {
        // The partner label comes first and then the second pair label; the partner label is also
        // used on its own by the next method.
        JLabel label = BridgeGameMain.biddingView.nsBiddingValue;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
        label = BridgeGameMain.biddingView.ewBiddingValue;
        item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addBidPartnerItem - Add Bid BPar item to the menu
    public static void addBidPartnerItem(ItemList menu) {
        JLabel label = BridgeGameMain.biddingView.nsBiddingValue;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addBidOpponentItems - Add Bid BOpp items to the menu
    public static void addBidOpponentItems(ItemList menu) {
        JLabel label = BridgeGameMain.biddingView.nsConfigTitle;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
        label = BridgeGameMain.biddingView.ewConfigTitle;
        item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addBidVulnerableItems - Add Bid BVul items to the menu
    public static void addBidVulnerableItems(ItemList menu) {
        JLabel label = BridgeGameMain.biddingView.nsPlayTitle;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
        label = BridgeGameMain.biddingView.ewPlayTitle;
        item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addBidContractItems - Add Bid BCon items to the menu
    public static void addBidContractItems(ItemList menu) {
        JLabel label = BridgeGameMain.biddingView.nsPlayValue;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
        label = BridgeGameMain.biddingView.ewPlayValue;
        item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

//-----------------------------------------------------------------------------
// addCommentItems - Add a Comment menu items based on selection
    public static void addCommentItems(int itemIndex, ItemList menu) {
        // Item indexes run from 1 to 4; any other value adds nothing.
        switch (itemIndex) {
            case 1:           // 1. Cmnt CBas
                addCommentBaseItem(menu);
                break;
            case 2:           // 2. Cmnt CTxt
                addCommentTextItem(menu);
                break;
            case 3:           // 3. Cmnt CAut
                addCommentAuthorItem(menu);
                break;
            case 4:           // 4. Cmnt CDat
                addCommentDateItems(menu);
                break;
            default:
                break;
        }
    }

// addCommentBaseItem - Add Comment Base item to the menu
    public static void addCommentBaseItem(ItemList menu) {
        // The comment items are taken from the play view.
        HighlightSpec item =
            new HighlightSpec(BridgeGameMain.playView);
        menu.addElement(item);
    }

// addCommentTextItem - Add Comment Text item to the menu
    public static void addCommentTextItem(ItemList menu) {
        JLabel label = BridgeGameMain.playView.dealerLabel;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addCommentAuthorItem - Add Comment Author item to the menu
    public static void addCommentAuthorItem(ItemList menu) {
        JLabel label = BridgeGameMain.playView.contractLabel;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

// addCommentDateItems - Add Comment Date items to the menu
    public static void addCommentDateItems(ItemList menu) {
        // Date and time are two separate labels, added in that order.
        JLabel label = BridgeGameMain.playView.northSouthLabel;
        HighlightSpec item =
            new HighlightSpec(label);
        menu.addElement(item);
        label = BridgeGameMain.playView.eastWestLabel;
        item =
            new HighlightSpec(label);
        menu.addElement(item);
    }

//-----------------------------------------------------------------------------
// addFileItems - Add a File menu items based on selection
    public static void addFileItems(int itemIndex, ItemList menu) {

        // Only index 1 is handled; any other value adds nothing.
        switch (itemIndex) {
            case 1:           // 1. File FOpn
                addFileOpenItem(menu);
                break;
            default:
                break;
        }
    }

// addFileOpenItem - Add File FOpn item to the menu
    public static void addFileOpenItem(ItemList menu) {
       TrickPanel panel = BridgeGameMain.scoreView;
       HighlightSpec item =
            new HighlightSpec(panel);
        menu.addElement(item);
    }

//-----------------------------------------------------------------------------
// addRecentItems - Add a Recent menu items based on selection
    public static void addRecentItems(int itemIndex, ItemList menu) {

        // Only index 1 is handled; any other value adds nothing.
        switch (itemIndex) {
            case 1:           // 1. Recent FRec
                addRecentFileItem(menu);
                break;
            default:
                break;
        }
    }

// addRecentFileItem - Add Recent Files item to the menu
    public static void addRecentFileItem(ItemList menu) {
        // The cast assumes the network manager's current dialog is a text popup dialog.
        TextPopupDialog dialog = (TextPopupDialog)
             BridgeGameMain.networkManager.getHand();
        // With no dialog open the list stays empty, so loadMenu queues nothing.
        if (dialog == null) return;
        HighlightSpec item =
            new HighlightSpec(dialog.getPanel());
        menu.addElement(item);
    }
}
