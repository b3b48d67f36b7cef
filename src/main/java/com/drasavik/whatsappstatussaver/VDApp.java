/*
 * Exposes the running Application as a static instance, set in onCreate, plus a backHandler slot
 * that SettingsFragment fills and clears.
 */
package com.drasavik.whatsappstatussaver;

import android.app.Application;

public class VDApp extends Application {
    public static VDApp instance;

    public MainActivity.BackHandler backHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
