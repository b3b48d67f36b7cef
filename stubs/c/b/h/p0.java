package c.b.h;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

/** Stand-in for appcompat's PopupMenu: delegates to the framework's PopupMenu. */
public class p0 {
    private final PopupMenu popup;
    public final Menu b;
    public PopupMenu.OnMenuItemClickListener e;

    public p0(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
        b = popup.getMenu();
    }

    public MenuInflater a() {
        return popup.getMenuInflater();
    }

    public void b() {
        popup.setOnMenuItemClickListener(e);
        popup.show();
    }
}
