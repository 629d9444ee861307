import java.awt.MenuItem;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/* Item listener for BridgeMenuBar. Passes the changed menu item on to the menu bar.
*/

public class MenuItemListener implements ItemListener
{
private BridgeMenuBar menu;

//==============================================================================
public MenuItemListener (BridgeMenuBar menu)
//==============================================================================
{
this.menu = menu;
}

//==============================================================================
public void itemStateChanged (ItemEvent e)
//==============================================================================
	{ menu.handleItemAction ((MenuItem) e.getSource()); }
}
