/*
 * Lists the file names in the app's own download folder, and lends its list builder to the history
 * and WhatsApp panels so that all three look alike.
 */
package app.video.ui.downloads.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/** The files in the app's download folder. */
public class DownloadsFragment extends Fragment {
    /** A panel's list: opaque, so that it covers the browser. */
    public static ListView list(Context context, String[] items) {
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        // A null array, as File.list gives for a folder it cannot read, becomes an empty list
        // instead of an error.
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                items == null ? new String[0] : items));
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read once when the view is made, so files added later only show on the next creation.
        return list(getActivity(), getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).list());
    }
}
