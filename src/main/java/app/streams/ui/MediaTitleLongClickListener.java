/*
 * On long press of a movie list item, toasts the media name for action 0 and the title for any
 * other action. This is the reverse of LongClickToastListener, where 0 means title.
 */
package app.streams.ui;

import android.view.View;
import android.widget.Toast;

import com.drama.fansub.data.local.entity.Media;

public final class MediaTitleLongClickListener implements View.OnLongClickListener {
    public final MovieListAdapter.MovieListHolder holder;
    public final Media media;
    public final int action;

    public MediaTitleLongClickListener(MovieListAdapter.MovieListHolder holder, Media media, int action) {
        this.action = action;
        this.holder = holder;
        this.media = media;
    }

    @Override
    public boolean onLongClick(View v) {
        if (action == 0) {
            Toast.makeText(holder.outer.context, "" + media.getName(), Toast.LENGTH_SHORT).show();
            // Returns false, so the long press is reported as not consumed.
            return false;
        } else {
            Toast.makeText(holder.outer.context, "" + media.getTitle(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
