/*
 * Passes each menu action to the menu bar. The cast requires the event source to be an AWT
 * MenuItem; any other source throws ClassCastException.
 */
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MenuActionHandler implements ActionListener {

   private BridgeMenuBar menuBar;

   public MenuActionHandler( BridgeMenuBar menuBar ) {
      this.menuBar = menuBar;
   }

   @Override
   public void actionPerformed( ActionEvent ae ) {
      menuBar.handleItemAction( (MenuItem)ae.getSource() );
   }

}
