/*
 * Keeps the browsing history as one newline-joined string in the private preferences file
 * "history", newest URL first, and shows it as a list whose tap reopens a page. add prepends,
 * pages splits and clear deletes the key; BrowserFragment adds to it and SettingsFragment clears
 * it.
 */
package app.video.ui.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.video.ui.downloads.list.DownloadsFragment;

import com.drasavik.whatsappstatussaver.MainActivity;

/** The pages the browser finished loading, newest first. */
public class HistoryFragment extends Fragment {
    private static final String PAGES = "pages";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("history", Context.MODE_PRIVATE);
    }

    public static String[] pages(Context context) {
        String saved = prefs(context).getString(PAGES, "");
        // The empty check matters: splitting "" would give one empty entry instead of none.
        return saved.isEmpty() ? new String[0] : saved.split("\n");
    }

    public static void add(Context context, String url) {
        String saved = prefs(context).getString(PAGES, "");
        // Example: with "A" saved, adding B stores "B\nA", which pages reads back as [B, A]. apply
        // updates the in-memory copy at once, so a read right after sees the new entry.
        prefs(context).edit().putString(PAGES, saved.isEmpty() ? url : url + "\n" + saved).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().remove(PAGES).apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity activity = (MainActivity) getActivity();
        // Captured at creation, so tap positions match the rows shown.
        String[] pages = pages(activity);
        ListView list = DownloadsFragment.list(activity, pages);
        list.setOnItemClickListener((parent, view, position, id) -> {
            activity.browserFragment.loadUrl(pages[position]);
            // Closes the panel after handing the link to the browser.
            activity.onBackPressed();
        });
        return list;
    }
}
