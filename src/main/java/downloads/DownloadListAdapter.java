/*
 * Shows each DownloadItem as one line of text. A waiting download shows the last path segment of
 * its queued address inside the waiting string, and a finished one shows its file name. A tap
 * builds a popup whose menu and listener depend on the same item.queued check. Two interfaces with
 * the same method let callers give separate handlers for the two kinds of row.
 */
package downloads;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.ui.downloadmanager.ui.main.DownloadItem;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.TaskDispatcher;

/** The downloads; a tap on a row opens its menu: cancel a waiting download, delete a file. */
public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Told the menu choice for a waiting download. */
    public interface ItemMenuListener {
        void onMenuAction(int itemId, DownloadItem item);
    }

    /** Told the menu choice for a downloaded file. */
    public interface ItemActionListener {
        void onMenuAction(int itemId, DownloadItem item);
    }

    public final ItemMenuListener menuListener;
    public final ItemActionListener actionListener;
    /**
     * Callers replace or change this list themselves and must then call a notify method, or the
     * rows stay as they were.
     */
    public List<DownloadItem> items = new ArrayList<>();

    public DownloadListAdapter(ItemMenuListener menuListener, ItemActionListener actionListener) {
        this.menuListener = menuListener;
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, and onBindViewHolder relies on that when
        // it casts itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DownloadItem item = items.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(item.queued != null
                ? text.getContext().getString(R.string.waiting, Uri.parse(item.queued.url).getLastPathSegment())
                : item.file.getName());
        // The listener is set again on every bind, so it always captures the item now shown at
        // this position.
        text.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            if (item.queued != null) {
                popup.inflate(R.menu.download_queued);
                // TaskDispatcher serves as the menu's item click listener; waiting rows report to
                // menuListener and finished files to actionListener.
                popup.setOnMenuItemClickListener(new TaskDispatcher(menuListener, item));
            } else {
                popup.inflate(R.menu.download_done);
                popup.setOnMenuItemClickListener(new TaskDispatcher(actionListener, item));
            }
            popup.show();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
