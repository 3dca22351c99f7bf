/*
 * Opens a title's details screen on click: kind 0 picks the serie activity, any other value the
 * movie activity, and the Media goes in under the extra key movie. The intent is started from the
 * context of the MediaAdapter that owns the holder.
 */
package app.streams.ui;

import android.content.Intent;
import android.view.View;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

/** Opens the title's screen: kind 0 a serie, any other a movie. */
public final class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter.ViewHolder holder;
    public final Media media;
    public final int kind;

    public MediaClickListener(MediaAdapter.ViewHolder holder, Media media, int kind) {
        this.holder = holder;
        this.media = media;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Example: kind 1 or 7 starts MovieDetailsActivity; MediaItemClickListener maps kind 0 the
        // other way.
        Class<?> screen = kind == 0 ? SerieDetailsActivity.class : MovieDetailsActivity.class;
        holder.owner.context.startActivity(new Intent(holder.owner.context, screen).putExtra("movie", media));
    }
}
