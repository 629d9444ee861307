/**
 * Opens a network connection for one field index and two strings on whichever thread runs it, then
 * hands the connection to its owner. If the cancelled flag was set in the meantime, it closes the
 * connection instead. The flag is checked, and the handover made, while holding the monitor of the
 * game view.
 */
public class TaskRunner implements Runnable
{
//=======================================================================
   private Listener owner;
   private int fieldIndex;
   private String first;
   private String second;
   /**
    * Set from outside and read only once, after the connect attempt and inside the gameView lock.
    */
   public boolean cancelled;
//=======================================================================
   public TaskRunner( Listener any_init_owner, int any_init_fieldIndex, String any_init_first, String any_init_second )
   {
      owner = any_init_owner;
      fieldIndex = any_init_fieldIndex;
      first = any_init_first;
      second = any_init_second;
      cancelled = false;
   }
//=======================================================================
   public void run()
   {
      NetworkConnection new_connection = new NetworkConnection(fieldIndex,first,second);
      // Connects before taking the lock, so other code that synchronises on gameView is not held
      // up while it runs.
      new_connection.connect();

      // A thread that sets cancelled while holding the same monitor cannot interleave with this
      // check and the handover.
      synchronized (BridgeGameMain.gameView) {
         if ( cancelled ) {
            // A cancellation that arrives after connecting closes the new connection rather than
            // delivering it.
            new_connection.disconnect();
         } else {
            owner.connectionReady(new_connection);
         }
      }
   }
//=======================================================================
}
