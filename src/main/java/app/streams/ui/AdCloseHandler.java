/*
 * Postpones opening a media item until an ad closes. Three constructors each pair a target with
 * either a String or a History argument, and each fixes kind at 0, 1 or 2. onAdClosed casts the
 * Object fields back according to kind. Kind 0 routes a MediaSectionHolder by a type word. Kind 1
 * routes a SearchHolder by a code. Kind 2 passes a history entry and the media to
 * SerieDetailsActivity.playFromHistory.
 */
package app.streams.ui;

import com.appnext.core.callbacks.OnAdClosed;
import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

import app.streams.ui.MediaSectionAdapter.MediaSectionHolder;
import app.ui.media.SearchAdapter.SearchHolder;

public final class AdCloseHandler implements OnAdClosed {

    /**
     * Holds a type word for kind 0, a code for kind 1, or a History for kind 2. The casts in
     * onAdClosed depend on this pairing.
     */
    public final Object argument;
    public final Media media;
    public final Object target;
    /**
     * The numbers do not follow constructor order: the SearchHolder constructor sets 1 and the
     * SerieDetailsActivity constructor sets 2.
     */
    public final int kind;

    public AdCloseHandler(MediaSectionHolder target, String  type, Media media) {
        kind = 0;
        this.target = target;
        this.argument = type;
        this.media = media;
    }

    public AdCloseHandler(SerieDetailsActivity activity, History history, Media media) {
        kind = 2;
        this.argument = history;
        this.media = media;
        this.target = activity;
    }

    public AdCloseHandler(SearchHolder holder, String code, Media media) {
       this.kind = 1;
       this.argument = code;
       this.media = media;
       this.target = holder;
    }


    @Override
    public final void onAdClosed() {
        switch (kind){
            case 0: {
                MediaSectionHolder sectionHolder = (MediaSectionHolder)this.target;
                String type = (String)this.argument;
                // A switch on a String throws NullPointerException when type is null. An unknown
                // word such as "tv" throws IllegalStateException, so nothing opens and the
                // exception leaves onAdClosed.
                switch(type) {
                    case "movie":
                        sectionHolder.openMovie(this.media);
                        return;
                    case "serie":
                        sectionHolder.openSerie(this.media);
                        return;
                    case "anime":
                        sectionHolder.openAnime(this.media);
                        return;
                    case "streaming":
                        sectionHolder.openStreaming(this.media);
                        return;
                    default:

                        throw new IllegalStateException("Unexpected value: " + type);
                }
            }
            case 1: {
                SearchHolder searchHolder = (SearchHolder)this.target;
                String code = (String)this.argument;
                int counter = SearchHolder.counter;
                // Codes "0", "1" and "2" open a movie, serie and anime, and the word "streaming"
                // opens streaming. Since equals is called on the literals, a null or unknown code
                // opens nothing and returns without error, which differs from kind 0.
                if ("0".equals(code)) {
                    searchHolder.openMovie(this.media);
                } else if ("1".equals(code)) {
                    searchHolder.openSerie(this.media);
                } else if ("2".equals(code)) {
                    searchHolder.openAnime(this.media);
                } else if ("streaming".equals(code)) {
                    searchHolder.openStreaming(this.media);
                }
                return;
            }
            // Reached for kind 2 and also for any kind other than 0 or 1.
            default: {
                SerieDetailsActivity activity = (SerieDetailsActivity)this.target;
                History history = (History)this.argument;
                int counter = SerieDetailsActivity.counter;
                activity.playFromHistory(history, this.media);
            }
            break;
        }
    }

}
