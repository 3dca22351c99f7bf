package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.data.model.featureds.Featured;
import com.drama.fansub.data.model.suggestions.Suggest;

import java.util.List;

import app.data.Resource;
import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.HomeErrorConsumer;
import app.viewmodel.callbacks.MediaLiveDataConsumer;

/** The home screen's featured titles and latest anime episodes, suggestions and password resets. */
public class HomeViewModel extends BaseViewModel {
    public final MediaRepository mediaRepository;
    public final MutableLiveData<List<Featured>> featured = new MutableLiveData<>();
    public final MutableLiveData<List<LatestEpisodes>> latestEpisodes = new MutableLiveData<>();
    public final MutableLiveData<Suggest> suggestion = new MutableLiveData<>();

    public HomeViewModel(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    public void loadHome() {
        load(mediaRepository.apiService.getFeatured(), featured::setValue, new HomeErrorConsumer(this, 0));
        load(mediaRepository.apiService.getLatestEpisodes("animes"), latestEpisodes::setValue, new HomeErrorConsumer(this, 1));
    }

    public void sendSuggestion(String text, String userId) {
        load(mediaRepository.apiService.suggest(text, userId), new MediaLiveDataConsumer(suggestion, 22), new HomeErrorConsumer(this, 2));
    }

    /** SUCCESS once the API sent the account's email a reset link, else ERROR. */
    public LiveData<Resource> resetPassword(String email) {
        MutableLiveData<Resource> result = new MutableLiveData<>();
        load(mediaRepository.apiService.resetPassword(email),
                r -> result.setValue(new Resource(Resource.Status.SUCCESS, null)),
                e -> result.setValue(new Resource(Resource.Status.ERROR, e.getMessage())));
        return result;
    }
}
