package app.streams.ui;

import android.view.View;
import android.widget.Toast;

import com.drama.fansub.data.local.entity.Media;

/**
 * A long press shows the item's name or title as a short toast. Kind 0 reads getName and kind 1
 * reads getTitle. Any other kind, such as the 2 set by the second constructor, treats the holder
 * as a ResultViewHolder.
 */
public final class MediaLongClickListener implements View.OnLongClickListener {
    public final int kind;
    /**
     * Typed as Object so it can hold either holder type. kind must match the holder passed in, or
     * the cast in onLongClick throws ClassCastException.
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
                final MediaAdapter.ViewHolder holderCast0 = (MediaAdapter.ViewHolder) holder;
                Media m = media;
                // Appending "" always yields a String, so a null name shows as "null".
                Toast.makeText(holderCast0.owner.context, m.getName() + "", Toast.LENGTH_SHORT).show();
                return false;
            case 1:
                final MediaAdapter.ViewHolder holderCast = (MediaAdapter.ViewHolder) holder;
                m = media;
                Toast.makeText(holderCast.owner.context, m.getTitle() + "", Toast.LENGTH_SHORT).show();
                return false;
            default:
                final ResultsAdapter.ResultViewHolder holderCast2 = (ResultsAdapter.ResultViewHolder) holder;
                m = media;
                Toast.makeText(holderCast2.owner.context, m.getName() + "", Toast.LENGTH_SHORT).show();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

}
