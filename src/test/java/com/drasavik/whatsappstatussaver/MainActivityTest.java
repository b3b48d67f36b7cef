/*
 * Robolectric tests that drive MainActivity end to end. start builds the activity from an intent,
 * lets its AsyncTask finish and drains the main looper. The helpers then tap tabs, buttons and
 * list rows, each followed by idle so that posted UI work lands before the asserts. Panels are
 * found by fragment tag, and the browser's last requested page is read from the shadow WebView.
 * Each open call replaces the activity field, so one test can restart the activity several times.
 */
package com.drasavik.whatsappstatussaver;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.*;

import app.video.ui.history.HistoryFragment;
import unnamed.UnitLambda;
import y2matevideodownloader.mp4videodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * HOME is the page loaded when no usable link is given; VIMEO serves as a valid link and as
     * the third site in the row.
     */
    static final String HOME = "https://www.dailymotion.com", VIMEO = "https://vimeo.com";
    MainActivity activity;

    /** Starts MainActivity as the host does, then runs its AsyncTask and the UI queue. */
    static MainActivity start(Intent intent) {
        // AsyncTask work goes to a paused executor, so the test can see the progress dialog up
        // before the task runs and then release the task with runAll.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(activity.progressDialog.isShowing());
        executor.runAll();
        // Drains what the task posted to the main thread; only after that is the dialog dismissed.
        idle();
        assertFalse(activity.progressDialog.isShowing());
        return activity;
    }

    static void idle() {
        // Runs every task queued on the main looper, including runOnUiThread posts made from other
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WebView web(MainActivity activity) {
        return (WebView) activity.browserFragment.getView();
    }

    static String loaded(MainActivity activity) {
        // Gives only the last URL the WebView was asked to load; earlier loads are not visible
        // here.
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    String open(String extra, String value, String data) {
        // A null data string gives an intent with no data URI, as when the app starts without a
        // link.
        activity = start(new Intent(null, data == null ? null : Uri.parse(data)).putExtra(extra, value));
        return loaded(activity);
    }

    boolean has(String tag) {
        return activity.fragmentManager.a(tag) != null;
    }

    ListView panel(String tag) {
        return (ListView) activity.fragmentManager.a(tag).getView();
    }

    void tap(View view) {
        view.performClick();
        idle();
    }

    void tab(int index) {
        // Tab indexes follow the bar's child order as the tests use it: 0 closes panels, 1 opens
        // History, 2 opens Downloads.
        tap(activity.bottomBar.getChildAt(index));
    }

    void back() {
        activity.onBackPressed();
        idle();
    }

    @Test
    public void startLoadsDefaultSite() {
        // With no url extra and no data, the default page loads.
        assertEquals(HOME, open("url", null, null));
    }

    @Test
    public void urlExtra() {
        assertEquals(VIMEO, open("url", VIMEO, null));
        // An ftp link is not loaded; the start falls back to HOME.
        assertEquals(HOME, open("url", "ftp://a.org", null));
        // The Whatsapp value opens the WhatsApp panel instead of a page.
        open("url", "Whatsapp", null);
        assertTrue(has("Whatsapp"));
    }

    @Test
    public void dataUri() {
        // An http data URI is loaded, a content URI is ignored, and a url extra wins over the data
        // URI.
        assertEquals("http://a.org", open("url", null, "http://a.org"));
        assertEquals(HOME, open("url", null, "content://a"));
        assertEquals(VIMEO, open("url", VIMEO, "http://a.org"));
    }

    @Test
    public void navigateExtra() {
        open("navigate", "downloads", null);
        assertTrue(has("Downloads"));
        tab(0);
        // Tab 0 removes the panel that the navigate extra opened.
        assertFalse(has("Downloads"));
        open("navigate", "history", null);
        tab(0);
        assertFalse(has("History"));
        open("navigate", "settings", null);
        assertTrue(has("Settings"));
        open("navigate", "other", null);
        // An unknown navigate value opens nothing, so the main content container stays empty.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.main_content)).getChildCount());
    }

    @Test
    public void searchBarCancel() {
        open("url", null, null);
        activity.searchBar.setText("cats");
        // Typing text shows the cancel button; tapping it empties the bar and hides the button
        // again.
        assertEquals(VISIBLE, activity.searchCancelButton.getVisibility());
        tap(activity.searchCancelButton);
        assertEquals(0, activity.searchBar.length());
        assertEquals(GONE, activity.searchCancelButton.getVisibility());
    }

    @Test
    public void searchAndImeGo() {
        open("url", null, null);
        activity.searchBar.setText("a.org");
        tap(activity.searchButton);
        assertEquals("http://a.org", loaded(activity));
        activity.searchBar.setText("funny cats");
        activity.onEditorAction(null, 6 /* IME_ACTION_DONE */, null);
        // IME actions other than GO do nothing, so the last page stays loaded.
        assertEquals("http://a.org", loaded(activity));
        activity.onEditorAction(null, 2 /* IME_ACTION_GO */, null);
        // Text with a space goes to a Google search, the space encoded as %20.
        assertEquals("https://google.com/search?q=funny%20cats", loaded(activity));
    }

    @Test
    public void bottomBar() {
        open("url", null, null);
        tab(1);
        assertTrue(has("History"));
        // Opening a panel hides the WebView.
        assertEquals(GONE, web(activity).getVisibility());
        tab(2);
        // Choosing Downloads replaces History instead of stacking on it.
        assertTrue(has("Downloads") && !has("History"));
        tab(0);
        assertFalse(has("Downloads"));
        assertEquals(VISIBLE, web(activity).getVisibility());
    }

    @Test
    public void backPress() {
        open("url", null, null);
        tab(1);
        back();
        // The first back closes History, and tapping its tab again must reopen it.
        tab(1);
        assertTrue(has("History"));
        back();
        assertFalse(has("History"));
        tap(activity.findViewById(R.id.btn_settings));
        back();
        assertFalse(has("Settings"));
        // Closing Settings shows the bottom bar again, which Settings hides while open.
        assertEquals(VISIBLE, activity.bottomBar.getVisibility());
        back();
        // With no panel left, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsClearsHistory() {
        open("url", null, null);
        HistoryFragment.add(activity, VIMEO);
        tap(activity.findViewById(R.id.btn_settings));
        assertEquals(GONE, activity.bottomBar.getVisibility());
        // The panel's first child is the clear-history button built in SettingsFragment.
        tap(((ViewGroup) activity.fragmentManager.a("Settings").getView()).getChildAt(0));
        assertEquals(0, HistoryFragment.pages(activity).length);
    }

    @Test
    public void sitesRowThenHome() {
        open("url", null, null);
        ViewGroup sites = activity.findViewById(R.id.rvVideoSitesList);
        // The third site is expected to be Vimeo; its link loads in the browser and the toolbar
        // hides.
        tap(sites.getChildAt(2));
        assertEquals(VIMEO, loaded(activity));
        assertEquals(GONE, activity.toolbar.getVisibility());
        activity.searchBar.setText("cats");
        // The home button undoes it all: the toolbar comes back, the home button goes, the search
        // text is cleared, WebView history is wiped and HOME loads.
        tap(activity.homeButton);
        assertEquals(VISIBLE, activity.toolbar.getVisibility());
        assertEquals(GONE, activity.homeButton.getVisibility());
        assertEquals(0, activity.searchBar.length());
        assertTrue(shadowOf(web(activity)).wasClearHistoryCalled());
        assertEquals(HOME, loaded(activity));
        // The first entry's link is the Whatsapp marker, so it opens the panel instead of a page.
        tap(sites.getChildAt(0));
        assertTrue(has("Whatsapp"));
    }

    @Test
    public void mainMenuRateUs() {
        open("url", null, null);
        tap(activity.findViewById(R.id.iv_main_menu));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem rateUs = popup.getMenu().getItem(0);
        // The listener is called directly, without a real popup click.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(rateUs);
        String id = "details?id=" + activity.getPackageName();
        assertEquals("market://" + id, shadowOf(activity).getNextStartedActivity().getDataString());
        // From here Robolectric throws when no activity can take an intent, and the second tap is
        // expected to start the Play Store web page instead of the market link.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(rateUs);
        assertEquals("https://play.google.com/store/apps/" + id, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void historyNewestFirstTapLoads() {
        open("url", null, null);
        // From now on each load fires the client's onPageFinished, so HistoryFragment.add runs.
        // The start's HOME load came earlier and is not recorded, which leaves the history as
        // [VIMEO, HOME].
        shadowOf(web(activity)).performSuccessfulPageLoadClientCallbacks();
        web(activity).loadUrl(HOME);
        web(activity).loadUrl(VIMEO);
        tab(1);
        assertEquals(VIMEO, panel("History").getItemAtPosition(0));
        // Position 1 is HOME, the older of the two; tapping it loads that page and closes the
        // panel.
        panel("History").performItemClick(null, 1, 1);
        idle();
        assertEquals(HOME, loaded(activity));
        assertFalse(has("History"));
    }

    @Test
    public void downloadsList() throws Exception {
        open("url", null, null);
        // The panel reads the folder when it is created, so the file must exist before the tab is
        // opened.
        new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "v.mp4").createNewFile();
        tab(2);
        assertEquals("v.mp4", panel("Downloads").getItemAtPosition(0));
    }

    @Test
    public void whatsappStatuses() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        new File(statuses, "a.jpg").createNewFile();
        // The dot file must be filtered out, leaving only a.jpg.
        new File(statuses, ".nomedia").createNewFile();
        open("url", "Whatsapp", null);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", asked[0]);
        // -1 is a denial and leaves the list empty; 0, PERMISSION_GRANTED, fills it.
        activity.onRequestPermissionsResult(1, asked, new int[]{-1});
        assertEquals(0, panel("Whatsapp").getCount());
        activity.onRequestPermissionsResult(1, asked, new int[]{0});
        assertEquals(1, panel("Whatsapp").getCount());
        panel("Whatsapp").performItemClick(null, 0, 0);
        // The save copies the file into the app's download folder, which the Downloads tab then
        // lists.
        assertEquals("Saved to Downloads: a.jpg", ShadowToast.getTextOfLatestToast());
        tab(2);
        assertEquals("a.jpg", panel("Downloads").getItemAtPosition(0));
    }

    @Test
    public void unitLambda() {
        // For the arguments 1 and 2, ZERO and ONE return the same non-null value, and ONE rejects
        // null with a NullPointerException.
        assertNotNull(UnitLambda.ZERO.invoke(1));
        assertSame(UnitLambda.ZERO.invoke(1), UnitLambda.ONE.invoke(2));
        assertThrows(NullPointerException.class, () -> UnitLambda.ONE.invoke(null));
    }
}
