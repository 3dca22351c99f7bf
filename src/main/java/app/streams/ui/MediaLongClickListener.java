/*
 * Shows a short toast with an item's name or title when a list row is long-pressed. The kind picks
 * both the holder type and the text: 0 (series rows) shows the name, 1 (movie rows) the title, and
 * 2, set by the ResultViewHolder constructor, the name.
 */
package app.streams.ui;

import android.view.View;
import android.widget.Toast;

import com.drama.fansub.data.local.entity.Media;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final int kind;
    /**
     * Held as Object so both holder types fit. onLongClick casts it back by kind, so a kind that
     * does not match the holder given throws ClassCastException.
     */
    public final Object holder;
    public final Media media;

    public MediaLongClickListener(MediaAdapter.ViewHolder holder, Media media, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.media = media;
    }

    public MediaLongClickListener(ResultsAdapter.ResultViewHolder holder, Media media) {
        this.kind = 2;
        this.holder = holder;
        this.media = media;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0:
                final MediaAdapter.ViewHolder seriesHolder = (MediaAdapter.ViewHolder) holder;
                // Appending "" turns a null name into the text "null".
                Toast.makeText(seriesHolder.owner.context, media.getName() + "", Toast.LENGTH_SHORT).show();
                return false;
            case 1:
                final MediaAdapter.ViewHolder movieHolder = (MediaAdapter.ViewHolder) holder;
                Toast.makeText(movieHolder.owner.context, media.getTitle() + "", Toast.LENGTH_SHORT).show();
                return false;
            default:
                final ResultsAdapter.ResultViewHolder resultHolder = (ResultsAdapter.ResultViewHolder) holder;
                Toast.makeText(resultHolder.owner.context, media.getName() + "", Toast.LENGTH_SHORT).show();
        }
        // Returning false leaves the long press unconsumed, so the view may still report a click
        // on release.
        return false;
    }

}
