/*
 * Shows a short toast with text from the pressed item on long press. Action 0 shows the media
 * title, action 1 the media name, and the history holder shows the history entry's id.
 */
package app.streams.ui;

import android.view.View;
import android.widget.Toast;

import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.local.entity.Media;

import app.ui.history.HistoryAdapter;

public final class LongClickToastListener implements View.OnLongClickListener {
    public final Object holder;
    public final Object item;
    /**
     * Must match the constructor used: the history constructor fixes 2, and any value other than 0
     * or 1 casts the holder to HistoryHolder.
     */
    public final int action;

    public LongClickToastListener(MediaListAdapter.MediaViewHolder holder, Media item, int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    public LongClickToastListener(HistoryAdapter.HistoryHolder holder, History item) {
        this.action = 2;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (action == 0) {
            MediaListAdapter.MediaViewHolder vh = (MediaListAdapter.MediaViewHolder) holder;
            Media media = (Media) item;
            // The empty-string prefix shows a null title as the text null.
            Toast.makeText(vh.outer.context, "" + media.getTitle(), Toast.LENGTH_SHORT).show();
            // Returning false reports the long press as not consumed.
            return false;
        } else if (action == 1) {
            MediaListAdapter.MediaViewHolder vh = (MediaListAdapter.MediaViewHolder) holder;
            Media media = (Media) item;
            Toast.makeText(vh.outer.context, "" + media.getName(), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            HistoryAdapter.HistoryHolder hh = (HistoryAdapter.HistoryHolder) holder;
            History h = (History) item;
            Toast.makeText(hh.outer.context, "" + h.getId(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
