package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

/** Stand-in for appcompat's PopupMenu: the framework's PopupMenu. */
public class PopupMenu extends android.widget.PopupMenu {
    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
