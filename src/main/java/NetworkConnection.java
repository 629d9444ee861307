import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

class NetworkConnection implements BridgeConstants2, BridgeStrings {

    private int logType;
    
    private String host;
    private String port;
    private InetAddress hostInetAddress;
    private Socket socket;
    
    private String connectionName;
    private boolean connected;
    
    private InetAddress remoteInetAddress;
    private int remotePort;
    
    private InetAddress localInetAddress;
    private int localPort;
    
    private String remoteHostAddress;
    private String localHostName;
    private String localHostAddress;
    
    private BufferedReader reader;
    private PrintWriter out;
    
    private Vector<String> buffer;

    /*
     * This constructor doesn't do much - it just sets up some place holders.
     *
     */
    public NetworkConnection(int in_logType, String in_host, String in_port) {
        this.logType = in_logType;
        this.host = in_host;
        this.port = in_port;
        this.hostInetAddress = null;
        socket = null;
        connectionName = "";
        connected = false;
        remoteInetAddress = null;
        remotePort = 0;
        localInetAddress = null;
        localPort = 0;
        remoteHostAddress = "";
        localHostName = "";
        localHostAddress = "";
        reader = null;
        out = null;
        buffer = new Vector<String>();
    }

    /*
     * This is where the action is - it opens a connection to the remote host
     *
     */
    public void connect()
        {
            // A port that is not an integer is logged and the method returns before any socket is
            // created, so connected stays false.
            if (!TextUtils.isInteger(this.port))
            {
                this.logError("Invalid port number " + port, null);
                return;
            }
            this.remotePort = TextUtils.parseInteger(this.port);


            try {

                // If host is an IP address, connect by address
                if (IpAddresses.isValidIp(this.host)) {

                    // If the address cannot be parsed, hostInetAddress stays null and the Socket
                    // constructor is still called with it.
                    try {
                        byte[] ipAddr = IpAddresses.parseIp(this.host);
                    
                        this.hostInetAddress = InetAddress.getByAddress( ipAddr );
                    }
                    catch (Exception ee) {
                        // Ignore errors parsing.
                    }              
                    this.socket = new Socket( this.hostInetAddress, this.remotePort );
                }
                else {
                    // Host is a name
                    this.socket = new Socket( this.host, this.remotePort );
                }
            } catch (UnknownHostException e)
            {
                // failed
                this.logError("Could not find server " + host + ":" + port, e);
                // Every failure path calls disconnect, so any stream that is already open is
                // closed and connected stays false.
                this.disconnect();
                return;
            } catch (IOException e)
            {
                // failed
                this.logError("Could not contact server " + host + ":" + port, e);
                this.disconnect();
                return;
            } catch (SecurityException e)
            {
                // failed - don't have authority
                this.logError("Server unavailable on " + host + ":" + port, e);
                this.disconnect();
                return;
            } catch (Exception e)
            {
                this.logError("Error on " + host + ":" + port, e);
                this.disconnect();
                return;
            }

            try {
                this.reader = new BufferedReader( new InputStreamReader( this.socket.getInputStream() ) );
            } catch (Exception e)
            {
                this.logError("Exception getting socket input stream for " + host + ":" + port, e);
                this.disconnect();
                return;
            }
            try {
                this.out = new PrintWriter( this.socket.getOutputStream() );
            } catch (Exception e)
            {
                this.logError("Exception getting socket output stream for " + host + ":" + port, e);
                this.disconnect();
                return;
            }

            this.localInetAddress = this.socket.getLocalAddress();
            this.localPort =        this.socket.getLocalPort();
            this.localHostName =    this.localInetAddress.getHostName();
            this.localHostAddress = this.localInetAddress.getHostAddress() ;

            this.remoteInetAddress = this.socket.getInetAddress();
            // Values reported by the socket replace the values the caller supplied. host becomes
            // the resolved remote name.
            this.remotePort =        this.socket.getPort();
            this.host =              this.remoteInetAddress.getHostName();

            this.remoteHostAddress = this.remoteInetAddress.getHostAddress() ;

            this.connectionName = this.host + "/" + this.remoteHostAddress + "/"
                    + Integer.toString(this.remotePort) ;

            // connected is set only after both streams exist, so sendLine never uses a null
            // writer.
            this.connected = true;


        }

    /*
     * These are get functions for items that are computed in connect
      */
    public String getConnectionName() {
        return this.connectionName;
    }
    public String getHost() {
        return this.host;
    }
    public String getRemoteHostAddress() {
        return this.remoteHostAddress;
    }
    public String getLocalHostName() {
        return this.localHostName;
    }
    public String getLocalHostAddress() {
        return this.localHostAddress;
    }
    public int getRemotePort() {
        return this.remotePort;
    }
    public boolean isConnected()
    {
        return connected;
    }


    /*
     * Pass through functions for buffer
     */
    public int size( ) {
        // Every use of the buffer locks the buffer itself, because the reader thread and UI
        // callers share it.
        synchronized (this.buffer) {
            return buffer.size( );
        }
    }


    /*
     * Pass through functions for buffer
     */
    public String elementAt( int index )  {
        synchronized (this.buffer) {
            return buffer.elementAt( index );
        }
    }


    /*
     * Pass through functions for buffer
     */
    public void addElement( String s ) {
        synchronized (this.buffer) {
            this.buffer.addElement( s );
        }
    }


    /*
     * Returns a copy of the message buffer
     */
    public Vector<String> copyMessages() {
        Vector<String> newMessages = new Vector<String>( );

        synchronized (this.buffer) {
            newMessages.addAll( buffer );
        }

        return newMessages;
    }


    /*
     * Send data to the remote end of the connection
     *
     */
    public boolean sendLine( String s )
        {
            // Each sent line is recorded with a prefix: "<" when sent, "E" when the write failed,
            // "!" when there was no connection.
            if (this.connected)
            {
                this.out.println( s );
                if (this.out.checkError() )
                {
                    this.logError("Socket closed", null);
                    this.disconnect();
                    this.addElement("E " + s);
                }
                else
                    this.addElement("< " + s);
            }
            else
            {
                this.addElement("! " + s);
            }
            return this.connected;
        }

    /*
     * Wait for a line from the remote end of the connection, polling every 100 ms.
     *
     * Returns null if there is no reader, on a read error, or when the other end
     * has closed the connection; in the last two cases the connection is closed.
     */
    public String readLine()
        {
            String line;
            if (this.reader == null)
                return null;

            while (true)
            {

                try {
                    // Polls with ready() and sleeps instead of blocking in readLine, which keeps
                    // the loop going until a line is available.
                    if (this.reader.ready())
                        line = this.reader.readLine();
                    else
                    {
                        // ready() stays false at the end of the stream, so in place of the sleep a
                        // one-character read waiting at most 100 ms tells a stream the other end
                        // closed (-1) from one with no data yet.
                        this.reader.mark(1);
                        this.socket.setSoTimeout(100);
                        try {
                            if (this.reader.read() == -1)
                                line = null;
                            else {
                                this.reader.reset();
                                continue;
                            }
                        } catch (java.net.SocketTimeoutException e1) {
                            continue;
                        } finally {
                            if (this.socket != null) this.socket.setSoTimeout(0);
                        }
                    }
                } catch (Exception e)
                {
                    this.logError( "Exception receiving data from " + this.host + ":" + this.port, e);
                    this.disconnect();
                    return null;
                }

                // A null line means the remote end closed the stream. null is also returned to the
                // caller, after disconnect.
                if (line == null)
                {
                    // Other end closed connection
                    this.logError("Connection closed from other end: " + this.host + ":" + this.port, null);
                    this.disconnect();
                }
                else this.addElement("> " + line);

                return line;

        }

    }


    /*
     * Disconnect from remote end
     *
     */
    public void disconnect()
    {
        // Safe to call more than once. Each resource is closed only if it is not null, and close
        // errors are ignored.
        this.connected = false;

        if (this.reader != null)
        {
            try {
                this.reader.close();
            } catch (Exception e) {
            }
        }
        if (this.out != null)
        {
            this.out.close();
        }
        if (this.socket != null)
        {
            try {
                this.socket.close();
            } catch (Exception e) {
            }
        }

        this.reader = null;
        this.out = null;
        this.socket = null;

    }

    private void logError(String msg, Exception ex){


        // find the view that gets the error messages
        EditSessionFrame frame = null;
        // Types 0 to 3 map to the seat frames in this order: seatOne, seatThree, seatTwo,
        // seatFour. Any other value leaves frame null, and SEAT_NAMES_COMPASS below is then
        // indexed with that same value.
        switch (this.logType)
        {
            case  0: frame = BridgeGameMain.seatOne; break;
            case  1: frame = BridgeGameMain.seatThree; break;
            case  2: frame = BridgeGameMain.seatTwo; break;
            case  3: frame = BridgeGameMain.seatFour; break;
        }

        this.addElement("E " + msg);
        if (ex != null) this.addElement("E " + ex);

        // The popup appears only when no seat frame was found. The error is always added to the
        // buffer either way.
        if (frame == null){
            // if we can't find a view to log to then 
            // display a popup dialog to notify the user there was a problem
            String title = "Error on connection for " + SEAT_NAMES_COMPASS[this.logType];
            if (ex != null) {
                DialogLauncher2.show(BridgeGameMain.mainFrame, "Network Error ", title + "\r\n"+ msg + "\r\n" + ex, true);
            }
            else {
                DialogLauncher2.show(BridgeGameMain.mainFrame, "Network Error", title + "\r\n"+ msg, true);
            }
        }
    }
}
