/*
 * Implements the ad library's OnAdOpened callback, with the action chosen by an integer kind fixed
 * at construction. Six shared instances cover kinds 0 to 5. adOpened takes no arguments, switches
 * on kind and reads the adCounter field of the matching holder or screen. Kinds map to the same
 * classes as in AdLoadedCallback.
 */
package app.streams.ui;

import app.ui.adapters.AnimeEpisodeAdapter;
import app.ui.adapters.EpisodeAdapter;
import app.ui.history.HistoryAdapter;
import app.ui.streaming.StreamingAdapter;

import com.appnext.core.callbacks.OnAdOpened;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

public final class AdOpenedCallback implements OnAdOpened {
    /**
     * Names follow kind: first is 0, second 1, third 2, fourth 3, fifth 4 and sixth 5.
     */
    public static final AdOpenedCallback fifth = new AdOpenedCallback(4);
    public static final AdOpenedCallback first = new AdOpenedCallback(0);
    public static final AdOpenedCallback fourth = new AdOpenedCallback(3);
    public static final AdOpenedCallback second = new AdOpenedCallback(1);
    public static final AdOpenedCallback sixth = new AdOpenedCallback(5);
    public static final AdOpenedCallback third = new AdOpenedCallback(2);
    /**
     * Set once in the constructor; it selects the branch taken in adOpened.
     */
    public final int kind;

    public AdOpenedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adOpened() {
        // Each case only reads a static field; the value is not used.
        switch (kind) {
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
            // Kind 5 and every value outside 0 to 4 read the history holder's counter.
            default:
                int i5 = HistoryAdapter.HistoryHolder.adCounter;
        }
    }
}
