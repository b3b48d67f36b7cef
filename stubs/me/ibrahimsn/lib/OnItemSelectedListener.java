package me.ibrahimsn.lib;

/** Stand-in for the bottom bar's OnItemSelectedListener. */
public interface OnItemSelectedListener {
    void onItemSelect(int position);
}
