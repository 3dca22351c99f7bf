/*
 * Row holder base that opens one of four details screens for a title, always passing the Media
 * under the "movie" extra whatever its kind.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.animes.AnimeDetailsActivity;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;
import com.drama.fansub.ui.streaming.StreamingetailsActivity;

/** A row of a title that opens the title's details screen. */
public abstract class TitleHolder extends RecyclerView.ViewHolder {
    /**
     * Used to start activities with no added flags; SearchHolder passes its adapter's context,
     * which is the SearchActivity.
     */
    private final Context context;

    protected TitleHolder(View root, Context context) {
        super(root);
        this.context = context;
    }

    private void start(Class<?> screen, Media media) {
        // Builds and starts the Intent on the holder's stored context, not the row view's.
        context.startActivity(new Intent(context, screen).putExtra("movie", media));
    }

    public void openMovie(Media media) {
        start(MovieDetailsActivity.class, media);
    }

    public void openSerie(Media media) {
        start(SerieDetailsActivity.class, media);
    }

    public void openAnime(Media media) {
        start(AnimeDetailsActivity.class, media);
    }

    public void openStreaming(Media media) {
        start(StreamingetailsActivity.class, media);
    }
}
