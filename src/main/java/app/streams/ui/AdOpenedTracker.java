/*
 * Implements OnAdOpened for media section, movie, series and search lists, with the action chosen
 * by a kind fixed at construction. Five shared instances cover kinds 0 to 4. adOpened reads the
 * adCounter of the holder picked by kind.
 */
package app.streams.ui;

import app.ui.adapters.MovieAdapter;
import app.ui.adapters.SerieAdapter;
import app.ui.media.SearchAdapter;

import com.appnext.core.callbacks.OnAdOpened;

public final class AdOpenedTracker implements OnAdOpened {
    /**
     * fifth, with kind 4, falls through to the default branch because no case 4 exists.
     */
    public static final AdOpenedTracker fifth = new AdOpenedTracker(4);
    public static final AdOpenedTracker first = new AdOpenedTracker(0);
    public static final AdOpenedTracker fourth = new AdOpenedTracker(3);
    public static final AdOpenedTracker second = new AdOpenedTracker(1);
    public static final AdOpenedTracker third = new AdOpenedTracker(2);
    public final int kind;

    public AdOpenedTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adOpened() {
        // Each case only reads a static field; the value is not used.
        switch (kind) {
            case 0:
                int i = MediaSectionAdapter.MediaSectionHolder.adCounter;
                break;
            case 1:
                int i1 = MovieAdapter.MovieViewHolder.adCounter;
                break;
            case 2:
                int i2 = SerieAdapter.SerieViewHolder.adCounter;
                break;
            // Kind 3 has no counter to read and leaves the switch at once.
            case 3:
                break;
            // Kind 4 and any out-of-range kind read the search holder's counter.
            default:
                int i4 = SearchAdapter.SearchHolder.adCounter;
                break;
        }
    }
}
