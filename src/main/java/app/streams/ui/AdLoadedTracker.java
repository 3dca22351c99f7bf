/*
 * Implements OnAdLoaded for list and search screens, with the action chosen by a kind fixed at
 * construction. Five shared instances cover kinds 0 to 4. adLoaded switches on kind and reads one
 * holder's adCounter field.
 */
package app.streams.ui;

import app.ui.adapters.MovieAdapter;
import app.ui.adapters.SerieAdapter;
import app.ui.media.SearchAdapter;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

public final class AdLoadedTracker implements OnAdLoaded {
    /**
     * fifth is kind 4, which has no case of its own and is handled by the default branch.
     */
    public static final AdLoadedTracker fifth = new AdLoadedTracker(4);
    public static final AdLoadedTracker first = new AdLoadedTracker(0);
    public static final AdLoadedTracker fourth = new AdLoadedTracker(3);
    public static final AdLoadedTracker second = new AdLoadedTracker(1);
    public static final AdLoadedTracker third = new AdLoadedTracker(2);
    public final int kind;

    public AdLoadedTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adLoaded(String bannerId, AppnextAdCreativeType appnextAdCreativeType) {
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
            // Kind 3, from the shared instance fourth, reads nothing and returns at once.
            case 3:
                break;
            // Kind 4 and any kind above 4 or below 0 read the search holder's counter.
            default:
                int i4 = SearchAdapter.SearchHolder.adCounter;
                break;
        }
    }
}
