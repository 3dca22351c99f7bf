/*
 * Opens a ranked title's details screen on click, choosing the activity by kind: 0 starts the
 * movie screen, any other value the serie screen. The Media goes in under the extra key movie, and
 * the intent starts from the context of the MediaListAdapter that owns the holder.
 */
package app.streams.ui;

import android.content.Intent;
import android.view.View;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

/** Opens a ranked title's screen: kind 0 a movie, any other a serie. */
public final class MediaItemClickListener implements View.OnClickListener {
    public final MediaListAdapter.MediaViewHolder holder;
    public final Media media;
    public final int kind;

    public MediaItemClickListener(MediaListAdapter.MediaViewHolder holder, Media media, int kind) {
        this.holder = holder;
        this.media = media;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Example: kind 0 starts MovieDetailsActivity and kind 1 starts SerieDetailsActivity, the
        // reverse of MediaClickListener.
        Class<?> screen = kind == 0 ? MovieDetailsActivity.class : SerieDetailsActivity.class;
        holder.outer.context.startActivity(new Intent(holder.outer.context, screen).putExtra("movie", media));
    }
}
