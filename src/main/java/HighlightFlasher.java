/*
 * Flashes a shared list of highlight specs by swapping each spec's live state with a stored one,
 * so a second swap undoes the first. Each step queues the next as a new instance through
 * invokeLater, carrying remaining and the same items list. Mode 1 toggles then queues mode 2; mode
 * 2 sleeps 450 ms, toggles back, decrements remaining and queues mode 3 or clears
 * BridgeGameMain.messages; mode 3 sleeps 450 ms and queues mode 1.
 */
import java.awt.Color;

import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class HighlightFlasher implements Runnable, OrdinalConstants {
    private int mode;
    private int remaining;
    private ItemList items;

    public HighlightFlasher(int mode, int remaining, ItemList items) {
        this.mode = mode;
        this.remaining = remaining;
        this.items = items;
    }

    @Override
    public void run() {
        // A mode other than 1, 2 or 3 does nothing and ends the chain.
        switch (mode) {
            case 1:
                toggleAllThenReschedule();
                break;
            case 2:
                toggleAllAndCount();
                break;
            case 3:
                delayThenStart();
        }
    }

    private void toggleAllThenReschedule() {
        for (int i = 0; i < items.size(); i++) {
            HighlightSpec spec = items.elementAt(i);
            // Only kinds 1 to 4 are handled; specs of any other kind are left unchanged.
            switch (spec.kind) {
                case 1:
                    swapForegroundA(spec);
                    break;
                case 2:
                    swapBorder(spec);
                    break;
                case 3:
                    toggleFlag(spec);
                    break;
                case 4:
                    swapForegroundB(spec);
            }
        }
        SwingUtilities.invokeLater(new HighlightFlasher(2, remaining, items));
    }

    private void toggleAllAndCount() {
        try {
            Thread.sleep(450L);
        } catch (InterruptedException ignore) {
        }
        for (int i = 0; i < items.size(); i++) {
            HighlightSpec spec = items.elementAt(i);
            switch (spec.kind) {
                case 1:
                    swapForegroundA(spec);
                    break;
                case 2:
                    swapBorder(spec);
                    break;
                case 3:
                    toggleFlag(spec);
                    break;
                case 4:
                    swapForegroundB(spec);
            }
        }
        // Starting in mode 1 with remaining 2, the specs are toggled on and off twice, then
        // messages are cleared when remaining reaches 0.
        remaining--;
        if (remaining > 0)
            SwingUtilities.invokeLater(new HighlightFlasher(3, remaining, items));
        else
            BridgeGameMain.messages.clear();
    }

    private void delayThenStart() {
        try {
            Thread.sleep(450L);
        } catch (InterruptedException ex) {
        }
        SwingUtilities.invokeLater(new HighlightFlasher(1, remaining, items));
    }

    /**
     * Swaps the stored color with the live foreground, so calling this twice restores the original
     * color.
     */
    private void swapForegroundA(HighlightSpec spec) {
        Color prev = spec.label.getForeground();
        spec.label.setForeground(spec.color);
        spec.color = prev;
    }

    private void swapBorder(HighlightSpec spec) {
        Border prev = spec.component.getBorder();
        spec.component.setBorder(spec.border);
        spec.border = prev;
    }

    /**
     * Passes the current usesText, then inverts it, so successive calls alternate the flag.
     */
    private void toggleFlag(HighlightSpec spec) {
        spec.action.highlightItem(spec.text, spec.usesText);
        spec.usesText = !spec.usesText;
    }

    private void swapForegroundB(HighlightSpec spec) {
        Color prev = spec.listener.getForeground();
        spec.listener.setForeground(spec.highlightColor);
        spec.highlightColor = prev;
    }
}
