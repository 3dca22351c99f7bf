/*
 * Defers an episode action until an Appnext ad is closed. Each constructor records a target
 * object, an item, an extra value and a position, and onAdClosed forwards them to play, download
 * or stream the episode. The type tag set by the constructor decides how the untyped fields are
 * cast back.
 */
package app.streams.ui;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;
import com.drama.fansub.data.model.episode.LatestEpisodes;

import adapters.EpisodeDownloads;
import adapters.EpisodeStreams;
import app.model.episode.EpisodeItem;

public final class AdClosedListener implements OnAdClosed {
    /**
     * Set only by the constructors: 0 for the actions handler, 1 for the downloader and 2 for the
     * streamer. onAdClosed treats every value other than 0 and 1 as the streamer.
     */
    public final int type;
    public final Object owner;
    public final Object item;
    public final Object extra;
    public final int position;

    public AdClosedListener(EpisodeActions.EpisodeActionsHandler owner, String item, LatestEpisodes extra, int position) {
        this.type = 0;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
        this.position = position;
    }

    public AdClosedListener(EpisodeDownloads.EpisodeDownloader owner, EpisodeItem item, int position, Context extra) {
        this.type = 1;
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.extra = extra;
    }

    public AdClosedListener(EpisodeStreams.EpisodeStreamer owner, EpisodeItem item, int position, Context extra) {
        this.type = 2;
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.extra = extra;
    }

    @Override
    public final void onAdClosed() {
        switch (this.type) {
            case 0: {
                EpisodeActions.EpisodeActionsHandler handler = (EpisodeActions.EpisodeActionsHandler) this.owner;
                // The literal "serie" selects the season-aware call, which also passes position;
                // any other item string plays the episode from extra alone.
                if (((String) this.item).equals("serie")) {
                    handler.playSerieEpisode((LatestEpisodes) this.extra, this.position);
                } else {
                    handler.playEpisode((LatestEpisodes) this.extra);
                }
                return;
            }
            case 1:
                ((EpisodeDownloads.EpisodeDownloader) this.owner).startDownload((EpisodeItem) this.item, this.position, (Context) this.extra);
                return;
            default:
                ((EpisodeStreams.EpisodeStreamer) this.owner).startStream((EpisodeItem) this.item, this.position, (Context) this.extra);
                return;
        }
    }
}
