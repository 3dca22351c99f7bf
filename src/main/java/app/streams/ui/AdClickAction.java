/*
 * Provides five shared OnAdClicked callbacks, created at class load with kind 0 to 4, so a caller
 * can hand an ad a fixed instance. When a click is reported, adClicked switches on kind. Kinds 0,
 * 1 and 2, and any kind above 3, read a static counter from a holder class into a local and
 * return. Kind 3 returns at once.
 */
package app.streams.ui;

import com.appnext.core.callbacks.OnAdClicked;

import adapters.BannerAdapter;
import adapters.TileAdapter;
import app.streams.ui.MediaSectionAdapter.MediaSectionHolder;
import app.ui.media.SearchAdapter.SearchHolder;

public final class AdClickAction implements OnAdClicked {
    public static final AdClickAction firstAd = new AdClickAction(0);
    public static final AdClickAction secondAd = new AdClickAction(1);
    public static final AdClickAction thirdAd = new AdClickAction(2);
    public static final AdClickAction fourthAd = new AdClickAction(3);
    public static final AdClickAction fifthAd = new AdClickAction(4);

    /**
     * Picks the branch in adClicked and is fixed at construction. Any value outside 0 to 3 takes
     * the default branch, so kind 4 behaves the same as 7 or -1 passed to the public constructor.
     */
    public final int kind;

    public AdClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adClicked() {
        // Ad clicks take no action; each case only reads a static field of its host class.
        switch(this.kind) {
            case 0: {
                int counter = MediaSectionHolder.counter;
                return;
            }
            case 1: {
                int counter = TileAdapter.TileHolder.counter;
                return;
            }
            case 2: {
                int counter = BannerAdapter.BannerHolder.counter;
                return;
            }
            // Kind 3 is the only case that reads no counter before returning.
            case 3:
                return;
            default: {
                int counter = SearchHolder.counter;
                return;
            }
        }
    }
}
