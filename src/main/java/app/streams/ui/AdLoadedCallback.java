/*
 * Implements the ad library's OnAdLoaded callback as one class whose action is picked by an
 * integer kind fixed at construction. Six shared instances cover kinds 0 to 5, so a caller can
 * pass a ready listener instead of allocating one. When an ad loads, adLoaded switches on kind and
 * reads the adCounter field of one holder or screen class.
 */
package app.streams.ui;

import app.ui.adapters.AnimeEpisodeAdapter;
import app.ui.adapters.EpisodeAdapter;
import app.ui.history.HistoryAdapter;
import app.ui.streaming.StreamingAdapter;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

public final class AdLoadedCallback implements OnAdLoaded {
    /**
     * Instance names follow kind, not declaration order: first is kind 0 and sixth is kind 5.
     */
    public static final AdLoadedCallback fifth = new AdLoadedCallback(4);
    public static final AdLoadedCallback first = new AdLoadedCallback(0);
    public static final AdLoadedCallback fourth = new AdLoadedCallback(3);
    public static final AdLoadedCallback second = new AdLoadedCallback(1);
    public static final AdLoadedCallback sixth = new AdLoadedCallback(5);
    public static final AdLoadedCallback third = new AdLoadedCallback(2);
    /**
     * Picks the switch branch in adLoaded; it is set once by the constructor and never changes.
     */
    public final int kind;

    public AdLoadedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adLoaded(String bannerId, AppnextAdCreativeType appnextAdCreativeType) {
        // Each case only reads a static field; the value is not used.
        switch (kind) {
            // Kind 0 maps to the season holder, 1 to episodes, 2 to anime episodes, 3 to streaming
            // and 4 to the series details screen.
            case 0:
                int i = SeasonAdapter.SeasonHolder.adCounter;
                break;
            case 1:
                int i1 = EpisodeAdapter.EpisodeViewHolder.adCounter;
                break;
            case 2:
                int i2 = AnimeEpisodeAdapter.AnimeEpisodeViewHolder.adCounter;
                break;
            case 3:
                int i3 = StreamingAdapter.StreamingViewHolder.adCounter;
                break;
            case 4:
                int i4 = SerieDetailsActivity.adCounter;
                break;
            // Any kind outside 0 to 4 lands here, including 5 from sixth and any negative value
            // passed to the public constructor.
            default:
                int i5 = HistoryAdapter.HistoryHolder.adCounter;
        }
    }
}
