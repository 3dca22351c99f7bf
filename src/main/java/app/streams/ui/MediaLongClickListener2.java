/*
 * Shows a short toast with a media item's name or title on long press. Type 0 shows getName and
 * any other value shows getTitle, both using the holder's adapter context.
 */
package app.streams.ui;

import android.view.View;
import android.widget.Toast;

import com.drama.fansub.data.local.entity.Media;

public final class MediaLongClickListener2 implements View.OnLongClickListener {
    public final int type;
    public final MediaDetailsAdapter.MediaDetailsHolder holder;
    public final Media media;

    public MediaLongClickListener2(MediaDetailsAdapter.MediaDetailsHolder holder, Media media, int type) {
        this.type = type;
        this.holder = holder;
        this.media = media;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                Toast.makeText(holder.adapter.context, "" + media.getName(), Toast.LENGTH_SHORT).show();
                // Returning false leaves the long click unconsumed, so Android may still deliver a
                // normal click to the view afterwards.
                return false;
            default:
                Toast.makeText(holder.adapter.context, "" + media.getTitle(), Toast.LENGTH_SHORT).show();
                return false;
        }
    }
}
