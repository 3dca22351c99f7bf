/*
 * Fills the home screen's LiveData fields. loadHome starts five independent loads, four from the
 * API and one reading history from the local DAO, each with its own HomeErrorConsumer.
 * sendSuggestion and resetPassword are separate requests. resetPassword returns a fresh LiveData
 * for each call instead of using a field.
 */
package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.data.model.featureds.Featured;
import com.drama.fansub.data.model.suggestions.Suggest;

import java.util.List;

import app.data.Resource;
import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.HomeErrorConsumer;
import app.viewmodel.callbacks.MediaLiveDataConsumer;
import io.reactivex.Observable;
import mediaitems.MediaItem;

/** The home screen's featured, latest, top and watched titles, suggestions and password resets. */
public class HomeViewModel extends BaseViewModel {
    public final MediaRepository mediaRepository;
    public final MutableLiveData<List<Featured>> featured = new MutableLiveData<>();
    public final MutableLiveData<List<LatestEpisodes>> latestEpisodes = new MutableLiveData<>();
    public final MutableLiveData<List<LatestEpisodes>> latestSerieEpisodes = new MutableLiveData<>();
    public final MutableLiveData<MediaItem> top = new MutableLiveData<>();
    public final MutableLiveData<List<History>> history = new MutableLiveData<>();
    public final MutableLiveData<Suggest> suggestion = new MutableLiveData<>();

    public HomeViewModel(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    public void loadHome() {
        // setValue is allowed here because BaseViewModel.load delivers on the main thread; the
        // five loads finish in any order, so each field fills on its own.
        load(mediaRepository.apiService.getFeatured(), featured::setValue, new HomeErrorConsumer(this, 0));
        load(mediaRepository.apiService.getLatestEpisodes("animes"), latestEpisodes::setValue, new HomeErrorConsumer(this, 1));
        load(mediaRepository.apiService.getLatestEpisodes("series"), latestSerieEpisodes::setValue, new HomeErrorConsumer(this, 3));
        load(mediaRepository.apiService.getTop("media"), new MediaLiveDataConsumer(top, 3), new HomeErrorConsumer(this, 4));
        // fromCallable defers the DAO read until subscription, so it runs on the io thread and not
        // on the caller's.
        load(Observable.fromCallable(mediaRepository.historyDao::getHistory), history::setValue, new HomeErrorConsumer(this, 5));
    }

    public void sendSuggestion(String text, String userId) {
        load(mediaRepository.apiService.suggest(text, userId), new MediaLiveDataConsumer(suggestion, 22), new HomeErrorConsumer(this, 2));
    }

    /** SUCCESS once the API sent the account's email a reset link, else ERROR. */
    public LiveData<Resource> resetPassword(String email) {
        MutableLiveData<Resource> result = new MutableLiveData<>();
        // Both branches set result on the main thread. Any emitted response counts as SUCCESS
        // without being read, and an error carries its exception's message.
        load(mediaRepository.apiService.resetPassword(email),
                r -> result.setValue(new Resource(Resource.Status.SUCCESS, null)),
                e -> result.setValue(new Resource(Resource.Status.ERROR, e.getMessage())));
        return result;
    }
}
