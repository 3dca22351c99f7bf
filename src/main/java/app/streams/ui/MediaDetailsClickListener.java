/*
 * Opens the details screen for a media item when its row is tapped. The type given at construction
 * picks the serie or movie details activity. Both activities receive the Media under the "movie"
 * extra key and are started from the holder's adapter context.
 */
package app.streams.ui;

import android.content.Intent;
import android.view.View;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

public final class MediaDetailsClickListener implements View.OnClickListener {
    // 0 opens the serie details, any other value the movie details
    public final int type;
    /**
     * Supplies the adapter whose context builds the intent and starts the activity.
     */
    public final MediaDetailsAdapter.MediaDetailsHolder holder;
    public final Media media;

    public MediaDetailsClickListener(MediaDetailsAdapter.MediaDetailsHolder holder, Media media, int type) {
        this.type = type;
        this.holder = holder;
        this.media = media;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Intent intent = new Intent(holder.adapter.context, SerieDetailsActivity.class);
                intent.putExtra("movie", media);
                holder.adapter.context.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(holder.adapter.context, MovieDetailsActivity.class);
                intent.putExtra("movie", media);
                holder.adapter.context.startActivity(intent);
                return;
            }
        }
    }
}
