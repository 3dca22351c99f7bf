/*
 * Posts items from an RxJava stream into one MutableLiveData, cast to the class their type code
 * names. Because every branch uses postValue, accept may run off the main thread.
 */
package app.viewmodel.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.genres.GenresByID;
import com.drama.fansub.data.model.report.Report;
import com.drama.fansub.data.model.upcoming.Upcoming;

import app.model.group.EpisodeGroup;
import upcoming.UpcomingItem;
import io.reactivex.functions.Consumer;

public final class UpcomingLiveDataPostConsumer implements Consumer {
    public final MutableLiveData liveData;
    public final int type;

    public UpcomingLiveDataPostConsumer(MutableLiveData mutableLiveData, int i) {
        this.type = i;
        this.liveData = mutableLiveData;
    }

    @Override
    public final void accept(Object obj) {
        // Only 1, 2, 5, 6 and 7 have cases. 0, 3, 4 and every other value reach default and are
        // cast to EpisodeGroup, so type 3 given an UpcomingItem throws ClassCastException.
        switch (this.type) {
            case 1:
                this.liveData.postValue((UpcomingItem) obj);
                return;
            case 2:
                this.liveData.postValue((Media) obj);
                return;
            case 5:
                this.liveData.postValue((Report) obj);
                return;
            case 6:
                this.liveData.postValue((GenresByID) obj);
                return;
            case 7:
                this.liveData.postValue((Upcoming) obj);
                return;
            default:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
        }
    }
}
