/*
 * Delivers each item emitted by an RxJava stream into one MutableLiveData, after casting it to the
 * class that the type code names. Most branches use postValue, which may be called on any thread
 * and hands the value to the main thread. Branches 27 and 28 use setValue instead, which LiveData
 * accepts only on the main thread.
 */
package app.viewmodel.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.credits.Cast;
import com.drama.fansub.data.model.genres.GenresByID;
import com.drama.fansub.data.model.media.Resume;
import com.drama.fansub.data.model.report.Report;

import app.model.group.EpisodeGroup;
import lists.ListItem;
import mediafiles.MediaFile;
import mediaitems.MediaItem;
import settings.SettingItem;
import episode.SourceItem;
import state.ResultState;
import upcoming.UpcomingItem;
import io.reactivex.functions.Consumer;

public final class LiveDataPostConsumer implements Consumer {
    /**
     * Chosen by the caller at construction and fixed afterwards. It decides only the cast and
     * whether postValue or setValue is used, never which LiveData receives the value.
     */
    public final int type;
    public final MutableLiveData liveData;

    public LiveDataPostConsumer(MutableLiveData mutableLiveData, int i) {
        this.type = i;
        this.liveData = mutableLiveData;
    }

    @Override
    public final void accept(Object obj) {
        // If obj is not of the class named in its case, the cast throws ClassCastException and
        // nothing reaches the LiveData. A null obj passes any cast and is delivered as null.
        switch (this.type) {
            // With postValue, two items emitted before the main thread runs leave only the second
            // one visible to observers, since LiveData keeps just the latest pending value.
            case 0:
                this.liveData.postValue((Cast) obj);
                return;
            case 1:
                this.liveData.postValue((Media) obj);
                return;
            case 2:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 3:
                this.liveData.postValue((Resume) obj);
                return;
            case 4:
                this.liveData.postValue((MediaItem) obj);
                return;
            case 5:
                this.liveData.postValue((MediaItem) obj);
                return;
            case 6:
                this.liveData.postValue((Report) obj);
                return;
            case 7:
                this.liveData.postValue((GenresByID) obj);
                return;
            case 8:
                this.liveData.postValue((GenresByID) obj);
                return;
            case 9:
                this.liveData.postValue((SourceItem) obj);
                return;
            case 10:
                this.liveData.postValue((SourceItem) obj);
                return;
            case 11:
                this.liveData.postValue((Media) obj);
                return;
            case 12:
                this.liveData.postValue((Media) obj);
                return;
            case 13:
                this.liveData.postValue((MediaFile) obj);
                return;
            case 14:
                this.liveData.postValue((MediaFile) obj);
                return;
            case 15:
                this.liveData.postValue((Media) obj);
                return;
            case 16:
                this.liveData.postValue((Media) obj);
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
                this.liveData.postValue((Media) obj);
                return;
            case 22:
                this.liveData.postValue((MediaItem) obj);
                return;
            case 23:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            case 24:
                this.liveData.postValue((Report) obj);
                return;
            case 25:
                this.liveData.postValue((UpcomingItem) obj);
                return;
            case 26:
                this.liveData.postValue((EpisodeGroup) obj);
                return;
            // setValue dispatches to observers at once and must be called on the main thread, so
            // the stream feeding type 27 or 28 has to deliver on that thread.
            case 27:
                this.liveData.setValue((SettingItem) obj);
                return;
            case 28:
                this.liveData.setValue((ResultState) obj);
                return;
            // Any code above 28 or below 0 lands here and is treated as a ListItem.
            default:
                this.liveData.postValue((ListItem) obj);
                return;
        }
    }
}
