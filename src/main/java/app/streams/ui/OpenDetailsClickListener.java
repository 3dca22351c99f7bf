/*
 * Opens a details screen for the stored media when a movie list item is tapped. Action 0 starts
 * SerieDetailsActivity and any other value starts MovieDetailsActivity. Each is launched from the
 * list adapter's context with the media under the extra key movie.
 */
package app.streams.ui;

import android.content.Intent;
import android.view.View;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

import java.util.Objects;

public final class OpenDetailsClickListener implements View.OnClickListener {
    public final MovieListAdapter.MovieListHolder holder;
    public final Media media;
    public final int action;

    public OpenDetailsClickListener(MovieListAdapter.MovieListHolder holder, Media media, int action) {
        this.action = action;
        this.holder = holder;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            // Throws a NullPointerException up front if the listener was built without a holder,
            // before the context is read.
            Objects.requireNonNull(holder);
            Intent intent = new Intent(holder.outer.context, SerieDetailsActivity.class);
            intent.putExtra("movie", media);
            holder.outer.context.startActivity(intent);
        } else {
            Objects.requireNonNull(holder);
            Intent intent = new Intent(holder.outer.context, MovieDetailsActivity.class);
            intent.putExtra("movie", media);
            holder.outer.context.startActivity(intent);
        }
    }
}
