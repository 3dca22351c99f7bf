/*
 * Provides six shared OnAdClicked callbacks, created at class load with kind 0 to 5, each tied to
 * a different holder or activity class. adClicked switches on kind. In every branch it copies that
 * class's static counter into a local and returns, so a click changes no state in this class and
 * calls nothing. The instances hold no other fields, so they can be shared between any number of
 * ads.
 */
package app.streams.ui;

import com.appnext.core.callbacks.OnAdClicked;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

import adapters.CardAdapter;
import adapters.RowAdapter;
import library.ShelfAdapter;
import lists.EntryAdapter;

public final class AdClickHandler implements OnAdClicked {
    public static final AdClickHandler firstAd = new AdClickHandler(0);
    public static final AdClickHandler secondAd = new AdClickHandler(1);
    public static final AdClickHandler thirdAd = new AdClickHandler(2);
    public static final AdClickHandler fourthAd = new AdClickHandler(3);
    public static final AdClickHandler fifthAd = new AdClickHandler(4);
    public static final AdClickHandler sixthAd = new AdClickHandler(5);

    /**
     * Fixed at construction and read only by the switch in adClicked. The shared instances use 0
     * to 5. Any value other than 0 to 4 goes to the default branch.
     */
    public final int kind;

    public AdClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adClicked() {
        // Ad clicks take no action; each case only reads a static field of its host class.
        switch(this.kind) {
            case 0: {
                int counter = SeasonAdapter.SeasonHolder.counter;
                return;
            }
            case 1: {
                int counter = CardAdapter.CardHolder.counter;
                return;
            }
            case 2: {
                int counter = RowAdapter.RowHolder.counter;
                return;
            }
            case 3: {
                int counter = EntryAdapter.EntryHolder.counter;
                return;
            }
            case 4: {
                int counter = SerieDetailsActivity.counter;
                return;
            }
            // sixthAd reaches this branch, as does any kind below 0 or above 4 given to the public
            // constructor.
            default: {
                int counter = ShelfAdapter.ShelfHolder.counter;
                return;
            }
        }
    }
}
