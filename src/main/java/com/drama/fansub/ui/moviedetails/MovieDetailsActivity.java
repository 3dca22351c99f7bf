/*
 * Adds a movie's own behaviour to the shared details screen: loading its details, recording it in
 * history, the favourite actions, a related list and a download button. show, adError and
 * castIntro override hooks of DetailsActivity, and only the download button is gated by locked().
 */
package com.drama.fansub.ui.moviedetails;

import android.os.Bundle;
import android.view.View;

import com.appnext.core.callbacks.OnAdError;
import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.ui.base.DetailsActivity;
import com.drama.fansub.ui.viewmodels.MovieDetailViewModel;

import app.data.repository.MediaRepository;
import app.dispatch.TaskDispatcher;
import app.dispatch.TaskRunnable;
import app.streams.ui.AdErrorToastListener;
import app.streams.ui.MediaDetailsAdapter;
import app.ui.media.SearchAdapter;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class MovieDetailsActivity extends DetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MovieDetailViewModel model = new MovieDetailViewModel(MediaRepository.get(this));
        load(model, model.movie, savedInstanceState);
        // media is read right after the base class's onCreate and load, so it must already be set
        // by then.
        model.getMovieDetails(media.getId());
        // Runs on an IO thread on every creation, so a recreated screen records the movie again;
        // failures are only logged.
        Completable.fromAction(new TaskDispatcher(model, History.of(media, "movie"))).subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::e);
        showFavorite(() -> model.mediaRepository.mediaDao.saveMedia(media), new TaskDispatcher(model, media));
    }

    @Override
    protected void show(Bundle savedInstanceState) {
        MediaDetailsAdapter related = new MediaDetailsAdapter(this);
        showRelated(related, "media", related::setItems);
        findViewById(R.id.download).setVisibility(media.getVideos().isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.download).setOnClickListener(v -> {
            // A tap while locked() is true does nothing.
            if (!locked()) {
                SearchAdapter.SearchHolder.startDownload(this, media);
            }
        });
    }

    @Override
    protected OnAdError adError() {
        return new AdErrorToastListener(this);
    }

    @Override
    protected Runnable castIntro() {
        return new TaskRunnable(this);
    }
}
