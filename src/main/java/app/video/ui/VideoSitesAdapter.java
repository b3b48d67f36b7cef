/*
 * Fills the sites row from two string-array resources that pair each display name with a link by
 * index. Each row is a padded TextView. Its click opens the WhatsApp panel when the link is the
 * literal marker "Whatsapp". For any other link it hides the toolbar, shows the home button and
 * loads the link in the activity's browser fragment.
 */
package app.video.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.whatsappstatussaver.MainActivity;

import y2matevideodownloader.mp4videodownloader.R;

/** The sites row: WhatsApp opens its panel, a site opens in the browser with the toolbar hidden. */
public class VideoSitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final MainActivity activity;
    private final String[] names;
    private final String[] urls;

    public VideoSitesAdapter(MainActivity activity) {
        this.activity = activity;
        // The arrays must line up: row i shows names[i] and opens urls[i], and the row count comes
        // from names, so urls needs at least as many entries.
        names = activity.getResources().getStringArray(R.array.site_names);
        urls = activity.getResources().getStringArray(R.array.site_urls);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        // Padding is given in pixels.
        view.setPadding(16, 16, 16, 16);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured per row so that the click uses this row's own link.
        final String url = urls[position];
        ((TextView) holder.itemView).setText(names[position]);
        holder.itemView.setOnClickListener(view -> {
            if (url.equals("Whatsapp")) {
                activity.showWhatsapp();
                return;
            }
            activity.toolbar.setVisibility(View.GONE);
            activity.homeButton.setVisibility(View.VISIBLE);
            activity.browserFragment.loadUrl(url);
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }
}
