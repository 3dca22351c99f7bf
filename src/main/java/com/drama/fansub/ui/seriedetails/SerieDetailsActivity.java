/*
 * Builds a serie's details screen. onCreate wires the play button, starts the serie request
 * through SerieDetailViewModel and sets up the favourite toggle with a Series copy of the media.
 * show(), DetailsActivity's hook, reveals the play button, fills a MediaAdapter with related
 * titles and adds the episode fragment. A play tap either goes through an Appnext ad, whose close
 * handler receives the history entry and media, or, with ads off, straight to playFromHistory,
 * which delegates to SerieDetailsActivityHolder.
 */
package com.drama.fansub.ui.seriedetails;

import android.os.Bundle;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.local.entity.Series;
import com.drama.fansub.ui.base.DetailsActivity;
import com.drama.fansub.ui.base.EpisodeCallback;
import com.drama.fansub.ui.viewmodels.SerieDetailViewModel;

import app.data.repository.MediaRepository;
import app.dispatch.TaskDispatcher;

import app.streams.ui.AdClickHandler;
import app.streams.ui.AdCloseHandler;
import app.streams.ui.AdErrorToastListener;
import app.streams.ui.AdLoadedCallback;
import app.streams.ui.AdOpenedCallback;
import app.streams.ui.MediaAdapter;
import app.streams.ui.MediaSectionAdapter;
import app.ui.DialogHelper;
import app.dispatch.TaskRunnable;

public class SerieDetailsActivity extends DetailsActivity {
    public static int counter;
    public static int adCounter;
    private SerieDetailsActivityHolder player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the click listener is set, so no tap can reach playFromHistory while
        // player is still null.
        player = new SerieDetailsActivityHolder(new EpisodeCallback(this));
        findViewById(R.id.play).setOnClickListener(v -> {
            // Built anew on each tap from the media as it stands then.
            History history = History.of(media, "serie");
            if (DialogHelper.adsOn(this)) {
                DialogHelper.appnext(this, new AdCloseHandler(this, history, media), AdLoadedCallback.fifth,
                        AdOpenedCallback.fifth, AdClickHandler.fifthAd, new AdErrorToastListener(this));
            } else {
                playFromHistory(history, media);
            }
        });
        SerieDetailViewModel model = new SerieDetailViewModel(MediaRepository.get(this));
        // load receives the serie LiveData before getSerieDetails starts the request.
        load(model, model.serie, savedInstanceState);
        model.getSerieDetails(media.getId());
        Series series = MediaSectionAdapter.copy(media, Series.class);
        // The first lambda calls mediaDao.insertSeries with the copy; the TaskDispatcher is given
        // the model and that same copy.
        showFavorite(() -> model.mediaRepository.mediaDao.insertSeries(series), new TaskDispatcher(model, series));
    }

    @Override
    protected void show(Bundle savedInstanceState) {
        findViewById(R.id.play).setVisibility(android.view.View.VISIBLE);
        MediaAdapter related = new MediaAdapter();
        related.context = this;
        // Each arriving list replaces the adapter's items as a whole and redraws it with
        // notifyDataSetChanged.
        showRelated(related, "media", items -> {
            related.items = items;
            related.notifyDataSetChanged();
        });
        // Only on a first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would put a second copy in R.id.actions.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.actions, new SerieDetailsFragment()).commit();
        }
    }

    /** Offers the links of the serie's first episode; the history entry is saved as one is played. */
    public void playFromHistory(History history, Media media) {
        player.playFirstEpisode();
    }

    @Override
    protected Runnable castIntro() {
        return new TaskRunnable(this);
    }
}
