package me.ibrahimsn.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.UnitLambda;

/** Stand-in for SmoothBottomBar: a LinearLayout whose child views are the tabs. */
public class SmoothBottomBar extends LinearLayout {
    public Function1<Integer, Unit> onItemSelected = UnitLambda.ZERO;
    public Function1<Integer, Unit> onItemReselected = UnitLambda.ONE;
    private OnItemSelectedListener listener;
    private int activeItem;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Tabs are child views here; the real bar draws its items from a menu resource.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> onTabTapped(index));
        }
        setActiveItem(0);
    }

    private void onTabTapped(int index) {
        if (index == activeItem) {
            onItemReselected.invoke(index);
            return;
        }
        setActiveItem(index);
        onItemSelected.invoke(index);
        if (listener != null) {
            listener.onItemSelect(index);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setActiveItem(int index) {
        activeItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == index ? 0xFF90CAF9 : 0);
        }
    }
}
