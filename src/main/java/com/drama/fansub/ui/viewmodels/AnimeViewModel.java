/*
 * Requests one anime's details through the repository's API on BaseViewModel.load's threads. The
 * result goes to a LiveDataPostConsumer built on anime and failures go to an AnimeErrorConsumer.
 */
package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.drama.fansub.data.local.entity.Media;

import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.LiveDataPostConsumer;
import app.viewmodel.callbacks.AnimeErrorConsumer;

public class AnimeViewModel extends BaseViewModel {
    public final MediaRepository mediaRepository;
    public final MutableLiveData<Media> anime = new MutableLiveData<>();

    public AnimeViewModel(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    /**
     * Each call starts its own request.
     */
    public void getAnimeDetails(String id) {
        load(mediaRepository.apiService.getAnime(id), new LiveDataPostConsumer(anime, 11), new AnimeErrorConsumer(this, 0));
    }
}
