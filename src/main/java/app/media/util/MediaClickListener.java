/*
 * Starts the details screen for a title when its view is clicked, passing the Media in the "movie"
 * extra whichever screen is chosen.
 */
package app.media.util;

import android.content.Intent;
import android.view.View;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

/** Opens the title's screen: movie details for a movie (media type 1), serie details otherwise. */
public final class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter.MediaViewHolder holder;
    public final Media media;

    public MediaClickListener(MediaAdapter.MediaViewHolder holder, Media media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        // Any media type other than 1, including 0 or an unknown code, opens SerieDetailsActivity.
        Class<?> screen = media.getMediaType() == 1 ? MovieDetailsActivity.class : SerieDetailsActivity.class;
        v.getContext().startActivity(new Intent(v.getContext(), screen).putExtra("movie", media));
    }
}
