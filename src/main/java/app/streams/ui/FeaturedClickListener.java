/*
 * Click handler for a featured poster that fetches the title by id through the API on the io
 * scheduler and continues on the main thread. Anime results go to AnimeDetailsObserver. Series and
 * movies open their details screen with the media under the "movie" extra.
 */
package app.streams.ui;

import android.content.Intent;
import android.view.View;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.featureds.Featured;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

import app.data.api.ApiService;
import app.data.repository.MediaRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/** Opens a featured title: its details are fetched, then its screen opens. */
public final class FeaturedClickListener implements View.OnClickListener {
    public final FeaturedAdapter.MediaActionsHandler handler;
    public final Featured featured;
    public final int position;

    public FeaturedClickListener(FeaturedAdapter.MediaActionsHandler handler, Featured featured, int position) {
        this.handler = handler;
        this.featured = featured;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ApiService api = MediaRepository.get(handler.outer.context).apiService;
        // Anime is handled on its own and returns early, since its result goes to an observer
        // rather than to open().
        if ("anime".equals(featured.type)) {
            api.getAnime(featured.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AnimeDetailsObserver(handler));
            return;
        }
        // Any type other than "serie", including null, is fetched as a movie; a fetch error is
        // only logged, so no screen opens.
        boolean serie = "serie".equals(featured.type);
        (serie ? api.getSerie(featured.id) : api.getMovie(featured.id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(media -> open(serie, media), Timber::e);
    }

    private void open(boolean serie, Media media) {
        // Both screens read the media from the same "movie" extra key.
        handler.outer.context.startActivity(new Intent(handler.outer.context,
                serie ? SerieDetailsActivity.class : MovieDetailsActivity.class).putExtra("movie", media));
    }
}
