/*
 * Shows the current serie's entries from the API's latest series episodes and lets the play button
 * open the first of them. onCreate attaches an empty SeasonAdapter at once and requests the list
 * on the io thread. It filters the list on the main thread and makes the play button visible and
 * wired only when at least one entry matches. A failed request is only logged, so the list stays
 * empty.
 */
package com.drama.fansub.ui.seriedetails;

import android.os.Bundle;
import android.view.View;

import com.appnext.core.callbacks.OnAdError;
import com.drama.fansub.R;
import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.ui.base.DetailsActivity;

import java.util.ArrayList;
import java.util.List;

import app.data.repository.MediaRepository;
import app.dispatch.TaskDispatcher;
import app.streams.ui.AdErrorToastListener;
import app.streams.ui.SeasonAdapter;
import app.ui.DialogHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/** A serie's screen of its newest episodes. */
public class EpisodeDetailsActivity extends DetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SeasonAdapter episodes = new SeasonAdapter(this);
        showList(episodes);
        MediaRepository.get(this).apiService.getLatestEpisodes("series").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(latest -> {
                    List<LatestEpisodes> own = new ArrayList<>();
                    for (LatestEpisodes episode : latest) {
                        // Keeps the API's order: for mediaIds [5, 7, 5] and a serie with id 5, own
                        // holds the first and third entries, and play opens the first.
                        if (media.getId().equals(episode.mediaId)) {
                            own.add(episode);
                        }
                    }
                    episodes.setItems(own);
                    if (!own.isEmpty()) {
                        findViewById(R.id.play).setVisibility(View.VISIBLE);
                        findViewById(R.id.play).setOnClickListener(v -> {
                            // openEpisode runs here only when locked() is false and admob returns
                            // false; otherwise the episode stays with the TaskDispatcher given to
                            // admob.
                            if (!locked() && !DialogHelper.admob(this, new TaskDispatcher(this, own.get(0)))) {
                                openEpisode(own.get(0));
                            }
                        });
                    }
                }, Timber::e);
    }

    /** Plays the episode in the app's player. */
    public void openEpisode(LatestEpisodes episode) {
        DialogHelper.openLatestEpisodeInPlayer(this, episode.getLink(), episode, settingsManager);
    }

    @Override
    protected OnAdError adError() {
        return new AdErrorToastListener(this);
    }
}
