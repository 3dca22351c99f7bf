/*
 * Serves two unrelated callbacks through one set of untyped fields. Built from an episode handler,
 * it plays an episode once a rewarded ad grants its reward. Built from a track selector, it
 * forwards a track selection dialog's result to TrackSelectionDialogBuilder.b. Each callback casts
 * the fields to the types of its own constructor, so invoking the other one throws
 * ClassCastException.
 */
package app.streams.ui;

import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.List;
import java.util.Objects;

public final class RewardTrackCallback implements OnUserEarnedRewardListener, TrackSelectionDialogBuilder.DialogCallback {
    public final Object host;
    public final Object extra;
    public final Object payload;
    public final int index;

    public RewardTrackCallback(SeriesEpisodesPresenter.EpisodeActionsHandler host, String extra, LatestEpisodes payload, int index) {
        this.host = host;
        this.extra = extra;
        this.payload = payload;
        this.index = index;
    }

    public RewardTrackCallback(DefaultTrackSelector host, DefaultTrackSelector.Parameters extra, int index, TrackGroupArray payload) {
        this.host = host;
        this.extra = extra;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        SeriesEpisodesPresenter.EpisodeActionsHandler handler = (SeriesEpisodesPresenter.EpisodeActionsHandler) host;
        String type = (String) extra;
        LatestEpisodes episode = (LatestEpisodes) payload;
        int pos = index;
        Objects.requireNonNull(handler);
        // A null type throws NullPointerException here. The value serie plays the episode with its
        // stored position, and any other text plays it as an anime episode without one.
        if (type.equals("serie")) {
            handler.playSerieEpisode(episode, pos);
        } else {
            handler.playAnimeEpisode(episode);
        }
    }

    @Override
    public void onTracksSelected(boolean updatePlayer, List selectedItem) {
        TrackSelectionDialogBuilder.b((DefaultTrackSelector) host, (DefaultTrackSelector.Parameters) extra, index, (TrackGroupArray) payload, updatePlayer, selectedItem);
    }
}
