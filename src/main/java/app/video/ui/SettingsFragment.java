/*
 * Shows a white panel with one button that erases the browsing history. While its view is built it
 * puts itself in VDApp's shared backHandler slot, and onBack removes the fragment and empties that
 * slot again.
 */
package app.video.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import app.video.ui.history.HistoryFragment;

import com.drasavik.whatsappstatussaver.MainActivity;
import com.drasavik.whatsappstatussaver.VDApp;

import y2matevideodownloader.mp4videodownloader.R;

/** The settings panel; while shown it takes the back press, which closes it. */
public class SettingsFragment extends Fragment implements MainActivity.BackHandler {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on every view creation, so a recreated view registers itself again.
        VDApp.instance.backHandler = this;
        LinearLayout layout = new LinearLayout(getActivity());
        // White so that the panel hides the browser beneath it.
        layout.setBackgroundColor(Color.WHITE);
        Button clearHistory = new Button(getActivity());
        clearHistory.setText(R.string.clear_history);
        clearHistory.setOnClickListener(view -> HistoryFragment.clear(getActivity()));
        layout.addView(clearHistory);
        return layout;
    }

    @Override
    public void onBack() {
        // With the transaction classes in this project, l removes this fragment and d commits; the
        // shared handler is cleared only after that.
        new BackStackRecord(((MainActivity) getActivity()).fragmentManager).l(this).d();
        VDApp.instance.backHandler = null;
    }
}
