/*
 * Shows and edits the network settings of one connection slot as a list of styled text runs that
 * the view renders. The constructor copies the slot's values from the shared ini settings into
 * fields, along with the slot's seat runner. setDefaultRules rebuilds the run list from those
 * fields, the live connection state and the tail of the connection's message log. A click is
 * routed by the run's subject number (1 to 6) to a popup of choices, and the chosen string comes
 * back through makeCall. makeCall writes the choice to the field and to the slot's ini field, then
 * calls logStatus, which rebuilds the runs and queues a display update on the worker thread.
 */
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

//This panel lets the user see the current network connection info.
//The settings can be edited.

//There is one instance of this panel per network connection slot (0 to 3).

class NetworkSettingsPanel extends ViewTask implements BridgeConstants2,
                                                   LayoutConstants,
                                                   BridgeBidConstants,
                                                   BridgeTerms {

    /**
     * Protocol names offered for a connection: the table manager protocol that SeatRunner speaks
     * is the only one.
     */
    private static final String[] SEAT_NAMES_COMPASS_PLACEHOLDER = { "Table Manager" };

    /**
     * Index 0 to 3 that picks which numbered group of ini settings fields and which seat input
     * this panel reads and writes; for any other value the setters change only the panel's own
     * fields.
     */
    private int     slot;
    private String  teamName;
    private String  protocolName;
    private String  protocolVersion;
    private String  destination;
    private String  port;
    /**
     * alertsEnabled, alertOpeningPasses and alertAllBids together encode one of four alert
     * choices; applyAlertChoice sets them and setDefaultRules turns them back into text.
     */
    public  boolean alertsEnabled;
    public  boolean alertOpeningPasses;
    public  boolean alertAllBids;
    public  boolean networkFlag;
    /**
     * Non-null while a connection attempt is shown as in progress; the status line uses its dots
     * only when the seat runner is not connected.
     */
    private WaitIndicator pendingConnection;
    /**
     * Seat runner whose connection supplies the status line and the message log; null leaves only
     * the "Not connected" or "Connecting" status.
     */
    private SeatRunner connection;




    /**
     * The slot is stored before loadSettings because its switch reads it.
     */
    public NetworkSettingsPanel( EditSessionFrame f, int which ) {
        super( f, null );
        slot = which;
        loadSettings();
        // Empty values become "none" so each editable run has visible text to click; protocolName
        // gets no such default here.
        if ( teamName.equals(""))         teamName = "none";
        if ( protocolVersion.equals("")) protocolVersion = "none";
        if ( destination.equals(""))     destination = "none";
        if ( port.equals(""))            port = "none";
        }




    /**
     * Copies one slot's stored values and its seat runner into the fields; an out-of-range slot
     * gets "none" texts, all alert flags false and no runner.
     */
    private void loadSettings() {
        switch( slot ) {
        case 0:
            teamName = BridgeGameMain.iniSettings.teamName0;
            protocolName = BridgeGameMain.iniSettings.protocolName0;
            protocolVersion = BridgeGameMain.iniSettings.protocolVersion0;
            destination = BridgeGameMain.iniSettings.destination0;
            port = BridgeGameMain.iniSettings.port0;
            alertsEnabled = BridgeGameMain.iniSettings.alertsEnabled0;
            alertOpeningPasses = BridgeGameMain.iniSettings.alertOpeningPasses0;
            alertAllBids = BridgeGameMain.iniSettings.alertAllBids0;
            networkFlag = BridgeGameMain.iniSettings.networkFlag0;
            // The seat inputs are not in slot order: slot 0 uses seatInputTwo, slot 1
            // seatInputFour, slot 2 seatInputThree and slot 3 seatInputFive.
            connection = BridgeGameMain.seatInputTwo;
            break;
        case 1:
            teamName = BridgeGameMain.iniSettings.teamName1;
            protocolName = BridgeGameMain.iniSettings.protocolName1;
            protocolVersion = BridgeGameMain.iniSettings.protocolVersion1;
            destination = BridgeGameMain.iniSettings.destination1;
            port = BridgeGameMain.iniSettings.port1;
            alertsEnabled = BridgeGameMain.iniSettings.alertsEnabled1;
            alertOpeningPasses = BridgeGameMain.iniSettings.alertOpeningPasses1;
            alertAllBids = BridgeGameMain.iniSettings.alertAllBids1;
            networkFlag = BridgeGameMain.iniSettings.networkFlag1;
            connection = BridgeGameMain.seatInputFour;
            break;
        case 2:
            teamName = BridgeGameMain.iniSettings.teamName2;
            protocolName = BridgeGameMain.iniSettings.protocolName2;
            protocolVersion = BridgeGameMain.iniSettings.protocolVersion2;
            destination = BridgeGameMain.iniSettings.destination2;
            port = BridgeGameMain.iniSettings.port2;
            alertsEnabled = BridgeGameMain.iniSettings.alertsEnabled2;
            alertOpeningPasses = BridgeGameMain.iniSettings.alertOpeningPasses2;
            alertAllBids = BridgeGameMain.iniSettings.alertAllBids2;
            networkFlag = BridgeGameMain.iniSettings.networkFlag2;
            connection = BridgeGameMain.seatInputThree;
            break;
        case 3:
            teamName = BridgeGameMain.iniSettings.teamName3;
            protocolName = BridgeGameMain.iniSettings.protocolName3;
            protocolVersion = BridgeGameMain.iniSettings.protocolVersion3;
            destination = BridgeGameMain.iniSettings.destination3;
            port =  BridgeGameMain.iniSettings.port3;
            alertsEnabled = BridgeGameMain.iniSettings.alertsEnabled3;
            alertOpeningPasses = BridgeGameMain.iniSettings.alertOpeningPasses3;
            alertAllBids = BridgeGameMain.iniSettings.alertAllBids3;
            networkFlag = BridgeGameMain.iniSettings.networkFlag3;
            connection = BridgeGameMain.seatInputFive;
            break;
        default:
            teamName = "none";
            protocolVersion = "none";
            destination = "none";
            port = "none";
            alertsEnabled = false;
            alertOpeningPasses = false;
            alertAllBids = false;
            networkFlag = false;
            connection = null;
        }//end switch
    }//end loadSettings




    public int  getSlot() {   return slot; }

    

    /**
     * Updates the field and the slot's ini field together so the shared settings keep the value;
     * it does not rebuild the display, so a caller wanting it shown must call logStatus.
     */
    public void setTeamName( String x ) {
        teamName = x;
        switch( slot ) {
        case 0:
            BridgeGameMain.iniSettings.teamName0 = x;
            break;
        case 1:
            BridgeGameMain.iniSettings.teamName1 = x;
            break;
        case 2:
            BridgeGameMain.iniSettings.teamName2 = x;
            break;
        case 3:
            BridgeGameMain.iniSettings.teamName3 = x;
            break;
        default:
            break;
        }//end switch
    }//end setTeamName


    public String getTeamName() { return teamName; }




    /**
     * Same pattern as setTeamName, for the protocol name.
     */
    public void setProtocolName( String x ) {
        protocolName = x;
        switch( slot ) {
        case 0:
            BridgeGameMain.iniSettings.protocolName0 = x;
            break;
        case 1:
            BridgeGameMain.iniSettings.protocolName1 = x;
            break;
        case 2:
            BridgeGameMain.iniSettings.protocolName2 = x;
            break;
        case 3:
            BridgeGameMain.iniSettings.protocolName3 = x;
            break;
        default:
            break;
        }//end switch
    }//end setProtocolName




    /**
     * Same pattern as setTeamName, for the protocol version.
     */
    public void setProtocolVersion( String x ) {
        protocolVersion = x;
        switch( slot ) {
        case 0:
            BridgeGameMain.iniSettings.protocolVersion0 = x;
            break;
        case 1:
            BridgeGameMain.iniSettings.protocolVersion1 = x;
            break;
        case 2:
            BridgeGameMain.iniSettings.protocolVersion2 = x;
            break;
        case 3:
            BridgeGameMain.iniSettings.protocolVersion3 = x;
            break;
        default:
            break;
        }//end switch
    }//end setProtocolVersion


    public String getProtocolVersion() {
        return protocolVersion;
        }




    /**
     * Same pattern as setTeamName, for the destination name or address.
     */
    public void setDestination( String x ) {
        destination = x;
        switch( slot ) {
        case 0:
            BridgeGameMain.iniSettings.destination0 = x;
            break;
        case 1:
            BridgeGameMain.iniSettings.destination1 = x;
            break;
        case 2:
            BridgeGameMain.iniSettings.destination2 = x;
            break;
        case 3:
            BridgeGameMain.iniSettings.destination3 = x;
            break;
        default:
            break;
        }//end switch
    }//end setDestination


    public String getDestination() {
        return destination;
        }




    /**
     * Same pattern as setTeamName; the port is kept as text, so "none" is a valid value here.
     */
    public void setPort( String x ) {
        port = x;
        switch( slot ) {
        case 0:
            BridgeGameMain.iniSettings.port0 = x;
            break;
        case 1:
            BridgeGameMain.iniSettings.port1 = x;
            break;
        case 2:
            BridgeGameMain.iniSettings.port2 = x;
            break;
        case 3:
            BridgeGameMain.iniSettings.port3 = x;
            break;
        default:
            break;
        }//end switch
    }//end setPort


    public String getPort() {
        return port;
    }




    /**
     * Holds the wait indicator whose dots animate the "Connecting" status; passing null switches
     * the status back to "Not connected" on the next rebuild.
     */
    public void setPendingConnection( WaitIndicator o ) {
        pendingConnection = o;
    }




    /**
     * Replaces the seat runner read for status and log data; loadSettings also sets it, so a call
     * here overrides the slot's default runner.
     */
    public void setConnection( SeatRunner o ) {
        connection = o;
    }




    /**
     * Rebuilds the panel from the current settings and connection and queues it for display;
     * the seat thread and the wait indicator call this, one at a time, as the connection changes.
     */
    public synchronized void logStatus( String label ) {
        // The rules are rebuilt first so that queueResult and the worker's display update both see
        // the new list; queueResult is skipped until a view exists.
        setDefaultRules( label );
        if ( view != null )  queueResult( label );
        postDisplayUpdate( label );
    }




    // The queued texts are shown by a display update on the worker thread.
    static void postDisplayUpdate( String label ) {
        // notify must be called while holding the pendingTasks monitor, and doing the add under
        // the same lock means a worker waiting on it wakes with the new task already in the
        // vector.
        synchronized ( BridgeGameMain.workerTask.pendingTasks ) {
            BridgeGameMain.workerTask.pendingTasks.addElement( new UpdateDisplayRunnable( label ));
            BridgeGameMain.workerTask.pendingTasks.notify();
        }
    }




    /**
     * Left empty because the panel has no state to clear; setDefaultRules rebuilds the runs from
     * the fields on every update.
     */
    @Override
    public void resetPanel() {

    }



    //Show the panel when a result is dispatched.
    @Override
    public void dispatchResult( String x ) {
        // Hands the current rule list and view to the session for display; the passed text is not
        // used.
        session.queueRuleList( rules, view );
    }




    @Override
    public void setDefaultRules( String state ) {
        // Clearing first makes each call produce a fresh list instead of appending to the previous
        // one.
        rules.clear();

        rules.addElement( new TextBlock( 20480, 0 ));
        // The slot is used as an index into SEAT_NAMES_COMPASS from the implemented constants to
        // name the seat in the heading.
        rules.addElement( new TextBlock( "Network Connection for "
                                            + SEAT_NAMES_COMPASS[slot],
                                         320 ));
        rules.addElement( new TextBlock( "\n" ));

        //Underlining of the editable values, when enabled in the settings.
        int H;
        // Editable values get style 80 (underlined) when underlineSelectable is set, otherwise 0.
        if ( BridgeGameMain.iniSettings.underlineSelectable )  H = 80;
        else                                            H = 0;

        // Each editable value is a block whose first argument is a subject number; handleClick and
        // makeCall switch on the same numbers (1 team, 2 protocol name, 3 version, 4 alerts, 5
        // destination, 6 port), so renumbering has to be done in all three places.
        rules.addElement( new TextBlock( "         Team Name: ", 0 ));
        rules.addElement( new TextBlock( 1, teamName, H ));
        rules.addElement( new TextBlock( "\n" ));
        rules.addElement( new TextBlock( "     Protocol Name: ", 0 ));
        rules.addElement( new TextBlock( 2, protocolName, H ));
        rules.addElement( new TextBlock( "\n" ));
        rules.addElement( new TextBlock( "  Protocol Version: ", 0 ));
        rules.addElement( new TextBlock( 3, protocolVersion, H ));

        rules.addElement( new TextBlock( "\n" ));
        String temp;
        // Maps the three flags to four texts; for example alertsEnabled true, alertAllBids true
        // and alertOpeningPasses false gives "On every bid except opening passes". When
        // alertsEnabled is false the other two flags are ignored. These texts match the choices
        // built in alertChoiceClicked and tested in applyAlertChoice.
        if ( alertsEnabled ) {
            if ( alertAllBids ) {
                if ( alertOpeningPasses )  temp = "On every bid";
                else   temp = "On every bid except opening passes";
                }
            else  temp = "Only on bids marked alertable";
            }
        else  temp = "Do not send any alerts";
        rules.addElement( new TextBlock( "       Send Alerts: ", 0 ));
        rules.addElement( new TextBlock( 4, temp, H ));

        rules.addElement( new TextBlock( "\n\n" ));
        rules.addElement( new TextBlock( "  Connection Information",
                                         320 ));
        rules.addElement( new TextBlock( "\n" ));
        rules.addElement( new TextBlock( "    Destination: ", 0 ));
        rules.addElement( new TextBlock( 5, destination, H ));
        rules.addElement( new TextBlock( "\n" ));
        rules.addElement( new TextBlock( "           Port: ", 0 ));
        rules.addElement( new TextBlock( 6, port, H ));

        rules.addElement( new TextBlock( "\n" ));
        rules.addElement( new TextBlock( "         Status: ", 0 ));
        // "Connected" needs the runner, its connection and isConnected all to hold; otherwise
        // pendingConnection decides between "Not connected" and "Connecting" followed by the
        // indicator's dots.
        if ( connection != null && connection.connection != null
                                && connection.connection.isConnected()) {
            rules.addElement( new TextBlock( "Connected", 4 ));
            }
        else if ( pendingConnection == null ) {
            rules.addElement( new TextBlock( "Not connected", 1 ));
            }
        else {
            rules.addElement( new TextBlock( "Connecting "
                                           + pendingConnection.getDots(),
                                             6 ));
            }

        //Look for buffered network data to display.
        //Only the more recent messages are shown.
        if ( connection != null && connection.connection != null ) {
            // Shows at most the last ten log entries. For example, size 25 gives j = 15, shows
            // entries 15 to 24 and labels them "16 to 25"; size 3 gives j = 0 and the label "1 to
            // 3"; size 0 makes j equal k, so the section is skipped.
            int k = connection.connection.size();
            int j = k - 10;
            if ( j < 0 )  j = 0;

            if ( j < k ) {
                rules.addElement( new TextBlock( "\n\n" ));
                rules.addElement( new TextBlock( "Network data "
                                               + (j + 1)
                                               + " to "
                                               + k,
                                                 320 ));
                rules.addElement( new TextBlock( "\n\n" ));
                rules.addElement( new TextBlock( 40960,
                                                 2,
                                                 4));
                String z;
                int i;
                for ( i = j;  i < k;  i++ ) {
                    z = connection.connection.elementAt( i );
                    // Each entry is styled by its first character: "<" takes the heading style
                    // 320, "E" the style 1 also used for "Not connected", and anything else plain
                    // text; each entry is followed by its own newline.
                    if ( z.startsWith( "<" )) 
                        rules.addElement( new TextBlock( z, 320 ));
                    else if ( z.startsWith( "E" ))
                        rules.addElement( new TextBlock( z, 1 ));
                    else
                        rules.addElement( new TextBlock( z, 0 ));
                    rules.addElement( new TextBlock( "\n" ));
                } //end for i
            }//end if j<k
        }//end if connection?

        // Offsets are recomputed only after every block has been added; findRunAt in handleClick
        // depends on them to map a click position to the right block.
        TextPaneUtil.updateOffsets( rules );
    }//end setDefaultRules




	@Override
	public void handleClick( Point pt, boolean freshMove, boolean shiftClicked ) {
        // findRunAt maps the click point to the block under it; a click on no block, or on static
        // text with subject -1, only resets any open popup.
        TextBlock z = TextPaneUtil.findRunAt( view.textPane, pt, rules );
        if ( z == null || z.subject == -1 ) {
            reset();
            return;
            }
        switch( z.subject ) {
        case -1:
            break;
        case 1:
            teamNameClicked( z, pt );
            break;
        case 2:
            protocolNameClicked( z, pt );
            break;
        case 3:
            protocolVersionClicked( z, pt );
            break;
        case 4:
            alertChoiceClicked( z, pt );
            break;
        case 5:
            destinationClicked( z, pt );
            break;
        case 6:
            portClicked( z, pt );
            break;
        default:
            // Unknown subjects are reported only in debug mode; otherwise the click is ignored.
            if ( BridgeGameMain.debug )
                System.out.println( "Unknown shownet action: "  + z.subject );
            }//end switch

    }//end handleClick




    /**
     * Builds the popup choices: the known team names, then "add", then "remove". With two names
     * the array is [name0, name1, add, remove]; with none it holds only "add". The list is locked
     * while it is copied so the size and elements agree, and the popup opens after the lock is
     * released.
     */
    private void teamNameClicked( TextBlock z, Point pt ) {
        String[] carray;
        synchronized ( BridgeGameMain.iniSettings.teamNames ) {

            if ( BridgeGameMain.iniSettings.teamNames.size() == 0 ) {
                carray = new String[1];
                carray[0] = "add a new team name";
                }
            else {
                // size + 2 leaves room for the two action entries after the names; j ends the loop
                // at size, which is where they go.
                carray = new String[BridgeGameMain.iniSettings.teamNames.size() + 2];
                int j;
                for ( j = 0;  j < BridgeGameMain.iniSettings.teamNames.size(); j++ )
                    carray[j] = BridgeGameMain.iniSettings.teamNames.elementAt( j );
                carray[j] = "add a new team name";
                j++;
                carray[j] = "remove this name from the list";
                }
        }//end synch
        showChoicePopup( z, pt, carray );
    }//end teamNameClicked




    /**
     * The protocol name popup offers a fixed list rather than one kept in the settings, so it has
     * no add or remove entries.
     */
    private void protocolNameClicked( TextBlock z, Point pt ) {
        showChoicePopup( z, pt, SEAT_NAMES_COMPASS_PLACEHOLDER );
    }//end protocolNameClicked




    /**
     * Same layout as teamNameClicked, using the shared list of protocol versions.
     */
    private void protocolVersionClicked( TextBlock z, Point pt ) {
        String[] carray;
        synchronized ( BridgeGameMain.iniSettings.protocolVersions ) {

            if ( BridgeGameMain.iniSettings.protocolVersions.size() == 0 ) {
                carray = new String[1];
                carray[0] = "add a new protocol version";
                }
            else {
                carray = new String[BridgeGameMain.iniSettings.protocolVersions.size() + 2];
                int j;
                for ( j = 0;  j < BridgeGameMain.iniSettings.protocolVersions.size(); j++ )
                    carray[j] = BridgeGameMain.iniSettings.protocolVersions.elementAt( j );
                carray[j] = "add a new protocol version";
                j++;
                carray[j] = "remove this version from the list";
                }
        }//end synch
        showChoicePopup( z, pt, carray );
    }//end protocolVersionClicked




    /**
     * The four alert choices are fixed; the current choice, worked out from the flags as in
     * setDefaultRules, is recorded on the block with addAlternative before the popup opens.
     */
    private void alertChoiceClicked( TextBlock z, Point pt ) {
        String[] carray = new String[4];
        carray[0] = "Do not send any alerts";
        carray[1] = "Only on bids marked alertable";
        carray[2] = "On every bid";
        carray[3] = "On every bid except opening passes";

        if ( alertsEnabled ) {
            if ( alertAllBids ) {
                if ( alertOpeningPasses )
                    z.addAlternative( "On every bid" );
                else z.addAlternative( "On every bid except opening passes" );
                }
            else  z.addAlternative( "Only on bids marked alertable" );
            }
        else  z.addAlternative( "Do not send any alerts" );

        showChoicePopup( z, pt, carray );
    }//end alertChoiceClicked




    /**
     * Same layout as teamNameClicked, except that the remove label depends on whether the current
     * destination passes IpAddresses.isValidIp; applyDestination accepts either label.
     */
    private void destinationClicked( TextBlock z, Point pt ) {
        String[] carray;
        synchronized ( BridgeGameMain.iniSettings.destinations ) {

            if ( BridgeGameMain.iniSettings.destinations.size() == 0 ) {
                carray = new String[1];
                carray[0] = "add a new network name/address";
                }
            else {
                carray = new String[BridgeGameMain.iniSettings.destinations.size() + 2];
                int j;
                for ( j = 0;  j < BridgeGameMain.iniSettings.destinations.size(); j++ )
                    carray[j] = BridgeGameMain.iniSettings.destinations.elementAt( j );
                carray[j] = "add a new network name/address";
                j++;
                if ( IpAddresses.isValidIp( destination ))
                    carray[j] = "remove this address from the list";
                else
                    carray[j] = "remove this name from the list";
                }
        }//end synch
        showChoicePopup( z, pt, carray );
    }//end destinationClicked




    /**
     * Same layout as teamNameClicked, using the shared list of port numbers.
     */
    private void portClicked( TextBlock z, Point pt ) {
        String[] carray;
        synchronized ( BridgeGameMain.iniSettings.portNumbers ) {

            if ( BridgeGameMain.iniSettings.portNumbers.size() == 0 ) {
                carray = new String[1];
                carray[0] = "add a new port number";
                }
            else {
                carray = new String[BridgeGameMain.iniSettings.portNumbers.size() + 2];
                int j;
                for ( j = 0;  j < BridgeGameMain.iniSettings.portNumbers.size(); j++ )
                    carray[j] = BridgeGameMain.iniSettings.portNumbers.elementAt( j );
                carray[j] = "add a new port number";
                j++;
                carray[j] = "remove this port number from the list";
                }
        }//end synch
        showChoicePopup( z, pt, carray );
    }//end portClicked




    /**
     * Closes any open popup first, then places the new one over the block's rectangle from
     * modelToView2D at z.options. If that lookup or the cast to Rectangle fails, the click point
     * with zero size is used instead. activeTask remembers the popup so makeCall can clear it once
     * a choice arrives.
     */
    private void showChoicePopup( TextBlock z, Point pt, String[] carray ) {
        reset();
        int x, y, w, h;
        try {
            Rectangle rect = (Rectangle)( view.textPane.modelToView2D( z.options ));
            x = rect.x;
            y = rect.y;
            w = rect.width;
            h = rect.height;
        } catch ( Exception e ) {
            x = pt.x;
            y = pt.y;
            w = 0;
            h = 0;
        }

        activeTask = new ButtonListPopup( session, this, z, carray, null,
                                          view.scrollPane, x, y, w, h, -1,
                                          true );

        // invokeAndWait runs ActionRunner2 on the Swing event thread and blocks until it returns;
        // any exception from it is dropped and the popup may not appear.
        try { SwingUtilities.invokeAndWait( new ActionRunner2( (ButtonListPopup) activeTask ));
        } catch ( Exception e ) {}
    }//end showChoicePopup






    /**
     * Callback from any popup this panel opened, with the chosen text s. It dispatches on the
     * block's subject number, the same numbers handleClick used to open the popup, then rebuilds
     * the display.
     */
    @Override
    public void makeCall( TextBlock z, String s, boolean shiftClicked,
                          BidListView popup ) {
        //This block holds every type of popup.  Do some gen'l cleanup.
        if ( popup == activeTask )  activeTask = null;
        switch( z.subject ) {
        case -1:
            break;
        case 1:
            applyTeamName( z, s );
            break;
        case 2:
            applyProtocolName( z, s );
            break;
        case 3:
            applyProtocolVersion( z, s );
            break;
        case 4:
            applyAlertChoice( z, s );
            break;
        case 5:
            applyDestination( z, s );
            break;
        case 6:
            applyPort( z, s );
            break;
      default:
          if ( BridgeGameMain.debug )
              System.out.println( "Unknown shownet changeRule " + z.subject + " " + s );
            }//end switch
        logStatus( "bbnet makeCall" ); // Show the choice at once.
    }//end makeCall




    /**
     * s is compared by reference with the literals used in teamNameClicked, so the popup has to
     * return the array element itself. "add" only queues a pick dialog and leaves the slot
     * unchanged for now. "remove" deletes the block's current text from the shared list and falls
     * back to the first remaining name, or "none" if the list is empty; for example, with [A, B]
     * and A shown, removing A leaves [B] and selects B. Any other text is taken as the new name.
     */
    private void applyTeamName( TextBlock z, String s ) {
        synchronized ( BridgeGameMain.iniSettings.teamNames ) {
            if ( s == "add a new team name" )
                queueAddAction( 1 );
            else {
                if (  s == "remove this name from the list" ) {
                    BridgeGameMain.iniSettings.teamNames.removeElement( z.text );
                    if ( BridgeGameMain.iniSettings.teamNames.size() == 0 )
                        teamName = "none";
                    else teamName = BridgeGameMain.iniSettings.teamNames.elementAt( 0 );
                    }
                else
                    teamName = s;
                // Writes the result back to the slot's ini field, the same mapping setTeamName
                // uses.
                switch( slot ) {
                case 0:
                    BridgeGameMain.iniSettings.teamName0 = teamName;
                    break;
                case 1:
                    BridgeGameMain.iniSettings.teamName1 = teamName;
                    break;
                case 2:
                    BridgeGameMain.iniSettings.teamName2 = teamName;
                    break;
                case 3:
                    BridgeGameMain.iniSettings.teamName3 = teamName;
                    break;
                default:
                    break;
                }//end switch
            }//end if user chose item
        }//end synch
    }//end applyTeamName




    /**
     * No lock is taken because no shared list is read or changed; the chosen text is stored as is.
     */
    private void applyProtocolName( TextBlock z, String s ) {
            protocolName = s;
            switch( slot ) {
            case 0:
                BridgeGameMain.iniSettings.protocolName0 = protocolName;
                break;
            case 1:
                BridgeGameMain.iniSettings.protocolName1 = protocolName;
                break;
            case 2:
                BridgeGameMain.iniSettings.protocolName2 = protocolName;
                break;
            case 3:
                BridgeGameMain.iniSettings.protocolName3 = protocolName;
                break;
            default:
                break;
        }//end switch
    }//end applyProtocolName




    /**
     * Same add, remove and select handling as applyTeamName, using the protocol version list and
     * pick mode 3.
     */
    private void applyProtocolVersion( TextBlock z, String s ) {
        synchronized ( BridgeGameMain.iniSettings.protocolVersions ) {
            if ( s == "add a new protocol version" )
                queueAddAction( 3 );
            else {
                if (  s == "remove this version from the list" ) {
                    BridgeGameMain.iniSettings.protocolVersions.removeElement( z.text );
                    if ( BridgeGameMain.iniSettings.protocolVersions.size() == 0 )
                        protocolVersion = "none";
                    else protocolVersion = BridgeGameMain.iniSettings.protocolVersions.elementAt( 0 );
                    }
                else
                    protocolVersion = s;
                switch( slot ) {
                case 0:
                    BridgeGameMain.iniSettings.protocolVersion0 = protocolVersion;
                    break;
                case 1:
                    BridgeGameMain.iniSettings.protocolVersion1 = protocolVersion;
                    break;
                case 2:
                    BridgeGameMain.iniSettings.protocolVersion2 = protocolVersion;
                    break;
                case 3:
                    BridgeGameMain.iniSettings.protocolVersion3 = protocolVersion;
                    break;
                default:
                    break;
                }//end switch
            }//end if user chose item
        }//end synch
    }//end applyProtocolVersion




    /**
     * Each choice sets only the flags it needs. "Do not send any alerts" leaves alertAllBids and
     * alertOpeningPasses as they were, and "Only on bids marked alertable" leaves
     * alertOpeningPasses, which is harmless because setDefaultRules ignores those flags in those
     * cases. Text that matches no choice changes no flag, but the current flags are still written
     * to the slot.
     */
    private void applyAlertChoice( TextBlock z, String s ) {
        if ( s == "Do not send any alerts" ) {
            alertsEnabled = false;
            }
        else if ( s == "Only on bids marked alertable" ) {
            alertsEnabled = true;
            alertAllBids = false;
            }
        else if ( s == "On every bid" ) {
            alertsEnabled = true;
            alertOpeningPasses = true;
            alertAllBids = true;
            }
        else if ( s == "On every bid except opening passes" ) {
            alertsEnabled = true;
            alertOpeningPasses = false;
            alertAllBids = true;
            }
        switch( slot ) {
        case 0:
            BridgeGameMain.iniSettings.alertsEnabled0 = alertsEnabled;
            BridgeGameMain.iniSettings.alertOpeningPasses0 = alertOpeningPasses;
            BridgeGameMain.iniSettings.alertAllBids0 = alertAllBids;
            break;
        case 1:
            BridgeGameMain.iniSettings.alertsEnabled1 = alertsEnabled;
            BridgeGameMain.iniSettings.alertOpeningPasses1 = alertOpeningPasses;
            BridgeGameMain.iniSettings.alertAllBids1 = alertAllBids;
            break;
        case 2:
            BridgeGameMain.iniSettings.alertsEnabled2 = alertsEnabled;
            BridgeGameMain.iniSettings.alertOpeningPasses2 = alertOpeningPasses;
            BridgeGameMain.iniSettings.alertAllBids2 = alertAllBids;
            break;
        case 3:
            BridgeGameMain.iniSettings.alertsEnabled3 = alertsEnabled;
            BridgeGameMain.iniSettings.alertOpeningPasses3 = alertOpeningPasses;
            BridgeGameMain.iniSettings.alertAllBids3 = alertAllBids;
            break;
        default:
            break;
        }//end switch
    }//end applyAlertChoice




    /**
     * Same handling as applyTeamName, using the destination list and pick mode 4; either remove
     * label removes the block's current text.
     */
    private void applyDestination( TextBlock z, String s ) {
        synchronized ( BridgeGameMain.iniSettings.destinations ) {
            if ( s == "add a new network name/address" )
                queueAddAction( 4 );
            else {
                if ( s == "remove this name from the list"
                     ||
                     s == "remove this address from the list" ) {
                    BridgeGameMain.iniSettings.destinations.removeElement( z.text );
                    if ( BridgeGameMain.iniSettings.destinations.size() == 0 )
                        destination = "none";
                    else destination = BridgeGameMain.iniSettings.destinations.elementAt( 0 );
                    }
                else
                    destination = s;
                switch( slot ) {
                case 0:
                    BridgeGameMain.iniSettings.destination0 = destination;
                    break;
                case 1:
                    BridgeGameMain.iniSettings.destination1 = destination;
                    break;
                case 2:
                    BridgeGameMain.iniSettings.destination2 = destination;
                    break;
                case 3:
                    BridgeGameMain.iniSettings.destination3 = destination;
                    break;
                default:
                    break;
                }//end switch
            }//end if user chose item
        }//end synch
    }//end applyDestination




    /**
     * Same handling as applyTeamName, using the port list and pick mode 5.
     */
    private void applyPort( TextBlock z, String s ) {
        synchronized ( BridgeGameMain.iniSettings.portNumbers ) {
            if ( s == "add a new port number" )
                queueAddAction( 5 );
            else {
                if (  s == "remove this port number from the list" ) {
                    BridgeGameMain.iniSettings.portNumbers.removeElement( z.text );
                    if ( BridgeGameMain.iniSettings.portNumbers.size() == 0 )
                        port = "none";
                    else port = BridgeGameMain.iniSettings.portNumbers.elementAt( 0 );
                    }
                else
                    port = s;
                switch( slot ) {
                case 0:
                    BridgeGameMain.iniSettings.port0 = port;
                    break;
                case 1:
                    BridgeGameMain.iniSettings.port1 = port;
                    break;
                case 2:
                    BridgeGameMain.iniSettings.port2 = port;
                    break;
                case 3:
                    BridgeGameMain.iniSettings.port3 = port;
                    break;
                default:
                    break;
                }//end switch
            }//end if user chose item
        }//end synch
    }//end applyPort




    /**
     * Starts the dialog for typing a new entry by handing a PickSpec to the Swing event thread;
     * the mode numbers passed in (1 team, 3 version, 4 destination, 5 port) are not the same as
     * the block subject numbers for destination and port.
     */
    private void queueAddAction( int mode ) {
        PickSpec s = new PickSpec( 20,
                                   this,
                                   panelHost,
                                   mode );
        SwingCallRunner.runOnEventThread( session, s );
    }

}//end class Network Settings Panel
