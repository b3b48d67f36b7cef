/*
 * Opens the store through MainActivity.openStore for any item tapped, since the item itself is
 * never checked; returning true marks the click as handled.
 */
package app.video.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.drasavik.whatsappstatussaver.MainActivity;

/** The main menu's listener; its one item is "Rate us". */
public class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    private final MainActivity activity;

    public MainMenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MainActivity.openStore(activity);
        return true;
    }
}
