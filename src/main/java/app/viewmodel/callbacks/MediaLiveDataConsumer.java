/*
 * Posts each item from an RxJava stream into one MutableLiveData, after casting it to the class
 * its type code names. Every branch uses postValue, so accept may run on any thread, and observers
 * receive the value later on the main thread. The codes are not contiguous: 24, 26 and 27 have no
 * case of their own.
 */
package app.viewmodel.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.genres.GenresByID;
import com.drama.fansub.data.model.report.Report;
import com.drama.fansub.data.model.suggestions.Suggest;
import com.easyplex.easyplexsupportedhosts.Utils.Uti;

import app.model.group.EpisodeGroup;
import lists.ListItem;
import mediaitems.MediaItem;
import app.model.episode.EpisodeItem;
import seasons.SeasonItem;
import io.reactivex.functions.Consumer;

public final class MediaLiveDataConsumer implements Consumer {
    public final MutableLiveData liveData;
    /**
     * Fixed at construction. It only selects the cast, since every branch posts to the same
     * liveData.
     */
    public final int type;

    public MediaLiveDataConsumer(MutableLiveData mutableLiveData, int i) {
        this.type = i;
        this.liveData = mutableLiveData;
    }

    @Override
    public final void accept(Object obj) {
        // A type without its own case still posts, but through default. For example, type 24
        // expects a ListItem, and a SeasonItem passed with it throws ClassCastException.
        switch (this.type) {
            // A null obj passes every cast and is posted as null.
            case 0:
                this.liveData.postValue((Media) obj);
                return;
            // Codes 1, 2 and 7 through 20 all cast to EpisodeGroup and behave identically.
            case 1:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 2:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 3:
                this.liveData.postValue((MediaItem) obj);
                return;
            case 4:
                this.liveData.postValue((Report) obj);
                return;
            case 5:
                this.liveData.postValue((GenresByID) obj);
                return;
            case 6:
                this.liveData.postValue((GenresByID) obj);
                return;
            case 7:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 8:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 9:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 10:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 11:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 12:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 13:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 14:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 15:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 16:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 17:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 18:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 19:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 20:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 21:
                this.liveData.postValue((Uti) obj);
                return;
            case 22:
                this.liveData.postValue((Suggest) obj);
                return;
            case 23:
                this.liveData.postValue((EpisodeItem) obj);
                return;
            case 25:
                this.liveData.postValue((SeasonItem) obj);
                return;
            // Code 28 casts to EpisodeItem like code 23, so the two behave the same in this class.
            case 28:
                this.liveData.postValue((EpisodeItem) obj);
                return;
            // Reached for 24, 26, 27, anything above 28 and any negative code.
            default:
                this.liveData.postValue((ListItem) obj);
                return;
        }
    }
}
