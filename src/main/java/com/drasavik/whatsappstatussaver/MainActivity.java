/*
 * Hosts the main screen: a browser fragment under the tag "BM" plus Downloads, History, Whatsapp
 * and Settings fragments, switched by a bottom bar, a search bar and the back key. onCreate reads
 * the launch intent, opens any fragment named by the "navigate" extra, and then starts a
 * background task that attaches the browser and loads a page chosen from the "url" extra or the
 * intent data. The tag strings are shared state: each show path checks a tag before committing a
 * fragment under it, and the hide helpers and onBackPressed look fragments up by the same tags.
 * Most handlers call browserFragment, so they rely on the startup task having assigned it.
 */
package com.drasavik.whatsappstatussaver;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.video.ui.MainMenuItemListener;
import app.video.ui.SettingsFragment;
import app.video.ui.VideoSitesAdapter;
import app.video.ui.browser.BrowserFragment;
import app.video.ui.downloads.list.DownloadsFragment;
import app.video.ui.history.HistoryFragment;
import app.video.ui.whatsapp.WhatsappFragment;

import com.airbnb.lottie.LottieAnimationView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import me.ibrahimsn.lib.OnItemSelectedListener;
import me.ibrahimsn.lib.SmoothBottomBar;

import y2matevideodownloader.mp4videodownloader.R;

/**
 * Bottom-bar positions map to 0 browser, 1 History and 2 Downloads, matching the setActiveItem
 * calls below; Whatsapp and Settings have no bar position.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener, OnItemSelectedListener {
    public static final int INITIAL_STATE = 0;

    /**
     * Raw "navigate" extra from the launch intent; only "downloads", "settings" and "history"
     * select a fragment, and other values are ignored.
     */
    public String navigate;
    /**
     * Data URI of the launching intent, used as the page to open only when no "url" extra was
     * given.
     */
    public Uri dataUri;
    public ProgressDialog progressDialog;


    /**
     * Raw "url" extra; the literal "Whatsapp" opens that fragment instead of a page.
     */
    public String url;
    public FragmentManager fragmentManager;
    /**
     * Assigned inside the startup task's doInBackground, so it is null until that task has run.
     */
    public BrowserFragment browserFragment;

    /**
     * Its visibility decides in onBackPressed whether the back key goes to the shared back handler
     * or finishes the activity.
     */
    public ViewGroup toolbar;

    public ViewGroup homeButton;
    public EditText searchBar;

    public ImageView searchCancelButton;

    public ImageView searchButton;
    /**
     * Receives every permission result forwarded from onRequestPermissionsResult; it is assigned
     * outside this class and must be set before any result arrives.
     */
    public ActivityCompat.OnRequestPermissionsResultCallback permissionHelper;

    public SmoothBottomBar bottomBar;

    public MainActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView adds content, so
        // this call must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the spinner stays up until the startup task dismisses it.
        progressDialog.setCancelable(false); // set cancelable to false
        progressDialog.setMessage("Loading..."); // set message
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // set style spinner have progressbar
        progressDialog.setProgress(0); // set initial progress is 0

        Intent targetIntent = getIntent();
        url = targetIntent.getStringExtra("url");
        navigate = targetIntent.getStringExtra("navigate");

        dataUri = targetIntent.getData();

        fragmentManager = getSupportFragmentManager();
        bottomBar = findViewById(R.id.nav_view);
        bottomBar.setOnItemSelectedListener(this);

        LottieAnimationView lavDiamondAd = findViewById(R.id.lottie_dimond_ad);

        toolbar = findViewById(R.id.toolbar);
        searchCancelButton = findViewById(R.id.btn_search_cancel);
        searchCancelButton.setOnClickListener(this);
        searchButton = findViewById(R.id.btn_search);
        searchBar = findViewById(R.id.et_search_bar);
        // Keeps the cancel button in step with the text: visible when any text is present, gone
        // when the field is empty, such as after a clear.
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    searchCancelButton.setVisibility(View.VISIBLE); // show search cancel button
                    return;
                }
                searchCancelButton.setVisibility(View.GONE); // hide search cancel button
            }
        });
        searchBar.setOnEditorActionListener(this);
        searchButton.setOnClickListener(this);
        homeButton = findViewById(R.id.btn_home);
        homeButton.setOnClickListener(this);

        ImageView settingsButton = findViewById(R.id.btn_settings);
        settingsButton.setOnClickListener(this);

        final RecyclerView rvVideoSitesList = findViewById(R.id.rvVideoSitesList);

        // set linear layout manager
        rvVideoSitesList.setLayoutManager(new LinearLayoutManager(0, false));
        // The adapter receives this activity as its context for the site list.
        rvVideoSitesList.setAdapter(new VideoSitesAdapter(this));

        getString(R.string.adMode);

        // Picks the fragment named by the extra; "settings" neither moves the bottom bar nor hides
        // it, unlike showSettings.
        if (navigate != null) {
            if (navigate.equals("downloads")) {
                // Commits the Downloads fragment into main_content under the "Downloads" tag, and
                // then moves the bar to position 2 so that the bar agrees with the fragment.
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.b(R.id.main_content, new DownloadsFragment(), "Downloads");
                fragmentTransaction.d();

                bottomBar.setActiveItem(2);
            } else if (navigate.equals("settings")) {
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.b(R.id.main_content, new SettingsFragment(), "Settings");
                fragmentTransaction.d();
            } else if (navigate.equals("history")) {
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.b(R.id.main_content, new HistoryFragment(), "History");
                fragmentTransaction.d();

                bottomBar.setActiveItem(1);
            }
        }

        // Sets up the browser while the loading dialog is shown
        @SuppressLint("StaticFieldLeak")
        AsyncTask<Void, String, Void> runner = new AsyncTask<Void, String, Void>() {
            // Runs in UI before background thread is called
            @Override
            public void onPreExecute() {
                // onPreExecute already runs on the UI thread; the posted runnable shows the dialog
                // on its next turn.
                super.onPreExecute();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.show();
                    }
                });

            }

            // This is run in a background thread
            @Override
            public Void doInBackground(Void... params) {
                browserFragment = new BrowserFragment(MainActivity.this);
                // Attaches the browser under "BM" only when nothing is found under that tag, so no
                // second browser is committed when one is already there.
                if (getSupportFragmentManager().a("BM") == null) {
                    BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                    fragmentTransaction.b(R.id.home_content, browserFragment, "BM");
                    fragmentTransaction.d();
                    Log.e("browser", "BMBM");
                }

                if (url != null) {
                    if (url.equals("Whatsapp")) {
                        showWhatsapp();
                    } else if (isWebUrl(Uri.parse(url))) {
                        browserFragment.loadUrl(url);
                    } else {
                        browserFragment.loadUrl("https://www.dailymotion.com");
                    }
                } else {
                    if (dataUri != null && isWebUrl(dataUri)) {
                        browserFragment.loadUrl(dataUri.toString());
                    } else {
                        browserFragment.loadUrl("https://www.dailymotion.com");
                    }
                }

                // The dialog is dismissed once the page choice above has been made.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
                return null;
            }

            // This runs in UI when background thread finishes
            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        };
        runner.execute();
    }

    private static boolean isWebUrl(Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation for this activity passes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onItemSelect(int position) {
        // Each case first hides the other overlay fragments; the helpers do nothing when their tag
        // has no fragment, so they can be called unconditionally.
        switch (position) {
            case 0: {

                // Resumes the browser before showing it again, reversing the pause done when
                // another tab was opened.
                browserFragment.resumeBrowser();
                browserFragment.showBrowser();

                hideDownloads();
                hideHistory();
                hideWhatsapp();

                break;
            }
            case 1: {

                hideDownloads();
                hideWhatsapp();

                // When History is already committed, nothing is added and the browser is not
                // hidden a second time.
                if (fragmentManager.a("History") == null) {
                    browserFragment.hideBrowser();
                    browserFragment.pauseBrowser();

                    BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                    fragmentTransaction.b(R.id.main_content, new HistoryFragment(), "History");
                    fragmentTransaction.d();
                }
                break;
            }
            case 2: {
                hideHistory();
                hideWhatsapp();

                if (fragmentManager.a("Downloads") == null) {
                    browserFragment.hideBrowser();
                    browserFragment.pauseBrowser();

                    BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                    fragmentTransaction.b(R.id.main_content, new DownloadsFragment(), "Downloads");
                    fragmentTransaction.d();
                }
                break;
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {

    }

    @Override
    public void onBackPressed() {
        // Three cases: no overlay and Settings open, no overlay and no Settings, or some overlay
        // (Downloads, History or Whatsapp) open.
        if (fragmentManager.a("Downloads") == null && fragmentManager.a("History") == null && fragmentManager.a("Whatsapp") == null) {
            if (fragmentManager.a("Settings") != null) {
                // The handler is read from the application-wide VDApp instance on each press, so
                // whichever component last set it receives the back event.
                BackHandler handler = VDApp.instance.backHandler;

                if (handler != null)
                    handler.onBack();

                browserFragment.showBrowser();

                // Restores the bottom bar that showSettings hid.
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                // The shared handler receives the press only while the toolbar is not visible;
                // with the toolbar showing, back closes the activity.
                if (VDApp.instance.backHandler != null && toolbar.getVisibility() != View.VISIBLE) {
                    VDApp.instance.backHandler.onBack();
                } else {
                    finish();
                }
            }
        } else {
            // Leaving an overlay: after the handler runs, the browser is resumed and shown, all
            // overlays are hidden and the bar returns to position 0.
            BackHandler handler = VDApp.instance.backHandler;

            if (handler != null)
                handler.onBack();

            browserFragment.showBrowser();

            browserFragment.resumeBrowser();
            browserFragment.showBrowser();

            hideDownloads();
            hideHistory();
            hideWhatsapp();

            bottomBar.setActiveItem(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:

                String text = searchBar.getText().toString();
                if (Patterns.WEB_URL.matcher(text).matches()) {
                    if (!text.startsWith("http"))
                        text = "http://" + text;
                } else {
                    text = "https://google.com/search?q=" + Uri.encode(text);
                }

                browserFragment.loadUrl(text);

                break;
            case R.id.iv_main_menu:
                // Builds the popup anchored to the tapped view, and MainMenuItemListener receives
                // this activity to act on the chosen item.
                PopupMenu menu = new PopupMenu(this, view);
                menu.getMenuInflater().inflate(R.menu.main_menu, menu.getMenu());

                menu.setOnMenuItemClickListener(new MainMenuItemListener(this));
                menu.show();
                break;
            case R.id.btn_search_cancel:
                searchBar.getText().clear(); // for cancel search
                break;
            case R.id.btn_settings:
                // open settings panel
                showSettings();
                break;
            case R.id.btn_home:

                // Shows the toolbar again, which makes onBackPressed finish the activity rather
                // than call the back handler.
                toolbar.setVisibility(View.VISIBLE);
                homeButton.setVisibility(View.GONE);

                searchBar.getText().clear();
                // Resets the browser before loading the fixed start page.
                browserFragment.resetBrowser();
                browserFragment.loadUrl("https://www.dailymotion.com");

                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the Go key triggers navigation; other editor actions are ignored.
        if (i == EditorInfo.IME_ACTION_GO) {
            String text = searchBar.getText().toString();
            if (Patterns.WEB_URL.matcher(text).matches()) {
                if (!text.startsWith("http"))
                    text = "http://" + text;
            } else {
                text = "https://google.com/search?q=" + Uri.encode(text);
            }

            browserFragment.loadUrl(text);
        }

        // Returning false reports the action as not consumed, so the default editor handling still
        // runs.
        return false;
    }

    /**
     * Does nothing when nothing is found under "Downloads"; otherwise it commits a transaction on
     * that fragment.
     */
    public final void hideDownloads() {
        Fragment fragment = fragmentManager.a("Downloads");
        if (fragment != null) {
            BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.l(fragment);
            fragmentTransaction.d();
        }
    }

    public final void hideHistory() {
        Fragment fragment = fragmentManager.a("History");

        if (fragment != null) {
            BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.l(fragment);
            fragmentTransaction.d();
        }
    }

    public final void hideWhatsapp() {
        Fragment fragment = fragmentManager.a("Whatsapp");

        if (fragment != null) {
            BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.l(fragment);
            fragmentTransaction.d();
        }
    }

    /**
     * Implemented elsewhere and stored on VDApp.instance; onBackPressed calls it before restoring
     * the browser.
     */
    public interface BackHandler {
        void onBack();

    }

    /**
     * Opens Settings only once: the browser is hidden and paused and the bottom bar is hidden
     * until onBackPressed shows it again.
     */
    public final void showSettings() {
        if (fragmentManager.a("Settings") == null) {

            browserFragment.hideBrowser();
            browserFragment.pauseBrowser();
            bottomBar.setVisibility(View.GONE);

            BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.b(R.id.main_content, new SettingsFragment(), "Settings");
            fragmentTransaction.d();
        }
    }

    /**
     * Also called from the startup task when the "url" extra is "Whatsapp"; Downloads and History
     * are hidden first so only one overlay remains.
     */
    public void showWhatsapp() {
        hideDownloads();
        hideHistory();
        if (fragmentManager.a("Whatsapp") == null) {
            browserFragment.hideBrowser();
            browserFragment.pauseBrowser();
            FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.b(R.id.main_content, new WhatsappFragment(), "Whatsapp");
            fragmentTransaction.d();
        }
    }

    public static void openStore(MainActivity activity) {
        try {
            activity.startActivity(activity.buildStoreIntent("market://details"));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(activity.buildStoreIntent("https://play.google.com/store/apps/details"));
        }
    }

    public final Intent buildStoreIntent(String baseUri) {
        // The package name is appended as the id query parameter.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", baseUri, getPackageName())));
        // NO_HISTORY keeps the store screen off the back stack once left, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in its own task.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return i;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results after the framework call, so permissionHelper decides what happens
        // after a grant or a denial.
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
