/*
 * Lists WhatsApp status files from WhatsApp/Media/.Statuses on shared storage and copies a tapped
 * one into the app's download folder. The list starts empty. It is filled at once when read access
 * is already granted; otherwise it is filled after onRequestPermissionsResult reports a grant for
 * the request this panel starts. Before asking, the fragment puts itself in the activity's
 * permissionHelper field, and the tests show the result reaching it that way.
 */
package app.video.ui.whatsapp;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.video.ui.downloads.list.DownloadsFragment;

import com.drasavik.whatsappstatussaver.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import y2matevideodownloader.mp4videodownloader.R;

/** The WhatsApp statuses; tapping one saves a copy into the download folder. */
public class WhatsappFragment extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback {
    private ListView list;

    private static File statusFolder() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity activity = (MainActivity) getActivity();
        activity.permissionHelper = this;
        // Starts with no items, so a list exists whether or not permission has been granted yet.
        list = DownloadsFragment.list(activity, null);
        // Rows hold bare file names, so the tapped item is the name to copy.
        list.setOnItemClickListener((parent, view, position, id) -> save((String) parent.getItemAtPosition(position)));
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            showStatuses();
        } else {
            // Request code 1; the result handler below does not look at the code.
            activity.requestPermissions(new String[]{permission}, 1);
        }
        return list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty result as when the request is cancelled, leaves the list empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showStatuses();
        }
    }

    private void showStatuses() {
        // Names starting with a dot, such as .nomedia, are hidden.
        String[] statuses = statusFolder().list((folder, name) -> !name.startsWith("."));
        // Only the adapter is swapped in, so the list view and its click listener stay the same.
        list.setAdapter(DownloadsFragment.list(getActivity(), statuses).getAdapter());
    }

    private void save(String name) {
        Activity activity = getActivity();
        // An existing file of the same name in the download folder is overwritten.
        File copy = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
        try (FileInputStream in = new FileInputStream(new File(statusFolder(), name));
             FileOutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of file.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            Toast.makeText(activity, getString(R.string.saved, name), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // Any read or write failure shows the exception text instead; try-with-resources
            // closes both streams either way.
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
