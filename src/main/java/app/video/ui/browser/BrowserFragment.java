/*
 * Owns the app's one WebView, built in onCreateView with JavaScript on and with a client that
 * records each finished page into HistoryFragment's history. Every public call hops to the UI
 * thread through runOnUiThread, which runs at once when already there and posts otherwise. loadUrl
 * keeps a link asked for before the view exists and loads it once the view is made. The show,
 * hide, pause, resume and reset calls are simply dropped while there is no view.
 */
package app.video.ui.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.video.ui.history.HistoryFragment;

import com.drasavik.whatsappstatussaver.MainActivity;

/** The browser. Calls may come from a background thread: each runs on the UI thread. */
public class BrowserFragment extends Fragment {
    private final MainActivity activity;
    private WebView webView;
    private String pendingUrl;

    public BrowserFragment(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every page that finishes, so each one is prepended to the history,
                // newest first.
                HistoryFragment.add(activity, url);
            }
        });
        // Picks up a link that loadUrl stored before the view existed.
        if (pendingUrl != null) {
            webView.loadUrl(pendingUrl);
        }
        return webView;
    }

    public void loadUrl(final String url) {
        activity.runOnUiThread(() -> {
            if (webView == null) {
                // Only the last such link is kept; an earlier one is overwritten.
                pendingUrl = url;
            } else {
                webView.loadUrl(url);
            }
        });
    }

    private void withView(Runnable action) {
        activity.runOnUiThread(() -> {
            if (webView != null) {
                action.run();
            }
        });
    }

    public void showBrowser() {
        withView(() -> webView.setVisibility(View.VISIBLE));
    }

    public void hideBrowser() {
        withView(() -> webView.setVisibility(View.GONE));
    }

    public void pauseBrowser() {
        withView(() -> webView.onPause());
    }

    public void resumeBrowser() {
        withView(() -> webView.onResume());
    }

    public void resetBrowser() {
        withView(() -> {
            webView.stopLoading();
            webView.clearHistory();
        });
    }
}
